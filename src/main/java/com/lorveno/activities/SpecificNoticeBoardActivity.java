/*
 * Shows one noticeboard message in a RecyclerView backed by SpecificNoticeboardAdapter, fetched by
 * the message id and school id taken from the launching intent. onCreate wires the views,
 * preferences, adapter and toolbar, then calls getSpecificNB; the success callback appends the
 * returned messages to mMessages and rebuilds the adapter. The adapter calls back through the
 * implemented listener interfaces. Play and download requests pass through a storage-permission
 * check, and comment and like taps stack a fragment over the root layout while the toolbar shows a
 * count. A second path pages through getNoticeBoard using mSeqCode as a cursor. One ExoPlayer is
 * created in onCreate, paused in onPause and released in onDestroy or by the back buttons.
 */
package com.lorveno.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.lorveno.R;
import com.lorveno.adapter.SpecificNoticeboardAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.events.ClearBadgeEvent;
import com.lorveno.fragments.BaseFragment;
import com.lorveno.fragments.NoticeboardFragment;
import com.lorveno.fragments.SpecificCommentFragment;
import com.lorveno.fragments.SpecificLikeFragment;
import com.lorveno.helpers.DataStorage;
import com.lorveno.helpers.DownLoadManager;
import com.lorveno.interfaces.NoticeBoardResponseListener;
import com.lorveno.interfaces.NoticeboardScrollListener;
import com.lorveno.interfaces.OnCommentImageClickListener;
import com.lorveno.interfaces.OnFragmentClosedListener;
import com.lorveno.interfaces.OnItemClickedListener;
import com.lorveno.interfaces.OnLikeCountClickListener;
import com.lorveno.interfaces.OnShareClickListener;
import com.lorveno.interfaces.ReloadNoticeboardListener;
import com.lorveno.interfaces.SpecificFileCreationRequestListener;
import com.lorveno.interfaces.SpecificPlayFileListener;
import com.lorveno.model.LikeListData;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.noticeboard.NoticeboardRequest;
import com.lorveno.model.noticeboard.NoticeboardResponse;
import com.lorveno.model.noticeboard.NoticeboardServiceProxy;
import com.lorveno.model.specificnotification.SpecificNotificationListener;
import com.lorveno.model.specificnotification.SpecificNotificationRequest;
import com.lorveno.model.specificnotification.SpecificNotificationResponse;
import com.lorveno.model.specificnotification.SpecificNotificationServiceProxy;
import com.lorveno.utils.SmoothScrollLayoutManager;
import com.lorveno.utils.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * SpecificNoticeBoardActivity
 * Displays a specific noticeboard message in a Recycler view
 */
public class SpecificNoticeBoardActivity extends AppCompatActivity implements NoticeboardScrollListener, OnShareClickListener, SpecificPlayFileListener, OnItemClickedListener,
        ReloadNoticeboardListener, SpecificFileCreationRequestListener, NoticeBoardResponseListener, SpecificNotificationListener, OnCommentImageClickListener, OnLikeCountClickListener, OnFragmentClosedListener

