package com.lorveno.model.lounge;

import java.util.ArrayList;

/**
 * One lounge entry: an album (doc_type "A") of images or a video (doc_type "V"), with its files in
 * doc_data.
 */
public class Document {
    private String doc_id;
    private String doc_title;
    private String doc_type;
    private String doc_date;
    private String doc_time;
    private ArrayList<DocumentData> doc_data = new ArrayList<>();

    public String getDoc_id() {
        return doc_id;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public String getDoc_date() {
        return doc_date;
    }

    public String getDoc_time() {
        return doc_time;
    }

    public ArrayList<DocumentData> getDoc_data() {
        return doc_data;
    }
}
