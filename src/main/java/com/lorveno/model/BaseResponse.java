package com.lorveno.model;

/**
 * Reply of the posting calls (compose, modify, delete, document save) made through RestHelper.
 */
public class BaseResponse {

    private String res_stat;

    public String getRes_stat() {
        return res_stat;
    }
}
