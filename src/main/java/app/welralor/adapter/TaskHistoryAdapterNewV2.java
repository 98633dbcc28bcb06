/*
 * Binds a list of task history entries into rows that share one layout with three alternative
 * sections, and shows one section or none for each entry. Entries not flagged as system generated
 * are split by comparing their creator with the user id kept in shared preferences: a match uses
 * the sent section and anything else uses the received section. System-generated entries use the
 * system card only when the showSystemGenerated flag passed to the constructor is true. Clicks on
 * a row's document icon or message body look the entry up by its stored position and pass it to
 * the TaskHistoryV2DocumentDownloadListener the caller supplies.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.TaskHistoryEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TaskHistoryAdapterNewV2 extends RecyclerView.Adapter<TaskHistoryAdapterNewV2.ReceivedViewHolder> {
    /**
     * Backing list, assigned by reference in the constructor; positions stored in view tags index
     * into it at click time, so it must still match what was bound.
     */
    private ArrayList<TaskHistoryEntity.NewFormat.Data> arr;
    private Context context;
    /**
     * Unboxed in onBindViewHolder, so it must not be null; false leaves every section of a
     * system-generated entry's row hidden.
     */
    private Boolean showSystemGenerated;
    /**
     * Receives document-download and read-log clicks without a null check, so the caller must
     * supply it.
     */
    private TaskHistoryV2DocumentDownloadListener taskHistoryV2DocumentDownloadListener;

    public TaskHistoryAdapterNewV2(Context context, ArrayList<TaskHistoryEntity.NewFormat.Data> arr, Boolean showSystemGenerated, TaskHistoryV2DocumentDownloadListener taskHistoryV2DocumentDownloadListener) {
        this.context = context;
        this.arr = arr;
        this.showSystemGenerated = showSystemGenerated;
        this.taskHistoryV2DocumentDownloadListener = taskHistoryV2DocumentDownloadListener;
    }

    /**
     * Every row inflates the same layout because the section to show is chosen per entry at bind
     * time; viewType is not used.
     */
    @Override
    public ReceivedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View smartView;
        smartView = LayoutInflater.from(context).
                inflate(R.layout.card_task_history_received_v2, parent, false);
        return new ReceivedViewHolder(smartView);
    }

    @Override
    public void onBindViewHolder(ReceivedViewHolder holder, final int position) {
        // Rows are recycled, so all three sections are hidden before one is chosen; otherwise a
        // row could keep showing a section from the entry it held before.
        TaskHistoryEntity.NewFormat.Data obj_data = arr.get(position);

        //region Initialize component visibility
        holder.task_hsitory_card_system_generated.setVisibility(View.GONE);
        holder.task_hsitory_rl_sent.setVisibility(View.GONE);
        holder.task_hsitory_rl_received.setVisibility(View.GONE);

        //endregion

        if (!obj_data.getSystemgenerated()) {
            // The creator id is turned into a string and compared with the stored user id, which
            // defaults to an empty string when none is stored; only a match marks the entry as
            // sent by the current user.
            if (String.valueOf(obj_data.getCreatedby()).equals(new SharedPrefManager(context).GetSPDataString("SP_UserID", ""))) {
                ///region Sent Task Structure
                holder.task_hsitory_rl_sent.setVisibility(View.VISIBLE);
                holder.sent_txt_task_history.setText(obj_data.getComments());
                // DateTimeUtils parses the log date with the month-first pattern that includes
                // seconds and reformats it day-first without seconds.
                holder.sent_txt_history_date.setText(DateTimeUtils.ConvertDateFormat(obj_data.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));
                // The same name-based drawable serves as the placeholder while loading and as the
                // fallback if the image fails; DiskCacheStrategy.ALL keeps both the fetched and
                // the resized image in Glide's disk cache.
                Glide.with(context)
                        .load(obj_data.getPersonimage())
                        .apply(new RequestOptions()
                                .placeholder(Smart.CreateNameDrawable(obj_data.getPerson(), 20, 50, 50))
                                .error(Smart.CreateNameDrawable(obj_data.getPerson(), 20, 50, 50))
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.sent_img_profile_pic);
                // The download icon is shown only when the entry names a document; a null or empty
                // name hides it.
                if (Smart.isStringNullOrEmpty(obj_data.getDocname())) {
                    holder.sent_img_doc_download.setVisibility(View.GONE);
                } else {
                    holder.sent_img_doc_download.setVisibility(View.VISIBLE);
                }
                ///endregion
            } else {
                //region Received Task Structure
                holder.task_hsitory_rl_received.setVisibility(View.VISIBLE);
                holder.received_txt_task_history.setText(obj_data.getComments());
                holder.received_txt_history_date.setText(DateTimeUtils.ConvertDateFormat(obj_data.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                // Same loading as in the sent section, but into the received section's avatar.
                Glide.with(context)
                        .load(obj_data.getPersonimage())
                        .apply(new RequestOptions()
                                .placeholder(Smart.CreateNameDrawable(obj_data.getPerson(), 20, 50, 50))
                                .error(Smart.CreateNameDrawable(obj_data.getPerson(), 20, 50, 50))
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.received_img_profile_pic);
                if (Smart.isStringNullOrEmpty(obj_data.getDocname())) {
                    holder.received_img_doc_download.setVisibility(View.GONE);
                } else {
                    holder.received_img_doc_download.setVisibility(View.VISIBLE);
                }

                //endregion
            }
        } else {
            // With the flag off, a system-generated entry still takes a list position, but every
            // section of its row stays hidden.
            if (showSystemGenerated) {
                //region System Generate Structure
                holder.task_hsitory_card_system_generated.setVisibility(View.VISIBLE);
                holder.system_generated_txt_task_history.setText(obj_data.getComments());
                // Unlike the sent and received sections, this date is shown as it arrives, without
                // reformatting.
                holder.system_generated_txt_history_date.setText(obj_data.getTasklogdate());
                //endregion
            } else {
                holder.task_hsitory_card_system_generated.setVisibility(View.GONE);
            }
        }

        // Listeners are attached to both document icons and both bodies on every bind, whichever
        // section is visible; a hidden view gets no clicks. The position goes into a view tag and
        // is read back at click time, so a click uses the position from that view's latest bind.
        holder.received_img_doc_download.setTag(R.string.POSITION, position);
        holder.received_img_doc_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the Integer stored at bind time; arr.get needs the list to be
                // unchanged since that bind.
                int tag = (int) ((ImageView) v).getTag(R.string.POSITION);
                TaskHistoryEntity.NewFormat.Data data = arr.get(tag);
                taskHistoryV2DocumentDownloadListener.onDocumentDownloadClick(data);
            }
        });

        holder.sent_img_doc_download.setTag(R.string.POSITION, position);
        holder.sent_img_doc_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) ((ImageView) v).getTag(R.string.POSITION);
                TaskHistoryEntity.NewFormat.Data data = arr.get(tag);
                taskHistoryV2DocumentDownloadListener.onDocumentDownloadClick(data);
            }
        });

        // Tapping a body opens the read log only when it has entries; the read-log list must not
        // be null, since size() is called on it.
        holder.task_hsitory_rl_received.setTag(R.string.POSITION, position);
        holder.task_hsitory_rl_received.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                TaskHistoryEntity.NewFormat.Data data = arr.get(tag);
                if (data.getArr_readlog().size() > 0) {
                    taskHistoryV2DocumentDownloadListener.showReadLog(data.getArr_readlog());
                }
            }
        });

        // Same read-log handling for the sent section.
        holder.task_hsitory_rl_sent.setTag(R.string.POSITION, position);
        holder.task_hsitory_rl_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                TaskHistoryEntity.NewFormat.Data data = arr.get(tag);
                if (data.getArr_readlog().size() > 0) {
                    taskHistoryV2DocumentDownloadListener.showReadLog(data.getArr_readlog());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including system-generated ones whose rows stay hidden.
        return arr.size();

    }

    /**
     * Holds the views of all three sections of the shared row layout, looked up once when the row
     * is created so binding does not search the view tree again.
     */
    static class ReceivedViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout task_hsitory_rl_received;
        private ImageView received_img_doc_download;
        private CircleImageView received_img_profile_pic;
        private TextView received_txt_task_history;
        private TextView received_txt_history_date;

        private CardView task_hsitory_card_system_generated;
        private TextView system_generated_txt_task_history;
        private TextView system_generated_txt_history_date;

        private ConstraintLayout task_hsitory_rl_sent;
        private ImageView sent_img_doc_download;
        private CircleImageView sent_img_profile_pic;
        private TextView sent_txt_task_history;
        private TextView sent_txt_history_date;


        ReceivedViewHolder(View itemView) {
            super(itemView);
            task_hsitory_rl_received = itemView.findViewById(R.id.task_hsitory_rl_received);
            received_img_doc_download = itemView.findViewById(R.id.received_img_doc_download);
            received_img_profile_pic = itemView.findViewById(R.id.received_img_profile_pic);
            received_txt_task_history = itemView.findViewById(R.id.received_txt_task_history);
            received_txt_history_date = itemView.findViewById(R.id.received_txt_history_date);

            task_hsitory_card_system_generated = itemView.findViewById(R.id.task_hsitory_card_system_generated);
            system_generated_txt_task_history = itemView.findViewById(R.id.system_generated_txt_task_history);
            system_generated_txt_history_date = itemView.findViewById(R.id.system_generated_txt_history_date);

            task_hsitory_rl_sent = itemView.findViewById(R.id.task_hsitory_rl_sent);
            sent_img_doc_download = itemView.findViewById(R.id.sent_img_doc_download);
            sent_img_profile_pic = itemView.findViewById(R.id.sent_img_profile_pic);
            sent_txt_task_history = itemView.findViewById(R.id.sent_txt_task_history);
            sent_txt_history_date = itemView.findViewById(R.id.sent_txt_history_date);

        }
    }

    /**
     * Implemented by the screen that uses the adapter; onDocumentDownloadClick gets the whole
     * entry, and showReadLog gets only a non-empty read-log list.
     */
    public interface TaskHistoryV2DocumentDownloadListener {
        void onDocumentDownloadClick(TaskHistoryEntity.NewFormat.Data data);

        void showReadLog(ArrayList<TaskHistoryEntity.NewFormat.Data.ReadLog> arr_readlog);
    }
}
