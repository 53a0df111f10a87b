package com.lorveno.model.postlike;

/**
 * Result of a call made through LikeServiceProxy.
 */
public interface LikeResponseListener {

    void likeResponseSuccess(LikeResponse likeResponse);

    void likeResponseFailure(String errorMessage);
}
