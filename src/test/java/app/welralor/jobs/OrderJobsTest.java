package app.welralor.jobs;

import static app.welralor.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.melvavan.effezzientordermodulelibrary.activity.CounterBoyScanningProductActivity;
import app.melvavan.effezzientordermodulelibrary.activity.CounterListActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleAddNewAddressActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleAddressActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleCartActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleDashboard;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleFilterActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductDetailActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductListActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleQuickCategoryActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleQuickOrderActivity;
import app.melvavan.effezzientordermodulelibrary.activity.QRBarcodeScannerActivity;
import app.melvavan.effezzientordermodulelibrary.activity.ScanToCartActivity;
import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.activity.CatalogCreationActivity;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activitymerilcrm.GroupWiseOrderDetailActivity;
import app.welralor.activitymerilcrm.OrderDetailCRMActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.activitymerilcrm.ReportsActivity;
import app.welralor.activitymerilcrm.ReportsViewerActivity;
import app.welralor.common.Smart;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.utilities.StartActivityForMenuCode;
import stubserver.StubServer;

/** The order jobs: the DAR visit actions, the order module's screens and the order list's actions. */
@RunWith(HostTestRunner.class)
// The window is Host.tap's 1080 x 1920: the order list fills it, so a row a finger opened stays bound between taps.
@Config(sdk = 35, qualifiers = "w1080dp-h1920dp")
public class OrderJobsTest {

    /** One port for the class: the app's Retrofit client keeps the first base address it is given. */
    private static final int PORT = freePort();

