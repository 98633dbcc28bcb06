/*
 * Binds PopUpKeyValue items to text rows and styles one row as selected: black, bold and raised,
 * while the others are dark gray and normal. The constructor finds the selected row by comparing
 * value members with the preselected item. A tap records that row as selected and forwards the
 * tapped item to OnTypeClickListner. The tap handler does not ask for a rebind, so styles change
 * only when rows are next bound.
 */
package app.welralor.controls.commonbottomsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;

import java.util.ArrayList;

public class CommonBottomSheetDialogAdapter extends RecyclerView.Adapter<CommonBottomSheetDialogAdapter.CommonAttachmentViewHolder> {
    private Context context;
    private ArrayList<PopUpKeyValue> typesModelClasses;
    private OnTypeClickListner onTypeClickListner;
    /**
     * Index of the styled row; stays 0 when no item matches the preselected value member.
     */
    private int row_index = 0;

    public CommonBottomSheetDialogAdapter(Context context,
                                          OnTypeClickListner onTypeClickListner,
                                          ArrayList<PopUpKeyValue> typesModelClasses, PopUpKeyValue selectedPopUpKeyValue) {
        this.context = context;
        this.onTypeClickListner = onTypeClickListner;
        this.typesModelClasses = typesModelClasses;
        // The loop does not stop at a match, so with repeated value members a later match
        // overrides an earlier one; the preselected item and every value member must be non-null.
        for(PopUpKeyValue popUpKeyValue : typesModelClasses)
        {
            if(popUpKeyValue.getValueMember().equals(selectedPopUpKeyValue.getValueMember()))
            {
                row_index = typesModelClasses.indexOf(popUpKeyValue);
            }
        }
    }

    @NonNull
    @Override
    public CommonAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_textview, parent, false);
        return new CommonAttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonAttachmentViewHolder holder, final int position) {
        final PopUpKeyValue popUpKeyValue = typesModelClasses.get(position);
        String docName = popUpKeyValue.getDisplayMember();
        holder.doc_name.setText(docName);
        // Sets the view's selected state so it follows the current selection each time the row is
        // bound.
        holder.itemView.setSelected(row_index == position);
        // The position is stored on the view so the click handler reads the index from the row
        // that was tapped.
        holder.doc_name.setTag(R.string.POSITION,position);

        holder.doc_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int positionTag=(int)holder.doc_name.getTag(R.string.POSITION);
                    row_index = position;

                    final PopUpKeyValue item = typesModelClasses.get(positionTag);
                    onTypeClickListner.onTypeClick(item);
                }
        });

        // Runs on every bind because rows are recycled; both branches set the color, typeface and
        // elevation so a reused row never keeps the previous row's styling.
        ChangeColor(position, holder, popUpKeyValue);
    }

    private void ChangeColor(int position,  @NonNull CommonAttachmentViewHolder holder,  PopUpKeyValue popUpKeyValue) {

        if (row_index == position) {
            holder.doc_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.doc_name.setTypeface(holder.doc_name.getTypeface(),Typeface.BOLD);
            // Elevation is only available from API 21, so older devices get just the color and
            // weight change.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                holder.doc_name.setElevation(5f);
            }
        } else {
            holder.doc_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.doc_name.setTypeface(holder.doc_name.getTypeface(),Typeface.NORMAL);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                holder.doc_name.setElevation(0f);
            }
        }
    }

    @Override
    public int getItemCount() {
        return typesModelClasses.size();
    }

    public class CommonAttachmentViewHolder extends RecyclerView.ViewHolder {
        private TextView doc_name;
        private ImageView doc_icon;

        public CommonAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            doc_name = (TextView) itemView.findViewById(R.id.common_textview);
            doc_icon = (ImageView) itemView.findViewById(R.id.common_imageview);
        }
    }

    /**
     * Called with the tapped item; the dialog's implementation reports it and closes the sheet.
     */
    public interface OnTypeClickListner {
        void onTypeClick(PopUpKeyValue popUpKeyValue);
    }

}
