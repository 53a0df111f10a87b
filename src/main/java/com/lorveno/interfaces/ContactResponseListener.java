package com.lorveno.interfaces;

import com.lorveno.model.mcontact.ContactResponse;

/**
 * Result of the post contact list request (groups and single contacts).
 */
public interface ContactResponseListener {

    void contactresponseSuccess(ContactResponse response);

    void contactResponseFailure(String responseErrorMessage);
}
