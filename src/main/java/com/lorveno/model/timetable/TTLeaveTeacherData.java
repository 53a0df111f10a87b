/*
 * Wraps one TTLeaveTeacherDataBean as res_data behind a single getter.
 */
package com.lorveno.model.timetable;

public class TTLeaveTeacherData {
    private TTLeaveTeacherDataBean res_data;

    public TTLeaveTeacherDataBean getRes_data() {
        return res_data;
    }
}
