package com.lorveno.model.tripdata;

/**
 * Where a trip started.
 */
public class TripStartData extends TrackListData {
}
