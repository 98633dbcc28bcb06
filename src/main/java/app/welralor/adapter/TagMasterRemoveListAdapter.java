/*
 * Shows the currently chosen tags as a RecyclerView list and reports a tapped row to the hosting
 * Context through OnTagMasterLisClick.onTagMasterDelete. The constructor casts the Context to that
 * interface. Binding stores each row's position as a view tag, and the click handlers read that
 * tag back to find the entry in the shared list. Because the list is kept by reference, the caller
 * changes it and then notifies the adapter.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetTagMasterEntity;

import java.util.ArrayList;

public class TagMasterRemoveListAdapter extends RecyclerView.Adapter<TagMasterRemoveListAdapter.TagMasterListHolder> implements View.OnClickListener {
    private final Context mContext;
    private final ArrayList<GetTagMasterEntity.Data> arr_tagmaster_list;
    private final String type;
    private int item_height;
    private OnTagMasterLisClick onTagMasterLisClick;

    public TagMasterRemoveListAdapter(Context mContext, ArrayList<GetTagMasterEntity.Data> arr_tagmaster_list, String type) {
        this.mContext = mContext;
        this.arr_tagmaster_list = arr_tagmaster_list;
        this.type = type;

        // A Context that does not implement the callback fails at construction with a
        // ClassCastException, not later on a tap.
        try {
            onTagMasterLisClick = (OnTagMasterLisClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTeamMemberSelectionViewClick interface");
        }
    }

    @Override
    public TagMasterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_tagmaster_remove_list, parent, false);
        TagMasterListHolder mViewHolder = new TagMasterListHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(TagMasterListHolder holder, int position) {
        final GetTagMasterEntity.Data getTagMaster = arr_tagmaster_list.get(position);
        // Both the card background and the cancel icon carry the bound position. The tag is read
        // at click time, so it must be rewritten on every bind as holders are recycled.
        holder.cl_tagmaster_back.setTag(R.string.POSITION, position);
        holder.img_tagmaster_cancel.setTag(R.string.POSITION, position);

        holder.txt_tagmaster_tag.setText(getTagMaster.getTagname());

        // A tap anywhere on the card background removes the tag. The entry is found from the
        // position tag set above, not from getAdapterPosition as in the add list, so the index is
        // the one from the last bind.
        holder.cl_tagmaster_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag(R.string.POSITION);
                final GetTagMasterEntity.Data tagmaster = arr_tagmaster_list.get(pos);
                onTagMasterLisClick.onTagMasterDelete(tagmaster);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_tagmaster_list.size();
    }

    @Override
    public void onClick(View view) {
        // Only the cancel icon id is handled; it sends the entry at the tagged position to
        // onTagMasterDelete, the same as a tap on the card.
        switch (view.getId()) {
            case R.id.img_tagmaster_cancel:
                final int pos = (int) view.getTag(R.string.POSITION);
                final GetTagMasterEntity.Data tagmaster = arr_tagmaster_list.get(pos);
                onTagMasterLisClick.onTagMasterDelete(tagmaster);
                break;
        }
    }

    public class TagMasterListHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_tagmaster_back;
        private TextView txt_tagmaster_tag;
        private ImageView img_tagmaster_cancel;

        public TagMasterListHolder(View itemView) {
            super(itemView);

            // Looks up the remove_ variants of the ids because this holder wraps the
            // card_tagmaster_remove_list layout, not the add card.
            cl_tagmaster_back = (ConstraintLayout) itemView.findViewById(R.id.cl_tagmaster_remove_back);
            txt_tagmaster_tag = (TextView) itemView.findViewById(R.id.txt_tagmaster_remove_tag);
            img_tagmaster_cancel = (ImageView) itemView.findViewById(R.id.img_tagmaster_remove_cancel);
        }
    }

    // implemented by the hosting activity to receive tag removals
    public interface OnTagMasterLisClick {
        void onTagMasterDelete(GetTagMasterEntity.Data tagmaster);
    }

}
