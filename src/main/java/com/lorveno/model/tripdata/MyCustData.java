package com.lorveno.model.tripdata;

/**
 * Camera data of one live-view marker, kept by the marker's title for its info window.
 */
public class MyCustData {
    private String live_cam_sta;
    private String live_cam_thumb;
    private String live_cam_url;

    public String getLive_cam_sta() {
        return live_cam_sta;
    }

    public void setLive_cam_sta(String live_cam_sta) {
        this.live_cam_sta = live_cam_sta;
    }

    public String getLive_cam_thumb() {
        return live_cam_thumb;
    }

    public void setLive_cam_thumb(String live_cam_thumb) {
        this.live_cam_thumb = live_cam_thumb;
    }

    public String getLive_cam_url() {
        return live_cam_url;
    }

    public void setLive_cam_url(String live_cam_url) {
        this.live_cam_url = live_cam_url;
    }
}
