package com.lorveno.helpers;

import com.google.gson.reflect.TypeToken;
import com.lorveno.activities.TransportTripDataActivitity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.tripdata.TripData;
import com.lorveno.model.tripdata.VehicleRouteListData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the routes and vehicles that ran on a date, and the trips of the one chosen.
 */
public class TransportTripDataActivitityHelper {

    private final TransportTripDataActivitity activity;

    public TransportTripDataActivitityHelper(TransportTripDataActivitity activity) {
        this.activity = activity;
    }

    /**
     * The date's routes and vehicles fill the chooser. A route or vehicle already chosen is shown
     * again for the new date; before one is chosen, the map shows the school.
     */
    public void getRouteListData(String date) {
        JSONObject obj = ServerResponseHandler.request(ApiConstants.GET_VEHICLE_ROUTE_LIST, activity.schoolId);
        try {
            obj.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                activity.vehicleRouteDataBeans = GSON.fromJson(resData(response).get("vr_list"),
                        new TypeToken<ArrayList<VehicleRouteListData>>() {
                        }.getType());
                if (activity.selected_vech_route_id != null) {
                    activity.getTripData();
                } else {
                    activity.loadSchoolData();
                }
            }
        }.post(obj);
    }

    /**
     * vr_id is the chosen route ("R_..") or vehicle ("V_..").
     */
    public void getSelectedTripData(String date, String vr_id) {
        JSONObject obj = ServerResponseHandler.request(ApiConstants.GET_TRANS_TRIP_DATA_V1, activity.schoolId);
        try {
            obj.put("date", date);
            obj.put("vr_id", vr_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                activity.setupTripData(GSON.fromJson(response, TripData.class));
            }
        }.post(obj);
    }
}
