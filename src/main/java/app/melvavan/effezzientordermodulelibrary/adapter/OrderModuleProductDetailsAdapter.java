/*
 * One adapter serves two lists from the same product Data, picked by the Tag string.
 * AVAILABLEOFFER binds getAvailableschemes and RETURNPOLICY binds getExchangepolicy. Both use the
 * card_available_offer_list layout but set a different icon and fire a different OnOfferSelect
 * callback. getItemCount returns 0 for any other tag, so no rows are bound then. Tags are compared
 * ignoring case.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleProductDetailsEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleProductDetailsEntity.Data.AvailableScheme;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleProductDetailsEntity.Data.ExchangePolicy;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;

public class OrderModuleProductDetailsAdapter extends RecyclerView.Adapter<OrderModuleProductDetailsAdapter.OfferHolder> {

    private Context context;
    /**
     * Set only in the constructor, so the list chosen in getItemCount and the list indexed in
     * onBindViewHolder always match.
     */
    private String Tag;
    private OrderModuleProductDetailsEntity.Data productData;
    private OnOfferSelect onOfferSelect;

    public OrderModuleProductDetailsAdapter(Context context, OrderModuleProductDetailsEntity.Data productData, OnOfferSelect onOfferSelect, String Tag) {
        this.context = context;
        this.productData = productData;
        this.onOfferSelect = onOfferSelect;
        this.Tag = Tag;
    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_available_offer_list, parent, false);
        return new OfferHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfferHolder holder, int position) {
        try {
            if (Tag.equalsIgnoreCase(Constants.AVAILABLEOFFER)) {
                // position indexes the same list whose size getItemCount returned for this tag.
                AvailableScheme data = productData.getAvailableschemes().get(position);
                if (data != null) {
                    holder.txt_title.setText(data.getScheme());
                    holder.txt_details.setText(data.getSchemedetail());
                    // The icon is set on every bind so a recycled holder shows the icon for this
                    // list's kind.
                    holder.iv_detail_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_tag));
                    // A tapped scheme goes to onOfferSelect with the captured item.
                    holder.ll_parent.setOnClickListener(v -> {
                        onOfferSelect.onOfferSelect(data);
                    });
                }
            }
            if (Tag.equalsIgnoreCase(Constants.RETURNPOLICY)) {
                ExchangePolicy data = productData.getExchangepolicy().get(position);
                if (data != null) {
                    holder.txt_title.setText(data.getTitle());
                    holder.txt_details.setText(data.getDescription());
                    holder.iv_detail_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_return_policy));
                    // A tapped policy goes to onReturnPolicySelect, so only the callback for this
                    // adapter's tag is used.
                    holder.ll_parent.setOnClickListener(v -> {
                        onOfferSelect.onReturnPolicySelect(data);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A tag matching neither constant gives an empty list.
        if (Tag.equalsIgnoreCase(Constants.AVAILABLEOFFER)) {
            return productData.getAvailableschemes().size();
        } else if (Tag.equalsIgnoreCase(Constants.RETURNPOLICY)) {
            return productData.getExchangepolicy().size();
        } else {
            return 0;
        }
    }

    /**
     * The receiver handles both kinds, but one adapter instance only ever calls the method that
     * matches its Tag.
     */
    public interface OnOfferSelect {
        void onOfferSelect(AvailableScheme data);

        void onReturnPolicySelect(ExchangePolicy data);
    }

    /**
     * One holder type fits both lists: a title, a detail text, an icon, and ll_parent as the click
     * target.
     */
    public class OfferHolder extends RecyclerView.ViewHolder {

        private TextView txt_details, txt_title;
        private ImageView iv_detail_icon;
        private LinearLayout ll_parent;

        public OfferHolder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_details = itemView.findViewById(R.id.txt_details);
            iv_detail_icon = itemView.findViewById(R.id.iv_detail_icon);
        }
    }
}
