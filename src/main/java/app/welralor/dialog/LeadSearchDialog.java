/*
 * Collects lead search criteria in a title-less dialog and hands them to the host activity.
 * onViewCreated binds the inflated layout's fields and wires both buttons to onClick. Filter reads
 * the two text fields and folds the checked priority and status boxes into comma-separated label
 * strings, while Cancel sends four empty strings. In both cases the host must implement
 * LeadSearchFilterDialogListener, because getActivity() is cast to it, and the dialog dismisses
 * itself after the callback.
 */
package app.welralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.rey.material.widget.Button;

public class LeadSearchDialog extends DialogFragment implements View.OnClickListener {
    EditText ls_edt_client_name, ls_edt_lead_name;
    CheckBox ls_chk_pr_hot, ls_chk_pr_warm, ls_chk_pr_cold;
    CheckBox ls_chk_status_won, ls_chk_status_lost, ls_chk_status_active, ls_chk_status_onhold;
    Button ls_btn_cancel, ls_btn_filter;
    private static final String TAG = "LeadSearchDialog";

    /**
     * Callback the host activity implements; priorities and status arrive as comma-joined checkbox
     * labels and are empty when no box in that group is checked.
     */
    public interface LeadSearchFilterDialogListener {
        void onClick(String client, String lead, String priorities, String status);
    }

    public static LeadSearchDialog newInstance() {
        return new LeadSearchDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature has to be requested before the window receives its content, and
        // onCreateView runs before that point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_lead_search, container, false);
        return view;


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for onViewCreated so that findViewById searches the inflated tree and not
        // a null view.
        UIComponent(view);
    }

    private void UIComponent(View view) {
        ls_edt_client_name = view.findViewById(R.id.ls_edt_client_name);
        ls_edt_lead_name = view.findViewById(R.id.ls_edt_lead_name);
        ls_chk_pr_hot = view.findViewById(R.id.ls_chk_pr_hot);
        ls_chk_pr_warm = view.findViewById(R.id.ls_chk_pr_warm);
        ls_chk_pr_cold = view.findViewById(R.id.ls_chk_pr_cold);
        ls_chk_status_won = view.findViewById(R.id.ls_chk_status_won);
        ls_chk_status_lost = view.findViewById(R.id.ls_chk_status_lost);
        ls_chk_status_active = view.findViewById(R.id.ls_chk_status_active);
        ls_chk_status_onhold = view.findViewById(R.id.ls_chk_status_onhold);
        ls_btn_cancel = view.findViewById(R.id.ls_btn_cancel);
        ls_btn_filter = view.findViewById(R.id.ls_btn_filter);
        ls_btn_cancel.setOnClickListener(this);
        ls_btn_filter.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ls_btn_cancel:
                ((LeadSearchFilterDialogListener) getActivity()).onClick("", "", "", "");
                getDialog().dismiss();
                break;

            case R.id.ls_btn_filter:
                String client_name = ls_edt_client_name.getText().toString();
                String lead_name = ls_edt_lead_name.getText().toString();
                String priorities = "";
                String status = "";
                // Checked labels are joined with commas, trailing comma trimmed
                if (ls_chk_pr_hot.isChecked()) priorities += ls_chk_pr_hot.getText().toString() + ",";
                if (ls_chk_pr_warm.isChecked()) priorities += ls_chk_pr_warm.getText().toString() + ",";
                if (ls_chk_pr_cold.isChecked()) priorities += ls_chk_pr_cold.getText().toString() + ",";
                // For example, with hot and cold checked and labelled "Hot" and "Cold", priorities
                // grows to "Hot,Cold," and the trim leaves "Hot,Cold". With none checked it stays
                // empty and the trim is skipped, so substring never gets an end index of -1.
                if (priorities.length() > 0)
                    priorities = priorities.substring(0, priorities.length() - 1);
                if (ls_chk_status_won.isChecked())
                    status += ls_chk_status_won.getText().toString() + ",";
                if (ls_chk_status_lost.isChecked())
                    status += ls_chk_status_lost.getText().toString() + ",";
                if (ls_chk_status_active.isChecked())
                    status += ls_chk_status_active.getText().toString() + ",";
                if (ls_chk_status_onhold.isChecked())
                    status += ls_chk_status_onhold.getText().toString() + ",";
                if (status.length() > 0)
                    status = status.substring(0, status.length() - 1);
                LogUtils.printVerbose(TAG, "Client-" + client_name + "\nLead-" + lead_name + "\nPriority-" + priorities + "\nStatus-" + status);
                ((LeadSearchFilterDialogListener) getActivity()).onClick(client_name, lead_name, priorities, status);
                getDialog().dismiss();

                break;
        }

    }
}
