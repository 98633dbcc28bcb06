/*
 * Shows a dialog that lists PopUpKeyValue items under a search box and narrows the list as the
 * text changes. newInstance packs the list, title, preset search text and add-new flag into the
 * fragment arguments. onViewCreated reads them back, resolves the listener and calls UIComponent
 * to wire the views. A tapped row comes back from PopUpListWithSearchAdapter through
 * popUpSelectedItem, which forwards its display and value members with the fragment tag and then
 * dismisses the dialog. The optional add-new button reports the typed text with the value
 * "add_new" instead.
 */
package app.welralor.PopUp;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.DividerItemDecorationDialog;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class PopUpListWithSearch extends DialogFragment {
    private static final String TAG = "PopUpListWithSearch";
    private PopUpListWithSearchAdapter popUpListWithSearchAdapter;
    private RecyclerView rv_popup_list_with_search;
    private PopUpListWithSearchAdapter.PopUpSelectedItem popUpSelectedItem;
    /**
     * The list currently shown. Each search change replaces it with a newly built filtered list,
     * while arrayList_backup keeps the list read from the arguments.
     */
    private ArrayList<PopUpKeyValue> arrayList;
    /**
     * Points to the same list object that was read from the arguments. Filtering always builds a
     * new list and never changes this one, so every search starts again from the full set.
     */
    private ArrayList<PopUpKeyValue> arrayList_backup;
    private LinearLayout ll_popup_list_with_search_done;
    private EditText edt_search_popup_list_with_search;
    private Button btn_search_popup_add_new;
    private String searchstring;
    private TextView txt_title;
    private String title;
    private Boolean addnew;
    /**
     * Receives selections. It is set through setCallback, or taken from the host activity in
     * onViewCreated when it is still null at that point.
     */
    private PopUpListDialogClickListener callback;

    /**
     * Uses an empty preset search and hides the add-new button.
     */
    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title) {
        return newInstance(arrayList, title, "", false);
    }

    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Boolean addNew) {
        return newInstance(arrayList, title, "", addNew);
    }

    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchString) {
        return newInstance(arrayList, title, searchString, false);
    }

    /**
     * All values travel in the arguments Bundle and are read back in onViewCreated under the same
     * keys, so a key renamed here must also be renamed there.
     */
    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchString, Boolean addNew) {
        PopUpListWithSearch popUpListWithSearch = new PopUpListWithSearch();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ParcelableArrayList", arrayList);
        args.putString("title", title);
        args.putString("SearchString", searchString);
        args.putBoolean("AddNew", addNew);
        popUpListWithSearch.setArguments(args);
        return popUpListWithSearch;
    }

    public interface PopUpListDialogClickListener {
        /**
         * tag is the fragment's own tag, so one listener can tell apart several popups that were
         * shown with different tags.
         */
        void onPopUpListDoneClick(String displayMember, String valueMember, String tag);
    }

    public PopUpListWithSearch() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title window feature must be requested before any content is added to the dialog,
        // which is why this call comes before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.popup_list_with_search, container, false);
    }

    /**
     * A listener set before the view is created takes priority over the activity fallback. Taps
     * read this field when they happen, so a later call replaces the target for all further
     * selections.
     */
    public void setCallback(PopUpListDialogClickListener listener) {
        callback = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arrayList = getArguments().getParcelableArrayList("ParcelableArrayList");
        title = getArguments().getString("title");
        searchstring = getArguments().getString("SearchString");
        addnew = getArguments().getBoolean("AddNew");
        // Both fields now refer to one list; see arrayList_backup for why it stays the full list.
        arrayList_backup = arrayList;
        // When no listener was set, the host activity must implement PopUpListDialogClickListener,
        // or the cast fails and the dialog throws.
        if (callback == null) {
            try {
                callback = (PopUpListDialogClickListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
            }
        }
        UIComponent(view);
    }

    private void UIComponent(View view) {
        ll_popup_list_with_search_done = (LinearLayout) view.findViewById(R.id.ll_popup_list_with_search_done);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        edt_search_popup_list_with_search = (EditText) view.findViewById(R.id.edt_search_popup_list_with_search);
        btn_search_popup_add_new = (Button) view.findViewById(R.id.btn_search_popup_add_new);
        rv_popup_list_with_search = (RecyclerView) view.findViewById(R.id.rv_popup_list_with_search);
        rv_popup_list_with_search.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_popup_list_with_search.setLayoutManager(layoutManager);
        rv_popup_list_with_search.addItemDecoration(new DividerItemDecorationDialog(getDialog().getContext()));


        // Passed to every adapter built below, so a tap on a row of the initial list or of any
        // filtered list reports to the listener and closes the dialog.
        popUpSelectedItem = new PopUpListWithSearchAdapter.PopUpSelectedItem() {
            @Override
            public void onPopUpItemSelection(String displayMember, String valueMember, Object objectValue) {
                callback.onPopUpListDoneClick(displayMember, valueMember, getTag());
                getDialog().dismiss();
            }
        };
        // The done bar stays hidden because tapping a row completes the choice on its own.
        ll_popup_list_with_search_done.setVisibility(View.GONE);
        // With a null or empty title, the title text from the layout is left unchanged.
        if (!Smart.isStringNullOrEmpty(title)) {
            txt_title.setText(title);
        }
        if(addnew){
            btn_search_popup_add_new.setVisibility(View.VISIBLE);
        } else {
            btn_search_popup_add_new.setVisibility(View.GONE);
        }
        popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
        rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);


        edt_search_popup_list_with_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text and the first display member are both lower-cased, so matching
                // on that member ignores case. An empty search matches every item, since any
                // string contains "", which restores the full list. Example: typing "AN" over
                // Apple and Banana gives "an", and only "banana" contains it.
                String text = s.toString().toLowerCase();
                ArrayList<PopUpKeyValue> filteredList = new ArrayList<>();
                arrayList = arrayList_backup;
                for (int index = 0; index < arrayList.size(); index++) {
                    String strDisplayValue = arrayList.get(index).getDisplayMember().toLowerCase();
                    String strDisplayValue2 = arrayList.get(index).getDisplayMember2();
                    String strDisplayValue3 = arrayList.get(index).getDisplayMember3();
                    if (strDisplayValue.contains(text)) {
                        filteredList.add(arrayList.get(index));
                    } else if (Smart.isNumeric(text)) {
                        // Numeric input also matches the third display value, or the second when the third is empty
                        if (!Smart.isStringNullOrEmpty(strDisplayValue3)) {
                            // Example: for the text "12", a third value "A1234" matches. When the
                            // third value is set but lacks "12", the second value is not checked
                            // at all.
                            if (strDisplayValue3.contains(text))
                                filteredList.add(arrayList.get(index));
                        } else if (!Smart.isStringNullOrEmpty(strDisplayValue2)) {
                            if (strDisplayValue2.contains(text))
                                filteredList.add(arrayList.get(index));
                        }
                    }
                }

                // A new adapter is built over the filtered list, so the positions stored on its
                // rows index into that list and a tap returns the item actually shown.
                arrayList = filteredList;
                popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
                rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
                popUpListWithSearchAdapter.notifyDataSetChanged();
            }
        });

        // Set after the listener, so the preset text filters the list as typed text does.
        if (!TextUtils.isEmpty(searchstring)) {
            edt_search_popup_list_with_search.setText(searchstring);
            edt_search_popup_list_with_search.setSelection(edt_search_popup_list_with_search.getText().length());
        }

        btn_search_popup_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the current search text as the display member and "add_new" as the
                // value, so the listener can create an entry from what was typed.
                callback.onPopUpListDoneClick(edt_search_popup_list_with_search.getText().toString(), "add_new", getTag());
                getDialog().dismiss();
            }
        });

    }
}
