/*
 * Lists foreign tours as cards showing each tour's name and its start and end dates, and reports
 * taps on a card's sync icon to an OnClickTourListner supplied by the caller. The adapter keeps
 * the caller's list reference, so changes to that list show only after the usual notify calls. A
 * sync tap passes the tour's id and dates together with that card's sync image, progress bar and
 * percentage text.
 */
package app.welralor.activitymerilcrm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.R;

import java.util.ArrayList;

public class ForeignTourListCRMAdapter extends RecyclerView.Adapter<ForeignTourListCRMAdapter.ForeignTourListViewHolder> {
    private Context context;
    private ArrayList<TabForeignTourListMaster> arr;
    private OnClickTourListner onClickTourListner;

    public ForeignTourListCRMAdapter(Context context, ArrayList<TabForeignTourListMaster> arr, OnClickTourListner onClickTourListner) {
        this.context = context;
        this.arr = arr;
        this.onClickTourListner = onClickTourListner;
    }

    @Override
    public ForeignTourListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_foreign_tour_list_crm, viewGroup, false);
        ForeignTourListViewHolder foreignTourListViewHolder = new ForeignTourListViewHolder(view);
        return foreignTourListViewHolder;
    }

    @Override
    public void onBindViewHolder(ForeignTourListViewHolder holder, int position) {
        final TabForeignTourListMaster tabforeignList = arr.get(position);
        holder.card_ftlc_tour_name.setText(tabforeignList.tourname);
        // Joined as start, then the literal " To ", then end, with no formatting of either value.
        holder.card_ftlc_tour_date.setText(tabforeignList.startdate + " To " + tabforeignList.enddate);

        //Sync
        holder.card_ftlc_img_sync.setTag(R.string.POSITION, position);
        holder.card_ftlc_img_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast unboxes the Integer stored by setTag during binding.
                int position=(int) ((ImageView)v).getTag(R.string.POSITION);
                TabForeignTourListMaster tabforeignList = arr.get(position);
                // The views passed in come from the holder, that is, the card currently bound, so
                // the listener can show progress inside the tapped card.
                onClickTourListner.onCLlick(tabforeignList.foreigntourid,tabforeignList.startdate,tabforeignList.enddate,holder.card_ftlc_img_sync
                        ,holder.card_ftlc_progressBar,holder.card_ftlc_txt_progressPer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnClickTourListner{
        /**
         * Receives the tapped tour's id and dates, plus that card's sync icon, progress bar and
         * percentage label.
         */
        void onCLlick(String tourId,String startdate,String enddate,ImageView syncImage,ProgressBar progressBar,TextView progressPercentage);
    }

    /**
     * Looks up the card's views once, when the card is inflated, so every later bind reuses them.
     */
    static class ForeignTourListViewHolder extends RecyclerView.ViewHolder {
        private TextView card_ftlc_tour_name, card_ftlc_tour_date;
        private ImageView card_ftlc_img_sync;
        private ProgressBar card_ftlc_progressBar;
        private TextView card_ftlc_txt_progressPer;

        public ForeignTourListViewHolder(View itemView) {
            super(itemView);

            card_ftlc_tour_name = (TextView) itemView.findViewById(R.id.card_ftlc_tour_name);
            card_ftlc_tour_date = (TextView) itemView.findViewById(R.id.card_ftlc_tour_date);
            card_ftlc_progressBar=(ProgressBar) itemView.findViewById(R.id.card_ftlc_progressBar);
            card_ftlc_img_sync=(ImageView) itemView.findViewById(R.id.card_ftlc_img_sync);
            card_ftlc_txt_progressPer=(TextView) itemView.findViewById(R.id.card_ftlc_txt_progressPer);
        }
    }

}
