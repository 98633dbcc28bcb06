/*
 * Lets the user search clients by typed text, pick one and return the chosen ClientEntity to the
 * hosting activity, which must implement onSearchCustomerData. Typing is debounced by one second.
 * After a pause, if the text has at least two characters and no client is locked in, GetClient
 * posts a JSON search. OnResponse parses the reply's "Client" array with Gson and shows a
 * searchable list. Picking an entry stores the entity, makes the field read-only and stops further
 * searches until the right-hand clear drawable resets them. Submit refuses to proceed until an
 * entity has been picked.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ClientEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class SearchCustomerDialog extends DialogFragment implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearchObject.PopUpListDialogClickListener, CustomDrawableEditText.DrawableClickListener {

    private static final String POPUP_CLIENT = "popup_client";
    /**
     * UserId and CompanyId come from the arguments and go into every search. client_id is the id
     * of the last picked entry.
     */
    private String client_id, UserId, CompanyId;
    private CustomDrawableEditText fas_EtState;
    /**
     * false after a pick, so setting the chosen name as text does not start another search. The
     * clear drawable sets it back to true.
     */
    private Boolean fetchClient = true;

    private TextView fas_txtState;
    private Button fas_BtnSubmit, fas_BtnCancel;
    /**
     * Replaced by each successful response, and read on the UI thread to build the list.
     */
    private ArrayList<ClientEntity> arr_client;

    /**
     * null until a client is picked, and null again after clearing. Submit checks this.
     */
    private ClientEntity clientEntity;

    public SearchCustomerDialog() {
    }

    public static SearchCustomerDialog newInstance(String userId, String companyId) {
        SearchCustomerDialog frag = new SearchCustomerDialog();
        Bundle args = new Bundle();
        args.putString("UserId", userId);
        args.putString("CompanyId", companyId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // request a window without the title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Not attached to the container. The returned view becomes the dialog's content.
        return inflater.inflate(R.layout.frg_add_state, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments exist, as newInstance always sets them.
        UserId = getArguments().getString("UserId");
        CompanyId = getArguments().getString("CompanyId");

        UIComponent(view);
    }

    private void UIComponent(View view) {
        fas_txtState = (TextView) view.findViewById(R.id.fas_iBtnState);
        fas_EtState = (CustomDrawableEditText) view.findViewById(R.id.fas_EtState);
        fas_BtnSubmit = (Button) view.findViewById(R.id.fas_BtnSubmit);
        fas_BtnCancel = (Button) view.findViewById(R.id.fas_BtnCancel);
        fas_txtState.setText("Search Client");


        fas_BtnSubmit.setOnClickListener(this);
        fas_BtnCancel.setOnClickListener(this);

        fas_EtState.addTextChangedListener(new TextWatcher() {
            // Replaced on every text change, because a cancelled Timer cannot schedule again.
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Each change cancels the pending timer and schedules a fresh one, so only the
                // last change within DELAY acts. For example, typing "ab" quickly and then pausing
                // fires once, 1000 ms after the "b".
                try {
                    timer.cancel();
                    timer = new Timer();
                    // Captured so the task cancels its own timer, not a newer one already stored
                    // in the field.
                    final Timer current = timer;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // Only one task is ever scheduled per Timer, so ending it here
                                    // lets its thread finish.
                                    current.cancel();
                                    // The timer fires on a background thread after the dialog may
                                    // have been detached. The null check skips that case, and
                                    // runOnUiThread moves view work to the UI thread.
                                    if (SearchCustomerDialog.this.getActivity() != null) {
                                        SearchCustomerDialog.this.getActivity().runOnUiThread(() -> {
                                            if (s.length() > 0) {
                                                // The close icon appears whenever there is text.
                                                // Tapping it is handled by the drawable click
                                                // listener.
                                                fas_EtState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                                // A search needs at least two characters and a
                                                // client not yet locked in.
                                                if (s.length() > 1) {
                                                    if (fetchClient) {
                                                        GetClient(s.toString());
                                                    }
                                                }
                                                if (s.length() < 1) {
                                                    fetchClient = true;
                                                }
                                            } else {
                                                // Empty text removes the icon and restores typed
                                                // input, undoing the TYPE_NULL set after a pick.
                                                fas_EtState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                fas_EtState.setInputType(InputType.TYPE_CLASS_TEXT);
                                            }
                                        });
                                    }
                                }
                            }, DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fas_EtState.setDrawableClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Submit passes the picked entity to the activity and closes. Without a pick it shows
            // a warning and stays open.
            case R.id.fas_BtnSubmit:
                if (clientEntity != null) {
                    ((onSearchCustomerData) getActivity()).onSearch(this.clientEntity);
                    getDialog().dismiss();
                } else {
                    CustomToast.makeText(getActivity(), "Please select customer.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }

                break;
            case R.id.fas_BtnCancel:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Request id GET_CLIENT_URL_CODE tags this call so OnResponse can pick out its reply.
     */
    private void GetClient(String s) {
        // The map becomes a JSON body with CompanyId, searchtext and UserId keys.
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("searchtext", s);
        params.put("UserId", UserId);

        JSONObject jsonObject1 = new JSONObject(params);
        RequestBody body1 = RequestBody.create(WebAPIConstants.JSON, jsonObject1.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Client/GetClient", body1, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replies with other request ids are ignored. All UI work is posted to the UI thread.
     */
    @Override
    public void OnResponse(String requestId, String status, String response) {
        if (WebURLCode.GET_CLIENT_URL_CODE.equals(requestId)) {
            // Only a "Success" status with a response that is neither null, the text "null" nor
            // empty is parsed. An empty response does nothing at all.
            if ("Success".equals(status)) {
                try {
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            JSONObject jsonRootObject = new JSONObject(response);
                            Gson gson = Smart.GetGSON();

                            // A missing "Client" key throws JSONException, which the catch below
                            // only prints. A JSON null value arrives here as the text "null" and
                            // leads to the not-found toast.
                            String Client = jsonRootObject.getString("Client");

                            if (Client != null) {
                                if (!Client.equalsIgnoreCase("null")) {
                                    // An empty array shows neither a list nor a toast.
                                    ClientEntity[] clientEntities = gson.fromJson(Client, ClientEntity[].class);
                                    arr_client = new ArrayList<>(Arrays.asList(clientEntities));
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (arr_client.size() > 0) {
                                                ArrayList<PopUpKeyValue> arr_company = new ArrayList<>();
                                                for (int i = 0; i < arr_client.size(); i++) {
                                                    // Each entry carries its ClientEntity, which comes
                                                    // back as the Object argument of
                                                    // onPopUpListDoneClick.
                                                    arr_company.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getContactNum(), String.valueOf(arr_client.get(i).getClientID()), false, arr_client.get(i)));
                                                }

                                                // show the client pop up
                                                PopUpListWithSearchObject popBranch = PopUpListWithSearchObject.newInstance(arr_company, "Client", "");
                                                popBranch.setCancelable(true);
                                                popBranch.show(getFragmentManager(), POPUP_CLIENT);
                                            }
                                        }
                                    });
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        }
                    } else {
                        // A null or "null" response is shown as an error toast.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any non-success status shows the response text as an error.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String pop_up_text, String pop_up_id, String tag, Object clientEntity) {
        if (tag.equals(POPUP_CLIENT)) {
            client_id = pop_up_id;
            fas_EtState.setText(pop_up_text);
            this.clientEntity = (ClientEntity) clientEntity;
            fas_EtState.setSelection(fas_EtState.length());
            fas_EtState.setInputType(InputType.TYPE_NULL);
            fetchClient = false;
        }
    }

    @Override
    public void onClick(DrawablePosition target, EditText ctrl) {
        switch (ctrl.getId()) {
            case R.id.fas_EtState:
                if (target == DrawablePosition.RIGHT) {
                    fas_EtState.setText("");
                    clientEntity = null;
                    fetchClient = true;
                }
                break;
        }
    }

    /**
     * The activity receives the picked client through this interface.
     */
    public interface onSearchCustomerData {
        void onSearch(ClientEntity clientEntity);
    }
}