{

    private static String SPECIFIC_NB_ID = "specificNoticeBoardId";
    /**
     * init sets both static fields to the same toolbar title view, so writing through either one
     * changes a single TextView.
     */
    public static TextView mMessagesListtoolbarcomment;
    public static TextView mMessagesListtoolbarlike;
    /**
     * Used only to show the storage snackbar once the permission dialog is no longer offered.
     */
    public BaseFragment baseFragment = new BaseFragment();
    /**
     * schoolId goes into both API requests and the adapter; nb_id selects the message for
     * getSpecificNB.
     */
    public String schoolId;
    public String nb_id;
    @InjectView(R.id.messageBackArrowBtn)
    ImageView messageBackArrowBtn;
    @InjectView(R.id.frag_noticeboard_Title_LinearLayout)
    LinearLayout getmNoticeBoardTitlelayout;
    protected String mSearchString = "";
    protected EditText mSearchEditText;
    protected boolean mIsSearchList = false;
    /**
     * Paging cursor for getNoticeBoard: "0" asks for the first page, and each successful response
     * replaces it with the code that response returns.
     */
    protected String mSeqCode;
    private String mSpecificNbId;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mRootLayout;
    public LinearLayout mRootLinearlayout;
    /**
     * The list the adapter displays; responses append to it, and setUpNoticeboard sets it to null
     * so the next response replaces it.
     */
    private ArrayList<MessageList> mMessages;
    private ArrayList<MessageList> mTempMessagesAL;
    private SpecificNoticeboardAdapter mAdapter;
    private SpecificNoticeboardAdapter.ViewHolder mViewHolder;
    private File mFile;
    /**
     * Request code for download-folder permission requests; play requests pass their media type as
     * the code instead.
     */
    private static final int STORAGE_REQUEST = 1;
    private TextView mErrorTextView;
    private String mTempSeqCode;
    private ImageView mNewStoryImageView;
    private SpecificNoticeBoardActivity specificNoticeBoardActivity;
    private ArrayList<LikeListData> mLikedUserArrayList = new ArrayList<>();
    private SharedPreferences mSharedPreferences;
    /**
     * Persisted under "storagePermission". It becomes true once a storage request has been made,
     * so a later denial without rationale is treated as never ask again.
     */
    private boolean mIsNeverAskAgainClickedForStorage;
    private String mFileName;
    /**
     * Records whether the last permission check came from a play request (true) or a download
     * request (false).
     */
    private boolean mIsPlayOnly;
    public SharedPreferences.Editor mSharedPreferencesEditor;
    private LinearLayout mNoticeBoardTitlelayout;
    public FrameLayout mFullScreenButton;
    public ImageView mFullScreenIcon;
    public Dialog mFullScreenDialog;
    public SimpleExoPlayer player;
    public boolean mExoPlayerFullscreen = false;
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    private int mResumeWindow;
    private long mResumePosition;

    public SpecificNoticeBoardActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_noticeboard_specific_notification);
        // Injection must come before clickListeners, which set listeners on the injected back
        // arrow and title layout.
        ButterKnife.inject(this);
        init();
        // The intent values are read before the adapter and the request are built, since both use
        // schoolId.
        getintentvalues();
        initSharedPref();
        // player is still null at this point, so this first adapter receives null; later calls to
        // setUpRecyclerView pass the player created below.
        setUpRecyclerView();
        setUpToolbar();
        clickListeners();
        // Does nothing when offline, which leaves the list empty with no error text.
        invokeGetSpecificNoticeBoardApi();

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        // Adaptive track selection picks the video quality from the bandwidth the meter measures.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback without releasing the player, so it can resume later.
        player.setPlayWhenReady(false);
    }


    private void getintentvalues() {
        // Requires the intent to carry extras. A missing "NB_ID" or "school_id" key yields null,
        // and that null is then sent in the request.
        nb_id = getIntent().getExtras().getString("NB_ID");
        schoolId = getIntent().getExtras().getString("school_id");
    }

    private void init() {
        // Start paging from the first page.
        mSeqCode = "0";
        mRootLinearlayout = (LinearLayout) findViewById(R.id.frag_noticeboard_Root_LinearLayout);
        mNewStoryImageView = (ImageView) findViewById(R.id.fragNb_newStory_ImageView);
        mRecyclerView = (RecyclerView) findViewById(R.id.fragNb_RecyclerView);
        mErrorTextView = (TextView) findViewById(R.id.fragNb_errorTextView);
        mMessagesListtoolbarcomment = (TextView) findViewById(R.id.messageListToolBarTitle);
        mMessagesListtoolbarlike = (TextView) findViewById(R.id.messageListToolBarTitle);

        // This instance is separate from the running activity and never goes through onCreate.
        specificNoticeBoardActivity = new SpecificNoticeBoardActivity();
    }

    private void setUpToolbar() {
        Toolbar mMessageListToolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(mMessageListToolbar);
        // The title is shown by the custom TextView inside the toolbar, not by the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTxtToolBarTitle = (TextView) mMessageListToolbar.findViewById(R.id.messageListToolBarTitle);
        mTxtToolBarTitle.setText(getResources().getString(R.string.notification));

    }

    private void setUpTitle() {
        // Counts the entries in this activity's mLikedUserArrayList.
        setUpTitleTextView(mLikedUserArrayList.size());
    }

    private void setUpTitleComment() {
        // Reads the size of SpecificCommentFragment's static comment list at the moment of the
        // call.
        setUpTitleTextComment(SpecificCommentFragment.mCommentArrayList.size());
    }

    private void setUpTitleTextComment(int numberOfThing) {
        String toolbarTitle;
        TextView titleTextView = (TextView) findViewById(R.id.messageListToolBarTitle);

        if (this != null) {
            // Zero and one take the singular string. So 0 gives "0 " followed by the comment text,
            // and 2 gives "2 " followed by the comments text.
            if (numberOfThing == 1 || numberOfThing == 0)
                toolbarTitle = String.format("%d %s", numberOfThing, getResources().getString(R.string.comment));
            else
                toolbarTitle = String.format("%d %s", numberOfThing, getResources().getString(R.string.comments));
            titleTextView.setText(toolbarTitle);
        } else
            titleTextView.setText(R.string.comments);

        // While the comment fragment is shown, the back arrow restores the notification title and
        // goes back instead of stopping the player.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle();
            }
        });
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle();
            }
        });
    }

    private void setUpTitleTextView(int numberOfThing) {
        String toolbarTitle;
        // Looks up the title inside the toolbar view; it is the same TextView that
        // setUpTitleTextComment finds directly.
        TextView titleTextView = (TextView) findViewById(R.id.messageListToolbar).findViewById(R.id.messageListToolBarTitle);

        if (this != null) {
            if (numberOfThing == 1 || numberOfThing == 0)
                toolbarTitle = String.format("%d %s", numberOfThing, getResources().getString(R.string.like));
            else
                toolbarTitle = String.format("%d %s", numberOfThing, getResources().getString(R.string.likes));
            titleTextView.setText(toolbarTitle);
        }

        // Replaces the listener set in backArrowPressed, so pressing the arrow now resets the
        // title and goes back without touching the player.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle();
            }
        });
    }

    private void setTitle() {
        Toolbar tool = (Toolbar) findViewById(R.id.messageListToolbar);
        TextView titleTextView = (TextView) tool.findViewById(R.id.messageListToolBarTitle);
        // Puts back the notification title that setUpToolbar set, then onBackPressed pops the
        // fragment that was added with addToBackStack.
        titleTextView.setText(getResources().getString(R.string.notification));
        onBackPressed();
    }

    /***
     * Initialize the shared preferences
     */
    protected void initSharedPref() {
        // The editor is kept so the permission flag can be written later.
        mSharedPreferences = this.getSharedPreferences("management_app", Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
        // Defaults to false when no storage request has been made before.
        mIsNeverAskAgainClickedForStorage = mSharedPreferences.getBoolean("storagePermission", false);
    }

    /***
     * Setup recycler view with adapter class
     */
    private void setUpRecyclerView() {
        // Keeps an existing list, so rebuilding the adapter does not lose the loaded messages.
        if (mMessages == null) {
            mMessages = new ArrayList<MessageList>();
        }
        // Each call makes a new adapter that replaces the previous one on the RecyclerView; all of
        // them share the same mMessages list.
        mAdapter = new SpecificNoticeboardAdapter(this, mMessages, schoolId, this, player);
        mAdapter.setNbScrollListener(this);
        mAdapter.setOnShareClicklistener(this);
        mAdapter.setmPlayFileListener(this);

        mAdapter.setMessageUpdateListener(new NoticeboardFragment.MessageUpdatedListener() {
            @Override
            public void onMessageUpdated(MessageList messageList, int position) {
                /**
                 * Store the position of the updated message
                 **/
                DataStorage.getInstance().setUpdatePosition(position);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickedListener(this);

        mAdapter.setOnNBReloadListener(this);
        mAdapter.setFileCreationRequestListener(this);

        mRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(this));

    }


    private void invokeGetSpecificNoticeBoardApi() {
        if (Utils.isNetworkAvailable(this)) {
            // The progress dialog stays up until one of the two response callbacks dismisses it.
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            SpecificNotificationRequest request = new SpecificNotificationRequest();
            request.setApi_name("getSpecificNB");
            String mInstallationKey = NeverSkipSchoolPreferences.getInstallationKey();
            request.setInst_key(mInstallationKey);
            request.setApp_key("AAA001");
            request.setSch_id(schoolId);
            request.setNb_id(nb_id);
            // The activity is passed as both constructor arguments; it implements
            // SpecificNotificationListener, whose callbacks follow.
            SpecificNotificationServiceProxy proxy = new SpecificNotificationServiceProxy(this, this);
            proxy.getSpecificNoticeBoardPost(request);
        }
    }

    @Override
    public void onSpecificNoticeBoardResponseSuccess(SpecificNotificationResponse response) {
        Utils.dismissProgressDialog();
        // Only status "S" is handled. Any other status leaves the list and the error text
        // unchanged, though the dialog is already dismissed.
        if (response.getRes_stat().equals("S")) {
            // A success with no data shows the empty-noticeboard text instead of a list.
            if (response.getRes_data() == null) {
                mErrorTextView.setVisibility(View.VISIBLE);
                mErrorTextView.setText(R.string.nb_empty);
                Log.e("management_app", "Empty noticeboard message list");
            } else {
                // Appends rather than replaces, then rebuilds the adapter so it gets the player
                // created in onCreate.
                mMessages.addAll(response.getRes_data().getMsg_list());
                setUpRecyclerView();
            }
        }
    }

    @Override
    public void onSpecificNoticeBoardResponseFailure(String errorMessage) {
        if (errorMessage != null)
            Utils.showAlertDialog(this, getResources().getString(R.string.error), errorMessage);

        // mMessages is null only after setUpNoticeboard has cleared it; otherwise the messages
        // already shown stay in place.
        if (mMessages == null) {
            setUpRecyclerView();
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText(R.string.nb_empty);
        }

        Utils.dismissProgressDialog();
    }

    @Override
    public void onCommentImageClicked(MessageList messageList) {
        // addToBackStack keeps this activity's list underneath, so the back arrow or system back
        // pops the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.frag_specificNoticeboard_Root_LinearLayout, SpecificCommentFragment.getInstance(messageList)).addToBackStack(null).commit();
        // Runs right after commit and takes the count from SpecificCommentFragment's static list
        // as it is at this moment.
        setUpTitleComment();
    }

    @Override
    public void onLikeCountClicked(MessageList messageList) {
        // Stacks the like fragment the same way as the comment fragment; the title then shows the
        // size of mLikedUserArrayList.
        getSupportFragmentManager().beginTransaction().add(R.id.frag_specificNoticeboard_Root_LinearLayout, SpecificLikeFragment.getInstance(messageList)).addToBackStack(null).commit();
        setUpTitle();
    }

    /***
     * Setup refresh layout and on scroll listener for swipe refresh layout.
     */
    private void setUpSwipeLayout() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int currentFirstVisible = 0;

                // An empty list leaves the offset at 0, which keeps the swipe enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    currentFirstVisible = recyclerView.getChildAt(0).getTop();


                // Refresh is allowed only when the first child's top is not above the list. A top
                // of -40 after scrolling disables it, and scrolling back to 0 enables it again.
                mSwipeLayout.setEnabled(currentFirstVisible >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });



        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
            }
        });
    }

    /***
     * Setup noticeboard message list using noticeboard APIs.
     */
    protected void setUpNoticeboard() {
        if (Utils.isNetworkAvailable(this)) {
            // Clearing the list makes noticeboardResponseSuccess treat the response as a fresh
            // list instead of appending it.
            mMessages = null;
            mSearchEditText.setText("");
            mSearchString = "";
            // Resetting the cursor to "0" requests the first page and makes invokeNoticeboardApi
            // post the badge-clearing event.
            mSeqCode = "0";
            mErrorTextView.setVisibility(View.GONE);
            mErrorTextView.setText(R.string.nb_empty);
            invokeNoticeboardApi();
            DataStorage.getInstance().setReloadNbFlag(false);
        } else {
            // When offline with messages on screen, only the toast is shown, so the existing
            // content stays visible.
            if (mMessages == null || mMessages.size() == 0) {
                mErrorTextView.setText(R.string.network_error);
                mErrorTextView.setVisibility(View.VISIBLE);
            }

            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

            mSwipeLayout.setRefreshing(false);
        }
    }


    private void clickListeners() {
        backArrowPressed();
    }

    private void backArrowPressed() {
        // Both the back arrow and the title layout leave the screen and stop and release the
        // player, so playback does not continue after going back.
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

                if (player!=null) {
                    player.setPlayWhenReady(true);
                    player.stop();
                    player.release();
                }

            }
        });

        getmNoticeBoardTitlelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

                if (player!=null) {
                    player.setPlayWhenReady(true);
                    player.stop();
                    player.release();
                }
            }
        });

    }

    /***
     * Calls noticeboard API to get the message details.
     */
    private void invokeNoticeboardApi() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_nb));

            NoticeboardRequest request = new NoticeboardRequest();
            request.setApi_name("getNoticeBoard");
            String mInstallationKey = NeverSkipSchoolPreferences.getInstallationKey();
            request.setInst_key(mInstallationKey);
            request.setApp_key("AAA001");
            request.setSch_id(schoolId);
            request.setSeq_code(mSeqCode);
            // Sets mIsSearchList from mSearchString before the request goes out.
            setSearchListFlag();
            NoticeboardServiceProxy proxy = new NoticeboardServiceProxy(this, this);
            proxy.getNoticeboard(request);

            try {
                // Integer.valueOf throws on a non-numeric code; the exception is caught and the
                // code is logged. So "0" posts the event, "12" does not, and "abc" is only logged.
                if (mSeqCode != null && Integer.valueOf(mSeqCode) == 0)
                    EventBus.getDefault().post(new ClearBadgeEvent(ClearBadgeEvent.BOTTOM_MENU.NOTICEBOARD));
            } catch (Exception ex) {
                Log.d(getClass().getName(), mSeqCode);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void noticeboardResponseSuccess(NoticeboardResponse response) {
        if (response.getResStat().equals("S")) {
            // A null list still rebuilds the adapter over the current messages.
            if (response.getResData().getMsgList() == null) {
                Log.e("management_app", "Empty noticeboard message list");
                setUpRecyclerView();
            } else {
                // No list yet means a first load: the returned list is taken as is, attached to a
                // new adapter, and the noticeboard badge is cleared.
                if (mMessages == null) {
                    mMessages = response.getResData().getMsgList();
                    setUpRecyclerView();
                    clearBadgeText();
                } else if (!mSeqCode.equals(response.getResData().getSeqCode())) {
                    mMessages.addAll(response.getResData().getMsgList());
                    mAdapter.notifyDataSetChanged();
                }
                // The cursor is updated after the comparison, because the comparison needs the
                // code that was sent.
                mSeqCode = response.getResData().getSeqCode();
            }
        } else {
            // A status other than "S" rebuilds the adapter over the unchanged list.
            setUpRecyclerView();
        }
        mSwipeLayout.setRefreshing(false);
        Utils.dismissProgressDialog();
    }

    @Override
    public void noticeboardResponseFailure(String errorMessage) {
        if (errorMessage != null)
            Utils.showAlertDialog(this, getResources().getString(R.string.error), errorMessage);

        // Only a cleared list gets the empty text; messages already loaded stay on screen after a
        // failure.
        if (mMessages == null) {
            setUpRecyclerView();
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText(R.string.nb_empty);
        }

        mSwipeLayout.setRefreshing(false);

        Utils.dismissProgressDialog();
    }

    private void clearBadgeText() {
        try {
            // Uses the same guarded check as invokeNoticeboardApi: a non-numeric code is logged
            // instead of throwing.
            if (mSeqCode != null && Integer.valueOf(mSeqCode) == 0)
                EventBus.getDefault().post(new ClearBadgeEvent(ClearBadgeEvent.BOTTOM_MENU.NOTICEBOARD));
        } catch (Exception ex) {
            Log.d(getClass().getName(), mSeqCode);
        }
    }

    @Override
    public void onScrollEnd() {
        // A cursor of "0" means no further page code has been received, so reaching the end loads
        // nothing. getSpecificNB alone never changes the cursor.
        if (Utils.isNetworkAvailable(this) && !mSeqCode.equals("0")) {
            invokeNoticeboardApi();
            DataStorage.getInstance().setReloadNbFlag(false);
        } else {
            if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void playFile(File file, SpecificNoticeboardAdapter.ViewHolder holder, int mediaType) {
        // The file and holder are kept in fields so they outlive this call.
        mFile = file;
        mViewHolder = holder;
        // The media type doubles as the permission request code; if permission is not yet granted,
        // nothing plays here.
        if (isStoragePermissionGranted(mediaType, true)) {
            if (mAdapter != null)
                mAdapter.playFile(mFile, mViewHolder);
        }

    }

    public boolean isStoragePermissionGranted(int requestCode, boolean isPlayRequest) {
        mIsPlayOnly = isPlayRequest;
        // Below API 23 the storage permission is granted at install, so the check returns true at
        // once.
        if (Build.VERSION.SDK_INT >= 23 && this != null) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(getClass().getName(), "Permission is granted");
                return true;
            } else {
                Log.v(getClass().getName(), "Permission is revoked");

                // When the system will not show the dialog and a request was already made, only a
                // snackbar appears. On the first call there is no rationale and the flag is false,
                // so it requests and sets the flag. After the user picks never ask again, there is
                // still no rationale but the flag is true, so the snackbar shows.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && mIsNeverAskAgainClickedForStorage) {
                    baseFragment.showSnackBar(mRootLinearlayout, getString(R.string.storage));
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                    mIsNeverAskAgainClickedForStorage = true;
                    // commit writes synchronously, so the flag survives a restart.
                    mSharedPreferencesEditor.putBoolean("storagePermission", true).commit();
                }
                // Returns false whenever the permission is not held at this moment, even if a
                // request was just made.
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(getClass().getName(), "Permission is granted");
            return true;
        }
    }


    @Override
    public void onShareClicked(MessageList messageList) {

    }

    @Override
    public void onReloadNB() {
        if (this != null) {
            // A reload request closes this screen.
            onBackPressed();
        }
    }

    @Override
    public void onFileCreationRequestHandled(String fileName, SpecificNoticeboardAdapter.ViewHolder holder, DownLoadManager downLoadManager, boolean isResumed) {
        mFileName = fileName;
        // Uses STORAGE_REQUEST as the request code; without the permission nothing is downloaded.
        if (isStoragePermissionGranted(STORAGE_REQUEST, false)) {

            // Downloads go into "management_app" under external storage, created on demand; a
            // failure to create it is only logged.
            File file = new File(Environment.getExternalStorageDirectory(), File.separator + "management_app");

            if (!file.exists() && !file.mkdirs())
                Log.e(getClass().getName(), "File Creation Failed");

            if (mFileName != null && !mFileName.equals("")) {

                // Splits on the last dot: "notes.v2.pdf" gives "notes.v2" and ".pdf".
                int indexOfExtension = mFileName.lastIndexOf(".");
                // A name without an extension keeps its whole text as the base name
                if (indexOfExtension < 0)
                    indexOfExtension = mFileName.length();
                final String fileNameWithoutExt = mFileName.substring(0, indexOfExtension);
                final String extension = mFileName.substring(indexOfExtension);

                File folder = file;
                // Joining the base name and extension back gives the folder path plus the given
                // name.
                file = new File(folder.getAbsolutePath() + "/" + fileNameWithoutExt + extension);

                // A name whose canonical path leaves the folder, such as "../x.pdf", is refused
                // with a toast.
                if (!isInsideFolder(folder, file)) {
                    Toast.makeText(this, R.string.invalid_file_name, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A file that already exists is not downloaded again.
                if (!file.exists() && mAdapter != null)
                    mAdapter.startDownload(file);

            } else {
                if (this != null)
                    Toast.makeText(this, R.string.invalid_file_name, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            // The trailing separator stops a sibling folder such as "management_app2" from
            // matching "management_app" as a prefix.
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    private void setSearchListFlag() {
        // Any non-empty search string, even a single space, marks the list as a search result.
        if (mSearchString.length() > 0) mIsSearchList = true;
        else mIsSearchList = false;
    }

    @Override
    public void onCommentFragmentClosed(boolean isCommentAdded) {
        specificNoticeBoardActivity.onCommentFragmentClosed(isCommentAdded);
    }

    @Override
    public void onItemClicked(int clicked, View holder) {

    }


}
