/*
 * Binds a list of task-history log entries to RecyclerView rows. Each row inflates one layout that
 * holds every variant: a plain comment, a comment with a document, or an audio clip, each in a
 * sent and a received form, plus a system-generated card. Exactly one variant is made visible, or
 * none for hidden system entries. The variant is chosen from the entry's system-generated flag,
 * whether its creator matches the user id saved in shared preferences, and the docname's last
 * extension. Taps on documents, delete icons and the sender avatar go to
 * TaskHistoryDocumentDownloadListener with the entry looked up by the position stored in the
 * tapped view's tag. A single MediaPlayer is shared by all rows, with currentPlayingPosition,
 * playingHolder and sentPlaying naming the playing row and side, and SeekBarUpdater reads them
 * every 100 ms to move that row's seek bar.
 */
package app.welralor.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Single view type: every row is a ReceivedViewHolder over the same layout, and onBindViewHolder
 * does all the variant work by toggling visibility. Playback state lives in adapter fields rather
 * than in holders, because holders are recycled across positions while the MediaPlayer has to
 * outlive any one binding.
 */
public class TaskHistoryAdapterNew extends RecyclerView.Adapter<TaskHistoryAdapterNew.ReceivedViewHolder> {
    private Context context;
    private AlertDialog.Builder builder;
    /**
     * Adapter position of the row whose audio is loaded, or -1 when none. It is set just before
     * startMediaPlayer and reset to -1 whenever the player is released or fails to start.
     * onBindViewHolder compares each bound position against it to decide whether a holder gets
     * live or idle controls.
     */
    private int currentPlayingPosition;
    /**
     * Read only for entries whose getSystemgenerated() is true; when false, such entries bind with
     * every variant hidden.
     */
    private Boolean showSystemGenerated;
    /**
     * Holder currently showing the playing row. It moves in onBindViewHolder when the playing
     * position is bound to another holder, and it is cleared when this holder is reused for a
     * different position, so SeekBarUpdater stops writing into a row that now shows other data.
     */
    private ReceivedViewHolder playingHolder;
    /**
     * One shared Runnable instance, so removeCallbacks with it cancels whichever tick was posted
     * by updatePlayingView or by the runnable itself.
     */
    private SeekBarUpdater seekBarUpdater;

    /**
     * Rows in display order, kept by reference from the caller; getItemCount and every click
     * handler index into it, the handlers using the position stored at the latest bind.
     */
    public ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog>arr;
    /**
     * The one player shared by all rows. It is null whenever no audio is loaded: it is released
     * and cleared on a new play request, at natural completion, on a failed start and through
     * stopPlayer.
     */
    public MediaPlayer mediaPlayer;
    private TaskHistoryDocumentDownloadListener taskHistoryDocumentDownloadListener;
    /**
     * Entries the host has selected. A bound row gets the accent tint when this list contains its
     * entry (by HistoryLog equality), so the host must rebind rows after changing the list.
     */
    public ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog> arr_multi_selected_list;
    /**
     * Names which side's controls belong to the playing row: true for the sent audio bar and
     * button, false for the received ones. SeekBarUpdater, the rebind in onBindViewHolder and the
     * reset of the previous row in onClick all branch on it.
     */
    boolean sentPlaying = false;
    /**
     * Only the first element is used, passed to OnDeleteComment with the tapped entry. It must be
     * non-empty whenever a delete icon is tapped, since get(0) is called without a check.
     */
    private ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data> arr_task_data;

    /**
     * Row actions the adapter does not handle itself. onDocumentDownloadClick also receives audio
     * entries whose file is not yet on local storage. OnDeleteComment gets the position stored at
     * bind time, and showReadLog is only called with a non-empty list.
     */
    public interface TaskHistoryDocumentDownloadListener {
        public void onDocumentDownloadClick(TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj);

        public void OnDeleteComment(TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj,
                                    TaskHistoryEntity.TaskHistoryDetail.Data obj1,
                                    int pos);

        public void showReadLog(ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog.ReadLog>
                                        arr_readlog);

    }

