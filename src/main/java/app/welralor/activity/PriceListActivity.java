/*
 * Shows the company's price list as a paged, searchable RecyclerView and turns chosen items into
 * shared text or a quotation PDF. onCreate reads the user and company ids from shared preferences
 * and requests page 1. Each GET_PRICE_LIST_URL_CODE reply appends rows to arr_price_list and moves
 * pagenumber on, and the scroll listener asks for the next page while LoadMore holds. Search text,
 * the filter screen opened from the floating button and the adapter's row callbacks all reset or
 * edit these same fields. For a quotation, the PDF menu item or a row's print action opens
 * SearchCustomerDialog; its onSearch fetches company details, and that reply calls
 * CreateNewPdfFile, which reads IsPrint to choose between the whole selection and the single
 * printed row.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.SaveEntities.SavePriceListEntity;
import app.welralor.adapter.PriceListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.dialog.InstantLeadDialog;
import app.welralor.dialog.SearchCustomerDialog;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.GetPriceListCompanyDetailEntity;
import app.welralor.entities.PDFDataListEntity;
import app.welralor.entities.PriceListEntity;
import app.welralor.entities.TaskModuleCategoryFilterEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implements the web-service callbacks and the adapter, pop-up, customer-dialog and drawable-click
 * listeners, so it handles its own replies and also relays events to whichever dialog it currently
 * holds.
 */
public class PriceListActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, PriceListAdapter.OnProductClick, PopUpListWithSearchObject.PopUpListDialogClickListener, SearchCustomerDialog.onSearchCustomerData, CustomDrawableEditText.DrawableClickListener {
    private final static String TAG = PriceListActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult for the filter screen and matched again in
     * onActivityResult.
     */
    private static final int TASK_FILTER = 1221;
    /**
     * Request code handed to InstantLeadDialog.showForResult in onCreateLead.
     */
    private final int DIALOG_RESULT = 1111;

    /**
     * Set to this in the constructor and used wherever a Context or Activity is needed, including
     * inside the anonymous listeners.
     */
    private Activity CurrentActivity;
    /**
     * arr_price_list holds every row loaded so far across pages; arr_price_list_back_up is
     * assigned the very same list after each page, so a local filter can point arr_price_list back
     * at the full set afterwards.
     */
    private ArrayList<PriceListEntity.Data> arr_price_list,arr_price_list_back_up;

    private RecyclerView rv_price_list;
    /**
     * searchString is the lowercased query last typed and is resent with every scroll-driven page;
     * assigneeId stays empty from init and is the only argument given to the instant lead dialog.
     */
    private String searchString, assigneeId;
    private InstantLeadDialog instantLeadDialog;
    /**
     * 1-based page sent with each request; the value 1 also marks the reply that rebuilds the
     * adapter and clears the quotation selection.
     */
    int pagenumber=1;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Gates the scroll listener's page requests and is set again by every successful list reply
     * from its nextpage and totalcount.
     */
    private Boolean LoadMore = true;
    private PriceListAdapter priceListAdapter;
    private String UserName,UserId, CompanyName,CompanyId;
    /**
     * Filter choices sent inside each list request and passed to and from
     * TaskModuleFilterActivity.
     */
    private ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values;
    /**
     * arr_pdf_price_list is the quotation selection built by the like and add/remove callbacks;
     * arr_pdf_price_print_list holds only the row passed to onPrint.
     */
    private ArrayList<PriceListEntity.Data> arr_pdf_price_list, arr_pdf_price_print_list;
    /**
     * Chooses which of the two selection lists CreateNewPdfFile uses: true only after onPrint,
     * false after the PDF menu item, sharing or any like change.
     */
    private Boolean IsPrint = false;
    /**
     * Company details from the last successful company-detail reply, handed to the PDF writer with
     * the items.
     */
    private GetPriceListCompanyDetailEntity.Data arr_company_price_list;
    /**
     * Kept after showing so that web replies, pop-up choices and drawable clicks can be forwarded
     * to it.
     */
    private SearchCustomerDialog searchCustomerDialog;
    private String prc_list_id;

    /**
     * The field is set here, before onCreate runs, so every later listener and request already has
     * it.
     */
    public PriceListActivity() {
        CurrentActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first because UIComponent sends the first request, which uses the ids,
        // lists and empty search string that init sets.
        init();
        UIComponent();

    }

