/*
 * Shows a school's timetable in three tabs (substitution, teacher and class) beside a slide-out
 * menu built from the cached home menu. A tab switch, a date pick or a resume with the reload flag
 * set sends a TimetableHelper request after a network check. The public update methods then read
 * the helper's or this activity's lists and fill the matching ListView or its no-information
 * panel. tabSelectionID, date and the selected IDs and indexes are the shared state. onCreate must
 * inject views and set up the toolbar before initViews, and initViews must run before the click
 * wiring.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.adapter.TimetableClassPeriodAdapter;
import com.lorveno.adapter.TimetableSubPeriodAdapter;
import com.lorveno.adapter.TimetableTeacherPeriodAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.fragments.ClassDataSelectFragment;
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.fragments.PeriodSubDataSelectFragment;
import com.lorveno.fragments.TeacherDataSelectFragment;
import com.lorveno.fragments.TeacherSubDataSelectFragment;
import com.lorveno.helpers.TimetableHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.model.timetable.TTClassMasterDataBean;
import com.lorveno.model.timetable.TTClassSecificListData;
import com.lorveno.model.timetable.TTSubPeriodListData;
import com.lorveno.model.timetable.TTSubSepcificDataBean;
import com.lorveno.model.timetable.TTSubTeacherListData;
import com.lorveno.model.timetable.TTTeacherData;
import com.lorveno.model.timetable.TTTeacherSepcificListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the listener for the date picker and the four selection dialogs; each dialog receives
 * this activity through setListener just before it is shown.
 */
