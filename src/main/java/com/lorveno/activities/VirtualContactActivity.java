/*
 * Shows a searchable staff list for one school and lets the user pick contacts for one of three
 * roles, first approver, second approver or watcher, chosen by the "selection_flag" extra.
 * onCreate reads the intent extras, sets up the title, search field and buttons, then posts an
 * asynchronous staff-list request and shows an empty list until the response arrives. A successful
 * response rebuilds the adapter around the server's staff, and typing in the search field filters
 * that adapter and toggles the empty text. Done copies the role's pending collection held in
 * DataStorage into its committed one and returns it in the "selected_contacts" extra.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.adapter.ContactViewPagerAdapter;
import com.lorveno.adapter.SpecificStaffListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.events.UpdateContactFragmentEvent;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.virtualContactList.StaffListData;
import com.lorveno.model.virtualContactList.StaffListDataResponse;
import com.lorveno.model.virtualContactList.StaffListResponse;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for selecting the contacts.
 */
public class VirtualContactActivity extends AppCompatActivity {
    public static final int REQ_SHARE = 1;
    public static final int REQ_SHARE_WITH_RELOAD = 0;
    /**
     * Intent extra key that initTypeOfRequest reads into mTypeOfRequest; POST is the value used
     * when the extra is absent.
     */
    public static final String REQ_TYPE_EXTRA = "shareExtra";
    public static final String SHARE = "share";
    public static final String SHARE_WITH_RELOAD = "share with reload";
    public static final String POST = "post";
    public static final String EVENT_TARGET = "event target selection";
    public static final String EVENT_TARGET_LIST = "event target list";
    private Context mContext;
    /**
     * TextView used as a Back button.
     */
    private TextView mBackTextView;
    /**
     * TextView used as a Done button.
     */
    private TextView mDoneTextView;
    /**
     * TextView used as a title.
     */
    private TextView mTitleTextView;
    /**
     * EditText for searching the contacts in the list.
     */
    private EditText mSearchEditText;
    private RadioButton mSpecificRadioButton;
    /**
     * RecyclerView to display the contacts.
     */
    private RecyclerView mContactListRecyclerView;
    /**
     * TextView that is used to display empty text.
     */
    private TextView mEmptyTextView;
    private ContactViewPagerAdapter mContactViewPagerAdapter;
    /**
     * SwipeRefreshLayout to refresh the contact list.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter for Specific contact list.
     */
    private SpecificStaffListAdapter mAdapter;
    /**
     * School whose staff is requested; read from the "school_id" extra and sent as sch_id in the
     * request body.
     */
    private String schoolId;

    /**
     * Role being chosen, read from the "selection_flag" extra: "A1" is approver 1, "A2" approver
     * 2, and any other value means watcher. It picks the title and the DataStorage collections
     * Done works on, and it is passed to the adapter. A missing extra leaves it null, and
     * setTitleView's equals call would then throw.
     */
    private String flag;

