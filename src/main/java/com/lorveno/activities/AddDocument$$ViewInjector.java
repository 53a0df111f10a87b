/*
 * Binds the back-arrow button from the activity's layout into AddDocument's annotated field, and
 * nulls that field again on reset.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorveno.R;

public class AddDocument$$ViewInjector<T extends AddDocument> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Looks the view up as required, so a layout without this id fails here at inject time.
        view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
        target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    }

    @Override
    public void reset(T target) {
        target.messageBackArrowBtn = null;
    }
}
