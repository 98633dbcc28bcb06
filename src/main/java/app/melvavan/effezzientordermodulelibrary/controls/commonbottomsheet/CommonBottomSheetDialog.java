/*
 * Shows a list of PopUpKeyValue entries, read from the fragment arguments, in a full-height bottom
 * sheet and reports the tapped entry to a caller-supplied OnTypeChangeListner. setupDialog
 * inflates the layout, then init loads the list and builds the row click listener, SetMaxHeight
 * sizes the sheet and hooks the state callback, and UIComponent builds the RecyclerView with a
 * CommonBottomSheetDialogAdapter. The highlighted row is the entry given to the constructor or,
 * failing that, the first entry. Tapping a row, pressing close or hiding the sheet dismisses it.
 */
package app.melvavan.effezzientordermodulelibrary.controls.commonbottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpKeyValue;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class CommonBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String TAG = CommonBottomSheetDialog.class.getSimpleName();

    private ArrayList<PopUpKeyValue> arr_key_val;
    private CommonBottomSheetDialogAdapter.OnTypeClickListner onDocumentClickListner;
    private OnTypeChangeListner onTypeChangeListner;
    private PopUpKeyValue selectedPopUpKeyValue;

    /**
     * Android recreates fragments through this no-arg constructor, so after recreation no listener
     * is set and a row tap only dismisses the sheet.
     */
    public CommonBottomSheetDialog() {

    }

    public CommonBottomSheetDialog(OnTypeChangeListner onTypeChangeListner) {
        this.onTypeChangeListner = onTypeChangeListner;
    }

    /**
     * A null selection leaves the field null, and UIComponent then highlights the first entry
     * instead.
     */
    public CommonBottomSheetDialog(OnTypeChangeListner onTypeChangeListner, PopUpKeyValue selectedPopUpKeyValue) {
        this.onTypeChangeListner = onTypeChangeListner;
        if (selectedPopUpKeyValue != null) {
            this.selectedPopUpKeyValue = selectedPopUpKeyValue;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        @SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.documents_bottomsheet_dialog_layout, null);
        dialog.setContentView(contentView);
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }


    private void init() {
        arr_key_val = new ArrayList<>();
        // The list comes from the "arr_data" parcelable argument; with no arguments it stays
        // empty.
        if (getArguments() != null) {
            arr_key_val = getArguments().getParcelableArrayList("arr_data");
        }

        // A row click forwards the entry to the caller's listener, if one is set, then dismisses the sheet.
        onDocumentClickListner = (value) -> {
            if (onTypeChangeListner != null) {
                onTypeChangeListner.onTypeChanged(value);
            }
            this.dismiss();
        };
    }


    private void UIComponent(View contentView) {
        RecyclerView rv_document = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        Button btn_close = (Button) contentView.findViewById(R.id.close);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity());
        verticalLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_document.setLayoutManager(verticalLayoutManager);
        rv_document.addItemDecoration(new DividerItemDecoration(rv_document.getContext(), DividerItemDecoration.VERTICAL));

        // With an empty list no adapter is set, so only the close button does anything.
        if (arr_key_val.size() > 0) {
            // The adapter needs a non-null selection to match against, so the first entry is the
            // fallback.
            if (selectedPopUpKeyValue == null)
                selectedPopUpKeyValue = arr_key_val.get(0);
            CommonBottomSheetDialogAdapter documentBottomSheetDialogAdapter = new CommonBottomSheetDialogAdapter(getContext(), onDocumentClickListner, arr_key_val, selectedPopUpKeyValue);
            rv_document.setAdapter(documentBottomSheetDialogAdapter);
            documentBottomSheetDialogAdapter.notifyDataSetChanged();
        }
        btn_close.setOnClickListener(v -> {
            this.dismiss();
        });
    }



    /**
     * Makes the sheet open at full screen height by setting both the peek height and the container
     * height to the display height in pixels, and registers the state callback.
     */
    private void SetMaxHeight(View contentView) {
        final View parent = (View) contentView.getParent();
        // The sheet container sits in a CoordinatorLayout, which is why its layout params can be
        // cast this way and carry a behavior.
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        params.getBehavior();
        parent.setFitsSystemWindows(true);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Uses the hosting activity's display metrics, so the fragment must be attached when
        // setupDialog runs.
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;

        // The sheet takes the full screen height
        bottomSheetBehavior.setPeekHeight(height);
        if (params.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        params.height = height;
        parent.setLayoutParams(params);
    }


    /**
     * Dismisses the fragment when the sheet is swiped to the hidden state; every other state is
     * only logged.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    CommonBottomSheetDialog.this.dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };




    public interface OnTypeChangeListner {
        void onTypeChanged(@Nullable PopUpKeyValue typesModelClass);
    }
}
