package com.lorveno.interfaces;

/**
 * Told when the menu icon of a screen's title bar is tapped.
 */
public interface OnSlidingMenuClick {

    void onMenuClick();
}
