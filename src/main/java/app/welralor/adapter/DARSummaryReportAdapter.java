/*
 * Shows one card per person, with the person's name, a total count, and a profile picture from
 * Glide that falls back to a name-based drawable. The constructor casts the given Context to
 * OnPersonClickListner, so the adapter can only be built with a Context that implements that
 * interface. Otherwise construction fails with a ClassCastException. A card click reads the row
 * position stored in the card's tag and hands that row's data to the listener.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.DARSummaryReportEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DARSummaryReportAdapter extends RecyclerView.Adapter<DARSummaryReportAdapter.DARSummaryReportViewHolder> {
    private Context context;
    private ArrayList<DARSummaryReportEntity.Data> arr;
    private OnPersonClickListner onPersonClickListner;
    public DARSummaryReportAdapter(Context context, ArrayList<DARSummaryReportEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
        // The listener is taken from the context itself rather than passed in, so whatever Context
        // creates this adapter must implement OnPersonClickListner.
        onPersonClickListner = (OnPersonClickListner) context;
    }

    @NonNull
    @Override
    public DARSummaryReportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.card_module_wise_approval_summay_detail, viewGroup, false);
        return new DARSummaryReportAdapter.DARSummaryReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DARSummaryReportViewHolder holder, int i) {

        DARSummaryReportEntity.Data data = arr.get(i);
        holder.cv_mwasd_person_name.setText(data.getPersonname());

        // The total is converted to text with String.valueOf before it is displayed.
        holder.cv_mwasd_approval_count.setText(String.valueOf(data.getTotalcount()));

        // The position is stored under the R.string.POSITION key and overwritten on every bind, so
        // a recycled card always carries the index of the row it now shows.
        holder.cv_mwasd_parent.setTag(R.string.POSITION,i);
        holder.cv_mwasd_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read back at click time. For example, a card last bound at position
                // 3 yields 3 here, and arr.get(3) is sent to the listener. The cast to CardView
                // matches the view type the listener was set on.
                int Position = (int) ((CardView)view).getTag(R.string.POSITION);
                DARSummaryReportEntity.Data data = arr.get(Position);
                onPersonClickListner.onClick(data);
            }
        });

        // Placeholder and error both use the person's name drawable. DiskCacheStrategy.ALL lets
        // Glide keep both the fetched data and the decoded result on disk for later binds.
        Glide.with(context)
                .load(data.getProfileimage())
                .apply(new RequestOptions()
                        .placeholder(Smart.CreateNameDrawable(data.getPersonname(), 20, 50, 50))
                        .error(Smart.CreateNameDrawable(data.getPersonname(), 20, 50, 50))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.cv_mwasd_profileimage);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    class DARSummaryReportViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_mwasd_parent;
        private CircleImageView cv_mwasd_profileimage;
        private TextView cv_mwasd_person_name;
        private TextView cv_mwasd_approval_count;
        DARSummaryReportViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_mwasd_parent = itemView.findViewById(R.id.cv_mwasd_parent);
            cv_mwasd_profileimage = itemView.findViewById(R.id.cv_mwasd_profileimage);
            cv_mwasd_person_name = itemView.findViewById(R.id.cv_mwasd_person_name);
            cv_mwasd_approval_count = itemView.findViewById(R.id.cv_mwasd_approval_count);

        }
    }

    /**
     * Called with the tapped row's data. The implementation is the Context passed to the
     * constructor.
     */
    public interface OnPersonClickListner{
        void onClick(DARSummaryReportEntity.Data data);
    }
}
