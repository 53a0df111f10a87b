/*
 * Posts a NoticeboardRequest through a new RestHelper that parses the reply as NoticeboardResponse
 * and calls this proxy back. successResponse or failureResponse then forwards the result or the
 * error text to the listener given at construction.
 */
package com.lorveno.model.noticeboard;

import android.content.Context;

import com.lorveno.interfaces.NoticeBoardResponseListener;
import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.RestHelper;

/**
 * Sends a NoticeboardRequest and hands the parsed NoticeboardResponse to the listener.
 */
public class NoticeboardServiceProxy implements ServiceResponseListener {

    private NoticeBoardResponseListener mListener;
    private RestHelper mRestHelper;

    public NoticeboardServiceProxy(Context context, NoticeBoardResponseListener listener) {
        this.mListener = listener;
    }

    public void getNoticeboard(NoticeboardRequest request) {
        // Each call builds a fresh RestHelper and overwrites the previous reference. This proxy is
        // passed in as the callback target.
        mRestHelper = new RestHelper("", "POST", NoticeboardResponse.class, this, request);
        mRestHelper.execute();
    }

    @Override
    public void successResponse(Object response) {
        // With a null listener the result is dropped. The cast holds because RestHelper was told
        // to parse into NoticeboardResponse.class.
        if (mListener != null)
            mListener.noticeboardResponseSuccess((NoticeboardResponse) response);
    }

    @Override
    public void failureResponse(String message) {
        if (mListener != null)
            mListener.noticeboardResponseFailure(message);
    }
}
