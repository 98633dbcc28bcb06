/*
 * Handles the receiver sign-off for a service call, driven by the Save menu item. Validate checks
 * the two text fields and calls CreateImage, which writes the drawn signature into the shared
 * field file. Validate then hands that file to uploadDocument. When the uploader calls onUpload
 * with its results, SaveServiceCallWithSignature adds the name, number and results to the map
 * taken from the intent and posts it. OnResponse shows the outcome of that post and finishes the
 * screen on success.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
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
import com.kyanogen.signatureview.SignatureView;
import com.rey.material.widget.Button;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Collects the receiver's name, contact number and signature. It writes the signature to a PNG and
 * uploads it, then posts the incoming service-call map with these fields added. The save reply is
 * matched by the tag SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE.
 */
public class ServiceCallSignatureActivity extends AppCompatActivity implements WebService.WSResponse, UploadDocument.OnUploadedSuccessfully
{

    private static final String TAG = ServiceCallSignatureActivity.class.getSimpleName();

    /**
     * Kept as an Activity reference so the anonymous listeners and Runnables below can use it as a
     * Context without qualifying this.
     */
    private Activity CurrentActivity = this;
    private EditText edt_PersonName, edt_ContactNo;
    private SignatureView signatureView;
    private Button btn_signature_clear;
    private ProgressDialog progressDialog;
    /**
     * Holds the absolute path of each signature PNG handed to the uploader; every save that passes
     * the field checks appends one more path.
     */
    private ArrayList<String> arr_img;
    private String UserId,OrderId;


    /**
     * Service-call fields received through the launching intent; SaveServiceCallWithSignature adds
     * its keys to this same map and serializes it, so it has to be set before a save runs.
     */
    Map<String, Object> map;
    /**
     * Set by CreateImage to the PNG for the current save and read straight afterwards by Validate;
     * each save replaces it.
     */
    File file;
    private ArrayList<ResponseEntity> documentResponseArrayList = new ArrayList<>();
    /**
     * Created in UIComponent before the uploader, because UploadDocument is constructed with it.
     */
    private CompositeDisposable mCompositeDisposable;

