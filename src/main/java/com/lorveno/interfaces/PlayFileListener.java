package com.lorveno.interfaces;

import com.lorveno.adapter.NoticeboardAdapter;

import java.io.File;

/**
 * Asked to play a media file already saved on the device, in the given row.
 */
public interface PlayFileListener {

    void playFile(File file, NoticeboardAdapter.ViewHolder holder, int mediaType);
}
