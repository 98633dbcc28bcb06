/*
 * Lists target-versus-actual figures per category in a RecyclerView, with one card for each entry
 * of the given list. Each card shows the category and two strings, built from the entry's quantity
 * and value getters, for the target and the actual. There are no click handlers.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.TargetVsActualEntity;

import java.util.ArrayList;

public class TargetVsActualAdapter extends RecyclerView.Adapter<TargetVsActualAdapter.TargetVsActualViewHolder> {
    private Context context;
    private ArrayList<TargetVsActualEntity.Data> arr;

    public TargetVsActualAdapter(Context context, ArrayList<TargetVsActualEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public TargetVsActualViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_target_vs_actual, parent, false);
        TargetVsActualViewHolder holder = new TargetVsActualViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TargetVsActualViewHolder holder, int position) {
        TargetVsActualEntity.Data tva = arr.get(position);

        holder.card_tva_txt_category.setText(tva.getCategory());
        // Joins quantity and value with " - "; a target quantity of 5 and value of 250 reads "5 -
        // 250". String concatenation turns a null getter result into the text null.
        holder.card_tva_txt_target.setText(tva.getTargetqty()+" - "+tva.getTargetval());
        holder.card_tva_txt_actual.setText(tva.getActualqty()+" - "+tva.getActualval());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; it only caches the three TextViews of one
     * card.
     */
    public static class TargetVsActualViewHolder extends RecyclerView.ViewHolder{
        private TextView card_tva_txt_category, card_tva_txt_target, card_tva_txt_actual;

        public TargetVsActualViewHolder(View itemView) {
            super(itemView);
            card_tva_txt_category = (TextView) itemView.findViewById(R.id.card_tva_txt_category);
            card_tva_txt_target = (TextView) itemView.findViewById(R.id.card_tva_txt_target);
            card_tva_txt_actual = (TextView) itemView.findViewById(R.id.card_tva_txt_actual);
        }
    }
}
