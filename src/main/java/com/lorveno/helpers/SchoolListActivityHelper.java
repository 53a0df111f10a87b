/*
 * Fills the school list screen and filters it by the search box. Data arrives either as a stored
 * reply passed to requestSchoolDataShared or from a fresh getSchoolList request, and both paths go
 * through setSchools, which swaps in the new list and reapplies the current search text. schools
 * holds the full list and shownSchools the filtered one that SchoolListAdapter binds; filter
 * rebuilds shownSchools and notifies the adapter. A tapped row asks the activity to open that
 * school's screen through startDailyNoticeActivity.
 */
package com.lorveno.helpers;

import android.app.Activity;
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
import com.lorveno.activities.SchoolListActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.schoollist.SchoolList;
import com.lorveno.model.schoollist.SchoolSearchListData;
import com.lorveno.utils.Utils;
import com.lorveno.viewholder.SchoolListRowHolder;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fills the school list screen from the stored school list or from getSchoolList, filters it by
 * the search box, and opens the tapped school's notice board.
 */
public class SchoolListActivityHelper {

    private SchoolListActivity activity;
    private EditText searchET;
    /**
     * Full list from the latest reply; setSchools replaces it rather than clearing it.
     */
    private ArrayList<SchoolSearchListData> schools = new ArrayList<>();
    /**
     * Filtered list the adapter reads; filter assigns a fresh list each time instead of clearing
     * this one.
     */
    private ArrayList<SchoolSearchListData> shownSchools = new ArrayList<>();
    /**
     * Attached once in the constructor to the activity's schoolLV view.
     */
    private SchoolListAdapter adapter = new SchoolListAdapter();

    public SchoolListActivityHelper(Activity activity, EditText searchET) {
        // The cast ties the helper to SchoolListActivity; any other activity throws
        // ClassCastException here.
        this.activity = (SchoolListActivity) activity;
        this.searchET = searchET;
        ((RecyclerView) activity.findViewById(R.id.schoolLV)).setAdapter(adapter);
    }

    /**
     * Shows the school list kept from the last getSchoolList or activation reply.
     */
    public void requestSchoolDataShared(String list) {
        // Dismisses the progress dialog even though no request is made, so this path ends the same
        // way as the network path.
        Utils.dismissProgressDialog(activity);
        setSchools(new Gson().fromJson(list, SchoolList.class));
    }

    public void requestForSchoolList() {
        RequestParams params = new RequestParams();
        params.put("data", prepareSchoolListRequest().toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The dialog is closed before the alert; the alert names the connection when there
                // is no network and the server otherwise.
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Gson gson = new Gson();
                BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                Utils.dismissProgressDialog(activity);
                // Three outcomes: "S" stores the reply and shows the list, "E" shows the server's
                // description, and any other status shows the no-school-list toast.
                if (bsBean.getRes_stat().equals("S")) {
                    // The raw reply is stored before parsing, so requestSchoolDataShared can later
                    // rebuild the same list from it.
                    NeverSkipSchoolPreferences.setSchoolList(response);
                    setSchools(gson.fromJson(response, SchoolList.class));
                } else if (bsBean.getRes_stat().equals("E")) {
                    com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                    Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
                } else {
                    Utils.makeToast(activity, activity.getResources().getString(R.string.no_school_list));
                }
            }
        });
    }

    /**
     * Filters the list by the search text (school name or city) as it is typed; the clear button
     * shows only while there is text.
     */
    public void ListFilterSearch(final Button clearMessage) {
        // The clear button starts hidden and is recomputed after each edit.
        clearMessage.setVisibility(View.GONE);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The work happens in afterTextChanged, once the edit is applied, and the button
                // is visible only while the text is not empty.
                clearMessage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                filter(s.toString());
            }
        });
    }

    private void setSchools(SchoolList schoolList) {
        // The list object from the reply is used directly and the previous one is dropped.
        schools = schoolList.getRes_data().getSch_list_data();
        // Reapplies whatever is already typed, so a list that arrives after the user started
        // typing still honours the search.
        filter(searchET.getText().toString());
    }

    private void filter(String text) {
        // The query is trimmed and lowercased with the default locale, so a blank or spaces-only
        // query matches every school; for example "  Pune " becomes "pune" and matches a school
        // whose city is Pune even when its name does not contain it.
        String query = text.trim().toLowerCase(Locale.getDefault());
        shownSchools = new ArrayList<>();
        for (SchoolSearchListData school : schools) {
            // The name is always checked; the city is checked only when present, so a school with
            // no city is matched by name alone.
            if (school.getSch_name().toLowerCase(Locale.getDefault()).contains(query)
                    || (school.getSch_city() != null && school.getSch_city().toLowerCase(Locale.getDefault()).contains(query)))
                shownSchools.add(school);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static and package-visible, so other helpers in this package can build the same request
     * without an instance; it carries no school id.
     */
    static JSONObject prepareSchoolListRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", ApiConstants.GET_SCHOOl_LIST_API);
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private class SchoolListAdapter extends RecyclerView.Adapter<SchoolListRowHolder> {

        @Override
        public SchoolListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SchoolListRowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.school_list_row_cell, parent, false));
        }

        @Override
        public void onBindViewHolder(SchoolListRowHolder holder, int position) {
            // The school is captured as final so the click listener opens the one bound at this
            // position, even after the holder is reused.
            final SchoolSearchListData school = shownSchools.get(position);
            holder.schoolNameTV.setText(school.getSch_name());
            holder.schoolLocTV.setText(school.getSch_city());
            // The index badge is the name's first character in upper case with the default locale.
            holder.schoolListIndexTV.setText(school.getSch_name().substring(0, 1).toUpperCase(Locale.getDefault()));
            holder.schoolListCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startDailyNoticeActivity(school, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so only matching schools are laid out.
            return shownSchools.size();
        }
    }
}
