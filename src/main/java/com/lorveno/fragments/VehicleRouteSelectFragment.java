/*
 * Dialog listing route names from TransportTripDataActivitity.vehicleRouteDataBeans. A tap stores
 * the route id and shows its name on the activity, asks it for trip data and then tells the
 * listener from setListener, which must be set before a row is tapped.
 */
package com.lorveno.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorveno.R;
import com.lorveno.activities.TransportTripDataActivitity;
import com.lorveno.model.tripdata.VehicleRouteListData;

import java.util.ArrayList;

/**
 * Offers the routes and vehicles of the trip screen's date (its vehicleRouteDataBeans). The one
 * picked becomes the screen's selection and its trips are loaded.
 */
public class VehicleRouteSelectFragment extends DialogFragment {

    public interface SelectListener {
        void onSelectCompleteListener();
    }

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TransportTripDataActivitity activity = (TransportTripDataActivitity) getActivity();
        // A null list gives an empty dialog. Otherwise the same list object is captured, so row
        // which matches list.get(which).
        final ArrayList<VehicleRouteListData> list = activity.vehicleRouteDataBeans == null
                ? new ArrayList<VehicleRouteListData>() : activity.vehicleRouteDataBeans;
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getVr_name();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.transport_select_route);
        // With no routes the dialog shows a message, since an empty items array leaves no rows.
        if (list.isEmpty()) {
            builder.setMessage(R.string.transport_no_route);
        }
        return builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id and label are set before getTripData is called, so the activity holds the
                // new route when it loads trips.
                activity.selected_vech_route_id = list.get(which).getVr_id();
                activity.selected_vech_route.setText(list.get(which).getVr_name());
                activity.getTripData();
                listener.onSelectCompleteListener();
            }
        }).create();
    }
}
