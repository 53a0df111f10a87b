/*
 * Shows the attachments of a post being composed as a RecyclerView of previews, each with a remove
 * button. Binding picks a preview by the path's file type. Video previews come from a bitmap map
 * in DataStorage, which makeVideoThumbnail fills in the background before posting an
 * OnVideoReadyEvent. Removing an item edits the constructor's list in place, and once it is empty
 * the listener given to setOnAttachmentListEmptyListener is called.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.events.OnVideoReadyEvent;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.OnAttachementListEmptyListener;
import com.lorveno.model.Path;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The attachments of a post being composed, each with its preview and a remove button. Images show
 * the picture, videos a thumbnail made in the background (kept in DataStorage's bitmap map; an
 * OnVideoReadyEvent is posted when it is made), audio and PDF their kind. Removing the last one
 * tells the OnAttachementListEmptyListener.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so removals made here are seen by whoever passed the list in.
     */
    private ArrayList<Path> mPathArrayList;
    /**
     * May stay null; then emptying the list notifies no one.
     */
    private OnAttachementListEmptyListener mListener;

    public AttachmentAdapter(Context context, ArrayList<Path> pathArrayList) {
        mContext = context;
        mPathArrayList = pathArrayList;
    }

    public void setOnAttachmentListEmptyListener(OnAttachementListEmptyListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attachment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Path path = mPathArrayList.get(position);
        String url = path.getmOriginalUrl();
        // Reset first so a recycled holder never shows the previous item's picture. Audio items,
        // and videos whose thumbnail is not ready, keep this placeholder.
        holder.thumbnailImageView.setImageResource(R.mipmap.ic_simpleplaceholder);
        switch (path.getFileType()) {
            case 3:
                holder.typeTextView.setText(R.string.attachment_image);
                // URLs starting with "http" are loaded as given; anything else is taken as a local
                // file path.
                if (url.startsWith("http"))
                    Picasso.with(mContext).load(url).placeholder(R.mipmap.ic_simpleplaceholder).into(holder.thumbnailImageView);
                else
                    Picasso.with(mContext).load(new File(url)).placeholder(R.mipmap.ic_simpleplaceholder).into(holder.thumbnailImageView);
                break;
            case 2:
                holder.typeTextView.setText(R.string.attachment_video);
                // A key with a null value means the thumbnail is still being made, or could not be
                // made. The placeholder then stays and no second task starts.
                if (DataStorage.getInstance().getBitmapHasMap().containsKey(url)) {
                    Bitmap thumbnail = DataStorage.getInstance().getBitmapHasMap().get(url);
                    if (thumbnail != null)
                        holder.thumbnailImageView.setImageBitmap(thumbnail);
                } else {
                    // The thumbnail is not set here. The row shows it only when it is bound again
                    // after the map entry is filled.
                    makeVideoThumbnail(url);
                }
                break;
            case 1:
                holder.typeTextView.setText(R.string.attachment_audio);
                break;
            case 5:
                holder.typeTextView.setText(R.string.attachment_pdf);
                holder.thumbnailImageView.setImageResource(R.mipmap.pdf1);
                break;
        }
        holder.removeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind time, because earlier removals
                // shift rows. NO_POSITION means the holder is being removed or is not laid out
                // yet.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                mPathArrayList.remove(adapterPosition);
                // Rebinds every row, so all holders pick up their new positions after the removal.
                notifyDataSetChanged();
                if (mPathArrayList.isEmpty() && mListener != null)
                    mListener.OnAttachmentListEmpty();
            }
        });
    }

    /**
     * The map entry is made at once (empty) so that each video is read only once.
     */
    private void makeVideoThumbnail(final String url) {
        DataStorage.getInstance().getBitmapHasMap().put(url, null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // MINI_KIND asks for a small thumbnail. A video that cannot be decoded gives null,
                // which is stored as is, so it is not tried again.
                return ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the main thread, so the map write and the event post
                // happen there. The event carries no url.
                DataStorage.getInstance().getBitmapHasMap().put(url, bitmap);
                EventBus.getDefault().post(new OnVideoReadyEvent());
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        return mPathArrayList.size();
    }

    /**
     * Looks its views up once per inflated row so binding avoids repeated findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailImageView;
        TextView typeTextView;
        ImageButton removeImageButton;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnailImageView = (ImageView) itemView.findViewById(R.id.attachment_item_Thumbnail_ImageView);
            typeTextView = (TextView) itemView.findViewById(R.id.attachment_item_Type_TextView);
            removeImageButton = (ImageButton) itemView.findViewById(R.id.attachment_item_Remove_ImageButton);
        }
    }
}
