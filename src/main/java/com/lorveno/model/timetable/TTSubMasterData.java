/*
 * Wraps one TTSubMasterDataBean as res_data behind a single getter.
 */
package com.lorveno.model.timetable;

public class TTSubMasterData {
    private TTSubMasterDataBean res_data;

    public TTSubMasterDataBean getRes_data() {
        return res_data;
    }
}
