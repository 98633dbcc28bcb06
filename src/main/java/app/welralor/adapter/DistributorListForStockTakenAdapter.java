/*
 * Lists distributors with a stock-taking date and hands the tapped row's Data to the hosting
 * Activity. The constructor casts the context to OnDistributorListForStockTakenClick, so the
 * context passed in must implement that interface. The adapter is itself the single click listener
 * for every row, and each row's root layout carries its position as a tag.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetDistributorListForStockTakenEntity;

import java.util.ArrayList;

public class DistributorListForStockTakenAdapter extends RecyclerView.Adapter<DistributorListForStockTakenAdapter.DistributorListHolder> implements View.OnClickListener {
    private final Context context;
    /**
     * The caller's list, held by reference; getItemCount and the click lookup both read it live.
     */
    private final ArrayList<GetDistributorListForStockTakenEntity.Data> arr_distributor_list_for_stock_taken;
    private final OnDistributorListForStockTakenClick onDistributorListForStockTakenClick;

    public DistributorListForStockTakenAdapter(Context context, ArrayList<GetDistributorListForStockTakenEntity.Data> arr_distributor_list_for_stock_taken) {
        this.context = context;
        this.arr_distributor_list_for_stock_taken = arr_distributor_list_for_stock_taken;

        // A context that does not implement the interface fails here with a ClassCastException
        // whose message names the required interface, rather than failing later on the first tap.
        try {
            this.onDistributorListForStockTakenClick = (OnDistributorListForStockTakenClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onDistributorListForStockTakenClick interface");
        }
    }

    @NonNull
    @Override
    public DistributorListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_distributor_list_for_stock_taken, parent, false);
        return new DistributorListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistributorListHolder holder, int position) {
        GetDistributorListForStockTakenEntity.Data data = arr_distributor_list_for_stock_taken.get(position);

        // Set on every bind so that the shared listener can find the row of a recycled view.
        holder.cl_distributor_list_for_stock_taken.setTag(R.string.POSITION, position);

        holder.txt_distributor_list_for_stock_taken_name.setText(data.getDistributorname());

        holder.txt_distributor_list_for_stock_taken_date.setText(data.getDate());

        // The same adapter instance is the listener for all rows; onClick tells the row apart by
        // its tag, not by the listener.
        holder.cl_distributor_list_for_stock_taken.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return arr_distributor_list_for_stock_taken.size();
    }

    @Override
    public void onClick(View view) {
        // Reacts only to taps on the root layout's id; any other view routed here is ignored.
        if (view.getId() == R.id.cl_distributor_list_for_stock_taken) {
            // The tag was stored as an Integer on the ConstraintLayout during bind; unboxing it
            // gives the index into the list.
            int position = (int) ((ConstraintLayout) view).getTag(R.string.POSITION);
            GetDistributorListForStockTakenEntity.Data data = arr_distributor_list_for_stock_taken.get(position);
            onDistributorListForStockTakenClick.OnDistributorListForStockTakenSelect(data);
        }
    }

    public class DistributorListHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_distributor_list_for_stock_taken;
        private TextView txt_distributor_list_for_stock_taken_name, txt_distributor_list_for_stock_taken_date;

        public DistributorListHolder(View view) {
            super(view);
            cl_distributor_list_for_stock_taken = view.findViewById(R.id.cl_distributor_list_for_stock_taken);
            txt_distributor_list_for_stock_taken_name = view.findViewById(R.id.txt_distributor_list_for_stock_taken_name);
            txt_distributor_list_for_stock_taken_date = view.findViewById(R.id.txt_distributor_list_for_stock_taken_date);
        }
    }

    /**
     * Called with the tapped row's Data object, taken from the adapter's list at tap time.
     */
    public interface OnDistributorListForStockTakenClick {
        void OnDistributorListForStockTakenSelect(GetDistributorListForStockTakenEntity.Data data);
    }
}
