/*
 * RecyclerView row holder for holiday data. Its constructor has ButterKnife fill the four
 * annotated view fields from the row view, then registers the holder as the row's click listener.
 * A tap goes to the ItemClickListener given through setClickListener, with the row position and a
 * flag: false from onClick, true from onLongClick.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class TTHolidayDataRowHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener {
    @InjectView(R.id.class_name)
    public TextViewWithFont class_name;
    @InjectView(R.id.contactRawRL)
    public RelativeLayout contactRawRL;
   @InjectView(R.id.current_month_lbl_txt)
    public TextViewWithFont current_month_lbl_txt;
   @InjectView(R.id.contactCB)
    public CheckBox contactCB;

    private ItemClickListener clickListener;

    @Override
    public void onClick(View view) {
        // clickListener is used without a null check, so setClickListener must run before the row
        // can be tapped.
        clickListener.onClick(view, getPosition(), false);
    }

    @Override
    public boolean onLongClick(View view) {
        clickListener.onClick(view, getPosition(), true);
        return true;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public TTHolidayDataRowHolder(View view) {
        super(view);
        ButterKnife.inject(this,view);
        itemView.setOnClickListener(this);

    }

}
