/*
 * Runs one blocking HTTP exchange on AsyncTask's worker thread and hands the result to
 * onPostExecute on the main thread. doInBackground opens mUrl and lets writeBody send the body. It
 * then reads the whole reply and parses its status before the target class. mError carries the
 * failure text from the worker to onPostExecute. As an AsyncTask, each instance can be executed
 * only once.
 */
package com.lorveno.model;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorveno.constants.ApiConstants;
import com.lorveno.constants.ViewConstants;
import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.error.Error;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a request object as JSON (form field "data") and parses the reply into the given class.
 * An empty URL posts to ApiConstants.BASE_URL. The listener hears back on the main thread: an "E"
 * reply or a failed request goes to failureResponse, any other reply to successResponse.
 */
public class RestHelper extends AsyncTask<URL, Void, Object> {

    private String mUrl;
    private String mMethod;
    private Class<?> mResponseClass;
    private ServiceResponseListener mListener;
    private Object mRequest;
    private String mError;

    public RestHelper(String url, String method, Class<?> responseClass,
                      ServiceResponseListener listener, Object request) {
        mUrl = url == null || url.equals("") ? ApiConstants.BASE_URL : url;
        mMethod = method;
        mResponseClass = responseClass;
        mListener = listener;
        mRequest = request;
    }

    @Override
    protected Object doInBackground(URL... urls) {
        Gson gson = new Gson();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod(mMethod);
            connection.setConnectTimeout(ViewConstants.CONNECTION_TIME_OUT);
            connection.setReadTimeout(ViewConstants.TIME_OUT);
            connection.setDoOutput(true);
            // The body must be written before getInputStream, which sends the request. For an HTTP
            // error status getInputStream throws, and the catch reports a network error.
            writeBody(connection, gson.toJson(mRequest));
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies the reply in 4096-byte chunks until read returns -1; a 10000-byte reply takes
            // reads of 4096, 4096 and 1808.
            while ((read = in.read(buffer)) != -1)
                reply.write(buffer, 0, read);
            in.close();
            String response = reply.toString("UTF-8");
            // Gson skips keys that have no matching field, so the same text can be parsed as
            // status, error or reply. An empty body parses to null and falls through.
            BaseResponseBean status = gson.fromJson(response, BaseResponseBean.class);
            if (status != null && ViewConstants.RESPONSE_ERROR.equals(status.getRes_stat())) {
                Error error = gson.fromJson(response, Error.class);
                mError = error.getRes_data() != null ? error.getRes_data().getErr_desc() : ViewConstants.NETWORK_ERROR;
                return null;
            }
            // Any status other than the error code, including a missing one, is parsed as the
            // target class. A null result here still reaches failureResponse.
            return gson.fromJson(response, mResponseClass);
        } catch (IOException | JsonParseException e) {
            mError = ViewConstants.NETWORK_ERROR;
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /** Sends the request's JSON as the form field "data". */
    protected void writeBody(HttpURLConnection connection, String json) throws IOException {
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        // The JSON is percent-encoded for the form body, so {"a":1} is sent as
        // data=%7B%22a%22%3A1%7D.
        out.write(("data=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        out.close();
    }

    @Override
    protected void onPostExecute(Object response) {
        if (response != null)
            mListener.successResponse(response);
        else
            mListener.failureResponse(mError != null ? mError : ViewConstants.NETWORK_ERROR);
    }
}
