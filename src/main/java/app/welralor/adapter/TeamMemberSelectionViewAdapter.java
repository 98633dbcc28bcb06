/*
 * Shows the chosen team members as cards, each with a name, a round profile image and a delete
 * icon, and passes delete taps to the hosting Context. The constructor casts that Context to
 * OnTeamMemberSelectionViewClick, so only a Context that implements it can build the adapter.
 * onBindViewHolder stores each row's position in the delete icon's tag under R.string.POSITION.
 * The shared onClick reads that tag back, looks up the entity and hands both to
 * onTeamMemberDelete. The list is held by reference, so the caller owns any change to it and must
 * notify the adapter.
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
import app.welralor.common.Smart;
import app.welralor.entities.TeamMemberListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamMemberSelectionViewAdapter extends RecyclerView.Adapter<TeamMemberSelectionViewAdapter.TeamMemberSelectionViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<TeamMemberListEntity> array_view_member;
    /**
     * Listener taken from the Context during construction and never reassigned afterwards.
     */
    private OnTeamMemberSelectionViewClick onTeamMemberSelectionViewClick;

    public TeamMemberSelectionViewAdapter(Context context, ArrayList<TeamMemberListEntity> array_view_member) {
        this.context = context;
        this.array_view_member = array_view_member;
        // The cast fails here, at construction, rather than on the first delete tap, and the
        // rethrown exception names the interface the caller must implement.
        try {
            onTeamMemberSelectionViewClick = ((TeamMemberSelectionViewAdapter.OnTeamMemberSelectionViewClick) context);
        } catch (ClassCastException cast_ex) {
            throw new ClassCastException("Calling Activity must implement OnTeamMemberSelectionViewClick interface");
        }
    }

    @Override
    public TeamMemberSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_team_member_selection_view, parent, false);
        return new TeamMemberSelectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamMemberSelectionViewHolder holder, int position) {
        TeamMemberListEntity member = array_view_member.get(position);

        holder.txt_team_member_selection_view_name.setText(member.getPersonname());

        // When the name is null or empty, a fixed drawable serves as both placeholder and error
        // image. Otherwise a drawable built from the name by Smart.CreateNameDrawable fills both
        // roles, so a missing or failing image URL still shows something. DiskCacheStrategy.ALL
        // makes Glide cache both the source and the transformed image on disk.
        if (Smart.isStringNullOrEmpty(member.getPersonname())) {
            Glide.with(context).load(member.getProfileimage()).apply(new RequestOptions().placeholder(R.drawable.business).error(R.drawable.business).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_team_member_selection_view_profile);
        } else
            Glide.with(context).load(member.getProfileimage()).apply(new RequestOptions().placeholder(Smart.CreateNameDrawable(member.getPersonname(), 20, 50, 50)).error(Smart.CreateNameDrawable(member.getPersonname(), 20, 50, 50)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_team_member_selection_view_profile);


        // The bound position is stored on the icon so that one adapter-wide listener can serve
        // every row; each bind overwrites the tag of a recycled holder.
        holder.img_team_member_selection_view_delete.setTag(R.string.POSITION, position);
        holder.img_team_member_selection_view_delete.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return array_view_member.size();
    }

    @Override
    public void onClick(View view) {
        // Only delete icons are registered with this listener, and the id check keeps any other
        // view from being treated as one.
        if (view.getId() == R.id.img_team_member_selection_view_delete) {
            int position = (int) (((ImageView) view).getTag(R.string.POSITION));
            TeamMemberListEntity array_view_team_member = array_view_member.get(position);
            onTeamMemberSelectionViewClick.onTeamMemberDelete(position, array_view_team_member);
        }
    }

    /**
     * Implemented by the hosting Context, which receives the tapped row's position and entity so
     * it can remove the member and update the adapter.
     */
    public interface OnTeamMemberSelectionViewClick {
        void onTeamMemberDelete(int position, TeamMemberListEntity array_view_member);
    }

    public class TeamMemberSelectionViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_team_member_selection_view_profile;
        private ImageView img_team_member_selection_view_delete;
        private TextView txt_team_member_selection_view_name;

        public TeamMemberSelectionViewHolder(View itemView) {
            super(itemView);

            img_team_member_selection_view_profile = (CircleImageView) itemView.findViewById(R.id.img_team_member_selection_view_profile);
            img_team_member_selection_view_delete = (ImageView) itemView.findViewById(R.id.img_team_member_selection_view_delete);
            txt_team_member_selection_view_name = (TextView) itemView.findViewById(R.id.txt_team_member_selection_view_name);

        }
    }
}
