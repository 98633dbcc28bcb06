/*
 * Collects one document record for a travel expense: one or more tags, a value, a remark and
 * attached files, then posts them as one multipart form. Entry ids come from shared preferences
 * and the launching intent, and a non-empty prefill list switches the screen into edit mode.
 * Touching the tag row fetches the tag list once, caches it and opens a checklist popup whose
 * selection returns through onDoneClick. Attachments reach the shared arr_doc list from the upload
 * picker (onUpload), the system file chooser or the camera (onActivityResult), and every addition
 * rebuilds the horizontal document list. Save runs Validate, builds the form in SaveAction, and
 * OnResponse finishes the activity with RESULT_OK once the server reports success.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adaptercm.DocumentListCRMAdapter;
import app.welralor.common.ImageCompression;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.DocumentDownloadEntity;
import app.welralor.entities.DocumentTagListEntity;
import app.welralor.entities.GetDocumentDataEntity;
import app.welralor.entitiesCRM.GetForeignExpenseDataEntity;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddTravelExpenseDocumentActivity extends AppCompatActivity implements View.OnClickListener,
        WebService.WSResponse , WebService.WSResponseWithExtra, PopUpCheckListWithSearch.DialogClickListener, View.OnTouchListener, DialogFragmentResultable.DialogCallback, UploadDocument.OnUploadedSuccessfully {
    private static final String TAG = AddTravelExpenseDocumentActivity.class.getSimpleName();
    /**
     * 1001 and 1237 come back through onDialogResult. The runtime requests it starts use codes WRITE_EXTERNAL_STORAGE
     * and CAMERA, which are matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CHOOSER = 1111;
    private static final String DATEPICKER ="datepicker" ;
    private static final int DIALOG_STORAGE_PERMISSION_RESULT = 1001;
    private static final String POPUP_TAG_LIST = "popup_tag_list" ;
    private static final int DIALOG_STOARGE_PERMISSION_RESULT = 1236;
    private static final int DIALOG_CAMERA_PERMISSION_RESULT = 1237;
    /**
     * Absolute path of the latest camera target file, written by setImageUri and read back when
     * the capture result arrives under request code 10001.
     */
    public String imgPath;
    /**
     * Uri handed to the camera app for the same file as imgPath; both are kept in the saved
     * instance state so a recreated activity can still find the capture.
     */
    private Uri fileUri;
    /**
     * The activity itself, used as the Context for dialogs, toasts and preferences and as the
     * target of runOnUiThread inside the network callbacks.
     */
    private Activity CurrentActivity = this;
    private RelativeLayout rl_doc_tag;
    private TextView mact_doc_tag;
    private EditText edt_value;
    private EditText edt_Remark;
    private RelativeLayout rl_documents;
    private RecyclerView rv_document;
    private TextView txt_documents;
    private TextView txt_save;
    /**
     * Local paths of files added through the chooser or the camera; the delete handler removes an
     * entry by the document's docpath.
     */
    ArrayList<String> arr_img;

    /**
     * Prefill list from the intent extra "arr_data"; UIComponent reads only element 0, and a
     * non-empty list means the screen edits an existing document.
     */
    ArrayList<GetDocumentDataEntity.Data> arr_doc_data;
    /**
     * Backing list for the document RecyclerView, holding id, name and path per entry. Entries
     * from onUpload carry an empty path, which is how the delete handler tells them apart from
     * local files.
     */
    private ArrayList<GetForeignExpenseDataEntity.Document> arr_doc;
    /**
     * Built once in UIComponent and passed to every adapter instance, because the adapter is
     * recreated on each addition.
     */
    private DocumentListCRMAdapter.OnDocumentClick onDocumentClick;
    private DocumentListCRMAdapter documentListCRMAdapter;
    private String CompanyId;
    private String UserId;
    private String ExpenseId;
    /**
     * Id string chosen in the tag popup; an empty string means no tag is chosen. SaveAction sends
     * it under the tagname form key.
     */
    private String tag_id = "";
    /**
     * One shared spinner. Each request replaces it with a new dialog before the call, and the
     * response handlers dismiss whichever dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Tag cache, empty until the first successful fetch; onTouch then reopens the popup from it
     * without another server call.
     */
    private ArrayList<DocumentTagListEntity.Data> arr_tag_list;
    /**
     * Server response entities for files uploaded through the attachment picker; SaveAction
     * serializes this list to JSON as the files form part.
     */
    private ArrayList<ResponseEntity> documentResponseArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_travel_expense_document);
        setSupportActionBar(findViewById(R.id.toolbar));
        // init must come first: UIComponent reads arr_doc_data and adds to arr_doc, both created
        // in init.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // A missing preference yields an empty string, which then goes into every request body
        // unchanged.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // getExtras() is called without a null check, so the launching intent must carry extras;
        // this id is sent as TaskID when saving.
        ExpenseId = getIntent().getExtras().getString("TravelExpenseId");
        arr_doc_data = getIntent().getExtras().getParcelableArrayList("arr_data");
        arr_img = new ArrayList<>();
        arr_doc = new ArrayList<>();
        arr_tag_list = new ArrayList<>();
        documentResponseArrayList = new ArrayList<>();
    }

    private void UIComponent() {
        rl_doc_tag = findViewById(R.id.fted_rl_doc_tag);
        mact_doc_tag = findViewById(R.id.fted_mact_doc_tag);
        edt_value = findViewById(R.id.fted_edt_value);
        edt_Remark = findViewById(R.id.fted_edt_Remark);
        rl_documents = findViewById(R.id.fted_rl_documents);
        rv_document = findViewById(R.id.fted_rv_document);
        txt_save = findViewById(R.id.fted_txt_save);
        txt_documents = findViewById(R.id.fted_txt_documents);
        // The list is horizontal with a fixed size, and the following setLayoutFrozen(true)
        // freezes its layout and scrolling.
        rv_document.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_document.setLayoutManager(linearLayoutManager);
        rv_document.setLayoutFrozen(true);

        rl_documents.setOnClickListener(this);
        txt_save.setOnClickListener(this);
        // The tag row reacts to touch rather than click; onTouch handles only ACTION_DOWN and does
        // not consume the event.
        rl_doc_tag.setOnTouchListener(this);
        onDocumentClick = new DocumentListCRMAdapter.OnDocumentClick() {
            @Override
            public void onClick(String row, String url, String mode, int Position) {
                LogUtils.printVerbose(TAG, "MODE----" + mode);
                if (mode.equalsIgnoreCase("Delete")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(CurrentActivity);

                    alert.setTitle("Delete");
                    alert.setMessage("Do you want to delete this document?");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Removes the first arr_img entry equal to this docpath; upload
                            // entries have an empty docpath that never appears in arr_img, so
                            // nothing is removed for them.
                            arr_img.remove(arr_doc.get(Position).docpath);
                            // Only upload entries have a response entity to drop. The match is by
                            // original name and stops at the first hit, so two uploads with the
                            // same name are removed one per delete.
                            if (TextUtils.isEmpty(arr_doc.get(Position).docpath)) {
                                for (int i = 0; i < documentResponseArrayList.size(); i++) {
                                    if (arr_doc.get(Position).documentname.equals(documentResponseArrayList.get(i).getOriginalName())) {
                                        documentResponseArrayList.remove(i);
                                        break;
                                    }
                                }
                            }
                            // The arr_doc entry is removed only after the lookups above, since
                            // they read it through Position.
                            arr_doc.remove(Position);
                            documentListCRMAdapter.notifyDataSetChanged();
                            if (arr_doc.size() > 0) {
                                // Rebuild the names of the remaining documents
                                txt_documents.setText("");
                                // Joins the remaining names with commas, e.g. entries a.pdf and
                                // b.jpg give "a.pdf,b.jpg"; the first name is written without a
                                // leading comma because the text starts empty.
                                for (int i = 0; i < arr_doc.size(); i++) {
                                    String doc_name = txt_documents.getText().toString();
                                    txt_documents.setText(doc_name.equals("") ? arr_doc.get(i).documentname : doc_name + "," + arr_doc.get(i).documentname);
                                }
                            } else {
                                txt_documents.setText("");
                            }
                        }
                    });
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                    alert.setCancelable(true);
                }
                if (mode.equalsIgnoreCase("Download")) {
                    LogUtils.printVerbose(TAG, "DOCUMENT_DOWNLOAD_URL-----" + url);
                }
            }
        };
        // Load Document Data in Edit Mode
        if (arr_doc_data.size() > 0) {
            // The trailing comma keeps the text in the comma-separated form LoadTagList splits:
            // "Travel," splits to ["Travel"], since split drops trailing empty strings. The
            // prefilled tag name is then shown checked in the popup.
            mact_doc_tag.setText(arr_doc_data.get(0).tagname +",");
            edt_value.setText(arr_doc_data.get(0).value);
            edt_Remark.setText(arr_doc_data.get(0).remark);
            txt_documents.setText(arr_doc_data.get(0).documentname);
            // The prefilled document enters arr_doc with its full path, so it appears in the list
            // and can be deleted like a local file.
            arr_doc.add(new GetForeignExpenseDataEntity.Document(arr_doc_data.get(0).documentid, arr_doc_data.get(0).documentname, arr_doc_data.get(0).documentfullpath));
            documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
            rv_document.setAdapter(documentListCRMAdapter);
            documentListCRMAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The file name travels as the extra parameter, so it comes back in the four-argument
     * OnResponse under request id DOWNLOAD_DOCUMENT_URL_CODE.
     */
    public void DownloadDocument(String DocName) {
        // The body is a JSON object with filename and personid, sent as the JSON media type from
        // WebAPIConstants.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("filename", DocName);
        postParam.put("personid", UserId);
        JSONObject reqObject = new JSONObject(postParam);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, reqObject.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/IphoneDownloadDoc", body, WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE,DocName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fted_rl_documents:
                // With storage access, the upload bottom sheet opens with the user id (default
                // "0"), server type, base URL and an image filter; uploaded files come back
                // through onUpload. Without it, a rationale dialog runs first and reports under
                // DIALOG_STORAGE_PERMISSION_RESULT.
                if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new CustomAttachmentPicker().newInstance(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"),new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, "image/*", false).show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");

                } else {
                    PermissionDialog rationalDialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    rationalDialog.setCancelable(false);
                    rationalDialog.showForResult(CurrentActivity, DIALOG_STORAGE_PERMISSION_RESULT);
                }
                break;
            case R.id.fted_txt_save:
                // SaveAction runs only when every check in Validate passes; otherwise Validate has
                // already shown the reason.
                if (Validate()) {
                    SaveAction();
                }
                break;
        }
    }

    /**
     * The spinner is shown before the call and dismissed in OnResponse under request id DOCUMENT_TAG_LIST_URL_CODE.
     */
    private void GetDocumentTag() {

        // Request body: personid and companyid as a JSON object.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("personid", UserId);
        postParam.put("companyid", CompanyId);
        JSONObject reqObject = new JSONObject(postParam);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, reqObject.toString());

        try {
            // The spinner is not cancelable, so the screen stays blocked until OnResponse
            // dismisses it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DocumentTagMaster", body, WebURLCode.DOCUMENT_TAG_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the request id given to WebService: DOCUMENT_TAG_LIST_URL_CODE is the tag list and UPLOAD_DOCUMENT_URL_CODE is the
     * save. Every path is meant to end by dismissing the spinner shown before the call.
     */
    @Override
    public void OnResponse(String str_Request, String str_Status, final String str_response) {

        try {
            if (str_Request == WebURLCode.DOCUMENT_TAG_LIST_URL_CODE) {
                if (str_Status == "Success") {
                    // A response that is literally the text "null" is treated like no response and
                    // only dismisses the spinner.
                    if (str_response != null && !str_response.equalsIgnoreCase("null")) {
                        if (str_response.length() > 0) {
                            final DocumentTagListEntity documentTagListEntity = Smart.GetGSON().fromJson(str_response, DocumentTagListEntity.class);
                            // The single parsed object is wrapped in a one-element list, so
                            // entitiesarr.get(0) is always that object.
                            final ArrayList<DocumentTagListEntity> entitiesarr = new ArrayList<DocumentTagListEntity>(Arrays.asList(documentTagListEntity));
                            CurrentActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Only a true status code replaces the tag cache and opens the
                                    // popup; otherwise the spinner closes with no message.
                                    if (entitiesarr.get(0).statuscode == true) {

                                        arr_tag_list = entitiesarr.get(0).arr_data;
                                        LoadTagList(arr_tag_list);

                                    }
                                    progressDialog.dismiss();
                                }
                            });
                            progressDialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }
                }
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

        // This branch sits outside the tag try block, so it runs for an upload response whatever
        // happened above.
        if (str_Request == WebURLCode.UPLOAD_DOCUMENT_URL_CODE) {
            if (str_Status == "Success") {
                try {
                    // An empty body or the text "null" counts as a server error even when the
                    // status is Success.
                    if (TextUtils.isEmpty(str_response) || str_response.equalsIgnoreCase("null")) {
                        CurrentActivity.runOnUiThread(new Runnable() {
                            public void run() {

                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        CurrentActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(str_response);

                                    progressDialog.dismiss();
                                    // Checks are substring matches on the raw JSON text, so more
                                    // than one branch can run. "Message" anywhere shows success,
                                    // sets RESULT_OK and finishes.
                                    if (str_response.contains("Message")) {
                                        CustomToast.makeText(CurrentActivity, "Document Uploaded Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        setResult(RESULT_OK);
                                        CurrentActivity.finish();
                                    }
                                    if (str_response.contains("Warning")) {
                                        // getString throws JSONException when the key is absent,
                                        // e.g. when "Warning" only appears inside some value; the
                                        // catch below then only dismisses the spinner.
                                        String warning = obj.getString("Warning");
                                        CustomToast.makeText(CurrentActivity, warning, Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                    }
                                    if (str_response.contains("Error")) {
                                        String error = obj.getString("Error");
                                        CustomToast.makeText(CurrentActivity, error, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CurrentActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            } else {
                // Any status other than Success shows the generic server error.
                CurrentActivity.runOnUiThread(new Runnable() {
                    public void run() {

                        CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    //Document tag popup list
    private void LoadTagList(ArrayList<DocumentTagListEntity.Data> requestEntity) {
        if (requestEntity != null) {

            // Stays null when the tag text is empty, which skips the pre-checking loop below.
            String Assignedto = null;
            ArrayList<PopUpKeyValue> list_categories = new ArrayList<>();
            ArrayList<String> BrandSelectedIds = new ArrayList<String>();
            if (mact_doc_tag.length() > 0) {
                Assignedto = mact_doc_tag.getText().toString().trim();
                // Splits the shown names on commas, e.g. "Travel, Hotel" gives ["Travel", "
                // Hotel"]; the spaces are trimmed at comparison time.
                BrandSelectedIds = new ArrayList<String>(Arrays.asList(Assignedto.split(",")));
            }

            for (int i = 0; i < requestEntity.size(); i++) {
                // One popup row per tag, in the same order as requestEntity, so index k refers to
                // the same tag in both lists.
                list_categories.add(new PopUpKeyValue(requestEntity.get(i).getText().trim(), requestEntity.get(i).getValue(), false));
            }

            if (Assignedto != null && BrandSelectedIds.size() > 0) {
                for (int j = 0; j < BrandSelectedIds.size(); j++) {
                    for (int k = 0; k < requestEntity.size(); k++) {
                        // Case-insensitive name match, e.g. shown "travel" checks the tag
                        // "Travel"; names with no matching tag are ignored.
                        if (BrandSelectedIds.get(j).trim().equalsIgnoreCase(requestEntity.get(k).getText().trim())) {
                            list_categories.get(k).setChecked(true);
                        }
                    }
                }
            }

            PopUpCheckListWithSearch popupListArrayList = PopUpCheckListWithSearch.newInstance(list_categories, "Document Tags");
            popupListArrayList.setCancelable(true);
            // The selection comes back through onDoneClick with POPUP_TAG_LIST as its tag.
            popupListArrayList.show(getFragmentManager(), POPUP_TAG_LIST);

        } else {

            // Shown only when the list is null; an empty list still opens an empty popup.
            CustomToast.makeText(CurrentActivity, "No Area Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }

    private void SelectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setTitle("Select File");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.CAMERA)) {
                            Intent intentPic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentPic.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
                            startActivityForResult(intentPic, 10001);
                        } else {
                            PermissionDialog rationalDialog = PermissionDialog.newInstance(getString(R.string.permission_camera));
                            rationalDialog.setCancelable(false);
                            rationalDialog.showForResult(CurrentActivity, DIALOG_CAMERA_PERMISSION_RESULT);
                        }

                    } else {
                        PermissionDialog rationalDialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                        rationalDialog.setCancelable(false);
                        rationalDialog.showForResult(CurrentActivity, DIALOG_STOARGE_PERMISSION_RESULT);

                    }
                } else if (items[item].equals("Choose from Library")) {
                    Intent getContentIntent = FileUtils.createGetContentIntent();
                    Intent intent = Intent.createChooser(getContentIntent, "Select a file");
                    startActivityForResult(intent, REQUEST_CHOOSER);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // After storage is granted, the upload picker opens at once, continuing the action
            // that asked for the permission.
            case PermissionRequestCode.WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new CustomAttachmentPicker().newInstance(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"),new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, "image/*", false).show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                } else {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;

            // After camera access is granted, capture starts right away with a fresh target file
            // from setImageUri.
            case PermissionRequestCode.CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentPic = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intentPic.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
                    startActivityForResult(intentPic, 10001);

                } else {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;

            // This code only reports the outcome; no follow-up action is started.
            case PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_GRANTED, Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                } else {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
        }
    }

    /**
     * Creates the camera target as IMG_yyyyMMdd_HHmmss.jpg under the Melvavan folder. The path
     * is kept in imgPath and fileUri because the capture result is read from that file, not from
     * the result intent.
     */
    public Uri setImageUri() {
        // Store image in user directory
        String extr = Environment.getExternalStorageDirectory().getPath() + "/Melvavan";

        // The timestamp has one-second resolution, so two captures started within the same second
        // get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File f = new File(extr, "IMG_" + timeStamp + ".jpg");
        Uri imgUri = null;
        // From API 21 on, the camera gets a FileProvider content Uri; the authority is the package
        // name plus ".provider", which must match a provider declared in the manifest. Earlier
        // versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= 21) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // the provider is configured to share.
            imgUri = FileProvider.getUriForFile(CurrentActivity,
                    CurrentActivity.getPackageName() + ".provider", f);
            LogUtils.printVerbose(TAG, "FileURI--" + imgUri.getPath());
        } else {
            imgUri = Uri.fromFile(f);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + imgUri.getPath());
        }

        setImgPath(f.getAbsolutePath());
        imgPath = f.getAbsolutePath();
        fileUri = imgUri;

        return imgUri;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Last file added by the chooser or the camera; the compression task and the camera branch
     * read its name.
     */
    File myFile = null;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case REQUEST_CHOOSER:
                    if (resultCode == RESULT_OK) {
                        // data.getData() assumes a result intent is present; a missing one throws
                        // and is caught by the outer handler with a toast.
                        LogUtils.printVerbose(TAG, "Path -- " + data.getData().toString());
                        final Uri uri = data.getData();

                        LogUtils.printVerbose(TAG, "uri -- " + uri);

                        // Get the File path from the Uri
                        String path = FileUtils.getPath(CurrentActivity, uri);
                        LogUtils.printVerbose(TAG, "Path -- " + path);

                        // Alternatively, use FileUtils.getFile(Context, Uri)
                        if (path != null && FileUtils.isLocal(path)) {
                            // Only paths that resolve to local files are added; a chooser result
                            // with no local path is ignored silently.
                            File file = new File(path);
                            myFile = file;
                            LogUtils.printVerbose("FILE", "File Path: " + path + "---" + file.getName());
                            arr_img.add(path);
                            String docs = txt_documents.getText().toString();
                            txt_documents.setText(docs.equals("") ? file.getName() : docs + "," + file.getName());
                            // Id "0" marks a document not yet known to the server, and the full
                            // local path is kept as its docpath.
                            arr_doc.add(new GetForeignExpenseDataEntity.Document("0", file.getName(), path));
                            // A new adapter is set on each addition instead of notifying the
                            // existing one.
                            documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
                            rv_document.setAdapter(documentListCRMAdapter);
                            documentListCRMAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Camera result. The result code is not checked; the file is read from imgPath as
                // set by setImageUri.
                case 10001:
                    try {
                        LogUtils.printVerbose("File:--", imgPath + "--" + fileUri);
                        File file = new File(imgPath);
                        myFile = file;
                        // Size is converted to KB by integer division, e.g. 700000 bytes gives 683
                        // KB, which is over 500 and triggers compression; 400000 bytes gives 390
                        // KB and skips it.
                        long length = file.length();
                        length = length / 1024;
                        LogUtils.printVerbose(TAG, "FileSize----" + length);
                        if (length > 0 && length > 500) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        // execute(...).get() waits for the compression task's
                                        // result before the Runnable returns.
                                        ArrayList<String> responseUrl = new ImageCompression(CurrentActivity).execute(imgPath, myFile.getName()).get();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // The recorded path is whatever ImageCompression.getFilename builds from
                        // the file name, whichever way the size check went.
                        String newImgPath = ImageCompression.getFilename(myFile.getName());
                        LogUtils.printVerbose("FILE", "File Path: " + newImgPath + "----" + imgPath + "---" + myFile.getName());
                        arr_img.add(newImgPath);
                        String docs = txt_documents.getText().toString();
                        txt_documents.setText(docs.equals("") ? myFile.getName() : docs + "," + myFile.getName());
                        arr_doc.add(new GetForeignExpenseDataEntity.Document("0", myFile.getName(), newImgPath));
                        documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
                        rv_document.setAdapter(documentListCRMAdapter);
                        documentListCRMAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                    break;
            }

        } catch (Exception e) {

            CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Camera path and tag choice are saved because the activity can be recreated while the
        // camera app is in front.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("imgPath", imgPath);
        outState.putString("tag_id", tag_id);
        outState.putString("tagname", mact_doc_tag.getText().toString());

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        imgPath = savedInstanceState.getString("imgPath");
        tag_id = savedInstanceState.getString("tag_id");
        // Restoring tag_id together with the shown names keeps Validate and the popup's pre-checks
        // consistent after recreation.
        mact_doc_tag.setText(savedInstanceState.getString("tagname"));
    }

    /**
     * Checks run in this order and only the first failure is shown. The attachment check counts
     * only files reported through onUpload. Entries added by the chooser, the camera or the
     * edit-mode prefill don't satisfy it. The tag check asks for the ids picked in the tag popup,
     * which the edit-mode prefill of the tag names doesn't give.
     */
    private boolean Validate() {
        if (TextUtils.isEmpty(tag_id)) {
            CustomToast.makeText(CurrentActivity, "Please Enter Document Tag.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(edt_value.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Value.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(edt_Remark.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Remark.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (documentResponseArrayList.size() == 0) {
            CustomToast.makeText(CurrentActivity, "Please Attach Document.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    private void SaveAction() {
        // Nulls are serialized and output is pretty-printed, so null fields of the upload
        // responses appear as null in the files JSON.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        MultipartBody body;
        MultipartBody.Builder multibuilder = null;
        multibuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        try {
            // The chosen tag ids, not the shown names, go under the tagname key.
            multibuilder.addFormDataPart(WebAPIConstants.tagname, tag_id);
            multibuilder.addFormDataPart(WebAPIConstants.value, edt_value.getText().toString());
            multibuilder.addFormDataPart("remark", edt_Remark.getText().toString());
            multibuilder.addFormDataPart("TaskID", ExpenseId);
            multibuilder.addFormDataPart("Type", "9");
            multibuilder.addFormDataPart("UserID", UserId);
            // The upload response entities travel as one JSON array string in a plain form field,
            // not as file parts.
            String jsonData = documentResponseArrayList != null ? gson.toJson(documentResponseArrayList) : "[]";
            multibuilder.addFormDataPart("files", jsonData);
            multibuilder.addFormDataPart("companyid", CompanyId);
            body = multibuilder.build();
            // Logs the whole form body before sending.
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The reply returns to the three-argument OnResponse under UPLOAD_DOCUMENT_URL_CODE,
            // which dismisses the spinner.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/UploadDocument", body, WebURLCode.UPLOAD_DOCUMENT_URL_CODE);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDoneClick(String selectedListNamesIds, String selectedListIds, String Tag) {

        // Only the tag popup is handled; a result with any other tag is ignored.
        if (Tag.equalsIgnoreCase(POPUP_TAG_LIST)) {
            // An empty id string clears both the shown names and tag_id, so Validate then asks for
            // a tag again.
            if (selectedListIds.length() > 0) {
                mact_doc_tag.setText(selectedListNamesIds);
                this.tag_id = selectedListIds;
            } else {
                mact_doc_tag.setText("");
                this.tag_id = "";
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting on ACTION_DOWN alone opens the popup once per touch instead of once per motion
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.fted_rl_doc_tag:
                    // A non-empty cache opens the popup directly; otherwise the list is fetched
                    // and the popup opens from OnResponse.
                    if (arr_tag_list.size() > 0) {
                        LoadTagList(arr_tag_list);
                    } else {
                        GetDocumentTag();
                    }
                    break;
            }

        }
        return false;
    }

    /**
     * After the user accepts a rationale dialog, the runtime request goes out with code WRITE_EXTERNAL_STORAGE or
     * CAMERA. Its outcome arrives in onRequestPermissionsResult.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DIALOG_STORAGE_PERMISSION_RESULT) {
            if (resultCode == RESULT_OK) {
                // On acceptance the runtime request goes out; a true return from requestPermission
                // is reported with the storage-denied toast.
                if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_EXTERNAL_STORAGE)) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                }
            } else {
                // Declining the rationale dialog only shows the denied toast; no request is made.
                CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
        if (requestCode == DIALOG_CAMERA_PERMISSION_RESULT) {
            if (resultCode == RESULT_OK) {
                // Same flow for the camera rationale; a true return is reported with the
                // camera-denied toast.
                if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    /**
     * Response for the download request DOWNLOAD_DOCUMENT_URL_CODE. ExtraParam is the DocName passed to DownloadDocument,
     * and the viewer uses it as the file name.
     */
    @Override
    public void OnResponse(String str_Request, String ExtraParam, String str_Status, final String str_response) {
        try {
            if (str_Request == WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE) {
                // Empty or null responses are ignored without a message.
                if (!Smart.isStringNullOrEmpty(str_response)) {
                    final DocumentDownloadEntity documentDownloadEntity = Smart.GetGSON().fromJson(str_response, DocumentDownloadEntity.class);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A true status opens the viewer; a false one shows the server's error
                            // message.
                            if (documentDownloadEntity.statuscode) {
                                try {
                                    AddTravelExpenseDocumentActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                                            // The viewer URL is ServerIP plus the returned message
                                            // with spaces encoded, e.g. "docs/my file.pdf" becomes
                                            // "docs/my%20file.pdf"; no other characters are
                                            // encoded.
                                            intent.putExtra("FilePath", WebAPIConstants.ServerIP + documentDownloadEntity.getData().getMessage().replace(" ", "%20"));
                                            intent.putExtra("FileName", ExtraParam);
                                            startActivity(intent);

                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // errordata is read only when statuscode is false, so the server
                                // is expected to fill it in that case.
                                CustomToast.makeText(CurrentActivity, documentDownloadEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> response, String similarFilesWithSameName) {
        // Keeps the response entities for SaveAction's files JSON and for the name matching in the
        // delete handler.
        documentResponseArrayList.addAll(response);
        StringBuilder sb = new StringBuilder();
        for (ResponseEntity entity : response) {
            LogUtils.printVerbose(TAG, "Response:" + entity.toString());

            sb.append(entity.getOriginalName());
            sb.append(",");

            // Upload entries get id "0" and an empty path; the empty path is what marks them for
            // removal from documentResponseArrayList on delete.
            arr_doc.add(new GetForeignExpenseDataEntity.Document("0", entity.getOriginalName(), ""));
        }

        // Drops the trailing comma, e.g. "a.jpg,b.png," becomes "a.jpg,b.png". The response must
        // hold at least one entity, since with an empty list substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String docs = sb.substring(0, sb.length() - 1);
        // Shows only the names from this batch, replacing any names already in the text.
        txt_documents.setText(docs);
        // The adapter is rebuilt over the full arr_doc list, so earlier entries stay visible in
        // the list itself.
        documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
        rv_document.setAdapter(documentListCRMAdapter);
        documentListCRMAdapter.notifyDataSetChanged();
    }
}
