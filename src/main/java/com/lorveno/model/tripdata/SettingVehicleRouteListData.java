package com.lorveno.model.tripdata;

/**
 * A vehicle offered by the vehicle chooser (SettingVehicleRouteSelectFragment).
 */
public class SettingVehicleRouteListData {
    private String vehicle_id;
    private String vno;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVno() {
        return vno;
    }
}
