/*
 * Shows a full-screen filter dialog for the document list, with status choices in a list and four
 * checkboxes for bookmark, first approver, second approver and watcher. When it opens, it reads
 * its fragment arguments: a Gson JSON string holding the documents and their status list, Y/N
 * strings for the four boxes, and the status codes picked before. The status list is copied into
 * the shared DataStorage status collection and also handed to the adapter. On submit, it collects
 * the codes whose status is "Y" from that shared collection, turns each box into "Y" or "N", and
 * passes everything to DocumentListFragment.saveFilterRequest. initViews must run before
 * setUpRecyclerView, because it fills the lists the adapter is built from.
 */
package com.lorveno.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.DocumentFilterAdapter;
import com.lorveno.fragments.DocumentListFragment;
import com.lorveno.model.documentList.DocumentDataDetails;
import com.lorveno.model.documentList.DocumentDetails;
import com.lorveno.model.documentList.FilterListRequest;
import com.lorveno.model.documentList.StatusListData;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the list fragment through its constructor, not through arguments, so the ValidFragment
 * lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class DocumentFilter extends DialogFragment {

    public static String sch_id = "";
    public RecyclerView recyclerView;
    public static DocumentFilter mIntance;
    public DocumentFilterAdapter mAdapter;
    private Context context;
    public DocumentListFragment documentListFragment;
    public Button mDonebutton;
    public TextViewWithFont mSubmitbutton;
    public ImageView mcloseBtn;
    private CheckBox mIsBookmarChekbox, mIsWatcherCheckBox, mIsApprover1Checkbox, mIsApprover2Checkbox;
    private ArrayList<DocumentDetails> documentDataDetails;
    private FilterListRequest filterListRequest;
    private ArrayList<StatusListData> mStatusList;
    private String mApproverOneFlag = "", mapproverTwoflag = "", mWatchFlag = "";
    /**
     * Starts as an empty array and is replaced from the arguments. Bundle.getStringArray gives
     * null when the key is missing, so this can end up null.
     */
    private String[] StatusArrayFlag =  new String[0];

    /**
     * Used when the framework rebuilds the fragment. documentListFragment stays null, and the
     * submit handler then looks it up.
     */
    public DocumentFilter() {
    }

    @SuppressLint("ValidFragment")
    public DocumentFilter(DocumentListFragment documentListFragment) {
        this.documentListFragment = documentListFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.student_list_dialog);
        // The second call replaces the first layout, and this one is what initViews searches.
        dialog.setContentView(R.layout.document_fragment_list_filter);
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
        mSubmitbutton = (TextViewWithFont) dialog.findViewById(R.id.tv_submitBtn);
        mcloseBtn = (ImageView) dialog.findViewById(R.id.feedback_closeBtn);
        mIsBookmarChekbox = (CheckBox)dialog.findViewById(R.id.is_bookmark_checkbox);
        mIsApprover1Checkbox = (CheckBox)dialog.findViewById(R.id.as_approver1_checkbox);
        mIsApprover2Checkbox = (CheckBox)dialog.findViewById(R.id.as_approver2_checkbox);
        mIsWatcherCheckBox = (CheckBox)dialog.findViewById(R.id.as_watcher_checkbox);


        Gson gson = new Gson();
        // The four Y/N keys must be present, because each value below is compared with equals.
        // "filter_list" must hold JSON that parses to a non-null object with a non-null
        // status_list.
        String jsonVariable = getArguments().getString("filter_list");
        String bookMarkChecbox = getArguments().getString("BookMark");
        String ApproverOne = getArguments().getString("ApproverOne");
        String ApproverTwo = getArguments().getString("ApproverTwo");
        String WatchFlag = getArguments().getString("WatchFlag");
         this.StatusArrayFlag = getArguments().getStringArray("StatusArray");
        DocumentDataDetails documentViewDetails = gson.fromJson(jsonVariable, DocumentDataDetails.class);
        this.documentDataDetails = documentViewDetails.getDoc_list();
        mStatusList = documentViewDetails.getStatus_list();
        // Clearing and refilling keeps the same shared list object, so every holder of it sees the
        // new statuses. addAll copies references, so the adapter's list and the shared one hold
        // the same status objects. That is why the submit scan sees changes made to them.
        DataStorage.getInstance().getStatusFilterCollection().clear();
        DataStorage.getInstance().getStatusFilterCollection().addAll(mStatusList);

        // Only the exact string "Y" checks a box. Any other value, such as "N" or "y", leaves the
        // box as the layout set it.
        if(ApproverOne.equals("Y"))
        {
            mIsApprover1Checkbox.setChecked(true);
        }

        if(ApproverTwo.equals("Y"))
        {
            mIsApprover2Checkbox.setChecked(true);
        }

        if(WatchFlag.equals("Y"))
        {
            mIsWatcherCheckBox.setChecked(true);
        }

        if(bookMarkChecbox.equals("Y")) {
            mIsBookmarChekbox.setChecked(true);
        }
    }

    private void SetOnClickListener()
    {

        mSubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Keeps the codes whose stat_status is "Y", in list order. For example, A with Y,
                // B with N and C with Y gives ["A", "C"]. If none are marked, the array is empty.
                ArrayList<StatusListData> mFilterCollection = DataStorage.getInstance().getStatusFilterCollection();
                List<String> resultStr = new ArrayList<String>();
                for (StatusListData mFilterData : mFilterCollection) {
                    if (mFilterData.getStat_status().equals("Y")) {
                        resultStr.add(mFilterData.getStat_code());
                    }

                }

                String[] StatusArray = resultStr.toArray(new String[resultStr.size()]);
                String BookMark,ApproverOne,ApproverTwo,WatchFlag;

                // Each box becomes "Y" when checked and "N" otherwise, the same form the arguments
                // used when the dialog opened.
                if (mIsBookmarChekbox.isChecked())
                    BookMark = "Y";
                else
                    BookMark = "N";
                if (mIsApprover1Checkbox.isChecked())
                    ApproverOne = "Y";
                else
                    ApproverOne = "N";
                if (mIsApprover2Checkbox.isChecked())
                    ApproverTwo = "Y";
                else
                    ApproverTwo = "N";
                if (mIsWatcherCheckBox.isChecked())
                    WatchFlag = "Y";
                else
                    WatchFlag = "N";

                 // A dialog restored after recreation has no list passed in; it filters the list
                 // that the screen shows now.
                 if (documentListFragment == null)
                     documentListFragment = (DocumentListFragment) ((FragmentActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment_FrameLayout);
                 // The filter is handed to the list fragment, and the dialog closes right after.
                 documentListFragment.saveFilterRequest(BookMark,StatusArray,ApproverOne,ApproverTwo,WatchFlag);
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
     * The adapter gets the status list, the documents, the previously picked codes and this
     * dialog. After the list is attached, Utils.dismissProgressDialog runs.
     */
    private void setUpRecyclerView() {
        mAdapter = new DocumentFilterAdapter(getActivity(), mStatusList, documentDataDetails, StatusArrayFlag, this);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Utils.dismissProgressDialog();
    }
}
