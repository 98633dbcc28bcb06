/*
 * Bottom sheet that lets the user build a list of product stage entries and hand it to the host
 * activity. The category, product and stage fields take no typing. Touching them opens search
 * popups fed by local tables or, for stages, by a web call. The date field opens a date picker.
 * Each "add" checks the current picks, appends one DistributorWiseProductStageEntity to a shared
 * list shown by the recycler, and clears the form. "Submit" passes the whole list to the activity
 * and closes the sheet. setupDialog fixes the call order: layout, height, listener lookup, then
 * view wiring.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.adapter.ProductWiseStageAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.entities.DistributorWiseProductStageEntity;
import app.welralor.entities.GetStageMasterEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.CallWebService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ProductWiseStageBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "ProductWiseStageBottomSheet";

    /**
     * Used to show the search popups; it must be set through setFragmentManager before any field
     * is touched.
     */
    private FragmentManager fragmentManager;

    /**
     * Set in onAttach and used for preferences, toasts and the listener cast, so it must exist
     * before setupDialog runs init.
     */
    private Activity activity;

    private NiceSpinner sp_product_stage;

    private ProductWiseStageAdapter productWiseStageAdapter;

    /**
     * Ids picked from the popups. They are null until chosen and reset to "0" by clearAll after an
     * add.
     */
    private String productid, stageid, categoryid, UserId, CompanyId;

    private final String POPUP_CATEGORY = "popup_category";

    private final String POPUP_PRODUCT = "popup_product";

    private final String POPUP_STAGE = "popup_stage";

    private OnProductWiseStageSubmitClickListner onProductWiseStageSubmitClickListner;

    private EditText edt_product_category, edt_product_stage, edt_ets;

    private CustomDrawableEditText edt_product_name;

    private Button btn_add, btn_submit, btn_cancel;

    /**
     * The entries built so far. The adapter holds this same list, so adding to it and notifying
     * the adapter updates the display.
     */
    private ArrayList<DistributorWiseProductStageEntity> arr_dist_wise_prd_stage;

    private RecyclerView recyclerview;


    public ProductWiseStageBottomSheet newInstance() {
        ProductWiseStageBottomSheet fragment = new ProductWiseStageBottomSheet();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.bottom_sheet_product_wise_stages, null);
        dialog.setContentView(view);
        SetMaxHeight(view);
        // With cancel turned off, back presses and outside touches leave the sheet open; only the
        // buttons or a hidden state close it.
        setCancelable(false);
        init();
        UIComponent(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    /**
     * Reads the user and company ids used by the stage request; empty strings are used when they
     * are not stored. The host activity must implement OnProductWiseStageSubmitClickListner, or
     * this throws a ClassCastException while the sheet is set up.
     */
    public void init() {
        UserId = new SharedPrefManager(activity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(activity).GetSPDataString("SP_CompanyID", "");
        Bundle bundle = getArguments();

        arr_dist_wise_prd_stage = new ArrayList<>();

        try {
            onProductWiseStageSubmitClickListner = (OnProductWiseStageSubmitClickListner) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement onProductWiseStageSubmitClickListner interface");
        }
    }

    public void UIComponent(View view) {
        edt_product_category = (EditText) view.findViewById(R.id.bs_prd_wise_stage_edt_product_category);
        edt_product_name = (CustomDrawableEditText) view.findViewById(R.id.bs_prd_wise_stage_edt_product_name);
        edt_product_stage = (EditText) view.findViewById(R.id.bs_prd_wise_stage_edt_product_stage);
        edt_ets = (EditText) view.findViewById(R.id.bs_prd_wise_stage_edt_ets);
        btn_add = (Button) view.findViewById(R.id.bs_prd_wise_stage_btn_add);
        btn_submit = (Button) view.findViewById(R.id.bs_prd_wise_stage_btn_submit);
        btn_cancel = (Button) view.findViewById(R.id.bs_prd_wise_stage_btn_cancel);
        recyclerview = (RecyclerView) view.findViewById(R.id.bs_prd_wise_stage_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(recyclerview.getContext(), DividerItemDecoration.VERTICAL));

        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // popups, the picker and clearAll.
        edt_product_name.setInputType(InputType.TYPE_NULL);
        edt_product_category.setInputType(InputType.TYPE_NULL);
        edt_product_stage.setInputType(InputType.TYPE_NULL);
        edt_ets.setInputType(InputType.TYPE_NULL);

        edt_product_name.setOnTouchListener(this);
        edt_product_stage.setOnTouchListener(this);
        edt_ets.setOnTouchListener(this);
        edt_product_category.setOnTouchListener(this);
        btn_submit.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        edt_product_name.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target, EditText mEditText) {
                // Only the right-hand icon clears the product. productid becomes null, so Validate
                // rejects the next add until a product is picked again.
                if (target == DrawablePosition.RIGHT) {
                    edt_product_name.setText("");
                    productid = null;
                }
            }
        });

        // The row-click callback is empty, so tapping a listed entry does nothing.
        productWiseStageAdapter = new ProductWiseStageAdapter(activity, arr_dist_wise_prd_stage, new ProductWiseStageAdapter.OnProductWiseStageClickListner() {
            @Override
            public void onProductWiseStageClick(int position, DistributorWiseProductStageEntity distributorWiseProductStageEntity) {

            }
        });
        recyclerview.setAdapter(productWiseStageAdapter);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Acting only on ACTION_DOWN opens one popup per touch gesture instead of one per move or
        // up event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            switch (view.getId()) {
                case R.id.bs_prd_wise_stage_edt_product_category: {

                    // Lists every category; if the table is empty no popup appears and the field
                    // stays as it is.
                    ArrayList<TabCategoryMaster> lstCategory = (ArrayList<TabCategoryMaster>) Smart.Select("1=1", TabCategoryMaster.class);
                    if (lstCategory.size() > 0) {
                        ArrayList<PopUpKeyValue> arrKeyValue = new ArrayList<>();
                        for (int i = 0; i < lstCategory.size(); i++) {
                            PopUpKeyValue popUpKeyValue = new PopUpKeyValue(lstCategory.get(i).getCategoryname(), lstCategory.get(i).getCategoryid(), false);
                            arrKeyValue.add(popUpKeyValue);
                        }
                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrKeyValue, "Category");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                            @Override
                            public void onPopUpListDoneClick(String Name, String Id, String Extra) {
                                edt_product_category.setText(Name);
                                categoryid = Id;
                            }
                        });
                        popUpListWithSearch.show(fragmentManager, POPUP_CATEGORY);
                    }

                    break;
                }


                case R.id.bs_prd_wise_stage_edt_product_name: {

                    // Quotes are doubled so the category id cannot break out of the SQL literal
                    ArrayList<TabProductMaster.ProductData> arr_product = (ArrayList<TabProductMaster.ProductData>) Smart.Select(!Smart.isStringNullOrEmpty(categoryid) ? "categoryid='" + categoryid.replace("'", "''") + "'" : "1=1", TabProductMaster.ProductData.class);
                    if (arr_product.size() > 0) {
                        ArrayList<PopUpKeyValue> arrKeyValue = new ArrayList<>();
                        for (int i = 0; i < arr_product.size(); i++) {
                            PopUpKeyValue popUpKeyValue = new PopUpKeyValue(arr_product.get(i).getProductname(), arr_product.get(i).getProductid(), false);
                            arrKeyValue.add(popUpKeyValue);
                        }
                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrKeyValue, "Product");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                            @Override
                            public void onPopUpListDoneClick(String Name, String Id, String Extra) {
                                edt_product_name.setText(Name);
                                productid = Id;
                            }
                        });
                        popUpListWithSearch.show(fragmentManager, POPUP_PRODUCT);
                    }

                    break;
                }

                case R.id.bs_prd_wise_stage_edt_product_stage:

                    // Stages come from the server, so the popup appears only after the response
                    // arrives, and not at all if the request fails.
                    GetStageList(UserId, CompanyId);
                    break;

                case R.id.bs_prd_wise_stage_edt_ets: {

                    WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                    welralorDatePickerDialog.setTitle("Select Start Date");
                    // The field's current text is parsed with the stored date format, defaulting
                    // to "dd-MM-yyyy", so the picker reopens on the date already chosen.
                    welralorDatePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(edt_ets.getText().toString(), new SharedPrefManager(activity).GetSPDataString("SP_DATE_FORMAT", "dd-MM-yyyy")));
                    welralorDatePickerDialog.setMinDate(true);
                    welralorDatePickerDialog.setMinDateWithoutConfig(true);
                    // The minimum is the current time, so past dates cannot be picked.
                    welralorDatePickerDialog.setMinDateLong(System.currentTimeMillis());
                    welralorDatePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int year, int month, int day) {
                            edt_ets.setText(DateTimeUtils.DisplayDateFormat(ProductWiseStageBottomSheet.this.activity, day, month, year));
                        }
                    });
                    welralorDatePickerDialog.PickerDialog(activity, getFragmentManager());

                    break;
                }
                default:
                    break;
            }
        }
        // Returning false lets the field go on with its normal touch handling after the popup is
        // opened.
        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bs_prd_wise_stage_btn_submit:

                // The listener gets the same list object the adapter shows, not a copy, and the
                // sheet closes right after.
                onProductWiseStageSubmitClickListner.OnSubmitClick(arr_dist_wise_prd_stage);
                dismiss();
                break;

            case R.id.bs_prd_wise_stage_btn_add:

                // Only product and stage are required. Missing category ids become "0", and the
                // date text is passed for both of the last two arguments. For example, no category
                // with product "12" and stage "3" gives ids "12", "0", "3".
                if (Validate()) {
                    arr_dist_wise_prd_stage.add(new DistributorWiseProductStageEntity(0, Smart.isStringNullOrEmpty(productid) ? "0" : productid, edt_product_name.getText().toString(), Smart.isStringNullOrEmpty(categoryid) ? "0" : categoryid, edt_product_category.getText().toString(), Smart.isStringNullOrEmpty(stageid) ? "0" : stageid, edt_product_stage.getText().toString(), edt_ets.getText().toString(), edt_ets.getText().toString()));
                    productWiseStageAdapter.notifyDataSetChanged();
                    // Clears the form once the entry is added, so the next add starts from empty
                    // fields.
                    clearAll();
                }
                break;

            case R.id.bs_prd_wise_stage_btn_cancel:

                dismiss();
                break;

        }
    }

    private void clearAll() {
        // Ids go back to "0" rather than null along with the emptied text fields.
        productid = "0";
        edt_product_name.setText("");
        categoryid = "0";
        edt_product_category.setText("");
        stageid = "0";
        edt_product_stage.setText("");
        edt_ets.setText("");
    }

    /**
     * Checks product before stage and shows one warning at a time. With neither chosen, only
     * "Please Select Product." appears.
     */
    private Boolean Validate() {

        boolean isValidate = true;

        if (Smart.isStringNullOrEmpty(productid)) {
            CustomToast.makeText(activity, "Please Select Product.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            isValidate = false;
        } else if (Smart.isStringNullOrEmpty(stageid)) {
            CustomToast.makeText(activity, "Please Select Stage.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            isValidate = false;
        }

        return isValidate;
    }


    /**
     * Dismisses the fragment once the sheet is dragged fully hidden; the other states are only
     * logged.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            switch (newState) {

                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Half Expanded");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * view.getParent() is the bottom sheet container set up by the dialog, whose layout params
     * carry the BottomSheetBehavior. Setting the peek height and the container height to the
     * screen height makes the sheet open at full screen height instead of partly collapsed.
     */
    private void SetMaxHeight(View view) {

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior<View> bottomSheetBehavior2 = BottomSheetBehavior.from(parent);
        view.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // heightPixels is the display height; on a 1920-pixel-high display both the peek height
        // and the sheet height become 1920.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        bottomSheetBehavior2.setPeekHeight(screenHeight);

        if (params.getBehavior() instanceof BottomSheetBehavior) {
            BottomSheetBehavior mBottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        params.height = screenHeight;
        parent.setLayoutParams(params);
    }

    /**
     * POSTs a JSON body of the form {"personid": Userid, "companyid": CompanyId} to the stage
     * master endpoint. The answer arrives through the CallWebService callback, not as a return
     * value.
     */
    private void GetStageList(String Userid, String CompanyId) {

        ArrayList<GetStageMasterEntity.Data> arr_getStageMaster = new ArrayList<>();

        String url = WebAPIConstants.MAIN_URL + "distributor/GetStageMaster/DeviceType=Android";

        HashMap<String, String> params = new HashMap<>();
        params.put("personid", Userid);
        params.put("companyid", CompanyId);

        JSONObject paramsObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramsObject.toString());

        try {
            CallWebService.FetchData(activity, url, body, WebURLCode.GET_STATGE_MASTER_URL_CODE);
            // The response handler is registered on CallWebService right after the request is
            // started, and the popup is built inside it.
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String url, String requestBody, String dataResponse) {
                    try {
                        // Empty responses, a false statuscode and parse errors all end here
                        // without a popup or message; errors are only printed.
                        if (!Smart.isStringNullOrEmpty(dataResponse)) {
                            GetStageMasterEntity getStageMasterEntity = Smart.GetGSON().fromJson(dataResponse, GetStageMasterEntity.class);
                            if (getStageMasterEntity.statuscode) {
                                // A fresh list is built for each request, so stages from earlier
                                // taps are not repeated.
                                arr_getStageMaster.addAll(getStageMasterEntity.getArr_data());
                                LoadStageList(arr_getStageMaster);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the stages in a search popup keyed by stage name, with the numeric id turned into a
     * string. Picking one sets the stage field and stageid. An empty list shows nothing.
     */
    private void LoadStageList(ArrayList<GetStageMasterEntity.Data> arr_getStageMaster) {

        if (arr_getStageMaster.size() > 0) {
            ArrayList<PopUpKeyValue> arrKeyValue = new ArrayList<>();
            for (int i = 0; i < arr_getStageMaster.size(); i++) {
                PopUpKeyValue popUpKeyValue = new PopUpKeyValue(arr_getStageMaster.get(i).getStagename(), String.valueOf(arr_getStageMaster.get(i).getId()), false);
                arrKeyValue.add(popUpKeyValue);
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrKeyValue, "Stage");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                @Override
                public void onPopUpListDoneClick(String Name, String Id, String Extra) {
                    edt_product_stage.setText(Name);
                    stageid = Id;
                }
            });
            popUpListWithSearch.show(fragmentManager, POPUP_STAGE);
        }
    }

    /**
     * Must be implemented by the host activity; init casts the activity to it and receives the
     * entries when Submit is pressed.
     */
    public interface OnProductWiseStageSubmitClickListner {
        void OnSubmitClick(ArrayList<DistributorWiseProductStageEntity> arr_dist_wise_prd_stage);
    }
}
