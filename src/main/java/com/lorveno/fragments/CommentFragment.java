/*
 * Shows one post's comments, loaded through loadNbComments when the view is built. A non-blank
 * comment is sent through postNbComments. Either reply redraws the list and title and copies the
 * server's comment count onto the post. The post is kept both as a field and as JSON in the
 * arguments. On view destruction, the host activity is told whether any comment was sent
 * successfully.
 */
package com.lorveno.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.activities.NoticeboardActivity;
import com.lorveno.interfaces.OnFragmentClosedListener;
import com.lorveno.model.noticeboard.CommentData;
import com.lorveno.model.noticeboard.CommentResponse;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of one post (loadNbComments) over the noticeboard, with a box to add one
 * (postNbComments). The post's comment count follows the server's; on closing, the activity is
 * told whether a comment was added.
 */
public class CommentFragment extends BaseFragment {

    /**
     * Set directly by getInstance. After the fragment is recreated it is null and gets rebuilt
     * from the arguments.
     */
    protected MessageList mMessage;
    protected View mHeaderLayout;
    private TextView mTitleTextView;
    private ListView mListView;
    private EditText mCommentEditText;
    /**
     * Becomes true after the first successful post and stays true, so closing reports true even if
     * only one of several posts succeeded.
     */
    private boolean mIsCommentAdded;

    /**
     * The reference is stored and also serialised, so the caller's object gets count updates until
     * the fragment is recreated from JSON.
     */
    public static CommentFragment getInstance(MessageList messageList) {
        CommentFragment fragment = new CommentFragment();
        fragment.mMessage = messageList;
        Bundle args = new Bundle();
        args.putString("message", new Gson().toJson(messageList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the field's absence triggers parsing, so a live instance keeps the exact object
        // getInstance was given.
        if (mMessage == null && getArguments() != null) {
            mMessage = new Gson().fromJson(getArguments().getString("message"), MessageList.class);
        }
        View view = inflater.inflate(R.layout.fragment_nb_list, container, false);
        mHeaderLayout = view.findViewById(R.id.nb_list_Header_LinearLayout);
        mTitleTextView = (TextView) view.findViewById(R.id.nb_list_Title_TextView);
        mListView = (ListView) view.findViewById(R.id.nb_list_ListView);
        mCommentEditText = (EditText) view.findViewById(R.id.nb_list_Comment_EditText);
        view.findViewById(R.id.nb_list_Back_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.nb_list_Send_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });
        loadComments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reported on every view destruction, including when the view is recreated, with whatever
        // the flag holds at that moment.
        onCommentViewClosed(mIsCommentAdded);
    }

    /**
     * The host activity must implement OnFragmentClosedListener, or this cast fails. Being
     * protected, subclasses can override it.
     */
    protected void onCommentViewClosed(boolean isCommentAdded) {
        ((OnFragmentClosedListener) getActivity()).onCommentFragmentClosed(isCommentAdded);
    }

    protected String getSchoolId() {
        // The host must be a NoticeboardActivity. Its schoolId goes into both requests as sch_id.
        return ((NoticeboardActivity) getActivity()).schoolId;
    }

    protected void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    private void loadComments() {
        Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
        // Builds a request with api_name loadNbComments and msg_id set to the post's id.
        // postRequest's handlers dismiss the progress dialog.
        postRequest(createRequest("loadNbComments", getSchoolId(), "msg_id", mMessage.getMsgId()), new ReplyListener() {
            @Override
            public void onReply(String response) {
                showComments(new Gson().fromJson(response, CommentResponse.class).getRes_data());
            }
        });
    }

    /**
     * A blank comment is refused with a message and nothing is sent.
     */
    private void postComment() {
        // Trimming means "  hi " is sent as "hi", and a box of only spaces counts as empty.
        String text = mCommentEditText.getText().toString().trim();
        if (text.isEmpty()) {
            Utils.showAlertDialog(getActivity(), "", getString(R.string.nb_comment_empty));
            return;
        }
        Utils.hideKeyboard(getActivity());
        Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
        postRequest(createRequest("postNbComments", getSchoolId(), "msg_id", mMessage.getMsgId(), "com_text", text), new ReplyListener() {
            @Override
            public void onReply(String response) {
                // The box is cleared only on an "S" reply, so a failed send keeps the typed text.
                mCommentEditText.setText("");
                mIsCommentAdded = true;
                showComments(new Gson().fromJson(response, CommentResponse.class).getRes_data());
            }
        });
    }

    protected void showComments(CommentResponse.CommentListData data) {
        // The post's count follows the server's com_cnt, not the number of rows received.
        mMessage.setComCnt(data.getCom_cnt());
        List<Map<String, String>> rows = new ArrayList<>();
        for (CommentData comment : data.getCom_list()) {
            Map<String, String> row = new HashMap<>();
            // The name line joins user and time with two spaces. SimpleAdapter maps "name" and
            // "text" to the two lines of the built-in list item.
            row.put("name", comment.getUsr_name() + "  " + comment.getCom_time());
            row.put("text", comment.getCom_text());
            rows.add(row);
        }
        mListView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
        int count = data.getCom_list().size();
        // A count of 0 or 1 takes the singular string: 0 gives "0" plus R.string.comment, and 2
        // gives "2" plus R.string.comments.
        setTitle(String.format("%d %s", count, getString(count <= 1 ? R.string.comment : R.string.comments)));
    }
}
