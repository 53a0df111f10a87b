/*
 * Keeps an alert settings screen in step with the server. The constructor wires two lists and a
 * search box. getAlertSettingData sets the two master switches, stores the mapped rows and shows
 * the rows that match the search. Each save (getAlertStatus, upateAlertSettingData) goes through
 * postAndReload, which loads activity.date again on success. The helper shares state with the
 * activity through its fields. selectRow writes selected_mapped_route and selected_route_map_id,
 * and upateAlertSettingData reads them back, together with selected_vech_id. A row must therefore
 * be selected before a vehicle change is saved.
 */
package com.lorveno.helpers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.gson.reflect.TypeToken;
import com.lorveno.R;
import com.lorveno.activities.TransportAlertSettings;
import com.lorveno.adapter.AlertMappedListAdapter;
import com.lorveno.constants.ApiConstants;
import com.lorveno.fragments.SettingVehicleRouteSelectFragment;
import com.lorveno.model.tripdata.AlertMappedListData;
import com.lorveno.model.tripdata.AlertSettingDataBean;
import com.lorveno.model.tripdata.SettingVehicleRouteListData;
import com.lorveno.utils.Utils;
import com.lorveno.views.EditTextWithFont;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a date's alert settings into the mapped and unmapped lists, and saves what the user
 * changes: the alert and route switches (one row or all), a row's alert time, and the vehicle of
 * a route. Each save loads the date again.
 */
public class TransportAlertSettingsHelper {

    private final TransportAlertSettings activity;
    private final RecyclerView alertList;
    private final RecyclerView unmappedList;
    private final EditTextWithFont groupSearchET;
    /**
     * Starts empty, so typing before the first load shows no rows. Each load replaces the whole
     * list, and the search only filters what is shown.
     */
    private ArrayList<AlertMappedListData> mappedRows = new ArrayList<>();

