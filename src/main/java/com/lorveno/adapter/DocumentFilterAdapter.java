/*
 * Shows one CheckBox per StatusListData, built in code rather than inflated. The constructor sets
 * each status's stat_status from the selected codes before any row exists. Binding labels each box
 * by counting matching documents, and each tick writes straight back to that status object.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorveno.helpers.DocumentFilter;
import com.lorveno.model.documentList.DocumentDetails;
import com.lorveno.model.documentList.StatusListData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One check box a document status in the filter dialog, labelled with the number of listed
 * documents in that status. The codes already chosen start ticked; ticking sets stat_status to
 * "Y" or "N" on the shared StatusListData, which the dialog reads on submit.
 */
public class DocumentFilterAdapter extends RecyclerView.Adapter<DocumentFilterAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<StatusListData> mStatusList;
    private ArrayList<DocumentDetails> mDocuments;

    public DocumentFilterAdapter(Context context, ArrayList<StatusListData> statusList, ArrayList<DocumentDetails> documents, String[] selectedCodes, DocumentFilter documentFilter) {
        mContext = context;
        mStatusList = statusList;
        mDocuments = documents;
        for (StatusListData status : mStatusList) {
            // selectedCodes must be non-null; an empty array leaves every status "N". Selection
            // matches on stat_code, while the count below matches on stat_name.
            status.setStat_status(Arrays.asList(selectedCodes).contains(status.getStat_code()) ? "Y" : "N");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new CheckBox(mContext));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StatusListData status = mStatusList.get(position);
        // Recounted on every bind. A status named "Open" with three documents whose cur_stat is
        // "Open" shows "Open (3)", and a status no document has shows "(0)".
        int count = 0;
        for (DocumentDetails document : mDocuments) {
            if (status.getStat_name().equals(document.getCur_stat())) {
                count++;
            }
        }
        // Cleared before setChecked, so restoring a recycled box does not fire the listener of the
        // status it showed before and overwrite that status.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(status.getStat_name() + " (" + count + ")");
        holder.checkBox.setChecked("Y".equals(status.getStat_status()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status.setStat_status(isChecked ? "Y" : "N");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStatusList.size();
    }

    /**
     * The CheckBox is the whole item view, so it is kept directly without any lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(CheckBox itemView) {
            super(itemView);
            checkBox = itemView;
        }
    }
}
