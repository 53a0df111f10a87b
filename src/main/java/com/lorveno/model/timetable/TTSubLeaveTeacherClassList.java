/*
 * A teacher entry of three Strings and a per_sta array; unlike TTSubLeaveTeacherAllList and
 * TTSubLeaveTeacherAnyList, it has no tech_sel field.
 */
package com.lorveno.model.timetable;

public class TTSubLeaveTeacherClassList {
    private String tech_id;
    private String teh_nam;
    private String tech_img;
    private String[] per_sta;


    public String getTech_id() {
        return tech_id;
    }

    public String getTeh_nam() {
        return teh_nam;
    }

    public String getTech_img() {
        return tech_img;
    }

    public String[] getPer_sta() {
        return per_sta;
    }
}
