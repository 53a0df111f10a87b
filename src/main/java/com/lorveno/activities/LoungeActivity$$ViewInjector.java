/*
 * Binds the ImageView with id messageBackArrowBtn from the source into a LoungeActivity's field,
 * and sets that field back to null on reset; findRequiredView throws if the layout has no such
 * view.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class LoungeActivity$$ViewInjector<T extends LoungeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
        target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    }

    @Override public void reset(T target) {
        target.messageBackArrowBtn = null;
    }
}
