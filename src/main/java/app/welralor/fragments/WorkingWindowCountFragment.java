/*
 * Shows a list of working-window counts per person, fetched from the web service, with two tabs
 * (assigned by me or by others), a search box and a company, department and module filter. Every
 * request goes through WebService.FetchDataProgressDialog and is answered in OnResponse, which
 * picks its branch by request ID and posts list and view changes with runOnUiThread. The tab flag
 * isAssignByMe and the filter fields are shared state read while each request is built, so the
 * handlers set them before sending. Clicking a row stores its position and person before opening a
 * detail or notification screen. On return, onActivityResult reloads just that person, and
 * OnResponse overwrites the stored row.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.RequestEntity.GetDepartmentWiseWorkingWindowCountEntity_V_1;
import app.welralor.activity.SpecificTypeTaskDetailActivity;
import app.welralor.activity.TrelloNotificationActivity;
import app.welralor.activity.WWNotificationListActivity;
import app.welralor.activity.WorkingWindowCountActivity;
import app.welralor.adapter.WWCModuleTypeAdapter;
import app.welralor.adapter.WorkingWindowCountAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.WorkingWindowFilterDialog;
import app.welralor.entities.CompanyDepartmentModuleListEntity;
import app.welralor.entities.WorkingWindowCountEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.InstantModulesActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import okhttp3.RequestBody;

/**
 * Fragment listing working-window counts per person. Web calls are tagged with the request IDs
 * GET_WD_COUNT_URL_CODE, GET_COMPANY_DEPARTMENT_LIST_URL_CODE and GET_WWCOUNTS_FOR_SINGEL_PERSON_URL_CODE, and OnResponse matches on those same strings.
 */
