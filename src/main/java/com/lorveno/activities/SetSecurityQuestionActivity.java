/*
 * Asks the user for a security question and an answer typed twice. It checks the input and sends
 * it through the helper, together with the PIN and school id from the intent. Errors are shown as
 * toasts, and an alert appears when there is no network.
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

public class SetSecurityQuestionActivity extends AppCompatActivity {

    private TextView mTitle;
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    private Button goButton;
    private CreatePinActivityHelper  helper;
    private EditTextWithFont enterQuestionET;
    private EditTextWithFont enterAnswerET;
    private EditTextWithFont reEnterAnswerET;
    public String schoolId;
    public String schoolName;
    /**
     * Read from the intent under the helper's ENTERED_VALUE key and sent unchanged with the
     * question. It is null if the extra was not supplied.
     */
    private String pin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_security_question);
        ButterKnife.inject(this);
        getIntentValues();
        setUpToolbar();
        clickListeners();
        initViews();
        // The helper is created after the Go listener is set. Clicks only arrive after onCreate
        // returns, so the helper exists by then.
        initHelper();
    }

    private void initViews(){
        enterQuestionET = (EditTextWithFont)findViewById(R.id.enterQuestion);
        enterAnswerET = (EditTextWithFont)findViewById(R.id.enterAnswer);
        reEnterAnswerET = (EditTextWithFont)findViewById(R.id.reEnterAnswer);
        goButton = (Button)findViewById(R.id.goButton);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               createPin();
            }
        });

    }


    private void initHelper() {
        helper = new CreatePinActivityHelper(this);
    }

    private void createPin(){
        // All three fields must exist and be non-empty. Comparing with "" while ignoring case is
        // the same as an emptiness check. Whitespace-only input still passes.
        if((enterQuestionET != null) && (enterAnswerET != null) && (reEnterAnswerET != null) && (!enterQuestionET.getText().toString().equalsIgnoreCase(""))
                && (! enterAnswerET.getText().toString().equalsIgnoreCase("")) && (!reEnterAnswerET.getText().toString().equalsIgnoreCase(""))){

            // Case-sensitive match, so "Blue" and "blue" count as a mismatch and show the
            // mis_match toast.
            if(enterAnswerET.getText().toString().equals(reEnterAnswerET.getText().toString())){
                if(Utils.isNetworkAvailable(this)) {
                    Utils.showProgressDialog(SetSecurityQuestionActivity.this, false, getResources()
                            .getString(R.string.loading_message));
                    helper.createPin(pin,enterQuestionET.getText().toString(),enterAnswerET.getText().toString(),
                            schoolId);
                }else{
                    Utils.showAlertDialog(SetSecurityQuestionActivity.this, "Error", "The internet connection appears to be offline");
                }
            }
            else
                Utils.makeToast(this, getResources().getString(R.string.mis_match));
        }else
            Utils.makeToast(this, getResources().getString(R.string.security_question_missing));


    }

    private void getIntentValues(){
        schoolId = getIntent().getExtras().getString("school_id");
        schoolName = getIntent().getExtras().getString("school_name");
        pin = getIntent().getStringExtra(CreatePinActivityHelper.ENTERED_VALUE);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView)toolbar.findViewById(R.id.messageListToolBarTitle);
        mTitle.setText(getResources().getString(R.string.security_question));
    }

    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Unlike the drawer screens, this back arrow just goes back through the normal back
               // handling.
               onBackPressed();
            }
        });
    }
}
