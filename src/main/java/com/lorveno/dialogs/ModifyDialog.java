/*
 * Pops up an edit/delete menu for one noticeboard message and carries out the chosen action. The
 * constructor inflates the menu, shows the edit and delete entries according to their "Y" flags,
 * and wires their clicks. Edit clears DataStorage's attachment and contact lists and opens
 * ComposeActivity with the message. Delete opens a confirmation AlertDialog. Its confirm button
 * calls the removeNoticeBoard service, or skips that call when mStat is "B" and shows the success
 * dialog at once. Dismissing ModifySuccessDialog asks the listener to reload the noticeboard.
 */
package com.lorveno.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.R;
import com.lorveno.activities.ComposeActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.ReloadNoticeboardListener;
import com.lorveno.model.compose.DeleteRequest;
import com.lorveno.model.compose.DeleteResponseListener;
import com.lorveno.model.compose.DeleteServiceProxy;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.utils.ModifySuccessDialog;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

public class ModifyDialog extends PopupWindow {

    private LinearLayout mDeleteLinearLayout;
    private LinearLayout mEditLinearLayout;
    private Context mContext;
    private MessageList mMessage;
    private ReloadNoticeboardListener mReloadNoticeListener;
    private TextView mDeleteTextView;
    private TextView mEditTextView;
    private String mEditStatus;
    public String dialogName;
    private String alertName;
    private String mDeleteStatus;
    private String mSchoolId;
    private View mView;
    private TextViewWithFont cancelbutton, deletebutton;
    private String mInstKey;
    private String mAccToken;
    /**
     * Label for the delete action; it also appears lowercased in the confirmation question and is
     * compared with "block" to choose the wording.
     */
    public final String mDelName;
    private final String mEditName;
    /**
     * When it is "B", confirming sends no request; this check uses case-sensitive equals, unlike
     * the "Y" flags.
     */
    private final String mStat;

