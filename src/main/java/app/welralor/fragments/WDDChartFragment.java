/*
 * Draws one performance chart, a pie or a funnel, from a list of chart data passed in the
 * arguments, and opens a lead or dashboard list when a slice or funnel section is tapped. The
 * arguments carry the full list, a type letter, and a position that picks which list entry to
 * draw. setUserVisibleHint records visibility in three flags. onActivityCreated reads the
 * arguments, wires the pie listener, and draws only when visibility was reported first, while a
 * fragment that is already resumed draws straight from setUserVisibleHint. setChartData then picks
 * the chart kind from the type and the chart's title.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.welralor.R;
import app.welralor.activity.LeadListActivity;
import app.welralor.activity.SingleDashboardActivity;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetActivityPerformanceDataEntity;
import app.welralor.interfaces.Constants;

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.chart.common.listener.Event;
import com.anychart.chart.common.listener.ListenersInterface;
import com.anychart.charts.Funnel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.numetriclabz.numandroidcharts.FunnelChart;

import java.util.ArrayList;
import java.util.List;

public class WDDChartFragment extends Fragment {

    private View itemView;
    private int position;
    private String type;
    private PieChart perfomance_piechart;
    private FunnelChart perfomance_funnelchart;
    private ArrayList<GetActivityPerformanceDataEntity.Data> arr_chart_data_list;
    /**
     * fragmentVisible is true only when the fragment became visible before it resumed, which is
     * the one case SetData draws. fragmentResume is true once setUserVisibleHint has drawn itself.
     * fragmentOnCreated records that a visible hint has been seen, so a later hidden hint resets
     * the other two.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    /**
     * args must hold a Serializable ArrayList under data, a type string under Constants.Type, and
     * an int under position that indexes that list; a missing position reads as 0.
     */
    public static WDDChartFragment newInstance(Bundle args) {
        WDDChartFragment fragment = new WDDChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_w_d_d_chart, container, false);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Arguments are read before the views are looked up, and SetData needs both the list and
        // the chart references.
        super.onActivityCreated(savedInstanceState);
        init();
        UIComponent();
        SetData();
    }

    private void init() {
        if (getArguments() != null) {
            arr_chart_data_list = (ArrayList<GetActivityPerformanceDataEntity.Data>) getArguments().getSerializable("data");
            type =getArguments().getString(Constants.Type);
            position = getArguments().getInt("position");
        }
    }

    private void UIComponent() {
        perfomance_piechart = itemView.findViewById(R.id.perfomance_piechart);
        perfomance_funnelchart = itemView.findViewById(R.id.perfomance_funnelchart);

        // Each pie entry carries its ChartData as payload (see CreatePieChart), which is what the
        // cast below reads back.
        perfomance_piechart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                GetActivityPerformanceDataEntity.Data.ChartData chartdata = (GetActivityPerformanceDataEntity.Data.ChartData) e.getData();

                // Type T opens the dashboard with the slice title as the status name and an empty
                // status id. Every other type opens the lead list by status, with the full title
                // as the name.
                if (type.equalsIgnoreCase("T")) {
                    Intent intent = new Intent(getActivity(), SingleDashboardActivity.class);
                    intent.putExtra(Constants.FROM, "from_chart_click");
                    intent.putExtra("statusid", "");
                    intent.putExtra("statusname", chartdata.getTitle());
                    startActivity(intent);
                } else {
                    String[] part = chartdata.getTitle().split("-");
                    Intent intent = new Intent(getActivity(), LeadListActivity.class);
                    intent.putExtra(Constants.Type, "Status");
                    intent.putExtra("id", "");
                    intent.putExtra("Name", chartdata.getTitle());
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    private void SetData() {
        // Draws only when the visible hint arrived before this point and setUserVisibleHint has
        // not already drawn; otherwise a visible hint that arrives after resume does the drawing.
        if (!fragmentResume && fragmentVisible) {
            if (getArguments() != null) {
                setChartData(arr_chart_data_list, type, position);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {   //fragment already resumed: draw the chart right away
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            // Only this path checks connectivity; when offline it shows a toast and draws nothing.
            boolean isInternetAvailable = Smart.isInternetAvailable(getActivity());
            if (isInternetAvailable) {
                if (getArguments() != null) {
                    arr_chart_data_list = (ArrayList<GetActivityPerformanceDataEntity.Data>) getArguments().getSerializable("data");
                    // These locals shadow the fields but read the same argument keys.
                    String type = getArguments().getString(Constants.Type);
                    Integer position = getArguments().getInt("position");
                    setChartData(arr_chart_data_list, type, position);
                }
            } else {
                CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (isVisibleToUser) {        //visible before being resumed: SetData draws the chart later
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {//only when you go out of fragment screen
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    private void setChartData(ArrayList<GetActivityPerformanceDataEntity.Data> performancedata, String type, Integer position) {
        // An empty list draws nothing; otherwise position must be a valid index into
        // performancedata.
        if (performancedata.size() > 0) {
            // Type T always draws a pie, and within setChartData it is the only branch that makes
            // the pie view visible.
            if(type.equalsIgnoreCase("T")){
                perfomance_piechart.setVisibility(View.VISIBLE);
                CreatePieChart(performancedata.get(position).getChartData_list());
            }
            else{
                if(type.equalsIgnoreCase("L")){
                    if(performancedata.size()>0){
                        // For type L with several charts, an entry titled
                        // Constants.LeadActivityPerformance becomes a funnel and any other becomes
                        // a pie. With two entries and position 1 holding a different title, entry
                        // 1 is drawn as a pie. A single L chart is always a funnel.
                        if(performancedata.size()>1){
                            if(performancedata.get(position).getCharttitle().equalsIgnoreCase(Constants.LeadActivityPerformance)){
                                CreateFunnelChart(performancedata.get(position).getChartData_list());
                            }
                            else{
                                CreatePieChart(performancedata.get(position).getChartData_list());
                            }
                        }
                        else {
                            CreateFunnelChart(performancedata.get(position).getChartData_list());
                        }
                    }
                }
                else{
                    // Any type other than T or L draws a funnel.
                    CreateFunnelChart(performancedata.get(position).getChartData_list());
                }
            }
        }
    }

    private void CreateFunnelChart(ArrayList<GetActivityPerformanceDataEntity.Data.ChartData> list) {

        AnyChartView anyChartView = itemView.findViewById(R.id.any_chart_view);
        Funnel funnel = AnyChart.funnel();
        List<DataEntry> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).getTitle();
            // A null or empty count becomes 0; any other count must parse as an int.
            Integer val = Smart.isStringNullOrEmpty(list.get(i).getCount()) ? 0 : Integer.parseInt(list.get(i).getCount());
            data.add(new ValueDataEntry(title, val));
        }
        funnel.data(data);
        funnel.margin(new String[]{"10", "20%", "10", "20%"});
        funnel.baseWidth("70%").neckWidth("17%");
        // Labels sit outside the left of each section and show the title and the value joined by a
        // dash, as in Open - 12.
        funnel.labels().position("outsideleft").format("{%X} - {%Value}");
        funnel.animation(true);

        anyChartView.setChart(funnel);
        anyChartView.setVisibility(View.VISIBLE);
        funnel.credits().enabled(false);
        // The listener asks for the x and value fields, so the event data holds the section title
        // under x.
        funnel.setOnClickListener(new ListenersInterface.OnClickListener(new String[]{"x", "value"}) {
            @Override
            public void onClick(Event event) {
                String title = event.getData().get("x");
                // Only the text before the first dash is sent as Name, so the title Hot-Lead sends
                // Hot. The length check covers a title made only of dashes, which split turns into
                // an empty array.
                String[] part = title.split("-");
                Intent intent = new Intent(getActivity(), LeadListActivity.class);
                intent.putExtra(Constants.Type, "Priority");
                intent.putExtra("id", "");
                intent.putExtra("Name",part.length>0 ? part[0].trim():"");
                startActivity(intent);
            }
        });
    }

    private void CreatePieChart(ArrayList<GetActivityPerformanceDataEntity.Data.ChartData> list) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Counts go straight to Float.parseFloat here, so each must be a numeric string;
                // there is no empty-to-zero fallback as in CreateFunnelChart.
                float total = Float.parseFloat(list.get(i).getCount());
                String title = list.get(i).getTitle();
                // The ChartData is attached as entry data so the pie listener can recover the
                // tapped row.
                entries.add(new PieEntry(total, title, list.get(i)));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        // setExtraOffsets takes left, top, right and bottom, so the pie is pushed 60 units in from
        // the left and 12 from the top and bottom.
        perfomance_piechart.setExtraOffsets(60.f, 12.f, 0.f, 12.f);
        perfomance_piechart.setTransparentCircleRadius(61f);
        perfomance_piechart.setData(data);
        perfomance_piechart.setEntryLabelTextSize(12f);
        perfomance_piechart.getDescription().setEnabled(false);
        // Slice titles are not drawn on the slices, so they are read from the legend, while values
        // stay drawn in white.
        perfomance_piechart.setDrawEntryLabels(false);
        perfomance_piechart.setEntryLabelColor(ContextCompat.getColor(perfomance_piechart.getContext(), R.color.KRAColor));
        perfomance_piechart.setCenterTextSize(0f);
        // animateY takes milliseconds, so the slices grow in over five seconds.
        perfomance_piechart.animateY(5000);

        Legend l = perfomance_piechart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setYOffset(30f);
        l.setFormSize(9f);
        l.setTextSize(11f);
    }


}
