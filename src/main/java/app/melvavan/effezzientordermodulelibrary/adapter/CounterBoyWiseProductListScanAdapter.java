/*
 * Shows products that still await scanning, each row with a blinking label, and reports actions to
 * a listener passed to the constructor. Tapping a card asks for a scan when the product has a
 * barcode and shows a warning toast when it does not. For a product without a barcode, tapping the
 * label opens an inline panel for entering a quantity. Save sends that text to the listener as
 * "CLEAR_COUNTER", and cancel closes the panel and shows the label again. Positions are stored as
 * view tags at bind time and read back in the handlers.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.GetDataForCounterBoyEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CounterBoyWiseProductListScanAdapter extends RecyclerView.Adapter<CounterBoyWiseProductListScanAdapter.CounterBoyWiseProductListView>
{
    //region Variable Declaration
    private final Context context;
    /**
     * Indexed by adapter position, both in binding and by the tag each handler reads back.
     */
    private final ArrayList<GetDataForCounterBoyEntity.Data.ProductList> arr_productlist;
    private final OnCBWPLClickListener onCBWPLClickListener;
    //endregion

    //region Interface
    public interface OnCBWPLClickListener {
        /**
         * action is "SCAN" with qty "0" from a card tap, or "CLEAR_COUNTER" with the raw text of
         * the quantity field from save. The last argument is the row position read from the tag.
         */
        public void OnCBWPLCardClick(GetDataForCounterBoyEntity.Data.ProductList productList, String action, String qty, int QtyTextChangePostion);
    }
    //endregion

    //region Constructor
    public CounterBoyWiseProductListScanAdapter(Context context, ArrayList<GetDataForCounterBoyEntity.Data.ProductList> arr_productlist, OnCBWPLClickListener onCBWPLClickListener)
    {
        this.context = context;
        this.arr_productlist = arr_productlist;
        this.onCBWPLClickListener=onCBWPLClickListener;
    }
    //endregion

    //region onCreateViewHolder Method
    @Override
    public CounterBoyWiseProductListView onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(context).inflate(R.layout.card_counter_boy_wise_product_list,parent,false);

        return new CounterBoyWiseProductListView(view);
    }
    //endregion

    //region CounterBoyWiseProductListView Class
    class CounterBoyWiseProductListView extends RecyclerView.ViewHolder
    {
        public CounterBoyWiseProductListView(View itemView)
        {
            super(itemView);

            card_cbwpl_parent =itemView.findViewById(R.id.card_cbwpl_parent);
            card_cbwpl_img_item =itemView.findViewById(R.id.card_cbwpl_img_item);
            card_cbwcl_txt_item_name =itemView.findViewById(R.id.card_cbwcl_txt_item_name);

            card_cbwcl_txt_item_qty =itemView.findViewById(R.id.card_cbwcl_txt_item_qty);

            card_cbwcl_txt_item_category =itemView.findViewById(R.id.card_cbwcl_txt_item_category);
            card_cbwcl_txt_item_brand =itemView.findViewById(R.id.card_cbwcl_txt_item_brand);
            card_cbwcl_txt_item_scan =itemView.findViewById(R.id.card_cbwcl_txt_item_scan);
            card_cbwcl_ll_clear_qty_panel =itemView.findViewById(R.id.card_cbwcl_ll_clear_qty_panel);
            card_cbwcl_edt_clear_qty =itemView.findViewById(R.id.card_cbwcl_edt_clear_qty);
            card_cbwcl_img_save =itemView.findViewById(R.id.card_cbwcl_img_save);
            card_cbwcl_img_cancel =itemView.findViewById(R.id.card_cbwcl_img_cancel);

            // Fades the label from invisible to visible over 700 ms after a 20 ms offset, then
            // reverses forever, so one blink lasts about 1.4 s. It starts once per holder, so it
            // keeps running across binds, which change only the label's text and visibility.
            Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
            animation1.setDuration(700);
            animation1.setStartOffset(20);
            animation1.setRepeatMode(Animation.REVERSE);
            animation1.setRepeatCount(Animation.INFINITE);
            card_cbwcl_txt_item_scan.startAnimation(animation1);
        }

        private final CardView card_cbwpl_parent;
        private final ImageView card_cbwpl_img_item;
        private final TextView card_cbwcl_txt_item_name;
        private final TextView card_cbwcl_txt_item_qty;

        private final TextView card_cbwcl_txt_item_category;
        private final TextView card_cbwcl_txt_item_brand;
        private final TextView card_cbwcl_txt_item_scan;
        /**
         * These hold the collect panel and its quantity field, which the label, save and cancel
         * handlers show, fill and read.
         */
        private LinearLayout card_cbwcl_ll_clear_qty_panel;
        private EditText card_cbwcl_edt_clear_qty;
        private final ImageView card_cbwcl_img_save;
        private final ImageView card_cbwcl_img_cancel;
    }
    //endregion

    //region onBindViewHolder Method
    @Override
    public void onBindViewHolder(CounterBoyWiseProductListView holder, int position)
    {
        GetDataForCounterBoyEntity.Data.ProductList productList =arr_productlist.get(position);

        // A reused row starts with its label shown and no collect panel from the row it showed before.
        holder.card_cbwcl_ll_clear_qty_panel.setVisibility(View.GONE);
        holder.card_cbwcl_txt_item_scan.setVisibility(View.VISIBLE);

        holder.card_cbwcl_txt_item_name.setText(productList.getItemname());
        // The pending quantity is formatted into the text: a pending quantity of 3 shows "3
        // Scanning Pending.".
        holder.card_cbwcl_txt_item_qty.setText(String.format("%s Scanning Pending.", productList.getPendingqty()));
        holder.card_cbwcl_txt_item_category.setText(String.format("Category: %s", productList.getCategoryname()));
        holder.card_cbwcl_txt_item_brand.setText(String.format("Brand: %s", productList.getBrandname()));

        // The no-image drawable shows while the cover image loads and also replaces it if loading
        // fails. DiskCacheStrategy.ALL keeps both the source data and the decoded resource on
        // disk.
        Glide.with(context)
                .load(productList.getCoverimage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_no_image_available)
                        .error(R.drawable.ic_no_image_available)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.card_cbwpl_img_item);

        // The label names the action the row supports: scanning when a barcode exists, otherwise
        // collecting by quantity.
        if (productList.isIsbarcodeavailable())
        {
            holder.card_cbwcl_txt_item_scan.setText(context.getText(R.string.Scan_Me));
        }
        else
        {
            holder.card_cbwcl_txt_item_scan.setText(context.getText(R.string.Collect));
        }

        holder.card_cbwpl_parent.setTag(R.string.POSITION, position);

        holder.card_cbwpl_parent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int itemPos = (int) view.getTag(R.string.POSITION);

                GetDataForCounterBoyEntity.Data.ProductList productList =arr_productlist.get(itemPos);

                // Only barcode products reach the listener from a card tap; the others get a
                // warning toast and no callback.
                if (productList.isIsbarcodeavailable())
                {
                    onCBWPLClickListener.OnCBWPLCardClick(productList,"SCAN","0",itemPos);
                }
                else
                {
                    CustomToast.makeText(context, context.getString(R.string.BARCODE_NOT_AVAILABLE), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
            }
        });

        holder.card_cbwcl_txt_item_scan.setTag(R.string.POSITION, position);

        // The handler uses the holder it was bound with, so it opens the panel of the row that was
        // tapped.
        holder.card_cbwcl_txt_item_scan.setOnClickListener(view ->
        {
            TextView textView = (TextView) view;

            int itemPos = (int) textView.getTag(R.string.POSITION);

            GetDataForCounterBoyEntity.Data.ProductList mProductList =arr_productlist.get(itemPos);

            // The panel opens only for products without a barcode. The field is filled with the
            // pending quantity, so saving without editing sends the whole pending amount.
            if (!mProductList.isIsbarcodeavailable())
            {
                holder.card_cbwcl_ll_clear_qty_panel.setVisibility(View.VISIBLE);
                holder.card_cbwcl_edt_clear_qty.setText(String.valueOf(mProductList.getPendingqty()));
            }
            // The label is hidden on every tap, whether or not the panel opened.
            textView.setVisibility(View.GONE);
        });

        holder.card_cbwcl_img_save.setTag(R.string.POSITION, position);

        holder.card_cbwcl_img_save.setOnClickListener(view ->
        {
            int itemPos = (int) view.getTag(R.string.POSITION);

            GetDataForCounterBoyEntity.Data.ProductList mProductList =arr_productlist.get(itemPos);

            // The field's text is sent as typed, without parsing, so the listener receives empty
            // or non-numeric input unchanged; this handler leaves the panel open.
            onCBWPLClickListener.OnCBWPLCardClick(mProductList,"CLEAR_COUNTER",holder.card_cbwcl_edt_clear_qty.getText().toString(),itemPos);
        });

        // Cancel resets the field to "0" and restores the label. It acts only on this holder's
        // views, so it needs no position tag.
        holder.card_cbwcl_img_cancel.setOnClickListener(view ->
        {
            holder.card_cbwcl_ll_clear_qty_panel.setVisibility(View.GONE);
            holder.card_cbwcl_edt_clear_qty.setText("0");
            holder.card_cbwcl_txt_item_scan.setVisibility(View.VISIBLE);
        });
    }
    //endregion

    //region getItemCount Method
    @Override
    public int getItemCount()
    {
        // The row count is the size of the product list.
        return arr_productlist.size();
    }
    //endregion
}
