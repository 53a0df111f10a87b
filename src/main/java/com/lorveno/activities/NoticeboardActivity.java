/*
 * Hosts the noticeboard screen. onCreate picks a layout by screen density, reads the school id and
 * name from the intent, finds its views and then shows a NoticeboardFragment in the main fragment
 * container. Comment and like lists are added over the content frame on the back stack, and
 * addFragment stacks other fragments in the main container. Composing a post, message details and
 * status open separate activities carrying the school and message ids. A RESULT_OK result with
 * request code 0 reloads the noticeboard fragment when it is visible.
 */
package com.lorveno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.constants.ViewConstants;
import com.lorveno.fragments.CommentFragment;
import com.lorveno.fragments.LikeFragment;
import com.lorveno.fragments.NoticeboardFragment;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.NoticeboardActivityHelper;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.interfaces.AddFragmentListener;
import com.lorveno.interfaces.OnAddPostClickListener;
import com.lorveno.interfaces.OnCommentImageClickListener;
import com.lorveno.interfaces.OnFragmentClosedListener;
import com.lorveno.interfaces.OnLikeCountClickListener;
import com.lorveno.interfaces.OnSlidingMenuClick;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.utils.Utils;

import java.util.HashMap;

/**
 * The Class NoticeboardActivity have to manage all the
 * fragments in this activity.
 */
