/*
 * Lists the names of an idea's assignees, one text row per entry in the caller's ArrayList. The
 * adapter keeps that list by reference, so the row count always follows its current size. It has
 * no click handling and no method of its own to change the list.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.IdeaUserAssigneesEntity;

import java.util.ArrayList;

public class IdeaUserAssigneesAdapter extends RecyclerView.Adapter<IdeaUserAssigneesAdapter.IdeauserHolder> {

    private final Context context;
    private final ArrayList<IdeaUserAssigneesEntity.Data> arr_assignees;
    private IdeaUserAssigneesEntity.Data data;

    public IdeaUserAssigneesAdapter(Context context, ArrayList<IdeaUserAssigneesEntity.Data> arr_assignees) {

        this.context = context;
        this.arr_assignees = arr_assignees;
    }

    @Override
    public IdeauserHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.content_idea_user_assigness, parent, false);

        return new IdeauserHolder(view);
    }

    @Override
    public void onBindViewHolder(final IdeauserHolder holder, final int position) {

        // data holds the item most recently bound and is replaced on each bind.
        data = arr_assignees.get(position);

        holder.txt_user_assigness_name.setText(data.getName());

    }

    @Override
    public int getItemCount() {
        return arr_assignees.size();
    }

    public class IdeauserHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the holder, so rebinding only sets the text.
         */
        TextView txt_user_assigness_name;

        public IdeauserHolder(View view) {
            super(view);

            txt_user_assigness_name = (TextView) view.findViewById(R.id.txt_user_assigness_name);
        }
    }
}
