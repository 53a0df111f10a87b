package com.lorveno.model.tripdata;

/**
 * The school's position and name. lat and lng remain strings.
 */
public class SchoolDetails {
    private String lat;
    private String lng;
    private String sname;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getSname() {
        return sname;
    }
}
