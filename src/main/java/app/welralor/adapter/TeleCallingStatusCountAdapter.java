/*
 * Shows telecalling status tiles, each with a title, a value, an optional percentage and an
 * optional color. A tapped tile's entry is reported to the hosting Context through
 * OnTelecallinStatusClick, which the constructor requires that Context to implement.
 * onBindViewHolder also casts the Context to Activity to read the screen size. With one, two or
 * three entries, each tile's width is set so they share the screen width evenly. The tile's
 * position goes into its tag so the click handler can look up the entry.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetTeleCallingStatusWiseCountEntity.Data;

import java.util.ArrayList;

public class TeleCallingStatusCountAdapter extends RecyclerView.Adapter<TeleCallingStatusCountAdapter.TeleCallingStatusCountHolder> {
    private final Context mContext;
    private final ArrayList<Data> arr_telecalling_status_count_list;
    private OnTelecallinStatusClick onTelecallinStatusClick;

    public TeleCallingStatusCountAdapter(Context mContext, ArrayList<Data> arr_telecalling_status_count_list) {
        this.mContext = mContext;
        this.arr_telecalling_status_count_list = arr_telecalling_status_count_list;
        try {
            onTelecallinStatusClick = (TeleCallingStatusCountAdapter.OnTelecallinStatusClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTelecallinStatusClick interface");
        }
    }

    @Override
    public TeleCallingStatusCountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.card_telecalling_status_count, parent, false);
        return new TeleCallingStatusCountHolder(v);
    }


    @Override
    public void onBindViewHolder(TeleCallingStatusCountHolder holder, int position) {
        final Data data = arr_telecalling_status_count_list.get(position);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Tile width depends on the list size: a single entry fills the parent, while two or three
        // split the screen width. For example, 1080 px across three tiles gives 360 px each. With
        // four or more entries, no layout params are set here.
        if (arr_telecalling_status_count_list.size() == 1) {
            holder.cl_status.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (arr_telecalling_status_count_list.size() == 2) {
            width /= 2;
            holder.cl_status.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (arr_telecalling_status_count_list.size() == 3) {
            width /= 3;
            holder.cl_status.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        holder.txt_title.setText(data.getTitle());
        holder.txt_value.setText(data.getValue());

        // A null or empty percentage clears the text, so a recycled tile does not keep an earlier
        // value.
        if (!Smart.isStringNullOrEmpty(data.getPercentage())) {
            holder.txt_percentage.setText(data.getPercentage());
        } else {
            holder.txt_percentage.setText("");
        }


        // One color string tints all three texts. Color.parseColor accepts forms such as #RRGGBB
        // and throws IllegalArgumentException for text it cannot parse. Without a color all three
        // texts turn black, which also clears any color left on a recycled tile.
        if (!Smart.isStringNullOrEmpty(data.getColor())) {
            holder.txt_title.setTextColor(Color.parseColor(data.getColor()));
            holder.txt_value.setTextColor(Color.parseColor(data.getColor()));
            holder.txt_percentage.setTextColor(Color.parseColor(data.getColor()));
        } else {
            holder.txt_title.setTextColor(Color.BLACK);
            holder.txt_value.setTextColor(Color.BLACK);
            holder.txt_percentage.setTextColor(Color.BLACK);
        }


        // The position is stored in the tag and read back on tap, rather than the handler using
        // the bind-time variable.
        holder.cl_status.setTag(R.string.POSITION, position);
        holder.cl_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) (((ConstraintLayout) view).getTag(R.string.POSITION));
                Data data = arr_telecalling_status_count_list.get(pos);
                onTelecallinStatusClick.OnTelecallingStatusCountClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_telecalling_status_count_list.size();
    }

    /**
     * Implemented by the hosting Context, which receives the tapped tile's entry.
     */
    public interface OnTelecallinStatusClick {
        void OnTelecallingStatusCountClick(Data data);
    }

    public class TeleCallingStatusCountHolder extends RecyclerView.ViewHolder {
        private TextView txt_title, txt_value, txt_percentage;
        private ConstraintLayout cl_status;

        public TeleCallingStatusCountHolder(View itemView) {
            super(itemView);
            txt_title = (TextView) itemView.findViewById(R.id.txt_telecalling_status_count_title);
            txt_value = (TextView) itemView.findViewById(R.id.txt_telecalling_status_count_value);
            txt_percentage = (TextView) itemView.findViewById(R.id.txt_telecalling_status_count_percentage);
            cl_status = itemView.findViewById(R.id.cl_status);
        }
    }
}
