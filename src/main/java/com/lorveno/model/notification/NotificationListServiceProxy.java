package com.lorveno.model.notification;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

import java.net.URL;

/**
 * This class will call the notificationList webservice
 */
public class NotificationListServiceProxy implements ServiceResponseListener {

    private NotificationListListener mListener;
    private RestHelper mRestHelper;

    public NotificationListServiceProxy(Context context, NotificationListListener listener) {
        this.mListener = listener;
    }

    public void getNotificationList(NotificationRequest request) {
        mRestHelper = new RestHelper("", "POST", NotificationResponse.class, this, request);
        mRestHelper.execute(new URL[0]);
    }

    @Override
    public void failureResponse(String remarks) {
        if (mListener != null)
            mListener.onNotificationListFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        if (mListener != null) {
            if (response != null)
                mListener.onNotificationListSuccess((NotificationResponse) response);
            else
                mListener.onNotificationListFailure("No response data");
        }
    }
}
