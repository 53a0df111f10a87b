/*
 * Wraps one TTLoadSubEmailDataBean as res_data behind a single getter.
 */
package com.lorveno.model.timetable;

public class TTLoadSubEmailData {
    private TTLoadSubEmailDataBean res_data;

    public TTLoadSubEmailDataBean getRes_data() {
        return res_data;
    }
}
