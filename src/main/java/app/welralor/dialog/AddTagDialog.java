/*
 * Shows a bottom sheet where the user picks tags for a task. A search field filters loaded
 * tag-master entries, or fetches them from the server, into a wrapping chip list. Picking a chip
 * moves it into a second "in use" list, and typed text can be added as a new tag with an empty id.
 * setupDialog inflates the layout, init reads ids and arguments, and UIComponent wires the views,
 * seeds the selection and sends the first requests. Every request goes through WebService with a
 * request code and comes back in OnResponse, which hops to the UI thread; save either posts the
 * comma-joined names for the task or hands the selection to the host activity.
 */
package app.welralor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.GetTagDataEntity;
import app.welralor.entities.GetTagMasterEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * Listens to its own buttons, to the clear icon of the search field, to WebService replies and to
 * the chip adapters, so all results land back in this class and mutate the shared list fields.
 */
public class AddTagDialog extends BottomSheetDialogFragment implements View.OnClickListener, CustomDrawableEditText.DrawableClickListener, WebService.WSResponse, TagMasterRemoveListAdapter.OnTagMasterLisClick, TagMasterAddListAdapter.OnTagMasterLisClick {

    private Button btn_dialogue_add_tag_add, btn_dialogue_add_tag_save, btn_dialogue_add_tag_cancel;
    private View itemView;
    /**
     * Read from shared preferences in init with "" as default and sent as PersonID in every
     * request.
     */
    private String UserId;
    private CustomDrawableEditText edt_dialogue_add_tag_search_bar;
    /**
     * Tags handed in through the "tagdata" argument; may become null if the bundle holds no such
     * key, which UIComponent checks.
     */
    private ArrayList<GetTagDataEntity.Data> tag_list;
    private RecyclerView rv_dialogue_search_tag_list, rv_dialogue_using_tag_list;
    private EndlessRecyclerViewScrollListener scrollListener;
    private int scrollValue;
    /**
     * arr_tagmaster_list holds the tags loaded for searching, the backup briefly holds the same
     * full list during a local filter, and arr_addtagmaster_list is the selection shown in the
     * lower list and sent on save.
     */
    private ArrayList<GetTagMasterEntity.Data> arr_tagmaster_list, arr_tagmaster_list_backup, arr_addtagmaster_list;
    private TagMasterAddListAdapter tagMasterAddListAdapter;
    /**
     * The filtered list the search adapter is currently bound to after a local filter, kept so a
     * picked tag can also be removed from the rows on screen.
     */
    private ArrayList<GetTagMasterEntity.Data> arr_tagmaster_list_shown;
    private TagMasterRemoveListAdapter tagMasterRemoveListAdapter;
    private String CompanyId;
    /**
     * taskid comes from the "ID" argument and decides whether save calls the server; tag holds the
     * comma-joined names built on save.
     */
    private String taskid, tag;

    public AddTagDialog() {
    }

    /**
     * The bundle may carry "tagdata", a parcelable list of current tags, and "ID", the task id;
     * both are read in init.
     */
    public static AddTagDialog newInstance(Bundle bundle) {
        AddTagDialog fragment = new AddTagDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layout manager of the selected-tags list, kept as a field unlike the search list's local
     * one.
     */
    private com.google.android.flexbox.FlexboxLayoutManager slayoutManager;

    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so the custom bottom-sheet theme is
        // applied here rather than in setupDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        itemView = View.inflate(getContext(), R.layout.card_dialogue_add_tag, null);
        dialog.setContentView(itemView);
        init();
        UIComponent();
    }

    //Dismiss the dialog once the bottom sheet is hidden
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    /**
     * Must run before UIComponent, which relies on UserId, CompanyId, tag_list and taskid being
     * set.
     */
    public void init() {
        SharedPrefManager sp = new SharedPrefManager(getActivity());
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        tag_list = new ArrayList<>();
        if (getArguments() != null) {
            tag_list = getArguments().getParcelableArrayList("tagdata");
            taskid = getArguments().getString("ID");
        }


    }

