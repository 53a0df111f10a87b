/*
 * Attaches six views from a source object to the activity's annotated fields, and clears those
 * fields again. inject looks up each id through the Finder and casts the result to the field's
 * declared type. reset sets the same fields back to null so the activity stops holding the views.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class TransportTripDataActivitity$$ViewInjector<T extends TransportTripDataActivitity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so injection fails at the first of these ids that
   * the source's view tree lacks. The quoted field name is passed along so that failure can say
   * which field it was filling.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.calendar_btn, "field 'calendar_btn'");
    target.calendar_btn = finder.castView(view, R.id.calendar_btn, "field 'calendar_btn'");
    view = finder.findRequiredView(source, R.id.msg_blockLL, "field 'msg_blockLL'");
    target.msg_blockLL = finder.castView(view, R.id.msg_blockLL, "field 'msg_blockLL'");
    view = finder.findRequiredView(source, R.id.veh_upt, "field 'veh_upt'");
    target.veh_upt = finder.castView(view, R.id.veh_upt, "field 'veh_upt'");
    view = finder.findRequiredView(source, R.id.selected_vech_route, "field 'selected_vech_route'");
    target.selected_vech_route = finder.castView(view, R.id.selected_vech_route, "field 'selected_vech_route'");
    view = finder.findRequiredView(source, R.id.actionBarIV, "field 'actionBarIV'");
    target.actionBarIV = finder.castView(view, R.id.actionBarIV, "field 'actionBarIV'");
  }

  /**
   * Nulls exactly the fields that inject fills, so a field added to inject needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.calendar_btn = null;
    target.msg_blockLL = null;
    target.veh_upt = null;
    target.selected_vech_route = null;
    target.actionBarIV = null;
  }
}
