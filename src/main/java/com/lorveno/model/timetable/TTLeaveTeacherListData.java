/*
 * Five String fields for one teacher entry, each returned unchanged by a getter; no setters or
 * constructor exist.
 */
package com.lorveno.model.timetable;

public class TTLeaveTeacherListData {
    private String tech_id;
    private String teh_nam;
    /**
     * tech_sel and tech_abstat are Strings, not booleans; this class gives them no flag meaning.
     */
    private String tech_sel;
    private String tech_abstat;
    private String tech_img;

    public String getTech_id() {
        return tech_id;
    }

    public String getTeh_nam() {
        return teh_nam;
    }

    public String getTech_sel() {
        return tech_sel;
    }

    public String getTech_abstat() {
        return tech_abstat;
    }

    public String getTech_img() {
        return tech_img;
    }
}
