/*
 * Lists the questions of one FAQ category under subcategory sections and opens an answer screen
 * when a question is tapped. The request is sent from one of two places, depending on when the
 * page is marked visible. If the fragment is already resumed, setUserVisibleHint fetches at once.
 * Otherwise it records is_Visible so that SetUpData in onCreateView fetches once the views exist.
 * Either way GetSubCategoryWithQuestions posts the category id, and OnResponse flattens the reply
 * into dataArr, the list shared with the adapter, and then refreshes it.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.FAQsAnswerActivity;
import app.welralor.adapter.FAQsSubCategoryFragmentAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.RecyclerSectionItemDecoration;
import app.welralor.entities.FAQsQuestionEntity;
import app.welralor.entities.FAQsQuestionsResponseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows one FAQ category's questions as a flat list with subcategory sections. It loads them from
 * the server when the page becomes visible, and the reply arrives in OnResponse under async code
 * GET_FAQS_QUESTION_CODE.
 */
public class FAQsSubCategoryFragment extends Fragment implements WebService.WSResponse {
    private static final String TAG = FAQsSubCategoryFragment.class.getSimpleName();
    private static final String QUESTION_OBJ = "question";
    /**
     * Category id, read again from the arguments just before each request.
     */
    private int FAQsCatId ;
    private String CompanyId = "", UserId = "";
    private ArrayList<FAQsQuestionEntity.Data> dataArr;
    private SharedPrefManager spm;
    private Activity activity;
    private Bundle FAQSBundle;
    private View view;
    private RecyclerView faqs_subcategory_recyclerview;
    private TextView txt_no_question;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerSectionItemDecoration recyclerSectionItemDecoration;
    private FAQsSubCategoryFragmentAdapter faQsSubCategoryFragmentAdapter;
    private FAQsSubCategoryFragmentAdapter.OnQuestionClickListner questionClickListner;
    /**
     * Visibility flags written by setUserVisibleHint and read by SetUpData. is_Created stops the
     * hidden-page reset from running before onCreate.
     */
    private Boolean is_Visible = false, is_Resumed = false, is_Created = false;

    public FAQsSubCategoryFragment() {

    }

