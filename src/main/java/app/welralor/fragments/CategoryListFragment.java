/*
 * Shows the category list from the arguments bundle as a two-column grid with grey dividers
 * between cells. Taps come back from the adapter through selected, which forwards the position to
 * a CategoryCommunicator. That communicator is the one given to init, or, when the field is empty
 * after recreation, the parent fragment or the activity.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.adapter.CategoryAdapter;
import app.welralor.controls.GridDividerDecoration;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.interfaces.CategoryCommunicator;
import app.welralor.interfaces.ItemSelectable;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends Fragment implements ItemSelectable{
    private static String CATEGORY = "Category";
    private static final String CUSTOMER_ORDER_ID = "customer_order_id";

    private String mCustomerOrderId;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CategoryAdapter mAdapter;
    private ArrayList<DatabaseProductVo> mProducts;
    private ArrayList<TabCategoryMaster> mCategoryList;
    /**
     * Set per instance by init. It is not stored in the arguments bundle, so after recreation
     * the parent fragment or activity is used when it implements the interface.
     */
    private CategoryCommunicator mCategoryCommunicator;

    /**
     * The list goes into the arguments bundle so it survives recreation. The communicator is only
     * kept in the field, so callers should create instances through this method rather than the
     * plain constructor.
     */
    public static CategoryListFragment init(ArrayList<TabCategoryMaster> list, CategoryCommunicator categoryCommunicator) {
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.mCategoryCommunicator = categoryCommunicator;
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This is an unchecked cast that expects the ArrayList stored by init. If the fragment
            // was created without init, there are no arguments and mCategoryList stays null, and
            // that null is then handed to the adapter.
            mCategoryList = (ArrayList<TabCategoryMaster>) getArguments().getSerializable(CATEGORY);
            mCustomerOrderId = getArguments().getString(CUSTOMER_ORDER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_category_layout, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_category_rvCategory);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A vertical grid with span count 2 fills row by row, so positions 0 and 1 share the first
        // row and position 2 starts the second.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 2));

        mRecyclerView.addItemDecoration(new GridDividerDecoration(mRecyclerView.getContext(),
                getResources().getDrawable(R.drawable.line_divider_grey)));
        // Passing this as the ItemSelectable is what routes a tapped cell's position back into
        // selected.
        mAdapter = new CategoryAdapter(getActivity(), mCategoryList, this);
        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    private List<TabCategoryMaster> filter(List<TabCategoryMaster> categoryMasterList, String query) {
        query = query.toLowerCase();
        final List<TabCategoryMaster> filteredTabCategoryMasterList = new ArrayList<>();
        if (categoryMasterList != null && categoryMasterList.size() > 0) {
            for (final TabCategoryMaster tabCategoryMaster: categoryMasterList) {
                final String text = tabCategoryMaster.getCategoryname().toLowerCase();
                if (text.contains(query)) {
                    filteredTabCategoryMasterList.add(tabCategoryMaster);
                }
            }
        }
        return filteredTabCategoryMasterList;
    }

    @Override
    public void selected(int postion) {
        // The communicator is resolved only on the first tap after it is lost, and the parent
        // fragment is checked before the activity. If neither implements the interface, the tap is
        // silently ignored.
        if (mCategoryCommunicator == null) {
            if (getParentFragment() instanceof CategoryCommunicator) {
                mCategoryCommunicator = (CategoryCommunicator) getParentFragment();
            } else if (getActivity() instanceof CategoryCommunicator) {
                mCategoryCommunicator = (CategoryCommunicator) getActivity();
            } else {
                return;
            }
        }
        // The adapter position is forwarded unchanged, so tapping the third cell passes 2.
        mCategoryCommunicator.setCurrentTabSelected(postion);
    }
}
