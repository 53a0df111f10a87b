/*
 * A teacher entry with five Strings, one of them map_cls, plus a per_sta array; all are readable
 * only through getters.
 */
package com.lorveno.model.timetable;

public class TTSubLeaveTeacherAnyList {
    private String tech_id;
    private String teh_nam;
    private String tech_sel;
    private String tech_img;
    private String map_cls;
    /**
     * The per_sta array is returned by reference, not copied.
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

    public String getTech_img() {
        return tech_img;
    }

    public String getMap_cls() {
        return map_cls;
    }

    public String[] getPer_sta() {
        return per_sta;
    }
}
