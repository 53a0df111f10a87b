package com.lorveno.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.ClassroomActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.error.Error;
import com.lorveno.model.studentlist.StudentProfileList;
import com.lorveno.model.studentlist.StudentProfileListData;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the profiles of the student the classroom shows (and of the students it can switch to),
 * then lets the activity paint its header.
 */
public class ClassroomActivityHelper {

    private static final String TAG = "StudentProfile";
    private final ClassroomActivity activity;
    public ArrayList<StudentProfileListData> studentProfileListData;

    public ClassroomActivityHelper(ClassroomActivity activity) {
        this.activity = activity;
    }

    public void requestStudentProfileData(String schoolId, String studentId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareStudentProfileRequest(schoolId, studentId).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    Gson gson = new Gson();
                    BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (baseBean.getRes_stat().equals("S")) {
                        studentProfileListData = gson.fromJson(responseString, StudentProfileList.class).getRes_data().getStu_list();
                        activity.updateStudentProfileData();
                    } else if (baseBean.getRes_stat().equals("E")) {
                        Error errorResponse = gson.fromJson(responseString, Error.class);
                        if (errorResponse.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorResponse.getRes_data().getErr_desc());
                    } else if (baseBean.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private JSONObject prepareStudentProfileRequest(String schoolId, String studentId) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getStudentProfile");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", schoolId);
            requestObject.put("stu_id", studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
