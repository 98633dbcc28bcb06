/*
 * Shows each customer contact person from GetCustomerContactPersonDetail.Data as a card of ten
 * labels, copying each field into its label with no formatting or checks.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.GetCustomerContactPersonDetail;

import java.util.ArrayList;

public class CustomerContactPersonListAdapter extends RecyclerView.Adapter<CustomerContactPersonListAdapter.ListViewHolder> {
    private Context context;
    /**
     * The caller's list, read on every bind and count; the adapter neither copies nor changes it.
     */
    private ArrayList<GetCustomerContactPersonDetail.Data> arr;

    public CustomerContactPersonListAdapter(Context context, ArrayList<GetCustomerContactPersonDetail.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated with the parent's layout parameters but left unattached, because
        // RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.card_contact_person_list, parent,false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // Fields are copied as they are, so an empty or null field leaves its label blank; no
        // label is ever hidden.
        GetCustomerContactPersonDetail.Data data = arr.get(position);

        holder.crm_ccpl_lbl_contact_person.setText(data.contactpersonname);
        holder.crm_ccpl_lbl_dept.setText(data.department);
        holder.crm_ccpl_lbl_desig.setText(data.designation);
        holder.crm_ccpl_lbl_phone.setText(data.phone);
        holder.crm_ccpl_lbl_fax.setText(data.fax);
        holder.crm_ccpl_lbl_email.setText(data.email);
        holder.crm_ccpl_lbl_cell.setText(data.cell);
        holder.crm_ccpl_lbl_web.setText(data.web);
        holder.crm_ccpl_lbl_skype.setText(data.skype);
        // The affiliated-company label takes the foreigncompetitorname field.
        holder.crm_ccpl_lbl_aff_company.setText(data.foreigncompetitorname);
    }

    @Override
    public int getItemCount() {
        // One card per entry; an empty list gives no cards.
        return arr.size();
    }

    /**
     * Its labels are public and found once per inflated card, so a recycled card only needs new
     * text on bind.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView crm_ccpl_lbl_contact_person;
        public TextView crm_ccpl_lbl_dept;
        public TextView crm_ccpl_lbl_desig;
        public TextView crm_ccpl_lbl_phone;
        public TextView crm_ccpl_lbl_fax;
        public TextView crm_ccpl_lbl_email;
        public TextView crm_ccpl_lbl_cell;
        public TextView crm_ccpl_lbl_web;
        public TextView crm_ccpl_lbl_skype;
        public TextView crm_ccpl_lbl_aff_company;

        public ListViewHolder(@NonNull View view) {
            super(view);
            crm_ccpl_lbl_contact_person = view.findViewById(R.id.crm_ccpl_lbl_contact_person);
            crm_ccpl_lbl_dept = view.findViewById(R.id.crm_ccpl_lbl_dept);
            crm_ccpl_lbl_desig = view.findViewById(R.id.crm_ccpl_lbl_desig);
            crm_ccpl_lbl_phone = view.findViewById(R.id.crm_ccpl_lbl_phone);
            crm_ccpl_lbl_fax = view.findViewById(R.id.crm_ccpl_lbl_fax);
            crm_ccpl_lbl_email = view.findViewById(R.id.crm_ccpl_lbl_email);
            crm_ccpl_lbl_cell = view.findViewById(R.id.crm_ccpl_lbl_cell);
            crm_ccpl_lbl_web = view.findViewById(R.id.crm_ccpl_lbl_web);
            crm_ccpl_lbl_skype = view.findViewById(R.id.crm_ccpl_lbl_skype);
            crm_ccpl_lbl_aff_company = view.findViewById(R.id.crm_ccpl_lbl_aff_company);
        }
    }
}
