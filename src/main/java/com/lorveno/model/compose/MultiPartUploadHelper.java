package com.lorveno.model.compose;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorveno.constants.ApiConstants;
import com.lorveno.constants.ViewConstants;
import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.Path;
import com.lorveno.model.error.Error;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Posts a request as multipart/form-data: the request as JSON in the "data" field, and every
 * attachment that is a file on the device as a file part named fileKey plus its number, counted
 * from firstFileNumber (msg_files1, msg_files2, ...). Attachments that are already on the server
 * (URLs) are not sent again. The reply is read as a BaseResponse; an "E" reply or a failed
 * request goes to failureResponse with its message.
 */
public class MultiPartUploadHelper extends AsyncTask<Void, Void, Object> {

    private static final String BOUNDARY = "----MultiPartUploadBoundary";
    private ServiceResponseListener mListener;
    private Object mRequest;
    private ArrayList<Path> mPaths;
    private int mFirstFileNumber;
    private String mFileKey;
    private String mError;

    public MultiPartUploadHelper(ServiceResponseListener listener, Object request, ArrayList<Path> paths,
                                 int firstFileNumber, String fileKey) {
        mListener = listener;
        mRequest = request;
        mPaths = paths;
        mFirstFileNumber = firstFileNumber;
        mFileKey = fileKey;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        Gson gson = new Gson();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n");
            out.write(gson.toJson(mRequest).getBytes("UTF-8"));
            out.writeBytes("\r\n");
            int number = mFirstFileNumber;
            for (Path path : mPaths) {
                File file = new File(path.getmOriginalUrl());
                if (!file.isFile())
                    continue;
                out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + mFileKey + number
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
                in.close();
                out.writeBytes("\r\n");
                number++;
            }
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1)
                reply.write(buffer, 0, read);
            in.close();
            String response = reply.toString("UTF-8");
            BaseResponseBean status = gson.fromJson(response, BaseResponseBean.class);
            if (status != null && ViewConstants.RESPONSE_ERROR.equals(status.getRes_stat())) {
                Error error = gson.fromJson(response, Error.class);
                mError = error.getRes_data() != null ? error.getRes_data().getErr_desc() : ViewConstants.NETWORK_ERROR;
                return null;
            }
            return gson.fromJson(response, BaseResponse.class);
        } catch (IOException | JsonParseException e) {
            mError = ViewConstants.NETWORK_ERROR;
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Object response) {
        if (mListener == null)
            return;
        if (response != null)
            mListener.successResponse(response);
        else
            mListener.failureResponse(mError != null ? mError : ViewConstants.NETWORK_ERROR);
    }
}
