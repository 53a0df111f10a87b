/*
 * doModify puts the request JSON, and every attachment that exists as a local regular file, into
 * one RequestParams. It posts them to the base URL through AbstractWebServiceClient and reports
 * through the listener. The reply is read by its res_stat: "S" gives success with a BaseResponse
 * and "E" gives the server's error text. Any other reply, or a transport failure, gives the
 * generic server_error string.
 */
package com.lorveno.model.addvirtualdoc;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.Path;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Uploads a saveDocVault request as multipart: the request JSON in "data" and each local
 * attachment file in a part named after the file. Paths already stored on the server are not
 * sent again.
 */
public class VirtualMultiPartServiceProxy {

    private Context mContext;
    private VirtualResponseListener mListener;

    public VirtualMultiPartServiceProxy(Context context, VirtualResponseListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void doModify(VirtualModifyRequest request, ArrayList<Path> paths) {
        RequestParams params = new RequestParams();
        params.put("data", new Gson().toJson(request));
        for (Path path : paths) {
            // mOriginalUrl must not be null, since new File(null) throws NullPointerException. A
            // remote path or URL fails isFile() and is left out.
            File file = new File(path.getmOriginalUrl());
            if (file.isFile()) {
                try {
                    // The part key is the bare file name, not the full path.
                    params.put(file.getName(), file);
                } catch (FileNotFoundException e) {
                    mListener.VirtualResponseFailure(e.getMessage());
                    // Returning here means nothing is posted if any file cannot be opened.
                    return;
                }
            }
        }
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // The status code and body are dropped; only the generic message is passed on.
                mListener.VirtualResponseFailure(mContext.getResources().getString(R.string.server_error));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Gson gson = new Gson();
                // The reply is parsed first for its status only, then again into the full type
                // once the status is known.
                BaseResponseBean bsBean = response == null ? null : gson.fromJson(response, BaseResponseBean.class);
                if (bsBean != null && "S".equals(bsBean.getRes_stat())) {
                    mListener.VirtualResponseSuccess(gson.fromJson(response, BaseResponse.class));
                } else if (bsBean != null && "E".equals(bsBean.getRes_stat())) {
                    com.lorveno.model.error.Error error = gson.fromJson(response, com.lorveno.model.error.Error.class);
                    // An error reply without res_data falls back to the generic message.
                    mListener.VirtualResponseFailure(error.getRes_data() != null ? error.getRes_data().getErr_desc()
                            : mContext.getResources().getString(R.string.server_error));
                } else {
                    mListener.VirtualResponseFailure(mContext.getResources().getString(R.string.server_error));
                }
            }
        });
    }
}
