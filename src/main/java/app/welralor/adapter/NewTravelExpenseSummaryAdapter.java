/*
 * Shows summary cards, each with a title and a value, and colours each card's background from the
 * item's colour code. The card's own background colour is captured when the holder is created. Any
 * code outside the known names restores that colour, so a recycled card never keeps a colour from
 * an earlier item.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.TravelExpenseSummaryEntity;

import java.util.ArrayList;

public class NewTravelExpenseSummaryAdapter extends RecyclerView.Adapter<NewTravelExpenseSummaryAdapter.TravelExpenseSummaryHolder> {

    public class TravelExpenseSummaryHolder extends RecyclerView.ViewHolder {
        private CardView cv_parent;
        private TextView txt_summary_value,
                txt_summary_title;
        /**
         * Read from the inflated card before any colour is applied, so it holds the layout's
         * default background.
         */
        private ColorStateList defaultCardColor;


        public TravelExpenseSummaryHolder(View itemView) {
            super(itemView);
            cv_parent = itemView.findViewById(R.id.cv_parent);
            txt_summary_value = itemView.findViewById(R.id.txt_summary_value);
            txt_summary_title = itemView.findViewById(R.id.txt_summary_title);
            defaultCardColor = cv_parent.getCardBackgroundColor();
        }
    }

    private Context context;
    private ArrayList<TravelExpenseSummaryEntity.Data> travelExpenseSummaryList;
    private OnItemClickListner itemClickListner;

    public NewTravelExpenseSummaryAdapter(Context context,
                                          ArrayList<TravelExpenseSummaryEntity.Data> travelExpenseSummaryList,
                                          OnItemClickListner itemClickListner)
    {
        this.context = context;
        this.travelExpenseSummaryList = travelExpenseSummaryList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public TravelExpenseSummaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_travel_expense_summary_list,parent,false);
        return new TravelExpenseSummaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TravelExpenseSummaryHolder holder, int position)
    {
        // Binding only happens for positions below the list size, so this check always passes when
        // a row is bound.
        if(travelExpenseSummaryList.size() > 0)
        {
            TravelExpenseSummaryEntity.Data data = travelExpenseSummaryList.get(position);

            // The summary value is passed to setText as returned by the item.
            holder.txt_summary_title.setText(data.getSummaryTitle());
            holder.txt_summary_value.setText(data.getSummaryValue());

            // Colour codes are matched ignoring case: black, blue (mapped to the accent colour),
            // green, yellow and red. Any other code restores the card's default background.
            if(data.getColorCode().equalsIgnoreCase("black"))
                holder.cv_parent.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            else if(data.getColorCode().equalsIgnoreCase("blue"))
                holder.cv_parent.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            else if(data.getColorCode().equalsIgnoreCase("green"))
                holder.cv_parent.setCardBackgroundColor(context.getResources().getColor(R.color.GreenColor));
            else if(data.getColorCode().equalsIgnoreCase("yellow"))
                holder.cv_parent.setCardBackgroundColor(context.getResources().getColor(R.color.yellow));
            else if(data.getColorCode().equalsIgnoreCase("red"))
                holder.cv_parent.setCardBackgroundColor(context.getResources().getColor(R.color.red));
            else
                holder.cv_parent.setCardBackgroundColor(holder.defaultCardColor);
        }
    }

    @Override
    public int getItemCount() {

        return travelExpenseSummaryList.size();
    }

    /**
     * Callback that takes an item position. The shown binding code attaches no click handler that
     * calls it.
     */
    public interface OnItemClickListner
    {
        void onHideShow(int position);
    }
}
