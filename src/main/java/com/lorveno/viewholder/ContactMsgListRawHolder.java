/*
 * Row holder for a contact message list item whose four public widgets are bound by ButterKnife
 * when the holder is constructed.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.views.TextViewWithFont;

public class ContactMsgListRawHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.contactNameTV)
    public TextView contactNameTV;

    @InjectView(R.id.contactimageIcon)
    public MenorImageView contactimageIcon;

    /**
     * The id contactIcon is declared as a text view here rather than an image view, so the row
     * layout used with this holder must supply a TextViewWithFont under that id.
     */
    @InjectView(R.id.contactIcon)
    public TextViewWithFont contactIcon;

    @InjectView(R.id.contactRawRR)
    public RelativeLayout contactRawRR;


    /**
     * Binding happens against the view passed to super. It throws if any of the four ids is
     * missing from it.
     */
    public ContactMsgListRawHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
