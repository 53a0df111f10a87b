package com.lorveno.interfaces;

/**
 * Result of a RestHelper call, delivered on the main thread.
 */
public interface ServiceResponseListener {

    void successResponse(Object response);

    void failureResponse(String message);
}
