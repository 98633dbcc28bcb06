/*
 * Shows the products of a call as cards with product type, engineer, status and a duration text
 * built from the start and estimated dates, and sends card taps to an OnItemTouchListener. A tap
 * passes the item's CallCustomerProductID as an int, stored on the card as a tag during binding
 * and read back in the click handler. Binding runs inside one try block, so a row that throws is
 * logged and left partly filled instead of stopping the list.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.entities.TabAddUpdateCall;
import app.welralor.interfaces.OnItemTouchListener;

import java.util.ArrayList;

public class CallProductListAdapter extends RecyclerView.Adapter<CallProductListAdapter.CallProductListViewHolder> {

    private Context context;
    public ArrayList<TabAddUpdateCall.CallProductData> arr;
    private OnItemTouchListener onItemTouchListener;
    private String UserId;

    public CallProductListAdapter(Context context, ArrayList<TabAddUpdateCall.CallProductData> arr, OnItemTouchListener onItemTouchListener, String userId) {
        this.context = context;
        this.arr = arr;
        this.onItemTouchListener = onItemTouchListener;
        this.UserId = userId;
    }

    @NonNull
    @Override
    public CallProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_call_product_list, parent, false);
        CallProductListViewHolder cplViewHolder = new CallProductListViewHolder(view);
        return cplViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CallProductListViewHolder holder, int position) {
        TabAddUpdateCall.CallProductData e=null;
        // If any step below throws, the texts already set stay, and the duration text and click
        // listener for this row are not set.
        try {
            e = arr.get(position);

            holder.cv_cpl_txt_prd_type.setText(e.ProductTypeName);
            holder.cv_cpl_txt_engg_name.setText(e.EngineerName);
            holder.cv_cpl_txt_status.setText(e.Status);

            // Each date string is expected as date, time and AM/PM separated by single spaces, as
            // in "MM/dd/yyyy hh:mm PM"; the time part is split again on the colon, so "10:30"
            // gives hours "10" and minutes "30".
            String[] startParts = null, startTimeParts = null, estimationParts = null, estimationTimeParts = null;
            // An empty date leaves its arrays null, and the CombineDate call then throws inside
            // the try, so the duration text is not set for that row.
            if (e.StartDate.length()>0) {
                startParts = e.StartDate.split(" ");
                startTimeParts = startParts[1].split(":");
            }
            if (e.EstimationDate.length()>0) {
                estimationParts = e.EstimationDate.split(" ");
                estimationTimeParts = estimationParts[1].split(":");
            }
            // Both dates are reformatted from MM/dd/yyyy to dd-MMM-yyyy and their times rebuilt as
            // "hh:mm AM/PM" before conversion to 24-hour form; only the start time pieces are
            // trimmed.
            String CombineDate = DateTimeUtils.CombineDate(
                    DateTimeUtils.ConvertDateFormat(startParts[0], "MM/dd/yyyy", "dd-MMM-yyyy"), DateTimeUtils.ConvertTimeTo24Hour(startTimeParts[0].trim() + ":" + startTimeParts[1].trim() + " " + startParts[2].trim())
                    , DateTimeUtils.ConvertDateFormat(estimationParts[0], "MM/dd/yyyy", "dd-MMM-yyyy"), DateTimeUtils.ConvertTimeTo24Hour(estimationTimeParts[0] + ":" + estimationTimeParts[1] + " " + estimationParts[2]));
            holder.cv_cpl_txt_duration.setText(CombineDate);

            holder.cv.setTag(R.string.CV_PRD_LIST_POSITION, e.CallCustomerProductID);
            holder.cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag holds the product id string; parseInt here runs outside the binding
                    // try block, so a non-numeric id throws when the card is tapped.
                    String pos = (String) ((CardView) v).getTag(R.string.CV_PRD_LIST_POSITION);
                    LogUtils.printVerbose("pos", "pos--"+pos+"--"+Integer.parseInt(pos));
                    onItemTouchListener.onCardViewTap(v, Integer.parseInt(pos));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class CallProductListViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        TextView cv_cpl_txt_prd_type, cv_cpl_txt_engg_name, cv_cpl_txt_status, cv_cpl_txt_duration;
        public CallProductListViewHolder(@NonNull View itemView) {
            super(itemView);

            cv = (CardView) itemView.findViewById(R.id.cv_call_prd_list);
            cv_cpl_txt_prd_type = (TextView)itemView.findViewById(R.id.cv_cpl_txt_prd_type);
            cv_cpl_txt_engg_name = (TextView)itemView.findViewById(R.id.cv_cpl_txt_engg_name);
            cv_cpl_txt_status = (TextView)itemView.findViewById(R.id.cv_cpl_txt_status);
            cv_cpl_txt_duration = (TextView) itemView.findViewById(R.id.cv_cpl_txt_duration);

        }
    }
}
