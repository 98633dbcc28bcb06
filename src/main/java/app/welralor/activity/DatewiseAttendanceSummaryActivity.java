/*
 * Shows one department's attendance over a date range, either grouped by date or by person, in a
 * single RecyclerView whose adapter is swapped on each load. onCreate reads the department,
 * company and date range from the intent and fires the date-wise request through Retrofit and
 * RxJava, whose result lands in handleResponse. The filter menu opens
 * DateRangeWithPersonFilterDialog, and its onApplyClick callback stores the new range and mode,
 * then reloads. Date-wise reloads go through the Rx path again, while person-wise reloads go
 * through WebService and come back in OnResponse. Both views count "A" and "P" statuses per group
 * and pass these counts to the adapter next to the raw rows.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.adapter.DASPersonwiseDetailsAdapter;
import app.welralor.adapter.DatewiseAttendanceSummaryAdapter;
import app.welralor.adapter.PersonwiseAttendanceCountAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.welralor.dialog.DateRangeWithPersonFilterDialog;
import app.welralor.entities.DatewiseAttendanceSummaryEntity;
import app.welralor.entities.PersonwiseAttendanceSummaryEntity;
import app.welralor.entities.TempAttendanceCountEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.retrofit.APIService;
import app.welralor.webservice.retrofit.RetrofitInstance;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class DatewiseAttendanceSummaryActivity extends AppCompatActivity
        implements WebService.WSResponse, DatewiseAttendanceSummaryAdapter.OnClickListenerForScroll,
        DateRangeWithPersonFilterDialog.OnDateRangePopupApplyClick
{
    /**
     * Kept as a field so the anonymous listeners and Runnables below can pass the activity as a
     * Context without qualifying this.
     */
    private Activity CurrentActivity = this;
    private SharedPrefManager sp;
    /**
     * AttendanceType starts as "datewise" and is sent as the "Type" parameter in both requests.
     * onApplyClick replaces it, together with fromDate and toDate, each time a filter is applied.
     */
    private String UserId, CompanyId, DepartmentId, DepartmentName, selectedDate, AttendanceType = "datewise", fromDate, toDate;

    private TextView das_txt_department_name, das_txt_date_range, das_txt_fiter_title, content_dac_txt_date;
    private RecyclerView content_das_rv_attendance_summary;
    private LinearLayoutManager layoutManager;
    private DatewiseAttendanceSummaryAdapter datewiseAttendanceSummaryAdapter;
    private CustomProgress customProgress;

    /**
     * Person choices for the filter dialog. They are filled once from the first date's rows, then
     * replaced by the list the dialog hands back, so selections made in the dialog survive
     * reopening it.
     */
    private ArrayList<PopUpKeyValue> arr_filter_user_list = new ArrayList<>();

    /**
     * Per-date groups from the last successful date-wise response. showPopup reads this list to
     * build the person filter, and onApplyClick empties it before a date-wise reload.
     */
    private ArrayList<DatewiseAttendanceSummaryEntity.Data>
            arr_das_attendance_summary;

    /**
     * Scratch list that holds only the current date's rows while counting. It is replaced with a
     * fresh empty list after each date, so counts never carry over from one date to the next.
     */
    private ArrayList<DatewiseAttendanceSummaryEntity.Data.AttendanceSummary>
            arr_das_attendance_summary_details;

    /**
     * Holds the Retrofit subscription so onDestroy can dispose it and stop handleResponse from
     * touching views after the activity is gone.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * One listener shared by both the date-wise adapter and the person-wise count adapter, so both
     * views open the map and the place dialog in the same way.
     */
    private DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datewise_attendance_summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponent, because UIComponent reads fromDate and toDate from the
        // intent extras. Both must run before the request, since handleResponse sets an adapter on
        // the RecyclerView and passes it the listener built in UIComponent.
        init();
        UIComponent();
        GetDepartmentAttendanceData(fromDate, toDate);
    }

    /**
     * Requires intent extras. getExtras() is dereferenced directly, and "fromdate" must be
     * non-null because UIComponent calls equalsIgnoreCase on it.
     */
    private void init()
    {
        sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "");

        DepartmentId = getIntent().getExtras().getString("departmentId");
        DepartmentName = getIntent().getExtras().getString("departmentName");
        // An explicit "CompanyId" extra overrides the company stored in shared preferences. When
        // the extra is missing or blank, the stored value is used instead.
        if (!Smart.isStringNullOrEmpty(getIntent().getExtras().getString("CompanyId")))
            CompanyId = getIntent().getExtras().getString("CompanyId");
        else
            CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        selectedDate = getIntent().getExtras().getString("selecteddate");
        fromDate = getIntent().getExtras().getString("fromdate");
        toDate = getIntent().getExtras().getString("todate");

        arr_das_attendance_summary_details = new ArrayList<>();
        mCompositeDisposable = new CompositeDisposable();
        customProgress = CustomProgress.getInstance();
    }

    private void UIComponent()
    {
        das_txt_date_range = findViewById(R.id.das_txt_date_range);
        das_txt_fiter_title = findViewById(R.id.das_txt_fiter_title);
        content_dac_txt_date = findViewById(R.id.content_dac_txt_date);
        das_txt_department_name = findViewById(R.id.das_txt_department_name);
        content_das_rv_attendance_summary = findViewById(R.id.content_das_rv_attendance_summary);

        layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content_das_rv_attendance_summary.setLayoutManager(layoutManager);

        // A one-day range shows a single date, and a longer range shows "from - to".
        if(fromDate.equalsIgnoreCase(toDate))
            das_txt_date_range.setText(fromDate);
        else
            das_txt_date_range.setText(fromDate + " - " + toDate);

        if (!Smart.isStringNullOrEmpty(DepartmentName)) das_txt_department_name.setText(DepartmentName);
        content_dac_txt_date.setText(R.string.LBL_DATE);

        // The name-click handlers only show place names. Missing names become empty text, and the
        // dialog callback does nothing, so the dialog just closes.
        onLocationPinClickListner = new DASPersonwiseDetailsAdapter.OnLocationPinClickListner()
        {
            @Override
            public void OnLocationPinClick(String currentLatitude, String currentLongitude, String DayInOutDateTime, String DayInOutPlaceName)
            {
                // Passes the day-in/out coordinates, time and place name straight through to
                // NewMapActivity.
                Intent intent = new Intent(CurrentActivity,NewMapActivity.class);
                intent.putExtra(Constants.LATTITUDE, currentLatitude);
                intent.putExtra(Constants.LONGITUDE, currentLongitude);
                intent.putExtra("dayinoutdatetime", DayInOutDateTime);
                intent.putExtra(Constants.PLACE_NAME, DayInOutPlaceName);
                startActivity(intent);
            }

            @Override
            public void setOnNameClickListenerDAS(DatewiseAttendanceSummaryEntity.Data.AttendanceSummary attendanceSummary)
            {
                String str_Description = "Day In Place: \n\n"
                        + (Smart.isStringNullOrEmpty(attendanceSummary.dayinplacename) ? "" : attendanceSummary.dayinplacename) + "\n\n\n"
                        + "Day Out Place: \n\n"
                        + (Smart.isStringNullOrEmpty(attendanceSummary.dayoutplacename) ? "" : attendanceSummary.dayoutplacename);

                Smart.showYesNoDialog(CurrentActivity, attendanceSummary.personame, str_Description, "Close", "",
                        false, 1001, new YesNoAlertDialogListener()
                        {
                            @Override
                            public void onYesNoDialogButtonClicked(int title, int YesORNo)
                            {

                            }
                        }, getSupportFragmentManager());
            }

            @Override
            public void setOnNameClickListenerPAS(PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary attendanceSummary)
            {
                String str_Description = "Day In Place: \n\n"
                        + (Smart.isStringNullOrEmpty(attendanceSummary.dayinplacename) ? "" : attendanceSummary.dayinplacename) + "\n\n\n"
                        + "Day Out Place: \n\n"
                        + (Smart.isStringNullOrEmpty(attendanceSummary.dayoutplacename) ? "" : attendanceSummary.dayoutplacename);

                // Person-wise rows use a fixed "Attendance" title instead of the person's name
                // that the date-wise handler above uses.
                Smart.showYesNoDialog(CurrentActivity, "Attendance", str_Description, "Close", "",
                        false, 1001, new YesNoAlertDialogListener()
                        {
                            @Override
                            public void onYesNoDialogButtonClicked(int title, int YesORNo)
                            {

                            }
                        }, getSupportFragmentManager());
            }
        };
    }

    /**
     * The parameters shadow the fields of the same name. Callers pass the values they have just
     * stored, so both always agree.
     */
    private void GetDepartmentAttendanceData(String fromDate, String toDate)
    {
        // The progress message is empty on a fast connection and a slow-connection notice
        // otherwise. handleResponse or handleError hides it again.
        customProgress.showProgress(CurrentActivity, DeviceNetworkConnectivity.isConnectedFast(CurrentActivity) ? "" : "Internet connection is slow...\n\n Please wait...", false);

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userid", UserId);
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("departmentid", DepartmentId);
        // Date-wise requests cover the whole department, so no single user is selected here.
        // GetPersonwiseAttendanceData fills this key instead.
        jsonParams.put("selectedUserId", "");
        jsonParams.put("fromdate", fromDate);
        jsonParams.put("todate", toDate);
        jsonParams.put("Type", AttendanceType);

        JSONObject jsonObject = new JSONObject(jsonParams);
        // The map is serialized into a JSON object and sent as the POST body with the
        // WebAPIConstants.JSON media type.
        RequestBody jsonPostParams = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        APIService apiService = RetrofitInstance.getRetrofitInstance(CurrentActivity).create(APIService.class);
        // The network call is subscribed on the IO scheduler and observed on the main thread, so
        // handleResponse and handleError may update views directly. The subscription is added to
        // mCompositeDisposable so onDestroy can cancel it.
        mCompositeDisposable.add(apiService.getDateWiseAttendanceSummaryData(jsonPostParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponse, this::handleError));
    }

    /**
     * On a null entity or a false statuscode, the list and the adapter stay as they were, and only
     * the progress indicator is hidden.
     */
    private void handleResponse(DatewiseAttendanceSummaryEntity datewiseAttendanceSummaryEntity)
    {
        if (datewiseAttendanceSummaryEntity != null && datewiseAttendanceSummaryEntity.statuscode)
        {
            List<DatewiseAttendanceSummaryEntity> list = Arrays.asList(datewiseAttendanceSummaryEntity);
            // Wrapping the entity in a one-element list and taking item 0 yields the same entity.
            // The outer new ArrayList copies its date groups into the field.
            arr_das_attendance_summary = new ArrayList<>(new ArrayList<>(list).get(0).getArr_data());

            ArrayList<TempAttendanceCountEntity> tempAttendanceCountEntities = new ArrayList<>();

            for(int i = 0; i < arr_das_attendance_summary.size(); i++)
            {
                DatewiseAttendanceSummaryEntity.Data data = arr_das_attendance_summary.get(i);
                String presentDate = data.getDate();

                // The scratch list is empty on entry, because it is replaced after each date, so
                // this loop counts only this date's rows.
                arr_das_attendance_summary_details.addAll(data.getArr_attendance_detail());

                Integer int_AttendR = 0, int_AttendA = 0, int_TotalCount = 0;

                for(int k = 0; k < arr_das_attendance_summary_details.size(); k++)
                {
                    DatewiseAttendanceSummaryEntity.Data.AttendanceSummary attendanceSummary = arr_das_attendance_summary_details.get(k);

                    // Statuses are compared without regard to case, and anything other than A or P
                    // is counted in neither bucket. For example, P, A, p and L give present 2,
                    // absent 1 and total 3.
                    if(attendanceSummary.getAttendance().equalsIgnoreCase("A"))
                        int_AttendA = int_AttendA + 1;
                    else if(attendanceSummary.getAttendance().equalsIgnoreCase("P"))
                        int_AttendR = int_AttendR + 1;
                }

                int_TotalCount = int_AttendA+int_AttendR;

                // The present count goes first, then absent, then total, keyed by the date so the
                // adapter can match counts to date groups.
                tempAttendanceCountEntities.add(new TempAttendanceCountEntity(int_AttendR, int_AttendA, int_TotalCount, presentDate));
                arr_das_attendance_summary_details = new ArrayList<>();
            }

            // A new adapter is built on every load rather than updating the old one. selectedDate
            // is passed so the adapter can single out that date.
            datewiseAttendanceSummaryAdapter = new DatewiseAttendanceSummaryAdapter(CurrentActivity, arr_das_attendance_summary, tempAttendanceCountEntities, selectedDate, onLocationPinClickListner);
            content_das_rv_attendance_summary.setAdapter(datewiseAttendanceSummaryAdapter);
            datewiseAttendanceSummaryAdapter.notifyDataSetChanged();
        }

        customProgress.hideProgress();
    }

    /**
     * A failed request clears the progress indicator and shows the throwable's message. The
     * current list is left on screen.
     */
    private void handleError(Throwable er)
    {
        customProgress.hideProgress();
        Toast.makeText(this, "Error " + er.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the date-wise request, this one sends the chosen person id and does not call
     * customProgress.
     */
    private void GetPersonwiseAttendanceData(String fromDate, String toDate, String selectedUserId)
    {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userid", UserId);
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("departmentid", DepartmentId);
        jsonParams.put("selectedUserId", selectedUserId);
        jsonParams.put("fromdate", fromDate);
        jsonParams.put("todate", toDate);
        jsonParams.put("Type", AttendanceType);

        JSONObject jsonObject = new JSONObject(jsonParams);
        RequestBody jsonPostParams = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try
        {
            // This request is answered through WebService and arrives in OnResponse under PERSON_WISE_ATTENDANCE_SUMMARY_URL_CODE,
            // not through the Rx handlers.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DynamicAttendanceSummary" + "/" + "DynamicAttendanceSummaryPersonWise" + "/DeviceType=Android", jsonPostParams, WebURLCode.PERSON_WISE_ATTENDANCE_SUMMARY_URL_CODE);
        }
        catch (Exception e)
        {
            // Failures while starting the request are only logged, so the current list stays on
            // screen and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_filter_button, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Both handled items still fall through to the superclass call below.
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                onBackPressed();
                break;
            }

            case R.id.menu_filter:
            {
                showPopup();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    public void showPopup()
    {
        // The person list is built only when it is still empty and date-wise data exists. It is
        // taken from the first date's rows, using the person name as the label and the id as the
        // key, with nothing selected.
        if(arr_filter_user_list.size()<1 && arr_das_attendance_summary != null && arr_das_attendance_summary.size() > 0)
        {
            DatewiseAttendanceSummaryEntity.Data data = arr_das_attendance_summary.get(0);

            ArrayList<DatewiseAttendanceSummaryEntity.Data.AttendanceSummary> summarynew =
                    new ArrayList<>(data.getArr_attendance_detail());

            for(int i = 0; i < summarynew.size(); i++)
            {
                DatewiseAttendanceSummaryEntity.Data.AttendanceSummary summary = summarynew.get(i);

                arr_filter_user_list.add(new PopUpKeyValue(summary.getPersoname(), String.valueOf(summary.getPersonid()), false));
            }
        }
        // The dialog receives the current range and mode as its starting values. It cannot be
        // cancelled, so it is closed through its own buttons.
        DateRangeWithPersonFilterDialog dialog = DateRangeWithPersonFilterDialog.
                newInstance(UserId, CompanyId, arr_filter_user_list, fromDate, toDate, AttendanceType);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    @Override
    public void OnResponse(String requestCode, String message, final String responseJSON)
    {
        // Runs on whatever thread WebService calls back on. Parsing happens here, and only the
        // view work is posted with runOnUiThread.
        switch (requestCode)
        {
            case WebURLCode.GET_DATE_WISE_ATTENDANCE_SUMMARY_URL_CODE:
            {
                try
                {
                    // Empty or zero responses are skipped without a message, which leaves the
                    // current list on screen.
                    if (!Smart.isStringNullOrEmptyOrZero(responseJSON))
                    {
                        final DatewiseAttendanceSummaryEntity datewiseAttendanceSummaryEntity = Smart.GetGSON().fromJson(responseJSON, DatewiseAttendanceSummaryEntity.class);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (datewiseAttendanceSummaryEntity.statuscode)
                                {
                                    // Counters are declared once outside the date loop here, so
                                    // they are reset to zero at the end of each iteration.
                                    Integer int_AttendR = 0, int_AttendA = 0, int_TotalCount = 0;

                                    List<DatewiseAttendanceSummaryEntity> list = Arrays.asList(datewiseAttendanceSummaryEntity);
                                    arr_das_attendance_summary = new ArrayList<>(new ArrayList<>(list).get(0).getArr_data());

                                    ArrayList<TempAttendanceCountEntity> tempAttendanceCountEntities = new ArrayList<>();

                                    for(int i = 0; i < arr_das_attendance_summary.size(); i++)
                                    {
                                        DatewiseAttendanceSummaryEntity.Data data = arr_das_attendance_summary.get(i);
                                        String presentDate = data.getDate();

                                        arr_das_attendance_summary_details.addAll(data.getArr_attendance_detail());

                                        for(int k = 0; k < arr_das_attendance_summary_details.size(); k++)
                                        {
                                            DatewiseAttendanceSummaryEntity.Data.AttendanceSummary attendanceSummary = arr_das_attendance_summary_details.get(k);

                                            if(attendanceSummary.getAttendance().equalsIgnoreCase("A"))
                                                int_AttendA = int_AttendA + 1;
                                            else if(attendanceSummary.getAttendance().equalsIgnoreCase("P"))
                                                int_AttendR = int_AttendR + 1;
                                        }

                                        int_TotalCount = int_AttendA+int_AttendR;

                                        tempAttendanceCountEntities.add(new TempAttendanceCountEntity(int_AttendR, int_AttendA, int_TotalCount, presentDate));

                                        // Resetting the counters and the scratch list keeps one
                                        // date's totals from adding into the next.
                                        int_AttendR = 0; int_AttendA = 0; int_TotalCount = 0;
                                        arr_das_attendance_summary_details = new ArrayList<>();
                                    }


                                    datewiseAttendanceSummaryAdapter = new DatewiseAttendanceSummaryAdapter(CurrentActivity, arr_das_attendance_summary, tempAttendanceCountEntities, selectedDate, onLocationPinClickListner);
                                    content_das_rv_attendance_summary.setAdapter(datewiseAttendanceSummaryAdapter);
                                    datewiseAttendanceSummaryAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    // Parse errors, or any other exception thrown before the Runnable is posted,
                    // are only logged and leave the current adapter in place.
                    e.printStackTrace();
                }
                break;
            }

            case WebURLCode.PERSON_WISE_ATTENDANCE_SUMMARY_URL_CODE:
            {
                try
                {
                    if (!Smart.isStringNullOrEmptyOrZero(responseJSON))
                    {
                        // Parsed with the shared Gson instance from Smart, then handed to the UI
                        // thread.
                        final PersonwiseAttendanceSummaryEntity personwiseAttendanceSummaryEntity = Smart.GetGSON().fromJson(responseJSON, PersonwiseAttendanceSummaryEntity.class);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (personwiseAttendanceSummaryEntity.statuscode)
                                {
                                    List<PersonwiseAttendanceSummaryEntity> list = Arrays.asList(personwiseAttendanceSummaryEntity);
                                    // The person groups are taken from the response and then
                                    // copied, so the adapter receives a list separate from the
                                    // parsed entity.
                                    ArrayList<PersonwiseAttendanceSummaryEntity.Data> arr_personwise_attendance_summary = new ArrayList<>(list).get(0).getArr_attendance_data();
                                    ArrayList<PersonwiseAttendanceSummaryEntity.Data> arr_attendance_data = new ArrayList<>(arr_personwise_attendance_summary);

                                    ArrayList<TempAttendanceCountEntity> tempAttendanceCountEntities = new ArrayList<>();

                                    for(int i = 0; i < arr_attendance_data.size(); i++)
                                    {
                                        PersonwiseAttendanceSummaryEntity.Data data = arr_attendance_data.get(i);

                                        // Counters are declared inside the loop, so each person
                                        // starts from zero.
                                        Integer int_AttendR = 0, int_AttendA = 0, int_TotalCount = 0;

                                        String PersonName = data.getPersoname();
                                        ArrayList<PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary> summarynew = new ArrayList<>(data.getArr_attendance_summary());

                                        for(int k = 0; k < summarynew.size(); k++)
                                        {
                                            PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary summary = summarynew.get(k);

                                            // Person-wise rows use getAttendanceStatus rather than
                                            // getAttendance, with the same case-insensitive A/P
                                            // rule.
                                            if(summary.getAttendanceStatus().equalsIgnoreCase("A"))
                                                int_AttendA = int_AttendA + 1;
                                            else if(summary.getAttendanceStatus().equalsIgnoreCase("P"))
                                                int_AttendR = int_AttendR + 1;
                                        }

                                        int_TotalCount = int_AttendA + int_AttendR;
                                        // Counts are keyed by person name, so each entry matches
                                        // the person group at the same index in
                                        // arr_attendance_data.
                                        tempAttendanceCountEntities.add(new TempAttendanceCountEntity(int_AttendR, int_AttendA, int_TotalCount, PersonName));
                                    }

                                    // Replaces whatever adapter was showing, including a date-wise
                                    // one, with person-wise rows in the same RecyclerView.
                                    PersonwiseAttendanceCountAdapter countAdapter = new PersonwiseAttendanceCountAdapter(CurrentActivity, tempAttendanceCountEntities, arr_attendance_data, onLocationPinClickListner);
                                    content_das_rv_attendance_summary.setAdapter(countAdapter);
                                    countAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void OnClickForScroll(Integer position)
    {
        // Callback from the date-wise adapter that scrolls the list to the given adapter position.
        content_das_rv_attendance_summary.smoothScrollToPosition(position);
    }

    @Override
    public void onApplyClick(String fromDate, String toDate, String selectedPersonId, String attendancetype, ArrayList<PopUpKeyValue> arr_filter_user_list)
    {
        // Stored so that the dialog reopens with the person selections made this time.
        this.arr_filter_user_list = arr_filter_user_list;

        // The dialog may return slash-separated dates. Any value containing "/" is read as
        // dd/MMM/yyyy and rewritten as dd-MMM-yyyy, the form the rest of this screen uses.
        if(fromDate.contains("/"))
            fromDate = DateTimeUtils.ConvertDateFormat(fromDate, "dd/MMM/yyyy", "dd-MMM-yyyy");
        if(toDate.contains("/"))
            toDate = DateTimeUtils.ConvertDateFormat(toDate, "dd/MMM/yyyy", "dd-MMM-yyyy");

        this.fromDate = fromDate;
        this.toDate = toDate;

        // Only the two known modes trigger a reload. Any other value changes the stored dates but
        // leaves the labels and the list unchanged.
        if(attendancetype.equalsIgnoreCase("datewise"))
        {
            // Clearing the date groups makes a failed reload show an empty person filter next
            // time, instead of one built from the previous range.
            arr_das_attendance_summary = new ArrayList<>();
            AttendanceType = attendancetype;
            das_txt_fiter_title.setText(R.string.LBL_DATEWISE);
            content_dac_txt_date.setText(R.string.LBL_DATE);

            if(fromDate.equalsIgnoreCase(toDate))
                das_txt_date_range.setText(toDate);
            else
                das_txt_date_range.setText(fromDate+" - "+toDate);
            GetDepartmentAttendanceData(fromDate, toDate);
        }
        else if(attendancetype.equalsIgnoreCase("personwise"))
        {
            AttendanceType = attendancetype;
            das_txt_fiter_title.setText(R.string.LBL_PERSONWISE);
            content_dac_txt_date.setText(R.string.LBL_PERSON);

            if(fromDate.equalsIgnoreCase(toDate))
                das_txt_date_range.setText(toDate);
            else
                das_txt_date_range.setText(fromDate+" - "+toDate);

            // Person-wise results arrive in OnResponse under
            // PERSON_WISE_ATTENDANCE_SUMMARY_URL_CODE, not in handleResponse.
            GetPersonwiseAttendanceData(fromDate, toDate, selectedPersonId);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the composite disposes any request still running, so handleResponse and
        // handleError never run against a destroyed activity.
        mCompositeDisposable.clear();
    }
}
