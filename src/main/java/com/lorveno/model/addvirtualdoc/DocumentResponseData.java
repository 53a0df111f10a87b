/*
 * Gson fills these fields by matching JSON keys to field names, so renaming a field leaves it
 * null, and any list is null when its key is missing. app_1, app_2 and watcher arrive as staff
 * entries, while VirtualModifyRequest sends the same roles back as plain id strings.
 */
package com.lorveno.model.addvirtualdoc;

import com.lorveno.model.virtualContactList.StaffListData;

import java.util.ArrayList;

/**
 * A stored document as the edit screen loads it; due_date comes as yyyy-MM-dd.
 */
public class DocumentResponseData {

    private String doc_title;
    private String doc_desc;
    private String due_date;
    private ArrayList<DocumentResponseAttach> attch_det;
    private ArrayList<StaffListData> app_1;
    private ArrayList<StaffListData> app_2;
    private ArrayList<StaffListData> watcher;

    public String getDoc_title() {
        return doc_title;
    }

    public String getDoc_desc() {
        return doc_desc;
    }

    public String getDue_date() {
        return due_date;
    }

    public ArrayList<DocumentResponseAttach> getAttch_det() {
        return attch_det;
    }

    public ArrayList<StaffListData> getApp_1() {
        return app_1;
    }

    public ArrayList<StaffListData> getApp_2() {
        return app_2;
    }

    public ArrayList<StaffListData> getWatcher() {
        return watcher;
    }
}
