/*
 * Holds a list of TTClassMasterDataBean under res_data; only a getter is declared.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTClassMasterData {
    private ArrayList<TTClassMasterDataBean> res_data;

    public ArrayList<TTClassMasterDataBean> getRes_data() {
        return res_data;
    }
}
