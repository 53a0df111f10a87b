package com.lorveno.interfaces;

import com.lorveno.adapter.NoticeboardAdapter;
import com.lorveno.helpers.DownLoadManager;

/**
 * Asked to make the file a media item is saved to, before its download starts.
 */
public interface FileCreationRequestListener {

    void onFileCreationRequestHandled(String fileName, NoticeboardAdapter.ViewHolder holder, DownLoadManager downLoadManager, boolean isResumed);
}
