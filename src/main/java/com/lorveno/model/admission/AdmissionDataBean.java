package com.lorveno.model.admission;

import java.util.ArrayList;

/**
 * The application total (tot_cnt, as text) under its title, and one entry a status in tot_arr.
 */
public class AdmissionDataBean {

    private String tot_cnt;
    private String title;
    private ArrayList<StatusCount> tot_arr;

    public String getTot_cnt() {
        return tot_cnt;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<StatusCount> getTot_arr() {
        return tot_arr;
    }

    /**
     * Applications in one status, with their split by class.
     */
    public static class StatusCount {

        private String title;
        private String cnt;
        private ArrayList<ClassCount> cls_arr;

        public String getTitle() {
            return title;
        }

        public String getCnt() {
            return cnt;
        }

        public ArrayList<ClassCount> getCls_arr() {
            return cls_arr;
        }
    }

    public static class ClassCount {

        private String cls_name;
        private String cnt;

        public String getCls_name() {
            return cls_name;
        }

        public String getCnt() {
            return cnt;
        }
    }
}
