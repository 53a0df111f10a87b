package com.lorveno.interfaces;

/**
 * Told when a post was changed or removed, so the noticeboard loads again.
 */
public interface ReloadNoticeboardListener {

    void onReloadNB();
}
