package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.welralor.CRMDatabaseManager.TabContactPersonMaster;
import app.welralor.CRMDatabaseManager.TabCustomerCRMMaster;
import app.welralor.CRMDatabaseManager.TabDistributorCRMMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabVisitEntryCRM;
import app.welralor.CRMDatabaseManager.TabVisitObjectiveCRMMaster;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ResultEntity;
import app.welralor.entitiesCRM.ForeignCustomerContactListCRMEntity;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;
import app.welralor.entitiesCRM.ForeignTourVisitRecordCRMEntity;
import app.welralor.entitiesCRM.ForeignVisitObjectiveCRMEntity;
import app.welralor.entitiesCRM.PersonWiseForeignCustomerListCRMEntity;
import app.welralor.entitiesCRM.SaveVisitEntryCRMEntity;
import app.welralor.entitiesCRM.TourDeliverableEntity;
import app.welralor.entitiesCRM.VisitCallCountCRMEntity;
import app.welralor.fragmentsCRM.DeliverableCRMFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.GsonBuilder;
import com.meltetec.query.Select;
import com.meltetec.query.Update;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Visit entry of a foreign tour. Three modes:
 * - check-in (no visit open): the customer (fixed for a visit picked from the tour's list, chosen
 *   otherwise) and contact person are saved with the start time, and the visit is remembered in
 *   SharedPrefManagerSetting (SP_CheckInOutCRM = CheckIn and the SP_Foreign... keys) so the
 *   dashboards and the "Foreign Tour Plan" menu come back here to check out;
 * - check-out (a visit is open): objective, way forward, next visit, deliverables and, for an
 *   unplanned visit, a remark are saved with the end time, and the stored visit is cleared;
 * - "Order" (extra "checkinoutorder"): a direct order visit, saved once with both times.
 * Online, entries go to ForeignVisit/SaveVisitEntry; offline they go to TabSaveForeignVisit for
 * SubmitDataActivity to send later. RESULT_OK is returned after a save.
 * Request codes: "216" contact persons, "221" deliverables, "222" visit record, "223" objectives,
 * "224" visit counts, "226" customers, "229" save.
 */
