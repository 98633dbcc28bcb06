/*
 * Shows the same searchable list dialog as PopUpListWithSearch, but its listener also receives an
 * object. For a tapped row this is the item's getObj() value, and for the add-new button it is
 * null. Search compares only the first display member. newInstance stores the list, title, preset
 * search and add-new flag in the arguments. onViewCreated reads them back, resolves the listener
 * and calls UIComponent, which builds the adapter, the search watcher and the button handler.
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

public class PopUpListWithSearchObject extends DialogFragment {
    private static final String TAG = "PopUpListWithSearchObject";
    private PopUpListWithSearchAdapter popUpListWithSearchAdapter;
    private RecyclerView rv_popup_list_with_search;
    private PopUpListWithSearchAdapter.PopUpSelectedItem popUpSelectedItem;
    /**
     * The list currently shown. Each search change replaces it with a new filtered list, while
     * arrayList_backup keeps the list read from the arguments.
     */
    private ArrayList<PopUpKeyValue> arrayList;
    /**
     * Refers to the list read from the arguments. Filtering builds new lists and never changes
     * this one, so each search restarts from the full set.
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
     * Set through setCallback, or taken from the host activity in onViewCreated when it is still
     * null.
     */
    private PopUpListDialogClickListener callback;

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title) {
        return newInstance(arrayList, title, "", false, null);
    }

    /**
     * A third argument whose static type is String, even a null literal, selects this overload
     * over the Object one, because Java picks the most specific applicable overload.
     */
    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchString) {
        return newInstance(arrayList, title, searchString, false, null);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Object objectdata) {
        return newInstance(arrayList, title, "", false, objectdata);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Boolean addNew, Object objectdata) {
        return newInstance(arrayList, title, "", addNew, objectdata);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchString, Object objectdata) {
        return newInstance(arrayList, title, searchString, false, objectdata);
    }

    /**
     * The keys written here must match the ones read in onViewCreated.
     */
    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchString, Boolean addNew, Object objectdata) {
        PopUpListWithSearchObject popUpListWithSearch = new PopUpListWithSearchObject();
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
         * objectdata is the selected item's object, or null when the add-new button was pressed.
         */
        void onPopUpListDoneClick(String displayMember, String valueMember, String tag, Object objectdata);
    }

    public PopUpListWithSearchObject() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title window feature must be requested before the dialog gets content, so this
        // call comes before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.popup_list_with_search, container, false);
    }

    /**
     * Takes priority over the activity fallback when called before the view is created. Taps read
     * this field when they happen, so a later call redirects all further selections.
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
        arrayList_backup = arrayList;
        // Without a listener set, the host activity must implement this class's
        // PopUpListDialogClickListener, or the cast fails and the dialog throws.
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


        // Forwards the row's object together with its members and the fragment tag, then closes
        // the dialog. Every adapter built below shares this handler.
        popUpSelectedItem = new PopUpListWithSearchAdapter.PopUpSelectedItem() {
            @Override
            public void onPopUpItemSelection(String displayMember, String valueMember, Object objectValue) {
                callback.onPopUpListDoneClick(displayMember, valueMember, getTag(), objectValue);
                getDialog().dismiss();
            }
        };
        // The done bar stays hidden because a row tap alone finishes the choice.
        ll_popup_list_with_search_done.setVisibility(View.GONE);
        if (!Smart.isStringNullOrEmpty(title)) {
            txt_title.setText(title);
        }
        // The flag comes from getBoolean, which returns false when the key is absent, so the
        // button is then hidden.
        if (addnew) {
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
                // Only the lower-cased first display member is compared, so matching ignores case.
                // An empty search matches every item and restores the full list. Example: with
                // items "Rice 5kg" and "Oil", typing "5K" gives "5k", and only "rice 5kg" contains
                // it.
                String text = s.toString().toLowerCase();
                ArrayList<PopUpKeyValue> filteredList = new ArrayList<>();
                arrayList = arrayList_backup;
                for (int index = 0; index < arrayList.size(); index++) {
                    String strDisplayValue = arrayList.get(index).getDisplayMember().toLowerCase();
                    if (strDisplayValue.contains(text)) {
                        filteredList.add(arrayList.get(index));
                    }
                }

                // A fresh adapter over the filtered list keeps the row positions in step with the
                // items actually shown, so a tap returns the right item.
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
                // Unlike PopUpListWithSearch, the typed text is not reported. Both members are the
                // fixed "add_new" and the object is null.
                callback.onPopUpListDoneClick("add_new", "add_new", getTag(), null);
                getDialog().dismiss();
            }
        });

    }
}
