/*
 * Shows each customer as a card with its name and a nested list of configuration key and value
 * pairs, built by a new ConfigDataAdapter on every bind. Taps on the card body and on the edit
 * panel both report the customer id with action "U", and the delete panel reports "D", through
 * OnCustomerListClick, together with the row index stored as a tag at bind time. The adapter
 * itself is the click listener for the edit and delete panels and tells them apart by view id.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.CustomerListCRMEntity;

import java.util.ArrayList;

public class CustomerListCRMAdapter extends RecyclerView.Adapter<CustomerListCRMAdapter.CustomerListViewHolder> implements View.OnClickListener {
    private Context context;
    private ArrayList<CustomerListCRMEntity.CustomerList> arr;
    private CustomerListCRMAdapter.OnCustomerListClick oncustomerListClick;
    int mExpandedPosition = -1;
    private static LinearLayout panel;

    public CustomerListCRMAdapter(Context context, ArrayList<CustomerListCRMEntity.CustomerList> arr, OnCustomerListClick oncustomerListClick) {
        this.context = context;
        this.arr = arr;
        this.oncustomerListClick = oncustomerListClick;
    }

    @Override
    public CustomerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_crm_distributor_list, parent, false);
        return new CustomerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomerListViewHolder holder, final int position) {
        CustomerListCRMEntity.CustomerList data = arr.get(position);
        holder.crm_card_dl_txt_name.setText(data.customername);

        // A new layout manager and adapter are set on every bind because the card may be recycled
        // from another customer whose configuration list differs.
        if (data.listconfigurationdata != null) {
            holder.rv_congfig_data.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rv_congfig_data.setLayoutManager(layoutManager);
            ConfigDataAdapter configDataAdapter = new ConfigDataAdapter(context, data.listconfigurationdata);
            holder.rv_congfig_data.setAdapter(configDataAdapter);
            // Freezing stops further layout passes and scrolling in the nested list until it is
            // unfrozen.
            holder.rv_congfig_data.setLayoutFrozen(true);
        } else {
            // Without configuration data the adapter is cleared, so a recycled card shows no rows
            // from the previous customer.
            holder.rv_congfig_data.setAdapter(null);
            holder.rv_congfig_data.setLayoutFrozen(true);
        }

        holder.crm_card_dl_ll_distributor_list.setTag(R.string.POSITION, position);
        holder.crm_card_dl_ll_distributor_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v;
                int pos = (int) ll.getTag(R.string.POSITION);
                CustomerListCRMEntity.CustomerList obj = arr.get(pos);
                // Tapping the card body is treated as an edit request, the same as the edit panel.
                oncustomerListClick.OnCustomerClick(obj.customerid, "U", pos);
            }
        });

        holder.ll_crm_panel_edit.setTag(R.string.POSITION, position);
        holder.ll_crm_panel_edit.setOnClickListener(this);

        holder.ll_cdd_panel_delete.setTag(R.string.POSITION, position);
        holder.ll_cdd_panel_delete.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Dispatches on the clicked view's id: on the card tagged 2, delete sends (customerid, "D", 2)
     * and edit sends (customerid, "U", 2). Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_cdd_panel_delete:
                LinearLayout lDelete = (LinearLayout) view;
                int posDelete = (int) lDelete.getTag(R.string.POSITION);
                CustomerListCRMEntity.CustomerList objDelete = arr.get(posDelete);
                oncustomerListClick.OnCustomerClick(objDelete.customerid,"D", posDelete);
                break;
            case R.id.ll_crm_panel_edit:
                LinearLayout lEdit = (LinearLayout) view;
                int posEdit = (int) lEdit.getTag(R.string.POSITION);
                CustomerListCRMEntity.CustomerList objEdit = arr.get(posEdit);
                oncustomerListClick.OnCustomerClick(objEdit.customerid,"U", posEdit);
                break;
        }
    }


    /**
     * Finds its views once per inflated card; the nested list and both panels are then reused
     * across binds.
     */
    static class CustomerListViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_distributor_name, crm_card_dl_txt_name;
        private RecyclerView rv_congfig_data;
        private LinearLayout crm_card_dl_ll_distributor_list, ll_crm_panel_edit, ll_cdd_panel_delete;

        public CustomerListViewHolder(View itemView) {
            super(itemView);
            txt_distributor_name = itemView.findViewById(R.id.txt_distributor_name);
            crm_card_dl_txt_name = itemView.findViewById(R.id.crm_card_dl_txt_name);
            rv_congfig_data = itemView.findViewById(R.id.crm_card_dl_rv_congfig_data);
            crm_card_dl_ll_distributor_list = itemView.findViewById(R.id.crm_card_dl_ll_distributor_list);
            ll_crm_panel_edit = itemView.findViewById(R.id.ll_crm_panel_edit);
            ll_cdd_panel_delete = itemView.findViewById(R.id.ll_cdd_panel_delete);

            // The card layout is shared with the distributor list, so relabel it
            txt_distributor_name.setText("Cust. Name");
        }
    }

    /**
     * action is "U" for edit or a card tap and "D" for delete; position is the row index stored
     * when the card was bound.
     */
    public interface OnCustomerListClick {
        void OnCustomerClick(String customerId, String action, int position);
    }
}
