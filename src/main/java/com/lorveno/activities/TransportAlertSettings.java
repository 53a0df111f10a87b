/*
 * Activity that shows a school's transport SMS alert settings for one day and sends on/off changes
 * for them. onCreate reads the school extras, sets up a custom toolbar title, builds a
 * TransportAlertSettingsHelper around the alert list and search field, wires the listeners and
 * fetches today's data. Picking a day in the date picker comes back through setDate, which
 * refetches and retitles. The two checkboxes each open a confirm dialog whose YES sends a status
 * change through the helper. The radio tabs swap between the mapped and unmapped layouts.
 */
package com.lorveno.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.fragments.SettingVehicleRouteSelectFragment;
import com.lorveno.fragments.TimePickerFragment;
import com.lorveno.helpers.TransportAlertSettingsHelper;
import com.lorveno.helpers.TransportTripDataActivitityHelper;
import com.lorveno.model.tripdata.SettingVehicleRouteListData;
import com.lorveno.model.tripdata.VehicleRouteListData;
import com.lorveno.utils.Utils;
import com.lorveno.views.EditTextWithFont;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity itself is the click listener for both checkboxes and the receiver of date, time and
 * selection callbacks.
 */
public class TransportAlertSettings extends AppCompatActivity implements DatePickerFragment.DateSetListener, View.OnClickListener, TimePickerFragment.TimeSetListener, SettingVehicleRouteSelectFragment.SelectListener {

    /**
     * Set by TransportAlertSettings$$ViewInjector during onCreate; null before ButterKnife.inject
     * runs and after reset.
     */
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    @InjectView(R.id.all_alert_switch)
    public CheckBox all_alert_switch;
    @InjectView(R.id.all_route_switch)
    public CheckBox all_route_switch;
    @InjectView(R.id.calendar_btn)
    Button calendar_btn;
    @InjectView(R.id.all_alert_route_LL)
    LinearLayout all_alert_route_LL;
    @InjectView(R.id.mappedListLL)
    LinearLayout mappedListLL;
    @InjectView(R.id.unmappedListLL)
    LinearLayout unmappedListLL;
    @InjectView(R.id.groupSearchET)
    public EditTextWithFont groupSearchET;
    @InjectView(R.id.alertList)
    public RecyclerView alertList;
    /**
     * Read from the "school_id" extra in getIntentValues.
     */
    public String schoolId;
    private String schoolName;
    /**
     * This class never assigns the selection fields, so their values come from outside the
     * activity. setTime reads three of them, and selected_Alert_id is still null there unless
     * something has set it.
     */
    public String selected_vech_id = "";
    public String selected_vech_route_id;
    public String selected_Alert_id;
    public String selected_mapped_route = "";
    public String selected_route_map_id = "";
    public ArrayList<SettingVehicleRouteListData> settingVehicleRouteListData;
    private String selected_vech_route_flag;
    /**
     * Compared with the tab radio buttons' tags; a tab switches panels only when its tag equals
     * the matching constant.
     */
    private static final String MAPPED = "mapped";
    private static final String UNMAPPED = "unmapped";
    private RadioButton firstTab;
    private RadioButton secondTab;
    private TextView mTitle;
    public ArrayList<VehicleRouteListData> vehicleRouteDataBeans;
    /**
     * Day string from Utils, sent to helper.getAlertSettingData. setDate, initviews, setLatestData
     * and setLatestUpdatedData overwrite it.
     */
    public String date;
    /**
     * Written only by setTime, as "hour:minute:00".
     */
    public String alertTime;
    private String weekDay;
    /**
     * Created in initviews; every request goes through it, so it must exist before setLatestData
     * or any click handler runs.
     */
    private TransportAlertSettingsHelper helper;
    private RadioGroup subTab;
    private TransportTripDataActivitityHelper helper1;



