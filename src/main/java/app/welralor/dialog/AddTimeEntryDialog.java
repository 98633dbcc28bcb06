/*
 * Shows a dialog for entering or editing one time entry with a date, hours, minutes, a type and a
 * description. init reads the user and company ids from shared preferences and the prefill values
 * from the arguments bundle, and it must run before UIComponent, which fills the date and
 * description boxes from them. Touching the type box opens a searchable popup from cached types,
 * or first fetches the types from the web service. OnResponse caches them and opens the popup, and
 * onPopUpListDoneClick stores the picked id in type. Save hands everything to the host activity
 * and closes the dialog.
 */
package app.welralor.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.TimeEntryTypeEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddTimeEntryDialog extends DialogFragmentResultable
        implements View.OnClickListener, View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Tag given to the type popup when it is shown; onPopUpListDoneClick compares the returned TAG
     * against it before filling the type box.
     */
    public final String Popup_Time_Entry_Type = "TimeEntryType";

    /**
     * Both come from shared preferences in init and are empty strings when the preference is
     * absent; CompanyId is the only value sent in the type request.
     */
    private String UserId, CompanyId;

    private CustomDrawableEditText edt_dialogue_time_entry_date;
    private CustomDrawableEditText edt_dialogue_time_entry_timehh;
    private CustomDrawableEditText edt_dialogue_time_entry_timemm;
    private CustomDrawableEditText edt_dialogue_time_entry_type;
    private CustomDrawableEditText edt_dialogue_time_entry_description;

    private Button btn_dialogue_time_entry_close;
    private Button btn_dialogue_time_entry_save;

    private View itemView;

    /**
     * Types from the server; empty until the first successful fetch, so later touches open the
     * popup without another request. A successful response replaces the list rather than adding to
     * it.
     */
    private ArrayList<TimeEntryTypeEntity.Data> arr_time_entry_type;
    private FragmentManager fragmentManager;
    /**
     * Filled from the arguments bundle in init under the keys "id", "Date", Constants.Type,
     * "Hour", "Minute" and "description", whose case must match. id goes back unchanged on save,
     * while type is overwritten by the id picked in the popup.
     */
    private String id, date, type, hour, minute, description;

    /**
     * Keeping the bundle as fragment arguments lets it survive the fragment being recreated; init
     * later reads it by the keys listed there.
     */
    public static AddTimeEntryDialog newInstance(Bundle bundle) {

        AddTimeEntryDialog dialog = new AddTimeEntryDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {

        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature has to be requested before the dialog's content is set, so this must
        // happen here rather than in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The root view is kept so UIComponent can find the child views after onViewCreated.
        itemView = inflater.inflate(R.layout.card_dialogue_time_entry_add, container, true);

        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A transparent window background leaves only the layout's own background visible around
        // the card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
        UIComponent();
    }

    @Override
    public void onResume() {

        // Sizes the window to the full screen width and the content's height each time the dialog
        // resumes.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public void init() {

        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        Bundle args = getArguments();

        // Without arguments, every prefill value stays null, and the date and description boxes
        // keep their layout defaults.
        if (args != null) {

            id = args.getString("id");
            date = args.getString("Date");
            type = args.getString(Constants.Type);
            hour = args.getString("Hour");
            minute = args.getString("Minute");
            description = args.getString("description");
        }
    }

    private void UIComponent() {

        edt_dialogue_time_entry_date = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_time_entry_date);
        // The date is typed in with a date keyboard.
        edt_dialogue_time_entry_date.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);

        // An empty or null date leaves the box as the layout defines it instead of setting empty
        // text.
        if (!Smart.isStringNullOrEmpty(date)) {
            edt_dialogue_time_entry_date.setText(date);
        }
        // onTouch only reacts to the type box, and it returns false, so the date box still focuses
        // and takes typing as usual.
        edt_dialogue_time_entry_date.setOnTouchListener(this);

        edt_dialogue_time_entry_timehh = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_time_entry_timehh);
        edt_dialogue_time_entry_timemm = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_time_entry_timemm);

        edt_dialogue_time_entry_timehh.setText(R.string.Est_Hour);
        edt_dialogue_time_entry_timemm.setText(R.string.Est_Minute);

        edt_dialogue_time_entry_type = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_time_entry_type);
        // TYPE_NULL keeps the soft keyboard away, so the type can only be set through the popup.
        edt_dialogue_time_entry_type.setInputType(InputType.TYPE_NULL);
        edt_dialogue_time_entry_type.setOnTouchListener(this);

        edt_dialogue_time_entry_description = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_time_entry_description);

        if (!Smart.isStringNullOrEmpty(description)) {
            edt_dialogue_time_entry_description.setText(description);
        }

        btn_dialogue_time_entry_save = (Button) itemView.findViewById(R.id.btn_dialogue_time_entry_save);
        btn_dialogue_time_entry_save.setOnClickListener(this);

        btn_dialogue_time_entry_close = (Button) itemView.findViewById(R.id.btn_dialogue_time_entry_close);
        btn_dialogue_time_entry_close.setOnClickListener(this);

        // An empty list means the first touch on the type box starts a fetch.
        arr_time_entry_type = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_dialogue_time_entry_save:

                // The host activity must implement OnClickAddTimeEntry, or this cast throws
                // ClassCastException.
                OnClickAddTimeEntry onClickAddTimeEntry = (OnClickAddTimeEntry) getActivity();

                String hour = edt_dialogue_time_entry_timehh.getText().toString();
                String minute = edt_dialogue_time_entry_timemm.getText().toString();

                {

                    // The argument order is id, date, description, hours, minutes, type. This
                    // matches the interface, not the field order. Type is the picked type's id.
                    onClickAddTimeEntry.onSaveTimeEntry(id, edt_dialogue_time_entry_date.getText().toString(), edt_dialogue_time_entry_description.getText().toString(), edt_dialogue_time_entry_timehh.getText().toString(), edt_dialogue_time_entry_timemm.getText().toString(), type);

                    // The dialog closes right after the callback; no field is checked, so empty
                    // boxes go back as empty strings.
                    getDialog().dismiss();
                }
                break;

            case R.id.btn_dialogue_time_entry_close:

                getDialog().dismiss();
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Acting only on ACTION_UP gives one popup or fetch per tap instead of one for each down
        // and up event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            switch (view.getId()) {

                case R.id.edt_dialogue_time_entry_type:

                    // A cached list is reused; otherwise the types are fetched and the popup opens
                    // from OnResponse.
                    if (arr_time_entry_type.size() > 0) {

                        LoadTimeEntryType(arr_time_entry_type);
                    } else {

                        GetTaskTimeEntryType();
                    }

                    break;
            }
        }

        // Returning false leaves the event to the view, so the edit text still handles the touch
        // itself.
        return false;
    }

    @Override
    public void OnResponse(String flag, String status, String result) {

        switch (flag) {

            case WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE:

                try {

                    // An empty result does nothing at all: no popup and no message.
                    if (!Smart.isStringNullOrEmpty(result)) {
                        Gson gson = Smart.GetGSON();
                        final TimeEntryTypeEntity timeEntryTypeEntity = gson.fromJson(result, TimeEntryTypeEntity.class);

                        // Parsing runs on the calling thread; only the cache update and popup or
                        // toast are posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // When statuscode is false, the server's error message is shown
                                // and the cache is left as it was, so the next touch fetches
                                // again.
                                if (timeEntryTypeEntity.statuscode) {

                                    arr_time_entry_type = timeEntryTypeEntity.getArr_data();
                                    LoadTimeEntryType(arr_time_entry_type);
                                } else {

                                    CustomToast.makeText(getActivity(), timeEntryTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception e) {

                    // A body Gson cannot parse is only logged, and no popup opens.
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Maps each type to a PopUpKeyValue of its name and its id as text; for example, id 7 named
     * Travel becomes ("Travel", "7", false).
     */
    private void LoadTimeEntryType(ArrayList<TimeEntryTypeEntity.Data> arr_data) {

        ArrayList<PopUpKeyValue> arr_list = new ArrayList<>();

        for (int i = 0; i < arr_data.size(); i++) {

            arr_list.add(new PopUpKeyValue(arr_data.get(i).getTimeentrytypename(), String.valueOf(arr_data.get(i).getTimeentrytypeid()), false));
        }

        PopUpListWithSearch popUpTimeEntryType = PopUpListWithSearch.newInstance(arr_list, "Time Entry Type");
        popUpTimeEntryType.setCancelable(true);
        popUpTimeEntryType.setCallback(this);
        // The activity's fragment manager shows the popup under the Popup_Time_Entry_Type tag,
        // which returns as TAG in onPopUpListDoneClick.
        popUpTimeEntryType.show(getActivity().getFragmentManager(), Popup_Time_Entry_Type);
    }

    @Override
    public void onPopUpListDoneClick(String value, String ID, String TAG) {
        // The picked type's name is shown, and its id kept for the save.
        if (TAG.equals(Popup_Time_Entry_Type)) {
            edt_dialogue_time_entry_type.setText(value);
            type = ID;
        }
    }

    private void GetTaskTimeEntryType() {

        Map<String, Object> map = new HashMap<>();
        map.put("companyid", CompanyId);

        // The request body is the JSON object {"companyid": CompanyId}.
        JSONObject jsonObject = new JSONObject(map);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {

            // The response comes back through OnResponse with flag GET_TIME_ENTRY_TYPE_URL_CODE. An IOException is only
            // logged, and no popup opens.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "TimeEntryType/Get/DeviceType=Android",
                    requestBody, WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * The host activity implements this to receive the entry on save.
     */
    public interface OnClickAddTimeEntry {

        void onSaveTimeEntry(String id, String date, String description, String h, String m, String type);
    }
}
