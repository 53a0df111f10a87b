/*
 * Top level of the trip reply; all of its content sits under res_data.
 */
package com.lorveno.model.tripdata;

public class TripData {
    private TripDataBean res_data;

    public TripDataBean getRes_data() {
        return res_data;
    }
}
