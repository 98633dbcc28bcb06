/*
 * Lets the signed-in user file feedback about a person and shows that user's earlier feedback
 * entries. On creation it binds the views. It fills the type spinner from a fixed list and the
 * person spinner from the local person table. It then posts the stored user id to the
 * feedback-list endpoint and binds the returned entries to the recycler view. The spinner listener
 * stores the chosen ids in fields that the save menu item reads later to build the insert request,
 * and both network calls share one progress dialog field and hand their results back to the UI
 * thread.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.adapter.FeedBackAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.FeedBackEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both spinners report to the single onItemSelected callback, which tells them apart by view id.
 */
public class FeedbackActivity extends AppCompatActivity implements Spinner.OnItemSelectedListener {
    private EditText edt_feedback_Select_Date;
    private Spinner sp_feedback_for;
    private Spinner sp_feedback_type;
    private EditText edt_feedback_comments;
    private final static String TAG = FeedbackActivity.class.getSimpleName();
    private KeyValueSpinner adapter_feedback_type;
    private KeyValueSpinner adapter_feedback_for;
    /**
     * feedback_type and feedback_for hold the selected entry's id rather than its label; they stay
     * null until the matching spinner reports a selection, and SaveAction reads whatever they hold
     * at save time.
     */
    private String feedback_type;
    private String feedback_for;
    /**
     * Shared by SaveAction and GetDataFromServer; each call replaces the reference with a new
     * dialog, so a callback dismisses whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    /**
     * Set on the OkHttp callback thread just before the UI runnable is posted, and read inside
     * that runnable.
     */
    String DisplayMessage;
    /**
     * Used as the Context for dialogs, adapters and preferences, including inside anonymous
     * callbacks where "this" would mean the callback object.
     */
    private Activity CurrentActivity=this;
    RecyclerView rv_feedback_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: UIComponent must bind the views before LoadSpinnerData sets their
        // adapters, and the recycler view must exist before the list response sets its adapter.
        // The user id falls back to an empty string when preferences hold none.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager preference = new SharedPrefManager(CurrentActivity);
        String userid = preference.GetSPDataString("SP_UserID", "");
        UIComponent();
        LoadSpinnerData();
        GetDataFromServer(userid);
    }
    /**
     * Prefills today's date and makes the date field open a picker instead of the keyboard. It
     * then sets the recycler view up as a vertical list with dividers.
     */
    public void UIComponent(){
        edt_feedback_Select_Date=(EditText)findViewById(R.id.edt_feedback_Select_Date);
        sp_feedback_for=(Spinner)findViewById(R.id.sp_feedback_for);
        sp_feedback_type=(Spinner)findViewById(R.id.sp_feedback_type);
        edt_feedback_comments=(EditText)findViewById(R.id.edt_feedback_comments);

        edt_feedback_Select_Date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // TYPE_NULL keeps the soft keyboard closed, so the date changes only through the picker.
        edt_feedback_Select_Date.setInputType(InputType.TYPE_NULL);
        edt_feedback_Select_Date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acting only on ACTION_UP means one tap opens one dialog instead of one dialog
                // per touch event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                    WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                    welralorDatePickerDialog.setMinDate(false);
                    welralorDatePickerDialog.PickerDialog(CurrentActivity,getSupportFragmentManager());
                    // The field is handed to the dialog so the picked date can be written back
                    // into it.
                    welralorDatePickerDialog.setDateControlView(edt_feedback_Select_Date);
                }
                // Returning true consumes every touch event, so the EditText never handles the
                // touch itself.
                return true;
            }
        });


        rv_feedback_data=(RecyclerView)findViewById(R.id.rv_feedback_data);
        // Tells the RecyclerView that adapter changes will not change its own size, so it can skip
        // a full relayout when items change.
        rv_feedback_data.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        rv_feedback_data.setLayoutManager(mLayoutManager);
        rv_feedback_data.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL));
    }
    /*ViewPump context wrapper*/
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Feedback types are hard-coded label/id pairs, for example "Suggestion" paired with "3".
     * People come from the local person table, where the "1=1" condition applies no filter, and
     * each is labelled by Name and paired with PersonID. If the table is empty, the person spinner
     * gets an empty adapter and feedback_for stays null.
     */
    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> lstFeedbackType = new ArrayList<>();
        lstFeedbackType.add(new KeyValueEntity("Concern", "1"));
        lstFeedbackType.add(new KeyValueEntity("Appereciation", "2"));
        lstFeedbackType.add(new KeyValueEntity("Suggestion", "3"));
        lstFeedbackType.add(new KeyValueEntity("Query", "4"));
        adapter_feedback_type = new KeyValueSpinner(CurrentActivity, lstFeedbackType);
        sp_feedback_type.setAdapter(adapter_feedback_type);
        sp_feedback_type.setOnItemSelectedListener(this);

        ArrayList<TabPersonMaster> lstPersonMaster= (ArrayList<TabPersonMaster>) Smart.Select("1=1",TabPersonMaster.class);
        ArrayList<KeyValueEntity> lstPerson= new ArrayList<>();
        KeyValueEntity[] gstrlistKeyValue = new KeyValueEntity[lstPersonMaster.size()];
        for (int i = 0; i < lstPersonMaster.size(); i++) {
            lstPerson.add(new KeyValueEntity(lstPersonMaster.get(i).Name, lstPersonMaster.get(i).PersonID));
        }
        adapter_feedback_for = new KeyValueSpinner(CurrentActivity, lstPerson);
        sp_feedback_for.setAdapter(adapter_feedback_for);
        sp_feedback_for.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int i, long l) {
        // The view id decides which field receives the adapter's id for position i; for the type
        // list built above, position 2 is the ("Suggestion", "3") entry.
        switch (spinner.getId()) {
            case R.id.sp_feedback_for:
                sp_feedback_for.removeAllViews();
                feedback_for = adapter_feedback_for.getIdFromIndex(i);
                break;
            case R.id.sp_feedback_type:
                sp_feedback_type.removeAllViews();
                feedback_type = adapter_feedback_type.getIdFromIndex(i);
                break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        // The default Activity implementation returns true, so the inflated menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returning true marks the save item as handled, so it is not passed on to the
            // superclass.
            case R.id.menu_feedback_Save:
                SaveAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Builds a JSON insert request from the current form state and posts it. Each value is
     * concatenated with "", so an unselected field goes out as the text "null" rather than a JSON
     * null. FeedBackType is sent as the label looked up from the stored id, FeedBackId is 0 and
     * Mode is "I".
     */
    private void SaveAction() {
        SharedPrefManager preference = new SharedPrefManager(CurrentActivity);
        String userid = preference.GetSPDataString("SP_UserID", "");
        String str_url = WebAPIConstants.MAIN_URL + "Feedback";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("FeedBackFor", "" + feedback_for);
        params.put("FeedBackBy", ""+ userid);
        params.put("FeedBackType", "" + adapter_feedback_type.GetDisplayMember(feedback_type));
        params.put("Comments", "" + edt_feedback_comments.getText().toString());
        params.put("FeedBackId", "" + 0);
        // The displayed date text is converted to the API's request date format before sending.
        params.put("FeedBackDate", "" + DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity,edt_feedback_Select_Date.getText().toString()));
        params.put("Mode", "" + "I");
        String jsonStr =gson.toJson(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonStr);
        // The catch covers the IOException that WebService.post declares; the dialog is shown
        // before posting so it stays up while the request is in flight.
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.post(str_url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp runs this callback off the main thread, so the toast is posted to the
                    // UI thread.
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.Connection_Time_Out_Save), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Read once into a final local; an OkHttp body can be consumed only once,
                        // and the UI runnable needs the text.
                        final String responseFromServer = response.body().string();
                        LogUtils.printVerbose(TAG, responseFromServer);
                        try {
                            JSONObject jsonObject = new JSONObject(responseFromServer);
                            // The raw text is checked for "Message" first, then "Error"; otherwise
                            // "Value" is read. getString throws JSONException if the chosen key is
                            // absent, and the catch below then only dismisses the dialog.
                            if (responseFromServer.contains("Message"))
                                DisplayMessage = jsonObject.getString("Message");
                            else if (responseFromServer.contains("Error"))
                                DisplayMessage = jsonObject.getString("Error");
                            else
                                DisplayMessage = jsonObject.getString("Value");

                            // An empty message shows the user nothing; the dialog is dismissed and
                            // only a log line is written.
                            if (DisplayMessage.length() > 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reply containing "Value" is read as a number: "12"
                                        // parses to 12, which is above 0, so the success box is
                                        // shown, while non-numeric text such as "abc" reaches the
                                        // NumberFormatException branch and is shown as an error.
                                        if (responseFromServer.contains("Value")) {
                                            progressDialog.dismiss();
                                            try {
                                                if(Integer.parseInt(DisplayMessage)>0) {
                                                    Smart.ShowErrorMessageBox(CurrentActivity, "", "FeedBack Saved Succesfully.");
                                                }
                                            } catch (NumberFormatException e) {
                                                Smart.ShowErrorMessageBox(CurrentActivity, "Error", DisplayMessage);
                                            }
                                        }else {
                                            Smart.ShowErrorMessageBox(CurrentActivity, "Error", DisplayMessage);
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                                LogUtils.printVerbose(TAG, "Failed!!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        LogUtils.printVerbose(TAG, "Upload Failed!!");
                        // The body was not read on a non-2xx status, so the response is closed to
                        // release its connection.
                        response.close();
                        progressDialog.dismiss();

                    }
                }
            });
        } catch (IOException e) {
            LogUtils.printVerbose(TAG, "Upload Failed!!");
        }
    }

    /**
     * Posts the user id with FeedBackId 0 to fetch that user's feedback. The reply's "Data" field
     * is parsed as an array of entries and shown in the recycler view.
     */
    private void GetDataFromServer(String userid) {
        String str_url = WebAPIConstants.MAIN_URL + "GetFeedback";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike the save request, userid is put without concatenation; it is the empty string
        // when preferences have no id.
        params.put("UserId", userid);
        params.put("FeedBackId","" + 0);

        String jsonStr = gson.toJson(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonStr);
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.post(str_url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.Connection_Time_Out_Fetch), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responseFromServer = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseFromServer);
                            // This local Gson from the helper shadows the one built for the
                            // request and is used only to parse the entries.
                            Gson gson=Smart.GetGSON();
                            // With org.json, a JSON null under "Data" comes back from getString as
                            // the text "null", which the next check skips, so the list keeps its
                            // current adapter.
                            String data = jsonObject.getString("Data");
                            LogUtils.printVerbose("Data==>", data);

                            if (!data.equalsIgnoreCase("null") && data != null) {
                                FeedBackEntity[] lstFeedBackEntity=gson.fromJson(data,FeedBackEntity[].class);
                                // Made final so the runnable can capture it; the adapter is built
                                // and attached on the UI thread because views may only be changed
                                // there.
                                final ArrayList<FeedBackEntity> list = new ArrayList<>(Arrays.asList(lstFeedBackEntity));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FeedBackAdapter feedBackAdapter=new FeedBackAdapter(CurrentActivity,list);
                                        rv_feedback_data.setAdapter(feedBackAdapter);
                                    }
                                });
                            }
                            // Reached whether or not entries were present, so an empty or null
                            // "Data" still clears the dialog.
                            progressDialog.dismiss();
                        } catch (JSONException exp) {
                            exp.printStackTrace();
                            progressDialog.dismiss();

                        }
                    } else {
                        LogUtils.printVerbose(TAG,"Resposnse Failed!!!");
                        // The unread body is closed here so the connection is released before the
                        // dialog is dismissed.
                        response.close();
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            LogUtils.printVerbose(TAG, "Resposnse Failed!!!");
        }
    }
}
