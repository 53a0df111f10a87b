/*
 * A pair of String fields, day_id and day_nam, each returned unchanged by its getter.
 */
package com.lorveno.model.timetable;

public class TTDayMasterListData {
    private String day_id;
    private String day_nam;

    public String getDay_id() {
        return day_id;
    }

    public String getDay_nam() {
        return day_nam;
    }
}
