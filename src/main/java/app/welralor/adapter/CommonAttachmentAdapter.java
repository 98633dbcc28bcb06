/*
 * Lists attachments as cards with an icon, name, size and date, and lets the user remove one after
 * confirming in a yes/no dialog. Location attachments show their place name and a fixed location
 * icon. Other attachments get their icon from Smart.ShowDocumentFromExtension, which receives the
 * file name and image path. Removal edits the list passed to the constructor in place and then
 * notifies the RecyclerView.
 */
package app.welralor.adapter;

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

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.interfaces.YesNoAlertDialogListener;

import java.util.ArrayList;

public class CommonAttachmentAdapter extends RecyclerView.Adapter<CommonAttachmentAdapter.CommonAttachmentViewHolder> {
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> dataModelArrayList;
    private Context context;
    /**
     * Set only by the three-argument constructor, and passed to Smart.showYesNoDialog when the
     * delete confirmation opens.
     */
    private FragmentManager fragmentManager;

    public CommonAttachmentAdapter(ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> dataModelArrayList, Context context) {
        this.dataModelArrayList = dataModelArrayList;
        this.context = context;
    }

    public CommonAttachmentAdapter(ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> dataModelArrayList, Context context, FragmentManager supportFragmentManager) {
        this.dataModelArrayList = dataModelArrayList;
        this.context = context;
        this.fragmentManager = supportFragmentManager;
    }

    @NonNull
    @Override
    public CommonAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_common_attachment, parent, false);
        return new CommonAttachmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonAttachmentViewHolder holder, int position) {
        final InstantTaskUploadDocumentModelClass.fileDatas model = dataModelArrayList.get(position);


        // The position is stored on the delete icon and read back on click, so removal uses the
        // position from the row's latest bind.
        holder.card_common_attach_delete.setTag(R.string.POSITION, position);
        holder.card_common_attach_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView v = (ImageView) view;
                final int pos = (int) v.getTag(R.string.POSITION);

                // The context is cast to Activity for the dialog, so the adapter must be built
                // with an Activity context or a delete tap throws ClassCastException.
                Smart.showYesNoDialog((Activity) context, "Alert!", "Are you sure want to delete this?", "Yes", "No", false, 1220, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int clickedButton) {
                        // 1 is the "Yes" button
                        if (clickedButton == 1) {
                            removeAt(pos);
                        }
                    }
                }, fragmentManager);

            }
        });

        // The file name is set first and is then replaced by the place name for location
        // attachments.
        holder.name.setText(model.getFileName());
        holder.size.setText(model.getSize());
        holder.date.setText(model.getDate());

        // Location entries skip the extension lookup entirely, since they have a fixed icon.
        if (model.isLocation()) {
            holder.name.setText(model.getPlaceName());

            holder.img.setImageResource(R.drawable.ic_attachment_location);

        } else {
            Smart.ShowDocumentFromExtension(
                    this.context, holder.img, model.getFileName(), model.getImagepath());
        }
    }

    /**
     * Callers pass the position read from the delete icon's tag, which must still be inside the
     * list.
     */
    private void removeAt(int position) {
        dataModelArrayList.remove(position);
        notifyItemRemoved(position);
        // Rebinding every row from the removed position onward makes onBindViewHolder store fresh
        // position tags. For example, deleting index 1 of four items leaves three items, and rows
        // 1 and 2 are rebound with tags 1 and 2. Without this, a later delete on a shifted row
        // would use its old tag and remove the wrong item or index past the end.
        notifyItemRangeChanged(position, dataModelArrayList.size());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    public class CommonAttachmentViewHolder extends RecyclerView.ViewHolder {

        private CardView card_common_attachment;
        private ImageView img, card_common_attach_delete;
        private TextView name, size, date;

        public CommonAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);

            card_common_attachment = itemView.findViewById(R.id.card_common_attachment);
            img = itemView.findViewById(R.id.imageView);
            card_common_attach_delete = itemView.findViewById(R.id.card_common_attach_delete);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
            date = itemView.findViewById(R.id.date);
        }
    }
}
