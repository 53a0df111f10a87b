/*
 * Fills a grid with one cell per vehicle and lets one cell's player at a time be moved into a
 * fullscreen dialog. getView picks a layout from the item's live camera status and sizes the video
 * or thumbnail area by screen density. For a live cell it also builds a SimpleExoPlayer fed by the
 * item's RTMP URL. A fullscreen tap copies its cell's player view and icon into shared fields.
 * openFullscreenDialog then moves that view into the dialog and records its parent, index and
 * params, and closeFullscreenDialog uses these to put it back. mExoPlayerFullscreen decides
 * whether a tap or a back press opens or closes.
 */
package com.lorveno.activities;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.lorveno.R;
import com.lorveno.constants.ViewConstants;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.livetrack.TransLiveViewVechList;
import com.lorveno.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one grid cell per vehicle. A cell whose live camera status is "Y" gets its own RTMP
 * player; any other cell shows a thumbnail. The fullscreen button of a cell opens that cell's own
 * player.
 */
public class MyAdapter extends ArrayAdapter {

    /**
     * Owning activity, used as the context for the dialog, players, views, the density lookup and
     * Picasso.
     */
    private TransportMultipleCamera activity;
    /**
     * Same list object the ArrayAdapter was given, so positions here match getCount().
     */
    private List<TransLiveViewVechList> filelist;
    /**
     * Player view of the most recently built live cell. Each getView call overwrites it, and so
     * does each fullscreen tap, so openFullscreenDialog acts on the tapped cell.
     */
    private SimpleExoPlayerView simpleExoPlayerView;
    /**
     * Video view of the latest live cell, used only to size it by density.
     */
    private SimpleExoPlayerView mvideoDragLayout;
    private View view;
    List<String> list;
    private Context mContext;
    /**
     * Built once in the constructor and reused for every fullscreen opening.
     */
    private Dialog mFullScreenDialog;
    /**
     * Fullscreen button of the latest live cell; reassigned for each live cell.
     */
    public FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    public FrameLayout mFullScreenExitButton;
    private ViewGroup playerViewRoot;
    private ImageView exo_fullscreen_icon;
    /**
     * The fullscreen* fields are set in openFullscreenDialog and read by closeFullscreenDialog.
     * They describe the view now in the dialog and hold meaning only while mExoPlayerFullscreen is
     * true.
     */
    private SimpleExoPlayerView fullscreenPlayerView;
    private ImageView fullscreenIcon;
    private ViewGroup fullscreenParent;
    /**
     * Position among the cell's children, so the view goes back into the same slot.
     */
    private int fullscreenIndex;
    private ViewGroup.LayoutParams fullscreenParams;
    /**
     * True while a player view is in the dialog; a tap or back press closes instead of opening.
     */
    public boolean mExoPlayerFullscreen = false;

    public MyAdapter(TransportMultipleCamera context, int resource,
                     ArrayList list) {
        super(context, resource, list);
        this.activity = context;
        this.filelist = list;
        // The dialog exists before any getView call, so click handlers and back presses always
        // have it.
        this.list = list;    initFullscreenDialog();

    }

