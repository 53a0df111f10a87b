package com.lorveno.model.addvirtualdoc;

import com.lorveno.model.BaseResponse;

/**
 * Receives the result of the saveDocVault upload: success only for an "S" reply.
 */
public interface VirtualResponseListener {
    void VirtualResponseSuccess(BaseResponse response);

    void VirtualResponseFailure(String message);
}
