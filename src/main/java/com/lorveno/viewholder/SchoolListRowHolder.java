/*
 * Row holder for a school list item whose four public widgets are bound by ButterKnife in the
 * constructor.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;

public class SchoolListRowHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.schoolNameTV)
    public TextView schoolNameTV;
    @InjectView(R.id.schoolListIndexTV)
    public TextView schoolListIndexTV;
    @InjectView(R.id.schoolLocTV)
    public TextView schoolLocTV;
    @InjectView(R.id.schoolListCell)
    public LinearLayout schoolListCell;

    /**
     * Binds against the view passed to super and throws if any of the four ids is missing from it.
     */
    public SchoolListRowHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
