package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.fragments.CartFragment;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

/**
 * Cart of the old order flow (CartHelper's cart): hosts CartFragment with this screen's extras, and
 * shows "title" in the toolbar. Replies, pop-up picks and uploads that the fragment starts with
 * this activity as their context arrive here and are handed on to it. Leaving with back returns
 * RESULT_OK, so the product pages that opened the cart show its changed quantities.
 */
public class CartActivity extends AppCompatActivity implements WebService.WSResponse,
        PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener,
        UploadDocument.OnUploadedSuccessfully {

    private final Activity CurrentActivity = this;
    private static final String CART_FRAGMENT_TAG = "cart_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        if (!Smart.isStringNullOrEmpty(arguments.getString("title"))) {
            getSupportActionBar().setTitle(arguments.getString("title"));
        }
        // The openers pass the customer under "customer_name"; CartFragment reads it under
        // Constants.CUSTOMER_NAME and saves it with the order.
        if (arguments.getString(Constants.CUSTOMER_NAME) == null) {
            arguments.putString(Constants.CUSTOMER_NAME, arguments.getString("customer_name"));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cart_fl_container, CartFragment.init(arguments), CART_FRAGMENT_TAG)
                    .commit();
        }
    }

    private Fragment getCartFragment() {
        return getSupportFragmentManager().findFragmentByTag(CART_FRAGMENT_TAG);
    }

    @Override
    public void OnResponse(String urlCode, String status, String response) {
        Fragment fragment = getCartFragment();
        if (fragment instanceof WebService.WSResponse) {
            ((WebService.WSResponse) fragment).OnResponse(urlCode, status, response);
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        Fragment fragment = getCartFragment();
        if (fragment instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
            ((PopUpListWithSearch.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(displayMember, valueMember, tag);
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag, Object objectdata) {
        Fragment fragment = getCartFragment();
        if (fragment instanceof PopUpListWithSearchObject.PopUpListDialogClickListener) {
            ((PopUpListWithSearchObject.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(displayMember, valueMember, tag, objectdata);
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> arrResponseEntity, String RequestFrom) {
        Fragment fragment = getCartFragment();
        if (fragment instanceof UploadDocument.OnUploadedSuccessfully) {
            ((UploadDocument.OnUploadedSuccessfully) fragment).onUpload(arrResponseEntity, RequestFrom);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
