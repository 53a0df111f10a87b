/*
 * Posts the school list request built by SchoolListActivityHelper when the app starts, and picks
 * the next screen from the reply. On "S" the raw reply and its sch_list_show flag are saved to
 * preferences. The activity then opens the daily notice screen for the only school when there is
 * exactly one school and the flag is "N", and opens the school list screen otherwise. An "E" shows
 * its error description and any other status shows a no-school-list toast. A failed post shows a
 * network or server alert.
 */
package com.lorveno.helpers;

import android.app.Activity;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.SplashActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.schoollist.SchoolList;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;

/**
 * Asks for the installation's school list on start and routes: a single school with
 * sch_list_show "N" opens its notice board, anything else the school list.
 */
public class SplashActivityHelper {

    private SplashActivity activity;

    public SplashActivityHelper(Activity activity) {
        // The cast ties this helper to SplashActivity; passing any other activity throws
        // ClassCastException here.
        this.activity = (SplashActivity) activity;
    }

    public void requestForSchoolList() {
        RequestParams params = new RequestParams();
        params.put("data", SchoolListActivityHelper.prepareSchoolListRequest().toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The message is chosen by current connectivity, so a server outage while the
                // device is online shows server_error.
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Gson gson = new Gson();
                BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                if (bsBean.getRes_stat().equals("S")) {
                    SchoolList schoolList = gson.fromJson(response, SchoolList.class);
                    // Both the list and its flag are stored before either screen is started.
                    NeverSkipSchoolPreferences.setSchoolList(response);
                    NeverSkipSchoolPreferences.setSchoolListFlag(schoolList.getRes_data().getSch_list_show());
                    // Both conditions must hold. For example, two schools with flag "N", or one
                    // school with flag "Y", still lead to loadSchoolListScreen.
                    if (schoolList.getRes_data().getSch_list_data().size() == 1
                            && schoolList.getRes_data().getSch_list_show().equals("N")) {
                        activity.startDailyNoticeActivity(schoolList.getRes_data().getSch_list_data().get(0), true);
                    } else {
                        activity.loadSchoolListScreen();
                    }
                } else if (bsBean.getRes_stat().equals("E")) {
                    com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                    Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
                } else {
                    Utils.makeToast(activity, activity.getResources().getString(R.string.no_school_list));
                }
            }
        });
    }
}