    private UploadDocument uploadDocument;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_call_signature);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if (getIntent() != null)
        {
            // The extra is cast to HashMap; if the intent carries no such extra, map stays null.
            map = (HashMap<String, Object>) intent.getSerializableExtra("hashmapobject");
        }

        // Runs after setContentView because it looks up views in the inflated layout.
        UIComponent();
    }

    private void UIComponent()
    {

        mCompositeDisposable = new CompositeDisposable();

        // Falls back to "0" when no user id has been stored.
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
        // The uploader is passed this activity, which implements
        // UploadDocument.OnUploadedSuccessfully, together with the stored server type (default "")
        // and the base URL.
        uploadDocument = new UploadDocument(UserId, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);

        edt_PersonName = findViewById(R.id.service_call_sign_edt_PersonName);
        edt_ContactNo = findViewById(R.id.service_call_sign_edt_ContactNo);
        signatureView = findViewById(R.id.service_call_sign_Signature);
        btn_signature_clear = findViewById(R.id.service_call_sign_btn_signature_clear);
        // Sets the stroke colour for drawing, and therefore for the bitmap that is later saved.
        signatureView.setPenColor(Color.BLACK);

        arr_img = new ArrayList<>();


        btn_signature_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the drawing is cleared; the name and contact fields and any PNG already
                // written are kept.
                signatureView.clearCanvas();
            }
        });

    }

    /**
     * Returns false after a warning toast for the first empty field, checking the name before the
     * contact number. Otherwise it writes and uploads the signature and returns true. Example:
     * with both fields blank, only the name warning appears.
     */
    private Boolean Validate()
    {
        if (TextUtils.isEmpty(edt_PersonName.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, "Please Enter Receiver's Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        if (TextUtils.isEmpty(edt_ContactNo.getText().toString()))
        {
            CustomToast.makeText(CurrentActivity, "Please Enter Contact Number.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        // Reached only when both fields are filled, so no PNG is written for an incomplete form.
        CreateImage();

        // CreateImage assigns file at its start, so this refers to the file created in that call.
        if (file != null)
        {
            uploadDocument.beginUpload(file);
            arr_img.add(file.getAbsolutePath());
        }

        return true;
    }

    // Saves the signature as a PNG in the public Pictures folder and registers it with the media scanner.
    private void CreateImage()
    {
        // Declared outside the try so the finally block can flush and close it.
        FileOutputStream fileOutputStream = null;

        // The name is the current time to the second in yyyyMMddHHmmss form plus ".png". Two saves
        // within the same second get the same name, and FileOutputStream then overwrites the
        // earlier file.
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getDateTime() + ".png");
        Bitmap bitmap = signatureView.getSignatureBitmap();

        try
        {
            fileOutputStream = new FileOutputStream(file);
            if (bitmap != null)
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            else
            {
                // Turns a missing bitmap into an exception, so it is logged like a write failure;
                // the finally block still closes the stream.
                throw new FileNotFoundException();
            }
        }
        catch (Exception e)
        {
            // Errors are printed and not rethrown, so Validate carries on either way.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (fileOutputStream != null)
                {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The media scan is skipped when no bitmap was available, so only files that
                    // were written with a signature are registered.
                    if (bitmap != null)
                    {
                        // Below KitKat, a connection-based client does the scan; from KitKat on,
                        // the static MediaScannerConnection.scanFile helper is used with a
                        // one-element path array.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                        {
                            new MyMediaScanner(ServiceCallSignatureActivity.this, file);
                        }
                        else
                        {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(file.getAbsolutePath());
                            String[] imagePathArray = list.toArray(new String[list.size()]);
                            MediaScannerConnection.scanFile(this, imagePathArray, null, null);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> response, String extras)
    {
        // Replaces the whole list. Its entries become the "files" array in the save request, which
        // is posted now that the upload has finished.
        documentResponseArrayList = response;
        SaveServiceCallWithSignature();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates menu_task, whose action_save and action_cancel items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case R.id.action_save:
                // Nothing is posted unless both fields are filled. Validate starts the image
                // upload, and onUpload posts the save once it has finished.
                Validate();

                break;
            case R.id.action_cancel:
                // Leaves without writing, uploading or posting anything.
                finish();
                break;
        }
        // Both handled cases still return the superclass result instead of true.
        return super.onOptionsItemSelected(item);
    }

    private void SaveServiceCallWithSignature()
    {
        // serializeNulls keeps "files": null in the JSON instead of dropping the key when the
        // upload delivered no result.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        // Pretty printing also shapes the text of the "data" part, because the same Gson instance
        // serializes the map.
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        try
        {
            // Written into the map taken from the intent, so repeated saves overwrite these keys
            // rather than adding new ones.
            map.put("signatureby", edt_PersonName.getText().toString());
            map.put("signaturebycontactnumber", edt_ContactNo.getText().toString());
            // The upload results delivered to onUpload; an empty list is sent as null.
            map.put("files", documentResponseArrayList.size() > 0 ? gson.toJsonTree(documentResponseArrayList).getAsJsonArray() : null);

            // The whole request is a single form field named "data" that holds the map as JSON.
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data",
                            gson.toJson(map)
                    )
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            // A new spinner that cannot be cancelled is shown for each save; OnResponse dismisses
            // it on each path it handles for this tag.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE is the request tag; it comes back as the url argument of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/ServiceCallDataWithSignature/Post", requestBody, WebURLCode.SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void OnResponse(String url, String status, String response)
    {
        // Replies for other tags are ignored; the tag comparison ignores case.
        if (url.equalsIgnoreCase(WebURLCode.SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE))
        {
            // Only the exact word "Success" counts; any other status shows the response text as an
            // error toast.
            if ("Success".equals(status))
            {
                try
                {
                    // Empty bodies, null and the literal text "null" are not parsed; the spinner
                    // is dismissed for them.
                    if (response != null && !response.equalsIgnoreCase("null") && response.length() > 0)
                    {
                        // BaseEntity supplies statuscode, which decides the branch, and
                        // errordata.message, which is used for the failure toast.
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // When true, the activity finishes after the success toast; when
                                // false, it stays open, so the user can correct the input and save
                                // again.
                                if (baseEntity.statuscode)
                                {
                                    CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    progressDialog.dismiss();
                                    finish();
                                }
                                else
                                {
                                    progressDialog.dismiss();
                                    CurrentActivity.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                                progressDialog.dismiss();
                            }
                        });
                    }
                    else
                    {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception ex)
                {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
            else
            {
                CurrentActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The raw response body is shown as the error text.
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Client used on the pre-KitKat path. It connects in its constructor, scans its one file once
     * connected, and disconnects when the scan reports completion, so each instance serves a
     * single file.
     */
    private class MyMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
    {
        private MediaScannerConnection mSC;
        private File mFi;

        MyMediaScanner(Context context, File f)
        {
            mFi = f;
            mSC = new MediaScannerConnection(context, MyMediaScanner.this);
            mSC.connect();
        }

        @Override
        public void onMediaScannerConnected()
        {
            mSC.scanFile(mFi.getAbsolutePath(), null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri)
        {
            mSC.disconnect();
        }
    }


    private String getDateTime()
    {
        // Locale.ENGLISH keeps the digits in ASCII form whatever the device locale is, so file
        // names keep the same shape.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }

}
