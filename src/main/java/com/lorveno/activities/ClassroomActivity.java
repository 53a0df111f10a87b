/*
 * Shows one student's classroom data in a pager and a tabbed area whose lower pane swaps between
 * attendance, exam, fee and recent-message fragments. onCreate picks a density-specific layout,
 * binds views, reads the school id, student id and start month from the intent, builds the toolbar
 * and pager, then asks ClassroomActivityHelper for the student profile list.
 * updateStudentProfileData applies the entry at studentIndex and resets the lower pane to the
 * attendance tab. Two RadioGroups drive that pane: the main group retags the two sub-tab buttons
 * with a pair of string keys, and the sub group dispatches on those tags to the matching show
 * method. schoolId and studId are shared state that every request and every fragment argument
 * bundle reads.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.adapter.ViewPagerAdapter;
import com.lorveno.constants.ViewConstants;
import com.lorveno.fragments.AbsentFragment;
import com.lorveno.fragments.ExamReportFragment;
import com.lorveno.fragments.ExamResultFragment;
import com.lorveno.fragments.FeeDetailsFragment;
import com.lorveno.fragments.FeeStatusFragment;
import com.lorveno.fragments.HomeWorkFragment;
import com.lorveno.fragments.LateFragment;
import com.lorveno.fragments.SpecificFragment;
import com.lorveno.fragments.StudentSwitchFragment;
import com.lorveno.helpers.AbsentLateHelper;
import com.lorveno.helpers.ClassroomActivityHelper;
import com.lorveno.helpers.ExamResultReportHelper;
import com.lorveno.helpers.FeeStausDetailHelper;
import com.lorveno.helpers.SpecificMessageHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.utils.Utils;

/**
 * Implements StudentSwitchFragment.SelectListener so onSelectCompleteListener can rebuild the
 * screen for a newly chosen student.
 */
public class ClassroomActivity extends AppCompatActivity implements StudentSwitchFragment.SelectListener {

    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    @InjectView(R.id.backButtonRL)
    LinearLayout backButtonRL;
    @InjectView(R.id.topLLV)
    LinearLayout topLLV;
    @InjectView(R.id.bg_blur_overlay)
    RelativeLayout bg_blur_overlay;
    @InjectView(R.id.bg_blur_IMV)
    ImageView bg_blur_IMV;
    @InjectView(R.id.stu_cir_profile_img)
    MenorImageView stu_cir_profile_img;

    Bitmap bitmapOriginal;

    /**
     * Static reference to the current instance, assigned in onCreate and replaced by each newly
     * created instance.
     */
    private static Activity activity;

    public TextView mTitle;
    private RelativeLayout actionBarHeaderRL;

    private ViewPager mViewPager;
    private ViewPagerAdapter adapter;
    //set radio group
    private RadioGroup mainTab;
    /**
     * Holds firstTab and secondTab, whose tags decide which fragment each one opens.
     */
    private RadioGroup subTab;
    private RadioButton firstTab;
    private RadioButton secondTab;
    /**
     * Four page dots, one per pager position 0 to 3; pageIndicationAction gives exactly one of
     * them the selected drawable.
     */
    private Button indicaterOne;
    private Button indicaterTwo;
    private Button indicaterThree;
    private Button indicaterFour;

    /*The view helper */
    public ClassroomActivityHelper helper;
    /**
     * Created once in setUpToolbar and reused for every tap on the header.
     */
    protected StudentSwitchFragment dialog;
    private AbsentLateHelper adminAbsentLateHelper;
    private AbsentFragment absentFramment;
    private LateFragment lateFramment;
    private ExamReportFragment examReportFramment;
    private ExamResultFragment examResultFramment;
    private SpecificFragment specificFragment;
    private ExamResultReportHelper examResultReportHelper;
    private FeeDetailsFragment feeFragment;
    private FeeStatusFragment feeStatusFragment;
    private FeeStausDetailHelper feeStausDetailHelper;
    private SpecificMessageHelper specificMessageHelper;
    private HomeWorkFragment homeWorkFragment;


