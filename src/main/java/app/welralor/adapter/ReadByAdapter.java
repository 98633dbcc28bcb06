/*
 * Lists the people who read a task with an avatar, their name and when they read it, and reports
 * taps to the OnSelectReadBy passed in. The avatar is a round drawable of initials when
 * profileimage is empty or two characters long, and otherwise is loaded with Glide from that
 * value. The row position is stored as a tag on the row layout and read back on click.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.TaskInfoEntity;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ReadByAdapter extends RecyclerView.Adapter<ReadByAdapter.ReadByViewHolder> {
    private Context context;
    private ArrayList<TaskInfoEntity> arr;
    private final OnSelectReadBy readBy;

    public ReadByAdapter(Context context, ArrayList<TaskInfoEntity> arr, OnSelectReadBy readBy) {
        this.context = context;
        this.arr = arr;
        this.readBy = readBy;
    }

    @NonNull
    @Override
    public ReadByViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_read_by, parent, false);
        return new ReadByViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadByViewHolder holder, int position) {
        TaskInfoEntity taskInfoEntitys = arr.get(position);

        holder.card_read_by_rl_parent.setTag(R.string.POSITION, position);

        ColorGenerator generator = ColorGenerator.DEFAULT;
        // The colour is derived from the profileimage string, so the same initials always get the
        // same colour.
        int color = generator.getColor(taskInfoEntitys.profileimage);
        // a two-character value holds initials rather than an image address
        if (taskInfoEntitys.profileimage.length() == 2 || Smart.isStringNullOrEmpty(taskInfoEntitys.profileimage)) {
            // Builds a 50 by 50 round drawable with white, upper-case text at size 20 on the
            // generated colour.
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .fontSize(20)
                    .width(50)
                    .height(50)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(taskInfoEntitys.profileimage, color);

            holder.card_read_by_img_icon.setImageDrawable(drawable);
        } else {
            // Any longer value is passed to Glide as something it can load.
            Glide.with(context).load(taskInfoEntitys.profileimage).into(holder.card_read_by_img_icon);
        }

        holder.txt_card_person_name.setText(taskInfoEntitys.Employee);

        // The read time is hidden when empty; both branches set visibility because recycled views
        // keep the old state.
        if (!Smart.isStringNullOrEmpty(taskInfoEntitys.ReadWhen)) {
            holder.txt_card_read_time.setText(taskInfoEntitys.ReadWhen);
            holder.txt_card_read_time.setVisibility(View.VISIBLE);
        } else
            holder.txt_card_read_time.setVisibility(View.GONE);

        holder.card_read_by_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag set at the latest bind, so the tap is matched to the row the view
                // currently shows.
                int position = (int) holder.card_read_by_rl_parent.getTag(R.string.POSITION);
                TaskInfoEntity taskInfoEntity = arr.get(position);
                readBy.OnClickReadBy(taskInfoEntity, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


    static class ReadByViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_card_person_name, txt_card_read_time;
        private RelativeLayout card_read_by_rl_parent;
        private CircleImageView card_read_by_img_icon;


        ReadByViewHolder(View v) {
            super(v);
            card_read_by_img_icon = v.findViewById(R.id.card_read_by_img_icon);
            txt_card_person_name = v.findViewById(R.id.txt_card_person_name);
            txt_card_read_time = v.findViewById(R.id.txt_card_read_time);
            card_read_by_rl_parent = v.findViewById(R.id.card_read_by_rl_parent);

        }
    }

    public interface OnSelectReadBy {
        void OnClickReadBy(TaskInfoEntity taskInfoEntity, int Pos);
    }

}
