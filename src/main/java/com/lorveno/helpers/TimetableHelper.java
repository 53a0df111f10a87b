/*
 * Every request is a Gson JsonObject from prepareRequest holding the school id. Date-bound calls
 * go through prepareDateRequest, which adds the activity's date. post sends each request through
 * RestHelper together with the model class the reply is parsed into. Reply is the shared callback:
 * it closes the progress dialog and either hands the parsed object to onReply or toasts the
 * failure message. Most replies are written into TimetableActivity's public fields, or into the
 * two master fields here, before the matching update method on the activity runs. The
 * package-level static members are also used by the other timetable helpers.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorveno.R;
import com.lorveno.activities.TimetableActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.RestHelper;
import com.lorveno.model.timetable.TTClassMasterData;
import com.lorveno.model.timetable.TTClassMasterDataBean;
import com.lorveno.model.timetable.TTClassSepcificData;
import com.lorveno.model.timetable.TTLoadSubEmailData;
import com.lorveno.model.timetable.TTSubMasterData;
import com.lorveno.model.timetable.TTSubMasterDataBean;
import com.lorveno.model.timetable.TTSubSepcificData;
import com.lorveno.model.timetable.TTTeacherMasterData;
import com.lorveno.model.timetable.TTTeacherMasterDataBean;
import com.lorveno.model.timetable.TTTeacherSepcificData;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

/**
 * Loads the timetable screen's data for the school and date shown: the substitution masters
 * (teachers on leave and periods) and the substitutions they pick, the teachers and a teacher's
 * periods, the classes and a class's periods. Each reply is handed to the activity's update
 * methods. Also cancels a leave and mails the day's substitutions.
 */
public class TimetableHelper {

    private final TimetableActivity activity;
    /**
     * Holds the last teacher master reply; it stays null until requestTeachersListData has
     * answered.
     */
    public TTTeacherMasterDataBean ttTeacherMasterDataBean;
    /**
     * Holds the last class master list; it stays null until requestClassListData has answered.
     */
    public ArrayList<TTClassMasterDataBean> ttClassMasterDataBeans;

