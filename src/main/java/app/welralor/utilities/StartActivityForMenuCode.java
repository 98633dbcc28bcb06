/*
 * Turns the user's stored menu permissions into dashboard data and routes menu taps to screens.
 * GetMenuList and GetDashboardButtonList read TabUserPermissionMaster rows through Smart and build
 * grouped menus and favourite buttons. StartActivity takes one chosen MenuDetail, switches on its
 * menu code, and then launches an activity, shows a dialog or shows an error toast. Most branches
 * need a network connection, and several read or write check-in and order state in the
 * shared-preference stores, which later screens and OpenModule read back. For a live check-in,
 * StartActivity can open a bottom sheet whose picks go to OpenModule, which launches the chosen
 * visit action from the stored check-in values.
 */
package app.welralor.utilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.AppGalleryActivity;
import app.welralor.activity.ApprovalSummaryActivity;
import app.welralor.activity.CalendarActivity;
import app.welralor.activity.CallCountReportActivity;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.activity.ChangePasswordActivity;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.CustomerAssetVerificationActivity;
import app.welralor.activity.CustomerBeatPlanListActivity;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.DARActivity;
import app.welralor.activity.DARSummaryListActivity;
import app.welralor.activity.DailyCheckInActivity;
import app.welralor.activity.DailySalesActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.DepartmentWiseAttendanceCountActivity;
import app.welralor.activity.DeviationReportActivity;
import app.welralor.activity.DistributorListActivity;
import app.welralor.activity.DistributorStockListActivity;
import app.welralor.activity.FeedbackActivity;
import app.welralor.activity.IdeaDashboardActivity;
import app.welralor.activity.InformationDeskNewActivity;
import app.welralor.activity.InquiryListActivity;
import app.welralor.activity.LeadListActivity;
import app.welralor.activity.MarketingMaterialActivity;
import app.welralor.activity.MerchandiseRequisitionListActivity;
import app.welralor.activity.MerilSetuDashboard;
import app.welralor.activity.MultipleTimeEntryActivity;
import app.welralor.activity.NewTravelExpenseListActivity;
import app.welralor.activity.PriceListActivity;
import app.welralor.activity.PromotorDailyWorkActivity;
import app.welralor.activity.SalesReportsActivity;
import app.welralor.activity.ServiceCallListActivity;
import app.welralor.activity.SingleDashboardActivity;
import app.welralor.activity.SpareApprovalListActivity;
import app.welralor.activity.SubmitDataActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activity.TargetVsActualActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TeamsManagementActivity;
import app.welralor.activity.TeleCallingDashboardActivity;
import app.welralor.activity.TimeLineViewActivity;
import app.welralor.activity.TimeSummaryReportActivity;
import app.welralor.activity.TourPlanListActivity;
import app.welralor.activity.TravelExpenseListActivity;
import app.welralor.activity.WorkingPerfomanceReportActivity;
import app.welralor.activity.WorkingWindowCountActivity;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.DAREntryCRMActivity;
import app.welralor.activitymerilcrm.ForeignVisitDARActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.activitymerilcrm.ReportsActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.controls.commonbottomsheet.CommonBottomSheetDialog;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.AssetVerificationListEntity;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.webservice.CallAPIMethod;
import app.melvavan.effezzientordermodulelibrary.activity.CounterBoyScanningProductActivity;
import app.melvavan.effezzientordermodulelibrary.activity.CounterListActivity;
import app.melvavan.effezzientordermodulelibrary.activity.CurrentAvailableStockActivity;
import app.melvavan.effezzientordermodulelibrary.activity.ScanToCartActivity;

import java.util.ArrayList;

/**
 * Implements the popup list callback so onPopUpListDoneClick can receive the visit type picked in
 * the popup that DirectOrder shows; each instance is tied to the one host activity given to its
 * constructor.
 */
