/*
 * Wraps a list of TTDayAssignListData under res_data, returned by reference from its only getter.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTDayAssignData {
    private ArrayList<TTDayAssignListData> res_data;

    public ArrayList<TTDayAssignListData> getRes_data() {
        return res_data;
    }
}
