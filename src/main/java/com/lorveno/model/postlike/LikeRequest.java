package com.lorveno.model.postlike;

/**
 * postNblike request: toggles the like of one post for this installation. loadNblikeList takes
 * the same fields.
 */
public class LikeRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String sch_id;
    private String msg_id;
    private String msg_data_id;

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public void setInst_key(String inst_key) {
        this.inst_key = inst_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_data_id(String msg_data_id) {
        this.msg_data_id = msg_data_id;
    }
}
