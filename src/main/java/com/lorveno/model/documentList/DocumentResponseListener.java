/*
 * Receives from DocumentServiceProxy either a parsed DocumentListResponse or failure remarks.
 */
package com.lorveno.model.documentList;

public interface DocumentResponseListener {
    void documentResponseSuccess(DocumentListResponse documentlistResponse);
    void documentResponseFailure(String remarks);
}
