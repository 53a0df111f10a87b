package com.lorveno.model.tripdata;

/**
 * One route of a date in the alert settings. An unmapped route has no vehicle yet, so its alert
 * and vehicle fields are empty.
 */
public class AlertMappedListData {
    private String alert_id;
    private String route_map_id;
    private String route_id;
    private String route_name;
    private String pickup_time;
    private String vno;
    private String driver_phone;
    private String alert_sta;
    private String route_sta;
    private String alert_time;

    public String getAlert_id() {
        return alert_id;
    }

    public String getRoute_map_id() {
        return route_map_id;
    }

    public String getRoute_id() {
        return route_id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public String getVno() {
        return vno;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public String getAlert_sta() {
        return alert_sta;
    }

    public String getRoute_sta() {
        return route_sta;
    }

    public String getAlert_time() {
        return alert_time;
    }
}
