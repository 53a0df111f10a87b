package com.lorveno.model.financial;

import java.util.ArrayList;

/**
 * getTallyData reply: res_data holds the profit-and-loss (pl) and the second tally (cb), each a
 * total with its categories.
 */
public class FinancialResponse {

    private TallyData res_data;

    public TallyData getRes_data() {
        return res_data;
    }

    public static class TallyData {

        private TallyGroup pl;
        private TallyGroup cb;

        public TallyGroup getPl() {
            return pl;
        }

        public TallyGroup getCb() {
            return cb;
        }
    }

    /**
     * cat_tot_amount is plain numeric text and cat_tot_amount_color a colour such as "#2E7D32".
     */
    public static class TallyGroup {

        private String cat_tot_name;
        private String cat_tot_amount;
        private String cat_tot_amount_words;
        private String cat_tot_amount_color;
        private String last_sync_dt;
        private ArrayList<CatList> cat_list;

        public String getCat_tot_name() {
            return cat_tot_name;
        }

        public String getCat_tot_amount() {
            return cat_tot_amount;
        }

        public String getCat_tot_amount_words() {
            return cat_tot_amount_words;
        }

        public String getCat_tot_amount_color() {
            return cat_tot_amount_color;
        }

        public String getLast_sync_dt() {
            return last_sync_dt;
        }

        public ArrayList<CatList> getCat_list() {
            return cat_list;
        }
    }
}
