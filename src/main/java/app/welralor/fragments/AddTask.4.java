package app.welralor.fragments;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.interfaces.Constants;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import com.rey.material.widget.Spinner;
import java.util.ArrayList;

/**
 * Form fragment for entering a task. Each popup reports back through one of the done callbacks
 * with a flag equal to the tag it was shown under, so a tag string and its flag check must be
 * changed together.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener,
        View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener,
        PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse,
        WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick,
        FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick
        , UploadDocument.OnUploadedSuccessfully {

    private final String TAG;
    private Activity activity;

    private CustomDrawableEditText edt_at_project, edt_at_milestone;
    private EditText edt_at_task_owner, edt_at_work_type, edt_at_sub_work_type, edt_at_ccuser, edt_at_assignee,
            edt_at_Start_date, edt_at_End_date;
    private CustomDrawableEditText actv_at_client;
    /**
     * Selected ids are kept as strings beside the display text in the fields. For project and
     * milestone, "0" means none is chosen.
     */
    private String UserID, project_id, milestone_id, sub_work_type_id, work_type_id, task_owner_id,
            assignee_id, cc_id, prj_start_date, prj_end_date, milestone_start_date, milestone_end_date, client_id;
    private LinearLayout ll_at_milestone;
    private Boolean fetchClient;

    /**
     * Opens the multi-select assignee popup, pre-ticking people whose names are already in the
     * assignee field.
     */
    private void LoadPersonMultipleSelection() {
        // The person cache is shared with the single-select loader, so whichever runs first
        // decides which table fills it. Null means it must be reloaded; "Select" is a placeholder
        // row kept out of the list.
        if (tabPersonMasters == null)
            tabPersonMasters = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);

        ArrayList<PopUpKeyValue> masters = new ArrayList<>();
        for (int i = 0; i < tabPersonMasters.size(); i++)
            masters.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
        // onDoneClick joins names with bare commas, so splitting on "," gives the names back.
        // Matching ignores case.
        String[] assigne = null;
        if (edt_at_assignee.length() > 0)
            assigne = edt_at_assignee.getText().toString().split(",");
        if (assigne != null) {
            if (assigne.length > 0) {
                for (String anAssigne : assigne) {
                    for (int j = 0; j < tabPersonMasters.size(); j++) {
                        if (anAssigne.equalsIgnoreCase(tabPersonMasters.get(j).Name)) {
                            // masters is built from tabPersonMasters in the same order, so index j
                            // refers to the same person in both lists.
                            masters.get(j).setChecked(true);
                        }
                    }
                }
            }
        }
        PopUpCheckListWithSearch popupTagMember = PopUpCheckListWithSearch.newInstance(masters, "Assignee");
        popupTagMember.setCancelable(true);
        popupTagMember.show(activity.getFragmentManager(), "Multiple_Assignee");
    }

    /**
     * Opens the CC popup, leaving out anyone already assigned and the task owner, or the current
     * user when no owner is set.
     */
    private void LoadCCMultipleSelection() {
        // Each part ends in a comma, and the last one is cut off below. Example: assignee_id
        // "12,15" and no owner with UserID "7" gives "12,15,7," and then "12,15,7".
        String CCs = (Smart.isStringNullOrEmpty(assignee_id) ? "" : assignee_id + ",")
                + (Smart.isStringNullOrEmpty(task_owner_id) ? UserID : task_owner_id) + ",";
        CCs = CCs.substring(0, CCs.length() - 1);

        ArrayList<TabPersonWithGroupMaster> assignee;
        if (CCs.length() > 0) {
            String[] ccid = CCs.split(",");
            StringBuilder ccIDwithSingleQoute = new StringBuilder();
            for (String aCcid : ccid) {
                // Ids are quoted for the SQL IN list: "12,15,7" becomes "'12','15','7'" once the
                // trailing comma is removed.
                ccIDwithSingleQoute.append("'").append(aCcid).append("'").append(",");
            }
            if (ccIDwithSingleQoute.length() > 0)
                ccIDwithSingleQoute = new StringBuilder(ccIDwithSingleQoute.substring(0, ccIDwithSingleQoute.length() - 1));
            assignee = Smart.Select("PersonID not in (" + ccIDwithSingleQoute + ")", TabPersonWithGroupMaster.class);
        } else {
            assignee = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
        }

        ArrayList<PopUpKeyValue> masters = new ArrayList<>();
        for (int i = 0; i < assignee.size(); i++)
            masters.add(new PopUpKeyValue(assignee.get(i).Name, assignee.get(i).PersonID, false));
        String[] cc = null;
        if (edt_at_ccuser.length() > 0)
            cc = edt_at_ccuser.getText().toString().split(",");
        if (cc != null) {
            if (cc.length > 0) {
                for (String aCc : cc) {
                    for (int j = 0; j < assignee.size(); j++) {
                        if (aCc.equalsIgnoreCase(assignee.get(j).Name)) {
                            // masters and assignee are filled in the same order, so j lines up in
                            // both.
                            masters.get(j).setChecked(true);
                        }
                    }
                }
            }
        }
        PopUpCheckListWithSearch popupTagMember = PopUpCheckListWithSearch.newInstance(masters, "CC");
        popupTagMember.setCancelable(true);
        popupTagMember.show(activity.getFragmentManager(), "Popup_CC");
    }

    /**
     * Person cache for the assignee popups. It is cleared when a project without a team is picked,
     * so the next popup reloads it.
     */
    ArrayList<TabPersonWithGroupMaster> tabPersonMasters;

    /**
     * Single-select assignee popup. An empty cache is filled from TabPersonMaster, and no popup is
     * shown when there are no people.
     */
    private void LoadPersonSingleSelection() {
        if (tabPersonMasters == null) {
            tabPersonMasters = new ArrayList<>();
            ArrayList<TabPersonMaster> persnData = Smart.Select("1=1", TabPersonMaster.class);
            for (int i = 0; i < persnData.size(); i++) {
                tabPersonMasters.add(new TabPersonWithGroupMaster(persnData.get(i).PersonID, persnData.get(i).Name));
            }
        }
        if (tabPersonMasters.size() > 0) {
            ArrayList<PopUpKeyValue> masters = new ArrayList<>();
            for (int i = 0; i < tabPersonMasters.size(); i++)
                masters.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
            PopUpListWithSearch assignPopup = PopUpListWithSearch.newInstance(masters, "Select");
            assignPopup.setCancelable(true);
            assignPopup.show(activity.getFragmentManager(), "Single_Assignee");
        }
    }

    /**
     * Handles the multi-select popups. An empty key means nothing was ticked, and the previous
     * selection is kept.
     */
    @Override
    public void onDoneClick(String dataInString, String key, String flag) {
        if (flag.equalsIgnoreCase("Multiple_Assignee") && key.length() > 0) {
            assignee_id = key;
            // With several ids, names are looked up and joined with commas. With one id, the
            // popup's own text is shown.
            if (key.contains(",")) {
                String[] persnId = key.split(",");
                ArrayList<TabPersonWithGroupMaster> people = Smart.Select("PersonID in (" + key + ")", TabPersonWithGroupMaster.class);
                if (people.size() > 0) {
                    String persnName = "";
                    for (int i = 0; i < people.size(); i++)
                        persnName += people.get(i).Name + ",";
                    if (persnName.length() > 0)
                        persnName = persnName.substring(0, persnName.length() - 1);
                    edt_at_assignee.setText(persnName);
                }
            } else {
                edt_at_assignee.setText(dataInString);
            }
        }
        if (flag.equalsIgnoreCase("Popup_CC") && key.length() > 0) {
            cc_id = key;
            if (key.contains(",")) {
                String[] persnId = key.split(",");
                ArrayList<TabPersonWithGroupMaster> people = Smart.Select("PersonID in (" + key + ")", TabPersonWithGroupMaster.class);
                if (people.size() > 0) {
                    String persnName = "";
                    for (int i = 0; i < people.size(); i++)
                        persnName += people.get(i).Name + ",";
                    if (persnName.length() > 0)
                        persnName = persnName.substring(0, persnName.length() - 1);
                    edt_at_ccuser.setText(persnName);
                }
            } else {
                edt_at_ccuser.setText(dataInString);
            }
        }
    }

    /**
     * Handles the project popup. data must be the picked TabProjectMaster, because it is cast
     * below.
     */
    @Override
    public void onPopUpListDoneClick(String dataInString, String key, String flag, Object data) {
        if (flag.equalsIgnoreCase("Project")) {

            // A milestone belongs to its project, so switching to a different project clears and
            // hides it. Picking the same project again keeps it.
            if (!Smart.isStringNullOrEmpty(project_id) && !project_id.equals(key)) {
                milestone_id = "0";
                edt_at_milestone.setText("");
                ll_at_milestone.setVisibility(View.GONE);
            }
            edt_at_project.setText(dataInString);
            project_id = key;
            // The close icon lets the user clear the project through the drawable click.
            edt_at_project.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
            LogUtils.printVerbose("Project", key + " == " + project_id);
            if (!project_id.equals("0")) {
                ArrayList<TabProjectMaster> projectMasters = Smart.Select("ProjectID='" + project_id + "'", TabProjectMaster.class);
                if (projectMasters.size() > 0) {
                    prj_start_date = projectMasters.get(0).StartDate;
                    prj_end_date = projectMasters.get(0).EndDate;
                    // Dates are checked only when both project dates and both entered dates exist.
                    // Otherwise the entered dates are left unchecked.
                    if (Smart.isStringNullOrEmpty(prj_start_date) || Smart.isStringNullOrEmpty(prj_end_date)
                            || Smart.isStringNullOrEmpty(edt_at_Start_date.getText().toString()) || Smart.isStringNullOrEmpty(edt_at_End_date.getText().toString())
                            ) {
                    } else {
                        LogUtils.printVerbose(TAG, "Prj Start Date--" + prj_start_date + "--Prj End Date--" + prj_end_date
                                + "User Start Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString())
                                + "User End Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        // Entered dates are converted to the API format before comparing with the
                        // project's stored dates. Start and end are checked separately, and each
                        // out-of-range date is cleared on its own.
                        boolean startdate = DateTimeUtils.isDateBetween(activity, prj_start_date, prj_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "startdate--" + startdate);
                        if (!startdate) {
                            CustomToast.makeText(activity, "Start Date is not between project's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_Start_date.setText("");
                        }
                        boolean enddate = DateTimeUtils.isDateBetween(activity, prj_start_date, prj_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "enddate--" + enddate);
                        if (!enddate) {
                            CustomToast.makeText(activity, "End Date is not between project's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_End_date.setText("");
                        }
                    }
                }
            }
            // Project "0" means no project, so no milestone can be chosen.
            if (project_id.equals("0")) {
                milestone_id = "0";
                edt_at_milestone.setText("");
                ll_at_milestone.setVisibility(View.GONE);
            } else {
                ll_at_milestone.setVisibility(View.VISIBLE);
            }
            // HasTeam is a string compared to "true" ignoring case. A team project loads its
            // members. Otherwise the cache is dropped so the full person list is used.
            if (((TabProjectMaster) data).HasTeam.equalsIgnoreCase("true"))
                GetPersonMasterWithGroup(Constants.PROJECT_MEMBER, project_id);
            else
                tabPersonMasters = null;
        }
    }

    /**
     * Handles the single-select popups, matched by flag.
     */
    @Override
    public void onPopUpListDoneClick(String dataInString, String key, String flag) {
        if (flag.equalsIgnoreCase("WorkType")) {
            edt_at_work_type.setText(dataInString);
            work_type_id = key;
            // A sub work type depends on its work type, so changing the work type clears it.
            edt_at_sub_work_type.setText("");
            sub_work_type_id = "";
        }
        if (flag.equalsIgnoreCase("SubWorkType")) {
            edt_at_sub_work_type.setText(dataInString);
            sub_work_type_id = key;
        }
        if (flag.equalsIgnoreCase("Single_Assignee")) {
            edt_at_assignee.setText(dataInString);
            assignee_id = key;
        }
        if (flag.equalsIgnoreCase("TaskOwner")) {
            edt_at_task_owner.setText(dataInString);
            task_owner_id = key;
        }
        if (flag.equalsIgnoreCase("Client")) {
            actv_at_client.setText(dataInString);
            client_id = key;
            // The cursor goes to the end of the chosen name, and TYPE_NULL stops the keyboard from
            // editing it.
            actv_at_client.setSelection(actv_at_client.length());
            actv_at_client.setInputType(InputType.TYPE_NULL);
            fetchClient = false;
        }
        if (flag.equalsIgnoreCase("Milestone")) {
            edt_at_milestone.setText(dataInString);
            milestone_id = key;
            edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
            if (!milestone_id.equals("0")) {
                ArrayList<TabMileStone> mileStones = Smart.Select("MileStoneID='" + milestone_id + "'", TabMileStone.class);
                if (mileStones.size() > 0) {
                    milestone_start_date = mileStones.get(0).StartDate;
                    milestone_end_date = mileStones.get(0).EndDate;
                    // Unlike the project check, this runs whenever both entered dates exist, even
                    // if the milestone's own dates are empty.
                    if (Smart.isStringNullOrEmpty(edt_at_Start_date.getText().toString()) || Smart.isStringNullOrEmpty(edt_at_End_date.getText().toString())
                            ) {
                    } else {
                        LogUtils.printVerbose(TAG, "milestone Start Date--" + milestone_start_date + "--milestone End Date--" + milestone_end_date
                                + "User Start Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString())
                                + "User End Date--" + DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        // Same rule as for projects: each entered date outside the milestone's
                        // range is cleared with a warning.
                        boolean startdate = DateTimeUtils.isDateBetween(activity, milestone_start_date, milestone_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "startdate--" + startdate);
                        if (!startdate) {
                            CustomToast.makeText(activity, "Start Date is not between Milestone's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_Start_date.setText("");
                        }
                        boolean enddate = DateTimeUtils.isDateBetween(activity, milestone_start_date, milestone_end_date, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()));
                        LogUtils.printVerbose(TAG, "enddate--" + enddate);
                        if (!enddate) {
                            CustomToast.makeText(activity, "End Date is not between Milestone's date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            edt_at_End_date.setText("");
                        }
                    }
                }
            }
        }
    }
}
