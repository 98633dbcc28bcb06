/*
 * Lists scanned QR or barcode strings as numbered rows. Every row shows one quantity held in the
 * adapter and can be edited. Each bind and each edit reports that quantity to the
 * OnChangeScannedProductQuantity listener passed to the constructor. A remove icon on each row
 * deletes its code from the caller's list and redraws every row.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;

import java.util.ArrayList;

public class ScanQRProductListAdapter extends RecyclerView.Adapter<ScanQRProductListAdapter.ScanQRProductListHolder> {

    private final Context context;
    private int productQuantity;
    /**
     * Quantity text shared by every row. Each bind writes it into the row's field, and the watcher
     * overwrites it when any row's field changes, so all rows show and report the same value.
     */
    private String productQuantityText;
    private final ArrayList<String> qrbarcodeList;
    private OnChangeScannedProductQuantity onChangeScannedProductQuantity;

    /**
     * Receives the current quantity as text on every bind and every edit; an emptied field is
     * reported as "0".
     */
    public interface OnChangeScannedProductQuantity{
        void onChangeScannedQty(String qty);
    }

    public ScanQRProductListAdapter(Context cxt, int qty, ArrayList<String> barcodeList, OnChangeScannedProductQuantity onScannedQuantity) {
        context  =cxt;
        productQuantity=qty;
        productQuantityText=String.valueOf(qty);
        qrbarcodeList=barcodeList;

        this.onChangeScannedProductQuantity = onScannedQuantity;
    }

    @NonNull
    @Override
    public ScanQRProductListAdapter.ScanQRProductListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_qr_barcode_scan_product_list, parent, false);
        return new ScanQRProductListAdapter.ScanQRProductListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanQRProductListHolder holder, int position) {
        int index = position + 1;
        holder.txt_scan_product_no.setText(String.valueOf(index));
        holder.txt_scan_product_code.setText(qrbarcodeList.get(position));
        // The shared watcher is detached before setText so that filling a recycled row does not
        // fire onTextChanged. The value is then reported explicitly below, and the watcher is
        // reattached to catch user edits.
        holder.edt_scan_product_qty.removeTextChangedListener(scanProductQty);
        holder.edt_scan_product_qty.setText(productQuantityText);
        // Puts the cursor after the last character; for example, text "12" gives selection 2.
        holder.edt_scan_product_qty.setSelection(productQuantityText.length());
        onChangeScannedProductQuantity.onChangeScannedQty(productQuantityText);
        holder.edt_scan_product_qty.addTextChangedListener(scanProductQty);

        // The bound position is stored on the remove icon so the click removes the code this row
        // showed. notifyDataSetChanged then rebinds all rows so their numbers and tags match the
        // shorter list.
        holder.img_scan_product_remove.setTag(R.string.POSITION, position);
        holder.img_scan_product_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((ImageView) v).getTag(R.string.POSITION);
                qrbarcodeList.remove(position);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return qrbarcodeList.size();
    }

    /**
     * One watcher instance serves all rows and cannot tell which row fired; it only updates the
     * shared quantity text and forwards it.
     */
    TextWatcher scanProductQty = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty input maps to "0"; for example, deleting "5" leaves productQuantityText as "0"
            // and reports "0".
            if(charSequence.toString().length() > 0) {
                productQuantityText = charSequence.toString();
                onChangeScannedProductQuantity.onChangeScannedQty(charSequence.toString());
            } else {
                productQuantityText = "0";
                onChangeScannedProductQuantity.onChangeScannedQty("0");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    public class ScanQRProductListHolder extends RecyclerView.ViewHolder {

        private TextView txt_scan_product_no;
        private TextView txt_scan_product_code;
        private EditText edt_scan_product_qty;
        private ImageView img_scan_product_remove;

        public ScanQRProductListHolder(View view) {
            super(view);
            txt_scan_product_no = view.findViewById(R.id.txt_scan_product_no);
            txt_scan_product_code = view.findViewById(R.id.txt_scan_product_code);
            img_scan_product_remove = view.findViewById(R.id.img_scan_product_remove);
            edt_scan_product_qty = view.findViewById(R.id.edt_scan_product_qty);

            // Each new holder requests focus for its quantity field when it is created.
            edt_scan_product_qty.requestFocus();
        }
    }
}
