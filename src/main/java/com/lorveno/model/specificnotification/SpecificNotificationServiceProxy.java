/*
 * Posts a SpecificNotificationRequest through a new RestHelper that parses the reply as
 * SpecificNotificationResponse and calls this proxy back. The proxy then hands the response or the
 * error message to the listener set in the constructor.
 */
package com.lorveno.model.specificnotification;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

/**
 * Sends a SpecificNotificationRequest and hands the parsed SpecificNotificationResponse to the
 * listener.
 */
public class SpecificNotificationServiceProxy implements ServiceResponseListener {

    private SpecificNotificationListener mListener;
    private RestHelper mRestHelper;

    public SpecificNotificationServiceProxy(Context context, SpecificNotificationListener listener) {
        this.mListener = listener;
    }

    public void getSpecificNoticeBoardPost(SpecificNotificationRequest request) {
        // Each call makes and stores a fresh RestHelper, with this proxy as the callback.
        mRestHelper = new RestHelper("", "POST", SpecificNotificationResponse.class, this, request);
        mRestHelper.execute();
    }

    @Override
    public void successResponse(Object response) {
        // With a null listener the outcome is dropped. The cast matches
        // SpecificNotificationResponse.class given to RestHelper.
        if (mListener != null)
            mListener.onSpecificNoticeBoardResponseSuccess((SpecificNotificationResponse) response);
    }

    @Override
    public void failureResponse(String message) {
        if (mListener != null)
            mListener.onSpecificNoticeBoardResponseFailure(message);
    }
}
