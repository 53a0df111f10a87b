package com.lorveno.model.notification;

/**
 * Result of a notificationList call made through NotificationListServiceProxy.
 */
public interface NotificationListListener {
    void onNotificationListSuccess(NotificationResponse responce);

    void onNotificationListFailure(String errorMessage);
}
