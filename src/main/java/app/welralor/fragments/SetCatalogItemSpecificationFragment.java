/*
 * Inflates the item specification layout as this fragment's view; UIcomponent receives that view
 * but sets nothing on it, so the screen shows only what the layout defines.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.welralor.R;

public class SetCatalogItemSpecificationFragment extends Fragment{
    private View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_set_catalog_item_specification, container, false);
        UIcomponent(view);
        return view;
    }

    private void UIcomponent(View view) {
    }
}
