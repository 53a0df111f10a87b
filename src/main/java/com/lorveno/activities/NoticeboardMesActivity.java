/*
 * Shows a searchable contact list for one notice-board message. onCreate binds the views and
 * builds a helper around the RecyclerView and search field. It then reads the message and school
 * ids from the launching intent and asks the helper to fetch the contacts and set up filtering.
 * The helper owns the list's loading and filtering, while this activity supplies the ids, the
 * loading dialog and the button listeners.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.adapter.DrawerListAdapter;
import com.lorveno.helpers.NoticeboardMesActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.utils.Utils;

import java.util.HashMap;

public class NoticeboardMesActivity extends AppCompatActivity {

	@InjectView(R.id.messageBackArrowBtn)
	Button messageBackArrowBtn;

	@InjectView(R.id.contactLV)
	public RecyclerView contactLV;

	@InjectView(R.id.contactSearchET)
	EditText contactSearchET;

	@InjectView(R.id.clearMessage)
	Button clearMessage;

	private NoticeboardMesActivityHelper noticeboardMesActivityHelper;

	private DrawerListAdapter adapter;

	private ListView mDrawerListListView;
	private DrawerLayout mSlideMenuDrawerLayout;
	private FrameLayout mContentFrameLayout;
	private MenorImageView schoolImageIV;
	private String showSchListFlag;

	public String msgId, schId;

	public HashMap<String, Integer> map;
	public String socketUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticboardmeslist);
		// Binding must happen before initListView, which hands contactLV and contactSearchET to
		// the helper; called earlier, both fields would still be null.
		ButterKnife.inject(this);

		initListView();
		// The ids are read here, before getContactListApiCall passes them to the helper's request.
		getIntentValues();
		setUpToolbar();
		clickListeners();
		getContactListApiCall();
		clearMessageClickListener();
		searchMessage();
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

	private void getIntentValues() {
		// The launching intent must carry an extras bundle, and a missing msg_id or sch_id key
		// leaves that id null.
		msgId = getIntent().getExtras().getString("msg_id");
		schId = getIntent().getExtras().getString("sch_id");
	}

	private void setUpToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView toolbartitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
		toolbartitle.setText(getResources().getString(R.string.header_mess_list));

	}

	private void initListView() {
		contactLV.setLayoutManager(new LinearLayoutManager(this));
		noticeboardMesActivityHelper = new NoticeboardMesActivityHelper(this, contactLV, contactSearchET);
	}

	/**
	 * With a connection the loading dialog is shown just before the helper starts the request, and
	 * this method never dismisses it. Without a connection only a toast appears and no request is
	 * made.
	 */
	private void getContactListApiCall() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
			noticeboardMesActivityHelper.requestForContctList(msgId, schId);
		} else {
			Utils.makeToast(this, "Please check your network connectivity and try again.");
		}
	}

	private void searchMessage() {
		// The "specific" mode and the clear button are handed to the helper, which sets up
		// filtering of the list from the search field.
		noticeboardMesActivityHelper.ListFilterSearch("specific", clearMessage);
	}

	private void clearMessageClickListener() {
		clearMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only empties the search text; the list, the ids and the helper are left as they
				// are.
				contactSearchET.setText("");
			}
		});
	}

}
