/*
 * Lists noticeboard filter choices as check boxes and writes each tick straight into the matching
 * FilterResponseData's flt_stat. The adapter keeps no selection of its own: the list objects hold
 * the state, so anyone holding the same objects sees a change at once.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorveno.R;
import com.lorveno.helpers.Filter;
import com.lorveno.model.filter.FilterResponseData;

import java.util.ArrayList;

/**
 * One check box a noticeboard filter choice. Ticking one marks it "Y" on the choice itself, which
 * is the same object the filter dialog reads back from DataStorage.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<FilterResponseData> mFilters;

    public FilterAdapter(Context context, ArrayList<FilterResponseData> filters, Filter filter) {
        this.mContext = context;
        this.mFilters = filters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FilterResponseData filter = mFilters.get(position);
        // A recycled box still carries the previous row's listener. Without removing it first,
        // setChecked below would fire that listener and overwrite the other row's flt_stat.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(filter.getFlt_name());
        // Only exactly "Y" ticks the box; null or any other value leaves it clear.
        holder.checkBox.setChecked("Y".equals(filter.getFlt_stat()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The change lands on the shared object at once; the adapter keeps no copy it
                // could restore.
                filter.setFlt_stat(isChecked ? "Y" : "N");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.filter_item_CheckBox);
        }
    }
}
