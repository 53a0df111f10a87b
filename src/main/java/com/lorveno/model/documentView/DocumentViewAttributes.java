package com.lorveno.model.documentView;

/**
 * This class creates the attributes that will be used to get a deserialized object from the Response Json
 */

public class DocumentViewAttributes {

    /**
     * Matches DocumentAttributes field for field but is a separate type used by the document view
     * response.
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
