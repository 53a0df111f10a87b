/*
 * Requests a downloadable exam report from the school web service and passes the returned file
 * details to DownloadPdfTask. requestReportData builds a JSON payload with prepareExamDataRequest
 * and posts it as the single "data" form field. The asynchronous handler then acts on the res_stat
 * value. On "S" it checks write-storage permission and either asks for both storage permissions or
 * starts the download, and on "E" it shows the server's error text as a toast. The
 * FragmentActivity given to the constructor is the context for every dialog, toast, resource
 * lookup and permission call.
 */
package com.lorveno.helpers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.error.Error;
import com.lorveno.model.exam.ExamReportData;
import com.lorveno.utils.DownloadPdfTask;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamReportDownloadHelper {
    private static final String TAG = "REPORT";
    private final FragmentActivity activity;

    /**
     * Read and write storage are requested together, but only write permission is checked before a
     * download is started.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code handed to requestPermissions, which the activity's permission result callback
     * receives back.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    public ExamReportDownloadHelper(FragmentActivity activity){
        this.activity = activity;
    }

    /**
     * Returns as soon as the post is queued, and the download starts later, if at all, inside the
     * handler. Every outcome of the handler dismisses the progress dialog: network failure, null
     * body, and each parsed status.
     */
    public void requestReportData(String schoolId, String studentId, String reportId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareExamDataRequest(schoolId, studentId, reportId).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                // Connectivity is checked only after a failure, to choose between the network
                // message and the generic server error.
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
                    // The body is parsed twice, first into BaseResponseBean only to read res_stat,
                    // then into the type that matches that status.
                    BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (baseBean.getRes_stat().equals("S")) {
                        ExamReportData examReportData = gson.fromJson(responseString, ExamReportData.class);
                        String url = examReportData.getRes_data().getTmp_url();

                        // Without storage permission only ask for it; the download is not started here
                        if(ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                        } else {
                            // The task takes three strings in this order: the temporary URL, the
                            // numeric reference converted to text, and the file name.
                            new DownloadPdfTask(activity).execute(new String[]{url, String.valueOf(examReportData.getRes_data().getTmp_ref()), examReportData.getRes_data().getTmp_name()});
                        }

                    } else if (baseBean.getRes_stat().equals("E")) {
                        Error errorResponse = gson.fromJson(responseString, Error.class);
                        if(errorResponse.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorResponse.getRes_data().getErr_desc());
                    } else if (baseBean.getRes_stat().equals("N")) {

                        // Status "N" produces no message, and the dialog was already dismissed
                        // before the status check.
                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Builds the request body field by field. A JSONException from put is only logged, so the
     * caller still receives the object with whatever fields were added before it.
     */
    private JSONObject prepareExamDataRequest(String schoolId, String studentId, String reportId) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getReportDownload");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", schoolId);
            requestObject.put("stu_id", studentId);
            requestObject.put("rep_id", reportId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }

}
