/*
 * Wraps a list of TTClassSecificListData under res_data; the getter hands back that same list.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTClassSepcificData {
    private ArrayList<TTClassSecificListData> res_data;

    public ArrayList<TTClassSecificListData> getRes_data() {
        return res_data;
    }
}
