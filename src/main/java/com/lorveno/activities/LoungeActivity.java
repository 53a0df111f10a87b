/*
 * Runs the lounge screen: a toolbar, a left slide-out menu built from a cached home-menu JSON, and
 * a SimpleExoPlayer that is created in onCreate and released in onDestroy. onCreate reads school
 * values from the launching intent, binds views, wires the toolbar and the menu toggle, asks
 * LoungeActivityHelper for lounge data when a network is available, then builds the drawer.
 * setUpLeftMenu replaces the intent's schoolName and socketUrl with values from the cached menu,
 * and it does so before any menu tap can use them. Tapping a drawer entry maps its two-letter code
 * to a view type, and most types start another screen through Navigator and finish this one.
 */
package com.lorveno.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.adapter.ViewPagerAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.LoungeActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.model.homestatus.HomeStatusListMenuData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class LoungeActivity extends AppCompatActivity{

    private ViewPagerAdapter adapter;
    private ViewPager mViewPager;
    private Button indicaterOne, indicaterTwo, indicaterThree;
    /**
     * Built in onCreate before loadLoungeData, which calls requestLoungListData on it.
     */
    LoungeActivityHelper helper;
    /**
     * Passed as-is to DrawerListAdapter when the drawer is built; this class itself never assigns
     * it.
     */
    public HashMap<String,Integer> map;
    /**
     * Read from the "school_id" extra and forwarded to every Navigator call and to the drawer
     * adapter.
     */
    public String schoolId;
    /**
     * schoolName starts from the intent and is then replaced by the cached menu's school name;
     * startMonth and showSchListFlag are only forwarded to some Navigator calls.
     */
    private String schoolName, startMonth, showSchListFlag;
    /**
     * Set first from the "socket_url" extra and then replaced by the cached menu's socket URL; the
     * transport entry forwards whichever value was set last.
     */
    public String socketUrl;
    /**
     * Created at the end of onCreate, then released and set to null in onDestroy.
     */
    public SimpleExoPlayer player;
    /**
     * Filled by ButterKnife.inject; despite its name, its click opens or closes the drawer instead
     * of going back.
     */
    @InjectView(R.id.messageBackArrowBtn) ImageView messageBackArrowBtn;
    private MenorImageView schoolImageIV;
    private ListView mDrawerListListView;
    private FrameLayout mContentFrameLayout;
    private DrawerLayout mSlideMenuDrawerLayout;
    private DrawerListAdapter madapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_lounge);
        // Must follow setContentView, because it looks views up in the inflated layout, and must
        // precede clickListeners, which sets a listener on messageBackArrowBtn.
        ButterKnife.inject(this);
        // Needs an extras bundle on the launching intent, since getExtras() is dereferenced
        // without a check.
        getIntentValues();
        // Must run before setUpSlideMenu and setUpLeftMenu, which use the views it finds.
        initViews();
        setUpToolbar();
        clickListeners();
        helper=new LoungeActivityHelper(this);
        loadLoungeData();
        setFeedbackView() ;
        setUpSlideMenu();
        // Reads the cached menu and replaces schoolName and socketUrl, so menu taps use the cached
        // values rather than the intent's.
        setUpLeftMenu();
         // Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The adaptive factory lets the selector switch between track variants based on the
        // bandwidth meter's throughput estimates.
        TrackSelection.Factory videoTrackSelectionFactory =new AdaptiveTrackSelection.Factory(bandwidthMeter);

        // 2. Create a default TrackSelector
         TrackSelector trackSelector =new DefaultTrackSelector(videoTrackSelectionFactory);

        // 3. Create a default LoadControl
         LoadControl loadControl = new DefaultLoadControl();

        // 4. Create the player
         player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        helper=new LoungeActivityHelper(this);
    }
    /**
     * The casts require the layout's views to have these exact types, or a ClassCastException is
     * thrown.
     */
    private void initViews() {
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
    }
    private void setUpSlideMenu() {
        // Passing null as the toolbar means the toggle draws no hamburger icon; the two strings
        // describe the open and closed states for accessibility.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout,null, R.string.drawer_open, R.string.drawer_close){

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard whenever the menu finishes opening.
                Utils.hideKeyboard(LoungeActivity.this);
            }
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content moves along with the drawer instead of sitting under it: a 300px
                // drawer at slideOffset 0.5 shifts the content 150px right, and at 0 it returns to
                // x = 0.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };

        // Without this registration, none of the open, close or slide callbacks above would run.
        mSlideMenuDrawerLayout.addDrawerListener(drawerToggle);

        mSlideMenuDrawerLayout.closeDrawer(GravityCompat.START);

        // An alpha of 1 out of 255 makes the scrim almost fully transparent, so the content is not
        // dimmed while the drawer is open.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }
    private void setUpLeftMenu() {

        // The menu comes from preferences, not from the network, so it must already be stored and
        // contain res_data, because getRes_data() is called without a check.
        HomeStatusList mHomeStatusList = new Gson().fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(mHomeStatusList.getRes_data().getSch_logo(), false);
        schoolName = mHomeStatusList.getRes_data().getSch_name();
        TextView schoolNameTV = (TextView)findViewById(R.id.school_name_BarTitle);
        schoolNameTV.setText(schoolName);
        setupHomeStatusListViews(mHomeStatusList.getRes_data().getMenu_list());
        socketUrl = mHomeStatusList.getRes_data().getSocket_url();

    }
    /**
     * Each tap on the list goes to onParentItemClickListener, which reads the tapped item back
     * from this adapter.
     */
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {
        madapter = new DrawerListAdapter(LoungeActivity.this, menu_list,map,schoolId);
        mDrawerListListView.setAdapter(madapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);

    }
    /**
     * A field initializer, so it already exists when setupHomeStatusListViews attaches it during
     * onCreate.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            HomeStatusListData mChildData = (HomeStatusListData) mDrawerListListView.getItemAtPosition(i);
            String men_code = mChildData.getMen_code();
            String feeStatus = "";
            String feeAmt = "";
            // men_code must be non-null here, because equals is called on it before the switch.
            boolean isFeeItem = men_code.equals("FA");
            if (isFeeItem) {
                // For fee entries the first men_dat element's data_value becomes feeStatus; an
                // empty men_dat list makes get(0) throw.
                ArrayList<HomeStatusListMenuData> mListMenuData = mChildData.getMen_dat();
                HomeStatusListMenuData mChildMenuData = mListMenuData.get(0);
                feeStatus = mChildMenuData.getData_value();

            }
            boolean isWalletItem = men_code.equals("WS");
            if (isWalletItem) {
                ArrayList<HomeStatusListMenuData> mListMenuData = mChildData.getMen_dat();
                HomeStatusListMenuData mChildMenuData = mListMenuData.get(0);
                feeAmt = mChildMenuData.getData_value();
            }

            // A code that matches no case keeps -1, so the second switch does nothing and the
            // activity stays open.
            int viewType = -1;
            switch (men_code) {
                case "DN":
                    viewType = 0;
                    break;
                case "CR":
                    viewType = 1;
                    break;
                case "CL":
                    viewType = 2;
                    break;
                case "CD":
                    viewType = 3;
                    break;
                case "WS":
                    viewType = 4;
                    break;
                case "LN":
                    viewType = 5;
                    break;
                case "RS":
                    viewType = 6;
                    break;
                case "TP":
                    viewType = 7;
                    break;
                case "FA":
                    viewType = 8;
                    break;
                case "AD":
                    viewType = 9;
                    break;
                case "AT":
                    viewType = 10;
                    break;
                case "SS":
                    viewType = 11;
                    break;
                case "TT":
                    viewType = 12;
                    break;
                case "SL":
                    viewType = 13;
                    break;
                case "TI":
                    viewType = 14;
                    break;
                case "NT":
                    viewType = 15;
                    break;
                case "DR":
                    viewType = 16;
                    break;
                case "FB":
                    viewType = 17;
                    break;
                case "SR":
                    viewType = 18;
                    break;
            }
            // For example, code "TP" gives 7, which starts the transport screen with socketUrl and
            // finishes this one; types 4 ("WS") and 6 ("RS") do nothing, and 13 ("SL") only
            // finishes.
            switch (viewType){

                case 0:
                    Navigator.startDailyNoticesActivity(LoungeActivity.this,schoolId, schoolName);
                    finish();
                    break;
                case 1:
                    Navigator.startClassRoomNoticesActivity(LoungeActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 2:
                    Navigator.startCalendarActivity(LoungeActivity.this,schoolId, schoolName);
                    finish();
                    break;
                case 3:
                    Navigator.startContactDirectoryActivity(LoungeActivity.this,schoolId, schoolName);
                    finish();
                    break;
                case 4:
                    break;
                case 5:

                    // Starts a new lounge screen with the same school and finishes this one.
                    Navigator.startLoungeActivity(LoungeActivity.this,schoolId, schoolName);
                    finish();
                    break;
                case 6:
                    break;
                case 7:

                    Navigator.startTransportActivity(LoungeActivity.this, schoolId,schoolName,socketUrl);
                    finish();
                    break;
                case 8:
                    // The stored fee flag is replaced by feeStatus only while it holds the string
                    // "0"; any other stored value is kept.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0"))
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeStatus);

                    Navigator.startFeeActivity(LoungeActivity.this,schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 9:
                    Navigator.startAdmissionActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 10:
                    Navigator.startAttendanceActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 11:
                    Navigator.startSchoolStrengthActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 12:
                    Navigator.startTimetableActivity(LoungeActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 13:
                    finish();
                    break;
                case 14:
                    Navigator.startFinancialActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 15:
                    Navigator.startNotificationActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 16:
                    Navigator.startDocumentActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 17:
                    Navigator.startFeedbackActivity(LoungeActivity.this,schoolId);
                    finish();
                    break;
                case 18:
                    Navigator.startStaffroomActivity(LoungeActivity.this,schoolId, schoolName, startMonth);
                    finish();
                    break;

            }
        }
    };
    /**
     * Shows a progress dialog and starts the helper's request when a network is available;
     * otherwise it only shows an offline alert, and no request is made.
     */
    private void loadLoungeData() {

        if(Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false,getResources().getString(R.string.loading_message));
            helper.requestLoungListData();
        }else
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player before super.onDestroy frees its resources, and the null assignment
        // makes any later check skip a player that is already released.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Each getString returns null for a missing key, so an absent "start_month" or "schlist_flag"
     * is forwarded as null.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
    }

    private void clickListeners() {

        backArrowPressed();
    }
    /**
     * Toggles the start drawer: if it is open the tap closes it, and if it is closed the tap opens
     * it.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSlideMenuDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mSlideMenuDrawerLayout.closeDrawer(GravityCompat.START);
                else
                    mSlideMenuDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

    }

    //Action bar set up
    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        // getSupportActionBar is non-null once a toolbar has been set, which the next line depends
        // on.
        setSupportActionBar(toolbar);
        ActionBar actionBar =  getSupportActionBar();
        // Turns off the default title so that only the custom toolbar TextView shows the lounge
        // string.
        actionBar.setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        toolbarTitle.setText(getResources().getString(R.string.lounge));
    }

    private void setFeedbackView() {

    }
}
