package com.lorveno.model.livetrack;

/**
 * Status of a live-track reply; stat "E" carries a message to show.
 */
public class TransLiveViewInfoData {
    private String stat;
    private String msg;

    public String getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }
}
