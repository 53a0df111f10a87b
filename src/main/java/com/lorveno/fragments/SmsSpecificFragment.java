package com.lorveno.fragments;

import com.lorveno.model.mstatus.ContactResponse;
import com.lorveno.model.mstatus.ContactResponseData;
import com.lorveno.model.mstatus.SpecificContactData;

import java.util.ArrayList;

/**
 * Status tab of the contacts to whom the post went by SMS.
 */
public class SmsSpecificFragment extends StatusListFragment {

    public static SmsSpecificFragment getNewInstance(ContactResponse contactResponse) {
        return withResponse(new SmsSpecificFragment(), contactResponse);
    }

    @Override
    protected ArrayList<SpecificContactData> getContacts(ContactResponseData data) {
        return data.getSms();
    }
}
