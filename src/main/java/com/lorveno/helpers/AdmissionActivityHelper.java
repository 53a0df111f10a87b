/*
 * Loads a school's admission application summary and draws it on AdmissionActivity.
 * getAdmissionData posts a JSON request for the school in activity.schoolId. On success, setData
 * looks up views by id and shows the total count and title. It then fills a list of entries, or
 * reveals a "no information" layout when that list is empty. The static helper
 * setListViewHeightBasedOnItems sizes a ListView to the full height of its rows, so the list's own
 * scroll space is not used.
 */
package com.lorveno.helpers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.AdmissionActivity;
import com.lorveno.adapter.AdmissionClassListAdapter;
import com.lorveno.adapter.AdmissionTitleListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.admission.AdmissionData;
import com.lorveno.model.admission.AdmissionDataBean;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionActivityHelper {

    private final AdmissionActivity activity;
    private AdmissionClassListAdapter adapter;
    /**
     * Adapter for the applicant title list; it is replaced on each successful response.
     */
    private AdmissionTitleListAdapter titleAdapter;

    public AdmissionActivityHelper(AdmissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Asynchronous: returns right away, and the view is filled by setData from the success
     * callback.
     */
    public void getAdmissionData() {

        RequestParams params = new RequestParams();
        JSONObject data = prepareAdmissionRequest();
        params.put("data", data.toString());

        AbstractWebServiceClient.post("https://api.schoolapp.example/api/mwapi.php", params,
                new TextHttpResponseHandler() {
                    // Log tag for the raw response text.
                    public static final String TAG = "ADMISSION";

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // The dialog is closed before choosing between the network-error and
                        // server-error alerts.
                        Utils.dismissProgressDialog(activity);
                        if (!Utils.isNetworkAvailable(activity)) {
                            Utils.showAlertDialog(
                                    activity,
                                    "",
                                    activity.getResources().getString(
                                            R.string.network_error_message));
                        } else {
                            Utils.showAlertDialog(
                                    activity,
                                    "",
                                    activity.getResources().getString(
                                            R.string.server_error));
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {

                        if (responseString != null) {
                            Gson gson = new Gson();
                            // First pass reads only res_stat to choose how to parse the same text
                            // again.
                            BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                            Utils.dismissProgressDialog(activity);
                            Log.d(TAG, responseString);

                            // On success the reply is parsed as AdmissionData and drawn; "E" shows
                            // err_desc if present, and "N" only closes the dialog.
                            if(baseBean.getRes_stat().equals("S")) {
                                AdmissionData admissionData = gson.fromJson(responseString, AdmissionData.class);
                                setData(admissionData);
                            } else if(baseBean.getRes_stat().equals("E")) {
                                com.lorveno.model.error.Error error = gson.fromJson(responseString, com.lorveno.model.error.Error.class);
                                if(error.getRes_data().getErr_desc()!=null) {
                                    Utils.makeToast(activity,error.getRes_data().getErr_desc());
                                }
                            }
                            else if(baseBean.getRes_stat().equals("N")){
                                Utils.dismissProgressDialog(activity);
                            }
                        } else {
                            // A null body is treated like a server error and shown as a toast
                            // rather than an alert.
                            Utils.dismissProgressDialog(activity);
                            Utils.makeToast(activity,activity.getResources().getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * All views are looked up by id on the activity, so this works only after the activity's
     * layout is set.
     */
    private void setData(AdmissionData admissionData) {

        // Total Applicant List
        AdmissionDataBean admissionDataBean = admissionData.getRes_data();
        ListView listView = (ListView) activity.findViewById(R.id.admTitleListData);
        TextViewWithFont totalAppliationTv = (TextViewWithFont) activity.findViewById(R.id.totalApplicationTV);
        TextViewWithFont totalAppliationLogoTv = (TextViewWithFont) activity.findViewById(R.id.totalApplicationLogoTV);
        RelativeLayout AdmissionRL = (RelativeLayout) activity.findViewById(R.id.totalApplicationRL);
        LinearLayout noInformationtTv = (LinearLayout) activity.findViewById(R.id.No_information_admission);

        // An empty tot_arr goes to the "no information" layout, and the summary block keeps its
        // current visibility.
        if (admissionDataBean.getTot_arr().size() > 0) {
            AdmissionRL.setVisibility(View.VISIBLE);
            // The count is shown only if it is non-null and not the text "null", "" or "0", with
            // case ignored; for example, "0" or "NULL" falls through to the hyphen placeholder.
            if(admissionDataBean.getTot_cnt()!=null && !admissionDataBean.getTot_cnt().equalsIgnoreCase("null") && !admissionDataBean.getTot_cnt().equalsIgnoreCase("") && !admissionDataBean.getTot_cnt().equalsIgnoreCase("0")) {
                totalAppliationTv.setText(admissionDataBean.getTot_cnt());
                totalAppliationLogoTv.setText(admissionDataBean.getTitle());
            }
            else {
                // In this branch only the count is replaced, and the title view keeps whatever
                // text it had.
                totalAppliationTv.setText(activity.getResources().getString(R.string.large_hyphen));
            }
            titleAdapter = new AdmissionTitleListAdapter(activity, admissionDataBean.getTot_arr());
            listView.setAdapter(titleAdapter);
            // Called after setAdapter because the height is computed from the adapter's rows.
            setListViewHeightBasedOnItems(listView);
        } else {
            noInformationtTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false and changes nothing when no adapter is set; otherwise it fixes the list's
     * height to the sum of its rows and dividers.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            // Each row is inflated fresh with no recycled view, so this costs one getView per
            // item.
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its
                // natural height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    Math.max(0, numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: 3 rows of 50 px with a 2 px divider give 150 + 2×2 = 154; with no rows,
            // max(0, -1) keeps the divider term at 0.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            // No adapter means nothing to measure, so the layout params are left as they were.
            return false;
        }

    }

    /**
     * Builds the getApplicationDetails payload for activity.schoolId; a JSONException is only
     * printed, and the object built so far is returned.
     */
    private JSONObject prepareAdmissionRequest() {
        JSONObject params = new JSONObject();
        try {
            params.put("api_name", "getApplicationDetails");
            params.put("app_key", "YOUR_APP_KEY");
            params.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            params.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
