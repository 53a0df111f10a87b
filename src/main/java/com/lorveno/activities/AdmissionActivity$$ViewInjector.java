/*
 * Binds the view with id messageBackArrowBtn to the target activity's messageBackArrowBtn field as
 * an ImageView, with findRequiredView failing if that view is absent; reset sets the field back to
 * null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

@SuppressWarnings("ALL")
public class AdmissionActivity$$ViewInjector<T extends com.lorveno.activities.AdmissionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (ImageView) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
