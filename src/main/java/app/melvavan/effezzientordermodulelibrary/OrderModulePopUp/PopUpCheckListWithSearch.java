/*
 * Shows a dialog with a searchable checklist built from PopUpKeyValue items passed in through the
 * arguments Bundle. The newInstance overloads fill the Bundle, and onViewCreated reads it back.
 * Checked items are gathered in hm, keyed by value member, and that map is shared with the
 * adapter. Typing in the search box filters the full list by display text (ignoring case) and
 * rebuilds the adapter. In voice mode, a search that leaves exactly one match selects it and
 * presses Done automatically. Done joins hm into two comma-separated strings and passes them, with
 * the fragment tag, to DialogClickListener, then closes the dialog.
 */
package app.melvavan.effezzientordermodulelibrary.OrderModulePopUp;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.CustomEditText;

import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PopUpCheckListWithSearch extends DialogFragment {
    private static final String TAG = "PopUpCheckListWithSearch";

    private LinearLayout ll_popup_list_with_search_done;
    private CustomEditText edt_search_popup_list_with_search;
    private RecyclerView rv_popup_list_with_search;
    private PopUpCheckListWithSearchAdapter popUpListWithSearchAdapter;
    private Button btn_search_popup_add_new;
    private TextView txt_title;

    private DialogClickListener callback;
    private ArrayList<PopUpKeyValue> arrayList,arrayList_backup;
    private Boolean addnew,isVoiceEnable;
    /**
     * DisplayMember and ValueMember start empty and are only filled by the Done handler.
     */
    private String title,DisplayMember="",ValueMember="";
    /**
     * hm maps ValueMember to DisplayMember for selected items; because it is keyed by value, an
     * item added twice still appears only once.
     */
    private HashMap<String,String> hm;
    private int EDITTEXT_TAG;

    /**
     * The shorter overloads fill in defaults: title "", tag 0, addNew false, voice off.
     */
    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrList) {
        return newInstance(arrList,"",0,false,false);
    }

    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrList,String title) {
        return newInstance(arrList,title,0,false,false);
    }

    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrList,String title,Boolean addNew) {
        return newInstance(arrList,title,0,addNew,false);
    }

    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrList,String title,int EDITTEXT_TAG,Boolean isVoiceEnable) {
        return newInstance(arrList,title,EDITTEXT_TAG,false,isVoiceEnable);
    }

    /**
     * The list is stored as a Parcelable list under "ParcelableArrayList", so PopUpKeyValue must
     * be Parcelable.
     */
    public static PopUpCheckListWithSearch newInstance(ArrayList<PopUpKeyValue> arrList,String title,int EDITTEXT_TAG,Boolean addNew,Boolean isVoiceEnable) {
        PopUpCheckListWithSearch dialogFragment = new PopUpCheckListWithSearch();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ParcelableArrayList", arrList);
        bundle.putString("title",title);
        bundle.putInt("edittext_tag",EDITTEXT_TAG);
        bundle.putBoolean("AddNew",addNew);
        bundle.putBoolean("isVoiceEnable",isVoiceEnable);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // This hides the dialog's title bar; the heading comes from txt_title in the layout
        // instead.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.popup_list_with_search_order_module, container, false);
    }

    /**
     * Call this before the view is created; a listener set here takes precedence over the hosting
     * activity.
     */
    public void setCallback(DialogClickListener listener) {
        this.callback = listener;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EDITTEXT_TAG=getArguments().getInt("edittext_tag");
        arrayList = getArguments().getParcelableArrayList("ParcelableArrayList");
        addnew=getArguments().getBoolean("AddNew");
        isVoiceEnable=getArguments().getBoolean("isVoiceEnable");
        title=getArguments().getString("title");
        // This copies the reference, not the list; filtering later reassigns arrayList to new
        // lists, so arrayList_backup keeps the full list from the arguments.
        arrayList_backup=arrayList;

        // With no listener set, the hosting activity must implement DialogClickListener, or the
        // view setup throws.
        if (callback == null) {
            try {
                callback = (DialogClickListener) getActivity();
            }
            catch (ClassCastException ex) {
                throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
            }
        }
        UIComponent(view);
    }

    private void UIComponent(View view) {
        ll_popup_list_with_search_done = (LinearLayout) view.findViewById(R.id.ll_popup_list_with_search_done);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        btn_search_popup_add_new = (Button) view.findViewById(R.id.btn_search_popup_add_new);

        edt_search_popup_list_with_search = (CustomEditText) view.findViewById(R.id.edt_search_popup_list_with_search);
        edt_search_popup_list_with_search.setActivity(getActivity());
        edt_search_popup_list_with_search.setTag(R.string.EDIT_TEXT_TAG,EDITTEXT_TAG);
        edt_search_popup_list_with_search.setVoiceEnable(isVoiceEnable);

        rv_popup_list_with_search = (RecyclerView) view.findViewById(R.id.rv_popup_list_with_search);
        rv_popup_list_with_search.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_popup_list_with_search.setLayoutManager(linearLayoutManager);

        if (addnew) {
            btn_search_popup_add_new.setVisibility(View.VISIBLE);
        }
        else {
            btn_search_popup_add_new.setVisibility(View.GONE);
        }
        // When the title is null or empty, the layout's own text is left in place.
        if(!Smart.isStringNullOrEmpty(title)) {
            txt_title.setText(title);
        }

        // The selection starts out as the items that are already checked in the incoming list.
        hm = new HashMap<>();
        for (int i=0;i<arrayList.size();i++) {
            if (arrayList.get(i).getChecked()) {
                hm.put(arrayList.get(i).getValueMember(),arrayList.get(i).getDisplayMember());
            }
        }

        popUpListWithSearchAdapter = new PopUpCheckListWithSearchAdapter(getActivity(), arrayList,hm,isVoiceEnable);
        rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
        ll_popup_list_with_search_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: hm {"12"→"Apple", "15"→"Pear"} builds "12,15," and "Apple,Pear,", which
                // become "12,15" and "Apple,Pear" after the last comma is cut. The order follows
                // HashMap iteration, not the order items were checked.
                for (Map.Entry<String, String> entry : hm.entrySet()) {
                    ValueMember=ValueMember+entry.getKey()+",";
                    DisplayMember=DisplayMember+entry.getValue()+",";
                }
                // With nothing selected, both strings stay empty and the callback receives "" for
                // each.
                if (DisplayMember.trim().length()>0 && ValueMember.length()>0) {
                    DisplayMember=DisplayMember.trim().substring(0,DisplayMember.trim().length()-1);
                    ValueMember=ValueMember.substring(0,ValueMember.length()-1);
                }

                // getTag() is the tag the fragment was shown with, so one callback can tell
                // several of these dialogs apart.
                callback.onDoneClick(DisplayMember,ValueMember,getTag());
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
                // Both sides are lowercased. Empty text matches every item, so clearing the search
                // brings back the full list.
                String text = s.toString().toLowerCase();
                ArrayList<PopUpKeyValue> temp = new ArrayList<>();
                // Filtering always starts from the full list, so deleting characters widens the
                // results again.
                arrayList=arrayList_backup;

                for(int i=0;i<arrayList.size();i++)
                {
                    if((arrayList.get(i).getDisplayMember().toLowerCase()).contains(text))
                    {
                        temp.add(arrayList.get(i));
                    }
                }
                arrayList=temp;
                // Checked items among the matches are added to hm; entries are never removed from
                // hm here.
                for (int i=0;i<arrayList.size();i++) {
                    if (arrayList.get(i).getChecked()) {
                        hm.put(arrayList.get(i).getValueMember(),arrayList.get(i).getDisplayMember());
                    }
                }

                // A new adapter is built on each text change, using the filtered list and the same
                // shared hm.
                popUpListWithSearchAdapter = new PopUpCheckListWithSearchAdapter(getActivity(), arrayList,hm,isVoiceEnable);
                rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
                popUpListWithSearchAdapter.notifyDataSetChanged();
                // With a single voice match, that item is added to hm even if it is unchecked, and
                // Done is fired at once, which closes the dialog.
                if (isVoiceEnable && arrayList.size() == 1) {
                    hm.put(arrayList.get(0).getValueMember(),arrayList.get(0).getDisplayMember());
                    ll_popup_list_with_search_done.performClick();
                }
            }
        });

        if (isVoiceEnable) {
            Smart.InvokeTouchEvent(edt_search_popup_list_with_search,0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This acts only on a successful result with data; under request code 1001 the top speech
        // match is treated as the search text.
        if (resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            switch (requestCode) {
                case 1001:
                    // Setting the text fires the TextWatcher, so spoken input filters the list,
                    // and with one match it submits straight away.
                    edt_search_popup_list_with_search.setText(result.get(0));
                    edt_search_popup_list_with_search.setSelection(edt_search_popup_list_with_search.getText().toString().length());
                    break;
            }
        }
    }

    public interface DialogClickListener {
        void onDoneClick(String DisplayMember,String ValueMember,String Tag);
    }
}
