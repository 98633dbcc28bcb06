/*
 * Lets the user build, for one lead, either a list of category and subcategory rows or a list of
 * item rows, then hands that list and a computed total back to the calling screen. The intent's
 * type extra picks the mode ("Item" or anything else), and the intent also supplies the existing
 * lists, the client id and the lead status. init must run before UIComponent, because UIComponent
 * reads the fields init fills. The picker fields are filled from popups: categories come from a
 * local table through Smart.Select, while subcategories and items come from web requests whose
 * replies arrive in OnResponse, keyed by a WebURLCode. Add validates a row and appends it, adapter
 * callbacks edit or remove rows, and Submit packs the list and the total into the result intent
 * and finishes.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.adapter.LeadCategoryAdapter;
import app.welralor.adapter.LeadItemListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.entities.GetLeadSubCategoryEntity;
import app.welralor.entities.GroupWiseItemEntity;
import app.welralor.entities.LeadRecordEntity;
import app.welralor.entities.MultipleCategoryWiseItemEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class LeadCategoryActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, LeadCategoryAdapter.OnSelectCategoryList, LeadItemListAdapter.OnSelectItemList, PopUpListWithSearchObject.PopUpListDialogClickListener, CustomDrawableEditText.DrawableClickListener {
    //region VARIABLE
    private Activity CurrentActivity = this;
    private final String TAG = LeadCategoryActivity.class.getSimpleName();
    private SharedPrefManager spm;

    /**
     * Picker fields with keyboard input disabled; touching one opens a popup, and its right-hand
     * close icon clears it.
     */
    private CustomDrawableEditText edt_lc_category, edt_lc_subcategory;
    private Button btn_lc_add, btn_lc_submit;
    private RecyclerView rv_lc_catsublist;

    /**
     * Holds the subcategories from the latest LEAD_SUB_CATEGORY reply; LoadLeadSubCategory
     * replaces its contents on each reply.
     */
    private ArrayList<GetLeadSubCategoryEntity.Data> arr_subcategory_list;
    /**
     * category_id and subcategory_id hold the popup keys of the current picks; "0-0" is the key of
     * the "Select" entry. Status is the lead status passed in, which decides whether the fields
     * are locked.
     */
    private String category_id, subcategory_id, Status;

    /**
     * Popup tags; each is passed as the fragment tag and compared in onPopUpListDoneClick to tell
     * which popup answered.
     */
    private final String popup_category = "category";
    private final String popup_sub_category = "subcategory";
    private final String popup_item = "item";

    private LeadCategoryAdapter leadCategoryAdapter;
    /**
     * Category rows shown in category mode, read from the "data" extra and returned under
     * "arr_data". In item mode this list is only read to build item_category_id.
     */
    private ArrayList<LeadRecordEntity.LeadData.CategoryList> arr_lead_catsub_list;

    /**
     * UserId and CompanyId come from shared preferences and go into every request body. ClientID
     * is sent as DistributorID by GetLeadItem.
     */
    private String UserId, CompanyId, type, ClientID;
    private CustomDrawableEditText edt_lc_item;
    private ConstraintLayout cl_lc_item, cl_lc_catsub, cl_lc_item_lbl, cl_lc_catsub_lbl, cl_lc_catsub_view;
    /**
     * Filled only by the GET_GROUP_WISE_ITEM_CODE reply; onTouch checks its size to choose between
     * showing a popup and sending a request.
     */
    private ArrayList<GroupWiseItemEntity.Data> arr_item;
    private String item_id;
    /**
     * Unit price of the item last picked in the item popup; ItemAddData copies it into the new
     * row.
     */
    private String unitprice;
    /**
     * Comma-joined ids of the lead's categories, sent as categoryid by MultipleCategoryWiseItem to
     * request the items of those categories.
     */
    private String item_category_id = "";
    /**
     * Item rows shown in item mode, read from the "arr_data" extra and returned under the same
     * key.
     */
    private ArrayList<LeadRecordEntity.Item> arr_lead_item_list;
    private LeadItemListAdapter leadItemListAdapter;
    /**
     * Items from the latest MULTIPLE_CATEGORY_WISE_ITEM reply; the popup entries and their
     * attached objects are built from it.
     */
    private ArrayList<MultipleCategoryWiseItemEntity.Data> arr_multiple_item_list;
    //endregion

    //region AppActivity method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_category);

        init();
        UIComponent();

    }
    //endregion

    //region AppInitialize method
    private void init() {

        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // used to show the up arrow and the title.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        arr_subcategory_list = new ArrayList<>();
        arr_item = new ArrayList<>();
        arr_multiple_item_list = new ArrayList<>();

        // UIComponent and onClick compare type with "Item", so the launching intent is expected to
        // carry these extras.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString(Constants.Type);
            ClientID = getIntent().getExtras().getString("clientid");
            Status = getIntent().getExtras().getString("Status");
            getSupportActionBar().setTitle(type);
            // Either list can be null here; UIComponent swaps null for an empty list, but only for
            // the list its own mode uses.
            arr_lead_catsub_list = getIntent().getParcelableArrayListExtra("data");
            arr_lead_item_list = getIntent().getParcelableArrayListExtra("arr_data");
        }
    }
    //endregion

    /**
     * @desc declare UIComponent
     */
    //region UIComponent method
    private void UIComponent() {
        cl_lc_catsub_view = findViewById(R.id.cl_lc_catsub_view);
        cl_lc_catsub = findViewById(R.id.cl_lc_catsub);
        cl_lc_item = findViewById(R.id.cl_lc_item);
        cl_lc_catsub_lbl = findViewById(R.id.cl_lc_catsub_lbl);
        cl_lc_item_lbl = findViewById(R.id.cl_lc_item_lbl);

        // Item mode shows only the item picker and its label; every other type shows the category
        // and subcategory pickers.
        if (type.equals("Item")) {
            cl_lc_item.setVisibility(View.VISIBLE);
            cl_lc_catsub.setVisibility(View.GONE);
            cl_lc_item_lbl.setVisibility(View.VISIBLE);
            cl_lc_catsub_lbl.setVisibility(View.GONE);
        } else {
            cl_lc_item.setVisibility(View.GONE);
            cl_lc_catsub.setVisibility(View.VISIBLE);
            cl_lc_item_lbl.setVisibility(View.GONE);
            cl_lc_catsub_lbl.setVisibility(View.VISIBLE);
        }

        edt_lc_category = findViewById(R.id.edt_lc_category);
        // TYPE_NULL keeps the soft keyboard from opening, so text can only come from a popup pick
        // or from a tapped row.
        edt_lc_category.setInputType(InputType.TYPE_NULL);

        edt_lc_subcategory = findViewById(R.id.edt_lc_subcategory);
        edt_lc_subcategory.setInputType(InputType.TYPE_NULL);

        edt_lc_item = findViewById(R.id.edt_lc_item);
        edt_lc_item.setInputType(InputType.TYPE_NULL);

        edt_lc_category.setOnTouchListener(this);
        edt_lc_subcategory.setOnTouchListener(this);
        edt_lc_item.setOnTouchListener(this);

        btn_lc_add = findViewById(R.id.btn_lc_add);
        btn_lc_add.setOnClickListener(this);

        btn_lc_submit = findViewById(R.id.btn_lc_submit);
        btn_lc_submit.setOnClickListener(this);

        rv_lc_catsublist = findViewById(R.id.rv_lc_catsublist);
        LinearLayoutManager lm = new LinearLayoutManager(CurrentActivity);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lc_catsublist.setLayoutManager(lm);

        // An adapter is attached only when the incoming list has rows. A null list becomes an
        // empty one so the add and duplicate checks can iterate it; the adapter is created by the
        // first add.
        if (type.equals("Item")) {
            if (arr_lead_item_list != null) {
                if (arr_lead_item_list.size() > 0) {
                    leadItemListAdapter = new LeadItemListAdapter(CurrentActivity, arr_lead_item_list, Status);
                    rv_lc_catsublist.setAdapter(leadItemListAdapter);
                }
            } else {
                arr_lead_item_list = new ArrayList<>();
            }

            // Joins the non-empty category ids of the lead's category rows. For example, ids "5",
            // "" and "8" give "5,8,", and the trailing comma is then cut to leave "5,8".
            if (arr_lead_catsub_list != null && arr_lead_catsub_list.size() > 0) {
                item_category_id = "";
                for (int i = 0; i < arr_lead_catsub_list.size(); i++) {
                    if (!Smart.isStringNullOrEmpty(arr_lead_catsub_list.get(i).getCategoryid())) {
                        item_category_id += arr_lead_catsub_list.get(i).getCategoryid() + ",";
                    }
                }
                if (item_category_id.length() > 0)
                    item_category_id = item_category_id.substring(0, item_category_id.length() - 1);
            }

        } else {
            if (arr_lead_catsub_list != null) {
                if (arr_lead_catsub_list.size() > 0) {
                    leadCategoryAdapter = new LeadCategoryAdapter(CurrentActivity, arr_lead_catsub_list, Status);
                    rv_lc_catsublist.setAdapter(leadCategoryAdapter);
                }
            } else {
                arr_lead_catsub_list = new ArrayList<>();
            }
        }

        // A lead whose status is won or lost, compared without case, gets every field inside
        // cl_lc_catsub_view disabled, so its rows can no longer be changed.
        if (!Smart.isStringNullOrEmpty(Status)) {
            if (Status.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || Status.equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
                Smart.EnableDisableAllFields(cl_lc_catsub_view, false);
            }
        }

        // Shows the close_18 icon at the right only while the field has text; a tap on the icon
        // reaches onClick(DrawablePosition, EditText).
        edt_lc_category.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    edt_lc_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                else
                    edt_lc_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_lc_subcategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    edt_lc_subcategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                else
                    edt_lc_subcategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the category and subcategory fields get this listener, so the item field has no
        // clear icon action.
        edt_lc_category.setDrawableClickListener(this);
        edt_lc_subcategory.setDrawableClickListener(this);

    }
    //endregion

    //region OnClick method
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add runs in the same order in both modes: validate, append the row, then clear the
            // picker text.
            case R.id.btn_lc_add:
                if (type.equals("Item")) {
                    if (ItemValidate()) {
                        ItemAddData();
                        ItemClearText();
                    }
                } else {
                    if (Validate()) {
                        AddData();
                        ClearText();
                    }
                }
                break;

            // Submit returns the edited list under "arr_data". In item mode the total is a String;
            // in category mode it is the HashMap from GetTotal, so the caller has to read
            // Constants.Total as a different type depending on the mode.
            case R.id.btn_lc_submit:
                Intent returnIntent = new Intent();
                if (type.equals("Item")) {
                    String total = GetItemTotal();
                    returnIntent.putExtra("arr_data", arr_lead_item_list);
                    returnIntent.putExtra(Constants.Total, total);
                } else {
                    HashMap<String, String> total = GetTotal();
                    returnIntent.putExtra("arr_data", arr_lead_catsub_list);
                    returnIntent.putExtra(Constants.Total, total);
                }
                // RESULT_OK is set only here, so leaving by Back or the up arrow returns no data.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    /**
     * @return HashMap
     * @desc GetTotal of catsub or category
     */
    private HashMap<String, String> GetTotal() {

        ArrayList<String> catList = new ArrayList<>();
        ArrayList<String> subCatList = new ArrayList<>();
        HashMap<String, String> data = new HashMap<>();

        String str_total = "0";
        // An empty or null list skips the loop and returns "0" with counts of zero.
        if (arr_lead_catsub_list != null && arr_lead_catsub_list.size() > 0) {
            double total = 0;
            for (int i = 0; i < arr_lead_catsub_list.size(); i++) {
                // An estimation that is null, empty or zero counts as 0, and any other value is
                // parsed as a double. For example, "100.5", "" and "20" add up to 120.5, which
                // gives "120.5". A non-numeric value makes Double.parseDouble throw.
                total += Double.parseDouble(String.valueOf(Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_catsub_list.get(i).getEstimation())) ? "0" : arr_lead_catsub_list.get(i).getEstimation()));

                // Counts only rows whose subcategory id is not null, empty or zero. AddData stores
                // "0" when no subcategory was chosen, so such rows add to the Category count but
                // not to the SubCategory count.
                if (!Smart.isStringNullOrEmptyOrZero(arr_lead_catsub_list.get(i).getSubcategoryid())) {
                    subCatList.add(arr_lead_catsub_list.get(i).getSubcategoryname());
                }

                if (!Smart.isStringNullOrEmptyOrZero(arr_lead_catsub_list.get(i).getCategoryid())) {
                    catList.add(arr_lead_catsub_list.get(i).getCategoryname());
                }
            }
            str_total = String.valueOf(BigDecimal.valueOf(total));
        }

        // Returns the summed estimation under Constants.Total, plus the row counts under
        // "Category" and "SubCategory".
        data.put(Constants.Total, str_total);
        data.put("Category", String.valueOf(catList.size()));
        data.put("SubCategory", String.valueOf(subCatList.size()));

        return data;
    }

    /**
     * @return return String
     * @desc total of item
     */
    private String GetItemTotal() {
        String str_total = "0";
        if (arr_lead_item_list != null && arr_lead_item_list.size() > 0) {
            double total = 0;
            for (int i = 0; i < arr_lead_item_list.size(); i++) {
                // Sums each row's total estimation, with null, empty or zero read as 0. For
                // example, "50", "" and "25.25" give "75.25".
                total += Double.parseDouble(String.valueOf(Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_item_list.get(i).getTotalestimation())) ? "0" : arr_lead_item_list.get(i).getTotalestimation()));
            }
            str_total = String.valueOf(BigDecimal.valueOf(total));
        }
        return str_total;
    }

    /**
     * @desc clear category and subcategory
     */
    private void ClearText() {
        // Only the text is cleared, which also hides the close icons through the watchers.
        // category_id and subcategory_id keep their values until a new pick or the close icon
        // changes them.
        edt_lc_category.setText("");
        edt_lc_subcategory.setText("");
    }

    /**
     * @desc add data in list
     */
    private void AddData() {
        LeadRecordEntity.LeadData.CategoryList data;

        // The subcategory id falls back to "0" when none was picked, which keeps GetTotal from
        // counting the row as a subcategory.
        data = new LeadRecordEntity.LeadData.CategoryList(0, category_id, edt_lc_category.getText().toString(),
                Smart.isStringNullOrEmpty(subcategory_id) ? "0" : subcategory_id, edt_lc_subcategory.getText().toString(), "");
        arr_lead_catsub_list.add(data);
        // A new adapter is set on every add. This also covers a list that started empty and had no
        // adapter, and it keeps leadCategoryAdapter set for OnClickDelete.
        leadCategoryAdapter = new LeadCategoryAdapter(CurrentActivity, arr_lead_catsub_list, Status);
        rv_lc_catsublist.setAdapter(leadCategoryAdapter);
        leadCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * @return boolean
     * @desc validataion category and subcategory
     */
    private boolean Validate() {
        // Rejects an empty category field and the "Select" entry, whose key is "0-0".
        if (Smart.isStringNullOrEmpty(edt_lc_category.getText().toString()) || "0-0".equals(category_id)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.SELECT_CATEGORY), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        // check duplication if category
        boolean duplicate = false;
        for (int i = 0; i < arr_lead_catsub_list.size(); i++) {
            // A category may appear only once in the list, whatever subcategory it is paired with.
            // category_id holds the id of the category the field shows.
            if (category_id.equals(arr_lead_catsub_list.get(i).getCategoryid())) {
                duplicate = true;
            }
        }

        if (duplicate) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ALL_READY_ADD), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        // check duplication of subcategory
        if (!Smart.isStringNullOrEmpty(edt_lc_subcategory.getText().toString())) {
            boolean subduplicate = false;
            for (int i = 0; i < arr_lead_catsub_list.size(); i++) {
                if (subcategory_id.equals(arr_lead_catsub_list.get(i).getSubcategoryid())) {
                    subduplicate = true;
                }
            }

            if (subduplicate) {
                CustomToast.makeText(CurrentActivity, getString(R.string.ALL_READY_ADD), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        return true;
    }

    /**
     * @desc ItemAddData
     */
    private void ItemAddData() {

        // The row is built from the field text, item_id and the unitprice kept from the popup
        // pick, together with the fixed values "1" and "0".
        arr_lead_item_list.add(new LeadRecordEntity.Item(edt_lc_item.getText().toString(), item_id, "1", unitprice, "0"));
        // As in AddData, a fresh adapter is set so that the first add works on an initially empty
        // list and OnClickItemDelete has an adapter to notify.
        leadItemListAdapter = new LeadItemListAdapter(CurrentActivity, arr_lead_item_list, Status);
        rv_lc_catsublist.setAdapter(leadItemListAdapter);
        leadItemListAdapter.notifyDataSetChanged();

    }

    /**
     * @desc ItemClearText
     */
    private void ItemClearText() {
        edt_lc_item.setText("");
    }

    /**
     * @return boolean
     * @desc ItemValidate
     */
    private boolean ItemValidate() {
        // An empty item field is rejected before the duplicate scan, so item_id is only compared
        // once something has been picked.
        if (Smart.isStringNullOrEmpty(edt_lc_item.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.SELECT_ITEM), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        // check duplication of item
        boolean duplicate = false;
        // An item may appear only once. item_id holds the id of the item the field shows.
        for (int i = 0; i < arr_lead_item_list.size(); i++) {
            if (item_id.equals(arr_lead_item_list.get(i).getItemid())) {
                duplicate = true;
            }
        }

        if (duplicate) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ALL_READY_ADD), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        return true;
    }
    //endregion

    //region onTouch method
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Popups open only on ACTION_UP. Returning false lets the EditText go on handling the
        // touch itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.edt_lc_category:
                        // Reads every row of the local category table ("1=1") and puts the
                        // "Select" entry with key "0-0" first; Validate rejects that key.
                        ArrayList<TabLeadCategoryMaster.LeadCategoryData> data = (ArrayList<TabLeadCategoryMaster.LeadCategoryData>) Smart.Select("1=1", TabLeadCategoryMaster.LeadCategoryData.class);
                        ArrayList<PopUpKeyValue> list = new ArrayList<>();
                        list.add(new PopUpKeyValue("Select", "0-0"));
                        for (int i = 0; i < data.size(); i++) {
                            list.add(new PopUpKeyValue(data.get(i).categoryname, data.get(i).categoryid));
                        }

                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, getString(R.string.category));
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getFragmentManager(), popup_category);
                        break;

                    case R.id.edt_lc_subcategory:
                        // Subcategories depend on the chosen category, whose id is sent as
                        // itemgroupid. With no category chosen, only a warning is shown.
                        if (!Smart.isStringNullOrEmpty(category_id))
                            GetLeadSubCategory(category_id);
                        else {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SELECT_CATEGORY), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }
                        break;

                    case R.id.edt_lc_item:
                        // arr_item is assigned only in the GET_GROUP_WISE_ITEM_CODE reply, so
                        // while it is empty every tap on the item field sends a new request.
                        if (arr_item.size() > 0) {
                            ArrayList<PopUpKeyValue> item_list = new ArrayList<>();
                            for (int i = 0; i < arr_item.size(); i++) {
                                item_list.add(new PopUpKeyValue(arr_multiple_item_list.get(i).getItemname(), arr_multiple_item_list.get(i).getUnitprice(), arr_multiple_item_list.get(i).getItemid(), false, arr_multiple_item_list.get(i)));
                            }
                            PopUpListWithSearchObject popupWithSearch = PopUpListWithSearchObject.newInstance(item_list, getString(R.string.Item));
                            popupWithSearch.setCancelable(true);
                            popupWithSearch.show(CurrentActivity.getFragmentManager(), popup_item);
                        } else {
                            // Items are requested for the categories in item_category_id; the
                            // popup is shown from the MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE response.
                            MultipleCategoryWiseItem();
                        }
                        break;
                }
                break;
        }
        return false;
    }
    //endregion

    //region GetLeadSubCategory
    private void GetLeadSubCategory(String itemgroupid) {

        // The body is the JSON object {"companyid", "itemgroupid"}, sent through okhttp with the
        // WebAPIConstants.JSON media type.
        Map<String, Object> data = new HashMap<>();
        data.put("companyid", CompanyId);
        data.put("itemgroupid", itemgroupid);

        JSONObject SendData = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, SendData.toString());

        try {
            // LEAD_SUB_CATEGORY_URL_CODE pairs this request with its branch in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Items/SubCategory/DeviceType=Android", body, WebURLCode.LEAD_SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            // A failed send is only printed; no popup opens and the user gets no message.
            e.printStackTrace();
        }

    }
    //endregion

    //region GetLeadItem
    private void GetLeadItem() {

        // DistributorID falls back to "0" when the screen was opened without a client id.
        String distributorId = "0";
        if (!Smart.isStringNullOrEmpty(ClientID)) {
            distributorId = ClientID;
        }

        // The group, subgroup and search filters are sent empty, and the caller's person id goes
        // with them.
        Map<String, Object> data = new HashMap<>();
        data.put("companyid", CompanyId);
        data.put("groupid", "");
        data.put("subgroupid", "");
        data.put("searchstring", "");
        data.put("personid", UserId);
        data.put("DistributorID", distributorId);

        JSONObject SendData = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, SendData.toString());

        try {
            // GET_GROUP_WISE_ITEM_CODE pairs this request with its branch in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetGroupWiseItem", body, WebURLCode.GET_GROUP_WISE_ITEM_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region MultipleCategoryWiseItem
    private void MultipleCategoryWiseItem() {

        Map<String, Object> data = new HashMap<>();
        data.put("CompanyID", CompanyId);
        // Sends the comma list built in UIComponent, for example "5,8", or an empty string when
        // the lead had no category rows.
        data.put("categoryid", item_category_id);
        data.put("subcategoryid", "");
        data.put("ItemId", "0");
        data.put("searchstring", "");
        data.put("PersonId", UserId);

        JSONObject SendData = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, SendData.toString());

        try {
            // MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE pairs this request with its branch in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "items/MultipleCategoryWiseItem/DeviceType=Android", body, WebURLCode.MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region OnResponse
    @Override
    public void OnResponse(String ResKey, String status, final String response) {
        // Dispatches each reply by the code its request was sent with. All UI work is posted
        // through runOnUiThread.
        switch (ResKey) {
            case WebURLCode.LEAD_SUB_CATEGORY_URL_CODE:
                try {
                    // An empty reply is ignored. Parse errors and other exceptions are caught and
                    // printed, so the user sees nothing in those cases.
                    if (response.length() > 0) {
                        final GetLeadSubCategoryEntity data = Smart.GetGSON().fromJson(response, GetLeadSubCategoryEntity.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A false statuscode shows the server's errordata message instead
                                // of the popup.
                                if (data.statuscode) {
                                    LoadLeadSubCategory(data.getArr_data());
                                } else {
                                    CustomToast.makeText(CurrentActivity, data.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_GROUP_WISE_ITEM_CODE:
                LogUtils.printVerbose(TAG, "Respoense---" + response);

                if (status == "Success") {
                    try {
                        if (response.length() > 0) {

                            GroupWiseItemEntity item_list = Smart.GetGSON().fromJson(response, GroupWiseItemEntity.class);
                            // The single parsed object is wrapped in a list and read back at index
                            // 0.
                            ArrayList<GroupWiseItemEntity> items = new ArrayList<>(Arrays.asList(item_list));
                            if (items.get(0).getStatuscode()) {
                                // arr_item is set before the runnable is posted, so both the popup
                                // and later taps on the item field see the new items.
                                arr_item = items.get(0).arr;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_item != null) {
                                            ArrayList<PopUpKeyValue> list = new ArrayList<>();
                                            for (int i = 0; i < arr_item.size(); i++) {
                                                list.add(new PopUpKeyValue(arr_item.get(i).itemname, arr_item.get(i).getUnitprice(), arr_item.get(i).itemid, false, arr_item.get(i)));
                                            }
                                            PopUpListWithSearchObject popupWithSearch = PopUpListWithSearchObject.newInstance(list, getString(R.string.Item));
                                            popupWithSearch.setCancelable(true);
                                            popupWithSearch.show(CurrentActivity.getFragmentManager(), popup_item);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When status is not a success, the raw response text is shown as the error
                    // toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;

            case WebURLCode.MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens on the UI thread, inside the runnable, with no catch
                            // around it.
                            MultipleCategoryWiseItemEntity data = Smart.GetGSON().fromJson(response, MultipleCategoryWiseItemEntity.class);
                            if (data.statuscode) {
                                // When statuscode is false or the list is empty, nothing is shown
                                // and arr_multiple_item_list keeps its previous contents.
                                if (data.getArrayList().size() > 0) {
                                    // Cleared before filling, so the list holds only the items of
                                    // the latest reply and stays the same object the popup entries
                                    // refer to.
                                    arr_multiple_item_list.clear();
                                    arr_multiple_item_list.addAll(data.getArrayList());

                                    ArrayList<PopUpKeyValue> item_list = new ArrayList<>();
                                    for (int i = 0; i < arr_multiple_item_list.size(); i++) {
                                        item_list.add(new PopUpKeyValue(arr_multiple_item_list.get(i).getItemname(), arr_multiple_item_list.get(i).getUnitprice(), arr_multiple_item_list.get(i).getItemid(), false, arr_multiple_item_list.get(i)));
                                    }
                                    PopUpListWithSearchObject popupWithSearch = PopUpListWithSearchObject.newInstance(item_list, getString(R.string.Item));
                                    popupWithSearch.setCancelable(true);
                                    popupWithSearch.show(CurrentActivity.getFragmentManager(), popup_item);
                                }
                            }
                        }
                    });
                }
                break;
        }
    }
    //endregion

    //region LoadLeadSubCategory
    private void LoadLeadSubCategory(ArrayList<GetLeadSubCategoryEntity.Data> data) {
        // Keeps a copy of the reply; the popup keys are the subcategory ids turned into strings.
        arr_subcategory_list.clear();
        arr_subcategory_list.addAll(data);

        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new PopUpKeyValue(data.get(i).getSubcategoryname(), String.valueOf(data.get(i).getSubcategoryid())));
        }
        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, getString(R.string.sub_category));
        popUpListWithSearch.setCancelable(true);
        popUpListWithSearch.show(getFragmentManager(), popup_sub_category);
    }
    //endregion

    //region PopUpListDialogClickListener method
    @Override
    public void onPopUpListDoneClick(String value, String key, String TAG) {
        // Picking a category also clears the subcategory text and id, because the old subcategory
        // belonged to the previous category.
        if (TAG.equalsIgnoreCase(popup_category)) {
            edt_lc_category.setText(value);
            category_id = key;
            edt_lc_subcategory.setText("");
            subcategory_id = "";
        }

        if (TAG.equalsIgnoreCase(popup_sub_category)) {
            edt_lc_subcategory.setText(value);
            subcategory_id = key;
        }
    }
    //endregion

    //region OnClickCategory method
    @Override
    public void OnClickCategory(LeadRecordEntity.LeadData.CategoryList item) {
        // The text fields and category_id and subcategory_id are taken from the tapped row.
        edt_lc_category.setText(item.getCategoryname());
        // Once a row is loaded this way, Validate finds that row's category id in the list, so
        // pressing Add rejects it as already added.
        edt_lc_subcategory.setText(item.getSubcategoryname());
        category_id = item.getCategoryid();
        subcategory_id = item.getSubcategoryid();
    }
    //endregion

    //region OnClickDelete method
    @Override
    public void OnClickDelete(LeadRecordEntity.LeadData.CategoryList item, final int pos) {
        // Rows are removed only when buttonId is 1. pos is the adapter position captured when the
        // delete was tapped.
        Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Delete_Alert), "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
            @Override
            public void onYesNoDialogButtonClicked(int dialogId, int buttonId) {
                if (buttonId == 1) {
                    arr_lead_catsub_list.remove(pos);
                    // Notifies leadCategoryAdapter, which UIComponent or AddData set on the list.
                    leadCategoryAdapter.notifyDataSetChanged();
                }
            }

        }, getSupportFragmentManager());

    }
    //endregion

    // region OnUpdateEstimation
    @Override
    public void OnUpdateEstimation(String estimation, int position) {
        // Writes the edited estimation into the row, where GetTotal reads it at Submit.
        arr_lead_catsub_list.get(position).setEstimation(estimation);
    }
    //endregion

    //region Onback method
    @Override
    public void onBackPressed() {
        // Finishing without setResult returns RESULT_CANCELED, so edits made on this screen are
        // dropped.
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow takes the same route as Back and also returns no data.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region OnClickItem method
    @Override
    public void OnClickItem(LeadRecordEntity.Item item) {
        // Only the name and item_id are loaded; unitprice keeps the value from the last popup
        // pick.
        edt_lc_item.setText(item.getItemname());
        item_id = item.getItemid();
    }
    //endregion

    //region OnClickItemDelete method
    @Override
    public void OnClickItemDelete(LeadRecordEntity.Item item, final int pos) {
        Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Delete_Alert), "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
            @Override
            public void onYesNoDialogButtonClicked(int dialogId, int buttonId) {
                if (buttonId == 1) {
                    // Same confirm-then-remove flow as OnClickDelete, applied to the item list and
                    // its adapter.
                    arr_lead_item_list.remove(pos);
                    leadItemListAdapter.notifyDataSetChanged();
                }
            }

        }, getSupportFragmentManager());
    }
    //endregion

    //region OnUpdateItemQty method
    @Override
    public void OnUpdateItemQty(String qty, int position, String totalestimation) {
        // The quantity is always stored. The row total is replaced only when the adapter passes a
        // non-empty value, otherwise the old total stays for GetItemTotal.
        arr_lead_item_list.get(position).setQty(qty);
        if (!Smart.isStringNullOrEmpty(totalestimation))
            arr_lead_item_list.get(position).setTotalestimation(totalestimation);
    }
    //endregion

    //region OnUpdateItemPrice method
    @Override
    public void OnUpdateItemPrice(String unitprice, int position, String totalestimation) {

        // Like OnUpdateItemQty, the row total is replaced only when a non-empty value is passed.
        arr_lead_item_list.get(position).setUnitprice(unitprice);
        if (!Smart.isStringNullOrEmpty(totalestimation))
            arr_lead_item_list.get(position).setTotalestimation(totalestimation);
    }
    //endregion

    //region PopUpListObject method
    @Override
    public void onPopUpListDoneClick(String value, String id, String TAG, Object obj) {
        // Only the item popup is handled here; replies from the other popups come through the
        // three-argument onPopUpListDoneClick.
        if (TAG.equalsIgnoreCase(popup_item)) {
            item_id = id;
            edt_lc_item.setText(value);
            // The MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE branch attaches a MultipleCategoryWiseItemEntity.Data to each entry; its
            // unit price is kept for ItemAddData.
            unitprice = ((MultipleCategoryWiseItemEntity.Data) obj).getUnitprice();
        }
    }
    //endregion

    //region DrawableClickListener CustomDrawableEditText method
    @Override
    public void onClick(DrawablePosition target, EditText view) {
        switch (view.getId()) {

            case R.id.edt_lc_category:
                // Only the right-hand close icon clears the field. Clearing the category also
                // clears the subcategory, because the subcategory depends on it.
                if (target == DrawablePosition.RIGHT) {
                    edt_lc_category.setText("");
                    category_id = "";

                    edt_lc_subcategory.setText("");
                    subcategory_id = "";
                }
                break;

            case R.id.edt_lc_subcategory:
                if (target == DrawablePosition.RIGHT) {
                    // Clearing the subcategory leaves the category and its id in place.
                    edt_lc_subcategory.setText("");
                    subcategory_id = "";
                }
                break;
        }
    }
    //endregion

}
