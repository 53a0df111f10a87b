/*
 * Requests today's fee summary for the activity's school and writes four of its figures into the
 * dashboard's text views. getFeeDashBoardData posts the JSON built by prepareFeeHomeRequest
 * through a ServerResponseHandler, whose onData callback parses the reply into FeeHomeData and
 * passes its res_data to setData. The activity's views must be inflated and its schoolId set
 * before the call.
 */
package com.lorveno.helpers;

import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.FeeDashBoardActivity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.adminfeeactivity.FeeHomeData;
import com.lorveno.utils.Utils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the fee summary (getFeeHomeMenu) for today and fills the dashboard tiles and the
 * collected-share line.
 */
public class FeeDashBoardActivityHelper {

    private final FeeDashBoardActivity activity;

    public FeeDashBoardActivityHelper(FeeDashBoardActivity activity) {
        this.activity = activity;
    }

    public void getFeeDashBoardData() {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                setData(GSON.fromJson(response, FeeHomeData.class).getRes_data());
            }
        }.post(prepareFeeHomeRequest());
    }

    /**
     * Each amount goes through the fees_amount format string; the last line fills one string with
     * the collected percentage first and the collected total second.
     */
    private void setData(FeeHomeData.FeeHome feeHome) {
        ((TextView) activity.findViewById(R.id.dailyCollectionAmountTV)).setText(activity.getString(R.string.fees_amount, feeHome.getDay_col()));
        ((TextView) activity.findViewById(R.id.unPaidAmountTV)).setText(activity.getString(R.string.fees_amount, feeHome.getTot_unpaid()));
        ((TextView) activity.findViewById(R.id.feeForcastingAmountTV)).setText(activity.getString(R.string.fees_amount, feeHome.getTot_forecast()));
        ((TextView) activity.findViewById(R.id.graphValueTV)).setText(activity.getString(R.string.fees_collected_share, feeHome.getCol_pct(), feeHome.getTot_col()));
    }

    private JSONObject prepareFeeHomeRequest() {
        JSONObject requestObject = ServerResponseHandler.request(ApiConstants.GET_FEE_DASHBOARD, activity.schoolId);
        try {
            // cur_dat is the device's clock at the moment the request is built, so the summary
            // follows the phone's date; a JSONException is only printed and the request is still
            // returned and posted without it.
            requestObject.put("cur_dat", Utils.getDateStringFromLongDate(Calendar.getInstance().getTimeInMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
