/*
 * One mode's amount for a collection day, filled by Gson from the mod_val and mod_amt keys.
 */
package com.lorveno.model.adminfeeactivity;

public class DailyColModColList {

    private String mod_val;
    private String mod_amt;

    public String getMod_val() {
        return mod_val;
    }

    public String getMod_amt() {
        return mod_amt;
    }

}
