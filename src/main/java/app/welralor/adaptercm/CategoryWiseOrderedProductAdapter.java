/*
 * Shows one card per category-wise ordered product entry, each with its category name and its
 * number of products. The caller's list is read on every bind and count, so it must hold the rows
 * in display order.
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
import app.welralor.entities.CategoryWiseOrderedProductEntity;

import java.util.ArrayList;

public class CategoryWiseOrderedProductAdapter extends RecyclerView.Adapter<CategoryWiseOrderedProductAdapter.CategoryWiseOrderedProductViewHolder> {
    private Context context;
    /**
     * Kept as the caller's own list object, not a copy, so adding or removing entries there
     * changes what the adapter shows once the caller notifies it.
     */
    private ArrayList<CategoryWiseOrderedProductEntity.Data> arr;

    public CategoryWiseOrderedProductAdapter(Context context, ArrayList<CategoryWiseOrderedProductEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public CategoryWiseOrderedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated against the parent for its layout parameters but not attached,
        // because RecyclerView adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_category_wise_ordered_item, parent, false);
        return new CategoryWiseOrderedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryWiseOrderedProductViewHolder holder, int position) {
        // position runs from 0 to getItemCount() minus 1, so it indexes arr directly.
        CategoryWiseOrderedProductEntity.Data data = arr.get(position);
        holder.cv_cwoi_category_name.setText(data.categoryname);
        holder.cv_cwoi_noofproduct.setText(data.noofproduct);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class CategoryWiseOrderedProductViewHolder extends RecyclerView.ViewHolder {
        private TextView cv_cwoi_category_name, cv_cwoi_noofproduct;

        public CategoryWiseOrderedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_cwoi_category_name = itemView.findViewById(R.id.cv_cwoi_category_name);
            cv_cwoi_noofproduct = itemView.findViewById(R.id.cv_cwoi_noofproduct);
        }
    }
}
