/*
 * Wraps one TTSubLoadTeachersDataBean as res_data behind a single getter.
 */
package com.lorveno.model.timetable;

public class TTSubLoadTeachersData {
    private TTSubLoadTeachersDataBean res_data;

    public TTSubLoadTeachersDataBean getRes_data() {
        return res_data;
    }
}
