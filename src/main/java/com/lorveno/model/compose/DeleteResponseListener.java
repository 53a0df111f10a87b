/*
 * Receives DeleteServiceProxy's outcome: a failure message or the raw response object.
 */
package com.lorveno.model.compose;

public interface DeleteResponseListener {
    void onDeleteFailedResponse(String message);

    void onDeleteSuccessResponse(Object response);
}
