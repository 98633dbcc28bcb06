/*
 * Shows a list of strings as single text rows and reports which one was tapped. The caller
 * supplies the strings and an OnTypeClickListner. Each row's click hands that listener the
 * adapter's context together with that row's string.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import java.util.ArrayList;

public class CommonAttachmentBottomSheetDialogFragmentAdapter extends RecyclerView.Adapter<CommonAttachmentBottomSheetDialogFragmentAdapter.CommonAttachmentViewHolder>{
    private Context context;
    private OnTypeClickListner onTypeClickListner;
    /**
     * After the constructor runs, this is the caller's own list, not a copy. Later changes to the
     * caller's list show here once the adapter is notified.
     */
    private ArrayList<String> typesModelClasses = new ArrayList<String>();

    public CommonAttachmentBottomSheetDialogFragmentAdapter(Context context, OnTypeClickListner onTypeClickListner, ArrayList<String> typesModelClasses)
    {
        this.context = context;
        this.onTypeClickListner = onTypeClickListner;
        this.typesModelClasses  = typesModelClasses;
    }
    @Override
    public CommonAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.common_textview, parent,  false);
        return new CommonAttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonAttachmentViewHolder holder, int position)
    {
        // Captured as final so the click listener sends the value bound here; each rebind of the
        // holder installs a new listener with the new row's string.
        final String modelClass = typesModelClasses.get(position);
        holder.doc_name.setText(modelClass);
        holder.doc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeClickListner.onTypeClick(context, modelClass);
            }
        });
    }

    @Override
    public int getItemCount() {
        return typesModelClasses.size();
    }

    public class CommonAttachmentViewHolder extends RecyclerView.ViewHolder {
        private TextView doc_name;
        public CommonAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            doc_name = (TextView) itemView.findViewById(R.id.common_textview);
        }
    }

    /**
     * Callback for row taps. It receives the adapter's context and the tapped string unchanged.
     */
    public interface OnTypeClickListner{
        void onTypeClick(Context context, String modelClass);
    }
}
