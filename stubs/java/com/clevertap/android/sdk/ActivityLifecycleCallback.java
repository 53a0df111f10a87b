/* Stand-in for CleverTap's ActivityLifecycleCallback (not served): registers lifecycle callbacks that tell CleverTapAPI which activity is in front. */
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleCallback {

    private static boolean registered = false;

    public static synchronized void register(Application application) {
        if (application == null || registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Empty in this stub, while CleverTap's own callback hands the activity to
            // CleverTapAPI here as well as on resume and pause.
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                CleverTapAPI.setCurrentActivityName(activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                CleverTapAPI.setCurrentActivityName(null);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
