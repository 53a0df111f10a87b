package com.lorveno.model.contactlist;

/**
 * This class creates the Response object tha will be used to get a deserialized object from the Response Json
 */

public class ContactList {

    /**
     * No setter exists, so the deserializer has to fill res_data through the field itself.
     */
    private ContactListBean res_data;

    public ContactListBean getRes_data() {
        return res_data;
    }
}
