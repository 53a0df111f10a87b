/*
 * Lists a tally's categories, each with its name and formatted amount, reusing the fees row
 * layout. A tap passes the whole CatList to FinancialActivity.loadSpecificActiviity, which opens
 * that category's chart. The ViewHolder is package-visible and is also used by
 * FinancialPieChartListAdapter, so a change to its views affects both lists.
 */
package com.lorveno.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.FinancialActivity;
import com.lorveno.model.financial.CatList;

import java.util.ArrayList;

/**
 * The categories of a tally, name and amount; a tap opens the category's chart.
 */
public class FinancialPLListAdapter extends RecyclerView.Adapter<FinancialPLListAdapter.ViewHolder> {

    private final FinancialActivity activity;
    private final ArrayList<CatList> catList;

    public FinancialPLListAdapter(FinancialActivity activity, ArrayList<CatList> catList) {
        this.activity = activity;
        this.catList = catList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.fees_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CatList cat = catList.get(position);
        holder.name.setText(cat.getCat_name());
        // The amount goes into the fees_amount format string, so its surrounding text comes from
        // resources.
        holder.amount.setText(activity.getString(R.string.fees_amount, cat.getCat_amount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cat is captured at each bind, so a recycled row passes the category it currently
                // shows.
                activity.loadSpecificActiviity(cat);
            }
        });
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, amount;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.fees_row_name);
            amount = (TextView) view.findViewById(R.id.fees_row_value);
            // The fees row has a detail view that these lists do not use. Hiding it in the
            // holder's constructor removes it from every list built on this holder, once per
            // created view.
            view.findViewById(R.id.fees_row_detail).setVisibility(View.GONE);
        }
    }
}
