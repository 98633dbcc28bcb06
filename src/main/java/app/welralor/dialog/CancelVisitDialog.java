/*
 * Shows a dialog for cancelling one foreign-tour visit: the user picks a reason code, may type a
 * remark, and then saves. Reason codes come from a web service when online, and the first
 * successful reply is cached in arr_reason_code. Offline, they come from a local master table.
 * Either way, the list opens in PopUpListWithSearch, whose done callback sets reason_id. Save
 * checks reason_id, then either posts an update that OnResponse handles or writes a local visit
 * record and flags the plan's visit rows. newInstance arguments are read back in onViewCreated
 * before UIComponent wires the listeners.
 */
package app.welralor.dialog;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.welralor.CRMDatabaseManager.TabCancelVisitReasonCodeMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabVisitEntryCRM;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ResultEntity;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;
import app.welralor.entitiesCRM.ReasonCodeEntity;
import app.welralor.entitiesCRM.UpdateForeignVisitEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own listener for touches, clicks, web-service replies and popup selections, so every
 * result comes back through methods of this class.
 */
public class CancelVisitDialog extends DialogFragment implements View.OnTouchListener, WebService.WSResponse, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private FragmentManager fragmentManager;
    private ImageView img_cancel, img_save;
    private RelativeLayout rl_reason_code;
    private TextView txt_reason_code;
    private EditText edt_remark;
    private ProgressDialog progressDialog;
    /**
     * reason_id stays null until a popup selection sets it, and Validate refuses to save while it
     * is null, empty or "0".
     */
    private String UserId, foreigntourid, foreignvisitid, foreignTourPlanId, reason_id;
    /**
     * Holds the single parsed server reply; null means no successful fetch yet, and only element
     * 0's arr_data is ever read.
     */
    private ArrayList<ReasonCodeEntity> arr_reason_code;
    /**
     * Set from the "isonline" argument; it picks both the reason-code source and the save path.
     */
    private Boolean isOnline;
    //For Offline
    private ForeignTourVisitListEntity.Data visit_list_data;
    /**
     * Tag under which the reason popup is shown; onPopUpListDoneClick accepts a selection only
     * when its third argument equals this value.
     */
    private final String POPUP_REASON_CODE = "popup_reason_code";

    //region Call From Activity
    public CancelVisitDialog() {
    }

    /**
     * The bundle keys written here must match the ones read in onViewCreated exactly, or those
     * fields come back null or false.
     */
    public static CancelVisitDialog newInstance(String foreignvisitid, String foreigntourplanid, String foreigntourid, Boolean isOnline, ForeignTourVisitListEntity.Data VisitListData) {
        CancelVisitDialog frag = new CancelVisitDialog();
        Bundle args = new Bundle();
        args.putString("foreignvisitid", foreignvisitid);
        args.putString("foreigntourplanid", foreigntourplanid);
        args.putString("foreigntourid", foreigntourid);
        args.putBoolean("isonline", isOnline);
        args.putParcelable("foreign_tour_visit_list_obj", VisitListData);
        frag.setArguments(args);
        return frag;
    }

    public void setFragmentManager(FragmentManager childFragmentManager) {
        this.fragmentManager = childFragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs before the
        // layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_cancel_visit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user id comes from shared preferences, falls back to "" when absent, and is sent
        // only with the online save.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        foreigntourid = getArguments().getString("foreigntourid");
        foreignvisitid = getArguments().getString("foreignvisitid");
        foreignTourPlanId = getArguments().getString("foreigntourplanid");
        isOnline = getArguments().getBoolean("isonline");
        visit_list_data = new ForeignTourVisitListEntity.Data();
        visit_list_data = getArguments().getParcelable("foreign_tour_visit_list_obj");

        // A colour of 0 is fully transparent ARGB, so only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        UIComponent(view);
    }

    private void UIComponent(View view) {
        rl_reason_code = (RelativeLayout) view.findViewById(R.id.cancel_visit_rl_reason_code);
        txt_reason_code = (TextView) view.findViewById(R.id.cancel_visit_txt_reason_code);
        edt_remark = (EditText) view.findViewById(R.id.cancel_visit_edt_remarks);
        img_save = (ImageView) view.findViewById(R.id.cancel_visit_img_save);
        img_cancel = (ImageView) view.findViewById(R.id.cancel_visit_img_cancel);

        img_save.setOnTouchListener(this);
        img_cancel.setOnTouchListener(this);
        rl_reason_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Online, the first tap fetches from the server and later taps reuse the cache without a
        // network call. Offline, the "1=1" condition selects every row of the local reason table.
        if (view.getId() == R.id.cancel_visit_rl_reason_code) {
            if (isOnline) {
                // The cache is filled only when the server reports success, so a failed or
                // rejected fetch leaves it null and the next tap tries again.
                if (arr_reason_code == null)
                    GetResaonCode();
                else
                    LoadReasonCode(arr_reason_code.get(0).arr_data);
            } else {
                ArrayList<TabCancelVisitReasonCodeMaster> tab_reasonlist = (ArrayList<TabCancelVisitReasonCodeMaster>) Smart.Select("1=1", TabCancelVisitReasonCodeMaster.class);
                ArrayList<ReasonCodeEntity.Data> arrayList_reasoncode = new ArrayList<>();
                // An empty local table shows a sync prompt instead of an empty popup.
                if (tab_reasonlist.size() > 0) {
                    for (int i = 0; i < tab_reasonlist.size(); i++) {
                        arrayList_reasoncode.add(new ReasonCodeEntity.Data(tab_reasonlist.get(i).reasonid, tab_reasonlist.get(i).reason));
                    }
                    LoadReasonCode(arrayList_reasoncode);
                } else {
                    CustomToast.makeText(getActivity(), "Reason Code not found. \n Please Sync Data.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        }
    }

    private boolean Validate() {

        // For example, a null reason_id fails, "0" fails, and "5" passes and lets the save go
        // ahead.
        if (!TextUtils.isEmpty(reason_id) && !reason_id.equals("0")) {
            return true;
        } else {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Reason!!!");
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The code acts only on ACTION_UP, so one tap triggers at most one save or close.
        // Returning false leaves the event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.cancel_visit_img_save:
                    if (Validate()) {
                        if (isOnline) {
                            SaveAction();
                        } else {
                            SaveActionOffline();
                        }
                    }
                    break;
                case R.id.cancel_visit_img_cancel:
                    // Cancel closes the dialog without saving anything or touching reason_id.
                    getDialog().dismiss();
                    break;
            }
        }
        return false;
    }

    /**
     * Posts an empty JSON object, "{}". The id GET_FOREIGN_REASON_CODE_URL_CODE routes the reply to the reason-code branch of
     * OnResponse. The spinner cannot be cancelled by the user and is dismissed from OnResponse.
     */
    private void GetResaonCode() {
        HashMap<String, String> hm = new HashMap<>();
        JSONObject jsonObject = new JSONObject(hm);
        String jsonString = jsonObject.toString();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonString);
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Reason Code List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignReasonCode/GetForeignReasonCode/DeviceType=Android", body, WebURLCode.GET_FOREIGN_REASON_CODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //region Save Record Online
    private void SaveAction() {
        // The remark, the reason id, a true flag and the visit and plan ids form the visit
        // payload, which is wrapped with UserId as the request root.
        UpdateForeignVisitEntity.ForeignVisit ForeignVisit = new UpdateForeignVisitEntity.ForeignVisit(edt_remark.getText().toString(), reason_id, true, foreignvisitid, foreignTourPlanId);
        UpdateForeignVisitEntity UpdateForeignVisitEntity = new UpdateForeignVisitEntity(ForeignVisit, UserId);
        // With serializeNulls, null fields are sent as JSON null instead of being left out; pretty
        // printing changes only whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(UpdateForeignVisitEntity));
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Saving....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignVisit/UpdateForeignVisitData/DeviceType=Android", body, WebURLCode.UPDATE_FOREIGN_VISIT_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Save Offline
    private void SaveActionOffline() {
        // This positional constructor builds the offline record from the parcelled visit data,
        // this dialog's ids, the remark and reason_id. The other fields get fixed blanks, "0" or
        // false, so argument order must follow TabSaveForeignVisit's parameters.
        TabVisitEntryCRM.TabSaveForeignVisit saveForeignVisit = new TabVisitEntryCRM.TabSaveForeignVisit(visit_list_data.startdate, visit_list_data.enddate, foreigntourid, foreignTourPlanId, visit_list_data.foreigncustomerid, "", visit_list_data.visitobjectiveid, foreignvisitid, false, visit_list_data.foreignwayforward, "0", "", "", "", false, "", "", edt_remark.getText().toString(), reason_id, true, "0", false);
        saveForeignVisit.save();
        // Sets ischeckin=1 on every local visit-list row whose foreigntourplanid matches this
        // plan.
        Smart.Update("foreigntourplanid='" + foreignTourPlanId + "'", TabForeignTourVisitData.TabForeignTourVisitList.class, "ischeckin=1");
        CustomToast.makeText(getActivity(), "Visit Cancelled Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        // The offline path finishes at once with no network call and no spinner.
        dismiss();
    }
    //endregion

    @Override
    public void OnResponse(String RequestID, String Status, String ResponseString) {
        // Request ids match those passed to WebService.FetchData: UPDATE_FOREIGN_VISIT_DATA_URL_CODE is the save and GET_FOREIGN_REASON_CODE_URL_CODE is
        // the reason-code fetch. Any other status of these only dismisses the spinner. UI work is posted to the
        // UI thread because this callback is not assumed to run on it.
        if (RequestID == WebURLCode.UPDATE_FOREIGN_VISIT_DATA_URL_CODE && Status == "Success") {
            try {
                if (ResponseString.length() > 0) {
                    // Malformed JSON throws here and lands in the catch, which dismisses the
                    // spinner with no message to the user.
                    ResultEntity SaveActionResult = Smart.GetGSON().fromJson(ResponseString, ResultEntity.class);
                    final ResultEntity finalSaveActionResult = SaveActionResult;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the toast shows and the dialog closes. Otherwise the
                            // server's errordata.message is shown and the dialog stays open so the
                            // user can change the input and save again.
                            if (finalSaveActionResult.statuscode) {
                                progressDialog.dismiss();
                                CustomToast.makeText(getActivity(), "Visit Cancelled Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                CancelVisitDialog.this.dismiss();
                            } else {
                                CustomToast.makeText(getActivity(), finalSaveActionResult.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
        if (RequestID == WebURLCode.GET_FOREIGN_REASON_CODE_URL_CODE && Status == "Success") {
            try {
                if (ResponseString.length() > 0) {
                    ReasonCodeEntity ReasonCodeEntity = Smart.GetGSON().fromJson(ResponseString, ReasonCodeEntity.class);
                    final ReasonCodeEntity FinalReasonCodeEntity = ReasonCodeEntity;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (FinalReasonCodeEntity.statuscode) {
                                // The one reply is wrapped in a list so that onClick can later
                                // reuse it through arr_reason_code.get(0).arr_data.
                                arr_reason_code = new ArrayList<>(Arrays.asList(FinalReasonCodeEntity));
                                // An empty reply opens nothing now but is still cached, so a later
                                // tap passes the empty list to LoadReasonCode and opens a popup
                                // with no items.
                                if (arr_reason_code.get(0).arr_data.size() > 0) {
                                    LoadReasonCode(arr_reason_code.get(0).arr_data);
                                }
                            } else {
                                CustomToast.makeText(getActivity(), FinalReasonCodeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
        // For either request, any status other than "Success" only dismisses the spinner and shows
        // the user no message.
        if ((RequestID == WebURLCode.UPDATE_FOREIGN_VISIT_DATA_URL_CODE || RequestID == WebURLCode.GET_FOREIGN_REASON_CODE_URL_CODE) && !"Success".equals(Status)) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each reason becomes a PopUpKeyValue of name, id and false. A null list shows nothing, while
     * an empty list still opens the popup.
     */
    private void LoadReasonCode(ArrayList<ReasonCodeEntity.Data> arrReasonCode) {
        ArrayList<PopUpKeyValue> PopUpItems = new ArrayList<>();
        if (arrReasonCode != null) {
            for (int i = 0; i < arrReasonCode.size(); i++) {
                PopUpItems.add(new PopUpKeyValue(arrReasonCode.get(i).reason, arrReasonCode.get(i).reasonid, false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(PopUpItems, "");
            popUpListWithSearch.setCancelable(true);
            // The popup is shown on the activity's fragment manager under POPUP_REASON_CODE and
            // reports the user's choice back through onPopUpListDoneClick.
            popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_REASON_CODE);
        }
    }

    @Override
    public void onPopUpListDoneClick(String selectedItemName, String selectedItemId, String searchString) {
        switch (searchString) {
            case POPUP_REASON_CODE:
                txt_reason_code.setText(selectedItemName);
                reason_id = selectedItemId;
                break;
        }
    }
}
