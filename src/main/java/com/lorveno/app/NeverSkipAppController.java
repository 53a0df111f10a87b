/*
 * Application subclass whose startup registers the CleverTap lifecycle callback before normal
 * startup, binds the preference store to the default preferences, then saves itself for static
 * lookup.
 */
package com.lorveno.app;

import android.support.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;

public class NeverSkipAppController extends MultiDexApplication {
    public static final String TAG = NeverSkipAppController.class.getSimpleName();

    /**
     * A singleton instance of the application class for easy access in other places
     */
    private static NeverSkipAppController mInstance;

    @Override
    public void onCreate() {
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        NeverSkipSchoolPreferences.setUpDefaults(getApplicationContext());
        mInstance = this;
    }


    /**
     * Returns null until onCreate has run in this process.
     */
    public static synchronized NeverSkipAppController getInstance() {
        return mInstance;
    }
}
