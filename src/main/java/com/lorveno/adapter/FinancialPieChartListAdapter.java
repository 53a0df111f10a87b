/*
 * Lists the items of one tally category under PieChartActivity's chart, reusing
 * FinancialPLListAdapter's ViewHolder and the fees row layout. The detail view is therefore hidden
 * here too. Rows only display data: no click handler is set.
 */
package com.lorveno.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorveno.R;
import com.lorveno.activities.PieChartActivity;
import com.lorveno.adapter.FinancialPLListAdapter.ViewHolder;
import com.lorveno.model.financial.ItemList;

import java.util.ArrayList;

/**
 * The items of one tally category under its chart, name and amount.
 */
public class FinancialPieChartListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final PieChartActivity activity;
    private final ArrayList<ItemList> itemList;

    public FinancialPieChartListAdapter(PieChartActivity activity, ArrayList<ItemList> itemList) {
        this.activity = activity;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.fees_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(itemList.get(position).getItem_name());
        // Uses the same fees_amount format as the category list, so both screens show amounts in
        // the same way.
        holder.amount.setText(activity.getString(R.string.fees_amount, itemList.get(position).getItem_amount()));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
