/*
 * Runs the screen for writing or editing a notice-board message: picking recipients, attaching
 * images, video, audio or PDF files, previewing a template, and sending to the server. Edit mode
 * starts when the launching intent carries an existing MessageList under MESSAGE; its media and
 * recipients seed the attachment list and the shared DataStorage contact collection. The first
 * attachment's file type sets mMediaType and mTypeOfmedia, and these in turn decide which buttons
 * stay enabled. Sending validates the input, may ask for storage permission and transcode a single
 * video, then opens a CountDownDialog and keeps a reference in dialog. The invoke*Api methods
 * build a request, post it through a service proxy, dismiss that dialog and either finish behind a
 * SuccessDialog or re-enable the send button.
 */
package com.lorveno.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.AttachmentAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.dialogs.CountDownDialog;
import com.lorveno.events.DestroyComposeActivityEvent;
import com.lorveno.events.OnVideoReadyEvent;
import com.lorveno.helpers.AttachOptionActivityHelper;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.OnAttachementListEmptyListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.Path;
import com.lorveno.model.compose.ComposeMultiPartServiceProxy;
import com.lorveno.model.compose.ComposeRequest;
import com.lorveno.model.compose.ComposeServiceProxy;
import com.lorveno.model.compose.ContactData;
import com.lorveno.model.compose.LoginResponseListener;
import com.lorveno.model.compose.ModifyMultiPartServiceProxy;
import com.lorveno.model.compose.ModifyRequest;
import com.lorveno.model.compose.ModifyServiceProxy;
import com.lorveno.model.homestatus.HomeStatusList;
import com.lorveno.model.noticeboard.MediaContent;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.noticeboard.TargetUsers;
import com.lorveno.model.template.TemplateItem;
import com.lorveno.utils.SuccessDialog;
import com.lorveno.utils.Utils;
import com.tokenautocomplete.TokenCompleteTextView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.ffmpeg.android.Clip;
import org.ffmpeg.android.FfmpegController;
import org.ffmpeg.android.ShellUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registers itself with its AttachmentAdapter as the listener for the list becoming empty, and
 * receives EventBus events through onEvent while started.
 */
public class ComposeActivity extends AppCompatActivity implements OnAttachementListEmptyListener {

    /**
     * Bundle keys for the attachment list and the contact collection saved across recreation.
     */
    private static final String SELECTED_IMAGE_LIST = "selectedImageList";
    private static final String SELECTED_CONTACTS = "selectedContacts";
    // Media types
    private static final String IMAGE = "image/*";
    /**
     * Mime filter handed to the attachment picker; once the first attachment is type 2 only this
     * filter is offered.
     */
    private static final String VIDEO = "video/*";
    /**
     * Default picker filter while nothing restricts the media kind; the empty-list paths reset
     * mTypeOfmedia back to it.
     */
    private static final String VIDEO_IMAGE = "*/*";

    // Request codes
    private static final int REQUEST_CODE = 1;
    /**
     * Shares the value 1 with REQUEST_CODE. There is no clash, because REQUEST_CODE only reaches
     * onActivityResult and this one only reaches onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Activity-result code for the audio recorder; a successful result adds mAudioFile as a type 1
     * attachment.
     */
    private static final int AUDIO_REQUEST = 8;
    /**
     * Permission code used when the audio file is about to be created; a grant retries
     * gotoAudioRecordActivity.
     */
    private static final int STORAGE_REQUEST = 9;
    /**
     * Permission code for the first microphone and storage check before recording; the result
     * handler checks both permissions again.
     */
    private static final int AUDIO_CAPTURE_REQUEST = 10;
    /**
     * Activity-result code for AttachmentOptionActivity, which returns a single Path, a list of
     * Paths or a template id.
     */
    private static final int ATTACHMENT_REQUEST = 11;
    /**
     * Permission code for clearing the temporary folder after a successful multipart post.
     */
    private static final int DELETE_REQUEST = 12;
    private static final int TEMPLATE_SELECT_REQUEST = 15;

    /**
     * Intent extra key for the message being edited; a null extra means a new message is being
     * composed.
     */
    public static final String MESSAGE = "message";

    // UI references
    private RecyclerView mAttachmentListRecyclerView;
    private ImageButton mAddContactImageButton, mAttachmentButton, mAudioImageButton;
    public  ImageButton mSendImageButton;
    private TokenCompleteTextView mContactsCompletionTextView;
    private TextView mBackTextView, mTitleTextView, mAttachmentTextView;
    private EditText mTextMessageEditText;
    private AlertDialog mAlertDialog;

    // Variables
    private Activity mActivity;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Attachments in display order. Index 0 decides the message type in setUiViews and
     * setMessageType, and it is the file compressVideo transcodes.
     */
    private ArrayList<Path> mAttachmentPathArrayList = new ArrayList<>();
    /**
     * Recipients currently chosen; it is rebuilt from DataStorage after the contact picker returns
     * and mapped to ids for tar_users.
     */
    private ArrayList<ContactData> mSelectedContactArrayList = new ArrayList<>();
    /**
     * mMediaType holds the one-letter message type sent as msg_typ. File type 2 maps to "M", 1 to
     * "V", 3 to "I" and 5 to "P"; "T" is used when there are no attachments. "L" is only compared
     * against, and it keeps both attach buttons disabled.
     */
    private String mAccToken, mInstKey, mMediaType = "T", mTypeOfmedia = VIDEO_IMAGE, mLinkDesc, mLinkImage, mLinkTitle, mLinkUrl;
    private int mLinkCount;
    private MessageList mMessage;
    // Permission Variable
    private SharedPreferences.Editor mSharedPreferenceEditor;
    /**
     * The two NeverAskAgain flags record that this permission was requested at least once,
     * persisted in shared preferences. Together with a false shouldShowRequestPermissionRationale
     * they mark a permission the system will no longer prompt for.
     */
    private boolean mIsNeverAskAgainClickedForAudio, mIsNeverAskAgainClickedForStorage, mIsLinkDetected, mIsLinkDetectedFlagChangable = true;
    private RelativeLayout mRootRelativelayout, mLinkPreviewRelativeLayout;
    // Link Preview
    private TextView mLinkDescTextView, mLinkTitleTextView, mLinkUrlTextView, mLinkEmptyTextView;
    private ImageButton mLinkPreviewCloseImageButton;
    private ImageView mLinkImageView;
    private ProgressBar mLinkProgressBar;
    private ArrayList<String> mLinkArrayList = new ArrayList<>();
    private File mAudioFile;
    /**
     * Character counter, visible only while the message is plain text; it is hidden wherever the
     * input filters are removed.
     */
    private TextView count_TV;
    private LinearLayout  template_ll;
    /**
     * Template preview pieces: text before, the live message text, the school name and text after.
     */
    private TextView cont_before,cont_var,cont_school,cont_after;
    private RelativeLayout mCheckBox;
    /**
     * School id from the launching intent; it is forwarded to the contact picker and sent as
     * sch_id.
     */
    public String schoolId;
    /**
     * The CountDownDialog shown last. Every API callback dismisses it, so an invoke*Api method
     * must only run after one of the invoke*CoundDownDialog methods has set it.
     */
    public CountDownDialog dialog;
    public AttachOptionActivityHelper attachOptionActivityHelper;

