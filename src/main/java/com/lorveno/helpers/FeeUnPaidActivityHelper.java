package com.lorveno.helpers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.FeeUnpaidActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.adminfeeactivity.FeeListData;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the fees unpaid up to a date (getFeeUnpaid) and lists them by student with their total.
 */
public class FeeUnPaidActivityHelper {

    private static final String TAG = "FEE_UNPAID";

    private final FeeUnpaidActivity activity;

    public FeeUnPaidActivityHelper(FeeUnpaidActivity activity) {
        this.activity = activity;
    }

    /**
     * date goes to the server; displayDate is the same day as shown on screen, used in the total.
     */
    public void getFeeDailyCollectionData(String date, final String displayDate) {
        RequestParams params = new RequestParams();
        params.put("data", prepareUnpaidRequest(date).toString());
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
                        FeeListData.FeeList unpaid = gson.fromJson(responseString, FeeListData.class).getRes_data();
                        showFeeList(activity, unpaid, activity.getString(R.string.fees_unpaid_total, displayDate, unpaid.getTot_amt()), 0);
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

    /**
     * Fills the total line and the list (or the empty note). Each row shows name, detail and
     * amount; a non-zero detailFormat is the string that wraps the detail.
     */
    static void showFeeList(Activity activity, FeeListData.FeeList feeList, String total, int detailFormat) {
        ((TextView) activity.findViewById(R.id.feeTotalTV)).setText(total);
        ListView listView = (ListView) activity.findViewById(R.id.feeListView);
        List<Map<String, String>> rows = new ArrayList<>();
        for (FeeListData.FeeRow feeRow : feeList.getFee_list()) {
            Map<String, String> row = new HashMap<>();
            row.put("name", feeRow.getName());
            row.put("detail", detailFormat == 0 ? feeRow.getDetail() : activity.getString(detailFormat, feeRow.getDetail()));
            row.put("amt", activity.getString(R.string.fees_amount, feeRow.getAmt()));
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(activity, rows, R.layout.fees_list_row,
                new String[]{"name", "detail", "amt"}, new int[]{R.id.fees_row_name, R.id.fees_row_detail, R.id.fees_row_value}));
        activity.findViewById(R.id.feeEmptyTV).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private JSONObject prepareUnpaidRequest(String date) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", ApiConstants.GET_FEE_UNPAID);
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
