/*
 * Four String fields for one teacher, tech_id, tech_nm, tech_img and lea_typ, returned unchanged
 * by getters, with no setters declared.
 */
package com.lorveno.model.timetable;

public class TTSubTeacherListData {
    private String tech_id;
    private String tech_nm;
    private String tech_img;
    private String lea_typ;

    public String getTech_id() {
        return tech_id;
    }

    public String getTech_nm() {
        return tech_nm;
    }

    public String getTech_img() {
        return tech_img;
    }

    public String getLea_typ() {
        return lea_typ;
    }
}
