/*
 * Collects files from a bottom-sheet picker into an on-screen list, uploads them with
 * UploadDocument when the save menu item is chosen, and hands the server responses back to the
 * caller as the activity result. Its settings (user id, server type, server URL, MIME type,
 * multiple flag) come from intent extras and go both to the uploader and to each picker it opens.
 * The one list instance is shared with MultipleAttachmentAdapter, so adding, deleting or clearing
 * files changes what is shown and what gets uploaded. One CompositeDisposable is created here,
 * passed to the uploader and disposed when the activity is destroyed.
 */
package app.melvavan.effezzientuploaddocument.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.R;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.adapter.MultipleAttachmentAdapter;
import app.melvavan.effezzientuploaddocument.common.Constants;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;

public class MultipleAttachmentActivity extends AppCompatActivity implements CustomAttachmentPicker.OnMultipleItemSelection, UploadDocument.OnUploadedSuccessfully {
    private static final String TAG = MultipleAttachmentActivity.class.getSimpleName();

    /**
     * Set to this in the constructor and passed wherever an Activity or Context is needed.
     */
    private Activity CurrentActivity;
    private MultipleAttachmentAdapter multipleAttachmentAdapter;

    /**
     * The adapter holds this exact instance, so rows deleted there are also dropped from the
     * upload.
     */
    private ArrayList<File> arrayListDocuments;
    /**
     * Shared with uploadDocument and disposed in onDestroy, so the container ends when the
     * activity does.
     */
    private CompositeDisposable mCompositeDisposable;
    private UploadDocument uploadDocument;
    private String userId;
    private String serverType;
    private String serverURL;
    private String mimeType;
    /**
     * The string fields stay null and this stays false when the intent carries no extras.
     */
    private boolean isMultiple;

    public MultipleAttachmentActivity() {
        this.CurrentActivity = this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_attachment);
        setTitle("Multiple Document");
        // init must run first, because UIComponent hands arrayListDocuments to the adapter and
        // would pass null otherwise.
        init();
        UIComponent();
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void init() {

        // Without extras the uploader below is still built, just with null settings.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString(Constants.USER_ID);
            serverType = getIntent().getExtras().getString(Constants.SERVER_TYPE);
            serverURL = getIntent().getExtras().getString(Constants.SERVER_URL);
            mimeType = getIntent().getExtras().getString(Constants.ATTACHMENT_MIME_TYPE);
            isMultiple = getIntent().getExtras().getBoolean(Constants.ALLOW_MULTIPLE_DOCUMENTS);
        }
        arrayListDocuments = new ArrayList<>();
        mCompositeDisposable = new CompositeDisposable();
        uploadDocument = new UploadDocument(userId, serverType, serverURL, CurrentActivity, mCompositeDisposable);
    }

    private void UIComponent() {
        RecyclerView rv_multiple_attachment = findViewById(R.id.rv_multiple_attachment);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_multiple_attachment.setLayoutManager(mLayoutManager);
        multipleAttachmentAdapter = new MultipleAttachmentAdapter(CurrentActivity, arrayListDocuments, getSupportFragmentManager());
        rv_multiple_attachment.setAdapter(multipleAttachmentAdapter);

        FloatingActionButton fab_attachment = findViewById(R.id.fab_attachment);
        fab_attachment.setOnClickListener(v -> {
            // Each tap builds a new picker with the same settings the activity received.
            CustomAttachmentPicker customAttachmentPicker = new CustomAttachmentPicker().newInstance(userId, serverType, serverURL, mimeType, isMultiple);
            customAttachmentPicker.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        });
    }

    @Override
    public void onMultipleItemSelect(ArrayList<File> arrayList) {
        // Appends to what is already there, so repeated picks add up and the same file can appear
        // twice.
        arrayListDocuments.addAll(arrayList);
        multipleAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.multiple_attachment_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Upload starts only for the save item, once a file is picked; super is still called for every item.
        if (item.getItemId() == R.id.action_save && !arrayListDocuments.isEmpty()) {
            uploadDocument.beginUpload(arrayListDocuments);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> responseEntityArrayList, String error) {
        // Logs each returned entity at verbose level.
        for (ResponseEntity responseEntity : responseEntityArrayList) {
            LogUtils.printVerbose(TAG, "Response:" + responseEntity.toString());
        }

        // The list is emptied before finishing. The error argument is not read here, and the
        // result is always RESULT_OK.
        arrayListDocuments.clear();
        multipleAttachmentAdapter.notifyDataSetChanged();

        Intent intent = new Intent();
        // The caller reads the responses from the "data" extra.
        intent.putExtra("data", responseEntityArrayList);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }
}
