/*
 * Binds the back-arrow view into the activity's field as a Button on inject, and clears the field
 * to null on reset.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorveno.R;

/**
 * A class for internal use by Butter Knife.  Use {@link butterknife.ButterKnife} instead.
 */
public class SetSecurityQuestionActivity$$ViewInjector<T extends com.lorveno.activities.SetSecurityQuestionActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description when the id is missing from the layout, so
    // injection cannot finish without this view.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (Button) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }

}
