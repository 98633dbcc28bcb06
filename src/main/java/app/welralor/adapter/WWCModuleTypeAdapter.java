/*
 * Renders the module counters of one WorkingWindowCountEntity.Data entry as colored badges and
 * reports taps to the hosting Context, which must implement OnWorkingWindowPersonClickListner.
 * Each badge tints its name background with the module's color code made translucent and outlines
 * its count background in that color. A tap hands the host the whole data object, the assignee
 * flag, the tapped module's key and the row position given at construction. From these the host
 * learns which outer row and which module were chosen.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.WorkingWindowCountEntity;

public class WWCModuleTypeAdapter extends RecyclerView.Adapter<WWCModuleTypeAdapter.WWCModuleTypeViewHolder> {

    private Context context;
    private WorkingWindowCountEntity.Data obj_all_data;
    private Boolean assigneeStatus;
    /**
     * Index of the outer row this adapter serves; passed back unchanged with every tap.
     */
    private int row_position;

    private OnWorkingWindowPersonClickListner onWorkingWindowClickListner;

    public WWCModuleTypeAdapter(Context context, WorkingWindowCountEntity.Data obj_all_data, Boolean assigneeStatus, int row_position) {
        this.context = context;
        this.obj_all_data = obj_all_data;
        this.assigneeStatus = assigneeStatus;
        this.row_position = row_position;

        if (onWorkingWindowClickListner == null)
            try {
                // A Context that does not implement the listener fails here with
                // ClassCastException, at construction rather than on first tap.
                onWorkingWindowClickListner = (OnWorkingWindowPersonClickListner) context;
            } catch (ClassCastException castException) {
                throw new ClassCastException("Calling fragment must implement OnWorkingWindowPersonClickListner interface");
            }
    }

    @Override
    public WWCModuleTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.card_wd_module_types_count, parent, false);
        WWCModuleTypeViewHolder vh = new WWCModuleTypeViewHolder(v);
        return vh;
    }

    public static class WWCModuleTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView wd_txt_module_name, wd_txt_module_count;
        private RelativeLayout wd_ll_moduletypes_parent;

        private WWCModuleTypeViewHolder(View itemView) {
            super(itemView);
            wd_txt_module_name = itemView.findViewById(R.id.wd_txt_module_name);
            wd_txt_module_count = itemView.findViewById(R.id.wd_txt_module_count);
            wd_ll_moduletypes_parent = itemView.findViewById(R.id.wd_ll_moduletypes_parent);
        }
    }

    @Override
    public void onBindViewHolder(WWCModuleTypeViewHolder holder, final int position) {
        final WorkingWindowCountEntity.Data.Modules mte = obj_all_data.getArr_moduletypevalue().get(position);
        holder.wd_txt_module_name.setText(mte.getDisplayname());

        // Counts cap at two digits: 150 shows as "99+", while 99 and below show as the plain
        // number.
        if (mte.getValue() > 99) {
            holder.wd_txt_module_count.setText(new StringBuilder().append("99").append("+"));
        } else {
            holder.wd_txt_module_count.setText(String.valueOf(mte.getValue()));
        }
        // Both backgrounds must be GradientDrawable shapes or the cast throws. mutate() gives this
        // view its own drawable state, so recoloring one badge does not recolor other views
        // inflated from the same resource.
        GradientDrawable bgShape2 = (GradientDrawable) holder.wd_txt_module_name.getBackground().mutate();
        bgShape2.setColor(strToHexColor(mte.getColorcode()));
        bgShape2.invalidateSelf();

        GradientDrawable bgShape3 = (GradientDrawable) holder.wd_txt_module_count.getBackground().mutate();
        bgShape3.setColor(context.getResources().getColor(R.color.White));
        // The 4-pixel outline uses the translucent module color, while the fill stays opaque
        // white.
        bgShape3.setStroke(4, strToHexColor(mte.getColorcode()));
        bgShape3.invalidateSelf();

        holder.wd_ll_moduletypes_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWorkingWindowClickListner.OnPersonClick(obj_all_data, assigneeStatus, mte.getKey(), row_position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null module list counts as zero rows instead of throwing.
        return obj_all_data.getArr_moduletypevalue() != null ? obj_all_data.getArr_moduletypevalue().size() : 0;
    }

    // Prefixes the color with a 0x66 alpha
    private Integer strToHexColor(String hex) {
        // A leading # is stripped first, so "FF0000" and "#FF0000" both become "#66FF0000". A
        // value that is not six hex digits after stripping makes parseColor throw
        // IllegalArgumentException.
        return Color.parseColor("#66" + hex.replace("#", ""));
    }

    public interface OnWorkingWindowPersonClickListner {
        void OnPersonClick(WorkingWindowCountEntity.Data obj_all_data, Boolean assigneeStatus, String moduletypekey, int row_position);
    }
}
