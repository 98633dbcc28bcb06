/*
 * Collects a sales source name for a new or existing entry and passes it to the host activity. Of
 * the five input fields only the name stays visible; UIComponent hides type, phone, email and
 * address, yet their text is still sent on save. A non-empty id argument switches to edit mode and
 * is also used as source_type_id, which a pick from a popup list of type "source_type" can
 * replace. The class also receives WebService replies, but its single handled request code only
 * calls Smart.GetGSON on the UI thread.
 */
package app.welralor.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

import java.util.ArrayList;

public class AddNewSalesSourceNameDialog extends DialogFragmentResultable implements View.OnClickListener, View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    private FragmentManager fragmentManager;
    private View itemView;

    private String UserId;
    private String CompanyId;

    private String id;
    private String name;

    /**
     * Sent as the first callback argument. It is set from the id argument in edit mode or from a
     * popup pick, and is null otherwise.
     */
    private String source_type_id;
    private ArrayList<PopUpKeyValue> array_source_type_list;
    /**
     * List type that onPopUpListDoneClick matches, ignoring case, before taking a popup selection.
     */
    private static final String POPUP_SOURCE_TYPE = "source_type";


    private CustomDrawableEditText edt_dialogue_add_new_sales_source_name_type;
    private CustomDrawableEditText edt_dialogue_add_new_sales_source_name_name;
    private CustomDrawableEditText edt_dialogue_add_new_sales_source_name_phone;
    private CustomDrawableEditText edt_dialogue_add_new_sales_source_name_email;
    private CustomDrawableEditText edt_dialogue_add_new_sales_source_name_address;
    private Button btn_dialogue_add_new_sales_source_name_save;
    private Button btn_dialogue_add_new_sales_source_name_close;


    private Boolean isEdit = false;

    public static AddNewSalesSourceNameDialog newInstance(Bundle bundle) {
        AddNewSalesSourceNameDialog addNewSalesSourceNameDialog = new AddNewSalesSourceNameDialog();
        addNewSalesSourceNameDialog.setArguments(bundle);
        return addNewSalesSourceNameDialog;
    }

    public void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // With attachToRoot true, itemView may be the container rather than the inflated layout;
        // the findViewById calls in UIComponent search it either way.
        itemView = inflater.inflate(R.layout.card_dialogue_addnew_sales_source_name, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Must run before UIComponent, which reads id and name. UserId and CompanyId default to an
     * empty string when the preference is missing.
     */
    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID","");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("Name");
        }

    }

    private void UIComponent() {

        if (!Smart.isStringNullOrEmpty(id)) {
            isEdit = true;
            // In edit mode the id argument doubles as the source type id sent to the host.
            source_type_id = id;
        }
        // Find
        edt_dialogue_add_new_sales_source_name_type = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_add_new_sales_source_name_type);
        // Hidden, but it still gets the touch listener, and onPopUpListDoneClick can still set its
        // text.
        edt_dialogue_add_new_sales_source_name_type.setVisibility(View.GONE);
        edt_dialogue_add_new_sales_source_name_type.setOnTouchListener(AddNewSalesSourceNameDialog.this);

        edt_dialogue_add_new_sales_source_name_name = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_add_new_sales_source_name_name);
        if (!Smart.isStringNullOrEmpty(name)) {
            edt_dialogue_add_new_sales_source_name_name.setText(name);
        }

        edt_dialogue_add_new_sales_source_name_phone = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_add_new_sales_source_name_phone);
        // Phone, email and address are hidden too, but whatever text the layout holds still goes
        // to the callback on save.
        edt_dialogue_add_new_sales_source_name_phone.setVisibility(View.GONE);
        edt_dialogue_add_new_sales_source_name_email = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_add_new_sales_source_name_email);
        edt_dialogue_add_new_sales_source_name_email.setVisibility(View.GONE);
        edt_dialogue_add_new_sales_source_name_address = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_add_new_sales_source_name_address);
        edt_dialogue_add_new_sales_source_name_address.setVisibility(View.GONE);
        btn_dialogue_add_new_sales_source_name_save = (Button) itemView.findViewById(R.id.btn_dialogue_add_new_sales_source_name_save);
        btn_dialogue_add_new_sales_source_name_close = (Button) itemView.findViewById(R.id.btn_dialogue_add_new_sales_source_name_close);


        array_source_type_list = new ArrayList<>();

        //Listener
        btn_dialogue_add_new_sales_source_name_save.setOnClickListener(this);
        btn_dialogue_add_new_sales_source_name_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialogue_add_new_sales_source_name_save:
                if (Validate()) {
                    // The host activity must implement OnClickSalesSourceNameSubmit, or the cast
                    // throws ClassCastException. The dialog closes after the callback returns.
                    OnClickSalesSourceNameSubmit onClickSalesSourceSubmit = (OnClickSalesSourceNameSubmit) getActivity();
                    onClickSalesSourceSubmit.onSourceNameSubmitClick(source_type_id,
                            edt_dialogue_add_new_sales_source_name_name.getText().toString(),
                            edt_dialogue_add_new_sales_source_name_phone.getText().toString(),
                            edt_dialogue_add_new_sales_source_name_email.getText().toString(),
                            edt_dialogue_add_new_sales_source_name_address.getText().toString(),isEdit);
                    getDialog().dismiss();
                }
                break;
            case R.id.btn_dialogue_add_new_sales_source_name_close:
                getDialog().dismiss();
                break;
        }
    }

    private boolean Validate() {
        boolean Flag = true;
        // Only the name is checked; on failure a warning shows and the name field takes focus.
        if (Smart.isStringNullOrEmpty(edt_dialogue_add_new_sales_source_name_name.getText().toString())) {
            CustomToast.makeText(getActivity(),"Please Enter Source Name", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_add_new_sales_source_name_name.requestFocus();
            Flag = false;
        }
        return Flag;
    }
    /**
     * Acts only on ACTION_UP, and the type field's case does nothing. Returning false leaves the
     * touch to the view's own handling, such as focus and cursor placement.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_dialogue_add_new_sales_source_name_type:
                    break;
            }
        }
        return false;
    }

    /**
     * Dispatches on the request code string. For the one handled code, a non-empty Response posts
     * a Smart.GetGSON call to the UI thread, and the Result argument is not checked.
     */
    @Override
    public void OnResponse(String requestCode, String Result, String Response) {

        switch (requestCode) {
            case "2026":
                if (!Smart.isStringNullOrEmpty(Response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Smart.GetGSON();
                        }
                    });

                }
                break;
            // Replies with any other request code are ignored.
            default:
        }
    }



    /**
     * Takes the selection only for the source type list. The field shows the chosen text and
     * source_type_id takes its id, which the next save sends.
     */
    @Override
    public void onPopUpListDoneClick(String selected_item, String selected_item_id, String list_type) {
        if (list_type.equalsIgnoreCase(POPUP_SOURCE_TYPE)) {
            edt_dialogue_add_new_sales_source_name_type.setText(selected_item);
            source_type_id = selected_item_id;
        }
    }

    /**
     * Receives the source type id, the name, the phone, email and address texts, and isEdit.
     */
    public interface OnClickSalesSourceNameSubmit {
        void onSourceNameSubmitClick(String source_type_id, String name, String ph, String email, String address,Boolean isEdit);
    }
}
