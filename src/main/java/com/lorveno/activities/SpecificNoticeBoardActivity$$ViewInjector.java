/*
 * Copies the activity's back-arrow ImageView and title LinearLayout from the inflated view tree
 * into its package-visible fields, and nulls both again on reset.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorveno.R;

public class SpecificNoticeBoardActivity$$ViewInjector<T extends com.lorveno.activities.SpecificNoticeBoardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. castView uses the same text when the view is of the wrong type.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (ImageView) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.frag_noticeboard_Title_LinearLayout, "field 'getmNoticeBoardTitlelayout'");
    target.getmNoticeBoardTitlelayout = (LinearLayout) finder.castView(view, R.id.frag_noticeboard_Title_LinearLayout, "field 'getmNoticeBoardTitlelayout'");
  }

  /**
   * Drops both references so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.getmNoticeBoardTitlelayout = null;
  }
}
