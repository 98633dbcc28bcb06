/*
 * Shows a two-pane filter screen: the left list holds filter categories fetched from the server,
 * and the right list holds the values of the chosen category, fetched a page at a time with
 * optional search text. A tick, a radio choice or a date edit updates selected_category_values,
 * the list of chosen values that arrives through the "FILTERBUNDLE" extra. After a tick or a radio
 * choice, and after a date edit once both dates are set, the categories are requested again with
 * that list. Replies come back through OnResponse, keyed by request id, and are applied on the UI
 * thread. Apply returns the list with RESULT_OK, while clear, back and home return RESULT_CANCELED
 * with a "Cancel" extra of "true" or "false".
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.RequestEntity.GetTaskModuleCategoryFilterEntity;
import app.welralor.RequestEntity.GetTaskModuleSubCategoryFilterEntity;
import app.welralor.adapter.TaskModuleCategoryFilterAdapter;
import app.welralor.adapter.TaskModuleSubCategoryFilterAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.TaskModuleCategoryFilterEntity;
import app.welralor.entities.TaskModuleSubCategoryFilterEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Acts as its own click handler, web-service callback and listener for both adapters, so every row
 * tap or edit in either list lands in the methods below.
 */
public class TaskModuleFilterActivity extends AppCompatActivity implements View.OnClickListener,
        WebService.WSResponse, TaskModuleCategoryFilterAdapter.OnClickTaskModuleCategoryList,
        TaskModuleSubCategoryFilterAdapter.OnTaskModuleSubCategorySelect {

    private Activity CurrentActivity = this;
    /**
     * selectionType comes from the chosen category and is handed to each new value adapter.
     * searchString is sent with every value request and goes back to "" when the category changes
     * or the search box closes or hides.
     */
    private String UserId, CompanyId, selectionType = "", searchString = "", filtercolumn = "";
    private RecyclerView rv_task_module_filter_category, rv_task_module_filter_subcategory;
    private TextView btn_task_module_filter_clear, btn_task_module_filter_apply;
    private ConstraintLayout cl_task_module_filter_searchview;
    private SearchView sv_task_module_filter_subcategory;
    private TaskModuleCategoryFilterAdapter taskModuleCategoryFilterAdapter;
    private TaskModuleSubCategoryFilterAdapter taskModuleSubCategoryFilterAdapter;
    private String module_name, submodule_name;
    /**
     * Category rows from the latest category reply; cleared and refilled in place on each reply.
     */
    private ArrayList<TaskModuleCategoryFilterEntity.Data> arr_category_list;
    /**
     * Value rows shown on the right; replaced with a new list on every reset to page 1 and
     * appended to for later pages.
     */
    private ArrayList<TaskModuleSubCategoryFilterEntity.Data> arr_subcategory_list;
    /**
     * Chosen values, with at most one entry per filter type and id for edits and one entry per
     * filter type for radio rows. It is sent with every request and returned on apply.
     */
    private ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Category whose values are shown. It is set by the first category reply while still null, or
     * by a tap. Every values request reads its filter column, so it must be set before one is
     * sent.
     */
    private TaskModuleCategoryFilterEntity.Data selectedCategoryData;
    /**
     * Page sent with the next values request. It is reset to 1 on a new category, a search submit
     * or a search close, and is advanced to the reply's next page.
     */
    private int pagenumber = 1;
    /**
     * Set once the Start or End date row is edited and never reset here. Together they gate both
     * the apply button and the category refresh after date edits.
     */
    private boolean isStartDate = false, isEndDate = false;
    /**
     * True while another page of values may be requested; the scroll listener clears it before
     * each request.
     */
    private Boolean LoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_module_filter);

        // init must run first, because the category request started inside UIComponent uses the
        // ids, module names and selection list that init reads.
        init();
        UIComponent();
    }

    private void init() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both ids must be numeric strings, because every request builder passes them to
        // Integer.parseInt.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        if (getIntent() != null) {
            // Earlier choices come back under the same "FILTER" and "FILTERBUNDLE" keys that apply
            // writes, so a caller can pass the returned list straight back in.
            Bundle bn = getIntent().getBundleExtra("FILTERBUNDLE");
            if ((ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues>) bn.getSerializable("FILTER") != null) {
                selected_category_values = (ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues>) bn
                        .getSerializable("FILTER");
            }
            // Module and submodule names are sent unchanged with every category and value request.
            module_name = getIntent().getExtras().getString("module_name");
            submodule_name = getIntent().getExtras().getString("submodule_name");
        }
    }

    private void UIComponent() {
        cl_task_module_filter_searchview = findViewById(R.id.cl_task_module_filter_searchview);

        sv_task_module_filter_subcategory = findViewById(R.id.sv_task_module_filter_subcategory);
        // Starts with the search box unfocused.
        sv_task_module_filter_subcategory.clearFocus();

        rv_task_module_filter_category = findViewById(R.id.rv_task_module_filter_category);
        LinearLayoutManager mLayoutManagerc = new LinearLayoutManager(CurrentActivity);
        mLayoutManagerc.setOrientation(RecyclerView.VERTICAL);
        rv_task_module_filter_category.setLayoutManager(mLayoutManagerc);
        rv_task_module_filter_category.addItemDecoration(new DividerItemDecoration(
                rv_task_module_filter_category.getContext(), DividerItemDecoration.VERTICAL));

        rv_task_module_filter_subcategory = findViewById(R.id.rv_task_module_filter_subcategory);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_task_module_filter_subcategory.setLayoutManager(mLayoutManager);
        // Both lists get the same vertical divider style, taken from the category list's context.
        rv_task_module_filter_subcategory.addItemDecoration(new DividerItemDecoration(
                rv_task_module_filter_category.getContext(), DividerItemDecoration.VERTICAL));

        btn_task_module_filter_clear = findViewById(R.id.btn_task_module_filter_clear);
        btn_task_module_filter_clear.setOnClickListener(this);

        btn_task_module_filter_apply = findViewById(R.id.btn_task_module_filter_apply);
        btn_task_module_filter_apply.setOnClickListener(this);

        // Guarantees a non-null list, because later code calls size, add and remove on it without
        // checking.
        if (selected_category_values == null) {
            selected_category_values = new ArrayList<>();
        }

        arr_category_list = new ArrayList<>();
        arr_subcategory_list = new ArrayList<>();

        // First category request; its reply picks the default category and then loads that
        // category's values.
        GetTaskModuleCategoryFilter();

        // Loads the next page of subcategory values once the last item becomes visible
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                LogUtils.printVerbose("Scroll", lastPosition + " : " + mLayoutManager.getItemCount());

                // The last row stays visible across many scroll events, so LoadMore is cleared
                // before the request is sent. This allows one page request at a time. Only an
                // ORDER_MODULE_FILTER_VALUES_CODE response that reports a further page sets it back to true.
                if (lastPosition == mLayoutManager.getItemCount() - 1) {
                    if (LoadMore) {
                        LoadMore = false;
                        GetTaskModuleSubCategoryFilter();
                    }
                }
            }

            // Left empty; paging is driven from onScrolled instead.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            }
        };

        // Attached only to the value list; the category list has no paging.
        rv_task_module_filter_subcategory.addOnScrollListener(scrollListener);
    }

    private void GetTaskModuleCategoryFilter() {
        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them, and
        // pretty printing only changes layout.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Carries the current selection list, so each reply reflects the values chosen so far.
        GetTaskModuleCategoryFilterEntity getTaskModuleCategoryFilterEntity = new GetTaskModuleCategoryFilterEntity(
                submodule_name,
                module_name,
                Integer.parseInt(UserId),
                Integer.parseInt(CompanyId),
                selected_category_values
        );

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(getTaskModuleCategoryFilterEntity));
        try {
            // The request id ORDER_MODULE_FILTER_CODE is the key OnResponse uses to route this reply.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL +
                    "ModuleFilter/GetModuleFilter", body, WebURLCode.ORDER_MODULE_FILTER_CODE);
        } catch (IOException e) {
            // On an IOException the trace is printed and no reply arrives, so both lists keep what
            // they already show.
            e.printStackTrace();
        }
    }

    private void GetTaskModuleSubCategoryFilter() {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Sends the search text, the selection list, the filter column of selectedCategoryData and
        // the current page, in the order the entity constructor takes them.
        GetTaskModuleSubCategoryFilterEntity getTaskModuleSubCategoryFilterEntity = new GetTaskModuleSubCategoryFilterEntity(
                submodule_name,
                module_name,
                Integer.parseInt(UserId),
                Integer.parseInt(CompanyId),
                searchString,
                selected_category_values,
                selectedCategoryData.getFiltercolumn(),
                pagenumber
        );

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(getTaskModuleSubCategoryFilterEntity));
        try {
            // The request id ORDER_MODULE_FILTER_VALUES_CODE is the key OnResponse uses to route this reply.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL +
                    "ModuleFilter/GetModuleFilterValues", body, WebURLCode.ORDER_MODULE_FILTER_VALUES_CODE);
        } catch (IOException e) {
            // As with the category request, a failure only prints the trace and leaves the value
            // list as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clear finishes with "Cancel" set to "true", while back and home send "false", so the
            // caller can tell them apart under the same RESULT_CANCELED. The selection list itself
            // is not emptied here.
            case R.id.btn_task_module_filter_clear:
                Intent cintent = new Intent();
                cintent.putExtra("Cancel", "true");
                setResult(Activity.RESULT_CANCELED, cintent);
                finish();
                break;

            case R.id.btn_task_module_filter_apply:
                // Apply needs at least one chosen value; otherwise an error toast shows and the
                // screen stays open.
                if (selected_category_values.size() > 0) {
                    // A lone date blocks apply. For example, editing only the Start row leaves
                    // isStartDate true and isEndDate false, so the "Please Select EndDate" warning
                    // shows. Both dates, or neither, let apply go through.
                    if (isStartDate && !isEndDate) {
                        CustomToast.makeText(CurrentActivity, "Please Select EndDate",
                                Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    } else if (!isStartDate && isEndDate) {
                        CustomToast.makeText(CurrentActivity, "Please Select StartDate",
                                Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Written under the same keys init reads.
                        bundle.putSerializable("FILTER", selected_category_values);
                        intent.putExtra("FILTERBUNDLE", bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getResources().getString(R.string.filter_empty_error), Toast.LENGTH_SHORT,
                            CustomToast.ERROR).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow sets a "Cancel" of "false" and then goes through onBackPressed,
        // which sets the same result again before finishing.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("Cancel", "false");
            setResult(Activity.RESULT_CANCELED, intent);
            onBackPressed();
        }
        // Returns the superclass result for every item, the home item included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so that it is in place when the activity
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("Cancel", "false");
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public void OnTaskModuleCategorySelect(TaskModuleCategoryFilterEntity.Data data) {
        // A tap switches the right pane to this category and restarts its values from page 1 with
        // no search text.
        selectionType = data.getSelectiontype();
        selectedCategoryData = data;

        pagenumber = 1;
        searchString = "";
        // Passing false for submit clears the box without firing onQueryTextSubmit, so only the
        // request below is sent.
        sv_task_module_filter_subcategory.setQuery("", false);
        // A new list, not a clear, because the page-1 reply builds a new adapter around the
        // current arr_subcategory_list.
        arr_subcategory_list = new ArrayList<>();

        GetTaskModuleSubCategoryFilter();
    }

    @Override
    public void OnTaskModuleCategorySearchViewVisibility(TaskModuleCategoryFilterEntity.Data data, boolean isVisible) {
        if (isVisible) {
            // Listeners are attached only when the box goes from GONE to VISIBLE, so repeated
            // visible calls do not register them again.
            if (cl_task_module_filter_searchview.getVisibility() == View.GONE) {
                cl_task_module_filter_searchview.setVisibility(View.VISIBLE);

                sv_task_module_filter_subcategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // An empty submit shows an error and returns false, which leaves the event
                        // to the SearchView's default handling.
                        if (query.length() > 0) {
                            searchString = query;
                            // A new search restarts paging, using the same reset as a category
                            // change.
                            arr_subcategory_list = new ArrayList<>();
                            pagenumber = 1;
                            GetTaskModuleSubCategoryFilter();
                            return true;
                        } else {
                            CustomToast.makeText(CurrentActivity, getString(R.string.search_error),
                                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            return false;
                        }
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // No filtering while typing; values are requested only on submit.
                        return false;
                    }
                });

                sv_task_module_filter_subcategory.setIconifiedByDefault(true);
                sv_task_module_filter_subcategory.setFocusable(false);
                // Expands the box and then clears focus, leaving it open but unfocused with the
                // hint below.
                sv_task_module_filter_subcategory.setIconified(false);
                sv_task_module_filter_subcategory.clearFocus();
                sv_task_module_filter_subcategory.setQueryHint(getString(R.string.search_title));
                // Closing clears searchString and reloads the values from page 1 without the
                // search text. Returning false keeps the SearchView's own close handling.
                sv_task_module_filter_subcategory.setOnCloseListener(() -> {
                    // Both branches drop the search text and empty the box. They differ only in
                    // the iconified default and in focusability.
                    if (sv_task_module_filter_subcategory.getQuery().toString().length() == 0) {
                        searchString = "";
                        sv_task_module_filter_subcategory.setQuery("", false);
                        sv_task_module_filter_subcategory.setIconifiedByDefault(false);
                        sv_task_module_filter_subcategory.clearFocus();
                    } else {
                        searchString = "";
                        sv_task_module_filter_subcategory.setQuery("", false);
                        sv_task_module_filter_subcategory.setIconifiedByDefault(true);
                        sv_task_module_filter_subcategory.setFocusable(false);
                        sv_task_module_filter_subcategory.clearFocus();
                    }
                    // A search close restarts paging, using the same reset as a category change.
                    pagenumber = 1;
                    arr_subcategory_list = new ArrayList<>();
                    GetTaskModuleSubCategoryFilter();
                    return false;
                });
            }
        } else {
            // Hiding clears the search text but does not reload values; the next values request
            // runs without it.
            if (cl_task_module_filter_searchview.getVisibility() == View.VISIBLE) {
                searchString = "";
                sv_task_module_filter_subcategory.setQuery("", false);
                cl_task_module_filter_searchview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnTaskModuleSubCategoryCheck(TaskModuleSubCategoryFilterEntity.Data data, boolean b, int position) {
        // A tick appends a new entry built from the row; the selected flag b is stored with it.
        if (b) {
            selected_category_values.add(new TaskModuleCategoryFilterEntity.Data.SelectedValues(
                    data.getFiltertype(), data.getName(), data.getId(), data.getTotal(), data.getValue(), b));
        } else {
            if (selected_category_values.size() > 0) {
                // An untick looks for the entry with the same filter type and id, keeping the last
                // match, and removes that position.
                int index = 0;
                for (TaskModuleCategoryFilterEntity.Data.SelectedValues selectedValues : selected_category_values) {
                    if (selectedValues.getFiltertype().equals(data.getFiltertype())) {
                        if (selectedValues.getId() == data.getId()) {
                            index = selected_category_values.indexOf(selectedValues);
                        }
                    }
                }
                selected_category_values.remove(index);
            }
        }
        // Marks the row so its adapter shows the new state.
        data.setSelected(b);
        // Refreshes the categories with the updated selection list.
        GetTaskModuleCategoryFilter();
    }

    @Override
    public void OnTaskModuleSubCategoryRadio(TaskModuleSubCategoryFilterEntity.Data data, int pos) {
        // Radio rows keep one value per filter type. For example, if type "Status" has "Open" at
        // index 2, choosing "Closed" removes index 2 and appends "Closed" at the end, so the order
        // of entries can change.
        int index = -1;
        for (TaskModuleCategoryFilterEntity.Data.SelectedValues selectedValues : selected_category_values) {
            if (selectedValues.getFiltertype().equals(data.getFiltertype())) {
                index = selected_category_values.indexOf(selectedValues);
            }
        }

        if (index >= 0)
            selected_category_values.remove(index);
        // Stores the row's own isSelected value, not a fixed true.
        selected_category_values.add(new TaskModuleCategoryFilterEntity.Data.SelectedValues(
                data.getFiltertype(), data.getName(), data.getId(), data.getTotal(), data.getValue(), data.isSelected()));

        GetTaskModuleCategoryFilter();
    }

    @Override
    public void OnTaskModuleSubCategoryEdit(TaskModuleSubCategoryFilterEntity.Data data, int pos, String value) {
        // Only rows whose name equals Constants.Start or Constants.End set the date flags; other
        // edited rows are stored the same way but leave both flags unchanged.
        if (data.getName().equals(Constants.Start))
            isStartDate = true;
        else if (data.getName().equals(Constants.End))
            isEndDate = true;
        LogUtils.printInfo("value", value);
        // Reorders the day-month-year text from the row into year-month-day form before it is
        // stored in the list or on the row.
        String strConvert_date = DateTimeUtils.ConvertDateFormat(value, "dd-MM-yyyy", "yyyy-MM-dd");
        LogUtils.printInfo("strConvert_date", strConvert_date);

        // An entry with the same filter type and id is replaced in place; otherwise the value is
        // appended. An empty list skips the search and appends at once.
        if (selected_category_values.size() > 0) {
            boolean existing = false;
            int index = 0;
            for (TaskModuleCategoryFilterEntity.Data.SelectedValues selectedValues : selected_category_values) {
                if (selectedValues.getFiltertype().equals(data.getFiltertype())) {
                    if (selectedValues.getId() == data.getId()) {
                        existing = true;
                        index = selected_category_values.indexOf(selectedValues);
                    }
                }
            }

            if (existing) {
                selected_category_values.set(index, new TaskModuleCategoryFilterEntity.Data.SelectedValues(
                        data.getFiltertype(), data.getName(), data.getId(), data.getTotal(), strConvert_date, data.isSelected()));
            } else {
                selected_category_values.add(new TaskModuleCategoryFilterEntity.Data.SelectedValues(
                        data.getFiltertype(), data.getName(), data.getId(), data.getTotal(), strConvert_date, data.isSelected()));
            }
        } else {
            selected_category_values.add(new TaskModuleCategoryFilterEntity.Data.SelectedValues(
                    data.getFiltertype(), data.getName(), data.getId(), data.getTotal(), strConvert_date, data.isSelected()));
        }
        // The row keeps the converted text, so it holds the same value as the list entry.
        data.setValue(strConvert_date);
        // Categories are refreshed only after both dates have been edited. Until then a single
        // date changes only the local list, and every later edit refreshes.
        if (isStartDate && isEndDate) {
            GetTaskModuleCategoryFilter();
        }
    }

    @Override
    public void OnResponse(String requestId, String tag, String response) {
        // Routes each reply by request id, and other ids are ignored. A null or empty response is
        // dropped, leaving both lists unchanged.
        switch (requestId) {

            case WebURLCode.ORDER_MODULE_FILTER_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    // Parsing and all view changes are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            TaskModuleCategoryFilterEntity taskModuleCategoryFilterEntity = gson.fromJson(
                                    response, TaskModuleCategoryFilterEntity.class);

                            // A false status or an empty category list leaves the screen as it is.
                            if (taskModuleCategoryFilterEntity.statuscode) {
                                if (taskModuleCategoryFilterEntity.getArrayList().size() > 0) {
                                    boolean isDefault = false;
                                    // Only the first reply, while selectedCategoryData is still
                                    // null, picks the first category as the default and copies its
                                    // fields. isDefault then starts that category's values load.
                                    // Later replies, which follow selection changes, only rebuild
                                    // the category list.
                                    if (selectedCategoryData == null) {
                                        selectedCategoryData = new TaskModuleCategoryFilterEntity.Data(
                                                taskModuleCategoryFilterEntity.getArrayList().get(0).getFiltercolumn(),
                                                taskModuleCategoryFilterEntity.getArrayList().get(0).getDisplayname(),
                                                taskModuleCategoryFilterEntity.getArrayList().get(0).getSelectiontype(),
                                                taskModuleCategoryFilterEntity.getArrayList().get(0).isSearchboxvisible(),
                                                taskModuleCategoryFilterEntity.getArrayList().get(0).getFilterValues()
                                        );

                                        selectionType = taskModuleCategoryFilterEntity.getArrayList().get(0).getSelectiontype();
                                        isDefault = true;
                                    }
                                    arr_category_list.clear();
                                    arr_category_list.addAll(taskModuleCategoryFilterEntity.getArrayList());

                                    // A new adapter is built around the same arr_category_list
                                    // object on every reply.
                                    taskModuleCategoryFilterAdapter = new TaskModuleCategoryFilterAdapter(
                                            CurrentActivity,
                                            arr_category_list
                                    );
                                    rv_task_module_filter_category.setAdapter(taskModuleCategoryFilterAdapter);
                                    if (isDefault)
                                        GetTaskModuleSubCategoryFilter();
                                }
                            }
                        }
                    });
                }
                break;

            // Handles a page of values for the current category, search text and page number.
            case WebURLCode.ORDER_MODULE_FILTER_VALUES_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            TaskModuleSubCategoryFilterEntity taskModuleSubCategoryFilterEntity = gson.fromJson(
                                    response, TaskModuleSubCategoryFilterEntity.class);

                            if (taskModuleSubCategoryFilterEntity.statuscode) {
                                if (taskModuleSubCategoryFilterEntity.getArrayList().size() > 0) {
                                    // Shows the value list again if it was hidden.
                                    if (rv_task_module_filter_subcategory.getVisibility() == View.GONE) {
                                        rv_task_module_filter_subcategory.setVisibility(View.VISIBLE);
                                    }
                                    // Appends to whatever list is current. After a reset that list
                                    // is new and empty, so page 1 starts fresh.
                                    arr_subcategory_list.addAll(taskModuleSubCategoryFilterEntity.getArrayList());

                                    // pagenumber still holds the page just requested, because it
                                    // is advanced only below. A page above 1 is appended to the
                                    // existing adapter, while page 1 gets a new adapter that takes
                                    // the current selectionType.
                                    if (pagenumber > 1) {
                                        taskModuleSubCategoryFilterAdapter.notifyDataSetChanged();
                                    } else {
                                        if (arr_subcategory_list.size() > 0) {
                                            taskModuleSubCategoryFilterAdapter = new TaskModuleSubCategoryFilterAdapter(
                                                    CurrentActivity,
                                                    arr_subcategory_list,
                                                    selectionType,
                                                    getSupportFragmentManager()
                                            );
                                            rv_task_module_filter_subcategory.setAdapter(taskModuleSubCategoryFilterAdapter);
                                        } else {
                                            arr_subcategory_list.clear();
                                            taskModuleSubCategoryFilterAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    // Decides whether scrolling may fetch more. For example,
                                    // current 1, totalCount 3 and next 2 sets pagenumber to 2 and
                                    // allows one more request. If current equals totalCount, or
                                    // next is not above current, paging stops.
                                    if (taskModuleSubCategoryFilterEntity.getCurrent() != taskModuleSubCategoryFilterEntity.getTotalCount()) {
                                        if (taskModuleSubCategoryFilterEntity.getNext() > taskModuleSubCategoryFilterEntity.getCurrent()) {
                                            pagenumber = taskModuleSubCategoryFilterEntity.getNext();
                                            LoadMore = true;
                                        } else
                                            LoadMore = false;
                                    } else
                                        LoadMore = false;

                                } else {
                                    // An empty page shows an empty list through a fresh adapter;
                                    // LoadMore is left as it was.
                                    arr_subcategory_list.clear();
                                    taskModuleSubCategoryFilterAdapter = new TaskModuleSubCategoryFilterAdapter(
                                            CurrentActivity,
                                            arr_subcategory_list,
                                            selectionType,
                                            getSupportFragmentManager()
                                    );
                                    rv_task_module_filter_subcategory.setAdapter(taskModuleSubCategoryFilterAdapter);
                                }
                            } else {
                                // A false status also shows an empty value list through a fresh
                                // adapter.
                                arr_subcategory_list.clear();
                                taskModuleSubCategoryFilterAdapter = new TaskModuleSubCategoryFilterAdapter(
                                        CurrentActivity,
                                        arr_subcategory_list,
                                        selectionType,
                                        getSupportFragmentManager()
                                );
                                rv_task_module_filter_subcategory.setAdapter(taskModuleSubCategoryFilterAdapter);
                            }
                        }
                    });
                }
                break;
        }
    }
}
