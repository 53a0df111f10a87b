/*
 * Fetches one page of the school's feedback list and passes it to
 * FeedBackListActivity.updateRecyclerView. requestForFeedbackList posts the JSON from
 * prepareFeedbackListRequest; the request carries the paging code currently held in DataStorage
 * and a successful reply overwrites that code, so repeated calls move through pages in order.
 * updateRecyclerView receives null on failure, on an "E" reply, on an unknown status and on a null
 * body, and the parsed list only on "S".
 */
package com.lorveno.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.FeedBackListActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.feedback.FeedbackListBeanData;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the feedback list (getFBListApi_v1) from the stored sequence code and the
 * activity's search text, stores the next page's code and hands the page to the activity.
 */
public class FeedbackActivityHelper {

    private FeedBackListActivity activity;

    public FeedbackActivityHelper(FeedBackListActivity activity) {
        this.activity = activity;
    }

    public void requestForFeedbackList(String schoolId) {
        RequestParams params = new RequestParams();
        // The whole request travels as one JSON string inside a single form parameter named data.
        params.put("data", prepareFeedbackListRequest(schoolId).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        // The activity is handed a null list before the alert is chosen: with no
                        // network the message names the connection, otherwise the server.
                        activity.updateRecyclerView(null);
                        if (!Utils.isNetworkAvailable(activity)) {
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.network_error_message));
                        } else {
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String response) {
                        ArrayList<FeedbackListBeanData> feedbackList = null;
                        if (response != null) {
                            Gson gson = new Gson();
                            BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                            // res_stat decides the branch: "S" carries the data, "E" carries an
                            // error description, and any other value falls through so the activity
                            // gets null.
                            if (bsBean.getRes_stat().equals("S")) {
                                // The reply is parsed a second time as a generic JsonObject so
                                // seq_code and fb_list can be read from res_data directly; the
                                // TypeToken keeps the element type so Gson builds
                                // FeedbackListBeanData objects rather than maps.
                                JsonObject resData = gson.fromJson(response, JsonObject.class).getAsJsonObject("res_data");
                                DataStorage.getInstance().setSeqCode(resData.get("seq_code").getAsString());
                                feedbackList = gson.fromJson(resData.get("fb_list"),
                                        new TypeToken<ArrayList<FeedbackListBeanData>>() {
                                        }.getType());
                            } else if (bsBean.getRes_stat().equals("E")) {
                                com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                                // The toast is skipped when the error carries no description.
                                if (errBean.getRes_data().getErr_desc() != null)
                                    Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
                            }
                        } else {
                            Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                        }
                        // Reached on every branch of onSuccess, so the activity is called exactly
                        // once per successful HTTP reply.
                        activity.updateRecyclerView(feedbackList);
                    }
                });
    }

    private JSONObject prepareFeedbackListRequest(String schoolId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", ApiConstants.GET_FBLISTAPI_V1);
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", schoolId);
            // seq_code comes from the shared DataStorage singleton rather than the activity, so
            // whichever reply stored it last decides the page requested; ser_str is the activity's
            // search text at the time the request is built.
            obj.put("seq_code", DataStorage.getInstance().getSeqCode());
            obj.put("ser_str", activity.mSearchString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
