/*
 * A bottom sheet that offers four WhatsApp actions for one telecalling record. newInstance stores
 * the record in the arguments. setupDialog inflates the layout. init then reads the stored user
 * and company ids and restores the record, and UIComponent hooks the sheet's behavior and wires
 * the four rows. A tap on any row passes the record to the matching method of the host activity,
 * which must implement OnClickWhatsappDialog, and then dismisses the dialog. Dragging the sheet
 * fully hidden also dismisses it.
 */
package app.welralor.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.GetTelecallingListEntity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class TelecallingWhatsappClickDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private View contentView;
    private InterceptTouchConstraintLayout cl_dialogue_telecalling_whatsapp_chat, cl_dialogue_telecalling_whatsapp_pdf, cl_dialogue_telecalling_whatsapp_app, cl_dialogue_telecalling_whatsapp_web;

    //Data OBJ
    private String UserId, CompanyId;
    private ArrayList<GetTelecallingListEntity.Data> data_list;
    private FragmentManager fragmentManager;

    /**
     * Once the sheet reaches STATE_HIDDEN, the fragment dismisses itself, so a swipe that hides
     * the sheet also ends the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    private TelecallingWhatsappClickDialog telecallingWhatsappClickDialog;

    public TelecallingWhatsappClickDialog() {
        // Required empty public constructor
    }

    /**
     * The single record is wrapped in a one-element list under "data"; onClick always reads index
     * 0 of that list.
     */
    public static TelecallingWhatsappClickDialog newInstance(GetTelecallingListEntity.Data data) {
        TelecallingWhatsappClickDialog fragment = new TelecallingWhatsappClickDialog();
        Bundle args = new Bundle();
        ArrayList<GetTelecallingListEntity.Data> data_array = new ArrayList<>();
        data_array.add(data);
        args.putParcelableArrayList("data", data_array);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * contentView must be set on the dialog before UIComponent runs, because UIComponent reads the
     * layout params of the view's parent, and setContentView is what gives the view a parent.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        contentView = View.inflate(getContext(), R.layout.card_dialogue_telecalling_whatsapp, null);
        telecallingWhatsappClickDialog = TelecallingWhatsappClickDialog.this;
        dialog.setContentView(contentView);
        init();
        UIComponent(contentView);
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // With no arguments the list stays empty; onClick expects at least one element, which
        // newInstance supplies.
        data_list = new ArrayList<>();

        if (getArguments() != null) {
            data_list = getArguments().getParcelableArrayList("data");
        }
    }

    private void UIComponent(View view) {
        // The parent is the sheet container, whose CoordinatorLayout params carry the behavior;
        // the hide callback is attached only when that behavior is a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        cl_dialogue_telecalling_whatsapp_chat = view.findViewById(R.id.cl_dialogue_telecalling_whatsapp_chat);
        cl_dialogue_telecalling_whatsapp_chat.setOnClickListener(this);

        cl_dialogue_telecalling_whatsapp_pdf = view.findViewById(R.id.cl_dialogue_telecalling_whatsapp_pdf);
        cl_dialogue_telecalling_whatsapp_pdf.setOnClickListener(this);

        cl_dialogue_telecalling_whatsapp_app = view.findViewById(R.id.cl_dialogue_telecalling_whatsapp_app);
        cl_dialogue_telecalling_whatsapp_app.setOnClickListener(this);

        cl_dialogue_telecalling_whatsapp_web = view.findViewById(R.id.cl_dialogue_telecalling_whatsapp_web);
        cl_dialogue_telecalling_whatsapp_web.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The host activity is cast to the callback interface, so a host that does not implement
        // it throws ClassCastException on the first tap.
        OnClickWhatsappDialog onClickWhatsappDialog = (OnClickWhatsappDialog) getActivity();
        switch (v.getId()) {
            case R.id.cl_dialogue_telecalling_whatsapp_chat:
                onClickWhatsappDialog.onClickWhatsappDialogChat(data_list.get(0));
                getDialog().dismiss();
                break;

            case R.id.cl_dialogue_telecalling_whatsapp_pdf:
                onClickWhatsappDialog.onClickWhatsappDialogPDF(data_list.get(0));
                getDialog().dismiss();
                break;
            case R.id.cl_dialogue_telecalling_whatsapp_app:
                onClickWhatsappDialog.onClickWhatsappDialogApp(data_list.get(0));
                getDialog().dismiss();
                break;
            case R.id.cl_dialogue_telecalling_whatsapp_web:
                onClickWhatsappDialog.onClickWhatsappDialogWeb(data_list.get(0));
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Implemented by the host activity; each method receives the record given to newInstance.
     */
    public interface OnClickWhatsappDialog {
        void onClickWhatsappDialogChat(GetTelecallingListEntity.Data data);

        void onClickWhatsappDialogPDF(GetTelecallingListEntity.Data data);

        void onClickWhatsappDialogApp(GetTelecallingListEntity.Data data);

        void onClickWhatsappDialogWeb(GetTelecallingListEntity.Data data);
    }
}
