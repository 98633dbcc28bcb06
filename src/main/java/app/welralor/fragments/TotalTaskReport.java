/*
 * Counts the stored tasks for each dashboard with a grouped join query and draws each count as a
 * slice of an animated pie chart that shows percentages. onCreateView gets the rows from
 * GetReportCountAndLabel, turns each row into a pie entry and styles the chart, with no network
 * access or shared state involved.
 */
package app.welralor.fragments;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.welralor.R;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.entities.ReportEntity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.meltetec.query.Select;

import java.util.ArrayList;

/**
 * Pie chart of local task counts per dashboard, read from the MelteTec tables.
 */
public class TotalTaskReport extends Fragment {

    ArrayList<BarEntry> BARENTRY; //Variable to store ArrayList of BarEntry
    ArrayList<String> BarEntryLabels; //Variable to store BarEntryLables Arraylist
    BarDataSet Bardataset; //variable to store BarDataSet
    BarData BARDATA; //Variable to store BarData
    BarChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.total_task_report, container, false);
        // The layout's chart view is used as a PieChart.
        PieChart chartFrgment = view.findViewById(R.id.chart);
        ArrayList<ReportEntity> reportEntities = GetReportCountAndLabel();
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // A null result means the query returned no rows, and the data set is then left empty.
        if (reportEntities != null) {
            for (int i = 0; i < reportEntities.size(); i++) {
                yValues.add(new PieEntry(reportEntities.get(i).getCount(), reportEntities.get(i).getLabel()));
            }
        }

        // One entry per dashboard row, in query order; "# of Calls" is the label of the data set.
        PieDataSet dataSet = new PieDataSet(yValues, "# of Calls");
        PieData data = new PieData(dataSet);
        // Together with setUsePercentValues, slice values show as shares of the total; for
        // example, counts 3 and 1 show as 75% and 25%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);
        chartFrgment.setData(data);

        // Ten colors are listed, and the charting library reuses them in order when there are more
        // slices.
        dataSet.setColors(Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0), Color.rgb(106, 150, 31), Color.rgb(179, 100, 53),
                Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162), Color.rgb(191, 134, 134), Color.rgb(179, 48, 80));
        chartFrgment.setData(data);
        chartFrgment.setEntryLabelTextSize(11f);
        chartFrgment.setEntryLabelColor(ContextCompat.getColor(view.getContext(), R.color.KRAColor));
        chartFrgment.setUsePercentValues(true);
        // Animates the Y axis over 5000 milliseconds.
        chartFrgment.animateY(5000);
        return view;
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows.
     */
    private ArrayList<ReportEntity> GetReportCountAndLabel() {
        ArrayList<ReportEntity> arr_reports = null;
        // Left join grouped by dashboard id, in ascending id order: each dashboard in the data
        // table yields one row with its task count, and one with no matching list entry gets a
        // null name.
        Cursor cur_task_count = Select.columns("Count(Taskid) Taskid,DashboardName")
                .from(TabDashboardData.class).as("tdd")
                .leftJoin(TabDashboardList.class).as("tdl")
                .on("tdd.DashboardID = tdl.DashboardListID")
                .groupBy("tdd.DashboardID")
                .orderBy("tdd.DashboardID asc")
                .fetchCursor();
        if (cur_task_count != null && cur_task_count.getCount() > 0) {
            if (cur_task_count.moveToFirst()) {
                arr_reports = new ArrayList<>();
                do {
                    ReportEntity report_entity = new ReportEntity();
                    // The count is read as a string and parsed to a float for the pie entry; for
                    // example, "7" becomes 7.0.
                    report_entity.setCount(Float.parseFloat(cur_task_count.getString(cur_task_count.getColumnIndex("Taskid"))));
                    report_entity.setLabel(cur_task_count.getString(cur_task_count.getColumnIndex("DashboardName")));
                    arr_reports.add(report_entity);

                } while (cur_task_count.moveToNext());
            }
            // The cursor is closed after reading; a null cursor skips this block.
            cur_task_count.close();
        }
        return arr_reports;
    }


}
