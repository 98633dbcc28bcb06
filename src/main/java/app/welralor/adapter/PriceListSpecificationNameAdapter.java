/*
 * Fills a card's nested specification list with one text cell per Specification, showing its
 * value; PriceListAdapter creates a new instance on each of its binds.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.PriceListEntity;

import java.util.ArrayList;

public class PriceListSpecificationNameAdapter extends RecyclerView.Adapter<PriceListSpecificationNameAdapter.PriceListSpecificationNameViewHolder> {
    private Context context;
    private ArrayList<PriceListEntity.Data.Specification> arr_spec;
    public PriceListSpecificationNameAdapter(Context context, ArrayList<PriceListEntity.Data.Specification> arr_spec) {
        this.context = context;
        this.arr_spec = arr_spec;
    }
    @NonNull
    @Override
    public PriceListSpecificationNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_product_specification_text,parent,false);
        return new PriceListSpecificationNameViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull PriceListSpecificationNameViewHolder holder, int position) {
        // Only the specification value is shown; the item count is the list size, so an empty list
        // shows no cells.
        PriceListEntity.Data.Specification specification = arr_spec.get(position);
        holder.cpsp_txt_spec_name.setText(specification.getSpecvalue());
    }
    @Override
    public int getItemCount() {
        return arr_spec.size();
    }
    /**
     * Static holder that caches the text view, so it is looked up once per holder instead of on
     * each bind.
     */
    public static class PriceListSpecificationNameViewHolder extends RecyclerView.ViewHolder {
        private TextView cpsp_txt_spec_name;
        private PriceListSpecificationNameViewHolder(@NonNull View itemView) {
            super(itemView);
            cpsp_txt_spec_name = itemView.findViewById(R.id.cpsp_txt_spec_name);
        }
    }

}
