/*
 * Shows a full-height bottom sheet form for adding one contact person to a distributor and sends
 * it to the server as JSON. setupDialog inflates the layout, sizes the sheet to the screen, then
 * reads the stored user and company ids and binds the views, in that order. Tapping Save runs
 * Validate and only then SaveAction. Tapping the affiliated company row opens a picker; the first
 * tap fetches the competitor list, and later taps reuse the cached reply. The picker result fills
 * aff_company_id, which SaveAction sends or replaces with "0".
 */
package app.welralor.fragmentsCRM;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.ForeignCompetitorCRMEntity;
import app.welralor.entitiesCRM.SaveCustomerContactPersonCRMEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Bottom sheet form that collects one contact person for a distributor and posts it. The
 * affiliated company picker is filled from a competitor list that is fetched the first time it is
 * needed. Web service replies come back through OnResponse keyed by request id (SAVE_CUSTOMER_CONTACT_INFO_URL_CODE save, COMPETITOR_COMPANY_LIST_URL_CODE
 * competitor list), and picker choices come back through onPopUpListDoneClick keyed by tag.
 */
public class CustomerContactPersonFragment extends BottomSheetDialogFragment implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {
    /**
     * Used only as the log tag for the bottom sheet state messages.
     */
    private static final String TAG = CustomerContactPersonFragment.class.getSimpleName();
    /**
     * LoadCompany shows the picker under this tag, and onPopUpListDoneClick matches on it. If the
     * two differ, a choice is silently ignored.
     */
    private static final String POPUP_AFF_COMPANY = "aff_company";
    private FragmentManager fragmentManager;
    private RelativeLayout rl_contact_person, rl_department, rl_designation, rl_phone, rl_fax, rl_email, rl_cell, rl_web, rl_skype, rl_aff_company;
    private TextView lbl_contact_person, lbl_department, lbl_designation, lbl_phone, lbl_fax, lbl_email, lbl_cell, lbl_web, lbl_skype, lbl_aff_company, txt_aff_company;
    private EditText edt_contact_person, edt_department, edt_designation, edt_phone, edt_fax, edt_email, edt_cell, edt_web, edt_skype;
    private TextView txt_save;
    /**
     * Stays null until the first competitor reply with a true statuscode. After that it holds a
     * one-element list wrapping that reply. onClick uses the null check to choose between reusing
     * the list and sending a request.
     */
    private ArrayList<ForeignCompetitorCRMEntity> arr_competitor_company;

    /**
     * personid and companyid come from shared preferences and default to an empty string.
     * distributorid comes from the arguments and stays null without them. aff_company_id stays
     * null until the picker returns a choice.
     */
    private String personid, companyid, distributorid, aff_company_id;

    /**
     * The id goes into the argument bundle under "distributorid", and init reads it back under the
     * same key.
     */
    public static CustomerContactPersonFragment newInstance(String distributorid) {
        CustomerContactPersonFragment customerContactPersonFragment = new CustomerContactPersonFragment();
        Bundle args = new Bundle();
        args.putString("distributorid", distributorid);
        customerContactPersonFragment.setArguments(args);
        return customerContactPersonFragment;
    }

