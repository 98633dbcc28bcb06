/*
 * Shows a title-less dialog for choosing a lead activity's predecessor and dependency type, using
 * the user, company and lead ids passed to newInstance. The three fields take no keyboard input.
 * Tapping the dependency field opens a fixed searchable list. Tapping the predecessor field posts
 * a request, shows a spinner and waits for OnResponse to open a list of the lead's activities.
 * Picks return through onPopUpListDoneClick, matched by popup tag, into the fields, and
 * newInstance must be used so onViewCreated finds its four arguments.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class LeadDependencyDialog extends DialogFragment implements View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse {

    private TextInputLayout ld_wrapper_predecessor, ld_wrapper_dependency, ld_wrapper_lag;
    private EditText ld_edt_predecessor, ld_edt_dependency, ld_edt_lag;
    private ImageView ld_img_cancel, ld_img_save;
    /**
     * dependency_id holds the chosen dependency type's value, "0" to "4", from the list built in
     * onTouch.
     */
    private String Username, UserId, CompanyId, LeadId, dependency_id;
    private ArrayList<PopUpKeyValue> arrayList;
    /**
     * Popup tags; the popups are shown under these strings, and onPopUpListDoneClick compares
     * PopTag with them ignoring case.
     */
    private final String popup_dependency = "dependency";
    private final String popup_predecessor = "predecessor";
    /**
     * Created anew by each predecessor request and dismissed when its reply arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * Packs the four ids under the keys onViewCreated reads back; the key strings must match
     * exactly, such as "UserName" for the name.
     */
    public static LeadDependencyDialog newInstance(String Username, String UserId, String CompanyId, String LeadId) {

        LeadDependencyDialog fragment = new LeadDependencyDialog();
        Bundle args = new Bundle();
        args.putString("UserName", Username);
        args.putString("UserId", UserId);
        args.putString("CompanyId", CompanyId);
        args.putString("LeadId", LeadId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_lead_dependency, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() returns null unless arguments were set, which newInstance does.
        Username = getArguments().getString("UserName");
        UserId = getArguments().getString("UserId");
        CompanyId = getArguments().getString("CompanyId");
        LeadId = getArguments().getString("LeadId");
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        UIComponent(view);
    }

    private void UIComponent(View view) {
        ld_wrapper_predecessor = (TextInputLayout) view.findViewById(R.id.ld_wrapper_predecessor);
        ld_wrapper_dependency = (TextInputLayout) view.findViewById(R.id.ld_wrapper_dependency);
        ld_wrapper_lag = (TextInputLayout) view.findViewById(R.id.ld_wrapper_lag);
        ld_edt_predecessor = (EditText) view.findViewById(R.id.ld_edt_predecessor);
        ld_edt_dependency = (EditText) view.findViewById(R.id.ld_edt_dependency);
        ld_edt_lag = (EditText) view.findViewById(R.id.ld_edt_lag);
        ld_img_save = (ImageView) view.findViewById(R.id.ld_img_save);
        ld_img_cancel = (ImageView) view.findViewById(R.id.ld_img_cancel);

        ld_img_save.setOnTouchListener(this);
        ld_img_cancel.setOnTouchListener(this);
        ld_edt_predecessor.setOnTouchListener(this);
        ld_edt_dependency.setOnTouchListener(this);
        ld_edt_lag.setOnTouchListener(this);

        // TYPE_NULL keeps the soft keyboard from opening, so these fields are not typed into.
        ld_edt_predecessor.setInputType(InputType.TYPE_NULL);
        ld_edt_dependency.setInputType(InputType.TYPE_NULL);
        ld_edt_lag.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Acts on finger-up; returning false lets the view's own touch handling run as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.ld_edt_dependency:
                    // A fresh list of five fixed entries: "Select" with value 0, then the four
                    // dependency types with values 1 to 4; the picked value becomes dependency_id.
                    arrayList = new ArrayList<>();
                    arrayList.add(new PopUpKeyValue("Select", "0"));
                    arrayList.add(new PopUpKeyValue("Finish-to-Start", "1"));
                    arrayList.add(new PopUpKeyValue("Finish-to-Finish", "2"));
                    arrayList.add(new PopUpKeyValue("Start-to-Start", "3"));
                    arrayList.add(new PopUpKeyValue("Start-to-Finish ", "4"));

                    PopUpListWithSearch newFragment = PopUpListWithSearch.newInstance(arrayList, "");
                    newFragment.setCancelable(true);
                    // Shown through the activity's fragment manager under popup_dependency, the
                    // tag onPopUpListDoneClick checks.
                    newFragment.show(getActivity().getFragmentManager(), popup_dependency);
                    break;
                case R.id.ld_edt_predecessor:
                    // The lead's activities are asked each tap; the reply GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE offers them.
                    GetPredecessor(LeadId);
                    break;
                case R.id.ld_img_cancel:
                    getDialog().dismiss();
                    break;
            }
        }


        return false;
    }

    @Override
    public void onPopUpListDoneClick(String result, String id, String PopTag) {
        // Only the dependency pick stores an id; for the predecessor only the activity name goes
        // into the field and the id argument is not kept.
        if (PopTag.equalsIgnoreCase(popup_dependency)) {
            ld_edt_dependency.setText(result);
            dependency_id = id;
            LogUtils.printVerbose(popup_dependency, result + " == " + dependency_id);
        }
        if (PopTag.equalsIgnoreCase(popup_predecessor)) {
            ld_edt_predecessor.setText(result);
        }
    }

    /**
     * The host hands every reply on, so only GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE, the predecessor list, is read: its activities
     * are offered in a popup whose pick fills the predecessor field. The reply text is the third
     * argument.
     */
    @Override
    public void OnResponse(String strResponseCode, String response, String ServiceType) {
        if (strResponseCode.equals(WebURLCode.GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE)) {
            // The spinner from GetPredecessor is closed first. Parsing happens on the calling
            // thread, and only building the list and showing the popup move to the UI thread.
            progressDialog.dismiss();
            final LeadActivityEntity predecessors = Smart.GetGSON().fromJson(ServiceType, LeadActivityEntity.class);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    arrayList = new ArrayList<>();
                    // Each activity becomes an entry of its name and id; an empty list still opens
                    // the popup, with no entries.
                    for (LeadActivityEntity.Data activity : predecessors.getArr_data()) {
                        arrayList.add(new PopUpKeyValue(activity.activity, activity.activityid));
                    }
                    PopUpListWithSearch newFragment = PopUpListWithSearch.newInstance(arrayList, "");
                    newFragment.setCancelable(true);
                    newFragment.show(getActivity().getFragmentManager(), popup_predecessor);
                }
            });
        }
    }

    /**
     * Sends personid and leadid as JSON and shows a non-cancelable spinner first. The reply is
     * identified by code GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE.
     */
    private void GetPredecessor(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("leadid", id);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The spinner cannot be cancelled by the user, so it stays up until OnResponse
            // receives the predecessor code and dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "LeadActivity/GetPredecessorActivity/DeviceType=Android", body, WebURLCode.GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
