package app.welralor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.common.Smart;

import java.util.ArrayList;

/**
 * One row per unit of a stock item: its number and its expiry date. Tapping the date opens the date
 * picker, the clear icon empties it; either way the row shows the new date and the activity, which
 * must implement OnDateSelectedListener, is told the date ("" when cleared) and the row position.
 */
public class ExpiryDateAdapter extends RecyclerView.Adapter<ExpiryDateAdapter.ExpiryDateViewHolder> {

    private final Activity mActivity;
    private final ArrayList<Integer> arr_item_number;
    private final ArrayList<String> arr_exp_date;
    private final FragmentManager fragmentManager;
    private final OnDateSelectedListener onDateSelectedListener;

    public interface OnDateSelectedListener {
        void onDateSelect(String date, Integer position);
    }

    /**
     * arr_exp_date holds one date per row in the same order as arr_item_number, "" for none.
     */
    public ExpiryDateAdapter(Activity activity, ArrayList<Integer> arr_item_number, ArrayList<String> arr_exp_date, FragmentManager fragmentManager) {
        this.mActivity = activity;
        this.arr_item_number = arr_item_number;
        this.arr_exp_date = arr_exp_date;
        this.fragmentManager = fragmentManager;
        try {
            this.onDateSelectedListener = (OnDateSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnDateSelectedListener interface");
        }
    }

    @NonNull
    @Override
    public ExpiryDateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.card_expiry_date, parent, false);
        return new ExpiryDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpiryDateViewHolder holder, int position) {
        holder.card_exp_txt_item_number.setText(String.valueOf(arr_item_number.get(position)));
        String date = position < arr_exp_date.size() ? arr_exp_date.get(position) : "";
        if (Smart.isStringNullOrEmpty(date)) {
            holder.card_exp_txt_date.setText("");
            holder.card_exp_img_clear.setVisibility(View.GONE);
        } else {
            holder.card_exp_txt_date.setText(date);
            holder.card_exp_img_clear.setVisibility(View.VISIBLE);
        }

        holder.card_exp_txt_date.setOnClickListener(v -> {
            WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
            datePickerDialog.setMinDate(false);
            datePickerDialog.PickerDialog(mActivity, fragmentManager);
            datePickerDialog.setmDateListener((year, month, day) -> {
                String selectedDate = DateTimeUtils.DisplayDateFormat(mActivity, day, month, year);
                holder.card_exp_txt_date.setText(selectedDate);
                holder.card_exp_img_clear.setVisibility(View.VISIBLE);
                onDateSelectedListener.onDateSelect(selectedDate, holder.getAdapterPosition());
            });
        });

        holder.card_exp_img_clear.setOnClickListener(v -> {
            holder.card_exp_txt_date.setText("");
            holder.card_exp_img_clear.setVisibility(View.GONE);
            onDateSelectedListener.onDateSelect("", holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return arr_item_number.size();
    }

    static class ExpiryDateViewHolder extends RecyclerView.ViewHolder {
        private final TextView card_exp_txt_item_number;
        private final TextView card_exp_txt_date;
        private final ImageView card_exp_img_clear;

        ExpiryDateViewHolder(@NonNull View itemView) {
            super(itemView);
            card_exp_txt_item_number = itemView.findViewById(R.id.card_exp_txt_item_number);
            card_exp_txt_date = itemView.findViewById(R.id.card_exp_txt_date);
            card_exp_img_clear = itemView.findViewById(R.id.card_exp_img_clear);
        }
    }
}
