package app.welralor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.WorkingPerformanceReportEntity;

import java.util.ArrayList;

/**
 * Working performance table: one row per activity type with its value in each of three months.
 * The months are the 1-based month numbers the caller passes, in column order (1 is January); a
 * number outside 1 to 12, as for the months before a January, shows "-".
 */
public class WorkingPerformanceReportAdapter extends RecyclerView.Adapter<WorkingPerformanceReportAdapter.WorkingPerformanceReportViewHolder> {

    private Activity activity;
    private ArrayList<WorkingPerformanceReportEntity.ReportingPerformance> arr_report;
    private ArrayList<Integer> arr_months;

    public WorkingPerformanceReportAdapter(Activity activity, ArrayList<WorkingPerformanceReportEntity.ReportingPerformance> arr_report, ArrayList<Integer> arr_months) {
        this.activity = activity;
        this.arr_report = arr_report;
        this.arr_months = arr_months;
    }

    @Override
    public WorkingPerformanceReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.card_working_performance_report, parent, false);
        return new WorkingPerformanceReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkingPerformanceReportViewHolder holder, int position) {
        WorkingPerformanceReportEntity.ReportingPerformance rp = arr_report.get(position);
        holder.wpr_card_txt_type.setText(rp.Type);
        holder.wpr_card_txt_month1.setText(MonthValue(rp, 0));
        holder.wpr_card_txt_month2.setText(MonthValue(rp, 1));
        holder.wpr_card_txt_month3.setText(MonthValue(rp, 2));
    }

    private String MonthValue(WorkingPerformanceReportEntity.ReportingPerformance rp, int column) {
        if (arr_months == null || column >= arr_months.size() || arr_months.get(column) == null) {
            return "-";
        }
        String value;
        switch (arr_months.get(column)) {
            case 1: value = rp.January; break;
            case 2: value = rp.February; break;
            case 3: value = rp.March; break;
            case 4: value = rp.April; break;
            case 5: value = rp.May; break;
            case 6: value = rp.June; break;
            case 7: value = rp.July; break;
            case 8: value = rp.August; break;
            case 9: value = rp.September; break;
            case 10: value = rp.October; break;
            case 11: value = rp.November; break;
            case 12: value = rp.December; break;
            default: value = null; break;
        }
        return Smart.isStringNullOrEmpty(value) ? "-" : value;
    }

    @Override
    public int getItemCount() {
        return arr_report == null ? 0 : arr_report.size();
    }

    class WorkingPerformanceReportViewHolder extends RecyclerView.ViewHolder {
        private TextView wpr_card_txt_type, wpr_card_txt_month1, wpr_card_txt_month2, wpr_card_txt_month3;

        WorkingPerformanceReportViewHolder(View itemView) {
            super(itemView);
            wpr_card_txt_type = itemView.findViewById(R.id.wpr_card_txt_type);
            wpr_card_txt_month1 = itemView.findViewById(R.id.wpr_card_txt_month1);
            wpr_card_txt_month2 = itemView.findViewById(R.id.wpr_card_txt_month2);
            wpr_card_txt_month3 = itemView.findViewById(R.id.wpr_card_txt_month3);
        }
    }
}
