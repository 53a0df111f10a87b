/*
 * Binds DocumentDetails into doc_list_row rows. It formats the poster line, due date and comment
 * count through string resources and shows or hides the edit link per row. The row and the edit
 * link both go through openDocument, differing only in the target screen. Each time the last
 * position is bound, the adapter asks the NoticeboardScrollListener for more.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.AddDocument;
import com.lorveno.activities.DocListViewDetailsActivity;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.model.documentList.DocumentDetails;

import java.util.ArrayList;

/**
 * Rows of the document list. The list is kept by reference, so pages the screen appends show
 * after notifyDataSetChanged. Binding the last row asks the screen for the next page; a row opens
 * the document, and its edit link (only when edit_alo is "Y") opens it in AddDocument.
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<DocumentDetails> mDocuments;
    /**
     * Must be non-null: it is called without a check whenever the last row is bound.
     */
    private NoticeboardScrollListener mScrollListener;
    /**
     * Passed on unchanged to each screen a row opens.
     */
    private String mSchoolId;

    public DocumentAdapter(Context context, ArrayList<DocumentDetails> documents, NoticeboardScrollListener scrollListener, String schoolId) {
        mContext = context;
        mDocuments = documents;
        mScrollListener = scrollListener;
        mSchoolId = schoolId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.doc_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DocumentDetails document = mDocuments.get(position);
        holder.titleTextView.setText(document.getDoc_tit());
        holder.descTextView.setText(document.getDoc_des());
        holder.userTextView.setText(mContext.getString(R.string.doc_posted_by, document.getUsr_nm(), document.getPost_dat()));
        holder.statusTextView.setText(document.getCur_stat());
        holder.dueTextView.setText(mContext.getString(R.string.doc_due_date, document.getDue_date()));
        holder.commentTextView.setText(mContext.getString(R.string.doc_comment_count, document.getCmt_cnt()));
        // An exact match on "Y". Visibility is set on every bind, so a recycled row never keeps a
        // link its new document does not allow.
        holder.editTextView.setVisibility("Y".equals(document.getEdit_alo()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDocument(DocListViewDetailsActivity.class, document.getDoc_id());
            }
        });
        holder.editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDocument(AddDocument.class, document.getDoc_id());
            }
        });
        // Fires each time the last row is bound, including rebinds of that same row, so the
        // listener may be called more than once for one page.
        if (position == mDocuments.size() - 1) {
            mScrollListener.onScrollEnd();
        }
    }

    /**
     * Both targets get the same two extras; their keys must match what those screens read.
     */
    private void openDocument(Class<?> screen, String docId) {
        Intent intent = new Intent(mContext, screen);
        intent.putExtra("NB_ID", docId);
        intent.putExtra("school_id", mSchoolId);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mDocuments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, descTextView, userTextView, statusTextView, dueTextView, commentTextView, editTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.doc_row_title_tv);
            descTextView = (TextView) itemView.findViewById(R.id.doc_row_desc_tv);
            userTextView = (TextView) itemView.findViewById(R.id.doc_row_user_tv);
            statusTextView = (TextView) itemView.findViewById(R.id.doc_row_status_tv);
            dueTextView = (TextView) itemView.findViewById(R.id.doc_row_due_tv);
            commentTextView = (TextView) itemView.findViewById(R.id.doc_row_comment_tv);
            editTextView = (TextView) itemView.findViewById(R.id.doc_row_edit_tv);
        }
    }
}
