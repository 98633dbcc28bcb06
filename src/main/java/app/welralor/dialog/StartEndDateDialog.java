/*
 * Shows a title-less dialog for adding an area under a city. It reads the signed-in user's id from
 * shared preferences, checks the city chip field and the area text, and posts the area to the
 * SaveArea endpoint. SaveCity starts the request and shows a blocking spinner. OnResponse is
 * called back by WebService with the same request code; it closes the spinner and the dialog,
 * toasts the outcome and, on a positive result, tells the hosting activity through
 * onAreaSaveSuccessfully.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.controls.chipsedittext.ChipsAutoCompleteTextview;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.rey.material.widget.Button;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONObject;

public class StartEndDateDialog extends DialogFragment implements View.OnClickListener, WebService.WSResponse {


    EditText faa_EtArea;
    ChipsAutoCompleteTextview faa_cactCity;
    Button faa_BtnSubmit, faa_BtnCancel;

    ChipsAdapter chipsAdapter_city;

    ProgressDialog progressDialog;
    String DisplayMessage;


    /**
     * Sent unchanged as AreaId in every save request; nothing in this class assigns it another
     * value.
     */
    String AreaId = "0";
    String UserId;

    /**
     * The bundle carries no values; the dialog reads the data it needs from shared preferences and
     * its own views.
     */
    public static StartEndDateDialog newInstance() {
        StartEndDateDialog f = new StartEndDateDialog();


        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Window features must be requested before the dialog's content is set, so this runs
        // before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.update_start_end_date, container,
                false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to an empty string when no user id is stored; SaveCity sends this value as
        // UserId.
        UserId = new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "");

        UIComponent(view);
    }

    private void UIComponent(View view) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Runs every check instead of stopping at the first, so the city and area warnings can both
     * appear; returns false if any check failed. The two city checks exclude each other, so a
     * blank city gets only the first warning.
     */
    private Boolean Validate() {
        Boolean result = true;

        if (faa_cactCity.getText().toString().trim().equals("") || faa_cactCity.getText().toString().length() == 0) {
            CustomToast.makeText(getActivity(), "Please Enter City Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            result = false;
        } else if (chipsAdapter_city.GetValueMember(faa_cactCity.getText().toString()).equals("")) {
            CustomToast.makeText(getActivity(), "Please Enter Valid City Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            result = false;
        }


        if (faa_EtArea.getText().toString().trim().equals("") || faa_EtArea.getText().toString().length() == 0) {
            CustomToast.makeText(getActivity(), "Please Enter Area Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            result = false;
        }

        return result;
    }

    private void SaveCity() {
        FormBody formBody;
        formBody = new FormBody.Builder()
                .add("AreaId", AreaId)
                .add("AreaName", faa_EtArea.getText().toString())
                .add("CityId", chipsAdapter_city.GetValueMember(faa_cactCity.getText().toString()))
                .add("UserId", UserId)
                .build();
        // The spinner cannot be cancelled by the user and stays up until OnResponse dismisses it.
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The reply comes back through OnResponse with request code SAVE_AREA_URL_CODE.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SaveArea", formBody, WebURLCode.SAVE_AREA_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String isSuccess, String output) {
        // WebService reports replies through this one callback, so the request code picks out the
        // SaveArea reply.
        if (requestCode == WebURLCode.SAVE_AREA_URL_CODE) {
            if (isSuccess == "Success") {


                try {
                    JSONObject jsonObject = new JSONObject(output);

                    if (output.length() > 0) {

                        // The match is case-insensitive on the whole body, and the field is then
                        // read under the lower-case key "value".
                        if (output.toLowerCase().contains("Value".toLowerCase())) {
                            DisplayMessage = jsonObject.getString("Value".toLowerCase());
                        }

                        // ERROR
                        if (output.toLowerCase().contains("Error".toLowerCase())) {
                            DisplayMessage = "1";
                        }

                        LogUtils.printVerbose("DIsp", DisplayMessage);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The message must parse as an integer: a positive number counts
                                // as a saved area and also calls OnSave(true) on the activity,
                                // which must implement onAreaSaveSuccessfully; zero or a negative
                                // number shows the error toast.
                                if (Integer.parseInt(DisplayMessage) > 0) {
                                    CustomToast.makeText(getActivity(), "Area Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    ((onAreaSaveSuccessfully) getActivity()).OnSave(true);
                                } else {
                                    CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        });
                        // Both dialogs are closed right after the runnable is posted, without
                        // waiting for it to run.
                        dismiss();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }


                } catch (Exception ex) {

                    // A reply that is not valid JSON or lacks the "value" key ends here, closing
                    // both dialogs with no toast.
                    ex.printStackTrace();
                    progressDialog.dismiss();
                    dismiss();
                }

            } else {
                // Any status other than "Success" closes both dialogs and shows the raw output
                // text as a long error toast.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        dismiss();
                        CustomToast.makeText(getActivity(), output, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * Callback the hosting activity must implement; OnSave is called with true only after a
     * positive result.
     */
    public interface onAreaSaveSuccessfully {
        void OnSave(Boolean IsSuccess);
    }
}
