package com.lorveno.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.activities.SpecificNoticeBoardActivity;
import com.lorveno.model.noticeboard.MessageList;

/**
 * The likes of the post on SpecificNoticeBoardActivity. The count goes to that screen's toolbar,
 * which also holds the back arrow, so this view shows no header of its own.
 */
public class SpecificLikeFragment extends LikeFragment {

    public static SpecificLikeFragment getInstance(MessageList messageList) {
        SpecificLikeFragment fragment = new SpecificLikeFragment();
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
    public void onDestroyView() {
        super.onDestroyView();
        SpecificNoticeBoardActivity.mMessagesListtoolbarlike.setText(R.string.notification);
    }

    @Override
    protected String getSchoolId() {
        return ((SpecificNoticeBoardActivity) getActivity()).schoolId;
    }

    @Override
    protected void setTitle(String title) {
        SpecificNoticeBoardActivity.mMessagesListtoolbarlike.setText(title);
    }
}
