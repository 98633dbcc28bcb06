/*
 * Composes an information-desk message, either typed text or a press-and-hold voice note, chooses
 * who may see it, and posts it to the server. The send button does two jobs. Its touch listener
 * records audio into outputFile while the message box is blank and audio_permission is set. Its
 * click listener validates the form, uploads any recording through uploadDocument, and sends the
 * save request from onUpload once the upload responses exist. SaveInformationDesk posts one
 * multipart "data" field, and OnResponse handles the reply; it opens the attachment screen for any
 * files picked from the menu, then finishes with RESULT_OK.
 */
package app.welralor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.controls.ViewProxy;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import at.markushi.ui.CircleButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces so that radio changes, web replies, person-field touches,
 * popup and dialog results and upload completion all call back into this one screen.
 */
public class SendInformationActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, WebService.WSResponse, View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener, DialogFragmentResultable.DialogCallback, UploadDocument.OnUploadedSuccessfully {

    /**
     * Tag given to the person popup and checked in onDoneClick to tell its result apart.
     */
    private static final String POPUP_PERSON = "popup_person";
    /**
     * Request code passed to the permission dialog and matched in onDialogResult.
     */
    private static final int DIALOG_AUDIO_PERMISSION_RESULT = 1001;
    //UI Component
    LinearLayout ll_send_info_person;
    RadioGroup send_info_rdb_grp;
    RadioButton send_info_rdb_public, send_info_rdb_private, send_info_rdb_specifc;
    EditText send_info_edt_person, send_info_edt_message;
    CircleButton send_info_fab_send;
    /**
     * person_id holds the IDs string returned by the person popup and is sent as ShareTo; choosing
     * public or private clears it. DisplayMessage is filled only in the
     * SAVE_INFORMATION_DESK_URL_CODE branch of OnResponse.
     */
    String DisplayMessage, UserId, CompanyId, person_id;
    ProgressDialog progressDialog;
    ChipsAdapter chipsAdapter_person;
    private CompositeDisposable mCompositeDisposable;
    //Class object
    private Activity CurrentActivity = SendInformationActivity.this;
    private final String TAG = SendInformationActivity.class.getSimpleName();
    private MediaRecorder myRecorder;
    /**
     * Path of the current voice note. It becomes empty after a failed start or a successful
     * cancel-delete. While it is set, Validate accepts a blank message and the click listener
     * uploads the file.
     */
    private String outputFile;
    private View recordPanel;
    private View slideText;
    /**
     * -1 means no slide-to-cancel drag is being tracked; ACTION_MOVE sets it to the finger's x
     * once the finger reaches the slide text.
     */
    private float startedDraggingX = -1;
    /**
     * Distance the finger must slide left to cancel. It starts at dp(80), which is 80, and is
     * recomputed when a drag starts, never above 80.
     */
    private float distCanMove = dp(80);
    private Timer timer;
    private TextView recordTimeText;
    private long startTime = 0L;
    private long timeInMilliseconds = 0L;
    /**
     * timeSwapBuff is never changed in this class, so updatedTime equals the time since startTime.
     */
    private long timeSwapBuff = 0L;
    private long updatedTime = 0L;
    /**
     * Read by the text watcher and the button touch listener; set in UIComponent,
     * onRequestPermissionsResult and onDialogResult.
     */
    boolean audio_permission = false;
    private MediaPlayer myPlayer;
    private static final int IDATTACHMENT_LIST = 1234;
    /**
     * Attachments picked through the menu screen; onActivityResult replaces the list, and a
     * successful save hands it to the attachment screen.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;
    private UploadDocument uploadDocument;
    /**
     * Server responses for uploaded files. It starts empty so a text-only send posts no files, and
     * onUpload replaces it.
     */
    private ArrayList<ResponseEntity> array_request_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_information);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Get User ID and Company ID From Shared Preference
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        // Missing preferences fall back to "0", which is then sent as userid and companyid.
        UserId = sp.GetSPDataString("SP_UserID", "0");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "0");
        // Starts empty so the attachment intents and the after-save check have a list until
        // onActivityResult replaces it.
        attachment_list = new ArrayList<>();

        //UIComponent & UIEvents
        UIComponent();
    }

    /**
     * UI Component Initialization
     */
    private void UIComponent() {
        mCompositeDisposable = new CompositeDisposable();
        // UploadDocument needs UserId, so this must run after the preferences are read; completion
        // of an upload comes back through onUpload.
        uploadDocument = new UploadDocument(UserId, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);
        //ID Assign
        send_info_rdb_grp = findViewById(R.id.send_info_rdb_grp);
        send_info_rdb_public = findViewById(R.id.send_info_rdb_public);
        send_info_rdb_private = findViewById(R.id.send_info_rdb_private);
        send_info_rdb_specifc = findViewById(R.id.send_info_rdb_specifc);
        send_info_edt_person = findViewById(R.id.send_info_edt_person);
        send_info_edt_message = findViewById(R.id.send_info_edt_message);
        ll_send_info_person = findViewById(R.id.ll_send_info_person);
        //Event

        send_info_rdb_grp.setOnCheckedChangeListener(this);

        send_info_edt_person.setOnTouchListener(this);
        // TYPE_NULL, together with the consuming touch listener, keeps the keyboard closed, so
        // names reach this field only through the popup.
        send_info_edt_person.setInputType(InputType.TYPE_NULL);

        // With the permission already granted, recording is enabled at once. Otherwise a
        // non-cancelable explanation dialog runs first, and its answer arrives in onDialogResult.
        if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.RECORD_AUDIO)) {
            audio_permission = true;
        } else {
            PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.permission_audio));
            permissionDialog.setCancelable(false);
            permissionDialog.showForResult(CurrentActivity, DIALOG_AUDIO_PERMISSION_RESULT);
        }

        send_info_fab_send = (CircleButton) findViewById(R.id.send_info_fab_send);

        send_info_fab_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validate()) {
                    // A recording takes priority: the file is uploaded first and the save request
                    // goes out from onUpload. Without a recording the save is sent straight away
                    // with the current response list.
                    if (outputFile != null && outputFile != "" && outputFile.length() > 0) {
                        try {
                            File file = new File(outputFile);
                            URLConnection connection = file.toURL().openConnection();
                            String mimeType = connection.getContentType();
                            // If the file no longer exists nothing is sent and no message is
                            // shown.
                            if (file.exists()) {
                                uploadDocument.beginUpload(file);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        SaveInformationDesk(array_request_List);
                    }
                }
            }
        });

        send_info_edt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted, so a deletion takes the
                // else branch. With the permission, the icon shows send only when non-space text
                // was just typed, and the mic otherwise.
                if (audio_permission) {
                    if (count > 0 && !s.toString().replace(" ", "").isEmpty()) {
                        recordPanel.setVisibility(View.GONE);
                        send_info_edt_message.setVisibility(View.VISIBLE);
                        send_info_fab_send.setImageResource(R.drawable.send_white);
                    } else {
                        send_info_fab_send.setImageResource(R.drawable.mic_info_desk);
                    }
                } else {
                    // Without the permission the button can only send, so the send icon is always
                    // used.
                    recordPanel.setVisibility(View.GONE);
                    send_info_edt_message.setVisibility(View.VISIBLE);
                    send_info_fab_send.setImageResource(R.drawable.send_white);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // recordPanel is assigned after the text watcher is registered; this works because the
        // watcher reads it only on later text changes.
        recordPanel = findViewById(R.id.record_panel);
        recordTimeText = (TextView) findViewById(R.id.recording_time_text);
        slideText = findViewById(R.id.slideText);
        slideText.setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.slideToCancelTextView);
        textView.setText("Slide To Cancel");

        // Press-and-hold recording is always wired; it records only while audio_permission is
        // set, including when the flag is set later in onRequestPermissionsResult.
        {
            send_info_fab_send.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Recording starts only with the audio permission and when the message has no
                    // characters other than spaces.
                    // Otherwise the event goes straight to onTouchEvent, so a tap sends the text.
                    if (audio_permission && send_info_edt_message.getText().toString().replace(" ", "").length() <= 0) {
                        // On press, the slide text returns to its start margin and full opacity
                        // and any earlier drag is cleared. Recording then starts, and the parent
                        // is stopped from taking the gesture.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            recordPanel.setVisibility(View.VISIBLE);
                            send_info_edt_message.setVisibility(View.GONE);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slideText.getLayoutParams();
                            params.leftMargin = dp(30);
                            slideText.setLayoutParams(params);
                            ViewProxy.setAlpha(slideText, 1);
                            startedDraggingX = -1;
                            startrecord();
                            // Without this the parent could intercept the drag and end the gesture
                            // with ACTION_CANCEL, stopping the recording early.
                            send_info_fab_send.getParent().requestDisallowInterceptTouchEvent(true);
                            recordPanel.setVisibility(View.VISIBLE);
                            send_info_edt_message.setVisibility(View.GONE);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            // Release keeps the recording (delete false). If a slide already
                            // cancelled it, stoprecord returns at once because the recorder is
                            // null.
                            startedDraggingX = -1;
                            stoprecord(false);
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // x is relative to the button, so a negative value means the finger is
                            // left of it; past -distCanMove the recording stops and its file is
                            // deleted. Further moves reach stoprecord with a null recorder and
                            // return early.
                            float x = event.getX();
                            if (x < -distCanMove) {
                                stoprecord(true);
                            }
                            // Shifts x into the parent's coordinates so it can be compared with
                            // slideText's position.
                            x = x + ViewProxy.getX(send_info_fab_send);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slideText.getLayoutParams();
                            if (startedDraggingX != -1) {
                                // Example: with distCanMove 76 and the finger 38 px left of where
                                // the drag began, dist is -38. The margin becomes 30 - 38 = -8 and
                                // alpha 1 - 38/76 = 0.5, so the text follows the finger and fades
                                // to 0 at the cancel distance.
                                float dist = (x - startedDraggingX);
                                params.leftMargin = dp(30) + (int) dist;
                                slideText.setLayoutParams(params);
                                float alpha = 1.0f + dist / distCanMove;
                                if (alpha > 1) {
                                    alpha = 1;
                                } else if (alpha < 0) {
                                    alpha = 0;
                                }
                                ViewProxy.setAlpha(slideText, alpha);
                            }
                            // The drag begins only when the finger comes within 30 of slideText's
                            // right edge.
                            if (x <= ViewProxy.getX(slideText) + slideText.getWidth() + dp(30)) {
                                if (startedDraggingX == -1) {
                                    startedDraggingX = x;
                                    // Half the panel width left after the slide text and 48.
                                    // Example: panel 400 and text 200 give (400 - 200 - 48) / 2 =
                                    // 76. A result that is not positive, or is over 80, falls back
                                    // to 80.
                                    distCanMove = (recordPanel.getMeasuredWidth() - slideText.getMeasuredWidth() - dp(48)) / 2.0f;
                                    if (distCanMove <= 0) {
                                        distCanMove = dp(80);
                                    } else if (distCanMove > dp(80)) {
                                        distCanMove = dp(80);
                                    }
                                }
                            }
                            // A margin above 30 means the finger went back right of the drag
                            // start. The slide state resets and the message box shows again, while
                            // the recording keeps running.
                            if (params.leftMargin > dp(30)) {
                                params.leftMargin = dp(30);
                                slideText.setLayoutParams(params);
                                ViewProxy.setAlpha(slideText, 1);
                                startedDraggingX = -1;
                                recordPanel.setVisibility(View.GONE);
                                send_info_edt_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Forwarding every event to the view's own handler keeps pressed state and the
                    // click listener working. A release after recording can therefore reach the
                    // click listener with outputFile set and send the voice note. Returning true
                    // keeps the rest of the gesture coming here.
                    v.onTouchEvent(event);
                    return true;
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the code that onDialogResult passes to requestPermission.
            case PermissionRequestCode.RECORD_AUDIO:
                // An empty grantResults array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    audio_permission = true;
                } else {
                    audio_permission = false;
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.RECORD_AUDIO_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    /**
     * Start Recording Audio
     */
    private void startrecord() {
        // startTime anchors the elapsed time the timer task shows; the first tick comes one second
        // after start, then one every second.
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        MyTimerTask myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 1000, 1000);
        vibrate();
        try {
            // The name joins UserId with a day, month, year, hour, minute and second stamp, so the
            // same user's recordings get different names unless started within the same second.
            String ts = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());
            outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Voice Notes/" + UserId + ts + ".mp3";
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
        } catch (Exception e) {
            // Any setup failure clears outputFile, so Validate and the send path see no recording;
            // the timer and the start toast still run.
            e.printStackTrace();
            outputFile = "";
        }
        CustomToast.makeText(CurrentActivity, "Start recording...", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
    }

    /**
     * Stop Recording Audio
     */
    private void stoprecord(boolean delete) {
        // Cancelling first stops the time updates even when there is no recorder to stop.
        if (timer != null) {
            timer.cancel();
        }
        // A null recorder marks that this recording is already handled.
        if (myRecorder == null) {
            return;
        }
        // Resetting the text readies the time display for the next recording.
        recordTimeText.setText("00:00");
        recordPanel.setVisibility(View.GONE);
        send_info_edt_message.setVisibility(View.VISIBLE);
        vibrate();
        try {
            // The inner finally releases and clears the recorder even when stop throws, which
            // MediaRecorder can do for a very short recording. The exception then skips the delete
            // step and is caught below.
            try {
                myRecorder.stop();
            } finally {
                myRecorder.release();
                myRecorder = null;
            }
            CustomToast.makeText(CurrentActivity, "Stop recording...", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            if (delete) {
                // outputFile is cleared only when the delete succeeds, so a file that could not be
                // deleted is still treated as a recording to send.
                File file = new File(outputFile);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (deleted) {
                        LogUtils.printVerbose(TAG, "file Deleted");
                        outputFile = "";
                    } else {
                        LogUtils.printVerbose(TAG, "file not Deleted");
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer's background thread, so the text update is posted to the UI thread.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Example: 75,000 ms elapsed gives 1 minute minus 0 whole hours, which is 1, and 75 -
            // 60 = 15 seconds, shown as "01:15". Minutes wrap back to 00 each hour.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            @SuppressLint("DefaultLocale")
            final String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(updatedTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(updatedTime)),
                                   TimeUnit.MILLISECONDS.toSeconds(updatedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime)));
            // sec repeats the seconds part, only for the log line.
            long sec = TimeUnit.MILLISECONDS.toSeconds(updatedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime));
            LogUtils.printVerbose(TAG, sec + " hms " + hms);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (recordTimeText != null)
                            recordTimeText.setText(hms);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Enable Vibration
     */
    private void vibrate() {
        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 200 ms buzz marks both start and stop; a missing vibrator service or a failure is
            // caught and only logged.
            v.vibrate(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by 1 and rounds up, so dp(30) is 30 and dp(80) is 80; the results are plain pixel
     * counts with no density scaling.
     */
    public static int dp(float value) {
        return (int) Math.ceil(1 * value);
    }

    /**
     * <b>Public Member Class / Interface</b>
     * UI Component dialogbox & EditText Event Manage
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press opens the popup. Returning true for every action consumes the events, so
        // the field's own focus and keyboard handling never runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.send_info_edt_person:
                    send_info_edt_person.setOnTouchListener(this);
                    String condition = "1=1";
                    ArrayList<Object> selectObject = Smart.Select(condition, TabPersonWithGroupMaster.class);
                    String[] android = null;
                    // The field text is split on commas to find names to pre-check. Pieces are
                    // compared case-insensitively but not trimmed, so "Ann, Bob" yields " Bob".
                    if (send_info_edt_person.length() > 0) {
                        android = send_info_edt_person.getText().toString().split(",");
                    }
                    @SuppressWarnings("unchecked")
                    ArrayList<TabPersonWithGroupMaster> usp_personName = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
                    ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
                    for (int i1 = 0; i1 < usp_personName.size(); i1++) {
                        // arrayList is built in the same order as usp_personName, which lets index
                        // i1 below address the matching row.
                        arrayList.add(new PopUpKeyValue(usp_personName.get(i1).Name, usp_personName.get(i1).PersonID, false));
                    }
                    if (android != null && android.length > 0) {
                        for (int i = 0; i < android.length; i++) {
                            for (int i1 = 0; i1 < usp_personName.size(); i1++) {
                                // Each matching name checks its row; a name matching several rows
                                // checks all of them.
                                if (android[i].equalsIgnoreCase(usp_personName.get(i1).Name)) {
                                    arrayList.get(i1).setChecked(true);
                                }
                            }
                        }
                    }
                    // The popup's choice comes back through onDoneClick with POPUP_PERSON as its
                    // tag.
                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList);
                    popUpCheckListWithSearch.setCancelable(true);
                    popUpCheckListWithSearch.show(getFragmentManager(), POPUP_PERSON);
                    break;
            }
        }
        return true;
    }

    /**
     * <b>Public Member Class / Interface</b>
     * PopUpCheckListWithSearch Listener
     */
    @Override
    public void onDoneClick(String strName, String strID, String popTag) {
        // Names and IDs arrive as whole strings. The names fill the field for display and
        // validation, and the IDs go to person_id for the request.
        if (popTag.equalsIgnoreCase(POPUP_PERSON)) {
            send_info_edt_person.setText(strName);
            person_id = strID;
            LogUtils.printVerbose("person_id", strID + " == " + person_id);
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent resultData) {
        switch (requestCode) {
            case DIALOG_AUDIO_PERMISSION_RESULT:
                // A true result from requestPermission clears the flag and shows the denied
                // message; after that, only onRequestPermissionsResult can set the flag.
                if (resultCode == Activity.RESULT_OK) {
                    // RECORD_AUDIO must match the case handled in onRequestPermissionsResult.
                    if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.RECORD_AUDIO, PermissionRequestCode.RECORD_AUDIO)) {
                        audio_permission = false;
                        CustomToast.makeText(CurrentActivity, SnackbarMessages.RECORD_AUDIO_DENIED, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                    }
                } else {
                    // Declining the explanation dialog leaves recording disabled.
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.RECORD_AUDIO_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> array_request_List, String path) {
        // Called by UploadDocument after the voice note upload. The responses are kept so the
        // request lists them under files, and validation runs again because the form may have
        // changed during the upload.
        this.array_request_List = array_request_List;
        if (Validate()) {
            SaveInformationDesk(array_request_List);
        }
    }

    /**
     * <b>Public Member Class / Interface</b>
     * Radio Button Check Changes Event
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Public and private clear the chosen people and hide their row. Specific shows the row
        // and clears the names, so Validate requires a fresh pick.
        switch (checkedId) {
            case R.id.send_info_rdb_public:
                LogUtils.printVerbose(TAG, "send_info_rdb_public");
                ll_send_info_person.setVisibility(View.GONE);
                send_info_edt_person.setText("");
                person_id = "";
                break;

           case R.id.send_info_rdb_private:
                LogUtils.printVerbose(TAG, "send_info_rdb_private");
                send_info_edt_person.setText("");
                person_id = "";
               ll_send_info_person.setVisibility(View.GONE);

               break;
           case R.id.send_info_rdb_specifc:
                LogUtils.printVerbose(TAG, "send_info_rdb_specifc");
               send_info_edt_person.setText("");
               ll_send_info_person.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * <b>Private Member Class / Interface</b>
     * Validation
     */
    private Boolean Validate() {
        boolean flag = true;
        // Both checks run, so both error toasts can show at once; specific needs at least one name
        // in the field.
        if (send_info_rdb_specifc.isChecked()&&send_info_edt_person.getText().toString().trim().length() == 0) {
            flag = false;
            CustomToast.makeText(CurrentActivity, "Please Select Specific Person To Send Message. ", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
        // A blank or space-only message passes only when a recording path is set.
        if (send_info_edt_message.getText().toString().trim().length() == 0 && (outputFile == null || outputFile.length() == 0)) {
                flag = false;
            CustomToast.makeText(CurrentActivity, "Please Enter Message.", Toast.LENGTH_LONG, CustomToast.ERROR).show();

            }

        return flag;
    }


    /**
     * <b>Private Member Class / Interface</b>
     * Save Information Desk Web API Request : ADD_SAVE_INFORMATION_DESK_URL_CODE
     */
    private void SaveInformationDesk(ArrayList<ResponseEntity> array_request_List) {
        RadioGroup radioGroup = send_info_rdb_grp;
        int radioButtonID = radioGroup.getCheckedRadioButtonId();
        // The checked button's label text is sent as sharingType, so the server receives the text
        // the layout shows.
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioButtonID);

        // serializeNulls keeps "files": null in the JSON when there are no uploads, instead of
        // dropping the key; pretty printing only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        map.put("sharingType", radioButton.getText().toString());//Public/Specifc / Private
        map.put("ShareTo", TextUtils.isEmpty(person_id) ? "" : person_id);
        map.put("information", send_info_edt_message.getText().toString());
        // Example: two uploaded files become a two-element JSON array built from their
        // ResponseEntity fields.
        map.put("files", (array_request_List.size() > 0) ? gson.toJsonTree(array_request_List).getAsJsonArray() : null);
        try {
            // The whole map travels as one JSON string in a single form part named "data".
            MultipartBody.Builder MultiPartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(map));
            // The reply arrives through OnResponse, which this activity implements as
            // WebService.WSResponse.
            MultipartBody multipartBody = MultiPartBuilder.build();
            // ADD_SAVE_INFORMATION_DESK_URL_CODE is the request code that OnResponse switches on.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/AddInformationDesk/SaveInformationDesk/DeviceType=Android", multipartBody, WebURLCode.ADD_SAVE_INFORMATION_DESK_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <b>Public Member Class / Interface</b>
     * Web API Callback method
     */
    @Override
    public void OnResponse(String requestCode, String sucess, String result) {
        switch (requestCode) {
            case WebURLCode.ADD_SAVE_INFORMATION_DESK_URL_CODE:
                // The success branch posts its work to the UI thread before it touches views or
                // finishes the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(result, BaseEntity.class);
                        // statuscode decides the outcome; on failure the server's errordata
                        // message is shown and the screen stays open.
                        if (baseEntity.statuscode) {
                            CustomToast.makeText(CurrentActivity, "Message Send Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            //get ID
                            String id = "";
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonarray = jsonObject.getJSONArray("data");
                                // Each element overwrites id, so the last element's id is used;
                                // with no elements or a parse error, id stays "".
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    id = jsonobject.getString("id");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Attachments are sent afterwards through the attachment screen, keyed
                            // by the new record's id and document type "12"; that screen starts as
                            // this one finishes.
                            if (attachment_list != null && attachment_list.size() > 0) {
                                Intent intent = new Intent(CurrentActivity, CommonAttachmentActivity.class);
                                intent.putParcelableArrayListExtra("AttachmentList", attachment_list);
                                intent.putExtra("ID", id);
                                intent.putExtra("DocumentTypeId", "12");
                                startActivity(intent);
                            }
                            // RESULT_OK tells the caller that a message was saved.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
        // A second reply type, where later checks on the raw text override earlier ones when
        // setting DisplayMessage.
        if (requestCode == WebURLCode.SAVE_INFORMATION_DESK_URL_CODE) {
                if (sucess == "Success") {
                    try {
                        JSONObject jsonRootObject1 = new JSONObject(result);
                        if (result.length() > 0) {
                            // Example: a result containing "value" takes that field, such as "3".
                            // Any "error" in the text then forces "0", and any "message" forces
                            // "1", so a reply with both reads as success.
                            if (result.toLowerCase().contains("Value".toLowerCase())) {
                                DisplayMessage = jsonRootObject1.getString("Value".toLowerCase());
                            }
                            if (result.toLowerCase().contains("Error".toLowerCase())) {
                                DisplayMessage = "0";
                            }
                            if (result.toLowerCase().contains("Message".toLowerCase())) {
                                DisplayMessage = "1";
                            }
                            LogUtils.printVerbose("DIsp", DisplayMessage);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A positive number counts as success and closes with
                                    // RESULT_OK.
                                    if (Integer.parseInt(DisplayMessage) > 0) {
                                        CustomToast.makeText(CurrentActivity, "Message Send Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });

                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    // A reply that is not a success shows the raw result text as the error.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the attachment action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_attachment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow acts as back and leaves without saving.
                onBackPressed();
                return true;
            case R.id.action_attachment:
                // Opens the attachment picker with the current list; the edited list comes back in
                // onActivityResult under the same key.
                Intent intent = new Intent(CurrentActivity, CommonAttachmentActivity.class);
                intent.putParcelableArrayListExtra("AttachmentList", attachment_list);
                intent.putExtra("DocumentTypeId", "12");
                startActivityForResult(intent, IDATTACHMENT_LIST);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras replaces the list; cancelling keeps the earlier selection.
        if (requestCode == IDATTACHMENT_LIST && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A missing key yields null here, which the after-save check in OnResponse
                    // tests for before opening the attachment screen.
                    attachment_list = bundle.getParcelableArrayList("AttachmentList");
                }
            }
        }
    }
}
