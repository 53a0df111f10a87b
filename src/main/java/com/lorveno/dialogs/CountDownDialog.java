/*
 * Shows a non-cancelable countdown ring before a message from ComposeActivity is sent. The user
 * can stop the countdown; otherwise, when it ends, the activity's compose or modify API is called.
 * onCreate injects the annotated views, init finds and styles the others, setUpViews labels the
 * send option and starts a ComposeCountDownTimer, and clickListeners wires the stop button and the
 * checkbox row. onTick lowers the ring once a second. onFinish swaps the ring for a spinner and
 * chooses one of four activity calls from isModify and isText, passing the checkbox state as
 * sendAsSms.
 */
package com.lorveno.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.activities.ComposeActivity;
import com.lorveno.utils.Utils;
import com.lorveno.views.DonutProgress;
import com.lorveno.views.TextViewWithFont;

public class CountDownDialog extends Dialog {

	/**
	 * Owning compose screen: its send button is enabled again on stop, and its API methods are
	 * called when the timer finishes.
	 */
	private final ComposeActivity activity;
	@InjectView(R.id.donutProgressStop)
	TextViewWithFont donutProgressStop;

	@InjectView(R.id.loadingTV)
	TextView loadingTV;

	@InjectView(R.id.donutProgressStopRL)
	RelativeLayout donutProgressStopRL;

	@InjectView(R.id.resultIcon)
	ImageView resultIcon;

	@InjectView(R.id.sendCommunicationTV)
	TextViewWithFont mMessageType;

	private static final int five = 5;
	private static final int ten = 10;
	private int doneStartTime = 3000;
	/**
	 * Tick period in milliseconds given to the timer, so onTick fires about once a second.
	 */
	private long interval = 1000;
	private boolean isText = false;
	private boolean isModify = false;
	private ProgressBar markerProgress;
	private DonutProgress donutProgress;

	private ComposeCountDownTimer countDownTimer;
	private String voiceType;
	public RelativeLayout msendMessageConfirmationRL, msendMessageConfirmationRLmodify;
	private RelativeLayout mOnclicksendMessageConfirmation;
	private CheckBox mCheckBox;
	private String messageType;

	/**
	 * isText and isModify are unboxed into boolean fields, so passing null for either throws a
	 * NullPointerException.
	 */
	public CountDownDialog(ComposeActivity activity, Boolean isText, String messageType, Boolean isModify) {
		super(activity);
		this.activity = activity;
		this.isText = isText;
		this.messageType = messageType;
		this.isModify = isModify;

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires the feature request before setContentView; the transparent background
		// lets the layout's own shape show.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.dialog_count_down);
		// Back presses and outside taps cannot close the dialog, so the stop button is the user's
		// way out before the timer ends.
		this.setCancelable(false);

		// Fills the @InjectView fields through the generated injector; it must follow
		// setContentView so the ids can be found.
		ButterKnife.inject(this);

		init();

		setUpViews();
		clickListeners();
	}

	/**
	 * Finds the views that injection does not bind and styles the ring with strokes 11 wide: the
	 * unfinished part green and the finished part gray.
	 */
	private void init() {
		markerProgress = (ProgressBar)findViewById(R.id.markerProgress);
		donutProgress = (DonutProgress)findViewById(R.id.donutProgress);
		donutProgress.setTextSize(70);
		donutProgress.setTextColor(activity.getResources().getColor(R.color.dialog_unfinished_bar_gray));
		donutProgress.setFinishedStrokeWidth(11);
		donutProgress.setUnfinishedStrokeWidth(11);
		donutProgress.setUnfinishedStrokeColor(activity.getResources().getColor(R.color.dialog_bg_green));
		donutProgress.setFinishedStrokeColor(activity.getResources().getColor(R.color.dialog_unfinished_bar_gray));
		mCheckBox = (CheckBox)findViewById(R.id.group_contact_list_SelectedStatus_CheckBox_Mess);
		msendMessageConfirmationRL = (RelativeLayout)findViewById(R.id.sendMessageConfirmationRL);
		// All three confirmation fields point to the same sendMessageConfirmationRL view.
		msendMessageConfirmationRLmodify = (RelativeLayout)findViewById(R.id.sendMessageConfirmationRL);
		mOnclicksendMessageConfirmation = (RelativeLayout)findViewById(R.id.sendMessageConfirmationRL);
	}

	private void setUpViews() {

		// "T" pre-ticks the SMS checkbox and labels it for SMS, "V" labels it for a voice call,
		// and any non-null type hides the confirmation row; a null type leaves the row visible.
		if (messageType != null) {
			if (messageType.equals("T")) {
				mCheckBox.setChecked(true);
				mMessageType.setText("SEND AS SMS");
			} else if (messageType.equals("V")) {
				mMessageType.setText("SEND AS VOICE CALL");
			}
			msendMessageConfirmationRL.setVisibility(View.GONE);
		}

		// The ring has ten steps while the timer runs 12 seconds with one-second ticks; onTick
		// shows whole seconds left minus one, so 5500 ms left gives 5 - 1 = 4.
		donutProgress.setMax(ten);
		countDownTimer = new ComposeCountDownTimer(12000, interval);
		countDownTimer.start();
	}

	private void clickListeners() {

		donutProgressStop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling before dismissing stops onFinish from firing, so stopping makes no
				// API call.
				activity.mSendImageButton.setEnabled(true);
				countDownTimer.cancel();
				dismiss();

			}
		});
		mOnclicksendMessageConfirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap anywhere on the row toggles the checkbox, and onFinish reads its state as
				// sendAsSms.
				if (mCheckBox.isChecked()) {
					mCheckBox.setChecked(false);
				} else {
					mCheckBox.setChecked(true);
				}
			}
		});
	}

	public class ComposeCountDownTimer extends CountDownTimer {

		public ComposeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Hides the ring, the stop button and the confirmation row and shows the spinner and
			// loading text before any network call.
			donutProgress.setProgress(0);

			donutProgressStop.setVisibility(View.GONE);
			msendMessageConfirmationRL.setVisibility(View.GONE);
			donutProgress.setVisibility(View.GONE);
			markerProgress.setVisibility(View.VISIBLE);
			loadingTV.setVisibility(View.VISIBLE);
			// With no network the dialog closes with a toast and no API is called.
			if (Utils.isNetworkAvailable(activity)) {
				Boolean sendAsSms = false;
				if (mCheckBox.isChecked()) {
					sendAsSms = true;
				}
				// isModify chooses modify over compose and isText chooses the multipart variant;
				// for example, isModify false with isText true calls invokeComposeMultipartApi.
				if (isModify) {
					if (isText) {
						activity.invokeModifyMultipartApi(sendAsSms);
					} else {
						activity.invokeModifyApi(sendAsSms);
					}
				} else {
					if (isText) {
						activity.invokeComposeMultipartApi(sendAsSms);
					} else {
						activity.invokeComposeApi(sendAsSms);
					}
				}

			} else {
				dismiss();
				Utils.makeToast(activity, "Please check your network connectivity and try again.");
			}
			// Runs on both branches, so the stop area's background is reset to green even after a
			// dismissal.
			Utils.setBackgroundImage(donutProgressStopRL, activity.getResources().getDrawable(R.color.dialog_bg_green));

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Remaining whole seconds, shown one below so the ring reaches zero before onFinish
			int val = (int) (millisUntilFinished / 1000);
			donutProgress.setProgress(val - 1);

		}
	}

}
