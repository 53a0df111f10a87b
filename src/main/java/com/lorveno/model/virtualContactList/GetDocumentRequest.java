/*
 * Carries the fields of a getDocVaultbyId request. Each setter fills the JSON key of the same
 * name. doc_id names the document to load, and sch_id names its school.
 */
package com.lorveno.model.virtualContactList;

/**
 * getDocVaultbyId request: the document to load for editing.
 */
public class GetDocumentRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String doc_id;
    private String sch_id;

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public void setInst_key(String inst_key) {
        this.inst_key = inst_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }
}
