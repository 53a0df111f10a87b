/*
 * Request body for the plain and multipart compose calls, with private fields reached only through
 * getters and setters that keep the fields' underscore names. It shares api_name, inst_key,
 * app_key, sch_id and the message fields with ModifyRequest, and adds con_cat and temp_id where
 * ModifyRequest has msg_id and mid_dat. Nothing is validated or defaulted, so an unset field stays
 * null.
 */
package com.lorveno.model.compose;

import java.util.ArrayList;

public class ComposeRequest {
    private String api_name;
    private String inst_key;
    private String app_key;
    private String sch_id;
    private String msg_text;
    private String msg_typ;
    /**
     * Kept as the caller's list reference, so adding to that list after setTar_users changes what
     * this request carries.
     */
    private ArrayList<String> tar_users;
    private String alt_stat;
    private String lang_id;
    private String con_cat;
    private String temp_id;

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

    public String getMsg_text() {
        return msg_text;
    }

    public void setMsg_text(String msg_text) {
        this.msg_text = msg_text;
    }

    public String getMsg_typ() {
        return msg_typ;
    }

    public void setMsg_typ(String msg_typ) {
        this.msg_typ = msg_typ;
    }

    public ArrayList<String> getTar_users() {
        return tar_users;
    }

    public void setTar_users(ArrayList<String> tar_users) {
        this.tar_users = tar_users;
    }

    public String getAlt_stat() {
        return alt_stat;
    }

    public void setAlt_stat(String alt_stat) {
        this.alt_stat = alt_stat;
    }

    public String getLang_id() {
        return lang_id;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public String getCon_cat() {
        return con_cat;
    }

    public void setCon_cat(String con_cat) {
        this.con_cat = con_cat;
    }

    public String getTemp_id() {
        return temp_id;
    }

    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }
}
