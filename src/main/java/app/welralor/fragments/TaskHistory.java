/*
 * Shows the history of one task, lead, call or idea record in a RecyclerView and lets the user add
 * a comment entry with an optional follow-up date, notification and visit flags, and uploaded
 * files. The type code in TaskTypeID picks both the history request that GetTaskDataForUpdate
 * sends and the save method that onClick or onUpload runs. Replies come back through the two
 * OnResponse methods, which switch on the URL code tag given to each request and then either
 * install an adapter or clear the form and reload. TaskID, TaskTypeID, UserID and CompanyID are
 * shared by every request and must be set before any of them is sent. Uploaded file results wait
 * in documentResponseArrayList until the next save sends them as "files".
 */
package app.welralor.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SaveEntities.SaveTaskHistoryEntity;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TaskHistoryAdapter;
import app.welralor.adapter.TaskHistoryAdapterNew;
import app.welralor.adapter.TaskHistoryAdapterNewV2;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DocumentDownloadEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.TaskHistoryEntity;
import app.welralor.entities.TaskInfoEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.DocumentClick;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import at.markushi.ui.CircleButton;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the listener for its own widgets: the save and attach buttons, touches on the
 * follow-up date field, and the checkbox and switch changes, all registered in onCreateView. It
 * also implements the WebService reply interfaces, whose OnResponse methods switch on the same URL
 * code tags the request methods pass in.
 */
public class TaskHistory extends Fragment implements FileDownloadWithProgressBar.onDocumentDownload, View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, TaskActivity.OnBackPressedListener, WebService.WSResponse, WebService.WSResponseWithExtra, AttachmentPicker.onAttachmentSelection, UploadDocument.OnUploadedSuccessfully {

    /**
     * There is one list view for both history formats, and each history reply or switch toggle
     * replaces its adapter instead of updating the old one.
     */
    private RecyclerView recyclerView;
    private TaskHistoryAdapterNew taskHistoryAdapterNew;
    private TaskHistoryAdapterNewV2 taskHistoryAdapterNewV2;
    /**
     * This holds the default follow-up time that is filled in when the follow-up box is ticked. It
     * is set once per view creation and never changed after that, not even by a date chosen in the
     * picker.
     */
    private Calendar calendar;
    private EditText edt_history_comment, edt_history_followup_Date;
    private CheckBox chk_history_send_notification, chk_history_followup_date, chk_history_followup_task, chk_history_is_visit;
    private CircleButton btn_history_attach_doc;
    private Button btn_history_Save;
    private LinearLayout ll_history_notification_doc;
    private LinearLayout ll_history_followup, ll_history_followup_task, ll_history_parent, ll_history_parent_2;
    /**
     * TaskTypeID is one of the codes L, LA, C, T, ST or ID handled below; other codes fall into
     * the default branches. TaskID and TaskTypeID are null until the arguments are read, and each
     * of the many equalsIgnoreCase calls on TaskTypeID needs it to be non-null. UserID and
     * CompanyID come from shared preferences and default to "".
     */
    private String TaskTypeID, TaskID, UserID, CompanyID;
    private String TaskStatus;
    /**
     * The arguments are kept so that setUserVisibleHint can read them again later without calling
     * getArguments.
     */
    private Bundle bundle;
    private DocumentClick documentClick;
    private TextView txt_history_file_name;
    private SwitchCompat switch_system_generated_history;
    private ProgressDialog progressDialog_upload;
    private UploadDocument uploadDocument;
    private String outputFile;
    private CompositeDisposable mCompositeDisposable;
    /**
     * This list is set by onUpload and sent as the "files" part by whichever save method runs
     * next. ClearAll sets it back to null, and a null value makes the save methods send "[]".
     */
    private ArrayList<ResponseEntity> documentResponseArrayList;
    private String DocumentType;

    /**
     * These three flags record which of onCreateView and setUserVisibleHint arrived first.
     * onCreateView loads the history only when fragmentVisible is true and fragmentResume is
     * false, which means a visible hint came before the view existed. Otherwise setUserVisibleHint
     * does the load once the fragment is resumed.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private static final String TAG = "TaskHistory";
    private TaskHistoryAdapterNew.TaskHistoryDocumentDownloadListener taskHistoryDocumentDownloadListener;
    private TaskHistoryAdapterNewV2.TaskHistoryV2DocumentDownloadListener taskHistoryDocumentDownloadListenerV2;

    private ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog> arr_multi_selected_list = new ArrayList<>();
    private ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog> arr_history_new;
    private ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data> arr_task_data;
    /**
     * This list is replaced by each new-format history reply, and the system-generated switch
     * rebuilds the V2 adapter from it.
     */
    private ArrayList<TaskHistoryEntity.NewFormat.Data> arr_history_data;

