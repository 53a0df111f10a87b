/*
 * Starts a multipart upload of a ComposeRequest together with a list of Path entries, and forwards
 * the result to a LoginResponseListener. doPost builds a MultiPartUploadHelper that gets this
 * proxy as its ServiceResponseListener, so the outcome comes back through failureResponse or
 * successResponse, which pass it on. finish cancels the helper from the most recent doPost.
 */
package com.lorveno.model.compose;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.Path;

import java.util.ArrayList;

public class ComposeMultiPartServiceProxy implements ServiceResponseListener {

    private LoginResponseListener mLoginresponseListener;
    /**
     * Replaced on each doPost, so finish can only reach the helper from the latest call, while
     * earlier uploads still report to the same listener.
     */
    private MultiPartUploadHelper mMultiPartUploadHelper;

    /**
     * Instantiates proxy object for the compose multipart upload.
     *
     * @param context          Context.
     * @param responseListener Login listener instance.
     */
    public ComposeMultiPartServiceProxy(Context context,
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
        // With no listener the response is dropped without being cast; with one, it must be a
        // BaseResponse for the cast to succeed.
        if (mLoginresponseListener != null) {
            BaseResponse loginResponse = (BaseResponse) response;
            mLoginresponseListener.loginResponseSuccess(loginResponse);
        }
    }

    public void doPost(ComposeRequest composeRequest, ArrayList<Path> mCheckedPhotos) {
        mMultiPartUploadHelper = new MultiPartUploadHelper(this, composeRequest, mCheckedPhotos, 1, "msg_files");
        mMultiPartUploadHelper.execute();
    }

    /**
     * To stop the process.
     */
    public void finish() {
        // The null check lets finish run before any doPost, a helper that has already finished is
        // left alone, and cancel(true) also asks to interrupt work in progress.
        if (mMultiPartUploadHelper != null && mMultiPartUploadHelper.getStatus() != AsyncTask.Status.FINISHED) {
            mMultiPartUploadHelper.cancel(true);
        }
    }

}
