package com.lorveno.interfaces;

import android.support.v4.app.Fragment;

/**
 * Lets a fragment ask its activity to put another fragment on top of it.
 */
public interface AddFragmentListener {

    void addFragment(Fragment fragment);
}
