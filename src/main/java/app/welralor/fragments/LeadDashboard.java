/*
 * Drives a lead-analytics screen made of collapsible sections, each holding a stacked bar chart, a
 * funnel chart or a list of leads. Expanding a section posts the current filter (person, company,
 * date range and a section type string) through WebService. The reply comes back on OnResponse,
 * which parses the JSON with Gson and fills the matching view inside runOnUiThread. A filter
 * panel, shown and hidden from the options menu, picks department, branch, persons and a date
 * range through popups whose callbacks store the chosen ids in fields. Every later request reads
 * those fields plus startdate and enddate, so a filter change only affects sections expanded
 * afterwards.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDepartmentMaster;
import app.welralor.activity.DashboardActivity;
import app.welralor.adapter.LeadStageNotAttendedAdapter;
import app.welralor.adapter.LeadTopActiveWonLostAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BranchEntity;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.entities.LeadByStageEntity;
import app.welralor.entities.LeadDashboardEntity;
import app.welralor.entities.LeadNotAttendedEntity;
import app.welralor.entities.TopActiveWonLostLeadsEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.numetriclabz.numandroidcharts.ChartData;
import com.numetriclabz.numandroidcharts.FunnelChart;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own listener for view clicks, chart selection, both WebService callback shapes and
 * both popup kinds. Every popup result and server reply therefore lands in methods of this class,
 * routed by a popup tag or a URL code string.
 */
