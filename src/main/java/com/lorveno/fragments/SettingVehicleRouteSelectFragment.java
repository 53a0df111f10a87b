/*
 * Dialog listing vehicle numbers from its host: a TransportLiveViewActivity's
 * liveVehicleRouteListData, or otherwise a TransportAlertSettings' settingVehicleRouteListData. In
 * the live view a tap zooms the map onto that vehicle's position. In alert settings a tap stores
 * the vehicle id and reloads trip data. Either way, the listener from setListener is told
 * afterwards.
 */
package com.lorveno.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.lorveno.R;
import com.lorveno.activities.TransportAlertSettings;
import com.lorveno.activities.TransportLiveViewActivity;
import com.lorveno.model.tripdata.LiveVehicleRouteListData;
import com.lorveno.model.tripdata.SettingVehicleRouteListData;

import java.util.List;

/**
 * Offers the vehicles its screen has loaded. In the live view the one picked is zoomed onto; in
 * the alert settings it is given to the route chosen there and saved.
 */
public class SettingVehicleRouteSelectFragment extends DialogFragment {

    public interface SelectListener {
        void onSelectCompleteListener();
    }

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // Any host that is not the live view is cast to TransportAlertSettings, so the host must
        // be one of these two. The wildcard lets both lists share the name loop, since their
        // elements extend SettingVehicleRouteListData.
        final List<? extends SettingVehicleRouteListData> list = activity instanceof TransportLiveViewActivity
                ? ((TransportLiveViewActivity) activity).liveVehicleRouteListData
                : ((TransportAlertSettings) activity).settingVehicleRouteListData;
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getVno();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.transport_select_vehicle);
        // With no vehicles the dialog shows a message, since an empty items array leaves no rows
        // to pick.
        if (list.isEmpty()) {
            builder.setMessage(R.string.transport_no_vehicle);
        }
        return builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (activity instanceof TransportLiveViewActivity) {
                    // The downcast holds because this branch runs only in the live view, whose
                    // list holds LiveVehicleRouteListData. The lat and lng strings are parsed with
                    // Double.valueOf, so "12.5" becomes 12.5 in the LatLng.
                    LiveVehicleRouteListData vehicle = (LiveVehicleRouteListData) list.get(which);
                    ((TransportLiveViewActivity) activity).zoomLiveVech(vehicle.getVehicle_id(),
                            new LatLng(Double.valueOf(vehicle.getLat()), Double.valueOf(vehicle.getLng())));
                } else {
                    ((TransportAlertSettings) activity).selected_vech_id = list.get(which).getVehicle_id();
                    ((TransportAlertSettings) activity).getTripData();
                }
                // Reached after either branch, once the activity has acted on the choice.
                listener.onSelectCompleteListener();
            }
        }).create();
    }
}
