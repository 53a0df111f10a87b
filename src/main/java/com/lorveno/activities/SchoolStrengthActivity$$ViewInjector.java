/*
 * Binds the back-arrow view from the layout into the activity's field. inject looks it up by id in
 * the source and casts it to ImageView, and reset sets the field back to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

/**
 * A class for internal use by Butter Knife.  Use {@link butterknife.ButterKnife} instead.
 */
public class SchoolStrengthActivity$$ViewInjector<T extends com.lorveno.activities.SchoolStrengthActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found, so a
    // layout without this view stops injection.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (ImageView) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }

}
