package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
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
import app.welralor.controls.CustomToast;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.entities.CCFollowerDataEntity;
import app.welralor.entities.GetTaskRecordEntity;
import app.welralor.entities.TaskInfoEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;

import at.markushi.ui.CircleButton;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Fragment for creating or editing a task. It also handles audio-task recording, playback and
 * upload, and receives the results of the pop-ups, dialogs, adapters and web calls it implements.
 */
public class AddTask extends Fragment implements View.OnClickListener,
        Spinner.OnItemSelectedListener, View.OnTouchListener,
        TaskActivity.OnBackPressedListener, View.OnFocusChangeListener,
        PopUpCheckListWithSearch.DialogClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener,
        WebService.WSResponse, WebService.WSResponseWithExtra,
        AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick,
        FileDownloadWithProgressBar.onDocumentDownload,
        DialogFragmentResultable.DialogCallback,
        CustomDrawableEditText.DrawableClickListener,
        TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {
    private final String TAG;


    private String TaskID, Task_Type, TaskType;
    public CustomEditText edt_at_task_name;
    private TextView txt_at_parent_task_name;
    private EditText edt_at_desc;
    private EditText edt_at_estimate_hour, edt_at_estimate_minute;
    private EditText edt_at_Start_date, edt_at_Start_time;
    private EditText edt_at_End_date, edt_at_End_time;
    private CheckBox chk_at_alldaytask, chk_at_reminder_for_client;
    private CustomDrawableEditText edt_at_project, edt_at_milestone;
    private EditText edt_at_task_owner, edt_at_assignee, edt_at_ccuser,
            edt_at_work_type, edt_at_sub_work_type;
    private Spinner sp_at_priority, sp_at_status, sp_at_reminder_opt, sp_at_reminder_opt_freq,
            sp_at_reminder_before_freq;
    private EditText edt_at_recurs;
    private EditText edt_at_reminder_via, edt_at_reminder_before_counter;
    private RadioButton rdb_at_bfr_task_time, rdb_at_sp_task_time;
    private KeyValueSpinner adapter_reminder_opt, adapter_reminder_opt_freq,
            adapter_reminder_before_freq, adapter_status, adapter_priority;
    private CircleButton btn_at_speaker, btn_at_play_audio;

    private Activity activity;
    Menu menu;

    private String UserID, IsAdmin;
    private LinearLayout ll_at_add_time;

    private boolean isUserCC, isUserFollower;
    private String work_type_id, sub_work_type_id, milestone_id;
    private String project_id, task_owner_id, client_id, assignee_id, cc_id;
    private String prj_start_date, prj_end_date;
    private String milestone_start_date, milestone_end_date;
    private ArrayList<String> arr_added_time;
    private ArrayList<TaskInfoEntity> arr_task_info;
    private AddedTimeAdapter addedTimeAdapter;
    private int taskactivitytypeid, parent_task_id;
    private CheckBox chk_at_is_individual_task;
    private CustomDrawableEditText actv_at_client;
    private LinearLayout ll_at_ccuser, ll_at_milestone;
    private android.widget.CheckBox chk_at_cc_notification;
    private ImageView img_cc_user;
    private MediaRecorder myRecorder;
    private MediaPlayer myPlayer;
    private TextView recordTimeText;
    private String outputFile = null;
    private UploadDocument uploadDocument;
    private long startTime;
    private Timer timer;
    private Boolean fetchClient;

    /**
     * Fills the form from a task record loaded from the server. Everything runs inside one try, so
     * an exception stops filling at that point and is only printed.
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
            if (data.getAudiofilename().length() > 0) {
                btn_at_speaker.setVisibility(View.VISIBLE);
                btn_at_speaker.setTag(data.getAudiofilename());
            }
            // The estimation must contain a dot between hours and minutes. For example, "3.30"
            // fills hour "3" and minute "30". The dot is escaped because split takes a regex.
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
            // By default these tags, which hold the selectable date range, take the task's own
            // dates. The parent-task block below overwrites them, so this order must stay.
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
            task_owner_id = String.valueOf(data.getOwnerid());
            sp_at_status.setSelection(adapter_status.getIndexById(String.valueOf(data.getStatusid())));


            actv_at_client.setText(data.getClientname());
            client_id = String.valueOf(data.getClientid());

            // When the record already names a client, the client field stops taking typed input
            // and fetchClient is cleared. The client then stays as loaded.
            if (!Smart.isStringNullOrEmpty(data.getClientname())) {
                actv_at_client.setInputType(InputType.TYPE_NULL);
                fetchClient = false;
            }

            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            // Assignee ids arrive comma-separated and each is quoted for the IN list. For example,
            // "12,15" gives "'12','15',", and the trailing comma is cut below.
            for (final String i : data.getAssigneeid().split(",")) {
                ids.append(quoteSqlLiteral(i)).append(",");
            }
            ArrayList<TabPersonWithGroupMaster> AssigneeIds = Smart.Select("PersonId in (" + (ids.length() > 1 ? ids.substring(0, ids.length() - 1) : "") + ")", TabPersonWithGroupMaster.class);
            if (AssigneeIds.size() > 0)
                for (TabPersonWithGroupMaster r1 : AssigneeIds) {
                    stringBuilder.append(r1.Name).append(",");
                }
            // Drops the trailing comma, so "Ann,Bob," shows as "Ann,Bob".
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
            // Reminder fields are filled only when a before-frequency value is present. The via
            // text, choice, spinners, counter and recurrence all depend on it.
            if (Smart.isStringNullOrEmpty(data.getReminderbeforefrequencyvalue())) {
            } else {
                if (!Smart.isStringNullOrEmpty(data.getSendremindertype())) {
                    int i = 0;
                    String[] via = data.getSendremindertype().split(",");
                    StringBuilder videstring = new StringBuilder();
                    for (String val : via) {
                        // Each reminder-type id is looked up in TabCommunicationMaster and must
                        // match at least one row. The first match's name is joined with commas.
                        ArrayList<TabCommunicationMaster> CommunicationTypes = Smart.Select("CommunicationTypeID = " + quoteSqlLiteral(via[i]), TabCommunicationMaster.class);
                        videstring.append(CommunicationTypes.get(0).CommunicationType).append(",");
                        CommunicationTypes.clear();
                        i++;

                    }
                    edt_at_reminder_via.setText(videstring.substring(0, videstring.length() - 1));
                }

                // A choice of "2" selects "before task time". Any other value selects the
                // specific-time option.
                if (data.getReminderchoice().equals("2")) {
                    rdb_at_bfr_task_time.setChecked(true);
                    rdb_at_sp_task_time.setChecked(false);
                } else {
                    rdb_at_bfr_task_time.setChecked(false);
                    rdb_at_sp_task_time.setChecked(true);
                }
                chk_at_reminder_for_client.setChecked(data.getIsforclientreminder());
                sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById(data.getRemindto()));
                sp_at_reminder_opt_freq.setSelection(adapter_reminder_opt_freq.getIndexById(data.getReminderfrequencyunitid()));
                // Both frequency spinners are set from the same unit id.
                sp_at_reminder_before_freq.setSelection(adapter_reminder_before_freq.getIndexById(data.getReminderfrequencyunitid()));
                edt_at_reminder_before_counter.setText(data.getReminderbeforefrequencyvalue());
                edt_at_recurs.setText(String.valueOf(data.getRecursevery()));
            }
            // Only the owner or an admin may edit these fields
            if (!String.valueOf(data.getOwnerid()).equals(UserID) && !IsAdmin.equalsIgnoreCase("True")) {
                // The menu must already be set before this runs, since the info item is looked up
                // on it.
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

            // Reminder times are comma-separated and appended to arr_added_time without clearing
            // it first.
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
            // Team members are loaded only when a real project is set (not empty or "0") and that
            // project is marked HasTeam. HasTeam stays "" when the project is not in the local
            // table.
            if (!Smart.isStringNullOrEmpty(project_id) && !project_id.equals("0") && HasTeam.equalsIgnoreCase("true"))
                GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, project_id);
            if (data.getArr_ccfollowerdata() != null)
                if (data.getArr_ccfollowerdata().size() > 0) {
                    String ccnames = "";
                    String ccid = "";
                    // Builds comma-joined names and ids. The CC and follower flags are set only
                    // when the current user appears with that flag. They are never reset to false
                    // here.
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
            // The individual-task option is hidden when an existing task is loaded.
            chk_at_is_individual_task.setVisibility(View.GONE);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Wraps a value in single quotes and doubles any embedded quote, so O'Neil becomes 'O''Neil'.
     * A null value becomes the text 'null'.
     */
    private static String quoteSqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private void startrecord() {
        // The timer starts before the recorder. It first fires one second in and then every second
        // after that.
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        MyTimerTask myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 1000, 1000);
        vibrate();
        try {
            String timeStamp = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(new Date());
            // The file name is the user id followed by the timestamp, placed under the app's Audio
            // folder in external storage. "hh" is the 12-hour clock, so morning and evening
            // recordings can share a time part.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This toast is shown even when preparing or starting the recorder threw, because those
        // exceptions are only printed.
        CustomToast.makeText(activity, "Start recording...", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

    }

    /**
     * Plays a local file if it exists. Otherwise it downloads from the url, with spaces encoded as
     * %20, into the Audio folder. onDownload then plays the saved file.
     */
    public void play(String localPath, String url) {
        File file = new File(localPath);
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(localPath);
                FileDescriptor fileDescriptor = inputStream.getFD();
                if (fileDescriptor != null) {
                    myPlayer = new MediaPlayer();
                    myPlayer.setDataSource(fileDescriptor);
                    myPlayer.prepare();
                    myPlayer.start();
                    myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Resets the play button to its idle icon and state once playback
                            // ends.
                            btn_at_play_audio.setImageResource(R.drawable.play32);
                            btn_at_play_audio.setTag(false);
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new FileDownloadWithProgressBar(getActivity(), url.replace(" ", "%20"),
                    Environment.getExternalStorageDirectory().toString() + "/Melvavan/Audio/" + URLUtil.guessFileName(url, null, null))
                    .run();
        }
    }

    /**
     * Posts the file name and user id as JSON. The file name is also passed through to the
     * response.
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
                    body, "5", filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownload(Boolean status, final String message) {
        LogUtils.printVerbose("FilePath", message);
        if (status) {
            // The empty url is never used here, because the file was just saved to that path.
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
     * The null check makes repeated calls harmless. The field is cleared after release so the next
     * play creates a new player.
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
     * Stops recording, uploads the clip and sets the task name to point at it. The timer is
     * cancelled even if stopping the recorder threw.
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
        // The task name takes the owner and assignee shown at this moment, plus the audio file
        // name in brackets.
        edt_at_task_name.setText(new StringBuilder().append("Please Refer Audio File Task From ")
                .append(edt_at_task_owner.getText().toString()).append(" To ").append(edt_at_assignee.getText().toString())
                .append("[").append(file.getName()).append("]"));
        uploadDocument.beginUpload(file, "audio");
    }

    private void vibrate() {
        try {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "ST" tasks close at once. A new task with a name asks whether to save, while an existing
     * task or an empty name just closes. Playback is always stopped before closing or prompting.
     */
    @Override
    public void onBackPressed() {
        if (TaskType.equals("ST")) {
            activity.finish();
        } else {
            if (edt_at_task_name.getText().toString().length() > 0
                    && !edt_at_task_name.getText().toString().equalsIgnoreCase("")) {
                if (Smart.isStringNullOrEmpty(TaskID)) {
                    // Stops an audio task's recording first so the clip is uploaded before the
                    // save prompt.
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
}
