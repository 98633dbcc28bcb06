/*
 * Drives the sales home screen. It reads check-in and day-in/out state from two preference stores
 * and builds a grid of cards. Which cards show, and their labels, depend on user permissions and
 * on markers in the configured server URL. Each card tap goes through onClick, which first
 * requires a network connection and usually a Smart permission check before starting the matching
 * activity. The check-in card follows the stored SP_CheckInOut value: when checked out it starts a
 * check-in flow, otherwise it ends the visit or offers visit actions. The direct-order card opens
 * a visit-type picker whose choice comes back through onPopUpListDoneClick and continues in
 * GoToDistributor.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.ApprovalSummaryActivity;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.DARActivity;
import app.welralor.activity.DARSummaryListActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.DistributorListActivity;
import app.welralor.activity.DistributorStockListActivity;
import app.welralor.activity.MarketingMaterialActivity;
import app.welralor.activity.MerchandiseRequisitionListActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activity.TourPlanListActivity;
import app.welralor.activity.TravelExpenseListActivity;
import app.welralor.activity.VisitActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SalesDashboard extends Fragment implements View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener {

    private static final String TAG = "SalesDashboard";
    private ImageView va_ivLeave, va_ivDirectOrder;
    private SharedPrefManager sp;
    private CardView va_cvSalesMasterSync, va_cvCheckIn, va_cvDAR, va_cvOrderList, va_cvTourPlan, va_cvApproval, va_cvMarketingMaterial, va_cvDayInOut, va_cvLeave, va_cvTravelExpense, va_cvDirectOrder;
    /**
     * Set only by setUserVisibleHint. fragmentResume means the page became visible while already
     * resumed. fragmentVisible means it became visible before being resumed, so onCreateView must
     * adjust the host itself. fragmentOnCreated records that a visible hint has arrived at least
     * once.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Settings store holding check-in state, visit details and the day-in/out flag; onResume
     * re-creates it before reading the current state.
     */
    private SharedPrefManagerSetting spms;
    private TextView va_txtCheckIn, va_txtTourPlanName;
    private String CompanyId;
    private Bundle bundle;
    /**
     * One tag serves two purposes: DirectOrder shows the picker under it, and onPopUpListDoneClick
     * compares its where argument with it to recognise the picker's result.
     */
    public static String POPUP_VISIT_TYPE = "popup_visit_type";

    /**
     * Request codes for startActivityForResult. Only REQUEST_MASTER_SYNC with RESULT_OK leads to
     * any action in onActivityResult.
     */
    private static final int REQUEST_CUSTOMER_CHECK_IN = 101;
    private static final int REQUEST_CUSTOMER_CHECK_OUT = 103;
    private static final int REQUEST_MASTER_SYNC = 105;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with the fragment's own container and attachToRoot false; the fragment
        // framework attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_sales_dashboard, container, false);
        sp = new SharedPrefManager(getActivity());
        spms = new SharedPrefManagerSetting(getActivity());
        // Defaults to CheckOut, so a device with no stored state is treated as checked out and the
        // card offers Check In.
        String checkInOut = spms.GetSPDataString("SP_CheckInOut", Constants.CheckOut);
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        // Must run before the label is set below, because it assigns va_txtCheckIn along with
        // every card and registers the click listeners.
        UIComponent(view);

        //START: SET DAY INOUT AS DEFAULT
        String dayInOutDate = spms.GetSPDataString("SP_DAY_IN_OUT_DATE", "");
        // The stored day-in/out date is rewritten from the dd-M-yyyy pattern, which allows a
        // one-digit month, to dd-MM-yyyy before it is compared with today.
        dayInOutDate = DateTimeUtils.ConvertDateFormat(dayInOutDate, "dd-M-yyyy", "dd-MM-yyyy");

        String todayDate = DateTimeUtils.GetTodaysDate("dd/MM/yyyy");
        LogUtils.printVerbose(TAG, "LastDayIn--"+dayInOutDate+"--TodayDate--"+todayDate);
        // The empty check skips the comparison when no day-in/out has ever been stored. Otherwise
        // SP_DAY_IN_OUT is reset to MARK_DAY_IN whenever DateDiff between the stored date and
        // today reports more than zero. Long.valueOf needs DateDiff to return numeric text;
        // anything else throws NumberFormatException.
        if (!dayInOutDate.equals("") && Long.valueOf(DateTimeUtils.DateDiff(dayInOutDate, todayDate, "dd/MM/yyyy")) > 0) {
            spms.SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        }
        //END: SET DAY INOUT AS DEFAULT

        if (checkInOut.equalsIgnoreCase(Constants.CheckOut)) {
            va_txtCheckIn.setText("Check In");
        } else {
            va_txtCheckIn.setText("Check Out");
        }

        // Covers the case where setUserVisibleHint(true) arrived before the fragment was resumed,
        // so that method could not touch the host then. Here the filter button is hidden, the
        // title panel removed and the screen locked to portrait. The cast requires the host to be
        // DashboardActivity; any other host throws ClassCastException.
        if (!fragmentResume && fragmentVisible) {
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            Activity a = getActivity();
            if (a != null)
                a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Reacts to the user-visible hint in three cases. Visible while resumed: the host chrome is
     * adjusted at once, and fragmentVisible is cleared so onCreateView does not repeat it. Visible
     * before being resumed: only fragmentVisible is set, leaving the work to onCreateView. Hidden
     * after any earlier visible hint: both flags are cleared. A hidden hint before any visible
     * hint changes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            Activity a = getActivity();
            if (a != null)
                a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else if(isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        }
        else if(!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Binds every card and registers this fragment as the single click listener, so onClick tells
     * the cards apart by view id. It then sets visibility, icons and labels from permissions,
     * server URL markers and visit-type master rows.
     */
    private void UIComponent(View view) {
        va_cvCheckIn = (CardView) view.findViewById(R.id.va_cvCheckIn);
        va_cvTravelExpense = (CardView) view.findViewById(R.id.va_cvTravelExpense);
        va_cvTourPlan = (CardView) view.findViewById(R.id.va_cvTourPlan);
        va_cvSalesMasterSync = (CardView) view.findViewById(R.id.va_cvSalesMasterSync);
        va_cvDAR = (CardView) view.findViewById(R.id.va_cvDAR);
        va_cvOrderList = (CardView) view.findViewById(R.id.va_cvOrderList);
        va_cvApproval = (CardView) view.findViewById(R.id.va_cvApproval);
        va_cvMarketingMaterial = view.findViewById(R.id.va_cvMarketingMaterial);
        va_cvDayInOut = view.findViewById(R.id.va_cvDayInOut);
        va_cvLeave = view.findViewById(R.id.va_cvLeave);
        va_cvDirectOrder = view.findViewById(R.id.va_cvDirectOrder);
        va_txtCheckIn = (TextView) view.findViewById(R.id.va_txtCheckIn);
        va_txtTourPlanName = (TextView) view.findViewById(R.id.va_txtTourPlanName);
        va_cvCheckIn.setOnClickListener(this);
        va_cvTravelExpense.setOnClickListener(this);
        va_cvTourPlan.setOnClickListener(this);
        va_cvSalesMasterSync.setOnClickListener(this);
        va_cvDAR.setOnClickListener(this);
        va_cvOrderList.setOnClickListener(this);
        va_cvApproval.setOnClickListener(this);
        va_cvMarketingMaterial.setOnClickListener(this);
        va_cvDayInOut.setOnClickListener(this);
        va_cvLeave.setOnClickListener(this);
        va_cvDirectOrder.setOnClickListener(this);
        va_ivLeave = view.findViewById(R.id.va_ivLeave);
        va_ivDirectOrder = view.findViewById(R.id.va_ivDirectOrder);

        // The card is shown only to users with the MarketingMaterial view permission. onClick
        // checks the same permission again before opening the screen.
        if (Smart.CheckUserPermission("MarketingMaterial", "IsView"))
            va_cvMarketingMaterial.setVisibility(View.VISIBLE);
        else
            va_cvMarketingMaterial.setVisibility(View.GONE);

        // Matching is done on the lowercased server URL, so letter case does not matter. Either
        // marker hides the travel expense, order list, direct order and approval cards; the next
        // check also hides the leave card for the first marker only.
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage") || WebAPIConstants.MAIN_URL.toLowerCase().contains("tirupati")) {
            va_cvTravelExpense.setVisibility(View.GONE);
            va_cvOrderList.setVisibility(View.GONE);
            va_cvDirectOrder.setVisibility(View.GONE);
            va_cvApproval.setVisibility(View.GONE);
        }

        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage")) {
            va_cvLeave.setVisibility(View.GONE);
        }

        //SET LEAVE ICON
        ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct("VisitTypeName='Leave'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        if (tabVisitTypeMasters.size() > 0) {
            Glide.with(getActivity()).load(WebAPIConstants.ICON_URL + tabVisitTypeMasters.get(0).getIcon()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL)).into(va_ivLeave);
        }

        //SET DIRECT ORDER ICON
        ArrayList<TabVisitTypeMaster> tabVisitTypeMastersDRO = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct("VisitTypeName='Direct Order'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        if (tabVisitTypeMastersDRO.size() > 0)
            Glide.with(getActivity()).load(WebAPIConstants.ICON_URL + tabVisitTypeMastersDRO.get(0).getIcon()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL)).into(va_ivDirectOrder);


        //CHANGE LABEL WHERE REQUIRED
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans") || WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage")) {
            va_txtTourPlanName.setText("Beat Plan");
        }
    }

    /**
     * Dispatches card taps by view id. Each branch follows the same pattern: no network gives the
     * offline toast, a missing permission or missing master data gives an error toast, and
     * otherwise the target activity starts.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.va_cvCheckIn:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.CheckUserPermission("DAR", "IsView")) {
                        // All visit details are read when the card is tapped. The anonymous dialog
                        // listener below uses these local copies, so changes made to the
                        // preferences while the dialog is open are not seen.
                        int visitTypeId = spms.GetSPDataInt("SP_VisitTypeId", 0);
                        String visitTypeObjectiveId;
                        String checkInId = spms.GetSPDataString("SP_EmployeeCheckInId", "");
                        visitTypeObjectiveId = spms.GetSPDataString("SP_VisitTypeObjectiveId", "");
                        String checkInOut = spms.GetSPDataString("SP_CheckInOut", Constants.CheckOut);
                        Boolean isCheckInOnline = spms.GetSPDataBoolean("SP_IsCheckInOnline", true);

                        // Needs at least one visit type flagged ShowInCheckInMenu. An empty result
                        // means masters were never synchronised, and the user is told to
                        // synchronise instead.
                        ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = (ArrayList<TabVisitTypeMaster>) Smart.Select("ShowInCheckInMenu  = 'True'", TabVisitTypeMaster.class);
                        if (tabVisitTypeMasters.size() > 0) {
                            if (checkInOut.equalsIgnoreCase(Constants.CheckOut)) {
                                // AllowUserToCheckInOrNot returns ok (compared case-insensitively)
                                // to proceed; any other text is itself the reason and is shown as
                                // the error toast.
                                String allowOrNot = Smart.AllowUserToCheckInOrNot(getActivity());
                                if (allowOrNot.equalsIgnoreCase("ok")) {
                                    Intent intent;
                                    // Routing precedence when checking in. The
                                    // SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN flag from
                                    // SharedPrefManager wins and opens VisitActivity directly.
                                    // Otherwise either of two URL markers opens the distributor
                                    // list with FROM set to frombeat, and every other server opens
                                    // the calendar in check-in view mode.
                                    if (new SharedPrefManager(getActivity()).GetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", false)) {
                                        startActivity(new Intent(getActivity(), VisitActivity.class));
                                    } else {
                                        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans") || WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")) {
                                            intent = new Intent(getActivity(), DistributorListActivity.class);
                                            intent.putExtra(Constants.FROM, "frombeat");
                                            startActivity(intent);
                                        } else {
                                            intent = new Intent(getActivity(), CustomizeCalendarActivity.class);
                                            intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_CHECKIN);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), allowOrNot, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            } else {
                                // When already checked in, one URL marker gets a menu of visit
                                // actions; every other server goes straight to check-out.
                                if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans")) { //POPUP FOR DISTRIBUTOR VISIT ACTIONS
                                    // The position of each label must match the case numbers of
                                    // the switch on which below, for example index 5 is CheckOut.
                                    String[] options = {"Edit", "Order", "Stock List", "Merchandise Capture", "Requistion", "CheckOut"};
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setCancelable(true);
                                    builder.setItems(options, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0:
                                                    // Editing needs the CreateNewCustomer edit
                                                    // permission. The profile opens with redirect_to U
                                                    // for the stored distributor id and name.
                                                    if (Smart.CheckUserPermission("CreateNewCustomer", "IsEdit")) {
                                                        Intent intent = new Intent(getActivity(), CustomerProfileActivity.class);
                                                        intent.putExtra("distributorid", spms.GetSPDataString("SP_DistributorId", ""));
                                                        intent.putExtra(Constants.DISTRIBUTOR_NAME, spms.GetSPDataString("SP_DistributorName", ""));
                                                        intent.putExtra("redirect_to", "U");
                                                        startActivityForResult(intent, REQUEST_CUSTOMER_CHECK_OUT);
                                                    } else {
                                                        CustomToast.makeText(getActivity(), "You have no rights to edit details.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                    }
                                                    break;
                                                case 1:
                                                    // The cart is emptied before either order path runs,
                                                    // so the order screen does not start from an earlier
                                                    // cart.
                                                    CartHelper.emptyCart();
                                                    // For these two markers the category product screen
                                                    // opens directly. The customer map id comes from
                                                    // SP_CheckedPlaceIdDetail in the other store, and
                                                    // order ids are empty with order_mode I. The name
                                                    // joins distributor and customer names, for example
                                                    // North and Store give North - Store. Every other
                                                    // server goes through Smart.GoToOrderModule with the
                                                    // same customer data.
                                                    if (WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray") || WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")) {
                                                        Intent intent = new Intent(getActivity(), CategoryProductActivity.class);
                                                        LogUtils.printVerbose(TAG, "CustomerId----" + sp.GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                                                        intent.putExtra("distributor_id", spms.GetSPDataString("SP_DistributorId", ""));
                                                        intent.putExtra("distributor_customer_map_id", sp.GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                                                        intent.putExtra("customer_name", spms.GetSPDataString("SP_DistributorName", "") + " - " + spms.GetSPDataString("SP_CustomerName", ""));
                                                        intent.putExtra("customer_type", spms.GetSPDataString("SP_Order_Customer_Type", "U"));
                                                        intent.putExtra("order_id", "");
                                                        intent.putExtra("server_order_id", "");
                                                        intent.putExtra("customer_checked_in_type", spms.GetSPDataString("SP_VisitTypeName", ""));
                                                        intent.putExtra("from_person_calendar", true);
                                                        intent.putExtra("selected_order_date", System.currentTimeMillis());
                                                        intent.putExtra("customer_checked_in_id", checkInId);
                                                        intent.putExtra("order_mode", "I");
                                                        intent.putExtra("order_type", "checkin");
                                                        startActivity(intent);
                                                    } else {
                                                        Smart.GoToOrderModule(getActivity(),
                                                                spms.GetSPDataString("SP_DistributorName", ""),
                                                                spms.GetSPDataString("SP_CustomerName", ""),
                                                                spms.GetSPDataString("SP_DistributorId", ""),
                                                                sp.GetSPDataString("SP_CheckedPlaceIdDetail", ""),
                                                                spms.GetSPDataString("SP_Order_Customer_Type", "U"),
                                                                "checkin",
                                                                2021);
                                                    }
                                                    break;
                                                case 2:
                                                    // Opens the stock list for the distributor of the
                                                    // current visit, identified by the stored
                                                    // distributor id and name.
                                                    Intent intent = new Intent(getActivity(), DistributorStockListActivity.class);
                                                    intent.putExtra("distributorid", spms.GetSPDataString("SP_DistributorId", ""));
                                                    intent.putExtra(Constants.DISTRIBUTOR_NAME, spms.GetSPDataString("SP_DistributorName", ""));
                                                    startActivity(intent);
                                                    break;
                                                case 3:
                                                    // Merchandise capture reuses the customer profile
                                                    // screen, told by redirect_to MERCHANDISE which page
                                                    // to open.
                                                    Intent customer_intent = new Intent(getActivity(), CustomerProfileActivity.class);
                                                    customer_intent.putExtra("distributorid", spms.GetSPDataString("SP_DistributorId", ""));
                                                    customer_intent.putExtra(Constants.DISTRIBUTOR_NAME, spms.GetSPDataString("SP_DistributorName", ""));
                                                    customer_intent.putExtra("redirect_to", "MERCHANDISE");
                                                    startActivityForResult(customer_intent, REQUEST_CUSTOMER_CHECK_OUT);
                                                    break;
                                                case 4:
                                                    // The requisition list gets the same stored
                                                    // distributor id and name as the other actions.
                                                    Intent req_intent = new Intent(getActivity(), MerchandiseRequisitionListActivity.class);
                                                    req_intent.putExtra("distributorid", spms.GetSPDataString("SP_DistributorId", ""));
                                                    req_intent.putExtra(Constants.DISTRIBUTOR_NAME, spms.GetSPDataString("SP_DistributorName", ""));
                                                    startActivityForResult(req_intent, REQUEST_CUSTOMER_CHECK_OUT);
                                                    break;
                                                case 5:
                                                    // CheckOut builds the same redirect entity as the
                                                    // direct check-out path further down, so both routes
                                                    // end the visit with identical data.
                                                    Intent intent_checkout = new Intent(getActivity(), CheckInOutActivity.class);
                                                    intent_checkout.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(visitTypeId,
                                                            visitTypeObjectiveId,
                                                            Constants.CheckOut,
                                                            checkInId,
                                                            isCheckInOnline,
                                                            Constants.CheckInAgainstCustomer,
                                                            null));
                                                    startActivityForResult(intent_checkout, REQUEST_CUSTOMER_CHECK_OUT);
                                                    break;
                                            }
                                        }
                                    });
                                    android.app.AlertDialog dialog = builder.create();
                                    dialog.show();
                                } else {
                                    // Ends the visit by passing CheckInOutActivity the stored
                                    // visit type id, objective id, check-in id and online flag,
                                    // with mode CheckOut against a customer; the last argument is
                                    // null.
                                    Intent intent = new Intent(getActivity(), CheckInOutActivity.class);
                                    intent.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(visitTypeId,
                                            visitTypeObjectiveId,
                                            Constants.CheckOut,
                                            checkInId,
                                            isCheckInOnline,
                                            Constants.CheckInAgainstCustomer,
                                            null));
                                    startActivityForResult(intent, REQUEST_CUSTOMER_CHECK_OUT);
                                }
                            }
                        } else {
                            CustomToast.makeText(getActivity(), "Please Synchronize Master Data.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights to CheckIn!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvTourPlan:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.CheckUserPermission("TourPlan", "IsView")) {
                        // Opens the tour plan list with the fixed page title Tour Plan, even where
                        // the card itself reads Beat Plan.
                        Intent tour = new Intent(getActivity(), TourPlanListActivity.class);
                        tour.putExtra("pagetitle", "Tour Plan");
                        startActivity(tour);
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights to Create Tour Plan!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvSalesMasterSync:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.isNetworkAvailable(getActivity())) {
                        // Sync is started for a result so onActivityResult can pass a successful
                        // sync on to the hosting activity.
                        startActivityForResult(new Intent(getActivity(), SynchronizationActivity.class), REQUEST_MASTER_SYNC);
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvDAR:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.CheckUserPermission("DARRpt", "IsView")) {
                        // Users whose SP_PERSON_ROLE is exactly FLSP open their own DAR for today,
                        // with an empty end date and their stored user id and name. Every other
                        // role gets the DAR summary list.
                        if (new SharedPrefManager(getActivity()).GetSPDataString("SP_PERSON_ROLE", "").equals("FLSP") || !Smart.isNetworkAvailable(getActivity())) {
                            Intent dar_intent = new Intent(getActivity(), DARActivity.class);
                            dar_intent.putExtra("start_date", DateTimeUtils.GetTodaysDate("yyyy-MM-dd"));
                            dar_intent.putExtra("end_date", "");
                            dar_intent.putExtra("personid", new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", ""));
                            dar_intent.putExtra("personname", new SharedPrefManager(getActivity()).GetSPDataString("SP_Name", ""));
                            startActivity(dar_intent);
                        } else {
                            startActivity(new Intent(getActivity(), DARSummaryListActivity.class));
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights For DAR Report!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvOrderList:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.CheckUserPermission("OrderRpt", "IsView")) {
                        Intent intent = new Intent(getActivity(), OrderListCRMActivity.class);
                        startActivity(intent);
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights For Order Report!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvApproval:
                if (Smart.isNetworkAvailable(getActivity())) {
                    // Approval opens when the user holds either the Appr or the ApproveDistributor
                    // view permission.
                    if (Smart.CheckUserPermission("Appr", "IsView") || Smart.CheckUserPermission("Appr", "IsView") || Smart.CheckUserPermission("Appr", "IsView") || Smart.CheckUserPermission("ApproveDistributor", "IsView")) {
                        startActivity(new Intent(getActivity(), ApprovalSummaryActivity.class));
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights For Approval !!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvMarketingMaterial:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.CheckUserPermission("MarketingMaterial", "IsView")) {
                        // The 1=1 condition selects every product row; at least one must exist
                        // before marketing material can open.
                        if (Smart.Select("1=1", TabProductMaster.ProductData.class).size() > 0) {
                            startActivity(new Intent(getActivity(), MarketingMaterialActivity.class));
                        } else {
                            CustomToast.makeText(getActivity(), "Please Synchronize Master Data For Product.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights for Marketing Material!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                }else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvTravelExpense:
                if (Smart.isNetworkAvailable(getActivity())) {
                    if (Smart.CheckUserPermission("TravelExp", "IsView")) {
                        startActivity(new Intent(getActivity(), TravelExpenseListActivity.class));
                    } else {
                        CustomToast.makeText(getActivity(), "You have No Rights to Travel Expense!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvDayInOut:
                if (Smart.isNetworkAvailable(getActivity())) {
                    // Day in/out asks for no permission, only a network connection.
                    startActivity(new Intent(getActivity(), DayInOutActivity.class));
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvDirectOrder:
                if (Smart.isNetworkAvailable(getActivity())) {
                    // Direct ordering needs at least one product row in the local master before
                    // the visit-type picker is offered.
                    ArrayList<TabProductMaster.ProductData> productList = (ArrayList<TabProductMaster.ProductData>) Smart.Select("1=1", TabProductMaster.ProductData.class);
                    if (productList.size() > 0) {
                        DirectOrder();
                    } else {
                        CustomToast.makeText(getActivity(), "Please Synchronize Master Data For Product.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.va_cvLeave:
                if (Smart.isNetworkAvailable(getActivity())) {

                    // Same contract as the check-in guard: ok lets the user proceed, and any other
                    // returned text is shown as the reason.
                    String allowOrNot = Smart.AllowUserToMarkLeave(getActivity());
                    if (allowOrNot.equalsIgnoreCase("ok")) {
                        ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct("VisitTypeName = 'Leave'", "VisitTypeId", "VisitTypeId", TabVisitTypeMaster.class);
                        if (tabVisitTypeMasters.size() > 0) {
                            Intent intent = new Intent(getActivity(), CheckInOutActivity.class);
                            // An empty VisitTypeId becomes 0, and non-numeric text throws
                            // NumberFormatException. The entity opens a check-in with check-in id
                            // 0, online true and no objective. It starts without a result, so
                            // nothing here reacts when it finishes.
                            CheckInOutRedirectEntity entity = new CheckInOutRedirectEntity(TextUtils.isEmpty(tabVisitTypeMasters.get(0).VisitTypeId) ? 0 : Integer.parseInt(tabVisitTypeMasters.get(0).VisitTypeId),
                                    null,
                                    Constants.CheckIn,
                                    "0",
                                    true, Constants.CheckInAgainstCustomer, null);
                            intent.putExtra("check_in_out_redirection_object", entity);
                            startActivity(intent);
                        } else {
                            CustomToast.makeText(getActivity(), "No Leave Master Found. Contact Your Administrator.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(getActivity(), allowOrNot, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), "You can't mark Leave or Holiday in offline mode.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed master sync is passed on as the
        // hosting activity's own result. Other request codes, including the check-in and check-out
        // codes, are ignored here.
        if ((requestCode == REQUEST_MASTER_SYNC) && (resultCode == Activity.RESULT_OK)) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Refreshes the label on every resume, because activities started from this screen can change
     * SP_CheckInOut. The store is re-created so the latest values are read. For the marker whose
     * checked-in tap opens the action menu, the label reads Visit Action instead of Check Out.
     */
    @Override
    public void onResume() {
        spms = new SharedPrefManagerSetting(getActivity());
        String checkInOut = spms.GetSPDataString("SP_CheckInOut", Constants.CheckOut);
        if (checkInOut.equalsIgnoreCase(Constants.CheckOut)) {
            va_txtCheckIn.setText("Check In");
        } else {
            if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans")) {
                va_txtCheckIn.setText("Visit Action");
            } else {
                va_txtCheckIn.setText("Check Out");
            }
        }
        super.onResume();
    }

    /**
     * Builds the visit-type picker for direct orders from rows flagged for the check-in menu whose
     * Issystem column is blank. When no row matches, nothing is shown and no message appears.
     */
    private void DirectOrder() {
        String whereClause;
        whereClause = "ShowInCheckInMenu='True' and Issystem=''";
        ArrayList<TabVisitTypeMaster> tabVisitTypeMasterList = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct(whereClause, "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        if (tabVisitTypeMasterList.size() > 0) {
            ArrayList<PopUpKeyValue> keyValueList = new ArrayList<>();
            for (int i = 0; i < tabVisitTypeMasterList.size(); i++) {
                // Each row becomes one list entry holding its name, its id and false, in the order
                // the query returned them.
                keyValueList.add(new PopUpKeyValue(tabVisitTypeMasterList.get(i).VisitTypeName, tabVisitTypeMasterList.get(i).VisitTypeId, false));
            }
            PopUpListWithSearch fragmentDialog = PopUpListWithSearch.newInstance(keyValueList, "");
            fragmentDialog.setCancelable(true);
            // Shown through the host activity's framework fragment manager under POPUP_VISIT_TYPE,
            // the tag onPopUpListDoneClick checks for.
            fragmentDialog.show(getActivity().getFragmentManager(), POPUP_VISIT_TYPE);
        }
    }

    @Override
    public void onPopUpListDoneClick(String name, String id, String where) {
        if (where.equalsIgnoreCase(POPUP_VISIT_TYPE)) {
            GoToDistributor(name, Integer.parseInt(id));
            LogUtils.printVerbose("POPUP_VISIT_TYPE", id + " == " + id);
        }
    }

    @Override
    public void onDoneClick(String name, String value, String where) {

    }

    /**
     * Opens the customer listing for a direct order. The selected visit type is looked up again by
     * name, and the first row's id is parsed into visitIdValue. When no row matches or that id is
     * null, visitIdValue stays 0; for example, a name missing from the master opens the list with
     * VISIT_TYPE_ID 0.
     */
    private void GoToDistributor(String visitTypeName, int visitTypeId) {
        // Quotes are doubled so the name cannot break out of the SQL literal
        String visitTypeCondition = "VisitTypeName = '" + String.valueOf(visitTypeName).replace("'", "''") + "'";
        ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct(visitTypeCondition, "VisitTypeName", "VisitTypeName", TabVisitTypeMaster.class);
        int visitIdValue = 0;
        visitIdValue = tabVisitTypeMasters.size() > 0 && tabVisitTypeMasters.get(0).getVisitTypeId() != null ? Integer.parseInt(tabVisitTypeMasters.get(0).getVisitTypeId()) : 0;
        //Go To Customer Listing
        Intent i = new Intent(getActivity(), DistributorListActivity.class);
        i.putExtra(DistributorListActivity.VISIT_TYPE_ID, visitIdValue);
        // CHECK_IN_OUT_ORDER set to Order puts the distributor list into order mode for this
        // direct-order flow rather than a check-in.
        i.putExtra(DistributorListActivity.CHECK_IN_OUT_ORDER, "Order");
        startActivityForResult(i, REQUEST_CUSTOMER_CHECK_IN);
    }
}
