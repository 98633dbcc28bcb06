/*
 * Collects order details (expected delivery date, distributor, remark and order achievement) in a
 * dialog and hands them to the host activity. newInstance packs the prefilled values into
 * arguments. onViewCreated reads them, and UIComponent fills the views, looking up distributor and
 * achievement names in local tables and starting a server request for the customer's distributors.
 * Picks from searchable popups come back through onPopUpListDoneClick and the server reply through
 * OnResponse; both update the shared selection fields distributorid and order_achievement_id.
 * Tapping the place-order button sends the shown texts and those ids to the activity's
 * PlaceOrderDialogClickListener and closes the dialog.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabOrderAchievementMaster;
import app.welralor.entities.CustomerDistributorMapEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The host activity must implement PlaceOrderDialogClickListener, because the place-order click
 * casts getActivity() to it. setFragmentManager must be called before the date row is tapped.
 */
public class PlaceOrderDialog extends DialogFragment implements View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse {
/**
 * Used only to show the date picker, and null until setFragmentManager is called.
 */
public FragmentManager fragmentManager;
private ImageView dpc_ivImage;
    private TextView dpc_txt_ex_del_date,dpc_txt_remark,dpc_txt_distributor,dpc_txt_place_order,dpc_txt_order_achievement,dpc_txt_dismiss;
    private String expectedDeliveryDate,distributorId,remark,orderAchievementId,UserId,CompanyId,mDistributorId,mCustomerType;
    private LinearLayout dpc_ll_ex_del_date, dpc_ll_placeorder, dpc_ll_distributor,dpc_ll_order_achievement;
    /**
     * Distributors returned by the server for this customer. It stays empty until a successful
     * reply, and the distributor row sends a new request while it is empty.
     */
    private ArrayList<CustomerDistributorMapEntity.Data> arr_customer_distributor_map;
    private static final String POPUP_DISTRIBUTOR = "distributor";
    private static final String POPUP_ORDER_ACHIEVEMENT = "order_achievement";
    /**
     * Id of the currently chosen distributor, sent with the order. It starts empty, so the
     * callback receives an empty string when nothing was chosen or found.
     */
    private String distributorid="";
    /**
     * Id of the currently chosen order achievement. It starts empty for the same reason as
     * distributorid.
     */
    private String order_achievement_id="";


