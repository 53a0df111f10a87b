/*
 * Request body for DeleteServiceProxy, with the same api_name, inst_key, app_key and sch_id keys
 * as the compose and modify requests plus msg_id, and no message content. Fields start null and
 * are set only through the setters.
 */
package com.lorveno.model.compose;

public class DeleteRequest {
    private String api_name;
    private String inst_key;
    private String app_key;
    private String sch_id;
    private String msg_id;

    public String getApi_name() {
        return api_name;
    }

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public String getInst_key() {
        return inst_key;
    }

    public void setInst_key(String inst_key) {
        this.inst_key = inst_key;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getSch_id() {
        return sch_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
