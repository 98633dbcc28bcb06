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
import app.welralor.common.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.DialogFragmentResultable;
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

/**
 * Fragment for creating or editing one task. Its inputs arrive only through the arguments bundle
 * built by newInstance, so they survive the fragment being recreated.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {
    Menu menu;
    public String play_audio = "true";
    private MediaRecorder myRecorder;
    private MediaPlayer myPlayer;
    private String outputFile;
    private CircleButton btn_at_speaker, btn_at_task_as_text, btn_at_task_as_call, btn_at_task_as_audio, btn_at_task_as_meeting, btn_at_record_audio, btn_at_play_audio, btn_at_camera;
    private LinearLayout ll_at_task_panel, ll_at_choose_task_type, ll_at_record;
    private TextView recordTimeText;
    /**
     * reminder_opt_freq_id starts at "1" and the other ids start empty, so a form submitted
     * untouched carries only that reminder frequency and the priority below.
     */
    private String assignee_id = "", cc_id = "", work_type_id = "", sub_work_type_id = "", task_owner_id = "", project_id = "", milestone_id = "", client_id = "", reminder_opt_id = "", reminder_opt_freq_id = "1", reminder_via_id = "", reminder_before_freq_id = "", status_id = "";

    public String StartDate, EndDate, StartTime, EndTime;
    private Activity activity;
    private View view;
    private EditText edt_at_desc, edt_at_Start_date, edt_at_Start_time, edt_at_ccuser, edt_at_End_date, edt_at_End_time, edt_at_assignee, edt_at_reminder_before_counter, edt_at_estimate_hour, edt_at_estimate_minute, edt_at_reminder_via, edt_at_recurs;
    private CustomDrawableEditText edt_at_project, edt_at_milestone;
    private CheckBox chk_at_is_individual_task;
    private CheckBox chk_at_reminder_for_client;
    private CheckBox chk_at_want_to_notify;
    private CheckBox chk_at_alldaytask;
    private ImageView img_ccuser_close, img_at_addtag;
    private ImageView img_assignee_close;
    private ImageView btn_at_addtag, img_cc_user;
    private LinearLayout ll_at_ccuser, ll_at_chk_box, ll_at_work_type;
    private EditText edt_at_sub_work_type, edt_at_work_type, edt_at_task_owner;
    private EditText edt_at_Set_Time;
    private Button btn_at_add_time;
    private LinearLayout ll_at_milestone, ll_at_assign_to, ll_at_project_client_panel;
    private LinearLayout ll_at_priority, ll_at_set_time, ll_at_add_time, ll_at_status, ll_at_reminder, ll_at_reminder_before, ll_at_type_of_work, ll_at_reoccurs, ll_at_reminder_type, ll_at_reminder_for_client;
    private CustomTextView lbl_at_project_client, lbl_at_type_of_work, lbl_at_reminder;
    private Spinner sp_at_priority, sp_at_status, sp_at_reminder_before_freq, sp_at_reminder_opt, sp_at_reminder_opt_freq;
    private RadioButton rdb_at_sp_task_time, rdb_at_bfr_task_time;
    private List<String> reminder_type;
    private NestedScrollView sv_at_nested_scrollview;
    private TextView txt_at_tag_count, txt_at_parent_task_name;
    private ConstraintLayout cl_at_tag_count;
    private android.widget.CheckBox chk_at_cc_notification;
    private boolean fragmentResume = false, fragmentVisible = false, fragmentOnCreated = false, showReadInfo = true;

    private AddTagDialog addTagDialog;
    private ArrayList<TaskInfoEntity> arr_task_info;
    private ArrayList<GetTagDataEntity.Data> tag_list;
    private String tag_value = "";

    private ProgressDialog progressDialog;
    private Calendar calendar;
    private Timer timer;
    private Boolean fetchClient = true;
    ArrayList<TabPersonWithGroupMaster> tabPersonMasters;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so it must
     * stay; pass data through newInstance instead of adding constructor parameters.
     */
    public AddTask() {

    }

    /**
     * The bundle keys here must match the keys init() reads back. A key written here but not read
     * there is silently ignored. ParentTaskID is stored as an int and reads as 0 when absent.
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

    private int hr, min;
    /**
     * priority_id starts at "1", so a task always has a priority even if the spinner is never
     * changed.
     */
    private String priority_id = "1", Reminder_Selected_opt;
    private int parent_task_id;
    private String[] elements, id;
    private String filePath;
    private String tag;

    private ArrayList<String> arr_added_time;
    private AddedTimeAdapter addedTimeAdapter;
    private RecyclerView rv_added_time;
    private String TaskID = "", TaskName = "", Extra = "";
    private String UserID, UName, CompanyID, IsAdmin, TaskType;
    public String ProjectId, ProjectName;
    private Uri SharedImgUri;

    private KeyValueSpinner adapter_priority, adapter_reminder_opt_freq, adapter_reminder_opt, adapter_reminder_before_freq, adapter_status, adapter_milestone;
    private AutoCompleteTextViewAdapter adapter_actclient;
    private CustomDrawableEditText actv_at_client;

    private ArrayList<PopUpKeyValue> arr_client_list;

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
    private String PersonName;
    private String prj_start_date;
    private String prj_end_date;
    private String milestone_start_date;
    private String milestone_end_date;
    public String imgPath;
    public Boolean InstantView;
    public CustomEditText edt_at_task_name;
    private String DisplayDateFormat;
    private ArrayList<ResponseEntity> documentResponseArrayList;
    private UploadDocument uploadDocument;
    /**
     * These statics are shared by every AddTask instance and any other fragment that reads them.
     * The last writer wins, and values outlive this fragment.
     */
    public static String TaskNameForOtherFragments;

    public static String getTaskNameForOtherFragments() {
        return TaskNameForOtherFragments;
    }

    public static void setTaskNameForOtherFragments(String taskNameForOtherFragments) {
        TaskNameForOtherFragments = taskNameForOtherFragments;
    }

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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null if the host context is not an Activity. init() and onCreateView both
        // dereference it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private final String TAG = AddTask.class.getSimpleName();

    /**
     * Request codes must be unique among the results this fragment receives, otherwise one result
     * would be handled as another.
     */
    private final int PICK_CONTACT = 0x64;
    private final int PICK_MULTIPLE_CONTACTS = 0x65;
    private final int REQUEST_MASTER_SYNC = 0x66;
    private long timeInMilliseconds = 0L;
    private long timeSwapBuff = 0L;
    private long updatedTime = 0L;
    private CompositeDisposable mCompositeDisposable;

    private File myFile = null;
    private final int DIALOG_CONTACT_PERMISSION_RESULT = 0x3E9;
    private final int DIALOG_MULTIPLE_CONTACT_PERMISSION_RESULT = 0x3EA;
    private final int DIALOG_AUDIO_PERMISSION_RESULT = 0x3EB;
    private final int DIALOG_STORAGE_PERMISSION_RESULT = 0x3EC;
    private final int ATTACHMENT_LIST = 0x3ED;

    private List<Group> mGroups;
    private List<Contact> mContacts;
    private final String EXTRA_GROUPS = "EXTRA_GROUPS";
    private final String EXTRA_CONTACTS = "EXTRA_CONTACTS";
    private String contact_numbers = "";
    private String Task_Type = "TextTask";

    private boolean[] checkedstatus, checkedstatus_reminder;
    private int taskactivitytypeid;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;
    private long startTime = 0;
    private boolean isUserCC = false, isUserFollower = false;

    public final static String MAKE_FORM_EDITABLE_FOR_ASSIGNEE = "Make Form Editable for Assignee";
    public final static String ENABLE_OWNER_AND_DURATION_FOR_EDIT = "Enable Owner and Duration for Edit";
    public final static String ADD_REMINDER_BEFORE_TASKTIME_DEFAULT = "Add Reminder Before TaskTime default";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the attached activity rather than the supplied inflater, so onAttach must
        // already have set activity.
        view = LayoutInflater.from(activity).inflate(R.layout.add_task_nav, container, false);
        // init() must run before UIComponent and the attachment handling below. It reads the
        // arguments and preferences and allocates attachment_list, which is cleared further down.
        init();

        // A saved state takes precedence over the arguments. newInstance never stores EXTRA_GROUPS
        // or EXTRA_CONTACTS, so when created through it the fallback branch yields null lists
        // unless another caller added those keys.
        if (savedInstanceState != null) {
            mGroups = (List<Group>) savedInstanceState.getSerializable(EXTRA_GROUPS);
            mContacts = (List<Contact>) savedInstanceState.getSerializable(EXTRA_CONTACTS);
        } else {
            mGroups = (List<Group>) getArguments().getSerializable(EXTRA_GROUPS);
            mContacts = (List<Contact>) getArguments().getSerializable(EXTRA_CONTACTS);
        }
        UIComponent(view);

        // Task data and the tag count are fetched only when the view is built while visible and
        // not resuming, so a resume does not trigger a second load.
        if (!fragmentResume && fragmentVisible) {
            if (!Smart.isStringNullOrEmpty(TaskID)) {
                GetTaskDataNew(TaskID);

                if (!Smart.isStringNullOrEmpty(TaskID)) {
                    GetTagCount(TaskID);
                }
            }
        }

        // Project members are loaded whenever a project id was passed, for new and existing tasks
        // alike.
        if (!Smart.isStringNullOrEmpty(ProjectId)) {
            GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, ProjectId);
        }

        // A shared image becomes the only attachment of the new task
        if (SharedImgUri != null && !Smart.isStringNullOrEmpty(SharedImgUri.toString())) {
            // The Uri path is used directly as a file path, so the attachment is added only when
            // that path names an existing local file.
            File file = new File(SharedImgUri.getPath());
            if (file.exists()) {
                // Integer division truncates: 1500 bytes gives 1 KB, and anything under 1024 bytes
                // gives 0 KB.
                long fileSize = file.length() / 1024L;
                LogUtils.printVerbose(TAG, "Path --- " + SharedImgUri.getPath());
                attachment_list.clear();
                // The upload timestamp uses 12-hour time with an AM/PM marker, for example
                // 05-03-2024 02:30 PM.
                attachment_list.add(new InstantTaskUploadDocumentModelClass.fileDatas(file.getName(), "", false, "", "", DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), file.getAbsolutePath(), fileSize + " " + "KB"));
            }
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the host calls this fragment's menu callbacks at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showReadInfo = true;
        // Forces the options menu to be rebuilt after showReadInfo is reset, so it reflects the
        // fresh view.
        activity.invalidateOptionsMenu();
    }

    private void init() {
        SharedPrefManager pref = new SharedPrefManager(activity);
        UserID = pref.GetSPDataString("SP_UserID", "");
        CompanyID = pref.GetSPDataString("SP_CompanyID", "");
        UName = pref.GetSPDataString("SP_Name", "");
        IsAdmin = pref.GetSPDataString("SP_IsAdmin", "");
        PersonName = pref.GetSPDataString("SP_Name", "");
        // Falls back to day-month-year when no display format was saved.
        DisplayDateFormat = new SharedPrefManager(activity).GetSPDataString("SP_DATE_FORMAT", "dd-MM-yyyy");
        // Defaults to false; getBoolean below also returns false when the key is missing.
        InstantView = false;

        // Without arguments every task field keeps its initial value, and TaskID stays empty,
        // which onCreateView treats as no task to load.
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

        // These lists and dates are reset on every onCreateView, so state from an earlier view of
        // this fragment is discarded.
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

        // Must be created before UploadDocument below, which receives this same
        // CompositeDisposable.
        mCompositeDisposable = new CompositeDisposable();


        // The user id here falls back to "0", while UserID above falls back to an empty string.
        // The two differ when no user is stored.
        uploadDocument = new UploadDocument(new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(getActivity()).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, getActivity(),mCompositeDisposable);
    }

}