    public void setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.frg_customer_contact_person_crm, null);
        dialog.setContentView(contentView);
        SetMaxHeight(contentView);
        init();
        UIComponent(contentView);
    }

    /**
     * Opens the sheet at full screen height by setting both the peek height and the container
     * height to the display height in pixels. For example, a 1920 px tall display gives a peek of
     * 1920, so the sheet appears fully expanded instead of half shown. The cast to
     * CoordinatorLayout.LayoutParams requires the parent to be a child of a CoordinatorLayout.
     */
    private void SetMaxHeight(final View view) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The callback is attached only when the parent's behavior really is a
        // BottomSheetBehavior. Any other behavior is left untouched.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);

        view.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(screenHeight);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // Without this height, the container would keep its wrapped height and the sheet could not
        // fill the screen even at full peek.
        layoutParams.height = screenHeight;

        // Reapplying the mutated params is what makes the new height take effect on the container.
        parent.setLayoutParams(layoutParams);
    }

    /**
     * Only logs each state transition. onSlide deliberately does nothing with the offset.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED: {
                    LogUtils.printVerbose(TAG, "State Expanded");
                }
                break;
                case BottomSheetBehavior.STATE_COLLAPSED: {
                    LogUtils.printVerbose(TAG, "State Collapsed");
                }
                break;
                case BottomSheetBehavior.STATE_DRAGGING: {
                    LogUtils.printVerbose(TAG, "State Dragging");
                }
                break;
                case BottomSheetBehavior.STATE_SETTLING: {
                    LogUtils.printVerbose(TAG, "State Settling");
                }
                break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Reads the logged-in user and company ids that both requests send. When there are no
     * arguments, distributorid stays null, and Gson then writes it as null in the save body.
     */
    private void init() {
        SharedPrefManager preference = new SharedPrefManager(getActivity());
        personid = preference.GetSPDataString("SP_UserID", "");
        companyid = preference.GetSPDataString("SP_CompanyID", "");
        if (getArguments() != null) {
            distributorid = getArguments().getString("distributorid");
        }
    }

    /**
     * Binds every row, label and field. Only the company row and Save get click listeners; the
     * edit fields are read directly in Validate and SaveAction.
     */
    private void UIComponent(View contentView) {
        rl_contact_person = contentView.findViewById(R.id.crm_cust_cp_rl_contact_person);
        lbl_contact_person = contentView.findViewById(R.id.crm_cust_cp_lbl_contact_person);
        edt_contact_person = contentView.findViewById(R.id.crm_cust_cp_edt_contact_person);

        rl_department = contentView.findViewById(R.id.crm_cust_cp_rl_department);
        lbl_department = contentView.findViewById(R.id.crm_cust_cp_lbl_department);
        edt_department = contentView.findViewById(R.id.crm_cust_cp_edt_department);

        rl_designation = contentView.findViewById(R.id.crm_cust_cp_rl_designation);
        lbl_designation = contentView.findViewById(R.id.crm_cust_cp_lbl_designation);
        edt_designation = contentView.findViewById(R.id.crm_cust_cp_edt_designation);

        rl_phone = contentView.findViewById(R.id.crm_cust_cp_rl_phone);
        lbl_phone = contentView.findViewById(R.id.crm_cust_cp_lbl_phone);
        edt_phone = contentView.findViewById(R.id.crm_cust_cp_edt_phone);

        rl_fax = contentView.findViewById(R.id.crm_cust_cp_rl_fax);
        lbl_fax = contentView.findViewById(R.id.crm_cust_cp_lbl_fax);
        edt_fax = contentView.findViewById(R.id.crm_cust_cp_edt_fax);

        rl_email = contentView.findViewById(R.id.crm_cust_cp_rl_email);
        lbl_email = contentView.findViewById(R.id.crm_cust_cp_lbl_email);
        edt_email = contentView.findViewById(R.id.crm_cust_cp_edt_email);

        rl_cell = contentView.findViewById(R.id.crm_cust_cp_rl_cell);
        lbl_cell = contentView.findViewById(R.id.crm_cust_cp_lbl_cell);
        edt_cell = contentView.findViewById(R.id.crm_cust_cp_edt_cell);

        rl_web = contentView.findViewById(R.id.crm_cust_cp_rl_web);
        lbl_web = contentView.findViewById(R.id.crm_cust_cp_lbl_web);
        edt_web = contentView.findViewById(R.id.crm_cust_cp_edt_web);

        rl_skype = contentView.findViewById(R.id.crm_cust_cp_rl_skype);
        lbl_skype = contentView.findViewById(R.id.crm_cust_cp_lbl_skype);
        edt_skype = contentView.findViewById(R.id.crm_cust_cp_edt_skype);

        rl_aff_company = contentView.findViewById(R.id.crm_cust_cp_rl_aff_company);
        lbl_aff_company = contentView.findViewById(R.id.crm_cust_cp_lbl_aff_company);
        txt_aff_company = contentView.findViewById(R.id.crm_cust_cp_txt_aff_company);

        txt_save = contentView.findViewById(R.id.crm_cust_cp_txt_Save);

        rl_aff_company.setOnClickListener(this);
        txt_save.setOnClickListener(this);
    }

    /**
     * Checks fields in order and returns at the first failure, so at most one warning toast
     * appears. Contact person and department are required. Email is optional but must pass
     * Smart.isValidEmail when filled in. TextUtils.isEmpty does not trim, so a field holding only
     * spaces counts as filled.
     */
    private boolean Validate() {
        if (TextUtils.isEmpty(edt_contact_person.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Contact Person Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (TextUtils.isEmpty(edt_department.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Department.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (!TextUtils.isEmpty(edt_email.getText().toString())) {
            if (!Smart.isValidEmail(edt_email.getText().toString())) {
                CustomToast.makeText(getActivity(), "Please Enter Valid Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the single contact in a list, with "0" as its first argument. The constructor takes
     * the fields in the order name, designation, department, phone, fax, email, cell, web, Skype
     * and company id. Passing department before designation would swap them in the saved record.
     */
    private void SaveAction() {
        ArrayList<SaveCustomerContactPersonCRMEntity.foreigncustomercontactdata> arr_contact_person = new ArrayList<>();
        arr_contact_person.add(new SaveCustomerContactPersonCRMEntity.foreigncustomercontactdata("0",
                edt_contact_person.getText().toString(),
                edt_designation.getText().toString(),
                edt_department.getText().toString(),
                edt_phone.getText().toString(),
                edt_fax.getText().toString(),
                edt_email.getText().toString(),
                edt_cell.getText().toString(),
                edt_web.getText().toString(),
                edt_skype.getText().toString(),
                aff_company_id == null ? "0" : aff_company_id));


        // The request carries the contact list, the user id, the distributor id and the literal
        // "2", all as strings.
        SaveCustomerContactPersonCRMEntity saveCustomerContactPersonCRMEntity = new SaveCustomerContactPersonCRMEntity(
                arr_contact_person,
                personid,
                distributorid,
                "2");

        // serializeNulls makes null fields appear in the JSON as null instead of being dropped.
        // Pretty printing changes only the whitespace of the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveCustomerContactPersonCRMEntity));
        try {
            // SAVE_CUSTOMER_CONTACT_INFO_URL_CODE is the id OnResponse switches on. An IOException is only printed, and the user
            // sees no message.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignCustomer/SaveCustomerContactInfo/DeviceType=Android", body, WebURLCode.SAVE_CUSTOMER_CONTACT_INFO_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the competitor companies for the current user and company. The reply is handled
     * under COMPETITOR_COMPANY_LIST_URL_CODE and opens the picker.
     */
    private void GetForeignCompetitor() {

        Map<String, String> map = new HashMap<>();
        map.put("personid", personid);
        map.put("companyid", companyid);
        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignDistributor/GetCompetitorDetail/DeviceType=Android", body, WebURLCode.COMPETITOR_COMPANY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_cust_cp_rl_aff_company:
                // Reuse the already loaded competitor list, otherwise fetch it first
                if (arr_competitor_company != null) {
                    // Reusing the cached reply sends no request, so server-side changes to the
                    // competitor list do not show until the fragment is recreated.
                    LoadCompany(arr_competitor_company.get(0).arr_data);
                } else {
                    GetForeignCompetitor();
                }
                break;
            case R.id.crm_cust_cp_txt_Save:
                // A failed validation sends nothing and leaves the form as it is. A successful
                // save only shows a toast; the sheet is not closed here.
                if (Validate()) {
                    SaveAction();
                }
                break;

        }
    }

    @Override
    public void OnResponse(String WSId, String status, String response) {
        switch (WSId) {

            case WebURLCode.SAVE_CUSTOMER_CONTACT_INFO_URL_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {
                            // BaseEntity gives statuscode and errordata. When statuscode is false,
                            // errordata.message becomes the error toast text.
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.statuscode == true) {
                                        CustomToast.makeText(getActivity(), "Contact Person Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        CustomToast.makeText(getActivity(), baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.COMPETITOR_COMPANY_LIST_URL_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {
                            final ForeignCompetitorCRMEntity competitorCRMEntity = Smart.GetGSON().fromJson(response, ForeignCompetitorCRMEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (competitorCRMEntity.statuscode == true) {
                                        // The single reply is wrapped in a one-element list and
                                        // cached, so index 0 is always this reply.
                                        arr_competitor_company = new ArrayList<>(Arrays.asList(competitorCRMEntity));
                                        // If arr_data is null, the reply is still cached but no
                                        // picker opens on this tap.
                                        if (arr_competitor_company.get(0).arr_data != null) {
                                            LoadCompany(arr_competitor_company.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), competitorCRMEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the picker rows with a "Select" entry keyed "0" first, then one row per competitor in
     * server order, as name and id. For example, two competitors give three rows. The picker is
     * shown through the activity's platform FragmentManager under POPUP_AFF_COMPANY.
     */
    private void LoadCompany(final ArrayList<ForeignCompetitorCRMEntity.Data> arrDistributor) {
        ArrayList<PopUpKeyValue> arr_popUpKeyValueCompany = new ArrayList<>();
        arr_popUpKeyValueCompany.add(new PopUpKeyValue("Select", "0"));
        for (int x = 0; x < arrDistributor.size(); x++) {
            arr_popUpKeyValueCompany.add(new PopUpKeyValue(arrDistributor.get(x).foreigncompetitorname, arrDistributor.get(x).foreigncompetitorid));
        }

        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_popUpKeyValueCompany, "Select Affiliated Company");
        popUpListWithSearch.setCancelable(true);
        popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_AFF_COMPANY);

    }

    @Override
    public void onPopUpListDoneClick(String value, String selectedId, String tag) {
        switch (tag) {
            case POPUP_AFF_COMPANY:

                txt_aff_company.setText(value);
                aff_company_id = selectedId;

                break;
        }
    }
}
