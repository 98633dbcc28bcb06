/*
 * Records one day's expense on a foreign tour in one of two modes, chosen once at start by a
 * network check: online it calls server endpoints, offline it reads and writes local tables and
 * moves attachments into a local document folder. Tapping a row opens a searchable pop-up whose
 * list comes from a cached server reply, a fresh request or local rows, and the chosen text and id
 * come back through onPopUpListDoneClick, keyed by the pop-up tag. Country, state, city and area
 * form a chain in which a different choice clears the levels below it; expense type and sub type
 * work the same way. Server replies reach OnResponse by action code, and view changes are posted
 * with runOnUiThread. Attached files are tracked in three collections (a path list, a name-to-path
 * map and the adapter's document list) that saving, editing and deleting must keep in step.
 */
package app.welralor.activitymerilcrm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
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
import app.welralor.CRMDatabaseManager.TabCurrencyTypeMaster;
import app.welralor.CRMDatabaseManager.TabExpenseSubTypeMaster;
import app.welralor.CRMDatabaseManager.TabExpenseTypeMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourExpenseData.TabForeignExpenseDocumentList;
import app.welralor.CRMDatabaseManager.TabForeignTourExpenseData.TabForeignExpenseList;
import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.CRMDatabaseManager.TabForexCardListMaster;
import app.welralor.CRMDatabaseManager.TabPaymentModeMaster;
import app.welralor.CRMDatabaseManager.TabStateCRMMaster;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adaptercm.DocumentListCRMAdapter;
import app.welralor.common.CustomFileUtils;
import app.welralor.common.GetDataFromServer;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entitiesCRM.AreaCRMEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.CurrencyTypeCRMEntity;
import app.welralor.entitiesCRM.ExpenseSubTypeCRMEntity;
import app.welralor.entitiesCRM.ExpenseTypeCRMEntity;
import app.welralor.entitiesCRM.ForexCardListEntity;
import app.welralor.entitiesCRM.GetCurrentTourEntity;
import app.welralor.entitiesCRM.GetForeignExpenseDataEntity;
import app.welralor.entitiesCRM.GetForeignExpenseListEntity;
import app.welralor.entitiesCRM.PaymentModeCRMEntity;
import app.welralor.entitiesCRM.SaveForeignExpenseEntity;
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
import com.meltetec.query.Select;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the listener for every callback the screen uses: view clicks and touches, the
 * all-country checkbox, pop-up selections, raw server replies with and without an extra value,
 * pre-parsed location lists from GetDataFromServer, edit and delete from the bottom sheet, and
 * both permission dialogs. Each callback switches on an id, tag or action code, so a new field
 * usually needs a constant, a case in the right callback and a Load method that shows its pop-up.
 */
public class DayWiseTourExpenseActivity extends AppCompatActivity implements View.OnClickListener,
        WebService.WSResponse,
        WebService.WSResponseWithExtra,
        PopUpListWithSearch.PopUpListDialogClickListener,
        GetDataFromServer.DataFromServerResponse,
        TourWiseBalanceFragment.OnEditDeleteClick,
        View.OnTouchListener, CompoundButton.OnCheckedChangeListener,
        YesNoAlertDialogListener,
        DialogFragmentResultable.DialogCallback

