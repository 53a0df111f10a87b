/*
 * Shows the daily fee collection for one school and day, starting with today. A tap on the date
 * opens a DatePickerFragment, and the chosen day comes back through setDate. Both setLatestData
 * and setDate format the day twice, once for the date text view and once for the helper's request.
 * When no network is available they show an offline alert instead of asking the helper for data.
 * The helper is built with this activity, which it receives for the request.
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
import com.lorveno.helpers.FeeDailyCollectionActivityHelper;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.Calendar;

public class FeeDailyCollectionActivity extends AppCompatActivity implements DatePickerFragment.DateSetListener{
    /**
     * Read from the launching intent's extras; null if the "school_id" key is absent.
     */
    public String schoolId;
    private TextViewWithFont dateTV;
    private FeeDailyCollectionActivityHelper helper;
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fee_daily_collection);
        // Injection has to follow setContentView so the back button can be found in the layout.
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        clickListeners();
        // The helper and date view must exist before setLatestData uses them, which fixes the
        // order of these last three calls.
        initHelper();
        initViews();
        setLatestData();
    }

    private void initHelper() {
        helper = new FeeDailyCollectionActivityHelper(this);
    }

    private void initViews() {
        dateTV = (TextViewWithFont)findViewById(R.id.date);
        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }

    private void setLatestData(){
        final Calendar calendar = Calendar.getInstance();
        // The two strings come from the same instant: one is shown in the date view and the other
        // is sent to the helper.
        String displayDate = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        String sendingDate = Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        dateTV.setText(displayDate);
        if(Utils.isNetworkAvailable(this)){
            // The loading dialog is shown before the request starts, with false passed to the
            // utility.
            Utils.showProgressDialog(this,false,getResources().getString(R.string.loading_message));
            helper.getFeeDailyCollectionData(sendingDate);
        }else{
            Utils.showAlertDialog(this,"Error","The internet connection appears to be offline");
        }
    }

    private void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(this);
        datePickerFragment.show(getFragmentManager(),"datePicker");
    }

    @Override
    public void setDate(Calendar calendar) {
        String displayDate = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        String sendingDate = Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        if(Utils.isNetworkAvailable(this)){
            Utils.showProgressDialog(this,false,getResources().getString(R.string.loading_message));
            helper.getFeeDailyCollectionData(sendingDate);
        }else{
            Utils.showAlertDialog(this,"Error","The internet connection appears to be offline");
        }

        dateTV.setText(displayDate);
    }



    private void getIntentValues() {
        // Requires the launching intent to carry extras.
        schoolId = getIntent().getExtras().getString("school_id");

    }
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; the screen header is shown in the custom title view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.daily_fee_collection_header));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
