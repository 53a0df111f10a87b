package com.lorveno.interfaces;

import com.lorveno.model.noticeboard.MessageList;

/**
 * Told when the comment icon or the comment count of a post is tapped.
 */
public interface OnCommentImageClickListener {

    void onCommentImageClicked(MessageList messageList);
}
