/*
 * Loads a question form from the server and collects the user's answers until they are saved. The
 * fragment must be attached before onCreateView, because the preferences, web calls and UI-thread
 * hops all use the stored activity. onCreateView reads the user and company ids, builds the list
 * view, reads the arguments and requests one of two form layouts. setUserVisibleHint repeats the
 * same load when the fragment becomes visible while resumed. Both adapter callbacks edit the
 * single answer list with the same flag rules. The save menu item serializes that list together
 * with the parent and user ids.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SaveEntities.SaveDynamicQuestionEntity;
import app.welralor.activity.DynamicQuestionFormActivity;
import app.welralor.adapter.DynamicNewStructuredQuestionsFormAdapter;
import app.welralor.adapter.DynamicQuestionFormAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DynamicNewStructuredFormQuestionsListEntity;
import app.welralor.entities.DynamicQuestionFormEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Fragment that loads a server-defined question form, collects answers in arr_save_dyna_quest and
 * posts them on save. Replies arrive in OnResponse by request code: DYNAMIC_FORM_GENERTAION_URL_CODE for the classic form,
 * DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE for the new-structured list, and SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE for the save result.
 */
public class DynamicForm extends Fragment implements WebService.WSResponse, DynamicQuestionFormAdapter.OnAnswerDoneListener {
    /**
     * Log tag used only for the verbose dump of the save payload.
     */
    private static final String TAG = "DynamicForm";
    /**
     * Set in onAttach only when the context is an Activity, otherwise it stays null. It serves as
     * the Context for preferences, adapters and web calls, and it is the target of every
     * runOnUiThread call.
     */
    private Activity activity;
    private RecyclerView dynamic_form_question_rv;
    private LinearLayout ll_frg_dynamic_form;
    /**
     * ParentId starts as "0", but onCreateView replaces it with the "parentid" argument whenever
     * arguments exist. All four values are sent with the form requests.
     */
    private String ParentId = "0"; private String ParentType; private String ModuleCode; private String SubModuleCode;
    private DynamicQuestionFormAdapter dynamicQuestionFormAdapter;
    /**
     * These three flags are written only by setUserVisibleHint. Together they record whether the
     * fragment became visible while resumed, became visible before resuming, or was hidden after
     * being shown.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * bundle is assigned in onCreateView. setUserVisibleHint reloads the arguments only when it is
     * non-null, that is, after onCreateView has found arguments.
     */
    private Bundle bundle;private boolean finishActivityOnSaveSuccessful = false;
    /**
     * Stores each value under the key that onCreateView and setUserVisibleHint read back.
     * "DataStructure" chooses between the GetDynamicFormList and GetForm endpoints, and
     * "ShowSavePanel" decides whether the Save/Cancel menu appears.
     */
    public static DynamicForm newInstance(String parentid, String parenttype, String moduleCode, String submodulecode, Boolean showSavePanel, Boolean finishActivityOnSaveSuccessful, boolean is_Data_New_Structured) {
        DynamicForm fragmentFirst = new DynamicForm();
        Bundle args = new Bundle();
        args.putString("parentid", parentid);       args.putString("parenttype", parenttype);
        args.putString("moduleCode", moduleCode);         args.putString("submodulecode", submodulecode);
        args.putBoolean("ShowSavePanel", showSavePanel);
        args.putBoolean("FinishActivityOnSaveSuccessful", finishActivityOnSaveSuccessful);
        args.putBoolean("DataStructure",is_Data_New_Structured);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    private String UserId, CompanyId;
    /**
     * The collected answers. The same list object is handed to DynamicQuestionFormAdapter, edited
     * by both answer callbacks and sent whole by SaveAction.
     */
    private ArrayList<SaveDynamicQuestionEntity.Survey> arr_save_dyna_quest;
    /**
     * Replaced with a new list on every successful new-structured reply, so questions from an
     * earlier load are not kept.
     */
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> newStructuredQuestionDataArrayList;
    private DynamicNewStructuredQuestionsFormAdapter newStructuredQuestionsFormAdapter;
    private boolean is_Data_New_Structured =false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading preferences here relies on onAttach having already set activity. A missing id
        // becomes an empty string, not null.
        View view = inflater.inflate(R.layout.frg_dynamic_form, container, false);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(activity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Must run before any request is sent, because the response handlers need the RecyclerView
        // and the answer list that this call creates.
        UIComponent(view);
        // The assignment also keeps the arguments in the field that setUserVisibleHint checks
        // later.
        if((bundle = getArguments()) != null)
        {
            ParentId = getArguments().getString("parentid");
            ParentType = getArguments().getString("parenttype");
            ModuleCode = getArguments().getString("moduleCode");
            SubModuleCode = getArguments().getString("submodulecode");
            Boolean showsavepanel = getArguments().getBoolean("ShowSavePanel");
            finishActivityOnSaveSuccessful = getArguments().getBoolean("FinishActivityOnSaveSuccessful");
            is_Data_New_Structured = getArguments().getBoolean("DataStructure");
            // The options menu is only enabled when ShowSavePanel is true, so SaveAction can only
            // be reached in that case.
            if(showsavepanel)
                setHasOptionsMenu(true);
        }
        // While a CustomerProfileContactDetailFragment instance has a non-empty type_data, a form
        // given no module takes ModuleCode "DistributorType" and SubModuleCode type_data.
        if(Smart.isStringNullOrEmpty(ModuleCode) && CustomerProfileContactDetailFragment.getInstance() != null) {
            if(!Smart.isStringNullOrEmpty(CustomerProfileContactDetailFragment.getInstance().type_data)) {
                ModuleCode =  "DistributorType";
                SubModuleCode = CustomerProfileContactDetailFragment.getInstance().type_data;
            }
        }
        // Nothing is requested unless both codes are non-empty. Without a request the list stays
        // blank until setUserVisibleHint loads it.
        if(!Smart.isStringNullOrEmpty(ModuleCode) && !Smart.isStringNullOrEmpty(SubModuleCode)) {
            if(is_Data_New_Structured) {
                GetDynamicNewStructuredQuestionFormList(ModuleCode,SubModuleCode);
            } else {
                GetDynamicFormData(ModuleCode, SubModuleCode);
            }
        }
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof  Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Reads the same arguments as onCreateView, except FinishActivityOnSaveSuccessful and
     * DataStructure.
     */
    private void init()
    {
        if(getArguments() != null)
        {   ParentId = getArguments().getString("parentid");
            ParentType = getArguments().getString("parenttype");
            ModuleCode = getArguments().getString("moduleCode");
            SubModuleCode = getArguments().getString("submodulecode");
            Boolean showsavepanel = getArguments().getBoolean("ShowSavePanel");
            if(showsavepanel)
                setHasOptionsMenu(true);
        }
    }
    /**
     * Sets up a vertical list and creates both data lists. Running it again would replace the
     * answer list and drop any collected answers.
     */
    private void UIComponent(View view)
    {
        dynamic_form_question_rv = (RecyclerView) view.findViewById(R.id.dynamic_form_questions_rv);
        ll_frg_dynamic_form = (LinearLayout) view.findViewById(R.id.ll_frg_dynamic_form);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamic_form_question_rv.setLayoutManager(linearLayoutManager);
        arr_save_dyna_quest = new ArrayList<>();
        newStructuredQuestionDataArrayList = new ArrayList<>();
    }
    /**
     * Request code DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE routes the reply to the new-structured branch of OnResponse.
     */
    private void GetDynamicNewStructuredQuestionFormList(String moduleCode, String submodulecode)
    {
        // The keys companyid, userid and parentid are literal strings. The other three keys come
        // from WebAPIConstants.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("userid", UserId);
        jsonParams.put("parentid", ParentId);
        jsonParams.put(WebAPIConstants.PARENT_TYPE, ParentType);
        jsonParams.put(WebAPIConstants.MODULE_CODE, moduleCode);
        jsonParams.put(WebAPIConstants.SUB_MODULE_CODE, submodulecode);
        JSONObject jsonObject = new JSONObject(jsonParams);
        // The map is turned into a JSON object string and sent as a body of WebAPIConstants.JSON
        // media type.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // An IOException is only printed, so a failed send leaves the form empty and gives no
            // message.
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "DynamicForm/GetDynamicFormList/DeviceType=Android", body, WebURLCode.DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Request code DYNAMIC_FORM_GENERTAION_URL_CODE routes the reply to the classic-form branch of OnResponse.
     */
    private void GetDynamicFormData(String moduleCode, String submodulecode)
    {
        // Takes the same six parameters as the new-structured request but sends them to the
        // GetForm endpoint.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("userid", UserId);
        jsonParams.put(WebAPIConstants.PARENT_TYPE, ParentType);
        jsonParams.put("parentid", ParentId);
        jsonParams.put(WebAPIConstants.MODULE_CODE, moduleCode);
        jsonParams.put(WebAPIConstants.SUB_MODULE_CODE, submodulecode);
        JSONObject jsonObject = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "DynamicForm/GetForm/DeviceType=Android", body, WebURLCode.DYNAMIC_FORM_GENERTAION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void OnResponse(String RequestCode, String ResponseCode, final String responseData) {
        switch (RequestCode) {
            case WebURLCode.DYNAMIC_FORM_GENERTAION_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(responseData)) {
                        // The classic reply is one DynamicQuestionFormEntity whose arr_data holds
                        // the questions.
                        final DynamicQuestionFormEntity dynamicQuestionFormEntity = Smart.GetGSON().fromJson(responseData, DynamicQuestionFormEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(dynamicQuestionFormEntity.statuscode)
                                {
                                    // Wraps the single parsed entity in a list, and only element 0
                                    // is read. If statuscode is false or arr_data is empty, no
                                    // adapter is set and any earlier adapter stays.
                                    ArrayList<DynamicQuestionFormEntity> questionFormEntities = new ArrayList<DynamicQuestionFormEntity>(Arrays.asList(dynamicQuestionFormEntity));
                                    if(questionFormEntities.get(0).arr_data.size() > 0) {
                                        // The adapter receives arr_save_dyna_quest itself, plus
                                        // both the framework and the support fragment managers.
                                        dynamicQuestionFormAdapter = new DynamicQuestionFormAdapter(activity, questionFormEntities.get(0).arr_data, arr_save_dyna_quest, activity.getFragmentManager(), getActivity().getSupportFragmentManager(), false);
                                        dynamic_form_question_rv.setAdapter(dynamicQuestionFormAdapter);
                                        dynamicQuestionFormAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(responseData)) {
                        // The save reply is parsed into DynamicQuestionFormActivity.FormSuccess,
                        // and only its statuscode is used.
                        final DynamicQuestionFormActivity.FormSuccess baseEntity = Smart.GetGSON().fromJson(responseData, DynamicQuestionFormActivity.FormSuccess.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode) {
                                    // SP_CUSTOMER_PROFILE_ATTRIBUTES_UPDATED is set to true only
                                    // when the settings store holds a non-empty
                                    // SP_EmployeeCheckInId.
                                    if(!Smart.isStringNullOrEmpty(new SharedPrefManagerSetting(getActivity()).GetSPDataString("SP_EmployeeCheckInId",""))) {
                                        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
                                        sharedPrefManager.SetSPDataBoolean("SP_CUSTOMER_PROFILE_ATTRIBUTES_UPDATED", true);
                                    }
                                    CustomToast.makeText(activity, "Saved Successfully....", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // When the flag is false the screen stays open and the
                                    // collected answers are kept.
                                    if(finishActivityOnSaveSuccessful) {
                                        getActivity().finish();
                                    }
                                } else {
                                    CustomToast.makeText(activity, "Failed....", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(responseData)) {
                        final DynamicNewStructuredFormQuestionsListEntity newStructuredFormQuestionsListEntity = Smart.GetGSON().fromJson(responseData, DynamicNewStructuredFormQuestionsListEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (newStructuredFormQuestionsListEntity.statuscode) {
                                    // The list is rebuilt on each reply. If the reply's data list
                                    // is empty, the new list stays empty and no adapter is set.
                                    newStructuredQuestionDataArrayList = new ArrayList<>();
                                        if(newStructuredFormQuestionsListEntity.getDataArrayList().size() > 0) {
                                            newStructuredQuestionDataArrayList.addAll(newStructuredFormQuestionsListEntity.getDataArrayList());
                                        }
                                    if(newStructuredQuestionDataArrayList.size() > 0) {
                                        // In new-structured mode the list's margins are cleared
                                        // and the container background is made transparent before
                                        // the adapter is attached.
                                        if (is_Data_New_Structured) {
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(0, 0, 0, 0);
                                            dynamic_form_question_rv.setLayoutParams(params);
                                            ll_frg_dynamic_form.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        }
                                        // This adapter reports answers through onAnswerListner
                                        // rather than through this fragment's onAnswer.
                                        newStructuredQuestionsFormAdapter = new DynamicNewStructuredQuestionsFormAdapter(activity, newStructuredQuestionDataArrayList, activity.getFragmentManager(), getActivity().getSupportFragmentManager(), false, onAnswerListner);
                                        dynamic_form_question_rv.setAdapter(newStructuredQuestionsFormAdapter);
                                    }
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
    public void onAnswer(int questionId, String questionText, String answer, String isdeleted) {
        if(isdeleted.equals("D"))
        {
            // Removes from a copy, one call per original entry, so up to that many matches are
            // taken out. The original list is then refilled in place, so the adapter's reference
            // to the same list object still sees the change.
            ArrayList<SaveDynamicQuestionEntity.Survey> aa = new ArrayList<>();
            aa.addAll(arr_save_dyna_quest);
            for (int j = 0; j < arr_save_dyna_quest.size(); j++)
            {
                aa.remove(new SaveDynamicQuestionEntity.Survey(questionId));
            }
            arr_save_dyna_quest.clear();
            arr_save_dyna_quest.addAll(aa);
        }
        else {
            if (arr_save_dyna_quest.contains(new SaveDynamicQuestionEntity.Survey(questionId)) && !isdeleted.equals("I")) {
                // Each pass removes one matching entry from the live list while j stays below its
                // shrinking size.
                for (int j = 0; j < arr_save_dyna_quest.size(); j++)
                {
                    arr_save_dyna_quest.remove(new SaveDynamicQuestionEntity.Survey(questionId));
                }
            }
            if(!isdeleted.equals("D"))
                arr_save_dyna_quest.add(new SaveDynamicQuestionEntity.Survey(questionId, questionText, answer));
        }
    }

    /*------------------Save Panel-----------------*/
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The check stops repeated prepare calls from inflating menu_task twice and duplicating
        // the Save and Cancel items.
        if (menu.findItem(R.id.action_save) == null)
            activity.getMenuInflater().inflate(R.menu.menu_task, menu);
        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Cancel closes the host activity without saving. Both branches fall through to super's
        // return value.
        if (itemId == R.id.action_cancel)
        {
            activity.finish();
        }
        else if (itemId == R.id.action_save)
        {
            SaveAction();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts every collected answer, even when the list is empty. The reply arrives under request
     * code SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE.
     */
    private void SaveAction()
    {
        // serializeNulls writes null fields as JSON null. Pretty printing formats both the logged
        // text and the sent body.
        Gson gson;
                final GsonBuilder builder = new GsonBuilder().serializeNulls();
                builder.setPrettyPrinting();
                gson = builder.create();
                // The payload holds ParentId, ParentType, UserId and the answer list. CompanyId
                // and the module codes are not included.
                SaveDynamicQuestionEntity saveForm = new SaveDynamicQuestionEntity(ParentId,ParentType,UserId,arr_save_dyna_quest);
                LogUtils.printVerbose(TAG, gson.toJson(saveForm));
                RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveForm));
                try {
                    WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "DynamicForm/SaveForm/DeviceType=Android", body, WebURLCode.SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed())   // fragment is visible and has been created
        {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            // Arguments are reloaded only if onCreateView already found them, so a fragment
            // created without arguments keeps its current field values.
            if (bundle != null) {
                ParentId = getArguments().getString("parentid");
                ParentType = getArguments().getString("parenttype");
                ModuleCode = getArguments().getString("moduleCode");
                SubModuleCode = getArguments().getString("submodulecode");
                is_Data_New_Structured = getArguments().getBoolean("DataStructure");
                Boolean showsavepanel = getArguments().getBoolean("ShowSavePanel");
                if (showsavepanel)
                    setHasOptionsMenu(true);
            }
            if(Smart.isStringNullOrEmpty(ModuleCode) && CustomerProfileContactDetailFragment.getInstance() != null) {
                if(!Smart.isStringNullOrEmpty(CustomerProfileContactDetailFragment.getInstance().type_data)) {
                    ModuleCode = "DistributorType";
                    SubModuleCode = CustomerProfileContactDetailFragment.getInstance().type_data;
                }
            }
            // Here only SubModuleCode has to be non-empty, whereas onCreateView requires both
            // codes before it sends a request.
            if (!Smart.isStringNullOrEmpty(SubModuleCode)) {
                if(is_Data_New_Structured) {
                    GetDynamicNewStructuredQuestionFormList(ModuleCode,SubModuleCode);
                } else {
                    GetDynamicFormData(ModuleCode, SubModuleCode);
                }
            }
        }
        else if (isVisibleToUser) {        // fragment is visible and has been created but isResumed() return false
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        }
        else if (!isVisibleToUser && fragmentOnCreated) { // fragment is not visible but was created before
            fragmentVisible = false;
            fragmentResume = false;
        }
    }
    /**
     * Follows the same "D", "I" and replace rules as onAnswer for the new-structured adapter.
     * arr_save_dyna_quest is read when the callback runs, so it is fine that this initializer runs
     * before UIComponent.
     */
    private DynamicNewStructuredQuestionsFormAdapter.OnAnswerListner onAnswerListner  = (questionId, questionText, answer, isdeleted) -> {
        if(isdeleted.equals("D"))
        {
            ArrayList<SaveDynamicQuestionEntity.Survey> aa = new ArrayList<>();
            aa.addAll(arr_save_dyna_quest);
            for (int j = 0; j < arr_save_dyna_quest.size(); j++)
            {
                aa.remove(new SaveDynamicQuestionEntity.Survey(questionId));
            }
            arr_save_dyna_quest.clear();
            arr_save_dyna_quest.addAll(aa);
        }
        else {
            if (arr_save_dyna_quest.contains(new SaveDynamicQuestionEntity.Survey(questionId)) && !isdeleted.equals("I")) {
                for (int j = 0; j < arr_save_dyna_quest.size(); j++)
                {
                    arr_save_dyna_quest.remove(new SaveDynamicQuestionEntity.Survey(questionId));
                }
            }
            if(!isdeleted.equals("D"))
                arr_save_dyna_quest.add(new SaveDynamicQuestionEntity.Survey(questionId, questionText, answer));
        }

    };
}
