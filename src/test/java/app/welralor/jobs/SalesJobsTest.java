package app.welralor.jobs;

import static app.welralor.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.melvavan.effezzientordermodulelibrary.activity.CounterBoyScanningProductActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductDetailActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductListActivity;
import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.CustomerBeatPlanListActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.MarketingMaterialActivity;
import app.welralor.activity.PriceListActivity;
import app.welralor.activity.SalesReportsActivity;
import app.welralor.activity.SearchCustomerActivity;
import app.welralor.activity.TargetVsActualActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import stubserver.StubServer;

/** The sales jobs of the drawer, each opened from its menu entry after asha signs in. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class SalesJobsTest {

    private StubServer server;
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws Exception {
        server = Host.start();
        dashboard = Host.signIn("asha", "Asha@123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Order entry: pick a customer, the order module lists the catalogue, a product goes to the cart. */
    @Test
    public void orderDetailsPicksACustomerAndAddsAProductToTheCart() throws Exception {
        OrderModuleProductDetailActivity detail = threeBottlesToTheCart();
        assertEquals("Product added to cart.", Host.toastText());
        // The badge shows the server's count of lines in this customer's cart.
        assertEquals(1, new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(detail).GetSPDataInt("SP_BADGE_COUNTER_CART", 0));
    }

    /** Order entry's first customer (Shree Traders) and its catalogue's first product, three of it added to the cart. */
    private OrderModuleProductDetailActivity threeBottlesToTheCart() throws InterruptedException {
        CustomerBeatPlanListActivity customers = Robolectric.buildActivity(CustomerBeatPlanListActivity.class,
                Host.openMenu(dashboard, "OrderDetails")).setup().get();
        RecyclerView list = filter(customers);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_cust_beat_plan_parent).performClick();

        Intent toOrder = shadowOf(customers).getNextStartedActivity();
        assertEquals(OrderModuleProductListActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("11", toOrder.getStringExtra("distributor_customer_map_id"));
        OrderModuleProductListActivity products = Robolectric.buildActivity(OrderModuleProductListActivity.class, toOrder).setup().get();
        RecyclerView grid = products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.cl_parent).performClick();

        OrderModuleProductDetailActivity detail = Robolectric.buildActivity(OrderModuleProductDetailActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        pause();
        detail.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_ompd_add_to_cart).performClick();
        pause();
        Dialog sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("quick_buy_dialog")).requireDialog();
        ((TextView) sheet.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.dq_etQty)).setText("3");
        sheet.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.dq_btnBuy).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
        return detail;
    }

    /** Customer search: the filter lists the server's customers and a tap opens the customer's card. */
    @Test
    public void customerSearchListsCustomersAndOpensTheCard() throws Exception {
        CustomerBeatPlanListActivity customers = Robolectric.buildActivity(CustomerBeatPlanListActivity.class,
                Host.openMenu(dashboard, "CustomerSearch")).setup().get();
        ((TextView) customers.findViewById(R.id.fcbpl_EtDistributorName)).setText("patel");
        RecyclerView list = filter(customers);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Patel Stores", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.card_cust_beat_plan_txt_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_cust_beat_plan_parent).performClick();
        Intent card = shadowOf(customers).getNextStartedActivity();
        assertEquals(SearchCustomerActivity.class.getName(), card.getComponent().getClassName());
    }

    /** Customer card: the mail icon writes to the customer's address. */
    @Test
    public void customerCardMailsTheCustomersAddress() throws Exception {
        CustomerBeatPlanListActivity customers = Robolectric.buildActivity(CustomerBeatPlanListActivity.class,
                Host.openMenu(dashboard, "CustomerSearch")).setup().get();
        ((TextView) customers.findViewById(R.id.fcbpl_EtDistributorName)).setText("patel");
        RecyclerView list = filter(customers);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_cust_beat_plan_parent).performClick();
        SearchCustomerActivity card = Robolectric.buildActivity(SearchCustomerActivity.class, shadowOf(customers).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.img_search_customer_email_add).performClick();
        Intent mail = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("[patel@stores.example]", java.util.Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    /** Order list: today's list asks the server for the user's orders and shows them. */
    @Test
    public void orderReportListsTheUsersOrders() throws Exception {
        OrderListCRMActivity orders = Robolectric.buildActivity(OrderListCRMActivity.class, Host.openMenu(dashboard, "OrderRpt")).setup().get();
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Patel Stores"));
    }

    /** Price list: the server's price rows. */
    @Test
    public void priceListShowsTheServersPrices() throws Exception {
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class, Host.openMenu(dashboard, "PriceList")).setup().get();
        RecyclerView list = prices.findViewById(R.id.cpl_rv_price_list);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("Steel Bottle 750 ml", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.cpp_txt_item_name)).getText().toString());
    }

    /** Price list: marking an item found by a search leaves the other items in the list. */
    @Test
    public void priceListItemMarkedInASearchLeavesTheOtherItems() throws Exception {
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class, Host.openMenu(dashboard, "PriceList")).setup().get();
        RecyclerView list = prices.findViewById(R.id.cpl_rv_price_list);
        Host.waitFor(() -> list.getAdapter() != null);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                ((androidx.appcompat.widget.Toolbar) prices.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("l", false);
        search.setQuery("lu", false);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cpp_panel_like).performClick();
        search.setQuery("l", false);
        layout(list);
        assertTrue(texts(list).toString(), texts(list).contains("Steel Bottle 750 ml") && texts(list).contains("Lunch Box 3 Tier"));
    }

    /** Price list: an item's quotation for a client searched on the server is made as a PDF and shared. */
    @Test
    public void quotationOfAnItemIsMadeForTheChosenClientAndShared() throws Exception {
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class, Host.openMenu(dashboard, "PriceList")).setup().get();
        RecyclerView list = prices.findViewById(R.id.cpl_rv_price_list);
        Host.waitFor(() -> list.getAdapter() != null);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_cpp_panel_print).performClick();
        Host.waitFor(() -> prices.getFragmentManager().findFragmentByTag("searchCustomerDialog") != null);
        Dialog search = ((android.app.DialogFragment) prices.getFragmentManager().findFragmentByTag("searchCustomerDialog")).getDialog();
        ((TextView) search.findViewById(R.id.fas_EtState)).setText("Shree");
        Host.waitFor(() -> prices.getFragmentManager().findFragmentByTag("popup_client") != null);
        RecyclerView clients = prices.getFragmentManager().findFragmentByTag("popup_client").getView().findViewById(R.id.rv_popup_list_with_search);
        layout(clients);
        clients.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
        search.findViewById(R.id.fas_BtnSubmit).performClick();
        Intent shared = Host.started(prices, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Quotation", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // The receiving app reads the attachment through the app's content provider.
        android.net.Uri pdf = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        String page = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(new com.itextpdf.text.pdf.PdfReader(prices.getContentResolver().openInputStream(pdf)), 1);
        assertTrue(page.contains("Shree Traders"));
        assertTrue(page.contains("24AAACW0000A1Z5"));
        assertTrue(page.contains("Steel Bottle 750 ml"));
        assertTrue(page.contains("1) Prices are valid for 15 days from the quotation date."));
    }

    /** Marketing material: the synchronised categories as tabs. */
    @Test
    public void marketingMaterialShowsTheCataloguesCategories() throws Exception {
        MarketingMaterialActivity material = Robolectric.buildActivity(MarketingMaterialActivity.class,
                Host.openMenu(dashboard, "MarketingMaterial")).setup().get();
        pause();
        TabLayout tabs = material.findViewById(R.id.activity_product_tabCategory);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertTrue(titles.toString(), titles.contains("Bottles") && titles.contains("Containers"));
    }

    /** Product scan: the counters that hold the sales persons' cart lines, then a counter's sales persons with the distributor and their customer's place. */
    @Test
    public void productScanListsCountersAndTheirSalesPersons() throws Exception {
        // The order entry's bottles go to Counter A, the counter the counter list keeps picked.
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(dashboard).SetSPDataInt("SP_COUNTER_ID", 1);
        threeBottlesToTheCart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CounterBoyScanningProductActivity scan = Robolectric.buildActivity(CounterBoyScanningProductActivity.class,
                Host.openMenu(dashboard, "ProductScan")).setup().get();
        int id = app.melvavan.effezzientordermodulelibrary.R.id.frg_counter_list_for_scanning_recyclerView;
        Host.waitFor(() -> scan.findViewById(id) != null);
        RecyclerView counters = scan.findViewById(id);
        assertEquals(1, counters.getAdapter().getItemCount());
        layout(counters);
        assertTrue(texts(counters.findViewHolderForAdapterPosition(0).itemView).contains("Counter A"));
        counters.findViewHolderForAdapterPosition(0).itemView.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_parent).performClick();
        Host.waitFor(() -> scan.findViewById(id) != counters && scan.findViewById(id) != null);
        RecyclerView persons = scan.findViewById(id);
        layout(persons);
        List<String> person = texts(persons.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(person.toString(), person.containsAll(java.util.Arrays.asList("Asha Mehta", "Shree Traders", "Surat,Gujarat")));
    }

    /** Target vs actual: the target, then each category's actual amount from the month's orders; a month without orders has none. */
    @Test
    public void targetActualChartsTheMonthsTargets() throws Exception {
        TargetVsActualActivity target = Robolectric.buildActivity(TargetVsActualActivity.class, Host.openMenu(dashboard, "TargetActual")).setup().get();
        BarChart chart = target.findViewById(R.id.tva_bar_graph_sales_person_value);
        Host.waitFor(() -> chart.getData() != null);
        assertNotNull(chart.getData());
        assertEquals("[0: 50000, 1: 1100, 2: 840]", bars(chart));
        // The month picker's choice: last month.
        java.util.Calendar before = java.util.Calendar.getInstance();
        before.add(java.util.Calendar.MONTH, -1);
        target.onDateSet(before.get(java.util.Calendar.YEAR), before.get(java.util.Calendar.MONTH));
        Host.waitFor(() -> bars(chart).endsWith("1: 0, 2: 0]"));
        assertEquals("[0: 50000, 1: 0, 2: 0]", bars(chart));
    }

    private static String bars(BarChart chart) {
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) bars.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).toString());
        return bars.toString();
    }

    /** Sales report: today's order quantity of each item, and of each category, as a share of its category's target. */
    @Test
    public void salesReportShowsItemWiseAchievement() throws Exception {
        SalesReportsActivity report = Robolectric.buildActivity(SalesReportsActivity.class, Host.openMenu(dashboard, "SalesRpt")).setup().get();
        View table = report.findViewById(R.id.tablefixheaders);
        Host.waitFor(() -> texts(table).contains("Steel Bottle 750 ml"));
        assertEquals("[Title, Total Order Qty, Qty %, Amount %, Lunch Box 3 Tier, 2, 1.00, 1.68, Steel Bottle 750 ml, 5, 2.50, 2.20]", texts(table).toString());
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date());
        report.onApplyClick("0", "0", "0", "category", today, today, "Category");
        Host.waitFor(() -> texts(table).contains("Bottles"));
        assertEquals("[Title, Total Order Qty, Qty %, Amount %, Containers, 2, 1.00, 1.68, Bottles, 5, 2.50, 2.20]", texts(table).toString());
    }

    /** Sales report: a filter whose dates hold no orders shows the no-data image, not the earlier rows. */
    @Test
    public void salesReportOfDaysWithoutOrdersShowsNoData() throws Exception {
        SalesReportsActivity report = Robolectric.buildActivity(SalesReportsActivity.class, Host.openMenu(dashboard, "SalesRpt")).setup().get();
        View table = report.findViewById(R.id.tablefixheaders);
        Host.waitFor(() -> texts(table).contains("Steel Bottle 750 ml"));
        View noData = report.findViewById(R.id.img_sales_report_no_data);
        report.onApplyClick("0", "0", "0", "Itemname", "01-01-2001", "31-01-2001", "Item");
        Host.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.fl_sales_report).getVisibility());
    }

    /** Sales report: the filter open when the phone turns shows again, and a finger on its start date opens the date picker. */
    @Test
    public void salesReportFilterShownAgainAfterThePhoneTurnsOpensItsStartDatePicker() throws Exception {
        org.robolectric.android.controller.ActivityController<SalesReportsActivity> shown =
                Robolectric.buildActivity(SalesReportsActivity.class, Host.openMenu(dashboard, "SalesRpt")).setup();
        shadowOf(shown.get()).clickMenuItem(R.id.menu_filter);
        Host.waitFor(() -> shown.get().getFragmentManager().findFragmentByTag("SalesReportsFilterDialog") != null);
        RuntimeEnvironment.setQualifiers("+land");
        shown.configurationChange();
        SalesReportsActivity report = shown.get();
        Host.waitFor(() -> report.getFragmentManager().findFragmentByTag("SalesReportsFilterDialog") != null);
        View filter = ((android.app.DialogFragment) report.getFragmentManager().findFragmentByTag("SalesReportsFilterDialog")).getDialog().getWindow().getDecorView();
        Host.tap(filter, filter.findViewById(R.id.edt_dialogue_sal_rep_filter_start_date));
        Host.waitFor(() -> report.getSupportFragmentManager().findFragmentByTag("datepicker_tag_start") != null);
        assertNotNull(report.getSupportFragmentManager().findFragmentByTag("datepicker_tag_start"));
    }

    private static RecyclerView filter(CustomerBeatPlanListActivity customers) throws InterruptedException {
        customers.findViewById(R.id.fcbpl_txtDistributorFilter).performClick();
        RecyclerView list = customers.findViewById(R.id.acbpl_rv_customer_list);
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
        layout(list);
        return list;
    }

    /** Lets the answers of requests that show nothing to wait for arrive. */
    private static void pause() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        Host.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Marketing material's list: a unit price typed for a box of 12 Steel Bottles (220 each, so 2640 the box) shows its discount off the box's price. */
    @Test
    public void unitPriceTypedForABoxIsDiscountedAgainstTheBoxsListPrice() throws Exception {
        MarketingMaterialActivity screen = Robolectric.buildActivity(MarketingMaterialActivity.class, Host.openMenu(dashboard, "MarketingMaterial")).setup().get();
        ((TabLayout) screen.findViewById(R.id.activity_product_tabCategory)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The screen opens in grid view; its switch turns the Bottles tab to the list.
        screen.findViewById(R.id.ac_ivGridView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View row = FieldJobsTest.find(screen.getWindow().getDecorView(), android.widget.LinearLayout.class, r -> r.getId() == R.id.row_quick_buy_llMainContainer
                && ((TextView) r.findViewById(R.id.row_quick_buy_tvProductName)).getText().toString().startsWith("Steel Bottle 750 ml"));
        row.findViewById(R.id.row_quick_buy_spUnit).performClick();
        // The drop-down leaves out the unit shown (Piece), so Box is its first entry.
        shadowOf((android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(0);
        TextView price = row.findViewById(R.id.row_quick_buy_tvUnitPrice);
        assertEquals("2640", price.getText().toString());
        // 10% off the box: 2376.
        price.setText("2376");
        price.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("264", ((TextView) row.findViewById(R.id.row_quick_buy_etDisc_amount)).getText().toString());
        assertEquals("10.0000", ((TextView) row.findViewById(R.id.row_quick_buy_etDisc_percentage)).getText().toString());
    }
}
