/*
 * Activity that shows a grid built from a list passed in the intent under "FILES_TO_SEND", plus a
 * back arrow. onCreate inflates the layout, finds the GridView and wraps the extra in a MyAdapter
 * with the activity_gridview item layout. It then injects the back button and wires it. Of the
 * fields declared, only simpleList and messageBackArrowBtn are used in the shown methods.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.helpers.TransportAlertSettingsHelper;
import com.lorveno.helpers.TransportTripDataActivitityHelper;
import com.lorveno.model.livetrack.TransLiveViewVechList;
import com.lorveno.model.tripdata.SettingVehicleRouteListData;
import com.lorveno.model.tripdata.VehicleRouteListData;

import java.util.ArrayList;

public class TransportMultipleCamera extends AppCompatActivity {

    /**
     * Bound by TransportMultipleCamera$$ViewInjector when ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;

    public String schoolId;
    private String schoolName;
    public String selected_vech_id = "";
    public String selected_vech_route_id;
    public String selected_Alert_id;
    public String selected_mapped_route = "";
    public String selected_route_map_id = "";
    public ArrayList<SettingVehicleRouteListData> settingVehicleRouteListData;
    private String selected_vech_route_flag;
    private static final String MAPPED = "mapped";
    private static final String UNMAPPED = "unmapped";
    private RadioButton firstTab;
    private RadioButton secondTab;
    private TextView mTitle;
    public ArrayList<VehicleRouteListData> vehicleRouteDataBeans;
    public String date;
    public String alertTime;
    private String weekDay;
    private TransportAlertSettingsHelper helper;
    private TransportTripDataActivitityHelper helper1;
    private RadioGroup subTab;
    /**
     * Found by id in onCreate rather than injected.
     */
    GridView simpleList;
    private ArrayList<TransLiveViewVechList> transLiveViewVechLists;


    /**
     * setContentView must come before findViewById and inject because both look views up in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_camera);
        simpleList = (GridView) findViewById(R.id.simpleGridView);
        // If the extra is missing, list is null and the adapter receives null.
        ArrayList list = (ArrayList) getIntent().getSerializableExtra("FILES_TO_SEND");
        // The raw ArrayList goes in unchecked, so its element type is whatever the sender put in
        // the extra.
        MyAdapter customAdapter = new MyAdapter(TransportMultipleCamera.this, R.layout.activity_gridview,list);
        simpleList.setAdapter(customAdapter);
        // Has to come before clickListeners, because backArrowPressed dereferences
        // messageBackArrowBtn.
        ButterKnife.inject(this);
        clickListeners();
    }


    private void clickListeners() {
        backArrowPressed();
    }



    /**
     * Clicking the arrow goes through onBackPressed, which closes this screen by default.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
