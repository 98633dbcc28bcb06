/*
 * Shows a scrolling list of monthly task counts fetched from a web endpoint, with a floating
 * button that opens a popup for filtering by date range and users. onCreate reads the logged-in
 * user and company from shared preferences, wires the RecyclerView, then sends two requests: the
 * user list and a first task count for the default date range for the logged-in user. Both replies
 * arrive in OnResponse, which tells them apart by ControlId, parses them with Gson and appends the
 * rows to lists on the UI thread. The user list feeds the popup's checklist, and Apply empties the
 * rows before asking for counts for the chosen dates and user ids.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.adapter.MonthlyTaskCountAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.MonthlyTaskCountEntity;
import app.welralor.entities.UserListEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

public class MonthlyTaskCountActivity extends AppCompatActivity implements WebService.WSResponse {

    private final static String TAG = MonthlyTaskCountActivity.class.getSimpleName();
    /**
     * Used as the Context for preferences, web calls, the adapter, the popup inflater and toasts.
     */
    private Activity CurrentActivity = this;
    private int pagenumber = 1;
    private MonthlyTaskCountAdapter monthlyTaskCountAdapter;
    private RecyclerView mtc_rv_monthly_task_count;
    private FloatingActionButton mtc_fab_filter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    /**
     * Reset to "GetMonthlyCount" each time the count request is sent, and the scroll listener
     * compares it ignoring case.
     */
    private String LoadMoreMode = "GetMonthlyCount";
    /**
     * The adapter is built over this same list object, so clearing or appending here changes what
     * the adapter shows.
     */
    private ArrayList<MonthlyTaskCountEntity.Data> arr_mtc_month_task_count;
    private SharedPrefManager sp;
    /**
     * The scroll listener does nothing while this is false.
     */
    private Boolean LoadMore = true;
    private String UserId;
    private String CompanyId;
    private String startDate;
    private String endDate;
    private String personId;
    private ArrayList<UserListEntity.Data> arr_wd_user_list;
    private Integer selectedId = 0;
    /**
     * Holds the id string returned by the user checklist dialog. It starts empty, so Apply without
     * picking users sends an empty personid.
     */
    private String selectedUserIds = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_task_count);
        init();
        // UIComponents must run before the two requests, because it creates the lists that the
        // reply handlers append to.
        UIComponents();
        GetUserList();
        GetMonthlyAttendanceCount(startDate, endDate, personId);
    }

    private void init() {
        setTitle("Monthly Task Count");
        sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        // Both default dates use the dd/MMM/yyyy pattern, the same one the popup date pickers
        // produce, so every request sends dates in a single format.
        startDate = DateTimeUtils.GetTodaysDate("dd/MMM/yyyy", -30);
        endDate = DateTimeUtils.GetTodaysDate("dd/MMM/yyyy");
        // The first request covers only the logged-in user's own tasks.
        personId = UserId;
    }

    private void UIComponents() {
        mtc_rv_monthly_task_count = (RecyclerView) findViewById(R.id.mtc_cont_rv_user_task_count);
        mtc_fab_filter = (FloatingActionButton) findViewById(R.id.mtc_fab_filter);
        // False because the list grows and shrinks with each reply and each filter.
        mtc_rv_monthly_task_count.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mtc_rv_monthly_task_count.setLayoutManager(layoutManager);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "ScrollListener");
                if (LoadMore) {
                    if (LoadMoreMode.equalsIgnoreCase("GetMonthlyCount")) {

                    }
                }
            }
        };

        mtc_rv_monthly_task_count.addOnScrollListener(scrollListener);
        // Created before any reply can arrive, since OnResponse only appends to it and never
        // replaces it.
        arr_mtc_month_task_count = new ArrayList<>();
        mtc_fab_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

        // showPopup reads this list, so until the user list reply is handled the checklist opens
        // empty.
        arr_wd_user_list = new ArrayList<>();
    }

    /**
     * Posts the date range and person ids to the monthly task count endpoint. The reply comes back
     * through OnResponse with ControlId GET_MONTHLY_TASK_COUNT_URL_CODE.
     */
    private void GetMonthlyAttendanceCount(String startDate, String endDate, String personid) {
        LoadMoreMode = "GetMonthlyCount";
        // With serializeNulls a null personid is still sent as "personid": null instead of being
        // dropped from the JSON.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("startdate", startDate);
        req.put("enddate", endDate);
        // userid is always the logged-in user, while personid names whose tasks are counted.
        req.put("userid", UserId);
        req.put("personid", personid);
        RequestBody importantBody =
                RequestBody.create(WebAPIConstants.JSON, gson.toJson(req));
        try {
            String URL = WebAPIConstants.MAIN_URL + "MonthlyAssessmentData/GetMonthlyTaskCount/DeviceType=Android";
            // GET_MONTHLY_TASK_COUNT_URL_CODE is the tag OnResponse checks to route this reply.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, importantBody, WebURLCode.GET_MONTHLY_TASK_COUNT_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void GetUserList() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("userid", UserId);
        req.put("companyid", CompanyId);
        // The filter values are all sent as strings, with the ids left empty and the flags given
        // as "0" or "1".
        req.put("stateid", "");
        req.put("needall", "0");
        req.put("excludeself", "0");
        req.put("isactive", "1");
        req.put("departmentid", "");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(req));
        try {
            // GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE is the tag OnResponse checks to route the user list reply.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity", body, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String ControlId, final String ErrorFlag, String JsonData) {
        try {
            // The two try blocks are independent and each one checks ControlId, so a reply is
            // handled by only one of them. JsonData that Smart.isStringNullOrEmptyOrZero rejects
            // is ignored, and ErrorFlag is never consulted.
            if (WebURLCode.GET_MONTHLY_TASK_COUNT_URL_CODE.equals(ControlId) && !Smart.isStringNullOrEmptyOrZero(JsonData)) {
                // Parsing runs on the calling thread, and only the list and view updates are
                // posted to the UI thread.
                final MonthlyTaskCountEntity monthlyTaskCountEntity = Smart.GetGSON().fromJson(JsonData, MonthlyTaskCountEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When statuscode is false nothing changes and the rows already shown
                        // stay.
                        if (monthlyTaskCountEntity.statuscode) {

                            // Wrapping the entity in a one-element list and taking get(0) gives
                            // back the same entity, whose rows are appended to the existing list.
                            ArrayList<MonthlyTaskCountEntity> arr = new ArrayList<>(Arrays.asList(monthlyTaskCountEntity));
                            arr_mtc_month_task_count.addAll(arr.get(0).getArr_data());

                            // A new adapter is made on every reply over the shared list, and
                            // setAdapter rebinds the RecyclerView to it.
                            monthlyTaskCountAdapter = new MonthlyTaskCountAdapter(CurrentActivity, arr_mtc_month_task_count);
                            mtc_rv_monthly_task_count.setAdapter(monthlyTaskCountAdapter);
                            monthlyTaskCountAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE.equals(ControlId) && !Smart.isStringNullOrEmptyOrZero(JsonData)) {
                final UserListEntity userListEntity = Smart.GetGSON().fromJson(JsonData, UserListEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (userListEntity.statuscode) {

                            ArrayList<UserListEntity> arr = new ArrayList<>(Arrays.asList(userListEntity));
                            // The user list also accumulates. A second GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE reply would add
                            // duplicate entries to the checklist.
                            arr_wd_user_list.addAll(arr.get(0).getArr_data());

                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds the filter popup for the date range and user selection. The checklist comes from
     * arr_wd_user_list, which stays empty until the GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE reply has been handled.
     */
    public void showPopup() {
        LayoutInflater inflater = (LayoutInflater) CurrentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_date_range_for_mar, null);

        final EditText mar_pop_edt_txt_start_date = (EditText) popupView.findViewById(R.id.mar_pop_edt_txt_start_date);
        final EditText mar_pop_edt_txt_end_date = (EditText) popupView.findViewById(R.id.mar_pop_edt_txt_end_date);
        final Button mar_pop_btn_apply = (Button) popupView.findViewById(R.id.mar_pop_btn_apply);
        final Button mar_pop_btn_close = (Button) popupView.findViewById(R.id.mar_pop_btn_close);
        final EditText mar_pop_edt_txt_users = (EditText) popupView.findViewById(R.id.mar_pop_edt_txt_users);
        RelativeLayout mtc_rl_main_parent_layout = (RelativeLayout) findViewById(R.id.mtc_rl_main_parent_layout);

        // The checklist entries are rebuilt from arr_wd_user_list each time the popup opens, all
        // unchecked, while selectedUserIds keeps whatever ids were last chosen.
        ArrayList<PopUpKeyValue> arr = new ArrayList<>();

        for (int i = 0; i < arr_wd_user_list.size(); i++) {
            UserListEntity.Data obj_data = arr_wd_user_list.get(i);
            arr.add(new PopUpKeyValue(obj_data.getName(), obj_data.getPersonid(), false));
        }

        mar_pop_edt_txt_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checklist dialog is shown through getFragmentManager, while the date pickers
                // use getSupportFragmentManager.
                PopUpCheckListWithSearch dialog = PopUpCheckListWithSearch.newInstance(arr, "Select User");
                dialog.setCancelable(true);
                dialog.setCallback(new PopUpCheckListWithSearch.DialogClickListener() {
                    @Override
                    public void onDoneClick(String SelectedData, String SelectedId, String IsactiveStatus) {
                        mar_pop_edt_txt_users.setText(SelectedData);
                        // These ids become the personid sent when Apply is pressed.
                        selectedUserIds = SelectedId;
                    }
                });
                dialog.show(getFragmentManager(), "");
            }
        });

        final PopupWindow mar_pop_up_obj = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Making the window focusable lets its EditTexts and buttons take input while it is shown.
        mar_pop_up_obj.setFocusable(true);
        // The popup is centred over the activity's root RelativeLayout, which must already be laid
        // out.
        mar_pop_up_obj.showAtLocation(mtc_rl_main_parent_layout, Gravity.CENTER, 0, 0);

        mar_pop_edt_txt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePickerDialog fromdatedialog = new CustomDatePickerDialog();
                fromdatedialog.setMinDate(false);
                fromdatedialog.show(getSupportFragmentManager(), "datePicker_todate");
                fromdatedialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at zero, hence the +1. For example, month 0 and
                        // day 7 give "7/1/<year>", which is read as dd/MM/yyyy and rewritten as
                        // "07/Jan/<year>".
                        mar_pop_edt_txt_start_date.setText(DateTimeUtils.ConvertDateFormat(day + "/" + (month + 1) + "/" + year, "dd/MM/yyyy", "dd/MMM/yyyy"));
                    }
                });
            }
        });

        mar_pop_edt_txt_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePickerDialog fromdatedialog = new CustomDatePickerDialog();
                fromdatedialog.setMinDate(false);
                fromdatedialog.show(getSupportFragmentManager(), "datePicker_todate");
                fromdatedialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The end date goes through the same conversion as the start date, so both
                        // fields hold dd/MMM/yyyy text.
                        mar_pop_edt_txt_end_date.setText(DateTimeUtils.ConvertDateFormat(day + "/" + (month + 1) + "/" + year, "dd/MM/yyyy", "dd/MMM/yyyy"));
                    }
                });
            }
        });

        mar_pop_btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start_date = mar_pop_edt_txt_start_date.getText().toString();
                String end_date = mar_pop_edt_txt_end_date.getText().toString();

                // trim makes a field holding only spaces count as blank. A blank field shows an
                // error toast and keeps the popup open.
                if (start_date.trim().equals("") || end_date.trim().equals("")) {
                    CustomToast.makeText(CurrentActivity, "Please select start and end dates.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                } else {
                    // The rows and the views of both the RecyclerView and the layout manager are
                    // emptied, so the next GET_MONTHLY_TASK_COUNT_URL_CODE reply, which appends, starts from an empty list.
                    arr_mtc_month_task_count.clear();
                    // Both the RecyclerView and its layout manager drop their child views, so rows
                    // for the old range are not left on screen while the new request runs.
                    mtc_rv_monthly_task_count.removeAllViews();
                    layoutManager.removeAllViews();
                    mar_pop_up_obj.dismiss();
                    // The popup's text is sent in place of the startDate and endDate fields, and
                    // selectedUserIds is sent in place of personId, so those fields keep their
                    // defaults.
                    GetMonthlyAttendanceCount(start_date, end_date, selectedUserIds);
                }
            }
        });

        mar_pop_btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses the window and leaves the rows and selectedUserIds as they
                // were.
                mar_pop_up_obj.dismiss();
            }
        });
    }

}