    /**
     * The order matters: views must be bound before any init step touches them, and initMessage
     * fills the list before setUpRecyclerView wraps it in an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        mActivity = this;
        intiViews();
        // The typeface and collapse setting are applied only on first creation; after recreation
        // the token view is refilled in onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            initTokenCompleteTextView();
        }
        // At this point mAttachmentAdapter is still null, so the adapter created next starts out
        // with the edited message's attachments already in the list.
        initMessage();
        setUpRecyclerView();
        setUpTitle();
        initSharedPreferences();
        setOnClickListeners();
        setOnTouchListener();
        enterMessageTextWatcher();
        loadTemplteServer();
    }

    /**
     * Creates the helper even when offline; only with a network does it show a progress dialog and
     * request the template list.
     */
    private void loadTemplteServer() {
        attachOptionActivityHelper=new AttachOptionActivityHelper(this);
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string.loading_message));
            attachOptionActivityHelper.requestForTemplateList();
        } else {
            Utils.showAlertDialog(this, "Error", "The internet connection appears to be offline");
        }
    }

    private void intiViews() {
        mAddContactImageButton = (ImageButton) findViewById(R.id.frag_post_AddUsers_ImageButton);
        mAttachmentButton = (ImageButton) findViewById(R.id.frag_post_Attachment_ImageButton);
        mSendImageButton = (ImageButton) findViewById(R.id.frag_post_Send_ImageButton);
        mAudioImageButton = (ImageButton) findViewById(R.id.frag_post_Audio_ImageButton);
        mTextMessageEditText = (EditText) findViewById(R.id.frag_post_TextMessage_EditText);
        mContactsCompletionTextView = (TokenCompleteTextView) findViewById(R.id.frag_post_ContactName_TokenCompleteTextView);
        mAttachmentListRecyclerView = (RecyclerView) findViewById(R.id.frag_post_AttachmentList_RecyclerView);
        mBackTextView = (TextView) findViewById(R.id.titleLayout_left_TextView);
        mTitleTextView = (TextView) findViewById(R.id.titleLayout_main_TextView);
        mAttachmentTextView = (TextView) findViewById(R.id.frag_post_Attachement_TextView);
        mLinkPreviewRelativeLayout = (RelativeLayout) findViewById(R.id.act_compose_LinkPreview_RelativeLayout);
        mLinkTitleTextView = (TextView) findViewById(R.id.act_compose_LinkTitle_TextView);
        mLinkUrlTextView = (TextView) findViewById(R.id.act_compose_LinkUrl_TextView);
        mLinkDescTextView = (TextView) findViewById(R.id.act_compose_LinkDesc_TextView);
        mLinkImageView = (ImageView) findViewById(R.id.act_compose_LinkImage_ImageView);
        mLinkProgressBar = (ProgressBar) findViewById(R.id.act_compose_LinkProgress_ProgressBar);
        mLinkPreviewCloseImageButton = (ImageButton) findViewById(R.id.act_compose_LinkPreviewClose_ImageButton);
        mLinkEmptyTextView = (TextView) findViewById(R.id.act_compose_LinkEmpty_TextView);
        mRootRelativelayout = (RelativeLayout) findViewById(R.id.frag_post_RootLayout);
        count_TV = (TextView) findViewById(R.id.count_TV);
        template_ll=(LinearLayout)findViewById(R.id.template_ll);
        cont_before=(TextView)findViewById(R.id.cont_before);
        cont_var=(TextView)findViewById(R.id.cont_var);
        cont_school=(TextView)findViewById(R.id.cont_school);
        cont_after=(TextView)findViewById(R.id.cont_after);
    }

    /**
     * Loads the font from assets for the recipient tokens and keeps every token shown rather than
     * collapsing them.
     */
    private void initTokenCompleteTextView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica_neue_regular.ttf");
        mContactsCompletionTextView.setTypeface(typeface);
        mContactsCompletionTextView.allowCollapse(false);
    }

    /**
     * In edit mode, copies the message's media into Path entries and its target users into tokens
     * and the selected list. It then replaces the DataStorage contact collection so the contact
     * picker opens with those recipients.
     */
    private void initMessage() {
        mMessage = getIntent().getParcelableExtra(MESSAGE);
        schoolId=getIntent().getStringExtra("schoolId");
        Gson mGson=new Gson();
        HomeStatusList mHomeStatusList=mGson.fromJson(NeverSkipSchoolPreferences.getHomeMenu(), HomeStatusList.class);
        if (mMessage != null) {

            // Every media item takes its type from the message as a whole: msg type "M" gives file
            // type 2, "V" gives 1, and any other value gives 3.
            for (MediaContent mediaContent : mMessage.getMediaCont()) {

                Path path = new Path();
                path.setmOriginalUrl(mediaContent.getMUrl());
                path.setmThumbnailUrl(mediaContent.getMImg());
                if(mMessage.getMsgTyp().equalsIgnoreCase("M")){
                    path.setFileType(2);
                }else if(mMessage.getMsgTyp().equalsIgnoreCase("V")){
                    path.setFileType(1);
                }else{
                    path.setFileType(3);
                }
                mAttachmentPathArrayList.add(path);
                // Always null when called from onCreate, because setUpRecyclerView runs later; the
                // check keeps this loop safe to reuse after the adapter exists.
                if (mAttachmentAdapter != null)

                    mAttachmentAdapter.notifyDataSetChanged();
            }

            mTextMessageEditText.setText(mMessage.getMsgText());
            // Clears any tokens already in the view so that the message's recipients are not added
            // on top of them.
            mContactsCompletionTextView.clear();
            for (TargetUsers targetUsers : mMessage.getTar_users()) {
                ContactData contactData = new ContactData();
                contactData.setConId(targetUsers.getCon_id());
                contactData.setCname(targetUsers.getCname());
                mContactsCompletionTextView.addObject(contactData);
                mSelectedContactArrayList.add(contactData);
            }

            // The collection is cleared before it is filled, so an existing message's recipients
            // replace anything left over from a previous compose.
            DataStorage.getInstance().getmContactCollection().clear();
            DataStorage.getInstance().getmContactCollection().addAll(mSelectedContactArrayList);
        }
    }

    // Initialise recyclerview
    private void setUpRecyclerView() {
        // The adapter holds this exact list instance, so code that assigns a new list to
        // mAttachmentPathArrayList must build a new adapter, as onRestoreInstanceState does.
        mAttachmentAdapter = new AttachmentAdapter(this, mAttachmentPathArrayList);
        mAttachmentListRecyclerView.setAdapter(mAttachmentAdapter);
        mAttachmentListRecyclerView.setNestedScrollingEnabled(false);
        // Attachments are laid out in a four-column grid; nested scrolling is turned off so the
        // grid scrolls along with the surrounding layout.
        mAttachmentListRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAttachmentAdapter.setOnAttachmentListEmptyListener(this);
    }

    /**
     * Called through the listener registered in setUpRecyclerView. It puts the screen back into
     * text mode and re-enables both attach buttons, unless the message is in "L" mode, which keeps
     * its state.
     */
    @Override
    public void OnAttachmentListEmpty() {
        if (!mMediaType.equals("L")){
            mMediaType = "T";
            mTypeOfmedia = VIDEO_IMAGE;
            mAttachmentButton.setEnabled(true);
            mAudioImageButton.setEnabled(true);
            count_TV.setVisibility(View.VISIBLE);
            mAttachmentTextView.setVisibility(View.GONE);
        }
    }

    private void setUpTitle() {
        mBackTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.back_button, 0, 0, 0);
        mBackTextView.setCompoundDrawablePadding(Utils.dpToPixels(8, getResources()));

        mTitleTextView.setText(getResources().getString(R.string.compose));
    }

    /**
     * Loads the persisted "already asked" flags so that a permanently refused permission leads to
     * the settings snackbar rather than another system prompt.
     */
    private void initSharedPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("management_app", Context.MODE_PRIVATE);
        mSharedPreferenceEditor = sharedPreferences.edit();
        mIsNeverAskAgainClickedForAudio = sharedPreferences.getBoolean("microPhonePermission", false);
        mIsNeverAskAgainClickedForStorage = sharedPreferences.getBoolean("storagePermission", false);
    }

    // OnClick Listeners
    private void setOnClickListeners() {
        // With attachments present, the kind of the first one decides the action. Video or audio
        // locks both buttons and opens no picker. Any other non-null kind opens the picker for
        // more files. A null kind does nothing at all.
        mAttachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAttachmentPathArrayList.size() > 0) {
                    String type = Utils.getFileType(mAttachmentPathArrayList.get(0).getmOriginalUrl());
                    if (type != null) {
                        if (type.contains("video") || type.contains("audio")) {
                        mAttachmentButton.setEnabled(false);
                            mAudioImageButton.setEnabled(false);
                            count_TV.setVisibility(View.GONE);
                            // An empty filter array removes any length limit on the text, matching
                            // the hidden counter once media is attached.
                            mTextMessageEditText.setFilters(new InputFilter[0]);
                        } else {
                            goToAttachmentActivity();
                            mAudioImageButton.setEnabled(false);
                            count_TV.setVisibility(View.GONE);
                            mTextMessageEditText.setFilters(new InputFilter[0]);
                        }
                    }
                } else {
                    // With no attachments, audio recording is locked before the picker opens; if
                    // the picker returns nothing, setUiViews in onResume re-enables it for a "T"
                    // message.
                    mAudioImageButton.setEnabled(false);
                    count_TV.setVisibility(View.GONE);
                    mTextMessageEditText.setFilters(new InputFilter[0]);
                    goToAttachmentActivity();
                }
            }
        });

        // Needs at least one recipient. It then branches on new versus edit mode and on the
        // attachments to choose the dialog, and the dialog's alert flag becomes alt_stat.
        mSendImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(ComposeActivity.this);
                if (mSelectedContactArrayList.size() != 0) {

                    // Rejects a message only when all three hold: no attachments, not in "L" mode,
                    // and text that is blank after trimming.
                    if (mAttachmentPathArrayList.size() == 0 && !mMediaType.equals("L") && mTextMessageEditText.getText().toString().trim().isEmpty()) {
                        Utils.showAlertDialog(ComposeActivity.this, "", getResources().getString(R.string.noticeboard_message_empty));
                    } else {
                        // Disabled until a failure callback or a storage-permission refusal turns
                        // it back on; on success the activity finishes instead.
                        mSendImageButton.setEnabled(false);
                        if (mMessage == null) {
                            // A new text-only message forces type "T" and opens the dialog with
                            // the alert flag false and its confirmation row hidden.
                            if (mAttachmentPathArrayList.size() == 0) {
                                mMediaType="T";
                                invokeCoundDownDialog(false,mMediaType);
                                dialog.msendMessageConfirmationRL.setVisibility(View.GONE);
                            }else if (mAttachmentPathArrayList.size() == 1 && mAttachmentPathArrayList.get(0).getFileType() == 2) {

                                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // Pauses sending; onRequestPermissionsResult resumes it with
                                    // compressVideo or re-enables the send button.
                                    ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

                                }else {
                                    compressVideo(false);
                                }
                            } else {
                                invokeCoundDownDialog(true,mMediaType);
                                // Compares references, so the confirmation row is hidden only when
                                // mMediaType holds the literal "I" assigned in setUiViews or
                                // setMessageType.
                                if(mMediaType=="I"){
                                    dialog.msendMessageConfirmationRL.setVisibility(View.GONE);
                                }
                            }
                        } else {

                            // Editing a message down to text only opens the modify dialog with the
                            // alert flag false and hides its confirmation row.
                            if (mAttachmentPathArrayList.size() == 0) {
                                invokeModifyCoundDownDialog(false,mMediaType);
                                dialog.msendMessageConfirmationRL.setVisibility(View.GONE);
                            } else if (getIdArrayListFromAttachments().size() == mAttachmentPathArrayList.size()) {

                                invokeModifyCoundDownDialog(false,mMediaType);
                                if(mTextMessageEditText.getText()!=null){
                                    dialog.msendMessageConfirmationRL.setVisibility(View.GONE);
                                }
                                dialog.msendMessageConfirmationRLmodify.setVisibility(View.GONE);

                            }else if (mAttachmentPathArrayList.size() == 1 && mAttachmentPathArrayList.get(0).getFileType() == 2) {//Video

                                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

                                }else {
                                    compressVideo(true);
                                }

                            } else {

                                // Mixed or newly added attachments in edit mode open the modify
                                // dialog with the alert flag true.
                                invokeModifyCoundDownDialog(true,mMediaType);
                            }
                        }
                    }

                } else {
                    Utils.showAlertDialog(ComposeActivity.this, "", getResources().getString(R.string.please_select_at_least_one_contact));
                }
            }
        });

        mAddContactImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoContactActivity();
            }
        });

        mBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(ComposeActivity.this);
                finish();
            }
        });

        // Records only while the list is empty. Otherwise it locks audio, hides the counter, and
        // also locks the attach button when the first file's mime type contains "video".
        mAudioImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAttachmentPathArrayList.size() == 0) {
                    gotoAudioRecordActivity();
                } else {
                    mAudioImageButton.setEnabled(false);
                    count_TV.setVisibility(View.GONE);
                    mTextMessageEditText.setFilters(new InputFilter[0]);
                    String type = Utils.getFileType(mAttachmentPathArrayList.get(0).getmOriginalUrl());
                    if (type != null) {
                        if (type.contains("video")) {
                            mAttachmentButton.setEnabled(false);
                        }
                    }

                }
            }
        });

        // Dismissing the link preview returns the message to plain text with both attach buttons
        // enabled.
        mLinkPreviewCloseImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetLink();

            }
        });
    }

    /**
     * Only onTextChanged does any work; it mirrors the full message into the template preview's
     * variable part on every edit.
     */
    private void enterMessageTextWatcher() {
        mTextMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @SuppressLint({"ResourceAsColor", "ResourceType"})
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


                cont_var.setText(mTextMessageEditText.getText());


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Creates and shows the compose dialog. The last constructor argument is false for a new
     * message and true in the modify variant below; the instance is kept in dialog for the API
     * callbacks.
     */
    private void invokeCoundDownDialog(Boolean altStatus, String messageType) {
         dialog = new CountDownDialog(this, altStatus, messageType,false);
        dialog.show();

    }
        private void invokeModifyCoundDownDialog(Boolean altStatus,String messageType) {
        dialog = new CountDownDialog(this, altStatus, messageType,true);
        dialog.show();
    }

    /**
     * Pushes the current selection into DataStorage only when it is non-empty, so an empty
     * selection leaves whatever the collection already holds for the picker.
     */
    private void gotoContactActivity() {
        if (mSelectedContactArrayList.size() != 0) {
            DataStorage.getInstance().getmContactCollection().clear();
            DataStorage.getInstance().getmContactCollection().addAll(mSelectedContactArrayList);
        }
        Intent intent = new Intent(this, ContactActivity.class);
        intent.putExtra("schoolId",schoolId);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Passes the current mime filter and allows multiple selection; results come back under
     * ATTACHMENT_REQUEST.
     */
    private void goToAttachmentActivity() {
        Intent intent = new Intent(this, AttachmentOptionActivity.class);
        intent.putExtra("messagetype", mTypeOfmedia);
        intent.putExtra("multipleSelection", true);
        startActivityForResult(intent, ATTACHMENT_REQUEST);
    }

    /**
     * Transcodes the first attachment into a fixed low-resolution file in the cache directory,
     * using ffmpeg on a background thread. Afterwards it opens the countdown dialog, the modify
     * variant when isModify is true.
     */
    private void compressVideo(final boolean isModify){
        // The output settings are 320x240 at 20 fps with a video bitrate of 330, and mono audio at
        // a bitrate of 24; the path is reused on every run, so each run overwrites resample.mp4.
        Clip outClip = new Clip(this.getCacheDir().getPath() + "/resample.mp4");
        outClip.width = 320;
        outClip.height = 240;
        outClip.videoBitrate = 330;
        outClip.videoFps = String.valueOf(20);
        outClip.audioChannels = 1;
        outClip.audioBitrate = 24;

        // Shown on the UI thread before the task starts; onPostExecute dismisses it whether or not
        // transcoding succeeded.
        Utils.showProgressDialog(this,false,this.getResources().getString(R.string.converting));
        AsyncTask<Void,Void,Void> mCompressVideo;
        mCompressVideo = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    System.gc();
                    FfmpegController ffmpeg=new FfmpegController(mActivity,getCacheDir());
                    ffmpeg.processVideo(new Clip(mAttachmentPathArrayList.get(0).getmOriginalUrl()),outClip,true, new ShellUtils.ShellCallback() {
                        @Override
                        public void shellOut(String msg) {
                            Log.d("Shell OutPut",msg);
                        }

                        @Override
                        public void processComplete(int exitValue) {
                            Log.d("Shell complete", "exitValue " + exitValue);
                            // On success, points the first attachment at the transcoded file so the
                            // upload sends it instead of the original. If this callback never runs, for
                            // example after an exception, the attachment keeps its original path.
                            if (exitValue == 0) {
                                mAttachmentPathArrayList.get(0).setmOriginalUrl(ComposeActivity.this.getCacheDir().getPath() + "/resample.mp4");
                            }
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
                catch ( OutOfMemoryError e){
                    e.printStackTrace();
                }
                return null;
            }

            // Runs on the UI thread after doInBackground returns, so any path change made in
            // processComplete is already in place when the dialog opens.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Utils.dismissProgressDialog();

                if (!isModify) {
                    invokeCoundDownDialog(true, mMediaType);
                    // Reference comparison again: the confirmation row is hidden only when
                    // mMediaType holds the literal "M".
                    if(mMediaType=="M"){
                        dialog.msendMessageConfirmationRL.setVisibility(View.GONE);
                    }
                } else {
                    invokeModifyCoundDownDialog(true, mMediaType);
                    dialog.msendMessageConfirmationRL.setVisibility(View.GONE);
                }
            }
        };

        mCompressVideo.execute();



    }


    /**
     * Does nothing when offline; the dialog stays open and the send button stays disabled. It
     * refreshes mMediaType from the first attachment before building the request.
     */
    public void invokeModifyApi(Boolean status) {

        if (Utils.isNetworkAvailable(this)) {
            setMessageType();
            ModifyRequest request = createModifyRequest(status);
            new ModifyServiceProxy(this, new LoginResponseListener() {
                @Override
                public void loginResponseSuccess(BaseResponse loginResponse) {
                    // Sets the DataStorage reload flags so the notice-board screens refetch. The
                    // activity then finishes when the success dialog closes, and the success
                    // dialog is skipped when the activity is already finishing.
                    dialog.dismiss();
                    DataStorage.getInstance().setReloadNbFlag(true);
                    DataStorage.getInstance().setReloadSpecificNb(true);
                    if (!isFinishing()) {
                        final SuccessDialog successDialog = new SuccessDialog(ComposeActivity.this);
                        successDialog.show();
                        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }


                }

                // Re-enables sending so the user can retry after reading the error.
                @Override
                public void loginResponseFailure(String errorMessage) {
                    mSendImageButton.setEnabled(true);
                    dialog.dismiss();
                    Utils.showAlertDialog(ComposeActivity.this, getResources().getString(R.string.error), errorMessage);
                }
            }).doModify(request);
        }
    }

    /**
     * Valid only in edit mode, because msg_id and midDat both read mMessage.
     */
    private ModifyRequest createModifyRequest(Boolean status) {
        if (mMediaType == null) {
            mMediaType = "T";
        }
        ModifyRequest request = new ModifyRequest();
        request.setApi_name("modifyNoticeBoard");
        request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        request.setApp_key("AAA001");
        request.setSch_id(schoolId);
        request.setMsg_text(mTextMessageEditText.getText().toString());
        request.setMsg_typ(mMediaType);
        request.setMsg_id(mMessage.getMsgId());
        // midDat lists the server ids of original media that are still attached; dropped media are
        // absent from it.
        request.setMidDat(getIdArrayListFromAttachments());
        request.setTar_users(getIdArraylistFromSelectedContacts(mSelectedContactArrayList));

        // The countdown dialog's alert flag maps to "Y" when true and "N" when false.
        if (status) {

            request.setAlt_stat("Y");
        } else {
            request.setAlt_stat("N");
        }
        request.setLang_id("1");
        return request;
    }

    /**
     * Unlike the other three senders it does not call setMessageType, so mMediaType goes out as
     * the send handler left it.
     */
    public void invokeComposeApi(Boolean status) {
        if (Utils.isNetworkAvailable(this)) {
            ComposeRequest request = createComposeRequest(status);
            new ComposeServiceProxy(this, new LoginResponseListener() {
                @Override
                public void loginResponseSuccess(BaseResponse loginResponse) {
                    dialog.dismiss();
                    DataStorage.getInstance().setReloadNbFlag(true);
                    DataStorage.getInstance().setReloadSpecificNb(true);
                    if (!isFinishing()) {
                        final SuccessDialog successDialog = new SuccessDialog(ComposeActivity.this);
                        successDialog.show();
                        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void loginResponseFailure(String errorMessage) {
                    mSendImageButton.setEnabled(true);
                    dialog.dismiss();
                    Utils.showAlertDialog(ComposeActivity.this, getResources().getString(R.string.error), errorMessage);
                    // Keeps the error dialog so that onDestroy can dismiss it if the activity
                    // closes while it is showing.
                    mAlertDialog = Utils.getAlertDialog();
                }
            }).doPost(request);
        }
    }

    /**
     * Sends the modify request together with the attachment list, so new files are uploaded
     * alongside the retained media ids.
     */
    public void invokeModifyMultipartApi(Boolean status){
        if (Utils.isNetworkAvailable(this)) {
            setMessageType();
            ModifyRequest request = createModifyRequest(status);
            new ModifyMultiPartServiceProxy(this, new LoginResponseListener() {
                @Override
                public void loginResponseSuccess(BaseResponse loginResponse) {
                    dialog.dismiss();
                    DataStorage.getInstance().setReloadNbFlag(true);
                    DataStorage.getInstance().setReloadSpecificNb(true);
                    if (!isFinishing()) {
                        final SuccessDialog successDialog = new SuccessDialog(ComposeActivity.this);
                        successDialog.show();
                        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void loginResponseFailure(String errorMessage) {
                    mSendImageButton.setEnabled(true);
                    dialog.dismiss();
                    Utils.showAlertDialog(ComposeActivity.this, getResources().getString(R.string.error), errorMessage);
                }
            }).doModify(request, mAttachmentPathArrayList);
        }
    }

    /**
     * Multipart post of a new message with its files. On success it also empties the shared
     * contact collection and bitmap map and removes the temporary audio files.
     */
    public void invokeComposeMultipartApi(Boolean status) {
        if (Utils.isNetworkAvailable(this)) {
            setMessageType();
            ComposeRequest request = createComposeRequest(status);
            new ComposeMultiPartServiceProxy(this, new LoginResponseListener() {
                @Override
                public void loginResponseSuccess(BaseResponse loginResponse) {
                    dialog.dismiss();
                    DataStorage.getInstance().getContactCollection().clear();
                    DataStorage.getInstance().getBitmapHasMap().clear();
                    DataStorage.getInstance().setReloadNbFlag(true);
                    DataStorage.getInstance().setReloadSpecificNb(true);
                    if (!isFinishing()) {
                        final SuccessDialog successDialog = new SuccessDialog(ComposeActivity.this);
                        successDialog.show();
                        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                        // If storage permission is missing this only triggers a request, and the
                        // files are deleted later under DELETE_REQUEST; the app cache is cleared
                        // only when permission was already granted.
                        if (isStoragePermissionGranted(DELETE_REQUEST)) {
                            deleteFolder();
                            Utils.clearAppCache(ComposeActivity.this);
                        }
                    }
                }

                @Override
                public void loginResponseFailure(String errorMessage) {
                    mSendImageButton.setEnabled(true);
                    dialog.dismiss();
                    Utils.showAlertDialog(ComposeActivity.this, getResources().getString(R.string.error), errorMessage);
                    mAlertDialog = Utils.getAlertDialog();
                }
            }).doPost(request, mAttachmentPathArrayList);
        }
    }

    /**
     * Same fields as the modify request without msg_id and midDat, plus con_cat "W" and temp_id
     * read from the stored language code.
     */
    private ComposeRequest createComposeRequest(Boolean status) {
        if (mMediaType == null) {
            mMediaType = "T";
        }
        ComposeRequest request = new ComposeRequest();
        request.setApi_name("postNoticeBoard");
        request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        request.setApp_key("AAA001");
        request.setSch_id(schoolId);
        request.setMsg_text(mTextMessageEditText.getText().toString());
        request.setMsg_typ(mMediaType);
        request.setTar_users(getIdArraylistFromSelectedContacts(mSelectedContactArrayList));
        if (status) {
            request.setAlt_stat("Y");
        } else {
            request.setAlt_stat("N");
        }
        request.setLang_id("1");
        request.setCon_cat("W");
        request.setTemp_id(NeverSkipSchoolPreferences.getLanguageCode());
        return request;
    }


    /**
     * Hides the keyboard on touch down and returns false, so the grid still receives the touch for
     * scrolling and item clicks.
     */
    private void setOnTouchListener() {
        mAttachmentListRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Utils.hideKeyboard(ComposeActivity.this);
                }
                return false;
            }
        });
    }

    /**
     * Returns true only when write storage access is already held, which is always the case below
     * API 23. Otherwise it either shows the settings snackbar or starts a request under the given
     * code, and returns false in both cases.
     */
    public boolean isStoragePermissionGranted(int REQUEST_CODE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(this.getClass().getName(), "Permission is granted");
                return true;
            } else {
                Log.v(this.getClass().getName(), "Permission is revoked");
                // The rationale check alone is false both before the first request and after
                // "never ask again", so the persisted flag tells the two apart. Example: if the
                // flag is false, the user is asked; if it is true and no rationale is due, the
                // snackbar is shown.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && mIsNeverAskAgainClickedForStorage) {
                    showSnackBar(this.getString(R.string.storage));

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                    // commit writes synchronously, so the flag survives even if the process dies
                    // right after the prompt.
                    mSharedPreferenceEditor.putBoolean("storagePermission", true).commit();
                    mIsNeverAskAgainClickedForStorage = true;
                }
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(this.getClass().getName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Each request code resumes the action that asked for the permission; a refusal does nothing
     * except under REQUEST_EXTERNAL_STORAGE, which re-enables sending.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoAudioRecordActivity();
            }
        } else if (requestCode == AUDIO_CAPTURE_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) && ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                    gotoAudioRecordActivity();
                }
            }
        } else if (requestCode == DELETE_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                deleteFolder();
            }
        } else if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                compressVideo(mMessage != null);
            } else {
                mSendImageButton.setEnabled(true);
            }
        }
    }

    /**
     * Saves the attachments and the shared contact collection, not mSelectedContactArrayList; the
     * selection is rebuilt from the collection on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SELECTED_IMAGE_LIST, mAttachmentPathArrayList);
        outState.putParcelableArrayList(SELECTED_CONTACTS, DataStorage.getInstance().getmContactCollection());
    }

    /**
     * Runs after onCreate and onStart, so the restored lists replace whatever initMessage loaded
     * from the intent. The new attachment list needs a fresh adapter because the old adapter still
     * points at the old list.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getParcelableArrayList(SELECTED_IMAGE_LIST) != null) {
            mAttachmentPathArrayList = savedInstanceState.getParcelableArrayList(SELECTED_IMAGE_LIST);
            setUpRecyclerView();
        }
        if (savedInstanceState.getParcelableArrayList(SELECTED_CONTACTS) != null) {
            DataStorage.getInstance().setmContactCollection(savedInstanceState.getParcelableArrayList(SELECTED_CONTACTS));
            setUpContactCompletionTextView();
        }
    }

    /**
     * Wraps the base context so the Calligraphy library can apply its fonts to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Brings the buttons, counter, label and type fields into line with the attachment list. It
     * runs on every resume and after each attachment result, so it must tolerate repeated calls.
     */
    public void setUiViews() {
        if (mAttachmentPathArrayList != null) {
            if (mAttachmentPathArrayList.size() != 0) {
                mAttachmentTextView.setVisibility(View.VISIBLE);
                mAudioImageButton.setEnabled(false);
                count_TV.setVisibility(View.GONE);
                mTextMessageEditText.setFilters(new InputFilter[0]);
                // Only the first attachment is inspected. Types 2 and 1 lock the attach button;
                // types 3 and 5 leave it enabled so more files of that kind can be picked.
                switch (mAttachmentPathArrayList.get(0).getFileType()) {
                    case 2:
                        mMediaType = "M";
                        mTypeOfmedia = VIDEO;
                        mAttachmentButton.setEnabled(false);
                        break;

                    case 3:
                        mMediaType = "I";
                        mTypeOfmedia = IMAGE;
                        break;

                    // Type 4 is rejected: the first item is removed and a toast is shown, and
                    // mMediaType keeps its previous value.
                    case 4:
                        mAttachmentPathArrayList.remove(0);
                        mAttachmentAdapter.notifyDataSetChanged();
                        Toast.makeText(this, getResources().getString(R.string.error_image_attachment), Toast.LENGTH_SHORT).show();
                        break;

                   case 1:
                        mMediaType = "V";
                        mTypeOfmedia = "audio";
                        mAttachmentButton.setEnabled(false);
                        break;

                   case 5:
                        mMediaType = "P";
                        mTypeOfmedia = "pdf";
                        break;

                }
            } else {
                // With an empty list, a null or "T" type re-enables everything and shows the
                // counter, while "L" locks both buttons; any other type leaves the views as they
                // are.
                if (mMediaType == null) {
                    mTypeOfmedia = VIDEO_IMAGE;
                    mAttachmentTextView.setVisibility(View.GONE);
                    mAudioImageButton.setEnabled(true);
                    mAttachmentButton.setEnabled(true);
                    count_TV.setVisibility(View.VISIBLE);
                } else if (mMediaType.equalsIgnoreCase("T")) {
                    mTypeOfmedia = VIDEO_IMAGE;
                    mAttachmentTextView.setVisibility(View.GONE);
                    mAudioImageButton.setEnabled(true);
                    mAttachmentButton.setEnabled(true);
                    count_TV.setVisibility(View.VISIBLE);
                } else if (mMediaType.equalsIgnoreCase("L")) {
                    mTypeOfmedia = VIDEO_IMAGE;
                    mAttachmentTextView.setVisibility(View.GONE);
                    mAudioImageButton.setEnabled(false);
                    mAttachmentButton.setEnabled(false);
                    count_TV.setVisibility(View.GONE);
                    mTextMessageEditText.setFilters(new InputFilter[0]);
                }
            }
            if (mAttachmentAdapter != null)
                mAttachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus delivers every posted event type to this Object parameter while the activity is
     * registered; only the two event classes below are acted on.
     */
    public void onEvent(Object event) {
        if (event instanceof DestroyComposeActivityEvent) {
            finish();
        } else if (event instanceof OnVideoReadyEvent) {
            if (mAttachmentAdapter != null) {
                mAttachmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Registration lasts from onStart to onStop, so events posted while the activity is stopped
     * are not delivered to it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Offers an action that opens this app's system settings page, since the permission can no
     * longer be requested from inside the app.
     */
    private void showSnackBar(String permissionName) {
        Snackbar snackbar = Snackbar.make(mRootRelativelayout, permissionName + getString(R.string.is_denied), Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.Enable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", ComposeActivity.this.getPackageName(), null));
                startActivityForResult(intent, 1111);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            snackbar.setActionTextColor(getResources().getColor(R.color.action_bar_bkgnd, getTheme())).show();
        snackbar.show();
    }


    /**
     * Results are handled only when resultCode is RESULT_OK. A cancelled picker or recorder leaves
     * the list unchanged, and onResume then calls setUiViews to restore the buttons.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            // The contact picker wrote its choice into DataStorage, so the tokens and the selected
            // list are rebuilt from there.
            if (requestCode == REQUEST_CODE) {
                setUpContactCompletionTextView();
            } else if (requestCode == AUDIO_REQUEST) {
                if (data != null && mAudioFile != null) {
                    Path audio = new Path();
                    audio.setmOriginalUrl(mAudioFile.getAbsolutePath());
                    audio.setFileType(1);
                    mAttachmentPathArrayList.add(audio);
                    mAttachmentAdapter.notifyDataSetChanged();
                    mAttachmentTextView.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == ATTACHMENT_REQUEST) {

                if (data != null) {
                    // A single Path is added unless an equal one is already present; setUiViews
                    // then recomputes the message type from the first item.
                    if(data.getParcelableExtra("filePath")!=null){
                            Path path = data.getParcelableExtra("filePath");
                            if (path != null) {
                                if (!mAttachmentPathArrayList.contains(path)) {
                                    mAttachmentPathArrayList.add(path);
                                }
                            setUiViews();
                            mAttachmentAdapter.notifyDataSetChanged();
                            }
                        }else if(data.getParcelableArrayListExtra("filePath")!=null){
                            ArrayList<Path> pathslist = data.getParcelableArrayListExtra("filePath");
                            if (pathslist != null) {
                                for (Path path : pathslist) {
                                    if (mAttachmentPathArrayList.contains(path) || !(Utils.isValidFile(path.getmOriginalUrl()))) {
                                        Toast.makeText(this, getResources().getString(R.string.error_image_attachment), Toast.LENGTH_SHORT).show();
                                    } else {
                                        mAttachmentPathArrayList.add(path);
                                    }

                                }
                            }
                            setUiViews();
                            mAttachmentAdapter.notifyDataSetChanged();
                        }else if (data.getStringExtra("temp_id") != null) {
                                String temp_id= data.getStringExtra("temp_id");
                                setTemplatebyID(temp_id);
                            }
                }

            }
        }
    }

    /**
     * Searches the cached template items for the given reference id and fills the preview from
     * each match, so with duplicate ids the last match wins. With no match the preview keeps its
     * old text.
     */
    public void setTemplatebyID(String temp_id){

        for (TemplateItem mTemplateItem : DataStorage.getInstance().getTemplateItem()) {
            if(mTemplateItem.getRefid().equals(temp_id)){
                cont_before.setText(mTemplateItem.getCont_before());
                cont_var.setText(mTextMessageEditText.getText());
                cont_after.setText(mTemplateItem.getCont_after());
                cont_school.setText(mTemplateItem.getSchool_name());
            }

        }
    }

    /**
     * Clears and rebuilds both views of the selection. Null entries are skipped; a repeated
     * contact is added as a token each time but appears in the list only once.
     */
    private void setUpContactCompletionTextView() {
        mSelectedContactArrayList.clear();
        mContactsCompletionTextView.clear();
        for (ContactData contactData : DataStorage.getInstance().getmContactCollection()) {
            if (contactData != null) {
                mContactsCompletionTextView.addObject(contactData);
                if (!mSelectedContactArrayList.contains(contactData)) {
                    mSelectedContactArrayList.add(contactData);
                }
            }
        }
    }

    /**
     * Keeps the order of the selection; an empty selection gives an empty id list.
     */
    private ArrayList<String> getIdArraylistFromSelectedContacts(ArrayList<ContactData> mSelectedContactsArrayList) {
        ArrayList<String> mIdArrayList = new ArrayList<>();
        for (ContactData contactData : mSelectedContactsArrayList) {
            mIdArrayList.add(contactData.getConId());
        }
        return mIdArrayList;
    }

    /**
     * Recomputes the button and type state every time the screen returns, including after a
     * cancelled picker or recorder.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUiViews();
    }

    /**
     * Dismisses both the stored compose error dialog and the one Utils tracks, so neither outlives
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        Utils.dismissAlertDialog();
    }

    /**
     * Removes the temporary recordings. It creates the app folder on external storage when that
     * folder is missing, and then deletes only the plain files directly inside
     * management_app_temp.
     */
    private void deleteFolder() {
        File mDirectory = new File(Environment.getExternalStorageDirectory(), File.separator + "management_app");
        if (!mDirectory.exists()) {
            if (!mDirectory.mkdirs()) {
                Log.e(this.getClass().getName(), "File Creation Failed");
            }
        }
        mDirectory = new File(mDirectory, File.separator + "management_app_temp");
        if (mDirectory.exists()) {
            File[] files = mDirectory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // The result of delete is ignored; a file that cannot be removed is simply
                    // left in place.
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Requires mMessage. For each original media item, it adds that item's id once for every
     * current attachment with an equal original URL. Example: originals A (id 7) and B (id 9),
     * current list [A, C] gives [7].
     */
    private ArrayList<String> getIdArrayListFromAttachments() {
        ArrayList<String> mIdArrayList = new ArrayList<>();
        for (MediaContent mediaContent : mMessage.getMediaCont()) {
            for (Path path : mAttachmentPathArrayList) {
                if (path.getmOriginalUrl().equals(mediaContent.getMUrl())) {
                    mIdArrayList.add(mediaContent.getMId());
                }
            }
        }
        return mIdArrayList;
    }

    /**
     * Leaves mMediaType unchanged when the list is empty or when the first file is of type 4 or
     * another unlisted type.
     */
    private void setMessageType() {
        if (mAttachmentPathArrayList != null && mAttachmentPathArrayList.size() > 0) {
            switch (mAttachmentPathArrayList.get(0).getFileType()) {
                case 2:
                    mMediaType = "M";
                    break;
                case 3:
                    mMediaType = "I";
                    break;
                 case 1:
                    mMediaType = "V";
                    break;
                case 5:
                    mMediaType = "P";
                    break;
            }
        }
    }

    /**
     * Locks the attach controls before launching the recorder. An IOException while creating the
     * file unlocks them again, but a NullPointerException is only logged.
     */
    private void gotoAudioRecordActivity() {
        if (isAudioPermissionGranted(AUDIO_CAPTURE_REQUEST)) {
            mAudioImageButton.setEnabled(false);
            count_TV.setVisibility(View.GONE);
            mTextMessageEditText.setFilters(new InputFilter[0]);
            mAttachmentButton.setEnabled(false);
            Intent intent = new Intent(this, AudioRecordingActivity.class);
            try {
                // The file is created here and remembered in mAudioFile, because the recorder's
                // result does not carry the path back.
                mAudioFile = createFileForSavingCapturedAudio();
                intent.putExtra("audio_file", mAudioFile != null ? mAudioFile.getAbsolutePath() : null);
                startActivityForResult(intent, AUDIO_REQUEST);
            } catch (IOException e) {
                e.printStackTrace();
                mAudioImageButton.setEnabled(true);
                mAttachmentButton.setEnabled(true);
                count_TV.setVisibility(View.VISIBLE);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests only the permissions that can still be prompted for. The permanently refused ones
     * get a snackbar instead, and any missing permission makes it return false. Example:
     * microphone granted, storage refused before with no rationale due gives a snackbar and no
     * request.
     */
    private boolean isAudioPermissionGranted(int REQUEST_CODE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                Log.v(this.getClass().getName(), "Permission is granted");
                return true;
            } else {
                Log.v(this.getClass().getName(), "Permission is revoked");
                ArrayList<String> permissionArrayList = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) && mIsNeverAskAgainClickedForAudio) {
                        showSnackBar(this.getString(R.string.microphone));
                    } else {
                        permissionArrayList.add(Manifest.permission.RECORD_AUDIO);
                        mSharedPreferenceEditor.putBoolean("microPhonePermission", true).commit();
                        mIsNeverAskAgainClickedForAudio = true;
                    }
                }

                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && mIsNeverAskAgainClickedForStorage) {
                        showSnackBar(this.getString(R.string.storage));
                    } else {
                        permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        mSharedPreferenceEditor.putBoolean("storagePermission", true).commit();
                        mIsNeverAskAgainClickedForStorage = true;
                    }
                }
                // Skips the system call when both missing permissions are permanently refused,
                // since requestPermissions needs something to ask for.
                if (permissionArrayList.size() != 0) {
                    String[] permissionArray = new String[permissionArrayList.size()];
                    permissionArray = permissionArrayList.toArray(permissionArray);
                    ActivityCompat.requestPermissions(this, permissionArray, REQUEST_CODE);
                }
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(this.getClass().getName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Checks permission again under STORAGE_REQUEST and returns null when it is missing. Otherwise
     * it ensures both folders exist, logging a failed mkdirs and carrying on, so createTempFile
     * can still throw.
     */
    private File createFileForSavingCapturedAudio() throws IOException {
        if (isAudioPermissionGranted(STORAGE_REQUEST)) {
            File mDirectory = new File(Environment.getExternalStorageDirectory(), File.separator + "management_app");
            if (!mDirectory.exists()) {
                if (!mDirectory.mkdirs()) {
                    Log.e(this.getClass().getName(), "File Creation Failed");
                }
            }
            mDirectory = new File(mDirectory, File.separator + "management_app_temp");
            if (!mDirectory.exists()) {
                if (!mDirectory.mkdirs()) {
                    Log.e(this.getClass().getName(), "File Creation Failed");
                }
            }

            // The name is "AUDIO_" plus a yyyyMMdd_HHmmss timestamp; createTempFile adds a unique
            // part before the ".3gpp" suffix.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String prefix = "AUDIO_" + timeStamp;
            return File.createTempFile(prefix, ".3gpp", mDirectory);
        } else {
            return null;
        }
    }


    /**
     * Puts the message back into text mode, empties and hides the preview, re-enables both attach
     * buttons and shows the counter again.
     */
    private void resetLink() {
        mMediaType = "T";
        mLinkImageView.setImageDrawable(null);
        mLinkPreviewRelativeLayout.setVisibility(View.GONE);
        mLinkTitleTextView.setText("");
        mLinkUrlTextView.setText("");
        mLinkDescTextView.setText("");
        mAudioImageButton.setEnabled(true);
        mAttachmentButton.setEnabled(true);
        count_TV.setVisibility(View.VISIBLE);
        mIsLinkDetected = true;

    }


}
