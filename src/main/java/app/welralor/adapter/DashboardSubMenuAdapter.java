/*
 * Shows the sub-items of one menu entity as tappable rows and forwards a tap to the context
 * through onDashboardListClick.OnSubMenuList. The item count and every lookup go through the
 * entity's getArr_menudetail list, so that list must stay in step with the count the RecyclerView
 * was last given. The context doubles as the click listener and is checked when the adapter is
 * constructed.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DashboardNewMenuListEntity;

public class DashboardSubMenuAdapter extends RecyclerView.Adapter<DashboardSubMenuAdapter.DashboardSubMenuAdapterHolder> {

    private final Context mContext;
    private final DashboardNewMenuListEntity arr_menu_data;
    private int menu_position;
    private DashboardSubMenuAdapter.onDashboardListClick onDashboardListClick;

    public DashboardSubMenuAdapter(Context context, DashboardNewMenuListEntity arr_menu_data, int position) {
        mContext = context;
        this.arr_menu_data = arr_menu_data;
        menu_position = position;
        // The listener is the context itself; a context that does not implement the interface
        // fails here with a ClassCastException naming it.
        try {
            this.onDashboardListClick = (DashboardSubMenuAdapter.onDashboardListClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onDashboardListClick interface");
        }

    }

    @Override
    public DashboardSubMenuAdapter.DashboardSubMenuAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.context_dashboard_submenu_list, parent, false);
        return new DashboardSubMenuAdapter.DashboardSubMenuAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final DashboardSubMenuAdapter.DashboardSubMenuAdapterHolder holder, int position) {

        // Every element of getArr_menudetail is expected to be a MenuDetail, or the assignment throws.
        final DashboardNewMenuListEntity.MenuDetail dashboard_new_menu_list_detail = arr_menu_data.getArr_menudetail().get(position);

        holder.txt_sub_menu_name.setText(dashboard_new_menu_list_detail.getTitle());
        // Each bind sets a new listener on the row, replacing the one a recycled holder carried.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again from holder.getAdapterPosition when tapped, instead
                // of reusing the bound item, so the callback gets whichever entry now sits at that
                // row.
                DashboardNewMenuListEntity.MenuDetail dashboard_new_menu_list_detail = arr_menu_data.getArr_menudetail().get(holder.getAdapterPosition());
                onDashboardListClick.OnSubMenuList(dashboard_new_menu_list_detail);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Only the detail list is counted; the entity itself does not take a row.
        return arr_menu_data.getArr_menudetail().size();
    }

    public class DashboardSubMenuAdapterHolder extends RecyclerView.ViewHolder {
        private final TextView txt_sub_menu_name;

        public DashboardSubMenuAdapterHolder(View itemView) {
            super(itemView);
            txt_sub_menu_name = (TextView) itemView.findViewById(R.id.txt_sub_menu_name);
        }
    }

    public interface onDashboardListClick {
        void OnSubMenuList(DashboardNewMenuListEntity.MenuDetail dashboard_new_menu_list_entity);
    }
}
