/*
 * Binds date-wise attendance summaries to cards. Each card shows a name, an attendance mark,
 * day-in and day-out times with location pins, and a profile picture. The mark's background is red
 * when the value is "A", compared case-insensitively, and green for every other value. Each pin is
 * shown only when both of its coordinates are non-empty. There are three click targets. The day-in
 * and day-out time areas report that punch's coordinates, time and place name through
 * OnLocationPinClick, but only while their pin is visible. The card's parent layout reports the
 * whole row through setOnNameClickListenerDAS. Each clickable view stores its row index in a tag
 * under R.string.POSITION and reads it back on click.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.DatewiseAttendanceSummaryEntity;
import app.welralor.entities.PersonwiseAttendanceSummaryEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DASPersonwiseDetailsAdapter extends RecyclerView.Adapter<DASPersonwiseDetailsAdapter.DASPersonwiseDetailsViewHolder>{
    /**
     * Callback for this adapter's taps. OnLocationPinClick and setOnNameClickListenerDAS are
     * called from this adapter; setOnNameClickListenerPAS takes a person-wise row type and is not
     * called here.
     */
    public interface OnLocationPinClickListner{
        public void OnLocationPinClick(String latitude,String longitude,String Datetime,String placename);
        public void setOnNameClickListenerDAS(DatewiseAttendanceSummaryEntity.Data.AttendanceSummary obj);
        public void setOnNameClickListenerPAS(PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary obj);
    }
    private Context context;
    private ArrayList<DatewiseAttendanceSummaryEntity.Data.AttendanceSummary> arr;
    /**
     * Supplied by the caller and used for all three click targets on every row.
     */
    private OnLocationPinClickListner onLocationPinClickListner;
    public DASPersonwiseDetailsAdapter(Context context, ArrayList<DatewiseAttendanceSummaryEntity.Data.AttendanceSummary> arr, OnLocationPinClickListner onLocationPinClickListner) {
        this.context = context;
        this.arr = arr;
        this.onLocationPinClickListner = onLocationPinClickListner;
    }

    @Override
    public DASPersonwiseDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_personwise_attendance_details,parent,false);
        return new DASPersonwiseDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DASPersonwiseDetailsViewHolder holder, int position) {
        DatewiseAttendanceSummaryEntity.Data.AttendanceSummary data = arr.get(position);
        holder.card_pad_txt_person_name.setText(data.getPersoname());
        // getAttendance must be non-null because equalsIgnoreCase is called on it. For example,
        // "a" or "A" gives a red background, while "P" or an empty string gives green. Both
        // branches set a color, so a recycled card never keeps the previous row's color.
        holder.card_pad_txt_attendance.setText(data.getAttendance());
        if(data.getAttendance().equalsIgnoreCase("A")){
            holder.card_rl_attendance_child.setBackgroundColor(Color.RED);
        }else {
            holder.card_rl_attendance_child.setBackgroundColor(Color.GREEN);
        }
        holder.card_pad_txt_dayin_datetime.setText(data.getDayindatetime());
        holder.card_pad_txt_dayout_datetime.setText(data.getDayoutdatetime());

        // The pin is hidden when either coordinate is null or empty. For example, a latitude with
        // an empty longitude gives GONE. Both branches set visibility, so a recycled card reflects
        // only its current row.
        if(Smart.isStringNullOrEmpty(data.getDayinlattitude()) || Smart.isStringNullOrEmpty(data.getDayinlongitude())){
            holder.card_pad_img_dayin_pin.setVisibility(View.GONE);
        }else {
            holder.card_pad_img_dayin_pin.setVisibility(View.VISIBLE);
        }
        if(Smart.isStringNullOrEmpty(data.getDayoutlattitude()) || Smart.isStringNullOrEmpty(data.getDayoutlongitude())){
            holder.card_pad_img_dayout_pin.setVisibility(View.GONE);
        }else {
            holder.card_pad_img_dayout_pin.setVisibility(View.VISIBLE);
        }

        // The row index is saved on the day-in area so the click handler can look the row up again
        // at click time.
        holder.card_pad_rl_dayin_datetime.setTag(R.string.POSITION,position);
        holder.card_pad_rl_dayin_datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pin's visibility acts as the guard. A tap on a row with no day-in
                // coordinates does nothing, because the pin was set to GONE during bind.
                if(holder.card_pad_img_dayin_pin.getVisibility() == View.VISIBLE){
                    int Position = (int) ((RelativeLayout)view).getTag(R.string.POSITION);
                    DatewiseAttendanceSummaryEntity.Data.AttendanceSummary obj = arr.get(Position);
                    // Sends the day-in latitude, longitude, time and place name of the row whose
                    // index was read from the tag.
                    onLocationPinClickListner.OnLocationPinClick(obj.getDayinlattitude(),obj.getDayinlongitude(),obj.getDayindatetime(),obj.getDayinplacename());
                }
            }
        });
        // Tapping anywhere on the card's parent layout passes the full row object, not just a
        // location.
        holder.card_pad_ll_parent.setTag(R.string.POSITION,position);
        holder.card_pad_ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to LinearLayout matches the view the listener was attached to. The
                // index comes from the tag set just above.
                int Position = (int) ((LinearLayout)v).getTag(R.string.POSITION);
                DatewiseAttendanceSummaryEntity.Data.AttendanceSummary obj = arr.get(Position);
                onLocationPinClickListner.setOnNameClickListenerDAS(obj);
            }
        });
        holder.card_pad_rl_dayout_datetime.setTag(R.string.POSITION,position);
        holder.card_pad_rl_dayout_datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same visibility guard as day-in, applied here to the day-out pin and the
                // day-out fields.
                if(holder.card_pad_img_dayout_pin.getVisibility() == View.VISIBLE){
                    int Position = (int) ((RelativeLayout)view).getTag(R.string.POSITION);
                    DatewiseAttendanceSummaryEntity.Data.AttendanceSummary obj = arr.get(Position);
                    onLocationPinClickListner.OnLocationPinClick(obj.getDayoutlattitude(),obj.getDayoutlongitude(),obj.getDayoutdatetime(),obj.getDayoutplacename());
                }
            }
        });
        // With no URL, any pending load is cleared and the name drawable is set directly. With a URL, the
        // same drawable covers both loading and failure.
        if(Smart.isStringNullOrEmpty(data.getProfileimageurl())){
            // Without this clear, a load started for an earlier row on this recycled view could
            // finish later and replace the name drawable.
            Glide.with(context).clear(holder.card_pad_img_person_pic);
            holder.card_pad_img_person_pic.setImageDrawable(Smart.CreateNameDrawable(data.getPersoname(),18,40,40));
        }else {
            Glide.with(context)
                    .load(data.getProfileimageurl())
                    .apply(new RequestOptions()
                            .placeholder(Smart.CreateNameDrawable(data.getPersoname(), 18, 40, 40))
                            .error(Smart.CreateNameDrawable(data.getPersoname(), 18, 40, 40))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.card_pad_img_person_pic);
        }

    }

    @Override
    public int getItemCount() {
        // The count tracks the list passed in at construction, which is held without a copy.
        return arr.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card. The click handlers read this
     * holder's pin visibility, so they see the state from the latest bind.
     */
    public class DASPersonwiseDetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView card_pad_txt_person_name, card_pad_txt_attendance, card_pad_txt_dayin_datetime, card_pad_txt_dayout_datetime;
        private ImageView card_pad_img_dayin_pin, card_pad_img_dayout_pin;
        private CircleImageView card_pad_img_person_pic;
        private RelativeLayout card_pad_rl_dayin_datetime, card_pad_rl_dayout_datetime;
        private LinearLayout card_pad_ll_parent;
        private RelativeLayout card_rl_attendance_child;

        public DASPersonwiseDetailsViewHolder(View itemView) {
            super(itemView);
            card_pad_ll_parent = itemView.findViewById(R.id.card_pad_ll_parent);
            card_pad_txt_person_name = itemView.findViewById(R.id.card_pad_txt_person_name);
            card_pad_txt_attendance = itemView.findViewById(R.id.card_pad_txt_attendance);
            card_pad_txt_dayin_datetime = itemView.findViewById(R.id.card_pad_txt_dayin_datetime);
            card_pad_txt_dayout_datetime = itemView.findViewById(R.id.card_pad_txt_dayout_datetime);
            card_pad_img_dayin_pin = itemView.findViewById(R.id.card_pad_img_dayin_pin);
            card_pad_img_dayout_pin = itemView.findViewById(R.id.card_pad_img_dayout_pin);
            card_pad_img_person_pic = itemView.findViewById(R.id.card_pad_img_person_pic);
            card_pad_rl_dayin_datetime = itemView.findViewById(R.id.card_pad_rl_dayin_datetime);
            card_pad_rl_dayout_datetime = itemView.findViewById(R.id.card_pad_rl_dayout_datetime);
            card_rl_attendance_child = itemView.findViewById(R.id.card_rl_attendance_child);
        }
    }

}
