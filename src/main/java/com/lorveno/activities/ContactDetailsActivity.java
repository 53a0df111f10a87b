/*
 * Shows one contact's details, passed in through intent extras, and lets the user call or email
 * the contact. onCreate picks a layout by screen density, binds the back button with ButterKnife
 * and finds the views. It then fills each detail row from its extra and hides the rows whose extra
 * is absent. Tapping a phone number or its icon places a call once CALL_PHONE is granted, and
 * tapping the email or its icon opens a mail chooser.
 */
package com.lorveno.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.constants.ViewConstants;
import com.lorveno.utils.Utils;

@SuppressWarnings("ALL")
public class ContactDetailsActivity extends AppCompatActivity
{
    private TextView header;
    private TextView address;
    private TextView home;
    private TextView fax;
    private TextView email;
    private TextView mobile;
    private TextView office;
    private ImageView homeButton;
    private ImageView mobileButton;
    private ImageView officeButton;
    private ImageView emailButton;
    private String schoolId;
    private TextView actionBarTV;

    private LinearLayout officeLayout;
    private LinearLayout addressLayout;
    private LinearLayout homeLayout;
    private LinearLayout faxLayout;
    private LinearLayout mobileLayout;
    private LinearLayout emailLayout;

    /**
     * Filled by the generated ContactDetailsActivity$$ViewInjector during ButterKnife.inject and
     * null until then, so backArrowPressed must run after injection.
     */
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        checkScreenSizeAndSetView();
        ButterKnife.inject(ContactDetailsActivity.this);
        setUpToolbar();
        initViews();
        clickListeners();
        setUpListView();
        OnClickListenerImplimentation();

    }

    //Check the screen size and set corresponding ui
    private void checkScreenSizeAndSetView()
    {
        // Densities at or above X_HIGH_LEVEL get the xlarge layout and those strictly between
        // HIGH_LEVEL and X_HIGH_LEVEL get the large one. A density equal to HIGH_LEVEL or below
        // gets the default layout. All three layouts must contain every view id looked up later,
        // or the casts and setters fail.
        float densityDpi = Utils.getScreenDensity(this);
        if(densityDpi >=ViewConstants.X_HIGH_LEVEL)
        {
            setContentView(R.layout.contact_details_page_xlarge);
        }
        else if (densityDpi > ViewConstants.HIGH_LEVEL && densityDpi < ViewConstants.X_HIGH_LEVEL) {
            setContentView(R.layout.contact_details_page_large);
        }
        else
        {
            setContentView(R.layout.contact_details_page);
        }
    }

    private void setUpToolbar()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.messageListToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar; the default title is hidden so that the toolbar's own title view shows the
        // text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.messageListToolBarTitle)).setText(getResources().getString(R.string.contacts));
    }
    /**
     * Each row is shown only when its extra is non-null, so an empty string still shows the row,
     * with no text. Phone numbers and the email are underlined to mark them as tappable, while
     * address and fax stay plain and have no listeners.
     */
    private void setUpListView()
    {
        Intent intent = getIntent();
        header.setText(intent.getStringExtra("name"));

        // Resets every row to visible first, so the state of each row below depends only on its
        // own extra.
        initViewsState();

        if(intent.getStringExtra("address")==null)
        {
            addressLayout.setVisibility(View.GONE);
        }
        else
        {
            addressLayout.setVisibility(View.VISIBLE);
            address.setText(intent.getStringExtra("address"));
        }
        if(intent.getStringExtra("home")==null)
        {
            homeLayout.setVisibility(View.GONE);
        }
        else
        {
            homeLayout.setVisibility(View.VISIBLE);
            home.setText(intent.getStringExtra("home"));
            home.setPaintFlags(home.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if(intent.getStringExtra("fax")==null)
        {
            faxLayout.setVisibility(View.GONE);
        }
        else
        {
            faxLayout.setVisibility(View.VISIBLE);
            fax.setText(intent.getStringExtra("fax"));
        }
        if(intent.getStringExtra("email")==null)
        {
            emailLayout.setVisibility(View.GONE);
        }
        else
        {
            emailLayout.setVisibility(View.VISIBLE);
            email.setText(intent.getStringExtra("email"));
            email.setPaintFlags(email.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if(intent.getStringExtra("mobile")==null)
        {
            mobileLayout.setVisibility(View.GONE);
        }
        else
        {
            mobileLayout.setVisibility(View.VISIBLE);
            mobile.setText(intent.getStringExtra("mobile"));
            mobile.setPaintFlags(mobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if(intent.getStringExtra("office")==null)
        {
            officeLayout.setVisibility(View.GONE);
        }
        else
        {
            officeLayout.setVisibility(View.VISIBLE);
            office.setText(intent.getStringExtra("office"));
            office.setPaintFlags(office.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        schoolId = intent.getStringExtra("schoolId");
    }

    private void initViewsState()
    {
        officeLayout.setVisibility(View.VISIBLE);
        mobileLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        homeLayout.setVisibility(View.VISIBLE);
        faxLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
    }

    private void initViews()
    {

        header = (TextView) findViewById(R.id.header);

        address = (TextView) findViewById(R.id.address);
        home = (TextView) findViewById(R.id.home);
        fax = (TextView) findViewById(R.id.fax);
        email = (TextView) findViewById(R.id.email);
        mobile = (TextView) findViewById(R.id.mobile_no);
        office = (TextView) findViewById(R.id.office_no);
        homeButton = (ImageView) findViewById(R.id.home_icon);
        mobileButton = (ImageView) findViewById(R.id.mobile_icon);
        officeButton = (ImageView) findViewById(R.id.office_icon);
        emailButton = (ImageView) findViewById(R.id.email_icon);
        officeLayout = (LinearLayout) findViewById(R.id.office_layout);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        homeLayout = (LinearLayout)findViewById(R.id.home_layout);
        faxLayout = (LinearLayout)findViewById(R.id.fax_layout);
        mobileLayout = (LinearLayout)findViewById(R.id.mobile_layout);
        emailLayout = (LinearLayout)findViewById(R.id.email_layout);
    }
    private void clickListeners()
    {
        backArrowPressed();
    }

    private void backArrowPressed()
    {
        // onBackPressed behaves like the system back key, which by default finishes this activity.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Each phone icon and its number text share one action, as do the email icon and its text, so
     * both act on the text currently shown in that row.
     */
    private void OnClickListenerImplimentation()
    {
        /*Button Listeners*/

        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                callFunction(home.getText().toString());

            }
        });
        mobileButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                callFunction(mobile.getText().toString());


            }
        });
        officeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                callFunction(office.getText().toString());
            }
        });
        emailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // ACTION_SEND with the message/rfc822 type narrows the chooser to apps that accept
                // mail. EXTRA_EMAIL expects a String array of recipients, which here holds a
                // single address.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL , new String[]{email.getText().toString()});
                Intent mailer = Intent.createChooser(i, "Send mail");
                startActivity(mailer);

            }
        });

        /*TextViews click Listeners*/

        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                callFunction(home.getText().toString());

            }
        });
        mobile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                callFunction(mobile.getText().toString());

            }
        });
        office.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                callFunction(office.getText().toString());
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL , new String[]{email.getText().toString()});
                Intent mailer = Intent.createChooser(i, "Send mail");
                startActivity(mailer);

            }
        });

    }

    /**
     * Request code for the runtime permission request; PERMISSIONS_STORAGE lists only CALL_PHONE.
     */
    private static final int REQUEST_CALL_PHONE = 2;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * Without CALL_PHONE, the method only asks for the permission and places no call, so the user
     * has to tap again once it is granted. With it, ACTION_CALL dials at once with no confirmation
     * screen. The number is appended to "tel:" as shown, so "12 34" becomes tel:12 34.
     */
    private void callFunction(String number)
    {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    REQUEST_CALL_PHONE
            );
        }
        else {

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + number ));
            startActivity(intent);
        }
    }
}
