/*
 * Queues file downloads with Android's DownloadManager through one shared instance, which
 * getInstance creates on first use. A caller first runs one of the init overloads to set the
 * context and address, then calls startDownload with a destination file. startDownload returns the
 * id from enqueue.
 */
package com.lorveno.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.net.MalformedURLException;

public class DownLoadManager {
    private String mUrl,mbaseUrl, mCompleteUrl;
    private Context mContext;
    private DownloadManager mDownloadManager;
    private static DownLoadManager mDownLoadManager;


    /**
     * The download address is mbaseUrl followed by mUrl; an empty mbaseUrl leaves mUrl whole.
     */
    public void init(Context mContext, String mbaseUrl, String mUrl){
        this.mbaseUrl = mbaseUrl;
        this.mUrl = mUrl;
        this.mContext = mContext;
        this.mCompleteUrl = this.mbaseUrl + this.mUrl;

    }
    /**
     * The address is used whole. mbaseUrl is left as any earlier call set it, but startDownload
     * reads only mCompleteUrl and mUrl.
     */
    public void init(Context mContext, String mUrl){

        this.mCompleteUrl = mUrl;
        this.mUrl = mUrl;
        this.mContext = mContext;



    }

    public static DownLoadManager getInstance(){
        if(mDownLoadManager == null){
            mDownLoadManager = new DownLoadManager();
        }
        return mDownLoadManager;
    }

    /**
     * Needs init to have run, since mContext and mCompleteUrl come from it. Each call fetches the
     * system service again and stores it for getmDownloadManager.
     */
    public Long startDownload(File destFile) throws MalformedURLException {
        mDownloadManager= (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(mCompleteUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The title is mUrl, which both init overloads set for the current download.
        request.setTitle(this.mUrl);
        request.setVisibleInDownloadsUi(true);
        // The notification stays visible while the download runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(destFile));
        // Lets the media scanner index the finished file, so it can appear in media apps.
        request.allowScanningByMediaScanner();
        return  mDownloadManager.enqueue(request);
    }

    /**
     * Stays null until the first startDownload call.
     */
    public DownloadManager getmDownloadManager() {
        return mDownloadManager;
    }
}
