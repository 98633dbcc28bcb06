/*
 * Lists a task's documents in a RecyclerView and forwards taps to an onDocumentClickListener
 * supplied by the caller. Each card shows a file name derived from the document path, a duration
 * text and the document id. Tapping the file name triggers the edit callback, and tapping the
 * delete button triggers the delete callback. Both handlers find the entry by a position stored as
 * a view tag during binding.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetTaskDocumentEntity;
import app.welralor.interfaces.WebAPIConstants;

import java.util.ArrayList;

public class TaskDocumentAdapter extends RecyclerView.Adapter<TaskDocumentAdapter.TaskDocumentViewHolder> {
    private Activity context;
    private ArrayList<GetTaskDocumentEntity.Data> arr;
    private FragmentManager mFragmentManager;
    private onDocumentClickListener documentClick;

    public TaskDocumentAdapter(Activity context, ArrayList<GetTaskDocumentEntity.Data> getTaskTimeEntities, onDocumentClickListener documentClick, FragmentManager fragmentManager) {
        this.context = context;
        this.arr = getTaskTimeEntities;
        this.documentClick = documentClick;
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public TaskDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_task_document_list, parent, false);
        TaskDocumentViewHolder holder = new TaskDocumentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskDocumentViewHolder holder, int position) {
        GetTaskDocumentEntity.Data GTDE = arr.get(position);

        // Prefixes the stored document name with the server address to form a URL, so
        // URLUtil.guessFileName can take a display name from its path. With no content disposition
        // or MIME type given, it works from the URL alone.
        holder.txt_cv_doc_file_name.setText(URLUtil.guessFileName(WebAPIConstants.ServerIP+GTDE.getDocumentname(), null, null));

        holder.txt_cv_doc_date.setText(GTDE.getDuration());
        holder.txt_cv_doc_id.setText(GTDE.getDocumentid());

        // The position is saved under KEY_DOCUMENT_ID and read back on click; it is rewritten on
        // every bind because holders are recycled.
        holder.txt_cv_doc_file_name.setTag(R.string.KEY_DOCUMENT_ID, position);
        holder.txt_cv_doc_file_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) ((TextView) view).getTag(R.string.KEY_DOCUMENT_ID);
                GetTaskDocumentEntity.Data data = arr.get(pos);
                documentClick.onEditDocumentClick(data);
            }
        });

        // The delete button gets its own copy of the position under the same key. The cast to
        // TextView in its handler holds because Button extends TextView.
        holder.btn_cv_doc_delete.setTag(R.string.KEY_DOCUMENT_ID, position);
        holder.btn_cv_doc_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) ((TextView) view).getTag(R.string.KEY_DOCUMENT_ID);
                GetTaskDocumentEntity.Data data = arr.get(pos);
                documentClick.onDeleteDocumentClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Implemented by the caller: edit fires on a file-name tap and delete on the delete button,
     * each with the entry at the tapped position.
     */
    public interface onDocumentClickListener{
        void onEditDocumentClick(GetTaskDocumentEntity.Data data);
        void onDeleteDocumentClick(GetTaskDocumentEntity.Data data);
    }

    static class TaskDocumentViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_cv_doc_file_name, txt_cv_doc_date, txt_cv_doc_id;
        private Button btn_cv_doc_delete;

        public TaskDocumentViewHolder(View itemView) {
            super(itemView);

            txt_cv_doc_file_name = (TextView) itemView.findViewById(R.id.txt_cv_doc_file_name);
            txt_cv_doc_date = (TextView) itemView.findViewById(R.id.txt_cv_doc_date);
            txt_cv_doc_id = (TextView) itemView.findViewById(R.id.txt_cv_doc_id);
            btn_cv_doc_delete = (Button) itemView.findViewById(R.id.btn_cv_doc_delete);
        }
    }
}
