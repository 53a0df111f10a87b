package com.lorveno.model.tripdata;

/**
 * Status of a trip; stat "E" carries a message to show.
 */
public class TripDetailsInfoData {
    private String stat;
    private String msg;

    public String getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }
}
