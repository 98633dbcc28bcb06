/*
 * Lists the documents attached to one travel expense and lets the user open, delete or add them.
 * The expense id comes either from onExpenseIdRecieved or, when still empty, from the
 * "TravelExpenseId" argument. Loading is started by onCreateView or setUserVisibleHint, depending
 * on which runs first, and by onActivityResult after a successful add. Replies to the list request
 * arrive through the three-argument OnResponse, and replies to the download request through the
 * four-argument one; the WebService tag tells them apart. Delete uses its own OkHttp callback and
 * edits the loaded list in place. All requests share the progressDialog field.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.AddTravelExpenseDocumentActivity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.TravelExpenseDocumentAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DocumentDownloadEntity;
import app.welralor.entities.GetDocumentDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The two WebService interfaces supply the OnResponse overloads, and the TravelExpenseFragment
 * interface supplies the expense id from the sibling screen.
 */
public class TravelExpenseDocumentFragment extends Fragment implements WebService.WSResponse, WebService.WSResponseWithExtra, TravelExpenseFragment.onSaveTravelExepnse {

    private static final String TAG = "TravelExpenseDocumentFragment";

    private RecyclerView rv_expense_list;
    private Bundle bundle;
    /**
     * ExpenseId is empty or null until onExpenseIdRecieved sets it or a load falls back to the
     * argument bundle.
     */
    private String UserId, CompanyId, ExpenseId;
    /**
     * After a successful list load, this holds exactly one entity, whose arr_data is the list the
     * adapter shows and the list DeleteDocument removes from.
     */
    private ArrayList<GetDocumentDataEntity> arr_doc_data;

    private TravelExpenseDocumentAdapter travelExpenseDocumentAdapter;
    private TravelExpenseDocumentAdapter.OnDocumentClickListner onDocumentClickListner;

    /**
     * These flags record whether the fragment became visible before its view existed, so
     * onCreateView knows to start the first load itself.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    /**
     * Each request replaces this field with a new dialog, so later dismiss calls act on the most
     * recent dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Message and MessageID are written on the delete callback thread and read afterwards inside
     * the UI runnable.
     */
    String Message = "";
    int MessageID = 0;

    public TravelExpenseDocumentFragment() {
    }

    /**
     * Callers should put "TravelExpenseId" in the bundle, because loads read it when no id has
     * been pushed in.
     */
    public static TravelExpenseDocumentFragment newInstance(Bundle bundle) {
        TravelExpenseDocumentFragment fragment = new TravelExpenseDocumentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_travel_expense_document, container, false);

        // The arguments are read after init(), and they must be in place before the load below,
        // because the fallback reads bundle.
        init();
        bundle = getArguments();
        UIComponent(myView);

        // The load runs here only when setUserVisibleHint saw the page become visible while it was
        // not yet resumed; otherwise setUserVisibleHint starts it itself.
        if (!fragmentResume && fragmentVisible) {
            LogUtils.printVerbose(TAG, "ExpenseId-" + ExpenseId);

            if (TextUtils.isEmpty(ExpenseId)) {
                ExpenseId = bundle.getString("TravelExpenseId");
            }
            GetExpenseDocumentList(ExpenseId);
        }

        setHasOptionsMenu(true);
        return myView;
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        // Empty strings are the defaults, so requests go out with blank ids when preferences are
        // not set.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent(View view) {
        rv_expense_list = view.findViewById(R.id.fted_rv_expense_lits);
        rv_expense_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_expense_list.setLayoutManager(layoutManager);
        rv_expense_list.setLayoutFrozen(true);

