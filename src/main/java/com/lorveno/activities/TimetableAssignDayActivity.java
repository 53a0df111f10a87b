/*
 * A screen for assigning a day to a date for one school, with a main RadioGroup that switches
 * between a panel listing existing assignments and a panel listing selectable day entries. Remote
 * work goes through TimetableAssignDayActivityHelper, and each request is preceded by a network
 * check and a progress dialog. The chosen entries live in the DataStorage singleton's temp contact
 * collection, which is cleared on cancel and on back. The two data lists and several string fields
 * are public, and showHolidayList and loadAssignList only bind whatever those lists hold when they
 * are called.
 */
package com.lorveno.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.adapter.AssignHolidayListAdapter;
import com.lorveno.adapter.HolidayListAdapter;
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.TimetableAssignDayActivityHelper;
import com.lorveno.model.ContactDataStorage;
import com.lorveno.model.timetable.TTDayAssignListData;
import com.lorveno.model.timetable.TTDayMasterListData;
import com.lorveno.utils.Utils;
import com.lorveno.views.ButtonWithCustomFont;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives the date picked in DatePickerFragment through setDate.
 */
public class TimetableAssignDayActivity extends AppCompatActivity implements DatePickerFragment.DateSetListener {

    /**
     * Filled by the generated view injector. Fields left package-private are still reachable from
     * it because it sits in the same package.
     */
    @InjectView(R.id.assignlist_tab)
    public RadioButton assignlist_tab;

    @InjectView(R.id.contactDoneButton)
    ButtonWithCustomFont contactDoneButton;

    @InjectView(R.id.contactCancelButton)
    ButtonWithCustomFont contactCancelButton;

    @InjectView(R.id.timetbl_assignlist_cnt_ll)
    LinearLayout timetbl_assignlist_cnt_ll;

    @InjectView(R.id.timetbl_assignday_cnt_ll)
    LinearLayout timetbl_assignday_cnt_ll;

    @InjectView(R.id.assign_No_information_tt)
    public LinearLayout assign_No_information_tt;

    @InjectView(R.id.holidayListView)
    RecyclerView holidayListView;

    @InjectView(R.id.date)
    TextViewWithFont assign_date;

    @InjectView(R.id.assign_timetable_lv)
    ListView assign_timetable_lv;

    /**
     * These two groups are not injected; initViews looks them up by id.
     */
    private RadioGroup mainTab, subTab;
    private HolidayListAdapter hadapter;
    private TimetableAssignDayActivityHelper helper;
    private TextView mTitle;

