/*
 * Presents a searchable, single-choice list of PopUpKeyValue items as a dialog fragment.
 * newInstance packs the list, title, preset search text and add-new flag into arguments;
 * onViewCreated reads them back, resolves the callback, and UIComponent wires the list, filter and
 * button. Tapping a row or the add-new button reports through the callback, passing the fragment's
 * tag as the tab name, then dismisses the dialog. Typing filters rows by display text against the
 * full list kept in arrayList_backup, building a fresh adapter for each change.
 */
package app.melvavan.effezzientordermodulelibrary.OrderModulePopUp;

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

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.DividerItemDecorationDialog;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class PopUpListWithSearch extends DialogFragment {

    private static final String TAG = "PopUpListWithSearch";

    /**
     * The list currently shown, replaced by a filtered copy on each search change.
     */
    private ArrayList<PopUpKeyValue> arrayList;
    /**
     * The same list object as the argument list; filtering builds new lists and never changes this
     * one, so it keeps every item.
     */
    private ArrayList<PopUpKeyValue> arrayList_backup;
    private String title;
    private String searchstring;
    private Boolean addnew;

    private TextView txt_title;
    private LinearLayout ll_popup_list_with_search_done;
    private EditText edt_search_popup_list_with_search;
    private Button btn_search_popup_add_new;
    private RecyclerView rv_popup_list_with_search;
    private PopUpListWithSearchAdapter popUpListWithSearchAdapter;
    private PopUpListWithSearchAdapter.PopUpSelectedItem popUpSelectedItem;

    /**
     * Receives the result; it comes from setCallback or, failing that, from the hosting activity.
     */
    private PopUpListDialogClickListener callback;

    public PopUpListWithSearch() {
        // Required empty public constructor
    }

    public interface PopUpListDialogClickListener {
        void onPopUpListDoneClick(String title, String value, String tabName);
    }

    /**
     * Each shorter overload fills defaults of empty search text and no add-new button.
     */
    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> list, String title) {
        return newInstance(list, title, "", false);
    }

    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> list, String title, Boolean addnew) {
        return newInstance(list, title, "", addnew);
    }

    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> list, String title, String searchstring) {
        return newInstance(list, title, searchstring, false);
    }

    public static PopUpListWithSearch newInstance(ArrayList<PopUpKeyValue> list, String title, String searchstring, Boolean addnew) {
        PopUpListWithSearch popUpList = new PopUpListWithSearch();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        bundle.putParcelableArrayList("ParcelableArrayList", list);
        bundle.putString("title", title);
        bundle.putString("SearchString", searchstring);
        bundle.putBoolean("AddNew", addnew);
        popUpList.setArguments(bundle);
        return popUpList;
    }

    /**
     * Removes the dialog's title bar before inflating, since a window feature has to be requested
     * before content is added.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.popup_list_with_search_order_module, container, false);
        return view;
    }

    /**
     * Must be called before onViewCreated for this listener to take precedence over the activity
     * fallback.
     */
    public void setCallback(PopUpListDialogClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arrayList = getArguments().getParcelableArrayList("ParcelableArrayList");
        title = getArguments().getString("title");
        searchstring = getArguments().getString("SearchString");
        addnew = getArguments().getBoolean("AddNew");
        // Both fields start as the same reference, so the backup holds the full list.
        arrayList_backup = arrayList;

        // Falls back to the activity only when no callback was set; a wrong activity type becomes
        // a ClassCastException with an explanatory message.
        if (callback == null) {
            try {
                callback = (PopUpListDialogClickListener) getActivity();

            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
            }
        }
        UIComponent(view);
    }

    /**
     * Binds the views and sets up the list, search filter and add-new button
     */
    private void UIComponent(View view) {

        ll_popup_list_with_search_done = view.findViewById(R.id.ll_popup_list_with_search_done);
        txt_title = view.findViewById(R.id.txt_title);
        edt_search_popup_list_with_search = view.findViewById(R.id.edt_search_popup_list_with_search);
        btn_search_popup_add_new = view.findViewById(R.id.btn_search_popup_add_new);
        rv_popup_list_with_search = view.findViewById(R.id.rv_popup_list_with_search);
        rv_popup_list_with_search.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_popup_list_with_search.setLayoutManager(linearLayoutManager);
        rv_popup_list_with_search.addItemDecoration(new DividerItemDecorationDialog(getDialog().getContext()));

        // A row tap reports display member as title and value member as value; the attached object
        // is dropped here.
        popUpSelectedItem = new PopUpListWithSearchAdapter.PopUpSelectedItem() {
            @Override
            public void onPopUpItemSelection(String title, String value, Object obj) {
                callback.onPopUpListDoneClick(title, value, getTag());
                getDialog().dismiss();
            }
        };

        // The done bar stays hidden because a single tap already completes the choice.
        ll_popup_list_with_search_done.setVisibility(View.GONE);

        if (!Smart.isStringNullOrEmpty(title))
            txt_title.setText(title);

        // The add-new flag, stored as a boxed Boolean, is unboxed here.
        if (addnew)
            btn_search_popup_add_new.setVisibility(View.VISIBLE);
        else
            btn_search_popup_add_new.setVisibility(View.GONE);


        // specify an adapter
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
                // Matching is a case-insensitive substring test on the display member, so an empty
                // query keeps every item.
                String obj = s.toString().toLowerCase();
                ArrayList<PopUpKeyValue> newList = new ArrayList<>();
                // Resetting to the backup makes each change filter the full list, so deleting
                // characters widens the result again; for "Apple", "Grape" and "Banana", typing
                // "ap" leaves Apple and Grape.
                arrayList = arrayList_backup;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getDisplayMember().toLowerCase().contains(obj)) {
                        newList.add(arrayList.get(i));
                    }
                }
                arrayList = newList;
                // specify an adapter for the filtered list
                popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
                rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
                popUpListWithSearchAdapter.notifyDataSetChanged();
            }
        });

        // Set after the listener, so the preset text filters the list as typed text does.
        if (!TextUtils.isEmpty(searchstring)){
            // Setting the text fires afterTextChanged, so the list opens already filtered by the
            // preset string.
            edt_search_popup_list_with_search.setText(searchstring);
            // Places the cursor after the preset text so typing continues from its end.
            edt_search_popup_list_with_search.setSelection(edt_search_popup_list_with_search.getText().length());
        }

        btn_search_popup_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports "add_new" as both title and value, which callers can check to tell this
                // apart from a picked row.
                callback.onPopUpListDoneClick("add_new", "add_new", getTag());
                getDialog().dismiss();
            }
        });
    }
}
