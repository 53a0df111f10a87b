/*
 * Holds the contact directory reply. The entries sit two levels down, first in res_data and then
 * in con_list.
 */
package com.lorveno.model.contact;

import java.util.ArrayList;

/**
 * The getContactData reply.
 */
public class ContactDirectoryList {
    /**
     * Stays null unless the reply fills it, so callers check it before reading con_list.
     */
    private ContactDirectory res_data;

    public ContactDirectory getRes_data() {
        return res_data;
    }

    public static class ContactDirectory {
        private ArrayList<ContactDirectoryListData> con_list;

        public ArrayList<ContactDirectoryListData> getCon_list() {
            return con_list;
        }
    }
}