public class LeadDashboard extends Fragment
        implements WebService.WSResponseWithExtra,
        WebService.WSResponse,
        View.OnClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener,
        OnChartValueSelectedListener
{

    /**
     * Root of the filter panel; the menu_filter item toggles it, and both Search and Cancel hide
     * it.
     */
    private View view_lead_filter_panel;
    private CardView cv_lbd, cv_lbs, cv_lbm, cv_lbr,cv_lbc,cv_lbb,cv_lbp,cv_lbe,cv_top_active,cv_top_won,cv_top_lost,cv_not_attended,cv_lbstage;
    /**
     * Header rows of the sections; each is wired to onClick and toggles the content below it.
     */
    private RelativeLayout rl_lbd,rl_lbs, rl_lbm, rl_lbr,rl_lbc,rl_lbb,rl_lbp,rl_lbe,rl_top_active,rl_top_won,rl_top_lost,rl_not_attended,rl_lbstage;
    private LinearLayout ll_top_active,ll_top_won,ll_top_lost;
    /**
     * Arrow icons of the sections; the OPEN_CLOSE tag on each arrow (0 collapsed, 1 expanded) is
     * the only record of whether its section is open.
     */
    private ImageView img_lbd, img_lbs, img_lbm, img_lbr,img_lbc,img_lbb,img_lbp,img_lbe,img_top_active,img_top_won,img_top_lost,img_not_attended,img_lbstage;
    /**
     * Eight stacked bar charts, all set up by initBarGraphNew and filled by setDataNew from the
     * GET_LEAD_DASHBOARD_DATA reply.
     */
    private BarChart barChart_lbd, barChart_lbs, barChart_lbm, barChart_lbr,barChart_lbc,barChart_lbb,barChart_lbp,barChart_lbe;
    /**
     * Funnel chart for leads by stage, filled from label and total pairs in the LeadsByStage
     * reply.
     */
    private FunnelChart funnel_lbs;
    /**
     * Lists for top active, won and lost leads and for not-attended leads; each gets a new adapter
     * on every successful non-empty reply.
     */
    private RecyclerView rv_top_active,rv_top_won,rv_top_lost,rv_not_attended;

    Bundle bundle;

    private RelativeLayout fp_rlDepartment, fp_rlBranch, fp_rlUser, fp_rlDuration;
    /**
     * Show the chosen names. The department and person texts are later split on commas to
     * pre-check the matching popup rows.
     */
    private TextView fp_tvDepartment, fp_tvBranch, fp_tvUser, fp_tvDuration;
    private ImageView fp_btnCancel, fp_btnSearch;

    /**
     * Cached department rows. They are replaced only by a non-empty server list and reused by the
     * department row instead of fetching again.
     */
    private ArrayList<TabDepartmentMaster.DepartmentData> arr_department;
    /**
     * Cached branch rows, filled by the GET_BRANCH reply when it is non-empty and reused by the
     * branch row afterwards.
     */
    private ArrayList<BranchEntity.Data> arr_branch;
    /**
     * Cached person popup items; null means the list must be fetched. It is reset to null when the
     * department or branch changes or Cancel is pressed.
     */
    ArrayList<PopUpKeyValue> arr_person;

    /**
     * Popup tags. The same tag comes back in onDoneClick or onPopUpListDoneClick and tells which
     * selection was made.
     */
    private final String POPUP_DEPARTMENT = "popup_department";
    private final String POPUP_BRANCH = "popup_branch";
    private final String POPUP_USER = "popup_user";

    /**
     * Ids sent with requests, where an empty string means no filter. selected_person_id starts as
     * the signed-in user's id from init and later holds the id string returned by the person
     * popup.
     */
    private String department_id, branch_id, selected_person_id;
    /**
     * Read once from SharedPrefManager in init and sent with every request this class makes.
     */
    private String UserId,CompanyId;
    /**
     * Holds the latest spinner dialog. Each GetDepartmentList or GetListOfUser call creates a new
     * one and hands it to FetchData; this class never dismisses it itself.
     */
    private ProgressDialog progressDialog;

    /**
     * The labels of the latest bar chart filled; each chart's x-axis formatter keeps its own.
     */
    protected ArrayList<String> arrayList_lbl = new ArrayList<>();
    /**
     * Date range held as day-month-year numbers joined with "-" and not zero padded. Requests
     * convert them with DateTimeUtils from the pattern dd-MM-yyyy to yyyy-MM-dd.
     */
    String startdate ="",enddate="";

    /**
     * Visibility flags written by setUserVisibleHint. onCreateView reads fragmentResume and
     * fragmentVisible to adjust the host activity when the fragment became visible before its view
     * existed.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated =false;

    /**
     * Starts the three filter ids as empty strings, so the request maps hold strings even before
     * init runs. init later overwrites selected_person_id with the user id.
     */
    public LeadDashboard() {
        // Required empty public constructor
        department_id="";
        branch_id="";
        selected_person_id="";
    }


    /**
     * The host is cast to DashboardActivity, so this fragment only works inside that activity. If
     * setUserVisibleHint reported "visible but not resumed" (fragmentVisible true, fragmentResume
     * false), that branch only recorded flags. The filter FAB and title panel are therefore hidden
     * here, and the requested orientation is set to follow the full sensor.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lead_dashboard,container,false);
        // init must come before UIComponent, because UIComponent writes startdate and enddate into
        // the duration text.
        init();
        UIComponent(view);

        if (!fragmentResume && fragmentVisible) {
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            Activity activity = getActivity();
            if (activity != null)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        // Lets onPrepareOptionsMenu and onOptionsItemSelected receive this fragment's menu;
        // onViewCreated makes the same call again.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view,Bundle savedinstancestate) {
        super.onViewCreated(view,savedinstancestate);
        setHasOptionsMenu(true);
    }

    /**
     * Reads the user and company ids and seeds selected_person_id with the user id, so the first
     * dashboard requests are scoped to that user. It also creates the empty department and branch
     * caches and builds the default date range.
     */
    private void init() {
        SharedPrefManager sharedPrefManager=new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID","");
        selected_person_id=sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyId= sharedPrefManager.GetSPDataString("SP_CompanyID","");
        arr_branch = new ArrayList<>();
        arr_department = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        startdate= c.get(Calendar.DATE)+"-"+c.get(Calendar.MONTH)+"-"+(c.get(Calendar.YEAR)-2);
        // enddate adds 1 to Calendar.MONTH because Calendar months count from 0; on 15 March 2024
        // it becomes 15-3-2024.
        enddate= c.get(Calendar.DATE)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.YEAR);

    }
    /**
     * Binds every view, wires the headers and filter controls to onClick, marks every section
     * collapsed and configures the charts and lists. Each step needs the inflated view passed in,
     * so this can only run from onCreateView.
     */
    private void UIComponent(View view) {
        //filter Panel
        view_lead_filter_panel = view.findViewById(R.id.lead_filter_panel);
        //Card View
        cv_lbd = view.findViewById(R.id.ld_cv_lead_by_day);
        cv_lbs = view.findViewById(R.id.ld_cv_lead_by_status);
        cv_lbm = view.findViewById(R.id.ld_cv_lead_by_month);
        cv_lbr = view.findViewById(R.id.ld_cv_lead_by_reference);
        cv_lbc =view.findViewById(R.id.ld_cv_lead_by_category);
        cv_lbb =view.findViewById(R.id.ld_cv_lead_by_brand);
        cv_lbp =view.findViewById(R.id.ld_cv_lead_by_priority);
        cv_lbe =view.findViewById(R.id.ld_cv_lead_by_employee);
        cv_top_active =view.findViewById(R.id.ld_cv_top_active_leads);
        cv_top_won =view.findViewById(R.id.ld_cv_top_won_leads);
        cv_top_lost =view.findViewById(R.id.ld_cv_top_lost_leads);
        cv_not_attended =view.findViewById(R.id.ld_cv_not_attended_leads);
        cv_lbstage =view.findViewById(R.id.ld_cv_lead_by_stage);
        //Relative Layout
        rl_lbd = view.findViewById(R.id.ld_rl_lead_by_day);
        rl_lbs = view.findViewById(R.id.ld_rl_lead_by_status);
        rl_lbm = view.findViewById(R.id.ld_rl_lead_by_month);
        rl_lbr = view.findViewById(R.id.ld_rl_lead_by_reference);
        rl_lbc =view.findViewById(R.id.ld_rl_lead_by_category);
        rl_lbb =view.findViewById(R.id.ld_rl_lead_by_brand);
        rl_lbp =view.findViewById(R.id.ld_rl_lead_by_priority);
        rl_lbe =view.findViewById(R.id.ld_rl_lead_by_employee);
        rl_top_active =view.findViewById(R.id.ld_rl_top_active_leads);
        rl_top_won =view.findViewById(R.id.ld_rl_top_won_leads);
        rl_top_lost =view.findViewById(R.id.ld_rl_top_lost_leads);
        rl_not_attended =view.findViewById(R.id.ld_rl_not_attended_leads);
        rl_lbstage =view.findViewById(R.id.ld_rl_lead_by_stage);
        //Linear Layout
        ll_top_active = view.findViewById(R.id.ld_ll_top_active_leads);
        ll_top_won =view.findViewById(R.id.ld_ll_top_won_leads);
        ll_top_lost =view.findViewById(R.id.ld_ll_top_lost_leads);
        //For Filter Panel
        fp_rlDepartment = view.findViewById(R.id.fp_rlDepartment);
        fp_rlBranch = view.findViewById(R.id.fp_rlBranch);
        fp_rlUser = view.findViewById(R.id.fp_rlUser);
        fp_rlDuration =view.findViewById(R.id.fp_rlDuration);

        fp_tvDepartment = view.findViewById(R.id.fp_tvDepartment);
        fp_tvBranch = view.findViewById(R.id.fp_tvBranch);
        fp_tvUser = view.findViewById(R.id.fp_tvUser);
        fp_tvDuration =view.findViewById(R.id.fp_tvDuration);

        //Setting Duration
        fp_tvDuration.setText(startdate+" To "+enddate);

        // Forces the branch and user rows visible, whatever visibility the layout declares for
        // them.
        fp_rlBranch.setVisibility(View.VISIBLE);
        fp_rlUser.setVisibility(View.VISIBLE);

        fp_btnSearch = view.findViewById(R.id.fp_btnSearch);
        fp_btnCancel = view.findViewById(R.id.fp_btnCancel);

        //Click Event
        rl_lbd.setOnClickListener(this);
        rl_lbs.setOnClickListener(this);
        rl_lbm.setOnClickListener(this);
        rl_lbr.setOnClickListener(this);
        rl_lbc.setOnClickListener(this);
        rl_lbb.setOnClickListener(this);
        rl_lbp.setOnClickListener(this);
        rl_lbe.setOnClickListener(this);
        rl_top_active.setOnClickListener(this);
        rl_top_won.setOnClickListener(this);
        rl_top_lost.setOnClickListener(this);
        rl_not_attended.setOnClickListener(this);
        rl_lbstage.setOnClickListener(this);

        fp_rlDepartment.setOnClickListener(this);
        fp_rlBranch.setOnClickListener(this);
        fp_rlUser.setOnClickListener(this);
        fp_rlDuration.setOnClickListener(this);

        fp_btnSearch.setOnClickListener(this);
        fp_btnCancel.setOnClickListener(this);

        img_lbd = view.findViewById(R.id.ld_img_lead_by_day);
        // Tag 0 marks the section collapsed. onClick unboxes this tag as an Integer, so an arrow
        // left untagged would throw a NullPointerException on its first click.
        img_lbd.setTag(R.string.OPEN_CLOSE,0);
        img_lbs = view.findViewById(R.id.ld_img_lead_by_status);
        img_lbs.setTag(R.string.OPEN_CLOSE,0);
        img_lbm = view.findViewById(R.id.ld_img_lead_by_month);
        img_lbm.setTag(R.string.OPEN_CLOSE,0);
        img_lbr = view.findViewById(R.id.ld_img_lead_by_reference);
        img_lbr.setTag(R.string.OPEN_CLOSE,0);
        img_lbc =view.findViewById(R.id.ld_img_lead_by_category);
        img_lbc.setTag(R.string.OPEN_CLOSE,0);
        img_lbb =view.findViewById(R.id.ld_img_lead_by_brand);
        img_lbb.setTag(R.string.OPEN_CLOSE,0);
        img_lbp =view.findViewById(R.id.ld_img_lead_by_priority);
        img_lbp.setTag(R.string.OPEN_CLOSE,0);
        img_lbe =view.findViewById(R.id.ld_img_lead_by_employee);
        img_lbe.setTag(R.string.OPEN_CLOSE,0);
        img_lbstage =view.findViewById(R.id.ld_img_lead_by_stage);
        img_lbstage.setTag(R.string.OPEN_CLOSE,0);
        img_top_active =view.findViewById(R.id.ld_img_top_active_leads);
        img_top_active.setTag(R.string.OPEN_CLOSE,0);
        img_top_won =view.findViewById(R.id.ld_img_top_won_leads);
        img_top_won.setTag(R.string.OPEN_CLOSE,0);
        img_top_lost =view.findViewById(R.id.ld_img_top_lost_leads);
        img_top_lost.setTag(R.string.OPEN_CLOSE,0);
        img_not_attended =view.findViewById(R.id.ld_img_not_attended_leads);
        img_not_attended.setTag(R.string.OPEN_CLOSE,0);

        // Every bar chart gets the same setup here; its real x labels are bound later in
        // setDataNew.
        barChart_lbd = view.findViewById(R.id.ld_bar_lead_by_day);
        initBarGraphNew(barChart_lbd);

        barChart_lbs = view.findViewById(R.id.ld_bar_lead_by_status);
        initBarGraphNew(barChart_lbs);

        barChart_lbm = view.findViewById(R.id.ld_bar_lead_by_month);
        initBarGraphNew(barChart_lbm);

        barChart_lbr = view.findViewById(R.id.ld_bar_lead_by_reference);
        initBarGraphNew(barChart_lbr);

        barChart_lbc =view.findViewById(R.id.ld_bar_lead_by_category);
        initBarGraphNew(barChart_lbc);

        barChart_lbb =view.findViewById(R.id.ld_bar_lead_by_brand);
        initBarGraphNew(barChart_lbb);

        barChart_lbp =view.findViewById(R.id.ld_bar_lead_by_priority);
        initBarGraphNew(barChart_lbp);

        barChart_lbe =view.findViewById(R.id.ld_bar_lead_by_employee);
        initBarGraphNew(barChart_lbe);

        funnel_lbs = view.findViewById(R.id.ld_funnel_lead_by_stage);

        // Each lead list gets its layout manager and divider before any adapter arrives from
        // OnResponse.
        rv_top_active =view.findViewById(R.id.ld_rv_top_active_leads);
        initRecyclerView(rv_top_active);

        rv_top_won =view.findViewById(R.id.ld_rv_top_won_leads);
        initRecyclerView(rv_top_won);

        rv_top_lost =view.findViewById(R.id.ld_rv_top_lost_leads);
        initRecyclerView(rv_top_lost);

        rv_not_attended =view.findViewById(R.id.ld_rv_not_attended_leads);
        initRecyclerView(rv_not_attended);
    }

    /**
     * Gives a list a vertical layout and a divider after each row. setHasFixedSize tells
     * RecyclerView that item changes do not alter the list's own size, so it can skip relayout of
     * the parent.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        //To add divider
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,0));
    }

    private void initBarGraph(BarChart bar_chart) {
        bar_chart.animateY(5000);
        YAxis rightAxis = bar_chart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setLabelRotationAngle(45f);
        bar_chart.setDrawGridBackground(false);

        bar_chart.getDescription().setEnabled(false);

        xAxis = bar_chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //Setting Labels
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return arrayList_lbl.get((int) value % arrayList_lbl.size());
            }
        });

        YAxis leftAxis = bar_chart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);

        rightAxis = bar_chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
    }

    /**
     * Applies one look to all eight charts: no description, values drawn inside the bars, the left
     * axis starting at 0 with MyValueFormatter, the right axis off, the x axis at the bottom and a
     * horizontal legend at the bottom right. It also registers this fragment for taps, which
     * onValueSelected receives.
     */
    private void initBarGraphNew(BarChart mChart) {
        mChart.setOnChartValueSelectedListener(this);

        mChart.getDescription().setEnabled(false);
        // Value labels on the bars are drawn only while 40 or fewer entries are visible.
        mChart.setMaxVisibleValueCount(40);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        mChart.setDrawValueAboveBar(false);
        // With full-bar highlighting off, a tap highlights only the stack segment under the
        // finger, not the whole bar.
        mChart.setHighlightFullBarEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new MyValueFormatter(""));
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Used only until setDataNew binds the chart's own labels in its place. The list
                // must not be empty by then, because % by a size of 0 throws ArithmeticException.
                // The modulo wraps large indexes: with 3 labels, x = 4 gives label index 1.
                return arrayList_lbl.get((int) value % arrayList_lbl.size());
            }
        });

        // Granularity 1 stops the axis from placing labels at fractional x values. The int cast in
        // the formatter would otherwise repeat a label; for example, 0.5 would show label 0 again.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        // The legend sits below the chart, outside the drawing area, with small color boxes and
        // tight spacing so many stack labels fit.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
    }

    /**
     * Turns one server reply into one stacked bar per row: row i becomes x = i, its arr_date_list
     * values become the segments and its statusdata becomes the x label. For rows Open [A=3,
     * B=empty] and Won [A=1, B=2], the entries are (0,[3,0]) and (1,[1,2]), the labels are Open
     * and Won, and the stack labels are A and B. Callers pass a non-empty list; lbl ends up
     * holding the last row's keys, so all rows are read as sharing the same keys in the same
     * order.
     */
    private void setDataNew(BarChart barChart, ArrayList<LeadDashboardEntity.LeadsByDay.Data> arr_lead, String heading_name){
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Replaces the shared label list; this chart's x-axis formatter is bound to it below.
        arrayList_lbl = new ArrayList<>();
        String[] lbl = null;
        for(int i=0;i<arr_lead.size();i++){
            // The segment count follows each row's own key count.
            float[] val = new float[arr_lead.get(i).arr_date_list.size()];
            lbl = new String[arr_lead.get(i).arr_date_list.size()];
            for(int j=0;j<arr_lead.get(i).arr_date_list.size();j++){
                String v = arr_lead.get(i).arr_date_list.get(j).value;
                // Null or empty values count as 0. Any other text goes to Float.parseFloat, which
                // throws NumberFormatException for non-numbers; this runs inside the UI-thread
                // Runnable, outside the try in OnResponse.
                val[j] = Smart.isStringNullOrEmpty(v) ? 0f : Float.parseFloat(v);
                lbl[j] = arr_lead.get(i).arr_date_list.get(j).key;
            }
            arrayList_lbl.add(arr_lead.get(i).statusdata);
            // A drawable is stored on each entry, but the data set built below turns icon drawing
            // off.
            entries.add(new BarEntry(i,val, getResources().getDrawable(R.drawable.ic_star_on)));
        }
        // The new formatter captures this final local. A later setDataNew for another chart, which
        // replaces arrayList_lbl, therefore cannot change this chart's labels.
        final ArrayList<String> chartLabels = arrayList_lbl;
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return chartLabels.get((int) value % chartLabels.size());
            }
        });
        BarDataSet set;

        // Once a chart has data with the same stack keys, only the entry values are swapped, and
        // the colors and stack labels chosen on the first fill stay. Different keys rebuild the set.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0 &&
                Arrays.equals(((BarDataSet) barChart.getData().getDataSetByIndex(0)).getStackLabels(), lbl)) {
            set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            // setValues swaps in all the new entries. notifyDataChanged recomputes the data's
            // minimum and maximum, and notifyDataSetChanged makes the chart recompute its axes and
            // legend from them.
            set.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // heading_name becomes the data set label.
            set = new BarDataSet(entries, heading_name);

            set.setDrawIcons(false);
            // one random color from the palette per stack entry
            int[] mColors;
            mColors = new int[lbl.length];
            for (int i = 0; i < lbl.length; i++) {
                // The palette is obtained and recycled once per segment, and Math.random picks any
                // index from 0 to length - 1, so two segments can share a color. Color.BLACK is
                // returned if the chosen entry is not a color.
                TypedArray ta = getResources().obtainTypedArray(R.array.loading_colors);
                int color = ta.getColor((int)(Math.random() * ta.length()), Color.BLACK);
                ta.recycle();
                mColors[i] = color;
            }
            set.setColors(mColors);
            // The stack labels also serve as the key compared on the next fill of this chart.
            set.setStackLabels(lbl);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            // drawWholeStack is false, so each segment shows its own value, with one decimal and
            // no suffix.
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            // White text suits values drawn inside the bars, as set by setDrawValueAboveBar(false)
            // in initBarGraphNew.
            data.setValueTextColor(Color.WHITE);
            barChart.setData(data);
        }

        Legend l = barChart.getLegend();
        // Word wrap lets a long row of stack labels in the legend wrap instead of running past the
        // chart edge.
        l.setWordWrapEnabled(true);

        // setFitBars pads the x range by half a bar width on each side, so the first and last bars
        // are not cut off.
        barChart.setFitBars(true);

        barChart.invalidate();
    }

    private int[] getLighterShadeColor(int mColorscount,int Color, float amount) {
        int [] mColors;
        mColors = new int[mColorscount];
        int next_color = Color;
        for (int i = 0; i < mColorscount; i++) {
            float hsv[] = new float[3];
            android.graphics.Color.colorToHSV(next_color, hsv);
            float lum_increase = (i * 10) + (1.35f);
            hsv[2] *= lum_increase;
            int lighter = android.graphics.Color.HSVToColor(hsv);
            mColors[i] = lighter;
            next_color = lighter;
        }

        return mColors;
    }

    private int[] getDarkerShade(int mColorscount,int Color, float amount) {
        int[] mColors;
        mColors = new int[mColorscount];

        for (int i = 0; i < mColorscount; i++) {
            mColors[i] = android.graphics.Color.rgb((int) (android.graphics.Color.red(Color) * amount), (int) (android.graphics.Color.green(Color) * amount), (int) (android.graphics.Color.blue(Color) * amount));
        }
        return mColors;
    }

    private int[] getColors() {
        int stacksize = 3;

        // have as many colors as stack-values per entry
        int[] mColors;
        mColors = new int[stacksize];
        System.arraycopy(ColorTemplate.MATERIAL_COLORS, 0, mColors, 0, 3);

        return mColors;
    }

    /**
     * Posts the shared filter with a type string such as LeadsByDay to GetLeadsData. extra_param
     * is sent as type and also handed to FetchData; OnResponse receives it as register_for and
     * compares it with the same strings to choose the chart. The three GetDataFor methods build
     * identical bodies and differ only in endpoint and URL code.
     */
    private void GetDataForBarChart(String extra_param) {
        // serializeNulls writes null map values as JSON nulls instead of dropping their keys;
        // pretty printing only adds whitespace to the body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();


        Map<String, Object> map = new HashMap<>();
        map.put("personid",selected_person_id);
        map.put("companyid", CompanyId);
        // Dates stored as day-month-year are sent as year-month-day, e.g. 15-3-2024 as 2024-03-15
        // if DateTimeUtils pads the fields.
        map.put("fromdate", DateTimeUtils.ConvertDateFormat(startdate,"dd-MM-yyyy","yyyy-MM-dd"));
        map.put("todate", DateTimeUtils.ConvertDateFormat(enddate,"dd-MM-yyyy","yyyy-MM-dd"));
        map.put("userid", UserId);
        map.put("type", extra_param);

        RequestBody param = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            WebService.FetchData(getActivity(),
                    WebAPIConstants.MAIN_URL + "GetLeadDashboardData/GetLeadsData/DeviceType=Android",
                    param,
                    WebURLCode.GET_LEAD_DASHBOARD_DATA_URL_CODE,
                    extra_param);
        } catch (Exception e) {
            // A failure to start the request is only logged. The section stays expanded and shows
            // whatever data the chart held before.
            e.printStackTrace();
        }
    }

    /**
     * Requests the top active, won or lost leads from GetLeadsByActive; the type string comes back
     * as register_for and picks the list.
     */
    private void GetDataForTopActiveWonLost(String extra_param) {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();


        Map<String, Object> map = new HashMap<>();
        map.put("personid",selected_person_id);
        map.put("companyid", CompanyId);
        map.put("fromdate", DateTimeUtils.ConvertDateFormat(startdate,"dd-MM-yyyy","yyyy-MM-dd"));
        map.put("todate", DateTimeUtils.ConvertDateFormat(enddate,"dd-MM-yyyy","yyyy-MM-dd"));
        map.put("userid", UserId);
        map.put("type", extra_param);

        RequestBody param = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            WebService.FetchData(getActivity(),
                    WebAPIConstants.MAIN_URL + "GetLeadDashboardData/GetLeadsByActive/DeviceType=Android",
                    param,
                    WebURLCode.GET_LEAD_BY_TOP_ACTIVE_WON_LOST_DATA_URL_CODE,
                    extra_param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the stage funnel or the not-attended list from GetLeadsByStage; the two replies
     * share one URL code and are told apart by the type string.
     */
    private void GetDataForStageNotAttendedLeads(String extra_param) {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();


        Map<String, Object> map = new HashMap<>();
        map.put("personid",selected_person_id);
        map.put("companyid", CompanyId);
        map.put("fromdate", DateTimeUtils.ConvertDateFormat(startdate,"dd-MM-yyyy","yyyy-MM-dd"));
        map.put("todate", DateTimeUtils.ConvertDateFormat(enddate,"dd-MM-yyyy","yyyy-MM-dd"));
        map.put("userid", UserId);
        map.put("type", extra_param);

        RequestBody param = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            WebService.FetchData(getActivity(),
                    WebAPIConstants.MAIN_URL + "GetLeadDashboardData/GetLeadsByStage/DeviceType=Android",
                    param,
                    WebURLCode.GET_LEAD_BY_STAGE_NOT_ATTENDED_DATA_URL_CODE,
                    extra_param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches branches scoped by the signed-in user (UserId), not by the selected person. The body
     * is built with org.json instead of Gson, and no progress dialog is shown.
     */
    private void GetBranch() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyid",CompanyId);
        map.put("personid",UserId);

        JSONObject param = new JSONObject(map);

        RequestBody params = RequestBody.create(WebAPIConstants.JSON, param.toString());

        try {
            WebService.FetchData(getActivity(),
                    WebAPIConstants.MAIN_URL + "GetMasterBranch/GetBranch/DeviceType=Android",
                    params,
                    WebURLCode.GET_BRANCH_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches departments with an empty Type. The spinner is not cancelable, so back presses and
     * outside taps do not close it while the request runs.
     */
    private void GetDepartmentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("CompanyId", CompanyId);
        map.put("Type", "");
        JSONObject param = new JSONObject(map);

        RequestBody params = RequestBody.create(WebAPIConstants.JSON, param.toString());

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(),
                    WebAPIConstants.MAIN_URL + "DepartmentList",
                    params,
                    WebURLCode.DEPARTMENT_LIST_URL_CODE,
                    progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for active persons (isactive 1) under the signed-in user, with needall and excludeself
     * set to 1 and no region or state filter. The list is narrowed by department and branch once
     * chosen, and the reply opens the person popup in the three-argument OnResponse.
     */
    private void GetListOfUser() {

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        Map<String, Object> map = new HashMap<>();
        map.put("regionid", "");
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        map.put("stateid", "");
        map.put("needall", "1");
        map.put("excludeself", "1");
        map.put("isactive", "1");
        // A null or empty department or branch id is sent as an empty string.
        map.put("departmentid", Smart.isStringNullOrEmpty(department_id) ? "" : department_id);
        map.put("branchid", TextUtils.isEmpty(branch_id) ? "" : branch_id);

        RequestBody param = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(getActivity(),
                    WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity",
                    param,
                    WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE,
                    progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the pager's visibility hint in three flags. If the fragment becomes visible after
     * resume, the host's filter FAB and title panel are hidden at once and the orientation follows
     * the full sensor. If it becomes visible before resume, only fragmentVisible is set, so
     * onCreateView does that work once the view exists. If it is hidden after either case, both
     * flags are cleared.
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
            Activity activity = getActivity();
            if (activity != null)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }

    }

    /**
     * Each section header toggles its section through the arrow's OPEN_CLOSE tag. A collapsed
     * section turns its arrow up, shows its content and requests data; an expanded one only hides
     * its content and keeps the loaded data. Both paths end in break, so no case falls through
     * into the next.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ld_rl_lead_by_day:
                if ((Integer)img_lbd.getTag(R.string.OPEN_CLOSE) ==0) {
                    img_lbd.setBackgroundResource(R.drawable.up_arrow);
                    img_lbd.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbd.setVisibility(View.VISIBLE);
                    // Data is fetched again on every expand, so reopening a section after a filter
                    // change loads it with the new filter.
                    GetDataForBarChart("LeadsByDay");
                    break;
                }
                else{
                    img_lbd.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbd.setVisibility(View.GONE);
                    img_lbd.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_status:
                if ((Integer)img_lbs.getTag(R.string.OPEN_CLOSE) ==0) {
                    img_lbs.setBackgroundResource(R.drawable.up_arrow);
                    img_lbs.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbs.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByStatus");
                    break;
                }
                else{
                    img_lbs.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbs.setVisibility(View.GONE);
                    img_lbs.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_month:
                if ((Integer)img_lbm.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbm.setBackgroundResource(R.drawable.up_arrow);
                    img_lbm.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbm.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByMonth");
                    break;
                }
                else{
                    img_lbm.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbm.setVisibility(View.GONE);
                    img_lbm.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_reference:
                if((Integer)img_lbr.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbr.setBackgroundResource(R.drawable.up_arrow);
                    img_lbr.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbr.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByReference");
                    break;
                }
                else{
                    img_lbr.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbr.setVisibility(View.GONE);
                    img_lbr.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_category:
                if((Integer)img_lbc.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbc.setBackgroundResource(R.drawable.up_arrow);
                    img_lbc.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbc.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByCategory");
                    break;
                }
                else{
                    img_lbc.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbc.setVisibility(View.GONE);
                    img_lbc.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_brand:
                if((Integer)img_lbb.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbb.setBackgroundResource(R.drawable.up_arrow);
                    img_lbb.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbb.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByBrand");
                    break;
                }
                else{
                    img_lbb.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbb.setVisibility(View.GONE);
                    img_lbb.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_priority:
                if((Integer)img_lbp.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbp.setBackgroundResource(R.drawable.up_arrow);
                    img_lbp.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbp.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByPriority");
                    break;
                }
                else{
                    img_lbp.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbp.setVisibility(View.GONE);
                    img_lbp.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_employee:
                if((Integer)img_lbe.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbe.setBackgroundResource(R.drawable.up_arrow);
                    img_lbe.setTag(R.string.OPEN_CLOSE,1);
                    barChart_lbe.setVisibility(View.VISIBLE);
                    GetDataForBarChart("LeadsByEmployee");
                    break;
                }
                else{
                    img_lbe.setBackgroundResource(R.drawable.down_arrow);
                    barChart_lbe.setVisibility(View.GONE);
                    img_lbe.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_top_active_leads:
                if((Integer)img_top_active.getTag(R.string.OPEN_CLOSE)==0) {
                    img_top_active.setBackgroundResource(R.drawable.up_arrow);
                    img_top_active.setTag(R.string.OPEN_CLOSE,1);
                    rv_top_active.setVisibility(View.VISIBLE);
                    // ll_top_active is shown and hidden together with its list; the won and lost
                    // sections do the same with their own layouts.
                    ll_top_active.setVisibility(View.VISIBLE);
                    GetDataForTopActiveWonLost("LeadsByActive");
                    break;
                }
                else{
                    img_top_active.setBackgroundResource(R.drawable.down_arrow);
                    rv_top_active.setVisibility(View.GONE);
                    ll_top_active.setVisibility(View.GONE);
                    img_top_active.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_top_won_leads:
                if((Integer)img_top_won.getTag(R.string.OPEN_CLOSE)==0) {
                    img_top_won.setBackgroundResource(R.drawable.up_arrow);
                    img_top_won.setTag(R.string.OPEN_CLOSE,1);
                    ll_top_won.setVisibility(View.VISIBLE);
                    rv_top_won.setVisibility(View.VISIBLE);
                    GetDataForTopActiveWonLost("LeadsByWon");
                    break;
                }
                else{
                    img_top_won.setBackgroundResource(R.drawable.down_arrow);
                    ll_top_won.setVisibility(View.GONE);
                    rv_top_won.setVisibility(View.GONE);
                    img_top_won.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_top_lost_leads:
                if((Integer)img_top_lost.getTag(R.string.OPEN_CLOSE)==0) {
                    img_top_lost.setBackgroundResource(R.drawable.up_arrow);
                    ll_top_lost.setVisibility(View.VISIBLE);
                    img_top_lost.setTag(R.string.OPEN_CLOSE,1);
                    rv_top_lost.setVisibility(View.VISIBLE);
                    GetDataForTopActiveWonLost("LeadsByLost");
                    break;
                }
                else{
                    img_top_lost.setBackgroundResource(R.drawable.down_arrow);
                    ll_top_lost.setVisibility(View.GONE);
                    rv_top_lost.setVisibility(View.GONE);
                    img_top_lost.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_not_attended_leads:
                if((Integer)img_not_attended.getTag(R.string.OPEN_CLOSE)==0) {
                    img_not_attended.setBackgroundResource(R.drawable.up_arrow);
                    img_not_attended.setTag(R.string.OPEN_CLOSE,1);
                    rv_not_attended.setVisibility(View.VISIBLE);
                    GetDataForStageNotAttendedLeads("LeadsByNotAttended");
                    break;
                }
                else{
                    img_not_attended.setBackgroundResource(R.drawable.down_arrow);
                    rv_not_attended.setVisibility(View.GONE);
                    img_not_attended.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }
            case R.id.ld_rl_lead_by_stage:
                if((Integer)img_lbstage.getTag(R.string.OPEN_CLOSE)==0) {
                    img_lbstage.setBackgroundResource(R.drawable.up_arrow);
                    img_lbstage.setTag(R.string.OPEN_CLOSE,1);
                    funnel_lbs.setVisibility(View.VISIBLE);
                    GetDataForStageNotAttendedLeads("LeadsByStage");
                    break;
                }
                else{
                    img_lbstage.setBackgroundResource(R.drawable.down_arrow);
                    funnel_lbs.setVisibility(View.GONE);
                    img_lbstage.setTag(R.string.OPEN_CLOSE,0);
                    break;
                }



            //Filter Panel
            case R.id.fp_rlDuration:
                // The chosen range replaces startdate, enddate and the label. Nothing is fetched
                // here, so open sections keep their old data until they are collapsed and
                // reopened.
                final SmoothDateRangePickerFragment pickerFragment = SmoothDateRangePickerFragment.newInstance(
                        new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {
                                // Months from the picker get +1 before they are stored, so a month
                                // value of 2 is saved as 3.
                                startdate = dayStart + "-" + (monthStart+1) + "-" + yearStart;
                                enddate = dayEnd + "-" + (monthEnd+1) + "-" + yearEnd;

                                fp_tvDuration.setText(startdate+" To "+enddate);
                            }
                        });
                // The picker's show takes the activity's platform FragmentManager; the popups in
                // this class are shown the same way.
                pickerFragment.show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;

            // Opens the cached list if there is one, otherwise fetches it; the fetch reply caches
            // the list and opens the popup itself.
            case R.id.fp_rlDepartment:
                if (arr_department.size() > 0) {
                    LoadDepartment(arr_department);
                } else {
                    GetDepartmentList();
                }
                break;

            case R.id.fp_rlBranch:
                if (arr_branch.size() > 0) {
                    LoadBranch(arr_branch);
                }else{
                    GetBranch();
                }
                break;

            case R.id.fp_rlUser:
                // The person list is fetched once and then reused until the department or branch
                // changes, since GetListOfUser filters by both.
                if (arr_person == null) {
                    GetListOfUser();
                } else {
                    String[] valdept = null;
                    // fp_tvUser holds the names chosen last time. Cached rows with a matching
                    // name, compared case-insensitively, are checked so the popup opens with the
                    // previous choice.
                    if (fp_tvUser.length() > 0) {
                        valdept = fp_tvUser.getText().toString().split(",");
                    }
                    if (valdept != null && valdept.length > 0) {
                        for (int i = 0; i < valdept.length; i++) {
                            for (int j = 0; j < arr_person.size(); j++) {
                                if (valdept[i].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                    arr_person.get(j).setChecked(true);
                                }

                            }
                        }
                    }

                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr_person);
                    popUpCheckListWithSearch.setCancelable(true);
                    popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_USER);
                }
                break;

            // Search fetches nothing. It collapses every section and hides the panel, so the next
            // expand of any section requests data with the current filter.
            case R.id.fp_btnSearch:

                img_lbd.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbd.setVisibility(View.GONE);
                img_lbd.setTag(R.string.OPEN_CLOSE,0);

                img_lbs.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbs.setVisibility(View.GONE);
                img_lbs.setTag(R.string.OPEN_CLOSE,0);

                img_lbm.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbm.setVisibility(View.GONE);
                img_lbm.setTag(R.string.OPEN_CLOSE,0);

                img_lbr.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbr.setVisibility(View.GONE);
                img_lbr.setTag(R.string.OPEN_CLOSE,0);

                img_lbc.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbc.setVisibility(View.GONE);
                img_lbc.setTag(R.string.OPEN_CLOSE,0);

                img_lbb.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbb.setVisibility(View.GONE);
                img_lbb.setTag(R.string.OPEN_CLOSE,0);

                img_lbp.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbp.setVisibility(View.GONE);
                img_lbp.setTag(R.string.OPEN_CLOSE,0);

                img_lbe.setBackgroundResource(R.drawable.down_arrow);
                barChart_lbe.setVisibility(View.GONE);
                img_lbe.setTag(R.string.OPEN_CLOSE,0);

                img_top_active.setBackgroundResource(R.drawable.down_arrow);
                rv_top_active.setVisibility(View.GONE);
                ll_top_active.setVisibility(View.GONE);
                img_top_active.setTag(R.string.OPEN_CLOSE,0);

                img_top_won.setBackgroundResource(R.drawable.down_arrow);
                ll_top_won.setVisibility(View.GONE);
                rv_top_won.setVisibility(View.GONE);
                img_top_won.setTag(R.string.OPEN_CLOSE,0);

                img_top_lost.setBackgroundResource(R.drawable.down_arrow);
                ll_top_lost.setVisibility(View.GONE);
                rv_top_lost.setVisibility(View.GONE);
                img_top_lost.setTag(R.string.OPEN_CLOSE,0);

                img_not_attended.setBackgroundResource(R.drawable.down_arrow);
                rv_not_attended.setVisibility(View.GONE);
                img_not_attended.setTag(R.string.OPEN_CLOSE,0);

                img_lbstage.setBackgroundResource(R.drawable.down_arrow);
                funnel_lbs.setVisibility(View.GONE);
                img_lbstage.setTag(R.string.OPEN_CLOSE,0);

                // Hiding the panel here mirrors what menu_filter does when the panel is already
                // open.
                view_lead_filter_panel.setVisibility(View.GONE);
                break;

            // Clears the department, branch and person filters and drops the cached person list,
            // so the next person tap fetches again without filters. selected_person_id becomes
            // empty rather than the user id set by init, so later requests send an empty personid.
            // The date range is reset and shown again.
            case R.id.fp_btnCancel:
                view_lead_filter_panel.setVisibility(View.GONE);
                department_id = "";
                arr_person = null;
                fp_tvDepartment.setText("");
                branch_id = "";
                fp_tvBranch.setText("");
                selected_person_id = "";
                fp_tvUser.setText("");
                Calendar c = Calendar.getInstance();
                startdate= c.get(Calendar.DATE)+"-"+c.get(Calendar.MONTH)+"-"+(c.get(Calendar.YEAR));
                enddate= c.get(Calendar.DATE)+"-"+(c.get(Calendar.MONTH) + 1)+"-"+(c.get(Calendar.YEAR));
                fp_tvDuration.setText(startdate+" To "+enddate);

                break;
        }
    }

    /**
     * Handles the dashboard replies: flag is the URL code given to FetchData and register_for is
     * the type string passed with it. Each case parses the body before posting to the UI thread
     * and wraps the one parsed object in a list that the Runnable reads at index 0. A null or
     * empty body does nothing.
     */
    @Override
    public void OnResponse(String flag, String register_for, String taskid, String message) {
        switch (flag) {
            case WebURLCode.GET_LEAD_DASHBOARD_DATA_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(message)) {
                        // Only the view updates go into the Runnable; the Gson parsing runs first,
                        // on the thread that delivered the reply.
                        LeadDashboardEntity.LeadsByDay local = Smart.GetGSON().fromJson(message, LeadDashboardEntity.LeadsByDay.class);
                        ArrayList<LeadDashboardEntity.LeadsByDay> arr_lead_by_day = new ArrayList<>(Arrays.asList(local));
                        // getActivity() returns null once the fragment is detached; the resulting
                        // NullPointerException is caught by the catch below.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_lead_by_day.get(0).statuscode) {
                                   // A successful response with no rows clears the matching chart.
                                   if (arr_lead_by_day.get(0).arr_data.size() > 0) {
                                        if(register_for.equals("LeadsByDay"))
                                        {
                                            // setScaleMinima(1.5, 1) opens the day chart zoomed to
                                            // 1.5 times horizontally so it can be panned sideways;
                                            // the month chart gets 1, which forces no zoom.
                                            barChart_lbd.setScaleMinima(1.5f,1.0f);
                                            setDataNew(barChart_lbd,arr_lead_by_day.get(0).arr_data,"Leads By Day");
                                        }

                                        if(register_for.equals("LeadsByMonth"))
                                        {
                                            barChart_lbm.setScaleMinima(1.0f,1.0f);
                                            setDataNew(barChart_lbm,arr_lead_by_day.get(0).arr_data,"Leads By Month");
                                        }

                                        if(register_for.equals("LeadsByReference")){
                                            setDataNew(barChart_lbr,arr_lead_by_day.get(0).arr_data,"Leads By Refernce");
                                        }

                                        if(register_for.equals("LeadsByStatus")){
                                            setDataNew(barChart_lbs,arr_lead_by_day.get(0).arr_data,"Leads By Status");
                                        }

                                        if(register_for.equals("LeadsByCategory")){
                                            setDataNew(barChart_lbc,arr_lead_by_day.get(0).arr_data,"Leads By Category");
                                        }

                                        if(register_for.equals("LeadsByBrand")){
                                            setDataNew(barChart_lbb,arr_lead_by_day.get(0).arr_data,"Leads By Brand");
                                        }

                                        if(register_for.equals("LeadsByPriority")){
                                            setDataNew(barChart_lbp,arr_lead_by_day.get(0).arr_data,"Leads By Priority");
                                        }

                                        if(register_for.equals("LeadsByEmployee")){
                                            setDataNew(barChart_lbe,arr_lead_by_day.get(0).arr_data,"Leads By Employee");
                                        }

                                   } else {
                                        // clear() removes the chart's data and shows its no-data
                                        // text instead of stale bars.
                                        if(register_for.equals("LeadsByDay")) barChart_lbd.clear();
                                        if(register_for.equals("LeadsByMonth")) barChart_lbm.clear();
                                        if(register_for.equals("LeadsByReference")) barChart_lbr.clear();
                                        if(register_for.equals("LeadsByStatus")) barChart_lbs.clear();
                                        if(register_for.equals("LeadsByCategory")) barChart_lbc.clear();
                                        if(register_for.equals("LeadsByBrand")) barChart_lbb.clear();
                                        if(register_for.equals("LeadsByPriority")) barChart_lbp.clear();
                                        if(register_for.equals("LeadsByEmployee")) barChart_lbe.clear();
                                   }
                                } else {
                                    // On a failed status the server's error text is shown in a
                                    // toast, and the matching chart's data is removed, so bars
                                    // from an earlier request do not stay on screen.
                                    CustomToast.makeText(getActivity(), arr_lead_by_day.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    if(register_for.equals("LeadsByDay"))
                                    {
                                        barChart_lbd.setData(null);
                                    }
                                    if(register_for.equals("LeadsByMonth"))
                                    {
                                        barChart_lbm.setData(null);
                                    }
                                    if(register_for.equals("LeadsByReference")) {
                                        barChart_lbr.setData(null);
                                    }
                                    if(register_for.equals("LeadsByStatus")) {
                                        barChart_lbs.setData(null);
                                    }
                                    if(register_for.equals("LeadsByCategory")) {
                                        barChart_lbc.setData(null);
                                    }
                                    if(register_for.equals("LeadsByBrand")) {
                                        barChart_lbb.setData(null);
                                    }
                                    if(register_for.equals("LeadsByPriority")) {
                                        barChart_lbp.setData(null);
                                    }
                                    if(register_for.equals("LeadsByEmployee")) {
                                        barChart_lbe.setData(null);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // The try covers parsing and posting only. Code inside run() executes later on
                    // the UI thread, outside this catch.
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_LEAD_BY_TOP_ACTIVE_WON_LOST_DATA_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(message)) {
                        TopActiveWonLostLeadsEntity local = Smart.GetGSON().fromJson(message, TopActiveWonLostLeadsEntity.class);
                        ArrayList<TopActiveWonLostLeadsEntity> arr_top = new ArrayList<>(Arrays.asList(local));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_top.get(0).statuscode) {
                                    if (arr_top.get(0).arr_data.size() > 0) {
                                            // One adapter is built and set on whichever list
                                            // matches register_for. An empty successful reply
                                            // leaves that list's previous adapter in place.
                                            LeadTopActiveWonLostAdapter leadTopActiveWonLostAdapter = new LeadTopActiveWonLostAdapter(getActivity(), arr_top.get(0).arr_data);
                                            if (register_for.equalsIgnoreCase("LeadsByActive")) {
                                                rv_top_active.setAdapter(leadTopActiveWonLostAdapter);
                                            }
                                            if (register_for.equalsIgnoreCase("LeadsByWon")) {
                                                rv_top_won.setAdapter(leadTopActiveWonLostAdapter);
                                            }
                                            if (register_for.equalsIgnoreCase("LeadsByLost")) {
                                                rv_top_lost.setAdapter(leadTopActiveWonLostAdapter);
                                            }
                                    }
                                }
                                else {
                                    CustomToast.makeText(getActivity(), arr_top.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_LEAD_BY_STAGE_NOT_ATTENDED_DATA_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(message)) {
                        Gson gson = Smart.GetGSON();
                        // Both types share one URL code, so register_for decides which entity
                        // class the body is parsed into.
                        if(register_for.equalsIgnoreCase("LeadsByNotAttended"))
                        {
                            LeadNotAttendedEntity local = gson.fromJson(message, LeadNotAttendedEntity.class);
                            ArrayList<LeadNotAttendedEntity> arr = new ArrayList<>(Arrays.asList(local));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr.get(0).statuscode) {
                                        if (arr.get(0).arr_data.size() > 0) {
                                            LeadStageNotAttendedAdapter leadStageNotAttendedAdapter = new LeadStageNotAttendedAdapter(getActivity(),arr.get(0).arr_data);
                                            rv_not_attended.setAdapter(leadStageNotAttendedAdapter);
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), arr.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                        if(register_for.equalsIgnoreCase("LeadsByStage"))
                        {
                            LeadByStageEntity local = gson.fromJson(message, LeadByStageEntity.class);
                            ArrayList<LeadByStageEntity> arr = new ArrayList<>(Arrays.asList(local));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr.get(0).statuscode) {
                                        if (arr.get(0).arr_data.size() > 0) {
                                            List<ChartData> entries = new ArrayList<>();
                                            for(int i=0; i<arr.get(0).arr_data.size();i++){
                                                // Each stage becomes one funnel layer, labelled with
                                                // its name and sized by its total, in the order the
                                                // server sent them.
                                                entries.add(new ChartData(arr.get(0).arr_data.get(i).leadstagename,arr.get(0).arr_data.get(i).total));
                                            }

                                            funnel_lbs.setData(entries);
                                        }
                                    }
                                    else {
                                        CustomToast.makeText(getActivity(), arr.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Shows a single-choice popup tagged POPUP_BRANCH, headed by a Select entry whose value is 0.
     * Choosing Select stores "0" as branch_id, which GetListOfUser then sends as branchid. A null
     * list shows nothing.
     */
    private void LoadBranch(ArrayList<BranchEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
        arrayList.add(new PopUpKeyValue("Select", "0"));
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arrayList.add(new PopUpKeyValue(arr_data.get(i).branchname, String.valueOf(arr_data.get(i).branchid)));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrayList, "Select Branch");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_BRANCH);

        }
    }

    /**
     * Builds a multi-choice popup from departments whose isforlist is "1" and pre-checks names
     * already shown in fp_tvDepartment. For example, the text Sales,Support checks rows named
     * sales and SUPPORT alike. An empty source list shows a toast instead.
     */
    private void LoadDepartment(ArrayList<TabDepartmentMaster.DepartmentData> data) {
        if (data.size() > 0) {
            //for checking previous selected
            String[] valdept = null;
            ArrayList<PopUpKeyValue> tempArrayList = new ArrayList<>();
            if (fp_tvDepartment.length() > 0) {
                valdept = fp_tvDepartment.getText().toString().split(",");
            }
            ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIsforlist().equals("1")) {
                    arrayList.add(new PopUpKeyValue(data.get(i).getDepartmentname(), data.get(i).getDepartmentid(), false));
                }
            }
            if (valdept != null && valdept.length > 0) {
                for (int i = 0; i < valdept.length; i++) {
                    for (int j = 0; j < arrayList.size(); j++) {
                        if (valdept[i].equalsIgnoreCase(arrayList.get(j).getDisplayMember())) {
                            arrayList.get(j).setChecked(true);
                        }
                    }
                }
            }

            PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList, "Select Department");
            popUpCheckListWithSearch.setCancelable(true);
            popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_DEPARTMENT);
        } else {
            CustomToast.makeText(getActivity(), "No Department Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Shows the lead dashboard menu group while this fragment's options are displayed;
     * setHasOptionsMenu(true) is what makes this call happen.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.menu_lead_dashboard, true);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * menu_filter toggles the filter panel. Every item, this one included, then goes to the
     * superclass for the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                if (view_lead_filter_panel.getVisibility() == View.VISIBLE) {
                    view_lead_filter_panel.setVisibility(View.GONE);
                }
                else
                {
                    view_lead_filter_panel.setVisibility(View.VISIBLE);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles replies for the filter pickers (persons, departments and branches), chosen by
     * register_for, which here carries the URL code. Each successful non-empty list is cached in
     * its field and its popup opened, so the first tap on a filter row both fetches and shows the
     * list.
     */
    @Override
    public void OnResponse(String register_for, String extra1, String message) {
        switch (register_for) {
            case WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(message)) {
                        CustomerListForApproval local = Smart.GetGSON().fromJson(message, CustomerListForApproval.class);
                        final ArrayList<CustomerListForApproval> arr_cust = new ArrayList<>(Arrays.asList(local));
                        // Status here is the string "1", unlike the boolean statuscode of the
                        // dashboard entities. The check runs before posting, and both outcomes
                        // post their view work to the UI thread.
                        if (arr_cust.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // arr_person is created here on each successful fetch. Until
                                    // the department or branch changes, onClick shows this cached
                                    // list instead of asking the server again.
                                    arr_person = new ArrayList<>();
                                    for (int i = 0; i < arr_cust.get(0).arrayList.size(); i++) {
                                        arr_person.add(new PopUpKeyValue(arr_cust.get(0).arrayList.get(i).name, arr_cust.get(0).arrayList.get(i).personid, false));
                                    }

                                    String[] valdept = null;
                                    if (fp_tvUser.length() > 0) {
                                        valdept = fp_tvUser.getText().toString().split(",");
                                    }
                                    if (valdept != null && valdept.length > 0) {
                                        for (int i = 0; i < valdept.length; i++) {
                                            for (int j = 0; j < arr_person.size(); j++) {
                                                if (valdept[i].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                                    arr_person.get(j).setChecked(true);
                                                }
                                            }
                                        }
                                    }
                                    // The person popup opens without a title, unlike the
                                    // department and branch popups.
                                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr_person);
                                    popUpCheckListWithSearch.setCancelable(true);
                                    popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_USER);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), arr_cust.get(0).getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;


            case WebURLCode.DEPARTMENT_LIST_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(message)) {
                        TabDepartmentMaster local = Smart.GetGSON().fromJson(message, TabDepartmentMaster.class);
                        final ArrayList<TabDepartmentMaster> arr_department_mast = new ArrayList<>(Arrays.asList(local));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty successful list neither caches nor shows anything, so
                                // the next tap on the department row fetches again.
                                if (arr_department_mast.get(0).getStatuscode().equals("1")) {
                                    if (arr_department_mast.get(0).getData().size() > 0) {
                                        arr_department = arr_department_mast.get(0).getData();
                                        LoadDepartment(arr_department);
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), arr_department_mast.get(0).getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_BRANCH_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(message)) {
                        BranchEntity local = Smart.GetGSON().fromJson(message, BranchEntity.class);
                        final ArrayList<BranchEntity> arr_branch_mast = new ArrayList<>(Arrays.asList(local));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same rule as departments: only a successful, non-empty branch
                                // list replaces arr_branch and opens the popup.
                                if (arr_branch_mast.get(0).statuscode) {
                                    if (arr_branch_mast.get(0).arr_data.size() > 0) {
                                        arr_branch = arr_branch_mast.get(0).arr_data;
                                        LoadBranch(arr_branch);
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), arr_branch_mast.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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

    /**
     * A branch choice stores the id and drops the cached persons, because GetListOfUser filters by
     * branch.
     */
    @Override
    public void onPopUpListDoneClick(String listdata, String id, String tag) {
        if (tag.equalsIgnoreCase(POPUP_BRANCH)) {
            fp_tvBranch.setText(listdata);
            branch_id = id;
            arr_person = null;
        }
    }

    /**
     * A department choice stores the returned id string and drops the cached persons. A person
     * choice stores its id string as selected_person_id, which all three GetDataFor methods send
     * as personid. The list text saved in each view is what later pre-checks popup rows.
     */
    @Override
    public void onDoneClick(String listdata, String id, String tag) {
        if (tag.equalsIgnoreCase(POPUP_DEPARTMENT)) {
            fp_tvDepartment.setText(listdata);
            department_id = id;
            arr_person = null;
        }

        if (tag.equalsIgnoreCase(POPUP_USER)) {
            fp_tvUser.setText(listdata);
            selected_person_id = id;

        }

    }

    /**
     * Bar taps arrive here because initBarGraphNew registers this fragment; they trigger no
     * action.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    private class Data {
        String xAxisValue;
        float yValue;
        float xValue ;
        public Data(float x,float y, String xAxisValue) {
            this.xAxisValue = xAxisValue;
            this.yValue = y;
            this.xValue = x;
        }

    }

    /**
     * Formats numbers with grouping and one decimal, e.g. 1234.5 as 1,234.5 and 0 as 0.0. The
     * suffix is added to bar values and to positive labels on axes other than the x axis;
     * initBarGraphNew passes an empty suffix.
     */
    public class MyValueFormatter extends ValueFormatter
    {

        private DecimalFormat mFormat;
        private String suffix;
        public MyValueFormatter(String suffix)
        {
            mFormat = new DecimalFormat("###,###,###,##0.0");
            this.suffix = suffix;

        }
        // override this for BarChart
        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value) + suffix ;
        }

        // override this for LineChart
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // X-axis labels never get the suffix, and neither do y labels at or below 0, so a
            // baseline reads as a plain 0.0.
            if(axis instanceof XAxis)
                return mFormat.format(value);
            else if(value > 0)
                return mFormat.format(value) + suffix;
            else
                return mFormat.format(value);
        }


    }

    private class Formatter extends ValueFormatter {

        private DecimalFormat mFormat;

        Formatter() {
            // format values to 1 decimal digit
            mFormat = new DecimalFormat("######.0");
        }

        @Override
        public String getFormattedValue(float value) {
            // "value" represents the position of the label on the axis (x or y)
            return mFormat.format(value);
        }
    }
}
