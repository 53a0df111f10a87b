/*
 * Gives the shape of the marks reply. res_data wraps two lists: marks for each exam and subject,
 * and reports to download. Every mark value is kept as text, so mark and max_mark must be parsed
 * before any sum or percentage.
 */
package com.lorveno.model.exam;

import java.util.ArrayList;

/**
 * The getMarkReportData reply: a student's marks by exam and subject, and the reports to download.
 */
public class ExamResultData {
    private ExamData res_data;

    public ExamData getRes_data() {
        return res_data;
    }

    public static class ExamData {
        /**
         * Either list stays null if the reply leaves it out, and the getters return the stored
         * list itself.
         */
        private ArrayList<Mark> mark_list;
        private ArrayList<Report> rep_list;

        public ArrayList<Mark> getMark_list() {
            return mark_list;
        }

        public ArrayList<Report> getRep_list() {
            return rep_list;
        }
    }

    /**
     * Has no setters, so a Mark is filled only by parsing and read through getters.
     */
    public static class Mark {
        private String exm_name;
        private String sub_name;
        /**
         * Kept exactly as sent. A caller that needs a number must parse it and handle text that is
         * not numeric.
         */
        private String mark;
        private String max_mark;

        public String getExm_name() {
            return exm_name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getMark() {
            return mark;
        }

        public String getMax_mark() {
            return max_mark;
        }
    }

    public static class Report {
        private String rep_id;
        private String rep_name;
        private String rep_date;

        public String getRep_id() {
            return rep_id;
        }

        public String getRep_name() {
            return rep_name;
        }

        public String getRep_date() {
            return rep_date;
        }
    }
}