    /**
     * Stores the given lists without copying them, so later edits by the caller show through. No
     * audio is loaded at the start, hence currentPlayingPosition -1.
     */
    public TaskHistoryAdapterNew(Context context, ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog> arr,
                                 ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data> arr_task_data,
                                 Boolean showSystemGenerated,
                                 TaskHistoryDocumentDownloadListener taskHistoryDocumentDownloadListener,
                                 ArrayList<TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog> arr_multi_selected_list) {
        this.context = context;
        this.arr = arr;
        this.arr_task_data = arr_task_data;
        this.showSystemGenerated = showSystemGenerated;
        this.taskHistoryDocumentDownloadListener = taskHistoryDocumentDownloadListener;
        this.arr_multi_selected_list = arr_multi_selected_list;
        seekBarUpdater = new SeekBarUpdater();
        currentPlayingPosition = -1;
    }

    @Override
    public ReceivedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated whatever the viewType; it contains every variant's views,
        // which onBindViewHolder shows or hides.
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_task_history_received, parent, false);
        return new ReceivedViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ReceivedViewHolder holder, int position) {
        // A holder bound to the playing position takes over the live controls. Pending ticks are
        // dropped from both bars first, so updatePlayingView does not stack a second tick chain.
        // Then playingHolder moves here.
        if (position == currentPlayingPosition) {
            holder.sb_sent_audio_progress.removeCallbacks(seekBarUpdater);
            holder.sb_received_audio_progress.removeCallbacks(seekBarUpdater);
            playingHolder = holder;
            // sentPlaying picks which of the holder's two audio control sets gets restored to the
            // player's state.
            updatePlayingView(sentPlaying);
        } else {
            // This holder now shows a row that is not playing. If it was the playing holder,
            // dropping the reference makes SeekBarUpdater exit instead of moving this row's bar.
            if (playingHolder == holder) {
                playingHolder = null;
            }
            // Both audio control sets go back to idle (bar disabled at 0, play icon), so a
            // recycled holder shows no progress left over from another row.
            holder.sb_sent_audio_progress.setEnabled(false);
            holder.sb_sent_audio_progress.setProgress(0);
            holder.img_sent_audio_play_pause.setImageResource(R.drawable.ic_action_play_white);
            holder.sb_received_audio_progress.setEnabled(false);
            holder.sb_received_audio_progress.setProgress(0);
            holder.img_received_audio_play_pause.setImageResource(R.drawable.ic_action_play_black);
        }
        final TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(position);
        // Every variant container is hidden first because holders are recycled; the branches below
        // then turn on exactly one, or none for a hidden system entry.
        holder.task_hsitory_card_system_generated.setVisibility(View.GONE);
        holder.task_hsitory_rl_sent.setVisibility(View.GONE);
        holder.task_hsitory_rl_sent_with_image.setVisibility(View.GONE);
        holder.task_hsitory_rl_received_with_image.setVisibility(View.GONE);
        holder.task_hsitory_rl_received.setVisibility(View.GONE);
        holder.task_history_rl_sent_with_audio.setVisibility(View.GONE);
        holder.task_history_rl_received_with_audio.setVisibility(View.GONE);

        if (!obj.getSystemgenerated()) {
            // A new SharedPrefManager is created on every bind. The check is String.equals on
            // String.valueOf(createdby), so ids compare by their printed form; a match means the
            // sent-side views are used, otherwise the received side.
            if (String.valueOf(obj.getCreatedby()).equals(new SharedPrefManager(context).GetSPDataString("SP_UserID", ""))) {
                // No docname means a plain comment row in the sent style, with its download icon
                // hidden.
                if (Smart.isStringNullOrEmpty(obj.getDocname())) {

                    holder.task_hsitory_rl_sent.setVisibility(View.VISIBLE);
                    // Comments go through Smart.HighlightText with '@' as the marker; every
                    // comment-bearing variant below uses the same call.
                    holder.sent_txt_task_history.setText(Smart.HighlightText(context, obj.getComments(), '@'));
                    // Log dates arrive as month/day/year with seconds and an AM/PM marker, and are
                    // shown as day-month-year without seconds; all non-system variants use this
                    // pair of patterns.
                    holder.sent_txt_history_date.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                    // The same name drawable serves as both placeholder and error image, so a
                    // missing or failing personimage still shows an image built from the person's
                    // name. DiskCacheStrategy.ALL caches both the source and the decoded result on
                    // disk. Every avatar load below uses these options.
                    Glide.with(context).load(obj.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.sent_img_profile_pic);

                    holder.sent_img_doc_download.setVisibility(View.GONE);
                }
                //-----------------------Document with extension
                else if (obj.getDocname().indexOf(".") != -1) {

                    // The extension is taken from the last dot, with the dot included, and
                    // lower-cased: 'clip.Final.MP3' gives '.mp3' and picks the audio row, while
                    // 'notes.tar.gz' gives '.gz' and falls to the document row.
                    String filetype = obj.getDocname().substring(obj.getDocname().lastIndexOf(".")).toLowerCase();
                    // Only these three extensions use the audio row. That row shows the date and
                    // avatar but no comment text.
                    if (filetype.equals(".m4a") || filetype.equals(".mp3") || filetype.equals(".mp4")) {
                        holder.task_history_rl_sent_with_audio.setVisibility(View.VISIBLE);

                        holder.sent_audio_history_date.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                        //----------------------loading profile picture of user
                        Glide.with(context).load(obj.getPersonimage())
                                .apply(new RequestOptions()
                                        .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(holder.sent_img_profile_pic_with_audio);
                        holder.img_sent_audio_play_pause.setTag(R.string.POSITION, position);
                    } else {
                        // Any other extension shows the document row: comment, date, avatar, and
                        // an icon chosen by Smart.ShowDocumentFromExtension that starts the
                        // download callback when tapped.
                        holder.task_hsitory_rl_sent_with_image.setVisibility(View.VISIBLE);
                        holder.sent_txt_task_history_with_image.setText(Smart.HighlightText(context, obj.getComments(), '@'));
                        holder.sent_txt_history_date_with_image.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));


                        //----------------------loading profile picture of user
                        Glide.with(context).load(obj.getPersonimage())
                                .apply(new RequestOptions()
                                        .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(holder.sent_img_profile_pic_with_image);

                        Smart.ShowDocumentFromExtension(context, holder.sent_img_doc_download_with_image, obj.getDocname(), obj.getDocname());
                        holder.sent_img_doc_download_with_image.setVisibility(View.VISIBLE);
                        // The position goes into the view's tag under the R.string.POSITION key
                        // and is read back on click, so the handler indexes arr at the position of
                        // the latest bind.
                        holder.sent_img_doc_download_with_image.setTag(R.string.POSITION, position);
                        holder.sent_img_doc_download_with_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                                TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                                // Document taps are not opened here; the listener decides what to
                                // do with the entry.
                                taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
                            }
                        });
                    }
                }
                //-----------------------Document without extension
                else {
                    // A docname with no dot at all still counts as a document and gets the same
                    // row as an unrecognised extension.
                    holder.task_hsitory_rl_sent_with_image.setVisibility(View.VISIBLE);
                    holder.sent_txt_task_history_with_image.setText(Smart.HighlightText(context, obj.getComments(), '@'));
                    holder.sent_txt_history_date_with_image.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                    //----------------------loading profile picture of user
                    Glide.with(context).load(obj.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.sent_img_profile_pic_with_image);

                    Smart.ShowDocumentFromExtension(context, holder.sent_img_doc_download_with_image, obj.getDocname(), obj.getDocname());
                    holder.sent_img_doc_download_with_image.setVisibility(View.VISIBLE);
                    holder.sent_img_doc_download_with_image.setTag(R.string.POSITION, position);
                    holder.sent_img_doc_download_with_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                            TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                            taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
                        }
                    });
                }

            } else {
                // The received side mirrors the sent branches using the received_* views. It has
                // no delete icon of its own, and only the sent plain-comment avatar has a read-log
                // handler.
                if (Smart.isStringNullOrEmpty(obj.getDocname())) {
                    holder.task_hsitory_rl_received.setVisibility(View.VISIBLE);
                    holder.received_txt_task_history.setText(Smart.HighlightText(context, obj.getComments(), '@'));
                    holder.received_txt_history_date.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                    //----------------------loading profile picture of user
                    Glide.with(context).load(obj.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.received_img_profile_pic);

                    holder.received_img_doc_download.setVisibility(View.GONE);
                }
                //-----------------------Document with extension
                else if (obj.getDocname().indexOf(".") != -1) {
                    // Same extension rule as the sent side: last dot, lower-cased, and only .m4a,
                    // .mp3 and .mp4 count as audio.
                    String filetype = obj.getDocname().substring(obj.getDocname().lastIndexOf(".")).toLowerCase();
                    if (filetype.equals(".m4a") || filetype.equals(".mp3") || filetype.equals(".mp4")) {
                        holder.task_history_rl_received_with_audio.setVisibility(View.VISIBLE);

                        holder.received_audio_history_date.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                        //----------------------loading profile picture of user
                        Glide.with(context).load(obj.getPersonimage())
                                .apply(new RequestOptions()
                                        .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(holder.received_img_profile_pic_with_audio);

                        holder.img_received_audio_play_pause.setTag(R.string.POSITION, position);
                    } else {
                        holder.task_hsitory_rl_received_with_image.setVisibility(View.VISIBLE);
                        holder.received_txt_task_history_with_image.setText(Smart.HighlightText(context, obj.getComments(), '@'));
                        holder.received_txt_history_date_with_image.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                        //----------------------loading profile picture of user
                        Glide.with(context).load(obj.getPersonimage())
                                .apply(new RequestOptions()
                                        .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(holder.received_img_profile_pic_with_image);

                        Smart.ShowDocumentFromExtension(context, holder.received_img_doc_download_with_image, obj.getDocname(), obj.getDocname());
                        holder.received_img_doc_download_with_image.setVisibility(View.VISIBLE);
                        holder.received_img_doc_download_with_image.setTag(R.string.POSITION, position);
                        holder.received_img_doc_download_with_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                                TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                                taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
                            }
                        });
                    }
                }
                //-----------------------Document without extension
                else {
                    holder.task_hsitory_rl_received_with_image.setVisibility(View.VISIBLE);
                    holder.received_txt_task_history_with_image.setText(Smart.HighlightText(context, obj.getComments(), '@'));
                    holder.received_txt_history_date_with_image.setText(DateTimeUtils.ConvertDateFormat(obj.getTasklogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));

                    //----------------------loading profile picture of user
                    Glide.with(context).load(obj.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(obj.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.received_img_profile_pic_with_image);

                    Smart.ShowDocumentFromExtension(context, holder.received_img_doc_download_with_image, obj.getDocname(), obj.getDocname());
                    holder.received_img_doc_download_with_image.setVisibility(View.VISIBLE);
                    holder.received_img_doc_download_with_image.setTag(R.string.POSITION, position);
                    holder.received_img_doc_download_with_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                            TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                            taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
                        }
                    });
                }

            }
        } else if (showSystemGenerated) {//if system generated
            // System entries show only when the adapter was built with showSystemGenerated true.
            // Their comment is plain text without HighlightText, and the date string is shown
            // unconverted.
            holder.task_hsitory_card_system_generated.setVisibility(View.VISIBLE);
            holder.system_generated_txt_task_history.setText(obj.getComments());
            holder.system_generated_txt_history_date.setText(obj.getTasklogdate());
        } else {
            // Hidden system entry: no variant is made visible, yet the row still takes a slot in
            // the list and still gets the highlight decision below.
            holder.task_hsitory_card_system_generated.setVisibility(View.GONE);
        }
        // The delete handlers depend only on the entry's isNeeddelete flag, whichever variant is
        // visible. Each of the three icons is set or hidden on every bind, so a recycled holder
        // never keeps a stale one.
        if (obj.isNeeddelete()) {
            holder.img_sent_img_delete.setVisibility(View.VISIBLE);
            holder.img_sent_img_delete.setTag(R.string.POSITION, position);
            holder.img_sent_img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                    TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                    // Deletion passes the first task data item together with the tapped entry and
                    // its bind-time position.
                    TaskHistoryEntity.TaskHistoryDetail.Data obj1 = arr_task_data.get(0);
                    taskHistoryDocumentDownloadListener.OnDeleteComment(obj, obj1, pos);

                }
            });
        } else {
            holder.img_sent_img_delete.setVisibility(View.GONE);
        }


        // Rebound on every row regardless of variant; the tap goes to the same download callback
        // as the document rows.
        holder.received_img_doc_download.setTag(R.string.POSITION, position);
        holder.received_img_doc_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
            }
        });

        holder.sent_img_doc_download.setTag(R.string.POSITION, position);
        holder.sent_img_doc_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
            }
        });
        // Tapping the avatar in the sent plain-comment row forwards the entry's read log, but only
        // when it holds at least one record; an empty log does nothing.
        holder.sent_img_profile_pic.setTag(R.string.POSITION, position);
        holder.sent_img_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((CircleImageView) v).getTag(R.string.POSITION);
                TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                if (obj.getArr_readlog().size() > 0) {
                    taskHistoryDocumentDownloadListener.showReadLog(obj.getArr_readlog());
                }
            }
        });
        // Same rule as the other delete icons: visible with a listener when isNeeddelete is true,
        // otherwise hidden.
        if (obj.isNeeddelete()) {
            holder.img_sent_txt_delete.setVisibility(View.VISIBLE);
            holder.img_sent_txt_delete.setTag(R.string.POSITION, position);
            holder.img_sent_txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                    TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                    TaskHistoryEntity.TaskHistoryDetail.Data obj1 = arr_task_data.get(0);
                    taskHistoryDocumentDownloadListener.OnDeleteComment(obj, obj1, pos);

                }
            });
        } else {
            holder.img_sent_txt_delete.setVisibility(View.GONE);
        }
        // Third delete icon, bound with the identical rule and callback.
        if (obj.isNeeddelete()) {
            holder.img_sent_audio_delete.setVisibility(View.VISIBLE);
            holder.img_sent_audio_delete.setTag(R.string.POSITION, position);
            holder.img_sent_audio_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                    TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(pos);
                    TaskHistoryEntity.TaskHistoryDetail.Data obj1 = arr_task_data.get(0);
                    taskHistoryDocumentDownloadListener.OnDeleteComment(obj, obj1, pos);

                }
            });
        } else {
            holder.img_sent_audio_delete.setVisibility(View.GONE);
        }
        // The highlight is decided last and set in both directions, because recycled holders carry
        // the previous row's background.
        if (arr_multi_selected_list.contains(arr.get(position))) {
            highlightView(holder);
        } else {
            unhighlightView(holder);
        }
    }


    /**
     * Holds the views of every variant, the sent ones included despite the name. It listens to
     * both play buttons and both seek bars, and as an inner class its handlers work directly on
     * the adapter's mediaPlayer, playingHolder and position fields.
     */
    class ReceivedViewHolder extends RecyclerView.ViewHolder implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
        private ConstraintLayout task_hsitory_cl_parent, task_hsitory_rl_received;
        private ImageView received_img_doc_download;
        private CircleImageView received_img_profile_pic;
        private TextView received_txt_task_history, received_txt_history_date;

        private CardView task_hsitory_card_system_generated;
        private TextView system_generated_txt_task_history, system_generated_txt_history_date;

        private ConstraintLayout task_hsitory_rl_sent;
        private ImageView sent_img_doc_download;
        private CircleImageView sent_img_profile_pic;
        private TextView sent_txt_task_history, sent_txt_history_date;
        private ImageView img_sent_txt_delete;
        private ImageView img_sent_img_delete;

        private ConstraintLayout task_hsitory_rl_sent_with_image;
        private ImageView sent_img_doc_download_with_image;
        private CircleImageView sent_img_profile_pic_with_image;
        private TextView sent_txt_task_history_with_image, sent_txt_history_date_with_image;

        private ConstraintLayout task_hsitory_rl_received_with_image;
        private ImageView received_img_doc_download_with_image;
        private CircleImageView received_img_profile_pic_with_image;
        private TextView received_txt_task_history_with_image, received_txt_history_date_with_image;


        private ConstraintLayout task_history_rl_sent_with_audio;
        private CircleImageView sent_img_profile_pic_with_audio;
        private ImageView img_sent_audio_play_pause;
        private SeekBar sb_sent_audio_progress;
        private TextView sent_audio_history_date;
        private ImageView img_sent_audio_delete;

        private ConstraintLayout task_history_rl_received_with_audio;
        private CircleImageView received_img_profile_pic_with_audio;
        private ImageView img_received_audio_play_pause;
        private SeekBar sb_received_audio_progress;
        private TextView received_audio_history_date;

        /**
         * Only the audio controls get their listeners here, once per holder; every other click
         * listener is attached in onBindViewHolder along with the bound position in its tag.
         */
        ReceivedViewHolder(View itemView) {
            super(itemView);
            //-----Common
            task_hsitory_cl_parent = (ConstraintLayout) itemView.findViewById(R.id.task_hsitory_cl_parent);
                //----------------------------Received
            task_hsitory_rl_received = (ConstraintLayout) itemView.findViewById(R.id.task_hsitory_rl_received);
            received_img_doc_download = (ImageView) itemView.findViewById(R.id.received_img_doc_download);
            received_img_profile_pic = (CircleImageView) itemView.findViewById(R.id.received_img_profile_pic);
            received_txt_task_history = (TextView) itemView.findViewById(R.id.received_txt_task_history);
            received_txt_history_date = (TextView) itemView.findViewById(R.id.received_txt_history_date);

                //----------------------------System Generated
            task_hsitory_card_system_generated = (CardView) itemView.findViewById(R.id.task_hsitory_card_system_generated);
            system_generated_txt_task_history = (TextView) itemView.findViewById(R.id.system_generated_txt_task_history);
            system_generated_txt_history_date = (TextView) itemView.findViewById(R.id.system_generated_txt_history_date);

                //----------------------------Sent without image
            task_hsitory_rl_sent = (ConstraintLayout) itemView.findViewById(R.id.task_hsitory_rl_sent);
            sent_img_doc_download = (ImageView) itemView.findViewById(R.id.sent_img_doc_download);
            sent_img_profile_pic = (CircleImageView) itemView.findViewById(R.id.sent_img_profile_pic);
            sent_txt_task_history = (TextView) itemView.findViewById(R.id.sent_txt_task_history);
            sent_txt_history_date = (TextView) itemView.findViewById(R.id.sent_txt_history_date);
            img_sent_txt_delete = (ImageView) itemView.findViewById(R.id.img_sent_txt_delete);
            img_sent_img_delete = (ImageView) itemView.findViewById(R.id.img_sent_img_delete);

                //----------------------------Sent with image
            task_hsitory_rl_sent_with_image = (ConstraintLayout) itemView.findViewById(R.id.task_hsitory_rl_sent_with_image);
            sent_img_doc_download_with_image = (ImageView) itemView.findViewById(R.id.sent_img_doc_download_with_image);
            sent_img_profile_pic_with_image = (CircleImageView) itemView.findViewById(R.id.sent_img_profile_pic_with_image);
            sent_txt_task_history_with_image = (TextView) itemView.findViewById(R.id.sent_txt_task_history_with_image);
            sent_txt_history_date_with_image = (TextView) itemView.findViewById(R.id.sent_txt_history_date_with_image);

                //----------------------------Received with image
            task_hsitory_rl_received_with_image = (ConstraintLayout) itemView.findViewById(R.id.task_hsitory_rl_received_with_image);
            received_img_doc_download_with_image = (ImageView) itemView.findViewById(R.id.received_img_doc_download_with_image);
            received_img_profile_pic_with_image = (CircleImageView) itemView.findViewById(R.id.received_img_profile_pic_with_image);
            received_txt_task_history_with_image = (TextView) itemView.findViewById(R.id.received_txt_task_history_with_image);
            received_txt_history_date_with_image = (TextView) itemView.findViewById(R.id.received_txt_history_date_with_image);

                //----------------------------Sent with Audio
            task_history_rl_sent_with_audio = (ConstraintLayout) itemView.findViewById(R.id.task_history_rl_sent_with_audio);
            sent_img_profile_pic_with_audio = (CircleImageView) itemView.findViewById(R.id.sent_img_profile_pic_with_audio);
            img_sent_audio_play_pause = (ImageView) itemView.findViewById(R.id.img_sent_audio_play_pause);
            img_sent_audio_play_pause.setOnClickListener(this);
            sb_sent_audio_progress = (SeekBar) itemView.findViewById(R.id.sb_sent_audio_progress);
            sb_sent_audio_progress.setOnSeekBarChangeListener(this);
            sent_audio_history_date = (TextView) itemView.findViewById(R.id.sent_audio_history_date);
            img_sent_audio_delete = (ImageView) itemView.findViewById(R.id.img_sent_audio_delete);

                //----------------------------Received with Audio
            task_history_rl_received_with_audio = (ConstraintLayout) itemView.findViewById(R.id.task_history_rl_received_with_audio);
            received_img_profile_pic_with_audio = (CircleImageView) itemView.findViewById(R.id.received_img_profile_pic_with_audio);
            img_received_audio_play_pause = (ImageView) itemView.findViewById(R.id.img_received_audio_play_pause);
            img_received_audio_play_pause.setOnClickListener(this);
            sb_received_audio_progress = (SeekBar) itemView.findViewById(R.id.sb_received_audio_progress);
            sb_received_audio_progress.setOnSeekBarChangeListener(this);
            received_audio_history_date = (TextView) itemView.findViewById(R.id.received_audio_history_date);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. The setProgress calls from SeekBarUpdater and
            // updatePlayingView arrive with fromUser false, so they do not loop back into seekTo.
            // Bar units are milliseconds because max is set to getDuration: on a 90,000 ms clip,
            // dragging to 45,000 seeks to the midpoint.
            if (fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
        /**
         * Both play buttons follow the same steps and differ only in the isSent value passed on,
         * which selects the sent or received controls.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_received_audio_play_pause:
                    // Tapping the row that already owns the player just toggles pause and play.
                    // The updatePlayingView call after the branch then swaps the icon and starts
                    // or stops the ticks.
                    if (getAdapterPosition() == currentPlayingPosition) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        } else {
                            mediaPlayer.start();
                        }
                    } else {
                        // For a different row, the old row's controls are reset first (using
                        // sentPlaying, which still names the old side), then the old player is
                        // released, before this row takes over playingHolder.
                        if (mediaPlayer != null) {
                            if (playingHolder != null) {
                                updateNonPlayingView(playingHolder, sentPlaying);
                            }
                            mediaPlayer.release();
                            mediaPlayer = null;
                            currentPlayingPosition = -1;
                        }
                        // playingHolder moves here even when the file turns out to be missing.
                        // With mediaPlayer null, updatePlayingView then changes nothing and
                        // SeekBarUpdater stays idle.
                        playingHolder = this;
                        TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(getAdapterPosition());
                        // The audio is looked up on external storage under /Melvavan/Document/
                        // by the file name that URLUtil.guessFileName derives from the docname. If
                        // the file is absent, the row asks the listener to download it instead of
                        // playing, and mediaPlayer stays null.
                        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(obj.getDocname(), null, null);
                        if (new File(sdcardPath).exists()) {
                            // The position is set before starting, so that a failure inside
                            // startMediaPlayer can reset it to -1.
                            currentPlayingPosition = getAdapterPosition();
                            startMediaPlayer(sdcardPath, false);
                        } else {
                            taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
                        }
                    }
                    // Refreshes this row's received controls from the player: max, progress,
                    // enabled state, icon and tick chain.
                    updatePlayingView(false);
                    break;
                case R.id.img_sent_audio_play_pause:
                    if (getAdapterPosition() == currentPlayingPosition) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        } else {
                            mediaPlayer.start();
                        }
                    } else {
                        if (mediaPlayer != null) {
                            if (playingHolder != null) {
                                updateNonPlayingView(playingHolder, sentPlaying);
                            }
                            mediaPlayer.release();
                            mediaPlayer = null;
                            currentPlayingPosition = -1;
                        }
                        playingHolder = this;
                        TaskHistoryEntity.TaskHistoryDetail.Data.HistoryLog obj = arr.get(getAdapterPosition());
                        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(obj.getDocname(), null, null);
                        if (new File(sdcardPath).exists()) {
                            currentPlayingPosition = getAdapterPosition();
                            // isSent true ties the completion handler to the sent controls of this
                            // row.
                            startMediaPlayer(sdcardPath, true);
                        } else {
                            taskHistoryDocumentDownloadListener.onDocumentDownloadClick(obj);
                        }
                    }
                    updatePlayingView(true);
                    break;

            }
        }
    }

    /**
     * Every 100 ms, copies the player's position in milliseconds to the playing row's bar on the
     * side named by sentPlaying, then posts itself again on that bar. The chain ends on its own
     * once playingHolder or mediaPlayer is null. removeCallbacks cuts it on pause, release or
     * rebind.
     */
    private class SeekBarUpdater implements Runnable {

        @Override
        public void run() {
            if (playingHolder != null) {
                if (sentPlaying) {
                    if (mediaPlayer != null) {
                        playingHolder.sb_sent_audio_progress.setProgress(mediaPlayer.getCurrentPosition());
                        playingHolder.sb_sent_audio_progress.postDelayed(this, 100);
                    }
                } else {
                    if (mediaPlayer != null) {
                        playingHolder.sb_received_audio_progress.setProgress(mediaPlayer.getCurrentPosition());
                        playingHolder.sb_received_audio_progress.postDelayed(this, 100);
                    }
                }

            }
        }
    }

    /**
     * Returns one side of a holder to idle: ticks cancelled, bar disabled at 0, play icon. It also
     * sets sentPlaying to isSent, so afterwards the flag names the side just reset.
     */
    private void updateNonPlayingView(ReceivedViewHolder holder, boolean isSent) {
        if (isSent) {
            sentPlaying = true;
            holder.sb_sent_audio_progress.removeCallbacks(seekBarUpdater);
            holder.sb_sent_audio_progress.setEnabled(false);
            holder.sb_sent_audio_progress.setProgress(0);
            holder.img_sent_audio_play_pause.setImageResource(R.drawable.ic_action_play_white);
        } else {
            sentPlaying = false;
            holder.sb_received_audio_progress.removeCallbacks(seekBarUpdater);
            holder.sb_received_audio_progress.setEnabled(false);
            holder.sb_received_audio_progress.setProgress(0);
            holder.img_received_audio_play_pause.setImageResource(R.drawable.ic_action_play_black);
        }
    }

    /**
     * Needs playingHolder to be set whenever mediaPlayer is non-null, and does nothing without a
     * player. Max becomes the duration and progress the current position, both in milliseconds.
     * While playing, the first tick is posted after 100 ms and the pause icon is shown. While
     * paused, ticks stop and the play icon returns. Every branch with a player sets sentPlaying to
     * isSent.
     */
    private void updatePlayingView(boolean isSent) {
        if (isSent) {
            if (mediaPlayer != null) {
                playingHolder.sb_sent_audio_progress.setMax(mediaPlayer.getDuration());
                playingHolder.sb_sent_audio_progress.setProgress(mediaPlayer.getCurrentPosition());
                playingHolder.sb_sent_audio_progress.setEnabled(true);
                if (mediaPlayer.isPlaying()) {
                    sentPlaying = true;
                    playingHolder.sb_sent_audio_progress.postDelayed(seekBarUpdater, 100);
                    playingHolder.img_sent_audio_play_pause.setImageResource(R.drawable.ic_action_pause_white);
                } else {
                    sentPlaying = true;
                    playingHolder.sb_sent_audio_progress.removeCallbacks(seekBarUpdater);
                    playingHolder.img_sent_audio_play_pause.setImageResource(R.drawable.ic_action_play_white);
                }
            }
        } else {
            if (mediaPlayer != null) {
                playingHolder.sb_received_audio_progress.setMax(mediaPlayer.getDuration());
                playingHolder.sb_received_audio_progress.setProgress(mediaPlayer.getCurrentPosition());
                playingHolder.sb_received_audio_progress.setEnabled(true);
                if (mediaPlayer.isPlaying()) {
                    sentPlaying = false;
                    playingHolder.sb_received_audio_progress.postDelayed(seekBarUpdater, 100);
                    playingHolder.img_received_audio_play_pause.setImageResource(R.drawable.ic_action_pause_black);
                } else {
                    sentPlaying = false;
                    playingHolder.sb_received_audio_progress.removeCallbacks(seekBarUpdater);
                    playingHolder.img_received_audio_play_pause.setImageResource(R.drawable.ic_action_play_black);
                }
            }
        }

    }

    /**
     * Package-private entry for the host to stop playback. The null check matters because
     * releaseMediaPlayer calls release without one. The controls of the side that is playing in
     * the playing holder are reset here.
     */
    void stopPlayer() {
        if (mediaPlayer != null) {
            releaseMediaPlayer(sentPlaying);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Selection tint for rows whose entry is in arr_multi_selected_list; it paints the whole item
     * background.
     */
    private void highlightView(ReceivedViewHolder holder) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent_50Transperent));
    }

    /**
     * A transparent background restores the unselected look, which reused holders need.
     */
    private void unhighlightView(ReceivedViewHolder holder) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }


    /**
     * Prepares synchronously from a file descriptor and starts at once. Any failure to open or
     * prepare the file is printed and clears the player and the playing position; the caller gets
     * no signal.
     */
    private void startMediaPlayer(String path, final boolean isSent) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            FileDescriptor fd = fis.getFD();
            if (fd != null) {
                // A fresh player is made for each clip; on every play request that reaches here,
                // the caller has already released any earlier one.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fd);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // Registered after start. On natural end it resets the controls of the side
                // captured in isSent, releases the player and clears the playing position.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        releaseMediaPlayer(isSent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            currentPlayingPosition = -1;
        } finally {
            // MediaPlayer does not need the descriptor to stay open after setDataSource returns,
            // so the stream is closed on every path, and close errors are ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The controls are reset before release, so the tick chain is cancelled and the bar disabled
     * while playingHolder still points at the row; sentPlaying is also left set to isSent.
     */
    private void releaseMediaPlayer(boolean isSent) {
        if (playingHolder != null) {
            updateNonPlayingView(playingHolder, isSent);
        }
        mediaPlayer.release();
        mediaPlayer = null;
        currentPlayingPosition = -1;
    }

}
