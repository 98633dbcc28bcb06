/*
 * Shows tag entries as a RecyclerView list, with one inflated card per entry showing the tag name.
 * A tapped row's entry is reported to the hosting Context through
 * OnTagMasterLisClick.onTagMasterAdd. The constructor casts that Context to the interface, so the
 * adapter can only be built from a Context that implements it. The list is kept by reference, so
 * the caller changes it and then notifies the adapter.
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

public class TagMasterAddListAdapter extends RecyclerView.Adapter<TagMasterAddListAdapter.TagMasterAddListHolder> implements View.OnClickListener {
    private final Context mContext;
    /**
     * Backing list read both when binding and when a click is handled; its size is the item count.
     */
    private final ArrayList<GetTagMasterEntity.Data> arr_tagmaster_list;
    private final String type;
    private OnTagMasterLisClick onTagMasterLisClick;

    public TagMasterAddListAdapter(Context mContext, ArrayList<GetTagMasterEntity.Data> arr_tagmaster_list, String type) {
        this.mContext = mContext;
        this.arr_tagmaster_list = arr_tagmaster_list;
        this.type = type;

        // A Context that lacks the callback fails here, when the adapter is constructed, rather
        // than on the first tap.
        try {
            onTagMasterLisClick = (OnTagMasterLisClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTeamMemberSelectionViewClick interface");
        }
    }

    @Override
    public TagMasterAddListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_add_tagmaster_list, parent, false);
        TagMasterAddListHolder mViewHolder = new TagMasterAddListHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(TagMasterAddListHolder holder, final int position) {
        final GetTagMasterEntity.Data getTagMaster = arr_tagmaster_list.get(position);
        // Stores the bound position on the cancel icon under the POSITION key, which onClick reads
        // back to look up the entry.
        holder.img_tagmaster_cancel.setTag(R.string.POSITION, position);

        holder.txt_tagmaster_tag.setText(getTagMaster.getTagname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's position at tap time instead of the bound position, so the
                // entry reported matches the row even after items above it moved without a rebind.
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is being removed or its data awaits an update; the
                // tap is dropped instead of indexing the list with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                GetTagMasterEntity.Data taginfo = arr_tagmaster_list.get(adapterPosition);
                onTagMasterLisClick.onTagMasterAdd(taginfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_tagmaster_list.size();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the cancel icon is handled, and it reports the entry at its
        // tagged position through the same onTagMasterAdd callback as a row tap.
        switch (view.getId()) {
            case R.id.img_tagmaster_cancel:
                final int pos = (int) view.getTag(R.string.POSITION);
                final GetTagMasterEntity.Data tagmaster = arr_tagmaster_list.get(pos);
                onTagMasterLisClick.onTagMasterAdd(tagmaster);
                break;
        }
    }

    public class TagMasterAddListHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_tagmaster_back;
        private TextView txt_tagmaster_tag;
        private ImageView img_tagmaster_cancel;

        public TagMasterAddListHolder(View itemView) {
            super(itemView);

            cl_tagmaster_back = (ConstraintLayout) itemView.findViewById(R.id.cl_tagmaster_back);
            txt_tagmaster_tag = (TextView) itemView.findViewById(R.id.txt_tagmaster_tag);
            img_tagmaster_cancel = (ImageView) itemView.findViewById(R.id.img_tagmaster_cancel);
        }
    }

    /**
     * Callback the hosting Context must implement; it receives the entry the user picked.
     */
    public interface OnTagMasterLisClick {
        void onTagMasterAdd(GetTagMasterEntity.Data tagmaster);
    }
}