    /**
     * Date picker callback. It stores the chosen day, fetches that day's settings when online, and
     * puts the weekday and date in the title.
     */
    @Override public void setDate(Calendar calendar) {
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        // Locale.US keeps the weekday name in English whatever the device language is.
        weekDay = new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime());
        // The returned string is not stored.
        Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false,
                    getResources().getString(R.string.loading_message));
            helper.getAlertSettingData(date);
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }
        // Runs even when offline, so the title names the new day while the list still holds the
        // previous day's data.
        mTitle.setText(weekDay+" ( "+date+" )");

    }


    /**
     * The steps are ordered: the layout before inject, the toolbar before initviews because
     * initviews writes mTitle, initviews before clickListeners because subTab is found there, and
     * setLatestData last because it needs the helper.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_alert_settings);
        ButterKnife.inject(this);
        // getExtras() is dereferenced directly, so the activity has to be started with extras.
        getIntentValues();
        setUpToolbar();
        initviews();
        clickListeners();
        setLatestData();
    }

    /**
     * Builds the helper from the injected list and search field and sets date and weekDay to
     * today. It finds the tab views by hand because they have no injected fields.
     */
    private void initviews() {
        helper = new TransportAlertSettingsHelper(this,alertList,groupSearchET);
        Calendar calendar = Calendar.getInstance();
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        weekDay = new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime());
        subTab = (RadioGroup)findViewById(R.id.sub_tab);
        firstTab = (RadioButton)findViewById(R.id.first_tab);
        secondTab = (RadioButton)findViewById(R.id.second_tab);
        mTitle.setText(weekDay+" ( "+date+" )");
        // These are click listeners, not checked-change listeners. The setChecked calls in the
        // dialogs' NO handlers therefore do not re-enter onClick.
        all_alert_switch.setOnClickListener(this);
        all_route_switch.setOnClickListener(this);
    }



    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wires the calendar button, the back arrow and the mapped/unmapped tab switch.
     */
    private void clickListeners() {
        calendar_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showDatePicker();
            }
        });

        backArrowPressed();

        subTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                // Selects the case by the id of the button that became checked; any other id falls
                // through with no change.
                switch (checkedRadioButton.getId())
                {
                    case R.id.first_tab:
                        // With the mapped tab checked, the all-alert row and the mapped list are
                        // shown and the unmapped list is hidden, but only when its tag is
                        // "mapped".
                        if (firstTab.getTag().equals(MAPPED)){
                            showMappedFragment();
                        }
                        break;
                    case R.id.second_tab:


                        if (secondTab.getTag().equals(UNMAPPED)){
                            showUnMappedFragment();
                        }
                        break;
                }

            }



        });
    }

    /**
     * Only changes visibility: it hides the all-alert/all-route row and the mapped list and shows
     * the unmapped list.
     */
    private void showUnMappedFragment() {
        all_alert_route_LL.setVisibility(View.GONE);
        mappedListLL.setVisibility(View.GONE);
        unmappedListLL.setVisibility(View.VISIBLE);

    }

    /**
     * The reverse of showUnMappedFragment: it shows the all-alert row and the mapped list and
     * hides the unmapped list.
     */
    private void showMappedFragment() {
        all_alert_route_LL.setVisibility(View.VISIBLE);
        mappedListLL.setVisibility(View.VISIBLE);
        unmappedListLL.setVisibility(View.GONE);
    }

    /**
     * Hooks the toolbar back arrow to the same path as the system back key.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * schoolName is stored here; this class does not read it again.
     */
    private void getIntentValues()
    {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
    }

    /**
     * Hides the action bar's own title so the custom TextView inside the toolbar is the only
     * title. mTitle is captured here for initviews and setDate.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView)toolbar.findViewById(R.id.messageListToolBarTitle);
    }


    /**
     * Fetches today's settings with a loading dialog. The title and weekDay were already set for
     * today by initviews.
     */
    private void setLatestData() {
        Calendar calendar = Calendar.getInstance();
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false,
                    getResources().getString(R.string.loading_message));
            helper.getAlertSettingData(date);
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }

    }


    /**
     * Registers this activity as the listener, so the picked day arrives in setDate. The local
     * name shadows the date field.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        date.setListener(this);
        date.show(getFragmentManager(), "datePicker");
    }


    /**
     * Handles both checkboxes. When onClick fires, isChecked already shows the new state. A
     * non-cancelable dialog asks for confirmation. YES sends getAlertStatus with "A" (alert
     * switch) or "V" (route switch), then "Y" or "N" for the new state, empty ids and a last
     * argument of "A". NO puts the box back to its old state. If YES is pressed offline, only an
     * error dialog appears and the box keeps its new state.
     */
    @Override public void onClick(final View v) {
        int id = v.getId();

        switch (id) {
            case R.id.all_alert_switch:
                if (((CheckBox) v).isChecked()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                            R.style.alertDialogTheme);
                    dialog.setTitle("Warning");
                    dialog.setMessage("SMS Alerts will be enable for all parents?");
                    // Without cancel, the only way out is YES or NO, so the box is either sent or
                    // reverted.
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if (Utils.isNetworkAvailable(TransportAlertSettings.this)) {
                                Utils.showProgressDialog(TransportAlertSettings.this, false,
                                        getResources().getString(R.string.loading_message));
                                // Checked means enable: "A" with "Y". The unchecked branch below
                                // sends "N".
                                helper.getAlertStatus("A","Y","","","","A");
                            } else {
                                Utils.showAlertDialog(TransportAlertSettings.this, "Error",
                                        "The internet connection appears to be offline");
                            }
                        }
                    });
                    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Undoes the user's toggle; setChecked does not trigger this click
                            // listener again.
                            all_alert_switch.setChecked(false);
                        }
                    });
                    dialog.create().show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                            R.style.alertDialogTheme);
                    dialog.setTitle("Warning");
                    dialog.setMessage("SMS Alerts will be disabled for all parents?");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Utils.isNetworkAvailable(TransportAlertSettings.this)) {
                                Utils.showProgressDialog(TransportAlertSettings.this, false,
                                        getResources().getString(R.string.loading_message));
                                helper.getAlertStatus("A", "N","","","","A");
                            } else {
                                Utils.showAlertDialog(TransportAlertSettings.this, "Error",
                                        "The internet connection appears to be offline");
                            }
                        }
                    });
                    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            all_alert_switch.setChecked(true);
                        }
                    });
                    dialog.create().show();
                }

                break;
            // Same pattern as the alert switch, with "V" as the first argument to target routes.
            case R.id.all_route_switch:
                Log.i("all_route_switch", "");
                if (((CheckBox) v).isChecked()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                            R.style.alertDialogTheme);
                    dialog.setTitle("Warning");
                    dialog.setMessage("All routes will be activated?");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Utils.isNetworkAvailable(TransportAlertSettings.this)) {
                                Utils.showProgressDialog(TransportAlertSettings.this, false,
                                        getResources().getString(R.string.loading_message));
                                helper.getAlertStatus("V","Y","","","","A");
                            } else {
                                Utils.showAlertDialog(TransportAlertSettings.this, "Error",
                                        "The internet connection appears to be offline");
                            }

                        }
                    });
                    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            all_route_switch.setChecked(false);
                        }
                    });
                    dialog.create().show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                            R.style.alertDialogTheme);
                    dialog.setTitle("Warning");
                    dialog.setMessage("All routes will be deactivated?");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Utils.isNetworkAvailable(TransportAlertSettings.this)) {
                                Utils.showProgressDialog(TransportAlertSettings.this, false,
                                        getResources().getString(R.string.loading_message));
                                helper.getAlertStatus("V","N","","","","A");
                            } else {
                                Utils.showAlertDialog(TransportAlertSettings.this, "Error",
                                        "The internet connection appears to be offline");
                            }
                        }
                    });
                    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            all_route_switch.setChecked(true);
                        }
                    });
                    dialog.create().show();
                }

                break;
        }
    }


    /**
     * Unlike showDatePicker, no listener is registered on this fragment here.
     */
    public void showTimePickerDialog() {
        TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.show(getFragmentManager(), "timePicker");
    }

    /**
     * Time picker callback. It builds alertTime and, when online, sends a "P" status request for
     * the current alert and route selection with empty first two arguments.
     */
    @Override public void setTime(Calendar _time) {
        // Fields are not zero-padded: 7:30 gives "7:30:00" and 9:05 gives "9:5:00".
        alertTime = (_time.get(Calendar.HOUR_OF_DAY) + ":" + _time.get(Calendar.MINUTE) + ":" + "00");
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false,
                    getResources().getString(R.string.loading_message));
            // The three selection fields go to the helper as they stand, whether "" or null.
            helper.getAlertStatus("","",selected_Alert_id,selected_mapped_route,selected_route_map_id,"P");
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }
    }


    /**
     * Same online check and loading dialog as the other requests, but it calls
     * helper.upateAlertSettingData.
     */
    public void getTripData() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false,
                    getResources().getString(R.string.loading_message));
            helper.upateAlertSettingData();
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }
    }



    /**
     * Selection callback; it does nothing here.
     */
    @Override public void onSelectCompleteListener() {
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through this
     * field.
     */
    public void setFargementVehicleList(
            ArrayList<SettingVehicleRouteListData> settingVehicleRouteListData) {
        this.settingVehicleRouteListData = settingVehicleRouteListData;
    }

    /**
     * Refetches today's data like setLatestData but without a loading dialog. It resets date to
     * today while mTitle and weekDay keep the day shown before.
     */
    public void setLatestUpdatedData() {
        Calendar calendar = Calendar.getInstance();
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        if (Utils.isNetworkAvailable(this)) {
            helper.getAlertSettingData(date);
        } else {
            Utils.showAlertDialog(this, "Error",
                    "The internet connection appears to be offline");
        }
    }
}
