/*
 * Hosts the promoter activation screens in a single fragment container and picks the first
 * fragment from the intent extras. After that it mostly relays events. Callbacks from popups, list
 * adapters and the web service arrive at the activity. It walks the fragments attached to the
 * support FragmentManager and passes each call to those of the matching type, so a fragment only
 * gets an event while it is attached. Web replies are routed by request code in OnResponse, except
 * the daily-work reply, which decides which list fragment to show. Picking a customer leaves for
 * the daily sales screen, opened for a result.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.VisitCustomerlistAdapter;
import app.welralor.adapter.VisitedcustomerlistAdapter;
import app.welralor.adapter.VisitpromotlistAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.PromotorDailyEntity;
import app.welralor.fragments.AddCustomerPromotorFragment;
import app.welralor.fragments.VisitedCustomerListFragment;
import app.welralor.fragments.VisitedListFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The listener interfaces are implemented on the activity rather than on the fragments, and each
 * implementation below forwards to whichever attached fragments handle that event.
 */
public class PromotorDailyWorkActivity extends AppCompatActivity
        implements PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, VisitedcustomerlistAdapter.OnCustomerClick,
        WebService.WSResponse, VisitpromotlistAdapter.onPromoterClick, VisitCustomerlistAdapter.onCustomerClick {

    /**
     * Kept as a field so the Runnable and listener code can pass the activity as a Context or
     * Activity to shared preferences, the web service, toasts and intents.
     */
    private Activity CurrentActivity = this;
    /**
     * Request code passed to startActivityForResult when DailySalesActivity is opened from
     * OnCustomerSelect.
     */
    private static final int DAILY_NEW_SALES = 1112;
    /**
     * UserId and CompanyId are read from shared preferences in init and fall back to an empty
     * string when nothing is stored.
     */
    private String UserId;
    private String CompanyId;
    /**
     * Today's date as yyyy-MM-dd, fixed once in init and sent as "Date" in the daily promotion
     * request.
     */
    private String date;
    /**
     * DistributorId and DistributorName come from the extras and are copied into the arguments of
     * every VisitedCustomerListFragment this activity creates.
     */
    private String DistributorId;
    private String DistributorName;
    /**
     * Compared case-insensitively in init to choose the first fragment.
     */
    private String ModuleName;
    /**
     * Compared with Constants.REPORT to choose between the visited summary list and the customer
     * list.
     */
    private String ViewAs;
    private String employeecheckInId;

    /**
     * Fragments implement this to handle the back press themselves; onBackPressed calls it on any
     * attached fragment whose tag is not VisitedListFragment's.
     */
    public interface OnBackPressedListener
    {
        void onBackPressed();
    }


    /**
     * The toolbar is set as the action bar with the up arrow shown, so a tap on it arrives in
     * onOptionsItemSelected as android.R.id.home.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotor_daily_work);
        Toolbar tool = findViewById(R.id.toolbar);
        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Activations");
        // Runs after setContentView because the fragments it commits are placed in
        // activity_cart_flContainer from this layout.
        init();


    }

    /**
     * Without extras no fragment is committed and the container stays empty.
     */
    private void init()
    {
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID","");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID","");
        date = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");

        if (getIntent().getExtras() != null){
            ModuleName = getIntent().getExtras().getString("module_name");
            ViewAs = getIntent().getExtras().getString(Constants.VIEW_AS);
            DistributorId = getIntent().getExtras().getString("distributorid");
            DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);

            // The two module checks are separate ifs on the same value, so at most one matches. A
            // module name other than these two leaves the container empty.
            if (ModuleName.equalsIgnoreCase("PromoterDailySales")){
                VisitedListFragment vlistFragment = VisitedListFragment.newInstance(ModuleName);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Each fragment is tagged with its class simple name, and onBackPressed compares
                // tags against VisitedListFragment's name to decide when to finish.
                ft.replace(R.id.activity_cart_flContainer, vlistFragment, vlistFragment.getClass().getSimpleName()).addToBackStack(null).commit();
            }
            if (ModuleName.equalsIgnoreCase("PromoterVisitedCustomer")){
                // In report view the visited module opens the summary list; in any other view it
                // goes straight to the customer list.
                if (ViewAs.equals(Constants.REPORT)){
                    VisitedListFragment vlistFragment = VisitedListFragment.newInstance("PromoterVisitedCustomer");
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.activity_cart_flContainer, vlistFragment, vlistFragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
                else {
                    VisitedCustomerListFragment vcustomerlistFragment = new VisitedCustomerListFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("distributorid",DistributorId);
                    arguments.putString(Constants.DISTRIBUTOR_NAME,DistributorName);
                    // "0" is the same DailyPromotionId that OnResponse passes when the server
                    // reports no daily promotion.
                    arguments.putString("DailyPromotionId","0");
                    // In this branch the fragment always gets Constants.REPORT as its view mode,
                    // whatever ViewAs held.
                    arguments.putString(Constants.VIEW_AS,Constants.REPORT);
                    vcustomerlistFragment.setArguments(arguments);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.activity_cart_flContainer, vcustomerlistFragment, vcustomerlistFragment.getClass().getSimpleName()).addToBackStack(null).commit();
                }
            }
        }
    }

    /**
     * Posts today's date, the person id, the company id and the user id as JSON; UserId is sent
     * under both "personid" and Constants.USERID. The reply comes back to OnResponse under
     * GET_PROMOTOR_DAILYWORK_URL_CODE, which picks the fragment to show.
     */
    private void GetDailyPromotionDetailData() {
        String url = WebAPIConstants.MAIN_URL + "DailyPromotion/GetDailyPromotionDetail/DeviceType=Android";
        HashMap<String, String> params = new HashMap<>();
        params.put("Date", date);
        params.put("personid", UserId);
        params.put("CompanyId", CompanyId);
        params.put(Constants.USERID, UserId);

        JSONObject postData = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postData.toString());

        try {
            // An IOException is only printed, with no retry, so the current fragment stays in
            // place.
            WebService.FetchDataProgressDialog(CurrentActivity, url, body, WebURLCode.GET_PROMOTOR_DAILYWORK_URL_CODE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The checks are two separate ifs rather than else-if, so when both an
     * AddCustomerPromotorFragment and a VisitedCustomerListFragment are attached, both get the
     * same selection.
     */
    @Override
    public void onPopUpListDoneClick(String ObjString, String FlagString, String id) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null){
                for(Fragment fragment : fragmentList) {
                    if (fragment instanceof AddCustomerPromotorFragment) {
                        ((AddCustomerPromotorFragment) fragment).onPopUpListDoneClick(ObjString,FlagString,id);
                    }
                    if (fragment instanceof VisitedCustomerListFragment) {
                        ((VisitedCustomerListFragment) fragment).onPopUpListDoneClick(ObjString,FlagString,id);
                    }
                }
        }
    }

    /**
     * Check-list popup results go only to AddCustomerPromotorFragment.
     */
    @Override
    public void onDoneClick(String ObjString, String FlagString, String id) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null){
                for(Fragment fragment : fragmentList) {
                    if (fragment instanceof AddCustomerPromotorFragment) {
                        ((AddCustomerPromotorFragment) fragment).onDoneClick(ObjString,FlagString,id);
                    }
                }

        }
    }

    /**
     * Delete clicks from the visited-customer adapter go to VisitedCustomerListFragment.
     * OnResponse also routes the GET_VISITED_CUSTOMER_DELETE_URL_CODE reply to that fragment type.
     */
    @Override
    public void OnCustomerDelete(String id)
    {

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if(fragmentList != null){
            for (Fragment fragment: fragmentList) {
                if (fragment instanceof VisitedCustomerListFragment) {
                    ((VisitedCustomerListFragment) fragment).OnCustomerDelete(id);
                }
            }
        }
    }

    /**
     * Edit clicks carry all six customer fields unchanged to VisitedCustomerListFragment.
     */
    @Override
    public void OnCustomerEdit(String customername, String customerid, String salesperson, String retailerid, String salespersonid, String location)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if(fragmentList != null){
            for (Fragment fragment: fragmentList) {
                if (fragment instanceof VisitedCustomerListFragment){
                    ((VisitedCustomerListFragment) fragment).OnCustomerEdit(customername,customerid,salesperson,retailerid,salespersonid,location);
                }
            }
        }
    }
    /**
     * Dispatches on the request code the call was made with, and codes not listed here are
     * dropped. Only the daily-work case moves to the UI thread before changing fragments. Every
     * other case calls the fragment's OnResponse on whatever thread delivered the reply, passing
     * the same three arguments.
     */
    @Override
    public void OnResponse(String leadId, String Message, String Response)
    {
        switch (leadId)
        {
            case WebURLCode.GET_ACCOUNT_MASTER_LIST_BASED_ON_TYPE_DATA_URL_CODE:
                LogUtils.printVerbose("VisitedListFragment---",Response);
                List<Fragment> customerFragments = getSupportFragmentManager().getFragments();
                if(customerFragments != null){
                    for (Fragment fragment: customerFragments) {
                        if (fragment instanceof VisitedCustomerListFragment){
                            ((VisitedCustomerListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            case WebURLCode.GET_PROMOTOR_DAILYWORK_URL_CODE:
                // A null or empty reply leaves the screen unchanged.
                if(!Smart.isStringNullOrEmpty(Response)){
                    Gson gson = Smart.GetGSON();
                    LogUtils.printVerbose("PromotorDailyWork---",Response);
                    final PromotorDailyEntity promotorDailyEntity = gson.fromJson(Response,PromotorDailyEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            // With a true status code, more than one record or a report view opens
                            // the summary list. For example, three records always go to
                            // VisitedListFragment. A single record outside report view opens the
                            // customer list for that record's daily promotion id.
                            if (promotorDailyEntity.statuscode){
                                if (promotorDailyEntity.getArr_data().size() > 1 || ViewAs.equals(Constants.REPORT)){
                                    VisitedListFragment vlistFragment = VisitedListFragment.newInstance("PromoterVisitedCustomer");
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.replace(R.id.activity_cart_flContainer, vlistFragment, vlistFragment.getClass().getSimpleName()).addToBackStack(null).commit();
                                }
                                else {
                                    VisitedCustomerListFragment vcustomerlistFragment = new VisitedCustomerListFragment();
                                    Bundle arguments = new Bundle();
                                    arguments.putString("distributorid",DistributorId);
                                    arguments.putString(Constants.DISTRIBUTOR_NAME,DistributorName);
                                    arguments.putString("DailyPromotionId", promotorDailyEntity.getArr_data().get(0).getDailypromotionid());
                                    vcustomerlistFragment.setArguments(arguments);
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.replace(R.id.activity_cart_flContainer, vcustomerlistFragment, vcustomerlistFragment.getClass().getSimpleName()).addToBackStack(null).commit();
                                }

                            }else {
                                if (ViewAs.equals(Constants.REPORT)){
                                    CustomToast.makeText(CurrentActivity,promotorDailyEntity.getErrordata().getMessage(),Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                                }else {
                                    VisitedCustomerListFragment vcustomerlistFragment = new VisitedCustomerListFragment();
                                    Bundle arguments = new Bundle();
                                    arguments.putString("distributorid",DistributorId);
                                    arguments.putString(Constants.DISTRIBUTOR_NAME,DistributorName);
                                    arguments.putString("DailyPromotionId","0");
                                    vcustomerlistFragment.setArguments(arguments);
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.replace(R.id.activity_cart_flContainer, vcustomerlistFragment, vcustomerlistFragment.getClass().getSimpleName()).addToBackStack(null).commit();
                                }

                            }
                        }
                    });
                }
                break;

            // The promoter list reply goes to both list fragments, so whichever one is attached
            // receives it.
            case WebURLCode.GET_PROMOTOR_LIST_URL_CODE:
                LogUtils.printVerbose("VisitedListFragment---",Response);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if(fragments != null){
                    for (Fragment fragment: fragments) {
                        if (fragment instanceof VisitedListFragment){
                            ((VisitedListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                        if (fragment instanceof VisitedCustomerListFragment){
                            ((VisitedCustomerListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            // The daily promotional customer list reply is handled only by VisitedListFragment.
            case WebURLCode.GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE:
                LogUtils.printVerbose("VisitedListFragment---",Response);
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                if(fragmentList != null){
                    for (Fragment fragment: fragmentList) {
                        if (fragment instanceof VisitedListFragment){
                            ((VisitedListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            // The promoter customer list reply is handled only by VisitedCustomerListFragment.
            case WebURLCode.GET_PROMOTOR_CUS_LIST_URL_CODE:
                LogUtils.printVerbose("VisitedCustomerListFragment---",Response);
                List<Fragment> mfragments = getSupportFragmentManager().getFragments();
                if(mfragments != null){
                    for (Fragment fragment: mfragments) {
                        if (fragment instanceof VisitedCustomerListFragment){
                            ((VisitedCustomerListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            // Activity data is wanted by both the add-customer form and the customer list.
            case WebURLCode.GET_ACTIVITY_DATA_URL_CODE:
                LogUtils.printVerbose("GET_ACTIVTY_customerlistFragment---",Response);
                List<Fragment> activityFragment= getSupportFragmentManager().getFragments();
                if(activityFragment != null){
                    for (Fragment fragment: activityFragment) {
                        if (fragment instanceof AddCustomerPromotorFragment){
                            ((AddCustomerPromotorFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                        if (fragment instanceof VisitedCustomerListFragment){
                            ((VisitedCustomerListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            // Add and update replies both go only to AddCustomerPromotorFragment, which tells them
            // apart by leadId.
            case WebURLCode.ADD_CUSTOMER_PROMOTOR_URL_CODE:
                LogUtils.printVerbose("ADDcustomerlistFragment---",Response);
                List<Fragment> addFragment = getSupportFragmentManager().getFragments();
                if (addFragment != null){
                    for (Fragment fragment : addFragment){
                        if (fragment instanceof AddCustomerPromotorFragment){
                            ((AddCustomerPromotorFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            case WebURLCode.UPDATE_CUSTOMER_PROMOTOR_URL_CODE:
                LogUtils.printVerbose("UPDATEcustomerlistFragment---",Response);
                List<Fragment> updateFragment = getSupportFragmentManager().getFragments();
                if (updateFragment != null){
                    for (Fragment fragment : updateFragment){
                        if (fragment instanceof AddCustomerPromotorFragment){
                            ((AddCustomerPromotorFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

            case WebURLCode.GET_VISITED_CUSTOMER_DELETE_URL_CODE:
                LogUtils.printVerbose("VisitedcustomerDELETEFragment---",Response);
                List<Fragment> deleteFragment = getSupportFragmentManager().getFragments();
                if (deleteFragment != null){
                    for (Fragment fragment : deleteFragment){
                        if (fragment instanceof VisitedCustomerListFragment){
                            ((VisitedCustomerListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }

                break;

            // The save reply returns to the customer list.
            case WebURLCode.SAVE_DAILY_PROMOTION_URL:
                LogUtils.printVerbose("SAVE_DAILY_PROMOTION_URL",Response);
                List<Fragment> visitedFragment = getSupportFragmentManager().getFragments();
                if (visitedFragment != null){
                    for (Fragment fragment : visitedFragment){
                        if (fragment instanceof VisitedCustomerListFragment){
                            ((VisitedCustomerListFragment) fragment).OnResponse(leadId,Message,Response);
                        }
                    }
                }
                break;

        }

    }


    /**
     * Promoter clicks from VisitpromotlistAdapter go to VisitedListFragment.
     */
    @Override
    public void OnPromoterSelect(PromotorDailyEntity.Data data)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null){
            for (Fragment fragment : fragmentList){
                if (fragment instanceof VisitedListFragment){
                    ((VisitedListFragment) fragment).OnPromoterSelect(data);
                }
            }
        }
    }

    /**
     * Opens DailySalesActivity for the chosen customer. It passes the customer id, the name, the
     * check-in id, the total amount and ShowConfiguration set to "Show", and uses DAILY_NEW_SALES
     * as the request code.
     */
    @Override
    public void OnCustomerSelect(String CustomerId, String CustomerName, String employeeCheckInId, String totalAmount)
    {

        Intent saleAndStockIntent = new Intent(CurrentActivity, DailySalesActivity.class);
        Bundle bundles = new Bundle();
        bundles.clear();
        bundles.putString("ShowConfiguration", "Show");
        bundles.putString("customerid",CustomerId);
        bundles.putString(Constants.CUSTOMER_NAME,CustomerName);
        bundles.putString("EmployeeCheckInId",employeeCheckInId);
        bundles.putString("total_amount",totalAmount);
        saleAndStockIntent.putExtras(bundles);
        startActivityForResult(saleAndStockIntent, DAILY_NEW_SALES);
    }

    /**
     * Each attached fragment is checked in turn. The one tagged with VisitedListFragment's simple
     * name finishes the activity, and other fragments that implement OnBackPressedListener handle
     * the press themselves. An empty list finishes directly. getTag() is dereferenced, so every
     * attached fragment needs a tag; those added here are tagged with their class simple name.
     */
    @Override
    public void onBackPressed()
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null){
            if (fragmentList.size()!= 0){
                for (Fragment fragment : fragmentList){
                    if (fragment.getTag().equals(VisitedListFragment.class.getSimpleName())){
                        finish();
                        super.onBackPressed();
                    }else {
                        if (fragment instanceof OnBackPressedListener){
                            ((OnBackPressedListener) fragment).onBackPressed();
                        }
                    }
                }
            }else {
                finish();
                super.onBackPressed();
            }

        }
    }

    /**
     * The up arrow runs the same path as the back key, then falls through to super, whose result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only forwards to super; the result from DailySalesActivity is not read here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