    /**
     * These are files handed in through newInstance under "FilePath". The list starts empty, so
     * the shared-file upload in onCreateView runs only when the arguments supplied at least one
     * file.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> fileDatas = new ArrayList<>();
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> fileDatas_upload = new ArrayList<>();

    /**
     * The argument keys written here ("ID", "TaskTypeID", "status", "FilePath") are the ones
     * onCreateView and setUserVisibleHint read back. The task id is stored under "ID".
     */
    public static TaskHistory newInstance(String TaskID, ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> fileDatas, String TaskTypeID, String status) {
        TaskHistory taskHistory = new TaskHistory();
        Bundle bundle = new Bundle();
        bundle.putString("ID", TaskID);
        bundle.putString("TaskTypeID", TaskTypeID);
        bundle.putString("status", status);
        bundle.putParcelableArrayList("FilePath", fileDatas);
        taskHistory.setArguments(bundle);
        return taskHistory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        // The uploader gets the user id from preferences, defaulting to "0" here while
        // onCreateView defaults UserID to "". It also gets the server type, the base URL, and the
        // shared disposable container so that its work can be ended in onDestroy.
        uploadDocument = new UploadDocument(new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(getActivity()).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, getActivity(), mCompositeDisposable);
    }

    @Override
    public void onDestroy() {
        // Disposing the container before super.onDestroy ends every Rx subscription added to it,
        // so upload work tied to this fragment stops with it.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_history, mContainer, false);

        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserID = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyID = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // The three lists are created anew on each view creation, so a recreated view starts with
        // no history until the next reply arrives.
        arr_history_new = new ArrayList<>();
        arr_task_data = new ArrayList<>();
        arr_history_data = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_history);
        ll_history_parent = (LinearLayout) view.findViewById(R.id.ll_history_parent);
        ll_history_parent_2 = (LinearLayout) view.findViewById(R.id.ll_history_parent_2);
        edt_history_comment = (EditText) view.findViewById(R.id.edt_history_comment);
        edt_history_followup_Date = (EditText) view.findViewById(R.id.edt_history_followup_Date);
        chk_history_send_notification = (CheckBox) view.findViewById(R.id.chk_history_send_notification);
        chk_history_followup_date = (CheckBox) view.findViewById(R.id.chk_history_followup_date);
        chk_history_followup_task = (CheckBox) view.findViewById(R.id.chk_history_followup_task);
        chk_history_is_visit = (CheckBox) view.findViewById(R.id.chk_history_is_visit);
        btn_history_attach_doc = (CircleButton) view.findViewById(R.id.btn_history_attach_doc);
        btn_history_Save = (Button) view.findViewById(R.id.btn_history_Save);
        switch_system_generated_history = view.findViewById(R.id.switch_system_generated_history);
        ll_history_notification_doc = (LinearLayout) view.findViewById(R.id.ll_history_notification_doc);
        ll_history_followup = (LinearLayout) view.findViewById(R.id.ll_history_followup);
        ll_history_followup_task = (LinearLayout) view.findViewById(R.id.ll_history_followup_task);
        txt_history_file_name = (TextView) view.findViewById(R.id.txt_history_file_name);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        calendar = Calendar.getInstance();
        // The follow-up default moves to the next day only when both the hour is after 9 and the
        // minute is after 30. For example, 10:45 gives tomorrow at 10:45, while 11:10 (minute not
        // over 30) and 9:45 (hour not over 9) stay today. The time of day is kept as it is.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 9 && calendar.get(Calendar.MINUTE) > 30) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The date field takes no keyboard input and is disabled until the follow-up box is
        // ticked. Android delivers touch-listener events only to enabled views, so the picker in
        // onTouch can open only while a follow-up is requested.
        edt_history_followup_Date.setEnabled(false);
        edt_history_followup_Date.setInputType(InputType.TYPE_NULL);
        edt_history_followup_Date.setOnTouchListener(this);
        chk_history_followup_date.setOnCheckedChangeListener(this);
        chk_history_is_visit.setOnCheckedChangeListener(this);
        // The visit box is registered too, but onCheckedChanged has no case for it, so only its
        // checked state is read when saving.
        switch_system_generated_history.setOnCheckedChangeListener(this);

        btn_history_Save.setOnClickListener(this);
        btn_history_attach_doc.setOnClickListener(this);

        // A single Roboto Medium typeface is loaded from the app assets and shared by the four
        // checkboxes.
        Typeface mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        chk_history_followup_date.setTypeface(mediumTypeface);
        chk_history_send_notification.setTypeface(mediumTypeface);
        chk_history_followup_task.setTypeface(mediumTypeface);
        chk_history_is_visit.setTypeface(mediumTypeface);


        setHasOptionsMenu(true);
        // Notification is ticked by default, and ClearAll restores it to ticked. The follow-up
        // task box stays disabled until a follow-up date is ticked in onCheckedChanged.
        chk_history_send_notification.setChecked(true);
        chk_history_followup_task.setEnabled(false);

        // This listener is used by the old-format adapter for tag IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE lists, and only Mode
        // "Download" is acted on. The local name comes from URLUtil.guessFileName. When a file
        // with that name already exists it is opened and not fetched again, so a changed server
        // file with the same name keeps the cached copy.
        documentClick = new DocumentClick() {
            @Override
            public void onDocumentClick(String DocumentID, String DocumentName, String Mode, int Type) {

                LogUtils.printVerbose("Document", "DocumentId==>" + DocumentID + "DocumentName==>" + DocumentName + "Mode==>" + Mode);

                if (Mode.equalsIgnoreCase("Download")) {

                    // The local path is the external storage root plus /Melvavan/Document/ and the
                    // name URLUtil.guessFileName derives from the document name or URL.
                    String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(DocumentName, null, null);

                    boolean isDocumentAvailable = new File(file).exists();
                    if (isDocumentAvailable) {
                        Smart.OpenDocument(getActivity(), file);
                    } else {
                        if (TaskTypeID.equalsIgnoreCase("L") || TaskTypeID.equalsIgnoreCase("LA") || TaskTypeID.equalsIgnoreCase("C")) {
                            DownloadDocument(DocumentName);
                        } else {
                            // Only spaces are escaped before the URL is used, so a name such as
                            // "site plan.pdf" becomes "site%20plan.pdf" and any other special
                            // character is passed on unchanged.
                            new FileDownloadWithProgressBar(getActivity(), DocumentName.replace(" ", "%20"),
                                    Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + URLUtil.guessFileName(DocumentName, null, null)).run();
                        }
                    }
                }
            }
        };

