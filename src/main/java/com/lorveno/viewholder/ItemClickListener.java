package com.lorveno.viewholder;

import android.view.View;

/**
 * This interface is used to bind itemTouch to the adapter
 */
public interface ItemClickListener {

    /**
     * This method is triggered once view is clicked
     */
    void onClick(View view, int position, boolean isLongClick);

}
