/*
 * Shows a list of strings, one text row each, and on a tap hands the tapped row's string to the
 * listener given at construction.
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

public class InstantModulesAdapter extends RecyclerView.Adapter<InstantModulesAdapter.InstantModulesViewHolder> {

    private Context context;
    private ArrayList<String> arrayList;
    private OnInstantModuleClickListener onInstantModuleClickListener;

    public InstantModulesAdapter(Context context, ArrayList<String> arrayList,
                                 OnInstantModuleClickListener onInstantModuleClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.onInstantModuleClickListener = onInstantModuleClickListener;
    }

    @Override
    public InstantModulesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.common_textview, viewGroup, false);
        InstantModulesViewHolder pvh = new InstantModulesViewHolder(itemView);
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull final InstantModulesViewHolder instantModulesViewHolder, final int i) {

        final String text = arrayList.get(i);
        instantModulesViewHolder.common_textview.setText(text);

        // The position is stored as a tag on every bind so a recycled row reports its current
        // index when tapped.
        instantModulesViewHolder.common_textview.setTag(R.string.POSITION, i);
        instantModulesViewHolder.common_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read back at click time and used to look up the string, so the
                // listener receives the text and not the index. For example, tapping row 2 passes
                // arrayList.get(2).
                int pos = (int) ((TextView) v).getTag(R.string.POSITION);
                onInstantModuleClickListener.onClick(arrayList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class InstantModulesViewHolder extends RecyclerView.ViewHolder {

        private TextView common_textview;

        InstantModulesViewHolder(View v) {
            super(v);
            common_textview = v.findViewById(R.id.common_textview);

        }
    }

    /**
     * Callback the owner supplies to receive the tapped row's text.
     */
    public interface OnInstantModuleClickListener {
        void onClick(String text);
    }
}
