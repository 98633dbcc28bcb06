/*
 * Shows a titleless dialog with an explanatory text before a system permission prompt, and reports
 * the user's choice as a result code. Callers build it through newInstance, which stores the text
 * in the fragment arguments. onViewCreated then reads the text back in init and binds the views in
 * UIComponent, in that order, since UIComponent shows the text that init loaded. Both buttons
 * route to onClick, which sets RESULT_CANCELED or RESULT_OK through the inherited setResult and
 * then dismisses.
 */
package app.melvavan.effezzientuploaddocument.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.melvavan.effezzientuploaddocument.R;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

/**
 * ************************************************************************************************
 * <h1>PermissionDialog</h1>
 * <p>
 * Permission Dialog which will be displayed to user before system asked for permission
 * </p>
 * ************************************************************************************************
 **/

public class PermissionDialog extends DialogFragmentResultable implements View.OnClickListener
{
    /**
     * The text goes through arguments rather than a field so it survives the system recreating the
     * fragment, because arguments are restored along with it.
     */
    public static PermissionDialog newInstance(String permission_detail)
    {
        PermissionDialog Dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PERMISSION_DETAIL, permission_detail);
        Dialog.setArguments(bundle);
        return Dialog;
    }
    public static final String PERMISSION_DETAIL = "permission_detail";
    private String permission_detail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // This must run before the view is returned, since requestFeature is rejected once the
        // window content has been set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.permission_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        init();
        UIComponent(view);
    }

    private void init()
    {
        // This relies on the arguments set by newInstance; a dialog made with the plain
        // constructor has none, and this call would fail.
        permission_detail = getArguments().getString(PERMISSION_DETAIL);
    }

    private void UIComponent(View view)
    {
        TextView txt_permission_dialog_txt_permission_detail = view.findViewById(R.id.permission_dialog_txt_permission_detail);
        TextView txt_permission_dialog_txt_not_now = view.findViewById(R.id.permission_dialog_txt_not_now);
        TextView txt_permission_dialog_txt_continue = view.findViewById(R.id.permission_dialog_txt_continue);

        txt_permission_dialog_txt_permission_detail.setText(permission_detail);
        txt_permission_dialog_txt_not_now.setOnClickListener(this);
        txt_permission_dialog_txt_continue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.permission_dialog_txt_not_now)
        {
            setResult(Activity.RESULT_CANCELED);
            getDialog().dismiss();
        }
        else if (id == R.id.permission_dialog_txt_continue)
        {
            setResult(Activity.RESULT_OK);
            getDialog().dismiss();
        }
    }
}
