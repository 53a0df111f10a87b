package com.lorveno.model.adminfeeactivity;

/**
 * getFeeHomeMenu reply: the day's collection, the session's collection, what is unpaid so far and
 * what falls due later, with the share collected in percent. Amounts are plain numeric text.
 */
public class FeeHomeData {

    private FeeHome res_data;

    public FeeHome getRes_data() {
        return res_data;
    }

    public static class FeeHome {

        private String day_col;
        private String tot_col;
        private String tot_unpaid;
        private String tot_forecast;
        private String col_pct;

        public String getDay_col() {
            return day_col;
        }

        public String getTot_col() {
            return tot_col;
        }

        public String getTot_unpaid() {
            return tot_unpaid;
        }

        public String getTot_forecast() {
            return tot_forecast;
        }

        public String getCol_pct() {
            return col_pct;
        }
    }
}
