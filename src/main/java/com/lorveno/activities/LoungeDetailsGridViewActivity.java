/*
 * Shows one lounge document's content in a grid. The launching intent supplies the school id,
 * document id, content type and title. The toolbar shows the title, and
 * LoungeDetailsGridViewHelper requests data for the document id when a network is available. The
 * back arrow goes through the normal back handling, and the feedback button opens the feedback
 * dialog for the school.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.helpers.FeedBackUtilities;
import com.lorveno.helpers.LoungeDetailsGridViewHelper;
import com.lorveno.model.lounge.DocumentData;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

public class LoungeDetailsGridViewActivity extends AppCompatActivity {

    public String schoolId;
    private String doc_id,content_type,doc_title;
    LoungeDetailsGridViewHelper helper;
    private ArrayList<DocumentData> doc_Data;
    @InjectView(R.id.messageBackArrowBtn) Button messageBackArrowBtn;
    private String schoolName;
    public GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lounge_gridview);
        ButterKnife.inject(this);
        // The public gridView is looked up before the helper is created and before any data is
        // requested.
        gridView = (GridView) findViewById(R.id.gridView);
        // Must run before setUpToolbar, which shows doc_title, and before loadLoungeData, which
        // sends doc_id.
        getIntentValues();
        setUpToolbar();
        clickListeners();
        // The helper must exist before loadLoungeData, which calls it.
        helper=new LoungeDetailsGridViewHelper(this);
        loadLoungeData();
        setFeedbackView() ;
    }

    private void setFeedbackView() {
        // The layout must contain feedBackButton, or setOnClickListener is called on null.
        this.findViewById(R.id.feedBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackUtilities.getInstance().showFeedBackDialog(LoungeDetailsGridViewActivity.this,
                        schoolId);

            }
        });
    }

    private void loadLoungeData() {

        // Without a network no request is made and only an offline alert is shown.
        if(Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false,getResources().getString(R.string.loading_message));
            helper.requestLoungListData(doc_id);
        }else
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");

    }

//Action bar set up
    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar =  getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        toolbarTitle.setText(doc_title);
    }

    /**
     * Requires an extras bundle on the intent; each missing key leaves its field null.
     */
    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
        doc_id = getIntent().getExtras().getString("document_id");
        content_type = getIntent().getExtras().getString("content_type");
        doc_title = getIntent().getExtras().getString("doc_title");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void clickListeners() {

        backArrowPressed();
    }
    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same path as the system back key, so by default the activity finishes.
                onBackPressed();
            }
        });

    }



}
