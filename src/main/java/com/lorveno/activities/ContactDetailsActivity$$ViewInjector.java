/*
 * Binds the back-arrow button of ContactDetailsActivity: inject looks the required view up by id
 * and stores it in the target's field, and reset sets that field back to null.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorveno.R;

public class ContactDetailsActivity$$ViewInjector<T extends com.lorveno.activities.ContactDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes the lookup fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
  }
}
