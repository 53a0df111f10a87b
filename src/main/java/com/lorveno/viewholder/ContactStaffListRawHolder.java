/*
 * Row holder for a staff contact list item whose six public widgets, including the calMob image
 * and the contactCB check box, are bound by ButterKnife in the constructor.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;

public class ContactStaffListRawHolder extends RecyclerView.ViewHolder  {

    @InjectView(R.id.contactIcon)
    public MenorImageView contactIcon;
    @InjectView(R.id.contactNameTV)
    public TextView contactNameTV;
    @InjectView(R.id.contactDetailsTV)
    public TextView contactDetailsTV;
    @InjectView(R.id.contactRawRL)
    public RelativeLayout contactRawRL;
    @InjectView(R.id.calMob)
    public ImageView calMob;
    @InjectView(R.id.contactCB)
    public CheckBox contactCB;


    /**
     * inject searches the view handed to super, so that view must contain all six ids or
     * construction throws.
     */
    public ContactStaffListRawHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }


}
