/*
 * Pages through a product list in a ViewPager, inflating one card per page. Unless the adapter is
 * built image-only, each card shows a cover image plus details. Tapping the image toggles the
 * details and arrow icons, then notifies onTochListner. Each page view serves as its own key:
 * instantiateItem returns the view it added, isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.welralor.R;
import app.welralor.entities.OrderModuleNewProductListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ProductSwipeViewAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<OrderModuleNewProductListEntity.Data> itemList;
    private onTochListner onTochListner;
    /**
     * Fixed at construction; it decides for every page whether details are filled and shown.
     */
    private boolean ImageOnly;

    public interface onTochListner {
        void onTouch();
    }

    public ProductSwipeViewAdapter(Context context, ArrayList<OrderModuleNewProductListEntity.Data> itemList, onTochListner onTochListner,
                                   boolean imageOnly) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemList = itemList;
        this.ImageOnly = imageOnly;
        this.onTochListner = onTochListner;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the pager only sees changes after
        // notifyDataSetChanged.
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.card_product_swipe_view, container, false);
        final OrderModuleNewProductListEntity.Data item = itemList.get(position);
        ImageView ivBanner = (ImageView) itemView.findViewById(R.id.product_swipe_image);
        final ImageView ivPrevious = (ImageView) itemView.findViewById(R.id.iv_previous);
        final ImageView ivNext = (ImageView) itemView.findViewById(R.id.iv_next);
        TextView txtSinglePcsPrice = (TextView) itemView.findViewById(R.id.txt_single_pcs_value);
        TextView txtProductName = (TextView) itemView.findViewById(R.id.txt_product_name_value);
        TextView txtSinglePcsDiscount = (TextView) itemView.findViewById(R.id.txt_single_pcs_discount);
        TextView txtNoOfDesign = (TextView) itemView.findViewById(R.id.txt_no_of_design);
        TextView btnAddtoCart = (TextView) itemView.findViewById(R.id.btn_add_to_cart);
        final ConstraintLayout clDetails = (ConstraintLayout) itemView.findViewById(R.id.cl_details);
        TextView txtAvailableSize = (TextView) itemView.findViewById(R.id.txt_available_sizes);
        TextView txtSinglePcsOriginalPrice = (TextView) itemView.findViewById(R.id.txt_single_pcs_original_value);

        // Text and the cover image are filled only on this path, so in image-only mode no image is
        // loaded into ivBanner.
        if (!ImageOnly) {
            if (clDetails.getVisibility() == View.GONE)
                clDetails.setVisibility(View.VISIBLE);
            // A null item leaves the texts and image unset; a non-null item must have a non-null
            // catalogue detail.
            if (item != null) {
                txtSinglePcsPrice.setText(item.getCataloguedetail().getSinglepcsprice());
                txtProductName.setText(item.getItemname());
                // The discount value gets a fixed suffix, e.g. 20 becomes "20% off".
                txtSinglePcsDiscount.setText(item.getCataloguedetail().getSinglepcsdiscount() + "% off");
                txtNoOfDesign.setText(String.valueOf(item.getCataloguedetail().getNoofdesigns()));
                // The placeholder shows while loading and also on error, and DiskCacheStrategy.ALL
                // caches both the source and the transformed image.
                Glide.with(mContext)
                        .load(item.getCoverimage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_no_image_available)
                                .error(R.drawable.ic_no_image_available)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(ivBanner);
            }
        } else {
            clDetails.setVisibility(View.GONE);
        }

        // Hiding uses INVISIBLE, so the layout keeps its space. An image-only page starts with
        // details GONE, so its first tap makes them VISIBLE.
        ivBanner.setOnClickListener(v -> {
            if (clDetails.getVisibility() == View.VISIBLE) {
                clDetails.setVisibility(View.INVISIBLE);
                ivNext.setVisibility(View.INVISIBLE);
                ivPrevious.setVisibility(View.INVISIBLE);
            } else {
                clDetails.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                ivPrevious.setVisibility(View.VISIBLE);
            }
            // Called on every tap, after the toggle; the listener must be non-null.
            onTochListner.onTouch();
        });

        // PagerAdapter requires the page to be added to the container here; the returned view is
        // the key that destroyItem receives.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