    private void initFullscreenDialog() {

        mFullScreenDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                // With a player shown, back first returns it to its cell and dismisses the dialog,
                // then the superclass handles the back press.
                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog();
                }
                super.onBackPressed();
            }
        };
    }

    /**
     * A view can have only one parent, and adding it while still attached throws
     * IllegalStateException, so it is detached first. This acts on the player view of the cell
     * whose fullscreen button was tapped, and remembers where that view sat in its cell.
     */
    private void openFullscreenDialog() {

        // Copies the fields the click handler just set, so later getView calls that overwrite
        // simpleExoPlayerView and exo_fullscreen_icon cannot change which view
        // closeFullscreenDialog puts back.
        fullscreenPlayerView = simpleExoPlayerView;
        fullscreenIcon = exo_fullscreen_icon;
        fullscreenParent = (ViewGroup) fullscreenPlayerView.getParent();
        // Read before removeView, after which indexOfChild would return -1.
        fullscreenIndex = fullscreenParent.indexOfChild(fullscreenPlayerView);
        fullscreenParams = fullscreenPlayerView.getLayoutParams();
        fullscreenParent.removeView(fullscreenPlayerView);
        // Added with WRAP_CONTENT params; the saved cell params are kept for the way back.
        mFullScreenDialog.addContentView(fullscreenPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fullscreenIcon.setImageResource(R.mipmap.ic_fullscreen_exit_white_36dp);
        // Set before show, so a back press in the dialog already sees the fullscreen state.
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Reattaches the player inside its original cell, at its former position and size.
     */
    private void closeFullscreenDialog() {

        ((ViewGroup) fullscreenPlayerView.getParent()).removeView(fullscreenPlayerView);
        // Reinserted at the saved index with the saved params, so the view gets back its place and
        // size in the cell.
        fullscreenParent.addView(fullscreenPlayerView, fullscreenIndex, fullscreenParams);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        // Restores the expand icon on the same cell's button that was tapped.
        fullscreenIcon.setImageResource(R.mipmap.ic_fullscreen_expand);
    }

    @Override
    public int getCount() {

        // Count of the list handed to the constructor.
        return super.getCount();
    }

    /**
     * convertView is never reused. Every call inflates a new cell, and a live cell also creates
     * and starts a new player. The player of a discarded convertView is released.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // The null checks cover cells built without this view or without a player.
            SimpleExoPlayerView oldPlayerView = (SimpleExoPlayerView) convertView.findViewById(R.id.simple_player);
            if (oldPlayerView != null && oldPlayerView.getPlayer() != null) {
                ((SimpleExoPlayer) oldPlayerView.getPlayer()).release();
            }
        }
        View view;
        // A position outside filelist throws IndexOutOfBoundsException.
        TransLiveViewVechList u = filelist.get(position);
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // equals is called on the status, so a null status throws NullPointerException; any value
        // but "Y" takes the thumbnail branch.
        if (u.getLive_cam_sta().equals("Y")) {
            // Inflated with a null parent, so layout params on the layout root in XML are not
            // applied.
            view = l.inflate(R.layout.activity_live_gridview, null);
            TextView t = (TextView) view.findViewById(R.id.textView);
            playerViewRoot = (ViewGroup) view.findViewById(R.id.root);

            mvideoDragLayout = (SimpleExoPlayerView) playerViewRoot.findViewById(R.id.simple_player);
            float screenDensityDp = Utils.getScreenDensity(activity);
            // Three pixel size tiers. At or above X_HIGH_LEVEL the size is 950 by 500, strictly
            // between HIGH_LEVEL and X_HIGH_LEVEL it is 700 by 400, and otherwise 450 by 300. A
            // density exactly equal to HIGH_LEVEL falls to the smallest.
            if (screenDensityDp >= ViewConstants.X_HIGH_LEVEL) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(950, 500);
                mvideoDragLayout.setLayoutParams(params);
            } else if (screenDensityDp > ViewConstants.HIGH_LEVEL && screenDensityDp < ViewConstants.X_HIGH_LEVEL) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(700, 400);
                mvideoDragLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(450, 300);
                mvideoDragLayout.setLayoutParams(params);
            }
            playerViewRoot.setVisibility(View.VISIBLE);
            mvideoDragLayout.setVisibility(View.VISIBLE);

            // A new bandwidth meter and adaptive track selector per cell, so each live cell has a
            // separate player.
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

            TrackSelector trackSelector;
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);

            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
            simpleExoPlayerView = new SimpleExoPlayerView(activity);
            // The player is attached to the player view found in this inflated cell.
            simpleExoPlayerView = (SimpleExoPlayerView) view.findViewById(R.id.simple_player);
            simpleExoPlayerView.setPlayer(player);
            RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
            // The item's URL is parsed; the RTMP data source factory reads the stream and
            // ExtractorMediaSource extracts its media.
            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(rtmpDataSourceFactory)
                    .createMediaSource(Uri.parse(u.getLive_cam_url()));

            player.prepare(videoSource);
            // Each live cell starts playing as soon as its source is ready, with no tap needed.
            player.setPlayWhenReady(true);

            PlaybackControlView controlView;
             RelativeLayout control_ll;


          // The controller must contain these ids, or the following lookups hit a null view and
          // throw.
          controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
          control_ll =  (RelativeLayout) controlView.findViewById(R.id.exo_controlview_ll);

            mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
            exo_fullscreen_icon = controlView.findViewById(R.id.exo_fullscreen_icon);
            // Final copies keep this cell's view and icon for the listener, because by tap time
            // the fields may point at later cells.
            final SimpleExoPlayerView cellPlayerView = simpleExoPlayerView;
            final ImageView cellIcon = exo_fullscreen_icon;
            mFullScreenButton.setVisibility(View.VISIBLE);
            mFullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While any player is fullscreen, a tap on any cell's button closes the one
                    // shown instead of opening this cell.
                    if (!mExoPlayerFullscreen) {
                        simpleExoPlayerView = cellPlayerView;
                        exo_fullscreen_icon = cellIcon;
                        openFullscreenDialog();
                    } else {
                        closeFullscreenDialog();
                    }
                }
            });

            t.setText(u.getVno());

        } else {
            // Thumbnail cell: no player, just a static image and the vehicle number.
            view = l.inflate(R.layout.activity_gridview, null);
            RelativeLayout layout_over = view.findViewById(R.id.grid_view_items_over);
            float screenDensityDp = Utils.getScreenDensity(activity);
            if (screenDensityDp >= ViewConstants.X_HIGH_LEVEL) {
                // Changes the existing layout params in place, using the same three size tiers as
                // the live cell.
                layout_over.getLayoutParams().height = 500;
                layout_over.getLayoutParams().width = 950;
            } else if (screenDensityDp > ViewConstants.HIGH_LEVEL && screenDensityDp < ViewConstants.X_HIGH_LEVEL) {
                layout_over.getLayoutParams().height = 400;
                layout_over.getLayoutParams().width = 700;
            } else {
                layout_over.getLayoutParams().height = 300;
                layout_over.getLayoutParams().width = 450;
            }
            TextView t = (TextView) view.findViewById(R.id.textView);
            MenorImageView imageIV = (MenorImageView) view.findViewById(R.id.imageView);
            // Picasso loads the thumbnail URL into the image view asynchronously.
            Picasso.with(activity).load(u.getLive_cam_thumb()).into(imageIV);
            t.setText(u.getVno());

        }
        // Always a newly inflated view; convertView is not returned.
        return view;
    }
}
