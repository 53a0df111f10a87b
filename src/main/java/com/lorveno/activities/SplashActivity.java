/*
 * Routes the app after launch, either straight to the next screen or through push registration
 * first. onCreate creates a SplashActivityHelper bound to this activity and checks the stored
 * installation key. When the key is empty and Play services are available, it reuses a stored
 * registration ID that matches the current version code, or registers in the background and then
 * opens WelcomeActivity. Otherwise, after ViewConstants.SPLASH_TIMEOUT, activated installs ask the
 * helper for the school list and the rest go to WelcomeActivity. The public screen-opening methods
 * let other code holding this activity move on from the splash.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ViewConstants;
import com.lorveno.helpers.SplashActivityHelper;
import com.lorveno.model.schoollist.SchoolSearchListData;
import com.lorveno.utils.Utils;

import java.io.IOException;

public class SplashActivity extends Activity {
    /**
     * Stays null when CleverTapAPI.getInstance throws in initViews, which is why
     * registerInBackground checks it before pushing the registration ID.
     */
    public CleverTapAPI ct = null ;
    private GoogleCloudMessaging gcm;
    /**
     * Set in onCreate from getRegistrationId and overwritten by the background registration before
     * it is saved to preferences.
     */
    private String regId;
    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Request code passed with the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private SplashActivityHelper splashActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();

        splashActivityHelper = new SplashActivityHelper(SplashActivity.this);
        // Any stored installation key skips registration entirely and goes to the delayed routing
        // in the else branch.
        if (NeverSkipSchoolPreferences.getInstallationKey().equalsIgnoreCase("")) {

            if (checkPlayServices()) {
                gcm = GoogleCloudMessaging.getInstance(SplashActivity.this);
                regId = getRegistrationId(getApplicationContext());

                // Empty here means either no ID was ever stored or it was stored under a different
                // version code, and both cases register again.
                if (regId.isEmpty()) {
                    registerInBackground();
                } else {
                    // The delay keeps the splash visible for SPLASH_TIMEOUT before routing, and
                    // activation is checked when the timer fires rather than now.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NeverSkipSchoolPreferences.isAppActivated()) {
                                splashActivityHelper.requestForSchoolList();
                            } else {
                                loadWelcomeScreen();
                            }
                        }
                    }, ViewConstants.SPLASH_TIMEOUT);
                }
            }

        } else {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NeverSkipSchoolPreferences.isAppActivated()){
                        splashActivityHelper.requestForSchoolList();
                    } else {
                        loadWelcomeScreen();
                    }
                }
            }, ViewConstants.SPLASH_TIMEOUT);
        }
    }

    /**
     * Only obtains the CleverTap instance, and either exception is printed and leaves ct null.
     */
    private void initViews() {
        try {
            ct = CleverTapAPI.getInstance(getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing before the new screen starts keeps the splash out of the back stack.
     */
    public void loadSchoolListScreen(){

        SplashActivity.this.finish();

        startActivity(new Intent(SplashActivity.this, SchoolListActivity.class));
    }

    /**
     * With saveLoginFlag false the splash stays in the back stack under the notice board.
     * Resetting the fee flag to "0" is what lets the FA menu item in StaffrooomActivity store a
     * fresh fee status.
     */
    public void startDailyNoticeActivity(SchoolSearchListData schoolData, boolean saveLoginFlag) {
        if (saveLoginFlag) {

            SplashActivity.this.finish();
        }

        NeverSkipSchoolPreferences.setFeeFlagStatus("0");

        Intent intent = new Intent(SplashActivity.this, NoticeboardActivity.class);
        intent.putExtra("school_id", schoolData.getSch_id());
        intent.putExtra("school_name", schoolData.getSch_name());
        intent.putExtra("schlist_flag", "N");
        startActivity(intent);
    }

    private void loadWelcomeScreen() {
        SplashActivity.this.finish();

        startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
        Utils.activityNoneTranslate(SplashActivity.this);
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS, and a recoverable error shows the resolution
     * dialog but still returns false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, SplashActivity.this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * A stored ID counts only if it was saved under the running version code. For example, stored
     * version 12 with current version 13 returns "", which forces a new registration.
     */
    private String getRegistrationId(Context context) {

        String registrationId = NeverSkipSchoolPreferences.getRegistrationId();

        if (registrationId.isEmpty()) {
            return "";
        }

        int registeredVersion = NeverSkipSchoolPreferences.getRegistrationVersion();
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Reads versionCode from the package manager for this app's own package, turning a lookup
     * failure into an unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * gcm.register does blocking network work, so it runs in doInBackground. On success the ID
     * goes to CleverTap and preferences, and on IOException only the message changes.
     * onPostExecute opens WelcomeActivity and finishes the splash whatever the outcome.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // Creates the messaging instance if no instance was set before this task ran.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    regId = gcm.register(SENDER_ID);
                    if (ct != null) {
                        ct.data.pushGcmRegistrationId(regId, true);
                    }
                    msg = "Device registered, registration ID=" + regId;

                    NeverSkipSchoolPreferences.setRegistrationId(regId);
                    // Saving the version alongside the ID is what lets getRegistrationId reject
                    // the ID after an app update.
                    NeverSkipSchoolPreferences.setRegistrationVersion(getAppVersion(getApplicationContext()));

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }

        }.execute(null, null, null);
    }
}
