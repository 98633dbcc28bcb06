/*
 * Lets the user narrow a product choice by brand, category and sub-category, then pick a product,
 * each from a searchable popup list built from local master tables through Smart.Select.
 * newInstance stores the stock-taken and distributor ids in the arguments, and onViewCreated reads
 * them in init before UIComponent wires the fields. A tap on a field opens a popup shown under one
 * of the popup_* tags. onPopUpListDoneClick matches that tag to store the chosen id, and the
 * stored brand, category and sub-category ids later filter the sub-category and product queries.
 * Go passes the product id, with the two argument ids, to the host activity through
 * OnClickSearchProduct and closes the dialog.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

/**
 * Acts as the touch and click listener for its own fields and buttons, and as the receiver of
 * PopUpListWithSearch results.
 */
public class SearchProductDialog extends DialogFragment implements View.OnTouchListener, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Root view returned by onCreateView; UIComponent looks every control up in it, so it must be
     * set before onViewCreated runs.
     */
    private View itemView;
    private Button btn_search_product_dialog_go, btn_search_product_dialog_cancel;
    private EditText edt_search_product_dialog_make, edt_search_product_dialog_category, edt_search_product_dialog_sub_category, edt_search_product_dialog_product_name;

    /**
     * stock_taken_id and distributor_id come from the arguments and are passed through unchanged
     * to OnGoClick. brand_id, category_id, sub_category_id and product_id start null and are
     * filled only by popup results. UserId and CompanyId are read from shared preferences in init.
     */
    private String stock_taken_id, brand_id,category_id,sub_category_id,product_id,distributor_id,UserId,CompanyId;
    /**
     * Tags given to each popup's show call and compared in onPopUpListDoneClick to decide which
     * field and id a result belongs to.
     */
    private String popup_brand = "brand",popup_category = "category",popup_sub_category = "sub_category",popup_product = "product";
    /**
     * Rebuilt from scratch on every field tap, so it holds only the rows for the popup most
     * recently opened.
     */
    ArrayList<PopUpKeyValue> arrayList;

    public SearchProductDialog() {
        // Required empty public constructor
    }

    /**
     * The host activity must implement this: onClick casts getActivity() to it, and a host without
     * it fails with a ClassCastException when Go is pressed.
     */
    public interface OnClickSearchProduct {
        void OnGoClick(String product_id, String stock_taken_id, String distributor_id);
    }

    /**
     * The title feature is requested before the layout is inflated, because window features must
     * be requested before content is added.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_search_product_dialog, container, true);
        return itemView;
    }

    /**
     * The transparent window background leaves only the inflated layout visible. init must run
     * first so the argument ids are in place before any field can be tapped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        UIComponent();
    }

    /**
     * Re-applied on every resume: full screen width, with height sized to the content.
     */
    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Requires arguments set through newInstance. Without them, getArguments() returns null and
     * the first getString call throws. Missing preference keys fall back to empty strings.
     */
    public void init() {
        Bundle bundle = this.getArguments();
        stock_taken_id = bundle.getString(Constants.StockTakenID);
        distributor_id = bundle.getString("distributorid");

        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID","");
    }

    /**
     * The bundle keys written here are the ones init reads back.
     */
    public static SearchProductDialog newInstance(String stock_taken_id, String distributor_id) {
        SearchProductDialog fragment = new SearchProductDialog();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.StockTakenID, stock_taken_id);
        bundle.putString("distributorid", distributor_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All four fields use the touch listener rather than click, so a tap opens a popup instead of
     * only focusing the field.
     */
    private void UIComponent() {
        edt_search_product_dialog_make = itemView.findViewById(R.id.edt_search_product_dialog_make);
        edt_search_product_dialog_category = itemView.findViewById(R.id.edt_search_product_dialog_category);
        edt_search_product_dialog_sub_category = itemView.findViewById(R.id.edt_search_product_dialog_sub_category);
        edt_search_product_dialog_product_name = itemView.findViewById(R.id.edt_search_product_dialog_product_name);
        btn_search_product_dialog_go = itemView.findViewById(R.id.btn_search_product_dialog_go);
        btn_search_product_dialog_cancel = itemView.findViewById(R.id.btn_search_product_dialog_cancel);

        edt_search_product_dialog_make.setOnTouchListener(this);
        edt_search_product_dialog_category.setOnTouchListener(this);
        edt_search_product_dialog_sub_category.setOnTouchListener(this);
        edt_search_product_dialog_product_name.setOnTouchListener(this);
        btn_search_product_dialog_go.setOnClickListener(this);
        btn_search_product_dialog_cancel.setOnClickListener(this);
    }

    /**
     * Acts only on ACTION_UP, so one tap opens one popup rather than one on press and another on
     * release. The method always returns false, so the EditText still gets its normal touch
     * handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {


                    case R.id.edt_search_product_dialog_make:
                        // "1=1" selects every brand row. When Select returns null, no list is
                        // built and no popup is shown.
                        ArrayList<TabBrandMaster> brand_master = Smart.Select("1=1", TabBrandMaster.class);
                        arrayList = new ArrayList<>();
                        // Every entry starts unchecked; earlier choices are not marked again.
                        Boolean selected = false;
                        if (brand_master != null) {
                            for (int i = 0; i < brand_master.size(); i++) {
                                arrayList.add(new PopUpKeyValue(brand_master.get(i).getItemmakename(), brand_master.get(i).getItemmakeid(), selected));
                            }

                            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(arrayList, "Select Brand");
                            dialog.setCancelable(true);
                            dialog.show(getFragmentManager(), popup_brand);
                        }
                        break;

                    case R.id.edt_search_product_dialog_category:
                        // Categories are not filtered by brand; every category row is listed.
                        ArrayList<TabCategoryMaster> category_master = Smart.Select("1=1", TabCategoryMaster.class);
                        arrayList = new ArrayList<>();
                        Boolean selected1 = false;
                        if (category_master != null) {
                            for (int i = 0; i < category_master.size(); i++) {
                                arrayList.add(new PopUpKeyValue(category_master.get(i).getCategoryname(), category_master.get(i).getCategoryid(), selected1));
                            }

                            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(arrayList, "Select Category");
                            dialog.setCancelable(true);
                            dialog.show(getFragmentManager(), popup_category);
                        }
                        break;
                    case R.id.edt_search_product_dialog_sub_category:
                        // Sub-categories are listed only for a chosen category. With no
                        // category_id, a warning toast is shown instead.
                        if (!Smart.isStringNullOrEmpty(category_id)) {

                            // The condition text is built from the stored category id; for id "7"
                            // it reads categoryid='7'.
                            String ssql = "categoryid='" + category_id + "'";
                            ArrayList<TabSubCategoryMaster> sub_category_master = Smart.Select(ssql, TabSubCategoryMaster.class);
                            arrayList = new ArrayList<>();
                            Boolean selected_sub_category_master = false;
                            if (sub_category_master != null) {
                                for (int i = 0; i < sub_category_master.size(); i++) {
                                    arrayList.add(new PopUpKeyValue(sub_category_master.get(i).getSubcategoryname(), sub_category_master.get(i).getSubcategoryid(), selected_sub_category_master));
                                }

                                PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(arrayList, "Select SubCategory");
                                dialog.setCancelable(true);
                                dialog.show(getFragmentManager(), popup_sub_category);
                            }
                        } else {
                            CustomToast.makeText(getActivity(), "Please Add Category", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }

                        break;

                    case R.id.edt_search_product_dialog_product_name:

                        // Starts from "1=1" so each optional filter can be appended with " and ".
                        // For example, with brand "B1", category "C2" and no sub-category, the
                        // query is 1=1 and makeid='B1' and categoryid='C2'. With nothing chosen,
                        // every product is listed.
                        String query_prod = "1=1";
                        if (!Smart.isStringNullOrEmpty(brand_id))
                            query_prod = query_prod + " and makeid='" + brand_id + "'";
                        if (!Smart.isStringNullOrEmpty(category_id))
                            query_prod = query_prod + " and categoryid='" + category_id + "'";
                        if (!Smart.isStringNullOrEmpty(sub_category_id))
                            query_prod = query_prod + " and subcategroryid='" + sub_category_id + "'";

                        ArrayList<TabProductMaster.ProductData> products_master = Smart.Select(query_prod, TabProductMaster.ProductData.class);
                        arrayList = new ArrayList<>();
                        Boolean selected_product_master = false;
                        if (products_master != null) {
                            for (int i = 0; i < products_master.size(); i++) {
                                arrayList.add(new PopUpKeyValue(products_master.get(i).getProductname(), products_master.get(i).getProductid(), selected_product_master));
                            }

                            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(arrayList, "Select Product");
                            dialog.setCancelable(true);
                            dialog.show(getFragmentManager(), popup_product);
                        }
                        break;
                }
        }
        // Returns false on every action, so the touch is never consumed here.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_product_dialog_go:

                // Validate checks only the product name text. The id passed on is whatever the
                // last product popup result stored.
                if (Validate()) {
                    // The callback runs before the dismiss, so the host receives the ids while the
                    // dialog is still attached.
                    OnClickSearchProduct onClickSearchProduct = (OnClickSearchProduct) getActivity();
                    onClickSearchProduct.OnGoClick(product_id, stock_taken_id, distributor_id);
                    getDialog().dismiss();
                }
                break;

            case R.id.btn_search_product_dialog_cancel:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * The product name is the only required field; brand, category and sub-category are optional
     * filters. On failure, focus moves to the product field so the user sees which value is
     * missing.
     */
    private boolean Validate() {

        if (Smart.isStringNullOrEmpty(edt_search_product_dialog_product_name.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Product Name !!!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_search_product_dialog_product_name.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Each result sets its own field and id. Picking a different category also clears the
     * sub-category; other ids stay as they were.
     */
    @Override
    public void onPopUpListDoneClick(String name, String id, String tag) {

        if (tag.equals(popup_brand)) {
            edt_search_product_dialog_make.setText(name);
            brand_id = id;
        } else if (tag.equals(popup_category)) {
            edt_search_product_dialog_category.setText(name);
            if (category_id == null || !category_id.equals(id)) {
                edt_search_product_dialog_sub_category.setText("");
                sub_category_id = null;
            }
            category_id = id;
        } else if (tag.equals(popup_sub_category)) {
            edt_search_product_dialog_sub_category.setText(name);
            sub_category_id = id;
        } else if (tag.equals(popup_product)) {
            edt_search_product_dialog_product_name.setText(name);
            product_id = id;
        }
    }
}
