package com.lorveno.interfaces;

import com.lorveno.model.noticeboard.MessageList;

/**
 * Told when the share icon of a post is tapped.
 */
public interface OnShareClickListener {

    void onShareClicked(MessageList messageList);
}
