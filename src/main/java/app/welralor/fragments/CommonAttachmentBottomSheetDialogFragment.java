/*
 * Shows a bottom sheet that lists four attachment types (Capture, Photos, Contacts, Documents) and
 * reports the tapped one to an OnTypeChangeListner before closing. setupDialog drives the build:
 * it inflates the layout, has init fill the type list and click handler, stretches the sheet to
 * the screen height, then binds the list and close button. The listener comes from the constructor
 * or, failing that, from a host activity that implements the interface, as resolved in onCreate.
 * Swiping the sheet out of view dismisses it through the state callback.
 */
package app.welralor.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.CommonAttachmentBottomSheetDialogFragmentAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class CommonAttachmentBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static final String TAG = "CommonAttachmentBottomSheetDialogFragment";
    private RecyclerView type_list;
    private Button close;
    private ArrayList<String> typesModelClasses;
    private CommonAttachmentBottomSheetDialogFragmentAdapter.OnTypeClickListner onDocumentClickListner;
    public String UserId, CompanyId, InformationID;
    private int CAMERA_REQUEST = 0;
    private int CONTACT_REQUEST = 1;
    private int PLACE_REQUEST = 2;
    private int REQUEST_CHOOSER = 0;

    /**
     * These labels are compile-time constants (final with constant initializers), which lets the
     * click switch in init use them as case labels; the same strings are the rows shown and the
     * values handed to the listener.
     */
    private final String CAPTURE = "Capture";
    private final String PHOTOS = "Photos";
    private final String CONTACTS = "Contacts";
    private final String LOCATION = "Location";
    private final String DOCUMENTS = "Documents";

    public CommonAttachmentBottomSheetDialogFragment() {
    }

    private OnTypeChangeListner onTypeChangeListner;

    /**
     * The listener given here receives every picked type; with the no-argument constructor (as when
     * the sheet is restored after a configuration change) onCreate takes the host screen instead.
     */
    @SuppressLint("ValidFragment")
    public CommonAttachmentBottomSheetDialogFragment(OnTypeChangeListner onTypeChangeListner) {
        this.onTypeChangeListner = onTypeChangeListner;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills a gap: a listener passed to the constructor wins, and an activity that
        // doesn't implement the interface leaves the field as it was.
        if (onTypeChangeListner == null && getActivity() instanceof OnTypeChangeListner) {
            onTypeChangeListner = (OnTypeChangeListner) getActivity();
        }
        // setStyle takes effect only before the dialog is created, which is why it is set here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Builds the row labels in display order and the row click handler; setupDialog runs it before
     * UIComponent, which reads both fields and would meet a null list if run first.
     */
    private void init() {
        typesModelClasses = new ArrayList<>();
        typesModelClasses.add(CAPTURE);
        typesModelClasses.add(PHOTOS);
        typesModelClasses.add(CONTACTS);
        typesModelClasses.add(DOCUMENTS);

        onDocumentClickListner = (new CommonAttachmentBottomSheetDialogFragmentAdapter.OnTypeClickListner() {
            @Override
            public void onTypeClick(Context context, String type) {
                // Each of the four labels forwards itself with the tapped row's context and then
                // dismisses; any other string matches no case, so the sheet stays open and nothing
                // is reported.
                switch (type) {
                    case CAPTURE:
                        onTypeChangeListner.onTypeChanged(context, type);
                        dismiss();
                        break;
                    case PHOTOS:
                        onTypeChangeListner.onTypeChanged(context, type);
                        dismiss();
                        break;
                    case DOCUMENTS:
                        onTypeChangeListner.onTypeChanged(context, type);
                        dismiss();
                        break;
                    case CONTACTS:
                        onTypeChangeListner.onTypeChanged(context, type);
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent and then handed to the dialog; only after setContentView does
        // the view have the bottom sheet container as parent, which SetMaxHeight reads.
        View contentView = View.inflate(getContext(), R.layout.documents_bottomsheet_dialog_layout, null);
        dialog.setContentView(contentView);
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    private void UIComponent(View contentView) {
        type_list = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        close = (Button) contentView.findViewById(R.id.close);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        type_list.setLayoutManager(linearLayoutManager);
        type_list.addItemDecoration(new DividerItemDecoration(type_list.getContext(), DividerItemDecoration.VERTICAL));

        // With an empty list no adapter is set and the sheet shows no rows.
        if (typesModelClasses.size() > 0) {
            CommonAttachmentBottomSheetDialogFragmentAdapter commonAttachmentBottomSheetDialogFragmentAdapter = new CommonAttachmentBottomSheetDialogFragmentAdapter(getContext(), onDocumentClickListner, typesModelClasses);
            type_list.setAdapter(commonAttachmentBottomSheetDialogFragmentAdapter);
            commonAttachmentBottomSheetDialogFragmentAdapter.notifyDataSetChanged();
        }

        // Close only dismisses, so the listener hears no pick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sizes the sheet container to the display height. The peek height and the container height
     * are both set to heightPixels, so on a display reporting 2340 pixels the collapsed state
     * already shows 2340 pixels and the sheet opens at full height rather than part-way. The state
     * callback is attached only when the container's behavior is a BottomSheetBehavior.
     */
    private void SetMaxHeight(View contentView) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        bottomSheetBehavior.setPeekHeight(screenHeight);

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        layoutParams.height = screenHeight;
        parent.setLayoutParams(layoutParams);
    }

    /**
     * Only STATE_HIDDEN acts, dismissing the dialog once the sheet is swiped away; the other
     * listed states just log at verbose level.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
            }
        }

        @Override
        public void onSlide(View view, float v) {

        }
    };

    public interface OnTypeChangeListner {
        void onTypeChanged(Context context, String type);
    }
}