public class NoticeboardActivity extends FragmentActivity implements OnSlidingMenuClick,
		OnCommentImageClickListener, OnLikeCountClickListener, AddFragmentListener, OnAddPostClickListener, OnFragmentClosedListener {

	private static final String FIRST_TIME = "F";

	private static final String RESET = "R";
	private FrameLayout mContentFrameLayout;

	private DrawerLayout mSlideMenuDrawerLayout;
	public ListView mDrawerListListView;

	private NoticeboardActivityHelper mHelper;

	private ImageView fragUser_menu_ImageView;

	public MenorImageView schoolImageIV;

	private TextView titleTextView;

	private SpecificNoticeBoardActivity specificNoticeBoardActivity;

	private NoticeboardFragment mNoticeboardFragment;

	public HashMap<String, Integer> map;

	public  String schoolId;

	private Object context;

	public  String showSchListFlag;

	public String startMonth;

	public String schoolName;

	public String feestatusFlag;

	public String socketUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before initViews, or its findViewById calls return null. The
		// fragment loads last, after its container exists.
		checkScreenSizeAndSetView();
		getIntentValues();
		initViews();
		loadInitialFragment();
	}

	private void checkScreenSizeAndSetView() {
		float screenDensityDp = Utils.getScreenDensity(NoticeboardActivity.this);
		// Only densities at or below HIGH_LEVEL get the small layout; both higher tiers share one
		// layout.
		if (screenDensityDp>= ViewConstants.X_HIGH_LEVEL){
			setContentView(R.layout.activity_notice_board);
		}
		else if (screenDensityDp>ViewConstants.HIGH_LEVEL && screenDensityDp<ViewConstants.X_HIGH_LEVEL) {
			setContentView(R.layout.activity_notice_board);
		}
		else{
			setContentView(R.layout.small_activity_notice_board);
		}
	}

	/**
	 * A fragment found in the fragment container is removed and the same instance is reused;
	 * otherwise a new one is created. The cast throws if another fragment type occupies that
	 * container. After this method mNoticeboardFragment is never null.
	 */
	private void loadInitialFragment() {
		// After a configuration change the fragment manager can already hold a restored fragment
		// in this container.
		mNoticeboardFragment = (NoticeboardFragment) getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment_FrameLayout);

		if (mNoticeboardFragment != null) {
			if(mNoticeboardFragment.isAdded()) {
				// commitNow removes it at once, so isAdded is false when loadFragment checks and
				// the same instance is added again.
				getSupportFragmentManager().beginTransaction().remove(mNoticeboardFragment).commitNow();
			}
		}else {
			mNoticeboardFragment = new NoticeboardFragment();
		}
		loadFragment(mNoticeboardFragment);
	}

	public void loadFragment(Fragment fragment){
		// Pops the whole back stack, including comment, like and added fragments, before showing
		// the new one.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// A fragment that is already added is left in place, though the back stack is still
		// cleared.
		if(!fragment.isAdded()) {

			Log.e(getClass().getName(), "Fragment loading" + fragment.getClass());
			// replace removes whatever the main container holds, and this commit is not put on the
			// back stack.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.dashboard_fragment_FrameLayout, fragment).commit();
		}
	}

	private void getIntentValues() {
		// getExtras() returns null when the intent carries no extras, which throws here; a missing
		// key leaves the field null.
		schoolId = getIntent().getExtras().getString("school_id");
		schoolName = getIntent().getExtras().getString("school_name");
	}

	private void initViews() {
		mContentFrameLayout = (FrameLayout) findViewById(R.id.dashboard_content_FrameLayout);
		mDrawerListListView = (ListView) findViewById(R.id.act_dashboard_DrawerItemList_ListView);
		schoolImageIV = findViewById(R.id.schoolImageIV);
		titleTextView = findViewById(R.id.msgTitle_TextView);
		// The helper is built after the views exist and gets this activity.
		mHelper = new NoticeboardActivityHelper(this);
	}

	@Override
	public void onMenuClick() {
		// The menu click acts as a back press.
		onBackPressed();
	}

	@Override
	public void onCommentImageClicked(MessageList messageList) {
		// Added over the content frame rather than replacing it and put on the back stack, so back
		// removes only this fragment.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.dashboard_content_FrameLayout,
						CommentFragment.getInstance(messageList))
				.addToBackStack(null)
				.commit();
	}

	@Override
	public void onLikeCountClicked(MessageList messageList) {
		getSupportFragmentManager().beginTransaction()
				.add(R.id.dashboard_content_FrameLayout,
						LikeFragment.getInstance(messageList))
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Unlike loadFragment, this adds on top of the main container and keeps the back stack, so
	 * back returns to the previous fragment.
	 */
	public void addFragment(Fragment fragment){
		if(!fragment.isAdded()){
			getSupportFragmentManager().beginTransaction().add(R.id.dashboard_fragment_FrameLayout, fragment).addToBackStack(null).commit();
		}
	}

	@Override
	public void onAddPostClicked() {
		// Empties the shared attachment and contact collections so the composer starts with none.
		DataStorage.getInstance().getAttachmentPathArrayList().clear();
		DataStorage.getInstance().getmContactCollection().clear();

		Intent intent = new Intent(this, ComposeActivity.class);
		intent.putExtra("schoolId", schoolId);
		startActivity(intent);
	}

     @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reload happens only when the result is RESULT_OK, the request code is 0 and the
		// noticeboard fragment exists and is visible.
		if (resultCode == RESULT_OK
				&& requestCode == 0
				&& mNoticeboardFragment != null && mNoticeboardFragment.isVisible()) {
			mNoticeboardFragment.onReloadNB();
		}
	 }

	private void setOnClickListeners() {
	}

	@Override
	public void onCommentFragmentClosed(boolean showCommentCount) {
		// Forwarded to the noticeboard fragment, which onCreate has set through
		// loadInitialFragment.
		mNoticeboardFragment.onCommentFragmentClosed(showCommentCount);
	}


	public void requestfordetails(String msgId, String schId) {
		// The details screen gets the school id under the key sch_id, while the status screen and
		// the composer use schoolId.
		Intent intent = new Intent(this, NoticeboardMesActivity.class);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("sch_id", schId);
		startActivity(intent);
	}

	public void requestforstatus(String msgId, String sch_id) {
		Intent intent = new Intent(this, StatusActivity.class);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("schoolId", sch_id);
		startActivity(intent);
	}
}
