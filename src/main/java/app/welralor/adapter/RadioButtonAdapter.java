/*
 * Shows a single-choice list of radio buttons from key/value pairs and reports the chosen pair
 * through SelectedRadioButtonId. The checked position and the checked view are held in static
 * fields, which each constructor clears. Binding restores the check from that position, and the
 * change listener unchecks the previous button before recording the new one.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;

import java.util.ArrayList;

public class RadioButtonAdapter extends RecyclerView.Adapter<RadioButtonAdapter.ViewHolder> {
    private Context context;
    /**
     * Static, so it is shared by every instance of this adapter. A new adapter starts with no
     * position checked.
     */
    private static int lastCheckedPos = 0;
    private ArrayList<PopUpKeyValue> arr;
    /**
     * Static like the position above, and cleared the same way when a new adapter is made.
     */
    private static RadioButton lastChecked = null;
    private SelectedRadioButtonId selectedRadioButtonId;
    private String tag;

    public RadioButtonAdapter(Context context, ArrayList<PopUpKeyValue> arrayList, SelectedRadioButtonId selectedRadioButtonId) {
        this.context = context;
        this.arr = arrayList;
        this.selectedRadioButtonId = selectedRadioButtonId;
        // -1 matches no position, so no button starts checked.
        lastCheckedPos = -1;
        lastChecked = null;
    }

    /**
     * Same as the constructor above, and it also stores the given tag.
     */
    public RadioButtonAdapter(Context context, ArrayList<PopUpKeyValue> arrayList, SelectedRadioButtonId selectedRadioButtonId,String tag) {
        this.context = context;
        this.arr = arrayList;
        this.selectedRadioButtonId = selectedRadioButtonId;
        this.tag = tag;
        lastCheckedPos = -1;
        lastChecked = null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rdb;

        public ViewHolder(View v) {
            super(v);
            rdb = (RadioButton) v.findViewById(R.id.crb_rbCommon);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_radio_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopUpKeyValue popUpKeyValue = arr.get(position);
        holder.rdb.setText(popUpKeyValue.getDisplayMember());
        // The row position is kept on the button so the change listener can find its list entry.
        holder.rdb.setTag(new Integer(position));
        // Restore the stored selection on this (possibly recycled) view without notifying.
        holder.rdb.setOnCheckedChangeListener(null);
        holder.rdb.setChecked(position == lastCheckedPos);
        // lastChecked must point only to a view that currently shows the checked row; a recycled
        // view rebound to another row is dropped so it is not unchecked later by mistake.
        if (holder.rdb.isChecked()) {
            lastChecked = holder.rdb;
        } else if (lastChecked == holder.rdb) {
            lastChecked = null;
        }
        // remember the first radio button if it is already checked
        if (position == 0 && holder.rdb.isChecked()) {
            lastChecked = holder.rdb;
            lastCheckedPos = 0;
        }

        holder.rdb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    RadioButton cb = (RadioButton) buttonView;
                    int clickedPos = ((Integer) cb.getTag()).intValue();

                    if (cb.isChecked()) {
                        if (lastChecked != null) {
                            // Unchecking the old button fires its own listener, which sets
                            // lastChecked to null, so the new button must be assigned after this
                            // call.
                            lastChecked.setChecked(false);
                        }

                        lastChecked = cb;
                        lastCheckedPos = clickedPos;


                        PopUpKeyValue popUp = arr.get(clickedPos);
                        // Only a check is reported; an uncheck just clears lastChecked.
                        selectedRadioButtonId.OnRDBSelected(popUp.getValueMember(), popUp.getDisplayMember());
                    } else
                        lastChecked = null;
                }
        );
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface SelectedRadioButtonId {
        void OnRDBSelected(String ValueMember, String DisplayName);
    }

}
