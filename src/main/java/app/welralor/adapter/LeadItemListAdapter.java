/*
 * Shows the items of a lead as editable cards, each with a name, an editable unit price and
 * quantity, and a read-only total that is recomputed when either field changes. The hosting
 * Context must implement OnSelectItemList. Card taps, delete taps and every non-empty price or
 * quantity edit are reported to it along with the row position. Each bound view carries its row
 * index in the R.string.POSITION tag, so click handlers look the item up when clicked instead of
 * capturing it. When the lead status is won or lost, every field on every card is disabled.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.LeadRecordEntity;
import app.welralor.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.common.Smart;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LeadItemListAdapter extends RecyclerView.Adapter<LeadItemListAdapter.LeadItemListHolder> {

    private final Context mContext;
    /**
     * Backing list shared with the caller. Rows are read from it by index, so the caller must
     * notify the adapter after adding or removing entries.
     */
    private final ArrayList<LeadRecordEntity.Item> arr_lead_item_list;
    /**
     * Fixed for the adapter's lifetime and checked once per holder when the holder is created; a
     * won or lost status makes the cards read-only.
     */
    private final String Status;
    /**
     * Callback target, taken from the Context itself rather than passed in separately.
     */
    private OnSelectItemList onSelectItemList;

    public LeadItemListAdapter(Context mContext, ArrayList<LeadRecordEntity.Item> arr_lead_item_list, String Status) {
        this.mContext = mContext;
        this.arr_lead_item_list = arr_lead_item_list;
        this.Status = Status;

        // Fails at construction if the Context does not implement OnSelectItemList, so the cast
        // cannot fail later inside a click or text callback.
        try {
            onSelectItemList = (LeadItemListAdapter.OnSelectItemList) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnSelectItemList interface");
        }
    }

    @Override
    public LeadItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_lead_item_list, parent, false);
        return new LeadItemListHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeadItemListHolder holder, int position) {

        final LeadRecordEntity.Item item = arr_lead_item_list.get(position);

        // Positions are stored in tags on every bind because holders are recycled; the listeners
        // read the tag, so they act on the row the view currently shows.
        holder.cv_lca_item_view.setTag(R.string.POSITION, position);
        holder.img_lca_item_delete.setTag(R.string.POSITION, position);
        holder.edt_lca_item_price.setTag(R.string.POSITION, position);
        holder.txt_lca_item_name.setText(item.getItemname());

        // The price is shown formatted with Constants.TWO_DOTS; the other branch shows a plain
        // "0".
        if (Smart.isStringNullOrEmpty(String.valueOf(item.getUnitprice()))) {
            holder.edt_lca_item_price.setText("0");
        } else {
            holder.edt_lca_item_price.setText(String.format(Constants.TWO_DOTS, Double.valueOf(item.getUnitprice())));
        }

        // A null, empty or zero quantity leaves the field blank instead of showing a zero.
        holder.edt_lca_item_qty.setText(Smart.isStringNullOrEmptyOrZero(String.valueOf(item.getQty())) ? "" : String.format(Constants.TWO_DOTS, Double.valueOf(item.getQty())));

        holder.edt_lca_item_qty.setTag(R.string.POSITION, position);

        // Selecting the whole text makes the next keystroke replace the value instead of appending
        // to it.
        holder.edt_lca_item_price.setSelection(0, holder.edt_lca_item_price.getText().length());
        holder.edt_lca_item_qty.setSelection(0, holder.edt_lca_item_qty.getText().length());

        // A new listener is set on every bind, replacing the previous one, and it resolves the
        // item through the position tag.
        holder.cv_lca_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView cv_lca_item_view = (CardView) view;
                int position = (Integer) cv_lca_item_view.getTag(R.string.POSITION);

                LeadRecordEntity.Item item = arr_lead_item_list.get(position);

                onSelectItemList.OnClickItem(item);
            }
        });

        holder.img_lca_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView img_lca_item_delete = (ImageView) view;
                int position = (Integer) img_lca_item_delete.getTag(R.string.POSITION);

                LeadRecordEntity.Item item = arr_lead_item_list.get(position);

                // The tagged position is passed with the item so the host knows which entry of its
                // list was hit.
                onSelectItemList.OnClickItemDelete(item, position);
            }

        });
    }

    @Override
    public int getItemCount() {
        return arr_lead_item_list.size();
    }

    public class LeadItemListHolder extends RecyclerView.ViewHolder {
        private CardView cv_lca_item_view;
        private ConstraintLayout cl_lca_item_view;
        private ImageView img_lca_item_delete;
        private TextView txt_lca_item_name;
        private EditText edt_lca_item_price;
        private EditText edt_lca_item_total;
        private EditText edt_lca_item_qty;

        public LeadItemListHolder(View itemView) {
            super(itemView);

            cv_lca_item_view = (CardView) itemView.findViewById(R.id.cv_lca_item_view);
            cl_lca_item_view = (ConstraintLayout) itemView.findViewById(R.id.cl_lca_item_view);
            img_lca_item_delete = (ImageView) itemView.findViewById(R.id.img_lca_item_delete);
            txt_lca_item_name = (TextView) itemView.findViewById(R.id.txt_lca_item_name);
            edt_lca_item_price = (EditText) itemView.findViewById(R.id.edt_lca_item_price);
            edt_lca_item_total = (EditText) itemView.findViewById(R.id.edt_lca_item_total);
            // The total is only derived, never typed, so the field is disabled and its text colour
            // is forced to black.
            edt_lca_item_total.setEnabled(false);
            edt_lca_item_total.setTextColor(Color.BLACK);
            edt_lca_item_qty = (EditText) itemView.findViewById(R.id.edt_lca_item_qty);

            // Runs once per holder, with the same result for all holders because Status is fixed;
            // a null or empty status leaves the fields editable.
            if (!Smart.isStringNullOrEmpty(Status) && (Status.equalsIgnoreCase(Constants.LEAD_STATUS_WON) ||
                    Status.equalsIgnoreCase(Constants.LEAD_STATUS_LOST)))
                Smart.EnableDisableAllFields(cv_lca_item_view, false);

            // Watchers are attached once per holder and find their row through getAdapterPosition.
            // The setText calls in onBindViewHolder also fire them, so binding a non-empty value
            // reports an update to the host as well.
            edt_lca_item_qty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Empty text is skipped, so clearing the field neither changes the total nor
                    // notifies the host. Otherwise the typed quantity and the stored unit price
                    // (empty counts as "0") go to Smart.productPricecalculater, and its result is
                    // formatted with TWO_DOTS.
                    if (charSequence.length() > 0) {
                        edt_lca_item_total.setText(String.format(Constants.TWO_DOTS, Double.valueOf(Smart.productPricecalculater(charSequence.toString(),
                                BigDecimal.valueOf(Double.valueOf(Smart.isStringNullOrEmpty(arr_lead_item_list.get(
                                                getAdapterPosition()).getUnitprice()) ?
                                                "0" :
                                                arr_lead_item_list.get(getAdapterPosition()).getUnitprice())
                                )
                        ))));

                        onSelectItemList.OnUpdateItemQty(edt_lca_item_qty.getText().toString(), getAdapterPosition(), edt_lca_item_total.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            edt_lca_item_qty.setSelection(0, edt_lca_item_qty.getText().length());

            edt_lca_item_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Mirror of the quantity watcher: the typed price is combined with the stored
                    // quantity (an empty quantity counts as "0"), and the formatted total is
                    // reported through OnUpdateItemPrice.
                    if (charSequence.length() > 0) {
                        edt_lca_item_total.setText(String.format(Constants.TWO_DOTS, Double.valueOf(Smart.productPricecalculater(charSequence.toString(),
                                BigDecimal.valueOf(Double.valueOf(Smart.isStringNullOrEmpty(arr_lead_item_list.get(
                                                getAdapterPosition()).getQty()) ?
                                                "0" :
                                                arr_lead_item_list.get(getAdapterPosition()).getQty())
                                )
                        ))));

                        onSelectItemList.OnUpdateItemPrice(edt_lca_item_price.getText().toString(), getAdapterPosition(), edt_lca_item_total.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            edt_lca_item_price.setSelection(0, edt_lca_item_price.getText().length());
        }
    }

    /**
     * Implemented by the hosting Context. The update callbacks receive the raw edited text and the
     * formatted total, both as strings.
     */
    public interface OnSelectItemList {
        void OnClickItem(LeadRecordEntity.Item item);

        void OnClickItemDelete(LeadRecordEntity.Item item, int position);

        void OnUpdateItemQty(String qty, int position, String total);

        void OnUpdateItemPrice(String price, int position, String total);
    }
}
