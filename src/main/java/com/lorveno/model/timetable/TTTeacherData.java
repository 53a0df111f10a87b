/*
 * Four String fields for each teacher, readable through getters only.
 */
package com.lorveno.model.timetable;

public class TTTeacherData {
    private String tech_id;
    private String tech_nm;
    private String tech_img;
    /**
     * per_cnt is held as text; nothing here parses it as a number.
     */
    private String per_cnt;

    public String getTech_id() {
        return tech_id;
    }

    public String getTech_nm() {
        return tech_nm;
    }

    public String getTech_img() {
        return tech_img;
    }

    public String getPer_cnt() {
        return per_cnt;
    }
}
