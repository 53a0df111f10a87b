/*
 * Shows a school's feedback entries in a RecyclerView with pull-to-refresh, a search box and a
 * left slide menu. onCreate binds views, reads the school id, builds the adapter and wires
 * listeners. onResume, pull-to-refresh, the clear button and the keyboard search action all run
 * one reset sequence: replace mFeedback with a new list, rebuild the adapter, reset the shared
 * DataStorage sequence code, then call setUpListView to request data through
 * FeedbackActivityHelper. updateRecyclerView appends a received list, and onScrollEnd asks for
 * more while the sequence code allows it. The drawer menu is built from a JSON home menu kept in
 * preferences.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.adapter.FeedBackAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ViewConstants;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.FeedbackActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.model.feedback.FeedbackListBeanData;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements NoticeboardScrollListener so that FeedBackAdapter, which gets this activity through
 * setNbScrollListener, can call onScrollEnd.
 */
public class FeedBackListActivity extends AppCompatActivity implements NoticeboardScrollListener {


    private FeedbackActivityHelper helper;
    private DrawerListAdapter adapter;
    private MenorImageView schoolImageIV;
    private String schoolName, startMonth, showSchListFlag;
    private ListView mDrawerListListView;
    public HashMap<String, Integer> map;
    private TextView mTitleTextView;
    private FrameLayout mContentFrameLayout;
    private DrawerLayout mSlideMenuDrawerLayout;
    private TextView mEmptyTextView;
    public SwipeRefreshLayout mSwipeLayout;
    public RecyclerView feedbackRecycleView;
    /**
     * Backing list of the adapter. Resets replace it with a new list rather than clearing it, so
     * the adapter must be rebuilt each time to see the new instance.
     */
    private ArrayList<FeedbackListBeanData> mFeedback = new ArrayList<FeedbackListBeanData>();
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;
    @InjectView(R.id.clearMessage)
    Button clearMessage;
    @InjectView(R.id.schoolSearchET)
    EditText searchET;
    private FeedBackAdapter mAdapter;
    /**
     * Public and starts empty. It is set from the search field on the keyboard search action and
     * set back to empty by the clear button.
     */
    public String mSearchString = "";
    /**
     * Filled from the home menu in setUpLeftMenu and passed only to the transport screen.
     */
    public String socketUrl;
    /**
     * Read from the "school_id" extra. It is passed to every feedback request, to the drawer
     * adapter and to each navigation.
     */
    public String schoolId;
    private boolean ticketid;

