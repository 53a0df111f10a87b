/*
 * Row holder for a contact list item whose five public widgets are bound by ButterKnife in the
 * constructor. Adapter code fills them in directly.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;

public class ContactListRawHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.contactIcon)
    public MenorImageView contactIcon;
    @InjectView(R.id.contactNameTV)
    public TextView contactNameTV;
    @InjectView(R.id.contactDetailsTV)
    public TextView contactDetailsTV;
    @InjectView(R.id.contactRawRL)
    public RelativeLayout contactRawRL;
    @InjectView(R.id.contactCB)
    public CheckBox contactCB;


    /**
     * inject runs after super so that it searches the same view that became itemView. Any missing
     * id in that view makes construction throw.
     */
    public ContactListRawHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
