package com.lorveno.model.tripdata;

/**
 * A vehicle of the live view's chooser, with its last position.
 */
public class LiveVehicleRouteListData extends SettingVehicleRouteListData {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