public class WorkingWindowCountFragment extends Fragment implements WebService.WSResponse,
        WWCModuleTypeAdapter.OnWorkingWindowPersonClickListner,
        WorkingWindowCountAdapter.OnUnreadCountClickListener,
        WorkingWindowFilterDialog.WorkingWindowFilterDialogListener,
        PopUpListWithSearch.PopUpListDialogClickListener,
        WorkingWindowCountActivity.OnBackPressedListener,
        PopUpCheckListWithSearch.DialogClickListener,
        CustomDrawableEditText.DrawableClickListener,
        TextView.OnEditorActionListener {

    /*Request codes*/
    private static final int WORKING_WINDOW_COUNT = 1201;
    /**
     * Request code for the notification list. onActivityResult does not tell it apart from
     * WORKING_WINDOW_COUNT, so returning from either screen refreshes the clicked row.
     */
    private static final int NOTIFICATION_COUNT = 1202;
    /**
     * Tag for the verbose logs of outgoing request bodies.
     */
    private String TAG = WorkingWindowCountFragment.class.getSimpleName();

    /*Views*/
    private TextView wdc_txt_assigned_by_me, wdc_txt_assigned_by_other, txt_wwc_no_data_found;
    /**
     * rv_wd_work_dash shows the person rows, and its adapter is rebuilt on every successful count
     * response.
     */
    private RecyclerView rv_wd_work_dash, rv_work_dash_milestone_list;
    /**
     * The right-hand clear icon shows only while the field has text, and the keyboard search
     * action is handled in onEditorAction.
     */
    private CustomDrawableEditText wdc_edt_search;
    /**
     * A new dialog is made on each filter tap or filter-list response. Popup callbacks reach it
     * only while this reference is non-null.
     */
    private WorkingWindowFilterDialog workingWindowFilterDialog;
    /*Adapter*/
    private WorkingWindowCountAdapter wdCountAdapter;
    /*Variables*/
    private String UserId, CompanyId, SelectedCompanyId, SelectedCompanyName, SelectedDepartmentId, SelectedDepartmentName,
            SelectedModuleId, SelectedModuleName, searchString, select_type;
    /*Arrays*/
    private ArrayList<CompanyDepartmentModuleListEntity.Data.Companies.Departments> arr_department;
    private ArrayList<CompanyDepartmentModuleListEntity.Data.Modules> arr_module;
    private ArrayList<CompanyDepartmentModuleListEntity.Data.Companies> arr_company;
    /**
     * Rows shown in the person list. The count response refills it, and the single-person response
     * writes one entry at click_position before notifying the adapter.
     */
    private ArrayList<WorkingWindowCountEntity.Data> arr_wd_count_list;
    /**
     * Cached filter data. It stays null until the first company/department response with
     * statuscode true, and the filter button checks it to decide between opening the dialog and
     * fetching.
     */
    private CompanyDepartmentModuleListEntity.Data company_dept_module_list_data;

    /*Layout Manager*/
    private LinearLayoutManager layoutManager;

    /*View initialisation*/
    private View itemView;
    /**
     * Fragment arguments read in init. They carry Constants.Type from newInstance, and they are
     * null when the fragment was built without arguments, in which case no initial load runs.
     */
    private Bundle bundle;
    /**
     * Read only in the Project branch of OnPersonClick. While it is empty, that branch does not
     * open the detail screen.
     */
    private String subtypeid = "";
    /**
     * Set on every row click and read when that click's result comes back. click_position is the
     * index in arr_wd_count_list that the GET_WWCOUNTS_FOR_SINGEL_PERSON_URL_CODE answer overwrites.
     */
    private int person_id, department_id;
    private int click_position;
    /**
     * Current tab. The default true matches the "assigned by me" button being highlighted in
     * UIComponent. Both count requests send it, and each new adapter receives it.
     */
    private Boolean isAssignByMe = true;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments go
     * through newInstance and setArguments instead.
     */
    public WorkingWindowCountFragment() {
    }

    // Creates the fragment with the given name as argument
    public static WorkingWindowCountFragment newInstance(String name) {
        WorkingWindowCountFragment fragmentFirst = new WorkingWindowCountFragment();
        Bundle args = new Bundle();
        // The stored name is later compared with "Client", Constants.USER and "Project" to choose
        // which data to load.
        args.putString(Constants.Type, name);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, the host activity does not route onPrepareOptionsMenu and
        // onOptionsItemSelected to this fragment.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        itemView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_working_window_count, container, false);
        // init must run before UIComponent, because UIComponent's initial load reads bundle, and
        // the requests read UserId.
        init();
        UIComponent();
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * These flags record when the page became visible. fragmentVisible true with fragmentResume
     * false means it became visible before its view existed, so UIComponent performs the first
     * load.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the data when the page becomes visible while already resumed
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            // bundle is assigned in init during onCreateView, so no load happens from here if the
            // hint arrives before the view was built.
            if (bundle != null) {
                select_type = bundle.getString(Constants.Type);
                if (!Smart.isStringNullOrEmpty(select_type)) {
                    if (select_type.equals("Client")) {
                        GetWorkingWindowClientWiseData("0", "", "", "");
                    } else if (select_type.equals(Constants.USER)) {
                        // Loads unfiltered counts for the USER type: company "0", with no
                        // department, module or search text. The current filter selection is not
                        // reapplied.
                        GetWorkingWindowData("0", "", "", "");
                    } else if (select_type.equals("Project")) {
                    }

                }
            }
        } else if (isVisibleToUser) {
            // Visible but not yet resumed. The load is left to UIComponent, which checks this flag
            // when the view is built.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            // Hidden after having been shown once, so both flags are cleared. A later show goes
            // through one of the branches above again.
            fragmentVisible = false;
            fragmentResume = false;
        }
    }



    /*Reads the user, the company and the arguments*/
    private void init() {
        SharedPrefManager objShrMgr = new SharedPrefManager(getActivity());
        // UserId is sent as PersonId in every request, and both values default to "" when
        // preferences hold nothing.
        UserId = objShrMgr.GetSPDataString("SP_UserID", "");
        // Used only in the single-person request, where it is sent as CompanyId. The filter's
        // SelectedCompanyId is not used there.
        CompanyId = objShrMgr.GetSPDataString("SP_CompanyID", "");
        bundle = getArguments();

    }/*Method end*/

    /*This Represents binding of UIComponent*/
    private void UIComponent() {
        /*Floating Action Button*/
        FloatingActionButton fab_working_window = (FloatingActionButton) itemView.findViewById(R.id.fab_working_window);
        /*TextView*/
        wdc_txt_assigned_by_me = (TextView) itemView.findViewById(R.id.wdc_txt_assigned_by_me);
        wdc_txt_assigned_by_other = (TextView) itemView.findViewById(R.id.wdc_txt_assigned_by_other);
        // Initial highlight on "assigned by me", matching isAssignByMe = true.
        wdc_txt_assigned_by_me.setBackgroundResource(R.drawable.btn_rect_blue_gradient);
        wdc_txt_assigned_by_other.setBackgroundResource(R.drawable.btn_rect);
        txt_wwc_no_data_found = (TextView) itemView.findViewById(R.id.txt_wwc_no_data_found);
        /*EditText*/
        wdc_edt_search = (CustomDrawableEditText) itemView.findViewById(R.id.wdc_edt_search);
        /*RecyclerView*/
        rv_wd_work_dash = (RecyclerView)itemView. findViewById(R.id.rv_work_dash_user_list);/*User list*/
        // Fixed size lets the RecyclerView skip relayout of itself when the adapter contents
        // change.
        rv_wd_work_dash.setHasFixedSize(true);/*HasFixed Size*/
        layoutManager = new LinearLayoutManager(getActivity());/*Linear Layout*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);/*layout orientation*/
        rv_wd_work_dash.setLayoutManager(layoutManager);/*setLayout Manager of recyclerview*/
        rv_wd_work_dash.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));/*Divider*/
        rv_wd_work_dash = (RecyclerView) itemView.findViewById(R.id.rv_work_dash_user_list);/*Find id of work dash user list*/
        rv_work_dash_milestone_list = (RecyclerView) itemView.findViewById(R.id.rv_work_dash_milestone_list);/*Find id of work dash milestone list*/
        rv_work_dash_milestone_list.setHasFixedSize(true);/*HasFixed Size*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());/*Linear Layout Manager*/
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_work_dash_milestone_list.setLayoutManager(linearLayoutManager);
        rv_work_dash_milestone_list.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        /*arrayList initialisation*/
        arr_wd_count_list = new ArrayList<>();
        arr_company = new ArrayList<>();/*arrayList Company*/
        arr_department = new ArrayList<>();/*arrayList Department*/
        arr_module = new ArrayList<>();/*arrayList Module*/
        /*Method of floating action button*/
        fab_working_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter lists are fetched only once. The first tap sends request GET_COMPANY_DEPARTMENT_LIST_URL_CODE and
                // the dialog opens from its response. Later taps reuse the cached data.
                if (company_dept_module_list_data != null) {
                    // The current selection is passed so the dialog reopens on the last chosen
                    // company, department and module. These are null until OnWWFDDone has run
                    // once.
                    workingWindowFilterDialog = WorkingWindowFilterDialog.newInstance(company_dept_module_list_data,
                            SelectedCompanyId, SelectedCompanyName,
                            SelectedDepartmentId, SelectedDepartmentName,
                            SelectedModuleId, SelectedModuleName);
                    // Not cancelable, so back or an outside tap will not dismiss it. It closes
                    // through its own controls.
                    workingWindowFilterDialog.setCancelable(false);
                    workingWindowFilterDialog.show(getActivity().getFragmentManager(), "WorkingWindowFilterDialog");

                } else {
                    GetCompanyDepartmentModuleList();/*Method for GetCompanyDepartmentModuleList*/
                }

            }
        });
        /*Method of assign by me text*/
        wdc_txt_assigned_by_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wdc_txt_assigned_by_me.setBackgroundResource(R.drawable.btn_rect_blue_gradient);
                wdc_txt_assigned_by_me.setTextColor(getResources().getColor(R.color.grid_bg));
                wdc_txt_assigned_by_other.setBackgroundResource(R.drawable.btn_rect);
                wdc_txt_assigned_by_other.setTextColor(getResources().getColor(R.color.colorAccent));
                // The old tab's rows are dropped before the reload for the other tab.
                arr_wd_count_list.clear();
                rv_wd_work_dash.removeAllViews();
                layoutManager.removeAllViews();
                // Set before the request, because GetWorkingWindowData reads isAssignByMe when it
                // builds the body.
                isAssignByMe = true;
                // Switching tabs reloads with company "0" and no search text, whatever filter was
                // chosen.
                GetWorkingWindowData("0","","","");
            }
        });
        /*Method of assign by other text*/
        wdc_txt_assigned_by_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wdc_txt_assigned_by_other.setBackgroundResource(R.drawable.btn_rect_blue_gradient);
                wdc_txt_assigned_by_other.setTextColor(getResources().getColor(R.color.grid_bg));
                wdc_txt_assigned_by_me.setBackgroundResource(R.drawable.btn_rect);
                wdc_txt_assigned_by_me.setTextColor(getResources().getColor(R.color.colorAccent));
                arr_wd_count_list.clear();
                rv_wd_work_dash.removeAllViews();
                layoutManager.removeAllViews();
                // Same as the other tab, but with the flag false so the request asks for tasks
                // assigned by others.
                isAssignByMe = false;
                GetWorkingWindowData("0","","","");
            }
        });
        /*Method of editText for search*/
        wdc_edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wdc_edt_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                // The clear icon is kept while text remains and dropped when the field becomes
                // empty. For example, deleting the last character leaves only the search icon.
                if (charSequence.length() > 0) {
                    wdc_edt_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                } else {
                    wdc_edt_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*Clear icon click*/
        wdc_edt_search.setDrawableClickListener(WorkingWindowCountFragment.this);
        /*Method of string search*/
        wdc_edt_search.setOnEditorActionListener(WorkingWindowCountFragment.this);
        // Runs the first load only when setUserVisibleHint saw the page become visible before it
        // was resumed. If the hint arrives after resume, that method loads instead.
        if (fragmentResume == false && fragmentVisible == true) {
            if (bundle != null) {
                select_type = bundle.getString(Constants.Type);
                if (!Smart.isStringNullOrEmpty(select_type)) {
                    if (select_type.equals("Client")) {
                        GetWorkingWindowClientWiseData("0", "", "", "");
                    } else if (select_type.equals(Constants.USER)) {
                        GetWorkingWindowData("0", "", "", "");
                    } else if (select_type.equals("Project")) {
                    }
                }
            }
        }
    }


    private void GetWorkingWindowClientWiseData(String CompanyId, String SubType, String ClientName, String SearchText) {


    }


    /**
     * CompanyId must parse as an int, and "0" is passed when no company is chosen. The parse runs
     * outside the try, so a non-numeric value throws to the caller. The answer comes back under
     * request ID GET_WD_COUNT_URL_CODE.
     */
    private void GetWorkingWindowData(String CompanyId, String DepartmentId, String ModuleId, String SearchText) {
        // Tab flag and search text are taken as they are at call time. The filter and tab handlers
        // update their fields before calling.
        GetDepartmentWiseWorkingWindowCountEntity_V_1 getWorkingWindowCountData = new GetDepartmentWiseWorkingWindowCountEntity_V_1(Integer.parseInt(CompanyId), 1,
                SearchText, UserId, 200, ModuleId, DepartmentId, isAssignByMe, true);

        Gson gson = Smart.GetGSON();
        LogUtils.printVerbose(TAG, gson.toJson(getWorkingWindowCountData));
        // The body is built from the same JSON string that was just logged.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(getWorkingWindowCountData));
        LogUtils.printVerbose(TAG, requestBody.toString());
        // Only the dispatch is guarded. A failure here is printed to the log, and the user sees no
        // message.
        try {
            // GET_WD_COUNT_URL_CODE must match the branch in OnResponse that fills the list.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/WorkingDashboard/GetDepartmentWiseWorkingWindowCount_V_1//DeviceType=Android", requestBody, WebURLCode.GET_WD_COUNT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetWorkinWindowProjectMilestoneData() {


    }

    /*Reloads the counts of the last clicked person*/
    private void GetWWCountsForSinglePerson() {
        // Reloads one person's counts using person_id from the last click and the current tab. The
        // answer (GET_WWCOUNTS_FOR_SINGEL_PERSON_URL_CODE) replaces the row at click_position.
        final String url = WebAPIConstants.MAIN_URL + "WorkingDashboard/GetWWCountsForSinglePerson/DeviceType=Android";
        HashMap<String, String> mapdata = new HashMap<>();
        // The session company from preferences is sent, not the filter's company.
        mapdata.put("CompanyId", CompanyId);
        mapdata.put("selectedPersonId", String.valueOf(person_id));
        // A null or empty module name is sent as "", so the key is always present.
        mapdata.put(WebAPIConstants.MODULE_NAME, Smart.isStringNullOrEmpty(SelectedModuleName) ? "" : SelectedModuleName);
        mapdata.put("PersonId", UserId);
        // The map holds only strings, so Gson writes this flag as the JSON string "true" or
        // "false", not as a boolean.
        mapdata.put(WebAPIConstants.ASSIGNED_BY_ME, String.valueOf(isAssignByMe));
        mapdata.put("isForMobile", Constants.TRUE);
        Gson gson = Smart.GetGSON();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapdata));
        LogUtils.printVerbose(TAG, body.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_WWCOUNTS_FOR_SINGEL_PERSON_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }/*Method end*/

    /*Method for get Company Department*/
    private void GetCompanyDepartmentModuleList() {
        HashMap<String, String> mapdata = new HashMap<>();
        // Only the person is sent. The response fills the company, department and module lists for
        // the filter dialog.
        mapdata.put("PersonId", UserId);
        Gson gson = Smart.GetGSON();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapdata));
        LogUtils.printVerbose(TAG, body.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "CompanyDepartment/GetCompanyDepartmentList/DeviceType=Android",
                    body, WebURLCode.GET_COMPANY_DEPARTMENT_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        /*add, search and notification menu*/
        if (menu.findItem(R.id.action_add) == null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_add_search, menu);
        }
        // Forced visible on every prepare, whatever the menu resource sets.
        menu.findItem(R.id.action_notification).setVisible(true);
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation follows the same path as back and consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add:
                startActivity(new Intent(getActivity(), InstantModulesActivity.class));
                break;
            case R.id.action_notification:
                startActivity(new Intent(getActivity(), TrelloNotificationActivity.class));
                break;
            case R.id.action_search:
                // Toggles the search field. Hiding it keeps the typed text and the list as they
                // were.
                if (wdc_edt_search.getVisibility() == View.VISIBLE) {
                    wdc_edt_search.setVisibility(View.GONE);
                } else {
                    wdc_edt_search.setVisibility(View.VISIBLE);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items fall through to here, so the result is whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Lowercased before sending. "Abc" is sent as "abc".
            searchString = v.getText().toString().toLowerCase();
            // At least three characters are needed. For example, "ab" shows the warning toast, and
            // "abc" searches within the selected company, or "0" when none is chosen, with
            // department and module left empty.
            if (searchString.length() > 2) {
                GetWorkingWindowData(Smart.isStringNullOrEmpty(SelectedCompanyId) ? "0" : SelectedCompanyId, "", "", searchString);
            } else if (searchString.length() == 0) {
                // An empty search reloads unfiltered counts, so clearing the field and pressing
                // search restores the full list.
                GetWorkingWindowData("0", "", "", "");
            } else {
                CustomToast.makeText(getActivity(), "Search Criteria too Short", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
            // Returning true consumes the search action. Other actions return false and get the
            // default editor handling.
            return true;
        }
        return false;
    }

    @Override
    public void onDoneClick(String company_id, String department_id, String module_id) {
        // Popup selections are forwarded to the open filter dialog. They are dropped when no
        // dialog has been created yet.
        if(workingWindowFilterDialog!=null)
            workingWindowFilterDialog.onDoneClick(company_id, department_id, module_id);

    }

    @Override
    public void onPopUpListDoneClick(String company_id, String department_id, String module_id) {
        if(workingWindowFilterDialog!=null)
            workingWindowFilterDialog.onPopUpListDoneClick(company_id, department_id, module_id);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result code, and reloads the person from the last row
        // click.
        GetWWCountsForSinglePerson();
    }

    @Override
    public void OnPersonClick(WorkingWindowCountEntity.Data mData, Boolean assignedByMe, String taskTypeCode, int position) {
        // Comparing from the literal side keeps this from failing when select_type is null because
        // no type argument was given.
        if ("Project".equals(select_type)) {
            if (!Smart.isStringNullOrEmpty(subtypeid)) {
                // Click state is stored before launching, so the refresh after return targets this
                // row and person.
                click_position = position;
                person_id = mData.getPersonid();
                department_id = mData.getDepartmentid();
                Intent intent = new Intent(getActivity(), SpecificTypeTaskDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ww_data", mData);
                bundle.putBoolean("assigneestatus", assignedByMe);
                bundle.putString("tasktypecode", taskTypeCode);
                intent.putExtras(bundle);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(intent, WORKING_WINDOW_COUNT);
            } else {
                GetWorkinWindowProjectMilestoneData();
            }
        } else {
            // For every type other than Project, the detail screen opens directly, with the row
            // data passed as a Parcelable under "ww_data".
            click_position = position;
            person_id = mData.getPersonid();
            department_id = mData.getDepartmentid();
            Intent intent = new Intent(getActivity(), SpecificTypeTaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ww_data", mData);
            bundle.putBoolean("assigneestatus", assignedByMe);
            bundle.putString("tasktypecode", taskTypeCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, WORKING_WINDOW_COUNT);
        }

    }

    @Override
    public void onUnreadCountClick(int personid, Boolean assignedByMe, WorkingWindowCountEntity.Data mData, int position) {
        // Stores the same click state as a row click, so returning from the notification list
        // refreshes this row too.
        click_position = position;
        person_id = mData.getPersonid();
        department_id = mData.getDepartmentid();
        Intent notification_intent = new Intent(getActivity(), WWNotificationListActivity.class);
        // The person ID is sent as a string extra.
        notification_intent.putExtra("personid", String.valueOf(personid));
        notification_intent.putExtra("assigneestatus", assignedByMe);
        startActivityForResult(notification_intent, NOTIFICATION_COUNT);
    }

    @Override
    public void OnResponse(String requestID, String errorCode, String response) {
        // Branch that fills the whole list from a count request.
        if (requestID.equals(WebURLCode.GET_WD_COUNT_URL_CODE)) {
            try {
                // Nothing is parsed when Smart reports the response empty, and the list and views
                // stay as they were.
                if (!Smart.isStringNullOrEmptyOrZero(response)) {
                    final WorkingWindowCountEntity workingDashboardCountEntity = Smart.GetGSON().fromJson(response, WorkingWindowCountEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // On statuscode false, the no-data text replaces the list, but the
                            // list contents are not cleared.
                            if (workingDashboardCountEntity.statuscode == true) {
                                arr_wd_count_list.clear();
                                arr_wd_count_list.addAll(workingDashboardCountEntity.getArr_data());
                                /*Removes duplicate entries, keeping their order*/
                                LinkedHashSet<WorkingWindowCountEntity.Data> data = new LinkedHashSet<>(arr_wd_count_list);
                                ArrayList<WorkingWindowCountEntity.Data> products = new ArrayList<>(data);
                                arr_wd_count_list.clear();
                                arr_wd_count_list.addAll(data);
                                // The adapter is recreated on each response and gets the current
                                // tab flag.
                                wdCountAdapter = new WorkingWindowCountAdapter(getActivity(), arr_wd_count_list,isAssignByMe);
                                rv_wd_work_dash.setAdapter(wdCountAdapter);
                                wdCountAdapter.notifyDataSetChanged();
                                rv_wd_work_dash.setVisibility(View.VISIBLE);
                                txt_wwc_no_data_found.setVisibility(View.GONE);
                            } else {
                                txt_wwc_no_data_found.setVisibility(View.VISIBLE);
                                rv_wd_work_dash.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (requestID.equals(WebURLCode.GET_COMPANY_DEPARTMENT_LIST_URL_CODE)) {
            try {
                if (!Smart.isStringNullOrEmpty(response)) {
                    final CompanyDepartmentModuleListEntity companyDepartmentModuleListEntity = Smart.GetGSON().fromJson(response, CompanyDepartmentModuleListEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (companyDepartmentModuleListEntity.statuscode == true) {
                                // The data is cached so later filter taps open the dialog without
                                // a request. If statuscode is false, nothing opens, and the next
                                // tap asks again.
                                company_dept_module_list_data = companyDepartmentModuleListEntity.getData();
                                workingWindowFilterDialog = WorkingWindowFilterDialog.newInstance(company_dept_module_list_data,
                                        SelectedCompanyId, SelectedCompanyName,
                                        SelectedDepartmentId, SelectedDepartmentName,
                                        SelectedModuleId, SelectedModuleName);
                                workingWindowFilterDialog.setCancelable(false);
                                workingWindowFilterDialog.show(getActivity().getFragmentManager(), "WorkingWindowFilterDialog");
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Branch that refreshes one row after returning from a detail or notification screen.
        if (requestID.equals(WebURLCode.GET_WWCOUNTS_FOR_SINGEL_PERSON_URL_CODE)) {
            try {
                if (!Smart.isStringNullOrEmpty(response)) {
                    final WorkingWindowCountEntity workingDashboardCountEntity = Smart.GetGSON().fromJson(response, WorkingWindowCountEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (workingDashboardCountEntity.statuscode == true) {
                                // Only the first entry of the answer is used. It replaces the row
                                // at click_position, and an empty list changes nothing.
                                if (workingDashboardCountEntity.getArr_data().size() > 0) {
                                    WorkingWindowCountEntity.Data mData = workingDashboardCountEntity.getArr_data().get(0);
                                    arr_wd_count_list.set(click_position, mData);
                                    wdCountAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Shows the server's error message from errordata.
                                CustomToast.makeText(getActivity(), workingDashboardCountEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }/*Method end*/

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
        switch (target) {
            // Only the right-hand drawable, the clear icon, reacts.
            case RIGHT:
                cleartext();
                break;
            default:
                break;
        }
    }/*Method end*/

    /*This method represents clear text of edit text search*/
    private void cleartext() {
        // Clearing the text hides the clear icon through the TextWatcher but does not reload the
        // list. A reload needs the search action on the empty field.
        wdc_edt_search.setText("");
    }

    @Override
    public void OnWWFDDone(String SelectedCompany_Id, String SelectedCompany_Name, String SelectedDept_Id, String SelectedDept_Name, String SelectedModule_ID, String SelectedModule_Name) {
        // The selection is kept so the filter dialog reopens on it next time.
        this.SelectedCompanyId = SelectedCompany_Id;
        this.SelectedCompanyName = SelectedCompany_Name;
        this.SelectedDepartmentId = SelectedDept_Id;
        this.SelectedDepartmentName = SelectedDept_Name;
        this.SelectedModuleId = SelectedModule_ID;
        this.SelectedModuleName = SelectedModule_Name;
        // Reloads with the chosen company, or "0" when none is chosen. The search text is reset.
        GetWorkingWindowData(Smart.isStringNullOrEmpty(SelectedCompanyId) ? "0" : SelectedCompanyId, SelectedDepartmentId, SelectedModuleName, "");
    }/*Method end*/

    @Override
    public void onBackPressed() {
        // Pops one entry while more than one is on the back stack. Otherwise the host activity is
        // finished.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }
}/*Class Fragment end*/
