/*
 * res_data of the trip reply: the school's details and its list of trips.
 */
package com.lorveno.model.tripdata;

import java.util.ArrayList;

public class TripDataBean {
    private SchoolDetails school_details;
    private ArrayList<TripDetailsListData> trip_details;

    public SchoolDetails getSchool_details() {
        return school_details;
    }

    public ArrayList<TripDetailsListData> getTrip_details() {
        return trip_details;
    }
}
