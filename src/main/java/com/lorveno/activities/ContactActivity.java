/*
 * Shows a two-page contact picker, with the page chosen by the Group and Specific radio buttons.
 * It fetches the contact list from the server and returns the chosen contacts to the caller.
 * onCreate sends the request through ContactServiceProxy and builds the pager once from the
 * current mContactResponse. A successful reply rebuilds the pager from the fetched response, and
 * each outcome posts an UpdateContactFragmentEvent on the EventBus. The Done button reads the
 * chosen contacts from the DataStorage singleton and, depending on the request type taken from the
 * intent extra, either returns them in the result intent or warns that nothing is selected.
 */
package com.lorveno.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.R;
import com.lorveno.adapter.ContactViewPagerAdapter;
import com.lorveno.app.NeverSkipAppController;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.events.UpdateContactFragmentEvent;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.ContactResponseListener;
import com.lorveno.model.mcontact.ContactRequest;
import com.lorveno.model.mcontact.ContactResponse;
import com.lorveno.model.mcontact.ContactServiceProxy;
import com.lorveno.utils.Utils;

import de.greenrobot.event.EventBus;

public class ContactActivity extends FragmentActivity{

	private NeverSkipAppController mNeverSkipApplication;
	private ViewPager mViewPager;
	private ContactViewPagerAdapter mContactViewPagerAdapter;
	private RadioButton mGroupRadioButton;
	private RadioButton mSpecificRadioButton;
	private TextView mDoneTextView;
	private TextView mBackTextView;
	private TextView mTitleTextView;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mSharedPreferencesEditor;
	/**
	 * Starts empty so the pager can be built in onCreate before any reply is stored; a successful
	 * reply replaces it wholesale.
	 */
	private ContactResponse mContactResponse = new ContactResponse();
	private String mInstKey;
	private String mAccToken;
	/**
	 * The SHARE_WITH_RELOAD, SHARE and EVENT_TARGET values of the REQ_TYPE_EXTRA extra select how
	 * the Done button behaves; an absent value falls back to POST.
	 */
	public static final String SHARE_WITH_RELOAD = "share with reload";
	public static final int REQ_SHARE_WITH_RELOAD = 0;
	public static final String SHARE = "share";
	public static final int REQ_SHARE = 1;
	public static final String REQ_TYPE_EXTRA = "shareExtra";
	/**
	 * Always assigned by initTypeOfRequest during onCreate, so the Done handler can call equals on
	 * it without a null check.
	 */
	private String mTypeOfRequest;
	private boolean mIsRefresh;
	/**
	 * Guards sendContactRequest: while true, that method does nothing at all, not even the offline
	 * toast or the fragment event.
	 */
	private boolean mIsInvoking;
	private String schoolId ;
	/**
	 * Result-extra key under which an EVENT_TARGET request returns the chosen contacts; the POST
	 * fallback uses "selected_contacts" instead.
	 */
	public static final String EVENT_TARGET_LIST = "event target list";
	public static final String EVENT_TARGET = "event target selection";
	public static final String POST = "post";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initApplicationClass();
		setContentView(R.layout.activity_contact);
		initViews();
        setUpUi(findViewById(R.id.act_contact_RootLayout));
		initSharedPreference();
		setUpTitleView();
		setUpRadioButtons();
		sendContactRequest();
		setOnClickListeners();
		setUpViewPager();
		initTypeOfRequest();
		setOnTouchListener();
	}

	private void initApplicationClass() {
		mNeverSkipApplication = (NeverSkipAppController) getApplication();
	}
	private void initViews() {
		// schoolId stays null if the caller omits the extra, and it is passed unchanged into the
		// request.
		schoolId = getIntent().getStringExtra("schoolId");
		mViewPager = (ViewPager) findViewById(R.id.act_contact_ViewPager);
		mGroupRadioButton = (RadioButton) findViewById(R.id.act_contact_Group_RadioButton);
		mSpecificRadioButton = (RadioButton) findViewById(R.id.act_contact_Specific_RadioButton);
		mBackTextView = (TextView) findViewById(R.id.titleLayout_left_TextView);
		mDoneTextView = (TextView) findViewById(R.id.titleLayout_right_TextView);
		mTitleTextView = (TextView) findViewById(R.id.titleLayout_main_TextView);
		Typeface tfNormal = Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_bold.ttf");
		mGroupRadioButton.setTypeface(tfNormal);
		mSpecificRadioButton.setTypeface(tfNormal);
	}

    /**
     * Walks the view tree depth-first from the root and gives every view except an EditText a
     * touch listener that hides the keyboard. Returning false lets each touch go on to the view's
     * own handling, so clicks and scrolling still work.
     */
    private void setUpUi(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideKeyboard(ContactActivity.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setUpUi(innerView);
            }
        }
    }
	
	private void initSharedPreference() {
		mSharedPreferences = getSharedPreferences("management_app" , MODE_PRIVATE);
		mSharedPreferencesEditor = mSharedPreferences.edit();
	}

	private void setUpTitleView() {
		mTitleTextView.setText(getResources().getString(R.string.contacts));
		mBackTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.back_button, 0, 0, 0);
		mBackTextView.setCompoundDrawablePadding(Utils.dpToPixels(8, getResources()));
		mDoneTextView.setText(getResources().getString(R.string.done));
	}

	private void setUpRadioButtons() {
		// Group starts checked, so setUpViewPager opens on page 0 unless the user has switched to
		// Specific. The click handlers move the pager to page 0 or 1 to match.
		mGroupRadioButton.setChecked(true);
		mGroupRadioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(0);
				toggleTextColorOfRadioBtn(mGroupRadioButton);
				toggleTextColorOfRadioBtn(mSpecificRadioButton);
			}
		});
		
		mSpecificRadioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);
				toggleTextColorOfRadioBtn(mGroupRadioButton);
				toggleTextColorOfRadioBtn(mSpecificRadioButton);
			}
		});
	}
	
	private void toggleTextColorOfRadioBtn(RadioButton radioButton) {
		
		if(radioButton.isChecked()) {
			radioButton.setTextColor(Color.parseColor("#FFFFFF"));
		}
		else {
			radioButton.setTextColor(Color.parseColor("#FFFFFF"));
		}
	}

	/**
	 * Shows a progress dialog unless mIsRefresh is set, builds the request and hands it to
	 * ContactServiceProxy. The listener either stores the response and rebuilds the pager, or
	 * shows the server's error text. When offline, no request is made and only a toast is shown;
	 * every path that runs posts UpdateContactFragmentEvent(false).
	 */
	private void sendContactRequest(){
		if(!mIsInvoking) {
			if (Utils.isNetworkAvailable(this)) {
				if(!mIsRefresh){
					Utils.showProgressDialog(this,false,getString(R.string.loading_contacts));
				}
				ContactRequest request = createContactRequest();
				ContactServiceProxy contactServiceProxy = new ContactServiceProxy(this, new ContactResponseListener() {
					@Override
					public void contactresponseSuccess(ContactResponse response) {
						mIsInvoking = false;
						mContactResponse = response;
						// A new adapter is needed so the pages see the fetched response; the
						// current page is then restored from the radio state.
						setUpViewPager();
						EventBus.getDefault().post(new UpdateContactFragmentEvent(false));
						Utils.dismissProgressDialog();
					}

					@Override
					public void contactResponseFailure(String responseErrorMessage) {
						mIsInvoking = true;
						EventBus.getDefault().post(new UpdateContactFragmentEvent(false));
						Utils.dismissProgressDialog();
						Utils.showAlertDialog(ContactActivity.this,getResources().getString(R.string.error) ,responseErrorMessage);
					}
				});
				contactServiceProxy.getContactList(request);
			} else {
				EventBus.getDefault().post(new UpdateContactFragmentEvent(false));
				Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Fills the request with the API name, the installation key from preferences and the school id
	 * taken from the launching intent.
	 */
	private ContactRequest createContactRequest() {
		ContactRequest request = new ContactRequest();
		request.setApi_name("getPostContactList");
		request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
		request.setApp_key("YOUR_APP_KEY");
		request.setSch_id(schoolId);
		return request;
	}
	
	/**
	 * Replaces any existing adapter with one over mContactResponse, then selects the page that
	 * matches the checked radio button, so a reload keeps the user's tab.
	 */
	private void setUpViewPager() {
		mContactViewPagerAdapter = new ContactViewPagerAdapter(getSupportFragmentManager(), this, mContactResponse);
		mViewPager.setAdapter(mContactViewPagerAdapter);

		if(mGroupRadioButton.isChecked()) {
			mViewPager.setCurrentItem(0);
			toggleTextColorOfRadioBtn(mGroupRadioButton);
			toggleTextColorOfRadioBtn(mSpecificRadioButton);
		}
		else {
			mViewPager.setCurrentItem(1);
			toggleTextColorOfRadioBtn(mGroupRadioButton);
			toggleTextColorOfRadioBtn(mSpecificRadioButton);
		}
	}
	
	/**
	 * Selections come from the DataStorage singleton, not from this activity. For the two share
	 * types, an empty selection raises the alert. For EVENT_TARGET and the POST fallback, an empty
	 * selection sets RESULT_CANCELED and alerts, while a non-empty one returns the list under
	 * EVENT_TARGET_LIST or "selected_contacts" and finishes.
	 */
	private void setOnClickListeners() {
		mDoneTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mTypeOfRequest.equals(SHARE_WITH_RELOAD) || mTypeOfRequest.equals(SHARE)) {
					if(DataStorage.getInstance().getmContactCollection().size() == 0){
						showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert),getResources().getString(R.string.no_contacts_selected_msg));
					}
				}
				else if(mTypeOfRequest.equals(EVENT_TARGET)){
					Intent intent = new Intent();
					if(DataStorage.getInstance().getmContactCollection().size() == 0){
						showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert),getResources().getString(R.string.no_contacts_selected_msg));
						ContactActivity.this.setResult(RESULT_CANCELED);
					}
					else{
						intent.putParcelableArrayListExtra(EVENT_TARGET_LIST, DataStorage.getInstance().getmContactCollection());
						ContactActivity.this.setResult(RESULT_OK, intent);
						ContactActivity.this.finish();
					}
				}
				else{
					Intent intent = new Intent();
					if(DataStorage.getInstance().getmContactCollection().size() == 0){
						showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert),getResources().getString(R.string.no_contacts_selected_msg));
						ContactActivity.this.setResult(RESULT_CANCELED);
					}
					else{
						intent.putParcelableArrayListExtra("selected_contacts", DataStorage.getInstance().getmContactCollection());
						ContactActivity.this.setResult(RESULT_OK, intent);
						ContactActivity.this.finish();
					}
				}
			}
		});
		
		mBackTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactActivity.this.finish();
			}
		});
	}
	
	/**
	 * Exit sets RESULT_OK with no data and finishes, which overrides a RESULT_CANCELED that the
	 * Done handler has just set. Cancel only closes the dialog and leaves the activity open.
	 */
	private void showAlertDialog(String title, String message) {

		AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.exit) , new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								setResult(RESULT_OK);
								finish();
							}
						}
				)
				.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		AlertDialog alert=builder.create();
		alert.show();
	}
	
	/**
	 * A missing extras bundle and a missing REQ_TYPE_EXTRA key both give POST, so mTypeOfRequest
	 * is never null afterwards.
	 */
	private void initTypeOfRequest() {
		Bundle extrasBundle = getIntent().getExtras();
		if(extrasBundle != null) {
			if(extrasBundle.getString(REQ_TYPE_EXTRA) != null) {
				mTypeOfRequest = extrasBundle.getString(REQ_TYPE_EXTRA);
			}
			else {
				mTypeOfRequest = POST;
			}
		}
		else {
			mTypeOfRequest = POST;
		}
	}

	/**
	 * If the pager sits inside the root layout, this replaces the keyboard-hiding listener that
	 * setUpUi attached to it with an equivalent one; returning false keeps swiping working.
	 */
	private void setOnTouchListener() {
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Utils.hideKeyboard(ContactActivity.this);
				return false;
			}
		});
	}

}
