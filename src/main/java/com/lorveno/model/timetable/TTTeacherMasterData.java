/*
 * Wraps one TTTeacherMasterDataBean as res_data behind a single getter.
 */
package com.lorveno.model.timetable;

public class TTTeacherMasterData {
    private TTTeacherMasterDataBean res_data;

    public TTTeacherMasterDataBean getRes_data() {
        return res_data;
    }
}
