package com.lorveno.model.documentList;

/**
 * The filters object of a getDocList request: status codes to show, and "Y"/"N" for bookmarked
 * documents and for documents where the user is first approver, second approver or watcher.
 */
public class FilterListRequest {

    private String[] doc_stat;
    private String bk_mark;
    private String app_1;
    private String app_2;
    private String watcher;

    public FilterListRequest(String[] doc_stat, String bk_mark, String app_1, String app_2, String watcher) {
        this.doc_stat = doc_stat;
        this.bk_mark = bk_mark;
        this.app_1 = app_1;
        this.app_2 = app_2;
        this.watcher = watcher;
    }
}
