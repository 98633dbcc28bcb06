/*
 * Shows a service-call dashboard of collapsible panels holding eight bar charts and two pie
 * charts, each filled on demand from a web service. Tapping a panel header flips an open/closed
 * tag on its arrow image and, when opening, posts the company, user, department and date range
 * with a graph type to one of two endpoints. The reply arrives in OnResponse, where the request
 * code picks the parser and the graph type, echoed back as extraparam, picks which chart is filled
 * on the UI thread. A filter panel, toggled from the options menu, edits the shared department_id,
 * startdate and enddate fields that every later request reads.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.adapter.LeadTopActiveWonLostAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabServiceDepartmentMaster;
import app.welralor.entities.LeadDashboardEntity;
import app.welralor.entities.ServiceCallDashboardEntity;
import app.welralor.entities.TopActiveWonLostLeadsEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The fragment is its own web-service callback (OnResponse), click listener for every panel header
 * and filter control, and listener for the department popup. The casts in onCreateView and
 * setUserVisibleHint require the host activity to be a DashboardActivity.
 */
public class ServiceDashboard extends Fragment implements WebService.WSResponseWithExtra, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener {
    private static final String TAG = "ServiceDashboard";
    /**
     * These three flags are set only by setUserVisibleHint. onCreateView reads fragmentResume and
     * fragmentVisible to tell whether the fragment was made visible before its view existed.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Each arrow image keeps its panel's state in the R.string.OPEN_CLOSE tag: 0 means collapsed
     * and 1 means expanded. onClick unboxes this tag, so every image it reads must have had the
     * tag set in UIComponent first.
     */
    private ImageView img_scbd, img_scbs, img_scbm, img_scbdept, img_scbp, img_scbmedia, img_scbrptcalls, img_scbsupp, img_scbengg, img_scbewc, img_scbtype;
    private RelativeLayout rl_scbd, rl_scbs, rl_scbm, rl_scbdept, rl_scbp, rl_scbmedia, rl_scbrptcalls, rl_scbsupp, rl_scbewc,rl_scbtype, rl_scbengg;
    private BarChart barChart_scbd, barChart_scbs, barChart_scbm, barChart_scbdept, barChart_scbp, barChart_scbmedia, barChart_scbrptcalls,barChart_scbt;
    private PieChart pie_cbengg, pie_cbsupp;
    private RecyclerView rv_engg;
    /**
     * Read once in init from shared preferences, with an empty string as the default, and sent
     * with every chart request.
     */
    private String UserId, CompanyId;
    private View view_service_filter_panel;
    private RelativeLayout fp_rlDepartment,fp_rlDuration;
    private TextView fp_tvDepartment,fp_tvDuration;
    private ImageView fp_btnSearch,fp_btnCancel;
    /**
     * Used as the fragment tag when the department popup is shown, and compared against the extra
     * value in onPopUpListDoneClick.
     */
    private final String POPUP_DEPARTMENT="popup_department";
    /**
     * Kept as unpadded day-month-year strings joined by dashes, such as "5-3-y". Each request
     * converts them to yyyy-MM-dd before sending.
     */
    String startdate="",enddate="";
    /**
     * Empty until a department is picked in the popup, and emptied again by the filter's cancel
     * button. It is sent as-is in the "departmentid" parameter.
     */
    private String department_id="";
    Bundle bundle;

    /**
     * These are the labels of the latest bar-chart response, indexed by bar position.
     */
    protected ArrayList<String> arrayList_lbl = new ArrayList<>();

