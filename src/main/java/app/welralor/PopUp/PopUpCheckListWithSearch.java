/*
 * Shows a list of key/value items in a dialog where the user ticks any number of entries, narrows
 * the list by typing or by voice into a search field, and confirms with a done control. A
 * newInstance overload packs the list and options into the arguments bundle. onViewCreated unpacks
 * them, resolves the listener and hands off to UIComponent, which builds the views. Ticked entries
 * live in one map from value to display text that both this dialog and its adapter write to. On
 * done, that map is joined into two comma-separated strings and passed to
 * DialogClickListener.onDoneClick along with this fragment's tag.
 */
package app.welralor.PopUp;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomEditText;

import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PopUpCheckListWithSearch extends DialogFragment {
    private static final String TAG = "PopUpCheckListWithSearch";

    private DialogClickListener callback;       // this is your instance of the interface
    private RecyclerView rv_popup_list_with_search;
    private CustomEditText edt_search_popup_list_with_search;
    private Button btn_search_popup_add_new;
    private LinearLayout ll_popup_list_with_search_done;
    private TextView txt_title;
    private PopUpCheckListWithSearchAdapter popUpListWithSearchAdapter;
    private String title, DisplayMember = "", ValueMember = "";
    /**
     * Points to the same list object as arrayList once onViewCreated runs. Each search restores
     * arrayList from it, so a filter starts from the full list rather than from the previous
     * result.
     */
    private ArrayList<PopUpKeyValue> arrayList_backup;
    private ArrayList<PopUpKeyValue> arrayList;
    /**
     * Selected entries, keyed by value member, with the display member as the value. Every adapter
     * built here shares this map, so ticks made in the list and entries put by the search handler
     * land in the same place, and a value can appear at most once.
     */
    private HashMap<String, String> hm;
    private Boolean addnew, isVoiceEnable;
    /**
     * Read from the arguments and stored on the search field under the R.string.EDIT_TEXT_TAG key;
     * this class does nothing else with it.
     */
    private int EDITTEXT_TAG;

    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList) {
        return newInstance(arrayList, "", 0, false, false);
    }
    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title) {
        return newInstance(arrayList, title, 0, false, false);
    }
    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Boolean addnew) {
        return newInstance(arrayList, title, 0, addnew, false);
    }
    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title, int edittext_tag, Boolean isVoiceEnable) {
        return newInstance(arrayList, title, edittext_tag,false, isVoiceEnable);
    }

    /**
     * Every shorter overload ends here, filling unspecified options with an empty title, tag 0 and
     * both flags false. The keys written here must match the ones read in onViewCreated.
     */
    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrayList, String title, int edittext_tag, Boolean addnew, Boolean isVoiceEnable) {
        PopUpCheckListWithSearch frag = new PopUpCheckListWithSearch();
        Bundle bdl = new Bundle();
        bdl.putParcelableArrayList("ParcelableArrayList", arrayList);
        bdl.putString("title", title);
        bdl.putInt("edittext_tag", edittext_tag);
        bdl.putBoolean("AddNew", addnew);
        bdl.putBoolean("isVoiceEnable", isVoiceEnable);
        frag.setArguments(bdl);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drops the dialog's own title bar; the title is shown in txt_title instead. The feature
        // is requested before the content view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.popup_list_with_search, container, false);

        return rootView;
    }

    public void setCallback(DialogClickListener callback){
        this.callback = callback;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here rather than at construction, so these fields are only set once
        // the view exists. UIComponent depends on every field assigned in this block.
        EDITTEXT_TAG = getArguments().getInt("edittext_tag");
        arrayList = getArguments().getParcelableArrayList("ParcelableArrayList");
        addnew = getArguments().getBoolean("AddNew");
        isVoiceEnable = getArguments().getBoolean("isVoiceEnable");
        title = getArguments().getString("title");
        arrayList_backup = arrayList;

        // fall back to the host activity when no callback was set
        if (callback == null) {
            try {
                callback = (DialogClickListener)getActivity(); // make sure to call this AFTER the view is created.
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
            }
        }

        UIComponent(view);
    }

    /**
     * Binds the views, sets up the list, seeds the selection map, and wires the done and search
     * handlers. It reads title, addnew, isVoiceEnable, EDITTEXT_TAG and arrayList, so it must run
     * after onViewCreated has set them.
     */
    private void UIComponent(View view) {
        ll_popup_list_with_search_done = (LinearLayout) view.findViewById(R.id.ll_popup_list_with_search_done);
        txt_title = (TextView)view.findViewById(R.id.txt_title);
        btn_search_popup_add_new = (Button)view.findViewById(R.id.btn_search_popup_add_new);
        edt_search_popup_list_with_search = (CustomEditText)view.findViewById(R.id.edt_search_popup_list_with_search);
        edt_search_popup_list_with_search.setActivity(getActivity());
        edt_search_popup_list_with_search.setTag(R.string.EDIT_TEXT_TAG, EDITTEXT_TAG);
        edt_search_popup_list_with_search.setVoiceEnable(isVoiceEnable);
        rv_popup_list_with_search = (RecyclerView) view.findViewById(R.id.rv_popup_list_with_search);
        rv_popup_list_with_search.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_popup_list_with_search.setLayoutManager(linearLayoutManager);

        // addnew is boxed from a primitive bundle value, so it is never null here; only its value
        // decides whether the add-new button shows.
        if (addnew)
            btn_search_popup_add_new.setVisibility(View.VISIBLE);
        else
            btn_search_popup_add_new.setVisibility(View.GONE);

        // A null or empty title keeps whatever text the layout gives txt_title.
        if(!Smart.isStringNullOrEmpty(title)){
            txt_title.setText(title);
        }

        hm = new HashMap<String, String>();

        // Seeds the map with the items already ticked on entry, so confirming without touching
        // anything returns the preselection. getChecked() is unboxed here, so each item needs its
        // checked flag set.
        for (int i = 0; i< arrayList.size(); i++){
            if(arrayList.get(i).getChecked()){
                hm.put(arrayList.get(i).getValueMember(), arrayList.get(i).getDisplayMember());
            }
        }

        popUpListWithSearchAdapter = new PopUpCheckListWithSearchAdapter(getActivity(), arrayList, hm, isVoiceEnable);
        rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);

        ll_popup_list_with_search_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so that repeated clicks don't append to the previous result.
                ValueMember = "";
                DisplayMember = "";
                // Both strings are built in the same pass over the map, so the nth value lines up
                // with the nth display text even though HashMap order is not defined. Example:
                // {"7":"Red","9":"Blue"} gives "7,9," and "Red,Blue," before trimming, or the
                // reverse order for both.
                Iterator it = hm.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry)it.next();
                    ValueMember = ValueMember + pair.getKey() + ",";
                    DisplayMember = DisplayMember + pair.getValue() + ",";
                }

                // drop the trailing separator
                if (DisplayMember.trim().length() > 0 && ValueMember.length() > 0) {
                        // With an empty map both strings stay empty, so onDoneClick receives two
                        // empty strings. Trimming also strips leading spaces from the first
                        // display text.
                        DisplayMember = DisplayMember.trim().substring(0, DisplayMember.trim().length() - 1);
                        ValueMember = ValueMember.substring(0, ValueMember.length() - 1);
                }

                // The tag this fragment was added with is passed back, so one listener can tell
                // several of these dialogs apart. The dismiss runs after the callback returns.
                callback.onDoneClick(DisplayMember, ValueMember, getTag());
                getDialog().dismiss();
            }
        });

        edt_search_popup_list_with_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is a case-insensitive substring test on the display member, and an
                // empty query matches every item. Example: typing "re" keeps "Red" and "Green" but
                // drops "Blue".
                String text = s.toString().toLowerCase();
                ArrayList<PopUpKeyValue> temp = new ArrayList<>();

                // Restarting from the full list makes each keystroke filter independently, so
                // deleting characters brings items back.
                arrayList = arrayList_backup;

                for (int d = 0; d < arrayList.size(); d++) {
                    if (arrayList.get(d).getDisplayMember().toLowerCase().contains(text)) {
                        temp.add(arrayList.get(d));
                    }
                }

                arrayList = temp;

                // This loop only adds entries and never removes them, so items that the filter
                // hides stay selected.
                for (int i = 0; i< arrayList.size(); i++){
                    if(arrayList.get(i).getChecked()){
                        hm.put(arrayList.get(i).getValueMember(), arrayList.get(i).getDisplayMember());
                    }
                }

                // A new adapter is built on each keystroke and shares the same hm, so ticks
                // survive refiltering. The position tags in the rows now index into the filtered
                // list.
                popUpListWithSearchAdapter = new PopUpCheckListWithSearchAdapter(getActivity(), arrayList, hm, isVoiceEnable);
                rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
                popUpListWithSearchAdapter.notifyDataSetChanged();

                // with voice input a single match is selected and confirmed right away
                if (isVoiceEnable && arrayList.size() == 1){
                    // The done handler reads hm, so the match is put there before the click is
                    // triggered; the click also dismisses the dialog.
                    hm.put(arrayList.get(0).getValueMember(), arrayList.get(0).getDisplayMember());
                    ll_popup_list_with_search_done.performClick();
                }
            }
        });

        if (isVoiceEnable)
            Smart.InvokeTouchEvent(edt_search_popup_list_with_search, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1001, the first recognition result replaces the search text. That fires
        // the TextWatcher, so a spoken phrase filters the list and, when only one item matches,
        // confirms it. The cursor is then moved to the end of the text.
        if (resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            switch (requestCode) {
                case 1001: {
                    edt_search_popup_list_with_search.setText(result.get(0));
                    edt_search_popup_list_with_search.setSelection(edt_search_popup_list_with_search.getText().toString().length());
                }
                break;
            }
        }
    }

    /**
     * Receives the comma-joined display and value strings, which are empty when nothing is ticked,
     * plus the fragment's tag. Either a callback passed to setCallback or the host activity
     * implements it.
     */
    public interface DialogClickListener{
        void onDoneClick(String DisplayMember, String ValueMember, String TAG);
    }
}
