/*
 * Extends the noticeboard adapter for one screen: the parent binds each row first, and this class
 * then changes the bound row. For media posts it swaps the media area for a VideoViewLayout. It
 * also rewires the comment, like-count and status controls to call the hosting activity. The
 * activity has to implement OnCommentImageClickListener and OnLikeCountClickListener, since the
 * click handlers cast it to both.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lorveno.R;
import com.lorveno.activities.StatusActivity;
import com.lorveno.interfaces.OnCommentImageClickListener;
import com.lorveno.interfaces.OnLikeCountClickListener;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.videoPlayerManager.ui.VideoViewLayout;

import java.util.ArrayList;

/**
 * The noticeboard row for SpecificNoticeBoardActivity. A video post plays in the row itself
 * (VideoViewLayout), and the comment, like-count and status taps go to that activity, which the
 * noticeboard adapter only does for NoticeboardActivity.
 */
public class SpecificNoticeboardAdapter extends NoticeboardAdapter {

    private Activity mActivity;
    private ArrayList<MessageList> mMessages;
    private String mSchoolId;

    public SpecificNoticeboardAdapter(Context context, ArrayList<MessageList> messages, String schoolId, Activity activity, SimpleExoPlayer player) {
        // The list is passed up and also kept here, so both classes index the same objects by
        // position.
        super(context, "Y", messages, schoolId, activity);
        this.mActivity = activity;
        this.mMessages = messages;
        this.mSchoolId = schoolId;
        this.player = player;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The parent binds first, so each listener set below replaces the one the parent put on
        // the same view.
        super.onBindViewHolder(holder, position);
        final MessageList message = mMessages.get(position);
        // Only message type "M" with at least one media entry gets the player view, built from the
        // first entry's URL and image.
        if ("M".equals(message.getMsgTyp()) && message.getMediaCont().size() > 0) {
            // The row's video preview would open this screen again, so the player takes its place.
            // onViewDetachedFromWindow reads the player back from the container's tag.
            RelativeLayout mediaLayout = (RelativeLayout) holder.itemView.findViewById(R.id.msgMedia_RelativeLayout);
            VideoViewLayout videoViewLayout = new VideoViewLayout(mActivity, message.getMediaCont().get(0).getMUrl(),
                    message.getMediaCont().get(0).getMImg(), this);
            // The container is cleared before adding, so a recycled row does not stack layouts
            // from earlier binds.
            mediaLayout.removeAllViews();
            mediaLayout.addView(videoViewLayout);
            mediaLayout.setTag(videoViewLayout);
        }
        // One listener serves both the comment icon and its surrounding layout, so either tap
        // opens comments for this message.
        View.OnClickListener commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnCommentImageClickListener) mActivity).onCommentImageClicked(message);
            }
        };
        holder.itemView.findViewById(R.id.msgComment_ImageView).setOnClickListener(commentClickListener);
        holder.itemView.findViewById(R.id.msgCommentLayout).setOnClickListener(commentClickListener);
        holder.itemView.findViewById(R.id.msgLikeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnLikeCountClickListener) mActivity).onLikeCountClicked(message);
            }
        });
        // The status screen receives the message's batch id under "msg_id", plus the school id.
        holder.itemView.findViewById(R.id.msgCheckbox_Layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, StatusActivity.class);
                intent.putExtra("msg_id", message.getBatchId());
                intent.putExtra("schoolId", mSchoolId);
                mActivity.startActivity(intent);
            }
        });
    }
}
