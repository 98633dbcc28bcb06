/*
 * Shows idea type names as single-text rows backed by the caller's ArrayList, and exposes that
 * same list together with a method that removes one entry and animates its removal. Because
 * getData returns the live list, any outside edit must be followed by a notify call to keep the
 * view in step.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.IdeaTypeListEntity;

import java.util.ArrayList;

public class IdeaTypeListAdapter extends RecyclerView.Adapter<IdeaTypeListAdapter.IdeaTypeHolder> {

    private final Context context;
    private final ArrayList<IdeaTypeListEntity.Data> arr_idea_type_list;
    private IdeaTypeListEntity.Data data;

    public IdeaTypeListAdapter(Context context, ArrayList<IdeaTypeListEntity.Data> arr_idea_type_list) {

        this.context = context;
        this.arr_idea_type_list = arr_idea_type_list;
    }

    @Override
    public IdeaTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.content_idea_type_list, parent, false);

        return new IdeaTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final IdeaTypeHolder holder, final int position) {

        data = arr_idea_type_list.get(position);

        // Reads the name straight from the list at this position.
        holder.txt_idea_type_name.setText(arr_idea_type_list.get(position).getIdeatypename());
    }

    @Override
    public int getItemCount() {
        return arr_idea_type_list.size();
    }

    public class IdeaTypeHolder extends RecyclerView.ViewHolder {

        TextView txt_idea_type_name;

        public IdeaTypeHolder(View view) {
            super(view);

            txt_idea_type_name = (TextView) view.findViewById(R.id.txt_idea_type_name);
            // Set once per inflated view, so every recycled row keeps start alignment.
            txt_idea_type_name.setGravity(Gravity.START);
        }
    }

    public ArrayList<IdeaTypeListEntity.Data> getData() {
        return arr_idea_type_list;
    }

    public void removeItem(int position) {
        // ArrayList.remove shifts later items down and notifyItemRemoved tells the view the same,
        // so both must use the same index; an out-of-range position throws before any notify
        // happens.
        arr_idea_type_list.remove(position);
        notifyItemRemoved(position);
    }
}
