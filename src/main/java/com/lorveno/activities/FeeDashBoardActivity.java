/*
 * Shows the fee dashboard for one school and hosts a slide-out side menu. onCreate reads the
 * school id from the launching intent, builds the toolbar and views, asks the helper for dashboard
 * data and fills the side menu from the home menu JSON kept in preferences. Three tiles open the
 * daily collection, unpaid and forecasting screens, each given the same school id. A side menu
 * item goes from its menu code to a position number and then to a Navigator call that opens
 * another section and finishes this screen. The back arrow opens and closes the drawer instead of
 * leaving.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.FeeDashBoardActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;

public class FeeDashBoardActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;


    private TextView mTitle;
    /**
     * schoolId comes from the intent extra and is passed to every screen opened from here.
     * socketUrl starts as the intent value and is replaced by the menu data in setUpLeftMenu.
     */
    public String schoolId, socketUrl;
    private DrawerLayout mSlideMenuDrawerLayout;
    private FrameLayout mContentFrameLayout;
    private ListView mDrawerListListView;
    private DrawerListAdapter madapter;
    public HashMap<String, Integer> map;

    private String schoolName, showSchListFlag,startMonth;
    private MenorImageView schoolImageIV;

    private RelativeLayout dailyCollectionRl;
    private RelativeLayout unpaidRl;
    private RelativeLayout feeForcastingRl;
    private FeeDashBoardActivityHelper helper;

    @InjectView(R.id.graphValueTV)
    TextViewWithFont graphValueTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_fee_dash_board);
        // Must run before clickListeners and initviews, which read messageBackArrowBtn and
        // graphValueTV.
        ButterKnife.inject(this);
        // Runs before setUpLeftMenu, which overwrites schoolName and socketUrl with the values
        // from the stored menu.
        getIntentValues();
        setUpToolbar();
        clickListeners();

        // initviews must come before setUpSlideMenu and setUpLeftMenu, which use the drawer,
        // content frame, list view and logo view it looks up.
        initviews();
        initHelper();
        setUpSlideMenu();
        setUpLeftMenu();


    }



    private void initviews() {
        dailyCollectionRl = (RelativeLayout) findViewById(R.id.dailyCollectionRL);
        dailyCollectionRl.setOnClickListener(this);

        unpaidRl = (RelativeLayout) findViewById(R.id.unPaidRL);
        unpaidRl.setOnClickListener(this);

        feeForcastingRl = (RelativeLayout) findViewById(R.id.feeForcastingRL);
        feeForcastingRl.setOnClickListener(this);

        // Keeps the view's current typeface and only adds the italic style.
        graphValueTV.setTypeface(graphValueTV.getTypeface(), Typeface.ITALIC);

        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
    }

    private void setUpSlideMenu() {

        // The toggle is only registered as a drawer listener. Its subclass hides the keyboard when
        // the drawer opens and slides the content along with the drawer.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(FeeDashBoardActivity.this,  /* host Activity */
                mSlideMenuDrawerLayout, 					/* DrawerLayout object */
                null,								/* no Toolbar */
                R.string.drawer_open,  /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard so it does not stay over the opened menu.
                Utils.hideKeyboard(FeeDashBoardActivity.this);

            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the content frame right by the visible part of the drawer. With a 300 px
                // wide drawer at slideOffset 0.5 the content shifts 150 px, and at 1.0 it sits
                // fully beside the drawer.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        // Starts with the menu closed.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 makes the scrim almost fully transparent, so the dashboard
        // stays visible while the menu is open.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1,255, 255, 255));

    }

    /**
     * Reads the home menu JSON saved in preferences and expects it to hold a res_data object. The
     * logo, school name, drawer items and socket URL all come from that one object.
     */
    private void setUpLeftMenu() {

        HomeStatusList result = new Gson().fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(result.getRes_data().getSch_logo(), false);
        schoolName = result.getRes_data().getSch_name();
        ((TextView) findViewById(R.id.school_name_BarTitle)).setText(schoolName);
        setupHomeStatusListViews(result.getRes_data().getMenu_list());
        // Replaces the socket URL from the intent; this is the value the transport menu item
        // passes on.
        socketUrl = result.getRes_data().getSocket_url();
    }

    /**
     * Builds the drawer list from the menu items and sends their clicks to
     * onParentItemClickListener.
     */
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> parentList) {
        madapter = new DrawerListAdapter(this, parentList, map, schoolId);
        mDrawerListListView.setAdapter(madapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    /**
     * Navigation happens in two steps: the item's men_code is mapped to a fixed position number,
     * and that number picks the screen to open. Codes with no case get -1 and open nothing. Each
     * handled position except 13 starts another screen and then finishes this one; 13 (code SL)
     * only finishes it.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

            HomeStatusListData clickedOption = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            int responsePosition = -1;
            String pos = clickedOption.getMen_code();

            // Stays empty unless the code is FA, and case 8 only stores it while the saved fee
            // flag is "0".
            String feeFlag = "";


            // The FA and WS menus must carry at least one men_dat entry, or get(0) throws.
            if(pos.equals("FA"))
            {
                feeFlag = clickedOption.getMen_dat().get(0).getData_value();
            }

            String attendFlag = "";
            if(pos.equals("WS")) {
                attendFlag = clickedOption.getMen_dat().get(0).getData_value();

            }


            // For example, an item with code FA gets position 8, so the second switch may store
            // its fee flag and then opens the fee screen. An item with code CR gets 1 and opens
            // classroom notices with schoolId, schoolName and startMonth.
            switch (pos) {

                case "DN": {

                    responsePosition = 0;
                    break;
                }
                case "CL": {

                    responsePosition = 2;
                    break;
                }
                case "WS": {
                    responsePosition = 4;
                    break;
                }
                case "TP": {
                    responsePosition = 7;
                    break;

                }
                case "RS": {
                    responsePosition = 6;
                    break;

                }


                case "LN": {
                    responsePosition = 5;
                    break;
                }
                case "AT": {
                    responsePosition = 10;
                    break;

                }
                case "SL": {
                    responsePosition = 13;
                    break;

                }
                case "AD": {
                    responsePosition = 9;
                    break;
                }
                case "FA": {
                    responsePosition = 8;
                    break;
                }

                case "DR": {
                    responsePosition = 14;
                    break;
                }

                case "SS": {
                    responsePosition = 11;
                    break;
                }
                case "CR": {
                    responsePosition = 1;
                    break;
                }
                case "TT": {
                    responsePosition = 12;
                    break;
                }

                case "CD": {
                    responsePosition = 3;
                    break;
                }

                case "SR": {
                    responsePosition = 16;
                    break;
                }
                case "FB": {
                    responsePosition = 15;
                    break;
                }
                case "NT": {
                    responsePosition = 17;
                    break;
                }
                case "TI": {
                    responsePosition = 18;
                    break;
                }

                default: {
                    responsePosition = -1;
                    break;
                }
            }

            switch (responsePosition) {

                case 0: {


                    Navigator.startDailyNoticesActivity(FeeDashBoardActivity.this, schoolId, schoolName);
                    finish();
                    break;
                }


                case 7: {
                    Navigator.startTransportActivity(FeeDashBoardActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;

                }


                case 12: {
                    Navigator.startTimetableActivity(FeeDashBoardActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                }


                case 9: {
                    Navigator.startAdmissionActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;
                }
                case 10: {
                    Navigator.startAttendanceActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;
                }


                case 13: {
                    finish();
                    break;
                }


                case 1: {
                    Navigator.startClassRoomNoticesActivity(FeeDashBoardActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                }
                case 11: {
                    Navigator.startSchoolStrengthActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;
                }


                case 14: {

                    Navigator.startDocumentActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;

                }

                case 16: {

                    Navigator.startStaffroomActivity(FeeDashBoardActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                }

                case 2: {

                    Navigator.startCalendarActivity(FeeDashBoardActivity.this, schoolId, schoolName);
                    finish();
                    break;
                }
                case 15: {


                    Navigator.startFeedbackActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;
                }


                case 3: {
                    Navigator.startContactDirectoryActivity(FeeDashBoardActivity.this, schoolId, schoolName);
                    finish();
                    break;
                }
                case 8: {

                    // The FA item's flag is saved only while the stored flag is "0". Once a value
                    // other than "0" is stored, later clicks no longer overwrite it.
                    String getFeeFlagFromPref = NeverSkipSchoolPreferences.getFeeFlagStatus();
                    if (getFeeFlagFromPref.equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeFlag);
                    }

                    Navigator.startFeeActivity(FeeDashBoardActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                }
                case 5: {

                    Navigator.startLoungeActivity(FeeDashBoardActivity.this, schoolId, schoolName);
                    finish();
                    break;
                }
                case 17: {
                    Navigator.startNotificationActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;
                }
                case 18: {
                    Navigator.startFinancialActivity(FeeDashBoardActivity.this, schoolId);
                    finish();
                    break;
                }


                default:
                    break;
            }

        }
    };

    /**
     * Creates the helper, then shows a progress dialog with the loading message before requesting
     * dashboard data. When offline it only shows an alert and requests nothing.
     */
    private void initHelper() {
        helper = new FeeDashBoardActivityHelper(this);

        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getFeeDashBoardData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Reads school_id, school_name and socket_url from the launching intent's extras, so that
     * extras bundle must be present.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        socketUrl = getIntent().getExtras().getString("socket_url");
    }

    /**
     * Uses the layout's Toolbar as the action bar, hides its built-in title and shows the fee
     * header in the toolbar's own title view instead.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        String title = getResources().getString(R.string.fee_activity_header);
        mTitle.setText(title);
    }

    private void clickListeners() {
        backArrowPressed();
    }

    /**
     * Handles the three tiles registered in initviews. Each opens its screen on top of this one
     * without finishing it, unlike the side menu items.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dailyCollectionRL:
                startDailyCollectionActivity();
                break;

            case R.id.unPaidRL:
                startUnpaidActivity();
                break;

            case R.id.feeForcastingRL:
                startForcastActivity();
                break;

        }
    }

    /**
     * The three start methods differ only in the target class. Each passes only school_id, which
     * FeeUnpaidActivity and FeeForcastingActivity read back in getIntentValues.
     */
    private void startDailyCollectionActivity() {
        Intent i = new Intent();
        i.setClass(this, FeeDailyCollectionActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }

    private void startUnpaidActivity() {
        Intent i = new Intent();
        i.setClass(this, FeeUnpaidActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }

    private void startForcastActivity() {
        Intent i = new Intent();
        i.setClass(this, FeeForcastingActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }


    /**
     * On this screen the back arrow toggles the side menu instead of leaving: it closes the drawer
     * when it is open and opens it otherwise.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START))
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                else
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }


}
