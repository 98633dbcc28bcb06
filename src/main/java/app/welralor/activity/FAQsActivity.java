/*
 * Shows FAQ categories as tabs, one FAQsSubCategoryFragment per category. onCreate sets up the
 * pager and tab strip, then requests the category list. When the server answers under
 * GET_FAQS_CATEGORY_CODE, the categories are stored and a ViewPagerAdapter is attached, which
 * creates the tabs. Any other request code reaching this activity is passed on to the fragment of
 * the current page if that fragment implements WebService.WSResponse.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.FAQsCategoryEntity;
import app.welralor.fragments.FAQsSubCategoryFragment;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class FAQsActivity extends AppCompatActivity implements WebService.WSResponse {

    private static final String TAG = FAQsActivity.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Holds the categories shown; the adapter is given this same list, so tabs follow its
     * contents.
     */
    private ArrayList<FAQsCategoryEntity.Data> faqCategoryList;
    private Activity CurrentActivity = this;
    private SharedPrefManager spm;
    private String CompanyId = "", UserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);

        init();
        UIComponent();
        // The category request is sent last, after the pager exists, because the response handler
        // attaches the adapter to it.
        GetFAQsCategory();

    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        faqCategoryList = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.FAQsViewpager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout = (TabLayout) findViewById(R.id.FAQsTabs);
        // Ties the tabs to the pager, so tab titles come from the adapter's getPageTitle once one
        // is set.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    /**
     * Sends request GET_FAQS_CATEGORY_CODE. A missing user id is sent as "0"; CompanyId is sent as stored, which
     * may be "".
     */
    private void GetFAQsCategory() {
        Map<String, String> params = new HashMap<>();
        if (Smart.isStringNullOrEmpty(UserId)) {
            params.put("UserID", "0");
        } else {
            params.put("UserID", UserId);
        }
        params.put("CompanyId", CompanyId);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The reply comes back through OnResponse under GET_FAQS_CATEGORY_CODE; an IOException
            // is only logged, leaving the pager without tabs.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "FAQ/GetFAQCategory/DeviceType=Android", requestBody, WebURLCode.GET_FAQS_CATEGORY_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void OnResponse(String RequestId, String Status, String DStream) {
        switch (RequestId) {
            case WebURLCode.GET_FAQS_CATEGORY_CODE:
                // Parsing and view changes run on the UI thread. Any other status is ignored
                // without a message.
                if (Status == "Success") {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FAQsCategoryEntity faqsCategoryEntity = Smart.GetGSON().fromJson(DStream, FAQsCategoryEntity.class);
                                // Success with at least one category builds the adapter; success
                                // with none and a parse error both show the NO_CATEGORY_FOUND
                                // toast, and a server failure shows its own error message.
                                if (faqsCategoryEntity.statuscode) {

                                    if (faqsCategoryEntity.getDataArr().size() > 0) {

                                        LogUtils.printVerbose(TAG, faqsCategoryEntity.getDataArr().toString());
                                        faqCategoryList.addAll(faqsCategoryEntity.getDataArr());
                                        adapter = new ViewPagerAdapter(getSupportFragmentManager(), faqCategoryList);
                                        viewPager.setAdapter(adapter);

                                    } else {
                                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_CATEGORY_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, faqsCategoryEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            } catch (Exception e) {
                                CustomToast.makeText(CurrentActivity, getString(R.string.NO_CATEGORY_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            default:
                // Forward other responses to the fragment currently shown
                Fragment fragment1 = adapter.getActiveFragment(getSupportFragmentManager(), viewPager, viewPager.getCurrentItem());
                if (fragment1 instanceof WebService.WSResponse) {
                    WebService.WSResponse mBlah = (WebService.WSResponse) fragment1;
                    mBlah.OnResponse(RequestId, Status, DStream);
                }
                break;
        }
    }


    /**
     * Pager adapter over the category list: each position maps to one category, whose name is the
     * tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<FAQsCategoryEntity.Data> arrayList;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<FAQsCategoryEntity.Data> arrayList) {
            super(fm);
            this.arrayList = arrayList;
        }

        /**
         * Returns the fragment already created for a page, or null if none is attached under that
         * tag.
         */
        public Fragment getActiveFragment(FragmentManager fm, ViewPager container, int position) {
            String name = makeFragmentName(container.getId(), position);
            return fm.findFragmentByTag(name);
        }

        private String makeFragmentName(int viewId, int index) {
            // Rebuilds FragmentPagerAdapter's own tag format; for pager id 42 and position 1 the
            // tag is "android:switcher:42:1".
            return "android:switcher:" + viewId + ":" + index;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment for the page from the category's id, name and image;
            // FragmentPagerAdapter calls this only when no fragment with that page's tag exists
            // yet.
            return FAQsSubCategoryFragment.newInstance(arrayList.get(position).getFaqcategoryid(), arrayList.get(position).getFaqcategoryname(), arrayList.get(position).getFaqimage());
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return arrayList.get(position).getFaqcategoryname();
        }
    }
}
