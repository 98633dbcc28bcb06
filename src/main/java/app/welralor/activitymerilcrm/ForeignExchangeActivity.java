/*
 * Lets a user record a currency exchange or withdrawal against their current foreign tour. It
 * loads that tour with its country, state, city and area, lets the user pick location, source and
 * target legs, charges and currency types, attaches photos or files, and posts everything as one
 * multipart save. Network calls go out through WebService with a request code and come back on
 * OnResponse, which parses the JSON with Smart's Gson and then updates views on the UI thread;
 * codes it does not own are passed on to GetDataFromServer and SourceTargetExchangeDialog. Picker
 * popups report back through onPopUpListDoneClick, keyed by their fragment tag. Connectivity is
 * read once in init, and when offline the tour and location lists come from local tables instead,
 * while after a successful save ClearAll resets every field and loads the current tour again.
 */
package app.welralor.activitymerilcrm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CRMDatabaseManager.TabAreaCRMMaster;
import app.welralor.CRMDatabaseManager.TabCityCRMMaster;
import app.welralor.CRMDatabaseManager.TabCountryCRMMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourExpenseData;
import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.CRMDatabaseManager.TabStateCRMMaster;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adaptercm.DocumentListCRMAdapter;
import app.welralor.common.GetDataFromServer;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.PermissionDialog;
import app.welralor.dialog.SourceTargetExchangeDialog;
import app.welralor.entitiesCRM.AreaCRMEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.ForeignForexCardWiseCurrencyEntity;
import app.welralor.entitiesCRM.GetCurrentTourEntity;
import app.welralor.entitiesCRM.GetForeignExchangeDataEntity;
import app.welralor.entitiesCRM.GetForeignExpenseDataEntity;
import app.welralor.entitiesCRM.GetForeignExpenseListEntity;
import app.welralor.entitiesCRM.SaveForeignExchangeEntity;
import app.welralor.entitiesCRM.StateCRMEntity;
import app.welralor.entitiesCRM.TourWiseBalanceEntity;
import app.welralor.fragmentsCRM.TourWiseBalanceFragment;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ForeignExchangeActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, PopUpListWithSearch.PopUpListDialogClickListener, GetDataFromServer.DataFromServerResponse, TourWiseBalanceFragment.OnEditDeleteClick, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, YesNoAlertDialogListener, SourceTargetExchangeDialog.OnAddSourceTargetExchageClickListener, DialogFragmentResultable.DialogCallback {
    private static final String TAG = "ForeignExchangeActivity";
    private static final String DATEPICKER = "datepicker";
    /**
     * Fragment tags of the picker popups. onPopUpListDoneClick switches on the tag it receives to
     * decide which field gets the chosen name and id. Each tag must therefore be unique here, and
     * must differ from any tag SourceTargetExchangeDialog uses, because tags not matched here are
     * passed on to that dialog.
     */
    private static final String POPUP_COUNTRY = "popup_country";
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private static final String POPUP_AREA = "popup_area";
    private static final String POPUP_PROCESSING_CURRENCY_TYPE = "popup_processing_currency_type";
    private static final String POPUP_DOMESTIC_CROSS_CURRENCY_TYPE = "popup_domestic_cross_currency_type";
    private static final String POPUP_TRANSACTION_TYPE = "popup_transaction_type";
    private static final String POPUP_CONVERSION_CURRENCY_TYPE = "popup_conversion_currency_type";
    private static final String POPUP_CURRENT_CONVERSION_CURRENCY_TYPE = "popup_current_conversion_currency_type";
    /**
     * Result code for the file chooser, matched in onActivityResult. Camera captures use the
     * literal 10001 in both SelectImage and onActivityResult, so the two values must stay
     * different or one result would be handled as the other.
     */
    private static final int REQUEST_CHOOSER = 1111;
    /**
     * One code shared by the storage explanation dialog (answered in onDialogResult) and the
     * yes/no settings dialog shown after a denied request (answered in
     * onYesNoDialogButtonClicked). Both callbacks check it before acting on the button value.
     */
    private static final int DIALOG_STORAGE_PERMISSION_RESULT = 1001;
    /**
     * Last file picked or captured. It is rebuilt on each activity result and only read for its
     * name, which becomes the document's key and display name.
     */
    File myFile = null;
    /**
     * Index in arr_doc of a saved document waiting for server deletion. The
     * DELETE_EXPENSE_DOCUMENT_URL_CODE reply removes exactly this index, so the list must not be
     * reordered or shortened while the request is in flight.
     */
    int doc_position;
    private Activity CurrentActivity = this;
    private RelativeLayout rl_tour, rl_travellers, rl_exchange_detail, rl_country, rl_state, rl_city, rl_area, rl_conversion_charge, rl_processing_charge, rl_remarks, rl_documents, rl_date, rl_balance, rl_transaction_type;
    private RecyclerView rv_doc;
    private TextView txt_documents, txt_area, txt_city, txt_travellers, txt_tour, txt_country, txt_state, txt_date, txt_transaction_type;
    private EditText edt_ref_no, edt_remarks, edt_conversion_curr_type, edt_current_conversion_curr_type, edt_conversion_charge, edt_current_conversion_charge, edt_processing_curr_type, edt_processing_charge, edt_domestic_cross_currency_type, edt_domestic_cross_currency_charge;
    private LinearLayout ll_source_parent, ll_source_forex_card_number, ll_target_forex_card_number, ll_target_parent;
    private TextView txt_source_payment_mode, txt_source_forex_card_number, txt_source_currency_type, txt_source_amount, txt_target_payment_mode, txt_target_forex_card_number, txt_target_currency_type, txt_target_amount;
    private ImageView img_exchange_list;
    private CheckBox chk_all_country;

    /**
     * Starts as true but init overwrites it from Smart.isNetworkAvailable before any branch reads
     * it. Nothing else assigns it, so the online or offline choice made at launch holds for the
     * life of the screen.
     */
    private boolean isOnline = true;
    private GetDataFromServer getDataFromServer;
    /**
     * Absolute path the camera is told to write to. setImageUri sets it before the capture intent
     * starts, and the 10001 result reads it back, so it is saved and restored with the instance
     * state in case the activity is recreated meanwhile.
     */
    public String imgPath;
    private Uri fileUri;
    String filePath;
    /**
     * Local paths of files attached in this session. SaveAction uploads each one as its own
     * multipart part. Documents loaded from the server through setDocument are never added here,
     * so they are not uploaded again.
     */
    ArrayList<String> arr_img;
    /**
     * Document name to path. Its keys are joined with commas to build the name list sent with the
     * save. Because it is keyed by trimmed name, two attached files both named scan.jpg leave one
     * entry here while arr_img keeps both paths.
     */
    HashMap<String, String> imgMap;

    /**
     * Cached picker lists. Null means not fetched yet, so the next tap on that row asks the
     * server; once filled, later taps open the picker straight from the cache. Changing a parent
     * selection sets the child lists back to null so they are fetched for the new parent.
     */
    private ArrayList<CountryCRMEntity.CountryData> arr_country;
    private ArrayList<StateCRMEntity.StateData> arr_state;
    private ArrayList<CityCRMEntity.CityData> arr_city;
    private ArrayList<AreaCRMEntity.AreaData> arr_area;
    /**
     * Rows shown in rv_doc: new local files carry documentid "0", server documents their real id.
     * The adapter is built over this same list, so every add or remove here must be followed by
     * notifyDataSetChanged for the view to match.
     */
    private ArrayList<GetForeignExpenseDataEntity.Document> arr_doc;
    /**
     * Currency types shared by all charge pickers. init makes it empty; the first successful fetch
     * fills it, and after that every currency field reuses it without another request.
     */
    private ArrayList<ForeignForexCardWiseCurrencyEntity.Data> arr_currency_type;

    private DocumentListCRMAdapter documentListCRMAdapter;
    private DocumentListCRMAdapter.OnDocumentClick onDocumentClick;
    /**
     * The source or target dialog opened most recently. Replies and popup picks this activity does
     * not handle itself are forwarded to it, so it must be the dialog that made those requests.
     */
    private SourceTargetExchangeDialog sourceTargetExchangeDialog;

    private String personid, personname, companyid, isadmin;
    /**
     * Stays "0" while a new exchange is being entered. setData replaces it with the loaded
     * record's id, which is then sent as the first field of the save and used as the prefix of
     * document download URLs.
     */
    private String tourid, countryid, stateid, cityid, areaid, foreignexchangeid = "0";
    /**
     * Ids for the source and target legs. They are filled by the SourceTargetExchangeDialog
     * callback or by setData, passed back into the dialog as "0" when empty, and reset to "0" by
     * ClearAll.
     */
    private String source_payment_tyepid, source_forex_card_numberid, source_currency_typeid, target_payment_tyepid, target_forex_card_numberid, target_currency_typeid;
    private String process_currencytypeid, conver_currencytypeid, domestic_cross_currencytypeid, current_conver_currencytypeid;
    /**
     * Each request that shows a spinner replaces this reference with a new dialog, and the reply
     * handlers dismiss whichever dialog it points to at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * One bottom sheet type serves both the tour balance grid and the exchange list. OnDelete
     * dismisses it once the user confirms a deletion.
     */
    private TourWiseBalanceFragment tourWiseBalanceFragment;
    /**
     * "1" for Exchange and "2" for Withdraw, as set up in the transaction type popup. It is null
     * until chosen and "0" after ClearAll, and is sent with the save.
     */
    private String transaction_type_id;

    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_exchange);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponent because UIComponent reads isadmin and the click
        // handlers use the lists init creates. GetCurrentTour, in turn, reads txt_date, which
        // UIComponent has just filled with today's date.
        init();
        UIComponent();
        if (isOnline) {
            GetCurrentTour();
        } else {
            // Offline, only the first row of the cached tour table becomes the current tour. Each
            // location level is filled only where the cached name is non-empty, so a tour stored
            // without a city leaves the city blank for the user to pick.
            ArrayList<TabForeignTourListMaster> arr_currenttour = Smart.Select("1=1", TabForeignTourListMaster.class);
            if (arr_currenttour.size() > 0) {
                tourid = arr_currenttour.get(0).foreigntourid;
                txt_tour.setText(arr_currenttour.get(0).tourname);
                if (!TextUtils.isEmpty(arr_currenttour.get(0).countryname)) {
                    countryid = arr_currenttour.get(0).countryid;
                    txt_country.setText(arr_currenttour.get(0).countryname);
                }
                if (!TextUtils.isEmpty(arr_currenttour.get(0).statename)) {
                    stateid = arr_currenttour.get(0).stateid;
                    txt_state.setText(arr_currenttour.get(0).statename);
                }
                if (!TextUtils.isEmpty(arr_currenttour.get(0).cityname)) {
                    cityid = arr_currenttour.get(0).cityid;
                    txt_city.setText(arr_currenttour.get(0).cityname);
                }
                if (!TextUtils.isEmpty(arr_currenttour.get(0).areaname)) {
                    areaid = arr_currenttour.get(0).areaid;
                    txt_area.setText(arr_currenttour.get(0).areaname);
                }
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }


    }
    //endregion

    //region Init
    private void init() {
        // Reads the signed-in user's id, name, company and admin flag from shared preferences.
        // Missing values default to empty strings, and the admin flag to "false", which makes the
        // screen behave as for a non-admin.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        personname = sharedPrefManager.GetSPDataString("SP_Name", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        isadmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "false");

        getDataFromServer = new GetDataFromServer(CurrentActivity);


        arr_img = new ArrayList<>();
        imgMap = new HashMap<>();
        arr_doc = new ArrayList<>();
        // The connectivity check happens here, after the lists are created and before UIComponent
        // and onCreate branch on it.
        isOnline = Smart.isNetworkAvailable(CurrentActivity);
        arr_currency_type = new ArrayList<>();
    }
    //endregion

    //region UIComponents
    private void UIComponent() {

        rl_date = findViewById(R.id.crm_fe_rl_date);
        rl_tour = findViewById(R.id.crm_fe_rl_tour);
        rl_travellers = findViewById(R.id.crm_fe_rl_travellers);
        rl_country = findViewById(R.id.crm_fe_rl_country);
        rl_state = findViewById(R.id.crm_fe_rl_state);
        rl_city = findViewById(R.id.crm_fe_rl_city);
        rl_area = findViewById(R.id.crm_fe_rl_area);
        rl_balance = findViewById(R.id.crm_fe_rl_balance);
        rl_transaction_type = findViewById(R.id.crm_fe_rl_transaction_type);
        txt_transaction_type = findViewById(R.id.crm_fe_txt_transaction_type);

        rl_exchange_detail = findViewById(R.id.crm_fe_rl_exchange_detail);
        ll_source_parent = findViewById(R.id.crm_fe_ll_source_parent);
        txt_source_payment_mode = findViewById(R.id.crm_fe_txt_source_payment_mode);
        txt_source_forex_card_number = findViewById(R.id.crm_fe_txt_source_forex_card_number);
        txt_source_currency_type = findViewById(R.id.crm_fe_txt_source_currency_type);
        txt_source_amount = findViewById(R.id.crm_fe_txt_source_amount);
        ll_source_forex_card_number = findViewById(R.id.crm_fe_ll_source_forex_card_number);
        ll_target_forex_card_number = findViewById(R.id.crm_fe_ll_target_forex_card_number);

        ll_target_parent = findViewById(R.id.crm_fe_ll_target_parent);
        txt_target_payment_mode = findViewById(R.id.crm_fe_txt_target_payment_mode);
        txt_target_forex_card_number = findViewById(R.id.crm_fe_txt_target_forex_card_number);
        txt_target_currency_type = findViewById(R.id.crm_fe_txt_target_currency_type);
        txt_target_amount = findViewById(R.id.crm_fe_txt_target_amount);

        rl_conversion_charge = findViewById(R.id.crm_fe_rl_conversion_charge);
        rl_processing_charge = findViewById(R.id.crm_fe_rl_processing_charge);
        rl_remarks = findViewById(R.id.crm_fe_rl_remarks);
        rl_documents = findViewById(R.id.crm_fe_rl_documents);


        txt_date = findViewById(R.id.crm_fe_txt_date);
        txt_tour = findViewById(R.id.crm_fe_txt_tour);
        txt_travellers = findViewById(R.id.crm_fe_txt_travellers);
        txt_country = findViewById(R.id.crm_fe_txt_country);
        txt_state = findViewById(R.id.crm_fe_txt_state);
        txt_city = findViewById(R.id.crm_fe_txt_city);
        txt_area = findViewById(R.id.crm_fe_txt_area);
        txt_documents = findViewById(R.id.crm_fe_txt_documents);

        edt_ref_no = findViewById(R.id.crm_fe_edt_reference_no);
        edt_remarks = findViewById(R.id.crm_fe_edt_remarks);
        edt_conversion_curr_type = findViewById(R.id.crm_fe_edt_conversion_curr_type);
        edt_conversion_charge = findViewById(R.id.crm_fe_edt_conversion_charge);
        edt_processing_curr_type = findViewById(R.id.crm_fe_edt_processing_curr_type);
        edt_processing_charge = findViewById(R.id.crm_fe_edt_processing_charge);
        edt_current_conversion_curr_type = findViewById(R.id.crm_fe_edt_current_conversion_curr_type);
        edt_current_conversion_charge = findViewById(R.id.crm_fe_edt_current_conversion_charge);
        edt_domestic_cross_currency_type = findViewById(R.id.crm_fe_edt_domestic_cross_currency_type);
        edt_domestic_cross_currency_charge = findViewById(R.id.crm_fe_edt_domestic_cross_currency_charge);

        img_exchange_list = findViewById(R.id.crm_fe_img_exchange_list);
        chk_all_country = findViewById(R.id.crm_fe_chk_all_country);

        chk_all_country.setOnCheckedChangeListener(this);

        // Attached documents scroll horizontally; the adapter itself is set only when documents
        // are added, in onActivityResult or setDocument.
        rv_doc = findViewById(R.id.crm_dwtx_rv_document);
        LinearLayoutManager ll = new LinearLayoutManager(CurrentActivity);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_doc.setLayoutManager(ll);
        rv_doc.setHasFixedSize(true);
        // The current conversion fields cannot be edited. The target-leg callback fills them with
        // the target currency and a computed rate, and setData fills them from a loaded record.
        edt_current_conversion_curr_type.setEnabled(false);
        edt_current_conversion_charge.setEnabled(false);

        // TYPE_NULL keeps the soft keyboard from opening on the currency type fields, so a tap
        // only reaches the click listener that opens the currency popup.
        edt_conversion_curr_type.setInputType(InputType.TYPE_NULL);
        edt_processing_curr_type.setInputType(InputType.TYPE_NULL);
        edt_domestic_cross_currency_type.setInputType(InputType.TYPE_NULL);
        img_exchange_list.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        rl_tour.setOnClickListener(this);
        rl_travellers.setOnClickListener(this);
        rl_country.setOnClickListener(this);
        rl_state.setOnClickListener(this);
        rl_city.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_balance.setOnClickListener(this);
        rl_documents.setOnClickListener(this);
        rl_transaction_type.setOnClickListener(this);
        edt_conversion_curr_type.setOnClickListener(this);
        edt_processing_curr_type.setOnClickListener(this);
        edt_domestic_cross_currency_type.setOnClickListener(this);


        ll_source_parent.setOnClickListener(this);
        ll_target_parent.setOnClickListener(this);

        // Only admins get enabled date, tour and traveller rows; for everyone else these rows are
        // disabled and so receive no clicks, leaving today's date and the signed-in person in
        // place.
        if (isadmin.equalsIgnoreCase("true")) {
            rl_date.setEnabled(true);
            rl_tour.setEnabled(true);
            rl_travellers.setEnabled(true);
        } else {
            rl_date.setEnabled(false);
            rl_tour.setEnabled(false);
            rl_travellers.setEnabled(false);
        }

        txt_travellers.setText(personname);


        // Defaults the date to today in dd-MMM-yyyy. GetCurrentTour and SaveAction rely on this
        // format: they swap dashes for slashes and parse the result as dd/MMM/yyyy before sending
        // yyyy-MM-dd.
        Calendar c = Calendar.getInstance();
        txt_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(c.getTimeInMillis(), "dd-MMM-yyyy"));

        // Handles the adapter's actions: type "D" deletes and "Download" opens the file. An id of
        // "0" marks a file attached in this session that exists only in the local lists, so it is
        // dropped at once without asking.
        onDocumentClick = new DocumentListCRMAdapter.OnDocumentClick() {
            @Override
            public void onClick(final String DocumentId, final String DocumentName, String type, final int Position) {
                if (type.equalsIgnoreCase("D")) {
                    if (DocumentId.equals("0")) {

                        LogUtils.printVerbose(TAG, "Document--" + DocumentName);
                        imgMap.remove(DocumentName);
                        // arr_img is matched by path value, not by position, because documents
                        // loaded through setDocument sit in arr_doc but not in arr_img, so
                        // positions in the two lists do not line up.
                        arr_img.remove(arr_doc.get(Position).docpath);
                        arr_doc.remove(Position);
                        documentListCRMAdapter.notifyDataSetChanged();
                    } else {
                        // Saved documents need confirmation first. The position is stored because
                        // the server reply arrives later and has to know which row to remove.
                        doc_position = Position;

                        final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
                        builder.setTitle("Delete");
                        builder.setMessage("Do you want to delete this document?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Online, the row is removed only after the server confirms
                                // (request code DELETE_EXPENSE_DOCUMENT_URL_CODE). Offline, the cached file under .Offline
                                // Document and its TabForeignExpenseDocumentList row are deleted
                                // immediately.
                                if (isOnline) {
                                    DeleteDocument(DocumentId);
                                } else {
                                    LogUtils.printVerbose(TAG, "Document--" + DocumentName);
                                    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/.Offline Document/" + DocumentName;
                                    File myFile = new File(folderPath);
                                    myFile.delete();
                                    Smart.Delete("_id='" + DocumentId + "'", TabForeignTourExpenseData.TabForeignExpenseDocumentList.class);
                                    imgMap.remove(DocumentName);
                                    arr_doc.remove(Position);
                                    documentListCRMAdapter.notifyDataSetChanged();
                                }

                            }

                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                        builder.setCancelable(true);
                    }

                }
                // The download URL is the base URL, foreignexchangeid, a dash and the document
                // name. For a file attached in this session foreignexchangeid may still be "0",
                // and ShowImageActivity receives the same URL along with the name.
                if (type.equalsIgnoreCase("Download")) {
                    LogUtils.printVerbose(TAG, "EXCHANGE_DOCUMENT_DOWNLOAD_URL----" + WebAPIConstants.EXPENSE_DOCUMENT_DOWNLOAD_URL + foreignexchangeid + "-" + DocumentName);
                    Intent i = new Intent(CurrentActivity, ShowImageActivity.class);
                    i.putExtra("FilePath", WebAPIConstants.EXPENSE_DOCUMENT_DOWNLOAD_URL + foreignexchangeid + "-" + DocumentName);
                    i.putExtra("FileName", DocumentName);
                    startActivity(i);
                }
            }
        };


    }
    //endregion

    //region OnClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_fe_rl_date:
                CustomDatePickerDialog datepicker = new CustomDatePickerDialog();
                datepicker.show(getSupportFragmentManager(), DATEPICKER);
                datepicker.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // The picker's month is zero-based, hence the +1: day 5 with month index 2
                        // becomes "5/3/" plus the year, which is then reparsed as dd/MM/yyyy and
                        // shown as dd-MMM-yyyy.
                        String sDate = day + "/" + (month + 1) + "/" + year;
                        txt_date.setText(DateTimeUtils.ConvertDateFormat(sDate, "dd/MM/yyyy", "dd-MMM-yyyy"));

                    }
                });
                break;
            case R.id.crm_fe_img_exchange_list:
                // The exchange list is requested only online; offline, a tap with a known tour
                // does nothing.
                if (!TextUtils.isEmpty(tourid)) {
                    if (isOnline) {
                        GetForeignExchangeList();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            // The all-countries box chooses the person filter: "0" asks for every country of the
            // tour, personid only this person's countries. The reply fills arr_country, and later
            // taps reuse it until the box's own handler fetches again and overwrites it.
            case R.id.crm_fe_rl_country:
                if (isOnline) {
                    if (arr_country == null) {
                        if (chk_all_country.isChecked()) {
                            getDataFromServer.GetExpenseCountryList("0", tourid);
                        } else {
                            getDataFromServer.GetExpenseCountryList(personid, tourid);
                        }
                    } else LoadCountryData(arr_country);
                } else {
                    // Offline, the country list is rebuilt from the local table filtered by tour
                    // on every tap, so the cache only saves requests while online.
                    ArrayList<TabCountryCRMMaster> arr_Country = Smart.Select("foreigntourid='" + tourid + "'", TabCountryCRMMaster.class);
                    if (arr_Country.size() > 0) {
                        arr_country = new ArrayList<CountryCRMEntity.CountryData>();
                        for (int i = 0; i < arr_Country.size(); i++) {
                            arr_country.add(new CountryCRMEntity.CountryData(arr_Country.get(i).countryid, arr_Country.get(i).countryname, arr_Country.get(i).foreigntourid));
                        }
                        LoadCountryData(arr_country);
                    } else {
                        CustomToast.makeText(CurrentActivity, "No Country Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
                break;
            case R.id.crm_fe_rl_state:
                // Each level needs the one above it: state needs countryid, city needs stateid,
                // area needs cityid. An empty parent id shows a prompt instead of a picker.
                if (!TextUtils.isEmpty(countryid)) {
                    if (isOnline) {
                        if (arr_state == null) {
                            getDataFromServer.GetStateList(countryid);
                        } else LoadStateData(arr_state);
                    } else {
                        ArrayList<TabStateCRMMaster> arr_State = Smart.Select("countryid='" + countryid + "'", TabStateCRMMaster.class);
                        if (arr_State.size() > 0) {
                            arr_state = new ArrayList<StateCRMEntity.StateData>();
                            for (int i = 0; i < arr_State.size(); i++) {
                                arr_state.add(new StateCRMEntity.StateData(arr_State.get(i).stateid, arr_State.get(i).statename, arr_State.get(i).countryid));
                            }
                            LoadStateData(arr_state);
                        } else {
                            CustomToast.makeText(CurrentActivity, "No State Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "First Select Country.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.crm_fe_rl_city:
                if (!TextUtils.isEmpty(stateid)) {
                    if (isOnline) {
                        if (arr_city == null) {
                            getDataFromServer.GetCityList(stateid);
                        } else LoadCityData(arr_city);
                    } else {
                        ArrayList<TabCityCRMMaster> cityCRMMasters = Smart.Select("stateid='" + stateid + "'", TabCityCRMMaster.class);
                        if (cityCRMMasters.size() > 0) {
                            arr_city = new ArrayList<CityCRMEntity.CityData>();
                            for (int i = 0; i < cityCRMMasters.size(); i++) {
                                arr_city.add(new CityCRMEntity.CityData(cityCRMMasters.get(i).cityid, cityCRMMasters.get(i).cityname, cityCRMMasters.get(i).stateid));
                            }
                            LoadCityData(arr_city);
                        } else {
                            CustomToast.makeText(CurrentActivity, "No City Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "First Select State.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.crm_fe_rl_area:
                if (!TextUtils.isEmpty(cityid)) {
                    if (isOnline) {
                        if (arr_area == null) {
                            getDataFromServer.GetAreaList(cityid);
                        } else LoadAreaData(arr_area);
                    } else {
                        ArrayList<TabAreaCRMMaster> tabAreaCRMMasters = Smart.Select("cityid='" + cityid + "'", TabAreaCRMMaster.class);
                        if (tabAreaCRMMasters.size() > 0) {
                            arr_area = new ArrayList<AreaCRMEntity.AreaData>();
                            for (int i = 0; i < tabAreaCRMMasters.size(); i++) {
                                arr_area.add(new AreaCRMEntity.AreaData(tabAreaCRMMasters.get(i).areaid, tabAreaCRMMasters.get(i).areaname, tabAreaCRMMasters.get(i).cityid));
                            }
                            LoadAreaData(arr_area);
                        } else {
                            CustomToast.makeText(CurrentActivity, "No Area Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "First Select City.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.crm_fe_rl_balance:
                if (isOnline) {
                    if (!TextUtils.isEmpty(tourid)) {
                        GetTourWiseBalance();
                    } else {
                        CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.crm_fe_rl_transaction_type:
                // Transaction types are fixed here rather than fetched: Exchange has id "1" and
                // Withdraw id "2". The pick is stored in transaction_type_id and sent with the
                // save.
                ArrayList<PopUpKeyValue> arr_transactiontype = new ArrayList<>();
                arr_transactiontype.add(new PopUpKeyValue("Exchange", "1", false));
                arr_transactiontype.add(new PopUpKeyValue("Withdraw", "2", false));
                PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_transactiontype, "");
                popup.setCancelable(true);
                popup.show(getFragmentManager(), POPUP_TRANSACTION_TYPE);
                break;
            case R.id.crm_fe_rl_documents:
                // With storage permission already held, the source menu opens directly. Otherwise
                // a non-cancelable explanation dialog comes first, and its result in
                // onDialogResult leads to the system permission request.
                if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SelectImage();
                } else {
                    PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    permissionDialog.setCancelable(false);
                    permissionDialog.showForResult(CurrentActivity, DIALOG_STORAGE_PERMISSION_RESULT);
                }
                break;
            // Every charge currency field uses the same list. The tag passed here decides which
            // field the pick fills in onPopUpListDoneClick.
            case R.id.crm_fe_edt_conversion_curr_type:
                SelectCurrencyType(POPUP_CONVERSION_CURRENCY_TYPE);
                break;
            case R.id.crm_fe_edt_processing_curr_type:
                SelectCurrencyType(POPUP_PROCESSING_CURRENCY_TYPE);
                break;
            case R.id.crm_fe_edt_domestic_cross_currency_type:
                SelectCurrencyType(POPUP_DOMESTIC_CROSS_CURRENCY_TYPE);
                break;
            case R.id.crm_fe_edt_current_conversion_curr_type:
                SelectCurrencyType(POPUP_CURRENT_CONVERSION_CURRENCY_TYPE);
                break;
            case R.id.crm_fe_ll_source_parent:
                // Opens the leg editor prefilled with what is on screen. Blank texts become "" and
                // blank ids or amount become "0", so the dialog never receives null; its result
                // returns through onClick(popupfor, ...) with popupfor "Source".
                sourceTargetExchangeDialog = SourceTargetExchangeDialog.newInstance(personid, companyid, tourid,
                        Smart.isStringNullOrEmpty(txt_source_payment_mode.getText().toString()) ? "" : txt_source_payment_mode.getText().toString(),
                        Smart.isStringNullOrEmpty(txt_source_forex_card_number.getText().toString()) ? "" : txt_source_forex_card_number.getText().toString(),
                        Smart.isStringNullOrEmpty(txt_source_currency_type.getText().toString()) ? "" : txt_source_currency_type.getText().toString(),
                        Smart.isStringNullOrEmpty(txt_source_amount.getText().toString()) ? "0" : txt_source_amount.getText().toString(),
                        Smart.isStringNullOrEmpty(source_payment_tyepid) ? "0" : source_payment_tyepid,
                        Smart.isStringNullOrEmpty(source_forex_card_numberid) ? "0" : source_forex_card_numberid,
                        Smart.isStringNullOrEmpty(source_currency_typeid) ? "0" : source_currency_typeid, "Source");
                sourceTargetExchangeDialog.setCancelable(true);
                sourceTargetExchangeDialog.show(getFragmentManager(), "sourceExchangeDialog");
                break;
            case R.id.crm_fe_ll_target_parent:
                // Same as the source leg but marked "Target". Choosing a target also recomputes
                // the current conversion rate from both amounts in the callback.
                sourceTargetExchangeDialog = SourceTargetExchangeDialog.newInstance(personid,
                        companyid,
                        tourid,
                        Smart.isStringNullOrEmpty(txt_target_payment_mode.getText().toString()) ? "" : txt_target_payment_mode.getText().toString(),
                        Smart.isStringNullOrEmpty(txt_target_forex_card_number.getText().toString()) ? "" : txt_target_forex_card_number.getText().toString(),
                        Smart.isStringNullOrEmpty(txt_target_currency_type.getText().toString()) ? "" : txt_target_currency_type.getText().toString(),
                        Smart.isStringNullOrEmpty(txt_target_amount.getText().toString()) ? "0" : txt_target_amount.getText().toString(),
                        Smart.isStringNullOrEmpty(target_payment_tyepid) ? "0" : target_payment_tyepid,
                        Smart.isStringNullOrEmpty(target_forex_card_numberid) ? "0" : target_forex_card_numberid,
                        Smart.isStringNullOrEmpty(target_currency_typeid) ? "0" : target_currency_typeid, "Target");
                sourceTargetExchangeDialog.setCancelable(true);
                sourceTargetExchangeDialog.show(getFragmentManager(), "targetExchangeDialog");
                break;
        }
    }
    //endregion

    //region onCreateOptionsMenu()
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //endregion

    //region onOptionsItemSelected()
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Saving needs Validate to pass and a connection; offline the tap goes no further
                // after validation.
                if (Validate()) {
                    if (isOnline) {
                        SaveAction();
                    }
                }
                break;
            case R.id.action_cancel:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region WebServiceAPI Implementation
    private void GetCurrentTour() {
        // Asks the server for the tour active for this person on the form's date. The reply,
        // GET_CURRENT_TOUR_URL_CODE, fills the tour and any location names it carries.
        HashMap<String, String> heads = new HashMap<>();
        heads.put("personid", personid);
        // The shown date in dd-MMM-yyyy has its dashes swapped for slashes, then is parsed as
        // dd/MMM/yyyy and written as yyyy-MM-dd for the server.
        heads.put("createddate", DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"));
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            // A non-cancelable spinner blocks the screen until the reply handler dismisses it,
            // which each handler does on success, on an empty body and when parsing throws.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrentTour/DeviceType=Android", body, WebURLCode.GET_CURRENT_TOUR_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests this person's balance grid for the tour. The reply opens the bottom sheet with
     * these balance rows and an empty expense list.
     */
    private void GetTourWiseBalance() {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("personid", personid);
        heads.put("foreigntourid", tourid);
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetTourWisePersonBalanceGrid/DeviceType=Android", body, WebURLCode.GET_TOUR_WISE_PERSON_BALANCE_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests this person's exchanges for the tour. The reply shows them in the bottom sheet,
     * from which OnEdit and OnDelete call back into this activity.
     */
    private void GetForeignExchangeList() {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("personid", personid);
        heads.put("foreigntourid", tourid);
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignExchangeList/DeviceType=Android", body, WebURLCode.GET_FOREIGN_EXCHANGE_LIST_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one exchange by id for editing. The GET_FOREIGN_EXCHANGE_DATA_URL_CODE reply passes
     * its rows to setData and its documents to setDocument.
     */
    private void GetForeignExpenseData(String exchangeid) {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("foreignexchangeid", exchangeid);
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignExchangeData/DeviceType=Android", body, WebURLCode.GET_FOREIGN_EXCHANGE_DATA_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes an entry picked in the bottom sheet. The request names the id foreignexpenseid and
     * includes personid.
     */
    private void DeleteForeignExpenseData(String exchangeid) {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("foreignexpenseid", exchangeid);
        heads.put("personid", personid);
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/DeleteForeignExpense/DeviceType=Android", body, WebURLCode.DELETE_FOREIGN_EXPENSE_DATA_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the document id, with personid as createdby. No spinner is created for this call, and
     * the row leaves arr_doc only when the reply reports success.
     */
    private void DeleteDocument(String documentid) {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("documentid", documentid);
        heads.put("createdby", personid);
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/DeleteExpenseDocument/DeviceType=Android", body, WebURLCode.DELETE_EXPENSE_DOCUMENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestcode, String status, String response) {

        // Request codes handled here are GET_CURRENT_TOUR_URL_CODE, GET_TOUR_WISE_PERSON_BALANCE_URL_CODE,
        // GET_FOREIGN_EXCHANGE_LIST_URL_CODE, GET_FOREIGN_EXCHANGE_DATA_URL_CODE, SAVE_FOREIGN_EXCHANGE_URL_CODE,
        // DELETE_FOREIGN_EXPENSE_DATA_URL_CODE and DELETE_EXPENSE_DOCUMENT_URL_CODE. Any other code falls to default, so these codes must not collide with ones
        // used by GetDataFromServer or SourceTargetExchangeDialog.
        switch (requestcode) {
            case WebURLCode.GET_CURRENT_TOUR_URL_CODE:
                // Every case here follows one pattern: parse the body, switch to runOnUiThread
                // before touching views, show errordata.message when statuscode is false, and
                // dismiss the spinner on each path, including an empty body or a parse exception.
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final GetCurrentTourEntity entity = Smart.GetGSON().fromJson(response, GetCurrentTourEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        // Only the first tour in arr_data is used. An empty
                                        // arr_data leaves tour and location as they were, and no
                                        // message is shown.
                                        ArrayList<GetCurrentTourEntity> arr_currentTour = new ArrayList<>(Arrays.asList(entity));
                                        if (arr_currentTour.get(0).arr_data.size() > 0) {
                                            txt_tour.setText(arr_currentTour.get(0).arr_data.get(0).tourname);
                                            tourid = arr_currentTour.get(0).arr_data.get(0).foreigntourid;
                                            // A location id changes only where the tour supplies a
                                            // name, so a tour without a state keeps whatever state
                                            // is currently set.
                                            if (!TextUtils.isEmpty(arr_currentTour.get(0).arr_data.get(0).countryname)) {
                                                countryid = arr_currentTour.get(0).arr_data.get(0).countryid;
                                                txt_country.setText(arr_currentTour.get(0).arr_data.get(0).countryname);
                                            }
                                            if (!TextUtils.isEmpty(arr_currentTour.get(0).arr_data.get(0).statename)) {
                                                stateid = arr_currentTour.get(0).arr_data.get(0).stateid;
                                                txt_state.setText(arr_currentTour.get(0).arr_data.get(0).statename);
                                            }
                                            if (!TextUtils.isEmpty(arr_currentTour.get(0).arr_data.get(0).cityname)) {
                                                cityid = arr_currentTour.get(0).arr_data.get(0).cityid;
                                                txt_city.setText(arr_currentTour.get(0).arr_data.get(0).cityname);
                                            }
                                            if (!TextUtils.isEmpty(arr_currentTour.get(0).arr_data.get(0).areaname)) {
                                                areaid = arr_currentTour.get(0).arr_data.get(0).areaid;
                                                txt_area.setText(arr_currentTour.get(0).arr_data.get(0).areaname);
                                            }
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.GET_TOUR_WISE_PERSON_BALANCE_URL_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final TourWiseBalanceEntity entity = Smart.GetGSON().fromJson(response, TourWiseBalanceEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        ArrayList<TourWiseBalanceEntity> tourWiseBalanceEntities = new ArrayList<>(Arrays.asList(entity));
                                        // The fragment takes balance rows, expense rows and a
                                        // title; here the expense list is empty so only balances
                                        // show.
                                        tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(tourWiseBalanceEntities.get(0).arr_data, new ArrayList<GetForeignExpenseListEntity.Data>(), "Balance");
                                        tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.GET_FOREIGN_EXCHANGE_LIST_URL_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final GetForeignExchangeListEntity entity = Smart.GetGSON().fromJson(response, GetForeignExchangeListEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        ArrayList<GetForeignExchangeListEntity> exchangeListEntityArrayList = new ArrayList<GetForeignExchangeListEntity>(Arrays.asList(entity));
                                        // Exchange rows are shown through the expense list model.
                                        ArrayList<GetForeignExpenseListEntity.Data> data = new ArrayList<>();
                                        // Each exchange row is copied into the expense list's Data
                                        // type with its id, date, exchange and amount. That id
                                        // later comes back through OnEdit or OnDelete.
                                        for (int i = 0; i < exchangeListEntityArrayList.get(0).getArr_data().size(); i++) {
                                            data.add(new GetForeignExpenseListEntity.Data(exchangeListEntityArrayList.get(0).getArr_data().get(i).getForeignexchangeid(),
                                                    exchangeListEntityArrayList.get(0).getArr_data().get(i).getDate(),
                                                    exchangeListEntityArrayList.get(0).getArr_data().get(i).getExchange(),
                                                    exchangeListEntityArrayList.get(0).getArr_data().get(i).getAmount()));
                                        }
                                        tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(new ArrayList<>(), data, "Exchnage List");
                                        tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.GET_FOREIGN_EXCHANGE_DATA_URL_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final GetForeignExchangeDataEntity entity = Smart.GetGSON().fromJson(response, GetForeignExchangeDataEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        ArrayList<GetForeignExchangeDataEntity> exchangeListEntityArrayList = new ArrayList<GetForeignExchangeDataEntity>(Arrays.asList(entity));
                                        // Nothing is loaded when the reply has no data rows.
                                        // Documents are added only when the reply's document list
                                        // is present and non-empty.
                                        if (exchangeListEntityArrayList.get(0).getArr_data().size() > 0) {
                                            setData(exchangeListEntityArrayList.get(0).getArr_data());
                                            if (exchangeListEntityArrayList.get(0).arr_doc != null && exchangeListEntityArrayList.get(0).arr_doc.size() > 0)
                                                setDocument(exchangeListEntityArrayList.get(0).arr_doc);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.SAVE_FOREIGN_EXCHANGE_URL_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        // On success the form is reset for a new entry. On failure
                                        // every field stays filled so the user can correct it and
                                        // save again.
                                        ClearAll();
                                        CustomToast.makeText(CurrentActivity, "Tour Expense Saved Successfully!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.DELETE_FOREIGN_EXPENSE_DATA_URL_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        // Only a toast follows. The bottom sheet was already
                                        // closed when the user confirmed, and the list is not
                                        // reloaded here.
                                        CustomToast.makeText(CurrentActivity, "Expense Deleted Successfully!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.DELETE_EXPENSE_DOCUMENT_URL_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Document Deleted Successfully!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        // Removes the row whose position the confirm dialog stored
                                        // in doc_position, then refreshes the adapter.
                                        arr_doc.remove(doc_position);
                                        documentListCRMAdapter.notifyDataSetChanged();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;

            default:
                // Each helper is offered the unmatched reply; the null checks cover a helper that
                // was never created, such as the dialog before the first leg is opened.
                if (getDataFromServer != null)
                    getDataFromServer.OnResponse(requestcode, status, response);
                if (sourceTargetExchangeDialog != null)
                    sourceTargetExchangeDialog.OnResponse(requestcode, status, response);
                break;
        }
    }

    @Override
    public void OnResponse(String requestcode, String extra, String status, String response) {
        // Only the currency list uses this variant. A successful, non-empty list replaces
        // arr_currency_type, so later taps on any currency field reuse it; an empty list keeps the
        // cache empty, opens no picker, and the next tap asks again.
        switch (requestcode) {
            case WebURLCode.GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE:
                if (status == "Success") {
                    try {
                        if (response.length() > 0) {
                            final ForeignForexCardWiseCurrencyEntity entity = Smart.GetGSON().fromJson(response, ForeignForexCardWiseCurrencyEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity.statuscode) {
                                        ArrayList<ForeignForexCardWiseCurrencyEntity> arr_currency = new ArrayList<ForeignForexCardWiseCurrencyEntity>(Arrays.asList(entity));
                                        if (arr_currency.get(0).getArr_data().size() > 0) {
                                            arr_currency_type = arr_currency.get(0).getArr_data();
                                            LoadCurrencyTypeData(arr_currency_type, extra);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            // GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE falls through into this empty default, which is harmless.
            default:
                break;
        }
    }

    //endregion

    //region Response Listener Implementation
    @Override
    public void onPopUpListDoneClick(String name, String objID, String tag) {
        // Picking a different country clears state, city and area and their cached lists, since
        // those belonged to the old country. Picking the same countryid again skips the clearing
        // and keeps them.
        switch (tag) {
            case POPUP_COUNTRY:
                if (!objID.equals(countryid)) {
                    txt_state.setText("");
                    txt_city.setText("");
                    txt_area.setText("");
                    stateid = "";
                    cityid = "";
                    areaid = "";
                    arr_state = null;
                    arr_city = null;
                    arr_area = null;
                }
                txt_country.setText(name);
                countryid = objID;
                break;
            // A new state clears city and area and their lists; the same state keeps them.
            case POPUP_STATE:
                if (!objID.equals(stateid)) {
                    txt_city.setText("");
                    txt_area.setText("");
                    cityid = "";
                    areaid = "";
                    arr_city = null;
                    arr_area = null;
                }
                txt_state.setText(name);
                stateid = objID;
                break;
            // A new city clears only the area and its list; the same city keeps them.
            case POPUP_CITY:
                if (!objID.equals(cityid)) {
                    txt_area.setText("");
                    areaid = "";
                    arr_area = null;
                }
                txt_city.setText(name);
                cityid = objID;
                break;
            case POPUP_AREA:
                txt_area.setText(name);
                areaid = objID;
                break;
            case POPUP_TRANSACTION_TYPE:
                txt_transaction_type.setText(name);
                transaction_type_id = objID;
                break;
            case POPUP_CONVERSION_CURRENCY_TYPE:
                edt_conversion_curr_type.setText(name);
                conver_currencytypeid = objID;
                break;
            case POPUP_CURRENT_CONVERSION_CURRENCY_TYPE:
                edt_current_conversion_curr_type.setText(name);
                current_conver_currencytypeid = objID;
                break;
            case POPUP_PROCESSING_CURRENCY_TYPE:
                edt_processing_curr_type.setText(name);
                process_currencytypeid = objID;
                break;
            case POPUP_DOMESTIC_CROSS_CURRENCY_TYPE:
                edt_domestic_cross_currency_type.setText(name);
                domestic_cross_currencytypeid = objID;
                break;
            // Tags not handled here belong to the source or target dialog's own popups.
            default:
                if (sourceTargetExchangeDialog != null)
                    sourceTargetExchangeDialog.onPopUpListDoneClick(name, objID, tag);
                break;
        }
    }

    /**
     * Replies from GetDataFromServer are COUNTRY_LIST_URL_CODE, STATE_LIST_URL_CODE, CITY_LIST_URL_CODE and AREA_LIST_URL_CODE.
     * Each list is cached so later taps open the picker without another request.
     */
    @Override
    public void OnResponse(String reqCode, ArrayList arrCountryMaster) {
        switch (reqCode) {
            case WebURLCode.COUNTRY_LIST_URL_CODE:
                // The untyped list is stored straight into the typed cache, so GetDataFromServer
                // must return, for each code, the element type that the matching Load method
                // reads.
                arr_country = arrCountryMaster;
                LoadCountryData(arr_country);
                break;
            case WebURLCode.STATE_LIST_URL_CODE:
                arr_state = arrCountryMaster;
                LoadStateData(arr_state);
                break;
            case WebURLCode.CITY_LIST_URL_CODE:
                arr_city = arrCountryMaster;
                LoadCityData(arr_city);
                break;
            case WebURLCode.AREA_LIST_URL_CODE:
                arr_area = arrCountryMaster;
                LoadAreaData(arr_area);
                break;
        }
    }

    /**
     * Turns each country into a name/id popup row and shows the searchable picker tagged
     * POPUP_COUNTRY. A null list shows nothing, while an empty list still opens an empty picker.
     */
    private void LoadCountryData(ArrayList<CountryCRMEntity.CountryData> arrCountry) {
        ArrayList<PopUpKeyValue> arr_pop = new ArrayList<>();
        if (arrCountry != null) {
            for (int i = 0; i < arrCountry.size(); i++) {
                arr_pop.add(new PopUpKeyValue(arrCountry.get(i).countryname, arrCountry.get(i).countryid, false));
            }
            PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_pop, "");
            popup.setCancelable(true);
            popup.show(getFragmentManager(), POPUP_COUNTRY);
        }
    }

    /**
     * Builds the state picker the same way, tagged POPUP_STATE, so the pick lands in the state
     * case of onPopUpListDoneClick.
     */
    private void LoadStateData(ArrayList<StateCRMEntity.StateData> arrState) {
        ArrayList<PopUpKeyValue> arr_pop = new ArrayList<>();
        if (arrState != null) {
            for (int i = 0; i < arrState.size(); i++) {
                arr_pop.add(new PopUpKeyValue(arrState.get(i).statename, arrState.get(i).stateid, false));
            }
            PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_pop, "");
            popup.setCancelable(true);
            popup.show(getFragmentManager(), POPUP_STATE);
        }
    }

    /**
     * Builds the city picker, tagged POPUP_CITY.
     */
    private void LoadCityData(ArrayList<CityCRMEntity.CityData> arrCity) {
        ArrayList<PopUpKeyValue> arr_pop = new ArrayList<>();
        if (arrCity != null) {
            for (int i = 0; i < arrCity.size(); i++) {
                arr_pop.add(new PopUpKeyValue(arrCity.get(i).cityname, arrCity.get(i).cityid, false));
            }
            PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_pop, "");
            popup.setCancelable(true);
            popup.show(getFragmentManager(), POPUP_CITY);
        }
    }

    /**
     * Builds the area picker, tagged POPUP_AREA. Area is the last level, so picking one clears
     * nothing else.
     */
    private void LoadAreaData(ArrayList<AreaCRMEntity.AreaData> arrArea) {
        ArrayList<PopUpKeyValue> arr_pop = new ArrayList<>();
        if (arrArea != null) {
            for (int i = 0; i < arrArea.size(); i++) {
                arr_pop.add(new PopUpKeyValue(arrArea.get(i).areaname, arrArea.get(i).areaid, false));
            }
            PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_pop, "");
            popup.setCancelable(true);
            popup.show(getFragmentManager(), POPUP_AREA);
        }
    }

    /**
     * Offline the tap is ignored, as the currency types have no local table in this screen.
     */
    private void SelectCurrencyType(String popupTag) {
        if (isOnline) {
            if (arr_currency_type.size() > 0) {
                LoadCurrencyTypeData(arr_currency_type, popupTag);
            } else {
                // The popup tag travels as the request's extra, so the GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE reply opens the picker
                // for the field that was tapped.
                GetCurrnecyType(popupTag);
            }
        }
    }

    /**
     * Unlike the location loaders this has no null check. Callers pass arr_currency_type, which
     * init makes non-null and the reply only replaces with a non-empty list.
     */
    private void LoadCurrencyTypeData(ArrayList<ForeignForexCardWiseCurrencyEntity.Data> arr_curr_type, String popupTag) {
        ArrayList<PopUpKeyValue> arr_pop = new ArrayList<>();
        for (int i = 0; i < arr_curr_type.size(); i++) {
            arr_pop.add(new PopUpKeyValue(arr_curr_type.get(i).getCurrencytypename(), arr_curr_type.get(i).getCurrencytypeid(), false));
        }
        PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_pop, "");
        popup.setCancelable(true);
        popup.show(getFragmentManager(), popupTag);
    }

    /**
     * Asks for currency types with payment mode "1" and card number "0" fixed, so the list does
     * not depend on the legs the user has chosen. No spinner is created for this call.
     */
    private void GetCurrnecyType(String popupTag) {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("foreigntourid", tourid);
        heads.put("personid", personid);
        heads.put("paymentmodeid", "1");
        heads.put("forexcardnumber", "0");
        JSONObject detail = new JSONObject(heads);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, detail.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignForexCardWiseCurrency/DeviceType=Android",
                    body, WebURLCode.GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE, popupTag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region SaveAction()
    private void SaveAction() {
        try {

            // Blank city and area become "0". The other ids go as they stand, so a field never
            // chosen is sent as null, and serializeNulls below keeps it in the JSON instead of
            // dropping it. The date is converted the same way GetCurrentTour does it.
            SaveForeignExchangeEntity.ForeignExchangeData heads = new SaveForeignExchangeEntity.ForeignExchangeData(foreignexchangeid,
                    tourid,
                    personid,
                    Smart.isStringNullOrEmpty(cityid) ? "0" : cityid,
                    Smart.isStringNullOrEmpty(areaid) ? "0" : areaid,
                    DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                    source_payment_tyepid,
                    source_currency_typeid,
                    Smart.isStringNullOrEmpty(txt_source_amount.getText().toString()) ? "0" : txt_source_amount.getText().toString(),
                    target_payment_tyepid,
                    target_currency_typeid,
                    Smart.isStringNullOrEmpty(txt_target_amount.getText().toString()) ? "0" : txt_target_amount.getText().toString(),
                    edt_current_conversion_charge.getText().toString(),
                    current_conver_currencytypeid,
                    edt_conversion_charge.getText().toString(),
                    edt_remarks.getText().toString(),
                    process_currencytypeid,
                    edt_processing_charge.getText().toString(),
                    domestic_cross_currencytypeid,
                    edt_domestic_cross_currency_charge.getText().toString(),
                    transaction_type_id,
                    txt_source_forex_card_number.getText().toString(),
                    txt_target_forex_card_number.getText().toString(),
                    edt_ref_no.getText().toString(),
                    conver_currencytypeid);

            // Joins the document names with commas and trims the trailing one: a.jpg and b.pdf
            // give "a.jpg,b.pdf". HashMap iteration order is not insertion order, so the names
            // need not follow the order of attachment.
            Iterator<String> itr = imgMap.keySet().iterator();
            String ImageName = "";
            while (itr.hasNext()) {
                String c = itr.next().toString();
                ImageName = ImageName + c + ",";
            }
            if (!TextUtils.isEmpty(ImageName)) {
                ImageName = ImageName.substring(0, ImageName.length() - 1);
                LogUtils.printVerbose(TAG, "ImageName --" + ImageName);
            }

            // The entity carries the name list, an empty string, and the record fields.
            SaveForeignExchangeEntity entity = new SaveForeignExchangeEntity(ImageName, "", heads);

            // serializeNulls keeps unset fields as explicit nulls; pretty printing only changes
            // the layout of the "data" part.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();

            String d = gson.toJson(entity);

            // The form holds a "data" part with the JSON, then one part per attached file, named
            // by the file name.
            MultipartBody.Builder body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", d);
            for (int i = 0; i < arr_img.size(); i++) {
                File taskFile = new File(arr_img.get(i));
                LogUtils.printVerbose(TAG, "FileName--" + arr_img.get(i));

                // The MIME type comes from a file URL connection. Paths whose file no longer
                // exists are skipped, so a missing file does not stop the other files from being
                // sent.
                URLConnection connection = taskFile.toURL().openConnection();
                String mimeType = connection.getContentType();
                if (taskFile.exists()) {
                    connection.getInputStream().close();
                    body.addFormDataPart(taskFile.getName(), taskFile.getName(),
                            RequestBody.create(MediaType.parse(mimeType), taskFile));
                }
            }

            MultipartBody requestBody = body.build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));

            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The reply arrives as request code SAVE_FOREIGN_EXCHANGE_URL_CODE. On success the form is cleared and the
            // current tour is fetched again.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/SaveForeignExchange/DeviceType=Android", requestBody, WebURLCode.SAVE_FOREIGN_EXCHANGE_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Select Image Action from Gallery
    private void SelectImage() {
        // Offers camera or file chooser; the caller has already confirmed storage permission.
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                CurrentActivity);
        builder.setTitle("Select File");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            // Choices are matched by their label text, so a label change here must also change
            // these comparisons. Camera results come back as 10001 and the file chooser as
            // REQUEST_CHOOSER.
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // setImageUri must run before the camera starts, since it records imgPath,
                    // which the 10001 result reads back to find the capture.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
                    startActivityForResult(takePictureIntent, 10001);
                } else if (items[item].equals("Choose from Library")) {
                    Intent in = Intent.createChooser(FileUtils.createGetContentIntent(),
                            "Select a file");
                    startActivityForResult(in, REQUEST_CHOOSER);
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
            // WRITE_EXTERNAL_STORAGE is the permission request code passed in onDialogResult. It is
            // separate from web request code DELETE_FOREIGN_EXPENSE_DATA_URL_CODE, though both are 207.
            // A grant opens the file chooser; a denial offers the settings
            // screen through the yes/no dialog.
            case PermissionRequestCode.WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent in = Intent.createChooser(FileUtils.createGetContentIntent(),
                            "Select a file");
                    startActivityForResult(in, REQUEST_CHOOSER);
                } else {
                    Smart.showYesNoDialog(CurrentActivity, "Alert!",
                            "Please Give Storage Permission To Attach Documents.", "Setting", "Deny", false, DIALOG_STORAGE_PERMISSION_RESULT, this, getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * Builds the camera target as IMG_yyyyMMdd_HHmmss.jpg under external storage /Melvavan. The
     * FileProvider authority is package name + ".provider" and must match the provider declared
     * for the app.
     */
    public Uri setImageUri() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        Date date = new Date();
        String timeStamp = timeStampFormat.format(date);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan", "IMG_" + timeStamp + ".jpg");
        Uri imgUri;
        // From Lollipop on, the camera gets a content URI from FileProvider; older versions get a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgUri = FileProvider.getUriForFile(CurrentActivity, getApplicationContext().getPackageName() + ".provider",
                    file);
            LogUtils.printVerbose(TAG, "FileURI--" + imgUri.getPath());
        } else {
            imgUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + imgUri.getPath());
        }
        setImgPath(file.getAbsolutePath());
        imgPath = file.getAbsolutePath();
        fileUri = imgUri;
        return imgUri;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A chooser result is kept only when FileUtils resolves a local path; remote or
            // unresolved picks are ignored without a message. The file goes into all three lists,
            // and the adapter is rebuilt over arr_doc so the new row shows.
            case REQUEST_CHOOSER:
                try {
                    if (resultCode == RESULT_OK) {
                        final Uri uri = data.getData();
                        // Get the File path from the Uri
                        filePath = FileUtils.getPath(CurrentActivity, uri);
                        LogUtils.printVerbose(TAG, "Path --- " + filePath);
                        if (filePath != null && FileUtils.isLocal(filePath)) {

                            myFile = new File(filePath);
                            LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());

                            String selectedDocuemnt = txt_documents.getText().toString();
                            arr_img.add(filePath);
                            imgMap.put(myFile.getName().trim(), filePath);
                            arr_doc.add(new GetForeignExpenseDataEntity.Document("0", myFile.getName(), filePath));
                            documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
                            rv_doc.setAdapter(documentListCRMAdapter);
                            documentListCRMAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading the result, such as null intent data, ends in
                    // this generic toast and nothing is attached.
                    CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            // Camera result: success is taken without checking that the file exists, since the
            // camera was told to write to imgPath; SaveAction later skips the path if no file is
            // there.
            case 10001:
                try {
                    if (resultCode == RESULT_OK) {
                        LogUtils.printVerbose("File:--", imgPath + "--" + fileUri);
                        myFile = new File(imgPath);
                        filePath = imgPath;
                        LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());

                        arr_img.add(filePath);
                        imgMap.put(myFile.getName().trim(), filePath);
                        arr_doc.add(new GetForeignExpenseDataEntity.Document("0", myFile.getName(), filePath));
                        documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
                        rv_doc.setAdapter(documentListCRMAdapter);
                        documentListCRMAdapter.notifyDataSetChanged();
                    }

                } catch (Exception ex) {
                    CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping fileUri and imgPath lets a camera result that arrives after the activity was
        // recreated still find the capture path.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        imgPath = savedInstanceState.getString("imgPath");
    }
    //endregion

    //region Validate()
    private Boolean Validate() {
        // Country, state and city are checked by their shown names, not their ids, and area is
        // optional. Then each charge and its currency must come as a pair: a charge that is
        // neither empty nor "0" needs a currency id, and a non-empty currency id needs such a
        // charge.
        if (TextUtils.isEmpty(txt_country.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Country!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_state.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select State!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_city.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select City!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        // Only the exact text "0" counts as no charge: "0.00" is a real amount and requires a
        // currency. With no currency id, a charge of "0" passes.
        if (!TextUtils.isEmpty(edt_conversion_charge.getText().toString()) && !edt_conversion_charge.getText().toString().trim().equals("0")) {
            if (TextUtils.isEmpty(conver_currencytypeid)) {
                CustomToast.makeText(CurrentActivity, "Please select conversion currency type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        if (!TextUtils.isEmpty(conver_currencytypeid)) {
            if (TextUtils.isEmpty(edt_conversion_charge.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please enter conversion amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            } else if (edt_conversion_charge.getText().toString().trim().equals("0")) {
                CustomToast.makeText(CurrentActivity, "Please enter conversion amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }


        if (!TextUtils.isEmpty(edt_processing_charge.getText().toString()) && !edt_processing_charge.getText().toString().trim().equals("0")) {
            if (TextUtils.isEmpty(process_currencytypeid)) {
                CustomToast.makeText(CurrentActivity, "Please select processing currency type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }


        if (!TextUtils.isEmpty(process_currencytypeid)) {
            if (TextUtils.isEmpty(edt_processing_charge.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please enter processing amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            } else if (edt_processing_charge.getText().toString().trim().equals("0")) {
                CustomToast.makeText(CurrentActivity, "Please enter processing amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        return true;
    }
    //endregion

    /** Empties the picked country, state, city and area, with their ids and the lists they were picked from. */
    private void ClearLocation() {
        txt_country.setText("");
        txt_state.setText("");
        txt_city.setText("");
        txt_area.setText("");
        countryid = "";
        stateid = "";
        cityid = "";
        areaid = "";
        arr_state = null;
        arr_city = null;
        arr_area = null;
    }

    //region ClearAll()
    private void ClearAll() {
        // Resets every field for a new entry. Most ids go to "0" rather than empty, and
        // foreignexchangeid returns to "0", so the next save no longer carries the id of a record
        // that was being edited.
        edt_ref_no.setText("");
        ClearLocation();
        txt_documents.setText("");
        edt_remarks.setText("");

        Calendar c = Calendar.getInstance();
        txt_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(c.getTimeInMillis(), "dd-MMM-yyyy"));

        arr_doc.clear();
        arr_img.clear();
        imgMap.clear();
        if (documentListCRMAdapter != null)
            documentListCRMAdapter.notifyDataSetChanged();

        edt_conversion_charge.setText("");
        edt_processing_charge.setText("");
        edt_conversion_curr_type.setText("");
        edt_processing_curr_type.setText("");
        conver_currencytypeid = "0";
        process_currencytypeid = "0";


        txt_source_payment_mode.setText("");
        txt_source_forex_card_number.setText("");
        txt_source_currency_type.setText("");
        txt_source_amount.setText("");

        source_payment_tyepid = "0";
        source_forex_card_numberid = "0";
        source_currency_typeid = "0";

        txt_target_payment_mode.setText("");
        txt_target_forex_card_number.setText("");
        txt_target_currency_type.setText("");
        txt_target_amount.setText("");

        target_payment_tyepid = "0";
        target_forex_card_numberid = "0";
        target_currency_typeid = "0";

        // If the box was ticked, unticking it fires onCheckedChanged, which requests the person's
        // countries again and clears the location.
        chk_all_country.setChecked(false);
        foreignexchangeid = "0";
        txt_transaction_type.setText("");
        transaction_type_id = "0";
        edt_current_conversion_curr_type.setText("");
        current_conver_currencytypeid = "0";
        edt_current_conversion_charge.setText("");
        edt_domestic_cross_currency_type.setText("");
        domestic_cross_currencytypeid = "0";
        edt_domestic_cross_currency_charge.setText("");

        // Reloads the current tour, which refills the tour and any location it supplies. The
        // offline branch repeats the one in onCreate.
        if (isOnline) {
            GetCurrentTour();
        } else {
            ArrayList<TabForeignTourListMaster> arr_currenttour = Smart.Select("1=1", TabForeignTourListMaster.class);
            if (arr_currenttour.size() > 0) {
                tourid = arr_currenttour.get(0).foreigntourid;
                txt_tour.setText(arr_currenttour.get(0).tourname);
                if (!TextUtils.isEmpty(arr_currenttour.get(0).countryname)) {
                    countryid = arr_currenttour.get(0).countryid;
                    txt_country.setText(arr_currenttour.get(0).countryname);
                }
                if (!TextUtils.isEmpty(arr_currenttour.get(0).statename)) {
                    stateid = arr_currenttour.get(0).stateid;
                    txt_state.setText(arr_currenttour.get(0).statename);
                }
                if (!TextUtils.isEmpty(arr_currenttour.get(0).cityname)) {
                    cityid = arr_currenttour.get(0).cityid;
                    txt_city.setText(arr_currenttour.get(0).cityname);
                }
                if (!TextUtils.isEmpty(arr_currenttour.get(0).areaname)) {
                    areaid = arr_currenttour.get(0).areaid;
                    txt_area.setText(arr_currenttour.get(0).areaname);
                }
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }
    //endregion

    //region setData()
    private void setData(ArrayList<GetForeignExchangeDataEntity.Data> arr_Data) {
        // Only the first row is used. The server date loses a literal T00:00:00 suffix before
        // being parsed as yyyy-MM-dd, so the stripping expects a midnight time part.
        txt_date.setText(DateTimeUtils.ConvertDateFormat(arr_Data.get(0).getDate().replace("T00:00:00", ""), "yyyy-MM-dd", "dd-MMM-yyyy"));
        txt_country.setText(arr_Data.get(0).getCountryname());
        txt_state.setText(arr_Data.get(0).getStatename());
        txt_city.setText(arr_Data.get(0).getCityname());
        txt_area.setText(arr_Data.get(0).getAreaname());
        countryid = arr_Data.get(0).getCountryid();
        stateid = arr_Data.get(0).getStateid();
        cityid = arr_Data.get(0).getCityid();
        areaid = arr_Data.get(0).getAreaid();
        // tourid and foreignexchangeid come from the loaded record, so a later save posts under
        // that record's id and tour.
        tourid = arr_Data.get(0).getForeigntourid();
        foreignexchangeid = arr_Data.get(0).getForeignexchangeid();
        edt_ref_no.setText(arr_Data.get(0).getRefno());
        edt_remarks.setText(arr_Data.get(0).getRemarks());

        txt_transaction_type.setText(arr_Data.get(0).getTransactiontype());
        transaction_type_id = arr_Data.get(0).getTransactiontypeid();
        txt_source_payment_mode.setText(arr_Data.get(0).getSourcepaymentmode());
        source_payment_tyepid = arr_Data.get(0).getSourcepaymentmodeid();
        txt_source_forex_card_number.setText(arr_Data.get(0).getSourceforexcardnumber());
        txt_source_currency_type.setText(arr_Data.get(0).getSourcecurrencytype());
        source_currency_typeid = arr_Data.get(0).getSourcecurrencytypeid();
        txt_source_amount.setText(arr_Data.get(0).getSourceamount());
        txt_target_payment_mode.setText(arr_Data.get(0).getTargetpaymentmode());
        target_payment_tyepid = arr_Data.get(0).getTargetpaymentmodeid();
        txt_target_forex_card_number.setText(arr_Data.get(0).getTargetforexcardnumber());
        txt_target_currency_type.setText(arr_Data.get(0).getTargetcurrencytype());
        target_currency_typeid = arr_Data.get(0).getTargetcurrencytypeid();
        txt_target_amount.setText(arr_Data.get(0).getTargetamount());

        // The current conversion fields take the target currency and the stored rate, matching
        // what the target-leg callback sets when a target is chosen.
        edt_current_conversion_curr_type.setText(arr_Data.get(0).getTargetcurrencytype());
        current_conver_currencytypeid = arr_Data.get(0).getTargetcurrencytypeid();
        edt_current_conversion_charge.setText(arr_Data.get(0).getRate());
        edt_conversion_curr_type.setText(arr_Data.get(0).getConversioncurrencytype());
        edt_conversion_charge.setText(arr_Data.get(0).getConversioncharges());
        conver_currencytypeid = arr_Data.get(0).getConversioncurrencytypeid();
        edt_processing_curr_type.setText(arr_Data.get(0).getProcessingcurrencytype());
        edt_processing_charge.setText(arr_Data.get(0).getProcessingcharges());
        process_currencytypeid = arr_Data.get(0).getProcessingcurrencytypeid();
        edt_domestic_cross_currency_type.setText(arr_Data.get(0).getDomesticcurrencytype());
        domestic_cross_currencytypeid = arr_Data.get(0).getDomesticcurrencytypeid();
        edt_domestic_cross_currency_charge.setText(arr_Data.get(0).getDomesticcharges());

        txt_documents.setText(arr_Data.get(0).getDocumentdescription());
    }
    //endregion

    //region setDocument()
    private void setDocument(ArrayList<GetForeignExpenseDataEntity.Document> arr_document) {
        // Server documents go into imgMap, so their names join the saved name list, and into
        // arr_doc, but not into arr_img, so their files are not uploaded again.
        for (int i = 0; i < arr_document.size(); i++) {
            imgMap.put(arr_document.get(i).documentname.trim(), arr_document.get(i).docpath);
            arr_doc.add(new GetForeignExpenseDataEntity.Document(arr_document.get(i).documentid, arr_document.get(i).documentname, arr_document.get(i).docpath));
        }
        documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
        rv_doc.setAdapter(documentListCRMAdapter);
        documentListCRMAdapter.notifyDataSetChanged();
    }
    //endregion

    //region OnEditDeleteClickListener implementation
    @Override
    public void OnEdit(String foriegnexpenseid) {
        // The id from the bottom sheet row is loaded as an exchange for editing; offline nothing
        // happens.
        if (isOnline) {
            GetForeignExpenseData(foriegnexpenseid);
        }
    }

    @Override
    public void OnDelete(final String foriegnexpenseid) {
        // On Yes, offline removes the row from the local expense list table by _id, while online
        // asks the server, whose reply only shows a toast. The bottom sheet closes in both cases.
        final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this data?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isOnline) {
                    DeleteForeignExpenseData(foriegnexpenseid);
                } else {
                    Smart.Delete("_id='" + foriegnexpenseid + "'", TabForeignTourExpenseData.TabForeignExpenseList.class);
                }
                tourWiseBalanceFragment.dismiss();
            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        builder.setCancelable(true);
    }
    //endregion

    //region OnTouch()
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getId();
        }
        return false;
    }
    //endregion

    //region onCheckedChanged implemenattion
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the box always refetches countries (the COUNTRY_LIST_URL_CODE reply opens the picker) and empties the shown
        // location names. Offline, the box is forced back to unticked.
        switch (buttonView.getId()) {
            case R.id.crm_fe_chk_all_country:
                if (isOnline) {
                    if (isChecked) {
                        getDataFromServer.GetExpenseCountryList("0", tourid);
                    } else {
                        getDataFromServer.GetExpenseCountryList(personid, tourid);
                    }
                    ClearLocation();
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    // setChecked(false) fires this listener again with isChecked false; that call
                    // takes this same branch once more, and then the box is already unticked, so
                    // it settles.
                    chk_all_country.setChecked(false);
                }
                break;
        }
    }
    //endregion

    @Override
    public void onYesNoDialogButtonClicked(int i, int i1) {
        // i1 of 1 opens this app's system details page, where storage can be granted; 2 only shows
        // the storage-denied toast.
        if (i == DIALOG_STORAGE_PERMISSION_RESULT) {
            if (i1 == 1) {
                Intent myAppSettings = new Intent();
                myAppSettings.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(myAppSettings);
            }
            if (i1 == 2) {
                CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    //region Implementation of Source Target Expense
    @Override
    public void onClick(String popupfor, String payment_mode, String payment_modeid, String forex_card_number, String forex_card_numberid,
                        String currency_type, String currency_typeid, String amount) {
        // Choosing a source clears the current conversion type and sets its charge to "0", because
        // the rate uses both legs and is computed only when a target is chosen, so the source
        // should be set before the target.
        if (popupfor.equalsIgnoreCase("Source")) {
            txt_source_payment_mode.setText(payment_mode);

            // The card number row is shown only when a card number came back; otherwise it is
            // hidden and keeps its old text.
            if (!Smart.isStringNullOrEmpty(forex_card_number)) {
                txt_source_forex_card_number.setText(forex_card_number);
                ll_source_forex_card_number.setVisibility(View.VISIBLE);
            } else {
                ll_source_forex_card_number.setVisibility(View.GONE);
            }
            txt_source_currency_type.setText(currency_type);
            txt_source_amount.setText(amount);

            source_payment_tyepid = payment_modeid;
            source_forex_card_numberid = forex_card_numberid;
            source_currency_typeid = currency_typeid;

            edt_current_conversion_curr_type.setText("");
            current_conver_currencytypeid = "";
            edt_current_conversion_charge.setText("0");
        } else {
            txt_target_payment_mode.setText(payment_mode);
            if (!Smart.isStringNullOrEmpty(forex_card_number)) {
                txt_target_forex_card_number.setText(forex_card_number);
                ll_target_forex_card_number.setVisibility(View.VISIBLE);
            } else {
                ll_target_forex_card_number.setVisibility(View.GONE);
            }
            txt_target_currency_type.setText(currency_type);
            txt_target_amount.setText(amount);

            target_payment_tyepid = payment_modeid;
            target_forex_card_numberid = forex_card_numberid;
            target_currency_typeid = currency_typeid;

            edt_current_conversion_curr_type.setText(currency_type);
            current_conver_currencytypeid = currency_typeid;
            // Rate: target amount per unit of source amount.
            Double d = 0.0;
            // Both amounts must be present and non-zero, or the rate stays 0.00. Example: source
            // 100 and target 8300 give 8300 / 100 = 83, shown as "83.00".
            if (!Smart.isStringNullOrEmptyOrZero(txt_source_amount.getText().toString()) && !Smart.isStringNullOrEmptyOrZero(txt_target_amount.getText().toString())) {
                d = Double.parseDouble(txt_target_amount.getText().toString()) / Double.parseDouble(txt_source_amount.getText().toString());
            }
            // String.format uses Locale.US, so the decimal separator in this field is always a
            // dot.
            edt_current_conversion_charge.setText(String.format(Locale.US, "%.2f", d));
        }
    }
    //endregion

    @Override
    public void onDialogResult(int i, int i1, Intent intent) {
        // The explanation dialog's result leads to the system permission request (code WRITE_EXTERNAL_STORAGE).
        // Dismissing it without OK shows the storage-denied toast.
        if (i == DIALOG_STORAGE_PERMISSION_RESULT) {
            if (i1 == Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_EXTERNAL_STORAGE)) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }
}
