/*
 * Shows a daily activity (DAR) summary report: on creation it reads the user and company ids from
 * shared preferences, sets both dates to today and, when Validate passes, requests the report at
 * once. A filter panel, toggled by the search menu item, lets the user choose date-wise or
 * person-wise mode, pick a person from a searchable popup and pick a day or a date range; the
 * report button sends the request again. Replies come back through OnResponse keyed by a tag
 * string: one branch fills the person list and opens the popup, the other fills the summary card
 * and rebuilds the table. Tapping a table cell opens DARActivity for that row's date and employee.
 * FromDate, ToDate, PersonId and arr_child_dar_summary_list are shared state, written by the
 * pickers and replies and read by the request builder and the cell-click handler.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.TableViews.TableViewAdapter.DARSummaryDetailTableAdapter;
import app.welralor.TableViews.TableViewListener.DARSummaryDetailViewListener;
import app.welralor.TableViews.ViewModel.DARSummaryDetailViewModel;
import app.welralor.activity.DARActivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.entities.DARSummaryDetailReportEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Fragment that acts as its own web-service callback, touch handler, popup-selection listener and
 * radio-button listener, so every user action and server reply ends in a method of this class.
 */
public class DARSummaryDetailFragment extends Fragment implements WebService.WSResponse, View.OnTouchListener,
        PopUpListWithSearch.PopUpListDialogClickListener,
        CompoundButton.OnCheckedChangeListener {

    private static final String LOG_TAG = DARSummaryDetailFragment.class.getSimpleName();

    private DARSummaryDetailViewModel vMainViewModel;

    private TableView mTableView;

    private CardView cv_filter_panel, cv_person_data;
    private RadioButton rdb_date_wise, rdb_person_wise;
    private TextInputLayout wrapper_person, wrapper_duration;
    private EditText edt_person, edt_duration;
    private ImageView btn_report, btn_cancel;

    private LinearLayout ll_report;
    private TextView txt_person_name, txt_date, txt_calls, txt_pob, txt_km, txt_amount;

    private ArrayList<PopUpKeyValue> arr_person;

    /**
     * Rows of the current report. It is replaced by each successful report reply, and onCellClick
     * indexes it by table row position.
     */
    private ArrayList<DARSummaryDetailReportEntity.Data.ChildDARSummaryList> arr_child_dar_summary_list;

    /**
     * FromDate and ToDate are sent as "fromdate" and "todate". They start as today in yyyy-MM-dd
     * and are overwritten by the date pickers. PersonId stays null until the popup sets it, and
     * the request sends "" in that case.
     */
    private String UserId, UserName, CompanyId, PersonId, FromDate, ToDate;

    private DARSummaryDetailTableAdapter mTableAdapter;
    private DARSummaryDetailViewListener.onCellClick onCellClick;
    /**
     * Tag used to show the person popup, and checked again in onPopUpListDoneClick so only that
     * popup's selection updates the person field.
     */
    private static final String POPUP_JOINT_VISIT = "jointy_visit";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are looked up before Validate and the first request run, since both read the radio
        // buttons. init runs first because it touches no views and only loads ids and default
        // dates.
        View _rootView = inflater.inflate(R.layout.frg_dar_summary_detail, container, false);
        init();
        UIComponent(_rootView);

        // Validate only shows a warning toast when person-wise mode has no person. The report
        // request follows right after.
        if (Validate()) {
            GetDARSmmaryReport();
        }

        // Lets the fragment add the search item to the activity's options menu, and that item
        // toggles the filter panel.
        setHasOptionsMenu(true);
        return _rootView;
    }

    /**
     * Reads rdb_person_wise, so it may only be called after UIComponent has bound the views.
     */
    private Boolean Validate() {
        if (rdb_person_wise.isChecked()) {
            if (Smart.isStringNullOrEmpty(PersonId)) {
                CustomToast.makeText(getActivity(), "Please Select Person.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        }
        return true;
    }

    private void UIComponent(View _rootView) {

        mTableView = _rootView.findViewById(R.id.dar_summary_detail_tableview);
        cv_filter_panel = _rootView.findViewById(R.id.dar_summary_detail_cv_filter_panel);
        cv_person_data = _rootView.findViewById(R.id.dar_summary_detail_cv_person_data);

        rdb_date_wise = _rootView.findViewById(R.id.dar_summary_detail_rdb_date_wise);
        rdb_person_wise = _rootView.findViewById(R.id.dar_summary_detail_rdb_person_wise);

        wrapper_person = _rootView.findViewById(R.id.dar_summary_detail_wrapper_person);
        wrapper_duration = _rootView.findViewById(R.id.dar_summary_detail_wrapper_duration);
        edt_person = _rootView.findViewById(R.id.dar_summary_detail_edt_person);
        edt_duration = _rootView.findViewById(R.id.dar_summary_detail_edt_duration);

        btn_report = _rootView.findViewById(R.id.dar_summary_detail_btn_report);
        btn_cancel = _rootView.findViewById(R.id.dar_summary_detail_btn_cancel);

        ll_report = _rootView.findViewById(R.id.dar_summary_detail_ll_report);
        txt_person_name = _rootView.findViewById(R.id.dar_summary_detail_txt_person_name);
        txt_date = _rootView.findViewById(R.id.dar_summary_detail_txt_date);
        txt_calls = _rootView.findViewById(R.id.dar_summary_detail_txt_calls);
        txt_km = _rootView.findViewById(R.id.dar_summary_detail_txt_km);
        txt_pob = _rootView.findViewById(R.id.dar_summary_detail_txt_pob);
        txt_amount = _rootView.findViewById(R.id.dar_summary_detail_txt_amount);

        // The duration field shows today to match the FromDate and ToDate defaults set in init.
        edt_duration.setText(DateTimeUtils.GetTodaysDate(getActivity()));

        // With no input type the soft keyboard does not open, so a touch on the person field only
        // opens the popup in onTouch.
        edt_person.setInputType(InputType.TYPE_NULL);

        edt_person.setOnTouchListener(this);
        edt_duration.setOnTouchListener(this);
        btn_report.setOnTouchListener(this);
        btn_cancel.setOnTouchListener(this);

        rdb_date_wise.setOnCheckedChangeListener(this);
        rdb_person_wise.setOnCheckedChangeListener(this);

        // The screen opens on the report. The filter panel stays hidden until the search menu item
        // or a failed reply shows it.
        cv_filter_panel.setVisibility(View.GONE);
        mTableView.setVisibility(View.VISIBLE);

        // position indexes arr_child_dar_summary_list, which each DAR_SUMMARY_URL_CODE reply replaces. Table rows
        // must stay in the same order as that list. end_date is left empty so DARActivity opens on
        // a single day.
        onCellClick = new DARSummaryDetailViewListener.onCellClick() {
            @Override
            public void onClick(int position, int columnPosition) {

                Intent DailyActivityReportActivity = new Intent(getActivity(), DARActivity.class);

                // The row's date is converted with DateTimeUtils.ConvertDate before it is handed
                // to DARActivity as start_date.
                DailyActivityReportActivity.putExtra("start_date", DateTimeUtils.ConvertDate(
                        arr_child_dar_summary_list.get(position).getDate()));
                DailyActivityReportActivity.putExtra("end_date", "");
                DailyActivityReportActivity.putExtra("personid", String.valueOf(
                        arr_child_dar_summary_list.get(position).getEmployeeid()));
                DailyActivityReportActivity.putExtra("personname",
                        arr_child_dar_summary_list.get(position).getEmployeename());
                startActivity(DailyActivityReportActivity);
            }
        };
    }

    private void init() {

        // Missing preference keys fall back to "", so the requests still go out, with empty ids.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        UserName = sharedPrefManager.GetSPDataString("SP_Name", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // Both dates default to the same day, which gives a one-day report on first load.
        FromDate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
        ToDate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");

        arr_person = new ArrayList<>();
        arr_child_dar_summary_list = new ArrayList<>();

    }

    /**
     * Request for the report. flag follows the date-wise radio button, and personid is sent as ""
     * when no person is chosen. The reply arrives in OnResponse under tag DAR_SUMMARY_URL_CODE.
     */
    private void GetDARSmmaryReport() {

        // Request body fields. flag and personid are read from the current UI state each time, so
        // the same method serves both the first load and the report button.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("companyid", CompanyId);
        hashMap.put("userid", UserId);
        hashMap.put("fromdate", FromDate);
        hashMap.put("todate", ToDate);
        hashMap.put("flag", (rdb_date_wise.isChecked()) ? "datewise" : "personwise");
        hashMap.put("personid", (Smart.isStringNullOrEmpty(PersonId)) ? "" : PersonId);

        // The map becomes a JSON object, and its string form is posted with the JSON media type.
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // FetchDataProgressDialog posts the body to the DARSummaryDetail endpoint. The reply
            // is handed back to OnResponse with the given tag, not returned here.
            WebService.FetchDataProgressDialog(getActivity(),
                    WebAPIConstants.MAIN_URL + "DARSummaryReport/DARSummaryDetail/" + "DeviceType=Android",
                    body, WebURLCode.DAR_SUMMARY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replies are routed by the tag passed to FetchDataProgressDialog: GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE for the person list
     * and DAR_SUMMARY_URL_CODE for the report. All view work is posted with runOnUiThread. The try blocks cover
     * only parsing and posting, not exceptions thrown later inside the Runnable.
     */
    @Override
    public void OnResponse(@NonNull String TAG, String errorMessage, @NonNull String responsedata) {
        // Dispatches on the tag string handed back by WebService. Tags not listed here are
        // ignored.
        switch (TAG) {
            case "267":
                try {
                    // An empty body is skipped without any message to the user.
                    if (responsedata.length() > 0) {
                        // The reply is parsed as one CustomerListForApproval object and wrapped in
                        // a one-item list, so index 0 is always that object.
                        final CustomerListForApproval customerListForApproval = Smart.GetGSON()
                                .fromJson(responsedata, CustomerListForApproval.class);
                        final ArrayList<CustomerListForApproval> arr_cust = new ArrayList<>(
                                Arrays.asList(customerListForApproval));

                        // Here statuscode is compared as the string "1". The DAR_SUMMARY_URL_CODE entity below
                        // uses a boolean statuscode.
                        if (arr_cust.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Persons are appended to arr_person. onTouch calls
                                    // GetListOfUser only while arr_person is empty, so under
                                    // normal use this branch fills it once.
                                    for (int i = 0; i < arr_cust.get(0).arrayList.size(); i++) {
                                        arr_person.add(new PopUpKeyValue(
                                                arr_cust.get(0).arrayList.get(i).name,
                                                arr_cust.get(0).arrayList.get(i).personid,
                                                false));
                                    }

                                    // After the list is loaded the popup opens here directly, so
                                    // the first touch on the person field still shows a choice.
                                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(
                                            arr_person, "Select");
                                    popUpListWithSearch.setCancelable(true);
                                    // The popup is shown with the activity's platform
                                    // FragmentManager, under the POPUP_JOINT_VISIT tag.
                                    popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_JOINT_VISIT);
                                }
                            });

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(),
                                            "You don't have any person to select.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "315":
                try {
                    // Gson parses the body on the calling thread. Only the view updates below are
                    // posted to the UI thread.
                    final DARSummaryDetailReportEntity darSummaryDetailReportEntity =
                            Smart.GetGSON().fromJson(responsedata, DARSummaryDetailReportEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (darSummaryDetailReportEntity.statuscode) {

                                // A null summary hides the person card, while the table below is
                                // still rebuilt from the child list.
                                if (darSummaryDetailReportEntity.getData().getDarSummary() != null) {
                                    txt_person_name.setText(darSummaryDetailReportEntity.getData().getDarSummary().getEmployeename());
                                    // The header date shows FromDate converted from yyyy-MM-dd to
                                    // dd-MMM-yyyy. ToDate is not shown here.
                                    txt_date.setText(DateTimeUtils.ConvertDateFormat(FromDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                                    txt_calls.setText(String.valueOf(darSummaryDetailReportEntity.getData().getDarSummary().getTotalcalls()));
                                    txt_pob.setText(String.valueOf(darSummaryDetailReportEntity.getData().getDarSummary().getPersonorderbooking()));
                                    txt_km.setText(String.valueOf(darSummaryDetailReportEntity.getData().getDarSummary().getKilometer()));
                                    txt_amount.setText(String.valueOf(darSummaryDetailReportEntity.getData().getDarSummary().getAmount()));
                                    cv_person_data.setVisibility(View.VISIBLE);
                                } else {
                                    cv_person_data.setVisibility(View.GONE);
                                }

                                // A new adapter and listener are set on every successful reply.
                                // The listener receives onCellClick, which is how table taps reach
                                // DARActivity.
                                mTableAdapter = new DARSummaryDetailTableAdapter(getContext());
                                mTableView.setAdapter(mTableAdapter);
                                mTableView.setTableViewListener(new DARSummaryDetailViewListener(
                                        mTableView, getActivity(), onCellClick));

                                // The list field is replaced before the adapter receives it, so
                                // later cell clicks index the same rows the table shows.
                                arr_child_dar_summary_list = darSummaryDetailReportEntity.getData().getArr_child_Dar_list();
                                // The adapter is given the same mode string that was sent as flag,
                                // read again from the radio button at reply time.
                                mTableAdapter.setDARSummaryList(arr_child_dar_summary_list,
                                        (rdb_date_wise.isChecked()) ? "datewise" : "personwise");
                                cv_filter_panel.setVisibility(View.GONE);
                                ll_report.setVisibility(View.VISIBLE);
                            } else {
                                // On a failed status the filter panel opens again, so the user can
                                // change the filters and retry. The server's error message is
                                // shown.
                                cv_filter_panel.setVisibility(View.VISIBLE);
                                ll_report.setVisibility(View.GONE);
                                CustomToast.makeText(getActivity(),
                                        darSummaryDetailReportEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search menu is inflated from the activity's menu inflater each time the menu is
        // prepared.
        getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search: {
                // The search item switches between the filter panel and the report, and only one
                // of the two is visible at a time.
                if (cv_filter_panel.getVisibility() == View.GONE) {
                    cv_filter_panel.setVisibility(View.VISIBLE);
                    ll_report.setVisibility(View.GONE);
                } else {
                    cv_filter_panel.setVisibility(View.GONE);
                    ll_report.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN triggers an action. Returning true consumes every touch event on these
        // four views, including the ignored ones.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            switch (v.getId()) {
                case R.id.dar_summary_detail_edt_person:
                    // arr_person is filled once by the GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE reply and reused after that. Until
                    // then a touch fetches the list, and the popup opens from OnResponse instead.
                    if (arr_person.size() > 0) {
                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(
                                arr_person,
                                "Select");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_JOINT_VISIT);
                    } else {
                        GetListOfUser();
                    }
                    break;
                case R.id.dar_summary_detail_edt_duration:
                    // Date-wise reports pick a single day, person-wise reports a date range
                    if (rdb_date_wise.isChecked()) {
                        WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                        // setMinDate(false) is passed to WelralorDatePickerDialog before the
                        // dialog is built.
                        welralorDatePickerDialog.setMinDate(false);
                        welralorDatePickerDialog.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
                        welralorDatePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                            @Override
                            public void onDateSetListener(int year, int monthOfYear, int dayOfMonth) {
                                // Picker months are zero-based, so a monthOfYear of 2 is written
                                // as 3. Day and month are not zero-padded, and both dates get the
                                // same day.
                                FromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                ToDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                edt_duration.setText(DateTimeUtils.DisplayDateFormat(getActivity(), dayOfMonth,
                                        monthOfYear, year));
                            }
                        });
                    } else {
                        SmoothDateRangePickerFragment.newInstance(
                                new SmoothDateRangePickerFragment.OnDateRangeSetListener() {

                                    @Override
                                    public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                               int yearStart, int monthStart,
                                                               int dayStart, int yearEnd,
                                                               int monthEnd, int dayEnd) {

                                        // Start and end are stored as year-month-day strings, with
                                        // the same zero-based month shift as the single-day
                                        // picker.
                                        FromDate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                                        ToDate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;

                                        // The field shows both ends joined by " To ", each
                                        // converted through DateTimeUtils.ConvertDateFormat.
                                        edt_duration.setText(DateTimeUtils.ConvertDateFormat(getActivity(), FromDate)
                                                + " To " + DateTimeUtils.ConvertDateFormat(getActivity(), ToDate));
                                    }
                                }).show(getActivity().getFragmentManager(), "Datepickerdialog");
                    }
                    break;
                case R.id.dar_summary_detail_btn_report:
                    // The report button re-sends with the current dates, mode and person. The
                    // reply decides whether the filter panel stays open.
                    GetDARSmmaryReport();
                    break;
                case R.id.dar_summary_detail_btn_cancel:
                    // Cancel closes the filter panel and shows the report again without sending a
                    // request.
                    cv_filter_panel.setVisibility(View.GONE);
                    ll_report.setVisibility(View.VISIBLE);
                    break;
            }
        return true;
    }

    /**
     * Fetches the persons for the picker, and the reply arrives under tag GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE. serializeNulls
     * keeps null values in the body, and pretty printing changes only whitespace.
     */
    private void GetListOfUser() {
        // serializeNulls keeps keys whose value is null in the JSON. Here every value is a string,
        // and only UserId or CompanyId could be null.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> hashMap = new HashMap<>();
        // regionid and stateid are sent as empty strings, and needall, excludeself and isactive as
        // fixed string flags.
        hashMap.put("regionid", "");
        hashMap.put("userid", UserId);
        hashMap.put("companyid", CompanyId);
        hashMap.put("stateid", "");
        hashMap.put("needall", "0");
        hashMap.put("excludeself", "0");
        hashMap.put("isactive", "1");

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            // Posts to GetPersonListWithStateCity. The reply comes back through OnResponse, where
            // the person list is filled and the popup opens.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity",
                    body, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopUpListDoneClick(String Name_Selected, String Id_Selected, String Flag) {
        // Only selections from the person popup are handled. A popup with any other tag changes
        // nothing.
        if (Flag.equalsIgnoreCase(POPUP_JOINT_VISIT)) {
            // An id of "0" clears PersonId and shows the user's own name, so the next request
            // sends an empty personid.
            if (!Id_Selected.equals("0")) {
                edt_person.setText(Name_Selected);
                PersonId = Id_Selected;
            } else {
                PersonId = "";
                edt_person.setText(UserName);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both radio buttons call this method, including the one being unchecked. Because of the
        // isChecked tests, only the newly checked button acts.
        switch (buttonView.getId()) {
            case R.id.dar_summary_detail_rdb_date_wise:
                if (isChecked) {
                    // Date-wise mode hides the person field. Person-wise mode shows it.
                    wrapper_person.setVisibility(View.GONE);
                    // The duration text is cleared on each mode change, because one mode uses a
                    // single day and the other a date range.
                    edt_duration.setText("");
                }
                break;
            case R.id.dar_summary_detail_rdb_person_wise:
                if (isChecked) {
                    wrapper_person.setVisibility(View.VISIBLE);
                    edt_duration.setText("");
                }
                break;
        }
    }
}
