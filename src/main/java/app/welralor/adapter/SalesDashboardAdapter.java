/*
 * Shows dashboard menu entries as tappable cards, each with a title and an icon that Glide fetches
 * from the web icon base URL. On a click, the card's MenuDetail is found by the position stored in
 * the card's tag. That entry is passed to the OnSalesDashboardClickListner given at construction.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SalesDashboardAdapter extends RecyclerView.Adapter<SalesDashboardAdapter.SalesDashboard> {

    private Context context;
    private ArrayList<DashboardNewMenuListEntity.MenuDetail> arrayList;
    private OnSalesDashboardClickListner onSalesDashboardClickListner;

    /**
     * Implemented by the owner to act on the tapped menu entry.
     */
    public interface OnSalesDashboardClickListner {
        void onSDButtonClick(DashboardNewMenuListEntity.MenuDetail menuDetail);
    }

    public SalesDashboardAdapter(Context context, ArrayList<DashboardNewMenuListEntity.MenuDetail> arrayList, OnSalesDashboardClickListner onSalesDashboardClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.onSalesDashboardClickListner = onSalesDashboardClickListner;
    }

    @NonNull
    @Override
    public SalesDashboard onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_new_sales_dashboard, parent, false);
        return new SalesDashboard(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesDashboard holder, int position) {
        DashboardNewMenuListEntity.MenuDetail menuDetail = arrayList.get(position);

        holder.card_new_sd_label.setText(menuDetail.getTitle());

        if (!Smart.isStringNullOrEmpty(menuDetail.getMobilemenuicon())) { // menu icon if set, otherwise the stored logo
            // The icon name is appended to WebAPIConstants.ICON_URL, and the app logo drawable
            // shows while the image loads. DiskCacheStrategy.ALL keeps both the source and the
            // resized images on disk for reuse.
            Glide.with(context)
                    .load(WebAPIConstants.ICON_URL + menuDetail.getMobilemenuicon())
                    .apply(RequestOptions.placeholderOf(R.drawable.eff_logo).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.card_new_sd_img);
        } else {
            // When there is no menu icon, a preferences manager is created on each bind to read
            // the stored logo file name. That name is appended to the same base URL. The launcher
            // icon is the placeholder here, and no disk cache strategy is set.
            SharedPrefManager sp = new SharedPrefManager(context);
            Glide.with(context)
                    .load(WebAPIConstants.ICON_URL + sp.GetSPDataString("SP_Logo", ""))
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                    .into(holder.card_new_sd_img);
        }

        // The position is saved on the card itself, so the click listener reads it back from the
        // clicked view.
        holder.card_new_sd_parent.setTag(R.string.POSITION, position);
        holder.card_new_sd_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because the listener is attached to card_new_sd_parent, which is
                // a CardView.
                CardView cardView = (CardView) v;
                int sPostion = (int) cardView.getTag(R.string.POSITION);

                DashboardNewMenuListEntity.MenuDetail menuDetail = arrayList.get(sPostion);

                onSalesDashboardClickListner.onSDButtonClick(menuDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the card, its icon and its label, looked up once per inflated card.
     */
    class SalesDashboard extends RecyclerView.ViewHolder {
        private CardView card_new_sd_parent;
        private ImageView card_new_sd_img;
        private TextView card_new_sd_label;

        public SalesDashboard(@NonNull View itemView) {
            super(itemView);

            card_new_sd_parent = itemView.findViewById(R.id.card_new_sd_parent);
            card_new_sd_img = itemView.findViewById(R.id.card_new_sd_img);
            card_new_sd_label = itemView.findViewById(R.id.card_new_sd_label);
        }
    }
}
