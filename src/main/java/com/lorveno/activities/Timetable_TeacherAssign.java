/*
 * Lets the user pick a substitute teacher for one period: it shows the period, the class and
 * subject, and leave_tech_name, all taken from the launching intent. It then lists candidate
 * teachers in four tabs (class, all, any, subject), filled from the helper's loaded data. onCreate
 * reads the extras and sets up the toolbar, then calls initviews, which creates the helper and
 * asks it to load teachers; loadTeachersDataList rebuilds the list for the tab recorded in
 * tabSelectionID. The selection is read from the shared DataStorage temp contact collection, which
 * each tab rebuild, cancel, back press and save clears. Done saves through the helper with the
 * reload flag set to Y, and Cancel sets the flag to N.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.adapter.TimetableSubjListAdapter;
import com.lorveno.adapter.TimetableTeacherAllListAdapter;
import com.lorveno.adapter.TimetableTeacherAnyListAdapter;
import com.lorveno.adapter.TimetableTeacherListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.Timetable_TeacherAssignHelper;
import com.lorveno.model.ContactDataStorage;
import com.lorveno.model.timetable.TTSubLeaveTeacherAllList;
import com.lorveno.model.timetable.TTSubLeaveTeacherAnyList;
import com.lorveno.model.timetable.TTSubLeaveTeacherClassList;
import com.lorveno.model.timetable.TTSubLeaveTeacherSubList;
import com.lorveno.utils.Utils;
import com.lorveno.views.ButtonWithCustomFont;
import com.lorveno.views.EditTextWithFont;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;

public class Timetable_TeacherAssign extends AppCompatActivity {

    @InjectView(R.id.classListView)
    RecyclerView classListView;

    @InjectView(R.id.allListView)
    RecyclerView allListView;

    @InjectView(R.id.anyListView)
    RecyclerView anyListView;

    @InjectView(R.id.subListView)
    RecyclerView subListView;

    @InjectView(R.id.class_sec_content)
    TextViewWithFont class_sec_content;

    @InjectView(R.id.subj_content)
    TextViewWithFont subj_content;

    @InjectView(R.id.main_tab)
    RadioGroup mainTab;

    @InjectView(R.id.assigned_teacher)
    TextViewWithFont assigned_teacher;

    @InjectView(R.id.teacherSearchET)
    EditTextWithFont teacherSearchET;

    @InjectView(R.id.contactDoneButton)
    ButtonWithCustomFont contactDoneButton;

    @InjectView(R.id.contactCancelButton)
    ButtonWithCustomFont contactCancelButton;

    @InjectView(R.id.assign_No_information_tt)
    LinearLayout assign_No_information_tt;

    /**
     * Created in initviews; its ttSubLoadTeachersDataBean supplies all four tab lists, and it
     * sends both the load request and the save request.
     */
    private Timetable_TeacherAssignHelper helper;

    /**
     * The one search watcher currently attached to teacherSearchET; each tab builder removes it
     * before adding its own, so typing filters only the adapter of the tab just built.
     */
    private TextWatcher searchWatcher;

    /**
     * Code of the selected tab: CL class, AL all, AN any, SB subject. It starts at CL to match
     * initviews making classListView visible.
     */
    private String tabSelectionID = "CL";
    private TextView mTitle;
    public String schoolId;
    public String date;
    public String schoolName;
    public String per_nm;
    public TimetableTeacherListAdapter tadapter;
    private String recom_teach_id;
    private String recom_teach_name;
    private String class_nm;
    private String subj_nm;
    private String leave_tech_name;
    public TimetableTeacherAllListAdapter alladapter;
    public TimetableTeacherAnyListAdapter aadapter;
    public TimetableSubjListAdapter sadapter;
    /**
     * Identifier from the subs_id extra; it is sent with the chosen teacher id when saving.
     */
    public String subs_id;
    public String schSwchFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable__teacher_assign);
        ButterKnife.inject(this);

        // Order matters: initviews uses mTitle from setUpToolbar and the fields from
        // getIntentValues, so both must run first; listeners are attached last, once helper
        // exists.
        getIntentValues();
        setUpToolbar();
        initviews();

        OnClickListenerImplimentation();


    }

    private void OnClickListenerImplimentation() {

        contactCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel discards any pending selection and sets the reload flag to N before
                // leaving the screen.
                DataStorage.getInstance().getTempContactCollection().clear();
                NeverSkipSchoolPreferences.setTTReloadFlag("N");
                Timetable_TeacherAssign.this.onBackPressed();
            }
        });

        contactDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refreshContactList();
            }
        });

        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resolves the checked button and switches on its id; each case shows only its own
                // RecyclerView, records the tab code and rebuilds that tab's list.
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                switch (checkedRadioButton.getId()) {

                    case R.id.ttclass_tab:

                        classListView.setVisibility(View.VISIBLE);
                        allListView.setVisibility(View.GONE);
                        anyListView.setVisibility(View.GONE);
                        subListView.setVisibility(View.GONE);

                        tabSelectionID = "CL";
                        setClasswiseFragment();

                        break;

                    case R.id.ttall_tab:

                        classListView.setVisibility(View.GONE);
                        allListView.setVisibility(View.VISIBLE);
                        anyListView.setVisibility(View.GONE);
                        subListView.setVisibility(View.GONE);

                        tabSelectionID = "AL";
                        setAllFragment();

                        break;

                    case R.id.ttany_tab:

                        classListView.setVisibility(View.GONE);
                        allListView.setVisibility(View.GONE);
                        anyListView.setVisibility(View.VISIBLE);
                        subListView.setVisibility(View.GONE);

                        tabSelectionID = "AN";
                        setAnyFragment();

                        break;

                    case R.id.ttsub_tab:

                        classListView.setVisibility(View.GONE);
                        allListView.setVisibility(View.GONE);
                        anyListView.setVisibility(View.GONE);
                        subListView.setVisibility(View.VISIBLE);

                        tabSelectionID = "SB";
                        setSubjwiseFragment();

                        break;
                }
            }
        });
    }

    /**
     * Saves the selection. Only the last entry's id survives the loop, so with entries whose ids
     * are 7 then 9 the request carries 9; an empty collection sends an empty string.
     */
    private void refreshContactList() {
        // Set before the network check, so the flag stays Y even when offline and nothing is sent.
        NeverSkipSchoolPreferences.setTTReloadFlag("Y");

        String selected_subs_id = "";
        for (ContactDataStorage cds : DataStorage.getInstance().getTempContactCollection()) {
            selected_subs_id = cds.getId();
        }

        if (Utils.isNetworkAvailable(this)) {

            Utils.showProgressDialog(this, false, this.getResources().getString(R.string.loading_message));

            // Nothing in this class dismisses the progress dialog shown just before this request.
            helper.requestSaveSubstitution(subs_id, selected_subs_id);

        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }

        // Cleared on both branches, so after an offline attempt the user has to pick again.
        DataStorage.getInstance().getTempContactCollection().clear();
    }

    /**
     * Clears the shared selection on every back press, including the one Cancel triggers.
     */
    @Override
    public void onBackPressed() {
        DataStorage.getInstance().getTempContactCollection().clear();
        super.onBackPressed();
    }

    /**
     * Fills the header, creates the helper and, when online, starts the teacher load. When offline
     * only an alert shows, and no list adapter is set here.
     */
    private void initviews() {
        mTitle.setText(getResources().getString(R.string.timetable_substitution));
        helper = new Timetable_TeacherAssignHelper(this);

        class_sec_content.setText(per_nm);
        // Plain concatenation: a missing class_nm or subj_nm extra appears as the text null.
        subj_content.setText(class_nm + " - " + subj_nm);
        assigned_teacher.setText(leave_tech_name);

        classListView.setVisibility(View.VISIBLE);

        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, this.getResources().getString(R.string.loading_message));

            helper.requestLoadSubTeacher();

        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }

    }

    /**
     * Hides the default title and keeps the toolbar's own title view in mTitle, which initviews
     * fills.
     */
    private void setUpToolbar() {
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) mActionBarToolbar.findViewById(R.id.messageListToolBarTitle);
    }

    /**
     * getExtras() must be non-null or the first line throws; an absent key leaves its field null.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        date = getIntent().getExtras().getString("date");
        schoolName = getIntent().getExtras().getString("school_name");
        schSwchFlag = getIntent().getExtras().getString("schlist_flag");

        subs_id = getIntent().getExtras().getString("subs_id");
        recom_teach_id = getIntent().getExtras().getString("recom_teach_id");
        recom_teach_name = getIntent().getExtras().getString("recom_teach_name");
        class_nm = getIntent().getExtras().getString("class_nm");
        subj_nm = getIntent().getExtras().getString("subj_nm");
        per_nm = getIntent().getExtras().getString("per_nm");

        leave_tech_name = getIntent().getExtras().getString("leave_tech_name");
    }

    /**
     * Rebuilds whichever tab tabSelectionID names, and does nothing for any other value. Each
     * branch reads helper.ttSubLoadTeachersDataBean, so that data must be loaded before this is
     * called.
     */
    public void loadTeachersDataList() {

        if (tabSelectionID.equals("CL")) {

            setClasswiseFragment();

        } else if (tabSelectionID.equals("AL")) {

            setAllFragment();

        } else if (tabSelectionID.equals("AN")) {

            setAnyFragment();

        } else if (tabSelectionID.equals("SB")) {

            setSubjwiseFragment();
        }
    }

    /**
     * Builds the any tab after clearing the shared selection. An empty list only shows the
     * no-information layout and leaves the earlier adapter and search watcher in place.
     */
    private void setAnyFragment() {

        DataStorage.getInstance().getTempContactCollection().clear();

        ArrayList<TTSubLeaveTeacherAnyList> any_arr = helper.ttSubLoadTeachersDataBean.getAny_arr();

        if (any_arr.size() == 0) {
            assign_No_information_tt.setVisibility(View.VISIBLE);
        } else {
            assign_No_information_tt.setVisibility(View.GONE);

            aadapter = new TimetableTeacherAnyListAdapter(this, helper, any_arr);
            anyListView.setAdapter(aadapter);

            LinearLayoutManager layout = new LinearLayoutManager(Timetable_TeacherAssign.this);
            anyListView.setLayoutManager(layout);

            // Removing the previous watcher first keeps one filter active; without it each rebuild
            // would stack another watcher and also filter hidden adapters.
            teacherSearchET.removeTextChangedListener(searchWatcher);
            teacherSearchET.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Filters by the whole current text on each change, not just the edited part.
                    aadapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    /**
     * Same steps as setAnyFragment for the all tab, using alladapter and allListView.
     */
    private void setAllFragment() {

        DataStorage.getInstance().getTempContactCollection().clear();

        ArrayList<TTSubLeaveTeacherAllList> all_arr = helper.ttSubLoadTeachersDataBean.getAll_arr();

        if (all_arr.size() == 0) {
            assign_No_information_tt.setVisibility(View.VISIBLE);
        } else {
            assign_No_information_tt.setVisibility(View.GONE);

            alladapter = new TimetableTeacherAllListAdapter(this, helper, all_arr);
            allListView.setAdapter(alladapter);

            LinearLayoutManager layout = new LinearLayoutManager(Timetable_TeacherAssign.this);
            allListView.setLayoutManager(layout);

            teacherSearchET.removeTextChangedListener(searchWatcher);
            teacherSearchET.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    alladapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    /**
     * Same steps for the class tab, which is also the tab loadTeachersDataList builds under the
     * default CL code.
     */
    private void setClasswiseFragment() {

        DataStorage.getInstance().getTempContactCollection().clear();

        ArrayList<TTSubLeaveTeacherClassList> cls_arr = helper.ttSubLoadTeachersDataBean.getCls_arr();

        if (cls_arr.size() == 0) {
            assign_No_information_tt.setVisibility(View.VISIBLE);
        } else {
            assign_No_information_tt.setVisibility(View.GONE);

            tadapter = new TimetableTeacherListAdapter(this, helper, cls_arr);
            classListView.setAdapter(tadapter);

            LinearLayoutManager layout = new LinearLayoutManager(Timetable_TeacherAssign.this);
            classListView.setLayoutManager(layout);

            teacherSearchET.removeTextChangedListener(searchWatcher);
            teacherSearchET.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    tadapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    /**
     * Same steps for the subject tab, except that TimetableSubjListAdapter is built without the
     * helper.
     */
    private void setSubjwiseFragment() {

        DataStorage.getInstance().getTempContactCollection().clear();

        ArrayList<TTSubLeaveTeacherSubList> subj_arr = helper.ttSubLoadTeachersDataBean.getSubj_arr();

        if (subj_arr.size() == 0) {
            assign_No_information_tt.setVisibility(View.VISIBLE);
        } else {
            assign_No_information_tt.setVisibility(View.GONE);

            sadapter = new TimetableSubjListAdapter(this, subj_arr);
            subListView.setAdapter(sadapter);

            LinearLayoutManager layout = new LinearLayoutManager(Timetable_TeacherAssign.this);
            subListView.setLayoutManager(layout);

            // Replaces the previous tab's watcher so that typing now filters sadapter.
            teacherSearchET.removeTextChangedListener(searchWatcher);
            teacherSearchET.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    sadapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

}
