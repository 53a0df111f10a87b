/*
 * Requests one student's profile data for the classroom screen and stores the parsed list for the
 * activity to read. The request is the common request object with the student id added. When the
 * reply arrives, the list field is filled first and only then is the activity told to update.
 */
package com.lorveno.helpers;

import com.lorveno.activities.ClassroomActivity;
import com.lorveno.model.studentlist.StudentProfileList;
import com.lorveno.model.studentlist.StudentProfileListData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the profiles of the student the classroom shows (and of the students it can switch to),
 * then lets the activity paint its header.
 */
public class ClassroomActivityHelper {

    private final ClassroomActivity activity;
    /**
     * Null until the getStudentProfile reply arrives; the activity reads it from
     * updateStudentProfileData.
     */
    public ArrayList<StudentProfileListData> studentProfileListData;

    public ClassroomActivityHelper(ClassroomActivity activity) {
        this.activity = activity;
    }

    public void requestStudentProfileData(String schoolId, String studentId) {
        JSONObject request = ServerResponseHandler.request("getStudentProfile", schoolId);
        try {
            // The student id goes in as stu_id next to the fields the common request already
            // carries.
            request.put("stu_id", studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                studentProfileListData = GSON.fromJson(response, StudentProfileList.class).getRes_data().getStu_list();
                // The field is set before this call because the activity reads it while it
                // updates.
                activity.updateStudentProfileData();
            }
        }.post(request);
    }
}
