/*
 * Shows the fee forecast for one school. onCreate binds the back button, reads the school id from
 * the intent and sets the toolbar title. It then asks FeeForcastActivityHelper for forecast data
 * as of today, passing itself to the helper; this class only starts the request.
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
import com.lorveno.helpers.FeeForcastActivityHelper;
import com.lorveno.utils.Utils;

import java.util.Calendar;

public class FeeForcastingActivity extends AppCompatActivity {

    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private TextView mTitle;
    public String schoolId;
    private FeeForcastActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_forcasting);
        // Must come before clickListeners, which sets a listener on messageBackArrowBtn.
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        clickListeners();
        // initHelper has to run before getData, which calls the helper.
        initHelper();
        getData();
    }

    /**
     * Formats the current time with Utils.getDateStringFromLongDate and sends it as the forecast
     * date. With no network it shows an alert and makes no request.
     */
    private void getData() {
        Calendar c = Calendar.getInstance();
        String currentDate = Utils.getDateStringFromLongDate(c.getTimeInMillis());
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.getFeeForcastData(currentDate);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    private void initHelper() {
        helper = new FeeForcastActivityHelper(this);
    }

    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
    }

    /**
     * Uses the layout's Toolbar as the action bar with its built-in title hidden, and puts the
     * forecast header in the toolbar's own title view.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        String title = getResources().getString(R.string.fee_forcast_header);
        mTitle.setText(title);
    }

    private void clickListeners() {
        backArrowPressed();
    }


    /**
     * The back arrow behaves like the system back button.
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
