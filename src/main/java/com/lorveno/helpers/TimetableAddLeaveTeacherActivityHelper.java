package com.lorveno.helpers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveno.R;
import com.lorveno.activities.TimetableAddLeaveTeacherActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.timetable.TTLeaveTeacherData;
import com.lorveno.utils.Utils;

import org.json.JSONArray;

/**
 * Loads the school's teachers with their absence on the date, and marks the picked ones absent
 * for the span chosen on the screen (FD, FN, AN, or PR with its periods).
 */
public class TimetableAddLeaveTeacherActivityHelper {

    private final TimetableAddLeaveTeacherActivity activity;

    public TimetableAddLeaveTeacherActivityHelper(TimetableAddLeaveTeacherActivity activity) {
        this.activity = activity;
    }

    public void requestLeaveTeacherMasterData() {
        JsonObject request = TimetableHelper.prepareRequest("loadTeachAttList", activity.schoolId);
        request.addProperty("date", activity.date);
        TimetableHelper.post(request, TTLeaveTeacherData.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                activity.ttLeaveTeacherDataBean = ((TTLeaveTeacherData) response).getRes_data();
                activity.loadLeaveTeacherData();
            }
        });
    }

    /**
     * Once saved, the timetable screen is told to reload its substitutions and this one closes.
     */
    public void saveAbsentTeacher(String periods, JSONArray teacherIds) {
        JsonObject request = TimetableHelper.prepareRequest("saveTeacherAttendance", activity.schoolId);
        request.addProperty("date", activity.date);
        request.addProperty("lea_typ", activity.tabSelectionID);
        request.addProperty("per_ids", periods);
        request.add("tech_ids", new JsonParser().parse(teacherIds.toString()));
        TimetableHelper.post(request, BaseResponseBean.class, new TimetableHelper.Reply(activity) {
            @Override
            void onReply(Object response) {
                Utils.makeToast(activity, activity.getResources().getString(R.string.tt_saved));
                DataStorage.getInstance().getTempContactCollection().clear();
                NeverSkipSchoolPreferences.setTTReloadFlag("Y");
                activity.finish();
            }
        });
    }
}