        // The adapter reports taps as an action string; only "Delete" and "Download" are acted on,
        // and any other value is ignored.
        onDocumentClickListner = (obj, pos, action) -> {
            if (action.equals("Delete")) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Delete"); //Set Alert dialog title here
                alertDialog.setMessage("Do you want to delete this file?"); //Message here

                // Nothing is removed locally at this point; the row disappears only after the
                // server confirms, inside DeleteDocument.
                alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                    DeleteDocument(obj.documentid, pos);
                });

                // Set Negative Button
                alertDialog.setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });

                alertDialog.show();
                alertDialog.setCancelable(true);
            }
            if (action.equals("Download")) {
                Intent TravelExpenseDocument = new Intent(getActivity(), ShowImageActivity.class);
                TravelExpenseDocument.putExtra("FilePath", obj.documentfullpath);
                // The name is taken from the last path segment of the URL, so a path ending in
                // docs/receipt.jpg gives "receipt.jpg".
                TravelExpenseDocument.putExtra("FileName", URLUtil.guessFileName(obj.documentfullpath, null, null));
                startActivity(TravelExpenseDocument);
            }
        };
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is prepared, so this check keeps the add
        // item from being inflated twice.
        if (menu.findItem(R.id.action_add) == null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_add, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Adding is impossible until an expense id is known, because the new document needs a
            // parent.
            if (!TextUtils.isEmpty(ExpenseId)) {
                Intent addDocument = new Intent(getActivity(), AddTravelExpenseDocumentActivity.class);
                addDocument.putExtra("TravelExpenseId", ExpenseId);
                addDocument.putParcelableArrayListExtra("arr_data", new ArrayList<Parcelable>());
                // Request code 1000 is the one that onActivityResult checks to reload the list.
                startActivityForResult(addDocument, 1000);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void GetExpenseDocumentList(String ParentId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("companyid", CompanyId);
        maps.put("userid", UserId);
        maps.put("parentid", ParentId);
        // The same typeid "9" is sent by DeleteDocument, so both calls address the same document
        // category.
        maps.put("typeid", "9");
        JSONObject jsonObject = new JSONObject(maps);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The dialog cannot be cancelled, so every branch of OnResponse has to dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The tag GET_DOCUMENT_DATA_URL_CODE routes the reply to the first OnResponse overload.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "GetDocumentData/DocumentData/DeviceType=Android", requestBody, WebURLCode.GET_DOCUMENT_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String request, String status, String response) {
        try {
            // Only the list tag is handled here; download replies go to the four-argument
            // overload.
            if (request == WebURLCode.GET_DOCUMENT_DATA_URL_CODE) {
                if (status == "Success" && response != null && !response.equalsIgnoreCase("null")) {
                    if (response.length() > 0) {
                        // The whole reply is parsed as a single entity and wrapped in a
                        // one-element list, so get(0) below always refers to it.
                        GetDocumentDataEntity getDocumentDataEntity = Smart.GetGSON().fromJson(response, GetDocumentDataEntity.class);
                        arr_doc_data = new ArrayList<>(Arrays.asList(getDocumentDataEntity));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When statuscode is false, the previous adapter, if any, stays in
                                // place and only the dialog is closed.
                                if (arr_doc_data.get(0).statuscode) {
                                    travelExpenseDocumentAdapter = new TravelExpenseDocumentAdapter(getActivity(), arr_doc_data.get(0).arr_data, onDocumentClickListner);
                                    rv_expense_list.setAdapter(travelExpenseDocumentAdapter);
                                }

                                progressDialog.dismiss();
                            }
                        });
                        // The dismiss here and the one inside the runnable may both run; both act
                        // on the same dialog.
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            // Parse failures land here, and the dialog is closed so the screen is not left
            // blocked.
            ex.printStackTrace();
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible and resumed means the view already exists, so the list loads immediately, and
        // the flags stop onCreateView from loading a second time.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            LogUtils.printVerbose(TAG, "ExpenseId-" + ExpenseId);

            if (TextUtils.isEmpty(ExpenseId)) {
                ExpenseId = bundle.getString("TravelExpenseId");
            }
            GetExpenseDocumentList(ExpenseId);
        } else if (isVisibleToUser) {
            // Visible but not yet resumed: only the flag is set, and onCreateView starts the load
            // once the view is built.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;

        } else if (!isVisibleToUser && fragmentOnCreated) {// only at fragment onCreated
            // Hiding the page after it has been seen clears both flags, so a later
            // visible-and-resumed call starts a fresh load.
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * An id pushed in here wins over the argument bundle, because the loaders fall back to the
     * bundle only when ExpenseId is empty.
     */
    @Override
    public void onExpenseIdRecieved(String ExpenseId) {
        this.ExpenseId = ExpenseId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed add leaves the list untouched; only RESULT_OK triggers a reload.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            try {
                GetExpenseDocumentList(ExpenseId);
            } catch (Exception e) {
                CustomToast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        }
    }

    /**
     * Sends a form-encoded delete for one document and, when the reply counts as success, removes
     * the row at position from the loaded list. The position must still match the index in
     * arr_data that was tapped.
     */
    public void DeleteDocument(String documentid, int position) {
        try {
            String url = WebAPIConstants.MAIN_URL + "DeleteDocument";

            FormBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("TaskId", ExpenseId)
                    .add("DocumentId", documentid)
                    .add("typeid", "9")
                    .build();
            LogUtils.printVerbose("URL", url + "-" + UserId + "-" + ExpenseId + "-" + documentid);
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The callback methods below hand all UI work to runOnUiThread, and they close the
            // dialog on every path except an exception thrown by response.body().string().
            WebService.post(url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), getString(R.string.Connection_Time_Out_Fetch), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP success responses are parsed; other responses are closed and just
                    // dismiss the dialog.
                    if (response.isSuccessful()) {
                        String strData = response.body().string();
                        // Resetting to 0 means a reply that contains neither keyword ends in the
                        // error branch below.
                        MessageID = 0;
                        try {

                            // A body that is not valid JSON throws here, is caught below, and only
                            // closes the dialog, with no toast.
                            JSONObject jsonOBJ = new JSONObject(strData);
                            Smart.GetGSON();
                            LogUtils.printVerbose("Document---", strData);

                            // The checks are case-insensitive text searches, not key lookups, so
                            // "message" anywhere in the body counts.
                            if (strData.toLowerCase().contains("Message".toLowerCase()))
                            {
                                MessageID = 1;
                                LogUtils.printVerbose("Message---", Message);
                            }

                            // This runs after the "message" check, so a body such as
                            // {"Message":"x","Error":"Not found"} ends with MessageID -1 and shows
                            // "Not found".
                            if (strData.toLowerCase().contains("Error".toLowerCase()))// Checking any error came from response
                            {
                                // If "error" appears in the text but there is no "Error" key,
                                // a generic message is shown instead.
                                Message = jsonOBJ.optString("Error", "Something went wrong");
                                MessageID = -1;
                                LogUtils.printVerbose("Error---", Message);
                            }


                            // MessageID is read inside the runnable after both checks have
                            // finished on this thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MessageID == 1) {
                                        CustomToast.makeText(getActivity(), "Document Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        if (arr_doc_data != null) {
                                            // Removal is by index into the single entity's
                                            // arr_data; then the whole adapter is refreshed.
                                            arr_doc_data.get(0).arr_data.remove(position);

                                            if (travelExpenseDocumentAdapter != null) {
                                                travelExpenseDocumentAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    } else {
                                        // For MessageID 0 or -1 this shows the Message field,
                                        // which keeps the text from an earlier error or stays
                                        // empty.
                                        CustomToast.makeText(getActivity(), Message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        LogUtils.printVerbose("TaskDocument--->", "Resposnse Failed!!!");
                        // The unread response is closed here; the success path instead reads its
                        // body through string().
                        response.close();
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.printVerbose("TaskDocument--->", "Resposnse Failed!!!");
        }
    }

    /**
     * The request goes out with tag DOWNLOAD_DOCUMENT_URL_CODE. The filename travels along as the extra parameter and
     * returns as Param in OnResponse, where it becomes the displayed file name.
     */
    public void DownloadDocument(String filename) {
        // The body pairs the requested file name with the signed-in user id stored as personid.
        Map<String, String> maps = new HashMap<>();
        maps.put("filename", filename);
        maps.put("personid", UserId);
        JSONObject jsonObject = new JSONObject(maps);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneDownloadDoc", requestBody, WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE, filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the download tag, where Param is the file name passed in by DownloadDocument.
     */
    @Override
    public void OnResponse(String request, String Param, String status, String response) {

        try {
            if (request == WebURLCode.DOWNLOAD_DOCUMENT_URL_CODE) {
                // An empty or null reply is ignored, and the user gets no feedback.
                if (!Smart.isStringNullOrEmpty(response)) {

                    DocumentDownloadEntity documentDownloadEntity = Smart.GetGSON().fromJson(response, DocumentDownloadEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A true statuscode means getData().getMessage() holds the file path
                            // to open.
                            if (documentDownloadEntity.statuscode) {
                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent TravelExpenseDocument = new Intent(getActivity(), ShowImageActivity.class);
                                            // Spaces are percent-encoded before the path is passed
                                            // on, so "my file.pdf" becomes "my%20file.pdf"; no
                                            // other characters are encoded.
                                            TravelExpenseDocument.putExtra("FilePath", documentDownloadEntity.getData().getMessage().replace(" ", "%20"));
                                            TravelExpenseDocument.putExtra("FileName", Param);
                                            startActivity(TravelExpenseDocument);


                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On failure, the server's errordata message is shown as it
                                // stands.
                                CustomToast.makeText(getActivity(), documentDownloadEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
