/*
 * Sends every call through post, which wraps a JSON object built by prepareRequest in a "data"
 * form field; the isReply flag decides what a successful answer does. A thread load replaces the
 * whole mFeedback list, which the adapter shares, and scrolls to the newest post. A sent reply
 * clears the box and calls loadPosts, so the list is filled only from the server. Both calls carry
 * the same school, master, ticket and user ids, taken once from the starting intent.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.adapter.SpecificFeedbackAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.feedback.FeedbackListData;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One feedback thread (viewPostListApi_v1) with a box to reply to it (replyPostApi_v1); after a
 * reply the thread loads again, so the reply shows.
 */
public class SpecificFeedbackActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and sent with every request; ticketId is also the toolbar title.
     */
    private String schoolId, masterId, ticketId, userId;
    private RecyclerView mRecyclerView;
    private EditText mReplyET;
    /**
     * Created once and shared with the adapter, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    private ArrayList<FeedbackListData> mFeedback = new ArrayList<>();
    private SpecificFeedbackAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_feedback);
        schoolId = getIntent().getExtras().getString("school_id");
        masterId = getIntent().getExtras().getString("master_id");
        ticketId = getIntent().getExtras().getString("ticket_id");
        userId = getIntent().getExtras().getString("user_id");

        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title because the layout's title view shows the ticket id.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.messageListToolBarTitle)).setText(ticketId);
        ((ImageView) findViewById(R.id.messageBackArrowBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mReplyET = (EditText) findViewById(R.id.specificFeedbackReplyET);
        mRecyclerView = (RecyclerView) findViewById(R.id.specificFeedbackRecyclerView);
        mAdapter = new SpecificFeedbackAdapter(this, mFeedback);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        ((Button) findViewById(R.id.specificFeedbackSendBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
        loadPosts();
    }

    private void loadPosts() {
        // false: the answer is a thread to display, not the result of a reply.
        post(prepareRequest(ApiConstants.GET_VIEWPOSTLISTAPI_V1), false);
    }

    private void sendReply() {
        // Trimmed, so a message of only spaces counts as empty and is never sent.
        String msg = mReplyET.getText().toString().trim();
        if (msg.length() == 0) {
            Utils.makeToast(this, getString(R.string.feedback_reply_empty));
            return;
        }
        Utils.hideKeyboard(this);
        JSONObject obj = prepareRequest(ApiConstants.GET_REPLYPOSTAPI_V1);
        try {
            // The trimmed text is what is sent.
            obj.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // true: on success the box is cleared and the thread loads again.
        post(obj, true);
    }

    private JSONObject prepareRequest(String apiName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", apiName);
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", schoolId);
            obj.put("master_id", masterId);
            obj.put("ticket_id", ticketId);
            // Android's JSONObject drops a key put with a null value, so an extra missing from the
            // intent is left out of the request.
            obj.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Posts the request; a thread reply fills the list, a reply to replyPostApi_v1 clears the box
     * and loads the thread again.
     */
    private void post(JSONObject request, final boolean isReply) {
        // Offline shows an alert and sends nothing; a typed reply stays in the box.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showAlertDialog(this, "", getString(R.string.network_error_message));
            return;
        }
        Utils.showProgressDialog(this, false, getString(R.string.loading_message));
        RequestParams params = new RequestParams();
        params.put("data", request.toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        Utils.dismissProgressDialog(SpecificFeedbackActivity.this);
                        // A failed reply keeps its text too, since the box is cleared only on
                        // success.
                        Utils.showAlertDialog(SpecificFeedbackActivity.this, "", getString(R.string.server_error));
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String response) {
                        Utils.dismissProgressDialog(SpecificFeedbackActivity.this);
                        Gson gson = new Gson();
                        // The body is parsed up to three ways: this bean for res_stat, then either
                        // the raw tree for post_list or the error model. Statuses other than "S"
                        // and "E" do nothing.
                        BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                        if (bsBean.getRes_stat().equals("S")) {
                            if (isReply) {
                                mReplyET.setText("");
                                loadPosts();
                            } else {
                                // post_list is taken from res_data as a JSON tree and converted
                                // through a TypeToken, because a generic ArrayList type cannot be
                                // given as a plain class.
                                JsonObject resData = gson.fromJson(response, JsonObject.class).getAsJsonObject("res_data");
                                ArrayList<FeedbackListData> posts = gson.fromJson(resData.get("post_list"),
                                        new TypeToken<ArrayList<FeedbackListData>>() {
                                        }.getType());
                                mFeedback.clear();
                                mFeedback.addAll(posts);
                                mAdapter.notifyDataSetChanged();
                                // Jumps to the last index, e.g. 11 with 12 posts, so the newest
                                // post is in view.
                                mRecyclerView.scrollToPosition(mFeedback.size() - 1);
                            }
                        } else if (bsBean.getRes_stat().equals("E")) {
                            com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                            // An error without a description shows nothing.
                            if (errBean.getRes_data().getErr_desc() != null)
                                Utils.makeToast(SpecificFeedbackActivity.this, errBean.getRes_data().getErr_desc());
                        }
                    }
                });
    }
}
