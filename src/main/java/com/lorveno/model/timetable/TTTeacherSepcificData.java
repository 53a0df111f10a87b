/*
 * Wraps a list of TTTeacherSepcificListData under res_data, returned by reference from its getter.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTTeacherSepcificData {
    private ArrayList<TTTeacherSepcificListData> res_data;

    public ArrayList<TTTeacherSepcificListData> getRes_data() {
        return res_data;
    }
}
