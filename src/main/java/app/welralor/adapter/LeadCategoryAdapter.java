/*
 * Shows a lead's categories as cards with the category name, subcategory and estimated price, and
 * reports taps, deletions and price edits to the hosting Activity. The constructor requires the
 * Context to implement OnSelectCategoryList and keeps it as the listener, which the holders call
 * directly. When the lead status matches Constants.LEAD_STATUS_WON or Constants.LEAD_STATUS_LOST,
 * each card has all its fields disabled as it is created, making the list read-only. Clicks find
 * their row through the R.string.POSITION tag; price edits use getAdapterPosition.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.LeadRecordEntity;
import app.welralor.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.common.Smart;

import java.util.ArrayList;

public class LeadCategoryAdapter extends RecyclerView.Adapter<LeadCategoryAdapter.LeadCategoryHolder> {

    private final Context mContext;
    /**
     * Status is fixed for the adapter's lifetime. Holders check it only when they are built, so a
     * different status needs a new adapter.
     */
    private final String Status;
    private final ArrayList<LeadRecordEntity.LeadData.CategoryList> arr_category_list;
    private OnSelectCategoryList onSelectCategoryList;

    public LeadCategoryAdapter(Context mContext, ArrayList<LeadRecordEntity.LeadData.CategoryList> arr_category_list, String Status) {
        this.mContext = mContext;
        this.arr_category_list = arr_category_list;
        this.Status = Status;
        // If the Context does not implement the listener, the cast fails at construction rather
        // than on the first tap, and the rethrown exception names the interface.
        try {
            this.onSelectCategoryList = (OnSelectCategoryList) mContext;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnSelectCategoryList interface");
        }
    }

    @NonNull
    @Override
    public LeadCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_lead_category, parent, false);
        return new LeadCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadCategoryHolder holder, int position) {

        LeadRecordEntity.LeadData.CategoryList category_list = arr_category_list.get(position);

        // Both tags are refreshed on every bind, so recycled cards report their current row.
        holder.cv_lca_view.setTag(R.string.POSITION, position);
        holder.img_lca_delete.setTag(R.string.POSITION, position);

        holder.txt_lca_category.setText(category_list.getCategoryname());
        holder.edt_lca_subcategory.setText(category_list.getSubcategoryname());
        // Setting the price text fires the watcher added in the holder, so binding a non-empty
        // estimation also reports it through OnUpdateEstimation.
        holder.edt_lca_price.setText(category_list.getEstimation());

        holder.cv_lca_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView cd_view = (CardView) v;
                int pos = (int) cd_view.getTag(R.string.POSITION);
                LeadRecordEntity.LeadData.CategoryList category_list = arr_category_list.get(pos);
                onSelectCategoryList.OnClickCategory(category_list);
            }
        });
        holder.img_lca_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView img_delete = (ImageView) v;
                int pos = (int) img_delete.getTag(R.string.POSITION);
                LeadRecordEntity.LeadData.CategoryList category_list = arr_category_list.get(pos);
                // The position is passed along with the entry; the adapter itself removes nothing
                // from its list.
                onSelectCategoryList.OnClickDelete(category_list, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_category_list.size();
    }

    /**
     * Not static, because the constructor reads the adapter's Status and the watcher calls the
     * adapter's listener.
     */
    public class LeadCategoryHolder extends RecyclerView.ViewHolder {

        private CardView cv_lca_view;
        private ConstraintLayout cl_lca_view;
        private ImageView img_lca_delete;
        private TextView txt_lca_category;
        private EditText edt_lca_subcategory, edt_lca_price;

        public LeadCategoryHolder(@NonNull View view) {
            super(view);
            cv_lca_view = view.findViewById(R.id.cv_lca_view);
            cl_lca_view = view.findViewById(R.id.cl_lca_view);
            img_lca_delete = view.findViewById(R.id.img_lca_delete);
            txt_lca_category = view.findViewById(R.id.txt_lca_category);
            edt_lca_subcategory = view.findViewById(R.id.edt_lca_subcategory);
            edt_lca_price = view.findViewById(R.id.edt_lca_price);

            // Checked only here, once per holder, because RecyclerView reuses holders. Case is
            // ignored, and a null or empty status leaves the card editable.
            if (!Smart.isStringNullOrEmpty(Status) && (Status.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || Status.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
                Smart.EnableDisableAllFields(cv_lca_view, false);
            }
            // Report edited estimation amounts to the caller
            edt_lca_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence str_price_text, int start, int before, int count) {
                    // An emptied field sends nothing, so the caller keeps the last non-empty
                    // estimation. For example, deleting "250" one digit at a time reports "25" and
                    // "2" but not the empty string.
                    if (str_price_text.length() > 0 && edt_lca_price.getText().toString().length() > 0) {
                        // The position is read at the moment of the edit rather than captured
                        // earlier, so it matches the row the card currently shows.
                        onSelectCategoryList.OnUpdateEstimation(str_price_text.toString(), getAdapterPosition());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Implemented by the calling Activity.
     */
    public interface OnSelectCategoryList {
        void OnClickCategory(LeadRecordEntity.LeadData.CategoryList category_list);

        void OnUpdateEstimation(String edt_lca_price_text, int position);

        void OnClickDelete(LeadRecordEntity.LeadData.CategoryList category_list, int position);
    }
}
