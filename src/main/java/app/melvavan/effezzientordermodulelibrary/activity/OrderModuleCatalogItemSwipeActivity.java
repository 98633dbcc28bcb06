/*
 * Shows a swipeable pager of images whose strings the caller passes as an extra, opening at a
 * caller-given index, with a row of dot indicators marking the current page. UIComonent reads the
 * extras, registers a page listener that redraws the dots, and attaches the pager adapter when the
 * list is not empty. init reads the user and company ids from shared preferences.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderSliderZoomInOutPagerAdapter;
import app.melvavan.effezzientordermodulelibrary.common.HackyViewPager;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;

import java.util.ArrayList;

public class OrderModuleCatalogItemSwipeActivity extends AppCompatActivity {
    private static final String TAG = "OrderModuleCatalogItemSwipeActivity";
    private Activity CurrentActivity = this;
    private static final int WISHLIST_CODE = 1000;

    private HackyViewPager productSwipeViewPager;
    private OrderSliderZoomInOutPagerAdapter productSwipeViewAdapter;

    private ArrayList<String> itemList;
    /**
     * Stays 0 when no image list was passed, since INDEX is only read alongside the list.
     */
    private int CurrentIndex = 0;
    private ImageView[] dots;
    private LinearLayout dots_linearLayout;

    private String UserId, CompanyId;

    private SharedPrefManager spm;
    /**
     * Must be set to the image count before drawPageSelectionIndicators runs, otherwise zero dots
     * are drawn.
     */
    private int dotsCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_catalog_item_swipe);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComonent();
    }

    private void UIComonent() {

        itemList = new ArrayList<>();
        productSwipeViewPager = findViewById(R.id.item_swipe_viewpager);

        // Without an IMAGEDATA list, itemList stays empty, so no dots and no adapter are set up.
        if (getIntent().getExtras() != null) {
            Intent i = getIntent();
            if (i.getStringArrayListExtra(Constants.IMAGEDATA) != null) {
                itemList = i.getStringArrayListExtra(Constants.IMAGEDATA);
                CurrentIndex = i.getExtras().getInt(Constants.INDEX);
            }
        }

        // Registered before the adapter is attached, so any later page change redraws the
        // indicator row.
        productSwipeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                drawPageSelectionIndicators(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (itemList.size() > 0) {
            dotsCount = itemList.size();
            // The first draw marks position 0, even though the pager is then moved to
            // CurrentIndex.
            drawPageSelectionIndicators(0);
            productSwipeViewAdapter = new OrderSliderZoomInOutPagerAdapter(CurrentActivity, itemList);

            if (productSwipeViewPager != null) {
                productSwipeViewPager.setAdapter(productSwipeViewAdapter);
                // ViewPager clamps an index outside 0 to size-1 to the nearest valid page.
                productSwipeViewPager.setCurrentItem(CurrentIndex);
            }

        }
    }

    /**
     * Rebuilds every dot on each call instead of toggling one; for 3 images and mPosition 1 it
     * adds an unselected, a selected and an unselected dot.
     */
    private void drawPageSelectionIndicators(int mPosition) {
        // On the first call the container is not yet looked up, so clearing is skipped; later
        // calls reuse it and remove the old dots before adding new ones.
        if (dots_linearLayout != null) {
            dots_linearLayout.removeAllViews();
        }
        dots_linearLayout = findViewById(R.id.viewPagerCountDots);
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(CurrentActivity);
            if (i == mPosition) {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selected_indicator));
            } else {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselected_indicator));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Margins are in raw pixels, not dp, so the gap between dots varies with screen
            // density.
            params.setMargins(4, 0, 4, 0);

            dots_linearLayout.addView(dots[i], params);
        }
    }

    private void init() {

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, which simply closes the screen with no
                // result.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
