/*
 * Pages a list of image locations in a ViewPager, one inflated image view per entry, loaded with
 * Glide. The page view itself serves as the page key: instantiateItem adds it to the container and
 * returns it, isViewFromObject compares by identity, and destroyItem removes it. A click listener
 * is optional and only set when the three-argument constructor gets a non-null listener.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.melvavan.effezzientordermodulelibrary.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class OrderSliderPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> mResources;
    private OnImageClickListner imageClickListner;

    /**
     * Without a listener, image taps do nothing.
     */
    public OrderSliderPagerAdapter(Context context, ArrayList<String> arr_imageSlider) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = arr_imageSlider;

    }

    public OrderSliderPagerAdapter(Context context, ArrayList<String> arr_imageSlider, OrderSliderPagerAdapter.OnImageClickListner listener) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = arr_imageSlider;
        imageClickListner = listener;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.card_slider_image_order, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.slider_imageview);

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        // Both loading and failure show the no-image drawable, every form of the image is cached
        // on disk, and the image is decoded at the full screen width and height in pixels instead
        // of its source size.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_no_image_available)
                .error(R.drawable.ic_no_image_available)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(displayMetrics.widthPixels, displayMetrics.heightPixels);

        Glide.with(mContext)
                .load(mResources.get(position))
                .apply(options)
                .into(imageView);

        if (imageClickListner != null)
            imageView.setOnClickListener(view -> imageClickListner.onImageClick(mResources, position));

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnImageClickListner {
        void onImageClick(ArrayList<String> item, int position);
    }

}
