package com.lorveno.helpers;

import com.lorveno.activities.ClassroomActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the recent messages and homework of one student; on "S" the raw reply is kept in
 * preferences for the specific and homework fragments, and the specific fragment is shown.
 */
public class SpecificMessageHelper {

    private final ClassroomActivity activity;

    public SpecificMessageHelper(ClassroomActivity activity) {
        this.activity = activity;
    }

    public void requestSpecificMessageData(String schoolId, String studentId) {
        JSONObject request = ServerResponseHandler.request("getRecentMessages", schoolId);
        try {
            request.put("stu_id", studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                NeverSkipSchoolPreferences.setSpecimsg(response);
                activity.showSpecificFragment();
            }
        }.post(request);
    }
}
