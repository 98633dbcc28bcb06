/*
 * Sends an error report to the server as soon as an instance is constructed. The constructor
 * stores the module, procedure and message, reads the user id from shared preferences, then posts
 * all four as a form to the ErrorHandler endpoint through WebService.post. A transport failure
 * shows a timeout toast on the UI thread, and a successful response body is only logged.
 */
package app.welralor.common;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import android.app.Activity;
import android.widget.Toast;

import app.welralor.R;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.WebAPIConstants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ErrorHandlerService {
    private Activity activity;
    String ModuleName, ProcedureName, ErrorMessage, UserId = "";
    SharedPrefManager spm;

    public ErrorHandlerService(Activity a, String ModuleName, String ProcedureName, String ErrorMessage) {
        activity = a;
        this.ModuleName = ModuleName;
        this.ProcedureName = ProcedureName;
        this.ErrorMessage = ErrorMessage;
        spm = new SharedPrefManager(activity);
        // An empty string is the fallback when no user id is stored, so the UserId field is sent
        // empty rather than left out.
        this.UserId = spm.GetSPDataString("SP_UserID", "");
        // Posting from the constructor means creating the object is the whole call; there is no
        // separate method to trigger sending.
        SaveErrorLog();
    }

    private void SaveErrorLog() {
        String Url = WebAPIConstants.MAIN_URL + "ErrorHandler";
        // FormBody.Builder.add rejects null values, so a null module, procedure or message makes
        // the constructor throw here, before the try block and before anything is sent.
        FormBody MyFormBody = new FormBody.Builder()
                .add(WebAPIConstants.MODULE_NAME, ModuleName)
                .add(WebAPIConstants.PROCEDURE_MAME, ProcedureName)
                .add(WebAPIConstants.ERROR_MESSAGE, ErrorMessage)
                .add("UserId", UserId)
                .build();

        try {
            WebService.post(Url, MyFormBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The toast goes through runOnUiThread so it shows on the main thread
                    // whichever thread runs this callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(activity, activity.getString(R.string.Connection_Time_Out_Fetch), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a successful response's body is read and logged; other responses
                    // produce no output.
                    if (response.isSuccessful()) {
                        LogUtils.printVerbose("Login---", response.body().string());
                    }
                }
            });
        } catch (Exception ex) { }
    }
}