public class StartActivityForMenuCode implements PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Log tag for the verbose customer id lines written in OpenModule's Order and POB branches.
     */
    private final String TAG = StartActivityForMenuCode.class.getSimpleName();
    /**
     * CONST_VISIT_ACTION is compared, ignoring case, with the tapped menu's title in the DAR
     * branch. During a live check-in, only a menu titled Visit Action can open the visit-action
     * bottom sheet; any other title on the DAR code goes straight to check-out.
     */
    public static final String CONST_VISIT_ACTION = "Visit Action",
            CONST_CHECK_IN = "Check In", CONST_CHECK_OUT="Check Out";


    /**
     * Host activity used as the context for every launch, toast, permission check and preference
     * read in this class; it is set only by the constructor.
     */
    private Activity CurrentActivity;
    /**
     * The stored activity is the one whose startActivity and startActivityForResult calls carry
     * the navigation, so results such as request code 105 from master sync return to it.
     */
    public StartActivityForMenuCode(Activity pactivity)
    {
        CurrentActivity = pactivity;
    }
    /**
     * Fill Dashboard Menu List
     *
     * */
    public ArrayList<DashboardNewMenuListEntity> GetMenuList()
    {
        // Reused scratch list. It is cleared for each group, and a shallow copy is handed to that
        // group's entry, so the groups don't end up sharing one backing list.
        ArrayList<DashboardNewMenuListEntity.MenuDetail>menuDetailsList = new ArrayList<>();
        // One entry per permission group, in the order Smart.SelectDistinct returns the groups;
        // the where clause 1=1 matches every row, so groups come from the whole permission table.
        ArrayList<DashboardNewMenuListEntity>menuList = new ArrayList<>();
        // Get DashBoard Menu Groups
        ArrayList<TabUserPermissionMaster>groupList=Smart.SelectDistinct("1=1","groupid","groupid", TabUserPermissionMaster.class);
        // With no groups the loop is skipped and the empty list is returned, never null.
        if(groupList.size()>0){
            for(int i=0;i<groupList.size();i++){
                // Get Android menus of this group which the user may view
                ArrayList<TabUserPermissionMaster> permissionsList=Smart.Select("groupid = '"+groupList.get(i).getGroupid()+"' and isforandroid = 1 and isfavouritemenu = 0 and isview = 1 and menucode <> ''", TabUserPermissionMaster.class);
                // Clearing here drops the previous group's items; the copy made when that group's
                // entry was added still holds them.
                menuDetailsList.clear();
                for(int j=0;j<permissionsList.size();j++){
                    // KRA, Lead Activity And Order Delivery Menus Are Not Displayed In Menu
                    if(permissionsList.get(j).getMenucode().equals("KRA")
                            ||permissionsList.get(j).getMenucode().equals("LeadActivity")
                            ||permissionsList.get(j).getMenucode().equals("OrderDelivery")){
                    }else{
                        // Copies each field of the permission row into a MenuDetail;
                        // isfavouritemenu is 0 here because of the where clause. For example, a
                        // group with menus A, KRA and B, all viewable on Android and not
                        // favourites, yields an entry holding A and B.
                        menuDetailsList.add(new DashboardNewMenuListEntity.MenuDetail(permissionsList.get(j).getMenuid(),
                                permissionsList.get(j).getTitle(), permissionsList.get(j).isIsadd(),
                                permissionsList.get(j).isIsedit(), permissionsList.get(j).isIsdelete(),
                                permissionsList.get(j).isIsview(), permissionsList.get(j).getSrno(),
                                permissionsList.get(j).isIsforiphone(), permissionsList.get(j).isIsforandroid(),
                                permissionsList.get(j).getMenucode(), permissionsList.get(j).getMobilemenuicon(),
                                permissionsList.get(j).isIsfavouritemenu()));
                    }

                }
                // clone() makes a shallow ArrayList copy. Without it every entry would point at
                // the same list, which the next clear() empties, so all groups would show the last
                // group's menus. A group whose menus are all filtered out still gets an entry with
                // an empty list.
                menuList.add(new DashboardNewMenuListEntity(groupList.get(i).getGroupid(),groupList.get(i).getGroup_title(), (ArrayList<DashboardNewMenuListEntity.MenuDetail>) menuDetailsList.clone()));
            }
        }
        return menuList;
    }
    /**
     *Get DashBoard Buttons Which Are In Favorite
     *
     * */
    public ArrayList<DashboardNewMenuListEntity.MenuDetail>GetDashboardButtonList()
    {
        // Favourite menus shown as dashboard buttons. The where clause below differs from
        // GetMenuList's only in asking for isfavouritemenu = 1 instead of 0, so a permission row
        // feeds at most one of the two lists.
        ArrayList<DashboardNewMenuListEntity.MenuDetail>tmpbuttinsList=new ArrayList<>();
        ArrayList<TabUserPermissionMaster>dashboardButtonList = null;
            // Passes srno and menucode as the two column arguments of Smart.SelectDistinct; the
            // where clause keeps viewable Android favourites that have a non-empty menu code.
            dashboardButtonList = Smart.SelectDistinct("isforandroid = 1 and isfavouritemenu = 1 and isview = 1 and menucode <> ''","srno","menucode", TabUserPermissionMaster.class);
            tmpbuttinsList.clear();
            for(int i=0;i<dashboardButtonList.size();i++)
            {
                // KRA and OrderDelivery are dropped here as in GetMenuList, but LeadActivity is
                // not, so a favourite LeadActivity menu does become a button.
                if(dashboardButtonList.get(i).getMenucode().equals("KRA")
                        ||dashboardButtonList.get(i).getMenucode().equals("OrderDelivery"))
                {
                }else
                {
                    tmpbuttinsList.add(new DashboardNewMenuListEntity.MenuDetail(dashboardButtonList.get(i).getMenuid(),
                            dashboardButtonList.get(i).getTitle(), dashboardButtonList.get(i).isIsadd(),
                            dashboardButtonList.get(i).isIsedit(), dashboardButtonList.get(i).isIsdelete(),
                            dashboardButtonList.get(i).isIsview(), dashboardButtonList.get(i).getSrno(),
                            dashboardButtonList.get(i).isIsforiphone(), dashboardButtonList.get(i).isIsforandroid(),
                            dashboardButtonList.get(i).getMenucode(), dashboardButtonList.get(i).getMobilemenuicon(),
                            dashboardButtonList.get(i).isIsfavouritemenu()));
                }
            }
        // An empty list comes back when no favourite qualifies.
        return tmpbuttinsList;
    }
    /**
     * Menu Click Event.Redirect To Menu Respective Activities.
     *
     * */
    public void StartActivity(DashboardNewMenuListEntity.MenuDetail menuDetail, FragmentManager fragmentManager)
    {
        // Dispatches on the menu code, which must match a case label exactly, including case and
        // spaces, as in Foreign Tour Plan. An unknown code does nothing, and a null code throws
        // NullPointerException from the string switch. Most cases follow one pattern: check the
        // network, then launch the screen or show the RESTRICTED_OFFLINE toast.
        Intent intent;
        switch (menuDetail.getMenucode()) {
            case "Attendance":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, DayInOutActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    // RESTRICTED_OFFLINE is the shared offline message; the same toast call closes
                    // most online-only cases below.
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Foreign Tour Plan":
            {
                // The foreign-visit check-in state lives in the settings store under
                // SP_CheckInOutCRM. When nothing is stored, the default counts as checked out, so
                // the tour DAR list opens.
                SharedPrefManagerSetting setting = new SharedPrefManagerSetting(CurrentActivity);
                // When a foreign visit is checked in, the stored visit context is replayed into
                // DAREntryCRMActivity so the entry screen continues that visit. Each missing id is
                // sent as an empty string, and SP_IsPlanned as false.
                if (setting.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut).equalsIgnoreCase(Constants.CheckIn)) {
                    // Already checked in, continue the DAR entry
                    intent = new Intent(CurrentActivity, DAREntryCRMActivity.class);
                    intent.putExtra("foreignvisitid", setting.GetSPDataString("SP_ForeignVisitId", ""));
                    intent.putExtra("foreigntourplanid", setting.GetSPDataString("SP_ForeignTourPlanId", ""));
                    intent.putExtra("foreigntourid", setting.GetSPDataString("SP_ForeignTourId", ""));
                    intent.putExtra("isplanned", setting.GetSPDataBoolean("SP_IsPlanned", false));
                    intent.putExtra("contactpersonid", setting.GetSPDataString("SP_ContactPersonId", ""));
                    intent.putExtra("contactpersonname", setting.GetSPDataString("SP_ContactPersonName", ""));
                    intent.putExtra("customerid", setting.GetSPDataString("SP_CustomerId", ""));
                    intent.putExtra("customertypeid", setting.GetSPDataString("SP_CustomerTypeId", ""));
                    intent.putExtra("checkinoutorder", Constants.CheckIn);
                    CurrentActivity.startActivity(intent);
                    // This break leaves the whole switch, so the DARCRMActivity launch below runs
                    // only when there is no foreign-visit check-in.
                    break;
                }
                // Without a check-in, the foreign tour DAR screen opens with tour id 0 and an
                // empty tour name. Neither this case nor Foreign DAR checks the network.
                intent = new Intent(CurrentActivity,DARCRMActivity.class);
                intent.putExtra("foreigntourid","0");
                intent.putExtra("foreigntourname","");
                CurrentActivity.startActivity(intent);
                break;
            }
            case "Foreign DAR":
            {
                // Foreign DAR opens its screen directly, online or not.
                intent = new Intent(CurrentActivity,ForeignVisitDARActivity.class);
                CurrentActivity.startActivity(intent);
                break;
            }
            // The safety dashboard opens only when a network is available.
            case "SafetyDashboard":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    if (Smart.isNetworkAvailable(CurrentActivity)) {
                        intent = new Intent(CurrentActivity, MerilSetuDashboard.class);
                        CurrentActivity.startActivity(intent);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "TeleCalling":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // The telecalling dashboard needs the audio recording permission. Without it,
                    // a non-cancelable permission dialog is shown with request code 1005, which
                    // differs from the 1002 used by every camera prompt in this class, and the
                    // dashboard is not opened by this call.
                    if (RunTimePermission.checkPermission(CurrentActivity, "android.permission.RECORD_AUDIO")) {
                        intent = new Intent(CurrentActivity, TeleCallingDashboardActivity.class);
                        CurrentActivity.startActivity(intent);
                    } else {
                        PermissionDialog permissionDialog = PermissionDialog.newInstance(CurrentActivity.getString(R.string.permission_audio));
                        permissionDialog.setCancelable(false);
                        permissionDialog.showForResult(CurrentActivity, 1005);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "CallEntry":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, ServiceCallListActivity.class);
                    intent.putExtra("0", "");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Appr":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // The approval summary opens when Smart.CheckUserPermission grants view rights
                    // on Appr or on ApproveDistributor; with neither, a long error toast is shown.
                    final boolean isApprovalPermission = Smart.CheckUserPermission("Appr", "IsView");
                    final boolean isAttendancePermission = Smart.CheckUserPermission("Appr", "IsView");
                    final boolean isLeavePermission = Smart.CheckUserPermission("Appr", "IsView");
                    final boolean isDistributorPermission = Smart.CheckUserPermission("ApproveDistributor", "IsView");
                    if (isApprovalPermission || isAttendancePermission || isLeavePermission || isDistributorPermission) {
                        intent = new Intent(CurrentActivity, ApprovalSummaryActivity.class);
                        CurrentActivity.startActivity(intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, "You have No Rights For Approval !!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "SpareAppr":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, SpareApprovalListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ShowConfiguration", "Update");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "AttendanceEntryRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, DepartmentWiseAttendanceCountActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "DailyCheckInRpt":
                // Daily Check In Report
                if(Smart.isNetworkAvailable(CurrentActivity))
                {
                    intent=new Intent(CurrentActivity, DailyCheckInActivity.class);
                    CurrentActivity.startActivity(intent);
                }else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "TourPlan":
                if(Smart.isNetworkAvailable(CurrentActivity))
                {
                    intent=new Intent(CurrentActivity, TourPlanListActivity.class);
                    // The tapped menu's title becomes the tour plan screen's page title, so a
                    // title change in the permission data changes the screen heading.
                    intent.putExtra("pagetitle",menuDetail.getTitle());
                    CurrentActivity.startActivity(intent);
                }else
                {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "FeedBack":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, FeedbackActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            // The problem report goes through Smart.SendReportProblemEmail with no network check
            // here and no screen launch from this class.
            case "ReportsProblem":
                // Send Problem Report
                Smart.SendReportProblemEmail(CurrentActivity);
                break;

            case "CallCountRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, CallCountReportActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "SalesRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, SalesReportsActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "OrderRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, OrderListCRMActivity.class);
                    // OrderListCRMActivity is opened by three menus that differ only in the FROM
                    // extra: U here, O for POBList and P for PrescriptionList. These are the same
                    // letters that OrderDetails, POB and Prescription store as
                    // SP_Order_Customer_Type.
                    intent.putExtra(Constants.FROM,"U");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "OrderCollection":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // Order collection opens the CRM reports screen.
                    intent = new Intent(CurrentActivity, ReportsActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "BranchWiseStock":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // Branch-wise stock uses the order module library's current available stock
                    // screen.
                    intent = new Intent(CurrentActivity, CurrentAvailableStockActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "GlobalSearch":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, SingleDashboardActivity.class);
                    // Global search reuses the single dashboard with the from_global_search marker
                    // and an empty status id and name.
                    intent.putExtra(Constants.FROM, "from_global_search");//set global search value
                    intent.putExtra("statusid","");
                    intent.putExtra("statusname","");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "WorkingDashboard":
                    if (Smart.isNetworkAvailable(CurrentActivity)) {
                        intent = new Intent(CurrentActivity, CalendarActivity.class);
                        // Working dashboard and Scheduler open the same calendar screen; only the
                        // VIEW_AS extra tells them apart.
                        intent.putExtra(Constants.VIEW_AS,Constants.VIEW_AS_WORKING_DASHBOARD);
                        CurrentActivity.startActivity(intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    break;
            case "Scheduler":
                    if (Smart.isNetworkAvailable(CurrentActivity)) {
                        intent = new Intent(CurrentActivity, CalendarActivity.class);
                        intent.putExtra(Constants.VIEW_AS,Constants.VIEW_AS_SCHEDULER);
                        CurrentActivity.startActivity(intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    break;
            case "Timeline":
                    if (Smart.isNetworkAvailable(CurrentActivity)) {
                        intent = new Intent(CurrentActivity, TimeLineViewActivity.class);
                        CurrentActivity.startActivity(intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    break;
            case "PriceList":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, PriceListActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "ProductScan":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // Product scan needs the camera permission. Without it, the camera permission
                    // dialog is shown with request code 1002 and nothing is launched.
                    if (RunTimePermission.checkPermission(CurrentActivity, "android.permission.CAMERA")) {
                        intent = new Intent(CurrentActivity, CounterBoyScanningProductActivity.class);
                        CurrentActivity.startActivity(intent);
                    } else {
                        PermissionDialog permissionDialog = PermissionDialog.newInstance(CurrentActivity.getString(R.string.permission_camera));
                        permissionDialog.setCancelable(false);
                        permissionDialog.showForResult(CurrentActivity, 1002);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                break;
            case "IdeaDashboard":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, IdeaDashboardActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "AppGallery":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, AppGalleryActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "TimeEntry":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, MultipleTimeEntryActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Team":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, TeamsManagementActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "DARRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // A stored role other than FLSP opens the DAR summary list, and so does having
                    // no stored role, because the default is an empty string. FLSP users go
                    // straight to their own DAR.
                    if (!new SharedPrefManager(CurrentActivity).GetSPDataString("SP_PERSON_ROLE", "").equals("FLSP")
                            && Smart.isNetworkAvailable(CurrentActivity)) {
                        intent = new Intent(CurrentActivity, DARSummaryListActivity.class);
                        CurrentActivity.startActivity(intent);
                    } else {
                        // For FLSP the DAR opens for today, formatted as a four-digit year,
                        // two-digit month and two-digit day joined by hyphens. It has an empty end
                        // date and the logged-in user's id and name from SharedPrefManager.
                        intent = new Intent(CurrentActivity, DARActivity.class);
                        intent.putExtra("start_date", DateTimeUtils.GetTodaysDate("yyyy-MM-dd"));
                        intent.putExtra("end_date", "");
                        intent.putExtra("personid", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", ""));
                        intent.putExtra("personname", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name", ""));
                        CurrentActivity.startActivity(intent);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;


            case "InformationDesk":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, InformationDeskNewActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Inquiries":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, InquiryListActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "ChangePassword":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, ChangePasswordActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Leads":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, LeadListActivity.class);
                    // Leads open with lead stage id 0.
                    intent.putExtra("leadstageid", "0");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "ActivationRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, PromotorDailyWorkActivity.class);
                    intent.putExtra("distributorid", "");
                    intent.putExtra(Constants.DISTRIBUTOR_NAME, "");
                    // The activation report opens the promoter daily work screen in report mode
                    // for the PromoterVisitedCustomer module, with an empty distributor id and
                    // name.
                    intent.putExtra("module_name", "PromoterVisitedCustomer");
                    intent.putExtra(Constants.VIEW_AS, Constants.REPORT);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "CustomerSearch":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // Customer search reuses the beat plan customer list with FROM set to
                    // fromcutomer, spelled as it stands. Other menus open this list with direct,
                    // prescription, fromactivations and frombeat.
                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                    // Customer Search
                    intent.putExtra(Constants.FROM, "fromcutomer");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "TimeSummaryRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, TimeSummaryReportActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "LeaveApplication":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // Smart.AllowUserToMarkLeave acts as a gate. A result of ok, ignoring case,
                    // continues; any other text is shown to the user as a long error toast.
                    final String status = Smart.AllowUserToMarkLeave(CurrentActivity);
                    if (status.equalsIgnoreCase("ok")) {
                        // Looks for the visit type named Leave. With no such row, the user is told
                        // no leave master exists and nothing opens.
                        ArrayList<TabVisitTypeMaster> mastersList = Smart.SelectDistinct("VisitTypeName = 'Leave'", "VisitTypeId", "VisitTypeId", TabVisitTypeMaster.class);
                        if (mastersList.size() > 0) {
                            intent = new Intent(CurrentActivity, CheckInOutActivity.class);
                            // Builds a check-in request against the Leave visit type. An empty
                            // VisitTypeId becomes 0; otherwise it is parsed, and a non-numeric id
                            // throws NumberFormatException. The objective and distributor are
                            // null, the check-in id is 0, the online flag is true, and the origin
                            // is CheckInAgainstCustomer.
                            final CheckInOutRedirectEntity checkInOutRedirectEntity = new CheckInOutRedirectEntity(TextUtils.isEmpty(mastersList.get(0).VisitTypeId) ? 0 : Integer.parseInt(mastersList.get(0).VisitTypeId),
                                    null, Constants.CheckIn, "0", true, Constants.CheckInAgainstCustomer, null);
                            // The entity travels under the key check_in_out_redirection_object,
                            // the same key used by the DAR direct check-out and by OpenModule's
                            // CheckOut.
                            intent.putExtra("check_in_out_redirection_object", checkInOutRedirectEntity);
                            CurrentActivity.startActivity(intent);
                        }else
                        {
                            CustomToast.makeText(CurrentActivity, "No Leave Master Found. Contact Your Administrator.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, status, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    // Offline, leave shows its own message instead of RESTRICTED_OFFLINE.
                    CustomToast.makeText(CurrentActivity, "You can't mark Leave or Holiday in offline mode.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Task":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, TaskActivity.class);
                    // The task screen opens with an empty task id and name.
                    intent.putExtra("ID", "");
                    intent.putExtra("TaskName", "");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "MasterSync":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, SynchronizationActivity.class);
                    // Master sync is started for a result with request code 105, so the host
                    // activity's onActivityResult receives that code when the sync screen
                    // finishes.
                    CurrentActivity.startActivityForResult(intent, 105);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "DeviationRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                 intent = new Intent(CurrentActivity, DeviationReportActivity.class);
                 CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;

            case "TargetActual":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, TargetVsActualActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "TravelExp":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, TravelExpenseListActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "TravelExpenseNew":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, NewTravelExpenseListActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;

            case "Submit Offline Entry":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, SubmitDataActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "WorkingWindow":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, WorkingWindowCountActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "WorkPerformanceRpt":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, WorkingPerfomanceReportActivity.class);
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "MarketingMaterial":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    if (Smart.CheckUserPermission("MarketingMaterial", "IsView")) {
                        // Marketing material needs three things: a network, the MarketingMaterial
                        // view right, and at least one product row in the local product master.
                        // Each failed check shows its own message.
                        ArrayList<TabProductMaster.ProductData> productList = Smart.Select("1=1", TabProductMaster.ProductData.class);
                        if (productList.size() > 0) {
                            intent = new Intent(CurrentActivity, MarketingMaterialActivity.class);
                            CurrentActivity.startActivity(intent);
                        } else {
                            CustomToast.makeText(CurrentActivity, "Please Synchronize Master Data For Product.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, "You have No Rights for Marketing Material!!!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "OrderDetails":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // OrderDetails, POB and Prescription differ mainly in the
                    // SP_Order_Customer_Type they store before opening the customer list: U, O and
                    // P. OrderDetails and POB both pass FROM direct, so the stored letter is what
                    // sets them apart. The letter is written before the launch, and OpenModule's
                    // Scan To Add, Counter List and Order read it back, with U as the default.
                    new SharedPrefManagerSetting(CurrentActivity).SetSPDataString("SP_Order_Customer_Type", "U");
                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                    // Direct Order
                    intent.putExtra(Constants.FROM, "direct");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "Prescription":
                // Prescription, Activations and POB check the local product master instead of the
                // network, so they open offline once products have been synchronised.
                if (Smart.Select("1=1", TabProductMaster.ProductData.class).size() > 0) {
                    new SharedPrefManagerSetting(CurrentActivity).SetSPDataString("SP_Order_Customer_Type", "P");
                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                    intent.putExtra(Constants.FROM, "prescription");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Synchronize Master Data For Product.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            case "Activations":
                // Activations doesn't write SP_Order_Customer_Type, so whatever an earlier menu
                // stored stays in place.
                if (Smart.Select("1=1", TabProductMaster.ProductData.class).size() > 0) {
                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                    intent.putExtra(Constants.FROM, "fromactivations");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Synchronize Master Data For Product.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            case "POB":
                if (Smart.Select("1=1", TabProductMaster.ProductData.class).size() > 0) {
                    new SharedPrefManagerSetting(CurrentActivity).SetSPDataString("SP_Order_Customer_Type", "O");
                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                    intent.putExtra(Constants.FROM, "direct");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Synchronize Master Data For Product.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            case "POBList":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, OrderListCRMActivity.class);
                    intent.putExtra(Constants.FROM,"O");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "PrescriptionList":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    intent = new Intent(CurrentActivity, OrderListCRMActivity.class);
                    intent.putExtra(Constants.FROM,"P");
                    CurrentActivity.startActivity(intent);
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case "DAR":
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    // Current check-in/out status
                    final String CheckInStatus = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckInOut", Constants.CheckOut);
                    // Visit types flagged ShowInCheckInMenu 'True' must exist before DAR can do
                    // anything. If there are none, the user is asked to synchronise master data.
                    ArrayList<TabVisitTypeMaster> alCheckInManual = Smart.Select("ShowInCheckInMenu  = 'True'", TabVisitTypeMaster.class);
                    if (alCheckInManual.size() > 0) {
                        // Only a stored value equal to CheckOut, ignoring case, counts as checked
                        // out; having no stored value also counts, because of the default. Any
                        // other value is handled as a live check-in.
                        if (CheckInStatus.equalsIgnoreCase(Constants.CheckOut)) {
                            // Smart.AllowUserToCheckInOrNot gates a new check-in. A result of ok,
                            // ignoring case, opens the check-in entry screen; any other text is
                            // shown as a long error toast.
                            String Status = Smart.AllowUserToCheckInOrNot(CurrentActivity);
                            if (Status.equalsIgnoreCase("ok")) {

                                // The SP_SHOW_BEAT_PLAN_VIEW flag, false by default, picks the
                                // beat plan customer list with FROM frombeat over the calendar
                                // opened in check-in mode.
                                if (new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW",false)) {
                                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                                    intent.putExtra(Constants.FROM, "frombeat");
                                    CurrentActivity.startActivity(intent);
                                }
                                else {
                                    intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
                                    intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_CHECKIN);
                                    CurrentActivity.startActivity(intent);
                                }
                            } else
                                CustomToast.makeText(CurrentActivity, Status, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        } else {
                            // Current CheckIn Status
                            final String CheckInId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_EmployeeCheckInId", "");
                            // Reads the stored state of the current check-in: visit type id (0 if
                            // absent), objective id, whether it was made online (true if absent),
                            // and the check-in id and origin.
                            final int VisitTypeId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataInt("SP_VisitTypeId", 0);
                            final String VisitTypeObjectiveId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_VisitTypeObjectiveId", "");
                            final Boolean SPIsOnline=new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline",true);
                            final String CheckInFrom=new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckedInFrom","");
                            // Loads the check-in's visit type row. With no match the list is
                            // empty, and the Issystem test below is skipped by the short-circuit.
                            ArrayList<TabVisitTypeMaster> visitTypeMastersList = Smart.Select("VisitTypeId='" + VisitTypeId + "'", TabVisitTypeMaster.class);
                            // Check-out opens directly when any one of three conditions holds: the
                            // check-in came from a call, the menu title isn't Visit Action, or the
                            // visit type has a non-empty Issystem. For example, a normal customer
                            // visit opened from a menu titled Visit Action fails all three and
                            // gets the action sheet, while the same visit opened from a menu
                            // titled DAR goes straight to check-out.
                            if (CheckInFrom.equalsIgnoreCase(Constants.CheckInFromCall) || !menuDetail.getTitle().equalsIgnoreCase(CONST_VISIT_ACTION) || (!visitTypeMastersList.isEmpty() && !visitTypeMastersList.get(0).Issystem.equals(""))) {
                                // Go straight to check out
                                String distributorId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", "");
                                // When Smart.isStringNullOrEmpty reports the stored distributor id
                                // as empty, 0 is used; otherwise the id is parsed, and a
                                // non-numeric value throws NumberFormatException.
                                final DistributorCustomerMapEntity.Data distributorCustomerMapEntity = new DistributorCustomerMapEntity.Data(Smart.isStringNullOrEmpty(distributorId) ? 0 : Integer.parseInt(distributorId));
                                intent = new Intent(CurrentActivity, CheckInOutActivity.class);
                                // Sends the stored check-in back to CheckInOutActivity in
                                // check-out mode, built the same way as OpenModule's CheckOut
                                // option.
                                CheckInOutRedirectEntity checkInOutRedirectEntity = new CheckInOutRedirectEntity(VisitTypeId, VisitTypeObjectiveId, Constants.CheckOut, CheckInId, SPIsOnline, CheckInFrom, distributorCustomerMapEntity);
                                intent.putExtra("check_in_out_redirection_object", checkInOutRedirectEntity);
                                CurrentActivity.startActivity(intent);
                            } else
                            {
                                // Offer the visit actions in a bottom sheet
                                ArrayList<PopUpKeyValue> list = new ArrayList<>();
                                // The offered actions depend on substrings of the lower-cased
                                // server base URL, and this first test wins. A URL containing this
                                // substring gets Edit, POB and CheckOut, even if it also contains
                                // the substrings tested next.
                                if (WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray")) {
                                    // Each second argument is the code OpenModule switches on; the
                                    // first is the label shown in the sheet.
                                    list.add(new PopUpKeyValue("Edit", "1"));
                                    list.add(new PopUpKeyValue("POB", "9"));
                                    list.add(new PopUpKeyValue("CheckOut", "8"));
                                } else if (!(WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans") || WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy"))) {
                                    list.add(new PopUpKeyValue("Edit", "1"));
                                    list.add(new PopUpKeyValue("Scan To Add", "10"));
                                    list.add(new PopUpKeyValue("Counter List", "11"));
                                    list.add(new PopUpKeyValue("Order", "7"));
                                    list.add(new PopUpKeyValue("CheckOut", "8"));
                                } else {

                                    // Reached when the URL holds either of the two substrings
                                    // tested above but not the first; this set offers merchandise
                                    // capture, requisition and asset verification instead of the
                                    // scan actions.
                                    list.add(new PopUpKeyValue("Edit", "1"));
                                    list.add(new PopUpKeyValue("Merchandise Capture", "3"));
                                    list.add(new PopUpKeyValue("Requisition", "5"));
                                    list.add(new PopUpKeyValue("Asset Verification", "6"));
                                    list.add(new PopUpKeyValue("Order", "7"));
                                    list.add(new PopUpKeyValue("CheckOut", "8"));
                                }
                                // The listener passes the picked row to OpenModule and captures
                                // the same fragment manager for any follow-up dialog shown there.
                                CommonBottomSheetDialog.OnTypeChangeListner onTypeChangeListner = new CommonBottomSheetDialog.OnTypeChangeListner() {
                                    @Override
                                    public void onTypeChanged(PopUpKeyValue keyValue) {
                                        OpenModule(keyValue, fragmentManager);
                                    }
                                };
                                CommonBottomSheetDialog commonBottomSheetDialog = new CommonBottomSheetDialog(onTypeChangeListner);
                                Bundle extras = new Bundle();
                                // The options reach the bottom sheet as Parcelable fragment
                                // arguments under arr_data, not through its constructor, which
                                // takes only the listener.
                                extras.putParcelableArrayList("arr_data", list);
                                commonBottomSheetDialog.setArguments(extras);
                                commonBottomSheetDialog.show(fragmentManager, "documents_bottom_sheet_dialog_fragment");
                            }
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, "Please Synchronize Master Data.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;

            case "LogOut":
                // Log out asks for confirmation with request code 10024. A status of 1 is treated
                // as Yes, and any other status leaves the user logged in.
                Smart.showYesNoDialog(CurrentActivity, "Alert!", "Are you sure you want to log out?", "Yes",
                        "No", false, 10024, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int requestCode, int status) {
                                if (status == 1) {

                                    // The logout is recorded through the web API only when
                                    // READ_PHONE_STATE is granted. The local Smart.LogOut and
                                    // finishing the host activity happen either way, in that
                                    // order.
                                    if (RunTimePermission.checkPermission(CurrentActivity, "android.permission.READ_PHONE_STATE")) {
                                        CallAPIMethod.UpdateLoginHistoryAction(CurrentActivity, "Logout");
                                    }
                                    Smart.LogOut(CurrentActivity);
                                    // Finishing the host activity after Smart.LogOut removes the
                                    // screen that showed this menu from the back stack.
                                    CurrentActivity.finish();

                                }
                            }
                        }, fragmentManager);
                break;

        }
    }
    /**
     * Tag shared by DirectOrder's popup and onPopUpListDoneClick; only popup results carrying this
     * tag are acted on.
     */
    private static String POPUP_VISIT_TYPE = "popup_visit_type";

    /**
     * Lists the visit types shown in the check-in menu that are not system types (empty Issystem)
     * in a searchable popup, labelled with VisitTypeName and carrying VisitTypeId as the value.
     * With no such visit type, nothing is shown. The pick comes back through onPopUpListDoneClick.
     */
    private void DirectOrder()
    {



        // Direct Order
        ArrayList<TabVisitTypeMaster>alVisitTypeMaster = Smart.SelectDistinct("ShowInCheckInMenu='True' and Issystem=''","Srno", "VisitTypeId", TabVisitTypeMaster.class);
        if(alVisitTypeMaster.size() > 0)
        {
            ArrayList<PopUpKeyValue> popUpListData = new ArrayList<>();

            for (int i=0;i<alVisitTypeMaster.size();i++) {
                popUpListData.add(new PopUpKeyValue(alVisitTypeMaster.get(i).VisitTypeName,alVisitTypeMaster.get(i).VisitTypeId,false));
            }

            PopUpListWithSearch popUpListDialog = PopUpListWithSearch.newInstance(popUpListData, "");
            popUpListDialog.setCancelable(true);
            // Shown with the activity's framework fragment manager, not the androidx one
            // StartActivity receives, under the POPUP_VISIT_TYPE tag.
            popUpListDialog.show(CurrentActivity.getFragmentManager(),POPUP_VISIT_TYPE);
        }
    }

    @Override
    public void onPopUpListDoneClick(String valueMember, String displayMember,String tag) {

        // Results with any other tag are ignored. valueMember goes to GoToDistributor as the name
        // argument, and displayMember, parsed with Integer.parseInt, goes as the id argument.
        if (tag.equalsIgnoreCase(POPUP_VISIT_TYPE)) {
            GoToDistributor(valueMember,Integer.parseInt(displayMember));
            LogUtils.printVerbose(POPUP_VISIT_TYPE,displayMember + " == "+displayMember);
        }
    }
    // Go Direct To Distributor List
    private void GoToDistributor(String visitTypeName,int visittypeid)
    {
        // Quotes in the name are doubled so the where clause stays valid
        String safeVisitTypeName = visitTypeName == null ? null : visitTypeName.replace("'", "''");
        // Finds the visit type by name, which is matched as text inside the where clause. For
        // example, Shop's Visit is sent as Shop''s Visit. A null name becomes the text null in the
        // clause through string concatenation.
        ArrayList<TabVisitTypeMaster> arrListVisittypelist = Smart.SelectDistinct("VisitTypeName = '" + safeVisitTypeName + "'", "VisitTypeName","VisitTypeName", TabVisitTypeMaster.class);
        // The id comes from the first matching row. No row, or a null id, gives 0, which is still
        // passed on to DistributorListActivity as VISIT_TYPE_ID.
        int VisitTypeId=arrListVisittypelist.size()>0 && arrListVisittypelist.get(0).getVisitTypeId()!=null ? Integer.parseInt(arrListVisittypelist.get(0).getVisitTypeId()):0;
        Intent intent = new Intent(CurrentActivity, DistributorListActivity.class);
        intent.putExtra(DistributorListActivity.VISIT_TYPE_ID, VisitTypeId);
        // CHECK_IN_OUT_ORDER is set to Order, so the distributor list is opened for ordering under
        // the found visit type.
        intent.putExtra(DistributorListActivity.CHECK_IN_OUT_ORDER, "Order");
        CurrentActivity.startActivity(intent);
    }

    /**
     * Runs the visit action picked in the DAR bottom sheet, using check-in state read from the
     * settings store up front: check-in id, visit type id (0 if absent), objective id, online flag
     * (true if absent) and origin. Each case reads the distributor and customer values it needs at
     * the moment of the tap.
     */
    private void OpenModule(PopUpKeyValue keyValue, FragmentManager fragmentManager) {
            Intent intent;
            final String CheckInId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_EmployeeCheckInId", "");
            final int VisitTypeId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataInt("SP_VisitTypeId", 0);
            final String VisitTypeObjectiveId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_VisitTypeObjectiveId", "");
            SharedPrefManagerSetting SPObj=new SharedPrefManagerSetting(CurrentActivity);
            new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckInOut",
                    Constants.CheckOut);
            final Boolean SPIsOnline = new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline", true);
            final String CheckInFrom = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckedInFrom", "");

            DistributorCustomerMapEntity.Data distributorCustomerMapEntity;
            // Switches on the option's value member, the code set when the sheet's list was built.
            // A code with no case does nothing, and a null one throws NullPointerException.
            switch (keyValue.getValueMember()) {
                case "1": // Edit
                    // Edit and Merchandise Capture open the same customer profile screen for the
                    // stored distributor. They are told apart by redirect_to, which is U here and
                    // MERCHANDISE for code 3.
                    intent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                    intent.putExtra("distributorid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                    intent.putExtra(Constants.DISTRIBUTOR_NAME, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""));
                    intent.putExtra("redirect_to", "U");
                    CurrentActivity.startActivity(intent);
                    break;

                case "2": // Distributor stock
                    // Distributor stock opens for the checked-in distributor's id and name.
                    intent = new Intent(CurrentActivity, DistributorStockListActivity.class);
                    intent.putExtra("distributorid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                    intent.putExtra(Constants.DISTRIBUTOR_NAME, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""));
                    CurrentActivity.startActivity(intent);
                    break;

                case "10": { // Scan To Add
                    // Needs the camera. Without it, the camera permission dialog is shown with
                    // code 1002, and the preference writes below are skipped too.
                    if (RunTimePermission.checkPermission(CurrentActivity, "android.permission.CAMERA")) {
                        // This is the order-module library's SharedPrefManager, written out in
                        // full because the app has its own class with the same name. A counter id
                        // of 0 or below, including no stored value, means no counter has been
                        // chosen.
                        // The cart places the scanned order under the check-in's customer and order
                        // type, as Order's GoToOrderModule hands them on.
                        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(CurrentActivity).SetSPDataString("SP_TYPE", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_Order_Customer_Type", "U"));
                        // Tags the library's order as a check-in order before any scan or counter
                        // screen opens.
                        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(CurrentActivity).SetSPDataString("SP_ORDER_TYPE", "checkin");
                        int counterId = new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(CurrentActivity).GetSPDataInt("SP_COUNTER_ID", 0);
                        // With a counter chosen, the scanner opens directly for the checked-in
                        // place; otherwise the user is asked whether to pick a counter. For
                        // example, a stored counter id of 7 opens ScanToCartActivity, while 0
                        // shows the Yes/No prompt.
                        if (counterId > 0) {
                            intent = new Intent(CurrentActivity, ScanToCartActivity.class);
                            // The place id comes from the app's own SharedPrefManager under
                            // SP_CheckedPlaceIdDetail, not from the settings store that holds the
                            // distributor id.
                            intent.putExtra("distributor_customer_map_id", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                            CurrentActivity.startActivity(intent);
                        } else {
                            // Request code 1212. A status of 1 is treated as Yes and opens the
                            // counter list for the same distributor and place; this callback opens
                            // only the counter list, not the scanner.
                            Smart.showYesNoDialog(CurrentActivity, "Alert!", " You have not selected any Counter. Do you wish to select it?", "Yes", "No", false, 1212, (requestCode, status) -> {

                                if (status == 1) {
                                    Intent counterIntent = new Intent(CurrentActivity, CounterListActivity.class);
                                    counterIntent.putExtra("distributorid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                                    counterIntent.putExtra("distributor_customer_map_id", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                                    CurrentActivity.startActivity(counterIntent);
                                }
                            }, fragmentManager);
                        }

                    } else {
                        PermissionDialog permissionDialog = PermissionDialog.newInstance(CurrentActivity.getString(R.string.permission_camera));
                        permissionDialog.setCancelable(false);
                        permissionDialog.showForResult(CurrentActivity, 1002);
                    }
                }
                break;

                case "7": { // Order
                    // Starts from an empty cart, so items left from an earlier order are not
                    // carried into this one.
                    CartHelper.emptyCart();
                    // The branch depends on two of the URL substrings. When the URL contains
                    // neither, the order module opens through Smart.GoToOrderModule with request
                    // code 2021; when it contains either, the app's own category product screen
                    // opens. For example, a sheet that offered Scan To Add, which happens when
                    // none of the three substrings is present, sends Order down the order module
                    // path.
                    if (!(WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray"))
                            && !WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")) {

                        String distributorId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", "");
                        String distributor_customer_map_id = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", "");
                        String customer_type = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_Order_Customer_Type", "U");
                        // Arguments in order: distributor name, customer name, distributor id,
                        // place id, stored customer type (U if absent), order type checkin, and
                        // request code 2021.
                        Smart.GoToOrderModule(CurrentActivity, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""), new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CustomerName", ""), distributorId, distributor_customer_map_id, customer_type, "checkin", 2021);
                    } else {
                        // App-side entry for a new order, with empty local and server order ids,
                        // order mode I, order type checkin, and the current time as the order
                        // date.
                        intent = new Intent(CurrentActivity, CategoryProductActivity.class);
                        LogUtils.printVerbose(TAG, "CustomerId----" + new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                        intent.putExtra("distributor_id", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                        intent.putExtra("distributor_customer_map_id", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                        // customer_name is the distributor name and customer name joined by a
                        // spaced hyphen; for example, D1 and C1 give D1 - C1.
                        intent.putExtra("customer_name", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", "") + " - " + new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CustomerName", ""));
                        intent.putExtra("customer_type", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_Order_Customer_Type", "U"));
                        intent.putExtra("order_id", "");
                        intent.putExtra("server_order_id", "");
                        // customer_checked_in_type is the stored visit type name and
                        // customer_checked_in_id is the check-in id read at the top, which ties
                        // the order to the live check-in.
                        intent.putExtra("customer_checked_in_type", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_VisitTypeName", ""));
                        intent.putExtra("from_person_calendar", true);
                        intent.putExtra("selected_order_date", System.currentTimeMillis());
                        intent.putExtra("customer_checked_in_id", CheckInId);
                        intent.putExtra("order_mode", "I");
                        intent.putExtra("order_type", "checkin");
                        CurrentActivity.startActivity(intent);
                    }
                }
                break;

                case "9": { // POB
                    // POB mirrors Order, but it fixes the customer type to O and tests only the
                    // first URL substring. Because the sheet offers POB only when that substring
                    // is present, a POB pick from the sheet takes the category product branch.
                    CartHelper.emptyCart();
                    if (!(WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray"))) {
                        String distributorId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", "");
                        String distributor_customer_map_id = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", "");
                        String customer_type = "O";
                        Smart.GoToOrderModule(CurrentActivity, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""), new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CustomerName", ""), distributorId, distributor_customer_map_id, customer_type, "checkin", 2021);
                    } else {
                        intent = new Intent(CurrentActivity, CategoryProductActivity.class);
                        LogUtils.printVerbose(TAG, "CustomerId----" + new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                        intent.putExtra("distributor_id", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                        intent.putExtra("distributor_customer_map_id", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                        intent.putExtra("customer_name", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", "") + " - " + new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CustomerName", ""));
                        // Customer type O is sent regardless of what SP_Order_Customer_Type holds.
                        intent.putExtra("customer_type", "O");
                        intent.putExtra("order_id", "");
                        intent.putExtra("server_order_id", "");
                        intent.putExtra("customer_checked_in_type", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_VisitTypeName", ""));
                        intent.putExtra("from_person_calendar", true);
                        intent.putExtra("selected_order_date", System.currentTimeMillis());
                        intent.putExtra("customer_checked_in_id", CheckInId);
                        intent.putExtra("order_mode", "I");
                        intent.putExtra("order_type", "checkin");
                        CurrentActivity.startActivity(intent);
                    }
                }
                break;

                case "11": // Counter List
                    // Counter List is gated on the camera permission like Scan To Add, and it
                    // writes the same two library preferences before opening, without needing a
                    // counter already chosen.
                    if (RunTimePermission.checkPermission(CurrentActivity, "android.permission.CAMERA")) {
                        // The cart places the scanned order under the check-in's customer and order
                        // type, as Order's GoToOrderModule hands them on.
                        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(CurrentActivity).SetSPDataString("SP_TYPE", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_Order_Customer_Type", "U"));
                        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(CurrentActivity).SetSPDataString("SP_ORDER_TYPE", "checkin");
                        intent = new Intent(CurrentActivity, CounterListActivity.class);
                        intent.putExtra("distributorid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                        intent.putExtra("distributor_customer_map_id", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                        CurrentActivity.startActivity(intent);
                    } else {
                        PermissionDialog permissionDialog = PermissionDialog.newInstance(CurrentActivity.getString(R.string.permission_camera));
                        permissionDialog.setCancelable(false);
                        permissionDialog.showForResult(CurrentActivity, 1002);
                    }

                    break;
                case "3": // Merchandise Capture
                    intent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                    intent.putExtra("distributorid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                    intent.putExtra(Constants.DISTRIBUTOR_NAME, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""));
                    intent.putExtra("redirect_to", "MERCHANDISE");
                    CurrentActivity.startActivity(intent);
                    break;

                case "4": { // Daily sales
                    // Daily sales for the check-in. The bundle carries the Update configuration,
                    // the check-in id, and the stored distributor id and name as the customer id
                    // and name.
                    intent = new Intent(CurrentActivity, DailySalesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.clear();
                    bundle.putString("ShowConfiguration", "Update");
                    bundle.putString(Constants.CHECK_IN_ID, CheckInId);
                    bundle.putString("customerid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                    bundle.putString(Constants.CUSTOMER_NAME, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""));
                    intent.putExtras(bundle);
                    CurrentActivity.startActivity(intent);
                }
                break;

                case "5": // Requisition
                    // The requisition list opens for the stored distributor's id and name.
                    intent = new Intent(CurrentActivity, MerchandiseRequisitionListActivity.class);
                    intent.putExtra("distributorid", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorId", ""));
                    intent.putExtra(Constants.DISTRIBUTOR_NAME, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_DistributorName", ""));
                    CurrentActivity.startActivity(intent);
                    break;

                case "6": // Asset Verification
                    // Asset verification opens with blank customer fields, check-in id 0 and an
                    // empty Data object, not with the current check-in's customer.
                    intent = new Intent(CurrentActivity, CustomerAssetVerificationActivity.class);
                    intent.putExtra("customer_id", "");
                    intent.putExtra("customer_type", "");
                    intent.putExtra("customer_name", "");
                    intent.putExtra("asset_barcode", "");
                    intent.putExtra(Constants.CHECK_IN_ID, "0");
                    intent.putExtra("customer_detail", new AssetVerificationListEntity.Data());
                    CurrentActivity.startActivity(intent);
                    break;

                case "8": // CheckOut
                    // Uses the SPObj settings instance created at the top. An empty distributor id
                    // becomes 0, and a non-numeric one throws NumberFormatException.
                    String distributorId = SPObj.GetSPDataString("SP_DistributorId", "");
                    distributorCustomerMapEntity = new DistributorCustomerMapEntity.Data(!Smart.isStringNullOrEmpty(distributorId) ? Integer.parseInt(distributorId) : 0);
                    // Builds the same check-out request that StartActivity builds on its direct
                    // check-out path, so CheckInOutActivity receives one shape from both routes.
                    final CheckInOutRedirectEntity checkInOutRedirectEntity = new CheckInOutRedirectEntity(VisitTypeId, VisitTypeObjectiveId, Constants.CheckOut, CheckInId, SPIsOnline, CheckInFrom, distributorCustomerMapEntity);
                    intent = new Intent(CurrentActivity, CheckInOutActivity.class);
                    intent.putExtra("check_in_out_redirection_object", checkInOutRedirectEntity);
                    CurrentActivity.startActivity(intent);
                    break;
            }
    }
}
