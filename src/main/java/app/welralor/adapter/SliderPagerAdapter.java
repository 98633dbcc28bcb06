/*
 * Supplies ViewPager pages that each show one image, loaded by Glide from the string at that
 * position. A missing or failing image shows the launcher icon instead. instantiateItem adds the
 * inflated page to the container and returns that view as the page key, isViewFromObject matches
 * keys by identity, and destroyItem removes the same view.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.welralor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> mResources;
    private OnImageClickListner imageClickListner;

    /**
     * Leaves the click listener null, so pages built here have no click handler.
     */
    public SliderPagerAdapter(Context context, ArrayList<String> resources) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = resources;
    }

    public SliderPagerAdapter(Context context, ArrayList<String> resources, OnImageClickListner orderListner) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = resources;
        this.imageClickListner = orderListner;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Passes false so the view is not attached during inflation; it is added explicitly below.
        View itemView = mLayoutInflater.inflate(R.layout.card_slider_image, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.slider_imageview);
        Glide.with(mContext).load(mResources.get(position)).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(imageView);

        if (imageClickListner != null) {
            // The lambda captures this page's position, and the listener receives the whole list
            // with that index.
            imageView.setOnClickListener(v -> {
                imageClickListner.onImageClick(mResources, position);
            });
        }

        container.addView(itemView);
        // Returns the view itself as the page key, which isViewFromObject relies on.
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnImageClickListner {
        void onImageClick(ArrayList<String> albumList, int position);

    }
}
