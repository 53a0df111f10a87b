/*
 * Same flow as ComposeMultiPartServiceProxy but for a ModifyRequest. doModify starts a
 * MultiPartUploadHelper with the request, the Path list and the same 1 and "msg_files" arguments,
 * the helper reports back to this proxy, and the result goes to the LoginResponseListener cast as
 * a BaseResponse.
 */
package com.lorveno.model.compose;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.Path;

import java.util.ArrayList;

public class ModifyMultiPartServiceProxy implements ServiceResponseListener {
    private LoginResponseListener mLoginresponseListener;
    /**
     * Overwritten by each doModify, so finish only cancels the helper from the latest call, and
     * only if it has not finished.
     */
    private MultiPartUploadHelper mHelper;

    public ModifyMultiPartServiceProxy(Context context,
                                       LoginResponseListener responseListener) {
        super();
        mLoginresponseListener = responseListener;
    }

    @Override
    public void failureResponse(String message) {
        if (mLoginresponseListener != null) {
            mLoginresponseListener.loginResponseFailure(message);
        }
    }

    @Override
    public void successResponse(Object response) {
        // A null listener means the result is ignored.
        if (mLoginresponseListener != null) {
            BaseResponse loginResponse = (BaseResponse) response;
            mLoginresponseListener.loginResponseSuccess(loginResponse);
        }
    }

    public void doModify(ModifyRequest modifyRequest, ArrayList<Path> mCheckedPhotos) {
        mHelper = new MultiPartUploadHelper(this, modifyRequest, mCheckedPhotos, 1, "msg_files");
        mHelper.execute();
    }

    /**
     * To stop the process.
     */
    public void finish() {
        if (mHelper != null && mHelper.getStatus() != AsyncTask.Status.FINISHED) {
            mHelper.cancel(true);
        }
    }
}
