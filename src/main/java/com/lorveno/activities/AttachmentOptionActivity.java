/*
 * Lets the user pick one attachment and hands it back to the calling activity as a result. The
 * attachment can be a camera photo, a recorded video, gallery items or a PDF document. Each tap
 * first runs a runtime-permission check. If the permission is already granted, the media-type
 * filter read from the "messagetype" extra decides whether the action may start. Otherwise a
 * permission dialog opens, and its answer re-enters through onRequestPermissionsResult to resume
 * the same action. All launched pickers and capture apps report back to onActivityResult, which
 * wraps the chosen location in Path objects, sets the result under "filePath" and finishes;
 * picking a template from the language dialog instead returns its id under "temp_id".
 */
package com.lorveno.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.dialogs.SelectLanguageDialog;
import com.lorveno.model.Path;
import com.lorveno.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.crosswall.photo.pick.PickConfig;
import me.crosswall.photo.pick.model.Photo;

/**
 * Each instance serves a single choice: the successful branches set a result and call finish(), so
 * a fresh instance starts with empty capture fields.
 */
public class AttachmentOptionActivity extends Activity {

    /**
     * Codes 0, 3 and 4 tell apart the results arriving in onActivityResult, and codes 5 to 8 tell
     * apart the permission answers. Camera and video share one permission check but use different
     * codes, as do gallery and documents, so the same check can resume a different action.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 3;
    private static final int VIDEO_REQUEST_CODE = 4;
    private static final int CAMERA_PERMISSION_REQUEST = 5;
    private static final int STORAGE_PERMISSION_REQUEST = 6;
    private static final int VIDEO_PERMISSION_REQUEST = 7;
    private static final int DOCS_PERMISSION_REQUEST = 8;

    /**
     * Bundle keys that carry the capture target paths across activity recreation in
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String IMAGEFILE = "imagefile";
    private static final String VIDEOFILE = "videofile";
    private static final String PDFFILE = "";

    /**
     * FILEPATH is the result extra the caller reads, holding either one Path or a list of them.
     * MULTIPLE_SELECTION is the boolean input extra read in initMediaType.
     */
    public static final String FILEPATH = "filePath";
    public static final String MIME_TYPE_PDF = "application/pdf";
    public static final String MULTIPLE_SELECTION = "multipleSelection";
    /**
     * Stays false when the launching intent has no extras, which gives single-pick gallery
     * behaviour.
     */
    private boolean mMultipleSelection = false;

    private TextView mCancelTextView;
    private TextView mGalleryTextView;
    private TextView mTakePhotoTextView;
    private TextView mDocsTextView;
    private TextView mTakeVideoTextView;
    /**
     * Substring tests on this value gate the actions: "pdf" blocks photo and gallery, and "image"
     * blocks video and documents. In multi-pick mode, startsWith("image") limits the picker to
     * images.
     */
    private String mMediaType;
    /**
     * Set just before a camera or recorder app is launched and read when that app returns. These
     * two fields are saved and restored with the instance state, because the activity can be
     * recreated while the capture app is in front.
     */
    private File mImageFile;
    private File mVideoFile;
    private RelativeLayout mRootRelativelayout;

