package com.lorveno.model.tripdata;

/**
 * One point of a trip's track.
 */
public class TrackListData {
    private String lat;
    private String lang;

    public String getLat() {
        return lat;
    }

    public String getLang() {
        return lang;
    }
}
