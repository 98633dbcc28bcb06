/*
 * Shows a list of activity titles, each drawn in its own text color taken from the entity's color
 * code.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.DARSummaryActivityTitleEntity;

import java.util.ArrayList;

public class DARSummaryActivityTitleAdapter extends RecyclerView.Adapter<DARSummaryActivityTitleAdapter.DARSummaryActivityTitleViewHolder> {

    private Context context;
    private ArrayList<DARSummaryActivityTitleEntity> arr_activity_title;

    public DARSummaryActivityTitleAdapter(Context context,ArrayList<DARSummaryActivityTitleEntity> arr_activity_title)
    {
        this.context = context;
        this.arr_activity_title = arr_activity_title;
    }

    @NonNull
    @Override
    public DARSummaryActivityTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_activity_title, parent, false);
        return new DARSummaryActivityTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryActivityTitleViewHolder holder, int position) {

        DARSummaryActivityTitleEntity obj_activity_title = arr_activity_title.get(position);

        holder.card_dsat_txt_activity_title.setText(obj_activity_title.getActivityTitle());
        // The color code is trimmed before parsing, so " #FF0000 " becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException for text it does not recognize, such as
        // a hex code without the leading '#'.
        holder.card_dsat_txt_activity_title.setTextColor(Color.parseColor(obj_activity_title.getColorCode().trim()));
    }

    @Override
    public int getItemCount() {
        return arr_activity_title.size();
    }

    /**
     * Holds the title view, looked up once per holder and reused across binds.
     */
    public class DARSummaryActivityTitleViewHolder extends RecyclerView.ViewHolder{

        CustomTextView card_dsat_txt_activity_title;

        public DARSummaryActivityTitleViewHolder(@NonNull View itemView) {
            super(itemView);

            card_dsat_txt_activity_title = itemView.findViewById(R.id.card_dsat_txt_activity_title);
        }
    }
}
