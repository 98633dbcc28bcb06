/*
 * Drives a form for creating or editing a merchandise requisition for one distributor. The user
 * picks a requisition type, a service type and an optional rent period from server-loaded pop-up
 * lists, enters a quantity per item, photographs the required documents, and saves everything as
 * one multipart request. Each request built here goes through WebService.FetchDataProgressDialog
 * with a URL code, and OnResponse switches on that code to parse the JSON and update state and
 * views on the UI thread. Picking a requisition type loads its items and document types, which
 * feed two RecyclerView adapters whose callbacks fill arr_save_items and start the camera. Mode,
 * "I" or "U", decides whether captured photos are uploaded through UploadDocument before saving
 * (its onUpload then calls the save) and deleted afterwards.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SaveEntities.SaveMerchandiseRequisitionFormDataEntity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.MerchandiseRequisitionTypeListAdapter;
import app.welralor.adapter.MerchandisingDocumentTypeListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorUploadImageEntity;
import app.welralor.entities.GetMerchandiseRequisitionEntity;
import app.welralor.entities.MerchandiseRequisitionDocumentTypeAndItemsEntity;
import app.welralor.entities.MerchandiseRequisitionRentEntity;
import app.welralor.entities.MerchandiseRequisitionTypeEntity;
import app.welralor.entities.MerchandiseServiceTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.utilities.NewImageCompressionUtility;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements four callbacks. WebService.WSResponse delivers server replies to OnResponse, and the
 * touch listener turns three edit texts into pop-up pickers. PopUpListWithSearch reports picks to
 * onPopUpListDoneClick, and UploadDocument reports finished uploads to onUpload.
 */
public class MerchandiseRequisitionFormActivity extends AppCompatActivity implements WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, UploadDocument.OnUploadedSuccessfully {
    /**
     * Kept as a field so the anonymous listeners and runnables below can pass the activity as a
     * context without qualifying this.
     */
    private final Activity CurrentActivity = this;
    private final String TAG = MerchandiseRequisitionFormActivity.class.getSimpleName();

    /**
     * The customer name and rent value fields are made non-editable in UIComponents. The
     * requisition type, service type and rent month fields open pickers on touch instead of taking
     * typed text.
     */
    private CustomEditText content_arf_edt_customer_name, content_arf_edt_requisition_type, content_arf_edt_remark, content_arf_edt_service_type, content_arf_edt_rent_month, content_arf_edt_rent_value;
    private CheckBox content_arf_chk_rent;
    private RecyclerView content_arf_rv_requisition_type_list, content_arf_rv_document_img;

    /**
     * Ids are held as strings, as they come from the intent, preferences and pop-ups, and are
     * parsed with Integer.parseInt only when a request is built, so each must hold a decimal
     * integer by then. remarks is refreshed from the remark field on every save.
     */
    private String PersonId, CompanyId, DistributorName, MerchandiseRequisitionId, RequisitionTypeId, DistributorId, RequisitionServiceTypeId, remarks = "", RentId, DocumentTypeName, ImageDocumentName;
    /**
     * Dialog tags passed to show(). onPopUpListDoneClick receives the same tag back and uses it to
     * decide which field the pick belongs to.
     */
    private static final String MERCHANDISE_REQUISITION_TYPE_LIST = "requisition_type_list";
    private static final String MERCHANDISE_SERVICE_TYPE_LIST = "service_type_list";
    private static final String MERCHANDISE_REQUISITION_RENT_LIST = "requisition_rent_list";
    /**
     * Request code for the confirm-image screen. The camera uses 10001, and onActivityResult tells
     * the two apart by these codes.
     */
    private static final int REQUEST_ACTIVITY_RESULT = 1101;
    /**
     * Quantities to be saved, one entry per item. The amount listener fills it, and it is rebuilt
     * from saved data when the item list loads. Validate needs at least one entry.
     */
    private ArrayList<SaveMerchandiseRequisitionFormDataEntity.Items> arr_save_items;
    /**
     * Cached pop-up data. onTouch shows the cached list when it is non-empty and otherwise fetches
     * it, so a list is requested from the server each time until a reply first returns rows.
     */
    private ArrayList<MerchandiseRequisitionTypeEntity.Data> arr_mr_type_data;
    private ArrayList<MerchandiseServiceTypeEntity.Data> arr_mr_service_type_data;
    private ArrayList<MerchandiseRequisitionRentEntity.Data> arr_mr_rent_data;
    /**
     * Document types of the current requisition type. Each entry's document path holds either a
     * local photo path or a saved image name, and it is read when saving, deleting and rebuilding
     * the photo grid.
     */
    private ArrayList<MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes> arr_document_type;
    private ArrayList<SaveMerchandiseRequisitionFormDataEntity.Images> arr_save_images;
    /**
     * Items and images of a loaded requisition. SetMerchandiseRequisitionData stores them until
     * the item and document-type reply merges them into arr_items and arr_document_type.
     */
    private ArrayList<GetMerchandiseRequisitionEntity.Data.Items> arr_item_data;
    private ArrayList<GetMerchandiseRequisitionEntity.Data.Images> arr_image_data;

    /**
     * Catalogue items for the chosen requisition type. The list is replaced on every item and
     * document-type reply and shown by the quantity adapter.
     */
    public ArrayList<MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items> arr_items;

    /**
     * imgPath carries the camera target path from setImageUri to onActivityResult, and is then
     * replaced by the compressed path. Mode is "I" for a new requisition and becomes "U" once a
     * saved one is loaded. It is passed to the document adapter and decides whether photos are
     * uploaded and deleted.
     */
    private String imgPath,Mode="I";
    /**
     * Created in init with the user id, server type and base URL. Results of beginUpload come back
     * through onUpload.
     */
    private UploadDocument uploadDocument;
    /**
     * Document type of the photo being captured. It is set on each document tap and matched
     * against document type ids when the confirmed path returns.
     */
    private Integer DocTypeId;

