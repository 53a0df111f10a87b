package com.lorveno.interfaces;

/**
 * Told when the comment view closes; the flag says whether a comment was added there.
 */
public interface OnFragmentClosedListener {

    void onCommentFragmentClosed(boolean isCommentAdded);
}
