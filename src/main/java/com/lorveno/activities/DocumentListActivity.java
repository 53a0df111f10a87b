/*
 * Shows a school's document list in a RecyclerView, with a slide-out drawer menu that opens other
 * school screens. onCreate reads the launch extras, looks up views, wires the back-arrow toggle
 * and the drawer, builds the drawer from a menu stored as JSON in preferences, and requests the
 * first page of documents. DocumentServiceProxy answers through documentResponseSuccess or
 * documentResponseFailure. The success path either builds mMessages or appends to it, and moves
 * the mSeqCode cursor. onScrollEnd asks for the next page with that cursor and stops while the
 * cursor is "0".
 */
package com.lorveno.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DocumentAdapter;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.events.ClearBadgeEvent;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.model.documentList.DocumentDetails;
import com.lorveno.model.documentList.DocumentListResponse;
import com.lorveno.model.documentList.DocumentResponseListener;
import com.lorveno.model.documentList.DocumentServiceProxy;
import com.lorveno.model.documentList.GetDocumentListRequest;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity itself is the listener for both the document service replies and onScrollEnd, so
 * paging runs through the same callbacks as the first load.
 */
public class DocumentListActivity extends AppCompatActivity implements DocumentResponseListener, NoticeboardScrollListener {

    private Context mContext;
    private MenorImageView schoolImageIV;
    private DrawerLayout mSlideMenuDrawerLayout;
    private SwipeRefreshLayout mSwipeLayout;
    private FrameLayout mContentFrameLayout;
    private RecyclerView mRecyclerView;
    protected DocumentAdapter mAdapter;
    private ListView mDrawerListListView;
    /**
     * Holds the loaded documents. Null means no page has arrived yet, which the response handler
     * uses to tell a first load from a later page.
     */
    protected ArrayList<DocumentDetails> mMessages;
    protected EditText mSearchEditText;
    protected String mSearchString="";
    /**
     * Paging cursor sent as seq_id. It starts at "0" and takes the seq_id of each successful reply
     * that has a document list.
     */
    protected String mSeqCode;
    private DocumentListActivity activity;
    private String schoolName;
    public HashMap<String, Integer> map;
    public String schoolId;
    private String startMonth;
    private TextView mTitle;
    protected TextView mErrorTextView;
    private DrawerListAdapter adapter;
    /**
     * Maps the tapped drawer entry's menu code to an ordinal, then opens the matching screen and
     * finishes this activity.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

            HomeStatusListData singleParent = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            String menuCode = singleParent.getMen_code();
            String feeValue ="";

            // Only the "FA" entry's first data value is read, so that entry's data list must hold
            // at least one item. The value is stored as the fee flag further down.
            if (menuCode.equals("FA"))
                feeValue = singleParent.getMen_dat().get(0).getData_value();

            if(menuCode.equals("WS"))
            {
                String staffValue = singleParent.getMen_dat().get(0).getData_value();
            }

            // A code not listed here leaves ordinal at -1, which matches no case in the next
            // switch, so the tap does nothing.
            int ordinal = -1;
            switch (menuCode) {
                case "DN":
                    ordinal = 0;
                    break;
                case "CR":
                    ordinal = 1;
                    break;
                case "CL":
                    ordinal = 2;
                    break;
                case "CD":
                    ordinal = 3;
                    break;
                case "WS":
                    ordinal = 4;
                    break;
                case "LN":
                    ordinal = 5;
                    break;
                case "RS":
                    ordinal = 6;
                    break;
                case "TP":
                    ordinal = 7;
                    break;
                case "FA":
                    ordinal = 8;
                    break;
                case "AD":
                    ordinal = 9;
                    break;
                case "AT":
                    ordinal = 10;
                    break;
                case "SS":
                    ordinal = 11;
                    break;
                case "TT":
                    ordinal = 12;
                    break;
                case "SL":
                    ordinal = 13;
                    break;
                case "NT":
                    ordinal = 14;
                    break;
                case "DR":
                    ordinal = 15;
                    break;
                case "FB":
                    ordinal = 16;
                    break;
                case "SR":
                    ordinal = 17;
                    break;

            }


            switch (ordinal) {
                case 0:
                    Navigator.startDailyNoticesActivity(DocumentListActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 1:
                    Navigator.startClassRoomNoticesActivity(DocumentListActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 2:
                    Navigator.startCalendarActivity(DocumentListActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 3:
                    Navigator.startContactDirectoryActivity(DocumentListActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 4:
                    break;
                case 5:
                    Navigator.startLoungeActivity(DocumentListActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 6:
                    break;
                case 7:
                    Navigator.startTransportActivity(DocumentListActivity.this, schoolId, schoolName,socketUrl);
                    finish();
                    break;
                case 8:

                    // The stored fee flag is overwritten only while it is still "0". feeValue is
                    // always filled here because ordinal 8 comes only from "FA".
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0"))
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeValue);

                    Navigator.startFeeActivity(DocumentListActivity.this, schoolId, schoolName,showSchListFlag);
                    finish();

                    break;
                case 9:
                    Navigator.startAdmissionActivity(DocumentListActivity.this, schoolId);
                    finish();
                    break;
                case 10:
                    Navigator.startAttendanceActivity(DocumentListActivity.this, schoolId);
                    finish();
                    break;
                case 11:
                    Navigator.startSchoolStrengthActivity(DocumentListActivity.this, schoolId);
                    finish();
                    break;
                case 12:
                    Navigator.startTimetableActivity(DocumentListActivity.this, schoolId,schoolName,showSchListFlag);
                    finish();
                    break;
                // Closes this screen without starting another one.
                case 13:
                    finish();
                    break;
                case 14:
                    Navigator.startNotificationActivity(DocumentListActivity.this, schoolId);
                    finish();
                    break;
                case 15:
                    Navigator.startDocumentActivity(DocumentListActivity.this, schoolId);
                    finish();
                    break;
                case 16:
                    Navigator.startFeedbackActivity(DocumentListActivity.this, schoolId);
                    finish();
                    break;
                //Staff Room
                case 17:
                    Navigator.startStaffroomActivity(DocumentListActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;

            }
        }

    };
    /**
     * Launch extra passed on unchanged to the fee and timetable screens.
     */
    private String showSchListFlag;
    public String socketUrl;

    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;