{
    private static final String TAG = DayWiseTourExpenseActivity.class.getSimpleName();
    private static final String DATEPICKER = "datepicker";
    /**
     * Pop-up tags are passed as the fragment tag when a list is shown and come back as popupTag in
     * onPopUpListDoneClick, which switches on them to decide which text view and id field to set.
     * The values must stay distinct because they are case labels in that switch.
     */
    private static final String POPUP_COUNTRY = "popup_country";
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private static final String POPUP_AREA = "popup_area";
    private static final String POPUP_EXPENSE_TYPE = "popup_expense_type";
    private static final String POPUP_EXPENSE_SUB_TYPE = "popup_expense_sub_type";
    private static final String POPUP_PAYMENT_TYPE = "popup_payment_type";
    private static final String POPUP_FOREX_CARD_NUMBER = "popup_forex_card_number";
    private static final String POPUP_CURRENCY_TYPE = "popup_currency_type";
    /**
     * The conversion and processing tags reuse the currency list: SelectCurrencyType is called
     * with one of these tags instead of POPUP_CURRENCY_TYPE, and only the tag decides which edit
     * text and id receive the chosen currency.
     */
    private static final String POPUP_CONVERSION_CURRENCY_TYPE = "popup_conversion_currency_type";
    private static final String POPUP_PROCESSING_CURRENCY_TYPE = "popup_processing_currency_type";
    /**
     * Shared request code for two dialogs: the PermissionDialog opened from the documents row
     * reports back through onDialogResult with it, and the yes/no dialog shown after a denied
     * permission reports back through onYesNoDialogButtonClicked with it. Each of those callbacks
     * checks only this value.
     */
    private static final int DIALOG_STORAGE_PERMISSION_RESULT = 1001;

    /**
     * Tappable rows of the form. The forex card, conversion charge, processing charge, start
     * location and end location rows start hidden and are shown only for the Forex Card payment
     * mode or the Travelling expense type. Validate checks the location fields only while their
     * rows are visible.
     */
    private RelativeLayout rl_date, rl_tour, rl_travellers, rl_country, rl_state,
            rl_city, rl_area, rl_balance, rl_op_balance, rl_expense_type,
            rl_expense_sub_type, rl_payment_mode, rl_currency_type, rl_amount,
            rl_remarks, rl_forex_card_number, rl_conversion_charge,
            rl_processing_charge, rl_start_location, rl_end_location, rl_documents;
    /**
     * Text views that show the chosen names. The matching ids live in the String fields below, so
     * text and id are set together in onPopUpListDoneClick, setData and the tour loaders. Validate
     * checks the text, not the id.
     */
    private TextView txt_date, txt_tour, txt_travellers, txt_country, txt_state,
            txt_city, txt_area, txt_expense_type, txt_expense_sub_type,
            txt_payment_mode, txt_currency_type, txt_forex_card_number, txt_documents;
    /**
     * The two currency-type edit texts are not typed into: UIComponent sets their input type to
     * TYPE_NULL, and onTouch opens the currency pop-up for them instead.
     */
    private EditText edt_ref_no, edt_amount, edt_remarks,
            edt_start_location, edt_end_location,
            edt_conversion_curr_type, edt_conversion_charge,
            edt_processing_curr_type, edt_processing_charge;
    /**
     * Cached location lists. Null means not loaded yet: onClick requests or reads the list when it
     * is null and reuses it otherwise. Choosing a different parent in onPopUpListDoneClick sets
     * the child caches back to null, so the next tap loads the children of the new parent.
     */
    private ArrayList<CountryCRMEntity.CountryData> arr_country;
    private ArrayList<StateCRMEntity.StateData> arr_state;
    private ArrayList<CityCRMEntity.CityData> arr_city;
    private ArrayList<AreaCRMEntity.AreaData> arr_area;
    /**
     * Server reply wrappers for the lookup lists. Each holds one parsed entity, and element 0's
     * arr_data is the list shown in the pop-up, so a second tap shows the same data without a new
     * request.
     */
    private ArrayList<ExpenseTypeCRMEntity> arr_expense_type;
    private ArrayList<ExpenseSubTypeCRMEntity> arr_expense_sub_type;
    private ArrayList<PaymentModeCRMEntity> arr_payment_mode;
    private ArrayList<ForexCardListEntity> arr_forex_card_list;
    private ArrayList<CurrencyTypeCRMEntity> arr_currency_type;
    /**
     * Documents shown in rv_doc. Entries with id "0" are files picked during this session; any
     * other id came from a saved expense (the server document id online, the local row _id
     * offline) and is deleted only after a confirmation dialog.
     */
    private ArrayList<GetForeignExpenseDataEntity.Document> arr_doc;
    /**
     * Local paths of the files picked during this session, in pick order; SaveAction uploads
     * exactly these. Documents loaded from a saved expense are added only to imgMap and arr_doc,
     * never here.
     */
    ArrayList<String> arr_img;
    /**
     * Maps a trimmed file name to its path. SaveAction joins its keys into the ImageName list sent
     * with the expense, and SaveActionOffline moves each value into the offline folder under its
     * key. Two picked files with the same name leave a single map entry holding the later path.
     */
    HashMap<String, String> imgMap;
    private GetDataFromServer getDataFromServer;
    private ImageView img_expense_list;
    /**
     * Selected ids and session values. The location and lookup ids start as null; pop-up choices
     * and the tour loaders fill them, and the save paths turn some null or empty ids into "0".
     * isadmin is compared as text against "true".
     */
    private String personid, tourid, companyid, personname, countryid, stateid, cityid,
            areaid, isadmin, currencytypeid, paymenttyepid, expensetypeid, expensesubtypeid,
            forexcardnumberid, conver_currencytypeid, process_currencytypeid;
    private Activity CurrentActivity = this;
    /**
     * Id of the expense being edited, or "0" for a new one. SaveActionOffline inserts for "0" and
     * updates otherwise; setData and OnEdit set it and ClearAll resets it. It also forms part of
     * the document download URL.
     */
    private String foreignexpenseid = "0";

    private RecyclerView rv_doc;
    private DocumentListCRMAdapter documentListCRMAdapter;
    /**
     * Click handler built once in UIComponent and passed to every DocumentListCRMAdapter created
     * later, so each rebuilt adapter keeps the same delete and download behaviour.
     */
    private DocumentListCRMAdapter.OnDocumentClick onDocumentClick;
    /***
     * Variable Declaration for image upload
     */
   private static final int REQUEST_CHOOSER = 1111;
    /**
     * While chk_all_country is checked, country lists are requested with person id "0" instead of
     * the logged-in person's id; checking it offline is undone at once.
     */
    private CheckBox chk_personal_expense, chk_all_country;
    /**
     * Bottom sheet for balances or the expense list, kept so OnDelete can dismiss the sheet that
     * raised the delete.
     */
    TourWiseBalanceFragment tourWiseBalanceFragment;
    File myFile = null;
    /**
     * Set once in init from a network check and not changed afterwards. Every online/offline
     * branch in the class reads this value, so a connection lost or regained while the screen is
     * open does not switch modes.
     */
    private boolean isOnline = true;
    int doc_position;

    /**
     * Order matters: init must run before UIComponent because UIComponent reads isadmin and
     * isOnline, and UIComponent must run before GetCurrentTour because that request reads today's
     * date from txt_date. Online, the tour and its location arrive later in OnResponse; offline
     * they are filled here straight from local tour rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_wise_tour_expense);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar shows no up arrow; the menu's cancel item, which calls finish, leaves the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        init();
        UIComponent();
        if (isOnline)
            GetCurrentTour();
        else {
            // Offline, the first row of the local tour table is taken as the current tour. With no
            // rows the user sees the not-found toast and tourid stays null, so a later tap on the
            // expense list icon shows "Current Tour Not Found."
            ArrayList<TabForeignTourListMaster> tourData = (ArrayList<TabForeignTourListMaster>) Smart.Select("1=1", TabForeignTourListMaster.class);
            if (tourData.size() > 0) {
                tourid = tourData.get(0).foreigntourid;
                txt_tour.setText(tourData.get(0).tourname);
                // Each location level is copied only when its name is non-empty, so a tour with a
                // country but no state leaves stateid and the state text as they were, which is
                // null and empty on first start.
                if (!TextUtils.isEmpty(tourData.get(0).countryname)) {
                    countryid = tourData.get(0).countryid;
                    txt_country.setText(tourData.get(0).countryname);
                }
                if (!TextUtils.isEmpty(tourData.get(0).statename)) {
                    stateid = tourData.get(0).stateid;
                    txt_state.setText(tourData.get(0).statename);
                }
                if (!TextUtils.isEmpty(tourData.get(0).cityname)) {
                    cityid = tourData.get(0).cityid;
                    txt_city.setText(tourData.get(0).cityname);
                }
                if (!TextUtils.isEmpty(tourData.get(0).areaname)) {
                    areaid = tourData.get(0).areaid;
                    txt_area.setText(tourData.get(0).areaname);
                }
            } else
                CustomToast.makeText(CurrentActivity, getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    private void init() {
        // Session values saved at login are read from shared preferences. A missing admin key
        // defaults to "false", which keeps the date, tour and traveller rows disabled; missing id
        // keys give empty strings that are sent as they are in requests.
        SharedPrefManager AppSP = new SharedPrefManager(CurrentActivity);
        personid = AppSP.GetSPDataString("SP_UserID", "");
        personname = AppSP.GetSPDataString("SP_Name", "");
        companyid = AppSP.GetSPDataString("SP_CompanyID", "");
        isadmin = AppSP.GetSPDataString("SP_IsAdmin", "false");
        getDataFromServer = new GetDataFromServer(CurrentActivity);
        // The three document collections are created here and afterwards only cleared or changed
        // in place, never reassigned, because the adapters and the delete handler work on these
        // same objects.
        arr_img = new ArrayList<>();
        imgMap = new HashMap<>();
        arr_doc = new ArrayList<>();
        isOnline=Smart.isNetworkAvailable(CurrentActivity);

    }

    /**
     * Binds every view, hides the conditional rows, wires the listeners, applies the admin rule,
     * sets the default traveller and date, and builds the document click handler. It relies on
     * init having already filled isadmin, personname and isOnline.
     */
    private void UIComponent() {
        rl_date = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_date);
        rl_tour = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_tour);
        rl_travellers = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_travellers);
        rl_country = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_country);
        rl_state = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_state);
        rl_city = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_city);
        rl_area = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_area);
        rl_balance = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_balance);
        rl_op_balance = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_op_balance);
        rl_expense_type = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_expense_type);
        rl_expense_sub_type = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_expense_sub_type);
        rl_payment_mode = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_payment_mode);
        rl_forex_card_number = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_forex_card_number);
        rl_conversion_charge = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_conversion_charge);
        rl_processing_charge = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_processing_charge);
        rl_start_location = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_start_location);
        rl_end_location = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_end_location);
        rl_currency_type = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_currency_type);
        rl_amount = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_amount);
        rl_remarks = (RelativeLayout) findViewById(R.id.crm_dwtc_rl_remarks);
        rl_documents=(RelativeLayout)findViewById(R.id.crm_dwtc_rl_documents);

        txt_date = (TextView) findViewById(R.id.crm_dwtc_txt_date);
        txt_tour = (TextView) findViewById(R.id.crm_dwtc_txt_tour);
        txt_travellers = (TextView) findViewById(R.id.crm_dwtc_txt_travellers);
        txt_country = (TextView) findViewById(R.id.crm_dwtc_txt_country);
        txt_state = (TextView) findViewById(R.id.crm_dwtc_txt_state);
        txt_city = (TextView) findViewById(R.id.crm_dwtc_txt_city);
        txt_area = (TextView) findViewById(R.id.crm_dwtc_txt_area);
        txt_expense_type = (TextView) findViewById(R.id.crm_dwtc_txt_expense_type);
        txt_expense_sub_type = (TextView) findViewById(R.id.crm_dwtc_txt_expense_sub_type);
        txt_payment_mode = (TextView) findViewById(R.id.crm_dwtc_txt_payment_mode);
        txt_forex_card_number = (TextView) findViewById(R.id.crm_dwtc_txt_forex_card_number);
        txt_currency_type = (TextView) findViewById(R.id.crm_dwtc_txt_currency_type);
        txt_documents=(TextView)findViewById(R.id.crm_dwtc_txt_documents);

        edt_ref_no = (EditText) findViewById(R.id.crm_dwtc_edt_reference_no);
        edt_amount = (EditText) findViewById(R.id.crm_dwtc_edt_amount);
        edt_remarks = (EditText) findViewById(R.id.crm_dwtc_edt_remarks);
        edt_start_location = (EditText) findViewById(R.id.crm_dwtc_edt_start_location);
        edt_end_location = (EditText) findViewById(R.id.crm_dwtc_edt_end_location);
        edt_conversion_curr_type = (EditText) findViewById(R.id.crm_dwtc_edt_conversion_curr_type);
        edt_conversion_charge = (EditText) findViewById(R.id.crm_dwtc_edt_conversion_charge);
        edt_processing_curr_type = (EditText) findViewById(R.id.crm_dwtc_edt_processing_curr_type);
        edt_processing_charge = (EditText) findViewById(R.id.crm_dwtc_edt_processing_charge);

        img_expense_list = (ImageView) findViewById(R.id.crm_dwtc_img_expense_list);

        chk_personal_expense = (CheckBox) findViewById(R.id.crm_dwtc_chk_personal_expense);
        chk_all_country = (CheckBox) findViewById(R.id.crm_dwtc_chk_all_country);
        // Only this checkbox gets a change listener. ClearAll's setChecked(false) also reaches
        // onCheckedChanged when the box was checked, which reloads the country list when online.
        chk_all_country.setOnCheckedChangeListener(this);

        rv_doc = findViewById(R.id.crm_dwtx_rv_document);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        // Documents are shown in a single horizontal strip; the adapter itself is created later,
        // each time a file is added or a saved expense's documents are loaded.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_doc.setLayoutManager(layoutManager);
        rv_doc.setHasFixedSize(true);
        // Forex fields start hidden; onPopUpListDoneClick shows them when the payment mode text is
        // Forex Card, and setData shows them when it loads such an expense.
        rl_forex_card_number.setVisibility(View.GONE);
        rl_conversion_charge.setVisibility(View.GONE);
        rl_processing_charge.setVisibility(View.GONE);

        // Start and end location rows start hidden and appear only for the Travelling expense
        // type, either picked in the pop-up or loaded by setData.
        rl_start_location.setVisibility(View.GONE);
        rl_end_location.setVisibility(View.GONE);

        // TYPE_NULL keeps the soft keyboard from opening, so these fields' text can only come from
        // the currency pop-up opened in onTouch.
        edt_conversion_curr_type.setInputType(InputType.TYPE_NULL);
        edt_processing_curr_type.setInputType(InputType.TYPE_NULL);

        img_expense_list.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        rl_tour.setOnClickListener(this);
        rl_travellers.setOnClickListener(this);
        rl_country.setOnClickListener(this);
        rl_state.setOnClickListener(this);
        rl_city.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_balance.setOnClickListener(this);
        rl_op_balance.setOnClickListener(this);
        rl_expense_type.setOnClickListener(this);
        rl_expense_sub_type.setOnClickListener(this);
        rl_payment_mode.setOnClickListener(this);
        rl_currency_type.setOnClickListener(this);
        rl_documents.setOnClickListener(this);

        img_expense_list.setOnClickListener(this);
        rl_forex_card_number.setOnClickListener(this);

        edt_conversion_curr_type.setOnTouchListener(this);
        edt_processing_curr_type.setOnTouchListener(this);

        // Only admins can tap the date, tour and traveller rows; for everyone else they are
        // disabled, so the date stays today's and the expense is tied to the current tour loaded
        // at start.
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
        Calendar c = Calendar.getInstance();
        // Today's date is shown as a two-digit day, short month name and four-digit year joined by
        // dashes. GetCurrentTour, SaveAction and SaveActionOffline all parse this exact shape back
        // after swapping the dashes for slashes.
        txt_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(c.getTimeInMillis(), "dd-MMM-yyyy"));

        onDocumentClick = new DocumentListCRMAdapter.OnDocumentClick() {
            @Override
            public void onClick(final String DocumentId, final String DocumentName, String action, final int Position) {
                // Action "D" deletes. A document id of "0" means the file was picked in this
                // session and exists only in memory, so it is dropped from the lists without
                // asking; any other id belongs to a saved document and needs confirmation first.
                if (action.equalsIgnoreCase("D")) {
                    if(DocumentId.equals("0"))
                    {
                        LogUtils.printVerbose(TAG,"Document--"+DocumentName);
                       // imgMap.remove returns the path stored under the name, and that path is
                       // then removed from arr_img, so the file is neither uploaded nor listed in
                       // ImageName. If two picked files share a name, the map holds only the later
                       // path and only that one leaves arr_img.
                       arr_img.remove(imgMap.remove(DocumentName));
                        // Position, as reported by the adapter, is used directly as the arr_doc
                        // index; notifyDataSetChanged then redraws the strip from the shortened
                        // list.
                        arr_doc.remove(Position);
                        documentListCRMAdapter.notifyDataSetChanged();
                    }
                    else{
                        // Kept in a field because the server reply (DELETE_EXPENSE_DOCUMENT_URL_CODE) arrives in a separate
                        // callback and needs to know which row to remove.
                        doc_position=Position;
                        // Saved documents need confirmation before deletion; the Yes listener
                        // below does the work, and No only dismisses the dialog.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
                        builder.setTitle("Delete");
                        builder.setMessage("Do you want to delete this document?");
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                       // Online, the row stays in the list until the server
                                       // confirms the delete in the DELETE_EXPENSE_DOCUMENT_URL_CODE response. Offline, the
                                       // file, the document row and the list entry are removed at
                                       // once.
                                       if(isOnline)
                                        DeleteDocument(DocumentId);
                                       else
                                       {
                                           LogUtils.printVerbose(TAG,"Document--"+DocumentName);
                                           // Offline documents sit in a hidden folder under the
                                           // external storage root, named after the document.
                                           // SaveActionOffline moves files into the same folder,
                                           // so the name alone locates the file to delete.
                                           String  Path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Melvavan/.Offline Document/"+ DocumentName;
                                           File file=new File(Path);
                                           file.delete();
                                           // Offline, DocumentId is the local document row's _id,
                                           // as OnEdit builds it from the cursor. arr_img is not
                                           // touched here because saved documents never enter it.
                                           Smart.Delete("_id='"+DocumentId+"'", TabForeignExpenseDocumentList.class);
                                           imgMap.remove(DocumentName);
                                           arr_doc.remove(Position);
                                           documentListCRMAdapter.notifyDataSetChanged();
                                       }
                                    }
                                });

                        builder.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                        builder.setCancelable(true);
                    }

                }
                // Download opens the viewer with a URL made of the download base, the current
                // expense id, a dash and the document name; for expense id "12" and name
                // "bill.jpg" the appended part is "12-bill.jpg". The file name is passed
                // separately for display.
                if (action.equalsIgnoreCase("Download")) {
                    LogUtils.printVerbose(TAG, "EXPENSE_DOCUMENT_DOWNLOAD_URL----" + WebAPIConstants.EXPENSE_DOCUMENT_DOWNLOAD_URL + foreignexpenseid + "-" + DocumentName);
                    Intent in = new Intent(CurrentActivity, ShowImageActivity.class);
                    in.putExtra("FilePath", WebAPIConstants.EXPENSE_DOCUMENT_DOWNLOAD_URL + foreignexpenseid + "-" + DocumentName);
                    in.putExtra("FileName", DocumentName);
                    startActivity(in);
                }
            }
        };
    }

    /**
     * Routes row taps. Most lookup rows follow one pattern: online, reuse the cached list or send
     * a request whose reply opens the pop-up later; offline, build the list from local rows and
     * open the pop-up at once. Child rows refuse to open until their parent id is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_dwtc_img_expense_list:
                // The expense list belongs to a tour, so nothing is shown until tourid is known,
                // either from the online reply or from the local tour row.
                if (!TextUtils.isEmpty(tourid)) {
                    if(isOnline)
                        GetForeignExpenseList();
                    else{
                      // Offline, the list is read from the local expense table for this tour. Each
                      // entry gets the row's _id, its expense date column, a label joining type
                      // and sub type names with a dash (for example "Food - Lunch"), and the
                      // amount.
                      ArrayList<GetForeignExpenseListEntity.Data> data=new ArrayList<>();
                        Cursor cursor = Select.from(TabForeignExpenseList.class)
                                .where("foreigntourid='" + tourid + "'")
                                .fetchCursor();
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst())
                            {
                                do {
                                    data.add(new GetForeignExpenseListEntity.Data(cursor.getString(cursor.getColumnIndex("_id")),
                                            cursor.getString(cursor.getColumnIndex("Expense Date")),
                                            cursor.getString(cursor.getColumnIndex("foreignexpensetypename"))+" - "+
                                                    cursor.getString(cursor.getColumnIndex("foreignexpensesubtypename")),
                                            cursor.getString(cursor.getColumnIndex("amount"))));
                                } while (cursor.moveToNext());
                            }
                            // The same bottom sheet serves balances and expense lists: here it
                            // gets an empty balance list, the expense rows and the title "Expense
                            // List".
                            tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(new ArrayList<>(),data,"Expense List");
                            tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                        }
                        else
                            CustomToast.makeText(CurrentActivity,"You have not filled any expense for this tour.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        // The cursor is closed whether or not rows were found.
                        if (cursor != null)
                            cursor.close();
                    }
                } else
                    CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;
            case R.id.crm_dwtc_rl_country:
                // Online, the cached country list is reused if present; otherwise the request's
                // person id is "0" when all countries are wanted and the user's own id when not.
                // The reply arrives in OnResponse(String, ArrayList), which caches and shows it.
                if (isOnline) {
                    if (arr_country == null) {
                        if (chk_all_country.isChecked())
                            getDataFromServer.GetExpenseCountryList("0", tourid);
                        else
                            getDataFromServer.GetExpenseCountryList(personid, tourid);
                    } else
                        LoadCountryData(arr_country);
                } else {
                    // Offline, countries are read fresh on every tap from local rows tied to the
                    // current tour, and the cache field is refilled. An empty result gives a toast
                    // instead of an empty pop-up.
                    ArrayList<TabCountryCRMMaster> data = (ArrayList<TabCountryCRMMaster>) Smart.Select("foreigntourid='" + tourid + "'", TabCountryCRMMaster.class);
                    if (data.size() > 0) {
                        arr_country = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            arr_country.add(new CountryCRMEntity.CountryData(data.get(i).countryid,
                                    data.get(i).countryname, data.get(i).foreigntourid));
                        }
                        LoadCountryData(arr_country);
                    } else
                        CustomToast.makeText(CurrentActivity, "No Country Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                break;
            case R.id.crm_dwtc_rl_state:
                // State needs a country id. Picking a different country empties stateid and nulls
                // arr_state, so the next tap here loads the new country's states instead of
                // reusing the old list.
                if (!TextUtils.isEmpty(countryid)) {
                    if (isOnline) {
                        if (arr_state == null) {
                            getDataFromServer.GetStateList(countryid);
                        } else
                            LoadStateData(arr_state);
                    } else {
                        ArrayList<TabStateCRMMaster> data = (ArrayList<TabStateCRMMaster>) Smart.Select("countryid='" + countryid + "'", TabStateCRMMaster.class);
                        if (data.size() > 0) {
                            arr_state = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                arr_state.add(new StateCRMEntity.StateData(data.get(i).stateid,
                                        data.get(i).statename, data.get(i).countryid));
                            }
                            LoadStateData(arr_state);
                        } else
                            CustomToast.makeText(CurrentActivity, "No State Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else
                    CustomToast.makeText(CurrentActivity, "First Select Country.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                break;
            case R.id.crm_dwtc_rl_city:
                // City and area follow the state pattern, gated on stateid and cityid; offline
                // each is a local lookup by the parent id, rebuilt on every tap.
                if (!TextUtils.isEmpty(stateid)) {
                    if (isOnline) {
                        if (arr_city == null) {
                            getDataFromServer.GetCityList(stateid);
                        } else
                            LoadCityData(arr_city);
                    } else {
                        ArrayList<TabCityCRMMaster> data = (ArrayList<TabCityCRMMaster>) Smart.Select("stateid='" + stateid + "'", TabCityCRMMaster.class);
                        if (data.size() > 0) {
                            arr_city = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                arr_city.add(new CityCRMEntity.CityData(data.get(i).cityid,
                                        data.get(i).cityname, data.get(i).stateid));
                            }
                            LoadCityData(arr_city);
                        } else
                            CustomToast.makeText(CurrentActivity, "No City Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else
                    CustomToast.makeText(CurrentActivity, "First Select State.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                break;
            case R.id.crm_dwtc_rl_area:
                if (!TextUtils.isEmpty(cityid)) {
                    if (isOnline) {
                        if (arr_area == null) {
                            getDataFromServer.GetAreaList(cityid);
                        } else
                            LoadAreaData(arr_area);
                    } else {
                        ArrayList<TabAreaCRMMaster> data = (ArrayList<TabAreaCRMMaster>) Smart.Select("cityid='" + cityid + "'", TabAreaCRMMaster.class);
                        if (data.size() > 0) {
                            arr_area = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                arr_area.add(new AreaCRMEntity.AreaData(data.get(i).areaid,
                                        data.get(i).areaname, data.get(i).cityid));
                            }
                            LoadAreaData(arr_area);
                        } else
                            CustomToast.makeText(CurrentActivity, "No Area Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else
                    CustomToast.makeText(CurrentActivity, "First Select City.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                break;
            case R.id.crm_dwtc_rl_balance:
                // Balances and opening balances are online only; offline the tap shows the
                // restricted message and does nothing else.
                if (isOnline) {
                    if (!TextUtils.isEmpty(tourid))
                        GetTourWiseBalance();
                    else
                        CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                } else
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;
            case R.id.crm_dwtc_rl_op_balance:
                if (isOnline) {
                    if (!TextUtils.isEmpty(tourid)) {
                        GetPersonWiseOpeningBalance();
                    } else
                        CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                } else
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;
            case R.id.crm_dwtc_rl_expense_type:
                if (isOnline) {
                    // Online, the parsed wrapper is cached and element 0's arr_data is reused.
                    // Offline, the local variable below shadows the field, so the offline list is
                    // rebuilt from local rows on every tap and the field keeps its value.
                    if (arr_expense_type == null) {
                        GetExpenseType();
                    } else
                        LoadExpenseTypeData(arr_expense_type.get(0).arr_data);

                } else {
                    ArrayList<TabExpenseTypeMaster> data = (ArrayList<TabExpenseTypeMaster>) Smart.Select("1=1", TabExpenseTypeMaster.class);
                    ArrayList<ExpenseTypeCRMEntity.ExpenseTypeData> arr_expense_type = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {

                        arr_expense_type.add(new ExpenseTypeCRMEntity.ExpenseTypeData(data.get(i).foreignexpensetypeid,
                                data.get(i).foreignexpensetypename));
                    }
                    LoadExpenseTypeData(arr_expense_type);
                }
                break;
            case R.id.crm_dwtc_rl_expense_sub_type:
                // The sub type needs an expense type. expensetypeid is null at start and after
                // ClearAll, so this toast shows then. The online cache is nulled whenever a
                // different type is picked or an expense is loaded, so a cached list belongs to
                // the type it was fetched for.
                if (expensetypeid != null) {
                    if (isOnline) {
                        if (arr_expense_sub_type == null) {
                            GetExpenseSubType(expensetypeid);
                        } else
                            LoadExpenseSubTypeData(arr_expense_sub_type.get(0).arr_data);
                    } else {
                        ArrayList<TabExpenseSubTypeMaster> data = (ArrayList<TabExpenseSubTypeMaster>) Smart.Select("foreignexpensetypeid='" + expensetypeid + "'", TabExpenseSubTypeMaster.class);
                        ArrayList<ExpenseSubTypeCRMEntity.ExpenseSubTypeData> arr_expense_sub_type = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {

                            arr_expense_sub_type.add(new ExpenseSubTypeCRMEntity.ExpenseSubTypeData(data.get(i).foreignexpensesubtypeid,
                                    data.get(i).foreignexpensesubtypename,
                                    data.get(i).foreignexpensetypeid));
                        }
                        LoadExpenseSubTypeData(arr_expense_sub_type);
                    }
                } else
                    CustomToast.makeText(CurrentActivity, "First Select Expense Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                break;
            case R.id.crm_dwtc_rl_payment_mode:
                if (isOnline) {
                    // Payment modes come from the cached reply online or the local table offline;
                    // choosing Forex Card in the pop-up then reveals the card and charge rows.
                    if (arr_payment_mode == null) {
                        GetPaymentMode();
                    } else
                        LoadPaymentTypeData(arr_payment_mode.get(0).arr_data);
                } else {
                    ArrayList<TabPaymentModeMaster> data = (ArrayList<TabPaymentModeMaster>) Smart.Select("1=1", TabPaymentModeMaster.class);
                    ArrayList<PaymentModeCRMEntity.PaymentModeData> arr_payment_mode = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {

                        arr_payment_mode.add(new PaymentModeCRMEntity.PaymentModeData(data.get(i).paymentmodeid,
                                data.get(i).paymentmodename));
                    }
                    LoadPaymentTypeData(arr_payment_mode);
                }
                break;
            case R.id.crm_dwtc_rl_forex_card_number:
                if (isOnline) {
                    // Forex cards are requested per person and tour online, and read per tour
                    // offline. Offline rows carry only the card number, which serves as both
                    // display text and id.
                    if (arr_forex_card_list == null) {
                        GetForexCardList();
                    } else
                        LoadForexCardList(arr_forex_card_list.get(0).arr_data);
                } else {
                    ArrayList<TabForexCardListMaster> data = (ArrayList<TabForexCardListMaster>) Smart.Select("foreigntourid='" + tourid + "'", TabForexCardListMaster.class);
                    ArrayList<ForexCardListEntity.Data> arr_forex_card_list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {

                        arr_forex_card_list.add(new ForexCardListEntity.Data(data.get(i).forexcardnumber));
                    }
                    LoadForexCardList(arr_forex_card_list);
                }
                break;
            case R.id.crm_dwtc_rl_currency_type:
                // The main currency row and the two charge currency fields share
                // SelectCurrencyType; the tag given here sends the result to txt_currency_type.
                SelectCurrencyType(POPUP_CURRENCY_TYPE);
                break;
            case R.id.crm_dwtc_rl_date:
                // The picker reports a zero-based month, hence month + 1: month index 2 becomes
                // "3". The day/month/year text is then reformatted into the dash-separated display
                // form the rest of the class parses back.
                CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER);
                datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        txt_date.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (month + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"));
                    }
                });
                break;
            case R.id.crm_dwtc_rl_documents:
                // Attaching needs storage write permission. If it is missing, a PermissionDialog
                // explains why; its result reaches onDialogResult, which asks the system, and a
                // grant in onRequestPermissionsResult opens the file chooser directly, without the
                // camera option.
                if (RunTimePermission.checkPermission(CurrentActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SelectImage();
                } else {
                    PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_storage));
                    dialog.setCancelable(false);
                    dialog.showForResult(CurrentActivity, DIALOG_STORAGE_PERMISSION_RESULT);

                }
                break;
        }
    }

    /**
     * Create Option Menu for SAVE
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_task supplies the action_save and action_cancel items that onOptionsItemSelected
        // acts on.
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Action for Menu item select
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Nothing is saved unless every Validate rule passes. Online, the save finishes in
                // OnResponse, which clears the form only when the server reports success; offline,
                // the local write and ClearAll happen at once.
                if (Validate()) {
                    if (isOnline)
                        SaveAction();
                    else
                        SaveActionOffline();
                }
                break;
            case R.id.action_cancel:
                finish();
                break;
        }

        // Every item still reaches super after the actions above, including save and cancel.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the currency pop-up under the given tag. Online, one cached list serves all three
     * currency fields; when nothing is cached the tag travels with the request as its extra value
     * and comes back in the extra OnResponse overload. Offline the list is rebuilt from local rows
     * on each call.
     */
    private void SelectCurrencyType(String Tag) {
        if (isOnline) {
            if (arr_currency_type == null) {
                GetCurrnecyType(Tag);
            } else
                LoadCurrencyTypeData(arr_currency_type.get(0).arr_data, Tag);
        } else {
            ArrayList<TabCurrencyTypeMaster> data = (ArrayList<TabCurrencyTypeMaster>) Smart.Select("1=1", TabCurrencyTypeMaster.class);
            ArrayList<CurrencyTypeCRMEntity.CurrencyTypeData> arr_currency_type = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {

                arr_currency_type.add(new CurrencyTypeCRMEntity.CurrencyTypeData(data.get(i).currencytypeid,
                        data.get(i).currencytypename));
            }
            LoadCurrencyTypeData(arr_currency_type, Tag);
        }
    }

    /**
     * Get Expense Type List from server
     */
    private void GetExpenseType() {
        // The requests below share one shape: a flat map becomes a JSON body, sent with a progress
        // dialog and an action code that OnResponse switches on. An IOException is only printed,
        // so the user then sees neither a pop-up nor a message.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("personid", personid);
        myMap.put("companyid", companyid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetExpenseTypeList/DeviceType=Android", body, WebURLCode.EXPENSE_TYPE_LIST_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Expense Sub Type List from server
     *
     * @param id
     */
    private void GetExpenseSubType(String id) {
        // Sub types are requested for one expense type id only; the reply stays cached until a
        // different type is picked or an expense is loaded.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("foreignexpensetypeid", id);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetExpenseSubTypeList/DeviceType=Android", body, WebURLCode.EXPENSE_SUB_TYPE_LIST_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * Get Paymetn Mode from server
     */
    private void GetPaymentMode() {
        // An empty map serialises to "{}", so the payment mode request carries no filters at all.
        HashMap<String, String> myMap = new HashMap<>();
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetPaymentModeList/DeviceType=Android", body, WebURLCode.PAYMENT_MODE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Currency List from server
     */
    private void GetCurrnecyType(String Tag) {
        // Unlike the other requests, this one uses the overload that takes an extra value,
        // carrying the pop-up tag to the reply; it also catches any Exception rather than only
        // IOException.
        HashMap<String, String> myMap = new HashMap<>();
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrencyTypeList/DeviceType=Android", body, WebURLCode.CURRENCY_TYPE_LIST_URL_CODE, Tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Get Current tour from server
     */
    private void GetCurrentTour() {
        // createddate comes from txt_date: dashes become slashes so the text fits "dd/MMM/yyyy",
        // which is converted to "yyyy-MM-dd". txt_date must already be filled, which is why
        // onCreate and ClearAll call this only after setting the date.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("personid", personid);
        myMap.put("createddate", DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"));
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrentTour/DeviceType=Android", body, WebURLCode.GET_CURRENT_TOUR_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * Get Tour Wise Balance from server
     */
    private void GetTourWiseBalance() {
        // Sends the person and tour ids; the reply opens the balance bottom sheet.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("personid", personid);
        myMap.put("foreigntourid", tourid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetTourWisePersonBalanceGrid/DeviceType=Android", body, WebURLCode.GET_TOUR_WISE_PERSON_BALANCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * Get Foreign Expense List from server
     */
    private void GetForeignExpenseList() {
        // Online counterpart of the local query in onClick; the reply opens the same bottom sheet
        // titled "Expense List".
        Map<String, String> myMap = new HashMap<>();
        myMap.put("personid", personid);
        myMap.put("foreigntourid", tourid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignExpenseList/DeviceType=Android", body, WebURLCode.GET_FOREIGN_EXPENSE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply code GET_PERSON_WISE_OPENING_BALANCE_URL_CODE shows the result in the same bottom sheet as the tour balance.
     */
    private void GetPersonWiseOpeningBalance() {
        Map<String, String> myMap = new HashMap<>();
        myMap.put("personid", personid);
        myMap.put("foreigntourid", tourid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetPersonWiseOpeningBalance/DeviceType=Android", body, WebURLCode.GET_PERSON_WISE_OPENING_BALANCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Expense Data from server
     *
     * @param ForeignExpenseID
     */
    private void GetForeignExpenseData(String ForeignExpenseID) {
        // Loads one saved expense for editing. OnEdit clears the document collections before
        // calling this, so setDocument in the reply starts from an empty list.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("foreignexpenseid", ForeignExpenseID);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignExpenseData/DeviceType=Android", body, WebURLCode.GET_FOREIGN_EXPENSE_DATA_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete ForeignExpense from server
     */
    private void DeleteForeignExpenseData(String ForeignExpenseID) {
        // The reply only shows a toast; the expense list sheet was already dismissed in OnDelete
        // and is not reopened.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("foreignexpenseid", ForeignExpenseID);
        myMap.put("personid", personid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/DeleteForeignExpense/DeviceType=Android", body, WebURLCode.DELETE_FOREIGN_EXPENSE_DATA_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The reply DELETE_EXPENSE_DOCUMENT_URL_CODE removes the row at doc_position once the server confirms.
     */
    private void DeleteDocument(String DocumentID) {
        Map<String, String> myMap = new HashMap<>();
        myMap.put("documentid",DocumentID);
        myMap.put("createdby", personid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/DeleteExpenseDocument/DeviceType=Android", body, WebURLCode.DELETE_EXPENSE_DOCUMENT_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Forex CArd List from server
     */
    private void GetForexCardList() {
        // Asks for the cards requested by this person for this tour.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("personid", personid);
        myMap.put("foreigntourid", tourid);
        JSONObject json = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetRequestedForexCardList/DeviceType=Android", body, WebURLCode.FOREX_CARD_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the one request sent with an extra value. ExtraParam is the pop-up tag given to
     * GetCurrnecyType, passed on to LoadCurrencyTypeData so the chosen currency reaches the field
     * that asked for it.
     */
    @Override
    public void OnResponse(String ActionType, String ExtraParam, String ResponseMessage, String ResponseJSONData) {
        switch (ActionType) {
            case WebURLCode.CURRENCY_TYPE_LIST_URL_CODE: {
                // The reply is parsed only when ResponseMessage passes the == test against
                // "Success"; otherwise this case does nothing and shows no message. JSON parsing
                // runs on the calling thread, and only the view work is posted to the UI thread.
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final CurrencyTypeCRMEntity arr_currency_type = Smart.GetGSON().fromJson(ResponseJSONData, CurrencyTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_currency_type.statuscode) {
                                        // The cache is a one-element list wrapping the parsed
                                        // reply, the shape SelectCurrencyType reads back through
                                        // get(0).
                                        DayWiseTourExpenseActivity.this.arr_currency_type = new ArrayList<CurrencyTypeCRMEntity>(Arrays.asList(arr_currency_type));
                                        // With an empty list the cache is still set, but no pop-up
                                        // opens and no message appears; later taps then open an
                                        // empty pop-up from the cache.
                                        if (DayWiseTourExpenseActivity.this.arr_currency_type.get(0).arr_data.size() > 0) {
                                            LoadCurrencyTypeData(DayWiseTourExpenseActivity.this.arr_currency_type.get(0).arr_data, ExtraParam);
                                        }
                                    } else {
                                        // statuscode false means the server refused the request:
                                        // its error message is shown and the cache stays unset, so
                                        // the next tap asks again.
                                        CustomToast.makeText(CurrentActivity, arr_currency_type.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
        }
    }

    /**
     * Handles replies to every request sent without an extra value. Each case repeats the same
     * steps: check the message, parse the JSON into its entity, then on the UI thread act on
     * statuscode, caching or showing data when true and toasting errordata.message when false.
     * Exceptions while parsing are printed and swallowed.
     */
    @Override
    public void OnResponse(String ActionType, String ResponseMessage, String ResponseJSONData) {
        switch (ActionType) {
            case WebURLCode.EXPENSE_TYPE_LIST_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final ExpenseTypeCRMEntity arr_expense_type = Smart.GetGSON().fromJson(ResponseJSONData, ExpenseTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_expense_type.statuscode) {
                                        // Cached as a one-element list so later taps reuse element
                                        // 0's arr_data without a new request.
                                        DayWiseTourExpenseActivity.this.arr_expense_type = new ArrayList<ExpenseTypeCRMEntity>(Arrays.asList(arr_expense_type));
                                        if (DayWiseTourExpenseActivity.this.arr_expense_type.get(0).arr_data.size() > 0) {
                                            LoadExpenseTypeData(DayWiseTourExpenseActivity.this.arr_expense_type.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, arr_expense_type.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.EXPENSE_SUB_TYPE_LIST_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final ExpenseSubTypeCRMEntity arr_expense_sub_type = Smart.GetGSON().fromJson(ResponseJSONData, ExpenseSubTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_expense_sub_type.statuscode) {
                                        DayWiseTourExpenseActivity.this.arr_expense_sub_type = new ArrayList<ExpenseSubTypeCRMEntity>(Arrays.asList(arr_expense_sub_type));
                                        if (DayWiseTourExpenseActivity.this.arr_expense_sub_type.get(0).arr_data.size() > 0) {
                                            LoadExpenseSubTypeData(DayWiseTourExpenseActivity.this.arr_expense_sub_type.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, arr_expense_sub_type.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.PAYMENT_MODE_LIST_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final PaymentModeCRMEntity arr_payment_mode = Smart.GetGSON().fromJson(ResponseJSONData, PaymentModeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_payment_mode.statuscode) {
                                        DayWiseTourExpenseActivity.this.arr_payment_mode = new ArrayList<PaymentModeCRMEntity>(Arrays.asList(arr_payment_mode));
                                        if (DayWiseTourExpenseActivity.this.arr_payment_mode.get(0).arr_data.size() > 0) {
                                            LoadPaymentTypeData(DayWiseTourExpenseActivity.this.arr_payment_mode.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, arr_payment_mode.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            // This reply arrives after onCreate and after each ClearAll; it sets the tour and
            // prefills the location chain.
            case WebURLCode.GET_CURRENT_TOUR_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final GetCurrentTourEntity gettour = Smart.GetGSON().fromJson(ResponseJSONData, GetCurrentTourEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (gettour.statuscode) {
                                        // Only the first tour row is used. If the reply holds no
                                        // rows, the tour and location fields keep their previous
                                        // values.
                                        ArrayList<GetCurrentTourEntity> gettourData = new ArrayList<GetCurrentTourEntity>(Arrays.asList(gettour));
                                        if (gettourData.get(0).arr_data.size() > 0) {
                                            txt_tour.setText((gettourData.get(0).arr_data.get(0).tourname));
                                            // tourid drives the expense list, balances, forex
                                            // cards and the saved expense, so those taps work only
                                            // once it is set.
                                            tourid = gettourData.get(0).arr_data.get(0).foreigntourid;
                                            // Location levels are filled only for non-empty names,
                                            // as in the offline branch of onCreate; the cached
                                            // location lists are not reset here.
                                            if (!TextUtils.isEmpty(gettourData.get(0).arr_data.get(0).countryname)) {
                                                countryid = gettourData.get(0).arr_data.get(0).countryid;
                                                txt_country.setText(gettourData.get(0).arr_data.get(0).countryname);
                                            }
                                            if (!TextUtils.isEmpty(gettourData.get(0).arr_data.get(0).statename)) {
                                                stateid = gettourData.get(0).arr_data.get(0).stateid;
                                                txt_state.setText(gettourData.get(0).arr_data.get(0).statename);
                                            }
                                            if (!TextUtils.isEmpty(gettourData.get(0).arr_data.get(0).cityname)) {
                                                cityid = gettourData.get(0).arr_data.get(0).cityid;
                                                txt_city.setText(gettourData.get(0).arr_data.get(0).cityname);
                                            }
                                            if (!TextUtils.isEmpty(gettourData.get(0).arr_data.get(0).areaname)) {
                                                areaid = gettourData.get(0).arr_data.get(0).areaid;
                                                txt_area.setText(gettourData.get(0).arr_data.get(0).areaname);
                                            }
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, gettour.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.GET_TOUR_WISE_PERSON_BALANCE_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final TourWiseBalanceEntity tourwisebalance = Smart.GetGSON().fromJson(ResponseJSONData, TourWiseBalanceEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tourwisebalance.statuscode) {
                                        ArrayList<TourWiseBalanceEntity> tourwisebalanceData = new ArrayList<TourWiseBalanceEntity>(Arrays.asList(tourwisebalance));

                                        // Balance rows go in the first list and the expense list
                                        // is empty, with the title "Balance".
                                        tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(tourwisebalanceData.get(0).arr_data, new ArrayList<GetForeignExpenseListEntity.Data>(),"Balance");
                                        tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                    } else {
                                        CustomToast.makeText(CurrentActivity, tourwisebalance.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.SAVE_FOREIGN_EXPENSE_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(ResponseJSONData, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.statuscode) {
                                        // Success clears the form, which also resets
                                        // foreignexpenseid to "0" and reloads the current tour, so
                                        // the next save starts a new expense.
                                        ClearAll();
                                        CustomToast.makeText(CurrentActivity, "Tour Expense Saved Successfully!!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.GET_FOREIGN_EXPENSE_LIST_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final GetForeignExpenseListEntity foreignexpenselist = Smart.GetGSON().fromJson(ResponseJSONData, GetForeignExpenseListEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (foreignexpenselist.statuscode) {
                                        ArrayList<GetForeignExpenseListEntity> tourwisebalanceData = new ArrayList<GetForeignExpenseListEntity>(Arrays.asList(foreignexpenselist));
                                        // Same sheet and title as the offline expense list, filled
                                        // with the server's rows.
                                        tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(new ArrayList<>(),tourwisebalanceData.get(0).arr_data,"Expense List");
                                        tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                    } else {
                                        CustomToast.makeText(CurrentActivity, foreignexpenselist.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.GET_FOREIGN_EXPENSE_DATA_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final GetForeignExpenseDataEntity foreignexpenselist = Smart.GetGSON().fromJson(ResponseJSONData, GetForeignExpenseDataEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (foreignexpenselist.statuscode) {
                                        ArrayList<GetForeignExpenseDataEntity> getForeignExpenseDataEntityArrayList = new ArrayList<GetForeignExpenseDataEntity>(Arrays.asList(foreignexpenselist));
                                        // setData fills the form and ids from the first data row;
                                        // documents are added only when the reply lists any, so an
                                        // expense without files leaves the strip empty as OnEdit
                                        // left it.
                                        if (getForeignExpenseDataEntityArrayList.get(0).arr_data.size() > 0) {
                                            setData(getForeignExpenseDataEntityArrayList.get(0).arr_data);
                                            if(getForeignExpenseDataEntityArrayList.get(0).arr_doc.size()>0)
                                                setDocument(getForeignExpenseDataEntityArrayList.get(0).arr_doc);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, foreignexpenselist.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.DELETE_FOREIGN_EXPENSE_DATA_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(ResponseJSONData, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Expense Deleted Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.DELETE_EXPENSE_DOCUMENT_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(ResponseJSONData, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Document Deleted Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        // doc_position was stored when the dialog opened, before
                                        // this reply arrived. The trimmed name matches how
                                        // setDocument keyed imgMap, so the map entry goes too and
                                        // the name is no longer sent in ImageName.
                                        imgMap.remove(arr_doc.get(doc_position).documentname.trim());
                                        arr_doc.remove(doc_position);
                                        documentListCRMAdapter.notifyDataSetChanged();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.FOREX_CARD_LIST_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final ForexCardListEntity arr_forex_card_list = Smart.GetGSON().fromJson(ResponseJSONData, ForexCardListEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_forex_card_list.statuscode) {
                                        ArrayList<ForexCardListEntity> ForexCardData = new ArrayList<ForexCardListEntity>(Arrays.asList(arr_forex_card_list));
                                        // Card numbers are not cached here, unlike the other
                                        // lookups, so every tap on the forex row while online
                                        // sends a new request.
                                        if (ForexCardData.get(0).arr_data.size() > 0) {
                                            LoadForexCardList(ForexCardData.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, arr_forex_card_list.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case WebURLCode.GET_PERSON_WISE_OPENING_BALANCE_URL_CODE: {
                if (ResponseMessage == "Success") {
                    try {
                        if (ResponseJSONData.length() > 0) {
                            final TourWiseBalanceEntity tourwisebalance = Smart.GetGSON().fromJson(ResponseJSONData, TourWiseBalanceEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tourwisebalance.statuscode) {
                                        ArrayList<TourWiseBalanceEntity> tourwisebalanceData = new ArrayList<TourWiseBalanceEntity>(Arrays.asList(tourwisebalance));
                                        // Parsed with the same entity type as the tour balance, so
                                        // both replies must share that JSON shape.
                                        tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(tourwisebalanceData.get(0).arr_data,new ArrayList<GetForeignExpenseListEntity.Data>(),"Balance");
                                        tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                    } else {
                                        CustomToast.makeText(CurrentActivity, tourwisebalance.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            // Action codes this class does not handle are passed on to getDataFromServer. The
            // instanceof test is false when it is null, so nothing is forwarded then. The country,
            // state, city and area lists come back through OnResponse(String, ArrayList) with
            // codes COUNTRY_LIST_URL_CODE to AREA_LIST_URL_CODE.
            default:
                if (getDataFromServer instanceof WebService.WSResponse) {
                    getDataFromServer.OnResponse(ActionType, ResponseMessage, ResponseJSONData);
                }
                break;
        }
    }

    /**
     * Receives the chosen text and id together with the tag the pop-up was shown under. Location
     * and expense type changes clear their dependants; the other tags only store text and id.
     */
    @Override
    public void onPopUpListDoneClick(String popupText, String popupId, String popupTag) {
        switch (popupTag) {
            case POPUP_COUNTRY:
                // A different country clears the state, city and area texts and ids and drops
                // their caches; re-picking the same country keeps them. For example, switching
                // from country id "3" to "7" makes the next state tap load the states of "7".
                if (!popupId.equals(countryid)) {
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
                txt_country.setText(popupText);
                countryid = popupId;
                break;
            case POPUP_STATE:
                if (!popupId.equals(stateid)) {
                    txt_city.setText("");
                    txt_area.setText("");
                    cityid = "";
                    areaid = "";
                    arr_city = null;
                    arr_area = null;
                }
                txt_state.setText(popupText);
                stateid = popupId;
                break;
            case POPUP_CITY:
                if (!popupId.equals(cityid)) {
                    txt_area.setText("");
                    areaid = "";
                    arr_area = null;
                }
                txt_city.setText(popupText);
                cityid = popupId;
                break;
            case POPUP_AREA:
                txt_area.setText(popupText);
                areaid = popupId;
                break;
            case POPUP_EXPENSE_TYPE:
                // The whole update sits inside the changed-id test, so choosing the type already
                // set changes nothing. A new type clears the sub type and its cache. Only the text
                // "Travelling", compared ignoring case, shows the location rows; any other type
                // empties and hides them, which also takes them out of Validate.
                if (!popupId.equals(expensetypeid)) {
                    txt_expense_sub_type.setText("");
                    expensesubtypeid = "";
                    arr_expense_sub_type = null;
                    txt_expense_type.setText(popupText);
                    expensetypeid = popupId;

                    if (popupText.equalsIgnoreCase("Travelling")) {
                        rl_start_location.setVisibility(View.VISIBLE);
                        rl_end_location.setVisibility(View.VISIBLE);
                    } else {
                        edt_start_location.setText("");
                        edt_end_location.setText("");
                        rl_start_location.setVisibility(View.GONE);
                        rl_end_location.setVisibility(View.GONE);
                    }
                }
                break;
            case POPUP_EXPENSE_SUB_TYPE:
                txt_expense_sub_type.setText(popupText);
                expensesubtypeid = popupId;
                break;
            case POPUP_PAYMENT_TYPE:
                txt_payment_mode.setText(popupText);
                paymenttyepid = popupId;
                // Payment mode is matched by its display text, ignoring case. Forex Card reveals
                // the card and charge rows; any other mode empties the card number and both charge
                // amounts, hides the rows and sets forexcardnumberid to "0".
                if (popupText.equalsIgnoreCase("Forex Card")) {
                    rl_forex_card_number.setVisibility(View.VISIBLE);
                    rl_conversion_charge.setVisibility(View.VISIBLE);
                    rl_processing_charge.setVisibility(View.VISIBLE);
                } else {
                    txt_forex_card_number.setText("");
                    edt_conversion_charge.setText("");
                    edt_processing_charge.setText("");
                    forexcardnumberid = "0";
                    rl_forex_card_number.setVisibility(View.GONE);
                    rl_conversion_charge.setVisibility(View.GONE);
                    rl_processing_charge.setVisibility(View.GONE);
                }
                break;
            case POPUP_FOREX_CARD_NUMBER:
                txt_forex_card_number.setText(popupText);
                // For forex cards the number is also the id, since every card list passes the
                // number twice.
                forexcardnumberid = popupId;
                break;
            case POPUP_CURRENCY_TYPE:
                txt_currency_type.setText(popupText);
                currencytypeid = popupId;
                break;
            case POPUP_CONVERSION_CURRENCY_TYPE:
                // The charge currency choices fill the read-only edit texts and their ids, which
                // Validate pairs with the charge amounts.
                edt_conversion_curr_type.setText(popupText);
                conver_currencytypeid = popupId;
                break;
            case POPUP_PROCESSING_CURRENCY_TYPE:
                edt_processing_curr_type.setText(popupText);
                process_currencytypeid = popupId;
                break;
        }
    }

    /**
     * Receives location lists already parsed by GetDataFromServer. The raw ArrayList is stored in
     * the typed cache fields without a check, so it must hold the entity type matching
     * RequestType; the pop-up then opens straight away. Toggling chk_all_country also ends here,
     * which is why that toggle reopens the country pop-up.
     */
    @Override
    public void OnResponse(String RequestType, ArrayList arrayList) {
        switch (RequestType) {
            case WebURLCode.COUNTRY_LIST_URL_CODE:
                arr_country = arrayList;
                LoadCountryData(arr_country);
                break;
            case WebURLCode.STATE_LIST_URL_CODE:
                arr_state = arrayList;
                LoadStateData(arr_state);
                break;
            case WebURLCode.CITY_LIST_URL_CODE:
                arr_city = arrayList;
                LoadCityData(arr_city);
                break;
            case WebURLCode.AREA_LIST_URL_CODE:
                arr_area = arrayList;
                LoadAreaData(arr_area);
                break;
        }
    }

    /***
     * Binding Country Data
     * @param arr_country
     */
    private void LoadCountryData(final ArrayList<CountryCRMEntity.CountryData> arr_country) {
        // Every Load method builds PopUpKeyValue entries (display name, id, not pre-selected) and
        // shows a PopUpListWithSearch with an empty JSON string, tagged so the selection returns
        // to the right case of onPopUpListDoneClick. A null list shows nothing; an empty list
        // still opens an empty pop-up.
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_country != null) {
            for (int i = 0; i < arr_country.size(); i++) {
                list.add(new PopUpKeyValue(arr_country.get(i).countryname, arr_country.get(i).countryid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_COUNTRY);
        }
    }

    /***
     * Binding State Data
     * @param arr_state
     */
    private void LoadStateData(final ArrayList<StateCRMEntity.StateData> arr_state) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_state != null) {
            for (int i = 0; i < arr_state.size(); i++) {
                list.add(new PopUpKeyValue(arr_state.get(i).statename, arr_state.get(i).stateid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_STATE);
        }
    }

    /***
     * Binding City Data
     * @param arr_city
     */
    private void LoadCityData(final ArrayList<CityCRMEntity.CityData> arr_city) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_city != null) {
            for (int i = 0; i < arr_city.size(); i++) {
                list.add(new PopUpKeyValue(arr_city.get(i).cityname, arr_city.get(i).cityid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_CITY);
        }
    }

    /***
     * Binding Area Data
     * @param arr_area
     */
    private void LoadAreaData(final ArrayList<AreaCRMEntity.AreaData> arr_area) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_area != null) {
            for (int i = 0; i < arr_area.size(); i++) {
                list.add(new PopUpKeyValue(arr_area.get(i).areaname, arr_area.get(i).areaid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_AREA);
        }
    }

    /**
     * Online callers pass element 0's arr_data of the cached reply, offline callers a list built
     * from local rows; both open under POPUP_EXPENSE_TYPE.
     */
    private void LoadExpenseTypeData(final ArrayList<ExpenseTypeCRMEntity.ExpenseTypeData> arr_expense_type) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_expense_type != null) {
            for (int i = 0; i < arr_expense_type.size(); i++) {
                list.add(new PopUpKeyValue(arr_expense_type.get(i).foreignexpensetypename, arr_expense_type.get(i).foreignexpensetypeid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_EXPENSE_TYPE);
        }
    }

    private void LoadExpenseSubTypeData(final ArrayList<ExpenseSubTypeCRMEntity.ExpenseSubTypeData> arr_expense_sub_type) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_expense_sub_type != null) {
            for (int i = 0; i < arr_expense_sub_type.size(); i++) {
                list.add(new PopUpKeyValue(arr_expense_sub_type.get(i).foreignexpensesubtypename, arr_expense_sub_type.get(i).foreignexpensesubtypeid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_EXPENSE_SUB_TYPE);
        }
    }

    private void LoadPaymentTypeData(final ArrayList<PaymentModeCRMEntity.PaymentModeData> arr_payment_mode) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_payment_mode != null) {
            for (int i = 0; i < arr_payment_mode.size(); i++) {
                list.add(new PopUpKeyValue(arr_payment_mode.get(i).paymentmodename, arr_payment_mode.get(i).paymentmodeid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_PAYMENT_TYPE);
        }
    }

    /**
     * The tag comes from the caller, so the same list can fill txt_currency_type or either charge
     * currency field.
     */
    private void LoadCurrencyTypeData(final ArrayList<CurrencyTypeCRMEntity.CurrencyTypeData> arr_currency_type, final String Tag) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_currency_type != null) {
            for (int i = 0; i < arr_currency_type.size(); i++) {
                list.add(new PopUpKeyValue(arr_currency_type.get(i).currencytypename, arr_currency_type.get(i).currencytypeid, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), Tag);
        }
    }

    /**
     * Card numbers are passed as both text and id, so onPopUpListDoneClick stores the number
     * itself in forexcardnumberid.
     */
    private void LoadForexCardList(final ArrayList<ForexCardListEntity.Data>arr_forex_card_list)
    {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (arr_forex_card_list != null) {
            for (int i = 0; i < arr_forex_card_list.size(); i++) {
                list.add(new PopUpKeyValue(arr_forex_card_list.get(i).forexcardnumber, arr_forex_card_list.get(i).forexcardnumber, false));
            }
            String jsonData = "";
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, jsonData);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_FOREX_CARD_NUMBER);
        }

    }

    /**
     * Offers camera or file picking. The camera writes to the URI from setImageUri and returns
     * with request code 10001; the library choice opens a chooser that returns with
     * REQUEST_CHOOSER. Cancel only dismisses. Items are matched by their label text, so renaming a
     * label means changing its comparison too.
     */
    private void SelectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CurrentActivity);
        builder.setTitle("Select File");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // setImageUri records imgPath before the camera starts, and onActivityResult
                    // reads the photo's path from imgPath rather than from the returned intent.
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
                    startActivityForResult(pictureIntent, 10001);

                } else if (items[item].equals("Choose from Library")) {


                    Intent target = FileUtils.createGetContentIntent();
                    // Create the chooser Intent
                    Intent intent = Intent.createChooser(
                            target, "Select a file");
                    startActivityForResult(intent, REQUEST_CHOOSER);

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Answers the system request made from onDialogResult. Only the first grant result is checked:
     * a grant opens the file chooser directly, and a denial shows a yes/no dialog with Setting and
     * Deny whose answer reaches onYesNoDialogButtonClicked under DIALOG_STORAGE_PERMISSION_RESULT.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionRequestCode.WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent target = FileUtils.createGetContentIntent();
                    Intent intent = Intent.createChooser(
                            target, "Select a file");
                    startActivityForResult(intent, REQUEST_CHOOSER);
                } else {
                    Smart.showYesNoDialog(CurrentActivity,
                            "Alert!", "Please Give Storage Permission To Attach Documents.",
                            "Setting", "Deny", false, DIALOG_STORAGE_PERMISSION_RESULT,
                            this, getSupportFragmentManager());
                }
                return;
            default:
                break;
        }
    }

    /***
     * Variable Declaration for image upload
     */
    private Uri fileUri;
    /**
     * fileUri and imgPath describe the photo the camera is writing; both are saved and restored
     * with the instance state so the path survives if the activity is recreated while the camera
     * app is open.
     */
    public String imgPath;
    /**
     * Builds a file name of "IMG_", a timestamp of year, month, day, underscore, hours, minutes
     * and seconds, and ".jpg", in a folder under the external storage root. From API 21 the URI
     * comes from FileProvider with authority package name plus ".provider", which must match a
     * provider declared in the manifest; earlier versions use a plain file URI for the same file.
     */
    public Uri setImageUri() {

        SimpleDateFormat TimeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = TimeStampFormat.format(new Date());
        File file;
        Uri FileUri = null;
        if (Build.VERSION.SDK_INT >= 21) {
            file = new File((Environment.getExternalStorageDirectory()).getPath() + "/Melvavan", "IMG_" + timestamp + ".jpg");
            FileUri = FileProvider.getUriForFile(CurrentActivity, getApplicationContext().getPackageName() + ".provider", file);
            LogUtils.printVerbose(TAG, "FileURI--" + FileUri.getPath());
        } else {
            file = new File((Environment.getExternalStorageDirectory()).getPath() + "/Melvavan", "IMG_" + timestamp + ".jpg");
            FileUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + FileUri.getPath());
        }

        setImgPath(file.getAbsolutePath());
        imgPath = file.getAbsolutePath();
        fileUri = FileUri;
        return FileUri;
    }
    public void setImgPath(String ImgPath) {
        imgPath = ImgPath;
    }
    /**
     * Path of the last attached file, set by both result branches below.
     */
    String filePath;

    /**
     * Both results add the file in the same three places: its path to arr_img, its trimmed name to
     * imgMap, and a Document with id "0" to arr_doc, the id that marks it unsaved for the delete
     * handler. A new adapter is built over arr_doc each time. Any exception ends in a generic
     * toast, and a cancelled result adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSER:
                try {
                    if (resultCode == RESULT_OK) {

                        final Uri uri = data.getData();
                        filePath = FileUtils.getPath(CurrentActivity, uri);
                        LogUtils.printVerbose(TAG, "Path --- " + filePath);
                        // Paths that FileUtils cannot resolve, or does not treat as local, are
                        // skipped without any message.
                        if (filePath != null && FileUtils.isLocal(filePath)) {
                            myFile = new File(filePath);
                            LogUtils.printVerbose("FILE", "File Path: " + filePath + "---" + myFile.getName());
                            String document = txt_documents.getText().toString();
                            arr_img.add(filePath);
                            imgMap.put(myFile.getName().trim(), filePath);
                            arr_doc.add(new GetForeignExpenseDataEntity.Document("0",myFile.getName(),filePath));
                            documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
                            rv_doc.setAdapter(documentListCRMAdapter);
                            documentListCRMAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (Exception ex) {
                    CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            case 10001:
                try {
                    if (resultCode == RESULT_OK) {
                        LogUtils.printVerbose("File:--", imgPath + "--" + fileUri);
                        // The camera case relies on imgPath set by setImageUri, or restored from
                        // the saved instance state if the activity was recreated meanwhile.
                        myFile = new File(imgPath);
                        filePath = imgPath;
                        LogUtils.printVerbose("FILE", "File Path: " + imgPath + "---" + myFile.getName());
                        arr_img.add(filePath);
                        imgMap.put(myFile.getName().trim(), filePath);
                        arr_doc.add(new GetForeignExpenseDataEntity.Document("0",myFile.getName(),filePath));
                        documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
                        rv_doc.setAdapter(documentListCRMAdapter);
                        documentListCRMAdapter.notifyDataSetChanged();
                    }

                } catch (Exception ex) {
                    CustomToast.makeText(CurrentActivity, "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putParcelable("file_uri", fileUri);
        savedInstanceState.putString("imgPath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        fileUri = savedInstanceState.getParcelable("file_uri");
        imgPath = savedInstanceState.getString("imgPath");
    }

    /**
     * Checks rules in a fixed order and stops at the first failure, showing one warning for it;
     * area and sub type are optional. Only the exact text "0" counts as a zero amount, so "0.00"
     * passes. Charges work in pairs: a non-zero charge needs its currency, and a chosen currency
     * needs a non-empty, non-zero charge, so charge "5" without a conversion currency fails, as
     * does a currency with charge "0".
     */
    private Boolean Validate() {
        Boolean valid = true;
        if (TextUtils.isEmpty(txt_country.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Select Country!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        } else if (TextUtils.isEmpty(txt_state.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Select State!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        } else if (TextUtils.isEmpty(txt_city.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Select City!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        } else if (TextUtils.isEmpty(txt_expense_type.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Select Expense Type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        } else if (TextUtils.isEmpty(txt_payment_mode.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Select Payment Mode!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }

       else if (TextUtils.isEmpty(txt_currency_type.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Select Currency Type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please Enter Amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (edt_amount.getText().toString().trim().equals("0")) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "You Can't Enter Zero As Amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (!TextUtils.isEmpty(edt_conversion_charge.getText().toString())&&
                !edt_conversion_charge.getText().toString().trim().equals("0")&&
                TextUtils.isEmpty(conver_currencytypeid)) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please select conversion currency type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (!TextUtils.isEmpty(conver_currencytypeid) && TextUtils.isEmpty(edt_conversion_charge.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please enter conversion amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (!TextUtils.isEmpty(conver_currencytypeid) && edt_conversion_charge.getText().toString().trim().equals("0")) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please enter conversion amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }


        else if (!TextUtils.isEmpty(edt_processing_charge.getText().toString()) &&
                !edt_processing_charge.getText().toString().trim().equals("0")&&
                TextUtils.isEmpty(process_currencytypeid)) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please select processing currency type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (!TextUtils.isEmpty(process_currencytypeid) && TextUtils.isEmpty(edt_processing_charge.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please enter processing amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (!TextUtils.isEmpty(process_currencytypeid) && edt_processing_charge.getText().toString().trim().equals("0")) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please enter processing amount!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (rl_start_location.getVisibility()==View.VISIBLE && Smart.isStringNullOrEmpty(edt_start_location.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please enter start location!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        else if (rl_end_location.getVisibility()==View.VISIBLE && Smart.isStringNullOrEmpty(edt_end_location.getText().toString())) {
            valid = false;
            CustomToast.makeText(CurrentActivity, "Please enter end location!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        return valid;
    }

    /**
     * Builds the expense JSON plus a multipart body and posts it; the reply is handled in
     * OnResponse. Empty or null city and area ids are sent as "0", other ids go as they are, and
     * nulls appear as JSON null because the Gson instance serialises nulls. The date is converted
     * from the display form to "yyyy-MM-dd".
     */
    private void SaveAction() {
        try {
            SaveForeignExpenseEntity.ForeignExpenseData foreignExpenseData = new SaveForeignExpenseEntity.ForeignExpenseData(foreignexpenseid,
                    tourid, personid,
                    Smart.isStringNullOrEmpty(cityid) ? "0" : cityid,
                    Smart.isStringNullOrEmpty(areaid) ? "0" : areaid,
                    DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                    paymenttyepid, currencytypeid, edt_amount.getText().toString(),
                    expensetypeid,
                    expensesubtypeid,
                    edt_remarks.getText().toString(),
                    edt_start_location.getText().toString(),
                    edt_end_location.getText().toString(),
                    forexcardnumberid,
                    chk_personal_expense.isChecked(),
                    conver_currencytypeid, edt_conversion_charge.getText().toString(),
                    edt_ref_no.getText().toString().trim(),
                    process_currencytypeid,
                    edt_processing_charge.getText().toString());
            String ImageName = "";
            // ImageName lists every imgMap key, whether picked now or loaded from the saved
            // expense, joined by commas: keys "a.jpg" and "b.pdf" give "a.jpg,b.pdf," and the
            // trailing comma is then cut. HashMap order is unspecified, so the names may come in
            // any order.
            for (String key : imgMap.keySet()) {
                ImageName += key.toString() + ",";
            }
            if (!TextUtils.isEmpty(ImageName)) {
                ImageName = ImageName.substring(0, ImageName.length() - 1);
                LogUtils.printVerbose(TAG, "ImageName --" + ImageName);
            }
            SaveForeignExpenseEntity saveForeignExpenseData = new SaveForeignExpenseEntity(ImageName, foreignExpenseData);

            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            // The expense travels as one form field named "data" holding the JSON text; files
            // follow as further parts.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(saveForeignExpenseData));

            // Only files picked in this session are attached, each as a part named after the file,
            // with the MIME type URLConnection reports for it. Files that no longer exist are
            // skipped; saved documents are represented only by their names in ImageName.
            for (int i = 0; i < arr_img.size(); i++) {

                File file1 = new File(arr_img.get(i));
                LogUtils.printVerbose(TAG, "FileName--" + arr_img.get(i));
                URLConnection connection = file1.toURL().openConnection();
                String mimeType = connection.getContentType();
                // attach multipart request for Image
                if (file1.exists()) {
                    connection.getInputStream().close();
                    multipartBuilder.addFormDataPart(file1.getName(), file1.getName(), RequestBody.create(MediaType.parse(mimeType), file1));
                }

            }

            // create file request here.
            MultipartBody requestBody = multipartBuilder.build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            // SAVE_FOREIGN_EXPENSE_URL_CODE is the action code that OnResponse uses to recognise the save reply.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/SaveForeignExpense/DeviceType=Android", requestBody, WebURLCode.SAVE_FOREIGN_EXPENSE_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Doubles single quotes so typed text can sit inside a quoted SQL value
    private static String escapeSql(String value) {
        // Doubling quotes lets text such as "it's" be written as 'it''s' inside the SET clause
        // built by SaveActionOffline; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Writes the form to local tables. foreignexpenseid "0" inserts a new row; any other value
     * updates the row with that _id, which OnEdit put there. Both branches move each imgMap file
     * into the offline document folder, record it in the document table and then clear the form.
     * An empty foreignexpenseid does nothing.
     */
    private void SaveActionOffline()
    {
        if(!TextUtils.isEmpty(foreignexpenseid))
        {
           if(Integer.parseInt(foreignexpenseid)==0)
           {
               // The new row stores both ids and display names, with null location ids as "0" and
               // missing names as empty text. Its own foreignexpenseid field gets the current
               // value "0"; the local _id assigned on save is what later identifies it.
               TabForeignExpenseList tabForeignExpenseList=new    TabForeignExpenseList(foreignexpenseid,
                       tourid,
                       txt_tour.getText().toString(),
                       personid,
                       personname,
                       countryid==null?"0":countryid,
                       TextUtils.isEmpty(txt_country.getText().toString()) ? "" : txt_country.getText().toString(),
                       stateid==null?"0":stateid,
                       TextUtils.isEmpty(txt_state.getText().toString()) ? "" : txt_state.getText().toString(),
                       cityid==null?"0":cityid,
                       TextUtils.isEmpty(txt_city.getText().toString()) ? "" : txt_city.getText().toString(),
                       areaid==null?"0":areaid,
                       TextUtils.isEmpty(txt_area.getText().toString()) ? "" : txt_area.getText().toString(),
                       DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                       paymenttyepid,
                       TextUtils.isEmpty(txt_payment_mode.getText().toString()) ? "" : txt_payment_mode.getText().toString(),
                       currencytypeid,
                       TextUtils.isEmpty(txt_currency_type.getText().toString()) ? "" : txt_currency_type.getText().toString(),
                       edt_amount.getText().toString(),
                       expensetypeid,
                       TextUtils.isEmpty(txt_expense_type.getText().toString()) ? "" : txt_expense_type.getText().toString(),
                       expensesubtypeid,
                       TextUtils.isEmpty(txt_expense_sub_type.getText().toString()) ? "" : txt_expense_sub_type.getText().toString(),
                       edt_remarks.getText().toString(),
                       false,
                       edt_start_location.getText().toString(),
                       edt_end_location.getText().toString(),
                       txt_forex_card_number.getText().toString(),
                       chk_personal_expense.isChecked(),
                       conver_currencytypeid,
                       edt_conversion_curr_type.getText().toString(),
                       edt_conversion_charge.getText().toString(),
                       edt_ref_no.getText().toString().trim(),
                       process_currencytypeid,
                       edt_processing_curr_type.getText().toString(),
                       edt_processing_charge.getText().toString());

               LogUtils.printVerbose(TAG,"conversioncurrencytypename----"+conver_currencytypeid+" ---- "+edt_conversion_curr_type.getText().toString()+" ---- "+edt_conversion_charge.getText().toString());
               LogUtils.printVerbose(TAG,"processingcurrencytypename----"+process_currencytypeid+" ---- "+edt_processing_curr_type.getText().toString()+" ---- "+edt_processing_charge.getText().toString());
               tabForeignExpenseList.save();

               // The new row's id is read back as the last id of the table and stored with each
               // document row as its link value, the same value OnEdit later queries as
               // tempforeignexpenseid.
               int LastExpenseid = Smart.getLastIdFromTable(TabForeignExpenseList.class);
               // Each picked file is moved from where it was into the offline folder under its map
               // key, and a document row records the name and new path.
               for (Map.Entry<String, String> entry : imgMap.entrySet()) {
                   LogUtils.printVerbose(TAG, "Last order id --" + LastExpenseid);
                   String Path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Melvavan/.Offline Document/"+ entry.getKey();
                   CustomFileUtils.MoveFile(entry.getValue(), Path);
                   TabForeignExpenseDocumentList tabOrderDocumentList = new TabForeignExpenseDocumentList(entry.getKey(), Path, String.valueOf(LastExpenseid),"0",false);
                   tabOrderDocumentList.save();
               }

               // ClearAll resets the form, including foreignexpenseid.
               ClearAll();
               CustomToast.makeText(CurrentActivity,"Tour Expense Saved Successfully!!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
           }
           else
           {
               // Builds the SET clause for a local update as column='value' pairs joined by
               // commas, starting after the first column name and ending with a quote. Typed text
               // goes through escapeSql so a quote inside, say, a remark does not end the value
               // early; the main lookup ids have null replaced by "0".
               StringBuilder forexdata=new StringBuilder();
               forexdata.append("countryid='");
               forexdata.append(countryid==null?"0":countryid)
                       .append("',countryname='").append(escapeSql(TextUtils.isEmpty(txt_country.getText().toString())?"":txt_country.getText().toString()));
               forexdata.append("',stateid='").append(stateid==null?"0":stateid).append("',statename='")
                       .append(escapeSql(TextUtils.isEmpty(txt_state.getText().toString())?"":txt_state.getText().toString()));
               forexdata.append("',cityid='").append(cityid==null?"0":cityid).append("',cityname='").append(escapeSql(TextUtils.isEmpty(txt_city.getText().toString())?"":txt_city.getText().toString()));
               forexdata.append("',areaid='").append(areaid==null?"0":areaid).append("',areaname='").append(escapeSql(TextUtils.isEmpty(txt_area.getText().toString())?"":txt_area.getText().toString()));
               forexdata.append("',paymentmodeid='").append(paymenttyepid==null?"0":paymenttyepid).append("',paymentmodename='")
                       .append(escapeSql(TextUtils.isEmpty(txt_payment_mode.getText().toString())?"":txt_payment_mode.getText().toString()));
               forexdata.append("',currencytypeid='").append(currencytypeid==null?"0":currencytypeid).append("',currencytypename='")
                       .append(escapeSql(TextUtils.isEmpty(txt_currency_type.getText().toString())?"":txt_currency_type.getText().toString()));
               forexdata.append("',amount='").append(escapeSql(edt_amount.getText().toString()));
               forexdata.append("',foreignexpensetypeid='").append(expensetypeid==null?"0":expensetypeid).append("',foreignexpensetypename='")
                       .append(escapeSql(TextUtils.isEmpty(txt_expense_type.getText().toString())?"":txt_expense_type.getText().toString()));
               forexdata.append("',foreignexpensesubtypeid='").append(expensesubtypeid==null?"0":expensesubtypeid).append("',foreignexpensesubtypename='")
                       .append(escapeSql(TextUtils.isEmpty(txt_expense_sub_type.getText().toString())?"":txt_expense_sub_type.getText().toString()));
               forexdata.append("',remarks='").append(escapeSql(edt_remarks.getText().toString()));
               forexdata.append("',fromlocation='").append(escapeSql(edt_start_location.getText().toString()));
               forexdata.append("',tolocation='").append(escapeSql(edt_end_location.getText().toString()));
               forexdata.append("',forexcardnumber='").append(escapeSql(txt_forex_card_number.getText().toString()));

               forexdata.append("',conversioncurrencytypeid='").append(conver_currencytypeid);
               forexdata.append("',conversioncurrencytypename='").append(escapeSql(edt_conversion_curr_type.getText().toString()));
               forexdata.append("',conversioncharges='").append(escapeSql(edt_conversion_charge.getText().toString().trim()));
               forexdata.append("',refno='").append(escapeSql(edt_ref_no.getText().toString().trim()));
               forexdata.append("',processingcurrencytypeid='").append(process_currencytypeid);
               forexdata.append("',processingcurrencytypename='").append(escapeSql(edt_processing_curr_type.getText().toString()));
               forexdata.append("',processingcharges='").append(escapeSql(edt_processing_charge.getText().toString()));
               forexdata.append("',ispersonalexpense='").append(chk_personal_expense.isChecked() );
               forexdata.append("'");
               LogUtils.printVerbose(TAG,"conversioncurrencytypename----"+conver_currencytypeid+" ---- "+edt_conversion_curr_type.getText().toString()+" ---- "+edt_conversion_charge.getText().toString());
               LogUtils.printVerbose(TAG,"processingcurrencytypename----"+process_currencytypeid+" ---- "+edt_processing_curr_type.getText().toString()+" ---- "+edt_processing_charge.getText().toString());

               // Only rows not yet synced ('0') are updated. The expense's unsynced document rows
               // are then deleted and rebuilt from imgMap's current entries, so the stored
               // documents follow what the strip showed.
               Smart.Update("_id='"+foreignexpenseid+"' and isync = '0'", TabForeignExpenseList.class,forexdata.toString());
               Smart.Delete("tempforeignexpenseid='"+foreignexpenseid+"' and isync = '0'",TabForeignExpenseDocumentList.class);
               for (Map.Entry<String, String> entry : imgMap.entrySet()) {

                   LogUtils.printVerbose(TAG, "Last order id --" + foreignexpenseid + "--" + entry.getValue());
                   String Path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Melvavan/.Offline Document/"+ entry.getKey();
                   CustomFileUtils.MoveFile(entry.getValue(), Path);
                   LogUtils.printVerbose(TAG, "Filepath----" + Path);
                   TabForeignExpenseDocumentList tabOrderDocumentList = new TabForeignExpenseDocumentList(entry.getKey(), Path, String.valueOf(foreignexpenseid),"0",false);
                   tabOrderDocumentList.save();
               }

               ClearAll();
               CustomToast.makeText(CurrentActivity,"Tour Expense Updated Successfully!!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

           }
        }
    }
    /**
     * Resets the form after a save and before an offline edit. Expense fields, charges, documents
     * and checkboxes are cleared and the date set to today, while the country, state, city and
     * area selections are left for the tour reload at the end to overwrite. foreignexpenseid
     * returns to "0", so the next save is a new expense.
     */
    private void ClearAll() {
        txt_expense_type.setText("");
        expensetypeid = null;
        foreignexpenseid = "0";

        txt_expense_sub_type.setText("");

        txt_payment_mode.setText("");
        txt_currency_type.setText("");
        txt_documents.setText("");
        edt_amount.setText("");
        edt_remarks.setText("");
        Calendar c = Calendar.getInstance();

        txt_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(c.getTimeInMillis(), "dd-MMM-yyyy"));
        // The collections are cleared in place so the existing adapter, built over arr_doc, shows
        // the empty list after notifyDataSetChanged.
        arr_doc.clear();
        arr_img.clear();
        imgMap.clear();
        if (documentListCRMAdapter != null)
            documentListCRMAdapter.notifyDataSetChanged();
        txt_forex_card_number.setText("");
        edt_conversion_charge.setText("");
        edt_processing_charge.setText("");
        forexcardnumberid="0";
        rl_forex_card_number.setVisibility(View.GONE);
        rl_conversion_charge.setVisibility(View.GONE);
        rl_processing_charge.setVisibility(View.GONE);

        edt_start_location.setText("");
        edt_end_location.setText("");
        rl_start_location.setVisibility(View.GONE);
        rl_end_location.setVisibility(View.GONE);

        chk_personal_expense.setChecked(false);
        edt_ref_no.setText("");
        edt_conversion_curr_type.setText("");
        edt_conversion_charge.setText("");
        edt_processing_curr_type.setText("");
        edt_processing_charge.setText("");
        conver_currencytypeid="";
        process_currencytypeid="";
        // If the box was checked, unchecking it here runs onCheckedChanged, which online requests
        // the person's country list and blanks the location texts before the tour reload below
        // refills them; the country pop-up opens when that list arrives.
        chk_all_country.setChecked(false);
        if(isOnline)
            GetCurrentTour();
        else{
            // Same offline tour load as in onCreate; location ids are replaced only for levels
            // whose names are present.
            ArrayList<TabForeignTourListMaster> tourData = (ArrayList<TabForeignTourListMaster>) Smart.Select("1=1", TabForeignTourListMaster.class);
            if (tourData.size() > 0) {
                tourid = tourData.get(0).foreigntourid;
                txt_tour.setText(tourData.get(0).tourname);
                if (!TextUtils.isEmpty(tourData.get(0).countryname)) {
                    countryid = tourData.get(0).countryid;
                    txt_country.setText(tourData.get(0).countryname);
                }
                if (!TextUtils.isEmpty(tourData.get(0).statename)) {
                    stateid = tourData.get(0).stateid;
                    txt_state.setText(tourData.get(0).statename);
                }
                if (!TextUtils.isEmpty(tourData.get(0).cityname)) {
                    cityid = tourData.get(0).cityid;
                    txt_city.setText(tourData.get(0).cityname);
                }
                if (!TextUtils.isEmpty(tourData.get(0).areaname)) {
                    areaid = tourData.get(0).areaid;
                    txt_area.setText(tourData.get(0).areaname);
                }
            } else
                CustomToast.makeText(CurrentActivity, getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Copies the first data row into the form and ids. The child location caches are dropped so
     * pop-ups load the children of the loaded parents, while the country cache is kept. The forex
     * and Travelling sections are shown and filled, or emptied and hidden, by the row's payment
     * mode and expense type names.
     */
    private void setData(ArrayList<GetForeignExpenseDataEntity.Data> foreignexpenseData) {

        // Server dates carry a midnight time suffix, which is cut before conversion:
        // "yyyy-MM-ddT00:00:00" becomes "yyyy-MM-dd" and then the dash-separated display form.
        txt_date.setText(DateTimeUtils.ConvertDateFormat(foreignexpenseData.get(0).date.replace("T00:00:00", ""), "yyyy-MM-dd", "dd-MMM-yyyy"));
        txt_country.setText(foreignexpenseData.get(0).countryname);
        txt_state.setText(foreignexpenseData.get(0).statename);
        txt_city.setText(foreignexpenseData.get(0).cityname);
        txt_area.setText(foreignexpenseData.get(0).areaname);
        txt_expense_type.setText(foreignexpenseData.get(0).foreignexpensetypename);
        txt_expense_sub_type.setText(foreignexpenseData.get(0).foreignexpensesubtypename);
        txt_payment_mode.setText(foreignexpenseData.get(0).paymentmodename);
        txt_currency_type.setText(foreignexpenseData.get(0).currencytypename);
        edt_amount.setText(foreignexpenseData.get(0).amount);
        edt_remarks.setText(foreignexpenseData.get(0).remarks);
        edt_ref_no.setText(foreignexpenseData.get(0).refno);
        txt_tour.setText(foreignexpenseData.get(0).tourname);

        countryid = foreignexpenseData.get(0).countryid;
        stateid = foreignexpenseData.get(0).stateid;
        cityid = foreignexpenseData.get(0).cityid;
        areaid = foreignexpenseData.get(0).areaid;
        arr_state = null;
        arr_city = null;
        arr_area = null;
        expensetypeid = foreignexpenseData.get(0).foreignexpensetypeid;
        arr_expense_sub_type = null;
        expensesubtypeid = foreignexpenseData.get(0).foreignexpensesubtypeid;
        paymenttyepid = foreignexpenseData.get(0).paymentmodeid;
        currencytypeid = foreignexpenseData.get(0).currencytypeid;
        tourid = foreignexpenseData.get(0).foreigntourid;
        // foreignexpenseid now holds the loaded expense's id; it is sent with the next online save
        // and used in download URLs.
        foreignexpenseid = foreignexpenseData.get(0).foreignexpenseid;

        // The payment mode text is compared ignoring case, so "ForEx Card" here and "Forex Card"
        // in onPopUpListDoneClick match the same values.
        if(foreignexpenseData.get(0).paymentmodename.equalsIgnoreCase("ForEx Card"))
        {
            rl_forex_card_number.setVisibility(View.VISIBLE);
            rl_conversion_charge.setVisibility(View.VISIBLE);
            rl_processing_charge.setVisibility(View.VISIBLE);

            txt_forex_card_number.setText(foreignexpenseData.get(0).forexcardnumber);
            forexcardnumberid=foreignexpenseData.get(0).forexcardnumber;

            edt_conversion_curr_type.setText(foreignexpenseData.get(0).conversioncurrencytypename);
            edt_conversion_charge.setText(foreignexpenseData.get(0).conversioncharges);
            conver_currencytypeid=foreignexpenseData.get(0).conversioncurrencytypeid;

            edt_processing_curr_type.setText(foreignexpenseData.get(0).processingcurrencytypename);
            edt_processing_charge.setText(foreignexpenseData.get(0).processingcharges);
            process_currencytypeid=foreignexpenseData.get(0).processingcurrencytypeid;
        }
        else{
            txt_forex_card_number.setText("");
            edt_conversion_charge.setText("");
            edt_processing_charge.setText("");

            edt_conversion_curr_type.setText("");
            edt_processing_curr_type.setText("");
            forexcardnumberid="";
            conver_currencytypeid="";
            process_currencytypeid="";
            rl_forex_card_number.setVisibility(View.GONE);
            rl_conversion_charge.setVisibility(View.GONE);
            rl_processing_charge.setVisibility(View.GONE);

        }

        if(foreignexpenseData.get(0).foreignexpensetypename.equalsIgnoreCase("Travelling"))
        {

            rl_start_location.setVisibility(View.VISIBLE);
            rl_end_location.setVisibility(View.VISIBLE);
            edt_start_location.setText(foreignexpenseData.get(0).fromlocation);
            edt_end_location.setText(foreignexpenseData.get(0).tolocation);
        }
        else{
            edt_start_location.setText("");
            edt_end_location.setText("");
            rl_start_location.setVisibility(View.GONE);
            rl_end_location.setVisibility(View.GONE);
        }
        chk_personal_expense.setChecked(foreignexpenseData.get(0).ispersonalexpense);
    }

    /**
     * Appends the given documents to arr_doc and their trimmed names and paths to imgMap, then
     * builds a fresh adapter. arr_img is not touched, so these files are not uploaded again and
     * appear only by name in ImageName. Callers clear the collections first, otherwise documents
     * would appear twice.
     */
    private void setDocument(ArrayList<GetForeignExpenseDataEntity.Document> foreignexpenseDocument){
        for(int i=0;i<foreignexpenseDocument.size();i++)
        {
            imgMap.put(foreignexpenseDocument.get(i).documentname.trim(), foreignexpenseDocument.get(i).docpath);
            arr_doc.add(new GetForeignExpenseDataEntity.Document(foreignexpenseDocument.get(i).documentid,foreignexpenseDocument.get(i).documentname,foreignexpenseDocument.get(i).docpath));
        }
        documentListCRMAdapter = new DocumentListCRMAdapter(CurrentActivity, arr_doc, onDocumentClick);
        rv_doc.setAdapter(documentListCRMAdapter);
        documentListCRMAdapter.notifyDataSetChanged();
    }

    /**
     * Online, the data is fetched and shown by the GET_FOREIGN_EXPENSE_DATA_URL_CODE response. Offline, the form is cleared
     * and refilled from the local row, whose _id the list passes in.
     */
    @Override
    public void OnEdit(String foriegnexpenseid) {
        if(isOnline) {
            // Clearing first keeps the previous expense's documents out of the strip, since
            // setDocument appends to arr_doc; the other form fields are replaced by setData when
            // the reply arrives.
            arr_doc.clear();
            arr_img.clear();
            imgMap.clear();
            if (documentListCRMAdapter != null)
                documentListCRMAdapter.notifyDataSetChanged();
            GetForeignExpenseData(foriegnexpenseid);
        }
        else{
            // ClearAll resets the form and reloads the local tour before the row's values are
            // copied over it.
            ClearAll();
           // Reads the local row by its _id and converts it to the server's data shape, so setData
           // fills the form the same way in both modes.
           ArrayList<TabForeignExpenseList> expenseLists=(ArrayList<TabForeignExpenseList>)Smart.Select("_id='"+foriegnexpenseid+"'",TabForeignExpenseList.class);
            ArrayList<GetForeignExpenseDataEntity.Data> foreigndata=new ArrayList<>();
            foreigndata.add(new  GetForeignExpenseDataEntity.Data(expenseLists.get(0).foreignexpenseid,
                    expenseLists.get(0).foreigntourid,
                    expenseLists.get(0).foreigntourname,
                    expenseLists.get(0).date,
                    expenseLists.get(0).personid,
                    expenseLists.get(0).personname,
                    expenseLists.get(0).countryid,
                    expenseLists.get(0).countryname,
                    expenseLists.get(0).stateid,
                    expenseLists.get(0).statename,
                    expenseLists.get(0).cityid,
                    expenseLists.get(0).cityname,
                    expenseLists.get(0).areaid,
                    expenseLists.get(0).areaname,
                    expenseLists.get(0).foreignexpensetypeid,
                    expenseLists.get(0).foreignexpensetypename,
                    expenseLists.get(0).foreignexpensesubtypeid,
                    expenseLists.get(0).foreignexpensesubtypename,
                    expenseLists.get(0).paymentmodeid,
                    expenseLists.get(0).paymentmodename,
                    expenseLists.get(0).currencytypeid,
                    expenseLists.get(0).currencytypename,
                    expenseLists.get(0).amount,
                    expenseLists.get(0).remarks,
                    expenseLists.get(0).fromlocation,
                    expenseLists.get(0).tolocation,
                    expenseLists.get(0).forexcardnumber,
                    expenseLists.get(0).ispersonalexpense,
                    expenseLists.get(0).conversioncurrencytypeid,
                    expenseLists.get(0).conversioncurrencytypename,
                    expenseLists.get(0).conversioncharges,
                    expenseLists.get(0).refno,
                    expenseLists.get(0).processingcurrencytypeid,
                    expenseLists.get(0).processingcurrencytypename,
                    expenseLists.get(0).processingcharges));
            LogUtils.printVerbose(TAG,"conversioncurrencytypename----"+expenseLists.get(0).conversioncurrencytypeid+" ---- "+expenseLists.get(0).conversioncurrencytypename+" ---- "+expenseLists.get(0).conversioncharges);
            LogUtils.printVerbose(TAG,"processingcurrencytypename----"+expenseLists.get(0).processingcurrencytypeid+" ---- "+expenseLists.get(0).processingcurrencytypename+" ---- "+expenseLists.get(0).processingcharges);
            String documentName="";
            ArrayList<GetForeignExpenseDataEntity.Document> foreignDocument=new ArrayList<>();
            // The expense's documents are read from the local table by the link column set at
            // offline save time; each gets the row's _id as its id, which the delete handler later
            // uses to remove that row.
            Cursor cursor = Select.from(TabForeignExpenseDocumentList.class)
                    .where("tempforeignexpenseid='" + foriegnexpenseid + "'")
                    .fetchCursor();
            if (cursor != null && cursor.getCount()>0) {
                if (cursor.moveToFirst()) {
                    do {
                        foreignDocument.add(new GetForeignExpenseDataEntity.Document(cursor.getString(cursor.getColumnIndex("_id")),
                                cursor.getString(cursor.getColumnIndex("documentname")),
                                cursor.getString(cursor.getColumnIndex("documentpath"))));
                        documentName += cursor.getString(cursor.getColumnIndex("documentname")) + ",";
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
          if(foreigndata.size()>0){
              setData(foreigndata);
              if (foreignDocument.size()>0)
                  setDocument(foreignDocument);
              // Set after setData because setData copies the row's own foreignexpenseid field,
              // which need not be the local _id; the _id here makes SaveActionOffline take the
              // update branch.
              foreignexpenseid=foriegnexpenseid;
          }

        }
    }

    /**
     * Asks for confirmation, then deletes through the server online or by local _id offline. In
     * both cases the bottom sheet is dismissed at once without waiting for a reply, and the form
     * is left as it is.
     */
    @Override
    public void OnDelete(final String foriegnexpenseid) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this data?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(isOnline)
                            DeleteForeignExpenseData(foriegnexpenseid);
                        else
                            Smart.Delete("_id='"+foriegnexpenseid+"'",TabForeignExpenseList.class);
                        // tourWiseBalanceFragment is the sheet last opened by this activity, the
                        // one whose edit or delete led here.
                        tourWiseBalanceFragment.dismiss();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
        builder.setCancelable(true);
    }

    /**
     * Opens the currency pop-up for the two charge currency fields on the first touch and consumes
     * that event by returning true; other views, and the later events of the same touch, return
     * false and get default handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.crm_dwtc_edt_conversion_curr_type:
                    SelectCurrencyType(POPUP_CONVERSION_CURRENCY_TYPE);
                    return true;
                case R.id.crm_dwtc_edt_processing_curr_type:
                    SelectCurrencyType(POPUP_PROCESSING_CURRENCY_TYPE);
                    return true;

            }
        }
        return false;
    }

    /**
     * Online, any toggle re-requests the country list for all countries ("0") or for the user's
     * own, and blanks the four location texts while their ids stay set. Validate checks those
     * texts, so the location must be picked again before saving. Offline the option is refused and
     * the box unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.crm_dwtc_chk_all_country:
                if (isOnline) {
                    if (isChecked) {
                        getDataFromServer.GetExpenseCountryList("0", tourid);
                    } else {
                        getDataFromServer.GetExpenseCountryList(personid, tourid);
                    }
                    txt_country.setText("");
                    txt_state.setText("");
                    txt_city.setText("");
                    txt_area.setText("");
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    chk_all_country.setChecked(false);
                }
                break;
        }
    }

    /**
     * Result 1 opens this app's details page in system settings, where the permission can be
     * granted by hand; result 2 only shows the denied toast.
     */
    @Override
    public void onYesNoDialogButtonClicked(int RequestCode, int BtnResult) {

        switch (RequestCode) {
            case DIALOG_STORAGE_PERMISSION_RESULT:
                if (BtnResult == 1) {
                    // Open the special page for the given package, where the user can explicitly allow.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                if (BtnResult == 2) {

                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                }
                break;
        }
    }

    /**
     * Result of the PermissionDialog opened from the documents row. OK goes on to the system
     * permission request, and if requestPermission returns true a toast appears at once; any other
     * result shows the denied toast.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DIALOG_STORAGE_PERMISSION_RESULT) {
            if (resultCode == RESULT_OK) {
                // WRITE_EXTERNAL_STORAGE is the request code answered in onRequestPermissionsResult.
                if (RunTimePermission.requestPermission(CurrentActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_EXTERNAL_STORAGE)) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                }
            } else {
                CustomToast.makeText(CurrentActivity, SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

            }
        }
    }
}
