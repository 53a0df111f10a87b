/*
 * Sends a DeleteRequest as a POST through RestHelper, expecting a BaseResponse, and relays the
 * result to a DeleteResponseListener. Unlike the compose and modify proxies, it passes the
 * response on as a plain Object without casting it.
 */
package com.lorveno.model.compose;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.RestHelper;

public class DeleteServiceProxy implements ServiceResponseListener {
    /**
     * Replaced on each doDelete, so finish cancels only the latest request.
     */
    private RestHelper mRestHelper;
    private DeleteResponseListener mDeleteresponseListener;

    public DeleteServiceProxy(Context context, DeleteResponseListener responseListener) {
        super();
        mDeleteresponseListener = responseListener;
    }

    @Override
    public void failureResponse(String message) {
        if (mDeleteresponseListener != null) {
            mDeleteresponseListener.onDeleteFailedResponse(message);
        }
    }

    @Override
    public void successResponse(Object response) {
        if (mDeleteresponseListener != null) {
            mDeleteresponseListener.onDeleteSuccessResponse(response);
        }
    }

    public void doDelete(DeleteRequest deleteRequest) {
        mRestHelper = new RestHelper("", "POST",
                BaseResponse.class, this, deleteRequest);
        mRestHelper.execute();
    }

    /**
     * To stop the process.
     */
    public void finish() {
        // Does nothing before the first doDelete or once the request has finished.
        if (mRestHelper != null && mRestHelper.getStatus() != AsyncTask.Status.FINISHED) {
            mRestHelper.cancel(true);
        }
    }
}
