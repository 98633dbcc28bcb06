/*
 * Lists user groups as cards that show the group name and member name. Tapping a card selects that
 * group, and tapping its delete icon asks for the group to be deleted. Both actions go through
 * OnTeamsManagementClick; the constructor casts the Context to it and rethrows a
 * ClassCastException with a message if the cast fails. Card taps find their entry with
 * holder.getAdapterPosition() at click time, while delete taps use the position stored in the
 * icon's tag during the bind.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetUserGroupListEntity.Data;

import java.util.ArrayList;

public class TeamsManagementAdapter extends RecyclerView.Adapter<TeamsManagementAdapter.TeamsManagementHolder> implements View.OnClickListener {
    private final Context context;
    private final ArrayList<Data> arr_data;
    private final OnTeamsManagementClick onTeamsManagementClick;
    /**
     * Overwritten with the current row on every bind; both click handlers look up their own entry
     * instead of reading this field.
     */
    private Data data;

    public TeamsManagementAdapter(Context context, ArrayList<Data> arr_data) {
        this.context = context;
        this.arr_data = arr_data;
        try {
            onTeamsManagementClick = (TeamsManagementAdapter.OnTeamsManagementClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onTeamsManagementClick interface");
        }
    }

    @Override
    public TeamsManagementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_team_management, parent, false);
        return new TeamsManagementHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamsManagementHolder holder, int position) {
        data = arr_data.get(position);
        holder.txt_teams_management_group_name.setText(data.getGroupName());
        holder.txt_teams_management_member_name.setText(data.getMembername());

        // The position tag together with the shared onClick lets one listener serve every delete
        // icon.
        holder.iv_teams_management_list_delete.setTag(R.string.POSITION, position);
        holder.iv_teams_management_list_delete.setOnClickListener(this);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read when the tap happens instead of being captured at bind
                // time, so the lookup follows the holder's current place in the adapter.
                int mPosition = holder.getAdapterPosition();
                Data data = arr_data.get(mPosition);
                onTeamsManagementClick.onSelectTeam(data);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_data.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_teams_management_list_delete) {
            int position = (int) (((ImageView) view).getTag(R.string.POSITION));
            Data data = arr_data.get(position);
            // Only the group id is handed to the caller, not the whole entry.
            onTeamsManagementClick.onDeletedClick(data.getGroupID());
        }
    }

    /**
     * Implemented by the hosting Context: onSelectTeam receives the whole entry, while
     * onDeletedClick receives only its group id.
     */
    public interface OnTeamsManagementClick {
        void onSelectTeam(Data data);

        void onDeletedClick(String groupID);
    }

    public class TeamsManagementHolder extends RecyclerView.ViewHolder {

        TextView txt_teams_management_group_name;
        ImageView iv_teams_management_list_delete;
        TextView txt_teams_management_member_name;

        public TeamsManagementHolder(View itemView) {
            super(itemView);
            txt_teams_management_group_name = itemView.findViewById(R.id.txt_teams_management_group_name);
            iv_teams_management_list_delete = itemView.findViewById(R.id.iv_teams_management_list_delete);
            txt_teams_management_member_name = itemView.findViewById(R.id.txt_teams_management_member_name);
        }
    }
}
