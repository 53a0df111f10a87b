/*
 * Connects a document list request to its listener. getDocumentList builds a RestHelper for a
 * POST, passing the request, DocumentListResponse.class and this object as the callback, and then
 * starts it. RestHelper later calls back into successResponse or failureResponse, which forward
 * the result to the DocumentResponseListener given at construction.
 */
package com.lorveno.model.documentList;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

import java.net.URL;

/**
 * This class will call the DocumentListResponse webservice
 */

public class DocumentServiceProxy implements ServiceResponseListener {

    private DocumentResponseListener mListener;
    private RestHelper mRestHelper;

    public DocumentServiceProxy(Context context, DocumentResponseListener listener) {
        this.mListener = listener;
    }

    public void getDocumentList(GetDocumentListRequest request) {
        // Each call builds a new RestHelper and overwrites the previous reference.
        mRestHelper = new RestHelper("", "POST", DocumentListResponse.class, this, request);
        mRestHelper.execute(new URL[0]);
    }

    @Override
    public void failureResponse(String remarks) {
        if (mListener != null)
            mListener.documentResponseFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        if (mListener != null) {
            // A null response is turned into a failure with the text "No response data", so the
            // success callback only ever receives a non-null response. With a null listener, both
            // results are dropped.
            if (response != null) {
                DocumentListResponse mDocList = (DocumentListResponse) response;
                mListener.documentResponseSuccess(mDocList);
            } else
                mListener.documentResponseFailure("No response data");
        }
    }

}