    public TimetableHelper(TimetableActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog on every reply. A failed request or an "E" reply shows its
     * message; any other reply goes to onReply.
     */
    abstract static class Reply implements ServiceResponseListener {
        /**
         * The progress dialog and toasts are run against this activity, the screen that started
         * the request.
         */
        private final Activity activity;

        Reply(Activity activity) {
            this.activity = activity;
        }

        abstract void onReply(Object response);

        @Override
        public void successResponse(Object response) {
            Utils.dismissProgressDialog(activity);
            // The progress dialog is closed first and onReply runs afterwards, so anything onReply
            // opens, such as requestSubEmail's AlertDialog, appears after the dialog is gone.
            onReply(response);
        }

        @Override
        public void failureResponse(String message) {
            Utils.dismissProgressDialog(activity);
            Utils.makeToast(activity, message);
        }
    }

    /**
     * The fields every timetable request carries.
     */
    static JsonObject prepareRequest(String apiName, String schoolId) {
        // Holds the same four fields as ServerResponseHandler.request, but as a Gson JsonObject,
        // which RestHelper takes. Callers add their own properties to the returned object.
        JsonObject obj = new JsonObject();
        obj.addProperty("api_name", apiName);
        obj.addProperty("app_key", "YOUR_APP_KEY");
        obj.addProperty("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
        obj.addProperty("sch_id", schoolId);
        return obj;
    }

    static void post(JsonObject request, Class<?> responseClass, Reply reply) {
        // RestHelper parses the reply into responseClass and hands it to reply as an Object. Each
        // onReply therefore casts to the same class that was passed here, and a mismatch would
        // throw ClassCastException.
        new RestHelper("", "POST", responseClass, reply, request).execute();
    }

    /**
     * Loads the school's email id, lets the user change it and mails the substitutions of the
     * date (only subsId's when it is not empty). done, when given, runs once the mail is sent or
     * the dialog is cancelled.
     */
    static void requestSubEmail(final Activity activity, final String schoolId, final String date, final String subsId, final Runnable done) {
        // This first request only loads the stored addresses; the mail itself is sent by the
        // second request, from the positive button.
        post(prepareRequest("loadSubEmail", schoolId), TTLoadSubEmailData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                // The field is prefilled with the emails string from the reply and sent back
                // exactly as typed; no splitting into separate addresses happens here.
                final EditText emails = new EditText(activity);
                emails.setText(((TTLoadSubEmailData) response).getRes_data().getEmails());
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.tt_send_mail)
                        .setView(emails)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // done is optional, because requestDefaultEmailid passes null, so
                                // every place that runs done checks for null first.
                                if (done != null) {
                                    done.run();
                                }
                            }
                        })
                        .setNegativeButton(R.string.tt_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (done != null) {
                                    done.run();
                                }
                            }
                        })
                        .setPositiveButton(R.string.tt_send, new DialogInterface.OnClickListener() {
                            // A back-press cancel, the cancel button and a successful send each
                            // run done. A failed send does not, because Reply.failureResponse only
                            // shows a toast.
                            public void onClick(DialogInterface dialog, int id) {
                                JsonObject request = prepareRequest("sendSubEmail", schoolId);
                                request.addProperty("date", date);
                                request.addProperty("subs_id", subsId);
                                request.addProperty("emails", emails.getText().toString());
                                // The progress dialog is shown just before the send request, whose
                                // Reply closes it on answer.
                                Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
                                post(request, BaseResponseBean.class, new Reply(activity) {
                                    @Override
                                    void onReply(Object response) {
                                        Utils.makeToast(activity, activity.getResources().getString(R.string.tt_mail_sent));
                                        if (done != null) {
                                            done.run();
                                        }
                                    }
                                });
                            }
                        }).show();
            }
        });
    }

    /**
     * The activity's date is read when the request is built, so a date changed on screen goes into
     * the next request.
     */
    private JsonObject prepareDateRequest(String apiName) {
        JsonObject obj = prepareRequest(apiName, activity.schoolId);
        obj.addProperty("date", activity.date);
        return obj;
    }

    public void requestDefaultEmailid() {
        // Passing an empty subsId and a null done means the whole date's substitutions are mailed
        // and nothing runs after the dialog closes.
        requestSubEmail(activity, activity.schoolId, activity.date, "", null);
    }

    /**
     * With nobody on leave that day there is nothing to pick: the selection is cleared and the
     * empty substitution list shown.
     */
    public void requestSubMasterData() {
        post(prepareDateRequest("getTTSubMaster"), TTSubMasterData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                TTSubMasterDataBean bean = ((TTSubMasterData) response).getRes_data();
                activity.ttSubRemoveOptionFlag = bean.getRem_opt();
                activity.ttSubTeacherListDatas = bean.getSub_teach_data();
                activity.ttSubPeriodListDatas = bean.getPer_data();
                // An empty list on either side counts as nothing to pick. For example, two
                // teachers on leave but zero periods still clear the selection and show the empty
                // substitution list.
                if (activity.ttSubTeacherListDatas.size() == 0 || activity.ttSubPeriodListDatas.size() == 0) {
                    activity.subTeacherID = "";
                    activity.subPeriodID = "";
                    activity.sub_selected_teacher.setText("");
                    activity.periods_tv.setText("");
                    // The previous substitution rows are replaced with a new empty list before
                    // updateSubSepcificData runs.
                    activity.ttSubSepcificDataBeans = new ArrayList<>();
                    activity.updateSubSepcificData();
                } else {
                    // This runs only when both lists have entries, and the earlier teacher and
                    // period selection fields are left as they were.
                    activity.updateSubMasterData();
                }
            }
        });
    }

    public void requestSubTeacherSecipicData(String teacherId, String periodId) {
        // Both ids are sent exactly as given, together with the activity's current date.
        JsonObject request = prepareDateRequest("getTTSubData");
        request.addProperty("tech_id", teacherId);
        request.addProperty("per_id", periodId);
        post(request, TTSubSepcificData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                activity.ttSubSepcificDataBeans = ((TTSubSepcificData) response).getRes_data();
                activity.updateSubSepcificData();
            }
        });
    }

    public void requestTeachersListData() {
        post(prepareDateRequest("getTTeacherMaster"), TTTeacherMasterData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                // The reply is stored on this helper rather than on the activity before
                // updateTeacherMasterData is called.
                ttTeacherMasterDataBean = ((TTTeacherMasterData) response).getRes_data();
                activity.updateTeacherMasterData();
            }
        });
    }

    public void requestTeachersSecipicData(String teacherId) {
        JsonObject request = prepareDateRequest("getTTeacherData");
        request.addProperty("tech_id", teacherId);
        post(request, TTTeacherSepcificData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                activity.ttTeacherSepcificListDatas = ((TTTeacherSepcificData) response).getRes_data();
                activity.updateTeacherSepcificData();
            }
        });
    }

    public void requestClassListData() {
        // Unlike the other loads, this one is built with prepareRequest, so no date is sent with
        // the class list request.
        post(prepareRequest("getTClassMaster", activity.schoolId), TTClassMasterData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                // The reply is stored on this helper rather than on the activity before
                // updateClassMasterData is called.
                ttClassMasterDataBeans = ((TTClassMasterData) response).getRes_data();
                activity.updateClassMasterData();
            }
        });
    }

    public void requestClassSecipicData(String classId) {
        JsonObject request = prepareDateRequest("getTClassData");
        request.addProperty("class_id", classId);
        post(request, TTClassSepcificData.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                activity.ttClassSepcificDatas = ((TTClassSepcificData) response).getRes_data();
                activity.updateClassSepcificData();
            }
        });
    }

    /**
     * Cancels the leave of the teacher staffLeaveId on the date shown, for periodId or ("0") the
     * whole span, then reloads the substitutions.
     */
    public void requestRemoveStaffLeave(String staffLeaveId, String periodId) {
        JsonObject request = prepareDateRequest("cancelTeachLeave");
        request.addProperty("tech_id", staffLeaveId);
        request.addProperty("per_id", periodId);
        post(request, BaseResponseBean.class, new Reply(activity) {
            @Override
            void onReply(Object response) {
                Utils.makeToast(activity, activity.getResources().getString(R.string.tt_leave_cancelled));
                // The toast is shown first; setSubsitituionFragment then brings back the
                // substitution view with the leave removed.
                activity.setSubsitituionFragment();
            }
        });
    }
}
