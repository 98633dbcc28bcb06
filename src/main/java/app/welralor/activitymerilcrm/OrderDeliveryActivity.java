/*
 * Captures a delivery confirmation for one order: the receiver's name, their contact number and a
 * drawn signature. Tapping save checks both text fields, writes the signature to a PNG in the
 * public Pictures folder and passes that file to UploadDocument. When the upload results come back
 * through onUpload, SaveAction packs the fields and those results into one multipart form field
 * and posts it. OnResponse then closes the screen if the server reports success. The progress
 * dialog that SaveAction opens is kept in a field so that OnResponse can dismiss it, and the
 * disposable container built in init is shared with UploadDocument and disposed in onDestroy.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.kyanogen.signatureview.SignatureView;
import com.rey.material.widget.Button;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Records who received an order and their signature. Saving runs in two steps: first the signature
 * PNG is uploaded through UploadDocument, then onUpload sends the delivery update under request
 * code UPDATE_VISIT_ORDER_DETAIL_URL_CODE.
 */
public class OrderDeliveryActivity extends AppCompatActivity implements WebService.WSResponse, UploadDocument.OnUploadedSuccessfully {


    /**
     * Log tag used for the verbose dumps of upload results and of the outgoing form body.
     */
    private static final String TAG = OrderDeliveryActivity.class.getSimpleName();
    /**
     * Alias for this, used as the Context inside anonymous Runnables and listeners, where a bare
     * this would refer to the inner object.
     */
    private Activity CurrentActivity = this;
    /**
     * UserId comes from shared preferences and OrderId from the launching intent; both are copied
     * into the delivery payload.
     */
    private String UserId, OrderId;
    private SignatureView signatureView;
    private Button btn_signature_clear;
    private EditText edt_ReceiverName, edt_ContactNo;
    private ProgressDialog progressDialog;
    /**
     * Created in init with the user id, server type and base URL, and reports its results back
     * through onUpload.
     */
    private UploadDocument uploadDocument;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    //region init()
    private void init() {
        // Falls back to an empty string here, while the user id given to UploadDocument below
        // falls back to "0".
        UserId = (new SharedPrefManager(CurrentActivity)).GetSPDataString("SP_UserID", "");
        // Requires the launching intent to carry extras; the "order_id" value is sent unchanged as
        // OrderId.
        OrderId = getIntent().getExtras().getString("order_id");
        // Must exist before UploadDocument is built, because the same container is handed to it.
        mCompositeDisposable = new CompositeDisposable();
        uploadDocument = new UploadDocument(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"),
                new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""),
                WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);
    }
    //endregion

    //region UIComponent()
    private void UIComponent() {
        edt_ReceiverName = (EditText) findViewById(R.id.order_delivery_edt_ReceiverName);
        edt_ContactNo = (EditText) findViewById(R.id.order_delivery_edt_ContactNo);
        signatureView = (SignatureView) findViewById(R.id.order_delivery_Signature);
        btn_signature_clear = (Button) findViewById(R.id.order_delivery_btn_signature_clear);
        // Each signature is drawn in black, which is how it appears in the saved PNG.
        signatureView.setPenColor(Color.BLACK);
        btn_signature_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wipes only the drawing; the receiver name and contact fields keep their text.
                signatureView.clearCanvas();
            }
        });
    }
    //endregion

    @Override
    public void onDestroy() {
        // Disposes the container shared with UploadDocument, releasing anything added to it before
        // the activity goes away.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The menu_task resource provides the action_save and action_cancel items handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // No file is written and nothing is uploaded until both text fields pass; a failed
                // check only shows a warning toast.
                if (Validate()) {
                    File file = CreateImage();
                    // A null result means the PNG could not be written, and CreateImage has
                    // already shown an error toast.
                    if (file != null) {
                        // The delivery update is not sent here; it starts only when the upload
                        // reports back through onUpload.
                        uploadDocument.beginUpload(file);
                    }
                }
                break;
            case R.id.action_cancel:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //region Validate()
    private Boolean Validate() {
        // Fields are checked in order, so only the first missing one is reported.
        // TextUtils.isEmpty checks length only, so text made of spaces passes.
        if (TextUtils.isEmpty(edt_ReceiverName.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Receiver's Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(edt_ContactNo.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Contact Number.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else {
            return true;
        }
    }
    //endregion

    //region CreateImage()
    private File CreateImage() {
        // The file name is fixed, so each save overwrites the previous Signature.png. The same
        // name is sent as signatureName in SaveAction.
        File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File tempFile = new File(pictureDirectory, "Signature.png");
        // A null bitmap is turned into a FileNotFoundException so that it takes the same
        // toast-and-null path as a write failure.
        Bitmap bitmap = signatureView.getSignatureBitmap();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                throw new FileNotFoundException();
            }
        } catch (Exception ex) {
            // After this catch returns null, the finally block still runs and closes the stream if
            // it was opened.
            ex.printStackTrace();
            CustomToast.makeText(CurrentActivity, "Unable to save signature.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return null;
        } finally {
            // Runs on both the success and failure paths. The bitmap check keeps the gallery scan
            // to the case where the PNG was actually written.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();

                    // Make sure it appears in the gallery

                    if (bitmap != null) {
                        String pathToMediaLink = tempFile.getAbsolutePath();
                        List<String> pathToMediaLinkCollection = new ArrayList<>();
                        pathToMediaLinkCollection.add(pathToMediaLink);
                        // Passing null MIME types lets the scanner infer the type, and the null
                        // callback means no completion is awaited.
                        MediaScannerConnection.scanFile(this, pathToMediaLinkCollection.toArray(new String[pathToMediaLinkCollection.size()]), null, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned even when flush or close threw an IOException, since that exception is only
        // printed.
        return tempFile;
    }
    //endregion

    //region SaveAction()
    private void SaveAction(ArrayList<ResponseEntity> fileData) {
        try {
            // serializeNulls keeps the files key in the JSON as an explicit null when no upload
            // results were passed in.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            Map<String, Object> map = new HashMap();
            // StatusID, assignee and received amount are sent as fixed strings; only the order,
            // person, receiver fields and company id vary.
            map.put("StatusID", "4");
            map.put(WebAPIConstants.AssigneeId, "0");
            map.put(WebAPIConstants.receivedAmount, "0");
            map.put("OrderId", OrderId);
            map.put("PersonId", UserId);
            map.put(WebAPIConstants.signatureName, "Signature.png");
            map.put(WebAPIConstants.ReceiverName, edt_ReceiverName.getText().toString());
            map.put(WebAPIConstants.ReceiverContact, edt_ContactNo.getText().toString());
            map.put(WebAPIConstants.PaymentRemark, "");
            map.put("companyid", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "0"));
            // Each upload result becomes one element of a JSON array, for example two results give
            // a two-element array under files.
            JsonArray fileArray = fileData != null ? gson.toJsonTree(fileData).getAsJsonArray() : null;
            map.put("files", fileArray);
            // The whole payload travels as pretty-printed JSON in a single form part named data,
            // not as separate form fields.
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(map))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            // The dialog cannot be cancelled by the user; OnResponse is what dismisses it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The tag UPDATE_VISIT_ORDER_DETAIL_URL_CODE is what OnResponse matches to recognise this reply.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/UpdateVisitOrderDetails/VisitOrder/DeviceType=Android", body, WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE);

        } catch (Exception ex) {
            // A failure here is only printed; if it happens before show, no dialog is displayed
            // and no request is sent.
            ex.printStackTrace();
        }
    }
    //endregion

    private class OrderDeliveryAction {
        private String AssigneeId;
        private String PersonId;
        private String signatureName;
        private String PaymentRemark;
        private String ReceiverContact;
        private String receivedAmount;
        private String OrderId;
        private String ReceiverName;
        @SerializedName("files")
        private ArrayList<ResponseEntity> files;

        public OrderDeliveryAction(String AssigneeId, String PersonId, String signatureName, String PaymentRemark,
                                   String ReceiverContact, String receivedAmount, String OrderId, String ReceiverName, ArrayList<ResponseEntity> files) {

            this.AssigneeId = AssigneeId;
            this.PersonId = PersonId;
            this.signatureName = signatureName;
            this.PaymentRemark = PaymentRemark;
            this.ReceiverContact = ReceiverContact;
            this.receivedAmount = receivedAmount;
            this.OrderId = OrderId;
            this.ReceiverName = ReceiverName;
            this.files = files;
        }
    }

    /**
     * Handles the reply to the request that SaveAction posts; replies under any other request code
     * do nothing here.
     */
    @Override
    public void OnResponse(String RequestCode, String Status, String Response) {
        if (RequestCode == WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE) {
            if (Status == "Success") {
                try {
                    // A null body, an empty body or the literal text null is skipped without
                    // parsing.
                    if (Response != null && !Response.equalsIgnoreCase("null") && Response.length() > 0) {
                        // Parsing happens on the calling thread, and only the UI work is posted
                        // with runOnUiThread.
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the screen finishes right after the toast, returning
                                // to whatever launched it.
                                if (baseEntity.statuscode == true) {
                                    CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    progressDialog.dismiss();
                                    finish();
                                } else {
                                    progressDialog.dismiss();
                                    CurrentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows the server's own error text, and the screen
                                            // stays open so the user can try saving again.
                                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception ex) {
                    // A JSON parse failure dismisses the dialog and leaves the screen open, with
                    // no message to the user.
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            } else {
                // On a non-success status, the Response text itself is shown as the error message.
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> attachmentResponses, String context) {
        // The loop requires a non-null list; each upload result is logged before the save request
        // is built.
        for (ResponseEntity attachFile : attachmentResponses) {
            LogUtils.printVerbose(TAG, "Response:" + attachFile.toString());
        }
        SaveAction(attachmentResponses);

    }
}
