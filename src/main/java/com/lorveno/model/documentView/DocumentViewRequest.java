/*
 * Carries the String values for a document view request.
 * DocumentViewServiceProxy.getDocumentViewList hands an instance to RestHelper for a POST. Fields
 * that are never set stay null.
 */
package com.lorveno.model.documentView;

/**
 * This class creates the Request object that will have the data that needs to be pass as json for an API request
 */

public class DocumentViewRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String seq_id;
    /**
     * doc_id is the one field here that GetDocumentListRequest lacks; api_name, inst_key, app_key,
     * seq_id and sch_id appear in both classes.
     */
    private String doc_id;
    private String sch_id;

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

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getSch_id() {
        return sch_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }
}
