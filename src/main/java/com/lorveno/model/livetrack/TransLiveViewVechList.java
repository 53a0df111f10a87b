package com.lorveno.model.livetrack;

import java.io.Serializable;

/**
 * One vehicle of the live view. Serializable because the camera screen receives the list as an
 * intent extra. node_key names the socket event that carries its live positions.
 */
public class TransLiveViewVechList implements Serializable {
    private String vehicle_id;
    private String vno;
    private String lat;
    private String lng;
    private String upd_tim;
    private String loc_addr;
    private String route_sta;
    private String live_cam_sta;
    private String live_cam_thumb;
    private String live_cam_url;
    private String node_key;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVno() {
        return vno;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getUpd_tim() {
        return upd_tim;
    }

    public String getLoc_addr() {
        return loc_addr;
    }

    public String getRoute_sta() {
        return route_sta;
    }

    public String getLive_cam_sta() {
        return live_cam_sta;
    }

    public String getLive_cam_thumb() {
        return live_cam_thumb;
    }

    public String getLive_cam_url() {
        return live_cam_url;
    }

    public String getNode_key() {
        return node_key;
    }
}
