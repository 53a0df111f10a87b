/*
 * Outcome callbacks for the compose and modify proxies: a failure message or a BaseResponse.
 */
package com.lorveno.model.compose;

import com.lorveno.model.BaseResponse;

public interface LoginResponseListener {
    void loginResponseFailure(String message);

    void loginResponseSuccess(BaseResponse response);
}
