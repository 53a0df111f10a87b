/*
 * Shows feedback tickets in a RecyclerView and hands taps back to FeedBackListActivity, whose
 * loadSpecificActiviity opens the chosen thread. Paging runs through mLastEndSize. When the last
 * row is bound, the adapter records the list size and calls the NoticeboardScrollListener. A
 * caller that appends the next page to the same list and notifies the adapter is called again only
 * after the list has grown. The listener is optional and is set after construction through
 * setNbScrollListener.
 */
package com.lorveno.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.FeedBackListActivity;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.model.feedback.FeedbackListBeanData;

import java.util.ArrayList;

/**
 * One row a feedback; a tap opens its thread. Binding the last row asks for the next page once
 * for each list size.
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {

    private FeedBackListActivity mContext;
    private ArrayList<FeedbackListBeanData> mFeedback;
    private NoticeboardScrollListener mNbScrollListener;
    /**
     * List size at the last page request. It starts at 0, so an empty list never triggers a
     * request (no last row is bound), while the first non-empty page does.
     */
    private int mLastEndSize;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTV, categoryTV, userTV, statusTV;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView.findViewById(R.id.feedbackTitleTV);
            categoryTV = (TextView) itemView.findViewById(R.id.feedbackCategoryTV);
            userTV = (TextView) itemView.findViewById(R.id.feedbackUserTV);
            statusTV = (TextView) itemView.findViewById(R.id.feedbackStatusTV);
        }
    }

    public FeedBackAdapter(FeedBackListActivity context, ArrayList<FeedbackListBeanData> feedback) {
        this.mContext = context;
        this.mFeedback = feedback;
    }

    /**
     * Until this is called, reaching the end of the list requests nothing, because the check below
     * needs a non-null listener.
     */
    public void setNbScrollListener(NoticeboardScrollListener listener) {
        this.mNbScrollListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_feedback_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeedbackListBeanData feedback = mFeedback.get(position);
        holder.titleTV.setText(feedback.getFed_til());
        // Both lines are built from format strings in resources: ticket id with category here, and
        // user name with post time below.
        holder.categoryTV.setText(mContext.getString(R.string.feedback_ticket_category,
                feedback.getTicket_id(), feedback.getFed_cat()));
        holder.userTV.setText(mContext.getString(R.string.feedback_user_time,
                feedback.getUser_name(), feedback.getPost_tm()));
        holder.statusTV.setText(feedback.getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback is captured at each bind, so a recycled row opens the ticket it
                // currently shows, passing its master id, ticket id and user id.
                mContext.loadSpecificActiviity(feedback.getMaster_id(), feedback.getTicket_id(),
                        feedback.getUser_id());
            }
        });
        // Example: with 20 rows, binding position 19 sets mLastEndSize to 20 and asks for more.
        // Rebinding position 19 does nothing until the list grows; at 40 rows, position 39
        // triggers once. If a page adds no rows, the size stays equal and no further request is
        // made.
        if (position == mFeedback.size() - 1 && mLastEndSize != mFeedback.size()
                && mNbScrollListener != null) {
            mLastEndSize = mFeedback.size();
            mNbScrollListener.onScrollEnd();
        }
    }

    @Override
    public int getItemCount() {
        return mFeedback.size();
    }
}
