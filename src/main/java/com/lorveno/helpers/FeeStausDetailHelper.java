package com.lorveno.helpers;

import com.lorveno.activities.ClassroomActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one student's fees; on "S" the raw reply is kept in preferences for the fee status and
 * fee details fragments, and the status fragment is shown.
 */
public class FeeStausDetailHelper {

    private final ClassroomActivity activity;

    public FeeStausDetailHelper(ClassroomActivity activity) {
        this.activity = activity;
    }

    public void requestFeeSatutsData(String schoolId, String studentId) {
        JSONObject request = ServerResponseHandler.request("getFeeData", schoolId);
        try {
            request.put("stu_id", studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                NeverSkipSchoolPreferences.setFeestatus(response);
                activity.showFeeStatusFragment();
            }
        }.post(request);
    }
}
