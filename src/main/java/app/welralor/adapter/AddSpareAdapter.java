/*
 * Shows a list of spare-part entries as cards, each with its name, serial number, item id,
 * quantity, store and HOD approval text, and a chargeable check box. The caller owns the list. The
 * adapter reads it on each bind, and when the user confirms a delete it removes the entry from
 * that list directly and redraws every row. The StoreApprove code controls deletion: only "2"
 * leads to a confirmation dialog, and any other value shows an error toast.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomToast;
import app.welralor.entities.SpareEntity;

import java.util.ArrayList;

public class AddSpareAdapter extends RecyclerView.Adapter<AddSpareAdapter.AddSpareViewHolder> {
    private Context context;
    private ArrayList<SpareEntity> arr;

    public AddSpareAdapter(Context context, ArrayList<SpareEntity> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public AddSpareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.card_spare_list,parent,false);
        AddSpareViewHolder viewHolder = new AddSpareViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddSpareViewHolder holder, int position) {
        SpareEntity s = arr.get(position);
        holder.csl_tvItemName.setText(s.ItemName);
        holder.csl_tvSpareSrNo.setText(s.Srno);
        holder.csl_tvItemId.setText(s.ItemId);
        holder.csl_tvSpareQty.setText(s.Qty);
        holder.csl_tvStoreApproval.setText(s.StoreApproveStatus);
        holder.csl_tvHODApproval.setText(s.HodApproveStatus);
        // The box is checked only when IsChargeable reads "true" in any letter case, so "TRUE"
        // checks it and "1" does not. A null value throws here, as does a null StoreApprove below.
        holder.csl_chkIsChargeable.setChecked(s.IsChargeable.equalsIgnoreCase("true")?true:false);
        // Both branches set visibility because holders are reused. Without the GONE branch, a row
        // bound earlier with StoreApprove "1" would keep its serial-number row showing for a later
        // entry.
        if (s.StoreApprove.equalsIgnoreCase("1")) {
            holder.csl_rlSpareSrNo.setVisibility(View.VISIBLE);
        } else {
            holder.csl_rlSpareSrNo.setVisibility(View.GONE);
        }
        // The position is stored under a resource-id key so the click handler can read which entry
        // the delete icon belongs to.
        holder.csl_ivSpareDelete.setTag(R.string.POSITION,position);
        holder.csl_ivSpareDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tagPosition = (Integer) view.getTag(R.string.POSITION);
                // Code "2" is the only value that allows a delete; for example, "1" or "0" falls
                // through to the toast branch.
                if (arr.get(tagPosition).StoreApprove.equalsIgnoreCase("2")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.app_name));
                    builder.setMessage("Are you sure you want to delete Spare?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entry is removed straight from the shared list, so the caller's
                            // list shrinks too. The full refresh rebinds every row, which stores
                            // fresh positions on each delete icon.
                            arr.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("No", null);
                    builder.show();
                } else {
                    CustomToast.makeText(context,"You Can't Delete Approved Spare.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class AddSpareViewHolder extends RecyclerView.ViewHolder {
        ImageView csl_ivSpareDelete;
        LinearLayout csl_llSpareListContainer;
        RelativeLayout csl_rlSpareSrNo;
        TextView csl_tvItemName, csl_tvSpareSrNo, csl_tvItemId, csl_tvSpareQty, csl_tvStoreApproval, csl_tvHODApproval;
        CheckBox csl_chkIsChargeable;
        public AddSpareViewHolder(@NonNull View itemView) {
            super(itemView);
            csl_llSpareListContainer = itemView.findViewById(R.id.csl_llSpareListContainer);
            csl_rlSpareSrNo = itemView.findViewById(R.id.csl_rlSpareSrNo);
            csl_tvItemName = itemView.findViewById(R.id.csl_tvItemName);
            csl_tvSpareSrNo = itemView.findViewById(R.id.csl_tvSpareSrNo);
            csl_ivSpareDelete = itemView.findViewById(R.id.csl_ivSpareDelete);
            csl_tvItemId = itemView.findViewById(R.id.csl_tvItemId);
            csl_tvSpareQty = itemView.findViewById(R.id.csl_tvSpareQty);
            csl_tvStoreApproval = itemView.findViewById(R.id.csl_tvStoreApproval);
            csl_tvHODApproval = itemView.findViewById(R.id.csl_tvHODApproval);
            csl_chkIsChargeable = itemView.findViewById(R.id.csl_chkIsChargeable);
        }
    }
}
