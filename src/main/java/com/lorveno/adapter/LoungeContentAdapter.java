/*
 * Fills a ListView with lounge documents, choosing for each row between an album cover and a
 * video. Albums show their first image and open LoungeDetailsGridViewActivity, with the document's
 * details sent in the intent. Videos hide the cover; on tap, they prepare the shared
 * SimpleExoPlayer with an RTMP source and attach it to the row's player view. The one player is
 * owned by the activity and passed in, so starting a video in one row replaces the media it was
 * playing before.
 */
package com.lorveno.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorveno.R;
import com.lorveno.activities.LoungeActivity;
import com.lorveno.activities.LoungeDetailsGridViewActivity;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.lounge.Document;

import java.util.ArrayList;

/**
 * One row a lounge entry. An album (doc_type "A") shows its first image and opens its grid; a
 * video (doc_type "V") is streamed in the row through the activity's player.
 */
public class LoungeContentAdapter extends BaseAdapter {

    private LoungeActivity activity;
    private ArrayList<Document> documents;
    private String schoolId;
    /**
     * Shared with the activity; this adapter prepares it and attaches it to views, but never
     * releases it.
     */
    private SimpleExoPlayer player;

    public LoungeContentAdapter(LoungeActivity activity, ArrayList<Document> documents, String schoolId,
                                String response, SimpleExoPlayer player) {
        this.activity = activity;
        this.documents = documents;
        this.schoolId = schoolId;
        this.player = player;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Document getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids; rows carry no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every piece of view state is set again below on
        // each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.adapter_lounge_item, parent, false);
        final Document document = documents.get(position);
        final boolean isVideo = "V".equals(document.getDoc_type());
        final SimpleExoPlayerView videoView = (SimpleExoPlayerView) view.findViewById(R.id.loungeVideoView);
        MenorImageView coverIV = (MenorImageView) view.findViewById(R.id.loungeCoverIV);
        ((TextView) view.findViewById(R.id.loungeTitleTV)).setText(document.getDoc_title());
        ((TextView) view.findViewById(R.id.loungeInfoTV)).setText(isVideo
                ? activity.getString(R.string.lounge_video_info, document.getDoc_date())
                : activity.getString(R.string.lounge_album_info, document.getDoc_date(), document.getDoc_data().size()));
        // The player view starts hidden on every bind, so a recycled row that played a video does
        // not show it for another document.
        videoView.setVisibility(View.GONE);
        coverIV.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        // Only albums with at least one image load a cover, and they use the first entry's URL.
        if (!isVideo && !document.getDoc_data().isEmpty())
            coverIV.setImageUrl(document.getDoc_data().get(0).getDoc_url(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    // The first doc_data entry's URL is parsed as the stream address and read
                    // through the RTMP extension's data source.
                    player.prepare(new ExtractorMediaSource.Factory(new RtmpDataSourceFactory())
                            .createMediaSource(Uri.parse(document.getDoc_data().get(0).getDoc_url())));
                    // Playback starts as soon as the player is ready, with no further call needed.
                    player.setPlayWhenReady(true);
                    // Attaching the player to this row's view moves the output here; making the
                    // view visible undoes the GONE set at bind.
                    videoView.setPlayer(player);
                    videoView.setVisibility(View.VISIBLE);
                } else {
                    // The grid screen receives the school id, document id, type and title as
                    // extras under these keys, and it must read them with the same names.
                    Intent intent = new Intent(activity, LoungeDetailsGridViewActivity.class);
                    intent.putExtra("school_id", schoolId);
                    intent.putExtra("document_id", document.getDoc_id());
                    intent.putExtra("content_type", document.getDoc_type());
                    intent.putExtra("doc_title", document.getDoc_title());
                    activity.startActivity(intent);
                }
            }
        });
        return view;
    }
}
