package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.activity.CommonAttachmentActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.entities.BaseEntityTemp;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.DocumentDownloadEntity;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.GetTagCountEntity;
import app.welralor.entities.GetTaskRecordEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.PersonMasterWithGroupEntity;
import app.welralor.entities.SubWorkTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Fragment for entering a new task or editing an existing one. It is the callback for every web
 * request it starts, and tells them apart by the code string each request was sent with. For
 * example, "2083" comes from GetTagCount and "2104" from SaveTag.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {
    private final String TAG;
    private String TaskID;
    private int taskactivitytypeid;
    private CustomDrawableEditText actv_at_client;
    public Boolean InstantView;
    private Activity activity;
    private String TaskType;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;
    private String UserID, CompanyID;
    private ConstraintLayout cl_at_tag_count;
    private TextView txt_at_tag_count;
    private String tag_value;
    private AddTagDialog addTagDialog;
    private ProgressDialog progressDialog;
    ArrayList<TabPersonWithGroupMaster> tabPersonMasters;
    private EditText edt_at_assignee;
    private String assignee_id;
    private String project_id;

    @Override
    public void OnResponse(String URLCode, String Response, String data) {
        LogUtils.printVerbose(TAG, "UrlCode--" + URLCode + "--ResponseCode--" + Response);
        switch (URLCode) {
            case "167":
                if (Response == "Success") {
                    try {
                        // The server may send the literal text "null" instead of an empty body. It
                        // is treated like no data and shown as the error text.
                        if (data != null && !data.equalsIgnoreCase("null")) {
                            if (data.length() > 0) {
                                Gson gson = Smart.GetGSON();
                                JSONObject json = new JSONObject(data);
                                // getString throws when "Client" is absent. The catch below only
                                // dismisses the progress dialog, so no message is shown in that
                                // case.
                                String jsmod = json.getString("Client");
                                if (jsmod != null) {
                                    // A "Client" value of the text "null" means no match, the same
                                    // as an empty array.
                                    if (!jsmod.equalsIgnoreCase("null")) {
                                        ClientEntity[] itemArray = gson.fromJson(jsmod, ClientEntity[].class);
                                        ArrayList<ClientEntity> arr_client = new ArrayList<>(Arrays.asList(itemArray));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                if (arr_client.size() > 0) {
                                                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                                                    for (int i = 0; i < arr_client.size(); i++) {
                                                        list.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getClientAddress(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false));
                                                    }
                                                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, "Select Client", actv_at_client.getText().toString());
                                                    popUpListWithSearch.setCancelable(true);
                                                    popUpListWithSearch.show(activity.getFragmentManager(), "Client");
                                                } else {
                                                    progressDialog.dismiss();
                                                    CustomToast.makeText(getActivity(), "No Such Client Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                }
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToast.makeText(activity, "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(activity, "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                            progressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                            progressDialog.dismiss();
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(activity, data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(activity, data, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
                break;

            // Task record for edit mode. On success the fields are filled by SetDataNew; on
            // failure the server message is shown. A blank body does nothing.
            case "2":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final GetTaskRecordEntity obj_push = Smart.GetGSON().fromJson(data, GetTaskRecordEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    SetDataNew(obj_push.getData());
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "2083":
                if (!Smart.isStringNullOrEmpty(data)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTagCountEntity obj_push = Smart.GetGSON().fromJson(data, GetTagCountEntity.class);
                            if (obj_push.statuscode) {
                                // The badge is only shown for a non-empty, non-zero count and is
                                // never hidden here. A badge already visible keeps its old number
                                // when the new count is zero.
                                if (!Smart.isStringNullOrEmptyOrZero(obj_push.getData().getTagcount())) {
                                    txt_at_tag_count.setText(obj_push.getData().getTagcount());
                                    cl_at_tag_count.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                break;
            case "2104":
                // The same code "2104" serves two callers. While an existing task is edited
                // (TaskID set), the tag dialog sent the request and gets the response. With no
                // TaskID it came from SaveTag after a new task was saved, and is handled here.
                if (!Smart.isStringNullOrEmpty(TaskID)) {
                    if (addTagDialog != null)
                        addTagDialog.OnResponse(URLCode, Response, data);
                } else {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseEntity obj_push = Smart.GetGSON().fromJson(data, BaseEntity.class);
                                if (obj_push.statuscode) {
                                    CustomToast.makeText(getActivity(), "Saved Tag Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    GetTagCount(TaskID);
                                } else {
                                    CustomToast.makeText(getActivity(), obj_push.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                break;
            // Codes 2103 and 2105 belong to the tag dialog and are dropped when no dialog exists.
            case "2103":
                if (addTagDialog != null)
                    addTagDialog.OnResponse(URLCode, Response, data);
                break;

            case "2105":
                if (addTagDialog != null)
                    addTagDialog.OnResponse(URLCode, Response, data);
                break;
            // Company module configuration. A false status code or a parse failure leaves the form
            // as it was, without a message.
            case "18":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final GetCompanyWiseModuleConfigurationEntity obj_push = Smart.GetGSON().fromJson(data, GetCompanyWiseModuleConfigurationEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    ApplyConfiguration(obj_push.getArrayList());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Project member list. It replaces tabPersonMasters and then checks the current
            // assignees against it.
            case "19":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        PersonMasterWithGroupEntity obj_push = Smart.GetGSON().fromJson(data, PersonMasterWithGroupEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    tabPersonMasters = new ArrayList<>();
                                    for (PersonMasterWithGroupEntity.Data obj : obj_push.getArr_data()) {
                                        tabPersonMasters.add(new TabPersonWithGroupMaster(obj.getPersonid(), obj.getName()));
                                    }
                                    if (!Smart.isStringNullOrEmpty(assignee_id)) {
                                        // assignee_id and the assignee text are parallel comma
                                        // lists, so the i-th id pairs with the i-th name. For
                                        // example, ids "5,9" go with names "A,B".
                                        String assignee[] = assignee_id.split(",");
                                        String assigneeName[] = edt_at_assignee.getText().toString().split(",");
                                        StringBuilder str_assignee_name_not_in_prj = new StringBuilder();
                                        final StringBuilder str_assignee_id_not_in_prj = new StringBuilder();
                                        for (int i = 0; i < assignee.length; i++) {
                                            // contains() relies on
                                            // TabPersonWithGroupMaster.equals, so membership is
                                            // decided by whatever that compares, built from both
                                            // id and name.
                                            if (!tabPersonMasters.contains(new TabPersonWithGroupMaster(assignee[i], assigneeName[i]))) {
                                                str_assignee_name_not_in_prj.append(assigneeName[i]);
                                                str_assignee_name_not_in_prj.append(",");

                                                str_assignee_id_not_in_prj.append(assignee[i]);
                                                str_assignee_id_not_in_prj.append(",");
                                            }
                                        }
                                        // substring(0, length - 1) drops the trailing separator,
                                        // so "A,B," is shown as "A,B".
                                        if (str_assignee_name_not_in_prj.length() > 0) {
                                            Smart.showYesNoDialog(getActivity(),
                                                    "Alert!",
                                                    " Below Persons are not in Project. Do you want to add it? \n " + str_assignee_name_not_in_prj.substring(0, str_assignee_name_not_in_prj.length() - 1),
                                                    "Yes",
                                                    "No",
                                                    false,
                                                    1055,
                                                    new YesNoAlertDialogListener() {
                                                        @Override
                                                        public void onYesNoDialogButtonClicked(int dialogID, int whichButtonClicked) {
                                                            // Button 1 takes the add path. Once the members are
                                                            // saved, case "20" reloads the member list, so this
                                                            // check runs again against the new list.
                                                            if (whichButtonClicked == 1)
                                                                SaveProjectMember(project_id, str_assignee_id_not_in_prj.substring(0, str_assignee_id_not_in_prj.length() - 1));
                                                            else {
                                                                // keep only the assignees that are project members
                                                                StringBuilder id = new StringBuilder();
                                                                StringBuilder name = new StringBuilder();
                                                                for (int i = 0; i < assignee.length; i++) {
                                                                    if (tabPersonMasters.contains(new TabPersonWithGroupMaster(assignee[i], assigneeName[i]))) {
                                                                        name.append(assigneeName[i]);
                                                                        name.append(",");

                                                                        id.append(assignee[i]);
                                                                        id.append(",");
                                                                    }
                                                                }
                                                                // An empty builder yields "" instead of substring(0,
                                                                // -1), which would throw. When every assignee was
                                                                // outside the project, both the field and
                                                                // assignee_id end up blank.
                                                                edt_at_assignee.setText(name.length() > 0 ? name.substring(0, name.length() - 1) : "");
                                                                assignee_id = id.length() > 0 ? id.substring(0, id.length() - 1) : "";

                                                            }
                                                        }
                                                    },
                                                    getFragmentManager());
                                        }
                                    }
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Codes 20 and 19 form a loop: after members are added, the project member list is
            // fetched again, and case "19" rechecks the assignees.
            case "20":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        BaseEntity obj_push = Smart.GetGSON().fromJson(data, BaseEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    CustomToast.makeText(getActivity(), "Project members added successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, project_id);
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sub work types. They are shown in a searchable popup only when the status code is
            // true.
            case "2096":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final SubWorkTypeEntity obj_push = Smart.GetGSON().fromJson(data, SubWorkTypeEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    LoadSubWorkType(obj_push.getArr_data());
                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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

    /**
     * Ids are converted to strings for PopUpKeyValue. An empty list still opens an empty popup.
     */
    private void LoadSubWorkType(ArrayList<SubWorkTypeEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        for (int i = 0; i < arr_data.size(); i++) {
            list.add(new PopUpKeyValue(arr_data.get(i).getSubworktypename(), String.valueOf(arr_data.get(i).getSubworktypeid()), false));
        }
        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(list, "Sub Work Type");
        popUpListWithSearch.setCancelable(true);
        popUpListWithSearch.show(activity.getFragmentManager(), "SubWorkType");
    }

    @Override
    public void OnResponse(final String URLCode, String ExtraParam, String Response, String data) {
        switch (URLCode) {
            case "1":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final BaseEntityTemp obj_push = Smart.GetGSON().fromJson(data, BaseEntityTemp.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    // Activity types 0 and 1 get the tag and attachments linked to
                                    // the new id. Type 3 only shows a message, and type 2 is
                                    // handled as a meeting below.
                                    if (taskactivitytypeid == 0 || taskactivitytypeid == 1) {
                                        CustomToast.makeText(activity, "Task Saved Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        // the saved task's id is made of the digits in the response
                                        String task_id = data.replaceAll("\\D+", "");
                                        // Example: a body whose only digits are 42 yields "42".
                                        // Any other digits in the body would be joined into the id
                                        // as well.
                                        if (!Smart.isStringNullOrEmpty(tag_value)) {
                                            SaveTag(task_id);
                                        }
                                        // Attachments are handed to CommonAttachmentActivity
                                        // together with the new id rather than uploaded here.
                                        if (attachment_list != null && attachment_list.size() > 0) {
                                            Intent intent = new Intent(getActivity(), CommonAttachmentActivity.class);
                                            intent.putParcelableArrayListExtra("AttachmentList", attachment_list);
                                            intent.putExtra("ID", task_id);
                                            startActivity(intent);
                                        }
                                    }
                                    if (taskactivitytypeid == 3) {
                                        CustomToast.makeText(activity, "Recorded Audio As Task Saved Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                    // SMS is offered only for a newly created meeting (TaskID
                                    // empty). On "Save" the user is asked first; any other
                                    // ExtraParam sends straight away.
                                    if (Smart.isStringNullOrEmpty(TaskID) && taskactivitytypeid == 2) {
                                        if (ExtraParam.equalsIgnoreCase("Save")) {
                                            ShowMessageBox("Meeting Task", "Do You want to send SMS to all Participants of Meeting!!", "MeetingTask", getSMSMessageBody());
                                        } else {
                                            SendMessage(getSMSMessageBody());
                                            CustomToast.makeText(activity, "Meeting Task Saved Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        }
                                    }
                                    // Execution continues after finish(), so the checks below
                                    // still run on a "BackPressed" save.
                                    if (ExtraParam.equalsIgnoreCase("BackPressed")) {
                                        activity.finish();
                                    }
                                    // Only a new plain task ("T") outside instant view stays open
                                    // and is cleared for the next entry. Every other path closes
                                    // the activity.
                                    if (InstantView) {
                                        activity.finish();
                                    } else {
                                        if (Smart.isStringNullOrEmpty(TaskID) && TaskType.equals("T"))
                                            ClearAll();
                                        else {
                                            activity.finish();
                                        }
                                    }

                                } else {
                                    CustomToast.makeText(activity, obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Document download. Spaces in the returned URL become %20, and the file is written
            // under external storage in Melvavan/Document with ExtraParam as its name.
            case "5":
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        final DocumentDownloadEntity obj_push = Smart.GetGSON().fromJson(data, DocumentDownloadEntity.class);
                        // This block uses getActivity() where the other handlers use the stored
                        // activity field.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (obj_push.statuscode) {
                                    try {
                                        new FileDownloadWithProgressBar(getActivity(), obj_push.getData().getMessage().replace(" ", "%20"), Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + ExtraParam).run();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), obj_push.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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

    /**
     * Requests the tag count for a task, and the reply returns as code "2083". serializeNulls
     * makes a null id go out as JSON null instead of being left out of the body.
     */
    private void GetTagCount(String parent_id) {
        String url = WebAPIConstants.MAIN_URL + "Tag/GetTagCount/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> myData = new HashMap<>();
        myData.put("PersonID", UserID);
        myData.put("ParentID", parent_id);
        // ParentType "T" marks the parent as a task, and must match the value SaveTag uses so the
        // count covers the same tags.
        myData.put("ParentType", "T");
        String data = gson.toJson(myData);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data);

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, "2083");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves tag_value against the given parent as a task tag ("T"). The reply returns as code
     * "2104".
     */
    private void SaveTag(String parent_id) {
        String url = WebAPIConstants.MAIN_URL + "Tag/SaveTag/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> myData = new HashMap<>();
        myData.put("PersonID", UserID);
        myData.put("CompanyID", CompanyID);
        myData.put("ParentID", parent_id);
        myData.put("ParentType", "T");
        myData.put("Tag", tag_value);
        String data = gson.toJson(myData);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data);

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, "2104");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
