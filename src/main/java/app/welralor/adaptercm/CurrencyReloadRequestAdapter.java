/*
 * Shows currency reload requests as cards that each reveal an edit, delete and cancel panel when
 * tapped. Every bind stores the row's index as a tag on the clickable views, and each click
 * handler reads that tag back to find its entry in arr. Delete asks for confirmation through
 * Smart.showYesNoDialog before removing the entry, while edit passes the entry to
 * OnEditClickListner and then removes it from the list. removeItem and restoreItem change arr in
 * place and notify the view, so the caller's list changes with them.
 */
package app.welralor.adaptercm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entitiesCRM.CurrencyReloadRequestCustomEntity;
import app.welralor.interfaces.YesNoAlertDialogListener;

import java.util.ArrayList;

public class CurrencyReloadRequestAdapter extends RecyclerView.Adapter<CurrencyReloadRequestAdapter.CurrencyReloadRequestViewHolder> {
    private Activity context;
    private ArrayList<CurrencyReloadRequestCustomEntity> arr;
    private FragmentManager fragmentManager;
    private OnEditClickListner onEditClickListner;

    /**
     * Takes no edit listener; the four-argument constructor is the one that sets the listener the
     * edit button calls.
     */
    public CurrencyReloadRequestAdapter(Activity context, ArrayList<CurrencyReloadRequestCustomEntity> arr, FragmentManager fragmentManager) {
        this.context = context;
        this.arr = arr;
        this.fragmentManager = fragmentManager;
    }

    public CurrencyReloadRequestAdapter(Activity context, ArrayList<CurrencyReloadRequestCustomEntity> arr, OnEditClickListner onEditClickListner, FragmentManager fragmentManager) {
        this.context = context;
        this.arr = arr;
        this.onEditClickListner = onEditClickListner;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public CurrencyReloadRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_currency_reload_request, parent, false);
        return new CurrencyReloadRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CurrencyReloadRequestViewHolder holder, int position) {
        CurrencyReloadRequestCustomEntity data = arr.get(position);
        holder.txt_payment_mode.setText(data.getPaymentmodename());
        holder.txt_currency_type.setText(data.getCurrencytypename());
        holder.txt_amount.setText(data.getAmount());

        // The forex card row is hidden when Smart.isStringNullOrEmpty is true for the card name;
        // otherwise it is shown with that name.
        if (Smart.isStringNullOrEmpty(data.getForexcardname())){
            holder.ll_forex_card_number.setVisibility(View.GONE);
        } else {
            holder.ll_forex_card_number.setVisibility(View.VISIBLE);
            holder.txt_forex_card_number.setText(data.getForexcardname());
        }

        // Cards are recycled between rows, so each bind resets the card to its plain view with the
        // panel hidden, even if the panel was open when the card scrolled away.
        holder.ll_parent_foreground.setVisibility(View.VISIBLE);
        holder.rl_parent_background.setVisibility(View.GONE);

        // Tapping the row hides it and slides in the edit/delete/cancel panel
        holder.ll_parent_foreground.setTag(R.string.POSITION, position);
        holder.ll_parent_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v;
                int pos = (int) ll.getTag(R.string.POSITION);
                Animation bottomUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up);

                holder.ll_parent_foreground.setVisibility(View.GONE);
                holder.rl_parent_background.startAnimation(bottomUp);
                holder.rl_parent_background.setVisibility(View.VISIBLE);
            }
        });

        // Cancel reverses the row tap: the foreground becomes visible again, and the panel starts
        // the bottom_down animation and is then set gone.
        holder.rl_cancel.setTag(R.string.POSITION, position);
        holder.rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout rl = (RelativeLayout) v;
                int pos = (int) rl.getTag(R.string.POSITION);

                Animation bottomDown = AnimationUtils.loadAnimation(context, R.anim.bottom_down);

                holder.ll_parent_foreground.setVisibility(View.VISIBLE);
                holder.rl_parent_background.startAnimation(bottomDown);
                holder.rl_parent_background.setVisibility(View.GONE);
            }
        });

        holder.rl_delete.setTag(R.string.POSITION, position);
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout rl = (RelativeLayout) v;
                final int pos = (int) rl.getTag(R.string.POSITION);
                // Request code 1001 identifies this dialog; only action code 1 removes the entry
                // at pos, and any other code leaves the list as it is.
                Smart.showYesNoDialog(context, "Alert!!", "Do you want to delete this record?", "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int DialogRequestCode, int DialogActionCode) {
                        switch (DialogActionCode) {
                            case 1:
                                removeItem(pos);
                                notifyDataSetChanged();
                                break;
                        }
                    }
                }, fragmentManager);
            }
        });

        holder.rl_edit.setTag(R.string.POSITION, position);
        holder.rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout rl = (RelativeLayout) v;
                int pos = (int) rl.getTag(R.string.POSITION);
                // The entry is read before removeItem so the listener gets the object that sits at
                // pos, e.g. tapping edit on the row tagged 2 passes arr.get(2) and then removes
                // index 2.
                CurrencyReloadRequestCustomEntity obj = arr.get(pos);
                onEditClickListner.OnEdit(obj);
                // Reuses the cancel handler to bring back the foreground and hide the panel before
                // the row is dropped.
                holder.rl_cancel.performClick();
                removeItem(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * ArrayList.remove shifts every later entry down one index, and notifyItemRemoved lets
     * RecyclerView animate just that row; pos must be within 0 to size minus 1 or remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int pos) {
        arr.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Puts item back at pos and shifts later entries up; pos may range from 0 to the current size,
     * so restoring at a removed row's old index returns it to its place.
     */
    public void restoreItem(CurrencyReloadRequestCustomEntity item, int pos) {
        arr.add(pos, item);
        notifyItemInserted(pos);
    }

    /**
     * Holds the card's four text fields, the foreground and the panel, and the panel's three
     * buttons, all found once when the card is inflated.
     */
    public class CurrencyReloadRequestViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_payment_mode, txt_forex_card_number, txt_currency_type, txt_amount;
        private LinearLayout ll_forex_card_number, ll_parent_foreground;
        private LinearLayout rl_parent_background;
        private RelativeLayout rl_edit, rl_delete, rl_cancel;

        public CurrencyReloadRequestViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_payment_mode = itemView.findViewById(R.id.cv_crr_txt_payment_mode);
            txt_forex_card_number = itemView.findViewById(R.id.cv_crr_txt_forex_card_number);
            txt_currency_type = itemView.findViewById(R.id.cv_crr_txt_currency_type);
            txt_amount = itemView.findViewById(R.id.cv_crr_txt_amount);

            ll_forex_card_number = itemView.findViewById(R.id.cv_crr_ll_forex_card_number);
            ll_parent_foreground = itemView.findViewById(R.id.cv_crr_ll_parent_foreground);

            rl_parent_background = itemView.findViewById(R.id.cv_crr_ll_parent_background);
            rl_edit = itemView.findViewById(R.id.cv_crr_rl_edit);
            rl_delete = itemView.findViewById(R.id.cv_crr_rl_delete);
            rl_cancel = itemView.findViewById(R.id.cv_crr_rl_cancel);
        }
    }

    /**
     * Receives the entry whose edit button was tapped, just before the adapter removes that entry
     * from its list.
     */
    public interface OnEditClickListner {
        void OnEdit(CurrencyReloadRequestCustomEntity customEntity);
    }
}
