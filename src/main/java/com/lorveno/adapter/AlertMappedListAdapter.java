/*
 * Binds rows to AlertMappedListRawHolder and hands user actions back to
 * TransportAlertSettingsHelper with the row's data. Vehicle choice, switch changes and time
 * picking all go to the helper; only dialing is done here. The mapped flag is fixed per adapter,
 * so one adapter shows only mapped or only unmapped rows.
 */
package com.lorveno.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lorveno.R;
import com.lorveno.helpers.TransportAlertSettingsHelper;
import com.lorveno.model.tripdata.AlertMappedListData;
import com.lorveno.viewholder.AlertMappedListRawHolder;

import java.util.ArrayList;

/**
 * Rows of the alert settings. A mapped row shows its vehicle, switches, alert time and driver's
 * call button; an unmapped row only its route and the bus button that gives it a vehicle.
 */
public class AlertMappedListAdapter extends RecyclerView.Adapter<AlertMappedListRawHolder> {

    private final TransportAlertSettingsHelper helper;
    private final ArrayList<AlertMappedListData> rows;
    /**
     * Fixed at construction and applied to all rows alike.
     */
    private final boolean mapped;

    public AlertMappedListAdapter(TransportAlertSettingsHelper helper, ArrayList<AlertMappedListData> rows,
                                  boolean mapped) {
        this.helper = helper;
        this.rows = rows;
        this.mapped = mapped;
    }

    @Override
    public AlertMappedListRawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertMappedListRawHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alert_mapped_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AlertMappedListRawHolder holder, int position) {
        final AlertMappedListData row = rows.get(position);
        holder.txt_veh_no_data.setText(row.getVno());
        holder.txt_veh_name_data.setText(row.getRoute_name());
        holder.pickup_tv.setText(row.getPickup_time());
        // Visibility is set on every bind, in both directions, because holders are recycled.
        int shown = mapped ? View.VISIBLE : View.GONE;
        holder.alertswitch.setVisibility(shown);
        holder.routeswitch.setVisibility(shown);
        holder.time_ll.setVisibility(shown);
        holder.callLL.setVisibility(shown);
        // Bound for both kinds of row; the final row is captured, so a click acts on the row shown
        // at bind time.
        holder.bus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.chooseVehicle(row);
            }
        });
        // Unmapped rows need nothing more, since their switches, time and call views are hidden.
        if (!mapped) {
            return;
        }
        // Only the exact string "Y" checks a switch; any other value shows it off.
        holder.alertswitch.setChecked(row.getAlert_sta().equals("Y"));
        holder.routeswitch.setChecked(row.getRoute_sta().equals("Y"));
        holder.alertstarttime.setText(row.getAlert_time());
        // Uses a click listener rather than a checked-change listener, so setting the checked
        // state above does not trigger a save while binding.
        holder.alertswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper gets code "A" for this switch and "V" for the route switch, with the
                // state after the tap.
                helper.saveRowStatus("A", ((CheckBox) v).isChecked(), row);
            }
        });
        holder.routeswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.saveRowStatus("V", ((CheckBox) v).isChecked(), row);
            }
        });
        holder.time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.pickAlertTime(row);
            }
        });
        holder.callLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user places the
                // call, so no call permission is needed.
                v.getContext().startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + row.getDriver_phone())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