    /**
     * The layout is inflated first. init must run before UIComponent, because UIComponent writes
     * startdate and enddate into the duration label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.service_call_dashboard, container, false);
        init();
        UIComponent(view);

        // This branch runs when setUserVisibleHint reported the page visible before it was
        // resumed. That leaves fragmentVisible true and fragmentResume false, and the host's
        // filter button and title panel are hidden here just as in the resumed branch of
        // setUserVisibleHint.
        if (!fragmentResume && fragmentVisible) {
            (((DashboardActivity) getActivity()).getFab_filter()).hide();
            (((DashboardActivity) getActivity()).getLl_dash_title_panel()).setVisibility(View.GONE);
            // Unlocks rotation so the charts can be viewed in landscape. The null check guards
            // against a detached fragment.
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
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
     * Loads the user and company ids and sets the default date range ending today. Both values
     * feed every request built later by GetDataForBarChart and GetDetailsDataForBarChart.
     */
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID","");

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so startdate takes the raw index while enddate adds 1.
        // With day 15 and MONTH 2, startdate is "15-2-y" and enddate is "15-3-y": a range running
        // from the same day one month back up to today.
        startdate=cal.get(Calendar.DAY_OF_MONTH)  + "-" + (cal.get(Calendar.MONTH)) + "-"+cal.get(Calendar.YEAR);
        enddate=cal.get(Calendar.DAY_OF_MONTH)  + "-" + (cal.get(Calendar.MONTH)+1) + "-"+cal.get(Calendar.YEAR);
    }

    /**
     * Binds every view the fragment uses and makes this fragment the click listener for the ten
     * panel headers and the four filter controls. It must run before any click or response
     * arrives, since those paths read these fields without null checks.
     */
    private void UIComponent(View view) {
        rl_scbd = view.findViewById(R.id.scd_rl_call_by_day);
        rl_scbs = view.findViewById(R.id.scd_rl_call_by_status);
        rl_scbm = view.findViewById(R.id.scd_rl_call_by_month);
        rl_scbdept = view.findViewById(R.id.scd_rl_call_by_department);
        rl_scbp = view.findViewById(R.id.scd_rl_call_by_priority);
        rl_scbmedia = view.findViewById(R.id.scd_rl_call_by_media);
        rl_scbrptcalls = view.findViewById(R.id.scd_rl_call_by_repeat_calls);
        rl_scbtype=view.findViewById(R.id.scd_rl_call_by_type);
        rl_scbewc=view.findViewById(R.id.scd_rl_engineer_wise_calls);
        rl_scbsupp=view.findViewById(R.id.scd_rl_call_by_supplier);

        // Each header's click is routed by view id in onClick, which toggles that header's chart.
        rl_scbd.setOnClickListener(this);
        rl_scbs.setOnClickListener(this);
        rl_scbm.setOnClickListener(this);
        rl_scbdept.setOnClickListener(this);
        rl_scbmedia.setOnClickListener(this);
        rl_scbrptcalls.setOnClickListener(this);
        rl_scbp.setOnClickListener(this);
        rl_scbewc.setOnClickListener(this);
        rl_scbsupp.setOnClickListener(this);
        rl_scbtype.setOnClickListener(this);

        // Setting each tag to 0 starts every panel collapsed, so the first tap opens it and sends
        // a request.
        img_scbd = (ImageView) view.findViewById(R.id.scd_img_call_by_day);
        img_scbd.setTag(R.string.OPEN_CLOSE, 0);
        img_scbs = (ImageView) view.findViewById(R.id.scd_img_call_by_status);
        img_scbs.setTag(R.string.OPEN_CLOSE, 0);
        img_scbm = (ImageView) view.findViewById(R.id.scd_img_call_by_month);
        img_scbm.setTag(R.string.OPEN_CLOSE, 0);
        img_scbdept = (ImageView) view.findViewById(R.id.scd_img_call_by_department);
        img_scbdept.setTag(R.string.OPEN_CLOSE, 0);
        img_scbp = (ImageView) view.findViewById(R.id.scd_img_call_by_priority);
        img_scbp.setTag(R.string.OPEN_CLOSE, 0);
        img_scbmedia = (ImageView) view.findViewById(R.id.scd_img_call_by_media);
        img_scbmedia.setTag(R.string.OPEN_CLOSE, 0);
        img_scbrptcalls = (ImageView) view.findViewById(R.id.scd_img_call_by_repeat_calls);
        img_scbrptcalls.setTag(R.string.OPEN_CLOSE, 0);
        img_scbewc = (ImageView) view.findViewById(R.id.scd_img_engineer_wise_calls);
        img_scbewc.setTag(R.string.OPEN_CLOSE, 0);
        img_scbsupp = (ImageView) view.findViewById(R.id.scd_img_call_by_supplier);
        img_scbsupp.setTag(R.string.OPEN_CLOSE, 0);
        img_scbtype = (ImageView) view.findViewById(R.id.scd_img_call_by_type);
        img_scbtype.setTag(R.string.OPEN_CLOSE, 0);

        // Each bar chart gets the same axis and formatter setup. Only its data, and a few legend
        // and zoom settings, differ once OnResponse fills it.
        barChart_scbd = view.findViewById(R.id.scd_bar_call_by_day);
        initBarGraph(barChart_scbd);
        barChart_scbs = view.findViewById(R.id.scd_bar_call_by_status);
        initBarGraph(barChart_scbs);
        barChart_scbm = view.findViewById(R.id.scd_bar_call_by_month);
        initBarGraph(barChart_scbm);
        barChart_scbdept = view.findViewById(R.id.scd_bar_call_by_department);
        initBarGraph(barChart_scbdept);
        barChart_scbp = view.findViewById(R.id.scd_bar_call_by_priority);
        initBarGraph(barChart_scbp);
        barChart_scbmedia = view.findViewById(R.id.scd_bar_call_by_media);
        initBarGraph(barChart_scbmedia);
        barChart_scbrptcalls = view.findViewById(R.id.scd_bar_call_by_repeat_calls);
        initBarGraph(barChart_scbrptcalls);
        barChart_scbt = view.findViewById(R.id.scd_bar_call_by_type);
        initBarGraph(barChart_scbt);

        // The pie charts get no setup here. Their center text, legend and animation are set in
        // OnResponse each time data arrives.
        pie_cbengg=view.findViewById(R.id.scd_pie_engineer_wise_calls);
        pie_cbsupp=view.findViewById(R.id.scd_pie_call_by_supplier);

        rv_engg=view.findViewById(R.id.scd_rv_call_by_engineer);
        // The list is only laid out here. Its adapter is attached when a top-active/won/lost reply
        // reaches OnResponse.
        initRecyclerView(rv_engg);

        view_service_filter_panel = view.findViewById(R.id.service_filter_panel);
        fp_rlDepartment = view.findViewById(R.id.fp_rlDepartment);
        fp_rlDuration = view.findViewById(R.id.fp_rlDuration);
        fp_tvDepartment = view.findViewById(R.id.fp_tvDepartment);
        fp_tvDuration = view.findViewById(R.id.fp_tvDuration);
        // Shows the default range computed in init, for example "15-2-y To 15-3-y".
        fp_tvDuration.setText(startdate+" To "+enddate);
        fp_btnSearch = view.findViewById(R.id.fp_btnSearch);
        fp_btnCancel = view.findViewById(R.id.fp_btnCancel);


        fp_rlDepartment.setOnClickListener(this);
        fp_rlDuration.setOnClickListener(this);
        fp_btnSearch.setOnClickListener(this);
        fp_btnCancel.setOnClickListener(this);
    }

    /**
     * Sets up a vertical linear list with a divider decoration. setHasFixedSize tells RecyclerView
     * that item changes will not resize the list itself.
     */
    private void initRecyclerView(RecyclerView rv) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 0));
    }

    /**
     * Applies the shared styling to one bar chart: a 5000 ms vertical animation, x labels at the
     * bottom rotated 45 degrees, and no grid lines. Only the left axis is shown, starting from
     * zero.
     */
    private void initBarGraph(final BarChart barChart) {
        barChart.animateY(5000);
        barChart.getAxisRight().setEnabled(false);
        barChart.getXAxis().setLabelRotationAngle(45);

        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x-axis labels on whole numbers, which match the bar indices 0,
        // 1, 2 used when OnResponse builds the entries.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Maps the x value to a label by its index, wrapping with modulo: with 3 labels, x
                // = 4 gets label 1. Each bar chart reads the labels kept in its own entries.
                BarData chartData = barChart.getData();
                // Before setData runs, or after empty data is set, there are no datasets to read,
                // so the label is blank instead of the modulo dividing by zero.
                if (chartData == null || chartData.getDataSetCount() == 0) {
                    return "";
                }
                return (String) chartData.getDataSetByIndex(((int) value) % chartData.getDataSetCount()).getEntryForIndex(0).getData();

            }
        });

       YAxis leftAxis = barChart.getAxisLeft();
        // LargeValueFormatter shortens big counts with suffixes such as k, so tall bars keep short
        // axis labels.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // SpaceTop(35) leaves 35 percent headroom above the tallest bar. Granularity 25 keeps
        // left-axis ticks at least 25 units apart, so for small counts the axis may show only 0
        // and 25.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(25f);
        leftAxis.setGranularityEnabled(true);


        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);

        barChart.getDescription().setEnabled(false);
    }


    //////////////////// GET BAR CHART DATA /////////////////////////////////////////////////
    private void GetDataForBarChart(String strGraphType) {
        // Builds the JSON request for one bar chart. strGraphType, such as "CallsByDay", is both
        // sent to the server as "type" and handed to WebService as the extra value that OnResponse
        // uses to pick the target chart.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("departmentid",department_id);
        parameters.put("companyid",CompanyId);
        // The fields hold the d-M-yyyy form shown in the filter label, and the request sends
        // yyyy-MM-dd, so both ends of the range are converted on every call.
        parameters.put("fromdate",DateTimeUtils.ConvertDateFormat(startdate,"dd-MM-yyyy","yyyy-MM-dd"));
        parameters.put("todate",DateTimeUtils.ConvertDateFormat(enddate,"dd-MM-yyyy","yyyy-MM-dd"));

        parameters.put("userid",UserId);

        parameters.put("type",strGraphType);

        // The six string parameters become one JSON object with the keys departmentid, companyid,
        // fromdate, todate, userid and type. Pretty printing and serializeNulls only change how
        // that text is laid out.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(parameters));
        try {
        // OnResponse picks the parser by this request code, so GET_SERVICE_CALL_DASHBOARD_DATA_URL_CODE must stay paired with the
        // bar-chart parser. strGraphType comes back as extraparam and chooses which chart gets the
        // data.
        WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ServiceDashboard/GetServiceData/DeviceType=Android",body, WebURLCode.GET_SERVICE_CALL_DASHBOARD_DATA_URL_CODE,strGraphType);  // Don't change request code here...

        } catch (Exception ex) {
            // A failure while starting the request is only printed. The chart stays visible but
            // empty until the panel is reopened.
            ex.printStackTrace();
        }
    }

    //////////////////// GET PIE CHART DATA /////////////////////////////////////////////////
    private void GetDetailsDataForBarChart(String strGraphType) {
        // Builds the same six-parameter JSON body as GetDataForBarChart but posts it to the
        // details endpoint. It is used only by the engineer-wise and supplier panels, whose
        // replies fill the two pie charts.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> parameters = new HashMap<>();

        parameters.put("departmentid",department_id);
        parameters.put("companyid",CompanyId);
        // The dates are converted from the d-M-yyyy field form to yyyy-MM-dd, the same as in the
        // bar-chart request.
        parameters.put("fromdate",DateTimeUtils.ConvertDateFormat(startdate,"dd-MM-yyyy","yyyy-MM-dd"));
        parameters.put("todate",DateTimeUtils.ConvertDateFormat(enddate,"dd-MM-yyyy","yyyy-MM-dd"));

        parameters.put("userid",UserId);

        parameters.put("type",strGraphType);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(parameters));
        try {
            // GET_SERVICE_CALL_DASHBOARD_DETAILS_URL_CODE routes the reply to the pie-chart parser in OnResponse, and strGraphType comes
            // back as extraparam to pick the engineer or supplier pie.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ServiceDashboard/GetServiceDetails/DeviceType=Android", body, WebURLCode.GET_SERVICE_CALL_DASHBOARD_DETAILS_URL_CODE,strGraphType);  // Don't change request code here...

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This case means the page became visible while already resumed. All three flags are set,
        // and the host's filter button and title panel are hidden directly, since onCreateView has
        // already run.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            (((DashboardActivity) getActivity()).getFab_filter()).hide();
            (((DashboardActivity) getActivity()).getLl_dash_title_panel()).setVisibility(View.GONE);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }

        } else if (isVisibleToUser) {
            // This case means the page became visible before it was resumed. fragmentVisible is
            // left true so the next onCreateView applies the same hiding and orientation change.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            // Once the fragment has been shown at least once, hiding it clears both flags. A later
            // onCreateView will then not hide the host's controls unless another visible hint
            // arrives first.
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Every chart header follows one pattern. If its tag is 0, the header shows the up arrow,
        // sets the tag to 1, reveals the chart and requests fresh data. Otherwise it shows the
        // down arrow, hides the chart and resets the tag to 0, without sending a request.
        // Reopening a panel always fetches again, so the current filter applies.
        switch (view.getId()) {
            case R.id.scd_rl_call_by_day:

                if ((Integer) img_scbd.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbd.setBackgroundResource(R.drawable.up_arrow);
                    img_scbd.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbd.setVisibility(View.VISIBLE);
                    // The string passed here must match the extraparam test in OnResponse exactly,
                    // or the reply is parsed but never reaches this chart.
                    GetDataForBarChart("CallsByDay");

                } else {
                    img_scbd.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbd.setVisibility(View.GONE);
                    img_scbd.setTag(R.string.OPEN_CLOSE, 0);
                }

                break;
            case R.id.scd_rl_call_by_status:

                if ((Integer) img_scbs.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbs.setBackgroundResource(R.drawable.up_arrow);
                    img_scbs.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbs.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByStatus");

                } else {
                    img_scbs.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbs.setVisibility(View.GONE);
                    img_scbs.setTag(R.string.OPEN_CLOSE, 0);
                }

                break;
            case R.id.scd_rl_call_by_month:
                if ((Integer) img_scbm.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbm.setBackgroundResource(R.drawable.up_arrow);
                    img_scbm.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbm.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByMonth");

                } else {
                    img_scbm.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbm.setVisibility(View.GONE);
                    img_scbm.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;
            case R.id.scd_rl_call_by_department:
                if ((Integer) img_scbdept.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbdept.setBackgroundResource(R.drawable.up_arrow);
                    img_scbdept.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbdept.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByDepartment");

                } else {
                    img_scbdept.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbdept.setVisibility(View.GONE);
                    img_scbdept.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;
            case R.id.scd_rl_call_by_priority:
                if ((Integer) img_scbp.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbp.setBackgroundResource(R.drawable.up_arrow);
                    img_scbp.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbp.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByPriority");

                } else {
                    img_scbp.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbp.setVisibility(View.GONE);
                    img_scbp.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;
            case R.id.scd_rl_call_by_media:
                if ((Integer) img_scbmedia.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbmedia.setBackgroundResource(R.drawable.up_arrow);
                    img_scbmedia.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbmedia.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByMedia");

                } else {
                    img_scbmedia.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbmedia.setVisibility(View.GONE);
                    img_scbmedia.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;
            case R.id.scd_rl_call_by_repeat_calls:
                if ((Integer) img_scbrptcalls.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbrptcalls.setBackgroundResource(R.drawable.up_arrow);
                    img_scbrptcalls.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbrptcalls.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByRepeatCalls");

                } else {
                    img_scbrptcalls.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbrptcalls.setVisibility(View.GONE);
                    img_scbrptcalls.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;

            case R.id.scd_rl_engineer_wise_calls:
                if ((Integer) img_scbewc.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbewc.setBackgroundResource(R.drawable.up_arrow);
                    img_scbewc.setTag(R.string.OPEN_CLOSE, 1);
                    pie_cbengg.setVisibility(View.VISIBLE);
                    // The engineer and supplier panels use the details endpoint. Their replies are
                    // parsed as pie data and routed by extraparam, compared without regard to
                    // case.
                    GetDetailsDataForBarChart("CallsByEngineer");

                } else {
                    img_scbewc.setBackgroundResource(R.drawable.down_arrow);
                    pie_cbengg.setVisibility(View.GONE);
                    img_scbewc.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;

            case R.id.scd_rl_call_by_supplier:
                if ((Integer) img_scbsupp.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbsupp.setBackgroundResource(R.drawable.up_arrow);
                    img_scbsupp.setTag(R.string.OPEN_CLOSE, 1);
                    pie_cbsupp.setVisibility(View.VISIBLE);
                    GetDetailsDataForBarChart("CallsBySupplier");

                } else {
                    img_scbsupp.setBackgroundResource(R.drawable.down_arrow);
                    pie_cbsupp.setVisibility(View.GONE);
                    img_scbsupp.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;
            case R.id.scd_rl_call_by_type:
                if ((Integer) img_scbtype.getTag(R.string.OPEN_CLOSE) == 0) {
                    img_scbtype.setBackgroundResource(R.drawable.up_arrow);
                    img_scbtype.setTag(R.string.OPEN_CLOSE, 1);
                    barChart_scbt.setVisibility(View.VISIBLE);
                    GetDataForBarChart("CallsByType");

                } else {
                    img_scbtype.setBackgroundResource(R.drawable.down_arrow);
                    barChart_scbt.setVisibility(View.GONE);
                    img_scbtype.setTag(R.string.OPEN_CLOSE, 0);
                }
                break;


            case R.id.fp_rlDepartment:
                // Selects every stored department row with the always-true "1=1" condition. Each
                // row becomes a popup item whose display text is the department name and whose key
                // is its id as a string. When the query returns null, no popup is shown.
                ArrayList<TabServiceDepartmentMaster> departments = Smart.Select("1=1",TabServiceDepartmentMaster.class);
                ArrayList<PopUpKeyValue> list_PopupKeyValue = new ArrayList<>();
                if(departments != null) {
                    for (int i = 0; i < departments.size(); i++) {
                        list_PopupKeyValue.add(new PopUpKeyValue(departments.get(i).ServiceDepartment, String.valueOf(departments.get(i).ServiceDepartmentId), false));
                    }
                    // The popup's result comes back through onPopUpListDoneClick, which fills
                    // department_id and the department label.
                    PopUpListWithSearch popUpListDialogFragment = PopUpListWithSearch.newInstance(list_PopupKeyValue,"");
                    popUpListDialogFragment.setCancelable(true);
                    popUpListDialogFragment.show(getActivity().getFragmentManager(), POPUP_DEPARTMENT);
                }
                break;
            case R.id.fp_rlDuration:

                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment
                        .newInstance(new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {
                                // grab the date range

                                startdate=dayStart+"-"+(monthStart+1)+"-"+yearStart;
                                // startdate and enddate both add 1 to the picker's month values,
                                // giving the one-based month that the d-M-yyyy fields and their
                                // dd-MM-yyyy conversion expect.
                                enddate=dayEnd+"-"+(monthEnd+1)+"-"+yearEnd;

                                // Picking a range only updates the fields and the label. Nothing
                                // is fetched until a panel is opened again.
                                fp_tvDuration.setText(startdate+" To "+enddate);
                            }
                        });
                smoothDateRangePickerFragment.show(getActivity().getFragmentManager(), "Datepickerdialog");

                break;
            // Search sends no request. It collapses all ten panels and resets every tag to 0, so
            // the next tap on any header reopens it and fetches with the new department and date
            // range. Previously loaded chart data stays in the hidden charts until it is replaced.
            case R.id.fp_btnSearch:
                img_scbd.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbd.setVisibility(View.GONE);
                img_scbd.setTag(R.string.OPEN_CLOSE, 0);
                img_scbs.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbs.setVisibility(View.GONE);
                img_scbs.setTag(R.string.OPEN_CLOSE, 0);
                img_scbm.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbm.setVisibility(View.GONE);
                img_scbm.setTag(R.string.OPEN_CLOSE, 0);
                img_scbdept.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbdept.setVisibility(View.GONE);
                img_scbdept.setTag(R.string.OPEN_CLOSE, 0);
                img_scbp.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbp.setVisibility(View.GONE);
                img_scbp.setTag(R.string.OPEN_CLOSE, 0);
                img_scbmedia.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbmedia.setVisibility(View.GONE);
                img_scbmedia.setTag(R.string.OPEN_CLOSE, 0);
                img_scbrptcalls.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbrptcalls.setVisibility(View.GONE);
                img_scbrptcalls.setTag(R.string.OPEN_CLOSE, 0);
                img_scbewc.setBackgroundResource(R.drawable.down_arrow);
                pie_cbengg.setVisibility(View.GONE);
                img_scbewc.setTag(R.string.OPEN_CLOSE, 0);
                img_scbsupp.setBackgroundResource(R.drawable.down_arrow);
                pie_cbsupp.setVisibility(View.GONE);
                img_scbsupp.setTag(R.string.OPEN_CLOSE, 0);
                img_scbtype.setBackgroundResource(R.drawable.down_arrow);
                barChart_scbt.setVisibility(View.GONE);
                img_scbtype.setTag(R.string.OPEN_CLOSE, 0);
                view_service_filter_panel.setVisibility(View.GONE);
                break;
            case R.id.fp_btnCancel:
                view_service_filter_panel.setVisibility(View.GONE);
                // Cancel clears the department filter and restores the default range exactly as
                // init builds it. Charts that are already open keep the data they loaded under the
                // old filter.
                department_id="";
                fp_tvDepartment.setText("");
                Calendar cal = Calendar.getInstance();
                startdate=cal.get(Calendar.DAY_OF_MONTH)  + "-" + (cal.get(Calendar.MONTH)) + "-"+cal.get(Calendar.YEAR);
                enddate=cal.get(Calendar.DAY_OF_MONTH)  + "-" + (cal.get(Calendar.MONTH)+1) + "-"+cal.get(Calendar.YEAR);
                fp_tvDuration.setText(startdate+" To "+enddate);
                break;
        }
    }

    @Override
    public void OnResponse(String requestcode, String extraparam, String status, String responsemsg) {
        switch (requestcode) {
            case WebURLCode.GET_LEAD_BY_TOP_ACTIVE_WON_LOST_DATA_URL_CODE:  // Leads/Top Won Leads

                try {
                    if (!Smart.isStringNullOrEmpty(responsemsg)) {

                        // The single parsed object is wrapped in a one-element list, so every
                        // later read uses index 0.
                        final TopActiveWonLostLeadsEntity obj = Smart.GetGSON().fromJson(responsemsg, TopActiveWonLostLeadsEntity.class);
                        final ArrayList<TopActiveWonLostLeadsEntity> arr_top = new ArrayList<>(Arrays.asList(obj));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_top.get(0).statuscode) {  //Success
                                    // An empty data list leaves any adapter already on rv_engg in
                                    // place and shows no message.
                                    if (arr_top.get(0).arr_data.size() > 0) {    //Response Success!!!!!
                                        LeadTopActiveWonLostAdapter wn_adapter = new LeadTopActiveWonLostAdapter(getActivity(), arr_top.get(0).arr_data);
                                        rv_engg.setAdapter(wn_adapter);
                                    }
                                } else {    //Error
                                    CustomToast.makeText(getActivity(), arr_top.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_SERVICE_CALL_DASHBOARD_DATA_URL_CODE:  //LeadsByDay / CallsByDay

                try {
                    if (!Smart.isStringNullOrEmpty(responsemsg)) {

                        // The bar-chart reply is read with the LeadsByDay shape for every graph
                        // type. Each element of arr_data becomes one bar, and each element of its
                        // arr_date_list becomes one stacked segment of that bar.
                        final LeadDashboardEntity.LeadsByDay obj = Smart.GetGSON().fromJson(responsemsg, LeadDashboardEntity.LeadsByDay.class);
                        final ArrayList<LeadDashboardEntity.LeadsByDay> arr_lead_by_day = new ArrayList<>(Arrays.asList(obj));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_lead_by_day.get(0).statuscode) {  //Success
                                    // The labels are rebuilt from scratch so that label i lines up
                                    // with the bar at x = i. Each chart's axis reads its labels
                                    // from its own entries.
                                    arrayList_lbl=new ArrayList<>();

                                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                    // With an empty arr_data, no chart is changed and no message
                                    // is shown, though the label list has already been cleared.
                                    if (arr_lead_by_day.get(0).arr_data.size() > 0) {    //Response Success!!!!!

                                           // Bar i gets its own BarDataSet holding a single
                                           // stacked entry at x = i. This is why the x-axis
                                           // formatter can find bar i's label in dataset i.
                                           for (int i = 0; i < arr_lead_by_day.get(0).arr_data.size(); i++) {
                                            ArrayList<BarEntry> entries= new ArrayList<>();

                                            ArrayList<Integer> stackColors = new ArrayList<>();
                                            // Both arrays are sized to this bar's segment count,
                                            // so different bars may have different numbers of
                                            // segments.
                                            float[] arr_data= new float[arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.size()];
                                            String[] arrDates=new String[arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.size()];

                                            for(int j=0;j<arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.size();j++){
                                                String s=arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.get(j).value;
                                                // An empty value counts as a zero-height segment.
                                                // Any other value must parse as a float.
                                                arr_data[j]=TextUtils.isEmpty(s)?0.0f: Float.parseFloat(s);
                                                if(!TextUtils.isEmpty(arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.get(j).color)) {
                                                    // only colour strings with non-letters (e.g. "#RRGGBB") are parsed
                                                    boolean hasText = arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.get(j).color.toLowerCase().matches(".*[^a-z].*");
                                                    if (hasText){
                                                        int color =0;
                                                        try{
                                                             // The colour is trimmed before parsing. If parsing
                                                             // fails, the segment falls back to
                                                             // Smart.getMatColor's "A400" colour, so stackColors
                                                             // always gains exactly one colour per segment.
                                                             color = Color.parseColor(arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.get(j).color.trim());
                                                            stackColors.add(color);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            stackColors.add(Smart.getMatColor(getActivity(), "A400"));
                                                        }

                                                    }else {
                                                        // A colour string made only of letters, such as a
                                                        // colour name, is not parsed and takes the fallback
                                                        // colour.
                                                        stackColors.add(Smart.getMatColor(getActivity(), "A400"));
                                                    }
                                                }else{
                                                    stackColors.add(Smart.getMatColor(getActivity(), "A400"));
                                                }

                                                // Each segment's key becomes its stack label, which
                                                // the legend shows for the first bar only.
                                                arrDates[j]=arr_lead_by_day.get(0).arr_data.get(i).arr_date_list.get(j).key;
                                            }

                                            // The entry's data object is statusdata. The x-axis
                                            // formatter reads it through
                                            // getEntryForIndex(0).getData() to label the bar. For
                                            // example, with two elements, bars sit at x = 0 and x
                                            // = 1, labelled by their own statusdata.
                                            entries.add(new BarEntry(i, arr_data, arr_lead_by_day.get(0).arr_data.get(i).statusdata));

                                            // Added in the same order as the x index above.
                                            arrayList_lbl.add(arr_lead_by_day.get(0).arr_data.get(i).statusdata);
                                            // The dataset label is empty, so the legend shows the
                                            // stack labels set below rather than a per-bar name.
                                            BarDataSet set = new BarDataSet(entries, "");

                                            set.setColors(stackColors);
                                            set.setValueTextSize(10f);
                                            set.setAxisDependency(YAxis.AxisDependency.LEFT);

                                            // Only the first dataset carries stack labels, so the
                                            // legend lists the segment keys once instead of
                                            // repeating them for every bar. If bar 0 has keys "A"
                                            // and "B" and bar 1 has the same keys, the legend
                                            // shows A and B once. A bar with no segments gets a
                                            // single blank label.
                                            if(i==0){
                                                    if(arrDates.length>0){
                                                        set.setStackLabels(arrDates);
                                                    }else{
                                                        set.setStackLabels(new String[]{""});
                                                    }
                                            }else{
                                                set.setStackLabels(new String[]{""});
                                            }

                                            dataSets.add(set);


                                        }

                                        BarData data = new BarData(dataSets);
                                        // Each bar takes 0.4 of the one-unit spacing between x
                                        // positions, which leaves gaps between neighbouring bars.
                                        data.setBarWidth((float) 0.4); // set custom bar width


                                        // The checks are exact, case-sensitive string matches
                                        // against the graph type sent with the request. The data
                                        // built above goes to the one chart whose type matches; if
                                        // none matches, it is dropped.
                                        if (extraparam.equals("CallsByDay")) {
                                            // The day chart starts zoomed to at least 1.5 times
                                            // horizontally, spreading crowded day bars out. The
                                            // user can scroll across them.
                                            barChart_scbd.setScaleMinima(1.5f, 1f);
                                            barChart_scbd.setData(data);
                                        }
                                        if (extraparam.equals("CallsByMonth")) {
                                            barChart_scbm.setScaleMinima(1f, 1f);
                                            barChart_scbm.getLegend().setWordWrapEnabled(true);
                                            barChart_scbm.setData(data);

                                        }
                                        if (extraparam.equals("CallsByDepartment")) {
                                            barChart_scbdept.getLegend().setWordWrapEnabled(true);
                                            barChart_scbdept.setData(data);

                                        }
                                        if (extraparam.equals("CallsByStatus")) {
                                            barChart_scbs.getLegend().setWordWrapEnabled(true);
                                            barChart_scbs.setData(data);

                                        }
                                        if (extraparam.equals("CallsByMedia")) {
                                            barChart_scbmedia.setScaleMinima(1f, 1f);
                                            barChart_scbmedia.getLegend().setWordWrapEnabled(true);
                                            barChart_scbmedia.setData(data);

                                        }
                                        if (extraparam.equals("CallsByRepeatCalls")) {
                                            barChart_scbrptcalls.setData(data);

                                        }

                                        if (extraparam.equals("CallsByPriority")) {
                                            barChart_scbp.setScaleMinima(1f, 1f);
                                            barChart_scbp.getLegend().setWordWrapEnabled(true);

                                            barChart_scbp.setData(data);
                                        }
                                        if (extraparam.equals("CallsByType")) {
                                            barChart_scbt.getLegend().setWordWrapEnabled(true);
                                            barChart_scbt.setData(data);
                                        }
                                    }
                                } else {    //Error
                                    CustomToast.makeText(getActivity(), arr_lead_by_day.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_SERVICE_CALL_DASHBOARD_DETAILS_URL_CODE:  //CallsByEngineer / CallsBySupplier

                try {
                    if (!Smart.isStringNullOrEmpty(responsemsg)) {

                        final ServiceCallDashboardEntity obj = Smart.GetGSON().fromJson(responsemsg, ServiceCallDashboardEntity.class);
                        final ArrayList<ServiceCallDashboardEntity> arr_servicecall = new ArrayList<>(Arrays.asList(obj));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_servicecall.get(0).statuscode) {  //Success
                                    // The pie reply also clears the latest bar-chart labels.
                                    arrayList_lbl = new ArrayList<>();
                                    if (arr_servicecall.get(0).arr_data.size() > 0) {    //Response Success!!!!!

                                        // total sums the slice values as a float and is shown in
                                        // the center text. Values 3, 5 and 2 give "Total \n10.0",
                                        // because float concatenation always prints a decimal
                                        // part.
                                        float total=0;
                                        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
                                        ArrayList<Integer> stackColors = new ArrayList<>();
                                        for (int i = 0; i < arr_servicecall.get(0).arr_data.size(); i++) {
                                            // Each slice takes its value from value and its legend
                                            // name from key, and carries the whole source item as
                                            // its data.
                                            yvalues.add(new PieEntry((float) arr_servicecall.get(0).arr_data.get(i).value, arr_servicecall.get(0).arr_data.get(i).key, arr_servicecall.get(0).arr_data.get(i)));
                                            LogUtils.printVerbose(TAG, "total_amount--" + arr_servicecall.get(0).arr_data.get(i).value);
                                            total=total+(float)arr_servicecall.get(0).arr_data.get(i).value;

                                            // One colour is added per slice, so the colour list
                                            // and the entry list always have the same length when
                                            // setColors runs.
                                            stackColors.add(Smart.getMatColor(getActivity(), "A400"));
                                        }

                                        PieDataSet dataSet = new PieDataSet(yvalues, "# of Calls");
                                        PieData data = new PieData(dataSet);

                                        data.setValueTextSize(14f);

                                        data.setValueTextColor(Color.WHITE);

                                        dataSet.setColors(stackColors);

                                        // Unlike the bar-chart routing, pie routing ignores case.
                                        // If neither name matches, the built data is not shown.
                                        if (extraparam.equalsIgnoreCase("CallsByEngineer")) {
                                            pie_cbengg.setCenterText("Total \n"+total);
                                            pie_cbengg.setCenterTextSize(16f);
                                            pie_cbengg.animateY(4000);

                                            pie_cbengg.getLegend().setWordWrapEnabled(true);
                                            pie_cbengg.getLegend().setTextSize(12f);
                                            // Slice names are not drawn on the pie itself, so the
                                            // legend, which wraps and uses 12 sp text, is the only
                                            // place they appear.
                                            pie_cbengg.setDrawSliceText(false);

                                            pie_cbengg.getDescription().setEnabled(false);

                                            pie_cbengg.setData(data);
                                        }
                                        if (extraparam.equalsIgnoreCase("CallsBySupplier")) {
                                            pie_cbsupp.setCenterText("Total \n"+total);
                                            pie_cbsupp.setCenterTextSize(16f);
                                            pie_cbsupp.animateY(4000);

                                            pie_cbsupp.getLegend().setWordWrapEnabled(true);
                                            pie_cbsupp.getLegend().setTextSize(12f);
                                            pie_cbsupp.setDrawSliceText(false);

                                            pie_cbsupp.getDescription().setEnabled(false);

                                            pie_cbsupp.setData(data);
                                        }

                                    }else{
                                        // On this path a successful status with no items still
                                        // shows errordata.message as an error toast.
                                        CustomToast.makeText(getActivity(), arr_servicecall.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                } else {    //Error
                                    CustomToast.makeText(getActivity(), arr_servicecall.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;



        }
    }

    @Override
    public void onDoneClick(String value, String name, String tag) {

    }

    @Override
    public void onPopUpListDoneClick(String strName, String id, String extra) {
            // Only results tagged with POPUP_DEPARTMENT are applied. The chosen id is kept for the
            // next request, and the name is shown in the filter panel.
            if (extra.equalsIgnoreCase(POPUP_DEPARTMENT)) {
            fp_tvDepartment.setText(strName);
            department_id = id;
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu_lead_dashboard group is made visible every time the menu is prepared, which
        // exposes the filter item handled below.
        menu.setGroupVisible(R.id.menu_lead_dashboard, true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_filter:

                    // The filter item only toggles the panel's visibility. Any open panel keeps
                    // its data until Search collapses all of them.
                    if (view_service_filter_panel.getVisibility() == View.VISIBLE) {
                        view_service_filter_panel.setVisibility(View.GONE);
                    } else {
                        view_service_filter_panel.setVisibility(View.VISIBLE);
                    }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