    private void UIComponent() {
        // The cast relies on itemView already sitting inside the sheet's CoordinatorLayout, so
        // this only works after setContentView.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) itemView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        edt_dialogue_add_tag_search_bar = itemView.findViewById(R.id.edt_dialogue_add_tag_search_bar);
        btn_dialogue_add_tag_add = itemView.findViewById(R.id.btn_dialogue_add_tag_add);
        btn_dialogue_add_tag_add.setOnClickListener(this);
        rv_dialogue_search_tag_list = itemView.findViewById(R.id.rv_dialogue_search_tag_list);
        // Both lists lay items out in rows that wrap, so tags flow like chips across several
        // lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        rv_dialogue_search_tag_list.setLayoutManager(flexboxLayoutManager);
        rv_dialogue_search_tag_list.setHasFixedSize(true);
        rv_dialogue_using_tag_list = itemView.findViewById(R.id.rv_dialogue_using_tag_list);
        slayoutManager = new FlexboxLayoutManager(getActivity());
        slayoutManager.setFlexDirection(FlexDirection.ROW);
        slayoutManager.setFlexWrap(FlexWrap.WRAP);
        rv_dialogue_using_tag_list.setLayoutManager(slayoutManager);
        rv_dialogue_using_tag_list.setHasFixedSize(true);
        // Nested scrolling is turned off on both lists so their scrolling is not passed up to the
        // bottom sheet.
        ViewCompat.setNestedScrollingEnabled(rv_dialogue_search_tag_list, false);
        ViewCompat.setNestedScrollingEnabled(rv_dialogue_using_tag_list, false);

        btn_dialogue_add_tag_save = itemView.findViewById(R.id.btn_dialogue_add_tag_save);
        btn_dialogue_add_tag_cancel = itemView.findViewById(R.id.btn_dialogue_add_tag_cancel);
        // A tap on the right-hand clear icon arrives in the onClick overload that takes a
        // DrawablePosition.
        edt_dialogue_add_tag_search_bar.setDrawableClickListener(this);
        edt_dialogue_add_tag_search_bar.addTextChangedListener(new TextWatcher() {
            // Debounce: each keystroke cancels the pending Timer and starts a new one, since a
            // cancelled Timer cannot schedule again. Only text left unchanged for DELAY ms is
            // handled; typing "abcd" quickly runs once, one second after "d".
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread, so view work is
                            // posted to the UI thread; a detached fragment has no activity and the
                            // tick is dropped.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    // Non-empty text shows the clear icon on the right; empty text
                                    // shows only the search icon.
                                    if (s.length() > 0) {
                                        edt_dialogue_add_tag_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                                        String subword = s.toString().toLowerCase();
                                        // Only three or more characters filter or search; "ab"
                                        // just updates the icon, "abc" proceeds.
                                        if (subword.length() > 2) {
                                            // With tags loaded, filtering is a local
                                            // case-insensitive substring match on tag names; e.g.
                                            // "ork" matches "Work" and "Network".
                                            if (arr_tagmaster_list.size() > 0) {
                                                ArrayList<GetTagMasterEntity.Data> tempalllist = new ArrayList<>();
                                                // The full list is kept in the backup so the field
                                                // can point back at it once the adapter is bound to
                                                // the filtered copy; later searches then filter the
                                                // full set again, not the previous result.
                                                arr_tagmaster_list_backup = arr_tagmaster_list;
                                                for (int j = 0; j < arr_tagmaster_list.size(); j++) {
                                                    if (arr_tagmaster_list.get(j).getTagname().toLowerCase().contains(subword))
                                                        tempalllist.add(arr_tagmaster_list.get(j));
                                                }
                                                arr_tagmaster_list = tempalllist;
                                                // The shown list is the same object the adapter
                                                // holds, so removals from it on a pick change the
                                                // visible rows.
                                                arr_tagmaster_list_shown = tempalllist;
                                                tagMasterAddListAdapter = new TagMasterAddListAdapter(getActivity(), arr_tagmaster_list, "Add");
                                                rv_dialogue_search_tag_list.setAdapter(tagMasterAddListAdapter);
                                                tagMasterAddListAdapter.notifyDataSetChanged();
                                                arr_tagmaster_list = arr_tagmaster_list_backup;
                                            } else {
                                                // When no tags have been loaded, the typed text is
                                                // sent to the server instead of being filtered
                                                // locally. The result arrives under request code
                                                // GET_TAG_MASTER_URL_CODE.
                                                GetTagMaster(subword);
                                            }

                                        }
                                    } else {
                                        // Clearing the text discards the loaded tags by swapping
                                        // in a new empty list. The next three-letter search then
                                        // finds nothing loaded and queries the server instead of
                                        // filtering.
                                        edt_dialogue_add_tag_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                                        arr_tagmaster_list = new ArrayList<>();
                                        tagMasterAddListAdapter = new TagMasterAddListAdapter(getActivity(), arr_tagmaster_list, "Add");
                                        rv_dialogue_search_tag_list.setAdapter(tagMasterAddListAdapter);
                                        tagMasterAddListAdapter.notifyDataSetChanged();
                                    }


                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception ex) {
                    // Failures while rescheduling the timer are only logged, and typing continues.
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The search key only hides the keyboard and is consumed by returning true; filtering
        // stays with the text watcher. Other actions return false so their default handling runs.
        edt_dialogue_add_tag_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Smart.hideSoftKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        btn_dialogue_add_tag_save.setOnClickListener(this);
        btn_dialogue_add_tag_cancel.setOnClickListener(this);


        // Created here, before the first timer tick or server reply can read it; the remove
        // adapter starts bound to an empty selection.
        arr_tagmaster_list = new ArrayList<>();
        arr_addtagmaster_list = new ArrayList<>();
        tagMasterRemoveListAdapter = new TagMasterRemoveListAdapter(getActivity(), arr_addtagmaster_list, "Cancel");
        rv_dialogue_using_tag_list.setAdapter(tagMasterRemoveListAdapter);
        tagMasterRemoveListAdapter.notifyDataSetChanged();
        // Tags passed in are converted to GetTagMasterEntity.Data(id, name) so the selection holds
        // the same type as picked chips. An empty or missing list instead loads the task's tags
        // from the server when a task id exists, or shows an error toast when offline.
        if (tag_list != null) {
            if (tag_list.size() > 0) {
                for (int i = 0; i < tag_list.size(); i++) {
                    arr_addtagmaster_list.add(new GetTagMasterEntity.Data(tag_list.get(i).getTagid(), tag_list.get(i).getTagname()));
                }
                tagMasterRemoveListAdapter = new TagMasterRemoveListAdapter(getActivity(), arr_addtagmaster_list, "Cancel");
                rv_dialogue_using_tag_list.setAdapter(tagMasterRemoveListAdapter);
                tagMasterRemoveListAdapter.notifyDataSetChanged();
            } else {
                if (Smart.isInternetAvailable(getActivity())) {
                    if (!Smart.isStringNullOrEmpty(taskid))
                        GetTagData(taskid);
                } else {
                    CustomToast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        } else {
            if (Smart.isInternetAvailable(getActivity())) {
                if (!Smart.isStringNullOrEmpty(taskid))
                    GetTagData(taskid);
            } else {
                CustomToast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }

        }

        // Runs whatever the connection check said. An empty search string makes GetTagMaster ask
        // for most-used tags, which fill the search list.
        GetTagMaster("");

    }

    /**
     * Posts PersonID, the given ParentID and ParentType "T" as JSON. serializeNulls writes null
     * values instead of dropping keys, and pretty printing only adds whitespace. The reply
     * replaces the selection in OnResponse.
     */
    private void GetTagData(String ID) {
        String url = WebAPIConstants.MAIN_URL + "Tag/GetTagData/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PersonID", UserId);
        hashMap.put("ParentID", ID);
        hashMap.put("ParentType", "T");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            // GET_TAG_DATA_URL_CODE, GET_TAG_MASTER_URL_CODE and SAVE_TAG_URL_CODE are the request codes that OnResponse switches on. They
            // must match the case labels there.
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_TAG_DATA_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The most-used flag is the string "true" only when the search text is null or empty; e.g. ""
     * sends "true", "abc" sends "false" with the text as SearchString.
     */
    private void GetTagMaster(String strSearch) {
        String url = WebAPIConstants.MAIN_URL + "Tag/GetTagMaster/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PersonID", UserId);
        hashMap.put("CompanyID", CompanyId);
        hashMap.put(WebAPIConstants.SearchString, strSearch);
        hashMap.put(WebAPIConstants.GetMostUsedTag, Smart.isStringNullOrEmpty(strSearch) ? "true" : "false");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_TAG_MASTER_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the task as ParentID with ParentType "T" and the comma-joined tag names as Tag; tag
     * ids are not part of the body, only names.
     */
    private void SaveTag(String strTag) {
        String url = WebAPIConstants.MAIN_URL + "Tag/SaveTag/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("PersonID", UserId);
        hashMap.put("CompanyID", CompanyId);
        hashMap.put("ParentID", taskid);
        hashMap.put("ParentType", "T");
        hashMap.put("Tag", strTag);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.SAVE_TAG_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Measures the selected list with no constraints and caps its height at three times the
     * measured height, only shrinking it. E.g. current 600 px with measured 150 px gives a cap of
     * 450, so it becomes 450; at 300 px it is left alone.
     */
    private void updateSize() {
        if (rv_dialogue_search_tag_list != null) {
            int oldRecyclerHeight = rv_dialogue_using_tag_list.getHeight();
            rv_dialogue_using_tag_list.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int newRecyclerHeight = rv_dialogue_using_tag_list.getMeasuredHeight() * 3;
            if (oldRecyclerHeight > newRecyclerHeight) {
                ViewGroup.LayoutParams vRecycler = rv_dialogue_using_tag_list.getLayoutParams();
                vRecycler.height = newRecyclerHeight;
                rv_dialogue_using_tag_list.setLayoutParams(vRecycler);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_add_tag_add:
                // Needs at least two characters, counted on the untrimmed text, so two spaces pass
                // while a single letter gets "Too Short".
                if (edt_dialogue_add_tag_search_bar.getText().toString().length() > 1) {
                    if (arr_addtagmaster_list.size() > 0) {
                        boolean boolflag = false;
                        // Duplicates are found by exact, case-sensitive name match, so "Work" and
                        // "work" can both be added.
                        for (int t = 0; t < arr_addtagmaster_list.size(); t++) {
                            if (edt_dialogue_add_tag_search_bar.getText().toString().equals(arr_addtagmaster_list.get(t).getTagname())) {
                                boolflag = true;
                            }
                        }
                        if (boolflag) {
                            CustomToast.makeText(getActivity(), "Already Added", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        } else {
                            // A typed tag has an empty id, so it can only be told apart from
                            // others by name.
                            arr_addtagmaster_list.add(new GetTagMasterEntity.Data("", edt_dialogue_add_tag_search_bar.getText().toString()));
                            // Scrolls to the last item so the new chip is visible; the count is
                            // read from the adapter bound to the list.
                            rv_dialogue_using_tag_list.scrollToPosition(rv_dialogue_using_tag_list.getAdapter().getItemCount() - 1);
                            tagMasterRemoveListAdapter.notifyDataSetChanged();
                            // Clearing the field also fires the text watcher, which a second later
                            // empties the search list.
                            edt_dialogue_add_tag_search_bar.setText("");
                        }

                    } else {
                        arr_addtagmaster_list.add(new GetTagMasterEntity.Data("", edt_dialogue_add_tag_search_bar.getText().toString()));
                        rv_dialogue_using_tag_list.scrollToPosition(rv_dialogue_using_tag_list.getAdapter().getItemCount() - 1);
                        tagMasterRemoveListAdapter.notifyDataSetChanged();
                        edt_dialogue_add_tag_search_bar.setText("");
                    }

                } else {
                    CustomToast.makeText(getActivity(), "Too Short", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
            case R.id.btn_dialogue_add_tag_save:
                // The cast runs on every save, so the host activity must implement
                // OnClickAddTagSave even when a task id is present.
                final OnClickAddTagSave onClickAddTagSave = (OnClickAddTagSave) getActivity();
                tag = "";
                if (arr_addtagmaster_list.size() > 0) {
                    for (int i = 0; i < arr_addtagmaster_list.size(); i++) {
                        // Joining: names "a" and "b" give "a,b," and the trailing comma is cut to
                        // "a,b". An empty selection skips the cut, which would otherwise ask for
                        // index -1, and leaves "".
                        tag += arr_addtagmaster_list.get(i).getTagname() + ",";
                    }
                    tag = tag.substring(0, tag.length() - 1);
                }
                // With a task id, the dialog stays open until the SAVE_TAG_URL_CODE response reports success.
                // Without one, the selection is handed to the activity and the dialog closes at
                // once.
                if (!Smart.isStringNullOrEmpty(taskid)) {
                    SaveTag(tag);
                } else {
                    onClickAddTagSave.onSaveClick(arr_addtagmaster_list);
                    getDialog().dismiss();
                }

                break;
            case R.id.btn_dialogue_add_tag_cancel:
                // Closes without saving; the selection is discarded.
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText vEditText) {
        if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
            edt_dialogue_add_tag_search_bar.setText("");
            arr_tagmaster_list.clear();
            if (tagMasterAddListAdapter != null) {
                tagMasterAddListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OnResponse(String reqCode, String resType, String response) {
        switch (reqCode) {
            case WebURLCode.GET_TAG_MASTER_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GetTagMasterEntity tagMasterEntity = Smart.GetGSON().fromJson(response, GetTagMasterEntity.class);
                                // Only a successful, non-empty result replaces the loaded tags and
                                // rebinds the search list; an empty result keeps what was shown.
                                if (tagMasterEntity.statuscode) {
                                    if (tagMasterEntity.getArr_data().size() > 0) {
                                        arr_tagmaster_list.clear();
                                        arr_tagmaster_list.addAll(tagMasterEntity.getArr_data());
                                        tagMasterAddListAdapter = new TagMasterAddListAdapter(getActivity(), arr_tagmaster_list, "Add");
                                        rv_dialogue_search_tag_list.setAdapter(tagMasterAddListAdapter);
                                        tagMasterAddListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case WebURLCode.GET_TAG_DATA_URL_CODE:

                if (!Smart.isStringNullOrEmpty(response)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GetTagDataEntity getTagDataEntity = Smart.GetGSON().fromJson(response, GetTagDataEntity.class);
                                // Cleared before the status check, so a reply with statuscode
                                // false still empties the selection in memory.
                                arr_addtagmaster_list.clear();
                                if (getTagDataEntity.statuscode) {
                                    if (getTagDataEntity.getArr_data().size() > 0) {
                                        for (int i = 0; i < getTagDataEntity.getArr_data().size(); i++) {
                                            arr_addtagmaster_list.add(new GetTagMasterEntity.Data(getTagDataEntity.getArr_data().get(i).getTagid(), getTagDataEntity.getArr_data().get(i).getTagname()));
                                        }
                                        tagMasterRemoveListAdapter = new TagMasterRemoveListAdapter(getActivity(), arr_addtagmaster_list, "Cancel");
                                        rv_dialogue_using_tag_list.setAdapter(tagMasterRemoveListAdapter);
                                        tagMasterRemoveListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                }
                break;


            case WebURLCode.SAVE_TAG_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseEntity saveTagEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                                // Success confirms with a toast and closes the sheet; failure
                                // shows the server's errordata message and keeps the sheet open
                                // for another try.
                                if (saveTagEntity.statuscode) {
                                    CustomToast.makeText(getActivity(), "Saved Tag Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    getDialog().dismiss();
                                } else {
                                    CustomToast.makeText(getActivity(), saveTagEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the search adapter when a chip is tapped. Tags are matched by id; a tag already
     * selected is ignored without a message. A new one joins the selection and leaves both the
     * full and the shown search lists so it cannot be picked twice.
     */
    @Override
    public void onTagMasterAdd(GetTagMasterEntity.Data tagdata) {

        // An empty selection skips the duplicate scan; otherwise both branches do the same work.
        if (arr_addtagmaster_list.size() > 0) {
            boolean boolflag = false;
            for (int t = 0; t < arr_addtagmaster_list.size(); t++) {
                if (tagdata.getTagid().equals(arr_addtagmaster_list.get(t).getTagid())) {
                    boolflag = true;
                }
            }
            if (!boolflag) {

                arr_addtagmaster_list.add(tagdata);

                for (int n = 0; n < arr_tagmaster_list.size(); n++) {
                    if (tagdata.getTagid().equals(arr_tagmaster_list.get(n).getTagid())) {
                        arr_tagmaster_list.remove(n);
                    }
                }
                removeFromShownList(tagdata);

                // Scrolls the selected list to its end so the newly picked chip is visible.
                rv_dialogue_using_tag_list.scrollToPosition(rv_dialogue_using_tag_list.getAdapter().getItemCount() - 1);
                tagMasterRemoveListAdapter.notifyDataSetChanged();
                tagMasterAddListAdapter.notifyDataSetChanged();
            }
        } else {
            arr_addtagmaster_list.add(tagdata);

            for (int n = 0; n < arr_tagmaster_list.size(); n++) {
                if (tagdata.getTagid().equals(arr_tagmaster_list.get(n).getTagid())) {
                    arr_tagmaster_list.remove(n);
                }
            }
            removeFromShownList(tagdata);

            rv_dialogue_using_tag_list.scrollToPosition(rv_dialogue_using_tag_list.getAdapter().getItemCount() - 1);
            tagMasterRemoveListAdapter.notifyDataSetChanged();
            tagMasterAddListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Skips the pass when nothing was filtered or the shown list is the full list itself, which
     * the caller has already handled. Walking backwards keeps unvisited indices stable, so matches
     * at 1 and 2 are both removed.
     */
    private void removeFromShownList(GetTagMasterEntity.Data tagdata) {
        if (arr_tagmaster_list_shown == null || arr_tagmaster_list_shown == arr_tagmaster_list) return;
        for (int n = arr_tagmaster_list_shown.size() - 1; n >= 0; n--) {
            if (tagdata.getTagid().equals(arr_tagmaster_list_shown.get(n).getTagid())) {
                arr_tagmaster_list_shown.remove(n);
            }
        }
    }

    @Override
    public void onTagMasterDelete(GetTagMasterEntity.Data tagdata) {

        arr_addtagmaster_list.remove(tagdata);
        tagMasterRemoveListAdapter.notifyDataSetChanged();

    }

    /**
     * Implemented by the host activity, which receives the live selection list on save when there
     * is no task id.
     */
    public interface OnClickAddTagSave {
        public void onSaveClick(ArrayList<GetTagMasterEntity.Data> arr_tagdata);
    }


}
