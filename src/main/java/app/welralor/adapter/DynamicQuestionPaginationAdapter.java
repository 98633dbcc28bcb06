/*
 * Renders a list of form questions as cards, choosing the layout from each question's control type
 * id. Id 2 gives a two-column grid of check options, id 3 gives radio buttons built at bind time,
 * and any other id gives an empty card. Answers are written back into the QuestionData objects
 * held in the list. A later bind therefore shows the stored answer text instead of the choices
 * once a stored answer id matches an option. Each selection change is also reported through
 * onAnswerListner with the question id, answer text, answer id, an action code and the adapter
 * position.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.NewCheckBoxGroupAdapter;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DynamicNewStructuredFormQuestionsListEntity;

import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

public class DynamicQuestionPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate cards, build radio buttons and their backgrounds, create the grid layout
     * manager and show the error toast.
     */
    private Context context;
    /**
     * The caller's list is kept by reference, so answers set on its QuestionData items during
     * binding and clicks are visible to the caller too.
     */
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData> dynamicFormQuestionList;
    private onAnswerListner onAnswerListner;
    /**
     * Reassigned on every bind of a type-2 row. Each NewCheckBoxGroupAdapter receives the instance
     * current at its construction, so every row keeps a listener that closes over its own lists,
     * holder and question.
     */
    private NewCheckBoxGroupAdapter.onCheckChangeListner onCheckChangeListner;
    /**
     * Holds only the child adapter of the most recently bound checkbox row.
     */
    private NewCheckBoxGroupAdapter popUpCheckListWithSearchAdapter;
    private int selectedIndex;

    /**
     * actionStatus is "I" when a check option is ticked and "D" when it is unticked. It is an
     * empty string for a submitted checkbox answer, a none-of-above choice and a radio choice.
     */
    public interface onAnswerListner {
        void onAnswer(int questionId, String answer, String answerId, String actionStatus, int position);
    }

    public DynamicQuestionPaginationAdapter(final Context context, ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData>
            dynamicFormQuestionList, onAnswerListner onAnswerListner) {
        this.context = context;
        this.dynamicFormQuestionList = dynamicFormQuestionList;
        this.onAnswerListner = onAnswerListner;
        selectedIndex = 0;
    }

    /**
     * viewType is the question's control type id returned by getItemViewType, so only ids 2 and 3
     * get question layouts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 2: {
                View v = LayoutInflater.from(context).inflate(R.layout.card_new_dynamic_quest_recyclerview, viewGroup, false);
                viewHolder = new QuestionRecyclerviewHolder(v);
                break;
            }
            case 3: {
                View v = LayoutInflater.from(context).inflate(R.layout.card_new_dynamic_quest_radiobutton, viewGroup, false);
                viewHolder = new QuestionRadioButtonHolder(v);
                break;
            }
            default: {
                View v = LayoutInflater.from(context).inflate(R.layout.card_new_dynamic_quest_default_view, viewGroup, false);
                viewHolder = new QuestDefaultHolder(v);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (dynamicFormQuestionList.size() > 0) {
            DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData questionData = dynamicFormQuestionList.get(position);
            // A null or invisible question leaves the holder as it was; nothing is bound for it.
            if (questionData != null && questionData.isIs_Visible()) {
                switch (holder.getItemViewType()) {
                    case 2:
                        final QuestionRecyclerviewHolder recyclerviewHolder = (QuestionRecyclerviewHolder) holder;
                        // Holders are recycled, so the grid is shown and the answer panel hidden
                        // before the option loop decides whether a stored answer replaces them.
                        recyclerviewHolder.card_new_dynamic_quest_recyclerview.setVisibility(View.VISIBLE);
                        recyclerviewHolder.cl_recyclerview_dynamic_answer.setVisibility(View.GONE);
                        recyclerviewHolder.rv_dynamic_recyclerview_answers.setVisibility(View.VISIBLE);

                        // checkList holds one entry per non-excludable option in option order, so
                        // a position reported by the grid adapter is an index into it.
                        // selectedList starts empty on every bind and grows only through clicks.
                        ArrayList<PopUpKeyValue> checkList = new ArrayList();
                        ArrayList<PopUpKeyValue> selectedList = new ArrayList();
                        boolean isChecked = false;

                        for (DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData.ControlValue
                                controlValueRecyclerview : questionData.getControlValueArrayList()) {

                            // Reset for each option so only ids found in the stored answer mark an
                            // entry as checked.
                            isChecked = false;

                            // The stored id string is split on commas and each id is compared
                            // whole. For example, value "2" does not count as chosen when
                            // answerid is "12".
                            if (!Smart.isStringNullOrEmpty(controlValueRecyclerview.getValue())&&
                                    (!Smart.isStringNullOrEmpty(questionData.getAnswerid())) &&
                                    Arrays.asList(questionData.getAnswerid().split("\\s*,\\s*")).contains(controlValueRecyclerview.getValue())) {

                                isChecked = true;

                                String answerId = questionData.getAnswerid();

                                String answer = questionData.getAnswer();

                                // When a stored answer exists, its text is shown in place of the
                                // grid, so an answered question appears collapsed after rebinding.
                                if (answer.length() > 0) {
                                    recyclerviewHolder.cl_recyclerview_dynamic_answer.setVisibility(View.VISIBLE);
                                    recyclerviewHolder.rv_dynamic_recyclerview_answers.setVisibility(View.GONE);
                                    recyclerviewHolder.txt_recyclerview_dynamic_answer.setText(answer);
                                }
                            }

                            // Excludable options never appear in the grid; they are reached only
                            // through the none-of-above control.
                            if (!controlValueRecyclerview.isIsexcludable()) {
                                checkList.add(new PopUpKeyValue(controlValueRecyclerview.getText(),
                                        controlValueRecyclerview.getValue(), isChecked));
                            }

                        }

                        for (DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData.ControlValue controlValueRecyclerview
                                : questionData.getControlValueArrayList()) {
                            // The none-of-above control is made visible and fully opaque only
                            // while no answer id is stored and some excludable option has a value
                            // passing the null-empty-zero check. Otherwise it keeps whatever
                            // visibility the layout or an earlier bind gave it.
                            if (!Smart.isStringNullOrEmptyOrZero(controlValueRecyclerview.getValue()) &&
                                    Smart.isStringNullOrEmpty(questionData.getAnswerid())) {
                                if (controlValueRecyclerview.isIsexcludable()) {
                                    recyclerviewHolder.txt_none_of_above.setVisibility(View.VISIBLE);
                                    recyclerviewHolder.txt_none_of_above.setEnabled(true);
                                    recyclerviewHolder.txt_none_of_above.setAlpha(1);
                                }
                            }
                        }

                        // Runs for each tick or untick in the grid. It updates checkList, keeps
                        // selectedList in click order and toggles the next and none-of-above
                        // controls, then reports the change.
                        onCheckChangeListner = (displayText, valueText, isChecked1, checkListPosition) -> {

                            PopUpKeyValue kv = checkList.get(checkListPosition);
                            kv.setChecked(isChecked1);
                            checkList.set(checkListPosition, kv);
                            // Any checked entry reveals the next control and dims none-of-above to
                            // half opacity while disabling it.
                            for (int i = 0; i < checkList.size(); i++) {
                                if (checkList.get(i).getChecked() == true) {
                                    recyclerviewHolder.txt_next_questions.setVisibility(View.VISIBLE);
                                    recyclerviewHolder.txt_none_of_above.setEnabled(false);
                                    recyclerviewHolder.txt_none_of_above.setAlpha(.5f);
                                }
                            }

                            if (isChecked1 == true) {
                                selectedList.add(new PopUpKeyValue(displayText, valueText, true, false));
                            } else {

                                // On untick, the index of the last selected entry whose value
                                // equals valueText, ignoring case, is removed.
                                int posToDelete = 0;

                                if (selectedList.size() > 0) {
                                    for (PopUpKeyValue item : selectedList) {
                                        if (item.getValueMember().equalsIgnoreCase(valueText)) {
                                            posToDelete = selectedList.indexOf(item);
                                        }
                                    }
                                    selectedList.remove(posToDelete);
                                }

                                // Once nothing is selected, none-of-above is usable again and the
                                // next control is hidden.
                                if (selectedList.size() == 0) {
                                    recyclerviewHolder.txt_none_of_above.setEnabled(true);
                                    recyclerviewHolder.txt_none_of_above.setAlpha(1);
                                    recyclerviewHolder.txt_next_questions.setVisibility(View.GONE);
                                }
                            }

                            // Reports the single option just changed, not the combined answer.
                            onAnswerListner.onAnswer(questionData.getQuestionid(), displayText, valueText,
                                    (isChecked1 == true) ? "I" : "D", position);
                        };

                        // Submits the ticked options: the grid and both buttons are hidden and the
                        // answer panel is shown.
                        recyclerviewHolder.txt_next_questions.setOnClickListener(view -> {
                            recyclerviewHolder.txt_next_questions.setVisibility(View.GONE);
                            recyclerviewHolder.txt_none_of_above.setVisibility(View.GONE);
                            recyclerviewHolder.rv_dynamic_recyclerview_answers.setVisibility(View.GONE);
                            recyclerviewHolder.cl_recyclerview_dynamic_answer.setVisibility(View.VISIBLE);

                            if (selectedList.size() > 0) {
                                String answer = "";
                                String answerId = "";
                                // Answers are joined in click order. For example, ticking "Yes"
                                // (value 4) and then "No" (value 7) gives answer "Yes,No" and
                                // answer id "4,7". The split pattern used at bind time reads that
                                // id back as 4 and 7.
                                for (PopUpKeyValue item : selectedList) {
                                    answer += item.getDisplayMember() + ",";
                                    answerId += item.getValueMember() + ",";
                                }

                                if (answer.endsWith(",")) {
                                    answer = answer.substring(0, answer.length() - 1);
                                }

                                if (answerId.endsWith(",")) {
                                    answerId = answerId.substring(0, answerId.length() - 1);
                                }

                                questionData.setAnswer(answer);
                                questionData.setAnswerid(answerId);

                                recyclerviewHolder.txt_recyclerview_dynamic_answer.setText(answer);

                                // The combined ids go out with an empty answer text and an empty
                                // action code.
                                onAnswerListner.onAnswer(questionData.getQuestionid(), "", questionData.getAnswerid(),
                                        "", position);
                            } else {
                                CustomToast t = CustomToast.makeText(context, "Please Select Answer !!",
                                        Toast.LENGTH_SHORT, CustomToast.ERROR);
                                t.show();
                            }

                        });

                        // Chooses the excludable option instead of any ticked ones and collapses
                        // the card to its answer panel.
                        recyclerviewHolder.txt_none_of_above.setOnClickListener(view -> {
                            recyclerviewHolder.txt_next_questions.setVisibility(View.GONE);
                            recyclerviewHolder.txt_none_of_above.setVisibility(View.GONE);
                            recyclerviewHolder.rv_dynamic_recyclerview_answers.setVisibility(View.GONE);
                            recyclerviewHolder.cl_recyclerview_dynamic_answer.setVisibility(View.VISIBLE);

                            // Every excludable option with a value passing the null-empty-zero
                            // check is stored and reported in turn. With several such options, the
                            // last one's text and id remain on the question.
                            for (DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData.ControlValue
                                    controlValueRecyclerview : questionData.getControlValueArrayList()) {
                                if (!Smart.isStringNullOrEmptyOrZero(controlValueRecyclerview.getValue()) &&
                                        controlValueRecyclerview.isIsexcludable()) {
                                    questionData.setAnswer(controlValueRecyclerview.getText());
                                    questionData.setAnswerid(controlValueRecyclerview.getValue());
                                    recyclerviewHolder.txt_recyclerview_dynamic_answer.setText(controlValueRecyclerview.getText());
                                    onAnswerListner.onAnswer(questionData.getQuestionid(), controlValueRecyclerview.getText(),
                                            controlValueRecyclerview.getValue(), "", position);
                                }
                            }
                        });

                        // A new child adapter is built on every bind from this bind's checkList
                        // and listener.
                        popUpCheckListWithSearchAdapter = new NewCheckBoxGroupAdapter(context, checkList, onCheckChangeListner);
                        recyclerviewHolder.rv_dynamic_recyclerview_answers.setAdapter(popUpCheckListWithSearchAdapter);

                        recyclerviewHolder.txt_recyclerview_question.setText(questionData.getQuestion());

                        break;

                    case 3:
                        final QuestionRadioButtonHolder questionRadioButtonHolder = (QuestionRadioButtonHolder) holder;
                        questionRadioButtonHolder.card_new_dynamic_quest_radiobutton.setVisibility(View.VISIBLE);
                        questionRadioButtonHolder.txt_radio_group_question.setText(questionData.getQuestion());

                        // Unlike the checkbox grid, every option is listed here, including
                        // excludable ones.
                        ArrayList<PopUpKeyValue> radioButtonList = new ArrayList<>();


                        for (DynamicNewStructuredFormQuestionsListEntity.Data.QuestionData.ControlValue controlValue1 :
                                questionData.getControlValueArrayList()) {
                            radioButtonList.add(new PopUpKeyValue(controlValue1.getText(), controlValue1.getValue(), false));

                        }

                        // Clearing first keeps a recycled group from collecting buttons from
                        // earlier binds.
                        questionRadioButtonHolder.radio_group_dynamic_answer.removeAllViews();
                        questionRadioButtonHolder.radio_group_dynamic_answer.setVisibility(View.VISIBLE);
                        questionRadioButtonHolder.cl_radio_group_dynamic_answer.setVisibility(View.GONE);

                        for (int i = 0; i < radioButtonList.size(); i++) {
                            RadioButton radioButton = new RadioButton(context);

                            // The option value becomes the button id and is later read back as the
                            // answer id. Because of this, each value must parse as an int, or
                            // Integer.parseInt throws NumberFormatException.
                            radioButton.setId(Integer.parseInt(radioButtonList.get(i).getValueMember()));
                            radioButton.setText(radioButtonList.get(i).getDisplayMember());

                            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                    RadioGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(8, 0, 8, 5);

                            radioButton.setLayoutParams(layoutParams);
                            radioButton.setElevation(10);
                            // Removing the button drawable and setting the selector background
                            // draws each choice as a toggle card.
                            radioButton.setButtonDrawable(null);
                            radioButton.setBackground(context.getResources().getDrawable(R.drawable.toggle_selector_white));

                            if (!Smart.isStringNullOrEmpty(radioButtonList.get(i).getValueMember()) &&
                                    !Smart.isStringNullOrEmpty(questionData.getAnswerid())) {

                                // If this option's value is one of the stored answer ids, the group
                                // is hidden and the stored answer text is shown instead.
                                if (Arrays.asList(questionData.getAnswerid().split("\\s*,\\s*")).contains(radioButtonList.get(i).getValueMember())) {
                                    questionRadioButtonHolder.radio_group_dynamic_answer.setVisibility(View.GONE);
                                    questionRadioButtonHolder.cl_radio_group_dynamic_answer.setVisibility(View.VISIBLE);
                                    questionRadioButtonHolder.txt_radio_group_answer.setText(questionData.getAnswer());
                                }

                            } else {
                                // Options with no value, or questions with no stored answer id,
                                // leave the button unchecked.
                                radioButton.setChecked(false);
                            }
                            questionRadioButtonHolder.radio_group_dynamic_answer.addView(radioButton);

                        }

                        // Set after the buttons are added and replaced on every bind, so it closes
                        // over this bind's question and position.
                        questionRadioButtonHolder.radio_group_dynamic_answer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                RadioButton radioButton;

                                // For a single-choice group this equals checkedId. For example,
                                // choosing the option with value "5" gives button id 5 and stores
                                // answer id "5" with that button's text.
                                int selectedId = group.getCheckedRadioButtonId();

                                radioButton = (RadioButton) group.findViewById(checkedId);

                                questionRadioButtonHolder.radio_group_dynamic_answer.setVisibility(View.GONE);
                                questionRadioButtonHolder.cl_radio_group_dynamic_answer.setVisibility(View.VISIBLE);

                                questionRadioButtonHolder.txt_radio_group_answer.setText(radioButton.getText().toString());


                                questionData.setAnswerid(String.valueOf(selectedId));

                                questionData.setAnswer(radioButton.getText().toString());

                                onAnswerListner.onAnswer(questionData.getQuestionid(), radioButton.getText().toString(),
                                        String.valueOf(selectedId), "", position);
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every question, including invisible ones, which bind to cards left untouched.
        return dynamicFormQuestionList.size();
    }

    @Override
    public int getItemViewType(int position) {
    /* ControlTypeId
    #2 -- check box
    #3 -- Radio Button
    */
        int controltypeId = 0;
        // The raw control type id is the view type, so any id other than 2 or 3 falls to the
        // default holder.
        controltypeId = dynamicFormQuestionList.get(position).getControltypeid();
        return controltypeId;
    }


    public static class QuestionEditTextHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_edt_dynamic_question, cl_new_dynamic_question_edittext, cl_edt_dynamic_answer;
        private TextView txt_edt_question;
        private CustomEditText edt_dynamic_answer;

        /**
         * Looks up the edit text card's views by id.
         */
        public QuestionEditTextHolder(@NonNull View itemView) {
            super(itemView);
            cl_edt_dynamic_question = itemView.findViewById(R.id.cl_edt_dynamic_question);
            cl_new_dynamic_question_edittext = itemView.findViewById(R.id.cl_new_dynamic_question_edittext);
            cl_edt_dynamic_answer = itemView.findViewById(R.id.cl_edt_dynamic_answer);
            txt_edt_question = itemView.findViewById(R.id.txt_edt_question);
            edt_dynamic_answer = itemView.findViewById(R.id.edt_dynamic_answer);
        }
    }

    // view type recycler view
    public class QuestionRecyclerviewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_recyclerview_dynamic_question, cl_recyclerview_dynamic_answer,
                card_new_dynamic_quest_recyclerview;
        private TextView txt_recyclerview_question, txt_next_questions, txt_none_of_above,
                txt_recyclerview_dynamic_answer;
        private RecyclerView rv_dynamic_recyclerview_answers;

        /**
         * Needs the adapter's context, which is why this holder is an inner class rather than
         * static.
         */
        public QuestionRecyclerviewHolder(@NonNull View itemView) {
            super(itemView);
            cl_recyclerview_dynamic_question = itemView.findViewById(R.id.cl_recyclerview_dynamic_question);
            cl_recyclerview_dynamic_answer = itemView.findViewById(R.id.cl_recyclerview_dynamic_answer);
            card_new_dynamic_quest_recyclerview = itemView.findViewById(R.id.card_new_dynamic_quest_recyclerview);
            txt_recyclerview_question = itemView.findViewById(R.id.txt_recyclerview_question);
            txt_next_questions = itemView.findViewById(R.id.txt_next_questions);
            txt_none_of_above = itemView.findViewById(R.id.txt_none_of_above);
            txt_recyclerview_dynamic_answer = itemView.findViewById(R.id.txt_recyclerview_dynamic_answer);
            rv_dynamic_recyclerview_answers = itemView.findViewById(R.id.rv_dynamic_recyclerview_answers);
            rv_dynamic_recyclerview_answers.setHasFixedSize(true);
            // Options are laid out in two columns; fixed size tells the grid its own size does not
            // depend on its contents.
            rv_dynamic_recyclerview_answers.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }

    // view type radio button
    public static class QuestionRadioButtonHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_radio_group_dynamic_question, card_new_dynamic_quest_radiobutton,
                cl_radio_group_dynamic_answer;
        private TextView txt_radio_group_answer, txt_radio_group_question;
        private RadioGroup radio_group_dynamic_answer;

        /**
         * Looks up the radio card's views once per inflated card so binding reuses them.
         */
        public QuestionRadioButtonHolder(@NonNull View itemView) {
            super(itemView);
            cl_radio_group_dynamic_question = itemView.findViewById(R.id.cl_radio_group_dynamic_question);
            card_new_dynamic_quest_radiobutton = itemView.findViewById(R.id.card_new_dynamic_quest_radiobutton);
            cl_radio_group_dynamic_answer = itemView.findViewById(R.id.cl_radio_group_dynamic_answer);
            txt_radio_group_answer = itemView.findViewById(R.id.txt_radio_group_answer);
            txt_radio_group_question = itemView.findViewById(R.id.txt_radio_group_question);
            radio_group_dynamic_answer = itemView.findViewById(R.id.radio_group_dynamic_answer);
        }
    }

    public static class QuestionSpinnerHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_spinner_dynamic_question, card_new_dynamic_quest_spinner,
                cl_recyclerview_dynamic_answer;
        private TextView txt_spinner_question;
        private Spinner spinner_dynamic_answers;

        /**
         * Looks up the spinner card's views by id; the spinner is the com.rey.material widget.
         */
        public QuestionSpinnerHolder(@NonNull View itemView) {
            super(itemView);
            cl_spinner_dynamic_question = itemView.findViewById(R.id.cl_spinner_dynamic_question);
            card_new_dynamic_quest_spinner = itemView.findViewById(R.id.card_new_dynamic_quest_spinner);
            cl_recyclerview_dynamic_answer = itemView.findViewById(R.id.cl_recyclerview_dynamic_answer);
            txt_spinner_question = itemView.findViewById(R.id.txt_spinner_question);
            spinner_dynamic_answers = itemView.findViewById(R.id.spinner_dynamic_answers);
        }
    }

    /**
     * Binds no views; used for every control type id other than 2 and 3.
     */
    private static class QuestDefaultHolder extends RecyclerView.ViewHolder {
        private QuestDefaultHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
