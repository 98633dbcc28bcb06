/*
 * Shows a filter dialog in which the user picks a start date, an end date and a requisition type,
 * then sends them to the host activity's OnApplyClickListener. Arguments supply the user, the
 * company and the initial dates. Touch handlers open date pickers that update both the field and
 * the StartDate or EndDate value. The type list is fetched from the server on the first touch of
 * the type field and cached in arr_mr_type_data. The reply handler calls the loader again, so the
 * searchable popup appears once data exists, and the chosen type id returns through
 * onPopUpListDoneClick.
 */
package app.welralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.MerchandiseRequisitionTypeEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequisitionTypeFilterDialog extends DialogFragment implements View.OnClickListener,
        WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, View.OnTouchListener {
    /**
     * Only SelectedTypeId starts as an empty string; the others are null until init reads the
     * arguments. Apply sends SelectedTypeId empty when no type was picked.
     */
    private String UserId, CompanyId, StartDate, EndDate, SelectedTypeId = "";
    private CustomEditText edt_txt_start_date, edt_txt_end_date, edt_txt_requisition_type;
    /**
     * Cached requisition types. While the cache is empty, each touch of the type field sends a new
     * request.
     */
    private ArrayList<MerchandiseRequisitionTypeEntity.Data> arr_mr_type_data;

    private Button filter_pop_btn_apply, filter_pop_btn_close;

    private static final String MERCHANDISE_REQUISITION_TYPE_LIST = "requisition_type_list";

    public static RequisitionTypeFilterDialog newInstance(String userId, String companyId, String startDate, String endDate) {
        RequisitionTypeFilterDialog frag = new RequisitionTypeFilterDialog();
        Bundle args = new Bundle();
        args.putString("UserId", userId);
        args.putString("CompanyId", companyId);
        args.putString("start_date", startDate);
        args.putString("end_date", endDate);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.popup_requisition_type_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before UIComponents, because UIComponents writes StartDate and EndDate
        // into the fields.
        init();
        UIComponents(view);
    }

    private void init() {
        if (getArguments() != null) {
            StartDate = getArguments().getString("start_date");
            EndDate = getArguments().getString("end_date");
            UserId = getArguments().getString("UserId");
            CompanyId = getArguments().getString("CompanyId");
        }
        arr_mr_type_data = new ArrayList<>();
    }

    private void UIComponents(View view) {
        edt_txt_start_date = view.findViewById(R.id.filter_pop_req_edt_start_date);
        edt_txt_end_date = view.findViewById(R.id.filter_pop_req_edt_end_date);
        edt_txt_requisition_type = view.findViewById(R.id.filter_pop_req_edt_requisition_type);
        filter_pop_btn_apply = view.findViewById(R.id.filter_pop_req_btn_apply);
        filter_pop_btn_close = view.findViewById(R.id.filter_pop_req_btn_close);

        edt_txt_start_date.setText(StartDate);
        edt_txt_end_date.setText(EndDate);

        filter_pop_btn_close.setOnClickListener(this);
        filter_pop_btn_apply.setOnClickListener(this);

        // Touch listeners are used instead of click listeners, so one ACTION_UP opens the picker
        // or the popup.
        edt_txt_start_date.setOnTouchListener(this);
        edt_txt_end_date.setOnTouchListener(this);
        edt_txt_requisition_type.setOnTouchListener(this);
    }


    /**
     * UserId and CompanyId must be numeric strings, and they are sent as JSON numbers.
     * Integer.parseInt runs outside the try, so a non-number throws NumberFormatException from
     * this method.
     */
    private void GetMerchandiseRequisitionType() {
        // Must match the GET_MERCHANDISE_REQUISITION_TYPE_URL_CODE case in OnResponse.
        final String REQUEST_CODE = "1037";
        Map<String, Object> postdataobject = new HashMap<>();
        postdataobject.put("personid", Integer.parseInt(UserId));
        postdataobject.put("CompanyId", Integer.parseInt(CompanyId));
        JSONObject jsonObject = new JSONObject(postdataobject);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "MerchandiseRequisitionType/GetMerchandiseRequisitionType/DeviceType=Android", body, REQUEST_CODE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void LoadMerchandiseRequisitionTypeList() {

        // Trace: the first touch finds the cache empty and sends a request. A reply with three
        // types fills the cache and calls back here, now showing three entries. Later touches show
        // the popup without sending a request.
        if (arr_mr_type_data.size() > 0) {
            ArrayList<PopUpKeyValue> arr_requestisiton_type = new ArrayList<>();

            for (int i = 0; i < arr_mr_type_data.size(); i++) {
                MerchandiseRequisitionTypeEntity.Data bind_data = arr_mr_type_data.get(i);
                arr_requestisiton_type.add(new PopUpKeyValue(bind_data.getRequisitiontypename(), String.valueOf(bind_data.getRequisitiontypeid()), false));
            }

            PopUpListWithSearch itemsListDialogFragment = PopUpListWithSearch.newInstance(arr_requestisiton_type, "Select Requisition Type");
            itemsListDialogFragment.setCancelable(true);
            // Shown under MERCHANDISE_REQUISITION_TYPE_LIST, the tag that onPopUpListDoneClick
            // checks.
            itemsListDialogFragment.show(getActivity().getFragmentManager(), MERCHANDISE_REQUISITION_TYPE_LIST);

        } else {
            GetMerchandiseRequisitionType();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_pop_req_btn_apply:
                ((OnApplyClickListener) getActivity()).onApplyClick(StartDate, EndDate, SelectedTypeId);
                this.getDialog().dismiss();
                break;

            case R.id.filter_pop_req_btn_close:
                this.getDialog().dismiss();
                break;
        }
    }

    @Override
    public void OnResponse(String requestcode, String apiurl, String responsedata) {
        switch (requestcode) {
            case WebURLCode.GET_MERCHANDISE_REQUISITION_TYPE_URL_CODE:
                try {

                    // An empty reply does nothing. Parse failures are printed and dropped.
                    if (!Smart.isStringNullOrEmpty(responsedata)) {
                        MerchandiseRequisitionTypeEntity getMerchandiseRequisitionTypeEntity = Smart.GetGSON().fromJson(responsedata, MerchandiseRequisitionTypeEntity.class);

                        // Runs on the UI thread because it touches the cache, the views and
                        // toasts.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getMerchandiseRequisitionTypeEntity.statuscode) {
                                    // The data is copied into a new list. If that list is empty no
                                    // popup appears, and the next touch sends a new request.
                                    arr_mr_type_data = new ArrayList<>(getMerchandiseRequisitionTypeEntity.getArr_data());
                                    if (arr_mr_type_data.size() > 0) {
                                        LoadMerchandiseRequisitionTypeList();
                                    }
                                } else {
                                    // A failed status shows the server's error message instead of
                                    // the list.
                                    CustomToast.makeText(getActivity(), getMerchandiseRequisitionTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers an action, so one tap opens one picker rather than one for each
        // down and up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.filter_pop_req_edt_end_date:
                    WelralorDatePickerDialog io_welralor_date_picker_dialog = new WelralorDatePickerDialog();
                    io_welralor_date_picker_dialog.setMinDate(false);
                    // The listener stores the same formatted text in the field and in EndDate,
                    // which is the value sent on apply.
                    io_welralor_date_picker_dialog.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
                    io_welralor_date_picker_dialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int pi_year, int pi_month, int pi_day) {
                            edt_txt_end_date.setText(DateTimeUtils.DisplayDateFormat(getActivity(), pi_day, pi_month, pi_year));
                            EndDate = DateTimeUtils.DisplayDateFormat(getActivity(), pi_day, pi_month, pi_year);
                        }
                    });
                    break;
                case R.id.filter_pop_req_edt_start_date:
                    WelralorDatePickerDialog io_welralor_date_picker_dialog1 = new WelralorDatePickerDialog();
                    io_welralor_date_picker_dialog1.setMinDate(false);
                    // Mirrors the end date picker but writes to the start field and StartDate.
                    io_welralor_date_picker_dialog1.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
                    io_welralor_date_picker_dialog1.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int pi_year, int pi_month, int pi_day) {
                            edt_txt_start_date.setText(DateTimeUtils.DisplayDateFormat(getActivity(), pi_day, pi_month, pi_year));
                            StartDate = DateTimeUtils.DisplayDateFormat(getActivity(), pi_day, pi_month, pi_year);
                        }
                    });
                    break;
                case R.id.filter_pop_req_edt_requisition_type:
                    LoadMerchandiseRequisitionTypeList();
                    break;
            }
        }
        // Returning true consumes every touch on the three fields, so their own touch handling,
        // such as focus and the keyboard, does not run.
        return true;
    }

    @Override
    public void onPopUpListDoneClick(String selected_item, String value, String param_tag) {

        switch (param_tag) {
            case MERCHANDISE_REQUISITION_TYPE_LIST:
                // Stores the id for apply and shows the type name.
                SelectedTypeId = value;
                edt_txt_requisition_type.setText(selected_item);
        }
    }

    /**
     * Implemented by the host activity. It receives the dates as displayed and the type id, which
     * is empty if none was picked.
     */
    public interface OnApplyClickListener {
        void onApplyClick(String start_date, String end_date, String type_id);
    }
}
