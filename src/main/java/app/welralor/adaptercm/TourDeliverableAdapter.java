/*
 * Shows each tour deliverable as a label with an editable remarks field, and reports an edited
 * remark to the caller through OnWriteDeliverable when the user presses Enter or the keyboard's
 * Done action. The CRM check-in state is read once from shared preferences when the adapter is
 * built. While that state is checked out or blank, every remarks field is disabled. Rows are read
 * from the caller's list reference, which is kept as passed in.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.entitiesCRM.TourDeliverableEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class TourDeliverableAdapter extends RecyclerView.Adapter<TourDeliverableAdapter.DeliverableViewHolder> {

    private Context context;
    private ArrayList<TourDeliverableEntity.Data> arr;
    private OnWriteDeliverable onwriteDeliverable;
    private String CheckInOut;
    /**
     * The check-in state is read only here, so a later change is not seen until a new adapter is
     * created; Constants.CheckOut is the default when nothing is stored.
     */
    public TourDeliverableAdapter(Context context, ArrayList<TourDeliverableEntity.Data> arr,OnWriteDeliverable onwriteDeliverable) {
        this.context = context;
        this.arr = arr;
        this.onwriteDeliverable=onwriteDeliverable;
        CheckInOut = new SharedPrefManagerSetting(context).GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);
    }

    @Override
    public DeliverableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_darcrm_deliverable, parent, false);
        return new DeliverableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DeliverableViewHolder holder, int position) {
        final TourDeliverableEntity.Data data = arr.get(position);
        holder.deliverable_lbl.setText(data.deliverable);
        holder.deliverable_edt.setText(data.remarks);

        // The position is stored on the field itself so the editor listener can find its row from
        // the view it receives.
        holder.deliverable_edt.setTag(R.string.POSITION, position);

        holder.deliverable_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a key event carrying Enter or the IME Done action reports the remark; any
                // other editor action reports nothing.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    int position = (int) ((EditText) v).getTag(R.string.POSITION);
                    TourDeliverableEntity.Data obj = arr.get(position);
                    // The listener reports the label text, the current remark text and the row's
                    // foreigntourdeliverableid; the list entry's remarks value is left as it was,
                    // so the caller handles the entered text.
                    onwriteDeliverable.OnChange(holder.deliverable_lbl.getText().toString(), holder.deliverable_edt.getText().toString(), obj.foreigntourdeliverableid);
                }
                // Returning false lets the editor still run its default handling for the action,
                // such as closing the keyboard on Done.
                return false;
            }
        });
        // An empty stored value is handled the same as checked out, so remarks are editable only
        // in the checked-in state.
        if(CheckInOut.equals(Constants.CheckOut) || CheckInOut.equals("")){
            holder.deliverable_edt.setEnabled(false);
        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class DeliverableViewHolder extends RecyclerView.ViewHolder {
        private TextView deliverable_lbl;
        private EditText deliverable_edt;



        public DeliverableViewHolder(View itemView) {
            super(itemView);
            deliverable_lbl = itemView.findViewById(R.id.crm_dar_deliverable_lbl);
            deliverable_edt = itemView.findViewById(R.id.crm_dar_deliverable_edt);



        }
    }
    /**
     * Receives the deliverable label as Value, the typed remark, and the deliverable id of the
     * edited row.
     */
    public interface OnWriteDeliverable{
        void OnChange(String Value,String Remark,String tourdeliverableid);
    }
}
