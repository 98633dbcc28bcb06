/*
 * Shows a titleless dialog with a permission explanation passed in at creation, and reports the
 * user's choice through the result mechanism of DialogFragmentResultable. Callers build it with
 * newInstance, which stores the text in the fragment arguments. In onViewCreated, init reads that
 * text back and UIComponent binds it to the layout. Each of the two buttons sets a result code and
 * dismisses the dialog.
 */
package app.melvavan.effezzientordermodulelibrary.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

/*
 * Purpose: Permission Dialog Class
 */
public class PermissionDialog extends DialogFragmentResultable //parent class
        implements View.OnClickListener //onclick
{
    private String permission_detail;

    //new instance
    public static PermissionDialog newInstance(String permission_detail) //permission detail as string
    {
        PermissionDialog f = new PermissionDialog();
        Bundle args = new Bundle();
        // The key must match the one read in init. Keeping the text in the arguments rather than a
        // field lets it survive the framework recreating the fragment.
        args.putString("permission_detail",permission_detail);
        f.setArguments(args); //passing the permission detail as fragment arguments
        return f;
    }

    //On Create View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) //view will create the dialog
    {
        // Window features must be requested before the dialog's content is set, so this runs here,
        // before the inflated view is handed to the dialog.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.permission_dialog, container, false);
    }

    //On View Created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init must fill permission_detail before UIComponent puts it into the text
        // view, or the view would show null.
        init();
        UIComponent(view);
    }

    //initialize or make ready(get values)
    private void init()
    {
        permission_detail = getArguments().getString("permission_detail");
    }

    //to give functionality to UI compnents
    private void UIComponent(View view)
    {
        TextView txt_permission_detail = view.findViewById(R.id.permission_dialog_txt_permission_detail);
        TextView txt_not_now = view.findViewById(R.id.permission_dialog_txt_not_now);
        TextView txt_continue = view.findViewById(R.id.permission_dialog_txt_continue);

        txt_permission_detail.setText(permission_detail);

        txt_not_now.setOnClickListener(this);
        txt_continue.setOnClickListener(this);
    }
    
    //click
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on any other view matches neither id and is ignored, so the dialog stays open.
        if (id == R.id.permission_dialog_txt_not_now) {
            setResult(Activity.RESULT_CANCELED);
            getDialog().dismiss();
        } else if (id == R.id.permission_dialog_txt_continue) {
            setResult(Activity.RESULT_OK);
            getDialog().dismiss();
        }
    }
}
