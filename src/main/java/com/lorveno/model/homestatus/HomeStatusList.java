/*
 * The parsed shape of the home status reply. A single res_data object holds text fields and the
 * list of menu entries, all read through getters.
 */
package com.lorveno.model.homestatus;

import java.util.ArrayList;

/**
 * Reply of getHomeStatus: the school's name, logo and menu with counts.
 */
public class HomeStatusList {

    private HomeStatusRes res_data;

    public HomeStatusRes getRes_data() {
        return res_data;
    }

    public static class HomeStatusRes {

        private String sch_name;
        private String sch_logo;
        /**
         * Kept as sent, not as a number or a date.
         */
        private String start_month;
        /**
         * Handed over as text; nothing here opens or checks it.
         */
        private String socket_url;
        private ArrayList<HomeStatusListData> menu_list;

        public String getSch_name() {
            return sch_name;
        }

        public String getSch_logo() {
            return sch_logo;
        }

        public String getStart_month() {
            return start_month;
        }

        public String getSocket_url() {
            return socket_url;
        }

        /**
         * Null if the reply leaves it out. The stored list is returned, not a copy.
         */
        public ArrayList<HomeStatusListData> getMenu_list() {
            return menu_list;
        }
    }
}
