package com.lorveno.model.tripdata;

/**
 * Where a trip ended.
 */
public class TripEndData extends TrackListData {
}
