/*
 * Keeps one growing list of DocumentDetails that DocumentAdapter shares, so rows change by
 * appending to mDocuments and calling notifyDataSetChanged. Every load builds a getDocList request
 * from the current search text, seq id and filter fields, and DocumentServiceProxy answers through
 * documentResponseSuccess or documentResponseFailure. A reload resets the seq id to "0", which
 * makes the next success clear the list first; scroll-end requests keep the seq id and append.
 * mLoading blocks a second page request while one is still out.
 */
package com.lorveno.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.activities.DocumentListSuperActivity;
import com.lorveno.adapter.DocumentAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.DocumentFilter;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.interfaces.OnSlidingMenuClick;
import com.lorveno.model.documentList.DocumentDataDetails;
import com.lorveno.model.documentList.DocumentDetails;
import com.lorveno.model.documentList.DocumentListResponse;
import com.lorveno.model.documentList.DocumentResponseListener;
import com.lorveno.model.documentList.DocumentServiceProxy;
import com.lorveno.model.documentList.FilterListRequest;
import com.lorveno.model.documentList.GetDocumentListRequest;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

/**
 * The document list inside DocumentListSuperActivity: searchable, filtered through DocumentFilter,
 * loaded page by page with getDocList. A seq_id of "0" in a reply means there is no next page.
 */
public class DocumentListFragment extends Fragment implements DocumentResponseListener, NoticeboardScrollListener {

    private RecyclerView mRecyclerView;
    private TextView mEmptyTextView;
    private EditText mSearchEditText;
    private DocumentAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, so it must only ever be cleared and
     * refilled, never replaced.
     */
    private ArrayList<DocumentDetails> mDocuments = new ArrayList<DocumentDetails>();
    /**
     * Holds the data of the last successful reply; its status list feeds the filter dialog, and
     * while it is null the filter button does nothing.
     */
    private DocumentDataDetails mLastData;
    private String mSchoolId;
    /**
     * Sent as seq_id. "0" asks for the first page; any other value is the one the last reply
     * returned for the next page.
     */
    private String mSeqCode = "0";
    private boolean mLoading;
    /**
     * Until DocumentFilter calls saveFilterRequest, every request sends these flags as "N"
     * together with the empty status array below.
     */
    private String mBookMark = "N", mApproverOne = "N", mApproverTwo = "N", mWatchFlag = "N";
    private String[] mStatusArray = new String[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doc_fragment_list, container, false);
        // The hosting activity must be a DocumentListSuperActivity, or this cast throws.
        mSchoolId = ((DocumentListSuperActivity) getActivity()).schoolId;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.doc_list_rv);
        mEmptyTextView = (TextView) view.findViewById(R.id.doc_empty_tv);
        mSearchEditText = (EditText) view.findViewById(R.id.doc_search_et);
        view.findViewById(R.id.doc_menu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnSlidingMenuClick) getActivity()).onMenuClick();
            }
        });
        view.findViewById(R.id.doc_filter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilter();
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.hideKeyboard(getActivity());
                // Any editor action starts a search; the new text is read in
                // invokeDocumentListApi, and paging restarts from the first page.
                reloadList();
                return true;
            }
        });
        mAdapter = new DocumentAdapter(getActivity(), mDocuments, this, mSchoolId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested as soon as the view exists.
        reloadList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // AddDocument and the detail screen raise this flag after a change.
        if (DataStorage.getInstance().isReloadNbFlag()) {
            // The flag is cleared before reloading, so each raise causes exactly one reload.
            DataStorage.getInstance().setReloadNbFlag(false);
            reloadList();
        }
    }

    /**
     * Called by DocumentFilter with the chosen statuses and "Y"/"N" flags; reloads from page one.
     */
    public void saveFilterRequest(String bookMark, String[] statusArray, String approverOne, String approverTwo, String watchFlag) {
        mBookMark = bookMark;
        mStatusArray = statusArray;
        mApproverOne = approverOne;
        mApproverTwo = approverTwo;
        mWatchFlag = watchFlag;
        reloadList();
    }

    private void reloadList() {
        mSeqCode = "0";
        invokeDocumentListApi();
    }

    private void invokeDocumentListApi() {
        // With no network only a toast shows; mLoading and mSeqCode stay as they were, so a later
        // scroll to the end tries again.
        if (Utils.isNetworkAvailable(getActivity())) {
            mLoading = true;
            Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
            GetDocumentListRequest request = new GetDocumentListRequest();
            request.setApi_name("getDocList");
            request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
            request.setApp_key("AAA001");
            // Date and status are sent empty; chosen statuses travel inside the filters object
            // instead.
            request.setSel_dat("");
            request.setStatus("");
            // Trimmed search text; it is an empty string when nothing was typed.
            request.setSer_str(mSearchEditText.getText().toString().trim());
            request.setSeq_id(mSeqCode);
            request.setSch_id(mSchoolId);
            // The filter is rebuilt from the current fields on every call, so each page of one
            // load carries the same filter.
            request.setFilters(new FilterListRequest(mStatusArray, mBookMark, mApproverOne, mApproverTwo, mWatchFlag));
            new DocumentServiceProxy(getActivity(), this).getDocumentList(request);
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void openFilter() {
        // Until a reply has succeeded there is no status list to offer, so the tap is ignored.
        if (mLastData == null) {
            return;
        }
        // The dialog gets every row loaded so far, across all pages, plus the last reply's status
        // list, serialised to JSON under "filter_list".
        DocumentDataDetails listed = new DocumentDataDetails();
        listed.setDoc_list(mDocuments);
        listed.setStatus_list(mLastData.getStatus_list());
        Bundle arguments = new Bundle();
        arguments.putString("filter_list", new Gson().toJson(listed));
        // The current choices go along with the list.
        arguments.putStringArray("StatusArray", mStatusArray);
        arguments.putString("BookMark", mBookMark);
        arguments.putString("ApproverOne", mApproverOne);
        arguments.putString("ApproverTwo", mApproverTwo);
        arguments.putString("WatchFlag", mWatchFlag);
        DocumentFilter documentFilter = new DocumentFilter(this);
        documentFilter.setArguments(arguments);
        documentFilter.show(getActivity().getFragmentManager(), "documentFilter");
    }

    @Override
    public void documentResponseSuccess(DocumentListResponse response) {
        Utils.dismissProgressDialog();
        mLoading = false;
        // This check comes before the reply status is read, so a first-page reply clears the old
        // rows even when res_stat is not "S", and the empty text then shows.
        if (mSeqCode.equals("0")) {
            mDocuments.clear();
        }
        if (response.getRes_stat().equals("S")) {
            mLastData = response.getRes_data();
            if (mLastData.getDoc_list() != null) {
                mDocuments.addAll(mLastData.getDoc_list());
            }
            // Example: a reply carrying seq_id "20" makes the next scroll-end request send "20"
            // and append its rows; a later reply carrying "0" stops onScrollEnd from asking again.
            mSeqCode = mLastData.getSeq_id();
        }
        mEmptyTextView.setVisibility(mDocuments.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void documentResponseFailure(String remarks) {
        Utils.dismissProgressDialog();
        mLoading = false;
        // A null remarks value only closes the progress dialog; no alert is shown.
        if (remarks != null) {
            Utils.showAlertDialog(getActivity(), getString(R.string.error), remarks);
        }
    }

    @Override
    public void onScrollEnd() {
        // Only a reply naming a next page (seq not "0") leads to another request.
        if (!mLoading && !mSeqCode.equals("0")) {
            invokeDocumentListApi();
        }
    }
}
