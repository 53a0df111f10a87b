/*
 * Carries the values for a document list request. DocumentServiceProxy.getDocumentList hands an
 * instance to RestHelper for a POST, and the class comment states the values are passed as JSON.
 * Every field is a String except filters. Fields that are never set stay null.
 */
package com.lorveno.model.documentList;

/**
 * This class creates the Request object that will have the data that needs to be pass as json for an API request
 */

public class GetDocumentListRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
    private String sel_dat;
    private String status;
    private String ser_str;
    /**
     * seq_id also appears in DocumentViewRequest and in the DocumentDataDetails returned by the
     * response.
     */
    private String seq_id;
    private String sch_id;
    /**
     * filters is the only field that is not a String; it holds a FilterListRequest object, which
     * the JSON request therefore carries as a nested object rather than a single value.
     */
    private FilterListRequest filters;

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

    public String getSel_dat() {
        return sel_dat;
    }

    public void setSel_dat(String sel_dat) {
        this.sel_dat = sel_dat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSer_str() {
        return ser_str;
    }

    public void setSer_str(String ser_str) {
        this.ser_str = ser_str;
    }

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getSch_id() {
        return sch_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public FilterListRequest getFilters() {
        return filters;
    }

    public void setFilters(FilterListRequest filters) {
        this.filters = filters;
    }


}
