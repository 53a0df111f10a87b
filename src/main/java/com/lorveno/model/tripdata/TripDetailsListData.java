/*
 * Holds one parsed trip, with every field as the server sent it.
 */
package com.lorveno.model.tripdata;

import java.util.ArrayList;

/**
 * One trip: trip_mode "P" pickup or "D" drop, its stops, its track in segments, where it started
 * and ended, and its status.
 */
public class TripDetailsListData {
    private String trip_id;
    private String trip_name;
    /**
     * "P" for pickup, "D" for drop.
     */
    private String trip_mode;
    private String trip_type;
    private String trip_time;
    /**
     * The stops in the order received. Each stop carries a position and a passing time.
     */
    private ArrayList<TripStopData> trip_stop;
    /**
     * The track comes in segments. Each segment is its own list of points, so a gap between
     * segments stays separate.
     */
    private ArrayList<TrackListParentData> track_data;
    /**
     * trip_start and trip_end reuse the point type of the track.
     */
    private TripStartData trip_start;
    private TripEndData trip_end;
    /**
     * Status block; stat "E" comes with a message to show.
     */
    private TripDetailsInfoData info_win;

    public String getTrip_id() {
        return trip_id;
    }

    public String getTrip_name() {
        return trip_name;
    }

    public String getTrip_mode() {
        return trip_mode;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public String getTrip_time() {
        return trip_time;
    }

    public ArrayList<TripStopData> getTrip_stop() {
        return trip_stop;
    }

    public ArrayList<TrackListParentData> getTrack_data() {
        return track_data;
    }

    public TripStartData getTrip_start() {
        return trip_start;
    }

    public TripEndData getTrip_end() {
        return trip_end;
    }

    public TripDetailsInfoData getInfo_win() {
        return info_win;
    }
}
