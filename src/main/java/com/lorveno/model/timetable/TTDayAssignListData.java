/*
 * Five String fields, readable only through getters that return each value exactly as stored, null
 * included.
 */
package com.lorveno.model.timetable;

public class TTDayAssignListData {

    private String day_id;
    private String hol_nam;
    private String day_nam;
    /**
     * day_dte stays raw text; no date parsing happens here.
     */
    private String day_dte;
    private String day_del;

    public String getDay_del() {
        return day_del;
    }

    public String getDay_nam() {
        return day_nam;
    }

    public String getDay_dte() {
        return day_dte;
    }

    public String getDay_id() {
        return day_id;
    }

    public String getHol_nam() {
        return hol_nam;
    }
}
