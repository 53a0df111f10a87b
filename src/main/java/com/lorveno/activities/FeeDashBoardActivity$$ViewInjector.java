/*
 * Binds two views of the fee dashboard layout into FeeDashBoardActivity. inject finds the back
 * arrow and the graph value text by id in the given source, casts each to its field type and
 * assigns it, and reset sets both fields back to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class FeeDashBoardActivity$$ViewInjector<T extends FeeDashBoardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (ImageView) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.graphValueTV, "field 'graphValueTV'");
    target.graphValueTV = (TextViewWithFont) finder.castView(view, R.id.graphValueTV, "field 'graphValueTV'");
  }

  @Override public void reset(T target) {

    target.messageBackArrowBtn = null;
    target.graphValueTV = null;
  }
}
