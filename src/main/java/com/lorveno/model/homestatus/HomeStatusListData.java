package com.lorveno.model.homestatus;

import java.util.ArrayList;

/**
 * One menu entry of the school's home: its code (DN, CR, CL ...), name and counts.
 */
public class HomeStatusListData {

    private String men_code;
    private String men_name;
    private ArrayList<HomeStatusListMenuData> men_dat;

    public String getMen_code() {
        return men_code;
    }

    public String getMen_name() {
        return men_name;
    }

    public ArrayList<HomeStatusListMenuData> getMen_dat() {
        return men_dat;
    }
}
