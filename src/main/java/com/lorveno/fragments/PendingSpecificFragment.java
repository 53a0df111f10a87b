/*
 * Status tab for the pending contacts: the factory stores the response through withResponse, and
 * StatusListFragment calls getContacts to pick the pending list from its data.
 */
package com.lorveno.fragments;

import com.lorveno.model.mstatus.ContactResponse;
import com.lorveno.model.mstatus.ContactResponseData;
import com.lorveno.model.mstatus.SpecificContactData;

import java.util.ArrayList;

/**
 * Status tab of the contacts to whom the post is still pending.
 */
public class PendingSpecificFragment extends StatusListFragment {

    public static PendingSpecificFragment getNewInstance(ContactResponse contactResponse) {
        return withResponse(new PendingSpecificFragment(), contactResponse);
    }

    @Override
    protected ArrayList<SpecificContactData> getContacts(ContactResponseData data) {
        // A null list here is allowed; the base class then shows the tab as empty.
        return data.getPending();
    }
}
