/*
 * Binds a list of DocumentViewStat entries to plain RadioButtons created in code, so the list
 * works as a single-choice group without a RadioGroup. The list passed in is kept by reference, so
 * each click rewrites the caller's own stat_status values. notifyDataSetChanged then redraws every
 * row, which unchecks the earlier choice.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.lorveno.helpers.DocumentFilterDetails;
import com.lorveno.model.documentView.DocumentViewStat;

import java.util.ArrayList;

/**
 * The statuses a user may give a document, one radio button each. Picking one sets its
 * stat_status to "Y" and every other to "N"; the dialog sends the one marked "Y".
 */
public class DocumentFilterDetailsAdapter extends RecyclerView.Adapter<DocumentFilterDetailsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<DocumentViewStat> mStatusList;

    public DocumentFilterDetailsAdapter(Context context, ArrayList<DocumentViewStat> statusList, DocumentFilterDetails documentFilterDetails) {
        mContext = context;
        mStatusList = statusList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated here: the RadioButton itself is the row view, so the holder's only
        // view is the button.
        return new ViewHolder(new RadioButton(mContext));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DocumentViewStat status = mStatusList.get(position);
        holder.radioButton.setText(status.getStat_name());
        // Only exactly "Y" checks the button; null or any other value shows it unchecked.
        holder.radioButton.setChecked("Y".equals(status.getStat_status()));
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DocumentViewStat other : mStatusList) {
                    // Entries are compared by reference, so only the tapped object becomes "Y",
                    // even if two entries look equal. For example, tapping the second of three
                    // entries gives N, Y, N.
                    other.setStat_status(other == status ? "Y" : "N");
                }
                // The row that was checked before is not otherwise told to redraw, and without
                // this call it would stay checked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStatusList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public ViewHolder(RadioButton itemView) {
            super(itemView);
            radioButton = itemView;
        }
    }
}
