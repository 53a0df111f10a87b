/*
 * Loads the document by id through DocumentViewServiceProxy, which reports back to this activity
 * as its listener, and showDocument rebuilds every view from the returned mDocument. Comment and
 * status changes go out as one JSON "data" form field: prepareRequest supplies the common fields
 * and the caller adds its own key. A reply with status "S" sets the shared reload flag in
 * DataStorage and fetches the document again, so the screen shows the server's copy rather than a
 * local edit. mDocument is null until the first successful load.
 */
package com.lorveno.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.DocumentComment;
import com.lorveno.helpers.DocumentFilterDetails;
import com.lorveno.helpers.DownLoadManager;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.documentView.DocumentCommentedList;
import com.lorveno.model.documentView.DocumentViewAttributes;
import com.lorveno.model.documentView.DocumentViewDetails;
import com.lorveno.model.documentView.DocumentViewRequest;
import com.lorveno.model.documentView.DocumentViewResponse;
import com.lorveno.model.documentView.DocumentViewResponseListener;
import com.lorveno.model.documentView.DocumentViewServiceProxy;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.io.File;
import java.net.MalformedURLException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One document (extras NB_ID and school_id) with its files, comments and status. The comment and
 * status dialogs call back invokeCommentApi and saveFilterRequest; after either is saved the
 * document is loaded again and the list is told to reload. Tapping a file downloads it.
 */
public class DocListViewDetailsActivity extends AppCompatActivity implements DocumentViewResponseListener {

