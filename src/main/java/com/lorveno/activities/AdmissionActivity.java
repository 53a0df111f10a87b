/*
 * Shows the admission screen for one school. It reads school details from the launching intent,
 * sets up the toolbar, the back-arrow button and a slide-out drawer, starts loading admission data
 * through a helper, and fills the drawer from a home menu stored as JSON in preferences. The order
 * in onCreate matters: injection must run before the back-arrow listener is set, and the view
 * lookups in setUpToolbar must run before the drawer and menu setup use those views. Tapping a
 * drawer item turns its menu code into a number, then into a Navigator call that opens another
 * screen and finishes this one.
 */
package com.lorveno.activities;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.AdmissionActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdmissionActivity extends AppCompatActivity {

    /**
     * Taken from the school_id intent extra and passed to the drawer adapter and to every
     * Navigator call in the item click handler.
     */
    public String schoolId;
    /**
     * First set from the socket_url extra, then replaced in setUpLeftMenu by the socket URL of the
     * stored home menu; the transport screen receives the replaced value.
     */
    public String socketUrl;
    public HashMap<String, Integer> map;

    private Context mContext;
    private AdmissionActivityHelper helper;
    private String schoolName;
    /**
     * From the start_month extra; forwarded only to the classroom notices and staffroom screens.
     */
    private String startMonth;
    private MenorImageView schoolImageIV;
    private TextView mTitle;
    private ListView mDrawerListListView;
    private FrameLayout mContentFrameLayout;
    private DrawerLayout mSlideMenuDrawerLayout;
    private DrawerListAdapter adapter;
    /**
     * From the schlist_flag extra; forwarded only to the fee and timetable screens.
     */
    private String showSchListFlag;

    /**
     * Assigned by the generated injector during ButterKnife.inject, which is why the field is not
     * private; the injector's reset sets it back to null.
     */
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_admission);
        // Must come before clickListeners, which sets a listener on messageBackArrowBtn and needs
        // that field already assigned.
        ButterKnife.inject(this);
        getIntentValues();
        // Besides the toolbar, this looks up the drawer layout, the drawer list, the content frame
        // and the logo view that setUpSlideMenu and setUpLeftMenu rely on.
        setUpToolbar();
        clickListeners();
        initHelper();
        setUpSlideMenu();
        setUpLeftMenu();
    }

    private void setUpSlideMenu() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard each time the drawer finishes opening.
                Utils.hideKeyboard(AdmissionActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shift the content along with the opening drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);
                // Moves the content frame right by the drawer's visible width. A 300 px drawer at
                // slideOffset 0.5 puts the content at x = 150, and at 300 when the drawer is fully
                // open, so the drawer and the content slide together.
                mContentFrameLayout.setX(moveFactor);
            }

        };

        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 makes the scrim almost fully transparent, so the content beside
        // the open drawer is not visibly dimmed.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));

    }

    private void setUpLeftMenu() {
        // Parses the home menu saved earlier in preferences. Its res_data supplies the logo, the
        // drawer items and the socket URL, so that data must be present before this screen opens.
        HomeStatusList homeStatusList = new Gson().fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);
        ((TextView) findViewById(R.id.school_name_BarTitle)).setText(schoolName);
        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        socketUrl = homeStatusList.getRes_data().getSocket_url();
    }

    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {
        // The adapter gets the menu items together with map and schoolId; the click listener reads
        // items back from the list view through this adapter.
        adapter = new DrawerListAdapter(this, menu_list, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HomeStatusListData data = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            String menuCode = data.getMen_code();
            // Stays empty unless the item code is FA. For FA, the value of the first men_dat entry
            // is read, so an FA item needs at least one entry.
            String feeFlagStatus = "";
            if (menuCode.equals("FA")) {
                feeFlagStatus = data.getMen_dat().get(0).getData_value();
            }
            if (menuCode.equals("WS")) {
                data.getMen_dat().get(0).getData_value();
            }
            // Map the menu code to the screen to open
            int val;
            // Two steps turn a code into a screen: this switch maps the code to a number, and the
            // next switch maps that number to a Navigator call. For example, CD gives 3, which
            // opens the contact directory. A code not listed gives -1, which the second switch
            // ignores, so this screen stays open.
            switch (menuCode) {
                case "AD":
                    val = 0;
                    break;
                case "AT":
                    val = 1;
                    break;
                case "CD":
                    val = 3;
                    break;
                case "CL":
                    val = 2;
                    break;
                case "CR":
                    val = 4;
                    break;
                case "DN":
                    val = 5;
                    break;
                case "DR":
                    val = 6;
                    break;
                case "FA":
                    val = 8;
                    break;
                case "FB":
                    val = 9;
                    break;
                case "LN":
                    val = 10;
                    break;
                case "NT":
                    val = 11;
                    break;
                case "RS":
                    val = 12;
                    break;
                case "SL":
                    val = 13;
                    break;
                case "SR":
                    val = 15;
                    break;
                case "SS":
                    val = 14;
                    break;
                case "TI":
                    val = 16;
                    break;
                case "TP":
                    val = 17;
                    break;
                case "TT":
                    val = 18;
                    break;
                case "WS":
                    val = 19;
                    break;
                default:
                    val = -1;
                    break;
            }
            // Each handled case opens its screen and then calls finish, so this activity does not
            // stay behind the new one.
            switch (val) {
                case 0:
                    // AD opens this same admission screen again as a new instance and closes the
                    // current one.
                    Navigator.startAdmissionActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                case 1:
                    Navigator.startAttendanceActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                case 2:
                    Navigator.startCalendarActivity(AdmissionActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 3:
                    Navigator.startContactDirectoryActivity(AdmissionActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 4:
                    Navigator.startClassRoomNoticesActivity(AdmissionActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 5:
                    Navigator.startDailyNoticesActivity(AdmissionActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 6:
                    Navigator.startDocumentActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                case 8:

                    // The stored fee flag is overwritten only while it is "0". With "0" stored and
                    // an FA value of "1", it becomes "1"; a stored "1" is kept whatever the item
                    // says.
                    if(NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")){
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeFlagStatus);
                    }
                    Navigator.startFeeActivity(AdmissionActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 9:
                    Navigator.startFeedbackActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                case 10:
                    Navigator.startLoungeActivity(AdmissionActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 11:
                    Navigator.startNotificationActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                // SL closes this screen without opening another.
                case 13: finish();
                    break;
                case 14:
                    Navigator.startSchoolStrengthActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                case 15:
                    Navigator.startStaffroomActivity(AdmissionActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;

                case 16:
                    Navigator.startFinancialActivity(AdmissionActivity.this, schoolId);
                    finish();
                    break;
                case 17:
                    Navigator.startTransportActivity(AdmissionActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                case 18:
                    Navigator.startTimetableActivity(AdmissionActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
            }

        }
    };

    /**
     * The admission data request starts only when a network is available. When offline, an alert
     * is shown instead and no request is made, so the screen shows only the drawer menu.
     */
    private void initHelper() {
        helper = new AdmissionActivityHelper(this);
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getAdmissionData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Every extra is read through getExtras, so the launching intent must carry an extras bundle;
     * a key that is absent leaves its field null.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title because the toolbar's messageListToolBarTitle view
        // shows the header text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.admission_activity_header));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow toggles the start-edge drawer instead of leaving the screen: it
                // closes the drawer when open and opens it when closed.
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }
}
