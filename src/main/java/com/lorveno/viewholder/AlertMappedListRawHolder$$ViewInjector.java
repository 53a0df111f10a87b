/*
 * Binds the nine view fields of AlertMappedListRawHolder for ButterKnife, and reset unbinds them.
 * inject looks each id up in the source through the Finder and casts the view to the field's
 * declared widget type. The ids, types and field names here match the holder's @InjectView
 * annotations one for one, so a change to either side needs the same change on the other.
 */
package com.lorveno.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class AlertMappedListRawHolder$$ViewInjector<T extends AlertMappedListRawHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and its message includes the
   * quoted field description. castView throws when the view found is not of the expected type. So
   * a layout that lacks any of these nine ids, or uses a different widget class for one, fails
   * here at bind time instead of leaving a field null.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.txt_veh_no_data = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.txt_veh_no_data, "field 'txt_veh_no_data'"), R.id.txt_veh_no_data, "field 'txt_veh_no_data'");
    target.txt_veh_name_data = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.txt_veh_name_data, "field 'txt_veh_name_data'"), R.id.txt_veh_name_data, "field 'txt_veh_name_data'");
    target.pickup_tv = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.pickup_tv, "field 'pickup_tv'"), R.id.pickup_tv, "field 'pickup_tv'");
    target.alertswitch = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.alertswitch, "field 'alertswitch'"), R.id.alertswitch, "field 'alertswitch'");
    target.routeswitch = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.routeswitch, "field 'routeswitch'"), R.id.routeswitch, "field 'routeswitch'");
    // alertstarttime is cast to TextViewWithFont while the two switches above are CheckBox. The
    // cast type must match the widget class in the layout for each id, not just the field.
    target.alertstarttime = (TextViewWithFont) finder.castView((View) finder.findRequiredView(source, R.id.alertstarttime, "field 'alertstarttime'"), R.id.alertstarttime, "field 'alertstarttime'");
    target.time_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.time_ll, "field 'time_ll'"), R.id.time_ll, "field 'time_ll'");
    target.bus_button = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bus_button, "field 'bus_button'"), R.id.bus_button, "field 'bus_button'");
    target.callLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.callLL, "field 'callLL'"), R.id.callLL, "field 'callLL'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the holder keeps no references to row views
   * after unbinding. The views themselves are not changed.
   */
  @Override
  public void reset(T target) {
    target.txt_veh_no_data = null;
    target.txt_veh_name_data = null;
    target.pickup_tv = null;
    target.alertswitch = null;
    target.routeswitch = null;
    target.alertstarttime = null;
    target.time_ll = null;
    target.bus_button = null;
    target.callLL = null;
  }
}
