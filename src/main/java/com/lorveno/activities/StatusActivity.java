/*
 * Shows a message's delivery status for one school and message, both read from intent extras, as a
 * four-page ViewPager whose pages are picked by four radio buttons. onCreate binds views, then
 * sends a contact request through ContactServiceProxy; on success the response replaces
 * mContactResponse, the pager adapter is rebuilt from it, and an UpdateContactFragmentEvent is
 * posted on the default EventBus. Success, failure and offline paths all post that event. The Done
 * handler hands the contacts held in the DataStorage singleton back to the caller as the activity
 * result, shaped by the request type read from REQ_TYPE_EXTRA. Touches on any non-EditText view
 * hide the soft keyboard.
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
import com.lorveno.adapter.StatusViewPagerAdapter;
import com.lorveno.app.NeverSkipAppController;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.events.UpdateContactFragmentEvent;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.StatusResponseListener;
import com.lorveno.model.mstatus.ContactRequest;
import com.lorveno.model.mstatus.ContactResponse;
import com.lorveno.model.mstatus.ContactServiceProxy;
import com.lorveno.utils.Utils;

import de.greenrobot.event.EventBus;

public class StatusActivity extends FragmentActivity  {

    private RadioButton mReadRadioButton,mDeliverRadioButton,mPendingRadioButton,mSmsRadioButton;
    /**
     * Starts as an empty response so the first setUpViewPager call in onCreate can build an
     * adapter before any server data exists; the success callback swaps in the real response.
     */
    private ContactResponse mContactResponse=new ContactResponse();
    private ViewPager mViewPager;
    private StatusViewPagerAdapter mContactViewPagerAdapter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mSharedPreferencesEditor;
    private String mInstKey;
    private TextView mDoneTextView;
    private TextView mBackTextView;
    private TextView mTitleTextView;
    private String schoolId,msg_id;
    private String mTypeOfRequest;
    /**
     * EVENT_TARGET, SHARE and SHARE_WITH_RELOAD are the values of the REQ_TYPE_EXTRA extra that
     * the Done handler branches on; any other value, or none, is handled like POST.
     */
    public static final String EVENT_TARGET="event target selection";
    public static final String POST="post";
    public static final String SHARE="share";

    public static final String REQ_TYPE_EXTRA="shareExtra";
    public static final String  SHARE_WITH_RELOAD="share with reload";
    public static final int REQ_SHARE_WITH_RELOAD=0;
    public static final int REQ_SHARE=1;
    /**
     * Result extra key used only when the request type is EVENT_TARGET; other non-share types use
     * "selected_contacts" instead.
     */
    public static final String EVENT_TARGET_LIST="event target list";

    private NeverSkipAppController mNeverSkipApplication;
    private String mAccToken;

    /**
     * mIsInvoking gates sendContactRequest: while true, the method does nothing at all.
     * mIsRefresh, when true, skips the progress dialog.
     */
    private boolean mIsInvoking, mIsRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApplicationClass();
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.activity_contact_status);
        initViews();
        setUpUi(findViewById(R.id.act_contact_RootLayout));
        initSharedPreference();
        setUpTitleView();
        setUpRadioButtons();
        // The pager is built on the next line from whatever mContactResponse holds at that point;
        // the success callback builds it again with the fetched data.
        sendContactRequest();
        setOnClickListeners();
        setUpViewPager();
        // Must run in onCreate because the Done handler calls mTypeOfRequest.equals with no null
        // check, so a null type would throw NullPointerException on click.
        initTypeOfRequest(); // this is must
        setOnTouchListener();
    }

    private void initApplicationClass() {
        mNeverSkipApplication = (NeverSkipAppController)getApplication();
    }

    private void initViews() {
        // Both extras may be null if the caller omits them; they go unchanged into the request
        // built by createContactRequest.
        schoolId = getIntent().getStringExtra("schoolId");
        msg_id = getIntent().getStringExtra("msg_id");
        mViewPager=(ViewPager)findViewById(R.id.act_contact_ViewPager);
        mReadRadioButton=(RadioButton)findViewById(R.id.act_read);
        mDeliverRadioButton=(RadioButton)findViewById(R.id.act_deliver);
        mPendingRadioButton=(RadioButton)findViewById(R.id.act_pending);
        mSmsRadioButton=(RadioButton)findViewById(R.id.act_sms);
        mBackTextView=(TextView)findViewById(R.id.titleLayout_left_TextView);
        mDoneTextView=(TextView)findViewById(R.id.titleLayout_right_TextView);
        mTitleTextView=(TextView)findViewById(R.id.titleLayout_main_TextView);
        // Typeface.createFromAsset throws a RuntimeException if the asset is missing, which would
        // crash onCreate. Only the four radio buttons get this font.
        Typeface helveticaFornRegular= Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_bold.ttf");
        mReadRadioButton.setTypeface(helveticaFornRegular);
        mDeliverRadioButton.setTypeface(helveticaFornRegular);
        mPendingRadioButton.setTypeface(helveticaFornRegular);
        mSmsRadioButton.setTypeface(helveticaFornRegular);

    }

    /**
     * Walks the view tree depth first and gives every view except EditText a listener that hides
     * the keyboard. Example: a root layout holding a TextView and an EditText gives the layout and
     * the TextView the listener but not the EditText, so tapping the field keeps the keyboard up.
     * Returning false lets each view still handle the touch itself. setOnTouchListener replaces
     * any listener already on a view.
     */
    private void setUpUi(View rootView) {
        if(!(rootView instanceof EditText)) {
            rootView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideKeyboard(StatusActivity.this);
                    return false;
                }
            });
        }

        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                View innerView = ((ViewGroup) rootView).getChildAt(i);
                setUpUi(innerView);
            }
        }
    }

    private void initSharedPreference() {
        // Mode 0 is Context.MODE_PRIVATE.
        mSharedPreferences=getSharedPreferences("management_app",0);
        mSharedPreferencesEditor=mSharedPreferences.edit();
    }
    private void setUpTitleView() {
        mTitleTextView.setText(getResources().getString(R.string.wpstatus));
        mBackTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.back_button, 0, 0, 0);
        mBackTextView.setCompoundDrawablePadding(Utils.dpToPixels(8, getResources()));
        mDoneTextView.setText(getResources().getString(R.string.done));
        mDoneTextView.setVisibility(TextView.GONE);
    }
    private void setUpRadioButtons() {

        // Checked by default so that setUpViewPager's first build selects page 0.
        mReadRadioButton.setChecked(true);

        mReadRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button maps to a fixed pager position: 0, 1, 2 and 3 in declaration order.
                // setUpViewPager uses the same mapping, so both must change together.
                mViewPager.setCurrentItem(0);
                // Recolors all four buttons from their current checked state, not just the one
                // that was clicked.
                toggleTextColorOfRadioBtn(mReadRadioButton);
                toggleTextColorOfRadioBtn(mDeliverRadioButton);
                toggleTextColorOfRadioBtn(mPendingRadioButton);
                toggleTextColorOfRadioBtn(mSmsRadioButton);
            }
        });


        mDeliverRadioButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                toggleTextColorOfRadioBtn(mReadRadioButton);
                toggleTextColorOfRadioBtn(mDeliverRadioButton);
                toggleTextColorOfRadioBtn(mPendingRadioButton);
                toggleTextColorOfRadioBtn(mSmsRadioButton);
            }
        });


        mPendingRadioButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
                toggleTextColorOfRadioBtn(mReadRadioButton);
                toggleTextColorOfRadioBtn(mDeliverRadioButton);
                toggleTextColorOfRadioBtn(mPendingRadioButton);
                toggleTextColorOfRadioBtn(mSmsRadioButton);
            }
        });


        mSmsRadioButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(3);
                toggleTextColorOfRadioBtn(mReadRadioButton);
                toggleTextColorOfRadioBtn(mDeliverRadioButton);
                toggleTextColorOfRadioBtn(mPendingRadioButton);
                toggleTextColorOfRadioBtn(mSmsRadioButton);
            }
        });
    }

    /**
     * Toggle the text color of radio button according to their state
     * @param selectedRadioButton SELECTES RADIO BUTTON
     */
    private void toggleTextColorOfRadioBtn(RadioButton selectedRadioButton) {
        if(selectedRadioButton.isChecked()){
            selectedRadioButton.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            selectedRadioButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void sendContactRequest() {
        // A failed request sets mIsInvoking to true, and only success sets it back to false. After
        // a failure, later calls on this instance return without a request, dialog, toast or
        // event.
        if (!mIsInvoking) {
        if(Utils.isNetworkAvailable(StatusActivity.this)){
            if(!mIsRefresh){
                Utils.showProgressDialog(StatusActivity.this,false, getString(R.string.loading_contacts));
            }
            ContactRequest contactRequest=createContactRequest();
            ContactServiceProxy contactServiceProxy=new ContactServiceProxy(StatusActivity.this, new StatusResponseListener() {
                @Override
                public void contactresponseSuccess(ContactResponse contactResponse) {
                    // Clears the gate first so a later call can fetch again.
                    mIsInvoking = false;
                    mContactResponse=contactResponse;
                    // Builds a new adapter around the new response instead of changing the
                    // existing one, then restores the page from the checked button.
                    setUpViewPager();
                    EventBus.getDefault().post(new UpdateContactFragmentEvent(false));
                    Utils.dismissProgressDialog();
                }

                @Override
                public void contactResponseFailure(String error) {
                    // The failure path posts the same event as success and closes the dialog
                    // before showing the server's error text in an alert.
                    mIsInvoking = true;
                    EventBus.getDefault().post(new UpdateContactFragmentEvent(false));
                    Utils.dismissProgressDialog();
                    Utils.showAlertDialog(StatusActivity.this,getResources().getString(R.string.error),error);


                }
            });
            contactServiceProxy.getContactList(contactRequest);
        }
        else {
            // Offline: no progress dialog was opened, so the method only posts the event and shows
            // a toast.
            EventBus.getDefault().post(new UpdateContactFragmentEvent(false));
            Toast.makeText(StatusActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
        }
    }

    private ContactRequest createContactRequest() {
        ContactRequest contactRequest=new ContactRequest();
        contactRequest.setApi_name("getStatusContactList");
        // The installation key comes from NeverSkipSchoolPreferences, not from the mInstKey field.
        // The school and message extras become sch_id and batch id.
        contactRequest.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        contactRequest.setApp_key("AAA001");
        contactRequest.setSch_id(schoolId);
        contactRequest.setBatchId(msg_id);
        return contactRequest;
    }

    private void setUpViewPager() {
        // Each call builds a fresh adapter on the support fragment manager. The else-if chain then
        // sets the current item from the checked button, so the shown page follows the user's tab.
        // Example: with Pending checked when data arrives, the chain reaches the third branch and
        // sets item 2.
        mContactViewPagerAdapter=new StatusViewPagerAdapter(getSupportFragmentManager(),StatusActivity.this,mContactResponse);
        mViewPager.setAdapter(mContactViewPagerAdapter);
        if(mReadRadioButton.isChecked()){
            mViewPager.setCurrentItem(0);
            toggleTextColorOfRadioBtn(mReadRadioButton);
            toggleTextColorOfRadioBtn(mDeliverRadioButton);
            toggleTextColorOfRadioBtn(mPendingRadioButton);
            toggleTextColorOfRadioBtn(mSmsRadioButton);
        }else if(mDeliverRadioButton.isChecked()){
            mViewPager.setCurrentItem(1);
            toggleTextColorOfRadioBtn(mReadRadioButton);
            toggleTextColorOfRadioBtn(mDeliverRadioButton);
            toggleTextColorOfRadioBtn(mPendingRadioButton);
            toggleTextColorOfRadioBtn(mSmsRadioButton);
        }else if(mPendingRadioButton.isChecked()){
            mViewPager.setCurrentItem(2);
            toggleTextColorOfRadioBtn(mReadRadioButton);
            toggleTextColorOfRadioBtn(mDeliverRadioButton);
            toggleTextColorOfRadioBtn(mPendingRadioButton);
            toggleTextColorOfRadioBtn(mSmsRadioButton);

        }else{
            mViewPager.setCurrentItem(3);
            toggleTextColorOfRadioBtn(mReadRadioButton);
            toggleTextColorOfRadioBtn(mDeliverRadioButton);
            toggleTextColorOfRadioBtn(mPendingRadioButton);
            toggleTextColorOfRadioBtn(mSmsRadioButton);

        }
    }
    private void setOnClickListeners() {
        mDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For both share types only the empty selection is handled, by showing an alert.
                // With contacts selected, this branch does nothing.
                if(mTypeOfRequest.equals(SHARE_WITH_RELOAD) || mTypeOfRequest.equals(SHARE)) {
                    if (DataStorage.getInstance().getmContactCollection().size() == 0) {
                        showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert), getResources().getString(R.string.no_contacts_selected_msg));
                    }
                }else if(mTypeOfRequest.equals(EVENT_TARGET)){
                    Intent data = new Intent();
                    // The selection lives in the DataStorage singleton, not in this activity. With
                    // an empty selection, RESULT_CANCELED is set but the activity stays open
                    // behind the alert.
                    if (DataStorage.getInstance().getmContactCollection().size() == 0) {
                        showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert), getResources().getString(R.string.no_contacts_selected_msg));
                        setResult(RESULT_CANCELED);
                    } else {
                        // The caller reads the contacts under EVENT_TARGET_LIST in its
                        // onActivityResult.
                        data.putParcelableArrayListExtra(EVENT_TARGET_LIST, DataStorage.getInstance().getmContactCollection());
                        setResult(RESULT_OK,data);
                        finish();
                    }
                }else{
                    // Covers POST, the default type, and any unrecognised REQ_TYPE_EXTRA value.
                    Intent data = new Intent();
                    if (DataStorage.getInstance().getmContactCollection().size() == 0) {
                                showAlertDialog(getResources().getString(R.string.no_contacts_selected_alert), getResources().getString(R.string.no_contacts_selected_msg));
                                setResult(RESULT_CANCELED);
                            } else {
                                data.putParcelableArrayListExtra("selected_contacts", DataStorage.getInstance().getmContactCollection());
                                setResult(RESULT_OK, data);
                                finish();

                            }
                }

            }
        });

        mBackTextView.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller Android's default RESULT_CANCELED
                // with no data.
                finish();
            }
        });
    }



    private void showAlertDialog(String messageTitle, String message) {

        // The alert's Exit button replaces any result already set with RESULT_OK with no data
        // intent and finishes. A caller that treats OK as "contacts returned" must therefore allow
        // null data. Cancel only closes the dialog.
        new AlertDialog.Builder(this,R.style.AppTheme_Dialog_Alert)
                .setTitle(messageTitle)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatusActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
    private void initTypeOfRequest(){
        // A missing extras bundle and a missing REQ_TYPE_EXTRA key both fall back to POST.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if(extras.getString(REQ_TYPE_EXTRA)!=null){
                mTypeOfRequest=extras.getString(REQ_TYPE_EXTRA);

            }else{
                mTypeOfRequest=POST;
            }
        }else {
            mTypeOfRequest=POST;
        }
    }

    private void setOnTouchListener(){
        // Returns false so the ViewPager still gets the touch and swiping between pages keeps
        // working while the keyboard is hidden.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(StatusActivity.this);
                return false;
            }
        });
    }

}
