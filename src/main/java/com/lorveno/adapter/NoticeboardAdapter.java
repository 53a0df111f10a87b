/*
 * Binds notice board messages into RecyclerView rows, each showing the sender icon, title, time,
 * expandable text, like and comment counts, delivery status counts and one kind of media chosen by
 * the message type: an image grid, an audio player, a video preview, a link card or up to four
 * document slots. Row taps go to listeners set from outside, or to the NoticeboardActivity passed
 * as context. Likes are sent to a remote service and the row is updated in place when the answer
 * arrives. All audio rows share one MediaPlayer, tracked by mIsPrepared and a list of the holders
 * that used it, and stopMediaPlayer, onViewDetachedFromWindow and onCompletion release it. Binding
 * the last row of a list of ten or more messages asks the scroll listener for more.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorveno.R;
import com.lorveno.activities.NoticeboardActivity;
import com.lorveno.activities.NoticeboardImageActivity;
import com.lorveno.activities.SpecificNoticeBoardActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.dialogs.ModifyDialog;
import com.lorveno.fragments.NoticeboardFragment;
import com.lorveno.helpers.CircleTransform;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.DownLoadManager;
import com.lorveno.interfaces.FileCreationRequestListener;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.interfaces.OnCommentImageClickListener;
import com.lorveno.interfaces.OnItemClickedListener;
import com.lorveno.interfaces.OnLikeCountClickListener;
import com.lorveno.interfaces.OnShareClickListener;
import com.lorveno.interfaces.OnVideoViewPlayButtonOnClickedListener;
import com.lorveno.interfaces.PlayFileListener;
import com.lorveno.interfaces.ReloadNoticeboardListener;
import com.lorveno.model.noticeboard.MediaContent;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.postlike.LikeRequest;
import com.lorveno.model.postlike.LikeRequestData;
import com.lorveno.model.postlike.LikeResponse;
import com.lorveno.model.postlike.LikeResponseListener;
import com.lorveno.model.postlike.LikeServiceProxy;
import com.lorveno.utils.ExpandableTextView;
import com.lorveno.utils.Utils;
import com.lorveno.videoPlayerManager.PlayerMessageState;
import com.lorveno.videoPlayerManager.ui.VideoViewLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoticeboardAdapter extends RecyclerView.Adapter<NoticeboardAdapter.ViewHolder> implements OnVideoViewPlayButtonOnClickedListener {
    private Context mContext;
    private Activity activity;
    private NoticeboardActivity noticeboardActivity;
    /**
     * Rows are bound from this list, and click listeners read it at the position captured during
     * binding, so each click uses whatever message sits at that index when the click happens.
     */
    private ArrayList<MessageList> mMessages;
    /**
     * Compared with "Y" during binding to pick the divider visibility. Both branches hide
     * mLinearLayout.
     */
    private String mMesscommlike;
    private NoticeboardScrollListener mNbScrollListener;
    private FileCreationRequestListener mFileCreationRequestListener;
    private LayoutInflater mInflater;
    /**
     * Holds the same list reference as mMessages, not a copy. The scroll-end check compares the
     * two by reference, so it only fires while both refer to the same list.
     */
    private ArrayList<MessageList> mOriginalMessages;
    private OnItemClickedListener mOnItemClickedListener;
    private OnCommentImageClickListener mCommentClickedListener;
    private OnLikeCountClickListener mLikeCountClickListener;
    private OnShareClickListener mShareClickListener;
    private String mInstKey;
    private String mAccToken;
    private String mAccType;
    /**
     * Read once in initSharedPreference. When true, tapping play on an audio message that is not
     * already on the drive also sends a file-creation request through createRequestForDownload.
     */
    private boolean mSaveInDevice;
    /**
     * Assigned only by createRequestForDownload when the path is non-null. Until then
     * startDownload does nothing.
     */
    private DownLoadManager mDownloadManager;
    private PlayFileListener mPlayFileListener;
    /**
     * The Timer most recently created by any holder's initTimer. stopMediaPlayer cancels only this
     * one, not timers made earlier for other rows.
     */
    private Timer mTimerValue;
    private static final String TAG = "NBVideo";
    /**
     * The single audio player shared by every row. initMediaPlayer stops and releases the previous
     * one before creating a new one, so at most one audio message plays at a time.
     */
    private MediaPlayer mCommonMediaPlayer;
    /**
     * Holders that were handed the shared player. stopMediaPlayer resets each of them and then
     * empties the list. A holder is added again on every initMediaPlayer call, so it can appear
     * more than once.
     */
    private ArrayList<ViewHolder> mCommonMediaPlayerReferenceList = new ArrayList<>();
    /**
     * Set by ViewHolder.onPrepared and cleared on completion or release. It decides whether stop()
     * is called before release().
     */
    private boolean mIsPrepared;
    /**
     * Called without a null check by the comment, comment-count and image clicks, so it has to be
     * set through setMessageUpdateListener before those rows can be tapped.
     */
    private NoticeboardFragment.MessageUpdatedListener mUpdateListener;
    private String schoolId;
    public SimpleExoPlayer player;
    private SimpleExoPlayerView simpleExoPlayerView;
    /**
     * Filled by each setVideoMessage call, so these three refer to the video preview bound most
     * recently. The preview's play listener reads the fields at click time.
     */
    private ImageView nbImageView;
    private ImageView nbPlayView;
    private ProgressBar nbProgressBar;
    private ReloadNoticeboardListener mReloadNoticeBoardListener;

    public FrameLayout mFullScreenButton;


    /**
     * Requires a context that can supply a LayoutInflater, because the inflater is fetched here
     * once and reused for every row. The comment, like-count and status listeners are set only
     * when the context is a NoticeboardActivity.
     */
    public NoticeboardAdapter(Context context, String messcommlike, ArrayList<MessageList> messages, String schoolId, Activity activity) {
        this.mContext = context;
        this.mMessages = messages;
        this.schoolId = schoolId;
        this.mMesscommlike = messcommlike;
        this.activity = activity;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shares the reference on purpose. The scroll-end check in onBindViewHolder uses == on
        // these two fields.
        mOriginalMessages = mMessages;

        // All three casts refer to the one context object. With any other context the comment and
        // like-count clicks do nothing because their listeners stay null.
        if (context instanceof NoticeboardActivity) {
            mCommentClickedListener = (OnCommentImageClickListener) context;
            mLikeCountClickListener = (OnLikeCountClickListener) mCommentClickedListener;
            noticeboardActivity = (NoticeboardActivity) mLikeCountClickListener;
        }

        // Preferences are read once here, so a later change to the save_device setting has no
        // effect until a new adapter is built.
        initSharedPreference();
    }


    /**
     * The "save_device" flag defaults to false when the "management_app" preferences lack it.
     */
    private void initSharedPreference() {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("management_app", Context.MODE_PRIVATE);
        mInstKey = NeverSkipSchoolPreferences.getInstallationKey();
        mSaveInDevice = sharedPreference.getBoolean("save_device", false);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.noticeboard_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Its presence is the only gate for the modify button, whose click opens
     * showModifyPopUpWindow.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.mOnItemClickedListener = listener;
    }

    public void setOnShareClicklistener(OnShareClickListener listener) {
        this.mShareClickListener = listener;
    }

    /**
     * Receives saved audio files that are found on the drive, in place of streaming the URL.
     */
    public void setmPlayFileListener(PlayFileListener playFileListener) {
        this.mPlayFileListener = playFileListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MessageList messages = mMessages.get(position);

        // Tagged with the holder so that cancelTag(holder) in onViewDetachedFromWindow drops a
        // pending icon load for a row leaving the screen.
        Picasso.with(mContext).load(Uri.parse(messages.getMsgImg()))
                .placeholder(R.mipmap.ic_simpleplaceholder)
                .
                        transform(new CircleTransform())
                .
                        tag(holder)
                .
                        into(holder.iconImageView);

        // The name and its icon are hidden when the name is null or empty. The text is still set,
        // so a recycled row never shows the previous message's name.
        if (messages.getTit_name() != null && !messages.getTit_name().equals("")) {
            holder.nameImage.setVisibility(View.VISIBLE);
            holder.nameTextView.setText(messages.getTit_name());
            holder.nameTextView.setVisibility(View.VISIBLE);
        } else {
            holder.nameImage.setVisibility(View.GONE);
            holder.nameTextView.setText(messages.getTit_name());
            holder.nameTextView.setVisibility(View.GONE);
        }
        holder.titleTextView.setText(messages.getMsgTit());
        holder.timeTextView.setText(messages.getMsgTime());

        // addSeeMore links the expandable text to its see-more view. For empty text both are
        // hidden.
        if (messages.getMsgText() != null && !messages.getMsgText().equals("")) {
            holder.contentTextView.setText(messages.getMsgText());
            holder.contentTextView.setVisibility(View.VISIBLE);
            holder.contentTextView.addSeeMore(holder.nb_seemore);
        } else {
            holder.contentTextView.setVisibility(View.GONE);
            holder.nb_seemore.setVisibility(View.GONE);
        }

        // Always invisible here, though its icon and click listener are still set further down.
        holder.shareImageView.setVisibility(View.INVISIBLE);

        // Counts arrive as strings. A value that does not parse skips the rest of this block, so
        // both count views keep what the recycled row showed before.
        try {
            int likeCount = Integer.valueOf(messages.getLikeCnt());

            if (likeCount > 0) {

                holder.likeCountLayout.setVisibility(View.VISIBLE);
                // Single digits get a leading zero: 7 shows "07", 12 shows "12". Zero goes through
                // the else branch and shows "0".
                if (likeCount <= 9) {
                    holder.likeCountTextView.setText(String.format("%02d", likeCount));
                } else {
                    holder.likeCountTextView.setText(String.valueOf(likeCount));
                }
            } else {
                holder.likeCountLayout.setVisibility(View.VISIBLE);
                holder.likeCountTextView.setText(String.valueOf(likeCount));
            }

            // Besides the count text, the comment count picks the icon: the pressed icon when
            // above zero, otherwise the selector drawable.
            int commentCount = Integer.parseInt(messages.getComCnt());

            if (commentCount > 0) {
                holder.commentCountLayout.setVisibility(View.VISIBLE);
                holder.commentImageView.setImageResource(R.mipmap.ic_comment_pressed);
                if (commentCount <= 9) {
                    holder.commentCountTextView.setText(String.format("%02d", commentCount));
                } else {
                    holder.commentCountTextView.setText(String.valueOf(commentCount));
                }
            } else {
                holder.commentCountLayout.setVisibility(View.VISIBLE);
                holder.commentCountTextView.setText(String.valueOf(commentCount));
                holder.commentImageView.setImageResource(R.drawable.nb_comment_selector);
            }

            if (commentCount > 0 && likeCount > 0) {
                holder.likeCommentDivider.setVisibility(View.VISIBLE);
            } else {
                holder.likeCommentDivider.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The modify button appears when deleting or editing is allowed ("Y" in any case). Both
        // getters must be non-null here.
        if ((messages.getDelStat().equalsIgnoreCase("Y") || messages.getEdiStat().equalsIgnoreCase("Y"))) {
            holder.modifyImageView.setVisibility(View.VISIBLE);
        } else {
            holder.modifyImageView.setVisibility(View.GONE);
        }


        // A status of exactly "B" shows the block icon.
        if (messages.getStat().equals("B")) {
            holder.blockImageView.setVisibility(View.VISIBLE);
        } else {
            holder.blockImageView.setVisibility(View.GONE);
        }

        // Whichever branch runs, mLinearLayout ends up hidden.
        if (mMesscommlike.equals("Y")) {
            holder.textMessageDivider.setVisibility(View.VISIBLE);
            holder.mLinearLayout.setVisibility(View.GONE);
        } else {
            holder.textMessageDivider.setVisibility(View.GONE);

            holder.mLinearLayout.setVisibility(View.GONE);
        }

        // Runs after the branch above and leaves the divider visible either way. The status row
        // always shows the message's read, del, pending, sms and total counts.
        holder.textMessageDivider.setVisibility(View.VISIBLE);
        holder.mLinearLayout1.setVisibility(View.VISIBLE);
        holder.readTextView.setText((messages.getRead()));
        holder.delTextView.setText((messages.getDel()));
        holder.pendingTextView.setText((messages.getPend()));
        holder.messageTextView.setText((messages.getSms()));
        holder.statuscntTextView.setText(messages.getTot_cnt());

        // Only the icon is set from the like status. invokeLikeRequest toggles that status after a
        // successful request.
        if (messages.getLikeStat().equalsIgnoreCase("Y")) {
            holder.likeImageView.setImageResource(R.mipmap.ic_like_pressed);
        } else {
            holder.likeImageView.setImageResource(R.mipmap.ic_like);
        }

        // A null share status is treated like any value other than "Y".
        if (messages.getShareStatus() != null && messages.getShareStatus().equals("Y")) {
            holder.shareImageView.setImageResource(R.mipmap.ic_share_enabled);
        } else {
            holder.shareImageView.setImageResource(R.mipmap.ic_share_disabled);
        }

        // setMedia clears the previous row's media before adding new views, so it has to run on
        // every bind.
        setMedia(holder, messages, position);

        setLabelTextViews(holder, messages);


        // Listeners are rebound on each bind so that they capture this position rather than the
        // recycled holder's old one.
        setOnClickListeners(holder, position);

        // Loads more only for lists of ten or more and only on the last index. For 25 messages,
        // binding position 24 calls onScrollEnd. A list of 8 never does. The listener must be set
        // by then.
        if (mMessages.size() >= 10
                && (position == mMessages.size() - 1
                && mMessages == mOriginalMessages)) {
            mNbScrollListener.onScrollEnd();
        }
        // Must run on every bind so that the status row's click uses this message's batch id.
        rawClickListener(holder, messages, schoolId);
    }

    @Override
    public int getItemCount() {
        // Counts mMessages, which is the list the rows are bound from.
        return mMessages.size();
    }

    public void setFileCreationRequestListener(FileCreationRequestListener listener) {
        this.mFileCreationRequestListener = listener;
    }


    /**
     * Every listener here captures the bind-time position and reads mMessages at that index when
     * clicked.
     */
    private void setOnClickListeners(final ViewHolder holder, final int position) {

        holder.likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until one of the callbacks in invokeLikeRequest
                // re-enables it, so a second tap cannot send another request while one is pending.
                invokeLikeRequest(holder, position);
                holder.likeImageView.setEnabled(false);
            }
        });

        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the message object itself, looked up at click time.
                if (mShareClickListener != null) {
                    mShareClickListener.onShareClicked(mMessages.get(position));
                }
            }
        });

        holder.commentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the comment listener first and then the update listener, with the message
                // and its position.
                if (mCommentClickedListener != null) {
                    mCommentClickedListener.onCommentImageClicked(mMessages.get(position));
                    mUpdateListener.onMessageUpdated(mMessages.get(position), position);
                }
            }
        });

        holder.likeCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set only by the constructor's NoticeboardActivity case, so with other contexts
                // this tap does nothing.
                if (mLikeCountClickListener != null) {
                    mLikeCountClickListener.onLikeCountClicked(mMessages.get(position));
                }
            }
        });

        // Behaves exactly like a tap on the comment icon.
        holder.commentCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommentClickedListener != null) {
                    mCommentClickedListener.onCommentImageClicked(mMessages.get(position));
                    mUpdateListener.onMessageUpdated(mMessages.get(position), position);
                }
            }
        });

        holder.modifyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is shown only when an item listener was registered, though
                // showModifyPopUpWindow itself does not use that listener.
                if (mOnItemClickedListener != null) {
                    showModifyPopUpWindow(holder,position);
                }
            }
        });
    }

    /**
     * Opens the edit/delete popup below the modify icon, or above it when there is no room below.
     * Its size depends on whether both edit and delete are allowed.
     */
    public void showModifyPopUpWindow(ViewHolder holder, int position) {

        // getLocationOnScreen fills [x, y] of the icon's top-left corner in screen pixels.
        int[] locations = new int[2];
        holder.modifyImageView.getLocationOnScreen(locations);
        // The dialog gets the message, the reload listener and the message's edit/delete flags,
        // names and status so that it can act on the message and refresh the board.
        ModifyDialog modifyDialog = new ModifyDialog(mContext, mMessages.get(position), mReloadNoticeBoardListener, mMessages.get(position).getEdiStat(), mMessages.get(position).getDelStat(), mMessages.get(position).getDel_name(),mMessages.get(position).getEdi_name(),mMessages.get(position).getStat(),schoolId);
        // Closes the popup window when touch outside of it - when
        // looses focus
        modifyDialog.setTouchable(true);
        modifyDialog.setFocusable(true);
        modifyDialog.setOutsideTouchable(true);
        // The screen y of the icon's bottom edge, where the popup opens when it points down.
        int cordinatey = holder.modifyImageView.getHeight()+locations[1];
        MessageList message = mMessages.get(position);
        // Both permissions ("y" in any case) give the taller 130 x 110 dp popup. Otherwise it is
        // 130 x 60 dp.
        if(message.getDelStat().equalsIgnoreCase("y") && message.getEdiStat().equalsIgnoreCase("y")){
            modifyDialog.setWidth(Utils.dpToPixels(130, mContext.getResources()));
            modifyDialog.setHeight(Utils.dpToPixels(110, mContext.getResources()));

            // Flips the popup upward when its bottom would come within 60 dp of the root view's
            // bottom. At density 2 with root bottom 1920 px, the limit is 1800. An icon bottom at
            // 1500 gives 1740, so it opens below. At 1600 it gives 1840, so it opens above.
            if (cordinatey+Utils.dpToPixels(120, mContext.getResources()) > (holder.itemView.getRootView().getBottom() -   Utils.dpToPixels(60, mContext.getResources()))){
                // API 21 added the theme-aware getDrawable overload. Older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= 21)
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifyinverted, mContext.getTheme()));
                else
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifyinverted));
                // x aligns the popup's right edge with the icon's right edge. y places the popup's
                // bottom at the icon's top by subtracting the popup height.
                modifyDialog.showAtLocation(holder.modifyImageView, Gravity.NO_GRAVITY,
                        locations[0] + holder.modifyImageView.getWidth() - Utils.dpToPixels(130, mContext.getResources()),
                        locations[1]-Utils.dpToPixels(110, mContext.getResources()));
            }else {
                if (Build.VERSION.SDK_INT >= 21)
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifynormal, mContext.getTheme()));
                else
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifynormal));
                // Opens downward starting at the icon's bottom edge, using the non-inverted
                // background.
                modifyDialog.showAtLocation(holder.modifyImageView, Gravity.NO_GRAVITY,
                        locations[0] + holder.modifyImageView.getWidth() - Utils.dpToPixels(130, mContext.getResources()),
                        cordinatey);
            }
            // Re-applies the size after showing.
            modifyDialog.update(Utils.dpToPixels(130, mContext.getResources()), Utils.dpToPixels(110, mContext.getResources()));
        }else {
            // A single permission uses the shorter popup. Its flip test adds 60 dp instead of 120
            // dp.
            modifyDialog.setWidth(Utils.dpToPixels(130, mContext.getResources()));
            modifyDialog.setHeight(Utils.dpToPixels(60, mContext.getResources()));
            if (cordinatey+Utils.dpToPixels(60, mContext.getResources()) > (holder.itemView.getRootView().getBottom() -   Utils.dpToPixels(60, mContext.getResources()))){
                if (Build.VERSION.SDK_INT >= 21)
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifyinverted, mContext.getTheme()));
                else
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifyinverted));
                // Same right-edge alignment as above, raised by the 60 dp popup height.
                modifyDialog.showAtLocation(holder.modifyImageView, Gravity.NO_GRAVITY,
                        locations[0] + holder.modifyImageView.getWidth() - Utils.dpToPixels(130, mContext.getResources()),
                        locations[1]-Utils.dpToPixels(60, mContext.getResources()));
            }else {
                if (Build.VERSION.SDK_INT >= 21)
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifynormal, mContext.getTheme()));
                else
                    modifyDialog.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_modifynormal));
                modifyDialog.showAtLocation(holder.modifyImageView, Gravity.NO_GRAVITY,
                        locations[0] + holder.modifyImageView.getWidth() - Utils.dpToPixels(130, mContext.getResources()),
                        cordinatey);
            }
            // Re-applies the shorter size after showing.
            modifyDialog.update(Utils.dpToPixels(130, mContext.getResources()), Utils.dpToPixels(60, mContext.getResources()));
        }

    }

    /**
     * Sends the like or unlike request for the message at position. The like state is toggled
     * locally when the request succeeds. The count comes from the response. On failure the icon is
     * redrawn from the unchanged state.
     */
    private void invokeLikeRequest(final ViewHolder viewHolder, final int position) {

        LikeRequest likeRequest = createLikeRequest(position);

        new LikeServiceProxy(mContext, new LikeResponseListener() {
            @Override
            public void likeResponseSuccess(LikeResponse likeResponse) {
                viewHolder.likeImageView.setEnabled(true);

                // The server does not report the new like state. It is flipped from the stored
                // value: "Y" becomes "N", anything else becomes "Y".
                if (mMessages.get(position).getLikeStat().equalsIgnoreCase("Y")) {
                    mMessages.get(position).setLikeStat("N");
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like);
                } else {
                    mMessages.get(position).setLikeStat("Y");
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like_pressed);
                }

                // Stored before parsing, so even a count that does not parse is kept on the
                // message while the count text stays as it was.
                mMessages.get(position).setLikeCnt(likeResponse.getRes_data().getLike_cnt());
                try {
                    int likeCount = Integer.valueOf(likeResponse.getRes_data().getLike_cnt());

                    // Same formatting as binding: 3 shows "03", 0 shows "0".
                    if (likeCount > 0) {
                        viewHolder.likeCountLayout.setVisibility(View.VISIBLE);
                        if (likeCount <= 9) {
                            viewHolder.likeCountTextView.setText(String.format("%02d", likeCount));
                        } else {
                            viewHolder.likeCountTextView.setText(String.valueOf(likeCount));
                        }
                    } else {
                        viewHolder.likeCountLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeCountTextView.setText(String.valueOf(likeCount));
                    }

                    // The new count may change the label: a count of "1" gives the singular
                    // string.
                    setLabelTextViews(viewHolder, mMessages.get(position));


                } catch (NumberFormatException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                }
            }

            @Override
            public void likeResponseFailure(final String errorMessage) {
                // The error dialog shows the service's message. The button is re-enabled so the
                // user can try again.
                Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.error),
                        errorMessage);
                viewHolder.likeImageView.setEnabled(true);
                if (mMessages.get(position).getLikeStat().equalsIgnoreCase("Y")) {
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like_pressed);
                } else {
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like);
                }
            }
        }).
                doLike(likeRequest);
    }

    /**
     * Builds the request body from the installation key, the school id and the message id. The
     * message data id is left empty.
     */
    private LikeRequest createLikeRequest(int position) {
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setApi_name("postNblike");
        likeRequest.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        likeRequest.setApp_key("AAA001");
        likeRequest.setSch_id(schoolId);
        likeRequest.setMsg_id(mMessages.get(position).getMsgId());
        likeRequest.setMsg_data_id("");
        return likeRequest;
    }


    /**
     * Holds the message id and an empty data id, the same ids createLikeRequest sets.
     */
    private LikeRequestData createLikeRequestData(int position) {

        LikeRequestData likeRequestData = new LikeRequestData();
        likeRequestData.setMsg_data_id("");
        likeRequestData.setMsg_id(mMessages.get(position).getMsgId());

        return likeRequestData;
    }


    public void setNbScrollListener(NoticeboardScrollListener listener) {
        this.mNbScrollListener = listener;
    }

    /**
     * Singular labels only for the exact string "1". "01", "2" and null all get the plural
     * strings.
     */
    private void setLabelTextViews(ViewHolder viewHolder, MessageList messages) {
        if (messages.getLikeCnt() != null && messages.getLikeCnt().equals("1")) {
            viewHolder.likeLabelTextView.setText(R.string.like);
        } else {
            viewHolder.likeLabelTextView.setText(R.string.likes);
        }

        if (messages.getComCnt() != null && messages.getComCnt().equals("1")) {
            viewHolder.commentLabelTextView.setText(R.string.comment);
        } else {
            viewHolder.commentLabelTextView.setText(R.string.comments);
        }
    }

    /**
     * Rebuilds the row's media area for the message type. It first cancels any image load still
     * pending for the recycled row: that load's Target sits in the container's tag, and without
     * the cancel a late bitmap would add the old message's view to this row.
     */
    private void setMedia(ViewHolder viewHolder, MessageList message, int position) {
        if (viewHolder.mediaRelativeLayout.getTag() instanceof Target) {
            Picasso.with(mContext).cancelRequest((Target) viewHolder.mediaRelativeLayout.getTag());
        }
        // Both containers are emptied each time, so views from the previous message are never left
        // behind.
        viewHolder.mediaRelativeLayout.removeAllViews();
        viewHolder.audioRelativeLayout.removeAllViews();
        viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
        viewHolder.audioRelativeLayout.setVisibility(View.GONE);
        // getMediaCont must be non-null here. An empty list hides all three media areas.
        if (message.getMediaCont().size() > 0) {
            viewHolder.mediaRelativeLayout.setVisibility(View.VISIBLE);
            // "I" builds the image grid at 300 dp height. For a single image, setLayout1 resets
            // that height once the bitmap arrives.
            if (message.getMsgTyp().equals("I")) {
                viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
                setUpImages(viewHolder, message, position);
                viewHolder.audioRelativeLayout.setVisibility(View.GONE);
                viewHolder.mediaRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.mediaRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                viewHolder.mediaRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Utils.dpToPixels(300, mContext.getResources())));
            } else if (message.getMsgTyp().equals("V")) {
                viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
                setAudioMessage(viewHolder, message);
                viewHolder.audioRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.mediaRelativeLayout.setVisibility(View.GONE);
            } else if (message.getMsgTyp().equals("M")) {
                viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
                viewHolder.audioRelativeLayout.setVisibility(View.GONE);
                viewHolder.mediaRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.mediaRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                viewHolder.mediaRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Utils.dpToPixels(200, mContext.getResources())));
                setVideoMessage(viewHolder, message);
            } else if (message.getMsgTyp().equals("L")) {
                viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
                viewHolder.audioRelativeLayout.setVisibility(View.GONE);
                viewHolder.mediaRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.mediaRelativeLayout.setGravity(Gravity.NO_GRAVITY);
                viewHolder.mediaRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                setUpLinkPreview(viewHolder, message);
            } else if (message.getMsgTyp().equals("P")) {
                viewHolder.audioRelativeLayout.setVisibility(View.GONE);
                viewHolder.mediaRelativeLayout.setVisibility(View.GONE);
                viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.VISIBLE);
                viewHolder.mediaRelativeLayout.setGravity(Gravity.NO_GRAVITY);
                setPdfMessage(viewHolder, message);
            } else {
                viewHolder.mediaRelativeLayout.setVisibility(View.GONE);
                viewHolder.audioRelativeLayout.setVisibility(View.GONE);
                viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mediaRelativeLayout.setVisibility(View.GONE);
            viewHolder.audioRelativeLayout.setVisibility(View.GONE);
            viewHolder.horizontal_pdf_ScrollViewLL.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a link card from the first media item: its preview image, or a placeholder, and its
     * trimmed URL. A tap on the card opens the URL in a browser.
     */
    private void setUpLinkPreview(final ViewHolder holder, final MessageList messages) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.nb_link, holder.mediaRelativeLayout, false);
        ImageView linkImageView = (ImageView) view.findViewById(R.id.nb_link_LinkImage_ImageView);
        TextView linkTitleTextView = (TextView) view.findViewById(R.id.nb_link_LinkTitle_TextView);
        TextView linkDescTextView = (TextView) view.findViewById(R.id.nb_link_LinkDesc_TextView);
        final TextView linkUrlTextView = (TextView) view.findViewById(R.id.nb_link_LinkUrl_TextView);

        if (messages.getMediaCont() != null && messages.getMediaCont().size() != 0) {
            MediaContent mediaContent = messages.getMediaCont().get(0);

            // onlyScaleDown means small images are not enlarged to the link image dimensions.
            if (mediaContent.getMImg() != null && !mediaContent.getMImg().trim().isEmpty()) {
                Picasso.with(mContext)
                        .load(mediaContent.getMImg())
                        .resizeDimen(R.dimen.link_image_width, R.dimen.link_image_height)
                        .placeholder(R.drawable.bg_image_place_holder)
                        .centerInside()
                        .onlyScaleDown()
                        .into(linkImageView);
            } else {
                linkImageView.setImageResource(R.drawable.bg_image_place_holder);
            }

            // The click reads its URL back from this view, so the visible text is what gets
            // opened.
            if (mediaContent.getMUrl() != null && !mediaContent.getMUrl().trim().isEmpty()) {
                linkUrlTextView.setVisibility(View.VISIBLE);
                linkUrlTextView.setText(mediaContent.getMUrl().trim());
            } else {
                linkUrlTextView.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // ActivityNotFoundException is caught and shown as a toast rather than
                        // crashing when nothing can open the URL.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrlTextView.getText().toString()));
                        mContext.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Clears any placeholder background left by an earlier image row before adding the
            // card.
            holder.mediaRelativeLayout.setBackgroundResource(0);
            holder.mediaRelativeLayout.addView(view);
        }
    }

    /**
     * Picks a grid by image count: 1, 2, or three and more, which shows three. The placeholder
     * background stays until a layout callback clears it on load.
     */
    private void setUpImages(ViewHolder viewHolder, MessageList message, int position) {
        int size = message.getMediaCont().size();
        if (size > 0) {
            viewHolder.mediaRelativeLayout.setBackgroundResource(R.drawable.bg_image_place_holder);
        }
        if (size == 1) {
            setLayout1(viewHolder, message, position);
        } else if (size == 2) {
            setLayout2(viewHolder, message, position);
        } else if (size > 2) {
            setLayout3(viewHolder, message, position);
        }
    }

    /**
     * Loads the single image into a Target and, once it arrives, inflates a portrait or landscape
     * layout by its shape. An empty URL adds nothing. The URL must be non-null.
     */
    private void setLayout1(final ViewHolder viewHolder, final MessageList message, final int position) {
        String url = message.getMediaCont().get(0).getMImg();
        if (!url.equals("")) {
            // Picasso holds Targets only weakly. Storing this one in the container's tag keeps it
            // alive until the load ends, and also lets setMedia cancel it on rebind.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    int layoutId;
                    float height = mContext.getResources().getDimension(R.dimen.notice_board_item_default_height);
                    // Taller than wide counts as portrait: an 600 x 800 bitmap uses the portrait
                    // layout and the extended height. 800 x 600 and square images use the default.
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        layoutId = R.layout.nb_image_single_potrait;
                        height = mContext.getResources().getDimension(R.dimen.notice_board_item_extented_height);
                    } else {
                        layoutId = R.layout.nb_image1;
                    }
                    View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.image1_ImageView);
                    imageView.setImageBitmap(bitmap);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickImage(message, position, 0);
                        }
                    });

                    viewHolder.mediaRelativeLayout.setBackgroundResource(0);
                    // Sets the height to match the layout chosen for the bitmap's shape.
                    setHeightToLayout(mContext, viewHolder.mediaRelativeLayout, (int) height);
                    viewHolder.mediaRelativeLayout.addView(view);
                }

                // On failure nothing is added, so the placeholder background remains.
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            Picasso.with(mContext)
                    .load(Uri.parse(url))
                    .placeholder(R.drawable.bg_image_place_holder)
                    .into(target);

            viewHolder.mediaRelativeLayout.setTag(target);
        }
    }

    /**
     * Only the first URL starts the load. The second is requested after the first bitmap arrives,
     * and the first bitmap's shape picks the layout. When the first URL is null or empty, nothing
     * is added.
     */
    private void setLayout2(final ViewHolder viewHolder, final MessageList message, final int position) {
        final List<String> urls = new ArrayList<String>();
        urls.add(message.getMediaCont().get(0).getMImg());
        urls.add(message.getMediaCont().get(1).getMImg());
        // Returns only when both are null. A null first with a non-null second falls through and
        // the check below adds nothing.
        if (urls.get(0) == null && urls.get(1) == null) {
            return;
        }

        if(urls.get(0) != null && !urls.get(0).equals("")) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    int layoutId;
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        layoutId = R.layout.nb_image2;
                    } else {
                        layoutId = R.layout.nb_image2_landscape;
                    }
                    View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
                    ImageView imageView1 = (ImageView) view.findViewById(R.id.image1_ImageView);
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.image2_ImageView);
                    imageView1.setImageBitmap(bitmap);
                    imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickImage(message, position, 0);
                        }
                    });

                    // The second image is fitted and center-cropped into its own view. A missing
                    // second URL leaves that view empty and without a click listener.
                    if (urls.get(1) != null && !urls.get(1).equals("")) {
                        Picasso.with(mContext)
                                .load(Uri.parse(urls.get(1)))
                                .placeholder(R.drawable.bg_image_place_holder)
                                .fit()
                                .centerCrop()
                                .into(imageView2);

                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onClickImage(message, position, 1);
                            }
                        });
                    }

                    viewHolder.mediaRelativeLayout.setBackgroundResource(0);
                    setHeightToLayout(mContext, viewHolder.mediaRelativeLayout, mContext.getResources().
                            getDimension(R.dimen.notice_board_item_extented_height));
                    viewHolder.mediaRelativeLayout.addView(view);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            Picasso.with(mContext)
                    .load(Uri.parse(urls.get(0)))
                    .placeholder(R.drawable.bg_image_place_holder)
                    .into(target);
            viewHolder.mediaRelativeLayout.setTag(target);
        }
    }

    /**
     * Works like setLayout2 with three image views plus a counter for the images not shown.
     */
    private void setLayout3(final ViewHolder viewHolder, final MessageList message, final int position) {

        final List<String> urls = getThreeURls(message);
        if (urls.get(0) == null && urls.get(1) == null && urls.get(2) == null) {
            return;
        }

        // The full count, used only for the counter label.
        final int imageCount = message.getMediaCont().size();

        if (urls.get(0) != null && !urls.get(0).equals("")) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    int layoutId;
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        layoutId = R.layout.nb_image3;
                    } else {
                        layoutId = R.layout.nb_image3_landscape;
                    }

                    View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
                    ImageView imageView1 = (ImageView) view.findViewById(R.id.image1_ImageView);
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.image2_ImageView);
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.image3_ImageView);
                    TextView imageCountTextView = (TextView) view.findViewById(R.id.imageCount_TextView);

                    imageView1.setImageBitmap(bitmap);

                    imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickImage(message, position, 0);
                        }
                    });

                    if (urls.get(1) != null && !urls.get(1).equals("")) {
                        Picasso.with(mContext)
                                .load(Uri.parse(urls.get(1)))
                                .placeholder(R.drawable.bg_image_place_holder)
                                .fit()
                                .centerCrop()
                                .into(imageView2);

                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onClickImage(message, position, 1);
                            }
                        });
                    }

                    if (urls.get(2) != null && !urls.get(2).equals("")) {
                        Picasso.with(mContext)
                                .load(Uri.parse(urls.get(2)))
                                .placeholder(R.drawable.bg_image_place_holder)
                                .fit()
                                .centerCrop()
                                .into(imageView3);

                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onClickImage(message, position, 2);
                            }
                        });
                    }

                    // Labelled only above three images: with 5 images it shows "3 +".
                    if (imageCount > 3) {
                        imageCountTextView.setText(String.format("%s +", String.valueOf(imageCount - 2)));
                        imageCountTextView.setVisibility(View.VISIBLE);
                    } else {
                        imageCountTextView.setVisibility(View.GONE);
                    }

                    viewHolder.mediaRelativeLayout.setBackgroundResource(0);
                    setHeightToLayout(mContext, viewHolder.mediaRelativeLayout, mContext.getResources().
                            getDimension(R.dimen.notice_board_item_extented_height));
                    viewHolder.mediaRelativeLayout.addView(view);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            Picasso.with(mContext)
                    .load(Uri.parse(urls.get(0)))
                    .placeholder(R.drawable.bg_image_place_holder)
                    .into(target);

            viewHolder.mediaRelativeLayout.setTag(target);
        }
    }

    /**
     * Returns the first three image URLs. Callers must ensure at least three media items exist, as
     * setUpImages does with size > 2.
     */
    private List<String> getThreeURls(MessageList message) {
        List<String> strings = new ArrayList<>();
        strings.add(message.getMediaCont().get(0).getMImg());
        strings.add(message.getMediaCont().get(1).getMImg());
        strings.add(message.getMediaCont().get(2).getMImg());
        return strings;
    }

    /**
     * Notifies the update listener, stores the message in the DataStorage singleton and opens the
     * full-screen image viewer at index i (0 to 2).
     */
    private void onClickImage(MessageList message, int position, int i) {
        mUpdateListener.onMessageUpdated(message, position);
        DataStorage.getInstance().setUpdatedMessage(message);
        Intent intent = new Intent(mContext, NoticeboardImageActivity.class);
        intent.putExtra("noticeboard_message", message);
        intent.putExtra("image_position", i);
        mContext.startActivity(intent);
    }

    /**
     * Inflates the audio player into the audio container and stores its controls in the holder,
     * where onPrepared, onCompletion and initTimer use them. The overlay image, the play button
     * and the pause button each have their own path into the shared player.
     */
    private void setAudioMessage(final ViewHolder viewHolder, final MessageList message) {
        if (message.getMediaCont() != null && message.getMediaCont().size() > 0) {
            // The first media item's URL must be non-null. An empty URL adds no player.
            final String url = message.getMediaCont().get(0).getMUrl();

            if (!url.equals("")) {
                View audioView = LayoutInflater.from(mContext).inflate(R.layout.nb_audio, null, false);
                ImageView imageView = (ImageView) audioView.findViewById(R.id.nb_audio_BG_ImageView);
                final ImageView imageView1 = (ImageView) audioView.findViewById(R.id.nb_audioPlay_ImageView);
                final LinearLayout playBackLinearLayout = (LinearLayout) audioView.findViewById(R.id.nb_audio_PlayBack_LinearLayout);
                // Overwritten on every bind because the controls are freshly inflated each time.
                viewHolder.mPlayButton = (ImageButton) audioView.findViewById(R.id.nb_audio_Play_ImageButton);
                viewHolder.mPauseButton = (ImageButton) audioView.findViewById(R.id.nb_audio_Pause_ImageButton);
                viewHolder.mSeekBar = (SeekBar) audioView.findViewById(R.id.nb_audio_Progress_Seekbar);
                viewHolder.mProgressTimeTextView = (TextView) audioView.findViewById(R.id.nb_audio_ProgressTime_TextView);
                viewHolder.mTotalTimeTextView = (TextView) audioView.findViewById(R.id.nb_audio_TotalTime_TextView);
                viewHolder.audioRelativeLayout.addView(audioView);
                // First tap: swaps the overlay for the playback controls. A copy already on the
                // drive goes to the play-file listener. Otherwise the URL is streamed, or the
                // existing player is resumed. Play stays visible and Pause hidden until onPrepared
                // swaps them.
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The progress dialog stays up until onPrepared dismisses it, or until setting the
                        // data source fails.
                        Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));
                        imageView1.setVisibility(View.GONE);
                        playBackLinearLayout.setVisibility(View.VISIBLE);
                        viewHolder.mPlayButton.setVisibility(View.VISIBLE);
                        viewHolder.mPauseButton.setVisibility(View.GONE);
                        File file = Utils.isSavedInDrive(url);
                        if (file != null) {
                            if (mPlayFileListener != null) {
                                mPlayFileListener.playFile(file, viewHolder, 1);
                            }
                        } else {
                            try {
                                if (mSaveInDevice) {
                                    createRequestForDownload("", message.getMediaCont().get(0).getMUrl(), viewHolder);
                                }
                                // Null means no player for this row yet, so one is created and
                                // prepared. Otherwise the existing player is resumed.
                                if (viewHolder.mMediaPlayer == null) {
                                    initMediaPlayer(url, viewHolder);
                                } else {
                                    viewHolder.mMediaPlayer.start();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Dismissed here because onPrepared will never run after the data
                                // source failed.
                                Utils.dismissProgressDialog();
                            }
                        }
                    }
                });


                // With no player, takes the same drive-or-stream path as the first tap but without
                // the progress dialog. With a player, resumes it and starts a new progress timer.
                viewHolder.mPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            if (viewHolder.mMediaPlayer == null) {
                                File file = Utils.isSavedInDrive(url);
                                if (file != null) {
                                    if (mPlayFileListener != null) {
                                        mPlayFileListener.playFile(file, viewHolder, 1);
                                    }
                                } else {
                                    if (mSaveInDevice) {
                                        createRequestForDownload("", message.getMediaCont().get(0).getMUrl(), viewHolder);
                                    }
                                    if (viewHolder.mMediaPlayer == null) {
                                        initMediaPlayer(url, viewHolder);
                                    }
                                }
                            } else {
                                viewHolder.mPauseButton.setVisibility(View.VISIBLE);
                                viewHolder.mPlayButton.setVisibility(View.GONE);
                                viewHolder.mMediaPlayer.start();
                                // initTimer creates a new Timer each time, and pausing cancels the
                                // current one, so ticks never double up.
                                viewHolder.initTimer();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Pauses the shared player rather than this holder's own reference and stops this
                // row's timer. When no shared player exists, the tap does nothing.
                viewHolder.mPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommonMediaPlayer != null) {
                            if (viewHolder.mTimer != null) {
                                viewHolder.mTimer.cancel();
                            }
                            mCommonMediaPlayer.pause();
                            viewHolder.mPlayButton.setVisibility(View.VISIBLE);
                            viewHolder.mPauseButton.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    //Audio Start
    private void initMediaPlayer(String url, ViewHolder viewHolder) throws IOException {

        // Accepts a remote URL or, from playFile, an absolute file path. Both are parsed to a Uri.
        Uri myUri = Uri.parse(url);

        // Releases any earlier player and resets every row that used it, so starting one audio
        // stops the other.
        stopMediaPlayer();

        mCommonMediaPlayer = new MediaPlayer();
        // Plays on the music stream, so volume keys for media control it.
        mCommonMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // On failure the new player is released and cleared before rethrowing, so callers
            // never see a half-built shared player.
            mCommonMediaPlayer.setDataSource(mContext.getApplicationContext(), myUri);
        } catch (IOException e) {
            mCommonMediaPlayer.release();
            mCommonMediaPlayer = null;
            throw e;
        }
        // The holder receives the callbacks, so preparation and completion update the row that
        // asked to play.
        mCommonMediaPlayer.setOnPreparedListener(viewHolder);
        mCommonMediaPlayer.setOnCompletionListener(viewHolder);
        Log.d(getClass().getName(), "Preparing");
        // Prepares asynchronously. onPrepared starts playback and swaps the buttons.
        mCommonMediaPlayer.prepareAsync();
        viewHolder.mMediaPlayer = mCommonMediaPlayer;
        if (viewHolder.mPlayButton != null) {
            // Play stays disabled while preparing. onPrepared, stopMediaPlayer and
            // onViewDetachedFromWindow enable it again.
            viewHolder.mPlayButton.setEnabled(false);
        }

        mCommonMediaPlayerReferenceList.add(viewHolder);
    }

    /**
     * Shows a thumbnail and play icon for the first media item. A tap opens
     * SpecificNoticeBoardActivity for the message rather than playing inline. The first item's URL
     * must be non-null. An empty URL adds nothing.
     */
    private void setVideoMessage(final ViewHolder viewHolder, final MessageList message) {

        if (message.getMediaCont() != null && message.getMediaCont().size() > 0) {
            if (!message.getMediaCont().get(0).getMUrl().equals("")) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);

                // With attachToRoot true, inflate returns the parent container, so the lookups
                // below search the whole media area.
                View view = layoutInflater.inflate(R.layout.nb_video_prev, viewHolder.mediaRelativeLayout, true);
                nbImageView = (ImageView) view.findViewById(R.id.nb_video_ImageView);
                nbPlayView = (ImageView) view.findViewById(R.id.nb_videoPlay_ImageView);
                nbProgressBar = (ProgressBar) view.findViewById(R.id.nb_progressBar);
                // The thumbnail comes from the item's image URL, not its media URL.
                Picasso.with(mContext)
                        .load(Uri.parse(message.getMediaCont().get(0).getMImg()))
                        .placeholder(R.drawable.bg_image_place_holder)
                        .into(nbImageView);

                nbPlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nbImageView.setVisibility(View.VISIBLE);
                        nbPlayView.setVisibility(View.VISIBLE);
                        loadSpecificActiviity(message.getMsgId());
                    }
                });

            }
        }
    }

    /**
     * Clears all four document slots first, since a recycled row would otherwise keep old icons
     * and click targets. Then it fills one slot per media item, up to four. Items past the fourth
     * are not shown.
     */
    private void setPdfMessage(final ViewHolder viewHolder, final MessageList messageList) {
        for (ImageView slot : new ImageView[]{viewHolder.child_doc_1, viewHolder.child_doc_2, viewHolder.child_doc_3, viewHolder.child_doc_4}) {
            Picasso.with(mContext).cancelRequest(slot);
            slot.setImageDrawable(null);
            slot.setOnClickListener(null);
        }

        if (messageList.getMediaCont() != null && messageList.getMediaCont().size() > 0) {
            // An empty first URL leaves every slot blank, even when later items have URLs.
            if (!messageList.getMediaCont().get(0).getMUrl().equals("")) {
                for (int i = 0; i < messageList.getMediaCont().size(); i++) {
                    if (i == 0) {
                        Picasso.with(mContext)
                                .load(R.mipmap.pdf1)
                                .placeholder(R.drawable.bg_image_place_holder)
                                .into(viewHolder.child_doc_1);
                        viewHolder.child_doc_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each slot reads its URL at click time from its own fixed index.
                                String pdfUrl = messageList.getMediaCont().get(0).getMUrl();
                                openPdf(pdfUrl);
                            }
                        });


                    } else if (i == 1) {
                        Picasso.with(mContext)
                                .load(R.mipmap.pdf2)
                                .placeholder(R.drawable.bg_image_place_holder)
                                .into(viewHolder.child_doc_2);

                        viewHolder.child_doc_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pdfUrl = messageList.getMediaCont().get(1).getMUrl();
                                openPdf(pdfUrl);
                            }
                        });
                    } else if (i == 2) {
                        Picasso.with(mContext)
                                .load(R.mipmap.pdf3)
                                .placeholder(R.drawable.bg_image_place_holder)
                                .into(viewHolder.child_doc_3);

                        viewHolder.child_doc_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pdfUrl = messageList.getMediaCont().get(2).getMUrl();
                                openPdf(pdfUrl);
                            }
                        });

                    } else if (i == 3) {
                        // The fourth slot reuses the first slot's icon.
                        Picasso.with(mContext)
                                .load(R.mipmap.pdf1)
                                .placeholder(R.drawable.bg_image_place_holder)
                                .into(viewHolder.child_doc_4);

                        viewHolder.child_doc_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pdfUrl = messageList.getMediaCont().get(3).getMUrl();
                                openPdf(pdfUrl);
                            }
                        });
                    }
                }
            }
        }
    }

    private void openPdf(String uri) {
        if (!uri.startsWith("http")) {
            uri = "http://" + uri;
        }
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setData(Uri.parse(uri));
        boolean isIntentSafe = activity.getPackageManager().queryIntentActivities(objIntent, 0).size() > 0;
        if (isIntentSafe) {
            activity.startActivity(objIntent);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_activity_found), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The message id goes in "NB_ID" and the adapter's school id in "school_id". The launch uses
     * the Activity passed to the constructor.
     */
    private void loadSpecificActiviity(String nbId) {
        Intent intent = new Intent();
        intent.setClass(activity, SpecificNoticeBoardActivity.class);
        intent.putExtra("NB_ID", nbId);
        intent.putExtra("school_id", schoolId);
        activity.startActivity(intent);
    }

    /**
     * A non-null path sets up the download-manager singleton for startDownload. The file-creation
     * listener is then told about the file name and holder. Audio calls pass "" as the path and
     * the full URL as the name.
     */
    private void createRequestForDownload(String path, String fileName, ViewHolder viewHolder) {
        if (path != null) {
            mDownloadManager = DownLoadManager.getInstance();
            mDownloadManager.init(mContext, path, fileName);
        }

        if (mFileCreationRequestListener != null) {
            mFileCreationRequestListener.onFileCreationRequestHandled(fileName, viewHolder, null, false);
        }
    }

    /**
     * Stops video and audio when a row scrolls off screen, and cancels its pending icon load.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder.mediaRelativeLayout.getChildAt(0) instanceof VideoViewLayout) {
            // Expects the container's tag to hold the VideoViewLayout whenever its first child is
            // one.
            VideoViewLayout videoViewLayout = (VideoViewLayout) holder.mediaRelativeLayout.getTag();
            if (videoViewLayout.getVideoPlayerManager() != null) {
                PlayerMessageState currentState = videoViewLayout.getVideoPlayerManager().getCurrentPlayerState();
                // Prepared, started, paused and completed players are stopped. In any other state
                // the player instance is only cleared. Either way the icon is reset.
                if (currentState == PlayerMessageState.PREPARED || currentState == PlayerMessageState.STARTED
                        || currentState == PlayerMessageState.PAUSED || currentState == PlayerMessageState.PLAYBACK_COMPLETED) {
                    videoViewLayout.getVideoPlayerManager().stopAnyPlayback();
                    videoViewLayout.setPlayerIconSate(3, 0);
                } else {
                    videoViewLayout.getVideoPlayerManager().clearPlayerInstance();
                    videoViewLayout.setPlayerIconSate(3, 0);
                }
            }
        }

        // Only the sender icon load is tagged with the holder. Media loads are cancelled through
        // the Target in setMedia.
        Picasso.with(mContext).cancelTag(holder);
        if (holder.mMediaPlayer != null) {
            // Being in the list means this row was handed the shared player, so the shared player
            // is released.
            if (mCommonMediaPlayerReferenceList.contains(holder)) {
                Log.d(getClass().getName(), "Audio Player released");
                // stop() is called only after onPrepared has set mIsPrepared. A player still
                // preparing is released without stopping.
                if (mIsPrepared) {
                    mCommonMediaPlayer.stop();
                }
                mCommonMediaPlayer.release();
                mIsPrepared = false;
                clearAllMediaPlayerListeners(mCommonMediaPlayer);
                mCommonMediaPlayer = null;
            }
            // The row loses its reference even when the shared player belongs to another row, so
            // its next Play tap builds a new player.
            clearAllMediaPlayerListeners(holder.mMediaPlayer);
            holder.mMediaPlayer = null;
            holder.mPlayButton.setVisibility(View.VISIBLE);
            if (holder.mPlayButton != null && holder.mPauseButton != null) {
                holder.mPlayButton.setEnabled(true);
                holder.mPlayButton.setVisibility(View.VISIBLE);
                holder.mPauseButton.setVisibility(View.GONE);
            }
            // Ends the progress ticks and resets the seek bar and time text to 0 and "00:00".
            if (holder.mTimer != null) {
                holder.mTimer.cancel();
            }
            if (holder.mProgressTimeTextView != null) {
                holder.mProgressTimeTextView.setText("00:00");
            }
            if (holder.mSeekBar != null) {
                holder.mSeekBar.setProgress(0);
            }
        }
    }

    public void setMessageUpdateListener(NoticeboardFragment.MessageUpdatedListener mUpdateListener) {
        this.mUpdateListener = mUpdateListener;
    }

    /**
     * Holds a row's views plus its audio state. It is also the shared player's prepared and
     * completion listener, so callbacks update the row that started playback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

        private ImageView iconImageView;
        private ImageView nameImage;
        private TextView nameTextView;
        private TextView titleTextView;
        private TextView timeTextView;
        private ExpandableTextView contentTextView;
        private ImageView likeImageView;
        private ImageView commentImageView;
        private ImageView shareImageView;
        private ImageView modifyImageView;
        private RelativeLayout mediaRelativeLayout;
        private RelativeLayout audioRelativeLayout;
        private TextView likeCountTextView;
        private TextView likeLabelTextView;
        private TextView commentCountTextView;
        private TextView commentLabelTextView;
        private LinearLayout likeCountLayout;
        private LinearLayout commentCountLayout;
        private View likeCommentDivider;
        private ImageView blockImageView;
        private View textMessageDivider;
        private TextView nb_seemore;
        private LinearLayout mLinearLayout;
        private LinearLayout mLinearLayout1;
        private TextView messageTextView;
        private TextView pendingTextView;
        private TextView delTextView;
        private TextView readTextView;
        private TextView statuscntTextView;


        private LinearLayout horizontal_pdf_ScrollViewLL;
        private ImageView child_doc_1, child_doc_2, child_doc_3, child_doc_4;


        /**
         * These audio fields are set by setAudioMessage and stay null for rows that never showed
         * an audio message.
         */
        private TextView mTotalTimeTextView;
        private MediaPlayer mMediaPlayer;
        private SeekBar mSeekBar;
        private ImageButton mPlayButton;
        private ImageButton mPauseButton;
        private Timer mTimer;
        private TimerTask mTimerTask;
        /**
         * Seconds shown by the progress text. Written on the timer thread and read in the posted
         * UI runnable.
         */
        private int mTime;
        private TextView mProgressTimeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private void initViews(View itemView) {
            messageTextView = (TextView) itemView.findViewById(R.id.message);
            pendingTextView = (TextView) itemView.findViewById(R.id.pending);
            delTextView = (TextView) itemView.findViewById(R.id.del);
            readTextView = (TextView) itemView.findViewById(R.id.read);
            statuscntTextView = (TextView) itemView.findViewById(R.id.statuscnt);
            nameImage = (ImageView) itemView.findViewById(R.id.nameList_Image);
            nameTextView = (TextView) itemView.findViewById(R.id.msgName_TextView);
            titleTextView = (TextView) itemView.findViewById(R.id.msgTitle_TextView);
            timeTextView = (TextView) itemView.findViewById(R.id.msgTime_TextView);
            contentTextView = (ExpandableTextView) itemView.findViewById(R.id.msgText_TextView);
            iconImageView = (ImageView) itemView.findViewById(R.id.msgIcon_ImageView);
            likeImageView = (ImageView) itemView.findViewById(R.id.msgLike_ImageView);
            commentImageView = (ImageView) itemView.findViewById(R.id.msgComment_ImageView);
            shareImageView = (ImageView) itemView.findViewById(R.id.msgShare_ImageView);
            modifyImageView = (ImageView) itemView.findViewById(R.id.noticeboard_item_Modify_ImageView);
            likeCountTextView = (TextView) itemView.findViewById(R.id.msgLikeCount_TextView);
            likeLabelTextView = (TextView) itemView.findViewById(R.id.msgLikeLabel_TextView);
            commentCountTextView = (TextView) itemView.findViewById(R.id.msgCommentCount_TextView);
            commentLabelTextView = (TextView) itemView.findViewById(R.id.msgCommentsLabel_TextView);
            mediaRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.msgMedia_RelativeLayout);
            audioRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.msgAudio_RelativeLayout);
            likeCountLayout = (LinearLayout) itemView.findViewById(R.id.msgLikeLayout);
            commentCountLayout = (LinearLayout) itemView.findViewById(R.id.msgCommentLayout);
            likeCommentDivider = itemView.findViewById(R.id.msgLikeCommentDivider);
            textMessageDivider = itemView.findViewById(R.id.nb_text_bottom_border);

            nb_seemore = (TextView) itemView.findViewById(R.id.notice_board_more_text);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.msgCheckbox_Layout);
            mLinearLayout1 = (LinearLayout) itemView.findViewById(R.id.msgCheckbox_Layout1);
            blockImageView = (ImageView) itemView.findViewById(R.id.noticeboard_block);

            horizontal_pdf_ScrollViewLL = (LinearLayout) itemView.findViewById(R.id.horizontal_pdf_ScrollViewLL);

            child_doc_1 = (ImageView) itemView.findViewById(R.id.child_doc_1);
            child_doc_2 = (ImageView) itemView.findViewById(R.id.child_doc_2);
            child_doc_3 = (ImageView) itemView.findViewById(R.id.child_doc_3);
            child_doc_4 = (ImageView) itemView.findViewById(R.id.child_doc_4);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d(getClass().getName(), "Audio Player Completed");
            mIsPrepared = false;
            if (mMediaPlayer != null) {
                mCommonMediaPlayer.stop();
                mCommonMediaPlayer.release();
                if (mPlayButton != null && mPauseButton != null) {
                    mPlayButton.setVisibility(View.VISIBLE);
                    mPauseButton.setVisibility(View.GONE);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }
            clearAllMediaPlayerListeners(mMediaPlayer);
            mMediaPlayer = null;
            clearAllMediaPlayerListeners(mCommonMediaPlayer);
            mCommonMediaPlayer = null;

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.d(getClass().getName(), "Audio Player Prepared");
            mIsPrepared = true;
            Utils.dismissProgressDialog();
            mPlayButton.setEnabled(true);
            mPlayButton.setVisibility(View.GONE);
            mPauseButton.setVisibility(View.VISIBLE);
            if (mPlayButton != null) {
                mPlayButton.setEnabled(true);
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                if (mSeekBar != null) {
                    // Duration in ms is divided down to whole seconds: 45,300 ms gives 45, so the
                    // seek bar max is 45 and the total shows "00:45".
                    int totalDuration = mMediaPlayer.getDuration() / 1000;
                    mSeekBar.setMax(totalDuration);
                    if (mTotalTimeTextView != null) {
                        if (totalDuration >= 60) {
                            mTotalTimeTextView.setText(String.format("01:%s", new DecimalFormat("00").format(0)));
                        } else {
                            mTotalTimeTextView.setText(String.format("00:%s", new DecimalFormat("00").format(totalDuration)));
                        }
                    }
                    initTimer();
                }
            }
        }

        /**
         * Creates a fresh Timer on each call and records it in mTimerValue. Once per second,
         * starting at once, it reads the player position off the UI thread and posts the update to
         * the UI. Nothing is updated when mContext is not an Activity.
         */
        public void initTimer() {
            mTimer = new Timer();
            mTimerValue = mTimer;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Read into a local once, because the field can become null on the UI thread
                    // between ticks.
                    final MediaPlayer player = mMediaPlayer;
                    if (mContext instanceof Activity && player != null) {
                        int durationInSecs;
                        try {
                            // A released player throws IllegalStateException here. That tick is
                            // skipped.
                            durationInSecs = player.getCurrentPosition() / 1000;
                        } catch (IllegalStateException e) {
                            return;
                        }
                        // Integer division then +1: a position of 4,500 ms gives 4, so mTime is 5.
                        mTime = (int) Math.ceil(durationInSecs + 1);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mSeekBar != null) {
                                    mSeekBar.setProgress(mTime);
                                }
                                if (mProgressTimeTextView != null) {
                                    if (mTime >= 60) {
                                        mTime = 0;
                                        mProgressTimeTextView.setText(String.format("01:%s", new DecimalFormat("00").format(mTime)));
                                    } else {
                                        mProgressTimeTextView.setText(String.format("00:%s", new DecimalFormat("00").format(mTime)));
                                    }
                                }
                            }
                        });
                        // Stops ticking at the end: with a max of 45, the timer cancels once mTime
                        // reaches 45, that is from 44 s of position.
                        if (mTime >= mSeekBar.getMax()) {
                            mTimer.cancel();
                        }
                    }
                }
            };
            mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
        }
    }

    /**
     * Plays a local file. Audio files go through initMediaPlayer with the path and swap to Pause
     * at once. Video, image and other types do nothing. The holder's play and pause buttons must
     * be non-null.
     */
    public void playFile(File file, ViewHolder viewHolder) {
        if (file != null) {
            // The type is matched by substring, so "audio/mpeg" counts as audio.
            String type = Utils.getFileType(file.getAbsolutePath());
            if (type != null) {
                if (type.contains("video")) {

                } else if (type.contains("audio")) {
                    if (viewHolder != null) {
                        try {
                            viewHolder.mPlayButton.setVisibility(View.GONE);
                            viewHolder.mPauseButton.setVisibility(View.VISIBLE);
                            initMediaPlayer(file.getAbsolutePath(), viewHolder);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type.contains("image")) {

                } else {

                }
            }
        }
    }

    /**
     * Forwards to the download manager only if createRequestForDownload ran with a non-null path.
     * A malformed URL is logged and otherwise ignored.
     */
    public void startDownload(File fileName) {
        try {
            if (mDownloadManager != null) {
                mDownloadManager.startDownload(fileName);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoViewPlayButtonOnClicked(String url) {
        if (url != null && !url.isEmpty()) {
            int position = url.lastIndexOf("/");
            if (position > 0) {
                String path = url.substring(0, position);
                String fileName = url.substring(position);
                createRequestForDownload(path, fileName, null);
            }
        }
    }

    /**
     * The layout's params must already be LinearLayout.LayoutParams or the cast throws. setMedia
     * sets such params for image messages before the Targets run. The float height is truncated to
     * whole pixels.
     */
    private static void setHeightToLayout(Context context, RelativeLayout layout, float height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = (int) height;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Public entry point to end audio playback. It releases the shared player, stopping it first
     * if it has been prepared, then returns every row that used it to Play, position 0 and "00:00". It also
     * cancels the most recently created progress timer, even when no player exists.
     */
    public void stopMediaPlayer() {
        if (mCommonMediaPlayer != null) {
            Log.d(getClass().getName(), "Audio Player released");
            if (mIsPrepared) {
                mCommonMediaPlayer.stop();
            }
            mCommonMediaPlayer.release();
            mIsPrepared = false;
            // Listeners are cleared on the shared instance so no late callback reaches a holder.
            clearAllMediaPlayerListeners(mCommonMediaPlayer);
            mCommonMediaPlayer = null;
            // Each listed holder pointed at the shared player. Nulling its reference means its
            // next Play tap prepares a new one.
            for (ViewHolder holder : mCommonMediaPlayerReferenceList) {
                if (holder.mMediaPlayer != null) {
                    clearAllMediaPlayerListeners(holder.mMediaPlayer);
                }
                holder.mMediaPlayer = null;
                if (holder.mPlayButton != null && holder.mPauseButton != null) {
                    holder.mPlayButton.setEnabled(true);
                    holder.mPlayButton.setVisibility(View.VISIBLE);
                    holder.mPauseButton.setVisibility(View.GONE);
                }
                if (holder.mSeekBar != null) {
                    holder.mSeekBar.setProgress(0);
                }
                if (holder.mProgressTimeTextView != null) {
                    holder.mProgressTimeTextView.setText("00:00");
                }
            }
            mCommonMediaPlayerReferenceList.clear();
        }
        // Runs even with no player, stopping the most recent progress timer.
        if (mTimerValue != null) {
            mTimerValue.cancel();
        }
    }

    /**
     * The player must be non-null. Detaches both callbacks so the holder no longer reacts to this
     * player.
     */
    private void clearAllMediaPlayerListeners(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnCompletionListener(null);
    }

    public void setOnNBReloadListener(ReloadNoticeboardListener reloadNoticeboardListener) {
        this.mReloadNoticeBoardListener = reloadNoticeboardListener;
    }

    /**
     * A tap on the status row asks the activity for the status of the message's batch in the given
     * school. noticeboardActivity is set only when the constructor's context was a
     * NoticeboardActivity.
     */
    private void rawClickListener(final NoticeboardAdapter.ViewHolder holder, final MessageList message, final String schId) {
        holder.mLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeboardActivity.requestforstatus(message.getBatchId(), schId);
            }
        });
    }

    private void setUpPdf(final ViewHolder viewHolder, final MessageList message, final int position) {
    }
}