    /**
     * The order matters. Injection and initViews must come before any listener touches the views,
     * getIntentValues must run before setUpLeftMenu hands schoolId to the drawer adapter, and
     * setUpRecyclerView creates mAdapter, which onResume uses right afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_list);
        ButterKnife.inject(this);
        getIntentValues();
        initViews();

        setUpToolbar();

        setUpRecyclerView();

        clickListeners();
        setUpSlideMenu();
        setUpLeftMenu();
        setUpSwipeToRefresh();
        clearMessageClickListener();
        searchMessage();
        setUpSearchActionInKeyboard();
        hideSoftKeyboard();

    }

    /**
     * Creates a new adapter over whatever mFeedback currently holds and toggles the empty text. It
     * is called after every reset, because the previous adapter still refers to the replaced list.
     */
    private void setUpRecyclerView() {

        if (mFeedback == null) {
            mFeedback = new ArrayList<>();
        }


        if (mFeedback.size() > 0) {

            setEmptyView(false);
        } else {

            setEmptyView(true);
        }


        mAdapter = new FeedBackAdapter(this, mFeedback);
        mAdapter.setNbScrollListener(this);
        feedbackRecycleView.setAdapter(mAdapter);
        feedbackRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Loads another page only when the network is up and the stored sequence code is not "0".
     * Otherwise it just stops a running refresh spinner, so the user is not left with an endless
     * indicator.
     */
    @Override
    public void onScrollEnd() {

        if (Utils.isNetworkAvailable(this)
                && !DataStorage.getInstance().getSeqCode().equals("0")) {
            setUpListView();
            DataStorage.getInstance().setReloadNbFlag(false);
        } else {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }

    }



    /**
     * Pull-to-refresh runs the full reset and reload. When offline it stops the spinner and shows
     * a toast, leaving the current list untouched.
     */
    private void setUpSwipeToRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(FeedBackListActivity.this)) {
                    mFeedback = null;
                    mFeedback = new ArrayList<>();
                    mAdapter.notifyDataSetChanged();
                    setUpRecyclerView();
                    // Resetting the sequence code to the default makes the next request start over
                    // instead of continuing from where paging stopped.
                    DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);
                    setUpListView();
                } else {
                    mSwipeLayout.setRefreshing(false);
                    Toast.makeText(FeedBackListActivity.this, getResources().getString(R.string.network_error),
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        feedbackRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Uses the top of the first visible child: for example, a top of -40 means the
                // list is scrolled down, so the swipe is disabled. An empty list gives 0, which
                // keeps it enabled, so pull-to-refresh only starts from the very top.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Resets the shared sequence code before any request is made, so paging left over from another
     * screen does not carry into this one.
     */
    private void getIntentValues() {
        DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);
        schoolId = getIntent().getExtras().getString("school_id");

    }

    //To Set Empty View
    private void setEmptyView(boolean isEmpty) {
        if (isEmpty) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens SpecificFeedbackActivity for one entry, passing the caller's master, ticket and user
     * ids together with this screen's schoolId.
     */
    public void loadSpecificActiviity(String masterId, String ticketId, String userId) {

        Intent menuItemIntent = new Intent();
        menuItemIntent.setClass(this, SpecificFeedbackActivity.class);
        menuItemIntent.putExtra("master_id", masterId);
        menuItemIntent.putExtra("school_id", schoolId);
        menuItemIntent.putExtra("ticket_id", ticketId);
        menuItemIntent.putExtra("user_id", userId);
        startActivity(menuItemIntent);

    }

    /**
     * Hides the keyboard only when some view has focus, since the window token is taken from that
     * view. It is called at the end of onCreate.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    //to initialize all the views which are there in the layout
    private void initViews() {

        // The helper receives this activity; setUpListView calls it with schoolId.
        helper = new FeedbackActivityHelper(this);
        mTitleTextView = (TextView) findViewById(R.id.titleLayout_main_TextView);

        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);


        feedbackRecycleView = (RecyclerView) findViewById(R.id.feedbackRecycleView);
        mEmptyTextView = (TextView) findViewById(R.id.fragFeedback_empty_TextView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.fragFeedback_SwipeRefreshLayout);


    }

    //To setup tool bar
    private void setUpToolbar() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        toolBarTitle.setText(getResources().getString(R.string.feedback_title));
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so the list is always
     * rebuilt from scratch and reloaded. It relies on mAdapter having been created in onCreate.
     */
    @Override
    public void onResume() {

        mFeedback = null;
        mFeedback = new ArrayList<>();
        mAdapter.notifyDataSetChanged();
        setUpRecyclerView();
        DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);
        setUpListView();
        super.onResume();
    }

    /**
     * Shows a loading dialog before the helper request. updateRecyclerView dismisses it. When
     * offline, an alert is shown instead and no request is made.
     */
    private void setUpListView() {

        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestForFeedbackList(schoolId);

        } else {
            Utils.showAlertDialog(this," ", "The internet connection appears to be offline");
        }

    }

    //to setup slide menu
    private void setUpSlideMenu() {

        // No toolbar is passed to the toggle; the drawer is opened and closed by the back-arrow
        // button instead.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                mSlideMenuDrawerLayout, null, R.string.drawer_open,
                R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                Utils.hideKeyboard(FeedBackListActivity.this);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Moves the content by the part of the drawer that is showing: a 300 px drawer at
                // offset 0.5 shifts the content 150 px, so the content slides along with the
                // drawer instead of being covered by it.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };

        mSlideMenuDrawerLayout.addDrawerListener(drawerToggle);
        // Ensures the screen starts with the drawer closed.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);

        // Near-transparent scrim so the content is not dimmed while the drawer slides
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }

    //to setup left slide menu
    private void setUpLeftMenu() {

        // The home menu is stored as JSON in preferences. The school logo, the name shown in the
        // title bar, the drawer items and socketUrl all come from its res_data.
        Gson gson = new Gson();
        HomeStatusList homeStatusList = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);

        schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);
        schoolName = homeStatusList.getRes_data().getSch_name();
        // Set School Name in Titlebar
        TextView schoolNameTitle = (TextView) findViewById(R.id.school_name_BarTitle);
        schoolNameTitle.setText(schoolName);


        //Setup Left Slide Menu
        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());

        socketUrl = homeStatusList.getRes_data().getSocket_url();

    }

    //to bind left slide menu values like resource list, time table etc.
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> homeStatusListData) {
        // The drawer adapter receives the map field and schoolId along with the menu items. Taps
        // on an item are handled by onParentItemClickListener.
        adapter = new DrawerListAdapter(this, homeStatusListData, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    private void clickListeners() {   //method for click listeners

        backArrowPressed();
        showPopUp();
    }

    private void backArrowPressed() {     // Back arrow toggles the slide menu

        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });

    }

    /**
     * Appends a received page to mFeedback, so successive pages add up until a reset replaces the
     * list. A null or empty page changes nothing, but the progress dialog and refresh spinner are
     * stopped in every case.
     */
    public void updateRecyclerView(ArrayList<FeedbackListBeanData> feedbackList) {

        if (feedbackList != null && feedbackList.size() > 0) {

            mFeedback.addAll(feedbackList);
            mAdapter.notifyDataSetChanged();

            if (mFeedback.size() > 0) {
                setEmptyView(false);
            } else {
                setUpRecyclerView();
            }

        }

        Utils.dismissProgressDialog();
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * The clear button empties the search and reloads the full list through the same reset
     * sequence as a refresh.
     */
    private void clearMessageClickListener() {
        //clear Button to clear the searched message
        clearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting empty text also fires the TextWatcher from ListFilterSearch, which hides
                // the clear button again.
                searchET.setText("");
                mSearchString = searchET.getText().toString();


                mFeedback = null;
                mFeedback = new ArrayList<>();
                mAdapter.notifyDataSetChanged();
                setUpRecyclerView();
                DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);

                Utils.hideKeyboard(FeedBackListActivity.this);//To hide the keyboard when clear button is clicked

                setUpListView();
            }
        });
    }

    private void setUpSearchActionInKeyboard() {
        //To proceed search string

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the keyboard's search action is handled; returning true consumes it, and any
            // other action returns false so the default handling still runs.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && null != searchET.getText()) {
                    mSearchString = searchET.getText().toString();

                    mFeedback = null;
                    mFeedback = new ArrayList<>();
                    mAdapter.notifyDataSetChanged();
                    setUpRecyclerView();
                    DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);

                    Utils.hideKeyboard(FeedBackListActivity.this);//To hide the keyboard on search action
                    setUpListView();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The clear button is visible only while the search field has text. For example, typing one
     * character shows it and deleting it hides it again.
     */
    public void ListFilterSearch(final Button clearMessage) {


        searchET.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    clearMessage.setVisibility(View.GONE);
                } else {
                    clearMessage.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void searchMessage() {

        ListFilterSearch(clearMessage);   //Show or hide the clear button as the search text changes


    }

    /*
   * To Handle ListView Item Position
   * */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        // Maps the tapped item's menu code to a screen. Every handled code finishes this activity
        // so it is not left on the back stack, and a code not listed here does nothing.
        @Override
        public void onItemClick(AdapterView<?> parentAdapterView, View childView, int position, long id) {

            HomeStatusListData currentItemData = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            String feeStatus = "";
            String time_table_role = "";
            String menCode = currentItemData.getMen_code();
            // Only the FA and WS items have their first men_dat value read, so only they need at
            // least one data entry.
            if (menCode.equals("FA")) {
                feeStatus = currentItemData.getMen_dat().get(0).getData_value();
            }
            if (menCode.equals("WS")) {
                time_table_role = currentItemData.getMen_dat().get(0).getData_value();
            }
            switch (menCode) {


                case "DN":
                    Navigator.startDailyNoticesActivity(FeedBackListActivity.this, schoolId, schoolName);
                    FeedBackListActivity.this.finish();
                    break;


                case "CL":
                    Navigator.startCalendarActivity(FeedBackListActivity.this, schoolId, schoolName);
                    FeedBackListActivity.this.finish();

                    break;


                case "CD":
                    Navigator.startContactDirectoryActivity(FeedBackListActivity.this, schoolId, schoolName);
                    FeedBackListActivity.this.finish();
                    break;

                case "CR":
                    Navigator.startClassRoomNoticesActivity(FeedBackListActivity.this, schoolId, schoolName, startMonth);
                    FeedBackListActivity.this.finish();
                    break;

                case "SS":
                    Navigator.startSchoolStrengthActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;

                case "DR":
                    Navigator.startDocumentActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;

                case "LN":
                    Navigator.startLoungeActivity(FeedBackListActivity.this, schoolId, schoolName);
                    FeedBackListActivity.this.finish();
                    break;

                case "TP":

                    Navigator.startTransportActivity(FeedBackListActivity.this, schoolId, schoolName, socketUrl);
                    FeedBackListActivity.this.finish();
                    break;

                case "FA":
                    // The stored fee flag is overwritten with the item's value only while it is
                    // still "0".
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeStatus);
                    }
                    Navigator.startFeeActivity(FeedBackListActivity.this, schoolId, schoolName, showSchListFlag);
                    FeedBackListActivity.this.finish();
                    break;

                case "NT":
                    Navigator.startNotificationActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;

                // SL opens nothing and only finishes this activity, returning to whatever screen
                // is below it.
                case "SL":
                    FeedBackListActivity.this.finish();
                    break;

                case "AD":
                    Navigator.startAdmissionActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;

                case "AT":
                    Navigator.startAttendanceActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;

                case "SR":
                    Navigator.startStaffroomActivity(FeedBackListActivity.this, schoolId, schoolName, startMonth);
                    FeedBackListActivity.this.finish();
                    break;

                case "FB":
                    Navigator.startFeedbackActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;

                case "TT":
                    Navigator.startTimetableActivity(FeedBackListActivity.this, schoolId, schoolName, showSchListFlag);
                    FeedBackListActivity.this.finish();
                    break;

                case "TI":
                    Navigator.startFinancialActivity(FeedBackListActivity.this, schoolId);
                    FeedBackListActivity.this.finish();
                    break;
            }

        }
    };

    private void showPopUp() {
    }

}
