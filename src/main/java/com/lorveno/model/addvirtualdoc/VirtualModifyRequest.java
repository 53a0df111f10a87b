/*
 * Built through setters only and turned into JSON by Gson in VirtualMultiPartServiceProxy, so the
 * field names are the wire keys. Gson leaves out null fields by default, so a field that is never
 * set is missing from the JSON rather than sent as null.
 */
package com.lorveno.model.addvirtualdoc;

import java.util.ArrayList;

/**
 * saveDocVault request, sent as the "data" part of the upload. An empty doc_id creates a
 * document; app_1, app_2 and watcher hold staff ids, del_attach the ids of removed attachments.
 */
public class VirtualModifyRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String sch_id;
    /**
     * A null doc_id is left out of the JSON entirely, which is not the same as sending an empty
     * one.
     */
    private String doc_id;
    private String doc_title;
    private String doc_desc;
    private String due_date;
    /**
     * The setters keep the caller's list, not a copy. A list changed after it is set but before
     * serializing is sent in its changed form.
     */
    private ArrayList<String> app_1;
    private ArrayList<String> app_2;
    private ArrayList<String> watcher;
    private ArrayList<String> del_attach;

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

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public void setDoc_title(String doc_title) {
        this.doc_title = doc_title;
    }

    public void setDoc_desc(String doc_desc) {
        this.doc_desc = doc_desc;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public void setApp_1(ArrayList<String> app_1) {
        this.app_1 = app_1;
    }

    public void setApp_2(ArrayList<String> app_2) {
        this.app_2 = app_2;
    }

    public void setWatcher(ArrayList<String> watcher) {
        this.watcher = watcher;
    }

    public void setDel_attach(ArrayList<String> del_attach) {
        this.del_attach = del_attach;
    }
}
