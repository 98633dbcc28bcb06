/*
 * Collects a sales source name and an is-referenced flag for a new or an existing source, and
 * hands them to the host activity; no network or storage work happens here. init reads user and
 * company ids from shared preferences, plus the optional id, Name and isreference arguments.
 * UIComponent then sets edit mode when id is non-empty, prefills the fields and wires both
 * buttons. On submit, a non-empty name is passed to OnClickSalesSourceSubmit before the dialog
 * dismisses.
 */
package app.welralor.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.interfaces.Constants;

public class AddNewSalesSourceDialog extends DialogFragmentResultable implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private View itemView;

    private String UserId;
    private String CompanyId;

    private String id;
    private String name;
    /**
     * Compared case-insensitively with Constants.TRUE; any other non-empty value unchecks the box.
     */
    private String isreference;

    /**
     * Becomes true only when the id argument is non-empty, and is passed unchanged to the host
     * along with that id.
     */
    private Boolean isEdit = false;

    private CustomDrawableEditText edt_dialogue_add_new_sales_source_inquiry_name;
    private CheckBox cb_dialogue_add_new_sales_source_is_referenced;
    private Button btn_dialogue_add_new_sales_source_submit;
    private Button btn_dialogue_add_new_sales_source_close;

    /**
     * Expects the bundle keys "id", "Name" and "isreference", all read as strings in init; any of
     * them may be absent.
     */
    public static AddNewSalesSourceDialog newInstance(Bundle bundle) {
        AddNewSalesSourceDialog addNewSalesSourceDialog = new AddNewSalesSourceDialog();
        addNewSalesSourceDialog.setArguments(bundle);
        return addNewSalesSourceDialog;
    }

    public void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // With attachToRoot true and a container given, inflate returns the container, so itemView
        // may be that parent. findViewById on it still reaches the inflated children.
        itemView = inflater.inflate(R.layout.card_dialogue_addnew_sales_source,container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the window's default background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // Sized on each resume to full screen width and content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Must run before UIComponent, which reads id, name and isreference. Missing preferences
     * default to an empty string.
     */
    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID","");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("Name");
            isreference = bundle.getString("isreference");
        }


    }

    private void UIComponent() {

        if(!Smart.isStringNullOrEmpty(id)){
            isEdit = true;
        }

        // Find
        edt_dialogue_add_new_sales_source_inquiry_name = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_add_new_sales_source_inquiry_name);
        if(!Smart.isStringNullOrEmpty(name)) {
            edt_dialogue_add_new_sales_source_inquiry_name.setText(name);
        }
        cb_dialogue_add_new_sales_source_is_referenced = (CheckBox) itemView.findViewById(R.id.cb_dialogue_add_new_sales_source_is_referenced);
        // With no isreference argument, the checkbox keeps its layout default.
        if(!Smart.isStringNullOrEmpty(isreference)){

            if(isreference.equalsIgnoreCase(Constants.TRUE))
                cb_dialogue_add_new_sales_source_is_referenced.setChecked(true);
            else
                cb_dialogue_add_new_sales_source_is_referenced.setChecked(false);
        }
        btn_dialogue_add_new_sales_source_submit = (Button) itemView.findViewById(R.id.btn_dialogue_add_new_sales_source_submit);
        btn_dialogue_add_new_sales_source_close = (Button) itemView.findViewById(R.id.btn_dialogue_add_new_sales_source_close);

        //Listener
        btn_dialogue_add_new_sales_source_submit.setOnClickListener(this);
        btn_dialogue_add_new_sales_source_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialogue_add_new_sales_source_submit:

                if (Validate()) {
                    // The host activity must implement OnClickSalesSourceSubmit, or this cast
                    // throws ClassCastException. The dialog closes only after the callback
                    // returns.
                    OnClickSalesSourceSubmit onClickSalesSourceSubmit = (OnClickSalesSourceSubmit) getActivity();
                    onClickSalesSourceSubmit.onSourceSubmitClick(edt_dialogue_add_new_sales_source_inquiry_name.getText().toString(),
                            cb_dialogue_add_new_sales_source_is_referenced.isChecked(),
                            id,isEdit);
                    getDialog().dismiss();
                }
                break;
            case R.id.btn_dialogue_add_new_sales_source_close:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Only the name is required; on failure a warning shows and the name field takes focus.
     */
    private boolean Validate() {
        boolean Flag = true;
        if (Smart.isStringNullOrEmpty(edt_dialogue_add_new_sales_source_inquiry_name.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Inquiry Name", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_add_new_sales_source_inquiry_name.requestFocus();
            Flag = false;
        }
        return Flag;
    }



    /**
     * Receives the typed name, the checkbox state, the id argument (null when none was given) and
     * isEdit.
     */
    public interface OnClickSalesSourceSubmit {
        void onSourceSubmitClick(String name, Boolean iReference, String id, Boolean isEdit);
    }

}
