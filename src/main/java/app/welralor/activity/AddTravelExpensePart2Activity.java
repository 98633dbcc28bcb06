/*
 * Collects one detail row of a travel expense claim and hands it back to the caller as the
 * activity result. init reads the claim context from the launching Intent, and UIComponent builds
 * the form. Spinners start with a "select" row and load their real lists from JSON endpoints on
 * first touch; each reply comes back through OnResponse under its WebURLCode and rebuilds the list
 * and adapter on the UI thread. Picking a type and then a subtype fetches the policy
 * configuration, which ApplyConfiguration turns into shown rows and limits for Validation and the
 * save. Edit mode refills the form from a parcelled detail, and saving asks for confirmation
 * before calling finish.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.adapter.TravelExpenseWithWhomAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ExpensePolicyConfigurationEntity;
import app.welralor.entities.GSTTaxCodeMasterEntity;
import app.welralor.entities.SaveExpenseRequestModalClass;
import app.welralor.entities.TextValueEntity;
import app.welralor.entities.TravelExpenseCityListEntity;
import app.welralor.entities.TravelSubTypeEntity;
import app.welralor.entities.TravelTypeWiseDataEntity;
import app.welralor.entities.UserDARPlaceListEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.utilities.BottomSheetKeyValueDialogFragment;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.rey.material.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import static app.welralor.common.Smart.isStringNullOrEmpty;
import static app.welralor.common.Smart.isStringNullOrEmptyOrZero;

public class AddTravelExpensePart2Activity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, Spinner.OnItemSelectedListener,
        AdapterView.OnItemClickListener, PopUpCheckListWithSearch.DialogClickListener,
        SimpleDatePickerDialog.OnDateSetListener, AttachmentPicker.onAttachmentSelection, BottomSheetKeyValueDialogFragment.OnItemSelection {

    /**
     * Used as the Context for every adapter, dialog, toast and web call, so those helpers all get
     * this activity.
     */
    private Activity CurrentActivity = this;

    private SharedPrefManager spm;
    private Spinner spnr_surgeon_name, spnr_location_from, spnr_expense_type, spnr_location_to, spnr_gst_charges, spnr_expense_subtype, spnr_hospital_state, spnr_hospital_city;
    private CustomEditText edt_distance, edt_amount, edt_rate, edt_expense_remark, edt_no_of_person, edt_manual_location_from,
            edt_manual_location_to, edt_check_in, edt_check_out, edt_patient_name, edt_patient_age;
    private LinearLayout ll_distance, ll_rate, ll_gst_charges, ll_inner_with_whom, ll_spnr_location_from, ll_spnr_location_to
            , ll_spnr_expense_type, ll_spnr_expense_subtype, ll_travel_from, ll_no_of_person, ll_no_of_person_gst;
    private RecyclerView rv_with_whom;
    private CheckBox chk_with_guest;
    private BottomSheetDialogFragment attachmentBottomSheetDialog;
    private AutoCompleteTextView autocomplete_hospital_name;
    private CardView cv_expense_location, cv_add_expense, cv_check_in_out_detail, cv_expense_attachment
            , cv_visitor_detail, cv_surgery_incentives, cv_cancel_expense_entry;
    private TextView txt_save_expense_entry;
    private RadioGroup radio_group_patient_gender;
    private RadioButton rb_male, rb_female;
    /**
     * BaseTownSelection comes from the Intent, is sent to GetTravelTypewiseData and is copied into
     * the saved detail. patientGender is false for male and true for female, set by the radio
     * group listener and read when SurgeryIncentives is built.
     */
    private boolean BaseTownSelection = false, patientGender;
    /**
     * Tag under which LoadPopUpWhomUser shows the check-list popup. onDoneClick compares its TAG
     * argument against this, so only this popup's result changes the companion chips.
     */
    public final String POPUP_WITH_WHOM_USER = "POPUP_WITH_WHOM_USER";
    /**
     * Ids are kept as strings because they come from spinner value members. An empty string or "0"
     * means nothing is chosen, which is what Validation tests with isStringNullOrEmptyOrZero. The
     * save turns them into numbers with Integer.parseInt.
     */
    private String UserId, CompanyId, selectedStateId = "", selectedCityId = "", PolicyType
            , selectedHospitalId = "", selectedHospital = "", selectedHospitalStateId = "", selectedHospitalState = ""
            , selectedHospitalCityId = "", selectedHospitalCity = "", selectedSurgeonId = "", selectedSurgeon = ""
            , selectedCityTypeId = "", selectedExpenseCategory = "", selectedExpenseDate = "", selectedExpenseCategoryId = ""
            , selectedTravelType = "", selectedTravelTypeId = "", gradeId = "", entryType = "", ExpensePolicyId = ""
            , selectedExpenseType = "", selectedExpenseTypeId = "", selectedExpenseSubType = ""
            , selectedGSTTaxCode = "", selectedGSTTaxCodeID = "", selectedExpenseSubTypeId = ""
            , expensePolicyConfigId = "";
    /**
     * Policy numbers copied by ApplyConfiguration, where 0 means the rule does not apply. When
     * AmtLimitOnSubType is above 0 it wins over AmountLimit, both in the amount error hint and in
     * Validation. Rate is the amount per distance unit that the distance watcher multiplies by.
     */
    private double AmountLimit = 0, Rate = 0, AmtLimitOnSubType = 0, PercentageOnAmount = 0;
    /**
     * Set by ApplyConfiguration as an int cast of the policy value, so the fraction is dropped. 0
     * means no distance cap in Validation, and at save it also feeds actual_amount_value and
     * actual_distance_value.
     */
    private int MaxKMLimit = 0;
    /**
     * The travel endpoints. A manually typed location is saved with id "0". ClaimStartDate and
     * ClaimEndDate come from the Intent and bound both date pickers.
     */
    private String selectedTravelToID = "", selectedTravelTo = "", selectedTravelFromID = "", selectedTravelFrom = ""
            , ClaimStartDate = "", ClaimEndDate = "";
    /**
     * Policy switches copied from the configuration in ApplyConfiguration, except
     * DistanceVisibility, which comes from the chosen subtype entity in onItemSelected. Some only
     * change visibility, while AskLocation, LocationRequired, AskNoOfPerson and AskGSTCharges also
     * steer Validation.
     */
    private boolean DistanceVisibility, HotelCheckInRequired, AskHotelCheckIn, AskDuration
            , InvoiceDetailRequired, VendorRegistrationRequired, LocationRequired, Validity, AskGSTCharges
            , AskNoOfPerson, AmountLimitApply, AskLocation, DurationRequired, InvoiceRequired;
    /**
     * The chip adapter is rebuilt from selected_loadWithWhomArrayList whenever the selection
     * changes. The click listener passed to it removes the tapped chip.
     */
    private TravelExpenseWithWhomAdapter adapterWithWhomArralist;
    private TravelExpenseWithWhomAdapter.onItemClick withWhomClickListner;

    /**
     * A new KeyValueSpinner is made each time its list is replaced, because a spinner only shows a
     * list through the adapter it was given.
     */
    private KeyValueSpinner adapterToLocation, adapterfromLocation, adapter_expense_subtype,
            adapter_expense_type, adapter_gstTax_code, adapter_distributor_contact_person, adapter_hospital_state,
            adapter_hospital_city;
    private Gson gson;
    /**
     * Each spinner list begins as a "select" row with value "0". A list with more than one row
     * counts as already loaded. Attachment entries hold the file name as display member and a
     * local path or a server URL as value member.
     */
    private ArrayList<KeyValueEntity> expense_TypeList, expense_SubTypeList, fromLocationList, toLocationList, userDarPlaceList
            , distributorContactPersonKeyValueArrayList, gstTaxCodeList, hospitalNameKeyValueArrayList
            , expenseAttachmentArrayList, hospital_city_list, hospital_state_list;
    private ArrayList<SaveExpenseRequestModalClass> expenseRequestModalClassArrayList;
    private ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> expenseDetailArrayList;
    /**
     * selected_loadWithWhomArrayList backs the companion chips and is the source of WhomUsers at
     * validation. loadWithWhomArrayList holds the check-list rows for the popup, rebuilt each time
     * the popup opens.
     */
    private ArrayList<PopUpKeyValue> selected_loadWithWhomArrayList, loadWithWhomArrayList;
    /**
     * textValueArrayList caches the companion users from LOAD_WITH_WHOM_USERS_CODE. Once it is not
     * empty, tapping the companion row opens the popup without another request.
     */
    private ArrayList<TextValueEntity.Data> textValueArrayList, hospitalNameArrayList
            , distributorContactPersonArrayList;
    /**
     * In edit mode expenseDetailData starts as the passed detail, and the save replaces it with a
     * freshly built one before returning it.
     */
    private SaveExpenseRequestModalClass.ExpenseDetail expenseDetailData;
    private TravelTypeWiseDataEntity.Data.ExpenseTypeEntity selectedExpenseTypeData;
    private SaveExpenseRequestModalClass.InvoiceDetail invoiceDetail;
    private SaveExpenseRequestModalClass.SurgeryIncentives surgeryIncentivesData;
    private TravelSubTypeEntity.Data subTypeEntityData;
    /**
     * The last configuration applied. It is sent back in the result bundle under
     * "expense_configuration", so the caller can reopen the row without fetching it again.
     */
    private ExpensePolicyConfigurationEntity.Data expenseConfigurationObj;
    private Bundle bundle_data;
    private Calendar calendar;
    private EditText editText_searchview;
    private ListView list_searchview_hospital_name;
    private SearchView searchview_hospital_name;
    private AutoCompleteTextViewAdapter adapter_hospital_name;
    private ImageView iv_spnr_location_to, iv_spnr_location_from;
    private double MinExpenseAmount = 0;
    private String ValidityViolatesMsg;
    private int distance_value = 0, actual_distance_value = 0;
    /**
     * no_of_person and gstCharges are sent as text, "0" when the field is not used. Attachments
     * becomes a comma-joined list of file names at save.
     */
    private String no_of_person = "0", gstCharges = "0", Attachments = "";
    /**
     * Filled in the save dialog. amount_value and final_amount_value both take the entered amount,
     * and actual_amount_value takes the policy ceiling chosen there.
     */
    private double rate_value = 0D, amount_value = 0D, actual_amount_value = 0D, final_amount_value = 0D;
    /**
     * The check-in picker writes CheckInDate and FromDate, and the check-out picker writes
     * CheckOutDate and ToDate. Each picker parses the other's date with a yyyy-MM-dd pattern to
     * bound its own range.
     */
    private String FromDate = "", ToDate = "", CheckInDate = "", CheckOutDate = "";
    private boolean is_WithGuest = false;
    private boolean is_Surgery_Incentives = false;
    private String WhomUsers = "", searchString = "";
    /**
     * RequestNo numbers this row within the claim. For a new row it is entryListSize + 1, and in
     * edit mode the saved number replaces it. ExpenseId comes from the Intent.
     */
    private int ExpenseDetailId = 0, ExpenseId = 0, RequestNo = 0, entryListSize = 0;
    /**
     * is_Edit_Mode decides between seeding empty spinners and refilling from EditData.
     * isEditEnable false turns the screen into a read-only view.
     */
    private boolean is_Edit_Mode = false, isEditEnable = true;
    private SaveExpenseRequestModalClass.ExpenseDetail EditData;

    /**
     * init must run before UIComponent, because UIComponent branches on is_Edit_Mode, EditData and
     * selectedExpenseCategory, which init loads from the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_travel_expense_part2);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The up arrow reaches onOptionsItemSelected as android.R.id.home and leaves through
        // onBackPressed without setting a result.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    /**
     * Loads the signed-in user and company ids from shared preferences, then copies the claim
     * context from the Intent extras into fields. Later requests and Validation read these fields,
     * so they must be set before any spinner is touched.
     */
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        // Without extras every context field keeps its default, edit mode stays off, and
        // Validation stops at the first missing context id.
        if (getIntent().getExtras() != null) {
            bundle_data = new Bundle();
            bundle_data = getIntent().getExtras();
            selectedExpenseCategory = bundle_data.getString("Expense Category");
            selectedExpenseCategoryId = bundle_data.getString("Expense Category Id");
            selectedExpenseDate = bundle_data.getString("Expense Date");
            selectedStateId = bundle_data.getString("Travel State Id");
            selectedCityId = bundle_data.getString("Travel City Id");
            selectedCityTypeId = bundle_data.getString("Travel CityType Id");
            selectedTravelTypeId = bundle_data.getString("Travel Type Id");
            selectedTravelType = bundle_data.getString("Travel Type");
            gradeId = bundle_data.getString("GradeId");
            entryType = bundle_data.getString("Entry Type");
            BaseTownSelection = bundle_data.getBoolean("Base Town Selection");
            ExpensePolicyId = bundle_data.getString("Expense Policy Id");
            ClaimStartDate = bundle_data.getString("ClaimStartDate");
            ClaimEndDate = bundle_data.getString("ClaimEndDate");
            entryListSize = bundle_data.getInt("EntryList Size");
            ExpenseId = bundle_data.getInt("Expense Id");
            // Bundle.getBoolean returns false for a missing key. A caller that leaves out
            // "IS_ENABLE" therefore gets the read-only form.
            isEditEnable = bundle_data.getBoolean("IS_ENABLE");
            // New rows are numbered after the existing entries, so 3 entries give RequestNo 4.
            // SetupExpenseData replaces this with the saved number in edit mode.
            RequestNo = entryListSize + 1;
            // The "Expense Data" parcel alone is enough to switch on edit mode. EditData then
            // drives UIComponent and the edit branches of OnResponse.
            if (bundle_data.getParcelable("Expense Data") != null) {
                EditData = bundle_data.getParcelable("Expense Data");
                is_Edit_Mode = true;
            }
            // Edit mode also follows from a saved expense id, when the "Expense Data" parcel was
            // passed.
            if (ExpenseId > 0 && EditData != null) {
                is_Edit_Mode = true;
            }
        }
    }

    /**
     * Refills the form from a saved detail. Each spinner gets a one-row list holding only the
     * saved entry, so it shows the old choice without a request. Because such a list has one row,
     * the touch listeners treat it as unloaded and fetch the full list on first touch. It is
     * called after ApplyConfiguration, whose visibility rules and watchers are already in place.
     */
    private void SetupExpenseData(SaveExpenseRequestModalClass.ExpenseDetail object) {
        // A type is shown only when both its id is above 0 and its name is present. Otherwise the
        // spinner keeps whatever adapter it had.
        if (object.getExpenseTypeId() > 0 && !isStringNullOrEmpty(object.getExpenseType())) {
            expense_TypeList = new ArrayList<>();
            expense_TypeList.add(new KeyValueEntity(object.getExpenseType(), String.valueOf(object.getExpenseTypeId())));
            adapter_expense_type = new KeyValueSpinner(CurrentActivity, expense_TypeList);
            spnr_expense_type.setAdapter(adapter_expense_type);
        }

        if (object.getExpenseSubTypeId() > 0 && !isStringNullOrEmpty(object.getExpenseSubType())) {
            expense_SubTypeList = new ArrayList<>();
            expense_SubTypeList.add(new KeyValueEntity(object.getExpenseSubType(), String.valueOf(object.getExpenseSubTypeId())));
            adapter_expense_subtype = new KeyValueSpinner(CurrentActivity, expense_SubTypeList);
            spnr_expense_subtype.setAdapter(adapter_expense_subtype);
        }

        // Keeps the saved request number, so the returned detail carries it and not entryListSize
        // + 1.
        if (object.getRequestNo() > 0)
            RequestNo = object.getRequestNo();

        // Writing the amount fires the amount watcher, which only sets the limit hint. An amount
        // of 0 or less shows "0" and leaves amount_value as it was.
        if (object.getFinalAmount() > 0) {
            amount_value = object.getFinalAmount();
            edt_amount.setText(String.valueOf(object.getFinalAmount()));
        } else edt_amount.setText("0");

        if (object.getRate() > 0) {
            rate_value = object.getRate();
            edt_rate.setText(String.valueOf(object.getRate()));
        } else edt_rate.setText("0");

        if (!isStringNullOrEmptyOrZero(object.getNoOfPerson())) {
            no_of_person = object.getNoOfPerson();
            edt_no_of_person.setText(String.valueOf(object.getNoOfPerson()));
        } else edt_no_of_person.setText("0");

        // The distance is written after the amount. When Rate is above 0, its watcher rewrites
        // edt_amount as distance times Rate: a saved distance of 12 with Rate 8 shows 96.0 in the
        // amount field.
        if (object.getDistance() > 0) {
            distance_value = object.getDistance();
            edt_distance.setText(String.valueOf(object.getDistance()));
        } else edt_distance.setText("0");

        // The saved tax code is shown as a one-row list, so the GST spinner displays it until the
        // full list is fetched on touch.
        if (object.getInvoiceDetail() != null) {
            gstTaxCodeList = new ArrayList<>();
            gstTaxCodeList.add(new KeyValueEntity(object.getInvoiceDetail().getTaxCodeName(),
                    String.valueOf(object.getInvoiceDetail().getExpenseTaxCodeId())));
            adapter_gstTax_code = new KeyValueSpinner(CurrentActivity, gstTaxCodeList);
            spnr_gst_charges.setAdapter(adapter_gstTax_code);
        }

        if (!isStringNullOrEmpty(object.getRemarks()))
            edt_expense_remark.setText(object.getRemarks());

        // A saved from-date fills both the check-in field and FromDate. That keeps the check-out
        // picker's lower bound and the saved detail in step.
        if (!isStringNullOrEmptyOrZero(object.getFromDate())) {
            FromDate = object.getFromDate();
            CheckInDate = object.getFromDate();
            edt_check_in.setText(object.getFromDate());
        }

        if (!isStringNullOrEmptyOrZero(object.getToDate())) {
            ToDate = object.getToDate();
            CheckOutDate = object.getToDate();
            edt_check_out.setText(object.getToDate());
        }

        // Which widget receives the saved location depends on whether the manual text field is
        // visible at this moment. The spinner path stores it with id "0" because only the name was
        // saved.
        if (!isStringNullOrEmptyOrZero(object.getFromLocation())) {
            if (edt_manual_location_from.getVisibility() == View.VISIBLE)
                edt_manual_location_from.setText(object.getFromLocation());
            else {
                fromLocationList = new ArrayList<>();
                fromLocationList.add(new KeyValueEntity(object.getFromLocation(), "0"));
                adapterfromLocation = new KeyValueSpinner(CurrentActivity, fromLocationList);
                spnr_location_from.setAdapter(adapterfromLocation);
            }
        }

        if (!isStringNullOrEmptyOrZero(object.getToLocation())) {
            if (edt_manual_location_to.getVisibility() == View.VISIBLE)
                edt_manual_location_to.setText(object.getToLocation());
            else {
                toLocationList = new ArrayList<>();
                toLocationList.add(new KeyValueEntity(object.getToLocation(), "0"));
                adapterToLocation = new KeyValueSpinner(CurrentActivity, toLocationList);
                spnr_location_to.setAdapter(adapterToLocation);
            }
        }

        // The saved value is a comma-separated id list. LoadWithWhomUsers fetches the names, and
        // the LOAD_WITH_WHOM_USERS_CODE reply in edit mode matches these ids into the fresh list below to show chips.
        if (!isStringNullOrEmptyOrZero(object.getWithWhom())) {
            selected_loadWithWhomArrayList = new ArrayList<>();
            WhomUsers = object.getWithWhom();
            LoadWithWhomUsers();
        }

        // is_WithGuest follows this box only once a checked-change listener is registered, which
        // happens when AskHotelCheckIn is true.
        chk_with_guest.setChecked(object.isWithGuest());

        if (object.getSurgeryIncentives() != null) {
            if (object.getSurgeryIncentives().getHospitalId() > 0 &&
                    !isStringNullOrEmpty(object.getSurgeryIncentives().getHospitalName())) {
                // Setting the text fires the autocomplete watcher, so a saved name of two or more
                // characters also starts a hospital search.
                autocomplete_hospital_name.setText(object.getSurgeryIncentives().getHospitalName());
                selectedHospitalId = String.valueOf(object.getSurgeryIncentives().getHospitalId());
                selectedHospital = object.getSurgeryIncentives().getHospitalName();
            }

            if (object.getSurgeryIncentives().getSurgeonId() > 0 &&
                    !isStringNullOrEmpty(object.getSurgeryIncentives().getSurgeonName())) {
                distributorContactPersonKeyValueArrayList = new ArrayList<>();
                distributorContactPersonKeyValueArrayList.add(new KeyValueEntity
                        (object.getSurgeryIncentives().getSurgeonName(), String.valueOf(object.getSurgeryIncentives().getSurgeonId())));
                adapter_distributor_contact_person = new KeyValueSpinner(CurrentActivity, distributorContactPersonKeyValueArrayList);
                spnr_surgeon_name.setAdapter(adapter_distributor_contact_person);
            }

            if (object.getSurgeryIncentives().getHospitalStateId() > 0 &&
                    !isStringNullOrEmpty(object.getSurgeryIncentives().getStateName())) {
                hospital_state_list = new ArrayList<>();
                hospital_state_list.add(new KeyValueEntity(object.getSurgeryIncentives().getStateName(),
                        String.valueOf(object.getSurgeryIncentives().getHospitalStateId())));
                adapter_hospital_state = new KeyValueSpinner(CurrentActivity, hospital_state_list);
                spnr_hospital_state.setAdapter(adapter_hospital_state);
            }

            if (object.getSurgeryIncentives().getHospitalCityId() > 0 &&
                    !isStringNullOrEmpty(object.getSurgeryIncentives().getCityName())) {
                hospital_city_list = new ArrayList<>();
                hospital_city_list.add(new KeyValueEntity(object.getSurgeryIncentives().getCityName(),
                        String.valueOf(object.getSurgeryIncentives().getHospitalCityId())));
                adapter_hospital_city = new KeyValueSpinner(CurrentActivity, hospital_city_list);
                spnr_hospital_city.setAdapter(adapter_hospital_city);
            }

            if (!isStringNullOrEmpty(object.getSurgeryIncentives().getPatientName()))
                edt_patient_name.setText(object.getSurgeryIncentives().getPatientName());

            if (!isStringNullOrEmpty(object.getSurgeryIncentives().getPatientAge()))
                edt_patient_age.setText(object.getSurgeryIncentives().getPatientAge());

            // The gender mapping matches the radio listener: true checks female and false checks
            // male.
            if (object.getSurgeryIncentives().getPatientGender()) {
                rb_male.setChecked(false);
                rb_female.setChecked(true);
            } else {
                rb_male.setChecked(true);
                rb_female.setChecked(false);
            }
        }

        // In read-only mode every field under the root layout is disabled and a warning toast is
        // shown. UIComponent runs the same disable call again at its end.
        if (!isEditEnable) {
            Smart.EnableDisableAllFields(findViewById(R.id.constraint_travel_exp_part2_parent), isEditEnable);
            CustomToast.makeText(CurrentActivity, "You can't edit expense request. Your expense request is confirmed and send for an approval. \n You can only view Expense Request.",
                    Toast.LENGTH_LONG, CustomToast.WARNING).show();
        }
    }

    /**
     * Binds every view, creates the backing lists, then installs the lazy-loading touch listeners,
     * the selection and click listeners and the text watchers. A new entry then gets "select" rows
     * in every spinner. An edit entry copies EditData's ids and either applies the stored
     * configuration right away or fetches the type data to find it.
     */
    private void UIComponent() {
        cv_expense_attachment = findViewById(R.id.cv_expense_attachment);
        spnr_expense_type = findViewById(R.id.spnr_expense_type);
        spnr_expense_subtype = findViewById(R.id.spnr_expense_subtype);
        ll_distance = findViewById(R.id.ll_distance);
        ll_rate = findViewById(R.id.ll_rate);
        ll_gst_charges = findViewById(R.id.ll_gst_charges);
        ll_no_of_person = findViewById(R.id.ll_no_of_person);
        ll_no_of_person_gst = findViewById(R.id.ll_no_of_person_gst);
        edt_distance = findViewById(R.id.edt_distance);
        edt_amount = findViewById(R.id.edt_amount);
        edt_rate = findViewById(R.id.edt_rate);
        cv_expense_location = findViewById(R.id.cv_expense_location);
        cv_visitor_detail = findViewById(R.id.cv_visitor_detail);
        spnr_location_from = findViewById(R.id.spnr_location_from);
        spnr_location_to = findViewById(R.id.spnr_location_to);
        chk_with_guest = findViewById(R.id.chk_with_guest);
        cv_check_in_out_detail = findViewById(R.id.cv_check_in_out_detail);
        spnr_gst_charges = findViewById(R.id.spnr_gst_charges);
        cv_add_expense = findViewById(R.id.cv_add_expense);
        ll_spnr_location_to = findViewById(R.id.ll_spnr_location_to);
        ll_spnr_expense_type = findViewById(R.id.ll_spnr_expense_type);
        ll_spnr_expense_subtype = findViewById(R.id.ll_spnr_expense_subtype);
        ll_spnr_location_from = findViewById(R.id.ll_spnr_location_from);
        edt_expense_remark = findViewById(R.id.edt_expense_remark);
        edt_no_of_person = findViewById(R.id.edt_no_of_person);
        rv_with_whom = findViewById(R.id.rv_with_whom);
        ll_inner_with_whom = findViewById(R.id.ll_inner_with_whom);
        iv_spnr_location_to = findViewById(R.id.iv_spnr_location_to);
        iv_spnr_location_from = findViewById(R.id.iv_spnr_location_from);
        edt_manual_location_from = findViewById(R.id.edt_manual_location_from);
        edt_manual_location_to = findViewById(R.id.edt_manual_location_to);

        edt_check_in = findViewById(R.id.edt_check_in);
        edt_check_out = findViewById(R.id.edt_check_out);

        spnr_surgeon_name = findViewById(R.id.spnr_surgeon_name);
        autocomplete_hospital_name = findViewById(R.id.autocomplete_hospital_name);

        radio_group_patient_gender = (findViewById(R.id.radio_group_patient_gender));
        cv_surgery_incentives = findViewById(R.id.cv_surgery_incentives);
        spnr_hospital_state = findViewById(R.id.spnr_hospital_state);
        spnr_hospital_city = findViewById(R.id.spnr_hospital_city);
        edt_patient_name = findViewById(R.id.edt_patient_name);
        edt_patient_age = findViewById(R.id.edt_patient_age);
        rb_male = findViewById(R.id.rb_male);
        rb_female = findViewById(R.id.rb_female);
        txt_save_expense_entry = findViewById(R.id.txt_save_expense_entry);
        cv_cancel_expense_entry = findViewById(R.id.cv_cancel_expense_entry);

        // All lists are created before any listener is attached, so the size checks in the touch
        // listeners and Validation never meet a null list.
        expenseAttachmentArrayList = new ArrayList<>();
        expense_TypeList = new ArrayList<>();
        expense_SubTypeList = new ArrayList<>();
        fromLocationList = new ArrayList<>();
        toLocationList = new ArrayList<>();
        gstTaxCodeList = new ArrayList<>();
        expenseRequestModalClassArrayList = new ArrayList<>();
        expenseDetailArrayList = new ArrayList<>();
        selected_loadWithWhomArrayList = new ArrayList<>();
        textValueArrayList = new ArrayList<>();
        loadWithWhomArrayList = new ArrayList<>();
        hospitalNameArrayList = new ArrayList<>();
        distributorContactPersonKeyValueArrayList = new ArrayList<>();
        distributorContactPersonArrayList = new ArrayList<>();
        hospital_city_list = new ArrayList<>();
        hospital_state_list = new ArrayList<>();
        invoiceDetail = new SaveExpenseRequestModalClass.InvoiceDetail();

        // Same lazy pattern for every spinner below. On finger-up, a list with more than one row
        // means a fetched list is present and is attached again; otherwise the matching request
        // runs. Returning false lets the spinner still handle the touch and open its dropdown.
        spnr_expense_type.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (expense_TypeList.size() > 1) {
                    adapter_expense_type = new KeyValueSpinner(CurrentActivity, expense_TypeList);
                    spnr_expense_type.setAdapter(adapter_expense_type);
                } else GetTravelTypewiseData();
            }
            return false;
        });

        // The subtype request sends expensePolicyConfigId, which is only set once an expense type
        // carrying a config entity is chosen. Before that it goes out as an empty string.
        spnr_expense_subtype.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (expense_SubTypeList.size() > 1) {
                    adapter_expense_subtype = new KeyValueSpinner(CurrentActivity, expense_SubTypeList);
                    spnr_expense_subtype.setAdapter(adapter_expense_subtype);
                } else GetExpenseSubTypeList();
            }
            return false;
        });

        // GST codes are asked for the current type and subtype ids, so touching this spinner first
        // sends empty or "0" ids.
        spnr_gst_charges.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (gstTaxCodeList.size() > 1) {
                    adapter_gstTax_code = new KeyValueSpinner(CurrentActivity, gstTaxCodeList);
                    spnr_gst_charges.setAdapter(adapter_gstTax_code);
                } else GetGSTTaxCodeMaster();
            }
            return false;
        });

        // Surgeons are loaded for selectedHospitalId, which is only set by picking a hospital in
        // the autocomplete list.
        spnr_surgeon_name.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (distributorContactPersonKeyValueArrayList.size() > 1) {
                    adapter_distributor_contact_person = new KeyValueSpinner(CurrentActivity, distributorContactPersonKeyValueArrayList);
                    spnr_surgeon_name.setAdapter(adapter_distributor_contact_person);
                } else LoadDistributorContactPerson();
            }
            return false;
        });

        // The state reply appends to hospital_state_list rather than replacing it, so the seeded
        // "select" row stays at index 0.
        spnr_hospital_state.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (hospital_state_list.size() > 1) {
                    adapter_hospital_state = new KeyValueSpinner(CurrentActivity, hospital_state_list);
                    spnr_hospital_state.setAdapter(adapter_hospital_state);
                } else GetStateList();
            }
            return false;
        });

        // Cities are filtered by the hospital state chosen at the time of the touch. The reply
        // also appends to the current list.
        spnr_hospital_city.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (hospital_city_list.size() > 1) {
                    adapter_hospital_city = new KeyValueSpinner(CurrentActivity, hospital_city_list);
                    spnr_hospital_city.setAdapter(adapter_hospital_city);
                } else GetCityList();
            }
            return false;
        });

        // Both location spinners use the same request, and its reply fills fromLocationList and
        // toLocationList together. Touching either one loads both.
        spnr_location_to.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (toLocationList.size() > 1) {
                    adapterToLocation = new KeyValueSpinner(CurrentActivity, toLocationList);
                    spnr_location_to.setAdapter(adapterToLocation);
                } else GetUserDARPlaceList();
            }
            return false;
        });

        spnr_location_from.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (fromLocationList.size() > 1) {
                    adapterfromLocation = new KeyValueSpinner(CurrentActivity, fromLocationList);
                    spnr_location_from.setAdapter(adapterfromLocation);
                } else GetUserDARPlaceList();
            }
            return false;
        });

        // These six spinners report picks to onItemSelected, which stores the display text and id
        // for Validation and the save.
        spnr_expense_type.setOnItemSelectedListener(this);
        spnr_expense_subtype.setOnItemSelectedListener(this);
        spnr_gst_charges.setOnItemSelectedListener(this);
        spnr_surgeon_name.setOnItemSelectedListener(this);
        spnr_hospital_city.setOnItemSelectedListener(this);
        spnr_hospital_state.setOnItemSelectedListener(this);

        cv_expense_attachment.setOnClickListener(this);
        cv_add_expense.setOnClickListener(this);
        cv_cancel_expense_entry.setOnClickListener(this);
        ll_inner_with_whom.setOnClickListener(this);
        iv_spnr_location_from.setOnClickListener(this);
        iv_spnr_location_to.setOnClickListener(this);
        edt_check_in.setOnClickListener(this);
        edt_check_out.setOnClickListener(this);
        autocomplete_hospital_name.setOnItemClickListener(this);

        // A row-direction, wrapping flexbox lets the companion chips flow onto further lines
        // instead of scrolling sideways.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(CurrentActivity);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rv_with_whom.setLayoutManager(manager);

        // In edit mode these lists stay empty here, so SetupExpenseData or a fetch supplies the
        // rows. The surgeon row is the only seed whose value member is the "select" text, not "0".
        if (!is_Edit_Mode) {
            //Setup default selection for all the Spinner.
            hospital_state_list.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapter_hospital_state = new KeyValueSpinner(CurrentActivity, hospital_state_list);
            spnr_hospital_state.setAdapter(adapter_hospital_state);

            hospital_city_list.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapter_hospital_city = new KeyValueSpinner(CurrentActivity, hospital_city_list);
            spnr_hospital_city.setAdapter(adapter_hospital_city);

            expense_TypeList.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapter_expense_type = new KeyValueSpinner(CurrentActivity, expense_TypeList);
            spnr_expense_type.setAdapter(adapter_expense_type);

            expense_SubTypeList.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapter_expense_subtype = new KeyValueSpinner(CurrentActivity, expense_SubTypeList);
            spnr_expense_subtype.setAdapter(adapter_expense_subtype);

            gstTaxCodeList.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapter_gstTax_code = new KeyValueSpinner(CurrentActivity, gstTaxCodeList);
            spnr_gst_charges.setAdapter(adapter_gstTax_code);

            toLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapterToLocation = new KeyValueSpinner(CurrentActivity, toLocationList);
            spnr_location_to.setAdapter(adapterToLocation);

            fromLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));
            adapterfromLocation = new KeyValueSpinner(CurrentActivity, fromLocationList);
            spnr_location_from.setAdapter(adapterfromLocation);

            distributorContactPersonKeyValueArrayList.add(new KeyValueEntity
                    (getString(R.string.select), getString(R.string.select)));
            adapter_distributor_contact_person = new KeyValueSpinner(CurrentActivity, distributorContactPersonKeyValueArrayList);
            spnr_surgeon_name.setAdapter(adapter_distributor_contact_person);
        }

        // Taken once when the screen is built, so both date pickers open on the day the screen was
        // created.
        calendar = Calendar.getInstance();

        // Finds the chip whose value member matches the tapped one, keeping the last matching
        // index. It removes that position and rebuilds the chip adapter. A tapped chip with an
        // empty value member changes nothing.
        withWhomClickListner = (value, position) -> {
            if (selected_loadWithWhomArrayList.size() > 0) {
                if (!value.getValueMember().equalsIgnoreCase("")) {
                    int index = 0;
                    for (PopUpKeyValue object : selected_loadWithWhomArrayList) {
                        if (object.getValueMember().equalsIgnoreCase(value.getValueMember()))
                            index = selected_loadWithWhomArrayList.indexOf(object);
                    }
                    selected_loadWithWhomArrayList.remove(index);
                    adapterWithWhomArralist = new TravelExpenseWithWhomAdapter(CurrentActivity, selected_loadWithWhomArrayList, withWhomClickListner);
                    rv_with_whom.setAdapter(adapterWithWhomArralist);
                }
            }
        };

        // Every edit that leaves two or more characters sends a new hospital search, and each
        // reply replaces the autocomplete adapter. Typing "ab" then "abc" issues two requests.
        // Shorter text only shows an error hint.
        autocomplete_hospital_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() >= 2) {
                    searchString = charSequence.toString();
                    LoadSearchedDistributors(searchString);
                } else autocomplete_hospital_name.setError(getString(R.string.SEARCH_ERROR));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Keeps the amount in step with the distance: a distance of 15 with Rate 7.5 writes 112.5
        // into edt_amount. With Rate at 0, the distance gets an error hint instead and the amount
        // is left alone.
        edt_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    double enteredDistance = Double.parseDouble(edt_distance.getText().toString());
                    if (Rate > 0) {
                        edt_amount.setText(String.valueOf(enteredDistance * Rate));
                    } else edt_distance.setError(getString(R.string.Expense_Rate_ERROR));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Only shows the ceiling as an error hint and never blocks typing; Validation enforces it.
        // With AmountLimit 500 and AmtLimitOnSubType 300 the hint reads "AmountLimit On SubType :
        // 300.0".
        edt_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (AmountLimit > 0) {
                        if (AmtLimitOnSubType > 0)
                            edt_amount.setError("AmountLimit On SubType : " + AmtLimitOnSubType);
                        else edt_amount.setError("Amount Limit : " + AmountLimit);
                    } else {
                        if (AmtLimitOnSubType > 0)
                            edt_amount.setError("AmountLimit On SubType : " + AmtLimitOnSubType);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Keeps patientGender in step with the radio buttons. It is the only source of the gender
        // flag sent in SurgeryIncentives.
        radio_group_patient_gender.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_male:
                    patientGender = false;
                    break;
                case R.id.rb_female:
                    patientGender = true;
                    break;
            }
        });

        // The passed incentives and invoice detail become the starting values, so they are
        // returned as they were unless the save builds new ones.
        if (is_Edit_Mode) {
            txt_save_expense_entry.setText(getString(R.string.action_update));
            expenseDetailData = EditData;
            if (EditData.getSurgeryIncentives() != null)
                surgeryIncentivesData = EditData.getSurgeryIncentives();

            if (EditData.getInvoiceDetail() != null)
                invoiceDetail = EditData.getInvoiceDetail();

            // Attachments come from the parcelled list when present, otherwise from the
            // comma-separated names. "a.jpg,b.pdf" becomes two entries whose values are ICON_URL
            // followed by each name.
            expenseAttachmentArrayList = new ArrayList<>();
            if (EditData.getAttachmentList() != null)
                expenseAttachmentArrayList.addAll(EditData.getAttachmentList());
            else if (!isStringNullOrEmpty(EditData.getAttachments())) {
                String[] result = null;
                if (EditData.getAttachments().length() > 0) {
                    result = EditData.getAttachments().split(",");
                }
                if (result != null && result.length > 0) {
                    for (String attachment_name : result) {
                        expenseAttachmentArrayList.add(new KeyValueEntity(attachment_name, WebAPIConstants.ICON_URL + attachment_name));
                    }
                }
            }
            if (!isStringNullOrEmptyOrZero(EditData.getExpensePolicyConfigId()))
                expensePolicyConfigId = EditData.getExpensePolicyConfigId();

            if (!isStringNullOrEmptyOrZero(EditData.getExpensePolicyId()))
                ExpensePolicyId = EditData.getExpensePolicyId();

            // String.valueOf of an id gives text such as "0" for an unset id, which the check
            // skips, so the field stays empty.
            if (!isStringNullOrEmptyOrZero(String.valueOf(EditData.getExpenseTypeId())))
                selectedExpenseTypeId = String.valueOf(EditData.getExpenseTypeId());

            if (!isStringNullOrEmptyOrZero(String.valueOf(EditData.getExpenseSubTypeId())))
                selectedExpenseSubTypeId = String.valueOf(EditData.getExpenseSubTypeId());

            if (!isStringNullOrEmptyOrZero(String.valueOf(EditData.getExpenseType())))
                selectedExpenseType = String.valueOf(EditData.getExpenseType());

            if (!isStringNullOrEmptyOrZero(String.valueOf(EditData.getExpenseSubType())))
                selectedExpenseSubType = String.valueOf(EditData.getExpenseSubType());

            //Setup the Data for the Edit Parameter
            if (EditData.getConfigurationEntity() != null) { //First SetupExpense Configuration, then setupExpense Data.
                expenseConfigurationObj = EditData.getConfigurationEntity();
                ApplyConfiguration(EditData.getConfigurationEntity());
                SetupExpenseData(EditData);
            } else GetTravelTypewiseData();
        } else {
            txt_save_expense_entry.setText(getString(R.string.done));
        }

        // This runs after any immediate ApplyConfiguration, so these cards stay hidden for this
        // category. A configuration applied later by the GET_EXPENSE_POLICY_CONFIGURATION_CODE reply can make the location,
        // check-in and visitor cards visible again. is_Surgery_Incentives drives both Validation
        // and the save.
        if (selectedExpenseCategory.equalsIgnoreCase(getString(R.string.Surgery_Incentives))) {
            cv_visitor_detail.setVisibility(View.GONE);
            cv_check_in_out_detail.setVisibility(View.GONE);
            cv_expense_location.setVisibility(View.GONE);
            cv_surgery_incentives.setVisibility(View.VISIBLE);
            is_Surgery_Incentives = true;
        } else is_Surgery_Incentives = false;

        // AskHotelCheckIn is only true here when edit data carried its configuration and
        // ApplyConfiguration already ran above. A configuration loaded later through GET_EXPENSE_POLICY_CONFIGURATION_CODE registers
        // the same listener in ApplyConfiguration. Until the listener exists, is_WithGuest keeps its current value
        // and does not follow the checkbox.
        if (AskHotelCheckIn) {
            chk_with_guest.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                is_WithGuest = isChecked;
            });
        }

        // Applied again after every listener and adapter above is set, so everything on the form,
        // spinners included, ends up disabled.
        if (!isEditEnable)
            Smart.EnableDisableAllFields(findViewById(R.id.constraint_travel_exp_part2_parent), isEditEnable);
    }

    /**
     * The hospital state list (reply GET_STATE_LIST_CODE).
     */
    private void GetStateList() {
        // Every request method below follows this shape: a map of parameters becomes a JSONObject,
        // then an OkHttp JSON body, which WebService.FetchDataProgressDialog sends with the reply
        // code. The reply returns through OnResponse. An IOException is only printed, so the
        // screen simply gets no reply.
        Map<String, Object> jsonParamsss = new HashMap<>();
        jsonParamsss.put("userid", Integer.valueOf(UserId));
        JSONObject jsonObject = new JSONObject(jsonParamsss);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetStateList/DeviceType=Android", body, WebURLCode.GET_STATE_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filtered by the hospital state picked in its spinner. An empty or "0" id is sent as 0.
     */
    private void GetCityList() {
        Map<String, Object> jsonParamsss = new HashMap<>();
        jsonParamsss.put("userid", Integer.valueOf(UserId));
        // An empty or "0" state id is sent as 0, and "27" is sent as the number 27.
        jsonParamsss.put("stateid", Smart.isStringNullOrEmptyOrZero(selectedHospitalStateId)
                ? Integer.valueOf(0) : Integer.parseInt(selectedHospitalStateId));
        JSONObject jsonObject = new JSONObject(jsonParamsss);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetCityMaster/DeviceType=Android", body, WebURLCode.GET_CITY_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on expensePolicyConfigId, which is set when an expense type is picked (reply GET_EXPENSE_SUBTYPE_LIST_CODE).
     */
    private void GetExpenseSubTypeList() {
        // The map holds strings, so every value, user id included, goes out as a JSON string,
        // unlike GetStateList and GetCityList, which send numbers.
        Map<String, String> jsonParamsExpenseSubTypeList = new HashMap<>();
        jsonParamsExpenseSubTypeList.put("userid", UserId);
        jsonParamsExpenseSubTypeList.put("expensePolicyConfigId", expensePolicyConfigId);
        jsonParamsExpenseSubTypeList.put("expensePolicyId", ExpensePolicyId);
        JSONObject jsonObject = new JSONObject(jsonParamsExpenseSubTypeList);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetExpenseSubTypeList/DeviceType=Android", body, WebURLCode.GET_EXPENSE_SUBTYPE_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scoped to the chosen type and subtype (reply GET_GST_TAXCODE_MASTER_CODE).
     */
    private void GetGSTTaxCodeMaster() {
        Map<String, String> jsonParamsGSTTaxCodeMaster = new HashMap<>();
        jsonParamsGSTTaxCodeMaster.put("userid", UserId);
        jsonParamsGSTTaxCodeMaster.put("companyid", CompanyId);
        jsonParamsGSTTaxCodeMaster.put("expenseTypeId", selectedExpenseTypeId);
        jsonParamsGSTTaxCodeMaster.put("expenseSubTypeId", selectedExpenseSubTypeId);
        // The company flag is always sent as the text "true".
        jsonParamsGSTTaxCodeMaster.put("companyAvailable", "true");
        JSONObject jsonObject = new JSONObject(jsonParamsGSTTaxCodeMaster);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetGSTTaxCodeMaster/DeviceType=Android", body, WebURLCode.GET_GST_TAXCODE_MASTER_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visited places for the expense date (reply GET_USER_DARPLACE_LIST_CODE).
     */
    private void GetUserDARPlaceList() {
        Map<String, String> jsonParamsDarPlaceList = new HashMap<>();
        jsonParamsDarPlaceList.put("userid", UserId);
        // The date is sent exactly as it arrived in the Intent's "Expense Date" extra.
        jsonParamsDarPlaceList.put("date", selectedExpenseDate);

        JSONObject jsonObject = new JSONObject(jsonParamsDarPlaceList);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetUserDARPlaceList/DeviceType=Android", body, WebURLCode.GET_USER_DARPLACE_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the users who can be picked as companions. Its reply either opens the popup or, in
     * edit mode, turns the saved ids in WhomUsers into chips.
     */
    private void LoadWithWhomUsers() {
        Map<String, String> loadWhomUsers = new HashMap<>();
        loadWhomUsers.put("UserId", UserId);
        loadWhomUsers.put("CompanyId", CompanyId);
        // The hierarchy filter is always "All".
        loadWhomUsers.put("visitHierarchy", "All");
        JSONObject jsonObject = new JSONObject(loadWhomUsers);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/LoadWithWhomUsers/DeviceType=Android", body, WebURLCode.LOAD_WITH_WHOM_USERS_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed text as the search string with approved-only and reportee flags set. The
     * reply fills the hospital autocomplete.
     */
    private void LoadSearchedDistributors(String searchText) {
        Map<String, String> jsonObj_distributors = new HashMap<>();
        jsonObj_distributors.put("userid", UserId);
        jsonObj_distributors.put("companyid", CompanyId);
        jsonObj_distributors.put("searchstring", searchText);
        jsonObj_distributors.put("isapproved", "true");
        jsonObj_distributors.put("includereporteeids", "true");
        JSONObject jsonObject = new JSONObject(jsonObj_distributors);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/LoadSearchedDistributors/DeviceType=Android", body, WebURLCode.LOAD_SEARCHED_DISTRIBUTORS_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs selectedHospitalId from the autocomplete pick (reply LOAD_DISTRIBUTOR_CONTACT_PERSON_CODE).
     */
    private void LoadDistributorContactPerson() {
        Map<String, String> json_jsonObj = new HashMap<>();
        json_jsonObj.put("userid", UserId);
        json_jsonObj.put("companyid", CompanyId);
        json_jsonObj.put("distributorid", selectedHospitalId);
        JSONObject jsonObject = new JSONObject(json_jsonObj);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/LoadDistributorContactPerson/DeviceType=Android",
                    body, WebURLCode.LOAD_DISTRIBUTOR_CONTACT_PERSON_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the expense types for this travel type, grade, date and policy. In edit mode the reply
     * only looks up the saved type's config id and requests its configuration, without filling the
     * spinner.
     */
    private void GetTravelTypewiseData() {
        Map<String, String> jsonParamsTravelTypewiseData = new HashMap<>();
        jsonParamsTravelTypewiseData.put("userid", UserId);
        jsonParamsTravelTypewiseData.put("companyid", CompanyId);
        jsonParamsTravelTypewiseData.put("gradeId", gradeId);
        jsonParamsTravelTypewiseData.put("travelTypeId", selectedTravelTypeId);
        jsonParamsTravelTypewiseData.put("date", selectedExpenseDate);
        jsonParamsTravelTypewiseData.put("BaseTownSelection", String.valueOf(BaseTownSelection));
        jsonParamsTravelTypewiseData.put("expensePolicyId", ExpensePolicyId);
        JSONObject jsonObject = new JSONObject(jsonParamsTravelTypewiseData);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetTravelTypewiseData/DeviceType=Android", body, WebURLCode.GET_TRAVEL_TYPEWISE_DATA_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both the ids and the names of type and subtype (reply GET_EXPENSE_POLICY_CONFIGURATION_CODE).
     */
    private void GetExpensePolicyConfiguration() {
        Map<String, String> jsonParamsPolicyConfig = new HashMap<>();
        jsonParamsPolicyConfig.put("userid", UserId);
        jsonParamsPolicyConfig.put("expensePolicyConfigId", expensePolicyConfigId);
        jsonParamsPolicyConfig.put("date", selectedExpenseDate);
        jsonParamsPolicyConfig.put("expenseTypeId", selectedExpenseTypeId);
        jsonParamsPolicyConfig.put("expenseSubTypeId", selectedExpenseSubTypeId);
        jsonParamsPolicyConfig.put("expenseCategoryId", selectedExpenseCategoryId);
        jsonParamsPolicyConfig.put("travelTypeId", selectedTravelTypeId);
        jsonParamsPolicyConfig.put("companyid", CompanyId);
        jsonParamsPolicyConfig.put("expensePolicyId", ExpensePolicyId);
        jsonParamsPolicyConfig.put("expenseType", selectedExpenseType);
        jsonParamsPolicyConfig.put("expenseSubType", selectedExpenseSubType);
        JSONObject jsonObject = new JSONObject(jsonParamsPolicyConfig);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetExpensePolicyConfiguration/DeviceType=Android",
                    body, WebURLCode.GET_EXPENSE_POLICY_CONFIGURATION_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup rows follow textValueArrayList order, so index j matches in both lists.
     * Pre-checking runs only when at least one user is already selected.
     */
    private void LoadPopUpWhomUser(ArrayList<TextValueEntity.Data> textValueArrayList) {
        // Builds every popup row unchecked first, then checks the rows whose values match current
        // chips. A chip "12" matching the user at index 3 checks row 3. The popup is shown through
        // the framework fragment manager under POPUP_WITH_WHOM_USER, and its result comes back in
        // onDoneClick.
        loadWithWhomArrayList = new ArrayList<>();
        for (int i = 0; i < textValueArrayList.size(); i++) {
            loadWithWhomArrayList.add(new PopUpKeyValue(textValueArrayList.get(i).getText(),
                    String.valueOf(textValueArrayList.get(i).getValue()), false));
        }

        if (selected_loadWithWhomArrayList != null && selected_loadWithWhomArrayList.size() > 0) {
            for (PopUpKeyValue object : selected_loadWithWhomArrayList) {
                for (int j = 0; j < textValueArrayList.size(); j++) {
                    if (object.getValueMember().equalsIgnoreCase(String.valueOf(textValueArrayList.get(j).getValue()))) {
                        loadWithWhomArrayList.get(j).setChecked(true);
                    }
                }
            }
        }

        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(loadWithWhomArrayList, "With Whom User");
        popUpCheckListWithSearch.setCancelable(true);
        popUpCheckListWithSearch.show(getFragmentManager(), POPUP_WITH_WHOM_USER);
    }

    /**
     * Copies the policy rules into fields and shows or hides the matching rows. It is called right
     * away when edit data carries a configuration, and otherwise from the GET_EXPENSE_POLICY_CONFIGURATION_CODE reply.
     */
    private void ApplyConfiguration(ExpensePolicyConfigurationEntity.Data object) {
        Validity = object.isValidity();

        // For a numeric value String.valueOf gives text such as "0.0", which is never empty, so
        // the limit is always copied, 0 included. A later configuration therefore replaces the
        // earlier limit.
        if (!isStringNullOrEmpty(String.valueOf(object.getAmtLimitOnSubType()))) {
            AmtLimitOnSubType = object.getAmtLimitOnSubType();
            edt_amount.setError("AmountLimit On SubType : " + AmtLimitOnSubType);
        }

        // The hint shows whichever ceiling Validation will use: the subtype limit when it is above
        // 0, otherwise the general amount limit.
        if (!isStringNullOrEmpty(String.valueOf(object.getAmountLimit()))) {
            AmountLimit = object.getAmountLimit();
            if (AmtLimitOnSubType > 0)
                edt_amount.setError("AmountLimit On SubType : " + AmtLimitOnSubType);
            else edt_amount.setError("Amount Limit : " + AmountLimit);
        }

        InvoiceRequired = object.isInvoiceRequired();
        if (!isStringNullOrEmptyOrZero(String.valueOf(object.getMinExpenseAmount())))
            MinExpenseAmount = object.getMinExpenseAmount();
        VendorRegistrationRequired = object.isVendorRegistrationRequired();
        // A positive Rate makes the distance field usable and shows the rate. With Rate at 0, the
        // distance field is dimmed and unfocusable and the amount field is enabled for direct
        // entry.
        if (!isStringNullOrEmpty(String.valueOf(object.getRate()))) {
            Rate = object.getRate();
            if (Rate > 0) {
                edt_distance.setFocusable((true));
                edt_distance.setAlpha(1.0f);
                edt_rate.setText(String.valueOf(Rate));
            } else {
                edt_distance.setFocusable((false));
                edt_distance.setAlpha(0.5f);
                edt_amount.setEnabled(true);
            }
        }
        if (!isStringNullOrEmpty(String.valueOf(object.getMaxKMLimit()))) {
            // The int cast drops the fraction, so a limit of 150.9 caps the distance at 150. The
            // hint shows that value.
            MaxKMLimit = (int) object.getMaxKMLimit();
            edt_distance.setError("DistanceLimit : " + MaxKMLimit);
        }

        // The location card follows AskLocation, and Validation demands locations only when both
        // AskLocation and LocationRequired are true.
        AskLocation = object.isAskLocation();
        if (AskLocation) cv_expense_location.setVisibility(View.VISIBLE);
        else cv_expense_location.setVisibility(View.GONE);
        LocationRequired = object.isLocationRequired();
        InvoiceDetailRequired = object.isInvoiceDetailRequired();
        if (!isStringNullOrEmpty(String.valueOf(object.getPolicyType())))
            PolicyType = object.getPolicyType();
        if (!isStringNullOrEmpty(String.valueOf(object.getValidityViolatesMsg())))
            ValidityViolatesMsg = object.getValidityViolatesMsg();

        // The guest listener is registered here as well as in UIComponent, so a configuration that
        // arrives later still makes is_WithGuest follow the checkbox.
        AskHotelCheckIn = object.isAskHotelCheckIn();
        if (AskHotelCheckIn) {
            cv_check_in_out_detail.setVisibility(View.VISIBLE);
            chk_with_guest.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                is_WithGuest = isChecked;
            });
        } else cv_check_in_out_detail.setVisibility(View.GONE);
        HotelCheckInRequired = object.isHotelCheckInRequired();
        AskDuration = object.isAskDuration();
        DurationRequired = object.isDurationRequired();

        // AskGSTCharges shows the GST row and the person-GST row, plus the person row when
        // AskNoOfPerson is also true. AskNoOfPerson alone shows the person row and leaves the GST
        // rows as they were. With both off, all three rows are hidden.
        AskGSTCharges = object.isAskGSTCharges();
        AskNoOfPerson = object.isAskNoOfPerson();
        if (AskGSTCharges) {
            ll_no_of_person_gst.setVisibility(View.VISIBLE);
            ll_gst_charges.setVisibility(View.VISIBLE);

            if (AskNoOfPerson) ll_no_of_person.setVisibility(View.VISIBLE);
            else ll_no_of_person.setVisibility(View.GONE);
        } else if (AskNoOfPerson) {
            ll_no_of_person.setVisibility(View.VISIBLE);
        } else {
            ll_gst_charges.setVisibility(View.GONE);
            ll_no_of_person.setVisibility(View.GONE);
            ll_no_of_person_gst.setVisibility(View.GONE);
        }

        // The visitor card follows AskNoOfPerson, the same flag that makes Validation require a
        // person count.
        if (AskNoOfPerson) cv_visitor_detail.setVisibility(View.VISIBLE);
        else cv_visitor_detail.setVisibility(View.GONE);

        // A positive percentage only enables the amount field. The percentage itself is stored but
        // not applied to any figure here.
        if (!isStringNullOrEmpty(String.valueOf(object.getPercentageOnAmount()))) {
            PercentageOnAmount = object.getPercentageOnAmount();
            if (PercentageOnAmount > 0)
                edt_amount.setEnabled(true);
        }

        AmountLimitApply = object.isAmountLimitApply();
    }

    /**
     * Checks the rules in a fixed order and stops at the first failure, returning false. The
     * Intent-supplied ids come first and fail with a toast, since this screen has no field for
     * them; the other checks shake the offending row. For locations, either the typed text or a
     * spinner id satisfies each end.
     */
    private boolean Validation() {
        if (Smart.isStringNullOrEmptyOrZero(selectedExpenseCategoryId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ExpenseCategoryId_NOTNULL), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(selectedExpenseDate)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ExpenseDate_NOTNULL), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(selectedTravelTypeId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.TravelTypeId_NOTNULL), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(selectedStateId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.StateId_NOTNULL), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(selectedCityId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.CityId_NOTNULL), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(selectedExpenseTypeId)) {
            Smart.ShakeView(CurrentActivity, ll_spnr_expense_type, getString(R.string.Expense_TypeId_NOTNULL));
            return false;
        } else if (Smart.isStringNullOrEmptyOrZero(selectedExpenseSubTypeId)) {
            Smart.ShakeView(CurrentActivity, ll_spnr_expense_subtype, getString(R.string.Expense_SubTypeId_NOTNULL));
            return false;
        } else if (AskLocation && LocationRequired) {
            if (Smart.isStringNullOrEmpty(edt_manual_location_from.getText().toString()) &&
                    Smart.isStringNullOrEmptyOrZero(selectedTravelFromID)) {
                Smart.ShakeView(CurrentActivity, ll_spnr_location_from, getString(R.string.Travel_Location_FromId_NOTNULL));
                return false;
            } else if (Smart.isStringNullOrEmpty(edt_manual_location_to.getText().toString()) &&
                    Smart.isStringNullOrEmptyOrZero(selectedTravelToID)) {
                Smart.ShakeView(CurrentActivity, ll_spnr_location_to, getString(R.string.Travel_Location_ToId_NOTNULL));
                return false;
            }
        }

        // Only one ceiling is enforced, with the subtype limit taking priority. With a limit of
        // 300, 350 fails and 0 or an empty field fails with the empty-amount message. When neither
        // limit is above 0 the amount is not checked here at all.
        if (AmtLimitOnSubType > 0) {
            double enteredAmount = isStringNullOrEmpty(edt_amount.getText().toString())
                    ? 0 : Double.parseDouble(edt_amount.getText().toString());
            if (enteredAmount > AmtLimitOnSubType) {
                Smart.ShakeView(CurrentActivity, edt_amount, getString(R.string.Expense_Amount_ERROR)
                        + " " + AmtLimitOnSubType);
                return false;
            } else if (enteredAmount == 0) {
                Smart.ShakeView(CurrentActivity, edt_amount, getString(R.string.Expense_Amount_Not_Null));
                return false;
            }
        } else if (AmountLimit > 0) {
            double enteredAmount = isStringNullOrEmpty(edt_amount.getText().toString())
                    ? 0 : Double.parseDouble(edt_amount.getText().toString());
            if (enteredAmount > AmountLimit) {
                Smart.ShakeView(CurrentActivity, edt_amount, getString(R.string.Expense_Amount_ERROR)
                        + " " + AmountLimit);
                return false;
            } else if (enteredAmount == 0) {
                Smart.ShakeView(CurrentActivity, edt_amount, getString(R.string.Expense_Amount_Not_Null));
                return false;
            }
        }

        // The distance is checked only when a rate exists and the distance row is shown. With
        // MaxKMLimit at 0, no distance limit applies. Distance errors shake the
        // location-to row, not the distance field.
        if (Rate > 0 && ll_distance.getVisibility() == View.VISIBLE) {
            double enteredDistanceKM = Double.parseDouble(edt_distance.getText().toString());
            if (enteredDistanceKM == 0) {
                Smart.ShakeView(CurrentActivity, ll_spnr_location_to, getString(R.string.Travel_Distance_Not_Null));
                return false;
            } else if (MaxKMLimit > 0 && enteredDistanceKM > MaxKMLimit) {
                Smart.ShakeView(CurrentActivity, ll_spnr_location_to, getString(R.string.Travel_Max_KM_ERROR) + " " + MaxKMLimit);
                return false;
            }
        }
        // A person count must be present and not "0". WhomUsers is then rebuilt from the chips, so
        // chips with values 5 and 9 give "5,9". With no chips, WhomUsers keeps whatever it held
        // before.
        if (AskNoOfPerson) {
            if (Smart.isStringNullOrEmptyOrZero(edt_no_of_person.getText().toString())) {
                Smart.ShakeView(CurrentActivity, edt_no_of_person, getString(R.string.NO_OF_PERSON_ERROR));
                return false;
            } else if (Integer.parseInt(edt_no_of_person.getText().toString()) > 0) {
                if (selected_loadWithWhomArrayList.size() > 0) {
                    // Rebuilt from the current selection on every validation.
                    WhomUsers = "";
                    for (PopUpKeyValue object : selected_loadWithWhomArrayList) {
                        if (!isStringNullOrEmpty(object.getValueMember()))
                            WhomUsers = WhomUsers + object.getValueMember() + ",";
                    }
                    if (WhomUsers.length() > 0) {
                        if (WhomUsers.endsWith(","))
                            WhomUsers = WhomUsers.substring(0, WhomUsers.length() - 1);
                    } else {
                        Smart.ShakeView(CurrentActivity, ll_inner_with_whom, getString(R.string.WhomUser_ERROR));
                        return false;
                    }
                }
            }
        }

        // When GST is asked for, a tax code must be picked. The seeded row's "0" id counts as
        // none.
        if (AskGSTCharges && isStringNullOrEmptyOrZero(selectedGSTTaxCodeID)) {
            Smart.ShakeView(CurrentActivity, spnr_gst_charges, getString(R.string.GST_Charges_ERROR));
            return false;
        }

        // Incentive fields are checked in form order: patient name, hospital, surgeon, age, state,
        // city, then gender. The ids must be set because the save parses them with
        // Integer.parseInt.
        if (is_Surgery_Incentives) {
            if (Smart.isStringNullOrEmpty(edt_patient_name.getText().toString())) {
                Smart.ShakeView(CurrentActivity, edt_patient_name, getString(R.string.SURGERY_INCENTIVES_PATIENT_NAME_ERROR));
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(selectedHospitalId)) {
                Smart.ShakeView(CurrentActivity, autocomplete_hospital_name, getString(R.string.SURGERY_INCENTIVES_HOSPITAL_NAME_ERROR));
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(selectedSurgeonId)) {
                Smart.ShakeView(CurrentActivity, spnr_surgeon_name, getString(R.string.SURGERY_INCENTIVES_SURGEON_NAME_ERROR));
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(edt_patient_age.getText().toString())) {
                Smart.ShakeView(CurrentActivity, edt_patient_age, getString(R.string.SURGERY_INCENTIVES_PATIENT_AGE_ERROR));
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(selectedHospitalStateId)) {
                Smart.ShakeView(CurrentActivity, spnr_hospital_state, getString(R.string.SURGERY_INCENTIVES_PATIENT_HOSPITAL_STATE_ERROR));
                return false;
            } else if (Smart.isStringNullOrEmptyOrZero(selectedHospitalCityId)) {
                Smart.ShakeView(CurrentActivity, spnr_hospital_city, getString(R.string.SURGERY_INCENTIVES_PATIENT_HOSPITAL_CITY_ERROR));
                return false;
            } else if (!rb_male.isChecked() && !rb_female.isChecked()) {
                CustomToast.makeText(CurrentActivity, getString(R.string.SURGERY_INCENTIVES_PATIENT_GENDER_ERROR),
                        Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // Each clickable view, identified by its id, gets its own case.
        switch (view.getId()) {

            // "Add" opens AttachmentPicker, whose pick arrives in onSelection and is appended to
            // expenseAttachmentArrayList. "View" lists the same entries in a bottom sheet whose
            // delete callback is OnItemDelete. The sheet is kept in a field so OnItemDelete can
            // dismiss it.
            case R.id.cv_expense_attachment:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                PopupMenu popup = new PopupMenu(CurrentActivity, cv_expense_attachment);
                popup.inflate(R.menu.travel_expense_attachement_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_add_attachment:
                                new AttachmentPicker().newInstance(true)
                                        .show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                break;
                            case R.id.menu_view_attachment:
                                attachmentBottomSheetDialog = new BottomSheetKeyValueDialogFragment().newInstance
                                        (expenseAttachmentArrayList, true, false, true, "", "");
                                attachmentBottomSheetDialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
                break;

            // Swaps between the place spinner and a free-text field and changes the icon to match.
            // Switching to text clears it. The save uses the text only while the field is visible,
            // so switching back drops it.
            case R.id.iv_spnr_location_from:
                if (spnr_location_from.getVisibility() == View.VISIBLE) {
                    spnr_location_from.setVisibility(View.GONE);
                    edt_manual_location_from.setVisibility(View.VISIBLE);
                    edt_manual_location_from.setText("");
                    iv_spnr_location_from.setImageDrawable(getResources().getDrawable(R.drawable.ic_activations));
                } else {
                    spnr_location_from.setVisibility(View.VISIBLE);
                    edt_manual_location_from.setVisibility(View.GONE);
                    iv_spnr_location_from.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_edit_pencil));
                }
                break;

            case R.id.iv_spnr_location_to:
                if (spnr_location_to.getVisibility() == View.VISIBLE) {
                    spnr_location_to.setVisibility(View.GONE);
                    edt_manual_location_to.setVisibility(View.VISIBLE);
                    edt_manual_location_to.setText("");
                    iv_spnr_location_to.setImageDrawable(getResources().getDrawable(R.drawable.ic_activations));
                } else {
                    spnr_location_to.setVisibility(View.VISIBLE);
                    edt_manual_location_to.setVisibility(View.GONE);
                    iv_spnr_location_to.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_edit_pencil));
                }
                break;

            // The cached user list is reused once loaded; the first tap fetches it (LOAD_WITH_WHOM_USERS_CODE).
            case R.id.ll_inner_with_whom:
                if (textValueArrayList.size() > 0) {
                    LoadPopUpWhomUser(textValueArrayList);
                } else
                    LoadWithWhomUsers();
                break;

            // Opens at the screen's creation date. The earliest day comes from ClaimStartDate. The
            // latest comes from ClaimEndDate, or from the chosen check-out date when there is one,
            // which wins. Claim dates are parsed as yyyy-MM-dd'T'HH:mm:ss, and a parse failure is
            // printed and leaves that bound off.
            case R.id.edt_check_in:
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(CurrentActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, so 1 is added before formatting. The
                        // converted text goes both to the field and to FromDate.
                        CheckInDate = DateTimeUtils.FormatDate(dayOfMonth, (month + 1), year);
                        edt_check_in.setText(DateTimeUtils.ConvertDateFormat(CheckInDate, "dd/mm/yyyy", "yyyy-mm-dd"));
                        CheckInDate = DateTimeUtils.ConvertDateFormat(CheckInDate, "dd/mm/yyyy", "yyyy-mm-dd");
                        FromDate = CheckInDate;
                    }
                }, year, month, day);
                Calendar curDate = Calendar.getInstance();
                SimpleDateFormat currDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date maxDate = null;
                Date minDate = null;
                if (!Smart.isStringNullOrEmpty(ClaimStartDate)) {
                    try {
                        minDate = currDate.parse(ClaimStartDate);
                        maxDate = currDate.parse(ClaimEndDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (minDate != null)
                        dialog.getDatePicker().setMinDate(minDate.getTime());
                } else if (!Smart.isStringNullOrEmpty(ClaimEndDate)) {
                    try {
                        maxDate = currDate.parse(ClaimEndDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // A chosen check-out date overrides the claim end date as the latest check-in day,
                // so check-in cannot fall after check-out.
                if (!Smart.isStringNullOrEmpty(CheckOutDate)) {
                    try {
                        maxDate = sdf.parse(CheckOutDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (maxDate != null)
                    dialog.getDatePicker().setMaxDate(maxDate.getTime());
                dialog.show();
                break;

            // Mirrors the check-in picker. The earliest day comes from ClaimStartDate, or from the
            // chosen check-in date when set, which wins. The latest day is ClaimEndDate.
            case R.id.edt_check_out:
                int yr = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH);
                int d = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(CurrentActivity, (view1, selectedYear, monthOfYear, dayOfMonth) -> {
                    CheckOutDate = DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), selectedYear);
                    edt_check_out.setText(DateTimeUtils.ConvertDateFormat(CheckOutDate, "dd/mm/yyyy", "yyyy-mm-dd"));
                    CheckOutDate = DateTimeUtils.ConvertDateFormat(CheckOutDate, "dd/mm/yyyy", "yyyy-mm-dd");
                    ToDate = CheckOutDate;
                }, yr, m, d);

                Calendar currDate1 = Calendar.getInstance();
                SimpleDateFormat currDate2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                Date maxDate1 = null, minDate1 = null;
                if (!Smart.isStringNullOrEmpty(ClaimStartDate)) {
                    try {
                        minDate1 = currDate2.parse(ClaimStartDate);
                        maxDate1 = currDate2.parse(ClaimEndDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (minDate1 != null)
                        datePickerDialog.getDatePicker().setMinDate(minDate1.getTime());
                } else if (!Smart.isStringNullOrEmpty(ClaimEndDate)) {
                    try {
                        maxDate1 = currDate2.parse(ClaimEndDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (!Smart.isStringNullOrEmpty(CheckInDate)) {
                    try {
                        // Check-in overrides the claim start as the lower bound, so check-out
                        // cannot come before check-in.
                        minDate1 = sdf1.parse(CheckInDate);
                        datePickerDialog.getDatePicker().setMinDate(minDate1.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (maxDate1 != null)
                    datePickerDialog.getDatePicker().setMaxDate(maxDate1.getTime());
                datePickerDialog.show();
                break;

            // Validation runs first, then a Yes/No dialog. Only "Yes" builds the detail, puts it
            // in the result bundle and closes the screen.
            case R.id.cv_add_expense:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                if (Validation()) {
                    Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.Save_Expense_Entry_Message),
                            "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                                @Override
                                public void onYesNoDialogButtonClicked(int requestcode, int yesorno) {
                                    if (yesorno == 1) {
                                        if (!Smart.isStringNullOrEmptyOrZero(edt_amount.getText().toString())) {
                                            double enteredExpenseAmount = Double.parseDouble(edt_amount.getText().toString());
                                            // The policy ceiling is picked in priority order:
                                            // MaxKMLimit times Rate, then the subtype limit, then
                                            // the amount limit. MaxKMLimit 100 with Rate 8 gives
                                            // 800. When none applies, the value from before is
                                            // kept.
                                            if (MaxKMLimit > 0) {
                                                actual_amount_value = MaxKMLimit * Rate;
                                            } else if (AmtLimitOnSubType > 0) {
                                                actual_amount_value = AmtLimitOnSubType;
                                            } else if (AmountLimit > 0) {
                                                actual_amount_value = AmountLimit;
                                            }
                                            amount_value = enteredExpenseAmount;
                                            final_amount_value = enteredExpenseAmount;
                                        } else {
                                            amount_value = 0d;
                                            actual_amount_value = 0d;
                                            final_amount_value = 0d;
                                        }

                                        // The distance is read as an int only while the distance
                                        // row is shown, and its ceiling is recorded as MaxKMLimit.
                                        // A hidden row saves 0 for both.
                                        if (ll_distance.getVisibility() == View.VISIBLE) {
                                            if (!Smart.isStringNullOrEmptyOrZero(edt_distance.getText().toString())) {
                                                distance_value = Integer.parseInt(edt_distance.getText().toString());
                                                actual_distance_value = MaxKMLimit;
                                            }
                                        } else {
                                            distance_value = 0;
                                            actual_distance_value = 0;
                                        }

                                        // A new invoice detail is built only when a tax code is
                                        // picked, carrying RequestNo and the tax code id and name.
                                        // Otherwise invoiceDetail keeps its earlier value, the
                                        // edit copy or an empty object.
                                        if (ll_gst_charges.getVisibility() == View.VISIBLE) {
                                            if (!Smart.isStringNullOrEmptyOrZero(selectedGSTTaxCode)) {
                                                gstCharges = selectedGSTTaxCode;
                                                invoiceDetail = new SaveExpenseRequestModalClass.InvoiceDetail(RequestNo,
                                                        null, null, null, null, "C", true,
                                                        selectedGSTTaxCodeID, "", "",
                                                        "Company", "Yes", selectedGSTTaxCode);
                                            }
                                        } else gstCharges = "0";

                                        if (AskNoOfPerson) {
                                            if (!Smart.isStringNullOrEmptyOrZero(edt_no_of_person.getText().toString()))
                                                no_of_person = edt_no_of_person.getText().toString();
                                        }

                                        // Attachment names are joined by display member, the file
                                        // name, for entries with a value. Entries "a.jpg" and
                                        // "b.pdf" give "a.jpg,b.pdf" once the trailing comma is
                                        // cut.
                                        if (expenseAttachmentArrayList.size() > 0) {
                                            for (int i = 0; i < expenseAttachmentArrayList.size(); i++) {
                                                if (!isStringNullOrEmpty(expenseAttachmentArrayList.get(i).getValueMember()))
                                                    Attachments = Attachments + expenseAttachmentArrayList.get(i).getDisplayMember() + ",";
                                            }
                                            if (Attachments.length() > 0) {
                                                if (Attachments.endsWith(",")) {
                                                    Attachments = Attachments.substring(0, Attachments.length() - 1);
                                                }
                                            } else {
                                                Attachments = "";
                                            }
                                        } else expenseAttachmentArrayList = new ArrayList<>();

                                        // Typed locations replace the spinner choice and get id
                                        // "0", so the saved row carries the text and no place id.
                                        if (edt_manual_location_from.getVisibility() == View.VISIBLE) {
                                            selectedTravelFrom = edt_manual_location_from.getText().toString();
                                            selectedTravelFromID = "0";
                                        }

                                        if (edt_manual_location_to.getVisibility() == View.VISIBLE) {
                                            selectedTravelTo = edt_manual_location_to.getText().toString();
                                            selectedTravelToID = "0";
                                        }

                                        // Incentives are built from the stored picks and the form.
                                        // The ids passed Validation's non-empty, non-zero checks,
                                        // so they parse as integers here.
                                        if (is_Surgery_Incentives) {
                                            surgeryIncentivesData = new SaveExpenseRequestModalClass.SurgeryIncentives(RequestNo,
                                                    selectedHospital, Integer.parseInt(selectedHospitalId),
                                                    selectedSurgeon, Integer.parseInt(selectedSurgeonId),
                                                    Integer.parseInt(selectedHospitalStateId), selectedHospitalState,
                                                    Integer.parseInt(selectedHospitalCityId), selectedHospitalCity,
                                                    edt_patient_name.getText().toString(),
                                                    edt_patient_age.getText().toString(), patientGender);
                                        }
                                        // The argument order must match the ExpenseDetail
                                        // constructor: ids and names, distance, rate, GST, the
                                        // three amounts, locations, remark, dates, persons, guest
                                        // flag, companions, attachments, policy, category and
                                        // base-town flag.
                                        expenseDetailData = new SaveExpenseRequestModalClass.ExpenseDetail(RequestNo,
                                                ExpenseDetailId, Integer.parseInt(selectedExpenseTypeId),
                                                selectedExpenseType,
                                                Integer.parseInt(selectedExpenseSubTypeId),
                                                selectedExpenseSubType,
                                                distance_value,
                                                Rate, gstCharges, amount_value,
                                                selectedTravelFrom,
                                                selectedTravelTo,
                                                edt_expense_remark.getText().toString(),
                                                false, final_amount_value, Attachments, actual_amount_value,
                                                actual_distance_value, FromDate, ToDate, no_of_person, is_WithGuest,
                                                WhomUsers,
                                                null, null, null, expenseAttachmentArrayList, ExpensePolicyId, selectedExpenseCategoryId
                                                , BaseTownSelection);

                                        edt_manual_location_from.setText("");
                                        edt_manual_location_to.setText("");

                                        // The caller reads the detail, attachments, configuration,
                                        // incentives and invoice under these keys. RESULT_OK marks
                                        // a saved row.
                                        Intent returnIntent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("expense_request", expenseDetailData);
                                        bundle.putParcelableArrayList("expense_attachment", expenseAttachmentArrayList);
                                        bundle.putParcelable("expense_configuration", expenseConfigurationObj);
                                        bundle.putParcelable("surgery_incentives", surgeryIncentivesData);
                                        bundle.putParcelable("invoice_detail", invoiceDetail);
                                        returnIntent.putExtras(bundle);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }
                                }
                            }, getSupportFragmentManager());
                }
                break;

            // RESULT_CANCELED tells the caller that no row was produced.
            case R.id.cv_cancel_expense_entry:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Each case parses the reply with Gson on the calling thread, then changes lists and widgets
     * inside runOnUiThread. A false statuscode shows the server's error message as a toast.
     */
    @Override
    public void OnResponse(String ID, String ACTION_ID, String ResponseString) {
        switch (ID) {
            case WebURLCode.GET_TRAVEL_TYPEWISE_DATA_CODE:
                TravelTypeWiseDataEntity travelTypeWiseDataEntity = (gson = Smart.GetGSON()).fromJson(ResponseString,
                        TravelTypeWiseDataEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (travelTypeWiseDataEntity.statuscode) {
                            // The list is rebuilt with a "select" row first and each row carries
                            // its ExpenseTypeEntity, so onItemSelected can read the config id. In
                            // edit mode the adapter is not replaced, but the field now holds the
                            // full list, so the next touch attaches it.
                            if (travelTypeWiseDataEntity.getData().getExpenseTypeEntities().size() > 0) {
                                expense_TypeList = new ArrayList<>();
                                expense_TypeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                for (int i = 0; i < travelTypeWiseDataEntity.getData().getExpenseTypeEntities().size(); i++) {
                                    TravelTypeWiseDataEntity.Data.ExpenseTypeEntity expenseTypeEntityObj =
                                            travelTypeWiseDataEntity.getData().getExpenseTypeEntities().get(i);
                                    expense_TypeList.add(new KeyValueEntity(expenseTypeEntityObj.getExpenseTypeName(),
                                            String.valueOf(expenseTypeEntityObj.getExpenseTypeId()), expenseTypeEntityObj));
                                }

                                if (expense_TypeList.size() > 0) {
                                    // The config id of the saved type is found by matching value
                                    // members against EditData's type id. The configuration is
                                    // requested only when a non-zero id was found.
                                    if (is_Edit_Mode) {
                                        for (KeyValueEntity keyValueEntityObj : expense_TypeList) {
                                            if (keyValueEntityObj.getValueMember().equalsIgnoreCase(String.valueOf(EditData.getExpenseTypeId()))) {
                                                TravelTypeWiseDataEntity.Data.ExpenseTypeEntity expenseTypeEntityObj =
                                                        (TravelTypeWiseDataEntity.Data.ExpenseTypeEntity) keyValueEntityObj.getObj();
                                                expensePolicyConfigId = String.valueOf(expenseTypeEntityObj.getExpensePolicyConfigId());
                                            }
                                        }
                                        if (!Smart.isStringNullOrEmptyOrZero(expensePolicyConfigId))
                                            GetExpensePolicyConfiguration();
                                    } else {
                                        adapter_expense_type = new KeyValueSpinner(CurrentActivity, expense_TypeList);
                                        spnr_expense_type.removeAllViews();
                                        spnr_expense_type.setAdapter(adapter_expense_type);
                                    }
                                }
                            }
                        } else
                            CustomToast.makeText(CurrentActivity, travelTypeWiseDataEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Rebuilds the subtype list with a "select" row and each row's TravelSubTypeEntity for
            // distance visibility. Clearing EditData ends the edit-time guard: from now on picking
            // a subtype fetches the configuration, and that reply no longer refills the form.
            case WebURLCode.GET_EXPENSE_SUBTYPE_LIST_CODE:
                TravelSubTypeEntity travelSubTypeEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, TravelSubTypeEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (travelSubTypeEntity.statuscode) {
                            if (travelSubTypeEntity.getDataArrayList().size() > 0) {
                                expense_SubTypeList = new ArrayList<>();
                                EditData = null;
                                expense_SubTypeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                for (int i = 0; i < travelSubTypeEntity.getDataArrayList().size(); i++) {
                                    TravelSubTypeEntity.Data object = travelSubTypeEntity.getDataArrayList().get(i);
                                    expense_SubTypeList.add(new KeyValueEntity(object.getExpenseSubTypeName(),
                                            String.valueOf(object.getExpenseSubTypeId()), object));
                                }
                                if (expense_SubTypeList.size() > 0) {
                                    adapter_expense_subtype = new KeyValueSpinner(CurrentActivity, expense_SubTypeList);
                                    spnr_expense_subtype.removeAllViews();
                                    spnr_expense_subtype.setAdapter(adapter_expense_subtype);
                                }
                            }
                        } else
                            CustomToast.makeText(CurrentActivity, travelSubTypeEntity.getErrordata().message,
                                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // The configuration is stored for the result bundle and applied before
            // SetupExpenseData, so the edit values land in fields whose visibility and watchers
            // are already set.
            case WebURLCode.GET_EXPENSE_POLICY_CONFIGURATION_CODE:
                ExpensePolicyConfigurationEntity expensePolicyConfigurationEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, ExpensePolicyConfigurationEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (expensePolicyConfigurationEntity.statuscode) {
                            expenseConfigurationObj = expensePolicyConfigurationEntity.getData();
                            ApplyConfiguration(expensePolicyConfigurationEntity.getData());
                            if (is_Edit_Mode && EditData != null)
                                SetupExpenseData(EditData);
                        } else
                            CustomToast.makeText(CurrentActivity, expensePolicyConfigurationEntity.errordata.getMessage()
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Rebuilds the tax code list with a "select" row first. onItemSelected then stores the
            // chosen code name and id.
            case WebURLCode.GET_GST_TAXCODE_MASTER_CODE:
                GSTTaxCodeMasterEntity gstTaxCodeMasterEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, GSTTaxCodeMasterEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (gstTaxCodeMasterEntity.statuscode) {
                            if (gstTaxCodeMasterEntity.getDataArrayList().size() > 0) {
                                gstTaxCodeList = new ArrayList<>();
                                gstTaxCodeList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                for (int i = 0; i < gstTaxCodeMasterEntity.getDataArrayList().size(); i++) {
                                    GSTTaxCodeMasterEntity.Data object = gstTaxCodeMasterEntity.getDataArrayList().get(i);
                                    gstTaxCodeList.add(new KeyValueEntity(object.getExpenseTaxCodeName(),
                                            String.valueOf(object.getExpenseTaxCodeId()), object));
                                }
                                if (gstTaxCodeList.size() > 0) {
                                    adapter_gstTax_code = new KeyValueSpinner(CurrentActivity, gstTaxCodeList);
                                    spnr_gst_charges.removeAllViews();
                                    spnr_gst_charges.setAdapter(adapter_gstTax_code);
                                }
                            }
                        } else
                            CustomToast.makeText(CurrentActivity, gstTaxCodeMasterEntity.getErrordata().message
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Both location lists are filled from the same places with no "select" row, so the
            // first place shows as the default. A "select" row is used only when the reply is
            // empty or fails.
            case WebURLCode.GET_USER_DARPLACE_LIST_CODE:
                UserDARPlaceListEntity userDARPlaceListEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, UserDARPlaceListEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (userDARPlaceListEntity.statuscode) {
                            if (userDARPlaceListEntity.getDataArrayList().size() > 0) {
                                fromLocationList = new ArrayList<>();
                                toLocationList = new ArrayList<>();

                                for (int i = 0; i < userDARPlaceListEntity.getDataArrayList().size(); i++) {
                                    UserDARPlaceListEntity.Data object = userDARPlaceListEntity.getDataArrayList().get(i);
                                    fromLocationList.add(new KeyValueEntity(object.getName(), String.valueOf(object.getId()), object));
                                    toLocationList.add(new KeyValueEntity(object.getName(), String.valueOf(object.getId()), object));
                                }

                                if (fromLocationList.size() <= 0)
                                    fromLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));

                                adapterfromLocation = new KeyValueSpinner(CurrentActivity, fromLocationList);
                                spnr_location_from.setAdapter(adapterfromLocation);

                                if (toLocationList.size() <= 0)
                                    toLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));
                            } else {
                                toLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));
                                fromLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));

                                adapterfromLocation = new KeyValueSpinner(CurrentActivity, fromLocationList);
                                spnr_location_from.setAdapter(adapterfromLocation);
                            }

                            adapterToLocation = new KeyValueSpinner(CurrentActivity, toLocationList);
                            spnr_location_to.setAdapter(adapterToLocation);
                        } else {
                            CustomToast.makeText(CurrentActivity, userDARPlaceListEntity.getErrordata().message
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            fromLocationList = new ArrayList<>();
                            toLocationList = new ArrayList<>();

                            toLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));
                            fromLocationList.add(new KeyValueEntity(getString(R.string.select), "0"));

                            adapterfromLocation = new KeyValueSpinner(CurrentActivity, fromLocationList);
                            spnr_location_from.setAdapter(adapterfromLocation);

                            adapterToLocation = new KeyValueSpinner(CurrentActivity, toLocationList);
                            spnr_location_to.setAdapter(adapterToLocation);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // New states are appended after the existing rows.
            case WebURLCode.GET_STATE_LIST_CODE:
                TextValueEntity textValueEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, TextValueEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (textValueEntity.statuscode) {
                            if (textValueEntity.getDataList().size() > 0) {
                                for (int i = 0; i < textValueEntity.getDataList().size(); i++) {
                                    hospital_state_list.add(new KeyValueEntity(textValueEntity.getDataList().get(i).getText(),
                                            String.valueOf(textValueEntity.getDataList().get(i).getValue())));
                                }
                                if (hospital_state_list.size() > 0) {
                                    adapter_hospital_state = new KeyValueSpinner(CurrentActivity, hospital_state_list);
                                    spnr_hospital_state.setAdapter(adapter_hospital_state);
                                }
                            }
                        } else
                            CustomToast.makeText(CurrentActivity, textValueEntity.getErrordata().message
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Cities are appended to hospital_city_list rather than replacing it, so rows already
            // in the list stay ahead of the new ones.
            case WebURLCode.GET_CITY_LIST_CODE:
                TravelExpenseCityListEntity travelExpenseCityListEntity = Smart.GetGSON().fromJson(ResponseString, TravelExpenseCityListEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (travelExpenseCityListEntity.statuscode) {
                            if (travelExpenseCityListEntity.getData().size() > 0) {
                                for (int i = 0; i < travelExpenseCityListEntity.getData().size(); i++) {
                                    hospital_city_list.add(new KeyValueEntity(travelExpenseCityListEntity.getData().get(i).getCityName(),
                                            String.valueOf(travelExpenseCityListEntity.getData().get(i).getCityId()), travelExpenseCityListEntity.getData().get(i)));
                                }
                                adapter_hospital_city = new KeyValueSpinner(CurrentActivity, hospital_city_list);
                                spnr_hospital_city.setAdapter(adapter_hospital_city);
                            }
                        } else
                            CustomToast.makeText(CurrentActivity, travelExpenseCityListEntity.getErrordata().message
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // The user list is cached in textValueArrayList for later popups. In edit mode the
            // saved ids in WhomUsers become checked chips, so "3,8" adds the users whose values
            // are 3 and 8. Otherwise the popup opens at once.
            case WebURLCode.LOAD_WITH_WHOM_USERS_CODE:
                TextValueEntity loadWithWhomUsersEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, TextValueEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (loadWithWhomUsersEntity.statuscode) {
                            textValueArrayList = new ArrayList<>();
                            if (loadWithWhomUsersEntity.getDataList().size() > 0) {
                                textValueArrayList.addAll(loadWithWhomUsersEntity.getDataList());
                                if (textValueArrayList.size() > 0) {
                                    if (is_Edit_Mode) {
                                        String[] result = null;
                                        if (WhomUsers.length() > 0) {
                                            result = WhomUsers.split(",");
                                        }
                                        if (result != null && result.length > 0) {
                                            for (String whom_id : result) {
                                                for (int j = 0; j < textValueArrayList.size(); j++) {
                                                    if (whom_id.equalsIgnoreCase(String.valueOf(textValueArrayList.get(j).getValue())))
                                                        selected_loadWithWhomArrayList.add(new PopUpKeyValue(textValueArrayList.get(j).getText(),
                                                                String.valueOf(textValueArrayList.get(j).getValue()),
                                                                true));
                                                }
                                            }

                                            //WhomUsers bind the chip as selected chips.
                                            adapterWithWhomArralist = new TravelExpenseWithWhomAdapter
                                                    (CurrentActivity, selected_loadWithWhomArrayList, withWhomClickListner);
                                            rv_with_whom.setAdapter(adapterWithWhomArralist);
                                        }
                                    } else LoadPopUpWhomUser(textValueArrayList);
                                }
                            } else
                                CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND)
                                        , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        } else
                            CustomToast.makeText(CurrentActivity, loadWithWhomUsersEntity.getErrordata().getMessage()
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // The surgeon list is replaced with the reply and gets no "select" row, so the first
            // surgeon shows as the default pick.
            case WebURLCode.LOAD_DISTRIBUTOR_CONTACT_PERSON_CODE:
                TextValueEntity loadDistributorContactPersonEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, TextValueEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (loadDistributorContactPersonEntity.statuscode) {
                            distributorContactPersonArrayList = new ArrayList<>();
                            distributorContactPersonKeyValueArrayList = new ArrayList<>();
                            if (loadDistributorContactPersonEntity.getDataList().size() > 0) {
                                distributorContactPersonArrayList.addAll(loadDistributorContactPersonEntity.getDataList());
                                for (TextValueEntity.Data object : distributorContactPersonArrayList) {
                                    distributorContactPersonKeyValueArrayList.add(new KeyValueEntity(object.getText(), String.valueOf(object.getValue())));
                                }
                                if (distributorContactPersonKeyValueArrayList.size() > 0) {
                                    adapter_distributor_contact_person = new KeyValueSpinner(CurrentActivity, distributorContactPersonKeyValueArrayList);
                                    spnr_surgeon_name.setAdapter(adapter_distributor_contact_person);
                                }
                            } else
                                CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        } else
                            CustomToast.makeText(CurrentActivity, loadDistributorContactPersonEntity.getErrordata().getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Each search reply replaces both hospital lists and the autocomplete adapter.
            // onItemClick reads the picked id from this adapter.
            case WebURLCode.LOAD_SEARCHED_DISTRIBUTORS_CODE:
                TextValueEntity loadSearchedDistributorsEntity = (gson = Smart.GetGSON()).fromJson(ResponseString, TextValueEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (loadSearchedDistributorsEntity.statuscode) {
                            hospitalNameArrayList = new ArrayList<>();
                            hospitalNameKeyValueArrayList = new ArrayList<>();
                            if (loadSearchedDistributorsEntity.getDataList().size() > 0) {
                                hospitalNameArrayList.addAll(loadSearchedDistributorsEntity.getDataList());
                                for (TextValueEntity.Data object : hospitalNameArrayList) {
                                    hospitalNameKeyValueArrayList.add(new KeyValueEntity(object.getText(), String.valueOf(object.getValue())));
                                }
                                if (hospitalNameKeyValueArrayList.size() > 0) {
                                    adapter_hospital_name = new AutoCompleteTextViewAdapter(CurrentActivity
                                            , R.layout.chips_adapter, hospitalNameKeyValueArrayList);
                                    autocomplete_hospital_name.setAdapter(adapter_hospital_name);
                                }
                            } else
                                CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        } else
                            CustomToast.makeText(CurrentActivity, loadSearchedDistributorsEntity.getErrordata().getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each case stores the picked display text and id by index. The subtype case also sets the
     * distance rows and may fetch the configuration; the type case only records the config id,
     * which the subtype request then uses.
     */
    @Override
    public void onItemSelected(Spinner spnr, View view, int i, long l) {
        switch (spnr.getId()) {
            case R.id.spnr_expense_subtype:
                spnr_expense_subtype.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedExpenseSubType = adapter_expense_subtype.GetDisplayMember(i);
                selectedExpenseSubTypeId = adapter_expense_subtype.getIdFromIndex(i);
                // The entity is looked up by id among the rows built from the reply. When the
                // lookup gives nothing, DistanceVisibility keeps its previous value.
                subTypeEntityData = (TravelSubTypeEntity.Data) adapter_expense_subtype.GetObjectMember(selectedExpenseSubTypeId);
                if (subTypeEntityData != null)
                    DistanceVisibility = subTypeEntityData.getDistanceVisibility();

                if (DistanceVisibility) {
                    ll_distance.setVisibility(View.VISIBLE);
                    ll_rate.setVisibility(View.VISIBLE);
                } else {
                    ll_distance.setVisibility(View.GONE);
                    ll_rate.setVisibility(View.GONE);
                }
                if (EditData == null) {//As all this data is coming from the EditData, no need to call this API when its stated with edit mode.
                    if (!Smart.isStringNullOrEmptyOrZero(expensePolicyConfigId))
                        GetExpensePolicyConfiguration();
                }
                break;

            case R.id.spnr_expense_type:
                spnr_expense_type.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedExpenseType = adapter_expense_type.GetDisplayMember(i);
                selectedExpenseTypeId = adapter_expense_type.getIdFromIndex(i);
                selectedExpenseTypeData = (TravelTypeWiseDataEntity.Data.ExpenseTypeEntity)
                        adapter_expense_type.GetObjectMember(selectedExpenseTypeId);
                if (selectedExpenseTypeData != null) {
                    // The config id set here feeds both GetExpenseSubTypeList and
                    // GetExpensePolicyConfiguration, so the type must be chosen before the subtype
                    // list is fetched.
                    expensePolicyConfigId = String.valueOf(selectedExpenseTypeData.getExpensePolicyConfigId());
                }
                break;

            case R.id.spnr_gst_charges:
                spnr_gst_charges.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedGSTTaxCode = adapter_gstTax_code.GetDisplayMember(i);
                selectedGSTTaxCodeID = adapter_gstTax_code.getIdFromIndex(i);
                break;

            case R.id.spnr_hospital_city:
                spnr_hospital_city.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedHospitalCity = adapter_hospital_city.GetDisplayMember(i);
                selectedHospitalCityId = adapter_hospital_city.getIdFromIndex(i);
                break;

            case R.id.spnr_hospital_state:
                spnr_hospital_state.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedHospitalState = adapter_hospital_state.GetDisplayMember(i);
                selectedHospitalStateId = adapter_hospital_state.getIdFromIndex(i);
                break;

            case R.id.spnr_location_from:
                spnr_location_from.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedTravelFrom = adapterfromLocation.GetDisplayMember(i);
                selectedTravelFromID = adapterfromLocation.getIdFromIndex(i);
                break;

            case R.id.spnr_location_to:
                spnr_location_to.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedTravelTo = adapterToLocation.GetDisplayMember(i);
                selectedTravelToID = adapterToLocation.getIdFromIndex(i);
                break;

            case R.id.spnr_surgeon_name:
                spnr_surgeon_name.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);
                selectedSurgeon = adapter_distributor_contact_person.GetDisplayMember(i);
                selectedSurgeonId = adapter_distributor_contact_person.getIdFromIndex(i);
                break;

        }
    }

    /**
     * Replaces the chip list with the popup's choice. Several ids come comma-separated, as "4,7",
     * and are matched against the cached users in list order. A single id is added with the
     * popup's display text. The chip adapter is then rebuilt.
     */
    @Override
    public void onDoneClick(String displayText, String selectedID, String TAG) {
        if (TAG.equalsIgnoreCase(POPUP_WITH_WHOM_USER)) {

            if (selected_loadWithWhomArrayList.size() > 0)
                selected_loadWithWhomArrayList = new ArrayList<>();

            if (selectedID.length() > 0) {
                if (selectedID.contains(",")) {
                    String[] multiple_selected_id = selectedID.split(",");
                    if (loadWithWhomArrayList.size() > 0) {
                        for (TextValueEntity.Data object : textValueArrayList) {
                            for (String item : multiple_selected_id) {
                                if (item.equalsIgnoreCase(String.valueOf(object.getValue())))
                                    selected_loadWithWhomArrayList.add(new PopUpKeyValue(object.getText(), String.valueOf(object.getValue())));
                            }
                        }
                    }
                } else selected_loadWithWhomArrayList.add(new PopUpKeyValue(displayText, selectedID));
            }
            adapterWithWhomArralist = new TravelExpenseWithWhomAdapter(CurrentActivity, selected_loadWithWhomArrayList, withWhomClickListner);
            rv_with_whom.setAdapter(adapterWithWhomArralist);
        }
    }

    /**
     * The hospital id is found by looking up the text now in the field in the adapter, while the
     * name comes from the clicked row. Both feed LoadDistributorContactPerson and the saved
     * incentives.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedHospitalId = adapter_hospital_name.getItemValue(autocomplete_hospital_name.getText().toString());
        selectedHospital = adapter_hospital_name.getItem(i).getDisplayMember();
        Smart.hideSoftKeyboard(CurrentActivity);
    }

    /**
     * The home arrow goes through onBackPressed, so leaving this way sets no result and the caller
     * gets the default cancel.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The picked file is recorded with its name as display member, its absolute path as value
     * member and the File itself. At save the name joins Attachments.
     */
    @Override
    public void onSelection(String value, String FileName) {
        File myFile = new File(FileName);
        expenseAttachmentArrayList.add(new KeyValueEntity(myFile.getName(), myFile.getAbsolutePath(), myFile));
        CustomToast.makeText(CurrentActivity, getString(R.string.Document_Upload_SUCCESS)
                , Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
    }

    @Override
    public void onDateSet(int month, int year) {

    }

    @Override
    public void OnItemSelect(String DisplayMember, String ValueMember, Object obj, String Source) {

    }

    @Override
    public void OnImageClick(String ImagePath) {

    }

    /**
     * After confirmation, removes the attachment whose value member matches, the path or URL, and
     * closes the bottom sheet, which must have been opened through "View".
     */
    @Override
    public void OnItemDelete(String DisplayMember, String ValueMember, Object obj, String Source) {
        Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.Delete_Alert),
                "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestcode, int yesorno) {
                        if (yesorno == 1) {
                            int index = 0;
                            if (expenseAttachmentArrayList.size() > 0) {
                                for (KeyValueEntity keyValueEntityObj : expenseAttachmentArrayList) {
                                    if (keyValueEntityObj.getValueMember().equalsIgnoreCase(ValueMember))
                                        index = expenseAttachmentArrayList.indexOf(keyValueEntityObj);
                                }
                                expenseAttachmentArrayList.remove(index);
                                attachmentBottomSheetDialog.dismiss();
                            }
                        }
                    }
                }, getSupportFragmentManager());
    }

    @Override
    public void OnItemEdit(String DisplayMember, String ValueMember, Object obj, String Source) {

    }
}
