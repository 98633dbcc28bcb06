/*
 * Shows the sales dashboard: a two-column grid of menu buttons read from a local table, with the
 * day's call count above it. onAttach keeps the host activity, and onCreateView runs init and then
 * UIComponentV2. Each onResume rebuilds the check-in label from shared preferences, writes it into
 * the permission table and then reloads the button list. Button taps and pop-up results both go on
 * to the StartActivityForMenuCode helper made in init.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.SalesDashboardAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.commonbottomsheet.CommonBottomSheetDialog;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.utilities.StartActivityForMenuCode;

import java.util.ArrayList;

/**
 * It is a pop-up list listener only so that each Done click can be forwarded to the menu helper in
 * onPopUpListDoneClick.
 */
public class NewSalesDashboard extends Fragment implements PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = SalesDashboard.class.getSimpleName();
    private static String POPUP_VISIT_TYPE = "popup_visit_type";

    /**
     * Label for the check-in button, one of "Check In", "Visit Action" or "Check Out". init sets
     * it, and every onResume sets it again.
     */
    private String CheckInORCheckOut;
    private RecyclerView recyclerView;
    /**
     * Each load replaces this list rather than clearing it, and a new adapter is built around it.
     */
    private ArrayList<DashboardNewMenuListEntity.MenuDetail> arr_db_button;
    /**
     * Host activity kept by onAttach. It stays null if the context is not an Activity, and every
     * preference read below goes through it.
     */
    private android.app.Activity activity;
    private app.welralor.adapter.SalesDashboardAdapter salesDashboardAdapter;

    private static final int REQUEST_MASTER_SYNC = 105;
    private static final int REQUEST_OTP_VERIFICATION = 106;
    private static final int REQUEST_SELF_ASSESSMENT = 107;
    private static final int REQUEST_SAFETY_APP = 108;
    private static final int REQUEST_EVENT = 109;

    private SalesDashboardAdapter.OnSalesDashboardClickListner salesDashboardClickListner;
    private StartActivityForMenuCode startActivityForMenuCode;

    /**
     * setUserVisibleHint sets these flags, and a pager can call it before the view exists.
     * onCreateView reads them to do the header setup that could not run earlier.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private CommonBottomSheetDialog.OnTypeChangeListner typeChangeListner;

    public NewSalesDashboard() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, because the code below casts it to DashboardActivity
        // and sets its orientation.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = LayoutInflater.from(activity).inflate(R.layout.frg_new_sales_dashboard, container, false);
        // init must come first, since it creates startActivityForMenuCode. UIComponentV2 uses that
        // helper to load the buttons, and the click listener calls it.
        init();
        UIComponentV2(rootView);


        // This is true when the fragment was made visible before it was resumed, so
        // setUserVisibleHint skipped the header setup and it runs here instead. These casts need
        // the host to be a DashboardActivity.
        if (!fragmentResume && fragmentVisible) {
            ((app.welralor.activity.DashboardActivity) activity).getFab_filter().hide();
            ((app.welralor.activity.DashboardActivity) activity).getLl_dash_title_panel().setVisibility(View.GONE);
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Visible while resumed: it hides the filter button and the title panel and locks portrait at
     * once. Visible but not resumed: it only marks the fragment visible and leaves the setup to
     * onCreateView. Hidden after being visible once: it clears both state flags. A hide that comes
     * before any show changes nothing, because fragmentOnCreated is still false.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            ((app.welralor.activity.DashboardActivity) activity).getFab_filter().hide();
            ((app.welralor.activity.DashboardActivity) activity).getLl_dash_title_panel().setVisibility(View.GONE);
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Creates the menu helper and the label, and may reset the stored day state. It reads
     * preferences through activity, so onAttach must have run first.
     */
    private void init() {


        arr_db_button = new ArrayList<>();
        startActivityForMenuCode = new StartActivityForMenuCode(getActivity());

        String _checkinOut = new SharedPrefManagerSetting(activity).GetSPDataString("SP_CheckInOut", Constants.CheckOut);
        String lastDayInDay = new SharedPrefManagerSetting(activity).GetSPDataString("SP_DAY_IN_OUT_DATE", "");
        String companyName = (new SharedPrefManager(activity).GetSPDataString("SP_CompanyName", ""));
        String todaysDate = DateTimeUtils.GetTodaysDate("dd/MM/yyyy");

        LogUtils.printVerbose(TAG, "LastDayIn--" + lastDayInDay + "--TodayDate--" + todaysDate);
        // An empty stored date skips the reset. Otherwise both dates use the dd/MM/yyyy pattern
        // given to DateDiff. A result above zero stores MARK_DAY_IN under SP_DAY_IN_OUT, and zero
        // or less leaves it unchanged.
        if (!lastDayInDay.equals("") && DateTimeUtils.DateDiff(lastDayInDay, todaysDate, "dd/MM/yyyy") > 0) {
            new SharedPrefManagerSetting(activity).SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        }

        // No stored state defaults to CheckOut, giving "Check In". Checked in, with the company's
        // "Show Check Out As Visit Action" setting on, or MAIN_URL or the company name matching
        // one of the listed fragments (case-insensitive), gives "Visit Action". Any other
        // checked-in state gives "Check Out". onResume repeats this rule, so keep both copies
        // identical.
        if (_checkinOut.equalsIgnoreCase(Constants.CheckOut)) {
            CheckInORCheckOut = "Check In";
        } else if (new SharedPrefManager(activity).GetSPDataBoolean(SharedPrefManager.SP_SHOW_CHECK_OUT_AS_VISIT_ACTION, false) ||
                WebAPIConstants.MAIN_URL.toLowerCase().contains("northwind") ||
                WebAPIConstants.MAIN_URL.toLowerCase().contains("contoso") ||
                companyName.toLowerCase().contains("FABRIKAM TRADING CO".toLowerCase()) ||
                companyName.toLowerCase().contains("TAILSPIN".toLowerCase()) ||
                companyName.toLowerCase().contains("Litware".toLowerCase()) ||
                companyName.toLowerCase().contains("adatum".toLowerCase()) ||
                companyName.toLowerCase().contains("wingtip") ||
                WebAPIConstants.MAIN_URL.toLowerCase().contains("Proseware".toLowerCase())) {
            CheckInORCheckOut = "Visit Action";

        } else {
            CheckInORCheckOut = "Check Out";
        }
    }

    /**
     * This runs after onCreateView, so recyclerView, the click listener and the menu helper all
     * exist here. It recomputes the label on every return, because the check-in state may have
     * changed in the meantime, and then reloads the buttons.
     */
    @Override
    public void onResume() {
        super.onResume();

        String CurrentMode = new SharedPrefManagerSetting(activity).GetSPDataString("SP_CheckInOut", Constants.CheckOut);
        String companyName = (new SharedPrefManager(activity).GetSPDataString("SP_CompanyName", ""));

        if (CurrentMode.equalsIgnoreCase(Constants.CheckOut)) {
            CheckInORCheckOut = "Check In";
        } else if (new SharedPrefManager(activity).GetSPDataBoolean(SharedPrefManager.SP_SHOW_CHECK_OUT_AS_VISIT_ACTION, false) ||
                WebAPIConstants.MAIN_URL.toLowerCase().contains("northwind") ||
                WebAPIConstants.MAIN_URL.toLowerCase().contains("contoso") ||
                companyName.toLowerCase().contains("FABRIKAM TRADING CO".toLowerCase()) ||
                companyName.toLowerCase().contains("TAILSPIN".toLowerCase()) ||
                companyName.toLowerCase().contains("Litware".toLowerCase()) ||
                companyName.toLowerCase().contains("adatum".toLowerCase()) ||
                companyName.toLowerCase().contains("wingtip") ||
                WebAPIConstants.MAIN_URL.toLowerCase().contains("Proseware".toLowerCase())) {
            CheckInORCheckOut = "Visit Action";

        } else {
            CheckInORCheckOut = "Check Out";
        }

        String MENU_CODE_CHECK_IN = CheckInORCheckOut;
        // Updates the local TabUserPermissionMaster table with the 'DAR' menu code and a title
        // clause built from the label. The label is always one of the three fixed strings above.
        // This runs before GetDashboardButtonList, so the list read next comes from the updated
        // table.
        Smart.Update("menucode='DAR'", TabUserPermissionMaster.class, "title = '" + MENU_CODE_CHECK_IN + "'");

        //[Start] GET Button List From Local TB
        arr_db_button = startActivityForMenuCode.GetDashboardButtonList();
        //[END] GET Button List From Local TB

        salesDashboardAdapter = new SalesDashboardAdapter(activity, arr_db_button, salesDashboardClickListner);
        recyclerView.setAdapter(salesDashboardAdapter);
        salesDashboardAdapter.notifyDataSetChanged();

    }

    private void UIComponentV2(View rootView) {
        // The count stored under SP_DAR_CALL_COUNT, 0 when none is stored, fills the placeholder
        // in dar_call_count_string. For example, 3 gives that string with 3 in place of its format
        // argument.
        int cnt = new SharedPrefManager(activity).GetSPDataInt("SP_DAR_CALL_COUNT", 0);
        TextView tv_daily_call_count = rootView.findViewById(R.id.txt_sales_dar_call_count);
        tv_daily_call_count.setText(String.format(getResources().getString(R.string.dar_call_count_string), cnt));

        recyclerView = rootView.findViewById(R.id.rv_sales_dashboard);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The grid manager replaces the linear one set just above, giving two buttons per row.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));

        // The listener must exist before the adapter below is built. onResume reuses this same
        // instance.
        salesDashboardClickListner = new SalesDashboardAdapter.OnSalesDashboardClickListner() {
            @Override
            public void onSDButtonClick(DashboardNewMenuListEntity.MenuDetail obj) {
                // Each tap passes the tapped menu entry and the activity's support fragment
                // manager to the helper's StartActivity.
                startActivityForMenuCode.StartActivity(obj, getActivity().getSupportFragmentManager());
            }
        };

        // This is the first load of the buttons, and the onResume that follows loads them again.
        arr_db_button = startActivityForMenuCode.GetDashboardButtonList();
        salesDashboardAdapter = new SalesDashboardAdapter(activity, arr_db_button, salesDashboardClickListner);
        recyclerView.setAdapter(salesDashboardAdapter);
        salesDashboardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful master sync is passed on, by setting RESULT_OK on the host activity.
        // Any other request code or result is ignored.
        if (requestCode == REQUEST_MASTER_SYNC && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onPopUpListDoneClick(String SelectedID, String DisplayName, String Value) {
        // The selection is forwarded only when the helper exists. The cast needs
        // StartActivityForMenuCode to implement the pop-up listener.
        if (startActivityForMenuCode != null) {
            ((PopUpListWithSearch.PopUpListDialogClickListener) startActivityForMenuCode).onPopUpListDoneClick(SelectedID, DisplayName, Value);
        }
    }
}
