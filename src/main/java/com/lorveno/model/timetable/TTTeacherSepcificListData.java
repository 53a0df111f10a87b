/*
 * Four String fields, per_nm, per_typ, sub_nm and class_nm, each returned as stored; no setters or
 * constructor are declared.
 */
package com.lorveno.model.timetable;

public class TTTeacherSepcificListData {
    private String per_nm;
    private String per_typ;
    private String sub_nm;
    private String class_nm;

    public String getClass_nm() {
        return class_nm;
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
