/*
 * Gson fills each field from the reply key of the same name. Any of the three lists is null when
 * the server leaves it out, so callers must check before iterating. The class rows use
 * DailyColClsColList.
 */
package com.lorveno.model.adminfeeactivity;

import java.util.ArrayList;

/**
 * One collection day from getDailyCollection: date, total and the three breakdowns.
 */
public class DailyColDataList {

    private String dat_col;
    private String day_col;
    private ArrayList<DailyColCatColList> cat_cols;
    private ArrayList<DailyColClsColList> cls_cols;
    private ArrayList<DailyColModColList> mod_cols;

    public String getDat_col() {
        return dat_col;
    }

    public String getDay_col() {
        return day_col;
    }

    public ArrayList<DailyColCatColList> getCat_cols() {
        return cat_cols;
    }

    public ArrayList<DailyColClsColList> getCls_cols() {
        return cls_cols;
    }

    public ArrayList<DailyColModColList> getMod_cols() {
        return mod_cols;
    }

}
