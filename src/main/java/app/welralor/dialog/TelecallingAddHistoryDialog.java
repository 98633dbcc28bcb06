/*
 * Collects one telecalling history entry in a dialog: a status picked from a server-supplied list,
 * a comment, an estimated time in hours and minutes, an optional audio attachment and an optional
 * convert-to-lead flag. onViewCreated calls init, which reads the user, company and call details
 * from preferences and arguments, then UIComponent, which binds the views and prefills the time
 * from the call duration. Touching the status field either opens the cached status list or fetches
 * it; OnResponse fills that shared list and opens the popup. Save passes the collected values to
 * the hosting activity through OnClickAddHistory and closes the dialog.
 */
package app.welralor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.GetTeleCallingStatusEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import static app.welralor.common.Smart.GetGSON;
import static app.welralor.common.Smart.isStringNullOrEmpty;
import static app.welralor.common.Smart.isStringNullOrEmptyOrDoubleZero;

public class TelecallingAddHistoryDialog extends DialogFragmentResultable implements View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, View.OnClickListener, WebService.WSResponse {

    /**
     * Request code matched in onActivityResult to recognise the file-chooser result started by the
     * attach button.
     */
    private static final int REQUEST_AUDIO_FILE = 1234;
    /**
     * Because the field is static, it is shared by every instance of this dialog and keeps the
     * last path that init read from a bundle.
     */
    private static String audio_file;
    private String minute, hours, second;
    private FragmentManager fragmentManager;
    /**
     * Tag given to the status popup and checked in onPopUpListDoneClick, so only that popup's
     * selection sets the status.
     */
    private final String POPUP_STATUS = "popup_status";
    private EditText edt_dialogue_telecalling_add_history_status, edt_dialogue_telecalling_add_history_comment;
    private ArrayList<PopUpKeyValue> arrayList_status;
    private CustomDrawableEditText edt_dialogue_telecalling_add_history_timehh, edt_dialogue_telecalling_add_history_timemm;
    private View itemView;
    private String UserId, CompanyId;
    private Button btn_dialogue_telecalling_add_history_save, btn_dialogue_telecalling_add_history_clear,
            btn_dialogue_telecalling_add_history_close, btn_dialogue_telecalling_add_attach;
    private TextView txt_dialogue_telecalling_attachment, txt_dialogue_telecalling_attachment_file_path,
            txt_dialogue_telecalling_call_duration, lbl_dialogue_telecalling_call_duration, txt_dialogue_telecalling_lead;
    private CheckBox cb_dialogue_telecalling_lead;
    /**
     * Mirrors the lead checkbox and is passed to onSaveHistory; it stays false unless the user
     * ticks the box.
     */
    private boolean isConvertToLead = false;
    /**
     * Status id of the call, passed in the arguments; it decides whether the convert-to-lead
     * checkbox is offered.
     */
    private String call_status_id;
    /**
     * Id of the status picked in the popup; empty until a pick is made and reset by ClearAll.
     */
    private String status_id;


