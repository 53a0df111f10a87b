/*
 * Bridges RestHelper's generic callbacks to DocumentResponseListener. documentRequest posts the
 * request to the base URL, and the reply comes back as a DocumentResponse or as an error message.
 */
package com.lorveno.model.addvirtualdoc;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;
import com.lorveno.model.virtualContactList.GetDocumentRequest;

import java.net.URL;

/**
 * This class will call the getDocVaultbyId webservice
 */
public class DocumentRequestServiceProxy implements ServiceResponseListener {

    private DocumentResponseListener mListener;

    public DocumentRequestServiceProxy(Context context, DocumentResponseListener listener) {
        this.mListener = listener;
    }

    public void documentRequest(GetDocumentRequest request) {
        // An empty URL makes RestHelper use ApiConstants.BASE_URL. A new RestHelper is built for
        // each call because an AsyncTask runs only once.
        new RestHelper("", "POST", DocumentResponse.class, this, request).execute(new URL[0]);
    }

    @Override
    public void failureResponse(String remarks) {
        mListener.DocumentResponseFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        if (response != null) {
            // The cast holds because RestHelper was given DocumentResponse.class to parse into.
            mListener.DocumentResponseSuccess((DocumentResponse) response);
        } else
            mListener.DocumentResponseFailure("No response data");
    }
}
