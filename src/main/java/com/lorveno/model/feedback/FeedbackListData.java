package com.lorveno.model.feedback;

import java.util.ArrayList;

/**
 * One message of a feedback thread (viewPostListApi_v1). align "L" is the sender's message, "R" a
 * reply of the school, any other value a status line shown on bgcolor.
 */
public class FeedbackListData {
    private String align;
    private String user_name;
    private String req_user;
    private String msg;
    private String post_tm;
    private String bgcolor;
    private ArrayList<FeedbackAttachment> feed_att = new ArrayList<>();

    public String getAlign() {
        return align;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getReq_user() {
        return req_user;
    }

    public String getMsg() {
        return msg;
    }

    public String getPost_tm() {
        return post_tm;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public ArrayList<FeedbackAttachment> getFeed_att() {
        return feed_att;
    }
}
