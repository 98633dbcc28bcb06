/*
 * Lists a person's dashboards as rows, each a name plus a checkbox whose state comes from the
 * entry's status. Toggling a checkbox writes the new filter value to the matching TabDashboardList
 * row through Smart.Update. It then reports the entry's list id, dashboard id and new state to the
 * OnDashboardSelection callback, which only the three-argument constructor sets. Each bind also
 * checks the network and, when there is none, disables the row's name and checkbox.
 */
package app.welralor.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.databasemanager.TabPersonWiseDashboardList;

import java.util.ArrayList;

public class SelectDashboardAdapter extends RecyclerView.Adapter<SelectDashboardAdapter.SelectDashboardViewHolder> {

    private Context context;
    /**
     * Backing list; both the bind and the checkbox listener index into it by adapter position.
     */
    private ArrayList<TabPersonWiseDashboardList> arr;
    private OnDashboardSelection onDashboardSelection;

    public SelectDashboardAdapter(Context context, ArrayList<TabPersonWiseDashboardList> arr) {
        this.context = context;
        this.arr = arr;
    }

    public SelectDashboardAdapter(Context context, ArrayList<TabPersonWiseDashboardList> arr, OnDashboardSelection onDashboardSelection) {
        this.context = context;
        this.arr = arr;
        this.onDashboardSelection = onDashboardSelection;
    }

    @NonNull
    @Override
    public SelectDashboardAdapter.SelectDashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_select_dashboard, parent, false);
        return new SelectDashboardAdapter.SelectDashboardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDashboardAdapter.SelectDashboardViewHolder holder, final int position) {

        TabPersonWiseDashboardList dr = arr.get(position);

        holder.cv_select_dashboard_txt_name.setText(dr.dashboardname);

        LogUtils.printVerbose(TAG, "Status----" + dr.dashboardname + "----" + dr.status);

        holder.cv_select_dashboard_chk.setChecked(dr.status);

        // The position is stored on the checkbox itself, and the listener reads it back from this
        // tag rather than from the bound position.
        holder.cv_select_dashboard_chk.setTag(R.string.POSITION, position);
        holder.cv_select_dashboard_chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckBox chk = (CheckBox) buttonView;
                int id = (int) chk.getTag(R.string.POSITION);
                TabPersonWiseDashboardList dr = arr.get(id);

                // sqlEscapeString wraps the id in single quotes and doubles any quote inside it,
                // so a list id of 12 gives the clause DashboardListID='12'.
                String strWhr = "DashboardListID=" + DatabaseUtils.sqlEscapeString(String.valueOf(dr.dashboardlistid));
                // String.valueOf on a boolean gives true or false, so the update sets
                // Filter='true' or Filter='false'.
                String strFilter = String.valueOf(isChecked).toLowerCase();
                Smart.Update(strWhr, TabDashboardList.class, "Filter='" + strFilter + "'");

                // The update is issued before the callback, which receives the new state as an
                // argument rather than reading it back.
                onDashboardSelection.OnSelection(dr.dashboardlistid, dr.dashboardid, isChecked);
            }
        });

        // Only the offline case is handled here: a disabled checkbox cannot be toggled by the
        // user, so no update is written from this row.
        if (!Smart.isNetworkAvailable(context)) {
            holder.cv_select_dashboard_txt_name.setEnabled(false);
            holder.cv_select_dashboard_chk.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class SelectDashboardViewHolder extends RecyclerView.ViewHolder {

        private TextView cv_select_dashboard_txt_name;
        private CheckBox cv_select_dashboard_chk;

        public SelectDashboardViewHolder(View itemView) {
            super(itemView);

            cv_select_dashboard_txt_name = itemView.findViewById(R.id.cv_select_dashboard_txt_name);
            cv_select_dashboard_chk = itemView.findViewById(R.id.cv_select_dashboard_chk);
        }
    }

    /**
     * Receives the entry's dashboard list id as a string, its dashboard id, and the checkbox's new
     * state.
     */
    public interface OnDashboardSelection {
        public void OnSelection(String dashboardListID, int dashboardID, Boolean checked);
    }

    /**
     * Tag for the verbose status log written on each bind.
     */
    private static final String TAG = "SelectDashboardAdapter";
}
