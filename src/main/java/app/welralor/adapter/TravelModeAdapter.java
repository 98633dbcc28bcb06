/*
 * Shows one row per travel mode with its name, per-unit cost, distance and total, and reports
 * amounts through the TravelModeAmount callback. A row with a cost makes distance editable and
 * total read-only, and total is computed as distance times cost. A row without a cost lets the
 * user type the total. Outstation travel hides cost and distance and always enables the total.
 * Each change to the total field reports travel mode id, cost, distance and total, and so does
 * binding a row with a stored Total. Watchers are kept on the holder so each rebind can detach the
 * previous ones before setting text.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.ExpenseMasterEntity;

import java.util.ArrayList;

public class TravelModeAdapter extends RecyclerView.Adapter<TravelModeAdapter.TravelModeViewHolder> {

    /**
     * Read by position at bind time and again inside the watchers. Each element's cost must be
     * non-null because binding calls trim() and length() on it.
     */
    private ArrayList<ExpenseMasterEntity.TravelMode> arr;
    private Context context;
    private TravelModeAmount travelModeAmount;
    /**
     * TravelTypeName is checked case-insensitively for "outstation" on every bind.
     */
    private String NeedFixAmount, TravelTypeName;

    public TravelModeAdapter(Context mContext, ArrayList<ExpenseMasterEntity.TravelMode> arr, TravelModeAmount travelModeAmount, String NeedFix, String TravelType) {
        context = mContext;
        this.arr = arr;
        this.travelModeAmount = travelModeAmount;
        this.NeedFixAmount = NeedFix;
        this.TravelTypeName = TravelType;
    }

    @Override
    public TravelModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_travel_mode, parent, false);
        return new TravelModeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TravelModeViewHolder holder, int position) {

        ExpenseMasterEntity.TravelMode data = arr.get(position);
        // Detaching first matters because the setText calls below would otherwise fire the
        // watchers left from this holder's previous row, recomputing and reporting while the
        // fields are only half updated.
        if (holder.distWatcher != null) {
            holder.edt_dist.removeTextChangedListener(holder.distWatcher);
        }
        if (holder.totalWatcher != null) {
            holder.edt_total.removeTextChangedListener(holder.totalWatcher);
        }
        holder.txt_mode.setText(data.travelmodename);
        holder.edt_cost.setText(data.cost.trim());

        // A non-empty cost means the total is derived from distance. An empty cost means the total
        // is entered by hand and distance is locked.
        if (data.cost.length() > 0) {
            holder.edt_total.setEnabled(false);
            holder.edt_dist.setEnabled(true);
            if (data.Distance != null) {
                holder.edt_dist.setText(data.Distance);
            } else {
                holder.edt_dist.setText("");
            }
        } else {
            holder.edt_total.setEnabled(true);
            holder.edt_dist.setEnabled(false);
        }
        // Runs after the cost branch, so for outstation travel the total is editable even when a
        // cost exists.
        if (TravelTypeName.toLowerCase().contains("outstation")) {
            holder.ctm_rl_cost.setVisibility(View.GONE);
            holder.ctm_rl_dist.setVisibility(View.GONE);
            holder.edt_total.setEnabled(true);
        }

        // The watchers are detached here, so setting the total does not report it. The stored
        // amount is reported explicitly instead, with a null Distance sent as 0. A Total that is
        // not numeric makes Double.parseDouble throw NumberFormatException.
        if (data.Total != null) {
            holder.edt_total.setText(data.Total != null ? data.Total.trim() : "0");
            travelModeAmount.OnLostFoucsTravelMode(data.travelmodeid,
                    data.cost,
                    Double.parseDouble(data.Distance != null ? data.Distance : "0"),
                    Double.parseDouble(holder.edt_total.getText().toString()));
        } else {
            holder.edt_total.setText("");
        }

        /*
         * Distance Field text changed
         * */
        holder.distWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The position is read when the event fires rather than captured at bind, because
                // the holder may since have been rebound to another row.
                int pos = holder.getAdapterPosition();
                ExpenseMasterEntity.TravelMode data = arr.get(pos);

                // A lone "." is replaced by "0". That setText runs this watcher again, which then
                // sets the total to 0 times cost.
                if (charSequence.toString().equals(".") && count == 1) {
                    holder.edt_dist.setText("0");
                    Smart.ShowErrorMessageBox(context, "Alert", "Enter Number Only!!");
                } else {
                    if (!TextUtils.isEmpty(holder.edt_dist.getText().toString())) {
                        if (data.cost.length() > 0) {
                            // For example, distance "12" with cost "8" sets the total to "96.0".
                            // That setText fires the total watcher, which reports the new amount.
                            holder.edt_total.setText(String.valueOf(Double.parseDouble(holder.edt_dist.getText().toString()) * Double.parseDouble(data.cost)));
                        } else {
                            holder.edt_total.setText("0");
                        }
                    } else {
                        // An empty distance sets the total to "0" rather than leaving the previous
                        // product.
                        holder.edt_total.setText("0");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.edt_dist.addTextChangedListener(holder.distWatcher);

        /*
         * Total Field text changed
         * */
        holder.totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                ExpenseMasterEntity.TravelMode data = arr.get(pos);

                // Clearing the field after a lone "." runs this watcher again, and with an empty
                // distance that pass reports a total of 0.0.
                if (charSequence.toString().equals(".") && count == 1) {
                    holder.edt_total.setText("");
                    Smart.ShowErrorMessageBox(context, "Alert", "Enter Number only!!");
                } else {
                    // Reports only when distance holds a value other than "0" and the row has a
                    // cost. It sends the parsed distance and the total, with an empty total sent
                    // as 0.0. For example, distance "5" with total "40.0" reports 5.0 and 40.0.
                    if (!TextUtils.isEmpty(holder.edt_dist.getText().toString()) && !holder.edt_dist.getText().toString().equals("0")) {
                        if (data.cost.length() > 0) {
                            travelModeAmount.OnLostFoucsTravelMode(data.travelmodeid,
                                    data.cost,
                                    Double.parseDouble(holder.edt_dist.getText().toString()),
                                    TextUtils.isEmpty(holder.edt_total.getText().toString()) ? 0.0 : Double.parseDouble(holder.edt_total.getText().toString()));
                        }
                    } else {
                        // With no usable distance, the typed total is reported with distance 0.0.
                        // An empty total reports 0.0 for both.
                        if (!TextUtils.isEmpty(holder.edt_total.getText().toString())) {
                            travelModeAmount.OnLostFoucsTravelMode(data.travelmodeid,
                                    data.cost,
                                    0.0,
                                    Double.parseDouble(holder.edt_total.getText().toString()));
                        } else {
                            travelModeAmount.OnLostFoucsTravelMode(data.travelmodeid,
                                    data.cost,
                                    0.0,
                                    0.0);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.edt_total.addTextChangedListener(holder.totalWatcher);

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Implemented by the caller to receive the travel mode id, the cost string, the distance and
     * the total whenever a row's amount is reported.
     */
    public interface TravelModeAmount {
        void OnLostFoucsTravelMode(String Travelmodeid, String cost, Double Distance, Double Total);
    }

    public static class TravelModeViewHolder extends RecyclerView.ViewHolder {

        TextView txt_mode;
        EditText edt_cost, edt_dist, edt_total;
        RelativeLayout ctm_rl_cost, ctm_rl_dist;
        /**
         * Kept on the holder so the next bind can remove exactly these listeners.
         */
        TextWatcher distWatcher, totalWatcher;

        public TravelModeViewHolder(View itemView) {
            super(itemView);

            txt_mode = itemView.findViewById(R.id.ctm_txt_mode);
            edt_cost = itemView.findViewById(R.id.ctm_edt_cost);
            edt_dist = itemView.findViewById(R.id.ctm_edt_dist);
            edt_total = itemView.findViewById(R.id.ctm_edt_total);
            ctm_rl_cost = itemView.findViewById(R.id.ctm_rl_cost);
            ctm_rl_dist = itemView.findViewById(R.id.ctm_rl_dist);
        }
    }
}
