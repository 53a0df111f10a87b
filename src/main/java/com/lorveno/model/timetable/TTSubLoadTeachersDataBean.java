/*
 * Groups four separate teacher lists, all_arr, cls_arr, subj_arr and any_arr, each typed to its
 * own entry class; the getters return the lists themselves.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTSubLoadTeachersDataBean {
    /**
     * Each list is independent, so any one can be null or empty without affecting the others.
     */
    private ArrayList<TTSubLeaveTeacherAllList> all_arr;
    private ArrayList<TTSubLeaveTeacherClassList> cls_arr;
    private ArrayList<TTSubLeaveTeacherSubList> subj_arr;
    private ArrayList<TTSubLeaveTeacherAnyList> any_arr;

    public ArrayList<TTSubLeaveTeacherClassList> getCls_arr() {
        return cls_arr;
    }

    public ArrayList<TTSubLeaveTeacherAllList> getAll_arr() {
        return all_arr;
    }

    public ArrayList<TTSubLeaveTeacherAnyList> getAny_arr() {
        return any_arr;
    }

    public ArrayList<TTSubLeaveTeacherSubList> getSubj_arr() {
        return subj_arr;
    }
}
