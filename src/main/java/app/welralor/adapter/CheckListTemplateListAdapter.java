/*
 * Shows each checklist template's name in a RecyclerView row and forwards taps to the hosting
 * context, which must implement OnClickTemplateList. Tapping the edit icon calls
 * OnClickTemplateEdit, and tapping anywhere else on the row calls OnClickTemplateSelect. Both pass
 * the template found at the position stored when the row was last bound.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.CheckListTemplateEntity;

import java.util.ArrayList;

public class CheckListTemplateListAdapter extends RecyclerView.Adapter<CheckListTemplateListAdapter.CheckListTemplateListHolder> {

    private final Context context;
    /**
     * The adapter holds the same list object the caller passed in, so later changes to that list
     * appear only after the caller notifies the adapter.
     */
    private final ArrayList<CheckListTemplateEntity.Data> checkListTemplateList;
    private OnClickTemplateList onClickTemplateList;

    public CheckListTemplateListAdapter(Context context, ArrayList<CheckListTemplateEntity.Data> checkListTemplateList) {
        this.context = context;
        this.checkListTemplateList = checkListTemplateList;

        // The click listener comes from the context, not from a parameter, so the adapter can only
        // be built from a context that implements OnClickTemplateList. Any other context fails
        // here with the rethrown ClassCastException.
        try {
            onClickTemplateList = (OnClickTemplateList) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnClickTemplateList interface");
        }

    }

    @NonNull
    @Override
    public CheckListTemplateListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_check_list_template_list, parent, false);
        return new CheckListTemplateListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListTemplateListHolder holder, int position) {
        CheckListTemplateEntity.Data entity = checkListTemplateList.get(position);

        holder.txt_cltl_name.setText(entity.getTemplateName());

        // View.setTag with a key needs a resource id, so the string resource id R.string.POSITION
        // serves as the key. The click handler reads the position back from this tag to look up
        // the template.
        holder.img_cltl_edit.setTag(R.string.POSITION, position);
        holder.img_cltl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView v = (ImageView) view;
                int click_position = (int) v.getTag(R.string.POSITION);

                CheckListTemplateEntity.Data selectedItem = checkListTemplateList.get(click_position);
                onClickTemplateList.OnClickTemplateEdit(selectedItem);
            }
        });

        holder.itemView.setTag(R.string.POSITION, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the root view of card_check_list_template_list is a CardView;
                // any other root type would throw ClassCastException on the first tap.
                CardView v = (CardView) view;
                int click_position = (int) v.getTag(R.string.POSITION);

                CheckListTemplateEntity.Data selectedItem = checkListTemplateList.get(click_position);
                onClickTemplateList.OnClickTemplateSelect(selectedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return checkListTemplateList.size();
    }

    public class CheckListTemplateListHolder extends RecyclerView.ViewHolder {

        private TextView txt_cltl_name;
        private ImageView img_cltl_edit;

        public CheckListTemplateListHolder(@NonNull View itemView) {
            super(itemView);

            txt_cltl_name = itemView.findViewById(R.id.txt_cltl_name);
            img_cltl_edit = itemView.findViewById(R.id.img_cltl_edit);
        }
    }

    /**
     * The hosting context implements both methods; they receive the list entry itself rather than
     * its position.
     */
    public interface OnClickTemplateList {
        void OnClickTemplateEdit(CheckListTemplateEntity.Data data);
        void OnClickTemplateSelect(CheckListTemplateEntity.Data data);
    }
}
