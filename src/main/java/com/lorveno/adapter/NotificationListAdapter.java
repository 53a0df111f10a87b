/*
 * Shows notifications in a RecyclerView and routes taps to NotificationActivity, which opens the
 * related noticeboard post by its id. The scroll listener is given in the constructor and is
 * called when the last row is bound. It is called at most once for each list size tracked in
 * mLastEndSize, so the activity can append the next page to the same list and notify the adapter.
 */
package com.lorveno.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.NotificationActivity;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.model.notification.NotificationResponseDatas;

import java.util.ArrayList;

/**
 * One row a notification; a tap opens the noticeboard post it refers to. Binding the last row
 * asks for the next page once for each list size.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    private NotificationActivity mContext;
    private ArrayList<NotificationResponseDatas> mNotifications;
    private NoticeboardScrollListener mScrollListener;
    /**
     * List size when more was last requested. It starts at 0, so the first time the last row of a
     * non-empty list is bound, a page is asked for.
     */
    private int mLastEndSize;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTV, messageTV, dateTV;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView.findViewById(R.id.notificationTitleTV);
            messageTV = (TextView) itemView.findViewById(R.id.notificationMessageTV);
            dateTV = (TextView) itemView.findViewById(R.id.notificationDateTV);
        }
    }

    /**
     * The list is kept by reference, so new pages appear by appending to it and notifying the
     * adapter.
     */
    public NotificationListAdapter(NotificationActivity context, ArrayList<NotificationResponseDatas> notifications,
                                   NoticeboardScrollListener scrollListener) {
        this.mContext = context;
        this.mNotifications = notifications;
        this.mScrollListener = scrollListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NotificationResponseDatas notification = mNotifications.get(position);
        holder.titleTV.setText(notification.getNot_title());
        holder.messageTV.setText(notification.getNot_msg());
        holder.dateTV.setText(notification.getNot_date());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the noticeboard id is passed on, not the notification's own fields.
                mContext.loadSpecificActiviity(notification.getNb_id());
            }
        });
        // Example: with 10 rows, binding position 9 sets mLastEndSize to 10 and makes one request.
        // Rebinding position 9 while there are still 10 rows does nothing; after the list grows to
        // 20, position 19 triggers the next request. If a page adds no rows, no more requests
        // follow.
        if (position == mNotifications.size() - 1 && mLastEndSize != mNotifications.size()) {
            mLastEndSize = mNotifications.size();
            mScrollListener.onScrollEnd();
        }
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }
}
