/*
 * Connects RestHelper to a FinancialListListener. getFinancialList starts a POST that names
 * FinancialResponse as the reply type and this object as the callback, and the two callbacks pass
 * the outcome on.
 */
package com.lorveno.model.financial;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

import java.net.URL;

/**
 * This class will call the getTallyData webservice
 */
public class FinancialListServiceProxy implements ServiceResponseListener {

    private FinancialListListener mListener;
    private RestHelper mRestHelper;

    /**
     * The context is accepted but never stored; only the listener is kept.
     */
    public FinancialListServiceProxy(Context context, FinancialListListener listener) {
        this.mListener = listener;
    }

    /**
     * Each call builds a new RestHelper and overwrites mRestHelper, so only the latest request
     * stays referenced.
     */
    public void getFinancialList(FinancialStatusRequest request) {
        mRestHelper = new RestHelper("", "POST", FinancialResponse.class, this, request);
        // An empty URL array is passed, so this call does not choose the address.
        mRestHelper.execute(new URL[0]);
    }

    @Override
    public void failureResponse(String remarks) {
        // With no listener set, both callbacks do nothing.
        if (mListener != null)
            mListener.onFinancialListFailure(remarks);
    }

    @Override
    public void successResponse(Object response) {
        if (mListener != null) {
            // A null reply becomes a failure with "No response data", so the success callback
            // never receives null.
            if (response != null)
                mListener.onFinanacialListSuccess((FinancialResponse) response);
            else
                mListener.onFinancialListFailure("No response data");
        }
    }
}