    public String schoolId;
    private String schoolName;
    /**
     * Index into helper.studentProfileListData for the student shown; it must be within that
     * list's bounds when updateStudentProfileData runs.
     */
    public int studentIndex = 0;
    /**
     * Starts empty, is set from the intent's stu_id, and is then overwritten with the profile
     * entry's id in updateStudentProfileData; every request and fragment bundle reads whatever
     * value it holds at that moment.
     */
    public String studId = "";
    /**
     * Only forwarded, under start_month, to FeeDetailsFragment.
     */
    public String startMonth;

    private static final String CLASSROOM_ACTIVITY = "CLASSROOM_ACTIVITY";
    private static final String REQUEST_FROM_PARENT = "REQUEST_FROM_PARENT";
    private static final String REQUEST_FROM_ADMIN = "REQUEST_FROM_ADMIN";
    /**
     * Tag values stored on firstTab and secondTab; each main tab assigns one pair: absent/late,
     * result/report, status/details or specific/homework.
     */
    private static final String ABSENT = "absent";
    private static final String LATE = "late";
    private static final String REPORT = "report";
    private static final String RESULT = "result";
    BlurTransformation blurTransformation;
    private static final float BLUR_RADIUS = 25f;
    private static final String STATUS = "status";
    private static final String DETAILS = "details";
    private static final String SPECIFIC = "specific";
    private static final String HOMEWORK = "homework";


    /**
     * The order matters. The layout must be set before ButterKnife.inject and the findViewById
     * calls, helper must exist before setUpView uses it, and studentProfileDataLoad must assign
     * mViewPager before setPageIndicater attaches its listener. The radio listeners are attached
     * last, after everything else is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkScreenSizeAndSetView();
        ButterKnife.inject(this);
        activity = this;
        initViews();
        getIntentValues();
        setUpToolbar();
        clickListeners();
        studentProfileDataLoad();
        setUpView();
        setPageIndicater();
        OnClickListenerImplimentation();
    }

    /**
     * A lookup here returns null if the chosen layout lacks that id, and later calls on the field
     * would then throw.
     */
    private void initViews() {
        helper = new ClassroomActivityHelper(this);
        blurTransformation = new BlurTransformation(this, BLUR_RADIUS);
        //Findviews to all the tab radiogroups
        mainTab = (RadioGroup) this.findViewById(R.id.main_tab);
        subTab = (RadioGroup) this.findViewById(R.id.sub_tab);
        firstTab = (RadioButton) this.findViewById(R.id.first_tab);
        secondTab = (RadioButton) this.findViewById(R.id.second_tab);
        //finding views to all the indicater buttons
        indicaterOne = (Button) this.findViewById(R.id.btn1);
        indicaterTwo = (Button) this.findViewById(R.id.btn2);
        indicaterThree = (Button) this.findViewById(R.id.btn3);
        indicaterFour = (Button) this.findViewById(R.id.btn4);
    }

    /**
     * Chooses one of three layouts by screen density. Densities at or above X_HIGH_LEVEL get
     * xlarge, and those strictly between HIGH_LEVEL and X_HIGH_LEVEL get large. Everything else
     * gets small, including a density exactly equal to HIGH_LEVEL, because the middle test uses a
     * strict greater-than.
     */
    private void checkScreenSizeAndSetView() {
        float screenDensity = Utils.getScreenDensity(this);
        if (screenDensity >= ViewConstants.X_HIGH_LEVEL) {
            setContentView(R.layout.activity_classroom_xlarge);
        } else if (screenDensity > ViewConstants.HIGH_LEVEL && screenDensity < ViewConstants.X_HIGH_LEVEL) {
            setContentView(R.layout.activity_classroom_large);
        } else {
            setContentView(R.layout.activity_classroom_small);
        }
    }

    /**
     * Requires the launching intent to carry extras: getExtras returns null when there are none,
     * and bun.getString would then throw. A missing key leaves its field null.
     */
    private void getIntentValues() {
        Bundle bun = getIntent().getExtras();
        schoolId = bun.getString("school_id");
        studId = bun.getString("stu_id");
        startMonth = bun.getString("start_month");
    }

    private void clickListeners() {
        backArrowPressed();
    }

