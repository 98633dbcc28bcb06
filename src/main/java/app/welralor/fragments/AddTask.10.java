package app.welralor.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.CommonAttachmentActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.GetTagDataEntity;
import app.welralor.entities.GetTagMasterEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.TaskInfoEntity;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.onegravity.contactpicker.contact.Contact;
import com.onegravity.contactpicker.group.Group;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Spinner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Task add/edit screen. It acts as the callback target for its pickers, tag dialog, downloads,
 * uploads and permission dialogs, so one instance handles all of their results.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {

    public String imgPath;
    private List<Group> mGroups;
    private List<Contact> mContacts;
    Menu menu;
    private String UserID;
    private final String TAG;
    private Activity activity;
    private View view;
    private String TaskID;

    private CustomTextView lbl_at_type_of_work, lbl_at_project_client, lbl_at_reminder;
    private CustomDrawableEditText edt_at_milestone, edt_at_project, actv_at_client;
    private EditText edt_at_Start_date, edt_at_End_date, edt_at_Start_time, edt_at_assignee, edt_at_ccuser, edt_at_task_owner;
    private CheckBox chk_at_alldaytask;

    private LinearLayout ll_at_status, ll_at_ccuser, ll_at_milestone, ll_at_record;

    private Spinner sp_at_status;

    private String project_id, milestone_id, assignee_id, task_owner_id, contact_numbers, milestone_start_date, milestone_end_date, prj_start_date, prj_end_date;
    private boolean isUserCC, isUserFollower;
    private ImageView img_ccuser_close;
    private ArrayList<GetTagDataEntity.Data> tag_list;
    private ArrayList<TaskInfoEntity> arr_task_info;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;

    //Tag
    private String tag_value, tag;
    private AddTagDialog addTagDialog;

    //Fetch Client Name on project change
    private Boolean fetchClient;

    private boolean fragmentVisible, fragmentResume, fragmentOnCreated;

    //TAB PERSON Dailog
    ArrayList<TabPersonWithGroupMaster> tabPersonMasters;

    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first makes menu_task the only menu, so items added by the host activity are
        // dropped.
        menu.clear();
        activity.getMenuInflater().inflate(R.menu.menu_task, menu);
        menu.findItem(R.id.action_attach).setVisible(true);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                new ReadByFragment().newInstance(arr_task_info, "Read By").show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;

            case R.id.action_save:

                // A save starts only when validate() passes and the device is online; otherwise
                // the user sees a message box and nothing is sent.
                if (validate()) {
                    if (Smart.isInternetAvailable(this.activity)) {
                        SaveTaskNew("Save");
                    } else {
                        Smart.ShowErrorMessageBox(this.activity, "Alert", "No Internet Connection!!!");
                    }
                }

                break;
            case R.id.action_cancel:
                activity.finish();

                break;
            case R.id.action_attach:
                Intent intent = new Intent(getActivity(), CommonAttachmentActivity.class);
                intent.putExtra("ID", TaskID);
                intent.putParcelableArrayListExtra("AttachmentList", attachment_list);
                // Request code 1005 marks the result coming back from the attachment screen.
                startActivityForResult(intent, 1005);

                break;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * From selects what the buttons do. With "BackPressed", Yes saves and No closes the activity.
     * With "MeetingTask", Yes sends the SMS. Any other value only dismisses the dialog.
     */
    private void ShowMessageBox(String Title, String message, final String From, final String messageBody) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        builder.setTitle(Title);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (From.equalsIgnoreCase("BackPressed")) {
                    SaveTaskNew("BackPressed");
                }
                if (From.equalsIgnoreCase("MeetingTask")) {
                    SendMessage(messageBody);
                }

            }
        });
        builder.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (From.equalsIgnoreCase("BackPressed")) {
                    activity.finish();
                }

            }
        });
        builder.show();
        builder.setCancelable(false);

    }

    /**
     * Later checks overwrite earlier ones. A differing end date always gives the "Between ... To
     * ..." text, even for all-day tasks. The time is included only when the dates match and
     * all-day is off. Dates are compared as displayed text, ignoring case.
     */
    private String getSMSMessageBody() {
        String message = "";
        if (chk_at_alldaytask.isChecked()) {
            message = "You have meeting with " + edt_at_task_owner.getText().toString() + " on " + edt_at_Start_date.getText().toString() + "." + "\n\n Sent via " + getString(R.string.app_name) + " Workflow Management System";
        }
        if (edt_at_Start_date.getText().toString().equalsIgnoreCase(edt_at_End_date.getText().toString())) {
            if (!chk_at_alldaytask.isChecked()) {
                message = "You have meeting with " + edt_at_task_owner.getText().toString() + " at " + edt_at_Start_time.getText().toString() + " on " + edt_at_Start_date.getText().toString() + "." + "\n\n Sent via " + getString(R.string.app_name) + " Workflow Management System";
            }
        }
        if (!edt_at_Start_date.getText().toString().equalsIgnoreCase(edt_at_End_date.getText().toString())) {
            message = "You have meeting with " + edt_at_task_owner.getText().toString() + " Between " + edt_at_Start_date.getText().toString() + " To " + edt_at_End_date.getText().toString() + "." + "\n\n Sent via " + getString(R.string.app_name) + " Workflow Management System";
        }
        LogUtils.printVerbose("message", "Message = " + message);
        return message;
    }

    private void SendMessage(String messageBody) {
        LogUtils.printVerbose("SendMessage", "SendMessage");

        // With no numbers, no SMS intent is built, but ClearAll() still runs.
        if (contact_numbers.length() > 0) {
            try {
                String uri = "smsto:" + contact_numbers;
                Uri givenUri = Uri.parse(uri);

                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, givenUri);
                sendIntent.putExtra("sms_body", messageBody);

                // Without a matching SMS app the intent is skipped silently instead of throwing
                // ActivityNotFoundException.
                if (sendIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(sendIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.makeText(getActivity(), "Sms not send.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        }
        // The form is cleared whether or not the SMS screen was opened.
        ClearAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Task data loads only when the page is both visible and resumed. If it becomes visible
        // before resuming, only the flags are recorded. A missing or empty "ID" argument loads
        // nothing.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            if (getArguments() != null) {
                TaskID = getArguments().getString("ID");
                if (!Smart.isStringNullOrEmpty(TaskID)) {
                    //Call web service to get task data
                    GetTaskDataNew(TaskID);
                    if (!Smart.isStringNullOrEmpty(TaskID))
                        GetTagCount(TaskID);

                }
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }


    private void AttachmentFileImage() {
        // Labels are matched by string below, so renaming an item means changing both places.
        final CharSequence[] items = {"Take Photo", "Choose from Library"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
        builder.setTitle("Select File");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to the file chosen in setImageUri(), which also records
                    // imgPath for reading the photo when result 10001 arrives. Library picks
                    // return under 1234.
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
                    startActivityForResult(intentCamera, 10001);
                } else if (items[item].equals("Choose from Library")) {
                    Intent target = FileUtils.createGetContentIntent();
                    Intent intent = Intent.createChooser(target, "Select a file");
                    startActivityForResult(intent, 1234);
                }

            }
        });
        builder.show();
    }

    public Uri setImageUri() {
        Uri imgUri = null;
        // Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale is. Names
        // look like IMG_yyyyMMdd_HHmmss.jpg, so two shots in the same second share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan", "IMG_" + timeStamp + ".jpg");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
        } else {
            imgUri = Uri.fromFile(file);
        }
        this.imgPath = file.getAbsolutePath();
        return imgUri;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imgPath is saved because the camera app may cause this activity to be recreated before
        // the result returns.
        outState.putString("imgPath", imgPath);
        // Groups and contacts are stored only when non-null, and only when the list implementation
        // is Serializable.
        if (mGroups != null)
            outState.putSerializable("EXTRA_GROUPS", (Serializable) mGroups);

        if (mContacts != null)
            outState.putSerializable("EXTRA_CONTACTS", (Serializable) mContacts);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending photo path so the camera result can still locate its file.
            imgPath = savedInstanceState.getString("imgPath");
        }
    }


    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // check if positive (Allow) pressed
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // User said OK, but check if the permission has been granted.
                // If so, the callback is called, if not we display the rational
                if (RunTimePermission.requestPermission(activity, Manifest.permission.READ_CONTACTS, 203)) {
                    CustomToast.makeText(activity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(activity, Manifest.permission.READ_CONTACTS, 211)) {
                    CustomToast.makeText(activity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                // User said OK, but check if the permission has been granted.
                // If so, the callback is called, if not we display the rational
                if (RunTimePermission.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 207)) {
                    Smart.ShowSnackbar(view, SnackbarMessages.STORAGE_ACCESS_DENIED);
                    // Recording is hidden when storage access is refused, because it has nowhere
                    // to write.
                    ll_at_record.setVisibility(View.GONE);
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(activity, Manifest.permission.RECORD_AUDIO, 205)) {
                    Smart.ShowSnackbar(view, SnackbarMessages.RECORD_AUDIO_DENIED);
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }


    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText view) {
        // Only a tap on the right drawable (the clear icon) acts. Removing the drawables hides
        // that icon until the field is filled again.
        switch (view.getId()) {
            case R.id.edt_at_project:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    // Clearing the project cascades. The milestone is cleared and hidden, all
                    // project and milestone date bounds are emptied, both dates reset to today,
                    // and the cached person list is dropped so it reloads for the next project.
                    edt_at_project.setText("");
                    project_id = "";
                    edt_at_project.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    edt_at_milestone.setText("");
                    milestone_id = "";
                    edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ll_at_milestone.setVisibility(View.GONE);
                    prj_start_date = prj_end_date = milestone_start_date = milestone_end_date = "";

                    edt_at_Start_date.setTag(R.string.START_DATE, DateTimeUtils.GetTodaysDate(activity));
                    edt_at_End_date.setTag(R.string.END_DATE, DateTimeUtils.GetTodaysDate(activity));
                    tabPersonMasters = null;
                    edt_at_Start_date.setText(DateTimeUtils.GetTodaysDate(activity));
                    edt_at_End_date.setText(DateTimeUtils.GetTodaysDate(activity));
                    edt_at_End_date.setText(DateTimeUtils.GetTodaysDate(activity));
                }
                break;
            case R.id.edt_at_milestone:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_at_milestone.setText("");
                    milestone_id = "";
                    edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Only milestone bounds are cleared here; project bounds still limit the
                    // dates.
                    milestone_start_date = milestone_end_date = "";

                }
                break;
            case R.id.edt_at_assignee:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_at_assignee.setText("");
                    assignee_id = "";
                }
                break;
            case R.id.actv_at_client:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    actv_at_client.setText("");
                    // Marks that the client should be fetched again on the next project change.
                    fetchClient = true;
                }
                break;
        }
    }

    private void ApplyConfiguration(ArrayList<GetCompanyWiseModuleConfigurationEntity.Data> masters) {
        for (GetCompanyWiseModuleConfigurationEntity.Data data : masters) {
            // This setting applies only when the current user is not the task owner. Status, its
            // spinner and the section labels stay enabled even when the form is locked.
            if (data.getName().equalsIgnoreCase("Make Form Editable for Assignee")) {
                if (!task_owner_id.equals(UserID)) {
                    Smart.EnableDisableAllFields(view.findViewById(R.id.ll_at_parent), data.isValue());
                    ll_at_status.setEnabled(true);
                    sp_at_status.setEnabled(true);
                    lbl_at_type_of_work.setEnabled(true);
                    lbl_at_project_client.setEnabled(true);
                    lbl_at_reminder.setEnabled(true);
                }
            }

            // This runs on every entry, so with a non-empty list CC users and followers always end
            // with a locked form. Only CC users get the CC field back. An empty list changes
            // nothing.
            if (isUserCC || isUserFollower) {
                Smart.EnableDisableAllFields(view.findViewById(R.id.ll_at_parent), false);
                if (isUserCC) {
                    ll_at_ccuser.setEnabled(true);
                    edt_at_ccuser.setEnabled(true);
                    img_ccuser_close.setEnabled(true);
                }
            }
        }
    }


    //Tag Click
    @Override
    public void onTagMasterAdd(GetTagMasterEntity.Data data) {
        // Adapter clicks are forwarded only while the tag dialog exists.
        if (addTagDialog != null)
            addTagDialog.onTagMasterAdd(data);
    }

    @Override
    public void onTagMasterDelete(GetTagMasterEntity.Data data) {
        if (addTagDialog != null)
            addTagDialog.onTagMasterDelete(data);
    }


    //Tag Click
    @Override
    public void onSaveClick(ArrayList<GetTagMasterEntity.Data> masterArr) {
        // tag_list is rebuilt from scratch on each save.
        tag_list.clear();
        if (masterArr.size() > 0) {
            tag = "";
            for (int i = 0; i < masterArr.size(); i++) {
                tag += masterArr.get(i).getTagname() + ",";
                tag_list.add(new GetTagDataEntity.Data(masterArr.get(i).getTagid(), masterArr.get(i).getTagname()));
            }
            // Drops the trailing comma: tags A and B give "A,B".
            tag = tag.substring(0, tag.length() - 1);
        }
        tag_value = tag;
    }


    @Override
    public void onUpload(ArrayList<ResponseEntity> responseObject, String error) {
        for (ResponseEntity entity : responseObject) {
            LogUtils.printVerbose(TAG, "Response:" + entity.toString());
        }
        // Keeps only the latest upload response list; earlier responses are replaced.
        documentResponseArrayList = new ArrayList<>();
        documentResponseArrayList = responseObject;
    }

    // Timer task
    private long startTime = 0L;
    private long timeInMilliseconds = 0L;
    private long timeSwapBuff = 0L;
    private long updatedTime = 0L;
    private TextView recordTimeText;
    private ArrayList<ResponseEntity> documentResponseArrayList;

    /**
     * Runs on the Timer thread, so the label update is posted to the UI thread.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;

            // Formats mm:ss with minutes taken within the hour, so hours are dropped. For
            // 3,725,000 ms: 62 min − 60 = 2 and 3725 s − 3720 = 5, giving "02:05".
            final String hms = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(updatedTime) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(updatedTime)),
                    TimeUnit.MILLISECONDS.toSeconds(updatedTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime)));

            // Same seconds field as in hms; used only for logging.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(updatedTime) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime));

            LogUtils.printVerbose(TAG, "" + seconds + " hms " + hms);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The label may not exist yet, and any UI exception is swallowed so the
                        // timer keeps running.
                        if (recordTimeText != null)
                            recordTimeText.setText(hms);
                    } catch (Exception ex) {
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops pending Rx callbacks from touching views of a
        // destroyed fragment.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
