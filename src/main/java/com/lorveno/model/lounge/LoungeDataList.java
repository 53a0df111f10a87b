package com.lorveno.model.lounge;

import java.util.ArrayList;

/**
 * The reply of getLoungeData (all entries of the school) and getLoungeDataById (the one entry).
 */
public class LoungeDataList {
    private LoungeData res_data;

    public LoungeData getRes_data() {
        return res_data;
    }

    public static class LoungeData {
        private ArrayList<Document> lon_dat;

        public ArrayList<Document> getLon_dat() {
            return lon_dat;
        }
    }
}
