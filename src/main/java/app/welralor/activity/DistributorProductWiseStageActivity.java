/*
 * Lets the user build and edit a list of per-product stage rows for a distributor or a lead, then
 * hands that list back to the caller as the activity result. The list arrives in the "data" extra
 * and backs the RecyclerView adapter directly. Tapping a row copies it into the form and records
 * its index in position, and Add (or Submit in Lead mode) either appends a new row or overwrites
 * that index before clearing the form. Category, product and stage are picked from search pop-ups
 * fed by local tables or by web calls whose replies are handled on the UI thread. The From extra
 * sets the mode: "Lead" hides the category, add and cancel controls and searches products on the
 * server, while any other value fills an empty list from the distributor's saved stages.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.adapter.ProductWiseStageAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.entities.DistributorWiseProductStageEntity;
import app.welralor.entities.GetCustomerWiseProductStageListEntity;
import app.welralor.entities.GetStageMasterEntity;
import app.welralor.entities.GroupWiseItemEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.CallWebService;

import com.meltetec.query.Select;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Serves as its own click, touch and month-year listener, so each handler below dispatches on the
 * view id it receives.
 */
public class DistributorProductWiseStageActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, SimpleDatePickerDialog.OnDateSetListener {
    private CustomDrawableEditText edt_product_name;
    private TextView txt_product_category, txt_ets, txt_create_lead;
    private EditText edt_product_category, edt_product_stage, edt_ets, edt_remark;

    private Button btn_add, btn_submit, btn_cancel;
    private RecyclerView recyclerview;
    private ProductWiseStageAdapter productWiseStageAdapter;
    /**
     * Working list of rows, shared by reference with the adapter, so appends and setter calls made
     * here appear on screen after notifyDataSetChanged; the same list object is returned in the
     * result intent.
     */
    private ArrayList<DistributorWiseProductStageEntity> arr_dist_wise_prd_stage;
    /**
     * Cache of stage master rows, filled by the first successful GetStageList reply and reused so
     * later stage taps skip the network.
     */
    private ArrayList<GetStageMasterEntity.Data> arr_getStageMaster;
    private ArrayList<GetCustomerWiseProductStageListEntity.Data> arr_getCustomerWiseStageList;

    /**
     * productid, categoryid and stageid hold the ids behind the current form choices, and clearAll
     * resets them to "0", which Validate treats as unselected; ProductShownId and ProductShown are
     * comma-separated lists read in step by index in ValidateSaveAction.
     */
    private String UserId, CompanyId, ProductShown, ProductShownId, DistributorId, From, productid, categoryid, stageid;

    private final String POPUP_CATEGORY = "popup_category";
    private final String POPUP_PRODUCT = "popup_product";
    private final String POPUP_STAGE = "popup_stage";

    /**
     * Index of the row being edited, or null while the form describes a new row;
     * AddProductDataToArrayList and Validate branch on it, and clearAll sets it back to null.
     */
    private Integer position;
    private NiceSpinner sp_product_stage;
    private static final String TAG = DistributorProductWiseStageActivity.class.getSimpleName();
    private Activity CurrentActivity = this;


    /**
     * Becomes true once any row is added or updated; Submit returns no result until it is set.
     */
    private boolean arrayListChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_product_wise_stage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it closes the screen the same way as
        // the system back button, without setting a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void init() {
        // Both ids default to an empty string when the preference is absent, and they are sent
        // as-is in every web request below.
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");

        // getExtras() is called with no null check, so the launching intent has to carry extras;
        // From is later compared with equalsIgnoreCase and has to be present as well.
        DistributorId = getIntent().getExtras().getString("DistributorID");
        From = getIntent().getExtras().getString(Constants.FROM);
        ProductShown = getIntent().getExtras().getString("productshown");
        ProductShownId = getIntent().getExtras().getString("productshownid");


        arr_dist_wise_prd_stage = new ArrayList<>();
        // The empty list created on the previous line is replaced straight away by the list from
        // the "data" extra, which becomes the working list.
        arr_dist_wise_prd_stage = getIntent().getExtras().getParcelableArrayList("data");

