/*
 * One teacher entry with four String fields and a per_sta String array, all exposed only through
 * getters.
 */
package com.lorveno.model.timetable;

public class TTSubLeaveTeacherAllList {
    private String tech_id;
    private String teh_nam;
    private String tech_sel;
    private String tech_img;
    /**
     * getPer_sta returns this array itself rather than a copy, so writes into it change the held
     * state; it is null when unset.
     */
    private String[] per_sta;

    public String getTech_id() {
        return tech_id;
    }

    public String getTeh_nam() {
        return teh_nam;
    }

    public String getTech_sel() {
        return tech_sel;
    }

    public String[] getPer_sta() {
        return per_sta;
    }

    public String getTech_img() {
        return tech_img;
    }
}