    public TransportAlertSettingsHelper(TransportAlertSettings activity, RecyclerView alertList,
                                        EditTextWithFont groupSearchET) {
        this.activity = activity;
        this.alertList = alertList;
        this.groupSearchET = groupSearchET;
        // The unmapped list is looked up in the activity's layout rather than passed in. If the id
        // is missing, the call at the next-but-one line fails.
        unmappedList = (RecyclerView) activity.findViewById(R.id.unmappedList);
        alertList.setLayoutManager(new LinearLayoutManager(activity));
        unmappedList.setLayoutManager(new LinearLayoutManager(activity));
        groupSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again on every edit and builds a new adapter each time.
                showMappedRows();
            }
        });
    }

    public void getAlertSettingData(String date) {
        JSONObject obj = ServerResponseHandler.request(ApiConstants.GET_ALERT_DATA_V1, activity.schoolId);
        try {
            obj.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                AlertSettingDataBean bean = GSON.fromJson(resData(response), AlertSettingDataBean.class);
                // Only "Y" turns a switch on. Any other value turns it off.
                activity.all_alert_switch.setChecked(bean.getAll_alert().equals("Y"));
                activity.all_route_switch.setChecked(bean.getAll_route().equals("Y"));
                mappedRows = bean.getMapped_list();
                // The current search text is applied to the new rows, so a filter the user typed
                // survives a reload.
                showMappedRows();
                // The unmapped rows are never filtered by the search. They get the same adapter,
                // built with the flag false.
                unmappedList.setAdapter(new AlertMappedListAdapter(TransportAlertSettingsHelper.this,
                        bean.getUnmapped_list(), false));
            }
        }.post(obj);
    }

    /**
     * The mapped rows whose vehicle or route holds the search text.
     */
    private void showMappedRows() {
        // Trimmed and lower-cased, for example "  Bus " becomes "bus", which matches a row whose
        // vehicle number is "BUS-12". An empty text matches every row, because contains("") is
        // true.
        String text = groupSearchET.getText().toString().trim().toLowerCase(Locale.US);
        ArrayList<AlertMappedListData> shown = new ArrayList<>();
        for (AlertMappedListData row : mappedRows) {
            if (row.getVno().toLowerCase(Locale.US).contains(text)
                    || row.getRoute_name().toLowerCase(Locale.US).contains(text)) {
                shown.add(row);
            }
        }
        alertList.setAdapter(new AlertMappedListAdapter(this, shown, true));
    }

    /**
     * alertType "A" sets alerts, "V" sets routes, "" sets the alert time (activity.alertTime).
     * updType "A" applies to all of the date's routes, "P" to the one route map named.
     */
    public void getAlertStatus(String alertType, String alertSta, String alertId, String routeId,
                               String routeMapId, String updType) {
        JSONObject obj = ServerResponseHandler.request(ApiConstants.SAVE_ALERT_TYPE, activity.schoolId);
        try {
            obj.put("date", activity.date);
            obj.put("alert_type", alertType);
            obj.put("alert_sta", alertSta);
            obj.put("alert_id", alertId);
            obj.put("route_id", routeId);
            obj.put("route_map_id", routeMapId);
            obj.put("upd_type", updType);
            // The alert time is sent with every call, even when alertType is "A" or "V".
            obj.put("alert_time", activity.alertTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAndReload(obj);
    }

    /**
     * Gives the route chosen (activity.selected_mapped_route) the vehicle chosen
     * (activity.selected_vech_id): a mapped route is moved to it, an unmapped one is mapped.
     */
    public void upateAlertSettingData() {
        JSONObject obj;
        // An empty route map id selects the unmap endpoint and any other value selects the setting
        // endpoint. For example, a row with route_map_id "" sends SAVE_UNMAP_DATA, and a row with
        // "12" sends SAVE_SETTING_ALERT_DATA_LIST. The ids come from the row last passed to
        // selectRow.
        if (activity.selected_route_map_id.equals("")) {
            obj = ServerResponseHandler.request(ApiConstants.SAVE_UNMAP_DATA, activity.schoolId);
        } else {
            obj = ServerResponseHandler.request(ApiConstants.SAVE_SETTING_ALERT_DATA_LIST, activity.schoolId);
        }
        try {
            obj.put("date", activity.date);
            obj.put("route_id", activity.selected_mapped_route);
            obj.put("route_map_id", activity.selected_route_map_id);
            obj.put("vehicle_id", activity.selected_vech_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAndReload(obj);
    }

    private void postAndReload(JSONObject obj) {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                // Reloads activity.date, not whichever date was passed to the last
                // getAlertSettingData call.
                getAlertSettingData(activity.date);
            }
        }.post(obj);
    }

    /**
     * "on" becomes "Y" or "N", and "P" limits the change to this row's route map. The loading
     * dialog is shown only when a request is actually sent.
     */
    public void saveRowStatus(String alertType, boolean on, AlertMappedListData row) {
        if (Utils.isNetworkAvailable(activity)) {
            Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
            getAlertStatus(alertType, on ? "Y" : "N", row.getAlert_id(), row.getRoute_id(), row.getRoute_map_id(), "P");
        } else {
            // When offline, nothing is posted and the switch keeps whatever state the user left it
            // in.
            Utils.showAlertDialog(activity, "Error", "The internet connection appears to be offline");
        }
    }

    public void pickAlertTime(AlertMappedListData row) {
        selectRow(row);
        // The route, its map id and the alert id are all set on the activity before the time
        // picker opens.
        activity.selected_Alert_id = row.getAlert_id();
        activity.showTimePickerDialog();
    }

    /**
     * Loads the school's vehicles and offers them; the one picked goes to activity.getTripData.
     */
    public void chooseVehicle(AlertMappedListData row) {
        selectRow(row);
        Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                // The TypeToken keeps the element type, so veh_list parses into
                // SettingVehicleRouteListData objects and not into maps.
                ArrayList<SettingVehicleRouteListData> list = GSON.fromJson(resData(response).get("veh_list"),
                        new TypeToken<ArrayList<SettingVehicleRouteListData>>() {
                        }.getType());
                // The list is stored on the activity before the dialog is created and shown.
                activity.setFargementVehicleList(list);
                SettingVehicleRouteSelectFragment dialog = new SettingVehicleRouteSelectFragment();
                dialog.setListener(activity);
                dialog.show(activity.getFragmentManager(), "vehicleSelect");
            }
        }.post(ServerResponseHandler.request(ApiConstants.GET_SETTING_VEHICALE_ROUT_LIST, activity.schoolId));
    }

    /**
     * Overwrites the activity's selection on each call, so the last row touched is the one later
     * saves use.
     */
    private void selectRow(AlertMappedListData row) {
        activity.selected_mapped_route = row.getRoute_id();
        activity.selected_route_map_id = row.getRoute_map_id();
    }
}
