/*
 * Shows one school's financial summary in two switchable lists, pl and cb, fetched once from a
 * remote service when the screen is created, next to a slide-out menu for moving to other school
 * screens. onCreate runs its setup in a fixed order: views are bound, the school id is read from
 * the intent, listeners and the drawer are wired, the drawer menu is built from cached JSON,
 * adapters are attached over empty lists, and then the request is sent. The success callback fills
 * both header rows and either appends to or replaces the two category lists, rebuilding the
 * adapters when a list is replaced. Tapping a category opens PieChartActivity with that category's
 * items, and tapping a drawer entry navigates by its menu code.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.adapter.FinancialPLListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.fragments.LateFragment;
import com.lorveno.fragments.ProfitLossFragment;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.financial.CatList;
import com.lorveno.model.financial.FinancialListListener;
import com.lorveno.model.financial.FinancialListServiceProxy;
import com.lorveno.model.financial.FinancialResponse;
import com.lorveno.model.financial.FinancialStatusRequest;
import com.lorveno.model.financial.ItemList;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FinancialActivity extends AppCompatActivity {

    /**
     * Bound by the generated injector during ButterKnife.inject, so it stays null until that call
     * runs in onCreate.
     */
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;

    private LateFragment lateFramment;

    private ProfitLossFragment profitlossFramment;
    private String startMonth;
    private String schoolName;
    /**
     * schoolId comes from the intent extra "school_id" and is passed to the request, the drawer
     * adapter, each navigation call and the chart screen; socketUrl is read from the cached home
     * menu and only passed on for the TP menu code.
     */
    public String schoolId, socketUrl;
    private ListView mDrawerListListView;
    private DrawerLayout mSlideMenuDrawerLayout;
    private FrameLayout mContentFrameLayout;
    private MenorImageView schoolImageIV;
    private DrawerListAdapter adapter;
    public HashMap<String, Integer> map;
    private FinancialActivity activity;

    private RecyclerView mRecyclerView;
    private RecyclerView cb_mRecyclerView;
    private FinancialPLListAdapter mAdapter;
    private FinancialPLListAdapter cb_mAdapter;
    private String mSeqCode = "0";

    private TextView title_name_TextView1, title_amount_TextView1;
    private TextView cb_title_name_TextView1, cb_title_amount_TextView1, cb_title_amt_name_TextView1, title_amt_name_TextView1, pl_sync, cb_sync;

    /**
     * Backing lists for the two recycler views; the success callback either appends to the current
     * list and notifies its adapter, or assigns a new list and calls setUpRecyclerView to build
     * new adapters over it.
     */
    private ArrayList<CatList> mPLCatList = new ArrayList<>();
    private ArrayList<CatList> mCBCatList = new ArrayList<>();
    private FrameLayout pl_frameLayout, cb_frameLayout;

    private TextView mTitleTextView, mEmptyTextView;

    private RadioGroup subTab;
    private RadioButton firstTab, secondTab;

    private String showSchListFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_financial);
        // Must run before clickListeners, which sets a listener on the injected back arrow.
        ButterKnife.inject(this);
        // Runs before every other step because each later step uses the views it looks up.
        initViews();
        setUpToolbar();
        // Has to run before setUpLeftMenu and invokeFinancialListApi, which pass schoolId to the
        // drawer adapter and to the request.
        getIntentValues();
        clickListeners();
        setUpSlideMenu();
        setUpLeftMenu();
        // Attaches adapters over the still-empty lists, so both recycler views have an adapter and
        // the empty text is shown until data comes back.
        setUpRecyclerView();
        invokeFinancialListApi();
        // Forces the pl frame visible and the cb frame hidden, matching the first tab, before any
        // tab change.
        setUpLabLisen();
    }

    /**
     * Shows the pl frame first, then swaps which of the two frames is visible whenever the checked
     * radio button changes; for the two known tab ids exactly one frame is visible, and any other
     * id leaves both as they are.
     */
    private void setUpLabLisen() {

        pl_frameLayout.setVisibility(View.VISIBLE);
        cb_frameLayout.setVisibility(View.GONE);

        subTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // This checks which radiobutton was pressed
                switch (checkedRadioButton.getId()) {
                    case R.id.first_tab:
                        pl_frameLayout.setVisibility(View.VISIBLE);
                        cb_frameLayout.setVisibility(View.GONE);
                        break;
                    case R.id.second_tab:

                        pl_frameLayout.setVisibility(View.GONE);
                        cb_frameLayout.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });
    }

    /**
     * Looks up every view by id in activity_super_financial; an id missing from that layout yields
     * null and fails only later, when the view is used.
     */
    private void initViews() {
        mTitleTextView = (TextView) findViewById(R.id.titleLayout_main_TextView);
        mRecyclerView = (RecyclerView) findViewById(R.id.fragNotifications_RecyclerView);
        cb_mRecyclerView = (RecyclerView) findViewById(R.id.cb_fragNotifications_RecyclerView);
        mEmptyTextView = (TextView) findViewById(R.id.fragNotifications_empty_TextView);
        title_name_TextView1 = (TextView) findViewById(R.id.title_name_TextView1);
        title_amount_TextView1 = (TextView) findViewById(R.id.title_amount_TextView1);

        cb_title_name_TextView1 = (TextView) findViewById(R.id.cb_title_name_TextView1);
        cb_title_amount_TextView1 = (TextView) findViewById(R.id.cb_title_amount_TextView1);
        cb_title_amt_name_TextView1 = (TextView) findViewById(R.id.cb_title_amt_name_TextView1);
        title_amt_name_TextView1 = (TextView) findViewById(R.id.title_amt_name_TextView1);
        pl_frameLayout = (FrameLayout) findViewById(R.id.pl_frameLayout);
        cb_frameLayout = (FrameLayout) findViewById(R.id.cb_frameLayout);
        pl_sync = (TextView) findViewById(R.id.pl_sync);
        cb_sync = (TextView) findViewById(R.id.cb_sync);
        subTab = (RadioGroup) findViewById(R.id.sub_tab);
        firstTab = (RadioButton) findViewById(R.id.first_tab);
        secondTab = (RadioButton) findViewById(R.id.second_tab);

        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);

    }

    /**
     * Uses the layout's toolbar as the action bar with its built-in title hidden, and shows the
     * financial title in the toolbar's own text view instead.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        toolBarTitle.setText(getResources().getString(R.string.financial));

    }

    /**
     * Builds fresh adapters and linear layout managers for both recycler views from the current
     * list fields, turning a null list into an empty one first. It runs once from onCreate and
     * again from the success callback each time a list is replaced, and each run rebuilds both
     * adapters.
     */
    private void setUpRecyclerView() {
        if (mPLCatList == null)
            mPLCatList = new ArrayList<>();

        // The shared empty text is set twice, and the second check, on the cb list, decides what
        // stays visible; for example, with 3 pl items and 0 cb items the text ends up visible.
        if (mPLCatList.size() > 0) {
            setEmptyView(false);
        } else {
            setEmptyView(true);
        }

        if (mCBCatList == null)
            mCBCatList = new ArrayList<>();

        if (mCBCatList.size() > 0) {
            setEmptyView(false);
        } else {
            setEmptyView(true);
        }

        mAdapter = new FinancialPLListAdapter(this, mPLCatList);

        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        cb_mAdapter = new FinancialPLListAdapter(this, mCBCatList);

        cb_mRecyclerView.setAdapter(cb_mAdapter);
        RecyclerView.LayoutManager cb_mLayoutManager = new LinearLayoutManager(this);
        cb_mRecyclerView.setLayoutManager(cb_mLayoutManager);

    }

    /**
     * Starts PieChartActivity for the given category, passing its name, amount and the school id
     * as extras, and its item list inside a Bundle stored under "BUNDLE" with key "itemlist"; the
     * receiving screen must read those same keys. The list is stored with putSerializable, so its
     * ItemList entries must be serializable when the intent is sent.
     */
    public void loadSpecificActiviity(CatList chatItems) {
        Intent intent = new Intent();
        intent.setClass(FinancialActivity.this, PieChartActivity.class);
        intent.putExtra("title", chatItems.getCat_name());
        intent.putExtra("cat_amount", chatItems.getCat_amount());
        intent.putExtra("school_id", schoolId);

        ArrayList<ItemList> messagesArrayList = chatItems.getItem_list();
        Bundle args = new Bundle();
        args.putSerializable("itemlist", messagesArrayList);
        intent.putExtra("BUNDLE", args);


        startActivity(intent);
    }

    private void setEmptyView(boolean isEmpty) {
        if (isEmpty) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Sends one getTallyData request when a network is available and shows a progress dialog that
     * both callbacks dismiss; without a network it only shows a toast, and the lists stay empty.
     */
    private void invokeFinancialListApi() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getString(R.string.loading_notifications));

            FinancialStatusRequest financialRequest = createFinancialStatusRequest();

            FinancialListServiceProxy mFinancialListServiceProxy = new FinancialListServiceProxy(this,
                    new FinancialListListener() {
                        @Override
                        public void onFinanacialListSuccess(FinancialResponse financialListResponse) {
                            // When res_data is null nothing is updated and only the dialog is
                            // closed; otherwise pl and cb must both be present, since each is read
                            // without a null check.
                            if (financialListResponse.getRes_data() != null) {

                                title_name_TextView1.setText(financialListResponse.getRes_data().getPl().getCat_tot_name());
                                // Amount strings go through getFormatedAmount, so a non-numeric
                                // amount throws there; the color strings must be in a form
                                // Color.parseColor accepts, such as #RRGGBB, or it throws
                                // IllegalArgumentException.
                                title_amount_TextView1.setText(getFormatedAmount(financialListResponse.getRes_data().getPl().getCat_tot_amount()));
                                pl_sync.setText(financialListResponse.getRes_data().getPl().getLast_sync_dt());
                                title_amt_name_TextView1.setText(financialListResponse.getRes_data().getPl().getCat_tot_amount_words());
                                title_amount_TextView1.setTextColor(Color.parseColor(financialListResponse.getRes_data().getPl().getCat_tot_amount_color()));

                                cb_title_name_TextView1.setText(financialListResponse.getRes_data().getCb().getCat_tot_name());
                                cb_title_amount_TextView1.setText(getFormatedAmount(financialListResponse.getRes_data().getCb().getCat_tot_amount()));
                                cb_sync.setText(financialListResponse.getRes_data().getCb().getLast_sync_dt());
                                cb_title_amt_name_TextView1.setText(financialListResponse.getRes_data().getCb().getCat_tot_amount_words());
                                cb_title_amount_TextView1.setTextColor(Color.parseColor(financialListResponse.getRes_data().getCb().getCat_tot_amount_color()));

                                // If the list already holds items, the new ones are appended and
                                // the existing adapter is notified. On first load the field is
                                // replaced by the response's list, and setUpRecyclerView rebuilds
                                // both adapters and the empty view. With both lists empty at
                                // first, both checks take the else path, so setUpRecyclerView runs
                                // twice.
                                if (mPLCatList != null && mPLCatList.size() > 0) {
                                    mPLCatList.addAll(financialListResponse.getRes_data().getPl().getCat_list());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mPLCatList = financialListResponse.getRes_data().getPl().getCat_list();
                                    setUpRecyclerView();
                                }
                                if (mCBCatList != null && mCBCatList.size() > 0) {
                                    mCBCatList.addAll(financialListResponse.getRes_data().getCb().getCat_list());
                                    cb_mAdapter.notifyDataSetChanged();
                                } else {
                                    mCBCatList = financialListResponse.getRes_data().getCb().getCat_list();
                                    setUpRecyclerView();
                                }

                            }
                            // Dismissed after the views are updated, whether or not res_data was
                            // present.
                            Utils.dismissProgressDialog();
                        }

                        @Override
                        public void onFinancialListFailure(String message) {
                            // The proxy's failure message is shown in an alert with an empty
                            // title, after the dialog is closed.
                            Utils.dismissProgressDialog();
                            Utils.showAlertDialog(FinancialActivity.this, "", message);
                        }
                    });

            mFinancialListServiceProxy.getFinancialList(financialRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the request from fixed api name and app key literals, the stored installation key and
     * the school id read from the intent; schoolId is null if getIntentValues has not run yet.
     */
    private FinancialStatusRequest createFinancialStatusRequest() {
        FinancialStatusRequest mRequest = new FinancialStatusRequest();
        mRequest.setApi_name("getTallyData");
        mRequest.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        mRequest.setApp_key("AAA001");
        mRequest.setSch_id(schoolId);
        return mRequest;
    }

    /**
     * Registers an ActionBarDrawerToggle as a plain drawer listener with no toolbar, so it only
     * adds the callbacks below; the drawer then starts closed.
     */
    private void setUpSlideMenu() {
        // Toggle drawable
        DrawerLayout.DrawerListener mDrawerToggle = new ActionBarDrawerToggle(this,
                mSlideMenuDrawerLayout, null, R.string.drawer_open,
                R.string.drawer_close) {

            // Called when a drawer has settled in a completely open state.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard each time the drawer finishes opening.
                Utils.hideKeyboard(FinancialActivity.this);
            }

            // Called when a drawer has settled in a completely closed state.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the content by the drawer's visible width, so the menu pushes the content
                // aside rather than covering it; for a 300 px drawer at slideOffset 0.5 the
                // content moves 150 px right, and it moves back to 0 when the drawer is closed.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };
        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);

        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 gives an almost fully transparent white scrim over the content
        // while the drawer is open.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }

    /**
     * Parses the cached home menu JSON from preferences into a HomeStatusList and fills the school
     * logo, school name, drawer list and socket URL from its res_data. If nothing is cached, Gson
     * returns null and the chained getters throw; a missing res_data also throws.
     */
    private void setUpLeftMenu() {
        final Gson gson = new Gson();
        HomeStatusList homeStatusData = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(),
                HomeStatusList.class);
        schoolImageIV.setImageUrl(homeStatusData.getRes_data().getSch_logo(), false);
        schoolName = homeStatusData.getRes_data().getSch_name();
        TextView mSchoolNameTextView = (TextView) findViewById(R.id.school_name_BarTitle);
        mSchoolNameTextView.setText(schoolName);
        setupHomeStatusListViews(homeStatusData.getRes_data().getMenu_list());
        socketUrl = homeStatusData.getRes_data().getSocket_url();
    }

    /**
     * The adapter receives map and schoolId as they are at this point; schoolId is already set
     * because getIntentValues runs earlier in onCreate.
     */
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {
        adapter = new DrawerListAdapter(this, menu_list, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    /**
     * Chooses the next screen from the tapped item's menu code.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            HomeStatusListData item = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            // Only FA and WS read a value, from the first men_dat entry; for them that list must
            // have at least one entry or get(0) throws, and for every other code data stays empty.
            String data = "";
            if (item.getMen_code().equals("FA")) {
                data = item.getMen_dat().get(0).getData_value();
            }
            if (item.getMen_code().equals("WS")) {
                data = item.getMen_dat().get(0).getData_value();
            }
            // Every code that opens another screen also finishes this one, so it does not stay on
            // the back stack. TI opens a fresh copy of this screen.
            switch (item.getMen_code()) {
                case "FA":
                    // The stored fee flag is overwritten with the menu value only while it is
                    // still "0"; any other stored value is kept.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(data);
                    }
                    Navigator.startFeeActivity(FinancialActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case "TT":
                    Navigator.startTimetableActivity(FinancialActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case "TP":
                    Navigator.startTransportActivity(FinancialActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                case "SS":
                    Navigator.startSchoolStrengthActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                case "LN":
                    Navigator.startLoungeActivity(FinancialActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "CL":
                    Navigator.startCalendarActivity(FinancialActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "AD":
                    Navigator.startAdmissionActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                case "CR":
                    Navigator.startClassRoomNoticesActivity(FinancialActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case "CD":
                    Navigator.startContactDirectoryActivity(FinancialActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "DN":
                    Navigator.startDailyNoticesActivity(FinancialActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "DR":
                    Navigator.startDocumentActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                case "FB":
                    Navigator.startFeedbackActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                case "NT":
                    Navigator.startNotificationActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                // Closes this screen without opening another, so the screen beneath it on the back
                // stack shows again.
                case "SL":
                    finish();
                    break;
                // Does nothing and keeps this screen open; RS below does the same.
                case "WS":
                    break;
                case "AT":
                    Navigator.startAttendanceActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                case "SR":
                    Navigator.startStaffroomActivity(FinancialActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case "RS":
                    break;
                case "TI":
                    Navigator.startFinancialActivity(FinancialActivity.this, schoolId);
                    finish();
                    break;
                default:

            }

        }
    };

    /**
     * Reads school_id from the launching intent; getExtras returns null when the intent carries no
     * extras, and then this line throws NullPointerException.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");

    }

    private void clickListeners() {
        backArrowPressed();

    }

    /**
     * The back arrow toggles the left drawer instead of leaving the screen: it closes the drawer
     * when it is open and opens it otherwise.
     */
    private void backArrowPressed() {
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
     * Formats a numeric string as currency in the en-IN locale after parsing it with
     * Double.parseDouble, which throws NullPointerException on null and NumberFormatException on
     * text that isn't a number.
     */
    private String getFormatedAmount(String amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        return format.format(Double.parseDouble(amount));

    }

}
