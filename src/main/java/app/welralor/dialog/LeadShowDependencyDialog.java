/*
 * Lets the user record a dependency of a lead activity on a predecessor activity, made of a
 * dependency type, a predecessor and a lag, and returns it to the host through
 * OnClickSaveDependency. The lead id comes in through newInstance's arguments, and init reads user
 * data from SharedPrefManager before UIComponent wires the views. Touching the dependency field
 * opens a fixed four-entry picker. Touching the predecessor field opens a picker of activities
 * fetched from the server through GetLeadlist and OnResponse. Picker choices come back through
 * onPopUpListDoneClick, keyed by fragment tag, and Save validates the fields, builds a code such
 * as "2FS" and dismisses.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LeadShowDependencyDialog extends DialogFragment implements View.OnClickListener,
        View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {
    private String LeadId, Username, UserId, CompanyId;
    private View itemView;
    /**
     * dependencyId and predecessorId hold the ids from the last picker choice, and lag and depData
     * are set on Save; all four stay null until then.
     */
    private String depData, lag, dependencyId, predecessorId;
    private EditText edt_dialog_predecessor, edt_dialog_dependency, edt_dialog_lag;
    private ImageView iv_dialog_up, iv_dialog_down;
    private Button btn_dependency_save, btn_dependency_close;
    private ArrayList<PopUpKeyValue> arraylist_dependency, arraylist_predecessor;
    private ArrayList<LeadActivityEntity> arr;
    /**
     * These strings serve both as the fragment tag when a picker is shown and as the key
     * onPopUpListDoneClick uses to route the choice back to the right field.
     */
    private String Popup_Dependency = "dependency";
    private String Popup_Predecessor = "predecessor";
    /**
     * Scratch value shared by the up and down handlers; each handler recomputes it from the lag
     * field, so it carries nothing between clicks.
     */
    private int product = 0;

    public interface OnClickSaveDependency{
        void onSaveClick(String lag, String depData, String dependencyId, String dependencyName,String predecessorId,String predecessorName);
    }

    public static LeadShowDependencyDialog newInstance(String leadId) {
        LeadShowDependencyDialog leadShowDialog = new LeadShowDependencyDialog();
        Bundle args = new Bundle();
        // The lead id is stored under key "0", and onViewCreated reads it back with the same key.
        args.putString("0", leadId);
        leadShowDialog.setArguments(args);
        return leadShowDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_show_dependency_dialog_view, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LeadId = getArguments().getString("0");

        // Replaces the window background with a transparent one, so only the inflated layout
        // draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // The layout is reapplied on each resume, making the dialog full width and as tall as its
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public void init() {
        // init must run before GetLeadlist, because UserId goes into the request body; missing
        // keys fall back to empty strings.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        Username = sharedPrefManager.GetSPDataString("SP_Name", "");
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {

        edt_dialog_predecessor = itemView.findViewById(R.id.edt_dependency_dialog_predecessor);
        edt_dialog_dependency = itemView.findViewById(R.id.edt_dependency_dialog_dependency);
        edt_dialog_lag = itemView.findViewById(R.id.edt_dependency_dialog_lag);
        // Lag starts at 0 and is fully selected, so typing replaces it instead of appending to it.
        edt_dialog_lag.setText("0");
        edt_dialog_lag.setSelection(0, edt_dialog_lag.getText().length());

        iv_dialog_up = itemView.findViewById(R.id.iv_dependency_dialog_up);
        iv_dialog_down = itemView.findViewById(R.id.iv_dependency_dialog_down);

        btn_dependency_save = itemView.findViewById(R.id.btn_dependency_dependency_save);
        btn_dependency_close = itemView.findViewById(R.id.btn_dependency_dependency_close);

        iv_dialog_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field is first reset to "0", so the first up click shows 1; "5" becomes
                // "6".
                if (edt_dialog_lag.getText().toString().length() == 0) {
                    edt_dialog_lag.setText("0");

                }
                String st = edt_dialog_lag.getText().toString();
                product = Integer.valueOf(st);
                product = ++product;
                String str = String.valueOf(product);
                edt_dialog_lag.setText(str);
                edt_dialog_lag.setSelection(0, edt_dialog_lag.getText().length());
            }
        });

        iv_dialog_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement applies only while the field value is at least 1, so the
                // buttons never take lag below 0. A blank field counts as 0.
                String st = edt_dialog_lag.getText().toString();
                product = st.length() == 0 ? 0 : Integer.valueOf(st);
                if (product < 1) {
                    product = 0;
                } else {
                    product = --product;
                    String str = String.valueOf(product);
                    edt_dialog_lag.setText(str);
                    edt_dialog_lag.setSelection(0, edt_dialog_lag.getText().length());
                }

            }
        });

        btn_dependency_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        btn_dependency_save.setOnClickListener(this);


        // Touch listeners are used instead of click listeners, so a picker opens on the first tap
        // even before the field has focus.
        edt_dialog_dependency.setOnTouchListener(this);
        edt_dialog_predecessor.setOnTouchListener(this);

        // The predecessor list starts empty and is filled by OnResponse. The dependency list is
        // fixed, with ids "1" to "4", and Save matches its display names exactly.
        arraylist_predecessor = new ArrayList<>();
        arraylist_dependency = new ArrayList<>();

        arraylist_dependency.add(new PopUpKeyValue("Finish-to-Start", "1"));
        arraylist_dependency.add(new PopUpKeyValue("Finish-to-Finish", "2"));
        arraylist_dependency.add(new PopUpKeyValue("Start-to-Start", "3"));
        arraylist_dependency.add(new PopUpKeyValue("Start-to-Finish", "4"));
    }

    private boolean validateDialgue() {
        // The checks run in field order; the first failure shows a message box, moves focus to
        // that field and returns false, so later fields are not checked.
        if (Smart.isStringNullOrEmpty(edt_dialog_predecessor.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Predecessor!!!");
            edt_dialog_predecessor.requestFocus();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_dialog_dependency.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Dependency!!!");
            edt_dialog_dependency.requestFocus();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_dialog_lag.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Add Lag!!!");
            edt_dialog_lag.requestFocus();
            return false;
        }

        return true;
    }

    private void GetLeadlist() {
        // serializeNulls keeps leadid and personid in the body as null rather than dropping them.
        // Task id GET_LEAD_ACTIVITY_LIST_URL_CODE ties the reply to its case in OnResponse.
        String url = WebAPIConstants.MAIN_URL + "LeadActivity/GetActivityList/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> LeadDetail = new HashMap<String, String>();
        LeadDetail.put("leadid", LeadId);
        LeadDetail.put("personid", UserId);
        RequestBody reqBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(LeadDetail));

        try {
            // Any exception thrown while starting the request is printed and swallowed, and the
            // predecessor picker then simply does not open.
            WebService.FetchDataProgressDialog(getActivity(), url, reqBody, WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dependency_dependency_save:
                if (validateDialgue()) {
                    String predecessor = edt_dialog_predecessor.getText().toString();
                    // posi becomes the 1-based position of the predecessor whose display name
                    // matches the field text. The loop has no break, so the last match wins, and
                    // posi stays -1 if nothing matches.
                    int posi = -1;
                    for (int i = 0; i < arraylist_predecessor.size(); i++) {
                        if (predecessor.equals(arraylist_predecessor.get(i).getDisplayMember())) {
                            posi = i + 1;
                        }
                    }
                    String dependency = edt_dialog_dependency.getText().toString();
                    lag = edt_dialog_lag.getText().toString();
                    // depData is the 1-based predecessor position followed by the dependency type code
                    switch (dependency) {
                        case "Finish-to-Start":
                            // With the third predecessor and Finish-to-Start, posi is 3 and
                            // depData is "3FS". A dependency text outside the four cases leaves
                            // depData with its previous value.
                            depData = +posi + "FS";
                            break;

                        case "Finish-to-Finish":
                            depData = +posi + "FF";
                            break;

                        case "Start-to-Start":
                            depData = +posi + "SS";
                            break;
                        case "Start-to-Finish":
                            depData = +posi + "SF";
                            break;
                    }
                    ((OnClickSaveDependency) getActivity()).onSaveClick(lag, depData, dependencyId, edt_dialog_dependency.getText().toString(),predecessorId,edt_dialog_predecessor.getText().toString());
                    getDialog().dismiss();
                }


                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP reacts, so each tap opens one picker and not one for each down and up
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_dependency_dialog_dependency:
                    PopUpListWithSearch popUpListWithSearch2 = PopUpListWithSearch.newInstance(arraylist_dependency, "Select Dependency");
                    popUpListWithSearch2.setCancelable(true);
                    popUpListWithSearch2.show(getActivity().getFragmentManager(), Popup_Dependency);
                    break;

                case R.id.edt_dependency_dialog_predecessor:

                    // Once loaded, the list is reused without another request; while it is empty,
                    // the touch starts a fetch, and OnResponse shows the picker.
                    if (arraylist_predecessor.size() > 0) {
                        PopUpListWithSearch popUpListWithSearch3 = PopUpListWithSearch.newInstance(arraylist_predecessor, "Select Predecessor");
                        popUpListWithSearch3.setCancelable(true);
                        popUpListWithSearch3.show(getActivity().getFragmentManager(), Popup_Predecessor);
                    } else GetLeadlist();
                    break;

            }
        }

        // Returning false leaves the event to the EditText's own handling as well.
        return false;
    }

    @Override
    public void OnResponse(String taskid, String type, final String response) {
        switch (taskid) {
            case WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE:
                // An empty response is ignored, and because the predecessor list stays empty, the
                // next touch fetches again.
                if (!Smart.isStringNullOrEmpty(response)) {
                    // Parsing and showing the picker are posted with runOnUiThread, so the
                    // fragment and view work runs on the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            LeadActivityEntity leadActivityEntity = gson.fromJson(response, LeadActivityEntity.class);
                            // When statuscode is false, nothing is added and no picker appears, so
                            // the next touch retries the fetch.
                            if (leadActivityEntity.statuscode) {
                                // The single parsed entity is wrapped in a list and only index 0
                                // is read; each item's activity name becomes the display text and
                                // its activity id the value.
                                arr = new ArrayList<>(Arrays.asList(leadActivityEntity));
                                for (int i = 0; i < arr.get(0).arr_data.size(); i++) {
                                    arraylist_predecessor.add(new PopUpKeyValue(arr.get(0).arr_data.get(i).getActivity(), arr.get(0).arr_data.get(i).getActivityid()));
                                }
                                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arraylist_predecessor, "Select Predecessor");
                                popUpListWithSearch.setCancelable(true);
                                popUpListWithSearch.show(getActivity().getFragmentManager(), Popup_Predecessor);
                            }
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String selected_name, String selected_id, String tag) {
        // The tag is the one passed to show(), compared without regard to case, and a tag matching
        // neither constant is ignored.
        if (tag.equalsIgnoreCase(Popup_Dependency)) {
            dependencyId = selected_id;
            edt_dialog_dependency.setText(selected_name);
        } else if (tag.equalsIgnoreCase(Popup_Predecessor)) {
            predecessorId = selected_id;
            edt_dialog_predecessor.setText(selected_name);
        }
    }
}
