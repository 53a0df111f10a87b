/*
 * Fetches a school's attendance summary for one date and fills AttendanceActivity with it.
 * getAttendanceData posts a JSON request for activity.schoolId and the given date. On success,
 * setData writes totals, boy and girl splits and dashboard counts into text views. It also fills
 * four lists: students absent, students late, staff absent and staff late. After each adapter is
 * set, setListViewHeightBasedOnItems stretches that list to the height of all its rows.
 */
package com.lorveno.helpers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.AttendanceActivity;
import com.lorveno.adapter.AttendanceActivityListAdapter;
import com.lorveno.adapter.AttendanceStaffActivityListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.attendance.AttendanceData;
import com.lorveno.model.attendance.AttendanceDataBean;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceActivityHelper {

    /**
     * Host activity; it supplies schoolId, the views for setData and the context for dialogs and
     * toasts.
     */
    private final AttendanceActivity activity;
    /**
     * Reused for both student lists, so after setData it holds the adapter of the late list.
     */
    private AttendanceActivityListAdapter studentAdapter;
    /**
     * Reused for both staff lists, so after setData it holds the adapter of the staff late list.
     */
    private AttendanceStaffActivityListAdapter staffAdapter;

    public AttendanceActivityHelper(AttendanceActivity activity) {
        this.activity = activity;
    }

    /**
     * The date is passed unchanged as the "dat" field; its format is whatever the server accepts.
     */
    public void getAttendanceData(String date) {

        RequestParams params = new RequestParams();
        JSONObject data = prepareAttendanceRequest(date);
        params.put("data", data.toString());

        AbstractWebServiceClient.post("https://api.schoolapp.example/api/mwapi.php", params,
                new TextHttpResponseHandler() {
                    // Log tag for the raw response text.
                    public static final String TAG = "FEE_HOME";

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // The dialog is closed before the alert, which names a network problem
                        // when connectivity is missing and a server error otherwise.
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
                            // Read once only to get res_stat, which selects the model for the
                            // second parse.
                            BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                            Utils.dismissProgressDialog(activity);
                            Log.d(TAG, responseString);

                            // "S" parses and draws AttendanceData; "E" toasts err_desc if present;
                            // "N" only closes the dialog.
                            if(baseBean.getRes_stat().equals("S")) {
                                AttendanceData attendanceData = gson.fromJson(responseString, AttendanceData.class);
                                setData(attendanceData);
                            } else if(baseBean.getRes_stat().equals("E")) {
                                // The error model reads the same text; without err_desc nothing is
                                // shown.
                                com.lorveno.model.error.Error error = gson.fromJson(responseString, com.lorveno.model.error.Error.class);
                                if(error.getRes_data().getErr_desc()!=null) {
                                    Utils.makeToast(activity,error.getRes_data().getErr_desc());
                                }
                            }
                            else if(baseBean.getRes_stat().equals("N")){
                                Utils.dismissProgressDialog(activity);
                            }
                        } else {
                            // A callback that succeeded but carried no body is reported as a
                            // server error toast.
                            Utils.dismissProgressDialog(activity);
                            Utils.makeToast(activity,activity.getResources().getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Depends on the activity's layout holding all sixteen view ids; each block of the response
     * feeds fixed views.
     */
    private void setData(AttendanceData attendanceData) {

        // Initialize
        AttendanceDataBean finalData = attendanceData.getRes_data();
        // Four list views for the absent and late lists of students and staff.
        ListView studentAbsentListView = (ListView) activity.findViewById(R.id.stu_att_listView);
        ListView studentLateListView = (ListView) activity.findViewById(R.id.stu_late_listView);
        ListView staffAbsentListView = (ListView) activity.findViewById(R.id.staff_absent_listView);
        ListView staffLateListView = (ListView) activity.findViewById(R.id.staff_late_listView);
        TextViewWithFont stuAbsentTotCnt = (TextViewWithFont) activity.findViewById(R.id.stu_absent_total_cnt);
        TextViewWithFont stuAbsentBoysCnt = (TextViewWithFont) activity.findViewById(R.id.stu_absent_boys_cnt);
        TextViewWithFont stuAbsentGirlsCnt = (TextViewWithFont) activity.findViewById(R.id.stu_absent_girls_cnt);
        TextViewWithFont stuLateTotCnt = (TextViewWithFont) activity.findViewById(R.id.stu_late_total_cnt);
        TextViewWithFont stuLateBoysCnt = (TextViewWithFont) activity.findViewById(R.id.stu_late_boys_cnt);
        TextViewWithFont stuLateGirlsCnt = (TextViewWithFont) activity.findViewById(R.id.stu_late_girls_cnt);
        TextViewWithFont staffAbsentTotCnt = (TextViewWithFont) activity.findViewById(R.id.staff_absent_total_cnt);
        TextViewWithFont staffLateTotCnt = (TextViewWithFont) activity.findViewById(R.id.staff_late_total_cnt);
        TextViewWithFont stuAbsentCnt = (TextViewWithFont) activity.findViewById(R.id.stu_absent_count);
        TextViewWithFont stuLateCnt = (TextViewWithFont) activity.findViewById(R.id.stu_late_count);
        TextViewWithFont staffAbsentCnt = (TextViewWithFont) activity.findViewById(R.id.staff_absent_count);
        TextViewWithFont staffLateCnt = (TextViewWithFont) activity.findViewById(R.id.staff_late_count);

        // Set Data
        stuAbsentTotCnt.setText(finalData.getStud_abs().getTot());
        stuAbsentBoysCnt.setText(finalData.getStud_abs().getBoys());
        stuAbsentGirlsCnt.setText(finalData.getStud_abs().getGirls());

        stuLateTotCnt.setText(finalData.getStud_lte().getTot());
        stuLateBoysCnt.setText(finalData.getStud_lte().getBoys());
        stuLateGirlsCnt.setText(finalData.getStud_lte().getGirls());

        // The dashboard counts come from the dashbrd field of each block, separate from tot.
        stuAbsentCnt.setText(finalData.getStud_abs().getDashbrd());
        stuLateCnt.setText(finalData.getStud_lte().getDashbrd());

        // Staff blocks fill only the dashboard and total views, with no boy and girl split.
        staffAbsentCnt.setText(finalData.getStaff_abs().getDashbrd());
        staffLateCnt.setText(finalData.getStaff_lte().getDashbrd());

        staffAbsentTotCnt.setText(finalData.getStaff_abs().getTot());
        staffLateTotCnt.setText(finalData.getStaff_lte().getTot());

        // Set Student Absent Data
        studentAdapter = new AttendanceActivityListAdapter(activity, finalData.getStud_abs().getList_data());
        // Each list view keeps its own adapter even after the field is reassigned below.
        studentAbsentListView.setAdapter(studentAdapter);
        setListViewHeightBasedOnItems(studentAbsentListView);

        // Set Student Late Data
        studentAdapter = new AttendanceActivityListAdapter(activity, finalData.getStud_lte().getList_data());
        // Reassigning the field drops only this class's reference; the absent list still holds its
        // adapter.
        studentLateListView.setAdapter(studentAdapter);
        setListViewHeightBasedOnItems(studentLateListView);

        // Set Staff Absent Data
        staffAdapter =  new AttendanceStaffActivityListAdapter(activity, finalData.getStaff_abs().getList_data());
        // Staff lists use a separate adapter type from the student lists.
        staffAbsentListView.setAdapter(staffAdapter);
        setListViewHeightBasedOnItems(staffAbsentListView);

        //Set Staff Late Data
        staffAdapter =  new AttendanceStaffActivityListAdapter(activity, finalData.getStaff_lte().getList_data());
        staffLateListView.setAdapter(staffAdapter);
        setListViewHeightBasedOnItems(staffLateListView);

    }

    /**
     * Returns false when the list has no adapter; otherwise it sets the height to rows plus
     * dividers and asks for a new layout.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            // Every row is built through getView with no recycled view and measured one at a time.
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
                // height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    Math.max(0, numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: 4 rows of 40 px with a 1 px divider give 160 + 3 = 163; an empty adapter
            // gives height 0.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            // Without an adapter the layout params are left unchanged.
            return false;
        }

    }

    /**
     * Builds the getAttendanceDetails payload with the installation key, school id and date; a
     * JSONException is only printed, and the partial object is returned.
     */
    private JSONObject prepareAttendanceRequest(String date) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_name", "getAttendanceDetails");
            params.put("app_key", "YOUR_APP_KEY");
            params.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            params.put("sch_id", activity.schoolId);
            params.put("dat", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
