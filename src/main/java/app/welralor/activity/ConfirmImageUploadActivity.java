/*
 * Shows an image file chosen elsewhere and uploads it in two stages. A button tap hands the file
 * to UploadDocument. When onUpload delivers the stored-file entries, they are attached to the
 * entity that came in with the intent, serialized to JSON and posted as a multipart "data" field
 * to the distributor image endpoint. OnResponse matches the reply by request code: on success it
 * returns the server's file name to the caller with RESULT_OK and closes, otherwise it shows the
 * server's error text.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorUploadImageEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MultipartBody;

public class ConfirmImageUploadActivity extends AppCompatActivity implements WebService.WSResponse, UploadDocument.OnUploadedSuccessfully {

    private static final String TAG = "ConfirmImageUploadActivity";

    private Activity CurrentActivity = this;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Entity received under the "arr_data" extra; its file path drives both the preview and the
     * upload, and its list is filled just before posting.
     */
    private DistributorUploadImageEntity documents;
    private UploadDocument uploadDocument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_image_upload);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        init();
        UIComponent();
    }

    private void init() {
        // A fresh entity is the fallback only when the activity is started with no extras at all.
        documents = new DistributorUploadImageEntity();

        if (getIntent().getExtras() != null)
            documents = getIntent().getExtras().getParcelable("arr_data");

        mCompositeDisposable = new CompositeDisposable();
        // The user ID falls back to "0" and the server type to "" when not stored; the disposable
        // container is shared with the uploader so onDestroy can dispose it.
        uploadDocument = new UploadDocument(
                new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"),
                new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""),
                WebAPIConstants.MAIN_URL,
                CurrentActivity,
                mCompositeDisposable);
    }

    private void UIComponent() {
        ImageView imageView = findViewById(R.id.confirm_image_upload_img);
        FloatingActionButton fabSubmit = findViewById(R.id.fab_upload_image);
        fabSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dealer = new File(documents.getFilePath());
                // If the file no longer exists the tap does nothing and shows no message.
                if (dealer.exists()) {
                    uploadDocument.beginUpload(dealer);
                }
            }
        });

        // The preview is loaded only for a non-empty path, so an empty path leaves the image view
        // blank.
        if (!Smart.isStringNullOrEmpty(documents.getFilePath())) {

            Glide.with(CurrentActivity)
                    .load(new File(documents.getFilePath()))
                    .into(imageView);
        }
    }

    /**
     * Second stage of the upload, run once the file itself has been stored and its entries are
     * known.
     */
    private void UploadDocument(ArrayList<ResponseEntity> entity) {

        try {
            // serializeNulls writes unset fields as explicit JSON nulls, so the body always
            // carries every key of the entity.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();

            // This overwrites the list on the shared entity, so a repeated upload replaces rather
            // than appends entries.
            documents.setArrayList(entity);
            String args = gson.toJson(this.documents);

            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", args)
                    .build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            // Request ID DISTRIBUTOR_UPLOAD_IMAGE_URL_CODE must match the case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(
                    CurrentActivity,
                    WebAPIConstants.MAIN_URL + "DistributorImage/UploadImageFile/DeviceType=Android",
                    requestBody,
                    WebURLCode.DISTRIBUTOR_UPLOAD_IMAGE_URL_CODE);

        } catch (IOException e) {
            // An IOException from building the log text or sending the request is only printed;
            // the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestID, String Status, String Response) {
        // Only the upload request code is handled; replies for any other ID fall through and are
        // ignored.
        switch (RequestID) {
            case WebURLCode.DISTRIBUTOR_UPLOAD_IMAGE_URL_CODE:
                try {
                    // An empty reply is dropped silently, leaving the activity open.
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        ResponseData baseEntity = Smart.GetGSON().fromJson(Response, ResponseData.class);
                        // Toasts, setResult and finish are posted to the UI thread so they do not
                        // run on the thread that called OnResponse.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Document Uploded Successfully.",
                                            Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                                    Intent returnIntent = new Intent();
                                    // The caller reads the stored name from the "documentpath"
                                    // extra; it comes from the reply's data.filename.
                                    returnIntent.putExtra("documentpath", baseEntity.data.getFileName());
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                } else {
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message,
                                            Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing data or errordata object ends here and is only
                    // printed.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> entity, String path) {
        // Each stored-file entry is logged before the form post is built.
        for (ResponseEntity responseEntity : entity) {
            LogUtils.printVerbose(TAG, "Response:" + responseEntity.toString());
        }
        UploadDocument(entity);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy ends any subscriptions the uploader added for this
        // screen.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }


    /**
     * Reply shape for the upload call: status flag and error details come from BaseEntity, and the
     * "data" object holds the stored file name.
     */
    class ResponseData extends BaseEntity implements Serializable{
        class Data implements Serializable{
            /**
             * The server sends this key in lowercase, so the mapping is needed for the capitalised
             * field name.
             */
            @SerializedName("filename")
            private String FileName;

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String fileName) {
                FileName = fileName;
            }

            public Data() {
            }

            public Data(String fileName) {
                FileName = fileName;
            }
        }

        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public ResponseData(Data data) {
            this.data = data;
        }

        public ResponseData(boolean statuscode, BaseEntity.errordata errordata, Data data) {
            super(statuscode, errordata);
            this.data = data;
        }
    }
}
