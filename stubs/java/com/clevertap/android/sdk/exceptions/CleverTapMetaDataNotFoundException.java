/* Stand-in for CleverTap's CleverTapMetaDataNotFoundException (not served): thrown when the account meta-data is missing. */
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
