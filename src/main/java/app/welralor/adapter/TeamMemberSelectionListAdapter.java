/*
 * Shows team members with a photo, a name and a tick for those selected, and lets a tap toggle
 * selection. The adapter is itself the click listener for every row. On a tap, the view's tag
 * gives the index and the member's checked flag is flipped in the shared list. The Context, which
 * must implement OnTeamMemberSelectionListClick, is then told the index, the member and the new
 * state. The tick is drawn only from getChecked during binding, so it shows a new state once the
 * row is bound again.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.TeamMemberListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamMemberSelectionListAdapter extends RecyclerView.Adapter<TeamMemberSelectionListAdapter.TeamMemberSelectionHolder>  implements View.OnClickListener{

    private Context context;
    /**
     * Members are kept by reference; their checked flags are changed in place on each tap.
     */
    private ArrayList<TeamMemberListEntity> array_list_member;
    private OnTeamMemberSelectionListClick onTeamMemberSelectionListClick;

    public interface OnTeamMemberSelectionListClick{
        /**
         * IsChecked is the state after the toggle.
         */
        void onTeamMemberChecked(int PositionOfAdapter, TeamMemberListEntity entity, boolean IsChecked);
    }

    public TeamMemberSelectionListAdapter(Context context, ArrayList<TeamMemberListEntity> arr){
        this.context = context;
        this.array_list_member = arr;
        try{
            // A Context without the interface fails here, at construction, with a
            // ClassCastException naming it.
            onTeamMemberSelectionListClick = (OnTeamMemberSelectionListClick) context;
        }catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTeamMemberSelectionListClick interface");
        }
    }

    @Override
    public TeamMemberSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_team_member_selection_list, parent, false);
        return new TeamMemberSelectionHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamMemberSelectionHolder holder, int position) {

        TeamMemberListEntity entity = array_list_member.get(position);
        holder.txt_team_member_selection_list_name.setText(entity.getPersonname());
        // Without a name, the default business drawable stands in while loading and on error; with
        // one, Glide is given a drawable built from the name for both. DiskCacheStrategy.ALL keeps
        // both the source image and the resized result on disk.
        if (Smart.isStringNullOrEmpty(entity.getPersonname())){
            Glide.with(context).load(entity.getProfileimage()).apply(new RequestOptions()
                    .placeholder(R.drawable.business).error(R.drawable.business).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.img_team_member_selection_list_profile);

        }else{

                Glide.with(context).load(entity.getProfileimage())
                        .apply(new RequestOptions().placeholder(Smart.CreateNameDrawable(entity.getPersonname(),20,50,50)).error(Smart.CreateNameDrawable(entity.getPersonname(),20,50,50))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_team_member_selection_list_profile);
        }

        holder.itcl_team_member_selection_list_click.setTag(R.string.POSITION,position);
        // One listener instance serves all rows; onClick tells them apart by the tagged index.
        holder.itcl_team_member_selection_list_click.setOnClickListener(this);

        // Visibility is set in both branches, so a reused row does not keep the tick of the member
        // it showed before.
        if(array_list_member.get(position).getChecked()){
            holder.img_team_member_selection_list_select.setVisibility(View.VISIBLE);
            holder.img_team_member_selection_list_select.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_tick_circle_blue));
        }
        else{
            holder.img_team_member_selection_list_select.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return array_list_member.size();
    }

    @Override
    public void onClick(View v) {
        // The id check limits handling to the row's click layout, the only view given this
        // listener.
        if(v.getId() == R.id.itcl_team_member_selection_list_click){
            // The index set at bind time is read back under the same POSITION key.
            int position = (int) ((InterceptTouchConstraintLayout)v).getTag(R.string.POSITION);
            TeamMemberListEntity entity = array_list_member.get(position);

            // Flips the flag and reports the new value; the view is not refreshed here, so the
            // tick changes when the row is next bound.
            if(entity.getChecked()){
                entity.setChecked(false);
                onTeamMemberSelectionListClick.onTeamMemberChecked(position,entity,false);
            }
            else{
                entity.setChecked(true);
                onTeamMemberSelectionListClick.onTeamMemberChecked(position,entity,true);
            }
        }
    }

    public class TeamMemberSelectionHolder extends RecyclerView.ViewHolder {

        private InterceptTouchConstraintLayout itcl_team_member_selection_list_click;
        private CircleImageView img_team_member_selection_list_profile;
        private TextView txt_team_member_selection_list_name;
        private CircleImageView img_team_member_selection_list_select;

        public TeamMemberSelectionHolder(View view) {
            super(view);

            itcl_team_member_selection_list_click = view.findViewById(R.id.itcl_team_member_selection_list_click);
            img_team_member_selection_list_profile = view.findViewById(R.id.img_team_member_selection_list_profile);
            txt_team_member_selection_list_name = view.findViewById(R.id.txt_team_member_selection_list_name);
            img_team_member_selection_list_select = view.findViewById(R.id.img_team_member_selection_list_select);
        }
    }
}
