/*
 * Shows a month grid of school calendar days with event lists below it, plus a slide-out menu that
 * opens other screens. onCreate sets the layout, reads the intent extras, wires views and
 * listeners, then builds the drawer from a menu JSON kept in preferences. setupViews asks
 * CalendarActivityHelper for calendar data. setUpCalendarDataLoad then reads the public eventDates
 * and eventNext lists to fill the grid and the upcoming list. The month field, pinned to day 1, is
 * shared by the grid adapter, the title and the previous and next buttons. Those buttons step the
 * month and rebuild its event list.
 */
package com.lorveno.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.CalendarAdapter;
import com.lorveno.adapter.CalendarEventAdapter;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ViewConstants;
import com.lorveno.helpers.CalendarActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.calendar.CalendarData;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarActivity extends AppCompatActivity {
    /**
     * Filled by the injector's inject call in onCreate; tapping it toggles the slide menu rather
     * than going back.
     */
    @InjectView(R.id.messageBackArrowBtn)ImageView messageBackArrowBtn;
    /**
     * First day of the month on display; kept at day 1 so stepping a month never spills past the
     * end of a shorter month.
     */
    private GregorianCalendar month;
    private CalendarAdapter adapter;
    private RelativeLayout previous, next;
    /**
     * Event date strings (cal_dat) handed to the grid adapter; setUpCalendarDataLoad appends to
     * it.
     */
    private ArrayList<String> dates;
    /**
     * Working list that both list-building methods clear, refill and hand to a new
     * CalendarEventAdapter on every call.
     */
    public List<CalendarData> calendarEvents = new ArrayList<>();
    /**
     * Every loaded event; each cal_dat must begin with a yyyy-MM month, since
     * setUpCalendarListView compares its first seven characters against that format.
     */
    public List<CalendarData> eventDates = new ArrayList<>();
    /**
     * Appended unfiltered to the upcoming list in mode "F"; it is iterated directly, so it must be
     * non-null by then.
     */
    public List<CalendarData> eventNext;
    private CalendarActivityHelper calendarActivityHelper;
    private GridView gridView;
    /**
     * socketUrl starts from the intent extra and is replaced in setUpLeftMenu by the value from
     * the stored menu JSON.
     */
    public String schoolId, schoolName, socketUrl;
    private String showSchListFlag, startMonth;
    /**
     * Passed unchanged to the drawer adapter.
     */
    public HashMap<String, Integer> map;
    private CalendarEventAdapter calendarEventAdapter;
    private ListView calendarEventListView,calendarEventUPListView;
    private DrawerLayout mSlideMenuDrawerLayout;
    private ListView mDrawerListListView;
    private DrawerListAdapter madapter;
    private FrameLayout mContentFrameLayout;
    private MenorImageView schoolImageIV;
    /**
     * Shown when a filter finds no events, with the day list hidden in its place.
     */
    public LinearLayout no_events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.inject and before every findViewById call that
        // follows.
        checkScreenSizeAndSetView();
        ButterKnife.inject(this);

        // Extras are read first because the drawer title and every navigation call use schoolId
        // and schoolName.
        getIntentValues();
        // Set before any formatting, so default-locale output such as the MMMM yyyy title uses US
        // month names.
        Locale.setDefault(Locale.US);
        setUpToolbar();
        // Views are looked up here because setupViews, the listener methods and both menu setups
        // use them.
        intiViews();
        setupViews();
        clickListeners();
        onClickListeners();
        setUpSlideMenu();
        setUpLeftMenu();
    }

    private void setUpSlideMenu() {
        // The toggle only hides the keyboard on open and slides the content frame with the drawer;
        // the null argument ties no toolbar to it.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mSlideMenuDrawerLayout,         /* DrawerLayout object */
                null,
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Utils.hideKeyboard(CalendarActivity.this);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content moves right by the drawer's visible width; for example, a 300 px
                // drawer half open (offset 0.5) shifts it 150 px.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };

        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        // The screen starts with the drawer shut.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 leaves the scrim almost fully transparent, so the shifted
        // content is not visibly dimmed.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));

    }

    private void setUpLeftMenu() {
        Gson gson = new Gson();
        // Parses the stored menu JSON; the logo, the menu items and the socket URL all come from
        // its res_data.
        HomeStatusList homeStatusList = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(),false);
        TextView  schoolnameBarTitle = (TextView) findViewById(R.id.school_name_BarTitle);
        schoolnameBarTitle.setText(schoolName);
        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        // Overwrites the intent's socket URL; the transport menu entry passes this value on.
        socketUrl=homeStatusList.getRes_data().getSocket_url();
    }

    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {

        madapter = new DrawerListAdapter(this, menu_list, map, schoolId);
        mDrawerListListView.setAdapter(madapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    /**
     * Maps the tapped item's men_code to a numeric call type, then starts the matching screen and
     * finishes this one. A code not listed keeps calltype -1, and the tap then does nothing. SL
     * only finishes, and CL opens a fresh calendar screen.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HomeStatusListData content = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            String men_code = content.getMen_code();

            // Only an FA item fills cardata, taken from the first entry of its men_dat list.
            String cardata = "";
            if (men_code.equals("FA")) {
                cardata = content.getMen_dat().get(0).getData_value();
            }
            if (men_code.equals("WS")) {
                content.getMen_dat().get(0).getData_value();
            }
            int calltype=-1;
            switch (men_code) {
                case "DN": calltype = 0;                    break;
                case "WS": calltype = 4;                    break;
                case "CR": calltype = 1;                    break;
                case "CL": calltype = 2;                    break;
                case "RS": calltype = 6;                    break;
                case "LN": calltype = 5;                    break;
                case "DR": calltype = 16;                    break;
                case "CD": calltype = 3;                    break;
                case "FA": calltype = 8;                    break;
                case "SL": calltype = 13;                    break;
                case "TP": calltype = 7;                    break;
                case "TI": calltype = 14;                    break;
                case "SR": calltype = 18;                    break;
                case "SS": calltype = 11;                    break;
                case "AD": calltype = 9;                    break;
                case "AT": calltype = 10;                    break;
                case "TT": calltype = 12;                    break;
                case "NT": calltype = 15;                    break;
                case "FB": calltype = 17;                    break;
            }
            switch (calltype) {
                case 0: Navigator.startDailyNoticesActivity(CalendarActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 1:Navigator.startClassRoomNoticesActivity(CalendarActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 2: Navigator.startCalendarActivity(CalendarActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 3: Navigator.startContactDirectoryActivity(CalendarActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 5:Navigator.startLoungeActivity(CalendarActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 7: Navigator.startTransportActivity(CalendarActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                case 8:
                    // The fee flag is seeded from the menu value only while it is still "0"; a
                    // flag that is already set is kept.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(cardata);
                    }
                    Navigator.startFeeActivity(CalendarActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                        break;
                case 9: Navigator.startAdmissionActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 10: Navigator.startAttendanceActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 11: Navigator.startSchoolStrengthActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 12: Navigator.startTimetableActivity(CalendarActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 13: finish();
                    break;
                case 14: Navigator.startFinancialActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 15: Navigator.startNotificationActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 16: Navigator.startDocumentActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 17: Navigator.startFeedbackActivity(CalendarActivity.this, schoolId);
                    finish();
                    break;
                case 18: Navigator.startStaffroomActivity(CalendarActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Default back behaviour; the toolbar's back arrow opens the drawer instead.
        super.onBackPressed();
    }

    private void checkScreenSizeAndSetView() {
        // Densities strictly above HIGH_LEVEL get the large layout; HIGH_LEVEL itself and anything
        // below get the standard one.
        float density = Utils.getScreenDensity(CalendarActivity.this);
        if (density >= ViewConstants.X_HIGH_LEVEL) {
            setContentView(R.layout.activity_super_calendar_large);
        } else if (density > ViewConstants.HIGH_LEVEL && density < ViewConstants.X_HIGH_LEVEL) {
            setContentView(R.layout.activity_super_calendar_large);
        } else {
            setContentView(R.layout.activity_super_calendar);
        }
    }

    private void getIntentValues() {
        // getExtras() must be non-null, so the activity has to be started with extras; a missing
        // key yields null.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
        startMonth = getIntent().getExtras().getString("start_month");
    }

    //intialization of all views
    private void intiViews() {
        next = (RelativeLayout) findViewById(R.id.next);
        previous = (RelativeLayout) findViewById(R.id.previous);
        gridView = (GridView) findViewById(R.id.gridview);
        calendarEventListView = (ListView) findViewById(R.id.calendarEventListView);
        calendarEventUPListView = (ListView) findViewById(R.id.calendarEventUPListView);
        no_events = (LinearLayout) findViewById(R.id.no_events);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
    }

    //setting up all the intialized views//
    private void setupViews() {
        calendarActivityHelper = new CalendarActivityHelper(this);
        // The current month, reset to its first day; CalendarAdapter builds its grid from this
        // same instance.
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        dates = new ArrayList<>();
        adapter = new CalendarAdapter(this, month);
        gridView.setAdapter(adapter);

        if (Utils.isNetworkAvailable(CalendarActivity.this)) {
            Utils.showProgressDialog(CalendarActivity.this, false, getResources().getString(R.string.loading_message));
            // eventDates stays empty and eventNext stays null until calendar data is loaded. The
            // list-building methods and the month buttons iterate eventDates.
            calendarActivityHelper.requesthForCalendarData();
        } else {
            // Offline, only an alert is shown and no request is made.
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    //setting up toolbar for Calendar activity
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // The custom title TextView stands in for the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        toolBarTitle.setText(getResources().getString(R.string.calendar_item));

    }


    //setting up month details by default in title//
    public void setUpCalendarDataLoad() {
        // Expects eventDates to be filled by the time it is called; each event's date string goes
        // to the grid adapter.
        for (CalendarData calendarDatas : eventDates) {
            dates.add(calendarDatas.getCal_dat());
        }
        adapter.setItems(dates);
        adapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.title)).setText(android.text.format.DateFormat.format("MMMM yyyy", month));
        // Uses mode "F" with the current time, so today's events plus every eventNext entry go to
        // the upcoming list.
        setUpCalendarEventsListView(new Date().getTime(), "F");
    }

    private void clickListeners() {
        backArrowPressed();
    }
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the drawer if it is open and opens it otherwise.
                if (mSlideMenuDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }
    private void onClickListeners() {
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the month is stepped first, so the grid, the title and the
                // yyyy-MM filter all use the new month, and the day list is emptied before the
                // month's events are listed.
                setPreviousMonth();
                refreshCalendar();
                refreshCalendarEventsListView();
                // For example, stepping back from March yields February as yyyy-MM, which is
                // matched against each event's first seven characters.
                String date = android.text.format.DateFormat.format("yyyy-MM", month).toString();
                setUpCalendarListView(date, "C");
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();
                refreshCalendarEventsListView();
                String date = android.text.format.DateFormat.format("yyyy-MM", month).toString();
                setUpCalendarListView(date, "C");
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dayString is the adapter's static list of grid-cell dates, indexed by cell
                // position.
                String selectedGridDate = CalendarAdapter.dayString.get(position);
                ((CalendarAdapter) parent.getAdapter()).setSelected(view, selectedGridDate);

                // Lists only the tapped day's events, in mode "C".
                long millis = Utils.getLongDateFromDateString(selectedGridDate);
                setUpCalendarEventsListView(millis, "C");

                String[] separatedTime = selectedGridDate.split("-");
                // Strips leading zeros from the day part of a yyyy-MM-dd string; for example, "05"
                // becomes 5.
                String gridvalueString = separatedTime[2].replaceFirst("^0*", "");
                int gridvalue = Integer.parseInt(gridvalueString);
                // a day from the previous or next month shown in the grid switches to that month
                if ((gridvalue > 10) && (position < 8)) {
                    // A day above 10 among the first eight cells, such as day 29 at position 3,
                    // can only belong to the month before. A day below 7 past position 28, such as
                    // day 4 at position 33, can only belong to the month after.
                    setPreviousMonth();
                    refreshCalendar();
                } else if ((gridvalue < 7) && (position > 28)) {
                    setNextMonth();
                    refreshCalendar();
                }
            }
        });
    }

    protected void refreshCalendarEventsListView() {
        // Gives the day list an empty adapter, which clears the events left from the previous
        // selection.
        CalendarEventAdapter adapter1 = new CalendarEventAdapter(this, new ArrayList<CalendarData>());
        calendarEventListView.setAdapter(adapter1);
    }


    protected void setNextMonth() {
        // getActualMaximum(MONTH) is December, so December rolls to January of the next year; any
        // other month adds one, with day 1 still set.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMaximum(GregorianCalendar.MONTH)) {
            month.set((month.get(GregorianCalendar.YEAR) + 1), month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) + 1);
        }
    }

    protected void setPreviousMonth() {
        // January rolls back to December of the year before; any other month subtracts one.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
            month.set((month.get(GregorianCalendar.YEAR) - 1), month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) - 1);
        }
    }

    //refress the calendar view after click of previous and Next button//
    public void refreshCalendar() {
        TextView title = (TextView) findViewById(R.id.title);
        // The adapter rebuilds its cells from the shared month instance, so the month must be
        // stepped before this call.
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
    }

    private boolean checkForEvent() {
        // True when today's yyyy-MM-dd string is one of the grid's cell dates, that is, when today
        // falls on the grid shown.
        boolean eachEventDate = false;
        long todaysMillis = new Date().getTime();
        String todaysDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(todaysMillis);
        if (CalendarAdapter.dayString.contains(todaysDateString)) {
            eachEventDate = true;
        }
        return eachEventDate;
    }

    private void setUpCalendarEventsListView(long millis, String tabSelectionMode) {
        // Cleared first so that events from an earlier filter don't carry over.
        if (calendarEvents != null && calendarEvents.size() > 0) {
            calendarEvents.clear();
        }
        // Keeps events whose day contains millis; see compareEventDate.
        for (CalendarData calendarUpComingEvents : eventDates) {
            if (compareEventDate(millis, Utils.getLongDateFromDateString(calendarUpComingEvents.getCal_dat()))) {
                calendarEvents.add(calendarUpComingEvents);
            }
        }
        // Mode "F" appends every eventNext entry and fills the upcoming list. Any other mode hides
        // that list and then fills the day list or shows no_events.
        if (tabSelectionMode.equals("F")) {
            for (CalendarData calendarUpComingEvents : eventNext) {
                calendarEvents.add(calendarUpComingEvents);
            }
            if (calendarEvents != null && calendarEvents.size() > 0) {
                // When this mode finds results, no_events and the day list keep whatever
                // visibility they already had.
                calendarEventUPListView.setVisibility(View.VISIBLE);
                calendarEventAdapter = new CalendarEventAdapter(this, calendarEvents);
                calendarEventUPListView.setAdapter(calendarEventAdapter);
            } else if (calendarEvents.size() == 0) {
                calendarEventListView.setVisibility(View.GONE);
                no_events.setVisibility(View.VISIBLE);
            }
        } else {
            calendarEventUPListView.setVisibility(View.GONE);
            if (calendarEvents != null && calendarEvents.size() > 0) {
                no_events.setVisibility(View.GONE);
                calendarEventListView.setVisibility(View.VISIBLE);
                calendarEventAdapter = new CalendarEventAdapter(this, calendarEvents);
                calendarEventListView.setAdapter(calendarEventAdapter);
            } else if (calendarEvents != null && calendarEvents.size() == 0) {
                calendarEventListView.setVisibility(View.GONE);
                no_events.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works like setUpCalendarEventsListView but filters by month: an event matches when the first
     * seven characters of its cal_dat equal date, a yyyy-MM string.
     */
    private void setUpCalendarListView(String date, String tabSelectionMode) {
        if (calendarEvents != null && calendarEvents.size() > 0) {
            calendarEvents.clear();
        }
        for (CalendarData calendarUpComingEvents : eventDates) {
            // A cal_dat shorter than seven characters throws StringIndexOutOfBoundsException.
            if (comparenextdate(date, calendarUpComingEvents.getCal_dat().substring(0, 7))) {
                calendarEvents.add(calendarUpComingEvents);
            }
        }
        if (tabSelectionMode.equals("F")) {
            for (CalendarData calendarUpComingEvents : eventNext) {
                calendarEvents.add(calendarUpComingEvents);
            }
            if (calendarEvents != null && calendarEvents.size() > 0) {
                calendarEventUPListView.setVisibility(View.VISIBLE);
                calendarEventAdapter = new CalendarEventAdapter(this, calendarEvents);
                calendarEventUPListView.setAdapter(calendarEventAdapter);
            } else if (calendarEvents.size() == 0) {
                calendarEventListView.setVisibility(View.GONE);
                no_events.setVisibility(View.VISIBLE);
            }
        } else {
            calendarEventUPListView.setVisibility(View.GONE);
            if (calendarEvents != null && calendarEvents.size() > 0) {
                no_events.setVisibility(View.GONE);
                calendarEventListView.setVisibility(View.VISIBLE);
                calendarEventAdapter = new CalendarEventAdapter(this, calendarEvents);
                calendarEventListView.setAdapter(calendarEventAdapter);
            } else if (calendarEvents != null && calendarEvents.size() == 0) {
                calendarEventListView.setVisibility(View.GONE);
                no_events.setVisibility(View.VISIBLE);
            }
        }
    }
    //check whether its a upcoming event or today and future events
    private boolean getUpComingDates(long millis, long eventMillis) {
        // True when millis is at or after the start of the event's day, so events later on the
        // same day still count.
        boolean isUpComingEvent = false;
        long eventStartMillis = Utils.getStartOfDay(eventMillis);
        if (millis >= eventStartMillis) {
            isUpComingEvent = true;
        }
        return isUpComingEvent;
    }
    //compare todays date whether event happens and dispale on todays activity//
    private boolean compareEventDate(long todaysMillis, long eventMillis) {
        // An inclusive range from the start to the end of the event's day, as Utils computes them,
        // so any time on that day matches.
        long eventStartMillis = Utils.getStartOfDay(eventMillis);
        long eventEndMillis = Utils.getEndOfDay(eventMillis);
        return todaysMillis >= eventStartMillis && todaysMillis <= eventEndMillis;
    }

    private boolean comparenextdate(String date, String eventdate) {
        // Exact string equality of the two yyyy-MM values.
        if (date.equals(eventdate)) {
            return true;
        } else {
            return false;
        }
    }

}
