package com.lorveno.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.FeeForcastingActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.adminfeeactivity.FeeListData;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the fees falling due after a date (getFeeForecast) and lists them by month with their
 * total.
 */
public class FeeForcastActivityHelper {

    private static final String TAG = "FEE_FORECAST";

    private final FeeForcastingActivity activity;

    public FeeForcastActivityHelper(FeeForcastingActivity activity) {
        this.activity = activity;
    }

    public void getFeeForcastData(String date) {
        RequestParams params = new RequestParams();
        params.put("data", prepareForcastRequest(date).toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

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
                        FeeListData.FeeList forecast = gson.fromJson(responseString, FeeListData.class).getRes_data();
                        FeeUnPaidActivityHelper.showFeeList(activity, forecast,
                                activity.getString(R.string.fees_forecast_total, forecast.getTot_amt()), R.string.fees_students_due);
                    } else if (baseBean.getRes_stat().equals("E")) {
                        Error errorResponse = gson.fromJson(responseString, Error.class);
                        if (errorResponse.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorResponse.getRes_data().getErr_desc());
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private JSONObject prepareForcastRequest(String date) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", ApiConstants.GET_FEE_FORCAST);
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", activity.schoolId);
            requestObject.put("dat", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
