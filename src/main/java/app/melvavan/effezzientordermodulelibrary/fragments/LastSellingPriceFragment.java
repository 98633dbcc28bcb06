/*
 * Shows a bottom sheet listing last selling price entries passed in as a parcelable list.
 * setupDialog inflates the layout and reads the list from the arguments. It then hooks a state
 * callback into the sheet's behavior, so hiding the sheet dismisses the fragment, and binds the
 * RecyclerView. The list is only read and displayed; nothing here changes it after setup.
 */
package app.melvavan.effezzientordermodulelibrary.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.LastSellingPriceListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.entities.LastSellingPriceEntity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class LastSellingPriceFragment extends BottomSheetDialogFragment {
    private RecyclerView fcwlpl_rv;
    private ArrayList<LastSellingPriceEntity.Data> arrayList;
    private static final String TAG = LastSellingPriceFragment.class.getSimpleName();

    /**
     * Only STATE_HIDDEN acts, by dismissing the fragment so a swiped-away sheet also removes the
     * dialog. The other states only log.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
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

    /**
     * Builds and returns a separate new fragment. The list is stored as a parcelable array list
     * under "arr_data", the key init reads.
     */
    public LastSellingPriceFragment newInstance(ArrayList<LastSellingPriceEntity.Data> arrayList) {

        LastSellingPriceFragment customerWiseLastPriceListFragment = new LastSellingPriceFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arr_data", arrayList);
        customerWiseLastPriceListFragment.setArguments(args);

        return customerWiseLastPriceListFragment;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.frg_client_wise_last_price_list, null);
        dialog.setContentView(contentView);

        // init must run before UIComponent, which reads arrayList.size(). SetMaxHeight needs
        // contentView attached by setContentView, so that getParent returns the sheet container.
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    private void init() {
        if (getArguments() != null) {
            // The list is expected under "arr_data": its size is read on the next line and again
            // in UIComponent.
            arrayList = getArguments().getParcelableArrayList("arr_data");
            LogUtils.printVerbose(TAG, "Balance Size--" + arrayList.size());
        }
    }

    private void UIComponent(View contentView) {
        fcwlpl_rv = contentView.findViewById(R.id.fcwlpl_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fcwlpl_rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 0));
        fcwlpl_rv.setLayoutManager(linearLayoutManager);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        fcwlpl_rv.setHasFixedSize(true);
        // With an empty list, no adapter is attached and no rows appear.
        if (arrayList.size() > 0) {
            LastSellingPriceListAdapter customerWiseLastPriceListAdapter
                    = new LastSellingPriceListAdapter(getActivity(), arrayList);
            fcwlpl_rv.setAdapter(customerWiseLastPriceListAdapter);
        }
    }

    private void SetMaxHeight(View contentView) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // This only registers the state callback; the sheet's height is left as the behavior sets
        // it.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    public interface OnEditDeleteClick {
        void OnEdit(String masterID);

        void OnDelete(String masterID);
    }

}
