/*
 * Binds PopUpKeyValue entries to text rows for the bottom sheet, showing each display member and
 * marking row_index as selected with black, bold, raised text while other rows are dark gray and
 * plain. The selected row is found at construction by matching value members, and a tap on a row's
 * text passes that entry to the OnTypeClickListner.
 */
package app.melvavan.effezzientordermodulelibrary.controls.commonbottomsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpKeyValue;
import app.melvavan.effezzientordermodulelibrary.R;

import java.util.ArrayList;

public class CommonBottomSheetDialogAdapter extends RecyclerView.Adapter<CommonBottomSheetDialogAdapter.CommonAttachmentViewHolder> {

    private Context context;
    private ArrayList<PopUpKeyValue> typesModelClasses;
    /**
     * Position of the highlighted row; stays 0 when nothing matches the selection.
     */
    private int row_index = 0;
    private OnTypeClickListner onTypeClickListner;

    /**
     * selectedData must be non-null; CommonBottomSheetDialog passes the first entry when none was
     * given.
     */
    public CommonBottomSheetDialogAdapter(Context context, OnTypeClickListner onTypeClickListner, ArrayList<PopUpKeyValue> typesModelClasses, PopUpKeyValue selectedData) {
        this.context = context;
        this.onTypeClickListner = onTypeClickListner;
        this.typesModelClasses = typesModelClasses;
        // Each entry whose value member equals the selected one sets row_index, so a later match
        // overwrites an earlier one; for example a match at position 2 highlights the third row.
        for (PopUpKeyValue value : typesModelClasses) {
            if (value.getValueMember().equals(selectedData.getValueMember())) {
                row_index = typesModelClasses.indexOf(value);
            }
        }
    }

    @Override
    public CommonAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_textview, parent, false);
        return new CommonAttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonAttachmentViewHolder holder, int position) {
        PopUpKeyValue typesModelClass = this.typesModelClasses.get(position);
        String Doc_Name = typesModelClass.getDisplayMember();
        holder.doc_name.setText(Doc_Name);
        // The selected state lets state-list drawables on the row show the highlight.
        holder.itemView.setSelected((row_index == position));
        // The position is stored as a tag keyed by a string resource id, and the click handler
        // reads it back to pick the entry.
        holder.doc_name.setTag(R.string.POSITION, position);
        holder.doc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((TextView) v).getTag(R.string.POSITION);
                // This only changes how rows bound later are drawn; nothing is rebound here, and
                // the dialog's listener dismisses the sheet anyway.
                row_index = position;
                PopUpKeyValue iTimePeriod = typesModelClasses.get(pos);
                onTypeClickListner.onTypeClick(iTimePeriod);
            }
        });
        ChangeColor(position, holder, typesModelClass);

    }

    /**
     * Both branches set color, style and elevation because holders are recycled, so a view that
     * showed the highlighted row must be reset when it shows another.
     */
    private void ChangeColor(int position, CommonAttachmentViewHolder holder, PopUpKeyValue typesModelClass) {
        if (row_index == position) {
            holder.doc_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.doc_name.setTypeface(holder.doc_name.getTypeface(), Typeface.BOLD);
            // View.setElevation exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.doc_name.setElevation(5);
        } else {
            holder.doc_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.doc_name.setTypeface(holder.doc_name.getTypeface(), Typeface.NORMAL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.doc_name.setElevation(0);
        }
    }

    @Override
    public int getItemCount() {
        return this.typesModelClasses.size();
    }

    public class CommonAttachmentViewHolder extends RecyclerView.ViewHolder {

        private TextView doc_name;
        private ImageView doc_icon;

        public CommonAttachmentViewHolder(View view) {
            super(view);
            doc_name = (TextView) view.findViewById(R.id.common_textview);
            doc_icon = (ImageView) view.findViewById(R.id.common_imageview);
        }
    }

    public interface OnTypeClickListner {
        void onTypeClick(PopUpKeyValue typesModelClass);
    }
}
