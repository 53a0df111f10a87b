/*
 * RecyclerView row holder for a teacher entry, holding a name text, a profile image, a check box,
 * a container layout and eight circle images. The constructor has ButterKnife fill these fields
 * from the row view, then makes the holder the row's click listener. onClick forwards the view,
 * the position from getPosition() and false to the ItemClickListener set through setClickListener.
 * onLongClick passes true instead and returns true to consume the event.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.views.TextViewWithFont;

public class TTSubTeacherDataRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    @InjectView(R.id.teacher_name)
    public TextViewWithFont teacher_name;
    @InjectView(R.id.teacher_profile)
    public MenorImageView teacher_profile;
    @InjectView(R.id.contactCB)
    public CheckBox contactCB;
    @InjectView(R.id.contactRawRL)
    public RelativeLayout contactRawRL;
    @InjectView(R.id.circle1)
    public ImageView circle1;
    @InjectView(R.id.circle2)
    public ImageView circle2;
    @InjectView(R.id.circle3)
    public ImageView circle3;
    @InjectView(R.id.circle4)
    public ImageView circle4;
    @InjectView(R.id.circle5)
    public ImageView circle5;
    @InjectView(R.id.circle6)
    public ImageView circle6;
    @InjectView(R.id.circle7)
    public ImageView circle7;
    @InjectView(R.id.circle8)
    public ImageView circle8;

    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // There is no null check, so setClickListener must be called before the first tap.
        clickListener.onClick(view, getPosition(), false);
    }

    @Override
    public boolean onLongClick(View view) {
        clickListener.onClick(view, getPosition(), true);
        return true;
    }


    public TTSubTeacherDataRowHolder(View view) {
        super(view);
        ButterKnife.inject(this,view);
        itemView.setOnClickListener(this);

    }

}