    /**
     * Packs the category id, name and icon URL into the arguments. Only faqcategoryid is read back
     * in this class.
     */
    public static FAQsSubCategoryFragment newInstance(int faqcategoryid, String faqcatname, String icon_url) {
        FAQsSubCategoryFragment fragment = new FAQsSubCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("faqcategoryid", faqcategoryid);
        args.putString("faqcaetgoryname", faqcatname);
        args.putString("faqimage", icon_url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FAQSBundle = getArguments();
        is_Created = true;
    }

    /**
     * Keeps the host activity so OnResponse can post UI work to its main thread. If the context is
     * not an Activity, the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqs_sub_category, container, false);
        // The order matters: init loads the ids the request body needs, UIComponent creates
        // dataArr and the layout manager, and SetUpData then relies on both.
        init();
        UIComponent(view);
        SetUpData();
        return view;
    }

    /**
     * Reads the user and company ids from shared preferences, each defaulting to an empty string
     * when absent.
     */
    private void init() {
        spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
    }

    private void SetUpData(){
        // Fetches only when a visible hint arrived before the view was created, which is when
        // is_Visible is true and is_Resumed is false. Pages not yet marked visible wait for
        // setUserVisibleHint instead.
        if (is_Resumed || !is_Visible ){
            return;
        }

        if (FAQSBundle != null){
            FAQsCatId = FAQSBundle.getInt("faqcategoryid");
            // dataArr was just recreated empty by UIComponent, so only the old child views need
            // clearing here.
            linearLayoutManager.removeAllViews();
            GetSubCategoryWithQuestions(FAQsCatId);

        }
    }

    private void UIComponent(View view) {
        faqs_subcategory_recyclerview = (RecyclerView) view.findViewById(R.id.faqs_subcategory_recyclerview);
        // The adapter keeps this same list, so OnResponse fills it in place rather than replacing
        // it.
        dataArr = new ArrayList<>();
        txt_no_question = (TextView) view.findViewById(R.id.txt_no_question);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        faqs_subcategory_recyclerview.setLayoutManager(linearLayoutManager);
        // Passes the tapped question to FAQsAnswerActivity as an extra under the key question.
        questionClickListner = new FAQsSubCategoryFragmentAdapter.OnQuestionClickListner() {
            @Override
            public void onQuestionClick(FAQsQuestionEntity.Data question) {
                Intent questionIntent = new Intent(getActivity(), FAQsAnswerActivity.class);
                questionIntent.putExtra(QUESTION_OBJ, question);
                startActivity(questionIntent);
            }
        };

        faQsSubCategoryFragmentAdapter = new FAQsSubCategoryFragmentAdapter(getActivity(), dataArr, questionClickListner);
        faqs_subcategory_recyclerview.setAdapter(faQsSubCategoryFragmentAdapter);
        recyclerSectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.reg_dimen_30dp), true, faQsSubCategoryFragmentAdapter);
        faqs_subcategory_recyclerview.addItemDecoration(recyclerSectionItemDecoration);
    }


    private void GetSubCategoryWithQuestions(int catID) {
        Map<String, Object> bodyParam = new HashMap<>();
        // With no stored user id the body sends UserID as the number 0. A known user id goes as
        // its stored string.
        if (Smart.isStringNullOrEmpty(UserId)) {
            bodyParam.put("UserID", 0);
        } else {
            bodyParam.put("UserID", UserId);
        }
        bodyParam.put("CompanyId", CompanyId);
        bodyParam.put("faqcategoryid", catID);

        JSONObject requestObject = new JSONObject(bodyParam);
        // The reply comes back to OnResponse tagged GET_FAQS_QUESTION_CODE, which must match the case handled
        // there.
        RequestBody bodyRequest = RequestBody.create(WebAPIConstants.JSON, requestObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.serverUrl("https://portal.example/") + "DemoApi/api/FAQ/GetFAQQuestion/DeviceType=Android", bodyRequest, WebURLCode.GET_FAQS_QUESTION_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible after resume, the list is cleared before refetching, so
        // coming back to the page does not duplicate rows.
        if (isVisibleToUser && isResumed()) {
            if (FAQSBundle != null) {
                FAQsCatId = FAQSBundle.getInt("faqcategoryid");
                dataArr.clear();
                linearLayoutManager.removeAllViews();
                GetSubCategoryWithQuestions(FAQsCatId);
            }
        } else if(isVisibleToUser){
            is_Resumed = false;
            is_Visible = true;
        }else if(!isVisibleToUser && is_Created){
            is_Visible = false;
            is_Resumed = false;
        }
    }

    @Override
    public void OnResponse(String asyncCode, final String status, final String response) {
        // Only GET_FAQS_QUESTION_CODE is handled. A status other than Success leaves the screen
        // unchanged.
        switch (asyncCode) {
            case WebURLCode.GET_FAQS_QUESTION_CODE:
                if ("Success".equals(status)) {
                    // The list and views are touched only inside this Runnable, on the activity's
                    // UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FAQsQuestionsResponseEntity faQsQuestionsResponseEntity = Smart.GetGSON().fromJson(response, FAQsQuestionsResponseEntity.class);
                                if (faQsQuestionsResponseEntity.statuscode) {
                                    // Flattens the reply so each question becomes one row carrying
                                    // its subcategory id and name. Subcategories with 3 and 2
                                    // questions yield 5 rows, in reply order.
                                    for (int i = 0; i < faQsQuestionsResponseEntity.getDataArr().size(); i++) {
                                        FAQsQuestionsResponseEntity.Data data = faQsQuestionsResponseEntity.getDataArr().get(i);
                                        for (int j = 0; j < data.getQuestions().size(); j++) {
                                            dataArr.add(new FAQsQuestionEntity.Data(data.getSubcategoryid(), data.getSubcategoryname(), data.getQuestions().get(j).getQuestionid(), data.getQuestions().get(j).getQuestionname()));
                                        }
                                    }
                                    txt_no_question.setVisibility(View.GONE);
                                    faqs_subcategory_recyclerview.setVisibility(View.VISIBLE);
                                    faQsSubCategoryFragmentAdapter.notifyDataSetChanged();
                                } else {
                                    faqs_subcategory_recyclerview.setVisibility(View.GONE);
                                    txt_no_question.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                txt_no_question.setVisibility(View.VISIBLE);
                                CustomToast.makeText(getActivity(), getString(R.string.NO_QUESTIONS_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }
}
