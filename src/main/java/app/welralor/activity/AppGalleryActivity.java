/*
 * Loads the signed-in user's document types and documents from the web service, shows them in two
 * lists, and opens a document the user taps. onCreate reads the user and company ids from shared
 * preferences and then fires both requests. Each reply comes back through OnResponse under its
 * code and rebuilds the matching adapter on the UI thread. Tapping a type reissues the document
 * request for that type. Opening a document first checks the link with a HEAD request on a worker
 * thread, then shows an image, opens a browser, opens a local copy, or downloads one.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.AppGalleryDocumentTypeAdapter;
import app.welralor.adapter.AppGalleryPersonDocumentDateListAdapter;
import app.welralor.adapter.AppGalleryPersonDocumentListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetGalleryDocumentTypeEntity;
import app.welralor.entities.GetPersonDocumentListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Shows document types in a horizontal list and the selected type's documents grouped by upload
 * date. Requests are tagged GET_GALLERY_DOCUMENT_TYPE_URL_CODE (types) and GET_PERSON_DOCUMENT_TYPE_URL_CODE (documents) so OnResponse can route each
 * reply.
 */
public class AppGalleryActivity extends AppCompatActivity implements WebService.WSResponse,AppGalleryDocumentTypeAdapter.OnTypeListClick,
        AppGalleryPersonDocumentListAdapter.OnDocumentViewClick, FileDownloadWithProgressBar.onDocumentDownload {

    private RecyclerView rv_app_gallery_type;
    private String UserId;
    private String CompanyId;
    private AppGalleryDocumentTypeAdapter appGalleryDocumentTypeAdapter;
    private ArrayList<GetGalleryDocumentTypeEntity.Data> arr_gallery_type_list;
    private ArrayList<GetPersonDocumentListEntity.Data> arr_person_document_type_list;
    private RecyclerView rv_app_gallery_list;
    /**
     * Set to this activity in the constructor, so anonymous classes and lambdas can pass it as the
     * Context.
     */
    private Activity CurrentActivity;
    int pagenumber = 1;
    private String documenttype;
    private TextView txt_app_gallery_task_name;
    private Button btn_app_gallery_task_close, btn_app_gallery_task_open;
    private AlertDialog alertDialog;
    private TextView txt_app_gallery_error;
    /**
     * Upload dates of the current documents with repeats removed, in first-seen order; the
     * date-list adapter receives it together with arr_person_document_type_list.
     */
    private ArrayList<String> dateList;
    private AppGalleryPersonDocumentDateListAdapter appGalleryPersonDocumentDateListAdapter;

    public AppGalleryActivity() {
        CurrentActivity = this;
    }

    /**
     * Blocking HEAD check, so callers here run it through CheckExists, off the UI thread. It
     * returns true only on a 200 response; a malformed URL or any I/O error returns false.
     */
    public static boolean exists(String URLName) {
        // Stays false unless the response code is read and equals 200, so any exception leaves the
        // result false.
        boolean result = false;
        try {
            // Permits network access on the calling thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpURLConnection con =
                    (HttpURLConnection) new URL(URLName).openConnection();
            // Set on this connection alone, so other connections in the process keep following
            // redirects. A redirect is not 200, so a redirected document counts as not found.
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("HEAD");
            // getResponseCode sends the request and blocks until the response headers arrive.
            result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Init
        init();

        // Wire Up UI Component
        UIComponent();
    }

    /**
     * Must run before UIComponent, since both requests read UserId and CompanyId; missing
     * preferences give empty strings, which are then sent as they are.
     */
    private void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("App Gallery");

        final SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        rv_app_gallery_type = findViewById(R.id.rv_app_gallery_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_app_gallery_type.setLayoutManager(linearLayoutManager);

        rv_app_gallery_list = findViewById(R.id.rv_app_gallery_list);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rv_app_gallery_list.setLayoutManager(linearLayoutManager1);

        txt_app_gallery_error = findViewById(R.id.txt_app_gallery_error);
        txt_app_gallery_error.setVisibility(View.GONE);
        arr_gallery_type_list = new ArrayList<>();
        arr_person_document_type_list = new ArrayList<>();
        dateList = new ArrayList<>();

        // Both requests go out back to back without waiting, so their replies may arrive in either
        // order; OnResponse tells them apart by URL code.
        GetGalleryDocumentType();

        // The first document load passes an empty type; later loads pass the type tapped in
        // onTypeclick.
        documenttype = "";
        GetPersonDocumentList(documenttype);
    }

    private void GetPersonDocumentList(String documentType) {
        String geturl = WebAPIConstants.MAIN_URL + "v1/PersonDocumentGallery/GetPersonDocumentList/DeviceType=Android";

        // serializeNulls makes a null id go out as a JSON null instead of being dropped from the
        // body.
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // JSON Obj Sending to Server
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("personid", UserId);
        jsonParams.put("CompanyId", CompanyId);
        jsonParams.put("documenttype", documentType);
        // Always asks for page 1 with 100 records, so only what the server returns for that first
        // page is shown.
        jsonParams.put("pagenumber", "1");
        jsonParams.put("noofrecords", "100");
        jsonParams.put("ForMobile", Constants.TRUE);

        RequestBody Data = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));
        try {
            // The reply does not return here; it arrives in OnResponse under
            // GET_PERSON_DOCUMENT_TYPE_URL_CODE, and an exception thrown while starting the
            // request is only printed.
            WebService.FetchDataProgressDialog(CurrentActivity, geturl, Data, WebURLCode.GET_PERSON_DOCUMENT_TYPE_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void GetGalleryDocumentType() {
        String geturl = WebAPIConstants.MAIN_URL + "PersonDocumentGallery/GetGalleryDocumentType/DeviceType=Android";

        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // JSON Obj Sending to Server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("personid", UserId);
        jsonParams.put("CompanyId", CompanyId);

        RequestBody Data = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));
        try {
            // The reply arrives in OnResponse under GET_GALLERY_DOCUMENT_TYPE_URL_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, geturl, Data, WebURLCode.GET_GALLERY_DOCUMENT_TYPE_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String webServiceNumber, String success, final String response) {
        // A code that matches neither case, or a null or empty response, is ignored and leaves the
        // lists and adapters as they were.
        switch (webServiceNumber) {
            case WebURLCode.GET_GALLERY_DOCUMENT_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    // Parsing and adapter updates are posted to the UI thread, since views and
                    // RecyclerView adapters may only be touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetGalleryDocumentTypeEntity getGalleryDocumentTypeEntity = Smart.GetGSON().fromJson(response, GetGalleryDocumentTypeEntity.class);
                            if (getGalleryDocumentTypeEntity.statuscode) {
                                // The list holds only the parsed entity, so get(0) below reads
                                // that same entity's data.
                                final List<GetGalleryDocumentTypeEntity> arr_data = new ArrayList<>(Arrays.asList(getGalleryDocumentTypeEntity));
                                arr_gallery_type_list.clear();
                                arr_gallery_type_list.addAll(arr_data.get(0).getArr_data());
                                appGalleryDocumentTypeAdapter = new AppGalleryDocumentTypeAdapter(CurrentActivity, arr_gallery_type_list);
                                rv_app_gallery_type.setAdapter(appGalleryDocumentTypeAdapter);
                                appGalleryDocumentTypeAdapter.notifyDataSetChanged();
                            } else {
                                // A false statuscode keeps the previous type list on screen and
                                // only shows the server's error message.
                                CustomToast.makeText(CurrentActivity, getGalleryDocumentTypeEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_PERSON_DOCUMENT_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Gson gson = Smart.GetGSON();
                            // The error text is hidden first, so a successful reply after a failed
                            // one clears the earlier "No Data Found".
                            txt_app_gallery_error.setVisibility(View.GONE);
                            GetPersonDocumentListEntity getPersonDocumentListEntity = gson.fromJson(response, GetPersonDocumentListEntity.class);
                            if (getPersonDocumentListEntity.statuscode) {
                                arr_person_document_type_list.clear();
                                dateList.clear();
                                arr_person_document_type_list.addAll(getPersonDocumentListEntity.getArr_data());
                                // dateList gets one upload date per document, so at this point it
                                // may hold repeats.
                                for (int i = 0; i < arr_person_document_type_list.size(); i++) {
                                    dateList.add(getPersonDocumentListEntity.getArr_data().get(i).getUploadedon());
                                }

                                // Drop duplicate dates
                                Object[] toRemove = dateList.toArray();
                                for (Object element : toRemove) {
                                    if (dateList.indexOf(element) != dateList.lastIndexOf(element)) {
                                        dateList.remove(dateList.lastIndexOf(element));
                                    }
                                }

                                appGalleryPersonDocumentDateListAdapter = new AppGalleryPersonDocumentDateListAdapter(CurrentActivity, arr_person_document_type_list, dateList);
                                rv_app_gallery_list.setAdapter(appGalleryPersonDocumentDateListAdapter);
                                appGalleryPersonDocumentDateListAdapter.notifyDataSetChanged();
                            } else {
                                txt_app_gallery_error.setVisibility(View.VISIBLE);
                                txt_app_gallery_error.setText("No Data Found");
                                arr_person_document_type_list.clear();
                                dateList.clear();
                                appGalleryPersonDocumentDateListAdapter = new AppGalleryPersonDocumentDateListAdapter(CurrentActivity, arr_person_document_type_list, dateList);
                                rv_app_gallery_list.setAdapter(appGalleryPersonDocumentDateListAdapter);
                                appGalleryPersonDocumentDateListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTypeclick(String documentType) {
        GetPersonDocumentList(documentType);
    }

    @Override
    public void OnDocumentViewImage(String FileUrl, final String filename) {
        // A name without a dot skips the extension checks and goes straight to the existence check
        // and the local-copy-or-download branch at the end.
        if (filename.indexOf(".") != -1 ) {
            // Takes everything from the last dot and lowercases it, so "photo.JPG" gives ".jpg";
            // only ".jpg" and ".png" count as images.
            final String ext = filename.substring(filename.lastIndexOf(".")).toLowerCase();
            if (ext.equals(".jpg") || ext.equals(".png")) {
                try {
                    // filename serves both as the URL that is checked and as the path passed to
                    // ShowImageActivity.
                    CheckExists(filename, () -> {
                        Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                        intent.putExtra("FilePath", filename);
                        intent.putExtra("FileName", URLUtil.guessFileName(filename, null, null));
                        startActivity(intent);
                    }, () -> {
                        CustomToast.makeText(CurrentActivity, "Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (URLUtil.isValidUrl(filename)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(filename));
                startActivity(intent);
            } else {
                // Other files are looked for under Melvavan/Document on external storage, by the
                // name guessed from the link. An existing copy opens; otherwise the file is
                // downloaded there. Both steps wait for the HEAD check to return 200.
                CheckExists(filename, () -> {
                    String FolderName = URLUtil.guessFileName(filename, null, null);
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + FolderName;

                    File fileWithinMyDir = new File(filePath);
                    if (fileWithinMyDir.exists()) {
                        Smart.OpenDocument(CurrentActivity, filePath);
                    } else {
                        DownloadDocument(filename, FolderName);
                    }
                }, () -> {
                    CustomToast.makeText(CurrentActivity, "Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                });
            }
        } else {
            CheckExists(filename, () -> {
                String FolderName = URLUtil.guessFileName(filename, null, null);
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + FolderName;

                File fileWithinMyDir = new File(filePath);
                if (fileWithinMyDir.exists()) {
                    Smart.OpenDocument(CurrentActivity, filePath);
                } else {
                    DownloadDocument(filename, FolderName);
                }
            }, () -> {
                CustomToast.makeText(CurrentActivity, "Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            });
        }
    }

    /**
     * Runs exists() on a worker thread, as it is a network round trip that would hold the UI
     * thread, then runs found or notFound back on the UI thread.
     */
    private void CheckExists(final String filename, final Runnable found, final Runnable notFound) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = exists(filename);
                // Picks the callback from the HEAD result, so a false result, including one from a
                // malformed URL or a failed connection, runs notFound.
                runOnUiThread(result ? found : notFound);
            }
        }).start();
    }

    @Override
    public void OnDocumentInfo(final String activityid, final String activityname, final String typecode, String category) {
        // Asks with a yes/no dialog under request code 1001; only result 1 goes on to EditModule,
        // and any other result just closes the dialog.
        Smart.showYesNoDialog(CurrentActivity, getString(R.string.action_info), category + " - " + activityname,
                getString(R.string.Open), getString(R.string.Close), false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int RequestCode, int result) {
                        if (result == 1) {
                            EditModule(activityid, activityname, typecode);
                        }
                    }
                },getSupportFragmentManager());
    }

    private void DownloadDocument(String filename, String FolderName) {
        // Downloads to the same path that OnDocumentViewImage checks, so a later tap opens the
        // saved copy instead of downloading again. onDownload below is this activity's handler for
        // FileDownloadWithProgressBar.onDocumentDownload.
        new FileDownloadWithProgressBar(CurrentActivity, filename, Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + FolderName).run();
    }

    /**
     * Builds a custom dialog showing the category and activity name; Open goes to EditModule and
     * Close dismisses the dialog held in alertDialog.
     */
    private void showTaskDialogue(final String activityid, final String activityname, final String typecode, String category) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(CurrentActivity).inflate(R.layout.content_app_gallery_task_information, viewGroup, false);

        txt_app_gallery_task_name = dialogView.findViewById(R.id.txt_app_gallery_task_name);
        txt_app_gallery_task_name.setText(category + " - " + activityname);

        btn_app_gallery_task_close = dialogView.findViewById(R.id.btn_app_gallery_task_close);
        btn_app_gallery_task_open = dialogView.findViewById(R.id.btn_app_gallery_task_open);

        final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setView(dialogView);
        alertDialog = builder.show();

        btn_app_gallery_task_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditModule(activityid, activityname, typecode);
            }
        });

        btn_app_gallery_task_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    private void EditModule(String activityid, String activityname, String typecode) {

        // The code is lowercased first, so "ST" and "st" both match; a code outside these five
        // does nothing.
        switch (typecode.toLowerCase()) {
            case "c":
                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    final Intent intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                    // The id is passed under the key "0", the same key the lead case uses.
                    intent.putExtra("0", activityid);
                    intent.putExtra("start_date", 0L);
                    intent.putExtra("instantview", false);
                    intent.putExtra("service_call_type", "service_call");
                    startActivity(intent);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Service Call!!!");
                }
                break;
            case "l":
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    final Intent intent = new Intent(CurrentActivity, LeadActivityActivity.class);
                    intent.putExtra("0", activityid);
                    intent.putExtra("LeadName", activityname);
                    startActivity(intent);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Lead!!!");
                }

                break;
            // This case starts MultipleTimeEntryActivity with no extras, whatever the user's
            // permissions.
            case "k":
                final Intent intent = new Intent(CurrentActivity, MultipleTimeEntryActivity.class);
                startActivity(intent);
                break;
            case "t":

                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    final Intent intent1 = new Intent(CurrentActivity, TaskV2Activity.class);
                    intent1.putExtra("ID", activityid);
                    intent1.putExtra("taskpagetype", "T");
                    startActivity(intent1);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
            case "st":

                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    final Intent intent2 = new Intent(CurrentActivity, TaskV2Activity.class);
                    intent2.putExtra("ID", activityid);
                    // Sub-tasks also open TaskV2Activity, marked "ST" and with ParentTaskID 0.
                    intent2.putExtra("ParentTaskID", 0);
                    intent2.putExtra("taskpagetype", "ST");
                    startActivity(intent2);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
        }

    }

    @Override
    public void onDownload(Boolean value, String filePath) {
        LogUtils.printVerbose("FilePath", filePath);
        // On failure this shows the same "Not Found" toast as a failed existence check.
        if (value == true) {
            Smart.OpenDocument(CurrentActivity, filePath);
        } else {
            CustomToast.makeText(CurrentActivity, "Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }
}
