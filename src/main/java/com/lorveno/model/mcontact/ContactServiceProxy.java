/*
 * Connects a ContactResponseListener to RestHelper. getContactList posts the request with
 * ContactResponse as the reply type and this proxy as the callback, and the two callbacks forward
 * the outcome when a listener is set.
 */
package com.lorveno.model.mcontact;

import android.content.Context;

import com.lorveno.interfaces.ContactResponseListener;
import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

/**
 * Posts the post contact list request and hands the parsed ContactResponse to the listener.
 */
public class ContactServiceProxy implements ServiceResponseListener {

    private ContactResponseListener mListener;

    /**
     * The context is accepted but not stored.
     */
    public ContactServiceProxy(Context context, ContactResponseListener listener) {
        mListener = listener;
    }

    public void getContactList(ContactRequest request) {
        // Builds a fresh RestHelper for each call and keeps no reference to it, so repeated calls
        // do not share state here.
        new RestHelper("", "POST", ContactResponse.class, this, request).execute();
    }

    @Override
    public void successResponse(Object response) {
        // A null response is cast and passed on as null, so the listener must check for it.
        if (mListener != null)
            mListener.contactresponseSuccess((ContactResponse) response);
    }

    @Override
    public void failureResponse(String message) {
        if (mListener != null)
            mListener.contactResponseFailure(message);
    }
}
