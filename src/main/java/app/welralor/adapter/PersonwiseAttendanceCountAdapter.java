/*
 * Shows one card per person with present, absent and total counts and a photo. At most one card is
 * expanded at a time, revealing a nested list of that person's date-wise attendance. Counts come
 * from arr_count, while the name, photo and dates come from arr_data at the same index.
 * getItemCount uses arr_count alone, so arr_data needs an entry for every position in arr_count.
 * Tapping a card toggles mExpandedPosition and rebinds every row, which is how the card expanded
 * before collapses.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.PersonwiseAttendanceSummaryEntity;
import app.welralor.entities.TempAttendanceCountEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PersonwiseAttendanceCountAdapter extends RecyclerView.Adapter<PersonwiseAttendanceCountAdapter.PersonwiseAttendanceCountViewHolder> {

    private Context context;
    /**
     * Position of the expanded card, or -1 when no card is expanded.
     */
    private int mExpandedPosition = -1;
    /**
     * Passed through unchanged to each nested PASDatewiseAttendanceDetailAdapter.
     */
    private DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner;

    private ArrayList<TempAttendanceCountEntity> arr_count;
    private ArrayList<PersonwiseAttendanceSummaryEntity.Data> arr_data;

    public PersonwiseAttendanceCountAdapter(Context context, ArrayList<TempAttendanceCountEntity> arr_count, ArrayList<PersonwiseAttendanceSummaryEntity.Data> arr_data, DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner) {

        this.context = context;
        this.arr_count = arr_count;
        this.arr_data = arr_data;
        this.onLocationPinClickListner = onLocationPinClickListner;
    }

    @NonNull
    @Override
    public PersonwiseAttendanceCountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_personwise_attendance_count,viewGroup,false);
        PersonwiseAttendanceCountViewHolder personwiseAttendanceCountViewHolder = new PersonwiseAttendanceCountViewHolder(view);
        return personwiseAttendanceCountViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonwiseAttendanceCountViewHolder personwiseAttendanceCountViewHolder, int i) {

        // Both lists are indexed by i, so the label and the counts pair up only if the two lists
        // hold persons in the same order.
        TempAttendanceCountEntity item = arr_count.get(i);
        PersonwiseAttendanceSummaryEntity.Data data = arr_data.get(i);

        personwiseAttendanceCountViewHolder.card_pac_txt_name.setText(data.getPersoname());
        personwiseAttendanceCountViewHolder.card_pac_txt_present_count.setText(String.valueOf(item.getPresentCount()));
        personwiseAttendanceCountViewHolder.card_pac_txt_absent_count.setText(String.valueOf(item.getAbsentCount()));
        personwiseAttendanceCountViewHolder.card_pac_txt_total_count.setText(String.valueOf(item.getTotalCount()));

        // The same name drawable stands in while the photo loads and when loading fails.
        Glide.with(context).load(data.getProfileimageurl()).apply(
                new RequestOptions()
                        .placeholder(Smart.CreateNameDrawable(data.getPersoname(), 18, 40, 40))
                        .error(Smart.CreateNameDrawable(data.getPersoname(), 18, 40, 40))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).into(personwiseAttendanceCountViewHolder.card_pac_img_person_pic);

        // A new layout manager and nested adapter are set on every bind, so a recycled card shows
        // only the current person's dates.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        personwiseAttendanceCountViewHolder.card_pac_rv_personwise_attendance.setLayoutManager(linearLayoutManager);

        PASDatewiseAttendanceDetailAdapter pasDatewiseAttendanceDetailAdapter = new PASDatewiseAttendanceDetailAdapter(context, arr_data.get(i).getArr_attendance_summary(), onLocationPinClickListner);
        personwiseAttendanceCountViewHolder.card_pac_rv_personwise_attendance.setAdapter(pasDatewiseAttendanceDetailAdapter);


        // isExpanded and i are captured for the click listener. They stay correct because every
        // click ends in notifyDataSetChanged, which rebinds the row and replaces this listener.
        final boolean isExpanded = i==mExpandedPosition;
        personwiseAttendanceCountViewHolder.card_pac_ll_rv_parent.setVisibility(isExpanded?View.VISIBLE:View.GONE);
        // The activated state follows expansion, so any activated-state styling on the card tracks
        // it.
        personwiseAttendanceCountViewHolder.card_pac_cv_parent.setActivated(isExpanded);
        // Stores the bound position on the card under a resource-id key, as View.setTag(int,
        // Object) requires.
        personwiseAttendanceCountViewHolder.card_pac_cv_parent.setTag(R.string.POSITION, i);

        personwiseAttendanceCountViewHolder.card_pac_cv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with card 2 expanded, tapping card 5 sets 5 and the rebind collapses
                // card 2. Tapping card 5 again sets -1, and all cards collapse.
                mExpandedPosition = isExpanded? -1:i;
                // A full refresh is used because two rows can change at once: the one opening and
                // the one closing.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_count.size();
    }

    public class PersonwiseAttendanceCountViewHolder extends RecyclerView.ViewHolder {

        private TextView card_pac_txt_present_count, card_pac_txt_absent_count, card_pac_txt_total_count, card_pac_txt_name;
        private RecyclerView card_pac_rv_personwise_attendance;
        private LinearLayout card_pac_ll_rv_parent, card_pac_ll_counts;
        private CardView card_pac_cv_parent;
        private CircleImageView card_pac_img_person_pic;

        public PersonwiseAttendanceCountViewHolder(@NonNull View itemView) {
            super(itemView);

            card_pac_txt_present_count = (TextView) itemView.findViewById(R.id.card_pac_txt_present_count);
            card_pac_txt_absent_count = (TextView) itemView.findViewById(R.id.card_pac_txt_absent_count);
            card_pac_txt_total_count = (TextView) itemView.findViewById(R.id.card_pac_txt_total_count);
            card_pac_txt_name = (TextView) itemView.findViewById(R.id.card_pac_txt_name);
            card_pac_rv_personwise_attendance = (RecyclerView)itemView.findViewById(R.id.card_pac_rv_personwise_attendance);
            card_pac_cv_parent = (CardView) itemView.findViewById(R.id.card_pac_cv_parent);
            card_pac_ll_rv_parent = (LinearLayout) itemView.findViewById(R.id.card_pac_ll_rv_parent);
            card_pac_ll_counts = (LinearLayout)itemView.findViewById(R.id.card_pac_ll_counts);
            card_pac_img_person_pic = (CircleImageView)itemView.findViewById(R.id.card_pac_img_person_pic);
        }
    }
}
