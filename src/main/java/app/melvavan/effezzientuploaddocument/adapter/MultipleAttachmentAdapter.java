/*
 * Shows each File in a shared list as a card with its name, a size string and an icon that Smart
 * picks from the file name and path. Each card also has a delete button that opens a yes/no dialog
 * and removes the row only when the dialog reports which == 1. The list is the caller's own
 * instance, so removals here also change the caller's data. The context must be an Activity,
 * because it is cast to one when the dialog is shown.
 */
package app.melvavan.effezzientuploaddocument.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientuploaddocument.R;
import app.melvavan.effezzientuploaddocument.common.Smart;
import app.melvavan.effezzientuploaddocument.interfaces.YesNoAlertDialogListener;

import java.io.File;
import java.util.ArrayList;

public class MultipleAttachmentAdapter extends RecyclerView.Adapter<MultipleAttachmentAdapter.MultipleAttachmentViewHolder> {
    private Context context;
    private ArrayList<File> dataModelArrayList;
    private FragmentManager fragmentManager;

    public MultipleAttachmentAdapter(Context context, ArrayList<File> dataModelArrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.dataModelArrayList = dataModelArrayList;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public MultipleAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_common_attachment, parent, false);
        return new MultipleAttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MultipleAttachmentViewHolder holder, int position) {
        File file = dataModelArrayList.get(position);

        // Stores the position from this bind, which the click handler reads back. removeAt rebinds
        // the rows after a removal so these tags move down with them.
        holder.card_common_attach_delete.setTag(R.string.POSITION, position);
        holder.card_common_attach_delete.setOnClickListener(v -> {
            int _index = (int) ((ImageView) v).getTag(R.string.POSITION);
            // The dialog uses request code 1220 and the fragment manager from the constructor. The
            // listener ignores the request code.
            Smart.showYesNoDialog((Activity) context, "Alert!","Are you sure want to delete this?", "Yes", "No", false, 1220, new YesNoAlertDialogListener() {
                @Override
                public void onYesNoDialogButtonClicked(int requestCode, int which) {
                    // Any other button value leaves the list unchanged.
                    if (which == 1) {
                        removeAt(_index);
                    }
                }
            }, fragmentManager);
        });

        holder.name.setText(file.getName());
        // File.length() gives the size in bytes, or 0 for a file that does not exist, and Smart
        // turns it into display text.
        holder.size.setText(String.valueOf(Smart.getStringSizeLengthFile(file.length())));
        Smart.ShowDocumentFromExtension(context, holder.img, file.getName(), file.getAbsolutePath());
    }

    /**
     * Removes from the shared list and then marks the rows from position onward as changed, so
     * they rebind with new position tags. For example, deleting index 0 of three files rebinds the
     * two remaining rows, which get tags 0 and 1.
     */
    final void removeAt(int position) {
        dataModelArrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataModelArrayList.size());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Holds the card's views, found once when the row is created.
     */
    public class MultipleAttachmentViewHolder extends RecyclerView.ViewHolder {
        private final CardView card_common_attachment;
        private final ImageView img;
        private final ImageView card_common_attach_delete;
        private final TextView name;
        private final TextView size;

        public MultipleAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            card_common_attachment = itemView.findViewById(R.id.card_common_attachment);
            img = itemView.findViewById(R.id.imageView);
            card_common_attach_delete = itemView.findViewById(R.id.card_common_attach_delete);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
        }
    }
}