    private MerchandisingDocumentTypeListAdapter documentTypeListAdapter;
    /**
     * Both listener objects are built once in UIComponents and handed to every new adapter, so
     * recreating an adapter keeps the same behaviour.
     */
    private MerchandiseRequisitionTypeListAdapter.OnAmountTextChangeListener onAmountTextChangeListener;
    private MerchandisingDocumentTypeListAdapter.OnDocumentClickListener onDocumentClickListener;
    /**
     * Shared with uploadDocument and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    private ScrollView content_arf_scroll;
    private CustomTextView content_arf_txt_lbl_asset;
    /**
     * Image section. It stays hidden until the requisition has an id: after the first save returns
     * one, or when an existing requisition is opened.
     */
    private RelativeLayout content_arf_rl_requisition_image;

    /**
     * init must run before UIComponents, because UIComponents reads MerchandiseRequisitionId and
     * DistributorName. Fetching the saved requisition comes last, because its reply writes into
     * the views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_requisition_form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was set as the support action bar just before, so the up arrow appears here.
        // It is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponents();

        // An id from the intent means an existing requisition is opened for editing. With no
        // extras, init sets it to "0", which this check treats as a new requisition.
        if (!Smart.isStringNullOrEmptyOrZero(MerchandiseRequisitionId))
            GetMerchandiseRequisitionData();
    }

    /**
     * Reads the user and company ids from shared preferences and the customer and requisition ids
     * from intent extras. It then creates every list empty, so size checks made before any reply
     * find empty lists.
     */
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        PersonId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Bundle.getString returns null for an absent key. So when extras exist but a key is
        // missing, the matching field stays null rather than "0".
        if (getIntent().getExtras() != null) {
            DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);
            DistributorId = getIntent().getExtras().getString("distributorid");
            MerchandiseRequisitionId = getIntent().getExtras().getString("merchandiseRequisitionId");
        } else {
            DistributorId = "0";
            MerchandiseRequisitionId = "0";
        }

        arr_mr_type_data = new ArrayList<>();
        arr_mr_service_type_data = new ArrayList<>();
        arr_mr_rent_data = new ArrayList<>();

        arr_document_type = new ArrayList<>();
        arr_save_items = new ArrayList<>();
        arr_save_images = new ArrayList<>();
        arr_item_data = new ArrayList<>();
        arr_image_data = new ArrayList<>();
        arr_items = new ArrayList<>();

        mCompositeDisposable = new CompositeDisposable();
        // The upload helper reads its own preference values, with "0" as the default user id,
        // unlike the empty default used for PersonId above.
        uploadDocument = new UploadDocument(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"),
                new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""),
                WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);
    }

    private void UIComponents() {
        content_arf_scroll = findViewById(R.id.content_arf_scroll);
        content_arf_edt_requisition_type = (CustomEditText) findViewById(R.id.content_arf_edt_requisition_type);
        content_arf_edt_remark = (CustomEditText) findViewById(R.id.content_arf_edt_remark);
        content_arf_edt_customer_name = (CustomEditText) findViewById(R.id.content_arf_edt_customer_name);
        content_arf_edt_service_type = (CustomEditText) findViewById(R.id.content_arf_edt_service_type);
        content_arf_edt_rent_month = (CustomEditText) findViewById(R.id.content_arf_edt_rent_month);
        content_arf_edt_rent_value = (CustomEditText) findViewById(R.id.content_arf_edt_rent_value);
        content_arf_chk_rent = (CheckBox) findViewById(R.id.content_arf_chk_rent);
        content_arf_rv_requisition_type_list = (RecyclerView) findViewById(R.id.content_arf_rv_requisition_type_list);
        content_arf_rv_document_img = (RecyclerView) findViewById(R.id.content_arf_rv_document_img);
        content_arf_txt_lbl_asset = findViewById(R.id.content_arf_txt_lbl_asset);
        content_arf_rl_requisition_image = findViewById(R.id.content_arf_rl_requisition_image);

        // A new requisition starts without the image section. It is revealed when the first save
        // returns an id and the user continues, and it is shown at once for a loaded requisition.
        if(Smart.isStringNullOrEmptyOrZero(MerchandiseRequisitionId))
            content_arf_rl_requisition_image.setVisibility(View.GONE);
        else
            content_arf_rl_requisition_image.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        content_arf_rv_requisition_type_list.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(CurrentActivity);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        content_arf_rv_document_img.setLayoutManager(layoutManager1);

        // The two-column grid replaces the linear manager set just above, so the document photos
        // show in two columns.
        content_arf_rv_document_img.setLayoutManager(new GridLayoutManager(content_arf_rv_document_img.getContext(), 2));



        if (!Smart.isStringNullOrEmpty(DistributorName))
            content_arf_edt_customer_name.setText(DistributorName);

        // TYPE_NULL keeps the soft keyboard from editing the customer name, which only comes from
        // the intent.
        content_arf_edt_customer_name.setInputType(InputType.TYPE_NULL);

        // These listeners route taps to onTouch, which consumes them and opens a picker instead.
        content_arf_edt_requisition_type.setOnTouchListener(this);
        content_arf_edt_service_type.setOnTouchListener(this);
        content_arf_edt_rent_month.setOnTouchListener(this);

        // The rent fields start hidden. They follow the rent check box below, or the loaded rent
        // in SetMerchandiseRequisitionData.
        content_arf_edt_rent_month.setVisibility(View.GONE);
        content_arf_edt_rent_value.setVisibility(View.GONE);

        // The listener only toggles visibility. RentId and the rent fields' text stay as they
        // were, and the save sends rent id 0 while the box is unchecked.
        content_arf_chk_rent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    content_arf_edt_rent_month.setVisibility(View.VISIBLE);
                    content_arf_edt_rent_value.setVisibility(View.VISIBLE);
                } else {
                    content_arf_edt_rent_month.setVisibility(View.GONE);
                    content_arf_edt_rent_value.setVisibility(View.GONE);
                }
            }
        });

        // The rent value is filled from the selected rent period in onPopUpListDoneClick, so
        // typing is blocked.
        content_arf_edt_rent_value.setInputType(InputType.TYPE_NULL);

        onDocumentClickListener = new MerchandisingDocumentTypeListAdapter.OnDocumentClickListener() {
            @Override
            public void onDocumentClick(String DocumentName, Integer DocIdName) {
                // Example: a document named "Shop Front" gives "ShopFront", which setImageUri puts
                // at the start of the photo file name.
                String DocumentPath = DocumentName.replaceAll("\\s+", ""); //remove white spaces
                // CaptureImage only starts the camera activity. Its result comes back to
                // onActivityResult later, after the two fields below are set, so they are ready
                // when the photo is confirmed.
                MerchandiseRequisitionFormActivity.this.CaptureImage(DocumentPath);
                MerchandiseRequisitionFormActivity.this.DocTypeId = DocIdName;
                MerchandiseRequisitionFormActivity.this.ImageDocumentName = DocumentName;

            }

            @Override
            public void onDocumentExpandClick(String file_path, String file_name) {
                // Tapping expand on a slot with no photo only shows a toast. Otherwise the stored
                // path and name go to the full-screen viewer.
                if (file_path == null || Smart.isStringNullOrEmpty(file_path))
                    CustomToast.makeText(CurrentActivity, "Please Capture Image", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                else {
                    Intent i = new Intent(CurrentActivity, ShowImageActivity.class);
                    i.putExtra("FilePath", file_path);
                    i.putExtra("FileName", file_name);
                    startActivity(i);
                }

            }
        };

        // Keeps arr_save_items in step with the quantity entered for an item. The amount is parsed
        // with Integer.parseInt, so a non-zero amount must be a decimal integer.
        onAmountTextChangeListener = new MerchandiseRequisitionTypeListAdapter.OnAmountTextChangeListener() {
            @Override
            public void onAmountTextChange(MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items arr_items, String amount, String unit_price, String total_amount) {
                // A quantity of "0" removes the item; any other value adds or replaces it.
                if (!amount.equalsIgnoreCase("0")) {
                    if (arr_save_items.size() > 0) {
                        for (int i = 0; i < arr_save_items.size(); i++) {
                            // Every saved entry with the same item id is replaced in place with
                            // the new quantity, unit price and total.
                            if (arr_items.getItemid() == arr_save_items.get(i).getItemId()) {
                                arr_save_items.set(i, new SaveMerchandiseRequisitionFormDataEntity.Items(arr_items.getRequisitionItemId(), arr_items.getItemid(), Integer.parseInt(amount), unit_price, total_amount));
                            } else {
                                // For each entry with a different item id, a new entry is appended
                                // unless contains finds one equal to Items(itemId). Which entries
                                // match depends on how Items defines equality.
                                if (!arr_save_items.contains(new SaveMerchandiseRequisitionFormDataEntity.Items(arr_items.getItemid())))
                                    arr_save_items.add(new SaveMerchandiseRequisitionFormDataEntity.Items(arr_items.getRequisitionItemId(), arr_items.getItemid(), Integer.parseInt(amount), unit_price, total_amount));
                            }
                        }
                    } else {
                        // With no entries yet, the first non-zero quantity is added directly.
                        arr_save_items.add(new SaveMerchandiseRequisitionFormDataEntity.Items(arr_items.getRequisitionItemId(), arr_items.getItemid(), Integer.parseInt(amount), unit_price, total_amount));
                    }
                } else {
                    // Removal goes through remove(Object), so which entry is dropped also depends
                    // on the equality of Items.
                    for (int i = 0; i < arr_save_items.size(); i++) {
                        if (arr_items.getItemid() == arr_save_items.get(i).getItemId()) {
                            arr_save_items.remove(new SaveMerchandiseRequisitionFormDataEntity.Items(arr_save_items.get(i).getItemId()));
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds and posts the save request when Validate passes. imageDataArr holds the upload
     * responses from onUpload, or null when there are no photos to send or the form is in update
     * mode.
     */
    private void SaveMerchandiseRequisitionFormData(ArrayList<ResponseEntity> imageDataArr) {
        if (Validate()) {
            // serializeNulls writes null fields, such as a null imageDataArr, as explicit nulls in
            // the JSON instead of leaving them out.
            final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            final Gson gson = gsonBuilder.create();

            remarks = content_arf_edt_remark.getText().toString();
            // Empty rent and requisition ids fall back to "0" so parseInt gets a number. A new
            // requisition is sent with id 0.
            if (Smart.isStringNullOrEmpty(RentId))
                RentId = "0";

            if (Smart.isStringNullOrEmpty(MerchandiseRequisitionId))
                MerchandiseRequisitionId = "0";

            // The rent id is sent only when the rent box is checked, otherwise 0. Example: RentId
            // "3" with the box unchecked sends 0, so a rent that was picked and then unchecked is
            // not saved.
            SaveMerchandiseRequisitionFormDataEntity getenities = new SaveMerchandiseRequisitionFormDataEntity(Integer.parseInt(MerchandiseRequisitionId), Integer.parseInt(CompanyId), Integer.parseInt(DistributorId), Integer.parseInt(RequisitionTypeId), Integer.parseInt(RequisitionServiceTypeId), content_arf_chk_rent.isChecked() ? Integer.parseInt(RentId) : 0, Integer.parseInt(PersonId), DocumentTypeName, remarks, arr_save_items, arr_save_images, imageDataArr);
            // The whole entity goes as one form field named "data". No file parts are added to
            // this request.
            final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(getenities));

            final ArrayList<File> filesToUpload = new ArrayList<File>();
            MultipartBody rbody = builder.build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(rbody));
            try {
                // The tag SAVE_MERCHANDISE_REQUISITION_DATA_URL_CODE routes the server reply to the save branch of OnResponse. Each
                // request in this class uses its own tag the same way.
                WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "MerchandiseRequisition/SaveMerchandiseRequisition/DeviceType=Android", rbody, WebURLCode.SAVE_MERCHANDISE_REQUISITION_DATA_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the fields in order and shows only the first warning; returns true when all pass. The
     * customer check fails only when both the name and the id are empty, so either one alone is
     * enough.
     */
    public Boolean Validate() {
        Boolean returnValue = false;
        if (Smart.isStringNullOrEmpty(DistributorName) && Smart.isStringNullOrEmpty(DistributorId))
            CustomToast.makeText(CurrentActivity, "Please Select Customer", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        else if (Smart.isStringNullOrEmpty(RequisitionTypeId))
            CustomToast.makeText(CurrentActivity, "Please Select Requesition Type", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        else if (Smart.isStringNullOrEmpty(RequisitionServiceTypeId))
            CustomToast.makeText(CurrentActivity, "Please Select Requesition Service Type", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        else if (content_arf_chk_rent.isChecked() && Smart.isStringNullOrEmpty(RentId))
            CustomToast.makeText(CurrentActivity, "Please Select Month For Rental Amount.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        else if (arr_save_items.size() < 1)
            CustomToast.makeText(CurrentActivity, "Please Enter Quantity.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        else
            returnValue = true;

        return returnValue;
    }

    /**
     * Loads a saved requisition, and the reply is handled under GET_MERCHANDISE_REQUISITION_DATA_URL_CODE. The requisition id is sent
     * as text, unlike the numeric ids in the other requests.
     */
    private void GetMerchandiseRequisitionData() {
        Map<String, Object> params = new HashMap<>();
        params.put("CompanyId", Integer.parseInt(CompanyId));
        params.put("UserId", Integer.parseInt(PersonId));
        params.put("merchandiseRequisitionId", MerchandiseRequisitionId);

        JSONObject jObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jObj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "MerchandiseRequisition/GetMerchandiseRequisition/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_REQUISITION_DATA_URL_CODE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a loaded requisition into fields and views and switches to update mode. Mode is set
     * to "U" before the item request, so the document adapter built in that reply is given update
     * mode.
     */
    private void SetMerchandiseRequisitionData(GetMerchandiseRequisitionEntity getMR) {

        DocumentTypeName = getMR.getData().getDocumenttype();
        // The saved items and images are only stored here. They are merged into the catalogue
        // lists when the item and document-type reply arrives.
        arr_item_data = getMR.getData().getArr_items();
        arr_image_data = getMR.getData().getArr_images();
        Mode = "U";
        if (getMR.getData().getRentid() > 0) {
            content_arf_edt_rent_month.setVisibility(View.VISIBLE);
            content_arf_edt_rent_value.setVisibility(View.VISIBLE);
        } else {
            content_arf_edt_rent_month.setVisibility(View.GONE);
            content_arf_edt_rent_value.setVisibility(View.GONE);
        }

        content_arf_edt_requisition_type.setText(getMR.getData().getRequisitiontypename());
        content_arf_edt_service_type.setText(getMR.getData().getRequisitionservicename());
        content_arf_edt_remark.setText(getMR.getData().getRemark());

        // The ids become strings to match the form's state, since Validate checks them and the
        // save parses them back.
        RequisitionTypeId = String.valueOf(getMR.getData().getRequisitiontypeid());
        RequisitionServiceTypeId = String.valueOf(getMR.getData().getRequisitionserviceid());

        // Loading the items and document types for the saved type is what fills the quantity list
        // and the photo grid.
        if (!Smart.isStringNullOrEmpty(RequisitionTypeId))
            GetMerchandiseRequisitionDocumentTypeAndItems(RequisitionTypeId);

        // setChecked(true) also fires the rent check box listener, which shows the rent fields
        // again.
        if (getMR.getData().getRentid() > 0) {
            RentId = String.valueOf(getMR.getData().getRentid());
            content_arf_chk_rent.setChecked(true);
            content_arf_edt_rent_month.setText(getMR.getData().getRentname());
            content_arf_edt_rent_value.setText(String.valueOf(getMR.getData().getAmount()));
        }

        // Disabled views skip their touch listener, so these fields no longer open pickers.
        // Changing the type through its picker would reload the items and clear arr_save_items.
        content_arf_edt_requisition_type.setEnabled(false);
        content_arf_edt_service_type.setEnabled(false);
        content_arf_edt_customer_name.setEnabled(false);

    }

    /**
     * Sends personid and CompanyId as integers. The reply caches the list in arr_mr_type_data and
     * opens the picker.
     */
    private void GetMerchandiseRequisitionType() {
        Map<String, Integer> params = new HashMap<>();
        params.put("personid", Integer.parseInt(PersonId));
        params.put("CompanyId", Integer.parseInt(CompanyId));

        JSONObject jObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jObj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "MerchandiseRequisitionType/GetMerchandiseRequisitionType/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_REQUISITION_TYPE_URL_CODE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as the type lookup, for the service type picker.
     */
    private void GetMerchandiseServiceType() {
        Map<String, Integer> params = new HashMap<>();
        params.put("personid", Integer.parseInt(PersonId));
        params.put("CompanyId", Integer.parseInt(CompanyId));

        JSONObject jObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jObj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "MerchandiseServiceType/GetMerchandiseServiceType/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_SERVICE_TYPE_URL_CODE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rent periods. Each returned entry carries a rent value that fills the rent value field when
     * it is picked.
     */
    private void GetMerchandiseRequisitionRent() {
        Map<String, Integer> params = new HashMap<>();
        params.put("personid", Integer.parseInt(PersonId));
        params.put("CompanyId", Integer.parseInt(CompanyId));

        JSONObject jObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jObj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "MerchandiseRequisitionRent/GetMerchandiseRequisitionRent/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_REQUISITION_RENT_URL_CODE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also sends the requisition type id. The reply replaces arr_items and arr_document_type and
     * clears arr_save_items, so quantities typed for a previous type are dropped.
     */
    private void GetMerchandiseRequisitionDocumentTypeAndItems(String reqTypeId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("personid", Integer.parseInt(PersonId));
        params.put("CompanyId", Integer.parseInt(CompanyId));
        params.put("requisitionTypeId", Integer.parseInt(reqTypeId));
        JSONObject jObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jObj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "MerchandiseRequisitionDocumentsType/GetRequisitionDocumentTypeAndItems/DeviceType=Android", body, WebURLCode.GET_MERCHANDISE_REQUISITION_DOCUMENT_TYPE_ITEMS_URL_CODE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns each type into a pop-up entry of name and id text, with nothing preselected. An empty
     * list shows no dialog at all.
     */
    private void LoadMerchandiseRequisitionTypeList(ArrayList<MerchandiseRequisitionTypeEntity.Data> arr_data) {
        if (arr_data.size() > 0) {
            ArrayList<PopUpKeyValue> listPopUp = new ArrayList<>();
            for (int i = 0; i < arr_data.size(); i++) {
                MerchandiseRequisitionTypeEntity.Data selectedData = arr_data.get(i);
                listPopUp.add(new PopUpKeyValue(selectedData.getRequisitiontypename(), String.valueOf(selectedData.getRequisitiontypeid()), false));

            }
            // Shown with the framework fragment manager from Activity.getFragmentManager, unlike
            // the support manager used for the yes/no dialog after saving.
            PopUpListWithSearch courierList = PopUpListWithSearch.newInstance(listPopUp, "Requisition Type");
            courierList.setCancelable(true);
            courierList.show(CurrentActivity.getFragmentManager(), MERCHANDISE_REQUISITION_TYPE_LIST);
        }

    }

    /**
     * Same pattern for service types, under the service tag.
     */
    private void LoadMerchandiseServiceTypeList(ArrayList<MerchandiseServiceTypeEntity.Data> arr_data) {
        if (arr_data.size() > 0) {
            ArrayList<PopUpKeyValue> listPopUp = new ArrayList<>();
            for (int i = 0; i < arr_data.size(); i++) {
                MerchandiseServiceTypeEntity.Data selectedData = arr_data.get(i);
                listPopUp.add(new PopUpKeyValue(selectedData.getMerchandiseservicetypename(), String.valueOf(selectedData.getMerchandiseservicetypeid()), false));

            }
            PopUpListWithSearch courierList = PopUpListWithSearch.newInstance(listPopUp, "Type");
            courierList.setCancelable(true);
            courierList.show(CurrentActivity.getFragmentManager(), MERCHANDISE_SERVICE_TYPE_LIST);
        }
    }

    /**
     * Same pattern for rent periods. The id text shown here is compared again in
     * onPopUpListDoneClick to find the rent value.
     */
    private void LoadMerchandiseRequisitionRentList(ArrayList<MerchandiseRequisitionRentEntity.Data> arr_data) {
        if (arr_data.size() > 0) {
            ArrayList<PopUpKeyValue> listPopUp = new ArrayList<>();
            for (int i = 0; i < arr_data.size(); i++) {
                MerchandiseRequisitionRentEntity.Data selectedData = arr_data.get(i);
                listPopUp.add(new PopUpKeyValue(selectedData.getRentname(), String.valueOf(selectedData.getRentid()), false));

            }
            PopUpListWithSearch courierList = PopUpListWithSearch.newInstance(listPopUp, "Rent Duration");
            courierList.setCancelable(true);
            courierList.show(CurrentActivity.getFragmentManager(), MERCHANDISE_REQUISITION_RENT_LIST);
        }
    }

    /**
     * menu_feedback supplies the Save item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    /**
     * Home acts as back. After each branch the call falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<File> listImages;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_feedback_Save:
                // In insert mode, the captured photos that still exist on disk are uploaded first.
                // The form itself is saved from onUpload once the upload responses come back. With
                // no photo (a new requisition), and in update mode, it is saved at once with no images.
                if(Mode.equalsIgnoreCase("I")){
                    listImages = new ArrayList<>();
                    // Only document slots whose path names an existing file are uploaded. A slot
                    // holding a saved image name that is not a local file is skipped.
                    for (int i = 0; i < arr_document_type.size(); i++) {
                        if (!Smart.isStringNullOrEmpty(arr_document_type.get(i).getDocumentpath())) {
                            File fileImage = new File(arr_document_type.get(i).getDocumentpath());
                            if (fileImage.exists()) {
                                listImages.add(fileImage);
                            }
                        }
                    }
                    if (listImages.size() > 0)
                        uploadDocument.beginUpload(listImages);
                    else
                        SaveMerchandiseRequisitionFormData(null);
                }else {
                    SaveMerchandiseRequisitionFormData(null);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts on finger-up only and returns true for every event, so the edit texts never run their
     * own touch handling and no keyboard opens. Each list is fetched on first use and reused from
     * the cache afterwards.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.content_arf_edt_requisition_type:
                    if (arr_mr_type_data.size() > 0)
                        LoadMerchandiseRequisitionTypeList(arr_mr_type_data);
                    else
                        GetMerchandiseRequisitionType();
                    return true;
                case R.id.content_arf_edt_service_type:
                    if (arr_mr_service_type_data.size() > 0)
                        LoadMerchandiseServiceTypeList(arr_mr_service_type_data);
                    else
                        GetMerchandiseServiceType();
                    return true;
                // The rent case breaks out and reaches the shared return true.
                case R.id.content_arf_edt_rent_month:
                    if (arr_mr_rent_data.size() > 0)
                        LoadMerchandiseRequisitionRentList(arr_mr_rent_data);
                    else
                        GetMerchandiseRequisitionRent();
                    break;
            }
            return true;
        }
        return true;
    }

    /**
     * Parses ResponseData on the calling thread, then does state and view updates inside
     * runOnUiThread. An empty reply is ignored, and a parse or other exception is only printed. A
     * false statuscode shows the server's error message.
     */
    @Override
    public void OnResponse(String ResponseId, String Message, String ResponseData) {
        switch (ResponseId) {
            case WebURLCode.GET_MERCHANDISE_REQUISITION_TYPE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        final MerchandiseRequisitionTypeEntity getMerchandiseRequisitionTypeEntity = Smart.GetGSON().fromJson(ResponseData, MerchandiseRequisitionTypeEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getMerchandiseRequisitionTypeEntity.statuscode) {
                                    // A copy of the returned list is cached, so later taps reuse
                                    // it without another request.
                                    arr_mr_type_data = new ArrayList<>(getMerchandiseRequisitionTypeEntity.getArr_data());
                                    MerchandiseRequisitionFormActivity.this.LoadMerchandiseRequisitionTypeList(arr_mr_type_data);
                                } else
                                    CustomToast.makeText(CurrentActivity, getMerchandiseRequisitionTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_MERCHANDISE_SERVICE_TYPE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        final MerchandiseServiceTypeEntity getMerchandiseServiceTypeEntity = Smart.GetGSON().fromJson(ResponseData, MerchandiseServiceTypeEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getMerchandiseServiceTypeEntity.statuscode) {
                                    arr_mr_service_type_data = new ArrayList<>(getMerchandiseServiceTypeEntity.getArr_data());
                                    MerchandiseRequisitionFormActivity.this.LoadMerchandiseServiceTypeList(arr_mr_service_type_data);
                                } else
                                    CustomToast.makeText(CurrentActivity, getMerchandiseServiceTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_MERCHANDISE_REQUISITION_RENT_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        final MerchandiseRequisitionRentEntity getMerchandiseRequisitionRentEntity = Smart.GetGSON().fromJson(ResponseData, MerchandiseRequisitionRentEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getMerchandiseRequisitionRentEntity.statuscode) {
                                    arr_mr_rent_data = new ArrayList<>(getMerchandiseRequisitionRentEntity.getArr_data());
                                    MerchandiseRequisitionFormActivity.this.LoadMerchandiseRequisitionRentList(arr_mr_rent_data);
                                } else
                                    CustomToast.makeText(CurrentActivity, getMerchandiseRequisitionRentEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_MERCHANDISE_REQUISITION_DOCUMENT_TYPE_ITEMS_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        final MerchandiseRequisitionDocumentTypeAndItemsEntity merchandiseRequisitionDocumentTypeAndItemsEntity = Smart.GetGSON().fromJson(ResponseData, MerchandiseRequisitionDocumentTypeAndItemsEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (merchandiseRequisitionDocumentTypeAndItemsEntity.statuscode) {
                                    // The document type name is kept for the save request and the
                                    // confirm screen.
                                    DocumentTypeName = merchandiseRequisitionDocumentTypeAndItemsEntity.getData().getDocumenttypename();
                                    arr_items = new ArrayList<>(merchandiseRequisitionDocumentTypeAndItemsEntity.getData().getArr_items());
                                    arr_document_type = new ArrayList<>(merchandiseRequisitionDocumentTypeAndItemsEntity.getData().getArr_document_types());
                                    // The saved quantities are rebuilt from scratch. They come
                                    // from the loaded requisition's items when there are any, and
                                    // otherwise stay empty until the user types.
                                    arr_save_items.clear();

                                    // Each saved item copies its requisition item id, name,
                                    // quantity, unit price and amount onto the catalogue item with
                                    // the same item id. Catalogue items that do not match the
                                    // current saved item get requisition item id 0. Each saved
                                    // item also becomes one entry in arr_save_items, so an
                                    // unchanged form still passes Validate.
                                    if (arr_item_data.size() > 0) {
                                        for (int i = 0; i < arr_item_data.size(); i++) {
                                            GetMerchandiseRequisitionEntity.Data.Items item = arr_item_data.get(i);
                                            for (int j = 0; j < arr_items.size(); j++) {
                                                MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items itemArr = arr_items.get(j);
                                                if (item.getItemid().equals(itemArr.getItemid())) {

                                                    itemArr.setRequisitionItemId(item.getRequisitionitemid());
                                                    itemArr.setItemname(item.getItemname());
                                                    itemArr.setQty(item.getQty());
                                                    itemArr.setUnitprice(String.valueOf(item.getUnitprice()));
                                                    itemArr.setTotalAmount(item.getAmount());
                                                    arr_items.set(j, itemArr);
                                                } else {
                                                    itemArr.setRequisitionItemId(0);
                                                    arr_items.set(j, itemArr);
                                                }
                                            }
                                            arr_save_items.add(new SaveMerchandiseRequisitionFormDataEntity.Items(item.getRequisitionitemid(), item.getItemid(), item.getQty(), String.valueOf(item.getUnitprice()), String.valueOf(item.getAmount())));
                                        }
                                    } else {
                                        // With nothing loaded, every catalogue item starts with
                                        // requisition item id 0.
                                        for (int j = 0; j < arr_items.size(); j++) {
                                            MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items itemArr = arr_items.get(j);
                                            itemArr.setRequisitionItemId(0);
                                            arr_items.set(j, itemArr);
                                        }
                                    }

                                    // Each saved image goes onto the document slot whose document
                                    // type id equals the image's subtype id. The slot's path then
                                    // holds the saved image name, and its name holds the subtype
                                    // name. Example: an image with subtype 4 fills the slot with
                                    // document type id 4.
                                    for(int i=0; i< arr_image_data.size(); i++){
                                        GetMerchandiseRequisitionEntity.Data.Images images =arr_image_data.get(i);
                                        int subtypeid = images.getSubtypeid();
                                        for(int j=0; j< arr_document_type.size(); j++){
                                            MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes doctype =arr_document_type.get(j);
                                            if(subtypeid == doctype.getDocumenttypeid()){
                                                doctype.setDocumentpath(images.getImagename());
                                                doctype.setDocumenttypename(images.getSubtypename());
                                                arr_document_type.set(j,doctype);
                                            }
                                        }
                                    }


                                    // New adapters are built on each reply rather than updated,
                                    // both sharing the listeners made in UIComponents.
                                    MerchandiseRequisitionTypeListAdapter docAdpt = new MerchandiseRequisitionTypeListAdapter(CurrentActivity, arr_items, onAmountTextChangeListener);
                                    content_arf_rv_requisition_type_list.setAdapter(docAdpt);
                                    docAdpt.notifyDataSetChanged();

                                    documentTypeListAdapter = new MerchandisingDocumentTypeListAdapter(CurrentActivity, arr_document_type, onDocumentClickListener,Mode);
                                    content_arf_rv_document_img.setAdapter(documentTypeListAdapter);
                                    documentTypeListAdapter.notifyDataSetChanged();
                                } else
                                    CustomToast.makeText(CurrentActivity, merchandiseRequisitionDocumentTypeAndItemsEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.SAVE_MERCHANDISE_REQUISITION_DATA_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        final SaveSuccess baseEntity = Smart.GetGSON().fromJson(ResponseData, SaveSuccess.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode) {
                                    // In insert mode the local photos are deleted once the server
                                    // accepts the save. RESULT_OK tells the caller that something
                                    // was saved.
                                    MerchandiseRequisitionFormActivity.this.DeleteMerchandiseImages();
                                    MerchandiseRequisitionFormActivity.this.setResult(RESULT_OK);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A positive id means a requisition was just created
                                            // and still needs images. On Continue the id is kept,
                                            // so the next save sends it instead of 0, and the
                                            // image section is revealed and scrolled into view.
                                            if (baseEntity.getMerchId() > 0) {
                                                Smart.showYesNoDialog(CurrentActivity, "Alert!", "Request Saved Successfully. Now please add images to send it for approval.", "Continue", "", false, 100001, new YesNoAlertDialogListener() {
                                                    @Override
                                                    public void onYesNoDialogButtonClicked(int actionId, int ClickedAction) {
                                                        // Only ClickedAction 1 acts; any other value leaves
                                                        // the form as it is.
                                                        if (ClickedAction == 1) {
                                                            MerchandiseRequisitionId = String.valueOf(baseEntity.getMerchId());
                                                            content_arf_rl_requisition_image.setVisibility(View.VISIBLE);
                                                            content_arf_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                                            content_arf_edt_remark.setFocusable(true);
                                                        }
                                                    }
                                                }, getSupportFragmentManager());
                                            }else{
                                                // Without an id, the image section is hidden and a
                                                // plain success toast is shown.
                                                content_arf_rl_requisition_image.setVisibility(View.GONE);
                                                CustomToast.makeText(CurrentActivity, "Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                            }
                                        }
                                    });

                                }
                                else
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The loaded requisition is applied through SetMerchandiseRequisitionData, which in
            // turn requests the items and document types.
            case WebURLCode.GET_MERCHANDISE_REQUISITION_DATA_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        final GetMerchandiseRequisitionEntity getmerchandiseRequisitionEntity = Smart.GetGSON().fromJson(ResponseData, GetMerchandiseRequisitionEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getmerchandiseRequisitionEntity.statuscode) {
                                    MerchandiseRequisitionFormActivity.this.SetMerchandiseRequisitionData(getmerchandiseRequisitionEntity);
                                } else {

                                    CustomToast.makeText(CurrentActivity, getmerchandiseRequisitionEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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
     * The tag given to show() picks the field. SelectedItemID is the id text built in the Load
     * methods.
     */
    @Override
    public void onPopUpListDoneClick(String SelectedItem, String SelectedItemID, String TagList) {
        switch (TagList) {
            case MERCHANDISE_REQUISITION_TYPE_LIST:
                content_arf_edt_requisition_type.setText(SelectedItem);
                content_arf_txt_lbl_asset.setText(SelectedItem);
                // Choosing a type also relabels the asset heading and reloads the items and
                // document types, which clears the entered quantities.
                RequisitionTypeId = SelectedItemID;
                GetMerchandiseRequisitionDocumentTypeAndItems(SelectedItemID);

                break;
            case MERCHANDISE_SERVICE_TYPE_LIST:
                content_arf_edt_service_type.setText(SelectedItem);
                RequisitionServiceTypeId = SelectedItemID;
                break;
            case MERCHANDISE_REQUISITION_RENT_LIST:
                content_arf_edt_rent_month.setText(SelectedItem);
                RentId = SelectedItemID;

                // The rent value is found by comparing the selected id with each cached rent id as
                // text, ignoring case. With no match, the value field keeps its old text.
                if (arr_mr_rent_data.size() > 0) {
                    for (int i = 0; i < arr_mr_rent_data.size(); i++) {
                        MerchandiseRequisitionRentEntity.Data selectedData = arr_mr_rent_data.get(i);
                        if (SelectedItemID.equalsIgnoreCase(String.valueOf(selectedData.getRentid())))
                            content_arf_edt_rent_value.setText(selectedData.getRentvalue());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs storage permission first, then camera. If either is missing, it requests that one and
     * returns without starting the camera. Otherwise the camera writes to the URI from setImageUri
     * and replies under request code 10001.
     */
    private void CaptureImage(String DocumentPath) {
        if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.CAMERA)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(DocumentPath));
                startActivityForResult(intent, 10001);
            } else {
                if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA))
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else {
            if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE))
                CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Builds the target file under external storage in Melvavan/Document and remembers its path
     * in imgPath for onActivityResult. On API 21 and above a FileProvider content URI is returned,
     * whose authority is the package name plus ".provider". Below that, a plain file URI is
     * returned.
     */
    public Uri setImageUri(String DocName) {
        String TimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // Example: the document path "ShopFront" gives ShopFront_MERCHANDISE_, then the
        // yyyyMMdd_HHmmss time, then .jpg. Locale.ENGLISH keeps the digits the same whatever the
        // device locale.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document", DocName + "_MERCHANDISE_" + TimeStamp + ".jpg");
        Uri imgUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgUri = FileProvider.getUriForFile(CurrentActivity, CurrentActivity.getApplicationContext().getPackageName() + ".provider", file);
            LogUtils.printVerbose(TAG, "FileURI--" + imgUri.getPath());
        } else {
            imgUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + imgUri.getPath());
        }
        // imgPath is the only link between this capture and onActivityResult, so a second capture
        // started before the first result overwrites it.
        imgPath = file.getAbsolutePath();
        return imgUri;
    }

    /**
     * Runs only in insert mode, where the slot paths are local photo files. In update mode the
     * slots can hold saved image names, so nothing is deleted. A failed delete is ignored.
     */
    private void DeleteMerchandiseImages() {
        if(Mode.equalsIgnoreCase("I")){
            ArrayList<String> image_path = new ArrayList<>();
            for (int i = 0; i < arr_document_type.size(); i++) {
                if (!Smart.isStringNullOrEmpty(arr_document_type.get(i).getDocumentpath())) {
                    image_path.add(arr_document_type.get(i).getDocumentpath());
                }
            }
            if (image_path.size() > 0) {
                for (int i = 0; i < image_path.size(); i++) {
                    File fileImage = new File(image_path.get(i));
                    fileImage.delete();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);
            switch (requestCode) {
                case 10001:
                    // On RESULT_OK the camera has written the photo to imgPath.
                    if (resultCode == RESULT_OK) {
                        LogUtils.printVerbose("File:--", imgPath);
                        File f = new File(imgPath);
                        // Size in kilobytes, rounded down by integer division, used only for the
                        // log. A 2,500,000-byte photo logs 2441.
                        long imgLength = (f.length() / 1024);
                        LogUtils.printVerbose(TAG, "FileSize----" + imgLength);
                        final NewImageCompressionUtility newImageCompressionUtility = new NewImageCompressionUtility();
                        // Compression runs as its own task on the original path, and the thread
                        // below waits for its result.
                        newImageCompressionUtility.execute(new String[]{imgPath});
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // get() waits for the compression task off the UI thread, so
                                    // imgPath holds the compressed file's path before the confirm screen opens.
                                    final String compressedPath = newImageCompressionUtility.get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Assigned on the UI thread, so later UI callbacks
                                            // read the compressed path. An empty result skips the
                                            // confirm screen.
                                            imgPath = compressedPath;
                                            LogUtils.printVerbose(TAG, "COMPRESSED_IMAGE--" + imgPath);
                                            if (!Smart.isStringNullOrEmpty(imgPath)) {
                                                File file = new File(imgPath);

                                                // Bundles the requisition id, the tapped document's
                                                // id and name, the compressed file's name and path,
                                                // the user and company ids and the document type
                                                // name; the remaining arguments are fixed.
                                                DistributorUploadImageEntity imageData = new DistributorUploadImageEntity(MerchandiseRequisitionId, String.valueOf(DocTypeId), ImageDocumentName, file.getName(), file.getPath(), PersonId,
                                                        CompanyId, 0.0, 0.0, "", DocumentTypeName);

                                                // The confirm screen answers under
                                                // REQUEST_ACTIVITY_RESULT with the final path in the
                                                // "documentpath" extra.
                                                Intent i = new Intent(CurrentActivity, ConfirmImageUploadActivity.class);
                                                i.putExtra("arr_data", imageData);
                                                startActivityForResult(i, REQUEST_ACTIVITY_RESULT);
                                            }
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else if (resultCode == RESULT_CANCELED) {
                        // On cancel, the empty target file is removed and the form stays open.
                        File f = new File(imgPath);
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                    break;
                case REQUEST_ACTIVITY_RESULT:
                    // Only a successful result with extras updates the grid. The returned path
                    // goes onto every slot whose document type id equals DocTypeId, then the grid
                    // adapter is rebuilt so the slot shows the photo.
                    if (resultCode == RESULT_OK && data.getExtras() != null) {
                        String compressedImg = data.getExtras().getString("documentpath");
                        if (arr_document_type.size() > 0) {
                            for (int i = 0; i < arr_document_type.size(); i++) {
                                MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes doctype = arr_document_type.get(i);
                                if (DocTypeId.equals(doctype.getDocumenttypeid())) {
                                    doctype.setDocumentpath(compressedImg);
                                    LogUtils.printVerbose("COMPRESSED_IMG_ONLY_PATH----", compressedImg);
                                    arr_document_type.set(i, doctype);
                                }
                            }
                            documentTypeListAdapter = new MerchandisingDocumentTypeListAdapter(CurrentActivity, arr_document_type, onDocumentClickListener,Mode);
                            content_arf_rv_document_img.setAdapter(documentTypeListAdapter);
                            documentTypeListAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // This catch covers work done directly in this call. Exceptions inside the compression
            // thread and its posted runnable are not caught here.
            e.printStackTrace();
            CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
    }

    /**
     * Disposes the CompositeDisposable shared with uploadDocument, so everything added to it is
     * disposed along with the screen.
     */
    @Override
    public void onDestroy()
    {
        //recycling observables
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Called by UploadDocument after beginUpload from the Save menu. Each response is logged and
     * the list is passed to the save as its image data, so the form is saved only after the photos
     * are uploaded.
     */
    @Override
    public void onUpload(ArrayList<ResponseEntity> responseEntities, String documentId) {
        for (ResponseEntity responseEntity : responseEntities) {
            LogUtils.printVerbose(TAG, "Response:" + responseEntity.toString());
        }
        SaveMerchandiseRequisitionFormData(responseEntities);
    }

    // response of the save request, carrying the saved requisition id
    private class SaveSuccess extends BaseEntity implements Serializable {
        /**
         * Gson fills MerchId from the reply's "data" field. A positive value opens the add-images
         * prompt in OnResponse.
         */
        @SerializedName("data")
        public Integer MerchId;

        public SaveSuccess(Integer merchId) {
            MerchId = merchId;
        }

        /**
         * Passes the status and error data to BaseEntity, whose statuscode and errordata
         * OnResponse reads.
         */
        public SaveSuccess(boolean statuscode, BaseEntity.errordata errordata, Integer merchId) {
            super(statuscode, errordata);
            MerchId = merchId;
        }

        public Integer getMerchId(){
            return MerchId;
        }

        public void setMerchId(Integer merchId){
            this.MerchId = merchId;
        }
    }
}
