/*
 * Posts a NotificationRequest through a new RestHelper that parses the reply as
 * NotificationResponse and calls this proxy back. The proxy forwards the page or the failure
 * remarks to the listener from the constructor.
 */
package com.lorveno.model.notification;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

/**
 * This class will call the notificationList webservice
 */
public class NotificationListServiceProxy implements ServiceResponseListener {

    private NotificationListListener mListener;

    public NotificationListServiceProxy(Context context, NotificationListListener listener) {
        this.mListener = listener;
    }

    public void getNotificationList(NotificationRequest request) {
        // The RestHelper is not kept, so each call starts a request of its own.
        new RestHelper("", "POST", NotificationResponse.class, this, request).execute();
    }

    @Override
    public void failureResponse(String remarks) {
        if (mListener != null)
            mListener.onNotificationListFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        // With a null listener nothing is delivered. The cast matches the
        // NotificationResponse.class passed to RestHelper.
        if (mListener != null)
            mListener.onNotificationListSuccess((NotificationResponse) response);
    }
}
