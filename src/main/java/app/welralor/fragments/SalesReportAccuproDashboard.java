/*
 * Shows order counts as a three-level drill-down of pie charts. The first chart is by category,
 * the second by person within the tapped category and the third by item group for the tapped
 * person, and tapping a group opens a detail screen. Each level posts a JSON body with the company
 * id and the shared startdate/enddate range through WebService.FetchData, and OnResponse routes
 * the reply by tag, parses it with Gson and fills the matching chart on the UI thread. Taps carry
 * their choice forward in CategoryId, CategoryName, PersonId and PersonName, so the person request
 * follows a category tap and the group request follows a person tap. Choosing a new date range
 * reloads the category chart and hides the two deeper cards.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.activitymerilcrm.GroupWiseOrderDetailActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.OrderSummaryEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Implements WSResponse so FetchData replies come back through OnResponse, and OnTouchListener so
 * the search row can open the date range picker.
 */
public class SalesReportAccuproDashboard extends Fragment implements WebService.WSResponse, View.OnTouchListener {
    private static final String TAG = "SalesReportAccuproDashboard";
    Bundle bundle;
    private PieChart piechart_category,piechart_group,piechart_person;
    private ProgressDialog progressDialog_category,progressDialog_group,progressDialog_person;
    private CardView cv_category,cv_person,cv_group;
    /**
     * Both hold yyyy-MM-dd style strings and are sent with every request and with the detail
     * intent, so all three charts and the detail screen share one range.
     */
    private String startdate,enddate;
    private RelativeLayout rl_search;
    private TextView txt_duration;
    private static final String DATEPICKER_END_DATE = "datepicker_start_date";
    private static final String DATEPICKER_START_DATE = "datepicker_start_date";
    /**
     * CategoryId and PersonId start as "0" and are overwritten by slice taps. CategoryName becomes
     * the center text of the person chart and PersonName the center text of the group chart.
     */
    private String UserId,CompanyId,CategoryId="0",PersonId="0",CategoryName="",PersonName="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sales_report_accupro_dashboard, container, false);
        // init must run before the first request because GetCategoryWiseOrder reads UserId and
        // CompanyId. UIComponent must also run first because it sets the dates and the dialogs'
        // target views.
        init();
        UIComponent(view);
        // This pair of flags is only true when setUserVisibleHint(true) arrived before the
        // fragment was resumed, so the first load happens here. When it arrived after resume,
        // setUserVisibleHint has already loaded and this branch is skipped.
        if(!fragmentResume && fragmentVisible)
        {
            ((DashboardActivity)getActivity()).getFab_filter().hide();
            ((DashboardActivity)getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            GetCategoryWiseOrder();
            Activity activity = getActivity();
            if(activity != null)
            {
                // The null check covers a fragment that is no longer attached, where getActivity
                // returns null.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        return view;
    }

    private void init() {
        // Missing preferences fall back to an empty string, and that empty string is then sent in
        // the request body.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId=  sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId=  sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent(View view) {
        piechart_category = (PieChart) view.findViewById(R.id.srad_piechart_category_wise_order);
        piechart_group = (PieChart) view.findViewById(R.id.srad_piechart_group_wise_order);
        piechart_person = (PieChart) view.findViewById(R.id.srad_piechart_person_wise_order);

        cv_category = (CardView) view.findViewById(R.id.srad_cv_category_wise_order);
        cv_person = (CardView) view.findViewById(R.id.srad_cv_person_wise_order);
        cv_group = (CardView) view.findViewById(R.id.srad_cv_group_wise_order);

        rl_search = (RelativeLayout) view.findViewById(R.id.srad_rl_search);
        txt_duration = (TextView) view.findViewById(R.id.srad_txt_duration);

        // Start and end both default to today, so the first load covers a single day, and the
        // label shows that day in dd-MMM-yyyy form.
        startdate = DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        enddate = DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        txt_duration.setText(DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "dd-MMM-yyyy"));

        // onTouch only acts on ACTION_UP for this view.
        rl_search.setOnTouchListener(this);

        piechart_category.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // getData returns the row object that OnResponse passed as the third PieEntry
                // argument, so this cast matches the category chart's entries.
                OrderSummaryEntity.CategoryWiseOrder.Data data = (OrderSummaryEntity.CategoryWiseOrder.Data) e.getData();
                CategoryId=data.categoryid;
                CategoryName=data.categoryname;
                // The person request is sent with groupid "0". Both deeper cards are hidden at
                // once, and the person card comes back only when its reply succeeds.
                GetPersonWiseOrder(data.categoryid,"0");
                cv_person.setVisibility(View.GONE);
                cv_group.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        piechart_person.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                OrderSummaryEntity.PersonWiseOrder.Data data = (OrderSummaryEntity.PersonWiseOrder.Data)
                        e.getData();
                // Kept in fields because the later group tap puts PersonId in the intent, and the
                // group chart shows PersonName.
                PersonId=data.ordertakebyid;
                PersonName=data.ordertakeby;
                // Uses the CategoryId stored by the earlier category tap, so the group breakdown
                // stays inside the chosen category.
                GetGroupWiseOrder(data.ordertakebyid,CategoryId);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        piechart_group.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                OrderSummaryEntity.GroupWiseOrder.Data data = (OrderSummaryEntity.GroupWiseOrder.Data)
                        e.getData();
                // The detail screen receives the full selection path (person, category and group)
                // plus the current date range.
                Intent in = new Intent(getActivity(), GroupWiseOrderDetailActivity.class);
                in.putExtra("personid", PersonId);
                in.putExtra("categoryid", CategoryId);
                in.putExtra("groupid", data.getItemgroupid());
                in.putExtra("start_date", startdate);
                in.putExtra("end_date", enddate);
                startActivity(in);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void GetCategoryWiseOrder() {
        // serializeNulls keeps keys with null values in the JSON body instead of dropping them.
        // Pretty printing changes only whitespace.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Despite its name, this map becomes the JSON request body, not HTTP headers.
        HashMap<String, Object> headerArray = new HashMap<String, Object>();
        headerArray.put("personid", UserId);
        headerArray.put("companyid", CompanyId);
        headerArray.put("startdate", startdate);
        headerArray.put("enddate", enddate);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(headerArray));
        try {
            // A new non-cancelable dialog replaces the field on each call. It blocks the screen
            // until one of the dismiss calls in OnResponse runs.
            progressDialog_category = new ProgressDialog(getActivity());
            progressDialog_category.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog_category.setMessage("Fetching Category Wise Data...");
            progressDialog_category.setCancelable(false);
            progressDialog_category.show();
            // OnResponse uses tag CATEGORY_WISE_ORDER_URL_CODE to route this reply to the category chart. GROUP_WISE_ORDER_URL_CODE is for
            // groups and PERSON_WISE_ORDER_URL_CODE is for persons.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "OrderSummary/ItemCategoryWiseOrderSummary/DeviceType=Android", body, WebURLCode.CATEGORY_WISE_ORDER_URL_CODE);
        } catch (IOException e) {
            // Failures to start the request are only printed. No toast is shown.
            e.printStackTrace();
        }
    }
    private void GetGroupWiseOrder(String PersonId,String CategoryId)
    {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        HashMap<String, Object> headerArray = new HashMap<String, Object>();
        // Unlike the other two requests, personid here is the tapped person's id, not the
        // logged-in UserId.
        headerArray.put("personid", PersonId);
        headerArray.put("companyid", CompanyId);
        headerArray.put("categoryid", CategoryId);
        headerArray.put("startdate", startdate);
        headerArray.put("enddate", enddate);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(headerArray));
        try {
            progressDialog_group = new ProgressDialog(getActivity());
            progressDialog_group.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog_group.setMessage("Fetching Group Wise Data...");
            progressDialog_group.setCancelable(false);
            progressDialog_group.show();
            // Tag GROUP_WISE_ORDER_URL_CODE routes this reply to the group chart in OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "OrderSummary/ItemGroupWiseOrderSummary/DeviceType=Android", body, WebURLCode.GROUP_WISE_ORDER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void GetPersonWiseOrder(String CategoryId,String GroupId) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        HashMap<String, Object> headerArray = new HashMap<String, Object>();
        // The logged-in user's id is sent, so the person breakdown is requested on that user's
        // behalf.
        headerArray.put("personid", UserId);
        headerArray.put("companyid", CompanyId);
        headerArray.put("categoryid", CategoryId);
        // The only caller passes "0" here.
        headerArray.put("groupid", GroupId);
        headerArray.put("startdate", startdate);
        headerArray.put("enddate", enddate);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(headerArray));
        try {
            progressDialog_person = new ProgressDialog(getActivity());
            progressDialog_person.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog_person.setMessage("Fetching Person Wise Data...");
            progressDialog_person.setCancelable(false);
            progressDialog_person.show();
            // Tag PERSON_WISE_ORDER_URL_CODE routes this reply to the person chart in OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "OrderSummary/PersonWiseOrderSummary/DeviceType=Android", body, WebURLCode.PERSON_WISE_ORDER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String tag, String id, String response) {
        // When id is "Success", response holds JSON to parse. Otherwise response holds error text
        // and is shown as a long toast.
        if (tag == WebURLCode.CATEGORY_WISE_ORDER_URL_CODE) {
            if (id == "Success") {
                try {
                    if (response.length() > 0) {
                        // Parsing happens on the thread that called OnResponse, and only the chart
                        // and toast work is posted to the UI thread.
                        final OrderSummaryEntity.CategoryWiseOrder categoryWiseOrder = Smart.GetGSON().fromJson(response, OrderSummaryEntity.CategoryWiseOrder.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A false statuscode means the server rejected the request, and
                                // errordata.message supplies the toast text.
                                if (categoryWiseOrder.statuscode == true) {
                                    progressDialog_category.dismiss();
                                    float total_amount=0;
                                    final ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    if(categoryWiseOrder.arr_data!=null) {
                                        for (int i = 0; i < categoryWiseOrder.arr_data.size(); i++) {
                                            // noofproduct arrives as a string and is parsed into
                                            // the slice value. categoryname is the slice label,
                                            // and the row object is attached so the tap listener
                                            // can read categoryid.
                                            entries.add(new PieEntry(Float.parseFloat(categoryWiseOrder.arr_data.get(i).noofproduct), categoryWiseOrder.arr_data.get(i).categoryname, categoryWiseOrder.arr_data.get(i)));
                                            LogUtils.printVerbose(TAG, "total_amount--" + categoryWiseOrder.arr_data.get(i).noofproduct);
                                            // The center total is the sum of all slices. For
                                            // example, rows with 4, 6 and 10 give 20.0, which is
                                            // shown as "Total" above "20.0".
                                            total_amount += Float.parseFloat(categoryWiseOrder.arr_data.get(i).noofproduct);
                                        }
                                    }
                                    // The label appears in the chart legend.
                                    PieDataSet set = new PieDataSet(entries, "# of Product");
                                    PieData data = new PieData(set);
                                    data.setValueTextSize(14);
                                    data.setValueTextColor(Color.WHITE);
                                    // Slice colors cycle through the material palette when there
                                    // are more slices than colors.
                                    set.setColors(ColorTemplate.MATERIAL_COLORS);
                                    piechart_category.setData(data);
                                    piechart_category.setEntryLabelTextSize(12);
                                    piechart_category.setEntryLabelColor(ContextCompat.getColor(piechart_category.getContext(), R.color.KRAColor));
                                    piechart_category.setCenterText("Total " + "\n" + total_amount);
                                    piechart_category.setCenterTextSize(16);
                                    // The slices animate in along the Y axis over 5000 ms.
                                    piechart_category.animateY(5000);
                                } else {
                                    CustomToast.makeText(getActivity(), categoryWiseOrder.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog_category.dismiss();
                                }
                            }
                        });
                        // The dialog is dismissed here right after the runnable is posted, and
                        // again inside it, so it may close before the chart is drawn.
                        progressDialog_category.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog_category.dismiss();
                }
            } else {
                // On a non-success id the dialog closes first, then the error text is shown as a
                // toast on the UI thread.
                progressDialog_category.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // This is a separate if rather than an else-if. Only one branch matches because each
        // request uses a different tag.
        if (tag == WebURLCode.PERSON_WISE_ORDER_URL_CODE) {
            if (id == "Success") {
                try {
                    if (response.length() > 0) {
                        // The person reply has the same shape as the category reply, with
                        // ordertakeby as the label and ordertakebyid as the key used on tap.
                        final OrderSummaryEntity.PersonWiseOrder personWiseOrder = Smart.GetGSON().fromJson(response, OrderSummaryEntity.PersonWiseOrder.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (personWiseOrder.statuscode == true) {
                                    progressDialog_person.dismiss();
                                    // Brings back the card that the category tap hid, now showing
                                    // fresh data.
                                    cv_person.setVisibility(View.VISIBLE);
                                    float total_amount=0;
                                    final ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    if(personWiseOrder.arr_data!=null) {
                                        for (int i = 0; i < personWiseOrder.arr_data.size(); i++) {
                                            entries.add(new PieEntry(Float.parseFloat(personWiseOrder.arr_data.get(i).noofproduct), personWiseOrder.arr_data.get(i).ordertakeby, personWiseOrder.arr_data.get(i)));
                                            LogUtils.printVerbose(TAG, "total_amount--" + personWiseOrder.arr_data.get(i).noofproduct);
                                            total_amount += Float.parseFloat(personWiseOrder.arr_data.get(i).noofproduct);
                                        }
                                    }
                                    PieDataSet set = new PieDataSet(entries, "# of Person");
                                    PieData data = new PieData(set);
                                    data.setValueTextSize(14);
                                    data.setValueTextColor(Color.WHITE);
                                    set.setColors(ColorTemplate.MATERIAL_COLORS);
                                    piechart_person.setData(data);
                                    piechart_person.setEntryLabelTextSize(12);
                                    piechart_person.setEntryLabelColor(ContextCompat.getColor(piechart_person.getContext(), R.color.KRAColor));
                                    LogUtils.printVerbose(TAG,"CategoryName--"+CategoryName);
                                    // The center shows the chosen category's name above the person
                                    // total, for example a category name above "12.0".
                                    piechart_person.setCenterText(CategoryName + "\n" + total_amount);
                                    piechart_person.setCenterTextSize(14);
                                    piechart_person.animateY(5000);
                                } else {

                                    CustomToast.makeText(getActivity(), personWiseOrder.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog_person.dismiss();
                                }
                            }
                        });
                        progressDialog_person.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog_person.dismiss();
                }
            } else {
                progressDialog_person.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Handles the reply to GetGroupWiseOrder. Its rows carry itemgroupname for labels and an
        // item group id that the group tap reads.
        if (tag == WebURLCode.GROUP_WISE_ORDER_URL_CODE) {
            if (id == "Success") {
                try {
                    if (response.length() > 0) {
                        final OrderSummaryEntity.GroupWiseOrder groupWiseOrder = Smart.GetGSON().fromJson(response, OrderSummaryEntity.GroupWiseOrder.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (groupWiseOrder.statuscode == true) {
                                    progressDialog_group.dismiss();
                                    // Re-shows the group card only after a successful reply for
                                    // the tapped person.
                                    cv_group.setVisibility(View.VISIBLE);
                                    float total_amount=0;
                                    final ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    if(groupWiseOrder.arr_data!=null) {
                                        for (int i = 0; i < groupWiseOrder.arr_data.size(); i++) {
                                            entries.add(new PieEntry(Float.parseFloat(groupWiseOrder.arr_data.get(i).noofproduct), groupWiseOrder.arr_data.get(i).itemgroupname, groupWiseOrder.arr_data.get(i)));
                                            LogUtils.printVerbose(TAG, "total_amount--" + groupWiseOrder.arr_data.get(i).noofproduct);
                                            total_amount += Float.parseFloat(groupWiseOrder.arr_data.get(i).noofproduct);
                                        }
                                    }
                                    PieDataSet set = new PieDataSet(entries, "# of Group");
                                    PieData data = new PieData(set);
                                    data.setValueTextSize(14);
                                    data.setValueTextColor(Color.WHITE);
                                    set.setColors(ColorTemplate.MATERIAL_COLORS);
                                    piechart_group.setData(data);
                                    piechart_group.setEntryLabelTextSize(12);
                                    piechart_group.setEntryLabelColor(ContextCompat.getColor(piechart_group.getContext(), R.color.KRAColor));
                                    // The center shows the tapped person's name above the summed
                                    // group counts.
                                    piechart_group.setCenterText(PersonName + "\n" + total_amount);
                                    piechart_group.setCenterTextSize(14);
                                    piechart_group.animateY(5000);
                                } else {

                                    CustomToast.makeText(getActivity(), groupWiseOrder.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog_group.dismiss();
                                }
                            }
                        });
                        progressDialog_group.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog_group.dismiss();
                }
            } else {
                progressDialog_group.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fragment is already resumed, so the view exists and the category chart is reloaded
        // now. Setting fragmentResume true and fragmentVisible false keeps onCreateView from
        // loading again.
        if (isVisibleToUser && this.isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            ((DashboardActivity)getActivity()).getFab_filter().hide();
            ((DashboardActivity)getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            GetCategoryWiseOrder();
            Activity activity = getActivity();
            if(activity != null)
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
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
     * fragmentResume, fragmentVisible and fragmentOnCreated are the shared state between
     * setUserVisibleHint and onCreateView that decides which of them starts the first load.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated=false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_UP opens the picker, so one tap gives one dialog.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.srad_rl_search:
                            SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(
                                    new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                        @Override
                                        public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                                   int yearStart, int monthStart,
                                                                   int dayStart, int yearEnd,
                                                                   int monthEnd, int dayEnd) {
                                            // The picker's months are zero-based, hence the plus
                                            // one. Fields are not zero-padded, so monthStart 0 and
                                            // dayStart 5 become "1" and "5".
                                            startdate = String.valueOf(yearStart)+"-"+String.valueOf(monthStart+1)+"-"+String.valueOf(dayStart);
                                            enddate = String.valueOf(yearEnd)+"-"+String.valueOf(monthEnd+1)+"-"+String.valueOf(dayEnd);
                                            // The label is rebuilt from the new strings as "start
                                            // To end" in dd-MMM-yyyy form.
                                            txt_duration.setText(DateTimeUtils.ConvertDateFormat(startdate,"yyyy-MM-dd","dd-MMM-yyyy")+" To "+DateTimeUtils.ConvertDateFormat(enddate,"yyyy-MM-dd","dd-MMM-yyyy"));

                                            // Only the category chart is reloaded. The deeper
                                            // cards are hidden because their data belongs to the
                                            // old range, although CategoryId and PersonId keep
                                            // their old values until the next tap.
                                            GetCategoryWiseOrder();
                                            cv_person.setVisibility(View.GONE);
                                            cv_group.setVisibility(View.GONE);
                                        }
                                    });
                            // The picker is shown through the activity's framework fragment
                            // manager.
                            smoothDateRangePickerFragment.show(getActivity().getFragmentManager(), "Datepickerdialog");
                         break;
                }

                break;
            default:
                break;
        }
        // Returning true consumes every event, including ACTION_DOWN, so the row keeps receiving
        // the gesture until the ACTION_UP that opens the picker.
        return true;
    }
}
