/*
 * Collects one travel expense claim: a header of date, category, state, city and travel type, plus
 * a list of entry lines, which it sends to the expense web service. Each server call goes through
 * WebService with a request code, and the reply comes back to OnResponse, which parses it with
 * Gson and updates views on the UI thread. The header fills in as a chain of calls: masters, then
 * category, states, cities and travel types, while each date pick fetches the expense policy. In
 * edit mode the saved claim is loaded right after the masters. Entry lines are created in
 * AddTravelExpensePart2Activity and come back through onActivityResult, which keeps GrossAmount
 * and the attachment, surgery and invoice lists in step with the entries. Saving first uploads any
 * attachment files and then posts the whole claim as JSON inside a multipart form.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.TravelExpenseSingleEntryListAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.EditTravelExpenseDataEntity;
import app.welralor.entities.ExpensePolicyConfigurationEntity;
import app.welralor.entities.ExpensePolicyEntity;
import app.welralor.entities.GetExpenseMastersEntity;
import app.welralor.entities.SaveExpenseRequestModalClass;
import app.welralor.entities.SaveExpenseSuccessEntity;
import app.welralor.entities.TextValueEntity;
import app.welralor.entities.TravelExpenseCityListEntity;
import app.welralor.entities.TravelTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements WebService.WSResponse, so every server reply lands in OnResponse keyed by its request
 * code. It also implements the rey Spinner listener for the three dropdowns, and
 * UploadDocument.OnUploadedSuccessfully, so a finished upload calls onUpload. All claim state
 * lives in fields that these callbacks read and overwrite, so the order in which the user fills in
 * the header decides what each later request sends.
 */
public class AddTravelExpenseActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, com.rey.material.widget.Spinner.OnItemSelectedListener, AdapterView.OnItemClickListener, UploadDocument.OnUploadedSuccessfully {

    /**
     * This activity is used as the Context for views, dialogs, toasts and web calls. It is also
     * used inside anonymous listeners, where this would refer to the listener instead.
     */
    Activity            CurrentActivity = this;
    /**
     * Each OnResponse case reassigns this from Smart.GetGSON() before parsing. SaveExpense builds
     * its own local Gson with null serialization instead.
     */
    private Gson        gson;
    private static final String TAG = AddTravelExpenseActivity.class.getSimpleName();

    /**
     * EXPENSE_SECOND_PART_CODE is used for new entries and EDIT_EXPENSE_SECOND_PART_CODE for edited
     * ones, so onActivityResult adds the former and replaces with the latter.
     */
    public final int EXPENSE_SECOND_PART_CODE = 1001;
    public final int EDIT_EXPENSE_SECOND_PART_CODE = 1002;
    private CardView cv_add_expense,cv_top_expense_category,cv_expense_date_picker;
    private CardView cv_save_expense,cv_cancel_expense;
    private LinearLayout ll_hide_show_form,ll_expense_category,ll_state_city,ll_travel_type,ll_expense_state,ll_expense_city,ll_datepicker;
    private LinearLayout ll_expense_entry_list,ll_bottom_actions,ll_description,ll_expense_date;
    private ConstraintLayout cl_add_expense_top_layout;
    private Spinner spnr_expense_category,spnr_travel_type,spnr_expense_date;
    private RecyclerView rv_expense_entry_list;
    private TextView txt_hide_show,txt_travel_month;
    private CustomEditText edt_expense_description;

    private KeyValueSpinner adapter_expense_category,adapter_expense_date,adapter_travel_type;
    AutoCompleteTextView autocomplte_expense_city;
    AutoCompleteTextViewAdapter adapterCityList;
    private AutoCompleteTextViewAdapter adapterStateList;
    private AutoCompleteTextView autocomplete_expense_state;
    /**
     * Entry lines of the claim. They are shown in the RecyclerView and copied into the save
     * request. Edit and delete find an entry by its request number, not by its position.
     */
    private ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> expenseDetailArrayList;
    /**
     * allAttachmentList holds every attachment returned by the second screen, with the file path
     * in the value member. The save button turns these paths into files to upload.
     */
    private ArrayList<KeyValueEntity> arrStateList,arrCityList,allAttachmentList,expenseCategoryList,expenseDateList;
    ArrayList<KeyValueEntity> typeList;
    private boolean fetchState = true;
    /**
     * The selected ids start as "0", the same value the "Select" placeholders carry. Validation
     * rejects them with isStringNullOrEmptyOrZero until a real choice has been made.
     */
    private String selectedStateId = "0",selectedCityId="0",selectedTravelType="",selectedExpenseCategory="",selectedExpenseDate="";
    private String selectedExpenseCategoryId = "0",selectedTravelTypeId = "0",DateSelection="",ClaimStartDate="",ClaimEndDate="",EntryType="";
    /**
     * Taken from the data object of the picked city. It is sent to GetTravelTypeMaster as
     * cityTypeId and passed to the second screen.
     */
    int selectedCityTypeId;
    /**
     * GradeId, DefaultExpenseCategoryId and UserCityId are filled from the masters reply and stay
     * 0 when that reply sends zero. ExpensePolicyId comes from the policy reply or from the saved
     * claim in edit mode.
     */
    private int GradeId =0,DefaultExpenseCategoryId = 0,ExpensePolicyId = 0,UserCityId = 0;
    /**
     * True when the picked city id equals the user's own city id from the masters reply. It is
     * sent to GetTravelTypeMaster and passed to the second screen.
     */
    boolean BaseTownSelection;
    private String UserId, CompanyId;
    private Calendar calendar;
    private TravelExpenseSingleEntryListAdapter expenseSingleEntryListAdapter;
    private TravelExpenseSingleEntryListAdapter.OnItemClickListner singleEntryClickListner;
    /**
     * is_Edit_Mode is set once in UIComponent when ExpenseID is positive. isEditEnable becomes
     * false only when an edited claim has already been sent for approval, and it is passed to the
     * list adapter and the second screen. is_Single_Entry_Mode is used to hide the add button
     * after the first entry.
     */
    private boolean is_Edit_Mode = false,isEditEnable,is_Single_Entry_Mode =false;

    /**
     * Zero for a new claim. It is set from the "Expense Id" extra when editing and from the save
     * reply. SaveExpense uses it to choose between the update endpoint and the save endpoint.
     */
    private int ExpenseID = 0;
    /**
     * Shared with UploadDocument and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    private UploadDocument uploadDocument;
    private ArrayList<KeyValueEntity> editAttachmentList;
    /**
     * onUpload replaces this with the server's answer for each uploaded file, and the list is sent
     * inside the save request. It stays empty when no attachments were uploaded.
     */
    private ArrayList<ResponseEntity> documentResponseArrayList = new ArrayList<>();
    private SharedPrefManager spm;
    /**
     * Sum of the positive final amounts of the entries in expenseDetailArrayList. It is adjusted
     * on every add, edit and delete, and sent as the claim total.
     */
    private double GrossAmount = 0;
    /**
     * Surgery parts of all entries. They are tied to entries by request number and sent with the
     * claim as a separate list.
     */
    private ArrayList<SaveExpenseRequestModalClass.SurgeryIncentives> surgeryIncentivesArrayList;
    /**
     * Invoice parts of all entries, tied to entries by request number and sent with the claim as a
     * separate list.
     */
    private ArrayList<SaveExpenseRequestModalClass.InvoiceDetail> invoiceDetailArrayList;
    private SaveExpenseRequestModalClass expenseRequestModalClass;
    /**
     * The last request built by SaveExpense, kept in a field after it has been serialized.
     */
    private SaveExpenseRequestModalClass saveExpenseRequestModalClasses;

