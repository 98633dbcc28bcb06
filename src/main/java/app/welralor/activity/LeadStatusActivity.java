/*
 * Lets the user change a lead's status and send it to the server. On start it reads the user and
 * company ids from shared preferences and the lead id and target status from the intent. It then
 * shapes the form for that status and requests the lead's won details, whose reply fills the item
 * and payment-term lists and prefills amount, date, remark and assignee. Submitting validates the
 * fields and posts the status update; that reply shows a toast and closes the screen. Both
 * requests share one progress dialog reference and one OnResponse, which tells them apart by
 * request id.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.LeadPaymentTermsAdapter;
import app.welralor.adapter.LeadWonItemAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.dialog.LeadStatusDialog;
import app.welralor.entities.LeadWonDetailEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class LeadStatusActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse
{
    private final String TAG = LeadStatusActivity.class.getSimpleName();
    private Activity CurrentActivity = LeadStatusActivity.this;
    /**
     * Each request creates a fresh dialog and replaces this reference; OnResponse dismisses
     * whichever dialog was shown last.
     */
    ProgressDialog progressDialog;

    TextView cls_itvLblHeader;
    LinearLayout cls_rvRemark, cls_rvAmount, cls_rvAssignee, cls_rvDate;
    EditText cls_edt_date, cls_edt_Assignee, cls_edt_Amount, cls_edt_EstimatedAmount, cls_edt_Remark;
    Button cls_BtnSubmit, cls_BtnCancel;
    /**
     * assignee_id is filled by the assignee pop-up or by a loaded delivery assignee and is sent as
     * both taskassigneeid and item; DisplayMessage carries the update reply's text into the
     * UI-thread toast.
     */
    String UserId, CompanyId, LeadStatus, LeadId, assignee_id, DisplayMessage;
    Calendar calendar;
    /**
     * Pop-up entries for the assignee list; rebuilt on each tap of the assignee field.
     */
    ArrayList<PopUpKeyValue> arrayList;
    /**
     * Tag given to the assignee pop-up; onPopUpListDoneClick only acts on selections carrying it.
     */
    public static final String Popup_Assignee = "Assignee";

    RecyclerView ccl_rv_item_list;
    RecyclerView ccl_rv_payment_terms;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_status);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();

        // Called after UIComponent because the reply writes into the views and recycler views
        // bound there.
        GetLeadWonDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow goes through onBackPressed like the Back key.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void init()
    {
        // Missing preferences fall back to empty ids.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // The starting intent must carry extras: the lead id under key "0" and the status under
        // Constants.LEAD_STATUS; without extras getExtras() returns null and this line throws.
        LeadId = getIntent().getExtras().getString("0");
        LeadStatus = getIntent().getExtras().getString(Constants.LEAD_STATUS);
    }

    /**
     * Binds views, configures the two lists, wires click and touch handlers, then shows or hides
     * rows by the lead status.
     */
    private void UIComponent()
    {
        cls_itvLblHeader = (TextView) findViewById(R.id.cls_itvLblHeader);
        cls_edt_date = (EditText) findViewById(R.id.cls_edt_date);
        cls_edt_Assignee = (EditText) findViewById(R.id.cls_edt_Assignee);
        cls_edt_Amount = (EditText) findViewById(R.id.cls_edt_Amount);
        cls_edt_EstimatedAmount = (EditText) findViewById(R.id.cls_edt_EstimatedAmount);
        cls_edt_Remark = (EditText) findViewById(R.id.cls_edt_Remark);

        cls_rvRemark = (LinearLayout) findViewById(R.id.cls_rvRemark);
        cls_rvAmount = (LinearLayout) findViewById(R.id.cls_rvAmount);
        cls_rvAssignee = (LinearLayout) findViewById(R.id.cls_rvAssignee);
        cls_rvDate = (LinearLayout) findViewById(R.id.cls_rvDate);

        /**Item and payment term lists*/
        ccl_rv_item_list = (RecyclerView) findViewById(R.id.ccl_rv_item_list);
        ccl_rv_payment_terms = (RecyclerView) findViewById(R.id.ccl_rv_payment_terms);

        /**For Item List Vertical Recycler view*/
        /*********Start***********/
        ccl_rv_item_list.setHasFixedSize(true);
        // Both lists are vertical with a divider decoration; setHasFixedSize tells the
        // RecyclerView its own size does not depend on adapter contents.
        LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(CurrentActivity);
        horizontalLayoutManagaer1.setOrientation(LinearLayoutManager.VERTICAL);
        ccl_rv_item_list.setLayoutManager(horizontalLayoutManagaer1);
        ccl_rv_item_list.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1, 0));
        /******************End******************/

        /**For Payment Term List Vertical Recycler view*/
        /*********Start***********/
        ccl_rv_payment_terms.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(CurrentActivity);
        horizontalLayoutManagaer2.setOrientation(LinearLayoutManager.VERTICAL);
        ccl_rv_payment_terms.setLayoutManager(horizontalLayoutManagaer2);
        ccl_rv_payment_terms.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1, 0));
        /******************End******************/

        cls_BtnSubmit = (Button) findViewById(R.id.cls_BtnSubmit);
        cls_BtnCancel = (Button) findViewById(R.id.cls_BtnCancel);

        cls_BtnSubmit.setOnClickListener(this);
        cls_BtnCancel.setOnClickListener(this);

        cls_edt_date.setOnTouchListener(this);
        cls_edt_Assignee.setOnTouchListener(this);
        // TYPE_NULL keeps the soft keyboard away, so these two fields change only through the date
        // picker and the assignee pop-up opened from onTouch.
        cls_edt_date.setInputType(InputType.TYPE_NULL);
        cls_edt_Assignee.setInputType(InputType.TYPE_NULL);

        calendar = Calendar.getInstance();
        // Starts with today's date, with Calendar's zero-based month shifted by one; a loaded won
        // detail later overwrites it.
        cls_edt_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));

        // Only the Won status shows amount, assignee and date rows; every other status hides them,
        // and Validate checks those fields only for Won.
        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON))
        {
            cls_rvAmount.setVisibility(View.VISIBLE);
            cls_rvAssignee.setVisibility(View.VISIBLE);
            cls_rvDate.setVisibility(View.VISIBLE);

        } else
        {
            cls_rvAmount.setVisibility(View.GONE);
            cls_rvAssignee.setVisibility(View.GONE);
            cls_rvDate.setVisibility(View.GONE);

        }
        // Active needs no remark, so the remark row is hidden and a confirmation question is shown
        // instead.
        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE))
        {
            cls_rvRemark.setVisibility(View.GONE);
            cls_itvLblHeader.setVisibility(View.VISIBLE);
            cls_itvLblHeader.setText("Are you sure you want to change status of the lead to Active? ");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cls_BtnSubmit:
                // SaveLeadStatus runs only when every check in Validate passes.
                if (Validate())
                {
                    SaveLeadStatus();
                }
                break;
            case R.id.cls_BtnCancel:
                onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Acting only on ACTION_UP opens each picker once per tap rather than on both press and
        // release.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            switch (v.getId())
            {
                case R.id.cls_edt_Assignee:

                    // Reads every person except the placeholder row named 'Select' and turns each
                    // into an unchecked name/id entry for the pop-up.
                    ArrayList<TabPersonMaster> arrayList = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    this.arrayList = new ArrayList<>();

                    for (int i = 0; i < arrayList.size(); i++)
                    {
                        this.arrayList.add(new PopUpKeyValue(arrayList.get(i).Name, arrayList.get(i).PersonID, false));
                    }

                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(this.arrayList, "");
                    popUpListWithSearch.setCancelable(true);
                    // The Popup_Assignee tag lets onPopUpListDoneClick recognise this pop-up's
                    // result.
                    popUpListWithSearch.show(getFragmentManager(), Popup_Assignee);
                    break;

                case R.id.cls_edt_date:
                    // The picker opens at the date held in calendar, which is set once in
                    // UIComponent and not moved by picks, so it starts at today.
                    int mYear = calendar.get(Calendar.YEAR);
                    int mMonth = calendar.get(Calendar.MONTH);
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    // Launch Date PopUp Dialog
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CurrentActivity, new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                        {
                            // DatePicker reports a zero-based month, hence the +1; month index 2
                            // is passed as 3, i.e. March.
                            cls_edt_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year));
                        }
                    }, mYear, mMonth, mDay);

                    // Earliest selectable date is today minus the configured number of days
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(CurrentActivity).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));

                    // Worked example for the limit above: a stored TimeEntryDuration of "3" gives
                    // 3 × 86,400,000 = 259,200,000 ms, so dates more than three days back are
                    // disabled; the default "0" makes today the earliest date, and a non-numeric
                    // value makes Integer.parseInt throw.
                    datePickerDialog.show();
                    break;

                default:
                    break;
            }
        }
        // Returning false leaves the touch unconsumed so the EditText still processes it normally.
        return false;
    }

    @Override
    public void onPopUpListDoneClick(String text, String value, String tag)
    {
        // Only the assignee pop-up's result is handled; the shown name goes into the field and the
        // id into assignee_id for the update request.
        if (tag.equalsIgnoreCase(Popup_Assignee))
        {
            cls_edt_Assignee.setText(text);
            assignee_id = value;
            LogUtils.printVerbose(Popup_Assignee, text + " == " + assignee_id);
        }
    }

    private Boolean Validate()
    {
        // Every check runs and each failure shows its own toast; for a Won lead with empty remark
        // and amount, two warnings appear and false is returned.
        Boolean isValid = true;
        if (!LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE))
        {
            // Whitespace-only text counts as empty because of the trim.
            if (cls_edt_Remark.getText().toString().trim().equals("") || cls_edt_Remark.getText().toString().length() == 0)
            {
                CustomToast.makeText(CurrentActivity, "Please Enter Remarks.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                isValid = false;
            }
        }

        if (LeadStatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON))
        {
            if (cls_edt_Amount.getText().toString().trim().equals("") || cls_edt_Amount.getText().toString().length() == 0)
            {
                CustomToast.makeText(CurrentActivity, "Please Enter Amount.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                isValid = false;
            }
            // The placeholder text "Select" counts as no assignee chosen.
            if (cls_edt_Assignee.getText().toString().trim().equals("Select") || cls_edt_Assignee.getText().toString().length() == 0)
            {
                CustomToast.makeText(CurrentActivity, "Please Select Assignee.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                isValid = false;
            }
        }
        return isValid;
    }

    /******************
     *  Web Servicing *
     *****************/
    ArrayList<LeadWonDetailEntity> arr_won_detail;

    /**
     * Sends only leadid and personid as a JSON object; assignee_id is defaulted to empty here
     * before any pop-up or loaded value can set it.
     */
    private void GetLeadWonDetail()
    {
        String URL = WebAPIConstants.MAIN_URL + "GetLeadWonDetail";
        if (assignee_id == null)
        {
            assignee_id = "";
        }
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls keeps a null map value, such as a missing lead id, in the JSON as null
        // instead of dropping the key.
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("leadid", LeadId);
        hashMap.put("personid", UserId);

        String json = gson.toJson(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);
        try
        {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Request id GET_LEAD_WON_DETAIL_URL_CODE routes the reply to the won-detail branch of OnResponse. The dialog
            // cannot be cancelled and stays until that branch dismisses it.
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.GET_LEAD_WON_DETAIL_URL_CODE);

        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the UpdateLeadStatus request from the form fields and the stored won details, then
     * posts it; the reply is handled in OnResponse.
     */
    private void SaveLeadStatus()
    {
        String URL = WebAPIConstants.MAIN_URL + "UpdateLeadStatus";
        // An empty taskassigneeid is sent when no assignee was picked from the pop-up or loaded.
        if (assignee_id == null)
        {
            assignee_id = "";
        }
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        JsonParser parser = new JsonParser();

        // Without stored won details holding payment terms, an empty terms array is sent.
        JsonArray array = new JsonArray();
        // The chain checks the stored list, its data list and the payment terms of the first
        // entry; arr_won_detail stays null until a won-detail reply with content has arrived.
        if (arr_won_detail != null && arr_won_detail.get(0).getData() != null && !arr_won_detail.get(0).getData().isEmpty()
                && arr_won_detail.get(0).getData().get(0).getArr_paymentterms() != null)
        {
            LogUtils.printVerbose(TAG, gson.toJson(arr_won_detail.get(0).getData().get(0).getArr_paymentterms()));

            // parse payment terms to a JSON array
            array = parser.parse(gson.toJson(arr_won_detail.get(0).getData().get(0).getArr_paymentterms())).getAsJsonArray();
        }
        LogUtils.printVerbose(TAG, array.toString());

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("leadid", LeadId);
        // personid is the logged-in user id from shared preferences, not the chosen assignee.
        hashMap.put("personid", UserId);
        hashMap.put("status", LeadStatus);
        // The field holds dd/MM/yyyy text and the server receives it reordered as yyyy-MM-dd; a
        // loaded delivery date is written into the same field, so it passes through this
        // conversion too.
        hashMap.put("deliverydata", DateTimeUtils.ConvertDateFormat(cls_edt_date.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd"));
        hashMap.put("amount", cls_edt_Amount.getText().toString());
        hashMap.put("remark", cls_edt_Remark.getText().toString());
        hashMap.put("taskassigneeid", assignee_id);
        hashMap.put("companyid", CompanyId);

        // These four order fields are always sent as empty strings.
        hashMap.put("custordernumber", "");
        hashMap.put("oafno", "");
        hashMap.put("custorderdate", "");
        hashMap.put("oafdate", "");

        hashMap.put("item", assignee_id);
        // The payment terms go as the JSON array's text inside a string value, not as a nested
        // array, since the map holds only strings.
        hashMap.put("paymentterm", array.toString());

        String json = gson.toJson(hashMap);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);

        try
        {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();


            // Request id UPDATE_LEAD_STATUS_URL_CODE routes the reply to the update branch of OnResponse.
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.UPDATE_LEAD_STATUS_URL_CODE);

        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestId, String status, final String response)
    {
        // Status-update reply: on success, the text under Message or Error is toasted and the
        // screen closes; any other status toasts the raw response and closes.
        if (requestId == WebURLCode.UPDATE_LEAD_STATUS_URL_CODE)
        {
            LogUtils.printVerbose(TAG, "Respoense----" + response);
            if (status == "Success")
            {
                try
                {
                    final JSONObject jsonObject = new JSONObject(response);
                    if (response.length() > 0)
                    {
                        // Error is read after Message, so when both words occur the Error text is
                        // the one shown.
                        if (response.toLowerCase().contains("Message".toLowerCase()))
                        {
                            DisplayMessage = jsonObject.getString("Message");
                        }
                        if (response.toLowerCase().contains("Error".toLowerCase()))
                        {
                            DisplayMessage = jsonObject.getString("Error");
                        }

                        // runOnUiThread puts the toast on the UI thread whichever thread delivers
                        // this reply; the LeadStatusDialog callback fires only when this activity
                        // implements that listener.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                CustomToast.makeText(CurrentActivity, DisplayMessage, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                if (CurrentActivity instanceof LeadStatusDialog.LeadStatusDialogClickListener)
                                {
                                    ((LeadStatusDialog.LeadStatusDialogClickListener) CurrentActivity).onClick(LeadId, LeadStatus);
                                }
                            }
                        });

                        LeadStatusActivity.this.finish();
                        progressDialog.dismiss();


                    } else
                    {
                        // An empty body leaves the screen open with only the dialog dismissed.
                        progressDialog.dismiss();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // A parse failure also closes the screen, without a toast.
                    LeadStatusActivity.this.finish();
                }
            } else
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        progressDialog.dismiss();
                        LeadStatusActivity.this.finish();
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        // Won-detail reply: a literal "null" body or a message other than "Data Found" just
        // dismisses the dialog; a found result fills the lists and form.
        if (requestId == WebURLCode.GET_LEAD_WON_DETAIL_URL_CODE)
        {
            if (status == "Success")
            {
                try
                {
                    if (response == null || response.equalsIgnoreCase("null"))
                    {
                        progressDialog.dismiss();
                    } else if (response.length() > 0)
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        // The body is parsed twice: org.json for the message check and Gson into
                        // LeadWonDetailEntity.
                        LeadWonDetailEntity objSchedule = Smart.GetGSON().fromJson(response, LeadWonDetailEntity.class);
                        // Stored as a one-element list so SaveLeadStatus can later send the first
                        // entry's payment terms.
                        arr_won_detail = new ArrayList<>(Arrays.asList(objSchedule));
                        if (jsonObject.getString(WebAPIConstants.message).equalsIgnoreCase("Data Found"))
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Only the first data entry is used for both lists and the
                                    // form fields.
                                    if (arr_won_detail.get(0).getData() != null)
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                if (arr_won_detail.get(0).getData().get(0).getArr_item() != null)
                                                {
                                                    // Each list gets a new adapter built on the first
                                                    // entry's items or payment terms; a null list leaves
                                                    // its RecyclerView empty.
                                                    LeadWonItemAdapter wonItemAdapter = new LeadWonItemAdapter(CurrentActivity, arr_won_detail.get(0).getData().get(0).getArr_item());
                                                    ccl_rv_item_list.setAdapter(wonItemAdapter);
                                                    wonItemAdapter.notifyDataSetChanged();
                                                }
                                                if (arr_won_detail.get(0).getData().get(0).getArr_paymentterms() != null)
                                                {
                                                    LeadPaymentTermsAdapter paymentTermsAdapter = new LeadPaymentTermsAdapter(CurrentActivity, arr_won_detail.get(0).getData().get(0).getArr_paymentterms());
                                                    ccl_rv_payment_terms.setAdapter(paymentTermsAdapter);
                                                    paymentTermsAdapter.notifyDataSetChanged();
                                                }
                                                // "0" means no delivery assignee, so the field keeps
                                                // its text. The value is also kept as assignee_id,
                                                // so taskassigneeid keeps it unless the pop-up is
                                                // used.
                                                if (!arr_won_detail.get(0).getData().get(0).getDeliveryassignee().equals("0"))
                                                {
                                                    cls_edt_Assignee.setText(arr_won_detail.get(0).getData().get(0).getDeliveryassignee());
                                                    assignee_id = arr_won_detail.get(0).getData().get(0).getDeliveryassignee();
                                                }
                                                // Amount, delivery date and remark are overwritten
                                                // from the loaded entry, replacing today's default
                                                // date set in UIComponent.
                                                cls_edt_Amount.setText(arr_won_detail.get(0).getData().get(0).getAmount());
                                                cls_edt_date.setText(arr_won_detail.get(0).getData().get(0).getDeliverydate());
                                                cls_edt_Remark.setText(arr_won_detail.get(0).getData().get(0).getStatusremark());
                                            }
                                        });
                                    }
                                }
                            });
                            progressDialog.dismiss();
                        } else
                        {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e)
                {
                    // A parse or mapping failure only dismisses the dialog; the form keeps its
                    // defaults.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else
            {
                // A failed fetch keeps the screen open and toasts the raw response text.
                progressDialog.dismiss();
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    public interface LeadStatusDialogClickListener
    {
        public void onClick(String LeadId);
    }
}
