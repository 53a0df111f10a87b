/*
 * Sends a ComposeRequest as a POST through RestHelper, which is told to expect a BaseResponse and
 * reports back to this proxy, and the proxy then hands the outcome to its LoginResponseListener.
 * Unlike ComposeMultiPartServiceProxy, it sends no files.
 */
package com.lorveno.model.compose;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.RestHelper;

public class ComposeServiceProxy implements ServiceResponseListener {

    private LoginResponseListener mListener;
    /**
     * A new RestHelper is made on every doPost and replaces this reference, so finish cancels only
     * the latest request while earlier ones still report to the same listener.
     */
    private RestHelper mRestHelper;

    /**
     * Instantiates proxy object for the compose service.
     *
     * @param context          Context.
     * @param responseListener Login listener instance.
     */
    public ComposeServiceProxy(Context context,
                               LoginResponseListener responseListener) {
        super();
        mListener = responseListener;
    }


    public void doPost(ComposeRequest composeRequestObj) {
        mRestHelper = new RestHelper("", "POST",
                BaseResponse.class, this, composeRequestObj);
        mRestHelper.execute();
    }

    @Override
    public void failureResponse(String message) {
        if (mListener != null) {
            mListener.loginResponseFailure(message);
        }
    }

    @Override
    public void successResponse(Object response) {
        // Without a listener the response is dropped; with one, it is cast to BaseResponse before
        // being passed on.
        if (mListener != null) {
            BaseResponse loginResponse = (BaseResponse) response;
            mListener.loginResponseSuccess(loginResponse);
        }
    }


    /**
     * To stop the process.
     */
    public void finish() {
        if (mRestHelper != null && mRestHelper.getStatus() != AsyncTask.Status.FINISHED) {
            mRestHelper.cancel(true);
        }
    }

}
