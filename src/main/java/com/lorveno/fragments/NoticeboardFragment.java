/*
 * Keeps the loaded posts in mMessages; the adapter is built over this list when a load's first
 * page arrives, and later pages are appended to it. setUpNoticeboard resets paging and sets
 * mMessages to null, and that null tells noticeboardResponseSuccess to build a fresh adapter
 * rather than append. The adapter reports scroll end, clicks, shares, media playback, file saves
 * and reload requests back through the listener interfaces this class implements. Playing or
 * saving a file first needs write storage permission; the pending file or name is held in fields
 * so onRequestPermissionsResult can finish the action once permission is granted.
 */
package com.lorveno.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.R;
import com.lorveno.activities.NoticeboardActivity;
import com.lorveno.adapter.NoticeboardAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.DownLoadManager;
import com.lorveno.helpers.Filter;
import com.lorveno.interfaces.FileCreationRequestListener;
import com.lorveno.interfaces.NoticeBoardResponseListener;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.interfaces.OnAddPostClickListener;
import com.lorveno.interfaces.OnItemClickedListener;
import com.lorveno.interfaces.OnShareClickListener;
import com.lorveno.interfaces.OnSlidingMenuClick;
import com.lorveno.interfaces.PlayFileListener;
import com.lorveno.interfaces.ReloadNoticeboardListener;
import com.lorveno.model.filter.FilterResponseData;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.noticeboard.NoticeboardRequest;
import com.lorveno.model.noticeboard.NoticeboardResponse;
import com.lorveno.model.noticeboard.NoticeboardServiceProxy;
import com.lorveno.utils.Utils;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

/**
 * The school's noticeboard feed inside NoticeboardActivity. Posts load page by page with
 * getNoticeBoard: a reply's seq_code is sent for the next page and "0" means no page is left.
 * Pull to refresh loads from the first page again; the filter (loadNbFilter, saveNbFilter)
 * narrows what the server sends.
 */
