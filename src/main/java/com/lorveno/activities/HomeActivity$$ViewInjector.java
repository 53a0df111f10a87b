/*
 * Binds the two views that HomeActivity marks with @InjectView. inject looks each one up by id in
 * the source, casts it and stores it in the target's field, and reset sets both fields back to
 * null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorveno.R;

// Generated code from Butter Knife. Do not modify!
public class HomeActivity$$ViewInjector<T extends com.lorveno.activities.HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup fails with an error that uses the quoted description to name the field
    // when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (Button) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.backButtonRL, "field 'backButtonRL'");
    target.backButtonRL = (LinearLayout) finder.castView(view, R.id.backButtonRL, "field 'backButtonRL'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.backButtonRL = null;
  }
}
