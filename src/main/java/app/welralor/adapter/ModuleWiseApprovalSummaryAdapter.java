/*
 * Lists modules with their pending approval counts, each as a card showing the module name, the
 * count and an icon chosen from the name. The constructor casts the Context to
 * OnModuleClickListener, so the host passed in must implement that interface. Tapping a card reads
 * the row position back from the card's tag, looks the item up in the list again and hands it to
 * that host. The list is held by reference, so the host must notify the adapter after changing it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.ModuleWiseApprovalSummaryEntity;

import java.util.ArrayList;

public class ModuleWiseApprovalSummaryAdapter extends RecyclerView.Adapter<ModuleWiseApprovalSummaryAdapter.ModuleWiseApprovalSummaryViewHolder> {

    private Context context;
    private ArrayList<ModuleWiseApprovalSummaryEntity.Data> arr;
    private OnModuleClickListener onModuleClickListener;

    public ModuleWiseApprovalSummaryAdapter(Context context, ArrayList<ModuleWiseApprovalSummaryEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
        // The cast happens once here, so a Context that does not implement OnModuleClickListener
        // fails with ClassCastException when the adapter is built, not at the first tap.
        this.onModuleClickListener = (OnModuleClickListener) context;
    }

    @NonNull
    @Override
    public ModuleWiseApprovalSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_module_wise_approval_summay, parent, false);
        return new ModuleWiseApprovalSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleWiseApprovalSummaryViewHolder holder, int position) {

        ModuleWiseApprovalSummaryEntity.Data data = arr.get(position);

        holder.cv_mwas_module_name.setText(data.getModulename());

        // String.valueOf turns the count into text. An int passed straight to setText would be
        // read as a string resource id.
        holder.cv_mwas_approval_count.setText(String.valueOf(data.getPendingcount()));

        // The position is stored under the key R.string.POSITION and rewritten on every bind, so a
        // recycled card always carries its current row index.
        holder.cv_mwas_parent.setTag(R.string.POSITION, position);
        holder.cv_mwas_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was stored as an Integer in onBindViewHolder, so this cast unboxes it
                // back to the row index.
                int pos = (int) ((CardView)v).getTag(R.string.POSITION);

                // The item is fetched from arr when the card is tapped, so it reflects the list's
                // contents at that moment rather than at bind time.
                ModuleWiseApprovalSummaryEntity.Data data = arr.get(pos);
                onModuleClickListener.onClick(data);
            }
        });


        // Spaces are removed and case is ignored, so "Travel Expense" matches "TravelExpense".
        // getModulename must not be null. A name matching none of these clears the image.
        if (data.getModulename().replace(" ", "").equalsIgnoreCase("TravelExpense"))
            holder.cv_mwas_imagename.setImageResource(R.drawable.ic_coins);
        else if (data.getModulename().replace(" ", "").equalsIgnoreCase("TourPlan"))
            holder.cv_mwas_imagename.setImageResource(R.drawable.ic_traveler_plan_black);
        else if (data.getModulename().replace(" ", "").equalsIgnoreCase("Leave"))
            holder.cv_mwas_imagename.setImageResource(R.drawable.ic_holiday);
        else if (data.getModulename().replace(" ", "").equalsIgnoreCase("Customer"))
            holder.cv_mwas_imagename.setImageResource(R.drawable.customer);
        else
            holder.cv_mwas_imagename.setImageDrawable(null);

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


    class ModuleWiseApprovalSummaryViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_mwas_parent;
        private ImageView cv_mwas_imagename;
        private TextView cv_mwas_module_name;
        private TextView cv_mwas_approval_count;

        ModuleWiseApprovalSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_mwas_parent = itemView.findViewById(R.id.cv_mwas_parent);
            cv_mwas_imagename = itemView.findViewById(R.id.cv_mwas_imagename);
            cv_mwas_module_name = itemView.findViewById(R.id.cv_mwas_module_name);
            cv_mwas_approval_count = itemView.findViewById(R.id.cv_mwas_approval_count);
        }
    }

    /**
     * Implemented by the Context given to the constructor, which receives the tapped module's
     * data.
     */
    public interface OnModuleClickListener {
        void onClick(ModuleWiseApprovalSummaryEntity.Data data);
    }

}
