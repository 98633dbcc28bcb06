/*
 * Builds a shopping dashboard whose sections come from a server reply. onCreate sets up the
 * toolbar, the navigation bar color and a side drawer whose header shows the saved user name,
 * company and logo, then calls LoadData. LoadData posts an empty JSON object to the landing-page
 * endpoint, and WebService answers through OnResponse. OnResponse parses the reply on the UI
 * thread and hands each section, in order, to AddView, which builds a view for the section type
 * and appends it to linearLayout. A SwipeView section replaces innerSmallLayout with a new card,
 * and later VerticalList sections go into that card, so section order decides nesting.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleCustomRecyclerviewAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleCustomVerticalRecyclerviewAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleDashboardRecyclerViewAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderSliderPagerAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.StaggeredProductCardRecyclerViewAdapter;
import app.melvavan.effezzientordermodulelibrary.common.ClickableViewPager;
import app.melvavan.effezzientordermodulelibrary.common.GridItemDecoration;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleDynamicDashboardEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements WebService.WSResponse so the web layer can deliver replies to OnResponse along with
 * the request code they were sent with.
 */
public class OrderModuleDashboard extends AppCompatActivity implements WebService.WSResponse {
    public static final int LOOPS = 1000;
    /**
     * MIN_ALPHA and MIN_SCALE are lower bounds used by the pager transformer, so a page one full
     * position away stays at 65% size and 30% opacity instead of shrinking to nothing.
     */
    private static final float MIN_ALPHA = 0.3f;
    private static final float MIN_SCALE = 0.65f;
    /**
     * Used as the Context for shared preferences, Glide, adapters, the web call and toasts
     * throughout the class.
     */
    private Activity CurrentActivity = OrderModuleDashboard.this;
    private DrawerLayout mDrawerLayout ;
    private ListView mDrawerList;
    private ArrayList<View> customViewArraylist;
    private LinearLayout linearLayout;
    /**
     * Null until the first SwipeView section and reassigned by each later one.
     * AddHorizontalGridRecyclerview and ImagevieewithTwoButtons add straight into it, so it must
     * be set before they run.
     */
    private LinearLayout innerSmallLayout;
    private LinearLayout dots_linearLayout;
    private ImageView[] dots;
    private int dotsCount;

    private EditText searchEditText;
    private RecyclerView om_dashboard_recyclerview;
    private OrderModuleDashboardRecyclerViewAdapter dashboardRecyclerViewAdapter;
    private LayerDrawable icon;
    private Menu _menu;
    private final String SHOWCASE_ID = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleMarginEnd(10);
        // The toolbar becomes the action bar before the drawer toggle is built, so the toggle can
        // draw its icon on it.
        setSupportActionBar(toolbar);

