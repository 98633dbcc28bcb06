/*
 * Fetches a self-assessment form from the server, shows its questions in a RecyclerView, collects
 * answers as they are chosen and posts them back. UIComponent() builds the answer listener, then
 * requests the form. OnResponse dispatches on the request code; for the form it blanks every
 * question's answer, marks only the first item visible and hands the list and listener to
 * SelfAssessmentListAdapter. The adapter reports answers through onAnswer, which edits
 * surveyArrayList. onSaveAssessment sends that list through SaveForm(), and a successful save sets
 * RESULT_OK and closes the screen.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.SelfAssessmentListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DynamicNewStructuredFormQuestionsListEntity;
import app.welralor.entities.SaveSelfAssessmentModalClass;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SelfAssessmentListActivity extends AppCompatActivity implements WebService.WSResponse {
    private static final String TAG = "SelfAssessmentListActivity";
    private Activity CurrentActivity = this;
    private RecyclerView rv_self_assessment_list;
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> questionList;
    private String UserId, CompanyId;
    private SharedPrefManager spm;
    private Gson gson;
    private SelfAssessmentListAdapter selfAssessmentListAdapter;
    private SelfAssessmentListAdapter.OnAnswerListner onAnswerListner;
    /**
     * The answers waiting to be saved, each holding a question id, an answer id and the answer
     * text. Mode "" keeps one entry per question; other modes except "D" append, so a question can
     * collect several entries.
     */
    private ArrayList<SaveSelfAssessmentModalClass.Survey> surveyArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selft_assestment_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        // The defaults are "0" rather than empty; SaveForm() later passes UserId to
        // Integer.parseInt.
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");
    }

    private void UIComponent() {
        rv_self_assessment_list = findViewById(R.id.rv_self_assessment_list);
        rv_self_assessment_list.hasFixedSize();
        rv_self_assessment_list.setLayoutManager(new LinearLayoutManager(SelfAssessmentListActivity.this, LinearLayoutManager.VERTICAL, false));
        questionList = new ArrayList<>();
        surveyArrayList = new ArrayList<>();
        // The listener is created before GetDynamicFormList(), because the adapter built in the
        // GET_DYNAMIC_FORM_LIST_CODE response receives it.
        onAnswerListner = new SelfAssessmentListAdapter.OnAnswerListner() {
            @Override
            public void onAnswer(int questionId, String AnswerText, String AnswerId, String mode) {
                // A call with empty text or an empty answer id leaves surveyArrayList unchanged,
                // whatever the mode.
                if (!Smart.isStringNullOrEmpty(AnswerText) && !Smart.isStringNullOrEmpty(AnswerId)) {

                    // "D" removes an answer. The loop keeps the last position matching both the
                    // question id and the answer id, so only one entry goes per call.
                    if (mode.equalsIgnoreCase("D")) {
                        int position = 0;
                        boolean isDelete = false;
                        if (surveyArrayList.size() > 0) {
                            for (SaveSelfAssessmentModalClass.Survey value : surveyArrayList) {
                                if (value.getQuestionid() == questionId && value.getAnswerid() == Integer.parseInt(AnswerId)) {
                                    position = surveyArrayList.indexOf(value);
                                    isDelete = true;
                                }
                            }
                            // The flag guards the removal: position stays 0 when nothing matched,
                            // and without the flag the first entry would be dropped.
                            if (isDelete)
                                surveyArrayList.remove(position);
                        }
                    } else if (mode.equalsIgnoreCase("")) {
                        int position = 0;
                        boolean isRemove = false;

                        if (surveyArrayList.size() > 0) {
                            for (SaveSelfAssessmentModalClass.Survey value : surveyArrayList) {
                                if (value.getQuestionid() == questionId) {
                                    position = surveyArrayList.indexOf(value);
                                    isRemove = true;
                                }
                            }
                            if (isRemove)
                                surveyArrayList.remove(position);
                        }
                        surveyArrayList.add(new SaveSelfAssessmentModalClass.Survey(questionId,
                                Integer.parseInt(AnswerId),
                                AnswerText));
                    } else {
                        surveyArrayList.add(new SaveSelfAssessmentModalClass.Survey(questionId,
                                Integer.parseInt(AnswerId),
                                AnswerText));
                    }

                }
            }

            @Override
            public void onSaveAssessment() {
                // Saving needs at least one collected answer; otherwise the answer-selection error
                // is shown and nothing is sent.
                if (surveyArrayList.size() > 0)
                    SaveForm();
                else
                    CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_ANSWER_SELECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        };

        GetDynamicFormList();
    }

    /**
     * The request codes GET_DYNAMIC_FORM_LIST_CODE here and SAVE_FORM_CODE in SaveForm() must match the cases in OnResponse().
     */
    private void GetDynamicFormList() {
        // Sent as a flat JSON object; the user id fills both userid and parentid, with parenttype
        // "SA".
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("userid", UserId);
        map.put("parentid", UserId);
        map.put("parenttype", "SA");
        map.put("modulecode", "MerilSetu");
        map.put("submodulecode", "SelfAssessment");
        JSONObject Jobj = new JSONObject(map);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(WebAPIConstants.JSON, Jobj.toString());

        try {
            // The reply comes back through OnResponse tagged with GET_DYNAMIC_FORM_LIST_CODE.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "/DynamicForm/GetDynamicFormList/DeviceType=Android", body, WebURLCode.GET_DYNAMIC_FORM_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void SaveForm() {
        // serializeNulls writes null fields as JSON null instead of leaving them out; pretty
        // printing changes only whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // UserId is parsed and passed as both the first and the third argument, with "SA" between
        // them.
        SaveSelfAssessmentModalClass saveFormInput = new SaveSelfAssessmentModalClass(Integer.parseInt(UserId),
                "SA", Integer.parseInt(UserId), surveyArrayList);
        okhttp3.RequestBody mbody = okhttp3.RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveFormInput));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/DynamicForm/SaveForm/DeviceType=Android", mbody, WebURLCode.SAVE_FORM_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Info, String Response) {
        // Parsing runs on the calling thread, while every view change and finish is posted through
        // runOnUiThread.
        switch (RequestCode) {
            case WebURLCode.GET_DYNAMIC_FORM_LIST_CODE:
                gson = Smart.GetGSON();
                DynamicNewStructuredFormQuestionsListEntity questionsListEntity = gson.fromJson(Response, DynamicNewStructuredFormQuestionsListEntity.class);

                try {
                    SelfAssessmentListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A false statuscode or an empty data list leaves the RecyclerView
                            // without an adapter and shows no message.
                            if (questionsListEntity.statuscode) {
                                if (questionsListEntity.getDataArrayList().size() > 0) {

                                    ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> list = questionsListEntity.getDataArrayList();

                                    for (int i = 0; i < list.size(); i++) {

                                        for (int j = 0; j < list.get(i).getQuestionDataArrayList().size(); j++) {
                                            // Every question's answer id and answer are reset to
                                            // "", so the form opens blank whatever the server
                                            // sent.
                                            list.get(i).getQuestionDataArrayList().get(j).setAnswerid("");
                                            list.get(i).getQuestionDataArrayList().get(j).setAnswer("");
                                        }

                                        // Only index 0 starts visible; three items give true,
                                        // false, false.
                                        boolean isVisible = i == 0 ? true : false;
                                        list.get(i).setIs_Visible(isVisible);
                                    }
                                    if (list.size() > 0) {

                                        // Passing onAnswerListner in is what lets the adapter's
                                        // callbacks reach surveyArrayList and SaveForm().
                                        selfAssessmentListAdapter = new SelfAssessmentListAdapter(CurrentActivity, list, onAnswerListner);
                                        rv_self_assessment_list.setAdapter(selfAssessmentListAdapter);
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
                break;

            case WebURLCode.SAVE_FORM_CODE:
                gson = Smart.GetGSON();
                BaseEntity baseEntity = gson.fromJson(Response, BaseEntity.class);
                try {
                    SelfAssessmentListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setResult comes before onBackPressed so the caller receives
                            // RESULT_OK when this activity finishes; when statuscode is false the
                            // screen stays open without a message.
                            if (baseEntity.statuscode) {
                                SelfAssessmentListActivity.this.setResult(RESULT_OK);
                                SelfAssessmentListActivity.this.onBackPressed();

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back, then the item still passes to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
