/*
 * Sends a feedback entry (category, title, message) for a school to the web API and tells the user
 * how it went. requestForFeedback shows a progress dialog, builds the JSON body with
 * prepareFeedbackRequest and posts it as the single "data" form field. The asynchronous handler
 * dismisses the progress dialog in both outcomes. The form dialog passed in is closed only on a
 * parsed "S" status or on a transport failure, so after a server-side error the user keeps the
 * form with its typed text.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackHelper {

    /**
     * Context for every string lookup, toast, alert and progress-dialog call made by the request
     * handlers.
     */
    Activity activity;

    public FeedbackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog argument is the feedback form being submitted; it is dismissed from the
     * callbacks, not here, because post returns before any response arrives.
     */
    public void requestForFeedback(final AlertDialog dialog,String schoolId, String cat,String title,String msg){
        Utils.showProgressDialog(activity, false,
                activity.getResources().getString(R.string.loading_message));
        RequestParams params = new RequestParams();
        params.put("data", prepareFeedbackRequest(schoolId,cat,title,msg).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String responsestring) {
                        String response = responsestring;
                        Utils.dismissProgressDialog(activity);
                        BaseResponseBean bsBean = null;
                        if (response != null) {
                            Gson gson = new Gson();
                            // A malformed body is caught and leaves bsBean null, which falls to
                            // the server-error alert below instead of crashing.
                            try {
                                bsBean = gson.fromJson(response, BaseResponseBean.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Putting the constant first handles a null status; any status other than
                        // "S", for example "E", lands in the else branch.
                        if (bsBean != null && "S".equals(bsBean.getRes_stat())) {
                            Utils.makeToast(activity, activity.getResources().getString(R.string.feedback_details));
                            dialog.dismiss();

                        } else {
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.server_error));
                        }
                    }
                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        Utils.dismissProgressDialog(activity);
                        // Unlike the non-"S" success path, a transport failure closes the form as
                        // well.
                        dialog.dismiss();
                        // Connectivity is checked after the failure only to choose between the
                        // network message and the server message.
                        if(!Utils.isNetworkAvailable(activity)){
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.network_error_message));
                        }else{
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * A JSONException from put is caught and printed, so the returned object can lack the keys
     * after the failing one, but callers always get a non-null object.
     */
    private JSONObject prepareFeedbackRequest(String schoolId, String cat,String title,String msg){
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", "getFeedBack");
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", schoolId);
            obj.put("fed_cat", cat);
            obj.put("fed_til", title);
            obj.put("com_mag", msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }
}
