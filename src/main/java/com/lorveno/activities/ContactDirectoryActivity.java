/*
 * Shows a school's contact directory screen with a slide-out left menu that switches to other
 * school screens. onCreate reads the school's id, name and related values from the launching
 * intent and binds the views. When the network is up, it then starts a contact data request
 * through ContactDirectoryHelper. It also builds the drawer from a home-menu JSON stored in
 * preferences. Tapping a drawer row dispatches on its menu code to a Navigator call and then
 * finishes this activity, so the screens replace one another instead of stacking. The toolbar
 * arrow toggles the drawer, and sliding the drawer shifts the content frame along with it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.ContactDirectoryHelper;
import com.lorveno.helpers.FeedbackHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.contact.ContactDirectoryListData;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactDirectoryActivity extends AppCompatActivity {

    private MenorImageView schoolImageIV;

    /**
     * schoolId comes from the intent; socketUrl is first read from the intent, then replaced in
     * setUpLeftMenu by the home-menu value, which is the one the transport item passes on.
     */
    public String schoolId, socketUrl;
    private String startMonth;
    private String schoolName;
    private DrawerListAdapter adapter;
    public ArrayList<ContactDirectoryListData> contactDirectoryListDataArrayList;
    private String showSchListFlag;
    private ContactDirectoryHelper helper;

    public LinearLayout noInformation;
    public ListView contactListView;
    /**
     * Filled by ButterKnife.inject in onCreate through ContactDirectoryActivity$$ViewInjector; it
     * must be injected before clickListeners attaches its handler.
     */
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;
    public HashMap<String, Integer> map;
    private DrawerLayout mSlideMenuDrawerLayout;
    private ListView mDrawerListListView;
    private FrameLayout mContentFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_contact_directory);
        // Injection must follow setContentView so that the bound view already exists in the
        // layout.
        ButterKnife.inject(this);
        // Intent values are read first because setUpLeftMenu and the drawer adapter use schoolId
        // and schoolName.
        getIntentValues();
        setUpToolbar();
        // initViews must run before setUpListView, setUpSlideMenu and setUpLeftMenu, which use the
        // helper, the drawer views and the image view it looks up.
        initViews();
        clickListeners();
        setUpListView();
        setUpSlideMenu();
        setUpLeftMenu();
    }

    private void setUpSlideMenu() {
        // Passing null for the toolbar attaches the toggle only to the drawer layout; here it
        // serves as the listener for open, close and slide events.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null, R.string.drawer_open,
                R.string.drawer_close) {


            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard whenever the menu opens so that it does not sit over the
                // drawer.
                Utils.hideKeyboard(ContactDirectoryActivity.this);

            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }


            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Push the content aside as the drawer slides open
                float moveFactor = (drawerView.getWidth() * slideOffset);
                // With a 300 px wide drawer half open (offset 0.5), the content frame moves to x =
                // 150; at offset 1 it sits fully beside the drawer, and at 0 it returns to x = 0.
                mContentFrameLayout.setX(moveFactor);
            }


        };
        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        // Makes sure the menu starts closed.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 makes the scrim almost invisible, so the shifted content is not
        // dimmed.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));


    }

    private void setUpLeftMenu() {

        Gson gson = new Gson();
        // Precondition: preferences must already hold the home-menu JSON, which supplies the logo,
        // the drawer rows and the socket URL.
        HomeStatusList homeStatusList = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);

        TextView messageListToolBarTitle = (TextView) findViewById(R.id.school_name_BarTitle);
        messageListToolBarTitle.setText(schoolName);

        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        socketUrl = homeStatusList.getRes_data().getSocket_url();

    }


    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> homeStatusListDataArrayList) {
        // The adapter gets the menu rows, the map and schoolId; the click listener reads the rows
        // back by position.
        adapter = new DrawerListAdapter(this, homeStatusListDataArrayList, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }


    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HomeStatusListData data = (HomeStatusListData) (mDrawerListListView.getItemAtPosition(position));
            String feeFlagData = "", websiteData;
            String menu_code = data.getMen_code();
            // For FA and WS rows the first men_dat entry is read, so those rows need at least one
            // data entry or get(0) throws.
            if (menu_code.equals("FA")) {
                feeFlagData = data.getMen_dat().get(0).getData_value();
            }
            if (menu_code.equals("WS")) {
                websiteData = data.getMen_dat().get(0).getData_value();
            }
            // Each known code starts its screen through Navigator and then finishes this activity;
            // SL only finishes, and an unknown code does nothing.
            switch (menu_code) {

                case "NT":
                    Navigator.startNotificationActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;
                case "FA":
                    String feeData = NeverSkipSchoolPreferences.getFeeFlagStatus();
                    // The saved fee flag is overwritten only while it is still "0": a stored "0"
                    // and a row value "1" store "1", while a stored "1" is kept.
                    if (feeData.equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeFlagData);
                    }
                    Navigator.startFeeActivity(ContactDirectoryActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case "DR":
                    Navigator.startDocumentActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;

                case "FB":
                    Navigator.startFeedbackActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;
                case "TI":
                    Navigator.startFinancialActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;
                case "TP":
                    // Uses socketUrl as replaced by setUpLeftMenu, not the intent value.
                    Navigator.startTransportActivity(ContactDirectoryActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                case "LN":
                    Navigator.startLoungeActivity(ContactDirectoryActivity.this, schoolId, schoolName);
                    finish();
                    break;

                case "AD":
                    Navigator.startAdmissionActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;

                case "AT":
                    Navigator.startAttendanceActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;
                case "DN":
                    Navigator.startDailyNoticesActivity(ContactDirectoryActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "CR":
                    Navigator.startClassRoomNoticesActivity(ContactDirectoryActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case "TT":
                    Navigator.startTimetableActivity(ContactDirectoryActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case "CD":
                    // Opens the contact directory screen again through Navigator with the current
                    // school, then finishes this instance.
                    Navigator.startContactDirectoryActivity(ContactDirectoryActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "CL":
                    Navigator.startCalendarActivity(ContactDirectoryActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case "SS":
                    Navigator.startSchoolStrengthActivity(ContactDirectoryActivity.this, schoolId);
                    finish();
                    break;
                case "SL":
                    finish();
                    break;
                case "SR":
                    Navigator.startStaffroomActivity(ContactDirectoryActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        // Only defers to the default back handling.
        super.onBackPressed();

    }

    private void initViews() {
        // The helper is built around this activity; setUpListView later asks it for contact data.
        helper = new ContactDirectoryHelper(this);
        FeedbackHelper feedbackHelper = new FeedbackHelper(this);

        contactListView = (ListView) findViewById(R.id.contactListView);
        noInformation = (LinearLayout) findViewById(R.id.No_information);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);

        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);


    }

    private void setUpListView() {
        // Online, a loading dialog is shown and the helper requests data; offline, only an error
        // alert appears and no request is made.
        if (Utils.isNetworkAvailable(ContactDirectoryActivity.this)) {
            Utils.showProgressDialog(ContactDirectoryActivity.this, false, getResources().getString(R.string.loading_message));
            helper.requestContactDirectoryData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    private void getIntentValues() {
        // getExtras() must not be null, so the activity has to be launched with extras; any
        // missing key leaves its field null.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
        startMonth = getIntent().getExtras().getString("start_month");
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden so that the custom TextView inside the toolbar shows the
        // contacts label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textViewTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        textViewTitle.setText(getResources().getString(R.string.contacts));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the start drawer: it closes the drawer when open and opens it
                // otherwise.
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }
}
