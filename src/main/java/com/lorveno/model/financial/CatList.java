/*
 * One tally category as parsed: its name, its total kept as text, and its items.
 */
package com.lorveno.model.financial;

import java.util.ArrayList;

/**
 * A tally category with its total and items.
 */
public class CatList {

    private String cat_name;
    private String cat_amount;
    /**
     * Null if the reply omits item_list. The getter returns this same list, not a copy.
     */
    private ArrayList<ItemList> item_list;

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_amount() {
        return cat_amount;
    }

    public ArrayList<ItemList> getItem_list() {
        return item_list;
    }

}
