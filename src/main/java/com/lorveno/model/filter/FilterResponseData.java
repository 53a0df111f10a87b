/*
 * A noticeboard filter choice. Code and name stay as received, and setFlt_stat changes the chosen
 * flag in place.
 */
package com.lorveno.model.filter;

/**
 * One noticeboard filter choice; flt_stat "Y" marks it chosen.
 */
public class FilterResponseData {

    private String flt_code;
    private String flt_name;
    private String flt_stat;

    public String getFlt_code() {
        return flt_code;
    }

    public String getFlt_name() {
        return flt_name;
    }

    public String getFlt_stat() {
        return flt_stat;
    }

    /**
     * Changes only this parsed object.
     */
    public void setFlt_stat(String flt_stat) {
        this.flt_stat = flt_stat;
    }
}
