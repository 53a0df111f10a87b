/*
 * A status choice read from a reply. Code and name stay as received, and only the chosen flag can
 * change after parsing.
 */
package com.lorveno.model.documentList;

/**
 * One document status choice; stat_status "Y" marks it chosen.
 */
public class StatusListData {

    private String stat_code;
    private String stat_name;
    private String stat_status;

    public String getStat_code() {
        return stat_code;
    }

    public String getStat_name() {
        return stat_name;
    }

    public String getStat_status() {
        return stat_status;
    }

    /**
     * This is the only setter, so a caller can record a pick on the parsed object itself.
     */
    public void setStat_status(String stat_status) {
        this.stat_status = stat_status;
    }
}
