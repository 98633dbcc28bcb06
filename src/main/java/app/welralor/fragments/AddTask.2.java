package app.welralor.fragments;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.AddedTimeAdapter;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.controls.FormConfigurationUtility;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.DefaultConfig;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;

import at.markushi.ui.CircleButton;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Form for creating or editing a task. It is also the callback target for the pickers, pop-ups,
 * web service replies, tag dialogs, downloads and uploads it opens. An empty TaskID means a new
 * task.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener,
        View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener,
        PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse,
        WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick,
        FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback,
        CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {
    public String StartTime;
    public String EndTime;
    public String StartDate;
    public String EndDate;
    public Boolean InstantView;
    private final String TAG;
    private KeyValueSpinner adapter_status;
    private AddedTimeAdapter addedTimeAdapter;
    private ArrayList<String> arr_added_time;
    private Button btn_at_add_time;
    private CircleButton btn_at_camera;
    private CircleButton btn_at_play_audio;
    private CircleButton btn_at_record_audio;
    private CircleButton btn_at_speaker;
    private CircleButton btn_at_task_as_audio;
    private CircleButton btn_at_task_as_call;
    private CircleButton btn_at_task_as_meeting;
    private CircleButton btn_at_task_as_text;
    private Calendar calendar;
    private boolean[] checkedstatus;
    private CheckBox chk_at_alldaytask;
    private CheckBox chk_at_is_individual_task;
    private CheckBox chk_at_reminder_for_client;
    private CheckBox chk_at_want_to_notify;
    private android.widget.CheckBox chk_at_cc_notification;

    private ConstraintLayout cl_at_tag_count;
    private EditText edt_at_Start_date;
    private EditText edt_at_Start_time;
    private EditText edt_at_End_date;
    private EditText edt_at_End_time;
    private EditText edt_at_Set_Time;
    private EditText edt_at_assignee;
    private EditText edt_at_ccuser;
    private EditText edt_at_desc;
    private CustomDrawableEditText edt_at_milestone;
    private EditText edt_at_recurs;
    private EditText edt_at_reminder_before_counter;
    private EditText edt_at_reminder_via;
    private CustomDrawableEditText edt_at_project;
    private EditText edt_at_work_type;
    private EditText edt_at_sub_work_type;
    private EditText edt_at_task_owner;
    public CustomEditText edt_at_task_name;
    private EditText edt_at_estimate_hour;
    private EditText edt_at_estimate_minute;

    private int hr;
    private String[] id;
    private ImageView img_assignee_close;
    private ImageView img_ccuser_close;
    private ImageView img_cc_user;

    private ImageView img_at_addtag;
    private CustomDrawableEditText actv_at_client;
    private CustomTextView lbl_at_project_client;
    private CustomTextView lbl_at_reminder;
    private CustomTextView lbl_at_type_of_work;

    private LinearLayout ll_at_add_time;
    private LinearLayout ll_at_chk_box;
    private LinearLayout ll_at_milestone;
    private LinearLayout ll_at_choose_task_type;
    private LinearLayout ll_at_assign_to;
    private LinearLayout ll_at_priority;
    private LinearLayout ll_at_record;
    private LinearLayout ll_at_reminder;
    private LinearLayout ll_at_reminder_before;
    private LinearLayout ll_at_reminder_for_client;
    private LinearLayout ll_at_reminder_type;
    private LinearLayout ll_at_reoccurs;
    private LinearLayout ll_at_set_time;
    private LinearLayout ll_at_status;
    private LinearLayout ll_at_task_panel;
    private LinearLayout ll_at_ccuser;
    private LinearLayout ll_at_type_of_work;
    private LinearLayout ll_at_work_type;
    private LinearLayout ll_at_project_client_panel;
    private int min;
    private RadioButton rdb_at_bfr_task_time;
    private RadioButton rdb_at_sp_task_time;
    private RecyclerView rv_added_time;
    private Spinner sp_at_priority;
    private Spinner sp_at_reminder_before_freq;
    private Spinner sp_at_reminder_opt;
    private Spinner sp_at_reminder_opt_freq;
    private Spinner sp_at_status;
    private TextView txt_at_parent_task_name;
    private TextView txt_at_tag_count;
    private NestedScrollView sv_at_nested_scrollview;



    private String Extra;
    private String TaskName;
    private String TaskID;
    private File myFile;
    private String outputFile;
    private Activity activity;
    private String filePath;
    private int parent_task_id;
    private Timer timer;
    private Boolean fetchClient;

    private String status_id;

    private Uri SharedImgUri;

    private String TaskType;
    private TextView recordTimeText;
    /**
     * Binds every view, hides the optional sections, and wires the listeners. It then fills
     * default dates and times, applies caller-supplied values, and applies the stored form
     * configuration last.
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
        // The list's own size does not depend on its items, so adapter changes need not trigger a
        // relayout.
        rv_added_time.setHasFixedSize(true);
        // activity must be set before this method runs. It is used here and for every date lookup
        // below.
        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_added_time.setLayoutManager(llManager);

        recordTimeText = view.findViewById(R.id.recording_time_text);

        sp_at_priority = view.findViewById(R.id.sp_at_priority);
        actv_at_client = view.findViewById(R.id.actv_at_client);
        actv_at_client
                .addTextChangedListener(new TextWatcher() {
                    // Debounce window in milliseconds. The lookup runs 1000 ms after the last
                    // keystroke.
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
                            // Timer.cancel leaves a Timer unusable, so a fresh one is made on
                            // every keystroke. Only the last change within DELAY reaches the
                            // lookup, so typing "abc" quickly causes one query, not three.
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The timer thread can fire after the fragment is
                                            // detached. Then getActivity is null and the result is
                                            // dropped.
                                            if (getActivity() != null) {
                                                // TimerTask runs on a background thread, and views
                                                // may only be touched on the UI thread.
                                                getActivity().runOnUiThread(() -> {
                                                    if (s.length() > 0) {
                                                        actv_at_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                                        // A client lookup needs at least two characters and
                                                        // fetchClient set to true.
                                                        if (s.length() > 1 && fetchClient) {
                                                            GetClient(s.toString());
                                                        }
                                                        if (s.length() < 1) {
                                                            fetchClient = true;
                                                        }
                                                    } else {
                                                        actv_at_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                        // 0x00000001 is InputType.TYPE_CLASS_TEXT, so an
                                                        // emptied field takes plain text input again.
                                                        actv_at_client.setInputType(0x00000001);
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
        // TYPE_NULL keeps the soft keyboard away. These fields are filled through the touch
        // listeners registered below.
        edt_at_Start_date.setInputType(InputType.TYPE_NULL);
        edt_at_Start_time.setInputType(InputType.TYPE_NULL);
        edt_at_End_date.setInputType(InputType.TYPE_NULL);
        edt_at_End_time.setInputType(InputType.TYPE_NULL);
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

        btn_at_speaker.setVisibility(View.GONE);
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
        edt_at_estimate_hour.setOnFocusChangeListener(this);
        edt_at_task_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // arr_added_time must already exist, because the adapter is built on that list.
        addedTimeAdapter = new AddedTimeAdapter(activity, arr_added_time);
        rv_added_time.setAdapter(addedTimeAdapter);
        // Both buttons start with a Boolean false tag, so a later read of the tag never finds
        // null.
        btn_at_record_audio.setTag(false);
        btn_at_play_audio.setTag(false);
        rdb_at_sp_task_time.setChecked(true);
        rdb_at_bfr_task_time.setChecked(false);
        rdb_at_sp_task_time.setOnClickListener(this);
        rdb_at_bfr_task_time.setOnClickListener(this);
        // If loading spinner data fails, layout continues with unfilled spinners.
        try {
            LoadSpinnerData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reminder frequency spinner starts disabled, both its selected row view and the
        // spinner itself.
        sp_at_reminder_opt_freq.getSelectedView().setEnabled(false);
        sp_at_reminder_opt_freq.setEnabled(false);

        calendar = Calendar.getInstance();
        min = calendar.get(Calendar.MINUTE);
        hr = calendar.get(Calendar.HOUR_OF_DAY);
        // Rounds the current minute up to the next quarter hour, for example 10:07 to 10:15, 10:22
        // to 10:30 and 10:40 to 10:45. Minutes of exactly 15, 30 or 45, and anything above 45, go
        // to the last branch, so 10:15 and 10:50 both become 11:00.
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
        // min is always 0, 15, 30 or 45 here, so min + 10 is at most 55 and never spills into the
        // next hour. Start 10:45 gives end 10:55.
        edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hr + 0, min + 10));
        edt_at_Start_date.setText(DateTimeUtils.GetTodaysDate(activity));
        edt_at_End_date.setText(DateTimeUtils.GetTodaysDate(activity));
        // setTag with a key needs an app resource id, which is why R.string ids are used as keys.
        // The tags hold the raw date beside the displayed text.
        edt_at_Start_date.setTag(R.string.START_DATE, DateTimeUtils.GetTodaysDate(activity));
        edt_at_End_date.setTag(R.string.END_DATE, DateTimeUtils.GetTodaysDate(activity));
        img_assignee_close.setOnClickListener(this);
        img_cc_user.setOnClickListener(this);
        img_ccuser_close.setOnClickListener(this);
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
        chk_at_alldaytask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An all-day task is fixed to 08:00 AM to 09:00 PM, and both time fields are
                // locked while it is ticked.
                if (chk_at_alldaytask.isChecked()) {
                    edt_at_Start_time.setEnabled(false);
                    edt_at_End_time.setEnabled(false);
                    edt_at_Start_time.setText("08:00 AM");
                    edt_at_End_time.setText("09:00 PM");
                } else {
                    edt_at_Start_time.setEnabled(true);
                    edt_at_End_time.setEnabled(true);
                    // Unticking all-day restores the rounded time computed when the layout was
                    // built, not the current clock time.
                    edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(hr, min));
                    edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hr + 0, min + 10));
                }
            }
        });

        // Shared text becomes the description only when no existing task is being opened.
        if (Smart.isStringNullOrEmpty(TaskID) && !Smart.isStringNullOrEmpty(Extra)) {
            edt_at_desc.setText(Extra);
        }

        // A shared file is used only for a new task. If its URI cannot be resolved to a local
        // path, it is ignored.
        if (Smart.isStringNullOrEmpty(TaskID)) {
            if (SharedImgUri != null) {
                filePath = FileUtils.getPath(activity, SharedImgUri);
                LogUtils.printVerbose(TAG, "Path --- " + filePath);
                if (filePath != null && FileUtils.isLocal(filePath)) {
                    myFile = new File(filePath);
                    // outputFile keeps the full path, and the description shows only the file
                    // name.
                    outputFile = filePath;
                    LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());
                    edt_at_desc.setText(myFile.getName());
                }
            }
        }

        // Both were hidden earlier in this method. The name field must be visible before the check
        // below can prefill it.
        edt_at_task_name.setVisibility(View.VISIBLE);
        ll_at_choose_task_type.setVisibility(View.VISIBLE);
        // The passed-in name is prefilled only for a top-level task, where parent_task_id is 0.
        if (parent_task_id == 0 && !Smart.isStringNullOrEmpty(TaskName) && edt_at_task_name.getVisibility() == View.VISIBLE) {
            edt_at_task_name.setText(TaskName);
        }
        // TaskType must be non-null before this method runs. "ST" switches the form through
        // SetToDoUIComponent.
        if (TaskType.equals("ST")) {
            SetToDoUIComponent();
        }

        // Times passed in by the caller replace the defaults only when all four are non-empty. If
        // any one is missing, today's date and the rounded times stay.
        if (!Smart.isStringNullOrEmpty(StartDate) && !Smart.isStringNullOrEmpty(StartTime) && !Smart.isStringNullOrEmpty(EndDate) && !Smart.isStringNullOrEmpty(EndTime)) {
            edt_at_Start_date.setText(StartDate);
            edt_at_End_date.setText(EndDate);
            edt_at_Start_time.setText(StartTime);
            edt_at_End_time.setText(EndTime);
        }
        // An existing task shows the status row with status id "10" selected. It also gets one
        // unchecked flag per person row, not counting the 'Select' row.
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
            // A new task defaults to status "4" unless DefaultConfig.default_status is set.
            // status_id is kept equal to the spinner selection. If no status adapter exists,
            // status_id is left unset.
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


        lbl_at_type_of_work.setOnClickListener(this);
        lbl_at_reminder.setOnClickListener(this);
        lbl_at_project_client.setOnClickListener(this);

        // Rows are matched on TaskActivity's simple class name used as the module name.
        ArrayList TabFormConfiguration_list = Smart.Select("modulename='" + TaskActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
        ArrayList<FormConfigurationEntity.Data> formConfigurationEntityList = new ArrayList<>();
        for (TabFormConfiguration tabFormConfiguration : (ArrayList<TabFormConfiguration>) TabFormConfiguration_list) {
            formConfigurationEntityList.add(new FormConfigurationEntity.Data(
                    tabFormConfiguration.isrequired, tabFormConfiguration.actualid, tabFormConfiguration.newlabelname,
                    tabFormConfiguration.boxid, tabFormConfiguration.isinstantview, tabFormConfiguration.visible,
                    tabFormConfiguration.issystem, tabFormConfiguration.isfilterable, tabFormConfiguration.controlid,
                    tabFormConfiguration.isenable,tabFormConfiguration.mobileorder));
        }

        // Runs after every default set in this method, so any visibility or enabled state it
        // applies is not overwritten later here.
        FormConfigurationUtility.ControlsConfiguration(getActivity(),view.findViewById(R.id.ll_at_parent),formConfigurationEntityList,InstantView);
    }
}
