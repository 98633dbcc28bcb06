/*
 * Lists requisition items with an editable quantity and recomputes each item's amount from its
 * unit price as the quantity is typed. onBindViewHolder fills in the item name, unit price, amount
 * and quantity, then attaches a fresh TextWatcher to the quantity field. It keeps that watcher on
 * the holder so the next bind of the same holder can detach it first. Each change writes unit
 * price times quantity to the amount field and reports the item, quantity, unit price and amount
 * as strings to the listener. The listener is the only place the new values go; the adapter does
 * not write them back into the item.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.MerchandiseRequisitionDocumentTypeAndItemsEntity;

import java.util.ArrayList;

public class MerchandiseRequisitionTypeListAdapter extends RecyclerView.Adapter<MerchandiseRequisitionTypeListAdapter.MerchandiseRequisitionTypeListViewHolder> {
    private Context context;
    private ArrayList<MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items> arr_items;
    private OnAmountTextChangeListener onAmountTextChangeListener;

    public MerchandiseRequisitionTypeListAdapter(Context context,
                                                 ArrayList<MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items> arr_items,
                                                 OnAmountTextChangeListener onAmountTextChangeListener) {
        this.context = context;
        this.arr_items = arr_items;
        this.onAmountTextChangeListener = onAmountTextChangeListener;
    }

    @NonNull
    @Override
    public MerchandiseRequisitionTypeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewMerchandiseRequisitionTypeList = LayoutInflater.from(context).inflate(R.layout.card_merchandise_requisition_type_list,parent,false);

        return new MerchandiseRequisitionTypeListViewHolder(viewMerchandiseRequisitionTypeList);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandiseRequisitionTypeListViewHolder holder, int position) {

        MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items items = arr_items.get(position);

        // The previous row's watcher must come off before the fields are set. Otherwise setting
        // the quantity text below would fire it and push a recalculation for the wrong item to the
        // listener.
        if(holder.qtyWatcher != null)
        {
            holder.card_mrtl_edt_qty.removeTextChangedListener(holder.qtyWatcher);
        }

        holder.card_mrtl_txt_itemname.setText(items.getItemname());
        holder.card_mrtl_edt_unit_price.setText(items.getUnitprice());

        // A missing total is shown as 0.
        if(items.getTotalAmount() != null)
        {
            holder.card_mrtl_edt_amount.setText(String.valueOf(items.getTotalAmount()));
        }
        else
        {
            holder.card_mrtl_edt_amount.setText("0");
        }

        // The quantity field is filled from the item only when the item has a total amount;
        // otherwise it starts at 0.
        if(items.getTotalAmount() != null)
        {
            holder.card_mrtl_edt_qty.setText(String.valueOf(items.getQty()));
        }
        else
        {
            holder.card_mrtl_edt_qty.setText("0");
        }

        // Recalculate the amount whenever the quantity is edited
        holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items items = arr_items.get(position);
                // The unit price text must parse as a double, and the quantity text must be a
                // whole number in int range for parseInt below; otherwise this callback throws.
                Double UnitPrice = Double.parseDouble(items.getUnitprice());

                if(!Smart.isStringNullOrEmptyOrZero(holder.card_mrtl_edt_qty.getText().toString()))
                {
                    Integer qty = Integer.parseInt(holder.card_mrtl_edt_qty.getText().toString());

                    // For a unit price of "12.5" and quantity 3, the amount is 37.5, shown and
                    // reported as "37.5". The unit price is reported from the parsed double, so
                    // "10" comes back as "10.0".
                    Double amount = (UnitPrice * qty);

                    holder.card_mrtl_edt_amount.setText(String.valueOf(amount));
                    onAmountTextChangeListener.onAmountTextChange(items,String.valueOf(qty),String.valueOf(UnitPrice),String.valueOf(amount));
                }
                else
                {
                    // When Smart.isStringNullOrEmptyOrZero accepts the quantity text, the amount
                    // resets to 0. The listener then gets quantity "0" and amount "0" along with
                    // the unit price.
                    holder.card_mrtl_edt_amount.setText("0");
                    onAmountTextChangeListener.onAmountTextChange(items,"0",String.valueOf(UnitPrice),String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is added only after all fields are set, so the setText calls earlier in this
        // bind do not trigger a recalculation.
        holder.card_mrtl_edt_qty.addTextChangedListener(holder.qtyWatcher);

        // InputType.TYPE_NULL keeps the soft keyboard from being offered for unit price and
        // amount, leaving quantity as the field the user types into. The amount is filled in only
        // by the watcher.
        holder.card_mrtl_edt_unit_price.setInputType(InputType.TYPE_NULL);
        holder.card_mrtl_edt_amount.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public int getItemCount() {
        return arr_items.size();
    }

    class MerchandiseRequisitionTypeListViewHolder extends RecyclerView.ViewHolder{
        CustomTextView card_mrtl_txt_itemname;
        CustomEditText card_mrtl_edt_qty,card_mrtl_edt_unit_price,card_mrtl_edt_amount;
        /**
         * The watcher currently attached to the quantity field, kept so a later bind can remove
         * it. It is null until the holder is first bound.
         */
        TextWatcher qtyWatcher;

        MerchandiseRequisitionTypeListViewHolder(View viewMerchandiseRequisitionTypeList){
            super(viewMerchandiseRequisitionTypeList);

            card_mrtl_txt_itemname = viewMerchandiseRequisitionTypeList.findViewById(R.id.card_mrtl_txt_itemname);
            card_mrtl_edt_qty = viewMerchandiseRequisitionTypeList.findViewById(R.id.card_mrtl_edt_qty);
            card_mrtl_edt_unit_price = viewMerchandiseRequisitionTypeList.findViewById(R.id.card_mrtl_edt_unit_price);
            card_mrtl_edt_amount = viewMerchandiseRequisitionTypeList.findViewById(R.id.card_mrtl_edt_amount);
        }
    }

    public interface OnAmountTextChangeListener{
        void onAmountTextChange(MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.Items items,
                                String Qty,String UnitPrice,String Amount);
    }
}
