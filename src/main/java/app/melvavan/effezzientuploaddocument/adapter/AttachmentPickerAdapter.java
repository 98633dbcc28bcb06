/*
 * Shows a list of attachment choices, each as an icon and a label, and reports the tapped row's
 * document-type string to the OnSelectDocumentType callback given at construction. The list passed
 * in is kept as the same reference, so changes to it made elsewhere show up once the adapter is
 * notified.
 */
package app.melvavan.effezzientuploaddocument.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientuploaddocument.R;
import app.melvavan.effezzientuploaddocument.retrofit.AttachmentPickerEntity;

import java.util.ArrayList;

public class AttachmentPickerAdapter extends RecyclerView.Adapter<AttachmentPickerAdapter.DocumentViewHolder> {

    private final Context mContext;
    private final ArrayList<AttachmentPickerEntity> arrayList;
    private final OnSelectDocumentType onSelectDocumentType;

    public AttachmentPickerAdapter(Context context, ArrayList<AttachmentPickerEntity> arrayList, OnSelectDocumentType onSelectDocumentType) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.onSelectDocumentType = onSelectDocumentType;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.card_attachment_picker, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DocumentViewHolder holder, int position) {
        AttachmentPickerEntity dataModel = arrayList.get(position);

        // getDrawable() is used as a drawable resource id that Context resolves into the image.
        holder.attachment_picker_image.setImageDrawable(mContext.getDrawable(dataModel.getDrawable()));
        holder.attachment_picker_text.setText(dataModel.getDocumentType());

        // The row stores its bind-time position as a tag under the R.string.POSITION key, and the
        // click handler reads it back from the clicked view.
        holder.attachment_picker_cl_parent.setTag(R.string.POSITION, position);
        holder.attachment_picker_cl_parent.setOnClickListener(view -> {
            // The cast holds because this listener is only set on the ConstraintLayout row parent.
            int index = (int) ((ConstraintLayout) view).getTag(R.string.POSITION);
            onSelectDocumentType.onSelect(arrayList.get(index).getDocumentType());
        });

    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * Receives the chosen entity's getDocumentType() value, the same text shown in the row.
     */
    public interface OnSelectDocumentType {
        void onSelect(String s);
    }

    /**
     * Looks up the row's three views once per holder so that binding only fills them in.
     */
    static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout attachment_picker_cl_parent;
        private final ImageView attachment_picker_image;
        private final TextView attachment_picker_text;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            attachment_picker_cl_parent = itemView.findViewById(R.id.attachment_picker_cl_parent);
            attachment_picker_image = itemView.findViewById(R.id.attachment_picker_image);
            attachment_picker_text = itemView.findViewById(R.id.attachment_picker_text);
        }
    }
}
