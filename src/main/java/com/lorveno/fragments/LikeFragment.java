/*
 * Reuses the fragment_nb_list layout with its input row hidden, fills its list with the user names
 * from the loadNblikeList reply for one post, and sets the title to the like count. The post is
 * kept both in a field and as JSON in the arguments; onCreateView reads the arguments only when
 * the field is empty. getSchoolId and setTitle are protected hooks over the host activity and the
 * title view.
 */
package com.lorveno.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.activities.NoticeboardActivity;
import com.lorveno.model.LikeListData;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.postlike.LikeResponse;
import com.lorveno.utils.Utils;

import java.util.ArrayList;

/**
 * The names of the users who liked one post (loadNblikeList), over the noticeboard.
 */
public class LikeFragment extends BaseFragment {

    /**
     * Set directly by getInstance; otherwise it is rebuilt from the "message" argument in
     * onCreateView.
     */
    protected MessageList mMessage;
    protected View mHeaderLayout;
    private TextView mTitleTextView;
    private ListView mListView;

    public static LikeFragment getInstance(MessageList messageList) {
        LikeFragment fragment = new LikeFragment();
        fragment.mMessage = messageList;
        Bundle args = new Bundle();
        args.putString("message", new Gson().toJson(messageList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a null field leads to parsing the argument, so a post passed through getInstance is
        // used as is.
        if (mMessage == null && getArguments() != null) {
            mMessage = new Gson().fromJson(getArguments().getString("message"), MessageList.class);
        }
        View view = inflater.inflate(R.layout.fragment_nb_list, container, false);
        mHeaderLayout = view.findViewById(R.id.nb_list_Header_LinearLayout);
        mTitleTextView = (TextView) view.findViewById(R.id.nb_list_Title_TextView);
        mListView = (ListView) view.findViewById(R.id.nb_list_ListView);
        // The comment input row is hidden because this screen only lists names.
        view.findViewById(R.id.nb_list_Input_LinearLayout).setVisibility(View.GONE);
        view.findViewById(R.id.nb_list_Back_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        loadLikes();
        return view;
    }

    protected String getSchoolId() {
        // The host activity must be a NoticeboardActivity, or this cast throws.
        return ((NoticeboardActivity) getActivity()).schoolId;
    }

    protected void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    private void loadLikes() {
        Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
        // The request carries the post's message id under "msg_id" for the school the activity
        // holds.
        postRequest(createRequest("loadNblikeList", getSchoolId(), "msg_id", mMessage.getMsgId()), new ReplyListener() {
            @Override
            public void onReply(String response) {
                ArrayList<String> names = new ArrayList<>();
                for (LikeListData like : new Gson().fromJson(response, LikeResponse.class).getRes_data().getLike_list()) {
                    names.add(like.getUsr_name());
                }
                mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
                // Zero or one like picks R.string.like and more picks R.string.likes; for example,
                // 3 names give "3" followed by the plural text, and none gives "0" with the
                // singular.
                setTitle(String.format("%d %s", names.size(), getString(names.size() <= 1 ? R.string.like : R.string.likes)));
            }
        });
    }
}
