/*
 * Renders telecalling log entries as chat-style rows in a RecyclerView. Each inflated row holds
 * several alternative sections (sent, received, sent with document, received with document,
 * system-generated), and binding hides them all before making one visible. Which section shows
 * depends on whether the entry is system-generated, whether its person id equals the user id
 * stored in shared preferences, and whether it carries a document name. Taps on a document icon
 * are passed back to the hosting context, which the constructor requires to implement the download
 * listener. Binding and clicks both read entries by index from the caller's list.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.RoundRectCornerImageView;
import app.welralor.entities.GetTeleCallingHistoryEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TelecallingHistoryAdapter extends RecyclerView.Adapter<TelecallingHistoryAdapter.TelecallingHistoryAdapterHolder> {
    /**
     * Holds the caller's list itself, not a copy, so later edits by the caller show up here and
     * the RecyclerView needs the usual notify calls to redraw.
     */
    private final ArrayList<GetTeleCallingHistoryEntity.Data> arr_telecalling_history_list;
    private final Context mContext;
    /**
     * Set once from the constructor's primitive argument, so it is never null when unboxed in the
     * comparison in onBindViewHolder; when false, system-generated entries bind with no visible
     * content.
     */
    private Boolean showSystemGenerated;
    /**
     * Assigned by casting the constructor's context, so the adapter only reports downloads to the
     * activity or other context that created it.
     */
    private TelecallingHistoryAdapter.OnTelecallingHistoryDownloadListener onTelecallingHistoryDownloadListener;

    /**
     * Receives the entry whose document icon was tapped; the adapter itself does not fetch the
     * file.
     */
    public interface OnTelecallingHistoryDownloadListener {
        void onDownloadClick(GetTeleCallingHistoryEntity.Data data);
    }

    /**
     * The context serves both for inflating and image loading and as the download listener, so it
     * must be a context that implements OnTelecallingHistoryDownloadListener.
     */
    public TelecallingHistoryAdapter(Context context, ArrayList<GetTeleCallingHistoryEntity.Data> arrayList, boolean showAutoComments) {
        this.mContext = context;
        this.arr_telecalling_history_list = arrayList;
        showSystemGenerated = showAutoComments;
        try {
            // A context that does not implement the interface fails here at construction, with a
            // clearer message, rather than later on the first tap.
            onTelecallingHistoryDownloadListener = (TelecallingHistoryAdapter.OnTelecallingHistoryDownloadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTelecallingHistoryDownloadListener interface");
        }
    }

    @NonNull
    @Override
    public TelecallingHistoryAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's root parameters apply.
        View view= LayoutInflater.from(mContext).inflate(R.layout.card_telecalling_history_list, parent, false);
        return new TelecallingHistoryAdapterHolder(view);
    }

    /**
     * The lint suppression covers setTag calls below that use a string resource id,
     * R.string.POSITION, as the tag key.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull TelecallingHistoryAdapterHolder holder, int position) {

        // Recycled holders keep the visibility left by their previous entry, so every alternative
        // section is hidden first and exactly one branch below turns one back on.
        holder.telecalling_history_cl_received.setVisibility(View.GONE);
        holder.telecalling_history_card_system_generated.setVisibility(View.GONE);
        holder.telecalling_history_cl_sent.setVisibility(View.GONE);
        holder.telecalling_history_rl_received_with_image.setVisibility(View.GONE);
        holder.telecalling_history_rl_sent_with_image.setVisibility(View.GONE);

        // The entry is read by position on each bind, so the list must not be shorter than the
        // count last reported to the RecyclerView.
        final GetTeleCallingHistoryEntity.Data data = arr_telecalling_history_list.get(position);

        if (data.getSystemgenerated() == false) {
            // Entries logged by the current user are shown as sent, others as received
            if (String.valueOf(data.getPersonid()).equals(new SharedPrefManager(mContext).GetSPDataString("SP_UserID", ""))) {
                // No document name (null or empty) selects the plain text bubble; otherwise the
                // document variant with a download icon is used.
                if (Smart.isStringNullOrEmpty(data.getDocname())) {
                    holder.telecalling_history_cl_sent.setVisibility(View.VISIBLE);
                    // The plain bubble shows the log date string unchanged, while the document
                    // variants reformat it.
                    holder.sent_txt_history_date.setText(data.getTelecallinglogdate());
                    holder.sent_txt_telecalling_history.setText(data.getComments());
                    // The person's image loads asynchronously; a drawable built from the person's
                    // name serves both while loading and when loading fails, and
                    // DiskCacheStrategy.ALL caches both the source and the resized result.
                    Glide.with(mContext)
                            .load(data.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.telecalling_history_sent_img_profile_pic);
                } else {
                    holder.telecalling_history_rl_sent_with_image.setVisibility(View.VISIBLE);
                    holder.sent_txt_telecalling_history_with_image.setText(data.getComments());
                    // Reformats from month/day/year with seconds to day-month-year without
                    // seconds, keeping the 12-hour clock and AM/PM marker, so a source string with
                    // seconds and PM comes out with the seconds dropped.
                    holder.sent_txt_history_date_with_image.setText(DateTimeUtils.ConvertDateFormat(data.getTelecallinglogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));
                    Glide.with(mContext)
                            .load(data.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.sent_img_profile_pic_with_image);
                    // The document URL is ServerIP followed directly by the document name, with no
                    // separator inserted, and the helper uses the name's extension to decide what
                    // the icon shows.
                    Smart.ShowDocumentFromExtension(mContext, holder.sent_img_doc_download_with_image, data.getDocname(), WebAPIConstants.ServerIP + data.getDocname());
                    holder.sent_img_doc_download_with_image.setVisibility(View.VISIBLE);

                    // The position is stored on the view at every bind, so a recycled icon reports
                    // the row it was last bound to rather than one captured when the listener was
                    // first made.
                    holder.sent_img_doc_download_with_image.setTag(R.string.POSITION, position);
                    holder.sent_img_doc_download_with_image.setOnClickListener(new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            // Reads the tag with the same key used in setTag; the cast to
                            // ImageView needs the download view to be an ImageView subclass.
                            int pos = (int) ((ImageView) view).getTag(R.string.POSITION);
                            // Looks the entry up again at click time, shadowing the outer data, so
                            // the listener hands over whatever sits at that index when tapped.
                            GetTeleCallingHistoryEntity.Data data = arr_telecalling_history_list.get(pos);
                            onTelecallingHistoryDownloadListener.onDownloadClick(data);
                        }
                    });
                }
            } else {
                // Entries from any other person id are drawn on the received side, using the same
                // text-only versus document split as the sent side.
                if (Smart.isStringNullOrEmpty(data.getDocname())) {
                    holder.telecalling_history_cl_received.setVisibility(View.VISIBLE);
                    holder.telecalling_history_received_txt_history_date.setText(data.getTelecallinglogdate());
                    holder.received_txt_telecalling_history.setText(data.getComments());
                    Glide.with(mContext)
                            .load(data.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.telecalling_history_received_img_profile_pic);
                } else {
                    holder.telecalling_history_rl_received_with_image.setVisibility(View.VISIBLE);
                    holder.received_txt_telecalling_history_with_image.setText(data.getComments());
                    // Same date conversion as the sent document variant, so both document bubbles
                    // show the shorter day-first form.
                    holder.received_txt_history_date_with_image.setText(DateTimeUtils.ConvertDateFormat(data.getTelecallinglogdate(), "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));
                    Glide.with(mContext)
                            .load(data.getPersonimage())
                            .apply(new RequestOptions()
                                    .placeholder(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .error(Smart.CreateNameDrawable(data.getPerson(), 20, 50, 50))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.received_img_profile_pic_with_image);
                    // Built the same way as on the sent side: server address plus document name,
                    // with the icon chosen from the name's extension.
                    Smart.ShowDocumentFromExtension(mContext, holder.received_img_doc_download_with_image, data.getDocname(), WebAPIConstants.ServerIP + data.getDocname());
                    holder.received_img_doc_download_with_image.setVisibility(View.VISIBLE);


                    // Tagged on every bind for the same reason as the sent icon, keeping clicks
                    // tied to the row currently shown.
                    holder.received_img_doc_download_with_image.setTag(R.string.POSITION, position);
                    holder.received_img_doc_download_with_image.setOnClickListener(new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            int pos = (int) ((ImageView) view).getTag(R.string.POSITION);
                            GetTeleCallingHistoryEntity.Data data = arr_telecalling_history_list.get(pos);
                            onTelecallingHistoryDownloadListener.onDownloadClick(data);
                        }
                    });
                }
            }
        } else if (showSystemGenerated == true) {
            holder.telecalling_history_received_cl_history_data.setVisibility(View.VISIBLE);
            holder.telecalling_history_card_system_generated.setVisibility(View.VISIBLE);
            holder.system_generated_txt_telecalling_history.setText(data.getComments());
            holder.system_generated_txt_history_date.setText(data.getTelecallinglogdate());
        } else {
            // With the flag off, the entry still counts as an item and takes a row, but none of
            // the alternative sections are made visible.
            holder.telecalling_history_card_system_generated.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including system-generated ones that bind with no visible content.
        return arr_telecalling_history_list.size();
    }

    /**
     * Looks up every sub-view once per inflated row so each bind only sets visibility, text and
     * images without searching the view tree.
     */
    public class TelecallingHistoryAdapterHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout telecalling_history_cl_received, telecalling_history_received_cl_history_data, system_generated_cl_history_data, telecalling_history_cl_sent, sent_cl_history_data,telecalling_history_rl_received_with_image,telecalling_history_rl_sent_with_image,sent_cl_telecalling_history_data_with_image;
        private TextView received_txt_telecalling_history, telecalling_history_received_txt_history_date, system_generated_txt_telecalling_history, system_generated_txt_history_date, sent_txt_telecalling_history,received_txt_telecalling_history_with_image,sent_txt_telecalling_history_with_image,sent_txt_history_date, sent_txt_history_date_with_image,received_txt_history_date_with_image;
        private CircleImageView telecalling_history_sent_img_profile_pic, telecalling_history_received_img_profile_pic,received_img_profile_pic_with_image,sent_img_profile_pic_with_image;
        private CardView telecalling_history_card_system_generated;
        private RoundRectCornerImageView received_img_doc_download_with_image,sent_img_doc_download_with_image;

        /**
         * Every id looked up here must exist in card_telecalling_history_list; a missing one
         * leaves its field null and fails when binding touches it.
         */
        public TelecallingHistoryAdapterHolder(@NonNull View itemView) {
            super(itemView);
            this.telecalling_history_cl_received = itemView.findViewById(R.id.telecalling_history_cl_received);
            this.telecalling_history_received_cl_history_data = itemView.findViewById(R.id.telecalling_history_received_cl_history_data);
            this.received_txt_telecalling_history = itemView.findViewById(R.id.received_txt_telecalling_history);
            this.telecalling_history_received_txt_history_date = itemView.findViewById(R.id.telecalling_history_received_txt_history_date);
            this.telecalling_history_card_system_generated = itemView.findViewById(R.id.telecalling_history_card_system_generated);
            this.system_generated_cl_history_data = itemView.findViewById(R.id.system_generated_cl_history_data);
            this.system_generated_txt_telecalling_history = itemView.findViewById(R.id.system_generated_txt_telecalling_history);
            this.system_generated_txt_history_date = itemView.findViewById(R.id.system_generated_txt_history_date);
            this.telecalling_history_cl_sent = itemView.findViewById(R.id.telecalling_history_cl_sent);
            this.telecalling_history_sent_img_profile_pic = itemView.findViewById(R.id.telecalling_history_sent_img_profile_pic);
            this.sent_cl_history_data = itemView.findViewById(R.id.sent_cl_history_data);
            this.sent_txt_telecalling_history = itemView.findViewById(R.id.sent_txt_telecalling_history);
            this.sent_txt_history_date = itemView.findViewById(R.id.sent_txt_history_date);
            this.telecalling_history_received_img_profile_pic = itemView.findViewById(R.id.telecalling_history_received_img_profile_pic);


            this.telecalling_history_rl_received_with_image = itemView.findViewById(R.id.telecalling_history_rl_received_with_image);
            this.received_img_profile_pic_with_image = itemView.findViewById(R.id.received_img_profile_pic_with_image);
            this.received_img_doc_download_with_image = itemView.findViewById(R.id.received_img_doc_download_with_image);
            this.received_txt_telecalling_history_with_image = itemView.findViewById(R.id.received_txt_telecalling_history_with_image);
            this.received_txt_history_date_with_image = itemView.findViewById(R.id.received_txt_history_date_with_image);
            this.telecalling_history_rl_sent_with_image = itemView.findViewById(R.id.telecalling_history_rl_sent_with_image);
            this.sent_img_profile_pic_with_image = itemView.findViewById(R.id.sent_img_profile_pic_with_image);
            this.sent_cl_telecalling_history_data_with_image = itemView.findViewById(R.id.sent_cl_telecalling_history_data_with_image);
            this.sent_img_doc_download_with_image = itemView.findViewById(R.id.sent_img_doc_download_with_image);
            this.sent_txt_telecalling_history_with_image = itemView.findViewById(R.id.sent_txt_telecalling_history_with_image);
            this.sent_txt_history_date_with_image = itemView.findViewById(R.id.sent_txt_history_date_with_image);
        }
    }
}
