/*
 * Shows the school strength screen inside a slide-out menu drawer. onCreate reads the intent
 * extras and sets up the views. If the network is up, it also asks the helper to load the strength
 * data. The drawer list is built from the home menu JSON kept in preferences. That JSON also
 * replaces the school name and socket URL that came in the intent. Tapping a drawer item turns its
 * menu code into a dashboard id, opens the matching screen through Navigator with the shared
 * school fields, and finishes this activity.
 */
package com.lorveno.activities;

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
import com.lorveno.helpers.SchoolStrengthActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class SchoolStrengthActivity extends AppCompatActivity {

    private String schoolName;
    private ListView mDrawerListListView;
    private FrameLayout mContentFrameLayout;
    private DrawerLayout mSlideMenuDrawerLayout;
    private DrawerListAdapter adapter;
    private MenorImageView schoolImageIV;
    private SchoolStrengthActivityHelper helper;
    /**
     * Taken from the "school_id" extra and passed to the drawer adapter and to every screen opened
     * from the menu.
     */
    public String schoolId;
    private TextView mTitle;
    private String startMonth;
    public HashMap<String, Integer> map;
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;

    private String showSchListFlag;
    /**
     * Set first from the "socket_url" extra, then replaced in setUpLeftMenu by the socket URL in
     * the stored menu. The transport screen receives the stored value.
     */
    public String socketUrl ;


    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the tapped row's menu entry straight from the list view, so it is the same
            // object the adapter was given.
            HomeStatusListData item = (HomeStatusListData) mDrawerListListView
                    .getItemAtPosition(position);
            String item_list = item.getMen_code();
            String feeValue = "";
            // Only the "FA" entry supplies a fee value. The code reads the first element of
            // men_dat, so that list must not be empty for this code.
            if (item_list.equals("FA")) {
                feeValue = item.getMen_dat().get(0).getData_value();
            }
            int Dashboard_id=-1;
            if (item_list.equals("WS")) {
                item.getMen_dat().get(0).getData_value();
            }
            // Menu codes map to dashboard ids; ids without a branch below do nothing
            switch (item_list) {
                case "AD":
                    Dashboard_id = 9;
                    break;
                case "AT":
                    Dashboard_id = 10;
                    break;
                case "FA":
                    Dashboard_id = 8;
                    break;
                case "CD":
                    Dashboard_id = 3;
                    break;
                case "WS":
                    Dashboard_id = 4;
                    break;
                case "DR":
                    Dashboard_id = 16;
                    break;
                case "CL":
                    Dashboard_id = 2;
                    break;
                case "RS":
                    Dashboard_id = 6;
                    break;
                case "TT":
                    Dashboard_id = 12;
                    break;
                case "SS":
                    Dashboard_id = 11;
                    break;
                case "TP":
                    Dashboard_id = 7;
                    break;
                case "LN":
                    Dashboard_id = 5;
                    break;
                case "NT":
                    Dashboard_id = 15;
                    break;
                case "TI":
                    Dashboard_id = 14;
                    break;
                case "FB":
                    Dashboard_id = 17;
                    break;
                case "CR":
                    Dashboard_id = 1;
                    break;
                case "DN":
                    Dashboard_id = 0;
                    break;
                case "SL":
                    Dashboard_id = 13;
                    break;
                case "SR":
                    Dashboard_id = 18;
                    break;

            }

            // Except id 13, each branch starts its screen and then finishes this activity; id 13
            // only finishes it. For example, "CD" gives 3, which opens the contact directory with
            // schoolId and schoolName and then closes this screen.
            if (Dashboard_id == 3) {
                Navigator.startContactDirectoryActivity(SchoolStrengthActivity.this,schoolId,schoolName);
                finish();
            } else if (Dashboard_id == 9) {
                Navigator.startAdmissionActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            } else if (Dashboard_id == 10) {
                Navigator.startAttendanceActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            } else if (Dashboard_id == 2) {
                Navigator.startCalendarActivity(SchoolStrengthActivity.this,schoolId,schoolName);
                finish();
            } else if (Dashboard_id == 12) {
                Navigator.startTimetableActivity(SchoolStrengthActivity.this,schoolId,schoolName,showSchListFlag);
                finish();
            }else if (Dashboard_id == 0) {
                Navigator.startDailyNoticesActivity(SchoolStrengthActivity.this,schoolId,schoolName);
                SchoolStrengthActivity.this.finish();
            }else if (Dashboard_id == 1) {
                Navigator.startClassRoomNoticesActivity(SchoolStrengthActivity.this,schoolId,schoolName,startMonth);
                SchoolStrengthActivity.this.finish();
            }else if (Dashboard_id == 14) {
                Navigator.startFinancialActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            }
            else if (Dashboard_id == 8) {
                // The fee flag is only overwritten while it still reads "0". Once it holds another
                // value, later taps keep that value.
                if(NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                    NeverSkipSchoolPreferences.setFeeFlagStatus(feeValue);
                }
               Navigator.startFeeActivity(SchoolStrengthActivity.this,schoolId,schoolName,showSchListFlag);
                finish();
            }
            else if (Dashboard_id == 11) {
                // Only the school id is passed here. Extras such as the school name or start month
                // are not sent along with it.
                Navigator.startSchoolStrengthActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            }
            else if (Dashboard_id == 17) {
                Navigator.startFeedbackActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            }
            else if (Dashboard_id == 7) {
                Navigator.startTransportActivity(SchoolStrengthActivity.this,schoolId,schoolName,socketUrl);
                finish();
            }
            else if (Dashboard_id == 5) {
                Navigator.startLoungeActivity(SchoolStrengthActivity.this,schoolId,schoolName);
                finish();
            }
            else if (Dashboard_id == 18) {
                Navigator.startStaffroomActivity(SchoolStrengthActivity.this,schoolId,schoolName,startMonth);
                finish();
            }
            else if (Dashboard_id == 15) {
                Navigator.startNotificationActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            }
            else if (Dashboard_id == 13) {
                finish();
            }
            else if (Dashboard_id == 16) {
                Navigator.startDocumentActivity(SchoolStrengthActivity.this,schoolId);
                finish();
            }

        }
    };

    /**
     * The order matters. Injection must come before clickListeners, which uses the injected back
     * arrow. initListView must come before setUpSlideMenu and setUpLeftMenu, which use the drawer,
     * list and logo views. setUpLeftMenu runs after getIntentValues, so the school name and socket
     * URL from the stored menu win over the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_school_strength);
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        initListView();
        clickListeners();
        initHelper();
        setUpSlideMenu();
        setUpLeftMenu();
    }

    private void initListView() {
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
    }

    private void setUpSlideMenu() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(SchoolStrengthActivity.this,
                mSlideMenuDrawerLayout, null, R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Utils.hideKeyboard(SchoolStrengthActivity.this);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the content by the open fraction of the drawer width. For example, a 300
                // px drawer that is half open (offset 0.5) moves the content 150 px, so the
                // content slides aside instead of being covered.
                float moveFactor = (slideOffset * drawerView.getWidth());
                mContentFrameLayout.setX(moveFactor);

            }
        };

        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 keeps the scrim almost invisible over the moved content.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));

    }

    private void setUpLeftMenu() {

        Gson gson = new Gson();
        // Gson returns null when the stored string is null. The next line then fails, so a home
        // menu must already be saved before this screen opens.
        HomeStatusList list = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(),
                HomeStatusList.class);

        schoolImageIV.setImageUrl(list.getRes_data().getSch_logo(), false);

        schoolName = list.getRes_data().getSch_name();
        ((TextView) findViewById(R.id.school_name_BarTitle)).setText(schoolName);

        setupHomeStatusListViews(list.getRes_data().getMenu_list());
        socketUrl = list.getRes_data().getSocket_url();

    }

    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {
        // The adapter receives the menu list together with map and schoolId. map is passed as it
        // stands at this point.
        adapter = new DrawerListAdapter(this, menu_list, map,schoolId);
        mDrawerListListView.setAdapter(adapter);

        // Set listener on item from parent list
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);

    }


    private void initHelper() {
        helper = new SchoolStrengthActivityHelper(this);
        // The progress dialog is shown before the request starts. When offline, an alert is shown
        // and no data is requested.
        if(Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(SchoolStrengthActivity.this, false, getResources().getString(R.string.loading_message));
            helper.getSchoolStengthData();
        }else{
            Utils.showAlertDialog(SchoolStrengthActivity.this, "Error", "The internet connection appears to be offline");
        }
    }

    private void getIntentValues() {
        // getExtras() must not be null, or this line throws. A key that is missing from the extras
        // just leaves its field null.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag  = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");

    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView)toolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.schoolstrength_activity_header));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow toggles the drawer: it closes the drawer if it is open and opens
                // it otherwise, rather than leaving the screen.
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

}
