/*
 * Shows a searchable, single-choice list of key/value items in a dialog and reports the picked
 * item to a listener. newInstance packs the list, title, optional prefilled search text and an
 * "add new" flag into the fragment arguments. onViewCreated reads them back, resolves the listener
 * and wires the views in UIComponent. Each change to the search box rebuilds the adapter from the
 * full list, filtered by a case-insensitive match on the display text. Tapping an item or the
 * add-new button calls the listener with the dialog's tag and then dismisses the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.DividerItemDecorationDialog;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class PopUpListWithSearchObject extends DialogFragment {

    private static final String TAG = "PopUpListWithSearchObject";
    /**
     * Set through setCallback before the view is created; if it is still null in onViewCreated,
     * the host activity is used instead.
     */
    private PopUpListDialogClickListener callback;

    private EditText edt_search_popup_list_with_search;
    private Button btn_search_popup_add_new;

    private RecyclerView rv_popup_list_with_search;
    private LinearLayout ll_popup_list_with_search_done;

    private TextView txt_title;

    /**
     * arrayList is the list currently shown, while arrayList_backup keeps the full list from the
     * arguments so every search filters from the start.
     */
    private ArrayList<PopUpKeyValue> arrayList, arrayList_backup;
    private String title, searchstring;
    private Boolean addnew;

    private PopUpListWithSearchAdapter.PopUpSelectedItem popUpSelectedItem;
    private PopUpListWithSearchAdapter popUpListWithSearchAdapter;

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title) {
        return newInstance(arrayList, title, "", false, null);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchstring) {
        return newInstance(arrayList, title, searchstring, false, null);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Object context) {
        return newInstance(arrayList, title, "", false, context);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Boolean addnew, Object context) {
        return newInstance(arrayList, title, "", addnew, context);
    }

    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchstring, Object context) {
        return newInstance(arrayList, title, searchstring, false, context);
    }

    /**
     * Every other overload delegates here, with defaults of empty search text, no add-new button
     * and a null context. The values travel in the argument Bundle, so they are read again in
     * onViewCreated rather than kept in fields.
     */
    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchstring, Boolean addnew, Object context) {
        PopUpListWithSearchObject popUpListDialog = new PopUpListWithSearchObject();

        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("ParcelableArrayList", arrayList);
        arguments.putString("title", title);
        arguments.putString("SearchString", searchstring);
        arguments.putBoolean("AddNew", addnew);
        popUpListDialog.setArguments(arguments);

        return popUpListDialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState
    ) {
        // Must run before the dialog's content is shown so the window draws no default title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.popup_list_with_search_order_module, parent, false);

        return rootView;
    }

    public void setCallback(PopUpListDialogClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Receive Data from parent Activity/Fragment
        arrayList = getArguments().getParcelableArrayList("ParcelableArrayList");
        title = getArguments().getString("title");
        searchstring = getArguments().getString("SearchString");
        addnew = getArguments().getBoolean("AddNew");

        // Both fields refer to the same list object; the filter only reassigns arrayList and never
        // changes this list's contents.
        arrayList_backup = arrayList;

        if (callback == null) {
            try {
                // If the activity does not implement the listener, the cast fails and the dialog
                // throws with a clearer message.
                callback = (PopUpListDialogClickListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        "Calling fragment must implement DialogClickListener interface");
            }
        }

        UIComponent(view);
    }

    private void UIComponent(View view) {
        ll_popup_list_with_search_done = (LinearLayout) view.findViewById(R.id.ll_popup_list_with_search_done);

        txt_title = (TextView) view.findViewById(R.id.txt_title);

        edt_search_popup_list_with_search = (EditText) view.findViewById(R.id.edt_search_popup_list_with_search);
        btn_search_popup_add_new =  (Button) view.findViewById(R.id.btn_search_popup_add_new);

        rv_popup_list_with_search = (RecyclerView) view.findViewById(R.id.rv_popup_list_with_search);
        rv_popup_list_with_search.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_popup_list_with_search.setLayoutManager(layoutManager);

        // Divider Line
        DividerItemDecorationDialog dividerItemDecoration = new DividerItemDecorationDialog(getDialog().getContext());
        rv_popup_list_with_search.addItemDecoration(dividerItemDecoration);

        // Shared by the first adapter and by every adapter the filter creates, so a tap always
        // passes the id, value and context to the listener along with this dialog's tag.
        popUpSelectedItem = new PopUpListWithSearchAdapter.PopUpSelectedItem() {
            @Override
            public void onPopUpItemSelection(String Id, String value, Object context) {
                callback.onPopUpListDoneClick(Id, value, getTag(), context);
                getDialog().dismiss();
            }
        };

        // The done bar stays hidden, because a choice is made by tapping a row.
        ll_popup_list_with_search_done.setVisibility(View.GONE);

        if (!Smart.isStringNullOrEmpty(title)) {
            txt_title.setText(title);
        }

        if (addnew) {
            btn_search_popup_add_new.setVisibility(View.VISIBLE);
        } else {
            btn_search_popup_add_new.setVisibility(View.GONE);
        }

        popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
        rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);

        edt_search_popup_list_with_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercasing both sides makes the match case-insensitive. Empty text matches
                // every item, since contains("") is true.
                String text = editable.toString().toLowerCase();

                ArrayList<PopUpKeyValue> listFiltered = new ArrayList<>();
                // Restarting from the full list lets a shorter query widen the results again. For
                // example, with Apple and Banana, typing "an" leaves Banana, and deleting back to
                // "a" shows both.
                arrayList = arrayList_backup;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getDisplayMember().toLowerCase().contains(text)) {
                        listFiltered.add(arrayList.get(i));
                    }
                }
                arrayList = listFiltered;

                // Each keystroke installs a new adapter over the filtered list instead of updating
                // the existing one.
                popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
                rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
                popUpListWithSearchAdapter.notifyDataSetChanged();
            }
        });

        // Set after the listener, so the prefilled text filters the list as typed text does,
        // with the cursor placed at the end.
        if (!TextUtils.isEmpty(searchstring)) {
            edt_search_popup_list_with_search.setText(searchstring);
            edt_search_popup_list_with_search.setSelection(edt_search_popup_list_with_search.getText().length());
        }

        btn_search_popup_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal "add_new" is sent as both id and value, with a null context, so the
                // listener can tell this case apart from a real row.
                callback.onPopUpListDoneClick("add_new", "add_new", getTag(), null);
                getDialog().dismiss();
            }
        });
    }

    // This interface defines the type of messages that is sent to fragment(from dialog)
    public interface PopUpListDialogClickListener {
        /**
         * Receives the chosen id and value, the tag the dialog was shown with, and the context
         * object supplied by the adapter for that row.
         */
        void onPopUpListDoneClick(String Id, String value, String tag, Object context);
    }
}
