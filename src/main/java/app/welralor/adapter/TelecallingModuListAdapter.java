/*
 * Shows telecalling module activities as rows of task name and status, and reports a tap on a row
 * to the hosting Activity through OnTelecallingListClick. Each item's color string tints the
 * status text and the borders of its state background. The constructor casts the context to that
 * interface and throws ClassCastException if the context does not implement it. onBindViewHolder
 * stores the position on the row's parent layout, and the click listener uses it to fetch the item
 * again from the same list.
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
import app.welralor.common.Smart;
import app.welralor.entities.GetTeleCallingModuleActivityListEntity;

import java.util.ArrayList;

public class TelecallingModuListAdapter extends RecyclerView.Adapter<TelecallingModuListAdapter.TelecallingModuListHolder> {
    private final Context mContext;
    /**
     * Held by reference. The caller updates it and notifies the adapter, since getItemCount and
     * the click lookup both read it.
     */
    private final ArrayList<GetTeleCallingModuleActivityListEntity.Data> arr_telecalling_module_list;
    private OnTelecallingListClick onTelecallingListClick;

    public interface OnTelecallingListClick {
        void OnClickTelecallingList(GetTeleCallingModuleActivityListEntity.Data data);
    }

    public TelecallingModuListAdapter(Context mContext, ArrayList<GetTeleCallingModuleActivityListEntity.Data> arr_telecalling_module_list) {
        this.mContext = mContext;
        this.arr_telecalling_module_list = arr_telecalling_module_list;
        try {
            onTelecallingListClick = (OnTelecallingListClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onIdeaDashboardClick interface");
        }
    }

    @NonNull
    @Override
    public TelecallingModuListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_module_activity_list, parent, false);
        return new TelecallingModuListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TelecallingModuListHolder holder, int position) {
        GetTeleCallingModuleActivityListEntity.Data data = arr_telecalling_module_list.get(position);
        holder.txt_title.setText(data.getTaskname());
        holder.txt_status.setText(data.getStatus());

        if (!Smart.isStringNullOrEmpty(data.getColor())) {
            holder.txt_status.setTextColor(Color.parseColor(data.getColor()));
        }
        // The status background must be a StateListDrawable whose first two children are
        // GradientDrawables, or these casts throw ClassCastException. Its children are reached
        // through the drawable's constant state.
        StateListDrawable drawable = (StateListDrawable) holder.txt_status.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();
        GradientDrawable selectedDrawable = (GradientDrawable) drawableItems[0];
        GradientDrawable unSelectedDrawable = (GradientDrawable) drawableItems[1];

        // Both children get a 3-pixel stroke in the item's color, for example "#4CAF50", so the
        // border matches the text color in either state.
        if (!Smart.isStringNullOrEmpty(data.getColor())) {
            selectedDrawable.setStroke(3, Color.parseColor(data.getColor()));
            unSelectedDrawable.setStroke(3, Color.parseColor(data.getColor()));
        }

        // The position is kept on the clicked view, using an app resource id as the tag key, so
        // the listener can read it back when a tap happens.
        holder.module_activity_list_parent.setTag(R.string.POSITION, position);

        holder.module_activity_list_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) ((ConstraintLayout) view).getTag(R.string.POSITION);
                GetTeleCallingModuleActivityListEntity.Data data = arr_telecalling_module_list.get(pos);
                onTelecallingListClick.OnClickTelecallingList(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_telecalling_module_list.size();
    }

    public class TelecallingModuListHolder extends RecyclerView.ViewHolder {
        private TextView txt_title, txt_status;
        private ConstraintLayout module_activity_list_parent;
        public TelecallingModuListHolder(@NonNull View itemView) {
            super(itemView);
            module_activity_list_parent = itemView.findViewById(R.id.module_activity_list_parent);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_status = itemView.findViewById(R.id.txt_status);
        }
    }
}
