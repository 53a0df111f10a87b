/*
 * Binds the five annotated view fields of a CountDownDialog to views in its layout, and clears
 * them again. inject finds each id with findRequiredView and casts the view to the field's type
 * with castView, while reset nulls the same five fields. The string passed with each lookup names
 * the field for the finder's error messages.
 */
package com.lorveno.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class CountDownDialog$$ViewInjector<T extends com.lorveno.dialogs.CountDownDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.donutProgressStop, "field 'donutProgressStop'");
    target.donutProgressStop = finder.castView(view, R.id.donutProgressStop, "field 'donutProgressStop'");
    view = finder.findRequiredView(source, R.id.loadingTV, "field 'loadingTV'");
    target.loadingTV = finder.castView(view, R.id.loadingTV, "field 'loadingTV'");
    view = finder.findRequiredView(source, R.id.resultIcon, "field 'resultIcon'");
    target.resultIcon = finder.castView(view, R.id.resultIcon, "field 'resultIcon'");
    view = finder.findRequiredView(source, R.id.donutProgressStopRL, "field 'donutProgressStopRL'");
    target.donutProgressStopRL = finder.castView(view, R.id.donutProgressStopRL, "field 'donutProgressStopRL'");
    // The sendCommunicationTV id fills the field named mMessageType, so here the id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.sendCommunicationTV, "field 'mMessageType'");
    target.mMessageType = finder.castView(view, R.id.sendCommunicationTV, "field 'mMessageType'");
  }

  /**
   * Nulls every field that inject set, so the dialog keeps no view references after a reset.
   */
  @Override public void reset(T target) {
    target.donutProgressStop = null;
    target.loadingTV = null;
    target.resultIcon = null;
    target.donutProgressStopRL = null;
    target.mMessageType = null;
  }
}
