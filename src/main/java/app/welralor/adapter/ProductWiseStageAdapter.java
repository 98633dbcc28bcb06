/*
 * Lists product stage records with their category, product, stage name and remark, and reports
 * taps to the listener given to the constructor. The ETS label and value are shown only when the
 * record has an actual date. Each row's position is stored as a tag on its parent layout at bind
 * time and read back on click to look up the entity.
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
import app.welralor.common.Smart;
import app.welralor.entities.DistributorWiseProductStageEntity;

import java.util.ArrayList;

public class ProductWiseStageAdapter extends RecyclerView.Adapter<ProductWiseStageAdapter.ProductWiseStageViewHolder> {

    private Context context;
    private ArrayList<DistributorWiseProductStageEntity> arrayList;
    private OnProductWiseStageClickListner onProductWiseStageClickListner;

    public ProductWiseStageAdapter(Context context, ArrayList<DistributorWiseProductStageEntity> arrayList,OnProductWiseStageClickListner onProductWiseStageClickListner){
        this.context=context;
        this.arrayList=arrayList;
        this.onProductWiseStageClickListner = onProductWiseStageClickListner;
    }

    @NonNull
    @Override
    public ProductWiseStageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.card_product_wise_stage,parent,false);
        return new ProductWiseStageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductWiseStageViewHolder holder, int position) {
        DistributorWiseProductStageEntity productWiseStageEntity=arrayList.get(position);

        holder.cv_pws_txt_prd_category.setText(productWiseStageEntity.getCategoryname());
        holder.cv_pws_txt_prd_name.setText(productWiseStageEntity.getProductname());
        holder.cv_pws_txt_stage.setText(productWiseStageEntity.getStagename());
        holder.cv_pws_txt_remark.setText(productWiseStageEntity.getRemark());

        // The ETS pair depends on the actual date, not on the ETS value itself, so a row with an
        // actual date but no ETS shows the label with blank text.
        if(Smart.isStringNullOrEmpty(productWiseStageEntity.getActualdate())){
            // Visibility is set in both branches because a recycled view keeps whatever the
            // previous row set.
            holder.cv_pws_txt_ets.setVisibility(View.GONE);
            holder.cv_pws_lbl_ets.setVisibility(View.GONE);
        }else{
            holder.cv_pws_lbl_ets.setVisibility(View.VISIBLE);
            holder.cv_pws_txt_ets.setVisibility(View.VISIBLE);
            // A null or empty ETS is shown as an empty string.
            holder.cv_pws_txt_ets.setText(Smart.isStringNullOrEmpty(productWiseStageEntity.getEts())?"":productWiseStageEntity.getEts());
        }

        // The tag is refreshed on each bind, so a recycled view reports the row it currently
        // shows.
        holder.cv_pws_parent.setTag(R.string.POSITION,position);
        holder.cv_pws_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag(R.string.POSITION);
                // The listener receives both the position and the entity taken from the list at
                // click time.
                onProductWiseStageClickListner.onProductWiseStageClick(pos, arrayList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding does not search the layout
     * again.
     */
    static class ProductWiseStageViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cv_pws_parent;
        private TextView cv_pws_txt_prd_category;
        private TextView cv_pws_txt_prd_name;
        private TextView cv_pws_txt_stage;
        private TextView cv_pws_txt_ets;
        private TextView cv_pws_lbl_ets;
        private TextView cv_pws_txt_remark;

        ProductWiseStageViewHolder(View itemView){
            super(itemView);
            cv_pws_parent=(ConstraintLayout)itemView.findViewById(R.id.cv_pws_parent);
            cv_pws_txt_prd_category=itemView.findViewById(R.id.cv_pws_txt_prd_category);
            cv_pws_txt_prd_name=itemView.findViewById(R.id.cv_pws_txt_prd_name);
            cv_pws_txt_stage=itemView.findViewById(R.id.cv_pws_txt_stage);
            cv_pws_txt_ets=itemView.findViewById(R.id.cv_pws_txt_ets);
            cv_pws_lbl_ets=itemView.findViewById(R.id.cv_pws_lbl_ets);
            cv_pws_txt_remark=itemView.findViewById(R.id.cv_pws_txt_remark);
        }
    }

    public interface OnProductWiseStageClickListner {
        void onProductWiseStageClick(int position, DistributorWiseProductStageEntity entity);
    }
}
