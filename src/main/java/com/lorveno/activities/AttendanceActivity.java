/*
 * Shows a school's student and staff attendance for a chosen date, with a left slide-out menu for
 * moving to the school's other screens. onCreate reads the school from the intent, wires the
 * toolbar and views, and asks the helper for today's data. A date picked later triggers the same
 * request. The drawer is built from a home-menu JSON stored in preferences. Picking an item maps
 * its menu code to an index, starts the matching screen and finishes this one. Two public handlers
 * switch the visible sections between students and staff.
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
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.helpers.AttendanceActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Implements DateSetListener so the date picker can report the chosen day back through setDate.
 */
public class AttendanceActivity extends AppCompatActivity implements DatePickerFragment.DateSetListener {


    private TextView mTitle;

    private TextViewWithFont dateTV;

    private AttendanceActivityHelper helper;

    private MenorImageView schoolImageIV;
    private ListView mDrawerListListView;
    private DrawerLayout mSlideMenuDrawerLayout;
    private FrameLayout mContentFrameLayout;
    private DrawerListAdapter adapter;
    /**
     * Read from the stored home menu in setUpLeftMenu and passed on only when the Transport item
     * is chosen.
     */
    public String socketUrl;
    private String startMonth, showSchListFlag;
    public HashMap<String, Integer> map;


    private String schoolName;
    public String schoolId;


    /**
     * Filled by ButterKnife.inject in onCreate, so these fields must stay non-private and are null
     * before that call.
     */
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;


    @InjectView(R.id.stu_title_header)
    LinearLayout stu_title_header;
    @InjectView(R.id.student_absent_LL)
    LinearLayout student_absent_LL;
    @InjectView(R.id.student_late_LL)
    LinearLayout student_late_LL;
    @InjectView(R.id.staff_absent_LL)
    LinearLayout staff_absent_LL;
    @InjectView(R.id.staff_late_LL)
    LinearLayout staff_late_LL;

    @InjectView(R.id.stu_att_listView)
    ListView stu_att_listView;
    @InjectView(R.id.stu_late_listView)
    ListView stu_late_listView;
    @InjectView(R.id.staff_absent_listView)
    ListView staff_absent_listView;
    @InjectView(R.id.staff_late_listView)
    ListView staff_late_listView;

