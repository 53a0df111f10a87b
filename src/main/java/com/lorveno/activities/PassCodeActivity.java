/*
 * Shows a four-box passcode screen inside a navigation drawer and runs one of three flows, chosen
 * by intent extras: verifying an existing pin, setting a new one, or confirming a re-entered one.
 * Each box's text watcher appends its digit to the shared passCode builder, masks the box and
 * moves focus on, and the fourth box starts the chosen flow. Delete keys pop the last digit, and
 * error dialogs reset all boxes through clearPassCode. The drawer menu is built from the stored
 * home-menu JSON, and tapping an entry opens the matching screen and closes this one.
 */
package com.lorveno.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.lorveno.helpers.CreatePinActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.adminfee.PinStatus;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.EditTextWithFont;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;

public class PassCodeActivity extends AppCompatActivity implements CreatePinActivityHelper.ResponseListener {

    private TextViewWithFont enterTV;

    public HashMap<String, Integer> map;
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;
    private TextView mTitle;
    private EditTextWithFont pass1;
    private EditTextWithFont pass2;
    private EditTextWithFont pass3;
    private EditTextWithFont pass4;
    private EditTextWithFont pass1TV;
    private EditTextWithFont pass2TV;
    private EditTextWithFont pass3TV;
    private EditTextWithFont pass4TV;
    private TextViewWithFont forgotPass;
    /**
     * True when the intent asks to set a new passcode; together with isReenter it picks the flow
     * that the fourth box starts, and it hides the forgot link.
     */
    private boolean status;
    private CreatePinActivityHelper helper;
    /**
     * Digits typed so far, in box order; the four text watchers fill it, popFromPassCodeString
     * shortens it and clearPassCode empties it.
     */
    private StringBuilder passCode;
    private String schoolName;
    public String schoolId;
    private String startMonth;
    private ListView mDrawerListListView;
    private DrawerLayout mSlideMenuDrawerLayout;
    private FrameLayout mContentFrameLayout;
    private MenorImageView schoolImageIV;
    private DrawerListAdapter adapter;
    private String showSchListFlag;
    public String socketUrl;

