/*
 * Sends a ModifyRequest without files as a POST through RestHelper, expecting a BaseResponse, and
 * forwards the outcome from its own callbacks to a LoginResponseListener.
 */
package com.lorveno.model.compose;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.RestHelper;

public class ModifyServiceProxy implements ServiceResponseListener {
    private LoginResponseListener mLoginResponseListener;
    /**
     * Replaced by every doModify, so finish reaches only the latest request, while older ones
     * still report through this proxy.
     */
    private RestHelper mRestHelper;

    public ModifyServiceProxy(Context context, LoginResponseListener responseListener) {
        super();
        mLoginResponseListener = responseListener;
    }

    @Override
    public void failureResponse(String message) {
        if (mLoginResponseListener != null) {
            mLoginResponseListener.loginResponseFailure(message);
        }
    }

    @Override
    public void successResponse(Object response) {
        // The cast to BaseResponse happens only when a listener is set.
        if (mLoginResponseListener != null) {
            BaseResponse loginResponse = (BaseResponse) response;
            mLoginResponseListener.loginResponseSuccess(loginResponse);
        }
    }

    public void doModify(ModifyRequest modifyRequest) {
        mRestHelper = new RestHelper("", "POST",
                BaseResponse.class, this, modifyRequest);
        mRestHelper.execute();
    }

    /**
     * To stop the process.
     */
    public void finish() {
        // A helper still pending or running is cancelled with interruption allowed; a missing or
        // finished one is left as is.
        if (mRestHelper != null && mRestHelper.getStatus() != AsyncTask.Status.FINISHED) {
            mRestHelper.cancel(true);
        }
    }
}
