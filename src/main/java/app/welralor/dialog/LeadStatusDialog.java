/*
 * Collects the extra details needed to move one lead to a new status and posts them as JSON to the
 * lead status endpoint. newInstance packs the lead id, company id, target status and user id into
 * the arguments, and onViewCreated reads them back before UIComponent shows or hides the date,
 * amount, assignee and remark rows for that status. Touching the date or assignee field opens a
 * date picker or a searchable person list, and the person list returns its choice through
 * onPopUpListDoneClick. Submit runs Validate and then SaveLeadStatus. OnResponse parses the reply,
 * tells the hosting activity through LeadStatusDialogClickListener and closes the dialog on
 * success.
 */
package app.welralor.dialog;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class LeadStatusDialog extends DialogFragment implements View.OnClickListener, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse {
    private static final String TAG = "LeadStatusDialog";

    /**
     * Filled from the arguments in onViewCreated; LeadStatus then decides which rows are visible,
     * what Validate demands, how far back the date picker reaches and which date keys the payload
     * fills.
     */
    String UserId, LeadId, CompanyId, LeadStatus;
    TextView dls_itvLblHeader;
    RelativeLayout dls_rvDate, dls_rvAmount, dls_rvRemark, dls_rvAssignee;
    EditText dls_edt_date, dls_edt_Assignee, dls_edt_Remark, dls_edt_Amount;
    Button dls_BtnSubmit, dls_BtnCancel;

    /**
     * Set once in UIComponent to the current time, so the date picker always opens on that moment
     * rather than on the last date picked.
     */
    Calendar calendar;

    public static final String Popup_Assignee = "Assignee";
    /**
     * Stays null until a person is picked in the assignee popup; SaveLeadStatus turns null into an
     * empty string before sending.
     */
    String assignee_id;
    String DisplayMessage;

    /**
     * Rebuilt from the person table on every tap of the assignee field.
     */
    ArrayList<PopUpKeyValue> arrayList;


    /**
     * The lead id is stored under the key "0", and onViewCreated must read it with that same key.
     */
    public static LeadStatusDialog newInstance(String leadId, String companyId, String leadStatus, String userId) {
        Bundle args = new Bundle();
        args.putString("0", leadId);
        args.putString("CompanyId", companyId);
        args.putString(Constants.LEAD_STATUS, leadStatus);
        args.putString("UserId", userId);
        LeadStatusDialog dialogUtils = new LeadStatusDialog();
        dialogUtils.setArguments(args);
        return dialogUtils;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_lead_status, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the arguments set by newInstance; LeadStatus must not be null, because UIComponent
        // calls equalsIgnoreCase on it.
        UserId = getArguments().getString("UserId");
        LeadId = getArguments().getString("0");
        CompanyId = getArguments().getString("CompanyId");
        LeadStatus = getArguments().getString(Constants.LEAD_STATUS);

        UIComponent(view);
    }

    private void UIComponent(View v) {
        dls_itvLblHeader = (TextView) v.findViewById(R.id.dls_itvLblHeader);
        dls_edt_date = (EditText) v.findViewById(R.id.dls_edt_date);
        dls_edt_Assignee = (EditText) v.findViewById(R.id.dls_edt_Assignee);
        dls_edt_Amount = (EditText) v.findViewById(R.id.dls_edt_Amount);
        dls_edt_Remark = (EditText) v.findViewById(R.id.dls_edt_Remark);

        dls_rvRemark = (RelativeLayout) v.findViewById(R.id.dls_rvRemark);
        dls_rvAmount = (RelativeLayout) v.findViewById(R.id.dls_rvAmount);
        dls_rvAssignee = (RelativeLayout) v.findViewById(R.id.dls_rvAssignee);
        dls_rvDate = (RelativeLayout) v.findViewById(R.id.dls_rvDate);

        dls_BtnSubmit = (Button) v.findViewById(R.id.dls_BtnSubmit);
        dls_BtnCancel = (Button) v.findViewById(R.id.dls_BtnCancel);


        dls_BtnSubmit.setOnClickListener(this);
        dls_BtnCancel.setOnClickListener(this);

        // The date and assignee fields are filled only through pickers, so they get touch
        // listeners and TYPE_NULL input, which keeps the soft keyboard from opening.
        dls_edt_date.setOnTouchListener(this);
        dls_edt_Assignee.setOnTouchListener(this);

        dls_edt_date.setInputType(InputType.TYPE_NULL);
        dls_edt_Assignee.setInputType(InputType.TYPE_NULL);

        calendar = Calendar.getInstance();
       // Calendar.MONTH counts from zero, so a March date reads 2 and is shown as month 3; the
       // field starts on today's date for every status.
       dls_edt_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));

        // For Won the remark row keeps its layout visibility, because only amount, assignee and
        // date are set here. Any status other than Won or OnHold hides the amount, assignee and
        // date rows.
        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
            dls_rvAmount.setVisibility(View.VISIBLE);
            dls_rvAssignee.setVisibility(View.VISIBLE);
            dls_rvDate.setVisibility(View.VISIBLE);
        } else if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {

            dls_rvDate.setVisibility(View.VISIBLE);
            dls_rvRemark.setVisibility(View.VISIBLE);

            dls_rvAssignee.setVisibility(View.GONE);
            dls_rvAmount.setVisibility(View.GONE);

        } else {
            dls_rvAmount.setVisibility(View.GONE);
            dls_rvAssignee.setVisibility(View.GONE);
            dls_rvDate.setVisibility(View.GONE);
        }


        // Active also takes the last branch above, so here its remark row is hidden as well and
        // the header asks for confirmation instead.
        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)) {
            dls_rvRemark.setVisibility(View.GONE);

            dls_itvLblHeader.setVisibility(View.VISIBLE);
            dls_itvLblHeader.setText("Are you sure you want to change status of the lead to Active? ");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dls_BtnSubmit:
                // When Validate fails the dialog stays open with the user's input, so it can be
                // corrected.
                if (Validate())
                    SaveLeadStatus();
                break;
            case R.id.dls_BtnCancel:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Only the finger-up event opens a picker, so one tap opens it once instead of once per
        // down and move event. Returning false lets the EditText go on with its own touch
        // handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.dls_edt_date:
                    int mYear = calendar.get(Calendar.YEAR);
                    int mMonth = calendar.get(Calendar.MONTH);
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    dls_edt_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year));
                                }
                            }, mYear, mMonth, mDay);

                    // OnHold allows only today or a later day. Other statuses allow
                    // TimeEntryDuration days back from shared preferences: 3 gives 3 × 86,400,000
                    // = 259,200,000 ms, so three days earlier are allowed. The default "0" allows
                    // today onward, and a stored value that is not a number makes parseInt throw.
                    if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                        datePickerDialog.getDatePicker().setMinDate(new Date().getTime()); // Date Picker allow future date
                    } else {
                        int TimeEntryDuration = Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0"));
                        datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - TimeUnit.MILLISECONDS.convert(TimeEntryDuration, TimeUnit.DAYS));
                    }
                    datePickerDialog.show();
                    break;
                case R.id.dls_edt_Assignee:
                    // Every person except the row named 'Select' becomes a name and id pair for
                    // the popup.
                    ArrayList<TabPersonMaster> personMasterArray = (ArrayList<TabPersonMaster>) Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    arrayList = new ArrayList<PopUpKeyValue>();
                    for(int i = 0; i < personMasterArray.size() ; i++)
                    {
                        arrayList.add(new PopUpKeyValue(personMasterArray.get(i).Name,personMasterArray.get(i).PersonID,false));
                    }

                    PopUpListWithSearch popupListWithSearch = PopUpListWithSearch.newInstance(arrayList, "");
                    popupListWithSearch.setCancelable(true);
                    // The tag Popup_Assignee is what onPopUpListDoneClick checks to route the
                    // chosen person back here.
                    popupListWithSearch.show(getActivity().getFragmentManager(), Popup_Assignee);
                    break;

            }

        }
        return false;
    }

    @Override
    public void onPopUpListDoneClick(String name, String id,String popUpTag ) {

        // The name is shown in the field for Validate to check, and the id is kept for the
        // taskassigneeid key.
        if (popUpTag.equalsIgnoreCase(Popup_Assignee))
        {
            dls_edt_Assignee.setText(name);
            assignee_id = id;
            LogUtils.printVerbose(Popup_Assignee,name +" == "+assignee_id);
        }
    }


    /**
     * Every rule is checked and each failure shows its own toast, so a Won submit with no remark,
     * amount or assignee shows three warnings. A remark is required for every status except
     * Active, and an assignee field that reads "Select" or is empty counts as unset.
     */
    private Boolean Validate() {
        Boolean flag = true;
        if (!LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)) {
            if ((dls_edt_Remark.getText().toString().trim().equals("")) || (dls_edt_Remark.getText().toString().length() == 0)) {
                flag = false;

                CustomToast.makeText(getActivity(), "Please Enter Remarks.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        }

        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
            if ((dls_edt_Amount.getText().toString().trim().equals("")) || (dls_edt_Amount.getText().toString().length() == 0)) {
                flag = false;

                CustomToast.makeText(getActivity(), "Please Enter Amount.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
            if ((dls_edt_Assignee.getText().toString().trim().equals("Select")) || (dls_edt_Assignee.getText().toString().length() == 0)) {
                flag = false;

                CustomToast.makeText(getActivity(), "Please Select Assignee.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        }
        return flag;
    }

    private void SaveLeadStatus() {

        // Without this the null-serializing Gson would send null for taskassigneeid instead of an
        // empty string.
        if (assignee_id == null)
            assignee_id = "";

        GsonBuilder gsonBuilder = (new GsonBuilder()).serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("leadid", LeadId);
        map.put("personid", UserId);
        map.put("status", LeadStatus);
        // Only one of the two date keys is ever filled: OnHold sends its date as onholddate, and
        // every other status sends it as deliverydata. The conversion reorders dd/MM/yyyy into
        // yyyy-MM-dd. Statuses whose date row is hidden still send the default date set in
        // UIComponent.
        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
            map.put("deliverydata", "");
        } else {
            map.put("deliverydata", DateTimeUtils.ConvertDateFormat(dls_edt_date.getText().toString(),"dd/MM/yyyy","yyyy-MM-dd"));
        }
        map.put("remark", dls_edt_Remark.getText().toString());
        map.put("amount", dls_edt_Amount.getText().toString());
        map.put("taskassigneeid", assignee_id);
        map.put("companyid", CompanyId);
        // These order fields are always sent empty from this dialog.
        map.put("custorderdate", "");
        map.put("custordernumber", "");
        map.put("oafdate", "");
        map.put("oafno", "");

        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
            // An empty date field sends an empty onholddate instead of passing the empty text to
            // the converter.
            String strOnHoldDate = Smart.isStringNullOrEmpty(dls_edt_date.getText().toString())?"":DateTimeUtils.ConvertDateFormat(dls_edt_date.getText().toString(),"dd/MM/yyyy","yyyy-MM-dd");
            map.put("onholddate", strOnHoldDate);
        } else
            map.put("onholddate", "");

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        String strURL = WebAPIConstants.MAIN_URL + "Lead/ChangeLeadStatus";

        try {
            // UPDATE_LEAD_STATUS_URL_CODE is the request code that OnResponse matches.
            WebService.FetchDataProgressDialog(getActivity(), strURL, body, WebURLCode.UPDATE_LEAD_STATUS_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String Status, String Response) {

        // Replies for other request codes are ignored.
        if (requestCode == WebURLCode.UPDATE_LEAD_STATUS_URL_CODE) {
                LogUtils.printVerbose(TAG, "Respoense----" + Response);
                if (Status == "Success") {

                    // The reply can arrive off the main thread, so toasts and dismiss are posted
                    // with runOnUiThread. The null check skips that work when the fragment is no
                    // longer attached.
                    if (getActivity() != null) {
                        final String response = Response;
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                BaseEntity responseBaseEntity;

                                responseBaseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);;
                                // A statuscode of "1" counts as success: the hosting activity,
                                // which must implement LeadStatusDialogClickListener, gets the
                                // lead id and new status before the dialog closes. Any other code
                                // shows the server message and keeps the dialog open, so the user
                                // can submit again.
                                if (responseBaseEntity.getStatuscode().equals("1")) {
                                    CustomToast.makeText(getActivity(), responseBaseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    ((LeadStatusDialogClickListener) getActivity()).onClick(LeadId,LeadStatus);
                                    dismiss();
                                } else {
                                    CustomToast.makeText(getActivity(), responseBaseEntity.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }

                } else {
                    // A failed request closes the dialog and shows the raw response text as the
                    // error.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            dismiss();
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
        }

    }

    /**
     * Implemented by the hosting activity to learn which lead changed and to which status.
     */
    public interface LeadStatusDialogClickListener {
        void onClick(String leadId, String leadStatus);
    }

}
