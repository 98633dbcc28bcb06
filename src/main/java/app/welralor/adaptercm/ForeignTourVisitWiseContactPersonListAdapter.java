/*
 * Lists the contact persons of one visit inside an expanded visit card, and reports the tapped
 * person through OnSelectContactPerson. Binding, counting and clicks all read the contact persons
 * held in visitData, the visit passed to the three-argument constructor that
 * ForeignTourVisitListAdapter uses. Each row's position is stored as a tag so its click can find
 * the matching contact person and send the parent visit back together with that person's id and
 * name.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;

import java.util.ArrayList;

public class ForeignTourVisitWiseContactPersonListAdapter extends RecyclerView.Adapter<ForeignTourVisitWiseContactPersonListAdapter.VisitWiseContactPersonViewHolder> {

    private Context context;
    private ArrayList<ForeignTourVisitListEntity.Data.ContactPersonData> arr;
    private String ForeignVisitId, ForiegnTourPlanId, CustomerId, CustomerTypeId, CustomerName, StartDate, EndDate;
    private ForeignTourVisitListEntity.Data visitData;
    private OnContactPersonSelection onContactPersonSelection;
    private OnSelectContactPerson onSelectContactPerson;

    /**
     * Receives the parent visit plus the chosen contact person's id and name.
     * ForeignTourVisitListAdapter also calls it with empty strings when a visit has no contact
     * persons.
     */
    public interface OnSelectContactPerson {
        void OnSelected(ForeignTourVisitListEntity.Data data, String Id, String Name);
    }

    /**
     * Callback taken by the two longer constructors. It carries visit, customer and contact person
     * details as separate strings.
     */
    public interface OnContactPersonSelection {
        void OnSelected(String foreignVisitId, String foreignTourplnId, String customerId, String customerTypeId, String customerName, String cftv_start_date, String cftv_end_date, String contactPersonId, String contactPersonName);
    }

    public ForeignTourVisitWiseContactPersonListAdapter(Context context, ArrayList<ForeignTourVisitListEntity.Data.ContactPersonData> arr, String ForeignVisitId, String ForiegnTourPlanId, String CustomerId, String CustomerTypeId, OnContactPersonSelection onContactPersonSelection) {
        this.context = context;
        this.arr = arr;
        this.ForeignVisitId = ForeignVisitId;
        this.ForiegnTourPlanId = ForiegnTourPlanId;
        this.CustomerId = CustomerId;
        this.CustomerTypeId = CustomerTypeId;
        this.onContactPersonSelection = onContactPersonSelection;
    }

    public ForeignTourVisitWiseContactPersonListAdapter(Context context, ArrayList<ForeignTourVisitListEntity.Data.ContactPersonData> arr, String ForeignVisitId, String ForiegnTourPlanId, String CustomerId, String CustomerTypeId, String CustomerName, String StartDate, String EndDate, OnContactPersonSelection onContactPersonSelection) {
        this.context = context;
        this.arr = arr;
        this.ForeignVisitId = ForeignVisitId;
        this.ForiegnTourPlanId = ForiegnTourPlanId;
        this.CustomerId = CustomerId;
        this.CustomerTypeId = CustomerTypeId;
        this.CustomerName = CustomerName;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.onContactPersonSelection = onContactPersonSelection;
    }

    /**
     * Keeps the visit itself rather than a copy of its contact list, so rows are read from
     * visitData.arr_contact_person at bind time.
     */
    public ForeignTourVisitWiseContactPersonListAdapter(Context context, ForeignTourVisitListEntity.Data visitData, OnSelectContactPerson onSelectContactPerson) {
        this.context = context;
        this.visitData = visitData;
        this.onSelectContactPerson = onSelectContactPerson;
    }

    @NonNull
    @Override
    public VisitWiseContactPersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_visit_wise_contact_person_list, parent, false);
        return new VisitWiseContactPersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitWiseContactPersonViewHolder holder, int position) {
        // Rows index the visit's contact person list directly by adapter position.
        final ForeignTourVisitListEntity.Data.ContactPersonData data = visitData.arr_contact_person.get(position);
        holder.crm_card_vwcpl_txt_name.setText(data.contactpersonname);

        // The position tag lets the single listener body find which contact person was tapped.
        holder.crm_card_vwcpl.setTag(R.string.POSITION, position);
        holder.crm_card_vwcpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) ((CardView) v).getTag(R.string.POSITION);
                ForeignTourVisitListEntity.Data.ContactPersonData data = visitData.arr_contact_person.get(i);
                // The whole visit is passed back, not just its ids, so the receiver gets the
                // visit's data together with the chosen person.
                onSelectContactPerson.OnSelected(visitData, data.contactpersonid, data.contactpersonname);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder indexes, which keeps every
        // bound position in range.
        return visitData.arr_contact_person.size();
    }

    static class VisitWiseContactPersonViewHolder extends RecyclerView.ViewHolder {

        public CardView crm_card_vwcpl;
        public TextView crm_card_vwcpl_txt_name;

        public VisitWiseContactPersonViewHolder(@NonNull View itemView) {
            super(itemView);

            crm_card_vwcpl_txt_name = (TextView) itemView.findViewById(R.id.crm_card_vwcpl_txt_name);
            crm_card_vwcpl = (CardView) itemView.findViewById(R.id.crm_card_vwcpl);
        }
    }
}
