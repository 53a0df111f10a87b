package com.lorveno.model.documentList;

/**
 * This class creates the Response object that will be used to get a deserialized object from the Response Json
 */

public class DocumentListResponse {

    /**
     * The proxy passes res_stat on without checking it, so consumers must judge the result from
     * res_stat and res_data.
     */
    private String res_stat;
    private DocumentDataDetails res_data;

    public String getRes_stat() {
        return res_stat;
    }

    public void setRes_stat(String res_stat) {
        this.res_stat = res_stat;
    }

    public DocumentDataDetails getRes_data() {
        return res_data;
    }

    public void setRes_data(DocumentDataDetails res_data) {
        this.res_data = res_data;
    }
}
