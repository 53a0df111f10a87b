/*
 * Row holder that binds three widgets through ButterKnife and forwards row clicks to an
 * ItemClickListener. The adapter supplies that listener through setClickListener, and each
 * callback passes the clicked view, the holder's position and a flag for long clicks.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.views.TextViewWithFont;

public class TTClassDataRowHolder extends RecyclerView.ViewHolder implements  View.OnClickListener,View.OnLongClickListener {
    @InjectView(R.id.class_name)
    public TextViewWithFont class_name;
    @InjectView(R.id.contactRawRL)
    public RelativeLayout contactRawRL;

    @InjectView(R.id.current_month_lbl_txt)
    public TextViewWithFont current_month_lbl_txt;


    /**
     * Set only through setClickListener. onClick and onLongClick use it without a null check, so
     * it must be assigned before the row can be clicked.
     */
    private ItemClickListener clickListener;

    @Override
    public void onClick(View v) {
        // Reports a plain click, which is why the flag is false, along with this holder's current
        // position in the adapter.
        clickListener.onClick(v, getPosition(),false);
    }


    public void setClickListener(ItemClickListener itemClickListener)
    {
        this.clickListener = itemClickListener;
    }

    /**
     * Binds the widgets first, then registers this holder as the whole row's click listener so
     * that taps anywhere on itemView reach onClick.
     */
    public TTClassDataRowHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        itemView.setOnClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports the press with the long-click flag set to true. Returning true marks the long
        // click as consumed.
        clickListener.onClick(v, getPosition(),true);
        return true;
    }
}
