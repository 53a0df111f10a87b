/*
 * Binds the nine view fields of a TransportAlertSettings to views looked up by resource id in the
 * given source, and clears them again. inject runs one lookup-and-cast pair per field.
 * findRequiredView fails, naming the quoted field, when the id is absent. castView then turns the
 * view into the field's declared type. reset nulls the same nine fields so the activity no longer
 * holds its views.
 */
package com.lorveno.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.EditTextWithFont;

public class TransportAlertSettings$$ViewInjector<T extends com.lorveno.activities.TransportAlertSettings> implements ButterKnife.Injector<T> {
  /**
   * TransportAlertSettings.onCreate reaches this through ButterKnife.inject after setContentView,
   * so every id must already be in the inflated layout or the lookup fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each pair assigns its field before the next lookup
    // overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    target.messageBackArrowBtn = finder.castView(view, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'");
    view = finder.findRequiredView(source, R.id.all_alert_switch, "field 'all_alert_switch'");
    target.all_alert_switch = finder.castView(view, R.id.all_alert_switch, "field 'all_alert_switch'");
    view = finder.findRequiredView(source, R.id.all_route_switch, "field 'all_route_switch'");
    target.all_route_switch = finder.castView(view, R.id.all_route_switch, "field 'all_route_switch'");
    view = finder.findRequiredView(source, R.id.calendar_btn, "field 'calendar_btn'");
    target.calendar_btn = finder.castView(view, R.id.calendar_btn, "field 'calendar_btn'");
    view = finder.findRequiredView(source, R.id.all_alert_route_LL, "field 'all_alert_route_LL'");
    target.all_alert_route_LL = finder.castView(view, R.id.all_alert_route_LL, "field 'all_alert_route_LL'");
    view = finder.findRequiredView(source, R.id.mappedListLL, "field 'mappedListLL'");
    target.mappedListLL = finder.castView(view, R.id.mappedListLL, "field 'mappedListLL'");
    view = finder.findRequiredView(source, R.id.unmappedListLL, "field 'unmappedListLL'");
    target.unmappedListLL = finder.castView(view, R.id.unmappedListLL, "field 'unmappedListLL'");
    view = finder.findRequiredView(source, R.id.groupSearchET, "field 'groupSearchET'");
    target.groupSearchET = finder.castView(view, R.id.groupSearchET, "field 'groupSearchET'");
    view = finder.findRequiredView(source, R.id.alertList, "field 'alertList'");
    target.alertList = finder.castView(view, R.id.alertList, "field 'alertList'");
  }

  /**
   * Mirrors inject field for field, so a field added to one method has to be added to the other.
   */
  @Override public void reset(T target) {
    target.messageBackArrowBtn = null;
    target.all_alert_switch = null;
    target.all_route_switch = null;
    target.calendar_btn = null;
    target.all_alert_route_LL = null;
    target.mappedListLL = null;
    target.unmappedListLL = null;
    target.groupSearchET = null;
    target.alertList = null;
  }
}
