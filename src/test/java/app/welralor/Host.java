package app.welralor;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import android.content.Intent;

import org.robolectric.Robolectric;

import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleCartActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductDetailActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductListActivity;
import app.welralor.activity.CheckInActivity;
import app.welralor.activity.ChildCompanyActivity;
import app.welralor.activity.CustomerBeatPlanListActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DistributorListActivity;
import app.welralor.activity.LoginActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activity.VisitActivity;
import app.welralor.common.Smart;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.fcm.FCMListenerService;
import app.welralor.utilities.StartActivityForMenuCode;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the host does for a run: the stand-in server, the connection state, waiting for answers. */
public final class Host {

    private Host() {
    }

    /**
     * Starts the stand-in server on this machine and points the app at it. The connection is a
     * connected mobile one that the app's own check counts as online without looking up a public
     * name (no machine here resolves one).
     */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("welralor.port", 0));
        System.setProperty("welralor.server", server.address());
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(1), mobile);
        connectivity.setActiveNetworkInfo(mobile);
        // A device has this setting; the app's mock-location check reads it.
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // Each test is a new process: no customer profile's details page is left from an earlier one
        // (DynamicForm asks that page's type form while the page's static instance stands).
        app.welralor.fragments.CustomerProfileContactDetailFragment.customerProfileContactDetailFragment = null;
        return server;
    }

    /**
     * Signs in through LoginActivity, lets SynchronizationActivity fill the local tables and returns
     * the DashboardActivity it opens, as the program joins them; a user of several companies picks
     * the stand-in's own (Demo Traders) first.
     */
    public static DashboardActivity signIn(String user, String password) throws InterruptedException {
        return signIn(user, password, "demo.local");
    }

    /** The same at that domain: a ".local" domain names its tenant in the server address the app builds. */
    public static DashboardActivity signIn(String user, String password, String domain) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_login_username)).setText(user);
        ((TextView) login.findViewById(R.id.edt_login_password)).setText(password);
        ((TextView) login.findViewById(R.id.edt_login_domain_name)).setText(domain);
        login.findViewById(R.id.btn_login_login).performClick();
        Intent next = started(login, ChildCompanyActivity.class, SynchronizationActivity.class);
        if (ChildCompanyActivity.class.getName().equals(next.getComponent().getClassName())) {
            // The picker's listener sets its own selection: its spinner tells it of a new one only, as on a device.
            String spinners = System.setProperty("robolectric.useRealSpinnerSelection", "true");
            ChildCompanyActivity company = Robolectric.buildActivity(ChildCompanyActivity.class, next).setup().get();
            ((android.widget.Spinner) company.findViewById(R.id.sp_child_company)).setSelection(1);
            ShadowLooper.idleMainLooper();
            if (spinners == null) System.clearProperty("robolectric.useRealSpinnerSelection"); else System.setProperty("robolectric.useRealSpinnerSelection", spinners);
            company.findViewById(R.id.fab_go).performClick();
            next = started(company, SynchronizationActivity.class);
        }
        SynchronizationActivity sync = Robolectric.buildActivity(SynchronizationActivity.class, next).setup().get();
        return Robolectric.buildActivity(DashboardActivity.class, started(sync, DashboardActivity.class)).setup().get();
    }

    /** Whether the screen the app started last is one of these (an intent left unread before may lie under it). */
    public static boolean startedLast(android.app.Activity from, Class<?>... screens) {
        Intent last = shadowOf(from).peekNextStartedActivity();
        return last != null && last.getComponent() != null
                && java.util.Arrays.stream(screens).anyMatch(screen -> screen.getName().equals(last.getComponent().getClassName()));
    }

    /**
     * Waits until the screen the app started last is one of these, and takes its intent: a screen
     * that opens once an answer is in comes after any intent left unread (such as one started for a
     * result), which would otherwise be taken in its place.
     */
    public static Intent started(android.app.Activity from, Class<?>... screens) throws InterruptedException {
        return started(from, () -> startedLast(from, screens), java.util.Arrays.toString(screens));
    }

    /** The same for an intent with this action (a file opened, a chooser). */
    public static Intent started(android.app.Activity from, String action) throws InterruptedException {
        return started(from, () -> shadowOf(from).peekNextStartedActivity() != null && action.equals(shadowOf(from).peekNextStartedActivity().getAction()), action);
    }

    private static Intent started(android.app.Activity from, BooleanSupplier last, String screen) throws InterruptedException {
        waitFor(last);
        if (!last.getAsBoolean()) throw new AssertionError("not started: " + screen);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Taps the drawer entry (or, for a favourite, the home button) with this menu code and returns
     * the intent of the screen it starts.
     */
    public static Intent openMenu(DashboardActivity dashboard, String menuCode) throws InterruptedException {
        StartActivityForMenuCode menu = new StartActivityForMenuCode(dashboard);
        java.util.List<DashboardNewMenuListEntity.MenuDetail> entries = new java.util.ArrayList<>(menu.GetDashboardButtonList());
        for (DashboardNewMenuListEntity group : menu.GetMenuList()) {
            entries.addAll(group.getArr_menudetail());
        }
        for (DashboardNewMenuListEntity.MenuDetail entry : entries) {
            if (menuCode.equals(entry.getMenucode())) {
                // The screen it starts is the one started after the tap, over any intent left unread before.
                Intent before = shadowOf(dashboard).peekNextStartedActivity();
                menu.StartActivity(entry, dashboard.getSupportFragmentManager());
                waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != before);
                if (shadowOf(dashboard).peekNextStartedActivity() == before) throw new AssertionError("menu entry " + menuCode + " started no screen");
                return shadowOf(dashboard).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu entry " + menuCode);
    }

    /**
     * Sends a visit reminder (push type RC) once the dashboard's day-in state has come
     * (CallAPIMethod), and opens the visit types its notification opens.
     */
    public static VisitActivity visitReminder(DashboardActivity dashboard) throws InterruptedException {
        Bundle push = new Bundle();
        push.putString("notificationtype", "notification");
        push.putString("id", "0");
        push.putString("type", "RC");
        push.putString("message", "Time for your visits");
        waitFor(() -> "ok".equalsIgnoreCase(Smart.AllowUserToCheckInOrNot(dashboard)));
        Robolectric.buildService(FCMListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        return Robolectric.buildActivity(VisitActivity.class,
                shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent()).setup().get();
    }

    /**
     * Checks in, from a visit reminder, for a Retail Visit at Mehta Distributors' retailer Desai Mart
     * (the list's first customer) with the objective Stock Check, the phone on automatic time and its
     * location off, and returns once the check-in screen has closed.
     */
    public static void retailVisitAtDesaiMart(DashboardActivity dashboard) throws InterruptedException {
        android.provider.Settings.Global.putInt(dashboard.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        VisitActivity types = visitReminder(dashboard);
        RecyclerView kinds = types.findViewById(R.id.va_rvVisitType);
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() > 0);
        for (int i = 0; i < kinds.getAdapter().getItemCount(); i++) {
            if (texts(row(kinds, i)).contains("Retail Visit")) row(kinds, i).findViewById(R.id.va_cvVisitType).performClick();
        }
        DistributorListActivity visit = Robolectric.buildActivity(DistributorListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        RecyclerView customers = visit.findViewById(R.id.adl_rv_distributor_list);
        waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getItemCount() > 0);
        View card = row(customers, 0);
        card.findViewById(R.id.chl_lldistributorlist).performClick();
        card.findViewById(R.id.chl_ll_distributorlist_panel_checkin).performClick();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        checkIn.onPopUpListDoneClick("Stock Check", "3", "Visit Type Objective");
        shadowOf((android.location.LocationManager) checkIn.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        checkIn.findViewById(R.id.aci_tvLblCheckIn).performClick();
        waitFor(checkIn::isFinishing);
    }

    /**
     * Places an order through Order Entry: its first customer (Shree Traders), the catalogue's first
     * product (Steel Bottle 750 ml) put in the cart 3 at a time from its detail, the cart's dispatch
     * mode and achievement saved, and the order placed and confirmed from its review.
     */
    public static void placeOrder(DashboardActivity dashboard) throws InterruptedException {
        OrderModuleProductListActivity products = catalogue(customerOrder(dashboard));
        addedToTheCart(products, 0, "");
        placed(cart(products));
    }

    /** Order Entry: taps its first customer (Shree Traders) and returns the order screen's intent. */
    public static Intent customerOrder(DashboardActivity dashboard) throws InterruptedException {
        CustomerBeatPlanListActivity customers = Robolectric.buildActivity(CustomerBeatPlanListActivity.class, openMenu(dashboard, "OrderDetails")).setup().get();
        customers.findViewById(R.id.fcbpl_txtDistributorFilter).performClick();
        RecyclerView list = customers.findViewById(R.id.acbpl_rv_customer_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.card_cust_beat_plan_parent).performClick();
        return shadowOf(customers).getNextStartedActivity();
    }

    /** The catalogue that intent opens, once its products show, laid out as on a phone's screen. */
    public static OrderModuleProductListActivity catalogue(Intent toOrder) throws InterruptedException {
        OrderModuleProductListActivity products = Robolectric.buildActivity(OrderModuleProductListActivity.class, toOrder).setup().get();
        RecyclerView grid = products.findViewById(R.id.rv_omp_product_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        row(grid, 0);
        return products;
    }

    /**
     * The catalogue's product of that row put in the cart 3 at a time from its detail (a finger on
     * its Add to cart), once the detail's answer is in (its spinner gone), with that discount in
     * percent on the line.
     */
    public static void addedToTheCart(OrderModuleProductListActivity products, int position, String percentOff) throws InterruptedException {
        row(products.findViewById(R.id.rv_omp_product_list), position).findViewById(R.id.cl_parent).performClick();
        OrderModuleProductDetailActivity detail = Robolectric.buildActivity(OrderModuleProductDetailActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        android.app.Dialog spinner = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !spinner.isShowing());
        tap(detail.getWindow().getDecorView(), "Add to cart");
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("quick_buy_dialog") != null);
        android.app.Dialog sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("quick_buy_dialog")).requireDialog();
        ((TextView) sheet.findViewById(R.id.dq_etQty)).setText("3");
        ((TextView) sheet.findViewById(R.id.dq_discount_value)).setText(percentOff);
        sheet.findViewById(R.id.dq_btnBuy).performClick();
        waitFor(() -> "Product added to cart.".equals(toastText()));
    }

    /** The cart the catalogue's bag opens, once its lines show. */
    public static OrderModuleCartActivity cart(OrderModuleProductListActivity products) throws InterruptedException {
        shadowOf(products).clickMenuItem(R.id.om_productlist_bag);
        OrderModuleCartActivity cart = Robolectric.buildActivity(OrderModuleCartActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.rv_product_list)).getAdapter() != null);
        return cart;
    }

    /** The cart's dispatch mode and achievement saved, and the order placed and confirmed from its review once that shows the cart; the review. */
    public static OrderModuleCartActivity placed(OrderModuleCartActivity cart) throws InterruptedException {
        cart.findViewById(R.id.txt_dispatch_mode_value).performClick();
        choose(cart, "dispatch_mode", 1);
        cart.findViewById(R.id.txt_order_achivment_value).performClick();
        choose(cart, "order_achievement", 0);
        cart.findViewById(R.id.txt_save_details).performClick();
        waitFor(() -> !cart.findViewById(R.id.txt_save_details).isEnabled());
        cart.findViewById(R.id.ll_placeOrder).performClick();
        OrderModuleCartActivity review = Robolectric.buildActivity(OrderModuleCartActivity.class, started(cart, OrderModuleCartActivity.class)).setup().get();
        waitFor(() -> ((RecyclerView) review.findViewById(R.id.rv_product_list)).getAdapter() != null);
        review.findViewById(R.id.ll_placeOrder).performClick();
        waitFor(review::isFinishing);
        return review;
    }

    /** Taps that row of the open popup with this tag, once it shows. */
    private static void choose(android.app.Activity screen, String tag, int position) throws InterruptedException {
        row(popUp(screen, tag).findViewById(R.id.rv_popup_list_with_search), position).findViewById(R.id.ll_popup_list_with_search).performClick();
        waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) == null);
    }

    /** The window of the popup with this tag, once it shows. */
    public static View popUp(android.app.Activity screen, String tag) throws InterruptedException {
        waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        return ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The row view of that position, the list laid out as on a phone's screen. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds (answers come on other threads) or 60 s pass (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (the app's toasts carry their text in their own view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    /** The texts of every row the list's adapter holds, each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static java.util.List<String> rowTexts(RecyclerView rv) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    /** The texts of a view and every view inside it, in layout order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Lays the screen (a window's root view, or a list as a phone shows it) out at a phone's size
     * (1080 x 1920 px) and touches the middle of these words (or the picture they describe) where it
     * shows them, as a finger does:
     * a press and a lift sent to the screen at that place, so what takes the touch is what the
     * screen has there. Words scrolled out of sight are scrolled in first, as a user would.
     */
    public static void tap(View screen, String words) {
        java.util.List<View> labels = new java.util.ArrayList<>();
        layOut(screen);
        find(screen, words, labels);
        android.graphics.Rect place = new android.graphics.Rect();
        for (int pass = 0; pass < 2 && place.isEmpty(); pass++) {
            for (View label : labels) {
                if (pass == 1) {
                    label.requestRectangleOnScreen(new android.graphics.Rect(0, 0, label.getWidth(), label.getHeight()), true);
                    layOut(screen);
                }
                place = onScreen(label, screen);
                if (!place.isEmpty()) break;
            }
        }
        if (place.isEmpty()) throw new AssertionError("\"" + words + "\" is nowhere on the screen");
        long now = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Touches the middle of that view (one of several that show the same words, as a list's rows
     * do) where the screen shows it, scrolled in first, as a finger does.
     */
    public static void tap(View screen, View target) {
        layOut(screen);
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        layOut(screen);
        android.graphics.Rect place = onScreen(target, screen);
        if (place.isEmpty()) throw new AssertionError(target + " is nowhere on the screen");
        long now = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The views inside this view that show these words: a text's own, or a picture's description. */
    private static void find(View view, String words, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && words.contentEquals(((TextView) view).getText())
                || !(view instanceof TextView) && view.getContentDescription() != null && words.contentEquals(view.getContentDescription())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), words, found);
        }
    }

    /** The part of the view the screen shows, in the screen's place: each parent cuts off what lies outside it. */
    private static android.graphics.Rect onScreen(View view, View root) {
        android.graphics.Rect place = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        for (View at = view; at != root; at = (View) at.getParent()) {
            if (!(at.getParent() instanceof View) || !at.isShown()) return new android.graphics.Rect();
            View parent = (View) at.getParent();
            place.offset(at.getLeft() - parent.getScrollX(), at.getTop() - parent.getScrollY());
            if (!place.intersect(0, 0, parent.getWidth(), parent.getHeight())) return new android.graphics.Rect();
        }
        return place;
    }
}
