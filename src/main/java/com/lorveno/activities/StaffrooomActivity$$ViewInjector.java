/*
 * Binds four views of a StaffrooomActivity to its @InjectView fields and clears them again. inject
 * looks each ID up in the source through the ButterKnife finder, which fails when a required view
 * is absent, and then casts the view to the field's type. reset nulls the same four fields so the
 * activity no longer holds references to those views.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;

public class StaffrooomActivity$$ViewInjector<T extends StaffrooomActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.contactLV, "field 'contactLV'");
    target.contactLV = finder.castView(view, R.id.contactLV, "field 'contactLV'");
    view = finder.findRequiredView(source, R.id.contactSearchET, "field 'contactSearchET'");
    target.contactSearchET = finder.castView(view, R.id.contactSearchET, "field 'contactSearchET'");
    view = finder.findRequiredView(source, R.id.clearMessage, "field 'clearMessage'");
    target.clearMessage = finder.castView(view, R.id.clearMessage, "field 'clearMessage'");
  }

  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.contactLV = null;
    target.contactSearchET = null;
    target.clearMessage = null;
  }
}
