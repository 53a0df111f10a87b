/*
 * Shows a paged list of one school's notifications, with pull-to-refresh and a slide-out feature
 * menu. onCreate finds the views, reads the school data from the intent, builds the drawer from
 * home-menu JSON kept in preferences, and requests the first page. mSeqCode is the shared paging
 * cursor: "0" asks for the first page, each successful response stores the server's next value,
 * and onScrollEnd asks for more only while the cursor is not "0". Choosing a drawer entry starts
 * the matching feature screen through Navigator and in most cases finishes this one.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.adapter.NotificationListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.events.ClearBadgeEvent;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.model.homestatus.HomeStatusListMenuData;
import com.lorveno.model.notification.NotificationListListener;
import com.lorveno.model.notification.NotificationListServiceProxy;
import com.lorveno.model.notification.NotificationRequest;
import com.lorveno.model.notification.NotificationResponse;
import com.lorveno.model.notification.NotificationResponseDatas;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationActivity extends AppCompatActivity implements NoticeboardScrollListener {

	private NotificationActivity activity;

	/**
	 * Paging cursor sent with each request. A "0" value replaces the list on success and also
	 * clears the notifications badge, and every response with data overwrites it with that
	 * response's seq_code.
	 */
	private String mSeqCode = "0";
	private RecyclerView mRecyclerView;
	private TextView mEmptyTextView;
	/**
	 * Backing list shared with the adapter: later pages are appended to this same instance, while
	 * a first page replaces it with the response's list and a new adapter is built over it.
	 */
	private ArrayList<NotificationResponseDatas> mNotifications = new ArrayList<>();
	private NotificationListAdapter mAdapter;
	private SwipeRefreshLayout mSwipeLayout;
	@InjectView(R.id.messageBackArrowBtn)
	ImageView messageBackArrowBtn;

	public String schoolId;
	private String showSchListFlag;
	private String schoolName;

	private String startMonth;

	public HashMap<String, Integer> map;
	public String socketUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_notification);
		// ButterKnife binds only messageBackArrowBtn; every other view is found by id in
		// initViews.
		ButterKnife.inject(this);

		// Order matters here. Views must exist before any setup touches them, and the intent
		// values must be read before setUpLeftMenu and invokeNotificationsListApi, which pass
		// schoolId to the drawer adapter and to the request.
		initViews();
		setUpToolbar();
		getIntentValues();
		clickListeners();
		setUpSlideMenu();
		setUpLeftMenu();
		setUpRecyclerView();
		// The first request is sent before the refresh listener is attached; it only reads
		// mSwipeLayout's refreshing state, which is false at this point, so the loading dialog is
		// shown.
		invokeNotificationsListApi();
		setUpSwipeToRefresh();
	}

	private void initViews() {
		mTitleTextView = (TextView) findViewById(R.id.titleLayout_main_TextView);
		mRecyclerView = (RecyclerView) findViewById(R.id.fragNotifications_RecyclerView);
		mEmptyTextView = (TextView) findViewById(R.id.fragNotifications_empty_TextView);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.fragNotifications_SwipeRefreshLayout);
		schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
		mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
		mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
		mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
	}

	private void setUpToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView toolbartitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
		toolbartitle.setText(getResources().getString(R.string.notification));
	}

	private void setUpRecyclerView() {

		// The list may be null, so it is recreated here before the adapter wraps it.
		if (null == mNotifications)
			mNotifications = new ArrayList<>();

		// The empty text is visible only while there are no notifications; on the first call the
		// list is still empty, so it shows until a page arrives.
		if (mNotifications.size() > 0) {
			setEmptyView(false);
		} else
			setEmptyView(true);

		// Each call builds a fresh adapter over the current list object, which is how a replaced
		// first page reaches the screen; appended pages go through notifyDataSetChanged instead.
		mAdapter = new NotificationListAdapter(this, mNotifications, this);
		mRecyclerView.setAdapter(mAdapter);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
	}

	private void setUpSwipeToRefresh() {
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (Utils.isNetworkAvailable(NotificationActivity.this)) {
					// A "0" cursor makes the next success replace the list instead of appending
					// to it. It also makes the request clear the notifications badge.
					mSeqCode = "0";
					invokeNotificationsListApi();

				} else {
					mSwipeLayout.setRefreshing(false);
					Toast.makeText(NotificationActivity.this, NotificationActivity.this.getResources().getString(R.string.network_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Pull-to-refresh is allowed only when the list is scrolled to its top. With no
				// children it is enabled; otherwise the first visible row's top must be at or
				// below the list's top edge, so a top of -40 after scrolling down disables it and
				// a top of 0 enables it. The check runs only when the scroll state changes, not on
				// every scroll step.
				int topRowVerticalPosition = 0;
				if (recyclerView == null || recyclerView.getChildCount() == 0)
					mSwipeLayout.setEnabled(true);
				else {
					topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0
							: recyclerView.getChildAt(0).getTop();
					mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});




	}

	/**
	 * Opens the detail screen for one notice, passing its id as NB_ID together with this screen's
	 * schoolId. It is public so it can be called from outside this activity.
	 */
	public void loadSpecificActiviity(String msgId) {
		Intent intent = new Intent();
		intent.setClass(this, SpecificNoticeBoardActivity.class);
		intent.putExtra("NB_ID", msgId);
		intent.putExtra("school_id", schoolId);
		startActivity(intent);
	}

	private void setEmptyView(boolean show) {
		if (show)
			mEmptyTextView.setVisibility(View.VISIBLE);
		else
			mEmptyTextView.setVisibility(View.GONE);
	}

	private void invokeNotificationsListApi() {
		if (Utils.isNetworkAvailable(this)) {
			// The dialog is skipped during pull-to-refresh, where the swipe spinner already shows
			// progress.
			if (!mSwipeLayout.isRefreshing())
				Utils.showProgressDialog(this, false, getString(R.string.loading_notifications));

			// Captured before the call, so the success callback chooses between append and replace
			// based on the cursor this request was sent with, not on whatever mSeqCode holds when
			// the response arrives.
			final boolean firstPage = "0".equals(mSeqCode);
			NotificationRequest request = createNotificationRequest();

			if (!mSwipeLayout.isRefreshing())
				Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_notifications));
			NotificationListServiceProxy NotificationListServerProxy = new NotificationListServiceProxy(this,
					new NotificationListListener() {
						@Override
						public void onNotificationListSuccess(NotificationResponse responce) {
							if (null != responce.getRes_data()) {
								// A later page is appended only when the list already has items;
								// otherwise the response list becomes the backing list and the
								// recycler is rebuilt. For example, cursor "0" with 20 rows on
								// screen still replaces them, which pull-to-refresh relies on.
								if (!firstPage && mNotifications != null && mNotifications.size() > 0) {
									mNotifications.addAll(responce.getRes_data().getNot_list());
									mAdapter.notifyDataSetChanged();
								} else {
									mNotifications = responce.getRes_data().getNot_list();
									setUpRecyclerView();
								}
								// The cursor is stored only when res_data is present. A null
								// res_data leaves both list and cursor unchanged, so the next
								// scroll end asks for the same page again.
								mSeqCode = responce.getRes_data().getSeq_code();
							}
							// The dialog and the refresh spinner are cleared on every success,
							// whether or not the response carried data.
							Utils.dismissProgressDialog();							
							mSwipeLayout.setRefreshing(false);
						}

						@Override
						public void onNotificationListFailure(String errorMessage) {
							// On failure with nothing loaded, the recycler is rebuilt so the empty
							// text shows. An already loaded list is kept as it is, and the error
							// message appears in an alert.
							if (mNotifications == null || mNotifications.size() == 0)
								setUpRecyclerView();
							mSwipeLayout.setRefreshing(false);
							Utils.dismissProgressDialog();
							Utils.showAlertDialog(NotificationActivity.this, "", errorMessage);
						}
					});
			// Badge clearing is posted on EventBus only for first-page requests, and before the
			// request is sent, so a refresh clears the badge even if the request later fails.
			if (null != mSeqCode && mSeqCode.equals("0")) {
				EventBus.getDefault().post(new ClearBadgeEvent(ClearBadgeEvent.BOTTOM_MENU.NOTIFICATIONS));
			}
			NotificationListServerProxy.getNotificationList(request);
		} else {
			// Offline, no request is made; the spinner is stopped and a short toast is shown.
			mSwipeLayout.setRefreshing(false);
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the request body: a fixed api name and app key, the installation key from
	 * preferences, the school id from the intent and the current cursor.
	 */
	private NotificationRequest createNotificationRequest() {
		NotificationRequest request = new NotificationRequest();
		request.setApi_name("notificationList");
		request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
		request.setApp_key("AAA001");
		request.setSch_id(schoolId);
		request.setSeq_code(mSeqCode);
		return request;
	}

	// //////////////////////////////
	// Left Menu
	// //////////////////////////////
	private DrawerLayout mSlideMenuDrawerLayout;
	private ListView mDrawerListListView;
	private DrawerListAdapter adapter;
	private FrameLayout mContentFrameLayout;

	private ImageView mMenuImageView;
	private MenorImageView schoolImageIV;
	private TextView mTitleTextView;

	/**
	 * The content frame follows the drawer: onDrawerSlide shifts it right by drawer width times
	 * slide offset, so a 300 px drawer half open (0.5) moves it 150 px. The keyboard is hidden
	 * whenever the drawer opens. The toggle gets no toolbar; the back-arrow button opens and
	 * closes the drawer instead.
	 */
	private void setUpSlideMenu() {
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null,
				R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				Utils.hideKeyboard(NotificationActivity.this);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				float moveFactor = (drawerView.getWidth() * slideOffset);
				mContentFrameLayout.setX(moveFactor);
			}
		};
		mSlideMenuDrawerLayout.addDrawerListener(toggle);
		// The drawer starts closed, and the scrim colour's alpha of 1 out of 255 leaves the
		// content behind it almost undimmed.
		mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
		mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
	}

	/**
	 * Parses the cached home-menu JSON from preferences into HomeStatusList and reads the school
	 * logo, name, menu list and socket URL from its res_data. The name read here replaces the one
	 * taken from the intent, so the preference must hold a parsable home menu.
	 */
	private void setUpLeftMenu() {

		String homeString = NeverSkipSchoolPreferences.getHomeMenu();
		Gson gson = new Gson();
		HomeStatusList mHomeStatusList = gson.fromJson(homeString, HomeStatusList.class);

		schoolImageIV.setImageUrl(mHomeStatusList.getRes_data().getSch_logo(), false);
		schoolName = mHomeStatusList.getRes_data().getSch_name();

		TextView schoolNameTextView = (TextView) findViewById(R.id.school_name_BarTitle);
		schoolNameTextView.setText(schoolName);

		setupHomeStatusListViews(mHomeStatusList.getRes_data().getMenu_list());
		// socketUrl is used only when the transport screen is started from the menu.
		socketUrl = mHomeStatusList.getRes_data().getSocket_url();

	}

	private void setupHomeStatusListViews(ArrayList<HomeStatusListData> mHomeStatusListDataList) {

		// The adapter receives the menu entries together with map and schoolId; clicks on its rows
		// go to onParentItemClickListener below.
		adapter = new DrawerListAdapter(this, mHomeStatusListDataList, map, schoolId);
		mDrawerListListView.setAdapter(adapter);

		mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
	}

	AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// A click is handled in two steps: the entry's men_code is mapped to a feature number,
			// and that number picks the Navigator call. A code not listed leaves featNo at -1,
			// which matches no case, so the click does nothing.
			HomeStatusListData clickedMenu = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);

			String code = clickedMenu.getMen_code();
			String feeflag = "";
			// For "FA" and "WS", the first men_dat entry's value is read, so these entries need at
			// least one men_dat item.
			if (code.equals("FA")) {
				HomeStatusListMenuData dataObject = clickedMenu.getMen_dat().get(0);
				feeflag = dataObject.getData_value();
			}

			String featureID = "";

			if (code.equals("WS")) {
				HomeStatusListMenuData dataObject = clickedMenu.getMen_dat().get(0);
				featureID = dataObject.getData_value();

			}

			int featNo = -1;
			switch (code) {
				case "CR":
					featNo = 1;
					break;
				case "CL":
					featNo = 2;
					break;
				case "CD":
					featNo = 3;
					break;
				case "WS":
					featNo = 4;
					break;
				case "LN":
					featNo = 5;
					break;
				case "RS":
					featNo = 6;
					break;
				case "TP":
					featNo = 7;
					break;
				case "FA":
					featNo = 8;
					break;
				case "AD":
					featNo = 9;
					break;
				case "AT":
					featNo = 10;
					break;
				case "SS":
					featNo = 11;
					break;
				case "TT":
					featNo = 12;
					break;
				case "SL":
					featNo = 13;
					break;
				case "NT":
					featNo = 14;
					break;
				case "TI":
					featNo = 15;
					break;
				case "DN":
					featNo = 0;
					break;
				case "DR":
					featNo = 16;
					break;
				case "FB":
					featNo = 17;
					break;
				case "SR":
					featNo = 18;
					break;
			}

			switch (featNo) {
				// Most targets finish this activity right after starting the next one, so drawer
				// navigation replaces this screen instead of stacking on it.
				case 0:
					// //////////////////////////////
					// Daily Notices
					// //////////////////////////////
					Navigator.startDailyNoticesActivity(NotificationActivity.this, schoolId, schoolName);
					finish();
					break;

				case 1:
					// //////////////////////////////
					// Classroom Notices
					// //////////////////////////////
					Navigator.startClassRoomNoticesActivity(NotificationActivity.this, schoolId, schoolName, startMonth);
					finish();
					break;

				case 2:
					// //////////////////////////////
					// Academic Calendar
					// //////////////////////////////
					Navigator.startCalendarActivity(NotificationActivity.this, schoolId, schoolName);
					finish();
					break;

				case 3:
					// //////////////////////////////
					// Contact Directory
					// //////////////////////////////
					Navigator.startContactDirectoryActivity(NotificationActivity.this, schoolId, schoolName);
					finish();
					break;

				// Weekly scheme here and record of success below neither navigate nor finish, so
				// the click leaves the screen unchanged.
				case 4:
					// //////////////////////////////
					// Weekly Scheme
					// //////////////////////////////

					break;

				case 5:
					// //////////////////////////////
					// Lounge
					// //////////////////////////////
					Navigator.startLoungeActivity(NotificationActivity.this, schoolId, schoolName);
					finish();
					break;

				case 6:
					// //////////////////////////////
					// Record of Success
					// //////////////////////////////

					break;

				case 7:
					// //////////////////////////////
					// Transport Management
					// //////////////////////////////
					Navigator.startTransportActivity(NotificationActivity.this, schoolId, schoolName, socketUrl);
					finish();
					break;

				case 8:
					// //////////////////////////////
					// Fee Statement
					// //////////////////////////////
					if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
						NeverSkipSchoolPreferences.setFeeFlagStatus(feeflag);
					}

					Navigator.startFeeActivity(NotificationActivity.this, schoolId, schoolName, showSchListFlag);
					finish();
					break;

				case 9:
					// //////////////////////////////
					// Admission
					// //////////////////////////////
					Navigator.startAdmissionActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 10:
					// //////////////////////////////
					// Attendance
					// //////////////////////////////
					Navigator.startAttendanceActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 11:
					// //////////////////////////////
					// School Strength
					// //////////////////////////////
					Navigator.startSchoolStrengthActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 12:
					// //////////////////////////////
					// Time Table
					// //////////////////////////////
					Navigator.startTimetableActivity(NotificationActivity.this, schoolId, schoolName, showSchListFlag);
					finish();
					break;

				case 13:
					// //////////////////////////////
					// School Library
					// //////////////////////////////
					finish();
					break;

				// Choosing Notification starts a fresh copy of this screen and finishes the
				// current one.
				case 14:
					// //////////////////////////////
					// Notification
					// //////////////////////////////
					Navigator.startNotificationActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 15:
					// //////////////////////////////
					// Financial
					// //////////////////////////////
					Navigator.startFinancialActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 16:
					// //////////////////////////////
					// Document
					// //////////////////////////////
					Navigator.startDocumentActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 17:
					// //////////////////////////////
					// Feedback
					// //////////////////////////////
					Navigator.startFeedbackActivity(NotificationActivity.this, schoolId);
					finish();
					break;

				case 18:
					// //////////////////////////////
					// Staff room
					// //////////////////////////////
					Navigator.startStaffroomActivity(NotificationActivity.this, schoolId, schoolName, startMonth);
					finish();
					break;
			}
		}
	};

	// //////////////////////////////
	// Intent Values
	// //////////////////////////////
	private void getIntentValues() {
		// The launching intent must carry an extras bundle. schlist_flag and start_month are only
		// passed on to feature screens, and school_name is later replaced by the name read in
		// setUpLeftMenu.
		schoolId = getIntent().getExtras().getString("school_id");
		showSchListFlag = getIntent().getExtras().getString("schlist_flag");
		startMonth = getIntent().getExtras().getString("start_month");
		schoolName = getIntent().getExtras().getString("school_name");

	}

	// //////////////////////////////
	// ClickListeners
	// //////////////////////////////
	private void clickListeners() {
		backArrowPressed();
	}

	/**
	 * Despite its name, this button toggles the drawer: it closes an open drawer and opens a
	 * closed one, and never navigates back.
	 */
	private void backArrowPressed() {
		messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START))
					mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
				else
					mSlideMenuDrawerLayout.openDrawer(Gravity.START);
			}
		});
	}

	@Override
	public void onScrollEnd() {
		// Called when the list reaches its end. It asks for the next page with the stored cursor
		// unless that cursor is "0", either before the first successful response or after the
		// server returned "0", so scrolling alone never reloads page one.
		if (!mSeqCode.equals("0"))
			invokeNotificationsListApi();
	}

}
