package com.lorveno.helpers;

import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.SchoolStrengthActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.error.Error;
import com.lorveno.model.schoolstrength.SchoolStrengthData;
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
 * Loads the school's strength (getSchoolStrength) and shows its totals and one row a class.
 */
public class SchoolStrengthActivityHelper {

    private static final String TAG = "SCHOOL_STRENGTH";

    private final SchoolStrengthActivity activity;

    public SchoolStrengthActivityHelper(SchoolStrengthActivity activity) {
        this.activity = activity;
    }

    public void getSchoolStengthData() {
        RequestParams params = new RequestParams();
        params.put("data", prepareStrengthRequest().toString());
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
                        setData(gson.fromJson(responseString, SchoolStrengthData.class).getRes_data());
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

    private void setData(SchoolStrengthData.Strength strength) {
        ((TextView) activity.findViewById(R.id.strengthTotalTV)).setText(strength.getTot_cnt());
        ((TextView) activity.findViewById(R.id.strengthBoysTV)).setText(strength.getTot_boys());
        ((TextView) activity.findViewById(R.id.strengthGirlsTV)).setText(strength.getTot_girls());

        List<Map<String, String>> rows = new ArrayList<>();
        for (SchoolStrengthData.ClassStrength classStrength : strength.getCls_list()) {
            Map<String, String> row = new HashMap<>();
            row.put("name", classStrength.getCls_name());
            row.put("boys", classStrength.getBoys());
            row.put("girls", classStrength.getGirls());
            row.put("tot", classStrength.getTot());
            rows.add(row);
        }
        ListView listView = (ListView) activity.findViewById(R.id.strengthListView);
        listView.setAdapter(new SimpleAdapter(activity, rows, R.layout.fees_count_row,
                new String[]{"name", "boys", "girls", "tot"},
                new int[]{R.id.fees_row_name, R.id.fees_row_boys, R.id.fees_row_girls, R.id.fees_row_total}));
    }

    private JSONObject prepareStrengthRequest() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", ApiConstants.GET_SCHOOL_STRENGTH);
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
