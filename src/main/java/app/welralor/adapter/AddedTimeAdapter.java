/*
 * Lists time strings as cards, each with a delete button. A tap removes that entry from the
 * caller's list at once, with no confirmation, and redraws every row. Because the list is shared
 * with the caller, removals show up there as well.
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

import app.welralor.R;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class AddedTimeAdapter extends RecyclerView.Adapter<AddedTimeAdapter.ViewAddedTime> {
 private Context context;
 private ArrayList<String> arr;



    public AddedTimeAdapter(Context context, ArrayList<String> arr) {
        this.context = context;
        this.arr = arr;

    }

    @NonNull
    @Override
    public ViewAddedTime onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cardview_added_time,parent,false);
        ViewAddedTime viewAddedTime = new ViewAddedTime(v);
        return viewAddedTime;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAddedTime holder, int position) {
        holder.txt_cv_added_time.setText(arr.get(position));
        holder.btn_cv_delete.setTag(position);
        holder.btn_cv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler uses the position captured at bind time. The whole-list refresh
                // rebinds each row, so each button then holds the current index of its entry.
                arr.remove(position);
                notifyDataSetChanged();

            }
        });



    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Holds the text, delete button and card, looked up once per inflated card so that binding
     * does no view searches.
     */
    static class ViewAddedTime extends RecyclerView.ViewHolder {
      TextView txt_cv_added_time;
      Button btn_cv_delete;
      CardView cv;
        public ViewAddedTime(@NonNull View itemView) {
            super(itemView);
            txt_cv_added_time = itemView.findViewById(R.id.txt_cv_added_time);
            btn_cv_delete = itemView.findViewById(R.id.btn_cv_delete);
            cv = itemView.findViewById(R.id.cv_added_time);

        }
    }
}
