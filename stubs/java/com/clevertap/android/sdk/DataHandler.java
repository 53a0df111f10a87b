/* Stand-in for CleverTap's DataHandler (not served): keeps the push registration id handed to it. */
package com.clevertap.android.sdk;

public class DataHandler {

    private String gcmRegistrationId;
    private boolean gcmRegistered;

    public void pushGcmRegistrationId(String gcmId, boolean register) {
        this.gcmRegistrationId = gcmId;
        this.gcmRegistered = register;
    }
}
