/*
 * Shows a full-screen, swipeable gallery of lounge document images. onCreate reads the extras,
 * sets a toolbar titled with the "name" extra, finds the ViewPager and wires the back arrow. It
 * then parses the "response" JSON with Gson, hands the first document's doc_data list to
 * LoungeImageFullScreenAdapter, and opens the page given by "position".
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.LoungeImageFullScreenAdapter;
import com.lorveno.model.lounge.Document;
import com.lorveno.model.lounge.DocumentData;
import com.lorveno.model.lounge.LoungeDataList;

import java.util.ArrayList;

public class ImageActivity extends AppCompatActivity {

    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private String image_url;
    private String schoolId;
    private String name;
    private ViewPager viewPager;
    private LoungeImageFullScreenAdapter adminAdapter;
    private ArrayList<DocumentData> documentDataArrayList;
    private String position;
    private String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        initViews();
        clickListeners();
        // Runs last because it needs viewPager from initViews and response and position from
        // getIntentValues.
        setupImageView();
    }

    private void setupImageView() {
        Gson gson = new Gson();
        // response must be LoungeDataList JSON. Only the first lon_dat entry is used.
        LoungeDataList loungeDataList = gson.fromJson(response, LoungeDataList.class);
        // Throws if lon_dat is empty, because get(0) has no entry to return.
        Document document = loungeDataList.getRes_data().getLon_dat().get(0);
        documentDataArrayList = document.getDoc_data();
        adminAdapter = new LoungeImageFullScreenAdapter(this, documentDataArrayList);
        viewPager.setAdapter(adminAdapter);
        // position arrives as a string, so "2" opens the third image; a value that is not numeric
        // throws NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(position));
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void getIntentValues() {
        image_url = getIntent().getExtras().getString("image_url");
        schoolId = getIntent().getExtras().getString("schoolId");
        name = getIntent().getExtras().getString("name");
        // The "0" default applies only when the key is absent, opening the first image.
        position = getIntent().getExtras().getString("position", "0");
        response = getIntent().getExtras().getString("response");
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
                onBackPressed();
            }
        });
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so the toolbar's custom TextView, filled with name
        // below, is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        title.setText(name);
    }
}
