/*
 * Builds a two-level menu in which each DashboardNewMenuListEntity becomes a titled row holding a
 * vertical RecyclerView of its sub-items. Binding a row creates a new DashboardSubMenuAdapter for
 * that entity and its position, so the nested list always shows the entity currently bound. The
 * nested list's layout manager and divider are set once, when the holder is created. Taps are
 * handled by the nested adapter, which needs the context passed in here to implement its click
 * interface.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DashboardNewMenuListEntity;

import java.util.ArrayList;

public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.DashboardMenuAdapterHolder> {
    private final Context mContext;
    private final ArrayList<DashboardNewMenuListEntity> arr_menu_data;

    public DashboardMenuAdapter(Context context, ArrayList<DashboardNewMenuListEntity> arr_menu_list) {
        mContext = context;
        this.arr_menu_data = arr_menu_list;
    }

    @Override
    public DashboardMenuAdapter.DashboardMenuAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.context_dashboard_menu_list, parent, false);
        return new DashboardMenuAdapter.DashboardMenuAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(DashboardMenuAdapter.DashboardMenuAdapterHolder holder, int position) {

        DashboardNewMenuListEntity dashboard_new_menu_list_entity = arr_menu_data.get(position);

        holder.txt_dash_menu_name.setText(dashboard_new_menu_list_entity.getTitle());

        // A fresh adapter on every bind replaces whatever a recycled holder showed before; the
        // context must implement DashboardSubMenuAdapter.onDashboardListClick, or this constructor
        // throws.
        DashboardSubMenuAdapter adapter = new DashboardSubMenuAdapter(mContext, dashboard_new_menu_list_entity, position);
        holder.rv_dash_menu_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr_menu_data.size();
    }

    public class DashboardMenuAdapterHolder extends RecyclerView.ViewHolder {
        private final LinearLayoutManager linearLayoutManager;
        private TextView txt_dash_menu_name;
        private RecyclerView rv_dash_menu_list;

        public DashboardMenuAdapterHolder(View itemView) {
            super(itemView);
            txt_dash_menu_name = (TextView) itemView.findViewById(R.id.txt_dash_menu_name);
            rv_dash_menu_list = (RecyclerView) itemView.findViewById(R.id.rv_dash_menu_list);

            // The nested list gets its own layout manager, built from the adapter's context.
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_dash_menu_list.setLayoutManager(linearLayoutManager);
            // This is done in the constructor so that a recycled holder does not gain another
            // divider on every bind.
            rv_dash_menu_list.addItemDecoration(new DividerItemDecoration(rv_dash_menu_list.getContext(), DividerItemDecoration.VERTICAL));

        }
    }
}
