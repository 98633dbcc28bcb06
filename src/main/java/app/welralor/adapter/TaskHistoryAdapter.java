/*
 * Shows a task's history log in a RecyclerView. Each card holds the entry's comment, its
 * reformatted log date, the author's profile picture loaded with Glide, and a document icon when
 * the entry has a document. Tapping the picture opens a small PopupWindow near it showing the
 * author's name. Tapping the document icon hands the entry's document id and path to the
 * DocumentClick callback with the action "Download". TaskTypeId, fixed at construction, decides
 * whether comments are parsed as HTML and whether system-generated entries get a highlighted
 * background.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.entities.TaskHistoryEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.DocumentClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TaskHistoryAdapter extends RecyclerView.Adapter<TaskHistoryAdapter.TaskHistoryViewHolder> {

    private Context context;
    private ArrayList<TaskHistoryEntity.OldFormat> arr;
    private DocumentClick documentClick;
    private String TaskTypeId;
    private SharedPrefManager sp;

    public TaskHistoryAdapter(Context context, ArrayList<TaskHistoryEntity.OldFormat> arr, String TaskTypeId, DocumentClick documentClick) {
        this.context = context;
        this.arr = arr;
        this.TaskTypeId = TaskTypeId;
        this.documentClick = documentClick;
    }

    @Override
    public TaskHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_task_history, parent, false);
        TaskHistoryViewHolder holder = new TaskHistoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskHistoryViewHolder holder, int position) {
        TaskHistoryEntity.OldFormat th = arr.get(position);

        // Only task type "L" (in any case) renders Comments as HTML markup; every other type shows
        // the raw text, tags included.
        if (TaskTypeId.equalsIgnoreCase("L"))
            holder.txt_task_history.setText(Html.fromHtml(th.Comments));
        else
            holder.txt_task_history.setText(th.Comments);

        // Converts the log date from a month/day/year pattern with 12-hour time and seconds into a
        // day-month-name-year pattern without seconds.
        holder.txt_history_date.setText(DateTimeUtils.ConvertDateFormat(th.TaskLogDate, "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy hh:mm a"));

        // Glide shows the profilepic drawable until the image loads and caches loaded images on
        // disk. Glide also clears the earlier request on the same view, so a recycled card does
        // not end up showing the previous row's picture.
        Glide.with(context)
                .load(th.ProfileImageFullPath)
                .apply(RequestOptions.placeholderOf(R.drawable.profilepic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.img_icon);

        holder.img_icon.setTag(R.string.POSITION, position);
        sp = new SharedPrefManager(context);
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView image = (ImageView) view;
                final int pos = (int) ((ImageView) view).getTag(R.string.POSITION);
                final TaskHistoryEntity.OldFormat th = arr.get(pos);
                int[] location = new int[2];
                // The icon's top-left corner in screen coordinates becomes the anchor that
                // showPopup offsets from.
                image.getLocationOnScreen(location);

                Point p = new Point();
                p.x = location[0];
                p.y = location[1];
                // Casting context to Activity means the adapter must be built with an Activity,
                // since showPopup calls findViewById on it.
                showPopup((Activity) context, p, th.Name);

            }
        });

        // The background is set on every branch because holders are recycled. Without the
        // transparent resets, a card could keep the highlight from a system-generated Call entry
        // it showed earlier.
        if (TaskTypeId.equalsIgnoreCase("Call")) {
            if (th.SystemGenerated.equalsIgnoreCase(Constants.TRUE)) {
                holder.rl_history_parent.setBackgroundColor(ContextCompat.getColor(context, R.color.ServiceCallBackColor));
            } else {
                holder.rl_history_parent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        } else {
            holder.rl_history_parent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // An empty DocumentFullPath hides the icon, and the position tag is set only when the icon
        // is shown. A GONE view receives no taps, so the handler below only reads the tag on rows
        // that have a document.
        if (th.DocumentFullPath.equals("")) {
            holder.img_doc_icon.setVisibility(View.GONE);
        } else {
            holder.img_doc_icon.setVisibility(View.VISIBLE);
            holder.img_doc_icon.setTag(R.string.KEY_DOCUMENT_ID, position);
        }

        holder.img_doc_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) ((ImageView) view).getTag(R.string.KEY_DOCUMENT_ID);
                final TaskHistoryEntity.OldFormat th = arr.get(pos);
                // Sends the document id, full path, the fixed action "Download" and the tapped
                // row's position to the caller's DocumentClick.
                documentClick.onDocumentClick(th.DocumentID, th.DocumentFullPath, "Download", pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class TaskHistoryViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_icon;
        private ImageView img_doc_icon;
        private TextView txt_task_history, txt_history_date;
        private LinearLayout ll_history_data;
        private RelativeLayout rl_history_parent;

        public TaskHistoryViewHolder(View view) {
            super(view);

            rl_history_parent = (RelativeLayout) view.findViewById(R.id.rl_history_parent);
            img_icon = (CircleImageView) view.findViewById(R.id.img_icon);
            img_doc_icon = (ImageView) view.findViewById(R.id.img_doc_icon);
            txt_task_history = (TextView) view.findViewById(R.id.txt_task_history);
            txt_history_date = (TextView) view.findViewById(R.id.txt_history_date);
            ll_history_data = (LinearLayout) view.findViewById(R.id.ll_history_data);

        }
    }

    /**
     * Inflates the popup layout, shows it as focusable at an offset from p, then switches the
     * layout into a text-only mode that displays name.
     */
    private void showPopup(final Activity context, Point p, String name) {
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup_cwoi);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_category_wise_ordered_item, viewGroup);

        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setFocusable(true);
        // A background drawable together with focusable lets the popup take focus and close on a
        // touch outside it or on back.
        popup.setBackgroundDrawable(new BitmapDrawable());

        // Offsets of 20 px right and 80 px down place the popup below and to the right of the
        // icon; an icon at (100, 300) gives (120, 380). With no point, it falls back to (20, 80)
        // from the screen's top-left corner.
        if (p != null)
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 20, p.y + 80);
        else
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, 20, 80);

        RecyclerView rv = (RecyclerView) layout.findViewById(R.id.popup_cwoi_rv);
        TextView txt = (TextView) layout.findViewById(R.id.popup_cwoi_txt);
        // The inflated layout also contains a list; hiding it and showing the text leaves only the
        // author's name visible.
        rv.setVisibility(View.GONE);
        txt.setVisibility(View.VISIBLE);
        txt.setText(name);
    }
}
