package com.lorveno.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.FeeUnpaidActivity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.adminfeeactivity.FeeListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the fees unpaid up to a date (getFeeUnpaid) and lists them by student with their total.
 */
public class FeeUnPaidActivityHelper {

    private final FeeUnpaidActivity activity;

    public FeeUnPaidActivityHelper(FeeUnpaidActivity activity) {
        this.activity = activity;
    }

    /**
     * date goes to the server; displayDate is the same day as shown on screen, used in the total.
     */
    public void getFeeDailyCollectionData(String date, final String displayDate) {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                FeeListData.FeeList unpaid = GSON.fromJson(response, FeeListData.class).getRes_data();
                showFeeList(activity, unpaid, activity.getString(R.string.fees_unpaid_total, displayDate, unpaid.getTot_amt()), 0);
            }
        }.post(prepareUnpaidRequest(date));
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
        JSONObject requestObject = ServerResponseHandler.request(ApiConstants.GET_FEE_UNPAID, activity.schoolId);
        try {
            requestObject.put("dat", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
