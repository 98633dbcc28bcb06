/*
 * Shows how many locally stored records are still waiting to sync (orders, check-ins, tour
 * expenses, visits) and uploads them to the server when the matching card is tapped. Counts come
 * from the local tables via Smart.Select on each table's unsynced flag and are written into static
 * TextViews that every sync path later rewrites. Orders go up one request at a time, with each
 * reply marking its row and sending the next; expenses go as separate multipart requests started
 * together; visits go in one JSON body. Replies arrive through the two OnResponse overloads, and
 * rows are marked synced with UPDATE clauses whose values pass through sqlValue.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.welralor.CRMDatabaseManager.TabForeignTourExpenseData;
import app.welralor.CRMDatabaseManager.TabVisitEntryCRM;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CheckInSubmitEntity;
import app.welralor.entities.DatabaseOrderDataVoNew;
import app.welralor.entities.OrderSubmitEntity;
import app.welralor.entities.OrderSubmitEntityNew;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.SaveForeignExpenseEntity;
import app.welralor.entitiesCRM.SaveVisitEntryCRMEntity;
import app.welralor.entitiesCRM.SubmitVisitDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the click listener for its four cards and as the WebService callback in both forms: the
 * plain one used by orders and visits, and the one with an extra value used by expenses.
 */
public class SubmitDataActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, WebService.WSResponseWithExtra{
    /**
     * Kept as a field so the anonymous Runnables and the WebService calls can pass the activity as
     * their context.
     */
    private Activity CurrentActivity = this;
    private static final String TAG = SubmitDataActivity.class.getSimpleName();
    /**
     * Filled by InitData from shared preferences, falling back to "0" when nothing is stored;
     * UserId and CompanyId go into the order upload object, and UserId also goes into each visit
     * record.
     */
    private String UserId, CompanyId;
    private CardView cv_submit_checkindata,cv_submit_order,cv_submit_tour_expense,cv_submit_visit_data;
    /**
     * Static so the static setCounter can reach them; they point at the views of the most recently
     * created instance, so setCounter needs UIComponent to have run first or each setText would
     * hit null.
     */
    private static TextView txt_submit_checkin_counter, txt_submit_order_counter,txt_submit_tour_expense_counter,txt_submit_visit_data_counter;
    /**
     * Created and shown in SubmitVisitEntry and dismissed by the visit reply handler once the
     * server answers.
     */
    private ProgressDialog progressDialog;

