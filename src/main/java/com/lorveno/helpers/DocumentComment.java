/*
 * Shows a full-screen, untitled comment dialog over a DocListViewDetailsActivity. Creating the
 * dialog finds the views in the comment layout and then wires the buttons. Add checks that the
 * text box is not empty; if it has text, it passes that text to detailsActivity.invokeCommentApi
 * and closes. If it is empty, an alert asks for a comment and the dialog stays open. Cancel and
 * the close icon only dismiss.
 */
package com.lorveno.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorveno.R;
import com.lorveno.activities.DocListViewDetailsActivity;
import com.lorveno.adapter.DocumentFilterDetailsAdapter;
import com.lorveno.model.documentView.DocumentViewStat;
import com.lorveno.utils.Utils;
import com.lorveno.views.EditTextWithFont;
import com.lorveno.views.TextViewWithFont;

/**
 * Dialog for entering a comment on a document. The activity comes through the constructor (or,
 * when the system recreates the dialog, from getActivity()) instead of fragment arguments, which is
 * why ValidFragment lint is suppressed.
 */
@SuppressLint("ValidFragment")
public class DocumentComment extends DialogFragment {

    public static String sch_id = "";
    public RecyclerView recyclerView;
    public static DocumentComment mIntance;
    public DocumentFilterDetailsAdapter mAdapter;
    private Context context;
    public DocListViewDetailsActivity detailsActivity;
    public Button mDonebutton;
    public TextViewWithFont mSubmitbutton;
    public ImageView mcloseBtn;
    public TextViewWithFont maddbutton;
    public TextViewWithFont mcancelbutton;
    public EditTextWithFont postDocComment;
    private DocumentViewStat documentViewDetails;
    /**
     * Used when the framework rebuilds the fragment. detailsActivity then stays null until
     * onCreateDialog fills it from the host activity.
     */
    public DocumentComment()
    {
    }

    @SuppressLint("ValidFragment")
    public DocumentComment(DocListViewDetailsActivity detailsActivity)
    {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a host of the right type is taken, so with any other host detailsActivity keeps
        // whatever value it had.
        if (detailsActivity == null && getActivity() instanceof DocListViewDetailsActivity) {
            detailsActivity = (DocListViewDetailsActivity) getActivity();
        }
        final Dialog dialog = new Dialog(getActivity());
        // Android requires requestFeature before any content is set on the window, so this has to
        // come ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.student_list_dialog);
        dialog.setContentView(R.layout.addcommentdialog);
        // Lookups run against the layout that was set last, and the fields they fill must exist
        // before SetOnClickListener attaches handlers to them.
        initViews(dialog);
        SetOnClickListener();
        // A transparent window background leaves only the layout's own drawing visible around the
        // dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }
    private boolean isEmpty() {
        if(!postDocComment.getText().toString().equals(""))
            return true;
        else
            return false;

    }
    /**
     * Every result is cast to the type that the handlers and validation below expect.
     */
    private void initViews(Dialog dialog)
    {
        recyclerView = (RecyclerView) dialog.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        mDonebutton = (Button) dialog.findViewById(R.id.contactDoneButton);
        maddbutton= (TextViewWithFont)dialog.findViewById(R.id.tv_addComBtn);
        mcloseBtn = (ImageView)dialog.findViewById(R.id.feedback_closeBtn);
        postDocComment = (EditTextWithFont)dialog.findViewById(R.id.add_comment_tv);
        mcancelbutton = (TextViewWithFont)dialog.findViewById(R.id.tv_cancelComBtn);

    }

    /**
     * Add is the only handler that does work beyond dismissing.
     */
    private void SetOnClickListener()
    {
        maddbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is sent exactly as typed. Only a zero-length entry is refused, so "  "
                // (two spaces) passes validation and is sent.
                if (validateCommentText()) {
                    detailsActivity.invokeCommentApi(postDocComment.getText().toString());
                    dismiss();
                }
            }
        });
        mcancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mcloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * On an empty box, it shows an alert with no title and returns false, so the Add handler
     * neither calls the API nor dismisses.
     */
    private boolean validateCommentText() {
        if (isEmpty(postDocComment)) {

            Utils.showAlertDialog(getActivity(), "", "Please Enter Comments");
            return false;
        }


        return true;
    }
    /**
     * True only for zero characters; whitespace counts as content.
     */
    private boolean isEmpty(EditText etText) {
        String editTextValue = etText.getText().toString();
        return editTextValue.isEmpty();
    }



}
