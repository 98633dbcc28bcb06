/*
 * Hosts a single CategoryProductFragment under a toolbar with an up arrow, passing the launching
 * intent's extras straight to it. UIComponent adds the fragment under a fixed tag, but only when
 * no fragment with that tag is already attached.
 */
package app.welralor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.welralor.fragments.CategoryProductFragment;

import com.google.android.material.tabs.TabLayout;

public class MarketingMaterialActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The lookup tag that lets UIComponent find a fragment restored after recreation, so it is not
     * added twice.
     */
    private final String CATEGORY_FRAGMENT_TAG = "category_product";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_material);
        Toolbar toolbar = findViewById(R.id.toolbar_mkt_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIComponent();
    }

    private void UIComponent() {
        // After a configuration change the fragment manager restores the fragment by itself, so
        // adding it again would stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag(CATEGORY_FRAGMENT_TAG) != null) {
            return;
        }
        CategoryProductFragment objCategoryProductFragment = CategoryProductFragment.init(getIntent().getExtras());
        // Kept off the back stack, so pressing back leaves the activity instead of removing the
        // fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_mkt_materila_flContainer, objCategoryProductFragment, CATEGORY_FRAGMENT_TAG).disallowAddToBackStack().commit();
    }
}
