/*
 * Lists travel expense entries as collapsible cards. Each card shows category, date, state, city
 * and net amount, plus a hidden section with travel type, gross, deducted and net amounts and
 * remarks. Because holders are recycled, every bind first resets the card to its collapsed state.
 * A "view more" label then toggles the expanded state. Each card's option menu offers edit and
 * delete, which are passed to the supplied OnItemClickListner with the item and a localized action
 * string.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.NewExpenseListEntity;

import java.util.ArrayList;

public class NewTravelExpenseListAdapter extends RecyclerView.Adapter<NewTravelExpenseListAdapter.NewTravelExpenseHolder> {

    /**
     * Remembers the arrow's rotation from the layout, so a bind can restore it whatever toggle
     * animation a previous item left on a reused view.
     */
    public class NewTravelExpenseHolder extends RecyclerView.ViewHolder
    {
        private TextView txt_expense_category,
                txt_travel_expense_option_menu,
                txt_travel_date, txt_travel_state_value,
                txt_travel_city_value, txt_travel_expense_net_amount,
                txt_travel_Type_value, txt_gross_amount_value,
                txt_deducted_amount_value, txt_net_amount_value,
                txt_remarks_value,
                txt_view_more;
        private ImageView iv_txt_view_more;
        private LinearLayout ll_expandable_view;
        /**
         * The rotation read right after inflation is treated as the collapsed angle.
         */
        private float iv_collapsed_rotation;


        public NewTravelExpenseHolder(View itemView)
        {
            super(itemView);
            txt_expense_category = itemView.findViewById(R.id.txt_expense_category);
            txt_travel_expense_option_menu = itemView.findViewById(R.id.txt_travel_expense_option_menu);
            txt_travel_date = itemView.findViewById(R.id.txt_travel_date);
            txt_travel_state_value = itemView.findViewById(R.id.txt_travel_state_value);
            txt_travel_city_value = itemView.findViewById(R.id.txt_travel_city_value);
            txt_travel_expense_net_amount = itemView.findViewById(R.id.txt_travel_expense_net_amount);
            txt_travel_Type_value = itemView.findViewById(R.id.txt_travel_Type_value);
            txt_gross_amount_value = itemView.findViewById(R.id.txt_gross_amount_value);
            txt_deducted_amount_value = itemView.findViewById(R.id.txt_deducted_amount_value);
            txt_net_amount_value = itemView.findViewById(R.id.txt_net_amount_value);
            txt_remarks_value = itemView.findViewById(R.id.txt_remarks_value);
            txt_view_more = itemView.findViewById(R.id.txt_view_more);
            iv_txt_view_more = itemView.findViewById(R.id.iv_txt_view_more);
            iv_collapsed_rotation = iv_txt_view_more.getRotation();
            ll_expandable_view = itemView.findViewById(R.id.ll_expandable_view);
        }
    }

    private Context context;
    private ArrayList<NewExpenseListEntity.Data> travelExpenseList;
    private OnItemClickListner itemClickListner;

    public NewTravelExpenseListAdapter(Context context,
                                       ArrayList<NewExpenseListEntity.Data> travelExpenseList,
                                       OnItemClickListner itemClickListner)
    {
        this.context = context;
        this.travelExpenseList = travelExpenseList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public NewTravelExpenseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_new_travel_expense_list,parent,false);
        return new NewTravelExpenseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewTravelExpenseHolder holder, int position)
    {
        // onBindViewHolder only runs for positions below getItemCount, so this check always passes
        // when a row is bound.
        if(travelExpenseList.size() > 0)
        {
            NewExpenseListEntity.Data data = travelExpenseList.get(position);

            // Collapsed state: details hidden, header net amount shown, detail net amount hidden,
            // label set to "view more". Any arrow animation still running is cancelled first, so
            // it cannot rotate the arrow after it has been reset.
            holder.ll_expandable_view.setVisibility(View.GONE);
            holder.iv_txt_view_more.animate().cancel();
            holder.iv_txt_view_more.setRotation(holder.iv_collapsed_rotation);
            holder.txt_travel_expense_net_amount.setVisibility(View.VISIBLE);
            holder.txt_net_amount_value.setVisibility(View.GONE);
            holder.txt_view_more.setText(context.getString(R.string.view_more));

            if(data!=null)
            {
                holder.txt_expense_category.setText(data.getExpenseCategoryName());
                holder.txt_travel_date.setText(data.getExpenseDate());
                holder.txt_travel_state_value.setText(data.getState());
                holder.txt_travel_city_value.setText(data.getCity());

                holder.txt_travel_Type_value.setText(String.valueOf(data.getTravelType()));
                holder.txt_gross_amount_value.setText(String.valueOf(data.getGrossAmount()));
                holder.txt_deducted_amount_value.setText(String.valueOf(data.getDeductedAmount()));
                // The net amount is written to both the header and the detail section. Only one of
                // them is visible at a time, depending on whether the card is expanded.
                holder.txt_travel_expense_net_amount.setText(String.valueOf(data.getNetAmount()));
                holder.txt_net_amount_value.setText(String.valueOf(data.getNetAmount()));

                holder.txt_travel_expense_option_menu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Plays a short click animation on the menu anchor before opening the
                        // popup.
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.onclick_animation);
                        v.startAnimation(animation);

                        PopupMenu popupMenu = new PopupMenu(context, holder.txt_travel_expense_option_menu);
                        popupMenu.inflate(R.menu.travel_expense_action_menu);

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {

                                int itemId = item.getItemId();

                                // Edit and delete are reported with the localized action_edit and
                                // action_delete strings. A receiver must compare against those
                                // same resources.
                                if (itemId == R.id.edit_expense) {

                                    itemClickListner.OnTapAction(data, context.getString(R.string.action_edit));

                                } else if (itemId == R.id.delete_expense) {

                                    itemClickListner.OnTapAction(data, context.getString(R.string.action_delete));

                                }
                                // Returns false, so the click is not reported as consumed.
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });

                holder.txt_view_more.setOnClickListener(v -> {

                    // The current state is read from the label text. Matching "view more"
                    // (ignoring case) means the card is collapsed. Each branch also checks the
                    // panel's visibility, so a label and panel that disagree lead to no change.
                    if(holder.txt_view_more.getText().toString().equalsIgnoreCase(context.getString(R.string.view_more)))
                    {
                        if (holder.ll_expandable_view.getVisibility() == View.GONE)
                        {
                            holder.ll_expandable_view.setVisibility(View.VISIBLE);
                            // Each toggle rotates the arrow by a further 180 degrees over 300 ms.
                            // Expanding then collapsing adds 360, which brings it back to the
                            // original angle.
                            holder.iv_txt_view_more.animate().setDuration(300).rotationBy(180).start();
                            holder.txt_travel_expense_net_amount.setVisibility(View.GONE);
                            holder.txt_net_amount_value.setVisibility(View.VISIBLE);
                            holder.txt_view_more.setText(context.getString(R.string.view_less));
                        }
                    }
                    else
                    {
                        if (holder.ll_expandable_view.getVisibility() == View.VISIBLE)
                        {
                            holder.ll_expandable_view.setVisibility(View.GONE);
                            holder.iv_txt_view_more.animate().setDuration(300).rotationBy(180).start();
                            holder.txt_travel_expense_net_amount.setVisibility(View.VISIBLE);
                            holder.txt_net_amount_value.setVisibility(View.GONE);
                            holder.txt_view_more.setText(context.getString(R.string.view_more));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return travelExpenseList.size();
    }

    /**
     * Implemented by the list's host. It receives the tapped item and the action string chosen in
     * the popup menu.
     */
    public interface OnItemClickListner
    {
        void OnTapAction(NewExpenseListEntity.Data data, String actionType);
    }
}
