/*
 * Shows each attachment path with its file name and either a Picasso-loaded image or a fixed
 * document icon. Removing a row changes the list the caller handed in. A path that is not a local
 * file is also added to DataStorage's removal list. After each removal every row is redrawn, and
 * the empty listener fires when nothing is left.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.OnAttachementListEmptyListener;
import com.lorveno.model.Path;
import com.lorveno.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * The attachments of the document being added or edited. Removing one that is stored on the
 * server (not a local file) records its path in DataStorage's removal list, so the update request
 * can send its id for deletion. The listener hears when the list becomes empty.
 */
public class VirtualAttachmentAdapter extends RecyclerView.Adapter<VirtualAttachmentAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Path> mPaths;
    private OnAttachementListEmptyListener mEmptyListener;

    public VirtualAttachmentAdapter(Context context, ArrayList<Path> paths) {
        mContext = context;
        // The caller's list is kept, not copied, so removals here change the caller's list too.
        mPaths = paths;
    }

    public void setOnAttachmentListEmptyListener(OnAttachementListEmptyListener listener) {
        mEmptyListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.doc_attachment_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Path path = mPaths.get(position);
        final File file = new File(path.getmOriginalUrl());
        String type = Utils.getFileType(path.getmOriginalUrl());
        holder.nameTextView.setText(file.getName());
        // An unknown type (null) or a type without "image" gets the fixed pdf icon.
        if (type != null && type.contains("image")) {
            // A path naming an existing local file loads from disk. Anything else, such as a
            // server path, is handed to Picasso as a URL string.
            if (file.isFile()) {
                Picasso.with(mContext).load(file).placeholder(R.mipmap.ic_simpleplaceholder).into(holder.imageView);
            } else {
                Picasso.with(mContext).load(path.getmOriginalUrl()).placeholder(R.mipmap.ic_simpleplaceholder).into(holder.imageView);
            }
        } else {
            holder.imageView.setImageResource(R.mipmap.pdf1);
        }
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only paths that are not local files are recorded for deletion on the server. A
                // local file just leaves the list.
                if (!file.isFile()) {
                    DataStorage.getInstance().getRemoveAttach().add(path.getmOriginalUrl());
                }
                // remove(Object) drops the first element equal to the captured path, so the right
                // item goes even if positions have shifted since binding.
                mPaths.remove(path);
                // Redraws every row, so the remaining rows get their positions and click handlers
                // bound again.
                notifyDataSetChanged();
                // Fires only when the last attachment has gone and a listener was set.
                if (mPaths.isEmpty() && mEmptyListener != null) {
                    mEmptyListener.OnAttachmentListEmpty();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTextView;
        ImageButton removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.doc_attach_img);
            nameTextView = (TextView) itemView.findViewById(R.id.doc_attach_name_tv);
            removeButton = (ImageButton) itemView.findViewById(R.id.doc_attach_remove_btn);
        }
    }
}
