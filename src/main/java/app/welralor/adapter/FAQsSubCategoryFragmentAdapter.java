package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.RecyclerSectionItemDecoration;
import app.welralor.entities.FAQsQuestionEntity;

import java.util.ArrayList;

/**
 * One row per FAQ question. Rows arrive flat, each carrying its subcategory, so the adapter also
 * tells RecyclerSectionItemDecoration where a subcategory starts and what its title is. A tap hands
 * the question to OnQuestionClickListner.
 */
public class FAQsSubCategoryFragmentAdapter extends RecyclerView.Adapter<FAQsSubCategoryFragmentAdapter.QuestionHolder> implements RecyclerSectionItemDecoration.SectionCallback {

    private final Context context;
    private final ArrayList<FAQsQuestionEntity.Data> questionList;
    private final OnQuestionClickListner questionClickListner;

    public interface OnQuestionClickListner {
        void onQuestionClick(FAQsQuestionEntity.Data question);
    }

    /**
     * The list is kept by reference; the caller appends to it and calls notifyDataSetChanged.
     */
    public FAQsSubCategoryFragmentAdapter(Context context, ArrayList<FAQsQuestionEntity.Data> questionList, OnQuestionClickListner questionClickListner) {
        this.context = context;
        this.questionList = questionList;
        this.questionClickListner = questionClickListner;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_faqs_question, parent, false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        final FAQsQuestionEntity.Data question = questionList.get(position);
        holder.txt_faqs_question_name.setText(question.getQuestionname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionClickListner.onQuestionClick(question);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    /**
     * A row starts a section when it is the first row or its subcategory differs from the row
     * above, so questions of one subcategory must arrive next to each other.
     */
    @Override
    public boolean isSection(int position) {
        return position == 0 || questionList.get(position).getSubcategoryid() != questionList.get(position - 1).getSubcategoryid();
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        return questionList.get(position).getSubcategoryname();
    }

    public class QuestionHolder extends RecyclerView.ViewHolder {
        TextView txt_faqs_question_name;

        public QuestionHolder(View itemView) {
            super(itemView);
            txt_faqs_question_name = (TextView) itemView.findViewById(R.id.txt_faqs_question_name);
        }
    }
}
