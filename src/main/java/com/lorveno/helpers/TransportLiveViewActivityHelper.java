package com.lorveno.helpers;

import com.google.gson.reflect.TypeToken;
import com.lorveno.activities.TransportLiveViewActivity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.fragments.SettingVehicleRouteSelectFragment;
import com.lorveno.model.livetrack.TransLiveViewDataBean;
import com.lorveno.model.tripdata.LiveVehicleRouteListData;

import java.util.ArrayList;

/**
 * Loads the live view's vehicles and positions, and the list of vehicles to zoom onto.
 */
public class TransportLiveViewActivityHelper {

    private final TransportLiveViewActivity activity;

    public TransportLiveViewActivityHelper(TransportLiveViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The school's vehicles with their last positions go to the map.
     */
    public void getLiveTrackData() {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                activity.setLiveTransData(GSON.fromJson(resData(response), TransLiveViewDataBean.class));
            }
        }.post(ServerResponseHandler.request(ApiConstants.GET_TRANS_LIVE_API, activity.schoolId));
    }

    /**
     * The live vehicles are handed to the activity, then offered in the chooser; the one picked is
     * zoomed onto.
     */
    public void getLiveVehicleList() {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                ArrayList<LiveVehicleRouteListData> list = GSON.fromJson(
                        resData(response).get("veh_list"),
                        new TypeToken<ArrayList<LiveVehicleRouteListData>>() {
                        }.getType());
                activity.setFargementVehicleList(list);
                SettingVehicleRouteSelectFragment dialog = new SettingVehicleRouteSelectFragment();
                dialog.setListener(activity);
                dialog.show(activity.getFragmentManager(), "vehicleSelect");
            }
        }.post(ServerResponseHandler.request(ApiConstants.GET_LIVE_VEHICALE_LIST, activity.schoolId));
    }
}