        arr_getStageMaster = new ArrayList<>();
        arr_getCustomerWiseStageList = new ArrayList<>();

    }


    public void UIComponent() {
        txt_create_lead = (TextView) findViewById(R.id.bs_prd_wise_stage_txt_create_lead);
        txt_product_category = (TextView) findViewById(R.id.bs_prd_wise_stage_txt_product_category);
        edt_product_category = (EditText) findViewById(R.id.bs_prd_wise_stage_edt_product_category);
        edt_product_name = (CustomDrawableEditText) findViewById(R.id.bs_prd_wise_stage_edt_product_name);
        edt_product_stage = (EditText) findViewById(R.id.bs_prd_wise_stage_edt_product_stage);
        txt_ets = (TextView) findViewById(R.id.bs_prd_wise_stage_txt_ets);
        edt_ets = (EditText) findViewById(R.id.bs_prd_wise_stage_edt_ets);
        edt_remark = (EditText) findViewById(R.id.bs_prd_wise_stage_edt_remark);


        btn_add = (Button) findViewById(R.id.bs_prd_wise_stage_btn_add);
        btn_submit = (Button) findViewById(R.id.bs_prd_wise_stage_btn_submit);
        btn_cancel = (Button) findViewById(R.id.bs_prd_wise_stage_btn_cancel);


        recyclerview = (RecyclerView) findViewById(R.id.bs_prd_wise_stage_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerview.getContext(), DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(dividerItemDecoration);

        // TYPE_NULL stops the soft keyboard from editing these fields; their values come only from
        // the pop-ups and the date picker opened in onTouch.
        edt_product_category.setInputType(InputType.TYPE_NULL);
        edt_product_stage.setInputType(InputType.TYPE_NULL);
        edt_ets.setInputType(InputType.TYPE_NULL);

        edt_product_stage.setOnTouchListener(this);
        edt_ets.setOnTouchListener(this);
        edt_product_category.setOnTouchListener(this);


        btn_submit.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        txt_create_lead.setOnClickListener(this);

        // Tapping the right-hand drawable clears the product text and resets productid to "0", so
        // Validate rejects the form until a product is picked again.
        edt_product_name.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            public void onClick(DrawablePosition target, EditText editText) {
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_product_name.setText("");
                    productid = "0";
                }
            }
        });


        // A row tap loads that row into the form and stores its index, so the next Add updates
        // this row in place instead of appending.
        productWiseStageAdapter = new ProductWiseStageAdapter(CurrentActivity, arr_dist_wise_prd_stage, new ProductWiseStageAdapter.OnProductWiseStageClickListner() {
            @Override
            public void onProductWiseStageClick(int pos, DistributorWiseProductStageEntity distributorWiseProductStageEntity) {
                position = pos;
                productid = distributorWiseProductStageEntity.getProductid();
                edt_product_name.setText(distributorWiseProductStageEntity.getProductname());
                categoryid = distributorWiseProductStageEntity.getCategoryid();
                edt_product_category.setText(distributorWiseProductStageEntity.getCategoryname());
                stageid = distributorWiseProductStageEntity.getStageid();
                edt_product_stage.setText(distributorWiseProductStageEntity.getStagename());
                edt_remark.setText(distributorWiseProductStageEntity.getRemark());

                // The ETS text is restored only when the row has an actual date; otherwise edt_ets
                // keeps whatever text it already held.
                if (!Smart.isStringNullOrEmpty(distributorWiseProductStageEntity.getActualdate())) {

                    edt_ets.setText(Smart.isStringNullOrEmpty(distributorWiseProductStageEntity.getEts()) ? "" : distributorWiseProductStageEntity.getEts());

                }
            }
        });
        recyclerview.setAdapter(productWiseStageAdapter);

        // The comparison ignores case, so "lead" or "LEAD" also selects Lead mode.
        if (From.equalsIgnoreCase("Lead")) {
            txt_product_category.setVisibility(View.GONE);
            edt_product_category.setVisibility(View.GONE);
            txt_create_lead.setVisibility(View.GONE);

            btn_add.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);

            // In Lead mode a server search fires whenever the text length becomes exactly 3,
            // whether by typing the third character or by deleting back down to three; longer or
            // shorter text sends no request.
            edt_product_name.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    if (cs.length() == 3) {
                        GetLeadItem(cs.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {

                }
            });

            // When exactly one row was passed in, it is loaded into the form with position 0 and
            // the list is hidden, so Submit, which saves the form first in this mode, updates that
            // row in place.
            if (arr_dist_wise_prd_stage != null && arr_dist_wise_prd_stage.size() == 1) {
                position = 0;
                edt_product_name.setText(arr_dist_wise_prd_stage.get(0).getProductname());
                productid = arr_dist_wise_prd_stage.get(0).getProductid();
                categoryid = arr_dist_wise_prd_stage.get(0).getCategoryid();
                edt_product_category.setText(arr_dist_wise_prd_stage.get(0).getCategoryname());
                stageid = arr_dist_wise_prd_stage.get(0).getStageid();
                edt_product_stage.setText(arr_dist_wise_prd_stage.get(0).getStagename());
                edt_remark.setText(arr_dist_wise_prd_stage.get(0).getRemark());


                // The ETS field and its label are shown only when the row already has an actual
                // date.
                if (!Smart.isStringNullOrEmpty(arr_dist_wise_prd_stage.get(0).getActualdate())) {
                    edt_ets.setText(Smart.isStringNullOrEmpty(arr_dist_wise_prd_stage.get(0).getEts()) ? "" : arr_dist_wise_prd_stage.get(0).getEts());
                    edt_ets.setVisibility(View.VISIBLE);
                    txt_ets.setVisibility(View.VISIBLE);
                }
                recyclerview.setVisibility(View.GONE);
            }


        } else {
            txt_product_category.setVisibility(View.VISIBLE);
            edt_product_category.setVisibility(View.VISIBLE);
            txt_create_lead.setVisibility(View.VISIBLE);

            btn_add.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);

            // Outside Lead mode, an empty incoming list is filled from the distributor's saved
            // stages on the server; a non-empty list is used as passed.
            if (arr_dist_wise_prd_stage.size() == 0) {

                GetCustomerStageList(UserId, DistributorId);
            }

            // In this mode the product name cannot be typed; a tap opens the local product pop-up
            // through onTouch instead.
            edt_product_name.setInputType(InputType.TYPE_NULL);
            edt_product_name.setOnTouchListener(this);


        }


    }

    /**
     * Acts only on ACTION_DOWN, so a pop-up opens once per tap, and it returns false so the touch
     * still reaches the view's own handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.bs_prd_wise_stage_edt_product_category:
                    // Lists distinct categories that have at least one row in the local product
                    // table, through an inner join on categoryid.
                    final ArrayList<TabCategoryMaster> arrDisProductCategory = Smart.getCategory(
                            Select.columns("DISTINCT tcm.CategoryId,tcm.CategoryName")
                                    .from(TabCategoryMaster.class).as("tcm")
                                    .innerJoin(TabProductMaster.ProductData.class)
                                    .as("tp")
                                    .on("tcm.categoryid = tp.categoryid").fetchCursor());

                    // When no category is found the tap does nothing and no pop-up is shown.
                    if (arrDisProductCategory != null && arrDisProductCategory.size() > 0) {
                        ArrayList<PopUpKeyValue> popUpListKeyValues = new ArrayList<>();
                        for (int i = 0; i < arrDisProductCategory.size(); i++) {
                            popUpListKeyValues.add(new PopUpKeyValue(arrDisProductCategory.get(i).getCategoryname(), arrDisProductCategory.get(i).getCategoryid(), false));
                        }

                        PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(popUpListKeyValues, "Category");
                        popUpList.setCancelable(true);
                        popUpList.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                            public void onPopUpListDoneClick(String name, String id, String checkKey) {
                                edt_product_category.setText(name);
                                categoryid = id;
                            }
                        });
                        popUpList.show(getFragmentManager(), POPUP_CATEGORY);
                    }
                    break;
                // LoadProduct restricts the product pop-up to the chosen category when one is set,
                // otherwise it lists every product.
                case R.id.bs_prd_wise_stage_edt_product_name:
                    LoadProduct();
                    break;
                case R.id.bs_prd_wise_stage_edt_product_stage:
                    // The stage master is requested only while the cache is empty; after the first
                    // successful reply, taps show the cached list at once.
                    if (arr_getStageMaster.size() > 0) {
                        LoadStageList(arr_getStageMaster);
                    } else {
                        GetStageList(UserId, CompanyId);
                    }
                    break;
                case R.id.bs_prd_wise_stage_edt_ets:
                    // The month-year picker opens on the current year and month, and onDateSet
                    // writes the chosen value into edt_ets.
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    SimpleDatePickerDialogFragment monthYearDialog = SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    monthYearDialog.setOnDateSetListener(this);
                    monthYearDialog.show(getSupportFragmentManager(), null);
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bs_prd_wise_stage_btn_add:
                AddProductDataToArrayList();
                break;

            case R.id.bs_prd_wise_stage_btn_submit:
                // Lead mode has no Add button, so Submit first saves the form into the list; if
                // Validate rejects it, arrayListChanged keeps its previous value and the check
                // below decides what happens next.
                if (From.equalsIgnoreCase("Lead")) {
                    AddProductDataToArrayList();
                }

                // A result is sent only after at least one add or update; otherwise a dialog
                // opens, and the activity closes without a result only when the listener gets
                // which == 2.
                if (arrayListChanged) {
                    if (ValidateSaveAction()) {
                        Intent returnIntent = new Intent();
                        // The whole working list goes back under the "arr_data" key with
                        // RESULT_OK.
                        returnIntent.putExtra("arr_data", arr_dist_wise_prd_stage);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                } else {
                    Smart.showYesNoDialog(CurrentActivity, "Alert!", "Please update data to submit it.", "Okay", "Cancel", false, 1212, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int requestCode, int which) {
                            if (which == 2) {
                                finish();
                            }
                        }
                    }, getSupportFragmentManager());

                }

                break;
            case R.id.bs_prd_wise_stage_btn_cancel:
                finish();
                break;
            case R.id.bs_prd_wise_stage_txt_create_lead:
                // Opens LeadActivity with an empty lead status and with start and end both set to
                // the current time; this screen stays open underneath.
                Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                intent.putExtra("0", "");
                intent.putExtra("leadtype", "Lead");
                intent.putExtra("start_date", System.currentTimeMillis());
                intent.putExtra("end_date", System.currentTimeMillis());
                intent.putExtra(Constants.LEAD_STATUS, "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Outside Lead mode, each id in ProductShownId needs a matching row in the list, and contains
     * relies on how DistributorWiseProductStageEntity defines equality for an instance built from
     * the id alone. For example, with ids "5,9", names "Pen,Ink" and only product 5 in the list,
     * index 1 fails and the warning names Ink. Names are read at the same index as ids.
     */
    private boolean ValidateSaveAction() {
        if (!From.equalsIgnoreCase("Lead")) {
            if (!Smart.isStringNullOrEmpty(ProductShownId)) {

                String[] product_ids_array = ProductShownId.split(",");
                String[] product_names_array = ProductShown.split(",");
                for (int i = 0; i < product_ids_array.length; i++) {

                    if (!arr_dist_wise_prd_stage.contains(new DistributorWiseProductStageEntity(product_ids_array[i]))) {
                        CustomToast.makeText(CurrentActivity, "You have to Add/Update Product:- " + product_names_array[i], Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        return false;
                    }


                }
            }
        }

        return true;
    }

    /**
     * Saves the form through Validate, then either appends a new entity with record id 0 when
     * position is null or updates the row at position through its setters. Empty product, category
     * and stage ids are stored as "0". In both cases the adapter is refreshed and the form
     * cleared.
     */
    private void AddProductDataToArrayList() {
        if (Validate()) {
            arrayListChanged = true;
            if (position == null) {

                // edt_ets holds the month-year text written by onDateSet; prefixing "01-" turns it
                // into a first-of-month value parsed as dd-MMM-yyyy and stored as yyyy-MM-dd. The
                // conversion runs even for an empty field, but its result is used only when the
                // field has text.
                String convertedDate = DateTimeUtils.ConvertDateFormat("01-" + edt_ets.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd");
                arr_dist_wise_prd_stage.add(new DistributorWiseProductStageEntity(0, (Smart.isStringNullOrEmpty(productid) ? "0" : productid), edt_product_name.getText().toString(),
                        (Smart.isStringNullOrEmpty(categoryid) ? "0" : categoryid), edt_product_category.getText().toString(),
                        (Smart.isStringNullOrEmpty(stageid) ? "0" : stageid), edt_product_stage.getText().toString(),
                        Smart.isStringNullOrEmpty(edt_ets.getText().toString()) ? "" : convertedDate,
                        edt_ets.getText().toString(), edt_remark.getText().toString()));
            } else {
                String convertedDate = DateTimeUtils.ConvertDateFormat("01-" + edt_ets.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd");
                // The row at position gets the converted date as its actual date and the raw
                // month-year text as its ets, or empty strings for both when the field is blank.
                arr_dist_wise_prd_stage.get(position).setActualdate(Smart.isStringNullOrEmpty(edt_ets.getText().toString()) ? "" : convertedDate);
                arr_dist_wise_prd_stage.get(position).setEts(!Smart.isStringNullOrEmpty(edt_ets.getText().toString()) ? edt_ets.getText().toString() : "");
                arr_dist_wise_prd_stage.get(position).setProductid((Smart.isStringNullOrEmpty(productid) ? "0" : productid));
                arr_dist_wise_prd_stage.get(position).setProductname(edt_product_name.getText().toString());
                arr_dist_wise_prd_stage.get(position).setCategoryid((Smart.isStringNullOrEmpty(categoryid) ? "0" : categoryid));
                arr_dist_wise_prd_stage.get(position).setCategoryname(edt_product_category.getText().toString());
                arr_dist_wise_prd_stage.get(position).setStageid((Smart.isStringNullOrEmpty(stageid) ? "0" : stageid));
                arr_dist_wise_prd_stage.get(position).setStagename(edt_product_stage.getText().toString());
                arr_dist_wise_prd_stage.get(position).setRemark(edt_remark.getText().toString());
            }

            productWiseStageAdapter.notifyDataSetChanged();
            clearAll();
        }
    }

    /**
     * Returns the form to new-row mode: position becomes null and the ids become "0" rather than
     * null, which the null, empty or zero checks in Validate treat as unselected. Visibility of
     * the ETS field is left as it was.
     */
    private void clearAll() {
        position = null;
        productid = "0";
        edt_product_name.setText("");
        categoryid = "0";
        edt_product_category.setText("");
        stageid = "0";
        edt_product_stage.setText("");
        edt_ets.setText("");
        edt_remark.setText("");
    }

    /**
     * Checks run in a fixed order: product chosen, then no duplicate product when adding a new
     * row, then stage chosen. The first failure shows one warning toast and stops.
     */
    private Boolean Validate() {

        if (Smart.isStringNullOrEmptyOrZero(productid)) {
            CustomToast.makeText(CurrentActivity, "Please Select Product.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        // The duplicate check runs only for new rows; an edit at position skips it, so a row keeps
        // its own product without clashing with itself.
        if (position == null) {

            if (arr_dist_wise_prd_stage.contains(new DistributorWiseProductStageEntity(productid))) {
                CustomToast.makeText(CurrentActivity, "This Product is already in List. Please Update it.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                return false;
            }
        }

        if (Smart.isStringNullOrEmptyOrZero(stageid)) {
            CustomToast.makeText(CurrentActivity, "Please Select Stage.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }


        return true;
    }


    /**
     * Posts the company, the user, the distributor and the three-character search text to
     * GetGroupWiseItem, with empty group and subgroup filters. A successful reply opens a product
     * pop-up, and picking an item sets both the product and the stage stored with that item.
     */
    private void GetLeadItem(String strValue) {

        Map<String, String> varSpinnerParams = new HashMap<String, String>();
        varSpinnerParams.put("companyid", CompanyId);
        varSpinnerParams.put("groupid", "");
        varSpinnerParams.put("subgroupid", "");
        varSpinnerParams.put("searchstring", strValue);
        varSpinnerParams.put("personid", UserId);
        varSpinnerParams.put("DistributorID", DistributorId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(varSpinnerParams).toString());
        String url = WebAPIConstants.MAIN_URL + "GetGroupWiseItem";

        try {
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String tagName, String URL, final String strResponse) {
                    try {
                        if (!Smart.isStringNullOrEmpty(strResponse)) {

                            // Parsing and every view update are posted to the UI thread;
                            // exceptions thrown inside the runnable occur later and are not caught
                            // by the surrounding try.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    GroupWiseItemEntity groupWiseItemEntity = Smart.GetGSON().fromJson(strResponse, GroupWiseItemEntity.class);
                                    // A false status code shows "No Data Found."; a true status
                                    // with a null array shows nothing.
                                    if (groupWiseItemEntity.getStatuscode()) {
                                        if (groupWiseItemEntity.getArr() != null) {
                                            ArrayList<PopUpKeyValue> popUpListKeyValues = new ArrayList<>();
                                            for (int i = 0; i < groupWiseItemEntity.getArr().size(); i++) {
                                                popUpListKeyValues.add(new PopUpKeyValue(groupWiseItemEntity.getArr().get(i).itemname, groupWiseItemEntity.getArr().get(i).itemid, false, groupWiseItemEntity.getArr().get(i)));
                                            }
                                            PopUpListWithSearchObject popUpList = PopUpListWithSearchObject.newInstance(popUpListKeyValues, "Product");
                                            popUpList.setCancelable(true);
                                            popUpList.setCallback(new PopUpListWithSearchObject.PopUpListDialogClickListener() {
                                                public void onPopUpListDoneClick(String name, String id, String checkKey, final Object extraInfo) {
                                                    edt_product_name.setText(name);
                                                    productid = id;

                                                    // extraInfo is the GroupWiseItemEntity.Data attached
                                                    // to each key-value when the list was built above,
                                                    // so this cast matches what was stored.
                                                    GroupWiseItemEntity.Data data = (GroupWiseItemEntity.Data) extraInfo;

                                                    edt_product_stage.setText(data.getStagename());
                                                    stageid = data.getStageid();


                                                }
                                            });
                                            popUpList.show(getFragmentManager(), POPUP_PRODUCT);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The reply goes to the callback set last, so it is set before the request is sent.
            CallWebService.FetchData(CurrentActivity, url, body, WebURLCode.GET_GROUP_WISE_ITEM_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the stage master for the user and company; on a true status it appends the rows to
     * the cache and opens the stage pop-up at once. The parameters share the names of the fields
     * they come from.
     */
    private void GetStageList(final String UserId, final String CompanyId) {

        String url = WebAPIConstants.MAIN_URL + "distributor/GetStageMaster/DeviceType=Android";

        final Map<String, String> dataVars = new HashMap<String, String>();
        dataVars.put("personid", UserId);
        dataVars.put("companyid", CompanyId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(dataVars).toString());

        try {
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String tagName, String URL, final String strResponse) {

                    try {
                        if (!Smart.isStringNullOrEmpty(strResponse)) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    GetStageMasterEntity getStageMasterEntity = Smart.GetGSON().fromJson(strResponse, GetStageMasterEntity.class);

                                    if (getStageMasterEntity.statuscode) {
                                        // Rows are appended, not replaced; this request is made
                                        // only while the cache is empty, so a successful reply
                                        // fills it once.
                                        arr_getStageMaster.addAll(getStageMasterEntity.getArr_data());
                                        LoadStageList(arr_getStageMaster);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            CallWebService.FetchData(CurrentActivity, url, body, WebURLCode.GET_STATGE_MASTER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called with DistributorId as CustomerId. It loads the saved stage rows into the working list
     * and refreshes the adapter, and this request uses the progress-dialog variant of the web
     * call.
     */
    private void GetCustomerStageList(final String UserId, final String CustomerId) {

        String url = WebAPIConstants.MAIN_URL + "distributor/GetCustomerStageList/DeviceType=Android";

        final Map<String, String> dataVars = new HashMap<String, String>();
        dataVars.put("personid", UserId);
        dataVars.put("customerid", CustomerId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(dataVars).toString());

        try {
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String tagName, String URL, String strResponse) {

                    try {
                        if (!Smart.isStringNullOrEmpty(strResponse)) {

                            // Here the reply is parsed on the callback's thread, and only the list
                            // additions and the adapter refresh are posted to the UI thread.
                            final GetCustomerWiseProductStageListEntity getCustomerWiseProductStageListEntity = Smart.GetGSON().fromJson(strResponse, GetCustomerWiseProductStageListEntity.class);

                            if (getCustomerWiseProductStageListEntity.statuscode) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        for (GetCustomerWiseProductStageListEntity.Data data : getCustomerWiseProductStageListEntity.getArr_data()) {
                                            // Each server row becomes a list entity that keeps the
                                            // server record id. The server ets has slashes
                                            // replaced by hyphens and is stored both as the actual
                                            // date and as the ets display text.
                                            arr_dist_wise_prd_stage.add(new DistributorWiseProductStageEntity(data.getId(), (Smart.isStringNullOrEmpty(String.valueOf(data.getItemid())) ? "0" : String.valueOf(data.getItemid())), data.getItemname(),
                                                    (Smart.isStringNullOrEmpty(String.valueOf(data.getCategoryid())) ? "0" : String.valueOf(data.getCategoryid())), data.getCategoryname(),
                                                    (Smart.isStringNullOrEmpty(String.valueOf(data.getStageid())) ? "0" : String.valueOf(data.getStageid())), data.getStagename(),
                                                    Smart.isStringNullOrEmpty(data.getEts()) ? "" : data.getEts().replace("/", "-"),
                                                    Smart.isStringNullOrEmpty(data.getEts()) ? "" : data.getEts().replace("/", "-"), data.getRemark()));
                                        }
                                        productWiseStageAdapter.notifyDataSetChanged();

                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            CallWebService.FetchDataProgressDialog(CurrentActivity, url, body, WebURLCode.GET_CUSTOMER_STAGE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the cached or fetched stages in a pop-up titled "Level", using each stage id as the
     * key and attaching the full stage object for the callback. An empty list opens nothing.
     */
    private void LoadStageList(final ArrayList<GetStageMasterEntity.Data> arr_data) {
        if (arr_data.size() > 0) {
            ArrayList<PopUpKeyValue> popUpListKeyValues = new ArrayList<>();
            for (int i = 0; i < arr_data.size(); i++) {
                popUpListKeyValues.add(new PopUpKeyValue(arr_data.get(i).getStagename(), String.valueOf(arr_data.get(i).getId()), false, arr_data.get(i)));
            }
            PopUpListWithSearchObject popUpList = PopUpListWithSearchObject.newInstance(popUpListKeyValues, "Level");
            popUpList.setCancelable(true);
            popUpList.setCallback(new PopUpListWithSearchObject.PopUpListDialogClickListener() {
                public void onPopUpListDoneClick(String name, String id, String checkKey, final Object extraInfo) {

                    edt_product_stage.setText(name);
                    stageid = id;
                    // A stage that needs an ETS shows the month field; any other stage hides it
                    // and clears its text, so an earlier month is not saved with a stage that has
                    // none.
                    if (((GetStageMasterEntity.Data) extraInfo).isNeedets()) {
                        txt_ets.setVisibility(View.VISIBLE);
                        edt_ets.setVisibility(View.VISIBLE);
                    } else {
                        txt_ets.setVisibility(View.GONE);
                        edt_ets.setVisibility(View.GONE);
                        edt_ets.setText("");
                    }

                }
            });
            popUpList.show(getFragmentManager(), POPUP_STAGE);
        }
    }

    /**
     * Builds a where clause from the selected category, where "1=1" matches every product when
     * none is chosen. The category id is placed inside single quotes directly in the query text.
     */
    private void LoadProduct() {
        String whereClause = "1=1";

        if (!Smart.isStringNullOrEmptyOrZero(categoryid)) {
            whereClause = "categoryid='" + categoryid + "'";
        }

        final ArrayList<TabProductMaster.ProductData> arrProductData = Smart.Select(whereClause, TabProductMaster.ProductData.class);
        // If the query finds no products, the tap ends with no pop-up.
        if (arrProductData.size() > 0) {
            ArrayList<PopUpKeyValue> popUpListKeyValues = new ArrayList<>();
            for (int i = 0; i < arrProductData.size(); i++) {
                popUpListKeyValues.add(new PopUpKeyValue(arrProductData.get(i).getProductname(), arrProductData.get(i).getProductid(), false));
            }
            PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(popUpListKeyValues, "Product");
            popUpList.setCancelable(true);
            popUpList.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                public void onPopUpListDoneClick(String name, String id, String checkKey) {

                    edt_product_name.setText(name);
                    productid = id;

                }
            });
            popUpList.show(getFragmentManager(), POPUP_PRODUCT);
        }
    }

    /**
     * Writes the month text from DateTimeUtils.getMonth and the year joined by a hyphen, the form
     * that AddProductDataToArrayList later prefixes with "01-" to parse; monthOfYear is passed on
     * unchanged.
     */
    @Override
    public void onDateSet(int year, int monthOfYear) {
        edt_ets.setText(DateTimeUtils.getMonth(monthOfYear) + "-" + year);
    }
}
