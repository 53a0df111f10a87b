/*
 * Receives from DocumentViewServiceProxy either a parsed DocumentViewResponse or failure remarks.
 */
package com.lorveno.model.documentView;

public interface DocumentViewResponseListener {
    void documentViewResponseSuccess(DocumentViewResponse documentViewResponse);
    void documentViewResponseFailure(String remarks);
}
