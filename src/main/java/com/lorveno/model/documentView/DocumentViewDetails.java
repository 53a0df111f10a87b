/*
 * Holds the detail data of one document, reached through DocumentViewResponse.res_data. It has
 * String fields and four lists: doc_att, usr_sta, status_list and com_lst. The accessors only read
 * and write fields, and nothing is computed here. Fields and accessors are interleaved, which has
 * no effect on behaviour in Java.
 */
package com.lorveno.model.documentView;

import java.util.ArrayList;

/**
 * This class creates the response data that will be used to get a deserialized object from the Response Json
 */

public class DocumentViewDetails {
    private String doc_tit;

    private String doc_des;
    private String doc_id;
    private String usr_nm;
    private String usr_img;
    private String post_dat;
    private String cur_stat;
    private String bk_stat;
    private String usr_alo;
    /**
     * doc_att holds DocumentViewAttributes, not the Serializable DocumentAttributes used by
     * DocumentDetails, so the two lists cannot be passed in place of each other.
     */
    private ArrayList<DocumentViewAttributes> doc_att;
    /**
     * usr_sta and status_list share the element type DocumentViewStat but are separate fields;
     * setting one through its setter leaves the other unchanged.
     */
    private ArrayList<DocumentViewStat> usr_sta;

    /**
     * Returns status_list, which is declared further down; Java resolves fields the same way
     * regardless of where they are declared.
     */
    public ArrayList<DocumentViewStat> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(ArrayList<DocumentViewStat> status_list) {
        this.status_list = status_list;
    }

    private ArrayList<DocumentViewStat> status_list;

    /**
     * com_lst holds DocumentCommentedList entries, each carrying its own u_ prefixed String
     * fields.
     */
    private ArrayList<DocumentCommentedList> com_lst;

    public String getUser_roll() {
        return user_roll;
    }

    public void setUser_roll(String user_roll) {
        this.user_roll = user_roll;
    }

    /**
     * user_roll is declared below its accessors, like status_list.
     */
    private String user_roll;

    public String getDoc_tit() {
        return doc_tit;
    }

    public void setDoc_tit(String doc_tit) {
        this.doc_tit = doc_tit;
    }

    public String getDoc_des() {
        return doc_des;
    }

    public void setDoc_des(String doc_des) {
        this.doc_des = doc_des;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    public String getUsr_img() {
        return usr_img;
    }

    public void setUsr_img(String usr_img) {
        this.usr_img = usr_img;
    }

    public String getPost_dat() {
        return post_dat;
    }

    public void setPost_dat(String post_dat) {
        this.post_dat = post_dat;
    }

    public String getCur_stat() {
        return cur_stat;
    }

    public void setCur_stat(String cur_stat) {
        this.cur_stat = cur_stat;
    }

    public String getBk_stat() {
        return bk_stat;
    }

    public void setBk_stat(String bk_stat) {
        this.bk_stat = bk_stat;
    }

    public String getUsr_alo() {
        return usr_alo;
    }

    public void setUsr_alo(String usr_alo) {
        this.usr_alo = usr_alo;
    }

    public ArrayList<DocumentViewAttributes> getDoc_att() {
        return doc_att;
    }

    public void setDoc_att(ArrayList<DocumentViewAttributes> doc_att) {
        this.doc_att = doc_att;
    }

    public ArrayList<DocumentCommentedList> getCom_lst() {
        return com_lst;
    }

    public void setCom_lst(ArrayList<DocumentCommentedList> com_lst) {
        this.com_lst = com_lst;
    }

    public ArrayList<DocumentViewStat> getUsr_sta() {
        return usr_sta;
    }

    public void setUsr_sta(ArrayList<DocumentViewStat> usr_sta) {
        this.usr_sta = usr_sta;
    }
}
