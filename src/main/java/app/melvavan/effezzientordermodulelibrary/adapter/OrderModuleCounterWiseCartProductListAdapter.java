/*
 * Lists cart lines grouped by counter, one expandable card per counter showing its name and item
 * count. Tapping a card toggles a nested list of that counter's items. The nested list is built
 * fresh on each expand with either the quick-order cart adapter or the regular cart product
 * adapter, chosen by a stored setting. In quick-order mode a swipe helper and a drawing decoration
 * are attached to the nested list, so a right-side action reports the swiped item to the
 * quick-order callback. The item callbacks and the read-only flag given to the constructor are
 * handed on to whichever nested adapter is built.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.SwipeController;
import app.melvavan.effezzientordermodulelibrary.controls.SwipeControllerActions;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartDataEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import java.util.ArrayList;

public class OrderModuleCounterWiseCartProductListAdapter extends RecyclerView.Adapter<OrderModuleCounterWiseCartProductListAdapter.CounterWiseCartHolder> {

    private Context context;
    /**
     * One entry per counter; its counter-wise details feed the nested list when the card is
     * expanded.
     */
    private ArrayList<OrderModuleCartDataEntity.Data.CartDetails> cartList;
    private OrderModuleCartProductListAdapter.onItemClick onItemClick;
    private boolean is_ReadOnly;
    private OrderModuleQuickOrderCartListAdapter.onQuickOrderCartItemClick onQuickOrderCartItemClick;
    /**
     * Holds the controller from the most recent swipe setup on any card; each quick-order expand
     * overwrites it.
     */
    SwipeController swipeController = null;
    private int width, height;

    public OrderModuleCounterWiseCartProductListAdapter(Context context, ArrayList<OrderModuleCartDataEntity.Data.CartDetails> cartList, OrderModuleCartProductListAdapter.onItemClick onItemClick, boolean is_ReadOnly, OrderModuleQuickOrderCartListAdapter.onQuickOrderCartItemClick onQuickOrderCartItemClick) {
        this.context = context;
        this.cartList = cartList;
        this.onItemClick = onItemClick;
        this.is_ReadOnly = is_ReadOnly;
        this.onQuickOrderCartItemClick = onQuickOrderCartItemClick;
    }

    @NonNull
    @Override
    public CounterWiseCartHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_cart_counter_wise_detail, viewGroup, false);
        return new CounterWiseCartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CounterWiseCartHolder cartHolder, int position) {
        // Expansion state lives in each holder's views and in the nested adapter set on expand, so
        // the holder is kept out of recycling; a reused holder would otherwise show another
        // counter's expanded list.
        cartHolder.setIsRecyclable(false);
        OrderModuleCartDataEntity.Data.CartDetails cartDetails = cartList.get(position);
        cartHolder.card_ccwd_txt_counter_name.setText(Smart.toTitleCase(cartDetails.getCountername()) + " (" + cartDetails.getCounterwiseitemcount() + " Items)");

        // The bind position is stored on the card and read back in the click handler.
        cartHolder.card_ccwd_parent.setTag(R.string.POSITION, position);
        cartHolder.card_ccwd_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) ((CardView) view).getTag(R.string.POSITION);
                OrderModuleCartDataEntity.Data.CartDetails productData = cartList.get(position);
                // The expand marker text is the state: "+" means collapsed, so the tap expands;
                // any other text collapses.
                if (cartHolder.card_ccwd_txt_expand_collapse.getText().toString().equals("+")) {
                    cartHolder.card_ccwd_txt_expand_collapse.setText("-");
                    cartHolder.card_ccwd_recyclerView.setVisibility(View.VISIBLE);
                    SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(context);
                    // Two different preference stores are read with the same key: this setting
                    // (default false) picks the quick-order adapter, and the one below (default
                    // true) decides whether swiping is enabled.
                    boolean SP_ISQUICKORDER = sharedPrefManagerSetting.GetSPDataBoolean("SP_IS_QUICK_ORDER", false);
                    if (SP_ISQUICKORDER) {
                        OrderModuleQuickOrderCartListAdapter itemListAdapter = new OrderModuleQuickOrderCartListAdapter(context, productData.getCounterwisedetails(),
                                onQuickOrderCartItemClick, is_ReadOnly);
                        cartHolder.card_ccwd_recyclerView.setAdapter(itemListAdapter);

                        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
                        boolean isQuickOrderPref = sharedPrefManager.GetSPDataBoolean("SP_IS_QUICK_ORDER", true);
                        if (isQuickOrderPref) {
                            final SwipeController cardSwipeController = new SwipeController(new SwipeControllerActions() {
                                @Override
                                public void onRightClicked(int position) {

                                    OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterWiseDetails = productData.getCounterwisedetails().get(position);
                                    onQuickOrderCartItemClick.onQuickOrderCartRemoveProduct(counterWiseDetails, position);
                                }
                            });
                            swipeController = cardSwipeController;
                            // Each expand creates a new helper, so the previous helper and its
                            // decoration are detached first; without this every expand would stack
                            // another swipe handler and another drawing pass on the same list.
                            if (cartHolder.itemTouchHelper != null) {
                                cartHolder.itemTouchHelper.attachToRecyclerView(null);
                                cartHolder.card_ccwd_recyclerView.removeItemDecoration(cartHolder.swipeDecoration);
                            }
                            ItemTouchHelper itemTouchhelper = new ItemTouchHelper(cardSwipeController);
                            itemTouchhelper.attachToRecyclerView(cartHolder.card_ccwd_recyclerView);
                            cartHolder.itemTouchHelper = itemTouchhelper;

                            // The decoration draws the controller created for this card.
                            cartHolder.swipeDecoration = new RecyclerView.ItemDecoration() {
                                @Override
                                public void onDraw(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                                    cardSwipeController.onDraw(c);
                                }
                            };
                            cartHolder.card_ccwd_recyclerView.addItemDecoration(cartHolder.swipeDecoration);
                        }
                    } else {
                        // Regular mode uses the plain cart adapter and attaches no swipe handling.
                        OrderModuleCartProductListAdapter itemListAdapter = new OrderModuleCartProductListAdapter(context, productData.getCounterwisedetails(), onItemClick, is_ReadOnly);
                        cartHolder.card_ccwd_recyclerView.setAdapter(itemListAdapter);
                    }
                } else {
                    // Collapsing only hides the nested list; its adapter and any swipe helper stay
                    // attached until the next expand replaces them.
                    cartHolder.card_ccwd_txt_expand_collapse.setText("+");
                    cartHolder.card_ccwd_recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per counter entry.
        return cartList.size();
    }

    public class CounterWiseCartHolder extends RecyclerView.ViewHolder {

        private TextView card_ccwd_txt_expand_collapse, card_ccwd_txt_counter_name;
        private CardView card_ccwd_parent;
        private RecyclerView card_ccwd_recyclerView;
        /**
         * Kept so the next expand can detach the helper and decoration it replaces.
         */
        private ItemTouchHelper itemTouchHelper;
        private RecyclerView.ItemDecoration swipeDecoration;

        public CounterWiseCartHolder(@NonNull View itemView) {
            super(itemView);
            card_ccwd_txt_expand_collapse = itemView.findViewById(R.id.card_ccwd_txt_expand_collapse);
            card_ccwd_parent = itemView.findViewById(R.id.card_ccwd_parent);
            card_ccwd_txt_counter_name = itemView.findViewById(R.id.card_ccwd_txt_counter_name);
            card_ccwd_recyclerView = itemView.findViewById(R.id.card_ccwd_recyclerView);
            // Each card's nested list gets its own vertical layout manager and starts hidden until
            // the card is tapped.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            card_ccwd_recyclerView.setLayoutManager(layoutManager);
            card_ccwd_recyclerView.setVisibility(View.GONE);

        }

    }

    public interface onQuickOrderCartItemClick {
        void onQuickOrderCartItemClick(OrderModuleNewProductListEntity.Data product, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterWiseDetails, int position);
    }
}
