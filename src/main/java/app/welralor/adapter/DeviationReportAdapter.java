/*
 * Shows one card per deviation report entry. Each card has the visit date, the employee as "name
 * [code]", the visit objective, a workplace line joined from area, city and state, the check-in
 * place name and the visit type objective. The card is coloured ServiceCallBackColor when the
 * check-in place name does not contain both the city and the state, and white otherwise.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DeviationReportEntity;

import java.util.ArrayList;

public class DeviationReportAdapter extends RecyclerView.Adapter<DeviationReportAdapter.DeviationReportViewHolder> {
    private Context context;
    private ArrayList<DeviationReportEntity> arr;

    public DeviationReportAdapter(Context context, ArrayList<DeviationReportEntity> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public DeviationReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_deviation_report, parent, false);
        return new DeviationReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviationReportViewHolder holder, int position) {
        DeviationReportEntity deviationReportArr = arr.get(position);

        holder.cdr_txt_date.setText(deviationReportArr.VisitDate);
        // For example, name "Ravi" and code "7" are shown as "Ravi [7]".
        holder.cdr_txt_emp_name.setText(deviationReportArr.EmpName + " [" + deviationReportArr.EmpCode + "]");
        holder.cdr_txt_vo.setText(deviationReportArr.VisitObjective);

        // Each non-empty part gets a trailing comma, and the final comma is cut off afterwards.
        // For example, area "", city "Pune" and state "MH" build "Pune,MH," and then "Pune,MH". If
        // all three parts are empty the text stays "". The three fields must be non-null because
        // length() is called on them.
        String Workplace = "";
        if(deviationReportArr.AreaName.length() > 0){
            Workplace = deviationReportArr.AreaName+",";
        }
        if(deviationReportArr.CityName.length() > 0){
            Workplace = Workplace+deviationReportArr.CityName+",";
        }
        if(deviationReportArr.StateName.length() > 0){
            Workplace = Workplace+deviationReportArr.StateName+",";
        }

        // The guard stops substring(0, -1) from running on an empty string.
        if(Workplace.length() > 0){
            Workplace = Workplace.substring(0, Workplace.length() -1);
        }

        holder.cdr_txt_work_place.setText(Workplace);
        holder.cdr_txt_check_in.setText(deviationReportArr.PlaceName);

        // The card is white only when the check-in place name contains both city and state as
        // substrings.
        if(deviationReportArr.PlaceName.contains(deviationReportArr.CityName) && deviationReportArr.PlaceName.contains(deviationReportArr.StateName)){
            // Because contains("") is true, an empty city or state counts as contained; for
            // example, empty city and state always give a white card.
            holder.cdr_cv.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }else{
            // Both branches set a colour, so a recycled card never keeps the previous row's
            // background.
            holder.cdr_cv.setBackgroundColor(ContextCompat.getColor(context, R.color.ServiceCallBackColor))  ;
        }

        holder.cdr_txt_vto.setText(deviationReportArr.VisitTypeObjectiveName);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Holds the views of one deviation card, looked up once per created view.
     */
    static class DeviationReportViewHolder extends RecyclerView.ViewHolder {
        CardView cdr_cv;
        TextView cdr_txt_date;
        TextView cdr_txt_emp_name;
        TextView cdr_txt_vo;
        TextView cdr_txt_work_place;
        TextView cdr_txt_check_in;
        TextView cdr_txt_vto;

        public DeviationReportViewHolder(@NonNull View view) {
            super(view);

            cdr_cv = view.findViewById(R.id.cdr_cv);
            cdr_txt_date = view.findViewById(R.id.cdr_txt_date);
            cdr_txt_emp_name = view.findViewById(R.id.cdr_txt_emp_name);
            cdr_txt_vo = view.findViewById(R.id.cdr_txt_vo);
            cdr_txt_work_place = view.findViewById(R.id.cdr_txt_work_place);
            cdr_txt_check_in = view.findViewById(R.id.cdr_txt_check_in);
            cdr_txt_vto = view.findViewById(R.id.cdr_txt_vto);
        }
    }
}