    /**
     * date holds the getDateStringFromLongDate form while assign_date shows the DD-MM-YYYY form of
     * the same instant. dayID is rebuilt from the selection on Done, and dayType is reset to FD in
     * initViews.
     */
    public String schoolId, date, dayID = "", dayType = "";
    /**
     * Neither list is assigned in this class; it only reads them when building adapters.
     */
    public ArrayList<TTDayAssignListData> ttDayAssignListData;
    public ArrayList<TTDayMasterListData> ttDayMasterListData;
    private AssignHolidayListAdapter sadapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable_assign_day);
        // Injection comes first because every later step uses the bound fields. setUpToolbar must
        // run before initViews, which writes mTitle. initViews must run before setupListview,
        // which uses the helper it creates.
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        initViews();
        setupListview();
        OnClickListenerImplimentation();
    }

    @Override
    public void onBackPressed() {

        // Clears the shared selection so the next screen that uses this collection starts empty.
        DataStorage.getInstance().getTempContactCollection().clear();
        super.onBackPressed();
    }


    private void OnClickListenerImplimentation() {
        contactCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataStorage.getInstance().getTempContactCollection().clear();
                onBackPressed();
            }
        });

        contactDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshHolidayList();
            }
        });

        assign_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        /*
        Main Tab
         */
        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                // Every switch to a tab triggers a fresh network load rather than reusing earlier
                // data.
                switch (radioButton.getId()) {
                    case R.id.assignlist_tab:
                        timetbl_assignlist_cnt_ll.setVisibility(View.VISIBLE);
                        timetbl_assignday_cnt_ll.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE, so the Done button keeps its place in the
                        // layout.
                        contactDoneButton.setVisibility(View.INVISIBLE);
                        loadAssignListdata();
                        break;

                    case R.id.assign_tab:
                        timetbl_assignlist_cnt_ll.setVisibility(View.GONE);
                        timetbl_assignday_cnt_ll.setVisibility(View.VISIBLE);
                        contactDoneButton.setVisibility(View.VISIBLE);
                        loadAssignHoliday();
                        break;
                }
            }
        });

        /*
        SubTab
         */
        subTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                // Only records the code; it is read later, when a save is sent.
                switch (radioButton.getId()) {
                    case R.id.fullday_tab:
                        dayType = "FD";
                        break;

                    case R.id.fn_tab:
                        dayType = "FN";
                        break;

                    case R.id.an_tab:
                        dayType = "AN";
                        break;
                }
            }
        });
    }

    /**
     * Keeps the id of the last entry in the selection, so picking ids 3 then 7 leaves dayID as 7.
     * An empty selection leaves dayID empty and shows the warning instead of saving.
     */
    private void refreshHolidayList() {
        dayID = "";
        for (ContactDataStorage selectedHoliday : DataStorage.getInstance().getTempContactCollection()) {
            dayID = selectedHoliday.getId();
        }
        if (dayID.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialogTheme);
            // Not cancelable, so only OK closes it, and OK does nothing more.
            builder.setTitle("Warning!")
                    .setMessage("Please select the Assign Day.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            if (Utils.isNetworkAvailable(this)) {
                Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
                helper.requestSaveSubstitution();
            } else {
                Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
            }
        }
    }

    /**
     * Uses the framework fragment manager. The picked date comes back through setDate.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();

        date.setListener(this);
        date.show(getFragmentManager(), "datePicker");
    }

    /**
     * Public, following the same pattern as the other loaders: check the network, show a progress
     * dialog, then ask the helper.
     */
    public void loadAssignListdata() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestAssignListData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    private void loadAssignHoliday() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getHolidayMasterData();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * The id is handed to the helper unchanged, and nothing happens offline except the alert.
     */
    public void removeHolidayData(String id) {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.removeHoliday(id);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Sets the start state of the list tab: the assign panel is hidden, Done cannot be seen, and
     * the assignment list loads.
     */
    private void setupListview() {
        timetbl_assignday_cnt_ll.setVisibility(View.GONE);
        contactDoneButton.setVisibility(View.INVISIBLE);
        loadAssignListdata();
    }

    private void initViews() {
        // Both strings come from the same instant, so the shown and stored dates agree.
        Calendar now = Calendar.getInstance();
        String formatedDate = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(now.getTimeInMillis());
        date = Utils.getDateStringFromLongDate(now.getTimeInMillis());
        assign_date.setText(formatedDate);

        mainTab = (RadioGroup) findViewById(R.id.main_tab);
        subTab = (RadioGroup) findViewById(R.id.subTab);

        helper = new TimetableAssignDayActivityHelper(this);

        //Setting up the heading message
        mTitle.setText(getResources().getString(R.string.timetable_assign_day));

        // The default code in use until the sub tab changes.
        dayType = "FD";
    }

    private void setUpToolbar() {
        Toolbar messageListToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(messageListToolbar);

        // Hides the default title because the toolbar's own title TextView is used.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTitle = (TextView) messageListToolbar.findViewById(R.id.messageListToolBarTitle);
    }

    private void getIntentValues() {

        Intent intent = getIntent();
        // The launching intent must carry extras with school_id.
        schoolId = intent.getExtras().getString("school_id");
    }

    @Override
    public void setDate(Calendar calendar) {
        String formatedDate = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        date = Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        assign_date.setText(formatedDate);
    }

    /**
     * Builds a new adapter on each call from the current ttDayMasterListData.
     */
    public void showHolidayList() {
        hadapter = new HolidayListAdapter(this, ttDayMasterListData);
        holidayListView.setAdapter(hadapter);
        holidayListView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Also builds a new adapter on each call, from the current ttDayAssignListData.
     */
    public void loadAssignList() {
        sadapter = new AssignHolidayListAdapter(this, ttDayAssignListData);
        assign_timetable_lv.setAdapter(sadapter);
    }
}
