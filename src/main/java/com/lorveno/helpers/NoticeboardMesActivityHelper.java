/*
 * Loads the delivery list for one message and shows it in a RecyclerView with live filtering by
 * name. The constructor attaches the inner ContactAdapter to the given list; requestForContctList
 * posts the request and, on an "S" reply, replaces userList and reruns filter with the current
 * search text. userList holds every recipient from the last reply and shownList the matching
 * subset; the adapter reads only shownList, so each change goes through filter, which ends with
 * notifyDataSetChanged. ListFilterSearch adds the text watcher that drives filter while typing.
 */
package com.lorveno.helpers;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.NoticeboardMesActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.msgdeliveryusr.BaseDeliveryUsr;
import com.lorveno.model.msgdeliveryusr.UserListData;
import com.lorveno.utils.Utils;
import com.lorveno.viewholder.ContactMsgListRawHolder;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the recipients of one message (getMessageDelivery) into the contact list, each with its
 * picture or, without one, its first letter; the search field narrows the list by name.
 */
public class NoticeboardMesActivityHelper {

    private NoticeboardMesActivity activity;
    private EditText contactSearchET;
    /**
     * Every recipient from the latest reply; the adapter never reads it directly.
     */
    private ArrayList<UserListData> userList = new ArrayList<>();
    /**
     * The filtered view of userList that the adapter binds; filter refills it in place.
     */
    private ArrayList<UserListData> shownList = new ArrayList<>();
    /**
     * Created with the helper and attached once in the constructor; it reads shownList on every
     * bind.
     */
    private ContactAdapter adapter = new ContactAdapter();

    public NoticeboardMesActivityHelper(NoticeboardMesActivity activity, RecyclerView contactLV, EditText contactSearchET) {
        this.activity = activity;
        this.contactSearchET = contactSearchET;
        contactLV.setAdapter(adapter);
    }

    public void requestForContctList(String msgId, String schId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareContactListRequest(msgId, schId).toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The progress dialog is dismissed in both callbacks before any message is shown.
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Utils.dismissProgressDialog(activity);
                // A null body shows the server error toast and leaves the current list unchanged.
                if (responseString == null) {
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    return;
                }
                Gson gson = new Gson();
                BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                if (baseBean.getRes_stat().equals("S")) {
                    BaseDeliveryUsr deliveryUsr = gson.fromJson(responseString, BaseDeliveryUsr.class);
                    // clear plus addAll keeps the same list object rather than replacing it.
                    userList.clear();
                    userList.addAll(deliveryUsr.getRes_data().getTot_usr_list());
                    // Filtering with the search box's current text keeps the list consistent with
                    // anything typed before the reply arrived; with "an" typed, only names
                    // containing "an" in any case appear.
                    filter(contactSearchET.getText().toString());
                } else if (baseBean.getRes_stat().equals("E")) {
                    com.lorveno.model.error.Error error = gson.fromJson(responseString, com.lorveno.model.error.Error.class);
                    // The toast is skipped when the error carries no description.
                    if (error.getRes_data().getErr_desc() != null)
                        Utils.makeToast(activity, error.getRes_data().getErr_desc());
                }
            }
        });
    }

    private JSONObject prepareContactListRequest(String msgId, String schId) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_name", ApiConstants.GET_MESSAGE_DELIVERY_API);
            params.put("app_key", "YOUR_APP_KEY");
            params.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            params.put("sch_id", schId);
            params.put("msg_id", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Narrows the shown list to the names holding the search text as the user types; the clear
     * button shows while there is text.
     */
    public void ListFilterSearch(String type, final Button clearMessage) {
        contactSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is recomputed on every change: hidden at length 0, visible
                // otherwise.
                clearMessage.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // Runs on every keystroke and matches against the whole text after the change, not
                // just the typed characters.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filter(String text) {
        shownList.clear();
        for (UserListData user : userList) {
            // Both sides are lowercased with the default locale and the text may occur anywhere in
            // the name; an empty text matches every user. For example "RA" becomes "ra" and
            // matches both "Karan" and "Rahul".
            if (user.getStd_name().toLowerCase().contains(text.toLowerCase()))
                shownList.add(user);
        }
        // A full notifyDataSetChanged is used because filtering can change any position and the
        // size.
        adapter.notifyDataSetChanged();
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactMsgListRawHolder> {

        @Override
        public ContactMsgListRawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated into the parent without attaching; the RecyclerView attaches them
            // itself.
            return new ContactMsgListRawHolder(LayoutInflater.from(activity).inflate(R.layout.contact_msg_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ContactMsgListRawHolder holder, int position) {
            UserListData user = shownList.get(position);
            holder.contactNameTV.setText(user.getStd_name());
            // An img_flag of "Y" in any case shows the picture and hides the letter view; any
            // other value, including null, shows the first letter. Both views are set on each bind
            // because holders are reused across users.
            if ("Y".equalsIgnoreCase(user.getImg_flag())) {
                holder.contactimageIcon.setVisibility(View.VISIBLE);
                holder.contactIcon.setVisibility(View.GONE);
                holder.contactimageIcon.setImageUrl(user.getImg(), true);
            } else {
                holder.contactimageIcon.setVisibility(View.GONE);
                holder.contactIcon.setVisibility(View.VISIBLE);
                holder.contactIcon.setText(user.getFirst_char());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the RecyclerView only sees matching rows.
            return shownList.size();
        }
    }
}
