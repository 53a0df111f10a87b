/*
 * Shows a searchable student list for one school, with a sliding left menu that leads to other
 * sections. onCreate binds the views and reads school id, name, start month, list flag and socket
 * URL from the launching intent. It then sets up the toolbar and back arrow, asks the helper to
 * fetch and filter the list, and fills the drawer from the home menu stored in preferences. A
 * drawer click opens the matching screen and usually finishes this one, while the public request
 * methods open a student's classroom or a full-screen image on top.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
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
import com.lorveno.helpers.ClassRoomStudListActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassRoomStudListActivity extends AppCompatActivity {

    /**
     * ButterKnife.inject fills these fields in onCreate, and they are null before that call, so
     * every setup step that touches them runs after it.
     */
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;

    @InjectView(R.id.contactLV)
    RecyclerView contactLV;

    @InjectView(R.id.contactSearchET)
    EditText contactSearchET;

    @InjectView(R.id.clearMessage)
    Button clearMessage;

    /**
     * The drawer-related views are not injected; initListView looks them up with findViewById.
     */
    private MenorImageView schoolImageIV;
    private DrawerLayout mSlideMenuDrawerLayout;
    private ListView mDrawerListListView;
    private FrameLayout mContentFrameLayout;


    /**
     * Loads the contact list and filters it by search, working on the RecyclerView and search
     * field it receives in initListView.
     */
    private ClassRoomStudListActivityHelper classRoomStudListActivityHelper;
    /**
     * Passed as it stands to the DrawerListAdapter, together with the menu list and the school id.
     */
    public HashMap<String, Integer> map;


    private DrawerListAdapter adapter;
    /**
     * Forwarded to the classroom, classroom notices and staffroom screens.
     */
    public String startMonth;
    private String schoolName;
    public String schoolId;
    /**
     * Forwarded to the fee and timetable screens.
     */
    private String showSchListFlag;


    private boolean isImageFitToScreen;
    /**
     * First set from the intent extra, then replaced in setUpLeftMenu by the socket URL from the
     * stored home menu, so the transport screen receives the latter.
     */
    public String socketUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_class_room_stud_list);

        // Injection must come first, because initListView, clickListeners and the search setup all
        // use the bound views.
        ButterKnife.inject(this);
        // Also finds the drawer layout, drawer list and content frame that setUpSlideMenu,
        // backArrowPressed and setUpLeftMenu rely on, so it has to run before them.
        initListView();
        // Read before the contact request and the left menu, which need schoolId and schoolName.
        getIntentValues();
        setUpToolbar();
        clickListeners();
        getContactListApiCall();
        clearMessageClickListener();
        searchMessage();
        setUpSlideMenu();
        setUpLeftMenu();
    }

    private void setUpSlideMenu() {
        // The toggle serves only as a drawer listener here: opening the drawer hides the keyboard,
        // and sliding it moves the content along with it.
        ActionBarDrawerToggle actBarDrawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout,
                null, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Utils.hideKeyboard(ClassRoomStudListActivity.this);

            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content frame follows the drawer edge. For example, a 300 px drawer at
                // slideOffset 0.5 shifts the content 150 px right, and at offset 0 the content is
                // back at x 0.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };

        mSlideMenuDrawerLayout.addDrawerListener(actBarDrawerToggle);
        // The screen starts with the menu closed.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);

        // An alpha of 0x01 makes the scrim almost fully transparent, so the content beside the
        // open drawer is not visibly dimmed.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(0x01, 0xFF, 0xFF, 0xFF));

    }

    //clicks
    private void clickListeners() {
        backArrowPressed();
    }


    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow works as the menu button: it toggles the start drawer instead of
                // leaving the screen.
                if (mSlideMenuDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }


    private void setUpLeftMenu() {
        // The home menu is kept as JSON in preferences and parsed here. The logo, the menu list
        // and the socket URL all come from the same res_data object.
        HomeStatusList homeStatusList = new Gson().fromJson(NeverSkipSchoolPreferences.
                getHomeMenu(), HomeStatusList.class);
        String schUrl = homeStatusList.getRes_data().getSch_logo();
        schoolImageIV.setImageUrl(schUrl, false);
        TextView schoolNameBartitle = (TextView)findViewById(R.id.school_name_BarTitle);
        // schoolName comes from the intent, so getIntentValues must have run first.
        schoolNameBartitle.setText(schoolName);
        setupHomeStatusListViews(homeStatusList.getRes_data().getMenu_list());
        socketUrl = homeStatusList.getRes_data().getSocket_url();
    }


    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> menu_list) {
        // The drawer list reads its rows from this adapter, which is why the click handler gets
        // the clicked item back through getItemAtPosition.
        adapter = new DrawerListAdapter(this, menu_list, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {

            HomeStatusListData homeMenuData = (HomeStatusListData) mDrawerListListView.
                    getItemAtPosition(pos);
            // The clicked row's men_code picks the destination in the switch below.
            String menuCode = homeMenuData.getMen_code();
            String feeValue = "";
            if (menuCode.equals("FA")){
                // For the fee item, the first men_dat entry holds the value that may be stored as
                // the fee flag, so men_dat must not be empty for an FA row.
                feeValue = homeMenuData.getMen_dat().get(0).
                        getData_value();
            }

            if (menuCode.equals("WS")){
                homeMenuData.getMen_dat().get(0).
                        getData_value();
            }


            // Most codes open another section and finish this activity. "SL" only finishes, while
            // "RS", "WS" and any code not listed leave the screen as it is.
            switch (menuCode) {
                case "DN":
                    Navigator.startDailyNoticesActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName);
                    finish();

                    break;
                case "AD":
                    Navigator.startAdmissionActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
                case "AT":
                    Navigator.startAttendanceActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
                case "CR":
                    Navigator.startClassRoomNoticesActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName,
                            startMonth);

                    finish();

                    break;
                case "CL":
                    Navigator.startCalendarActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName);
                    finish();

                    break;
                case "CD":
                    Navigator.startContactDirectoryActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName);
                    finish();

                    break;
                case "FA":
                    // The fee flag is overwritten only while it still reads "0", so a value stored
                    // earlier is kept.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")){
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeValue);
                    }
                    Navigator.startFeeActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName,showSchListFlag);
                    finish();

                    break;
                case "LN":
                    Navigator.startLoungeActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName);
                    finish();

                    break;
                case "NT":
                    Navigator.startNotificationActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
                case "RS":
                    break;
                case "SL":
                    finish();

                    break;
                case "SS":
                    Navigator.startSchoolStrengthActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
                case "SR":
                    Navigator.startStaffroomActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName,
                            startMonth);
                    finish();

                    break;
                case "TP":
                    // socketUrl here is the one from the stored home menu, because setUpLeftMenu
                    // has already run by the time a drawer item can be clicked.
                    Navigator.startTransportActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName,socketUrl);
                    finish();

                    break;
                case "TT":
                    Navigator.startTimetableActivity(ClassRoomStudListActivity.this,
                            schoolId,
                            schoolName,
                            showSchListFlag);
                    finish();

                    break;
                case "WS":
                    break;
                case "DR":
                    Navigator.startDocumentActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
                case "FB":
                    Navigator.startFeedbackActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
                case "TI":
                    Navigator.startFinancialActivity(ClassRoomStudListActivity.this,
                            schoolId);
                    finish();

                    break;
            }
        }
    };


    private void getIntentValues() {
        // Each extra is read as a string and is null when absent. getExtras itself must be
        // non-null, so the launching intent has to carry extras.
        schoolId    = getIntent().getExtras().getString("school_id");
        schoolName  = getIntent().getExtras().getString("school_name");
        startMonth  = getIntent().getExtras().getString("start_month");
        showSchListFlag  = getIntent().getExtras().getString("schlist_flag");
        socketUrl  = getIntent().getExtras().getString("socket_url");

    }

    //Toolbar init method
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden, so only the custom title TextView inside the toolbar shows
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        toolBarTitle.setText(getResources().getString(R.string.header_student_list));
    }

    private void initListView() {
        contactLV.setLayoutManager(new LinearLayoutManager(this));
        // The helper is created after the layout manager is set, and it receives the same
        // RecyclerView and search field that it later fills and filters.
        classRoomStudListActivityHelper = new ClassRoomStudListActivityHelper(this, contactLV, contactSearchET);

        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);

        mDrawerListListView    = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);

        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);

    }



    private void searchMessage() {
        // Hands filtering to the helper in "specific" mode, together with the clear button.
        classRoomStudListActivityHelper.ListFilterSearch("specific", clearMessage);
    }


    private void clearMessageClickListener() {
        clearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the search field only; nothing else is reset here.
                contactSearchET.setText("");
            }
        });
    }

    private void getContactListApiCall() {
        // With no network, no request is made and the user only sees a toast.
        if (Utils.isNetworkAvailable(this)) {
            // The progress dialog appears before the helper starts the contact request for this
            // school.
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            classRoomStudListActivityHelper.requestForContctList(schoolId);
        } else {
            Utils.makeToast(this, "Please check your network connectivity and try again.");
        }
    }

    /**
     * Opens the classroom screen for one student with this activity's school id and start month.
     * Unlike drawer navigation, this activity is not finished, so going back returns to the list.
     */
    public void requestClassRoomActivity(String studId) {
        Intent classRoomIntent = new Intent(this, ClassroomActivity.class);
        classRoomIntent.putExtra("school_id", schoolId);
        classRoomIntent.putExtra("stu_id", studId);
        classRoomIntent.putExtra("start_month", startMonth);
        startActivity(classRoomIntent);
    }

    public void requestImageActivity(String image) {
        // The image string is passed on as it stands under the "image" extra, and this activity
        // stays open underneath.
        Intent imageIntent = new Intent(this, FullScreenImageActivity.class);
        imageIntent.putExtra("image", image);
        this.startActivity(imageIntent);
    }
}
