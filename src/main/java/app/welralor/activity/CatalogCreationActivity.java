/*
 * Hosts a four-step catalog setup, with each step a fragment on a pager that cannot be swiped. The
 * tab strip is bound to the pager and shows the adapter's page titles. The activity relays
 * callbacks to those fragments. Attachment selections go to every attached fragment that accepts
 * them, while dialog results go only to the fragment on the current page, found through the tag
 * the pager adapter assigns. The options menu shows its first item in the accent colour.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.controls.NonSwipeableViewPager;
import app.welralor.fragments.CatalogDetailsFragment;
import app.welralor.fragments.CatalogItemCreationFragment;
import app.welralor.fragments.SetCatalogDiscount;
import app.welralor.fragments.SetCatalogItemSpecificationFragment;
import app.welralor.utilities.AttachmentPicker;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CatalogCreationActivity extends AppCompatActivity implements AttachmentPicker.onAttachmentSelection, DialogFragmentResultable.DialogCallback {

    /**
     * Kept as an activity reference.
     */
    private Activity CurrentActivity = CatalogCreationActivity.this;

    /**
     * Saved so the first menu item can be restyled after inflation.
     */
    private Menu _menu;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_creation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UIComponent();
    }

    private void UIComponent() {
        viewPager = (NonSwipeableViewPager) findViewById(R.id.creation_viewpager);
        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // getPageTitle.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The add order fixes the page index: details 0, discount 1, specification 2, item creation 3.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        CatalogDetailsFragment catalogDetailsFragment = new CatalogDetailsFragment();
        adapter.addFragment(catalogDetailsFragment, "Catalog Details");
        SetCatalogDiscount setCatalogDiscount = new SetCatalogDiscount();
        adapter.addFragment(setCatalogDiscount, "Set Discount");
        SetCatalogItemSpecificationFragment setCatalogItemSpecificationFragment = new SetCatalogItemSpecificationFragment();
        adapter.addFragment(setCatalogItemSpecificationFragment, "Set Item Specification");
        CatalogItemCreationFragment catalogItemCreationFragment = new CatalogItemCreationFragment();
        adapter.addFragment(catalogItemCreationFragment, "Item Creation");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_next, menu);
        _menu = menu;
        // Assumes menu_next has at least one item; its title is wrapped in a span so the accent
        // colour covers the whole text.
        MenuItem item = menu.getItem(0);
        SpannableString spanString = new SpannableString(_menu.getItem(0).getTitle());
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, spanString.length(), 0);
        item.setTitle(spanString);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSelection(String Uri, String requestcode) {
        // Every attached fragment that implements the listener receives the selection, not only
        // the visible page.
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        LogUtils.printVerbose("Size", requestcode);
        // Guards against a null fragment list so the loop is skipped.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof AttachmentPicker.onAttachmentSelection) {
                    ((AttachmentPicker.onAttachmentSelection) fragment).onSelection(Uri, requestcode);
                }
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // Looks up the fragment for the page now shown, by tag.
        final Fragment fragment = adapter.getActiveFragment(
                getSupportFragmentManager(),
                viewPager,
                viewPager.getCurrentItem());

        // A page whose fragment has not been attached yet gives null, and instanceof then fails,
        // so the result is dropped.
        if (fragment instanceof DialogFragmentResultable.DialogCallback) {
            ((DialogFragmentResultable.DialogCallback) fragment).onDialogResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holds fragments and titles in two parallel lists that share an index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Both lists grow together, so a title always matches its fragment's position.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * For a pager with id 42 at page 2, this looks up the tag "android:switcher:42:2".
         */
        public Fragment getActiveFragment(FragmentManager manager, ViewPager container, int position) {
            String name = makeFragmentName(container.getId(), position);
            return manager.findFragmentByTag(name);
        }

        private String makeFragmentName(int viewId, int index) {
            // Matches the tag format that FragmentPagerAdapter gives to the fragments it adds.
            return "android:switcher:" + viewId + ":" + index;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the same index as getItem, so tab labels follow the add order.
            return mFragmentTitleList.get(position);
        }
    }

}
