/*
 * Shows one school's vehicle trips for a chosen day on a Google map. onCreate reads the school's
 * id, name and coordinates from the intent extras, builds the toolbar and views, and requests the
 * map asynchronously. onMapReady keeps the map and asks the helper for today's route list, and
 * setDate asks again for a picked day. The public getTripData, setupTripData and loadSchoolData
 * carry on from there, sharing the date, the selected route id and the fetched trip bean.
 * setupTripData chooses either a pickup/drop tab display drawn by updateTripData or a trip-by-trip
 * pager drawn by updateVehicleData; both clear the map and redraw the school, stop, start and end
 * markers and the track polylines.
 */
package com.lorveno.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lorveno.R;
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.fragments.VehicleRouteSelectFragment;
import com.lorveno.helpers.TransportTripDataActivitityHelper;
import com.lorveno.model.tripdata.SchoolDetails;
import com.lorveno.model.tripdata.TrackListData;
import com.lorveno.model.tripdata.TrackListParentData;
import com.lorveno.model.tripdata.TripData;
import com.lorveno.model.tripdata.TripDataBean;
import com.lorveno.model.tripdata.TripDetailsInfoData;
import com.lorveno.model.tripdata.TripDetailsListData;
import com.lorveno.model.tripdata.TripEndData;
import com.lorveno.model.tripdata.TripStartData;
import com.lorveno.model.tripdata.TripStopData;
import com.lorveno.model.tripdata.VehicleRouteListData;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TransportTripDataActivitity extends AppCompatActivity implements DatePickerFragment.DateSetListener, OnMapReadyCallback, VehicleRouteSelectFragment.SelectListener{
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private TextView mTitle;
    /**
     * Holds the selected day as text produced by the Utils DD-MM-YYYY formatter. initviews sets it
     * to today, setDate replaces it, and every helper request sends it.
     */
    public String date;
    private String weekDay;
    @InjectView(R.id.calendar_btn)
    Button calendar_btn;
    @InjectView(R.id.msg_blockLL)
    RelativeLayout msg_blockLL;
    @InjectView(R.id.actionBarIV)
    public ImageView actionBarIV;
    @InjectView(R.id.veh_upt)
    TextViewWithFont veh_upt;
    SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs. Every drawing method dereferences it, so none of them may
     * run before the map callback.
     */
    private GoogleMap googleMap;

    /**
     * Keeps only the polyline added last. Removing it at the top of the update methods removes
     * just that one line, and the googleMap.clear() that follows removes everything else.
     */
    private Polyline pline;
    /**
     * Loaded from the circle_color array and indexed by the pager position modulo nine, so the
     * array needs at least nine parseable color strings.
     */
    private String[] circleColor;
    private TransportTripDataActivitityHelper helper ;

    public ArrayList<VehicleRouteListData> vehicleRouteDataBeans;
    /**
     * Created once in setUpToolbar and reused for each tap on the vehicle header. The null check
     * in that click handler only rebuilds it if it has been cleared.
     */
    protected VehicleRouteSelectFragment dialog;
    @InjectView(R.id.selected_vech_route)
    public TextViewWithFont selected_vech_route;
    private RelativeLayout vehicleHeaderRL;

    /**
     * getTripData splits this id on underscores and keeps the first piece as the display flag. For
     * example, "R_12" yields the flag "R".
     */
    public String selected_vech_route_id;
    public String schoolId;
    public String schoolName;

    public String schLat;
    public String schLng;

    /**
     * Assigned only in setupTripData. updateVehicleData and updateTripData both read it, so
     * setupTripData must have run before either of them.
     */
    private TripDataBean tripDataBean;

    RadioGroup trip_tab;
    private RadioButton firstTab, secondTab;
    RelativeLayout vehcile_display_block;
    ImageView trip_left_btn,trip_right_btn;
    TextViewWithFont veh_name;
    /**
     * Position in the trip list of the trip the pager is showing. setupTripData resets it to 0,
     * and the arrow buttons move it by one.
     */
    private int st_index=0;
    /**
     * Number of trips counted by the last updateVehicleData call. It decides which pager arrows
     * are visible.
     */
    private int total_cnt;

    /**
     * Set by getTripData and read by setupTripData. "R" selects the pickup/drop tab display, and
     * any other value selects the pager.
     */
    private String selected_vech_route_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_trip_data_activitity);
        // Must follow setContentView, because the injected ids are looked up in the content view
        // that call installs.
        ButterKnife.inject(this);

        // The order matters. School fields are read first. setUpToolbar finds mTitle and
        // vehicleHeaderRL before initviews writes the title. initviews finds the arrow and tab
        // views before clickListeners attaches to them. The header listener needs vehicleHeaderRL
        // from setUpToolbar.
        getIntentValues();
        setUpToolbar();
        initviews();
        clickListeners();
        OnClickListenerImplimentation();
    }

    public void OnClickListenerImplimentation(){
        calendar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // The listener is set again on each tap so the route picker always reports back to this
        // activity. The picker is shown through the platform fragment manager, not the support
        // manager used for the map fragment.
        vehicleHeaderRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = new VehicleRouteSelectFragment();
                }
                dialog.setListener(TransportTripDataActivitity.this);
                dialog.show(TransportTripDataActivitity.this.getFragmentManager(), "");
            }
        });
    }

    private void initviews(){
        // The layout must contain the trackmap fragment. getMapAsync returns at once and calls
        // onMapReady later, which is where data loading starts.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.trackmap);
        mapFragment.getMapAsync(this);

        helper = new TransportTripDataActivitityHelper(this);

        Calendar cal = Calendar.getInstance();
        // Today's date and weekday form the first title, for example "Monday ( <date> )". setDate
        // rebuilds it the same way.
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(cal.getTimeInMillis());

        // Locale.US keeps the weekday name in English whatever the device language is.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US); // the day of the week spelled out completely
        weekDay = simpleDateformat.format(cal.getTime());
        mTitle.setText(weekDay+" ( "+date+" )");

        trip_tab = (RadioGroup)findViewById(R.id.trip_tab);
        firstTab = (RadioButton) findViewById(R.id.first_tab);
        secondTab = (RadioButton) findViewById(R.id.second_tab);

        vehcile_display_block = (RelativeLayout) findViewById(R.id.vehcile_display_block);
        trip_left_btn = (ImageView) findViewById(R.id.trip_left_btn);
        trip_right_btn = (ImageView) findViewById(R.id.trip_right_btn) ;
        veh_name =(TextViewWithFont) findViewById(R.id.veh_name);

        circleColor = getResources().getStringArray(R.array.circle_color);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void clickListeners(){
        backArrowPressed();

        // The arrow handlers do not check bounds themselves. updateVehicleData hides the left
        // arrow at index 0 and the right arrow at the last index, so a visible arrow always leads
        // to a valid position.
        trip_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                st_index = st_index-1;
                updateVehicleData(st_index);
            }
        });

        trip_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                st_index = st_index+1;
                updateVehicleData(st_index);
            }
        });

        trip_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                // The checked button is looked up from the id the group reports, so only the two
                // tab ids below lead to a redraw.
                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                // "P" selects the trip whose mode is pickup, "D" the trip whose mode is drop. Both
                // branches show the loading dialog, and updateTripData dismisses it.
                switch (checkedRadioButton.getId()) {
                    case R.id.first_tab:
                        Utils.showProgressDialog(TransportTripDataActivitity.this, false, getResources().getString(R.string.loading_message));
                        firstTab.setButtonDrawable(R.drawable.pickup_tab_selector);
                        secondTab.setButtonDrawable(R.drawable.drop_tab_selector);
                        firstTab.setChecked(true);
                        secondTab.setChecked(false);

                        updateTripData("P");
                        break;
                    case R.id.second_tab:
                        Utils.showProgressDialog(TransportTripDataActivitity.this, false, getResources().getString(R.string.loading_message));
                        firstTab.setButtonDrawable(R.drawable.pickup_tab_selector);
                        secondTab.setButtonDrawable(R.drawable.drop_tab_selector);
                        firstTab.setChecked(false);
                        secondTab.setChecked(true);

                        updateTripData("D");
                        break;
                }
            }
        });
    }

    private void backArrowPressed(){
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The coordinates are kept as text and parsed only in loadSchoolData. They must therefore be
     * numeric strings when that method runs.
     */
    private void getIntentValues(){
        final Bundle extras = getIntent().getExtras();

        schoolId = extras.getString("school_id");
        schoolName = extras.getString("school_name");

        schLat = extras.getString("sch_lat");
        schLng = extras.getString("sch_lng");
    }

    private void setUpToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);

        vehicleHeaderRL = (RelativeLayout) findViewById(R.id.vehicle_headerRL);
        // Creates the route picker early so the header tap can reuse it instead of building a new
        // one each time.
        dialog = new VehicleRouteSelectFragment();
    }

    public void showDatePicker(){
        DatePickerFragment df = new DatePickerFragment();
        df.setListener(this);
        df.show(this.getFragmentManager(),"datePicker");
    }

    @Override
    public void setDate(final Calendar calendar) {

        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar.getTimeInMillis());
        Utils.getDateStringFromLongDate(calendar.getTimeInMillis());
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US);
        weekDay = simpleDateformat.format(calendar.getTime());
        mTitle.setText(weekDay+" ( "+date+" )");

        if (Utils.isNetworkAvailable(TransportTripDataActivitity.this)) {
            Utils.showProgressDialog(TransportTripDataActivitity.this, false, getResources().getString(R.string.loading_message));
            helper.getRouteListData(date);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Re-enables the vehicle header, then requests trip data for the current date and route. It
     * records the route flag before the request so setupTripData can choose the display.
     */
    public void getTripData(){
        vehicleHeaderRL.setEnabled(true);
        if (Utils.isNetworkAvailable(TransportTripDataActivitity.this)) {
            Utils.showProgressDialog(TransportTripDataActivitity.this, false, getResources().getString(R.string.loading_message));

            // An id with no underscore gives a one-element array, so the whole id becomes the
            // flag.
            String[] vhdet_arr = selected_vech_route_id.split("_");
            selected_vech_route_flag = vhdet_arr[0];

            helper.getSelectedTripData(date,selected_vech_route_id);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * A flag of "R" shows the pickup/drop tabs with pickup selected and draws the pickup trip. Any
     * other flag shows the pager bar, hides both arrows and draws the first trip;
     * updateVehicleData then reveals the arrows that apply.
     */
    public void setupTripData(TripData tripdata){
        tripDataBean = tripdata.getRes_data();

        if(selected_vech_route_flag.equals("R")) {
            firstTab.setButtonDrawable(R.drawable.pickup_tab_selector);
            secondTab.setButtonDrawable(R.drawable.drop_tab_selector);
            firstTab.setChecked(true);
            secondTab.setChecked(false);

            updateTripData("P");
        }
        else{
            vehcile_display_block.setVisibility(View.VISIBLE);
            trip_tab.setVisibility(View.GONE);
            trip_right_btn.setVisibility(View.INVISIBLE);
            trip_left_btn.setVisibility(View.INVISIBLE);
            st_index = 0;
            updateVehicleData(st_index);
        }
    }

    /**
     * Draws the trip at the given list position. For index 1 the bar reads "Trip2 - " plus that
     * trip's time. The bar's color comes from the color array at index modulo nine. The map gets
     * the school marker, a marker for each stop, start and end markers, and one blue polyline per
     * track segment. The camera is then fitted to all track points.
     */
    private void updateVehicleData(int index) {
        if (pline != null) {
            pline.remove();
        }

        ArrayList<TripDetailsListData> trip_details = tripDataBean.getTrip_details();
        SchoolDetails school_details = tripDataBean.getSchool_details();
        ArrayList<TripStopData> tripstop_array = null;
        ArrayList<TrackListParentData> trips_points = null;
        TripStartData tp_start = null;
        TripEndData tp_end = null;

        String trip_name=null;
        String trip_mode= null;
        String trcid=null;
        String trc_type=null;

        total_cnt = trip_details.size();
        if (trip_details.size() > 0) {

            // Arrow rules: a single trip hides both arrows, the first trip hides only the left
            // arrow, the last trip hides only the right arrow, and any trip in between shows both.
            if(total_cnt==1){
                trip_right_btn.setVisibility(View.INVISIBLE);
                trip_left_btn.setVisibility(View.INVISIBLE);
            }
            else if(index==0){
                trip_right_btn.setVisibility(View.VISIBLE);
                trip_left_btn.setVisibility(View.INVISIBLE);
            }
            else if(index==total_cnt-1){
                trip_right_btn.setVisibility(View.INVISIBLE);
                trip_left_btn.setVisibility(View.VISIBLE);
            }
            else{
                trip_right_btn.setVisibility(View.VISIBLE);
                trip_left_btn.setVisibility(View.VISIBLE);
            }

            // Walks the list to the entry at index and copies out its title, stops, track, start
            // and end. An index at or past the list size leaves them all null.
            for (int i = 0; i < trip_details.size(); i++) {
                if(i==index){
                    trip_name = "Trip"+(i+1)+" - "+trip_details.get(i).getTrip_time();
                    trip_mode = trip_details.get(i).getTrip_mode();
                    trcid = trip_details.get(i).getTrip_id();
                    trc_type = trip_details.get(i).getTrip_type();
                    veh_name.setText(trip_name);

                    tripstop_array = trip_details.get(i).getTrip_stop();
                    trips_points = trip_details.get(i).getTrack_data();
                    tp_start = trip_details.get(i).getTrip_start();
                    tp_end = trip_details.get(i).getTrip_end();
                    break;
                }
            }

            googleMap.clear();

            // Colors repeat every nine trips. For example, index 10 gives 10 % 9 = 1 and reuses
            // the second color.
            int rem= index%9;
            vehcile_display_block.setBackgroundColor(Color.parseColor(circleColor[rem]));

            if (school_details != null && !school_details.equals("")) {
                String lat = school_details.getLat();
                String lng = school_details.getLng();
                String snamme = school_details.getSname();

                double schoolLat = Double.valueOf(lat);
                double schoolLng = Double.valueOf(lng);

                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(schoolLat, schoolLng))
                        .title(snamme)
                        .snippet("")
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.school_icon));
                googleMap.addMarker(options);
            }

            // Each stop becomes a bus-stop marker titled with its name. Its snippet shows the
            // stop's track time in the info window.
            if (tripstop_array != null && tripstop_array.size() > 0) {
                for (int k = 0; k < tripstop_array.size(); k++) {

                    String stop_lat = tripstop_array.get(k).getLat();
                    String stop_lng = tripstop_array.get(k).getLang();
                    String stop_name = tripstop_array.get(k).getSname();
                    String stop_time = tripstop_array.get(k).getTrack_time();

                    double trip_l = Double.valueOf(stop_lat);
                    double trip_lg = Double.valueOf(stop_lng);

                    MarkerOptions option_n = new MarkerOptions()
                            .position(new LatLng(trip_l, trip_lg))
                            .title(stop_name)
                            .snippet(stop_time)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop));
                    googleMap.addMarker(option_n);
                }
            }

            // Collects every track point from every segment. These points drive the camera fit
            // below.
            ArrayList<LatLng> latlngBounds = new ArrayList<LatLng>();

            // Start and end markers are drawn only when the trip has track data. A trip with stops
            // but no track shows stops alone.
            if (trips_points != null && trips_points.size() > 0) {
                if (tp_start != null && !tp_start.equals("")) {
                    String start_lat = tp_start.getLat();
                    String start_lng = tp_start.getLang();

                    double startLat = Double.valueOf(start_lat);
                    double startLng = Double.valueOf(start_lng);

                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(startLat, startLng))
                            .title("Start Location")
                            .snippet("")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_start_icon));
                    googleMap.addMarker(options);
                }

                if (tp_end != null && !tp_end.equals("")) {
                    String end_lat = tp_end.getLat();
                    String end_lng = tp_end.getLang();

                    double endLat = Double.valueOf(end_lat);
                    double endLng = Double.valueOf(end_lng);

                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(endLat, endLng))
                            .title("End Location")
                            .snippet("")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_end_icon));
                    googleMap.addMarker(options);
                }

                // Each parent entry becomes its own 10-pixel blue polyline, so gaps between
                // segments stay unjoined. Only the last one is remembered in pline.
                for (int m = 0; m < trips_points.size(); m++) {
                    //Options for polyline

                    ArrayList<LatLng> trip_all_point = new ArrayList<LatLng>();
                    ArrayList<TrackListData> trip_detail = trips_points.get(m).getArr();


                    for (int p = 0; p < trip_detail.size(); p++) {
                        String lat = trip_detail.get(p).getLat();
                        String lng = trip_detail.get(p).getLang();
                        double latitude = Double.valueOf(lat);
                        double longitude = Double.valueOf(lng);

                        trip_all_point.add(new LatLng(latitude, longitude));
                        latlngBounds.add(new LatLng(latitude, longitude));
                    }

                    PolylineOptions options = new PolylineOptions();
                    options.addAll(trip_all_point);
                    options.width(10).color(Color.BLUE);

                    pline = googleMap.addPolyline(options);
                }
            }

            // Builds a bounding box around all track points and moves the camera to fit it, with
            // 80 pixels of padding. With no points the camera stays where it was.
            if (latlngBounds.size() > 0) {
                //Options for polyline
                PolylineOptions option = new PolylineOptions();
                option.addAll(latlngBounds); //add Latlng boundary here to trace
                List<LatLng> first_option_list = option.getPoints();

                LatLngBounds.Builder boundbuilder = new LatLngBounds.Builder();
                for (LatLng latLng_b : first_option_list) {
                    boundbuilder.include(latLng_b);
                }

                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundbuilder.build(), 80));
            }


            // Supplies a custom info window showing the marker's title and snippet. Because
            // getInfoWindow always returns a view, getInfoContents is never needed and returns
            // null.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {

                    View view = getLayoutInflater().inflate(R.layout.info_window_layout1,
                            null);

                    LatLng latLng = marker.getPosition();
                    TextView v_no = ((TextView) view.findViewById(R.id.v_no));
                    TextView upd_time = ((TextView) view.findViewById(R.id.upd_time));

                    v_no.setText(marker.getTitle());
                    upd_time.setText(marker.getSnippet());

                    return view;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });

            Utils.dismissProgressDialog(TransportTripDataActivitity.this);
        }

        // Runs whether or not any trips came back. It always leaves the pager bar showing and the
        // tabs and message block hidden.
        msg_blockLL.setVisibility(View.GONE);
        trip_tab.setVisibility(View.GONE);
        vehcile_display_block.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the trip whose mode equals tab_type. The loop stops at the first match, with that
     * trip's stops and track. Name, info window, start and end are copied on every pass, so if
     * nothing matches they hold the last trip's values while stops and track stay null. After
     * drawing, the tabs are shown and the pager bar is hidden.
     */
    private void updateTripData(String tab_type) {
        if (pline != null) {
            pline.remove();
        }

        ArrayList<TripDetailsListData> trip_details = tripDataBean.getTrip_details();
        SchoolDetails school_details = tripDataBean.getSchool_details();
        ArrayList<TripStopData> tripstop_array = null;
        ArrayList<TrackListParentData> trips_points = null;
        TripStartData tp_start = null;
        TripEndData tp_end = null;

        String trip_name=null;
        String trip_mode= null;
        TripDetailsInfoData info_win = null;
        String trcid=null;
        String trc_type=null;

        if (trip_details.size() > 0) {

            for (int i = 0; i < trip_details.size(); i++) {
                trip_name = trip_details.get(i).getTrip_name();
                trip_mode = trip_details.get(i).getTrip_mode();
                trcid = trip_details.get(i).getTrip_id();
                trc_type = trip_details.get(i).getTrip_type();

                info_win = trip_details.get(i).getInfo_win();
                tp_start = trip_details.get(i).getTrip_start();
                tp_end = trip_details.get(i).getTrip_end();
                // Only the matching trip supplies stops and track points. For "D", a list whose
                // entries have modes P then D draws the second entry.
                if(trip_mode.equals(tab_type)) {

                    tripstop_array = trip_details.get(i).getTrip_stop();
                    trips_points = trip_details.get(i).getTrack_data();

                    break;
                }
            }

            googleMap.clear();

            // The school marker is drawn even when no trip matched. This keeps the school visible
            // on an empty tab.
            if (school_details != null && !school_details.equals("")) {
                String lat = school_details.getLat();
                String lng = school_details.getLng();
                String snamme = school_details.getSname();

                double schoolLat = Double.valueOf(lat);
                double schoolLng = Double.valueOf(lng);

                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(schoolLat, schoolLng))
                        .title(snamme)
                        .snippet("")
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.school_icon));
                googleMap.addMarker(options);
            }

            if (tripstop_array != null && tripstop_array.size() > 0) {
                for (int k = 0; k < tripstop_array.size(); k++) {

                    String stop_lat = tripstop_array.get(k).getLat();
                    String stop_lng = tripstop_array.get(k).getLang();
                    String stop_name = tripstop_array.get(k).getSname();
                    String stop_time = tripstop_array.get(k).getTrack_time();

                    double trip_l = Double.valueOf(stop_lat);
                    double trip_lg = Double.valueOf(stop_lng);

                    MarkerOptions option_n = new MarkerOptions()
                            .position(new LatLng(trip_l, trip_lg))
                            .title(stop_name)
                            .snippet(stop_time)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop));
                    googleMap.addMarker(option_n);
                }
            }

            ArrayList<LatLng> latlngBounds = new ArrayList<LatLng>();

            if (trips_points != null && trips_points.size() > 0) {
                if (tp_start != null && !tp_start.equals("")) {
                    String start_lat = tp_start.getLat();
                    String start_lng = tp_start.getLang();

                    double startLat = Double.valueOf(start_lat);
                    double startLng = Double.valueOf(start_lng);

                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(startLat, startLng))
                            .title("Start Location")
                            .snippet("")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_start_icon));
                    googleMap.addMarker(options);
                }

                if (tp_end != null && !tp_end.equals("")) {
                    String end_lat = tp_end.getLat();
                    String end_lng = tp_end.getLang();

                    double endLat = Double.valueOf(end_lat);
                    double endLng = Double.valueOf(end_lng);

                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(endLat, endLng))
                            .title("End Location")
                            .snippet("")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_end_icon));
                    googleMap.addMarker(options);
                }

                for (int m = 0; m < trips_points.size(); m++) {
                    //Options for polyline

                    ArrayList<LatLng> trip_all_point = new ArrayList<LatLng>();
                    ArrayList<TrackListData> trip_detail = trips_points.get(m).getArr();

                    // Hides the status message once the trip has at least one track segment. The
                    // check on info_win below can show it again.
                    msg_blockLL.setVisibility(View.GONE);

                    for (int p = 0; p < trip_detail.size(); p++) {
                        String lat = trip_detail.get(p).getLat();
                        String lng = trip_detail.get(p).getLang();
                        double latitude = Double.valueOf(lat);
                        double longitude = Double.valueOf(lng);

                        trip_all_point.add(new LatLng(latitude, longitude));
                        latlngBounds.add(new LatLng(latitude, longitude));
                    }

                    PolylineOptions options = new PolylineOptions();
                    options.addAll(trip_all_point);
                    options.width(10).color(Color.BLUE);

                    pline = googleMap.addPolyline(options);
                }
            }

            // A status of "E" shows the message block with the trip's message. Because this runs
            // after the segment loop, the message appears even when a track was drawn.
            if(info_win.getStat().equals("E")){
                msg_blockLL.setVisibility(View.VISIBLE);
                veh_upt.setText(info_win.getMsg().toString());
            }

            if (latlngBounds.size() > 0) {
                //Options for polyline
                PolylineOptions option = new PolylineOptions();
                option.addAll(latlngBounds); //add Latlng boundary here to trace
                List<LatLng> first_option_list = option.getPoints();

                LatLngBounds.Builder boundbuilder = new LatLngBounds.Builder();
                for (LatLng latLng_b : first_option_list) {
                    boundbuilder.include(latLng_b);
                }

                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundbuilder.build(), 80));
            }

            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {

                    View view = getLayoutInflater().inflate(R.layout.info_window_layout1,
                            null);

                    LatLng latLng = marker.getPosition();
                    TextView v_no = ((TextView) view.findViewById(R.id.v_no));
                    TextView upd_time = ((TextView) view.findViewById(R.id.upd_time));

                    v_no.setText(marker.getTitle());
                    upd_time.setText(marker.getSnippet());

                    return view;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });

            // The progress dialog is dismissed on both paths. This closes the dialog shown by the
            // tab listener or by the data request.
            Utils.dismissProgressDialog(TransportTripDataActivitity.this);
        } else {
            Utils.dismissProgressDialog(TransportTripDataActivitity.this);
        }

        trip_tab.setVisibility(View.VISIBLE);
        vehcile_display_block.setVisibility(View.GONE);
    }

    @Override
    public void onSelectCompleteListener() {

    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        if (Utils.isNetworkAvailable(TransportTripDataActivitity.this)) {
            Utils.showProgressDialog(TransportTripDataActivitity.this, false, getResources().getString(R.string.loading_message));
            helper.getRouteListData(date);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Shows only the school: it clears the map, hides both the tab and pager displays, and places
     * the school marker from the intent coordinates. The camera is centred there at zoom level 17.
     */
    public void loadSchoolData(){
        googleMap.clear();

        vehcile_display_block.setVisibility(View.GONE);
        trip_tab.setVisibility(View.GONE);

        double schoolLat = Double.valueOf(schLat);
        double schoolLng = Double.valueOf(schLng);

        LatLng trip_l = new LatLng(schoolLat, schoolLng);

        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(schoolLat, schoolLng))
                .title(schoolName)
                .snippet("")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.school_icon));
        googleMap.addMarker(options);

        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(trip_l, 17);

        googleMap.moveCamera(center);
        googleMap.animateCamera(center);

        // Uses the same title-and-snippet info window as the trip views, so the school marker
        // shows its name with an empty second line.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {

                View view = getLayoutInflater().inflate(R.layout.info_window_layout1,
                        null);

                final LatLng latLng = marker.getPosition();
                final TextView v_no = ((TextView) view.findViewById(R.id.v_no));
                final TextView upd_time = ((TextView) view.findViewById(R.id.upd_time));

                v_no.setText(marker.getTitle());
                upd_time.setText(marker.getSnippet());

                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

}
