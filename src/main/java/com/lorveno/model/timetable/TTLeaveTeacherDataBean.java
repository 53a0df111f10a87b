/*
 * Pairs a tot_per string with the tec_arr list of TTLeaveTeacherListData; nothing here checks the
 * list size against tot_per.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTLeaveTeacherDataBean {
    private String tot_per;
    private ArrayList<TTLeaveTeacherListData> tec_arr;

    public String getTot_per() {
        return tot_per;
    }

    public ArrayList<TTLeaveTeacherListData> getTec_arr() {
        return tec_arr;
    }
}