    /**
     * The arrow button and its surrounding layout both act as back, so a tap anywhere in the
     * larger area also works.
     */
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backButtonRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Hides the default title so the toolbar's own TextView, mTitle, can show the student name.
     * Tapping the header opens the student switcher, and updateStudentProfileData disables that
     * header when only one student exists.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        actionBarHeaderRL = (RelativeLayout) toolbar.findViewById(R.id.headerRL);
        dialog = new StudentSwitchFragment();
        actionBarHeaderRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show(getSupportFragmentManager(), "StudentSwitch");
            }
        });
    }

    /**
     * Runs once a student has been chosen in the switcher. It rebuilds the pager and dots,
     * requests the profile again with the current schoolId and studId, re-attaches the page
     * listener (replacing the earlier one), and resets the lower pane to attendance.
     */
    @Override
    public void onSelectCompleteListener() {
        studentProfileDataLoad();
        setUpView();
        setPageIndicater();
        //init todays fragment Absent
        setAttendanceTab();
    }

    /**
     * Puts a fresh ViewPagerAdapter on the pager on every call, returns to page 0 and marks only
     * the first dot as selected, so the dots match the page.
     */
    public void studentProfileDataLoad() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new ViewPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        //Set the first tab as home tab
        mViewPager.setCurrentItem(0);
        indicaterOne.setBackgroundResource(R.drawable.page_indicator_round_cell_selected);
        indicaterTwo.setBackgroundResource(R.drawable.page_indicator_round_cell);
        indicaterThree.setBackgroundResource(R.drawable.page_indicator_round_cell);
        indicaterFour.setBackgroundResource(R.drawable.page_indicator_round_cell);
    }

    /**
     * Applies the profile entry at studentIndex. The list must be non-null and hold an entry at
     * that index: a null list skips the size test but then fails on get. With exactly one entry
     * the header is disabled because there is nobody to switch to; with two or more it is enabled.
     */
    public void updateStudentProfileData() {
        if (helper.studentProfileListData != null && helper.studentProfileListData.size() == 1) {
            actionBarHeaderRL.setEnabled(false);
        } else {
            actionBarHeaderRL.setEnabled(true);
        }
        mTitle.setText(helper.studentProfileListData.get(studentIndex).getStu_name());
        stu_cir_profile_img.setImageUrl(helper.studentProfileListData.get(studentIndex).getStu_image(), true);
        stu_cir_profile_img.setPropertyBorder(12, 1);
        // studId must be updated before setAttendanceTab, which sends it in the absent/late
        // request.
        studId = helper.studentProfileListData.get(studentIndex).getStu_id();
        // init todays fragment to Absent
        setAttendanceTab();

        stu_cir_profile_img.setVisibility(View.VISIBLE);
        // studentIndex is read when the avatar is tapped, not when the listener is set, so the
        // image shown is that of the student current at tap time.
        stu_cir_profile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stu_cir_profile_img.setVisibility(View.VISIBLE);
                requestImageActivity(helper.studentProfileListData.get(studentIndex).getStu_image());
            }
        });


        //Set up the viewpager
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new ViewPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        //Set the first tab as home tab
        mViewPager.setCurrentItem(0);
        indicaterOne.setBackgroundResource(R.drawable.page_indicator_round_cell_selected);
        indicaterTwo.setBackgroundResource(R.drawable.page_indicator_round_cell);
        indicaterThree.setBackgroundResource(R.drawable.page_indicator_round_cell);
        indicaterFour.setBackgroundResource(R.drawable.page_indicator_round_cell);
    }

    private void requestImageActivity(String image) {
        Intent intent = new Intent(this, FullScreenImageActivity.class);
        intent.putExtra("image", image);
        startActivity(intent);
    }

    /**
     * The profile request starts only when a network is available, and a loading dialog is shown
     * first. When offline, the user gets an error alert and no request is sent.
     */
    private void setUpView() {
        if (Utils.isNetworkAvailable(ClassroomActivity.this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestStudentProfileData(schoolId, studId);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Relies on mViewPager already being assigned. Only page selection is handled, and it is used
     * to move the dot.
     */
    private void setPageIndicater() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicationAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The main group changes what the two sub-tab buttons mean by retagging them and swapping
     * their drawables. Tags and drawables are set before setChecked, so any sub-tab callback
     * raised by the check already sees the new pair.
     */
    public void OnClickListenerImplimentation() {
        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                RadioButton checkedButton = (RadioButton) group.findViewById(id);
                // The id of the newly checked button selects the case; an id not listed here does
                // nothing.
                switch (checkedButton.getId()) {
                    case R.id.attendance_tab:
                        firstTab.setTag(ABSENT);
                        secondTab.setTag(LATE);
                        firstTab.setButtonDrawable(R.drawable.absent_tab_selector);
                        secondTab.setButtonDrawable(R.drawable.late_tab_selector);
                        firstTab.setChecked(true);
                        secondTab.setChecked(false);
                        // Attendance shows its fragment directly. Exam, fee and recent instead
                        // start a data request through their helper, with a loading dialog.
                        showAbsentFragment();
                        break;
                    case R.id.exam_tab:
                        firstTab.setTag(RESULT);
                        secondTab.setTag(REPORT);
                        firstTab.setButtonDrawable(R.drawable.result_tab_selector);
                        secondTab.setButtonDrawable(R.drawable.report_tab_selector);
                        firstTab.setChecked(true);
                        secondTab.setChecked(false);
                        setExamResultTab();
                        break;
                    case R.id.fee_tab:
                        firstTab.setTag(STATUS);
                        secondTab.setTag(DETAILS);
                        firstTab.setButtonDrawable(R.drawable.status_tab_selector);
                        secondTab.setButtonDrawable(R.drawable.details_tab_selector);
                        firstTab.setChecked(true);
                        secondTab.setChecked(false);
                        setUpFeeStatusFragment();
                        break;
                    case R.id.recent_tab:
                        firstTab.setTag(SPECIFIC);
                        secondTab.setTag(HOMEWORK);
                        firstTab.setButtonDrawable(R.drawable.specific_tab_selector);
                        secondTab.setButtonDrawable(R.drawable.admin_homework_tab_selector);
                        firstTab.setChecked(true);
                        secondTab.setChecked(false);
                        setUpSpecificFragmet();
                        break;
                }
            }
        });

        // Dispatches on the tag instead of the button id, because the same two buttons stand for a
        // different pair under each main tab. For example, after the fee tab sets status/details,
        // checking second_tab matches DETAILS and opens FeeDetailsFragment. A tag outside the
        // expected ones leaves the pane unchanged.
        subTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                RadioButton checkedButton = (RadioButton) group.findViewById(id);
                switch (checkedButton.getId()) {
                    case R.id.first_tab:
                        if (firstTab.getTag().equals(ABSENT)) {
                            showAbsentFragment();
                        } else if (firstTab.getTag().equals(RESULT)) {
                            showexamResultFragment();
                        } else if (firstTab.getTag().equals(STATUS)) {
                            showFeeStatusFragment();
                        } else if (firstTab.getTag().equals(SPECIFIC)) {
                            showSpecificFragment();
                        }
                        break;
                    case R.id.second_tab:
                        if (secondTab.getTag().equals(LATE)) {
                            showLateFragment();
                        } else if (secondTab.getTag().equals(REPORT)) {
                            showexamReportFragment();
                        } else if (secondTab.getTag().equals(DETAILS)) {
                            showFeeDetailsFragment();
                        } else if (secondTab.getTag().equals(HOMEWORK)) {
                            showHomeworkFragment();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Marks the dot at index as selected and the other three as plain; an index outside 0 to 3
     * leaves all dots as they were.
     */
    private void pageIndicationAction(int index) {
        switch (index) {
            case 0:
                indicaterOne.setBackgroundResource(R.drawable.page_indicator_round_cell_selected);
                indicaterTwo.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterThree.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterFour.setBackgroundResource(R.drawable.page_indicator_round_cell);
                break;
            case 1:
                indicaterTwo.setBackgroundResource(R.drawable.page_indicator_round_cell_selected);
                indicaterOne.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterThree.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterFour.setBackgroundResource(R.drawable.page_indicator_round_cell);
                break;
            case 2:
                indicaterThree.setBackgroundResource(R.drawable.page_indicator_round_cell_selected);
                indicaterTwo.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterOne.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterFour.setBackgroundResource(R.drawable.page_indicator_round_cell);
                break;
            case 3:
                indicaterFour.setBackgroundResource(R.drawable.page_indicator_round_cell_selected);
                indicaterTwo.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterOne.setBackgroundResource(R.drawable.page_indicator_round_cell);
                indicaterThree.setBackgroundResource(R.drawable.page_indicator_round_cell);
                break;
        }
    }

    /**
     * Replaces whatever fragment is in classroom_fragment. commitAllowingStateLoss lets the commit
     * go ahead even after the activity state has been saved, instead of throwing; the cost is that
     * the change may be lost if the activity is later restored.
     */
    private void fragmentReplacewith(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.classroom_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    /*Set ABSENT tab as the default when ever this method is
             * called */
    private void setAttendanceTab() {
        // Checking attendance_tab fires the main group's listener only if that button was not
        // already checked, and in that case the listener also calls showAbsentFragment.
        RadioButton radioButton = (RadioButton) mainTab.findViewById(R.id.attendance_tab);
        radioButton.setChecked(true);
        firstTab.setTag(ABSENT);
        secondTab.setTag(LATE);
        firstTab.setButtonDrawable(R.drawable.absent_tab_selector);
        secondTab.setButtonDrawable(R.drawable.late_tab_selector);
        firstTab.setChecked(true);
        secondTab.setChecked(false);
        // Each call creates a new AbsentLateHelper and requests absent/late data for the current
        // schoolId and studId.
        adminAbsentLateHelper = new AbsentLateHelper(this);
        adminAbsentLateHelper.requestAbsentLateData(schoolId, studId);
    }

    /**
     * Builds a new fragment on each call and passes schoolId and studId as arguments, so the
     * fragment gets the ids current at that moment; a later student switch does not change the
     * arguments of a fragment already shown.
     */
    public void showAbsentFragment() {
        absentFramment = new AbsentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        absentFramment.setArguments(bundle);
        fragmentReplacewith(absentFramment);
    }

    private void showLateFragment() {
        lateFramment = new LateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        lateFramment.setArguments(bundle);
        fragmentReplacewith(lateFramment);
    }

    /**
     * Exam tab entry point: shows a loading dialog and requests result/report data through
     * ExamResultReportHelper. It does not replace the fragment itself, unlike
     * showexamResultFragment.
     */
    private void setExamResultTab() {
        Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
        examResultReportHelper = new ExamResultReportHelper(this);
        examResultReportHelper.requestExamResultReportData(schoolId, studId);
    }

    private void showexamReportFragment() {
        examReportFramment = new ExamReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        examReportFramment.setArguments(bundle);
        fragmentReplacewith(examReportFramment);
    }

    public void showexamResultFragment() {
        examResultFramment = new ExamResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        examResultFramment.setArguments(bundle);
        fragmentReplacewith(examResultFramment);
    }

    /**
     * Fee tab entry point: shows a loading dialog and requests fee status data through
     * FeeStausDetailHelper without replacing the fragment.
     */
    public void setUpFeeStatusFragment() {
        Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
        feeStausDetailHelper = new FeeStausDetailHelper(this);
        feeStausDetailHelper.requestFeeSatutsData(schoolId, studId);
    }

    /**
     * Also passes startMonth under start_month, the only fragment in this class that receives it.
     */
    public void showFeeDetailsFragment() {
        feeFragment = new FeeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        bundle.putString("start_month", startMonth);
        feeFragment.setArguments(bundle);
        fragmentReplacewith(feeFragment);
    }

    public void showFeeStatusFragment() {
        feeStatusFragment = new FeeStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        feeStatusFragment.setArguments(bundle);
        fragmentReplacewith(feeStatusFragment);
    }

    /**
     * Recent tab entry point: shows a loading dialog and requests specific-message data through
     * SpecificMessageHelper without replacing the fragment.
     */
    private void setUpSpecificFragmet() {
        Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
        specificMessageHelper = new SpecificMessageHelper(this);
        specificMessageHelper.requestSpecificMessageData(schoolId, studId);
    }

    public void showSpecificFragment() {
        specificFragment = new SpecificFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        specificFragment.setArguments(bundle);
        fragmentReplacewith(specificFragment);
    }

    /**
     * Reached only from the sub group when secondTab carries the homework tag, which the recent
     * tab sets.
     */
    private void showHomeworkFragment() {
        homeWorkFragment = new HomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        bundle.putString("studId", studId);
        homeWorkFragment.setArguments(bundle);
        fragmentReplacewith(homeWorkFragment);
    }

}
