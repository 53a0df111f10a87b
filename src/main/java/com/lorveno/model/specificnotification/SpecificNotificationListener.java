package com.lorveno.model.specificnotification;

/**
 * Result of a getSpecificNB call made through SpecificNotificationServiceProxy.
 */
public interface SpecificNotificationListener {

    void onSpecificNoticeBoardResponseSuccess(SpecificNotificationResponse response);

    void onSpecificNoticeBoardResponseFailure(String errorMessage);
}
