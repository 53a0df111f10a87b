package com.lorveno.model.schoollist;

import java.util.ArrayList;

/**
 * Reply of getSchoolList (and of appActivation): the installation's schools, and whether the
 * school list screen is shown ("Y") or the first school opens directly.
 */
public class SchoolList {

    private SchoolListData res_data;

    public SchoolListData getRes_data() {
        return res_data;
    }

    public static class SchoolListData {

        private String sch_list_show;
        private ArrayList<SchoolSearchListData> sch_list_data;

        public String getSch_list_show() {
            return sch_list_show;
        }

        public ArrayList<SchoolSearchListData> getSch_list_data() {
            return sch_list_data;
        }
    }
}
