/*
 * Lists the products gathered for a scanned order, showing a row number, item code, name and
 * editable quantity for each. Quantity edits are not written back into the list. When the user
 * presses Done on the keyboard, the holder reads the typed number and reports it with the item id
 * to the hosting Activity through OnScanQRProduct, which leaves any update of the data to that
 * Activity. The list is held by reference and read on each bind and each Done action.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.ScanOrderModuleNewProductListEntity;

import java.util.ArrayList;

public class ScanQRProductListAdapter extends RecyclerView.Adapter<ScanQRProductListAdapter.ScanQRProductListHolder> {

    private final Context context;
    private final ArrayList<ScanOrderModuleNewProductListEntity.Data> productList;
    private OnScanQRProduct onScanQRProduct;

    /**
     * The context must be an Activity implementing OnScanQRProduct; otherwise construction throws
     * a ClassCastException with a clearer message.
     */
    public ScanQRProductListAdapter(Context context, ArrayList<ScanOrderModuleNewProductListEntity.Data> productList) {
        this.context = context;
        this.productList = productList;
        try {
            onScanQRProduct = (OnScanQRProduct) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnScanQRProduct interface");
        }
    }


    @Override
    public ScanQRProductListAdapter.ScanQRProductListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_qr_barcode_scan_product_order_list, parent, false);
        return new ScanQRProductListAdapter.ScanQRProductListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScanQRProductListHolder holder, int position) {
        ScanOrderModuleNewProductListEntity.Data item = productList.get(position);

        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
        holder.txt_scan_product_no.setText(String.valueOf(position + 1));
        holder.txt_scan_product_code.setText(String.valueOf(item.getItemid()));
        holder.txt_scan_product_name.setText(item.getItemname());
        // The quantity is turned into text before the Smart check. When the check rejects it, the
        // field shows 1 as a default; otherwise it shows the stored quantity.
        if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(item.getItemqty())))
            holder.edt_scan_product_qty.setText(String.valueOf(item.getItemqty()));
        else holder.edt_scan_product_qty.setText("1");
    }



    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class ScanQRProductListHolder extends RecyclerView.ViewHolder {
        private TextView txt_scan_product_no, txt_scan_product_code, txt_scan_product_name;

        private EditText edt_scan_product_qty;

        public ScanQRProductListHolder(View itemView) {
            super(itemView);
            txt_scan_product_no = (TextView) itemView.findViewById(R.id.txt_scan_product_no);
            txt_scan_product_code = (TextView) itemView.findViewById(R.id.txt_scan_product_code);
            txt_scan_product_name = (TextView) itemView.findViewById(R.id.txt_scan_product_name);

            edt_scan_product_qty = (EditText) itemView.findViewById(R.id.edt_scan_product_qty);
            // Returning false leaves the touch to the EditText's normal handling, so focus and the
            // keyboard still work. The listener only makes the cursor visible once the finger is
            // lifted.
            edt_scan_product_qty.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        edt_scan_product_qty.setCursorVisible(true);
                    }
                    return false;
                }
            });
            edt_scan_product_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int id, KeyEvent event) {
                    if (id == EditorInfo.IME_ACTION_DONE) {
                        // getAdapterPosition gives the row this holder shows now, so the right
                        // item is found even after recycling. Being an inner class, the holder
                        // reads the adapter's list directly.
                        ScanOrderModuleNewProductListEntity.Data item = productList.get(getAdapterPosition());
                        // Integer.parseInt throws NumberFormatException when the field holds no
                        // whole number, such as "" or "2.5". Typing 3 on item id 17 calls
                        // OnChangeQty(3, 17).
                        onScanQRProduct.OnChangeQty(Integer.parseInt(view.getText().toString()), item.getItemid());

                        // Returning true consumes the Done action, so the keyboard's default
                        // handling does not run for it. Any other action returns false and keeps
                        // that default.
                        return true;
                    }
                    return false;
                }
            });

        }
    }

    /**
     * Receives the new quantity and the item id rather than the row position, so the Activity must
     * find the product by its id.
     */
    public interface OnScanQRProduct {
        void OnChangeQty(int qty, int itemId);
    }
}
