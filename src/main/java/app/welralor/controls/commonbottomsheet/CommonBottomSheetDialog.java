/*
 * Shows a list of key/value items in a bottom sheet as tall as the display and reports the row the
 * user taps. setupDialog inflates the layout and attaches it, then init reads the items from the
 * "arr_data" parcelable list in the fragment arguments and builds the row-tap handler.
 * SetMaxHeight then sizes the sheet, and UIComponent last wires the list and close button, since
 * it needs both the list and the handler from init. The item passed to the constructor, or else
 * the first item, is marked as selected. A row tap goes to the owner's OnTypeChangeListner and
 * dismisses the sheet, as does dragging it fully hidden.
 */
package app.welralor.controls.commonbottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class CommonBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String TAG = "CommonBottomSheetDialog";
    /**
     * Starts empty in init and is replaced by the "arr_data" argument when arguments are present.
     */
    private ArrayList<PopUpKeyValue> arr_key_val;
    private OnTypeChangeListner onTypeChangeListner;
    private CommonBottomSheetDialogAdapter.OnTypeClickListner onDocumentClickListner;
    /**
     * Row to show as selected; stays null unless the constructor received one, in which case
     * UIComponent falls back to the first item.
     */
    private PopUpKeyValue selectedPopUpKeyValue;

    public CommonBottomSheetDialog() {

    }

    public CommonBottomSheetDialog(OnTypeChangeListner onTypeChangeListner) {
        this.onTypeChangeListner = onTypeChangeListner;
    }

    public CommonBottomSheetDialog(OnTypeChangeListner onTypeChangeListner, PopUpKeyValue popUpKeyValue) {
        this.onTypeChangeListner = onTypeChangeListner;
        // A null argument leaves the field null so the first-item default applies later.
        if(popUpKeyValue!=null) {
            this.selectedPopUpKeyValue = popUpKeyValue;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme has to be set here, before the dialog is created from it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View contentView = View.inflate(getContext(), R.layout.documents_bottomsheet_dialog_layout, null);
        // The view must be attached before SetMaxHeight runs, because that method reads the parent
        // sheet container and its layout params.
        dialog.setContentView(contentView);
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    private void init() {
        arr_key_val = new ArrayList<>();
        if (getArguments() != null) {
            arr_key_val = getArguments().getParcelableArrayList("arr_data");
        }

        // A row tap reports the item to the owner, if one is set, and then closes the sheet.
        onDocumentClickListner = popUpKeyValue -> {
            if (onTypeChangeListner != null) {
                onTypeChangeListner.onTypeChanged(popUpKeyValue);
            }
            dismiss();
        };
    }

    private void UIComponent(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        Button buttonClose = contentView.findViewById(R.id.close);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        // With an empty list no adapter is set and only the close button works; a non-empty list
        // always gets a non-null selection, which the adapter's constructor dereferences.
        if(arr_key_val.size()>0) {
            if(selectedPopUpKeyValue == null)
            {
                selectedPopUpKeyValue = arr_key_val.get(0);
            }
            CommonBottomSheetDialogAdapter adapter = new CommonBottomSheetDialogAdapter(getContext(), onDocumentClickListner, arr_key_val, selectedPopUpKeyValue);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        buttonClose.setOnClickListener(view -> {
            dismiss();
        });
    }


    private void SetMaxHeight(View contentView) {
        // The parent of the content view is the sheet container inside a CoordinatorLayout, so its
        // params carry the sheet behavior.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        View bottomSheet = (View) contentView.getParent();
        bottomSheet.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        // Peek height equals the full display height, so the collapsed state already shows the
        // whole sheet; on a 1920 px tall display both the peek height and the layout height below
        // become 1920.
        bottomSheetBehavior.setPeekHeight(heightPixels);
        if (lp.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) lp.getBehavior())
                    .setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // Fixing the container height to the display height keeps the sheet at full height even
        // when the list is short.
        lp.height = heightPixels;
        bottomSheet.setLayoutParams(lp);
    }

    /**
     * Logs state changes and turns a drag to hidden into a real dismiss.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    switch (i) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            LogUtils.printVerbose(TAG, "State Dragging");
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            LogUtils.printVerbose(TAG, "State Collapsed");
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            LogUtils.printVerbose(TAG, "State Expanded");
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            // Without this the sheet would slide away while the dialog fragment
                            // stayed open behind it.
                            dismiss();
                            LogUtils.printVerbose(TAG, "State Hidden");
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            LogUtils.printVerbose(TAG, "State Settling");
                            break;
                    }

                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                }
            };

    /**
     * Implemented by the owner to receive the item chosen in the sheet.
     */
    public interface OnTypeChangeListner {
        void onTypeChanged(PopUpKeyValue popUpKeyValue);
    }


}
