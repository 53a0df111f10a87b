package com.lorveno.model.notification;

/**
 * One notification; nb_id is the noticeboard post it refers to.
 */
public class NotificationResponseDatas {
    private String nb_id;
    private String not_title;
    private String not_msg;
    private String not_date;

    public String getNb_id() {
        return nb_id;
    }

    public String getNot_title() {
        return not_title;
    }

    public String getNot_msg() {
        return not_msg;
    }

    public String getNot_date() {
        return not_date;
    }
}
