/*
 * Bundles a per_data list of TTSubPeriodListData, a sub_teach_data list of TTSubTeacherListData
 * and a rem_opt String, each read through a getter.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTSubMasterDataBean {
    private ArrayList<TTSubPeriodListData> per_data;
    private ArrayList<TTSubTeacherListData> sub_teach_data;
    private String rem_opt;

    public ArrayList<TTSubPeriodListData> getPer_data() {
        return per_data;
    }

    public ArrayList<TTSubTeacherListData> getSub_teach_data() {
        return sub_teach_data;
    }

    public String getRem_opt() {
        return rem_opt;
    }
}
