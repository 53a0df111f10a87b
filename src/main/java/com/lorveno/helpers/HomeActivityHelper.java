/*
 * Loads a school's home screen data from the web API and turns its menu list into a clickable list
 * that opens feature screens. requestHomeStatusData posts a getHomeStatus request built by
 * prepareHomeStatusRequest. On an "S" status the body is parsed again as HomeStatusList and cached
 * in preferences. It is then used to set the HomeActivity's logo, start month, name, socket URL
 * and toolbar title before setupHomeStatusListViews fills the list. Taps go to
 * onParentItemClickListener, which maps each item's two-letter menu code to an index and each
 * index to a HomeActivity start method. The helper writes straight into the activity's public
 * fields and views rather than returning results.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.HomeActivity;
import com.lorveno.adapter.HomeActivityListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivityHelper {

    /**
     * Held as HomeActivity because the handlers read and write its fields, such as schoolId, map,
     * homeListView and startMonth.
     */
    private HomeActivity activity;
    private static final String TAG = "API_HOMESTATUS";
    private HomeActivityListAdapter adapter;

    /**
     * The constructor accepts any Activity but casts it at once, so passing anything other than a
     * HomeActivity throws ClassCastException.
     */
    public HomeActivityHelper(Activity activity) {
        this.activity = (HomeActivity) activity;
    }

    /**
     * Both callbacks dismiss the progress dialog, although this method does not open one itself.
     */
    public void requestHomeStatusData() {
        RequestParams params = new RequestParams();

        params.put("data", prepareHomeStatusRequest().toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        Utils.dismissProgressDialog(activity);
                        if(!Utils.isNetworkAvailable(activity)){
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.network_error_message));
                        }else{
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {
                        String response = arg2;
                        if (response != null) {
                            Gson gson = new Gson();
                            // The body is decoded twice: first into BaseResponseBean only to read
                            // res_stat, then, for "S" or "E", into the matching full type.
                            BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                            Utils.dismissProgressDialog(activity);
                            Log.d(TAG, response);
                            if (bsBean.getRes_stat().equals("S")) {
                                    HomeStatusList hsBean = gson.fromJson(response, HomeStatusList.class);
                                    // The raw JSON string is stored whole as the home menu, not
                                    // the parsed object.
                                    NeverSkipSchoolPreferences.setHomeMenu(response);
                                    activity.schoolImageIV.setImageUrl(hsBean.getRes_data().getSch_logo(), false);
                                    activity.startMonth = hsBean.getRes_data().getStart_month();
                                    activity.schoolName = hsBean.getRes_data().getSch_name();
                                    TextView tv = (TextView)activity.findViewById(R.id.messageListToolBarTitle);
                                    activity.socketUrl=hsBean.getRes_data().getSocket_url();
                                    tv.setText(activity.schoolName);
                                    // Only menu_list drives the list; the other response fields
                                    // were copied onto the activity above.
                                    setupHomeStatusListViews(hsBean.getRes_data().getMenu_list());
                            } else if (bsBean.getRes_stat().equals("E")) {
                                    com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                                    // An "E" response shows a toast only when the error
                                    // description is non-null; otherwise the user sees nothing.
                                    if (errBean.getRes_data().getErr_desc() != null)
                                        Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
                            } else if (bsBean.getRes_stat().equals("N")) {
                                // An "N" status shows nothing to the user, and a status other than
                                // S, E or N falls through every branch with no effect.
                                Utils.dismissProgressDialog(activity);
                            }

                        }else{
                            // A null body counts as a server error, shown as a toast rather than
                            // the alert used in onFailure.
                            Utils.dismissProgressDialog(activity);
                            Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                        }


                    }
                });
    }

    /**
     * Method to setup the home status list items
     * @param dataArrayList
     */
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> dataArrayList) {
        // Each successful response builds a new adapter that replaces the earlier one;
        // activity.map is passed through unchanged.
        adapter = new HomeActivityListAdapter(activity, dataArrayList,
                activity.map);
        activity.homeListView.setAdapter(adapter);
        activity.homeListView.setOnItemClickListener(onParentItemClickListener);
    }
    /**
     * ParentItem click listener for main listView
     * which starts the screen matching the item's menu code
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The item comes from the list's adapter, that is, from the menu_list decoded from the
            // response.
            HomeStatusListData listData = (HomeStatusListData) activity.homeListView.getItemAtPosition(position);
            String code = listData.getMen_code();
            // feeUrl starts empty while websiteUrl starts null. Each is filled only for its own
            // code, from the first men_dat entry, so an FA or WS item with an empty men_dat throws
            // IndexOutOfBoundsException.
            String feeUrl = "", websiteUrl = null;
            int itemClickPosition = - 1;

            if (code.equals("FA"))
                feeUrl = listData.getMen_dat().get(0).getData_value();
            if (code.equals("WS"))
                websiteUrl = listData.getMen_dat().get(0).getData_value();

            // This is a two-step lookup: for example, "CD" gives 3, and case 3 calls
            // startContactDirectoryActivity. An unknown code leaves the index at -1, which reaches
            // default and does nothing.
            switch (code) {
                case "DN":
                    itemClickPosition = 0;
                    break;
                case "CR":
                    itemClickPosition = 1;
                    break;
                case "CL":
                    itemClickPosition = 2;
                    break;
                case "CD":
                    itemClickPosition = 3;
                    break;
                case "WS":
                    itemClickPosition = 4;
                    break;
                case "LN":
                    itemClickPosition = 5;
                    break;
                case "RS":
                    itemClickPosition = 6;
                    break;
                case "TP":
                    itemClickPosition = 7;
                    break;
                case "FA":
                    itemClickPosition = 8;
                    break;
                case "AD":
                    itemClickPosition = 9;
                    break;
                case "AT":
                    itemClickPosition = 10;
                    break;
                case "SS":
                    itemClickPosition = 11;
                    break;
                case "TT":
                    itemClickPosition = 12;
                    break;
                case "SR":
                    itemClickPosition = 13;
                    break;
            }

            switch (itemClickPosition) {
                case 0:
                    activity.startDailyNoticesActivity();
                    break;
                case 1:
                    activity.startClassRoomNoticesActivity();
                    break;
                case 2:
                    activity.startCalendarActivity();
                    break;
                case 3:
                    activity.startContactDirectoryActivity();
                    break;
                case 4:
                        // websiteUrl here comes from the WS item's first men_dat value set above.
                        activity.startSchoolWebsiteActivity(websiteUrl);
                    break;
                case 5:
                    activity.startLoungeActivity();
                    break;
                case 6:
                    activity.startResourcesActivity();
                    break;
                case 7:
                    activity.startTransportActivity();
                    break;
                case 8:
                    // If the stored flag is "0", tapping FA with URL u stores u as the flag; any
                    // other stored value is left as it is. The fee screen opens with feeUrl either
                    // way.
                    if(NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0"))
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeUrl);
                    activity.startFeeActivity(feeUrl);
                    break;
                case 9:
                    activity.startAdmissionActivity();
                    break;
                case 10:
                    activity.startAttendanceActivity();
                    break;
                case 11:
                    activity.startSchoolStrengthActivity();
                    break;
                case 12:
                    activity.startTimetableActivity();
                    break;
                case 13:
                    activity.startStaffRoomNoticesActivity();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * sch_id comes from activity.schoolId, which must be set before requestHomeStatusData is
     * called; org.json's put with a null value leaves the key out.
     */
    private JSONObject prepareHomeStatusRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", "getHomeStatus");
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

}
