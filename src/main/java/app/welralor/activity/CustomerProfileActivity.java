package app.welralor.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.Location.GetCurrentLocation;
import app.welralor.R;
import app.welralor.common.WebService;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.AddAreaDialog;
import app.welralor.fragments.CustomerProfileContactDetailFragment;
import app.welralor.fragments.CustomerProfileMerchandiseFragment;
import app.welralor.fragments.MerchandiseListFragment;
import app.welralor.interfaces.Constants;
import app.welralor.common.Smart;

import com.google.android.material.tabs.TabLayout;


/**
 * Customer / distributor profile. "redirect_to" picks the pages: "I" a new customer form, "U" the
 * contact details of "distributorid", "MERCHANDISE" (or "MERCH") the merchandise list and the
 * outlet images of that customer. Popup, web service, dialog and result callbacks are relayed to
 * the attached pages.
 */
public class CustomerProfileActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra,
        PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, DialogFragmentResultable.DialogCallback,
        AddAreaDialog.onAreaSaveSuccessfully, GetCurrentLocation.GetLocationListener {

    /**
     * Pages that need to hear the back key implement this. Only the page on screen is asked.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private ViewPager mViewPager;
    private Smart.ViewPagerAdapter adapter;
    private String DistributorId, DistributorName, RedirectTo, TypeData, Name, Number, From;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);

        Bundle b = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        DistributorId = b.getString("distributorid", "0");
        DistributorName = b.getString(Constants.DISTRIBUTOR_NAME, "");
        RedirectTo = b.getString("redirect_to", "U");
        TypeData = b.getString("TypeData", "");
        Name = b.getString("Name");
        Number = b.getString("Number");
        From = b.getString(Constants.FROM);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (RedirectTo.equalsIgnoreCase("I")) {
            getSupportActionBar().setTitle(TypeData.equalsIgnoreCase("Stockist") ? "New Distributor" : "New Customer");
        } else {
            getSupportActionBar().setTitle(Smart.isStringNullOrEmpty(DistributorName) ? "Customer Profile" : DistributorName);
        }

        mViewPager = findViewById(R.id.pager);
        adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        if (RedirectTo.equalsIgnoreCase("I")) {
            adapter.addFragment(CustomerProfileContactDetailFragment.newInstance("0", TypeData, Name, Number, From), "Add");
        } else if (RedirectTo.equalsIgnoreCase(Constants.DOCUMENT_CODE_MERCHANDISE) || RedirectTo.equalsIgnoreCase(Constants.DOCUMENT_CODE_OUTLET_IMAGE)) {
            adapter.addFragment(MerchandiseListFragment.newInstance(DistributorId, DistributorName), "Merchandise");
            adapter.addFragment(CustomerProfileMerchandiseFragment.newInstance(DistributorId, DistributorName, Constants.DOCUMENT_CODE_OUTLET_IMAGE), "Outlet Image");
        } else {
            adapter.addFragment(CustomerProfileContactDetailFragment.newInstance(DistributorId, TypeData, Name, Number, From), "Profile");
        }
        mViewPager.setAdapter(adapter);
        if (RedirectTo.equalsIgnoreCase(Constants.DOCUMENT_CODE_OUTLET_IMAGE)) {
            mViewPager.setCurrentItem(1);
        }

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The contact form asks whether to save a new customer before it closes; other pages close.
     */
    @Override
    public void onBackPressed() {
        adapter.startUpdate(mViewPager);
        Fragment current = (Fragment) adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        adapter.finishUpdate(mViewPager);
        if (current instanceof OnBackPressedListener && current.isAdded()) {
            ((OnBackPressedListener) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerProfileMerchandiseFragment) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The image page asks for camera and storage permission through this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerProfileMerchandiseFragment) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void OnResponse(String type, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse) {
                ((WebService.WSResponse) f).OnResponse(type, status, response);
            }
        }
    }

    @Override
    public void OnResponse(String type, String extra, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponseWithExtra) {
                ((WebService.WSResponseWithExtra) f).OnResponse(type, extra, status, response);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(value1, value2, value3);
            }
        }
    }

    @Override
    public void onDoneClick(String selectedValues, String selectedIds, String tag) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpCheckListWithSearch.DialogClickListener) {
                ((PopUpCheckListWithSearch.DialogClickListener) f).onDoneClick(selectedValues, selectedIds, tag);
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragmentResultable.DialogCallback) {
                ((DialogFragmentResultable.DialogCallback) f).onDialogResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * AddAreaDialog, opened from the contact form, reports a saved area to this activity.
     */
    @Override
    public void OnSave(Boolean result) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddAreaDialog.onAreaSaveSuccessfully) {
                ((AddAreaDialog.onAreaSaveSuccessfully) f).OnSave(result);
            }
        }
    }

    /**
     * GetCurrentLocation, started by the contact form, reports the location to this activity.
     */
    @Override
    public void LocationData(Boolean status, String activityCode, Location location) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof GetCurrentLocation.GetLocationListener) {
                ((GetCurrentLocation.GetLocationListener) f).LocationData(status, activityCode, location);
            }
        }
    }
}
