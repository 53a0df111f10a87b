/*
 * Loads the school's daily notices page by page into a list shared through DataStorage and shows
 * them in a RecyclerView. The sequence code in DataStorage is both what each request sends and the
 * paging state: requestForMessageList reads it to decide whether the reply replaces the list or
 * adds to it, and a success stores the reply's seq_code for the next page. A scroll listener asks
 * for the next page when the last row shows, no request is in flight and a further code is held.
 * The adapter reads the shared list directly and is told to redraw after each change.
 */
package com.lorveno.helpers;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.DailyNoticeActivity;
import com.lorveno.activities.NoticeboardMesActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.constants.ViewConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.messagelist.MessageList;
import com.lorveno.model.messagelist.MessageListData;
import com.lorveno.utils.Utils;
import com.lorveno.viewholder.MessageListRowHolder;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the school's daily notices (getDailyNotice) page by page into DataStorage's message list
 * and shows them. A request with the first sequence code starts the list again (a new search);
 * the reply's seq_code is where the next page starts, and scrolling to the last row loads it.
 * Tapping a notice's delivery count opens its recipients.
 */
public class DailyNoticeActivityHelper {

    private DailyNoticeActivity activity;
    private String schoolId;
    /**
     * The search text of the latest request, reused when scrolling loads further pages so they
     * match the same search.
     */
    private String searchText = "";
    /**
     * True while a request is in flight; it blocks the scroll listener from sending a second one.
     * Both callbacks clear it.
     */
    private boolean loading;
    /**
     * The adapter has no list of its own; it reads DataStorage's message list on every bind and
     * count.
     */
    private MessageAdapter adapter = new MessageAdapter();

    public DailyNoticeActivityHelper(DailyNoticeActivity activity, String schoolId, RecyclerView messageLV) {
        this.activity = activity;
        this.schoolId = schoolId;
        messageLV.setAdapter(adapter);
        messageLV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only when a code is held that is neither empty nor the default
                // first-page code, and the last row is visible; e.g. with 20 notices held, showing
                // row 19 sends the next request.
                if (!loading && !DataStorage.getInstance().getSeqCode().isEmpty()
                        && !DataStorage.getInstance().getSeqCode().equals(ViewConstants.defaultSecCode)
                        && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    requestForMessageList(DailyNoticeActivityHelper.this.schoolId, searchText);
                }
            }
        });
    }

    public void requestForMessageList(String schoolId, String searchText) {
        // The search text is stored so later pages from scrolling send the same text.
        this.searchText = searchText;
        loading = true;
        // Captured before sending, because the reply handler must know whether this was the first
        // page even though the stored code changes after a success.
        final boolean firstPage = DataStorage.getInstance().getSeqCode().equals(ViewConstants.defaultSecCode);
        RequestParams params = new RequestParams();
        params.put("data", prepareMessageListRequest(schoolId, searchText).toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Clearing the flag on failure lets a later scroll try the page again.
                loading = false;
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                loading = false;
                Utils.dismissProgressDialog(activity);
                if (responseString == null) {
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    return;
                }
                Gson gson = new Gson();
                BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                // Only res_stat "S" changes the list; "E" shows the server's error and keeps what
                // is held.
                if (baseBean.getRes_stat().equals("S")) {
                    MessageList messageList = gson.fromJson(responseString, MessageList.class);
                    // A first-page reply replaces the list (a new search); later pages are
                    // appended.
                    if (firstPage)
                        DataStorage.getInstance().getMessageList().clear();
                    DataStorage.getInstance().getMessageList().addAll(messageList.getRes_data().getMsg_list());
                    // The reply's seq_code becomes the code sent with the next page request.
                    DataStorage.getInstance().setSeqCode(messageList.getRes_data().getSeq_code());
                    adapter.notifyDataSetChanged();
                } else if (baseBean.getRes_stat().equals("E")) {
                    com.lorveno.model.error.Error error = gson.fromJson(responseString, com.lorveno.model.error.Error.class);
                    if (error.getRes_data().getErr_desc() != null)
                        Utils.makeToast(activity, error.getRes_data().getErr_desc());
                } else if (firstPage) {
                    DataStorage.getInstance().getMessageList().clear();
                    DataStorage.getInstance().setSeqCode("");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the getDailyNotice request, sending the stored sequence code so the server knows
     * which page to return.
     */
    private JSONObject prepareMessageListRequest(String schoolId, String searchText) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_name", ApiConstants.GET_MESSAGE_LIST_API);
            params.put("app_key", "YOUR_APP_KEY");
            params.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            params.put("sch_id", schoolId);
            params.put(ViewConstants.ARG_SEQ_CODE, DataStorage.getInstance().getSeqCode());
            params.put("search_text", searchText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageListRowHolder> {

        @Override
        public MessageListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageListRowHolder(LayoutInflater.from(activity).inflate(R.layout.message_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageListRowHolder holder, int position) {
            // Rows read straight from the shared list, so the count and the data stay in step
            // after each notifyDataSetChanged.
            final MessageListData message = DataStorage.getInstance().getMessageList().get(position);
            holder.messageCategoryTV.setText(message.getMsg_catg());
            holder.messageContentTV.setText(message.getMsg_cont());
            // Shows delivered count over total count, e.g. "12/30".
            holder.messageCountStatusTV.setText(message.getDel_cnt() + "/" + message.getTot_cnt());
            // The time stamp must contain a space: the part before it goes through the app's date
            // formatting, and the part after it is shown as the time.
            String[] stamp = message.getMsg_tsmp().split(" ");
            holder.dateTV.setText(Utils.getDateStringFromStringFormat(stamp[0]));
            holder.timeTV.setText(stamp[1]);
            // Only a message type of "V", in either case, shows the sound icon and play button.
            boolean voice = "V".equalsIgnoreCase(message.getMsg_type());
            holder.soundIV.setVisibility(voice ? View.VISIBLE : View.GONE);
            holder.playButton.setVisibility(voice ? View.VISIBLE : View.GONE);
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(message.getMsg_src()), "audio/*");
                    activity.startActivity(intent);
                }
            });
            holder.statusRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the delivery status opens the notice's recipients for this message
                    // and school.
                    Intent intent = new Intent(activity, NoticeboardMesActivity.class);
                    intent.putExtra("msg_id", message.getMsg_id());
                    intent.putExtra("sch_id", schoolId);
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return DataStorage.getInstance().getMessageList().size();
        }
    }
}
