/*
 * Shows a discount list in a RecyclerView, filled at view creation with one fixed
 * SetCatalogDiscontListEntity row and bound through SetCatalogDiscountListAdapter.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.SetCatalogDiscountListAdapter;
import app.welralor.entities.SetCatalogDiscontListEntity;

import java.util.ArrayList;

public class SetCatalogDiscount extends Fragment {

    private Activity CurrentActivity = getActivity();
    private View view;
    private SetCatalogDiscountListAdapter discountListAdapter;
    private RecyclerView rv_discount_list;
    private ArrayList<SetCatalogDiscontListEntity> setDiscountListEntities;
    private LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_set_catalog_discount, container, false);
        UIcomponent(view);
        return view;
    }

    /**
     * Creates the list, sets the vertical layout manager and then the adapter, so the RecyclerView
     * can lay out rows as soon as data is bound.
     */
    private void UIcomponent(View view) {
        setDiscountListEntities = new ArrayList<>();
        rv_discount_list = view.findViewById(R.id.rv_discount_list);
        layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_discount_list.setLayoutManager(layoutManager);

        // The list holds a single fixed row; its values go straight to the entity constructor.
        setDiscountListEntities.add(new SetCatalogDiscontListEntity("Abc",20.0,200,10.0,100));

        // The adapter receives this same list object and getContext(), which is non-null here
        // because onCreateView runs while the fragment is attached.
        discountListAdapter = new SetCatalogDiscountListAdapter(getContext(),setDiscountListEntities);
        rv_discount_list.setAdapter(discountListAdapter);
    }
}
