/*
 * Shows, in a bottom sheet, an item's name and its order-history rows passed in through the
 * arguments. newInstance packs the list and name. setupDialog sets the layout as the dialog
 * content and then runs init, SetMaxHeight and UIComponent in that order. init unpacks the
 * arguments, SetMaxHeight hooks a behavior callback that logs state changes and dismisses when
 * hidden, and UIComponent fills in the title and the list.
 */
package app.welralor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.ItemOrderHistoryAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.entities.ItemOrderHistoryEntity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ItemOrderHistoryFragment extends BottomSheetDialogFragment {
    private static final String TAG = ItemOrderHistoryFragment.class.getSimpleName();
    private String ItemName;
    private TextView dsl_ft_ihd_item_name;
    private RecyclerView dsl_ft_ihd_rv;
    private ArrayList<ItemOrderHistoryEntity.Data> arrayList;

    /**
     * Builds a separate fragment with the rows under arr_data and the name under itemname. Being
     * non-static, it is called on an existing instance.
     */
    public ItemOrderHistoryFragment newInstance(ArrayList<ItemOrderHistoryEntity.Data> dataList, String itemname) {
        ItemOrderHistoryFragment fragment = new ItemOrderHistoryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arr_data", dataList);
        args.putString("itemname", itemname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated without a parent and gets one only after setContentView, which
        // SetMaxHeight needs.
        View contentView = View.inflate(getContext(), R.layout.frg_item_history_data_list, null);
        dialog.setContentView(contentView);
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    private void init() {
        // Without arguments, arrayList and ItemName stay null.
        if (getArguments() != null) {
            arrayList = getArguments().getParcelableArrayList("arr_data");
            ItemName = getArguments().getString("itemname");
            LogUtils.printVerbose(TAG, "Balance Size--" + arrayList.size());
        }
    }

    private void UIComponent(View v) {
        dsl_ft_ihd_item_name = (TextView) v.findViewById(R.id.dsl_ft_ihd_item_name);
        dsl_ft_ihd_item_name.setText(ItemName);
        dsl_ft_ihd_rv = (RecyclerView) v.findViewById(R.id.dsl_ft_ihd_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dsl_ft_ihd_rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 0));
        dsl_ft_ihd_rv.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size.
        dsl_ft_ihd_rv.setHasFixedSize(true);
        // An empty list gets no adapter, so the RecyclerView shows no rows.
        if (arrayList.size() > 0) {
            ItemOrderHistoryAdapter itemOrderHistoryAdapter = new ItemOrderHistoryAdapter(getActivity(), arrayList);
            dsl_ft_ihd_rv.setAdapter(itemOrderHistoryAdapter);
        }
    }

    private void SetMaxHeight(View v) {
        // The container's layout params carry the BottomSheetBehavior. The callback is set only
        // when that behavior is present.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) v.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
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

                // Hiding the sheet by drag dismisses the fragment. The other states only log.
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Callbacks that take a row id string for edit and delete actions.
     */
    public interface OnEditDeleteClick {
        void OnEdit(String rvRowID);

        void OnDelete(String rvRowID);
    }
}
