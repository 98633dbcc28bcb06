/*
 * Lists the single expense lines of one travel expense, each an ExpenseDetail, as collapsible
 * cards. A bind fills the summary fields, attaches an options popup and resets the card to
 * collapsed. The popup offers edit and, only when the adapter was built editable, delete. Either
 * choice hands the ExpenseDetail to OnItemClickListner. The detail section, with distance, rate
 * and any surgery incentive data, is filled only when the toggle button expands it. The toggle
 * reads the section's current visibility to decide whether to open or close.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.SaveExpenseRequestModalClass;

import java.util.ArrayList;
import java.util.Random;

public class TravelExpenseSingleEntryListAdapter extends RecyclerView.Adapter<TravelExpenseSingleEntryListAdapter.SingleEntryHolder> {

    private Context context;
    private ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> expenseDetailArrayList;
    private OnItemClickListner itemClickListner;
    /**
     * Fixed at construction. It only decides whether the delete item appears in the popup; edit is
     * offered either way.
     */
    private boolean isEditEnable;

    public TravelExpenseSingleEntryListAdapter(Context context, ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> expenseDetailArrayList, OnItemClickListner itemClickListner,boolean isEditable) {
        this.context = context;
        this.expenseDetailArrayList = expenseDetailArrayList;
        this.itemClickListner = itemClickListner;
        this.isEditEnable = isEditable;
    }

    @NonNull
    @Override
    public SingleEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_single_entry_expense, parent, false);
        return new SingleEntryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleEntryHolder holder, final int position) {

        // An empty list means getItemCount is zero, so this guard only matters if the list is
        // emptied between counting and binding.
        if (expenseDetailArrayList.size() > 0) {
            final SaveExpenseRequestModalClass.ExpenseDetail data = expenseDetailArrayList.get(position);
            if (data != null) {
                holder.txt_expense_type.setText(data.getExpenseType());
                holder.txt_expense_subtype.setText(data.getExpenseSubType());
                // The amount is shown through String.valueOf, with no currency formatting.
                holder.txt_travel_expense_gross_amount.setText(String.valueOf(data.getAmount()));
                holder.txt_expense_remarks_value.setText(data.getRemarks());

                // The listener is replaced on every bind and captures this bind's data, so a
                // reused card never reports the entry it showed before.
                holder.txt_single_expense_entry_option_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is built on every tap, anchored to the options text.
                        PopupMenu popupMenu = new PopupMenu(context, holder.txt_single_expense_entry_option_menu);
                        popupMenu.inflate(R.menu.travel_expense_action_menu);
                        // Visibility is set in both branches because each popup is freshly
                        // inflated from the menu resource.
                        if (isEditEnable){
                            popupMenu.getMenu().findItem(R.id.delete_expense).setVisible(true);
                        }else {
                            popupMenu.getMenu().findItem(R.id.delete_expense).setVisible(false);
                        }

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // Only the two known item IDs trigger a callback. Any other item
                                // in the menu does nothing here.
                                switch (menuItem.getItemId()) {
                                    case R.id.edit_expense:
                                        itemClickListner.OnEditEntry(data);
                                        break;
                                    case R.id.delete_expense:
                                        itemClickListner.OnDeleteEntry(data);
                                        break;
                                }
                                // Returning false reports that the click was not consumed.
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });

                // A new Random on each bind, so a card's button colour changes whenever it is
                // rebound, for example after scrolling back.
                Random rnd = new Random();
                // Alpha 255 keeps the colour fully opaque. Each of red, green and blue is drawn
                // from 0 to 255 inclusive.
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                holder.cv_show_hide_button.setCardBackgroundColor(color);

                // Every bind starts collapsed, so a reused holder shows nothing of its last entry.
                holder.ll_expense_expandable_view.setVisibility(View.GONE);
                // A rotation still running from the previous entry is stopped first, then the
                // angle is reset to 0, so the icon starts upright.
                holder.iv_show_hide_layout.animate().cancel();
                holder.iv_show_hide_layout.setRotation(0);
                holder.iv_show_hide_layout.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_more_plus_white_18dp));

                // Open or closed is read from the section's visibility, so no separate flag has to
                // stay in sync with it.
                holder.cv_show_hide_button.setOnClickListener(view -> {
                    if (holder.ll_expense_expandable_view.getVisibility() == View.GONE) {
                        holder.ll_expense_expandable_view.setVisibility(View.VISIBLE);
                        // Each click turns the icon a further 180 degrees over 300 ms. Expand then
                        // collapse brings it back to a full turn.
                        holder.iv_show_hide_layout.animate().setDuration(300).rotationBy(180).start();
                        holder.iv_show_hide_layout.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_more_minus_white_18dp));
                        // Distance and rate are read at expand time, not at bind time. A value of
                        // zero or less shows "0" and leaves its row's visibility as it was.
                        if (data.getDistance() > 0) {
                            holder.ll_expense_distance.setVisibility(View.VISIBLE);
                            holder.txt_expense_distance_value.setText(String.valueOf(data.getDistance()));
                        } else {
                            holder.txt_expense_distance_value.setText("0");
                        }
                        if (data.getRate() > 0) {
                            holder.ll_expense_rate.setVisibility(View.VISIBLE);
                            holder.txt_expense_rate_value.setText(String.valueOf(data.getRate()));
                        } else {
                            holder.txt_expense_rate_value.setText("0");
                        }

                        // With surgery incentive data, all four rows are first made visible, and
                        // each is then hidden when its value is null or empty.
                        if (data.getSurgeryIncentives() != null) {
                            holder.ll_expense_hospital_name.setVisibility(View.VISIBLE);
                            holder.ll_expense_surgeon_name.setVisibility(View.VISIBLE);
                            holder.ll_expense_patient_name.setVisibility(View.VISIBLE);
                            holder.ll_expense_patient_age_gender.setVisibility(View.VISIBLE);

                            if (!Smart.isStringNullOrEmpty(data.getSurgeryIncentives().getHospitalName())) {
                                holder.txt_expense_hospital_name_value.setText(data.getSurgeryIncentives().getHospitalName());
                            } else {
                                holder.ll_expense_hospital_name.setVisibility(View.GONE);
                            }

                            if (!Smart.isStringNullOrEmpty(data.getSurgeryIncentives().getSurgeonName())) {
                                holder.txt_expense_surgeon_name_value.setText(data.getSurgeryIncentives().getSurgeonName());
                            } else {
                                holder.ll_expense_surgeon_name.setVisibility(View.GONE);
                            }

                            if (!Smart.isStringNullOrEmpty(data.getSurgeryIncentives().getPatientName())) {
                                holder.txt_expense_patient_name_value.setText(data.getSurgeryIncentives().getPatientName());
                            } else {
                                // A missing patient name also hides the age and gender row, even
                                // though that row's text is still set below.
                                holder.ll_expense_patient_name.setVisibility(View.GONE);
                                holder.ll_expense_patient_age_gender.setVisibility(View.GONE);
                            }
                            // true means female: age 40 shows "40 / F", otherwise "40 / M".
                            if (data.getSurgeryIncentives().getPatientGender() == true) {
                                holder.txt_expense_patient_age_gender_value.setText(data.getSurgeryIncentives().getPatientAge() + " / F");
                            } else {
                                holder.txt_expense_patient_age_gender_value.setText(data.getSurgeryIncentives().getPatientAge() + " / M");
                            }
                        } else {
                            holder.ll_expense_hospital_name.setVisibility(View.GONE);
                            holder.ll_expense_surgeon_name.setVisibility(View.GONE);
                            holder.ll_expense_patient_name.setVisibility(View.GONE);
                            holder.ll_expense_patient_age_gender.setVisibility(View.GONE);
                        }
                    } else {
                        // Collapsing only hides the section and turns the icon back. The filled
                        // values stay until the next expand overwrites them.
                        holder.ll_expense_expandable_view.setVisibility(View.GONE);
                        holder.iv_show_hide_layout.animate().setDuration(300).rotationBy(180).start();
                        holder.iv_show_hide_layout.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_more_plus_white_18dp));
                    }

                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return expenseDetailArrayList.size();
    }

    /**
     * Holds every view of a card, looked up once at inflation.
     */
    public class SingleEntryHolder extends RecyclerView.ViewHolder {

        private TextView txt_expense_type;
        private TextView txt_single_expense_entry_option_menu;
        private TextView txt_expense_subtype;
        private TextView txt_travel_expense_gross_amount;
        private TextView txt_expense_distance_value;
        private TextView txt_expense_rate_value;
        private TextView txt_expense_hospital_name_value;
        private TextView txt_expense_surgeon_name_value;
        private TextView txt_expense_patient_name_value;
        private TextView txt_expense_patient_age_gender_value;
        private TextView txt_expense_remarks_value;

        private LinearLayout ll_expense_expandable_view;
        private LinearLayout ll_expense_distance;
        private LinearLayout ll_expense_rate;
        private LinearLayout ll_expense_hospital_name;
        private LinearLayout ll_expense_surgeon_name;
        private LinearLayout ll_expense_patient_name;
        private LinearLayout ll_expense_patient_age_gender;

        private CardView cv_show_hide_button;
        private ImageView iv_show_hide_layout;

        public SingleEntryHolder(View itemView) {
            super(itemView);
            txt_expense_type = (TextView) itemView.findViewById(R.id.txt_expense_type);
            txt_single_expense_entry_option_menu = (TextView) itemView.findViewById(R.id.txt_single_expense_entry_option_menu);
            txt_expense_subtype = (TextView) itemView.findViewById(R.id.txt_expense_subtype);
            txt_travel_expense_gross_amount = (TextView) itemView.findViewById(R.id.txt_travel_expense_gross_amount);
            txt_expense_distance_value = (TextView) itemView.findViewById(R.id.txt_expense_distance_value);
            txt_expense_rate_value = (TextView) itemView.findViewById(R.id.txt_expense_rate_value);
            txt_expense_hospital_name_value = (TextView) itemView.findViewById(R.id.txt_expense_hospital_name_value);
            txt_expense_surgeon_name_value = (TextView) itemView.findViewById(R.id.txt_expense_surgeon_name_value);
            txt_expense_patient_name_value = (TextView) itemView.findViewById(R.id.txt_expense_patient_name_value);
            txt_expense_patient_age_gender_value = (TextView) itemView.findViewById(R.id.txt_expense_patient_age_gender_value);
            txt_expense_remarks_value = (TextView) itemView.findViewById(R.id.txt_expense_remarks_value);

            ll_expense_expandable_view = (LinearLayout) itemView.findViewById(R.id.ll_expense_expandable_view);
            ll_expense_distance = (LinearLayout) itemView.findViewById(R.id.ll_expense_distance);
            ll_expense_rate = (LinearLayout) itemView.findViewById(R.id.ll_expense_rate);
            ll_expense_hospital_name = (LinearLayout) itemView.findViewById(R.id.ll_expense_hospital_name);
            ll_expense_surgeon_name = (LinearLayout) itemView.findViewById(R.id.ll_expense_surgeon_name);
            ll_expense_patient_name = (LinearLayout) itemView.findViewById(R.id.ll_expense_patient_name);
            ll_expense_patient_age_gender = (LinearLayout) itemView.findViewById(R.id.ll_expense_patient_age_gender);

            cv_show_hide_button = (CardView) itemView.findViewById(R.id.cv_show_hide_button);
            iv_show_hide_layout = (ImageView) itemView.findViewById(R.id.iv_show_hide_layout);
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the whole ExpenseDetail chosen
     * from the popup, for editing or deleting.
     */
    public interface OnItemClickListner {
        void OnEditEntry(SaveExpenseRequestModalClass.ExpenseDetail expenseDetail);

        void OnDeleteEntry(SaveExpenseRequestModalClass.ExpenseDetail expenseDetail);
    }
}
