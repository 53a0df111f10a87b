/*
 * Binds FeeDailyCollectionActivity's back arrow button by its id, and reset clears it again.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorveno.R;

public class FeeDailyCollectionActivity$$ViewInjector<T extends com.lorveno.activities.FeeDailyCollectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (Button) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
