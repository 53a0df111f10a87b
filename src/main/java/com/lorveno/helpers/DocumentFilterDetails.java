/*
 * Shows a full-screen dialog for choosing a document status on a DocListViewDetailsActivity. It
 * parses the "filter_list" argument with Gson, takes its usr_sta list of statuses, copies that
 * list into DataStorage's shared collection, and gives the same list to the adapter. Update scans
 * the shared collection for entries marked "Y" and passes one status code to
 * detailsActivity.saveFilterRequest before closing. Cancel and the close icon only dismiss.
 */
package com.lorveno.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.activities.DocListViewDetailsActivity;
import com.lorveno.adapter.DocumentFilterDetailsAdapter;
import com.lorveno.model.documentView.DocumentViewDetails;
import com.lorveno.model.documentView.DocumentViewStat;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;

/**
 * The host activity comes through the constructor, which is why the ValidFragment lint check is
 * suppressed.
 */
@SuppressLint("ValidFragment")
public class DocumentFilterDetails extends DialogFragment {

    public static String sch_id = "";
    public RecyclerView recyclerView;
    public static DocumentFilterDetails mIntance;
    public DocumentFilterDetailsAdapter mAdapter;
    private Context context;
    public DocListViewDetailsActivity detailsActivity;
    public Button mDonebutton;
    public TextViewWithFont mSubmitbutton;
    public ImageView mcloseBtn;
    public TextViewWithFont mupdateButton, mcancelButton;
    private ArrayList<DocumentViewStat> documentViewDetails;

    /**
     * Used when the framework rebuilds the fragment. onCreateDialog then takes the host activity
     * when it has the right type.
     */
    public DocumentFilterDetails() {
    }

    @SuppressLint("ValidFragment")
    public DocumentFilterDetails(DocListViewDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (detailsActivity == null && getActivity() instanceof DocListViewDetailsActivity) {
            detailsActivity = (DocListViewDetailsActivity) getActivity();
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the second layout stays in effect, and initViews looks up its views there.
        dialog.setContentView(R.layout.student_list_dialog);
        dialog.setContentView(R.layout.documentdetailsviewfilter);
        initViews(dialog);
        SetOnClickListener();
        setUpRecyclerView();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    private void initViews(Dialog dialog) {
        recyclerView = (RecyclerView) dialog.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        mDonebutton = (Button) dialog.findViewById(R.id.contactDoneButton);
        mcloseBtn = (ImageView) dialog.findViewById(R.id.feedback_closeBtn);
        mupdateButton = (TextViewWithFont) dialog.findViewById(R.id.tv_addComBtn_Submit);
        mcancelButton = (TextViewWithFont) dialog.findViewById(R.id.tv_cancelDocBtn);

        Gson gson = new Gson();
        // The arguments must hold "filter_list" as JSON that parses to a non-null object with a
        // non-null usr_sta list, since addAll below is given that list.
        String jsonVariable = getArguments().getString("filter_list");

        DocumentViewDetails documentViewDetails = gson.fromJson(jsonVariable, DocumentViewDetails.class);

        this.documentViewDetails = documentViewDetails.getUsr_sta();

            // Refilling in place keeps the shared list object. addAll copies references, so the
            // adapter's list and this collection hold the same status objects, and the update scan
            // sees their changes.
            DataStorage.getInstance().getDocumentViewStatListCollection().clear();
            DataStorage.getInstance().getDocumentViewStatListCollection().addAll(this.documentViewDetails);

    }

    private void SetOnClickListener()
    {

        mupdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<DocumentViewStat> mDocumentViewStats = DataStorage.getInstance().getDocumentViewStatListCollection();

                // Starts empty, so if no status is marked "Y", an empty code is passed on.
                String docStatus = "";
                // The scan does not stop at a match, so the last "Y" entry wins. With X at Y, Y at
                // N and Z at Y, docStatus ends as Z's code.
                for (DocumentViewStat documentViewStat : mDocumentViewStats) {
                    if (documentViewStat.getStat_status().equals("Y")) {
                        docStatus = documentViewStat.getStat_code();
                    }

                }
                detailsActivity.saveFilterRequest(docStatus);
                dismiss();
            }
        });
        mcloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mcancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The adapter gets the parsed status list and this dialog. Utils.dismissProgressDialog runs
     * once the list is attached.
     */
    private void setUpRecyclerView() {
        mAdapter = new DocumentFilterDetailsAdapter(getActivity(), this.documentViewDetails, this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Utils.dismissProgressDialog();
    }
}
