/*
 * Shows the CRM dashboard as a fragment inside DashboardActivity: ten cards that open the tour,
 * visit, customer, attendance, sync and exchange screens, and a label that reads Check In or Check
 * Out from stored preferences. On creation it resolves the current tour in one of two ways. With a
 * network it calls the GetCurrentTour web service, whose answer is handled in OnResponse. Offline
 * it reads the locally cached tour whose date range covers today. OnResponse fills the shared
 * tourid, tourname, startdate and enddate fields and refreshes that same local tour table. onClick
 * gates each card on either a known tourid or a live connection.
 */
package app.welralor.fragmentsCRM;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activitymerilcrm.CustomerListCRMActivity;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.DAREntryCRMActivity;
import app.welralor.activitymerilcrm.DayWiseTourExpenseActivity;
import app.welralor.activitymerilcrm.ForeignExchangeActivity;
import app.welralor.activitymerilcrm.ForeignVisitDARActivity;
import app.welralor.activitymerilcrm.ReloadRequestActivity;
import app.welralor.activitymerilcrm.SyncActivity;
import app.welralor.activitymerilcrm.TourCreationListCRMActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;
import app.welralor.entitiesCRM.GetCurrentTourEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import com.meltetec.query.Delete;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CRMDashboard extends Fragment implements View.OnClickListener, WebService.WSResponse {
    private static final int REQUEST_CUSTOMER_CHECK_OUT = 103;
    private static final int REQUEST_MASTER_SYNC = 105;

    SharedPrefManager sp;
    /**
     * These tour fields stay null until either the offline lookup in onCreateView or a successful
     * OnResponse sets them. A null or empty tourid is what makes the tour-bound cards show
     * CURRENT_TOUR_NOT_FOUND instead of opening.
     */
    String personid, tourid, tourname, startdate, enddate;
    private CardView crm_cvTourExpense, crm_cvTourCreation, crm_cvDistributor, crm_cvDAR, crm_cvCustomer, crm_cvAttendance,
            crm_cvCheckIn, crm_cvMasterSync, crm_cvForeignExchange, crm_cvReloadRequest;
    private TextView crm_txtCheckIn;

    private static final String TAG = "CRMDashboard";

    /**
     * Track the pager's visibility hints against the lifecycle. fragmentVisible means the page was
     * shown before it was resumed, so onCreateView applies the dashboard look itself.
     * fragmentResume means it was shown while already resumed, so setUserVisibleHint applied it.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    /**
     * Set once the page has been reported visible at least once; only after that does a hide hint
     * clear the other two flags.
     */
    private boolean fragmentOnCreated = false;

    /**
     * Settings store holding the day-in date, day-in state and check-in state together with the
     * open visit's ids, all read below and in onClick.
     */
    SharedPrefManagerSetting spms;
    Bundle bundle;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_crm_dashboard, container, false);

        sp = new SharedPrefManager(getActivity());
        // An empty string when no user id is stored; it is sent as-is in the GetCurrentTour
        // request body.
        personid = sp.GetSPDataString("SP_UserID", "");

        // Must run before the check-in label is set below, because crm_txtCheckIn is only assigned
        // inside UIComponent.
        UIComponent(rootView);

        // Online, the tour fields are filled later and asynchronously by OnResponse, so a tap that
        // arrives before the reply still finds tourid empty.
        if (Smart.isNetworkAvailable(getActivity())) {
            GetCurrentTour();
        } else {
            // Uses yyyy-MM-dd because the cached startdate and enddate are compared as text in the
            // query below. That text comparison orders the same way as the calendar only because
            // year comes first and every part is zero-padded.
            String _todaysdate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
            // Only logs every cached tour at verbose level; the result is not used further.
            ArrayList<TabForeignTourListMaster> tourlistofflinealldata = Smart.Select("1=1", TabForeignTourListMaster.class);
            for (int i = 0; i < tourlistofflinealldata.size(); i++) {
                LogUtils.printVerbose(TAG, "Tour-------" + tourlistofflinealldata.get(i).tourname + "----" + tourlistofflinealldata.get(i).startdate + "----" + tourlistofflinealldata.get(i).enddate);
            }

            ArrayList<TabForeignTourListMaster> tourlistoffline = Smart.Select("startdate <='" + _todaysdate + "' and enddate >='" + _todaysdate + "'", TabForeignTourListMaster.class);
            // When several cached tours cover today, the first row returned wins. When none does,
            // the tour fields stay null and the tour-bound cards refuse to open.
            if (tourlistoffline.size() > 0) {
                tourid = tourlistoffline.get(0).foreigntourid;
                tourname = tourlistoffline.get(0).tourname;
                startdate = tourlistoffline.get(0).startdate;
                enddate = tourlistoffline.get(0).enddate;
            }

        }

        // Applies the hidden filter button, hidden title panel and portrait lock only when the
        // pager reported this page visible before it was resumed. In the other order,
        // setUserVisibleHint has already done this.
        if (!fragmentResume) {
            if (fragmentVisible) {
                LogUtils.printVerbose(TAG, "Here--Inside");
                ((DashboardActivity) getActivity()).getFab_filter().hide();
                ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
                Activity activity = getActivity();
                if (activity != null)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        spms = new SharedPrefManagerSetting(getActivity());
        String dayinDate = spms.GetSPDataString("SP_DAY_IN_OUT_DATE", "");
        String todayDate = DateTimeUtils.GetTodaysDate("dd/MM/yyyy");
        LogUtils.printVerbose(TAG, "LastDayIn--" + dayinDate + "--TodayDate--" + todayDate);

        // Last day-in was on an earlier day, so day-in has to be marked again
        if (!dayinDate.equals("")) {
            // A difference of 0 (day-in stored for today) leaves the stored day state as it is.
            // Any positive value resets it to MARK_DAY_IN. An empty stored date skips the check
            // entirely.
            long difference = Long.valueOf(DateTimeUtils.DateDiff(dayinDate, todayDate, "dd/MM/yyyy"));
            if (difference > 0) {
                spms.SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
            }
        }

        // With no stored value, the default CheckOut makes the label read Check In. The comparison
        // ignores case, and any value other than CheckOut shows Check Out.
        String _inout = spms.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);
        LogUtils.printVerbose(TAG, "INOUT------" + _inout);

        if (_inout.equalsIgnoreCase(Constants.CheckOut))
            crm_txtCheckIn.setText("Check In");
        else
            crm_txtCheckIn.setText("Check Out");

        return rootView;
    }

    @Override
    public void onResume() {
        // Re-reads the check-in state on every resume, so a change stored while another screen was
        // on top shows up in the label. The casts below require the host to be DashboardActivity;
        // any other host throws ClassCastException.
        spms = new SharedPrefManagerSetting(getActivity());
        String _inout = spms.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);
        LogUtils.printVerbose(TAG, "INOUT--Resume----" + _inout);
        if (_inout.equalsIgnoreCase(Constants.CheckOut))
            crm_txtCheckIn.setText("Check In");
        else
            crm_txtCheckIn.setText("Check Out");

        ((DashboardActivity) getActivity()).getFab_filter().hide();
        ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);

        super.onResume();
    }

    /**
     * The pager calls this with the page's visibility, and the call can come before onCreateView
     * has run. The flags carry that case over to onCreateView.
     */
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Already resumed: the header and orientation changes are applied right here, and
        // fragmentResume stops onCreateView from applying them a second time.
        if (visible && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            // Built beside the page shown, its onCreateView answer went to that page: ask again now.
            if (TextUtils.isEmpty(tourid) && Smart.isNetworkAvailable(getActivity())) GetCurrentTour();
            LogUtils.printVerbose(TAG, "Here--setUserVisibleHint");
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            Activity activity = getActivity();
            if (activity != null)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (visible) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!visible && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Binds the ten cards and the check-in label from the inflated view. It must run on each new
     * view, because the fields hold references to that view's children.
     */
    private void UIComponent(View view) {

        crm_cvTourExpense = (CardView) view.findViewById(R.id.crm_cvTourExpense);
        crm_cvTourCreation = (CardView) view.findViewById(R.id.crm_cvTourCreation);
        crm_cvDAR = (CardView) view.findViewById(R.id.crm_cvDAR);
        crm_cvDistributor = (CardView) view.findViewById(R.id.crm_cvDistributor);
        crm_cvCustomer = (CardView) view.findViewById(R.id.crm_cvCustomer);
        crm_cvAttendance = (CardView) view.findViewById(R.id.crm_cvAttendance);
        crm_cvCheckIn = (CardView) view.findViewById(R.id.crm_cvCheckIn);
        crm_cvMasterSync = (CardView) view.findViewById(R.id.crm_cvMasterSync);
        crm_cvForeignExchange = (CardView) view.findViewById(R.id.crm_cvForeignExchange);
        crm_cvReloadRequest = (CardView) view.findViewById(R.id.crm_cvReloadRequest);
        crm_txtCheckIn = (TextView) view.findViewById(R.id.crm_txtCheckIn);

        // All cards share this fragment as their listener; onClick tells them apart by view id.
        crm_cvTourExpense.setOnClickListener(this);
        crm_cvTourCreation.setOnClickListener(this);
        crm_cvDAR.setOnClickListener(this);
        crm_cvDistributor.setOnClickListener(this);
        crm_cvCustomer.setOnClickListener(this);
        crm_cvAttendance.setOnClickListener(this);
        crm_cvCheckIn.setOnClickListener(this);
        crm_cvMasterSync.setOnClickListener(this);
        crm_cvForeignExchange.setOnClickListener(this);
        crm_cvReloadRequest.setOnClickListener(this);

        ((DashboardActivity) getActivity()).getFab_filter().hide();
        ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {

        // Cards fall into two groups. Tour expense, foreign exchange, reload request and check-in
        // need a resolved tourid and work offline. Tour creation, DAR, distributor, customer,
        // attendance and master sync need a network and ignore the tour.
        switch (v.getId()) {
            case R.id.crm_cvTourExpense:
                if (!TextUtils.isEmpty(tourid)) {
                    startActivity(new Intent(getActivity(), DayWiseTourExpenseActivity.class));
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvTourCreation:
                if (Smart.isNetworkAvailable(getActivity())) {
                    startActivity(new Intent(getActivity(), TourCreationListCRMActivity.class));
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvDAR:
                if (Smart.isNetworkAvailable(getActivity()))
                    startActivity(new Intent(getActivity(), ForeignVisitDARActivity.class));
                else
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvDistributor:

                if (Smart.isNetworkAvailable(getActivity())) {
                    // Distributor and Customer open the same list screen; only the Constants.FROM
                    // extra, "Distributor" or "Customer", tells it which list to show.
                    Intent distIntent = new Intent(getActivity(), CustomerListCRMActivity.class);
                    distIntent.putExtra(Constants.FROM, "Distributor");
                    startActivity(distIntent);
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                break;

            case R.id.crm_cvCustomer:
                if (Smart.isNetworkAvailable(getActivity())) {
                    Intent cusIntent = new Intent(getActivity(), CustomerListCRMActivity.class);
                    cusIntent.putExtra(Constants.FROM, "Customer");
                    startActivity(cusIntent);
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvAttendance:
                if (Smart.isNetworkAvailable(getActivity()))
                    startActivity(new Intent(getActivity(), DayInOutActivity.class));
                else
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvCheckIn:
                // Flow depends on the stored check-in state. While checked in, the tap opens the
                // visit entry screen for the open visit. While checked out, it opens the visit
                // list for the current tour.
                if (!TextUtils.isEmpty(tourid)) {
                    SharedPrefManagerSetting spm = new SharedPrefManagerSetting(getActivity());
                    // The default CheckOut means a missing value is treated as checked out, which
                    // leads to the DARCRMActivity branch.
                    String checkInOut = spm.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);

                    if (checkInOut.equalsIgnoreCase(Constants.CheckIn)) {
                        Intent in = new Intent(getActivity(), DAREntryCRMActivity.class);
                        // The open visit's ids, contact person and customer come from the values
                        // stored in the settings store, not from the tour fields.
                        in.putExtra("foreignvisitid", spm.GetSPDataString("SP_ForeignVisitId", ""));
                        in.putExtra("foreigntourplanid", spm.GetSPDataString("SP_ForeignTourPlanId", ""));
                        in.putExtra("foreigntourid", spm.GetSPDataString("SP_ForeignTourId", ""));
                        in.putExtra("isplanned", spm.GetSPDataBoolean("SP_IsPlanned", false));
                        in.putExtra("contactpersonid", spm.GetSPDataString("SP_ContactPersonId", ""));
                        in.putExtra("contactpersonname", spm.GetSPDataString("SP_ContactPersonName", ""));
                        in.putExtra("customerid", spm.GetSPDataString("SP_CustomerId", ""));
                        in.putExtra("customertypeid", spm.GetSPDataString("SP_CustomerTypeId", ""));
                        in.putExtra("checkinoutorder", Constants.CheckIn);

                        // Offline, the visit object has to be rebuilt from local tables, which
                        // needs the local visit-list row id stored as SP_ForeignVisitListId.
                        if (!Smart.isNetworkAvailable(getActivity())) {
                            String foreignvisitlistid = spm.GetSPDataString("SP_ForeignVisitListId", "");
                            // An empty SP_ForeignVisitListId means the check-in was recorded
                            // online, so check-out cannot be completed offline and the tap stops
                            // after the toast.
                            if (!TextUtils.isEmpty(foreignvisitlistid)) {
                                ForeignTourVisitListEntity.Data data = GetVisitListOffline(foreignvisitlistid);
                                if (data != null)
                                    in.putExtra("foreign_tour_visit_list_obj", data);
                                else return;
                            } else {
                                CustomToast.makeText(getActivity(), "You Can't Mark CheckIn In Online & CheckOut In Offline Mode.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                return;
                            }
                        } else
                            in.putExtra("foreign_tour_visit_list_obj", new ForeignTourVisitListEntity.Data());

                        startActivity(in);
                    } else {
                        // Checked out: the visit list screen receives the current tour's id, name
                        // and date range resolved in onCreateView or OnResponse.
                        Intent intent = new Intent(getActivity(), DARCRMActivity.class);
                        intent.putExtra("foreigntourid", tourid);
                        intent.putExtra("foreigntourname", tourname);
                        intent.putExtra("start_date", startdate);
                        intent.putExtra("end_date", enddate);
                        startActivity(intent);
                    }
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvMasterSync:
                if (Smart.isNetworkAvailable(getActivity())) {
                    Intent syncIntent = new Intent(getActivity(), SyncActivity.class);
                    // Passes this class's simple name, "CRMDashboard", so the sync screen can tell
                    // where it was opened from.
                    syncIntent.putExtra(Constants.FROM, CRMDashboard.class.getSimpleName());
                    startActivity(syncIntent);
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                break;

            case R.id.crm_cvForeignExchange:
                if (!TextUtils.isEmpty(tourid)) {
                    startActivity(new Intent(getActivity(), ForeignExchangeActivity.class));
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

            case R.id.crm_cvReloadRequest:
                if (!TextUtils.isEmpty(tourid)) {
                    startActivity(new Intent(getActivity(), ReloadRequestActivity.class));
                } else
                    CustomToast.makeText(getActivity(), getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                break;

        }

    }

    /**
     * The request code GET_CURRENT_TOUR_URL_CODE must match the case in OnResponse. On IOException the failure is only
     * printed and the tour fields stay unset.
     */
    private void GetCurrentTour() {
        String todaysDate = "";
        Calendar cal = Calendar.getInstance();
        // Same yyyy-MM-dd format as the offline date query in onCreateView.
        todaysDate = DateTimeUtils.ConvertMiliSecondsToDate(cal.getTimeInMillis(), "yyyy-MM-dd");

        // The body carries two keys, personid and createddate; JSONObject turns the map into
        // {"personid":…, "createddate":…}.
        Map map = new HashMap();
        map.put("personid", personid);
        map.put("createddate", todaysDate);

        JSONObject jsonObject = new JSONObject(map);

        RequestBody reqBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The request code given here is echoed back as requestCode in OnResponse, where it
            // selects the handling case.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrentTour/DeviceType=Android", reqBody, WebURLCode.GET_CURRENT_TOUR_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(final String requestCode, String status, final String data) {
        // Only GET_CURRENT_TOUR_URL_CODE is handled; any other request code falls through the
        // switch and is ignored.
        switch (requestCode) {
            case WebURLCode.GET_CURRENT_TOUR_URL_CODE:
                // Status must equal "Success" exactly, case included. Any other status leaves the
                // tour fields and the cache untouched, with no message shown.
                if ("Success".equals(status)) {
                    try {
                        // An empty body is ignored in the same silent way as a failed status.
                        if (data.length() > 0) {

                            final GetCurrentTourEntity getCurrentTourEntity = Smart.GetGSON().fromJson(data, GetCurrentTourEntity.class);

                            // Parsing runs on the callback's thread, while the field updates,
                            // database writes and any error box are posted to the UI thread. The
                            // surrounding try covers only parsing and posting; the Runnable runs
                            // later, outside it.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (getCurrentTourEntity.statuscode) {
                                        // Wraps the single parsed entity in a one-element list, so
                                        // get(0) below is that same entity.
                                        ArrayList<GetCurrentTourEntity> getCurrentTourEntityList = new ArrayList<GetCurrentTourEntity>(Arrays.asList(getCurrentTourEntity));

                                        // An empty arr_data leaves the tour fields unchanged and
                                        // writes nothing to the cache.
                                        if (getCurrentTourEntityList.get(0).arr_data.size() > 0) {

                                            // Only the first returned entry becomes the current
                                            // tour used by the cards, while every entry is cached
                                            // below.
                                            tourid = getCurrentTourEntityList.get(0).arr_data.get(0).foreigntourid;
                                            tourname = getCurrentTourEntityList.get(0).arr_data.get(0).tourname;
                                            startdate = getCurrentTourEntityList.get(0).arr_data.get(0).startdate;
                                            enddate = getCurrentTourEntityList.get(0).arr_data.get(0).enddate;

                                            // Each entry's existing rows are deleted before it is
                                            // saved, so fetching the same current tours again
                                            // replaces their rows instead of adding copies.
                                            for (int i = 0; i < getCurrentTourEntityList.get(0).arr_data.size(); i++) {
                                                Delete.from(TabForeignTourListMaster.class).where("foreigntourid = ?", getCurrentTourEntityList.get(0).arr_data.get(i).foreigntourid).execute();
                                                // Copies twelve fields per entry, namely tour id,
                                                // name, dates, and country, state, city and area ids
                                                // with their names. These are the rows the offline
                                                // branch of onCreateView later selects by date
                                                // range.
                                                TabForeignTourListMaster ttm = new TabForeignTourListMaster(
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).foreigntourid,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).tourname,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).startdate,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).enddate,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).countryid,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).countryname,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).stateid,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).statename,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).cityid,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).cityname,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).areaid,
                                                        getCurrentTourEntityList.get(0).arr_data.get(i).areaname
                                                );
                                                ttm.save();
                                            }
                                        }
                                    } else {
                                        // A false statuscode shows the server's error message in
                                        // an alert; the fields and the cache stay as they were.
                                        Smart.ShowErrorMessageBox(getActivity(), "Alert!", getCurrentTourEntity.errordata.message);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the visit object for an offline check-out from three local tables: the visit row,
     * its contact persons and its deliverables.
     */
    private ForeignTourVisitListEntity.Data GetVisitListOffline(String foreignvisitlistid) {

        // Looks up rows by local _id, the value stored as SP_ForeignVisitListId when the visit was
        // checked in offline.
        ArrayList<app.welralor.CRMDatabaseManager.TabForeignTourVisitData.TabForeignTourVisitList> tabForeignTourVisitLists = Smart.Select("_id='" + foreignvisitlistid + "'",
                app.welralor.CRMDatabaseManager.TabForeignTourVisitData.TabForeignTourVisitList.class);

        // Starts from a default-constructed Data, which is returned unchanged when no row matches
        // the id.
        ForeignTourVisitListEntity.Data listDetailEntity = new ForeignTourVisitListEntity.Data();

        if (tabForeignTourVisitLists.size() > 0) {


            // Each matching row overwrites listDetailEntity, so when several rows match, the last
            // one is returned.
            for (int i = 0; i < tabForeignTourVisitLists.size(); i++) {

                ArrayList<app.welralor.CRMDatabaseManager.TabForeignTourVisitData.TabVisitWiseContactPerson> tabVisitWiseContactPersons;
                String whereClause;
                // Planned visits link contact persons by foreigntourplanid, unplanned ones by
                // foreignvisitid.
                if (tabForeignTourVisitLists.get(i).isplanned)
                    whereClause = "foreigntourplanid='" + tabForeignTourVisitLists.get(i).foreigntourplanid + "'";
                else
                    whereClause = "foreignvisitid='" + tabForeignTourVisitLists.get(i).foreignvisitid + "'";

                tabVisitWiseContactPersons = Smart.Select(whereClause, app.welralor.CRMDatabaseManager.TabForeignTourVisitData.TabVisitWiseContactPerson.class);
                ArrayList<ForeignTourVisitListEntity.Data.ContactPersonData> contactpersonlist = new ArrayList<>();
                if (tabVisitWiseContactPersons.size() > 0) {
                    for (int i2 = 0; i2 < tabVisitWiseContactPersons.size(); i2++) {
                        contactpersonlist.add(new ForeignTourVisitListEntity.Data.ContactPersonData(
                                tabVisitWiseContactPersons.get(i2).contactpersonid,
                                tabVisitWiseContactPersons.get(i2).contactpersonname));
                    }
                }

                // Deliverables are always looked up by foreigntourplanid, whether or not the visit
                // is planned.
                ArrayList<app.welralor.CRMDatabaseManager.TabForeignTourVisitData.TabVisitWiseDeliverablesList> tabVisitWiseDeliverablesLists =
                        Smart.Select("foreigntourplanid='" + tabForeignTourVisitLists.get(i).foreigntourplanid + "'",
                                app.welralor.CRMDatabaseManager.TabForeignTourVisitData.TabVisitWiseDeliverablesList.class);


                ArrayList<ForeignTourVisitListEntity.Data.DeliverableData> deliverablelist = new ArrayList<>();
                if (tabVisitWiseDeliverablesLists.size() > 0) {
                    for (int i2 = 0; i2 < tabVisitWiseDeliverablesLists.size(); i2++) {
                        deliverablelist.add(new ForeignTourVisitListEntity.Data.DeliverableData(
                                tabVisitWiseDeliverablesLists.get(i2).foreigntourdeliverableid,
                                tabVisitWiseDeliverablesLists.get(i2).deliverable,
                                tabVisitWiseDeliverablesLists.get(i2).remarks,
                                tabVisitWiseDeliverablesLists.get(i2).foreigntourid,
                                tabVisitWiseDeliverablesLists.get(i2).foreigntourplanid
                        ));
                    }
                }

                LogUtils.printVerbose(TAG, "visitobjectiveid--" + tabForeignTourVisitLists.get(i).visitobjectiveid);

                // Combines the visit row's fields with the contact person and deliverable lists
                // gathered above; either list may be empty.
                listDetailEntity = new ForeignTourVisitListEntity.Data(
                        tabForeignTourVisitLists.get(i).foreignvisitid,
                        tabForeignTourVisitLists.get(i).foreigncustomercategoryid,
                        tabForeignTourVisitLists.get(i).foreigncustomerid,
                        tabForeignTourVisitLists.get(i).foreigncustomername,
                        tabForeignTourVisitLists.get(i).startdate,
                        tabForeignTourVisitLists.get(i).enddate,
                        tabForeignTourVisitLists.get(i).foreigntourplanid,
                        tabForeignTourVisitLists.get(i).foreigncustomertypeid,
                        tabForeignTourVisitLists.get(i).color,
                        tabForeignTourVisitLists.get(i).typename,
                        tabForeignTourVisitLists.get(i).ischeckin,
                        tabForeignTourVisitLists.get(i).isplanned,
                        tabForeignTourVisitLists.get(i).visitobjectiveid,
                        tabForeignTourVisitLists.get(i).visitobjective,
                        tabForeignTourVisitLists.get(i).remark,
                        tabForeignTourVisitLists.get(i).foreignwayforward,
                        tabForeignTourVisitLists.get(i).cancelcomment,
                        tabForeignTourVisitLists.get(i).jointvisitorid,
                        tabForeignTourVisitLists.get(i).jointvisitorname,
                        tabForeignTourVisitLists.get(i).visitorname,
                        tabForeignTourVisitLists.get(i).nextvisitdate,
                        tabForeignTourVisitLists.get(i).nextvisitobjectives,
                        tabForeignTourVisitLists.get(i).nextvisitobjectivename,
                        contactpersonlist,
                        deliverablelist
                );
            }
        }

        // The result is either the rebuilt visit or the default Data when nothing matched.
        return listDetailEntity;
    }

}
