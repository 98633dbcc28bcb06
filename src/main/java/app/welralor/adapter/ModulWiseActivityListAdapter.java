/*
 * Lists a module's activities as rows with a title and a status label. Each label's text colour
 * and background border are tinted with the colour code from the row's data. Bind stores the row
 * position in a view tag, and the click handler reads it back to look up the item it passes to
 * OnActivityClickListner.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetModuleWiseActivityListEntity;

import java.util.ArrayList;

public class ModulWiseActivityListAdapter extends RecyclerView.Adapter<ModulWiseActivityListAdapter.ActivityListHolder> {

    private final ArrayList<GetModuleWiseActivityListEntity.Data> arr_module_activity_list;
    private final Context context;
    /**
     * This listener is set only by the three-argument constructor. With the two-argument
     * constructor it stays null, and the click handler below calls it without a check.
     */
    private OnActivityClickListner onActivityClickListner;

    public ModulWiseActivityListAdapter(Context context, ArrayList<GetModuleWiseActivityListEntity.Data> arr_module_activity_list) {
        this.context = context;
        this.arr_module_activity_list = arr_module_activity_list;
    }

    public ModulWiseActivityListAdapter(Context context, ArrayList<GetModuleWiseActivityListEntity.Data> arr_module_activity_list, OnActivityClickListner onActivityClickListner) {
        this.context = context;
        this.arr_module_activity_list = arr_module_activity_list;
        this.onActivityClickListner = onActivityClickListner;
    }

    @NonNull
    @Override
    public ActivityListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_module_activity_list, viewGroup, false);
        ActivityListHolder holder = new ActivityListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityListHolder activityListHolder, int i) {
        GetModuleWiseActivityListEntity.Data data = arr_module_activity_list.get(i);

        activityListHolder.txt_title.setText(data.getActivityname());
        activityListHolder.txt_status.setText(data.getStatus());

        // The colour code may come with or without a leading '#'. It is normalised so that
        // Color.parseColor gets the #RRGGBB or #AARRGGBB form.
        String color = "";
        String firstChar = String.valueOf(data.getColorcode().charAt(0));
        if (firstChar.equals("#")) {
            color = data.getColorcode();
        } else {
            color = "#" + data.getColorcode();
            // The status text is tinted only when the code lacked a '#'. Codes that already start
            // with '#' leave the text colour as the layout sets it.
            activityListHolder.txt_status.setTextColor(Color.parseColor(color));
        }

        // The label's background is expected to be a StateListDrawable. Its first two states must
        // be GradientDrawables, or the casts below throw.
        StateListDrawable states = (StateListDrawable) activityListHolder.txt_status.getBackground();

        DrawableContainer.DrawableContainerState drawableContainer = (DrawableContainer.DrawableContainerState) states.getConstantState();
        Drawable[] drawable = drawableContainer.getChildren();

        // The children come from the drawable's constant state, in the order the selector declares
        // them.
        GradientDrawable enabled = (GradientDrawable) drawable[0];
        GradientDrawable disabled = (GradientDrawable) drawable[1];

        // Tint the border of both background states with the status color
        enabled.setStroke(3, Color.parseColor(color));
        // The stroke width is 3 raw pixels, not dp.
        disabled.setStroke(3, Color.parseColor(color));


        // The position is stored at bind time, so a recycled row reports the item it currently
        // shows rather than the one it was created for.
        activityListHolder.module_activity_list_parent.setTag(R.string.POSITION, i);
        activityListHolder.module_activity_list_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read back and cast to int. This relies on the clicked view being the
                // ConstraintLayout that bind tagged.
                int pos = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                GetModuleWiseActivityListEntity.Data module = arr_module_activity_list.get(pos);

                onActivityClickListner.OnActivityClick(module);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the list passed in. The adapter keeps that list and
        // does not copy it.
        return arr_module_activity_list.size();
    }

    public class ActivityListHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        TextView txt_status;
        private ConstraintLayout module_activity_list_parent;

        public ActivityListHolder(@NonNull View v) {
            super(v);

            module_activity_list_parent = v.findViewById(R.id.module_activity_list_parent);

            txt_title = v.findViewById(R.id.txt_title);
            txt_status = v.findViewById(R.id.txt_status);

        }
    }

    /**
     * Receives the full data item for the tapped activity, not just its position.
     */
    public interface OnActivityClickListner {
        void OnActivityClick(GetModuleWiseActivityListEntity.Data module);
    }
}
