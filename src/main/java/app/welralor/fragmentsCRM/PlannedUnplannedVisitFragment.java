/*
 * Lists the visits of one foreign tour for a single day, either the planned or the unplanned ones
 * depending on the argument, and lets the user start new visit entries from a floating action
 * menu. The list comes either from the web service through GetVisitList, answered later in
 * OnResponse, or from local tables through GetVisitListOffline. The choice between them is made by
 * the network check taken once in init. The first load happens in onCreateView or
 * setUserVisibleHint, depending on whether the fragment became visible before or after it was
 * resumed; later loads come from the date picker in the options menu. An entry activity that
 * returns RESULT_OK closes the host activity, which must be a DARCRMActivity because its date
 * TextView is read and written.
 */
package app.welralor.fragmentsCRM;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.DAREntryCRMActivity;
import app.welralor.activitymerilcrm.WeekOffOthersActivity;
import app.welralor.adaptercm.ForeignTourVisitListAdapter;
import app.welralor.adaptercm.ForeignTourVisitWiseContactPersonListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.CancelVisitDialog;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements WSResponse so that OnResponse receives the answer to the list request, and the pop-up
 * list listener so that a selection can be passed on to the open cancel dialog.
 */
public class PlannedUnplannedVisitFragment extends Fragment implements
        WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    FloatingActionMenu materialDesignFAM;
    /**
     * Used both for DAREntryCRMActivity and for WeekOffOthersActivity launches; onActivityResult
     * treats both request codes the same way.
     */
    public static final int REQUEST_DARENTRY = 102;
    public static final int REQUEST_ORDER = 103;
    FloatingActionButton crm_fpu_fab_customer, crm_fpu_fab_ditributor,
            crm_fpu_fab_other, crm_fpu_fab_weekoff, crm_fpu_fab_adminwork,
            crm_fpu_fab_travelling, crm_fpu_fab_direct_order;
    private String personid;
    private String companyid;
    /**
     * Sent to the server as the string "true" or "false" under "isplannedvisit", and compared
     * against each local row's isplanned flag in offline mode.
     */
    private boolean isPlanned;
    private ForeignTourVisitListAdapter.onVisitCancel onvisitCancel;
    private ForeignTourVisitWiseContactPersonListAdapter.OnSelectContactPerson onSelectContactPerson;

    private RecyclerView rv;
    private String foreigntourid;
    /**
     * Reset to true before every load and set to false when any listed visit has customer type
     * "3".
     */
    private Boolean AllowCheckIn;
    private String startdate, enddate;
    /**
     * These three flags pass the first load between setUserVisibleHint and onCreateView, depending
     * on which of them runs after the fragment becomes visible.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Set once in init and not rechecked, so every later load, launched activity and cancel dialog
     * uses the connectivity state from when the view was created.
     */
    private Boolean isOnline;
    Bundle bundle;
    private CancelVisitDialog cancelVisitDialog;
    private final static String TAG = "PlannedUnplannedVisitFragment";
    /**
     * Stores the values under the keys "isplanned", "foreigntourid", "start_date" and "end_date",
     * which onCreateView and setUserVisibleHint read back. The date picker parses the start and
     * end dates with the pattern yyyy-MM-dd.
     */
    public static PlannedUnplannedVisitFragment newInstance(boolean isPlanned, String foreigntourid, String start_date, String end_date) {
        PlannedUnplannedVisitFragment fragment = new PlannedUnplannedVisitFragment();
        Bundle args = new Bundle();
        args.putBoolean("isplanned", isPlanned);
        args.putString("foreigntourid", foreigntourid);
        args.putString("start_date", start_date);
        args.putString("end_date", end_date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater l = LayoutInflater.from(getActivity());
        View view = l.inflate(R.layout.frg_planned_unplanned, container, false);

        // A non-null bundle is the condition both load paths check before copying the arguments
        // into fields.
        bundle = getArguments();
        // init must run before the load block below, because that block reads isOnline.
        // UIComponent must also run first, because loading sets an adapter on rv.
        init();
        UIComponent(view);

        LogUtils.printVerbose(TAG, "PlannedUnplannd--" + isPlanned);
        materialDesignFAM = (FloatingActionMenu) view.findViewById(R.id.crm_fpu_fab_menu);
        materialDesignFAM.setVisibility(View.VISIBLE);

        crm_fpu_fab_customer = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_customer);
        crm_fpu_fab_ditributor = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_ditributor);
        crm_fpu_fab_other = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_other);
        crm_fpu_fab_weekoff = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_weekoff);
        crm_fpu_fab_adminwork = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_adminwork);
        crm_fpu_fab_direct_order = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_direct_order);
        crm_fpu_fab_travelling = (FloatingActionButton) view.findViewById(R.id.crm_fpu_fab_travelling);

        // Opens a new customer check-in with visit and plan ids "0", no contact person and
        // customer type "1". Online it passes an empty Data object, offline a null one; the
        // Parcelable cast selects the right putExtra overload for null.
        crm_fpu_fab_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DAREntryCRMActivity.class);
                if (isOnline)
                    intent.putExtra("foreign_tour_visit_list_obj", new ForeignTourVisitListEntity.Data());
                else
                    intent.putExtra("foreign_tour_visit_list_obj", (Parcelable) null);
                intent.putExtra("foreignvisitid", "0");
                intent.putExtra("foreigntourplanid", "0");
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("checkinoutorder", Constants.CheckIn);
                intent.putExtra("contactpersonid", "");
                intent.putExtra("contactpersonname", "");
                intent.putExtra("customertypeid", "1");

                startActivityForResult(intent, REQUEST_DARENTRY);
                materialDesignFAM.close(true);
            }
        });

        // Same launch as the customer button, except for customer type "2".
        crm_fpu_fab_ditributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DAREntryCRMActivity.class);
                if (isOnline)
                    intent.putExtra("foreign_tour_visit_list_obj", new ForeignTourVisitListEntity.Data());
                else
                    intent.putExtra("foreign_tour_visit_list_obj", (Parcelable) null);

                intent.putExtra("foreignvisitid", "0");
                intent.putExtra("foreigntourplanid", "0");
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("checkinoutorder", Constants.CheckIn);
                intent.putExtra("contactpersonid", "");
                intent.putExtra("contactpersonname", "");
                intent.putExtra("customertypeid", "2");

                startActivityForResult(intent, REQUEST_DARENTRY);
                materialDesignFAM.close(true);
            }
        });

        // Non-customer activities go to WeekOffOthersActivity with a label and a visit id: "4" for
        // admin work, and below "3" for week off, "5" for others and "6" for travelling.
        crm_fpu_fab_adminwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekOffOthersActivity.class);
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("visittype", "Admin work");
                intent.putExtra("visitid", "4");
                intent.putExtra("isonline", isOnline);
                startActivityForResult(intent, REQUEST_DARENTRY);
                materialDesignFAM.close(true);
            }
        });

        crm_fpu_fab_weekoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekOffOthersActivity.class);
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("visittype", "Week off");
                intent.putExtra("visitid", "3");
                intent.putExtra("isonline", isOnline);
                startActivityForResult(intent, REQUEST_DARENTRY);
                materialDesignFAM.close(true);
            }
        });

        crm_fpu_fab_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekOffOthersActivity.class);
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("visittype", "Others");
                intent.putExtra("visitid", "5");
                intent.putExtra("isonline", isOnline);
                startActivityForResult(intent, REQUEST_DARENTRY);
                materialDesignFAM.close(true);
            }
        });

        crm_fpu_fab_travelling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekOffOthersActivity.class);
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("visittype", "Travelling");
                intent.putExtra("visitid", "6");
                intent.putExtra("isonline", isOnline);
                startActivityForResult(intent, REQUEST_DARENTRY);
                materialDesignFAM.close(true);
            }
        });

        // Unlike the check-in buttons, this one sends isplanned, an empty customer id and "Order"
        // as the check-in/out mode, and uses REQUEST_ORDER.
        crm_fpu_fab_direct_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DAREntryCRMActivity.class);
                intent.putExtra("foreignvisitid", "0");
                intent.putExtra("foreigntourplanid", "0");
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("isplanned", isPlanned);
                intent.putExtra("contactpersonid", "");
                intent.putExtra("contactpersonname", "");
                intent.putExtra("customerid", "");
                intent.putExtra("customertypeid", "1");
                intent.putExtra("checkinoutorder", "Order");

                startActivityForResult(intent, REQUEST_ORDER);
                materialDesignFAM.close(true);
            }
        });


        // Only the direct-order button is left visible. The other buttons keep their listeners but
        // cannot be tapped while they are GONE.
        crm_fpu_fab_direct_order.setVisibility(View.VISIBLE);
        crm_fpu_fab_customer.setVisibility(View.GONE);
        crm_fpu_fab_ditributor.setVisibility(View.GONE);
        crm_fpu_fab_other.setVisibility(View.GONE);
        crm_fpu_fab_weekoff.setVisibility(View.GONE);
        crm_fpu_fab_adminwork.setVisibility(View.GONE);
        crm_fpu_fab_travelling.setVisibility(View.GONE);

        // Fragment was made visible before its view existed: load the list now
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                // The arguments are copied into fields only here and in setUserVisibleHint. Until
                // one of them runs, foreigntourid and the tour dates stay null.
                isPlanned = getArguments().getBoolean("isplanned");
                foreigntourid = getArguments().getString("foreigntourid");
                this.startdate = getArguments().getString("start_date");
                this.enddate = getArguments().getString("end_date");
                LogUtils.printVerbose(TAG, "foreigntourid--" + foreigntourid);
            }
            // The host's header shows the day in dd-MMM-yyyy format. It is converted to
            // yyyy-MM-dd, the format both the server request and the local LIKE query use.
            TextView txt_date = ((DARCRMActivity) getActivity()).getTxt_date();
            this.AllowCheckIn = true;
            if (isOnline)
                GetVisitList(DateTimeUtils.ConvertDateFormat(txt_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));
            else
                GetVisitListOffline(DateTimeUtils.ConvertDateFormat(txt_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));

        }

        return view;
    }

    /**
     * Reads the user and company ids from shared preferences, with empty strings as defaults, and
     * takes the one-time network check.
     */
    private void init() {
        SharedPrefManager objSP = new SharedPrefManager(getActivity());
        this.personid = objSP.GetSPDataString("SP_UserID", "");
        this.companyid = objSP.GetSPDataString("SP_CompanyID", "");
        AllowCheckIn = true;
        isOnline = Smart.isNetworkAvailable(getActivity());
    }

    /**
     * Sets up the vertical list and creates the two callbacks that every
     * ForeignTourVisitListAdapter built in this class receives.
     */
    private void UIComponent(View view) {
        rv = (RecyclerView) view.findViewById(R.id.crm_fpu_rv);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        // Choosing a contact person on a listed visit opens a check-in for that existing visit,
        // passing its full Data object and the chosen contact.
        onSelectContactPerson = new ForeignTourVisitWiseContactPersonListAdapter.OnSelectContactPerson() {
            @Override
            public void OnSelected(ForeignTourVisitListEntity.Data data,String contactPersonId, String contactPersonName) {
                Intent intent = new Intent(getActivity(), DAREntryCRMActivity.class);
                intent.putExtra("foreign_tour_visit_list_obj", data);
                intent.putExtra("foreigntourid", foreigntourid);
                intent.putExtra("checkinoutorder", Constants.CheckIn);
                intent.putExtra("contactpersonid", contactPersonId);
                intent.putExtra("contactpersonname", contactPersonName);
                startActivityForResult(intent, REQUEST_DARENTRY);
            }
        };
        // The dialog is kept in a field so that onPopUpListDoneClick can forward selections to it.
        // setCancelable(false) stops back presses and outside taps from dismissing it.
        onvisitCancel = new ForeignTourVisitListAdapter.onVisitCancel() {
            @Override
            public void onCancelClick(String foreignvisitid, String foreigntourplanid, ForeignTourVisitListEntity.Data data) {
                LogUtils.printVerbose(TAG, "foreignvisitid--" + foreignvisitid + "--" + foreigntourplanid);
                cancelVisitDialog = CancelVisitDialog.newInstance(foreignvisitid, foreigntourplanid, foreigntourid, isOnline, data);
                cancelVisitDialog.setFragmentManager(getFragmentManager());
                cancelVisitDialog.setCancelable(false);
                cancelVisitDialog.show(getFragmentManager(), "cancelvisitdialog");
            }
        };
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Clears the adapter first, so the previous day's list does not stay visible while the request
     * is in flight. The start and end dates get the same value, so the server is asked for exactly
     * one day.
     */
    private void GetVisitList(String date) {
        rv.setAdapter(null);
        Map params = new HashMap();

        params.put("foreigntourid", foreigntourid);
        params.put("isplannedvisit", "" + isPlanned);
        params.put("personid", personid);
        params.put("foreignvisitstartdate", date);
        params.put("foreignvisitenddate", date);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, String.valueOf(jsonObject));

        try {
            // The call returns without the data. The result arrives later in OnResponse, matched
            // by the URL code given here.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "Foreignvisit/GetForeignTourVisitListForMobile/DeviceType=Android",
                    requestBody, WebURLCode.GET_FOREIGN_TOUR_VISIT_LIST_URL_CODE);
        } catch (IOException e) {
            // On an IOException only the stack trace is printed, and the list stays empty because
            // the adapter was cleared above.
            e.printStackTrace();
        }
    }

    /**
     * Parsing runs on the thread that delivers the response, and only the view updates are posted
     * to the UI thread. Any exception, including a JSON parse failure, is caught and printed, and
     * the list is left as it was.
     */
    @Override
    public void OnResponse(String requestid, String status, String response) {
        try {
            // GetVisitList tags its request GET_FOREIGN_TOUR_VISIT_LIST_URL_CODE, and this handler is keyed on that tag. Other
            // tags, a non-success status or an empty body leave the list as it is.
            if (requestid == WebURLCode.GET_FOREIGN_TOUR_VISIT_LIST_URL_CODE) {
                if (status == "Success") {
                    if (response.length() > 0) {
                        final ForeignTourVisitListEntity visitListEntity = Smart.GetGSON().fromJson(response, ForeignTourVisitListEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a false statuscode the server's error message is shown in a
                                // toast and the list stays cleared.
                                if (visitListEntity.statuscode) {
                                    materialDesignFAM.setVisibility(View.VISIBLE);
                                    // The single parsed entity is wrapped in a one-element list,
                                    // and only index 0 is used afterwards.
                                    ArrayList<ForeignTourVisitListEntity> arrcustomerdata = new ArrayList<ForeignTourVisitListEntity>(Arrays.asList(visitListEntity));
                                    if (arrcustomerdata.get(0).arr_data.size() > 0) {
                                        // Visits of customer type "3" block further check-ins
                                        for (int i=0;i<arrcustomerdata.get(0).arr_data.size();i++){
                                            // The loop does not stop at the first match. One visit
                                            // of type "3" anywhere in the list hides the menu for
                                            // the whole day; for example, types "1", "3", "2" hide
                                            // it.
                                            if (arrcustomerdata.get(0).arr_data.get(i).foreigncustomertypeid.equals("3")) {
                                                AllowCheckIn = false;
                                                materialDesignFAM.setVisibility(View.GONE);
                                            }
                                        }
                                        ForeignTourVisitListAdapter ftvla = new ForeignTourVisitListAdapter(getActivity(), arrcustomerdata.get(0).arr_data, onSelectContactPerson, onvisitCancel);
                                        rv.setAdapter(ftvla);
                                    } else {
                                        // An empty arr_data gives an empty list, while the menu
                                        // stays visible.
                                        rv.setAdapter(null);
                                    }

                                } else {
                                    CustomToast.makeText(getActivity(), visitListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });


                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads everything synchronously from local tables and builds the same Data objects as the
     * online response, so the same adapter can show either source.
     */
    private void GetVisitListOffline(String date) {
        // The LIKE pattern date + "%" matches any stored start and end value that begins with the
        // day, so a time part after the date does not prevent a match.
        ArrayList<TabForeignTourVisitData.TabForeignTourVisitList> arrdata = Smart.Select("startdate like \'" + date + "%\' and " +
                "enddate like \'" + date + "%\'", TabForeignTourVisitData.TabForeignTourVisitList.class);

        LogUtils.printVerbose(TAG, "PlannedUnplanned-ArrSize--" + arrdata.size());

        ArrayList<ForeignTourVisitListEntity.Data> arrdatanew = new ArrayList<>();

        for (int i = 0; i < arrdata.size(); i++) {
            // The planned/unplanned filter runs in Java on each row, not in the query, so rows of
            // both kinds are loaded first.
            if (arrdata.get(i).isplanned.equals(this.isPlanned)) {
                // Contact persons are looked up by plan id for planned visits and by visit id for
                // unplanned ones.
                ArrayList<TabForeignTourVisitData.TabVisitWiseContactPerson> tabVisitWiseContactPersons = Smart.Select(arrdata.get(i).isplanned ?
                        "foreigntourplanid=\'" + arrdata.get(i).foreigntourplanid + "\'" :
                        "foreignvisitid=\'" + arrdata.get(i).foreignvisitid + "\'", TabForeignTourVisitData.TabVisitWiseContactPerson.class);

                ArrayList<ForeignTourVisitListEntity.Data.ContactPersonData> contactPersonDatas = new ArrayList<>();
                if (tabVisitWiseContactPersons.size() > 0) {
                    for (int j = 0; j < tabVisitWiseContactPersons.size(); j++)
                        contactPersonDatas.add(new ForeignTourVisitListEntity.Data.ContactPersonData
                                (tabVisitWiseContactPersons.get(j).contactpersonid, tabVisitWiseContactPersons.get(j).contactpersonname));
                }

                // Deliverables are always looked up by plan id, whatever the planned flag is.
                ArrayList<TabForeignTourVisitData.TabVisitWiseDeliverablesList> tabVisitWiseDeliverablesLists = Smart.Select("foreigntourplanid=\'" + arrdata.get(i).foreigntourplanid + "\'"
                        , TabForeignTourVisitData.TabVisitWiseDeliverablesList.class);

                ArrayList<ForeignTourVisitListEntity.Data.DeliverableData> deliverableDatas = new ArrayList<>();

                if (tabVisitWiseDeliverablesLists.size() > 0) {
                    for (int j = 0; j < tabVisitWiseDeliverablesLists.size(); j++)
                        deliverableDatas.add(new ForeignTourVisitListEntity.Data.DeliverableData(
                                tabVisitWiseDeliverablesLists.get(j).foreigntourdeliverableid,
                                tabVisitWiseDeliverablesLists.get(j).deliverable,
                                tabVisitWiseDeliverablesLists.get(j).remarks,
                                tabVisitWiseDeliverablesLists.get(j).foreigntourid,
                                tabVisitWiseDeliverablesLists.get(j).foreigntourplanid
                        ));
                }

                LogUtils.printVerbose(TAG, "PlannedUnplanned--CheckIn--"+arrdata.get(i).ischeckin+"----"+i);
                // Each row's fields are passed positionally in the order the Data constructor
                // expects, together with the contact and deliverable lists gathered above.
                arrdatanew.add(new ForeignTourVisitListEntity.Data(arrdata.get(i).foreignvisitid, arrdata.get(i).foreigncustomercategoryid,
                        arrdata.get(i).foreigncustomerid, arrdata.get(i).foreigncustomername, arrdata.get(i).startdate, arrdata.get(i).enddate,
                        arrdata.get(i).foreigntourplanid, arrdata.get(i).foreigncustomertypeid, arrdata.get(i).color,
                        arrdata.get(i).typename, arrdata.get(i).ischeckin, arrdata.get(i).isplanned, arrdata.get(i).visitobjectiveid, arrdata.get(i).visitobjective,
                        arrdata.get(i).visitobjective, arrdata.get(i).foreignwayforward, arrdata.get(i).cancelcomment, arrdata.get(i).jointvisitorid,
                        arrdata.get(i).jointvisitorname, arrdata.get(i).visitorname, arrdata.get(i).nextvisitdate, arrdata.get(i).nextvisitobjectives,
                        arrdata.get(i).nextvisitobjectivename, contactPersonDatas, deliverableDatas));
            }
        }

        // The menu is made visible before the type check, so a day without type "3" visits shows
        // it again even after an earlier day had hidden it.
        materialDesignFAM.setVisibility(View.VISIBLE);
        if (arrdatanew.size() > 0) {
            for (int i=0;i<arrdatanew.size();i++){
                if (arrdatanew.get(i).foreigncustomertypeid.equals("3")) {
                    AllowCheckIn = false;
                    materialDesignFAM.setVisibility(View.GONE);
                }
            }
            // The adapter gets the same two callbacks as in online mode, so selecting a contact or
            // cancelling a visit behaves the same offline.
            ForeignTourVisitListAdapter ftvla = new ForeignTourVisitListAdapter(getActivity(), arrdatanew, onSelectContactPerson, onvisitCancel);
            rv.setAdapter(ftvla);
        } else {
            // No matching local visits gives an empty list.
            rv.setAdapter(null);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Adds the date-selection item to the host activity's menu.
        getActivity().getMenuInflater().inflate(R.menu.menu_select_date, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The picker is limited to the tour's range: startdate and enddate are parsed with the
        // pattern yyyy-MM-dd into milliseconds for the minimum and maximum.
        if (item.getItemId() == R.id.action_select_date) {
            CustomDatePickerDialog dialog = new CustomDatePickerDialog();
            dialog.setMinDate(true);
            dialog.setMinDateWithoutConfig(true);
            dialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(startdate, "yyyy-MM-dd"));
            dialog.setMaxDate(true);
            dialog.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds(enddate, "yyyy-MM-dd"));
            dialog.show(getFragmentManager(), "datePicker");
            // DatePicker months are zero-based, so month index 0 becomes 1 before the yyyy/MM/dd
            // string is built. The list is loaded first, and the header is then updated in
            // dd-MMM-yyyy so that later loads from the lifecycle methods read the same day.
            dialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    AllowCheckIn = true;

                    if (isOnline)
                        GetVisitList(DateTimeUtils.ConvertDateFormat(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd", "yyyy-MM-dd"));
                    else
                        GetVisitListOffline(DateTimeUtils.ConvertDateFormat(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd", "yyyy-MM-dd"));

                    TextView txt_date = ((DARCRMActivity) getActivity()).getTxt_date();
                    txt_date.setText(DateTimeUtils.ConvertDateFormat(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd", "dd-MMM-yyyy"));
                }
            });
        }
        // Returns the superclass result, so handling the date item is not reported as consumed.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the pager when this page is shown or hidden. Which branch runs depends on whether
     * the fragment is already resumed when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.printVerbose(TAG, "setUserVisibleHint--Start--foreigntourid");
        if (isVisibleToUser && isResumed()) {
            // Already resumed: load the list directly
            fragmentResume = true;
            fragmentVisible = false;
            // fragmentOnCreated is set by both visible branches, so the hide branch only clears
            // the flags for a fragment that has been shown at least once.
            fragmentOnCreated = true;

            if (bundle != null) {
                isPlanned = getArguments().getBoolean("isplanned");
                foreigntourid = getArguments().getString("foreigntourid");
                this.startdate = getArguments().getString("start_date");
                this.enddate = getArguments().getString("end_date");
                LogUtils.printVerbose(TAG, "setUserVisibleHint--foreigntourid--" + foreigntourid);
            }
            // This branch reads the host's header date the same way onCreateView does, so both
            // load paths fetch the day currently shown.
            TextView txt_date = ((DARCRMActivity) getActivity()).getTxt_date();
            this.AllowCheckIn = true;
            if (isOnline)
                GetVisitList(DateTimeUtils.ConvertDateFormat(txt_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));
            else
                GetVisitListOffline(DateTimeUtils.ConvertDateFormat(txt_date.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));

        } else if (isVisibleToUser) {
            // Not resumed yet: onCreateView does the loading
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Any RESULT_OK from either request code passes RESULT_OK up and finishes the host. Cancelled
     * or failed entries leave the fragment open with its current list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.printVerbose(TAG, "Fragment--requestCode--" + requestCode + "--resultCode--" + resultCode);
        if (requestCode == REQUEST_DARENTRY && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        if (requestCode == REQUEST_ORDER && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Forwards a pop-up selection to the cancel dialog. If no visit has been cancelled yet, the
     * field is null, the instanceof check fails and nothing happens.
     */
    @Override
    public void onPopUpListDoneClick(String selectedId, String selectedName, String selectedValue) {
        if (cancelVisitDialog instanceof PopUpListWithSearch.PopUpListDialogClickListener)
            cancelVisitDialog.onPopUpListDoneClick(selectedId, selectedName, selectedValue);
    }
}
