/*
 * Looks up the required back-arrow view by id, casts it and stores it in the activity's
 * messageBackArrowBtn field; reset clears that field. findRequiredView fails inject when the
 * layout lacks the view.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class DocumentListActivity$$ViewInjector<T extends com.lorveno.activities.DocumentListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
