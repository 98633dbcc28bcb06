/*
 * Lets the user capture or receive one or more images, mark them up with emoji, text, brush
 * strokes and colour filters, crop them, and return the resulting list of files to the caller.
 * onCreate either takes an incoming list from the "AttachmentList" extra or, with storage and
 * camera permission, starts the camera into a file named by setImageUri. Permission dialogs and
 * system prompts come back through onDialogResult, onActivityResult and
 * onRequestPermissionsResult. imgPath holds the image currently shown: capture, compression, crop,
 * save and selection all rewrite it, and every edit record is tagged with it. Edits are logged in
 * lists shared by all images so that OnClickSingleImage can clear the editor and replay a chosen
 * image's emoji and text, and the floating button saves the editor and returns the list with
 * RESULT_OK.
 */
package app.welralor.Camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.CommonAttachmentActivity;
import app.welralor.activity.CropImageActivity;
import app.welralor.adapter.FilterViewAdapter;
import app.welralor.adapter.SelectMultipleImageAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.Smart;
import app.welralor.controls.CropImage.CropImage;
import app.welralor.controls.CropImage.CropImageOptions;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.EditImageEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.EmojiStickerFragment;
import app.welralor.fragments.PropertiesEditImageFragment;
import app.welralor.fragments.TextEditorDialogFragment;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.melvavan.effezzientordermodulelibrary.utilities.NewImageCompressionUtility;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ipaulpro.afilechooser.utils.FileUtils;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class CaptureImageActivity extends AppCompatActivity implements DialogFragmentResultable.DialogCallback, EmojiStickerFragment.EmojiListener,
        PropertiesEditImageFragment.Properties, OnPhotoEditorListener, FilterViewAdapter.FilterListener, View.OnClickListener, SelectMultipleImageAdapter.OnClickImageToView {

    private static final String TAG = "CaptureImageActivity";
    /**
     * The three request codes tell apart the two permission dialogs and the crop screen in
     * onActivityResult and onDialogResult; the camera capture uses the literal 10001 in both
     * places where it is started and in the matching case.
     */
    private static final int DIALOG_STOARGE_PERMISSION_RESULT = 1001;
    private static final int DIALOG_CAMERA_PERMISSION_RESULT = 1002;
    private static final int IMAGE_CROP_RESULT = 1003;
    /**
     * Kept as a field so the anonymous listeners below can pass the activity to helpers without
     * writing CaptureImageActivity.this.
     */
    private Activity CurrentActivity = this;
    /**
     * Content URI of the saved image, rebuilt on each crop or final save; on API 21 and up it
     * comes from the FileProvider, below that it is a file URI.
     */
    private Uri mCropImageUri;
    /**
     * Created in onCreate and validated just before every crop launch, then sent to the crop
     * screen unchanged.
     */
    private CropImageOptions mOptions;
    private PropertiesEditImageFragment mPropertiesFragment;
    private EmojiStickerFragment mEmojiBSFragment;
    private PhotoEditorView mPhotoEditorView;
    private PhotoEditor mPhotoEditor;
    private ConstraintLayout mRootView;
    private ConstraintSet mConstraintSet = new ConstraintSet();
    /**
     * True only while the filter strip is slid onto the screen; showFilter is the only writer, and
     * the menu handlers and back press check it to close the strip first.
     */
    private boolean mIsFilterVisible;
    private RecyclerView mRvFilters;
    private FilterViewAdapter mFilterViewAdapter = new FilterViewAdapter(this);
    /**
     * Absolute path of the image in the editor. It is set before the camera starts, replaced by
     * the compressed and saved paths, and compared with the image path of every edit record, so a
     * stale value makes edits land on the wrong image.
     */
    private String imgPath;
    private RecyclerView rv_image_select_View;
    private SelectMultipleImageAdapter selectMultipleImageAdapter;
    /**
     * Starts empty, is replaced by the incoming list, grows by one entry after each successful
     * capture, has paths swapped after a crop and is the list returned by the floating button.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> multiple_file_Datas = new ArrayList<InstantTaskUploadDocumentModelClass.fileDatas>();
    private TextView txt_image_edit_filter, txt_image_edit_filter_hide;
    private SaveSettings saveSettings;
    private MenuItem menu_image_undo;
    /**
     * One entry per image, built only when more than one image is present; OnClickSingleImage and
     * onEmojiClick use it to decide whether a path has recorded edits at all.
     */
    private ArrayList<EditImageEntity.Data> edit_changes = new ArrayList<EditImageEntity.Data>();
    /**
     * These three lists are shared by every image and every entry of edit_changes; records are
     * told apart only by the image path stored in each record.
     */
    private ArrayList<EditImageEntity.Data.EditImageEmoji> edit_changes_emoji = new ArrayList<EditImageEntity.Data.EditImageEmoji>();
    private ArrayList<EditImageEntity.Data.EditImageText> edit_changes_text = new ArrayList<EditImageEntity.Data.EditImageText>();
    private ArrayList<EditImageEntity.Data.EditImageBrushDrawing> edit_changes_drawing = new ArrayList<EditImageEntity.Data.EditImageBrushDrawing>();
    private FloatingActionButton fab_capture_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);
        mOptions = new CropImageOptions();
        // Storage permission gates everything: with it, an incoming list is used or the camera is
        // started; without it, only the storage dialog is shown and no image is loaded.
        if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (getIntent().getExtras() != null) {
                // When extras exist but the list is missing or empty, nothing is loaded and no
                // capture starts, so the screen opens with an empty editor.
                ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> taskUploadDocumentModelClassArrayList = getIntent().getParcelableArrayListExtra("AttachmentList");
                if (taskUploadDocumentModelClassArrayList != null && taskUploadDocumentModelClassArrayList.size() > 0) {
                    multiple_file_Datas = taskUploadDocumentModelClassArrayList;
                }
            } else if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.CAMERA)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // setImageUri also stores the target path in imgPath, which the 10001 result
                // handler needs to find the photo because the camera returns no path itself.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(""));
                startActivityForResult(intent, 10001);
            } else {
                PermissionDialog ruoteNoDialog = PermissionDialog.newInstance(getString(R.string.permission_camera));
                ruoteNoDialog.setCancelable(false);
                // Not cancelable so the user has to answer; the answer comes back through
                // onDialogResult or onActivityResult with this request code.
                ruoteNoDialog.showForResult(CurrentActivity, DIALOG_CAMERA_PERMISSION_RESULT);
            }
        } else {
            PermissionDialog ruoteNoDialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
            ruoteNoDialog.setCancelable(false);
            ruoteNoDialog.showForResult(CurrentActivity, DIALOG_STOARGE_PERMISSION_RESULT);
        }

        // Runs on every path through onCreate, including the permission branches, so the views and
        // editor exist before any result callback arrives.
        UIComponent();

    }


    /**
     * Binds the views, builds the photo editor and its bottom sheets, and loads the first image of
     * multiple_file_Datas; it must run after the incoming list has been read, because the list
     * size decides whether the image selector is shown.
     */
    private void UIComponent() {
        // Clearing views and keeping transparency apply to every later saveAsFile call, both
        // before cropping and on the final save.
        saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .build();
        mEmojiBSFragment = new EmojiStickerFragment();
        mEmojiBSFragment.setEmojiListener(this);
        mPropertiesFragment = new PropertiesEditImageFragment();
        mPropertiesFragment.setPropertiesChangeListener(this);
        fab_capture_image = findViewById(R.id.fab_capture_image);
        fab_capture_image.setOnClickListener(this);
        mRootView = findViewById(R.id.rootView);
        txt_image_edit_filter = findViewById(R.id.txt_image_edit_filter);
        txt_image_edit_filter_hide = findViewById(R.id.txt_image_edit_filter_hide);
        txt_image_edit_filter.setOnClickListener(this);
        txt_image_edit_filter_hide.setOnClickListener(this);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        mPhotoEditor.setOnPhotoEditorListener(this);


        mRvFilters = findViewById(R.id.rvFilterView);
        rv_image_select_View = findViewById(R.id.rv_image_select_View);

        //Filter Image
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvFilters.setLayoutManager(layoutManager);


        //Images to select from
        if (multiple_file_Datas.size() > 0) {
            // With exactly one image the selector strip is hidden and no adapter is created, so
            // selectMultipleImageAdapter stays null; later refreshes check for more than one image
            // or for null before using it.
            if (multiple_file_Datas.size() == 1) {
                rv_image_select_View.setVisibility(View.GONE);
                // With an empty list neither branch runs, leaving the preview blank and imgPath as
                // set by setImageUri, or null when no capture was started.
                mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(multiple_file_Datas.get(0).getImagepath())));
                imgPath = multiple_file_Datas.get(0).getImagepath();
            } else {
                rv_image_select_View.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager_image_after_Capture = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                rv_image_select_View.setLayoutManager(layoutManager_image_after_Capture);
                selectMultipleImageAdapter = new SelectMultipleImageAdapter(CurrentActivity, multiple_file_Datas);
                rv_image_select_View.setAdapter(selectMultipleImageAdapter);
                mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(multiple_file_Datas.get(0).getImagepath())));
                imgPath = multiple_file_Datas.get(0).getImagepath();
            }
        }

        mRvFilters.setAdapter(mFilterViewAdapter);


        // For example, three incoming images produce three Data entries, all pointing at the same
        // three shared emoji, text and drawing lists and differing only in file name and path.
        if (multiple_file_Datas.size() > 1) {
            for (int i = 0; i < multiple_file_Datas.size(); i++) {
                edit_changes.add(new EditImageEntity.Data(multiple_file_Datas.get(i).getFileName(), multiple_file_Datas.get(i).getImagepath(), edit_changes_emoji, edit_changes_text, "", edit_changes_drawing));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Handles the two permission dialogs, the camera capture and the crop screen; any
            // exception thrown while handling a result is caught at the end and shown as a generic
            // error toast.
            LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);
            switch (requestCode) {
                case DIALOG_CAMERA_PERMISSION_RESULT: {
                    // Confirming the dialog asks the system for the permission; the toast shows
                    // only when requestPermission returns true, and the grant itself arrives later
                    // in onRequestPermissionsResult.
                    if (resultCode == Activity.RESULT_OK) {
                        // Request codes CAMERA and CAMERA_WRITE_EXTERNAL_STORAGE must match the cases in
                        // onRequestPermissionsResult; change them together.
                        if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
                            CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else
                        CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    break;
                }
                case DIALOG_STOARGE_PERMISSION_RESULT: {
                    // Same pattern as the camera case, with the storage permission and its own
                    // request code.
                    if (resultCode == Activity.RESULT_OK) {
                        if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE)) {
                            CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else
                        CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    break;
                }

                case 10001:
                    // The camera wrote the photo to the file named by setImageUri, so imgPath
                    // already points at it here.
                    if (resultCode == Activity.RESULT_OK) {
                        LogUtils.printVerbose("File:--", imgPath);

                        CaptureImageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    NewImageCompressionUtility compressorClass = new NewImageCompressionUtility();
                                    // execute followed by get hands back the compressed file's
                                    // path, which then replaces imgPath; an empty or null result
                                    // leaves the preview and the list unchanged.
                                    imgPath = compressorClass.execute(new String[]{imgPath}).get();
                                    LogUtils.printVerbose(TAG, "COMPRESSED_IMAGE--" + imgPath);

                                    if (!Smart.isStringNullOrEmpty(imgPath)) {
                                        mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imgPath)));
                                        File file_attachment = new File(imgPath);
                                        long file_size = file_attachment.length();
                                        // Integer division truncates, so a 250,000 byte file gives
                                        // 244 and is stored as "244 KB"; files under 1024 bytes
                                        // show "0 KB".
                                        long file_size_kb = file_size / 1024;
                                        LogUtils.printVerbose(TAG, "FileSize----" + file_size_kb);
                                        // The new entry takes the file's own name, the current
                                        // date and time in the "dd-MM-yyyy hh:mm a" pattern, the
                                        // compressed path and the size text; the remaining fields
                                        // are left empty or false.
                                        multiple_file_Datas.add(new InstantTaskUploadDocumentModelClass.fileDatas(file_attachment.getName(), "", false, "", "",
                                                DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), imgPath, file_size_kb + " KB"));
                                    }

                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else if (resultCode == Activity.RESULT_CANCELED) {

                        // On cancel the file reserved by setImageUri is deleted when the camera
                        // created it, and in both branches the screen closes with RESULT_CANCELED.
                        File FileDelete = new File(imgPath);
                        if (FileDelete.exists()) {
                            FileDelete.delete();
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }

                    }
                    break;
                case IMAGE_CROP_RESULT:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // The crop result carries both the cropped URI and the URI that was
                            // sent in, so the list entry can be found by its old path.
                            CropImage.ActivityResult result = CropImage.getActivityResult(data);

                            mPhotoEditorView.getSource().setImageURI(result.getUri());

                            String after_crop_image_url = FileUtils.getPath(CurrentActivity, result.getUri());

                            // Both URIs are turned into file paths so they can be compared with
                            // the plain paths stored in multiple_file_Datas.
                            String before_crop_image_url = FileUtils.getPath(CurrentActivity, result.getOriginalUri());
                            File file_after_crop = new File(after_crop_image_url);

                            // Every entry whose path equals the pre-crop path is pointed at the
                            // cropped file; an entry with no match keeps its path.
                            for (int i = 0; i < multiple_file_Datas.size(); i++) {
                                if (before_crop_image_url.equals(multiple_file_Datas.get(i).getImagepath())) {
                                    multiple_file_Datas.get(i).setImagepath(after_crop_image_url);
                                }
                            }
                            // the selection list only exists when several images are shown
                            if (selectMultipleImageAdapter != null) {
                                selectMultipleImageAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Any non-OK crop result, including the user backing out of the crop
                        // screen, closes this screen without setting a result.
                        finish();
                    }


                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request codes here must match the ones passed to RunTimePermission.requestPermission
        // in onActivityResult and onDialogResult.
        switch (requestCode) {
            case PermissionRequestCode.CAMERA: {
                // An empty grantResults array counts as denied, which happens when the request is
                // interrupted.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(""));
                    // A camera grant starts the capture straight away, with a freshly named target
                    // file in imgPath.
                    startActivityForResult(intent, 10001);
                } else {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }
            // WRITE_EXTERNAL_STORAGE is handled the same way as CAMERA_WRITE_EXTERNAL_STORAGE, the storage request.
            case PermissionRequestCode.WRITE_EXTERNAL_STORAGE:
            case PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE: {
                // A storage grant only shows a toast and does not start the camera, so the user
                // must trigger capture again.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_GRANTED, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                } else {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }
        }
    }

    /**
     * Builds a target file in a fixed folder under external storage, named prefix + "_" + the
     * current time in yyyyMMdd_HHmmss + ".jpg", so an empty prefix gives a name that starts with
     * an underscore. It stores the absolute path in imgPath as a side effect and returns a
     * FileProvider URI on API 21 and up, using the authority packageName + ".provider", and a
     * plain file URI below that.
     */
    public Uri setImageUri(String prefix) {
        Uri imgUri = null;
        String mImageName;
        File file = null;
        String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        mImageName = prefix + "_" + currentDateTimeString + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document", mImageName);
            imgUri = FileProvider.getUriForFile(CurrentActivity, CurrentActivity.getApplicationContext().getPackageName() + ".provider", file);
            LogUtils.printVerbose(TAG, "FileURI--" + imgUri.getPath());
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document", mImageName);
            imgUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + imgUri.getPath());
        }
        imgPath = file.getAbsolutePath();
        return imgUri;
    }


    /**
     * Slides the filter strip in or out by rewriting its ConstraintSet constraints under an
     * animated transition. It always switches the labels to the hide state first, so callers
     * passing false swap the labels back themselves afterwards.
     */
    void showFilter(boolean isVisible) {

        txt_image_edit_filter.setVisibility(View.GONE);
        txt_image_edit_filter_hide.setVisibility(View.VISIBLE);

        mIsFilterVisible = isVisible;
        // Cloning the root's current constraints first means only the strip's start and end
        // change, and every other view keeps its position when the set is applied.
        mConstraintSet.clone(mRootView);
        if (isVisible) {
            txt_image_edit_filter.setVisibility(View.GONE);
            txt_image_edit_filter_hide.setVisibility(View.VISIBLE);
            // Visible: start is attached to the parent start and end to the parent end, so the
            // strip spans the screen width.
            mConstraintSet.clear(mRvFilters.getId(), ConstraintSet.START);
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            // Hidden: the strip's start is attached to the parent's end and its end is cleared,
            // which places it just past the right edge.
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mRvFilters.getId(), ConstraintSet.END);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // ChangeBounds animates the layout change over 350 ms, and the interpolator with
            // tension 1.0 pulls back slightly before moving and overshoots at the end.
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(350);
            changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
            TransitionManager.beginDelayedTransition(mRootView, changeBounds);
        }

        // Applying the set after beginDelayedTransition is what makes the move animate rather than
        // jump.
        mConstraintSet.applyTo(mRootView);
    }

    @Override
    public void onDialogResult(int requestCode, int resultType, Intent data) {
        switch (requestCode) {
            case DIALOG_CAMERA_PERMISSION_RESULT:
                if (resultType == Activity.RESULT_OK) {
                    if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
                        CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;
            case DIALOG_STOARGE_PERMISSION_RESULT:
                if (resultType == Activity.RESULT_OK) {
                    if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE)) {
                        CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_capture_edit_image, menu);
        // Kept so the editor listeners can show or hide the undo item as views are added and
        // removed.
        menu_image_undo = menu.findItem(R.id.menu_capture_edit_image_undo);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_capture_edit_image_emoji: {

                // Each editing tool first closes an open filter strip and restores the filter
                // label and the floating button, so the strip never overlaps a bottom sheet or
                // dialog.
                if (mIsFilterVisible) {
                    showFilter(false);
                    txt_image_edit_filter.setVisibility(View.VISIBLE);
                    txt_image_edit_filter_hide.setVisibility(View.GONE);
                    fab_capture_image.setVisibility(View.VISIBLE);
                }

                mEmojiBSFragment.show(getSupportFragmentManager(), mEmojiBSFragment.getTag());
                break;
            }
            case R.id.menu_capture_edit_image_text: {

                if (mIsFilterVisible) {
                    showFilter(false);
                    txt_image_edit_filter.setVisibility(View.VISIBLE);
                    txt_image_edit_filter_hide.setVisibility(View.GONE);
                    fab_capture_image.setVisibility(View.VISIBLE);
                }

                TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(CaptureImageActivity.this);
                textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        TextStyleBuilder styleBuilder = new TextStyleBuilder();
                        styleBuilder.withTextColor(colorCode);
                        // The text is recorded against the current imgPath before it is added, so
                        // OnClickSingleImage can draw it again when this image is selected later.
                        edit_changes_text.add(new EditImageEntity.Data.EditImageText("TEXT", inputText, colorCode, imgPath));
                        mPhotoEditor.addText(inputText, styleBuilder);
                    }
                });
                break;
            }
            case R.id.menu_capture_edit_image_edit: {

                if (mIsFilterVisible) {
                    showFilter(false);
                    txt_image_edit_filter.setVisibility(View.VISIBLE);
                    txt_image_edit_filter_hide.setVisibility(View.GONE);
                    fab_capture_image.setVisibility(View.VISIBLE);
                }

                // Brush mode is turned on before the properties sheet opens, so colour, opacity
                // and size changes made there apply to the strokes that follow.
                mPhotoEditor.setBrushDrawingMode(true);
                mPropertiesFragment.show(getSupportFragmentManager(), mPropertiesFragment.getTag());
                break;
            }
            case R.id.menu_capture_edit_image_undo: {
                mPhotoEditor.undo();
                break;
            }
            case R.id.menu_capture_edit_image_crop: {
                // Without storage permission the crop item does nothing.
                if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    final File file = new File(imgPath);
                    // The editor, with its emoji, text and strokes, is first written over the
                    // current image file so the crop works on the marked-up picture.
                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onSuccess(@NonNull String imagePath) {
                            mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                            imgPath = imagePath;


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mCropImageUri = FileProvider.getUriForFile(CurrentActivity, CurrentActivity.getApplicationContext().getPackageName() + ".provider", new File(imagePath));
                            } else {
                                mCropImageUri = Uri.fromFile(new File(imagePath));
                            }

                            // Options are validated before they are put into the bundle for the
                            // crop screen.
                            mOptions.validate();

                            Intent builder = new Intent(CaptureImageActivity.this, CropImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", mCropImageUri);
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", mOptions);
                            // The crop screen reads the source URI and options from one nested
                            // bundle under these keys; its result comes back as IMAGE_CROP_RESULT.
                            builder.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                            startActivityForResult(builder, IMAGE_CROP_RESULT);
                        }

                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    });
                }
                break;
            }
        }

        // Every item other than home falls through to the superclass result after being handled.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Back first closes an open filter strip; only a second press leaves the screen.
        if (mIsFilterVisible) {
            showFilter(false);
            txt_image_edit_filter.setVisibility(View.VISIBLE);
            txt_image_edit_filter_hide.setVisibility(View.GONE);
            fab_capture_image.setVisibility(View.VISIBLE);
        } else if (!Smart.isStringNullOrEmpty(imgPath)) {
            File FileDelete = new File(imgPath);
            if (FileDelete.exists()) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmojiClick(String emojiUnicode) {
        for (int i = 0; i < edit_changes.size(); i++) {
            if (imgPath.equals(edit_changes.get(i).getPath())) {
                edit_changes_emoji.add(new EditImageEntity.Data.EditImageEmoji("EMOJI", emojiUnicode, imgPath));
            }
        }
        mPhotoEditor.addEmoji(emojiUnicode);
        menu_image_undo.setVisible(true);
        // The selector adapter exists only in the multi-image layout, hence the size check before
        // refreshing its thumbnails.
        if (multiple_file_Datas.size() > 1) {
            selectMultipleImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onColorChanged(int colorCode) {
        edit_changes_drawing.add(new EditImageEntity.Data.EditImageBrushDrawing("BRUSH_DRAWING", colorCode, 0, 0, imgPath));
        mPhotoEditor.setBrushColor(colorCode);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        edit_changes_drawing.add(new EditImageEntity.Data.EditImageBrushDrawing("BnRUSH_DRAWING", 0, opacity, 0, imgPath));
        mPhotoEditor.setOpacity(opacity);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        edit_changes_drawing.add(new EditImageEntity.Data.EditImageBrushDrawing("BRUSH_DRAWING", 0, 0, brushSize, imgPath));
        mPhotoEditor.setBrushSize(brushSize);
    }

    @Override
    public void onEditTextChangeListener(final View rootView, final String text, int colorCode) {
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode) {
                final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                styleBuilder.withTextColor(colorCode);
                // A new record is inserted at the index of the first text record belonging to the
                // current image and the loop stops; if no record belongs to it, nothing is
                // recorded.
                for (int i = 0; i < edit_changes_text.size(); i++) {
                    if (edit_changes_text.get(i).getImage_path().equals(imgPath)) {
                        edit_changes_text.add(i, new EditImageEntity.Data.EditImageText("TEXT", text, colorCode, imgPath));
                        break;
                    }
                }
                // editText changes the tapped view in place instead of adding a new one.
                mPhotoEditor.editText(rootView, inputText, styleBuilder);
                menu_image_undo.setVisible(true);
                if (multiple_file_Datas.size() > 1) {
                    selectMultipleImageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // Any added view makes undo available.
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
        menu_image_undo.setVisible(true);

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");

        // Undo takes back the last view added, so the last record of its type is the one removed.
        if (viewType.equals(ViewType.EMOJI) && edit_changes_emoji.size() > 0) {
            edit_changes_emoji.remove(edit_changes_emoji.size() - 1);
        }
        if (viewType.equals(ViewType.TEXT) && edit_changes_text.size() > 0) {
            edit_changes_text.remove(edit_changes_text.size() - 1);
        }

        // The editor reports how many added views remain; when it reaches zero there is nothing
        // left to undo, so the item is hidden.
        if (numberOfAddedViews == 0) {
            menu_image_undo.setVisible(false);
        } else {
            menu_image_undo.setVisible(true);
        }


    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
        // Moving or scaling a view also counts as a change, so undo stays shown at the start and
        // at the end of the gesture.
        menu_image_undo.setVisible(true);
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
        menu_image_undo.setVisible(true);
    }

    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        // The filter is applied to the editor at once and is not stored in any edit record.
        mPhotoEditor.setFilterEffect(photoFilter);
        if (multiple_file_Datas.size() > 1) {
            selectMultipleImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab_capture_image: {

                // Without storage permission the floating button does nothing and the screen stays
                // open.
                if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    final File file = new File(imgPath);
                    // The editor content is written over the current image file; only after a
                    // successful save is the list returned, and a failed save leaves the screen
                    // open.
                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onSuccess(@NonNull String imagePath) {
                            imgPath = imagePath;


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mCropImageUri = FileProvider.getUriForFile(CurrentActivity, CurrentActivity.getApplicationContext().getPackageName() + ".provider", file);
                            } else {
                                mCropImageUri = Uri.fromFile(file);
                            }

                            // The intent only carries the list back to the caller through
                            // setResult; the class named in it is not started here.
                            Intent intent = new Intent(CurrentActivity, CommonAttachmentActivity.class);
                            intent.putParcelableArrayListExtra("AttachmentList", multiple_file_Datas);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    });
                }

                break;
            }

            case R.id.txt_image_edit_filter: {
                txt_image_edit_filter_hide.setVisibility(View.VISIBLE);
                // Opening the strip also hides the floating button so it does not sit on top of
                // the filter list.
                showFilter(true);
                fab_capture_image.setVisibility(View.GONE);
                break;
            }
            case R.id.txt_image_edit_filter_hide: {
                showFilter(false);
                txt_image_edit_filter_hide.setVisibility(View.GONE);
                txt_image_edit_filter.setVisibility(View.VISIBLE);
                fab_capture_image.setVisibility(View.VISIBLE);
                break;
            }


        }
    }

    @Override
    public void OnClickSingleImage(InstantTaskUploadDocumentModelClass.fileDatas file_data) {

        // imgPath must be updated before the replay below, because records are matched against it.
        imgPath = file_data.getImagepath();
        mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(file_data.getImagepath())));

        showFilter(false);
        txt_image_edit_filter.setVisibility(View.VISIBLE);
        txt_image_edit_filter_hide.setVisibility(View.GONE);

        // Clear the views of the image shown before, then restore the recorded edits of the
        // selected image
        mPhotoEditor.clearAllViews();
        for (int j = 0; j < edit_changes.size(); j++) {
            // Records are replayed only for a path that has an edit_changes entry; the emoji and
            // text lists are then filtered again by the same path.
            if (edit_changes.get(j).getPath().equals(imgPath)) {

                for (int k = 0; k < edit_changes_emoji.size(); k++) {
                    if (edit_changes_emoji.get(k).getImage_path().equals(imgPath)) {
                        // An emoji record with an empty or null name clears every view restored so
                        // far instead of adding one.
                        if (!Smart.isStringNullOrEmpty(edit_changes_emoji.get(k).getEmoji_name())) {
                            mPhotoEditor.addEmoji(edit_changes_emoji.get(k).getEmoji_name());
                        } else {
                            mPhotoEditor.clearAllViews();
                        }
                    }

                }

                for (int t = 0; t < edit_changes_text.size(); t++) {

                    if (edit_changes_text.get(t).getImage_path().equals(imgPath)) {
                        // Text is drawn again in its recorded colour, and undo is shown because
                        // views now exist; a record with empty text clears all views instead.
                        if (!Smart.isStringNullOrEmpty(edit_changes_text.get(t).getText())) {
                            final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                            styleBuilder.withTextColor(edit_changes_text.get(t).getColorCode());
                            mPhotoEditor.addText(edit_changes_text.get(t).getText(), styleBuilder);
                            menu_image_undo.setVisible(true);
                        } else {
                            mPhotoEditor.clearAllViews();
                        }
                    }

                }


            }
        }


    }
}
