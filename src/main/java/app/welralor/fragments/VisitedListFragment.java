/*
 * Loads one day's visited promoters or customers for the logged-in user, and lets the user pick
 * another date or open a promoter's customers. onViewCreated runs init, which reads the user and
 * company ids from shared preferences and the module name from the arguments. It then runs
 * UIComponent, which sets the date, prepares the list and sends one of two POST requests through
 * WebService. The reply comes back through OnResponse, which parses it with Gson on the UI thread
 * and fills the list that the request method has just reset. Tapping a promoter replaces the
 * activity container with a VisitedCustomerListFragment that carries that promoter's ids and the
 * same date.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.activity.PromotorDailyWorkActivity;
import app.welralor.adapter.VisitCustomerlistAdapter;
import app.welralor.adapter.VisitpromotlistAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.PromotionalCustomerDailyEntity;
import app.welralor.entities.PromotorDailyEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows either the promoters or the customers visited on one date, chosen by module_name. Rows
 * arrive through OnResponse, matched by the request codes GET_PROMOTOR_LIST_URL_CODE (promoters) and GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE
 * (customers).
 */
public class VisitedListFragment extends Fragment implements PromotorDailyWorkActivity.OnBackPressedListener,WebService.WSResponse
,VisitpromotlistAdapter.onPromoterClick {

    /**
     * Root view from onCreateView; UIComponent finds every child view through it, so it must be
     * set before onViewCreated runs init and UIComponent.
     */
    private View itemView;
    /**
     * strDate holds the selected date in the yyyy-MM-dd form sent to the API. It lives as long as
     * the fragment instance, not the view, so UIComponent defaults it to today only while it is
     * still null or empty.
     */
    private String UserId,CompanyId,strDate;
    private String ModuleName;
    private TextView txt_date;
    private RecyclerView rv_comp_list;
    private VisitpromotlistAdapter visitpromotistAdapter;
    private VisitCustomerlistAdapter visitCustomerlistAdapter;
    /**
     * Tag shared by every transaction OnPromoterSelect adds, so the next selection can pop the
     * earlier one by name.
     */
    private static final String BACK_STACK_ROOT_TAG = "root_fragment";

    /**
     * Each list is recreated just before its request is sent and then filled by the matching
     * OnResponse branch, so the adapter shows the rows of the latest request rather than an
     * accumulation.
     */
    private ArrayList<PromotorDailyEntity.Data> arr_visit_promot_list;
    private ArrayList<PromotionalCustomerDailyEntity.Data> arr_visit_customer_list;
    /**
     * The module name is the only argument, and UIComponent uses it to decide which list is
     * requested.
     */
    public static VisitedListFragment newInstance(String moduleName) {
        VisitedListFragment fragment = new VisitedListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("module_name", moduleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_vistlist, container, false);
        // Without this the host never calls onPrepareOptionsMenu, so the date and home items would
        // not reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: UIComponent reads ModuleName, UserId and CompanyId, which init sets.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager sm = new SharedPrefManager(getActivity());
        // Missing preferences fall back to empty strings, which are then sent as they are in the
        // request bodies.
        UserId = sm.GetSPDataString("SP_UserID","");
        CompanyId = sm.GetSPDataString("SP_CompanyID","");
        if (getArguments() != null) {
            // ModuleName stays null when there are no arguments, and UIComponent calls
            // equalsIgnoreCase on it, so arguments carrying module_name are a precondition.
            ModuleName = getArguments().getString("module_name");
        }
    }

    private void UIComponent() {

        txt_date = itemView.findViewById(R.id.txt_date);

        if (Smart.isStringNullOrEmpty(strDate))
            strDate = DateTimeUtils.GetTodaysDateForAPIRequest(getActivity());
        // Only the label is converted to dd-MM-yyyy; strDate itself keeps the yyyy-MM-dd API form.
        txt_date.setText(DateTimeUtils.ConvertDateFormat(strDate,"yyyy-MM-dd","dd-MM-yyyy"));

        rv_comp_list = itemView.findViewById(R.id.rv_comp_list);
        rv_comp_list.setHasFixedSize(true);
        rv_comp_list.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_comp_list.setLayoutManager(layoutManager);

        // Case-insensitive match: only the PromoterDailySales module loads customers, and any
        // other value loads promoters.
        if(ModuleName.equalsIgnoreCase("PromoterDailySales")){
            getCustomerList();
        }
        else {
            getPromoterList();
        }
    }

    /**
     * Posts the date, person id, company id and user id as one JSON body to the daily promotion
     * detail endpoint.
     */
    private void getPromoterList() {
        String getpromolist =  WebAPIConstants.MAIN_URL + "DailyPromotion/GetDailyPromotionDetail/DeviceType=Android";
        HashMap<String, String> mainObject = new HashMap<>();
        mainObject.put("Date", strDate);
        mainObject.put("personid", UserId);
        mainObject.put("CompanyId", CompanyId);
        // Both personid and the Constants.USERID key carry the logged-in user id.
        mainObject.put(Constants.USERID,UserId);
        JSONObject mainData = new JSONObject(mainObject);
        RequestBody rbody = RequestBody.create(WebAPIConstants.JSON, mainData.toString());

        try {
            // Reset before the call, so the rows OnResponse appends replace the ones from the
            // previous date instead of adding to them.
            arr_visit_promot_list = new ArrayList<>();
            // GET_PROMOTOR_LIST_URL_CODE must match the case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(getActivity(), getpromolist,rbody,WebURLCode.GET_PROMOTOR_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getPromoterList, but the body has no company id, and the user id goes under the
     * literal key UserId rather than Constants.USERID.
     */
    private void getCustomerList() {
        String getcustomerlist =  WebAPIConstants.MAIN_URL + "DailyPromotionSales/GetDailyPromotionCustomerList/DeviceType=Android";
        HashMap<String, String> mainObject = new HashMap<>();
        mainObject.put("personid", UserId);
        mainObject.put("Date", strDate);
        mainObject.put("UserId", UserId);

        JSONObject mainData = new JSONObject(mainObject);
        RequestBody rbody = RequestBody.create(WebAPIConstants.JSON, mainData.toString());

        try {
            // Reset for the same reason as in getPromoterList: OnResponse appends to whatever this
            // list holds.
            arr_visit_customer_list = new ArrayList<>();
            // GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE must match the case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(getActivity(), getcustomerlist,rbody,WebURLCode.GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Adds the date item that onOptionsItemSelected handles as action_select_date.
        getActivity().getMenuInflater().inflate(R.menu.menu_select_date, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves the same as the device back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_select_date:
                WelralorDatePickerDialog pd = new WelralorDatePickerDialog();
                pd.setTitle("Select Date");
                pd.PickerDialog(getActivity(), (getActivity().getSupportFragmentManager()));
                pd.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. The text has no zero padding,
                        // so day 5 with monthOfYear 2 shows as 5-3-yyyy.
                        txt_date.setText(dayOfMonth+"-"+(monthOfYear + 1)+"-"+year);
                        // strDate is derived from the label text, so the label and the next
                        // request use the same date.
                        strDate = DateTimeUtils.ConvertDateFormat(txt_date.getText().toString(),"dd-MM-yyyy","yyyy-MM-dd");
                        // This picker path calls getPromoterList whichever module is shown.
                        getPromoterList();
                    }
                });
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled items also return the superclass result here instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pops one entry from the manager that holds this fragment; with an empty stack, back
        // closes the whole activity.
        if (getFragmentManager().getBackStackEntryCount() >= 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void OnResponse(String reqCode, String serviceUrl, String response) {

        // View work is posted with runOnUiThread, so it runs on the main thread whichever thread
        // delivers the reply. Request codes other than these two are ignored.
        switch (reqCode) {
            case WebURLCode.GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE:
                // A null or empty response is dropped, leaving the list and the view as they were.
                if(!Smart.isStringNullOrEmpty(response)){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PromotionalCustomerDailyEntity customerDailyEntity = Smart.GetGSON().fromJson(response, PromotionalCustomerDailyEntity.class);

                            // statuscode is the server's success flag; false is treated as no rows
                            // for the date.
                            if (customerDailyEntity.statuscode) {
                                // Wrapping the one parsed entity in a list and taking index 0
                                // yields that same entity, so its arr_data rows are appended to
                                // the list reset in getCustomerList.
                                ArrayList<PromotionalCustomerDailyEntity> customerlist = new ArrayList<>(Arrays.asList(customerDailyEntity));
                                arr_visit_customer_list.addAll(customerlist.get(0).getArr_data());

                                // A new adapter is attached on every reply, so
                                // notifyDataSetChanged only redraws this fresh binding.
                                visitCustomerlistAdapter = new VisitCustomerlistAdapter(getActivity(), arr_visit_customer_list);
                                rv_comp_list.setAdapter(visitCustomerlistAdapter);
                                rv_comp_list.setVisibility(View.VISIBLE);
                                visitCustomerlistAdapter.notifyDataSetChanged();
                            } else {
                                // On failure the list is emptied and an empty adapter is attached
                                // before the view is hidden, so rows from an earlier date cannot
                                // reappear when it is shown again.
                                arr_visit_customer_list = new ArrayList<>();
                                visitCustomerlistAdapter = new VisitCustomerlistAdapter(getActivity(), arr_visit_customer_list);
                                rv_comp_list.setVisibility(View.GONE);
                                rv_comp_list.setAdapter(visitCustomerlistAdapter);
                                visitCustomerlistAdapter.notifyDataSetChanged();
                                CustomToast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();

                            }
                        }

                    });
                }
                break;
            case WebURLCode.GET_PROMOTOR_LIST_URL_CODE:
                if(!Smart.isStringNullOrEmpty(response)){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PromotorDailyEntity promolist = Smart.GetGSON().fromJson(response, PromotorDailyEntity.class);

                            // Same success path as the customer branch: append the parsed rows to
                            // the list reset in getPromoterList and bind a new adapter.
                            if (promolist.statuscode) {
                                ArrayList<PromotorDailyEntity> promolistlist = new ArrayList<PromotorDailyEntity>(Arrays.asList(promolist));
                                arr_visit_promot_list.addAll(promolistlist.get(0).getArr_data());

                                visitpromotistAdapter = new VisitpromotlistAdapter(getActivity(), arr_visit_promot_list);
                                rv_comp_list.setAdapter(visitpromotistAdapter);
                                rv_comp_list.setVisibility(View.VISIBLE);
                                visitpromotistAdapter.notifyDataSetChanged();
                            } else {
                                // Unlike the customer branch, failure keeps the current list and
                                // adapter and only hides them, and the toast shows the server's
                                // own error message.
                                rv_comp_list.setVisibility(View.GONE);
                                CustomToast.makeText(getActivity(), promolist.errordata.getMessage(),
                                        Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }

                    });
                }
                break;
        }
    }

    @Override
    public void OnPromoterSelect(PromotorDailyEntity.Data dailyData) {
        // Passes the promoter's customer id, name and daily promotion id, the whole parcelable
        // row, and the current strDate, so the next screen works on the same date.
        Fragment fragment = new VisitedCustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("distributorid", dailyData.getCustomerid());
        bundle.putString(Constants.DISTRIBUTOR_NAME, dailyData.getCustomer());
        bundle.putString("DailyPromotionId", dailyData.getDailypromotionid());
        bundle.putParcelable("data", dailyData);
        bundle.putString("selecteddate", strDate);

        fragment.setArguments(bundle);
        // Inclusively pops the entry added under root_fragment by an earlier selection, and
        // anything above it, before the new fragment is added under the same tag; the pop is
        // queued ahead of the commit below.
        getActivity().getSupportFragmentManager().popBackStack(BACK_STACK_ROOT_TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_cart_flContainer, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(BACK_STACK_ROOT_TAG)
                .commit();
    }

}
