package com.lorveno.model.livetrack;

import java.util.ArrayList;

/**
 * res_data of the getLiveData reply: the school, its vehicles with their last positions, a status
 * line and whether live cameras are offered ("Y").
 */
public class TransLiveViewDataBean {
    private TransLiveViewSchoolData school_location;
    private ArrayList<TransLiveViewVechList> vech_list;
    private TransLiveViewInfoData info_win;
    private String live_cam_flag;

    public TransLiveViewSchoolData getSchool_location() {
        return school_location;
    }

    public ArrayList<TransLiveViewVechList> getVech_list() {
        return vech_list;
    }

    public TransLiveViewInfoData getInfo_win() {
        return info_win;
    }

    public String getLive_cam_flag() {
        return live_cam_flag;
    }
}
