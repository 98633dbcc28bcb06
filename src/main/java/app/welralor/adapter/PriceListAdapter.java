/*
 * Binds each price-list item into an expandable card and routes the card's controls back to the
 * host activity through OnProductClick. onBindViewHolder fills the prices, the discount label and
 * a nested specification list. It also stamps the row position as a tag on every clickable view,
 * so the shared click handlers can look the item up in arr. The list is the shared state: the add,
 * remove and like handlers and the price field's watcher change the item objects in arr directly
 * before calling the host. Only one card at a time shows its option panel; mExpandedPosition
 * tracks it, and a full rebind refreshes it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.PriceListEntity;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adapter for price-list cards. It is also the click listener for the edit, lead, print and
 * share panels, passing the item at the tagged position to the host.
 */
public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.PriceListViewHolder> implements View.OnClickListener {

    /**
     * Host list; its first visible child is read when a card is toggled, so the scroll position
     * can be recorded.
     */
    private RecyclerView recyclerView;

    private OnProductClick onProductClick;
    private Context context;
    /**
     * Items are shown and edited in place; the list is assigned by reference, so the host's list
     * sees every count, favourite and price change.
     */
    private ArrayList<PriceListEntity.Data> arr;
    /**
     * Adapter position of the one card whose option panel is open, or -1 when all cards are
     * collapsed.
     */
    private int mExpandedPosition = -1;

    public PriceListAdapter(Context context, ArrayList<PriceListEntity.Data> arr, RecyclerView recyclerView) {
        this.context = context;
        this.arr = arr;
        this.recyclerView = recyclerView;
        // The host must be the context itself; a context that doesn't implement OnProductClick
        // fails here at construction, not on the first click.
        try {
            onProductClick=(OnProductClick) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException("Calling Activity must implement OnProductClick interface");
        }
    }
    @NonNull
    @Override
    public PriceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_product_price,parent,false);
        return new PriceListAdapter.PriceListViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull PriceListViewHolder holder, int position) {

        PriceListEntity.Data data = arr.get(position);

        holder.cpp_txt_item_name.setText(data.getItemname());
        holder.cpp_txt_item_price.setText(String.format(context.getResources().getString(R.string.rs), data.getSellingprice()));
        // Shows the edited final price when one is stored, otherwise falls back to the selling
        // price, as decided by Smart's check on the final price text.
        holder.cpp_edt_item_price.setText(Smart.isStringNullOrEmptyOrDoubleZero(data.getFinalsellingprice()) ? data.getSellingprice() : data.getFinalsellingprice());


        holder.cpp_edt_item_price.setTag(R.string.POSITION,position);
        // Selects the whole price so that typing replaces it instead of appending to it.
        holder.cpp_edt_item_price.setSelection(0,holder.cpp_edt_item_price.getText().length());
        holder.cpp_edt_item_price.setTextColor(context.getResources().getColor(R.color.black));

        holder.cpp_txt_item_org_price.setText(String.format(context.getResources().getString(R.string.rs), data.getPurchaseprice()));

        // Discount label derived from purchase and selling price by Smart's helper; the result
        // gets a "% off" suffix.
        String discount= Smart.discountAfterChangeInUnitPriceCalculater(new BigDecimal(data.getPurchaseprice()), new BigDecimal(data.getSellingprice()));
        holder.cpp_txt_item_disc.setText(new StringBuilder(discount).append("% off"));

        // Positions are stored as tags because the views are recycled; each click handler reads
        // the tag at click time instead of relying on an index fixed earlier.
        holder.cpp_parent_price_list.setTag(R.string.POSITION,position);
        holder.ll_cpp_panel_add.setTag(R.string.POSITION,position);
        holder.ll_cpp_panel_remove.setTag(R.string.POSITION,position);
        holder.ll_cpp_panel_edit.setTag(R.string.POSITION,position);
        // Edit, lead, print and share all go to this adapter's onClick, which tells them apart by
        // view id.
        holder.ll_cpp_panel_edit.setOnClickListener(this);
        holder.ll_cpp_panel_lead.setTag(R.string.POSITION,position);
        holder.ll_cpp_panel_lead.setOnClickListener(this);
        holder.ll_cpp_panel_print.setTag(R.string.POSITION,position);
        holder.ll_cpp_panel_print.setOnClickListener(this);
        holder.ll_cpp_panel_share.setTag(R.string.POSITION,position);
        holder.ll_cpp_panel_share.setOnClickListener(this);

        //Specification
        PriceListSpecificationNameAdapter priceListSpecificationNameAdapter = new PriceListSpecificationNameAdapter(context, data.getArr_spec());
        // A new specification adapter is built on every bind, so a recycled row never keeps the
        // previous item's specifications.
        holder.cpp_rv_specification.setAdapter(priceListSpecificationNameAdapter);

        // Example: with mExpandedPosition 3, row 3 binds with its panel visible and its card
        // activated, and every other row binds collapsed.
        final boolean isExpanded = position==mExpandedPosition;
        holder.ll_cpp_option_panel.setVisibility(isExpanded?View.VISIBLE:View.GONE);
        holder.cpp_parent_price_list.setActivated(isExpanded);
        // Tapping a card toggles it. Tapping the open card sets mExpandedPosition to -1, and
        // tapping any other card makes it the open one and closes the previous one. isExpanded was
        // captured at bind time, which stays correct because every toggle ends in
        // notifyDataSetChanged and so rebinds all rows.
        holder.cpp_parent_price_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                holder.cpp_txt_add_product.setText(arr.get(position).get_add_btn_count());
                PriceListEntity.Data data = arr.get(position);
                mExpandedPosition =isExpanded? -1:position;



                /*******
                 * keeps the current scroll position on screen while the list collapses
                 */
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Records the adapter position and top pixel offset of the first visible child in
                // default SharedPreferences under "position" and "offset" before the rebind. The
                // list has at least one child here because the tapped card is on screen.
                View v2 = recyclerView.getChildAt(/*index*/0);
                int index = recyclerView.getChildAdapterPosition(v2);
                int top = v2.getTop();
                preferences.edit().putInt(/*key*/"position", index).putInt(/*key*/"offset", top).apply();
                /************************/

                notifyDataSetChanged();
            }
        });

        // The quantity counter text comes straight from the item's stored count string.
        holder.cpp_txt_add_product.setText(arr.get(position).get_add_btn_count());
        // Add: a null or empty count becomes "1", otherwise it is parsed and incremented, e.g. "2"
        // becomes "3". Adding also marks the item as favourite if it wasn't liked, so a product
        // with a quantity shows as liked.
        holder.ll_cpp_panel_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position= (int) ((LinearLayout)v).getTag(R.string.POSITION);
                String count = arr.get(position).get_add_btn_count();
                if (Smart.isStringNullOrEmpty(count)) {
                    arr.get(position).set_add_btn_count("1");
                    holder.cpp_txt_add_product.setText(arr.get(position).get_add_btn_count());
                }else {
                    count = String.valueOf(Integer.parseInt(count)+1);
                    arr.get(position).set_add_btn_count(count);
                    holder.cpp_txt_add_product.setText(arr.get(position).get_add_btn_count());
                }
                if (holder.btn_cpp_panel_like.isLiked()==false){
                    arr.get(position).setIsfavorite(true);
                    holder.btn_cpp_panel_like.setLiked(true);
                }

                PriceListEntity.Data data = arr.get(position);
                // The host is told after the item is updated, so it receives the new count.
                onProductClick.onAddRemove(data, true);
            }
        });

        // Remove: decrements unless the count is already "0"; reaching "0", e.g. from "1", clears
        // the like and the favourite flag. The host is notified with isAdded false even when the
        // count was already zero and nothing changed.
        holder.ll_cpp_panel_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position= (int) ((LinearLayout)v).getTag(R.string.POSITION);
                String count = arr.get(position).get_add_btn_count();
                if (!count.equals("0")){
                    count = String.valueOf(Integer.parseInt(count)-1);
                    arr.get(position).set_add_btn_count(count);
                    holder.cpp_txt_add_product.setText(arr.get(position).get_add_btn_count());
                }
                if (count.equals("0")){
                    holder.btn_cpp_panel_like.setLiked(false);
                    arr.get(position).setIsfavorite(false);
                }

                PriceListEntity.Data data = arr.get(position);
                onProductClick.onAddRemove(data, false);
            }
        });

        // Like state is restored from the item on every bind, since the button is recycled with
        // the row.
        holder.btn_cpp_panel_like.setLiked(data.getIsfavorite());
        holder.btn_cpp_panel_like.setTag(R.string.POSITION, position);
        // Liking and quantity move together: liking a product whose count is "0" sets the count to
        // "1", and unliking resets the count to "0" whatever it was. Both report the new state and
        // the position to the host through onLikeDislike.
        holder.btn_cpp_panel_like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                int position= (int) likeButton.getTag(R.string.POSITION);
                arr.get(position).setIsfavorite(true);
                if (arr.get(position).get_add_btn_count().equals("0")){
                    arr.get(position).set_add_btn_count("1");
                    holder.cpp_txt_add_product.setText("1");
                }
                PriceListEntity.Data data = arr.get(position);
                onProductClick.onLikeDislike(data, position, true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                int position= (int) likeButton.getTag(R.string.POSITION);
                arr.get(position).setIsfavorite(false);
                arr.get(position).set_add_btn_count("0");
                holder.cpp_txt_add_product.setText("0");
                PriceListEntity.Data data = arr.get(position);
                onProductClick.onLikeDislike(data, position, false);
            }
        });

    }
    @Override
    public int getItemCount() {
        return arr.size();
    }
    /**
     * Shared handler for the four panels that use this adapter as listener; it reads the row
     * position from the tag set in onBindViewHolder. Views with any other id fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_cpp_panel_lead :
                int position= (int) ((LinearLayout)v).getTag(R.string.POSITION);
                PriceListEntity.Data data = arr.get(position);
                onProductClick.onCreateLead(data);
                break;
            case R.id.ll_cpp_panel_print :
                position= (int) ((LinearLayout)v).getTag(R.string.POSITION);
                data = arr.get(position);
                onProductClick.onPrint(data);
                break;
            case R.id.ll_cpp_panel_share :
                position= (int) ((LinearLayout)v).getTag(R.string.POSITION);
                data = arr.get(position);
                onProductClick.onShare(data);
                break;
            case R.id.ll_cpp_panel_edit :
                position= (int) ((LinearLayout)v).getTag(R.string.POSITION);
                data = arr.get(position);
                onProductClick.onEditClick(data);
                break;
        }
    }

    /**
     * Looks up the card's views once per holder; it is an inner class because the price watcher
     * writes into the adapter's arr.
     */
    public class PriceListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cpp_parent_price_list, ll_cpp_panel_like, ll_cpp_panel_nolike, ll_cpp_option_panel, ll_cpp_panel_edit, ll_cpp_panel_lead, ll_cpp_panel_print, ll_cpp_panel_share, ll_cpp_panel_addproduct, ll_cpp_panel_add, ll_cpp_panel_remove;
        private ImageView cpp_img_item, cpp_img_share_item;
        private TextView cpp_txt_item_name, cpp_txt_item_price, cpp_txt_item_org_price, cpp_txt_item_disc, cpp_txt_add_product;
        private EditText cpp_edt_item_price;
        private RecyclerView cpp_rv_specification;
        private LikeButton btn_cpp_panel_like;

        public PriceListViewHolder(@NonNull View itemView) {
            super(itemView);
            cpp_parent_price_list = itemView.findViewById(R.id.cpp_parent_price_list);
            cpp_img_item = itemView.findViewById(R.id.cpp_img_item);
            cpp_img_share_item = itemView.findViewById(R.id.cpp_img_share_item);
            cpp_txt_item_name = itemView.findViewById(R.id.cpp_txt_item_name);
            cpp_txt_item_price = itemView.findViewById(R.id.cpp_txt_item_price);
            cpp_edt_item_price = itemView.findViewById(R.id.cpp_edt_item_price);
            cpp_txt_item_org_price = itemView.findViewById(R.id.cpp_txt_item_org_price);
            cpp_txt_item_disc = itemView.findViewById(R.id.cpp_txt_item_disc);
            cpp_rv_specification = itemView.findViewById(R.id.cpp_rv_specification);
            cpp_rv_specification.setHasFixedSize(false);
            cpp_txt_add_product = itemView.findViewById(R.id.cpp_txt_add_product);
            ll_cpp_option_panel = itemView.findViewById(R.id.ll_cpp_option_panel);
            ll_cpp_panel_edit = itemView.findViewById(R.id.ll_cpp_panel_edit);
            ll_cpp_panel_lead = itemView.findViewById(R.id.ll_cpp_panel_lead);
            ll_cpp_panel_print = itemView.findViewById(R.id.ll_cpp_panel_print);
            ll_cpp_panel_share = itemView.findViewById(R.id.ll_cpp_panel_share);
            ll_cpp_panel_addproduct = itemView.findViewById(R.id.ll_cpp_panel_addproduct);
            ll_cpp_panel_add = itemView.findViewById(R.id.ll_cpp_panel_add);
            ll_cpp_panel_remove = itemView.findViewById(R.id.ll_cpp_panel_remove);
            btn_cpp_panel_like = itemView.findViewById(R.id.btn_cpp_panel_like);

            // Flexbox in row direction with wrapping lets the specification cells flow onto extra
            // lines instead of scrolling sideways.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            cpp_rv_specification.setLayoutManager(layoutManager);

            // Keeps the item's final selling price in step with the field as the user types. Empty
            // text is never stored, so clearing the field leaves the last non-empty value in
            // place.
            cpp_edt_item_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length()> 0 && cpp_edt_item_price.getText().toString().length()>0){
                        arr.get(getAdapterPosition()).setFinalsellingprice(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    }
    /**
     * Implemented by the hosting activity. onAddRemove and onLikeDislike receive the item after
     * the adapter has already updated its count and favourite flag, and isAdded and isFavourite
     * carry the direction of the change.
     */
    public interface OnProductClick {
        void onAddRemove(PriceListEntity.Data data, boolean isAdded);
        void onLike(PriceListEntity.Data data);
        void onDisLike(PriceListEntity.Data data);
        void onEditClick (PriceListEntity.Data data);
        void onCreateLead (PriceListEntity.Data data);
        void onPrint (PriceListEntity.Data data);
        void onShare (PriceListEntity.Data data);
        void onLikeDislike (PriceListEntity.Data data, int position, Boolean isFavourite);
    }
}
