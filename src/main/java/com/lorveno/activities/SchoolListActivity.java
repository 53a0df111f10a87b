/*
 * Lists schools for the user to pick, with a search field and a clear button, and opens the
 * noticeboard for the chosen school. onCreate sets up the toolbar, creates the layout manager and
 * helper, loads the schools, then wires the clear button and the search. initListView must run
 * before getSchoolList and searchMessage, because both call the helper it creates. The helper also
 * receives schoolSearchET there.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.SchoolListActivityHelper;
import com.lorveno.model.schoollist.SchoolSearchListData;
import com.lorveno.utils.Utils;

public class SchoolListActivity extends AppCompatActivity {
    @InjectView(R.id.schoolLV)
    RecyclerView schoolLV;
    @InjectView(R.id.schoolSearchET)
    EditText schoolSearchET;
    @InjectView(R.id.clearMessage)
    Button clearMessage;
    private SchoolListActivityHelper schoolListActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        ButterKnife.inject(this);
        setUpToolbar();
        initListView();
        getSchoolList();
        clearMessageClickListener();
        searchMessage();
    }

    private void getSchoolList() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));

            // A non-empty school list string cached in preferences is passed to
            // requestSchoolDataShared. When the cached value is null or empty, the helper fetches
            // the list with requestForSchoolList instead.
            if (NeverSkipSchoolPreferences.getSchoolList() != null && !NeverSkipSchoolPreferences.getSchoolList().isEmpty()) {
                String list = NeverSkipSchoolPreferences.getSchoolList();

                schoolListActivityHelper.requestSchoolDataShared(list);

            } else {
                schoolListActivityHelper.requestForSchoolList();
            }
        } else {
            // When offline, no request is made and no progress dialog is shown.
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");

        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.school_list_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.school_list_toolbar_title);
        mTitle.setText(getResources().getString(R.string.header_school_list));
    }

    public void startDailyNoticeActivity(SchoolSearchListData schoolFromList, boolean sharedSchool) {
        String schlist_flag = "N";
        // A shared school finishes this screen and sends the flag "N"; otherwise this list stays
        // on the back stack and the flag is "Y". finish() does not return early, so the
        // noticeboard still starts in both cases.
        if (sharedSchool) {
            finish();
        } else {
            schlist_flag = "Y";
        }

        // The fee flag preference is reset to "0" before each noticeboard launch.
        NeverSkipSchoolPreferences.setFeeFlagStatus("0");

        Intent intent = new Intent(this, NoticeboardActivity.class);
        intent.putExtra("school_id", schoolFromList.getSch_id());
        intent.putExtra("school_name", schoolFromList.getSch_name());
        intent.putExtra("schlist_flag", schlist_flag);
        startActivity(intent);
    }

    private void initListView() {
        schoolLV.setLayoutManager(new LinearLayoutManager(this));
        schoolListActivityHelper = new SchoolListActivityHelper(this, schoolSearchET);
    }

    private void clearMessageClickListener() {
        clearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the search field; nothing else is reset here.
                schoolSearchET.setText("");
            }
        });
    }

    private void searchMessage() {
        schoolListActivityHelper.ListFilterSearch(clearMessage);
    }
}
