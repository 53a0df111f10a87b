/*
 * One category's amount for a collection day, filled by Gson from the cat_val and cat_amt keys.
 */
package com.lorveno.model.adminfeeactivity;

public class DailyColCatColList {

    private String cat_val;
    private String cat_amt;

    public String getCat_val() {
        return cat_val;
    }

    public String getCat_amt() {
        return cat_amt;
    }

}
