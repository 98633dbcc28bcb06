/*
 * Shows a two-column grid of either counters or sales persons for scanning, chosen from the
 * fragment arguments. onCreate reads the user and company ids from shared preferences, and the
 * lists and counter details from the arguments. onCreateView then builds the grid and binds one
 * CounterBoyWiseCounterListAdapter. The counter list takes precedence: when it is present, the
 * sales-person list is never read, so at most one adapter is created.
 */
package app.melvavan.effezzientordermodulelibrary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.CounterBoyWiseCounterListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.entities.GetDataForCounterBoyEntity;

import java.util.ArrayList;

public class CounterListForScanningFragment extends Fragment {
    private RecyclerView frg_counter_list_for_scanning_recyclerView;
    private CounterBoyWiseCounterListAdapter.OnCBWCLClickListener onCBWCLClickListener;
    private ArrayList<GetDataForCounterBoyEntity.Data.CounterList> counterList;
    private ArrayList<GetDataForCounterBoyEntity.Data.SalesPersonList> salesPersonList;
    private String UserId, CompanyId, counterName;
    private int counterId;

    /**
     * Either list may be null. onCreate treats a null counter list as a request for the
     * sales-person view. counterId and counterName go to the adapter unchanged.
     */
    public static CounterListForScanningFragment newInstance(ArrayList<GetDataForCounterBoyEntity.Data.CounterList> counterList,
                                                             ArrayList<GetDataForCounterBoyEntity.Data.SalesPersonList> salesPersonList,
                                                             int counterId, String counterName) {
        CounterListForScanningFragment counterListForScanningFragment = new CounterListForScanningFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("counter_list", counterList);
        args.putParcelableArrayList("saler_person_list", salesPersonList);
        args.putInt("counter_id", counterId);
        args.putString("counter_name", counterName);
        counterListForScanningFragment.setArguments(args);
        return counterListForScanningFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        SharedPrefManager prefManager = new SharedPrefManager(getActivity());
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");

        // Example: a counter_list of 4 and a saler_person_list of 2 load only the counters. A null
        // counter_list with 2 sales persons shows the sales persons. Both null leaves the grid
        // without an adapter.
        if (getArguments() != null) {
            ArrayList<GetDataForCounterBoyEntity.Data.CounterList> counters =
                    getArguments().getParcelableArrayList("counter_list");
            if (counters != null) {
                counterList = getArguments().getParcelableArrayList("counter_list");
            } else {
                ArrayList<GetDataForCounterBoyEntity.Data.SalesPersonList> salesPerson =
                        getArguments().getParcelableArrayList("saler_person_list");
                if (salesPerson != null) {
                    salesPersonList = getArguments().getParcelableArrayList("saler_person_list");
                }
            }
            // getInt gives 0 when "counter_id" is absent.
            counterId = getArguments().getInt("counter_id");
            counterName = getArguments().getString("counter_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_counter_list_for_scanning,
                container, false);
        UIComponent(view);
        return view;
    }

    private void UIComponent(View view) {
        frg_counter_list_for_scanning_recyclerView = view.findViewById(R.id.frg_counter_list_for_scanning_recyclerView);
        // The grid has 2 columns and scrolls vertically.
        GridLayoutManager litems = new GridLayoutManager(getActivity(), 2);
        litems.setOrientation(GridLayoutManager.VERTICAL);
        frg_counter_list_for_scanning_recyclerView.setLayoutManager(litems);

        // The adapter gets null for the list it does not show.
        if (counterList != null) {
            CounterBoyWiseCounterListAdapter counterBoyWiseCounterListAdapter
                    = new CounterBoyWiseCounterListAdapter(getActivity(), counterList,
                    null, counterId, counterName);
            frg_counter_list_for_scanning_recyclerView.setAdapter(counterBoyWiseCounterListAdapter);
        }

        // onCreate fills salesPersonList only when counterList is null, so this branch never
        // replaces the counter adapter set above.
        if (salesPersonList != null) {
            CounterBoyWiseCounterListAdapter counterBoyWiseCounterListAdapter
                    = new CounterBoyWiseCounterListAdapter(getActivity(), null,
                    salesPersonList, counterId, counterName);
            frg_counter_list_for_scanning_recyclerView.setAdapter(counterBoyWiseCounterListAdapter);
        }
    }
}
