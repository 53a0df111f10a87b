/*
 * Combines the tot_per and img_url Strings with the tt_tech list of TTTeacherData; the list getter
 * returns the held list, not a copy.
 */
package com.lorveno.model.timetable;

import java.util.ArrayList;

public class TTTeacherMasterDataBean {
    private String tot_per;
    private String img_url;
    private ArrayList<TTTeacherData> tt_tech;

    public ArrayList<TTTeacherData> getTt_tech() {
        return tt_tech;
    }

    public String getTot_per() {
        return tot_per;
    }

    public String getImg_url() {
        return img_url;
    }
}
