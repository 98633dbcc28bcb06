/*
 * Lists products matched to scanned codes, each with an editable quantity and an Add/Update label
 * that commits the typed number. The hosting Context must implement OnChangeProductQuantity; the
 * constructor casts to it and throws otherwise. On each bind a row gets a fresh TextWatcher, kept
 * in its holder so the previous one can be detached first. A click on the label parses the field
 * and passes the quantity and item id to the host.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import java.util.ArrayList;

public class ScanToCartListAdapter extends RecyclerView.Adapter<ScanToCartListAdapter.ScanToCartListHolder> {

    private final ArrayList<OrderModuleNewProductListEntity.Data> productList;
    private OnChangeProductQuantity onScanQRProduct;
    private final Context context;

    /**
     * Called on the host with the parsed quantity and the product's getItemid() value.
     */
    public interface OnChangeProductQuantity {
        void OnChangeQty(int quantity, int productCode);
    }

    public ScanToCartListAdapter(Context context, ArrayList<OrderModuleNewProductListEntity.Data> productList) {
        this.context = context;
        this.productList = productList;

        // The Context doubles as the listener, so any Context that does not implement the
        // interface fails here with a ClassCastException at construction.
        try {
            this.onScanQRProduct = (ScanToCartListAdapter.OnChangeProductQuantity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnScanQRProduct interface");
        }
    }

    @NonNull
    @Override
    public ScanToCartListAdapter.ScanToCartListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_qr_barcode_scan_product_order_list, parent, false);
        return new ScanToCartListAdapter.ScanToCartListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanToCartListHolder holder, int position) {
        OrderModuleNewProductListEntity.Data data = productList.get(position);

        holder.txt_scan_product_no.setText(String.valueOf(position+1));
        holder.txt_scan_product_code.setText(String.valueOf(data.getItemid()));
        holder.txt_scan_product_name.setText(data.getItemname());

        // The watcher saved in the holder is detached before setText so the programmatic fill does
        // not show the label. Without this, a recycled row would run the previous row's watcher,
        // which holds that row's data.
        holder.edt_scan_product_qty.removeTextChangedListener(holder.qtyWatcher);
        holder.txt_scan_update_qty.setVisibility(View.GONE);
        // The stored quantity is shown unless Smart.isStringNullOrEmptyOrZero flags its text, in
        // which case the field is left empty.
        if(!Smart.isStringNullOrEmptyOrZero(String.valueOf(data.getItemqty())))
            holder.edt_scan_product_qty.setText(String.valueOf(data.getItemqty()));
        else
            holder.edt_scan_product_qty.setText("");

        holder.edt_scan_product_qty.setTag(R.string.POSITION, position);
        holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The label reacts only while the field shows a cursor; otherwise it stays hidden.
                if(holder.edt_scan_product_qty.isCursorVisible()) {
                    holder.txt_scan_update_qty.setVisibility(View.VISIBLE);

                    // A product whose stored quantity is above zero gets Update even if the field
                    // is cleared. A new product gets Add once something is typed; for example,
                    // itemqty 0 with text "3" shows Add, and text "" hides the label.
                    if(data.getItemqty() > 0) {
                        holder.txt_scan_update_qty.setText(context.getString(R.string.Update));
                    } else {
                        if(charSequence.length() > 0) {
                            holder.txt_scan_update_qty.setText(context.getString(R.string.Add));
                        } else {
                            holder.txt_scan_update_qty.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.txt_scan_update_qty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        };
        holder.edt_scan_product_qty.addTextChangedListener(holder.qtyWatcher);

        holder.txt_scan_update_qty.setTag(R.string.POSITION, position);
        holder.txt_scan_update_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag set at bind time and selects which product's id
                // is sent.
                int position = (int) ((TextView) view).getTag(R.string.POSITION);
                OrderModuleNewProductListEntity.Data dataJSON = productList.get(position);

                int quantity;
                // Empty or non-numeric text such as "" or "1.5" makes parseInt throw; the click is
                // then ignored and the label stays visible.
                try {
                    quantity = Integer.parseInt(holder.edt_scan_product_qty.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                onScanQRProduct.OnChangeQty(quantity, dataJSON.getItemid());
                holder.txt_scan_update_qty.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class ScanToCartListHolder extends RecyclerView.ViewHolder {

        private TextView txt_scan_product_no;
        private TextView txt_scan_product_code;
        private TextView txt_scan_product_name;
        private EditText edt_scan_product_qty;
        private TextView txt_scan_update_qty;
        /**
         * Watcher currently attached to edt_scan_product_qty, kept so that onBindViewHolder can
         * remove it before attaching a new one.
         */
        private TextWatcher qtyWatcher;

        public ScanToCartListHolder(View itemView) {
            super(itemView);
            txt_scan_product_no = itemView.findViewById(R.id.txt_scan_product_no);
            txt_scan_product_code = itemView.findViewById(R.id.txt_scan_product_code);
            txt_scan_product_name = itemView.findViewById(R.id.txt_scan_product_name);
            edt_scan_product_qty = itemView.findViewById(R.id.edt_scan_product_qty);
            txt_scan_update_qty = itemView.findViewById(R.id.txt_scan_update_qty);

            // The label starts hidden until the watcher shows it.
            txt_scan_update_qty.setVisibility(View.GONE);
            edt_scan_product_qty.requestFocus();
        }
    }
}
