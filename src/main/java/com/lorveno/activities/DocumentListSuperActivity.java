/*
 * Hosts the document list screen inside a sliding left drawer whose menu is read from the stored
 * home menu JSON. onCreate chooses a layout by screen density, reads the school extras, binds the
 * views, builds the drawer and shows a DocumentListFragment in the fragment frame. A drawer item
 * is mapped from its two-letter menu code to an index and then to a Navigator call, after which
 * this activity finishes. The floating add button and the fragment's callbacks open the add, edit
 * and detail document screens, each given the current schoolId.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ViewConstants;
import com.lorveno.fragments.DocumentListFragment;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.interfaces.OnSlidingMenuClick;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the OnSlidingMenuClick target, so a menu icon press toggles the drawer.
 */
public class DocumentListSuperActivity extends AppCompatActivity implements OnSlidingMenuClick {

/**
 * Content frame that onDrawerSlide moves sideways as the drawer opens.
 */
private FrameLayout mContentFrameLayout;
private DrawerLayout mSlideMenuDrawerLayout;
private ListView mDrawerListListView;
private DocumentListFragment mdocumentListFragment;
private TextView mTitleTextView;
private String startMonth;
private DrawerListAdapter adapter;

/**
 * Shows the school logo URL taken from the stored home menu.
 */
public MenorImageView schoolImageIV;
public HashMap<String, Integer> map;
public String schoolId;
public String schoolName;
/**
 * Set first from the intent, then replaced by the socket URL in the stored home menu.
 */
public String socketUrl;
public String showSchListFlag;
public TextViewWithFont mtitle;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// The steps below run in a set order: views are looked up only after checkScreenSizeAndSetView
	// has set the layout, and schoolId must be read before setUpLeftMenu hands it to the drawer
	// adapter.
	ButterKnife.inject(this);
	checkScreenSizeAndSetView();
	getIntentValues();
	initViews();

	setUpSlideMenu();
	setUpLeftMenu();
	loadInitialFragment();
	OnClickListenerImp();

}



private void setUpLeftMenu(){
	// The stored home menu supplies the logo, school name, menu items and socket URL. Its school
	// name and socket URL overwrite the values read from the intent.
	HomeStatusList homeStatusList = new Gson().fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
	schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(), false);
	schoolName = homeStatusList.getRes_data().getSch_name();
	TextView tv1 = (TextView) findViewById(R.id.school_name_BarTitle);
	tv1.setText(schoolName);
	setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
	socketUrl = homeStatusList.getRes_data().getSocket_url();
}

private void setupHomeStatusListViews(ArrayList<HomeStatusListData> homeStatusList){
	// The adapter gets the current schoolId, so this must run after getIntentValues.
	adapter = new DrawerListAdapter(this, homeStatusList, map, schoolId);
	mDrawerListListView.setAdapter(adapter);

	mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
}

AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		// Two steps: the menu code is first turned into an index, then the index selects the
		// screen. For example, "CL" gives index 2, which opens the calendar and finishes this
		// activity.
		int index = 0;
		HomeStatusListData homeStatusListDatas = (HomeStatusListData)mDrawerListListView.getItemAtPosition(position);
		String men_code = homeStatusListDatas.getMen_code();
		String flag = "";
		// Only the fee item reads its first data value, which case 8 may store as the fee flag
		// status.
		if(men_code.equals("FA")){
			flag = homeStatusListDatas.getMen_dat().get(0).getData_value();
		}
		if(men_code.equals("WS")){ homeStatusListDatas.getMen_dat().get(0).getData_value();};
		switch (men_code){
			case "AD": index = 9; break;
			case "CR": index = 1; break;
			case "CL": index = 2; break;
			case "CD": index = 3; break;
			case "WS": index = 4; break;
			case "LN": index = 5; break;
			case "RS": index = 6; break;
			case "FA": index = 8; break;
			case "TP": index = 7; break;
			case "DN": index = 0; break;
			case "SL": index = 13; break;
			case "NT": index = 15; break;
			case "TI": index = 14; break;
			case "TT": index = 12; break;
			case "SS": index = 11; break;
			case "AT" : index = 10; break;
			case "DR" : index = 16; break;
			case "FB" : index = 17; break;
			case "SR" : index = 18; break;
			// Unknown codes get -1. Indices with no case in the next switch, -1 among them, leave
			// this activity open and do nothing.
			default:   index = -1; break;
		}

		switch (index){
			case 1: Navigator.startClassRoomNoticesActivity(DocumentListSuperActivity.this, schoolId, schoolName, startMonth); finish(); break;
			case 2: Navigator.startCalendarActivity(DocumentListSuperActivity.this,schoolId, schoolName); finish();break;
			case 7: Navigator.startTransportActivity(DocumentListSuperActivity.this, schoolId, schoolName, socketUrl); finish(); break;
			case 3: Navigator.startContactDirectoryActivity(DocumentListSuperActivity.this,schoolId, schoolName); finish(); break;
			case 5: Navigator.startLoungeActivity(DocumentListSuperActivity.this, schoolId, schoolName);finish();break;
			case 8:
				// The fee flag status is overwritten only while it is still "0"; e.g. a stored "0"
				// and an item value "1" leave "1" stored, while a stored "1" is kept.
				if(NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0"))
					NeverSkipSchoolPreferences.setFeeFlagStatus(flag);
				Navigator.startFeeActivity(DocumentListSuperActivity.this, schoolId, schoolName,showSchListFlag); finish();break;
			case 0: Navigator.startDailyNoticesActivity(DocumentListSuperActivity.this, schoolId, schoolName); finish(); break;
			case 9:Navigator.startAdmissionActivity(DocumentListSuperActivity.this, schoolId); finish(); break;
			case 10:Navigator.startAttendanceActivity(DocumentListSuperActivity.this, schoolId); finish();break;
			case 11:Navigator.startSchoolStrengthActivity(DocumentListSuperActivity.this, schoolId); finish(); break;
			// The "SL" item only closes this screen, returning to whatever screen lies beneath it.
			case 13:finish(); break;
			case 12:Navigator.startTimetableActivity(DocumentListSuperActivity.this, schoolId, schoolName,showSchListFlag); finish(); break;
			case 14:Navigator.startFinancialActivity(DocumentListSuperActivity.this, schoolId); finish(); break;
			case 15:Navigator.startNotificationActivity(DocumentListSuperActivity.this, schoolId); finish(); break;
			case 16:Navigator.startDocumentActivity(DocumentListSuperActivity.this, schoolId); finish(); break;
			case 17:Navigator.startFeedbackActivity(DocumentListSuperActivity.this, schoolId); finish(); break;
			case 18:Navigator.startStaffroomActivity(DocumentListSuperActivity.this, schoolId, schoolName, startMonth); finish(); break;
		}
	}
};

private void loadInitialFragment() {
	// A fragment already found in the fragment frame is removed and then shown again through
	// loadFragment. Otherwise a new fragment is created.
	mdocumentListFragment = (DocumentListFragment) getSupportFragmentManager().
			findFragmentById(R.id.dashboard_fragment_FrameLayout);
	if (mdocumentListFragment != null) {
		// commitNow removes the fragment synchronously, so isAdded is false by the time
		// loadFragment checks it and the replace below takes place.
		if (mdocumentListFragment.isAdded())
			getSupportFragmentManager().beginTransaction()
					.remove(mdocumentListFragment).commitNow();
	} else
		mdocumentListFragment = new DocumentListFragment();

	loadFragment(mdocumentListFragment);

}

/**
 * Clears the whole back stack, since a null name with POP_BACK_STACK_INCLUSIVE pops every entry,
 * then puts the fragment in the frame. A fragment that is already added is left as it is.
 */
public void loadFragment(Fragment savedInstanceStateFragment) {
	getSupportFragmentManager().popBackStack(null,
			FragmentManager.POP_BACK_STACK_INCLUSIVE);
	if (!savedInstanceStateFragment.isAdded()) {
		Log.e(this.getClass().getName(),
				"Fragment loading"
						+ savedInstanceStateFragment.getClass());

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.dashboard_fragment_FrameLayout,
						savedInstanceStateFragment).commit();
	}
}

