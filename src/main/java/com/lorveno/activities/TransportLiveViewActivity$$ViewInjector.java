/*
 * Binds the activity's back arrow, two popup text views and live camera button to the views with
 * matching ids in the given source, and sets the same four fields back to null on reset.
 */
package com.lorveno.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class TransportLiveViewActivity$$ViewInjector<T extends TransportLiveViewActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up as a required view and then cast to the field's type, so a layout
   * without one of these ids fails the bind.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.veh_upt, "field 'veh_upt'");
    target.veh_upt = finder.castView(view, R.id.veh_upt, "field 'veh_upt'");
    view = finder.findRequiredView(source, R.id.veh_location, "field 'veh_location'");
    target.veh_location = finder.castView(view, R.id.veh_location, "field 'veh_location'");
    view = finder.findRequiredView(source, R.id.live_camera, "field 'live_camera'");
    target.live_camera = finder.castView(view, R.id.live_camera, "field 'live_camera'");
  }

  /**
   * Drops the activity's references to the four bound views.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.veh_upt = null;
    target.veh_location = null;
    target.live_camera = null;
  }
}
