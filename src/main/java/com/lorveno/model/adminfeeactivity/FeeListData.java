package com.lorveno.model.adminfeeactivity;

import java.util.ArrayList;

/**
 * getFeeUnpaid and getFeeForecast reply: a total and its rows. An unpaid row is a student (name)
 * of a class (detail); a forecast row is a month (name) with the number of students due (detail).
 */
public class FeeListData {

    private FeeList res_data;

    public FeeList getRes_data() {
        return res_data;
    }

    public static class FeeList {

        private String tot_amt;
        private ArrayList<FeeRow> fee_list;

        public String getTot_amt() {
            return tot_amt;
        }

        public ArrayList<FeeRow> getFee_list() {
            return fee_list;
        }
    }

    public static class FeeRow {

        private String name;
        private String detail;
        private String amt;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getAmt() {
            return amt;
        }
    }
}
