package com.lorveno.interfaces;

/**
 * Told when a list has been scrolled to its last row, so the next page can be loaded.
 */
public interface NoticeboardScrollListener {

    void onScrollEnd();
}
