/*
 * Fetches the fees falling due from a given date and shows them through FeeUnPaidActivityHelper's
 * shared list routine. getFeeForcastData posts the request from prepareForcastRequest; on reply it
 * parses FeeListData, formats the forecast total line and passes fees_students_due as the detail
 * format, so every row's detail text is wrapped by that string.
 */
package com.lorveno.helpers;

import com.lorveno.R;
import com.lorveno.activities.FeeForcastingActivity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.adminfeeactivity.FeeListData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the fees falling due after a date (getFeeForecast) and lists them by month with their
 * total.
 */
public class FeeForcastActivityHelper {

    private final FeeForcastingActivity activity;

    public FeeForcastActivityHelper(FeeForcastingActivity activity) {
        this.activity = activity;
    }

    public void getFeeForcastData(String date) {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                FeeListData.FeeList forecast = GSON.fromJson(response, FeeListData.class).getRes_data();
                FeeUnPaidActivityHelper.showFeeList(activity, forecast,
                        activity.getString(R.string.fees_forecast_total, forecast.getTot_amt()), R.string.fees_students_due);
            }
        }.post(prepareForcastRequest(date));
    }

    private JSONObject prepareForcastRequest(String date) {
        JSONObject requestObject = ServerResponseHandler.request(ApiConstants.GET_FEE_FORCAST, activity.schoolId);
        try {
            // date is sent unchanged, so no formatting happens here; a failed put is only printed
            // and the request goes out without it.
            requestObject.put("dat", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
