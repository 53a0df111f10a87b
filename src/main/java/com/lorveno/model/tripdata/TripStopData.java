package com.lorveno.model.tripdata;

/**
 * A stop of a trip and the time the vehicle passed it.
 */
public class TripStopData extends TrackListData {
    private String sname;
    private String track_time;

    public String getSname() {
        return sname;
    }

    public String getTrack_time() {
        return track_time;
    }
}