    AdapterView.OnItemClickListener onParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Looks up the tapped menu entry; its men_code must be non-null, since equals is
            // called on it.
            HomeStatusListData data = (HomeStatusListData) mDrawerListListView.getItemAtPosition(i);
            String stringRes = data.getMen_code();
            String feeStatus = null;
            // Only the fee entry reads a status value, taken from the first men_dat item, so for
            // FA that list must not be empty.
            if (stringRes.equals("FA")) {
                feeStatus = data.getMen_dat().get(0).getData_value();
            }
            String wsStatus;
            if (stringRes.equals("WS")) {
                wsStatus = data.getMen_dat().get(0).getData_value();
            }
            // Maps each menu code to a numeric type; a code with no case keeps -1 and reaches the
            // default branch below, which opens nothing.
            int typeId = -1;
            switch (stringRes) {
                case "DN":
                    typeId = 0;
                    break;
                case "CR":
                    typeId = 1;
                    break;
                case "CL":
                    typeId = 2;
                    break;
                case "CD":
                    typeId = 3;
                    break;
                case "WS":
                    typeId = 4;
                    break;
                case "LN":
                    typeId = 5;
                    break;
                case "RS":
                    typeId = 6;
                    break;
                case "TP":
                    typeId = 7;
                    break;
                case "FA":
                    typeId = 8;
                    break;
                case "AD":
                    typeId = 9;
                    break;
                case "AT":
                    typeId = 10;
                    break;
                case "SS":
                    typeId = 11;
                    break;
                case "TT":
                    typeId = 12;
                    break;
                case "SL":
                    typeId = 13;
                    break;
                case "TI":
                    typeId = 14;
                    break;
                case "NT":
                    typeId = 15;
                    break;
                case "DR":
                    typeId = 16;
                    break;
                case "FB":
                    typeId = 17;
                    break;
                case "SR":
                    typeId = 18;
                    break;

            }
            // Each branch that starts a screen also finishes this activity, so Back does not
            // return to the passcode screen; SL only finishes.
            switch (typeId) {
                case 1:
                    Navigator.startClassRoomNoticesActivity(PassCodeActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 2:
                    Navigator.startCalendarActivity(PassCodeActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 3:
                    Navigator.startContactDirectoryActivity(PassCodeActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 4:
                    break;
                case 5:
                    Navigator.startLoungeActivity(PassCodeActivity.this, schoolId, schoolName);
                    finish();
                    break;
                case 6:
                    break;
                case 7:
                    Navigator.startTransportActivity(PassCodeActivity.this, schoolId, schoolName, socketUrl);
                    finish();
                    break;
                case 8:
                    // The stored fee flag is overwritten with this entry's status only while it
                    // still reads "0"; for example, a stored "1" stays "1" whatever feeStatus
                    // holds.
                    if (NeverSkipSchoolPreferences.getFeeFlagStatus().equals("0")) {
                        NeverSkipSchoolPreferences.setFeeFlagStatus(feeStatus);
                    }
                    Navigator.startFeeActivity(PassCodeActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 9:
                    Navigator.startAdmissionActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 10:
                    Navigator.startAttendanceActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 11:
                    Navigator.startSchoolStrengthActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 12:
                    Navigator.startTimetableActivity(PassCodeActivity.this, schoolId, schoolName, showSchListFlag);
                    finish();
                    break;
                case 13:
                    finish();
                    break;
                case 14:
                    Navigator.startFinancialActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 15:
                    Navigator.startNotificationActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 16:
                    Navigator.startDocumentActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 17:
                    Navigator.startFeedbackActivity(PassCodeActivity.this, schoolId);
                    finish();
                    break;
                case 18:
                    Navigator.startStaffroomActivity(PassCodeActivity.this, schoolId, schoolName, startMonth);
                    finish();
                    break;
                case 0:
                    Navigator.startDailyNoticesActivity(PassCodeActivity.this, schoolId, schoolName);
                    finish();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * The same key that getIntentValues reads with the literal "status".
     */
    public static final String STATUS = "status";
    /**
     * True on the confirm step, when the intent carries pass_status; the fourth box then compares
     * the code with enteredValue.
     */
    private boolean isReenter;
    /**
     * Code typed on the first step of setting a passcode, passed in under
     * CreatePinActivityHelper.ENTERED_VALUE, and compared with the re-entered code.
     */
    private String enteredValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_pass_code);
        // Injection must come before clickListeners, which attaches a listener to the injected
        // back arrow.
        ButterKnife.inject(this);
        // Intent values are read first because initViews branches on status and isReenter.
        getIntentValues();
        // Toolbar setup assigns mTitle, which initViews may retitle for the set-passcode flows, so
        // it has to run earlier.
        setUpToolbar();
        clickListeners();
        initHelper();
        initViews();
        // Drawer and menu setup use the views found in initViews, so they come last; setUpLeftMenu
        // then replaces the intent's schoolName and socketUrl with the stored menu's values.
        setUpSlideMenu();
        setUpLeftMenu();
    }

    private void setUpSlideMenu() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mSlideMenuDrawerLayout, null, R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard, which a focused passcode box may have opened, once the
                // drawer is fully open.
                Utils.hideKeyboard(PassCodeActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the content by the visible width of the drawer, so the content slides
                // along instead of being covered; for example, a 300 px drawer at offset 0.5 moves
                // the content 150 px right.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mContentFrameLayout.setX(moveFactor);
            }
        };
        mSlideMenuDrawerLayout.addDrawerListener(mDrawerToggle);

        // Starts with the drawer closed, so the passcode boxes are shown first.
        mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
        // Alpha 1 out of 255 leaves the scrim almost fully transparent, so the content is barely
        // dimmed while the drawer is open.
        mSlideMenuDrawerLayout.setScrimColor(Color.argb(1, 255, 255, 255));
    }

    private void setUpLeftMenu() {
        String response = NeverSkipSchoolPreferences.getHomeMenu();
        // Parses the home menu stored in preferences; the logo, school name, menu entries and
        // socket URL all come from its res_data.
        HomeStatusList list = new Gson().fromJson(response, HomeStatusList.class);
        schoolImageIV.setImageUrl(list.getRes_data().getSch_logo(), false);
        schoolName = list.getRes_data().getSch_name();
        TextView schoolNameTV = (TextView) findViewById(R.id.school_name_BarTitle);
        schoolNameTV.setText(schoolName);
        setupHomeStatusListViews(list.getRes_data().getMenu_list());
        socketUrl = list.getRes_data().getSocket_url();

    }

    private void setupHomeStatusListViews(ArrayList<HomeStatusListData> parentList) {
        // The adapter gets this activity's schoolId, which getIntentValues has already set.
        adapter = new DrawerListAdapter(PassCodeActivity.this, parentList, map, schoolId);
        mDrawerListListView.setAdapter(adapter);
        mDrawerListListView.setOnItemClickListener(onParentItemClickListener);
    }

    private void getIntentValues() {
        // getExtras() is called for each of the first five values, so the intent must carry
        // extras; a missing string key gives null and a missing boolean gives false.
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        startMonth = getIntent().getExtras().getString("start_month");
        showSchListFlag = getIntent().getExtras().getString("schlist_flag");
        socketUrl = getIntent().getExtras().getString("socket_url");
        status = getIntent().getBooleanExtra("status", false);
        isReenter = getIntent().getBooleanExtra("pass_status", false);
        enteredValue = getIntent().getStringExtra(CreatePinActivityHelper.ENTERED_VALUE);

    }

    private void setUpToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) mToolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.passcode_header));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow toggles the drawer rather than leaving the screen.
                if (mSlideMenuDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mSlideMenuDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mSlideMenuDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    private void initHelper() {
        helper = new CreatePinActivityHelper(this);
    }

    private void initViews() {
        schoolImageIV = (MenorImageView) findViewById(R.id.schoolImageIV);
        mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
        mSlideMenuDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_DrawerLayout);
        pass1 = (EditTextWithFont) findViewById(R.id.pass1);
        pass2 = (EditTextWithFont) findViewById(R.id.pass2);
        pass3 = (EditTextWithFont) findViewById(R.id.pass3);
        pass4 = (EditTextWithFont) findViewById(R.id.pass4);
        pass1TV = (EditTextWithFont) findViewById(R.id.pass1TV);
        pass2TV = (EditTextWithFont) findViewById(R.id.pass2TV);
        pass3TV = (EditTextWithFont) findViewById(R.id.pass3TV);
        pass4TV = (EditTextWithFont) findViewById(R.id.pass4TV);
        enterTV = (TextViewWithFont) findViewById(R.id.enterTextTV);
        forgotPass = (TextViewWithFont) findViewById(R.id.forgotTV);
        // OR-ing keeps the view's existing paint flags and adds an underline.
        forgotPass.setPaintFlags(forgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both set-passcode steps hide the forgot link and switch the header, so only the verify
        // flow offers a reset.
        if (status || isReenter) {
            forgotPass.setVisibility(View.GONE);
            mTitle.setText(getResources().getString(R.string.set_passcode_header));

        } else {
            forgotPass.setVisibility(View.VISIBLE);
        }
        if (isReenter) {
            enterTV.setText(getResources().getString(R.string.re_enter_pass_code));

        }
        passCode = new StringBuilder();
        pass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Appends the box's whole text; with one digit per box this adds exactly that
                // digit, and clearing a box with setText("") appends nothing.
                passCode.append(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Masks the digit and moves on; this also runs when a box is cleared by
                // setText(""), so code that clears boxes must show them again afterwards.
                pass1.setVisibility(View.GONE);
                pass1TV.setVisibility(View.VISIBLE);
                pass2.requestFocus();
            }

        });
        pass4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passCode.append(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                pass4.setVisibility(View.GONE);
                pass4TV.setVisibility(View.VISIBLE);
                helper.hideKeyBoard(pass4);
                // On the confirm step the code is compared with the first entry; on the first set
                // step it is passed on to a re-enter screen; in the verify flow the pin is checked
                // through the helper.
                if (status || isReenter) {
                    if (isReenter) {
                        String enterValue = passCode.toString();
                        String valueEntered = enteredValue;
                        // The code is made of digits, so the case-insensitive compare behaves like
                        // an exact compare. On a match, the flow moves on to the security
                        // question.
                        // An empty code comes from clearing the boxes after an error, not from
                        // typing.
                        if (passCode.toString().equalsIgnoreCase(enteredValue)) {
                            helper.startSetSecurityQuestionActivity(enteredValue, schoolId);
                        } else if (!passCode.toString().isEmpty()) {
                            Utils.showAlertDialog(PassCodeActivity.this, "Error", "Passcode Mismatch");
                            Utils.getAlertDialog().setOnDismissListener(clearPassCode);
                        }
                    } else {
                        if (!passCode.toString().isEmpty()) {
                            helper.startReEnterPassCodeActivity(passCode.toString(), schoolId);

                        }
                    }

                } else {
                    // The result is handled in onReceivedResponse, whose case 4 is the pin check.
                    if (!passCode.toString().isEmpty()) {
                        Utils.showProgressDialog(PassCodeActivity.this, false, getResources().getString(R.string.loading_message));
                        helper.checkPin(passCode.toString(), schoolId);
                    }
                }
            }

        });
        pass2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passCode.append(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                pass2.setVisibility(View.GONE);
                pass2TV.setVisibility(View.VISIBLE);
                pass3.requestFocus();
            }
        });
        pass3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passCode.append(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                pass3.setVisibility(View.GONE);
                pass3TV.setVisibility(View.VISIBLE);
                pass4.requestFocus();
            }

        });

        pass2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in box two clears box one, and setText fires box one's watcher, which
                // masks it and moves focus to box two; so visibility and focus are restored after
                // it. For example, passCode "1" becomes "" and focus returns to box one.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    pass1.setText("");
                    pass1.setVisibility(View.VISIBLE);
                    pass1TV.setVisibility(View.GONE);
                    popFromPassCodeString();
                    pass1.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Same pattern one box later: for example, passCode "12" becomes "1", and box two is shown
        // and focused again.
        pass3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DEL) {
                    pass2.setText("");
                    pass2.setVisibility(View.VISIBLE);
                    pass2TV.setVisibility(View.GONE);
                    popFromPassCodeString();

                    pass2.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Delete in box four clears box three the same way; for example, "123" becomes "12".
        pass4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DEL) {
                    pass3.setText("");
                    pass3.setVisibility(View.VISIBLE);
                    pass3TV.setVisibility(View.GONE);
                    popFromPassCodeString();

                    pass3.requestFocus();
                    return true;
                }
                return false;
            }
        });
        forgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset screen for this school on top of this one; this activity is not
                // finished.
                Intent resetIntent = new Intent();
                resetIntent.setClass(PassCodeActivity.this, ResetPassCodeActivity.class);
                resetIntent.putExtra("school_id",schoolId);
                startActivity(resetIntent);
            }
        });
    }

    private void animateViews() {
        // One Animation instance is attached to all four masks, so they shake in step.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
        pass1TV.setAnimation(anim);
        pass2TV.setAnimation(anim);
        pass3TV.setAnimation(anim);
        pass4TV.setAnimation(anim);

    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed.
     */
    public void showOkDialog(String message) {

        try {
            new AlertDialog.Builder(PassCodeActivity.this)
                    .setTitle("Error")
                    .setMessage(message)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    dialog.dismiss();

                                }
                            })
                    .create()
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceivedResponse(PinStatus data, int callType) {

        switch (callType) {
            // pin check result
            case 4:
                if (data.isSuccess()) {
                } else {
                    // A wrong pin shakes the masks, and once the alert closes clearPassCode lets
                    // the code be typed again.
                    animateViews();
                    Utils.showAlertDialog(PassCodeActivity.this, "", "You have entered a wrong pin");
                    Utils.getAlertDialog().setOnDismissListener(clearPassCode);
                }

                break;
            // passcode reset result
            case 3:
                if (data.isSuccess()) {
                    helper.startResetPasscodeActivity();
                } else {
                    // Unlike case 4, no dismiss listener is attached here, so the boxes keep their
                    // masked state.
                    animateViews();
                    Utils.showAlertDialog(PassCodeActivity.this, "", "Failed to reset pin");
                }

                break;
            default:
                break;
        }

    }

    /**
     * Once an error alert is closed, empties the collected code and the four boxes and shows them
     * again, so the code can be typed anew. The code is emptied first, so that clearing the last
     * box starts no check.
     */
    private final DialogInterface.OnDismissListener clearPassCode = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            passCode.setLength(0);
            EditTextWithFont[] boxes = {pass1, pass2, pass3, pass4};
            EditTextWithFont[] masks = {pass1TV, pass2TV, pass3TV, pass4TV};
            for (int i = 0; i < boxes.length; i++) {
                // setText runs the box's watcher, which hides the box and shows its mask; the two
                // visibility calls after it undo that, so their order after setText matters.
                boxes[i].setText("");
                boxes[i].setVisibility(View.VISIBLE);
                masks[i].setVisibility(View.GONE);
            }
            pass1.requestFocus();
        }
    };

    private void popFromPassCodeString() {
        // The guard keeps a delete on an empty code from throwing StringIndexOutOfBoundsException.
        if (passCode.length() > 0) {
            this.passCode.deleteCharAt(passCode.length() - 1);
        }
    }


}
