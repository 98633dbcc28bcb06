/*
 * Lists visited customers with name, mobile and email, and reports per-row delete and edit actions
 * to the hosting Context, which must implement OnCustomerClick. Delete goes through a Yes/No
 * confirmation dialog before calling OnCustomerDelete with the row's id and then rebinding all
 * rows. Edit passes the row's six fields straight to OnCustomerEdit. The list is held by reference
 * and the adapter itself removes nothing from it, so the handler of the delete callback decides
 * what the list holds afterwards.
 */
package app.welralor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.PromotorDailyEntity;

import java.util.ArrayList;

public class VisitedcustomerlistAdapter extends RecyclerView.Adapter<VisitedcustomerlistAdapter.MyViewHolder> {
    private final ArrayList<PromotorDailyEntity.Data.Visitorlist> arr_visit_cus_list;
    private final Context context;
    /**
     * Overwritten on every bind, so it holds only the most recently bound item; the listeners use
     * the per-bind rowData instead.
     */
    private PromotorDailyEntity.Data.Visitorlist data;
    private OnCustomerClick onCustomerClick;
    /**
     * Rebuilt on each delete tap; only the most recently built builder stays referenced.
     */
    private AlertDialog.Builder builder;

    public VisitedcustomerlistAdapter(Context context, ArrayList<PromotorDailyEntity.Data.Visitorlist> arr) {
        this.context = context;
        this.arr_visit_cus_list = arr;
        try {
            // The cast is the only link to the host. A Context that does not implement
            // OnCustomerClick fails here, at construction, with a ClassCastException.
            onCustomerClick = (OnCustomerClick) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException("Calling Activity must implement DialogClickListener interface");
        }
    }

    public interface OnCustomerClick {
        void OnCustomerDelete(String cus_id);
        void OnCustomerEdit(String id, String name, String mobile, String email, String activityid, String productid);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_visited_customer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        data = arr_visit_cus_list.get(position);
        // Each row's listeners keep their own item
        final PromotorDailyEntity.Data.Visitorlist rowData = data;
        holder.txt_cus_email.setText(data.getEmail());
        holder.txt_cus_name.setText(data.getName());
        holder.txt_cus_number.setText(data.getMobile());

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String cus_id = rowData.getId();
                Log.i("id", cus_id);
                builder = new AlertDialog.Builder(context);
                // setCancelable(false) keeps back presses and outside taps from dismissing the
                // dialog, so the user must pick Yes or No.
                builder.setMessage("Do you want to Delete this Data ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onCustomerClick.OnCustomerDelete(cus_id);
                                // Runs after the host's delete callback returns, so any change it
                                // made to the shared list is shown; every visible row is rebound.
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // No only closes the dialog; nothing is reported to the host.
                                dialog.cancel();
                            }
                        });
                builder.create().show();

            }
        });

        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the row's item at click time, so the host receives whatever
                // that object holds when tapped, not when bound.
                final String id = rowData.getId();
                final String name = rowData.getName();
                final String mobile = rowData.getMobile();
                final String email = rowData.getEmail();
                final String activityid = rowData.getActivityid();
                final String productid = rowData.getProductid();
                Log.i("id", id);

                onCustomerClick.OnCustomerEdit(id, name, mobile, email, activityid, productid);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_visit_cus_list.size();
    }

    /**
     * Inner holder that looks up the five row views once, so binding only sets text and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_delete, iv_edit;
        TextView txt_cus_name, txt_cus_number, txt_cus_email;


        MyViewHolder(View itemView) {
            super(itemView);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            txt_cus_name = (TextView) itemView.findViewById(R.id.txt_cus_name);
            txt_cus_number = (TextView) itemView.findViewById(R.id.txt_cus_number);
            txt_cus_email = (TextView) itemView.findViewById(R.id.txt_cus_email);
        }
    }

}
