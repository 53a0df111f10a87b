/*
 * The shape of the post contact list reply. res_data holds groups, typed with the mstatus
 * package's GroupContactData, and single contacts from this package.
 */
package com.lorveno.model.mcontact;

import com.lorveno.model.mstatus.GroupContactData;

import java.util.ArrayList;

/**
 * Reply of getPostContactList: the school's recipient groups and single contacts.
 */
public class ContactResponse {

    private ContactResponseData res_data;

    public ContactResponseData getResData() {
        return res_data;
    }

    public static class ContactResponseData {

        /**
         * Either list stays null if the reply leaves it out, and the getters return the stored
         * list itself.
         */
        private ArrayList<GroupContactData> grp_list;
        private ArrayList<SpecificContactData> con_list;

        public ArrayList<GroupContactData> getGrpList() {
            return grp_list;
        }

        public ArrayList<SpecificContactData> getConList() {
            return con_list;
        }
    }
}
