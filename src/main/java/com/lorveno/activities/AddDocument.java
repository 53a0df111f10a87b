/*
 * Lets the user create a document entry or, when the launching intent carries an NB_ID, load and
 * edit an existing one, then send it to the server with attachments. In edit mode onCreate
 * requests the document, and DocumentResponseSuccess fills the form, attachments and approver
 * lists from the reply. Approver 1, approver 2 and watcher choices come back from a contact screen
 * through shared DataStorage collections and are turned into staff-id lists and tokens.
 * Attachments come from a picker screen and are capped at six. Saving checks title, approver 1 and
 * description, then posts a create or update request through VirtualMultiPartServiceProxy.
 */
package com.lorveno.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.adapter.VirtualAttachmentAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.fragments.DatePickerFragment;
import com.lorveno.helpers.DataStorage;
import com.lorveno.interfaces.OnAttachementListEmptyListener;
import com.lorveno.model.BaseResponse;
import com.lorveno.model.Path;
import com.lorveno.model.addvirtualdoc.DocumentRequestServiceProxy;
import com.lorveno.model.addvirtualdoc.DocumentResponse;
import com.lorveno.model.addvirtualdoc.DocumentResponseAttach;
import com.lorveno.model.addvirtualdoc.DocumentResponseData;
import com.lorveno.model.addvirtualdoc.DocumentResponseListener;
import com.lorveno.model.addvirtualdoc.VirtualModifyRequest;
import com.lorveno.model.addvirtualdoc.VirtualMultiPartServiceProxy;
import com.lorveno.model.addvirtualdoc.VirtualResponseListener;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.virtualContactList.GetDocumentRequest;
import com.lorveno.model.virtualContactList.StaffListData;
import com.lorveno.utils.SuccessDialog;
import com.lorveno.utils.Utils;
import com.lorveno.views.EditTextWithFont;
import com.lorveno.views.TextViewWithFont;
import com.tokenautocomplete.TokenCompleteTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddDocument extends AppCompatActivity implements OnAttachementListEmptyListener, DatePickerFragment.DateSetListener, DocumentResponseListener {

    private static final String SELECTED_IMAGE_LIST = "selectedImageList";
    /**
     * Request codes that let onActivityResult tell a return from the contact screen apart from a
     * return from the attachment picker.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Wildcard type sent to the attachment picker as "messagetype"; the emptied-list callback
     * resets mTypeOfmedia back to this value.
     */
    private static final String VIDEO_IMAGE = "*/*";
    private static final int ATTACHMENT_REQUEST = 11;
    @InjectView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    public EditTextWithFont doc_title_et;
    public EditTextWithFont doc_desc_et;
    private TextViewWithFont approverlink_tv;
    private TextViewWithFont approved2;
    private LinearLayout approver2_LinearLayout;
    private TextView due_date_tv;
    private ImageButton mCalenderImage;
    private ImageButton approve1_img_btn;
    private ImageButton approve2_img_btn;
    private ImageButton watcher_img_btn;
    private ImageButton mAttachmentButton;
    private RecyclerView mAttachmentListRecyclerView;
    private VirtualAttachmentAdapter mAttachmentAdapter;
    private TokenCompleteTextView mContactsCompletionTextView;
    private TokenCompleteTextView mContactsApp2CompletionTextView;
    private TokenCompleteTextView mContactWatcherCompletionTextView;
    public TextViewWithFont save_tv;
    private ArrayList<Path> mAttachmentPathArrayList = new ArrayList<Path>();
    private String mTypeOfmedia = VIDEO_IMAGE;
    /**
     * Only compared, in OnAttachmentListEmpty; while it is not "L", emptying the attachment list
     * re-enables the attachment button.
     */
    private String mMediaType = "T";
    /**
     * StaffListData objects currently shown as tokens for each role, kept free of duplicates by
     * contains checks in setUpContactCompletionTextView.
     */
    private ArrayList<StaffListData> mSelectedContactArrayList = new ArrayList<StaffListData>();
    private ArrayList<StaffListData> mSelectedAppr2ContactArrayList = new ArrayList<StaffListData>();
    private ArrayList<StaffListData> mSelectedWatcherContactArrayList = new ArrayList<StaffListData>();
    /**
     * Both are read from the intent extras; a non-null NB_ID puts the screen into edit mode for
     * the toolbar title, the initial load and the save path.
     */
    private String schoolId, NB_ID;
    private MessageList mMessage;
    /**
     * Set only after a successful load, and used to map attachment paths marked for removal back
     * to server attachment ids.
     */
    private DocumentResponseData documentResponseDatanew;
    public String date;

    /**
     * Staff ids sent as app_1, app_2 and watcher in the save request; they are rebuilt from
     * DataStorage on every contact-screen return, and save refuses to run while Approver1list is
     * empty.
     */
    ArrayList<String> Approver1list = new ArrayList<>();
    ArrayList<String> Approver2list = new ArrayList<>();
    ArrayList<String> Watcherlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_document);
        // Must run before clickListeners, because backArrowPressed sets a listener on the injected
        // messageBackArrowBtn.
        ButterKnife.inject(this);
        // initViews also clears the three shared DataStorage role collections, so selections left
        // from an earlier screen do not appear here.
        initViews();
        // Token fonts and collapse settings are applied only on a fresh start, not when the
        // activity is recreated from saved state.
        if (savedInstanceState == null) {
            initTokenCompleteTextView();
        }
        // Must run before setUpToolbar and the NB_ID check below, because both read NB_ID.
        initMessage();
        setUpToolbar();
        clickListeners();

        // Edit mode: the form stays empty until the document reply arrives in
        // DocumentResponseSuccess.
        if (NB_ID != null) {
            setEditvalue(NB_ID);
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) toolbar
                .findViewById(R.id.messageListToolBarTitle);
        if (NB_ID != null) {
            toolbarTitle.setText("UPDATE");
        } else {
            toolbarTitle.setText("ADD");
        }
    }


    /**
     * Builds a "getDocVaultbyId" request for this document and school; the reply comes back
     * through DocumentResponseSuccess or DocumentResponseFailure because this activity is the
     * listener. When offline it only shows a toast and the form stays empty.
     */
    private void setEditvalue(String Message_id) {
        if (Utils.isNetworkAvailable(this)) {
            //Show Loader
            Utils.showProgressDialog(this, false, getString(R.string.loading_message));

            GetDocumentRequest mDocumentRequest = new GetDocumentRequest();
            mDocumentRequest.setApi_name("getDocVaultbyId");
            mDocumentRequest.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
            mDocumentRequest.setApp_key("AAA001");
            mDocumentRequest.setDoc_id(Message_id);
            mDocumentRequest.setSch_id(schoolId);
            new DocumentRequestServiceProxy(this, this).documentRequest(mDocumentRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a new adapter over the same mAttachmentPathArrayList, so the grid (four
     * columns) redraws the whole current list and this activity is told when the adapter empties
     * it.
     */
    private void setUpRecyclerView() {
        mAttachmentAdapter = new VirtualAttachmentAdapter(this, mAttachmentPathArrayList);
        mAttachmentListRecyclerView.setAdapter(mAttachmentAdapter);
        mAttachmentListRecyclerView.setNestedScrollingEnabled(false);
        mAttachmentListRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAttachmentAdapter.setOnAttachmentListEmptyListener(this);
    }

    /**
     * Create request: doc_id is empty and no attachment ids are marked for deletion. The due date
     * goes through formatdate, so an empty or unparsable due-date field sends null.
     */
    private VirtualModifyRequest createVirtualModifyRequest() {

        String title_etText = doc_title_et.getText().toString();
        String firstnameetText = doc_desc_et.getText().toString();
        ArrayList<String> deleteAttachIdList = new ArrayList<String>();

        VirtualModifyRequest mModifyingInfo = new VirtualModifyRequest();
        mModifyingInfo.setApi_name("saveDocVault");
        mModifyingInfo.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        mModifyingInfo.setApp_key("AAA001");
        mModifyingInfo.setSch_id(schoolId);
        mModifyingInfo.setDoc_id("");
        mModifyingInfo.setDoc_title(title_etText);
        mModifyingInfo.setDoc_desc(firstnameetText);
        mModifyingInfo.setDue_date(formatdate(due_date_tv.getText().toString()));
        mModifyingInfo.setApp_1(Approver1list);
        mModifyingInfo.setApp_2(Approver2list);
        mModifyingInfo.setWatcher(Watcherlist);
        mModifyingInfo.setDel_attach(deleteAttachIdList);
        return mModifyingInfo;
    }

    /**
     * Empty until the document has loaded and set documentResponseDatanew. Each server
     * attachment whose path equals a removed path adds its id, so a path listed twice adds that id
     * twice.
     */
    private ArrayList<String> getIdArrayListFromAttachments() {
        ArrayList<String> idArrayList = new ArrayList<String>();
        if (documentResponseDatanew == null) {
            return idArrayList;
        }
        ArrayList<DocumentResponseAttach> attachmentsArrayList = documentResponseDatanew.getAttch_det();
        for (DocumentResponseAttach mAttachment : attachmentsArrayList) {
            for (String attachDeletePathPath : DataStorage.getInstance().getRemoveAttach()) {
                if (mAttachment.getAttach_path().equals(attachDeletePathPath)) {
                    idArrayList.add(mAttachment.getAttach_id());
                }
            }
        }
        return idArrayList;
    }

    /**
     * Same as the create request, except it carries NB_ID as doc_id and the server attachment ids
     * matched from DataStorage's removed-path list as del_attach.
     */
    private VirtualModifyRequest upadteVirtualModifyRequest() {

        String title_etText = doc_title_et.getText().toString();
        String firstnameetText = doc_desc_et.getText().toString();

        VirtualModifyRequest mModifyingInfo = new VirtualModifyRequest();
        mModifyingInfo.setApi_name("saveDocVault");
        mModifyingInfo.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        mModifyingInfo.setApp_key("AAA001");
        mModifyingInfo.setSch_id(schoolId);
        mModifyingInfo.setDoc_id(NB_ID);
        mModifyingInfo.setDoc_title(title_etText);
        mModifyingInfo.setDoc_desc(firstnameetText);
        mModifyingInfo.setDue_date(formatdate(due_date_tv.getText().toString()));
        mModifyingInfo.setApp_1(Approver1list);
        mModifyingInfo.setApp_2(Approver2list);
        mModifyingInfo.setWatcher(Watcherlist);
        mModifyingInfo.setDel_attach(getIdArrayListFromAttachments());
        return mModifyingInfo;
    }


    /**
     * Converts the on-screen day-month-year text into the year-month-day form sent to the server,
     * for example 05-03 of a year becoming year-03-05. It returns null when the text does not
     * parse; SimpleDateFormat is lenient by default, so a day of 32 rolls into the next month
     * instead of failing.
     */
    public String formatdate(String inputDate) {

        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = null;
        Date date = null;
        try {
            date = originalFormat.parse(inputDate);
            formattedDate = targetFormat.format(date);

        } catch (ParseException e) {
        }

        return formattedDate;
    }

    /**
     * Reverse of formatdate, used to show the server's year-month-day due date in the field; it
     * returns null on text that does not parse, so setText then shows an empty field.
     */
    public String formatdateddmmyyyy(String inputDate) {

        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = null;
        Date date = null;
        try {
            date = originalFormat.parse(inputDate);
            formattedDate = targetFormat.format(date);

        } catch (ParseException e) {
        }

        return formattedDate;
    }

    /**
     * Create path: when online, it shows the loader, builds the create request and posts it
     * together with the current attachment paths. Success or failure arrives in the anonymous
     * listener; when offline it returns without feedback.
     */
    public void invokeModifyMultipartApi() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string
                    .loading_message));
            VirtualModifyRequest mModifyRequest = createVirtualModifyRequest();

            new VirtualMultiPartServiceProxy(this, new VirtualResponseListener() {
                @Override
                public void VirtualResponseSuccess(BaseResponse mBaseResponse) {
                    Utils.dismissProgressDialog(AddDocument.this);

                    // Flags in the shared DataStorage that other screens can check to know their
                    // lists need reloading after this save.
                    DataStorage.getInstance().setReloadNbFlag(true);
                    DataStorage.getInstance().setReloadSpecificNb(true);

                    // Skips the dialog if the activity is already closing, since a dialog cannot
                    // be shown on a finishing window.
                    if (!AddDocument.this.isFinishing()) {
                        SuccessDialog mSuccessDialog = new SuccessDialog(AddDocument.this);
                        mSuccessDialog.show();
                        // The screen closes only when the success dialog is dismissed, so the user
                        // sees the confirmation first.
                        mSuccessDialog.setOnDismissListener(new DialogInterface
                                .OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                AddDocument.this.finish();
                            }
                        });
                    }
                }

                @Override
                public void VirtualResponseFailure(String message) {
                    // Re-enables the save control and reports the server message so the user can
                    // retry with the same form.
                    save_tv.setEnabled(true);
                    Utils.dismissProgressDialog(AddDocument.this);
                    Utils.showAlertDialog(AddDocument.this, getResources().getString(R
                            .string.error), message);
                }
            }).doModify(mModifyRequest, mAttachmentPathArrayList);
        }
    }


    /**
     * Update path: identical flow to invokeModifyMultipartApi, but it sends the update request
     * and, on success, also empties the shared removed-attachment list.
     */
    public void UpdateMultipartApi() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this, false, getResources().getString(R.string
                    .loading_message));
            VirtualModifyRequest mModifyRequest = upadteVirtualModifyRequest();

            new VirtualMultiPartServiceProxy(this, new VirtualResponseListener() {
                @Override
                public void VirtualResponseSuccess(BaseResponse mBaseResponse) {
                    Utils.dismissProgressDialog(AddDocument.this);

                    DataStorage.getInstance().setReloadNbFlag(true);
                    DataStorage.getInstance().setReloadSpecificNb(true);
                    // Clearing here stops removed paths from this edit being matched again against
                    // the next document opened.
                    DataStorage.getInstance().getRemoveAttach().clear();

                    if (!AddDocument.this.isFinishing()) {
                        SuccessDialog mSuccessDialog = new SuccessDialog(AddDocument.this);
                        mSuccessDialog.show();
                        mSuccessDialog.setOnDismissListener(new DialogInterface
                                .OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                AddDocument.this.finish();
                            }
                        });
                    }
                }

                @Override
                public void VirtualResponseFailure(String message) {
                    save_tv.setEnabled(true);
                    Utils.dismissProgressDialog(AddDocument.this);
                    Utils.showAlertDialog(AddDocument.this, getResources().getString(R
                            .string.error), message);
                }
            }).doModify(mModifyRequest, mAttachmentPathArrayList);
        }
    }

    /**
     * Adapter callback when its list becomes empty: the picker type goes back to the wildcard and
     * the attachment button, possibly disabled for a video or audio first item, is usable again.
     */
    @Override
    public void OnAttachmentListEmpty() {
        if (!mMediaType.equals("L")) {
            mTypeOfmedia = VIDEO_IMAGE;
            mAttachmentButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A contact-screen return rebuilds all three role lists,
        // whichever role was picked.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                setUpContactCompletionTextView();
            } else if (requestCode == ATTACHMENT_REQUEST) {
                // The picker may return a single Path or a list under the same "filePath" key; the
                // single form is tried first.
                if (data != null && data.getParcelableExtra("filePath") != null) {
                    Path mPath = data.getParcelableExtra("filePath");
                    if (mPath != null) {
                        // A path already present or a list already holding six is rejected with
                        // the same size toast, so duplicates and overflow share one message.
                        if (!mAttachmentPathArrayList.contains(mPath) && mAttachmentPathArrayList.size() < 6) {
                            mAttachmentPathArrayList.add(mPath);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.error_image_attachment_size), Toast.LENGTH_SHORT).show();
                        }
                        // Rebuilt even when nothing was added, which keeps the grid in step with
                        // the list.
                        setUpRecyclerView();
                    }
                } else if (data != null && data.<Path>getParcelableArrayListExtra("filePath") != null) {
                    ArrayList<Path> mPathArrayList = data.<Path>getParcelableArrayListExtra("filePath");
                    if (mPathArrayList != null) {
                        for (Path mPath : mPathArrayList) {
                            // Each path is checked on its own: with five already attached, a batch
                            // of three adds the first and toasts for the other two.
                            if (!mAttachmentPathArrayList.contains(mPath) && mAttachmentPathArrayList.size() < 6) {
                                mAttachmentPathArrayList.add(mPath);
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.error_image_attachment_size), Toast.LENGTH_SHORT).show();
                            }
                        }
                        setUpRecyclerView();
                    }
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Rebuilds each role's tokens, selected-contact list and id list from the matching DataStorage
     * collection, clearing first so a return from the contact screen replaces rather than adds.
     * Null entries are skipped. An id list can hold a staff id twice if the collection holds that
     * contact twice, while the selected lists keep one copy.
     */
    private void setUpContactCompletionTextView() {
        mSelectedContactArrayList.clear();
        mContactsCompletionTextView.clear();
        Approver1list.clear();

        if (DataStorage.getInstance().getmApproverCollection().size() != 0) {
            for (StaffListData mContact : DataStorage.getInstance().getmApproverCollection()) {
                if (mContact != null) {
                    Approver1list.add(mContact.getStaff_id());
                    mContactsCompletionTextView.addObject(mContact);
                    if (!mSelectedContactArrayList.contains(mContact))
                        mSelectedContactArrayList.add(mContact);
                }
            }
        }

        mContactsApp2CompletionTextView.clear();
        mSelectedAppr2ContactArrayList.clear();
        Approver2list.clear();
        if (DataStorage.getInstance().getmApprover2Collection().size() != 0) {


            for (StaffListData mContact : DataStorage.getInstance().getmApprover2Collection()) {
                if (mContact != null) {
                    Approver2list.add(mContact.getStaff_id());
                    mContactsApp2CompletionTextView.addObject(mContact);
                    if (!mSelectedAppr2ContactArrayList.contains(mContact))
                        mSelectedAppr2ContactArrayList.add(mContact);
                }
            }
        }

        mContactWatcherCompletionTextView.clear();
        mSelectedWatcherContactArrayList.clear();
        Watcherlist.clear();

        if (DataStorage.getInstance().getmWatcherCollection().size() != 0) {


            for (StaffListData mContact : DataStorage.getInstance().getmWatcherCollection()) {
                if (mContact != null) {
                    Watcherlist.add(mContact.getStaff_id());
                    mContactWatcherCompletionTextView.addObject(mContact);
                    if (!mSelectedWatcherContactArrayList.contains(mContact))
                        mSelectedWatcherContactArrayList.add(mContact);
                }
            }
        }
    }

    /**
     * Wires every control on the screen; it needs initViews and the injection done first, as the
     * views it uses must be non-null.
     */
    private void clickListeners() {
        backArrowPressed();

        // Approver 2 is hidden until this link is tapped, or until a loaded document already has
        // approver 2 entries.
        approverlink_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approverlink_tv.setVisibility(View.GONE);
                approved2.setVisibility(View.VISIBLE);
                approver2_LinearLayout.setVisibility(View.VISIBLE);

            }
        });
        mCalenderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        // Each role opens the same contact screen with its own selection flag: "A1", "A2" or "W".
        approve1_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContactList("A1");
            }
        });
        approve2_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContactList("A2");
            }
        });
        watcher_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContactList("W");
            }
        });
        mAttachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first attachment's type is checked: if it is video or audio the button
                // is disabled and the picker does not open. With no attachments the picker opens,
                // and a null type does nothing.
                if (mAttachmentPathArrayList.size() > 0) {
                    String type = Utils.getFileType(mAttachmentPathArrayList.get(0).getmOriginalUrl());
                    if (type != null) {
                        if (type.contains("video") || type.contains("audio")) {
                            mAttachmentButton.setEnabled(false);
                        } else {
                            goToAttachmentActivity();
                        }
                    }
                } else {
                    goToAttachmentActivity();
                }
            }
        });
        // Checks run in order: title, then approver 1, then description, and only the first
        // failing one is reported; a whitespace-only title or description counts as empty.
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(AddDocument.this);

                if (doc_title_et.getText().toString().trim().length() > 0) {
                    if (Approver1list.size() != 0) {
                        if (doc_desc_et.getText().toString().trim().length() > 0) {
                            // The presence of NB_ID, not any loaded data, decides between update
                            // and create.
                            if (NB_ID != null) {
                                UpdateMultipartApi();
                            } else {
                                invokeModifyMultipartApi();
                            }
                        } else {
                            Utils.showAlertDialog(AddDocument.this, "Error", "Please Fill Description");
                        }
                    } else {
                        Utils.showAlertDialog(AddDocument.this, "Error", "Please Select Approver 1");
                    }
                } else {
                    Utils.showAlertDialog(AddDocument.this, "Error", "Please Fill Title");
                }
            }
        });
    }

    /**
     * Multiple selection is allowed, which is why onActivityResult also accepts a list of paths.
     */
    private void goToAttachmentActivity() {
        Intent intent = new Intent(this, VirtualAttachmentOptionActivity.class);
        intent.putExtra("messagetype", mTypeOfmedia);
        intent.putExtra("multipleSelection", true);
        startActivityForResult(intent, ATTACHMENT_REQUEST);
    }


    /**
     * Clears the shared role collections before binding views, so each opening of this screen
     * starts with no approvers or watchers.
     */
    private void initViews() {
        DataStorage.getInstance().getmApproverCollection().clear();
        DataStorage.getInstance().getmApprover2Collection().clear();
        DataStorage.getInstance().getmWatcherCollection().clear();
        save_tv = (TextViewWithFont) findViewById(R.id.messageListToolBarTitleSave);
        doc_title_et = (EditTextWithFont) findViewById(R.id.doc_title_et);
        doc_desc_et = (EditTextWithFont) findViewById(R.id.doc_desc_et);
        approverlink_tv = (TextViewWithFont) findViewById(R.id.approverlink_tv);
        approver2_LinearLayout = (LinearLayout) findViewById(R.id.approver2_LinearLayout);
        approved2 = (TextViewWithFont) findViewById(R.id.approved2);
        // The approver 2 label and row start hidden; only the approver link or a loaded document
        // with approver 2 entries shows them.
        approved2.setVisibility(View.GONE);
        approver2_LinearLayout.setVisibility(View.GONE);
        mCalenderImage = (ImageButton) findViewById(R.id.due_date_imgbtn);
        due_date_tv = (TextView) findViewById(R.id.due_date_tv);
        approve1_img_btn = (ImageButton) findViewById(R.id.approved1_imgbtn);
        approve2_img_btn = (ImageButton) findViewById(R.id.approved2_imgbtn);
        watcher_img_btn = (ImageButton) findViewById(R.id.watcher_imgbtn);
        mAttachmentButton = (ImageButton) findViewById(R.id.frag_post_Attachment_ImageButton);
        mContactsCompletionTextView = (TokenCompleteTextView) findViewById(R.id.approved1_tv);
        mContactsApp2CompletionTextView = (TokenCompleteTextView) findViewById(R.id.approved2_tv);
        mContactWatcherCompletionTextView = (TokenCompleteTextView) findViewById(R.id.watcher_tv);
        mAttachmentListRecyclerView = (RecyclerView) findViewById(R.id.frag_post_AttachmentList_RecyclerView);
    }

    /**
     * Loads the font from assets and turns off collapsing on all three token fields so every
     * chosen contact stays visible.
     */
    private void initTokenCompleteTextView() {
        Typeface mTypeface;
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Andada-Regular.otf");
        mContactsCompletionTextView.setTypeface(mTypeface);
        mContactsCompletionTextView.allowCollapse(false);
        mContactsApp2CompletionTextView.setTypeface(mTypeface);
        mContactsApp2CompletionTextView.allowCollapse(false);
        mContactWatcherCompletionTextView.setTypeface(mTypeface);
        mContactWatcherCompletionTextView.allowCollapse(false);
    }

    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void showDatePicker() {
        DatePickerFragment mDatePickerFragment = new DatePickerFragment();
        mDatePickerFragment.setListener(this);
        mDatePickerFragment.show(getFragmentManager(), "datePicker");
    }

    /**
     * Stores the picked date and shows it in the due-date field; the text must be in the
     * day-month-year form that formatdate parses at save time.
     */
    @Override
    public void setDate(Calendar calendar) {
        date = Utils.getDateStringFromLongDateInDDMMYYYYFOormat(calendar
                .getTimeInMillis());
        due_date_tv.setText(date);
    }

    /**
     * Calls getExtras() directly, so this activity needs to be started with extras; an absent
     * "NB_ID" extra gives null and create mode.
     */
    private void initMessage() {
        schoolId = getIntent().getExtras().getString("school_id");
        NB_ID = getIntent().getExtras().getString("NB_ID");
    }

    /**
     * All roles share REQUEST_CODE, so the result handler cannot tell which role changed and
     * refreshes all three from DataStorage.
     */
    private void addContactList(String Auth_flag) {

        Intent mIntent = new Intent();
        mIntent.setClass(this, VirtualContactActivity.class);
        mIntent.putExtra("school_id", schoolId);
        mIntent.putExtra("selection_flag", Auth_flag);
        startActivityForResult(mIntent, REQUEST_CODE);

    }

    /**
     * Fills the form from a loaded document: title, description, due date, attachments as url-only
     * Path objects, and role collections merged into DataStorage before the token lists are
     * rebuilt.
     */
    @Override
    public void DocumentResponseSuccess(DocumentResponse mMessage) {


        Utils.dismissProgressDialog();
        // Any status other than "S" leaves the form as it is, with only the loader dismissed.
        if (mMessage.getRes_stat().equals("S")) {


            doc_title_et.setText(mMessage.getRes_data().getDoc_title());
            doc_desc_et.setText(mMessage.getRes_data().getDoc_desc());
            due_date_tv.setText(formatdateddmmyyyy(mMessage.getRes_data().getDue_date()));

            if (mMessage.getRes_data().getAttch_det() != null) {

                ArrayList<DocumentResponseAttach> mAttachmentList = mMessage.getRes_data().getAttch_det();
                if (mAttachmentList != null) {
                    for (DocumentResponseAttach mAttachment : mAttachmentList) {
                        // Only the original url is set, so removal matching in
                        // getIdArrayListFromAttachments relies on these paths equalling the
                        // server's attach_path values.
                        Path mPath = new Path();
                        mPath.setmOriginalUrl(mAttachment.getAttach_path());
                        // The six-item cap is not applied to loaded attachments; only exact
                        // duplicates are rejected.
                        if (!mAttachmentPathArrayList.contains(mPath)) {
                            mAttachmentPathArrayList.add(mPath);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.error_image_attachment), Toast.LENGTH_SHORT).show();
                        }
                    }
                    setUpRecyclerView();
                }

            }
            // Appended to the shared collections, which initViews cleared at startup, then turned
            // into tokens and id lists by setUpContactCompletionTextView.
            DataStorage.getInstance().getmApproverCollection().addAll(mMessage.getRes_data().getApp_1());
            DataStorage.getInstance().getmApprover2Collection().addAll(mMessage.getRes_data().getApp_2());
            DataStorage.getInstance().getmWatcherCollection().addAll(mMessage.getRes_data().getWatcher());
            setUpContactCompletionTextView();

            // Kept so that a later update can turn removed attachment paths into server attachment
            // ids.
            documentResponseDatanew = mMessage.getRes_data();

            if (DataStorage.getInstance().getmApprover2Collection().size() != 0) {
                approverlink_tv.setVisibility(View.GONE);
                approved2.setVisibility(View.VISIBLE);
                approver2_LinearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The loader is dismissed even when no message is given; an alert appears only when the
     * message is non-null.
     */
    @Override
    public void DocumentResponseFailure(String message) {
        Utils.dismissProgressDialog();
        if (message != null) {
            Utils.showAlertDialog(this, getResources().getString(R.string.error), message);
        }
    }
}
