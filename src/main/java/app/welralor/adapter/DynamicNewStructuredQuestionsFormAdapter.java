/*
 * Shows form questions grouped under headers, where each outer row is one group with an optional
 * title and a vertical nested list of its questions. On bind, each group's questions and their
 * option lists are copied into DynamicQuestionFormEntity objects. These go to a new
 * DynamicQuestionFormAdapter along with both fragment managers and the edit-mode flag. A missing
 * or empty group name hides the header, and a group with no questions gets no nested adapter.
 * Answers reported through onAnswer are forwarded unchanged to the OnAnswerListner given at
 * construction.
 */
package app.welralor.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.DynamicNewStructuredFormQuestionsListEntity;
import app.welralor.entities.DynamicQuestionFormEntity;

import java.util.ArrayList;

public class DynamicNewStructuredQuestionsFormAdapter extends RecyclerView.Adapter<DynamicNewStructuredQuestionsFormAdapter.NewStructuredQuestionFormHolder> implements DynamicQuestionFormAdapter.OnAnswerDoneListener {
    private Context context;
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> questionsList;
    private FragmentManager fragmentManager;
    private androidx.fragment.app.FragmentManager supportFragmentManager;
    private boolean editModeStatus;
    private int width, height;

    private OnAnswerListner onAnswerListner;

    /**
     * Both a framework and an AndroidX FragmentManager are kept because each nested
     * DynamicQuestionFormAdapter is built with both; the listener receives every forwarded answer.
     */
    public DynamicNewStructuredQuestionsFormAdapter(Context context, ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> questionsList, FragmentManager fragmentManager, androidx.fragment.app.FragmentManager supportFragmentManager, boolean editModeStatus, OnAnswerListner onAnswerListner) {
        this.context = context;
        this.questionsList = questionsList;
        this.fragmentManager = fragmentManager;
        this.supportFragmentManager = supportFragmentManager;
        this.editModeStatus = editModeStatus;
        this.onAnswerListner = onAnswerListner;
    }

    @NonNull
    @Override
    public NewStructuredQuestionFormHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_new_structured_question_data, parent, false);
        return new NewStructuredQuestionFormHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewStructuredQuestionFormHolder holder, final int position) {
        // Guards the lookup below; getItemCount returns the same size, so an empty list produces
        // no rows to bind.
        if(questionsList.size() > 0){
            DynamicNewStructuredFormQuestionsListEntity.Data entity = questionsList.get(position);
            holder.txt_group_header.setText(entity.getGroupname());
            // A null or empty name hides the header with GONE so it takes no space; any other name
            // makes it visible again, which a recycled holder needs after it has shown a nameless
            // group.
            if(Smart.isStringNullOrEmpty(entity.getGroupname())){
                holder.txt_group_header.setVisibility(View.GONE);
            } else {
                holder.txt_group_header.setVisibility(View.VISIBLE);
            }

            // A group with no questions clears the nested list, so a recycled holder does not
            // keep the adapter from its earlier bind.
            if(entity.getQuestionDataArrayList().size() > 0){

                // Built fresh for each bind, so no two groups' nested adapters share a question
                // list.
                ArrayList<DynamicQuestionFormEntity.Data> questionData = new ArrayList<>();
                ArrayList<DynamicQuestionFormEntity.ControlValue> controlValue = new ArrayList<>();

                for (DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData qData : entity.getQuestionDataArrayList()){
                    // A new option list for each question keeps one question's options out of the
                    // next. For example, a group with two questions, the first with three options
                    // and the second with none, yields two entries whose lists hold three and zero
                    // options.
                    controlValue = new ArrayList<>();
                    if(qData.getControlValueArrayList().size() > 0){
                        for(DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData.ControlValue cValue : qData.getControlValueArrayList()){
                            controlValue.add(new DynamicQuestionFormEntity.ControlValue(
                                    cValue.getText(),
                                    cValue.getValue()
                            ));
                        }
                    }
                    // Fields are copied one to one in the order this constructor takes them,
                    // including the boolean from isSrnisrequiredo, followed by the option list
                    // built just above.
                    questionData.add(new DynamicQuestionFormEntity.Data(
                            qData.getAnswer(),
                            qData.getAnswerid(),
                            qData.getQuestionid(),
                            qData.getQuestion(),
                            qData.getControltype(),
                            qData.getAnswertype(),
                            qData.getControltypeid(),
                            qData.getMin(),
                            qData.getMax(),
                            qData.getSrno(),
                            qData.isSrnisrequiredo(),
                            controlValue
                    ));
                }
                // Each bind creates a new nested adapter, replacing whatever the recycled holder's
                // list showed before.
                DynamicQuestionFormAdapter formAdapter = new DynamicQuestionFormAdapter(context, questionData, fragmentManager, supportFragmentManager, editModeStatus);
                holder.rv_new_structured_question_list.setAdapter(formAdapter);
            } else {
                holder.rv_new_structured_question_list.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return questionsList.size();
    }

    /**
     * Passes the four values straight through, with no change or checks.
     */
    @Override
    public void onAnswer(int position, String answer, String answerId, String question) {
        onAnswerListner.OnAnswer(position, answer, answerId, question);
    }

    public interface OnAnswerListner {
        void OnAnswer(int position, String answer, String answerId, String question);
    }

    public class NewStructuredQuestionFormHolder extends RecyclerView.ViewHolder {
        public RecyclerView rv_new_structured_question_list;
        private CustomTextView txt_group_header;

        public NewStructuredQuestionFormHolder(@NonNull View itemView) {
            super(itemView);
            rv_new_structured_question_list = itemView.findViewById(R.id.rv_new_structured_question_list);
            txt_group_header = itemView.findViewById(R.id.txt_group_header);
            // Set once per holder in the constructor; only the adapter changes from one bind to
            // the next.
            rv_new_structured_question_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

}