        // Window.setNavigationBarColor is only available from API 21, so older devices keep the
        // default bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.dark_gray));
        }

        customViewArraylist = new ArrayList<>();

        linearLayout = (LinearLayout)findViewById(R.id.orderModuleLinearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);// set here orientation or you can do in xml file.
        linearLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent_light));

        mDrawerLayout = (DrawerLayout) findViewById(R.id.om_dashboard_darwaer_layout);
        mDrawerList = (ListView)findViewById(R.id.om_left_drawer);
        searchEditText = findViewById(R.id.searchEditText);

        // Looks up the same drawer id as mDrawerLayout and uses this local reference to wire the
        // toggle.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.om_dashboard_darwaer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,drawer,toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        // syncState makes the toggle icon match the drawer's current open or closed state. Without
        // it the icon can show the wrong state until the first drawer event.
        toggle.syncState();

        // Inflated with mDrawerList as parent so ListView layout params apply, but not attached;
        // addHeaderView then inserts it as the list's first row.
        View header =LayoutInflater.from(CurrentActivity).inflate(R.layout.nav_header_dashboard,mDrawerList,false);
        mDrawerList.addHeaderView(header);

        TextView UserName = header.findViewById(R.id.txt_db_nav_header_UName);
        TextView Company = header.findViewById(R.id.txt_db_nav_header_Company);
        ImageView logo = header.findViewById(R.id.img_db_nav_CompanyLogo);
        Button settingButton = header.findViewById(R.id.btn_db_nav_header_setting);

        // A missing preference falls back to the empty default, so the label is blank rather than
        // failing.
        UserName.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name","").toUpperCase());
        Company.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName","").toUpperCase());

        // The logo is fetched only when a logo value is stored; the value is appended to ICON_URL.
        // The placeholder shows while loading, and DiskCacheStrategy.ALL caches both the source
        // image and the resized one.
        if(!Smart.isStringNullOrEmpty(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Logo",""))) {
            Glide.with(CurrentActivity)
                    .load(WebAPIConstants.ICON_URL + new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Logo", ""))
                    .apply(RequestOptions.placeholderOf(R.drawable.eff_logo_inverse).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(logo);
        }else {
            // INVISIBLE rather than GONE keeps the logo's space in the header, so the text rows do
            // not shift.
            logo.setVisibility(View.INVISIBLE);
        }

        // Runs last, because the reply adds views into linearLayout, which must already be looked
        // up and configured.
        LoadData();
    }

    private void LoadData() {

        // No parameters are put in the map, so the request body is the JSON text "{}".
        HashMap<String, String> params = new HashMap<>();

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        // The reply arrives later through OnResponse. An IOException is only logged, so the
        // dashboard stays empty with no message to the user.
        try {
            // DYNAMIC_LANDING_PAGE_CODE tags this request so OnResponse can tell its reply apart.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DynamicLandingPage/GetLandingPage", body, WebURLCode.DYNAMIC_LANDING_PAGE_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the view to build by exact, case-sensitive match on the section type string. Unknown
     * types fall to default and add nothing.
     */
    private void AddView(OrderModuleDynamicDashboardEntity.Data data) {
        switch (data.getSectionType()) {
            case "VerticalList":
                // Added without explicit layout params, so the vertical LinearLayout parent gives
                // it full width and content height.
                RecyclerView recyclerView = new RecyclerView(this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                OrderModuleCustomVerticalRecyclerviewAdapter verticalRecyclerviewAdapter = new OrderModuleCustomVerticalRecyclerviewAdapter(data.getItemList(), CurrentActivity);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(verticalRecyclerviewAdapter);
                // Adds into the innerSmallLayout created by the most recent SwipeView section, or
                // into the main layout when no SwipeView section has come before it in the
                // response.
                (innerSmallLayout != null ? innerSmallLayout : linearLayout).addView(recyclerView);
                break;
            case "SwipeView":

                // Collects each item's image string in list order for the pager. An empty item
                // list gives a pager with no pages.
                ArrayList<String> strings = new ArrayList<>();

                for (int i=0;i<data.getItemList().size();i++){
                    strings.add(data.getItemList().get(i).getImage());
                }

                OrderSliderPagerAdapter adapter = new OrderSliderPagerAdapter(CurrentActivity, strings);

                ClickableViewPager viewPager = new ClickableViewPager(this);
                // The section height from the server is used directly as a pixel value, and the 10
                // top margin is also in pixels.
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, data.getSectionHeight());
                parms.setMargins(0, 10, 0, 0);
                // Position 0 is the centered page and ±1 is one page away. For example, at
                // position 0.5 the scale is max(0.65, 0.5) = 0.65 and the alpha is max(0.3, 0.5) =
                // 0.5. Pages beyond one position are fully transparent. Passing true draws pages
                // in reverse order.
                viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        if (position < -1) { // [-Infinity,-1)
                            page.setAlpha(0);
                        } else if (position <= 1) { // [-1,1]
                            page.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
                            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
                            page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
                        } else { // (1,+Infinity]
                            page.setAlpha(0);
                        }
                    }
                });

                viewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });

                viewPager.setAdapter(adapter);

                // Replaces the previous card reference. An earlier card stays in linearLayout but
                // no longer receives later VerticalList sections.
                innerSmallLayout = new LinearLayout(CurrentActivity);
                viewPager.setLayoutParams(parms);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                innerSmallLayout.setOrientation(LinearLayout.VERTICAL);// set here orientation or you can do in xml file.
                innerSmallLayout.setLayoutParams(params);
                innerSmallLayout.setBackground(getResources().getDrawable(R.drawable.crop_background));

                // Calls run in this order, so inside the vertical card the grid comes first, then
                // the image strip, and the pager last at the bottom.
                AddHorizontalGridRecyclerview();

                ImagevieewithTwoButtons();

                innerSmallLayout.addView(viewPager);
                // The card is attached to the page once, after its children are added.
                linearLayout.addView(innerSmallLayout);
                break;
            case "HorizontalList":
                RecyclerView horizontalRecyclerview = new RecyclerView(this);
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(CurrentActivity);
                horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                horizontalRecyclerview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Tapping any item opens the product list screen. The tapped item is not put into
                // the intent, so every item opens the same screen.
                OrderModuleCustomRecyclerviewAdapter.OnItemClickListner horizontalListListener = new OrderModuleCustomRecyclerviewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClick(OrderModuleDynamicDashboardEntity.Data.Items item) {
                        Intent intent = new Intent(CurrentActivity, OrderModuleProductListActivity.class);
                        startActivity(intent);
                    }
                };

                // Unlike the other adapters here, this one gets the application context rather
                // than the activity.
                OrderModuleCustomRecyclerviewAdapter customRecyclerviewAdapter = new OrderModuleCustomRecyclerviewAdapter(data.getItemList(), getApplicationContext(), horizontalListListener);
                horizontalRecyclerview.setLayoutManager(horizontalLayoutManager);
                horizontalRecyclerview.setAdapter(customRecyclerviewAdapter);
                linearLayout.addView(horizontalRecyclerview);

                break;
            default:
                break;
        }
    }


    /**
     * Builds a strip with a background image and two transparent buttons on top. The
     * LinearLayout's default horizontal orientation places the buttons side by side.
     */
    private void ImagevieewithTwoButtons() {
        LinearLayout SubLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.reg_dimen_300dp));

        // The strip's height is the 300dp dimension, converted to pixels by getDimension.
        SubLayout.setBackground(getResources().getDrawable(R.drawable.capture));
        SubLayout.setLayoutParams(params);

        Button button1 = new Button(this);
        Button button2 = new Button(this);
        button1.setBackgroundColor(getResources().getColor(R.color.transparent));
        button2.setBackgroundColor(getResources().getColor(R.color.transparent));

        // OnClick listener for first button
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CurrentActivity, "Women", Toast.LENGTH_SHORT).show();
            }
        });

        // OnClick listener for second button
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CurrentActivity, "Men", Toast.LENGTH_SHORT).show();
            }
        });

        // Both buttons have weight 1.0 and no text, so they split the strip's width equally. The
        // height of 320 is in pixels, not dp.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 320, 1.0f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 320, 1.0f);

        button1.setLayoutParams(params1);
        button2.setLayoutParams(params2);

        SubLayout.addView(button1);
        SubLayout.addView(button2);
        // Depends on innerSmallLayout already being set; it is only called from the SwipeView case
        // after the new card is created.
        innerSmallLayout.addView(SubLayout);

    }

    /**
     * Builds a two-row horizontal grid from a fixed list of image addresses and adds it to the
     * current card.
     */
    private void AddHorizontalGridRecyclerview( ) {
        RecyclerView recyclerView= new RecyclerView(this);
        ArrayList<String> list=new ArrayList<>();

        // setHasFixedSize tells the grid that item changes never change its own size, so it can
        // skip full relayouts.
        recyclerView.setHasFixedSize(true);

        // Horizontal grid: every third item spans both rows
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2, LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With horizontal orientation the two spans are rows. Positions 0 and 1 share a
                // column, position 2 (2 % 3 = 2) fills both rows of the next column, then 3 and 4
                // share a column, and 5 spans again.
                switch (i % 3) {
                    case 2:   return 2;
                    default:  return 1;
                }
            }});
        recyclerView.setLayoutManager(gridLayoutManager);

        // The grid's eight entries are fixed here rather than taken from the server reply.
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/2154027/2018/5/21/94b76947-fdbe-49ef-a72e-282fb935257b1526906331199-HRX-by-Hrithik-Roshan-Men-Grey-Sneakers-4561526906329581-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/7688033/2019/7/10/e7f4caf1-b692-44b5-9ba2-6ca8aff869d51562736332707-HRX-by-Hrithik-Roshan-Men-Blue-Solid-Round-Neck-Running-T-sh-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/8534565/2019/9/9/749b1154-0032-4f93-ac6f-4b4b29aca62f1568022732665-United-Colors-of-Benetton-Men-Black-Printed-Sliders-61015680-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/8539367/2019/4/4/b316b5f0-5a6d-404c-87ac-f8eb36ebc1031554360486182-ADIDAS-Originals-Men-Blue-POD-S31-Woven-Design-Sneakers-8115-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/2229685/2018/10/29/636ac4d0-da2a-4c6a-82f2-bea8efdfd73d1540810449554-Mast--Harbour-Men-Grey-Analogue-Watch-441540810446444-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/8106701/2019/4/5/8308e55f-3f63-4b50-8f9c-421d5178a8181554458726299-HIGHLANDER-Men-Blue-Slim-Fit-Solid-Regular-Trousers-95615544-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/2154027/2018/5/21/94b76947-fdbe-49ef-a72e-282fb935257b1526906331199-HRX-by-Hrithik-Roshan-Men-Grey-Sneakers-4561526906329581-1.jpg");
        list.add("https://assets.myntassets.com/h_720,q_90,w_540/v1/assets/images/8539367/2019/4/4/b316b5f0-5a6d-404c-87ac-f8eb36ebc1031554360486182-ADIDAS-Originals-Men-Blue-POD-S31-Woven-Design-Sneakers-8115-1.jpg");

        StaggeredProductCardRecyclerViewAdapter adapter = new StaggeredProductCardRecyclerViewAdapter(CurrentActivity, list);
        recyclerView.setAdapter(adapter);

        // Both spacing values are read in pixels and passed to GridItemDecoration, which sets the
        // gaps between grid cells.
        int largePadding =  getResources().getDimensionPixelSize(R.dimen.grid_spacing_large);
        int smallPadding =  getResources().getDimensionPixelSize(R.dimen.grid_spacing_small);
        recyclerView .addItemDecoration(new GridItemDecoration(largePadding, smallPadding));


        innerSmallLayout.addView(recyclerView);
    }

    /**
     * Requests are matched by the code they were sent with. Only the landing-page code is handled,
     * and replies with any other code are ignored.
     */
    @Override
    public void OnResponse(String ResponseCode, String serviceMethod, String Response) {
        switch (ResponseCode){

            case WebURLCode.DYNAMIC_LANDING_PAGE_CODE:
                // View changes are posted to the UI thread because the callback's thread is not
                // guaranteed to be the main thread.
                runOnUiThread(() -> {
                    try {
                        // Any exception while parsing or building views is caught and logged.
                        // Sections added before the failure stay on screen.
                        OrderModuleDynamicDashboardEntity orderModuleDynamicDashboardEntity = Smart.GetGSON().fromJson(Response,OrderModuleDynamicDashboardEntity.class);
                        // A false status code adds no sections, leaving only the toolbar and
                        // drawer.
                        if (orderModuleDynamicDashboardEntity.statuscode){
                            // Sections are built in the order returned by the server, which
                            // decides which card each VerticalList lands in.
                            for (int i=0; i < orderModuleDynamicDashboardEntity.getDataArrayList().size(); i++ ){
                                OrderModuleDynamicDashboardEntity.Data data = orderModuleDynamicDashboardEntity.getDataArrayList().get(i);
                                AddView(data);
                            }
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                });
                break;
        }
    }

}
