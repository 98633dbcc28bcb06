/*
 * Offers a bottom sheet whose rows start the camera, a file chooser or a contact picker, and
 * reports the result to the host activity as a type string plus a file path. setupDialog inflates
 * the sheet, reads the image-only argument, hooks the sheet's state callback and wires the rows.
 * Each row click launches another activity under its own request code, and onActivityResult routes
 * the reply by that code. A chosen file goes through CaptureImageActivity before it is reported,
 * and a picked contact becomes a vCard file whose path is reported.
 */
package app.welralor.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.welralor.Camera.CaptureImageActivity;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class AttachmentPicker extends BottomSheetDialogFragment implements View.OnClickListener {

    private final static String TAG = AttachmentPicker.class.getSimpleName();

    /**
     * Request codes that route replies in onActivityResult; they must stay distinct from each
     * other and from the codes declared further down.
     */
    private final int PLACE_PICKER_REQUEST = 101;
    private final int CAMERA_REQUEST = 102;
    private final int IMAGE_SELECT_RESULT = 105;
    /**
     * The host activity cast to the callback interface in UIComponent; it stays null until the
     * sheet's content has been set up.
     */
    private onAttachmentSelection onattachmentSelection;
    private Activity mActivity;
    /**
     * When true, only the camera and gallery rows stay visible.
     */
    private boolean AttachmentTypeImageOnly;
    /**
     * Holds at most one entry: each chooser result clears it before adding the picked file, and it
     * is then handed to CaptureImageActivity.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> fileDatas = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context must be an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
    }

    /**
     * Builds and returns a new fragment rather than configuring this one; the receiver instance is
     * not used.
     */
    public AttachmentPicker newInstance(Boolean imageonly) {
        AttachmentPicker fragment = new AttachmentPicker();
        Bundle bundle = new Bundle();
        bundle.putBoolean("attachment_type_image_only", imageonly);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores visible_filter_activity, which init does not read; only the image-only flag
     * changes this sheet.
     */
    public AttachmentPicker newInstance(Boolean imageonly, Boolean Visible) {
        AttachmentPicker fragment = new AttachmentPicker();
        Bundle bundle = new Bundle();
        bundle.putBoolean("attachment_type_image_only", imageonly);
        bundle.putBoolean("visible_filter_activity", Visible);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.attachment_picker, null);
        // The view must be set as content before SetMaxHeight runs, because that method reads the
        // view's parent, which is null until setContentView attaches it.
        dialog.setContentView(contentView);
        // init must run before UIComponent, which hides rows based on the flag init reads.
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    private void init() {
        // Default when the fragment has no arguments; a missing key also reads as false.
        AttachmentTypeImageOnly = false;
        if (getArguments() != null) {
            AttachmentTypeImageOnly = getArguments().getBoolean("attachment_type_image_only");
        }
    }

    private void UIComponent(View contentView) {
        LinearLayout ll_attachment_picker_location = (LinearLayout) contentView.findViewById(R.id.attachment_picker_location);
        LinearLayout ll_attachment_picker_contact = (LinearLayout) contentView.findViewById(R.id.attachment_picker_contact);
        LinearLayout ll_attachment_picker_camera = (LinearLayout) contentView.findViewById(R.id.attachment_picker_camera);
        LinearLayout ll_attachment_picker_gallery = (LinearLayout) contentView.findViewById(R.id.attachment_picker_gallery);

        ll_attachment_picker_location.setOnClickListener(this);
        ll_attachment_picker_contact.setOnClickListener(this);
        ll_attachment_picker_camera.setOnClickListener(this);
        ll_attachment_picker_gallery.setOnClickListener(this);

        if (AttachmentTypeImageOnly) {
            ll_attachment_picker_contact.setVisibility(View.GONE);
            ll_attachment_picker_location.setVisibility(View.GONE);
        }

        // Rethrows with a message naming the required interface, so the failure points at the host
        // activity rather than at a bare cast.
        try {
            onattachmentSelection = (onAttachmentSelection) mActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onAttachmentSelection interface");
        }
    }

    /**
     * Sets no height; it only attaches the state callback, and only when the sheet's parent uses
     * BottomSheetBehavior. The parent's layout params must be CoordinatorLayout params, or the
     * cast throws.
     */
    private void SetMaxHeight(View contentView) {
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

    }

    /**
     * Only the hidden state has an effect: swiping the sheet away dismisses the fragment, while
     * the other states are only logged.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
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
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies to requests started from this fragment arrive here; each case checks its own
        // result code, and super is called afterwards for every code.
        switch (requestCode) {
            case PLACE_PICKER_REQUEST:

                break;
            case CAMERA_REQUEST:
                // An OK result dismisses the sheet even when no data came back, and only with
                // extras is the first entry's path reported as attachment_camera. A cancelled
                // result leaves the sheet open.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> reciveddocuments = data.getExtras().getParcelableArrayList("AttachmentList");
                        String ImagePath = reciveddocuments.get(0).getImagepath();
                        onattachmentSelection.onSelection("attachment_camera", ImagePath);
                    }
                    dismiss();
                }
                break;
            case REQUEST_CHOOSER:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri uri = data.getData();
                    LogUtils.printVerbose(TAG, "uri --- " + uri);
                    // FileUtils resolves the content URI to a file system path; a null path or a
                    // missing file falls through to the not-found toast.
                    String path = FileUtils.getPath(mActivity, uri);
                    fileDatas.clear();
                    File imgFile = path != null ? new File(path) : null;
                    if (imgFile != null && imgFile.exists()) {
                        // Size is whole kilobytes by integer division, so 2,500 bytes becomes 2 KB
                        // and anything under 1,024 bytes becomes 0 KB.
                        long length = imgFile.length();
                        length = length / 1024;
                        LogUtils.printVerbose(TAG, "Path --- " + path);
                        fileDatas.add(new InstantTaskUploadDocumentModelClass.fileDatas(imgFile.getName(), "", false, "", "", DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), imgFile.getAbsolutePath(), length + " KB"));
                        // Only local paths go on to CaptureImageActivity, and the sheet stays open
                        // until that activity answers under IMAGE_SELECT_RESULT. A non-local path
                        // ends here with nothing reported.
                        if (!Smart.isStringNullOrEmpty(path) && FileUtils.isLocal(path)) {
                            Intent capImage = new Intent(getActivity(), CaptureImageActivity.class);
                            capImage.putParcelableArrayListExtra("AttachmentList", fileDatas);
                            startActivityForResult(capImage, IMAGE_SELECT_RESULT);
                        }
                    } else {
                        CustomToast.makeText(getActivity(), getString(R.string.IMAGE_NOT_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                }
                break;
            // Second step of the gallery path: the first entry returned by CaptureImageActivity is
            // reported as attachment_gallery.
            case IMAGE_SELECT_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> reciveddocuments = data.getExtras().getParcelableArrayList("AttachmentList");
                        String ImagePath = reciveddocuments.get(0).getImagepath();
                        onattachmentSelection.onSelection("attachment_gallery", ImagePath);
                    }
                    dismiss();
                }
                break;
            case PICK_CONTACT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // Get the URI and query the content provider for the phone number
                    Uri contactUri = data.getData();
                    // Query the content provider for the contact name and phone number
                    Cursor c = mActivity.managedQuery(contactUri, null, null, null, null);
                    // An empty cursor skips every step below, but the sheet is still dismissed.
                    if (c.moveToFirst()) {
                        // Get the contact's _ID so we can use it in the next step
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        // Check whether the contact has a phone number
                        String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // A contact without a number produces no vCard and no callback.
                        if (hasNumber.equalsIgnoreCase("1")) {
                            // Reads only the first phone row for this contact id; on phone rows
                            // the data1 column holds the number.
                            Cursor phones = mActivity.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            StringBuilder numberValue = new StringBuilder();

                            String ContactDisplayName = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            // Drops characters whose Unicode type is surrogate or other symbol, so
                            // a name followed by an emoji keeps only the name, both in the vCard
                            // and in its file name.
                            for (int jj = 0; jj < ContactDisplayName.length(); jj++) {
                                int UnicodeType = Character.getType(ContactDisplayName.charAt(jj));
                                if (UnicodeType != Character.SURROGATE && UnicodeType != Character.OTHER_SYMBOL)
                                    numberValue.append(ContactDisplayName.charAt(jj));
                            }

                            // Without write-storage permission no vCard is written and nothing is
                            // reported, though the sheet is still dismissed.
                            if (RunTimePermission.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                GenerateVcf(numberValue.toString(), cNumber);
                            }
                        }
                    }
                    dismiss();
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Writes a single vCard 3.0 record with CRLF line endings into a Document folder under
     * external storage, then reports its absolute path as attachment_contact. The name fills both
     * the N family-name component and FN, and the number goes into a work voice TEL line.
     */
    private void GenerateVcf(String Name, String Number) {
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document");
        // Make sure the path directory exists.
        if (!path.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // surfaces as the IOException below.
            path.mkdirs();
        }

        // Slashes would be read as folders, so they become underscores: a name of A/B gives
        // A_B_contact.vcf. An existing file with that name is overwritten.
        File outputfile = new File(path, Name.replace("/", "_") + "_contact.vcf");
        try {
            FileWriter fstream = new FileWriter(outputfile); // outputfile is the file to write the vcf string to
            fstream.write("BEGIN:VCARD\r\n");
            fstream.write("VERSION:3.0\r\n");
            fstream.write("N:" + Name + ";;;;\r\n");
            fstream.write("FN:" + Name + "\r\n");
            fstream.write("TEL;TYPE=WORK,VOICE:" + Number + "\r\n");
            fstream.write("END:VCARD\r\n");
            fstream.close();
            // The callback runs only after the writer is closed, so the file is complete when the
            // host reads the path.
            onattachmentSelection.onSelection("attachment_contact", outputfile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure shows a short error toast, and no selection is reported.
            CustomToast.makeText(mActivity, "Error :" + e, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    private static final int REQUEST_CHOOSER = 1234;
    private static final int PICK_CONTACT_REQUEST = 103;
    /**
     * Passed to the permission dialog when contacts access is missing; this fragment's
     * onActivityResult has no case for it.
     */
    private static final int DIALOG_CONTACT_PERMISSION_RESULT = 1001;
    private static final String VCF_DIRECTORY = "/vcf_contacts";

    @Override
    public void onClick(View view) {
        // The location row does nothing. Contact picking needs READ_CONTACTS and otherwise shows a
        // non-cancellable permission dialog instead; camera and gallery start with no check here.
        switch (view.getId()) {
            case R.id.attachment_picker_location:
                break;
            case R.id.attachment_picker_contact:
                if (RunTimePermission.checkPermission(mActivity, Manifest.permission.READ_CONTACTS)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT_REQUEST);
                } else {
                    PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                    permissionDialog.setCancelable(false);
                    permissionDialog.showForResult(mActivity, DIALOG_CONTACT_PERMISSION_RESULT);
                }
                break;
            case R.id.attachment_picker_camera:
                Intent intent = new Intent(getActivity(), CaptureImageActivity.class);
                startActivityForResult(intent, CAMERA_REQUEST);
                break;
            case R.id.attachment_picker_gallery:
                // The chooser wraps FileUtils' get-content intent so the user can pick a provider;
                // its reply comes back under REQUEST_CHOOSER.
                Intent intent_img_gallery = Intent.createChooser(FileUtils.createGetContentIntent(), "Select a file");
                startActivityForResult(intent_img_gallery, REQUEST_CHOOSER);
                break;
        }
    }

    /**
     * Implemented by the host activity; type is attachment_camera, attachment_gallery or
     * attachment_contact, and selectedValue is the matching file path.
     */
    public interface onAttachmentSelection {
        void onSelection(String type, String selectedValue);
    }
}
