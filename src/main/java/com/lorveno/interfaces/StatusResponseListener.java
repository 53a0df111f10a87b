package com.lorveno.interfaces;

import com.lorveno.model.mstatus.ContactResponse;

/**
 * Result of the delivery status request of one post (read, delivered, pending and SMS contacts).
 */
public interface StatusResponseListener {

    void contactresponseSuccess(ContactResponse response);

    void contactResponseFailure(String error);
}