    private SharedPreferences mSharedPreference;
    private SharedPreferences.Editor mSharedPreferenceEditor;
    /**
     * Each flag is persisted and means this permission has been requested at least once.
     * shouldShowRequestPermissionRationale returns false both before the first request and after
     * the user chose not to be asked again. So a true flag together with a false rationale marks
     * the second case, and the code then shows a snackbar instead of requesting again.
     */
    private boolean mIsNeverShowAgainClickedOnCamera;
    private boolean mIsNeverShowAgainClickedOnStorage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_option);

        // initViews must run before initMediaType, which may hide the video option. The listeners
        // are attached last, after the preference flags they rely on have been loaded.
        initViews();
        initSharedPreference();
        initMediaType();
        setOnClickListners();
    }

    private void initViews() {
        mCancelTextView = (TextView) findViewById(R.id.dialog_attachment_Cancel_TextView);
        mGalleryTextView = (TextView) findViewById(R.id.dialog_attachment_GoToGallery_TextView);
        mTakeVideoTextView = (TextView) findViewById(R.id.dialog_attachment_TakeVideo_TextView);
        mTakePhotoTextView = (TextView) findViewById(R.id.dialog_attachment_TakePicture_TextView);
        mRootRelativelayout = (RelativeLayout) findViewById(R.id.act_attachment_Root_RelativeLayout);
        mDocsTextView = (TextView) findViewById(R.id.dialog_attachment_Doc_TextView);
    }

    private void initSharedPreference() {
        // The flags live in the "management_app" preference file, so they outlast this activity
        // and keep steering later permission checks.
        mSharedPreference = getSharedPreferences("management_app", Context.MODE_PRIVATE);
        mSharedPreferenceEditor = mSharedPreference.edit();
        mIsNeverShowAgainClickedOnCamera = mSharedPreference.getBoolean("cameraPermission", false);
        mIsNeverShowAgainClickedOnStorage = mSharedPreference.getBoolean("storagePermission", false);
    }

    private void initMediaType() {
        // Without extras, mMediaType stays null, single pick is kept and the video option is
        // hidden.
        if (getIntent().getExtras() != null) {
            mMediaType = getIntent().getExtras().getString("messagetype");
            mMultipleSelection = getIntent().getExtras().getBoolean(MULTIPLE_SELECTION);
        } else {
            mTakeVideoTextView.setVisibility(View.GONE);
        }
    }

    private void setOnClickListners() {

        // When the template dialog reports a choice, the template id becomes the result under
        // "temp_id" and the activity closes without returning any file.
        SelectLanguageDialog.setSaveNewMessageApiListener(new SelectLanguageDialog.ChangeLanguageListener() {
            @Override
            public void onLanguageChangedListener(String templateId) {
                goToPreviousByTempActivity(templateId);
                finish();
            }
        });

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        mTakePhotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check returns true only when the permission is already held. Otherwise it
                // starts a request or shows a snackbar, and a granted answer later resumes the
                // photo through CAMERA_PERMISSION_REQUEST.
                if (isCameraPermissionGranted(CAMERA_PERMISSION_REQUEST)) {
                    takePictureIfAllowed();
                }
            }
        });

        mGalleryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery needs only write-storage permission. A grant that arrives later resumes
                // the gallery through STORAGE_PERMISSION_REQUEST.
                if (isStoragePermissionGranted(STORAGE_PERMISSION_REQUEST)) {
                    gotoGalleryIfAllowed();
                }
            }
        });

        mTakeVideoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video reuses the three-permission camera check but passes its own code, so a
                // granted answer resumes recording instead of a photo.
                if (isCameraPermissionGranted(VIDEO_PERMISSION_REQUEST)) {
                    takeVideoIfAllowed();
                }
            }
        });

        mDocsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Documents use the storage check with DOCS_PERMISSION_REQUEST, so the answer
                // reopens the file chooser rather than the gallery.
                if (isStoragePermissionGranted(DOCS_PERMISSION_REQUEST)) {
                    showFileChooserIfAllowed();
                }
            }
        });

    }

    public void OnClickSelectLanguage(View view) {
        // The template dialog opens only when the stored language status is true; otherwise a
        // plain dialog says there is nothing to select.
        if (NeverSkipSchoolPreferences.getLanguageStatus()) {
            new SelectLanguageDialog(AttachmentOptionActivity.this).show();
        } else {
            Utils.showOkDialogToDismiss("Select Template","There is no Template to select.",AttachmentOptionActivity.this);
        }
    }


    private void showFileChooser() {
        // Asks the system document picker for one openable PDF. The URI comes back under
        // FILE_SELECT_CODE, where a persistable grant is taken so the file stays readable later.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isStoragePermissionGranted(int externalStoragePermission) {
        // Runtime permissions exist from API 23 on; below that, the install-time grant makes the
        // check always succeed.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(this.getClass().getName(), "Permission is granted");
                return true;
            } else {

                // The rationale is false and the flag is true, so the user has declined
                // permanently; a request would show no dialog, so the snackbar points to the
                // settings screen instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && mIsNeverShowAgainClickedOnStorage) {
                    showSnackBar(getString(R.string.storage));
                } else {
                    Log.v(this.getClass().getName(), "Permission is revoked");
                    // The request is asynchronous, so the method returns false and the action
                    // waits for onRequestPermissionsResult. The flag is written with a synchronous
                    // commit so it survives even if the process dies during the dialog.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, externalStoragePermission);
                    mSharedPreferenceEditor.putBoolean("storagePermission", true).commit();
                    mIsNeverShowAgainClickedOnStorage = true;
                }
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(this.getClass().getName(), "Permission is granted");
            return true;
        }
    }

    public boolean isCameraPermissionGranted(int cameraPermission) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Camera and video need write storage, read storage and camera together. Only the
            // missing ones are gathered into one request batch, and each permission blocked by
            // "don't ask again" gets its own snackbar instead. For example, with storage held and
            // camera never asked, the batch is just CAMERA and the camera flag is saved.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(this.getClass().getName(), "Permission is granted");
                return true;
            } else {
                Log.v(this.getClass().getName(), "Permission is revoked");
                ArrayList<String> cameraPermissions = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && mIsNeverShowAgainClickedOnStorage) {
                        showSnackBar(getString(R.string.storage));
                    } else {
                        cameraPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        mSharedPreferenceEditor.putBoolean("storagePermission", true).commit();
                        mIsNeverShowAgainClickedOnStorage = true;
                    }
                }
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && mIsNeverShowAgainClickedOnCamera) {
                        showSnackBar(getString(R.string.camera));
                    } else {
                        cameraPermissions.add(Manifest.permission.CAMERA);
                        mSharedPreferenceEditor.putBoolean("cameraPermission", true).commit();
                        mIsNeverShowAgainClickedOnCamera = true;
                    }
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && mIsNeverShowAgainClickedOnStorage) {
                        showSnackBar(getString(R.string.storage));
                    } else {
                        cameraPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        mIsNeverShowAgainClickedOnStorage = true;
                    }
                }
                // If every missing permission was permanently declined, the list is empty and no
                // dialog opens; the user sees only the snackbars.
                if (cameraPermissions.size() != 0) {
                    ActivityCompat.requestPermissions(this, cameraPermissions.toArray(new String[cameraPermissions.size()]), cameraPermission);
                }
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(this.getClass().getName(), "Permission is granted");
            return true;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery picker result. The multi-pick branch reads a list, and the single-pick branch
        // reads one item.
        if (requestCode == PickConfig.PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null && mMultipleSelection) {
                // The extra names here must match the ones the picker library writes.
                ArrayList<Parcelable> paths = data.getParcelableArrayListExtra("extra_parcelable_array_list");
                ArrayList<Path> photos = new ArrayList<>();
                if(paths != null && paths.size() > 0){
                    // Videos are counted rather than collected, because a multi-pick result may
                    // contain either images or one video, not both.
                    int videoCount = 0;
                    for (int i = 0; i < paths.size(); i++) {
                        String path =  ((Photo) paths.get(i)).getPath();
                        try{
                            if(((Photo) paths.get(i)).isVideo()){
                                videoCount = videoCount + 1;
                            } else{
                                Path path1 = new Path();
                                path1.setmOriginalUrl(path);
                                path1.setFileType(((Photo) paths.get(i)).isVideo() ? 2 : 3);
                                photos.add(path1);
                            }
                        }catch (NullPointerException exception){
                            Log.d(getClass().getName(), exception.getMessage());
                        }
                    }

                    // Three outcomes from the count. With no videos, all images are returned. When
                    // every item is a video, only the first is returned, with a toast if there
                    // were more. For a mix, say three items of which one is a video, the count is
                    // 1, neither 0 nor 3, so the two images are returned and a toast says videos
                    // cannot go with images.
                    if(videoCount == 0){
                        goToPreviousActivity(photos);
                        finish();
                    } else{
                        if(videoCount == paths.size()){
                            Path path = new Path();
                            path.setmOriginalUrl(((Photo) paths.get(0)).getPath());
                            path.setFileType(((Photo) paths.get(0)).isVideo() ? 2 : 3);
                            goToPreviousActivity(path);
                            if(paths.size() > 1){
                                Toast.makeText(this, R.string.cannot_attach_multiple_video, Toast.LENGTH_LONG).show();
                            }
                            finish();
                        } else{
                            goToPreviousActivity(photos);
                            finish();
                            Toast.makeText(this, R.string.cannot_attach_video_with_image, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if(data.getData() != null){
                    Path path =  obtainPathFromUri(data.getData());
                    if(path != null && path.getmOriginalUrl() != null){
                        // Remote https locations are refused. Spaces are stripped from local
                        // paths that name no existing file, so a missing "/sdcard/My Pic.jpg"
                        // becomes "/sdcard/MyPic.jpg".
                        if(!path.getmOriginalUrl().startsWith("https://")){
                            if(path.getmOriginalUrl().contains(" ") && !new File(path.getmOriginalUrl()).exists()){
                                path.setmOriginalUrl(path.getmOriginalUrl().replace(" ", ""));
                            }
                            goToPreviousActivity(path);
                            finish();
                        } else {
                            Toast.makeText(AttachmentOptionActivity.this, R.string.cannot_attach_media, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(AttachmentOptionActivity.this, R.string.cannot_attach_media, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }

            } else if(!mMultipleSelection) {

                // Single-pick mode returns one Photo, tagged 2 for a video or 3 for an image. If
                // no item came back, nothing is set and the activity stays open.
                Photo photo = null;
                if(data != null)
                    photo = data.getParcelableExtra("extra_parcelable_single_item");
                if (photo != null) {
                    Path path = new Path();
                    path.setFileType(photo.isVideo() ? 2 : 3);
                    path.setmOriginalUrl(photo.getPath());
                    goToPreviousActivity(path);
                    finish();
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // The photo was written to mImageFile by the camera app and is returned as type 3. If
            // the field was lost, no result is set, so the caller receives the default
            // RESULT_CANCELED.
            if (mImageFile != null) {
                Path path = new Path();
                path.setFileType(3);
                path.setmOriginalUrl(mImageFile.getAbsolutePath());
                goToPreviousActivity(path);
            }
            finish();
        } else if (requestCode == VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            // The recording was written to mVideoFile and is returned as type 2, with the same
            // fallback as the photo branch.
            if (mVideoFile != null) {
                Path path = new Path();
                path.setFileType(2);
                path.setmOriginalUrl(mVideoFile.getAbsolutePath());
                goToPreviousActivity(path);
            }
            finish();
        } else if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            // The URI grant flags are masked down to read and write before a persistable grant is
            // taken. The try then asks for read and write one at a time; if write cannot be
            // persisted, the SecurityException leads to a read grant to
            // "com.lorveno.utils.GenericFileProvider".
            Uri uri = data.getData();
            int takeFlags = data.getFlags();
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(uri, takeFlags);
            try {
                getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                grantUriPermission("com.lorveno.utils.GenericFileProvider", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d("test_perc", "File no FLAG_GRANT_WRITE_URI_PERMISSION ");
            }
            // The URI is converted to a file path by Utils.getPath and returned as type 5, the tag
            // used only for chosen documents.
            String path = Utils.getPath(AttachmentOptionActivity.this, uri);
            Log.d("test", "File Path: " + path);
            Path path1 = new Path();
            path1.setFileType(5);
            path1.setmOriginalUrl(path);
            goToPreviousActivity(path1);
            finish();
        }
    }

    /**
     * None of these overloads finishes the activity, so each caller must call finish() after
     * setting the result.
     */
    private void goToPreviousActivity(Path path) {
        Intent intent = new Intent();
        intent.putExtra(FILEPATH, path);
        setResult(RESULT_OK, intent);
    }

    /**
     * Multi-pick images use the same FILEPATH key as a single Path, but as a parcelable list.
     */
    private void goToPreviousActivity(ArrayList<Path> paths) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(FILEPATH, paths);
        setResult(RESULT_OK, intent);
    }
    /**
     * The template id goes under its own "temp_id" key instead of FILEPATH.
     */
    private void goToPreviousByTempActivity(String templateId) {
        Intent intent = new Intent();
        intent.putExtra("temp_id", templateId);
        setResult(RESULT_OK, intent);
    }

    /**
     * Resumes the blocked action after the dialog, through the same media-type filter as the tap.
     * Storage opens the gallery, Docs the file chooser. Camera checks only
     * the first result, but takePicture rechecks all three through
     * createFileForSavingCapturedImage. Video rechecks all three directly, since the batch may
     * have held only some of them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoGalleryIfAllowed();
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePictureIfAllowed();
            }
        } else if (requestCode == DOCS_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooserIfAllowed();
            }
        } else if (requestCode == VIDEO_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= 23 &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takeVideoIfAllowed();
            }
        }
    }

    /**
     * The media-type filter, for a tap and for the action resumed after a permission dialog: "pdf"
     * blocks photo and gallery, "image" blocks video and documents, and video needs neither.
     */
    private void takePictureIfAllowed() {
        // The match is on substrings, so "application/pdf" counts as pdf. A type naming neither
        // "pdf" nor "image", such as "video", allows all four actions.
        if (!mMediaType.contains("pdf")) {
            takePicture();
        } else {
            Utils.showAlertDialog(AttachmentOptionActivity.this, "", "Cannot attach Image");
        }
    }

    private void gotoGalleryIfAllowed() {
        if (!mMediaType.contains("pdf")) {
            gotoGallery();
        } else {
            Utils.showAlertDialog(AttachmentOptionActivity.this, "", "Cannot attach Image");
        }
    }

    private void takeVideoIfAllowed() {
        if (!mMediaType.contains("image") && !mMediaType.contains("pdf")) {
            takeVideo();
        } else {
            Utils.showAlertDialog(AttachmentOptionActivity.this, "", "Cannot attach video");
        }
    }

    private void showFileChooserIfAllowed() {
        if (!mMediaType.contains("image")) {
            showFileChooser();
        } else {
            Utils.showAlertDialog(AttachmentOptionActivity.this, "", "Cannot attach Document");
        }
    }

    private void gotoGallery() {
        // Single pick defaults to one image. In multi-pick mode, up to 50 items may be chosen, and
        // videos are offered unless the type starts with "image". For example, "image/jpeg" stays
        // image-only, while "media" allows videos too. The choice returns to onActivityResult
        // under PickConfig.PICK_REQUEST_CODE.
        int pickMode = PickConfig.MODE_SINGLE_PICK;
        boolean isImageOnly = true;
        int maxPickSize = 1;

        if (mMultipleSelection) {
            pickMode = PickConfig.MODE_MULTIP_PICK;
            isImageOnly = mMediaType != null && mMediaType.startsWith("image");
            maxPickSize = 50;
        }

        new PickConfig.Builder(AttachmentOptionActivity.this)
                .pickMode(pickMode)
                .spanCount(3)            //Grid number of pictures
                .maxPickSize(maxPickSize)        //Select up to the maximum
                .isImageOnly(isImageOnly)   //Only pictures are displayed
                .showGif(true)          //Whether to display GIF pictures
                .checkImage(false)
                .useCursorLoader(false)  //Whether to use cursor to load data
                .toolbarColor(R.color.primary_blue)
                .build();
    }

    private void takeVideo() {
        // If no target file can be made, because permission is missing or creation failed, nothing
        // is launched. The field is set before launch so onActivityResult knows where the
        // recording went. The recorder receives a FileProvider content URI as EXTRA_OUTPUT.
        File videoFile = null;
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            videoFile = createFileForSavingCapturedVideo();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (videoFile != null) {
            mVideoFile = videoFile;
            Uri photoURI = FileProvider.getUriForFile(this, "com.lorveno.utils.GenericFileProvider", videoFile);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takeVideoIntent, VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Same pattern as takeVideo, but with a JPEG target and CAMERA_REQUEST_CODE.
     */
    private void takePicture() {
        File imageFile = null;
        Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            imageFile = createFileForSavingCapturedImage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (imageFile != null) {
            mImageFile = imageFile;
            Uri photoURI = FileProvider.getUriForFile(this, "com.lorveno.utils.GenericFileProvider", imageFile);
            imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(imageIntent, CAMERA_REQUEST_CODE);
        }
    }

    private File createFileForSavingCapturedImage() throws IOException {
        // Permissions are checked again here, and a missing one starts its own request and yields
        // null, so takePicture then launches nothing.
        if (isCameraPermissionGranted(CAMERA_PERMISSION_REQUEST)) {
            // The target is management_app/management_app_temp under the external storage root. A
            // mkdirs failure is only logged, and createTempFile then throws an IOException, which
            // takePicture catches.
            File internalManagementAppdirectory = new File(Environment.getExternalStorageDirectory(), File.separator + "management_app");
            if (!internalManagementAppdirectory.exists()) {
                if (!internalManagementAppdirectory.mkdirs()) {
                    Log.e(this.getClass().getName(), "File Creation Failed");
                }
            }
            File privateDirectory = new File(internalManagementAppdirectory, File.separator + "management_app_temp");
            if (!privateDirectory.exists()) {
                if (!privateDirectory.mkdirs()) {
                    Log.e(this.getClass().getName(), "File Creation Failed");
                }
            }

            // The name is "JPEG_" followed by the local time in yyyyMMdd_HHmmss form.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "JPEG_" + timeStamp;
            // createTempFile creates an empty file on disk and inserts random digits before
            // ".jpg", so two photos taken in the same second still get different names.
            return File.createTempFile(imageFileName, ".jpg", privateDirectory);
        }
        return null;
    }

    /**
     * Video counterpart of the image method, using the same directories and
     * VIDEO_PERMISSION_REQUEST for the permission check.
     */
    private File createFileForSavingCapturedVideo() throws IOException {
        if (isCameraPermissionGranted(VIDEO_PERMISSION_REQUEST)) {
            File internalManagementAppdirectory = new File(Environment.getExternalStorageDirectory(), File.separator + "management_app");
            if (!internalManagementAppdirectory.exists()) {
                if (!internalManagementAppdirectory.mkdirs()) {
                    Log.e(this.getClass().getName(), "File Creation Failed");
                }
            }
            File privateDirectory = new File(internalManagementAppdirectory, File.separator + "management_app_temp");
            if (!privateDirectory.exists()) {
                if (!privateDirectory.mkdirs()) {
                    Log.e(this.getClass().getName(), "File Creation Failed");
                }
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String videoFileName = "VIDEO_" + timeStamp + ".mp4";
            // Unlike the image path, this returns only a File object and creates nothing on disk;
            // the recorder writes the file through the URI.
            return new File(privateDirectory, videoFileName);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Utils.dismissAlertDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        // Only non-null targets are saved, so a key is absent when no capture was started.
        if (mImageFile != null) {
            saveInstanceState.putString(IMAGEFILE, mImageFile.getAbsolutePath());
        }
        if (mVideoFile != null) {
            saveInstanceState.putString(VIDEOFILE, mVideoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // getString returns null for an absent key, and new File(null) then throws a
            // NullPointerException. The catch leaves that field unchanged, so each field is
            // restored independently.
            try {
                mImageFile = new File(savedInstanceState.getString(IMAGEFILE));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mVideoFile = new File(savedInstanceState.getString(VIDEOFILE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Path obtainPathFromUri(Uri contentUri) {
        // Reads the MediaStore DATA column of the first row and always tags the result as type 3.
        // If the cursor is null or empty, no URL is set, and the caller treats a null URL as
        // failure.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);

        Path path = new Path();
        path.setFileType(3);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(proj[0]);
            path.setmOriginalUrl(cursor.getString(column_index));
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    private void accessFile() {

    }

    private void showSnackBar(String permissionName) {
        // The message is the permission name followed by the is_denied text. The Enable action
        // opens this app's details page in system settings.
        String s = permissionName + getString(R.string.is_denied);
        Snackbar snackbar = Snackbar.make(mRootRelativelayout, s, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.Enable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // No branch of onActivityResult handles 1111, so returning from settings does not
                // resume anything; the user must tap the option again.
                AttachmentOptionActivity.this.startActivityForResult(intent, 1111);
            }
        });
        // From API 23 on, the action text is tinted with the theme-aware getColor overload.
        if (Build.VERSION.SDK_INT >= 23) {
            snackbar.setActionTextColor(getResources().getColor(R.color.primary_blue, getTheme()))
                    .show();
        }
        snackbar.show();

    }
}