    private StubServer server;
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws Exception {
        System.setProperty("welralor.port", String.valueOf(PORT));
        server = Host.start();
        dashboard = Host.signIn("asha", "Asha@123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Checked in at a customer, DAR offers the visit actions; Order opens that customer's catalogue, and the order placed from it lists under the customer. */
    @Test
    public void visitActionSheetOpensTheCheckedInCustomersCatalogue() throws Exception {
        DashboardActivity back = checkedInAtDesaiMart();
        RecyclerView actions = visitActions(back);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            titles.add(texts(row(actions, i)).get(0));
        }
        assertEquals("[Edit, Scan To Add, Counter List, Order, CheckOut]", titles.toString());
        row(actions, 3).findViewById(R.id.common_textview).performClick();

        Intent toOrder = shadowOf(back).getNextStartedActivity();
        assertEquals(OrderModuleProductListActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("2", toOrder.getStringExtra("distributor_customer_map_id"));
        assertEquals("503", toOrder.getStringExtra("distributor_id"));
        assertEquals("checkin", toOrder.getStringExtra("order_type"));
        RecyclerView list = placed(cartWithTheFirstProduct(Host.catalogue(toOrder))).findViewById(R.id.crm_ola_rv);
        assertTrue(texts(row(list, 2)).toString(), texts(row(list, 2)).contains("Desai Mart"));
    }

    /** Checked in at Desai Mart, and the visit type has since left the synchronized master: DAR still offers the visit actions. */
    @Test
    public void visitActionSheetOpensWhenTheCheckedInVisitTypeIsNoLongerInTheMaster() throws Exception {
        DashboardActivity back = checkedInAtDesaiMart();
        int type = new app.welralor.common.SharedPrefManagerSetting(back).GetSPDataInt("SP_VisitTypeId", 0);
        Smart.Delete("VisitTypeId='" + type + "'", app.welralor.SalesDatabaseManager.TabVisitTypeMaster.class);
        assertEquals(5, visitActions(back).getAdapter().getItemCount());
    }

    /** Cart: the added line, dispatch mode and achievement saved, the order placed; it shows in the order list after, and tab 220's group detail of today counts its line. */
    @Test
    public void cartPlacesTheOrderThatTheOrderListShowsAfter() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        OrderModuleCartActivity cart = cartWithTheFirstProduct(products);
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertTrue(texts(row(lines, 0)).contains("Steel Bottle 750 ml"));
        cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.ll_placeOrder).performClick();
        assertEquals("Please select dispatch mode.", Host.toastText());
        OrderListCRMActivity orders = placed(cart);
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> placed = texts(row(list, 2));
        assertTrue(placed.toString(), placed.contains("Shree Traders") && placed.contains("Pending"));

        // The order's detail lists the cart's line.
        row(list, 2).findViewById(R.id.order_ll_panel_order_detail).performClick();
        OrderDetailCRMActivity placedDetail = Robolectric.buildActivity(OrderDetailCRMActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView placedLines = placedDetail.findViewById(R.id.cod_rv_order_list);
        Host.waitFor(() -> placedLines.getAdapter() != null);
        assertEquals(1, placedLines.getAdapter().getItemCount());
        assertTrue(texts(placedLines).toString(), texts(placedLines).contains("Steel Bottle 750 ml"));

        // The order owes the cart's final amount, its line's 660 with 18% tax, as the payment panel shows it.
        assertEquals("778.8", amountToPay(orders, list));

        // The placed line joins the seeded one in today's group detail.
        assertEquals("1760.0", todaysGroupDetail("1", "1"));
    }

    /** The total of asha's lines of today in the category and item group, as tab 220's group row opens them. */
    private String todaysGroupDetail(String categoryid, String groupid) throws InterruptedException {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        Intent intent = new Intent(dashboard, GroupWiseOrderDetailActivity.class).putExtra("personid", "101").putExtra("categoryid", categoryid)
                .putExtra("groupid", groupid).putExtra("start_date", today).putExtra("end_date", today);
        GroupWiseOrderDetailActivity detail = Robolectric.buildActivity(GroupWiseOrderDetailActivity.class, intent).setup().get();
        Host.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.gwod_rv_order_list)).getAdapter() != null);
        return ((TextView) detail.findViewById(R.id.gwod_txt_TotalPrice)).getText().toString();
    }

    /** Cart: a line's quantity raised with its plus; the placed order owes the new quantity's final amount. */
    @Test
    public void cartQuantityChangedGivesTheNewTotal() throws Exception {
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue());
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_qty_plus).performClick();
        Host.waitFor(() -> "4".equals(((TextView) row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_qty_value)).getText().toString()));
        assertEquals("4", ((TextView) row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_qty_value)).getText().toString());
        OrderListCRMActivity orders = placed(cart);
        assertEquals("1038.4", amountToPay(orders, orders.findViewById(R.id.crm_ola_rv)));
    }

    /** Cart: the price summary worked out from a line with 10% off and 18% tax; a cart discount typed as an amount, then in percent, changes the final amount. */
    @Test
    public void cartSummaryFollowsTheCartDiscount() throws Exception {
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue(), "10");
        Host.waitFor(() -> summary(cart).endsWith("700.92]"));
        assertEquals("[660.00, -66.00, 594.00, 106.92, 700.92, 0, 700.92]", summary(cart));

        discount(cart, app.melvavan.effezzientordermodulelibrary.R.id.rb_cart_disc_in_amt, "94");
        Host.waitFor(() -> summary(cart).endsWith("590.00]"));
        assertEquals("[660.00, -66.00, 500.00, 90.0, 590.00, 0, 590.00]", summary(cart));

        discount(cart, app.melvavan.effezzientordermodulelibrary.R.id.rb_cart_disc_in_per, "10");
        Host.waitFor(() -> summary(cart).endsWith("630.83]"));
        assertEquals("[660.00, -66.00, 534.60, 96.23, 630.83, 0, 630.83]", summary(cart));
    }

    /** Cart: a discounted line's quantity raised; its net amount follows, so the summary's item discount is the new quantity's. */
    @Test
    public void cartQuantityChangedKeepsTheLinesDiscount() throws Exception {
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue(), "10");
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_qty_plus).performClick();
        Host.waitFor(() -> summary(cart).startsWith("[880.00"));
        assertEquals("[880.00, -88.00, 792.00, 142.56, 934.56, 0, 934.56]", summary(cart));
    }

    /** Bag total, item discount, gross, tax, net, round-off and final amount as the cart shows them. */
    private static String summary(OrderModuleCartActivity cart) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{app.melvavan.effezzientordermodulelibrary.R.id.txt_bag_total_value, app.melvavan.effezzientordermodulelibrary.R.id.txt_discount_value,
                app.melvavan.effezzientordermodulelibrary.R.id.txt_gross_amount_value, app.melvavan.effezzientordermodulelibrary.R.id.txt_tax_value,
                app.melvavan.effezzientordermodulelibrary.R.id.txt_net_amount_value, app.melvavan.effezzientordermodulelibrary.R.id.txt_round_value,
                app.melvavan.effezzientordermodulelibrary.R.id.txt_final_price_value}) {
            shown.add(((TextView) cart.findViewById(id)).getText().toString());
        }
        return shown.toString();
    }

    /** The cart discount's mode chosen, the value typed, Done, and Yes to the question. */
    private static void discount(OrderModuleCartActivity cart, int mode, String value) throws InterruptedException {
        cart.findViewById(mode).performClick();
        TextView field = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_cart_discount_value);
        field.requestFocus();
        field.setText(value);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        String question = "Are you sure to update discount on cart ?";
        Host.waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag(question) != null);
        ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(question)).requireDialog().findViewById(android.R.id.button1).performClick();
    }

    /** The last order's amount as its Receive Payment panel shows it. */
    private static String amountToPay(OrderListCRMActivity orders, RecyclerView list) throws InterruptedException {
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.order_ll_panel_receive_payment).performClick();
        Host.waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("payment") != null);
        android.app.Dialog payment = ((DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("payment")).requireDialog();
        return ((TextView) payment.findViewById(R.id.order_rec_pay_txt_total_amount)).getText().toString();
    }

    /** Dispatch mode and achievement saved, the order placed from the review; the order list after. */
    private OrderListCRMActivity placed(OrderModuleCartActivity cart) throws InterruptedException {
        assertTrue(Host.placed(cart).isFinishing());
        assertEquals("Courier", ((TextView) cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_dispatch_mode_value)).getText().toString());
        return orderList();
    }

    /** Cart: Move to list takes the line out of the cart (the server's cart is empty after), and the catalogue's wishlist shows the product. */
    @Test
    public void cartLineMovedToTheWishlist() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        OrderModuleCartActivity cart = cartWithTheFirstProduct(products);
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_move_to_list).performClick();
        View empty = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_empty_cart);
        Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        shadowOf(products).clickMenuItem(app.melvavan.effezzientordermodulelibrary.R.id.om_wishList);
        OrderModuleProductListActivity wishlist = Robolectric.buildActivity(OrderModuleProductListActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        RecyclerView wished = wishlist.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        Host.waitFor(() -> wished.getAdapter() != null && wished.getAdapter().getItemCount() > 0);
        assertEquals(1, wished.getAdapter().getItemCount());
        assertTrue(texts(row(wished, 0)).contains("Steel Bottle 750 ml"));
    }

    /** Catalogue: a product's heart puts it in the wish list; unliked there, it leaves the server's wish list. */
    @Test
    public void wishListRemovesTheUnlikedProduct() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        RecyclerView grid = products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        row(grid, 1).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_wishlist).performClick();
        android.app.Dialog spinner = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !spinner.isShowing());
        shadowOf(products).clickMenuItem(app.melvavan.effezzientordermodulelibrary.R.id.om_wishList);
        Intent toWishList = shadowOf(products).getNextStartedActivity();
        OrderModuleProductListActivity wishlist = Robolectric.buildActivity(OrderModuleProductListActivity.class, toWishList).setup().get();
        RecyclerView wished = wishlist.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        Host.waitFor(() -> wished.getAdapter() != null && wished.getAdapter().getItemCount() > 0);
        assertEquals(1, wished.getAdapter().getItemCount());
        assertTrue(texts(row(wished, 0)).contains("Lunch Box 3 Tier"));

        row(wished, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_wishlist).performClick();
        View none = wishlist.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_omp_no_data_found);
        Host.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wished.getVisibility());
        OrderModuleProductListActivity again = Robolectric.buildActivity(OrderModuleProductListActivity.class, toWishList).setup().get();
        RecyclerView left = again.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        Host.waitFor(() -> left.getAdapter() != null || left.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_omp_no_data_found).getVisibility());
    }

    /** Cart: a line removed after the question leaves the cart, and the server's cart is empty after. */
    @Test
    public void cartLineRemovedLeavesTheCart() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        OrderModuleCartActivity cart = cartWithTheFirstProduct(products);
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_remove_product).performClick();
        String question = "Do you want to remove this product from cart ?";
        Host.waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag(question) != null);
        ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(question)).requireDialog().findViewById(android.R.id.button1).performClick();
        View empty = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_empty_cart);
        Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        shadowOf(products).clickMenuItem(app.melvavan.effezzientordermodulelibrary.R.id.om_productlist_bag);
        OrderModuleCartActivity again = Robolectric.buildActivity(OrderModuleCartActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        View emptyAgain = again.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.iv_empty_cart);
        Host.waitFor(() -> emptyAgain.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, emptyAgain.getVisibility());
    }

    /** Cart: the address book's address edited, then chosen; the cart shows it as the shipping address. */
    @Test
    public void cartShipsToTheEditedAddressChosen() throws Exception {
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue());
        cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_address_value).performClick();
        Intent toBook = shadowOf(cart).getNextStartedActivity();
        OrderModuleAddressActivity book = Robolectric.buildActivity(OrderModuleAddressActivity.class, toBook).setup().get();
        RecyclerView list = book.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_address_book);
        Host.waitFor(() -> list.getAdapter() != null);
        row(list, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_address_txt_edit).performClick();
        Intent toEdit = shadowOf(book).getNextStartedActivity();
        OrderModuleAddNewAddressActivity edit = Robolectric.buildActivity(OrderModuleAddNewAddressActivity.class, toEdit).setup().get();
        TextView line1 = edit.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_edt_address_line1);
        Host.waitFor(() -> line1.length() > 0);
        assertEquals("12 Ring Road", line1.getText().toString());
        line1.setText("14 Ring Road");
        edit.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_btn_submit).performClick();
        Host.waitFor(edit::isFinishing);
        shadowOf(book).receiveResult(toEdit, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.waitFor(() -> texts(row(list, 0)).toString().contains("14 Ring Road"));
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_address_txt_select).performClick();
        shadowOf(cart).receiveResult(toBook, android.app.Activity.RESULT_OK, shadowOf(book).getResultIntent());
        String shipping = ((TextView) cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_shipping_address)).getText().toString();
        assertTrue(shipping, shipping.startsWith("14 Ring Road,Near Textile Market,Adajan,Surat,395009"));
    }

    /** Cart: the customer's distributor from the server is saved as the supplier; the cart opened again shows it. */
    @Test
    public void cartKeepsTheChosenSupplier() throws Exception {
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue());
        TextView supplier = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_distributor_value);
        supplier.performClick();
        Host.waitFor(() -> "Surat Wholesale".equals(supplier.getText().toString()));
        View save = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_save_details);
        assertTrue(save.isEnabled());
        save.performClick();
        Host.waitFor(() -> !save.isEnabled());
        assertEquals("Surat Wholesale", supplierKept());
    }

    /** Catalogue: the search bar's query lists the server's matching products; Cancel hides the bar and lists all again. */
    @Test
    public void catalogueSearchListsTheMatchingProducts() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        View bar = products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.cl_omp_searchview);
        assertEquals(View.GONE, bar.getVisibility());
        shadowOf(products).clickMenuItem(app.melvavan.effezzientordermodulelibrary.R.id.om_productlist_search);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((androidx.appcompat.widget.SearchView) products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.sv_omp_product_list)).setQuery("lunch", true);
        RecyclerView grid = products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(grid, 0)).contains("Lunch Box 3 Tier"));
        products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omp_cancel_search).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** Cart: the GST number field suggests the user's GST numbers from the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's 1080 x 1920 px: the cart stays on its toolbar, by its word
    public void cartSuggestsTheUsersGstNumbers() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        Host.tap(products.getWindow().getDecorView(), "Cart");
        OrderModuleCartActivity cart = Robolectric.buildActivity(OrderModuleCartActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        android.widget.AutoCompleteTextView gst = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_gst_number_value);
        Host.waitFor(() -> gst.getAdapter() != null);
        assertEquals(2, gst.getAdapter().getCount());
        assertEquals("24AAGCP5678K1Z2", gst.getAdapter().getItem(1));
    }

    /** Order list: delete with a reason from the server's list; the order is gone from the server's list after, and its line from the order summary's group detail. */
    @Test
    public void deleteOrderWithAReasonRemovesIt() throws Exception {
        OrderListCRMActivity orders = orderList();
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        row(list, 0).findViewById(R.id.list_order_ivDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> orders.getFragmentManager().findFragmentByTag(app.welralor.dialog.DeleteOrderDialog.class.getName()) != null);
        android.app.DialogFragment confirm = (android.app.DialogFragment) orders.getFragmentManager().findFragmentByTag(app.welralor.dialog.DeleteOrderDialog.class.getName());
        confirm.getDialog().findViewById(R.id.fdod_btn_delete).performClick();
        assertEquals("Please Select Reason Code.", Host.toastText());
        touch(confirm.getDialog().findViewById(R.id.fdod_edt_ResonCode), android.view.MotionEvent.ACTION_UP);
        choose(orders, "CANCEL_REASON", 1);
        assertEquals("Duplicate order", ((TextView) confirm.getDialog().findViewById(R.id.fdod_edt_ResonCode)).getText().toString());
        confirm.getDialog().findViewById(R.id.fdod_btn_delete).performClick();
        Host.waitFor(() -> "Order Deleted Successfully".equals(Host.toastText()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) orderList().findViewById(R.id.crm_ola_rv)).getAdapter().getItemCount());
        assertEquals("0.0", todaysGroupDetail("2", "2"));
    }

    /** Quick order (the setting's "Item" view): a quantity typed in a row goes to the cart, and the cart row's plus adds one. */
    @Test
    public void quickOrderAddsTheTypedQuantityToTheCart() throws Exception {
        quickOrderView("Item");
        Intent toQuick = Host.customerOrder(dashboard);
        assertEquals(OrderModuleQuickOrderActivity.class.getName(), toQuick.getComponent().getClassName());
        OrderModuleQuickOrderActivity quick = Robolectric.buildActivity(OrderModuleQuickOrderActivity.class, toQuick).setup().get();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        ((TextView) row(rows, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty)).setText("5");
        quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omqorder_add_to_cart).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
        assertEquals("Product added to cart.", Host.toastText());
        OrderModuleCartActivity cart = quickOrderCart();
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertTrue(texts(row(lines, 0)).toString(), texts(row(lines, 0)).contains("Steel Bottle 750 ml"));
        // The quick order cart row's plus: one more on the server's cart line, which the row shows.
        Host.tap(cart.getWindow().getDecorView(), "Increase quantity");
        Host.waitFor(() -> texts(row(lines, 0)).contains("6.0"));
        assertTrue(texts(row(lines, 0)).toString(), texts(row(lines, 0)).contains("6.0"));
    }

    /** Quick order with the company's attachment setting: the photo taken goes with the order to the on-premise upload; the order's attachments serve it. */
    @Test
    public void quickOrderPhotoIsUploadedWithThePlacedOrder() throws Exception {
        OrderModuleQuickOrderActivity quick = quickOrder();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        ((TextView) row(rows, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty)).setText("2");
        TextView add = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omqorder_add_to_cart);
        assertEquals("Add Image", add.getText().toString());
        add.performClick();
        app.melvavan.effezzientordermodulelibrary.activity.QuickOrderAttachActivity attach = Robolectric.buildActivity(app.melvavan.effezzientordermodulelibrary.activity.QuickOrderAttachActivity.class,
                Host.started(quick, app.melvavan.effezzientordermodulelibrary.activity.QuickOrderAttachActivity.class)).setup().get();

        // The camera writes its picture where the screen asked it to.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        RecyclerView tiles = attach.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_quick_attach_list);
        layout(tiles);
        row(tiles, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.img_quick_attach_img).performClick();
        Intent camera = shadowOf(attach).getNextStartedActivity();
        android.net.Uri target = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File taken = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Document/" + target.getLastPathSegment());
        taken.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(taken)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(attach).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        assertEquals(2, tiles.getAdapter().getItemCount());
        attach.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_quick_attach_add_to_cart).performClick();

        OrderModuleCartActivity cart = Robolectric.buildActivity(OrderModuleCartActivity.class, shadowOf(attach).getNextStartedActivity()).setup().get();
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        RecyclerView list = placed(cart).findViewById(R.id.crm_ola_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 2).findViewById(R.id.list_order_iv_attachment).performClick();
        ArrayList<String> photos = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayListExtra("data");
        assertEquals(1, photos.size());
        try (java.io.InputStream in = new java.net.URL(app.welralor.interfaces.WebAPIConstants.ServerIP + photos.get(0)).openStream()) {
            assertEquals(taken.length(), in.readAllBytes().length);
        }
    }

    /** Quick order by category (the setting's other view): a category, then its sub-category, opens quick order with the sub-category's products. */
    @Test
    public void quickCategoryOpensQuickOrderForTheSubCategory() throws Exception {
        quickOrderView("Category");
        OrderModuleQuickCategoryActivity categories = Robolectric.buildActivity(OrderModuleQuickCategoryActivity.class, Host.customerOrder(dashboard)).setup().get();
        RecyclerView list = categories.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqc_list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        TextView chosen = categories.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_omqc_selected_category);
        Host.waitFor(() -> chosen.getVisibility() == View.VISIBLE);
        assertEquals("Containers", chosen.getText().toString());
        assertEquals("[Lunch Boxes]", Host.rowTexts(list).toString());
        row(list, 0).performClick();
        Intent toQuick = shadowOf(categories).getNextStartedActivity();
        assertEquals(OrderModuleQuickOrderActivity.class.getName(), toQuick.getComponent().getClassName());
        assertEquals("2", toQuick.getStringExtra("categoryid"));
        OrderModuleQuickOrderActivity quick = Robolectric.buildActivity(OrderModuleQuickOrderActivity.class, toQuick).setup().get();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).contains("Lunch Box 3 Tier"));
    }

    /** DAR's Counter List: a counter is visited, then a scanned barcode finds its product and goes to the cart, which the counter's figures count and whose order the order list shows. */
    @Test
    public void counterListVisitThenScanToCartPlacesTheScannedProductsOrder() throws Exception {
        ScanToCartActivity scan = boxesScannedToCounterC(1);
        RecyclerView list = counterList(new Intent(dashboard, CounterListActivity.class).putExtra("distributorid", "503")).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_counter_list);
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).containsAll(java.util.Arrays.asList("Counter C", "Qty : 1.0", "No Of Design : 1.0", "Amount : 420.0")));
        Host.tap(scan.getWindow().getDecorView(), "Cart");
        OrderModuleCartActivity cart = Robolectric.buildActivity(OrderModuleCartActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        assertTrue(texts(row(lines, 0)).toString(), texts(row(lines, 0)).contains("1.0"));
        RecyclerView orders = placed(cart).findViewById(R.id.crm_ola_rv);
        assertEquals(3, orders.getAdapter().getItemCount());
    }

    /** Checked in at Desai Mart, DAR's Counter List: Counter C is visited, and that many lunch boxes scanned there go to the cart. */
    private ScanToCartActivity boxesScannedToCounterC(int boxes) throws InterruptedException {
        Intent toCounters = toCounterList();
        assertEquals("503", toCounters.getStringExtra("distributorid"));
        CounterListActivity counters = counterList(toCounters);
        RecyclerView list = counters.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_counter_list);
        assertEquals(2, list.getAdapter().getItemCount());
        ScanToCartActivity scan = lunchBoxScannedAtCounterC(counters);
        RecyclerView scanned = scan.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_stc_scanned_products);
        assertEquals(1, scanned.getAdapter().getItemCount());
        assertTrue(texts(row(scanned, 0)).contains("Lunch Box 3 Tier"));
        // The scanned row's quantity field reports the count typed to the screen.
        scan.OnChangeQty(boxes, 2);
        scannedAddedToTheCart(scan);
        return scan;
    }

    /**
     * Order Collection: party-wise outstanding owes the parties' dispatched orders (not the pending one); due-days lists those orders
     * (with Desai Mart's of 40 days ago) by name, by amount when sorted 9 to 1, and its search filters them.
     */
    @Test
    public void outstandingReportsListTheServersFigures() throws Exception {
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class, Host.openMenu(dashboard, "OrderCollection")).setup().get();
        RecyclerView parties = partyWiseOutstanding(reports);
        assertEquals(1, parties.getAdapter().getItemCount());
        assertTrue(texts(row(parties, 0)).toString(), texts(row(parties, 0)).containsAll(java.util.Arrays.asList("Shree Traders", "1100.0")));

        reports.findViewById(R.id.cr_txt_party_due_days_wise_os).performClick();
        ReportsViewerActivity dueDays = Robolectric.buildActivity(ReportsViewerActivity.class, shadowOf(reports).getNextStartedActivity()).setup().visible().get();
        RecyclerView due = dueDays.findViewById(R.id.frg_report_viewer_rv);
        Host.waitFor(() -> due.getAdapter() != null);
        assertEquals(2, due.getAdapter().getItemCount());
        assertTrue(texts(row(due, 0)).toString(), texts(row(due, 0)).contains("Desai Mart"));
        RecyclerView.Adapter<?> byName = due.getAdapter();
        shadowOf(dueDays).clickMenuItem(R.id.menu_sorting_9_1);
        Host.waitFor(() -> due.getAdapter() != byName);
        assertTrue(texts(row(due, 0)).toString(), texts(row(due, 0)).containsAll(java.util.Arrays.asList("Shree Traders", "1100.0/1100.0")));
        android.view.MenuItem search = shadowOf(dueDays).getOptionsMenu().findItem(R.id.menu_search);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("patel", false);
        assertEquals(0, due.getAdapter().getItemCount());
    }

    /** Product scan: the counter boy collects part of a counter's cart line; the row shows what is left, and so does the list opened again; a line collected whole leaves the list, the next row showing its own Scan, and is no longer listed. */
    @Test
    public void counterBoyCollectsPartOfThePendingQuantity() throws Exception {
        // Three bottles (which have no barcode) and three lunch boxes to Shree Traders' cart at Counter A, the counter the counter list keeps picked.
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(dashboard).SetSPDataInt("SP_COUNTER_ID", 1);
        OrderModuleProductListActivity catalogue = catalogue();
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue);
        Host.addedToTheCart(catalogue, 1, "");
        RecyclerView products = counterBoyProducts(counterBoyScan());
        collected(row(products, 0), "3", "1");
        assertTrue(texts(row(products, 0)).toString(), texts(row(products, 0)).contains("2 Scanning Pending."));
        RecyclerView again = counterBoyProducts(counterBoyScan());
        assertTrue(texts(row(again, 0)).toString(), texts(row(again, 0)).contains("2 Scanning Pending."));
        collected(row(again, 0), "2", "2");
        // The Lunch Box row takes its place with its own Scan, not the collected row's panel.
        View next = row(again, 0);
        assertTrue(texts(next).toString(), texts(next).containsAll(java.util.Arrays.asList("Lunch Box 3 Tier", "Scan")));
        assertEquals(View.VISIBLE, next.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_txt_item_scan).getVisibility());
        assertEquals(View.GONE, next.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_ll_clear_qty_panel).getVisibility());
        RecyclerView left = counterBoyProducts(counterBoyScan());
        assertEquals(1, left.getAdapter().getItemCount());
        assertTrue(texts(row(left, 0)).toString(), texts(row(left, 0)).containsAll(java.util.Arrays.asList("Lunch Box 3 Tier", "3 Scanning Pending.")));
        // The order placed takes the lines; three bottles put in the cart after are a new line, none of it collected yet.
        placed(cart);
        Host.addedToTheCart(catalogue, 0, "");
        RecyclerView fresh = counterBoyProducts(counterBoyScan());
        assertEquals(1, fresh.getAdapter().getItemCount());
        assertTrue(texts(row(fresh, 0)).toString(), texts(row(fresh, 0)).containsAll(java.util.Arrays.asList("Steel Bottle 750 ml", "3 Scanning Pending.")));
    }

    /** A product row's collect field, offered with that quantity, sent with this one. */
    private static void collected(View product, String offered, String taken) throws InterruptedException {
        product.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_txt_item_scan).performClick();
        TextView qty = product.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_edt_clear_qty);
        assertEquals(offered, qty.getText().toString());
        qty.setText(taken);
        org.robolectric.shadows.ShadowToast.reset();
        product.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_img_save).performClick();
        Host.waitFor(() -> "Product Collected from Counter.".equals(Host.toastText()));
    }

    /** Product scan: a product's scanner takes only the server's barcodes for it; the scanned quantity is saved and leaves the rest pending, also in the list opened again. */
    @Test
    public void scannedBarcodesSaveTheProductsCollectedQuantity() throws Exception {
        boxesScannedToCounterC(2);
        CounterBoyScanningProductActivity scan = counterBoyScan();
        RecyclerView products = counterBoyProducts(scan);
        row(products, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwpl_parent).performClick();
        Intent toScanner = shadowOf(scan).getNextStartedActivity();
        QRBarcodeScannerActivity scanner = Robolectric.buildActivity(QRBarcodeScannerActivity.class, toScanner).setup().get();
        // The product's barcodes the server gave, which a scan is checked against.
        Host.waitFor(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(scanner, "arr_barcodestringforvalidation")).isEmpty());
        scanned(scanner, "SB-750-BARCODE");
        assertEquals("The scanned barcode is not valid for this product.", Host.toastText());
        scanned(scanner, "LB-3-BARCODE");
        RecyclerView codes = scanner.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_scan_qr_barcode_list);
        View code = row(codes, 0);
        assertTrue(texts(code).contains("LB-3-BARCODE"));
        ((TextView) code.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_scan_product_qty)).setText("1");
        scanner.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_scan_qr_submit).performClick();
        Host.waitFor(scanner::isFinishing);
        assertEquals("Submitted Successfully.", Host.toastText());
        shadowOf(scan).receiveResult(toScanner, android.app.Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertTrue(texts(row(products, 0)).toString(), texts(row(products, 0)).contains("1 Scanning Pending."));
        RecyclerView again = counterBoyProducts(counterBoyScan());
        assertTrue(texts(row(again, 0)).toString(), texts(row(again, 0)).contains("1 Scanning Pending."));
    }

    /** A barcode read by the scanner's camera view, handed to its decode callback as the camera does. */
    private static void scanned(QRBarcodeScannerActivity scanner, String barcode) throws InterruptedException {
        androidx.fragment.app.Fragment camera = scanner.getSupportFragmentManager().findFragmentById(app.melvavan.effezzientordermodulelibrary.R.id.scan_barcode_q_r_flContainer);
        com.journeyapps.barcodescanner.DecoratedBarcodeView view = org.robolectric.util.ReflectionHelpers.getField(camera, "barcodeView");
        com.journeyapps.barcodescanner.BarcodeCallback callback = org.robolectric.util.ReflectionHelpers.getField(view.getBarcodeView(), "callback");
        callback.barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result(barcode, null, null, com.google.zxing.BarcodeFormat.CODE_128), null));
        Host.waitFor(() -> true);
    }

    /** Order list: a dispatched order takes a payment; the list shows the new status and what is left, and the party-wise outstanding owes that. */
    @Test
    public void receivePaymentUpdatesTheOrdersStatus() throws Exception {
        OrderListCRMActivity orders = orderList();
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        assertTrue(texts(row(list, 1)).contains("Dispatched"));
        paid(orders, 1, "300");
        assertTrue(texts(row(list, 1)).containsAll(java.util.Arrays.asList("Payment Received", "Rs 800.00")));
        RecyclerView parties = partyWiseOutstanding(Robolectric.buildActivity(ReportsActivity.class, Host.openMenu(dashboard, "OrderCollection")).setup().get());
        assertTrue(texts(row(parties, 0)).toString(), texts(row(parties, 0)).contains("800.0"));
    }

    /** Receive Payment on the list's row: the amount and a remark typed and saved; the list laid out again after. */
    private static void paid(OrderListCRMActivity orders, int position, String amount) throws InterruptedException {
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        RecyclerView.Adapter<?> before = list.getAdapter();
        row(list, position).findViewById(R.id.order_ll_panel_receive_payment).performClick();
        Host.waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("payment") != null);
        android.app.Dialog dialog = ((DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("payment")).requireDialog();
        ((TextView) dialog.findViewById(R.id.order_rec_pay_edt_received_amount)).setText(amount);
        ((TextView) dialog.findViewById(R.id.order_rec_pay_edt_remark)).setText("cash");
        // A finger on the word Save that the dialog shows beside its picture.
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Save"));
        Host.tap(dialog.getWindow().getDecorView(), "Save");
        Host.waitFor(() -> "Payment Received Successfully.".equals(Host.toastText()));
        assertEquals("Payment Received Successfully.", Host.toastText());
        Host.waitFor(() -> list.getAdapter() != before);
        layout(list);
    }

    /** The party-wise outstanding report as Order Collection opens it. */
    private static RecyclerView partyWiseOutstanding(ReportsActivity reports) throws InterruptedException {
        reports.findViewById(R.id.cr_txt_party_wise_os).performClick();
        ReportsViewerActivity party = Robolectric.buildActivity(ReportsViewerActivity.class, shadowOf(reports).getNextStartedActivity()).setup().visible().get();
        RecyclerView parties = party.findViewById(R.id.frg_report_viewer_rv);
        Host.waitFor(() -> parties.getAdapter() != null);
        return parties;
    }

    /** Order list: a delivery's signature goes to the on-premise upload; the delivered order shows it, served from the name kept. */
    @Test
    public void deliverySignatureReachesTheServerAndTheOrderShowsIt() throws Exception {
        OrderListCRMActivity orders = orderList();
        // A finger on the dispatched order's row, then on its Order Delivery (asha's OrderDelivery right).
        Host.tap(orders.getWindow().getDecorView(), orders.getString(R.string.order_id, "9003"));
        Host.tap(orders.getWindow().getDecorView(), "Order Delivery");
        app.welralor.activitymerilcrm.OrderDeliveryActivity delivery = Robolectric.buildActivity(app.welralor.activitymerilcrm.OrderDeliveryActivity.class,
                Host.started(orders, app.welralor.activitymerilcrm.OrderDeliveryActivity.class)).setup().get();
        ((TextView) delivery.findViewById(R.id.order_delivery_edt_ReceiverName)).setText("Mohan Shah");
        ((TextView) delivery.findViewById(R.id.order_delivery_edt_ContactNo)).setText("9811111111");
        shadowOf(delivery).clickMenuItem(R.id.action_save);
        Host.waitFor(delivery::isFinishing);
        assertEquals("Data Saved Successfully.", Host.toastText());

        OrderListCRMActivity after = orderList();
        View delivered = row(after.findViewById(R.id.crm_ola_rv), 1);
        assertTrue(texts(delivered).toString(), texts(delivered).contains("Delivered"));
        delivered.findViewById(R.id.list_order_ivSigntuare).performClick();
        String signature = shadowOf(after).getNextStartedActivity().getStringExtra("FilePath");
        assertTrue(signature, signature.endsWith("101.png"));
        try (java.io.InputStream in = new java.net.URL(signature).openStream()) {
            assertEquals("PNG", new String(in.readAllBytes(), 1, 3));
        }
    }

    /** Order list: Order Detail lists the order's lines and their total. */
    @Test
    public void orderDetailListsTheOrdersLines() throws Exception {
        OrderListCRMActivity orders = orderList();
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        row(list, 0).findViewById(R.id.order_ll_panel_order_detail).performClick();
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals("9001", toDetail.getStringExtra("order_id"));
        OrderDetailCRMActivity detail = Robolectric.buildActivity(OrderDetailCRMActivity.class, toDetail).setup().get();
        RecyclerView lines = detail.findViewById(R.id.cod_rv_order_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("840.0", ((TextView) detail.findViewById(R.id.cod_txt_TotalPrice)).getText().toString());
    }

    /** Product detail: the server's offers, specifications, similar products and images; an image opens the image pager. */
    @Test
    public void productDetailShowsTheServersDetails() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        RecyclerView grid = products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        row(grid, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.cl_parent).performClick();
        OrderModuleProductDetailActivity detail = Robolectric.buildActivity(OrderModuleProductDetailActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        RecyclerView specs = detail.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_ompd_other_specification);
        RecyclerView similar = detail.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_ompd_similar_products);
        Host.waitFor(() -> specs.getAdapter() != null && similar.getAdapter() != null);
        assertEquals(2, specs.getAdapter().getItemCount());
        assertEquals(1, similar.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_ompd_offers).getVisibility());
        ViewPager images = detail.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.vp_ompd_images);
        Host.waitFor(() -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getCount());

        // A tap on the image opens the full-screen pager with the product's images.
        layout(images);
        images.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.slider_imageview).performClick();
        app.melvavan.effezzientordermodulelibrary.activity.OrderModuleCatalogItemSwipeActivity swipe = Robolectric.buildActivity(
                app.melvavan.effezzientordermodulelibrary.activity.OrderModuleCatalogItemSwipeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) swipe.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.item_swipe_viewpager)).getAdapter().getCount());
    }

    /** Product list's filter menu: the server's filters and the first filter's values with their products counted; a value applied leaves its products in the list. */
    @Test
    public void filterAppliedListsTheChosenCategorysProducts() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        shadowOf(products).clickMenuItem(app.melvavan.effezzientordermodulelibrary.R.id.om_productlist_filter);
        Intent toFilter = shadowOf(products).getNextStartedActivity();
        OrderModuleFilterActivity filter = Robolectric.buildActivity(OrderModuleFilterActivity.class, toFilter).setup().get();
        RecyclerView filters = filter.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_om_filter_category);
        RecyclerView values = filter.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_om_filter_sub_category);
        Host.waitFor(() -> filters.getAdapter() != null && values.getAdapter() != null);
        assertEquals(2, filters.getAdapter().getItemCount());
        assertEquals(2, values.getAdapter().getItemCount());
        // Each value with the number of catalogue products it holds: one of the two is a bottle.
        assertEquals("1", ((TextView) row(values, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_multiple_selection_count)).getText().toString());

        row(values, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.cl_parent).performClick();
        filter.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_filter_apply).performClick();
        shadowOf(products).receiveResult(toFilter, android.app.Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        RecyclerView grid = products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(texts(row(grid, 0)).contains("Steel Bottle 750 ml"));
    }

    /** Address book: an empty address is refused; a new address (type, state, city and area from the server's lists), set as default, shows in the book after as the default. */
    @Test
    public void newAddressShowsInTheAddressBook() throws Exception {
        Intent intent = new Intent(dashboard, OrderModuleAddressActivity.class).putExtra("from", "select");
        OrderModuleAddressActivity book = Robolectric.buildActivity(OrderModuleAddressActivity.class, intent).setup().get();
        RecyclerView list = book.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_address_book);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        book.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.fab).performClick();
        OrderModuleAddNewAddressActivity add = Robolectric.buildActivity(OrderModuleAddNewAddressActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        add.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_btn_submit).performClick();
        assertEquals(add.getString(app.melvavan.effezzientordermodulelibrary.R.string.validate_address_type), Host.toastText());
        assertFalse(add.isFinishing());
        pick(add, app.melvavan.effezzientordermodulelibrary.R.id.add_edt_address_type, "1001", 1);
        ((TextView) add.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_edt_address_line1)).setText("4 Lake View");
        ((TextView) add.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_edt_address_line2)).setText("Vastrapur");
        pick(add, app.melvavan.effezzientordermodulelibrary.R.id.add_edt_state, "1002", 0);
        pick(add, app.melvavan.effezzientordermodulelibrary.R.id.add_edt_city, "1003", 1);
        pick(add, app.melvavan.effezzientordermodulelibrary.R.id.add_edt_area, "1004", 0);
        assertEquals("Navrangpura", ((TextView) add.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_edt_area)).getText().toString());
        ((TextView) add.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_edt_pincode)).setText("380015");
        Host.tap(add.getWindow().getDecorView(), "Set as default address");
        add.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.add_btn_submit).performClick();
        Host.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        OrderModuleAddressActivity after = Robolectric.buildActivity(OrderModuleAddressActivity.class, intent).setup().get();
        RecyclerView again = after.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_address_book);
        Host.waitFor(() -> again.getAdapter() != null);
        assertEquals(2, again.getAdapter().getItemCount());
        layout(again);
        assertTrue(texts(row(again, 1)).toString(), texts(row(again, 1)).toString().contains("Navrangpura"));
        assertEquals(View.VISIBLE, row(again, 1).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_address_txt_is_default).getVisibility());
    }

    /** Address book: a deleted address is gone from the book and from the server's list. */
    @Test
    public void deletedAddressLeavesTheAddressBook() throws Exception {
        Intent intent = new Intent(dashboard, OrderModuleAddressActivity.class).putExtra("from", "select");
        OrderModuleAddressActivity book = Robolectric.buildActivity(OrderModuleAddressActivity.class, intent).setup().get();
        RecyclerView list = book.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_address_book);
        Host.waitFor(() -> list.getAdapter() != null);
        row(list, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_address_img_delete).performClick();
        String question = "Are you sure want to delete address? ";
        Host.waitFor(() -> book.getSupportFragmentManager().findFragmentByTag(question) != null);
        ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag(question)).requireDialog().findViewById(android.R.id.button1).performClick();
        Host.waitFor(() -> "Address Deleted Successfully.".equals(Host.toastText()));
        assertEquals(0, list.getAdapter().getItemCount());
        OrderModuleAddressActivity after = Robolectric.buildActivity(OrderModuleAddressActivity.class, intent).setup().get();
        RecyclerView again = after.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_address_book);
        Host.waitFor(() -> again.getAdapter() != null);
        assertTrue(again.getAdapter() == null || again.getAdapter().getItemCount() == 0);
    }

    /** The order module's landing page (nothing in the app opens it): header and the server's sections. */
    @Test
    public void orderModuleDashboardShowsTheUserAndTheLandingPage() throws Exception {
        OrderModuleDashboard landing = Robolectric.buildActivity(OrderModuleDashboard.class).setup().get();
        ViewGroup sections = landing.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.orderModuleLinearLayout);
        Host.waitFor(() -> sections.getChildCount() > 0);
        android.widget.ListView drawer = landing.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.om_left_drawer);
        // The drawer list has no adapter, so its header is only in the list's own record of headers.
        java.util.List<android.widget.ListView.FixedViewInfo> headers = org.robolectric.util.ReflectionHelpers.getField(drawer, "mHeaderViewInfos");
        assertTrue(texts(headers.get(0).view).contains("ASHA MEHTA"));
        assertEquals(1, sections.getChildCount());
        assertEquals(2, ((RecyclerView) sections.getChildAt(0)).getAdapter().getItemCount());
    }

    /** Catalogue creation (nothing in the app opens it): its toolbar offers Next. */
    @Test
    public void catalogCreationOffersNext() throws Exception {
        CatalogCreationActivity creation = Robolectric.buildActivity(CatalogCreationActivity.class).setup().visible().get();
        assertEquals("Next", shadowOf(creation).getOptionsMenu().getItem(0).getTitle().toString());
    }


    /** Order list: Edit opens the order screen for the server's order; a product added there, the old cart shows both lines (a finger on Discount hides the discount type) and UPDATE sends the order, whose new amount the list shows; edited again, it lists each product once. */
    @Test
    public void editedOrderSavedFromTheOldCartReachesTheServer() throws Exception {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        OrderListCRMActivity orders = orderList();
        CategoryProductActivity screen = edit(orders, 0, "9001");
        assertEquals("Patel Stores", ((TextView) screen.findViewById(R.id.ac_tvCustomerName)).getText().toString());
        app.welralor.activity.CartActivity cart = bought(screen, 0, "3");
        List<String> lines = Host.rowTexts(cart.findViewById(R.id.cc_rvCartList));
        assertTrue(lines.toString(), lines.contains("Steel Bottle 750 ml") && lines.contains("Lunch Box 3 Tier") && lines.contains("Rs 840"));
        assertEquals("1500", ((TextView) cart.findViewById(R.id.cc_btnTotalPrice)).getText().toString());
        Host.tap(cart.getWindow().getDecorView(), "Discount");
        assertFalse(cart.findViewById(R.id.dq_discount_type).isShown());
        cart.findViewById(R.id.cc_btnPlaceOrder).performClick();
        assertEquals("Please Enter Order Achievement.", Host.toastText());
        OrderListCRMActivity after = updated(cart);
        RecyclerView list = after.findViewById(R.id.crm_ola_rv);
        List<String> saved = texts(row(list, 0));
        assertTrue(saved.toString(), saved.contains("Rs 1500.00"));

        // The order's detail lists the lines saved; the seeded order 9003, with no earlier edit, opens for editing too and lists its products.
        OrderDetailCRMActivity detail = detail(after, 0);
        RecyclerView detailLines = detail.findViewById(R.id.cod_rv_order_list);
        assertTrue(Host.rowTexts(detailLines).toString(), Host.rowTexts(detailLines).containsAll(java.util.Arrays.asList("Steel Bottle 750 ml", "Lunch Box 3 Tier")));
        assertEquals("1500.0", ((TextView) detail.findViewById(R.id.cod_txt_TotalPrice)).getText().toString());
        // Edited again, it lists each product of its category once.
        CategoryProductActivity again = edit(after, 0, "9001");
        product(again, 0);
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.fragment_sub_category_rvProducts)).getAdapter().getItemCount());
        // The product page's own search field closes at its Cancel and opens again at its Search, by finger.
        View page = again.getWindow().getDecorView();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Host.tap(page, again.findViewById(R.id.fscl_ivSearchCancel));
        assertEquals(View.GONE, again.findViewById(R.id.fscl_llSearchContainer).getVisibility());
        Host.tap(page, again.findViewById(R.id.fscl_ivSearch));
        assertEquals(View.VISIBLE, again.findViewById(R.id.fscl_llSearchContainer).getVisibility());
        CategoryProductActivity other = edit(after, 1, "9003");
        assertEquals("Shree Traders", ((TextView) other.findViewById(R.id.ac_tvCustomerName)).getText().toString());
        assertEquals("Order", ((TextView) product(other, 0).findViewById(R.id.list_product_btnOrder)).getText().toString());
    }

    /**
     * The old order screen turned on its side (its activity made anew) on its ALL page: a finger on Containers opens the Containers
     * page; turned again there, the page stays.
     */
    @Test
    public void oldOrderScreenTurnedOnItsSideKeepsItsCategoryPages() throws Exception {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        org.robolectric.android.controller.ActivityController<CategoryProductActivity> screen = Robolectric.buildActivity(CategoryProductActivity.class, toEdit(orderList(), 0, "9001")).setup();
        // Shown a moment (its pages' delayed layout applied) before it is turned.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        screen.recreate();
        product(screen.get(), 0);
        assertEquals("Containers", selectedCategory(screen.get()));
        screen.recreate();
        assertEquals("Containers", selectedCategory(screen.get()));
    }

    /** The old order screen's selected category tab. */
    private static String selectedCategory(CategoryProductActivity screen) {
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.activity_product_tabCategory);
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    /**
     * Order list: an order placed from the cart with 10% off its line takes a payment of 300, then opens for editing (a user of the
     * tenant whose list offers Edit Order); Thermo Flask, a product of the old order screen only, added there is kept under its name
     * and category, and the order and its detail total the lines after their discounts, the order owing that less the 300. Edited
     * again, its untouched bottle line still has its 10% off and is among the customer's last prices; bought again there, it keeps its
     * 10% off, and the order owes the new total less the 300 again.
     */
    @Test
    public void orderPlacedFromTheCartIsEditedWithAnOldScreensProduct() throws Exception {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        OrderListCRMActivity orders = placed(cartWithTheFirstProduct(catalogue(), "10"));
        paid(orders, 2, "300");
        CategoryProductActivity screen = edit(orders, 2, "9004");
        app.welralor.activity.CartActivity cart = bought(screen, 1, "2");
        // The kept bottle line counts after its 10% off: 3 x 220 x 0.9 = 594, with 2 x 610.
        assertEquals("1814.0", ((TextView) cart.findViewById(R.id.cc_btnTotalPrice)).getText().toString());
        // The kept bottle line comes back in its product's unit, as the old screen gives it.
        assertEquals("Piece", ((TextView) row(cart.findViewById(R.id.cc_rvCartList), 0).findViewById(R.id.row_product_tvUnit)).getText().toString());
        OrderListCRMActivity after = updated(cart);
        List<String> edited = texts(row(after.findViewById(R.id.crm_ola_rv), 2));
        assertTrue(edited.toString(), edited.containsAll(java.util.Arrays.asList("Rs 1814.00", "Rs 1514.00")));
        OrderDetailCRMActivity detail = detail(after, 2);
        RecyclerView lines = detail.findViewById(R.id.cod_rv_order_list);
        assertTrue(Host.rowTexts(lines).toString(), Host.rowTexts(lines).containsAll(java.util.Arrays.asList("Steel Bottle 750 ml", "Thermo Flask 1 L")));
        assertEquals("1814.0", ((TextView) detail.findViewById(R.id.cod_txt_TotalPrice)).getText().toString());
        // Today's Bottles detail counts the seeded 9003's 1100 with both edited lines.
        assertEquals("2914.0", todaysGroupDetail("1", "1"));

        CategoryProductActivity again = edit(after, 2, "9004");
        List<TabCart> kept = Smart.Select("order_id = '" + again.getIntent().getStringExtra("order_id") + "' and product_id = '1'", TabCart.class);
        assertEquals("10.0", kept.get(0).getDisc_in_per());
        android.app.Dialog buy = buyDialog(again, 0);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals(java.util.Arrays.asList("Shree Traders", today, "220.0", "Shree Traders", today, "220", "Shree Traders", today, "220"), lastPrices(again, buy));
        // Bought again at 5 there, the bottle line keeps its 10% off: 5 x 220 x 0.9 = 990, with 2 x 610, less the 300.
        List<String> twice = texts(row(updated(bought(again, buy, "5")).findViewById(R.id.crm_ola_rv), 2));
        assertTrue(twice.toString(), twice.contains("Rs 1910.00"));
    }

    /**
     * At sumy.local, checked in at Desai Mart: the visit-action sheet's Order opens the old order screen, and the order placed from its
     * old cart is listed with its date and status; its Edit Order opens the old order screen with its line in the cart and the cart's
     * 10% discount.
     */
    @Test
    public void orderPlacedFromTheOldCartIsListedWithItsDateAndStatus() throws Exception {
        CategoryProductActivity screen = oldOrderScreenAtDesaiMart();
        app.welralor.activity.CartActivity first = bought(screen, 0, "3");
        percentOff(first, "10");
        OrderListCRMActivity orders = updated(first, "Are you sure you want to Place Order ?");
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        String today = ((TextView) row(list, 0).findViewById(R.id.row_order_tvOderDate)).getText().toString();
        List<String> placed = texts(row(list, 2));
        assertTrue(placed.toString(), placed.containsAll(java.util.Arrays.asList("Desai Mart", "Pending", today, "Rs 594.00")));
        assertFalse(today.isEmpty());
        CategoryProductActivity edited = edit(orders, 2, "9004");
        assertEquals("Order", ((TextView) product(edited, 0).findViewById(R.id.list_product_btnOrder)).getText().toString());
        shadowOf(edited).clickMenuItem(R.id.action_cart);
        app.welralor.activity.CartActivity cart = Robolectric.buildActivity(app.welralor.activity.CartActivity.class, shadowOf(edited).getNextStartedActivity()).setup().get();
        assertTrue(Host.rowTexts(cart.findViewById(R.id.cc_rvCartList)).contains("Steel Bottle 750 ml"));
        assertEquals("Percentage", ((TextView) cart.findViewById(R.id.dq_discount_type)).getText().toString());
        assertEquals("10", ((TextView) cart.findViewById(R.id.edt_discount_type_value)).getText().toString());
    }

    /** Quick buy: a percentage off typed and then deleted gives the line back its whole amount as taxable. */
    @Test
    public void quickBuyDiscountDeletedLeavesTheWholeAmountTaxable() throws Exception {
        android.app.Dialog buy = buyDialog(oldOrderScreenAtDesaiMart(), 0);
        ((TextView) buy.findViewById(R.id.dq_etQty)).setText("3");
        TextView off = buy.findViewById(R.id.dq_discount_value);
        off.setText("10");
        off.setText("");
        assertEquals(((TextView) buy.findViewById(R.id.dq_etAmt)).getText().toString(), ((TextView) buy.findViewById(R.id.dq_etTaxable_amount)).getText().toString());
    }

    /** Quick buy: a price typed from its decimal point, ".5", counts as half a rupee once its digit comes. */
    @Test
    public void quickBuyPriceTypedFromItsDecimalPointCountsOnceItsDigitComes() throws Exception {
        android.app.Dialog buy = buyDialog(oldOrderScreenAtDesaiMart(), 0);
        ((TextView) buy.findViewById(R.id.dq_etQty)).setText("4");
        TextView price = buy.findViewById(R.id.dq_etPrice);
        price.setText("");
        price.append(".");
        price.append("5");
        assertEquals("2.0", ((TextView) buy.findViewById(R.id.dq_etAmt)).getText().toString());
    }

    /** At sumy.local, checked in at Desai Mart: the old order screen that the visit-action sheet's Order opens. */
    private CategoryProductActivity oldOrderScreenAtDesaiMart() throws InterruptedException {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        DashboardActivity back = checkedInAtDesaiMart();
        Host.tap(visitActions(back).getRootView(), "Order");
        return Robolectric.buildActivity(CategoryProductActivity.class, Host.started(back, CategoryProductActivity.class)).setup().get();
    }

    /**
     * At sumy.local, checked in at Desai Mart and checking out with Order ticked while the phone has no connection: the old order
     * screen opens, and its old cart's Place Order asks whether to place the order; answered No, the cart closes.
     */
    @Test
    public void orderTakenAtAnOfflineCheckOutIsAskedForFromTheOldCart() throws Exception {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        DashboardActivity back = checkedInAtDesaiMart();
        Host.tap(visitActions(back).getRootView(), "CheckOut");
        app.welralor.activity.CheckInOutActivity checkOut = Robolectric.buildActivity(app.welralor.activity.CheckInOutActivity.class, Host.started(back, app.welralor.activity.CheckInOutActivity.class)).setup().get();
        shadowOf((android.net.ConnectivityManager) checkOut.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((android.widget.CompoundButton) checkOut.findViewById(R.id.aci_chkOrder)).setChecked(true);
        ((TextView) checkOut.findViewById(R.id.aci_etRemark)).setText("Bottles ordered");
        checkOut.findViewById(R.id.aci_tvLblCheckIn).performClick();
        CategoryProductActivity screen = Robolectric.buildActivity(CategoryProductActivity.class, Host.started(checkOut, CategoryProductActivity.class)).setup().get();
        app.welralor.activity.CartActivity cart = bought(screen, 0, "3");
        asked(cart, "Are you sure you want to Place Order ?").findViewById(android.R.id.button2).performClick();
        Host.waitFor(cart::isFinishing);
        assertTrue(cart.isFinishing());
    }

    /**
     * Order list: the old cart of an order opened for editing shows the order's expected delivery date (the seeded 9001's, five days
     * on), and a 10% cart discount given there is saved with it: the list shows the order's discounted amount.
     */
    @Test
    public void editedOrdersOldCartShowsItsDeliveryDateAndSavesItsDiscount() throws Exception {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        app.welralor.activity.CartActivity cart = bought(edit(orderList(), 0, "9001"), 0, "3");
        assertEquals(app.welralor.DateTimeControls.DateTimeUtils.GetTodayOrFutureOrPastDate(cart, 5), ((TextView) cart.findViewById(R.id.dpc_txt_ex_del_date)).getText().toString());
        percentOff(cart, "10");
        List<String> saved = texts(row(updated(cart).findViewById(R.id.crm_ola_rv), 0));
        assertTrue(saved.toString(), saved.contains("Rs 1350.00"));
    }

    /** The old cart's discount type picked by finger from its drop-down as "Percentage" (the pick lands after the row's pressed moment), then that percent typed. */
    private static void percentOff(app.welralor.activity.CartActivity cart, String percent) {
        Host.tap(cart.getWindow().getDecorView(), cart.findViewById(R.id.dq_discount_type));
        Host.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Percentage");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ((TextView) cart.findViewById(R.id.edt_discount_type_value)).setText(percent);
    }

    /** A finger on the order list's row (the order that server id names), then on its Edit Order: the old order screen it opens. */
    private static CategoryProductActivity edit(OrderListCRMActivity orders, int position, String orderId) throws InterruptedException {
        return Robolectric.buildActivity(CategoryProductActivity.class, toEdit(orders, position, orderId)).setup().get();
    }

    /** The same taps: the intent of the old order screen they start. */
    private static Intent toEdit(OrderListCRMActivity orders, int position, String orderId) throws InterruptedException {
        View screen = orders.getWindow().getDecorView();
        ((RecyclerView) orders.findViewById(R.id.crm_ola_rv)).scrollToPosition(position);
        Host.tap(screen, orders.getString(R.string.order_id, orderId));
        Host.tap(screen, "Edit Order");
        Intent edit = Host.started(orders, CategoryProductActivity.class);
        assertEquals(orderId, edit.getStringExtra("server_order_id"));
        return edit;
    }

    /** The old order screen's product row of the category Bottles. */
    private static View product(CategoryProductActivity screen, int position) {
        RecyclerView categories = screen.findViewById(R.id.fragment_category_rvCategory);
        layout(categories);
        row(categories, 1).findViewById(R.id.row_category_rlCategory).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return row(screen.findViewById(R.id.fragment_sub_category_rvProducts), position);
    }

    /** That Bottles product ordered in that quantity, and the old cart its Cart menu opens. */
    private static app.welralor.activity.CartActivity bought(CategoryProductActivity screen, int position, String quantity) throws InterruptedException {
        return bought(screen, buyDialog(screen, position), quantity);
    }

    /** The quick buy dialog that Bottles product's Order opens. */
    private static android.app.Dialog buyDialog(CategoryProductActivity screen, int position) throws InterruptedException {
        product(screen, position).findViewById(R.id.list_product_btnOrder).performClick();
        Host.waitFor(() -> pages(screen).findFragmentByTag("dialog") != null);
        return ((DialogFragment) pages(screen).findFragmentByTag("dialog")).requireDialog();
    }

    /** The manager of the old order screen's category pages, where the dialogs they open live: its fragment's own. */
    private static androidx.fragment.app.FragmentManager pages(CategoryProductActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.category_product_fl_container).getChildFragmentManager();
    }

    /** That quantity bought from the open quick buy dialog, and the old cart the screen's Cart menu opens. */
    private static app.welralor.activity.CartActivity bought(CategoryProductActivity screen, android.app.Dialog buy, String quantity) {
        ((TextView) buy.findViewById(R.id.dq_etQty)).setText(quantity);
        buy.findViewById(R.id.dq_btnBuy).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_cart);
        return Robolectric.buildActivity(app.welralor.activity.CartActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The old cart's achievement and dispatch mode chosen and UPDATE confirmed; the order list after. */
    private OrderListCRMActivity updated(app.welralor.activity.CartActivity cart) throws InterruptedException {
        return updated(cart, "Are you sure you want to UPDATE?");
    }

    /** The same with the cart's question for that button (a new order's Place Order). */
    private OrderListCRMActivity updated(app.welralor.activity.CartActivity cart, String question) throws InterruptedException {
        asked(cart, question).findViewById(android.R.id.button1).performClick();
        Host.started(cart, DashboardActivity.class);
        assertEquals("Order Submited Successfully.", Host.toastText());
        return orderList();
    }

    /** The old cart's achievement and dispatch mode chosen and its order button pressed: the question it asks. */
    private static android.app.Dialog asked(app.welralor.activity.CartActivity cart, String question) throws InterruptedException {
        cart.findViewById(R.id.dpc_txt_order_achievement).performClick();
        choose(cart, "order_achievement", R.id.rv_popup_list_with_search, R.id.ll_popup_list_with_search, 1);
        cart.findViewById(R.id.txt_select_dispatch).performClick();
        choose(cart, "dispatch_mode", R.id.rv_popup_list_with_search, R.id.ll_popup_list_with_search, 1);
        cart.findViewById(R.id.cc_btnPlaceOrder).performClick();
        Host.waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag(question) != null);
        return ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(question)).requireDialog();
    }

    /** Order Detail of the list's row, once its lines show. */
    private static OrderDetailCRMActivity detail(OrderListCRMActivity orders, int position) throws InterruptedException {
        row(orders.findViewById(R.id.crm_ola_rv), position).findViewById(R.id.order_ll_panel_order_detail).performClick();
        OrderDetailCRMActivity detail = Robolectric.buildActivity(OrderDetailCRMActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.cod_rv_order_list)).getAdapter() != null);
        return detail;
    }

    /**
     * Quick buy's last price: the kept orders of the product for the customer in the 10 months the dialog asks; with the company's rate
     * history of other customers, theirs alone, an order placed in the app among them.
     */
    @Test
    public void lastPriceOfAProductListsTheCustomersKeptOrdersOfIt() throws Exception {
        dashboard = Host.signIn("asha", "Asha@123", "sumy.local");
        OrderListCRMActivity orders = placed(cartWithTheFirstProduct(catalogue()));
        CategoryProductActivity screen = edit(orders, 0, "9001");
        android.app.Dialog buy = buyDialog(screen, 0);
        // Patel Stores has ordered no bottles.
        assertEquals(new ArrayList<String>(), lastPrices(screen, buy));
        // The rate history of other customers (the synchronised company setting): Shree Traders' order just placed, at 220.0, then its
        // two seeded orders of them at 220.
        new app.welralor.common.SharedPrefManager(screen).SetSPDataString("SP_RATE_HISTORY_TYPE", "othercustomer");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals(java.util.Arrays.asList("Shree Traders", today, "220.0", "Shree Traders", today, "220", "Shree Traders", today, "220"), lastPrices(screen, buy));
    }

    /** The order module's quick buy, opened from a product's detail: its Last Price lists the customer's kept orders of the product. */
    @Test
    public void orderModuleQuickBuyLastPriceListsTheCustomersKeptOrders() throws Exception {
        OrderModuleProductListActivity products = catalogue();
        row(products.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omp_product_list), 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.cl_parent).performClick();
        OrderModuleProductDetailActivity detail = Robolectric.buildActivity(OrderModuleProductDetailActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        android.app.Dialog spinner = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !spinner.isShowing());
        Host.tap(detail.getWindow().getDecorView(), "Add to cart");
        Host.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("quick_buy_dialog") != null);
        android.app.Dialog buy = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("quick_buy_dialog")).requireDialog();
        Host.tap(buy.getWindow().getDecorView(), "Last Price");
        Host.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        // Shree Traders (the order's customer) has two kept orders of the catalogue's first product, the steel bottle.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals(java.util.Arrays.asList("Shree Traders", today, "220", "Shree Traders", today, "220"),
                Host.rowTexts(sheet.requireDialog().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.fcwlpl_rv)));
    }

    /** Taps the quick buy's last price and returns the rows of the sheet it opens, then closes the sheet. */
    private static List<String> lastPrices(CategoryProductActivity screen, android.app.Dialog buy) throws InterruptedException {
        buy.findViewById(R.id.dq_btnProductLastPrice).performClick();
        Host.waitFor(() -> pages(screen).findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        DialogFragment sheet = (DialogFragment) pages(screen).findFragmentByTag("Bottom Sheet Dialog Fragment");
        List<String> rows = Host.rowTexts(sheet.requireDialog().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.fcwlpl_rv));
        sheet.dismiss();
        Host.waitFor(() -> pages(screen).findFragmentByTag("Bottom Sheet Dialog Fragment") == null);
        return rows;
    }

    /** Picks the row of the open popup with that tag. */
    private static void choose(android.app.Activity screen, String tag, int row) throws InterruptedException {
        choose(screen, tag, app.melvavan.effezzientordermodulelibrary.R.id.rv_popup_list_with_search,
                app.melvavan.effezzientordermodulelibrary.R.id.ll_popup_list_with_search, row);
    }

    /** Picks the row of the open popup with that tag (the library's or the app's popup ids). */
    private static void choose(android.app.Activity screen, String tag, int list, int item, int row) throws InterruptedException {
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        android.app.DialogFragment popup = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        RecyclerView rows = popup.getDialog().findViewById(list);
        row(rows, row).findViewById(item).performClick();
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) == null);
    }

    /** Taps the popup field and picks the row of the list the server gave. */
    private static void pick(android.app.Activity screen, int field, String tag, int row) throws InterruptedException {
        touch(screen.findViewById(field), android.view.MotionEvent.ACTION_DOWN);
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        android.app.DialogFragment popup = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        RecyclerView rows = popup.getDialog().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_popup_list_with_search);
        layout(rows);
        row(rows, row).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.ll_popup_list_with_search).performClick();
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) == null);
    }

    private OrderListCRMActivity orderList() throws InterruptedException {
        OrderListCRMActivity orders = Robolectric.buildActivity(OrderListCRMActivity.class, Host.openMenu(dashboard, "OrderRpt")).setup().get();
        RecyclerView list = orders.findViewById(R.id.crm_ola_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        layout(list);
        return orders;
    }

    /** A "Retail Visit" checked in at Mehta Distributors' customer Desai Mart (map 2), and the dashboard it returns to. */
    private DashboardActivity checkedInAtDesaiMart() throws InterruptedException {
        Host.retailVisitAtDesaiMart(dashboard);
        return Robolectric.buildActivity(DashboardActivity.class, dashboard.getIntent()).setup().get();
    }

    /** Taps the DAR entry ("Visit Action" while checked in) and returns the sheet's list of actions. */
    private static RecyclerView visitActions(DashboardActivity back) throws InterruptedException {
        StartActivityForMenuCode menu = new StartActivityForMenuCode(back);
        DashboardNewMenuListEntity.MenuDetail dar = entry(menu, "DAR");
        assertEquals("Visit Action", dar.getTitle());
        menu.StartActivity(dar, back.getSupportFragmentManager());
        Host.waitFor(() -> back.getSupportFragmentManager().findFragmentByTag("documents_bottom_sheet_dialog_fragment") != null);
        DialogFragment sheet = (DialogFragment) back.getSupportFragmentManager().findFragmentByTag("documents_bottom_sheet_dialog_fragment");
        return sheet.requireDialog().findViewById(R.id.recyclerView);
    }

    /** Product scan for the counter boy, with the camera granted. */
    private CounterBoyScanningProductActivity counterBoyScan() throws InterruptedException {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return Robolectric.buildActivity(CounterBoyScanningProductActivity.class, Host.openMenu(dashboard, "ProductScan")).setup().get();
    }

    /** The first counter with cart lines, then its first sales person's go arrow: the products left to collect. */
    private static RecyclerView counterBoyProducts(CounterBoyScanningProductActivity scan) throws InterruptedException {
        int list = app.melvavan.effezzientordermodulelibrary.R.id.frg_counter_list_for_scanning_recyclerView;
        Host.waitFor(() -> scan.findViewById(list) != null);
        RecyclerView counters = scan.findViewById(list);
        row(counters, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_parent).performClick();
        Host.waitFor(() -> scan.findViewById(list) != counters && scan.findViewById(list) != null);
        RecyclerView persons = scan.findViewById(list);
        row(persons, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.card_cbwcl_img_go).performClick();
        Host.waitFor(() -> scan.findViewById(list) != persons && scan.findViewById(list) != null);
        RecyclerView products = scan.findViewById(list);
        Host.waitFor(() -> products.getAdapter() != null);
        return products;
    }

    /** What the settings screen stores when quick order is switched on with this view. */
    private void quickOrderView(String view) {
        app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting setting = new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(dashboard);
        setting.SetSPDataBoolean("SP_IS_QUICK_ORDER", true);
        setting.SetSPDataString("SP_QUICK_ORDER_SELECT_VIEW", view);
    }

    /** Order Entry's catalogue for Shree Traders, as the sales job opens it. */
    private OrderModuleProductListActivity catalogue() throws InterruptedException {
        return Host.catalogue(Host.customerOrder(dashboard));
    }

    /** The catalogue's first product added to the cart (quantity 3) from its detail, and the cart the bag opens. */
    private static OrderModuleCartActivity cartWithTheFirstProduct(OrderModuleProductListActivity products) throws InterruptedException {
        return cartWithTheFirstProduct(products, "");
    }

    /** The same with that discount in percent on the line. */
    private static OrderModuleCartActivity cartWithTheFirstProduct(OrderModuleProductListActivity products, String percentOff) throws InterruptedException {
        Host.addedToTheCart(products, 0, percentOff);
        return Host.cart(products);
    }

    private static DashboardNewMenuListEntity.MenuDetail entry(StartActivityForMenuCode menu, String code) {
        List<DashboardNewMenuListEntity.MenuDetail> entries = new ArrayList<>(menu.GetDashboardButtonList());
        for (DashboardNewMenuListEntity group : menu.GetMenuList()) {
            entries.addAll(group.getArr_menudetail());
        }
        for (DashboardNewMenuListEntity.MenuDetail entry : entries) {
            if (code.equals(entry.getMenucode())) {
                return entry;
            }
        }
        throw new AssertionError("no menu entry " + code);
    }

    private static void touch(View view, int action) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    /** The row view of that position, scrolled into view (rows may be as tall as the list). */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cart: the supplier field touched again once its list is in, and a supplier picked from it by finger; the save keeps the customer's cart, its line and the supplier. */
    @Test
    public void cartSupplierPickedFromItsListKeepsTheCustomersCart() throws Exception {
        OrderModuleCartActivity cart = cartWithTheFirstProduct(catalogue());
        View screen = cart.getWindow().getDecorView();
        TextView supplier = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_distributor_value);
        Host.tap(screen, supplier);
        Host.waitFor(() -> "Surat Wholesale".equals(supplier.getText().toString()));
        Host.tap(screen, supplier);
        Host.tap(Host.popUp(cart, "distributor"), "Surat Wholesale");
        Host.waitFor(() -> cart.getFragmentManager().findFragmentByTag("distributor") == null);
        View save = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_save_details);
        View shown = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.cart_nested_scroll);
        Host.tap(screen, save);
        Host.waitFor(() -> !save.isEnabled() || shown.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, shown.getVisibility());
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        assertTrue(texts(row(lines, 0)).toString(), texts(row(lines, 0)).contains("Steel Bottle 750 ml"));
        assertEquals("Surat Wholesale", supplierKept());
    }

    /** The supplier the customer's cart shows when opened again, once it shows Surat Wholesale. */
    private static String supplierKept() throws InterruptedException {
        OrderModuleCartActivity again = Robolectric.buildActivity(OrderModuleCartActivity.class).setup().get();
        TextView kept = again.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_distributor_value);
        Host.waitFor(() -> "Surat Wholesale".equals(kept.getText().toString()));
        return kept.getText().toString();
    }

    /** Quick order: a quantity typed in a row and then put back to 0 takes the row out of the total. */
    @Test
    public void quickOrderQuantityPutBackToZeroLeavesTheTotal() throws Exception {
        OrderModuleQuickOrderActivity quick = quickOrder();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        TextView qty = row(rows, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty);
        TextView total = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_omqorder_rupes);
        qty.setText("5");
        assertEquals("Rs 1100.0", total.getText().toString());
        qty.setText("0");
        assertEquals("Rs 0.0", total.getText().toString());
    }

    /** Quick order: the search bar's query lists the server's matching products only. */
    @Test
    public void quickOrderSearchListsOnlyTheMatchingProducts() throws Exception {
        OrderModuleQuickOrderActivity quick = quickOrder();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.Adapter<?> all = rows.getAdapter();
        shadowOf(quick).clickMenuItem(app.melvavan.effezzientordermodulelibrary.R.id.om_productlist_search);
        ((androidx.appcompat.widget.SearchView) quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.sv_omqorder_productList)).setQuery("lunch", true);
        Host.waitFor(() -> rows.getAdapter() != all);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).toString(), texts(row(rows, 0)).contains("Lunch Box 3 Tier"));
    }

    /** Quick order: a quantity typed in a row and then cleared leaves that row out of the totals and of the cart. */
    @Test
    public void quickOrderClearedQuantityLeavesTheRowOut() throws Exception {
        OrderModuleQuickOrderActivity quick = quickOrder();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        TextView bottles = row(rows, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty);
        bottles.setText("5");
        View other = row(rows, 1);
        String otherName = ((TextView) other.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_omqOrder_name)).getText().toString();
        ((TextView) other.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty)).setText("2");
        bottles.setText("");
        assertEquals("2.0", ((TextView) quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_omqorder_qty)).getText().toString());
        quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omqorder_add_to_cart).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
        RecyclerView lines = quickOrderCart().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        assertTrue(texts(row(lines, 0)).toString(), texts(row(lines, 0)).contains(otherName));
        assertFalse(texts(row(lines, 0)).toString(), texts(row(lines, 0)).contains("Steel Bottle 750 ml"));
    }

    /** Quick order cart: a row's quantity cleared and sent with the keyboard's Done leaves the server's cart line as it was. */
    @Test
    public void quickOrderCartRowClearedWithDoneKeepsTheLine() throws Exception {
        OrderModuleQuickOrderActivity quick = quickOrder();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        ((TextView) row(rows, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty)).setText("5");
        quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omqorder_add_to_cart).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
        RecyclerView lines = quickOrderCart().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        android.widget.EditText qty = row(lines, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omcart_qty_value);
        assertEquals("5.0", qty.getText().toString());
        qty.setText("");
        qty.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        RecyclerView kept = quickOrderCart().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        assertEquals("5.0", ((TextView) row(kept, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omcart_qty_value)).getText().toString());
    }

    /** Quick order opened on its own, after an earlier add to cart: a quantity typed there goes to the same customer's cart. */
    @Test
    public void quickOrderOpenedOnItsOwnAddsToTheStoredCustomersCart() throws Exception {
        OrderModuleQuickOrderActivity first = quickOrder();
        ((TextView) row(first.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list), 0)
                .findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty)).setText("5");
        first.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omqorder_add_to_cart).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
        OrderModuleQuickOrderActivity quick = Robolectric.buildActivity(OrderModuleQuickOrderActivity.class).setup().get();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View other = row(rows, 1);
        String otherName = ((TextView) other.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_omqOrder_name)).getText().toString();
        ((TextView) other.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_omqOrder_base_qty)).setText("2");
        org.robolectric.shadows.ShadowToast.reset();
        quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_omqorder_add_to_cart).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
        List<String> lines = Host.rowTexts(quickOrderCart().findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list));
        assertTrue(lines.toString(), lines.contains("Steel Bottle 750 ml") && lines.contains(otherName));
    }

    /** Quick order in the setting's "Item" view for Shree Traders, once its rows are listed. */
    private OrderModuleQuickOrderActivity quickOrder() throws InterruptedException {
        quickOrderView("Item");
        OrderModuleQuickOrderActivity quick = Robolectric.buildActivity(OrderModuleQuickOrderActivity.class, Host.customerOrder(dashboard)).setup().get();
        RecyclerView rows = quick.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_omqorder_list);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return quick;
    }

    /** The customer's cart opened on its own, once its lines are in. */
    private static OrderModuleCartActivity quickOrderCart() throws InterruptedException {
        OrderModuleCartActivity cart = Robolectric.buildActivity(OrderModuleCartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_product_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        return cart;
    }

    /** Scan To Add: a scanned row's quantity changed with Update goes to the counter's cart; clearing it and tapping Update again keeps that quantity. */
    @Test
    public void scanToAddClearedQuantityKeepsTheUpdatedOne() throws Exception {
        ScanToCartActivity scan = lunchBoxScannedAtCounterC(counterList(toCounterList()));
        RecyclerView scanned = scan.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_stc_scanned_products);
        TextView qty = row(scanned, 0).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_scan_product_qty);
        qty.setText("3");
        Host.tap(scan.getWindow().getDecorView(), "Update");
        qty.setText("");
        Host.tap(scan.getWindow().getDecorView(), "Update");
        scannedAddedToTheCart(scan);
        RecyclerView figures = counterList(new Intent(dashboard, CounterListActivity.class).putExtra("distributorid", "503")).findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_counter_list);
        assertTrue(texts(row(figures, 0)).toString(), texts(row(figures, 0)).containsAll(java.util.Arrays.asList("Counter C", "Qty : 3.0")));
    }

    /** Checked in at Desai Mart with the camera granted, DAR's Counter List tapped: the intent it starts. */
    private Intent toCounterList() throws InterruptedException {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        DashboardActivity back = checkedInAtDesaiMart();
        row(visitActions(back), 2).findViewById(R.id.common_textview).performClick();
        return shadowOf(back).getNextStartedActivity();
    }

    /** The counter list that intent opens, once its counters are listed. */
    private static CounterListActivity counterList(Intent toCounters) throws InterruptedException {
        CounterListActivity counters = Robolectric.buildActivity(CounterListActivity.class, toCounters).setup().get();
        RecyclerView list = counters.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_counter_list);
        Host.waitFor(() -> list.getAdapter() != null);
        return counters;
    }

    /** Counter C visited from the counter list (Yes to its question) and LB-3-BARCODE searched: Scan To Add once its scanned row is listed. */
    private static ScanToCartActivity lunchBoxScannedAtCounterC(CounterListActivity counters) throws InterruptedException {
        row(counters.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_counter_list), 0)
                .findViewById(app.melvavan.effezzientordermodulelibrary.R.id.constraint_counter_list_parent).performClick();
        Host.waitFor(() -> counters.getSupportFragmentManager().findFragmentByTag("Scan Product And Add To Cart!") != null);
        ((DialogFragment) counters.getSupportFragmentManager().findFragmentByTag("Scan Product And Add To Cart!")).requireDialog()
                .findViewById(android.R.id.button1).performClick();
        ScanToCartActivity scan = Robolectric.buildActivity(ScanToCartActivity.class, Host.started(counters, ScanToCartActivity.class)).setup().get();
        ((TextView) scan.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.edt_stc_barcode)).setText("LB-3-BARCODE");
        scan.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_stc_barcode_search).performClick();
        RecyclerView scanned = scan.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.rv_stc_scanned_products);
        Host.waitFor(() -> scanned.getAdapter() != null && scanned.getAdapter().getItemCount() > 0);
        return scan;
    }

    /** Scan To Add's scanned products sent to the cart from its sheet, once the toast says they are in. */
    private static void scannedAddedToTheCart(ScanToCartActivity scan) throws InterruptedException {
        scan.findViewById(app.melvavan.effezzientordermodulelibrary.R.id.btn_stc_add_to_cart).performClick();
        Host.waitFor(() -> scan.getSupportFragmentManager().findFragmentByTag("BottomSheetScanProductListDialogFragment") != null);
        ((DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("BottomSheetScanProductListDialogFragment")).requireDialog()
                .findViewById(app.melvavan.effezzientordermodulelibrary.R.id.txt_scan_add_to_cart).performClick();
        Host.waitFor(() -> "Product added to cart.".equals(Host.toastText()));
    }
}
