package com.lorveno.model.financial;

import java.io.Serializable;

/**
 * One ledger item of a category; passed to the chart screen inside a Bundle.
 */
public class ItemList implements Serializable {

    private String item_name;
    private String item_amount;

    public String getItem_name() {
        return item_name;
    }

    public String getItem_amount() {
        return item_amount;
    }

}
