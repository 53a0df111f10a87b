/*
 * One row of the feedback list reply, filled from the reply and read only through getters. Every
 * field is text, including the time and the status.
 */
package com.lorveno.model.feedback;

/**
 * One feedback of the list (getFBListApi_v1).
 */
public class FeedbackListBeanData {
    /**
     * master_id and ticket_id are two separate keys, and both are kept as given.
     */
    private String master_id;
    private String ticket_id;
    private String user_id;
    private String user_name;
    private String fed_cat;
    private String fed_til;
    /**
     * Stored as sent rather than as a parsed time, so any ordering by it compares text.
     */
    private String post_tm;
    private String status;

    public String getMaster_id() {
        return master_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getFed_cat() {
        return fed_cat;
    }

    public String getFed_til() {
        return fed_til;
    }

    public String getPost_tm() {
        return post_tm;
    }

    public String getStatus() {
        return status;
    }
}
