/*
 * Fetches one student's attendance record from the school web service and hands it to
 * ClassroomActivity. requestAbsentLateData builds a JSON payload, posts it as the "data" form
 * field, and parses the reply in two passes. The first pass reads only the status flag; the second
 * reads the full model for that status. On success the raw reply text is saved in
 * NeverSkipSchoolPreferences before the activity switches to its absent fragment, so the UI never
 * receives a parsed object directly.
 */
package com.lorveno.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.ClassroomActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AbsentLateHelper {

    /**
     * Host activity used for the UI, resources and network checks, and as the target of
     * showAbsentFragment once data arrives.
     */
    private final ClassroomActivity activity;
    private static final String TAG = "AbsentLate";

    public AbsentLateHelper(ClassroomActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the dismissal onto the activity's UI thread, so this can be called from any thread.
     */
    private void dismissProgressDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Starts the request and returns at once; every outcome is handled later in the response
     * callbacks.
     */
    public void requestAbsentLateData(String schoolId,String studentId) {

        RequestParams params = new RequestParams();
        JSONObject data = prepareAbsentLateDataRequest(schoolId,studentId);
        params.put("data", data.toString());

        // The "data" field carries the whole request as one JSON string.
        AbstractWebServiceClient.post("https://api.schoolapp.example/api/mwapi.php", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // The dialog is dismissed first, so the alert is not shown under a
                        // spinner.
                        Utils.dismissProgressDialog(activity);
                        // Picks the message by cause: no connectivity gives network_error_message,
                        // otherwise the failure counts as a server error.
                        if (!Utils.isNetworkAvailable(activity)) {
                            Utils.showAlertDialog(
                                    activity,
                                    "",
                                    activity.getResources().getString(
                                            R.string.network_error_message));
                        } else {
                            Utils.showAlertDialog(
                                    activity,
                                    "",
                                    activity.getResources().getString(
                                            R.string.server_error));
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {

                        if (responseString != null) {
                            Gson gson = new Gson();
                            // Parsed once as BaseResponseBean just to read res_stat, which decides
                            // which model the same text is parsed into next.
                            BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                            Utils.dismissProgressDialog(activity);
                            Log.d(TAG, responseString);

                            // "S" is success, "E" carries an error description, and "N" only
                            // closes the dialog; any other value leaves the screen unchanged.
                            if(baseBean.getRes_stat().equals("S")) {
                                // The reply is stored before showAbsentFragment runs, so the
                                // preference already holds this response when the fragment is
                                // shown.
                                NeverSkipSchoolPreferences.setAbsentlate(responseString);
                                activity.showAbsentFragment();
                            } else if(baseBean.getRes_stat().equals("E")) {
                                // The same reply is parsed again as the error model; a toast
                                // appears only when err_desc is present.
                                com.lorveno.model.error.Error error = gson.fromJson(responseString, com.lorveno.model.error.Error.class);
                                if(error.getRes_data().getErr_desc()!=null) {
                                    Utils.makeToast(activity,error.getRes_data().getErr_desc());
                                }
                            }
                            else if(baseBean.getRes_stat().equals("N")){
                                Utils.dismissProgressDialog(activity);
                            }
                        } else {
                            // A callback that succeeded but carried no body is reported to the
                            // user as a server error.
                            Utils.dismissProgressDialog(activity);
                            Utils.makeToast(activity,activity.getResources().getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Builds the getAttendanceData payload, including the installation key from preferences and
     * the school and student ids; a JSONException is only logged, so a partly filled object may be
     * returned.
     */
    private JSONObject prepareAbsentLateDataRequest(String sch_id, String stu_id) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_name", "getAttendanceData");
            params.put("app_key", "YOUR_APP_KEY");
            params.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            params.put("sch_id", sch_id);
            params.put("stu_id", stu_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
