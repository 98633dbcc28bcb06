/*
 * Shows a dialog for three call charge amounts and three confirmation flags. newInstance stores
 * six strings in the arguments. onViewCreated reads them back, and UIComponent puts them into
 * three edit texts and three checkboxes. Submit returns trimmed amounts, with a blank amount sent
 * as "0", and the flags as "true" or "false" to the host activity through
 * CallChargeDialogClickListener, then closes the dialog.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import app.welralor.R;
import app.welralor.interfaces.Constants;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

public class CallChargeDialog extends DialogFragment implements View.OnClickListener {

    private EditText dcc_edt_supp_charge,
            dcc_edt_chargeable_amt,
            dcc_edt_col_amt;

    private CheckBox dcc_chk_cnfrm_supp_amt,
            dcc_chk_cnfrm_charge_amt,
            dcc_chk_cnfrm_received_amt;

    private Button dcc_btn_submit,
            dcc_btn_cancel;

    /**
     * Copies of the six arguments; the three flags are strings compared against "true".
     */
    private String supp_amt, chargebale_amt, col_amt, cnfrm_supp_amt, cnfrm_chargeable_amt, cnfrm_received_amt;

    /**
     * Each value is stored under its own Constants key, and onViewCreated reads them back with the
     * same keys.
     */
    public static CallChargeDialog newInstance(String supp_amt,
                                               String chargebale_amt,
                                               String col_amt,
                                               String cnfrm_supp_amt,
                                               String cnfrm_chargeable_amt,
                                               String cnfrm_received_amt) {

        CallChargeDialog fragment = new CallChargeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.SUPP_AMT, supp_amt);
        bundle.putString(Constants.CHARGEABLE_AMT, chargebale_amt);
        bundle.putString(Constants.COLLECTION_AMT, col_amt);
        bundle.putString(Constants.CONFIRM_SUPP_AMT, cnfrm_supp_amt);
        bundle.putString(Constants.CONFIRM_CHARGEABLE_AMT, cnfrm_chargeable_amt);
        bundle.putString(Constants.CONFIRM_RECEIVED_AMT, cnfrm_received_amt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view_main = inflater.inflate(R.layout.dialog_call_charge, container, false);
        return view_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        supp_amt = getArguments().getString(Constants.SUPP_AMT);
        chargebale_amt = getArguments().getString(Constants.CHARGEABLE_AMT);
        col_amt = getArguments().getString(Constants.COLLECTION_AMT);
        cnfrm_supp_amt = getArguments().getString(Constants.CONFIRM_SUPP_AMT);
        cnfrm_chargeable_amt = getArguments().getString(Constants.CONFIRM_CHARGEABLE_AMT);
        cnfrm_received_amt = getArguments().getString(Constants.CONFIRM_RECEIVED_AMT);
        UIComponent(view);
    }

    private void UIComponent(View view_main) {

        dcc_edt_supp_charge = view_main.findViewById(R.id.dcc_edt_supp_charge);
        dcc_edt_chargeable_amt = view_main.findViewById(R.id.dcc_edt_chargeable_amt);
        dcc_edt_col_amt = view_main.findViewById(R.id.dcc_edt_col_amt);

        dcc_chk_cnfrm_supp_amt = view_main.findViewById(R.id.dcc_chk_cnfrm_supp_amt);
        dcc_chk_cnfrm_charge_amt = view_main.findViewById(R.id.dcc_chk_cnfrm_charge_amt);
        dcc_chk_cnfrm_received_amt = view_main.findViewById(R.id.dcc_chk_cnfrm_received_amt);

        // The amounts are shown as passed, so a null amount gives an empty box.
        dcc_edt_supp_charge.setText(supp_amt);
        dcc_edt_chargeable_amt.setText(chargebale_amt);
        dcc_edt_col_amt.setText(col_amt);


        // A box is checked only when its flag equals "true" ignoring case, so "TRUE" checks it but
        // "yes" or "1" does not; the three flag arguments must be non-null.
        dcc_chk_cnfrm_supp_amt.setChecked(cnfrm_supp_amt.equalsIgnoreCase("true") ? true : false);
        dcc_chk_cnfrm_charge_amt.setChecked(cnfrm_chargeable_amt.equalsIgnoreCase("true") ? true : false);
        dcc_chk_cnfrm_received_amt.setChecked(cnfrm_received_amt.equalsIgnoreCase("true") ? true : false);

        dcc_btn_submit = view_main.findViewById(R.id.dcc_btn_submit);
        dcc_btn_cancel = view_main.findViewById(R.id.dcc_btn_cancel);

        dcc_btn_submit.setOnClickListener(this);
        dcc_btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dcc_btn_submit:

                String supp_charge = dcc_edt_supp_charge.getText().toString().trim();
                String chargeablr_amt = dcc_edt_chargeable_amt.getText().toString().trim();
                String col_amt = dcc_edt_col_amt.getText().toString().trim();

                // The host activity must implement CallChargeDialogClickListener, or this cast
                // throws ClassCastException.
                CallChargeDialogClickListener callChargeDialogClickListener = (CallChargeDialogClickListener) getActivity();

                // Blank amounts become "0"; for example, "  25 " is sent as "25" and "" as "0".
                // Adding "" to a boolean gives "true" or "false", which the checkbox parsing reads
                // back the same way.
                callChargeDialogClickListener.onClick(supp_charge.equals("") ? "0" : supp_charge, chargeablr_amt.equals("") ? "0" : chargeablr_amt,
                        col_amt.equals("") ? "0" : col_amt, dcc_chk_cnfrm_supp_amt.isChecked() + "",
                        dcc_chk_cnfrm_charge_amt.isChecked() + "", dcc_chk_cnfrm_received_amt.isChecked() + "");

                // The dialog closes after the callback; cancel closes it without calling the
                // listener.
                getDialog().dismiss();
                break;

            case R.id.dcc_btn_cancel:
                getDialog().dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * The host activity implements this to receive the six values on submit.
     */
    public interface CallChargeDialogClickListener {

        void onClick(String supp_charge, String chargeablr_amt, String col_amt, String cnfrm_supp_amt, String cnfrm_chargeable_amt, String cnfrm_received_amt);
    }
}