    /**
     * Both come from the starting intent and go into every read and write request.
     */
    private String schoolId, docId;
    /**
     * The last document the server returned; replaced on each successful load.
     */
    private DocumentViewDetails mDocument;
    private TextView mTitleTextView, mDescTextView, mUserTextView, mStatusTextView, mRoleTextView, mStatusButton;
    private LinearLayout mAttachmentLayout, mCommentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_view_details);
        // getExtras() must be non-null, so the starter has to pass extras.
        schoolId = getIntent().getExtras().getString("school_id");
        docId = getIntent().getExtras().getString("NB_ID");
        mTitleTextView = (TextView) findViewById(R.id.doc_view_title_tv);
        mDescTextView = (TextView) findViewById(R.id.doc_view_desc_tv);
        mUserTextView = (TextView) findViewById(R.id.doc_view_user_tv);
        mStatusTextView = (TextView) findViewById(R.id.doc_view_status_tv);
        mRoleTextView = (TextView) findViewById(R.id.doc_view_role_tv);
        mStatusButton = (TextView) findViewById(R.id.doc_view_status_btn);
        mAttachmentLayout = (LinearLayout) findViewById(R.id.doc_view_attach_ll);
        mCommentLayout = (LinearLayout) findViewById(R.id.doc_view_comment_ll);
        findViewById(R.id.doc_view_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.doc_view_add_comment_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DocumentComment(DocListViewDetailsActivity.this).show(getFragmentManager(), "docComment");
            }
        });
        mStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentFilterDetails statusDialog = new DocumentFilterDetails(DocListViewDetailsActivity.this);
                Bundle arguments = new Bundle();
                // The dialog gets the whole current document as JSON under "filter_list"; before
                // the first load Gson serialises null here.
                arguments.putString("filter_list", new Gson().toJson(mDocument));
                statusDialog.setArguments(arguments);
                statusDialog.show(getFragmentManager(), "docStatus");
            }
        });
        // First load; the views stay empty until the response arrives.
        loadDocument();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy can apply its fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void loadDocument() {
        // Offline, only a toast is shown and nothing is retried.
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getString(R.string.loading_message));
            DocumentViewRequest request = new DocumentViewRequest();
            request.setApi_name("getDocView");
            request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
            request.setApp_key("AAA001");
            request.setSeq_id("0");
            request.setDoc_id(docId);
            request.setSch_id(schoolId);
            // The proxy answers through documentViewResponseSuccess or documentViewResponseFailure
            // on this activity.
            new DocumentViewServiceProxy(this, this).getDocumentViewList(request);
        } else {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void documentViewResponseSuccess(DocumentViewResponse response) {
        // The progress dialog is closed first on every reply, whatever its status.
        Utils.dismissProgressDialog();
        // Any status other than "S" leaves the previous document on screen with no message.
        if (response.getRes_stat().equals("S")) {
            mDocument = response.getRes_data();
            showDocument();
        }
    }

    @Override
    public void documentViewResponseFailure(String remarks) {
        Utils.dismissProgressDialog();
        // A null remark just closes the progress dialog without an alert.
        if (remarks != null) {
            Utils.showAlertDialog(this, getString(R.string.error), remarks);
        }
    }

    private void showDocument() {
        mTitleTextView.setText(mDocument.getDoc_tit());
        mDescTextView.setText(mDocument.getDoc_des());
        mUserTextView.setText(getString(R.string.doc_posted_by, mDocument.getUsr_nm(), mDocument.getPost_dat()));
        mStatusTextView.setText(mDocument.getCur_stat());
        mRoleTextView.setText(mDocument.getUser_roll());
        // Only a user allowed to act on the document may change its status.
        mStatusButton.setVisibility("Y".equals(mDocument.getUsr_alo()) ? View.VISIBLE : View.GONE);
        // Cleared first because showDocument runs again after every save; without this the
        // attachments would be listed twice.
        mAttachmentLayout.removeAllViews();
        if (mDocument.getDoc_att() != null) {
            for (final DocumentViewAttributes attachment : mDocument.getDoc_att()) {
                TextView fileTextView = new TextView(this);
                // The label is the URL's last path segment, e.g. ".../files/report.pdf" shows
                // "report.pdf".
                fileTextView.setText(Uri.parse(attachment.getD_url()).getLastPathSegment());
                fileTextView.setTextColor(getResources().getColor(R.color.doc_link));
                // setPadding takes pixels, not dp.
                fileTextView.setPadding(0, 8, 0, 8);
                fileTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // attachment is final per loop pass, so each row's listener downloads that
                        // row's own URL.
                        downloadFile(attachment.getD_url());
                    }
                });
                mAttachmentLayout.addView(fileTextView);
            }
        }
        mCommentLayout.removeAllViews();
        if (mDocument.getCom_lst() != null) {
            for (DocumentCommentedList comment : mDocument.getCom_lst()) {
                // Inflated with the parent only for its layout params and not attached; addView
                // below attaches it.
                View row = getLayoutInflater().inflate(R.layout.doc_comment_row, mCommentLayout, false);
                ((TextView) row.findViewById(R.id.doc_comment_user_tv)).setText(getString(R.string.doc_comment_by,
                        comment.getU_nam(), comment.getU_tsp_dt(), comment.getU_tsp_tm()));
                ((TextView) row.findViewById(R.id.doc_comment_text_tv)).setText(comment.getU_com());
                mCommentLayout.addView(row);
            }
        }
    }

    private void downloadFile(String url) {
        // The shared instance is given the context and this URL right before each download.
        DownLoadManager downLoadManager = DownLoadManager.getInstance();
        downLoadManager.init(this, url);
        // Saved under the app's external downloads folder, named after the URL's last path
        // segment.
        File destination = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        try {
            downLoadManager.startDownload(destination);
            Utils.makeToast(this, getString(R.string.doc_downloading));
        } catch (MalformedURLException e) {
            // A malformed URL shows an alert with the exception's message, and the downloading
            // toast is skipped.
            Utils.showAlertDialog(this, getString(R.string.error), e.getMessage());
        }
    }

    /**
     * Called by DocumentComment with the typed comment.
     */
    public void invokeCommentApi(String comment) {
        JSONObject request = prepareRequest("postDocComments");
        try {
            // The comment is added as "u_com" on top of the common fields.
            request.put("u_com", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postDocumentAction(request);
    }

    /**
     * Called by DocumentFilterDetails with the chosen status code.
     */
    public void saveFilterRequest(String docStatus) {
        JSONObject request = prepareRequest("saveDocStatus");
        try {
            // doc_stat carries whichever code the dialog passes, unchanged.
            request.put("doc_stat", docStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postDocumentAction(request);
    }

    /**
     * Builds the fields both write calls share, so each caller adds just one key. Android's
     * JSONObject drops a key put with a null value, so a missing schoolId or docId is left out of
     * the request instead of being sent as null.
     */
    private JSONObject prepareRequest(String apiName) {
        JSONObject request = new JSONObject();
        try {
            request.put("api_name", apiName);
            request.put("app_key", "AAA001");
            request.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            request.put("sch_id", schoolId);
            request.put("doc_id", docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    private void postDocumentAction(JSONObject request) {
        // The offline case returns before the progress dialog opens, so there is nothing to
        // dismiss.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.showProgressDialog(this, false, getString(R.string.loading_message));
        RequestParams params = new RequestParams();
        // The whole JSON travels as one form field named "data".
        params.put("data", request.toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // Every HTTP failure shows the same generic server error; the status code and body
                // are not shown.
                Utils.dismissProgressDialog(DocListViewDetailsActivity.this);
                Utils.showAlertDialog(DocListViewDetailsActivity.this, "", getString(R.string.server_error));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Utils.dismissProgressDialog(DocListViewDetailsActivity.this);
                Gson gson = new Gson();
                // The bean is read only for res_stat; for "E" the body is parsed again into the
                // error model, and any other status does nothing.
                BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                if (bsBean.getRes_stat().equals("S")) {
                    // Flags the document list to reload, then refreshes this screen so the new
                    // comment or status appears.
                    DataStorage.getInstance().setReloadNbFlag(true);
                    loadDocument();
                } else if (bsBean.getRes_stat().equals("E")) {
                    Utils.showAlertDialog(DocListViewDetailsActivity.this, getString(R.string.error),
                            gson.fromJson(response, com.lorveno.model.error.Error.class).getRes_data().getErr_desc());
                }
            }
        });
    }
}
