/*
 * Shows the information desk messages for the user and company saved in preferences, and plays
 * their voice notes. On create, and again when SendInformationActivity returns RESULT_OK,
 * GetInformationDesk shows a spinner and posts a request whose reply reaches OnResponse, which
 * fills the RecyclerView or shows the "no data" text. Each row reports play or stop through the
 * downloadfile callback. That callback records the row in VN_Pos and either plays a local file
 * from the voice notes folder or stops playback. A missing file is downloaded first, and
 * onDownload then plays the saved path. myPlayer holds the one active player; stopPlay releases it
 * on each new play, on back and on destroy.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.InformationDeskAdpater;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.InformationDeskEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class InformationDeskActivity extends AppCompatActivity implements WebService.WSResponse, FileDownloadWithProgressBar.onDocumentDownload {

    /**
     * The request code used to start SendInformationActivity; onActivityResult matches on it to
     * decide whether to reload.
     */
    private static int REQUEST_INFORMATION_DESK=1123;
    private RecyclerView send_info_rv;
    /**
     * Built in UIComponent and handed to each new adapter, so it has to exist before the first
     * list reply builds one.
     */
    private InformationDeskAdpater.DownloadFile downloadfile;
    private ProgressDialog progressDialog;
    /**
     * At most one player exists at a time; the field is null when nothing is playing.
     */
    private MediaPlayer myPlayer;
    private String UserId, CompanyId;
    /**
     * The adapter position of the row last tapped; the completion listener uses it to reset that
     * row's icon to play.
     */
    private int VN_Pos;
    private TextView send_info_txt_no_data_found;
    private final String TAG = InformationDeskActivity.class.getSimpleName();
    private Activity CurrentActivity=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_desk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.info_desk_fab_new_msg);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send_info = new Intent(CurrentActivity, SendInformationActivity.class);
                startActivityForResult(send_info, REQUEST_INFORMATION_DESK);
            }
        });

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        // Both ids default to "0" when the preference is missing.
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");

        // UIComponent has to run before GetInformationDesk so that downloadfile is set when the
        // reply builds the adapter.
        UIComponent();

        GetInformationDesk();
    }


    private void UIComponent() {
        send_info_txt_no_data_found = (TextView) findViewById(R.id.send_info_txt_no_data_found);

        send_info_rv = (RecyclerView) findViewById(R.id.send_info_rv);
        send_info_rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        send_info_rv.setLayoutManager(mLayoutManager);

        // Any status other than "play" (case ignored) stops playback. For fileName "a b.3gp", the
        // local path is ".../Melvavan/Voice Notes/a b.3gp", and the bare name is passed along for
        // a download.
        downloadfile = (fileName, status, pos) -> {
            VN_Pos = pos;
            if (status.equalsIgnoreCase("play")) {
                play(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Voice Notes/" + fileName, fileName);
            } else {
                stopPlay();
            }
        };
    }

    /**
     * Posts UserId and CompanyId, with createdby and ReadStatus both "0"; the reply comes back
     * under request id INFORMATION_DESK_LIST_URL_CODE.
     */
    private void GetInformationDesk() {

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UserId", UserId);
        params.put("CompanyId", CompanyId);
        // createdby and ReadStatus are always sent as "0" from this screen.
        params.put("createdby", "0");
        params.put("ReadStatus", "0");
        RequestBody data = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            // The dialog cannot be cancelled by the user. Every INFORMATION_DESK_LIST_URL_CODE branch in OnResponse
            // dismisses it: success, empty reply, parse failure and error status.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            String ApiUrl = WebAPIConstants.MAIN_URL + "InformationDeskList";
            // FetchData is used rather than FetchDataProgressDialog because this method already
            // shows its own spinner.
            WebService.FetchData(CurrentActivity, ApiUrl, data, WebURLCode.INFORMATION_DESK_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestId, String Status, String Response) {
        if (RequestId == WebURLCode.INFORMATION_DESK_LIST_URL_CODE) {
            if (Status == "Success") {
                InformationDeskEntity.InformationDeskList[] arr_infodesklist;
                InformationDeskEntity.InformationDeskPerson[] arr_infodeskPerson;
                try {
                    // A reply that is not a JSON object throws here and falls to the catch, which
                    // dismisses the spinner.
                    JSONObject objJson = new JSONObject(Response);

                    Gson gson = Smart.GetGSON();

                    if (Response.length() > 0) {
                        // getString throws when the key is missing, which also ends in the catch.
                        arr_infodesklist = gson.fromJson(objJson.getString(Constants.INFORMATION_DESK_LIST),
                                InformationDeskEntity.InformationDeskList[].class);

                        arr_infodeskPerson = gson.fromJson(objJson.getString(Constants.INFORMATION_DESK_PERSON),
                                InformationDeskEntity.InformationDeskPerson[].class);

                        ArrayList<InformationDeskEntity.InformationDeskList> arr_list = new ArrayList<>(Arrays.asList(arr_infodesklist));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // An empty array hides the list and shows the "no data" text.
                                if (arr_list.size() > 0) {
                                    InformationDeskAdpater adapter = new InformationDeskAdpater(CurrentActivity, arr_list, downloadfile);
                                    send_info_rv.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    send_info_txt_no_data_found.setVisibility(View.GONE);
                                    send_info_rv.setVisibility(View.VISIBLE);
                                } else {
                                    send_info_rv.setVisibility(View.GONE);
                                    send_info_txt_no_data_found.setVisibility(View.VISIBLE);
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
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a non-success status, the raw Response text itself is shown as the
                        // error.
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }

        }
    }


    /**
     * FileName is the full local path, and fullVoicePath is the bare name used for a download. An
     * existing file is opened through its descriptor and prepared synchronously; a missing one is
     * downloaded instead.
     */
    public void play(String FileName, String fullVoicePath) {
        File f = new File(FileName);
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(FileName);
                LogUtils.printVerbose(TAG, FileName);
                FileDescriptor fd = fis.getFD();

                if (fd != null) {
                    // Stopping first releases any note already playing, so two players never sound
                    // at once.
                    stopPlay();
                    myPlayer = new MediaPlayer();
                    myPlayer.setDataSource(fd);
                    myPlayer.prepare();
                    myPlayer.start();
                    myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer player) {
                            try {
                                if (myPlayer != null) {
                                    myPlayer.stop();
                                    myPlayer.release();
                                    myPlayer = null;

                                    // findViewHolderForAdapterPosition returns null when the row
                                    // is scrolled off screen, and then no icon is reset.
                                    RecyclerView.ViewHolder holder = send_info_rv.findViewHolderForAdapterPosition(VN_Pos);
                                    if (holder != null) {
                                        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.info_desk_play_stop);
                                        imageView.setImageResource(R.drawable.play32);
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            LogUtils.printVerbose("File", "Not Found!!!");
            try {
                // The name must resolve inside the voice notes folder. "x.3gp" passes, "../x.3gp"
                // resolves to the parent and fails, and "" resolves to the folder itself and also
                // fails.
                if (!isInVoiceNotesFolder(fullVoicePath)) {
                    LogUtils.printVerbose("File", "Invalid file name");
                    return;
                }
                // Spaces are encoded for the URL only, so "a b.3gp" is fetched as "a%20b.3gp" but
                // saved as "a b.3gp".
                new FileDownloadWithProgressBar(CurrentActivity,
                        WebAPIConstants.FILE_INFO_DESK_URL + "/" + (fullVoicePath.replace(" ", "%20")),
                        Environment.getExternalStorageDirectory().toString() + "/Melvavan/Voice Notes/" + fullVoicePath).run();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the prefix check.
     */
    private boolean isInVoiceNotesFolder(String fileName) throws IOException {
        File baseDir = new File(Environment.getExternalStorageDirectory().toString() + "/Melvavan/Voice Notes");
        // The trailing separator stops a sibling folder such as "Voice Notes2" from matching the
        // base path as a prefix.
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return new File(baseDir, fileName).getCanonicalPath().startsWith(basePath);
    }

    /**
     * Calling it with no player is harmless thanks to the null check, and the field is nulled so a
     * second call does nothing.
     */
    public void stopPlay() {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player so audio does not go on after the activity is destroyed.
        stopPlay();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        stopPlay();
        // Playback stops before finish, and the default back handling is replaced by a direct
        // finish.
        super.finish();
    }

    @Override
    public void onDownload(Boolean isDownloaded, String FilePath) {
        LogUtils.printVerbose("FilePath", FilePath);
        if (isDownloaded) {
            play(FilePath, "");
        } else
            CustomToast.makeText(CurrentActivity, FilePath, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from SendInformationActivity reloads the list; a cancel leaves
        // it as it is.
        if (requestCode == REQUEST_INFORMATION_DESK && resultCode == Activity.RESULT_OK) {
            GetInformationDesk();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home arrow goes through onBackPressed, so it also stops playback before
            // finishing.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