public class TimetableActivity extends AppCompatActivity implements DatePickerFragment.DateSetListener, TeacherDataSelectFragment.SelectListener, ClassDataSelectFragment.SelectListener, TeacherSubDataSelectFragment.SelectListener, PeriodSubDataSelectFragment.SelectListener {
    private TextView mTitle;
    private ListView mDrawerListListView;
    private FrameLayout mContentFrameLayout;
    private DrawerLayout mSlideMenuDrawerLayout;
    private MenorImageView schoolImageIV;
    private DrawerListAdapter adapter;
    public HashMap<String, Integer> map;
    /**
     * date holds the string from Utils.getDateStringFromLongDateInDDMMYYYYFOormat. It is both the
     * toolbar title and the date handed to the add-leave and teacher-assign screens.
     */
    public String schoolName, schoolId, socketUrl, schSwchFlag, date;
    @InjectView(R.id.selected_teacher)
    public TextViewWithFont selected_teacher;
    @InjectView(R.id.selected_teacher_periods)
    public TextViewWithFont selected_teacher_periods;
    @InjectView(R.id.selected_class)
    public TextViewWithFont selected_class;
    private String startMonth;
    private TimetableHelper helper;
    @InjectView(R.id.teacher_img)
    public MenorImageView teacher_img;
    @InjectView(R.id.timetbl_teacher_cnt_ll)
    LinearLayout timetbl_teacher_cnt_ll;
    @InjectView(R.id.subs_timetable_lv)
    ListView subs_timetable_lv;
    @InjectView(R.id.teacher_timetable_lv)
    ListView teacher_timetable_lv;
    @InjectView(R.id.class_timetable_lv)
    ListView class_timetable_lv;
    @InjectView(R.id.No_information_tt)
    LinearLayout No_information_tt;
    @InjectView(R.id.class_No_information_tt)
    LinearLayout class_No_information_tt;
    @InjectView(R.id.subs_No_information_tt)
    public LinearLayout subs_No_information_tt;
    private RadioGroup mainTab;
    @InjectView(R.id.timetbl_subst_cnt_ll)
    LinearLayout timetbl_subst_cnt_ll;
    @InjectView(R.id.timetbl_class_cnt_ll)
    LinearLayout timetbl_class_cnt_ll;
    @InjectView(R.id.teacher_headerRL)
    RelativeLayout teacher_headerRL;
    @InjectView(R.id.class_headerRL)
    RelativeLayout class_headerRL;
    @InjectView(R.id.sub_teacher_headerRL)
    RelativeLayout sub_teacher_headerRL;
    @InjectView(R.id.sub_period_headerRL)
    RelativeLayout sub_period_headerRL;
    @InjectView(R.id.calendar_btn)
    Button calendar_btn;
    @InjectView(R.id.email_btn)
    Button email_btn;
    @InjectView(R.id.subs_tab_selectionLL)
    LinearLayout subs_tab_selectionLL;
    @InjectView(R.id.class_tab_selectionLL)
    LinearLayout class_tab_selectionLL;
    @InjectView(R.id.teachers_tab_selectionLL)
    LinearLayout teachers_tab_selectionLL;
    @InjectView(R.id.addLeaveTeacher_btn)
    FloatingActionButton addLeaveTeacher_btn;
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;
    private TeacherDataSelectFragment dialog;
    private ClassDataSelectFragment cdialog;
    /**
     * These public lists are read by the update methods and the row click listener.
     * ttTeacherSepcificListDatas is the only one created in this class, in initViews; the two
     * master lists are assigned from the helper.
     */
    public ArrayList<TTTeacherData> ttTeacherMasterDatas;
    public ArrayList<TTSubSepcificDataBean> ttSubSepcificDataBeans;
    public ArrayList<TTClassMasterDataBean> ttClassMasterData;
    public ArrayList<TTTeacherSepcificListData> ttTeacherSepcificListDatas;
    public ArrayList<TTClassSecificListData> ttClassSepcificDatas;
    public ArrayList<TTSubPeriodListData> ttSubPeriodListDatas;
    public ArrayList<TTSubTeacherListData> ttSubTeacherListDatas;
    /**
     * tabSelectionID is S, T or C for the substitution, teacher and class tab, and setDate uses it
     * to reload only the visible tab. An empty subTeacherID and subPeriodID mean there is no
     * substitution selection yet, which makes updateSubMasterData derive both from the indexes.
     */
    public String tabSelectionID = "S", ttSubRemoveOptionFlag, subTeacherID="", subPeriodID="";
    /**
     * These indexes into the master lists are used only when the matching ID is empty. Starting at
     * 0 selects the first teacher, period or class.
     */
    public int subTeacherIndex = 0, subPeriodIndex = 0, teacherIndex = 0, classIndex = 0;
    private TeacherSubDataSelectFragment stdialog;
    private PeriodSubDataSelectFragment ptdialog;
    @InjectView(R.id.periods_tv)
    public TextViewWithFont periods_tv;
    @InjectView(R.id.sub_selected_teacher)
    public TextViewWithFont sub_selected_teacher;
    /**
     * totalPeriod is the denominator of the teacher period label, so a per_cnt of 4 with a total
     * of 8 shows 4/8. An empty teacherID or classID makes the master updates pick the entry at
     * teacherIndex or classIndex.
     */
    public String totalPeriod, teacherID="", classID="";
    private String showSchListFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because every injected view is
        // required and the lookups would fail on an activity with no content.
        setContentView(R.layout.activity_super_time_table_activity);
        ButterKnife.inject(this);
        //==================Get values from previous activity=====================================
        getIntentValues();
        //======================Setup Toolbar======================================================
        setUpToolbar();
        //======================Initialize The Views===============================================
        initViews();
        setReportView();
        //========================Click Listener====================================================
        clickListeners();
        //*************************Set Slide Menu*************************************************
        setUpSlideMenu();
        //**************************Set Slide Menu values**********************
        setUpLeftMenu();
        // This must follow initViews, which assigns mainTab; called earlier, setting its listener
        // would fail on a null field.
        OnClickListenerImplimentation();
        // Setting the flag here means the first onResume after creation also requests substitution
        // data.
        NeverSkipSchoolPreferences.setTTReloadFlag("Y");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the substitution data whenever the preference flag is Y, whichever tab is
        // showing; tabSelectionID is neither consulted nor changed here.
        if(NeverSkipSchoolPreferences.getTTReloadFlag().equals("Y")){
            setSubsitituionFragment();
        }
    }

    private void setReportView() {
        // Looks up the same button that ButterKnife bound to email_btn and gives it a handler that
        // asks the helper for a default email id.
        findViewById(R.id.email_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An offline tap shows an alert and sends nothing. An online tap shows the loading
                // dialog before the request starts.
                if (Utils.isNetworkAvailable(TimetableActivity.this)) {
                    Utils.showProgressDialog(TimetableActivity.this, false, getResources().getString(R.string.loading_message));
                    helper.requestDefaultEmailid();
                } else {
                    Utils.showAlertDialog(TimetableActivity.this, "Error", "The internet connection appears to be offline");
                }


            }
        });
    }
    private void setUpLeftMenu() {
        Gson gson = new Gson();
        HomeStatusList homeStatusList;
        // The home menu is stored in preferences as JSON and parsed with Gson into HomeStatusList.
        // If the value is missing or malformed, there is no res_data to read and the calls after
        // it fail.
        homeStatusList = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);
        TextView school_name_BarTitle = (TextView) findViewById(R.id.school_name_BarTitle);
        school_name_BarTitle.setText(schoolName);
        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        // This overwrites the socket_url read from the intent, because it runs after
        // getIntentValues. The transport menu entry then receives the menu's URL.
        socketUrl = homeStatusList.getRes_data().getSocket_url();
    }
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> homeStatusList) {
        // The drawer adapter gets the raw menu list, so drawer positions map directly to the
        // HomeStatusListData items read back in onParentItemClickListener.
        adapter = new DrawerListAdapter(TimetableActivity.this, homeStatusList, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }
    private void setUpSlideMenu() {
        // The two string ids are the toggle's accessibility descriptions for the open and closed
        // states. Opening and closing itself is driven by the back-arrow button handler.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Utils.hideKeyboard(TimetableActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the content by the visible drawer width so it slides along with the menu.
                // For example, a 300 px drawer half open (offset 0.5) moves the content 150 px
                // right.
                float moveFactor = drawerView.getWidth() * slideOffset;
                mContentFrameLayout.setX(moveFactor);

            }
        };

        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 makes the scrim almost fully transparent white, so the shifted
        // content is not dimmed while the drawer is open.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }
    private void OnClickListenerImplimentation() {
        calendar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        addLeaveTeacher_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddLeaveTeacher();
            }
        });

        // Each tab shows its own selection bar and content container and hides the other two
        // pairs. It then records the tab code and requests that tab's data. The add-leave button
        // is visible only on the substitution tab.
        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                switch (((RadioButton) group.findViewById(checkedId)).getId()) {
                    case R.id.subsitituion_tab:
                        timetbl_subst_cnt_ll.setVisibility(View.VISIBLE);
                        subs_tab_selectionLL.setVisibility(View.VISIBLE);
                        teachers_tab_selectionLL.setVisibility(View.GONE);
                        timetbl_teacher_cnt_ll.setVisibility(View.GONE);
                        class_tab_selectionLL.setVisibility(View.GONE);
                        timetbl_class_cnt_ll.setVisibility(View.GONE);
                        tabSelectionID = "S";
                        addLeaveTeacher_btn.setVisibility(View.VISIBLE);
                        setSubsitituionFragment();
                        break;
                    case R.id.teacher_tab:
                        timetbl_subst_cnt_ll.setVisibility(View.GONE);
                        subs_tab_selectionLL.setVisibility(View.GONE);
                        teachers_tab_selectionLL.setVisibility(View.VISIBLE);
                        timetbl_teacher_cnt_ll.setVisibility(View.VISIBLE);
                        class_tab_selectionLL.setVisibility(View.GONE);
                        timetbl_class_cnt_ll.setVisibility(View.GONE);
                        tabSelectionID = "T";
                        addLeaveTeacher_btn.setVisibility(View.GONE);
                        setTeacherFragment();
                        break;
                    case R.id.ttclass_tab:
                        timetbl_subst_cnt_ll.setVisibility(View.GONE);
                        subs_tab_selectionLL.setVisibility(View.GONE);
                        teachers_tab_selectionLL.setVisibility(View.GONE);
                        timetbl_teacher_cnt_ll.setVisibility(View.GONE);
                        class_tab_selectionLL.setVisibility(View.VISIBLE);
                        timetbl_class_cnt_ll.setVisibility(View.VISIBLE);
                        tabSelectionID = "C";
                        addLeaveTeacher_btn.setVisibility(View.GONE);
                        setClassFragment();
                        break;
                    default:
                        break;
                }
            }
        });
        teacher_headerRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selection dialog is created once and reused on later taps. setListener runs
                // before every show, so the callback target is always this activity instance.
                if (dialog == null) {
                    dialog = new TeacherDataSelectFragment();
                }
                dialog.setListener(TimetableActivity.this);
                dialog.show(getFragmentManager(), "");
            }
        });
        class_headerRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cdialog == null) {
                    cdialog = new ClassDataSelectFragment();
                }
                cdialog.setListener(TimetableActivity.this);
                cdialog.show(getFragmentManager(), "");
            }
        });
        sub_teacher_headerRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stdialog == null) {
                    stdialog = new TeacherSubDataSelectFragment();
                }
                stdialog.setListener(TimetableActivity.this);
                // Like the other selection dialogs, this is shown with an empty tag through the
                // framework fragment manager, not the support one.
                stdialog.show(getFragmentManager(), "");
            }
        });
        sub_period_headerRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptdialog == null) {
                    ptdialog = new PeriodSubDataSelectFragment();
                }
                ptdialog.setListener(TimetableActivity.this);
                ptdialog.show(getFragmentManager(), "");
            }
        });
    }
    /**
     * The add-leave screen receives the school id and the date currently shown. Leave is therefore
     * added for the day picked with the calendar, which need not be today.
     */
    private void showAddLeaveTeacher() {
        Intent intent = new Intent(this, TimetableAddLeaveTeacherActivity.class);
        intent.putExtra("school_id", schoolId);
        intent.putExtra("date", date);
        startActivity(intent);
    }
    private void setClassFragment() {
        // The three tab loaders follow one pattern. Online, they show the loading dialog and then
        // start the helper request. Offline, they show an alert and leave the current lists as
        // they are.
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestClassListData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }
    private void setTeacherFragment() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestTeachersListData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }
    /**
     * Unlike the other two loaders this one is public, and it is also the one onResume calls.
     */
    public void setSubsitituionFragment() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestSubMasterData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }
    private void clickListeners() {
        backArrowPressed();
    }
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow toggles the start drawer rather than leaving the screen.
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);

                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //======================Setup Toolbar======================================================
    private void setUpToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(mToolbar);
        // The built-in title is hidden so the custom title TextView, later set to the date, is the
        // only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) mToolbar.findViewById(R.id.messageListToolBarTitle);
    }
    //======================Setup Toolbar======================================================

    //=======================Assign values from previous activity===============================
    private void getIntentValues() {
        // getExtras() returns null when the intent carries no extras, so this activity must always
        // be started with them. schlist_flag is read twice, into schSwchFlag and showSchListFlag,
        // so both hold the same value.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        schSwchFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
    }
    //=======================Assign values from previous activity==============================

    //=======================Initialize Views==================================================
    private void initViews() {
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
        mainTab = (RadioGroup) findViewById(R.id.main_tab);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        // The first date shown is today, taken from the device clock.
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(Calendar.getInstance().getTimeInMillis());
        SimpleDateFormat dayname = new SimpleDateFormat("EEEE", Locale.US);
        mTitle.setText(date);
        // The helper must exist before setSubsitituionFragment below, which uses it immediately.
        helper = new TimetableHelper(this);
        ttTeacherSepcificListDatas = new ArrayList<>();
        // The starting visibility mirrors the substitution case of the tab listener, except that
        // the add-leave button keeps whatever visibility the layout gives it.
        timetbl_subst_cnt_ll.setVisibility(View.VISIBLE);
        subs_tab_selectionLL.setVisibility(View.VISIBLE);
        teachers_tab_selectionLL.setVisibility(View.GONE);
        timetbl_teacher_cnt_ll.setVisibility(View.GONE);
        class_tab_selectionLL.setVisibility(View.GONE);
        timetbl_class_cnt_ll.setVisibility(View.GONE);
        tabSelectionID = "S";
        setSubsitituionFragment();
    }
    //=======================Initialize Views==================================================

    //=======================Left slide menu implimentation====================================
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HomeStatusListData homeStatusListData;
            // The item is read from the drawer ListView by position, so it is the
            // HomeStatusListData at that index of the adapter's list.
            homeStatusListData = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            int action;
            String feeFlag = "";
            String men_code = homeStatusListData.getMen_code();
            if (men_code.equals("FA")) {
                // For FA, the first men_dat entry carries the fee flag, and get(0) requires that
                // list to be non-empty.
                feeFlag = homeStatusListData.getMen_dat().get(0).getData_value();
            }
            if (men_code.equals("WS")) {
                homeStatusListData.getMen_dat().get(0).getData_value();
            }
            // map the menu code to a navigation action; codes without a screen get no action
            switch (men_code) {
                case "SL":
                    action = 13;
                    break;
                case "CR":
                    action = 1;
                    break;
                case "CL":
                    action = 2;
                    break;
                case "SS":
                    action = 11;
                    break;
                case "TT":
                    action = 12;
                    break;
                case "DN":
                    action = 0;
                    break;
                case "TI":
                    action = 14;
                    break;
                case "NT":
                    action = 15;
                    break;
                case "DR":
                    action = 16;
                    break;
                case "RS":
                    action = 6;
                    break;
                case "TP":
                    action = 7;
                    break;
                case "FA":
                    action = 8;
                    break;
                case "WS":
                    action = 4;
                    break;
                case "AD":
                    action = 9;
                    break;
                case "AT":
                    action = 10;
                    break;
                case "CD":
                    action = 3;
                    break;
                case "LN":
                    action = 5;
                    break;
                case "FB":
                    action = 17;
                    break;
                case "SR":
                    action = 18;
                    break;
                default:
                    action = -1;
                    break;
            }
            // Only codes with a case here leave the screen. WS (4) and RS (6) are mapped but fall
            // to default, like unknown codes (-1), so tapping them does nothing. For example, CR
            // maps to 1, which starts classroom notices and finishes this activity.
            switch (action) {
                case 13:
                    // SL only finishes, returning to whatever screen lies beneath.
                    finish();
                    break;
                case 0:
                    Navigator.startDailyNoticesActivity(TimetableActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 5:
                    Navigator.startLoungeActivity(TimetableActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 1:
                    Navigator.startClassRoomNoticesActivity(TimetableActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 2:
                    Navigator.startCalendarActivity(TimetableActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 12:
                    // TT starts a fresh timetable screen for the same school and finishes this
                    // one, which resets every tab and selection.
                    Navigator.startTimetableActivity(TimetableActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 11:
                    Navigator.startSchoolStrengthActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;
                case 3:
                    Navigator.startContactDirectoryActivity(TimetableActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 8:
                    // The fee flag from the menu is stored only while the saved status is 0, so a
                    // non-zero saved status is kept.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeFlag);
                    }
                    Navigator.startFeeActivity(TimetableActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;

                case 9:
                    Navigator.startAdmissionActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;
                case 10:
                    Navigator.startAttendanceActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;
                case 17:
                    Navigator.startFeedbackActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;
                case 16:
                    Navigator.startDocumentActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;
                case 15:
                    Navigator.startNotificationActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;
                case 18:
                    Navigator.startStaffroomActivity(TimetableActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 14:
                    Navigator.startFinancialActivity(TimetableActivity.this, schoolId);
                    finish();
                    break;

                case 7:
                    // Transport gets socketUrl, which by now holds the menu's value set in
                    // setUpLeftMenu.
                    Navigator.startTransportActivity(TimetableActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;

                default:
                    break;
            }

        }
    };
    //=======================Left slide menu implimentation===============================

    //=======================Click substitution items===========================================
    AdapterView.OnItemClickListener onitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Row i is read straight from ttSubSepcificDataBeans. This works because
            // updateSubSepcificData builds the adapter from that same list, so the positions line
            // up. Replacing the list without rebuilding the adapter would send another row's data.
            Intent intent = new Intent(TimetableActivity.this, Timetable_TeacherAssign.class);
            intent.putExtra("school_id", schoolId);
            intent.putExtra("date", date);
            intent.putExtra("subs_id", ttSubSepcificDataBeans.get(i).getSubs_id());
            intent.putExtra("recom_teach_id", ttSubSepcificDataBeans.get(i).getRecom_tech_id());
            intent.putExtra("recom_teach_name", ttSubSepcificDataBeans.get(i).getRecom_tech_name());
            intent.putExtra("class_nm", ttSubSepcificDataBeans.get(i).getClass_nm());
            intent.putExtra("subj_nm", ttSubSepcificDataBeans.get(i).getSubj_nm());
            intent.putExtra("per_nm", ttSubSepcificDataBeans.get(i).getPer_nm());
            intent.putExtra("leave_tech_name", ttSubSepcificDataBeans.get(i).getLeav_tech_name());
            intent.putExtra("school_name", schoolName);
            intent.putExtra("schlist_flag", schSwchFlag);
            startActivity(intent);
        }
    };
    //=======================Click substitution items===========================================


    // --------Implementing DateSetListener

    public void showDatePicker() {
        // Unlike the selection dialogs, a new picker is created on every tap, and it reports back
        // through setDate.
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void setDate(Calendar calendar) {
        // Only the displayed date changes here. The reload below follows the current tab code, and
        // a code other than S, T or C reloads nothing.
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        String timetblDate = Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        SimpleDateFormat dayname = new SimpleDateFormat("EEEE", Locale.US);
        mTitle.setText("" + date);

        if (tabSelectionID.equals("S")) {
            setSubsitituionFragment();
        } else if (tabSelectionID.equals("T")) {
            setTeacherFragment();
        } else if (tabSelectionID.equals("C")) {
            setClassFragment();
        }

    }

    public void updateSubMasterData() {
        // Both IDs are empty only on first load or after a cleared selection. In that case the
        // teacher at subTeacherIndex and the period at subPeriodIndex are taken and shown, and
        // both lists must hold entries at those indexes or get throws. If only one ID is empty,
        // neither is re-derived.
        if (subTeacherID.equals("") && subPeriodID.equals("")) {
            subTeacherID = ttSubTeacherListDatas.get(subTeacherIndex).getTech_id();
            subPeriodID = ttSubPeriodListDatas.get(subPeriodIndex).getPer_id();
            sub_selected_teacher.setText(ttSubTeacherListDatas.get(subTeacherIndex).getTech_nm());
            periods_tv.setText(ttSubPeriodListDatas.get(subPeriodIndex).getPer_name());
        }
        // The request is made on every call, with either the derived pair or the previously chosen
        // one.
        helper.requestSubTeacherSecipicData(subTeacherID, subPeriodID);
    }

    public void updateTeacherMasterData() {
        if (helper.ttTeacherMasterDataBean != null) {
            ttTeacherMasterDatas = helper.ttTeacherMasterDataBean.getTt_tech();
            totalPeriod = helper.ttTeacherMasterDataBean.getTot_per();
            // With an empty teacher list no detail request is made. Instead the loading dialog is
            // dismissed here and the no-information panel is shown.
            if (ttTeacherMasterDatas.size() > 0) {
                // Only a first selection fills the header. Later calls keep teacherID and the
                // header text and just request that teacher's periods.
                if (teacherID.equals("")) {
                    teacherID = ttTeacherMasterDatas.get(teacherIndex).getTech_id();
                    selected_teacher.setText(ttTeacherMasterDatas.get(teacherIndex).getTech_nm());
                    selected_teacher_periods.setText(ttTeacherMasterDatas.get(teacherIndex).getPer_cnt() + "/" + totalPeriod);
                    // An empty image URL skips loading, but the border is set either way.
                    if (!ttTeacherMasterDatas.get(teacherIndex).getTech_img().equals("")) {
                        teacher_img.setImageUrl(ttTeacherMasterDatas.get(teacherIndex).getTech_img(), true);
                    }
                    teacher_img.setPropertyBorder(6, 1);
                }
                helper.requestTeachersSecipicData(teacherID);
            } else {
                Utils.dismissProgressDialog(this);
                No_information_tt.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateClassMasterData() {
        // Unlike the teacher path there is no empty check here, so an empty class list makes
        // get(classIndex) throw.
        if (helper.ttClassMasterDataBeans != null) {
            // ttClassMasterData refers to the helper's list object itself, so later changes made
            // to that list through the helper also show up here.
            ttClassMasterData = helper.ttClassMasterDataBeans;
            if (classID.equals("")) {
                classID = helper.ttClassMasterDataBeans.get(classIndex).getClass_id();
                selected_class.setText(helper.ttClassMasterDataBeans.get(classIndex).getClass_nm());
            }
            helper.requestClassSecipicData(classID);
        }
    }

    public void updateTeacherSepcificData() {
        // An empty list shows the no-information panel, and the list view keeps whatever adapter
        // it already had.
        if (ttTeacherSepcificListDatas.size() == 0) {
            No_information_tt.setVisibility(View.VISIBLE);
        } else {
            No_information_tt.setVisibility(View.GONE);
            TimetableTeacherPeriodAdapter adapter = new TimetableTeacherPeriodAdapter(TimetableActivity.this, ttTeacherSepcificListDatas);
            teacher_timetable_lv.setAdapter(adapter);
        }
    }

    public void updateClassSepcificData() {
        if (ttClassSepcificDatas.size() == 0) {
            class_No_information_tt.setVisibility(View.VISIBLE);
        } else {
            class_No_information_tt.setVisibility(View.GONE);
            TimetableClassPeriodAdapter adapter = new TimetableClassPeriodAdapter(TimetableActivity.this, ttClassSepcificDatas);
            class_timetable_lv.setAdapter(adapter);
        }
    }

    public void updateSubSepcificData() {
        if (ttSubSepcificDataBeans.size() == 0) {
            subs_No_information_tt.setVisibility(View.VISIBLE);
            // Clearing the adapter removes rows from an earlier date or teacher, so they are not
            // shown together with the empty panel.
            subs_timetable_lv.setAdapter(null);
            Utils.dismissProgressDialog(this);
        } else {
            subs_No_information_tt.setVisibility(View.GONE);
            // The adapter also receives the helper. The row click listener is attached only when
            // rows exist.
            TimetableSubPeriodAdapter adapter = new TimetableSubPeriodAdapter(TimetableActivity.this, ttSubSepcificDataBeans, helper);
            subs_timetable_lv.setAdapter(adapter);
            subs_timetable_lv.setOnItemClickListener(onitemClickListener);
            // The loading dialog is dismissed on both branches, which ends the substitution load.
            Utils.dismissProgressDialog(this);
        }

    }


    /**
     * Clearing both IDs and the teacher index makes the next updateSubMasterData call pick the
     * first teacher still on leave, as the cancelled teacher's row may no longer exist.
     */
    public void removeLeaveTeacher(String staffLeaveId, String periodId) {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            subTeacherID = "";
            subPeriodID = "";
            // subPeriodIndex is left unchanged, so the re-derived period is the one at the same
            // position as before.
            subTeacherIndex = 0;
            helper.requestRemoveStaffLeave(staffLeaveId, periodId);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * This is the completion callback of the selection listeners. It does nothing, so no reload
     * starts from here.
     */
    @Override
    public void onSelectCompleteListener() {

    }
}
