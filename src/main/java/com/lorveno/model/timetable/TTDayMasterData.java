/*
 * Wraps a single TTDayMasterDataBean as res_data, exposed through one getter.
 */
package com.lorveno.model.timetable;

public class TTDayMasterData {
    private TTDayMasterDataBean res_data;

    public TTDayMasterDataBean getRes_data() {
        return res_data;
    }
}
