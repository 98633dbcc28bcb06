/*
 * Shows a full-screen bottom sheet that lists tour deliverables, where the user can write a remark
 * for each one. setupDialog inflates the layout, sizes the sheet to the display height, reads the
 * creation arguments and then binds the list. The adapter reports each edited remark through a
 * callback, and the isOnline flag passed at creation decides where the remark goes. Online, it is
 * posted to the server behind a blocking spinner that OnResponse later dismisses. Offline, it is
 * written straight into two local tables.
 */
package app.welralor.fragmentsCRM;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabVisitEntryCRM;
import app.welralor.R;
import app.welralor.adaptercm.TourDeliverableAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.TourDeliverableEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class DeliverableCRMFragment extends BottomSheetDialogFragment implements WebService.WSResponse
{
    private static final String TAG = DeliverableCRMFragment.class.getSimpleName();
    /**
     * Both ids are read back from the arguments in init. foreigntourplanid goes into online and
     * offline saves, but foreignvisitid is only stored with the offline record.
     */
    private String foreignvisitid;
    private String foreigntourplanid;
    /**
     * Deliverables received as a parcelable list and handed unchanged to the adapter in
     * UIComponent.
     */
    private ArrayList<TourDeliverableEntity.Data> arr_data;
    private RecyclerView crm_deliverable_rv;
    private TextView txt_Save;
    private FragmentManager fragmentManager;
    private String personid, companyid;
    private ProgressDialog progressDialog;
    private TourDeliverableAdapter.OnWriteDeliverable onwriteDeliverable;
    /**
     * Taken from the sheet container's layout params in SetMaxHeight, so it stays null until
     * setupDialog has run. The sheet callback reads it to force the sheet back to expanded.
     */
    private CoordinatorLayout.Behavior behavior;
    /**
     * Picks the save path for every remark change: true posts to the server, false writes to the
     * local tables.
     */
    private boolean isOnline;
    HashMap<String,String> hm_delivaerable;
    /**
     * The Bundle keys here must match the ones init reads, including the lower-case "isonline"
     * key. A fragment created without this factory has no arguments, so its fields keep their
     * defaults.
     */
    public static DeliverableCRMFragment newInstance(String foreignvisitid, String foreigntourplanid,ArrayList<TourDeliverableEntity.Data> arr_data,boolean isOnline)
    {
        DeliverableCRMFragment deliverableCRMFragment = new DeliverableCRMFragment();
        Bundle bundle = new Bundle();
        bundle.putString("foreignvisitid",foreignvisitid);
        bundle.putString("foreigntourplanid",foreigntourplanid);
        bundle.putParcelableArrayList("arr_data",arr_data);
        bundle.putBoolean("isonline",isOnline);
        deliverableCRMFragment.setArguments(bundle);
        return deliverableCRMFragment;
    }
    public void setFragmentManager(FragmentManager fragmentManager)
    {
        this.fragmentManager=fragmentManager;
    }
    @Override
    public void setupDialog(final Dialog dialog, int style)
    {
        // Order matters here. SetMaxHeight reads the layout params of contentView's parent, which
        // exists only after setContentView has placed the view in the sheet container. init must
        // run before UIComponent, because the adapter is built from arr_data and the save callback
        // reads isOnline.
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.frg_darcrm_deliverable, null);
        dialog.setContentView(contentView);
        SetMaxHeight(contentView);
        init();
        UIComponent(contentView);
    }
    /**
     * Logs every state change. A hidden sheet closes the whole dialog, and a drag is cut short by
     * setting the sheet back to expanded.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    // Swiping the sheet fully away would otherwise leave an invisible but still
                    // open dialog.
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");

                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");

                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    // Keep the sheet expanded instead of letting it be dragged down
                    if (behavior != null) {
                        if (behavior instanceof BottomSheetBehavior) {
                            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");

                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset)
        {
        }
    };
    /**
     * Without arguments, the ids and arr_data stay null and isOnline stays false, so every remark
     * takes the offline path.
     */
    private void init()
    {
        if (getArguments() != null)
        {
            foreignvisitid = getArguments().getString("foreignvisitid");
            foreigntourplanid = getArguments().getString("foreigntourplanid");
            arr_data = getArguments().getParcelableArrayList("arr_data");
            isOnline=getArguments().getBoolean("isonline");
        }
        // The map is created fresh each time setupDialog runs.
        hm_delivaerable=new HashMap<>();
    }
    private void SetMaxHeight(View contentView)
    {
        // The cast assumes the sheet container sits in a CoordinatorLayout; any other parent
        // layout would throw ClassCastException here.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        // Peek height and container height both equal the display height. On a 1920-pixel-tall
        // display, even the collapsed state shows 1920 pixels, so the sheet opens at full height.
        bottomSheetBehavior.setPeekHeight(displayHeight);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The new height takes effect only once the updated params are set back on the parent in
        // the next step.
        layoutParams.height = displayHeight;
        parent.setLayoutParams(layoutParams);
    }
    private void UIComponent(View contentView)
    {
        crm_deliverable_rv=contentView.findViewById(R.id.crm_deliverable_rv);
        crm_deliverable_rv.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crm_deliverable_rv.setLayoutManager(horizontalLayoutManager);
        // The tag argument is ignored. Each OnChange call triggers exactly one save for that
        // deliverable's guid, either to the server or to the local tables.
        onwriteDeliverable=new TourDeliverableAdapter.OnWriteDeliverable() {
            @Override
            public void OnChange(String tag, String remarks, String deliverable_guid)
            {
                if(isOnline)
                {
                    SaveAction(remarks,deliverable_guid);
                }
                else{
                    SaveActionOffline(remarks,deliverable_guid);
                }
            }
        };
        TourDeliverableAdapter adapter=new TourDeliverableAdapter(getActivity(),arr_data,onwriteDeliverable);
        crm_deliverable_rv.setAdapter(adapter);
    }

    /**
     * Posts the remark for one deliverable. The reply comes back through OnResponse under code
     * SAVE_DELIVERABLE_REMARK_URL_CODE, which must match the case handled there.
     */
    private void SaveAction(String remarks,String deliverable_guid)
    {
        // The map is turned into a JSON object with three keys: the deliverable guid, the remark
        // text as typed, and the tour plan id.
        Map<Object, Object> body_Data_foreigntourdeliverableid = new HashMap<>();
        body_Data_foreigntourdeliverableid.put("foreigntourdeliverableid", deliverable_guid);
        body_Data_foreigntourdeliverableid.put("remarks", remarks);
        body_Data_foreigntourdeliverableid.put("foreigntourplanid", foreigntourplanid);
        JSONObject jsObj = new JSONObject(body_Data_foreigntourdeliverableid);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsObj.toString());
        try
        {
            // The spinner cannot be cancelled, so the screen stays blocked until OnResponse
            // dismisses it.
            progressDialog=new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            String qview = WebAPIConstants.MAIN_URL + "ForeignVisit/SaveDeliverableRemark/DeviceType=Android";
            // The request code passed here is what OnResponse switches on to recognise the reply.
            WebService.FetchData(getActivity(), qview, requestBody, WebURLCode.SAVE_DELIVERABLE_REMARK_URL_CODE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void SaveActionOffline(String remarks,String deliverable_guid)
    {
        // Values are quoted with their quotes doubled so that text containing an apostrophe stays valid SQL
        String whereClause2 ="foreigntourdeliverableid="+DatabaseUtils.sqlEscapeString(deliverable_guid);
        String colunm2 ="remarks="+DatabaseUtils.sqlEscapeString(remarks.trim());
        // Updates the remark column in the local deliverables list row whose
        // foreigntourdeliverableid matches the guid.
        Smart.Update(whereClause2, TabForeignTourVisitData.TabVisitWiseDeliverablesList.class, colunm2);

        // Also stores a separate save record holding the guid, the trimmed remark, both ids and a
        // false flag. For a remark of "  done " both tables receive "done", while the online path
        // sends the untrimmed text.
        TabVisitEntryCRM.TabSaveDeliverable tabSaveDeliverable=new TabVisitEntryCRM.TabSaveDeliverable(deliverable_guid,remarks.trim(),foreigntourplanid,foreignvisitid,Boolean.valueOf(false));
        tabSaveDeliverable.save();
    }

    /**
     * Only code SAVE_DELIVERABLE_REMARK_URL_CODE is handled. UI work is posted with runOnUiThread so that toasts and
     * dismissing the spinner happen on the main thread.
     */
    @Override
    public void OnResponse(String requestCode, String msgStatus, String response)
    {
        // Only one case exists, so replies for any other code are ignored and their spinner is
        // left alone.
        switch (requestCode)
        {
            case WebURLCode.SAVE_DELIVERABLE_REMARK_URL_CODE:
                if (msgStatus == "Success")
                {
                    try
                    {
                        // An empty reply body just closes the spinner without any toast.
                        if (response.length() > 0)
                        {
                            // Parsing runs on the thread that delivered the reply; a parse failure
                            // lands in the catch below, which closes the spinner.
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    if (baseEntity.statuscode)
                                    {
                                        CustomToast.makeText(getActivity(), "Deliverable Remark Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                    else {
                                        // On failure, the toast shows the message from the
                                        // server's errordata rather than a fixed text.
                                        CustomToast.makeText(getActivity(), baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        }
                        else
                        {
                            progressDialog.dismiss();
                        }
                    }
                    catch (Exception e)
                    {

                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                else
                {
                    progressDialog.dismiss();
                }
        }
    }
}
