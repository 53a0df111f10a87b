/*
 * Binds the back-arrow ImageView from the layout to the activity's field when ButterKnife injects,
 * failing if the view is missing or of the wrong type, and clears the field on reset.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class ContactDirectoryActivity$$ViewInjector<T extends com.lorveno.activities.ContactDirectoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (ImageView) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
