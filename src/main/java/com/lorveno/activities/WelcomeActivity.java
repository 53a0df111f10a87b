/*
 * Welcome screen with two modes chosen by the "is_activation" extra: phone registration with a
 * country field, or activation-code entry with a resend-SMS option. Views are bound by
 * ButterKnife, and after a network check the submit and resend handlers pass the input to
 * WelcomeActivityHelper. installBinaries runs the ffmpeg binary install on a background thread
 * behind a progress dialog. It then reads the stored school list to open either the school list or
 * the first school's noticeboard, and closes this screen.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.dialogs.FfmpegProgressDialog;
import com.lorveno.helpers.WelcomeActivityHelper;
import com.lorveno.model.schoollist.SchoolList;
import com.lorveno.model.schoollist.SchoolSearchListData;
import com.lorveno.utils.Utils;

import org.ffmpeg.android.FfmpegController;

public class WelcomeActivity extends Activity {
    /**
     * Package-private so the view injector can assign it; bound in onCreate by ButterKnife.inject.
     */
    @InjectView(R.id.enterDataET)
    EditText enterDataET;
    @InjectView(R.id.resentSmsTV)
    TextView resendSmsTV;
    @InjectView(R.id.submitButton)
    Button submitButton;
    @InjectView(R.id.cstlb)
    TextView cstlb;
    @InjectView(R.id.cstlb1)
    TextView cstlb1;
    @InjectView(R.id.countryDataET)
    EditText countryDataET;

    /**
     * Created at the end of initViews; the submit and resend handlers rely on it being set.
     */
    private WelcomeActivityHelper welcomeActivityHelper;

    /**
     * Registered number from the "rmn_no" extra; OnClickReSendSms does nothing while it is null.
     */
    private String rmnNo;

    /**
     * Mode flag from the "is_activation" extra; it must be read before initViews, which configures
     * the form from it.
     */
    private boolean isActivation = false;
    /**
     * Stays null if getInstance throws either of the exceptions caught in initViews.
     */
    public CleverTapAPI ct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding has to follow setContentView, and initViews then uses the bound fields and
        // isActivation, so these calls keep this order.
        ButterKnife.inject(this);
        getDataFromBundle();
        initViews();

    }

    private void initViews() {
        try {
            ct = CleverTapAPI.getInstance(getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
            cleverTapPermissionsNotSatisfied.printStackTrace();
        }

        // Clears every paint flag of the resend label, for example any underline.
        resendSmsTV.setPaintFlags(0);
        enterDataET.setHintTextColor(getResources().getColor(R.color.hint_text_new));
        // Activation mode uses a numeric keypad for the code, shows the resend link and both
        // labels, and hides the country field. Registration mode is the reverse, with a phone
        // keypad.
        if (isActivation) {
            enterDataET.setInputType(InputType.TYPE_CLASS_NUMBER);
            resendSmsTV.setVisibility(View.VISIBLE);
            enterDataET.setHint(getResources().getString(R.string.enter_activation_code));
            submitButton.setText("Submit");
            cstlb1.setVisibility(View.VISIBLE);
            cstlb.setVisibility(View.VISIBLE);
            countryDataET.setVisibility(View.GONE);

        } else {
            enterDataET.setInputType(InputType.TYPE_CLASS_PHONE);
            resendSmsTV.setVisibility(View.GONE);
            cstlb1.setVisibility(View.GONE);
            cstlb.setVisibility(View.GONE);
            countryDataET.setVisibility(View.VISIBLE);
        }

        welcomeActivityHelper = new WelcomeActivityHelper(this);
    }

    private void getDataFromBundle() {
        // Without an intent both values keep their defaults: registration mode and no number.
        if (getIntent() != null) {
            isActivation = getIntent().getBooleanExtra("is_activation", false);
            rmnNo = getIntent().getStringExtra("rmn_no");
        }
    }

    /**
     * Online with non-empty text, it shows a progress dialog and sends an activation or
     * registration request through the helper. Empty text shows a mode-specific alert, and when
     * offline it dismisses any progress dialog and shows a toast.
     */
    public void onClickSubmitButton(View view) {
        if (Utils.isNetworkAvailable(this)) {

            String enterData = enterDataET.getText().toString();
            // Only an empty string is rejected; whitespace such as " " counts as input and is
            // sent.
            if (enterData != null && !enterData.equals("")) {
                Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
                if (isActivation) {
                    welcomeActivityHelper.requestForActivation(enterData);
                } else {
                    // Registration also sends the country field's text, which may be empty.
                    welcomeActivityHelper.requestForRegistration(enterData, countryDataET.getText().toString());
                }
            } else {
                String title = "";
                String message = "";
                if (isActivation) {
                    title = getResources().getString(R.string.missing_acess_code_title);
                    message = getResources().getString(R.string.missing_acess_code_message);
                } else {
                    title = getResources().getString(R.string.missing_phone_no_title);
                    message = getResources().getString(R.string.missing_phone_no_message);
                }
                Utils.showAlertDialog(this, title, message);
            }
        } else {
            Utils.dismissProgressDialog();
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resend works only online and with a known number; with no number it silently does nothing.
     */
    public void OnClickReSendSms(View view) {
        if (Utils.isNetworkAvailable(this)) {
            if (rmnNo != null) {
                Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
                welcomeActivityHelper.requestForResendActivation(rmnNo);
            }
        } else {
            Utils.dismissProgressDialog();
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Installs the ffmpeg binaries into the cache directory, shows progress in a full-width
     * dialog, and on success moves on to the school screens. Offline, it only shows an error
     * alert.
     */
    public void installBinaries() {
        if (Utils.isNetworkAvailable(this)) {

            final FfmpegProgressDialog ffmpegProgressDialog = new FfmpegProgressDialog(this);
            ffmpegProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Closes the general progress dialog so only the install dialog remains visible.
            Utils.dismissProgressDialog(this);
            ffmpegProgressDialog.show();

            // Construction and installation run off the main thread; the exception path posts the
            // dialog dismissal back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        FfmpegController ffmpegController = new FfmpegController(WelcomeActivity.this, getCacheDir(), new FfmpegController.FfmpegInstallCallBack() {
                                    @Override
                                    public void installFinished() {
                                        ffmpegProgressDialog.dismiss();
                                        Utils.clearAppCache(WelcomeActivity.this);

                                        String schoolLoadedList = NeverSkipSchoolPreferences.getSchoolList();
                                        Gson gson = new Gson();
                                        SchoolList schoolList = gson.fromJson(schoolLoadedList, SchoolList.class);

                                        // Example: a list with one school and sch_list_show "N"
                                        // opens that school's noticeboard directly, "Y" shows the
                                        // full school list, and an empty list only shows a toast.
                                        // The show flag is saved to preferences before branching.
                                        if (schoolList.getRes_data().getSch_list_data().size() > 0) {
                                            NeverSkipSchoolPreferences.setSchoolListFlag(schoolList.getRes_data().getSch_list_show());

                                            if (schoolList.getRes_data().getSch_list_show().equals("Y")) {
                                                loadSchoolListScreen();
                                            } else {
                                                startDailyNoticeActivity(schoolList.getRes_data().getSch_list_data().get(0), true);
                                            }
                                        } else {
                                            Utils.makeToast(WelcomeActivity.this, WelcomeActivity.this.getString(R.string.no_school_list));
                                        }

                                        // This screen closes after every outcome, including the
                                        // empty-list toast.
                                        WelcomeActivity.this.finish();

                                    }

                                    @Override
                                    public void onProgressUpdate(int i) {
                                        // Forwards each progress value to the dialog.
                                        ffmpegProgressDialog.setProgress(i);
                                    }
                                }
                        );
                        ffmpegController.installBinaries(true);
                    } catch (Exception e) {
                        // A failure is only logged and the dialog closed; no other screen is
                        // opened.
                        e.printStackTrace();
                        WelcomeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ffmpegProgressDialog.dismiss();
                            }
                        });
                    }

                }
            }).start();


        } else {
            Utils.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.network_error));
        }
    }

    /**
     * Marks activation as done and opens the school list, with the same effect as
     * loadSchoolListScreen.
     */
    public void startSchoolListActivity() {
        NeverSkipSchoolPreferences.setActivationStatus(true);
        Intent schoolListIntent = new Intent();
        schoolListIntent.setClass(this, SchoolListActivity.class);
        startActivity(schoolListIntent);
    }


    public void loadSchoolListScreen() {
        NeverSkipSchoolPreferences.setActivationStatus(true);
        Intent schoolListIntent = new Intent(this, SchoolListActivity.class);
        startActivity(schoolListIntent);
    }

    public void startDailyNoticeActivity(SchoolSearchListData schList, boolean bool) {

        // finish only schedules the close, so the noticeboard below is still started.
        if (bool) {
            finish();
        }
        // Sets the activation flag and resets the fee flag to "0" before launch, then passes the
        // school's id and name with schlist_flag "N".
        NeverSkipSchoolPreferences.setActivationStatus(true);
        NeverSkipSchoolPreferences.setFeeFlagStatus("0");
        Intent schoolListIntent = new Intent(this, NoticeboardActivity.class);
        schoolListIntent.putExtra("school_id", schList.getSch_id());
        schoolListIntent.putExtra("school_name", schList.getSch_name());
        schoolListIntent.putExtra("schlist_flag", "N");
        startActivity(schoolListIntent);

    }
}
