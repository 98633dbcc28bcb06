package app.melvavan.effezzientordermodulelibrary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.melvavan.effezzientordermodulelibrary.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen pages of image paths or URLs that can be zoomed with a pinch or a double tap. Meant
 * for a HackyViewPager, which survives the pinch gestures of the zoomable pages.
 */
public class OrderSliderZoomInOutPagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final ArrayList<String> mResources;

    public OrderSliderZoomInOutPagerAdapter(Activity activity, ArrayList<String> arr_imageSlider) {
        this.mActivity = activity;
        this.mResources = arr_imageSlider;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Same placeholder and caching as OrderSliderPagerAdapter.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_no_image_available)
                .error(R.drawable.ic_no_image_available)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mActivity)
                .load(mResources.get(position))
                .apply(options)
                .into(photoView);

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
