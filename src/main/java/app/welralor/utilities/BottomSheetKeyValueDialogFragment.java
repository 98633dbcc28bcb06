/*
 * Shows a list of key-value entries in a bottom sheet with an optional title and forwards each row
 * action to the host activity. A newInstance overload packs the list, display flags, title and an
 * optional image URL or extra tag into arguments. setupDialog then reads them back in init, hooks
 * the sheet's state callback and builds the RecyclerView with its adapter. The adapter's click,
 * delete, edit and image events are relayed to the activity's OnItemSelection, with the extra tag
 * added to the first three; a host that lacks that interface makes setup throw.
 */
package app.welralor.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.BottomSheetKeyValueDialogFragmentAdapter;
import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class BottomSheetKeyValueDialogFragment extends BottomSheetDialogFragment {

    private static final String TAG = BottomSheetKeyValueDialogFragment.class.getSimpleName();
    private RecyclerView rv_key_value_list;
    /**
     * Set in onAttach; the attached context must be an Activity.
     */
    private Activity CurrentActivity;
    private ArrayList<KeyValueEntity> keyValueEntities;
    /**
     * Display flags handed to the adapter; any flag missing from the arguments reads as false.
     */
    private boolean is_IMAGE_AVAILABLE = false;
    private boolean is_Clickable = false;
    private boolean is_Deletable = false;
    private boolean is_Editable = false;
    private OnItemSelection itemSelection;
    private BottomSheetKeyValueDialogFragmentAdapter.OnItemClickListner itemClickListner;
    private BottomSheetKeyValueDialogFragmentAdapter bottomSheetKeyValueDialogFragmentAdapter;
    private TextView txt_dialog_title;
    /**
     * Returned unchanged with each select, delete and edit callback, so the host can tell which
     * sheet fired; empty when not supplied.
     */
    private String ExtraParam = "";
    private String Title = "";
    /**
     * Stays empty unless the first newInstance overload supplied a URL.
     */
    private String ImageURL = "";

    /**
     * Like the other overloads, this builds and returns a new fragment and leaves the receiver
     * untouched. It carries an image URL but no editable flag and no extra tag.
     */
    public BottomSheetKeyValueDialogFragment newInstance(ArrayList<KeyValueEntity> keyValueEntities, boolean is_IMAGE_AVAILABLE, boolean is_Clickable, boolean is_Deletable, String ImageUrl, String Title) {
        BottomSheetKeyValueDialogFragment fragment = new BottomSheetKeyValueDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_value_list", keyValueEntities);
        bundle.putBoolean("IMAGE_AVAILABLE", is_IMAGE_AVAILABLE);
        bundle.putBoolean("clickable", is_Clickable);
        bundle.putBoolean("deletable", is_Deletable);
        bundle.putString("title", Title);
        bundle.putString("ImageUrl", ImageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries neither an image URL nor an extra tag, so both stay empty, and editable reads as
     * false.
     */
    public BottomSheetKeyValueDialogFragment newInstance(ArrayList<KeyValueEntity> keyValueEntities, boolean is_IMAGE_AVAILABLE, boolean is_Clickable, boolean is_Deletable, String Title) {
        BottomSheetKeyValueDialogFragment fragment = new BottomSheetKeyValueDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_value_list", keyValueEntities);
        bundle.putBoolean("IMAGE_AVAILABLE", is_IMAGE_AVAILABLE);
        bundle.putBoolean("clickable", is_Clickable);
        bundle.putBoolean("deletable", is_Deletable);
        bundle.putString("title", Title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only overload that sets editable and the extra tag; it carries no image URL.
     */
    public BottomSheetKeyValueDialogFragment newInstance(ArrayList<KeyValueEntity> keyValueEntities, boolean is_IMAGE_AVAILABLE,
                                                         boolean is_Clickable, boolean is_Deletable, boolean is_Editable,
                                                         String Title, String ExtraParam) {
        BottomSheetKeyValueDialogFragment fragment = new BottomSheetKeyValueDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_value_list", keyValueEntities);
        bundle.putBoolean("IMAGE_AVAILABLE", is_IMAGE_AVAILABLE);
        bundle.putBoolean("clickable", is_Clickable);
        bundle.putBoolean("deletable", is_Deletable);
        bundle.putBoolean("editable", is_Editable);
        bundle.putString("title", Title);
        bundle.putString("Extra", ExtraParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_key_value_list, null);
        // Content must be set before SetMaxHeight reads the view's parent, and init must run
        // before UIComponent uses the fields init fills.
        dialog.setContentView(contentView);
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CurrentActivity = (Activity) context;
    }

    private void init() {
        keyValueEntities = new ArrayList<>();
        if (getArguments() != null) {
            // The stored list comes back through an unchecked cast to the type it was stored as.
            keyValueEntities = (ArrayList<KeyValueEntity>) getArguments().getSerializable("key_value_list");
            is_IMAGE_AVAILABLE = getArguments().getBoolean("IMAGE_AVAILABLE");
            is_Clickable = getArguments().getBoolean("clickable");
            is_Deletable = getArguments().getBoolean("deletable");
            is_Editable = getArguments().getBoolean("editable");
            // The null checks keep the empty-string defaults when an overload did not store that
            // key.
            if (getArguments().getString("title") != null)
                Title = getArguments().getString("title");
            if (getArguments().getString("ImageUrl") != null)
                ImageURL = getArguments().getString("ImageUrl");
            if (getArguments().getString("Extra") != null)
                ExtraParam = getArguments().getString("Extra");
        }
    }

    private void UIComponent(View contentView) {
        rv_key_value_list = (RecyclerView) contentView.findViewById(R.id.rv_key_value_list);
        txt_dialog_title = (TextView) contentView.findViewById(R.id.txt_dialog_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_key_value_list.setLayoutManager(linearLayoutManager);

        // The title row is shown only for a non-empty title; otherwise it is removed from the
        // layout.
        if (!Smart.isStringNullOrEmpty(Title)) {
            txt_dialog_title.setVisibility(View.VISIBLE);
            txt_dialog_title.setText(Title);
        } else txt_dialog_title.setVisibility(View.GONE);

        try {
            itemSelection = (OnItemSelection) CurrentActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnItemSelection interface");
        }

        // Relays each adapter event to the host activity, adding ExtraParam to select, delete and
        // edit; image clicks pass only the URL.
        itemClickListner = new BottomSheetKeyValueDialogFragmentAdapter.OnItemClickListner() {
            @Override
            public void OnItemClick(String Key, String Value, Object obj) {
                itemSelection.OnItemSelect(Key, Value, obj, ExtraParam);
            }

            @Override
            public void OnItemDelete(String Key, String Value, Object obj) {
                itemSelection.OnItemDelete(Key, Value, obj, ExtraParam);
            }

            @Override
            public void OnItemEdit(String Key, String Value, Object obj) {
                itemSelection.OnItemEdit(Key, Value, obj, ExtraParam);
            }

            @Override
            public void OnViewImage(String Url) {
                itemSelection.OnImageClick(Url);
            }

        };

        // With an empty list no adapter is set, so the list area stays blank.
        if (keyValueEntities.size() > 0) {
            bottomSheetKeyValueDialogFragmentAdapter = new BottomSheetKeyValueDialogFragmentAdapter(CurrentActivity, keyValueEntities, itemClickListner, is_IMAGE_AVAILABLE, is_Clickable, is_Deletable, is_Editable, ImageURL);
            rv_key_value_list.setAdapter(bottomSheetKeyValueDialogFragmentAdapter);
        }
    }

    /**
     * Sets no height; it only attaches the state callback when the sheet's parent uses
     * BottomSheetBehavior, and the parent's layout params must be CoordinatorLayout params.
     */
    private void SetMaxHeight(View view) {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Hiding the sheet by swipe dismisses the fragment; other states are only logged.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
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
     * Implemented by the host activity; ExtraParam is the tag given to the third newInstance
     * overload, or empty otherwise.
     */
    public interface OnItemSelection {
        void OnItemSelect(String Key, String Value, Object object, String ExtraParam);

        void OnItemDelete(String Key, String Value, Object object, String ExtraParam);

        void OnItemEdit(String Key, String Value, Object object, String ExtraParam);

        void OnImageClick(String Url);
    }
}
