/* Stand-in for CleverTap's CleverTapPermissionsNotSatisfied (not served): thrown when required permissions are missing. */
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
