/*
 * A hub screen for one school that opens that school's feature screens. onCreate reads the school
 * id, name and list flag from the launching intent and binds the views. It shows the back control
 * only when the flag is "Y". When the network is up it shows a progress dialog and asks
 * HomeActivityHelper, which is built with this activity, to request home status data. Each public
 * start method opens one feature screen, passing the school id and usually the name as extras.
 * startFeeActivity picks a passcode screen from a stored fee flag.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.HomeActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends Activity {

    /**
     * Fee flag value that opens PassCodeActivity with status true; it is compared ignoring case,
     * so "f" also matches.
     */
    private static final String FIRST_TIME = "F";
    /**
     * Fee flag value that sends startFeeActivity to ResetPassCodeActivity instead of
     * PassCodeActivity.
     */
    private static final String RESET = "R";
    public ListView homeListView;
    public String schoolId;
    public String schoolName;
    /**
     * Copied from the "schlist_flag" extra; only the exact, case-sensitive value "Y" makes
     * backButtonRL visible. It is also passed on to TimetableActivity.
     */
    public String showSchListFlag;
    /**
     * Never assigned in this class, so startTransportActivity passes null unless something outside
     * sets this public field first.
     */
    public String socketUrl;
    public HashMap<String, Integer> map;
    /**
     * Also never assigned here; startClassRoomNoticesActivity and startStaffRoomNoticesActivity
     * pass it on as the "start_month" extra.
     */
    public String startMonth;
    public MenorImageView schoolImageIV;
    public String feestatusFlag;
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private HomeActivityHelper helper;
    private ArrayList<String> nameList;
    @InjectView(R.id.backButtonRL)
    LinearLayout backButtonRL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView so the injected views exist, and must precede initViews and
        // clickListeners, which both use backButtonRL or messageBackArrowBtn.
        ButterKnife.inject(this);
        // Must run before initViews, which reads showSchListFlag. If the intent carries no extras,
        // getExtras() returns null and this call throws.
        getIntentValues();
        initViews();
        // Depends on helper, which initViews creates, so the two calls cannot swap.
        setUpParentView();
        clickListeners();
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        // Both the arrow button and its surrounding layout close this screen the same way as the
        // system back key.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        backButtonRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests the home status data when the network is available
     */
    private void setUpParentView() {
        // When offline, an error alert is shown instead, and neither the progress dialog nor the
        // helper request is started.
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestHomeStatusData();
        } else
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
    }

    private void initViews() {
        helper = new HomeActivityHelper(this);
        homeListView = (ListView) findViewById(R.id.homeListView);
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Throws if the "schlist_flag" extra was missing, because equals is called on a null flag;
        // any other value hides the control.
        if (showSchListFlag.equals("Y"))
            backButtonRL.setVisibility(View.VISIBLE);
        else
            backButtonRL.setVisibility(View.GONE);
    }


    /**
     * Helps to get values from intent
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
    }


    public void startDailyNoticesActivity() {
        Intent i = new Intent(this, DailyNoticeActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        startActivity(i);
    }

    public void startClassRoomNoticesActivity() {
        Intent i = new Intent(this, ClassRoomStudListActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        i.putExtra("start_month", startMonth);
        startActivity(i);
    }

    public void startStaffRoomNoticesActivity() {
        Intent i = new Intent(this, StaffrooomActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        i.putExtra("start_month", startMonth);
        startActivity(i);
    }

    public void startCalendarActivity() {
        Intent i = new Intent(this, CalendarActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        startActivity(i);
    }

    public void startContactDirectoryActivity() {
        Intent i = new Intent(this, ContactDirectoryActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        startActivity(i);
    }

    public void startTransportActivity() {
        Intent i = new Intent(this, TransportLiveViewActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        i.putExtra("socket_url", socketUrl);
        startActivity(i);
    }

    public void startLoungeActivity() {
        Intent i = new Intent(this, LoungeActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        startActivity(i);
    }

    public void startFeeActivity(String message) {
        boolean status;
        Intent intent = new Intent();
        intent.putExtra("school_id", schoolId);
        intent.putExtra("school_name", schoolName);
        // Reads the flag from NeverSkipSchoolPreferences each time. "F" opens PassCodeActivity
        // with status true, and "R" (for example "r") opens ResetPassCodeActivity with status
        // false. A null or any other value opens PassCodeActivity with status false.
        feestatusFlag = NeverSkipSchoolPreferences.getFeeFlagStatus();
        if (feestatusFlag != null && feestatusFlag.equalsIgnoreCase(FIRST_TIME)) {
            status = true;
            intent.putExtra("status", status);
            intent.setClass(this, PassCodeActivity.class);
        } else if (feestatusFlag != null && feestatusFlag.equalsIgnoreCase(RESET)) {
            status = false;
            intent.putExtra("status", status);
            intent.setClass(this, ResetPassCodeActivity.class);
        } else {
            status = false;
            intent.putExtra("status", status);
            intent.setClass(this, PassCodeActivity.class);
        }
        startActivity(intent);
    }

    public void startSchoolWebsiteActivity(String websiteUrl) {
        // A null or empty URL shows the no_website_url toast and opens nothing.
        if (websiteUrl != null && !websiteUrl.equalsIgnoreCase("")) {
            if (!websiteUrl.startsWith("http"))
                websiteUrl = "http://" + websiteUrl;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(websiteUrl));
            // Starts the browser intent only when at least one installed activity can handle it;
            // otherwise a toast is shown, so startActivity is not called with no handler.
            boolean isIntentSafe = getPackageManager().queryIntentActivities(browserIntent, 0).size() > 0;
            if (isIntentSafe)
                startActivity(browserIntent);
            else
                Toast.makeText(this, getResources().getString(R.string.no_activity_found), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, getResources().getString(R.string.no_website_url), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the school id is passed here, not the school name.
     */
    public void startAdmissionActivity() {
        Intent i = new Intent(this, AdmissionActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }

    public void startAttendanceActivity() {
        Intent i = new Intent(this, AttendanceActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }

    public void startResourcesActivity() {
    }

    public void startSchoolStrengthActivity() {
        Intent i = new Intent(this, SchoolStrengthActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }

    /**
     * This is the only screen that also receives schlist_flag, alongside the id and name.
     */
    public void startTimetableActivity() {
        Intent i = new Intent(this, TimetableActivity.class);
        i.putExtra("school_id", schoolId);
        i.putExtra("school_name", schoolName);
        i.putExtra("schlist_flag", showSchListFlag);
        startActivity(i);
    }

    public void loadAssignTimetable() {
        Intent i = new Intent(this, TimetableAssignDayActivity.class);
        i.putExtra("school_id", schoolId);
        startActivity(i);
    }

}
