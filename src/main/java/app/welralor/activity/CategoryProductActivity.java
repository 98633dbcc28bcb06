package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.welralor.CartModel.CartHelper;
import app.welralor.R;
import app.welralor.controls.CustomToast;
import app.welralor.fragments.CategoryProductFragment;

/**
 * Order entry by category and product for the old order flow (arkray/sumy builds, order edits and
 * foreign DAR orders). It hosts CategoryProductFragment with this screen's extras
 * (distributor_customer_map_id, distributor_id, customer_name, customer_type, order_id,
 * server_order_id, customer_checked_in_type, customer_checked_in_id, order_type, order_mode,
 * selected_order_date). The toolbar's cart item shows how many products CartHelper's cart holds
 * and opens CartActivity with the same extras; quick-buy dialogs refresh it through
 * invalidateOptionsMenu. Back goes to the fragment first (category page → ALL → place-order prompt).
 */
public class CategoryProductActivity extends AppCompatActivity {

    /**
     * Host screens hand the back key to a fragment that implements this.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private static final String CATEGORY_FRAGMENT_TAG = "category_product";
    /**
     * CategoryProductFragment's request code for the cart: the cart is started through the
     * fragment, so its result reaches the fragment, which then refreshes the product pages.
     */
    private static final int REQUEST_CUSTOMER_CART = 102;
    private final Activity CurrentActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.category_product_fl_container, CategoryProductFragment.init(getIntent().getExtras()), CATEGORY_FRAGMENT_TAG)
                    .commit();
        }
    }

    private Fragment getCategoryFragment() {
        return getSupportFragmentManager().findFragmentByTag(CATEGORY_FRAGMENT_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on the cart screen.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category_product, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        int count = CartHelper.getCart().getProducts().size();
        cartItem.setTitle(getString(R.string.cart) + (count > 0 ? " (" + count + ")" : ""));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_cart) {
            if (CartHelper.getCart().getProducts().size() == 0) {
                CustomToast.makeText(CurrentActivity, getString(R.string.cart_is_empty), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            } else {
                Intent intent = new Intent(CurrentActivity, CartActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                intent.putExtra("title", getString(R.string.cart));
                Fragment fragment = getCategoryFragment();
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_CUSTOMER_CART);
                } else {
                    startActivity(intent);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCategoryFragment();
        if (fragment instanceof OnBackPressedListener) {
            ((OnBackPressedListener) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
