/*
 * Carries the fields of a getSpecificNB request. Each setter fills the JSON key of the same name.
 * nb_id picks the post within the school set by sch_id.
 */
package com.lorveno.model.specificnotification;

/**
 * getSpecificNB request: one post of a school, by its id.
 */
public class SpecificNotificationRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String sch_id;
    /**
     * The post id, such as the nb_id carried by a notification.
     */
    private String nb_id;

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

    public void setNb_id(String nb_id) {
        this.nb_id = nb_id;
    }
}
