package com.lorveno.model.documentList;

import java.util.ArrayList;

/**
 * This class creates the response data that will be used to get a deserialized object from the Response Json
 */

public class DocumentDataDetails {
    /**
     * seq_id is a string and is kept as received.
     */
    private String seq_id;
    /**
     * doc_list and status_list are independent, with no rule tying their length or order. Each is
     * null unless its key is in the JSON.
     */
    private ArrayList<DocumentDetails> doc_list;
    private ArrayList<StatusListData> status_list;

    public ArrayList<DocumentDetails> getDoc_list() {
        return doc_list;
    }

    public void setDoc_list(ArrayList<DocumentDetails> doc_list) {
        this.doc_list = doc_list;
    }

    public ArrayList<StatusListData> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(ArrayList<StatusListData> status_list) {
        this.status_list = status_list;
    }


    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }
}
