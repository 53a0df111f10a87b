/*
 * Status tab for the contacts who read the post: the base class reads the response stored by
 * withResponse and calls getContacts for the read list.
 */
package com.lorveno.fragments;

import com.lorveno.model.mstatus.ContactResponse;
import com.lorveno.model.mstatus.ContactResponseData;
import com.lorveno.model.mstatus.SpecificContactData;

import java.util.ArrayList;

/**
 * Status tab of the contacts who have read the post.
 */
public class ReadSpecificFragment extends StatusListFragment {

    public static ReadSpecificFragment getNewInstance(ContactResponse contactResponse) {
        return withResponse(new ReadSpecificFragment(), contactResponse);
    }

    @Override
    protected ArrayList<SpecificContactData> getContacts(ContactResponseData data) {
        // A null list here makes the tab show as empty.
        return data.getRead();
    }
}