    @InjectView(R.id.imagebtnstu)
    ImageView imagebtnstu;
    @InjectView(R.id.imagebtnstaff)
    ImageView imagebtnstaff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_attendence);
        // Runs right after setContentView, because injection looks the views up in the layout just
        // set.
        ButterKnife.inject(this);


        // The order matters. schoolId must be read before setUpLeftMenu hands it to the drawer
        // adapter. helper and dateTV must exist before setLatestData uses them. initViews must run
        // before setUpSlideMenu, which needs the drawer layout. clickListeners can run earlier
        // only because its listener reads the drawer field when clicked, not when registered.
        getIntentValues();
        setUpToolbar();
        clickListeners();
        initHelper();
        initViews();
        setLatestData();
        setUpLeftMenu();
        setUpSlideMenu();




    }

    /**
     * Wires drawer events without a toolbar (the null argument), so the drawer is opened by the
     * back-arrow button rather than by a toggle icon.
     */
    private void setUpSlideMenu() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard whenever the menu opens, so it does not stay over the
                // drawer.
                Utils.hideKeyboard(AttendanceActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the main content sideways by the visible part of the drawer. For example,
                // with a 300 px wide drawer at offset 0.5, the content shifts 150 px, and it
                // shifts the full 300 px when fully open.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);

            }

        };

        mSlideMenuDrawerLayout.addDrawerListener(drawerToggle);
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // Alpha 1 out of 255 makes the scrim almost fully transparent, so the content pushed aside
        // in onDrawerSlide stays visible instead of being dimmed.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }

    /**
     * Looks up by id the views that are not injected, then makes the date text open the date
     * picker.
     */
    private void initViews() {
        dateTV = (TextViewWithFont) findViewById(R.id.date);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);

        ///////////////clicks/////////////
        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    private void initHelper() {
        helper = new AttendanceActivityHelper(this);
    }

    private void showDatePicker() {
        DatePickerFragment dateFragment = new DatePickerFragment();
        dateFragment.setListener(this);
        dateFragment.show(getFragmentManager(), "datePicker");
    }

    /**
     * Formats the current time twice: dateTxt is the DD-MM-YYYY text shown to the user, and date
     * is the other format sent to the helper. The request is made only when a network is
     * available; otherwise an offline alert is shown. The date text is set in both cases.
     */
    private void setLatestData() {
        Calendar cal = Calendar.getInstance();
        String dateTxt = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(cal.getTimeInMillis());
        String date = Utils.getDateStringFromLongDate(cal.getTimeInMillis());

        dateTV.setText(dateTxt);
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getAttendanceData(date);
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }

    }


    /// Getting Intent Values
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");

        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
    }

    //setting up toolbar
    private void setUpToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(mToolbar);
        // Hides the built-in action bar title so that only the custom title view inside the
        // toolbar shows the header text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) mToolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.attendance_activity_header));

    }

    private void clickListeners() {
        backArrowPressed();
    }


    /**
     * Despite its name, the arrow does not leave the screen. It closes the drawer if it is open
     * and opens it otherwise.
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

    private void setUpLeftMenu() {

        // Parses the home-menu JSON saved in preferences with Gson, so the drawer reflects the
        // last stored menu rather than a new request.
        HomeStatusList dataFromAPI = new Gson().fromJson(
                NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);


        schoolImageIV.setImageUrl(dataFromAPI.getRes_data().getSch_logo(), false);
        // Overwrites the school name taken from the intent, so both the bar title and the screens
        // started from the menu use the name from the stored menu.
        schoolName = dataFromAPI.getRes_data().getSch_name();

        TextView title = (TextView) findViewById(R.id.school_name_BarTitle);
        title.setText(schoolName);
        setupHomeStatusListViews(dataFromAPI.getRes_data().getMenu_list());
        socketUrl = dataFromAPI.getRes_data().getSocket_url();

    }

    /**
     * Gives the adapter the menu items together with map and schoolId, then handles taps through
     * onParentItemClickListener.
     */
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {
        adapter = new DrawerListAdapter(this,
                menu_list, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }


    /**
     * Maps a tapped item in two steps: its menu code gives an index, and the index picks the
     * screen to start. A code missing from the first switch leaves index at -1, so the tap does
     * nothing. For example, "TP" gives 6 and starts Transport with socketUrl.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            HomeStatusListData item = (HomeStatusListData) mDrawerListListView.getItemAtPosition(i);
            int index = -1;
            String flag = "";


            String code = item.getMen_code();
            // Fee items carry their flag in the first data entry, so at least one entry must be
            // present for this code.
            if (code.equals("FA")) {
                flag = item.getMen_dat().get(0).getData_value();
            }
            if (code.equals("WS")) {
                String weekFlag = item.getMen_dat().get(0).getData_value();

            }


            // Codes are compared case-sensitively. A new menu code needs both a case here and a
            // matching index case below.
            switch (code) {
                case "CL":                     //// Calender
                    index = 0;
                    break;
                case "CD":        //// Contact Directory
                    index = 1;
                    break;
                case "DN":                       //// Daily Notices
                    index = 2;
                    break;
                case "FA":                        ///// FEE
                    index = 3;
                    break;
                case "LN":                       ///// Lounge
                    index = 4;
                    break;
                case "CR":                     ///// Monthly Notices
                    index = 5;
                    break;
                case "TP":                    ///// Transport
                    index = 6;
                    break;
                case "AT":                    ///// Attendance
                    index = 7;
                    break;
                case "AD":                    ///// Addmision
                    index = 8;
                    break;
                case "SS":               //    School Strength
                    index = 9;
                    break;
                case "TT":                                              // Timetable
                    index = 10;
                    break;
                case "SL":                         // School Logout
                    index = 11;
                    break;
                case "TI":                        // Finacial Transaction
                    index = 12;
                    break;
                case "NT":                        // Notification
                    index = 13;
                    break;
                case "DR":                        // Documents
                    index = 14;
                    break;
                case "FB":                        // Feedback
                    index = 15;
                    break;
                case "SR":                        // Staffroom
                    index = 16;
                    break;
            }

            switch (index) {
                case 0:
                    Navigator.startCalendarActivity(AttendanceActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 1:
                    Navigator.startContactDirectoryActivity(AttendanceActivity.this, schoolId, schoolName);
                    finish();
                    break;

                case 2:
                    Navigator.startDailyNoticesActivity(AttendanceActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 3:
                    // Stores the item's fee flag only while the saved status is "0", so a value
                    // already set is kept. For example, a saved "0" and an item flag of "1" leave
                    // "1" stored before the fee screen opens.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(flag);
                    }
                    Navigator.startFeeActivity(AttendanceActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 4:
                    Navigator.startLoungeActivity(AttendanceActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 5:
                    Navigator.startClassRoomNoticesActivity(AttendanceActivity.this, schoolId, schoolName, startMonth); ///monthly notices
                    finish();
                    break;
                case 6:
                    Navigator.startTransportActivity(AttendanceActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                // Starts a new instance of this same screen and finishes the current one.
                case 7:
                    Navigator.startAttendanceActivity(AttendanceActivity.this, schoolId);
                    finish();
                    break;
                case 9:
                    Navigator.startSchoolStrengthActivity(AttendanceActivity.this, schoolId); ///School Strength
                    finish();
                    break;
                case 8:
                    Navigator.startAdmissionActivity(AttendanceActivity.this, schoolId);
                    finish();
                    break;
                case 10:
                    Navigator.startTimetableActivity(AttendanceActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                // Logout only closes this screen and starts nothing.
                case 11:
                    finish();
                    break;
                case 12:
                    Navigator.startFinancialActivity(AttendanceActivity.this, schoolId);
                    finish();
                    break;
                case 13:
                    Navigator.startNotificationActivity(AttendanceActivity.this, schoolId);
                    finish();
                    break;
                case 14:
                    Navigator.startDocumentActivity(AttendanceActivity.this, schoolId);
                    finish();
                    break;
                case 15:
                    Navigator.startFeedbackActivity(AttendanceActivity.this, schoolId);
                    finish();
                    break;
                case 16:
                    Navigator.startStaffroomActivity(AttendanceActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
            }
        }
    };


    /**
     * Called by the date picker with the chosen day. It follows the same request path as
     * setLatestData but for that day, and updates the shown date after the request or alert.
     */
    @Override
    public void setDate(Calendar cal) {
        String dateTxt = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(cal.getTimeInMillis());
        String date = Utils.getDateStringFromLongDate(cal.getTimeInMillis());
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getAttendanceData(date);
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }

        dateTV.setText(dateTxt);

    }


    /**
     * Switches to staff mode: it hides the student header, rows and lists, shows the staff rows
     * and lists, and swaps the buttons so only the student button remains. The View parameter is
     * not read.
     */
    public void loadStaffdata(View view) {

        stu_title_header.setVisibility(View.GONE);

        student_absent_LL.setVisibility(View.GONE);
        student_late_LL.setVisibility(View.GONE);
        stu_att_listView.setVisibility(View.GONE);
        stu_late_listView.setVisibility(View.GONE);

        staff_absent_LL.setVisibility(View.VISIBLE);
        staff_late_LL.setVisibility(View.VISIBLE);
        staff_absent_listView.setVisibility(View.VISIBLE);
        staff_late_listView.setVisibility(View.VISIBLE);

        imagebtnstu.setVisibility(View.VISIBLE);
        imagebtnstaff.setVisibility(View.GONE);


    }

    /**
     * Mirrors loadStaffdata: it shows every student section, hides every staff section and leaves
     * only the staff button visible, so tapping alternates between the two modes.
     */
    public void loadStudentdata(View view) {

        stu_title_header.setVisibility(View.VISIBLE);

        student_absent_LL.setVisibility(View.VISIBLE);
        student_late_LL.setVisibility(View.VISIBLE);
        stu_att_listView.setVisibility(View.VISIBLE);
        stu_late_listView.setVisibility(View.VISIBLE);

        staff_absent_LL.setVisibility(View.GONE);
        staff_late_LL.setVisibility(View.GONE);
        staff_absent_listView.setVisibility(View.GONE);
        staff_late_listView.setVisibility(View.GONE);

        imagebtnstu.setVisibility(View.GONE);
        imagebtnstaff.setVisibility(View.VISIBLE);


    }
}
