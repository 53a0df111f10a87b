/*
 * Shows a school and its vehicles as markers on a Google map, keeps vehicle markers current from
 * socket.io messages, and plays an RTMP live camera stream for a chosen vehicle. onCreate reads
 * the intent extras, builds the toolbar and left drawer menu, and requests the map. onMapReady
 * asks the helper for live track data and keeps the map. setLiveTransData places the markers, fits
 * the camera and subscribes the socket, and each message then goes through remove, which redraws
 * every stored marker option. Marker options by key (mMarkers), camera data by marker title
 * (allMarkersMap) and drawn markers (markers) are shared by these steps and by the info window
 * handlers.
 */
package com.lorveno.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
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
import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ViewConstants;
import com.lorveno.fragments.SettingVehicleRouteSelectFragment;
import com.lorveno.helpers.TransportLiveViewActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.model.livetrack.TransLiveViewDataBean;
import com.lorveno.model.livetrack.TransLiveViewInfoData;
import com.lorveno.model.livetrack.TransLiveViewSchoolData;
import com.lorveno.model.livetrack.TransLiveViewVechList;
import com.lorveno.model.tripdata.LiveVehicleRouteListData;
import com.lorveno.model.tripdata.MyCustData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class TransportLiveViewActivity extends  AppCompatActivity 
		implements OnMapReadyCallback, SettingVehicleRouteSelectFragment.SelectListener {

	/**
	 * Stays null until setLiveTransData sets it to the school's position.
	 */
	public LatLng latLngPosition=null;
	/**
	 * schoolId comes from the intent extras, while socketUrl is read from the stored home menu in
	 * setUpLeftMenu and is only passed on when opening the transport screen.
	 */
	public String schoolId, socketUrl;
	/**
	 * socketURL comes from the "socket_url" extra and is the address the socket actually connects
	 * to.
	 */
	private String socketURL, startMonth, schoolName, showSchListFlag;
	private Dialog mFullScreenDialog;
	private ImageView exo_fullscreen_icon;
	/**
	 * True while the player view sits inside the fullscreen dialog. It is set by
	 * openFullscreenDialog, cleared by closeFullscreenDialog, and read by the fullscreen button
	 * and the dialog's back press.
	 */
	public boolean mExoPlayerFullscreen = false;
	/**
	 * Both school coordinate strings stay empty until setLiveTransData fills them, and they are
	 * forwarded to the trip history screen.
	 */
	private String sch_lat = "";
	private String sch_lng = "";
	private String vech_id = "";
	/**
	 * The four injected views are filled by ButterKnife.inject in onCreate and are null before
	 * that call.
	 */
	@InjectView(R.id.veh_upt)
	TextViewWithFont veh_upt;
	@InjectView(R.id.veh_location)
	TextViewWithFont veh_location;
	@InjectView(R.id.live_camera)
	Button live_camera;
	@InjectView(R.id.messageBackArrowBtn)
	ImageView messageBackArrowBtn;
	/**
	 * Keyed by vehicle number; each value maps "full_name" to the number plus its update time,
	 * which the info window adapter shows in the popup bar.
	 */
	HashMap<String, HashMap> extraMarkerInfo = new HashMap<>();
	/**
	 * Keyed by marker title. The school entry carries camera status "S" and each vehicle entry
	 * copies its camera status, thumbnail and URL. Two markers with the same title share one
	 * entry, and the later one wins.
	 */
	private Map<String, MyCustData> allMarkersMap = new HashMap<String, MyCustData>();
    /**
     * Field names read from each socket payload.
     */
    private static final String LAT = "lat";
    private static final String LNG = "lng";
	private GoogleMap googleMap;
	private TransportLiveViewActivityHelper helper;
	private SimpleExoPlayerView simpleExoPlayerView;
	private SimpleExoPlayer mPlayer;
	/**
	 * The Marker objects currently drawn. setLiveTransData replaces the list, remove clears and
	 * refills it, and both camera-fitting steps read it.
	 */
	ArrayList<Marker> markers;
	private ProgressDialog mProgressDialog;
	private DrawerListAdapter adapter;
	private MenorImageView schoolImageIV;
	SupportMapFragment mapFragment;
	private SimpleExoPlayerView mvideoDragLayout;
	/**
	 * Marker options keyed by vehicle id, or by "S" for the school, so that remove can rebuild the
	 * whole map after googleMap.clear().
	 */
	public final Map<String, MarkerOptions> mMarkers = new ConcurrentHashMap<String, MarkerOptions>();

	// Left Side Menu
	private FrameLayout mContentFrameLayout;
	private DrawerLayout mSlideMenuDrawerLayout;
	private ListView mDrawerListListView;
	public HashMap<String, Integer> map ;
	private ArrayList<TransLiveViewVechList> transLiveViewVechLists;
	public ArrayList<LiveVehicleRouteListData> liveVehicleRouteListData;

	private View view;
	private ViewGroup playerViewRoot;
	public FrameLayout mFullScreenButton,mFullScreenExitButton;

	private Socket mSocket;

	private PlayerView playerView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_transport_live_view);
        // This must run before clickListeners, because backArrowPressed sets a listener on the
        // injected messageBackArrowBtn.
        ButterKnife.inject(this);
        getIntentValues();
        // setUpToolbar looks up the drawer, drawer list, content frame and school image views.
        // setUpSlideMenu and setUpLeftMenu use those views, so this call has to come first.
        setUpToolbar();
		initviews();
        clickListeners();
        setUpSlideMenu();
        setUpLeftMenu();
		OnClickListenerImp();
		// The dialog is built here once and reused by every fullscreen toggle of the player.
		initFullscreenDialog();


		{
			// This only creates the socket object and neither subscribes nor connects it.
			// setLiveTransData builds a fresh one from the same URL before connecting. A
			// URISyntaxException is caught and ignored, leaving mSocket unset.
			try {
				mSocket = IO.socket(socketURL);

			}
			catch (URISyntaxException e)
			{

			}
		}



    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void clickListeners() {
        backArrowPressed();
    }

	private void initFullscreenDialog() {

		mFullScreenDialog = new Dialog(TransportLiveViewActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {



			@Override
			public void onBackPressed() {
				// When fullscreen, the player view is first moved back into the activity layout,
				// and the dialog then handles the back press as usual.
				if (mExoPlayerFullscreen)
					closeFullscreenDialog();
				super.onBackPressed();
			}
		};




	}
    private void backArrowPressed()
    {
        // The back arrow toggles the left drawer instead of leaving the screen.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlideMenuDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }
    //    getting values from the intent
    private void getIntentValues() {
        // The launching intent must carry extras. A missing key yields a null string.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        socketURL = getIntent().getExtras().getString("socket_url");
        startMonth=getIntent().getExtras().getString("start_month");
		showSchListFlag=getIntent().getExtras().getString("schlist_flag");

    }

	private void setUpSlideMenu() {
		// No toolbar is passed, so the toggle only acts as a drawer listener for the slide and
		// open callbacks.
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				Utils.hideKeyboard(TransportLiveViewActivity.this);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				// The content frame slides along with the drawer. For example, a 300 px wide
				// drawer at offset 0.5 shifts the content 150 px to the right.
				float moveFactor = (drawerView.getWidth() * slideOffset);
				mContentFrameLayout.setX(moveFactor);
			}

		};
		// Set the drawer toggle as the DrawerListener
		mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
		mSlideMenuDrawerLayout.closeDrawer(GravityCompat.START);
		// An alpha of 1 out of 255 makes the scrim almost fully transparent, so the content is not
		// visibly dimmed while the drawer is open.
		mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
	}

	private void setUpLeftMenu() {
		Gson gson = new Gson();
		HomeStatusList homeStatusList;
		// Expects the preferences to hold the home menu as JSON with res_data, which supplies the
		// logo, menu list and socket URL used below.
		homeStatusList = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
		schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);
		TextView title = (TextView) findViewById(R.id.school_name_BarTitle);
		title.setText(schoolName);
		setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
		socketUrl=homeStatusList.getRes_data().getSocket_url();

	}

	private void setupHomeStatusListViews(ArrayList<HomeStatusListData> homeData) {
		// The adapter gets the parsed menu entries, the map field and the school id. Item taps are
		// routed to onParentItemClickListener.
		adapter = new DrawerListAdapter(TransportLiveViewActivity.this, homeData, map, schoolId);
		mDrawerListListView.setAdapter(adapter);
		mDrawerListListView.setOnItemClickListener(onParentItemClickListener);

	}

	private void setUpToolbar() {
		Toolbar mProfileToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
		schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
		mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
		mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
		mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
		setSupportActionBar(mProfileToolbar);
		// The built-in title is hidden and the custom title view inside the toolbar shows the
		// screen name instead.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView mTitle = (TextView) mProfileToolbar.findViewById(R.id.messageListToolBarTitle);
		mTitle.setText(getResources().getString(R.string.transport_live));
	}

	private void initviews() {
		mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.trackmap);
		// The map arrives later through onMapReady, and that callback is what starts the data
		// load.
		mapFragment.getMapAsync(this);
		// The helper is given this activity, and its live-track and vehicle-list requests are made
		// from onMapReady and the floating button.
		helper = new TransportLiveViewActivityHelper(this);

	}

	public void showHistoryView(View v) {
		Intent mIntent = new Intent(this, TransportTripDataActivitity.class);
		mIntent.putExtra("school_id", schoolId);
		mIntent.putExtra("school_name",schoolName);
		// These are empty strings if setLiveTransData has not run yet.
		mIntent.putExtra("sch_lat", sch_lat);
		mIntent.putExtra("sch_lng", sch_lng);
		startActivity(mIntent);
	}

	public void showAlertView(View v) {
		Intent mIntent = new Intent(this, TransportAlertSettings.class);
		mIntent.putExtra("school_id", schoolId);
		mIntent.putExtra("school_name",schoolName);
		startActivity(mIntent);
	}

	public void showLivecameraView(View v) {

		// Keeps only vehicles whose live camera status is "Y" or "N", drops any other value, and
		// passes the filtered list to the multiple-camera screen. It relies on
		// transLiveViewVechLists having been set by setLiveTransData.
		ArrayList<TransLiveViewVechList> transLiveViewVechListsnew = new ArrayList<>();
		for(int i=0;i<transLiveViewVechLists.size();i++){
			if(transLiveViewVechLists.get(i).getLive_cam_sta().equals("Y") || transLiveViewVechLists.get(i).getLive_cam_sta().equals("N"))
			{
				transLiveViewVechListsnew.add(transLiveViewVechLists.get(i));
			}
		}
		Intent mIntent = new Intent(this, TransportMultipleCamera.class);
		mIntent.putExtra("FILES_TO_SEND",transLiveViewVechListsnew);
		startActivity(mIntent);
	}
	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The map is stored only when the network is available, and only after the data request
		// has been made. When offline, an alert is shown and nothing is loaded.
		if (Utils.isNetworkAvailable(TransportLiveViewActivity.this)) {
			Utils.showProgressDialog(TransportLiveViewActivity.this, false, getResources().getString(R.string.loading_message));
			helper.getLiveTrackData();
			this.googleMap = googleMap;	
		} else {
			Utils.showAlertDialog(TransportLiveViewActivity.this, "Error", "The internet connection appears to be offline");									
		}	
	}

	public void setLiveTransData(TransLiveViewDataBean transLiveViewDataBean) {

		TransLiveViewSchoolData school_location 		= transLiveViewDataBean.getSchool_location();
		 // The vehicle list is kept in a field, because add, showLivecameraView and zoomLiveVech
		 // all read it later.
		 transLiveViewVechLists 			= transLiveViewDataBean.getVech_list();
		TransLiveViewInfoData info_win 					= transLiveViewDataBean.getInfo_win();

		// The camera button is only made visible when the flag is "Y"; no branch here hides it
		// again.
		if(transLiveViewDataBean.getLive_cam_flag().equals("Y"))
		{
			live_camera.setVisibility(View.VISIBLE);
		}
		
		// A new list is created on each call, and add fills it as each marker is drawn.
		markers = new ArrayList<Marker>();
		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		// For each vehicle, the coordinate strings are parsed with Double.valueOf, which throws
		// NumberFormatException on non-numeric text. A route status of "Y" picks the green bus
		// icon. Index i lets add copy this vehicle's camera fields.
		for(int i=0;i < transLiveViewVechLists.size();i++)
		{
			String lat = transLiveViewVechLists.get(i).getLat();
			String lng = transLiveViewVechLists.get(i).getLng();
			String vehicle_id = transLiveViewVechLists.get(i).getVehicle_id();
			String vno = transLiveViewVechLists.get(i).getVno();
			String upd_tim = transLiveViewVechLists.get(i).getUpd_tim();
			vech_id = transLiveViewVechLists.get(i).getVehicle_id();
			String loc_addr = transLiveViewVechLists.get(i).getLoc_addr();
			String route_sta = transLiveViewVechLists.get(i).getRoute_sta();
			double vLatitude = Double.valueOf(lat);
			double vLongitude = Double.valueOf(lng);
			LatLng v_latLng = new LatLng(vLatitude, vLongitude);

			Log.d("Latitude & Longitude : ", vLatitude + ","+ vLongitude);
			add(vehicle_id,v_latLng, vno, loc_addr, route_sta , i);
			HashMap hashMap_TrustTree = new HashMap<>();
			// For example, vno "AB12" with upd_tim "10:05" is stored as "AB12 (10:05) ".
			hashMap_TrustTree.put("full_name", vno + " (" + upd_tim + ") ");
			extraMarkerInfo.put(vno, hashMap_TrustTree);
		}
		sch_lat = school_location.getLat();
		sch_lng = school_location.getLng();
		String sch_addr = school_location.getSch_name();
		double schLatitude = Double.valueOf(sch_lat);
		double schLongitude = Double.valueOf(sch_lng);
		LatLng sch_latLng = new LatLng(schLatitude, schLongitude);
		latLngPosition = new LatLng(schLatitude, schLongitude);
		// The school is drawn under key "S" with its name as title and an empty snippet. Index 0
		// is not read for this key.
		add("S",sch_latLng, sch_addr, "", "N", 0);
		// An "E" status replaces the popup bar text, which add last set to the school, with the
		// server's message.
		if (info_win.getStat().equals("E")) {
			showPopupMessage(info_win.getMsg(), "");
		}

		// Expects to run on the main thread. runOnUiThread in add then draws each marker at once,
		// so markers already holds every vehicle and the school here, and the 150 px padding keeps
		// them off the screen edges.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Marker marker : markers) {
			builder.include(marker.getPosition());
		}
		int padding = 150;
		LatLngBounds bounds = builder.build();
		CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
		googleMap.moveCamera(mCameraUpdate);
		googleMap.animateCamera(mCameraUpdate);

		// Returning false keeps the map's default handling, so a tap still opens the marker's info
		// window.
		googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				return false;
			}
		});


		{
			try {
				// This replaces any socket made in onCreate. A URL that fails to parse is ignored.
				mSocket = IO.socket(socketURL);

			}
			catch (URISyntaxException e)
			{

			}
		}

		// Only the first vehicle's node key is used as the event name. With an empty vehicle list
		// the socket is never subscribed or connected.
		if(transLiveViewVechLists.size() > 0){
			mSocket.on(transLiveViewVechLists.get(0).getNode_key(), onNewMessage);
			mSocket.connect();}


	}

    /**
     * Chooses the icon by key and status: the school icon for "S", the green bus for status "Y",
     * and the plain bus otherwise. It records the options and camera data, then draws the marker.
     * The click and info window handlers are set on the whole map on every call, each replacing
     * the last, and they only read the shared maps.
     */
    private void add(String key, LatLng latLng, String title, String snippet, String sta , int i) {
		MarkerOptions mOptions = null;
		if(key.equals("S"))
		{
			mOptions =  new MarkerOptions()
					.position(latLng)
					.title(title)
					.snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.school_icon));
		}else if(sta.equals("Y")){

			mOptions =  new MarkerOptions().position(latLng)
					.title(title)
					.snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.green_bus));
		}else
		{
			mOptions =  new MarkerOptions().position(latLng)
					.title(title)
					.snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus));
		}

		MyCustData data = new MyCustData();
		// Status "S" is neither "Y" nor "N", so the school's info window uses the stop layout and
		// its window click starts no camera.
		data.setLive_cam_sta("S");
		data.setLive_cam_thumb("");
		data.setLive_cam_url("");


		// The popup bar ends up showing the last marker added unless something later overwrites
		// it.
		showPopupMessage(title, snippet);
		final MarkerOptions markerOptions = mOptions;


		googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// A title without an entry in allMarkersMap opens no camera here and shows the
				// stop layout in the info window adapter.
				MyCustData camData = allMarkersMap.get(marker.getTitle());
				if(camData != null && camData.getLive_cam_sta().equals("Y"))
				{
					// Only status "Y" starts the player, using the stream URL stored under the
					// tapped marker's title.
					setUpCamView(allMarkersMap.get(marker.getTitle()).getLive_cam_url());
				}
			}
		});

		googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override public View getInfoWindow(Marker marker) {

				// Getting view from the layout file

				View v=null;
				// The layout depends on the title's camera status. "Y" gets the camera layout with
				// a thumbnail, "N" the plain layout with a thumbnail, and anything else, including
				// the school and unknown titles, the stop layout with title and snippet.
				MyCustData camData = allMarkersMap.get(marker.getTitle());
				String camSta = camData != null ? camData.getLive_cam_sta() : "";
				if (camSta.equals("Y")) {
					v = getLayoutInflater().inflate(R.layout.info_window_cam_view_layout, null);
					ImageView stu_img =(ImageView) v.findViewById(R.id.stu_cir_profile_img);
					Picasso.with(TransportLiveViewActivity.this).load(allMarkersMap.get(marker.getTitle()).getLive_cam_thumb()).into(stu_img);
					Log.d("camthumb",allMarkersMap.get(marker.getTitle()).getLive_cam_thumb());
				}else if(camSta.equals("N"))
				{
					v = getLayoutInflater().inflate(R.layout.info_window_layout, null);
					ImageView stu_img =(ImageView) v.findViewById(R.id.stu_cir_profile_img);
					Picasso.with(TransportLiveViewActivity.this).load(allMarkersMap.get(marker.getTitle()).getLive_cam_thumb()).into(stu_img);
				}

				else {
					v = getLayoutInflater().inflate(R.layout.info_window_layout_stop, null);
					LatLng latLng = marker.getPosition();

					TextView textView_info_win_upt = (TextView) v.findViewById(R.id.v_no);
					TextView upd_time = (TextView) v.findViewById(R.id.upd_time);
					textView_info_win_upt.setText(marker.getTitle());
					upd_time.setText(marker.getSnippet());
				}



				// Opening an info window also updates the popup bar. Vehicles listed in
				// extraMarkerInfo show "number (time) ", and other markers show their raw title.
				if (extraMarkerInfo.get(marker.getTitle()) != null) {

					HashMap d = extraMarkerInfo.get(marker.getTitle());

					showPopupMessage((String) d.get("full_name"), marker.getSnippet());
				} else {

					showPopupMessage(marker.getTitle(), marker.getSnippet());

				}

				return v;
			}

			// getInfoWindow returns a view in every branch, so the map does not fall back to this
			// method.
			@Override public View getInfoContents(Marker marker) {
				return null;
			}
		});

		// Adding the same key again replaces the earlier options.
		mMarkers.put(key, mOptions);

		if(key.equals("S"))
		{
			allMarkersMap.put(title, data);
		}else
		{
			MyCustData data1 = new MyCustData();
			// These fields are read from index i, so i must be this vehicle's position in
			// transLiveViewVechLists.
			data1.setLive_cam_sta(transLiveViewVechLists.get(i).getLive_cam_sta());
			data1.setLive_cam_thumb(transLiveViewVechLists.get(i).getLive_cam_thumb());
			data1.setLive_cam_url(transLiveViewVechLists.get(i).getLive_cam_url());
			allMarkersMap.put(title, data1);
		}

		runOnUiThread(new Runnable() {
			public void run() {
				// The Marker is added to markers as well, so camera fitting and redraws can find
				// it.
				Marker marker = googleMap.addMarker(markerOptions);
				markers.add(marker);

			}
		});


	}

	private void showPopupMessage(String title, String snippet) {
		// The two text views in the bar above the map show a heading and a detail line.
		veh_upt.setText(title);
		veh_location.setText(snippet);
	}


    /**
     * Replaces the stored options for one key and redraws the whole map. Key "S" gets the bus_stop
     * icon here. allMarkersMap and extraMarkerInfo are not changed, so info windows still look up
     * the title entries stored by add.
     */
    public void remove(String key, LatLng latLng, String title,
                       String snippet, String status) {
        mMarkers.remove(key);
        MarkerOptions mOptions = null;
		if(key.equals("S"))
		{
			mOptions =  new MarkerOptions()
					.position(latLng)
					.title(title)
					.snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop));
		}else if(status.equals("Y")){

			mOptions =  new MarkerOptions().position(latLng)
					.title(title)
					.snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.green_bus));
		}else
		{
			mOptions =  new MarkerOptions().position(latLng)
					.title(title)
					.snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus));
		}
		// clear() removes every marker, including the school, so all of them must be redrawn from
		// mMarkers.
		googleMap.clear();
		markers.clear();
		final MarkerOptions markerOptions = mOptions;
		// The updated marker is drawn first, and the loop below skips it by reference so it is not
		// drawn twice. For example, with "S" and "V1" stored, a message for "V1" draws the new V1
		// marker and then only "S".
		Marker marker = googleMap.addMarker(markerOptions);
		markers.add(marker);
        mMarkers.put(key, mOptions);
		// onNewMessage calls this method on the main thread, so this Runnable runs immediately.
		runOnUiThread(new Runnable() {
			public void run() {


				for(MarkerOptions markerOptions1 : mMarkers.values())
				{
					if (markerOptions1 == markerOptions)
						continue;
					Marker marker = googleMap.addMarker(markerOptions1);
					markers.add(marker);
				}
			}
		});


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
		// Releasing the player frees its resources. The socket disconnect relies on mSocket having
		// been created in onCreate or setLiveTransData.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mSocket.disconnect();
    }
	/**
	 * Socket.io calls this listener off the main thread, so the marker update is posted to the UI
	 * thread.
	 */
	Emitter.Listener onNewMessage = new Emitter.Listener() {
		@Override
		public void call(final Object... args) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String key, status_t ="", last_datetime_fomat  ="", loc_addr = "", vno = "";
					Double lat = -1.0, lng = -1.0;
					Log.d("GPSNode", args[0].toString());
					try {
						// The payload is a JSON string whose first key is the marker key. Its
						// value holds lat, lng, vno, last_datetime, loc_addr and stats. For
						// example, {"V1":{"lat":"10.5","lng":"20.25",...}} leads to remove("V1",
						// (10.5, 20.25), vno, loc_addr, stats).
						JSONObject obj = new JSONObject((String) args[0]);
						key = String.valueOf( obj.keys().next());
						JSONObject obj1 = obj.getJSONObject(key);
						if (obj1.has("lat") && !obj1.isNull("lat")) {

							String latValue = obj1.getString(LAT);
							String lngValue = obj1.getString(LNG);
							vno = obj1.getString("vno");
							last_datetime_fomat = obj1.getString("last_datetime");
							loc_addr = obj1.getString("loc_addr");
						status_t= obj1.getString("stats");
							lat = Double.valueOf(latValue);
							lng = Double.valueOf(lngValue);

						}
						else
						{
							// Without a usable lat, the status becomes "N" and the coordinates
							// stay at -1.0. The marker is still redrawn there with an empty title.
							status_t = "N";
						}




						LatLng latLng = new LatLng(lat,lng);
						remove(key,latLng,vno,loc_addr,status_t);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});


		}
	};




	private void OnClickListenerImp()
	{
		FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.addvirbtn);
		// When online, the floating button shows a progress dialog and asks the helper for the
		// live vehicle route list.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isNetworkAvailable(TransportLiveViewActivity.this)) {
					Utils.showProgressDialog(TransportLiveViewActivity.this, false, getResources().getString(R.string.loading_message));
					helper.getLiveVehicleList();
				} else {
					Utils.showAlertDialog(TransportLiveViewActivity.this, "Error", "The internet connection appears to be offline");
				}


			}
		});
	}
	public void setFargementVehicleList(ArrayList<LiveVehicleRouteListData> liveVehicleRouteListData1) {
	        // Keeps the route list in a public field for other code to read.
	        liveVehicleRouteListData = liveVehicleRouteListData1;
    }
	@Override
	public void onSelectCompleteListener() {
	}


	public void zoomLiveVech(String Vech_id, LatLng latLocation) {

			// Every vehicle's popup text is refreshed in extraMarkerInfo. Only the vehicle whose
			// id matches gets the popup bar update and the camera move.
			for(int i=0;i < transLiveViewVechLists.size();i++)
			{
				String vehicle_id = transLiveViewVechLists.get(i).getVehicle_id();
				HashMap hashMap_TrustTree = new HashMap<>();
				hashMap_TrustTree.put("full_name", transLiveViewVechLists.get(i).getVno() + " (" + transLiveViewVechLists.get(i).getUpd_tim() + ") ");
				extraMarkerInfo.put(transLiveViewVechLists.get(i).getVno(), hashMap_TrustTree);

				if (Vech_id.equals(vehicle_id)) {
					String loc_addr = transLiveViewVechLists.get(i).getLoc_addr();
					String vno = transLiveViewVechLists.get(i).getVno();
					showPopupMessage(vno + " (" + transLiveViewVechLists.get(i).getUpd_tim() + ") ", loc_addr);
					String lat = transLiveViewVechLists.get(i).getLat();
					String lng = transLiveViewVechLists.get(i).getLng();
					double vLatitude = Double.valueOf(lat);
					double vLongitude = Double.valueOf(lng);
					LatLng v_latLng = new LatLng(vLatitude, vLongitude);

					// Bounds cover only markers whose title equals this vehicle's number, so the
					// camera fits that vehicle with 150 px padding.
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					for (Marker marker : markers) {
						if (vno.equals(marker.getTitle()))
							builder.include(marker.getPosition());
					}
					int padding = 150;
					LatLngBounds bounds = builder.build();
					CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
					googleMap.moveCamera(mCameraUpdate);
					googleMap.animateCamera(mCameraUpdate);

				}
			}

	}




	AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int id1 = 0;
			// Each drawer item carries a menu code. The first switch turns it into a screen id,
			// and the second opens that screen and closes this one.
			HomeStatusListData statusListData = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
			String menuCode = statusListData.getMen_code();
			String sta_status = "";
			if (menuCode.equals("FA")) {
				// For the fee item, the first data value is kept so that case 8 can store it as
				// the fee status.
				sta_status = statusListData.getMen_dat().get(0).getData_value();
			}
			String WS_status = "";
			if (menuCode.equals("WS")) {
				WS_status = statusListData.getMen_dat().get(0).getData_value();
			}
			// For example, "TP" gives 7, which opens the transport screen with the socket URL
			// taken from the stored menu.
			switch (menuCode) {

				case "CR":
					id1 = 1;
					break;
				case "TP":
					id1 = 7;
					break;
				case "TT":
					id1 = 12;
					break;
				case "CL":
					id1 = 2;
					break;
				case "CD":
					id1 = 3;
					break;
				case "AT":
					id1 = 10;
					break;
				case "WS":
					id1 = 4;
					break;
				case "LN":
					id1 = 5;
					break;
				case "RS":
					id1 = 6;
					break;
				case "DN":
					id1 = 0;
					break;
				case "AD":
					id1 = 9;
					break;
				case "FA":
					id1 = 8;
					break;
				case "SL":
					id1 = 13;
					break;
				case "NT":
					id1 = 15;
					break;
				case "TI":
					id1 = 14;
					break;
				case "FB":
					id1 = 17;
					break;
				case "DR":
					id1 = 16;
					break;
				case "SS":
					id1 = 11;
					break;
				case "SR":
					id1 = 18;
					break;
				default:
					id1 = -1;
					break;
			}

			switch (id1) {
				//Daily notices Activity
				case 0:
					Navigator.startDailyNoticesActivity(TransportLiveViewActivity.this, schoolId, schoolName);
					TransportLiveViewActivity.this.finish();
					break;
				//ClassRoomNotices Activity
				case 1:
					Navigator.startClassRoomNoticesActivity(TransportLiveViewActivity.this, schoolId, schoolName, startMonth);
					TransportLiveViewActivity.this.finish();
					break;
				//Calender Activity
				case 2:
					Navigator.startCalendarActivity(TransportLiveViewActivity.this, schoolId, schoolName);
					TransportLiveViewActivity.this.finish();
					break;
				//Contact Directory Activity
				case 3:
					Navigator.startContactDirectoryActivity(TransportLiveViewActivity.this, schoolId, schoolName);
					TransportLiveViewActivity.this.finish();
					break;
				//Lounge Activity
				case 5:
					Navigator.startLoungeActivity(TransportLiveViewActivity.this, schoolId, schoolName);
					TransportLiveViewActivity.this.finish();
					break;
				//Transport Activity
				case 7:
					Navigator.startTransportActivity(TransportLiveViewActivity.this, schoolId, schoolName, socketUrl);
					TransportLiveViewActivity.this.finish();
					break;
				//Fee Activity
				case 8:
					// The fee status is stored only while the saved flag is still "0".
					if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
						NeverSkipSchoolPreferences.setFeeFlagStatus(sta_status);
					}
					Navigator.startFeeActivity(TransportLiveViewActivity.this, schoolId, schoolName, showSchListFlag);
					TransportLiveViewActivity.this.finish();
					break;
				//Admission Activity
				case 9:
					Navigator.startAdmissionActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();

					break;
				//Attendance Activity
				case 10:
					Navigator.startAttendanceActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();
					break;
				case 11:
					Navigator.startSchoolStrengthActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();
					break;
				//Timetable Activity
				case 12:
					Navigator.startTimetableActivity(TransportLiveViewActivity.this, schoolId, schoolName, showSchListFlag);
					TransportLiveViewActivity.this.finish();
					break;
				case 13:
					// This item only closes this activity.
					TransportLiveViewActivity.this.finish();
					break;
				//Financial Activity
				case 14:
					Navigator.startFinancialActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();
					break;

				case 15:
					Navigator.startNotificationActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();
					break;

				case 16:
					Navigator.startDocumentActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();
					break;


				case 17:
					Navigator.startFeedbackActivity(TransportLiveViewActivity.this, schoolId);
					TransportLiveViewActivity.this.finish();
					break;

				case 18:
					Navigator.startStaffroomActivity(TransportLiveViewActivity.this, schoolId, schoolName, startMonth);
					TransportLiveViewActivity.this.finish();
					break;



			}

		}
	};
	void setUpCamView(String url)
	{
		// Shows the player container, sizes the player view by screen density, and plays the RTMP
		// stream at url. The close and fullscreen buttons inside the controller are wired here.
		playerViewRoot = (ViewGroup) findViewById(R.id.root);

		mvideoDragLayout = (SimpleExoPlayerView) playerViewRoot.findViewById(R.id.simple_player);
		openlayout();
		playerViewRoot.setVisibility(View.VISIBLE);
		mvideoDragLayout.setVisibility(View.VISIBLE);
		// The bandwidth meter drives adaptive track selection for the new player.
		BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		TrackSelection.Factory videoTrackSelectionFactory =
				new AdaptiveTrackSelection.Factory(bandwidthMeter);
		TrackSelector trackSelector =
				new DefaultTrackSelector(videoTrackSelectionFactory);
		// The previous player is released before it is replaced, so tapping a second camera does
		// not leave the first stream running.
		if (mPlayer != null) {
			mPlayer.release();
		}
		final SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(TransportLiveViewActivity.this , trackSelector);
		mPlayer = player;
		simpleExoPlayerView = new SimpleExoPlayerView(TransportLiveViewActivity.this);
		// From here on the player view is the one in the layout, the same view as
		// mvideoDragLayout.
		simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.simple_player);
		simpleExoPlayerView.setPlayer(player);

		RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
		// The RTMP data source lets the extractor source read the stream at the given URL.
		MediaSource mVideoSource = new ExtractorMediaSource.Factory(rtmpDataSourceFactory)
				.createMediaSource(Uri.parse(url));
		player.prepare(mVideoSource);
		// Playback starts as soon as the source is prepared.
		player.setPlayWhenReady(true);

		PlaybackControlView controls =(PlaybackControlView) simpleExoPlayerView.findViewById(R.id.exo_controller);
		RelativeLayout exo_controlview_ll  =(RelativeLayout) controls.findViewById(R.id.exo_controlview_ll);
		mFullScreenButton  =(FrameLayout) controls.findViewById(R.id.exo_fullscreen_button);
		exo_fullscreen_icon  =(ImageView) controls.findViewById(R.id.exo_fullscreen_icon);

		mFullScreenButton.setVisibility(View.VISIBLE);

		// Going fullscreen requests landscape and moves the view into the dialog. Leaving requests
		// portrait and moves it back.
		mFullScreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mExoPlayerFullscreen) {

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					openFullscreenDialog();

				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

					closeFullscreenDialog();
				}
			}
		});

		LinearLayout textView_ll   =(LinearLayout) controls.findViewById(R.id.text_view);
		ImageView vidClose   =(ImageView) controls.findViewById(R.id.vidClose);
		textView_ll.setVisibility(View.VISIBLE);
		vidClose.setVisibility(View.VISIBLE);
		LinearLayout linearLayout =(LinearLayout) controls.findViewById(R.id.close_button);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing stops and releases the player, detaches it from the view and hides the
				// container. mvideoDragLayout is cleared, and the next setUpCamView looks it up
				// again.
				if(player != null) {
					player.setPlayWhenReady(true);
					player.stop();
					player.release();
					mPlayer = null;
					mvideoDragLayout.setVisibility(View.INVISIBLE);
					mvideoDragLayout.setPlayer(null);
					mvideoDragLayout = null;
					playerViewRoot.setVisibility(View.INVISIBLE);
				}


			}
		});

	}
	/**
	 * Sets the player size in raw pixels by density band. Densities at or above X_HIGH_LEVEL get
	 * 950×500, and densities strictly between HIGH_LEVEL and X_HIGH_LEVEL get 700×400 when at most
	 * 2.0 and 950×500 otherwise. All other densities get 450×300. It must run after
	 * mvideoDragLayout is assigned.
	 */
	private void openlayout() {
		float density = Utils.getScreenDensity(TransportLiveViewActivity.this);
		RelativeLayout.LayoutParams params1 ;

		if (density >= ViewConstants.X_HIGH_LEVEL) {
			params1 = new RelativeLayout.LayoutParams(950, 500);
			mvideoDragLayout.setLayoutParams(params1);
		} else if (density > ViewConstants.HIGH_LEVEL && density < ViewConstants.X_HIGH_LEVEL) {
			if (density <= 2.0f) {
				params1 = new RelativeLayout.LayoutParams(700, 400);
				mvideoDragLayout.setLayoutParams(params1);
			} else {
				params1 = new RelativeLayout.LayoutParams(950, 500);
				mvideoDragLayout.setLayoutParams(params1);
			}
		} else {
			params1 = new RelativeLayout.LayoutParams(450, 300);
			mvideoDragLayout.setLayoutParams(params1);
		}



	}

	private void openFullscreenDialog() {

		((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
		// A view can have only one parent, so it is detached from the layout first and then added
		// to the dialog.
		mFullScreenDialog.addContentView(simpleExoPlayerView, new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		exo_fullscreen_icon.setImageResource(R.mipmap.ic_fullscreen_exit_white_36dp);
		mExoPlayerFullscreen = true;
		mFullScreenDialog.show();
		PlaybackControlView controls =(PlaybackControlView) simpleExoPlayerView.findViewById(R.id.exo_controller);
		ImageView vidClose   =(ImageView) controls.findViewById(R.id.vidClose);
		// The close icon and text strip are hidden while fullscreen and shown again by
		// closeFullscreenDialog.
		vidClose.setVisibility(View.INVISIBLE);
		LinearLayout textView_ll   =(LinearLayout) controls.findViewById(R.id.text_view);
		textView_ll.setVisibility(View.INVISIBLE);

	}

	private void closeFullscreenDialog() {

		((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
		((RelativeLayout) findViewById(R.id.root)).addView(simpleExoPlayerView);
		mExoPlayerFullscreen = false;
		mFullScreenDialog.dismiss();
		exo_fullscreen_icon.setImageResource(R.mipmap.ic_fullscreen_expand);
		openlayout();
		// Portrait is requested here as well, so leaving through the dialog's back press also
		// restores the orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		PlaybackControlView controls =(PlaybackControlView) simpleExoPlayerView.findViewById(R.id.exo_controller);
		ImageView vidClose   =(ImageView) controls.findViewById(R.id.vidClose);
		vidClose.setVisibility(View.VISIBLE);
		LinearLayout textView_ll   =(LinearLayout) controls.findViewById(R.id.text_view);
		textView_ll.setVisibility(View.VISIBLE);

	}
	}
