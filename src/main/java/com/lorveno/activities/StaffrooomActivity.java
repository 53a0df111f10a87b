/*
 * Shows the staff room contact list with a search field and a slide-out menu of school sections.
 * onCreate runs in a fixed order: it injects views, creates the helper around the RecyclerView and
 * search field, reads intent extras, sets up the toolbar and listeners, and requests contacts. It
 * then wires search filtering and the drawer, and finally builds the menu from home-menu JSON kept
 * in preferences. Picking a menu item dispatches on its two-letter code to a Navigator screen and
 * usually finishes this activity. callFunction and requestImageActivity are public so other code
 * holding the activity can open the dialer or a full-screen image.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.EditText;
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
import com.lorveno.helpers.StaffRoomActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class StaffrooomActivity extends AppCompatActivity {
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;

    @InjectView(R.id.contactLV)
    RecyclerView contactLV;

    @InjectView(R.id.contactSearchET)
    EditText contactSearchET;

    @InjectView(R.id.clearMessage)
    Button clearMessage;

    /**
     * This field and the three drawer fields below are looked up with findViewById in initListView
     * rather than injected.
     */
    private MenorImageView schoolImageIV;
    private DrawerListAdapter adapter;
    private ListView mDrawerListListView;
    private DrawerLayout mSlideMenuDrawerLayout;
    private FrameLayout mContentFrameLayout;

    private StaffRoomActivityHelper staffRoomActivityHelper;

    /**
     * socketUrl comes first from the intent and is then replaced by the value from the stored home
     * menu in setUpLeftMenu, so the TP menu item passes the stored value.
     */
    public String schoolId, startMonth, socketUrl;
    private String schoolName, showSchListFlag;
    /**
     * Passed as it stands to DrawerListAdapter together with schoolId, because this class only
     * reads it.
     */
    public HashMap<String, Integer> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staffroom);

        // Injection has to come before initListView, because the helper's constructor receives
        // contactLV and contactSearchET.
        ButterKnife.inject(this);
        initListView();
        getIntentValues();
        setUpToolbar();
        clickListeners();
        // Depends on schoolId from getIntentValues and on the helper from initListView, so it
        // cannot move above either of them.
        getContactListApiCall();
        clearMessageClickListener();
        searchMessage();
        setUpSlideMenu();
        setUpLeftMenu();
    }

    /**
     * Ties the drawer to a toggle that hides the keyboard on open and slides the content along
     * with the drawer.
     */
    private void setUpSlideMenu() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, mSlideMenuDrawerLayout, null, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                Utils.hideKeyboard(StaffrooomActivity.this);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the content by the visible part of the drawer. For example, a drawer 300
                // px wide at offset 0.5 shifts the content to x = 150, and fully open shifts it by
                // the whole width.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }

        };

        mSlideMenuDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 makes the scrim almost transparent, so the content stays
        // visible as it slides aside.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        // The arrow toggles the left drawer instead of leaving the screen.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    private void setUpLeftMenu() {
        // The home menu JSON is parsed with Gson, and the logo, the menu list and the socket URL
        // all come from its res_data.
        HomeStatusList homeStatusList = new Gson().fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);

        TextView nameTextView = (TextView) findViewById(R.id.school_name_BarTitle);
        nameTextView.setText(schoolName);

        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        socketUrl = homeStatusList.getRes_data().getSocket_url();
    }

    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menuList) {
        adapter = new DrawerListAdapter(this, menuList, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    private void getIntentValues() {
        // getExtras() must not be null here, and any missing key simply yields a null string.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
    }

    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The clicked row is read from the drawer ListView's adapter and cast to
            // HomeStatusListData, whose men_code selects the action below.
            HomeStatusListData innerObj = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);

            String menFlag = innerObj.getMen_code();
            String feeStatus = "";

            // For FA, the first men_dat entry holds the fee status that the FA case may store.
            if (menFlag.equals("FA")) {
                feeStatus = innerObj.getMen_dat().get(0).getData_value();
            }

            if (menFlag.equals("WS")) {
                innerObj.getMen_dat().get(0).getData_value();
            }

            // Most codes open the matching screen through Navigator and finish this activity so
            // the back stack does not grow. SL only finishes, WS and RS do nothing, and unmatched
            // codes are ignored. SR starts a staff room screen again with the same school values.
            switch (menFlag) {

                case "DN": {
                    Navigator.startDailyNoticesActivity(StaffrooomActivity.this, schoolId, schoolName);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "CR": {
                    Navigator.startClassRoomNoticesActivity(StaffrooomActivity.this, schoolId, schoolName, startMonth);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "CL": {
                    Navigator.startCalendarActivity(StaffrooomActivity.this, schoolId, schoolName);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "CD": {
                    Navigator.startContactDirectoryActivity(StaffrooomActivity.this, schoolId, schoolName);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "WS": {

                }
                break;

                case "LN": {
                    Navigator.startLoungeActivity(StaffrooomActivity.this, schoolId, schoolName);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "RS": {

                }
                break;

                case "TP": {
                    Navigator.startTransportActivity(StaffrooomActivity.this, schoolId, schoolName, socketUrl);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "FA": {

                    // The fee status is written only while the stored flag is "0", which
                    // SplashActivity.startDailyNoticeActivity sets. A value stored here is
                    // therefore kept until that reset.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeStatus);
                    }
                    Navigator.startFeeActivity(StaffrooomActivity.this, schoolId, schoolName, showSchListFlag);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "AD": {
                    Navigator.startAdmissionActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "AT": {
                    Navigator.startAttendanceActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "SS": {
                    Navigator.startSchoolStrengthActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "TT": {
                    Navigator.startTimetableActivity(StaffrooomActivity.this, schoolId, schoolName, showSchListFlag);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "SL": {
                    StaffrooomActivity.this.finish();
                }
                break;

                case "TI": {
                    Navigator.startFinancialActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "NT": {
                    Navigator.startNotificationActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "DR": {
                    Navigator.startDocumentActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "FB": {
                    Navigator.startFeedbackActivity(StaffrooomActivity.this, schoolId);
                    StaffrooomActivity.this.finish();
                }
                break;

                case "SR": {
                    Navigator.startStaffroomActivity(StaffrooomActivity.this, schoolId, schoolName, startMonth);
                    StaffrooomActivity.this.finish();
                }
                break;
            }
        }
    };

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        titleTextView.setText(getResources().getString(R.string.header_staff_list));
    }

    private void initListView() {
        // The layout manager is set before the helper receives the RecyclerView it fills.
        contactLV.setLayoutManager(new LinearLayoutManager(this));
        staffRoomActivityHelper = new StaffRoomActivityHelper(StaffrooomActivity.this, contactLV, contactSearchET);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
    }

    private void searchMessage() {
        // Hands filtering to the helper in "specific" mode together with the clear button.
        staffRoomActivityHelper.ListFilterSearch("specific", clearMessage);
    }

    private void clearMessageClickListener() {
        clearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field is all the clear button does here, and the filtering reacts
                // through the helper.
                contactSearchET.setText("");
            }
        });
    }

    private void getContactListApiCall() {
        // Without a network only a toast appears, with no progress dialog and no request, so the
        // contact list stays unfilled. With a network the dialog is shown before the helper
        // request is made.
        if (Utils.isNetworkAvailable(StaffrooomActivity.this)) {
            Utils.showProgressDialog(StaffrooomActivity.this, false, getResources().getString(R.string.loading_message));
            staffRoomActivityHelper.requestForContctList(schoolId);
        } else {
            Utils.makeToast(StaffrooomActivity.this, "Please check your network connectivity and try again.");
        }
    }

    /**
     * Opens the dialer with the number; the user places the call there, so no permission is asked.
     */
    public void callFunction(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * The image URL travels to FullScreenImageActivity under the "image" extra.
     */
    public void requestImageActivity(String url) {
        Intent intent = new Intent(StaffrooomActivity.this, FullScreenImageActivity.class);
        intent.putExtra("image", url);
        startActivity(intent);
    }
}
