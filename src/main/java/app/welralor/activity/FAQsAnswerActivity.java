/*
 * Shows one FAQ question with its answer and reference images. The question arrives as a
 * serialized extra; its text is shown at once and its id is used to request the answer. The reply,
 * handled in OnResponse, fills the answer text and the image list behind a three-column grid.
 * Tapping an image opens ShowImageActivity with that image's path.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.FAQsAnswerReferenceImagesRecyclerviewAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.FAQsAnswerEntity;
import app.welralor.entities.FAQsQuestionEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class FAQsAnswerActivity extends AppCompatActivity implements WebService.WSResponse {
    private static final String TAG = FAQsAnswerActivity.class.getSimpleName();
    /**
     * Intent extra key under which the caller passes a FAQsQuestionEntity.Data.
     */
    private static final String QUESTION_OBJ = "question";
    private SharedPrefManager spm;
    private Activity CurrentActivity = this;
    private TextView faqsanswer_txt_answer_value, faqs_answer_txt_question_value, txt_no_reference_image_found;
    private RecyclerView reference_images_recyclerview;
    private ConstraintLayout answer_constraintLayout;
    private RecyclerView.LayoutManager linearLayoutManager;
    private FAQsQuestionEntity.Data fetch_questions_data;
    /**
     * Stays 0 when no question extra arrives, and 0 is then what the request sends.
     */
    private int question_id = 0;
    private FAQsAnswerReferenceImagesRecyclerviewAdapter referenceImagesRecyclerviewAdapter;
    /**
     * Backing list for the image grid; the adapter is built on it once, and it is filled later,
     * followed by notifyDataSetChanged.
     */
    private ArrayList<FAQsAnswerEntity.Data.ImageList> imagesArrayList;
    private String CompanyId = "", UserId = "";
    private FAQsAnswerReferenceImagesRecyclerviewAdapter.OnImageClickListner imageClickListner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs_answer);
        init();
        UIComponent();
    }

    private void init() {
        // The toolbar must be set as the support action bar before getSupportActionBar is used to
        // show the up arrow.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        // Both checks run before the cast, so a missing extra leaves fetch_questions_data null
        // rather than failing.
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra(QUESTION_OBJ) != null) {
            fetch_questions_data = (FAQsQuestionEntity.Data) getIntent().getSerializableExtra(QUESTION_OBJ);
        }
    }

    private void UIComponent() {

        faqs_answer_txt_question_value = (TextView) findViewById(R.id.faqs_answer_txt_question_value);
        faqsanswer_txt_answer_value = (TextView) findViewById(R.id.faqsanswer_txt_answer_value);
        reference_images_recyclerview = (RecyclerView) findViewById(R.id.faqs_answer_reference_images_recyclerview);
        // Three images per row.
        linearLayoutManager = new GridLayoutManager(CurrentActivity, 3);
        reference_images_recyclerview.setLayoutManager(linearLayoutManager);
        imagesArrayList = new ArrayList<>();

        imageClickListner = new FAQsAnswerReferenceImagesRecyclerviewAdapter.OnImageClickListner() {
            @Override
            public void onImageClick(String FilePath) {
                // A null or empty path opens nothing.
                if (!Smart.isStringNullOrEmpty(FilePath)) {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", FilePath);
                    startActivity(intent);
                }
            }
        };

        answer_constraintLayout = (ConstraintLayout) findViewById(R.id.answer_constraintLayout);
        txt_no_reference_image_found = (TextView) findViewById(R.id.txt_no_reference_image_found);

        // The adapter is created with the still-empty list and the click listener before any
        // answer arrives.
        referenceImagesRecyclerviewAdapter = new FAQsAnswerReferenceImagesRecyclerviewAdapter(CurrentActivity, imagesArrayList, imageClickListner);
        reference_images_recyclerview.setAdapter(referenceImagesRecyclerviewAdapter);

        if (fetch_questions_data != null) {
            faqs_answer_txt_question_value.setText(fetch_questions_data.getQuestionname());
            question_id = fetch_questions_data.getQuestionid();
        }
        // Requested even when no question was passed, in which case the id sent is "0".
        GetAnswerData(String.valueOf(question_id));
    }

    /**
     * Sends request GET_FAQS_ANSWER_CODE with user id, company id and question id, all as strings. An empty user
     * id is sent as "0".
     */
    private void GetAnswerData(String question_id) {
        Map<String, String> params = new HashMap<>();
        if (Smart.isStringNullOrEmpty(UserId)) {
            params.put("UserID", "0");
        } else {
            params.put("UserID", UserId);
        }
        params.put("CompanyId", CompanyId);
        params.put("FAQQuestionID", question_id);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The reply comes back through OnResponse under GET_FAQS_ANSWER_CODE; an IOException
            // is only logged and nothing else on screen changes.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.serverUrl("https://app.example/") + "TestApi/api/FAQ/GetFAQAnswer/DeviceType=Android", requestBody, WebURLCode.GET_FAQS_ANSWER_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void OnResponse(String RequestId, String Status, String DStream) {

        switch (RequestId) {
            case WebURLCode.GET_FAQS_ANSWER_CODE:
                // Only a "Success" status is handled; the parsing and view updates run on the UI
                // thread.
                if (Status == "Success") {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FAQsAnswerEntity entity = Smart.GetGSON().fromJson(DStream, FAQsAnswerEntity.class);
                                if (entity.statuscode) {

                                    // A successful reply sets the answer text, then either appends
                                    // its images and refreshes the grid or shows the no-image
                                    // notice when the list is empty.
                                    faqsanswer_txt_answer_value.setText(entity.getData().getAnswer());

                                    if (entity.getData().getImageLists().size() > 0) {
                                        txt_no_reference_image_found.setVisibility(View.GONE);
                                        // addAll appends, so images from the reply join whatever
                                        // the list already holds.
                                        imagesArrayList.addAll(entity.getData().getImageLists());
                                        referenceImagesRecyclerviewAdapter.notifyDataSetChanged();
                                    } else {
                                        txt_no_reference_image_found.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // A failed status code and any exception while parsing or
                                    // reading the data both hide the whole answer layout.
                                    answer_constraintLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                answer_constraintLayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }

    }
}