    /**
     * editStatus and deleteStatus are read here, and deleteName and mStat when the dialog is
     * confirmed, all through method calls, so none of them may be null.
     */
    public ModifyDialog(Context context, MessageList message, ReloadNoticeboardListener reloadNoticeboardListener, String editStatus,
            String deleteStatus, String deleteName, String editName, String mStat, String schoolId) {
        super(context);
        mContext = context;
        mMessage = message;
        mReloadNoticeListener = reloadNoticeboardListener;
        mEditStatus = editStatus;
        mDeleteStatus = deleteStatus;
        mSchoolId = schoolId;

        mDelName = deleteName;
        mEditName = editName;
        this.mStat = mStat;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.dialog_modify, null);
        setContentView(contentView);
        // initViews must run before setUpViews, which toggles the layouts that initViews finds.
        initViews(contentView);
        setUpViews();
        initSharedPreferences();
        setOnClickListners();
    }

    /**
     * The separator shows only when both flags are "Y" in any case; for example, edit "Y" with
     * delete "N" shows only the edit row, with no separator.
     */
    private void setUpViews() {
        if (mEditStatus.equalsIgnoreCase("Y")) {
            mEditLinearLayout.setVisibility(View.VISIBLE);
            mView.setVisibility(View.GONE);
        } else {
            mEditLinearLayout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }
        if (mDeleteStatus.equalsIgnoreCase("Y")) {
            mDeleteLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mDeleteLinearLayout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }
        if (mEditStatus.equalsIgnoreCase("y") && mDeleteStatus.equalsIgnoreCase("y")) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    private void initSharedPreferences() {
        mContext.getSharedPreferences("management_app", Context.MODE_PRIVATE);
    }

    private void setOnClickListners() {
        mEditTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DataStorage.getInstance().getAttachmentPathArrayList().clear();
                DataStorage.getInstance().getmContactCollection().clear();
                goToComposeActivity();
                dismiss();

            }
        });

        mDeleteTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes at once, while the AlertDialog it opened stays up on its own.
                showAlertDialog();
                dismiss();
            }
        });
    }

    private void showAlertDialog() {
        LayoutInflater li = LayoutInflater.from(mContext);
        View view = li.inflate(R.layout.alertdialog, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        final AlertDialog alert1 = alertDialog.create();
        TextViewWithFont deleteTextView = (TextViewWithFont)view.findViewById(R.id.alert_Title);
        cancelbutton = (TextViewWithFont)view.findViewById(R.id.tv_cancelBtn);
        deletebutton = (TextViewWithFont)view.findViewById(R.id.tv_deleteBtn);
        // For example, mDelName "Block" gives "Do you want to block the post?" and a confirm
        // button that reads "Block".
        deleteTextView.setText("Do you want to " + mDelName.toLowerCase() + " the post?");
        deletebutton.setText(mDelName);
        alert1.setView(view);
        alert1.show();

        cancelbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alert1.dismiss();

            }
        });
        deletebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any name other than "block", in any letter case, gets the Deleted/Deleting
                // wording.
                if (mDelName.equalsIgnoreCase("block")) {
                    dialogName = "Blocked";
                    alertName = "Blocking";
                } else {
                    dialogName = "Deleted";
                    alertName = "Deleting";
                }
                // With status "B" the success dialog appears directly; otherwise the delete API
                // runs with alertName as the progress text.
                if (mStat.equals("B")) {
                    setUpDeleteSuccessDialog(dialogName);
                } else {
                    invokeDeleteApi(dialogName, alertName);
                }

                alert1.dismiss();

            }
        });
    }

    /**
     * Shows a progress dialog with the given text and sends the request through
     * DeleteServiceProxy. Either response first dismisses the progress dialog, then shows the
     * success dialog or an error alert with the server's message. When offline, only a toast
     * appears.
     */
    private void invokeDeleteApi(final String dialogName, String alert) {
        if (Utils.isNetworkAvailable(mContext)) {
            Utils.showProgressDialog(mContext, false, alert);
            DeleteRequest deleteRequest = createDeleteRequest();
            DeleteServiceProxy proxy = new DeleteServiceProxy(mContext, new DeleteResponseListener() {

                @Override
                public void onDeleteSuccessResponse(Object object) {
                    Utils.dismissProgressDialog();
                    setUpDeleteSuccessDialog(dialogName);

                }

                @Override
                public void onDeleteFailedResponse(String error) {
                    Utils.dismissProgressDialog();
                    Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.error), error);

                }
            });
            proxy.doDelete(deleteRequest);
        } else
            Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the removeNoticeBoard request from the stored installation key, the school id and
     * this message's id.
     */
    private DeleteRequest createDeleteRequest() {
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setApi_name("removeNoticeBoard");
        deleteRequest.setApp_key("YOUR_APP_KEY");
        deleteRequest.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        deleteRequest.setSch_id(mSchoolId);
        deleteRequest.setMsg_id(mMessage.getMsgId());

        return deleteRequest;
    }

    private void goToComposeActivity() {
        Intent intent = new Intent(mContext, ComposeActivity.class);
        // putExtra with this object compiles only because MessageList is Serializable or
        // Parcelable.
        intent.putExtra("message", mMessage);
        intent.putExtra("schoolId", mSchoolId);
        mContext.startActivity(intent);
    }

    private void initViews(View contentView) {
        mDeleteTextView = (TextView)contentView.findViewById(R.id.dialog_modify_Delete_TextView);
        mEditTextView = (TextView)contentView.findViewById(R.id.dialog_modify_Edit_TextView);
        mDeleteLinearLayout = (LinearLayout)contentView.findViewById(R.id.dialog_modify_Delete_LinearLayout);
        mEditLinearLayout = (LinearLayout)contentView.findViewById(R.id.dialog_modify_Edit_LinearLayout);
        mView = contentView.findViewById(R.id.dialog_modify_Separator_View);

        mDeleteTextView.setText(mDelName);
        mEditTextView.setText(mEditName);
    }

    /**
     * Shows a success dialog titled by dialogName, such as "Blocked" or "Deleted", and sets
     * listeners for its dismissal.
     */
    private void setUpDeleteSuccessDialog(String dialogName) {
        ModifySuccessDialog successDialog = new ModifySuccessDialog(mContext, dialogName);
        successDialog.show();
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // The reload is skipped when no listener was given.
                if (mReloadNoticeListener != null) {
                    mReloadNoticeListener.onReloadNB();
                }
            }
        });
    }

}
