package com.lorveno.interfaces;

import com.lorveno.model.noticeboard.MessageList;

/**
 * Told when the like count of a post is tapped.
 */
public interface OnLikeCountClickListener {

    void onLikeCountClicked(MessageList messageList);
}
