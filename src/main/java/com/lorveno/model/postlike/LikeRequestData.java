package com.lorveno.model.postlike;

/**
 * The post (and media item) a like is for.
 */
public class LikeRequestData {

    private String msg_id;
    private String msg_data_id;

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_data_id(String msg_data_id) {
        this.msg_data_id = msg_data_id;
    }
}
