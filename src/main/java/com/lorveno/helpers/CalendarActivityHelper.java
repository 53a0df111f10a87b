package com.lorveno.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.CalendarActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.calendar.CalendarList;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the school's calendar: every event (eventDates, which marks the grid's days) and the
 * upcoming ones (eventNext), then lets the activity fill the month.
 */
public class CalendarActivityHelper {

    private static final String TAG = "Calendar";
    private final CalendarActivity activity;

    public CalendarActivityHelper(CalendarActivity activity) {
        this.activity = activity;
    }

    public void requesthForCalendarData() {
        RequestParams params = new RequestParams();
        params.put("data", prepareCalendarDataRequest().toString());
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
                        CalendarList calendarList = gson.fromJson(responseString, CalendarList.class);
                        activity.eventDates = calendarList.getRes_data().getCal_list();
                        activity.eventNext = calendarList.getRes_data().getNxt_list();
                        activity.setUpCalendarDataLoad();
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

    private JSONObject prepareCalendarDataRequest() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getCalendarData");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
