package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;
import app.welralor.controls.CustomTextView;

import java.util.ArrayList;

/**
 * Horizontal row of one insurance entry's attachments, each shown by its document name. Entries
 * hold the name as display member and the document id as value member; a tap reports both with the
 * row position.
 */
public class FamilyMemberAttachmentListAdapter extends RecyclerView.Adapter<FamilyMemberAttachmentListAdapter.AttachmentHolder> {

    private final Context context;
    private final ArrayList<KeyValueEntity> attachmentList;
    private final OnViewListner viewListner;

    public interface OnViewListner {
        void OnView(String document_id, String document_name, int position);
    }

    public FamilyMemberAttachmentListAdapter(Context context, ArrayList<KeyValueEntity> attachmentList, OnViewListner viewListner) {
        this.context = context;
        this.attachmentList = attachmentList;
        this.viewListner = viewListner;
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_member_attachment, parent, false);
        return new AttachmentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        final KeyValueEntity attachment = attachmentList.get(position);
        holder.txt_member_attachment_name.setText(attachment.getDisplayMember());
        holder.txt_member_attachment_name.setOnClickListener(view ->
                viewListner.OnView(attachment.getValueMember(), attachment.getDisplayMember(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    public class AttachmentHolder extends RecyclerView.ViewHolder {
        CustomTextView txt_member_attachment_name;

        public AttachmentHolder(@NonNull View itemView) {
            super(itemView);
            txt_member_attachment_name = itemView.findViewById(R.id.txt_member_attachment_name);
        }
    }
}
