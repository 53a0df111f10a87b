/*
 * Shows unpaid fee data for one school on a date the user can change. onCreate reads the school
 * id, sets up the toolbar and back arrow, creates the helper, binds the date view and loads
 * today's data. Tapping the date opens a DatePickerFragment with this activity as its listener,
 * and setDate then requests data for the picked day. Each request gives the helper two forms of
 * the same date: one from getDateStringFromLongDate for the server, and one from
 * getDateStringFromLongDateInDDMMYYYYFOormat that is also shown in the date view.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.helpers.FeeUnPaidActivityHelper;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.Calendar;

public class FeeUnpaidActivity extends AppCompatActivity implements DatePickerFragment.DateSetListener {

    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private TextView mTitle;
    private TextViewWithFont dateTV;
    public String schoolId;
    private FeeUnPaidActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_unpaid);
        // Must run before clickListeners, which sets a listener on messageBackArrowBtn.
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        clickListeners();
        initHelper();
        // initHelper and initViews must both run before setLatestData, which uses helper and
        // dateTV.
        initViews();
        setLatestData();
    }

    private void setLatestData() {
        Calendar c = Calendar.getInstance();
        String currentDate = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(c.getTimeInMillis());
        String serverDate = Utils.getDateStringFromLongDate(c.getTimeInMillis());
        // The date is shown even when the request below is skipped for lack of network.
        dateTV.setText(currentDate);

        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getFeeDailyCollectionData(serverDate, currentDate);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    private void initHelper() {
        helper = new FeeUnPaidActivityHelper(this);
    }

    /**
     * Looks up the date text view and makes a tap on it open the date picker.
     */
    private void initViews() {

        dateTV = (TextViewWithFont) findViewById(R.id.date);

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }


    /**
     * Registers this activity as the listener, so the picked day arrives in setDate. The dialog is
     * shown through the platform getFragmentManager under the tag "datePicker".
     */
    private void showDatePicker() {
        DatePickerFragment datePicker = new DatePickerFragment();


        datePicker.setListener(this);

        // Show the DatePicker
        datePicker.show(getFragmentManager(), "datePicker");
    }

    /**
     * Builds both date strings from the chosen Calendar's millisecond time, exactly as
     * setLatestData does for today. The date view is updated after the request starts and also
     * when offline, so it always shows the last picked day.
     */
    @Override
    public void setDate(Calendar date) {

        String dateToShow = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(date.getTimeInMillis());
        String serverDate = Utils.getDateStringFromLongDate(date.getTimeInMillis());
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getFeeDailyCollectionData(serverDate,dateToShow);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }

        dateTV.setText(dateToShow);
    }

    /**
     * Expects the launching intent to carry extras with school_id.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        String title = getResources().getString(R.string.unpaid_header);
        mTitle.setText(title);
    }

    private void clickListeners() {
        backArrowPressed();
    }


    /**
     * The back arrow simply calls onBackPressed, like the system back button.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
