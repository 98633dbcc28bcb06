/*
 * Shows a customer's hygiene visit history as cards with visit date, remark and feedback rating,
 * and implements the ItemTouchHelperAdapter dismiss and move callbacks. The context must implement
 * OnHygieneEditListener. That listener receives edit taps, each single deletion, and a final
 * notice once the last entry is removed. Removals and moves change the list passed in, then report
 * the exact change to the RecyclerView.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.DatabaseHygieneVo;
import app.welralor.interfaces.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

public class CustomerHygieneListAdapter extends RecyclerView.Adapter<CustomerHygieneListAdapter.HygieneViewHolder> implements ItemTouchHelperAdapter {
    private Context context;
    private List<DatabaseHygieneVo> databaseHygieneVos;
    private OnHygieneEditListener onHygieneEditListener;

    public CustomerHygieneListAdapter(Context context, List<DatabaseHygieneVo> databaseHygieneVos) {
        this.context = context;
        this.databaseHygieneVos = databaseHygieneVos;
        this.onHygieneEditListener = (CustomerHygieneListAdapter.OnHygieneEditListener) context;
    }

    @NonNull
    @Override
    public CustomerHygieneListAdapter.HygieneViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_hygine_item, parent, false);
        return new CustomerHygieneListAdapter.HygieneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomerHygieneListAdapter.HygieneViewHolder holder, final int position) {


        // The visit date is stored in milliseconds and formatted with the pattern "yyyy-MM-dd
        // HH:mm a" before being placed in an HTML string template.
        holder.tvVisitDate.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.txt_hygiene_visit_date), DateTimeUtils.ConvertMiliSecondsToDate(databaseHygieneVos.get(position).getVisitdate(), "yyyy-MM-dd HH:mm a"))));
        holder.tvRemark.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.txt_remark), databaseHygieneVos.get(position).getRemark())));
        // Feedback is held as text and parsed to a float for the rating bar. A value that is not a
        // number makes Float.valueOf throw.
        holder.rbFeedBack.setRating(Float.valueOf(databaseHygieneVos.get(position).getFeedback()));
        holder.llHygieneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHygieneEditListener.onHygieneEdit(databaseHygieneVos.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return databaseHygieneVos.size();
    }

    @Override
    public void onItemDismiss(int position) {

        // The listener is told first, while the item is still in the list. Then the entry is
        // removed and only that row's removal is animated.
        onHygieneEditListener.onActionDeleteOneHistory(databaseHygieneVos.get(position));
        databaseHygieneVos.remove(position);
        notifyItemRemoved(position);


        // Removing the last entry additionally signals that the whole history is now gone.
        if (databaseHygieneVos.size() == 0) {
            onHygieneEditListener.onActionDeleteAllHistory();
        }


    }

    @Override
    public void onNotifyDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the item one slot at a time with adjacent swaps, so the entries in between shift
        // by one. For example, moving from 1 to 3 runs swap(1,2) then swap(2,3), which leaves the
        // moved item at 3 and the old items 2 and 3 at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(databaseHygieneVos, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(databaseHygieneVos, i, i - 1);
            }
        }

        // Reports a single move so the RecyclerView animates it without rebinding the other rows.
        notifyItemMoved(fromPosition, toPosition);
    }

    public class HygieneViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvVisitDate;
        private final TextView tvRemark;
        private final RatingBar rbFeedBack;
        private final LinearLayout llHygieneEdit;

        public HygieneViewHolder(@NonNull View itemView) {
            super(itemView);

            tvVisitDate = itemView.findViewById(R.id.adhli_VisitDate);
            tvRemark = itemView.findViewById(R.id.adhli_tvRemark);
            rbFeedBack = itemView.findViewById(R.id.adhli_rbFeedback);
            llHygieneEdit = itemView.findViewById(R.id.adhli_llHygieneEdit);
        }
    }

    public interface OnHygieneEditListener {
        void onHygieneEdit(DatabaseHygieneVo data);

        void onActionDeleteOneHistory(DatabaseHygieneVo data);

        void onActionDeleteAllHistory();
    }
}
