/*
 * Shows a list of document entries in a RecyclerView, one card each, with the file name and an
 * icon picked from the name's extension. Each bind writes the row position into a view tag on the
 * card and on the delete icon. The click listeners read that tag back, fetch the entry from the
 * same list, and pass its id, name, position and an action word to OnDocumentClick: "Download" for
 * the card and "Delete" for the icon.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.GetForeignExpenseDataEntity;

import java.util.ArrayList;

public class DocumentListCRMAdapter extends RecyclerView.Adapter<DocumentListCRMAdapter.DocumentViewHolder> {

    private Context context;
    private ArrayList<GetForeignExpenseDataEntity.Document> arr;
    private OnDocumentClick onDocumentClick;

    /**
     * Receives every tap from the rows. The action is "Download" or "Delete" as sent here, and
     * position is the one stored in the tag at the last bind.
     */
    public interface OnDocumentClick {
        void onClick(String documentid, String documentname, String action, int position);
    }

    public DocumentListCRMAdapter(Context context, ArrayList<GetForeignExpenseDataEntity.Document> arr, OnDocumentClick onDocumentClick) {
        this.context = context;
        this.arr = arr;
        this.onDocumentClick = onDocumentClick;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the card the parent's layout
        // params and leaves attaching the view to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_crm_document_list, parent, false);
        DocumentViewHolder viewHolder = new DocumentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DocumentViewHolder holder, int position) {

        // documentname must be non-null, because both setText and lastIndexOf below read it.
        final GetForeignExpenseDataEntity.Document data = arr.get(position);
        holder.txt_filename.setText(data.documentname);
        // File names without an extension get no type icon
        int dotIndex = data.documentname.lastIndexOf(".");
        // Only the last dot counts and case is folded: "Scan.PDF" gives dotIndex 4 and extn
        // ".pdf", while "a.tar.gz" gives ".gz".
        String extn = dotIndex >= 0 ? data.documentname.substring(dotIndex).toLowerCase() : "";
        // Matching is exact, so ".jpeg", ".docx" and any other suffix fall through to the default
        // branch.
        switch (extn) {
            case ".jpg":
                holder.img_doc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jpg_document));
                break;
            case ".png":
                holder.img_doc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.png_document));
                break;
            case ".doc":
                holder.img_doc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc_document));
                break;
            case ".pdf":
                holder.img_doc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf_document));
                break;
            case ".txt":
                holder.img_doc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.txt_document));
                break;
            default:
                // Holders are reused, so without clearing the drawable a row of unknown type would
                // keep the icon of the row bound before it.
                holder.img_doc.setImageDrawable(null);
                break;
        }

        // The tag is rewritten on each bind, so a reused card always carries the position it was
        // last bound to. The listener reads the tag rather than capturing the bind parameter.
        holder.ll_parent.setTag(R.string.POSITION, position);
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                GetForeignExpenseDataEntity.Document data = arr.get(position);
                onDocumentClick.onClick(data.documentid, data.documentname, "Download", position);
            }
        });

        holder.img_delete.setTag(R.string.POSITION, position);
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((ImageView) v).getTag(R.string.POSITION);
                GetForeignExpenseDataEntity.Document data = arr.get(position);
                // Only the callback is told. Removing the entry from arr and notifying the adapter
                // is left to the receiver.
                onDocumentClick.onClick(data.documentid, data.documentname, "Delete", position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the list the caller passed in.
        return arr.size();
    }

    static class DocumentViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_parent;
        private ImageView img_doc, img_delete;
        private TextView txt_filename;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_parent = itemView.findViewById(R.id.card_crm_doc_ll_parent);
            img_doc = itemView.findViewById(R.id.card_crm_doc_img);
            img_delete = itemView.findViewById(R.id.card_crm_doc_img_delete);
            txt_filename = itemView.findViewById(R.id.card_crm_doc_txt_filename);
        }
    }

}
