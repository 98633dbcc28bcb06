/*
 * Lets the user name a new idea type and saves it through the idea type endpoint. init reads the
 * name, user id and company id from shared preferences. Save runs validateDialgue, which shows an
 * alert and refocuses the field when the name is empty, then saveIdeaType posts JSON with
 * ideaTypeId "0" and the typed name. OnResponse parses the reply on the UI thread. On success it
 * shows a toast, calls OnSaveIdeatype on the host activity and dismisses; otherwise it shows the
 * server's error message and leaves the dialog open.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.RequestBody;

public class NewIdeaTypeDialog extends DialogFragment implements View.OnClickListener,WebService.WSResponse{

    private String Username, UserId, CompanyId;

    private EditText edt_idea_type_name;
    private Button btn_idea_type_save, btn_idea_type_cancel;

    private View itemView;

    private String typeName;



    /**
     * Arguments start empty; the session values come from shared preferences in init instead.
     */
    public static NewIdeaTypeDialog newInstance() {

        Bundle args = new Bundle();

        NewIdeaTypeDialog fragment = new NewIdeaTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.itemView = inflater.inflate(R.layout.fragment_bottom_sheet, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
        UIComponent();
    }

    public void UIComponent() {

        edt_idea_type_name=(EditText)itemView.findViewById(R.id.edt_idea_type_name);
        btn_idea_type_save=(Button)itemView.findViewById(R.id.btn_idea_type_save);
        btn_idea_type_cancel=(Button)itemView.findViewById(R.id.btn_idea_type_cancel);

        btn_idea_type_cancel.setOnClickListener(this);
        btn_idea_type_save.setOnClickListener(this);


    }

    @Override
    public void onResume() {

        // Applied in onResume, once the window exists, so the dialog takes the full screen width
        // and wraps its height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.onResume();
    }

    public void init() {
        // Missing preference values fall back to empty strings and are sent as empty strings in
        // the request.
        SharedPrefManager sp = new SharedPrefManager(getActivity());
        Username = sp.GetSPDataString("SP_Name", "");
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_idea_type_cancel:
                getDialog().dismiss();
                break;
            case R.id.btn_idea_type_save:
                if (validateDialgue()){
                    saveIdeaType();
                }
                break;
        }
    }

    private void saveIdeaType() {

        // The name is sent exactly as typed, spaces included.
        typeName=edt_idea_type_name.getText().toString();

        HashMap<String, String> mapVisit = new HashMap<>();
        // The device type is part of the URL path, not the JSON body.
        String ideaTypeSaveURL = WebAPIConstants.MAIN_URL + "IdeaType/SaveIdeaType/DeviceType=Android";
        GsonBuilder gsonBuilder = (new GsonBuilder()).serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        mapVisit.put("personid", UserId);
        mapVisit.put("CompanyId", CompanyId);
        // Every save from this dialog sends ideaTypeId "0" together with the typed name.
        mapVisit.put("ideaTypeId", "0");
        mapVisit.put("ideaTypeName", typeName);
        RequestBody body =null;
        body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapVisit));
        try {
            // SAVE_IDEA_TYPE_URL_CODE is the request code that OnResponse matches.
            WebService.FetchDataProgressDialog(getActivity(), ideaTypeSaveURL, body, WebURLCode.SAVE_IDEA_TYPE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateDialgue() {
        // Stops at the first failure and moves focus back to the name field, so the user can type
        // straight away.
        if (Smart.isStringNullOrEmpty(edt_idea_type_name.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Name!!!");
            edt_idea_type_name.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void OnResponse(String requestCode, String Status, String Response) {
        // Only the idea type save reply is handled; other request codes fall through.
        switch (requestCode) {

            case WebURLCode.SAVE_IDEA_TYPE_URL_CODE:

                // An empty reply is dropped with no message, and the dialog stays open. The Status
                // argument is not checked here; the parsed body alone decides the result.
                if (!Smart.isStringNullOrEmpty(Response)) {

                    final String response = Response;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            BaseEntity responseBaseEntitybase = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            // In this BaseEntity statuscode is a boolean. On failure the message
                            // comes from errordata.
                            if (responseBaseEntitybase.statuscode) {

                                CustomToast.makeText(getActivity(), "Data Save Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                ((OnIdeaTypeClick)getActivity()).OnSaveIdeatype();
                                getDialog().dismiss();
                            } else {
                                CustomToast.makeText(getActivity(), responseBaseEntitybase.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });

                }

                break;

        }
    }

    /**
     * Lets the hosting activity react after a new idea type has been saved, for example by
     * reloading its list.
     */
    public interface OnIdeaTypeClick {
        void OnSaveIdeatype();
    }

}
