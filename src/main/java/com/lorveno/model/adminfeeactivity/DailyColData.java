package com.lorveno.model.adminfeeactivity;

import java.util.ArrayList;

/**
 * getDailyCollection reply: res_data is a list of days.
 */
public class DailyColData {

    private ArrayList<DailyColDataList> res_data;

    public ArrayList<DailyColDataList> getRes_data() {
        return res_data;
    }

}
