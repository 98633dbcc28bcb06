/*
 * Handles camera capture for the picker. When its lifecycle owner is created it registers a result
 * launcher, and startCameraMethod launches the image-capture intent with a FileProvider output
 * URI. On success the result callback compresses the captured image and delivers it to
 * UploadDocument or to the host activity's OnMultipleItemSelection. The file field is shared:
 * startCameraMethod sets it and the callback reads or deletes it, so onCreate must run before
 * startCameraMethod. onDestroy clears the cached files and disposes subscriptions.
 */
package app.melvavan.effezzientuploaddocument;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.melvavan.effezzientuploaddocument.dialog.RunTimePermission;
import app.melvavan.effezzientuploaddocument.utilities.ImageCompressionUtility;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import in.balakrishnan.easycam.FileUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;

public class StartCamera implements DefaultLifecycleObserver {

    private static final String TAG = StartCamera.class.getSimpleName();
    private final String userId;
    private final String serverType;
    private final String serverURL;
    private final boolean allowMultipleDocuments;
    private final ActivityResultRegistry mRegistry;
    private final Activity mActivity;
    private ActivityResultLauncher<Intent> openCamera;
    File file;
    private CompositeDisposable mCompositeDisposable;
    private UploadDocument uploadDocument;
    private Dialog dialog;
    private CustomAttachmentPicker.OnMultipleItemSelection onMultipleItemSelection;

    public StartCamera(Activity mActivity, ActivityResultRegistry activityResultRegistry,
                       String userId, String serverType, String serverURL,
                       boolean allowMultipleDocuments, Dialog dialog) {
        this.mActivity = mActivity;
        this.mRegistry = activityResultRegistry;
        this.userId = userId;
        this.serverType = serverType;
        this.serverURL = serverURL;
        this.allowMultipleDocuments = allowMultipleDocuments;
        this.dialog = dialog;

        mCompositeDisposable = new CompositeDisposable();
        // This is the same split as the picker's init: it uploads directly in single mode and
        // otherwise requires the host activity to implement the interface.
        if (!allowMultipleDocuments)
            uploadDocument = new UploadDocument(userId, serverType, serverURL, mActivity, mCompositeDisposable);
        else {
            try {
                onMultipleItemSelection = (CustomAttachmentPicker.OnMultipleItemSelection) mActivity;
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling Activity must implement " + CustomAttachmentPicker.OnMultipleItemSelection.class.getSimpleName() + " interface");
            }
        }
    }

    public void startCameraMethod() {
        // file is set before setImageUri, which builds the output URI from it.
        file = FileUtils.getFile(mActivity, TAG, "pic.jpg");
        // Without camera permission this does nothing; the picker requests the permission before
        // calling.
        if (RunTimePermission.checkPermission(mActivity, Manifest.permission.CAMERA)) { Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
            openCamera.launch(cameraIntent); }
    }

    public Uri setImageUri() {
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= 21) {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app; older SDKs fall back to a plain file URI.
            photoUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".provider", file);
            LogUtils.printVerbose(TAG, "FileURI--" + photoUri.getPath());
        } else {
            photoUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + photoUri.getPath());
        }

        return photoUri;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

        // Registering against the owner ties the launcher to its lifecycle, so it is unregistered
        // when the owner is destroyed.
        openCamera = mRegistry.register("key", owner, new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from compression or delivery is only printed, and nothing
                        // is delivered.
                        try {
                            // Compressed file
                    File compressedFile = new ImageCompressionUtility().execute(file).get();

                    ArrayList<File> files = new ArrayList<>();
                    files.add(compressedFile);
                    showAlert(files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    }
                });

            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                // A cancelled capture leaves the prepared target file behind, so it is deleted
                // here.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        });
    }

    public void showAlert(ArrayList<File> files) {

        if (allowMultipleDocuments) {
            onMultipleItemSelection.onMultipleItemSelect(files);
        } else uploadDocument.beginUpload(files, dialog);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // When the owner is destroyed, clear all files from local cache
        FileUtils.clearAllFiles(mActivity, TAG);
        // dispose, unlike clear, leaves the container unusable, which fits the end of the owner's
        // lifecycle.
        mCompositeDisposable.dispose();
    }
}
