/*
 * Holds the day_arr list of TTDayMasterListData and returns that same list from its getter.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTDayMasterDataBean {
    private ArrayList<TTDayMasterListData> day_arr;

    public ArrayList<TTDayMasterListData> getDay_arr() {
        return day_arr;
    }
}
