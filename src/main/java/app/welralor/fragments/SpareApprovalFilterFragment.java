/*
 * Collects the filter choices for the spare approval list and opens SpareApprovalListActivity with
 * them when Apply is tapped. Touching a field opens a picker: a date range dialog, or a searchable
 * PopUpListWithSearch list filled from fixed values, local tables read through Smart.Select, or a
 * web request. Selections come back through onPopUpListDoneClick, which routes on the popup tag,
 * writes the field text and stores the chosen id in a field such as branch_id or state_id. onClick
 * later reads those ids and puts "0" in place of any that are empty. Web replies arrive in
 * OnResponse, keyed by request id, and are moved onto the UI thread before any view is touched; a
 * state must be chosen before the city list exists, because only that choice fills arr_city.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.activity.SpareApprovalListActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.entities.BranchEntity;
import app.welralor.entities.DepartmentWiseEngineerEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own touch, click, web response and popup listener, so each callback has to switch on
 * a view id, a request id or a popup tag to know which field it serves.
 */
public class SpareApprovalFilterFragment extends Fragment
        implements View.OnTouchListener, View.OnClickListener, WebService.WSResponse,PopUpListWithSearch.PopUpListDialogClickListener {

    private String TAG = SpareApprovalFilterFragment.class.getSimpleName();
    private View itemView;
    private EditText edt_date_duration, edt_branch, edt_status, edt_customer, edt_state, edt_city, edt_engineer_id;
    /**
     * startdate and enddate are written only by the date picker, in dd-MM-yyyy order. UserId and
     * CompanyId are read from shared preferences in onViewCreated and go into every request body
     * and into the result bundle.
     */
    private String startdate, enddate, UserId, CompanyId;
    private Button btn_apply;
    /**
     * Holds the branch rows once a GET_BRANCH_URL_CODE reply succeeds with rows; the branch tap
     * chooses between LoadBranch and GetBranch from its size.
     */
    private ArrayList<BranchEntity.Data> arr_branch;
    /**
     * City entries, held as PopUpKeyValue items, are rebuilt each time a state is chosen. The list
     * stays empty until then, and an empty list makes the city tap show a warning instead of a
     * list.
     */
    ArrayList arr_city = new ArrayList();
    ArrayList arr_area = new ArrayList();
    private ArrayList<DepartmentWiseEngineerEntity.Data> arr_dept_wise_engg;

    /**
     * Each popup tag is passed to show() and then matched case-insensitively in
     * onPopUpListDoneClick, so a renamed tag must change in both places or the selection is
     * dropped.
     */
    private final String POPUP_BRANCH = "popup_branch";
    private static final String POPUP_ENGINEER = "popup_engineer";
    /**
     * Ids of the chosen items. Each stays null until its popup returns, and onClick replaces any
     * null or empty one with "0" before it is sent.
     */
    private String branch_id, city_id, state_id, customer_id, statusId, engineer_id;
    private String Popup_Status = "popup_status", Popup_state = "popup_state", Popup_city = "popup_city",Popup_customer="popup_customer";
    private MenuItem mIssued;

    public SpareApprovalFilterFragment() {
    }

    /**
     * Returns a new fragment with no arguments set; intentExtra is not read.
     */
    public static SpareApprovalFilterFragment init(Bundle intentExtra) {
        final SpareApprovalFilterFragment mFragment = new SpareApprovalFilterFragment();
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept in itemView because UIComponent looks up every field through it.
        itemView = inflater.inflate(R.layout.fragment_spare_approval, container, false);
        // Declares that this fragment takes part in the host's options menu.
        setHasOptionsMenu(true);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // A missing preference comes back as "", and that value then goes unchanged into the
        // request bodies and the result bundle.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Runs after the ids are read, so the listeners it sets up never fire before UserId and
        // CompanyId are filled.
        UIComponent();
    }

    private void UIComponent() {
        edt_date_duration = (EditText) itemView.findViewById(R.id.edt_spare_filter_date_duration);
        // With focus turned off the keyboard does not open, so the date text changes only through
        // the picker in onTouch.
        edt_date_duration.setFocusable(false);
        edt_branch = (EditText) itemView.findViewById(R.id.edt_spare_filter_branch);
        edt_status = (EditText) itemView.findViewById(R.id.edt_spare_filter_status);
        edt_customer = (EditText) itemView.findViewById(R.id.edt_spare_filter_customer);
        edt_state = (EditText) itemView.findViewById(R.id.edt_spare_filter_state);
        edt_city = (EditText) itemView.findViewById(R.id.edt_spare_filter_city);
        edt_engineer_id = (EditText) itemView.findViewById(R.id.edt_spare_filter_engineer_id);

        btn_apply = (Button) itemView.findViewById(R.id.btn_spare_filter_apply);

        // Seeds the range with today as both start and end, so validate passes even if the picker
        // is never opened. onClick parses this text as dd-MM-yyyy, so whatever GetTodaysDate
        // returns has to match that order.
        String currentDate = DateTimeUtils.GetTodaysDate(getActivity());
        edt_date_duration.setText(currentDate + " to " + currentDate);
        // The default is the status name itself, and onClick sends this text, not a numeric id,
        // under "Status".
        if(Smart.isStringNullOrEmpty(edt_status.getText().toString()))
        {
            edt_status.setText("Pending");
        }
        edt_date_duration.setOnTouchListener(this);
        edt_branch.setOnTouchListener(this);
        edt_status.setOnTouchListener(this);
        edt_customer.setOnTouchListener(this);
        edt_city.setOnTouchListener(this);
        edt_state.setOnTouchListener(this);
        edt_engineer_id.setOnTouchListener(this);

        btn_apply.setOnClickListener(this);
        // Both lists start empty here, so the first branch tap sees size 0 and asks the server.
        arr_branch = new ArrayList<>();
        arr_dept_wise_engg = new ArrayList<>();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Acting only on ACTION_UP opens one picker per tap instead of one on the press and
        // another on the release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_spare_filter_date_duration: {
                    // The listener receives months counted from zero, so each month gets 1 added,
                    // and every day and month is padded to two digits before the text is built.
                    SmoothDateRangePickerFragment smoothDateRangePickerFragment =
                            SmoothDateRangePickerFragment.newInstance(
                                    new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                        @Override
                                        public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                                   int yearStart, int monthStart,
                                                                   int dayStart, int yearEnd,
                                                                   int monthEnd, int dayEnd) {
                                            String monthstr = "";
                                            String dayStartstr = "";
                                            String monEndstr = "";
                                            String dayEndstr = "";
                                            String Date = "";
                                            String formattedDay = "", formattedDateEnd = "";
                                            // Example: monthStart 2 and dayStart 7 give "3" and
                                            // "7" here, and the checks below turn them into "03"
                                            // and "07".
                                            monthstr = "" + (monthStart + 1);
                                            monEndstr = "" + (monthEnd + 1);
                                            dayStartstr = "" + dayStart;
                                            dayEndstr = "" + dayEnd;

                                            if ((monthStart + 1) < 10) {
                                                monthstr = ("0" + (monthStart + 1));
                                            }
                                            if ((monthEnd + 1) < 10) {
                                                monEndstr = ("0" + (monthEnd + 1));
                                            }
                                            if (dayStart < 10) {
                                                dayStartstr = ("0" + dayStart);
                                            }
                                            if (dayEnd < 10) {
                                                dayEndstr = ("0" + dayEnd);
                                            }

                                            // This year-first string is only logged; the stored
                                            // fields and the shown text use the day-first order.
                                            Date = (yearStart + "-" + monthstr + "-" + dayStartstr);
                                            Log.d("tag", "" + Date);
                                            // dd-MM-yyyy
                                            startdate = (dayStartstr + "-" + monthstr + "-" + yearStart);
                                            // The text keeps the "start to end" shape, because
                                            // onClick splits it on "to" to get both ends back.
                                            enddate = (dayEndstr + "-" + monEndstr + "-" + yearEnd);
                                            edt_date_duration.setText(startdate + " to " + enddate);
                                        }
                                    });
                    // Shown through the activity's platform fragment manager under the tag
                    // "Datepickerdialog".
                    smoothDateRangePickerFragment.show(getActivity().getFragmentManager(), "Datepickerdialog");
                    break;
                }
                case R.id.edt_spare_filter_branch:
                {
                    // Branches are fetched from the server only until one GET_BRANCH_URL_CODE response fills
                    // arr_branch. After that, the cached list is reused for every tap.
                    if (arr_branch.size() > 0) {
                        LoadBranch(arr_branch);
                    }
                    else
                    {
                        GetBranch();
                    }
                    break;
                }
                case R.id.edt_spare_filter_status: {
                    // A fixed list whose ids run from 1 to 6. The status branch of
                    // onPopUpListDoneClick writes the chosen name into edt_status, and that name
                    // is what gets sent.
                    ArrayList<PopUpKeyValue> arr_status = new ArrayList<>();
                    arr_status.add(new PopUpKeyValue("Approved", "1"));
                    arr_status.add(new PopUpKeyValue("Rejected", "2"));
                    arr_status.add(new PopUpKeyValue("Pending", "3"));
                    arr_status.add(new PopUpKeyValue("Waiting", "4"));
                    arr_status.add(new PopUpKeyValue("Issued", "5"));
                    arr_status.add(new PopUpKeyValue("IssuePending", "6"));
                    PopUpListWithSearch status = PopUpListWithSearch.newInstance(
                            arr_status, "Approval Status");
                    status.setCancelable(true);
                    status.show(getActivity().getFragmentManager(), Popup_Status);

                    break;
                }

                case R.id.edt_spare_filter_state: {

                    // The where clause "1=1" selects every row. If the table is empty, no popup
                    // opens and no message is shown.
                    ArrayList arrstate = Smart.Select("1=1", TabStateMaster.class);

                    if (arrstate.size() > 0) {
                        ArrayList<PopUpKeyValue> stateMaster = new ArrayList<>();
                        for (int i = 0; i < arrstate.size(); i++) {
                            stateMaster.add(new PopUpKeyValue(((TabStateMaster) arrstate.get(i)).getStatename(), ((TabStateMaster) arrstate.get(i)).getStateid()));
                        }
                        PopUpListWithSearch StateList = PopUpListWithSearch.newInstance(
                                stateMaster, "State");
                        StateList.setCancelable(true);
                        StateList.show(getActivity().getFragmentManager(), Popup_state);
                    }
                    break;
                }

                case R.id.edt_spare_filter_city: {
                    // arr_city is filled only in the state branch of onPopUpListDoneClick, so this
                    // check stands for "a state has been chosen and it has cities".
                    if (arr_city.size() > 0) {
                        PopUpListWithSearch searchList = PopUpListWithSearch.newInstance(
                                arr_city, "City");
                        searchList.setCancelable(true);
                        searchList.show(getActivity().getFragmentManager(), Popup_city);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select State", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                    }
                    break;
                }

                case R.id.edt_spare_filter_engineer_id:
                    // A local table query limited to rows whose EDCode is E or ED; the choice
                    // returns under POPUP_ENGINEER and is stored in engineer_id.
                    LoadEngineerOrDealer("EDCode in ('E','ED') and 1=1");
                    break;

                case R.id.edt_spare_filter_customer:
                    // Excludes rows named 'Select', so the placeholder row does not appear among
                    // the customers. Each item is built with false as its third argument, and only
                    // the matches found below are set checked.
                    ArrayList<TabPersonMaster> loadname = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    ArrayList<PopUpKeyValue> nameList = new ArrayList<>();
                    for (int i = 0; i < loadname.size(); i++) {
                        nameList.add(new PopUpKeyValue(loadname.get(i).Name, loadname.get(i).PersonID, false));
                    }

                    // pre-check the customers already entered in the field
                    String[] items = null;
                    // The field text is split on commas, and each part is compared
                    // case-insensitively with the names exactly as it stands, with no trimming, so
                    // " B" does not match "B".
                    if (edt_customer.length() > 0)
                        items = edt_customer.getText().toString().split(",");

                    if (items != null && items.length > 0) {
                        for (int i = 0; i < items.length; i++) {
                            for (int j = 0; j < nameList.size(); j++) {
                                if (items[i].equalsIgnoreCase(nameList.get(j).getDisplayMember()))
                                    nameList.get(j).setChecked(true);
                            }
                        }
                    }

                    PopUpListWithSearch searchList = PopUpListWithSearch.newInstance(
                            nameList, "");
                    searchList.setCancelable(true);
                    searchList.show(getActivity().getFragmentManager(), Popup_customer);

                    break;
                default:
                    break;
            }
        }
        // Returning true consumes every touch on these fields, so the EditText does not handle the
        // touch itself and no cursor or keyboard comes from it.
        return true;
    }

    /**
     * Request id GET_BRANCH_URL_CODE links this call to its case in OnResponse; change both together. Exceptions
     * are only printed, so a failed call leaves arr_branch empty and the next tap tries again.
     */
    private void GetBranch() {
        // The body is a JSON object that holds the company and person ids read in onViewCreated.
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("personid", UserId);

        JSONObject jsonObject = new JSONObject(params);
        // The JSON is sent as the request body with the media type WebAPIConstants.JSON.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetMasterBranch/GetBranch/DeviceType=Android", body, WebURLCode.GET_BRANCH_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void LoadBranch(ArrayList<BranchEntity.Data> arr_branch) {
        ArrayList<PopUpKeyValue> lov_list = new ArrayList<>();
        // The "Select" entry with id "0" lets the user go back to no branch; picking it stores
        // "0", the same value onClick uses when no branch was ever picked.
        lov_list.add(new PopUpKeyValue("Select", "0"));
        if (arr_branch != null) {
            for (int i = 0; i < arr_branch.size(); i++) {
                lov_list.add(new PopUpKeyValue(arr_branch.get(i).branchname, String.valueOf(arr_branch.get(i).branchid)));
            }
            PopUpListWithSearch branchlist = PopUpListWithSearch.newInstance(
                    lov_list, "Select Branch");
            branchlist.setCancelable(true);
            branchlist.show(getActivity().getFragmentManager(), POPUP_BRANCH);
        }
    }

    private void LoadEngineerOrDealer(String whereclause) {
        ArrayList<TabEngineerDealerMaster> arrlist = (ArrayList<TabEngineerDealerMaster>) Smart.Select(whereclause, TabEngineerDealerMaster.class);
        ArrayList<PopUpKeyValue> lov_list = new ArrayList<>();
        // A null result opens nothing; an empty result still opens an empty popup.
        if (arrlist != null) {
            for (int i = 0; i < arrlist.size(); i++) {
                lov_list.add(new PopUpKeyValue(arrlist.get(i).Name, arrlist.get(i).Id, false));
            }
            PopUpListWithSearch enginnerList = PopUpListWithSearch.newInstance(
                    lov_list, "");
            enginnerList.setCancelable(true);
            enginnerList.show(getActivity().getFragmentManager(), POPUP_ENGINEER);
        }
    }

    /**
     * Request id DEPARTMENT_WISE_ENGINEER_URL_CODE links this call to its case in OnResponse, which shows the engineer popup
     * on success.
     */
    private void GetDepartmentWiseEngineer(String DepartmentId) {

        // Sends the person, the company and the service department whose engineers are wanted.
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        params.put("servicedepartmentid", DepartmentId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DepartmentWiseEngineer/GetEngineerList/DeviceType=Android", body, WebURLCode.DEPARTMENT_WISE_ENGINEER_URL_CODE);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same POPUP_ENGINEER tag as LoadEngineerOrDealer, so a choice from either list lands
     * in engineer_id through one branch of onPopUpListDoneClick.
     */
    private void LoadInternalEngineer(ArrayList<DepartmentWiseEngineerEntity.Data> arr_dept_wise_engg) {
        ArrayList<PopUpKeyValue> lov_list = new ArrayList<>();
        if (arr_dept_wise_engg != null) {
            for (int i = 0; i < arr_dept_wise_engg.size(); i++) {
                lov_list.add(new PopUpKeyValue(arr_dept_wise_engg.get(i).name, arr_dept_wise_engg.get(i).id, false));
            }
            PopUpListWithSearch enginnerList = PopUpListWithSearch.newInstance(
                    lov_list, "");
            enginnerList.setCancelable(true);
            enginnerList.show(getActivity().getFragmentManager(), POPUP_ENGINEER);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_spare_filter_apply:
                if (validate()) {
                    String selecteddates = edt_date_duration.getText().toString();
                    // The text must contain "to", which both the seed and the picker write.
                    // Splitting "start to end" leaves a trailing space on the first part and a
                    // leading space on the second, and both go to ConvertDateFormat as they are.
                    String[] mDate = selecteddates.split("to");
                    String startDateTxt = mDate[0];
                    String endDateTxt = mDate[1];
                    // Turns the day-first text into yyyy-MM-dd for the list screen; the date
                    // picker writes the pattern "dd-MM-yyyy" that is given here.
                    startDateTxt = DateTimeUtils.ConvertDateFormat(startDateTxt, "dd-MM-yyyy", "yyyy-MM-dd");
                    endDateTxt = DateTimeUtils.ConvertDateFormat(endDateTxt, "dd-MM-yyyy", "yyyy-MM-dd");
                    // These defaults are written back to the fields themselves, so "0" stays in
                    // place for later applies until a popup sets a new id.
                    if(Smart.isStringNullOrEmpty(state_id))
                    {
                        state_id="0";
                    }
                    if(Smart.isStringNullOrEmpty(city_id))
                    {
                        city_id="0";
                    }
                    if(Smart.isStringNullOrEmpty(branch_id))
                    {
                        branch_id="0";
                    }
                    if(Smart.isStringNullOrEmpty(customer_id))
                    {
                        customer_id="0";
                    }
                    if(Smart.isStringNullOrEmpty(engineer_id))
                    {
                        engineer_id="0";
                    }
                    String Status = edt_status.getText().toString();

                    Intent intent = new Intent(getActivity(), SpareApprovalListActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.clear();
                    // The list opens at page 1 with 10 records. ItemId and SpareId are fixed at
                    // "0" and MyAction at "true", all passed as strings.
                    bundle.putString("pagenumber", "1");
                    bundle.putString("NoOfRecords", "10");
                    bundle.putString("CompanyId", CompanyId);
                    bundle.putString("PersonId", UserId);
                    bundle.putString(Constants.StateId, state_id);
                    bundle.putString(Constants.CityId, city_id);
                    // The chosen branch id travels under the key FranchiseId.
                    bundle.putString("FranchiseId", branch_id);
                    bundle.putString("Status", Status);
                    bundle.putString("StartDate", startDateTxt);
                    bundle.putString("EndDate", endDateTxt);
                    bundle.putString(Constants.CustomerId, customer_id);
                    bundle.putString("MyAction", "true");
                    bundle.putString("ItemId", "0");
                    bundle.putString("SpareId", "0");
                    bundle.putString("EngineerId", engineer_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            default:
        }
    }

    private boolean validate() {

        // Only the date text is checked. Every other filter may stay empty; empty ids are sent as
        // "0" and the status goes as whatever text it holds.
        if (Smart.isStringNullOrEmpty(edt_date_duration.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Date Duration!!!");
            edt_date_duration.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void OnResponse(String RequestId, String responseStatus, final String response) {
        switch (RequestId) {

            // A save reply is handled on the UI thread. A true statuscode shows a success toast,
            // puts a new SpareApprovalListFragment into R.id.activity_spare_cart and clears the
            // fields; any other code shows the message from errordata.
            case WebURLCode.SAVE_FILTER_APPROVAL_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            LogUtils.printInfo("SaveFilter", response);
                            BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                SpareApprovalListFragment saveFragment = new SpareApprovalListFragment();
                                Bundle bundle = new Bundle();
                                bundle.clear();
                                saveFragment = SpareApprovalListFragment.newInstance(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.activity_spare_cart, saveFragment, saveFragment.getClass().getSimpleName()).commit();
                                // Runs after the replacement has been committed; commit()
                                // schedules the replacement and does not wait for it.
                                cleardata();
                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;


            case WebURLCode.GET_BRANCH_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        BranchEntity branchEntity = Smart.GetGSON().fromJson(response, BranchEntity.class);
                        // Wrapping the single parsed entity in a final list lets the Runnable read
                        // it; every read uses index 0.
                        final ArrayList arr_branchEntity = new ArrayList<>(Arrays.asList(branchEntity));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the statuscode is true but no rows come back, nothing is
                                // shown and arr_branch stays empty, so the next tap sends the
                                // request again.
                                if (((BranchEntity) arr_branchEntity.get(0)).statuscode) {
                                    if (((BranchEntity) arr_branchEntity.get(0)).arr_data.size() > 0) {
                                        arr_branch = ((BranchEntity) arr_branchEntity.get(0)).arr_data;
                                        LoadBranch(arr_branch);
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), ((BranchEntity) arr_branchEntity.get(0)).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.DEPARTMENT_WISE_ENGINEER_URL_CODE:
                // Any other status shows the raw response text as an error toast on the UI thread.
                if (responseStatus == "Success") {
                    try {
                        // An empty body is ignored and no message is shown.
                        if (response.length() > 0) {
                            DepartmentWiseEngineerEntity departmentWiseEngg;

                            departmentWiseEngg = Smart.GetGSON().fromJson(response, DepartmentWiseEngineerEntity.class);

                            final ArrayList arrDepartmentWiseEng = new ArrayList<>(Arrays.asList(departmentWiseEngg));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (((DepartmentWiseEngineerEntity) arrDepartmentWiseEng.get(0)).statuscode) {
                                        // A null data list shows nothing. A list that is not null,
                                        // even an empty one, replaces arr_dept_wise_engg and opens
                                        // the engineer popup.
                                        if (((DepartmentWiseEngineerEntity) arrDepartmentWiseEng.get(0)).arr_data != null) {
                                            arr_dept_wise_engg = ((DepartmentWiseEngineerEntity) arrDepartmentWiseEng.get(0)).arr_data;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadInternalEngineer(arr_dept_wise_engg);
                                                }
                                            });
                                        }
                                    } else {
                                        Smart.ShowErrorMessageBox(getActivity(), "Alert", "Not Found.");
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Only the field texts are cleared. branch_id, state_id and the other ids keep their values,
     * and so does arr_city.
     */
    private void cleardata() {

        edt_date_duration.setText("");
        edt_branch.setText("");
        edt_status.setText("");
        edt_customer.setText("");
        edt_state.setText("");
        edt_city.setText("");
        edt_engineer_id.setText("");
    }

    /**
     * Dispatches on the tag given to show(). Each branch writes displayText into its field and
     * keeps id for onClick, while the state branch also rebuilds the city list.
     */
    @Override
    public void onPopUpListDoneClick(String displayText, String id, String tag) {

        if (tag.equalsIgnoreCase(POPUP_BRANCH)) {
            edt_branch.setText(displayText);
            this.branch_id = id;
            LogUtils.printVerbose("Branch", displayText + " == " + branch_id);
        } else if (tag.equalsIgnoreCase(Popup_Status)) {
            // An empty id leaves the status field as it was.
            if (id.length() > 0) {
                statusId = id;
                // A comma in id means several values. Their names are read from
                // TabPersonWithGroupMaster by PersonID and joined with commas, and the last comma
                // is cut: rows named A and B give "A,B," and then "A,B". If no rows match, the
                // field is left unchanged.
                if (id.contains(",")) {
                    String[] StatusId = id.split(",");
                    String sStatus = "";
                    String WhereCondition = "";
                    WhereCondition = "PersonID in (" + id + ")";
                    ArrayList personMaster = Smart.Select(WhereCondition, TabPersonWithGroupMaster.class);
                    if (personMaster.size() > 0) {
                        for (int i = 0; i < personMaster.size(); i++) {

                            sStatus += (((TabPersonWithGroupMaster) personMaster.get(i)).Name + ",");
                        }
                        if (sStatus.length() > 0) {
                            sStatus = sStatus.substring(0, sStatus.length() - 1);
                            edt_status.setText(sStatus);
                        }
                    }
                } else {
                    edt_status.setText(displayText);
                }
            }
        } else if (tag.equalsIgnoreCase(Popup_state)) {
            // A new state clears the city text and re-enables the city field. It then refills
            // arr_city from the TabCityMaster rows whose stateid equals the chosen id.
            edt_state.setText(displayText);
            state_id = id;
            LogUtils.printVerbose("state", displayText + " == " + state_id);
            edt_city.setText("");
            edt_city.setEnabled(true);
            arr_city.clear();
            arr_area.clear();
            // The state id is put inside quotes in the where clause, so it is compared as text.
            ArrayList<TabCityMaster> arrcity = Smart.Select("stateid='" + state_id + "'", TabCityMaster.class);
            if (arrcity.size() > 0) {
                for (int i = 0; i < arrcity.size(); i++) {
                    arr_city.add(new PopUpKeyValue(arrcity.get(i).getCityname(), arrcity.get(i).getCityid()));
                }
            }
        } else if (tag.equalsIgnoreCase(Popup_city)) {
            edt_city.setText(displayText);
            city_id = id;
            arr_area.clear();
            LogUtils.printVerbose("city", displayText + " == " + city_id);
        } else if (tag.equalsIgnoreCase(Popup_customer)) {
            // The text and the id are stored as given; the next customer tap splits this text on
            // commas to pre-check the names already chosen.
            edt_customer.setText(displayText);
            customer_id = id;
            LogUtils.printVerbose("Customer", displayText + " == " + customer_id);
        } else if (tag.equalsIgnoreCase(POPUP_ENGINEER)) {
            edt_engineer_id.setText(displayText);
            engineer_id = id;
            LogUtils.printVerbose("engineer", displayText + " == " + engineer_id);
        }
    }

}
