package com.lorveno.helpers;

import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.FeeDashBoardActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.adminfeeactivity.FeeHomeData;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the fee summary (getFeeHomeMenu) for today and fills the dashboard tiles and the
 * collected-share line.
 */
public class FeeDashBoardActivityHelper {

    private static final String TAG = "FEE_HOME";

    private final FeeDashBoardActivity activity;

    public FeeDashBoardActivityHelper(FeeDashBoardActivity activity) {
        this.activity = activity;
    }

    public void getFeeDashBoardData() {
        RequestParams params = new RequestParams();
        params.put("data", prepareFeeHomeRequest().toString());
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
                        setData(gson.fromJson(responseString, FeeHomeData.class).getRes_data());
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

    private void setData(FeeHomeData.FeeHome feeHome) {
        ((TextView) activity.findViewById(R.id.dailyCollectionAmountTV)).setText(activity.getString(R.string.fees_amount, feeHome.getDay_col()));
        ((TextView) activity.findViewById(R.id.unPaidAmountTV)).setText(activity.getString(R.string.fees_amount, feeHome.getTot_unpaid()));
        ((TextView) activity.findViewById(R.id.feeForcastingAmountTV)).setText(activity.getString(R.string.fees_amount, feeHome.getTot_forecast()));
        ((TextView) activity.findViewById(R.id.graphValueTV)).setText(activity.getString(R.string.fees_collected_share, feeHome.getCol_pct(), feeHome.getTot_col()));
    }

    private JSONObject prepareFeeHomeRequest() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", ApiConstants.GET_FEE_DASHBOARD);
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", activity.schoolId);
            requestObject.put("cur_dat", Utils.getDateStringFromLongDate(Calendar.getInstance().getTimeInMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
