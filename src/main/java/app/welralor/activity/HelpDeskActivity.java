package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.welralor.R;
import app.welralor.interfaces.WebAPIConstants;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.webservice.FileDownloadWithProgressBar;

import java.io.File;

public class HelpDeskActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "HelpDeskActivity";
    private Activity CurrentActivity = this;
    private LinearLayout ll_help_desk_app_manual, ll_help_desk_module_wise_document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIComponent();
    }

    private void UIComponent() {
        ll_help_desk_app_manual = findViewById(R.id.ll_help_desk_app_manual);
        ll_help_desk_module_wise_document = findViewById(R.id.ll_help_desk_module_wise_document);

        ll_help_desk_app_manual.setOnClickListener(this);
        ll_help_desk_module_wise_document.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both rows share this listener. Other view IDs do nothing.
        switch (view.getId()) {
            case R.id.ll_help_desk_app_manual:
                Downloadfile("Welralor App Manual.pdf");
                break;
            case R.id.ll_help_desk_module_wise_document:
                Downloadfile("Welralor Module Wise Document.pdf");
                break;
            default:
                break;
        }
    }

    private void Downloadfile(String fileName) {
        String destFileName = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/MelvavanUserManual/" + fileName;
        File sourceFile = new File(destFileName);
        // If the requested file is not present on the device then download it otherwise
        // open it
        if (sourceFile.exists()) {
            OpenDocument(sourceFile, destFileName);
        } else {
            // Downloading File
            FileDownloadWithProgressBar downloadObject = new FileDownloadWithProgressBar(
                    CurrentActivity, WebAPIConstants.serverUrl("https://manuals.example/") + "taskportal/UserManual/" +
                    fileName.replace(" ", "%20"), destFileName);
            // The URL sends spaces as %20, but the local path keeps the plain name.
            downloadObject.run();
        }
    }

    private void OpenDocument(File sourceFile, String destFilePath) {
        try {
            Uri FileURI = null;
            if (Build.VERSION.SDK_INT >= 21) {
                // The authority is the package name plus ".provider". If no FileProvider is
                // registered under it, this throws and the catch below tells the user.
                FileURI = FileProvider.getUriForFile(CurrentActivity, getApplicationContext()
                        .getPackageName() + ".provider", sourceFile);
                LogUtils.printVerbose(TAG, "FileURI--" + FileURI.getPath());
            } else {
                FileURI = Uri.fromFile(sourceFile);
                LogUtils.printVerbose(TAG, "ELSE-FileURI--" + FileURI.getPath());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The extension is the text after the last dot of the path, so "Welralor App
            // Manual.pdf" gives "pdf" and the MIME type "application/pdf". A path without a dot
            // passes the whole path as the extension.
            String[] fileExtension = destFilePath.split("\\.");
            intent.setDataAndType(FileURI,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension[fileExtension.length - 1]));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Open failures, such as no app that views the type, are printed. The user gets
            // a short message.
            e.printStackTrace();
            Toast.makeText(CurrentActivity, "Unable to open the document", Toast.LENGTH_SHORT).show();
        }
    }
}