    private void UIComponent() {
        // Keeps a filter already present and otherwise starts with an empty list, so the first
        // request sends an empty filter rather than null.
        if (selected_category_values == null)
            selected_category_values = new ArrayList<>();

        FloatingActionButton fab_price_list = findViewById(R.id.fab_price_list);
        fab_price_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current filter is handed over in a bundle under FILTER, and the chosen one
                // comes back the same way to onActivityResult under TASK_FILTER.
                Intent i = new Intent(CurrentActivity, TaskModuleFilterActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("FILTER", selected_category_values);
                i.putExtra("FILTERBUNDLE", args);
                i.putExtra("module_name", "All");
                i.putExtra("submodule_name", "Item".toLowerCase());
                startActivityForResult(i, TASK_FILTER);
            }

        });

        rv_price_list = findViewById(R.id.cpl_rv_price_list);
        rv_price_list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_price_list.setLayoutManager(llm);

        // The listener shares the layout manager set just above so it can tell when the last rows
        // come into view.
        scrollListener = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "ScrollListener");
                // LoadMore is cleared by the GET_PRICE_LIST_URL_CODE response once the server reports no further
                // page, so scrolling past the end sends no more requests.
                if (LoadMore) {
                    GetPriceListData(searchString);
                }
            }
        };
        rv_price_list.addOnScrollListener(scrollListener);

        // Both selection lists are created here, before the first reply arrives, since that reply
        // clears arr_pdf_price_list when pagenumber is 1.
        arr_pdf_price_list = new ArrayList<>();
        arr_pdf_price_print_list = new ArrayList<>();


        // First fetch: pagenumber is 1 and searchString is empty, so this asks for the first 200
        // rows with no search text and whatever category filter is stored.
        GetPriceListData(searchString);
    }

    private void init() {

        // Each value falls back to an empty string when the preference is missing, and that empty
        // string then goes into requests unchanged.
        UserName = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name", "");
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");
        CompanyName = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName", "");
        arr_price_list = new ArrayList<>();
        arr_price_list_back_up =new ArrayList<>();
        searchString = "";
        assigneeId = "";
    }

    private void GetPriceListData(String searchstring) {

        // Wraps the current text with a fixed false flag for the request body.
        SavePriceListEntity.Search search = new SavePriceListEntity.Search(searchstring, false);

        // Each request asks for up to 200 rows of the page held in pagenumber. pagenumber only
        // moves forward through the GET_PRICE_LIST_URL_CODE response or is reset to 1 by a search or a filter applied.
        SavePriceListEntity savePriceListEntity = new SavePriceListEntity(pagenumber, 200, CompanyId, UserId, "1", search, selected_category_values);

        // serializeNulls keeps null fields in the JSON, so every key of SavePriceListEntity is
        // sent even when unset; pretty printing only changes the layout of the text that is logged
        // and sent.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        LogUtils.printVerbose(TAG, gson.toJson(savePriceListEntity));

        // The same JSON that was just logged becomes the request body.
        RequestBody LocationDataModelObj = RequestBody.create(WebAPIConstants.JSON, gson.toJson(savePriceListEntity));

        try {
            // Task code GET_PRICE_LIST_URL_CODE routes the reply to the GET_PRICE_LIST_URL_CODE case of OnResponse. An IOException
            // here is only printed, so the list simply stays as it was.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "PriceList/GetPriceList/DeviceType=Android", LocationDataModelObj, WebURLCode.GET_PRICE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String taskcode, String requestCode, String response) {

        // Dispatches on the task code given with each request; codes this class did not issue fall
        // to default and go to the dialogs.
        switch (taskcode) {
            case WebURLCode.GET_PRICE_LIST_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // Parsing runs on the calling thread; all list and view updates are posted
                        // with runOnUiThread.
                        PriceListEntity priceListEntity = Smart.GetGSON().fromJson(response, PriceListEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (priceListEntity.statuscode) {
                                    ArrayList<PriceListEntity> arr_price_list_entity = new ArrayList<PriceListEntity>(Arrays.asList(priceListEntity));
                                    // A successful first-page response clears the quotation
                                    // selection; pages loaded by scrolling keep it.
                                    if (pagenumber == 1) {
                                        arr_pdf_price_list.clear();
                                    }
                                    for (int i = 0; i < priceListEntity.getArr_data().size(); i++) {
                                        // Each server row is rebuilt as a new Data and appended,
                                        // so rows of later pages land after those already shown;
                                        // the three trailing arguments always start as "0", false
                                        // and "0".
                                        arr_price_list.add(new PriceListEntity.Data(priceListEntity.getArr_data().get(i).getItemname(), priceListEntity.getArr_data().get(i).getPricelistid(), priceListEntity.getArr_data().get(i).getGroup(), priceListEntity.getArr_data().get(i).getSubgroup(), priceListEntity.getArr_data().get(i).getCategory(), priceListEntity.getArr_data().get(i).getSubcategory(), priceListEntity.getArr_data().get(i).getMake(), priceListEntity.getArr_data().get(i).getModel(), priceListEntity.getArr_data().get(i).getPurchaseprice(), priceListEntity.getArr_data().get(i).getSellingprice(), priceListEntity.getArr_data().get(i).getPriceaftertax(), priceListEntity.getArr_data().get(i).getEffectedfrom(), priceListEntity.getArr_data().get(i).getItemimage(), priceListEntity.getArr_data().get(i).getArr_spec(),"0",false,"0"));


                                    }
                                    /**Creating a back up arraylist when every time for when searching time results get empty and set the back up list again in arraylist*/
                                    arr_price_list_back_up = arr_price_list;
                                    // Only the first page creates and attaches a new adapter on
                                    // arr_price_list; later pages rely on the notifyDataSetChanged
                                    // call below.
                                    if (pagenumber == 1) {
                                        priceListAdapter = new PriceListAdapter(CurrentActivity, arr_price_list, rv_price_list);
                                        rv_price_list.setAdapter(priceListAdapter);
                                    }
                                    priceListAdapter.notifyDataSetChanged();

                                   // Worked example: with pagenumber 1, a reply of nextpage 2 and
                                   // totalcount 5 sets pagenumber to 2 and LoadMore to true; a
                                   // nextpage equal to totalcount, or one not above pagenumber,
                                   // stops paging.
                                   if (priceListEntity.getNextpage() != priceListEntity.getTotalcount()) {
                                        if (priceListEntity.getNextpage() > pagenumber)
                                        {
                                            pagenumber=priceListEntity.getNextpage();
                                            LoadMore = true;
                                            LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + String.valueOf(LoadMore));
                                        } else
                                        {
                                            LoadMore = false;
                                            LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + String.valueOf(LoadMore));
                                        }

                                    } else {
                                        LoadMore = false;
                                        LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + String.valueOf(LoadMore));
                                    }


                                } else {
                                    // A false status only shows the server message, leaving the
                                    // rows, pagenumber and LoadMore as they were.
                                    CustomToast.makeText(CurrentActivity, priceListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_PRICE_LIST_COMPANY_DETAIL_URL_CODE:


                // An empty reply is ignored, so no PDF is made and no message is shown.
                if (!Smart.isStringNullOrEmpty(response)) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetPriceListCompanyDetailEntity getPriceListCompanyDetailEntity = Smart.GetGSON().fromJson(response, GetPriceListCompanyDetailEntity.class);

                            if (getPriceListCompanyDetailEntity.statuscode) {
                                // Only a reply that carries data stores the company details and
                                // starts the PDF; a null data block does nothing.
                                if (getPriceListCompanyDetailEntity.getData()!=null) {

                                    arr_company_price_list = getPriceListCompanyDetailEntity.getData();
                                    CreateNewPdfFile();
                                }

                            } else {
                                CustomToast.makeText(CurrentActivity, getPriceListCompanyDetailEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }

                break;
            default:
                // Each dialog field that is set gets the reply; neither field is cleared in this
                // class, so a dialog shown earlier keeps receiving replies.
                if (instantLeadDialog != null) {
                    instantLeadDialog.OnResponse(taskcode, requestCode, response);
                }
                if (searchCustomerDialog != null) {
                    searchCustomerDialog.OnResponse(taskcode, requestCode, response);
                }

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_search_pdf, menu);

        MenuItem SearchMenuItemVisible = menu.findItem(R.id.action_search);
        MenuItem PrintItem = menu.findItem(R.id.action_pdf);
        // The PDF item is made visible here whatever the menu resource says.
        PrintItem.setVisible(true);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        if (SearchMenuItemVisible != null) {
            searchView = (SearchView) SearchMenuItemVisible.getActionView();
        }
        if (searchView != null) {
            // Binds the search view to this activity's searchable configuration taken from
            // SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(CurrentActivity.getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogUtils.printVerbose("QueryTextSubmit", query);

                // Submitting only logs the query; all of the work happens as the text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // at three chars fetch from the server, at more chars filter the loaded list
                searchString = newText.toLowerCase();

                // Worked example: typing "dri" sends a fresh page-1 request for "dri"; a fourth
                // letter, "dril", filters the rows already loaded; one or two letters also filter
                // locally.
                if (searchString.length() == 3) {
                    /**When first time start search making a new array list and set the empty list to make the results fresh*/
                    arr_price_list = new ArrayList<>();
                    // Fresh lists are needed because the reply appends to arr_price_list, and
                    // reusing it would mix the old rows with the new results.
                    arr_price_list_back_up = new ArrayList<>();
                    pagenumber = 1;
                    GetPriceListData(searchString);
                } else if (searchString.length() == 0) {
                    /**When the search is cleared making a new array list and set the empty list to make the results fresh*/

                    arr_price_list = new ArrayList<>();
                    arr_price_list_back_up = new ArrayList<>();
                    pagenumber = 1;
                    // Clearing the text reloads page 1 with no search text while keeping the
                    // current category filter.
                    GetPriceListData("");
                } else {
                    /**After some search text make the result again in list to main back up list again for further search*/
                    ArrayList<PriceListEntity.Data> newarrlist = new ArrayList<>();
                    // A row matches when the lowercase query is a substring of its lowercased item
                    // name, make, model or category.
                    if (arr_price_list.size() > 0) {
                        for (int i = 0; i < arr_price_list.size(); i++) {
                            String itemname = arr_price_list.get(i).getItemname().toLowerCase();
                            String make = arr_price_list.get(i).getMake().toLowerCase();
                            String model = arr_price_list.get(i).getModel().toLowerCase();
                            String category = arr_price_list.get(i).getCategory().toLowerCase();
                            if (itemname.contains(searchString) || make.contains(searchString) || model.contains(searchString) || category.contains(searchString)) {
                                newarrlist.add(arr_price_list.get(i));
                            }
                        }

                        arr_price_list= newarrlist;
                        // A new layout manager and adapter are set on each filtering keystroke, so
                        // the view shows newarrlist alone.
                        rv_price_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
                        priceListAdapter = new PriceListAdapter(CurrentActivity, arr_price_list, rv_price_list);
                        rv_price_list.setAdapter(priceListAdapter);
                        priceListAdapter.notifyDataSetChanged();


                        // Points arr_price_list back at the full loaded list, so the next
                        // keystroke filters from all rows and not from the previous result.
                        arr_price_list = arr_price_list_back_up;

                    }

                }


                return true;
            }
        });


        PrintItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The menu path builds the quotation from the whole selection, so IsPrint is
                // cleared before the customer picker opens.
                IsPrint = false;
                searchCustomerDialog = SearchCustomerDialog.newInstance(UserId,CompanyId);
                searchCustomerDialog.setCancelable(false);
                searchCustomerDialog.show(getFragmentManager(), "searchCustomerDialog");


                // Returning false leaves the click open to normal menu handling as well.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateLead(PriceListEntity.Data data) {
        // The tapped row is not passed on; the dialog receives only assigneeId.
        instantLeadDialog = InstantLeadDialog.newInstance(assigneeId);
        instantLeadDialog.setCancelable(false);
        instantLeadDialog.showForResult(CurrentActivity, DIALOG_RESULT);
    }

    @Override
    public void onPrint(PriceListEntity.Data data) {
        IsPrint = true;
        // Only the printed row is placed in the print list, so each print replaces the one before
        // it.
        arr_pdf_price_print_list.clear();

        // A row with no count, or a zero count, is given "1", so its PDF entry always carries a
        // count.
        if (Smart.isStringNullOrEmptyOrZero(data.get_add_btn_count())) {
            data.set_add_btn_count("1");
        }
        arr_pdf_price_print_list.add(data);
        searchCustomerDialog = SearchCustomerDialog.newInstance(UserId,CompanyId);
        searchCustomerDialog.setCancelable(false);
        searchCustomerDialog.show(getFragmentManager(), "searchCustomerDialog");
    }

    @Override
    public void onShare(PriceListEntity.Data data) {
        IsPrint = false;
        StringBuilder productInformation = new StringBuilder();

        productInformation.append(getString(R.string.specification, "Item", data.getItemname()));
        productInformation.append("\n");
        productInformation.append("\n");

        productInformation.append(getString(R.string.specification, "Price", data.getSellingprice()));
        productInformation.append("\n");
        productInformation.append("\n");

        // One line per specification, each followed by a blank line, in the order the row holds
        // them.
        for (int i = 0; i < data.getArr_spec().size(); i++) {
            productInformation.append(getString(R.string.specification, data.getArr_spec().get(i).getSpecname(), data.getArr_spec().get(i).getSpecvalue()));
            productInformation.append("\n");
            productInformation.append("\n");
        }

        // The user name from preferences and the current time in dd-MMM-yyyy hh:mm a form close
        // the text.
        productInformation.append("Quotation Given By").append(UserName).append("\n");
        productInformation.append(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy hh:mm a"));
        productInformation.append("\n\n");
        productInformation.append("Sharing using ").append(getString(R.string.app_name)).append(" Workflow Management");

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Product Information");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, productInformation.toString());
        startActivity(Intent.createChooser(sharingIntent, "Product Information"));
    }

    @Override
    public void onLikeDislike(PriceListEntity.Data data, int position, Boolean isliked) {
        IsPrint = false;
        // The row is found in arr_price_list by its pricelistid, since position belongs to the
        // list the adapter shows.
        for (int i = 0; i < arr_price_list.size(); i++) {
            if (arr_price_list.get(i).getPricelistid().equals(data.getPricelistid())) {
                arr_price_list.set(i, data);
                break;
            }
        }
        // The same Data object is added or removed; ArrayList.remove uses equals to find the entry
        // to drop.
        if (isliked) {
            arr_pdf_price_list.add(data);
        } else {
            arr_pdf_price_list.remove(data);
        }
        // Only the tapped position is redrawn, unlike onLike and onDisLike, which refresh the
        // whole list.
        priceListAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLike(PriceListEntity.Data data) {
        IsPrint = false;
        arr_pdf_price_list.add(data);
        priceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDisLike(PriceListEntity.Data data) {
        IsPrint = false;
        arr_pdf_price_list.remove(data);
        priceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddRemove(PriceListEntity.Data data, boolean count) {
        // When count is true, an entry with the same pricelistid takes the row's current count; if
        // there is none, the row is added to the selection.
        if (count) {
            if (arr_pdf_price_list != null) {
                if (arr_pdf_price_list.size() > 0) {
                    Boolean isnew = false;
                    for (int i = 0; i < arr_pdf_price_list.size(); i++) {
                        if (arr_pdf_price_list.get(i).getPricelistid().equals(data.getPricelistid())) {
                            isnew = true;
                            arr_pdf_price_list.get(i).set_add_btn_count(data.get_add_btn_count());
                        }
                    }
                    if (isnew == false) {
                        arr_pdf_price_list.add(data);
                    }
                } else {
                    // Only an addition into an empty selection refreshes the adapter.
                    arr_pdf_price_list.add(data);
                    priceListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (arr_pdf_price_list != null) {
                if (arr_pdf_price_list.size() > 0) {

                    for (int i = 0; i < arr_pdf_price_list.size(); i++) {
                        if (arr_pdf_price_list.get(i).getPricelistid().equals(data.getPricelistid())) {
                            // When count is false, a matching entry keeps its place with the new
                            // count if the row is a favorite, and is removed from the selection
                            // otherwise.
                            if (data.getIsfavorite() == true) {
                                arr_pdf_price_list.get(i).set_add_btn_count(data.get_add_btn_count());
                            } else {
                                arr_pdf_price_list.remove(i);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onEditClick(PriceListEntity.Data data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case TASK_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        Bundle args = intent.getBundleExtra("FILTERBUNDLE");
                        // The filter is read from the FILTERBUNDLE bundle that the filter screen
                        // returns.
                        if (args.getSerializable("FILTER") != null) {
                            selected_category_values = (ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues>) args.getSerializable("FILTER");
                            // Only a non-empty filter clears the loaded rows and reloads page 1
                            // without search text; an empty result is stored without a reload.
                            if (selected_category_values != null && selected_category_values.size() > 0) {
                                arr_price_list = new ArrayList<>();
                                arr_price_list_back_up = new ArrayList<>();
                                pagenumber = 1;
                                GetPriceListData("");
                            }

                        }
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED && intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        String Cancel = extras.getString("Cancel");
                        // A Cancel extra of "true" empties the stored filter, but the rows already
                        // loaded stay until the next request.
                        if (Boolean.parseBoolean(Cancel)) {
                            selected_category_values = new ArrayList<>();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void OnResponse(String taskcode, String requestCode, String response, String extra) {
        // Replies that carry an extra value go only to the instant lead dialog.
        if (instantLeadDialog != null) {
            instantLeadDialog.OnResponse(taskcode, requestCode, response, extra);
        }
    }

    @Override
    public void onPopUpListDoneClick(String PopUP_Unique_ID, String PopUP_Control_Title, String SelectedTitle, Object object) {
        if (searchCustomerDialog != null) {
            // Pop-up list choices are relayed to the customer dialog when one has been shown, and
            // are dropped otherwise.
            searchCustomerDialog.onPopUpListDoneClick(PopUP_Unique_ID, PopUP_Control_Title, SelectedTitle, object);
        }
    }

    @Override
    public void onSearch(ClientEntity clientEntity) {
        // Picking a customer only starts the company-detail request; the PDF is built once that
        // reply arrives.
        GetPriceListCompanyDetail(clientEntity.ClientID);

    }

    private void CreateNewPdfFile() {
        // A set IsPrint quotes the single printed row; otherwise the whole selection becomes the
        // quotation.
        if (IsPrint) {
            if (arr_pdf_price_print_list.size() > 0) {


                try {
                    ArrayList<PDFDataListEntity.Specification> sdfspec = new ArrayList<>();
                    ArrayList<PDFDataListEntity.ProductTaxes> tax = new ArrayList<>();
                    ArrayList<PDFDataListEntity> pdf_list_spec =new ArrayList<>();


                    for (int i = 0; i < arr_pdf_price_print_list.size(); i++) {
                        if (arr_pdf_price_print_list.get(i).getArr_spec().size() > 0) {
                            for (int j = 0; j < arr_pdf_price_print_list.get(i).getArr_spec().size(); j++) {
                                // The current row's specifications are collected into sdfspec as
                                // name and value pairs.
                                sdfspec.add(new PDFDataListEntity.Specification(arr_pdf_price_print_list.get(i).getArr_spec().get(j).getSpecname(), arr_pdf_price_print_list.get(i).getArr_spec().get(j).getSpecvalue()));
                            }
                        }

                        // Each entry gets its index as a string, the row's count, and the final
                        // selling price, or the selling price when that is null, empty or a zero
                        // value; sdfspec is cloned so that clearing it for the next row leaves
                        // this entry's specs intact, while all entries share the same empty tax
                        // list.
                        pdf_list_spec.add(new PDFDataListEntity(String.valueOf(i), arr_pdf_price_print_list.get(i).getPricelistid(), arr_pdf_price_print_list.get(i).getItemname(), "", arr_pdf_price_print_list.get(i).get_add_btn_count(), Smart.isStringNullOrEmptyOrDoubleZero(arr_pdf_price_print_list.get(i).getFinalsellingprice()) ? arr_pdf_price_print_list.get(i).getSellingprice() : arr_pdf_price_print_list.get(i).getFinalsellingprice(), "", "", (ArrayList<PDFDataListEntity.Specification>) sdfspec.clone(), tax));
                        sdfspec.clear();
                    }

                    // Only a true result leads to sharing. A false result, which is what
                    // CreatePDFFile returns when writing fails, shows an error.
                    Boolean ispdfcreated = Smart.CreatePDFFile("Quotation", pdf_list_spec, CurrentActivity, arr_company_price_list);

                    if (ispdfcreated) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Quotation");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Price Quote");

                        // The chooser shares quotation.pdf from a fixed folder under external
                        // storage, through the FileProvider whose authority is the package name
                        // followed by ".provider".
                        File Blutely_root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Document");
                        File mediaBlutelyFile;
                        Date d = new Date();
                        mediaBlutelyFile = new File(Blutely_root + "/quotation.pdf");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CurrentActivity, getApplicationContext().getPackageName() + ".provider", mediaBlutelyFile));
                        sharingIntent.setType("*/*");
                        startActivity(Intent.createChooser(sharingIntent, "Product Information"));
                    } else {
                        CustomToast.makeText(this, "Unable to create PDF", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }

                }  catch (FileNotFoundException e) {
                    // Failures of these three kinds are only printed, so the user sees no message.
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


            } else {
                // With IsPrint set but no printed row, the user is asked to select an item.
                CustomToast.makeText(this, "Please Select Item", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        } else {
            // The same steps as the print branch, applied to the quotation selection in
            // arr_pdf_price_list.
            if (arr_pdf_price_list.size() > 0) {


                try {
                    ArrayList<PDFDataListEntity.Specification> sdfspec = new ArrayList<>();
                    ArrayList<PDFDataListEntity.ProductTaxes> tax = new ArrayList<>();
                    ArrayList<PDFDataListEntity> pdf_list_spec =new ArrayList<>();


                    for (int i = 0; i < arr_pdf_price_list.size(); i++) {
                        if (arr_pdf_price_list.get(i).getArr_spec().size() > 0) {
                            for (int j = 0; j < arr_pdf_price_list.get(i).getArr_spec().size(); j++) {

                                sdfspec.add(new PDFDataListEntity.Specification(arr_pdf_price_list.get(i).getArr_spec().get(j).getSpecname(), arr_pdf_price_list.get(i).getArr_spec().get(j).getSpecvalue()));
                            }
                        }

                        pdf_list_spec.add(new PDFDataListEntity(String.valueOf(i), arr_pdf_price_list.get(i).getPricelistid(), arr_pdf_price_list.get(i).getItemname(), "", arr_pdf_price_list.get(i).get_add_btn_count(), Smart.isStringNullOrEmptyOrDoubleZero(arr_pdf_price_list.get(i).getFinalsellingprice()) ? arr_pdf_price_list.get(i).getSellingprice() : arr_pdf_price_list.get(i).getFinalsellingprice(), "", "", (ArrayList<PDFDataListEntity.Specification>) sdfspec.clone(), tax));
                        sdfspec.clear();
                    }

                    Boolean ispdfcreated = Smart.CreatePDFFile("Quotation", pdf_list_spec, CurrentActivity, arr_company_price_list);

                    if (ispdfcreated) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Quotation");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Price Quote");

                        File Blutely_root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Document");
                        File mediaBlutelyFile;
                        Date d = new Date();
                        mediaBlutelyFile = new File(Blutely_root + "/quotation.pdf");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CurrentActivity, getApplicationContext().getPackageName() + ".provider", mediaBlutelyFile));
                        sharingIntent.setType("*/*");
                        startActivity(Intent.createChooser(sharingIntent, "Product Information"));
                    } else {
                        CustomToast.makeText(this, "Unable to create PDF", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }

                }  catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


            } else {
                // Shown when the selection is empty, for example after a first-page reply has
                // cleared it.
                CustomToast.makeText(this, "Please Select Item", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        }

    }

    /**
     * Task code GET_PRICE_LIST_COMPANY_DETAIL_URL_CODE routes the reply to the company-detail case of OnResponse.
     */
    private void GetPriceListCompanyDetail(String clientid) {


        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        Map<String, String> MasterModuleObj = new HashMap<>();
        // The body holds the company and user ids from preferences, a fixed type of "Q" and the
        // chosen client id.
        MasterModuleObj.put("CompanyId", CompanyId);
        MasterModuleObj.put("PersonId", UserId);
        MasterModuleObj.put("Type", "Q");
        MasterModuleObj.put("clientid", clientid);



        RequestBody LocationDataModelObj = RequestBody.create(WebAPIConstants.JSON, gson.toJson(MasterModuleObj));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "PriceList/GetPriceListCompanyDetail/DeviceType=Android", LocationDataModelObj, WebURLCode.GET_PRICE_LIST_COMPANY_DETAIL_URL_CODE);
        } catch (Exception e) {
            // A failure while sending is only printed, so no company-detail reply arrives and no
            // PDF is made.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DrawablePosition position, EditText aTarget) {
        // Drawable clicks are relayed to the customer dialog when one has been shown.
        if (searchCustomerDialog != null) {
            searchCustomerDialog.onClick(position,aTarget);
        }
    }
}
