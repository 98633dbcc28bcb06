/*
 * Shows visit types as a list of cards, each with a name and an icon, and reports the numeric id
 * of a tapped card to the OnClickVisitType callback given at construction. onBindViewHolder reads
 * the item at the position and stores its id as a view tag. It then loads the icon through Glide
 * from WebAPIConstants.ICON_URL plus either the item's own icon name or a logo name kept in shared
 * preferences.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class VisitTypeAdapter extends RecyclerView.Adapter<VisitTypeAdapter.VisitTypeViewHolder> {

    private static final String TAG = VisitTypeAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<TabVisitTypeMaster> arr;
    private OnClickVisitType onClickVisitType;

    static class VisitTypeViewHolder extends RecyclerView.ViewHolder {
        private CardView va_cvVisitType;
        private ImageView va_ivVisitType;
        private TextView va_txtVisitTypeName;

        VisitTypeViewHolder(View itemView) {
            super(itemView);

            va_cvVisitType = itemView.findViewById(R.id.va_cvVisitType);
            va_ivVisitType = itemView.findViewById(R.id.va_ivVisitType);
            va_txtVisitTypeName = itemView.findViewById(R.id.va_txtVisitTypeName);
        }
    }

    public VisitTypeAdapter(Context context, ArrayList<TabVisitTypeMaster> arr, OnClickVisitType onClickVisitType) {
        this.context = context;
        this.arr = arr;
        this.onClickVisitType = onClickVisitType;
    }

    @Override
    public VisitTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_visit_type, parent, false);
        VisitTypeViewHolder svh = new VisitTypeViewHolder(v);
        return svh;
    }

    @Override
    public void onBindViewHolder(VisitTypeViewHolder holder, int position) {
        final TabVisitTypeMaster obj = arr.get(position);
        holder.va_txtVisitTypeName.setText(obj.VisitTypeName);
        // The id rides on the card under the KEY_VISIT_TYPE key, so the click listener reads it
        // back from the clicked view instead of from the list.
        holder.va_cvVisitType.setTag(R.string.KEY_VISIT_TYPE, obj.VisitTypeId);
        holder.va_cvVisitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView va_cvVisitType = (CardView) v;
                // The tag must be a String holding a decimal integer: "12" reaches the callback as
                // 12, while a non-numeric id makes Integer.parseInt throw NumberFormatException on
                // tap.
                final String va_visit_type_id = (String) va_cvVisitType.getTag(R.string.KEY_VISIT_TYPE);
                onClickVisitType.onClickListener(Integer.parseInt(va_visit_type_id));
            }
        });
        LogUtils.printVerbose(TAG, WebAPIConstants.ICON_URL + obj.getIcon());
        // With an icon name, the URL is ICON_URL followed by that name, and eff_logo shows until
        // it loads. Without one, ICON_URL plus the stored SP_Logo value (empty if unset) is loaded
        // over an ic_launcher placeholder. DiskCacheStrategy.ALL keeps both the fetched and the
        // resized image on disk.
        if (!Smart.isStringNullOrEmpty(obj.getIcon())) {
            Glide.with(context).load(WebAPIConstants.ICON_URL + obj.getIcon())
                    .apply(RequestOptions.placeholderOf(R.drawable.eff_logo).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.va_ivVisitType);
        } else {
            SharedPrefManager mSP = new SharedPrefManager(context);
            Glide.with(context).load(WebAPIConstants.ICON_URL + mSP.GetSPDataString("SP_Logo", ""))
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.va_ivVisitType);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Implemented by the host to receive the tapped visit type's id, already parsed to int.
     */
    public interface OnClickVisitType {
        public void onClickListener(int mVisitTypeId);
    }
}
