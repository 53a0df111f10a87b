/*
 * Supplies the delivered group for a StatusListFragment tab. getNewInstance passes a new instance
 * and the ContactResponse to withResponse, and getContacts returns getDelivered from the response
 * data it is given.
 */
package com.lorveno.fragments;

import com.lorveno.model.mstatus.ContactResponse;
import com.lorveno.model.mstatus.ContactResponseData;
import com.lorveno.model.mstatus.SpecificContactData;

import java.util.ArrayList;

/**
 * Status tab of the contacts to whom the post was delivered.
 */
public class DeliverSpecificFragment extends StatusListFragment {

    public static DeliverSpecificFragment getNewInstance(ContactResponse contactResponse) {
        return withResponse(new DeliverSpecificFragment(), contactResponse);
    }

    @Override
    protected ArrayList<SpecificContactData> getContacts(ContactResponseData data) {
        return data.getDelivered();
    }
}
