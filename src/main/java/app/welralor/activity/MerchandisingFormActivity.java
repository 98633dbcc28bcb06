/*
 * Records a merchandising capture for a distributor: own company or a chosen competitor, a
 * merchandise type, before and after photos, and the answers of a dynamic question form hosted in
 * a fragment. On creation it reads ids from the intent and shared preferences, adds the
 * DynamicForm fragment, and asks the server for the details stored under ParentId; when details
 * come back, the fields are filled and locked, and stored pictures open in a viewer instead of the
 * camera. The pickers fetch the competitor and type lists once, keep them in fields, and show a
 * searchable popup whose choice returns through onPopUpListDoneClick, keyed by the popup tag.
 * Photos go from the camera into a file, are compressed on a worker thread, and their paths and
 * names are kept in fields that survive recreation through the saved instance state. Every server
 * reply returns through OnResponse, which dispatches on the request code, so saving a new record
 * runs as a chain of callbacks rather than in one method.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SaveEntities.SaveDynamicQuestionEntity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.DynamicQuestionFormAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetCompetitorListEntity;
import app.welralor.entities.GetMerchandiseDetailsEntity;
import app.welralor.entities.GetMerchandiseTypeListEntity;
import app.welralor.entities.SaveMerchandiseCaptureEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.DynamicForm;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.utilities.NewImageCompressionUtility;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MerchandisingFormActivity extends AppCompatActivity implements WebService.WSResponse, DynamicQuestionFormAdapter.OnAnswerDoneListener, PopUpListWithSearch.PopUpListDialogClickListener, View.OnClickListener,View.OnTouchListener,RadioGroup.OnCheckedChangeListener, UploadDocument.OnUploadedSuccessfully {

    public final Activity CurrentActivity = this;
    public final String TAG = MerchandisingFormActivity.class.getSimpleName();
    private RadioGroup content_mf_rdb_grp;
    private RadioButton content_mf_rdb_own_company, content_mf_rdb_competitor_company;
    private ImageView mff_sv_take_before_picture, mff_sv_take_after_picture;
    private EditText content_mf_edt_company_name,content_mf_edt_merchandise_type;
    private PhotoView planogram_picture;
    private RelativeLayout content_mf_rl_company_name;
    private TextView content_mff_txt_distributor_name;
    /**
     * DistributorId, DistributorName and MerchandiseId come from intent extras; UserId and
     * CompanyId come from shared preferences. DistributorId, UserId and CompanyId are later passed
     * to Integer.parseInt, so they must hold numbers by the time a record is saved.
     */
    private String DistributorId, DistributorName, UserId, CompanyId,MerchandiseId;
    /**
     * Answers collected through onAnswer and sent by SaveQuestionFormData. onAnswer removes
     * earlier entries for a question before it adds a new one, except for action "I".
     */
    private ArrayList<SaveDynamicQuestionEntity.Survey> arr_save_dyna_quest;
    /**
     * Cache of the competitor picker; while it is empty, a tap on the company field fetches the
     * list from the server instead of opening the popup.
     */
    private ArrayList<GetCompetitorListEntity.Data> arr_competitor_list;
    /**
     * Cache of the merchandise type picker, filled by addAll when the type list arrives; while it
     * is empty, a tap fetches the list again.
     */
    private ArrayList<GetMerchandiseTypeListEntity.Data> arr_merchandise_type_list;
    /**
     * Each tag is used both as the popup's fragment tag and as the key that onPopUpListDoneClick
     * switches on to decide which field the choice fills.
     */
    private static final String COMPETITOR_LIST = "competitor_list", MERCHANDISE_LIST = "merchandise_list";
    /**
     * CompetitorId 0 means the own company; Validate and SetMerchandiseData rely on that value.
     * MerchandiseTypeId stays 0 until a type is picked or loaded.
     */
    private Integer CompetitorId = 0,MerchandiseTypeId=0;
    public static final int DIALOG_CAPTURE_IMAGE = 1221;
    /**
     * imgPath is the camera output file of the latest capture and is later replaced by the
     * compressed file's path. BeforeAfter names the slot being captured. ParentId "0" means a new
     * record. A non-empty ...PathFromServer means the picture is already stored, and a tap then
     * opens the viewer.
     */
    private String imgPath,BeforeAfter,beforeImageName = "",afterImageName = "",ParentId = "0",beforeImagePath = "",afterImagePath = "",beforePathFromServer = "",afterPathFromServer = "";
    /**
     * Passed as they stand into SaveMerchandiseCaptureEntity when the merchandise is saved.
     */
    private String latitude,longtitude,placeName;
    /**
     * Rebuilt on each save, holding the before name and then the after name; a slot with no
     * picture contributes its initial empty name.
     */
    private ArrayList<String> arr_filename = new ArrayList<>();
    /**
     * Shared with UploadDocument and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Built in init; onUpload receives its uploaded-file list and continues the save chain.
     */
    private UploadDocument uploadDocument;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandising_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first: UIComponent reads MerchandiseId and DistributorName, which init
        // sets. GetMerchandiseDetails comes last because it sends ParentId, which UIComponent
        // sets.
        init();
        UIComponent();
        GetMerchandiseDetails();
    }

    private void init() {
        // With no extras, all three intent values stay null, so ParentId stays "0" and the screen
        // acts as a new capture.
        if(getIntent().getExtras() != null) {
            DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);
            DistributorId = getIntent().getExtras().getString("distributorid");
            MerchandiseId = getIntent().getExtras().getString("merchandiseid");
        }
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        // Empty string is the default when the preference is missing.
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        arr_save_dyna_quest = new ArrayList<>();
        arr_competitor_list = new ArrayList<>();
        arr_merchandise_type_list = new ArrayList<GetMerchandiseTypeListEntity.Data>();
        mCompositeDisposable = new CompositeDisposable();
        // Preferences are read again here, and the user id defaults to "0" rather than "".
        uploadDocument = new UploadDocument(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);
    }

    private void UIComponent() {
        content_mf_rl_company_name = findViewById(R.id.content_mf_rl_company_name);
        content_mf_rdb_grp = findViewById(R.id.content_mf_rdb_grp);
        content_mf_rdb_own_company = findViewById(R.id.content_mf_rdb_own_company);
        content_mf_rdb_competitor_company = findViewById(R.id.content_mf_rdb_competitor_company);
        mff_sv_take_before_picture = findViewById(R.id.mff_sv_take_before_picture);
        mff_sv_take_after_picture = findViewById(R.id.mff_sv_take_after_picture);
        content_mf_edt_company_name = findViewById(R.id.content_mf_edt_company_name);
        content_mf_edt_merchandise_type = findViewById(R.id.content_mf_edt_merchandise_type);
        planogram_picture = findViewById(R.id.planogram_picture);
        // TYPE_NULL keeps the soft keyboard away, so these two fields act only as pickers opened
        // from onTouch.
        content_mf_edt_company_name.setInputType(InputType.TYPE_NULL);
        content_mf_edt_merchandise_type.setInputType(InputType.TYPE_NULL);
        // The own-company radio button is labelled with the company name stored in preferences.
        content_mf_rdb_own_company.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName",""));
        // A non-empty MerchandiseId marks an existing record. ParentId then keys the DynamicForm,
        // the details request and the choice of save path in onOptionsItemSelected.
        if(!Smart.isStringNullOrEmpty(MerchandiseId))
        {
            ParentId = MerchandiseId;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup by tag stops a second form from being added when the activity is recreated
        // and the fragment manager has already restored the first one.
        if (fragmentManager.findFragmentByTag("Dynamic Form") == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // "M" is the same type code that SaveQuestionFormData sends with the answers.
            DynamicForm df = DynamicForm.newInstance(ParentId, "M", "Merchandise", "Form1", false,false,false);
            transaction.add(R.id.fragment_container, df, "Dynamic Form");
            transaction.commit();
        }

        content_mff_txt_distributor_name = findViewById(R.id.content_mff_txt_distributor_name);
        if (!Smart.isStringNullOrEmpty(DistributorName))
            content_mff_txt_distributor_name.setText(DistributorName);

        mff_sv_take_before_picture.setOnClickListener(this);
        mff_sv_take_after_picture.setOnClickListener(this);
        content_mf_edt_company_name.setOnTouchListener(this);
        content_mf_edt_merchandise_type.setOnTouchListener(this);
        content_mf_rdb_grp.setOnCheckedChangeListener(this);

        // Some server deployments have no planogram
        if(WebAPIConstants.MAIN_URL.toLowerCase().contains("alphaclient") || WebAPIConstants.MAIN_URL.toLowerCase().contains("betaclient") || WebAPIConstants.MAIN_URL.toLowerCase().contains("gammaclient"))
        {
            planogram_picture.setVisibility(View.GONE);
        }
    }

   @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled, so one tap opens one popup. Returning true consumes every
        // event, so the fields never run their own touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.content_mf_edt_company_name:
                    // A cached list is shown at once; otherwise the fetch's response in OnResponse
                    // both fills the cache and opens the popup.
                    if (arr_competitor_list.size() > 0)
                        LoadCompetitorList(arr_competitor_list);
                    else
                        GetCompetitorList();
                    break;
                case R.id.content_mf_edt_merchandise_type:
                    if (arr_merchandise_type_list.size() > 0)
                        LoadMerchandiseTypeList(arr_merchandise_type_list);
                    else
                        GetMerchandiseTypeList();
                    break;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mff_sv_take_before_picture:
                // With no stored picture the camera opens for this slot; once the server has
                // supplied a path, the tap only shows that image and no new capture is possible.
                if (Smart.isStringNullOrEmpty(beforePathFromServer))
                    CaptureImage("before");
                else {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", beforePathFromServer);
                    intent.putExtra("FileName", beforeImageName);
                    startActivity(intent);
                }
                break;
            case R.id.mff_sv_take_after_picture:
                if (Smart.isStringNullOrEmpty(afterPathFromServer))
                    CaptureImage("after");
                else {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", afterPathFromServer);
                    intent.putExtra("FileName", afterImageName);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_feedback_Save:
                // An existing record takes only the form answers under its id; pictures,
                // competitor and type are not sent again.
                if (!Smart.isStringNullOrEmpty(ParentId) && !ParentId.equalsIgnoreCase("0"))
                {
                    SaveQuestionFormData(ParentId);
                }
                else
                {
                    // With no existing record the save runs as a chain: the pictures are uploaded,
                    // onUpload saves the merchandise, response SAVE_DISTRIBUTOR_MERCHANDISE_URL_CODE returns its id, and the form
                    // answers are then saved under that id (response SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE). Only paths that point
                    // to an existing file are uploaded. If no picture was taken, the merchandise
                    // is saved straight away with a null upload list.
                    ArrayList<String> filePath = new ArrayList();
                    // Both slot paths are listed; a slot never captured has no file at its path,
                    // so the existence check below drops it.
                    filePath.add(beforeImagePath);
                    filePath.add(afterImagePath);
                    ArrayList<File> filesToUpload = new ArrayList<>();
                    if (filePath.size() > 0) {
                        for (int k = 0; k < filePath.size(); k++) {
                            File file = new File(filePath.get(k));
                            if (file.exists())
                                filesToUpload.add(file);
                        }
                    }
                    if(filesToUpload.size() > 0)
                        uploadDocument.beginUpload(filesToUpload);
                    else
                        SaveMerchandiseDataWithImages(null);
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void SaveQuestionFormData(String CaptureId) {
        // serializeNulls keeps null fields in the JSON, so the server sees every key; pretty
        // printing only changes the layout of the logged and sent text.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        // CaptureId is either the existing ParentId or the new merchandise id from the
        // SAVE_DISTRIBUTOR_MERCHANDISE_URL_CODE response.
        SaveDynamicQuestionEntity objEntity = new SaveDynamicQuestionEntity(CaptureId, "M", UserId, arr_save_dyna_quest);
        LogUtils.printVerbose(TAG, gson.toJson(objEntity));
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(objEntity));
        try {
            // The reply arrives in OnResponse under SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE. An
            // IOException is only printed, so the user sees no message and the screen stays open.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DynamicForm/SaveForm/DeviceType=Android", body, WebURLCode.SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, even for a new record; in that case merchandiseId is "0", and only a
     * reply whose statuscode is true changes the screen.
     */
    private void GetMerchandiseDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserId);
        map.put("CompanyId", CompanyId);
        map.put("merchandiseId", ParentId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorMerchandise/GetMerchandiseDetails/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_DETAILS_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Values go as JSON strings; the user id is sent under the key PersonId.
     */
    private void GetCompetitorList() {
        Map<String, String> map = new HashMap<>();
        map.put("PersonId", UserId);
        map.put("CompanyId", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_COMPETITOR_LIST_URL, body, WebURLCode.GET_COMPETITOR_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetMerchandiseTypeList() {
        Map<String, Integer> map = new HashMap<>();
        // Here both ids go as JSON numbers; Integer.parseInt runs before the try block, so a
        // non-numeric id throws NumberFormatException out of this method.
        map.put("UserId", Integer.parseInt(UserId));
        map.put("CompanyId", Integer.parseInt(CompanyId));
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorMerchandise/GetMerchandiseType/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_TYPE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from a stored record and locks the pickers. Calling setChecked fires
     * onCheckedChanged: the own-company radio hides the company row and sets CompetitorId to 0
     * again, while the competitor radio shows the row.
     */
    private void SetMerchandiseData(GetMerchandiseDetailsEntity.Data objData) {
        content_mf_edt_company_name.setText(objData.getCompetitorname());
        CompetitorId = objData.getCompetitorid();
        if(CompetitorId == 0)
            content_mf_rdb_own_company.setChecked(true);
        else
            content_mf_rdb_competitor_company.setChecked(true);
        content_mf_edt_merchandise_type.setText(objData.getMerchandisetypename());
        MerchandiseTypeId = objData.getMerchandisetypeid();
        // The server path is prefixed with ServerIP; when the server gives no path, the field
        // keeps its initial value and the tile still opens the camera.
        if (!Smart.isStringNullOrEmpty(objData.getBeforeimagepath()))
            beforePathFromServer = WebAPIConstants.ServerIP + objData.getBeforeimagepath();
        if (!Smart.isStringNullOrEmpty(objData.getAfterimagepath()))
            afterPathFromServer = WebAPIConstants.ServerIP + objData.getAfterimagepath();

        // The camera icon is the placeholder while Glide loads, and ALL caches both the source and
        // the transformed image on disk.
        Glide.with(CurrentActivity).load(beforePathFromServer).apply(new RequestOptions().placeholder(R.drawable.ic_camera_black).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(mff_sv_take_before_picture);
        Glide.with(CurrentActivity).load(afterPathFromServer).apply(new RequestOptions().placeholder(R.drawable.ic_camera_black).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(mff_sv_take_after_picture);
        // A disabled view does not pass touches to its OnTouchListener, so a loaded record's
        // company and type can no longer be changed.
        content_mf_edt_company_name.setEnabled(false);
        content_mf_edt_merchandise_type.setEnabled(false);
    }

    /**
     * uploadedFileList is null when no picture was taken, and otherwise it is the list passed to
     * onUpload. If Validate fails, only its warning toast is shown and nothing is sent.
     */
    private void SaveMerchandiseDataWithImages(ArrayList<ResponseEntity> uploadedFileList) {
        if (Validate()) {
            Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
            arr_filename.clear();
            arr_filename.add(beforeImageName);
            arr_filename.add(afterImageName);
            // UserId, CompanyId and DistributorId are parsed to int here, so each must be numeric
            // or NumberFormatException is thrown.
            SaveMerchandiseCaptureEntity objMerchandiseEntity = new SaveMerchandiseCaptureEntity(Integer.parseInt(UserId), Integer.parseInt(CompanyId), CompetitorId, Integer.parseInt(DistributorId), MerchandiseTypeId, latitude, longtitude, placeName, arr_filename,uploadedFileList);
            // The entity goes as JSON in one multipart form field named "data"; the picture files
            // are not in this body, because UploadDocument sent them earlier.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", gson.toJson(objMerchandiseEntity)).build();
            // Logs the multipart body as text before it is sent.
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            try {
                // The reply arrives in OnResponse under SAVE_DISTRIBUTOR_MERCHANDISE_URL_CODE,
                // where the new id starts the save of the answers.
                WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorMerchandise/SaveDistributorMerchandise/DeviceType=Android", body, WebURLCode.SAVE_DISTRIBUTOR_MERCHANDISE_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only rule checked is that a checked competitor radio needs a picked competitor; the
     * own-company choice, or no radio choice at all, passes.
     */
    public Boolean Validate() {
        if (content_mf_rdb_competitor_company.isChecked() && CompetitorId == 0) {
            CustomToast.makeText(CurrentActivity, "Please select Company.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    private void CaptureImage(String BeforeAfter) {
        // Kept in a field because the camera result arrives later in onActivityResult, which reads
        // it to choose the slot; onSaveInstanceState also stores it.
        this.BeforeAfter = BeforeAfter;
        // Storage is checked before the camera. Each missing permission is requested on its own
        // (CAMERA_WRITE_EXTERNAL_STORAGE, then CAMERA). Capture does not start after a grant; the user taps the picture again.
        if (RunTimePermission.checkPermission(CurrentActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.CAMERA)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // setImageUri also sets imgPath to the target file as a side effect, and
                // onActivityResult reads that value.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(BeforeAfter));
                // 10001 is the request code that onActivityResult checks.
                startActivityForResult(intent, 10001);
            } else {
                RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA);
            }
        } else {
            RunTimePermission.requestPermission(CurrentActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE);
        }

    }

    public Uri setImageUri(String BeforeAfter) {
        // The name is the slot word, then "_MERCH_", then a timestamp to the second, so two
        // captures of one slot within the same second get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The file is under the external storage root; this method does not create the directory.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document", BeforeAfter + "_MERCH_" + timeStamp + ".jpg");
        Uri fUri;
        // From Lollipop on, the camera gets a content URI from FileProvider. Its authority is the
        // package name plus ".provider", which must match a provider declared for the app, and the
        // file must lie under one of that provider's configured paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fUri = FileProvider.getUriForFile(CurrentActivity, CurrentActivity.getApplicationContext().getPackageName() + ".provider", file);
            LogUtils.printVerbose(TAG, "FileURI--" + fUri.getPath());
        } else {
            fUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + fUri.getPath());
        }
        // Stores the real file path, because the content URI cannot be turned back into a file for
        // size checks, compression or deletion.
        imgPath = file.getAbsolutePath();
        return fUri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the CAMERA request code is handled; the result of the storage request shows no
        // message, and in either case the user taps the picture again to capture.
        switch (requestCode) {
            case PermissionRequestCode.CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CustomToast.makeText(CurrentActivity, "Permission Granted", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "Alert!", SnackbarMessages.CAMERA_DENIED);
                }
                break;
            }
        }
    }

    /**
     * Asks the media scanner to index the file so gallery apps list it.
     */
    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onPopUpListDoneClick(String SelectedName, String SelectedId, String TAG) {
        switch(TAG)
        {
            case COMPETITOR_LIST:
                content_mf_edt_company_name.setText(SelectedName);
                CompetitorId =  Integer.parseInt(SelectedId);
                break;
            case MERCHANDISE_LIST:
                content_mf_edt_merchandise_type.setText(SelectedName);
                MerchandiseTypeId = Integer.parseInt(SelectedId);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An empty list shows nothing, and because the cache is then empty, the next tap fetches
     * again.
     */
    private void LoadCompetitorList(ArrayList<GetCompetitorListEntity.Data> arr_list) {
        if (arr_list.size() > 0) {
            ArrayList<PopUpKeyValue> arr_key_value = new ArrayList<>();
            PopUpKeyValue objKeyValue;
            for (int i = 0; i < arr_list.size(); i++) {
                GetCompetitorListEntity.Data objData = arr_list.get(i);
                // Each entry pairs the competitor name with its id as a string; the id comes back
                // as SelectedId, and false is passed for every entry.
                objKeyValue = new PopUpKeyValue(objData.getCompetitorname(), String.valueOf(objData.getCompetitorid()), false);
                arr_key_value.add(objKeyValue);
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_key_value, "Select Competitor");
            popUpListWithSearch.setCancelable(true);
            // Shown through the framework fragment manager with the COMPETITOR_LIST tag, which
            // comes back as TAG in onPopUpListDoneClick.
            popUpListWithSearch.show(CurrentActivity.getFragmentManager(), COMPETITOR_LIST);
        }
    }

    private void LoadMerchandiseTypeList(ArrayList<GetMerchandiseTypeListEntity.Data> arr_list) {
        if (arr_list.size() > 0) {
            ArrayList<PopUpKeyValue> arr_key_value = new ArrayList<>();
            PopUpKeyValue objKeyValue;
            for (int i = 0; i < arr_list.size(); i++) {
                GetMerchandiseTypeListEntity.Data objData = arr_list.get(i);
                // Pairs each type name with its id as a string, the same way the competitor list
                // does.
                objKeyValue = new PopUpKeyValue(objData.getMerchandisetypename(), String.valueOf(objData.getMerchandisetypeid()), false);
                arr_key_value.add(objKeyValue);
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_key_value, "Select Merchandise Type");
            popUpListWithSearch.setCancelable(true);
            // The MERCHANDISE_LIST tag routes the choice to the merchandise type field.
            popUpListWithSearch.show(CurrentActivity.getFragmentManager(), MERCHANDISE_LIST);
        }

    }

    @Override
    public void OnResponse(String requestCode, String tag, String response) {
        switch (requestCode) {
            case WebURLCode.DYNAMIC_FORM_GENERTAION_URL_CODE:
                // Request DYNAMIC_FORM_GENERTAION_URL_CODE is not sent from this activity. Its responses are handed to every
                // attached fragment that implements WebService.WSResponse.
                FragmentManager fm = getSupportFragmentManager();
                List<Fragment> fragList = fm.getFragments();

                if (fragList != null) {
                    for (Fragment fragment : fragList) {
                        if (fragment instanceof WebService.WSResponse) {
                            ((WebService.WSResponse) fragment).OnResponse(requestCode, tag, response);
                        }
                    }
                }
                break;
            case WebURLCode.SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE:
                try{
                    if(!Smart.isStringNullOrEmpty(response))
                    {
                        // Only statuscode and errordata from BaseEntity are read; the nested data
                        // list is parsed but not used.
                        FormSuccess baseEntity = Smart.GetGSON().fromJson(response, FormSuccess.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(baseEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // RESULT_OK tells the calling screen that a capture was saved
                                    // before this one closes.
                                    setResult(RESULT_OK);
                                    finish();
                                }else
                                {
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_COMPETITOR_LIST_URL_CODE:
                try{
                    if(!Smart.isStringNullOrEmpty(response))
                    {
                        GetCompetitorListEntity getCompetitorListEntity = Smart.GetGSON().fromJson(response, GetCompetitorListEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getCompetitorListEntity.statuscode) {
                                    // The cache is replaced by the fetched list and then shown;
                                    // later taps reuse it without another request.
                                    arr_competitor_list = getCompetitorListEntity.getArr_data();
                                    LoadCompetitorList(getCompetitorListEntity.getArr_data());
                                }else
                                {
                                    CustomToast.makeText(CurrentActivity, getCompetitorListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.SAVE_DISTRIBUTOR_MERCHANDISE_URL_CODE:
                try{
                    if(!Smart.isStringNullOrEmpty(response))
                    {
                        // SaveSuccess reads "data" as the new merchandise id.
                        SaveSuccess baseEntity = Smart.GetGSON().fromJson(response, SaveSuccess.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(baseEntity.statuscode) {
                                    // The second link of the save chain: the form answers are
                                    // saved under the id just created.
                                    SaveQuestionFormData(String.valueOf(baseEntity.getMerchId()));
                                }else
                                {
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_MERCHANDISE_TYPE_LIST_URL_CODE:
                try{
                    if(!Smart.isStringNullOrEmpty(response))
                    {
                        GetMerchandiseTypeListEntity getMerchandiseTypeListEntity = Smart.GetGSON().fromJson(response, GetMerchandiseTypeListEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getMerchandiseTypeListEntity.statuscode) {
                                    // Unlike the competitor list, these types are appended to the
                                    // cache, after the popup has been built from the fresh list.
                                    LoadMerchandiseTypeList(getMerchandiseTypeListEntity.getArr_data());
                                    arr_merchandise_type_list.addAll(getMerchandiseTypeListEntity.getArr_data());
                                }else
                                {
                                    CustomToast.makeText(CurrentActivity, getMerchandiseTypeListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_MERCHANDISE_DETAILS_URL_CODE:
                try{
                    if(!Smart.isStringNullOrEmpty(response))
                    {
                        GetMerchandiseDetailsEntity getMerchandiseDetailsEntity = Smart.GetGSON().fromJson(response, GetMerchandiseDetailsEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getMerchandiseDetailsEntity.statuscode) {
                                    // When statuscode is false, nothing is shown and the form
                                    // stays editable as a new capture.
                                    SetMerchandiseData(getMerchandiseDetailsEntity.getData());
                                }
                            }
                        });
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) { 
        super.onSaveInstanceState(outState);
        outState.putString("beforeImagePath", beforeImagePath);
        outState.putString("beforeImageName", beforeImageName);
        outState.putString("afterImagePath", afterImagePath);
        outState.putString("afterImageName", afterImageName);
        outState.putString("imgPath", imgPath);
        outState.putString("BeforeAfter", BeforeAfter);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it overwrites the initial empty values; a value stored as
        // null comes back as null.
        beforeImagePath = savedInstanceState.getString("beforeImagePath");
        beforeImageName = savedInstanceState.getString("beforeImageName");
        afterImagePath = savedInstanceState.getString("afterImagePath");
        afterImageName = savedInstanceState.getString("afterImageName");
        imgPath = savedInstanceState.getString("imgPath");
        BeforeAfter = savedInstanceState.getString("BeforeAfter");
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);
            if (requestCode == 10001) {
                if (resultCode == RESULT_OK) {
                    LogUtils.printVerbose("File:--", imgPath);
                    // Size in KiB for the log only; integer division drops the remainder, so
                    // 2,500,000 bytes logs as 2441.
                    long SIZE = new File(imgPath).length() / 1024;
                    LogUtils.printVerbose(TAG, "FileSize----" + SIZE);
                    final NewImageCompressionUtility newImageCompressionUtility = new NewImageCompressionUtility();
                    newImageCompressionUtility.execute(imgPath);
                    // The result is awaited through get() on a new thread, so the main thread is
                    // not held while compression runs.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // imgPath now points to the compressed file. The slot fields are
                                // written on this worker thread, and the image load is posted to
                                // the main thread.
                                imgPath = newImageCompressionUtility.get();
                                LogUtils.printVerbose(TAG, "COMPRESSED_IMAGE--" + imgPath);
                                if (!Smart.isStringNullOrEmpty(imgPath)) {
                                    File imgFile = new File(imgPath);
                                    // The slot word from CaptureImage ("before" or "after") is
                                    // compared without regard to case to pick which fields and
                                    // tile to update.
                                    if (BeforeAfter.equalsIgnoreCase("Before")) {
                                        beforeImageName = imgFile.getName();
                                        beforeImagePath = imgFile.getPath();
                                        runOnUiThread(() -> Glide.with(CurrentActivity).load(beforeImagePath).into(mff_sv_take_before_picture));
                                    } else if (BeforeAfter.equalsIgnoreCase("After")) {
                                        afterImageName = imgFile.getName();
                                        afterImagePath = imgFile.getPath();
                                        runOnUiThread(() -> Glide.with(CurrentActivity).load(afterImagePath).into(mff_sv_take_after_picture));
                                    }
                                }
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();


                } else if (resultCode == RESULT_CANCELED) {
                    // When the camera is cancelled and its output file exists, the file is deleted
                    // and the form stays open.
                    File file = new File(imgPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onAnswer(int questionId, String answer, String comment, String action) {

        if (action.equals("D")) {
            ArrayList<SaveDynamicQuestionEntity.Survey> arr_temp = new ArrayList<>();
            arr_temp.addAll(arr_save_dyna_quest);
            // The loop runs once for each stored answer, and each remove takes out one match, so
            // every copy is removed. For example, with three entries of which two belong to
            // question 5, the loop runs three times and both copies go.
            for (int i = 0; i < arr_save_dyna_quest.size(); i++) {
                SaveDynamicQuestionEntity.Survey obj = new SaveDynamicQuestionEntity.Survey(questionId);
                arr_temp.remove(obj);
            }
            arr_save_dyna_quest.clear();
            arr_save_dyna_quest.addAll(arr_temp);
        } else {
            if (arr_save_dyna_quest.contains(new SaveDynamicQuestionEntity.Survey(questionId)) && !action.equals("I")) {
                SaveDynamicQuestionEntity.Survey obj = new SaveDynamicQuestionEntity.Survey(questionId);
                // The empty loop repeats remove until it returns false, which clears every entry
                // for this question.
                while (arr_save_dyna_quest.remove(obj)) {
                }
            }
            // Reached only for actions other than "D", so the new answer is appended after any
            // removal.
            if (!action.equals("D"))
                arr_save_dyna_quest.add(new SaveDynamicQuestionEntity.Survey(questionId, answer, comment));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId)
        {
            case R.id.content_mf_rdb_own_company:
                CompetitorId = 0;
                content_mf_rl_company_name.setVisibility(RelativeLayout.GONE);
                break;
            case R.id.content_mf_rdb_competitor_company:
                content_mf_rl_company_name.setVisibility(RelativeLayout.VISIBLE);
                break;
        }
    }

    /**
     * Reply model for saving the form answers; OnResponse reads only the inherited status and
     * error fields.
     */
    private class FormSuccess extends BaseEntity implements Serializable {

        @SerializedName("data")
        private ArrayList<Data> arr_data;

        public FormSuccess(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public FormSuccess(boolean statuscode, BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
            super(statuscode, errordata);
            this.arr_data = arr_data;
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * One item of the reply's data list, with an id and a message.
         */
        public class Data implements Serializable {

            @SerializedName("id")
            private int id;

            @SerializedName("message")
            private String message;

            public Data() {
            }

            public Data(int id, String message) {
                this.id = id;
                this.message = message;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

        }
    }

    /**
     * Reply model for saving the merchandise; its "data" value is the new merchandise id, which
     * becomes CaptureId for the answers.
     */
    private class SaveSuccess extends BaseEntity implements Serializable {

        @SerializedName("data")
        public Integer MerchId;

        public SaveSuccess(Integer merchId) {
            MerchId = merchId;
        }

        public SaveSuccess(boolean statuscode, BaseEntity.errordata errordata, Integer merchId) {
            super(statuscode, errordata);
            MerchId = merchId;
        }

        public Integer getMerchId() {
            return MerchId;
        }

        public void setMerchId(Integer merchId) {
            MerchId = merchId;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the container that was handed to UploadDocument in init, before the activity is
        // torn down.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> uploadedFileList, String string) {
        for(ResponseEntity entity:uploadedFileList)
        {
            LogUtils.printVerbose(TAG,"Response:"+entity.toString());
        }
        SaveMerchandiseDataWithImages(uploadedFileList);
    }
}
