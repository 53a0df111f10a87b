/*
 * Lets the user set a new four-character passcode, with a security answer, for a school. onCreate
 * binds the views, reads school_id, titles the toolbar and wires the back arrow. It then creates
 * the helper and, when online, shows a progress dialog and asks the helper to reset the pin for
 * that school. getIntentValues must come before initViews because resetPin uses schoolId.
 * initViews must run before the go button can work, since it creates the helper.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.helpers.CreatePinActivityHelper;
import com.lorveno.utils.Utils;
import com.lorveno.views.EditTextWithFont;
import com.lorveno.views.TextViewWithFont;

public class ResetPassCodeActivity extends AppCompatActivity {

    public String schoolId;
    @InjectView(R.id.answer)
    EditTextWithFont enterAnswer;
    @InjectView(R.id.enterCode)
    EditTextWithFont enterPasscode;
    private CreatePinActivityHelper helper;
    private TextView mTitle;
    @InjectView(R.id.securityQuestion)
    TextViewWithFont secQuestionTV;
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_code);

        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        clickListeners();
        initViews();
    }

    private void initViews() {
        helper = new CreatePinActivityHelper(this);
        // When offline the helper is still created, but no request is sent and only an error alert
        // is shown.
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            helper.resetPin(schoolId);
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    private void getIntentValues() {
        schoolId = getIntent().getExtras().getString("school_id");
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.reset_passcode));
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

    public void onClickGoButton(View view) {
        String passcode = enterPasscode.getText().toString().trim();
        String answer = enterAnswer.getText().toString().trim();

        // Both trimmed fields must be non-empty before the length is checked, so an empty passcode
        // gets the empty-fields toast rather than the length toast.
        if (passcode != null && answer != null && !passcode.isEmpty() && !answer.isEmpty()) {
            // Only the character count is tested: "1234" and "ab12" both pass, while "123" shows
            // the pass_code_length toast.
            if (passcode.length() == 4) {
                helper.setPin(passcode, answer, schoolId);
            } else {
                Utils.makeToast(ResetPassCodeActivity.this, getResources().getString(R.string.pass_code_length));
            }
        } else {
            Utils.makeToast(ResetPassCodeActivity.this, getResources().getString(R.string.empty_fields));
        }
    }
}
