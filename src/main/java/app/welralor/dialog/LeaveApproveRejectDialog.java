/*
 * Shows a remark box with approve, reject and close buttons for a batch of leave requests, and
 * hands the decision to the hosting activity instead of calling a server itself. newInstance
 * stores the caller's bundle. init then reads the selected LeaveApprovalEntity list from its
 * "data" entry and falls back to an empty list when the bundle or entry is missing. Approve and
 * reject both need a non-empty remark, then pass the remark, the list and Constants.Approved or
 * Constants.Reject to OnClickApprovedRejected and dismiss the dialog.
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

import androidx.fragment.app.FragmentManager;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.LeaveApprovalEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class LeaveApproveRejectDialog extends DialogFragmentResultable implements View.OnClickListener {


    private FragmentManager fragmentManager;


    private CustomDrawableEditText edt_dialogue_leave_apprej_remark;
    private Button btn_dialogue_leave_apprej_approved, btn_dialogue_leave_apprej_reject, btn_dialogue_leave_apprej_close;

    private View itemView;
    private String UserId, CompanyId;
    /**
     * Never null after init, so the activity always receives a list, possibly empty.
     */
    private ArrayList<LeaveApprovalEntity> multiselect_list_lae;


    public static LeaveApproveRejectDialog newInstance(Bundle bundle) {
        LeaveApproveRejectDialog f = new LeaveApproveRejectDialog();
        f.setArguments(bundle);
        return f;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.itemView = inflater.inflate(R.layout.card_dialogue_leaave_apprej, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
        UIComponent();
    }

    @Override
    public void onResume() {

        // Set in onResume, once the dialog window exists, so the dialog spans the full screen
        // width while its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.onResume();
    }

    public void init() {

        SharedPrefManager sp = new SharedPrefManager(getActivity());
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");


        Bundle bundle = getArguments();
        if (bundle != null) {
            // The caller must put the items under the key "data" for them to reach the callback.
            multiselect_list_lae = bundle.getParcelableArrayList("data");
            if (multiselect_list_lae == null)
                multiselect_list_lae = new ArrayList<LeaveApprovalEntity>();
        } else {
            multiselect_list_lae = new ArrayList<LeaveApprovalEntity>();
        }

    }

    private void UIComponent() {

        edt_dialogue_leave_apprej_remark = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_leave_apprej_remark);

        btn_dialogue_leave_apprej_approved = (Button) itemView.findViewById(R.id.btn_dialogue_leave_apprej_approved);
        btn_dialogue_leave_apprej_reject = (Button) itemView.findViewById(R.id.btn_dialogue_leave_apprej_reject);
        btn_dialogue_leave_apprej_close = (Button) itemView.findViewById(R.id.btn_dialogue_leave_apprej_close);

        btn_dialogue_leave_apprej_approved.setOnClickListener(this);
        btn_dialogue_leave_apprej_reject.setOnClickListener(this);
        btn_dialogue_leave_apprej_close.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_leave_apprej_approved:
                // The hosting activity must implement OnLeaveApprovedRejected, or this cast throws
                // ClassCastException. The dialog closes only after the activity has received the
                // decision.
                if (Validate()) {
                    ((LeaveApproveRejectDialog.OnLeaveApprovedRejected) getActivity()).OnClickApprovedRejected(edt_dialogue_leave_apprej_remark.getText().toString(), multiselect_list_lae, Constants.Approved);
                    getDialog().dismiss();
                }
                break;

            case R.id.btn_dialogue_leave_apprej_close:

                getDialog().dismiss();
                break;

            case R.id.btn_dialogue_leave_apprej_reject:
                if (Validate()) {
                    ((OnLeaveApprovedRejected) getActivity()).OnClickApprovedRejected(edt_dialogue_leave_apprej_remark.getText().toString(), multiselect_list_lae, Constants.Reject);
                    getDialog().dismiss();
                }
                break;

            default:
                break;
        }

    }

    /**
     * A failed check shows no message; the button press is ignored and the dialog stays open.
     */
    private boolean Validate() {
        boolean flag = true;
        if (Smart.isStringNullOrEmpty(edt_dialogue_leave_apprej_remark.getText().toString())) {
            flag = false;
        }
        return flag;
    }

    /**
     * The action argument tells approve and reject apart, because both buttons share this one
     * callback.
     */
    public interface OnLeaveApprovedRejected {
        void OnClickApprovedRejected(String ReamrkData, ArrayList<LeaveApprovalEntity> list, String action);

    }
}
