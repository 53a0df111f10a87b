/*
 * Screen for marking teachers absent on one date. It reads a school id and date from the launching
 * intent, asks TimetableAddLeaveTeacherActivityHelper for the teacher data, and shows the teachers
 * in a RecyclerView filtered by a search field. A RadioGroup sets tabSelectionID to FD, FN, AN or
 * PR. PR also reveals one checkbox row per period, up to tot_per. The chosen contacts live in
 * DataStorage's shared temp contact collection. Done sends their ids and the checked periods
 * through the helper, while Cancel and Back empty that collection.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.adapter.TimetableLeaveTeacherListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.TimetableAddLeaveTeacherActivityHelper;
import com.lorveno.model.ContactDataStorage;
import com.lorveno.model.timetable.TTLeaveTeacherDataBean;
import com.lorveno.utils.Utils;
import com.lorveno.views.ButtonWithCustomFont;
import com.lorveno.views.EditTextWithFont;

import org.json.JSONArray;

public class TimetableAddLeaveTeacherActivity extends AppCompatActivity {


    /**
     * ****************************************************************************************************************
     * Member Variables
     * ****************************************************************************************************************
     */
    private TextView mTitle;
    /**
     * Created in initViews and passed into the adapter. It must exist before setupListview calls
     * requestLeaveTeacherMasterData.
     */
    private TimetableAddLeaveTeacherActivityHelper helper;
    TimetableLeaveTeacherListAdapter adapter;
    public String schoolId, date;
    private RadioGroup mainTab;
    /**
     * Starts as "FD", matching the full-day tab, and is rewritten by the RadioGroup listener.
     * refreshContactList rebuilds the period string only while it is "PR".
     */
    public String tabSelectionID = "FD";
    /**
     * Comma-separated checked period numbers without a trailing comma, for example "2,5". It is
     * empty when none are checked.
     */
    public String periodSelectionString = "";

    /**
     * Must be assigned before loadLeaveTeacherData runs, because it reads this without a null
     * check.
     */
    public TTLeaveTeacherDataBean ttLeaveTeacherDataBean;


    /**
     * Null until ButterKnife.inject runs in onCreate, so no method below may touch these views
     * earlier.
     */
    @InjectView(R.id.teacherListView) RecyclerView teacherListView;
    @InjectView(R.id.period_block) LinearLayout period_block;

    @InjectView(R.id.teacherSearchET) EditTextWithFont teacherSearchET;
    @InjectView(R.id.contactDoneButton) ButtonWithCustomFont contactDoneButton;
    @InjectView(R.id.contactCancelButton)  ButtonWithCustomFont contactCancelButton;

    @InjectView(R.id.per_1)  CheckBox per_1;
    @InjectView(R.id.per_2)  CheckBox per_2;
    @InjectView(R.id.per_3)  CheckBox per_3;
    @InjectView(R.id.per_4)  CheckBox per_4;
    @InjectView(R.id.per_5)  CheckBox per_5;
    @InjectView(R.id.per_6)  CheckBox per_6;
    @InjectView(R.id.per_7)  CheckBox per_7;
    @InjectView(R.id.per_8)  CheckBox per_8;

    /**
     * Only showPeriodCounts changes these rows, and it only sets VISIBLE. Their starting
     * visibility comes from the layout.
     */
    @InjectView(R.id.per_1_ll)  LinearLayout per_1_ll;
    @InjectView(R.id.per_2_ll)  LinearLayout per_2_ll;
    @InjectView(R.id.per_3_ll)  LinearLayout per_3_ll;
    @InjectView(R.id.per_4_ll)  LinearLayout per_4_ll;
    @InjectView(R.id.per_5_ll)  LinearLayout per_5_ll;
    @InjectView(R.id.per_6_ll)  LinearLayout per_6_ll;
    @InjectView(R.id.per_7_ll)  LinearLayout per_7_ll;
    @InjectView(R.id.per_8_ll)  LinearLayout per_8_ll;




    /**
     * ****************************************************************************************************************
     * Lifecycle Methods
     * ****************************************************************************************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Steps run in a fixed order. Injection needs the content view. setUpToolbar assigns
        // mTitle before initViews writes the date into it. initViews creates helper before
        // setupListview uses it, and assigns mainTab before OnClickListenerImplimentation
        // registers on it.
        setContentView(R.layout.activity_timetable_add_leave_teacher);
        ButterKnife.inject(this);

        getIntentValues();
        setUpToolbar();
        initViews();
        setupListview();
        OnClickListenerImplimentation();
    }

    private void setupListview(){
        // The request, and the progress dialog ahead of it, start only with a connection. Offline,
        // the user gets an alert, no request goes out, and the list stays empty.
        if(Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.requestLeaveTeacherMasterData();
        }else{
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }


    private void getIntentValues(){
        Bundle bundle = getIntent().getExtras();
        // Both values come from the "school_id" and "date" extras and are stored as is. The date
        // becomes the toolbar title.
        schoolId = bundle.getString("school_id");
        date = bundle.getString("date");
    }

    private void setUpToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // The built-in action bar title is hidden so that the custom TextView mTitle shows the
        // date instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView)toolbar.findViewById(R.id.messageListToolBarTitle);
    }

    private void initViews(){
        mainTab = (RadioGroup) findViewById(R.id.main_tab);

        helper = new TimetableAddLeaveTeacherActivityHelper(this);
        mTitle.setText(date);
    }

    @Override
    public void onBackPressed() {
        // Emptying the shared collection keeps selections from this visit out of the next screen
        // that uses it.
        DataStorage.getInstance().getTempContactCollection().clear();
        super.onBackPressed();
    }

    public void loadLeaveTeacherData(){
        // The adapter lists the bean's tec_arr. The search watcher is attached here rather than in
        // onCreate, because adapter stays null until this method has run.
        adapter = new TimetableLeaveTeacherListAdapter(this, helper, ttLeaveTeacherDataBean.getTec_arr());
        teacherListView.setAdapter(adapter);
        teacherListView.setLayoutManager(new LinearLayoutManager(this));

        teacherSearchET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the full current text to the adapter's Filter. Clearing
                // the field filters with "".
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    private void OnClickListenerImplimentation(){
        contactCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the collection and sets the reload flag to "N" before leaving.
                // onBackPressed then clears the collection a second time.
                DataStorage.getInstance().getTempContactCollection().clear();
                NeverSkipSchoolPreferences.setTTReloadFlag("N");
                onBackPressed();
            }
        });

        contactDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done does not leave the screen here. It only builds and sends the save request.
                refreshContactList();
            }
        });

        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is resolved to its RadioButton and switched on. Full day,
                // forenoon-tab and afternoon-tab selections hide the period block; PR shows it.
                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                switch (checkedRadioButton.getId()){
                    case R.id.fullday_tab:
                        tabSelectionID = "FD";
                        period_block.setVisibility(View.GONE);
                        break;
                    case R.id.fn_tab:
                        tabSelectionID = "FN";
                        period_block.setVisibility(View.GONE);
                        break;
                    case R.id.an_tab:
                        tabSelectionID = "AN";
                        period_block.setVisibility(View.GONE);
                        break;
                    case R.id.period_tab:
                        tabSelectionID = "PR";
                        period_block.setVisibility(View.VISIBLE);
                        // tot_per is read on every PR selection once the data has loaded. Rows once
                        // shown stay visible, because showPeriodCounts only ever makes rows visible.
                        if(ttLeaveTeacherDataBean != null) {
                            showPeriodCounts(ttLeaveTeacherDataBean.getTot_per());
                        }
                        break;
                }
            }
        });
    }

    private void refreshContactList(){

        // Outside PR, or before the data has loaded, the string is not rebuilt and keeps its last
        // value (initially empty).
        if(tabSelectionID.equals("PR") && ttLeaveTeacherDataBean != null){
            periodSelectionString = getPeriodSelectionString();
        }


        JSONArray jsonArray = new JSONArray();
        // Only the ids of the selected contacts are sent, in the collection's iteration order. An
        // empty collection sends an empty JSONArray.
        for(ContactDataStorage spinnerDataStorage : DataStorage.getInstance().getTempContactCollection()){
            jsonArray.put(spinnerDataStorage.getId());
        }

        if(Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            // Only the period string and the ids reach saveAbsentTeacher here. Outside PR the
            // string may still hold an earlier PR selection.
            helper.saveAbsentTeacher(periodSelectionString, jsonArray);
        }else{
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }


    }




    private void showPeriodCounts(String periodCounts){
        // Integer.parseInt throws NumberFormatException if tot_per is not a plain integer.
        int pCounts =Integer.parseInt(periodCounts);

        // Only cases 1 to 8 exist. With "5", rows 1 through 5 become visible. A count of 0 or less
        // shows none, and values above 8 show all eight rows.
        for(int i = 1; i <= pCounts; i++){
            switch (i){
                case 1:
                    per_1_ll.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    per_2_ll.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    per_3_ll.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    per_4_ll.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    per_5_ll.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    per_6_ll.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    per_7_ll.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    per_8_ll.setVisibility(View.VISIBLE);
                    break;
            }

        }


    }

    public String getPeriodSelectionString(){
        StringBuilder builder = new StringBuilder();
        // Re-reads tot_per, so a checkbox in a row above that count is ignored even if it is still
        // checked.
        int pCounts =Integer.parseInt(ttLeaveTeacherDataBean.getTot_per());
        // Example: with tot_per "6" and boxes 2 and 5 checked, the builder holds "2,5,".
        for(int i = 1; i <= pCounts; i++){
            switch (i){
                case 1:
                    if(per_1.isChecked()){
                        builder.append(1);
                        builder.append(",");
                    }
                    break;
                case 2:
                    if(per_2.isChecked()){
                        builder.append(2);
                        builder.append(",");
                    }
                    break;
                case 3:
                    if(per_3.isChecked()){
                        builder.append(3);
                        builder.append(",");
                    }
                    break;
                case 4:
                    if(per_4.isChecked()){
                        builder.append(4);
                        builder.append(",");
                    }
                    break;
                case 5:
                    if(per_5.isChecked()){
                        builder.append(5);
                        builder.append(",");
                    }
                    break;
                case 6:
                    if(per_6.isChecked()){
                        builder.append(6);
                        builder.append(",");
                    }
                    break;
                case 7:
                    if(per_7.isChecked()){
                        builder.append(7);
                        builder.append(",");
                    }
                    break;
                case 8:
                    if(per_8.isChecked()){
                        builder.append(8);
                        builder.append(",");
                    }
                    break;
            }

        }
        // Drops the final comma, so "2,5," becomes "2,5". With nothing checked the builder is
        // empty and the method returns "".
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";

    }




}