        // This listener serves TaskHistoryAdapterNew. Downloads use the same cache-or-fetch rule
        // as documentClick: a file already at the local path is opened, and otherwise it is
        // fetched.
        taskHistoryDocumentDownloadListener = new TaskHistoryAdapterNew.TaskHistoryDocumentDownloadListener() {
            @Override
            public void onDocumentDownloadClick(TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog historyLog) {
                String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(historyLog.getDocname(), null, null);

                boolean isDocumentAvailable = new File(file).exists();
                if (isDocumentAvailable) {
                    Smart.OpenDocument(getActivity(), file);
                } else {
                    new FileDownloadWithProgressBar(getActivity(), historyLog.getDocname().replace(" ", "%20"),
                            Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + URLUtil.guessFileName(historyLog.getDocname(), null, null)).run();
                }
            }

            @Override
            public void showReadLog(ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog.ReadLog> arr_read_log) {
                // Each read-log row becomes a TaskInfoEntity holding the name, the read date-time
                // and the image, which is the form ReadByFragment lists.
                ArrayList<TaskInfoEntity> arr_task_info_entity = new ArrayList<>();

                for (TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog.ReadLog readLog : arr_read_log) {
                    arr_task_info_entity.add(new TaskInfoEntity(readLog.getName(), readLog.getReaddatetime(), readLog.getImage()));
                }
                // newInstance is called on a throwaway instance, and it is the returned fragment
                // that is shown as a bottom sheet with the title "Read By".
                new ReadByFragment().newInstance(arr_task_info_entity, "Read By").show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
            }

            @Override
            public void OnDeleteComment(TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog historyLog, TaskHistoryEntity.TaskHistoryDetail.Data taskHistoryData, int position) {
            }
        };

        // This is the listener for the new-format adapter filled from tag IPHONE_GET_TASK_HISTORY_URL_CODE. Files not yet
        // present locally are fetched through DownloadDocument.
        taskHistoryDocumentDownloadListenerV2 = new TaskHistoryAdapterNewV2.TaskHistoryV2DocumentDownloadListener() {
            @Override
            public void onDocumentDownloadClick(TaskHistoryEntity.NewFormat.Data data) {
                // The V2 entry keeps its document name on the data row itself and not on a nested
                // log, but the cache path is built the same way.
                String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(data.getDocname(), null, null);

                boolean isDocumentAvailable = new File(file).exists();
                if (isDocumentAvailable) {
                    Smart.OpenDocument(getActivity(), file);
                } else {
                    DownloadDocument(data.getDocname());
                }
            }

            @Override
            public void showReadLog(ArrayList<TaskHistoryEntity.NewFormat.Data.ReadLog> arr_read_log) {
                ArrayList<TaskInfoEntity> arr_task_info_entity = new ArrayList<>();

                // This uses the same mapping as the old-format listener, applied to the new-format
                // read-log type.
                for (TaskHistoryEntity.NewFormat.Data.ReadLog readLog : arr_read_log) {
                    arr_task_info_entity.add(new TaskInfoEntity(readLog.getName(), readLog.getReaddatetime(), readLog.getImage()));
                }
                new ReadByFragment().newInstance(arr_task_info_entity, "Read By").show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
            }


        };