/**
 * Builds the drawer listener, keeps the drawer closed at start and sets the drawer's scrim.
 */
private void setUpSlideMenu() {

	ActionBarDrawerToggle sliderDrawerToggle = new ActionBarDrawerToggle(this,
			mSlideMenuDrawerLayout, null, R.string.drawer_open,
			R.string.drawer_close) {

		public void onDrawerOpened(View drawerView) {

			super.onDrawerOpened(drawerView);
			// Hides the soft keyboard so it does not stay over the opened menu.
			Utils.hideKeyboard(DocumentListSuperActivity.this);
		}

		public void onDrawerClosed(View view) {
			super.onDrawerClosed(view);

		}

		public void onDrawerSlide(View drawerView, float slideOffset) {
			super.onDrawerSlide(drawerView, slideOffset);
			// Moves the content by the visible part of the drawer; e.g. a 300 px drawer at offset
			// 0.5 moves the content to x = 150.
			float offsetX = drawerView.getWidth() * slideOffset;
			mContentFrameLayout.setX(offsetX);

		}

	};
	mSlideMenuDrawerLayout.addDrawerListener(sliderDrawerToggle);
	mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
	// An alpha of 1 out of 255 makes the scrim almost fully transparent, so the content is not
	// dimmed.
	mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));

}

/**
 * Requires the layout to be set already, otherwise every lookup returns null.
 */
private void initViews() {
	mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
	mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);

	mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
	schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
}

/**
 * A density at or above HIGH_LEVEL but not above it, i.e. up to and including HIGH_LEVEL, gets the
 * small layout; anything higher uses activity_document_list.
 */
private void checkScreenSizeAndSetView() {
	float densitiy = Utils.getScreenDensity(this);
	if (densitiy >= ViewConstants.X_HIGH_LEVEL) {
		setContentView(R.layout.activity_document_list);
	} else if (densitiy > ViewConstants.HIGH_LEVEL
			&& densitiy < ViewConstants.X_HIGH_LEVEL) {
		setContentView(R.layout.activity_document_list);
	} else {
		setContentView(R.layout.small_activity_document_list);
	}
}

private void getIntentValues() {
	// Requires the launching intent to carry extras. A missing key gives a null string.
	schoolId = getIntent().getExtras().getString("school_id");
	schoolName = getIntent().getExtras().getString("school_name");
	startMonth = getIntent().getExtras().getString("start_month");
	showSchListFlag = getIntent().getExtras().getString("schlist_flag");
	socketUrl = getIntent().getExtras().getString("socket_url");

}


// called when menu icon is pressed
@Override
public void onMenuClick() {
	// Toggles the drawer: closes it if it is open, opens it otherwise.
	if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
		mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
	} else {
		mSlideMenuDrawerLayout.openDrawer(Gravity.START);

	}

}

private void OnClickListenerImp()
{
	FloatingActionButton addbtn = (FloatingActionButton) findViewById(R.id.addvirbtn);
	addbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			AddDocumetActiviity();
		}
	});

}

/**
 * Opens the detail screen for one document, identified by its NB_ID, within the current school.
 */
public void ListViewDataActiviity(String NbId){

	Intent in = new Intent();
	in.setClass(this,DocListViewDetailsActivity.class);
	in.putExtra("NB_ID", NbId);
	in.putExtra("school_id", schoolId);
	startActivity(in);

}

/**
 * Opens AddDocument with no NB_ID, so the screen receives only the school.
 */
public void AddDocumetActiviity(){
	Intent in = new Intent();
	in.setClass(this,AddDocument.class);
	in.putExtra("school_id", schoolId);
	startActivity(in);

}

/**
 * Uses the same AddDocument screen as adding, told apart by the NB_ID extra of the document to
 * edit.
 */
public void EditDocumetActiviity(String NbId){
	Intent in = new Intent();
	in.setClass(this,AddDocument.class);
	in.putExtra("NB_ID", NbId);
	in.putExtra("school_id", schoolId);
	startActivity(in);

}


}
