/*
 * Binds FeeForcastingActivity's back arrow. inject looks up messageBackArrowBtn by id in the given
 * source, casts it to Button and stores it, and reset clears the field to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorveno.R;

public class FeeForcastingActivity$$ViewInjector<T extends FeeForcastingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (Button) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {

    target.messageBackArrowBtn = null;
  }
}
