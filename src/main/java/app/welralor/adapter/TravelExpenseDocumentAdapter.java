/*
 * Shows one card per travel expense document, with an underlined file name, tag, value and remark,
 * plus a delete icon. Both taps send the row, its position and an action word, "Download" or
 * "Delete", to the caller's listener. The adapter never changes the list itself.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetDocumentDataEntity;

import java.util.ArrayList;

public class TravelExpenseDocumentAdapter extends RecyclerView.Adapter<TravelExpenseDocumentAdapter.DocumentViewHolder> {

    private Context context;
    private ArrayList<GetDocumentDataEntity.Data> arr_doc;
    private OnDocumentClickListner onDocumentClickListner;

    public TravelExpenseDocumentAdapter(Context context, ArrayList<GetDocumentDataEntity.Data> arr_doc, OnDocumentClickListner onDocumentClickListner) {
        this.context = context;
        this.arr_doc = arr_doc;
        this.onDocumentClickListner = onDocumentClickListner;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_travel_expense_document, viewGroup, false);
        return new DocumentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder viewHolder, int i) {
        final GetDocumentDataEntity.Data obj = arr_doc.get(i);

        // For a non-empty documentname, guessFileName takes the last path part when no header or
        // MIME type is given, so ".../receipt.pdf" shows as "receipt.pdf". The underline marks the
        // name as tappable. A null or empty name is shown as it is.
        if (!TextUtils.isEmpty(obj.documentname)) {

            String fileName = URLUtil.guessFileName(obj.documentname, null, null);

            SpannableString spannableString = new SpannableString(fileName);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

            viewHolder.cted_tct_doc_name.setText(spannableString);
        } else
            viewHolder.cted_tct_doc_name.setText(obj.documentname);

        // The bind-time position is stored on the name view and read back when it is tapped.
        viewHolder.cted_tct_doc_name.setTag(R.string.POSITION, i);
        viewHolder.cted_tct_doc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((TextView) v).getTag(R.string.POSITION);
                final GetDocumentDataEntity.Data obj = arr_doc.get(pos);

                // The listener tells the two actions apart only by this string, so it must match
                // what the caller expects.
                onDocumentClickListner.onClick(arr_doc.get(pos), pos, "Download");
            }
        });

        viewHolder.cted_tct_doc_tag.setText(obj.tagname);
        viewHolder.cted_tct_doc_value.setText(obj.value);
        viewHolder.cted_tct_doc_remark.setText(obj.remark);

        // The delete icon stores its own position tag, separate from the one on the name view.
        viewHolder.cted_img_doc_delete.setTag(R.string.POSITION, i);
        viewHolder.cted_img_doc_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                final GetDocumentDataEntity.Data obj = arr_doc.get(pos);

                // Deleting is left to the listener, so the caller must update arr_doc and refresh
                // the adapter itself.
                onDocumentClickListner.onClick(arr_doc.get(pos), pos, "Delete");
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_doc.size();
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private TextView cted_tct_doc_name, cted_tct_doc_tag, cted_tct_doc_value, cted_tct_doc_remark;
        private CardView cted_cv_doc;
        private ImageView cted_img_doc_delete;

        public DocumentViewHolder(View v) {
            super(v);
            cted_tct_doc_name = (TextView) v.findViewById(R.id.cted_tct_doc_name);
            cted_tct_doc_tag = (TextView) v.findViewById(R.id.cted_tct_doc_tag);
            cted_tct_doc_value = (TextView) v.findViewById(R.id.cted_tct_doc_value);
            cted_tct_doc_remark = (TextView) v.findViewById(R.id.cted_tct_doc_remark);
            cted_cv_doc = (CardView) v.findViewById(R.id.cted_cv_doc);
            cted_img_doc_delete = (ImageView) v.findViewById(R.id.cted_img_doc_delete);
        }
    }

    /**
     * Called for both download and delete taps, with the row, its position and the action word.
     */
    public interface OnDocumentClickListner {
        void onClick(GetDocumentDataEntity.Data obj, int pos, String tag);
    }
}
