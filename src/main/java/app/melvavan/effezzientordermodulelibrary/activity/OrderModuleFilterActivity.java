/*
 * Lets the user build a filter for an item list: it loads filter categories from a web service,
 * shows the chosen category's values in a second, paged list, and returns the collected selection
 * to the caller as an activity result. onCreate runs init, which reads the user and company ids
 * and any earlier selection, then UIComponent, which wires the views and listeners and sends the
 * first category request. Replies come back through OnResponse, which builds the category adapter
 * and, on the first reply, picks the first category and requests its values. The selectedValues
 * list is shared by everything: it goes out with every request, the value listeners change it, and
 * each change asks for the category list again. Paging state (pagenumber, arr_filter_values_list,
 * LoadMore, searchString) is reset by category clicks and searches and advanced by the values
 * reply.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleFilterAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleFilterValuesAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EndlessRecyclerViewScrollListener;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesRequestEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Implements WebService.WSResponse so that WebService.FetchDataProgressDialog can deliver each
 * reply to OnResponse, keyed by the WebURLCode passed with the request; the click interface serves
 * the clear and apply buttons.
 */
public class OrderModuleFilterActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener {

    private Activity CurrentActivity = this;

    private TextView btn_clear_filter, btn_filter_apply;
    private ConstraintLayout cl_searchview, cl_range_seekar;
    private TextView txtMinRange, txtMaxRange;
    private SearchView custom_searchview;
    private OrderModuleFilterAdapter filterCategoryAdapter;
    private OrderModuleFilterValuesAdapter subCategoryAdapter;
    /**
     * The category whose values are shown; it stays null until the first category reply, which is
     * how OnResponse knows it is handling the first load. Its filtercolumn is sent with each
     * values request, and its selection type decides how the values adapter renders its rows.
     */
    private OrderModuleFilterEntity.Data selectedFilterData;
    private RecyclerView rv_filter_category, rv_filter_subcategory;
    private OrderModuleFilterValuesAdapter.OnItemSelectListner itemSelectListner;
    private OrderModuleFilterAdapter.OnCategoryClickListner onCategoryClickListner;
    /**
     * The running selection: seeded from the intent, never null after UIComponent, sent in both
     * requests and returned under "FILTER" when the user applies.
     */
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;
    /**
     * Collects value pages; it is replaced by a new list whenever the category or search text
     * changes, so that the next page-1 reply builds a fresh adapter on it.
     */
    private ArrayList<OrderModuleFilterValuesEntity.Data> arr_filter_values_list;
    private ArrayList<OrderModuleFilterEntity.Data> arr_filter_list;

    private Menu _menu;
    private SharedPrefManager spm;
    private String UserId, CompanyId;

    private String selectedFilter = "", selectionType = "";
    /**
     * pagenumber is the page the next values request asks for; it starts at 1 and is then taken
     * from the server's next-page number.
     */
    private int selectedFilterIndex = 0, pagenumber = 1;
    private String searchString = "";
    /**
     * Gates the scroll-triggered fetch: it is cleared just before a request so that repeated
     * scroll events do not send duplicates, and set true again only when a reply reports a next
     * page past the current one.
     */
    private Boolean LoadMore = true;
    private EndlessRecyclerViewScrollListener scrollListener;
    private LinearLayoutManager linearLayoutManager;


