package com.lorveno.model.documentList;

import java.io.Serializable;

/**
 * This class creates the attributes that will be used to get a deserialized object from the Response Json
 */

public class DocumentAttributes implements Serializable {
    /**
     * d_img and d_url are taken straight from the response. Either one is null when its key is
     * absent.
     */
    private String d_img;
    private String d_url;

    public String getD_img() {
        return d_img;
    }

    public void setD_img(String d_img) {
        this.d_img = d_img;
    }

    public String getD_url() {
        return d_url;
    }

    public void setD_url(String d_url) {
        this.d_url = d_url;
    }
}
