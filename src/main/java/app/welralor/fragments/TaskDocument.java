/*
 * Shows the documents attached to one task in a list and lets the user open, delete, attach and
 * upload them through JSON and multipart web calls. Each request goes through
 * WebService.FetchDataProgressDialog with a tag, and its reply comes back to one of the two
 * OnResponse overloads, where the tag picks the case. The list reply stores the parsed entity and
 * builds a new adapter. The delete reply removes a row from that entity's list, and the upload
 * reply reloads the list. A picked file's path is held as the tag of the file-name label until the
 * upload button sends it. Task values come from the fragment arguments, and the user and company
 * ids come from shared preferences.
 */
package app.welralor.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.TaskDocumentAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.DocumentDownloadEntity;
import app.welralor.entities.GetTaskDocumentEntity;
import app.welralor.entities.TaskDocumentEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TaskDocument extends Fragment implements FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, AttachmentPicker.onAttachmentSelection, WebService.WSResponseWithExtra, WebService.WSResponse {
    /**
     * Handles edit and delete clicks on rows. It is built in UIComponent and handed to every
     * adapter the list reply creates.
     */
    private TaskDocumentAdapter.onDocumentClickListener documentClick;
    /**
     * Set only by a successful list reply, in the same step that creates the adapter, so any row
     * the user can delete belongs to this entity's data list.
     */
    private GetTaskDocumentEntity getTaskDocumentEntity;
    private RecyclerView rv_doc_list;

    private Bundle bundle;
    /**
     * These flags follow the visibility hint. fragmentVisible is true when the page became visible
     * before it was resumed, which makes onCreateView read the task arguments. fragmentResume is
     * true when the hint arrived while resumed and the list was reloaded there.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private View view_main;

    private TaskDocumentAdapter taskDocumentAdapter;
    private static final int DIALOG_STORAGE_PERMISSION_RESULT = 1001;

    private ArrayList<TaskDocumentEntity> arr_doc_list;
    /**
     * Request code for the file picker started in onRequestPermissionsResult. That picker is
     * launched through the parent fragment, so its result goes there.
     */
    private static int RESULT_LOAD_IMG = 1;

    private TextView txt_doc_file_name;

    private Button btn_doc_attach_doc, btn_doc_upload_doc;
    /**
     * Task values read back from the arguments bundle. TaskType holds the value stored under key
     * TaskTypeID, and TaskStatusId gates attaching and deleting.
     */
    private String UserID, TaskID, TaskOrCall, TaskType, TaskName, CompanyId;
    private int TaskStatusId;

    private static final String TAG = TaskDocument.class.getSimpleName();
    private static final int REQUEST_CHOOSER = 1234;

    /**
     * Packs the task values under the keys that onCreateView and setUserVisibleHint read back: the
     * id goes under ID, the type under TaskTypeID and the status under statusid.
     */
    public static TaskDocument newInstance(String ID, String TaskName, String TaskOrCall, String TaskType, int statusid)
    {
        TaskDocument myFragment = new TaskDocument();

        Bundle args = new Bundle();
        args.putString("ID", ID);
        args.putString("TaskOrCall", TaskOrCall);
        args.putString("TaskTypeID", TaskType);
        args.putString("TaskName", TaskName);
        args.putInt("statusid", statusid);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_main = LayoutInflater.from(getActivity()).inflate(R.layout.frg_task_document,container,false);
        SharedPrefManager manager = new SharedPrefManager(getActivity());
        UserID = manager.GetSPDataString("SP_UserID", "");
        CompanyId = manager.GetSPDataString("SP_CompanyID", "");
        bundle = getArguments();
        // Replacing the process-wide VM policy with one built from an empty builder turns off
        // every VM policy check, including the file URI exposure check, for the whole app and not
        // just this fragment.
        StrictMode.VmPolicy.Builder builder =
                new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        arr_doc_list = new ArrayList<>();
        // Views and the click listener must exist before the list request is sent, because its
        // reply sets an adapter on rv_doc_list and passes documentClick to it.
        UIComponent(view_main);
        // True only when a visible hint came before the fragment was resumed. Otherwise the task
        // fields keep whatever values they already hold.
        if (!fragmentResume && fragmentVisible)
        {
            TaskID = bundle.getString("ID");
            TaskOrCall = bundle.getString("TaskOrCall");
            TaskType = bundle.getString("TaskTypeID");
            TaskName = bundle.getString("TaskName");
            TaskStatusId = bundle.getInt("statusid");
        }
        // The list is requested on every view creation, whether or not the task fields were read
        // just above.
        GetDocumentListNew();
        return view_main;
    }

    private void UIComponent(View view_main) {

        rv_doc_list = view_main.findViewById(R.id.rv_doc_list);
        txt_doc_file_name = view_main.findViewById(R.id.txt_doc_file_name);
        btn_doc_attach_doc = view_main.findViewById(R.id.btn_doc_attach_doc);
        btn_doc_upload_doc = view_main.findViewById(R.id.btn_doc_upload_doc);

        // The vertical layout manager and divider are attached once here. Each list reply only
        // swaps the adapter.
        rv_doc_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_doc_list.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL, 0));
        rv_doc_list.setLayoutManager(layoutManager);

        documentClick = new TaskDocumentAdapter.onDocumentClickListener() {
            @Override
            public void onEditDocumentClick(GetTaskDocumentEntity.Data tde) {
                // The local copy is kept under the path of the document's address, so each
                // document has its own, and an existing one is opened without contacting the
                // server.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document" + Uri.parse(tde.getDocumentname()).getPath();
                // For a document whose URI path is /files/a.pdf, the file checked is the external
                // storage document folder followed by /files/a.pdf.
                if (new File(path).exists()) {
                    Smart.OpenDocument(getActivity(), path);
                } else {
                    // Spaces are encoded only in the download URL. The target path is the one
                    // checked above.
                    FileDownloadWithProgressBar fileDownload = new FileDownloadWithProgressBar(getActivity(), tde.getDocumentname().replace(" ", "%20"), path);
                    fileDownload.run();
                }
            }

            @Override
            public void onDeleteDocumentClick(GetTaskDocumentEntity.Data tde) {
                // A status id of 10 or more blocks deletion. For example, 10 shows the warning
                // toast and no confirmation dialog opens.
                if (TaskStatusId >= 10)
                {
                    CustomToast.makeText(getActivity(),"You can't add document in Resolved/Completed Task.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }else
                {
                    Smart.showYesNoDialog(getActivity(), "Alert!", "Are you sure want to delete Documenet?", "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int mID, int which) {
                            // Only which == 1 sends the delete request. Any other button closes
                            // the dialog without contacting the server.
                            if (which == 1) {
                                DeleteDocument(tde);
                            }
                        }
                    }, getFragmentManager());
                }
            }
        };


        btn_doc_attach_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same status gate as for deletion applies: with a status of 10 or more the
                // picker never opens, so no file can be selected.
                if (TaskStatusId >= 10)
                {
                    CustomToast.makeText(getActivity(),"You can't add document in Resolved/Completed Task.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }else
                {
                    // This fragment implements AttachmentPicker.onAttachmentSelection, and its
                    // onSelection stores the picked path. The sheet is shown on the activity's
                    // fragment manager.
                    AttachmentPicker attachmentPicker = new AttachmentPicker().newInstance(false);
                    attachmentPicker.show(getActivity().getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                }
            }
        });

        btn_doc_upload_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Smart.isInternetAvailable(getActivity())) {
                    // Disabled to block a second submit while the request runs. It is enabled
                    // again in the UPLOAD_DOCUMENT_URL_CODE handler, which runs only for a non-empty response, or
                    // when building the request fails.
                    btn_doc_upload_doc.setEnabled(false);
                    // This is the path stored by onSelection. With nothing picked it is null, new
                    // File(null) throws, and UploadDocument's catch re-enables the button and
                    // shows the failure toast.
                    String path = (String) txt_doc_file_name.getTag(R.string.POSITION);
                    UploadDocument(path);
                } else
                {
                    Smart.ShowErrorMessageBox(getActivity(), "Alert!", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // WRITE_EXTERNAL_STORAGE is the request code passed to requestPermission in onDialogResult.
        if (requestCode == PermissionRequestCode.WRITE_EXTERNAL_STORAGE) {
            // An empty grant array, which the system delivers when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // user granted
                Snackbar.make(view_main, SnackbarMessages.STORAGE_ACCESS_GRANTED, Snackbar.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), FilePickerActivity.class);
                // The filter pattern .* accepts every file name.
                intent.putExtra("arg_filter", Pattern.compile(".*"));
                // Started through the parent fragment, so that fragment's onActivityResult
                // receives the picked file under RESULT_LOAD_IMG, not this one.
                getParentFragment().startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMG);
            } else {
                // user denied
                Smart.ShowSnackbar(view_main, SnackbarMessages.STORAGE_ACCESS_DENIED);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There are three cases: visible while resumed reloads the list at once, visible before
        // resume only sets flags for onCreateView, and hidden after a first hint clears the flags.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            // Read fresh from the arguments on each visible-and-resumed hint, so the request below
            // uses the current bundle values.
            TaskID = bundle.getString("ID");
            TaskOrCall = bundle.getString("TaskOrCall");
            TaskType = bundle.getString("TaskTypeID");
            TaskStatusId = bundle.getInt("statusid");
            // Offline, the user gets an error box and the currently shown list stays as it is.
            if (Smart.isInternetAvailable(getActivity())) {
                GetDocumentListNew();
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Asks the server for a download address for the named file. The reply is handled by the
     * DOWNLOAD_DOCUMENT_URL_CODE case.
     */
    private void DownloadDocument(final String DocName) {
        Map<String, String> map = new HashMap<>();
        map.put("filename", DocName);
        map.put("personid", UserID);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // DocName is the extra argument, and the reply handler uses it as the local file name
            // in the document folder.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneDownloadDoc", body, WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE, DocName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * taskid is taken from the row, not from TaskID. The document id is passed as the extra
     * argument so the reply handler can find and remove the row.
     */
    private void DeleteDocument(final GetTaskDocumentEntity.Data tde) {
        Map<String, String> map = new HashMap<>();
        map.put("documentid", tde.getDocumentid());
        map.put("personid", UserID);
        map.put("taskid", tde.getTaskid());
        map.put("type", TaskType);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneDeleteDocument", body, WebURLCode.DELETE_DOCUMENT_URL_CODE, tde.getDocumentid());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends personid and taskid. A successful reply replaces the adapter, and this is called again
     * after every successful upload.
     */
    private void GetDocumentListNew() {
        Map<String, String> map2 = new HashMap<>();
        map2.put("personid", UserID);
        map2.put("taskid", TaskID);
        JSONObject jsonObject = new JSONObject(map2);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());


        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneGetTaskDocument", body, WebURLCode.GET_TASK_DOCUMENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multipart form with a JSON data part and, when the file exists, one file part. Any
     * exception here restores the upload button and shows a failure toast.
     */
    private void UploadDocument(String filePath) {
        try {
            Map<String, String> mapdata = new HashMap<>();
            mapdata.put("taskid", TaskID);
            mapdata.put("companyid", CompanyId);
            mapdata.put("personid", UserID);
            mapdata.put("type", TaskType);

            // serializeNulls keeps a key whose value is null, such as taskid when the arguments
            // were never read, as an explicit null instead of dropping it.
            Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(mapdata));
            File file = new File(filePath);
            // The content type reported by a file URL connection labels the file part.
            URLConnection connection = file.toURL().openConnection();
            String content_type = connection.getContentType();
            if (file.exists()) {
                // Opening and closing the stream makes an unreadable file throw here, which sends
                // control to the catch below.
                connection.getInputStream().close();
                // The part name and the file name are both the file's own name, for example
                // report.pdf for both.
                builder.addFormDataPart(file.getName(), file.getName(),
                        RequestBody.create(MediaType.parse(content_type), file));
            }
            // If the file does not exist, the body holds only the data part.
            MultipartBody requestBody = builder.build();

            // The whole request body, including the file bytes, is converted to a string for the
            // verbose log.
            LogUtils.printVerbose(TAG,WebService.BodyToString(requestBody));
            // Tag UPLOAD_DOCUMENT_URL_CODE routes the reply to the three-argument OnResponse.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneUploadDocument", requestBody, WebURLCode.UPLOAD_DOCUMENT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            btn_doc_upload_doc.setEnabled(true);
            CustomToast.makeText(getActivity(), "Document upload failed.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onDownload(Boolean status, String file) {
        LogUtils.printVerbose("FilePath", file);
        // On success the downloaded file is opened and the pending selection in the label and
        // upload button is hidden.
        if (status)
        {
            Smart.OpenDocument(getActivity(),file);

            txt_doc_file_name.setText("");
            txt_doc_file_name.setVisibility(View.GONE);
            btn_doc_upload_doc.setVisibility(View.GONE);
        }else
        {
            // On failure the second argument is shown as the toast text, so here it holds a
            // message rather than a path.
            CustomToast.makeText(getActivity(),file,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // Only the storage permission dialog's result is handled. Any result other than RESULT_OK
        // shows the denied snackbar without asking the system.
        if (requestCode == DIALOG_STORAGE_PERMISSION_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // A true return is treated as not granted here. A grant reported later by the
                // system arrives in onRequestPermissionsResult under code WRITE_EXTERNAL_STORAGE.
                if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_EXTERNAL_STORAGE)) {
                    Smart.ShowSnackbar(view_main, SnackbarMessages.STORAGE_ACCESS_DENIED);
                }
            } else {
                Smart.ShowSnackbar(view_main, SnackbarMessages.STORAGE_ACCESS_DENIED);
            }
        }
    }

    @Override
    public void onSelection(String type, String url) {
        // Camera and gallery picks are handled the same way: the full path becomes the label's tag
        // under R.string.POSITION, only the file name is shown, and the upload button appears. Any
        // other type leaves the current selection unchanged.
        if (type.equals("attachment_camera"))
        {
            File file = new File(url);
            txt_doc_file_name.setTag(R.string.POSITION, url);
            txt_doc_file_name.setText(file.getName());
            txt_doc_file_name.setVisibility(View.VISIBLE);
            btn_doc_upload_doc.setVisibility(View.VISIBLE);
        }


        if (type.equals("attachment_gallery"))
        {
            File file = new File(url);
            txt_doc_file_name.setTag(R.string.POSITION, url);
            txt_doc_file_name.setText(file.getName());
            txt_doc_file_name.setVisibility(View.VISIBLE);
            btn_doc_upload_doc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnResponse(String Result, final String DocumentId, String ResponseCode, String response) {
        // Result is the tag passed to FetchDataProgressDialog: DOWNLOAD_DOCUMENT_URL_CODE is the download request and DELETE_DOCUMENT_URL_CODE
        // the delete. DocumentId carries the extra argument of that call, which is the file name
        // for DOWNLOAD_DOCUMENT_URL_CODE and the document id for DELETE_DOCUMENT_URL_CODE. Any other tag is ignored here.
        switch (Result) {
            case WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE:
                try {
                    // A null or empty reply is dropped without any message.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final DocumentDownloadEntity documentDownloadEntity = Smart.GetGSON().fromJson(response, DocumentDownloadEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When statuscode is false, the server's error message is shown
                                // and nothing is downloaded.
                                if (documentDownloadEntity.statuscode) {
                                    FileDownloadWithProgressBar fileDownload = null;
                                    try {
                                        // The download address is the reply's message with spaces
                                        // encoded as %20. The file is saved under the name passed
                                        // as the extra argument.
                                        fileDownload = new FileDownloadWithProgressBar(getActivity(), documentDownloadEntity.getData().getMessage().replace(" ", "%20"), Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + DocumentId);
                                        fileDownload.run();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), documentDownloadEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.DELETE_DOCUMENT_URL_CODE:
                try {
                    // A null or empty reply is dropped, so the row stays in the list and no toast
                    // appears.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        BaseEntity mainDocument = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mainDocument.statuscode) {
                                    CustomToast.makeText(getActivity(), "Document Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // contains and remove compare with equals, so a row is removed
                                    // only if it equals a Data built from the id alone. If none
                                    // matches, only the success toast shows.
                                    if (getTaskDocumentEntity.getArr_data().contains(new GetTaskDocumentEntity.Data(DocumentId))) {
                                        getTaskDocumentEntity.getArr_data().remove(new GetTaskDocumentEntity.Data(DocumentId));
                                        taskDocumentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), mainDocument.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnResponse(String Result, String ResponseCode, String response) {
        // Requests sent without an extra argument answer here: GET_TASK_DOCUMENT_URL_CODE is the list load and UPLOAD_DOCUMENT_URL_CODE the
        // upload. A new request tag also needs a case in the matching overload, or its reply is
        // dropped.
        switch (Result) {
            case WebURLCode.GET_TASK_DOCUMENT_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // When statuscode is false, the current adapter and rows stay unchanged.
                        final GetTaskDocumentEntity entity = Smart.GetGSON().fromJson(response, GetTaskDocumentEntity.class);
                        if (entity.statuscode) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stored here because the delete reply removes rows from this
                                    // entity's list and then notifies the adapter built from it.
                                    getTaskDocumentEntity = entity;
                                    // A new adapter is built for every successful reply, using the
                                    // click listener from UIComponent.
                                    taskDocumentAdapter = new TaskDocumentAdapter(getActivity(), entity.getArr_data(), documentClick, getFragmentManager());
                                    rv_doc_list.setAdapter(taskDocumentAdapter);
                                    taskDocumentAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.UPLOAD_DOCUMENT_URL_CODE:
                try {
                    // A null or empty reply skips this whole block, so the upload button also
                    // stays disabled.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode)
                                {
                                    CustomToast.makeText(getActivity(), "Document Uploaded Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // The list is reloaded from the server rather than adding the
                                    // new document locally.
                                    GetDocumentListNew();

                                    txt_doc_file_name.setText("");
                                    txt_doc_file_name.setVisibility(View.GONE);
                                    btn_doc_upload_doc.setVisibility(View.GONE);
                                }
                                // Runs for both statuses, so a rejected upload keeps the chosen
                                // file visible and lets the user press upload again.
                                btn_doc_upload_doc.setEnabled(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
