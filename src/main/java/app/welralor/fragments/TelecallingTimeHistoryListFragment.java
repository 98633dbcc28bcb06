/*
 * Shows the call history of one telecalling record in a vertical list and lets the user add a
 * history entry, which is saved to the server. init reads the user, company and record ids, then
 * UIComponent wires the views and requests the history. OnResponse dispatches each server reply by
 * request code: history replies rebuild the adapter, save replies reload the list and set the
 * activity result, and status replies go to the open add-history dialog. That dialog calls back
 * into onSaveHistory, and popup selections pass through this fragment to it. Tapping an attachment
 * opens a saved copy, plays a URL, or downloads the file and opens it when onDownload reports
 * success.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.TelecallingActivity;
import app.welralor.activity.VideoviewActivity;
import app.welralor.adapter.TelecallingHistoryAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.TelecallingAddHistoryDialog;
import app.welralor.entities.GetTeleCallingHistoryEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

public class TelecallingTimeHistoryListFragment extends Fragment implements View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, TelecallingAddHistoryDialog.OnClickAddHistory,
        TelecallingActivity.OnBackPressedListener, CompoundButton.OnCheckedChangeListener, TelecallingHistoryAdapter.OnTelecallingHistoryDownloadListener, FileDownloadWithProgressBar.onDocumentDownload {

    /**
     * Root view inflated in onCreateView; UIComponent looks up every child view from it.
     */
    private View itemView;
    private Boolean isShowPopup;
    private FloatingActionButton fab_telecalling_history_list_add_history;
    private RecyclerView rv_telecalling_history_list;
    /**
     * Set only when the add button is tapped; until then popup selections and status replies have
     * nowhere to go and are dropped.
     */
    private TelecallingAddHistoryDialog telecallingAddHistoryDialog;
    /**
     * Backing list shared with the adapter; it is created empty in UIComponent and refilled in
     * place by history replies, so the switch handler can rebuild the adapter from the last loaded
     * rows.
     */
    private ArrayList<GetTeleCallingHistoryEntity.Data> arr_telecalling_history_list;
    /**
     * UserId and CompanyId come from shared preferences with empty defaults, and the record fields
     * come from the arguments; the two call_status fields hold the last status picked in the add
     * dialog.
     */
    private String UserId, CompanyId, telecallingid, call_status_id, call_status_name,contact_number;
    private TelecallingHistoryAdapter telecallingHistoryAdapter;
    private SwitchCompat switch_system_generated_telecalling_history;
    private TextView txt_telecalling_history_name;
    private String telecalling_name,audio_file_path;
    private ConstraintLayout cl_telecalling_history__detail;

    /**
     * Visibility and resume flags that only setUserVisibleHint writes.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    /**
     * Factory that attaches the bundle as arguments; init reads the keys telecallingid,
     * telecalling_name, FilePath and contactnumber from it.
     */
    public static TelecallingTimeHistoryListFragment newInstance(Bundle bundle) {
        TelecallingTimeHistoryListFragment _TelecallingTimeHistoryListFragment = new TelecallingTimeHistoryListFragment();
        _TelecallingTimeHistoryListFragment.setArguments(bundle);
        return _TelecallingTimeHistoryListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_telecalling_history_list, container, false);
        // init runs first because UIComponent sets the title from telecalling_name and starts the
        // history request, which needs the ids.
        init();
        UIComponent();
        return itemView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed reloads the history; offline it shows an error
        // box instead of sending the request.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            if (Smart.isInternetAvailable(getActivity())) {
                GetTeleCallingHistory();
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

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        // An empty string is the default when nothing is stored, so requests send "" rather than
        // null for these ids.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Without arguments the four record fields stay null, so the title shows nothing and the
        // history request carries a null telecallingid.
        if (getArguments() != null) {
            telecallingid = getArguments().getString("telecallingid");
            telecalling_name = getArguments().getString("telecalling_name");
            audio_file_path = getArguments().getString("FilePath");
            contact_number = getArguments().getString("contactnumber");
        }
    }

    private void UIComponent() {
        cl_telecalling_history__detail = (ConstraintLayout) itemView.findViewById(R.id.cl_telecalling_history__detail);
        switch_system_generated_telecalling_history = (SwitchCompat) itemView.findViewById(R.id.switch_system_generated_telecalling_history);

        txt_telecalling_history_name = (TextView) itemView.findViewById(R.id.txt_telecalling_history_name);
        txt_telecalling_history_name.setText(telecalling_name);

        rv_telecalling_history_list = (RecyclerView) itemView.findViewById(R.id.rv_telecalling_history_list);
        // A vertical linear layout stacks the history rows top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_telecalling_history_list.setLayoutManager(linearLayoutManager);

        fab_telecalling_history_list_add_history = (FloatingActionButton) itemView.findViewById(R.id.fab_telecalling_history_list_add_history);
        fab_telecalling_history_list_add_history.setOnClickListener(this);
        switch_system_generated_telecalling_history.setOnCheckedChangeListener(this);

        // The list is created here, before the request is sent, so OnResponse and onCheckedChanged
        // have a list to fill or read.
        arr_telecalling_history_list = new ArrayList<>();

        // Offline shows a short toast and leaves the list empty; no retry is scheduled here.
        if (Smart.isInternetAvailable(getActivity())) {
            GetTeleCallingHistory();
        } else {
            CustomToast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }

    /**
     * Request code GET_TELECALLING_HISTORY_LIST_URL_CODE routes the reply to the history branch of OnResponse. serializeNulls
     * makes a null telecallingid go out as a JSON null instead of dropping the key.
     */
    private void GetTeleCallingHistory() {

        String urlStr = WebAPIConstants.MAIN_URL + "v1/DumpMaster/GetTeleCallingHistory/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Body keys are sent exactly as written: PersonID, CompanyId, telecallingid.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("PersonID", UserId);
        paramsMap.put("CompanyId", CompanyId);
        paramsMap.put("telecallingid", telecallingid);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(paramsMap));

        // Failures while starting the request are only printed, and the list keeps its previous
        // rows.
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlStr, body, WebURLCode.GET_TELECALLING_HISTORY_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab_telecalling_history_list_add_history:
                // The dialog is kept in a field so popup selections and GET_TELECALLING_STATUS_URL_CODE replies can be
                // forwarded to it later.
                telecallingAddHistoryDialog = TelecallingAddHistoryDialog.newInstance(new Bundle());
                telecallingAddHistoryDialog.show(getActivity().getFragmentManager(), "TelecallingAddHistoryDialog");
                // Not cancelable, so a tap outside the dialog or a back press does not dismiss it.
                telecallingAddHistoryDialog.setCancelable(false);
                telecallingAddHistoryDialog.setFragmentManager(getActivity().getSupportFragmentManager());
                break;

        }
    }

    @Override
    public void onPopUpListDoneClick(String dynamicValue1, String dynamicValue2, String requestCode) {
        // Selections that arrive before any dialog was opened are ignored.
        if (telecallingAddHistoryDialog != null) {
            telecallingAddHistoryDialog.onPopUpListDoneClick(dynamicValue1, dynamicValue2, requestCode);
        }
    }

    @Override
    public void OnResponse(String mReqCode, String OldRequest, final String response) {
        // Each reply is routed by the request code it was started with; codes not listed here are
        // ignored.
        switch (mReqCode) {

            case WebURLCode.GET_TELECALLING_HISTORY_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    // The view work is posted with runOnUiThread so adapter and view calls run on
                    // the main thread, whichever thread delivers the reply.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTeleCallingHistoryEntity _teleCallingHistoryEntity = Smart.GetGSON().fromJson(response, GetTeleCallingHistoryEntity.class);

                            // Only a true statuscode with at least one row replaces the list; a
                            // false status or an empty array leaves the previous rows on screen.
                            if (_teleCallingHistoryEntity.statuscode) {
                                if (_teleCallingHistoryEntity.getArr_data().size() > 0) {
                                    // Arrays.asList wraps the single parsed entity, so get(0)
                                    // below is that same entity, and its rows replace the backing
                                    // list.
                                    ArrayList<GetTeleCallingHistoryEntity> arr_get_telecalling_history = new ArrayList<>(Arrays.asList(_teleCallingHistoryEntity));
                                    arr_telecalling_history_list.clear();
                                    arr_telecalling_history_list.addAll(arr_get_telecalling_history.get(0).getArr_data());
                                    // A new adapter is built on each load and is given the current
                                    // switch state.
                                    telecallingHistoryAdapter = new TelecallingHistoryAdapter(getActivity(), arr_telecalling_history_list, switch_system_generated_telecalling_history.isChecked());
                                    rv_telecalling_history_list.setAdapter(telecallingHistoryAdapter);
                                }
                            }
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_TELECALLING_HISTORY_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);

                            // On success the list is reloaded and the activity result is set, so
                            // the caller receives the record id and the status chosen in the
                            // dialog.
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "Add Comment Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                GetTeleCallingHistory();

                                Intent intent = new Intent();
                                intent.putExtra("telecallingid", telecallingid);
                                intent.putExtra("itemid", "");
                                intent.putExtra("Item Name", "");
                                // Null or empty status values become "" in the result; for
                                // example, a null call_status_id is sent as statusid "".
                                intent.putExtra("statusid", Smart.isStringNullOrEmpty(call_status_id) ? "" : call_status_id);
                                intent.putExtra("statusname", Smart.isStringNullOrEmpty(call_status_name) ? "" : call_status_name);
                                getActivity().setResult(Activity.RESULT_OK, intent);

                            } else {
                                // On failure the server's error message from errordata is shown as
                                // a toast.
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }

                        }
                    });
                }
                break;

            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                // Status replies belong to the add-history dialog and are dropped if no dialog has
                // been opened.
                if (telecallingAddHistoryDialog != null) {
                    telecallingAddHistoryDialog.OnResponse(mReqCode, OldRequest, response);
                }
                break;

        }
    }

    @Override
    public void onSaveHistory(final String statusID, final String comment, final String workingHour, String reminderid, final boolean isOpenCallLog, final String statusName) {
        // Saved before the request so the SAVE_TELECALLING_HISTORY_URL_CODE reply can put the status in the activity result.
        call_status_id = statusID;
        call_status_name = statusName;

        // When offline the request is skipped, but the status fields above still keep the new
        // values.
        if (Smart.isInternetAvailable(getActivity())) {
            SaveTelecallingTimeHistory(statusID, comment, workingHour);
        } else {
            CustomToast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }

    /**
     * Sends one history entry; the reply is handled in the SAVE_TELECALLING_HISTORY_URL_CODE
     * branch of OnResponse.
     */
    private void SaveTelecallingTimeHistory(String statusID, String comment, String workingHour) {

        String urlStr = WebAPIConstants.MAIN_URL + "DumpMaster/SaveTelecallingHistory/DeviceType=Android";
        // serializeNulls keeps keys with null values, such as a null TeleCallingID, in the JSON
        // body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Key spellings differ from the history request (CompanyID, TeleCallingID) and are sent
        // exactly as written.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("PersonID", UserId);
        paramsMap.put("CompanyID", CompanyId);
        paramsMap.put("TeleCallingID", telecallingid);
        paramsMap.put("StatusID", statusID);
        paramsMap.put("Comment", comment);
        paramsMap.put("WorkingHour", workingHour);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(paramsMap));

        try {
            WebService.FetchDataProgressDialog(getActivity(), urlStr, body, WebURLCode.SAVE_TELECALLING_HISTORY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one back-stack entry the top one is popped; with one or none the activity
        // finishes. For example, a count of 2 pops to 1, and the next back press finishes.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.switch_system_generated_telecalling_history:

                // With no rows loaded, toggling does nothing; the next history reply reads the new
                // switch state when it builds its adapter.
                if (arr_telecalling_history_list.size() > 0) {
                    // The adapter is rebuilt with the new flag instead of being updated, then the
                    // list scrolls to the last row; with 5 rows it scrolls to position 4.
                    telecallingHistoryAdapter = new TelecallingHistoryAdapter(getActivity(), arr_telecalling_history_list, switch_system_generated_telecalling_history.isChecked());
                    rv_telecalling_history_list.setAdapter(telecallingHistoryAdapter);
                    rv_telecalling_history_list.scrollToPosition(arr_telecalling_history_list.size() - 1);
                    telecallingHistoryAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onDownloadClick(GetTeleCallingHistoryEntity.Data data) {
        // The local name is guessed from docname the same way DownloadDocument names its target
        // file, so a later tap finds and opens the saved copy.
        String newFileName = URLUtil.guessFileName(data.getDocname(), null, null);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + newFileName;
        File file = new File(path);
        // A copy already saved in the document folder on external storage opens directly;
        // otherwise a valid URL goes to the video player and anything else is downloaded.
        if (file.exists()) {
            Smart.OpenDocument(getActivity(), path);
        } else {
            if (URLUtil.isValidUrl(data.getDocname())) {
                Intent videoIntent = new Intent(getActivity(), VideoviewActivity.class);
                videoIntent.putExtra("VIDEOURL", data.getDocname());
                startActivity(videoIntent);
            } else {
                DownloadDocument(data.getDocname());
            }
        }
    }

    private void DownloadDocument(String docname) {
        // Spaces in the source are encoded for the request, so "my file.pdf" becomes
        // "my%20file.pdf", while the target name is guessed from the unencoded docname to match
        // onDownloadClick.
        FileDownloadWithProgressBar loadFilesWithProgressBar = new FileDownloadWithProgressBar(getActivity(), docname.replace(" ", "%20"), Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + URLUtil.guessFileName(docname, null, null));
        loadFilesWithProgressBar.run();
    }

    @Override
    public void onDownload(Boolean success, String filePath) {
        LogUtils.printVerbose("FilePath", filePath);
        // On success the saved file is opened; on failure the second argument is shown as the text
        // of the error toast.
        if (success) {
            Smart.OpenDocument(getActivity(), filePath);
        } else {
            CustomToast.makeText(getActivity(), filePath, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

}
