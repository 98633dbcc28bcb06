/*
 * Shows one card per tour plan waiting for approval, with the visit date, objective, joint worker,
 * town, area and person. The card colour depends on whether the row already has a tour plan id.
 * Both lists are public and held by reference. The adapter only reads selectedList, showing a
 * check image for rows it contains, so a change made to selectedList elsewhere appears only after
 * the affected rows are bound again.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.TourPlanListApproval;

import java.util.ArrayList;

public class TourPlanListApprovalAdapter extends RecyclerView.Adapter<TourPlanListApprovalAdapter.TourPlanListApprovalViewHolder> {

    private Context context;
    /**
     * Selection is membership in selectedList, tested with contains, so it relies on
     * TourPlanListApproval equality.
     */
    public ArrayList<TourPlanListApproval> arr, selectedList;


    public TourPlanListApprovalAdapter(Context context, ArrayList<TourPlanListApproval> arr, ArrayList<TourPlanListApproval> selectedList) {
        this.context = context;
        this.arr = arr;
        this.selectedList = selectedList;
    }

    @Override
    public TourPlanListApprovalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_tour_plan_list_approval, viewGroup, false);
        return new TourPlanListApprovalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TourPlanListApprovalViewHolder tourPlanListApprovalViewHolder, int i) {
        final TourPlanListApproval obj = arr.get(i);

        // VisitDate1 is parsed as month-first MM/dd/yyyy three times, for the weekday, day and
        // month. A date with month 03 and day 07 shows as "07/03", and the weekday comes from "EE"
        // in the device locale.
        String weekday = (String) android.text.format.DateFormat.format("EE", DateTimeUtils.ConvertStringtoDate(obj.VisitDate1, "MM/dd/yyyy"));
        String day = (String) android.text.format.DateFormat.format("dd", DateTimeUtils.ConvertStringtoDate(obj.VisitDate1, "MM/dd/yyyy"));
        String month = (String) android.text.format.DateFormat.format("MM", DateTimeUtils.ConvertStringtoDate(obj.VisitDate1, "MM/dd/yyyy"));

        tourPlanListApprovalViewHolder.ctpla_txt_day_of_month.setText(day + "/" + month);
        tourPlanListApprovalViewHolder.ctpla_txt_day_name.setText(weekday);

        tourPlanListApprovalViewHolder.ctpla_txt_visit_obj.setText(obj.VisitObjective);
        tourPlanListApprovalViewHolder.ctpla_txt_joint_work.setText(obj.JoinVisitWith);
        // City and state are joined by a single space.
        tourPlanListApprovalViewHolder.ctpla_txt_base_town.setText(obj.CityName + " " + obj.StateName);
        tourPlanListApprovalViewHolder.ctpla_txt_work_place.setText(obj.AreaName);

        // A non-empty EmpCode is appended after a hyphen, as in "Name-Code". EmpCode must not be
        // null.
        if (obj.EmpCode.length() > 0)
            tourPlanListApprovalViewHolder.ctpla_txt_person_name.setText(obj.Name + "-" + obj.EmpCode);
        else
            tourPlanListApprovalViewHolder.ctpla_txt_person_name.setText(obj.Name);

        // TourPlanID is text here, and both "" and "0" count as no plan, giving a white card.
        if (obj.TourPlanID.equalsIgnoreCase("") || obj.TourPlanID.equalsIgnoreCase("0")) {
            tourPlanListApprovalViewHolder.ctpla_cv_tour_plan.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tourPlanListApprovalViewHolder.ctpla_cv_tour_plan.setCardBackgroundColor(ContextCompat.getColor(context, R.color.mOrange));
        }

        // The check image is set in both branches so a recycled card doesn't keep an earlier row's
        // tick.
        if (selectedList.contains(arr.get(i))) {
            tourPlanListApprovalViewHolder.img_checked_unchecked.setVisibility(View.VISIBLE);

        } else {
            tourPlanListApprovalViewHolder.img_checked_unchecked.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class TourPlanListApprovalViewHolder extends RecyclerView.ViewHolder {

        TextView ctpla_txt_day_of_month, ctpla_txt_day_name, ctpla_txt_visit_obj, ctpla_txt_joint_work, ctpla_txt_base_town, ctpla_txt_work_place, ctpla_txt_person_name;
        LinearLayout ctpla_ll_parent, ctpla_ll_cv_tour_plan;
        CardView ctpla_cv_tour_plan;
        ImageView img_checked_unchecked;

        public TourPlanListApprovalViewHolder(View v) {
            super(v);

            ctpla_txt_day_of_month = (TextView) v.findViewById(R.id.ctpla_txt_day_of_month);
            ctpla_txt_day_name = (TextView) v.findViewById(R.id.ctpla_txt_day_name);

            ctpla_ll_parent = (LinearLayout) v.findViewById(R.id.ctpla_ll_parent);
            ctpla_cv_tour_plan = (CardView) v.findViewById(R.id.ctpla_cv_tour_plan);

            ctpla_txt_visit_obj = (TextView) v.findViewById(R.id.ctpla_txt_visit_obj);
            ctpla_txt_joint_work = (TextView) v.findViewById(R.id.ctpla_txt_joint_work);
            ctpla_txt_base_town = (TextView) v.findViewById(R.id.ctpla_txt_base_town);
            ctpla_txt_work_place = (TextView) v.findViewById(R.id.ctpla_txt_work_place);
            ctpla_txt_person_name = (TextView) v.findViewById(R.id.ctpla_txt_person_name);

            ctpla_ll_cv_tour_plan = (LinearLayout) v.findViewById(R.id.ctpla_ll_cv_tour_plan);
            img_checked_unchecked = (ImageView) v.findViewById(R.id.img_checked_unchecked);
        }
    }

}
