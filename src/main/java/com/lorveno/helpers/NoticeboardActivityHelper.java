/*
 * Fetches the school's home menu as soon as the helper is constructed and fills the noticeboard's
 * drawer from it. The constructor copies the schlist_flag extra and posts the request at once, so
 * the activity's schoolId must be set before the helper is created. onSuccess saves the reply and
 * hands a parsed HomeStatusList to setUpLeftMenu, which copies logo, name, start month and socket
 * URL onto the activity and installs the drawer adapter and click listener. The click listener
 * maps each menu code to a Navigator call using the values copied there.
 */
package com.lorveno.helpers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.NoticeboardActivity;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the school's menu (getHomeStatus) for the noticeboard's drawer and keeps it, as the other
 * screens read it back from the preferences. A drawer entry opens its screen over the noticeboard.
 */
public class NoticeboardActivityHelper {

    private static final String TAG = "API_NB_HOMEMENU";
    private NoticeboardActivity activity;

    public NoticeboardActivityHelper(NoticeboardActivity activity) {
        this.activity = activity;
        // Read before the request so it is on hand when a menu tap forwards it to the fee and
        // timetable screens.
        activity.showSchListFlag = activity.getIntent().getStringExtra("schlist_flag");
        requestHomeMenu();
    }

    private void requestHomeMenu() {
        RequestParams params = new RequestParams();
        params.put("data", prepareHomeMenuRequest().toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                // On failure the drawer is left untouched; the alert names the connection when
                // there is no network and the server otherwise.
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String response) {
                Gson gson = new Gson();
                BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                // The whole reply is logged under TAG on every success.
                Log.d(TAG, response);
                // Only an "S" reply is stored and shown; "E" shows its description as a toast, and
                // any other status does nothing.
                if (bsBean.getRes_stat().equals("S")) {
                    // The exact reply text is stored before parsing, so readers of the preferences
                    // get the same JSON as this method.
                    NeverSkipSchoolPreferences.setHomeMenu(response);
                    setUpLeftMenu(gson.fromJson(response, HomeStatusList.class));
                } else if (bsBean.getRes_stat().equals("E")) {
                    com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                    Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
                }
            }
        });
    }

    /**
     * The school name goes to the title of the drawer panel, the one holding the menu list.
     */
    private void setUpLeftMenu(HomeStatusList homeStatusList) {
        activity.schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);
        // These fields feed the menu listener: schoolName goes to most screens, startMonth to the
        // classroom and staffroom screens, and socketUrl to the transport screen.
        activity.schoolName = homeStatusList.getRes_data().getSch_name();
        activity.startMonth = homeStatusList.getRes_data().getStart_month();
        activity.socketUrl = homeStatusList.getRes_data().getSocket_url();
        // The title view is looked up through the list's parent, so it must sit inside that same
        // parent view rather than elsewhere in the activity layout.
        View drawer = (View) activity.mDrawerListListView.getParent();
        ((TextView) drawer.findViewById(R.id.msgTitle_TextView)).setText(activity.schoolName);
        activity.mDrawerListListView.setAdapter(new DrawerListAdapter(activity,
                homeStatusList.getRes_data().getMenu_list(), activity.map, activity.schoolId));
        activity.mDrawerListListView.setOnItemClickListener(onMenuItemClickListener);
    }

    /**
     * The noticeboard stays under the opened screen, so back returns to it. "SL" closes the
     * noticeboard, back to the school list.
     */
    private AdapterView.OnItemClickListener onMenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the list's adapter, which was built from menu_list, so it is a
            // HomeStatusListData.
            HomeStatusListData item = (HomeStatusListData) activity.mDrawerListListView.getItemAtPosition(position);
            // schoolId and schoolName are read at tap time, so they reflect the last run of
            // setUpLeftMenu.
            String schoolId = activity.schoolId;
            String schoolName = activity.schoolName;
            // Codes not listed here fall to default and do nothing.
            switch (item.getMen_code()) {
                case "DN": Navigator.startDailyNoticesActivity(activity, schoolId, schoolName); break;
                case "CR": Navigator.startClassRoomNoticesActivity(activity, schoolId, schoolName, activity.startMonth); break;
                case "CL": Navigator.startCalendarActivity(activity, schoolId, schoolName); break;
                case "CD": Navigator.startContactDirectoryActivity(activity, schoolId, schoolName); break;
                case "LN": Navigator.startLoungeActivity(activity, schoolId, schoolName); break;
                case "TP": Navigator.startTransportActivity(activity, schoolId, schoolName, activity.socketUrl); break;
                case "FA":
                    // The fee flag is the first men_dat value, or "0" when men_dat is empty; for
                    // example men_dat holding one entry with data_value "1" gives "1".
                    activity.feestatusFlag = item.getMen_dat().isEmpty() ? "0" : item.getMen_dat().get(0).getData_value();
                    // The stored flag is only written while it is still "0": with "0" stored, a
                    // tap carrying "1" stores "1", and a later tap carrying "2" leaves "1" in
                    // place.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0"))
                        NeverSkipSchoolPreferences.setFeeFlagStatus(activity.feestatusFlag);
                    Navigator.startFeeActivity(activity, schoolId, schoolName, activity.showSchListFlag);
                    break;
                case "AD": Navigator.startAdmissionActivity(activity, schoolId); break;
                case "AT": Navigator.startAttendanceActivity(activity, schoolId); break;
                case "SS": Navigator.startSchoolStrengthActivity(activity, schoolId); break;
                case "TT": Navigator.startTimetableActivity(activity, schoolId, schoolName, activity.showSchListFlag); break;
                case "TI": Navigator.startFinancialActivity(activity, schoolId); break;
                case "NT": Navigator.startNotificationActivity(activity, schoolId); break;
                case "DR": Navigator.startDocumentActivity(activity, schoolId); break;
                case "FB": Navigator.startFeedbackActivity(activity, schoolId); break;
                case "SR": Navigator.startStaffroomActivity(activity, schoolId, schoolName, activity.startMonth); break;
                case "SL": activity.finish(); break;
                default: break;
            }
        }
    };

    private JSONObject prepareHomeMenuRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", "getHomeStatus");
            obj.put("app_key", "YOUR_APP_KEY");
            // inst_key is read from the preferences each time the request is built.
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