    private boolean mIsRefresh;
    /**
     * False until setUpRecyclerView has run once, so the call made from onCreate, before any
     * response, shows no empty text; every later call may show it.
     */
    private boolean mEmptyViewFlag = false;
    /**
     * Parsed server response from the last success; updateSpecificView checks it to tell "no staff
     * at all" apart from "no match for the search".
     */
    private StaffListResponse staffListResponse;
    /**
     * Staff shown by the adapter. It starts empty and is replaced by staff_details on success,
     * which Gson leaves null if the response lacks it, a case setUpRecyclerView handles.
     */
    private ArrayList<StaffListData> staffListData = new ArrayList<>();
    /**
     * When true, edits to the search field do not trigger filtering.
     */
    private boolean mBlockSearch;
    /**
     * Request type taken from the REQ_TYPE_EXTRA extra, with POST as the default; set by
     * initTypeOfRequest.
     */
    private String mTypeOfRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_virtual_contact);

        // Initialize Views
        initViews();

        // Must run before setTitleView and sendContactRequest, which read flag and schoolId; a
        // null getExtras() here would throw.
        getInentValues();

        // Set title and other necessary data to layout component
        setTitleView();

        // Add text watcher to the search field
        addTextWatchers();

        // Set listeners for the done and back buttons.
        setOnClickListeners();

        // Asynchronous: the call returns at once, and the response later rebuilds the list through
        // setUpRecyclerView.
        sendContactRequest();

        // Shows an empty list until the response arrives; this first call also arms
        // mEmptyViewFlag.
        setUpRecyclerView();
        // Runs last; nothing earlier in onCreate depends on mTypeOfRequest.
        initTypeOfRequest();
    }

    private void getInentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        flag = getIntent().getExtras().getString("selection_flag");
    }

    /**
     * Initialize views
     */
    private void initViews() {
        mBackTextView = (TextView) findViewById(R.id.titleLayout_left_TextView);
        mDoneTextView = (TextView) findViewById(R.id.titleLayout_right_TextView);
        mTitleTextView = (TextView) findViewById(R.id.titleLayout_main_TextView);
        mContactListRecyclerView = (RecyclerView) findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        mEmptyTextView = (TextView) findViewById(R.id.contact_viewpager_Empty_TextView);
        mSearchEditText = (EditText) findViewById(R.id.contact_Search_EditText);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.contact_viewpager_Refresh_SwipeRefreshLayout);
        mContext = this;
    }

    /**
     * Set the title to the title view.
     */
    private void setTitleView() {

        // Example: flag "A2" gives the title "APPROVER 2", while "B" or any other unknown value
        // gives "WATCHER".
        if (flag.equals("A1"))
            mTitleTextView.setText("APPROVER 1");
        else if (flag.equals("A2"))
            mTitleTextView.setText("APPROVER 2");
        else
            mTitleTextView.setText("WATCHER");

        // Puts the back arrow to the left of the Back text, with 8dp of padding converted to
        // pixels for this screen's density.
        mBackTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.back_button, 0, 0, 0);
        mBackTextView.setCompoundDrawablePadding(Utils.dpToPixels(8, getResources()));

        mDoneTextView.setText("DONE");
    }

    /**
     * Set on click listeners for the views
     */
    private void setOnClickListeners() {

        mDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent resultIntent = new Intent();

                // Each branch handles one role the same way and differs only in the pair of
                // DataStorage collections it uses: the pending "before done" list is copied into
                // the committed list, replacing its content.
                if (flag.equals("A1")) {
                    // Empty pending list: the committed list is cleared, since the copy adds
                    // nothing. An alert then asks whether to exit and the result is set to
                    // cancelled, but the screen stays open until the user answers.
                    if (DataStorage.getInstance().getApproverCollectionListBeforeDone().size() == 0) {
                        DataStorage.getInstance().getmApproverCollection().clear();
                        DataStorage.getInstance().getmApproverCollection().addAll(DataStorage.getInstance().getApproverCollectionListBeforeDone());
                        showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert), getResources().getString(R.string.no_contacts_selected_msg));
                        setResult(Activity.RESULT_CANCELED);
                    } else {
                        DataStorage.getInstance().getmApproverCollection().clear();
                        DataStorage.getInstance().getmApproverCollection().addAll(DataStorage.getInstance().getApproverCollectionListBeforeDone());
                        // Returns the committed list itself as the result under
                        // "selected_contacts", then closes with RESULT_OK.
                        resultIntent.putParcelableArrayListExtra("selected_contacts", DataStorage.getInstance().getmApproverCollection());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }

                } else if (flag.equals("A2")) {
                    if (DataStorage.getInstance().getGetmApprover2CollectionBeforeDone().size() == 0) {
                        DataStorage.getInstance().getmApprover2Collection().clear();
                        DataStorage.getInstance().getmApprover2Collection().addAll(DataStorage.getInstance().getGetmApprover2CollectionBeforeDone());
                        showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert), getResources().getString(R.string.no_contacts_selected_msg));
                        setResult(Activity.RESULT_CANCELED);
                    } else {
                        DataStorage.getInstance().getmApprover2Collection().clear();
                        DataStorage.getInstance().getmApprover2Collection().addAll(DataStorage.getInstance().getGetmApprover2CollectionBeforeDone());
                        resultIntent.putParcelableArrayListExtra("selected_contacts", DataStorage.getInstance().getmApprover2Collection());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }

                } else {
                    if (DataStorage.getInstance().getGetmWatcherCollectionBeforeDone().size() == 0) {

                        DataStorage.getInstance().getmWatcherCollection().clear();
                        DataStorage.getInstance().getmWatcherCollection().addAll(DataStorage.getInstance().getGetmWatcherCollectionBeforeDone());
                        showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert), getResources().getString(R.string.no_contacts_selected_msg));
                        setResult(Activity.RESULT_CANCELED);
                    } else {
                        DataStorage.getInstance().getmWatcherCollection().clear();
                        DataStorage.getInstance().getmWatcherCollection().addAll(DataStorage.getInstance().getGetmWatcherCollectionBeforeDone());
                        resultIntent.putParcelableArrayListExtra("selected_contacts", DataStorage.getInstance().getmWatcherCollection());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }


                }
            }


        });
        // Back closes without calling setResult, so the caller receives RESULT_CANCELED and the
        // DataStorage collections are left as they were.
        mBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the request to the server for getting the staff list
     */
    private void sendContactRequest() {
        // The server takes the whole request as one JSON string in the form field "data".
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", prepareStaffListRequest().toString());
        AbstractWebServiceClient.post("https://api.campus-portal.example/api/mwapi.php", requestParams, new TextHttpResponseHandler() {
            // Log tag for the raw response body that is logged on success.
            public static final String TAG = "VSL";

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Utils.dismissProgressDialog(VirtualContactActivity.this);
                // Tells a lack of connectivity apart from a server-side failure, so the alert
                // names the right cause.
                if (!Utils.isNetworkAvailable(VirtualContactActivity.this)) {
                    Utils.showAlertDialog(VirtualContactActivity.this, "", getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(VirtualContactActivity.this, "", getResources().getString(R.string.server_error));


                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // A null body counts as a server error and is reported with a toast.
                if (s != null) {
                    Gson gson = new Gson();
                    // The body is first parsed as the common envelope only to read res_stat, then
                    // parsed again into the type that status calls for. "S" means success, "E"
                    // means error, and "N" only closes the progress dialog; any other non-null
                    // status does nothing further.
                    BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                    Utils.dismissProgressDialog(VirtualContactActivity.this);
                    Log.d(TAG, s);
                    if (baseResponseBean.getRes_stat().equals("S")) {
                        // Kept in a field so updateSpecificView can later see whether the server
                        // returned any staff.
                        staffListResponse = gson.fromJson(s, StaffListResponse.class);
                        StaffListDataResponse staffListDataResponse = staffListResponse.getRes_data();
                        staffListData = staffListDataResponse.getStaff_details();
                        // Rebuilds the adapter around the new list; mEmptyViewFlag is already true
                        // by now, so an empty result shows the no-contacts text.
                        setUpRecyclerView();

                    } else if (baseResponseBean.getRes_stat().equals("E")) {

                        // Error responses carry their message in res_data.err_desc; a null
                        // description shows no toast.
                        com.lorveno.model.error.Error errorObject = gson.fromJson(s, com.lorveno.model.error.Error.class);
                        if (errorObject.getRes_data().getErr_desc() != null) {
                            Utils.makeToast(VirtualContactActivity.this, errorObject.getRes_data().getErr_desc());
                        }

                    } else if (baseResponseBean.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(VirtualContactActivity.this);
                    }
                } else {
                    Utils.dismissProgressDialog(VirtualContactActivity.this);
                    Utils.makeToast(VirtualContactActivity.this, getResources().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * this method used for setting the recyclerView
     */
    private void setUpRecyclerView() {

        // The adapter never receives null: a null or empty list is swapped for a fresh empty
        // ArrayList.
        if (staffListData != null && staffListData.size() != 0) {
            mAdapter = new SpecificStaffListAdapter(mContext, staffListData, flag);
        } else {
            mAdapter = new SpecificStaffListAdapter(mContext, new ArrayList<StaffListData>(), flag);
        }


        // Each call builds a new adapter, so filter state held by the previous adapter is dropped.
        // The search watcher reads mAdapter each time it runs, so later typing filters the new
        // adapter.
        mContactListRecyclerView.setAdapter(mAdapter);
        mContactListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Any touch-down on the list hides the keyboard. Returning false leaves the event to the
        // RecyclerView, so scrolling and item taps still work.
        mContactListRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Utils.hideKeyboard(mContext);
                }
                return false;
            }
        });

        // Shows the no-contacts text only after the first call and only for an empty list; this
        // method never hides it, and updateSpecificView does that.
        if (mEmptyViewFlag && (staffListData == null || staffListData.size() == 0)) {
            mEmptyTextView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.no_specific_contacts);
        }
        mEmptyViewFlag = true;
    }


    /**
     * Adds a text watcher to the search field.
     * This method tracks text and calls the adapter filter to filter the data
     */
    private void addTextWatchers() {


        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; skipped while no adapter exists or while mBlockSearch is
                // set.
                if (mAdapter != null && !mBlockSearch) {
                    // Filtering is asynchronous; the listener receives the number of matching rows
                    // once the filter has published its results.
                    mAdapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            updateSpecificView(count);
                        }
                    });
                }
            }
        });

    }


    /**
     * Shows the empty view when the filter matched no contacts.
     */
    public void updateSpecificView(int count) {
        // Example: a search that matches no one gives count 0, so the empty text is shown. The "no
        // match found" wording is used only when the server returned at least one staff member;
        // otherwise the text set earlier is kept.
        if (count == 0) {
            mEmptyTextView.setVisibility(View.VISIBLE);
            if (staffListResponse != null && staffListResponse.getRes_data() != null && staffListResponse.getRes_data().getStaff_details() != null && staffListResponse.getRes_data().getStaff_details().size() != 0) {
                mEmptyTextView.setText(mContext.getResources().getString(R.string.no_match_found));
            }
        } else {
            // Any match hides the empty text.
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    private void initTypeOfRequest() {
        Bundle extras = getIntent().getExtras();
        // Example: a "shareExtra" extra of SHARE gives mTypeOfRequest "share", while no extras or
        // no such key both give POST.
        if (extras != null) {
            if (extras.getString(REQ_TYPE_EXTRA) != null) {
                mTypeOfRequest = extras.getString(REQ_TYPE_EXTRA);
            } else {
                mTypeOfRequest = POST;
            }
        } else {
            mTypeOfRequest = POST;
        }
    }

    /**
     * Handles an UpdateContactFragmentEvent: stops the swipe-refresh spinner when the event's
     * refreshFlag is false, and leaves it unchanged otherwise.
     */
    public void onEvent(UpdateContactFragmentEvent event) {
        if (!event.refreshFlag) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showAlertDialog(String title, String message) {
        // Two-button dialog, shown only when Done is pressed with an empty pending selection.
        AlertDialog dialog = new AlertDialog.Builder(VirtualContactActivity.this, R.style.AppTheme_Dialog_Alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit replaces the cancelled result set by the Done handler with
                        // RESULT_OK carrying no intent, then closes the screen.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog, leaving the screen open so the user can
                        // pick contacts.
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
    }


    /**
     * Builds the getStaffList request body. On a JSONException the stack trace is printed, and
     * whatever was put before the failure is still returned.
     */
    private JSONObject prepareStaffListRequest() {
        JSONObject staffListRequestObject = new JSONObject();
        try {
            staffListRequestObject.put("api_name", "getStaffList");
            staffListRequestObject.put("app_key", "APP_KEY_PLACEHOLDER");
            staffListRequestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            // schoolId is set by getInentValues in onCreate, which has to run before this request
            // is built.
            staffListRequestObject.put("sch_id", schoolId);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return staffListRequestObject;
    }

    private void invokeShareRequest(ArrayList<StaffListData> targetList) {
    }


}
