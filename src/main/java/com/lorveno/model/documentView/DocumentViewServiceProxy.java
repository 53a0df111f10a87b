/*
 * Connects a document view request to its listener. getDocumentViewList builds a RestHelper for a
 * POST, passing the request, DocumentViewResponse.class and this object as the callback, and then
 * starts it. When RestHelper answers, successResponse or failureResponse forwards the result to
 * the DocumentViewResponseListener given at construction.
 */
package com.lorveno.model.documentView;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

import java.net.URL;

/**
 * This class will call the getting DocumentViewResponse webservice
 */

public class DocumentViewServiceProxy implements ServiceResponseListener {

    private DocumentViewResponseListener mListener;
    private RestHelper mRestHelper;

    public DocumentViewServiceProxy(Context context, DocumentViewResponseListener listener) {
        this.mListener = listener;
    }

    public void getDocumentViewList(DocumentViewRequest request) {
        // Each call builds a new RestHelper and overwrites the previous reference in mRestHelper.
        mRestHelper = new RestHelper("", "POST", DocumentViewResponse.class, this, request);
        mRestHelper.execute(new URL[0]);
    }

    @Override
    public void failureResponse(String remarks) {
        if (mListener != null)
            mListener.documentViewResponseFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        if (mListener != null) {
            // A null response becomes a failure with the text "No response data". A response of
            // any type other than DocumentViewResponse would make the cast throw
            // ClassCastException.
            if (response != null) {
                DocumentViewResponse mDocViewResponse = (DocumentViewResponse) response;
                mListener.documentViewResponseSuccess(mDocViewResponse);
            } else
                mListener.documentViewResponseFailure("No response data");
        }
    }

}
