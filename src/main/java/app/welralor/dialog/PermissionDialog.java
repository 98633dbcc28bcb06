/*
 * Asks the user to confirm a permission request, showing the text passed to newInstance. The
 * choice is reported through DialogFragmentResultable's setResult just before the dialog closes.
 */
package app.welralor.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

public class PermissionDialog extends DialogFragmentResultable implements View.OnClickListener {
    private String permission_detail;

    /**
     * Stores the detail text under the key that init reads back.
     */
    public static PermissionDialog newInstance(String permissionDetail) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString("permission_detail", permissionDetail);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.permission_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        UIComponent(view);
    }

    private void init() {
        // Called from onViewCreated before UIComponent, which displays this text, so init must run
        // first.
        permission_detail = getArguments().getString("permission_detail");
    }

    private void UIComponent(final View view) {
        TextView txt_permission_details = (TextView) view.findViewById(R.id.permission_dialog_txt_permission_detail);
        TextView txt_not_now = (TextView) view.findViewById(R.id.permission_dialog_txt_not_now);
        TextView txt_continue = (TextView) view.findViewById(R.id.permission_dialog_txt_continue);
        txt_permission_details.setText(permission_detail);
        txt_not_now.setOnClickListener(this);
        txt_continue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Continue gives RESULT_OK and Not now gives RESULT_CANCELED. In both cases setResult runs
        // before dismiss, so the result is in place when the dialog closes.
        switch (view.getId()) {
            case R.id.permission_dialog_txt_continue:
                setResult(Activity.RESULT_OK);
                getDialog().dismiss();
                break;
            case R.id.permission_dialog_txt_not_now:
                setResult(Activity.RESULT_CANCELED);
                getDialog().dismiss();
                break;
        }
    }
}
