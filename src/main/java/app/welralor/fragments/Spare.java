/*
 * A screen that lets a user build a list of spare parts for one task and submit it to the server.
 * Typing into the spare field starts a search, the results appear in a searchable pop-up, and
 * picking one fills and locks the field and keeps its id in spare_id. Add appends an entry to
 * arr_spare and rebuilds the list, and Save posts the whole list. Each request shows
 * progressDialog and goes through WebService.FetchData, and OnResponse branches on the request
 * code to handle the reply. When the page becomes visible while resumed, the task id is read from
 * the arguments and the spares already recorded for that task are loaded into arr_spare.
 */
package app.welralor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.AddSpareAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.controls.chipsedittext.ChipsItem;
import app.welralor.entities.SearchedSpareItemEntity;
import app.welralor.entities.SpareEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class Spare extends Fragment implements View.OnClickListener, WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private final static String TAG="Spare";
    /**
     * Stores val under the key "ID" in the arguments; onCreateView and setUserVisibleHint read it
     * back into TaskID.
     */
    public static Spare newInstance(String val) {
        Spare spare = new Spare();
        Bundle args = new Bundle();
        args.putString("ID", val);
        spare.setArguments(args);
        return spare;
    }
    /**
     * Rows shown in the list and sent on save; Add appends to it, and a call history reply
     * replaces it completely.
     */
    ArrayList<SpareEntity> arr_spare;
    EditText fs_edt_sparepart,fs_EtQty,fs_EtSrNo;
    CheckBox fs_chk_chargeable,fs_chk_isapproved;
    Button fs_btn_add_spare,fs_btn_clear_sparepart;
    LinearLayout fs_ll_save_request_spare,fs_ll_rv,fs_ll_spare;
    RecyclerView fs_rv_spare_list;
    AddSpareAdapter addSpareAdapter;


    /**
     * Read from shared preferences in onCreateView with an empty-string default, then sent with
     * the save and search requests.
     */
    String UserId, CompanyId;
    /**
     * One dialog field shared by all three requests: each request replaces it with a new spinner,
     * and OnResponse dismisses whichever one is current.
     */
    ProgressDialog progressDialog;
    private String TaskID;
    Bundle bundle;
    /**
     * Set by setUserVisibleHint so onCreateView can tell whether the page was made visible before
     * it was resumed.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    ArrayList<ChipsItem> arr;
    ChipsAdapter ca_product;
    /**
     * Holds the key of the last item picked in the pop-up and becomes the id of the next entry
     * added; Add and Clear do not reset it, so it keeps that value until another pick.
     */
    String spare_id,Designation;
    RelativeLayout fs_rlStoreKeeper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_spare, container, false);
        SharedPrefManager spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        Designation = spm.GetSPDataString("SP_Designation","");
        // Created before UIComponent so that onTouch has a list to size-check before any search
        // has returned.
        arr_item_spare_data = new ArrayList<>();

        UIComponent(view);

        bundle = getArguments();
        // Reads TaskID here only when setUserVisibleHint already marked the page visible while it
        // was not yet resumed; in the visible-and-resumed case TaskID is read in
        // setUserVisibleHint instead.
        if (!fragmentResume && fragmentVisible) {
            TaskID = bundle.getString("ID");
        }

        return view;
    }

    private void UIComponent(View view) {
        arr_spare=new ArrayList<>();
        fs_edt_sparepart=(EditText)view.findViewById(R.id.fs_edt_sparepart);
        fs_EtQty=(EditText) view.findViewById(R.id.fs_EtQty);
        fs_EtSrNo=(EditText) view.findViewById(R.id.fs_EtSrNo);
        fs_chk_chargeable=(CheckBox)view.findViewById(R.id.fs_chk_chargeable);
        fs_chk_isapproved=(CheckBox)view.findViewById(R.id.fs_chk_isapproved);
        fs_btn_add_spare=(Button)view.findViewById(R.id.fs_btn_add_spare);
        fs_btn_clear_sparepart=(Button)view.findViewById(R.id.fs_btn_clear_sparepart);
        fs_ll_save_request_spare=(LinearLayout)view.findViewById(R.id.fs_ll_save_request_spare);
        fs_ll_rv=(LinearLayout)view.findViewById(R.id.fs_ll_rv);
        fs_ll_spare=(LinearLayout)view.findViewById(R.id.fs_ll_spare);
        fs_rv_spare_list=(RecyclerView)view.findViewById(R.id.fs_rv_spare_list);
        fs_rlStoreKeeper=(RelativeLayout)view.findViewById(R.id.fs_rlStoreKeeper);
        // The store keeper section is hidden here and is not shown again anywhere in this class.
        fs_rlStoreKeeper.setVisibility(View.GONE);
        fs_rv_spare_list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        fs_rv_spare_list.setLayoutManager(llm);

        fs_ll_save_request_spare.setOnClickListener(this);
        fs_btn_add_spare.setOnClickListener(this);
        fs_btn_clear_sparepart.setOnClickListener(this);

        // Walks the whole layout so that touching anywhere outside a text field closes the
        // keyboard.
        setupUI(fs_ll_spare);

        fs_edt_sparepart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search spares once exactly three characters have been typed
                if(s.length() == 3){
                    GetSpareItem(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Recursively gives every view that is not an EditText a touch listener that hides the
     * keyboard. The listener returns false, so the touch still reaches the view's own handlers.
     * ViewGroup children are visited depth-first. An exception is only printed, which ends the
     * walk at that point.
     */
    public void setupUI(View view) {
        try {
            if (!(view instanceof EditText)) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        Smart.hideSoftKeyboard(getActivity());
                        return false;
                    }
                });
            }

            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    setupUI(innerView);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fs_btn_add_spare:
                // The only check is that the spare text is not empty, so quantity and serial
                // number may be sent as empty strings; chargeable becomes the text "true" or
                // "false" through string concatenation.
                if(fs_edt_sparepart.getText().toString().length()>0){
                    arr_spare.add(new SpareEntity(spare_id,fs_edt_sparepart.getText().toString(),TaskID,fs_EtQty.getText().toString(),
                            fs_EtSrNo.getText().toString(),""+fs_chk_chargeable.isChecked(),"2","2","Not Approve","Not Approve","0"));
                    // Builds a new adapter over the same list on every Add instead of notifying
                    // the existing one.
                    addSpareAdapter = new AddSpareAdapter(getActivity(), arr_spare);
                    fs_rv_spare_list.setAdapter(addSpareAdapter);
                    // Clearing the text fires the watcher with length 0, so no search starts. The
                    // input type is then set back to normal text, which undoes the TYPE_NULL lock
                    // applied after a pick.
                    fs_edt_sparepart.setText("");
                    fs_btn_clear_sparepart.setVisibility(View.GONE);
                    fs_edt_sparepart.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    // Only the chargeable box is reset; quantity and serial number stay filled in
                    // for the next entry.
                    fs_chk_chargeable.setChecked(false);
                }else{CustomToast.makeText(getActivity(), "Please Select Spare.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();}
                break;
            case R.id.fs_ll_save_request_spare:
                SaveAndRequestSpare();
                break;
            case R.id.fs_btn_clear_sparepart:
                fs_edt_sparepart.setText("");
                fs_btn_clear_sparepart.setVisibility(View.GONE);
                fs_edt_sparepart.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
        }
    }

    /**
     * Serializes arr_spare with Gson, keeping nulls, then parses the result back into a JsonArray.
     * Its compact text becomes the SpareData value, so the body is an object whose SpareData is a
     * string containing JSON rather than a nested array. For example, one entry gives
     * "SpareData":"[{...}]" next to UserId, CompanyId and CallId.
     */
    private void SaveAndRequestSpare() {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        JsonParser jsonParser = new JsonParser();
        LogUtils.printVerbose(TAG,"Spare--" + gson.toJson(arr_spare));
        // Re-parsing gives compact text for SpareData, because JsonArray.toString does not use the
        // pretty-printing set on the builder.
        JsonArray array = jsonParser.parse(gson.toJson(arr_spare)).getAsJsonArray();
        LogUtils.printVerbose(TAG,"Spare--" + array.toString());

        Map<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("CompanyId", CompanyId);
        params.put("CallId", TaskID);
        params.put("SpareData", array.toString());

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The reply arrives in the SPARE_APPROVAL branch of OnResponse; an IOException from
            // this call is only printed.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SpareApproval", body, WebURLCode.SPARE_APPROVAL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"CallID": TaskID} to CallHistory, and the reply is handled in the GET_CALL_HISTORY
     * branch of OnResponse, which fills arr_spare.
     */
    private void GetSpareData() {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> params = new HashMap<>();
        params.put("CallID", TaskID);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "CallHistory", body, WebURLCode.GET_CALL_HISTORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Status, String MessageObject) {
        // The three request-code blocks are independent ifs, and each dismisses progressDialog on
        // its success, failure and exception paths; toasts are posted to the UI thread with
        // runOnUiThread.
        if (RequestCode == WebURLCode.SPARE_APPROVAL_URL_CODE) {
            if (Status == "Success") {
                try {
                    JSONObject jObj = new JSONObject(MessageObject);
                    Gson gson = Smart.GetGSON();
                    // Only the server's Message text is used from a successful save reply; a
                    // missing Message field lands in the catch and shows the generic error.
                    final String Message = jObj.getString("Message");
                    progressDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(),Message, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(),"Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On any non-success status, the raw MessageObject text is shown as the
                        // error.
                        CustomToast.makeText(getActivity(),MessageObject, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        if (RequestCode == WebURLCode.GET_CALL_HISTORY_URL_CODE) {
            if (Status == "Success") {
                try {

                    JSONObject jObj = new JSONObject(MessageObject);
                    Gson gson = Smart.GetGSON();
                    // JSONObject.getString turns a JSON null into the text "null", and the list is
                    // replaced only when the value differs from that text.
                    String spare=jObj.getString(Constants.SPARE_DATA);
                    if(spare!="null"){
                        SpareEntity[] listModules = gson.fromJson(spare, SpareEntity[].class);
                        // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size
                        // list, and Add later appends to arr_spare.
                        arr_spare = new ArrayList<>(Arrays.asList(listModules));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                addSpareAdapter = new AddSpareAdapter(getActivity(), arr_spare);
                                fs_rv_spare_list.setAdapter(addSpareAdapter);
                            }
                        });
                    }
                    progressDialog.dismiss();
                } catch (final Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(),"Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(),MessageObject, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        if (RequestCode == WebURLCode.SEARCH_SPARE_ITEM_URL_CODE) {
            if (Status == "Success") {
                try {
                    // An empty reply body skips the handling below. Otherwise statuscode true
                    // stores the results in arr_item_spare_data and opens the pop-up, while false
                    // shows errordata.message.
                    if (MessageObject.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        final SearchedSpareItemEntity searchedSpareItemEntity = gson.fromJson(MessageObject, SearchedSpareItemEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (searchedSpareItemEntity.statuscode) {
                                    progressDialog.dismiss();
                                    arr_item_spare_data = searchedSpareItemEntity.arr_data;
                                    LoadSpareItem(arr_item_spare_data);
                                } else {
                                    CustomToast.makeText(getActivity(), searchedSpareItemEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), MessageObject, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }
    /**
     * Posts personid, companyid and searchtext to the SearchSpare endpoint. The spinner cannot be
     * cancelled, so input is blocked until OnResponse dismisses it.
     */
    private void GetSpareItem(String searchText) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        params.put("searchtext", searchText);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Spares...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SearchSpareItem/SearchSpare/DeviceType=Android", body, WebURLCode.SEARCH_SPARE_ITEM_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three cases. Visible and resumed: read TaskID and load the call history. Visible but
     * not resumed: set fragmentVisible so onCreateView reads TaskID. Hidden after an earlier
     * visible call: clear both flags. For example, a page shown before it resumes takes the second
     * branch, and onCreateView then sees fragmentResume false and fragmentVisible true. The first
     * branch reads bundle, which onCreateView assigns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            TaskID = bundle.getString("ID");
            GetSpareData();
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    private ArrayList<SearchedSpareItemEntity.Data> arr_item_spare_data;

    /**
     * Builds the pop-up rows with a leading "Select" row whose key is "0", followed by each
     * result's name and item id. The current field text is passed to the pop-up, and the dialog is
     * shown under the popup_spare tag through the activity's framework FragmentManager.
     */
    private void LoadSpareItem(ArrayList<SearchedSpareItemEntity.Data> arr) {
        ArrayList<PopUpKeyValue> values = new ArrayList<>();
        values.add(new PopUpKeyValue("Select", "0"));
        for (int i = 0; i < arr.size(); i++) {
            values.add(new PopUpKeyValue(arr.get(i).itemname, arr.get(i).itemid));
        }

        final PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(values, "", fs_edt_sparepart.getText().toString());

        dialog.setCancelable(true);
        dialog.show(getActivity().getFragmentManager(), popup_spare);
    }

    /**
     * The same value is compared, ignoring case, against popUpType in onPopUpListDoneClick, so
     * only this pop-up's picks fill the spare field.
     */
    private final String popup_spare = "spare";

    /**
     * When a finger lifts on the spare field, the last search results are shown again without a
     * new request, but only if a search has returned items; it returns false so normal touch
     * handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.fs_edt_sparepart) {
                if (arr_item_spare_data.size() > 0) {
                    LoadSpareItem(arr_item_spare_data);
                }
            }
        }
        return false;
    }

    /**
     * Fills the field with the picked name and stores its key in spare_id. Setting the text fires
     * the watcher, so a name exactly three characters long starts a new search. The clear button
     * is then shown, and TYPE_NULL keeps the keyboard from editing the field until Add or Clear
     * restores the input type.
     */
    @Override
    public void onPopUpListDoneClick(String value,String key1, String popUpType) {
        if (popUpType.equalsIgnoreCase(popup_spare)) {
            LogUtils.printVerbose(TAG,"DisplayMember-" + value + "\n" + "ValueMember-" + key1);
            fs_edt_sparepart.setText(value);
            spare_id = key1;
            fs_btn_clear_sparepart.setVisibility(View.VISIBLE);
            fs_edt_sparepart.setInputType(InputType.TYPE_NULL);
        }
    }

}
