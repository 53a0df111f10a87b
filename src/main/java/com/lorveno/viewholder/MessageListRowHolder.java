/*
 * Row holder for a message list item whose ten public widgets are bound by ButterKnife in the
 * constructor. Adapter code then sets text and visibility on them directly.
 */
package com.lorveno.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;

public class MessageListRowHolder extends RecyclerView.ViewHolder {


    @InjectView(R.id.messageCategoryTV)
    public TextView messageCategoryTV;
    @InjectView(R.id.messageContentTV)
    public TextView messageContentTV;
    @InjectView(R.id.playButton)
    public Button playButton;
    @InjectView(R.id.soundIV)
    public ImageView soundIV;
    @InjectView(R.id.messageCountStatusTV)
    public TextView messageCountStatusTV;
    @InjectView(R.id.timeTV)
    public TextView timeTV;
    @InjectView(R.id.dateTV)
    public TextView dateTV;
    @InjectView(R.id.messageCategoryIcon)
    public ImageView messageCategoryIcon;
    @InjectView(R.id.schoolListCell)
    public RelativeLayout schoolListCell;
    @InjectView(R.id.statusRL)
    public RelativeLayout statusRL;


    /**
     * inject resolves all ten ids inside the view given to super and throws if any is missing.
     * Only a view inflated from a matching row layout can be passed here.
     */
    public MessageListRowHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
