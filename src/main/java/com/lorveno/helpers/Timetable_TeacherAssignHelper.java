/*
 * Loads substitute teachers for one substitution and saves the teacher picked.
 * requestLoadSubTeacher posts the activity's school, date and subs_id, keeps the parsed reply in
 * ttSubLoadTeachersDataBean and then asks the activity to build its list from it.
 * requestSaveSubstitution posts the chosen teacher and, once the save succeeds, starts the
 * substitution mail request.
 */
package com.lorveno.helpers;

import com.google.gson.JsonObject;
import com.lorveno.R;
import com.lorveno.activities.Timetable_TeacherAssign;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.timetable.TTSubLoadTeachersData;
import com.lorveno.model.timetable.TTSubLoadTeachersDataBean;
import com.lorveno.utils.Utils;

/**
 * Loads the teachers who can take one substitution (by class, all, free in its period, by
 * subject), saves the one picked and then offers to mail the substitution.
 */
public class Timetable_TeacherAssignHelper {

    private final Timetable_TeacherAssign activity;
    /**
     * Public so the activity can read it. It is null until the first load reply arrives, and each
     * reply replaces it. It is set before loadTeachersDataList runs, so the activity always builds
     * its list from the newest reply.
     */
    public TTSubLoadTeachersDataBean ttSubLoadTeachersDataBean;

    public Timetable_TeacherAssignHelper(Timetable_TeacherAssign activity) {
        this.activity = activity;
    }

    public void requestLoadSubTeacher() {
        JsonObject request = TimetableHelper.prepareRequest("loadSubTeacher", activity.schoolId);
        request.addProperty("date", activity.date);
        request.addProperty("subs_id", activity.subs_id);
        TimetableHelper.post(request, TTSubLoadTeachersData.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                // The reply object is cast to the class given to post, so it must stay
                // TTSubLoadTeachersData.
                ttSubLoadTeachersDataBean = ((TTSubLoadTeachersData) response).getRes_data();
                activity.loadTeachersDataList();
            }
        });
    }

    /**
     * Once saved, the mail dialog follows, and the screen closes after it.
     */
    public void requestSaveSubstitution(final String subsId, String teacherId) {
        JsonObject request = TimetableHelper.prepareRequest("saveSubstitution", activity.schoolId);
        request.addProperty("date", activity.date);
        // Uses the subsId argument rather than activity.subs_id, so any substitution can be saved.
        // The argument is final because the reply and the mail callback capture it.
        request.addProperty("subs_id", subsId);
        request.addProperty("tech_id", teacherId);
        TimetableHelper.post(request, BaseResponseBean.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                Utils.makeToast(activity, activity.getResources().getString(R.string.tt_saved));
                // Shows the loading dialog before the mail request starts, because the save reply
                // has only brought a toast.
                Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
                TimetableHelper.requestSubEmail(activity, activity.schoolId, activity.date, subsId, new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }
}
