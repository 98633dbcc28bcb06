/*
 * Shows one card per tour-plan day, with its text built from lists of id/name pairs joined by
 * commas and its colour picked from whether the day has a plan, is a leave day, or has leave code
 * "1". The adapter holds the caller's list by reference and binds rows in list order. A tap on a
 * card reads the row position stored on the card as a tag and looks the row up again. It then
 * hands that row to the OnSelectDateInTourPlan callback, but only when the network is available
 * and the leave-type names don't contain "pl-". The two joining helpers are public and static, so
 * they work without an adapter instance.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.NewEntities.TourPlanListEntity;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;

import java.util.ArrayList;

public class TourPlanListAdapter extends RecyclerView.Adapter<TourPlanListAdapter.TourPlanListViewHolder> {

    private Context context;
    private ArrayList<TourPlanListEntity.Data> arr;
    private OnSelectDateInTourPlan onSelectDateInTourPlan;
    private String UserId = "";

    public TourPlanListAdapter(Context context, ArrayList<TourPlanListEntity.Data> arr, OnSelectDateInTourPlan onSelectDateInTourPlan) {
        this.context = context;
        this.arr = arr;
        this.onSelectDateInTourPlan = onSelectDateInTourPlan;
        // Read once when the adapter is built, and an empty string when no "SP_UserID" value is
        // stored.
        this.UserId = new SharedPrefManager(context).GetSPDataString("SP_UserID", "");
    }

    @Override
    public TourPlanListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_tour_plan_list, viewGroup, false);
        return new TourPlanListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TourPlanListViewHolder tourPlanListViewHolder, int i) {
        final TourPlanListEntity.Data obj = arr.get(i);

        // Visibility is set in both branches because cards are recycled, so a hidden row must not
        // keep the planner text of an earlier row.
        if (obj.arr_tourplanner.size() > 0) {
            tourPlanListViewHolder.ctpl_txt_tour_planner.setText(GetNameFromIDNameArrayListToString(obj.arr_tourplanner));
            tourPlanListViewHolder.ctpl_txt_tour_planner.setVisibility(View.VISIBLE);
        } else tourPlanListViewHolder.ctpl_txt_tour_planner.setVisibility(View.GONE);

        // A null to-do list and an empty one both hide the view; only a non-empty list builds text
        // through GetToDoData.
        if (obj.tododata != null) {
            if (obj.tododata.size() > 0) {
                tourPlanListViewHolder.ctpl_txt_todo_data.setText(GetToDoData(obj.tododata));
                tourPlanListViewHolder.ctpl_txt_todo_data.setVisibility(View.VISIBLE);
            } else tourPlanListViewHolder.ctpl_txt_todo_data.setVisibility(View.GONE);
        } else tourPlanListViewHolder.ctpl_txt_todo_data.setVisibility(View.GONE);

        // Uses the first two characters of visitdate as the day of month and the first three of
        // dayname, so "Monday" shows as "Mon". Both strings must be at least that long, or
        // substring throws.
        tourPlanListViewHolder.ctpl_txt_day_of_month.setText(obj.visitdate.substring(0, 2));
        tourPlanListViewHolder.ctpl_txt_day_name.setText(obj.dayname.substring(0, 3));
        // On a leave day the objective slot shows the leave-type names instead of the visit
        // objectives.
        if (obj.onleave) {
            tourPlanListViewHolder.ctpl_txt_visit_obj.setText(GetNameFromIDNameArrayListToString(obj.arr_leavetype));
        } else {
            tourPlanListViewHolder.ctpl_txt_visit_obj.setText(GetNameFromIDNameArrayListToString(obj.arr_visitobjective));
        }
        tourPlanListViewHolder.ctpl_txt_joint_work.setText(GetNameFromIDNameArrayListToString(obj.arr_joinvisitwith));
        String state = GetNameFromIDNameArrayListToString(obj.arr_state);
        String city = GetNameFromIDNameArrayListToString(obj.arr_city);
        // Two empty lists still give " - ", since the separator is always added.
        tourPlanListViewHolder.ctpl_txt_base_town.setText(city + " - " + state);
        tourPlanListViewHolder.ctpl_txt_work_place.setText(GetNameFromIDNameArrayListToString(obj.arr_area));

        // Unplanned days (tourplanid 0, not on leave) get white with a border drawable. Leave days
        // get the leave colour and other planned days orange, both with radius 5 and no border.
        // Clearing the border in those branches keeps a recycled card from showing a border it no
        // longer needs.
        if (obj.tourplanid == 0 && !obj.onleave) {
            tourPlanListViewHolder.ctpl_cv_tour_plan.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tourPlanListViewHolder.ctpl_ll_cv_tour_plan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_border));
        } else if (obj.onleave) {
            tourPlanListViewHolder.ctpl_cv_tour_plan.setCardBackgroundColor(ContextCompat.getColor(context, R.color.PLCLLeave));
            tourPlanListViewHolder.ctpl_cv_tour_plan.setRadius(5);
            tourPlanListViewHolder.ctpl_ll_cv_tour_plan.setBackgroundDrawable(null);
        } else {
            tourPlanListViewHolder.ctpl_cv_tour_plan.setCardBackgroundColor(ContextCompat.getColor(context, R.color.mOrange));
            tourPlanListViewHolder.ctpl_cv_tour_plan.setRadius(5);
            tourPlanListViewHolder.ctpl_ll_cv_tour_plan.setBackgroundDrawable(null);
        }

        // Runs after the chain above, so leave code "1" overrides whichever colour was chosen
        // there. leavecode must not be null.
        if (obj.leavecode.equals("1")) {
            tourPlanListViewHolder.ctpl_cv_tour_plan.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SLNLLeave));
            tourPlanListViewHolder.ctpl_cv_tour_plan.setRadius(5);
            tourPlanListViewHolder.ctpl_ll_cv_tour_plan.setBackgroundDrawable(null);
        }

        // The bind-time position is stored on the card so the listener can find its row when
        // clicked.
        tourPlanListViewHolder.ctpl_cv_tour_plan.setTag(R.string.POSITION, i);
        tourPlanListViewHolder.ctpl_cv_tour_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) ((CardView) v).getTag(R.string.POSITION);
                TourPlanListEntity.Data obj = arr.get(position);

                try {
                    // When offline, only an error toast is shown and the callback is not reached.
                    if (!Smart.isNetworkAvailable(context)) {

                        CustomToast.makeText(context, context.getString(R.string.EDIT_NOT_ALLOWED_OFFLINE_MODE), Toast.LENGTH_LONG, CustomToast.ERROR).show();

                    } else {
                        // Lower-casing the joined leave names makes the "pl-" test
                        // case-insensitive, so "PL-Casual" also blocks editing.
                        String json_leavetype = GetNameFromIDNameArrayListToString(obj.arr_leavetype).toLowerCase();

                        if (json_leavetype.contains("pl-")) {
                            CustomToast.makeText(context, "You can't edit Tour Plan because you have marked it as PL.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        } else {
                            onSelectDateInTourPlan.OnClick(obj);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception from the checks or the callback is printed and dropped, so the
                    // click just ends.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class TourPlanListViewHolder extends RecyclerView.ViewHolder {

        private TextView ctpl_txt_day_of_month,ctpl_txt_day_name, ctpl_txt_visit_obj, ctpl_txt_joint_work, ctpl_txt_base_town, ctpl_txt_work_place, ctpl_txt_todo_data, ctpl_txt_tour_planner;
        private CardView ctpl_cv_tour_plan;
        private LinearLayout ctpl_ll_cv_tour_plan;

        public TourPlanListViewHolder(View v) {
            super(v);
            ctpl_txt_day_of_month = (TextView) v.findViewById(R.id.ctpl_txt_day_of_month);
            ctpl_txt_day_name = (TextView) v.findViewById(R.id.ctpl_txt_day_name);
            ctpl_cv_tour_plan = (CardView) v.findViewById(R.id.ctpl_cv_tour_plan);
            ctpl_txt_todo_data = (TextView) v.findViewById(R.id.ctpl_txt_todo_data);
            ctpl_txt_visit_obj = (TextView) v.findViewById(R.id.ctpl_txt_visit_obj);
            ctpl_txt_joint_work = (TextView) v.findViewById(R.id.ctpl_txt_joint_work);
            ctpl_txt_base_town = (TextView) v.findViewById(R.id.ctpl_txt_base_town);
            ctpl_txt_work_place = (TextView) v.findViewById(R.id.ctpl_txt_work_place);
            ctpl_txt_tour_planner = (TextView) v.findViewById(R.id.ctpl_txt_tour_planner);
            ctpl_ll_cv_tour_plan = (LinearLayout) v.findViewById(R.id.ctpl_ll_cv_tour_plan);
        }
    }

    /**
     * Appends each name plus a comma, then cuts the last comma, so names A and B give "A,B,",
     * which becomes "A,B". An empty list returns "". A null list throws on size().
     */
    public static String GetNameFromIDNameArrayListToString(ArrayList<TourPlanListEntity.Data.IDName> arr_idname) {

        String strIDNameCommaSeperated = "";
        if (arr_idname.size() > 0) {
            for (TourPlanListEntity.Data.IDName obj : arr_idname) {
                strIDNameCommaSeperated = strIDNameCommaSeperated + obj.getName() + ",";
            }

            // Each element adds a comma, so after one or more elements this test passes and the
            // final comma is removed.
            if (!TextUtils.isEmpty(strIDNameCommaSeperated))
                strIDNameCommaSeperated = strIDNameCommaSeperated.substring(0, strIDNameCommaSeperated.length() - 1);
        }
        return strIDNameCommaSeperated;
    }

    /**
     * Same joining as the name version but with ids, so ids 4 and 9 give "4,9".
     */
    public static String GetIDFromIDNameArrayListToString(ArrayList<TourPlanListEntity.Data.IDName> arr_idname) {

        String strIDNameCommaSeperated = "";
        if (arr_idname.size() > 0) {

            for (TourPlanListEntity.Data.IDName obj : arr_idname) {
                strIDNameCommaSeperated = strIDNameCommaSeperated + obj.getId() + ",";
            }
            if (!TextUtils.isEmpty(strIDNameCommaSeperated))
                strIDNameCommaSeperated = strIDNameCommaSeperated.substring(0, strIDNameCommaSeperated.length() - 1);
        }
        return strIDNameCommaSeperated;
    }

    /**
     * Numbers only the first two entries, then summarises the rest. Five entries a..e give
     * "1)a\n2)b\n+3More.", while two entries give "1)a\n2)b\n" with a trailing newline.
     */
    private String GetToDoData(ArrayList<String> tododata) {
        StringBuilder builder = new StringBuilder();
        for (int a = 0; a < tododata.size(); a++) {
            if (a >= 2) {
                builder.append("+").append(tododata.size() - 2).append("More.");
                break;
            }
            builder.append(a + 1).append(")").append(tododata.get(a)).append("\n");
        }
        return builder.toString();
    }

    /**
     * The caller supplies this and receives the row of the card that was tapped.
     */
    public interface OnSelectDateInTourPlan {
        void OnClick(TourPlanListEntity.Data objRow);
    }
}