    /**
     * init must run before UIComponent. UIComponent hands UserId to UploadDocument, and it decides
     * edit mode from ExpenseID before it calls GetExpenseMasters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_travel_expense);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is available here because setSupportActionBar has just installed the
        // toolbar. The up arrow it shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
    }

    /**
     * Reads the logged-in user id and company id as strings. Later calls parse them with
     * Integer.valueOf or parseInt, so an empty or non-numeric stored value throws
     * NumberFormatException at those calls.
     */
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        if (this.getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a launch that has extras but no
            // expense id still opens a new claim.
            ExpenseID = this.getIntent().getExtras().getInt("Expense Id");
        }
        // Editing starts out allowed. Only the edit reply turns it off, when the saved claim has
        // been sent for approval.
        isEditEnable = true;
    }

    /**
     * Binds the views and wires the click and selection listeners. It creates the empty lists that
     * later callbacks add to, and it starts the chain of server calls with GetExpenseMasters.
     */
    private void UIComponent() {
        mCompositeDisposable = new CompositeDisposable();
        // This upload helper reports back through onUpload. It reads the server type from
        // preferences and shares mCompositeDisposable, so onDestroy also stops its work.
        uploadDocument =new UploadDocument(UserId,
                new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""),
                WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);

        cv_add_expense = (CardView) findViewById(R.id.cv_add_expense);
        ll_hide_show_form = (LinearLayout) findViewById(R.id.ll_hide_show_form);
        ll_expense_category = (LinearLayout) findViewById(R.id.ll_expense_category);
        ll_state_city = (LinearLayout) findViewById(R.id.ll_state_city);
        ll_travel_type = (LinearLayout) findViewById(R.id.ll_travel_type);
        ll_expense_state = (LinearLayout) findViewById(R.id.ll_expense_state);
        ll_expense_city = (LinearLayout) findViewById(R.id.ll_expense_city);
        cv_expense_date_picker = (CardView) findViewById(R.id.cv_expense_date_picker);
        cv_top_expense_category = (CardView) findViewById(R.id.cv_top_expense_category);
        txt_travel_month = findViewById(R.id.txt_travel_month);
        spnr_expense_category = (Spinner) findViewById(R.id.spnr_expense_category);
        spnr_travel_type = (Spinner) findViewById(R.id.spnr_travel_type);
        autocomplete_expense_state = findViewById(R.id.autocomplete_expense_state);
        autocomplte_expense_city = findViewById(R.id.autocomplte_expense_city);
        cl_add_expense_top_layout = findViewById(R.id.cl_add_expense_top_layout);
        rv_expense_entry_list = findViewById(R.id.rv_expense_entry_list);
        txt_hide_show = findViewById(R.id.txt_hide_show);
        ll_expense_entry_list = findViewById(R.id.ll_expense_entry_list);
        ll_bottom_actions = findViewById(R.id.ll_bottom_actions);
        cv_save_expense = findViewById(R.id.cv_save_expense);
        ll_description = findViewById(R.id.ll_description);
        ll_expense_date = findViewById(R.id.ll_expense_date);
        edt_expense_description = findViewById(R.id.edt_expense_description);
        cv_cancel_expense = findViewById(R.id.cv_cancel_expense);
        ll_datepicker = findViewById(R.id.ll_datepicker);
        spnr_expense_date = findViewById(R.id.spnr_expense_date);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_expense_entry_list.setLayoutManager(layoutManager);

        // Row callbacks from the entry list, one to edit a single entry line and one to delete it.
        singleEntryClickListner = new TravelExpenseSingleEntryListAdapter.OnItemClickListner() {
            @Override
            public void OnEditEntry(SaveExpenseRequestModalClass.ExpenseDetail data) {
                // Editing uses its own request code and adds the entry and ExpenseID. The
                // result comes back through onActivityResult and replaces the entry with the same
                // request number.
                Intent intent = new Intent(CurrentActivity, AddTravelExpensePart2Activity.class);
                Bundle bundle = new Bundle();

                // Header values go as strings, except the base-town flag and the enable flag,
                // which go as booleans, and the entry count and expense id, which go as ints. The
                // receiving screen reads them by these exact keys, so the keys must match the ones
                // used in the eligibility reply.
                bundle.putString("Expense Category", selectedExpenseCategory);
                bundle.putString("Expense Category Id", selectedExpenseCategoryId);
                bundle.putString("Expense Policy Id",String.valueOf(ExpensePolicyId));
                bundle.putString("Expense Date", selectedExpenseDate);
                bundle.putString("Travel State Id", selectedStateId);
                bundle.putString("Travel City Id", selectedCityId);
                bundle.putString("Travel CityType Id", String.valueOf(selectedCityTypeId));
                bundle.putString("Travel Type Id", selectedTravelTypeId);
                bundle.putString("Travel Type", selectedTravelType);
                bundle.putString("GradeId", String.valueOf(GradeId));
                bundle.putString("Entry Type", EntryType);
                bundle.putBoolean("Base Town Selection",BaseTownSelection);
                bundle.putString("ClaimStartDate",ClaimStartDate);
                bundle.putString("ClaimEndDate",ClaimEndDate);
                bundle.putInt("EntryList Size", expenseDetailArrayList.size());
                bundle.putInt("Expense Id", ExpenseID);
                // The edited entry goes as a Parcelable, so ExpenseDetail must stay Parcelable for
                // this hand-off to work.
                bundle.putParcelable("Expense Data", data);
                bundle.putBoolean("IS_ENABLE",isEditEnable);

                intent.putExtras(bundle);
                startActivityForResult(intent, EDIT_EXPENSE_SECOND_PART_CODE);
            }

            @Override
            public void OnDeleteEntry(SaveExpenseRequestModalClass.ExpenseDetail data) {
                // Deleting asks for confirmation first. Nothing changes if the user answers No.
                if(data != null) {
                    Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.Delete_Alert), "Yes", "No", false, 101, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int requestCode, int buttonClicked) {
                            // A buttonClicked value of 1 is treated as Yes.
                            if (buttonClicked == 1) {
                                // Scans the whole list for an entry with the same request number.
                                // If more than one entry matches, the last match wins.
                                int index = 0;
                                for(SaveExpenseRequestModalClass.ExpenseDetail detail : expenseDetailArrayList) {
                                    if(detail.getRequestNo() == data.getRequestNo())
                                        index = expenseDetailArrayList.indexOf(detail);
                                }
                                // Only the entry and its share of GrossAmount are removed here;
                                // allAttachmentList, surgeryIncentivesArrayList and
                                // invoiceDetailArrayList keep their contents. Example: entries of
                                // 500 and 300 give a GrossAmount of 800, and deleting the 300
                                // entry leaves 500. An entry whose final amount is 0 or less
                                // leaves the total unchanged.
                                SaveExpenseRequestModalClass.ExpenseDetail deletedEntry = expenseDetailArrayList.remove(index);
                                if (deletedEntry.getFinalAmount() > 0) {
                                    GrossAmount -= deletedEntry.getFinalAmount();
                                }
                                // A new adapter is set rather than notifying the old one, so the
                                // rows are rebuilt from the list using the current isEditEnable.
                                expenseSingleEntryListAdapter = new TravelExpenseSingleEntryListAdapter(CurrentActivity, expenseDetailArrayList,singleEntryClickListner,isEditEnable);
                                rv_expense_entry_list.setAdapter(expenseSingleEntryListAdapter);
                                CustomToast.makeText(CurrentActivity,getString(R.string.EXPENSE_ENTRY_DELETE_SUCCESS),Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                            }
                        }
                    }, getSupportFragmentManager());
                }
            }
        };

        // These lists start empty so that the reply handlers and onActivityResult can call size(),
        // add and remove on them without null checks.
        arrStateList = new ArrayList<>();
        arrCityList = new ArrayList<>();
        typeList = new ArrayList<>();
        expenseDetailArrayList = new ArrayList<>();
        expenseDateList = new ArrayList<>();
        surgeryIncentivesArrayList = new ArrayList<>();
        invoiceDetailArrayList = new ArrayList<>();
        editAttachmentList = new ArrayList<>();
        allAttachmentList = new ArrayList<>();
        expenseCategoryList = new ArrayList<>();
        // Holds the time of creation and seeds the date picker's starting day. It is not updated
        // after a date is picked.
        calendar = Calendar.getInstance();
        cv_add_expense.setOnClickListener(this);
        cv_cancel_expense.setOnClickListener(this);
        cv_save_expense.setOnClickListener(this);
        ll_hide_show_form.setOnClickListener(this);
        cv_expense_date_picker.setOnClickListener(this);

        // Only the category and travel type spinners get their listener here. The date spinner
        // gets its listener once the masters reply has filled it.
        spnr_expense_category.setOnItemSelectedListener(this);
        spnr_travel_type.setOnItemSelectedListener(this);

        // In edit mode the hide/show toggle stays hidden until an eligibility check succeeds in
        // case GET_EXPENSE_REQ_ELIGIBILITY_CODE.
        if (ExpenseID > 0){
            is_Edit_Mode = true;
            ll_hide_show_form.setVisibility(View.GONE);
        }

        GetExpenseMasters();
    }

    /**
     * Checks the header fields in screen order and stops at the first one that is missing, shaking
     * that field and showing its error text. The date is checked only for being empty, while the
     * ids also fail when they are "0", the placeholder value.
     */
    private boolean validation(){
        if(Smart.isStringNullOrEmpty(selectedExpenseDate)) {
            Smart.ShakeView(CurrentActivity, txt_travel_month,getString(R.string.ExpenseDate_ERROR));
            return false;
        }else if(Smart.isStringNullOrEmptyOrZero(selectedExpenseCategoryId)){
            Smart.ShakeView(CurrentActivity, ll_expense_category,getString(R.string.ExpenseCategory_ERROR));
            return false;
        }else if(Smart.isStringNullOrEmptyOrZero(selectedStateId)){
            Smart.ShakeView(CurrentActivity, ll_expense_state,getString(R.string.State_ERROR));
            return false;
        }else if(Smart.isStringNullOrEmptyOrZero(selectedCityId)){
            Smart.ShakeView(CurrentActivity, ll_expense_city,getString(R.string.City_ERROR));
            return false;
        }else  if (Smart.isStringNullOrEmptyOrZero(selectedTravelTypeId)){
            Smart.ShakeView(CurrentActivity, ll_travel_type,getString(R.string.TravelType_ERROR));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Every branch first plays the same click animation on the tapped view, then acts on it.
        switch (v.getId()){
            case R.id.cv_cancel_expense:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Cancel returns RESULT_CANCELED to the caller and closes the screen without
                // saving anything.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.cv_save_expense:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Saving needs at least one entry line; with none, only an error toast is shown.
                if(expenseDetailArrayList.size() > 0) {
                    // Attachment paths that no longer point to an existing file are left out of
                    // the upload.
                    ArrayList<File> fileArrayList = new ArrayList<>();
                    if (allAttachmentList.size() > 0) {
                        for (int i = 0; i < allAttachmentList.size(); i++) {
                            File f = new File(allAttachmentList.get(i).getValueMember());
                            if (f.exists())
                                fileArrayList.add(f);
                        }
                        // Saving continues in onUpload once the upload finishes, so the save
                        // request carries the upload results. When there are no attachments at
                        // all, SaveExpense runs at once.
                        uploadDocument.beginUpload(fileArrayList);
                    } else
                        SaveExpense();
                }
                else{
                    CustomToast.makeText(CurrentActivity,getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                }
                break;
            // Collapses or expands the header form together with its add button, and switches the
            // label between view more and view less.
            case R.id.ll_hide_show_form:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                    if (cl_add_expense_top_layout.getVisibility() == View.VISIBLE){
                        cl_add_expense_top_layout.setVisibility(View.GONE);
                        cv_add_expense.setVisibility(View.GONE);
                        txt_hide_show.setText(getResources().getString(R.string.view_more));
                    }
                    else{
                    cl_add_expense_top_layout.setVisibility(View.VISIBLE);
                    cv_add_expense.setVisibility(View.VISIBLE);
                    txt_hide_show.setText(getResources().getString(R.string.view_less));
                }
                break;
            case R.id.cv_add_expense:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Eligibility is checked on the server before the second screen opens. Opening
                // happens in case GET_EXPENSE_REQ_ELIGIBILITY_CODE.
                if(validation())
                    GetExpenseReqEligibility();
                break;
            case R.id.cv_expense_date_picker:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // The picker opens only when a category id is set, because each date pick fetches
                // the policy for that category.
                if(!Smart.isStringNullOrEmpty(selectedExpenseCategoryId)) {
                    int mYear = calendar.get(Calendar.YEAR);
                    int mMonth = calendar.get(Calendar.MONTH);
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(CurrentActivity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, hence monthOfYear + 1. A pick in
                            // March arrives as 2 and is formatted as month 3.
                            selectedExpenseDate = DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year);
                            // The label shows the date with dashes, while selectedExpenseDate is
                            // then rewritten with the year first, which is the form sent to the
                            // server.
                            txt_travel_month.setText(DateTimeUtils.ConvertDateFormat(selectedExpenseDate, "dd/mm/yyyy", "dd-mm-yyyy"));
                            selectedExpenseDate = DateTimeUtils.ConvertDateFormat(selectedExpenseDate, "dd/mm/yyyy", "yyyy-mm-dd");
                            // A fresh policy is fetched for every date that is picked, and its
                            // reply can show or hide the add button.
                            if(!Smart.isStringNullOrEmpty(selectedExpenseDate) && !Smart.isStringNullOrEmpty(selectedExpenseCategoryId)) {
                                GetExpensePolicy();
                            }
                        }
                    }, mYear, mMonth, mDay);
                    // only dates from the last month up to today can be picked
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, -1);
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                    datePickerDialog.show();
                }else {
                    CustomToast.makeText(CurrentActivity, "Please select Expense Category First", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    /**
     * Copies each entry line, wraps the copies with the header ids, the description, the total,
     * the user and company ids, the surgery and invoice lists and the upload results, and posts
     * all of it as one JSON form field. The ids are parsed with Integer.parseInt, so a non-numeric
     * id throws NumberFormatException, which the IOException catch below does not handle.
     */
    private void SaveExpense() {
        try {
            ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> expenseRequestArrayList = new ArrayList<>();
            // The copies are built only from the getters listed here. Objects that
            // onActivityResult stores through the longer constructor are not passed in, and
            // surgery and invoice parts travel in the request's own lists instead.
            for (SaveExpenseRequestModalClass.ExpenseDetail data : expenseDetailArrayList) {
                expenseRequestArrayList.add(new SaveExpenseRequestModalClass.ExpenseDetail(
                        data.getRequestNo(),
                        data.getExpenseDetailId(),
                        data.getExpenseTypeId(),
                        data.getExpenseType(),
                        data.getExpenseSubTypeId(),
                        data.getExpenseSubType(),
                        data.getDistance(),
                        data.getRate(),
                        data.getGSTCharges(),
                        data.getAmount(),
                        data.getFromLocation(),
                        data.getToLocation(),
                        data.getRemarks(),
                        data.isInvoiceAvailable(),
                        data.getFinalAmount(),
                        data.getAttachments(),
                        data.getActualAmount(),
                        data.getActualDistance(),
                        data.getFromDate(),
                        data.getToDate(),
                        data.getNoOfPerson(),
                        data.isWithGuest(),
                        data.getWithWhom()
                ));
            }

            // ExpenseID is 0 for a new claim and the saved id for an edit. The same number also
            // picks the endpoint below.
            saveExpenseRequestModalClasses = new SaveExpenseRequestModalClass(
                    ExpenseID,
                    Integer.parseInt(selectedExpenseCategoryId),
                    selectedExpenseDate,
                    selectedTravelTypeId,
                    Integer.parseInt(selectedStateId),
                    Integer.parseInt(selectedCityId),
                    edt_expense_description.getText().toString(),
                    GrossAmount,
                    Integer.parseInt(UserId),
                    Integer.parseInt(CompanyId),
                    expenseRequestArrayList,
                    invoiceDetailArrayList,
                    surgeryIncentivesArrayList,
                    "",
                    documentResponseArrayList
            );

            // serializeNulls writes null fields into the JSON as null instead of dropping them.
            // Pretty printing only changes the layout of the text.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            // The request is a multipart form with a single "data" part that holds the whole claim
            // as JSON.
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(saveExpenseRequestModalClasses))
                    .build();

            // Logs the full request body at verbose level before it is sent.
            LogUtils.printVerbose(TAG, WebService.BodyToString(multipartBody));
            String SaveExpenseURL;
            // A positive ExpenseID means the claim already exists on the server, so it goes to the
            // update endpoint. Zero goes to the save endpoint.
            if (ExpenseID > 0){
                SaveExpenseURL = WebAPIConstants.MAIN_URL + "/Expense/UpdateExpenseRequest/DeviceType=Android";
            }else {
                SaveExpenseURL = WebAPIConstants.MAIN_URL + "/Expense/SaveExpenseRequest/DeviceType=Android";
            }
             // The response comes back to OnResponse under request code SAVE_EXPENSE_REQUEST_CODE.
             WebService.FetchDataProgressDialog(CurrentActivity,SaveExpenseURL,multipartBody,WebURLCode.SAVE_EXPENSE_REQUEST_CODE);
        }
        catch (IOException e) {
            // BodyToString or the fetch can throw IOException. It is only printed, so the user
            // sees no message and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id and company id as JSON numbers. The reply under GET_EXPENSE_MASTERS_CODE
     * sets up the date mode, the categories, the travel types and the grade and city ids.
     */
    private void GetExpenseMasters() {
        Map<String, Object> postData = new HashMap<>();
        postData.put("userid", Integer.valueOf(UserId));
        postData.put("companyid", Integer.valueOf(CompanyId));
        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // In edit mode this call uses FetchData rather than FetchDataProgressDialog.
            // EditExpenseRequest, which runs from the reply, uses the dialog form.
            if(is_Edit_Mode)
                WebService.FetchData(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/GetExpenseMasters/DeviceType=Android", postBody, WebURLCode.GET_EXPENSE_MASTERS_CODE);
             else
                WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/GetExpenseMasters/DeviceType=Android", postBody, WebURLCode.GET_EXPENSE_MASTERS_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved claim for ExpenseID. gradeId must already hold the value from the masters
     * reply, which is why this runs only from that reply. "type" is always sent as "EXP".
     */
    private void EditExpenseRequest() {
        Map<String, Object> postData = new HashMap<>();
        postData.put("userid", Integer.valueOf(UserId));
        postData.put("companyid", Integer.valueOf(CompanyId));
        postData.put("gradeId", GradeId);
        postData.put("expenseid", ExpenseID);
        postData.put("type", "EXP");
        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/EditExpenseRequest/DeviceType=Android", postBody, WebURLCode.EDIT_EXPENSE_REQUEST_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the user id. The reply builds the state autocomplete and its item listener.
     */
    private void GetStateList() {

        Map<String, Object> postData = new HashMap<>();
        postData.put("userid", Integer.valueOf(UserId));
        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/GetStateList/DeviceType=Android", postBody,WebURLCode.GET_STATE_LIST_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the masters call, the ids here go as JSON strings rather than numbers, and the date
     * is the year-first selectedExpenseDate. The reply sets ExpensePolicyId and whether new
     * entries may be added.
     */
    private void GetExpensePolicy(){
        Map<String, Object> postData = new HashMap<>();
        postData.put("userid",UserId);
        postData.put("companyid",CompanyId);
        postData.put("expenseCategoryId",selectedExpenseCategoryId);
        postData.put("date",selectedExpenseDate);
        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/GetExpensePolicy/DeviceType=Android", postBody,WebURLCode.GET_EXPENSE_POLICY_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether an entry may be added for this travel type and date. Only a success
     * reply opens the second screen.
     */
    private void GetExpenseReqEligibility(){
        Map<String, Object> postData = new HashMap<>();
        postData.put("userid",UserId);
        postData.put("travelTypeId",selectedTravelTypeId);
        postData.put("date",selectedExpenseDate);
        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/GetExpenseReqEligibility/DeviceType=Android", postBody,WebURLCode.GET_EXPENSE_REQ_ELIGIBILITY_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the travel types for the picked city type and category. The base-town flag goes as
     * the string "true" or "false". It runs after a city pick, so selectedCityTypeId and
     * BaseTownSelection must already be set.
     */
    final void GetTravelTypeMaster() {
        Map<String, Object> postData = new HashMap<>();
        postData.put("userid", UserId);
        postData.put("companyid", CompanyId);
        postData.put("cityTypeId", String.valueOf(selectedCityTypeId));
        postData.put("expenseCategoryId", selectedExpenseCategoryId);
        postData.put("BaseTownSelection", String.valueOf(BaseTownSelection));
        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetTravelTypeMaster/DeviceType=Android", postBody, WebURLCode.GET_TRAVEL_TYPE_MASTER_CODE);
        }
        catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the cities of the selected state. The reply replaces the city autocomplete and
     * attaches the listener that reads a picked city.
     */
    private void GetCityList() {
        Map<String, Object> postData = new HashMap<>();
        postData.put("userid", Integer.valueOf(UserId));
        // stateid falls back to 0 when selectedStateId is empty or "0", and otherwise is the
        // parsed id. For example, "27" is sent as 27.
        postData.put("stateid", Smart.isStringNullOrEmptyOrZero(selectedStateId) ? 0 : Integer.parseInt(selectedStateId));

        JSONObject jsonObject = new JSONObject(postData);
        RequestBody postBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity,WebAPIConstants.MAIN_URL + "/Expense/GetCityMaster/DeviceType=Android", postBody,WebURLCode.GET_CITY_LIST_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for all server replies, switched on the request code given when the call
     * was made. Each case parses the body with Gson and then runs its view work through
     * runOnUiThread. A false statuscode shows the server's error message in a toast. Codes not
     * listed here are ignored.
     */
    @Override
    public void OnResponse(String requestCode, String msg, String responseBody) {
        switch (requestCode){
            case WebURLCode.GET_EXPENSE_MASTERS_CODE:
                GetExpenseMastersEntity getExpenseMastersEntity = (gson = Smart.GetGSON()).fromJson(responseBody,GetExpenseMastersEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (getExpenseMastersEntity.statuscode){
                            // The masters are applied only when at least one expense category came
                            // back. Otherwise nothing on the screen changes, and in edit mode the
                            // saved claim is not loaded.
                            if (getExpenseMastersEntity.getData().getExpenseCategoryEntities().size() > 0 ){
                                // Each value overwrites its field only when it is positive or
                                // non-empty, so the earlier value or default stays otherwise.
                                if (getExpenseMastersEntity.getData().getDefaultExpenseCategoryId() > 0){
                                    DefaultExpenseCategoryId = getExpenseMastersEntity.getData().getDefaultExpenseCategoryId();
                                }
                                if (getExpenseMastersEntity.getData().getGradeId() > 0){
                                    GradeId = getExpenseMastersEntity.getData().getGradeId();
                                }
                                if (getExpenseMastersEntity.getData().getUserCityId() > 0){
                                    UserCityId = getExpenseMastersEntity.getData().getUserCityId();
                                }
                                if (!Smart.isStringNullOrEmptyOrZero(getExpenseMastersEntity.getData().getDateSelection())){
                                    DateSelection = getExpenseMastersEntity.getData().getDateSelection();
                                }
                                if (!Smart.isStringNullOrEmptyOrZero(getExpenseMastersEntity.getData().getClaimStartDate())){
                                    ClaimStartDate = getExpenseMastersEntity.getData().getClaimStartDate();
                                }
                                if (!Smart.isStringNullOrEmptyOrZero(getExpenseMastersEntity.getData().getClaimEndDate())){
                                    ClaimEndDate = getExpenseMastersEntity.getData().getClaimEndDate();
                                }

                                if(!Smart.isStringNullOrEmpty(getExpenseMastersEntity.getData().getEntryType())){
                                    EntryType = getExpenseMastersEntity.getData().getEntryType();
                                }

                                // Single-entry mode is used later, in onActivityResult, to hide
                                // the add button once the first entry exists.
                                if (EntryType.equalsIgnoreCase(getString(R.string.single))){
                                    is_Single_Entry_Mode = true;
                                }

                                // When DateSelection matches R.string.dar, dates come from a
                                // server list shown in a spinner instead of the free date picker.
                                if (DateSelection.equalsIgnoreCase(getString(R.string.dar))){
                                    ll_datepicker.setVisibility(View.GONE);
                                    ll_expense_date.setVisibility(View.VISIBLE);
                                    if (getExpenseMastersEntity.getData().getExpenseDateLists().size() > 0) {
                                        expenseDateList = new ArrayList<>();
                                        for (GetExpenseMastersEntity.Data.ExpenseDateList expenseDate : getExpenseMastersEntity.getData().getExpenseDateLists()){
                                            // Each spinner item shows the visit day text and
                                            // carries the visit date as its value. A later
                                            // selection converts the shown text, not the value.
                                            expenseDateList.add(new KeyValueEntity(expenseDate.getVisitDateDay(),expenseDate.getVisitDate()));
                                        }
                                        if (expenseDateList.size() <= 0){
                                            expenseDateList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                        }
                                    }else {
                                        // When the server sends no dates, the spinner gets one
                                        // "Select" item whose value is "0", appended to the list
                                        // that is already held.
                                        expenseDateList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                    }
                                    adapter_expense_date = new KeyValueSpinner(CurrentActivity, expenseDateList);
                                    spnr_expense_date.removeAllViews();
                                    spnr_expense_date.setAdapter(adapter_expense_date);
                                    // The date spinner's listener is attached only now, after its
                                    // adapter exists.
                                    spnr_expense_date.setOnItemSelectedListener(AddTravelExpenseActivity.this);

                                }else{
                                    ll_datepicker.setVisibility(View.VISIBLE);
                                    ll_expense_date.setVisibility(View.GONE);
                                }

                                 // In edit mode the category and travel type spinners are filled
                                 // from the saved request (code EDIT_EXPENSE_REQUEST_CODE), not from the master
                                 // lists. EditExpenseRequest also needs GradeId, which is only set
                                 // just above, so it has to run after the masters have been
                                 // applied.
                                 if (is_Edit_Mode){
                                     // In edit mode the category and travel type lists from the
                                     // masters are not used at all.
                                     EditExpenseRequest();

                                 }
                                else{
                                     // New claim: the categories come from the masters, and the
                                     // default category is preselected if it is listed.
                                     expenseCategoryList = new ArrayList<>();
                                     for (int i = 0; i < getExpenseMastersEntity.getData().getExpenseCategoryEntities().size(); i++) {
                                         GetExpenseMastersEntity.Data.ExpenseCategoryEntity data = getExpenseMastersEntity.getData().getExpenseCategoryEntities().get(i);
                                         expenseCategoryList.add(new KeyValueEntity(data.getExpenseCategory(), String.valueOf(data.getExpenseCategoryId())));
                                     }

                                     if (expenseCategoryList.size() > 0) {
                                         adapter_expense_category = new KeyValueSpinner(CurrentActivity, expenseCategoryList);
                                         spnr_expense_category.setAdapter(adapter_expense_category);

                                         // Selects the item whose id equals
                                         // DefaultExpenseCategoryId. With a default of 0, nothing
                                         // matches unless some category has id 0.
                                         for(KeyValueEntity obj : expenseCategoryList){
                                             if(obj.getValueMember().equalsIgnoreCase(String.valueOf(DefaultExpenseCategoryId))){
                                                 int pos = expenseCategoryList.indexOf(obj);
                                                 spnr_expense_category.setSelection(pos);
                                                 LogUtils.printVerbose(TAG, obj.getValueMember() + "-->" + pos);
                                             }
                                         }
                                     }
                                     // The travel type list starts with a "Select" item of value
                                     // "0", so position 0 never counts as a choice. The real types
                                     // follow from position 1.
                                     typeList = new ArrayList<>();
                                     typeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                     for (int i = 0; i < getExpenseMastersEntity.getData().getTravelTypeEntities().size(); i++) {
                                         GetExpenseMastersEntity.Data.TravelTypeEntity data = getExpenseMastersEntity.getData().getTravelTypeEntities().get(i);
                                         typeList.add(new KeyValueEntity(data.getTravelType(), String.valueOf(data.getTravelTypeId()), data));
                                     }
                                     if (typeList.size() > 0) {
                                         adapter_travel_type = new KeyValueSpinner(CurrentActivity, typeList);
                                         spnr_travel_type.removeAllViews();
                                         spnr_travel_type.setAdapter(adapter_travel_type);
                                     }
                                 }
                            }
                        }
                        else{
                            // errordata is read only on this failure branch.
                            CustomToast.makeText(CurrentActivity,getExpenseMastersEntity.errordata.getMessage(),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Rebuilds the screen from a saved claim. The category and travel type spinners each
            // get a single item, the saved one, so they cannot be switched to other master values.
            case WebURLCode.EDIT_EXPENSE_REQUEST_CODE:
                EditTravelExpenseDataEntity editTravelExpenseDataEntity = (gson = Smart.GetGSON()).fromJson(responseBody,EditTravelExpenseDataEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (editTravelExpenseDataEntity.statuscode){
                            EditTravelExpenseDataEntity.Data data = editTravelExpenseDataEntity.getData();
                            if (data.getExpensecategoryid() != null){
                                if (!Smart.isStringNullOrEmpty(data.getExpensecategoryname())){
                                    expenseCategoryList = new ArrayList<>();
                                    expenseCategoryList.add(new KeyValueEntity(data.getExpensecategoryname(), data.getExpensecategoryid()));
                                    adapter_expense_category = new KeyValueSpinner(CurrentActivity, expenseCategoryList);
                                    spnr_expense_category.setAdapter(adapter_expense_category);
                                }
                            }

                            // The cast keeps only the integer part of the returned policy id.
                            ExpensePolicyId = (int) data.getExpensepolicyid();

                            if (!Smart.isStringNullOrEmpty(data.getExpensedate())){
                                // The date comes back year-first. The label shows it day-first,
                                // and selectedExpenseDate keeps the server form unchanged.
                                txt_travel_month.setText(DateTimeUtils.ConvertDateFormat(data.getExpensedate(), "yyyy-mm-dd", "dd-mm-yyyy"));
                                selectedExpenseDate = data.getExpensedate();
                            }

                            if (spnr_expense_date.getVisibility() == View.VISIBLE){
                            }

                            // A state, city or travel type is restored only when both its id and
                            // its name came back.
                            if (data.getStateid() != null){
                                if (!Smart.isStringNullOrEmpty(data.getStatename())){
                                    selectedStateId = data.getStateid();
                                    autocomplete_expense_state.setText(data.getStatename());
                                }
                            }

                            if (data.getCityid() != null){
                                if (!Smart.isStringNullOrEmpty(data.getCityname())){
                                    selectedCityId = data.getCityid();
                                    autocomplte_expense_city.setText(data.getCityname());
                                }
                            }

                            if (data.getTraveltypeid() != null){
                                if (!Smart.isStringNullOrEmpty(data.getTraveltypename())){
                                    typeList = new ArrayList<>();
                                    typeList.add(new KeyValueEntity(data.getTraveltypename(), data.getTraveltypeid()));
                                    adapter_travel_type = new KeyValueSpinner(CurrentActivity, typeList);
                                    spnr_travel_type.setAdapter(adapter_travel_type);
                                }
                            }

                            // The description row is always shown for a saved claim, and it is
                            // cleared when the saved remarks are empty.
                            ll_description.setVisibility(View.VISIBLE);

                            if (!Smart.isStringNullOrEmpty(data.getRemarks())){
                                edt_expense_description.setText(data.getRemarks());
                            }else {
                                edt_expense_description.setText("");
                            }
                            // The form collapses and shows the saved entries only when there is at
                            // least one entry line.
                            if (data.getDetailEntities().size() > 0) {
                                cl_add_expense_top_layout.setVisibility(View.GONE);
                                txt_hide_show.setText(getString(R.string.view_more));
                                ll_expense_entry_list.setVisibility(View.VISIBLE);
                                ll_bottom_actions.setVisibility(View.VISIBLE);

                                // The surgery and invoice lists are replaced only when the reply
                                // contains some. Otherwise the empty lists created in UIComponent
                                // stay.
                                if (data.getSurgeryEntities().size() > 0){
                                    surgeryIncentivesArrayList = new ArrayList<>();
                                    for (EditTravelExpenseDataEntity.Data.SurgeryEntity surgeryEntity : data.getSurgeryEntities()){
                                        surgeryIncentivesArrayList.add(new SaveExpenseRequestModalClass.SurgeryIncentives(
                                                surgeryEntity.getRequestno(),
                                                surgeryEntity.getHospitalname(),
                                                surgeryEntity.getHospitalid(),
                                                surgeryEntity.getSurgeonname(),
                                                surgeryEntity.getSurgeonid(),
                                                surgeryEntity.getHospitalstateid(),
                                                surgeryEntity.getStatename(),
                                                surgeryEntity.getHospitalcityid(),
                                                surgeryEntity.getCityname(),
                                                surgeryEntity.getPatientname(),
                                                String.valueOf(surgeryEntity.getPatientage()),
                                                surgeryEntity.isPatientgender()
                                                ));
                                    }
                                }

                                if (data.getInvoiceEntities().size() > 0){
                                    invoiceDetailArrayList = new ArrayList<>();
                                    for (EditTravelExpenseDataEntity.Data.InvoiceEntity invoiceEntity : data.getInvoiceEntities()){
                                        invoiceDetailArrayList.add(new SaveExpenseRequestModalClass.InvoiceDetail(
                                                invoiceEntity.getRequestNo(),
                                                invoiceEntity.getInvoiceNo(),
                                                invoiceEntity.getInvoiceDate(),
                                                invoiceEntity.getStateId(),
                                                invoiceEntity.getExpenseVendorId(),
                                                invoiceEntity.getIssuedTo(),
                                                invoiceEntity.isGSTCharged(),
                                                invoiceEntity.getExpenseTaxCodeId(),
                                                invoiceEntity.getState(),
                                                invoiceEntity.getVendor(),
                                                invoiceEntity.getIssuedToName(),
                                                invoiceEntity.getGSTChargedName(),
                                                invoiceEntity.getTaxCodeName()
                                        ));
                                    }
                                }

                                // Entries are rebuilt with GST set to "0", and the saved amount
                                // and distance are reused as the actual amount and distance.
                                // Example: a line with amount 250 and distance 40 gets actual
                                // amount 250 and actual distance 40.
                                for (EditTravelExpenseDataEntity.Data.DetailEntity detailEntity : data.getDetailEntities()){
                                    SaveExpenseRequestModalClass.ExpenseDetail expenseDetail = new SaveExpenseRequestModalClass.ExpenseDetail(
                                            detailEntity.getRequestno(),
                                            detailEntity.getExpensedetailid(),
                                            detailEntity.getExpensetypeid(),
                                            detailEntity.getExpensetype(),
                                            detailEntity.getExpensesubtypeid(),
                                            detailEntity.getExpensesubtype(),
                                            detailEntity.getDistance(),
                                            detailEntity.getRate(),
                                            "0",
                                            detailEntity.getAmount(),
                                            detailEntity.getFromlocation(),
                                            detailEntity.getTolocation(),
                                            detailEntity.getRemarks(),
                                            detailEntity.isInvoiceavailable(),
                                            detailEntity.getFinalamount(),
                                            detailEntity.getAttachments(),
                                            detailEntity.getAmount(),
                                            detailEntity.getDistance(),
                                            detailEntity.getFromdate(),
                                            detailEntity.getTodate(),
                                            String.valueOf(detailEntity.getNoofperson()),
                                            detailEntity.isWithguest(),
                                            detailEntity.getWithwhom()
                                    );
                                    // Links each entry to the surgery and invoice parts with the
                                    // same request number. If several match, the last one is kept.
                                    for (SaveExpenseRequestModalClass.SurgeryIncentives surgeryEntity : surgeryIncentivesArrayList){
                                        if(detailEntity.getRequestno() == surgeryEntity.getRequestNo()){
                                            expenseDetail.setSurgeryIncentives(surgeryEntity);
                                        }
                                    }

                                    for (SaveExpenseRequestModalClass.InvoiceDetail invoiceEntity : invoiceDetailArrayList){
                                        if(detailEntity.getRequestno() == invoiceEntity.getRequestNo()){
                                            expenseDetail.setInvoiceDetail(invoiceEntity);
                                        }
                                    }

                                    expenseDetailArrayList.add(expenseDetail);
                                    // GrossAmount adds each positive final amount to its current
                                    // value. Starting from 0, saved lines of 120 and 80 make it
                                    // 200.
                                    if (expenseDetail.getFinalAmount() > 0) {
                                        GrossAmount += expenseDetail.getFinalAmount();
                                    }
                                }
                            }

                            // A claim already sent for approval becomes read-only. Every field
                            // under the scroll view is disabled, and then only the hide/show
                            // toggle is enabled again so the saved lines can still be opened.
                            if (data.isIssendforapproval()){
                                isEditEnable = !data.isIssendforapproval();
                                Smart.EnableDisableAllFields(findViewById(R.id.scroll_add_travel_expense),isEditEnable);
                                ll_hide_show_form.setEnabled(true);

                                CustomToast.makeText(CurrentActivity,"You can't edit expense request. Your expense request is confirmed and send for an approval. \n You can only view Expense Request.",Toast.LENGTH_LONG,CustomToast.WARNING).show();
                            }

                            // The adapter receives isEditEnable, so the rows of a read-only claim
                            // are built with editing turned off.
                            expenseSingleEntryListAdapter = new TravelExpenseSingleEntryListAdapter(CurrentActivity,expenseDetailArrayList,singleEntryClickListner,isEditEnable);
                            rv_expense_entry_list.setAdapter(expenseSingleEntryListAdapter);
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,editTravelExpenseDataEntity.errordata.getMessage(),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Each state becomes a text and value pair. A pick from the autocomplete looks up the
            // id from the text shown in the box.
            case WebURLCode.GET_STATE_LIST_CODE:
                TextValueEntity stateMasters = (gson = Smart.GetGSON()).fromJson(responseBody,TextValueEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (stateMasters.statuscode){
                            if (stateMasters.getDataList().size() > 0){
                                arrStateList = new ArrayList<>();
                                for (int i = 0; i < stateMasters.getDataList().size(); i++) {
                                    arrStateList.add(new KeyValueEntity(stateMasters.getDataList().get(i).getText(), String.valueOf(stateMasters.getDataList().get(i).getValue())));
                                }
                                adapterStateList = new AutoCompleteTextViewAdapter(
                                        CurrentActivity,
                                        R.layout.chips_adapter,
                                        arrStateList
                                );
                                autocomplete_expense_state.setAdapter(adapterStateList);
                                // Picking a state looks up its id from the text now in the box,
                                // then fetches that state's cities with GetCityList.
                                autocomplete_expense_state.setOnItemClickListener((adapterView, view, i, l) -> {
                                    selectedStateId = adapterStateList.getItemValue(autocomplete_expense_state.getText().toString());
                                    Smart.hideSoftKeyboard(CurrentActivity);

                                    // a new state clears the selected city
                                    selectedCityId = "0";
                                    selectedCityTypeId = 0;

                                    autocomplte_expense_city.setText("");
                                    // An earlier city list is replaced by a lone "Select" item, so
                                    // old cities cannot be picked while the new ones are loading.
                                    if (arrCityList.size() > 0){
                                        arrCityList = new ArrayList<>();
                                        arrCityList.add(new KeyValueEntity(getString(R.string.select),"0"));
                                        adapterCityList = new AutoCompleteTextViewAdapter(
                                                CurrentActivity,
                                                R.layout.chips_adapter,
                                                arrCityList
                                        );
                                        autocomplte_expense_city.setAdapter(adapterCityList);
                                    }

                                    GetCityList();
                                });
                            }
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,stateMasters.errordata.getMessage(),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Each city item carries its full data object, which the click handler reads to get
            // the city type.
            case WebURLCode.GET_CITY_LIST_CODE:
                TravelExpenseCityListEntity travelExpenseCityListEntity = (gson = Smart.GetGSON()).fromJson(responseBody,TravelExpenseCityListEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (travelExpenseCityListEntity.statuscode){
                            if(travelExpenseCityListEntity.getData().size() > 0){
                                arrCityList = new ArrayList<>();
                                for (int i = 0; i < travelExpenseCityListEntity.getData().size(); i++) {
                                    arrCityList.add(new KeyValueEntity(travelExpenseCityListEntity.getData().get(i).getCityName(), String.valueOf(travelExpenseCityListEntity.getData().get(i).getCityId()),travelExpenseCityListEntity.getData().get(i)));
                                }
                                adapterCityList = new AutoCompleteTextViewAdapter(
                                        CurrentActivity,
                                        R.layout.chips_adapter,
                                        arrCityList
                                );
                                autocomplte_expense_city.setAdapter(adapterCityList);
                                autocomplte_expense_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Both the id and the data object are looked up by the
                                        // text now in the box, so they match the visible city.
                                        selectedCityId = adapterCityList.getItemValue(autocomplte_expense_city.getText().toString());
                                        TravelExpenseCityListEntity.Data selectedCityData = (TravelExpenseCityListEntity.Data)adapterCityList.getItemObject(autocomplte_expense_city.getText().toString());
                                        selectedCityTypeId = selectedCityData.getCityTypeId();
                                        // Compares strings: a UserCityId of 12 and a picked city
                                        // id "12" give true.
                                        BaseTownSelection = String.valueOf(UserCityId).equalsIgnoreCase(selectedCityId);

                                        Smart.hideSoftKeyboard(CurrentActivity);

                                        // Old travel types are reset to a lone "Select" item
                                        // before GetTravelTypeMaster fills them for the new city.
                                        if (typeList.size() > 0){
                                            typeList = new ArrayList<>();
                                            typeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                            adapter_travel_type = new KeyValueSpinner(CurrentActivity, typeList);
                                            spnr_travel_type.setAdapter(adapter_travel_type);
                                        }
                                        GetTravelTypeMaster();
                                    }
                                });
                            }
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,travelExpenseCityListEntity.errordata.getMessage(),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // The policy takes effect only when its id is positive; then the add button follows
            // the allow flag. A zero id leaves both ExpensePolicyId and the button as they were.
            case WebURLCode.GET_EXPENSE_POLICY_CODE:
                ExpensePolicyEntity expensePolicyEntity = (gson = Smart.GetGSON()).fromJson(responseBody,ExpensePolicyEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (expensePolicyEntity.statuscode){
                            if (expensePolicyEntity.getData().getExpensePolicyId() > 0){
                                ExpensePolicyId = expensePolicyEntity.getData().getExpensePolicyId();
                                if (expensePolicyEntity.getData().isAllowtoaddexpense()){
                                    cv_add_expense.setVisibility(View.VISIBLE);
                                }else {
                                    cv_add_expense.setVisibility(View.GONE);
                                }
                            }
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,expensePolicyEntity.getErrordata().message,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;

            // On success the spinner is rebuilt with "Select" first and the returned types after
            // it. An empty list leaves the spinner as it was.
            case WebURLCode.GET_TRAVEL_TYPE_MASTER_CODE:
                TravelTypeEntity travelTypeEntity = (gson = Smart.GetGSON()).fromJson(responseBody,TravelTypeEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (travelTypeEntity.statuscode){
                            if (travelTypeEntity.getDataList().size() > 0){
                                typeList = new ArrayList<>();
                                typeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                for (TravelTypeEntity.Data data : travelTypeEntity.getDataList()){
                                    typeList.add(new KeyValueEntity(data.getTravelType(),String.valueOf(data.getTravelTypeId()),data));
                                }
                                if (typeList.size() > 0){
                                    adapter_travel_type = new KeyValueSpinner(CurrentActivity, typeList);
                                    spnr_travel_type.removeAllViews();
                                    spnr_travel_type.setAdapter(adapter_travel_type);
                                }
                            }
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,travelTypeEntity.errordata.getMessage(),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                            // On failure the travel type list holds just a placeholder, whose id
                            // is "0", like the other placeholders.
                            typeList = new ArrayList<>();
                            typeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                            adapter_travel_type = new KeyValueSpinner(CurrentActivity, typeList);
                            spnr_travel_type.removeAllViews();
                            spnr_travel_type.setAdapter(adapter_travel_type);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // When the entry is allowed, the hide/show toggle is made visible, which matters in
            // edit mode where UIComponent hid it. The second screen then opens for a new entry.
            case WebURLCode.GET_EXPENSE_REQ_ELIGIBILITY_CODE:
                BaseEntity baseEntity = (gson = Smart.GetGSON()).fromJson(responseBody,BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (baseEntity.statuscode){
                            ll_hide_show_form.setVisibility(View.VISIBLE);

                            Intent intent = new Intent(CurrentActivity, AddTravelExpensePart2Activity.class);
                            Bundle bundle = new Bundle();

                            bundle.putString("Expense Category", selectedExpenseCategory);
                            bundle.putString("Expense Category Id", selectedExpenseCategoryId);
                            bundle.putString("Expense Policy Id",String.valueOf(ExpensePolicyId));
                            bundle.putString("Expense Date", selectedExpenseDate);
                            bundle.putString("Travel State Id", selectedStateId);
                            bundle.putString("Travel City Id", selectedCityId);
                            bundle.putString("Travel CityType Id", String.valueOf(selectedCityTypeId));
                            bundle.putString("Travel Type Id", selectedTravelTypeId);
                            bundle.putString("Travel Type", selectedTravelType);
                            bundle.putString("GradeId", String.valueOf(GradeId));
                            bundle.putString("Entry Type", EntryType);
                            bundle.putBoolean("Base Town Selection",BaseTownSelection);
                            bundle.putString("ClaimStartDate",ClaimStartDate);
                            bundle.putString("ClaimEndDate",ClaimEndDate);
                            // Unlike OnEditEntry, no "Expense Id" or "Expense Data" is passed
                            // here, so the second screen starts with no entry to fill in.
                            bundle.putInt("EntryList Size", expenseDetailArrayList.size());
                            bundle.putBoolean("IS_ENABLE",isEditEnable);

                            intent.putExtras(bundle);
                            startActivityForResult(intent, EXPENSE_SECOND_PART_CODE);
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,baseEntity.errordata.getMessage(),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // A saved claim stores the returned id, returns RESULT_OK to the caller and closes. A
            // failure only shows the error and keeps the screen open, so the user can save again.
            case WebURLCode.SAVE_EXPENSE_REQUEST_CODE:
                SaveExpenseSuccessEntity saveExpenseSuccessEntity = (gson = Smart.GetGSON()).fromJson(responseBody,SaveExpenseSuccessEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (saveExpenseSuccessEntity.statuscode){
                            ExpenseID = saveExpenseSuccessEntity.getData().getId();
                            CustomToast.makeText(CurrentActivity,getString(R.string.EXPENSE_APPLY_SUCCESS),Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                            setResult(RESULT_OK);
                            finish();
                        }
                        else{
                            CustomToast.makeText(CurrentActivity,saveExpenseSuccessEntity.getErrordata().message,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
        }
    }

    private void SetupExpenseCategory(ArrayList<GetExpenseMastersEntity.Data.ExpenseCategoryEntity> entity){

    }

    /**
     * Appends the given states to arrStateList without clearing it first, then sets a new
     * autocomplete adapter over the whole list.
     */
    private void LoadState(ArrayList<GetExpenseMastersEntity.Data.StateEntity> entity) {
        for(int i=0; i<entity.size(); i++) {
            arrStateList.add(new KeyValueEntity(entity.get(i).getStateName(), String.valueOf(entity.get(i).getStateId())));
        }

        adapterStateList = new AutoCompleteTextViewAdapter(
                CurrentActivity,
                R.layout.chips_adapter,
                arrStateList
        );
        autocomplete_expense_state.setAdapter(adapterStateList);
    }

    /**
     * Dispatches on which of the three spinners fired.
     */
    @Override
    public void onItemSelected(com.rey.material.widget.Spinner view, View itemView, int position, long id) {
        switch (view.getId()){
            case R.id.spnr_expense_category:
                spnr_expense_category.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                    // The adapter is null until a masters or edit reply has filled the category
                    // spinner. In that case the name and id keep their previous values.
                    if (adapter_expense_category != null) {
                        selectedExpenseCategory = adapter_expense_category.GetDisplayMember(position);
                        selectedExpenseCategoryId = adapter_expense_category.getIdFromIndex(position);
                    }
                // A new category clears the state and city text and resets the travel types to
                // "Select", because the travel types depend on the category.
                autocomplete_expense_state.setText("");
                autocomplte_expense_city.setText("");
                spnr_travel_type.removeAllViews();
                if (typeList.size() > 0) {
                    typeList = new ArrayList<>();
                    typeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                    adapter_travel_type = new KeyValueSpinner(CurrentActivity, typeList);
                    spnr_travel_type.setAdapter(adapter_travel_type);
                }

                // States are fetched only while the list is empty. Later category changes reuse
                // the loaded list.
                if (arrStateList.size() == 0)
                    GetStateList();
                break;

            case R.id.spnr_expense_date:
                spnr_expense_date.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);

                // Converts the shown day text, not the item's value, into the year-first form.
                // GetExpensePolicy then runs for the new date.
                selectedExpenseDate = DateTimeUtils.ConvertDateFormat(adapter_expense_date.GetDisplayMember(position),"dd/MMM/yyEEEE","yyyy-MM-dd");
                if (!Smart.isStringNullOrEmpty(selectedExpenseDate) && !Smart.isStringNullOrEmpty(selectedExpenseCategoryId)){
                    GetExpensePolicy();
                }
                break;

            case R.id.spnr_travel_type:
                spnr_travel_type.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                // Position 0 is the "Select" item, which gives an id of "0" that validation
                // rejects.
                selectedTravelType = adapter_travel_type.GetDisplayMember(position);
                selectedTravelTypeId = adapter_travel_type.getIdFromIndex(position);
                break;
            }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Merges one entry line coming back from the second screen. Only the two entry request codes
     * with RESULT_OK are handled, so a cancel there changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXPENSE_SECOND_PART_CODE || requestCode == EDIT_EXPENSE_SECOND_PART_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // The second screen returns the entry, its optional surgery and invoice parts,
                    // the policy configuration and the attachment list under these keys.
                    SaveExpenseRequestModalClass.ExpenseDetail expenseRequest = bundle.getParcelable("expense_request");
                    SaveExpenseRequestModalClass.SurgeryIncentives surgeryIncentives = bundle.getParcelable("surgery_incentives");
                    SaveExpenseRequestModalClass.InvoiceDetail invoiceDetail = bundle.getParcelable("invoice_detail");
                    ExpensePolicyConfigurationEntity.Data expenseConfiguration = bundle.getParcelable("expense_configuration");
                    ArrayList<KeyValueEntity> expenseAttachments = bundle.getParcelableArrayList("expense_attachment");

                    // GrossAmount totals the positive final amounts of the listed entries; an
                    // edited entry's old amount is taken off below. Entries with a final amount
                    // of zero or less add nothing.
                    if (expenseRequest.getFinalAmount() > 0) {
                        GrossAmount += expenseRequest.getFinalAmount();
                    }
                    // For a new entry every attachment is appended. For an edited entry an
                    // attachment is added only if no listed attachment has the same value, so the
                    // same path is not queued twice. Attachments from the old version of the entry
                    // stay listed.
                    if (expenseAttachments.size() > 0) {
                        if (requestCode != EDIT_EXPENSE_SECOND_PART_CODE) {
                            allAttachmentList.addAll(expenseAttachments);
                        } else {
                            for (KeyValueEntity attachment : expenseAttachments) {
                                boolean alreadyListed = false;
                                for (KeyValueEntity listed : allAttachmentList) {
                                    if (listed.getValueMember().equals(attachment.getValueMember()))
                                        alreadyListed = true;
                                }
                                if (!alreadyListed)
                                    allAttachmentList.add(attachment);
                            }
                        }
                    }

                    if (surgeryIncentives != null) {
                        // A surgery or invoice part is kept only when its request number is
                        // positive, which is what ties it to its entry.
                        if (surgeryIncentives.getRequestNo() > 0) {
                            surgeryIncentivesArrayList.add(surgeryIncentives);
                        }
                    }

                    if (invoiceDetail != null) {
                        if (invoiceDetail.getRequestNo() > 0) {
                            invoiceDetailArrayList.add(invoiceDetail);
                        }
                    }

                    // Unlike the copy in SaveExpense, this longer constructor also stores the
                    // configuration, the surgery and invoice parts, the attachments and the policy
                    // ids on the entry.
                    SaveExpenseRequestModalClass.ExpenseDetail obj = new SaveExpenseRequestModalClass.ExpenseDetail(
                            expenseRequest.getRequestNo(),
                            expenseRequest.getExpenseDetailId(),
                            expenseRequest.getExpenseTypeId(),
                            expenseRequest.getExpenseType(),
                            expenseRequest.getExpenseSubTypeId(),
                            expenseRequest.getExpenseSubType(),
                            expenseRequest.getDistance(),
                            expenseRequest.getRate(),
                            expenseRequest.getGSTCharges(),
                            expenseRequest.getAmount(),
                            expenseRequest.getFromLocation(),
                            expenseRequest.getToLocation(),
                            expenseRequest.getRemarks(),
                            expenseRequest.isInvoiceAvailable(),
                            expenseRequest.getFinalAmount(),
                            expenseRequest.getAttachments(),
                            expenseRequest.getActualAmount(),
                            expenseRequest.getActualDistance(),
                            expenseRequest.getFromDate(),
                            expenseRequest.getToDate(),
                            expenseRequest.getNoOfPerson(),
                            expenseRequest.isWithGuest(),
                            expenseRequest.getWithWhom(),
                            expenseConfiguration,
                            surgeryIncentives,
                            invoiceDetail,
                            expenseAttachments,
                            expenseRequest.getExpensePolicyId(),
                            expenseRequest.getExpensePolicyConfigId(),
                            expenseRequest.isBaseTownSelection()
                    );

                    // a new entry is added, an edited one replaces the entry with the same request number
                    if (requestCode != EDIT_EXPENSE_SECOND_PART_CODE) {
                        expenseDetailArrayList.add(obj);
                    } else {
                        // Uses the same request-number search as delete, and takes the old entry's
                        // amount off before replacing it. Example: entries of 500 and 300 total
                        // 800. Editing the 300 line to 350 adds 350 above, giving 1150, and
                        // subtracts 300 here, giving 850.
                        int index = 0;
                        for(SaveExpenseRequestModalClass.ExpenseDetail detail : expenseDetailArrayList){
                            if(detail.getRequestNo() == expenseRequest.getRequestNo()){
                                index = expenseDetailArrayList.indexOf(detail);
                            }
                        }
                        if (expenseDetailArrayList.get(index).getFinalAmount() > 0) {
                            GrossAmount -= expenseDetailArrayList.get(index).getFinalAmount();
                        }
                        // Removes the old entry's surgery and invoice parts, so only the new parts
                        // added above remain for this request number.
                        surgeryIncentivesArrayList.remove(expenseDetailArrayList.get(index).getSurgeryIncentives());
                        invoiceDetailArrayList.remove(expenseDetailArrayList.get(index).getInvoiceDetail());
                        expenseDetailArrayList.set(index, obj);
                    }
                }

                // Runs for every accepted result, even one without data. With entries the form
                // collapses and the list, description and save actions show; with none the form
                // comes back.
                if (expenseDetailArrayList.size() > 0) {
                    cl_add_expense_top_layout.setVisibility(View.GONE);
                    txt_hide_show.setText(getString(R.string.view_more));
                    ll_expense_entry_list.setVisibility(View.VISIBLE);
                    ll_description.setVisibility(View.VISIBLE);
                    ll_bottom_actions.setVisibility(View.VISIBLE);
                    expenseSingleEntryListAdapter = new TravelExpenseSingleEntryListAdapter(CurrentActivity, expenseDetailArrayList,singleEntryClickListner,isEditEnable);
                    rv_expense_entry_list.setAdapter(expenseSingleEntryListAdapter);
                    CustomToast.makeText(CurrentActivity,getString(R.string.EXPENSE_ENTRY_SUCCESS),Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                    // In single-entry mode the add button is hidden once the one allowed entry
                    // exists.
                    if (is_Single_Entry_Mode){
                        if (expenseDetailArrayList.size() == 1){
                            cv_add_expense.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cl_add_expense_top_layout.setVisibility(View.VISIBLE);
                    ll_expense_entry_list.setVisibility(View.GONE);
                    ll_description.setVisibility(View.GONE);
                    ll_bottom_actions.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar acts like the back key, and the call still goes on to the
        // superclass afterwards.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops any pending upload work before the activity is torn down.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> attachmentResponseEntity, String uploadKey) {
        // Upload results replace any from an earlier upload, and SaveExpense sends them with the
        // claim. So a save that has attachments always goes through here before it reaches the
        // server.
        documentResponseArrayList = attachmentResponseEntity;
        SaveExpense();
    }
}