        bundle = getArguments();
        // When the visible hint has not come yet, the task fields stay unset here, and
        // setUserVisibleHint reads them and loads later.
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                TaskID = bundle.getString("ID");
                TaskTypeID = bundle.getString("TaskTypeID");
                fileDatas = bundle.getParcelableArrayList("FilePath");
                TaskStatus = bundle.getString("status");
            }
            // The L type shows the visit and notification boxes and hides the follow-up task box.
            // LA shows the follow-up task row. C relabels the notification box. Every other code
            // hides the task row and the visit box and shows the system-generated switch.
            // setUserVisibleHint repeats this same layout logic.
            if (TaskTypeID.equalsIgnoreCase("L")) {
                chk_history_followup_task.setVisibility(View.GONE);
                chk_history_is_visit.setVisibility(View.VISIBLE);
                chk_history_send_notification.setVisibility(View.VISIBLE);
            } else if (TaskTypeID.equalsIgnoreCase("LA")) {
                ll_history_followup_task.setVisibility(View.VISIBLE);
                chk_history_is_visit.setVisibility(View.GONE);
            } else if (TaskTypeID.equalsIgnoreCase("C")) {
                chk_history_send_notification.setText("Notify to Help Desk");
                ll_history_followup_task.setVisibility(View.GONE);
                chk_history_is_visit.setVisibility(View.GONE);
            } else {
                ll_history_followup_task.setVisibility(View.GONE);
                chk_history_is_visit.setVisibility(View.GONE);
                switch_system_generated_history.setVisibility(View.VISIBLE);
            }

            // The history request is sent only when a connection is available; otherwise an error
            // box is shown and the list stays empty.
            if (Smart.isInternetAvailable(getActivity())) {
                GetTaskDataForUpdate();
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        }

        // Files shared into the arguments start an upload tagged "onCreateView". onUpload sees
        // that tag and saves a history entry straight away. The list is dropped from the
        // arguments once its upload starts, so it is sent only once.
        if (fileDatas != null && fileDatas.size() > 0) {
            ArrayList<File> sharedFiles = new ArrayList<>();
            for (InstantTaskUploadDocumentModelClass.fileDatas item : fileDatas) {
                // Each shared item is turned into a File from its image path, so every entry in
                // the list needs a readable local path.
                sharedFiles.add(new File(item.getImagepath()));
            }
            uploadDocument.beginUpload(sharedFiles, "onCreateView");
            fileDatas = null;
            // With the key removed, later reads of "FilePath" in setUserVisibleHint return null,
            // so the same files are not found again.
            bundle.remove("FilePath");
        }

        // Disabled All Controls On General Basis [When WON/LOST]
        if (!Smart.isStringNullOrEmpty(TaskTypeID) && TaskTypeID.equalsIgnoreCase("L") && !Smart.isStringNullOrEmpty(TaskStatus) && (TaskStatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || TaskStatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {

            // Only the L type with a WON or LOST status is locked. The whole ll_history_parent
            // tree is disabled, so no comment can be added to a closed lead.
            Smart.EnableDisableAllFields(ll_history_parent, false);
        }
        return view;

    }

    /**
     * The method walks the view tree recursively. Every non-EditText view gets a touch listener
     * that hides the soft keyboard and returns false, so the touch still goes on to the view's own
     * handling. setOnTouchListener replaces any listener that was set earlier on that view.
     */
    public void setupUI(View view) {
        try {

            // Set up touch listener for non-text box views to hide keyboard.
            if (!(view instanceof EditText)) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        Smart.hideSoftKeyboard(getActivity());
                        return false;
                    }
                });
            }

            //If a layout container, iterate over children and seed recursion.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    setupUI(innerView);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The form is reset after a successful save. Unticking the follow-up box fires
     * onCheckedChanged only if it was ticked, and that call clears the date text and unticks and
     * disables the follow-up task. Nulling documentResponseArrayList makes the next save send "[]"
     * for files.
     */
    private void ClearAll() {
        edt_history_comment.setText("");
        chk_history_followup_date.setChecked(false);
        chk_history_send_notification.setChecked(true);
        chk_history_is_visit.setChecked(false);
        txt_history_file_name.setText("");
        txt_history_file_name.setVisibility(View.GONE);
        txt_history_file_name.setTag(R.string.FILE_PATH, "");
        documentResponseArrayList = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.chk_history_followup_date:

                // Ticking fills the date field from the calendar field in the "dd-MM-yyyy hh:mm a"
                // pattern, the same pattern the save methods parse back.
                if (chk_history_followup_date.isChecked()) {
                    edt_history_followup_Date.setEnabled(true);
                    chk_history_followup_task.setEnabled(true);
                    edt_history_followup_Date.setText(DateTimeUtils.ConvertMiliSecondsToDate(calendar.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));

                } else {
                    // Unticking also clears the follow-up task, so NeedCreateTask can be sent as
                    // true only while a follow-up date is requested.
                    edt_history_followup_Date.setEnabled(false);
                    chk_history_followup_task.setChecked(false);
                    chk_history_followup_task.setEnabled(false);
                    edt_history_followup_Date.setText("");
                }
                break;

            // The switch decides whether system-generated entries are shown, and each adapter is
            // rebuilt with the new flag. If both lists hold data, the V2 adapter is set last and
            // is the one displayed.
            case R.id.switch_system_generated_history:
                if (arr_history_new.size() > 0) {
                    taskHistoryAdapterNew = new TaskHistoryAdapterNew(getActivity(), arr_history_new, arr_task_data, switch_system_generated_history.isChecked(), taskHistoryDocumentDownloadListener, arr_multi_selected_list);

                    recyclerView.setAdapter(taskHistoryAdapterNew);
                    taskHistoryAdapterNew.notifyDataSetChanged();
                }
                if (arr_history_data.size() > 0) {
                    taskHistoryAdapterNewV2 = new TaskHistoryAdapterNewV2(getActivity(), arr_history_data, switch_system_generated_history.isChecked(), taskHistoryDocumentDownloadListenerV2);

                    recyclerView.setAdapter(taskHistoryAdapterNewV2);
                    taskHistoryAdapterNewV2.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_history_attach_doc:

                if (edt_history_comment.getText().toString().length() > 0) {
                    new CustomAttachmentPicker().newInstance(new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(getActivity()).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, "*/*", false)
                            .show(getActivity().getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Comment First.");
                }
                break;
            case R.id.btn_history_Save:
                if (Validate()) {
                    if (Smart.isInternetAvailable(getActivity())) {
                        // Routing by type: L goes to SaveLeadHistoty; T, C, ST and ID go to
                        // SaveTaskHistory; every other code, LA included, goes to SaveHistory.
                        // onUpload uses the same routing for shared files.
                        if (TaskTypeID.equalsIgnoreCase("L")) {
                            SaveLeadHistoty(documentResponseArrayList);
                        } else if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("C") || TaskTypeID.equalsIgnoreCase("ST") || TaskTypeID.equalsIgnoreCase("ID")) {
                            SaveTaskHistory(documentResponseArrayList);
                        } else {
                            SaveHistory(documentResponseArrayList);
                        }
                    } else {
                        Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.edt_history_followup_Date:
                // Only ACTION_UP opens the picker, and returning true consumes it. Other actions
                // return false, so a down or move event does not open a second dialog.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // mustBeOnFuture keeps the picked time from being in the past.
                    new SingleDateAndTimePickerDialog.Builder(getActivity()).mustBeOnFuture().mainColor(getResources().getColor(R.color.colorAccent)).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                        }
                    }).title("Follow Up Date Time").listener(new SingleDateAndTimePickerDialog.Listener() {
                        @Override
                        public void onDateSelected(Date date) {
                            // The chosen time goes only into the text field. The calendar field
                            // keeps its default, so re-ticking the follow-up box shows the default
                            // time again.
                            edt_history_followup_Date.setText(DateTimeUtils.ConvertMiliSecondsToDate(date.getTime(), "dd-MM-yyyy hh:mm a"));
                        }
                    }).display();
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean Validate() {
        // Only the comment is required. Follow-up date, flags and files are all optional.
        if (Smart.isStringNullOrEmpty(edt_history_comment.getText().toString())) {
            edt_history_comment.requestFocus();
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Comment!!!");
            return false;
        }
        return true;
    }

    /**
     * This posts the form as multipart fields to v1/SaveTaskHistory, and the reply arrives under
     * tag SAVE_TASK_HISTORY_URL_CODE. Booleans go as "true" or "false". An empty follow-up date goes as "".
     */
    public void SaveHistory(ArrayList<ResponseEntity> documentResponses) {
        try {

            // serializeNulls keeps null fields of each ResponseEntity in the "files" JSON as
            // explicit nulls. Pretty printing changes only the whitespace.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            // The dialog cannot be cancelled by the user and is passed to FetchData with the
            // request.
            progressDialog_upload = new ProgressDialog(getActivity());
            progressDialog_upload.setMessage("Please wait...");
            progressDialog_upload.setCancelable(false);
            progressDialog_upload.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog_upload.show();
            // The date is converted from the display pattern to "yyyy-MM-dd HH:mm", so a display
            // time of "02:30 PM" is sent as "14:30". NeedCreateTask reports the follow-up task
            // box, which is only enabled while a follow-up date is ticked.
            MultipartBody mBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("TaskHistoryComment", "" + edt_history_comment.getText().toString())
                    .addFormDataPart("TaskID", TaskID)
                    .addFormDataPart("Type", TaskTypeID)
                    .addFormDataPart("IsFollowup", "" + chk_history_followup_date.isChecked())
                    .addFormDataPart("FollowupDate", Smart.isStringNullOrEmpty(edt_history_followup_Date.getText().toString())?"": DateTimeUtils.ConvertDateFormat(edt_history_followup_Date.getText().toString() , "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm"))
                    .addFormDataPart("UserID", "" + UserID)
                    .addFormDataPart("CompanyID", "" + CompanyID)
                    .addFormDataPart("IsSendNotification", "" + chk_history_send_notification.isChecked())
                    .addFormDataPart("NeedCreateTask", String.valueOf(chk_history_followup_task.isChecked()))
                    .addFormDataPart("files", (documentResponses != null ? gson.toJson(documentResponses) : "[]"))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(mBody));
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/SaveTaskHistory", mBody, WebURLCode.SAVE_TASK_HISTORY_URL_CODE, progressDialog_upload);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two save methods, this one sends the whole entry as one JSON string in the
     * "data" part, and the reply arrives under tag IPHONE_SAVE_TASK_HISTORY_URL_CODE. The flags are encoded as "1" or "0" here,
     * not "true" or "false".
     */
    public void SaveTaskHistory(ArrayList<ResponseEntity> resArr) {
        try {
            SaveTaskHistoryEntity taskHistoryEntity;
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();

            // Integer.parseInt is applied to CompanyID, UserID and TaskID, so each must be numeric
            // text. An empty or non-numeric value throws NumberFormatException, which the
            // IOException catch below does not handle. This entity carries no visit flag and no
            // follow-up task flag.
            taskHistoryEntity = new SaveTaskHistoryEntity(Integer.parseInt(CompanyID), Smart.isStringNullOrEmpty(edt_history_followup_Date.getText().toString()) ? "" : DateTimeUtils.ConvertDateFormat(edt_history_followup_Date.getText().toString(), "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm"), chk_history_followup_date.isChecked() ? "1" : "0", chk_history_send_notification.isChecked() ? "1" : "0", Integer.parseInt(UserID), edt_history_comment.getText().toString(), Integer.parseInt(TaskID), TaskTypeID, resArr);

            LogUtils.printVerbose(TAG, gson.toJson(taskHistoryEntity));

            MultipartBody mBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(taskHistoryEntity))
                    .build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(mBody));

            // No dialog is created here: the progress-dialog variant of the WebService call is
            // used instead of passing one in.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneSaveTaskHistory", mBody, WebURLCode.IPHONE_SAVE_TASK_HISTORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This uses lower-case field names and v1/SaveLeadHistory, and the reply arrives under tag
     * SAVE_TASK_HISTORY_URL_CODE like SaveHistory. isvisit comes from the visit box, which is only shown for L.
     */
    public void SaveLeadHistoty(ArrayList<ResponseEntity> resArr) {
        try {
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();

            progressDialog_upload = new ProgressDialog(getActivity());
            // Unlike SaveHistory, this uses a horizontal-style progress dialog, which is shown
            // before the request is built.
            progressDialog_upload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog_upload.setMessage("Please wait...");
            progressDialog_upload.setCancelable(false);
            progressDialog_upload.show();
            // No NeedCreateTask field is sent, which fits L hiding the follow-up task box in
            // onCreateView and setUserVisibleHint. isvisit and issendnotification are sent through
            // String.valueOf, giving "true" or "false" like the other flags.
            MultipartBody mBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("leadid", "" + TaskID)
                    .addFormDataPart("personid", "" + UserID)
                    .addFormDataPart("companyid", "" + CompanyID)
                    .addFormDataPart("note", "" + edt_history_comment.getText().toString())
                    .addFormDataPart("isvisit", String.valueOf(chk_history_is_visit.isChecked()))
                    .addFormDataPart("issendnotification", String.valueOf(chk_history_send_notification.isChecked()))
                    .addFormDataPart("isfollowupdate", "" + chk_history_followup_date.isChecked())
                    .addFormDataPart("followupdate", Smart.isStringNullOrEmpty(edt_history_followup_Date.getText().toString()) ? ""
                            : DateTimeUtils.ConvertDateFormat(edt_history_followup_Date.getText().toString(), "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm"))
                    .addFormDataPart("files", (resArr != null ? gson.toJson(resArr) : "[]"))
                    .build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(mBody));

            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/SaveLeadHistory", mBody, WebURLCode.SAVE_TASK_HISTORY_URL_CODE, progressDialog_upload);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * T and ST, and ID, are answered under tag IPHONE_GET_TASK_HISTORY_URL_CODE in the new format shown by
     * TaskHistoryAdapterNewV2. C, L and LA are answered under tag IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE in the old format shown by
     * TaskHistoryAdapter. Any other code sends no request and leaves the list as it is. The codes
     * are distinct, so at most one branch runs.
     */
    public void GetTaskDataForUpdate() {

        if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("ST")) {
            // Each branch builds a flat JSON object from a string map and posts it as the JSON
            // media type. The keys differ by type: T and ST use taskid and personid; ID uses
            // personid, companyid and ideaid; C uses only CallID; L uses companyid, personid and
            // leadid; LA uses personid and activityid.
            Map<String, String> mapFeedback = new HashMap<>();
            mapFeedback.put("taskid", TaskID);
            mapFeedback.put("personid", UserID);
            JSONObject jsonObject = new JSONObject(mapFeedback);
            RequestBody requestBody = null;
            try {
                // The request is built inside the try because the WebService call can throw
                // IOException, which is printed and otherwise ignored, so no history reply
                // arrives.
                requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IPhoneGetTaskHistory/GetTaskHistory", requestBody, WebURLCode.IPHONE_GET_TASK_HISTORY_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // ID uses a different endpoint from T and ST but the same reply tag, so its reply must
        // parse as the new format.
        if (TaskTypeID.equalsIgnoreCase("ID")) {
            Map<String, String> mapFeedback = new HashMap<>();
            mapFeedback.put("personid", UserID);
            mapFeedback.put("companyid", CompanyID);
            mapFeedback.put("ideaid", TaskID);
            JSONObject jsonObject = new JSONObject(mapFeedback);
            RequestBody requestBody = null;
            try {
                requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IdeaApi/GetIdeaHistory/DeviceType=Android", requestBody, WebURLCode.IPHONE_GET_TASK_HISTORY_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // C is the only type answered under tag IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE whose
        // list is read from the "History" key.
        if (TaskTypeID.equalsIgnoreCase("C")) {
            Map<String, String> mapFeedback = new HashMap<>();
            mapFeedback.put("CallID", TaskID);
            JSONObject jsonObject = new JSONObject(mapFeedback);
            RequestBody requestBody = null;
            try {
                requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "CallHistory", requestBody, WebURLCode.IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (TaskTypeID.equalsIgnoreCase("L")) {
            Map<String, String> mapFeedback = new HashMap<>();
            mapFeedback.put("companyid", CompanyID);
            mapFeedback.put("personid", UserID);
            mapFeedback.put("leadid", TaskID);
            JSONObject jsonObject = new JSONObject(mapFeedback);
            RequestBody requestBody = null;
            try {
                requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetLeadHistory", requestBody, WebURLCode.IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (TaskTypeID.equalsIgnoreCase("LA")) {
            Map<String, String> mapFeedback = new HashMap<>();
            mapFeedback.put("personid", UserID);
            mapFeedback.put("activityid", TaskID);
            JSONObject jsonObject = new JSONObject(mapFeedback);
            RequestBody requestBody = null;
            try {
                requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetLeadActivityHistory", requestBody, WebURLCode.IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible and resumed fragment reads its arguments again and reloads every time it
        // becomes visible. This branch uses the bundle saved by onCreateView, so it depends on
        // that method having run first.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            TaskID = bundle.getString("ID");
            TaskTypeID = bundle.getString("TaskTypeID");
            // After a shared-file upload, onCreateView removes "FilePath", so this read gives
            // null. This method never starts an upload.
            fileDatas = bundle.getParcelableArrayList("FilePath");
            TaskStatus = bundle.getString("status");
            if (TaskTypeID.equalsIgnoreCase("L")) {
                chk_history_followup_task.setVisibility(View.GONE);
                chk_history_send_notification.setVisibility(View.VISIBLE);
                chk_history_is_visit.setVisibility(View.VISIBLE);
            } else if (TaskTypeID.equalsIgnoreCase("LA")) {
                ll_history_followup_task.setVisibility(View.VISIBLE);
                chk_history_is_visit.setVisibility(View.GONE);
            } else if (TaskTypeID.equalsIgnoreCase("C")) {
                chk_history_send_notification.setText("Notify to Help Desk");
                ll_history_followup_task.setVisibility(View.GONE);
                chk_history_is_visit.setVisibility(View.GONE);
            } else {
                ll_history_followup_task.setVisibility(View.GONE);
                chk_history_is_visit.setVisibility(View.GONE);
                switch_system_generated_history.setVisibility(View.VISIBLE);
            }

            if (Smart.isInternetAvailable(getActivity())) {
                GetTaskDataForUpdate();
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }

            // Disabled All Controls On General Basis [When WON/LOST]
            if (!Smart.isStringNullOrEmpty(TaskTypeID) && TaskTypeID.equalsIgnoreCase("L") && !Smart.isStringNullOrEmpty(TaskStatus) && (TaskStatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || TaskStatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
                Smart.EnableDisableAllFields(ll_history_parent, false);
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

    @Override
    public void onBackPressed() {
        // Back closes the whole host activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onDownload(Boolean isSucceed, String message) {
        // On success the message is the local file path that is opened; on failure it is the error
        // text shown in the toast.
        LogUtils.printVerbose("FilePath", message);
        if (isSucceed) {
            Smart.OpenDocument(getActivity(), message);
        } else {
            CustomToast toast = CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT, CustomToast.ERROR);
            toast.show();
        }
    }


    @Override
    public void OnResponse(String responseFor, String message, String response) {
        switch (responseFor) {
            case WebURLCode.SAVE_TASK_HISTORY_URL_CODE:
                if (message == "Success") {
                    try {
                        // An empty body counts as a server error and gives an error toast, and the
                        // form is kept.
                        if (response.length() > 0) {
                            // The reply is handled on the UI thread because it clears form views
                            // and shows a toast.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        String mMessage = "", ErrorMessage = "", WarningMessage = "";
                                        JSONObject mJsonArray = new JSONObject(response);
                                        // The keys are checked by searching the raw text. A
                                        // "Message" key clears the form and reloads the list.
                                        // Warning and then Error overwrite the text in that order,
                                        // so with both Message and Error present the form is still
                                        // cleared but the toast shows the error in ERROR style.
                                        if (response.contains("Message")) {
                                            mMessage = mJsonArray.getString("Message");
                                            ClearAll();
                                            GetTaskDataForUpdate();
                                        }
                                        if (response.contains("Warning")) {
                                            WarningMessage = mJsonArray.getString("Warning");
                                            mMessage = WarningMessage;
                                        }
                                        if (response.contains("Error")) {
                                            ErrorMessage = mJsonArray.getString("Error");
                                            mMessage = ErrorMessage;
                                        }

                                        // The toast uses ERROR or WARNING style when mMessage
                                        // holds an error or warning text.
                                        CustomToast toast = CustomToast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT, ErrorMessage.length() > 0 ? CustomToast.ERROR : WarningMessage.length() > 0 ? CustomToast.WARNING : CustomToast.SUCCESS);
                                        toast.show();
                                        btn_history_Save.setEnabled(true);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    CustomToast toast = CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR);
                                    toast.show();
                                }
                            });

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            case WebURLCode.IPHONE_GET_TASK_HISTORY_URL_CODE:
                try {

                    if (!Smart.isStringNullOrEmpty(response)) {
                        // The body is parsed as the new format. If statuscode is false, nothing
                        // changes and the old list stays.
                        TaskHistoryEntity.NewFormat taskHistory = Smart.GetGSON().fromJson(response, TaskHistoryEntity.NewFormat.class);

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (taskHistory.statuscode) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Storing the list in the field lets the
                                            // system-generated switch rebuild the V2 adapter from
                                            // the latest reply.
                                            arr_history_data = taskHistory.getArr_data();
                                            taskHistoryAdapterNewV2 = new TaskHistoryAdapterNewV2(getActivity(), arr_history_data, switch_system_generated_history.isChecked(), taskHistoryDocumentDownloadListenerV2);
                                            recyclerView.setAdapter(taskHistoryAdapterNewV2);
                                        }
                                    });

                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        ArrayList<TaskHistoryEntity.OldFormat> arr_history_value;
                        Gson gson = Smart.GetGSON();
                        String historyJson = "";
                        // L and LA responses carry the list under "LeadHistory", and every other
                        // type that reaches tag IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE uses "History".
                        if (TaskTypeID.equalsIgnoreCase("L")) {
                            historyJson = jsonObject.getString("LeadHistory");
                        } else if (TaskTypeID.equalsIgnoreCase("LA")) {
                            historyJson = jsonObject.getString("LeadHistory");
                        } else {
                            historyJson = jsonObject.getString("History");
                        }

                        LogUtils.printVerbose("History---", historyJson);
                        if (historyJson != "null") {
                            // The history JSON is a string that holds an array, so it is parsed a
                            // second time into OldFormat rows.
                            TaskHistoryEntity.OldFormat[] arrHistory = gson.fromJson(historyJson, TaskHistoryEntity.OldFormat[].class);
                            arr_history_value = new ArrayList<>(Arrays.asList(arrHistory));

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // This old-format list is not kept in a field, so the
                                    // system-generated switch has nothing to rebuild for the L, LA
                                    // and C types.
                                    TaskHistoryAdapter taskHistoryAdapter = new TaskHistoryAdapter(getActivity(), arr_history_value, TaskTypeID, documentClick);
                                    recyclerView.setAdapter(taskHistoryAdapter);
                                    taskHistoryAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case WebURLCode.IPHONE_SAVE_TASK_HISTORY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // Only a true statuscode gives feedback, clears the form and
                                // reloads the list; a false one shows nothing and keeps the form.
                                if (baseEntity.statuscode) {
                                    CustomToast toast = CustomToast.makeText(getActivity(), "Comment added successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS);
                                    toast.show();
                                    btn_history_Save.setEnabled(true);
                                    ClearAll();
                                    GetTaskDataForUpdate();
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }


    @Override
    public void onSelection(String type, String fullPathWithName) {
        // Camera and gallery picks are handled the same way: the full path goes into the FILE_PATH
        // tag and the bare file name is shown. Any other type string is ignored.
        if (type.equals("attachment_camera")) {
            File file = new File(fullPathWithName);
            txt_history_file_name.setTag(R.string.FILE_PATH, fullPathWithName);
            txt_history_file_name.setText(file.getName());
            txt_history_file_name.setVisibility(View.VISIBLE);

        }

        if (type.equals("attachment_gallery")) {
            File file = new File(fullPathWithName);
            txt_history_file_name.setTag(R.string.FILE_PATH, fullPathWithName);
            txt_history_file_name.setText(file.getName());
            txt_history_file_name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spaces in the name are escaped for the URL, and the local name is what URLUtil.guessFileName
     * derives from it. This is the same path rule the open-if-cached checks use, so a later tap
     * finds the saved file.
     */
    public void DownloadDocument(String FileName) {
        new FileDownloadWithProgressBar(getActivity(), FileName.replace(" ", "%20"),
                Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + URLUtil.guessFileName(FileName, null, null)).run();
    }

    @Override
    public void OnResponse(String ResponseFor, String extraParam, String message, final String response) {
        switch (ResponseFor) {
            case WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE:
                try {
                    // An empty body is ignored without any message. A false statuscode shows the
                    // server's error text from errordata.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final DocumentDownloadEntity documentDownloadEntity = Smart.GetGSON().fromJson(response, DocumentDownloadEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (documentDownloadEntity.statuscode) {
                                    try {
                                        // For tag DOWNLOAD_DOCUMENT_URL_CODE the download URL is ServerIP plus the path
                                        // in the reply, and extraParam is the local file name.
                                        new FileDownloadWithProgressBar(getActivity(), WebAPIConstants.ServerIP + documentDownloadEntity.getData().getMessage().replace(" ", "%20"),
                                                Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + extraParam).run();

                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }

                                } else {
                                    CustomToast toast = CustomToast.makeText(getActivity(), documentDownloadEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR);
                                    toast.show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.IPHONE_UPLOAD_DOCUMENT_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // Success toasts, clears the form and reloads the list, just as the other
                        // save replies do.
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (baseEntity.statuscode) {
                                    // For tag IPHONE_UPLOAD_DOCUMENT_URL_CODE extraParam is the uploaded file name shown in
                                    // the toast.
                                    CustomToast toast = CustomToast.makeText(getActivity(), extraParam + " Uploaded Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS);
                                    toast.show();
                                    btn_history_Save.setEnabled(true);
                                    ClearAll();
                                    GetTaskDataForUpdate();
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }


    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> resArr, String tag) {
        StringBuilder builder = new StringBuilder();
        // Uploaded names are joined with commas and the trailing comma is removed. For example,
        // "a.pdf" and "b.jpg" build "a.pdf,b.jpg," and then "a.pdf,b.jpg". An empty list gives "".
        for (ResponseEntity responseEntity : resArr) {
            LogUtils.printVerbose(TAG, "Response:" + responseEntity.toString());
            builder.append(responseEntity.getOriginalName()).append(",");
        }

        String fileName = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        txt_history_file_name.setText(fileName);
        txt_history_file_name.setVisibility(View.VISIBLE);
        // Keeping the results here lets a later press of Save send them.
        documentResponseArrayList = resArr;

        // Only uploads tagged "onCreateView", which are the shared files, save at once. This path
        // skips Validate, so the comment sent is whatever the field holds, possibly empty. Uploads
        // with any other tag wait for the user to press Save.
        if (tag.equals("onCreateView")) {
            if (TaskTypeID.equalsIgnoreCase("L")) {
                SaveLeadHistoty(resArr);
            } else if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("C") || TaskTypeID.equalsIgnoreCase("ST") || TaskTypeID.equalsIgnoreCase("ID")) {
                SaveTaskHistory(resArr);
            } else {
                SaveHistory(resArr);
            }
        }
    }
}
