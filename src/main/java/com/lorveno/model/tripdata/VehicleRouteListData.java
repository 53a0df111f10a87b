package com.lorveno.model.tripdata;

/**
 * A route or vehicle of the trip screen's chooser. vr_id starts with its flag: "R_" a route, "V_"
 * a vehicle.
 */
public class VehicleRouteListData {
    private String vr_id;
    private String vr_name;

    public String getVr_id() {
        return vr_id;
    }

    public String getVr_name() {
        return vr_name;
    }
}
