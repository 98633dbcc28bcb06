package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.InformationDeskNewAdpater;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetDocumentListEntity;
import app.welralor.entities.GetInformationDeskEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.BottomSheetKeyValueDialogFragment;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Information desk messages (public, private and meeting) with their voice notes and documents.
 * A voice note missing on the device is downloaded into the Melvavan/Document folder, where the
 * adapter plays it from on the next tap; a document entry lists its files in a bottom sheet and the
 * picked file is downloaded and opened. The add button posts a new message through
 * SendInformationActivity and the list reloads after it.
 */
public class InformationDeskNewActivity extends AppCompatActivity implements WebService.WSResponse, InformationDeskNewAdpater.OnClickInformationDeskDownloadFile,
        FileDownloadWithProgressBar.onDocumentDownload, BottomSheetKeyValueDialogFragment.OnItemSelection, View.OnClickListener {

    private static final int REQUEST_SEND_INFORMATION = 1124;
    private Activity CurrentActivity = this;
    private RecyclerView rv_information_desk_new;
    private TextView txt_information_desk_new_no_data;
    private FloatingActionButton fab_information_desk_new_msg;
    private ArrayList<GetInformationDeskEntity.Data> arr_information_desk_list;
    private InformationDeskNewAdpater informationDeskNewAdpater;
    private String UserId, CompanyId;
    /**
     * True while the running download is a voice note, false for a document, which is opened once
     * it arrives.
     */
    private boolean isVoiceNoteDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_desk_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Information Desk");

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");

        rv_information_desk_new = (RecyclerView) findViewById(R.id.rv_information_desk_new);
        txt_information_desk_new_no_data = (TextView) findViewById(R.id.txt_information_desk_new_no_data);
        fab_information_desk_new_msg = (FloatingActionButton) findViewById(R.id.fab_information_desk_new_msg);
        rv_information_desk_new.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        fab_information_desk_new_msg.setOnClickListener(this);

        arr_information_desk_list = new ArrayList<>();
        informationDeskNewAdpater = new InformationDeskNewAdpater(CurrentActivity, arr_information_desk_list);
        rv_information_desk_new.setAdapter(informationDeskNewAdpater);

        GetInformationDesk();
    }

    private void GetInformationDesk() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("CompanyId", CompanyId);
        params.put("createdby", "0");
        params.put("ReadStatus", "0");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_INFORMATION_DESK_URL, body, WebURLCode.GET_INFORMATION_DESK_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetInformationDeskDocuments(String informationId) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("CompanyId", CompanyId);
        params.put("informationid", informationId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_INFORMATION_DESK_DOCUMENT_LIST_URL, body, WebURLCode.GET_INFORMATION_DESK_DOCUMENT_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        switch (requestCode) {
            case WebURLCode.GET_INFORMATION_DESK_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GetInformationDeskEntity entity = Smart.GetGSON().fromJson(response, GetInformationDeskEntity.class);
                            arr_information_desk_list.clear();
                            if (entity.statuscode && entity.getArr_data() != null) {
                                arr_information_desk_list.addAll(entity.getArr_data());
                            }
                            informationDeskNewAdpater.notifyDataSetChanged();
                            if (arr_information_desk_list.size() > 0) {
                                rv_information_desk_new.setVisibility(View.VISIBLE);
                                txt_information_desk_new_no_data.setVisibility(View.GONE);
                            } else {
                                rv_information_desk_new.setVisibility(View.GONE);
                                txt_information_desk_new_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.GET_INFORMATION_DESK_DOCUMENT_LIST_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GetDocumentListEntity entity = Smart.GetGSON().fromJson(response, GetDocumentListEntity.class);
                            if (entity.statuscode && entity.getData() != null && entity.getData().size() > 0) {
                                // Each file is offered by name; its path comes back as the value
                                // in OnItemSelect.
                                ArrayList<KeyValueEntity> documents = new ArrayList<>();
                                for (GetDocumentListEntity.Data document : entity.getData()) {
                                    documents.add(new KeyValueEntity(document.getDocumentname(), document.getDocumentpath()));
                                }
                                new BottomSheetKeyValueDialogFragment().newInstance(documents, false, true, false, "Documents")
                                        .show(getSupportFragmentManager(), "");
                            } else {
                                CustomToast.makeText(CurrentActivity, "No Document Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The adapter calls this when the row's voice note is not on the device yet. It is saved under
     * the name the adapter looks for, so the next tap plays it.
     */
    @Override
    public void OnClickPLayStop(GetInformationDeskEntity.Data data) {
        isVoiceNoteDownload = true;
        new FileDownloadWithProgressBar(CurrentActivity, data.getInformation().replace(" ", "%20"),
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(data.getInformation(), null, null)).run();
    }

    @Override
    public void OnClickAttachment(GetInformationDeskEntity.Data data) {
        GetInformationDeskDocuments(data.getInformationid());
    }

    @Override
    public void OnItemSelect(String Key, String Value, Object object, String ExtraParam) {
        if (!Smart.isStringNullOrEmpty(Value)) {
            isVoiceNoteDownload = false;
            new FileDownloadWithProgressBar(CurrentActivity, Value.replace(" ", "%20"),
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(Value, null, null)).run();
        }
    }

    @Override
    public void OnItemDelete(String Key, String Value, Object object, String ExtraParam) {
    }

    @Override
    public void OnItemEdit(String Key, String Value, Object object, String ExtraParam) {
    }

    @Override
    public void OnImageClick(String Url) {
    }

    @Override
    public void onDownload(Boolean isDownloaded, String FilePath) {
        if (!isDownloaded) {
            CustomToast.makeText(CurrentActivity, FilePath, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        } else if (isVoiceNoteDownload) {
            CustomToast.makeText(CurrentActivity, "Voice note downloaded. Tap play to listen.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        } else {
            Smart.OpenDocument(CurrentActivity, FilePath);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_information_desk_new_msg) {
            startActivityForResult(new Intent(CurrentActivity, SendInformationActivity.class), REQUEST_SEND_INFORMATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEND_INFORMATION && resultCode == RESULT_OK) {
            GetInformationDesk();
        }
    }

    @Override
    public void onBackPressed() {
        // A voice note still playing is stopped with the screen.
        if (informationDeskNewAdpater.mediaPlayer != null) {
            informationDeskNewAdpater.mediaPlayer.release();
            informationDeskNewAdpater.mediaPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (informationDeskNewAdpater != null && informationDeskNewAdpater.mediaPlayer != null) {
            informationDeskNewAdpater.mediaPlayer.release();
            informationDeskNewAdpater.mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
