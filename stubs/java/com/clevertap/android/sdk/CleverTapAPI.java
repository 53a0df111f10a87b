/* Stand-in for CleverTap's CleverTapAPI (not served): one instance per process that records what the app gives it; no network. */
package com.clevertap.android.sdk;

import android.content.Context;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

public class CleverTapAPI {

    private static CleverTapAPI instance;
    private static String currentActivityName;

    public final DataHandler data = new DataHandler();

    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    static void setCurrentActivityName(String name) {
        currentActivityName = name;
    }
}