public class NoticeboardFragment extends BaseFragment implements NoticeboardScrollListener, NoticeBoardResponseListener,
        OnItemClickedListener, OnShareClickListener, PlayFileListener, FileCreationRequestListener, ReloadNoticeboardListener {

    /**
     * Told which post a row action (comment, image) is about, before that action opens.
     */
    public interface MessageUpdatedListener {
        void onMessageUpdated(MessageList messageList, int position);
    }

    /**
     * Request code for saving; playback passes its media type as the request code, so
     * onRequestPermissionsResult tells the two apart by this value.
     */
    private static final int STORAGE_REQUEST = 10;
    private View mRootView;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private TextView mErrorTextView;
    private NoticeboardAdapter mAdapter;
    /**
     * Null from the start of a reload until that load's first page arrives; the adapter shares
     * this instance afterwards.
     */
    private ArrayList<MessageList> mMessages;
    /**
     * Sent as seq_code: "0" asks for the first page, and a reply's value asks for the page after
     * it.
     */
    private String mSeqCode = "0";
    private boolean mLoading;
    private Filter mFilter;
    /**
     * mFile, mViewHolder and mFileName hold what the user asked for while the permission request
     * is pending.
     */
    private File mFile;
    private NoticeboardAdapter.ViewHolder mViewHolder;
    private String mFileName;
    /**
     * Stores whether the storage permission has been requested before, under
     * ApiConstants.STORAGE_PERMISSION.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_noticeboard, container, false);
        mSwipeLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.fragNb_SwipeRefreshLayout);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.fragNb_RecyclerView);
        mErrorTextView = (TextView) mRootView.findViewById(R.id.fragNb_errorTextView);
        ((TextView) mRootView.findViewById(R.id.fragNb_Title_TextView)).setText(((NoticeboardActivity) getActivity()).schoolName);
        mSharedPreferences = getActivity().getSharedPreferences(ApiConstants.APP_NAME, Context.MODE_PRIVATE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setOnClickListeners();
        setUpNoticeboard();
        return mRootView;
    }

    private void setOnClickListeners() {
        mRootView.findViewById(R.id.fragNb_Menu_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnSlidingMenuClick) getActivity()).onMenuClick();
            }
        });
        mRootView.findViewById(R.id.fragNb_newStory_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnAddPostClickListener) getActivity()).onAddPostClicked();
            }
        });
        mRootView.findViewById(R.id.fragNb_Filter_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFilter();
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh runs the full reload; because the layout is already refreshing,
                // invokeNoticeboardApi shows no progress dialog.
                setUpNoticeboard();
            }
        });
    }

    /**
     * A post made or changed on another screen raises the reload flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DataStorage.getInstance().isReloadNbFlag()) {
            setUpNoticeboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Playback stops whenever the screen leaves the foreground.
            mAdapter.stopMediaPlayer();
        }
    }

    /**
     * Loads the feed again from its first page; the reply replaces the list.
     */
    private void setUpNoticeboard() {
        // The flag is cleared even when offline, so a raised flag triggers at most one attempt.
        DataStorage.getInstance().setReloadNbFlag(false);
        if (Utils.isNetworkAvailable(getActivity())) {
            // Only with network are the shown posts dropped; offline they stay, and the error text
            // appears only when there are none.
            mMessages = null;
            mSeqCode = "0";
            mErrorTextView.setVisibility(View.GONE);
            invokeNoticeboardApi();
        } else {
            if (mMessages == null || mMessages.size() == 0) {
                mErrorTextView.setText(R.string.network_error);
                mErrorTextView.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            // Ends the swipe spinner here, since no reply will arrive to end it.
            mSwipeLayout.setRefreshing(false);
        }
    }

    private void invokeNoticeboardApi() {
        // mLoading blocks onScrollEnd from sending a second page request before this one answers.
        mLoading = true;
        if (!mSwipeLayout.isRefreshing()) {
            Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
        }
        NoticeboardRequest request = new NoticeboardRequest();
        request.setApi_name("getNoticeBoard");
        request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        request.setApp_key("AAA001");
        request.setSch_id(((NoticeboardActivity) getActivity()).schoolId);
        request.setSeq_code(mSeqCode);
        new NoticeboardServiceProxy(getActivity(), this).getNoticeboard(request);
    }

    private void setUpRecyclerView() {
        // The adapter gets mMessages itself, so the addAll of later pages reaches it through
        // notifyDataSetChanged.
        mAdapter = new NoticeboardAdapter(getActivity(), "Y", mMessages, ((NoticeboardActivity) getActivity()).schoolId, getActivity());
        mAdapter.setNbScrollListener(this);
        mAdapter.setOnItemClickedListener(this);
        mAdapter.setOnShareClicklistener(this);
        mAdapter.setmPlayFileListener(this);
        mAdapter.setFileCreationRequestListener(this);
        mAdapter.setOnNBReloadListener(this);
        mAdapter.setMessageUpdateListener(new MessageUpdatedListener() {
            @Override
            public void onMessageUpdated(MessageList messageList, int position) {
                // Stores the row position so that onCommentFragmentClosed can later refresh
                // exactly that row.
                DataStorage.getInstance().setUpdatePosition(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void noticeboardResponseSuccess(NoticeboardResponse response) {
        Utils.dismissProgressDialog();
        mLoading = false;
        mSwipeLayout.setRefreshing(false);
        // The loading state and spinner are reset first, so a reply after the fragment is detached
        // still leaves them consistent while touching no list views.
        if (!isAdded()) {
            return;
        }
        ArrayList<MessageList> page = response.getResData().getMsgList();
        // A missing list counts as an empty page, so a first load still builds the adapter and
        // shows the no-posts text.
        if (page == null) {
            page = new ArrayList<>();
        }
        if (mMessages == null) {
            mMessages = page;
            setUpRecyclerView();
        } else {
            mMessages.addAll(page);
            mAdapter.notifyDataSetChanged();
        }
        // Example: seq_code "15" makes the next scroll-end request send "15"; a reply with "0"
        // ends paging until a reload.
        mSeqCode = response.getResData().getSeqCode();
        // The same text view shows both the network error and the no-posts message, so the text is
        // set before it is shown.
        mErrorTextView.setText(R.string.nb_no_posts);
        mErrorTextView.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noticeboardResponseFailure(String errorMessage) {
        Utils.dismissProgressDialog();
        mLoading = false;
        mSwipeLayout.setRefreshing(false);
        if (isAdded() && errorMessage != null) {
            Utils.showAlertDialog(getActivity(), getString(R.string.error), errorMessage);
        }
    }

    @Override
    public void onScrollEnd() {
        // Network is checked here without any toast; a page request just waits for the next scroll
        // to the end.
        if (!mLoading && !mSeqCode.equals("0") && Utils.isNetworkAvailable(getActivity())) {
            invokeNoticeboardApi();
        }
    }

    @Override
    public void onReloadNB() {
        setUpNoticeboard();
    }

    /**
     * The post the comment view was opened for may have a new comment count.
     */
    public void onCommentFragmentClosed(boolean showCommentCount) {
        if (showCommentCount && mAdapter != null) {
            // Refreshes the row whose position MessageUpdatedListener stored in DataStorage.
            mAdapter.notifyItemChanged(DataStorage.getInstance().getUpdatePosition());
        }
    }

    private void loadFilter() {
        Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
        // The raw reply text goes to Filter under "filter_list".
        postRequest(createRequest("loadNbFilter", ((NoticeboardActivity) getActivity()).schoolId), new ReplyListener() {
            @Override
            public void onReply(String response) {
                Bundle bundle = new Bundle();
                bundle.putString("filter_list", response);
                // Kept in a field so saveFilterRequest can dismiss this dialog once the save reply
                // arrives; saveFilterRequest therefore expects loadFilter to have shown it first.
                mFilter = new Filter(NoticeboardFragment.this);
                mFilter.setArguments(bundle);
                mFilter.show(getActivity().getFragmentManager(), "nb_filter");
            }
        });
    }

    /**
     * Called by the filter with all its choices; the chosen ones are saved and the feed reloads.
     */
    public void saveFilterRequest(ArrayList<FilterResponseData> filterResponses) {
        JSONArray codes = new JSONArray();
        for (FilterResponseData filter : filterResponses) {
            // Only codes whose flt_stat is "Y" are sent; for example, three filters marked Y, N
            // and Y send two codes.
            if ("Y".equals(filter.getFlt_stat())) {
                codes.put(filter.getFlt_code());
            }
        }
        Utils.showProgressDialog(getActivity(), false, getString(R.string.loading_message));
        postRequest(createRequest("saveNbFilter", ((NoticeboardActivity) getActivity()).schoolId, "flt_list", codes), new ReplyListener() {
            @Override
            public void onReply(String response) {
                // The dialog closes only after the server has answered, and the feed then reloads
                // from its first page.
                mFilter.dismiss();
                setUpNoticeboard();
            }
        });
    }

    @Override
    public void onItemClicked(int clicked, View holder) {
        // A clicked row is scrolled into view.
        mRecyclerView.smoothScrollToPosition(clicked);
    }

    @Override
    public void onShareClicked(MessageList messageList) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, messageList.getMsgText());
        // Only the post's text is shared; the post's title becomes the chooser title.
        startActivity(Intent.createChooser(intent, messageList.getMsgTit()));
    }

    @Override
    public void playFile(File file, NoticeboardAdapter.ViewHolder holder, int mediaType) {
        // Stored before the permission check so that a later grant can still play this file in
        // this holder.
        mFile = file;
        mViewHolder = holder;
        if (isStoragePermissionGranted(mediaType)) {
            mAdapter.playFile(mFile, mViewHolder);
        }
    }

    @Override
    public void onFileCreationRequestHandled(String fileName, NoticeboardAdapter.ViewHolder holder, DownLoadManager downLoadManager, boolean isResumed) {
        mFileName = fileName;
        // Saving is tagged with STORAGE_REQUEST so the permission result knows to call saveFile.
        if (isStoragePermissionGranted(STORAGE_REQUEST)) {
            saveFile();
        }
    }

    /**
     * The file goes to the "management_app" folder under its own name, without any folder part
     * the name may carry; a file already there is not fetched again.
     */
    private void saveFile() {
        // The folder is named by ApiConstants.APP_NAME under external storage; a failed mkdirs is
        // only logged, and the code carries on.
        File folder = new File(Environment.getExternalStorageDirectory(), ApiConstants.APP_NAME);
        if (!folder.exists() && !folder.mkdirs())
            Log.e(getClass().getName(), "File Creation Failed");
        // getName keeps only the last path part, so "docs/a.pdf" becomes "a.pdf"; a null name
        // becomes empty and hits the toast below.
        String name = mFileName == null ? "" : new File(mFileName).getName();
        if (name.isEmpty()) {
            Toast.makeText(getActivity(), R.string.invalid_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(folder, name);
        // The download starts only when no file of that name exists in the folder.
        if (!file.exists()) {
            mAdapter.startDownload(file);
        }
    }

    /**
     * Asks for storage once; after the user refused for good, a snackbar points to the settings.
     */
    private boolean isStoragePermissionGranted(int requestCode) {
        // Below API 23 there are no runtime permissions, so being declared is enough.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after a permanent refusal; the stored flag tells these two cases apart.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && mSharedPreferences.getBoolean(ApiConstants.STORAGE_PERMISSION, false)) {
            showSnackBar(mRootView, getString(R.string.storage));
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            // Recorded when the request is made, so the next refusal with no rationale counts as
            // permanent.
            mSharedPreferences.edit().putBoolean(ApiConstants.STORAGE_PERMISSION, true).apply();
        }
        // Returns false even after asking; the action resumes in onRequestPermissionsResult if the
        // user grants.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because exactly one permission is requested; a denial
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == STORAGE_REQUEST) {
                saveFile();
            } else {
                // Any other request code came from playFile, so the stored file and holder are
                // played.
                mAdapter.playFile(mFile, mViewHolder);
            }
        }
    }
}
