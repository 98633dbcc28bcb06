/*
 * Shows a bottom-sheet dialog that lists the TaskInfoEntity items passed in its arguments, and
 * forwards the tapped item and its position to a listener before closing. setupDialog drives the
 * whole flow. It inflates the layout into the dialog, reads the arguments, hooks a state callback
 * onto the sheet's BottomSheetBehavior, resolves the listener, and then builds the list. The
 * listener comes from setCallback if one was set, and otherwise from the host activity. Dragging
 * the sheet to the hidden state dismisses the fragment.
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
import app.welralor.adapter.ReadByAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.entities.TaskInfoEntity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ReadByFragment extends BottomSheetDialogFragment {

    private static final String TAG = ReadByFragment.class.getSimpleName();

    private BottomSheetReadByListDialogClickListener byListDialogClickListener;
    private ArrayList<TaskInfoEntity> arr_task_info;
    private String pageTitle;
    private ReadByAdapter.OnSelectReadBy readBy;


    /**
     * Stores the list under "arr_data" and the title under "pagetitle", the same keys init reads
     * back, so the two must change together. It returns a new fragment and leaves the one it is
     * called on untouched.
     */
    public ReadByFragment newInstance(ArrayList<TaskInfoEntity> arr_task_info, String pageTitle) {
        ReadByFragment f = new ReadByFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arr_data", arr_task_info);
        args.putString("pagetitle", pageTitle);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent because dialog.setContentView attaches the view.
        View contentView = View.inflate(getContext(), R.layout.frg_readby, null);
        dialog.setContentView(contentView);

        // init must run before UIComponent, which reads arr_task_info and pageTitle.
        init();
        // Must follow setContentView: the content view's parent is the sheet container whose
        // layout params hold the behavior.
        SetMaxHeight(contentView);
        // A listener set through setCallback wins; only when none was set is the host activity
        // cast, and a failed cast is rethrown with a clearer message.
        if (byListDialogClickListener == null) {
            try {
                byListDialogClickListener = (BottomSheetReadByListDialogClickListener) getActivity();
            } catch (ClassCastException exc) {
                throw new ClassCastException("Calling fragment must implement BottomSheetReadByListDialogClickListener interface");
            }
        }

        UIComponent(contentView);
    }

    private void init() {
        if (getArguments() != null) {
            arr_task_info = getArguments().getParcelableArrayList("arr_data");
            pageTitle = getArguments().getString("pagetitle");
            LogUtils.printVerbose(TAG, "task_info Size--" + arr_task_info.size());
        }
    }

    public interface BottomSheetReadByListDialogClickListener {
        void onBottomSheetSelectReadByClick(TaskInfoEntity result_data, int position);
    }

    /**
     * Calling this before the dialog is set up keeps setupDialog from casting the activity.
     */
    public void setCallback(BottomSheetReadByListDialogClickListener callback) {
        this.byListDialogClickListener = callback;
    }


    private void UIComponent(View contentView) {
        TextView tv_read_by_title = (TextView)contentView.findViewById(R.id.read_by_title);
        RecyclerView rcv_read_by = (RecyclerView)contentView.findViewById(R.id.rv_read_by);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv_read_by.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 100));

        // On a row tap the listener gets the entry and its position first, then the dialog is
        // dismissed.
        readBy = new ReadByAdapter.OnSelectReadBy(){
            @Override
            public void OnClickReadBy(TaskInfoEntity result_data, int Position) {

                byListDialogClickListener.onBottomSheetSelectReadByClick(result_data, Position);
                getDialog().dismiss();
            }
        };

        rcv_read_by.setLayoutManager(layoutManager);
        rcv_read_by.setHasFixedSize(true);
        // The adapter is attached only when there is at least one entry; with an empty list the
        // RecyclerView stays without an adapter.
        if (arr_task_info.size() > 0) {
            ReadByAdapter readByAdapter = new ReadByAdapter(getActivity(), arr_task_info, readBy);
            rcv_read_by.setAdapter(readByAdapter);
        }
        // The layout's own title text stays unless pageTitle passes Smart's null-or-empty check.
        if (!Smart.isStringNullOrEmpty(pageTitle))
            tv_read_by_title.setText(pageTitle);

    }

    /**
     * Only registers mBottomSheetBehaviorCallback. The parent's layout params are cast to
     * CoordinatorLayout.LayoutParams, and nothing is registered when the behavior is absent or not
     * a BottomSheetBehavior.
     */
    private void SetMaxHeight(View contentView) {
        View parent = (View)contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior<?> behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior<?>)behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }


    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState){
                case BottomSheetBehavior.STATE_DRAGGING :
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING :
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED :
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED :
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                // Dismissing here means swiping the sheet away closes the fragment instead of
                // leaving an empty dialog behind.
                case BottomSheetBehavior.STATE_HIDDEN :
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
}
