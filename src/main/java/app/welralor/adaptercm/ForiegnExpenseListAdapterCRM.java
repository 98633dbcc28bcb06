/*
 * Shows foreign tour expense rows with their date, expense and amount. Tapping a row toggles an
 * option panel holding edit and delete actions, and opening one row's panel hides the panel opened
 * before it. mExpandedPosition carries the open row across rebinds, while panel remembers the open
 * layout so the next tap can close it. The adapter is itself the click listener for both actions:
 * it tells them apart by view id and forwards the row's foreignexpenseid to OnExpenseListClick.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.GetForeignExpenseListEntity;

import java.util.ArrayList;

public class ForiegnExpenseListAdapterCRM extends RecyclerView.Adapter<ForiegnExpenseListAdapterCRM.ForeignExpenseListViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<GetForeignExpenseListEntity.Data> arr;
    private OnExpenseListClick onexpenseListClick;
    /**
     * Option panel opened by the last tap. A tap on another row hides it.
     */
    private LinearLayout panel = null;
    /**
     * Position of the row whose panel is open, or -1 for none. onBindViewHolder reads it to
     * restore visibility on recycled views.
     */
    private int mExpandedPosition = -1;


    /**
     * Both callbacks receive only the expense id. The adapter does not change arr itself, so the
     * caller updates the list and notifies the adapter.
     */
    public interface OnExpenseListClick {
        void OnDeleteClick(String ForeignExpenseId);

        void OnEditClick(String ForeignExpenseId);
    }

    public ForiegnExpenseListAdapterCRM(Context context, ArrayList<GetForeignExpenseListEntity.Data> arr, OnExpenseListClick onexpenseListClick) {
        this.context = context;
        this.arr = arr;
        this.onexpenseListClick = onexpenseListClick;
    }

    @NonNull
    @Override
    public ForeignExpenseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_tour_expense_list_crm, parent, false);
        return new ForeignExpenseListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ForeignExpenseListViewHolder holder, int position) {
        final GetForeignExpenseListEntity.Data data = arr.get(position);
        holder.crm_ctel_date.setText(data.date);
        holder.crm_ctel_expense.setText(data.expense);
        holder.crm_ctel_amount.setText(data.amount);

        // The expanded row seeds panel so the next tap has a previous panel to hide.
        if (position == mExpandedPosition)
            panel = holder.ll_panel;

        // Every bind sets the panel's visibility explicitly, since a recycled holder may still
        // show the panel of the row it held before.
        if (mExpandedPosition == position)
            holder.ll_panel.setVisibility(View.VISIBLE);
        else
            holder.ll_panel.setVisibility(View.GONE);

        holder.crm_ctel_ll_expense_list.setTag(R.string.POSITION, position);
        holder.crm_ctel_ll_expense_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index read back from the tag set during bind, used to record which row is
                // expanded.
                int i = (int) ((LinearLayout) v).getTag(R.string.POSITION);

                // Example: with row 2 open, a tap on row 5 hides row 2's panel, finds row 5
                // hidden, shows it and sets mExpandedPosition to 5.
                if (panel != null && panel != holder.ll_panel) {
                    panel.setVisibility(View.GONE);
                }

                // A second tap on the open row closes it and resets the stored position to -1.
                if (holder.ll_panel.getVisibility() == View.VISIBLE) {
                    holder.ll_panel.setVisibility(View.GONE);
                    mExpandedPosition = -1;
                } else {
                    holder.ll_panel.setVisibility(View.VISIBLE);
                    panel = holder.ll_panel;
                    mExpandedPosition = i;
                }
            }
        });

        // Edit and delete share this adapter as their listener. The position tag is how onClick
        // finds the row.
        holder.ll_crm_panel_edit.setTag(R.string.POSITION, position);
        holder.ll_crm_panel_edit.setOnClickListener(this);

        holder.ll_cdd_panel_delete.setTag(R.string.POSITION, position);
        holder.ll_cdd_panel_delete.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Dispatches on view id. A click from any other view matches neither branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_cdd_panel_delete) {
            // The cast holds because both action views are looked up as LinearLayouts in the
            // holder.
            int i = (int) ((LinearLayout) v).getTag(R.string.POSITION);
            GetForeignExpenseListEntity.Data data = arr.get(i);
            onexpenseListClick.OnDeleteClick(data.foreignexpenseid);
        } else if (id == R.id.ll_crm_panel_edit) {
            int i = (int) ((LinearLayout) v).getTag(R.string.POSITION);
            GetForeignExpenseListEntity.Data data = arr.get(i);
            onexpenseListClick.OnEditClick(data.foreignexpenseid);
        }
    }

    /**
     * Caches the row's text fields, the tappable row layout, the option panel and its edit and
     * delete layouts.
     */
    static class ForeignExpenseListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout crm_ctel_ll_expense_list, ll_panel, ll_cdd_panel_delete, ll_crm_panel_edit;
        private TextView crm_ctel_date, crm_ctel_expense, crm_ctel_amount;

        public ForeignExpenseListViewHolder(@NonNull View itemView) {
            super(itemView);

            crm_ctel_date = (TextView) itemView.findViewById(R.id.crm_ctel_date);
            crm_ctel_expense = (TextView) itemView.findViewById(R.id.crm_ctel_expense);
            crm_ctel_amount = (TextView) itemView.findViewById(R.id.crm_ctel_amount);
            crm_ctel_ll_expense_list = (LinearLayout) itemView.findViewById(R.id.crm_ctel_ll_expense_list);
            ll_crm_panel_edit = (LinearLayout) itemView.findViewById(R.id.ll_crm_panel_edit);
            ll_cdd_panel_delete = (LinearLayout) itemView.findViewById(R.id.ll_cdd_panel_delete);
            ll_panel = (LinearLayout) itemView.findViewById(R.id.ll_crm_option_panel);
        }
    }
}
