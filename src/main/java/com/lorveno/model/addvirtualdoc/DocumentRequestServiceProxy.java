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
    private RestHelper mRestHelper;

    public DocumentRequestServiceProxy(Context context, DocumentResponseListener listener) {
        this.mListener = listener;
    }

    public void documentRequest(GetDocumentRequest request) {
        mRestHelper = new RestHelper("", "POST", DocumentResponse.class, this, request);
        mRestHelper.execute(new URL[0]);
    }

    @Override
    public void failureResponse(String remarks) {
        if (mListener != null)
            mListener.DocumentResponseFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        if (mListener != null) {
            if (response != null) {
                mListener.DocumentResponseSuccess((DocumentResponse) response);
            } else
                mListener.DocumentResponseFailure("No response data");
        }
    }
}
