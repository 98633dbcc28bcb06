/*
 * Shows module status counts as tiles, each with a title and a value. Tile width depends on how
 * many statuses there are, so one to three tiles share the screen width. A non-empty colour code
 * tints both texts. Bind stores the position in a tag, and a tap passes that item to
 * OnStatusClickListner.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetModuleWiseStatusCountEntity;

import java.util.ArrayList;

public class ModulWiseStatusListAdapter extends RecyclerView.Adapter<ModulWiseStatusListAdapter.ModulStatusHolder> {

    private final ArrayList<GetModuleWiseStatusCountEntity.Data> arr_status_count_list;
    private final Context context;
    private OnStatusClickListner onStatusClickListner;

    public ModulWiseStatusListAdapter(Context context, ArrayList<GetModuleWiseStatusCountEntity.Data> arr_status_count_list, OnStatusClickListner onStatusClickListner) {
        this.context = context;
        this.arr_status_count_list = arr_status_count_list;
        this.onStatusClickListner = onStatusClickListner;
    }

    @NonNull
    @Override
    public ModulStatusHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_module_status, viewGroup, false);
        ModulStatusHolder holder = new ModulStatusHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ModulStatusHolder modulStatusHolder, int i) {

        // The context is cast to Activity to read the screen size, so the adapter needs an
        // Activity context. The height is read but not used.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int device_height = displayMetrics.heightPixels;
        int device_width = displayMetrics.widthPixels;

        GetModuleWiseStatusCountEntity.Data data = arr_status_count_list.get(i);

        // One status fills the width. On a 1080 px wide screen, two statuses get 540 px each and
        // three get 360 px each. With four or more, the inflated layout params are left unchanged.
        if (arr_status_count_list.size() == 1) {
            // FrameLayout params are used, so the tile is expected to sit inside a FrameLayout.
            FrameLayout.LayoutParams status_parent_params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            modulStatusHolder.cl_status.setLayoutParams(status_parent_params);
        } else if (arr_status_count_list.size() == 2) {
            FrameLayout.LayoutParams status_parent_params = new FrameLayout.LayoutParams(
                    device_width / 2,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            modulStatusHolder.cl_status.setLayoutParams(status_parent_params);
        } else if (arr_status_count_list.size() == 3) {
            FrameLayout.LayoutParams status_parent_params = new FrameLayout.LayoutParams(
                    device_width / 3,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            modulStatusHolder.cl_status.setLayoutParams(status_parent_params);
        }

        modulStatusHolder.txt_title.setText(data.getTitle());
        modulStatusHolder.txt_value.setText(data.getValue());

        // The colour is applied only when a code is present. Otherwise the texts keep the colours
        // set by the layout, or by whatever row the holder showed before.
        if (!(Smart.isStringNullOrEmpty(data.getColorcode()))) {

            String color = "";
            String firstChar = String.valueOf(data.getColorcode().charAt(0));
            if (firstChar.equals("#")) {
                color = data.getColorcode();
            } else {
                // A code without '#' gets the prefix, so 'FF0000' becomes '#FF0000' before it is
                // parsed.
                color = "#" + data.getColorcode();
            }
            modulStatusHolder.txt_title.setTextColor(Color.parseColor(color));
            modulStatusHolder.txt_value.setTextColor(Color.parseColor(color));
        }


        // The position is stored as a tag at bind time and read back in the click handler, so a
        // recycled tile resolves to the item it currently shows.
        modulStatusHolder.cl_status.setTag(R.string.POSITION, i);
        modulStatusHolder.cl_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                GetModuleWiseStatusCountEntity.Data status = arr_status_count_list.get(pos);

                // The listener comes from the only constructor and is called without a null check.
                onStatusClickListner.OnStatusClick(status);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes directly from the list, which also decides the tile widths in bind.
        return arr_status_count_list.size();
    }

    public class ModulStatusHolder extends RecyclerView.ViewHolder {
        private TextView txt_title, txt_value;
        private ConstraintLayout cl_status;

        public ModulStatusHolder(@NonNull View v) {
            super(v);

            txt_title = v.findViewById(R.id.txt_title);
            txt_value = v.findViewById(R.id.txt_value);
            cl_status = v.findViewById(R.id.cl_status);
        }
    }

    /**
     * Receives the tapped status data item itself.
     */
    public interface OnStatusClickListner {
        void OnStatusClick(GetModuleWiseStatusCountEntity.Data status);
    }
}
