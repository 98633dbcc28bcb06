/*
 * Binds a list of merchandise records to card rows in a RecyclerView and reports taps back to the
 * caller. onCreateViewHolder inflates the card layout, and onBindViewHolder fills in the type name
 * and a reformatted creation date, then tags the card with its row index. The card's click handler
 * reads that index, looks the record up and passes its id, as a string, to the listener given at
 * construction. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.GetMerchandiseListEntity;

import java.util.ArrayList;

public class MerchandiseListAdapter extends RecyclerView.Adapter<MerchandiseListAdapter.MerchandiseListViewHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    private OnMerchandiseClickListener onMerchandiseClickListener;
    private ArrayList<GetMerchandiseListEntity.Data> arr_data;

    public MerchandiseListAdapter(Context context, ArrayList<GetMerchandiseListEntity.Data> arr_data,
                                  OnMerchandiseClickListener onMerchandiseClickListener){
        this.context = context;
        this.arr_data = arr_data;
        this.onMerchandiseClickListener = onMerchandiseClickListener;
    }

    @NonNull
    @Override
    public MerchandiseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewMerchandiseList = LayoutInflater.from(context).inflate(R.layout.card_merchandise_list,parent,false);

        return new MerchandiseListViewHolder(viewMerchandiseList);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandiseListViewHolder holder, int position) {
        GetMerchandiseListEntity.Data data = arr_data.get(position);

        holder.card_ml_txt_merchandise_type.setText(data.getMerchandisetypename());
        // The stored creation date is read with a 24-hour pattern that includes seconds. It is
        // shown day first on a 12-hour clock with an AM/PM marker, so a time of 14:05:00 shows as
        // 02:05 PM.
        holder.card_ml_txt_merchandise_date.setText(DateTimeUtils.ConvertDateFormat(data.getCreatedon_date(),
                "yyyy-MM-dd HH:mm:ss",
                "dd-MM-yyyy hh:mm a"));

        // The index is stored under the R.string.POSITION key and read back at click time, so a
        // recycled card reports the row it was last bound to.
        holder.card_ml_card_parent.setTag(R.string.POSITION,position);
        holder.card_ml_card_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)((CardView)v).getTag(R.string.POSITION);
                GetMerchandiseListEntity.Data data = arr_data.get(position);

                onMerchandiseClickListener.onMerchandiseClick(String.valueOf(data.getMerchandiseid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_data.size();
    }

    /**
     * Looks up the three views once per inflated card, so later binds reuse the references instead
     * of searching the view tree.
     */
    class MerchandiseListViewHolder extends RecyclerView.ViewHolder{
        private TextView card_ml_txt_merchandise_type;
        private TextView card_ml_txt_merchandise_date;
        private CardView card_ml_card_parent;

        MerchandiseListViewHolder(View viewMerchandiseList){
            super(viewMerchandiseList);

            card_ml_txt_merchandise_type = viewMerchandiseList.findViewById(R.id.card_ml_txt_merchandise_type);
            card_ml_txt_merchandise_date = viewMerchandiseList.findViewById(R.id.card_ml_txt_merchandise_date);
            card_ml_card_parent = viewMerchandiseList.findViewById(R.id.card_ml_card_parent);
        }
    }

    public interface OnMerchandiseClickListener{
        void onMerchandiseClick(String MerchandiseId);
    }
}
