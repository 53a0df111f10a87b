package com.lorveno.interfaces;

import com.lorveno.model.noticeboard.NoticeboardResponse;

/**
 * Result of a getNoticeBoard call made through NoticeboardServiceProxy.
 */
public interface NoticeBoardResponseListener {

    void noticeboardResponseSuccess(NoticeboardResponse response);

    void noticeboardResponseFailure(String errorMessage);
}