public class DAREntryCRMActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String MODE_ORDER = "Order";
    private static final String POPUP_CUSTOMER = "popup_customer";
    private static final String POPUP_CONTACT_PERSON = "popup_contact_person";
    private static final String POPUP_VISIT_OBJECTIVE = "popup_visit_objective";
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    private Activity CurrentActivity = this;
    private ProgressDialog progressDialog;
    private SharedPrefManagerSetting spms;
    private boolean isOnline, isCheckOut, isOrder, isPlanned, isCustomerFixed;
    private String personid, companyid, foreignvisitid, foreigntourplanid, foreigntourid, customerid, customername,
            customertypeid, contactpersonid, contactpersonname, visitobjectiveid, nextvisitdate, startdate;
    private ForeignTourVisitListEntity.Data visitData;

    private RelativeLayout rl_customer, rl_contact_person, rl_visit_objective, rl_next_visit_date, rl_deliverable, rl_unplanned_remark;
    private LinearLayout ll_checkout;
    private TextView txt_mode, txt_customer_type, txt_customer, txt_contact_person, txt_start_time, txt_visit_objective,
            txt_next_visit_date, txt_today_visit, txt_overall_visit;
    private EditText edt_way_forward, edt_next_visit_objectives, edt_unplanned_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dar_entry_crm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        // At check-out the counts are asked for after the visit record, one request at a time.
        if (isOnline) {
            if (isCheckOut) GetVisitRecord();
            else GetVisitCallCount();
        }
    }

    private void init() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        personid = spm.GetSPDataString("SP_UserID", "");
        companyid = spm.GetSPDataString("SP_CompanyID", "");
        spms = new SharedPrefManagerSetting(CurrentActivity);
        isOnline = Smart.isNetworkAvailable(CurrentActivity);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        isOrder = MODE_ORDER.equalsIgnoreCase(extras.getString("checkinoutorder"));
        isCheckOut = !isOrder && spms.GetSPDataString(SharedPrefManagerSetting.SP_CheckInOutCRM, Constants.CheckOut).equalsIgnoreCase(Constants.CheckIn);
        visitData = extras.getParcelable("foreign_tour_visit_list_obj");

        if (isCheckOut) {
            // One visit is open at a time, so check-out always closes the stored one.
            foreignvisitid = spms.GetSPDataString(SharedPrefManagerSetting.SP_ForeignVisitId, "0");
            foreigntourplanid = spms.GetSPDataString(SharedPrefManagerSetting.SP_ForeignTourPlanId, "0");
            foreigntourid = spms.GetSPDataString(SharedPrefManagerSetting.SP_ForeignTourId, "");
            isPlanned = spms.GetSPDataBoolean(SharedPrefManagerSetting.SP_IsPlanned, false);
            contactpersonid = spms.GetSPDataString(SharedPrefManagerSetting.SP_ContactPersonId, "");
            contactpersonname = spms.GetSPDataString(SharedPrefManagerSetting.SP_ContactPersonName, "");
            customerid = spms.GetSPDataString(SharedPrefManagerSetting.SP_CustomerId, "");
            customertypeid = spms.GetSPDataString(SharedPrefManagerSetting.SP_CustomerTypeId, "");
            customername = visitData != null ? visitData.foreigncustomername : "";
            startdate = visitData != null ? visitData.startdate : "";
            isCustomerFixed = true;
        } else if (visitData != null && !TextUtils.isEmpty(visitData.foreigncustomerid)) {
            // A visit picked from the tour's list: its customer and plan are fixed.
            foreignvisitid = visitData.foreignvisitid;
            foreigntourplanid = visitData.foreigntourplanid;
            customerid = visitData.foreigncustomerid;
            customername = visitData.foreigncustomername;
            customertypeid = visitData.foreigncustomertypeid;
            isPlanned = visitData.isplanned != null && visitData.isplanned;
            foreigntourid = !TextUtils.isEmpty(extras.getString("foreigntourid")) ? extras.getString("foreigntourid") : visitData.foreigntourid;
            isCustomerFixed = true;
        } else {
            foreignvisitid = extras.getString("foreignvisitid", "0");
            foreigntourplanid = extras.getString("foreigntourplanid", "0");
            foreigntourid = extras.getString("foreigntourid", "");
            isPlanned = extras.getBoolean("isplanned", false);
            customerid = extras.getString("customerid", "");
            customertypeid = extras.getString("customertypeid", "1");
            customername = "";
            isCustomerFixed = false;
        }
        if (!isCheckOut) {
            contactpersonid = extras.getString("contactpersonid", "");
            contactpersonname = extras.getString("contactpersonname", "");
        }
        if (TextUtils.isEmpty(foreignvisitid)) foreignvisitid = "0";
        if (TextUtils.isEmpty(foreigntourplanid)) foreigntourplanid = "0";
        visitobjectiveid = "";
        nextvisitdate = "";
    }

    private void UIComponent() {
        txt_mode = (TextView) findViewById(R.id.crm_dare_txt_mode);
        txt_customer_type = (TextView) findViewById(R.id.crm_dare_txt_customer_type);
        rl_customer = (RelativeLayout) findViewById(R.id.crm_dare_rl_customer);
        txt_customer = (TextView) findViewById(R.id.crm_dare_txt_customer);
        rl_contact_person = (RelativeLayout) findViewById(R.id.crm_dare_rl_contact_person);
        txt_contact_person = (TextView) findViewById(R.id.crm_dare_txt_contact_person);
        txt_start_time = (TextView) findViewById(R.id.crm_dare_txt_start_time);
        ll_checkout = (LinearLayout) findViewById(R.id.crm_dare_ll_checkout);
        rl_visit_objective = (RelativeLayout) findViewById(R.id.crm_dare_rl_visit_objective);
        txt_visit_objective = (TextView) findViewById(R.id.crm_dare_txt_visit_objective);
        edt_way_forward = (EditText) findViewById(R.id.crm_dare_edt_way_forward);
        rl_next_visit_date = (RelativeLayout) findViewById(R.id.crm_dare_rl_next_visit_date);
        txt_next_visit_date = (TextView) findViewById(R.id.crm_dare_txt_next_visit_date);
        edt_next_visit_objectives = (EditText) findViewById(R.id.crm_dare_edt_next_visit_objectives);
        rl_deliverable = (RelativeLayout) findViewById(R.id.crm_dare_rl_deliverable);
        rl_unplanned_remark = (RelativeLayout) findViewById(R.id.crm_dare_rl_unplanned_remark);
        edt_unplanned_remark = (EditText) findViewById(R.id.crm_dare_edt_unplanned_remark);
        txt_today_visit = (TextView) findViewById(R.id.crm_dare_txt_today_visit);
        txt_overall_visit = (TextView) findViewById(R.id.crm_dare_txt_overall_visit);

        txt_mode.setText(isOrder ? "Order" : isCheckOut ? Constants.CheckOut : Constants.CheckIn);
        setTitle(isOrder ? "Direct Order" : isCheckOut ? Constants.CheckOut : Constants.CheckIn);
        txt_customer_type.setText("2".equals(customertypeid) ? "Distributor" : "Customer");
        txt_customer.setText(customername);
        txt_contact_person.setText(contactpersonname);
        if (TextUtils.isEmpty(startdate))
            startdate = DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), DATE_FORMAT);
        txt_start_time.setText(startdate);

        // The check-out part is filled at check-out and for a direct order, never at check-in.
        ll_checkout.setVisibility(isCheckOut || isOrder ? View.VISIBLE : View.GONE);
        rl_unplanned_remark.setVisibility(!isPlanned ? View.VISIBLE : View.GONE);
        // Deliverables belong to a planned tour visit.
        rl_deliverable.setVisibility(isCheckOut && !"0".equals(foreigntourplanid) ? View.VISIBLE : View.GONE);

        rl_customer.setEnabled(!isCustomerFixed);
        rl_contact_person.setEnabled(!isCheckOut);
        rl_customer.setOnClickListener(this);
        rl_contact_person.setOnClickListener(this);
        rl_visit_objective.setOnClickListener(this);
        rl_next_visit_date.setOnClickListener(this);
        rl_deliverable.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_dare_rl_customer:
                if (isOnline) GetCustomerList();
                else LoadCustomerOffline();
                break;
            case R.id.crm_dare_rl_contact_person:
                if (TextUtils.isEmpty(customerid)) {
                    CustomToast.makeText(CurrentActivity, "First Select Customer.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return;
                }
                if (isOnline) GetContactPersonList();
                else LoadContactPersonOffline();
                break;
            case R.id.crm_dare_rl_visit_objective:
                if (isOnline) GetVisitObjectiveList();
                else LoadVisitObjectiveOffline();
                break;
            case R.id.crm_dare_rl_next_visit_date:
                CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                datePickerDialog.setMinDate(true);
                datePickerDialog.setMinDateWithoutConfig(true);
                datePickerDialog.setMinDateLong(System.currentTimeMillis());
                datePickerDialog.show(getSupportFragmentManager(), "next_visit_date");
                datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        nextvisitdate = DateTimeUtils.ConvertDateFormat(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd", "yyyy-MM-dd");
                        txt_next_visit_date.setText(DateTimeUtils.ConvertDateFormat(nextvisitdate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                    }
                });
                break;
            case R.id.crm_dare_rl_deliverable:
                if (isOnline) GetDeliverableList();
                else LoadDeliverableOffline();
                break;
        }
    }

    //region Requests
    private void Post(String path, Map<String, String> params, String code, String message) {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(params));
        Post(path, body, code, message);
    }

    private void Post(String path, okhttp3.RequestBody body, String code, String message) {
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + path, body, code);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetVisitRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("foreignvisitid", foreignvisitid);
        Post(WebAPIConstants.GET_FOREIGN_TOUR_VISIT_RECORD_URL, params, "222", "Fetching Visit...");
    }

    private void GetVisitCallCount() {
        if (TextUtils.isEmpty(customerid)) return;
        Map<String, String> params = new HashMap<>();
        params.put("personid", personid);
        params.put("foreigncustomerid", customerid);
        params.put("foreigntourid", foreigntourid);
        Post(WebAPIConstants.GET_FOREIGN_VISIT_CALL_COUNT_URL, params, "224", "Please Wait....");
    }

    private void GetCustomerList() {
        Map<String, String> params = new HashMap<>();
        params.put("personid", personid);
        params.put("companyid", companyid);
        params.put("foreigntourid", foreigntourid);
        params.put("foreigncustomertypeid", customertypeid);
        Post(WebAPIConstants.GET_PERSON_WISE_FOREIGN_CUSTOMER_LIST_URL, params, "226", "Fetching Customers...");
    }

    private void GetContactPersonList() {
        Map<String, String> params = new HashMap<>();
        params.put("ForeignCustomerId", customerid);
        params.put("ForeignCustomerTypeId", customertypeid);
        params.put("NeedDefaultPara", Constants.FALSE);
        Post(WebAPIConstants.GET_CONTACT_PERSON_DETAIL_URL, params, "216", "Fetching Contact Persons...");
    }

    private void GetVisitObjectiveList() {
        Map<String, String> params = new HashMap<>();
        params.put("personid", personid);
        params.put("companyid", companyid);
        Post(WebAPIConstants.GET_FOREIGN_VISIT_OBJECTIVE_URL, params, "223", "Fetching Objectives...");
    }

    private void GetDeliverableList() {
        Map<String, String> params = new HashMap<>();
        params.put("foreigntourid", foreigntourid);
        params.put("foreigntourplanid", foreigntourplanid);
        params.put("foreignvisitid", foreignvisitid);
        Post(WebAPIConstants.GET_TOUR_DELIVERABLE_URL, params, "221", "Fetching Deliverables...");
    }
    //endregion

    //region Offline masters
    private void LoadCustomerOffline() {
        ArrayList<PopUpKeyValue> items = new ArrayList<>();
        if ("2".equals(customertypeid)) {
            List<TabDistributorCRMMaster.TabDistributorMaster> rows = Select.from(TabDistributorCRMMaster.TabDistributorMaster.class)
                    .where("foreigntourid=?", foreigntourid).fetch();
            for (TabDistributorCRMMaster.TabDistributorMaster row : rows)
                items.add(new PopUpKeyValue(row.distributorname, row.distributorid, false));
        } else {
            List<TabCustomerCRMMaster.TabCustomerMaster> rows = Select.from(TabCustomerCRMMaster.TabCustomerMaster.class)
                    .where("foreigntourid=?", foreigntourid).fetch();
            for (TabCustomerCRMMaster.TabCustomerMaster row : rows)
                items.add(new PopUpKeyValue(row.customername, row.customerid, false));
        }
        ShowPopup(items, "Select Customer", POPUP_CUSTOMER);
    }

    private void LoadContactPersonOffline() {
        ArrayList<PopUpKeyValue> items = new ArrayList<>();
        List<TabContactPersonMaster> rows = Select.from(TabContactPersonMaster.class)
                .where("foreigncustomerid=? and foreigncustomertypeid=?", customerid, customertypeid).fetch();
        for (TabContactPersonMaster row : rows)
            items.add(new PopUpKeyValue(row.contactpersonname, row.foreigncustomercontactid, false));
        ShowPopup(items, "Select Contact Person", POPUP_CONTACT_PERSON);
    }

    private void LoadVisitObjectiveOffline() {
        ArrayList<PopUpKeyValue> items = new ArrayList<>();
        List<TabVisitObjectiveCRMMaster> rows = Select.from(TabVisitObjectiveCRMMaster.class).fetch();
        for (TabVisitObjectiveCRMMaster row : rows)
            items.add(new PopUpKeyValue(row.visittypeobjectivename, row.visittypeobjectiveid, false));
        ShowPopup(items, "Select Visit Objective", POPUP_VISIT_OBJECTIVE);
    }

    private void LoadDeliverableOffline() {
        ArrayList<TourDeliverableEntity.Data> arr = new ArrayList<>();
        List<TabForeignTourVisitData.TabVisitWiseDeliverablesList> rows = Select.from(TabForeignTourVisitData.TabVisitWiseDeliverablesList.class)
                .where("foreigntourplanid=?", foreigntourplanid).fetch();
        for (TabForeignTourVisitData.TabVisitWiseDeliverablesList row : rows)
            arr.add(new TourDeliverableEntity.Data(row.foreigntourdeliverableid, row.deliverable, row.remarks));
        // Offline remarks are kept against the local check-in row, which SubmitDataActivity sends.
        ShowDeliverables(arr, spms.GetSPDataString(SharedPrefManagerSetting.SP_EmployeeCheckInIdCRM, foreignvisitid));
    }
    //endregion

    private void ShowPopup(ArrayList<PopUpKeyValue> items, String title, String tag) {
        if (items.size() == 0) {
            CustomToast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return;
        }
        PopUpListWithSearch popUp = PopUpListWithSearch.newInstance(items, title);
        popUp.setCancelable(true);
        popUp.show(getFragmentManager(), tag);
    }

    private void ShowDeliverables(ArrayList<TourDeliverableEntity.Data> arr, String visitid) {
        if (arr.size() == 0) {
            CustomToast.makeText(CurrentActivity, "No Deliverables Found.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return;
        }
        DeliverableCRMFragment fragment = DeliverableCRMFragment.newInstance(visitid, foreigntourplanid, arr, isOnline);
        fragment.setFragmentManager(getFragmentManager());
        fragment.show(getSupportFragmentManager(), "deliverable_fragment");
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        switch (tag) {
            case POPUP_CUSTOMER:
                // Another customer has other contact persons.
                if (!valueMember.equals(customerid)) {
                    contactpersonid = "";
                    contactpersonname = "";
                    txt_contact_person.setText("");
                }
                customerid = valueMember;
                customername = displayMember;
                txt_customer.setText(displayMember);
                if (isOnline) GetVisitCallCount();
                break;
            case POPUP_CONTACT_PERSON:
                contactpersonid = valueMember;
                contactpersonname = displayMember;
                txt_contact_person.setText(displayMember);
                break;
            case POPUP_VISIT_OBJECTIVE:
                visitobjectiveid = valueMember;
                txt_visit_objective.setText(displayMember);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cancel:
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case R.id.action_save:
                if (Validate()) {
                    if (isOnline) SaveAction();
                    else SaveActionOffline();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean Validate() {
        if (TextUtils.isEmpty(customerid)) {
            CustomToast.makeText(CurrentActivity, "Please Select Customer.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if ((isCheckOut || isOrder) && TextUtils.isEmpty(visitobjectiveid)) {
            CustomToast.makeText(CurrentActivity, "Please Select Visit Objective.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if ((isCheckOut || isOrder) && !isPlanned && TextUtils.isEmpty(edt_unplanned_remark.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Remark.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Check-in sends the start time only and IsCheckIn true; check-out and a direct order send the
     * end time and the check-out fields with IsCheckIn false.
     */
    private SaveVisitEntryCRMEntity.ForeignVisit BuildVisit(String now) {
        boolean checkIn = !isCheckOut && !isOrder;
        String start = isOrder || TextUtils.isEmpty(startdate) ? now : startdate;
        return new SaveVisitEntryCRMEntity.ForeignVisit(start, checkIn ? "" : now, foreigntourid, foreigntourplanid,
                customerid, contactpersonid, checkIn ? "" : visitobjectiveid, foreignvisitid, isPlanned,
                checkIn ? "" : edt_way_forward.getText().toString(), customertypeid, "", "", "", false,
                checkIn ? "" : nextvisitdate, checkIn ? "" : edt_next_visit_objectives.getText().toString(), "", "", checkIn);
    }

    private String UnplannedRemark() {
        return isPlanned || (!isCheckOut && !isOrder) ? "" : edt_unplanned_remark.getText().toString().trim();
    }

    private void SaveAction() {
        String now = DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), DATE_FORMAT);
        SaveVisitEntryCRMEntity entity = new SaveVisitEntryCRMEntity(BuildVisit(now), UnplannedRemark(), personid);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(WebAPIConstants.JSON,
                new GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(entity));
        Post(WebAPIConstants.SAVE_VISIT_ENTRY_URL, body, "229", "Please Wait....");
    }

    private void SaveActionOffline() {
        String now = DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), DATE_FORMAT);
        SaveVisitEntryCRMEntity.ForeignVisit fv = BuildVisit(now);
        TabVisitEntryCRM.TabSaveForeignVisit row = new TabVisitEntryCRM.TabSaveForeignVisit(fv.foreignVisitStartDate, fv.foreignVisitEndDate,
                fv.foreignTourId, fv.foreignTourPlanId, fv.foreignCustomerId, fv.foreignContactPersonId, fv.visitObjectiveId,
                fv.foreignVisitId, fv.isPlannedVisit, fv.foreignWayForward, fv.typeId, "", "", "", false, fv.nextVisitDate,
                fv.nextVisitObjectives, "", "", fv.ischeckin, "0", false);
        long localId = row.save();
        String remark = UnplannedRemark();
        if (!TextUtils.isEmpty(remark))
            new TabVisitEntryCRM.TabVisitUnplannedRemark(remark, String.valueOf(localId), false).save();

        if (!isCheckOut && !isOrder)
            OnCheckedIn(foreignvisitid, String.valueOf(localId), MarkVisitListCheckedIn(fv));
        else if (isCheckOut)
            OnCheckedOut();
        CustomToast.makeText(CurrentActivity, "Visit Entry Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Marks the tour-list row of this visit as visited, adding a row for an unplanned visit, and
     * returns its _id: the dashboard rebuilds the visit from it for an offline check-out.
     */
    private String MarkVisitListCheckedIn(SaveVisitEntryCRMEntity.ForeignVisit fv) {
        String listId = "";
        Cursor cursor = Select.from(TabForeignTourVisitData.TabForeignTourVisitList.class)
                .where("foreignvisitid=? and foreigntourplanid=? and foreigncustomerid=?", foreignvisitid, foreigntourplanid, customerid)
                .fetchCursor();
        if (cursor != null) {
            if (cursor.moveToFirst())
                listId = cursor.getString(cursor.getColumnIndex("_id"));
            cursor.close();
        }
        if (!TextUtils.isEmpty(listId)) {
            Update.table(TabForeignTourVisitData.TabForeignTourVisitList.class).set("ischeckin=?", 1).where("_id=?", listId).execute();
            return listId;
        }
        long id = new TabForeignTourVisitData.TabForeignTourVisitList(foreignvisitid, "", customerid, customername,
                fv.foreignVisitStartDate, fv.foreignVisitStartDate, foreigntourplanid, customertypeid, "",
                "2".equals(customertypeid) ? "Distributor" : "Customer", true, isPlanned, "", "", "", "", "", "", "", "", "", "", "").save();
        return String.valueOf(id);
    }

    /**
     * checkInId is the id the entry was saved under (the server's visit id online, the local row
     * id offline); listId is the tour-list row of an offline check-in and empty online.
     */
    private void OnCheckedIn(String visitid, String checkInId, String listId) {
        spms.SetSPDataString(SharedPrefManagerSetting.SP_CheckInOutCRM, Constants.CheckIn);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignVisitId, visitid);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_EmployeeCheckInIdCRM, checkInId);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignVisitListId, listId);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignTourPlanId, foreigntourplanid);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignTourId, foreigntourid);
        spms.SetSPDataBoolean(SharedPrefManagerSetting.SP_IsPlanned, isPlanned);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ContactPersonId, contactpersonid);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ContactPersonName, contactpersonname);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_CustomerId, customerid);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_CustomerTypeId, customertypeid);
    }

    private void OnCheckedOut() {
        spms.SetSPDataString(SharedPrefManagerSetting.SP_CheckInOutCRM, Constants.CheckOut);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignVisitId, "");
        spms.SetSPDataString(SharedPrefManagerSetting.SP_EmployeeCheckInIdCRM, "");
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignVisitListId, "");
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ForeignTourPlanId, "");
        spms.SetSPDataBoolean(SharedPrefManagerSetting.SP_IsPlanned, false);
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ContactPersonId, "");
        spms.SetSPDataString(SharedPrefManagerSetting.SP_ContactPersonName, "");
        spms.SetSPDataString(SharedPrefManagerSetting.SP_CustomerId, "");
        spms.SetSPDataString(SharedPrefManagerSetting.SP_CustomerTypeId, "");
    }

    @Override
    public void OnResponse(final String urlCode, final String status, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (urlCode.equals(WebURLCode.SAVE_DELIVERABLE_REMARK_URL_CODE)) {
                    // Deliverable remark saves belong to the deliverables sheet.
                    for (Fragment f : getSupportFragmentManager().getFragments()) {
                        if (f instanceof WebService.WSResponse)
                            ((WebService.WSResponse) f).OnResponse(urlCode, status, response);
                    }
                    return;
                }
                if (progressDialog != null) progressDialog.dismiss();
                if (!status.equals(WebService.Success)) {
                    CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                if (response == null || response.length() == 0)
                    return;
                try {
                    HandleResponse(urlCode, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.makeText(CurrentActivity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });
    }

    private void HandleResponse(String urlCode, String response) {
        switch (urlCode) {
            case "222": {
                ForeignTourVisitRecordCRMEntity entity = Smart.GetGSON().fromJson(response, ForeignTourVisitRecordCRMEntity.class);
                if (entity.statuscode && entity.data != null && entity.data.arr_visit_data != null && entity.data.arr_visit_data.size() > 0) {
                    ForeignTourVisitRecordCRMEntity.VisitData record = entity.data.arr_visit_data.get(0);
                    customername = record.foreigncustomername;
                    txt_customer.setText(customername);
                    if (!TextUtils.isEmpty(record.foreigncustomercontactname)) {
                        contactpersonname = record.foreigncustomercontactname;
                        txt_contact_person.setText(contactpersonname);
                    }
                    if (!TextUtils.isEmpty(record.foreignvisitstartdate)) {
                        startdate = record.foreignvisitstartdate;
                        txt_start_time.setText(startdate);
                    }
                    if (!TextUtils.isEmpty(record.visitobjectiveid)) {
                        visitobjectiveid = record.visitobjectiveid;
                        txt_visit_objective.setText(record.visitobjectivename);
                    }
                    edt_way_forward.setText(record.foreignwayforward);
                }
                GetVisitCallCount();
                break;
            }
            case "224": {
                VisitCallCountCRMEntity entity = Smart.GetGSON().fromJson(response, VisitCallCountCRMEntity.class);
                if (entity.statuscode && entity.arr_data != null && entity.arr_data.size() > 0) {
                    txt_today_visit.setText(entity.arr_data.get(0).nooftodayvisit);
                    txt_overall_visit.setText(entity.arr_data.get(0).noofoverallvisit);
                }
                break;
            }
            case "226": {
                PersonWiseForeignCustomerListCRMEntity entity = Smart.GetGSON().fromJson(response, PersonWiseForeignCustomerListCRMEntity.class);
                if (!entity.statuscode) {
                    CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                ArrayList<PopUpKeyValue> items = new ArrayList<>();
                if (entity.arr_data != null)
                    for (PersonWiseForeignCustomerListCRMEntity.Data d : entity.arr_data)
                        items.add(new PopUpKeyValue(d.foreigncustomername, d.foreigncustomerid, false));
                ShowPopup(items, "Select Customer", POPUP_CUSTOMER);
                break;
            }
            case "216": {
                ForeignCustomerContactListCRMEntity entity = Smart.GetGSON().fromJson(response, ForeignCustomerContactListCRMEntity.class);
                if (!entity.statuscode) {
                    CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                ArrayList<PopUpKeyValue> items = new ArrayList<>();
                if (entity.arr_data != null)
                    for (ForeignCustomerContactListCRMEntity.Data d : entity.arr_data)
                        items.add(new PopUpKeyValue(d.contactpersonname, d.foreigncustomercontactid, false));
                ShowPopup(items, "Select Contact Person", POPUP_CONTACT_PERSON);
                break;
            }
            case "223": {
                ForeignVisitObjectiveCRMEntity entity = Smart.GetGSON().fromJson(response, ForeignVisitObjectiveCRMEntity.class);
                if (!entity.statuscode) {
                    CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                ArrayList<PopUpKeyValue> items = new ArrayList<>();
                if (entity.arr_data != null)
                    for (ForeignVisitObjectiveCRMEntity.Data d : entity.arr_data)
                        items.add(new PopUpKeyValue(d.visittypeobjectivename, d.visittypeobjectiveid, false));
                ShowPopup(items, "Select Visit Objective", POPUP_VISIT_OBJECTIVE);
                break;
            }
            case "221": {
                TourDeliverableEntity entity = Smart.GetGSON().fromJson(response, TourDeliverableEntity.class);
                if (!entity.statuscode) {
                    CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                ShowDeliverables(entity.arr_data != null ? entity.arr_data : new ArrayList<TourDeliverableEntity.Data>(), foreignvisitid);
                break;
            }
            case "229": {
                ResultEntity entity = Smart.GetGSON().fromJson(response, ResultEntity.class);
                if (!entity.statuscode) {
                    CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                if (!isCheckOut && !isOrder) {
                    // A new visit gets its id from the server.
                    String visitid = foreignvisitid;
                    if (entity.arr_data != null && entity.arr_data.size() > 0 && !TextUtils.isEmpty(entity.arr_data.get(0).id))
                        visitid = entity.arr_data.get(0).id;
                    OnCheckedIn(visitid, visitid, "");
                } else if (isCheckOut) {
                    OnCheckedOut();
                }
                CustomToast.makeText(CurrentActivity, "Visit Entry Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }
}
