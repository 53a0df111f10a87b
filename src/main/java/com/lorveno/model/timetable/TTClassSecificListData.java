/*
 * Four String fields, per_typ, per_nm, sub_nm and teach_nm, returned as stored by getters; no
 * setters or constructor are declared.
 */
package com.lorveno.model.timetable;

public class TTClassSecificListData {
    private String per_typ;
    private String per_nm;
    private String sub_nm;
    private String teach_nm;

    public String getTeach_nm() {
        return teach_nm;
    }

    public String getPer_nm() {
        return per_nm;
    }

    public String getSub_nm() {
        return sub_nm;
    }

    public String getPer_typ() {
        return per_typ;
    }
}
