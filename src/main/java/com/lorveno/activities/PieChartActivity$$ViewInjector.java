/*
 * Binds the back-arrow button of a PieChartActivity through ButterKnife. inject finds the required
 * view by id and casts it into the target's field, and reset sets that field back to null.
 */
package com.lorveno.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.lorveno.R;

public class PieChartActivity$$ViewInjector<T extends PieChartActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
