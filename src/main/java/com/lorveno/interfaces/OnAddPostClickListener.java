package com.lorveno.interfaces;

/**
 * Told when the add-post icon of the noticeboard is tapped.
 */
public interface OnAddPostClickListener {

    void onAddPostClicked();
}
