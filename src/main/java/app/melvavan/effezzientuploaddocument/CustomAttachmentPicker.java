/*
 * Shows a bottom sheet of attachment sources, launches the matching system picker or permission
 * request for the tapped tile, turns each result into local File objects and passes them to
 * showAlert. showAlert either uploads them through UploadDocument or hands them to the host
 * activity, depending on allowMultipleDocuments. newInstance stores the settings in the fragment's
 * argument Bundle, and init reads them back while setupDialog runs. Those settings decide which
 * tiles appear and which delivery path is used. Camera capture is delegated to a StartCamera
 * lifecycle observer; the other launchers are registered as field initializers while the fragment
 * is being constructed.
 */
package app.melvavan.effezzientuploaddocument;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientuploaddocument.adapter.AttachmentPickerAdapter;
import app.melvavan.effezzientuploaddocument.common.Smart;
import app.melvavan.effezzientuploaddocument.dialog.RunTimePermission;
import app.melvavan.effezzientuploaddocument.retrofit.AttachmentPickerEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CustomAttachmentPicker extends BottomSheetDialogFragment {

    private static final String TAG = CustomAttachmentPicker.class.getSimpleName();
    public static final String ATTACHMENT_TYPE_IMAGE = "image/*";
    public static final String ATTACHMENT_TYPE_ALL = "*/*";
    public static final String ATTACHMENT_TYPE_AUDIO = "audio/*";
    private String userId;
    private String serverType;
    private String serverURL;
    private String attachmentMimeType;
    private boolean allowMultipleDocuments;
    private String requestFrom;
    private UploadDocument uploadDocument;
    private Activity mActivity;
    private CompositeDisposable mCompositeDisposable;
    private OnMultipleItemSelection onMultipleItemSelection;
    private StartCamera startCamera;

    /**
     * Delegates with an empty requestFrom, which later reaches beginUpload in single-document
     * mode.
     */
    public CustomAttachmentPicker newInstance(String userId, String serverType, String serverURL, String attachmentMimeType, boolean allowMultipleDocuments) {
        return newInstance(userId, serverType, serverURL, attachmentMimeType, allowMultipleDocuments, "");
    }

    /**
     * Every value goes into the argument Bundle so it survives fragment recreation, and init reads
     * it back under the same keys, so a key renamed here must also be renamed there. This is an
     * instance method, so the caller needs an existing picker to build a new one.
     */
    public CustomAttachmentPicker newInstance(String userId, String serverType, String serverURL, String attachmentMimeType, boolean allowMultipleDocuments, String requestFrom) {
        CustomAttachmentPicker fragment = new CustomAttachmentPicker();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("serverType", serverType);
        args.putString("serverURL", serverURL);
        args.putString("attachmentMimeType", attachmentMimeType);
        args.putBoolean("allowMultipleDocuments", allowMultipleDocuments);
        args.putString("requestFrom", requestFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.custom_attachment_picker, null);
        dialog.setContentView(contentView);
        // init must run before StartCamera is built and before UIComponent, because both read the
        // fields it fills from the arguments, including attachmentMimeType.
        init();

        startCamera = new StartCamera(mActivity,
                requireActivity().getActivityResultRegistry(),
                userId, serverType, serverURL, allowMultipleDocuments, dialog);

        // Adding the observer delivers onCreate to StartCamera, which registers its camera
        // launcher; startCameraMethod needs that launcher.
        getLifecycle().addObserver(startCamera);

        // This relies on contentView already sitting inside the dialog's bottom-sheet container,
        // which the setContentView call above arranges, because it reads the parent's layout
        // params.
        SetMaxHeight(contentView);

        UIComponent(contentView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before setupDialog, so init and StartCamera receive a non-null activity.
        mActivity = (Activity) context;
    }

    private void init() {
        // Reset first so that missing arguments fall back to single-upload mode.
        allowMultipleDocuments = false;
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            serverType = getArguments().getString("serverType");
            serverURL = getArguments().getString("serverURL");
            attachmentMimeType = getArguments().getString("attachmentMimeType");
            allowMultipleDocuments = getArguments().getBoolean("allowMultipleDocuments");
            requestFrom = getArguments().getString("requestFrom");
        }

        mCompositeDisposable = new CompositeDisposable();
        // Exactly one of uploadDocument and onMultipleItemSelection is set, matching the branch
        // showAlert takes. Multiple mode needs the host activity to implement the interface;
        // otherwise a ClassCastException with a clearer message is thrown.
        if (!allowMultipleDocuments)
            uploadDocument = new UploadDocument(userId, serverType, serverURL, mActivity, mCompositeDisposable);
        else {
            try {
                onMultipleItemSelection = (OnMultipleItemSelection) mActivity;
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling Activity must implement " + OnMultipleItemSelection.class.getSimpleName() + " interface");
            }
        }

    }

    private void UIComponent(View rootView) {

        // Each tile label doubles as the key that onSelectDocumentType switches on, so a renamed
        // label needs a matching case there.
        ArrayList<AttachmentPickerEntity> attachmentPickerEntities = new ArrayList<>();
        attachmentPickerEntities.add(new AttachmentPickerEntity("Camera", R.drawable.ic_attachment_camera));
        attachmentPickerEntities.add(new AttachmentPickerEntity("Gallery", R.drawable.ic_attachment_gallery));
        if (!attachmentMimeType.equalsIgnoreCase(ATTACHMENT_TYPE_IMAGE)) {
            attachmentPickerEntities.add(new AttachmentPickerEntity("Document", R.drawable.ic_attachment_document));
        }
        if (attachmentMimeType.equalsIgnoreCase(ATTACHMENT_TYPE_ALL)) {
            attachmentPickerEntities.add(new AttachmentPickerEntity("Contact", R.drawable.ic_attachment_contact));
            attachmentPickerEntities.add(new AttachmentPickerEntity("Audio", R.drawable.ic_attachment_audio));
        }

        RecyclerView attachment_picker_rv = rootView.findViewById(R.id.attachment_picker_rv);
        // Column count: 5 tiles give 5/2 = 2 columns, while 2 or 3 tiles give 3 columns, so the
        // sheet is three rows for the full set and a single row otherwise.
        GridLayoutManager manager = new GridLayoutManager(mActivity, attachmentPickerEntities.size() > 3 ? (attachmentPickerEntities.size()/2) : 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        attachment_picker_rv.setLayoutManager(manager);
        AttachmentPickerAdapter attachmentPickerAdapter = new AttachmentPickerAdapter(mActivity, attachmentPickerEntities, onSelectDocumentType);
        attachment_picker_rv.setAdapter(attachmentPickerAdapter);

    }

    private void SetMaxHeight(View contentView) {

        // The state callback is attached only when the sheet's CoordinatorLayout behavior is a
        // BottomSheetBehavior; otherwise nothing is registered.
        if ((((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior()) instanceof BottomSheetBehavior) {
            BottomSheetBehavior currentBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();

            currentBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            LogUtils.printVerbose(TAG, "State Dragging");
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            LogUtils.printVerbose(TAG, "State Settling");
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            LogUtils.printVerbose(TAG, "State Expanded");
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            LogUtils.printVerbose(TAG, "State Collapsed");
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            // Swiping the sheet away hides it, and this dismisses the fragment as
                            // well.
                            dismiss();
                            LogUtils.printVerbose(TAG, "State Hidden");
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the subscriptions UploadDocument added while leaving the container
        // usable.
        mCompositeDisposable.clear();
    }

    /**
     * Receives the label of the tapped tile from the adapter; a label with no case does nothing.
     */
    AttachmentPickerAdapter.OnSelectDocumentType onSelectDocumentType = type -> {
        switch (type) {
            case "Camera":
                // With permission already granted the camera opens at once; otherwise
                // permissionCamera asks for it and opens the camera on grant.
                if (RunTimePermission.checkPermission(mActivity, Manifest.permission.CAMERA)) {
                    startCamera.startCameraMethod();
                } else {
                    this.permissionCamera.launch(Manifest.permission.CAMERA);
                }
                break;
            case "Gallery":
                Intent galleryIntent = new Intent();
                galleryIntent.setType(ATTACHMENT_TYPE_IMAGE);
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // When multiple selection is allowed, several picks come back as ClipData, which
                // openFileManager handles separately from a single URI.
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleDocuments);
                this.openFileManager.launch(Intent.createChooser(galleryIntent, "Select Picture"));

                break;
            case "Document":
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); // Don't show from cloud
                // Unlike Gallery and Audio, which fix their own types, this uses the caller's MIME
                // type.
                intent.setType(attachmentMimeType);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleDocuments);
                this.openFileManager.launch(intent);
                break;
            case "Contact":
                if (RunTimePermission.checkPermission(mActivity, Manifest.permission.READ_CONTACTS))
                { Intent openNumber = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    this.openContactPicker.launch(openNumber); } else {
                    this.permissionContacts.launch(Manifest.permission.READ_CONTACTS);
                }
                break;
            case "Audio":
                Intent intentAudio = new Intent();
                intentAudio.setType(ATTACHMENT_TYPE_AUDIO);
                intentAudio.setAction(Intent.ACTION_GET_CONTENT);
                intentAudio.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleDocuments);
                this.openFileManager.launch(Intent.createChooser(intentAudio, "Select Audio"));
                break;
        }
    };

    /**
     * All launchers are registered during construction, as registerForActivityResult requires
     * before the fragment is created.
     */
    ActivityResultLauncher<String> permissionContacts = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result)
            { Intent openNumber1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                openContactPicker.launch(openNumber1); }
            else {
                Toast.makeText(mActivity, "Contacts permission denied. Please grant permission to use this feature.", Toast.LENGTH_SHORT).show();
            }
        }
    });

    ActivityResultLauncher<String> permissionCamera = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result)
                startCamera.startCameraMethod();
            else
                Toast.makeText(mActivity, "Camera permission denied. Please grant permission to use this feature.", Toast.LENGTH_SHORT).show();
        }
    });

    ActivityResultLauncher<Intent> openContactPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult uris) {
            if (uris.getResultCode() == Activity.RESULT_OK) {

                // The picker returns a contact URI; this row supplies the contact id and the
                // has-phone-number flag.
                Uri uri = uris.getData().getData();
                Cursor cur = mActivity.getContentResolver().query(uri,
                        null, null, null, null);
                if (cur.moveToFirst()) {
                    int columnIndex = cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                    String id = cur.getString(columnIndex);
                    int customerColumnIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
                    // Only contacts flagged "1" continue; a contact without a phone number
                    // produces no result and no message.
                    if ((cur.getString(customerColumnIndex)).equalsIgnoreCase("1")) {
                        // Looks up that contact's phone rows by id; only the first row's number is
                        // used.
                        Cursor phoneCursor = mActivity.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id},
                                null);

                        phoneCursor.moveToFirst();

                        String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // Drop surrogate and "other symbol" characters (emoji) from the name
                        StringBuilder filewithoutemoji = new StringBuilder();
                        for (int i = 0; i < name.length(); i++) {
                            if (Character.getType(name.charAt(i)) != 19 && Character.getType(name.charAt(i)) != 28)
                                filewithoutemoji.append(name.charAt(i));
                        }
                        name = filewithoutemoji.toString();

                        // The vCard is written only if write permission is already held; it is not
                        // requested here, and without it nothing is delivered.
                        if (RunTimePermission.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            File contactFile = Smart.GenerateVcf(mActivity, name, number);

                            if (contactFile != null) {
                                ArrayList<File> files = new ArrayList<>();
                                files.add(contactFile);
                                showAlert(files, "Contact");
                            }
                        }

                        if (!phoneCursor.isClosed()) {
                            phoneCursor.close();
                        }
                    }
                }

                if (!cur.isClosed()) {
                    cur.close();
                }

            }


        }
    });

    ActivityResultLauncher<Intent> openFileManager = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent resultIntent = result.getData();

                // With multiple picks each URI is copied separately, and failures are skipped
                // after a toast. For example, 3 picks with one unreadable deliver a list of 2, and
                // a list with none readable is still passed on empty.
                if (resultIntent.getClipData() != null) {
                    int count = resultIntent.getClipData().getItemCount();
                    ArrayList<File> files = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        Uri uri = resultIntent.getClipData().getItemAt(i).getUri();

                        try {
                            files.add(Smart.readContentToFile(mActivity, uri));
                        } catch (IOException e) {
                            Toast.makeText(mActivity, "Unable to find selected file. See error log for details", Toast.LENGTH_LONG).show();
                            Log.e(TAG, "Unable to upload file from the given uri", e);
                        }
                    }
                    showAlert(files, "Document");

                } else if (resultIntent.getData() != null) {

                    Uri uri = resultIntent.getData();
                    try {
                        File file = Smart.readContentToFile(mActivity, uri);
                        ArrayList<File> files = new ArrayList<>();
                        files.add(file);
                        showAlert(files, "Document");
                    } catch (IOException e) {
                        Toast.makeText(mActivity, "Unable to find selected file. See error log for details", Toast.LENGTH_LONG).show();
                        Log.e(TAG, "Unable to upload file from the given uri", e);
                    }
                }

            }
        }
    });

    public void showAlert(ArrayList<File> files, String type) {

        // Multiple mode hands the files to the host activity; single mode uploads them with
        // requestFrom and closes through the current dialog.
        if (allowMultipleDocuments) {
            onMultipleItemSelection.onMultipleItemSelect(files);
        } else
            uploadDocument.beginUpload(files, requestFrom, getDialog());
    }


    /**
     * The host activity implements this to receive selected files when multiple documents are
     * allowed.
     */
    public interface OnMultipleItemSelection {
        void onMultipleItemSelect(ArrayList<File> files);
    }

}
