package com.lorveno.model.tripdata;

import java.util.ArrayList;

/**
 * One segment of a trip's track.
 */
public class TrackListParentData {
    private ArrayList<TrackListData> arr;

    public ArrayList<TrackListData> getArr() {
        return arr;
    }
}