    /**
     * Rebuilds all four counters from the row count of each table whose sync flag is 0, showing
     * "0" for a null or empty result. For example, three TabOrderList rows with is_sync=0 and one
     * with is_sync=1 show "3". The flag column is spelled differently per table (is_sync, IsSync,
     * isync, issync), so each query must keep its own spelling.
     */
    public static void setCounter(){
        ArrayList<TabOrderList> arr_order = Smart.Select("is_sync=0", TabOrderList.class);
        if (arr_order != null && arr_order.size() > 0) {
            txt_submit_order_counter.setText(String.valueOf(arr_order.size()));
        } else {
            txt_submit_order_counter.setText("0");
        }

        ArrayList<TabEmployeeCheckIn> arr_checkin = Smart.Select("IsSync=0", TabEmployeeCheckIn.class);
        if (arr_checkin != null && arr_checkin.size() > 0) {
            txt_submit_checkin_counter.setText(String.valueOf(arr_checkin.size()));
        } else {
            txt_submit_checkin_counter.setText("0");
        }

        ArrayList<TabForeignTourExpenseData.TabForeignExpenseList> arrTFEL = Smart.Select("isync=0", TabForeignTourExpenseData.TabForeignExpenseList.class);
        if (arrTFEL != null && arrTFEL.size() > 0) {
            txt_submit_tour_expense_counter.setText(String.valueOf(arrTFEL.size()));
        } else {
            txt_submit_tour_expense_counter.setText("0");
        }

        ArrayList<TabVisitEntryCRM.TabSaveForeignVisit> arrTSFV = Smart.Select("issync=0", TabVisitEntryCRM.TabSaveForeignVisit.class);
        if (arrTSFV != null && arrTSFV.size() > 0) {
            txt_submit_visit_data_counter.setText(String.valueOf(arrTSFV.size()));
        } else {
            txt_submit_visit_data_counter.setText("0");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_data);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters here: InitData loads the ids, UIComponent binds the static counters and
        // setCounter then writes into them.
        InitData();
        UIComponent();
        setCounter();
    }
    private void InitData() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "0");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");
    }
    private void UIComponent() {
        cv_submit_checkindata = findViewById(R.id.cv_submit_checkindata);
        cv_submit_order = findViewById(R.id.cv_submit_order);
        cv_submit_tour_expense = findViewById(R.id.cv_submit_tour_expense);
        cv_submit_visit_data = findViewById(R.id.cv_submit_visit_data);

        txt_submit_checkin_counter = findViewById(R.id.txt_submit_checkin_counter);
        txt_submit_order_counter = findViewById(R.id.txt_submit_order_counter);
        txt_submit_tour_expense_counter = findViewById(R.id.txt_submit_tour_expense_counter);
        txt_submit_visit_data_counter = findViewById(R.id.txt_submit_visit_data_counter);

        cv_submit_checkindata.setOnClickListener(this);
        cv_submit_order.setOnClickListener(this);
        cv_submit_tour_expense.setOnClickListener(this);
        cv_submit_visit_data.setOnClickListener(this);

        // Both cards are hidden here without a condition, so their click branches run only if the
        // layout is shown some other way; the order card is hidden as well when the user lacks
        // view permission on OrderDetails.
        cv_submit_tour_expense.setVisibility(View.GONE);
        cv_submit_visit_data.setVisibility(View.GONE);

        if (!Smart.CheckUserPermission("OrderDetails", "IsView")) {
            cv_submit_order.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each card first reads its own counter: empty text or a value of 0 shows an
        // already-submitted toast instead of sending anything. Integer.parseInt relies on the
        // counters holding only digits, which holds because every writer in this class sets either
        // a size or "0".
        switch (v.getId()) {
            case R.id.cv_submit_checkindata:
                if (txt_submit_checkin_counter.getText().length() > 0) {
                    if (Integer.parseInt(txt_submit_checkin_counter.getText().toString()) > 0) {
                        // Check-ins are not uploaded from here; this only opens
                        // DisplayCheckInDataActivity, which lists the pending check-ins.
                        Intent intent = new Intent(SubmitDataActivity.this, DisplayCheckInDataActivity.class);
                        startActivity(intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, "All data already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "All data already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.cv_submit_order:
                if (txt_submit_order_counter.getText().length() > 0) {
                    if (Integer.parseInt(txt_submit_order_counter.getText().toString()) > 0) {
                        // Orders are sent only when the check-in counter text is exactly "0", so
                        // pending check-ins must be synced before any order can go up.
                        if(txt_submit_checkin_counter.getText().toString().equalsIgnoreCase("0")){
                            // The pending list is read again from the table instead of trusting
                            // the counter text, so the id sent is that of a row still unsynced
                            // right now.
                            ArrayList<TabOrderList> arr = Smart.Select("is_sync=0", TabOrderList.class);
                            if (arr.size() > 0) {
                                // Only the first pending order is sent here. Each further order is
                                // sent from the SAVE_ORDER_URL_CODE response handler after the previous one is
                                // marked synced, so orders go up one request at a time.
                                SaveOrder(String.valueOf(arr.get(0).getId()));
                            }
                        }else{
                            CustomToast.makeText(CurrentActivity, "Please Sync First CheckIn Data.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, "All data already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "All data already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.cv_submit_tour_expense:
                if (txt_submit_tour_expense_counter.getText().length() > 0) {
                    if (Integer.parseInt(txt_submit_tour_expense_counter.getText().toString()) > 0) {
                        SubmitExpense();
                    } else {
                        CustomToast.makeText(CurrentActivity, "All Expense already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "All Expense already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.cv_submit_visit_data:
                if (txt_submit_visit_data_counter.getText().length() > 0) {
                    if (Integer.parseInt(txt_submit_visit_data_counter.getText().toString()) > 0) {
                        SubmitVisitEntry();
                    } else {
                        CustomToast.makeText(CurrentActivity, "All Visit already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "All Visit already Submitted.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }
    /**
     * Builds the upload object for one local order id with the "I" flag plus the user and company
     * ids, then posts it as the multipart form field "data". Nulls are serialized so every field
     * is present in the JSON even when empty.
     */
    private void SaveOrder(String OrderID) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        DatabaseOrderDataVoNew dbOPD = Smart.getOrderDetailForUploadObjectForNewAPI(CurrentActivity, OrderID, "I", UserId, CompanyId);
        LogUtils.printVerbose(TAG, TAG + "OrderVO--" + gson.toJson(dbOPD));
        RequestBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", gson.toJson(dbOPD)).build();
        try {
            // The SAVE_ORDER_URL_CODE tag routes the reply to the order case in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/OrderNew/SaveOrderDataForApp/DeviceType=Android", formBody, WebURLCode.SAVE_ORDER_URL_CODE);
        } catch (IOException e) {
            // An IOException is only printed: no toast is shown and no further order is sent until
            // the card is tapped again.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String taskType, String status, final String Response) {
        // Both cases compare status with ==, so the "Success" branch is taken only when WebService
        // passes that exact String instance.
        String rStatus = taskType;
        switch (rStatus) {
            // Order reply: on a true statuscode the local row matching the returned customer id
            // and temporary order id gets the server order id and is_sync '1', then the next
            // unsynced order is sent. This continues until the table has no is_sync=0 row left.
            case "124":
                if (status == "Success") {
                    try {
                        OrderSubmitEntityNew osen = Smart.GetGSON().fromJson(Response, OrderSubmitEntityNew.class);
                        if (osen.statuscode) {
                            // Example: customerid 15 and temporderid 7 give customer_id='15' and
                            // _id='7'; orderid 900 gives server_order_id ='900', is_sync = '1'.
                            String whereClauseForOrderList = "customer_id=" + sqlValue(osen.data.getCustomerid()) + " and _id=" + sqlValue(osen.data.getTemporderid());
                            String valuesClauseForOrderList = "server_order_id =" + sqlValue(osen.data.getOrderid()) + ", " + "is_sync = '1'";
                            Smart.Update(whereClauseForOrderList, TabOrderList.class, valuesClauseForOrderList);
                            // Runs on the UI thread because it writes the counter TextView and
                            // starts the next upload from there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<TabOrderList> arr = Smart.Select("is_sync=0", TabOrderList.class);
                                    // Each step relies on the update above having matched the sent
                                    // row; if it matched none, the same order stays is_sync=0 and
                                    // is picked again here.
                                    if (arr.size() > 0) {
                                        txt_submit_order_counter.setText(String.valueOf(arr.size()));
                                        // Example: with three pending orders, the first reply
                                        // leaves two, so the counter shows "2" and the next
                                        // lowest-listed row is sent.
                                        SaveOrder(String.valueOf(arr.get(0).getId()));
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "Order Submited Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        txt_submit_order_counter.setText("0");
                                    }
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(CurrentActivity, "Order submission failed.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A parse failure or a null data object lands here and shows a generic
                        // toast; the chain of orders stops at that point.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-success status shows the raw response text as a long toast.
                            CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            // Visit reply: the single parsed entity is wrapped in a one-element list and, on a
            // true statuscode, every returned visit is marked synced and the counter is set to "0"
            // without a recount.
            case "507":
                if (status == "Success") {
                    try {
                        // An empty response body only dismisses the dialog, with no message to the
                        // user.
                        if (Response.length() > 0) {
                            SubmitVisitDataEntity submitVisitDataEntity = Smart.GetGSON().fromJson(Response, SubmitVisitDataEntity.class);
                            final ArrayList<SubmitVisitDataEntity> arr_visit = new ArrayList<>(Arrays.asList(submitVisitDataEntity));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_visit.get(0).statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Visit Data Submited Successfully.!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        updateVisitList(arr_visit.get(0).arr);
                                        txt_submit_visit_data_counter.setText("0");
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "Visit Data Submit Failed!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                            // Dismissed on the calling thread right after posting the Runnable, so
                            // the toast may appear after the dialog is gone; every branch of this
                            // case ends by dismissing it.
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
        }
    }



    /**
     * Turns any value into a single-quoted SQL literal with embedded single quotes doubled, going
     * through String.valueOf first so a null becomes the text 'null'. Example: 42 becomes '42' and
     * O'Neil becomes 'O''Neil'.
     */
    private static String sqlValue(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Marks each order in the list as synced in turn, using the same customer-id and temporary-id
     * match and the same values as the single-order reply handler.
     */
    public void updateOrderSynStatus(ArrayList<OrderSubmitEntity.Data> list) {
        for (int i = 0; i < list.size(); i++) {
            String whereClauseForOrderList = "customer_id=" + sqlValue(list.get(i).getCustomerid()) + " and _id=" + sqlValue(list.get(i).getTemporderid());
            String valuesClauseForOrderList = "server_order_id =" + sqlValue(list.get(i).getOrderid()) + ", " + "is_sync = '1'";
            Smart.Update(whereClauseForOrderList, TabOrderList.class, valuesClauseForOrderList);
        }
    }

    /**
     * For each result, offlineid selects the local check-in row by _id, which then stores the
     * server check-in id and IsSync '1'.
     */
    public void updateCheckInSynStatus(ArrayList<CheckInSubmitEntity.Data> list) {
        for (int i = 0; i < list.size(); i++) {
            String whereClauseForCheckIn = "_id=" + sqlValue(list.get(i).offlineid);
            String valuesClauseForCheckIn = "ServerCheckinID =" + sqlValue(list.get(i).EmployeeCheckinID) + ", " + "IsSync = '1'";
            Smart.Update(whereClauseForCheckIn, TabEmployeeCheckIn.class, valuesClauseForCheckIn);
        }
    }


    /**
     * Makes two updates per returned visit: the visit row matched by its local tempid gets the
     * server visit id and issync '1'. Then still-unsynced check-ins pointing at that tempid are
     * repointed to the server id. Example: tempid 5 and visitid 901 turn check-ins with
     * CheckedPlaceIdDetail '5' and IsSync '0' into '901'.
     */
    public void updateVisitList(ArrayList<SubmitVisitDataEntity.Data> list) {
        for (int i = 0; i < list.size(); i++) {
            String whereClause = "_id=" + sqlValue(list.get(i).tempid);
            String valuesClause = "servervisitid =" + sqlValue(list.get(i).visitid) + ", " + "issync = '1'";
            Smart.Update(whereClause, TabVisitEntryCRM.TabSaveForeignVisit.class, valuesClause);

            // Only check-ins with IsSync '0' are touched, so check-ins already sent keep the value
            // they were uploaded with.
            String whereClauseCHeckin = "CheckedPlaceIdDetail=" + sqlValue(list.get(i).tempid) + " and IsSync = '0'";
            String valuesClauseChekin = "CheckedPlaceIdDetail =" + sqlValue(list.get(i).visitid);
            Smart.Update(whereClauseCHeckin, TabEmployeeCheckIn.class, valuesClauseChekin);
        }
    }


    /**
     * One multipart request is sent per unsynced expense, all started in this loop without waiting
     * for replies. Each request carries the local row id as its extra value so the SAVE_FOREIGN_EXPENSE_URL_CODE handler
     * can mark that one row.
     */
    private void SubmitExpense(){
        // Primary keys come back as strings, which are then quoted into the _id and
        // tempforeignexpenseid lookups below.
        ArrayList<String> arrExpnese = Smart.getPrimaryKeyListOfTable("TabForeignExpenseList", "isync=?", new String[]{"0"});
        LogUtils.printVerbose(TAG, "Total--" + arrExpnese.size());
        for (int i = 0; i < arrExpnese.size(); i++) {
            LogUtils.printVerbose(TAG, "arr----------" + i + "--------" + arrExpnese.get(i));
            // Only the first row is used; the query is by primary key, so at most one row matches
            // an id taken from the key list above.
            ArrayList<TabForeignTourExpenseData.TabForeignExpenseList> arr_exp_data = Smart.Select("_id='" + arrExpnese.get(i) + "'", TabForeignTourExpenseData.TabForeignExpenseList.class);
            LogUtils.printVerbose(TAG, "Total-arr_exp_data-" + arr_exp_data.size());
            SaveForeignExpenseEntity.ForeignExpenseData foreignExpenseData = new SaveForeignExpenseEntity.ForeignExpenseData(
                    arr_exp_data.get(0).foreignexpenseid,
                    arr_exp_data.get(0).foreigntourid,
                    arr_exp_data.get(0).personid,
                    arr_exp_data.get(0).cityid,
                    arr_exp_data.get(0).areaid,
                    arr_exp_data.get(0).date,
                    arr_exp_data.get(0).paymentmodeid,
                    arr_exp_data.get(0).currencytypeid,
                    arr_exp_data.get(0).amount,
                    arr_exp_data.get(0).foreignexpensetypeid,
                    arr_exp_data.get(0).foreignexpensesubtypeid,
                    arr_exp_data.get(0).remarks,
                    arr_exp_data.get(0).fromlocation,
                    arr_exp_data.get(0).tolocation,
                    arr_exp_data.get(0).forexcardnumber,
                    arr_exp_data.get(0).ispersonalexpense,
                    arr_exp_data.get(0).conversioncurrencytypeid,
                    arr_exp_data.get(0).conversioncharges,
                    arr_exp_data.get(0).refno,
                    arr_exp_data.get(0).processingcurrencytypeid,
                    arr_exp_data.get(0).processingcharges);

            // Documents are linked to the expense by tempforeignexpenseid, which holds the local
            // expense id, not the server one.
            ArrayList<TabForeignTourExpenseData.TabForeignExpenseDocumentList> arr_docs = Smart.Select("tempforeignexpenseid='" + arrExpnese.get(i) + "'", TabForeignTourExpenseData.TabForeignExpenseDocumentList.class);
            ArrayList<String> arr = new ArrayList<>();
            String documentname = "";
            for (int j = 0; j < arr_docs.size(); j++) {
                // Names are joined with a trailing comma that the step below trims. Example: a.pdf
                // and b.jpg give "a.pdf,b.jpg"; no documents leave "".
                documentname += arr_docs.get(j).documentname + ",";
                arr.add(arr_docs.get(j).documentpath);
            }
            if (!TextUtils.isEmpty(documentname)) {
                documentname = documentname.substring(0, documentname.length() - 1);
            }
            SaveForeignExpenseEntity saveForeignExpenseEntity = new SaveForeignExpenseEntity(documentname, foreignExpenseData);

            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            JsonParser parser = new JsonParser();
            try {

                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("data", gson.toJson(saveForeignExpenseEntity));
                for (int j = 0; j < arr.size(); j++) {
                    // Each document path becomes one file part whose field name and file name are
                    // both the file's own name, typed with the content type the URL connection
                    // reports for it.
                    File f = new File(arr.get(j));
                    LogUtils.printVerbose(TAG, "FileName--" + arr.get(j));
                    URLConnection connection = f.toURL().openConnection();
                    String path = connection.getContentType();
                    // A path whose file no longer exists adds no part, while its name still
                    // appears in the documentname list sent in the JSON.
                    if (f.exists()) {
                        connection.getInputStream().close();
                        builder.addFormDataPart(f.getName(), f.getName(), RequestBody.create(MediaType.parse(path), f));
                    }
                }
                MultipartBody fbody = builder.build();
                // The local expense id goes along as the extra value so the reply handler can mark
                // exactly this row; these calls do not wait on each other.
                WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/SaveForeignExpense/DeviceType=Android", fbody, WebURLCode.SAVE_FOREIGN_EXPENSE_URL_CODE, arrExpnese.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps the visit list so Gson emits it under a top-level "VisitRecord" key, giving a body of
     * the form {"VisitRecord":[...]}.
     */
    public class VisitRecord{
        @SerializedName("VisitRecord")
        public ArrayList<SaveVisitEntryCRMEntity> saveVisitEntryCRMEntity;
        public VisitRecord(ArrayList<SaveVisitEntryCRMEntity> saveVisitEntryCRMEntity) {
            this.saveVisitEntryCRMEntity = saveVisitEntryCRMEntity;
        }
        public ArrayList<SaveVisitEntryCRMEntity> getSaveVisitEntryCRMEntity() {
            return saveVisitEntryCRMEntity;
        }
        public void setSaveVisitEntryCRMEntity(ArrayList<SaveVisitEntryCRMEntity> saveVisitEntryCRMEntity) {
            this.saveVisitEntryCRMEntity = saveVisitEntryCRMEntity;
        }
    }
    /**
     * All unsynced visits are sent together in one JSON body under the "VisitRecord" key, and the
     * result comes back under task OFFLINE_SAVE_VISIT_ENTRY_URL_CODE. Deliverables and unplanned remarks are looked up by the
     * local visit id. Only the first unplanned remark row is used.
     */
    private void SubmitVisitEntry(){

        ArrayList<String> arrSaveForeignVisit = new ArrayList<>();
        // Ids of every visit row whose issync is 0, used both to select the row and to find its
        // deliverables and remarks.
        arrSaveForeignVisit = Smart.getPrimaryKeyListOfTable("TabSaveForeignVisit", "issync=?", new String[]{"0"});

        LogUtils.printVerbose(TAG,"Total--" + arrSaveForeignVisit.size());
        VisitRecord visitRecord = null;
        ArrayList<SaveVisitEntryCRMEntity> dataModels = new ArrayList<>();

        for (int i = 0; i < arrSaveForeignVisit.size(); i++) {
            // Selected by primary key, so this inner loop runs at most once per id.
            ArrayList<TabVisitEntryCRM.TabSaveForeignVisit> arrTSFV = Smart.Select("_id='" + arrSaveForeignVisit.get(i) + "'", TabVisitEntryCRM.TabSaveForeignVisit.class);
            for (int j = 0; j < arrTSFV.size(); j++) {
                // Built straight from the stored row, except that two arguments are fixed to ""
                // and false for every visit whatever the row holds.
                SaveVisitEntryCRMEntity.ForeignVisit foreignVisit = new SaveVisitEntryCRMEntity.ForeignVisit(arrTSFV.get(j).foreignvisitstartdate,
                        arrTSFV.get(j).foreignvisitenddate,
                        arrTSFV.get(j).foreigntourid,
                        arrTSFV.get(j).foreigntourplanid,
                        arrTSFV.get(j).foreigncustomerid,
                        arrTSFV.get(j).foreigncontactpersonid,
                        arrTSFV.get(j).visitobjectiveid,
                        arrTSFV.get(j).foreignvisitid,
                        arrTSFV.get(j).isplannedvisit,
                        arrTSFV.get(j).foreignwayforward,
                        arrTSFV.get(j).typeid,
                        "",
                        arrTSFV.get(j).jointvisitorid,
                        arrTSFV.get(j).visitorname,
                        false,
                        arrTSFV.get(j).nextvisitdate,
                        arrTSFV.get(j).nextvisitobjectives,
                        arrTSFV.get(j).cancelcomment,
                        arrTSFV.get(j).cancelreasoncodeid,
                        arrTSFV.get(j).ischeckin);

                // Deliverables are matched by foreignvisitid against the local visit id; an empty
                // result sends an empty list, not null.
                ArrayList<TabVisitEntryCRM.TabSaveDeliverable> arrDeliverableData = Smart.Select("foreignvisitid='" + arrSaveForeignVisit.get(i) + "'", TabVisitEntryCRM.TabSaveDeliverable.class);
                ArrayList<SaveVisitEntryCRMEntity.ForeignTourDeliverableData> arrFTDD = new ArrayList<>();
                if (arrDeliverableData.size() > 0) {
                    for (int k = 0; k < arrDeliverableData.size(); k++) {
                        SaveVisitEntryCRMEntity.ForeignTourDeliverableData foreignTourDeliverableData = new SaveVisitEntryCRMEntity.ForeignTourDeliverableData(arrDeliverableData.get(k).foreigntourdeliverableid,
                                arrDeliverableData.get(k).remarks);
                        arrFTDD.add(foreignTourDeliverableData);
                    }
                }
                ArrayList<TabVisitEntryCRM.TabVisitUnplannedRemark> arrTVUR = Smart.Select("foreignvisitid='" + arrSaveForeignVisit.get(i) + "'", TabVisitEntryCRM.TabVisitUnplannedRemark.class);
                String unplannedremark = "";
                if (arrTVUR.size() > 0) {
                    // An empty or null remark in the first row leaves the empty string, so the
                    // field is still sent.
                    if (!TextUtils.isEmpty(arrTVUR.get(0).unplannedremark)) {
                        unplannedremark = arrTVUR.get(0).unplannedremark;
                    }
                }
                // The local visit id is sent with each record; updateVisitList later matches the
                // reply's tempid against _id, so the server needs to echo this id for the rows to
                // be marked.
                dataModels.add(new SaveVisitEntryCRMEntity(foreignVisit, arrFTDD, unplannedremark,UserId,arrSaveForeignVisit.get(i)));
            }
        }
        visitRecord = new VisitRecord(dataModels);
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        LogUtils.printVerbose(TAG,gson.toJson(visitRecord));
        // Sent as a JSON body, not multipart; the click handler only calls this when the counter
        // is above 0, so the list is expected to be non-empty.
        final RequestBody formBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(visitRecord));
        try {
            // The dialog is not cancelable, so the user stays on this screen until the OFFLINE_SAVE_VISIT_ENTRY_URL_CODE
            // handler dismisses it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/SaveOfflineVisitEntry/DeviceType=Android", formBody, WebURLCode.OFFLINE_SAVE_VISIT_ENTRY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * extraParam is the local expense id passed in SubmitExpense. A non-success status for SAVE_FOREIGN_EXPENSE_URL_CODE
     * is dropped without a message.
     */
    @Override
    public void OnResponse(String taskType, String extraParam, String status, final String Response) {
        String rStatus = taskType;
        switch (rStatus) {
            // Expense reply: a true statuscode marks only the row named by extraParam; a false one
            // shows the server's error message. Since the requests run in parallel, replies may
            // come in any order, and each only touches its own row.
            case "203":
              if (status == "Success") {
                    try {
                        if (Response.length() > 0) {
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(baseEntity.statuscode){
                                        // extraParam is read inside the anonymous Runnable, which
                                        // works because the parameter is never reassigned.
                                        updateTourExepsneSynStatus(extraParam);
                                    }else{
                                        CustomToast.makeText(CurrentActivity,baseEntity.errordata.message,Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }

                break;
        }
    }

    /**
     * Marks one expense synced and recounts from the table instead of decrementing, so replies
     * arriving in any order still leave the right figure. Example: three pending, the reply for id
     * 12 sets that row's isync to '1' and the counter shows "2".
     */
    public void updateTourExepsneSynStatus(String expenseiddId) {
        LogUtils.printVerbose(TAG, "Expense Marked as Sync --" + expenseiddId);
        String whereClause = "_id=" + sqlValue(expenseiddId);
        String valuesClause = "isync = '1'";
        Smart.Update(whereClause, TabForeignTourExpenseData.TabForeignExpenseList.class, valuesClause);
        ArrayList<TabForeignTourExpenseData.TabForeignExpenseList> list = Smart.Select("isync=0", TabForeignTourExpenseData.TabForeignExpenseList.class);
        if (list != null && list.size() > 0) {
            // Runs on the UI thread because the reply handler posts the call through runOnUiThread
            // before writing the counter.
            txt_submit_tour_expense_counter.setText("" + list.size());
        } else {
            txt_submit_tour_expense_counter.setText("0");
        }
    }
}
