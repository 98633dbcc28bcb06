/*
 * Binds foreign tour visits to cards. Each card shows the customer name, a converted start-to-end
 * range, a background colour taken from the visit's data, and either a check-in tick or a cancel
 * icon. Tapping a card on its start day does one of two things: it toggles an inline list of the
 * visit's contact persons, or, when there are none, it hands the visit straight to the selection
 * callback. Otherwise the tap shows an error toast. A tap hides the list opened by an earlier tap
 * before showing a new one, and mExpandedPosition lets a rebind reopen the list at its row. Taps
 * on the cancel icon go to the onVisitCancel callback.
 */
package app.welralor.adaptercm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;

import java.util.ArrayList;

public class ForeignTourVisitListAdapter extends RecyclerView.Adapter<ForeignTourVisitListAdapter.VisitListViewHolder> {

    private static final String TAG = "ForeignTourVisitListAdapter";
    private Context context;
    // Contact person list that is currently expanded
    private RecyclerView panel = null;
    /**
     * Adapter position of the row whose contact list is open, or -1 when none is. onBindViewHolder
     * reads it to restore the list's visibility after views are recycled.
     */
    int mExpandedPosition = -1;
    private ArrayList<ForeignTourVisitListEntity.Data> arr;
    /**
     * Passed into each inner contact-person adapter, and also called directly when a tapped visit
     * has no contact persons.
     */
    private ForeignTourVisitWiseContactPersonListAdapter.OnSelectContactPerson onSelectContactPerson;
    private onVisitCancel onvisitCancel;

    /**
     * Raised by the cancel icon with the visit's foreign visit id and tour plan id, plus the whole
     * row.
     */
    public interface onVisitCancel {
        void onCancelClick(String ForeignVisitId,String ForeignTourPlanId,ForeignTourVisitListEntity.Data data);
    }

    public ForeignTourVisitListAdapter(Context context, ArrayList<ForeignTourVisitListEntity.Data> arr, ForeignTourVisitWiseContactPersonListAdapter.OnSelectContactPerson onSelectContactPerson, onVisitCancel onvisitCancel) {
        this.context = context;
        this.arr = arr;
        this.onSelectContactPerson = onSelectContactPerson;
        this.onvisitCancel = onvisitCancel;
    }

