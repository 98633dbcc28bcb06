/*
 * Runs one form that creates a task or a subtask, or edits an existing task. init reads session
 * values from shared preferences and the inputs from the arguments bundle. UIComponent then binds
 * the views, sets the default schedule and applies the stored form configuration; for an edit,
 * GetTaskDataNew fetches the record that SetDataNew copies into the fields. Pickers, pop-ups,
 * dialogs and web replies all report back to this fragment, which keeps each chosen id in a string
 * field beside the text it shows, and the flag or URL code on each callback selects which field
 * changes. Saving runs validate and then SaveTaskNew, whose reply decides whether to save tags,
 * open attachments, offer SMS to meeting contacts, clear the form or close the activity. An audio
 * task is recorded with MediaRecorder and uploaded through UploadDocument when recording stops,
 * and that upload result is sent with the next save.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.AddedTimeAdapter;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import com.meltetec.query.Select;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.entities.GetTagDataEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.TaskInfoEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import at.markushi.ui.CircleButton;
import com.onegravity.contactpicker.contact.Contact;
import com.onegravity.contactpicker.group.Group;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.DefaultConfig;
import com.ipaulpro.afilechooser.utils.FileUtils;
import java.util.TimerTask;
import android.app.TimePickerDialog;
import android.view.MotionEvent;
import android.widget.TimePicker;
import android.widget.Toast;
import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.databasemanager.TabMileStone;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import app.welralor.activity.TaskV2Activity;
import app.welralor.common.RunTimePermission;
import app.welralor.dialog.PermissionDialog;
import com.onegravity.contactpicker.ContactElement;
import com.onegravity.contactpicker.contact.ContactDescription;
import com.onegravity.contactpicker.contact.ContactSortOrder;
import com.onegravity.contactpicker.core.ContactPickerActivity;
import com.onegravity.contactpicker.picture.ContactPictureType;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import app.welralor.common.KeyValueEntity;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import java.util.Arrays;
import android.database.DatabaseUtils;
import app.welralor.SaveEntities.SaveTaskEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONObject;
import app.welralor.activity.CommonAttachmentActivity;
import app.welralor.entities.BaseEntityTemp;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.DocumentDownloadEntity;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.GetTagCountEntity;
import app.welralor.entities.GetTaskRecordEntity;
import app.welralor.entities.PersonMasterWithGroupEntity;
import app.welralor.entities.SubWorkTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import android.os.SystemClock;
import android.os.Vibrator;
import app.welralor.entities.CCFollowerDataEntity;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuInflater;
import android.view.MenuItem;
import androidx.core.content.FileProvider;
import app.welralor.entities.GetTagMasterEntity;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for creating or editing one task. Its inputs arrive only through the arguments bundle
 * built by newInstance, so they survive the fragment being recreated.
 *
 * Form for creating or editing a task. It is also the callback target for the pickers, pop-ups,
 * web service replies, tag dialogs, downloads and uploads it opens. An empty TaskID means a new
 * task.
 *
 * Form fragment for entering a task. Each popup reports back through one of the done callbacks
 * with a flag equal to the tag it was shown under, so a tag string and its flag check must be
 * changed together.
 *
 * Task entry screen. Each task-type button sets Task_Type and taskactivitytypeid as a pair
 * (TextTask 0, CallTask 1, MeetingTask 2, AudioTask 3), and these two values must always change
 * together.
 *
 * Form for adding a task or subtask. It handles its own spinners, the pop-up pickers, permission
 * results and the web service callbacks.
 *
 * Task create/edit form. An empty TaskID means a new task, and any other value is the id of the
 * task being edited.
 *
 * Fragment for entering a new task or editing an existing one. It is the callback for every web
 * request it starts, and tells them apart by the code string each request was sent with. For
 * example, GET_TAG_COUNT_URL_CODE comes from GetTagCount and SAVE_TAG_URL_CODE from SaveTag.
 *
 * Fragment for creating or editing a task. It also handles audio-task recording, playback and
 * upload, and receives the results of the pop-ups, dialogs, adapters and web calls it implements.
 *
 * Task add/edit screen. It acts as the callback target for its pickers, tag dialog, downloads,
 * uploads and permission dialogs, so one instance handles all of their results.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {
    /**
     * Set by onCreateOptionsMenu. SetDataNew calls findItem on it to show or hide the info item,
     * so the menu must exist before a loaded task record is applied; if it does not, the exception
     * is caught and the remaining steps of SetDataNew are skipped.
     */
    Menu menu;
    /**
     * Speaker toggle kept as the text "true" or "false". "true" means the next press starts
     * playback of the task's saved audio and flips it to "false"; "false" means the next press
     * stops playback and flips it back.
     */
    public String play_audio = "true";
    /**
     * Recorder for an audio task. startrecord creates it; stoprecord, onRecordFailed and onDestroy
     * release it and set it back to null, so a non-null value means a recorder may still hold the
     * microphone.
     */
    private MediaRecorder myRecorder;
    /**
     * The current player. play creates a new one for each start; stopPlay and the completion
     * listener release it and reset this field to null, so null means nothing is playing.
     */
    private MediaPlayer myPlayer;
    /**
     * Path of the file tied to the task: the recording made by startrecord, or a shared, picked or
     * photographed file. init sets it empty, and the play button and the audio upload both read
     * it.
     */
    private String outputFile;
    /**
     * Task-type and media buttons. The record and play buttons keep a Boolean tag that tells
     * whether recording or playback is running; the speaker button's tag holds the remote audio
     * file name of a loaded task.
     */
    private CircleButton btn_at_speaker, btn_at_task_as_text, btn_at_task_as_call, btn_at_task_as_audio, btn_at_task_as_meeting, btn_at_record_audio, btn_at_play_audio, btn_at_camera;
    private LinearLayout ll_at_task_panel, ll_at_choose_task_type, ll_at_record;
    /**
     * Shows the recording time as mm:ss, updated once a second by MyTimerTask. stoprecord reads
     * "00:00" there as nothing recorded and then skips naming and upload.
     */
    private TextView recordTimeText;
    /**
     * reminder_opt_freq_id starts at "1" and the other ids start empty, so a form submitted
     * untouched carries only that reminder frequency and the priority below.
     *
     * Selected ids are kept as strings beside the display text in the fields. For project and
     * milestone, "0" means none is chosen.
     */
    private String assignee_id = "", cc_id = "", work_type_id = "", sub_work_type_id = "", task_owner_id = "", project_id = "", milestone_id = "", client_id = "", reminder_opt_id = "", reminder_opt_freq_id = "1", reminder_via_id = "", reminder_before_freq_id = "", status_id = "";

    /**
     * Schedule passed in the arguments. UIComponent puts these four into the fields, in place of
     * the computed defaults, only when none of them is empty. SetToDoUIComponent also uses
     * StartDate and EndDate as a subtask's dates and its picker range.
     */
    public String StartDate, EndDate, StartTime, EndTime;
    /**
     * Host activity captured in onAttach. Nearly all views, dialogs, toasts and web calls go
     * through it, so it must be set before onCreateView runs init.
     */
    private Activity activity;
    private View view;
    /**
     * Most of these fields are made non-typeable in UIComponent and open a picker or pop-up
     * through onTouch. The estimate hour and minute fields stay typeable, and validate checks them
     * as numbers.
     */
    private EditText edt_at_desc, edt_at_Start_date, edt_at_Start_time, edt_at_ccuser, edt_at_End_date, edt_at_End_time, edt_at_assignee, edt_at_reminder_before_counter, edt_at_estimate_hour, edt_at_estimate_minute, edt_at_reminder_via, edt_at_recurs;
    /**
     * Project and milestone fields. Once a value is picked they show a close icon on the right,
     * and a tap on that icon reaches onClick(DrawablePosition, EditText), which clears the
     * selection and the date range it brought.
     */
    private CustomDrawableEditText edt_at_project, edt_at_milestone;
    private CheckBox chk_at_is_individual_task;
    private CheckBox chk_at_reminder_for_client;
    private CheckBox chk_at_want_to_notify;
    /**
     * All-day checkbox. While it is checked the start and end times are fixed at 08:00 AM and
     * 09:00 PM and cannot be edited; the SMS text also leaves out the time.
     */
    private CheckBox chk_at_alldaytask;
    private ImageView img_ccuser_close, img_at_addtag;
    private ImageView img_assignee_close;
    private ImageView btn_at_addtag, img_cc_user;
    private LinearLayout ll_at_ccuser, ll_at_chk_box, ll_at_work_type;
    private EditText edt_at_sub_work_type, edt_at_work_type, edt_at_task_owner;
    /**
     * Holds one reminder time chosen through the time picker. btn_at_add_time moves it into
     * arr_added_time and then empties it.
     */
    private EditText edt_at_Set_Time;
    private Button btn_at_add_time;
    private LinearLayout ll_at_milestone, ll_at_assign_to, ll_at_project_client_panel;
    private LinearLayout ll_at_priority, ll_at_set_time, ll_at_add_time, ll_at_status, ll_at_reminder, ll_at_reminder_before, ll_at_type_of_work, ll_at_reoccurs, ll_at_reminder_type, ll_at_reminder_for_client;
    private CustomTextView lbl_at_project_client, lbl_at_type_of_work, lbl_at_reminder;
    /**
     * Each spinner's selection is copied into its id field by onItemSelected. The adapters map ids
     * to positions with getIndexById and back with getIdFromIndex.
     */
    private Spinner sp_at_priority, sp_at_status, sp_at_reminder_before_freq, sp_at_reminder_opt, sp_at_reminder_opt_freq;
    /**
     * Two reminder modes that onClick keeps mutually exclusive: at specific times, sent as
     * time_option 1, or before the task time, sent as time_option 2. With neither checked, as
     * after ClearAll, time_option is 0.
     */
    private RadioButton rdb_at_sp_task_time, rdb_at_bfr_task_time;
    /**
     * Display names of the reminder types in dialog order. The Done handler in
     * CheckListReminderVia maps each checked index back to a name through this list.
     */
    private List<String> reminder_type;
    private NestedScrollView sv_at_nested_scrollview;
    /**
     * Shows the parent task's name for a subtask or a loaded child task. Tapping it opens the
     * parent in TaskV2Activity, but only when parent_task_id is above 0.
     */
    private TextView txt_at_tag_count, txt_at_parent_task_name;
    /**
     * Tag count badge. It stays hidden unless GetTagCount returns a count that is neither empty
     * nor zero.
     */
    private ConstraintLayout cl_at_tag_count;
    /**
     * A plain Android checkbox, unlike the other checkboxes. Its checked state is sent with the
     * save request and set from the loaded record when the task has CC users.
     */
    private android.widget.CheckBox chk_at_cc_notification;
    /**
     * Visibility flags shared by setUserVisibleHint and onCreateView. fragmentVisible true with
     * fragmentResume false lets onCreateView load the task; when the fragment is already resumed,
     * setUserVisibleHint makes the load calls itself.
     */
    private boolean fragmentResume = false, fragmentVisible = false, fragmentOnCreated = false, showReadInfo = true;

    /**
     * The tag dialog last opened from img_at_addtag. Tag web replies and tag adapter clicks are
     * forwarded to it and dropped while it is null.
     */
    private AddTagDialog addTagDialog;
    /**
     * Read-receipt rows filled by SetDataNew from the loaded record. The info menu item shows them
     * in a bottom sheet.
     */
    private ArrayList<TaskInfoEntity> arr_task_info;
    /**
     * Tags chosen so far, with ids. They are handed to the tag dialog as "tagdata", so it opens
     * with them selected, and onSaveClick rebuilds the list from the dialog's result.
     */
    private ArrayList<GetTagDataEntity.Data> tag_list;
    //Tag
    private String tag_value = "";

    /**
     * Spinner dialog shown only by GetClient. Every path through the GET_CLIENT_URL_CODE branch of
     * OnResponse dismisses it, including the exception path.
     */
    private ProgressDialog progressDialog;
    /**
     * Taken once in UIComponent. ClearAll reuses it, so the default times after clearing come from
     * when the view was created, not from when the form is cleared.
     */
    private Calendar calendar;
    /**
     * Recording clock. startrecord schedules MyTimerTask on it, and stoprecord, onRecordFailed and
     * onDestroy cancel it.
     */
    private Timer timer;
    //Fetch Client Name on project change
    private Boolean fetchClient = true;
    //TAB PERSON Dailog
    ArrayList<TabPersonWithGroupMaster> tabPersonMasters;

    /**
     * Empty public constructor, which the fragment framework needs in order to recreate the
     * fragment; newInstance is the way to create it with inputs.
     */
    public AddTask() {

    }

    /**
     * Packs each input under a fixed key that init reads back. "ID" empty or null means a new
     * task, "TaskTypeID" is checked against "T" for a task and "ST" for a subtask, and the four
     * date and time strings replace the default schedule only when all are set. ImgUri is a shared
     * file that becomes the attachment and the description, and "instantview" decides whether a
     * save closes the screen.
     */
    public static AddTask newInstance(String ID, String TaskName, int ParentTaskID, String TaskTypeID, String Extra, Uri ImgUri, String start_date, String start_time, String end_date, String end_time, String projectID, String ProjectName, Boolean instantview) {
        AddTask fragment = new AddTask();
        Bundle bundle = new Bundle();
        bundle.putString("ID", ID);
        bundle.putString("TaskName", TaskName);
        bundle.putInt("ParentTaskID", ParentTaskID);
        bundle.putString("TaskTypeID", TaskTypeID);
        bundle.putString("Extra", Extra);
        bundle.putParcelable("ImageUri", ImgUri);
        bundle.putString("start_date", start_date);
        bundle.putString("start_time", start_time);
        bundle.putString("end_date", end_date);
        bundle.putString("end_time", end_time);
        bundle.putString("projectid", projectID);
        bundle.putString("projectname", ProjectName);
        bundle.putBoolean("instantview", instantview);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Default start hour and minute, rounded up to a quarter hour by UIComponent. Unchecking
     * all-day restores these values rather than the times shown before.
     */
    private int hr, min;
    /**
     * priority_id holds "1" High, "2" Medium or "3" Low from LoadSpinnerData and is parsed as an
     * integer at save time. Reminder_Selected_opt holds the display text of the chosen reminder
     * option.
     */
    private String priority_id = "1", Reminder_Selected_opt;
    /**
     * Parent id from the arguments, replaced from the record in SetDataNew. It is sent with the
     * save, and 0 lets the passed TaskName fill the task name field.
     */
    private int parent_task_id;
    /**
     * Names and ids of reminder types, rebuilt each time CheckListReminderVia opens, in the same
     * order as checkedstatus_reminder.
     */
    private String[] elements, id;
    /**
     * Path resolved from the last picked or shared URI. outputFile and the description follow it
     * only when FileUtils reports a local file.
     */
    private String filePath;
    /**
     * Comma-joined tag names built by onSaveClick and then copied into tag_value.
     */
    private String tag;

    /**
     * Reminder times as 12-hour text, kept free of duplicates by the add button. SaveTaskNew joins
     * them with commas, and validate needs at least one in specific-time mode when the reminder
     * option is not "3".
     */
    private ArrayList<String> arr_added_time;
    /**
     * The adapter holds this same list object, so each change to arr_added_time needs
     * notifyDataSetChanged before it shows.
     */
    private AddedTimeAdapter addedTimeAdapter;
    private RecyclerView rv_added_time;
    /**
     * Extra is text passed in that becomes the description of a new task. TaskName fills the name
     * field only when there is no parent; for a subtask it is shown as the parent's name.
     */
    private String TaskID = "", TaskName = "", Extra = "";
    /**
     * Read from shared preferences in init, with empty text when missing. UserID and CompanyID are
     * parsed as integers at save time, and IsAdmin is compared with "true" case-insensitively for
     * edit rights.
     */
    private String UserID, UName, CompanyID, IsAdmin, TaskType;
    /**
     * Project passed in. When it is set, onCreateView requests that project's members, and the
     * reply replaces the assignee list used by the pop-ups.
     */
    public String ProjectId, ProjectName;
    /**
     * Shared file URI. onCreateView makes an existing file the task's only attachment, and
     * UIComponent puts a local file's name into a new task's description.
     */
    private Uri SharedImgUri;

    /**
     * Key-value spinner adapters. Each maps ids to positions with getIndexById and positions back
     * to ids with getIdFromIndex.
     */
    private KeyValueSpinner adapter_priority, adapter_reminder_opt_freq, adapter_reminder_opt, adapter_reminder_before_freq, adapter_status, adapter_milestone;
    /**
     * Client adapter. When it is not null, validate and SaveTaskNew resolve the typed client name
     * to an id through getItemValue, and an empty result means the name matches no known client.
     */
    private AutoCompleteTextViewAdapter adapter_actclient;
    /**
     * Client search field. Typing triggers a delayed server lookup, and picking a client locks the
     * field until its close icon is tapped.
     */
    private CustomDrawableEditText actv_at_client;

    private ArrayList<PopUpKeyValue> arr_client_list;

    /**
     * These constants hold the same text as the literal tags passed to show and checked in the
     * done callbacks. The code uses the literals, so changing a constant alone changes nothing.
     */
    public final String TIMEPICKER_TAG_Start = "timepicker_start";
    public final String TIMEPICKER_TAG_End = "timepicker_end";
    public final String Popup_Multiple_Assignee = "Multiple_Assignee";
    public final String Popup_CC = "Popup_CC";
    public final String Popup_Single_Assignee = "Single_Assignee";
    public final String Popup_Work_Type = "WorkType";
    public final String Popup_Sub_Work_Type = "SubWorkType";
    public final String Popup_Task_Owner = "TaskOwner";
    public final String Popup_Project = "Project";
    public final String Popup_Milestone = "Milestone";
    public final String Popup_Client = "Client";
    /**
     * Current user's name from preferences. It is shown as the default task owner in
     * LoadSpinnerData and ClearAll.
     */
    private String PersonName;
    /**
     * Date ranges of the chosen project and milestone as stored in the local tables. When both
     * ends of a range are set, the date pickers convert them into the START_DATE and END_DATE tags
     * that bound the range; the milestone range is applied second, so it wins over the project
     * range.
     */
    private String prj_start_date;
    private String prj_end_date;
    private String milestone_start_date;
    private String milestone_end_date;
    /**
     * Path of the photo file, set by setImageUri before the camera starts. It is saved and
     * restored across recreation so the result for code 10001 can still find the file.
     */
    public String imgPath;
    /**
     * Read from the arguments, false when missing. It is passed to ControlsConfiguration, and a
     * successful save closes the activity when it is true.
     */
    public Boolean InstantView;
    /**
     * Task name field. It is hidden while the recorder panel is shown, and stoprecord fills it
     * with a generated name for the recording.
     */
    public CustomEditText edt_at_task_name;
    /**
     * Pattern used to parse the dates shown in the fields, from preferences, with "dd-MM-yyyy" as
     * the default. The date pickers use it to turn the shown text and the range tags into dates.
     */
    private String DisplayDateFormat;
    /**
     * Server response of the last finished audio upload, sent inside SaveTaskEntity. It stays null
     * until an upload finishes, and each new upload replaces it.
     */
    private ArrayList<ResponseEntity> documentResponseArrayList;
    /**
     * Uploader built in init with the user id, the server type and the base URL. It reports back
     * through onUpload.
     */
    private UploadDocument uploadDocument;
    /**
     * Static, so it is shared by every instance and readable by other screens through the getter.
     * SetDataNew stores the task's name here, or the parent's name when the task has a parent.
     */
    public static String TaskNameForOtherFragments;

    public static String getTaskNameForOtherFragments() {
        return TaskNameForOtherFragments;
    }

    public static void setTaskNameForOtherFragments(String taskNameForOtherFragments) {
        TaskNameForOtherFragments = taskNameForOtherFragments;
    }

    /**
     * Static copies of the loaded task's start and end dates and times in display form. SetDataNew
     * writes them right after filling the matching fields.
     */
    public static String TaskStartDate;
    public static String TaskEndDate;
    public static String TaskStartTime;
    public static String TaskEndTime;

    public static String getTaskStartDate() {
        return TaskStartDate;
    }

    public static void setTaskStartDate(String taskStartDate) {
        TaskStartDate = taskStartDate;
    }

    public static String getTaskEndDate() {
        return TaskEndDate;
    }

    public static void setTaskEndDate(String taskEndDate) {
        TaskEndDate = taskEndDate;
    }

    public static String getTaskStartTime() {
        return TaskStartTime;
    }

    public static void setTaskStartTime(String taskStartTime) {
        TaskStartTime = taskStartTime;
    }

    public static String getTaskEndTime() {
        return TaskEndTime;
    }

    public static void setTaskEndTime(String taskEndTime) {
        TaskEndTime = taskEndTime;
    }

    /**
     * Stores the context only when it is an Activity. Everything else uses activity without a null
     * check, so the fragment must be attached to an Activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private final String TAG = AddTask.class.getSimpleName();

    private final int PICK_CONTACT = 0x64;
    private final int PICK_MULTIPLE_CONTACTS = 0x65;
    private final int REQUEST_MASTER_SYNC = 0x66;
    // Timer task
    private long timeInMilliseconds = 0L;
    /**
     * timeSwapBuff stays 0, so updatedTime is simply the time since startTime.
     */
    private long timeSwapBuff = 0L;
    private long updatedTime = 0L;
    /**
     * Container handed to UploadDocument in init and disposed in onDestroy, which ends any upload
     * still running.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * File currently tied to the description: picked, shared or photographed.
     */
    private File myFile = null;
    private final int DIALOG_CONTACT_PERMISSION_RESULT = 0x3E9;
    private final int DIALOG_MULTIPLE_CONTACT_PERMISSION_RESULT = 0x3EA;
    private final int DIALOG_AUDIO_PERMISSION_RESULT = 0x3EB;
    private final int DIALOG_STORAGE_PERMISSION_RESULT = 0x3EC;
    private final int ATTACHMENT_LIST = 0x3ED;

    /**
     * Last result of the multi-contact picker. It is saved in onSaveInstanceState and restored in
     * onCreateView from the saved state, or else from the arguments.
     */
    private List<Group> mGroups;
    private List<Contact> mContacts;
    /**
     * Same text as the literal keys used in onSaveInstanceState, so restored values are found
     * under them.
     */
    private final String EXTRA_GROUPS = "EXTRA_GROUPS";
    private final String EXTRA_CONTACTS = "EXTRA_CONTACTS";
    /**
     * Phone numbers of the meeting contacts joined by ";", used to address the smsto URI in
     * SendMessage.
     */
    private String contact_numbers = "";
    /**
     * onBackPressed stops the recorder only when this is "AudioTask".
     */
    private String Task_Type = "TextTask";

    /**
     * checkedstatus_reminder holds one flag per reminder type in dialog order. checkedstatus is
     * sized to the person table when an existing task is opened.
     */
    private boolean[] checkedstatus, checkedstatus_reminder;
    /**
     * SetDataNew overwrites this from the loaded record. The save reply uses it to choose the
     * toast and to decide whether tags, attachments and SMS follow.
     */
    private int taskactivitytypeid;
    /**
     * Attachments for the task. It comes from a shared image or from the list returned by
     * CommonAttachmentActivity, and after a save it is opened in that activity against the new id.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;
    /**
     * Uptime in milliseconds when recording began; MyTimerTask measures elapsed time from it.
     */
    private long startTime = 0;
    /**
     * Set in SetDataNew when the current user is a CC or a follower of the loaded task.
     * ApplyConfiguration then disables the form, leaving the CC field usable for a CC.
     */
    private boolean isUserCC = false, isUserFollower = false;

    /**
     * Names of company module settings. ApplyConfiguration compares against the literal text of
     * the first one.
     */
    public final static String MAKE_FORM_EDITABLE_FOR_ASSIGNEE = "Make Form Editable for Assignee";
    public final static String ENABLE_OWNER_AND_DURATION_FOR_EDIT = "Enable Owner and Duration for Edit";
    public final static String ADD_REMINDER_BEFORE_TASKTIME_DEFAULT = "Add Reminder Before TaskTime default";

    /**
     * Inflates the form, then runs init before UIComponent, because UIComponent reads TaskType,
     * TaskID and the other values init takes from the arguments. It restores the picker contacts,
     * starts the loads that need the views, and attaches a shared image.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(activity).inflate(R.layout.add_task_nav, container, false);
        init();

        // A saved state wins over the arguments, so contacts picked before recreation are kept.
        if (savedInstanceState != null) {
            mGroups = (List<Group>) savedInstanceState.getSerializable(EXTRA_GROUPS);
            mContacts = (List<Contact>) savedInstanceState.getSerializable(EXTRA_CONTACTS);
        } else {
            // getArguments is not checked for null here, so the fragment must be created through
            // newInstance.
            mGroups = (List<Group>) getArguments().getSerializable(EXTRA_GROUPS);
            mContacts = (List<Contact>) getArguments().getSerializable(EXTRA_CONTACTS);
        }
        UIComponent(view);

        // Loads the task only when setUserVisibleHint marked the fragment visible before it was
        // resumed; when it was already resumed, setUserVisibleHint makes these same calls. Both
        // flags start false, so a fragment that never receives a hint loads nothing here.
        if (!fragmentResume && fragmentVisible) {
            if (!Smart.isStringNullOrEmpty(TaskID)) {
                GetTaskDataNew(TaskID);

                if (!Smart.isStringNullOrEmpty(TaskID)) {
                    GetTagCount(TaskID);
                }
            }
        }

        // A project passed in narrows the assignee choices: the reply replaces tabPersonMasters
        // with that project's members.
        if (!Smart.isStringNullOrEmpty(ProjectId)) {
            GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, ProjectId);
        }

        // A shared image becomes the only attachment of the new task
        if (SharedImgUri != null && !Smart.isStringNullOrEmpty(SharedImgUri.toString())) {
            // Only a file that exists is attached. Its size is whole kilobytes rounded down, so
            // 2,600 bytes gives "2 KB".
            File file = new File(SharedImgUri.getPath());
            if (file.exists()) {
                long fileSize = file.length() / 1024L;
                LogUtils.printVerbose(TAG, "Path --- " + SharedImgUri.getPath());
                attachment_list.clear();
                attachment_list.add(new InstantTaskUploadDocumentModelClass.fileDatas(file.getName(), "", false, "", "", DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), file.getAbsolutePath(), fileSize + " " + "KB"));
            }
        }
        return view;
    }

    /**
     * Registers the fragment for the options menu, which supplies the save, cancel, attach and
     * info actions.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run for this fragment, which sets the menu
     * field.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showReadInfo = true;
        activity.invalidateOptionsMenu();
    }

    /**
     * Reads the session values from shared preferences and the inputs from the arguments, then
     * resets the per-form state. Missing preferences become empty text, except the uploader's user
     * id, which falls back to "0".
     */
    private void init() {
        SharedPrefManager pref = new SharedPrefManager(activity);
        UserID = pref.GetSPDataString("SP_UserID", "");
        CompanyID = pref.GetSPDataString("SP_CompanyID", "");
        UName = pref.GetSPDataString("SP_Name", "");
        IsAdmin = pref.GetSPDataString("SP_IsAdmin", "");
        PersonName = pref.GetSPDataString("SP_Name", "");
        DisplayDateFormat = new SharedPrefManager(activity).GetSPDataString("SP_DATE_FORMAT", "dd-MM-yyyy");
        // Stays false when there are no arguments; getBoolean also returns false for a missing
        // key.
        InstantView = false;

        if (getArguments() != null) {
            TaskID = getArguments().getString("ID");
            TaskName = getArguments().getString("TaskName");
            parent_task_id = getArguments().getInt("ParentTaskID");
            TaskType = getArguments().getString("TaskTypeID");
            Extra = getArguments().getString("Extra");
            SharedImgUri = getArguments().getParcelable("ImageUri");
            StartDate = getArguments().getString("start_date");
            StartTime = getArguments().getString("start_time");
            EndDate = getArguments().getString("end_date");
            EndTime = getArguments().getString("end_time");
            ProjectId = getArguments().getString("projectid");
            ProjectName = getArguments().getString("projectname");
            InstantView = getArguments().getBoolean("instantview");
        }

        // Resets the per-form state, so a rebuilt view starts as a text task with no file, no
        // dates from a project or milestone, and no CC or follower flags.
        outputFile = "";
        taskactivitytypeid = 0;
        arr_added_time = new ArrayList<>();
        arr_task_info = new ArrayList<>();
        prj_start_date = "";
        prj_end_date = "";
        milestone_start_date = "";
        milestone_end_date = "";
        attachment_list = new ArrayList<>();
        isUserCC = false;
        isUserFollower = false;
        tag_list = new ArrayList<>();


        arr_client_list = new ArrayList<>();

        // Created before the uploader, which receives this container.
        mCompositeDisposable = new CompositeDisposable();


        uploadDocument = new UploadDocument(new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(getActivity()).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, getActivity(),mCompositeDisposable);
    }

    /**
     * Binds every view, hides the optional panels, sets input modes and listeners, loads the
     * spinners and the default schedule, then fills values from the arguments and applies the
     * stored form configuration. LoadSpinnerData must run before the status selection further
     * down, and ControlsConfiguration runs last, so nothing above undoes what it sets on
     * ll_at_parent.
     */
    private void UIComponent(View view) {
        sv_at_nested_scrollview = view.findViewById(R.id.sv_at_nested_scrollview);
        txt_at_parent_task_name = view.findViewById(R.id.txt_at_parent_task_name);
        edt_at_task_name = view.findViewById(R.id.edt_at_task_name);
        edt_at_desc = view.findViewById(R.id.edt_at_desc);
        edt_at_Start_date = view.findViewById(R.id.edt_at_Start_Date);
        edt_at_Start_time = view.findViewById(R.id.edt_at_Start_Time);
        edt_at_End_date = view.findViewById(R.id.edt_at_End_Date);
        edt_at_End_time = view.findViewById(R.id.edt_at_End_Time);
        edt_at_assignee = view.findViewById(R.id.edt_at_assignee);
        edt_at_ccuser = view.findViewById(R.id.edt_at_ccuser);
        img_assignee_close = view.findViewById(R.id.img_assignee_close);
        img_cc_user = view.findViewById(R.id.img_cc_user);
        img_ccuser_close = view.findViewById(R.id.img_ccuser_close);
        edt_at_estimate_hour = view.findViewById(R.id.edt_at_estimate_hour);
        edt_at_estimate_minute = view.findViewById(R.id.edt_at_estimate_minute);
        edt_at_Set_Time = view.findViewById(R.id.edt_at_Set_Time);
        edt_at_recurs = view.findViewById(R.id.edt_at_recurs);
        edt_at_reminder_via = view.findViewById(R.id.edt_at_reminder_via);
        edt_at_reminder_before_counter = view.findViewById(R.id.edt_at_reminder_before_counter);
        edt_at_work_type = view.findViewById(R.id.edt_at_work_type);
        edt_at_sub_work_type = view.findViewById(R.id.edt_at_sub_work_type);
        edt_at_task_owner = view.findViewById(R.id.edt_at_task_owner);
        edt_at_project = view.findViewById(R.id.edt_at_project);
        rv_added_time = view.findViewById(R.id.rv_at_added_time);
        rv_added_time.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_added_time.setLayoutManager(llManager);

        recordTimeText = view.findViewById(R.id.recording_time_text);

        sp_at_priority = view.findViewById(R.id.sp_at_priority);
        actv_at_client = view.findViewById(R.id.actv_at_client);
        // Delays the client search: each change cancels the pending check and schedules a new one
        // a second later, so a quick burst of typing ends in at most one lookup. The check runs on
        // the Timer's thread and moves its work to the UI thread.
        actv_at_client
                .addTextChangedListener(new TextWatcher() {
                    private final long DELAY = 1000;
                    private Timer timer = new Timer();
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }
                    @Override
                    public void onTextChanged(final CharSequence s, int start, int before,
                                              int count) {
                        try {
                            // A cancelled Timer cannot schedule again, so a new Timer replaces it
                            // after each change.
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The fragment may be detached when the delay ends;
                                            // then the check is skipped.
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(() -> {
                                                    // Any text shows the clear icon, but a search runs
                                                    // only for two or more characters while no client is
                                                    // locked in. For example "a" shows the icon but does
                                                    // not search, and "ab" searches.
                                                    if (s.length() > 0) {
                                                        actv_at_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                                        if (s.length() > 1 && fetchClient) {
                                                            GetClient(s.toString());
                                                        }
                                                        if (s.length() < 1) {
                                                            fetchClient = true;
                                                        }
                                                    } else {
                                                        // Empty text removes the clear icon.
                                                        actv_at_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                        // An emptied field takes plain text input again.
                                                        actv_at_client.setInputType(InputType.TYPE_CLASS_TEXT);
                                                    }
                                                });
                                            }
                                        }
                                    },
                                    DELAY
                            );
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        edt_at_milestone = view.findViewById(R.id.edt_at_milestone);
        sp_at_reminder_opt = view.findViewById(R.id.sp_at_reminder_opt);
        sp_at_reminder_opt_freq = view.findViewById(R.id.sp_at_reminder_opt_freq);
        sp_at_reminder_before_freq = view.findViewById(R.id.sp_at_reminder_before_freq);
        sp_at_status = view.findViewById(R.id.sp_at_status);
        rdb_at_sp_task_time = view.findViewById(R.id.rdb_at_sp_task_time);
        rdb_at_bfr_task_time = view.findViewById(R.id.rdb_at_bfr_task_time);
        chk_at_alldaytask = view.findViewById(R.id.chk_at_alldaytask);
        chk_at_is_individual_task = view.findViewById(R.id.chk_at_is_individual_task);
        chk_at_want_to_notify = view.findViewById(R.id.chk_at_want_to_notify);
        chk_at_reminder_for_client = view.findViewById(R.id.chk_at_reminder_for_client);
        chk_at_cc_notification = view.findViewById(R.id.chk_at_cc_notification);
        btn_at_add_time = view.findViewById(R.id.btn_at_add_time);
        btn_at_task_as_text = view.findViewById(R.id.btn_at_task_as_text);
        btn_at_task_as_call = view.findViewById(R.id.btn_at_task_as_call);
        btn_at_task_as_meeting = view.findViewById(R.id.btn_at_task_as_meeting);
        btn_at_task_as_audio = view.findViewById(R.id.btn_at_task_as_audio);
        btn_at_record_audio = view.findViewById(R.id.btn_at_record_audio);
        btn_at_play_audio = view.findViewById(R.id.btn_at_play_audio);
        btn_at_speaker = view.findViewById(R.id.btn_at_speaker);
        btn_at_camera = view.findViewById(R.id.btn_at_camera);
        ll_at_assign_to = view.findViewById(R.id.ll_at_assign_to);
        ll_at_milestone = view.findViewById(R.id.ll_at_milestone);
        // The optional panels start hidden. They open through the section labels, the reminder
        // option spinner or a loaded task.
        ll_at_milestone.setVisibility(View.GONE);
        ll_at_reminder = view.findViewById(R.id.ll_at_reminder);
        ll_at_reminder.setVisibility(View.GONE);
        ll_at_reminder_type = view.findViewById(R.id.ll_at_reminder_type);
        ll_at_reminder_type.setVisibility(View.GONE);
        ll_at_add_time = view.findViewById(R.id.ll_at_add_time);
        ll_at_add_time.setVisibility(View.GONE);
        ll_at_reminder_before = view.findViewById(R.id.ll_at_reminder_before);
        ll_at_reminder_before.setVisibility(View.GONE);
        ll_at_reoccurs = view.findViewById(R.id.ll_at_reoccurs);
        ll_at_reoccurs.setVisibility(View.GONE);
        ll_at_reminder_for_client = view.findViewById(R.id.ll_at_reminder_for_client);
        ll_at_reminder_for_client.setVisibility(View.GONE);
        ll_at_set_time = view.findViewById(R.id.ll_at_set_time);
        ll_at_set_time.setVisibility(View.GONE);
        ll_at_status = view.findViewById(R.id.ll_at_status);
        ll_at_status.setVisibility(View.GONE);
        ll_at_type_of_work = view.findViewById(R.id.ll_at_type_of_work);
        ll_at_type_of_work.setVisibility(View.GONE);
        ll_at_task_panel = view.findViewById(R.id.ll_at_task_panel);
        ll_at_choose_task_type = view.findViewById(R.id.ll_at_choose_task_type);
        ll_at_choose_task_type.setVisibility(View.GONE);
        ll_at_chk_box = view.findViewById(R.id.ll_at_chk_box);
        ll_at_priority = view.findViewById(R.id.ll_at_priority);
        ll_at_work_type = view.findViewById(R.id.ll_at_work_type);
        ll_at_project_client_panel = view.findViewById(R.id.ll_at_project_client_panel);
        ll_at_ccuser = view.findViewById(R.id.ll_at_ccuser);
        ll_at_ccuser.setVisibility(View.GONE);
        ll_at_record = view.findViewById(R.id.ll_at_record);
        ll_at_record.setVisibility(View.GONE);
        img_at_addtag = view.findViewById(R.id.img_at_addtag);
        img_at_addtag.setOnClickListener(this);

        cl_at_tag_count = view.findViewById(R.id.cl_at_tag_count);
        cl_at_tag_count.setVisibility(View.GONE);
        txt_at_tag_count = view.findViewById(R.id.txt_at_tag_count);
        lbl_at_project_client = view.findViewById(R.id.lbl_at_project_client);
        lbl_at_reminder = view.findViewById(R.id.lbl_at_reminder);
        lbl_at_type_of_work = view.findViewById(R.id.lbl_at_type_of_work);

        edt_at_task_name.setVisibility(View.GONE);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // pickers and pop-ups that onTouch opens.
        edt_at_Start_date.setInputType(InputType.TYPE_NULL);
        edt_at_Start_time.setInputType(InputType.TYPE_NULL);
        edt_at_End_date.setInputType(InputType.TYPE_NULL);
        edt_at_End_time.setInputType(InputType.TYPE_NULL);
        // Assignee and CC keep their input type but hide the cursor; touching either opens a
        // person pop-up.
        edt_at_assignee.setCursorVisible(false);
        edt_at_ccuser.setCursorVisible(false);
        edt_at_Set_Time.setInputType(InputType.TYPE_NULL);
        edt_at_recurs.setInputType(InputType.TYPE_NULL);
        edt_at_reminder_via.setInputType(InputType.TYPE_NULL);
        edt_at_reminder_before_counter.setInputType(InputType.TYPE_NULL);
        edt_at_work_type.setInputType(InputType.TYPE_NULL);
        edt_at_sub_work_type.setInputType(InputType.TYPE_NULL);
        edt_at_task_owner.setInputType(InputType.TYPE_NULL);
        edt_at_project.setInputType(InputType.TYPE_NULL);
        edt_at_milestone.setInputType(InputType.TYPE_NULL);

        // SetDataNew shows the speaker button only when the loaded task has an audio file.
        btn_at_speaker.setVisibility(View.GONE);
        // When hours lose focus, a positive hour sets minutes to "00" and an empty hour becomes
        // "00".
        edt_at_estimate_hour.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (edt_at_estimate_hour.getText().toString().length() > 0) {
                        if (Integer.parseInt(edt_at_estimate_hour.getText().toString()) > 0) {
                            edt_at_estimate_minute.setText("00");
                        }
                    } else {

                        edt_at_estimate_hour.setText("00");
                    }
                }
            }
        });
        // A view holds one focus listener, so this replaces the listener set just above;
        // onFocusChange applies the same rule.
        edt_at_estimate_hour.setOnFocusChangeListener(this);
        edt_at_task_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addedTimeAdapter = new AddedTimeAdapter(activity, arr_added_time);
        rv_added_time.setAdapter(addedTimeAdapter);
        // The record and play buttons keep their running state in a Boolean tag. onClick casts
        // that tag, so it must be set before any click.
        btn_at_record_audio.setTag(false);
        btn_at_play_audio.setTag(false);
        // Reminding at specific times is the starting mode.
        rdb_at_sp_task_time.setChecked(true);
        rdb_at_bfr_task_time.setChecked(false);
        rdb_at_sp_task_time.setOnClickListener(this);
        rdb_at_bfr_task_time.setOnClickListener(this);
        // A failure while loading the spinners is only printed, so the form still opens. The
        // new-task status default below runs only when adapter_status was created.
        try {
            LoadSpinnerData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The frequency spinner starts disabled; only before-task-time mode enables it.
        sp_at_reminder_opt_freq.getSelectedView().setEnabled(false);
        sp_at_reminder_opt_freq.setEnabled(false);

        // Rounds the current minute up to a quarter hour: 7 becomes 15, 22 becomes 30, 40 becomes
        // 45, and 50 becomes 0 of the next hour. A minute of exactly 15, 30 or 45 matches none of
        // the ranges and also takes the last branch.
        calendar = Calendar.getInstance();
        min = calendar.get(Calendar.MINUTE);
        hr = calendar.get(Calendar.HOUR_OF_DAY);
        if (min < 15) {
            min = 15;
        } else if (min > 15 && min < 30) {
            min = 30;
        } else if (min > 30 && min < 45) {
            min = 45;
        } else {
            min = 00;
            hr += 1;
        }
        edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(hr, min));
        // The end time is the start time plus ten minutes, passed as it is to Time12HoursFormat,
        // so a minute of 45 gives 55.
        edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hr + 0, min + 10));
        edt_at_Start_date.setText(DateTimeUtils.GetTodaysDate(activity));
        edt_at_End_date.setText(DateTimeUtils.GetTodaysDate(activity));
        // The START_DATE and END_DATE tags hold the bounds for the date pickers, separate from the
        // dates shown. Today is the default for both.
        edt_at_Start_date.setTag(R.string.START_DATE, DateTimeUtils.GetTodaysDate(activity));
        edt_at_End_date.setTag(R.string.END_DATE, DateTimeUtils.GetTodaysDate(activity));
        img_assignee_close.setOnClickListener(this);
        img_cc_user.setOnClickListener(this);
        img_ccuser_close.setOnClickListener(this);
        // onTouch opens the matching picker for each of these fields.
        edt_at_assignee.setOnTouchListener(this);
        edt_at_ccuser.setOnTouchListener(this);
        edt_at_Start_date.setOnTouchListener(this);
        edt_at_Start_time.setOnTouchListener(this);
        edt_at_End_date.setOnTouchListener(this);
        edt_at_End_time.setOnTouchListener(this);
        edt_at_Set_Time.setOnTouchListener(this);
        edt_at_recurs.setOnTouchListener(this);
        edt_at_reminder_via.setOnTouchListener(this);
        edt_at_reminder_before_counter.setOnTouchListener(this);
        edt_at_work_type.setOnTouchListener(this);
        edt_at_sub_work_type.setOnTouchListener(this);
        edt_at_task_owner.setOnTouchListener(this);
        edt_at_project.setOnTouchListener(this);
        edt_at_milestone.setOnTouchListener(this);
        txt_at_parent_task_name.setOnClickListener(this);

        btn_at_add_time.setOnClickListener(this);
        btn_at_record_audio.setOnClickListener(this);
        btn_at_play_audio.setOnClickListener(this);
        btn_at_task_as_text.setOnClickListener(this);
        btn_at_task_as_call.setOnClickListener(this);
        btn_at_task_as_meeting.setOnClickListener(this);
        btn_at_task_as_audio.setOnClickListener(this);
        btn_at_speaker.setOnClickListener(this);
        btn_at_camera.setOnClickListener(this);
        actv_at_client.setDrawableClickListener(this);
        edt_at_project.setDrawableClickListener(this);
        edt_at_milestone.setDrawableClickListener(this);
        // Checking fixes the times at 08:00 AM and 09:00 PM and disables them. Unchecking enables
        // them and restores the rounded default from hr and min, not the times shown before.
        chk_at_alldaytask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk_at_alldaytask.isChecked()) {
                    edt_at_Start_time.setEnabled(false);
                    edt_at_End_time.setEnabled(false);
                    edt_at_Start_time.setText("08:00 AM");
                    edt_at_End_time.setText("09:00 PM");
                } else {
                    edt_at_Start_time.setEnabled(true);
                    edt_at_End_time.setEnabled(true);
                    edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(hr, min));
                    edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hr + 0, min + 10));
                }
            }
        });

        // Only a new task takes the passed text as its description.
        if (Smart.isStringNullOrEmpty(TaskID) && !Smart.isStringNullOrEmpty(Extra)) {
            edt_at_desc.setText(Extra);
        }

        // For a new task from a shared file, a local file becomes outputFile and myFile, and its
        // name replaces any description set just above.
        if (Smart.isStringNullOrEmpty(TaskID)) {
            if (SharedImgUri != null) {
                filePath = FileUtils.getPath(activity, SharedImgUri);
                LogUtils.printVerbose(TAG, "Path --- " + filePath);
                if (filePath != null && FileUtils.isLocal(filePath)) {
                    myFile = new File(filePath);
                    outputFile = filePath;
                    LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());
                    edt_at_desc.setText(myFile.getName());
                }
            }
        }

        // The name field and the task-type row are shown here whatever their earlier state.
        edt_at_task_name.setVisibility(View.VISIBLE);
        ll_at_choose_task_type.setVisibility(View.VISIBLE);
        // The passed TaskName fills the name field only for a top-level task; for a subtask,
        // SetToDoUIComponent shows it as the parent's name.
        if (parent_task_id == 0 && !Smart.isStringNullOrEmpty(TaskName) && edt_at_task_name.getVisibility() == View.VISIBLE) {
            edt_at_task_name.setText(TaskName);
        }
        // TaskType comes from the arguments and must not be null here, because equals is called on
        // it.
        if (TaskType.equals("ST")) {
            SetToDoUIComponent();
        }

        // The passed schedule replaces the defaults only when all four values are present.
        if (!Smart.isStringNullOrEmpty(StartDate) && !Smart.isStringNullOrEmpty(StartTime) && !Smart.isStringNullOrEmpty(EndDate) && !Smart.isStringNullOrEmpty(EndTime)) {
            edt_at_Start_date.setText(StartDate);
            edt_at_End_date.setText(EndDate);
            edt_at_Start_time.setText(StartTime);
            edt_at_End_time.setText(EndTime);
        }
        // An edit shows the status row preset to "10" until SetDataNew selects the loaded status,
        // and it sizes checkedstatus to the person table without the 'Select' row.
        if (!Smart.isStringNullOrEmpty(TaskID)) {
            try {

                ll_at_status.setVisibility(View.VISIBLE);
                sp_at_status.setSelection(adapter_status.getIndexById("10"));
                ArrayList TabPersonMasterList = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                checkedstatus = new boolean[TabPersonMasterList.size()];
                for (int i = 0; i < TabPersonMasterList.size(); i++) {
                    checkedstatus[i] = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A new task starts with the configured default status, or "4" when none is set;
            // SaveTaskNew applies the same rule again at save time for anything but a subtask.
            if (adapter_status != null) {
                if (Smart.isStringNullOrEmpty(DefaultConfig.default_status)) {
                    status_id = "4";
                    sp_at_status.setSelection(adapter_status.getIndexById("4"));
                } else {
                    status_id = DefaultConfig.default_status;
                    sp_at_status.setSelection(adapter_status.getIndexById(DefaultConfig.default_status));
                }
            }
        }
        btn_at_play_audio.setVisibility(View.GONE);


        // Each of these labels toggles its collapsed panel in onClick.
        lbl_at_type_of_work.setOnClickListener(this);
        lbl_at_reminder.setOnClickListener(this);
        lbl_at_project_client.setOnClickListener(this);

        // Field settings for this form are stored under the simple name of TaskActivity. Each row
        // becomes one FormConfigurationEntity.Data, and ControlsConfiguration applies the list to
        // the layout root with the InstantView flag.
        ArrayList TabFormConfiguration_list = Smart.Select("modulename='" + TaskActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
        ArrayList<FormConfigurationEntity.Data> formConfigurationEntityList = new ArrayList<>();
        for (TabFormConfiguration tabFormConfiguration : (ArrayList<TabFormConfiguration>) TabFormConfiguration_list) {
            formConfigurationEntityList.add(new FormConfigurationEntity.Data(
                    tabFormConfiguration.isrequired, tabFormConfiguration.actualid, tabFormConfiguration.newlabelname,
                    tabFormConfiguration.boxid, tabFormConfiguration.isinstantview, tabFormConfiguration.visible,
                    tabFormConfiguration.issystem, tabFormConfiguration.isfilterable, tabFormConfiguration.controlid,
                    tabFormConfiguration.isenable,tabFormConfiguration.mobileorder));
        }

        Smart.ControlsConfiguration(getActivity(),view.findViewById(R.id.ll_at_parent),formConfigurationEntityList,InstantView);
    }

    /**
     * Reduces the form for a subtask. It shows the parent name and the status row, and hides the
     * task type, recording, checkboxes, priority, work type, CC, project and client sections and
     * the section labels. The passed StartDate and EndDate become both the shown dates and the
     * picker bounds, so onTouch keeps a subtask's dates inside that range.
     */
    private void SetToDoUIComponent() {
        if (!Smart.isStringNullOrEmpty(TaskName)) {
            txt_at_parent_task_name.setVisibility(View.VISIBLE);
            txt_at_parent_task_name.setText(TaskName);
        }
        ll_at_task_panel.setVisibility(View.GONE);
        ll_at_record.setVisibility(View.GONE);
        ll_at_chk_box.setVisibility(View.GONE);
        ll_at_priority.setVisibility(View.GONE);
        ll_at_work_type.setVisibility(View.GONE);
        chk_at_is_individual_task.setVisibility(View.GONE);
        img_cc_user.setVisibility(View.GONE);
        ll_at_ccuser.setVisibility(View.GONE);
        ll_at_project_client_panel.setVisibility(View.GONE);
        lbl_at_type_of_work.setVisibility(View.GONE);
        lbl_at_project_client.setVisibility(View.GONE);
        lbl_at_reminder.setVisibility(View.GONE);
        ll_at_status.setVisibility(View.VISIBLE);

        edt_at_Start_date.setText(StartDate);
        edt_at_End_date.setText(EndDate);

        edt_at_Start_date.setTag(R.string.START_DATE, StartDate);
        edt_at_End_date.setTag(R.string.END_DATE, EndDate);
        activity.setTitle("Sub Task");
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a warning toast
     * and, for most checks, focusing a field. It returns true only when every check passes, and
     * the save menu item calls SaveTaskNew only then.
     */
    public boolean validate() {

        if (Smart.isStringNullOrEmpty(edt_at_task_name.getText().toString())) {
            CustomToast.makeText(activity, "Please Enter Task Name!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_task_name.requestFocus();
            return false;
        }
        else if (Smart.isStringNullOrEmpty(edt_at_Start_date.getText().toString())) {
            CustomToast.makeText(activity, "Please Select Start Date!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (Smart.isStringNullOrEmpty(edt_at_End_date.getText().toString())) {
            CustomToast.makeText(activity, "Please Select End Date!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_hour.getText().toString() == "" || edt_at_estimate_hour.length() == 0) {
            CustomToast.makeText(activity, "Please Enter Value in Estimate Hours!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_hour.getText().toString().length() > 0 && edt_at_estimate_minute.getText().toString().length() > 0 && Integer.parseInt(edt_at_estimate_hour.getText().toString()) == 0 && Integer.parseInt(edt_at_estimate_minute.getText().toString()) == 0){
            CustomToast.makeText(activity, "Please Enter Value in Estimate Hours & Time !!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_hour.getText().toString().length() > 0 && (Integer.parseInt(edt_at_estimate_hour.getText().toString()) > 999)){
            CustomToast.makeText(activity, "You Can't Enter Value More Then 999 in Estimate Hours!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_minute.getText().toString().length() > 0 && Integer.parseInt(edt_at_estimate_minute.getText().toString()) > 59){
            CustomToast.makeText(activity, "You Can't Enter Value More Then 59 in Estimate Minutes!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_minute.requestFocus();
            return false;
        }
        else if ((Smart.isStringNullOrEmpty(project_id) ? 0 : Integer.parseInt(project_id)) > 0 && (Smart.isStringNullOrEmpty(assignee_id) || assignee_id.equals("0"))) {
            CustomToast.makeText(activity, "Since you are creating a project task"
                    + ", you need to select atleast one assignee!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }
        else if ((rdb_at_sp_task_time.isChecked() || rdb_at_bfr_task_time.isChecked()) && !reminder_opt_id.equals("3") && Smart.isStringNullOrEmpty(edt_at_reminder_via.getText().toString())) {
            CustomToast.makeText(activity, "Please Select Any Reminder Type!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_reminder_via.requestFocus();
            return false;
        }
        else if (!reminder_opt_id.equals("3") && rdb_at_sp_task_time.isChecked() && arr_added_time.size() == 0) {
            CustomToast.makeText(activity, "Please Add Time For Reminder!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (adapter_actclient != null && actv_at_client.getText().toString().length() > 0 &&
                adapter_actclient.getItemValue(actv_at_client.getText().toString()).equalsIgnoreCase("")) {
            CustomToast.makeText(activity, "Entered client does not belongs to Master. Please Verify!!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            actv_at_client.requestFocus();
            return false;
        } else if (Smart.NeedToCheckValidation(edt_at_work_type) && Smart.isStringNullOrEmptyOrZero(work_type_id)) {
            CustomToast.makeText(activity, "Please Select Work Type!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (Smart.NeedToCheckValidation(edt_at_sub_work_type) && Smart.isStringNullOrEmptyOrZero(sub_work_type_id)) {
            CustomToast.makeText(activity, "Please Select Sub Work Type!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Walks the view tree recursively so that touching any view that is not an EditText hides the
     * soft keyboard. Each listener returns false, so the touch still reaches the view itself.
     */
    private void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Smart.hideSoftKeyboard(activity);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // set focus event for estimate hours & time
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When hours lose focus, a positive number sets minutes to "00", so 3 and 45 become 3 and
        // 00. Zero leaves the minutes as they are, and an empty field becomes "00".
        if (v.getId() == R.id.edt_at_estimate_hour) {
            if (!hasFocus) {
                if (edt_at_estimate_hour.getText().toString().length() > 0){
                    if (Integer.parseInt(edt_at_estimate_hour.getText().toString()) > 0)
                        edt_at_estimate_minute.setText("00");
                }
                else
                    edt_at_estimate_hour.setText("00");
            }
        }
    }

    /**
     * Acts only on ACTION_UP and returns true for the fields it handles, which consumes the touch
     * so the field does not react further. Each field opens its own picker or pop-up, and the
     * choice arrives later in a listener or a done callback; other views and actions return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ArrayList<PopUpKeyValue> tmp_lstkey = new ArrayList<PopUpKeyValue>();

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_at_Start_Time:
                    // The shown 12-hour start time is converted to 24-hour form and split on ":"
                    // into hour and minute to seed the picker.
                    String[] startTimeArr = DateTimeUtils.ConvertTimeTo24Hour(edt_at_Start_time.getText().toString()).split(":");
                    CustomTimePickerDialog mStartTimePickerDialogFrag = new CustomTimePickerDialog();
                    mStartTimePickerDialogFrag.setTitle("Select Start Time");
                    mStartTimePickerDialogFrag.setmHour(Integer.parseInt(startTimeArr[0]));
                    mStartTimePickerDialogFrag.setmMin(Integer.parseInt(startTimeArr[1]));
                    mStartTimePickerDialogFrag.show(getFragmentManager(), "timepicker_start");
                    mStartTimePickerDialogFrag.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));

                            // For a new task, picking a start time moves the end to ten minutes
                            // later and carries into the next hour: 09:55 gives 10:05, and 09:20
                            // gives 09:30. An edited task keeps its end time.
                            if (Smart.isStringNullOrEmpty(TaskID)) {
                                if (minute < 50)
                                    edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hour, minute + 10));
                                else
                                    edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hour + 1, minute - 50));
                            }

                        }
                    });
                    return true;
                case R.id.edt_at_End_Time:
                    String[] endTimeArr = DateTimeUtils.ConvertTimeTo24Hour(edt_at_End_time.getText().toString()).split(":");
                    CustomTimePickerDialog mEndTimePickerDialogFrag = new CustomTimePickerDialog();
                    mEndTimePickerDialogFrag.setTitle("Select Due Time");
                    mEndTimePickerDialogFrag.setmHour(Integer.parseInt(endTimeArr[0]));
                    mEndTimePickerDialogFrag.setmMin(Integer.parseInt(endTimeArr[1]));
                    mEndTimePickerDialogFrag.show(getFragmentManager(), "timepicker_end");
                    mEndTimePickerDialogFrag.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));
                        }
                    });
                    return true;
                // Picks one reminder time into edt_at_Set_Time; btn_at_add_time then adds it to
                // the list. It reuses the "timepicker_end" tag.
                case R.id.edt_at_Set_Time:
                    CustomTimePickerDialog mTimePickerDialogFrag = new CustomTimePickerDialog();
                    mTimePickerDialogFrag.show(getFragmentManager(), "timepicker_end");
                    mTimePickerDialogFrag.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            edt_at_Set_Time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));
                        }
                    });
                    return true;
                // Before the due-date picker opens, the bound tags take the project dates and then
                // the milestone dates when both are set, so a milestone range wins over a project
                // range.
                case R.id.edt_at_End_Date:
                    if (!Smart.isStringNullOrEmpty(prj_start_date) && !Smart.isStringNullOrEmpty(prj_end_date)) {
                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_start_date));

                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_end_date));
                    }

                    if (!Smart.isStringNullOrEmpty(milestone_start_date) && !Smart.isStringNullOrEmpty(milestone_end_date)) {

                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_start_date));

                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_end_date));
                    }
                    final WelralorDatePickerDialog mDatePickerDialogEndDateFrag = new WelralorDatePickerDialog();
                    mDatePickerDialogEndDateFrag.setTitle("Select Due Date");
                    mDatePickerDialogEndDateFrag.setSelectedDate(DateTimeUtils.ConvertStringtoDate(edt_at_End_date.getText().toString(), DisplayDateFormat));
                    mDatePickerDialogEndDateFrag.setMinDateWithoutConfig(true);
                    // A subtask, or a task with a project or milestone, may only pick within the
                    // tag range; otherwise only dates before the shown start date are blocked.
                    if (TaskType.equals("ST")
                            || !Smart.isStringNullOrEmptyOrZero(project_id)
                            || !Smart.isStringNullOrEmptyOrZero(milestone_id)) {
                        mDatePickerDialogEndDateFrag.setMaxDate(true);
                        mDatePickerDialogEndDateFrag.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_Start_date.getTag(R.string.START_DATE), DisplayDateFormat));
                        mDatePickerDialogEndDateFrag.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_End_date.getTag(R.string.END_DATE), DisplayDateFormat));
                    }
                    else {
                        mDatePickerDialogEndDateFrag.setMinDateLong(
                                DateTimeUtils.ConvertDateToMiliSeconds(
                                        edt_at_Start_date.getText().toString(),
                                        DisplayDateFormat));
                    }
                    mDatePickerDialogEndDateFrag.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int year, int month, int day) {
                            edt_at_End_date.setText(DateTimeUtils.DisplayDateFormat(activity, day, month, year));
                        }
                    });
                    mDatePickerDialogEndDateFrag.PickerDialog(activity, getActivity().getSupportFragmentManager());
                    return true;
                // Same bound tags as the due date. The start picker's minimum is the START_DATE
                // tag in every case, and the maximum applies only in the bounded case.
                case R.id.edt_at_Start_Date:

                    if (!Smart.isStringNullOrEmpty(prj_start_date) && !Smart.isStringNullOrEmpty(prj_end_date)) {
                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_start_date));
                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_end_date));
                    }

                    if (!Smart.isStringNullOrEmpty(milestone_start_date) && !Smart.isStringNullOrEmpty(milestone_end_date)) {
                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_start_date));
                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_end_date));
                    }
                    final WelralorDatePickerDialog mDatePickerDialogStartDateFrag = new WelralorDatePickerDialog();
                    mDatePickerDialogStartDateFrag.setTitle("Select Start Date");
                    mDatePickerDialogStartDateFrag.setSelectedDate(DateTimeUtils.ConvertStringtoDate(edt_at_Start_date.getText().toString(), DisplayDateFormat));

                    mDatePickerDialogStartDateFrag.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_Start_date.getTag(R.string.START_DATE), DisplayDateFormat));
                    if (TaskType.equals("ST")
                            || !Smart.isStringNullOrEmptyOrZero(project_id)
                            || !Smart.isStringNullOrEmptyOrZero(milestone_id)) {
                        mDatePickerDialogStartDateFrag.setMinDateWithoutConfig(true);
                        mDatePickerDialogStartDateFrag.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_Start_date.getTag(R.string.START_DATE), DisplayDateFormat));
                        mDatePickerDialogStartDateFrag.setMaxDate(true);
                        mDatePickerDialogStartDateFrag.setMaxDateWithoutConfig(true);
                        mDatePickerDialogStartDateFrag.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_End_date.getTag(R.string.END_DATE), DisplayDateFormat));
                    }
                    mDatePickerDialogStartDateFrag.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int year, int month, int day) {
                            edt_at_Start_date.setText(DateTimeUtils.DisplayDateFormat(activity, day, month, year));
                            // For a new task the due date follows a picked start date; an edited
                            // task keeps its due date.
                            if (Smart.isStringNullOrEmpty(TaskID)) {
                                edt_at_End_date.setText(DateTimeUtils.DisplayDateFormat(activity, day, month, year));
                            }
                        }
                    });
                    mDatePickerDialogStartDateFrag.PickerDialog(activity, getActivity().getSupportFragmentManager());
                    return true;
                case R.id.edt_at_ccuser:
                    LoadCCMultipleSelection();
                    return true;
                case R.id.edt_at_recurs:
                    // Number picker for the recurrence count, with 100 as its limit argument.
                    Smart.ShowNumberPicker(activity, edt_at_recurs, 100);
                    return true;
                // A task ("T") may have several assignees; every other type picks one.
                case R.id.edt_at_assignee:
                    if (TaskType.equals("T")){
                        LoadPersonMultipleSelection();
                    }else{
                        LoadPersonSingleSelection();
                    }

                    return true;
                case R.id.edt_at_task_owner:
                    // Lists every stored person as a possible owner. The pick returns to
                    // onPopUpListDoneClick under "TaskOwner", and nothing opens when the table is
                    // empty.
                    ArrayList<TabPersonMaster> arrUserMaster = Smart.Select("1=1", TabPersonMaster.class);

                    if (arrUserMaster.size() > 0) {
                        ArrayList<PopUpKeyValue> counrtyList = new ArrayList<PopUpKeyValue>();
                        for (int i = 0; i < arrUserMaster.size(); i++) {
                            counrtyList.add(new PopUpKeyValue(arrUserMaster.get(i).Name, arrUserMaster.get(i).PersonID, false));
                        }
                        PopUpListWithSearch dialogfrag = PopUpListWithSearch.newInstance(counrtyList, "Select");

                        dialogfrag.setCancelable(true);
                        dialogfrag.show(activity.getFragmentManager(), "TaskOwner");
                    }
                    return true;
                case R.id.edt_at_reminder_via:

                    CheckListReminderVia();

                    return true;
                case R.id.edt_at_reminder_before_counter:
                    // Counter for the before-task-time reminder, with 59 as the picker's limit
                    // argument.
                    Smart.ShowNumberPicker(activity, edt_at_reminder_before_counter, 59);
                    return true;
                case R.id.edt_at_work_type:
                    // Work types come from the local table. Picking one clears the sub work type
                    // in the done callback.
                    ArrayList<TabWorkTypeMaster> arrWorkType = Smart.Select("1=1", TabWorkTypeMaster.class);

                    ArrayList<PopUpKeyValue> arrTemplate = new ArrayList<PopUpKeyValue>();

                    for (int i = 0; i < arrWorkType.size(); i++) {
                        arrTemplate.add(new PopUpKeyValue(arrWorkType.get(i).ModuleName, arrWorkType.get(i).ModuleID, false));
                    }

                    PopUpListWithSearch dailogFragTemplate = PopUpListWithSearch.newInstance(arrTemplate, "Work Type");

                    dailogFragTemplate.setCancelable(true);
                    dailogFragTemplate.show(activity.getFragmentManager(), "WorkType");

                    return true;
                case R.id.edt_at_sub_work_type:
                    // Sub work types are fetched from the server for the chosen work type, and the
                    // reply opens the pop-up in LoadSubWorkType.
                    if (!Smart.isStringNullOrEmpty(work_type_id))
                        GetSubWorkType(work_type_id);
                    else
                        CustomToast.makeText(getActivity(), "Please Select Work Type First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

                    return true;
                case R.id.edt_at_milestone:
                    // Milestones are listed only once a project is chosen; an empty or "0" project
                    // does nothing.
                    if (!Smart.isStringNullOrEmptyOrZero(project_id)) {
                        LoadMilestoneData(project_id);
                    }

                    return true;
                case R.id.edt_at_project:

                    // Projects use the object pop-up, so the chosen TabProjectMaster row comes
                    // back with the pick and its HasTeam value decides whether members are loaded.
                    ArrayList<TabProjectMaster> arrProjectMaster = Smart.Select("1=1", TabProjectMaster.class);

                    if (arrProjectMaster.size() > 0) {
                        ArrayList<PopUpKeyValue> countryList = new ArrayList<PopUpKeyValue>();
                        for (int i = 0; i < arrProjectMaster.size(); i++) {
                            countryList.add(new PopUpKeyValue(arrProjectMaster.get(i).ProjectName, arrProjectMaster.get(i).ProjectID, false, arrProjectMaster.get(i)));
                        }
                        PopUpListWithSearchObject dialogfrag = PopUpListWithSearchObject.newInstance(countryList, "Select Project");
                        dialogfrag.setCancelable(true);
                        dialogfrag.show(activity.getFragmentManager(), "Project");
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * Builds the assignee list from the cached members, loading everyone from the local table when
     * no member list is cached. Names already in the assignee text are pre-checked, matched
     * without regard to case, which relies on masters and tabPersonMasters sharing indexes. The
     * result returns to onDoneClick under "Multiple_Assignee".
     */
    private void LoadPersonMultipleSelection() {
        if (tabPersonMasters == null)
            tabPersonMasters = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);

        ArrayList<PopUpKeyValue> masters = new ArrayList<>();
        for (int i = 0; i < tabPersonMasters.size(); i++)
            masters.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
        String[] assigne = null;
        if (edt_at_assignee.length() > 0)
            assigne = edt_at_assignee.getText().toString().split(",");
        if (assigne != null) {
            if (assigne.length > 0) {
                for (String anAssigne : assigne) {
                    for (int j = 0; j < tabPersonMasters.size(); j++) {
                        if (anAssigne.equalsIgnoreCase(tabPersonMasters.get(j).Name)) {
                            masters.get(j).setChecked(true);
                        }
                    }
                }
            }
        }
        PopUpCheckListWithSearch popupTagMember = PopUpCheckListWithSearch.newInstance(masters, "Assignee");
        popupTagMember.setCancelable(true);
        popupTagMember.show(activity.getFragmentManager(), "Multiple_Assignee");
    }

    /**
     * Offers as CC everyone except the assignees and the owner, who is the current user when no
     * owner is chosen. Names already in the CC text are pre-checked by a case-insensitive name
     * match.
     */
    private void LoadCCMultipleSelection() {
        // Builds a comma list of excluded ids and drops the trailing comma, e.g. assignees "3,4"
        // and owner "7" give "3,4,7".
        String CCs = (Smart.isStringNullOrEmpty(assignee_id) ? "" : assignee_id + ",")
                + (Smart.isStringNullOrEmpty(task_owner_id) ? UserID : task_owner_id) + ",";
        CCs = CCs.substring(0, CCs.length() - 1);

        ArrayList<TabPersonWithGroupMaster> assignee;
        if (CCs.length() > 0) {
            String[] ccid = CCs.split(",");
            StringBuilder ccIDwithSingleQoute = new StringBuilder();
            // Quotes each id for the SQL not-in list, e.g. '3','4','7'.
            for (String aCcid : ccid) {
                ccIDwithSingleQoute.append("'").append(aCcid).append("'").append(",");
            }
            if (ccIDwithSingleQoute.length() > 0)
                ccIDwithSingleQoute = new StringBuilder(ccIDwithSingleQoute.substring(0, ccIDwithSingleQoute.length() - 1));
            assignee = Smart.Select("PersonID not in (" + ccIDwithSingleQoute + ")", TabPersonWithGroupMaster.class);
        } else {
            assignee = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
        }

        ArrayList<PopUpKeyValue> masters = new ArrayList<>();
        for (int i = 0; i < assignee.size(); i++)
            masters.add(new PopUpKeyValue(assignee.get(i).Name, assignee.get(i).PersonID, false));
        String[] cc = null;
        if (edt_at_ccuser.length() > 0)
            cc = edt_at_ccuser.getText().toString().split(",");
        if (cc != null) {
            if (cc.length > 0) {
                for (String aCc : cc) {
                    for (int j = 0; j < assignee.size(); j++) {
                        if (aCc.equalsIgnoreCase(assignee.get(j).Name)) {
                            masters.get(j).setChecked(true);
                        }
                    }
                }
            }
        }
        PopUpCheckListWithSearch popupTagMember = PopUpCheckListWithSearch.newInstance(masters, "CC");
        popupTagMember.setCancelable(true);
        popupTagMember.show(activity.getFragmentManager(), "Popup_CC");
    }

    /**
     * Uses the cached member list, or builds it once from the full person table. The built list
     * stays cached, so the multi-select pop-up reuses it later. Nothing opens when the list is
     * empty, and a pick returns under "Single_Assignee" and replaces assignee_id.
     */
    private void LoadPersonSingleSelection() {
        if (tabPersonMasters == null) {
            tabPersonMasters = new ArrayList<>();
            ArrayList<TabPersonMaster> persnData = Smart.Select("1=1", TabPersonMaster.class);
            for (int i = 0; i < persnData.size(); i++) {
                tabPersonMasters.add(new TabPersonWithGroupMaster(persnData.get(i).PersonID, persnData.get(i).Name));
            }
        }
        if (tabPersonMasters.size() > 0) {
            ArrayList<PopUpKeyValue> masters = new ArrayList<>();
            for (int i = 0; i < tabPersonMasters.size(); i++)
                masters.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
            PopUpListWithSearch assignPopup = PopUpListWithSearch.newInstance(masters, "Select");
            assignPopup.setCancelable(true);
            assignPopup.show(activity.getFragmentManager(), "Single_Assignee");
        }
    }

    /**
     * Handles the multi-select pop-ups. key is the comma list of chosen ids and replaces the
     * stored ids; an empty key changes nothing. For several ids the shown names are reloaded from
     * the local table in the order the query returns them; for one id the pop-up's own text is
     * used.
     */
    @Override
    public void onDoneClick(String dataInString, String key, String flag) {
        if (flag.equalsIgnoreCase("Multiple_Assignee") && key.length() > 0) {
            assignee_id = key;
            if (key.contains(",")) {
                String[] persnId = key.split(",");
                ArrayList<TabPersonWithGroupMaster> people = Smart.Select("PersonID in (" + key + ")", TabPersonWithGroupMaster.class);
                if (people.size() > 0) {
                    String persnName = "";
                    for (int i = 0; i < people.size(); i++)
                        persnName += people.get(i).Name + ",";
                    if (persnName.length() > 0)
                        persnName = persnName.substring(0, persnName.length() - 1);
                    edt_at_assignee.setText(persnName);
                }
            } else {
                edt_at_assignee.setText(dataInString);
            }
        }
        if (flag.equalsIgnoreCase("Popup_CC") && key.length() > 0) {
            cc_id = key;
            if (key.contains(",")) {
                String[] persnId = key.split(",");
                ArrayList<TabPersonWithGroupMaster> people = Smart.Select("PersonID in (" + key + ")", TabPersonWithGroupMaster.class);
                if (people.size() > 0) {
                    String persnName = "";
                    for (int i = 0; i < people.size(); i++)
                        persnName += people.get(i).Name + ",";
                    if (persnName.length() > 0)
                        persnName = persnName.substring(0, persnName.length() - 1);
                    edt_at_ccuser.setText(persnName);
                }
            } else {
                edt_at_ccuser.setText(dataInString);
            }
        }
    }

    /**
     * Applies a picked project. A change from an earlier project clears the milestone. The shown
     * dates are then checked against the project's range, and a date outside it is cleared with a
     * warning, so validate will ask for it again. Project "0" hides the milestone row. data must
     * be the TabProjectMaster row attached by the edt_at_project pop-up.
     */
    @Override
    public void onPopUpListDoneClick(String dataInString, String key, String flag, Object data) {
        if (flag.equalsIgnoreCase("Project")) {

            // Only a change from an earlier project resets the milestone; the first pick keeps
            // whatever is set.
            if (!Smart.isStringNullOrEmpty(project_id) && !project_id.equals(key)) {
                milestone_id = "0";
                edt_at_milestone.setText("");
                ll_at_milestone.setVisibility(View.GONE);
                milestone_start_date = milestone_end_date = "";
            }
            edt_at_project.setText(dataInString);
            project_id = key;
            edt_at_project.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
            LogUtils.printVerbose("Project", key + " == " + project_id);
            if (!project_id.equals("0")) {
                ArrayList<TabProjectMaster> projectMasters = Smart.Select("ProjectID='" + project_id + "'", TabProjectMaster.class);
                if (projectMasters.size() > 0) {
                    prj_start_date = projectMasters.get(0).StartDate;
                    prj_end_date = projectMasters.get(0).EndDate;
                    // The range check is skipped when either project date or either shown date is
                    // empty.
                    if (Smart.isStringNullOrEmpty(prj_start_date) || Smart.isStringNullOrEmpty(prj_end_date)
                            || Smart.isStringNullOrEmpty(edt_at_Start_date.getText().toString()) || Smart.isStringNullOrEmpty(edt_at_End_date.getText().toString())
                            ) {
                    } else {
                        LogUtils.printVerbose(TAG, "Prj Start Date--" + prj_start_date + "--Prj End Date--" + prj_end_date
                                + "User Start Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString())
                                + "User End Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        // isDateBetween receives the project range as stored and the shown date
                        // converted by ConvertDateForAPIRequest.
                        boolean startdate = DateTimeUtils.isDateBetween(activity, prj_start_date, prj_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "startdate--" + startdate);
                        if (!startdate) {
                            CustomToast.makeText(activity, "Start Date is not between project's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_Start_date.setText("");
                        }
                        boolean enddate = DateTimeUtils.isDateBetween(activity, prj_start_date, prj_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "enddate--" + enddate);
                        if (!enddate) {
                            CustomToast.makeText(activity, "End Date is not between project's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_End_date.setText("");
                        }
                    }
                }
            }
            if (project_id.equals("0")) {
                milestone_id = "0";
                edt_at_milestone.setText("");
                ll_at_milestone.setVisibility(View.GONE);
            } else {
                ll_at_milestone.setVisibility(View.VISIBLE);
            }
            // A project with a team loads its members to narrow the assignees. Otherwise the cache
            // is dropped, so the assignee pop-ups fall back to the full person table.
            if (((TabProjectMaster) data).HasTeam.equalsIgnoreCase("true"))
                GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, project_id);
            else
                tabPersonMasters = null;
        }
    }

    /**
     * Handles the single-select pop-ups by flag. dataInString is the text shown, and key is the
     * picked id, which replaces the stored id.
     */
    @Override
    public void onPopUpListDoneClick(String dataInString, String key, String flag) {
        if (flag.equalsIgnoreCase("WorkType")) {
            edt_at_work_type.setText(dataInString);
            work_type_id = key;
            // A new work type makes the old sub work type invalid, so both its text and id are
            // cleared.
            edt_at_sub_work_type.setText("");
            sub_work_type_id = "";
        }
        if (flag.equalsIgnoreCase("SubWorkType")) {
            edt_at_sub_work_type.setText(dataInString);
            sub_work_type_id = key;
        }
        if (flag.equalsIgnoreCase("Single_Assignee")) {
            edt_at_assignee.setText(dataInString);
            assignee_id = key;
        }
        if (flag.equalsIgnoreCase("TaskOwner")) {
            edt_at_task_owner.setText(dataInString);
            task_owner_id = key;
        }
        // A picked client locks the field: input type none and fetchClient false stop further
        // searches until the close icon clears it.
        if (flag.equalsIgnoreCase("Client")) {
            actv_at_client.setText(dataInString);
            client_id = key;
            actv_at_client.setSelection(actv_at_client.length());
            actv_at_client.setInputType(InputType.TYPE_NULL);
            fetchClient = false;
        }
        // A milestone pick runs the same date check as a project pick, against the milestone's
        // range, and only when both shown dates are set.
        if (flag.equalsIgnoreCase("Milestone")) {
            edt_at_milestone.setText(dataInString);
            milestone_id = key;
            edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
            if (!milestone_id.equals("0")) {
                ArrayList<TabMileStone> mileStones = Smart.Select("MileStoneID='" + milestone_id + "'", TabMileStone.class);
                if (mileStones.size() > 0) {
                    milestone_start_date = mileStones.get(0).StartDate;
                    milestone_end_date = mileStones.get(0).EndDate;
                    if (Smart.isStringNullOrEmpty(edt_at_Start_date.getText().toString()) || Smart.isStringNullOrEmpty(edt_at_End_date.getText().toString())
                            ) {
                    } else {
                        LogUtils.printVerbose(TAG, "milestone Start Date--" + milestone_start_date + "--milestone End Date--" + milestone_end_date
                                + "User Start Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString())
                                + "User End Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        boolean startdate = DateTimeUtils.isDateBetween(activity, milestone_start_date, milestone_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "startdate--" + startdate);
                        if (!startdate) {
                            CustomToast.makeText(activity, "Start Date is not between Milestone's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_Start_date.setText("");
                        }
                        boolean enddate = DateTimeUtils.isDateBetween(activity, milestone_start_date, milestone_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "enddate--" + enddate);
                        if (!enddate) {
                            CustomToast.makeText(activity, "End Date is not between Milestone's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_End_date.setText("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes clicks by view id. The task-type buttons set Task_Type and taskactivitytypeid even
     * when a permission is missing, so the type is already chosen when the permission dialog's
     * result arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_at_task_as_text://Click on Task as Text
                ll_at_choose_task_type.setVisibility(View.VISIBLE);
                edt_at_task_name.setVisibility(View.VISIBLE);
                ll_at_record.setVisibility(View.GONE);
                // Only a new task forces the keyboard open on the name field.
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

                // With contact permission, the system contact picker opens with request code 100,
                // which onActivityResult reads as a single contact. Without it, PermissionDialog
                // result 1001 continues in onDialogResult.
                if (RunTimePermission.checkPermission(activity, Manifest.permission.READ_CONTACTS)) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    activity.startActivityForResult(intent, 100);
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1001);

                }
                // A call task clears the description whether or not permission is granted.
                edt_at_desc.setText("");
                Task_Type = "CallTask";
                taskactivitytypeid = 1;
                break;

            case R.id.btn_at_task_as_meeting:

                if (RunTimePermission.checkPermission(activity, Manifest.permission.READ_CONTACTS)) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    // The meeting picker allows several contacts. Its result under code 101 fills
                    // the name, the description and contact_numbers in populateContactList.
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

                // Record toggle: a false tag starts recording, and a true tag stops it and shows
                // the play button. Storage permission is checked here, and microphone permission
                // was checked when the audio type was chosen.
                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!(Boolean) btn_at_record_audio.getTag()) {
                        btn_at_record_audio.setTag(new Boolean(true));
                        btn_at_record_audio.setImageResource(R.drawable.stoprecording);
                        btn_at_play_audio.setVisibility(View.GONE);
                        // Placeholder name; stoprecord replaces it with the owner, the assignee
                        // and the file name.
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

                // Play toggle on outputFile, the last recording or picked file. The completion
                // listener in play resets the tag when playback ends on its own.
                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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


            // Plays the saved audio of a loaded task. If there is no local copy, play downloads it
            // first, and onDownload plays it when the download finishes.
            case R.id.btn_at_speaker:
                LogUtils.printVerbose("btn_at_speaker", play_audio);
                if (play_audio.equalsIgnoreCase("true")) {
                    if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // The tag holds the remote URL. The local copy is expected at external
                        // storage /Melvavan/Audio/ plus the guessed file name, so ".../x/a.mp3"
                        // maps to ".../Melvavan/Audio/a.mp3".
                        String uri = (String) btn_at_speaker.getTag();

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

            // The audio type needs storage and then microphone permission; only when both are
            // granted does the recorder panel replace the name field. Each missing permission
            // opens its own dialog, 1004 for storage and 1003 for audio.
            case R.id.btn_at_task_as_audio://Click on Task as Audio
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

            // Each of the three labels toggles one collapsible panel.
            case R.id.lbl_at_type_of_work:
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

            // Specific-time mode unchecks the other radio, hides the reminder detail panels,
            // resets the option to "3" and disables the frequency spinner. onItemSelected shows
            // the panels again when another option is chosen.
            case R.id.rdb_at_sp_task_time:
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

            // Before-task-time mode does the same reset but enables the frequency spinner.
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

            // The parent opens with request code 2102, and an OK result closes this screen in
            // onActivityResult.
            case R.id.txt_at_parent_task_name:
                if (parent_task_id > 0) {
                    Intent in = new Intent(activity, TaskV2Activity.class);
                    in.putExtra("ID", String.valueOf(parent_task_id));
                    in.putExtra("taskpagetype", "T");
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(in, 2102);
                }
                break;

            // The CC row is shown on demand, and its add icon hides once it has been used.
            case R.id.img_cc_user:
                ll_at_ccuser.setVisibility(View.VISIBLE);
                img_cc_user.setVisibility(View.GONE);
                break;

            case R.id.img_ccuser_close:
                edt_at_ccuser.setText("");
                cc_id = "";
                break;

            case R.id.img_assignee_close:
                edt_at_assignee.setText("");
                assignee_id = "";
                break;

            // Opens the tag dialog with the current tags and TaskID. Its chosen tags return
            // through onSaveClick, and while a TaskID is set its web replies are forwarded to it
            // from OnResponse.
            case R.id.img_at_addtag:
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tagdata", tag_list);
                bundle.putString("ID", TaskID);
                addTagDialog = AddTagDialog.newInstance(bundle);
                addTagDialog.show(getActivity().getSupportFragmentManager(), "AddTagDialog");

                break;

            // Once storage permission is granted, the camera button offers a photo or a file pick.
            case R.id.btn_at_camera:
                if (RunTimePermission.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AttachmentFileImage();
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    dialog.setCancelable(false);
                    dialog.showForResult(activity, 1004);
                }
                break;

            // Adds the picked reminder time once; a duplicate shows an error. The field is cleared
            // either way, and an empty field does nothing.
            case R.id.btn_at_add_time:
                String Set_Time = edt_at_Set_Time.getText().toString();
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

    /**
     * Dispatches results by request code: 2102 closes after an OK from the parent task screen, 100
     * is a single contact, 101 the multi-contact picker, 102 reloads the spinners, 1234 a picked
     * file, 10001 a photo and 1005 the attachment list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.printVerbose("contactinfo:", "Here--" + requestCode + "--" + resultCode);

        if (requestCode == 2102 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            String phoneNo = null;

            Uri uri = data.getData();
            // Reads the contact's id and phone flag, then its first phone number, to make the name
            // "Call : Name[number]" with spaces and dashes removed, so "12 34-56" becomes
            // "123456".
            Cursor cursor = activity.managedQuery(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is "1" when the contact has a number; otherwise the name stays
                // as it was.
                if (hasNumber.equalsIgnoreCase("1")) {
                    Cursor phones = activity.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);
                    phones.moveToFirst();
                    // A failure reading the number or name shows an error toast and leaves the
                    // name unchanged; the phones cursor is closed afterwards either way.
                    try {
                        phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        edt_at_task_name.setText("Call : " + name + "["
                                + phoneNo.toString().replace(" ", "").replace("-", "") + "]");
                    } catch (Exception e) {
                        CustomToast.makeText(getActivity(), "Something went wrong while " +
                                "picking up this contact from device.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    phones.close();
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The picker returns groups and contacts as serializable extras under these keys.
            mGroups = (List<Group>) data.getSerializableExtra("RESULT_GROUP_DATA");
            mContacts = (List<Contact>) data.getSerializableExtra("RESULT_CONTACT_DATA");
            populateContactList(mGroups, mContacts);
        } else if (requestCode == 102) {
            LogUtils.printVerbose(TAG, "RESULT_OK");
            LoadSpinnerData();

        } else if (requestCode == 1234) {

            // Only a local file replaces outputFile and the description; a non-local path is
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                filePath = FileUtils.getPath(activity, uri);
                LogUtils.printVerbose(TAG, "Path --- " + filePath);
                if (filePath != null && FileUtils.isLocal(filePath)) {
                    myFile = new File(filePath);
                    outputFile = filePath;
                    LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());
                    edt_at_desc.setText(myFile.getName());
                }
            }
        } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // This branch runs only when a photo was taken. imgPath must already be non-null,
            // because new File(null) throws.
            LogUtils.printVerbose("File:--", imgPath);
            myFile = new File(imgPath);
            outputFile = imgPath;
            LogUtils.printVerbose("FILE", "File Path: " + imgPath + "---" + myFile.getName());
            edt_at_desc.setText(myFile.getName());
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The returned list replaces attachment_list, which goes back to the attachment
                // screen on the next attach or after a save.
                attachment_list = bundle.getParcelableArrayList("AttachmentList");
            }
        }

    }

    /**
     * Turns the picked contacts into a meeting task. The name becomes "Meeting with A,B", the
     * description gets one "name-phone" line per contact, and contact_numbers becomes "p1;p2" for
     * the SMS. Groups are written only to the local builder.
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
                contact_numbers = "";
                for (Contact contact : contacts) {
                    LogUtils.printVerbose(TAG, "PhoneNo--" + contact.getPhone(2));
                    mcontact = mcontact + contact.getDisplayName() + ",";
                    mcontact_details = mcontact_details + contact.getDisplayName() + "-" + contact.getPhone(2) + "\n";

                    contact_numbers = contact_numbers + contact.getPhone(2) + ";";
                    LogUtils.printVerbose("Multiple Contacts", "" + mcontact);
                }

                // Trailing separators are cut, so "A,B," becomes "A,B" and "p1;p2;" becomes
                // "p1;p2".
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
     * Appends one name line, prefixed by offset, to the builder.
     */
    private void populateContact(SpannableStringBuilder builder, ContactElement contact, String offset) {
        String displayName = contact.getDisplayName();
        builder.append(offset);
        builder.append(displayName + "\n");

    }

    /**
     * Each request code maps to one feature: READ_MULTIPLE_CONTACTS opens the multi-contact picker, READ_CONTACTS the system
     * contact picker, WRITE_EXTERNAL_STORAGE creates the storage directory and RECORD_AUDIO switches the form to audio
     * recording. An empty grantResults, as when the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionRequestCode.READ_MULTIPLE_CONTACTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    // Opens the multi-contact picker with request code 101, so populateContactList
                    // receives the result.
                    Intent intent = new Intent(activity, ContactPickerActivity.class)
                            .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                            .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                            .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                            .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                            .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name());

                    startActivityForResult(intent, 101);
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);
                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.CONTACTS_ACCESS_DENIED);
                }
                break;
            case PermissionRequestCode.READ_CONTACTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Started through the activity with request code 100, like the call button.
                    activity.startActivityForResult(contactPickerIntent, 100);
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);
                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.CONTACTS_ACCESS_DENIED);
                }
                break;

            case PermissionRequestCode.WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A storage grant only creates the app directory; the action that asked for it
                    // has to be tapped again.
                    Smart.CreateDirectory();

                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.STORAGE_ACCESS_DENIED);

                }
                break;
            case PermissionRequestCode.RECORD_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ll_at_record.setVisibility(View.VISIBLE);
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    edt_at_task_name.setVisibility(View.GONE);

                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.RECORD_AUDIO_DENIED);
                }
                break;
        }
    }

    /**
     * Shows a multi-choice dialog of the reminder types in the local table, pre-checking those
     * named in edt_at_reminder_via, and on Done writes the checked names back as a comma list.
     * Names become ids only at save time, when SaveTaskNew looks them up again.
     */
    private void CheckListReminderVia() {
        ArrayList<TabCommunicationMaster> ReminderType = Smart.Select("CommunicationType <> 'Select'", TabCommunicationMaster.class);
        checkedstatus_reminder = new boolean[ReminderType.size()];
        elements = new String[ReminderType.size()];
        id = new String[ReminderType.size()];
        String Names = edt_at_reminder_via.getText().toString();
        String[] splited = Names.split(",");
        if (Names == "") {

            for (int i = 0; i < ReminderType.size(); i++) {
                elements[i] = ReminderType.get(i).CommunicationType;
                id[i] = ReminderType.get(i).CommunicationTypeID;
                checkedstatus_reminder[i] = false;
            }
        } else {
            LogUtils.printVerbose("Assignee", "HERE");

            for (int i = 0; i < ReminderType.size(); i++) {
                elements[i] = ReminderType.get(i).CommunicationType;
                id[i] = ReminderType.get(i).CommunicationTypeID;
                checkedstatus_reminder[i] = false;
            }

            // Matches each shown name to a type without regard to case, so "email" checks "Email".
            for (String Name : splited) {
                for (int i = 0; i < ReminderType.size(); i++) {
                    LogUtils.printVerbose("I", "HERE " + i + " -- " + ReminderType.get(i).CommunicationType);
                    if (Name.equalsIgnoreCase(ReminderType.get(i).CommunicationType)) {
                        LogUtils.printVerbose("Names ", Name + " -- " + ReminderType.get(i).CommunicationType);
                        checkedstatus_reminder[i] = true;
                    }
                }
            }
        }
        reminder_type = Arrays.asList(elements);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Select Reminder type");
        alert.setMultiChoiceItems(elements, checkedstatus_reminder, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                if (isChecked) {
                    String selectedid = elements[indexSelected];
                    checkedstatus_reminder[indexSelected] = isChecked;
                }
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Done rebuilds the text from the flags: checked "Email" and "SMS" give
                // "Email,SMS", and none checked gives an empty field.
                edt_at_reminder_via.setText("");
                String data = "";
                for (int i = 0; i < checkedstatus_reminder.length; i++) {
                    if (checkedstatus_reminder[i]) {
                        data = data + reminder_type.get(i) + ",";
                    }
                }
                LogUtils.printVerbose("Name", data);
                if (data != "") {
                    edt_at_reminder_via.setText(data.substring(0, data.length() - 1));
                } else {
                    edt_at_reminder_via.setText("");
                }
            }
        });
        alert.show();
    }

    /**
     * Fills the five spinners. Priority, reminder option and frequency come from fixed lists, and
     * the before-frequency and status spinners from local tables, with this fragment as the
     * selection listener. It then sets the starting selections and the default work type and owner
     * text.
     */
    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> spinner_priority = new ArrayList<>();
        spinner_priority.add(new KeyValueEntity("High", "1"));
        spinner_priority.add(new KeyValueEntity("Medium", "2"));
        spinner_priority.add(new KeyValueEntity("Low", "3"));
        adapter_priority = new KeyValueSpinner(activity, spinner_priority);
        sp_at_priority.setAdapter(adapter_priority);
        sp_at_priority.setOnItemSelectedListener(this);

        ArrayList<KeyValueEntity> spinner_reminder_opt = new ArrayList<>();
        // Option "3" is the no-reminder choice; validate, SaveTaskNew and onItemSelected each
        // treat it as the case with no reminder.
        spinner_reminder_opt.add(new KeyValueEntity("For Assignee Only", "1"));
        spinner_reminder_opt.add(new KeyValueEntity("For Owner Only", "2"));
        spinner_reminder_opt.add(new KeyValueEntity("No Reminder", "3"));
        spinner_reminder_opt.add(new KeyValueEntity("Both", "4"));
        spinner_reminder_opt.add(new KeyValueEntity("My Only", "5"));
        adapter_reminder_opt = new KeyValueSpinner(activity, spinner_reminder_opt);
        sp_at_reminder_opt.setAdapter(adapter_reminder_opt);
        sp_at_reminder_opt.setOnItemSelectedListener(this);

        ArrayList<KeyValueEntity> spinner_reminder_opt_freq = new ArrayList<>();
        // Frequency ids are "1" for Once and "4" for Daily. In before-task-time mode SaveTaskNew
        // turns "4" into a recurs-end value of 1.
        spinner_reminder_opt_freq.add(new KeyValueEntity("Once", "1"));
        spinner_reminder_opt_freq.add(new KeyValueEntity("Daily", "4"));
        adapter_reminder_opt_freq = new KeyValueSpinner(activity, spinner_reminder_opt_freq);
        sp_at_reminder_opt_freq.setAdapter(adapter_reminder_opt_freq);
        sp_at_reminder_opt_freq.setOnItemSelectedListener(this);

        ArrayList<TabFrequencyIntervalMaster> spinner_reminder_before_freq = Smart.Select("1=1", TabFrequencyIntervalMaster.class);
        ArrayList<KeyValueEntity> list = new ArrayList<>();
        for (int i = 0; i < spinner_reminder_before_freq.size(); i++) {
            list.add(new KeyValueEntity(spinner_reminder_before_freq.get(i).Frequency, spinner_reminder_before_freq.get(i).FrequencyCode));
        }
        // The before-frequency adapter is made only when the table has rows; with none it stays
        // null.
        if (list.size() > 0) {
            adapter_reminder_before_freq = new KeyValueSpinner(activity, list);
            sp_at_reminder_before_freq.setAdapter(adapter_reminder_before_freq);
        }
        sp_at_reminder_before_freq.setOnItemSelectedListener(this);

        // "T" is a task, "ST" a subtask; any other type loads every status
        String OnlyForTask = "";
        if (TaskType.equals("T"))
            OnlyForTask = "fortask=1";
        if (TaskType.equals("ST"))
            OnlyForTask = "forsubtask=1";
        ArrayList<TabTaskStatusMaster> spinner_status = Smart.Select(OnlyForTask, TabTaskStatusMaster.class);
        ArrayList<KeyValueEntity> list_status = new ArrayList<>();
        for (int i = 0; i < spinner_status.size(); i++) {
            list_status.add(new KeyValueEntity(spinner_status.get(i).status, String.valueOf(spinner_status.get(i).statusid)));
        }

        adapter_status = new KeyValueSpinner(activity, list_status);
        sp_at_status.setAdapter(adapter_status);
        sp_at_status.setOnItemSelectedListener(this);

        sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById("3"));
        sp_at_priority.setSelection(adapter_reminder_opt.getIndexById("2"));

        // Placeholder text only; work_type_id stays empty until a work type is picked.
        edt_at_work_type.setText("Select");

        edt_at_task_owner.setText(PersonName);

    }

    /**
     * Copies the new selection into the matching id field. For the reminder option it also shows
     * or hides the detail panels. Specific-time mode shows the type, client, recurs and set-time
     * panels and scrolls down; before-time mode shows the type, client and before panels; option
     * "3" hides them all.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        switch (spinner.getId()) {
            case R.id.sp_at_priority:
                sp_at_priority.removeAllViews();
                priority_id = adapter_priority.getIdFromIndex(position);
                break;

            case R.id.sp_at_reminder_opt:
                sp_at_reminder_opt.removeAllViews();
                reminder_opt_id = adapter_reminder_opt.getIdFromIndex(position);
                if (rdb_at_sp_task_time.isChecked()) {
                    if (!reminder_opt_id.equals("3")) {
                        ll_at_reminder_type.setVisibility(View.VISIBLE);
                        ll_at_reminder_for_client.setVisibility(View.VISIBLE);
                        ll_at_reoccurs.setVisibility(View.VISIBLE);
                        ll_at_set_time.setVisibility(View.VISIBLE);
                        // Scrolling is posted, so it runs after the panels just shown have been
                        // laid out.
                        sv_at_nested_scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                sv_at_nested_scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }
                        });
                    } else {
                        ll_at_reminder_type.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reoccurs.setVisibility(View.GONE);
                        ll_at_set_time.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                    }
                } else {
                    if (!reminder_opt_id.equals("3")) {
                        ll_at_reminder_type.setVisibility(View.VISIBLE);
                        ll_at_reminder_for_client.setVisibility(View.VISIBLE);
                        ll_at_reminder_before.setVisibility(View.VISIBLE);
                    } else {
                        ll_at_reminder_type.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reoccurs.setVisibility(View.GONE);
                        ll_at_set_time.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                    }
                }
                Reminder_Selected_opt = adapter_reminder_opt.GetDisplayMember(position);
                break;

            case R.id.sp_at_reminder_before_freq:
                sp_at_reminder_before_freq.removeAllViews();
                reminder_before_freq_id = adapter_reminder_before_freq.getIdFromIndex(position);
                break;

            case R.id.sp_at_reminder_opt_freq:
                sp_at_reminder_opt_freq.removeAllViews();
                reminder_opt_freq_id = adapter_reminder_opt_freq.getIdFromIndex(position);
                break;

            case R.id.sp_at_status:
                sp_at_status.removeAllViews();
                status_id = adapter_status.getIdFromIndex(position);
                break;

        }
    }

    /**
     * Lists the project's milestones plus the row with id "0", which appears for every project; a
     * "0" pick skips the date check in the done callback. Nothing opens when no row matches.
     */
    private void LoadMilestoneData(String ProjectID) {
        ArrayList<TabMileStone> milestone = Smart.Select(" ProjectID = '" + ProjectID + "' or MileStoneID = '0'", TabMileStone.class);
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (milestone.size() > 0) {
            for (int i = 0; i < milestone.size(); i++) {
                list.add(new PopUpKeyValue(milestone.get(i).MileStoneName, milestone.get(i).MileStoneID, false));
            }
            FragmentManager fragmentManager = activity.getFragmentManager();
            PopUpListWithSearch popUp = PopUpListWithSearch.newInstance(list, "Select Milestone");
            popUp.setCancelable(true);
            popUp.show(fragmentManager, "Milestone");
        }
    }

    /**
     * Builds the save request from the form. It sets empty ids to "0", defaults the assignee and
     * owner to the current user, turns reminder-type names into ids and picks the status, then
     * sends one multipart field "data" holding the task JSON. url is a marker, "Save" or
     * "BackPressed", passed through the web call and read as ExtraParam in OnResponse.
     */
    private void SaveTaskNew(final String url) {
        final StringBuilder builder = new StringBuilder();
        // Reminder times are joined by commas, e.g. "09:00 AM" and "05:30 PM" give "09:00 AM,05:30
        // PM".
        for (int i = 0; i < arr_added_time.size(); i++) {
            String s = arr_added_time.get(i);
            builder.append(s);
            builder.append(",");
        }
        String abc = "";
        if (builder.length() > 0) {
            abc = builder.substring(0, builder.length() - 1);
        }
        // Recurrence end flag when reminding before task time, otherwise the repeat count
        int RecurrsEndOn;
        if (rdb_at_bfr_task_time.isChecked()) {
            // For example Daily ("4") gives 1 and Once gives 0; at specific times a recurs value
            // of "3" gives 3, and an empty field gives 0.
            RecurrsEndOn = reminder_opt_freq_id.equals("4") ? 1 : 0;
        } else {
            RecurrsEndOn = Smart.isStringNullOrEmpty(edt_at_recurs.getText().toString()) ? 0
                    : Integer.parseInt(edt_at_recurs.getText().toString());
        }
        // Whenever the adapter exists, the typed client name replaces any picked client_id.
        if(adapter_actclient!=null)
            client_id = adapter_actclient.getItemValue(actv_at_client.getText().toString());

        // These defaults change the fields themselves, so "0" stays in them after the save.
        if (Smart.isStringNullOrEmpty(client_id))
            client_id = "0";
        if(Smart.isStringNullOrEmpty(project_id))
            project_id = "0";
        if(Smart.isStringNullOrEmpty(work_type_id))
            work_type_id = "0";
        if(Smart.isStringNullOrEmpty(milestone_id))
            milestone_id = "0";
        if(Smart.isStringNullOrEmpty(reminder_before_freq_id))
            reminder_before_freq_id = "0";
        if(Smart.isStringNullOrEmpty(reminder_opt_freq_id))
            reminder_opt_freq_id = "0";

        // No assignee means the task goes to the current user; the owner defaults the same way.
        if (Smart.isStringNullOrEmpty(assignee_id)||assignee_id.equals("0"))
            assignee_id = UserID;
        if (Smart.isStringNullOrEmpty(task_owner_id)||task_owner_id.equals("0"))
            task_owner_id = UserID;

        // Maps each shown reminder-type name back to its id through the local table, escaping the
        // name with sqlEscapeString. Each shown name must exist in the table, because the first
        // row of each lookup is read.
        if (edt_at_reminder_via.getText().toString().length() > 0) {
            String str[] = edt_at_reminder_via.getText().toString().split(",");
            reminder_via_id = "";
            for (String s : str) {
                ArrayList<TabCommunicationMaster> tabCommunicationMastersArrayList = Smart.Select("CommunicationType = " + DatabaseUtils.sqlEscapeString(s), TabCommunicationMaster.class);
                reminder_via_id += tabCommunicationMastersArrayList.get(0).CommunicationTypeID + ",";
                tabCommunicationMastersArrayList.clear();
            }
            if (!Smart.isStringNullOrEmpty(reminder_via_id))
                reminder_via_id = reminder_via_id.substring(0, reminder_via_id.length() - 1);
        }
        // 0 when neither radio is checked, as after ClearAll; before task time gives 2 and
        // specific times give 1.
        int time_option = 0;
        if (rdb_at_bfr_task_time.isChecked()) time_option = 2;
        if (rdb_at_sp_task_time.isChecked()) time_option = 1;

        // Only a new task that is not a sub task, with no TaskID, gets a status here: the
        // configured default, or "4" when none is set. An edited task keeps status_id as loaded,
        // and a sub task keeps the status chosen in its spinner.
        if (Smart.isStringNullOrEmpty(TaskID) && !TaskType.equals("ST")) {
            if (Smart.isStringNullOrEmpty(DefaultConfig.default_status))
                status_id = "4";
            else
                status_id = DefaultConfig.default_status;
        }

        // With serializeNulls, each field of SaveTaskEntity appears in the JSON even when null.
        GsonBuilder builder1 = new GsonBuilder().serializeNulls();
        builder1.setPrettyPrinting();
        final Gson gson = builder1.create();
        try {
            // Arguments are positional and must follow SaveTaskEntity's constructor order. The
            // estimate goes as "hours.minutes", so 2 and 30 give "2.30" and an empty minute field
            // gives "2.00". The reminder flag is 0 for option "3" and 1 otherwise.
            SaveTaskEntity saveTaskEntity = new SaveTaskEntity(
                    assignee_id, !Smart.isStringNullOrEmptyOrZero(cc_id) ? cc_id : "", chk_at_cc_notification.isChecked(), Smart.isStringNullOrEmpty(client_id) ? 0 : Integer.parseInt(client_id), Integer.parseInt(CompanyID), DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()), DateTimeUtils.ConvertTimeTo24Hour(edt_at_End_time.getText().toString()),
                    edt_at_estimate_hour.getText().toString() + "." + (edt_at_estimate_minute.length() == 0 ? "00" : edt_at_estimate_minute.getText().toString()),
                    IsAdmin.equalsIgnoreCase("true") ? 1 : 0, chk_at_alldaytask.isChecked() ? 1 : 0, chk_at_reminder_for_client.isChecked() ? 1 : 0, chk_at_want_to_notify.isChecked() ? 1 : 0,
                    Smart.isStringNullOrEmpty(milestone_id) ? 0 : Integer.parseInt(milestone_id), reminder_opt_id.equals("3") ? 0 : 1, Integer.parseInt(task_owner_id), 0, Integer.parseInt(UserID), Integer.parseInt(priority_id),
                    Smart.isStringNullOrEmpty(project_id)?0:Integer.parseInt(project_id), RecurrsEndOn, edt_at_desc.getText().toString(), Smart.isStringNullOrEmpty(reminder_before_freq_id) ? 0 : Integer.parseInt(reminder_before_freq_id),
                    Smart.isStringNullOrEmpty(edt_at_reminder_before_counter.getText().toString()) ? 0 : Integer.parseInt(edt_at_reminder_before_counter.getText().toString()), time_option,
                    Smart.isStringNullOrEmpty(reminder_opt_freq_id) ? 0 : Integer.parseInt(reminder_opt_freq_id),
                    Smart.isStringNullOrEmpty(reminder_opt_id) ? 0 : Integer.parseInt(reminder_opt_id), reminder_via_id, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString()), DateTimeUtils.ConvertTimeTo24Hour(edt_at_Start_time.getText().toString()),
                    Integer.parseInt(status_id), taskactivitytypeid, Smart.isStringNullOrEmpty(TaskID) ? 0 : Integer.parseInt(TaskID), edt_at_task_name.getText().toString(), abc, Smart.isStringNullOrEmpty(work_type_id)?0:Integer.parseInt(work_type_id), parent_task_id, TaskType ,Smart.isStringNullOrEmpty(sub_work_type_id)?0:Integer.parseInt(sub_work_type_id), chk_at_is_individual_task.isChecked(),documentResponseArrayList);

            LogUtils.printVerbose(TAG, gson.toJson(saveTaskEntity));
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(outputFile);
            // Only the JSON goes into the multipart body; a recording is uploaded separately by
            // UploadDocument and arrives here as documentResponseArrayList.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(saveTaskEntity))
                    .build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            // Request code ADD_TASK_URL_CODE and the url argument are passed through to the WebService call.
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "v1/IphoneSaveTask", requestBody, WebURLCode.ADD_TASK_URL_CODE, url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one task for this user. Request code GET_TASK_RECORD_URL_CODE sets it apart from the other calls.
     */
    private void GetTaskDataNew(String taskid) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("taskid", taskid);
        postParams.put("personid", UserID);
        JSONObject object = new JSONObject(postParams);

        // The reply is applied on the UI thread through SetDataNew when its status code is true.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "IphoneGetTaskRecord", body, WebURLCode.GET_TASK_RECORD_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the people of the given type for a project. The reply replaces tabPersonMasters in
     * OnResponse and checks the current assignees against it.
     */
    private void GetPersonMasterWithGroup(String search_text,String projectid) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserID);
        postParams.put("companyid", CompanyID);
        postParams.put("type", search_text);
        postParams.put("projectid",projectid);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity,WebAPIConstants.MAIN_URL + "v1/IphoneGetMasterPersonWithGroup/DeviceType=Android", body, WebURLCode.IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the assignee as "projectmember" for the given project. Request code is SAVE_PROJECT_MERMBER_URL_CODE.
     */
    private void SaveProjectMember(String projectid,String assignee_id) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserID);
        postParams.put("companyid", CompanyID);
        postParams.put("projectid", projectid);
        // The assignee value here is a comma list of ids, e.g. "3,4".
        postParams.put("projectmember", assignee_id);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity,WebAPIConstants.MAIN_URL + "TaskNew/SaveProjectMember//DeviceType=Android", body, WebURLCode.SAVE_PROJECT_MERMBER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the company settings for the Task module; ApplyConfiguration then enables or
     * disables fields. Only SetDataNew calls it, so it runs only for a loaded task.
     */
    private void GetModuleConfiguration() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserID);
        postParams.put("companyid", CompanyID);
        postParams.put("modulename", "Task");
        postParams.put("submodulename", "Task");
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity,WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android", body, WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the form for the next new task after a save or an SMS. It restores the default
     * schedule from the stored calendar, clears the ids, sets the assignee to the current user,
     * and clears the panels, tags, times and attachments. An exception is printed, so a failure
     * part way leaves the later fields unchanged.
     */
    public void ClearAll() {
        try {
            edt_at_task_name.setText("");
            edt_at_estimate_hour.setText("");
            edt_at_desc.setText("");
            chk_at_alldaytask.setChecked(false);
            // Same quarter-hour rounding as UIComponent, so 22 becomes 30 and 50 becomes 0 of the
            // next hour.
            int m = calendar.get(Calendar.MINUTE);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            if (m < 15) {
                m = 15;
            } else if (m > 15 && m < 30) {
                m = 30;
            } else if (m > 30 && m < 45) {
                m = 45;
            } else {
                h = h + 1;
                m = 0;
            }
            edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(h, m));
            edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(h + 0, m + 10));
            edt_at_Start_date.setText(DateTimeUtils.GetTodaysDate(activity));
            edt_at_End_date.setText(DateTimeUtils.GetTodaysDate(activity));
            edt_at_Start_date.setTag(R.string.START_DATE, DateTimeUtils.GetTodaysDate(activity));
            edt_at_End_date.setTag(R.string.END_DATE, DateTimeUtils.GetTodaysDate(activity));

            priority_id = "2";
            // The id is set to UserID while the field shows UName, so the pair stays consistent.
            assignee_id = UserID;
            work_type_id = "";
            sub_work_type_id = "";
            task_owner_id = "";
            project_id = "";
            milestone_id = "";
            client_id = "";
            reminder_opt_id = "";
            reminder_opt_freq_id = "1";
            reminder_via_id = "";
            reminder_before_freq_id = "1";
            status_id = "";

            cc_id = "";
            edt_at_ccuser.setText("");
            tag_value = "";
            tag_list.clear();
            attachment_list = new ArrayList<>();
            actv_at_client.setText("");
            client_id = "";
            sp_at_priority.setSelection(adapter_priority.getIndexById("2"));
            edt_at_assignee.setText(UName);
            edt_at_work_type.setText("Select");
            edt_at_sub_work_type.setText("Select");
            edt_at_project.setText("Select");
            edt_at_milestone.setText("Select");
            ll_at_milestone.setVisibility(View.GONE);
            edt_at_project.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            edt_at_task_owner.setText(PersonName);
            sp_at_reminder_opt_freq.setSelection(adapter_reminder_opt_freq.getIndexById("0"));
            sp_at_reminder_before_freq.setSelection(adapter_reminder_before_freq.getIndexById("0"));
            // With both radios unchecked, the next save sends time_option 0 until one is chosen.
            rdb_at_sp_task_time.setChecked(false);
            rdb_at_bfr_task_time.setChecked(false);
            sp_at_status.setSelection(adapter_status.getIndexById("4"));
            edt_at_reminder_via.setText("");
            // After clearing, recurs starts at 1 and the before counter at 5.
            edt_at_recurs.setText("1");
            chk_at_reminder_for_client.setChecked(false);
            chk_at_is_individual_task.setChecked(false);
            edt_at_Set_Time.setText("");
            sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById("3"));
            edt_at_reminder_before_counter.setText("5");
            edt_at_estimate_hour.setText(R.string.Est_Hour);
            edt_at_estimate_minute.setText(R.string.Est_Minute);
            arr_added_time.clear();
            ll_at_add_time.setVisibility(View.GONE);
            addedTimeAdapter.notifyDataSetChanged();
            ll_at_record.setVisibility(View.GONE);
            ll_at_choose_task_type.setVisibility(View.VISIBLE);
            edt_at_task_name.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sub work types for the given work type id. Request code is GET_SUB_WORK_TYPE_URL_CODE.
     */
    private void GetSubWorkType(String id) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("companyid", CompanyID);
        postParams.put("worktypeid", id);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "SubWorkType/Get/DeviceType=Android", body, WebURLCode.GET_SUB_WORK_TYPE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches clients by text behind a blocking spinner. Unlike the other calls it uses
     * FetchData, so this fragment shows the dialog itself and dismisses it in OnResponse.
     */
    private void GetClient(String search) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("CompanyId", CompanyID);
        postParams.put("searchtext", search);
        postParams.put("UserId", UserID);

        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request code GET_CLIENT_URL_CODE sets this response apart from the other calls.
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches replies from calls without an extra parameter by URL code. Branches that touch
     * views do so inside runOnUiThread, so this callback may run off the UI thread.
     */
    @Override
    public void OnResponse(String URLCode, String Response, String data) {
        LogUtils.printVerbose(TAG, "UrlCode--" + URLCode + "--ResponseCode--" + Response);
        switch (URLCode) {
            case WebURLCode.GET_CLIENT_URL_CODE:
                if (Response == "Success") {
                    try {
                        // A missing body or the text "null" shows data itself as the error toast.
                        if (data != null && !data.equalsIgnoreCase("null")) {
                            if (data.length() > 0) {
                                Gson gson = Smart.GetGSON();
                                JSONObject json = new JSONObject(data);
                                // The client list sits under "Client", and a JSON null there means
                                // no match.
                                String jsmod = json.getString("Client");
                                if (jsmod != null) {
                                    if (!jsmod.equalsIgnoreCase("null")) {
                                        ClientEntity[] itemArray = gson.fromJson(jsmod, ClientEntity[].class);
                                        ArrayList<ClientEntity> arr_client = new ArrayList<>(Arrays.asList(itemArray));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                if (arr_client.size() > 0) {
                                                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                                                    for (int i = 0; i < arr_client.size(); i++) {
                                                        // Each entry carries the name, address, contact
                                                        // number and id; the pick returns under "Client"
                                                        // with the id as key.
                                                        list.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getClientAddress(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false));
                                                    }
                                                    // The typed text is passed to the pop-up as its
                                                    // starting search.
                                                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, "Select Client", actv_at_client.getText().toString());
                                                    popUpListWithSearch.setCancelable(true);
                                                    popUpListWithSearch.show(activity.getFragmentManager(), "Client");
                                                } else {
                                                    progressDialog.dismiss();
                                                    CustomToast.makeText(getActivity(), "No Such Client Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                }
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToast.makeText(activity, "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(activity, "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                            progressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                            progressDialog.dismiss();
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(activity, data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(activity, data, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
                break;

            case WebURLCode.GET_TASK_RECORD_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        // A false statuscode shows the server's message; true fills the form.
                        final GetTaskRecordEntity obj_push = Smart.GetGSON().fromJson(data, GetTaskRecordEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    SetDataNew(obj_push.getData());
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_TAG_COUNT_URL_CODE:
                if (!Smart.isStringNullOrEmpty(data)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTagCountEntity obj_push = Smart.GetGSON().fromJson(data, GetTagCountEntity.class);
                            if (obj_push.statuscode) {
                                // An empty or zero count leaves the badge hidden.
                                if (!Smart.isStringNullOrEmptyOrZero(obj_push.getData().getTagcount())) {
                                    txt_at_tag_count.setText(obj_push.getData().getTagcount());
                                    cl_at_tag_count.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_TAG_URL_CODE:
                // The same code SAVE_TAG_URL_CODE serves two callers. While an existing task is edited
                // (TaskID set), the tag dialog sent the request and gets the response. With no
                // TaskID it came from SaveTag after a new task was saved, and is handled here.
                if (!Smart.isStringNullOrEmpty(TaskID)) {
                    if (addTagDialog != null)
                        addTagDialog.OnResponse(URLCode, Response, data);
                } else {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseEntity obj_push = Smart.GetGSON().fromJson(data, BaseEntity.class);
                                if (obj_push.statuscode) {
                                    CustomToast.makeText(getActivity(), "Saved Tag Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    GetTagCount(TaskID);
                                } else {
                                    CustomToast.makeText(getActivity(), obj_push.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                break;
            // Codes GET_TAG_MASTER_URL_CODE and GET_TAG_DATA_URL_CODE belong to the tag dialog and are dropped when no dialog exists.
            case WebURLCode.GET_TAG_MASTER_URL_CODE:
                if (addTagDialog != null)
                    addTagDialog.OnResponse(URLCode, Response, data);
                break;

            case WebURLCode.GET_TAG_DATA_URL_CODE:
                if (addTagDialog != null)
                    addTagDialog.OnResponse(URLCode, Response, data);
                break;
            case WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final GetCompanyWiseModuleConfigurationEntity obj_push = Smart.GetGSON().fromJson(data, GetCompanyWiseModuleConfigurationEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    ApplyConfiguration(obj_push.getArrayList());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        PersonMasterWithGroupEntity obj_push = Smart.GetGSON().fromJson(data, PersonMasterWithGroupEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    // The reply rebuilds the member cache, which the assignee
                                    // pop-ups then use in place of the full person table.
                                    tabPersonMasters = new ArrayList<>();
                                    for (PersonMasterWithGroupEntity.Data obj : obj_push.getArr_data()) {
                                        tabPersonMasters.add(new TabPersonWithGroupMaster(obj.getPersonid(), obj.getName()));
                                    }
                                    if (!Smart.isStringNullOrEmpty(assignee_id)) {
                                        // Each id in assignee_id is paired with the name of that
                                        // person, looked up by id.
                                        String assignee[] = assignee_id.split(",");
                                        String assigneeName[] = assigneeNamesFor(assignee);
                                        StringBuilder str_assignee_name_not_in_prj = new StringBuilder();
                                        final StringBuilder str_assignee_id_not_in_prj = new StringBuilder();
                                        for (int i = 0; i < assignee.length; i++) {
                                            // Membership uses TabPersonWithGroupMaster's equality
                                            // on the id and name pair built here.
                                            if (!tabPersonMasters.contains(new TabPersonWithGroupMaster(assignee[i], assigneeName[i]))) {
                                                str_assignee_name_not_in_prj.append(assigneeName[i]);
                                                str_assignee_name_not_in_prj.append(",");

                                                str_assignee_id_not_in_prj.append(assignee[i]);
                                                str_assignee_id_not_in_prj.append(",");
                                            }
                                        }
                                        if (str_assignee_name_not_in_prj.length() > 0) {
                                            Smart.showYesNoDialog(getActivity(),
                                                    "Alert!",
                                                    " Below Persons are not in Project. Do you want to add it? \n " + str_assignee_name_not_in_prj.substring(0, str_assignee_name_not_in_prj.length() - 1),
                                                    "Yes",
                                                    "No",
                                                    false,
                                                    1055,
                                                    new YesNoAlertDialogListener() {
                                                        @Override
                                                        public void onYesNoDialogButtonClicked(int dialogID, int whichButtonClicked) {
                                                            // Button 1 takes the add path. Once the members are
                                                            // saved, case SAVE_PROJECT_MERMBER_URL_CODE reloads the member list, so this
                                                            // check runs again against the new list.
                                                            if (whichButtonClicked == 1)
                                                                SaveProjectMember(project_id, str_assignee_id_not_in_prj.substring(0, str_assignee_id_not_in_prj.length() - 1));
                                                            else {
                                                                // keep only the assignees that are project members
                                                                StringBuilder id = new StringBuilder();
                                                                StringBuilder name = new StringBuilder();
                                                                for (int i = 0; i < assignee.length; i++) {
                                                                    if (tabPersonMasters.contains(new TabPersonWithGroupMaster(assignee[i], assigneeName[i]))) {
                                                                        name.append(assigneeName[i]);
                                                                        name.append(",");

                                                                        id.append(assignee[i]);
                                                                        id.append(",");
                                                                    }
                                                                }
                                                                edt_at_assignee.setText(name.length() > 0 ? name.substring(0, name.length() - 1) : "");
                                                                assignee_id = id.length() > 0 ? id.substring(0, id.length() - 1) : "";

                                                            }
                                                        }
                                                    },
                                                    getFragmentManager());
                                        }
                                    }
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Codes SAVE_PROJECT_MERMBER_URL_CODE and IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE form a loop: after members are added, the project member list is
            // fetched again, and case IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE rechecks the assignees.
            case WebURLCode.SAVE_PROJECT_MERMBER_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        BaseEntity obj_push = Smart.GetGSON().fromJson(data, BaseEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    CustomToast.makeText(getActivity(), "Project members added successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, project_id);
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_SUB_WORK_TYPE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final SubWorkTypeEntity obj_push = Smart.GetGSON().fromJson(data, SubWorkTypeEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    LoadSubWorkType(obj_push.getArr_data());
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the server's sub work types. Their numeric ids become string keys, and the pick
     * returns under "SubWorkType".
     */
    private void LoadSubWorkType(ArrayList<SubWorkTypeEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        for (int i = 0; i < arr_data.size(); i++) {
            list.add(new PopUpKeyValue(arr_data.get(i).getSubworktypename(), String.valueOf(arr_data.get(i).getSubworktypeid()), false));
        }
        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, "Sub Work Type");
        popUpListWithSearch.setCancelable(true);
        popUpListWithSearch.show(activity.getFragmentManager(), "SubWorkType");
    }

    /**
     * Handles calls that carry an extra parameter. ExtraParam is the "Save" or "BackPressed"
     * marker for a save, and the file name for a document download.
     */
    @Override
    public void OnResponse(final String URLCode, String ExtraParam, String Response, String data) {
        switch (URLCode) {
            case WebURLCode.ADD_TASK_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final BaseEntityTemp obj_push = Smart.GetGSON().fromJson(data, BaseEntityTemp.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a successful save, toasts and follow-up calls run first by
                                // task type, then the screen closes or clears. A back-press save
                                // or an instant view closes the activity; a new plain task ("T")
                                // clears the form for another entry; any other case closes.
                                if (obj_push.statuscode) {
                                    // Text and call tasks save tags and open attachments; meeting
                                    // and audio tasks skip both.
                                    if (taskactivitytypeid == 0 || taskactivitytypeid == 1) {
                                        CustomToast.makeText(activity, "Task Saved Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        // the saved task's id is made of the digits in the response
                                        String task_id = data.replaceAll("\\D+", "");
                                        // All digits of the whole body are joined, so a body
                                        // {"statuscode":true,"id":45} gives "45".
                                        if (!Smart.isStringNullOrEmpty(tag_value)) {
                                            SaveTag(task_id);
                                        }
                                        if (attachment_list != null && attachment_list.size() > 0) {
                                            // The attachments are opened in
                                            // CommonAttachmentActivity with the new id.
                                            Intent intent = new Intent(getActivity(), CommonAttachmentActivity.class);
                                            intent.putParcelableArrayListExtra("AttachmentList", attachment_list);
                                            intent.putExtra("ID", task_id);
                                            startActivity(intent);
                                        }
                                    }
                                    if (taskactivitytypeid == 3) {
                                        CustomToast.makeText(activity, "Recorded Audio As Task Saved Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                    // Only a new meeting task offers SMS: a normal save asks
                                    // first, and any other marker sends at once. SendMessage also
                                    // clears the form.
                                    if (Smart.isStringNullOrEmpty(TaskID) && taskactivitytypeid == 2) {
                                        if (ExtraParam.equalsIgnoreCase("Save")) {
                                            ShowMessageBox("Meeting Task", "Do You want to send SMS to all Participants of Meeting!!", "MeetingTask", getSMSMessageBody());
                                        } else {
                                            SendMessage(getSMSMessageBody());
                                            CustomToast.makeText(activity, "Meeting Task Saved Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        }
                                    }
                                    if (ExtraParam.equalsIgnoreCase("BackPressed")) {
                                        activity.finish();
                                    }
                                    if (InstantView) {
                                        activity.finish();
                                    } else {
                                        // A new task of type "T" that is not an instant view
                                        // clears the form; an edit or a subtask closes.
                                        if (Smart.isStringNullOrEmpty(TaskID) && TaskType.equals("T"))
                                            ClearAll();
                                        else {
                                            activity.finish();
                                        }
                                    }

                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Document download. Spaces in the returned URL become %20, and the file is written
            // under external storage in Melvavan/Document with ExtraParam as its name.
            case WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final DocumentDownloadEntity obj_push = Smart.GetGSON().fromJson(data, DocumentDownloadEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    try {
                                        new FileDownloadWithProgressBar(getActivity(), obj_push.getData().getMessage().replace(" ", "%20"), Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + ExtraParam).run();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Requests the tag count for a task, and the reply returns as code GET_TAG_COUNT_URL_CODE. serializeNulls
     * makes a null id go out as JSON null instead of being left out of the body.
     */
    private void GetTagCount(String parent_id) {
        String url = WebAPIConstants.MAIN_URL + "Tag/GetTagCount/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> myData = new HashMap<>();
        myData.put("PersonID", UserID);
        myData.put("ParentID", parent_id);
        myData.put("ParentType", "T");
        String data = gson.toJson(myData);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data);

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_TAG_COUNT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves tag_value against the given parent as a task tag ("T"). The reply returns as code
     * SAVE_TAG_URL_CODE.
     */
    private void SaveTag(String parent_id) {
        String url = WebAPIConstants.MAIN_URL + "Tag/SaveTag/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> myData = new HashMap<>();
        myData.put("PersonID", UserID);
        myData.put("CompanyID", CompanyID);
        myData.put("ParentID", parent_id);
        myData.put("ParentType", "T");
        myData.put("Tag", tag_value);
        String data = gson.toJson(myData);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data);

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.SAVE_TAG_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a loaded task record into the form and the shared static fields. Later steps depend
     * on earlier ones: dates before the bound tags, project before milestone, owner before the
     * edit-rights check. It then loads the project members when the project has a team, fills the
     * CC and follower state and requests the module configuration. An exception is printed and
     * stops the remaining steps.
     */
    private void SetDataNew(GetTaskRecordEntity.Data data) {
        try {

            edt_at_task_name.setText(data.getTaskname());
            taskactivitytypeid = data.getTaskactivitytypeid();
            edt_at_desc.setText(data.getRemark());
            setTaskNameForOtherFragments(data.getTaskname());
            if (data.getArr_parenttaskdetail() != null)
                if (data.getArr_parenttaskdetail().size() > 0) {
                    txt_at_parent_task_name.setVisibility(View.VISIBLE);
                    txt_at_parent_task_name.setText(data.getArr_parenttaskdetail().get(0).getParenttaskname());
                    parent_task_id = data.getArr_parenttaskdetail().get(0).getParentid();
                    setTaskNameForOtherFragments(data.getArr_parenttaskdetail().get(0).getParenttaskname());
                }
            // An audio task shows the speaker, with the remote file name stored as its tag for the
            // speaker click.
            if (data.getAudiofilename().length() > 0) {
                btn_at_speaker.setVisibility(View.VISIBLE);
                btn_at_speaker.setTag(data.getAudiofilename());
            }
            // Estimation is "hours.minutes", so "2.30" gives 2 and 30. It must contain a dot,
            // because time[1] is read without a check.
            String[] time = data.getEstimation().split("\\.");
            LogUtils.printVerbose(TAG, data.getEstimation());
            edt_at_estimate_hour.setText(time[0]);
            edt_at_estimate_minute.setText(time[1]);
            edt_at_Start_date.setText(DateTimeUtils.ConvertDateFormat(activity, data.getStartdate()));
            setTaskStartDate(edt_at_Start_date.getText().toString());
            edt_at_Start_time.setText(DateTimeUtils.ConvertTimeFormat(activity, data.getStarttime()));
            setTaskStartTime(edt_at_Start_time.getText().toString());
            edt_at_End_date.setText(DateTimeUtils.ConvertDateFormat(activity, data.getEnddate()));
            setTaskEndDate(edt_at_End_date.getText().toString());
            edt_at_End_time.setText(DateTimeUtils.ConvertTimeFormat(activity, data.getEndtime()));
            setTaskEndTime(edt_at_End_time.getText().toString());
            // The bound tags start as the task's own dates and are replaced below by the parent
            // task's range when there is a parent.
            edt_at_Start_date.setTag(R.string.START_DATE, edt_at_Start_date.getText().toString());
            edt_at_End_date.setTag(R.string.END_DATE, edt_at_End_date.getText().toString());

            // A parent task bounds the selectable date range
            if (data.getArr_parenttaskdetail() != null)
                if (data.getArr_parenttaskdetail().size() > 0) {
                    edt_at_Start_date.setTag(R.string.START_DATE, DateTimeUtils.ConvertDateFormat(activity, data.getArr_parenttaskdetail().get(0).getStartdate()));
                    edt_at_End_date.setTag(R.string.END_DATE, DateTimeUtils.ConvertDateFormat(activity, data.getArr_parenttaskdetail().get(0).getEnddate()));
                }

            chk_at_alldaytask.setChecked(data.getIsallday());

            String HasTeam = "";
            // quoteSqlLiteral turns the project id into a quoted SQL literal for the lookup.
            ArrayList<TabProjectMaster> prjlst = Smart.Select("ProjectID=" +
                    quoteSqlLiteral(data.getProjectid()), TabProjectMaster.class);
            if (prjlst.size() > 0) {
                edt_at_project.setText(prjlst.get(0).ProjectName);
                edt_at_project.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                ll_at_milestone.setVisibility(View.VISIBLE);
                prj_start_date = prjlst.get(0).StartDate;
                prj_end_date = prjlst.get(0).EndDate;
                HasTeam = prjlst.get(0).HasTeam;
            }
            project_id = data.getProjectid();
            // The milestone is applied only for ids above 0.
            if (data.getMilestoneid() > 0) {
                ArrayList<TabMileStone> milestones = Smart.Select("MileStoneID = '" + data.getMilestoneid() + "'",
                        TabMileStone.class);
                if (milestones.size() > 0) {
                    edt_at_milestone.setText(milestones.get(0).MileStoneName);
                    edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                    milestone_start_date = milestones.get(0).StartDate;
                    milestone_end_date = milestones.get(0).EndDate;
                }
                milestone_id = String.valueOf(data.getMilestoneid());
                ll_at_milestone.setVisibility(View.VISIBLE);
            }

            sp_at_priority.setSelection(adapter_priority.getIndexById(String.valueOf(data.getPriorityid())));
            ArrayList<TabPersonMaster> owenerlst = Smart.Select("PersonID='" +
                    data.getOwnerid() +
                    "'", TabPersonMaster.class);
            if (owenerlst.size() > 0) {
                edt_at_task_owner.setText(owenerlst.get(0).Name);
            }
            // Stored even when no local person matches; the field then keeps the default owner
            // name.
            task_owner_id = String.valueOf(data.getOwnerid());
            sp_at_status.setSelection(adapter_status.getIndexById(String.valueOf(data.getStatusid())));


            actv_at_client.setText(data.getClientname());
            client_id = String.valueOf(data.getClientid());

            // A loaded client locks the search field just as a pick does.
            if (!Smart.isStringNullOrEmpty(data.getClientname())) {
                actv_at_client.setInputType(InputType.TYPE_NULL);
                fetchClient = false;
            }

            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            // Quotes each assignee id for the in-list, so "3,4" gives '3','4'. The shown names
            // come back in the order the query returns them.
            for (final String i : data.getAssigneeid().split(",")) {
                ids.append(quoteSqlLiteral(i)).append(",");
            }
            ArrayList<TabPersonWithGroupMaster> AssigneeIds = Smart.Select("PersonId in (" + (ids.length() > 1 ? ids.substring(0, ids.length() - 1) : "") + ")", TabPersonWithGroupMaster.class);
            if (AssigneeIds.size() > 0)
                for (TabPersonWithGroupMaster r1 : AssigneeIds) {
                    stringBuilder.append(r1.Name).append(",");
                }
            if (stringBuilder.length() > 1)
                edt_at_assignee.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
            assignee_id = data.getAssigneeid();

            ArrayList<TabWorkTypeMaster> worktypelst = Smart.Select("ModuleID='" +
                    data.getWorktypeid() +
                    "'", TabWorkTypeMaster.class);
            if (worktypelst.size() > 0) {
                edt_at_work_type.setText(worktypelst.get(0).ModuleName);
                work_type_id = String.valueOf(data.getWorktypeid());
            }

            LogUtils.printVerbose("Via", data.getSendremindertype());
            LogUtils.printVerbose("Value", data.getReminderbeforefrequencyvalue());
            edt_at_sub_work_type.setText(data.getSubworktypename());
            sub_work_type_id = String.valueOf(data.getSubworktypeid());
            // Reminder fields are read only when the record has a before-frequency value.
            if (Smart.isStringNullOrEmpty(data.getReminderbeforefrequencyvalue())) {
            } else {
                if (!Smart.isStringNullOrEmpty(data.getSendremindertype())) {
                    int i = 0;
                    String[] via = data.getSendremindertype().split(",");
                    StringBuilder videstring = new StringBuilder();
                    for (String val : via) {
                        // Each type id must exist locally, because the first row is read; the
                        // names are joined as CheckListReminderVia writes them.
                        ArrayList<TabCommunicationMaster> CommunicationTypes = Smart.Select("CommunicationTypeID = " + quoteSqlLiteral(via[i]), TabCommunicationMaster.class);
                        videstring.append(CommunicationTypes.get(0).CommunicationType).append(",");
                        CommunicationTypes.clear();
                        i++;

                    }
                    edt_at_reminder_via.setText(videstring.substring(0, videstring.length() - 1));
                }

                // Reminder choice "2" means before task time; any other value means specific
                // times.
                if (data.getReminderchoice().equals("2")) {
                    rdb_at_bfr_task_time.setChecked(true);
                    rdb_at_sp_task_time.setChecked(false);
                } else {
                    rdb_at_bfr_task_time.setChecked(false);
                    rdb_at_sp_task_time.setChecked(true);
                }
                chk_at_reminder_for_client.setChecked(data.getIsforclientreminder());
                sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById(data.getRemindto()));
                // Both frequency spinners are selected by the same unit id from the record.
                sp_at_reminder_opt_freq.setSelection(adapter_reminder_opt_freq.getIndexById(data.getReminderfrequencyunitid()));
                sp_at_reminder_before_freq.setSelection(adapter_reminder_before_freq.getIndexById(data.getReminderfrequencyunitid()));
                edt_at_reminder_before_counter.setText(data.getReminderbeforefrequencyvalue());
                edt_at_recurs.setText(String.valueOf(data.getRecursevery()));
            }
            // Only the owner or an admin may edit these fields
            if (!String.valueOf(data.getOwnerid()).equals(UserID) && !IsAdmin.equalsIgnoreCase("True")) {
                menu.findItem(R.id.action_info).setVisible(false);
                edt_at_assignee.setEnabled(false);
                edt_at_task_owner.setEnabled(false);
                edt_at_desc.setEnabled(false);
            } else {
                edt_at_assignee.setEnabled(true);
                edt_at_task_owner.setEnabled(true);
                edt_at_desc.setEnabled(true);
                menu.findItem(R.id.action_info).setVisible(true);
            }

            // Saved reminder times are appended to arr_added_time and the panel is shown.
            if (!Smart.isStringNullOrEmpty(data.getRemindertime())) {
                String[] time1 = data.getRemindertime().split(",");
                Collections.addAll(arr_added_time, time1);
                ll_at_add_time.setVisibility(View.VISIBLE);
                addedTimeAdapter.notifyDataSetChanged();
            }
            if (data.getArr_taskreadrecipientdetail() != null) {
                for (int i = 0; i < data.getArr_taskreadrecipientdetail().size(); i++) {
                    arr_task_info.add(new TaskInfoEntity(data.getArr_taskreadrecipientdetail().get(i).getEmployee(),
                            data.getArr_taskreadrecipientdetail().get(i).getReadwhen(),
                            data.getArr_taskreadrecipientdetail().get(i).getProfileimage()));
                }
            }
            if (!Smart.isStringNullOrEmpty(project_id) && !project_id.equals("0") && HasTeam.equalsIgnoreCase("true"))
                GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, project_id);
            if (data.getArr_ccfollowerdata() != null)
                if (data.getArr_ccfollowerdata().size() > 0) {
                    String ccnames = "";
                    String ccid = "";
                    // Builds the CC names and ids in parallel and notes whether the current user
                    // is a CC or a follower; ApplyConfiguration reads those flags.
                    for (CCFollowerDataEntity entity : data.getArr_ccfollowerdata()) {
                        ccnames += entity.getName() + ",";
                        ccid += entity.getPersonid() + ",";
                        if (UserID.equalsIgnoreCase(String.valueOf(entity.getPersonid())))
                            if (entity.isIscc())
                                isUserCC = true;
                        if (UserID.equalsIgnoreCase(String.valueOf(entity.getPersonid())))
                            if (entity.isIsfollower())
                                isUserFollower = true;

                    }
                    if (!Smart.isStringNullOrEmpty(ccnames)) {
                        edt_at_ccuser.setText(ccnames.substring(0, ccnames.length() - 1));
                        cc_id = ccid.substring(0, ccid.length() - 1);
                        ll_at_ccuser.setVisibility(View.VISIBLE);
                        img_cc_user.setVisibility(View.GONE);
                        chk_at_cc_notification.setChecked(data.getIsccnotificationset());
                    }
                }
            GetModuleConfiguration();
            // The individual-task option is not offered for a loaded task.
            chk_at_is_individual_task.setVisibility(View.GONE);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Wraps a value in single quotes and doubles any quote inside it, so ab'c becomes 'ab''c'.
     * null becomes 'null' through String.valueOf.
     */
    private static String quoteSqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Returns one name per id, from the loaded person list or else the local table. An id with no
     * known name stands for itself.
     */
    private String[] assigneeNamesFor(String[] ids) {
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = ids[i];
            boolean found = false;
            // tabPersonMasters must not be null here; the only caller rebuilds it just before.
            for (TabPersonWithGroupMaster person : tabPersonMasters) {
                if (ids[i].equals(String.valueOf(person.PersonID))) {
                    names[i] = person.Name;
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The fallback query passes the id as a bound parameter.
                List<TabPersonWithGroupMaster> rows = Select.from(TabPersonWithGroupMaster.class).where("PersonID = ?", ids[i]).fetch();
                if (rows.size() > 0)
                    names[i] = rows.get(0).Name;
            }
        }
        return names;
    }

    /**
     * Starts the mm:ss clock ticking once a second, vibrates, then records mono AAC in an MPEG-4
     * container at 44,100 Hz. The file goes under the app's Audio folder on external storage and
     * is named by the user id followed by a ddMMyyyyhhmmss stamp.
     */
    private void startrecord() {
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        MyTimerTask myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 1000, 1000);
        vibrate();
        try {
            String timeStamp = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(new Date());
            outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Audio/" + UserID + timeStamp + ".mp3";
            myRecorder = new MediaRecorder();
            myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            myRecorder.setAudioEncodingBitRate(256);
            myRecorder.setAudioChannels(1);
            myRecorder.setAudioSamplingRate(44100);
            myRecorder.setOutputFile(outputFile);
            myRecorder.prepare();
            myRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onRecordFailed();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            onRecordFailed();
            return;
        }
        // This toast is shown only once the recorder has started.
        CustomToast.makeText(activity, "Start recording...", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

    }

    /**
     * Cancels the clock, releases a partly set-up recorder and puts the record button back to
     * idle, so the next press tries again.
     */
    private void onRecordFailed() {
        if (timer != null) {
            timer.cancel();
        }
        if (myRecorder != null) {
            myRecorder.release();
            myRecorder = null;
        }
        btn_at_record_audio.setTag(false);
        btn_at_record_audio.setImageResource(R.drawable.recordpressed);
        CustomToast.makeText(activity, "Could not start recording.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
    }

    /**
     * Plays a local file through its file descriptor, and the completion listener resets the play
     * button. When the file is missing it downloads url to the app's Audio folder instead, and
     * onDownload plays the file once the download ends. The input stream closes when the try block
     * ends.
     */
    public void play(String localPath, String url) {
        File file = new File(localPath);
        if (file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(localPath)) {
                FileDescriptor fileDescriptor = inputStream.getFD();
                if (fileDescriptor != null) {
                    myPlayer = new MediaPlayer();
                    myPlayer.setDataSource(fileDescriptor);
                    myPlayer.prepare();
                    myPlayer.start();
                    myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Resets the play button to its idle icon and state and releases the
                            // player once playback ends.
                            btn_at_play_audio.setImageResource(R.drawable.play32);
                            btn_at_play_audio.setTag(false);
                            mp.release();
                            if (myPlayer == mp)
                                myPlayer = null;
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Spaces in the URL become %20, and the guessed file name gives the same path the
            // speaker click looks for.
            new FileDownloadWithProgressBar(getActivity(), url.replace(" ", "%20"),
                    Environment.getExternalStorageDirectory().toString() + "/Melvavan/Audio/" + URLUtil.guessFileName(url, null, null))
                    .run();
        }
    }

    /**
     * Asks the server for a download link for filename. The reply reaches the extra-parameter
     * OnResponse with filename as ExtraParam, which becomes the saved file's name.
     */
    private void DownloadDocument(String filename) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("filename", filename);
        keyValue.put("personid", UserID);
        JSONObject jsonObject = new JSONObject(keyValue);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(),
                    WebAPIConstants.MAIN_URL + "v1/IphoneDownloadDoc",
                    body, WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE, filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by FileDownloadWithProgressBar. On success message is the saved path and is played at
     * once; otherwise it is the error text, shown as a toast on the UI thread.
     */
    @Override
    public void onDownload(Boolean status, final String message) {
        LogUtils.printVerbose("FilePath", message);
        if (status) {
            play(message, "");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(activity, message, Toast.LENGTH_SHORT,
                            CustomToast.ERROR).show();
                }
            });
        }
    }

    /**
     * Stops and releases the player when there is one and sets the field to null; an exception
     * while stopping is printed and ignored.
     */
    private void stopPlay() {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the recorder and the clock. When the clock shows more than "00:00" it resets the
     * clock, names the task after the owner, the assignee and the file, and uploads the file as
     * "audio" so onUpload can add the result to the save. A stop within the first second skips
     * naming and upload.
     */
    private void stoprecord() {
        try {
            myRecorder.stop();
            myRecorder.release();
            myRecorder = null;
            CustomToast.makeText(activity, "Stop recording...", Toast.LENGTH_SHORT,
                    CustomToast.ERROR).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Nothing was recorded
        if (recordTimeText.getText().toString().equals("00:00"))
            return;
        recordTimeText.setText("00:00");
        vibrate();
        File file = new File(outputFile);
        // For example owner A, assignee B and file x.mp3 give "Please Refer Audio File Task From A
        // To B[x.mp3]".
        edt_at_task_name.setText(new StringBuilder().append("Please Refer Audio File Task From ")
                .append(edt_at_task_owner.getText().toString()).append(" To ").append(edt_at_assignee.getText().toString())
                .append("[").append(file.getName()).append("]"));
        uploadDocument.beginUpload(file, "audio");
    }

    /**
     * Short 200 ms vibration at the start and stop of recording; any error is printed and ignored.
     */
    private void vibrate() {
        try {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A subtask closes at once. A new task with a name stops recording and playback, then asks
     * whether to save; an edited task or an empty name closes without saving. Yes saves with the
     * "BackPressed" marker, which closes the activity after a successful save.
     */
    @Override
    public void onBackPressed() {
        if (TaskType.equals("ST")) {
            activity.finish();
        } else {
            if (edt_at_task_name.getText().toString().length() > 0
                    && !edt_at_task_name.getText().toString().equalsIgnoreCase("")) {
                if (Smart.isStringNullOrEmpty(TaskID)) {
                    if (Task_Type.equalsIgnoreCase("AudioTask"))
                        stoprecord();
                    stopPlay();
                    ShowMessageBox("",
                            "Do You Want To Save Changes?",
                            "BackPressed",
                            getSMSMessageBody());
                } else {
                    stopPlay();
                    activity.finish();
                }
            } else {
                stopPlay();
                activity.finish();
            }
        }
    }

    /**
     * Replaces the menu with menu_task, shows the attach item and keeps a reference that
     * SetDataNew uses to toggle the info item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        activity.getMenuInflater().inflate(R.menu.menu_task, menu);
        menu.findItem(R.id.action_attach).setVisible(true);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Info shows the read receipts, save runs validate and then saves only when online, cancel
     * closes, and attach opens the attachment screen, whose result under 1005 replaces
     * attachment_list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                new ReadByFragment().newInstance(arr_task_info, "Read By").show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;

            case R.id.action_save:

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
                startActivityForResult(intent, 1005);

                break;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a yes/no dialog that cannot be cancelled by tapping outside. From decides the actions:
     * "BackPressed" saves on yes and closes on no, and "MeetingTask" sends the SMS on yes and does
     * nothing else on no.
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
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Chooses the SMS text by schedule, later checks overriding earlier ones. Different start and
     * end dates give the "Between ... To ..." text; on the same date, all-day gives a date-only
     * text and otherwise the time and date.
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

    /**
     * Opens an SMS app addressed to the meeting numbers when there are any and an app can handle
     * smsto:, then clears the form in every case.
     */
    private void SendMessage(String messageBody) {
        LogUtils.printVerbose("SendMessage", "SendMessage");

        if (contact_numbers.length() > 0) {
            try {
                // For example numbers "p1;p2" give "smsto:p1;p2".
                String uri = "smsto:" + contact_numbers;
                Uri givenUri = Uri.parse(uri);

                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, givenUri);
                sendIntent.putExtra("sms_body", messageBody);

                if (sendIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(sendIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.makeText(getActivity(), "Sms not send.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        }
        ClearAll();
    }

    /**
     * Tracks visibility for onCreateView. Shown while resumed, it reloads TaskID from the
     * arguments and loads the task itself; shown before resume, it sets fragmentVisible so
     * onCreateView loads it; hidden after creation, it clears both flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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


    /**
     * Offers two choices: a camera capture that writes to the file from setImageUri, returning
     * under 10001, or a content chooser returning under 1234. Both results set outputFile and the
     * description in onActivityResult.
     */
    private void AttachmentFileImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
        builder.setTitle("Select File");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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

    /**
     * Creates the photo file "IMG_" plus a yyyyMMdd_HHmmss stamp and ".jpg" in the app folder on
     * external storage, and stores its path in imgPath for the result handler. It returns a
     * FileProvider URI from Lollipop on, whose authority, the package name plus ".provider", must
     * match a provider declared by the app, or a file URI before that.
     */
    public Uri setImageUri() {
        Uri imgUri = null;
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


    /**
     * Keeps imgPath so the camera result can still find the file after recreation; picker contacts
     * are saved only when present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
        if (mGroups != null)
            outState.putSerializable("EXTRA_GROUPS", (Serializable) mGroups);

        if (mContacts != null)
            outState.putSerializable("EXTRA_CONTACTS", (Serializable) mContacts);
    }

    /**
     * Restores the photo path saved in onSaveInstanceState.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
        }
    }


    /**
     * Handles the result of the PermissionDialog explanations. OK requests the real permission
     * under the matching PermissionRequestCode, and the outcome arrives in
     * onRequestPermissionsResult; cancel shows a denial message. 1001 is the single-contact
     * request, 1002 multiple contacts, 1004 storage and 1003 audio, and when requestPermission
     * returns true the denial message is shown at once.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // check if positive (Allow) pressed
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // User said OK, but check if the permission has been granted.
                // If so, the callback is called, if not we display the rational
                if (RunTimePermission.requestPermission(activity, Manifest.permission.READ_CONTACTS, PermissionRequestCode.READ_CONTACTS)) {
                    CustomToast.makeText(activity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(activity, Manifest.permission.READ_CONTACTS, PermissionRequestCode.READ_MULTIPLE_CONTACTS)) {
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
                if (RunTimePermission.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_EXTERNAL_STORAGE)) {
                    Smart.ShowSnackbar(view, SnackbarMessages.STORAGE_ACCESS_DENIED);
                    ll_at_record.setVisibility(View.GONE);
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(activity, Manifest.permission.RECORD_AUDIO, PermissionRequestCode.RECORD_AUDIO)) {
                    Smart.ShowSnackbar(view, SnackbarMessages.RECORD_AUDIO_DENIED);
                }
            } else {
                // User said cancel, display an according message
                CustomToast.makeText(activity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }


    /**
     * Handles taps on the right-hand clear icons. Clearing the project also clears the milestone,
     * both date ranges and the member cache, and resets both dates and bound tags to today.
     * Clearing a milestone drops only the milestone range, and clearing the client turns the
     * search back on.
     */
    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText view) {
        switch (view.getId()) {
            case R.id.edt_at_project:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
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
                    fetchClient = true;
                }
                break;
        }
    }

    /**
     * Applies company settings after a task loads. For anyone but the owner, the "Make Form
     * Editable for Assignee" value enables or disables every field under ll_at_parent, while
     * status and the section labels stay usable. A CC or follower gets every field disabled, a CC
     * keeps the CC field, and that step repeats for each setting in the list.
     */
    private void ApplyConfiguration(ArrayList<GetCompanyWiseModuleConfigurationEntity.Data> masters) {
        for (GetCompanyWiseModuleConfigurationEntity.Data data : masters) {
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
        // Adapter clicks go to the open tag dialog and are dropped when none is open.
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
        tag_list.clear();
        tag = "";
        if (masterArr.size() > 0) {
            tag = "";
            for (int i = 0; i < masterArr.size(); i++) {
                tag += masterArr.get(i).getTagname() + ",";
                tag_list.add(new GetTagDataEntity.Data(masterArr.get(i).getTagid(), masterArr.get(i).getTagname()));
            }
            tag = tag.substring(0, tag.length() - 1);
        }
        tag_value = tag;
    }


    /**
     * Stores the upload's server response for the next SaveTaskNew. Each call replaces the earlier
     * list, so only the last recording is sent.
     */
    @Override
    public void onUpload(ArrayList<ResponseEntity> responseObject, String error) {
        for (ResponseEntity entity : responseObject) {
            LogUtils.printVerbose(TAG, "Response:" + entity.toString());
        }
        documentResponseArrayList = new ArrayList<>();
        documentResponseArrayList = responseObject;
    }

    /**
     * Runs once a second on the Timer's thread, works out the elapsed mm:ss since startTime and
     * posts it to recordTimeText on the UI thread. For example 75,400 ms gives "01:15"; minutes
     * restart after each hour, so 3,700,000 ms gives "01:40".
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;

            final String hms = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(updatedTime) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(updatedTime)),
                    TimeUnit.MILLISECONDS.toSeconds(updatedTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime)));

            long seconds = TimeUnit.MILLISECONDS.toSeconds(updatedTime) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime));

            LogUtils.printVerbose(TAG, "" + seconds + " hms " + hms);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (recordTimeText != null)
                            recordTimeText.setText(hms);
                    } catch (Exception ex) {
                    }
                }
            });
        }

    }

    /**
     * Disposes the upload subscriptions and releases the player, the clock and the recorder, so
     * none of them outlives the fragment.
     */
    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        stopPlay();
        if (timer != null) {
            timer.cancel();
        }
        if (myRecorder != null) {
            myRecorder.release();
            myRecorder = null;
        }
        super.onDestroy();
    }

}
