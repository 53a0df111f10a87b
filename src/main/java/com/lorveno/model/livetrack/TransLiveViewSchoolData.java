/*
 * The school's location in a live-track reply. lat and lng stay text, so a map caller must parse
 * them.
 */
package com.lorveno.model.livetrack;

public class TransLiveViewSchoolData {
    private String lat;
    private String lng;
    private String sch_name;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getSch_name() {
        return sch_name;
    }
}
