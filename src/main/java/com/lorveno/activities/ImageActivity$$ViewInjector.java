/*
 * Binds ImageActivity's single injected field: inject finds the required back-arrow button by id
 * and stores the cast view, and reset sets the field back to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorveno.R;

// Generated code from Butter Knife. Do not modify!
public class ImageActivity$$ViewInjector<T extends com.lorveno.activities.ImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = (Button) finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
