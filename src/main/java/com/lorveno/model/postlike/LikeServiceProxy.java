/*
 * Posts a LikeRequest through a new RestHelper that parses the reply as LikeResponse and calls
 * this proxy back. The same method serves whichever api_name the request carries. The parsed
 * response or the error message goes to the listener from the constructor.
 */
package com.lorveno.model.postlike;

import android.content.Context;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

/**
 * Sends a LikeRequest (postNblike, or loadNblikeList for the list of likes) and hands the parsed
 * LikeResponse to the listener.
 */
public class LikeServiceProxy implements ServiceResponseListener {

    private LikeResponseListener mListener;
    private RestHelper mRestHelper;

    public LikeServiceProxy(Context context, LikeResponseListener listener) {
        this.mListener = listener;
    }

    public void doLike(LikeRequest request) {
        // A new RestHelper per call replaces the stored one.
        mRestHelper = new RestHelper("", "POST", LikeResponse.class, this, request);
        mRestHelper.execute();
    }

    @Override
    public void successResponse(Object response) {
        // With a null listener the result is dropped. The cast relies on LikeResponse.class being
        // the parse target.
        if (mListener != null)
            mListener.likeResponseSuccess((LikeResponse) response);
    }

    @Override
    public void failureResponse(String message) {
        if (mListener != null)
            mListener.likeResponseFailure(message);
    }
}
