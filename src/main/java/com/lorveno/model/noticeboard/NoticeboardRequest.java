package com.lorveno.model.noticeboard;

/**
 * getNoticeBoard request: one page of a school's posts, starting at seq_code ("0" for the first).
 */
public class NoticeboardRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String sch_id;
    private String seq_code;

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

    public void setSeq_code(String seq_code) {
        this.seq_code = seq_code;
    }
}