    /**
     * init must run before UIComponent, because UIComponent sends the first request using the ids
     * and selection that init reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_filter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        // Both ids are stored as strings and later passed to Integer.parseInt in the request
        // builders, so they must hold digit strings.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        if (getIntent() != null) {
            // The earlier selection arrives under the same "FILTERBUNDLE" and "FILTER" keys that
            // onClick uses when returning, so a result can be passed back in to reopen the screen
            // with the same choices.
            Bundle bundle = getIntent().getBundleExtra("FILTERBUNDLE");
            if (bundle.getSerializable("FILTER") != null) {
                selectedValues = (ArrayList<OrderModuleFilterEntity.Data.SelectedValues>) bundle.getSerializable("FILTER");
            }
        }
    }


    /**
     * Posts a request for one page of values in selectedFilterData's column, together with the
     * current search text and the full selection; the reply reaches OnResponse under
     * ORDER_MODULE_FILTER_VALUES_CODE. selectedFilterData must already be set before this is
     * called.
     */
    private void GetModuleFilterValues() {
        // serializeNulls makes null fields appear as JSON null instead of being left out of the
        // body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        OrderModuleFilterValuesRequestEntity requestEntity = new OrderModuleFilterValuesRequestEntity("All"
                , "item"
                , Integer.parseInt(UserId)
                , Integer.parseInt(CompanyId),
                searchString,
                selectedValues,
                selectedFilterData.getFiltercolumn(),
                pagenumber);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(requestEntity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "ModuleFilter/GetModuleFilterValues",
                    requestBody,
                    WebURLCode.ORDER_MODULE_FILTER_VALUES_CODE
            );
        } catch (IOException e) {
            // The IOException is only printed, and no OnResponse call follows for this request.
            e.printStackTrace();
        }
    }

    /**
     * Requests the category list for the current selection; it is called at start-up and after
     * every value change, so the categories are rebuilt against what is selected.
     */
    private void GetModuleFilter() {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        OrderModuleFilterRequestEntity filterRequestEntity = new OrderModuleFilterRequestEntity("All"
                , "item"
                , Integer.parseInt(UserId)
                , Integer.parseInt(CompanyId)
                , selectedValues);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(filterRequestEntity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "ModuleFilter/GetModuleFilter",
                    requestBody,
                    WebURLCode.ORDER_MODULE_FILTER_CODE
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the views, gives both lists vertical layouts, creates the category, value and scroll
     * listeners, and sends the first category request.
     */
    private void UIComponent() {
        rv_filter_category = findViewById(R.id.rv_om_filter_category);
        rv_filter_subcategory = findViewById(R.id.rv_om_filter_sub_category);
        btn_filter_apply = (TextView) findViewById(R.id.btn_filter_apply);
        btn_clear_filter = (TextView) findViewById(R.id.btn_clear_filter);
        cl_range_seekar = (ConstraintLayout) findViewById(R.id.cl_range_seekar);
        custom_searchview = (SearchView) findViewById(R.id.productList_SearchView);
        cl_searchview = (ConstraintLayout) findViewById(R.id.cl_searchview);
        arr_filter_values_list = new ArrayList<>();
        // An empty list is created when no earlier filter was passed in, so the later add, size
        // and serialize calls have a list to work on.
        if (selectedValues == null)
            selectedValues = new ArrayList<>();

        btn_clear_filter.setOnClickListener(this);
        btn_filter_apply.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_filter_category.setLayoutManager(layoutManager);


        linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_filter_subcategory.setLayoutManager(linearLayoutManager);

        // A category click makes that category current, resets to page 1 with a new list and
        // requests its values; the current searchString is kept and sent along.
        onCategoryClickListner = new OrderModuleFilterAdapter.OnCategoryClickListner() {
            @Override
            public void onItemClick(OrderModuleFilterEntity.Data data, int index) {
                selectedFilterData = data;
                selectedFilterIndex = index;
                pagenumber = 1;
                arr_filter_values_list = new ArrayList<>();
                GetModuleFilterValues();
            }

            @Override
            public void onChangeSearchViewVisibility(OrderModuleFilterEntity.Data data, boolean visible) {
                if (visible) {
                    if (cl_searchview.getVisibility() == View.GONE) {
                        cl_searchview.setVisibility(View.VISIBLE);
                        custom_searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                // An empty submission gets an error toast, and false is returned
                                // so SearchView handles it its default way. Submitting "ab"
                                // instead sets searchString to "ab", resets to page 1 and fetches
                                // again.
                                if (query.length() > 0) {
                                    searchString = query;
                                    arr_filter_values_list = new ArrayList<>();
                                    pagenumber = 1;
                                    GetModuleFilterValues();
                                    return true;
                                }
                                CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {
                                // Typing alone starts no search; only a submit does.
                                return false;
                            }
                        });
                        custom_searchview.setIconifiedByDefault(true);
                        // Setting iconified to false right after setting iconified-by-default
                        // opens the field expanded at once.
                        custom_searchview.setIconified(false);
                        custom_searchview.setQueryHint(getString(R.string.search_filter));
                        // Closing clears the query and searchString and then reloads page 1
                        // without search text; returning false lets SearchView carry on with its
                        // own close handling.
                        custom_searchview.setOnCloseListener(() -> {
                            if (custom_searchview.getQuery().toString().length() == 0) {
                                custom_searchview.setQuery("", false);
                                searchString = "";
                                custom_searchview.setIconifiedByDefault(true);
                                custom_searchview.setFocusable(true);
                            } else {
                                custom_searchview.setQuery("", false);
                                searchString = "";
                                custom_searchview.setIconifiedByDefault(true);
                                custom_searchview.setFocusable(true);
                            }
                            arr_filter_values_list = new ArrayList<>();
                            pagenumber = 1;
                            GetModuleFilterValues();
                            return false;
                        });

                    }
                } else {
                    // Hiding the box clears the query and searchString so that later requests are
                    // not filtered by text the user can no longer see; no new fetch is made here.
                    if (cl_searchview.getVisibility() == View.VISIBLE) {
                        custom_searchview.setQuery("", false);
                        searchString = "";
                        cl_searchview.setVisibility(View.GONE);
                    }
                }


            }
        };

        // The first request; its reply selects the first category and loads its values.
        GetModuleFilter();

        itemSelectListner = new OrderModuleFilterValuesAdapter.OnItemSelectListner() {
            @Override
            public void onItemCheckUnCheked(OrderModuleFilterValuesEntity.Data data, int index, boolean isSHecked) {
                if (isSHecked) {
                    selectedValues.add(new OrderModuleFilterEntity.Data.SelectedValues(
                            data.getFiltertype(),
                            data.getName(),
                            data.getId(),
                            data.getTotal(),
                            data.getValue(),
                            data.isSelected()
                    ));
                } else {
                    if (selectedValues.size() > 0) {
                        // The loop does not stop at a match, so i ends on the last matching index,
                        // and at most one entry is removed.
                        int i = -1;
                        for (OrderModuleFilterEntity.Data.SelectedValues value : selectedValues) {
                            if (value.getFiltertype().equals(data.getFiltertype()) && value.getId() == data.getId()) {
                                i = selectedValues.indexOf(value);
                            }
                        }
                        if (i >= 0) {
                            selectedValues.remove(i);
                        }
                    }
                }
                data.setSelected(isSHecked);
                GetModuleFilter();

            }

            @Override
            public void onRadioButtonCheckUnCheked(OrderModuleFilterValuesEntity.Data data, int index) {
                int i = -1;
                for (OrderModuleFilterEntity.Data.SelectedValues value : selectedValues) {
                    if (value.getFiltertype().equals(data.getFiltertype())) {
                        i = selectedValues.indexOf(value);
                    }
                }
                if (i >= 0) {
                    selectedValues.remove(i);
                }
                selectedValues.add(new OrderModuleFilterEntity.Data.SelectedValues(
                        data.getFiltertype(),
                        data.getName(),
                        data.getId(),
                        data.getTotal(),
                        data.getValue(),
                        data.isSelected()
                ));

                GetModuleFilter();
            }
        };

        // Paging is driven from the overridden onScrolled. When the last visible position equals
        // the last item (for example, position 19 of 20 items), LoadMore is cleared and
        // pagenumber, already moved on by the previous reply, is fetched.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                LogUtils.printVerbose("Scroll", lastCompletelyVisibleItemPosition + " : " + linearLayoutManager.getItemCount());
                // Fetch the next page once the last item is visible
                if (lastCompletelyVisibleItemPosition == linearLayoutManager.getItemCount() - 1 && LoadMore) {
                    LoadMore = false;
                    GetModuleFilterValues();
                }

            }
        };

        rv_filter_subcategory.addOnScrollListener(scrollListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Cancel", "false");
            setResult(Activity.RESULT_CANCELED, returnIntent);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * WebService calls this with the request code, so each branch moves to the UI thread before
     * touching views. A parse failure is caught and printed, and the screen is left as it was.
     */
    @Override
    public void OnResponse(String RequestID, String Result, String Response) {

        switch (RequestID) {
            case WebURLCode.ORDER_MODULE_FILTER_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleFilterEntity entity = Smart.GetGSON().fromJson(Response, OrderModuleFilterEntity.class);
                        // Only a successful reply with at least one category is acted on; any
                        // other reply leaves the current lists unchanged.
                        if (entity.statuscode && entity.getArrayList().size() > 0) {
                            boolean isFirst = false;
                            // On the first reply the first category is copied into
                            // selectedFilterData, so it becomes the current category and its
                            // values load. Later replies keep whatever category the user picked.
                            if (selectedFilterData == null) {
                                isFirst = true;
                                selectedFilterData = new OrderModuleFilterEntity.Data(
                                        entity.getArrayList().get(0).getFiltercolumn(),
                                        entity.getArrayList().get(0).getDisplayname(),
                                        entity.getArrayList().get(0).getSelectiontype(),
                                        entity.getArrayList().get(0).isSearchboxvisible(),
                                        entity.getArrayList().get(0).getFilterValues());
                            }
                            arr_filter_list = new ArrayList<>();
                            arr_filter_list.addAll(entity.getArrayList());
                            // The adapter is rebuilt on every reply and given selectedFilterData
                            // along with the category click listener.
                            filterCategoryAdapter = new OrderModuleFilterAdapter(arr_filter_list, CurrentActivity, selectedFilterData, onCategoryClickListner);
                            rv_filter_category.setAdapter(filterCategoryAdapter);
                            // Values are requested only on the first load; category refreshes
                            // after a check change do not reload the values list.
                            if (isFirst) {
                                GetModuleFilterValues();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.ORDER_MODULE_FILTER_VALUES_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleFilterValuesEntity entity = Smart.GetGSON().fromJson(Response, OrderModuleFilterValuesEntity.class);
                        if (entity.statuscode) {
                            if (entity.getArrayList().size() > 0) {
                                if (rv_filter_subcategory.getVisibility() == View.GONE) {
                                    rv_filter_subcategory.setVisibility(View.VISIBLE);

                                }
                                // Each reply's rows are appended to whatever pages were already
                                // loaded.
                                arr_filter_values_list.addAll(entity.getArrayList());
                                // pagenumber still holds the page that was requested, so a value
                                // above 1 means this reply extends the list and the existing
                                // adapter is only notified. Page 1 builds a new adapter using the
                                // category's selection type.
                                if (pagenumber > 1) {
                                    subCategoryAdapter.notifyDataSetChanged();
                                } else {
                                    if (arr_filter_values_list.size() > 0) {
                                    subCategoryAdapter = new OrderModuleFilterValuesAdapter(CurrentActivity, arr_filter_values_list, selectedFilterData.getSelectiontype(), itemSelectListner);
                                    rv_filter_subcategory.setAdapter(subCategoryAdapter);
                                    subCategoryAdapter.notifyDataSetChanged();
                                }else {
                                      arr_filter_values_list.clear();
                                      subCategoryAdapter.notifyDataSetChanged();
                                     rv_filter_subcategory.setVisibility(View.GONE);
                                }
                                }
                                // For example, with current 1, total count 3 and next 2,
                                // pagenumber becomes 2 and LoadMore is set true. When current
                                // equals the total count, or next is not above current, paging
                                // stops.
                                if (entity.getCurrent() != entity.getTotalCount()) {
                                    if (entity.getNext() > entity.getCurrent()) {
                                        pagenumber = entity.getNext();
                                        LoadMore = true;
                                    } else {

                                        LoadMore = false;
                                    }
                                } else {
                                    LoadMore = false;
                                }

                            }  else {
                                // An empty reply clears the whole list, including pages loaded
                                // before it, and hides the values view.
                                arr_filter_values_list.clear();
                                rv_filter_subcategory.setVisibility(View.GONE);
                                subCategoryAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear_filter) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Cancel", "true");
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        } else if (id == R.id.btn_filter_apply) {
            if (selectedValues.size() > 0) {
                Intent returnIntent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("FILTER", selectedValues);
                returnIntent1.putExtra("FILTERBUNDLE", bundle1);
                setResult(Activity.RESULT_OK, returnIntent1);
                finish();
            } else {
                CustomToast.makeText(CurrentActivity, getResources().getString(R.string.filter_empty_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }
}
