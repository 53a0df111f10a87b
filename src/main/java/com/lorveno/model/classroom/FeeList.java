/*
 * Gson fills res_data and its lines by key, and fee_list is null when missing. The three totals
 * are text and are not checked against each other, so nothing here makes tot_amt equal paid_amt
 * plus due_amt.
 */
package com.lorveno.model.classroom;

import java.util.ArrayList;

/**
 * The getFeeData reply: a student's fee totals and the fee lines by month.
 */
public class FeeList {
    private FeeData res_data;

    public FeeData getRes_data() {
        return res_data;
    }

    public static class FeeData {
        private String tot_amt;
        private String paid_amt;
        private String due_amt;
        private ArrayList<Fee> fee_list;

        public String getTot_amt() {
            return tot_amt;
        }

        public String getPaid_amt() {
            return paid_amt;
        }

        public String getDue_amt() {
            return due_amt;
        }

        public ArrayList<Fee> getFee_list() {
            return fee_list;
        }
    }

    public static class Fee {
        /**
         * fee_month is an int, so a line without the key reads as month 0 rather than null.
         */
        private int fee_month;
        private String fee_name;
        private String fee_amt;
        private String paid_amt;
        private String fee_stat;

        public int getFee_month() {
            return fee_month;
        }

        public String getFee_name() {
            return fee_name;
        }

        public String getFee_amt() {
            return fee_amt;
        }

        public String getPaid_amt() {
            return paid_amt;
        }

        public String getFee_stat() {
            return fee_stat;
        }
    }
}
