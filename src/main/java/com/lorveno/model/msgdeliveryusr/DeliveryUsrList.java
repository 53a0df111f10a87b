/*
 * Holds four counters and four lists of UserListData entries, plus a type_V string, all with plain
 * getters and setters. The counters are Strings kept apart from the lists, so nothing here makes a
 * count agree with the size of any list. Callers that need both must check them themselves.
 */
package com.lorveno.model.msgdeliveryusr;

import java.util.ArrayList;

public class DeliveryUsrList {
 /**
  * Stored as text, so parse before any numeric use and handle null or non-numeric values.
  */
 private String tot_cnt;
 private String del_cnt;
 private String fail_cnt;
 private String ndlr_cnt;
    private String type_V;
    private ArrayList<UserListData> fail_list;
    private ArrayList<UserListData> del_list;
    private ArrayList<UserListData> nodlr_list;
    private ArrayList<UserListData> tot_usr_list;

    public String getTot_cnt() {
        return tot_cnt;
    }

    public void setTot_cnt(String tot_cnt) {
        this.tot_cnt = tot_cnt;
    }

    public String getDel_cnt() {
        return del_cnt;
    }

    public void setDel_cnt(String del_cnt) {
        this.del_cnt = del_cnt;
    }

    public String getFail_cnt() {
        return fail_cnt;
    }

    public void setFail_cnt(String fail_cnt) {
        this.fail_cnt = fail_cnt;
    }

    public String getNdlr_cnt() {
        return ndlr_cnt;
    }

    public void setNdlr_cnt(String ndlr_cnt) {
        this.ndlr_cnt = ndlr_cnt;
    }

    public String getType_V() {
        return type_V;
    }

    public void setType_V(String type_V) {
        this.type_V = type_V;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object. It is
     * null if the list was never set.
     */
    public ArrayList<UserListData> getFail_list() {
        return fail_list;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up here too.
     */
    public void setFail_list(ArrayList<UserListData> fail_list) {
        this.fail_list = fail_list;
    }

    public ArrayList<UserListData> getDel_list() {
        return del_list;
    }

    public void setDel_list(ArrayList<UserListData> del_list) {
        this.del_list = del_list;
    }

    public ArrayList<UserListData> getNodlr_list() {
        return nodlr_list;
    }

    public void setNodlr_list(ArrayList<UserListData> nodlr_list) {
        this.nodlr_list = nodlr_list;
    }

    public ArrayList<UserListData> getTot_usr_list() {
        return tot_usr_list;
    }

    public void setTot_usr_list(ArrayList<UserListData> tot_usr_list) {
        this.tot_usr_list = tot_usr_list;
    }
}
