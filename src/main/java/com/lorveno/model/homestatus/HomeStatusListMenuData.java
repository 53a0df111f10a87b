package com.lorveno.model.homestatus;

/**
 * One count of a menu entry, e.g. key "Today" with value "3".
 */
public class HomeStatusListMenuData {

    private String data_key;
    private String data_value;

    public String getData_key() {
        return data_key;
    }

    public String getData_value() {
        return data_value;
    }
}