    /**
     * The customer's id travels as mDistributorId under the key distributorid, which is separate
     * from distributor_id (the preselected distributor). These keys must match the ones read in
     * onViewCreated.
     */
    public static PlaceOrderDialog newInstance(String expected_delv_date, String distributorid, String remark, String order_achievement_id, String CompanyId, String UserId, String mDistributorId, String customerType ) {
        PlaceOrderDialog frag = new PlaceOrderDialog();
        Bundle args = new Bundle();
        args.putString("expected_delivery_date", expected_delv_date);
        args.putString("distributor_id", distributorid);
        args.putString("remark", remark);
        args.putString("orderachievementid", order_achievement_id);
        args.putString("CompanyId", CompanyId);
        args.putString("UserId", UserId);
        args.putString("distributorid", mDistributorId);
        args.putString("customer_type", customerType);
        frag.setArguments(args);
        return frag;

    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public PlaceOrderDialog() {
        // Empty constructor is required for DialogFragment
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why the title bar
        // is removed here rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_place_order_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mArgs = getArguments();
        if(mArgs!=null){
            expectedDeliveryDate = mArgs.getString("expected_delivery_date");
            distributorId = mArgs.getString("distributor_id");
            remark = mArgs.getString("remark");
            orderAchievementId = mArgs.getString("orderachievementid");
            UserId =  mArgs.getString("UserId");
            CompanyId = mArgs.getString("CompanyId");
            mDistributorId = mArgs.getString("distributorid");
            mCustomerType = mArgs.getString("customer_type");
        }

        // Created before UIComponent so the distributor row can check its size even before the
        // server replies.
        arr_customer_distributor_map = new ArrayList<>();

        UIComponent(view);
    }

    private void UIComponent(View view) {
        dpc_ivImage = (ImageView) view.findViewById(R.id.dpc_ivImage);
        dpc_ll_ex_del_date = view.findViewById(R.id.dpc_ll_ex_del_date);
        dpc_ll_placeorder = view.findViewById(R.id.dpc_ll_placeorder);
        dpc_ll_distributor = view.findViewById(R.id.dpc_ll_distributor);
        dpc_ll_order_achievement = view.findViewById(R.id.dpc_ll_order_achievement);

        dpc_txt_ex_del_date = view.findViewById(R.id.dpc_txt_ex_del_date);
        dpc_txt_remark = view.findViewById(R.id.dpc_txt_remark);
        dpc_txt_distributor = view.findViewById(R.id.dpc_txt_distributor);
        dpc_txt_place_order = view.findViewById(R.id.dpc_txt_place_order);
        dpc_txt_order_achievement = view.findViewById(R.id.dpc_txt_order_achievement);
        dpc_txt_dismiss = view.findViewById(R.id.dpc_txt_dismiss);



        // Today's date is the default; a passed expected date replaces it below.
        dpc_txt_ex_del_date.setText(DateTimeUtils.GetTodaysDate(getActivity()));

        if(!TextUtils.isEmpty(expectedDeliveryDate)){
            // The argument arrives as month/day/year with 12-hour time and is shown as
            // day-month-year, with the time dropped.
            expectedDeliveryDate = DateTimeUtils.ConvertDateFormat(expectedDeliveryDate, "MM/dd/yyyy hh:mm:ss aa", "dd-MM-yyyy");
            dpc_txt_ex_del_date.setText(expectedDeliveryDate);
        }
        // Only the name is looked up locally. The id is kept even when no local row matches, and
        // in that case the label stays unchanged.
        if(!TextUtils.isEmpty(distributorId)) {
            // Quotes are doubled so the id stays inside the SQL literal
            ArrayList<TabDistributorCustomerMap.TabDistributorMap> arr_distributor_map = (ArrayList<TabDistributorCustomerMap.TabDistributorMap>) Smart.Select("DistributorID='" + distributorId.replace("'", "''") + "'", TabDistributorCustomerMap.TabDistributorMap.class);
            if(arr_distributor_map.size()>0){
                dpc_txt_distributor.setText(arr_distributor_map.get(0).getDistributorName());
            }

            distributorid = distributorId;
        }

        if(!TextUtils.isEmpty(orderAchievementId)) {
            // Uses the same quote doubling as the distributor lookup, so an id such as a'b is
            // matched as a''b inside the literal.
            ArrayList<TabOrderAchievementMaster> arr_orderachievement_map = (ArrayList<TabOrderAchievementMaster>) Smart.Select("orderachievementid='" + orderAchievementId.replace("'", "''") + "'", TabOrderAchievementMaster.class);
            if(arr_orderachievement_map.size()>0){
                dpc_txt_order_achievement.setText(arr_orderachievement_map.get(0).orderachievement);
            }

            order_achievement_id = orderAchievementId;
        }

        if(!TextUtils.isEmpty(remark)){
            dpc_txt_remark.setText(remark);
        }
        dpc_ll_ex_del_date.setOnClickListener(this);
        dpc_txt_place_order.setOnClickListener(this);
        dpc_txt_dismiss.setOnClickListener(this);
        dpc_ll_distributor.setOnClickListener(this);
        dpc_ll_order_achievement.setOnClickListener(this);


        // Loads the logo named in shared preferences from the icon URL, showing the launcher icon
        // until the image arrives.
        Glide.with(getActivity()).load(WebAPIConstants.ICON_URL+new SharedPrefManager(getActivity()).GetSPDataString("SP_Logo","")).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(dpc_ivImage);

        // Requests the distributor list straight away. A successful reply preselects the first
        // distributor, replacing any distributor passed in the arguments.
        GetDistributorCustomerMapping();

        // Sets the button label by customer type, ignoring case: P gives Prescribe, O gives Place
        // POB, and anything else gives Place Order.
        if(mCustomerType.equalsIgnoreCase("P")){
            dpc_txt_place_order.setText("Prescribe");
        }else  if(mCustomerType.equalsIgnoreCase("O")){
            dpc_txt_place_order.setText("Place POB");
        }else {
            dpc_txt_place_order.setText("Place Order");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dpc_txt_place_order:
                // Validate returns true without checks, so this branch runs on every tap. The date
                // text is converted to the API format, and an empty distributor name or id is sent
                // as an empty string.
                if(Validate()){
                    ((PlaceOrderDialogClickListener)getActivity()).onDialogClose(DateTimeUtils.ConvertDateForAPIRequest(getActivity(),dpc_txt_ex_del_date.getText().toString()), 
                    		(TextUtils.isEmpty(dpc_txt_distributor.getText().toString())) ? "" : dpc_txt_distributor.getText().toString(),
                            !TextUtils.isEmpty(distributorid) ? distributorid : "",
                            dpc_txt_remark.getText().toString(), dpc_txt_order_achievement.getText().toString(), order_achievement_id);
                    getDialog().dismiss();
                }
                break;

            case R.id.dpc_ll_ex_del_date:
                // The current time is passed as the minimum date, and the picker is handed the
                // date text view it writes into.
                WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                welralorDatePickerDialog.setMinDate(false);
                welralorDatePickerDialog.setMinDate(true);
                welralorDatePickerDialog.setMinDateWithoutConfig(true);
                welralorDatePickerDialog.setMinDateLong(System.currentTimeMillis());
                // Uses fragmentManager, so setFragmentManager must have been called before this
                // tap.
                welralorDatePickerDialog.PickerDialog(getActivity(), fragmentManager);
                welralorDatePickerDialog.setDateControlView(dpc_txt_ex_del_date);
                break;

            case R.id.dpc_ll_distributor:
                // Reuses the cached list when present. Otherwise it requests the list again, and
                // that reply only preselects the first entry without opening the popup.
                if(arr_customer_distributor_map.size()>0){
                    LoadDistributorCustomerMapping(arr_customer_distributor_map);
                }else{
                    GetDistributorCustomerMapping();
                }

                break;

            case R.id.dpc_ll_order_achievement:
                // The condition 1=1 selects every row of the local achievement table. A null
                // result shows nothing, and an empty one shows the toast below.
                ArrayList<TabOrderAchievementMaster> arr_order_achievement = (ArrayList<TabOrderAchievementMaster>)Smart.Select("1=1", TabOrderAchievementMaster.class);

                ArrayList<PopUpKeyValue> arr_popup_items = new ArrayList<PopUpKeyValue>();
                if(arr_order_achievement != null ){
                    if(arr_order_achievement.size()>0){
                        for(int i=0; i<arr_order_achievement.size();i++){
                            arr_popup_items.add(new PopUpKeyValue(arr_order_achievement.get(i).orderachievement, arr_order_achievement.get(i).orderachievementid, false));
                        }

                        PopUpListWithSearch itemsListDialogFragment = PopUpListWithSearch.newInstance(arr_popup_items, "Select");
                        itemsListDialogFragment.setCancelable(true);
                        // Shown under POPUP_ORDER_ACHIEVEMENT, the tag that onPopUpListDoneClick
                        // compares to route the pick.
                        itemsListDialogFragment.show(getFragmentManager(), POPUP_ORDER_ACHIEVEMENT);
                    }else{
                        CustomToast.makeText(getActivity(), "No Order Achievement Data Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
                break;

            case R.id.dpc_txt_dismiss:
                getDialog().dismiss();
                break;
        }
    }

    private Boolean Validate() {
        boolean isValid = true;
        return isValid;
    }

    /**
     * Posts the company, user and customer ids as JSON, with customerid carrying mDistributorId.
     * The reply arrives later in OnResponse under the same request code. An IOException is printed
     * and no request is made.
     */
    private void GetDistributorCustomerMapping() {
        //Post data to API
        final String REQUEST_CODE = WebURLCode.CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE;
        Map<String, Object> postdataobject = new HashMap<>();

        postdataobject.put("companyid", CompanyId);
        postdataobject.put("userid", UserId);
        postdataobject.put("customerid", mDistributorId);
        JSONObject jsonObject = new JSONObject(postdataobject);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "CustomerDistributorMapping/GetListOfDistributors/DeviceType=Android", body, REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopUpListDoneClick(String selected_item, String value, String param_tag) {
        // The tag tells which popup returned. A distributor pick sets its label and distributorid,
        // and an achievement pick sets its label and order_achievement_id.
        if (param_tag.equalsIgnoreCase(POPUP_DISTRIBUTOR)) {
            dpc_txt_distributor.setText(selected_item);
            distributorid = value;
        }

        if (param_tag.equalsIgnoreCase(POPUP_ORDER_ACHIEVEMENT)) {
            dpc_txt_order_achievement.setText(selected_item);
            order_achievement_id = value;
        }
        if (param_tag.equalsIgnoreCase(POPUP_ORDER_ACHIEVEMENT)) {
            dpc_txt_order_achievement.setText(selected_item);
            order_achievement_id = value;
        }
    }

    @Override
    public void OnResponse(String requestcode, String apiurl, String responsedata) {
        switch (requestcode) {
            case WebURLCode.CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE:

                    try {
                        // Empty replies and replies whose statuscode is false are ignored, leaving
                        // the previous list in place. Parse errors are printed and dropped.
                        if (!Smart.isStringNullOrEmpty(responsedata)) {
                            CustomerDistributorMapEntity customerDistributorMapEntity = Smart.GetGSON().fromJson(responsedata, CustomerDistributorMapEntity.class);
                            if (customerDistributorMapEntity.statuscode) {
                                // The list swap and view updates are posted with runOnUiThread so
                                // they happen on the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        arr_customer_distributor_map = customerDistributorMapEntity.getArr_data();
                                            // The first distributor becomes the selection. For
                                            // example, a reply with three distributors shows the
                                            // first name and stores its id, while an empty list
                                            // leaves the current selection as it was.
                                            if(arr_customer_distributor_map.size()>0){
                                                dpc_txt_distributor.setText(arr_customer_distributor_map.get(0).getDistributorname());
                                                distributorid = String.valueOf(arr_customer_distributor_map.get(0).getDistributorid());
                                            }
                                    }
                                });
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                break;
        }
    }

    /**
     * Builds popup entries of name and id. The first entry is selected before the popup opens, so
     * closing the popup without a pick keeps the first distributor.
     */
    private void LoadDistributorCustomerMapping(ArrayList<CustomerDistributorMapEntity.Data> arr_distributor_map) {


        if(arr_distributor_map.size()>0){
            ArrayList<PopUpKeyValue> arr_popup_items = new ArrayList<PopUpKeyValue>();
            for(int i=0; i<arr_distributor_map.size();i++){
                arr_popup_items.add(new PopUpKeyValue(arr_distributor_map.get(i).getDistributorname(), String.valueOf(arr_distributor_map.get(i).getDistributorid()), false));
                if(i==0){
                    dpc_txt_distributor.setText(arr_distributor_map.get(i).getDistributorname());
                    distributorid = String.valueOf(arr_distributor_map.get(i).getDistributorid());
                }
            }

            PopUpListWithSearch itemsListDialogFragment = PopUpListWithSearch.newInstance(arr_popup_items, "Select");
            itemsListDialogFragment.setCancelable(true);
            // Shown under POPUP_DISTRIBUTOR, the tag that onPopUpListDoneClick checks.
            itemsListDialogFragment.show(getFragmentManager(), POPUP_DISTRIBUTOR);

        }else{
            // Reached only if an empty list is passed in. The click handler passes the cache only
            // when it is non-empty.
            CustomToast.makeText(getActivity(), "No Distributor Customer Map Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Implemented by the host activity. It receives the date in API format, the distributor name
     * and id, the remark, and the achievement text and id, with empty strings where nothing is
     * set.
     */
    public interface PlaceOrderDialogClickListener{
        void onDialogClose(String expected_delv_date, String distributor, String distributorid, String remark, String order_achievement, String order_achievement_id);
    }



}