    @NonNull
    @Override
    public VisitListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_foreign_tour_visit_list, parent, false);
        return new VisitListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VisitListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ForeignTourVisitListEntity.Data data = arr.get(position);
        holder.cftv_visit_name.setText(data.foreigncustomername);

        // Both dates are parsed with the pattern yyyy-MM-dd HH:mm and re-rendered as day, short
        // month name and year separated by slashes, followed by the time.
        String cftv_start_date = DateTimeUtils.ConvertDateFormat( data.startdate,"yyyy-MM-dd HH:mm", "dd/MMM/yyyy HH:mm");
        String cftv_end_date = DateTimeUtils.ConvertDateFormat( data.enddate,"yyyy-MM-dd HH:mm", "dd/MMM/yyyy HH:mm");
        holder.cftv_duration.setText(cftv_start_date + " To " + cftv_end_date);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // data.color must hold a colour string such as #RRGGBB.
        holder.card_parent.setCardBackgroundColor(Color.parseColor(data.color));

        // The inner list's layout manager is rebuilt on each bind, because the holder may come
        // from a recycled row.
        holder.cftv_rv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.cftv_rv.setLayoutManager(manager);

        // The expanded row seeds panel so the next tap has a previous list to collapse.
        if (position == mExpandedPosition)
            panel = holder.cftv_rv;

        // Only the expanded row gets a fresh inner adapter here. Collapsed rows keep whatever
        // adapter they had but are hidden.
        if (mExpandedPosition == position) {
            holder.cftv_rv.setAdapter(new ForeignTourVisitWiseContactPersonListAdapter(context, data, onSelectContactPerson));
            holder.cftv_rv.setVisibility(View.VISIBLE);
        } else
            holder.cftv_rv.setVisibility(View.GONE);

        LogUtils.printVerbose(TAG, "Adapter--IsCheckIn--" + data.ischeckin);
        // A checked-in visit shows the tick and hides the cancel icon. Otherwise the cancel icon
        // is shown so the visit can still be withdrawn.
        if(data.ischeckin){
            holder.cftv_tick.setVisibility(View.VISIBLE);
            holder.cftv_cancel_visit.setVisibility(View.GONE);
        }else {
            holder.cftv_tick.setVisibility(View.GONE);
            holder.cftv_cancel_visit.setVisibility(View.VISIBLE);
        }

        if(data.ischeckin){
            holder.cftv_tick.setVisibility(View.VISIBLE);
            holder.cftv_cancel_visit.setVisibility(View.GONE);
        }else {
            holder.cftv_tick.setVisibility(View.GONE);
            holder.cftv_cancel_visit.setVisibility(View.VISIBLE);
        }


        // The position is stored under a resource-id key so the click listener can read it back
        // without clashing with other tags on the card.
        holder.card_parent.setTag(R.string.POSITION, position);
        holder.card_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) ((CardView) v).getTag(R.string.POSITION);
                ForeignTourVisitListEntity.Data data = arr.get(i);

                // Only a zero result from DateDiff, between the start date and today's date in
                // yyyy-MM-dd, lets the tap proceed. Any other value shows the today-only toast.
                long count = DateTimeUtils.DateDiff(data.startdate, DateTimeUtils.GetTodaysDate("yyyy-MM-dd"), "yyyy-MM-dd");
                if (count == 0) {
                    // Customer type "3" gets the week-off toast instead of any check-in path.
                    if(!data.foreigncustomertypeid.equals("3")){
                        if (!data.ischeckin) {
                            // With contact persons, the tap toggles the inline list. With none,
                            // the visit goes straight to the callback with an empty id and name.
                            if (data.arr_contact_person.size() > 0) {
                                // A new inner adapter built from the tapped visit is attached on
                                // every tap, before the visibility is toggled.
                                ForeignTourVisitWiseContactPersonListAdapter adapter = new ForeignTourVisitWiseContactPersonListAdapter(context, data, onSelectContactPerson);
                                holder.cftv_rv.setAdapter(adapter);

                                // Hides the list opened by an earlier tap on another row, so only
                                // this row's list can end up shown.
                                if (panel != null && panel != holder.cftv_rv) {
                                    panel.setVisibility(View.GONE);
                                }

                                if (holder.cftv_rv.getVisibility() == View.VISIBLE) {
                                    holder.cftv_rv.setVisibility(View.GONE);
                                    // Collapsing clears the stored position so a later rebind
                                    // keeps this row closed.
                                    mExpandedPosition = -1;
                                } else {
                                    holder.cftv_rv.setVisibility(View.VISIBLE);
                                    panel = holder.cftv_rv;
                                    mExpandedPosition = i;
                                }

                            } else {
                                onSelectContactPerson.OnSelected(data, "", "");
                            }
                        } else {
                            // For a visit that is already checked in, types "4" and "5" get no
                            // toast, so the tap does nothing.
                            if(!data.foreigncustomertypeid.equals("4") && !data.foreigncustomertypeid.equals("5"))
                            {
                                CustomToast.makeText(context, "You have already marked your visit at " + data.foreigncustomername + ".", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    }else{
                        CustomToast.makeText(context, "You have marked Week Off for the day. So you can't check in anymore.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(context, "You Can Mark Visit Entry For Today Only.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });

        // The cancel icon carries its own position tag, read back when it is clicked.
        holder.cftv_cancel_visit.setTag(R.string.POSITION, position);
        holder.cftv_cancel_visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) ((ImageView) v).getTag(R.string.POSITION);
                ForeignTourVisitListEntity.Data data = arr.get(i);
                // The adapter changes nothing itself; any removal or refresh of the row is left to
                // the callback.
                onvisitCancel.onCancelClick(data.foreignvisitid, data.foreigntourplanid, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Caches the card's child views once per inflated card, so binding does not search the view
     * tree each time.
     */
    static class VisitListViewHolder extends RecyclerView.ViewHolder {

        private TextView cftv_visit_name, cftv_duration;
        private LinearLayout cftv_ll_visit;
        private RecyclerView cftv_rv;
        private CardView card_parent;
        private ImageView cftv_tick,cftv_cancel_visit;

        public VisitListViewHolder(@NonNull View itemView) {
            super(itemView);

            cftv_visit_name = (TextView) itemView.findViewById(R.id.crm_card_cftv_visit_name);
            cftv_duration = (TextView) itemView.findViewById(R.id.crm_card_cftv_duration);
            cftv_ll_visit = (LinearLayout) itemView.findViewById(R.id.crm_card_cftv_ll_visit);
            card_parent = (CardView) itemView.findViewById(R.id.crm_cftv_card_parent);
            cftv_rv = (RecyclerView) itemView.findViewById(R.id.crm_card_cftv_rv);
            cftv_tick = (ImageView) itemView.findViewById(R.id.crm_card_cftv_tick);
            cftv_cancel_visit = (ImageView) itemView.findViewById(R.id.crm_card_cftv_cancel_visit);
        }
    }
}
