package com.lorveno.model;

/**
 * The status part every server reply carries ("S", "E" or "N"), read first to pick the model
 * class the whole reply is then parsed into.
 */
public class BaseResponseBean {

    private String res_stat;

    public String getRes_stat() {
        return res_stat;
    }
}
