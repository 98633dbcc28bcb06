/*
 * Collects a handwritten signature and returns it to the calling screen. When the activity starts,
 * it reads the signed-in user id from shared preferences and a parent id and contact-detail flag
 * from the launching intent. The confirm button saves the drawn bitmap as a PNG under external
 * storage and asks the media scanner to index it. It then returns the file name, the parent id and
 * the typed person name and contact number as an OK result, and closes. If nothing was drawn, only
 * an error toast is shown and the activity stays open.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.Constants;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kyanogen.signatureview.SignatureView;
import com.rey.material.widget.Button;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CaptureSignatureActivity extends AppCompatActivity {

    private static final String TAG = "CaptureSignatureActivity";

    /**
     * Kept as the context for shared preferences and toasts.
     */
    private Activity CurrentActivity = CaptureSignatureActivity.this;

    private SignatureView signatureView;
    private EditText edt_PersonName, edt_ContactNo;
    private RelativeLayout rl_PersonName, rl_ContactNo;

    /**
     * Img_Name starts empty in init and is set only by CreateImage, so it is also the value sent
     * back as "ImageUri".
     */
    private String Parent_Id, UserId, Img_Name;

    private Button btn_signature_clear;

    private ArrayList<String> arr_img;

    /**
     * Set by CreateImage and then read by the confirm handler to record the saved path.
     */
    private File file;
    /**
     * Stays null when the intent has no extras, which UIComponent treats the same as false.
     */
    private Boolean NeedContactDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
    }

    /**
     * Must run before UIComponent, because the visibility of the contact fields depends on
     * NeedContactDetail.
     */
    private void init() {
        SharedPrefManager tinydb = new SharedPrefManager(CurrentActivity);
        UserId = tinydb.GetSPDataString("SP_UserID", "");
        if (getIntent().getExtras() != null) {
            Parent_Id = getIntent().getExtras().getString(Constants.id);
            NeedContactDetail = getIntent().getExtras().getBoolean("ContactDetail");
        }
        Img_Name = "";
    }

    private void UIComponent() {
        signatureView = (SignatureView) findViewById(R.id.Signature_Canvas);
        edt_PersonName = (EditText) findViewById(R.id.Signature_sign_edt_PersonName);
        edt_ContactNo = (EditText) findViewById(R.id.Signature_sign_edt_ContactNo);
        rl_PersonName = (RelativeLayout) findViewById(R.id.Signature_sign_rl_PersonName);
        rl_ContactNo = (RelativeLayout) findViewById(R.id.Signature_sign_rl_ContactNo);
        btn_signature_clear = (Button) findViewById(R.id.signature_btn_clear);

        // Boolean.TRUE.equals is null-safe, so a missing flag hides both fields instead of failing
        // on unboxing.
        if (Boolean.TRUE.equals(NeedContactDetail)) {
            rl_PersonName.setVisibility(View.VISIBLE);
            rl_ContactNo.setVisibility(View.VISIBLE);
        } else {
            rl_PersonName.setVisibility(View.GONE);
            rl_ContactNo.setVisibility(View.GONE);
        }

        signatureView.setPenColor(Color.BLACK);

        // Collects absolute paths of saved signatures, one per confirm on this screen.
        arr_img = new ArrayList<>();

        btn_signature_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only wipes the drawing; no file has been written at this point.
                signatureView.clearCanvas();
            }
        });


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved or returned for an empty canvas, and the screen stays open.
                if (!signatureView.isBitmapEmpty()) {
                    // The click arrives on the main thread, where runOnUiThread runs the task at
                    // once. So Img_Name is already set when the result extras below are built.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CreateImage();
                            if (file != null)
                                arr_img.add(file.getAbsolutePath());
                        }
                    });

                    LogUtils.printVerbose(TAG, "Parent_Id--" + Parent_Id + "----" + Img_Name);
                    Intent intent = new Intent();
                    // The extra holds only the generated file name, not the full path kept in
                    // arr_img.
                    intent.putExtra("ImageUri", Img_Name);
                    intent.putExtra(Constants.id, Parent_Id);
                    intent.putExtra("personname", edt_PersonName.getText().toString());
                    intent.putExtra("contactnumber", edt_ContactNo.getText().toString());
                    setResult(Activity.RESULT_OK,
                            intent);

                    finish();
                } else {
                    CustomToast.makeText(CurrentActivity, "Signature required.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });
    }

    /**
     * The name joins user id, parent id and a timestamp; for example, user "12" and parent "7"
     * give "12_7_<timestamp>_Signature.png".
     */
    private void CreateImage() {

        Img_Name = UserId + "_" + Parent_Id + "_" + DateTimeUtils.GetTodaysDate("ddMMyyyyhhmmss") + "_Signature.png";
        File mydir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document", "Upload");
        file = new File(mydir, Img_Name); //Getting a file within the dir
        Bitmap b = signatureView.getSignatureBitmap();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A null bitmap jumps to the catch so compress is skipped, while finally still closes
            // the stream.
            if (b == null) {
                throw new FileNotFoundException();
            }
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            // Failures are only printed. file and Img_Name stay set, so the caller still returns
            // the name.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                    // The scan is requested only when a bitmap existed to write.
                    if (b != null) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(file.getAbsolutePath());
                        MediaScannerConnection.scanFile(this, arrayList.toArray(new String[arrayList.size()]), null, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
