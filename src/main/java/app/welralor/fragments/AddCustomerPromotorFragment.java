package app.welralor.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.activity.PromotorDailyWorkActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.AddCustomerPromotorEntity;
import app.welralor.entities.SaveCustomerPromotorEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Form for one customer visited during a daily promotion: name, contact, e-mail, activation type
 * and, when that activation type asks for it, the products shown. Without a "customerid" argument
 * it adds a new entry (reply code ADD_CUSTOMER_PROMOTOR_URL_CODE); with one it updates that entry (reply code UPDATE_CUSTOMER_PROMOTOR_URL_CODE).
 * The host activity passes the popup choices and the web replies on to this fragment.
 */
public class AddCustomerPromotorFragment extends Fragment implements View.OnClickListener, WebService.WSResponse,
        PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, PromotorDailyWorkActivity.OnBackPressedListener {

    private static final String TAG = AddCustomerPromotorFragment.class.getSimpleName();
    private static final String Popup_Activity = "popup_activity";
    private static final String Popup_Product = "popup_product";

    private View itemView;
    private TextView txt_date, txt_activity, txt_product;
    private EditText edt_customer_name, edt_contact_no, edt_email;
    private LinearLayout ll_product;
    private Button btn_save;

    private String UserId, CompanyId;
    /**
     * "0" adds a new detail row; any other id updates that row.
     */
    private String DailyPromotionDetailId = "0";
    private String strDate, activity_id = "", product_id = "";
    private ArrayList<AddCustomerPromotorEntity.Data> arr_activity_list = new ArrayList<>();
    /**
     * The activation list is fetched once silently when editing, to show the saved type's name.
     * Only a tap on the field opens the popup.
     */
    private boolean showActivityPopup = false;

    public AddCustomerPromotorFragment() {
        // Required empty public constructor
    }

    /**
     * Sets the arguments and hands this fragment back, so callers can chain it into a transaction.
     */
    public Fragment init(Bundle args) {
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.frg_add_customer_promotor, container, false);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        txt_date = itemView.findViewById(R.id.facp_txt_date);
        edt_customer_name = itemView.findViewById(R.id.facp_edt_customer_name);
        edt_contact_no = itemView.findViewById(R.id.facp_edt_contact_no);
        edt_email = itemView.findViewById(R.id.facp_edt_email);
        txt_activity = itemView.findViewById(R.id.facp_txt_activity);
        ll_product = itemView.findViewById(R.id.facp_ll_product);
        txt_product = itemView.findViewById(R.id.facp_txt_product);
        btn_save = itemView.findViewById(R.id.facp_btn_save);

        edt_contact_no.setInputType(InputType.TYPE_CLASS_PHONE);
        edt_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        txt_date.setOnClickListener(this);
        txt_activity.setOnClickListener(this);
        txt_product.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        strDate = "";
        Bundle args = getArguments();
        if (args != null) {
            DailyPromotionDetailId = Smart.isStringNullOrEmpty(args.getString("customerid")) ? "0" : args.getString("customerid");
            edt_customer_name.setText(args.getString(Constants.CUSTOMER_NAME, ""));
            edt_contact_no.setText(args.getString("ContactNo", ""));
            edt_email.setText(args.getString("Email", ""));
            activity_id = args.getString("PromotionActivityId", "");
            product_id = args.getString(Constants.productid, "");
            strDate = args.getString("Date", "");
        }
        if (Smart.isStringNullOrEmpty(strDate)) {
            strDate = DateTimeUtils.GetTodaysDateForAPIRequest(getActivity());
        }
        txt_date.setText(DateTimeUtils.ConvertDateFormat(strDate, "yyyy-MM-dd", "dd-MM-yyyy"));
        txt_product.setText(ProductNames(product_id));
        ll_product.setVisibility(Smart.isStringNullOrEmpty(product_id) ? View.GONE : View.VISIBLE);

        if (!Smart.isStringNullOrEmpty(activity_id)) {
            GetActivityData(false);
        }
        return itemView;
    }

    /**
     * Product names for comma-separated ids, from the local product master.
     */
    private String ProductNames(String ids) {
        if (Smart.isStringNullOrEmpty(ids)) {
            return "";
        }
        List<String> idList = Arrays.asList(ids.split(","));
        StringBuilder names = new StringBuilder();
        ArrayList<TabProductMaster.ProductData> products = Smart.Select("1=1", TabProductMaster.ProductData.class);
        for (TabProductMaster.ProductData product : products) {
            if (idList.contains(product.getProductid())) {
                names.append(names.length() > 0 ? "," : "").append(product.getProductname());
            }
        }
        return names.toString();
    }

    /**
     * The reply arrives as GET_ACTIVITY_DATA_URL_CODE. With showPopup false it only fills in the saved type's name.
     */
    private void GetActivityData(boolean showPopup) {
        showActivityPopup = showPopup;
        HashMap<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("CompanyId", CompanyId);
        nameValuePairs.put(Constants.USERID, UserId);
        nameValuePairs.put(Constants.CODE, "A");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(nameValuePairs).toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.GET_PROMOTION_ACTIVITY_LIST_URL, body, WebURLCode.GET_ACTIVITY_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean ProductRequired() {
        for (AddCustomerPromotorEntity.Data data : arr_activity_list) {
            if (data.getPromotionactivityid().equals(activity_id)) {
                return "true".equalsIgnoreCase(data.getProductrequired()) || "1".equals(data.getProductrequired());
            }
        }
        return !Smart.isStringNullOrEmpty(product_id);
    }

    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(edt_customer_name.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter Customer Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_contact_no.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter Contact No.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (!Smart.isStringNullOrEmpty(edt_email.getText().toString().trim()) && !Smart.isValidEmail(edt_email.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter Valid Email.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.isStringNullOrEmpty(activity_id)) {
            CustomToast.makeText(getActivity(), "Please Select Activation Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (ProductRequired() && Smart.isStringNullOrEmpty(product_id)) {
            CustomToast.makeText(getActivity(), "Please Select Product.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Adds (ADD_CUSTOMER_PROMOTOR_URL_CODE) or updates (UPDATE_CUSTOMER_PROMOTOR_URL_CODE) the visited customer of the date shown.
     */
    private void SaveCustomer() {
        String checkInId = new SharedPrefManagerSetting(getActivity()).GetSPDataString("SP_EmployeeCheckInId", "");
        SaveCustomerPromotorEntity.Data data = new SaveCustomerPromotorEntity.Data(
                DateTimeUtils.ConvertDateForAPIRequest(getActivity(), txt_date.getText().toString()),
                DailyPromotionDetailId,
                Smart.isStringNullOrEmpty(checkInId) ? "0" : checkInId,
                UserId,
                edt_customer_name.getText().toString().trim(),
                edt_contact_no.getText().toString().trim(),
                edt_email.getText().toString().trim(),
                activity_id,
                ProductRequired() ? product_id : "",
                "",
                CompanyId,
                UserId);
        String code = DailyPromotionDetailId.equals("0") ? WebURLCode.ADD_CUSTOMER_PROMOTOR_URL_CODE : WebURLCode.UPDATE_CUSTOMER_PROMOTOR_URL_CODE;
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, Smart.GetGSON().toJson(data));
        try {
            btn_save.setEnabled(false);
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.SAVE_DAILY_PROMOTIONAL_DETAIL_URL, body, code);
        } catch (Exception e) {
            btn_save.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.facp_txt_date) {
            WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
            datePickerDialog.setTitle("Select Date");
            datePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(getActivity(), txt_date.getText().toString()));
            datePickerDialog.setMaxDate(true);
            datePickerDialog.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
            datePickerDialog.setDateControlView(txt_date);
        } else if (id == R.id.facp_txt_activity) {
            GetActivityData(true);
        } else if (id == R.id.facp_txt_product) {
            ArrayList<TabProductMaster.ProductData> products = Smart.Select("1=1", TabProductMaster.ProductData.class);
            List<String> selected = Arrays.asList(product_id.split(","));
            ArrayList<PopUpKeyValue> productList = new ArrayList<>();
            for (TabProductMaster.ProductData product : products) {
                productList.add(new PopUpKeyValue(product.getProductname(), product.getProductid(), selected.contains(product.getProductid())));
            }
            PopUpCheckListWithSearch popUpCheckList = PopUpCheckListWithSearch.newInstance(productList, "Product");
            popUpCheckList.setCancelable(true);
            popUpCheckList.show(getActivity().getFragmentManager(), Popup_Product);
        } else if (id == R.id.facp_btn_save) {
            if (Validate()) {
                if (Smart.isInternetAvailable(getActivity())) {
                    SaveCustomer();
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, final String response) {
        switch (urlCode) {
            case WebURLCode.GET_ACTIVITY_DATA_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    final AddCustomerPromotorEntity entity = Smart.GetGSON().fromJson(response, AddCustomerPromotorEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (entity.statuscode && entity.getArr_data() != null) {
                                arr_activity_list = entity.getArr_data();
                                ArrayList<PopUpKeyValue> list = new ArrayList<>();
                                for (AddCustomerPromotorEntity.Data data : arr_activity_list) {
                                    list.add(new PopUpKeyValue(data.getPromotionactivityname(), data.getPromotionactivityid(), false));
                                    if (data.getPromotionactivityid().equals(activity_id)) {
                                        txt_activity.setText(data.getPromotionactivityname());
                                    }
                                }
                                ll_product.setVisibility(ProductRequired() ? View.VISIBLE : View.GONE);
                                if (showActivityPopup) {
                                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, "Activation Type");
                                    popUpListWithSearch.setCancelable(true);
                                    popUpListWithSearch.show(getActivity().getFragmentManager(), Popup_Activity);
                                }
                            } else if (showActivityPopup) {
                                CustomToast.makeText(getActivity(), entity.errordata != null ? entity.errordata.getMessage() : getString(R.string.NO_DATA_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.ADD_CUSTOMER_PROMOTOR_URL_CODE:
            case WebURLCode.UPDATE_CUSTOMER_PROMOTOR_URL_CODE:
                LogUtils.printVerbose(TAG, response);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_save.setEnabled(true);
                        BaseEntity baseEntity = Smart.isStringNullOrEmpty(response) ? null : Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.statuscode) {
                            CustomToast.makeText(getActivity(), DailyPromotionDetailId.equals("0") ? "Customer Added Successfully" : "Customer Updated Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            // Back to the visited customer list.
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            CustomToast.makeText(getActivity(), baseEntity != null && baseEntity.errordata != null ? baseEntity.errordata.getMessage() : getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String popUpTag) {
        if (Popup_Activity.equals(popUpTag)) {
            txt_activity.setText(displayMember);
            activity_id = valueMember;
            ll_product.setVisibility(ProductRequired() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDoneClick(String displayMember, String valueMember, String popUpTag) {
        if (Popup_Product.equals(popUpTag)) {
            txt_product.setText(displayMember);
            product_id = valueMember;
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
