package com.lorveno.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.activities.SpecificNoticeBoardActivity;
import com.lorveno.model.noticeboard.CommentData;
import com.lorveno.model.noticeboard.CommentResponse;
import com.lorveno.model.noticeboard.MessageList;

import java.util.ArrayList;

/**
 * The comments of the post on SpecificNoticeBoardActivity. The count goes to that screen's
 * toolbar, which also holds the back arrow, so this view shows no header of its own.
 */
public class SpecificCommentFragment extends CommentFragment {

    public static ArrayList<CommentData> mCommentArrayList = new ArrayList<>();

    public static SpecificCommentFragment getInstance(MessageList messageList) {
        SpecificCommentFragment fragment = new SpecificCommentFragment();
        fragment.mMessage = messageList;
        Bundle args = new Bundle();
        args.putString("message", new Gson().toJson(messageList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getSchoolId() {
        return ((SpecificNoticeBoardActivity) getActivity()).schoolId;
    }

    @Override
    protected void setTitle(String title) {
        SpecificNoticeBoardActivity.mMessagesListtoolbarcomment.setText(title);
    }

    @Override
    protected void showComments(CommentResponse.CommentListData data) {
        mCommentArrayList = data.getCom_list();
        super.showComments(data);
    }

    /**
     * Back from the comments puts the toolbar title back to the screen's own.
     */
    @Override
    protected void onCommentViewClosed(boolean isCommentAdded) {
        SpecificNoticeBoardActivity.mMessagesListtoolbarcomment.setText(R.string.notification);
    }
}
