package com.lorveno.model.compose;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.Path;
import com.lorveno.model.RestHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Posts a request as multipart/form-data: the request as JSON in the "data" field, and every
 * attachment that is a file on the device as a file part named fileKey plus its number, counted
 * from firstFileNumber (msg_files1, msg_files2, ...). Attachments that are already on the server
 * (URLs) are not sent again. The reply is read as a BaseResponse; an "E" reply or a failed
 * request goes to failureResponse with its message.
 */
public class MultiPartUploadHelper extends RestHelper {

    private static final String BOUNDARY = "----MultiPartUploadBoundary";
    private ArrayList<Path> mPaths;
    private int mFirstFileNumber;
    private String mFileKey;

    public MultiPartUploadHelper(ServiceResponseListener listener, Object request, ArrayList<Path> paths,
                                 int firstFileNumber, String fileKey) {
        super("", "POST", BaseResponse.class, listener, request);
        mPaths = paths;
        mFirstFileNumber = firstFileNumber;
        mFileKey = fileKey;
    }

    @Override
    protected void writeBody(HttpURLConnection connection, String json) throws IOException {
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        try {
            out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n");
            out.write(json.getBytes("UTF-8"));
            out.writeBytes("\r\n");
            int number = mFirstFileNumber;
            for (Path path : mPaths) {
                File file = new File(path.getmOriginalUrl());
                if (!file.isFile())
                    continue;
                out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + mFileKey + number
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                } finally {
                    in.close();
                }
                out.writeBytes("\r\n");
                number++;
            }
            out.writeBytes("--" + BOUNDARY + "--\r\n");
        } finally {
            out.close();
        }
    }
}
