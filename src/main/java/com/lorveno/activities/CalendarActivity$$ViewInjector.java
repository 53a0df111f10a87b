/*
 * Binds CalendarActivity's back-arrow ImageView for Butter Knife: inject finds the view by id and
 * casts it into the target's field, and reset sets that field back to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class CalendarActivity$$ViewInjector<T extends com.lorveno.activities.CalendarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the inflated layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
