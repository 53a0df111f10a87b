/*
 * Eight String fields for one entry, exposed only through getters that return each value as
 * stored.
 */
package com.lorveno.model.timetable;

public class TTSubSepcificDataBean {
    private String subs_id;
    private String subj_nm;
    private String leav_tech_name;
    private String class_nm;
    private String per_nm;
    /**
     * recom_tech_name and recom_tech_id are separate fields; nothing here keeps them consistent
     * with each other.
     */
    private String recom_tech_name;
    private String recom_tech_id;
    /**
     * sub_stat is plain text; this class attaches no meaning to its values.
     */
    private String sub_stat;

    public String getClass_nm() {
        return class_nm;
    }

    public String getPer_nm() {
        return per_nm;
    }

    public String getLeav_tech_name() {
        return leav_tech_name;
    }

    public String getSubs_id() {
        return subs_id;
    }

    public String getRecom_tech_name() {
        return recom_tech_name;
    }

    public String getRecom_tech_id() {
        return recom_tech_id;
    }

    public String getSub_stat() {
        return sub_stat;
    }
    public String getSubj_nm() {
        return subj_nm;
    }
}
