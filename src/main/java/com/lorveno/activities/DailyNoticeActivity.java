/*
 * Shows the daily-notices list for one school, using ids and names taken from the launching
 * intent, together with a search box, a toolbar and a slide-in left menu built from the home-menu
 * JSON kept in preferences. onCreate wires the views and then fetches the first list through
 * DailyNoticeActivityHelper, which is given the RecyclerView to fill. Fetch state (the message
 * list and a sequence code) lives in the DataStorage singleton; start-up, a new intent and an
 * emptied search box clear it before loading, and a back press clears it on leaving. Choosing a
 * drawer entry turns its menu code into a target screen for Navigator and, for mapped codes,
 * finishes this activity.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ViewConstants;
import com.lorveno.helpers.DailyNoticeActivityHelper;
import com.lorveno.helpers.DataStorage;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.model.homestatus.HomeStatusListMenuData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyNoticeActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.inject in onCreate; the injector writes these fields directly, so
     * they cannot be private.
     */
    @InjectView(R.id.messageLV)
    RecyclerView    messageLV;
    @InjectView(R.id.messageBackArrowBtn)
    ImageView       messageBackArrowBtn;
    @InjectView(R.id.messageSearchET)
    EditText        messageSearchET;
    @InjectView(R.id.clearMessage)
    Button          clearMessage;

    /**
     * Created in initListView with schoolId and messageLV, so it exists only after getIntentValues
     * and injection have run; getMessageList calls it unchecked.
     */
    private DailyNoticeActivityHelper dailyNoticeActivityHelper;
    private MenorImageView schoolImageIV;
    private FrameLayout mContentFrameLayout;
    private ListView mDrawerListListView;
    private String schoolId, schoolName, startMonth, showSchListFlag;
    /**
     * First read from the "socket_url" extra, then replaced in setUpLeftMenu by the home-menu
     * value, which the transport entry passes on.
     */
    public String socketUrl;
    public HashMap<String, Integer> map;
    private DrawerListAdapter adapter;
    private DrawerLayout mSlideMenuDrawerLayout;
    DailyNoticeActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_daily_notice);
        // Must come after setContentView, because the injector looks the four views up in the
        // layout just set.
        ButterKnife.inject(this);
        // Order matters: schoolId is read before initListView builds the helper with it.
        // initListView finds the drawer views that the later steps use. Storage is cleared before
        // the first fetch, so that fetch starts with an empty list and the default sequence code.
        getIntentValues();
        setUpToolbar();
        initListView();
        clearDataStorage();
        getMessageList("");
        clickListeners();
        searchMessage();
        setUpSlideMenu();
        this.setUpLeftMenu();
    }

    /**
     * Hooks a drawer toggle into the drawer layout that hides the keyboard when the menu opens and
     * moves the content frame along with the drawer.
     */
    private void setUpSlideMenu() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.mSlideMenuDrawerLayout, null, R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Utils.hideKeyboard(DailyNoticeActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Slide the content along with the drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);
                // Example: a 300-pixel-wide drawer at slideOffset 0.5 moves the content frame 150
                // pixels to the right, so the content moves with the drawer instead of being
                // covered by it.
                mContentFrameLayout.setX(moveFactor);
            }
        };
        this.mSlideMenuDrawerLayout.addDrawerListener(drawerToggle);
        // The screen starts with the menu closed.
        this.mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // An alpha of 1 out of 255 leaves the scrim over the content almost fully transparent.
        this.mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }

    /**
     * Parses the stored home-menu JSON into a HomeStatusList and fills the drawer header (logo and
     * school name) and its entry list from it. It must run after initListView, which finds
     * schoolImageIV and mDrawerListListView.
     */
    private void setUpLeftMenu(){
        Gson gson = new Gson();
        HomeStatusList homeStatusList = gson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        this.schoolImageIV.setImageUrl(homeStatusList.getRes_data().getSch_logo(),false);
        TextView title = (TextView) this.findViewById(R.id.school_name_BarTitle);
        title.setText(schoolName);
        this.setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        // Overwrites the socketUrl that was read from the intent in getIntentValues.
        this.socketUrl = homeStatusList.getRes_data().getSocket_url();
    }

    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menuList){
        this.adapter = new DrawerListAdapter(DailyNoticeActivity.this,menuList,this.map,this.schoolId);
        this.mDrawerListListView.setAdapter(this.adapter);
        this.mDrawerListListView.setOnItemClickListener(this.onParentItemClickListener);
    }

    /**
     * Handles a tap on a drawer entry in two stages: the entry's menu code is first turned into a
     * local number, and that number then picks the Navigator call.
     */
    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            HomeStatusListData item = (HomeStatusListData) mDrawerListListView.getItemAtPosition(position);
            String menuCode = item.getMen_code();
            String feeState = "";
            // feeState is filled only for the fee entry and read only in case 8; get(0) assumes
            // that the entry carries at least one data item.
            if (menuCode.equals("FA")) {
                feeState = item.getMen_dat().get(0).getData_value();
            }
            if (menuCode.equals("WS")) {
                HomeStatusListMenuData datum = item.getMen_dat().get(0);
                datum.getData_value();
            }

            int clickState = 0;
            // Codes with no case here become -1.
            switch (menuCode){
                case "CR":
                    clickState = 1;
                    break;
                case "CL":
                    clickState = 2;
                    break;
                case "CD":
                    clickState = 3;
                    break;
                case "WS":
                    clickState = 4;
                    break;
                case "LN":
                    clickState = 5;
                    break;
                case "RS":
                    clickState = 6;
                    break;
                case "FA":
                    clickState = 8;
                    break;
                case "DN":
                    clickState = 0;
                    break;
                case "TP":
                    clickState = 7;
                    break;
                case "TI":
                    clickState = 14;
                    break;
                case "AD":
                    clickState = 9;
                    break;
                case "SR":
                    clickState = 17;
                    break;
                case "NT":
                    clickState = 15;
                    break;
                case "FB":
                    clickState = 16;
                    break;
                case "DR":
                    clickState = 18;
                    break;
                case "SS":
                    clickState = 11;
                    break;
                case "AT":
                    clickState = 10;
                    break;
                case "TT":
                    clickState = 12;
                    break;
                case "SL":
                    clickState = 13;
                    break;
                default:
                    clickState = -1;
                    break;
            }

            // Numbers 4 (WS), 6 (RS) and -1 (unknown codes) have no branch, so tapping those
            // entries does nothing and this screen stays open.
            switch (clickState){
                case 0:
                    // DN is this screen's own entry: it starts a fresh daily-notices activity with
                    // the same school and finishes this one.
                    Navigator.startDailyNoticesActivity(DailyNoticeActivity.this, schoolId, schoolName);
                    DailyNoticeActivity.this.finish();
                    break;
                case 1:
                    Navigator.startClassRoomNoticesActivity(DailyNoticeActivity.this, schoolId, schoolName, startMonth);
                    DailyNoticeActivity.this.finish();
                    break;
                case 2:
                    Navigator.startCalendarActivity(DailyNoticeActivity.this, schoolId, schoolName);
                    DailyNoticeActivity.this.finish();
                    break;
                case 3:
                    Navigator.startContactDirectoryActivity(DailyNoticeActivity.this, schoolId, schoolName);
                    DailyNoticeActivity.this.finish();
                    break;
                case 5:
                    Navigator.startLoungeActivity(DailyNoticeActivity.this, schoolId, schoolName);
                    DailyNoticeActivity.this.finish();
                    break;
                case 7:
                    Navigator.startTransportActivity(DailyNoticeActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                case 8:
                    // The stored fee flag is overwritten only while it is "0". Example: with "0"
                    // stored and feeState "1", "1" is stored before the fee screen opens; any
                    // other stored value is kept.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeState);
                    }
                    Navigator.startFeeActivity(DailyNoticeActivity.this, schoolId, schoolName, showSchListFlag);
                    DailyNoticeActivity.this.finish();
                    break;
                case 13:
                    // SL only closes this screen and starts no other.
                    finish();
                    break;
                case 14:
                    Navigator.startFinancialActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
                case 9:
                    Navigator.startAdmissionActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
                case 17:
                    Navigator.startStaffroomActivity(DailyNoticeActivity.this, schoolId, schoolName,startMonth);
                    DailyNoticeActivity.this.finish();
                    break;
                case 10:
                    Navigator.startAttendanceActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
                case 11:
                    Navigator.startSchoolStrengthActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
                case 15:
                    Navigator.startNotificationActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
                case 16:
                    Navigator.startFeedbackActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
                case 12:
                    Navigator.startTimetableActivity(DailyNoticeActivity.this, schoolId, schoolName, showSchListFlag);
                    DailyNoticeActivity.this.finish();
                    break;
                case 18:
                    Navigator.startDocumentActivity(DailyNoticeActivity.this, schoolId);
                    DailyNoticeActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Empties the shared list and resets the sequence code so this screen's notices do not
        // stay in DataStorage after it closes.
        clearDataStorage();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent only changes what getIntent returns. schoolId and the other extras read in
        // onCreate are not read again, so the reload below uses the same school.
        setIntent(intent);
        // Clearing first makes the reload start again from the default sequence code with an empty
        // list.
        clearDataStorage();
        getMessageList("");
    }

    /**
     * Apart from setting up the RecyclerView, this finds the drawer views by id; setUpSlideMenu,
     * setUpLeftMenu and the back-arrow handler all depend on these fields.
     */
    private void initListView() {
        messageLV.setLayoutManager(new LinearLayoutManager(this));
        // The helper gets messageLV so that it can show the fetched notices itself.
        dailyNoticeActivityHelper = new DailyNoticeActivityHelper(this, schoolId, messageLV);
        this.schoolImageIV = (MenorImageView) this.findViewById(R.id.schoolImageIV);
        this.mDrawerListListView = (ListView) this.findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        this.mContentFrameLayout = (FrameLayout) this.findViewById(R.id.dashboard_content_FrameLayout);
        this.mSlideMenuDrawerLayout = (DrawerLayout) this.findViewById(R.id.dashboard_DrawerLayout);
    }

    /**
     * Requires the launching intent to carry extras; a key that is absent leaves its field null.
     */
    private void getIntentValues() {
        schoolId            = getIntent().getExtras().getString("school_id");
        schoolName          = getIntent().getExtras().getString("school_name");
        startMonth          = getIntent().getExtras().getString("start_month");
        showSchListFlag     = getIntent().getExtras().getString("schlist_flag");
        socketUrl           = getIntent().getExtras().getString("socket_url");
    }

    private void setUpToolbar() {
        Toolbar messageListToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(messageListToolbar);
        // The built-in title is hidden because the toolbar's own TextView shows the header text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView messageListToolBarTitle = (TextView) messageListToolbar.findViewById(R.id.messageListToolBarTitle);
        messageListToolBarTitle.setText(getResources().getString(R.string.header_daily_notices));
    }

    /**
     * An empty searchText asks for the list with no search term. When offline, only a toast is
     * shown and nothing is fetched; when online, the progress dialog is shown before the request
     * goes out.
     */
    private void getMessageList(String searchText) {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            dailyNoticeActivityHelper.requestForMessageList(schoolId, searchText);
        } else
            Utils.makeToast(this, "Please check your network connectivity and try again.");
    }

    private void clickListeners() {
        backArrowPressed();
        clearMessageClickListener();
    }

    private void clearMessageClickListener() {
        clearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which clears storage,
                // hides this button and reloads the full list.
                messageSearchET.setText("");
            }
        });
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This arrow opens and closes the left menu; it does not leave the screen.
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START))
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                else
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    private void searchMessage() {
        messageSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; typing alone does not. The
                // sequence code is reset here but the stored message list is not cleared.
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);
                    getMessageList(messageSearchET.getText().toString());
                    return true;
                }
                return false;
            }
        });
        messageSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit that leaves the field empty, including the clear button's, resets
                // storage and reloads the unfiltered list. Non-empty text only shows the clear
                // button.
                if(s.length() == 0) {
                    clearDataStorage();
                    clearMessage.setVisibility(View.GONE);
                    getMessageList("");
                }else
                    clearMessage.setVisibility(View.VISIBLE);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Puts the shared fetch state back to its start: the message list becomes empty and the
     * sequence code returns to ViewConstants.defaultSecCode.
     */
    private void clearDataStorage(){
        DataStorage.getInstance().getMessageList().clear();
        DataStorage.getInstance().setSeqCode(ViewConstants.defaultSecCode);
    }

}
