/*
 * Dashboard screen with five cards that open activities for DAR, day in/out, check in/out, order
 * list and master sync. It keeps the check card's "Check In"/"Check Out" label in step with the
 * "SP_CheckInOutCRM" value stored through SharedPrefManagerSetting, on view creation and on every
 * resume. On view creation it also resets the stored day state to MARK_DAY_IN once the saved
 * day-in date is behind today. The visibility-hint flags hide the DashboardActivity filter button
 * and title panel and lock portrait orientation, whichever comes first, the hint or the view.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.DAREntryCRMActivity;
import app.welralor.activitymerilcrm.ForeignVisitDARActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.interfaces.Constants;

public class SalesAccuproDashboard extends Fragment implements View.OnClickListener {
    private static final String TAG = SalesAccuproDashboard.class.getSimpleName();
    private static final int REQUEST_CUSTOMER_CHECK_OUT = 103;
    /**
     * Request code for the SynchronizationActivity launch from the master-sync card.
     */
    private static final int REQUEST_MASTER_SYNC = 105;
    ProgressDialog progressDialog;
    Bundle bundle;
    private CardView sad_cvDAR, sad_cvDayInOut, sad_cvCheckIn, sad_cvOrderList, sad_cvMasterSync;
    private TextView sad_txtCheckIn;
    SharedPrefManager sp;
    SharedPrefManagerSetting spms;
    String personid;
    String tourid;
    String tourname;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_sales_accupro_dashboard, container, false);
        sp = new SharedPrefManager(getActivity());
        // The user id falls back to an empty string when nothing is stored under "SP_UserID".
        personid = sp.GetSPDataString("SP_UserID", "");

        UIComponent(view);
        // The hint said visible before the view existed, so the dashboard controls are hidden and
        // portrait is locked here instead.
        if (!fragmentResume && fragmentVisible) {
            LogUtils.printVerbose(TAG, "Here--Inside");
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        spms = new SharedPrefManagerSetting(getActivity());
        // Both dates are strings in "dd/MM/yyyy", the format DateDiff is told to parse.
        String LastDayInDate = spms.GetSPDataString("SP_DAY_IN_OUT_DATE", "");
        String todaysDate = DateTimeUtils.GetTodaysDate("dd/MM/yyyy");
        LogUtils.printVerbose(TAG, "LastDayIn--" + LastDayInDate + "--TodayDate--" + todaysDate);
        // With no stored day-in date the day state is left as it is.
        if (!LastDayInDate.equals("")) {
            // DateDiff's result is taken as a long. Any value above zero resets "SP_DAY_IN_OUT" to
            // MARK_DAY_IN, so the first dashboard open of a later day asks for a fresh Day In.
            long Days = Long.valueOf(DateTimeUtils.DateDiff(LastDayInDate, todaysDate, "dd/MM/yyyy"));
            if (Days > 0) {
                spms.SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
            }
        }

        // The default of CheckOut makes the card read "Check In" when no state has been saved yet.
        String strInOut = spms.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);
        LogUtils.printVerbose(TAG, "INOUT------" + strInOut);
        if (strInOut.equalsIgnoreCase(Constants.CheckOut)) {
            sad_txtCheckIn.setText("Check In");
        } else {
            sad_txtCheckIn.setText("Check Out");
        }

        return view;
    }

    @Override
    public void onResume() {
        // Repeats the label refresh so the card reflects a check-in or check-out made in an
        // activity just returned from. The dashboard controls are hidden again on each resume.
        spms = new SharedPrefManagerSetting(getActivity());
        String strInOut = spms.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);
        LogUtils.printVerbose(TAG, "INOUT--Resume----" + strInOut);
        if (strInOut.equalsIgnoreCase(Constants.CheckOut)) {
            sad_txtCheckIn.setText("Check In");
        } else {
            sad_txtCheckIn.setText("Check Out");
        }
        ((DashboardActivity) getActivity()).getFab_filter().hide();
        ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);

        super.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same three-case hint handling as the view's creation path expects. It hides controls and
        // locks portrait right away when resumed, and otherwise defers to onCreateView through
        // fragmentVisible.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            LogUtils.printVerbose(TAG, "Here--setUserVisibleHint");
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
            Activity activity = getActivity();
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

    private void UIComponent(View view) {
        sad_cvDAR = (CardView) view.findViewById(R.id.sad_cvDAR);
        sad_cvDayInOut = (CardView) view.findViewById(R.id.sad_cvDayInOut);
        sad_cvCheckIn = (CardView) view.findViewById(R.id.sad_cvCheckIn);
        sad_cvOrderList = (CardView) view.findViewById(R.id.sad_cvOrderList);
        sad_cvMasterSync = (CardView) view.findViewById(R.id.sad_cvMasterSync);
        sad_txtCheckIn = (TextView) view.findViewById(R.id.sad_txtCheckIn);

        sad_cvDAR.setOnClickListener(this);
        sad_cvDayInOut.setOnClickListener(this);
        sad_cvCheckIn.setOnClickListener(this);
        sad_cvOrderList.setOnClickListener(this);
        sad_cvMasterSync.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each card opens its own activity. Only the check card branches on stored state, and only
        // master sync is started for a result.
        switch (view.getId()) {
            case R.id.sad_cvDAR:
                startActivity(new Intent(getActivity(), ForeignVisitDARActivity.class));
                break;
            case R.id.sad_cvCheckIn:
                SharedPrefManagerSetting sps = new SharedPrefManagerSetting(getActivity());
                String strInOut = sps.GetSPDataString("SP_CheckInOutCRM", Constants.CheckOut);
                // A stored CheckIn means a visit is open. The tap goes to DAR entry to check out,
                // carrying that visit's stored ids, planned flag, contact and customer, with
                // "checkinoutorder" set to CheckIn.
                if (strInOut.equalsIgnoreCase(Constants.CheckIn)) {//Check Out
                    Intent i = new Intent(getActivity(), DAREntryCRMActivity.class);
                    i.putExtra("foreignvisitid", sps.GetSPDataString("SP_ForeignVisitId", ""));
                    i.putExtra("foreigntourplanid", sps.GetSPDataString("SP_ForeignTourPlanId", ""));
                    i.putExtra("foreigntourid", sps.GetSPDataString("SP_ForeignTourId", ""));
                    i.putExtra("isplanned", sps.GetSPDataBoolean("SP_IsPlanned", false));
                    i.putExtra("contactpersonid", sps.GetSPDataString("SP_ContactPersonId", ""));
                    i.putExtra("contactpersonname", sps.GetSPDataString("SP_ContactPersonName", ""));
                    i.putExtra("customerid", sps.GetSPDataString("SP_CustomerId", ""));
                    i.putExtra("customertypeid", sps.GetSPDataString("SP_CustomerTypeId", ""));
                    i.putExtra("checkinoutorder", Constants.CheckIn);
                    startActivity(i);
                } else {//Check In
                    // When no visit is open, a new check-in starts through DARCRMActivity with
                    // tour id "0" and an empty tour name.
                    Intent i = new Intent(getActivity(), DARCRMActivity.class);
                    i.putExtra("foreigntourid", "0");
                    i.putExtra("foreigntourname", "");
                    startActivity(i);
                }
                break;
            case R.id.sad_cvDayInOut:
                startActivity(new Intent(getActivity(), DayInOutActivity.class));
                break;
            case R.id.sad_cvOrderList:
                startActivity(new Intent(getActivity(), OrderListCRMActivity.class));
                break;
            case R.id.sad_cvMasterSync: {
                Intent intent = new Intent(getActivity(), SynchronizationActivity.class);
                // REQUEST_MASTER_SYNC tags the result returned when the sync activity finishes.
                startActivityForResult(intent, REQUEST_MASTER_SYNC);
            }
            break;
            default:
                break;
        }
    }

}
