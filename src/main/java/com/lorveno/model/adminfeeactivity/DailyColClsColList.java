package com.lorveno.model.adminfeeactivity;

/**
 * A class's share of the day; the server names its fields like a category's.
 */
public class DailyColClsColList {

    private String cat_val;
    private String cat_amt;

    public String getCat_val() {
        return cat_val;
    }

    public String getCat_amt() {
        return cat_amt;
    }

}
