/*
 * Lists key and value pairs from ListConfigDataEntity, one card per entry; the customer and
 * distributor list adapters build a new one of these on each bind as the nested list inside their
 * cards.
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
import app.welralor.entitiesCRM.ListConfigDataEntity;

import java.util.ArrayList;

public class ConfigDataAdapter extends RecyclerView.Adapter<ConfigDataAdapter.ConfigDataViewHolder> {
    private Context context;
    private ArrayList<ListConfigDataEntity> arr;

    public ConfigDataAdapter(Context context, ArrayList<ListConfigDataEntity> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public ConfigDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_config_data, parent, false);
        return new ConfigDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigDataAdapter.ConfigDataViewHolder holder, int position) {
        ListConfigDataEntity data = arr.get(position);
        holder.key.setText(data.key);
        // The value has leading and trailing whitespace removed before display, so " 250 " shows
        // as "250"; the key is shown exactly as received.
        holder.value.setText(data.value.trim());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Looks up both text views once per inflated card, so binding only has to set their text.
     */
    static class ConfigDataViewHolder extends RecyclerView.ViewHolder {
        private TextView key,  value;

        public ConfigDataViewHolder(@NonNull View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.ccd_txt_key);
            value = itemView.findViewById(R.id.ccd_txt_value);
        }
    }
}
