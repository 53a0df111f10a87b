/*
 * Fetches the school's contact directory and shows the contact names in the activity's list view,
 * with a tap opening a details screen. The request JSON is sent as the single form field "data".
 * The reply's res_stat picks the path: "S" fills the activity's contact list and builds the
 * adapter, "E" shows the server's error text, and "N" shows the no-information view. The contact
 * list lives on the activity, and the click handler reads from that same list, so row positions
 * line up with contacts.
 */
package com.lorveno.helpers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.ContactDetailsActivity;
import com.lorveno.activities.ContactDirectoryActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.contact.ContactDirectoryList;
import com.lorveno.model.contact.ContactDirectoryListData;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the school's contact directory into the list by name; a tap opens the contact's details
 * with each number, address and mail address the school gave.
 */
public class ContactDirectoryHelper {

    private static final String TAG = "ContactDirectory";
    private final ContactDirectoryActivity activity;

    public ContactDirectoryHelper(ContactDirectoryActivity activity) {
        this.activity = activity;
    }

    public void requestContactDirectoryData() {
        RequestParams params = new RequestParams();
        params.put("data", prepareContactDataRequest().toString());
        // Posts the request asynchronously; both callbacks below close the progress dialog the
        // activity opened before the call.
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                // A failed request shows a network message when there is no connection and a
                // server error otherwise.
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
                    // The reply is parsed once as BaseResponseBean to read res_stat, then parsed
                    // again as the type that status calls for.
                    BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    // A res_stat other than S, E or N only closes the progress dialog, leaving the
                    // screen as it was.
                    if (baseBean.getRes_stat().equals("S")) {
                        ContactDirectoryList contactList = gson.fromJson(responseString, ContactDirectoryList.class);
                        // The parsed contacts are stored on the activity; setUpContactList reads
                        // them from there.
                        activity.contactDirectoryListDataArrayList = contactList.getRes_data().getCon_list();
                        setUpContactList();
                    } else if (baseBean.getRes_stat().equals("E")) {
                        Error errorResponse = gson.fromJson(responseString, Error.class);
                        // A toast is shown only when the error reply has a description.
                        if (errorResponse.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorResponse.getRes_data().getErr_desc());
                    } else if (baseBean.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(activity);
                        activity.noInformation.setVisibility(View.VISIBLE);
                        activity.contactListView.setVisibility(View.GONE);
                    }
                } else {
                    // A success callback with no body is shown as a server error.
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private void setUpContactList() {
        // Held as final so the click listener reads the same list the names were taken from.
        final ArrayList<ContactDirectoryListData> contacts = activity.contactDirectoryListDataArrayList;
        // An empty directory shows the no-information view in place of the list and builds no
        // adapter.
        if (contacts.isEmpty()) {
            activity.noInformation.setVisibility(View.VISIBLE);
            activity.contactListView.setVisibility(View.GONE);
            return;
        }
        activity.noInformation.setVisibility(View.GONE);
        activity.contactListView.setVisibility(View.VISIBLE);
        // Names are added in list order, so row position n in the adapter is contacts.get(n); the
        // click handler depends on this.
        ArrayList<String> names = new ArrayList<String>();
        for (ContactDirectoryListData contact : contacts) {
            names.add(contact.getCon_name());
        }
        activity.contactListView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        activity.contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the captured contacts list, matching the order of the names
                // array.
                ContactDirectoryListData contact = contacts.get(position);
                Intent intent = new Intent(activity, ContactDetailsActivity.class);
                intent.putExtra("name", contact.getCon_name());
                intent.putExtra("address", contact.getCon_addr());
                intent.putExtra("home", contact.getCon_home());
                intent.putExtra("fax", contact.getCon_fax());
                intent.putExtra("email", contact.getCon_email());
                intent.putExtra("mobile", contact.getCon_mob());
                intent.putExtra("office", contact.getCon_office());
                // The school id is passed along with the contact fields so the details screen
                // knows the school.
                intent.putExtra("schoolId", activity.schoolId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Builds the getContactData request with the app key, this install's key and the activity's
     * school id.
     */
    private JSONObject prepareContactDataRequest() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getContactData");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }
}
