package com.lorveno.model.lounge;

/**
 * One file of a lounge document (an album's image or a video), as the server sends it in doc_data.
 */
public class DocumentData {
    private String doc_url;

    public String getDoc_url() {
        return doc_url;
    }
}
