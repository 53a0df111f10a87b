/*
 * Gson sets res_data from the reply's res_data key; it stays null if the key is absent.
 */
package com.lorveno.model.attendance;

/**
 * getAttendanceDetails reply.
 */
public class AttendanceData {

    private AttendanceDataBean res_data;

    public AttendanceDataBean getRes_data() {
        return res_data;
    }
}
