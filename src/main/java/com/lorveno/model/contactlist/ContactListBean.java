package com.lorveno.model.contactlist;

import java.util.ArrayList;

/**
 * This class creates the ContactListBean object that will be used to get a deserialized object from the Response Json
 */

public class ContactListBean {
    private String seq_code;
    /**
     * Nothing initializes con_list, so it stays null when the JSON omits it. Check it before
     * iterating.
     */
    private ArrayList<ContactListData> con_list;

    public String getSeq_code() {
        return seq_code;
    }

    public ArrayList<ContactListData> getCon_list() {
        return con_list;
    }
}
