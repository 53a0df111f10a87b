package com.lorveno.model.financial;

/**
 * getTallyData request; each field is sent as a JSON key of the same name.
 */
public class FinancialStatusRequest {

    private String api_name;
    private String inst_key;
    private String app_key;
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

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

}