    public static TelecallingAddHistoryDialog newInstance(Bundle bundle) {
        TelecallingAddHistoryDialog dialog = new TelecallingAddHistoryDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Kept in a field because UIComponent looks up all of its views through it.
        itemView = inflater.inflate(R.layout.card_dialogue_telecalling_add_comment, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // Runs on every resume, stretching the dialog to the full window width while its height
        // follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Must run before UIComponent, which reads every field set here. Without a bundle, the call
     * fields stay null and the duration, attachment and lead sections remain hidden.
     */
    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        Bundle bundle = getArguments();

        if (bundle != null) {
            audio_file = bundle.getString("FilePath");
            minute = bundle.getString("Minute");
            hours = bundle.getString("Hour");
            second = bundle.getString("Second");
            call_status_id = bundle.getString("statusid");
        }

    }

    private void UIComponent() {

        edt_dialogue_telecalling_add_history_status = itemView.findViewById(R.id.edt_dialogue_telecalling_add_history_status);
        edt_dialogue_telecalling_add_history_timehh = itemView.findViewById(R.id.edt_dialogue_telecalling_add_history_timehh);
        edt_dialogue_telecalling_add_history_timemm = itemView.findViewById(R.id.edt_dialogue_telecalling_add_history_timemm);
        btn_dialogue_telecalling_add_history_save = itemView.findViewById(R.id.btn_dialogue_telecalling_add_history_save);
        btn_dialogue_telecalling_add_history_clear = itemView.findViewById(R.id.btn_dialogue_telecalling_add_history_clear);
        btn_dialogue_telecalling_add_history_close = itemView.findViewById(R.id.btn_dialogue_telecalling_add_history_close);
        lbl_dialogue_telecalling_call_duration = itemView.findViewById(R.id.lbl_dialogue_telecalling_call_duration);
        // The duration row, the attach button and the attachment rows start hidden; the checks
        // below reveal them only when the arguments supply the matching data.
        lbl_dialogue_telecalling_call_duration.setVisibility(View.GONE);
        txt_dialogue_telecalling_call_duration = itemView.findViewById(R.id.txt_dialogue_telecalling_call_duration);
        txt_dialogue_telecalling_call_duration.setVisibility(View.GONE);
        btn_dialogue_telecalling_add_attach = itemView.findViewById(R.id.btn_dialogue_telecalling_add_attach);
        btn_dialogue_telecalling_add_attach.setVisibility(View.GONE);


        // All three parts must be present and numeric, or parseInt throws. Minutes and seconds are
        // zero-padded, so "5" and "7" become "05 : 07"; hours are not shown in this label.
        if (!isStringNullOrEmpty(minute) && !isStringNullOrEmpty(hours) && !isStringNullOrEmpty(second)) {
            lbl_dialogue_telecalling_call_duration.setVisibility(View.VISIBLE);
            txt_dialogue_telecalling_call_duration.setVisibility(View.VISIBLE);
            minute = (Integer.parseInt(minute) < 10 ? "0" : "") + minute;
            second = (Integer.parseInt(second) < 10 ? "0" : "") + second;
            txt_dialogue_telecalling_call_duration.setText(minute + " : " + second);
        }

        txt_dialogue_telecalling_attachment = itemView.findViewById(R.id.txt_dialogue_telecalling_attachment);
        txt_dialogue_telecalling_attachment.setVisibility(View.GONE);
        txt_dialogue_telecalling_attachment_file_path = itemView.findViewById(R.id.txt_dialogue_telecalling_attachment_file_path);
        txt_dialogue_telecalling_attachment_file_path.setVisibility(View.GONE);
        // Prefills the estimate from the call length. Example: hours "2" and minutes "45" rounds
        // up to an hour field of "03" and leaves the minute field at its layout text; hours "2"
        // and minutes "20" gives "02" and "20". Hours of 10 or more get no padding, so "12" stays
        // "12".
        if (isStringNullOrEmptyOrDoubleZero(second)) {
            edt_dialogue_telecalling_add_history_timehh.setText(R.string.Est_Hour);
            edt_dialogue_telecalling_add_history_timemm.setText(R.string.Est_Minute);
        } else {
            if (!isStringNullOrEmptyOrDoubleZero(minute)) {
                // More than half an hour rounds the estimate up to the next hour
                if (Integer.parseInt(minute) > 30) {
                    if (!isStringNullOrEmptyOrDoubleZero(hours)) {
                        // Adding one before padding means "9" becomes "10" with no leading zero,
                        // while "2" becomes "03".
                        hours = (Integer.parseInt(hours) + 1 >= 10 ? "" : "0") + (Integer.parseInt(hours) + 1);
                        edt_dialogue_telecalling_add_history_timehh.setText(hours);
                    } else
                        edt_dialogue_telecalling_add_history_timehh.setText(R.string.event_est_Hour);
                } else {
                    edt_dialogue_telecalling_add_history_timemm.setText(minute);
                    if (!isStringNullOrEmptyOrDoubleZero(hours)) {
                        hours = (Integer.parseInt(hours) >= 10 ? "" : "0") + (Integer.parseInt(hours));
                        edt_dialogue_telecalling_add_history_timehh.setText(hours);
                    } else
                        edt_dialogue_telecalling_add_history_timehh.setText(R.string.Est_Hour);
                }
            } else {
                if (!isStringNullOrEmptyOrDoubleZero(second)) {
                    edt_dialogue_telecalling_add_history_timehh.setText(R.string.Est_Hour);
                    edt_dialogue_telecalling_add_history_timemm.setText(R.string.event_est_Hour);
                }
            }
        }


        edt_dialogue_telecalling_add_history_comment = itemView.findViewById(R.id.edt_dialogue_telecalling_add_history_comment);

        cb_dialogue_telecalling_lead = itemView.findViewById(R.id.cb_dialogue_telecalling_lead);
        txt_dialogue_telecalling_lead = itemView.findViewById(R.id.txt_dialogue_telecalling_lead);

        // The lead checkbox and its label are offered only when a call status id is given and it
        // is neither "10" nor "11".
        if (!isStringNullOrEmpty(call_status_id)) {
            if (call_status_id.equals("10") || call_status_id.equals("11")) {
                cb_dialogue_telecalling_lead.setVisibility(View.GONE);
                txt_dialogue_telecalling_lead.setVisibility(View.GONE);
            } else {
                cb_dialogue_telecalling_lead.setVisibility(View.VISIBLE);
                txt_dialogue_telecalling_lead.setVisibility(View.VISIBLE);
            }
        } else {
            cb_dialogue_telecalling_lead.setVisibility(View.GONE);
            txt_dialogue_telecalling_lead.setVisibility(View.GONE);
        }


        cb_dialogue_telecalling_lead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isConvertToLead = isChecked;
            }
        });


        // Starts empty, so the first touch on the status field fetches the list instead of opening
        // an empty popup.
        arrayList_status = new ArrayList<>();
        // TYPE_NULL keeps the soft keyboard from appearing, so the status field acts only as a
        // picker opened through onTouch.
        edt_dialogue_telecalling_add_history_status.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_add_history_status.setOnTouchListener(this);
        btn_dialogue_telecalling_add_history_save.setOnClickListener(this);
        btn_dialogue_telecalling_add_history_clear.setOnClickListener(this);
        btn_dialogue_telecalling_add_history_close.setOnClickListener(this);
        btn_dialogue_telecalling_add_attach.setOnClickListener(this);

        // A path passed in the arguments is shown directly and the attach button stays hidden.
        // Otherwise the button appears only when a seconds value was passed, letting the user
        // choose a recording by hand.
        if (!isStringNullOrEmpty(audio_file)) {
            txt_dialogue_telecalling_attachment.setVisibility(View.VISIBLE);
            txt_dialogue_telecalling_attachment_file_path.setVisibility(View.VISIBLE);
            txt_dialogue_telecalling_attachment_file_path.setText(audio_file);
            btn_dialogue_telecalling_add_attach.setVisibility(View.GONE);
        } else if (!isStringNullOrEmpty(second)) {
            btn_dialogue_telecalling_add_attach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacting only to ACTION_UP opens the popup once per tap; returning false lets the
        // EditText still process the touch itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.edt_dialogue_telecalling_add_history_status) {
                if (arrayList_status == null) {
                    GetTeleCallingStatus();
                } else {
                    if (arrayList_status.size() > 0) {
                        PopUpListWithSearch newFragment = PopUpListWithSearch.newInstance(arrayList_status, "Select Status");
                        newFragment.setCancelable(true);
                        newFragment.show(getActivity().getFragmentManager(), POPUP_STATUS);
                    } else {
                        GetTeleCallingStatus();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Posts PersonID and CompanyId as JSON. The reply arrives in OnResponse under GET_TELECALLING_STATUS_URL_CODE.
     */
    private void GetTeleCallingStatus() {
        // Gson with serializeNulls writes a missing user or company id as a JSON null instead of
        // dropping the key; pretty printing changes only the layout of the text.
        String api_link = WebAPIConstants.MAIN_URL + "DumpMaster/GetTeleCallingStatus/DeviceType=Android";

        GsonBuilder gsonBuilderObj = new GsonBuilder().serializeNulls();
        gsonBuilderObj.setPrettyPrinting();
        Gson gsonObj = gsonBuilderObj.create();
        Map<String, Object> jsonParams = new HashMap<>();

        jsonParams.put("PersonID", UserId);
        jsonParams.put("CompanyId", CompanyId);

        RequestBody session_update_GSON_data = RequestBody.create(WebAPIConstants.JSON, gsonObj.toJson(jsonParams));

        try {
            // Errors thrown while starting the request are only printed, so the status popup
            // simply does not open.
            WebService.FetchDataProgressDialog(getActivity(), api_link, session_update_GSON_data, WebURLCode.GET_TELECALLING_STATUS_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the status, comment and time estimate to their defaults; the attachment path and the
     * lead checkbox keep their current state.
     */
    private void ClearAll() {
        edt_dialogue_telecalling_add_history_status.setText("");
        status_id = "";
        edt_dialogue_telecalling_add_history_comment.setText("");
        edt_dialogue_telecalling_add_history_timehh.setText(R.string.Est_Hour);
        edt_dialogue_telecalling_add_history_timemm.setText(R.string.Est_Minute);
    }

    @Override
    public void onPopUpListDoneClick(String data, String id, String popup_tag) {
        if (popup_tag.equalsIgnoreCase(POPUP_STATUS)) {
            edt_dialogue_telecalling_add_history_status.setText(data);
            // The popup's id becomes the status id sent on save, and its display text goes into
            // the field.
            status_id = id;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_telecalling_add_attach:
                // The chooser result comes back in onActivityResult under REQUEST_AUDIO_FILE.
                Intent getContentIntent = FileUtils.createGetContentIntent();
                Intent intent = Intent.createChooser(getContentIntent, "Select a file");
                startActivityForResult(intent, REQUEST_AUDIO_FILE);
                break;
            case R.id.btn_dialogue_telecalling_add_history_clear:
                ClearAll();
                break;
            case R.id.btn_dialogue_telecalling_add_history_close:
                getDialog().dismiss();
                break;
            case R.id.btn_dialogue_telecalling_add_history_save:
                if (Validate()) {
                    String audio_file_path = "";
                    // A path is sent only when the attachment row is visible and not empty, which
                    // happens either through the arguments or after a file was picked.
                    if (txt_dialogue_telecalling_attachment_file_path.getVisibility() == View.VISIBLE && !isStringNullOrEmpty(txt_dialogue_telecalling_attachment_file_path.getText().toString())) {
                        audio_file_path = txt_dialogue_telecalling_attachment_file_path.getText().toString();
                    }

                    ((OnClickAddHistory) getActivity()).onSaveHistory(
                            (isStringNullOrEmpty(status_id) ? "" : status_id),
                            edt_dialogue_telecalling_add_history_comment.getText().toString(),
                            edt_dialogue_telecalling_add_history_timehh.getText().toString() + "." + edt_dialogue_telecalling_add_history_timemm.getText().toString(),
                            isStringNullOrEmpty(audio_file_path) ? "" : audio_file_path,
                            isConvertToLead,
                            isStringNullOrEmpty(edt_dialogue_telecalling_add_history_status.getText().toString()) ? "" : edt_dialogue_telecalling_add_history_status.getText().toString());
                    getDialog().dismiss();
                }
                break;
        }
    }

    /**
     * Only the two time fields are required; status and comment may be empty. The first empty
     * field gets the warning and focus, and checking stops there.
     */
    private boolean Validate() {
        if (isStringNullOrEmpty(edt_dialogue_telecalling_add_history_timehh.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Hours...", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_telecalling_add_history_timehh.requestFocus();
            return false;
        } else if (isStringNullOrEmpty(edt_dialogue_telecalling_add_history_timemm.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Minute...", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_telecalling_add_history_timemm.requestFocus();
            return false;
        }
        return true;
    }


    @Override
    public void OnResponse(String requestid, String status, final String response) {
        switch (requestid) {
            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                if (!isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and list building run on the UI thread. Entries are appended
                            // to the shared list without clearing it first, and each becomes a
                            // PopUpKeyValue of status name and status id, initially unselected.
                            GetTeleCallingStatusEntity model = GetGSON().fromJson(response, GetTeleCallingStatusEntity.class);

                            // A false status code or an empty data list leaves the list unchanged,
                            // so no popup opens and the next touch tries the fetch again.
                            if (model.statuscode && model.getArr_data() != null && model.getArr_data().size() > 0) {
                                for (int i = 0; i < model.getArr_data().size(); i++) {
                                    arrayList_status.add(new PopUpKeyValue(model.getArr_data().get(i).getStatus(),
                                            model.getArr_data().get(i).getStatusid(), false));
                                }
                                PopUpListWithSearch newFragment = PopUpListWithSearch.newInstance(arrayList_status, "Select Status");
                                newFragment.setCancelable(true);
                                newFragment.show(getFragmentManager(), POPUP_STATUS);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns another result code and changes nothing. A picked file's
        // path replaces the displayed one, making it the path that save sends.
        if (requestCode == REQUEST_AUDIO_FILE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(getActivity(), uri);
            txt_dialogue_telecalling_attachment_file_path.setVisibility(View.VISIBLE);
            txt_dialogue_telecalling_attachment_file_path.setText(path);
        }
    }


    // Implement below interface in the Activity from which fragment will be called
    public interface OnClickAddHistory {
        /**
         * Called once per successful save, right before the dialog closes: status_id and
         * status_name are empty strings when no status was picked, totaltime is "hh.mm" text, and
         * audio_file_path is empty when nothing is attached.
         */
        void onSaveHistory(String status_id, String comment, String totaltime, String audio_file_path, boolean isConvertToLead, String status_name);
    }
}
