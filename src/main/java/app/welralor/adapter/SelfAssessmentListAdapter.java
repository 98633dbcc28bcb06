package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.DynamicNewStructuredFormQuestionsListEntity;

import java.util.ArrayList;

public class SelfAssessmentListAdapter extends RecyclerView.Adapter<SelfAssessmentListAdapter.AssessmentHolder> {
    private Context context;
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> assessmentList;
    private DynamicQuestionPaginationAdapter.onAnswerListner onAnswerListner;
    /**
     * Group the shared answer handler acts on; set by each bind of a visible group and restored by
     * each inner callback.
     */
    private DynamicNewStructuredFormQuestionsListEntity.Data selectedObj;
    private DynamicQuestionPaginationAdapter paginationAdapter;
    /**
     * These fields hold only the group bound last. They are overwritten on every bind, and each
     * inner adapter's callback points them at its own group before the shared answer callback runs.
     */
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData> questionDataArrayList;


    private OnAnswerListner answerListner;
    /**
     * Holder whose save card the shared handler shows; overwritten on every bind and restored by
     * each inner callback.
     */
    private AssessmentHolder holder;

    public SelfAssessmentListAdapter(Context context, ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> assessmentList, OnAnswerListner answerListner) {
        this.context = context;
        this.assessmentList = assessmentList;
        this.answerListner = answerListner;

        // Shared handler behind every group's inner adapter; it reads the fields above, so it acts
        // on whichever group they were last pointed at.
        onAnswerListner = new DynamicQuestionPaginationAdapter.onAnswerListner() {
            @Override
            public void onAnswer(int qsNumber, String qsCode, String answer, String answerType, int position) {

                if (questionDataArrayList.size() > 0) {
                    if (answerType.equalsIgnoreCase("I") || answerType.equalsIgnoreCase("D")) {
                        if (questionDataArrayList.size() != (position + 1)) {
                            DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData questionDataObj = questionDataArrayList.get(position + 1);
                            questionDataObj.setIs_Visible(true);
                            questionDataArrayList.set((position + 1), questionDataObj);
                        }
                    } else {
                        // With 3 questions, answering position 1 reveals index 2 and refreshes the
                        // inner list; answering position 2 makes the size equal position plus one
                        // and moves to the group step below.
                        if (questionDataArrayList.size() != (position + 1)) {
                            DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData questionDataObj = questionDataArrayList.get(position + 1);
                            questionDataObj.setIs_Visible(true);
                            questionDataArrayList.set((position + 1), questionDataObj);
                            paginationAdapter.notifyDataSetChanged();
                        } else {
                            // Last question of the group answered: reveal the next group or the save button
                            int i = assessmentList.indexOf(selectedObj);
                            // With 4 groups and the current one at index 3, i plus one equals the
                            // size, so the save card is shown instead of a next group.
                            if (assessmentList.size() == (i + 1)) {
                                holder.cv_save_assessment.setVisibility(View.VISIBLE);
                            } else {
                                DynamicNewStructuredFormQuestionsListEntity.Data datanObj = assessmentList.get(i + 1);
                                datanObj.setIs_Visible(true);
                                assessmentList.set((i + 1), datanObj);
                                // Rebinding all groups rebuilds their inner adapters so the newly
                                // visible group appears, and leaves the shared fields on the last
                                // group bound.
                                notifyDataSetChanged();
                            }

                        }
                    }
                }

                // The host is told of every answer, whichever branch ran above and even when the
                // group's list is empty.
                answerListner.onAnswer(qsNumber, qsCode, answer, answerType);
            }
        };
    }

    @NonNull
    @Override
    public AssessmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_self_assestment, parent, false);
        return new AssessmentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssessmentHolder holder, int position) {
        this.holder = holder;
        if (assessmentList.size() > 0) {
            DynamicNewStructuredFormQuestionsListEntity.Data data = assessmentList.get(position);
            if (data.isIs_Visible()) {
                selectedObj = data;
                holder.card_self_assessment.setVisibility(View.VISIBLE);
                holder.txt_group_name.setText(selectedObj.getGroupname());

                LinearLayoutManager llm = new LinearLayoutManager(context);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rv_dynamic_questions.setLayoutManager(llm);


                if (selectedObj.getQuestionDataArrayList().size() > 0) {
                    // A new list is built on each bind, but it holds the same question objects as
                    // the group, so the visibility flags set here and by the handler change the
                    // model itself.
                    questionDataArrayList = new ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData>();
                    for (DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData questionData : selectedObj.getQuestionDataArrayList()) {
                        // Show answered questions and always the first one
                        if (!Smart.isStringNullOrEmpty(questionData.getAnswer()) || selectedObj.getQuestionDataArrayList().indexOf(questionData) == 0) {
                            questionData.setIs_Visible(true);
                        } else {
                            questionData.setIs_Visible(false);
                        }
                        questionDataArrayList.add(questionData);

                    }
                    // Final copies let each inner callback point the shared fields back at its own
                    // group, list, adapter and holder even after later binds have overwritten
                    // them.
                    final DynamicNewStructuredFormQuestionsListEntity.Data boundGroup = selectedObj;
                    final ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData> boundQuestions = questionDataArrayList;
                    // A one-element array lets the anonymous listener reach the adapter it is
                    // passed to, which is stored only once construction returns.
                    final DynamicQuestionPaginationAdapter[] boundAdapter = new DynamicQuestionPaginationAdapter[1];
                    boundAdapter[0] = new DynamicQuestionPaginationAdapter(context, questionDataArrayList, new DynamicQuestionPaginationAdapter.onAnswerListner() {
                        @Override
                        public void onAnswer(int qsNumber, String qsCode, String answer, String answerType, int position) {
                            selectedObj = boundGroup;
                            questionDataArrayList = boundQuestions;
                            paginationAdapter = boundAdapter[0];
                            SelfAssessmentListAdapter.this.holder = holder;
                            onAnswerListner.onAnswer(qsNumber, qsCode, answer, answerType, position);
                        }
                    });
                    paginationAdapter = boundAdapter[0];
                    holder.rv_dynamic_questions.setAdapter(paginationAdapter);
                }
            } else {
                holder.card_self_assessment.setVisibility(View.GONE);
            }
            // The save listener is attached for every bound row; within this class the save card
            // is set visible only by the shared handler when the final group's last question is
            // answered.
            holder.cv_save_assessment.setOnClickListener(v -> {
                answerListner.onSaveAssessment();
            });
        }

    }

    @Override
    public int getItemCount() {
        return assessmentList.size();
    }

    public class AssessmentHolder extends RecyclerView.ViewHolder {
        private TextView txt_group_name;
        private RecyclerView rv_dynamic_questions;
        private ConstraintLayout card_self_assessment;
        private CardView cv_save_assessment;

        public AssessmentHolder(View view) {
            super(view);
            txt_group_name = view.findViewById(R.id.txt_group_name);
            rv_dynamic_questions = view.findViewById(R.id.rv_dynamic_questions);
            card_self_assessment = view.findViewById(R.id.card_self_assessment);
            cv_save_assessment = view.findViewById(R.id.cv_save_assessment);
        }
    }

    public interface OnAnswerListner {
        void onAnswer(int qsNumber, String qsCode, String answer, String answerType);

        void onSaveAssessment();
    }
}
