/*
 * Shows the people chosen as travel companions, one PopUpKeyValue per row. Each row has the
 * person's display text and a remove icon. Tapping the icon passes the entry and its bound
 * position to the onItemClick callback. The adapter does not remove anything itself, so the caller
 * must update withWhomList and notify the adapter.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;

import java.util.ArrayList;

public class TravelExpenseWithWhomAdapter extends RecyclerView.Adapter<TravelExpenseWithWhomAdapter.WithWhomHolder> {

    private Context context;
    /**
     * The caller's list. Rows reflect it once the adapter is notified of changes.
     */
    private ArrayList<PopUpKeyValue> withWhomList;
    private onItemClick onItemClick;

    public TravelExpenseWithWhomAdapter(Context context, ArrayList<PopUpKeyValue> withWhomList, TravelExpenseWithWhomAdapter.onItemClick onItemClick) {
        this.context = context;
        this.withWhomList = withWhomList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public WithWhomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_with_whom, parent, false);
        return new WithWhomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithWhomHolder holder, final int position) {
        // Binding is skipped when the list is null or empty.
        if (withWhomList != null) {
            if (withWhomList.size() > 0) {

                final PopUpKeyValue data = withWhomList.get(position);
                // An empty display member clears whatever text the reused holder already had.
                if (!data.getDisplayMember().equalsIgnoreCase("")) {
                    holder.txt_with_whom_user.setText(data.getDisplayMember());
                } else {
                    holder.txt_with_whom_user.setText("");
                }

                // The position captured here is the one given at bind time. It is passed back
                // together with the entry so the caller can remove it and notify that slot.
                holder.iv_remove_user.setOnClickListener(view -> onItemClick.removeUser(data, position));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list's size.
        return withWhomList.size();
    }

    /**
     * Receives the entry to remove and its position.
     */
    public interface onItemClick {
        void removeUser(PopUpKeyValue user, int position);
    }

    /**
     * Holds a row's views. ll_with_whom_main is looked up but not used while binding.
     */
    public class WithWhomHolder extends RecyclerView.ViewHolder {
        private ImageView iv_remove_user;
        private TextView txt_with_whom_user;
        private LinearLayout ll_with_whom_main;

        public WithWhomHolder(View itemView) {
            super(itemView);
            iv_remove_user = (ImageView) itemView.findViewById(R.id.iv_remove_user);
            txt_with_whom_user = (TextView) itemView.findViewById(R.id.txt_with_whom_user);
            ll_with_whom_main = (LinearLayout) itemView.findViewById(R.id.ll_with_whom_main);
        }
    }
}
