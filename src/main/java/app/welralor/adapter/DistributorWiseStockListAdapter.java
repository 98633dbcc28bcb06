/*
 * Lists GetDistributorStockLevelEntity.Data rows. Each row shows its product name above a
 * horizontally scrolling nested list of its stock details, which a fresh
 * DistributorSelectStockListAdapter draws on every bind. The Context given to the constructor also
 * acts as the click listener, so it must implement OnDistributorWiseStockListClick or construction
 * fails. Binding stores the row position as a tag on the row container and registers this adapter
 * as its click handler. onClick reads that tag back to find the Data to pass on.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetDistributorStockLevelEntity;

import java.util.ArrayList;

public class DistributorWiseStockListAdapter extends RecyclerView.Adapter<DistributorWiseStockListAdapter.DistributorStockHolder> implements View.OnClickListener {

    /**
     * Used both to inflate rows and to build each row's nested adapter and layout manager.
     */
    private final Context context;
    private final OnDistributorWiseStockListClick onDistributorWiseStockListClick;
    /**
     * Backing list that getItemCount and onClick both index into, so a position tagged at bind
     * time must still match it when the row is clicked.
     */
    private final ArrayList<GetDistributorStockLevelEntity.Data> arr_distributor_wise_stock_list;
    private DistributorSelectStockListAdapter distributorSelectStockListAdapter;
    private ArrayList<GetDistributorStockLevelEntity.Data.Stockdetail> arr_distributor_stock_list;

    /**
     * The cast fails when the adapter is built rather than at the first click, with a
     * ClassCastException that carries a clearer message.
     */
    public DistributorWiseStockListAdapter(Context context, ArrayList<GetDistributorStockLevelEntity.Data> dataList) {
        this.context = context;
        this.arr_distributor_wise_stock_list = dataList;
        try {
            onDistributorWiseStockListClick = (OnDistributorWiseStockListClick) context;

        } catch (final ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onDistributorWiseStockListClick interface");
        }
    }

    @NonNull
    @Override
    public DistributorStockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_distributor_wise_stock_list, parent, false);
        return new DistributorStockHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DistributorStockHolder holder, final int position) {

        final GetDistributorStockLevelEntity.Data distributorList = arr_distributor_wise_stock_list.get(position);
        // Rebuilt on every bind so each row's nested adapter gets its own list of that row's stock
        // details; afterwards this field and the nested adapter field refer only to the most
        // recently bound row.
        arr_distributor_stock_list = new ArrayList<>();
        // The tag key is a string resource id, and the value is what onClick reads back; it is
        // rewritten on each bind because holders are reused for other positions.
        holder.cl_distributor_list_for_stock_list.setTag(R.string.POSITION, position);
        holder.txt_distributor_list_for_stock_name.setText(distributorList.getProductname());
        arr_distributor_stock_list.addAll(arr_distributor_wise_stock_list.get(position).getArr_stock_detail_data());
        distributorSelectStockListAdapter = new DistributorSelectStockListAdapter(context, arr_distributor_stock_list);
        holder.rv_distributor_list_for_stock_list.setAdapter(distributorSelectStockListAdapter);
        holder.cl_distributor_list_for_stock_list.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return arr_distributor_wise_stock_list.size();
    }

    @Override
    public void onClick(View view) {
        // Only the row container is wired to this listener, so any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.cl_distributor_list_for_stock_list: {
                // For example, a row bound at position 3 carries tag 3, and the listener receives
                // the fourth Data element.
                int position = (int) view.getTag(R.string.POSITION);
                GetDistributorStockLevelEntity.Data distributorList = arr_distributor_wise_stock_list.get(position);

                onDistributorWiseStockListClick.onDistributorStockClick(distributorList);
                break;
            }
        }
    }

    public interface OnDistributorWiseStockListClick {
        void onDistributorStockClick(GetDistributorStockLevelEntity.Data entity);
    }

    public class DistributorStockHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_distributor_list_for_stock_list;
        private TextView txt_distributor_list_for_stock_name;
        private RecyclerView rv_distributor_list_for_stock_list;

        public DistributorStockHolder(@NonNull View itemView) {
            super(itemView);
            cl_distributor_list_for_stock_list = itemView.findViewById(R.id.cl_distributor_list_for_stock_list);
            txt_distributor_list_for_stock_name = itemView.findViewById(R.id.txt_distributor_list_for_stock_name);
            rv_distributor_list_for_stock_list = itemView.findViewById(R.id.rv_distributor_list_for_stock_list);

            // The nested list's horizontal layout manager is set once per holder here, while its
            // adapter is replaced on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_distributor_list_for_stock_list.setLayoutManager(layoutManager);
        }
    }
}
