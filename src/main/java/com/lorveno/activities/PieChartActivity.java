/*
 * Shows a pie chart and a list of financial items passed in by the launching intent. onCreate
 * binds the views, reads the school id and item list from the intent, sets the toolbar title, and
 * looks up the chart, list and empty-message views. It then wires the back arrow, refreshes the
 * chart and attaches the list adapter. The order matters because setUpToolbar assigns chart,
 * mRecyclerView and mEmptyTextView, so it must run before the chart and adapter steps that use
 * them.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.mikephil.charting.charts.PieChart;
import com.lorveno.R;
import com.lorveno.adapter.FinancialPieChartListAdapter;
import com.lorveno.model.financial.ItemList;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import notimportant.DemoBase;

public class PieChartActivity extends DemoBase {

    private PieChart chart;
    private String schoolId;
    private RecyclerView mRecyclerView;
    private FinancialPieChartListAdapter mAdapter;
    private TextView mEmptyTextView;
    /**
     * Holds the list read from the intent. mItemList is set to this same reference, so both are
     * null when the bundle holds no list under that key.
     */
    private ArrayList<ItemList> itemlist;
    private ArrayList<ItemList> mItemList = new ArrayList<>();
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_piechart);

        ButterKnife.inject(this);
        getIntentValue();
        setUpToolbar();
        clickListeners();
        setPieChartStyle();
        setUpAdaptor();


    }

    private void setUpAdaptor() {
        // A missing list from the intent is replaced by an empty one, so the adapter never gets
        // null and the empty message is shown.
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        if (mItemList.size() > 0) {
            setEmptyView(false);
        } else {
            setEmptyView(true);
        }
        mAdapter = new FinancialPieChartListAdapter(this, mItemList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setEmptyView(boolean isEmpty) {
        // show the empty message when there are no items
        if (isEmpty) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    private void setPieChartStyle() {
        setData();
    }


    private SpannableString generateCenterSpannableText(String total) {
        SpannableString s = new SpannableString(getFormatedAmount(total));
        s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
        return s;
    }

    private void getIntentValue() {
        // getExtras() and getBundleExtra("BUNDLE") are used without null checks, so the launching
        // intent must carry both the extras and that nested bundle.
        schoolId = getIntent().getExtras().getString("school_id");
        itemlist = (ArrayList<ItemList>) getIntent().getBundleExtra("BUNDLE").getSerializable("itemlist");
        mItemList = itemlist;
    }

    private String getFormatedAmount(String amount) {
        // Parses the string as a double and formats it as currency for the en-IN locale. A
        // non-numeric string throws NumberFormatException, and null throws NullPointerException.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        return format.format(Double.parseDouble(amount));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the normal back handling, the same as the system back key.
                onBackPressed();
            }
        });
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getIntent().getExtras().getString("title"));
        chart = (PieChart) findViewById(R.id.chart1);
        mEmptyTextView = (TextView) findViewById(R.id.cb_fragNotifications_empty_TextView);
        mRecyclerView = (RecyclerView) findViewById(R.id.cb_fragNotifications_RecyclerView);
    }


    private void setData() {
        new ArrayList<>();
        for (int i = 0; itemlist != null && i < itemlist.size(); i++) {
        }

        // updating data
        chart.invalidate();
    }

    @Override
    protected void saveToGallery() {
      /* Intentionally left empty */
    }
}
