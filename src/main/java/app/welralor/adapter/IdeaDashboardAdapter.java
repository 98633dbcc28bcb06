/*
 * Renders the idea dashboard rows and routes every row action to the host, which must be the
 * Context passed in and must implement onIdeaDashboardClick. onBindViewHolder fills the card's
 * text views from the item at the bound position and shows the delete icon only for owned ideas.
 * It also installs four click listeners, each of which reads the item again from the shared list
 * and hands its fields to the callback. Deletion is confirmed through a dialog first, and the
 * adapter never edits the list itself, so any removal must be made by the host in the same
 * ArrayList it supplied before the redraw can show it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.IdeaDashboardResponseEntity;

import java.util.ArrayList;

public class IdeaDashboardAdapter extends RecyclerView.Adapter<IdeaDashboardAdapter.IdeaDashboardHolder> {

    private final Context context;
    /**
     * This is the same list object the caller passed in, not a copy; the item count and every
     * click read from it, so changes made by the host show on the next notify.
     */
    private final ArrayList<IdeaDashboardResponseEntity.Data> arr_idea_dashboard_list;
    /**
     * Host callback obtained by casting the Context in the constructor.
     */
    private final onIdeaDashboardClick onIdeaDashboardClick;
    /**
     * Holds only the item most recently bound; the click handlers do not use it and read the list
     * by position instead.
     */
    private IdeaDashboardResponseEntity.Data data;
    /**
     * Replaced with a new builder on each tap of the delete icon.
     */
    private AlertDialog.Builder builder;

    public IdeaDashboardAdapter(Context context, ArrayList<IdeaDashboardResponseEntity.Data> arr_idea_dashboard_list) {
        this.context = context;
        this.arr_idea_dashboard_list = arr_idea_dashboard_list;
        try {
            // Fails at construction: a Context that does not implement the interface raises a
            // ClassCastException with an explanatory message, rather than failing on the first
            // tap.
            this.onIdeaDashboardClick = (onIdeaDashboardClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onIdeaDashboardClick interface");
        }
    }

    @Override
    public IdeaDashboardHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_idea_dashboard, parent, false);

        return new IdeaDashboardHolder(view);
    }

    @Override
    public void onBindViewHolder(final IdeaDashboardHolder holder, final int position) {

        data = arr_idea_dashboard_list.get(position);

        // The comparison is exact and case-sensitive, so only the string "true" shows the delete
        // icon, while "True" or "1" hides it; GONE also frees the icon's space, unlike INVISIBLE.
        if(data.getOwned().equals("true"))
        {
            holder.iv_idea_dashboard_list_delete.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.iv_idea_dashboard_list_delete.setVisibility(View.GONE);
        }

        holder.txt_idea_dashboard_list_name.setText(data.getIdeaname());
        holder.txt_idea_dashboard_list_owner_name.setText(data.getOwnername());
        holder.txt_idea_dashboard_list_idea_type.setText(data.getIdeatype());
        holder.txt_idea_dashboard_list_status.setText(data.getStatus());

        // The patterns read a 24-hour, year-first value and ask for day-first output with a
        // 12-hour clock and AM/PM marker, so a time of 14:30 would be shown as 02:30 PM.
        holder.txt_idea_dashboard_list_create_on.setText(DateTimeUtils.ConvertDateFormat(data.getCreateddate(),"yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));

        holder.iv_idea_dashboard_list_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The id is read when the icon is tapped and is made final so the dialog's Yes
                // handler can capture it.
                final String ideaid=arr_idea_dashboard_list.get(position).getIdeaid();
                builder = new AlertDialog.Builder(context);
                // setCancelable(false) keeps the dialog from closing on a back press or an outside
                // touch, so the user must pick Yes or No.
                builder.setMessage("Do you want to Delete this Data ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The callback runs first; notifyDataSetChanged then rebinds every
                                // visible row from the list as it stands after the host has
                                // handled the delete.
                                onIdeaDashboardClick.onDeletedClick(ideaid);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.iv_idea_dashboard_list_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the raw created-date string, not the reformatted text shown on the card.
                String ideaid=arr_idea_dashboard_list.get(position).getIdeaid();
                String ideaname=arr_idea_dashboard_list.get(position).getIdeaname();
                String createddate=arr_idea_dashboard_list.get(position).getCreateddate();
                onIdeaDashboardClick.onInformationClick(ideaid, ideaname,createddate);
            }
        });

        holder.iv_idea_dashboard_list_user.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                String ideaid=arr_idea_dashboard_list.get(position).getIdeaid();
              onIdeaDashboardClick.onUserClick(ideaid);
            }

        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A tap anywhere else on the card sends five fields, including the owned flag as
                // its raw string, to the host's update handler.
                String ideaid=arr_idea_dashboard_list.get(position).getIdeaid();
                String ideatype=arr_idea_dashboard_list.get(position).getIdeatype();
                String status=arr_idea_dashboard_list.get(position).getStatus();
                String ideaname=arr_idea_dashboard_list.get(position).getIdeaname();
                String owned=arr_idea_dashboard_list.get(position).getOwned();

                onIdeaDashboardClick.onIdeaDashboardUpdateClick(ideaid, ideaname,ideatype,status,owned);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_idea_dashboard_list.size();
    }

    /**
     * Looks up the card's child views once per inflated layout, so rebinding only sets text,
     * visibility and listeners.
     */
    public class IdeaDashboardHolder extends RecyclerView.ViewHolder {

        TextView txt_idea_dashboard_list_name;
        ImageView iv_idea_dashboard_list_delete;
        ImageView iv_idea_dashboard_list_user;
        TextView txt_idea_dashboard_list_owner_name;
        TextView txt_idea_dashboard_list_idea_type;
        TextView txt_idea_dashboard_list_status;
        TextView txt_idea_dashboard_list_create_on;
        ImageView iv_idea_dashboard_list_info;

        public IdeaDashboardHolder(View view) {
            super(view);

            txt_idea_dashboard_list_name = (TextView) view.findViewById(R.id.txt_idea_dashboard_list_name);
            iv_idea_dashboard_list_delete = (ImageView) view.findViewById(R.id.iv_idea_dashboard_list_delete);
            iv_idea_dashboard_list_user = (ImageView) view.findViewById(R.id.iv_idea_dashboard_list_user);
            iv_idea_dashboard_list_info = (ImageView) view.findViewById(R.id.iv_idea_dashboard_list_info);
            txt_idea_dashboard_list_idea_type = (TextView) view.findViewById(R.id.txt_idea_dashboard_list_idea_type);
            txt_idea_dashboard_list_status = (TextView) view.findViewById(R.id.txt_idea_dashboard_list_status);
            txt_idea_dashboard_list_create_on = (TextView) view.findViewById(R.id.txt_idea_dashboard_list_create_on);
            txt_idea_dashboard_list_owner_name=(TextView) view.findViewById(R.id.txt_idea_dashboard_list_owner_name);
        }
    }

    /**
     * Implemented by the hosting Context; each method receives plain strings taken from the tapped
     * item.
     */
    public interface onIdeaDashboardClick{

        void onInformationClick(String ideaid, String ideaname,String createddate);
        void onDeletedClick(String ideaid);
        void onIdeaDashboardUpdateClick(String ideaid, String ideaname,String ideatype,String status,String owned);
        void onUserClick(String ideaid);
    }
}
