package com.lorveno.interfaces;

import android.view.View;

/**
 * Told when a row of a list is tapped, with the row's position and view.
 */
public interface OnItemClickedListener {

    void onItemClicked(int clicked, View holder);
}
