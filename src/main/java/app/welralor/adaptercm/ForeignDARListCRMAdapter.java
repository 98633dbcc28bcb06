/*
 * Shows foreign visit records read-only. Each card gives check-in and check-out times in 12-hour
 * form with AM/PM markers, the contact and customer names, the visit objective, the way-forward
 * remark and, when present, the joint visitor. Every shown text is rewritten on each bind, with
 * empty strings for missing times, so a reused card keeps nothing visible from its earlier row.
 * The adapter attaches no click listeners and takes no callback.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entitiesCRM.ForeignVisitDARCRMEntity;

import java.util.ArrayList;

public class ForeignDARListCRMAdapter extends RecyclerView.Adapter<ForeignDARListCRMAdapter.DARCRMViewHolder> {

    private Context context;
    private ArrayList<ForeignVisitDARCRMEntity.ForeignDARData> arr;

    public interface onForiegnDARClick {
        void onClick(String customercheckinid, String customercheckinbranchid, String customerid, String customername, String checkoutlocationname, String customercheckinfromoffline, String customervisitobjective, String action);
    }

    public ForeignDARListCRMAdapter(Context context, ArrayList<ForeignVisitDARCRMEntity.ForeignDARData> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public DARCRMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_foreign_dar_list_crm, parent, false);
        DARCRMViewHolder darViewHolder = new DARCRMViewHolder(view);
        return darViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARCRMViewHolder holder, int position) {

        ForeignVisitDARCRMEntity.ForeignDARData data = arr.get(position);

        // TextUtils.isEmpty covers both null and "". The else branch blanks the views so a reused
        // card does not keep the previous row's time.
        if (!TextUtils.isEmpty(data.checkindatetime)) {
            // The value is parsed with the "yyyy-MM-dd HH:mm" pattern; a time of 09:30 shows as
            // "09:30" and "AM" in an English locale.
            String hour = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(data.checkindatetime, "yyyy-MM-dd HH:mm"));
            String minutes = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(data.checkindatetime, "yyyy-MM-dd HH:mm"));
            String ampm = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(data.checkindatetime, "yyyy-MM-dd HH:mm"));

            holder.row_foreign_dar_in_txt_time.setText(hour + ":" + minutes);
            holder.row_foreign_dar_in_txt_ampm.setText(ampm);
        } else {
            holder.row_foreign_dar_in_txt_time.setText("");
            holder.row_foreign_dar_in_txt_ampm.setText("");
        }

        // Check-out is handled apart from check-in, so a record with a check-in but no check-out
        // shows only the in time.
        if (!TextUtils.isEmpty(data.checkoutdatetime)) {
            String hr = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(data.checkoutdatetime, "yyyy-MM-dd HH:mm"));
            String min = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(data.checkoutdatetime, "yyyy-MM-dd HH:mm"));
            String ap = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(data.checkoutdatetime, "yyyy-MM-dd HH:mm"));

            holder.row_foreign_dar_out_txt_time.setText(hr + ":" + min);
            holder.row_foreign_dar_out_txt_ampm.setText(ap);
        } else {
            holder.row_foreign_dar_out_txt_time.setText("");
            holder.row_foreign_dar_out_txt_ampm.setText("");
        }

        // These four are set on every bind whatever their value; a null value shows as empty text
        // in a TextView.
        holder.row_foreign_foreign_dar_txt_contact.setText(data.foreigncustomercontactname);
        holder.row_foreign_dar_txt_customer.setText(data.foreigncustomername);
        holder.row_foreign_dar_txt_visit_obj.setText(data.visitobjectivename);
        holder.row_foreign_dar_txt_remark.setText(data.foreignwayforward);

        // The joint-visit row is hidden when the name is null or empty. Its text is then left as
        // it was but is not shown.
        if (!TextUtils.isEmpty(data.jointvisitorname)) {
            holder.row_foreign_dar_txt_joint_visit.setText(data.jointvisitorname);
            holder.row_foreign_dar_rl_joint_visit.setVisibility(View.VISIBLE);
        } else {
            holder.row_foreign_dar_rl_joint_visit.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Looks up each view once when the holder is created, so binding only sets values.
     */
    public static class DARCRMViewHolder extends RecyclerView.ViewHolder {

        TextView row_foreign_dar_in_txt_time,
                row_foreign_dar_in_txt_ampm,
                row_foreign_dar_out_txt_time,
                row_foreign_dar_out_txt_ampm,
                row_foreign_foreign_dar_txt_contact,
                row_foreign_dar_txt_customer,
                row_foreign_dar_txt_visit_obj,
                row_foreign_dar_txt_remark,
                row_foreign_dar_txt_joint_visit;

        RelativeLayout row_foreign_dar_rl_joint_visit;


        public DARCRMViewHolder(@NonNull View itemView) {
            super(itemView);

            row_foreign_dar_in_txt_time = itemView.findViewById(R.id.row_foreign_dar_in_txt_time);
            row_foreign_dar_in_txt_ampm = itemView.findViewById(R.id.row_foreign_dar_in_txt_ampm);
            row_foreign_dar_out_txt_time = itemView.findViewById(R.id.row_foreign_dar_out_txt_time);
            row_foreign_dar_out_txt_ampm = itemView.findViewById(R.id.row_foreign_dar_out_txt_ampm);
            row_foreign_foreign_dar_txt_contact = itemView.findViewById(R.id.row_foreign_dar_txt_contact);
            row_foreign_dar_txt_customer = itemView.findViewById(R.id.row_foreign_dar_txt_customer);
            row_foreign_dar_txt_visit_obj = itemView.findViewById(R.id.row_foreign_dar_txt_visit_obj);
            row_foreign_dar_txt_remark = itemView.findViewById(R.id.row_foreign_dar_txt_remark);
            row_foreign_dar_txt_joint_visit = itemView.findViewById(R.id.row_foreign_dar_txt_joint_visit);

            row_foreign_dar_rl_joint_visit = itemView.findViewById(R.id.row_foreign_dar_rl_joint_visit);

        }

    }

}