    /**
     * Order matters here. ButterKnife.inject must bind messageBackArrowBtn before clickListeners
     * uses it. setUpToolbar must find the drawer views before setUpSlideMenu and setUpLeftMenu use
     * them. getIntentValues supplies schoolId for the drawer adapter and the request. initViews
     * finds the search box that setUpDocumentList clears.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_document);
        ButterKnife.inject(this);
        getIntentValues();
        initViews();
        setUpToolbar();
        clickListeners();
        setUpSlideMenu();
        // mMessages is still null, so this installs an adapter over an empty list until the first
        // reply arrives.
        setUpRecyclerView();
        // Replaces the schoolName and socketUrl read from the intent with the values from the
        // stored menu.
        setUpLeftMenu();
        setUpDocumentList();
    }

    /**
     * Resets the list, the search text and the cursor to a first-page state, then requests page
     * "0". Without a network it only shows a toast and stops any refresh spinner.
     */
    private void setUpDocumentList() {
        if (Utils.isNetworkAvailable(this)) {
            mMessages = null;
            mSearchEditText.setText("");
            mSearchString="";
            mSeqCode ="0";
            invokeDocumentListApi();
        } else {
            Toast.makeText(mContext, this.mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    private void setUpSwipeToRefresh() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only while the first visible row's top is at 0 or
                // lower, meaning the list sits at its start. An empty list counts as being at the
                // top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Sets the cursor to "0" and finds the list and search views; setUpDocumentList sets the
     * cursor to "0" again before the first request.
     */
    private void initViews() {
        mSeqCode = "0";
        mRecyclerView = (RecyclerView) findViewById(R.id.document_RecyclerView);
        mSearchEditText = (EditText) findViewById(R.id.document_search_EditText);
     }


    private void setUpLeftMenu() {
        HomeStatusList selectedSubMenuData;
        // Needs a home menu JSON saved in preferences with res_data present. Its logo, name, menu
        // list and socket URL fill the toolbar and the drawer.
        selectedSubMenuData = new Gson().fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        schoolImageIV.setImageUrl(selectedSubMenuData.getRes_data().getSch_logo(), false);
        schoolName = selectedSubMenuData.getRes_data().getSch_name();
        ((TextView) findViewById(R.id.school_name_BarTitle)).setText(schoolName);
        setupHomeStatusListViews(selectedSubMenuData.getRes_data().getMenu_list());
        socketUrl = selectedSubMenuData.getRes_data().getSocket_url();
    }

    /**
     * The drawer adapter receives map and schoolId as they stand at this point, and taps on its
     * rows go to onParentItemClickListener.
     */
    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> selectedSubMenuData) {
        adapter = new DrawerListAdapter(this, selectedSubMenuData, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    /**
     * Hides the keyboard when the drawer opens, and slides the content frame along with the drawer
     * as it moves.
     */
    private void setUpSlideMenu() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,  mSlideMenuDrawerLayout, null,
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
                Utils.hideKeyboard(DocumentListActivity.this);
            }

            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The shift is drawer width times the open fraction. A 300px drawer that is half
                // open (0.5) moves the content 150px to the right, and a closed drawer (0) puts it
                // back at 0.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };
        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);
        // Starts with the drawer closed; the back arrow toggles it.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 makes the scrim an almost fully transparent white, so the
        // content behind is not visibly dimmed.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }


    private void setUpToolbar() {
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
    }

    /**
     * The launch intent must carry extras, because getExtras() returns null otherwise and these
     * reads throw. A missing key only gives a null string.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
    }

    private void clickListeners() {
        backArrowPressed();
    }

    /**
     * The back-arrow button toggles the left drawer instead of leaving the screen.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START))
                {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                }else{
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Builds the getDocList request with empty date, status and search fields and the current
     * mSeqCode as the page cursor. The proxy answers through this activity's callbacks. Offline,
     * no request is sent.
     */
    private void invokeDocumentListApi() {
        if (Utils.isNetworkAvailable(this)) {
            GetDocumentListRequest request = new GetDocumentListRequest();
            request.setApi_name("getDocList");
            request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
            request.setApp_key("AAA001");
            request.setSel_dat("");
            request.setStatus("");
            request.setSer_str("");
            request.setSeq_id(mSeqCode);
            request.setSch_id(schoolId);
            new DocumentServiceProxy(this, this).getDocumentList(request);
        }
    }


    /**
     * Only a res_stat of "S" changes the data. Any other status just makes sure an empty list is
     * shown on a first load.
     */
    @Override
    public void documentResponseSuccess(DocumentListResponse documentListResponse) {
        if (documentListResponse.getRes_stat().equals("S")) {
            // An empty reply leaves mSeqCode unchanged, so a later onScrollEnd sends the same
            // cursor again.
            if (documentListResponse.getRes_data().getDoc_list() == null) {
                Log.e("management_app", "Empty noticeboard message list");
                if (mMessages == null) {
                    setUpRecyclerView();
                }
            } else {
                // First page: the returned list becomes mMessages and a fresh adapter is built
                // over it.
                if (mMessages == null) {
                    mMessages = documentListResponse.getRes_data().getDoc_list();
                    setUpRecyclerView();
                    // Runs before mSeqCode is updated, so on the first page it still sees "0" and
                    // posts the clear-badge event.
                    clearBadgeText();
                } else if (!mSeqCode.equals(documentListResponse.getRes_data().getSeq_id())) {
                    mMessages.addAll(documentListResponse.getRes_data().getDoc_list());
                    mAdapter.notifyDataSetChanged();
                }
                // If the server returns "0" here, onScrollEnd stops requesting further pages.
                mSeqCode = documentListResponse.getRes_data().getSeq_id();
            }
        } else {
            if (mMessages == null) {
                setUpRecyclerView();
            }
        }
    }

    /**
     * Posts a noticeboard clear-badge event only when mSeqCode parses to 0. A non-numeric cursor
     * makes Integer.valueOf throw NumberFormatException, which is caught and the value is logged.
     */
    private void clearBadgeText() {
        try {
            if (mSeqCode != null && Integer.valueOf(mSeqCode) == 0) {
                EventBus.getDefault().post(new ClearBadgeEvent(ClearBadgeEvent.BOTTOM_MENU.NOTICEBOARD));
            }
        } catch (Exception e){
            Log.d(getClass().getName(), mSeqCode);
        }
    }
    /**
     * Shows an alert only when a message is given, but dismisses the progress dialog in every
     * case.
     */
    @Override
    public void documentResponseFailure(String errorMessage) {
        if (errorMessage != null) {
            Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.error), errorMessage);
        }
        Utils.dismissProgressDialog();
    }

    /**
     * Each call replaces the adapter, using mMessages or a new empty list when nothing is loaded.
     * This is why later pages are appended to mMessages and notified instead of passing through
     * here.
     */
    private void setUpRecyclerView() {
        mAdapter = new DocumentAdapter(this, mMessages != null ? mMessages : new ArrayList<DocumentDetails>(), this, schoolId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Fetches the next page with the current cursor unless it is "0", which is both the starting
     * value and a value a reply can set to stop paging.
     */
    @Override
    public void onScrollEnd() {
        if(mSeqCode.equals("0"))
        {
            //Do nothing
        }else {
            invokeDocumentListApi();
        }
    }

}
