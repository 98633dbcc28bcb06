/*
 * Shows a full-screen prompt after a recorded call ends, asking whether to attach the recording
 * (or, for tasks, a time entry) to the record picked by the call type and call id kept in shared
 * preferences. A yes answer either uploads the audio through UploadDocument, or, with no audio
 * file, posts the save for that call type directly with an empty file list. After an upload,
 * onUpload posts the returned file list to that save endpoint. Telecalling calls first open
 * TelecallingAddHistoryDialog, whose onSaveHistory sends the history save. Each request carries a
 * code, and OnResponse switches on it to toast, stop CallRecordingService and finish. Fields
 * filled by init and onSaveHistory are the state these callbacks share, so init must run before
 * UIComponent and onClick.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SaveEntities.SaveTaskHistoryEntity;
import app.welralor.SaveEntities.SaveTimeLogEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.TelecallingAddHistoryDialog;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.UploadDocumentsEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CallEndShowAlertActivity extends AppCompatActivity implements View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, TelecallingAddHistoryDialog.OnClickAddHistory, UploadDocument.OnUploadedSuccessfully {

    private static final String TAG = CallEndShowAlertActivity.class.getSimpleName();
    /**
     * The four TextViews are bound in UIComponent; the title and message texts are replaced only
     * for the five known call types.
     */
    private TextView txt_call_end_show_alert_title;
    private TextView txt_call_end_show_alert_message;
    private TextView txt_call_end_show_alert_no;
    private TextView txt_call_end_show_alert_yes;
    /**
     * Comes from the "FilePath" extra and is replaced in onSaveHistory when the dialog passes a
     * non-empty path. Whether it is empty decides, in several places, whether an upload starts or
     * the activity finishes at once.
     */
    private String audio_file_path;
    /**
     * Read from SP_CALL_ID and sent as the task, lead or telecalling id. UploadServiceCalllistfile
     * parses it with Integer.parseInt, so for type "C" it must be numeric.
     */
    private String callid;
    private String UserID, CompanyID;
    /**
     * Expected to be one of "L", "X", "LA", "C" or "T". Any other value, including the "" default,
     * matches no branch in UIComponent, onClick or onUpload.
     */
    private String is_call_type;
    /**
     * Held as a field so the anonymous Runnables in OnResponse can use the activity as a Context
     * and call finish on it.
     */
    private Activity CurrentActivity = this;
    /**
     * Created fresh by each lead upload method and handed to WebService.FetchData together with
     * the request.
     */
    private ProgressDialog progressDialog_upload;
    private TelecallingAddHistoryDialog telecallingAddHistoryDialog;
    private String contact_number;
    /**
     * Read from SP_CALL_STATUS_ID and passed to the telecalling dialog in its bundle under
     * "statusid".
     */
    private String call_status_id;
    /**
     * Set only in onSaveHistory. SaveTelecallingTimeHistory sends it as WorkingHour, and it later
     * becomes the Estimation value when the call is converted to a lead.
     */
    private String call_time_hh_mm;
    private String minute;
    private String hours;
    private String second;
    /**
     * Both final status fields are set in onSaveHistory. They are returned only in the result
     * intent of the INSTANT_TASK_UPLOAD_DOCUMENTS branch that reports failed files, with "" when
     * they were never set.
     */
    private String final_status_id;
    private String final_status_name;
    /**
     * Set from the dialog in onSaveHistory. When true, a successful telecalling history save also
     * sends ConvertTelecallingToLead.
     */
    private Boolean is_call_convert_in_lead= false;
    private UploadDocument uploadDocument;
    /**
     * Created in init and given to UploadDocument, so upload work tied to it is disposed together
     * in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock is requested only below Android O; from O onward the orientation is
        // left to the manifest and system.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_call_end_show_alert);
        // init must come first: UIComponent calls is_call_type.equals, which would throw
        // NullPointerException while the field is still null.
        init();
        UIComponent();
    }

    private void init() {
        Intent intent= getIntent();
        // With no extras at all, the path and time fields stay null. A later yes for type "T" then
        // fails in Integer.parseInt.
        if(intent.getExtras()!=null) {
            audio_file_path=intent.getStringExtra("FilePath");
            contact_number=intent.getStringExtra("contactnumber");
            minute = intent.getStringExtra("Minute");
            hours = intent.getStringExtra("Hour");
            second = intent.getStringExtra("Second");
        }
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // Missing preferences default to "", so the matching fields are never null, though "" can
        // still fail later numeric parsing.
        UserID=sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyID=sharedPrefManager.GetSPDataString("SP_CompanyID","");
        is_call_type=sharedPrefManager.GetSPDataString("SP_CALL_TYPE", "");
        callid=sharedPrefManager.GetSPDataString("SP_CALL_ID", "");
        LogUtils.printInfo(TAG, callid);
        call_status_id = sharedPrefManager.GetSPDataString("SP_CALL_STATUS_ID","");
        mCompositeDisposable = new CompositeDisposable();
        // The user id given to UploadDocument defaults to "0" when missing, unlike the "" default
        // used for UserID above.
        uploadDocument = new UploadDocument(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID","0") , new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE",""),WebAPIConstants.MAIN_URL , CurrentActivity , mCompositeDisposable );
    }

    private void UIComponent() {
        txt_call_end_show_alert_title=(TextView)findViewById(R.id.txt_call_end_show_alert_title);
        txt_call_end_show_alert_message=(TextView)findViewById(R.id.txt_call_end_show_alert_message);
        txt_call_end_show_alert_no=(TextView)findViewById(R.id.txt_call_end_show_alert_no);
        txt_call_end_show_alert_yes=(TextView)findViewById(R.id.txt_call_end_show_alert_yes);

        // Only the texts change per type; the click listeners below are attached for every type.
        if(is_call_type.equals("L")){
            txt_call_end_show_alert_title.setText("Lead");
            txt_call_end_show_alert_message.setText("Do You Want to add audio file in Lead List ?");
        }else
        if(is_call_type.equals("X")){
            txt_call_end_show_alert_title.setText("TeleCalling");
            txt_call_end_show_alert_message.setText("Do You Want to add audio file in TeleCalling List ?");
        }else if(is_call_type.equals("LA")){
            txt_call_end_show_alert_title.setText("LeadActivity");
            txt_call_end_show_alert_message.setText("Do You Want to add audio file in LeadActivity List ?");
        }else if(is_call_type.equals("C")){
            txt_call_end_show_alert_title.setText("Service Call");
            txt_call_end_show_alert_message.setText("Do You Want to add audio file in Service Call List ?");
        }else if(is_call_type.equals("T")){
            txt_call_end_show_alert_title.setText("Task");
            txt_call_end_show_alert_message.setText("Do You Want to add Time Entry ?");
        }

        txt_call_end_show_alert_yes.setOnClickListener(this);
        txt_call_end_show_alert_no.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        // Sets the window to full width and content height each time the activity resumes, before
        // the superclass call.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    // pass object of composite disposable in child activity to cancel the web-service if running
    @Override
    public void onDestroy() {
        // Disposes every subscription added to the shared CompositeDisposable, including any
        // upload UploadDocument still has running.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // "No" sends nothing to the server; it only stops the recording service and closes the
            // prompt.
            case R.id.txt_call_end_show_alert_no:
                stopService(new Intent(CurrentActivity,CallRecordingService.class));
                CurrentActivity.finish();
                break;
            case R.id.txt_call_end_show_alert_yes:
                // Task calls log time first and leave the audio for later. The IPHONE_SAVE_TIMELOG_URL_CODE handler starts
                // the upload under the tag "SaveTeleCallingHistory", and onUpload then attaches
                // the files through UploadTelecallingfile, whose INSTANT_TASK_UPLOAD_DOCUMENTS response closes the alert.
                if (is_call_type.equals("T")) {
                    saveTimeLogTask(minute, hours, second);
                } else {
                    // With an audio file, the per-type save waits for the upload: onUpload
                    // receives the stored file list under the tag "txt_call_end_show_alert_yes"
                    // and then runs the same switch as below with that list.
                    if (!Smart.isStringNullOrEmpty(audio_file_path)) {
                        uploadDocument.beginUpload(new File(audio_file_path), "txt_call_end_show_alert_yes");
                    } else {
                        // Without audio, each save method is called with null, which its body
                        // turns into "files" = "[]" or a null list in the entity.
                        switch (is_call_type) {
                            case "X":
                                Bundle bundle = new Bundle();
                                bundle.putString("FilePath", audio_file_path);
                                bundle.putString("Minute", minute);
                                bundle.putString("Hour", hours);
                                bundle.putString("Second", second);
                                bundle.putString("statusid", call_status_id);
                                telecallingAddHistoryDialog = TelecallingAddHistoryDialog.newInstance(bundle);
                                // The dialog is shown through the framework fragment manager but
                                // is also given the support manager. Its onSaveHistory callback
                                // starts the SAVE_TELECALLING_HISTORY_URL_CODE request.
                                telecallingAddHistoryDialog.show(getFragmentManager(), "TelecallingAddHistoryDialog");
                                telecallingAddHistoryDialog.setCancelable(false);
                                telecallingAddHistoryDialog.setFragmentManager(getSupportFragmentManager());
                                break;
                            case "L":
                                UploadLeadlistfile(null);
                                break;
                            case "LA":
                                UploadLeadActivitylistfile(null);
                                break;
                            case "C":
                                UploadServiceCalllistfile(null);
                                break;
                        }
                    }
                }
                break;
        }
    }


    /**
     * Builds one SaveTimeLogEntity for the call and posts it as a JSON array. Min, hours and sec
     * must be numeric strings, as each goes through Integer.parseInt. Only IOException is caught
     * here.
     */
    private void saveTimeLogTask(String Min, String hours, String sec) {
        String minm = Min;
        SaveTimeLogEntity saveTimeLogEntity;
        // round the minutes up when more than 30 seconds have passed
        if(Integer.parseInt(((Integer.parseInt(sec) < 10) ? "0" + sec: sec) )>30){
            // Example: Min "5", sec "45" gives "0" + 6 = "06"; Min "12", sec "31" gives "" + 13 =
            // "13". With sec "7", the padded "07" parses to 7, not above 30, so minm stays "5".
            minm=(Integer.parseInt(minm) >= 10)?"":"0";
            minm=minm+(Integer.parseInt(Min)+1);
        }
        // Today's date is converted from dd-MM-yyyy to yyyy-MM-dd. Hours are sent only when above
        // zero, otherwise as ""; e.g. hours "0" sends "" and hours "2" sends "2".
        saveTimeLogEntity=new SaveTimeLogEntity("T",callid,false, DateTimeUtils.ConvertDateFormat(DateTimeUtils.GetTodaysDate(CurrentActivity), "dd-MM-yyyy", "yyyy-MM-dd"), UserID,"Call Recording","I","0",false,minm,"",(Integer.parseInt(hours)>0)?hours:"","0");

        ArrayList<SaveTimeLogEntity> saveTimeLogEntityArrayList = new ArrayList<>();
        saveTimeLogEntityArrayList.add(saveTimeLogEntity);
        // serializeNulls keeps null fields as explicit JSON nulls; pretty printing only affects
        // the logged text.
        final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        final Gson gson = gsonBuilder.create();
        JsonParser parser = new JsonParser();
        LogUtils.printVerbose(TAG, gson.toJson(saveTimeLogEntityArrayList));
        // The list is serialized and parsed back into a JsonArray, so the request body is a JSON
        // array holding the single entry.
        JsonArray jArray = parser.parse(gson.toJson(saveTimeLogEntityArrayList)).getAsJsonArray();
        LogUtils.printVerbose(TAG, jArray.toString());
        RequestBody requestBody2 = RequestBody.create(WebAPIConstants.JSON, jArray.toString());
        try {
            // Request code IPHONE_SAVE_TIMELOG_URL_CODE routes the reply to the matching case in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "IphoneSaveTimelog", requestBody2, WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the service call history with the uploaded files, or a null list, inside one JSON
     * entity. CompanyID, UserID and callid are parsed as ints. A non-numeric value throws
     * NumberFormatException, which the IOException catch does not handle.
     */
    private void UploadServiceCalllistfile(ArrayList<ResponseEntity> cimgResponseModelArrayList) {
        try {

            MultipartBody body;
            final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            final Gson gson = gsonBuilder.create();
            SaveTaskHistoryEntity saveTaskHistoryEntity;
            // The entity carries type "C", the fixed comment "audio file" and the call id as the
            // task id.
            saveTaskHistoryEntity = new SaveTaskHistoryEntity(Integer.parseInt(CompanyID), "", "0", "1", Integer.parseInt(UserID)
                    , "audio file", Integer.parseInt(callid), "C", cimgResponseModelArrayList);
            LogUtils.printVerbose(TAG, gson.toJson(saveTaskHistoryEntity));

            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(saveTaskHistoryEntity)).build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));

            // Request code IPHONE_SAVE_TASK_HISTORY_URL_CODE routes the reply to the matching case in OnResponse. The entity
            // travels as JSON in the single "data" form part.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "" + "v1/IphoneSaveTaskHistory", body, WebURLCode.IPHONE_SAVE_TASK_HISTORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the lead activity history as plain form fields. A non-cancelable spinner dialog is
     * shown first and handed to FetchData with the request.
     */
    private void UploadLeadActivitylistfile(ArrayList<ResponseEntity> cimgResponseModelArrayList) {
        try {
            MultipartBody body;
            final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            final Gson gson = gsonBuilder.create();
            progressDialog_upload = new ProgressDialog(CurrentActivity);
            progressDialog_upload.setMessage("Please wait...");
            progressDialog_upload.setCancelable(false);
            progressDialog_upload.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog_upload.show();
            // The file list goes in as a JSON string; null becomes the literal "[]". Follow-up,
            // notification and task creation are all sent as "false" with an empty follow-up date.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("TaskHistoryComment", "audio file")
                    .addFormDataPart("TaskID", callid)
                    .addFormDataPart("Type", "LA")
                    .addFormDataPart("IsFollowup", "false")
                    .addFormDataPart("FollowupDate", "")
                    .addFormDataPart("UserID", UserID + "")
                    .addFormDataPart("CompanyID", CompanyID + "")
                    .addFormDataPart("issendnotification", "false")
                    .addFormDataPart("NeedCreateTask", "false")
                    .addFormDataPart("files", (cimgResponseModelArrayList != null ? gson.toJson(cimgResponseModelArrayList) : "[]"))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));

            // Both lead saves use request code SAVE_TASK_HISTORY_URL_CODE, so their replies share one handler.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "" + "v1/SaveTaskHistory", body, WebURLCode.SAVE_TASK_HISTORY_URL_CODE, progressDialog_upload);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards picks from PopUpListWithSearch to the telecalling dialog. Before that dialog is
     * created the pick is dropped.
     */
    @Override
    public void onPopUpListDoneClick(String id, String name, String AutoCompleteType) {
        if (telecallingAddHistoryDialog != null) {
            telecallingAddHistoryDialog.onPopUpListDoneClick(id, name, AutoCompleteType);
        }
    }
    /**
     * Results are forwarded to the telecalling dialog only after it exists; otherwise only the
     * superclass sees them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (telecallingAddHistoryDialog != null) {
            telecallingAddHistoryDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Sends the uploaded file list, as JSON in a single "data" part, to attach the audio to the
     * call record. Any Exception is caught and only printed.
     */
    private void UploadTelecallingfile(final ArrayList<ResponseEntity> cimgResponseModelArrayList) {
        try {
            // This is reached only from onUpload with the tag "SaveTeleCallingHistory". Its reply
            // arrives as code INSTANT_TASK_UPLOAD_DOCUMENTS.
            InstantTaskUploadDocumentModelClass entity = new InstantTaskUploadDocumentModelClass(CompanyID, UserID, callid, 0, 1, null, cimgResponseModelArrayList);
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            MultipartBody requestBody2 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(entity)).build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody2));
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/GeneralDocUpload/UploadDocuments/", requestBody2, WebURLCode.INSTANT_TASK_UPLOAD_DOCUMENTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the lead history note "recording audio" with the file list as form fields. It shows a
     * non-cancelable horizontal-style progress dialog passed to FetchData.
     */
    private void UploadLeadlistfile(final ArrayList<ResponseEntity> cimgResponseModelArrayList) {
        try {
            progressDialog_upload = new ProgressDialog(CurrentActivity);
            progressDialog_upload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog_upload.setMessage("Please wait...");
            progressDialog_upload.setCancelable(false);
            progressDialog_upload.show();
            MultipartBody body;
            final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            final Gson gson = gsonBuilder.create();
            // Field names here are lowercase, unlike the lead activity form; "files" is "[]" when
            // no list was given.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("leadid", callid + "")
                    .addFormDataPart("personid", UserID + "")
                    .addFormDataPart("companyid", CompanyID + "")
                    .addFormDataPart("note", "recording audio")
                    .addFormDataPart("isvisit", "false")
                    .addFormDataPart("isfollowupdate", "false")
                    .addFormDataPart("followupdate", "")
                    .addFormDataPart("files", (cimgResponseModelArrayList != null ? gson.toJson(cimgResponseModelArrayList) : "[]"))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "" + "v1/SaveLeadHistory", body, WebURLCode.SAVE_TASK_HISTORY_URL_CODE, progressDialog_upload);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String ApiCode, String Status, final String response) {
        // ApiCode is the request code given when each call was made. GET_TELECALLING_STATUS_URL_CODE is forwarded unchanged
        // to the history dialog; the other cases post their toasts and finish() through
        // runOnUiThread.
        switch (ApiCode) {
            case WebURLCode.INSTANT_TASK_UPLOAD_DOCUMENTS:
                // Only a Status of "Success" is handled; for any other status nothing here
                // finishes the activity or stops the service.
                if (Status == "Success") {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply is parsed on the UI thread. statuscode true with a
                                // non-empty failure list still closes the screen, but reports the
                                // audio as failed.
                                UploadDocumentsEntity entity = Smart.GetGSON().fromJson(response, UploadDocumentsEntity.class);
                                if(entity.statuscode){
                                    if(entity.getFailureFilesArrayList()!=null) {
                                        if (entity.getFailureFilesArrayList().size() > 0) {
                                            CustomToast.makeText(CurrentActivity, "Audio File Upload Failed", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                            stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                            // Returns the dialog's chosen status with RESULT_OK so
                                            // the caller can refresh the telecalling entry. The
                                            // other outcomes finish without setting a result.
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("statusid",Smart.isStringNullOrEmpty(final_status_id)?"":final_status_id);
                                            returnIntent.putExtra("statusname",Smart.isStringNullOrEmpty(final_status_name)?"":final_status_name);
                                            returnIntent.putExtra("telecallingid",callid);
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            CurrentActivity.finish();
                                        } else {
                                            CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.Saved_Successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                            stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                            CurrentActivity.finish();
                                        }
                                    }else {
                                        CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.Saved_Successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                        stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                        CurrentActivity.finish();
                                    }
                                }else {
                                    // A false statuscode shows the server's error message, yet
                                    // still stops recording and closes, as success does.
                                    CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                    CurrentActivity.finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case WebURLCode.SAVE_TASK_HISTORY_URL_CODE:
                if (Status == "Success") {
                    try {
                        // An empty body counts as a server error: the recording stops and the
                        // screen closes with an error toast.
                        if (response.length() > 0) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String msg="";
                                        // Later keys win: a reply with both "Message" and "Error"
                                        // shows the Error text. contains checks the raw text,
                                        // while optString keeps the previous msg when the key is
                                        // not a top-level field.
                                        if (response.contains("Message")) {
                                            msg = jsonObject.optString("Message", msg);
                                        }
                                        if (response.contains("Warning")) {
                                            msg = jsonObject.optString("Warning", msg);
                                        }
                                        if (response.contains("Error")) {
                                            msg = jsonObject.optString("Error", msg);
                                        }
                                        // The toast uses the SUCCESS style whichever key supplied
                                        // the text, and the screen then closes.
                                        CustomToast.makeText(CurrentActivity, msg, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                                        stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                        CurrentActivity.finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                                    CurrentActivity.finish();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            case WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE:
                // On success, the recording is uploaded under "SaveTeleCallingHistory", and its
                // INSTANT_TASK_UPLOAD_DOCUMENTS reply is what closes the alert; without a recording it closes here.
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if(baseEntity.statuscode){
                                // On success with audio, the activity stays open until the
                                // upload's INSTANT_TASK_UPLOAD_DOCUMENTS reply; a false statuscode
                                // closes at once.
                                CustomToast.makeText(CurrentActivity, "Add Time Entry Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                if (!Smart.isStringNullOrEmpty(audio_file_path)) {
                                    uploadDocument.beginUpload(new File(audio_file_path), "SaveTeleCallingHistory");
                                } else {
                                    stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                    CurrentActivity.finish();
                                }
                            }else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                CurrentActivity.finish();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.IPHONE_SAVE_TASK_HISTORY_URL_CODE:

                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // Unlike the other cases, the reply is parsed before switching to the UI
                        // thread, so a parse error lands in the catch below.
                        final BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success and failure both stop recording and finish; only success
                                // shows a toast.
                                if(entity.statuscode){
                                    CustomToast.makeText(CurrentActivity, "Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                    CurrentActivity.finish();
                                }else {
                                    stopService(new Intent(CurrentActivity,CallRecordingService.class));
                                    CurrentActivity.finish();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                if (telecallingAddHistoryDialog != null) {
                    telecallingAddHistoryDialog.OnResponse(ApiCode, Status, response);
                }
                break;
            case WebURLCode.SAVE_TELECALLING_HISTORY_URL_CODE:
                // As with the time log, an empty reply leaves the prompt open.
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Add Comment Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // With audio, the screen stays open until the upload chain ends in
                                // INSTANT_TASK_UPLOAD_DOCUMENTS. Without audio, the screen
                                // finishes right after any conversion request is sent, without
                                // waiting for its reply.
                                if (!Smart.isStringNullOrEmpty(audio_file_path)) {
                                    uploadDocument.beginUpload(new File(audio_file_path), "SaveTeleCallingHistory");
                                }
                                // The lead estimation sent is the call time the dialog supplied in
                                // onSaveHistory.
                                if (is_call_convert_in_lead) {
                                    ConvertTelecallingToLead(call_time_hh_mm);
                                }
                                if (Smart.isStringNullOrEmpty(audio_file_path)) {
                                    stopService(new Intent(CurrentActivity, CallRecordingService.class));
                                    CurrentActivity.finish();
                                }
                            } else {
                                stopService(new Intent(CurrentActivity, CallRecordingService.class));
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                CurrentActivity.finish();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.CONVERT_TELECALLING_TO_LEAD_URL_CODE:
                // The reply is parsed with no empty check. This branch only shows a toast; it
                // neither stops the service nor finishes, since the history save path handles
                // closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (entity.statuscode) {
                            CustomToast.makeText(CurrentActivity, "Data Convert Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onSaveHistory(String final_status_id, String comment, String call_time_hh_mm, String audio_file_path, boolean is_call_convert_in_lead, String final_status_name) {
        this.is_call_convert_in_lead = is_call_convert_in_lead;
        this.call_time_hh_mm = call_time_hh_mm;
        // A null or empty path from the dialog keeps the path taken from the launching intent.
        if (!Smart.isStringNullOrEmpty(audio_file_path)) {
            this.audio_file_path = audio_file_path;
        }
        this.final_status_id = final_status_id;
        this.final_status_name = final_status_name;
        if (Smart.isInternetAvailable(CurrentActivity)) {
            SaveTelecallingTimeHistory(final_status_id, comment, call_time_hh_mm);
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }
    private void SaveTelecallingTimeHistory(String final_status_id, String comment, String call_time_hh_mm) {
        // The body is a JSON object built from the map, so key order does not matter. The reply
        // comes back as code SAVE_TELECALLING_HISTORY_URL_CODE.
        String URL = WebAPIConstants.MAIN_URL + "DumpMaster/SaveTelecallingHistory/DeviceType=Android";
        final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        final Gson gson = gsonBuilder.create();
        // Values are sent as given; a null status or comment becomes a JSON null because of
        // serializeNulls.
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("PersonID", UserID);
        bodyParams.put("CompanyID", CompanyID);
        bodyParams.put("TeleCallingID", callid);
        bodyParams.put("StatusID", final_status_id);
        bodyParams.put("Comment", comment);
        bodyParams.put("WorkingHour", call_time_hh_mm);

        RequestBody requestBody2 = RequestBody.create(WebAPIConstants.JSON, gson.toJson(bodyParams));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, requestBody2, WebURLCode.SAVE_TELECALLING_HISTORY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Converts the telecalling entry to a lead with the estimation value
    private void ConvertTelecallingToLead(String estimation_value) {
        // Sends the call id as IDList with the current user as both PersonID and assignee, and
        // zero for category, subcategory and both source ids.
        String URL = WebAPIConstants.MAIN_URL + "DumpMaster/ConvertTelecallingToLead/DeviceType=Android";
        final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        final Gson gson = gsonBuilder.create();
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("PersonID", UserID);
        // The key here is "CompanyId", spelled differently from the "CompanyID" used in the
        // history save body.
        bodyParams.put("CompanyId", CompanyID);
        bodyParams.put("IDList", callid);
        bodyParams.put(WebAPIConstants.AssigneeId, UserID);
        bodyParams.put("categoryid", "0");
        bodyParams.put("subcategoryid", "0");
        bodyParams.put("SourceID", "0");
        bodyParams.put("SaleSourceID", "0");
        bodyParams.put("Estimation", estimation_value);
        RequestBody requestBody2 = RequestBody.create(WebAPIConstants.JSON, gson.toJson(bodyParams));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, requestBody2, WebURLCode.CONVERT_TELECALLING_TO_LEAD_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes through the superclass; unlike "No", it does not stop
        // CallRecordingService.
        super.onBackPressed();
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> response, String requestTag) {
        for (ResponseEntity object : response) {
            LogUtils.printVerbose(TAG, "Response:" + object.toString());
        }
        // For "X" the uploaded list is not passed on; the dialog receives only the local path in
        // its bundle, and its save later triggers a second upload tagged "SaveTeleCallingHistory".
        if (requestTag.equals("txt_call_end_show_alert_yes")) {
            switch (is_call_type) {
                case "X":
                    Bundle bundle = new Bundle();
                    bundle.putString("FilePath", audio_file_path);
                    bundle.putString("Minute", minute);
                    bundle.putString("Hour", hours);
                    bundle.putString("Second", second);
                    bundle.putString("statusid", call_status_id);
                    telecallingAddHistoryDialog = TelecallingAddHistoryDialog.newInstance(bundle);
                    telecallingAddHistoryDialog.show(getFragmentManager(), "TelecallingAddHistoryDialog");
                    telecallingAddHistoryDialog.setCancelable(false);
                    telecallingAddHistoryDialog.setFragmentManager(getSupportFragmentManager());
                    break;
                case "L":
                    UploadLeadlistfile(response);
                    break;
                case "LA":
                    UploadLeadActivitylistfile(response);
                    break;
                case "C":
                    UploadServiceCalllistfile(response);
                    break;
            }
        } if(requestTag.equals("SaveTeleCallingHistory")){
            UploadTelecallingfile(response);
        }

    }
}
