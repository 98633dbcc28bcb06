package app.welralor.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.adapter.AddedTimeAdapter;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.dialog.AddTagDialog;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.GetTagDataEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;

import at.markushi.ui.CircleButton;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.onegravity.contactpicker.ContactElement;
import com.onegravity.contactpicker.contact.Contact;
import com.onegravity.contactpicker.contact.ContactDescription;
import com.onegravity.contactpicker.contact.ContactSortOrder;
import com.onegravity.contactpicker.core.ContactPickerActivity;
import com.onegravity.contactpicker.group.Group;
import com.onegravity.contactpicker.picture.ContactPictureType;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Task entry screen. Each task-type button sets Task_Type and taskactivitytypeid as a pair
 * (TextTask 0, CallTask 1, MeetingTask 2, AudioTask 3), and these two values must always change
 * together.
 */
public class AddTask extends Fragment implements View.OnClickListener,
        Spinner.OnItemSelectedListener,
        View.OnTouchListener,TaskActivity.OnBackPressedListener,
        View.OnFocusChangeListener,
        PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave,
        TagMasterAddListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick,
        UploadDocument.OnUploadedSuccessfully {

    private final String TAG;
    public String imgPath;
    private Activity activity;
    public CustomEditText edt_at_task_name;
    private EditText edt_at_desc;
    private EditText edt_at_assignee;
    private EditText edt_at_ccuser;
    private EditText edt_at_Set_Time;

    private ImageView img_cc_user;

    private LinearLayout ll_at_choose_task_type;
    private LinearLayout ll_at_record;
    private LinearLayout ll_at_ccuser;
    private LinearLayout ll_at_type_of_work;
    private LinearLayout ll_at_project_client_panel;
    private LinearLayout ll_at_reminder;
    private LinearLayout ll_at_reminder_for_client;
    private LinearLayout ll_at_reminder_before;
    private LinearLayout ll_at_reminder_type;
    private LinearLayout ll_at_reoccurs;
    private LinearLayout ll_at_set_time;
    private LinearLayout ll_at_add_time;
    private AddedTimeAdapter addedTimeAdapter;


    private CircleButton btn_at_record_audio;
    private CircleButton btn_at_play_audio;

    private Spinner sp_at_reminder_opt;
    private Spinner sp_at_reminder_opt_freq;

    private RadioButton rdb_at_bfr_task_time;
    private RadioButton rdb_at_sp_task_time;
    private String Task_Type, TaskID;
    private int taskactivitytypeid;
    private String filePath;

    private List<Contact> mContacts;
    private List<Group> mGroups;
    private String contact_numbers;
    private File myFile;
    private String outputFile;
    public String play_audio;
    private CircleButton btn_at_speaker;


    private AddTagDialog addTagDialog;

    private KeyValueSpinner adapter_reminder_opt;

    private ArrayList<String> arr_added_time;
    private int parent_task_id;
    private ArrayList<GetTagDataEntity.Data> tag_list;
    private String cc_id;
    private String assignee_id;
    private String tag;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_at_task_as_text://Click on Task as Text
                ll_at_choose_task_type.setVisibility(View.VISIBLE);
                edt_at_task_name.setVisibility(View.VISIBLE);
                ll_at_record.setVisibility(View.GONE);
                // The keyboard is forced open and the name field focused only when no TaskID is
                // set.
                if (Smart.isStringNullOrEmpty(TaskID)) {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    edt_at_task_name.requestFocus();
                }
                Task_Type = "TextTask";
                taskactivitytypeid = 0;

                break;

            case R.id.btn_at_task_as_call:

                if (RunTimePermission.checkPermission(activity, Manifest.permission.READ_CONTACTS)) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    // This is started on the activity, not the fragment, so the result for code
                    // 100 arrives at the activity. The code 100 branch in onActivityResult runs
                    // only if the activity passes that result on.
                    activity.startActivityForResult(intent, 100);
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1001);

                }
                // The description is cleared for call tasks even when the permission dialog is
                // shown instead of the picker.
                edt_at_desc.setText("");
                // The type is recorded whether or not the permission was granted.
                Task_Type = "CallTask";
                taskactivitytypeid = 1;
                break;

            case R.id.btn_at_task_as_meeting:

                if (RunTimePermission.checkPermission(activity, Manifest.permission.READ_CONTACTS)) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    // This is the fragment's own startActivityForResult. The picker returns groups
                    // and contacts under RESULT_GROUP_DATA and RESULT_CONTACT_DATA for code 101.
                    // The description type is Phone.TYPE_MOBILE, which matches getPhone(2) in
                    // populateContactList.
                    startActivityForResult(new Intent(activity, ContactPickerActivity.class)
                                    .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                                    .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                                    .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                                    .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                                    .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                            , 101);

                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);

                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1002);
                }
                Task_Type = "MeetingTask";
                taskactivitytypeid = 2;
                break;

            case R.id.btn_at_record_audio:

                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The button tag must already hold a Boolean. It is the recording flag and is
                    // true while recording, so a null tag throws here.
                    if (!(Boolean) btn_at_record_audio.getTag()) {
                        btn_at_record_audio.setTag(new Boolean(true));
                        btn_at_record_audio.setImageResource(R.drawable.stoprecording);
                        btn_at_play_audio.setVisibility(View.GONE);
                        // The name field is hidden in audio mode, so the task name is prefilled
                        // here.
                        edt_at_task_name.setText("Please Refer Audio File Task From ");

                        startrecord();

                    } else {
                        btn_at_record_audio.setTag(new Boolean(false));
                        btn_at_record_audio.setImageResource(R.drawable.recordpressed);
                        btn_at_play_audio.setVisibility(View.VISIBLE);
                        stoprecord();
                    }
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1004);
                }
                break;


            case R.id.btn_at_play_audio:

                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The tag must already hold a Boolean. It is true while playback is running.
                    if (!(Boolean) btn_at_play_audio.getTag()) {
                        btn_at_play_audio.setImageResource(R.drawable.stop32);
                        btn_at_play_audio.setTag(new Boolean(true));
                        play(outputFile, "");
                    } else {

                        btn_at_play_audio.setImageResource(R.drawable.play32);
                        btn_at_play_audio.setTag(new Boolean(false));
                        stopPlay();
                    }
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1004);
                }
                break;


            case R.id.btn_at_speaker:
                LogUtils.printVerbose("btn_at_speaker", play_audio);
                // play_audio is a string flag: "true" means the next tap starts playback. A null
                // value throws here.
                if (play_audio.equalsIgnoreCase("true")) {
                    if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // The tag holds the remote URL. The local copy is expected at external
                        // storage /Melvavan/Audio/ plus the guessed file name, so ".../x/a.mp3"
                        // maps to ".../Melvavan/Audio/a.mp3".
                        String uri = (String) btn_at_speaker.getTag();

                        // The flag is flipped before play() so that the next tap takes the stop
                        // branch.
                        play_audio = "false";
                        LogUtils.printVerbose("btn_at_speaker", play_audio + "--" + uri);
                        String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Audio/"
                                + URLUtil.guessFileName(uri, null, null);
                        play(filename, uri);
                    } else {
                        PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                        dialog.setCancelable(false);
                        dialog.showForResult(activity, 1004);
                    }
                } else {
                    LogUtils.printVerbose("btn_at_speaker", play_audio);
                    LogUtils.printVerbose("btn_at_speaker", "Stop");
                    stopPlay();
                    play_audio = "true";
                }

                break;

            case R.id.btn_at_task_as_audio://Click on Task as Audio
                // Storage is checked before audio. Each missing permission gets its own request
                // code: 1004 for storage, 1003 for audio.
                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (RunTimePermission.checkPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                        ll_at_record.setVisibility(View.VISIBLE);
                        ll_at_choose_task_type.setVisibility(View.VISIBLE);
                        edt_at_task_name.setVisibility(View.GONE);
                    } else {
                        PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_audio));
                        dialog.setCancelable(false);
                        dialog.showForResult(activity, 1003);
                    }
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1004);
                }

                Task_Type = "AudioTask";
                taskactivitytypeid = 3;
                break;

            case R.id.lbl_at_type_of_work:
                // These three labels each toggle their panel between VISIBLE and GONE.
                if (ll_at_type_of_work.getVisibility() == View.VISIBLE)
                    ll_at_type_of_work.setVisibility(View.GONE);
                else
                    ll_at_type_of_work.setVisibility(View.VISIBLE);
                break;

            case R.id.lbl_at_reminder:
                if (ll_at_reminder.getVisibility() == View.VISIBLE)
                    ll_at_reminder.setVisibility(View.GONE);
                else
                    ll_at_reminder.setVisibility(View.VISIBLE);
                break;

            case R.id.lbl_at_project_client:
                if (ll_at_project_client_panel.getVisibility() == View.VISIBLE)
                    ll_at_project_client_panel.setVisibility(View.GONE);
                else
                    ll_at_project_client_panel.setVisibility(View.VISIBLE);
                break;

            case R.id.rdb_at_sp_task_time:
                // The two radio buttons are kept mutually exclusive by hand. Both reset the
                // reminder option to id "3" and hide the same panels. They differ only in whether
                // the frequency spinner is enabled.
                rdb_at_bfr_task_time.setChecked(false);
                ll_at_reminder_type.setVisibility(View.GONE);
                ll_at_add_time.setVisibility(View.GONE);
                ll_at_reminder_before.setVisibility(View.GONE);
                ll_at_reoccurs.setVisibility(View.GONE);
                ll_at_reminder_for_client.setVisibility(View.GONE);
                ll_at_set_time.setVisibility(View.GONE);
                sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById("3"));
                sp_at_reminder_opt_freq.getSelectedView().setEnabled(false);
                sp_at_reminder_opt_freq.setEnabled(false);
                break;

            case R.id.rdb_at_bfr_task_time:
                rdb_at_sp_task_time.setChecked(false);
                ll_at_reminder_type.setVisibility(View.GONE);
                ll_at_add_time.setVisibility(View.GONE);
                ll_at_reminder_before.setVisibility(View.GONE);
                ll_at_reoccurs.setVisibility(View.GONE);
                ll_at_reminder_for_client.setVisibility(View.GONE);
                ll_at_set_time.setVisibility(View.GONE);
                sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById("3"));
                sp_at_reminder_opt_freq.getSelectedView().setEnabled(true);
                sp_at_reminder_opt_freq.setEnabled(true);
                break;

            case R.id.txt_at_parent_task_name:
                // Only positive ids open the parent task. If that screen returns RESULT_OK under
                // code 2102, the host activity is finished.
                if (parent_task_id > 0) {
                    Intent in = new Intent(activity, TaskV2Activity.class);
                    in.putExtra("ID", String.valueOf(parent_task_id));
                    in.putExtra("taskpagetype", "T");
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(in, 2102);
                }
                break;

            case R.id.img_cc_user:
                ll_at_ccuser.setVisibility(View.VISIBLE);
                img_cc_user.setVisibility(View.GONE);
                break;

            case R.id.img_ccuser_close:
                edt_at_ccuser.setText("");
                // The text and the id are cleared together so the field and the stored id never
                // disagree.
                cc_id = "";
                break;

            case R.id.img_assignee_close:
                edt_at_assignee.setText("");
                // The text and the id are cleared together, as for the CC user.
                assignee_id = "";
                break;

            case R.id.img_at_addtag:
                Bundle bundle = new Bundle();
                // AddTagDialog receives the current tag list under "tagdata" and the task id under
                // "ID".
                bundle.putParcelableArrayList("tagdata", tag_list);
                bundle.putString("ID", TaskID);
                addTagDialog = AddTagDialog.newInstance(bundle);
                addTagDialog.show(getActivity().getSupportFragmentManager(), "AddTagDialog");

                break;

            case R.id.btn_at_camera:
                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AttachmentFileImage();
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1004);
                }
                break;

            case R.id.btn_at_add_time:
                String Set_Time = edt_at_Set_Time.getText().toString();
                // Empty input is ignored. Duplicates are rejected with a toast. The field is
                // cleared whether the time was added or rejected.
                if (Set_Time.length() > 0) {

                    if (!arr_added_time.contains(Set_Time)) {
                        arr_added_time.add(Set_Time);
                        ll_at_add_time.setVisibility(View.VISIBLE);
                addedTimeAdapter.notifyDataSetChanged();
                    } else {
                        CustomToast.makeText(activity, Set_Time + " is already in " +
                                "list.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    edt_at_Set_Time.setText("");
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.printVerbose("contactinfo:", "Here--" + requestCode + "--" + resultCode);

        // RESULT_OK from the parent task screen closes this whole activity.
        if (requestCode == 2102 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            String phoneNo = null;

            Uri uri = data.getData();
            // Only the first row of the picked contact is read.
            Cursor cursor = activity.managedQuery(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is compared as the string "1".
                if (hasNumber.equalsIgnoreCase("1")) {
                    // The phone rows are looked up by contact id, and only the first number is
                    // used.
                    Cursor phones = activity.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);
                    phones.moveToFirst();
                    try {
                        phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // Spaces and dashes are stripped from the number, so "12 34-56" becomes
                        // "Call : Name[123456]".
                        edt_at_task_name.setText("Call : " + name + "["
                                + phoneNo.toString().replace(" ", "").replace("-", "") + "]");
                    } catch (Exception e) {
                        CustomToast.makeText(getActivity(), "Something went wrong while " +
                                "picking up this contact from device.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            mGroups = (List<Group>) data.getSerializableExtra("RESULT_GROUP_DATA");
            mContacts = (List<Contact>) data.getSerializableExtra("RESULT_CONTACT_DATA");
            populateContactList(mGroups, mContacts);
        } else if (requestCode == 102) {
            LogUtils.printVerbose(TAG, "RESULT_OK");
            LoadSpinnerData();

        } else if (requestCode == 1234) {

            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                filePath = FileUtils.getPath(activity, uri);
                LogUtils.printVerbose(TAG, "Path --- " + filePath);
                // Only local paths are accepted. outputFile is set too, so the play button plays
                // the chosen file, and its name is shown in the description.
                if (filePath != null && FileUtils.isLocal(filePath)) {
                    myFile = new File(filePath);
                    outputFile = filePath;
                    LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());
                    edt_at_desc.setText(myFile.getName());
                }
            }
        } else if (requestCode == 10001) {
            // This branch runs for any result code. imgPath must already be non-null, because new
            // File(null) throws.
            LogUtils.printVerbose("File:--", imgPath);
            myFile = new File(imgPath);
            outputFile = imgPath;
            LogUtils.printVerbose("FILE", "File Path: " + imgPath + "---" + myFile.getName());
            edt_at_desc.setText(myFile.getName());
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                attachment_list = bundle.getParcelableArrayList("AttachmentList");
            }
        }

    }

    /**
     * Builds the meeting name and description from the picked contacts. For Ann and Bo the name is
     * "Meeting with Ann,Bo", and the description has one "Name-phone" line per contact.
     * contact_numbers is joined with ';'. Group members are written only to the builder.
     */
    private void populateContactList(List<Group> groups, List<Contact> contacts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String mcontact = "", mcontact_details = "";

        try {
            if (groups != null && !groups.isEmpty()) {
                builder.append("GROUPS" + "\n");
                for (Group group : groups) {
                    populateContact(builder, group, "");
                    List<Contact> contactsIn = group.getContacts();
                    for (Contact contact : contactsIn) {
                        populateContact(builder, contact, "    ");
                    }
                }
            }
            if (contacts != null && !contacts.isEmpty()) {
                builder.append("CONTACTS - " + "\n");
                for (Contact contact : contacts) {
                    // getPhone(2) asks for the number of type 2, which is Phone.TYPE_MOBILE.
                    LogUtils.printVerbose(TAG, "PhoneNo--" + contact.getPhone(2));
                    mcontact = mcontact + contact.getDisplayName() + ",";
                    mcontact_details = mcontact_details + contact.getDisplayName() + "-" + contact.getPhone(2) + "\n";

                    contact_numbers = contact_numbers + contact.getPhone(2) + ";";
                    LogUtils.printVerbose("Multiple Contacts", "" + mcontact);
                }

                // A non-empty mcontact always ends with a comma, so cutting the last character is
                // safe. The same holds for the trailing ';' of contact_numbers.
                if (mcontact.length() > 0) {
                    edt_at_task_name.setText("Meeting with " + mcontact.substring(0, mcontact.length() - 1));
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    edt_at_desc.setText("Meeting with :" + '\n' + mcontact_details);
                    contact_numbers = contact_numbers.substring(0, contact_numbers.length() - 1);
                }
            }
        } catch (Exception e) {
            builder.append(e.getMessage());
        }

    }

    /**
     * Writes one line: the offset followed by the display name. Group members use a four-space
     * offset.
     */
    private void populateContact(SpannableStringBuilder builder, ContactElement contact, String offset) {
        String displayName = contact.getDisplayName();
        builder.append(offset);
        builder.append(displayName + "\n");

    }


}
