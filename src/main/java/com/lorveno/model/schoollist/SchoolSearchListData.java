/*
 * Holds one school parsed from a school list reply. Its id, name and city stay strings, exactly as
 * received.
 */
package com.lorveno.model.schoollist;

/**
 * One school of the installation's school list.
 */
public class SchoolSearchListData {

    private String sch_id;
    private String sch_name;
    private String sch_city;

    public String getSch_id() {
        return sch_id;
    }

    public String getSch_name() {
        return sch_name;
    }

    public String getSch_city() {
        return sch_city;
    }
}
