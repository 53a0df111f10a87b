package com.lorveno.helpers;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.StaffrooomActivity;
import com.lorveno.adapter.StaffRoomAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.contactlist.ContactList;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the school's staff into the staff room list and filters it by what is typed in the search
 * field.
 */
public class StaffRoomActivityHelper {

    private static final String TAG = "StaffList";
    private final StaffrooomActivity activity;
    private final RecyclerView contactLV;
    private final EditText contactSearchET;
    private StaffRoomAdapter adapter;

    public StaffRoomActivityHelper(StaffrooomActivity activity, RecyclerView contactLV, EditText contactSearchET) {
        this.activity = activity;
        this.contactLV = contactLV;
        this.contactSearchET = contactSearchET;
    }

    public void requestForContctList(String schoolId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareStaffListRequest(schoolId).toString());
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
                        ContactList contactList = gson.fromJson(responseString, ContactList.class);
                        adapter = new StaffRoomAdapter(activity, contactList.getRes_data().getCon_list());
                        contactLV.setAdapter(adapter);
                        // Text typed before the list arrived still filters it.
                        if (contactSearchET.getText().length() > 0) {
                            adapter.getFilter().filter(contactSearchET.getText().toString());
                        }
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

    /**
     * Filters the list on every change of the search text; the clear button shows only while there
     * is text to clear.
     */
    public void ListFilterSearch(String searchType, final Button clearButton) {
        clearButton.setVisibility(contactSearchET.getText().length() > 0 ? View.VISIBLE : View.GONE);
        contactSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    private JSONObject prepareStaffListRequest(String schoolId) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getStaffList");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
