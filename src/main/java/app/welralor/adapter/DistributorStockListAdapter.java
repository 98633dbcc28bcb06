/*
 * Shows distributor stock entries in a RecyclerView, one card per entry, and keeps each card's
 * sold and current quantities in step with the entry's total quantity while the user edits them.
 * Binding fills the card from the entry and loads its image through Glide. It also attaches
 * editor-action and focus listeners to the three quantity fields. Editing current derives sold as
 * total minus current, and editing sold derives current the same way. Accepted edits go to the
 * host Context through OnItemDataUpdateListener as the raw field texts plus the item id, while
 * rejected edits show an error toast and restore the entry's stored values. The expiry and info
 * buttons hand the entry to OnItemSelectListener, so the Context given to the constructor must
 * implement both listener interfaces.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorWiseStockListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * The adapter keeps no copy of the entries: arr is the list passed in, and binding and every
 * listener index it directly by adapter position.
 */
public class DistributorStockListAdapter extends RecyclerView.Adapter<DistributorStockListAdapter.StockListViewHolder> {

    /**
     * Used to inflate cards, to start Glide loads and to show toasts, and also cast to both
     * listener types in the constructor.
     */
    private Context context;
    /**
     * One entry per card, read through arr.get(position) both at bind time and again each time a
     * listener fires, so the index must still be valid when the user acts on a card.
     */
    private ArrayList<DistributorWiseStockListEntity.Data> arr;
    /**
     * Receives clicks from the expiry button and the last-price button; it is the Context itself,
     * not a separately supplied object.
     */
    private OnItemSelectListener onItemSelectListener;
    /**
     * Receives the sold, current and extra field texts together with the item id after accepted
     * quantity changes and after resets.
     */
    private OnItemDataUpdateListener onItemDataUpdateListener;

    /**
     * Both casts throw ClassCastException unless the Context implements OnItemSelectListener and
     * OnItemDataUpdateListener, so the adapter can only be built from a host that handles both
     * callbacks.
     */
    public DistributorStockListAdapter(Context context, ArrayList<DistributorWiseStockListEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
        this.onItemSelectListener = (OnItemSelectListener) context;
        this.onItemDataUpdateListener = (OnItemDataUpdateListener) context;
    }


    /**
     * The card is inflated against the parent so it gets the parent's layout parameters, but it is
     * not attached, because RecyclerView attaches item views itself.
     */
    @Override

    public StockListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.card_distributor_stock_list, parent, false);
        return new StockListViewHolder(view);
    }

    /**
     * Fills one card and wires its listeners. Each listener closes over this call's position,
     * holder and totalqty. The rules for the current and sold fields exist twice, once in an
     * editor-action handler and once in a focus handler, so a rule changed in one handler has a
     * near copy in the other.
     */
    @Override
    public void onBindViewHolder(final StockListViewHolder holder, final int position) {

        // Fetched once here to fill the card; the listeners fetch the entry again when they fire.
        final DistributorWiseStockListEntity.Data data = arr.get(position);
        holder.txt_item_name.setText(data.itemname);

        // All quantities are shown as plain decimal text, which the listeners later read back with
        // Integer.parseInt.
        holder.txt_item_total_qty.setText(String.valueOf(data.getTotalqty()));
        holder.edt_item_sold_qty.setText(String.valueOf(data.getSoldqty()));
        holder.edt_item_current_qty.setText(String.valueOf(data.getClosingstockqty()));
        holder.edt_item_extra_qty.setText(String.valueOf(data.getExtraqty()));

        // The arithmetic in the listeners uses this value captured at bind time rather than
        // re-reading the entry's total.
        int totalqty = data.getTotalqty();

        // Sold quantity can only be typed when the entry has a positive total; with a total of
        // zero or less the sold field is disabled and only current and extra can be edited.
        if (totalqty > 0) {
            holder.edt_item_sold_qty.setEnabled(true);
        } else {
            holder.edt_item_sold_qty.setEnabled(false);
        }

        // The position travels on the button's view tag, so the click handler reads it from the
        // clicked view rather than from the enclosing variable.
        holder.btn_item_expirydate.setTag(R.string.POSITION, position); //to set tag for btn to get position
        holder.btn_item_expirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.string.POSITION); //to get tag from btn and tag is set to get position
                final DistributorWiseStockListEntity.Data data1 = arr.get(position);
                // Sends the current-field text as it is at click time, not the stored closing
                // stock, and sends nothing when Smart.isStringNullOrEmptyOrZero returns true for
                // it.
                if (!Smart.isStringNullOrEmptyOrZero(holder.edt_item_current_qty.getText().toString())) {
                    onItemSelectListener.onItemSelect(holder.edt_item_current_qty.getText().toString(), data1);
                }
            }
        });

        // The placeholder drawable shows until the image arrives; DiskCacheStrategy.ALL keeps both
        // the fetched data and the transformed image on disk for later binds.
        Glide.with(context)
                .load(data.getImage())
                .apply(RequestOptions.placeholderOf(R.drawable.img_chocolate)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(holder.card_dist_stock_img_item);
        // Uses the same tag key as the expiry button, so both views carry the card's position.
        holder.card_dist_stock_img_item.setTag(R.string.POSITION, position); //to set tag for img to get position

        // The initial button state follows the stored closing stock; the listeners recompute it
        // from the edited field values afterwards.
        if (data.getClosingstockqty() > 0) {
            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
        } else {
            holder.btn_item_expirydate.setVisibility(View.GONE);
        }


        // Works out sold from the typed current quantity when the user presses Done or Enter in
        // the current field.
        holder.edt_item_current_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Runs only for a hardware Enter key event or the keyboard's Done action; any
                // other action returns false and leaves the fields untouched.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Looked up again at event time using the position captured when the card was
                    // bound.
                    final DistributorWiseStockListEntity.Data data1 = arr.get(position);

                    // An empty current field is not computed from; the outer else puts the stored
                    // closing stock back without notifying the listener.
                    if (!Smart.isStringNullOrEmpty(holder.edt_item_current_qty.getText().toString())) {

                        //===================To calculate sold qty=========================================

                        if (Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0) {

                            // The branch order is: current above zero with sold zero, then sold
                            // above zero with current zero, then both above zero, then both zero
                            // with a positive total, and otherwise a reset. The first four
                            // branches compute the same way from the current quantity x1.
                            int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                            // With a total of zero there is nothing to subtract from, so sold is
                            // left as it is and only the current text is rewritten and reported.
                            if (totalqty != 0) {
                                if (x1 <= totalqty) {
                                    // Example: with total 10 and current 4, sold becomes 6 and the
                                    // listener receives "6", "4", the extra text and the item id.
                                    holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                    onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                            holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                                } else {
                                    // Example: with total 10 and current 12 the value is rejected,
                                    // both fields return to the entry's stored closing and sold
                                    // quantities, and the listener is not called.
                                    CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                    holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                    holder.btn_item_expirydate.setVisibility(View.GONE);
                                }

                            } else {
                                // Writing back the parsed value normalises the text, so "007"
                                // becomes "7" before it is reported.
                                holder.edt_item_current_qty.setText(String.valueOf(x1));

                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            }

                            // The expiry button follows the entered current quantity: shown only
                            // when it is above zero and was not rejected.
                            if (x1 <= 0 || (totalqty != 0 && x1 > totalqty)) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0) {

                            // Here the current text parsed as zero, so x1 is 0 and, with a
                            // non-zero total, sold becomes the whole total; for example, total 10
                            // gives sold 10.
                            int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                            if (totalqty != 0) {
                                if (x1 <= totalqty) {
                                    holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                    onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                            holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                                } else {
                                    CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                    holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                    holder.btn_item_expirydate.setVisibility(View.GONE);
                                }
                            } else {
                                holder.edt_item_current_qty.setText(String.valueOf(x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            }

                            // x1 is zero in this branch, so the button ends up hidden.
                            if (x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0) {

                            // When both fields are positive, the typed current value wins and sold
                            // is recomputed from it; for example, total 10, sold 2 and current 7
                            // gives sold 3.
                            int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());
                            if (totalqty != 0) {
                                if (x1 <= totalqty) {
                                    holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                    onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                            holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                                } else {
                                    CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                    holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                    holder.btn_item_expirydate.setVisibility(View.GONE);
                                }
                            } else {
                                holder.edt_item_current_qty.setText(String.valueOf(x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            }

                            if (x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0 && data1.getTotalqty() > 0) {

                            // When both fields are zero but stock exists, the card is treated as
                            // fully sold: x1 is 0, so sold is set to the whole total.
                            int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                            if (totalqty != 0) {
                                if (x1 <= totalqty) {
                                    holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                    onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                            holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                                } else {
                                    CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                    holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                    holder.btn_item_expirydate.setVisibility(View.GONE);
                                }
                            } else {
                                holder.edt_item_current_qty.setText(String.valueOf(x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            }

                            if (x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached when both fields are zero with no positive total, or when a
                            // typed value is negative. The stored quantities are restored and
                            // reported back unchanged.
                            holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                            holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                            onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                    holder.edt_item_extra_qty.getText().toString(), data1.getItemid());

                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        }
                        // Ends editing of the field. Its focus listener does not check hasFocus,
                        // so if the field held focus, losing it here runs that listener as well,
                        // which repeats the calculation on the updated texts.
                        holder.edt_item_current_qty.clearFocus();
                    } else {
                        //=====================Empty Current QTY================================
                        holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                    }
                    // Returning true consumes the Enter or Done event so the keyboard takes no
                    // further default action.
                    handled = true;
                }
                return handled;
            }
        });

        // Mirrors the current-field handler with the roles swapped: the typed sold value x1 drives
        // the calculation, and current becomes total minus sold.
        holder.edt_item_sold_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    final DistributorWiseStockListEntity.Data data1 = arr.get(position);


                    //=====================To calculate current qty================================

                    if (!Smart.isStringNullOrEmpty(holder.edt_item_sold_qty.getText().toString())) {
                        // Uses the same four branches plus reset as the current field, but keyed
                        // on the sold text first.
                        if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0) {

                            int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                            // Unlike the current field there is no zero-total case. With total 0,
                            // only a sold value of 0 passes, and current then becomes 0.
                            if (x1 <= totalqty) {
                                // Example: total 10 and sold 3 gives current 7, which is reported
                                // along with the unchanged extra text.
                                holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                // Example: total 10 and sold 15 is rejected; both fields are
                                // restored from the entry and the listener is not called.
                                CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                            }

                            // The button shows while stock remains. Total 10 with sold 3 leaves 7,
                            // so it is shown; sold 10 leaves 0, so it is hidden. A rejected value
                            // also hides it, because total minus x1 is then negative.
                            if (totalqty - x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0) {

                            int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                            if (x1 <= totalqty) {
                                // With sold zero, current is reset to the full total and replaces
                                // whatever current had been typed; for example, total 10 with
                                // current 4 becomes current 10.
                                holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                            }

                            if (totalqty - x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);

                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0) {

                            int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                            // When both fields are positive, the typed sold value wins and current
                            // is recomputed; for example, total 10, current 8 and sold 5 gives
                            // current 5.
                            if (x1 <= totalqty) {
                                holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                            }

                            if (totalqty - x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0 && data1.getTotalqty() > 0) {

                            int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                            // With sold and current both zero and a positive total, current
                            // becomes the whole total; for example, total 10 gives current 10 and
                            // hides nothing.
                            if (x1 <= totalqty) {
                                holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(), holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                            }

                            if (totalqty - x1 <= 0) {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Restores and reports the stored quantities, as the current-field
                            // reset does, for zero totals and negative input.
                            holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                            holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                            onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                    holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            holder.btn_item_expirydate.setVisibility(View.GONE);

                        }

                        // As with the current field, dropping focus here also runs this field's
                        // focus listener if the field held focus.
                        holder.edt_item_sold_qty.clearFocus();

                    } else {
                        // An empty sold field is filled back with the stored sold quantity without
                        // notifying the listener.
                        holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));

                    }


                    handled = true;
                }
                return handled;
            }
        });

        // Extra quantity takes no part in the sold and current arithmetic; it is only passed along
        // with the other two texts.
        holder.edt_item_extra_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    final DistributorWiseStockListEntity.Data data1 = arr.get(position);
                    // An empty extra field is neither reported nor restored; it simply stays
                    // empty.
                    if (!Smart.isStringNullOrEmpty(holder.edt_item_extra_qty.getText().toString())) {
                        onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                    }


                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for Done or Enter still runs after the report.
                return false;
            }
        });

        //If focus is changed

        holder.edt_item_extra_qty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // hasFocus is not read, so a non-empty extra quantity is reported both when the field
            // gains focus and when it loses focus.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final DistributorWiseStockListEntity.Data data1 = arr.get(position);
                if (!Smart.isStringNullOrEmpty(holder.edt_item_extra_qty.getText().toString())) {
                    onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                            holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                }

            }
        });

        //If focus is changed

        holder.edt_item_current_qty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Repeats the current-field editor-action computation on every focus change in either
            // direction, so moving to another field applies the same rules as pressing Done.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reads the entry through the position captured at bind, the same way the
                // editor-action handler does.
                final DistributorWiseStockListEntity.Data data1 = arr.get(position);
                if (!Smart.isStringNullOrEmpty(holder.edt_item_current_qty.getText().toString())) {

                    if (Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0) {

                        int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                        if (totalqty != 0) {
                            if (x1 <= totalqty) {
                                holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            }
                        } else {
                            // Unlike the editor-action handler, a zero total here only normalises
                            // the text and does not call the update listener.
                            holder.edt_item_current_qty.setText(String.valueOf(x1));
                        }

                        if (x1 <= 0 || (totalqty != 0 && x1 > totalqty)) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0) {

                        int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                        if (totalqty != 0) {
                            if (x1 <= totalqty) {
                                holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            }
                        } else {
                            // In this branch x1 is zero, so with a zero total the text is
                            // rewritten as "0" and nothing is reported.
                            holder.edt_item_current_qty.setText(String.valueOf(x1));
                        }

                        if (x1 <= 0) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0) {

                        int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());
                        if (totalqty != 0) {
                            if (x1 <= totalqty) {
                                holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            }
                        } else {
                            holder.edt_item_current_qty.setText(String.valueOf(x1));
                        }

                        if (x1 <= 0) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0 && data1.getTotalqty() > 0) {

                        int x1 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                        if (totalqty != 0) {
                            if (x1 <= totalqty) {
                                holder.edt_item_sold_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                CustomToast.makeText(context, "Current quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                                holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            }
                        } else {
                            holder.edt_item_current_qty.setText(String.valueOf(x1));
                        }

                        if (x1 <= 0) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The reset restores the stored values and reports them. Because this runs
                        // on focus gain as well, simply tapping into a field with negative or
                        // all-zero values restores it.
                        holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                        holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                        onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                holder.edt_item_extra_qty.getText().toString(), data1.getItemid());

                        holder.btn_item_expirydate.setVisibility(View.GONE);
                    }
                } else {
                    //=====================Empty Current QTY================================
                    holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                }
            }
        });

        //If focus is changed

        holder.edt_item_sold_qty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Repeats the sold-field editor-action computation on every focus change, with one
            // difference in the branch where sold is zero and current is positive.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final DistributorWiseStockListEntity.Data data1 = arr.get(position);

                //=====================To calculate current qty================================

                if (!Smart.isStringNullOrEmpty(holder.edt_item_sold_qty.getText().toString())) {
                    if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0) {

                        int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                        if (x1 <= totalqty) {
                            holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                            onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                    holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                        } else {
                            CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                            holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                        }

                        if (totalqty - x1 <= 0) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0) {

                        // x2 keeps the typed current quantity. Unlike the Done handler, this
                        // branch keeps that value instead of resetting current to the total; for
                        // example, total 10, current 4 and sold 0 reports "0" and "4".
                        int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());
                        int x2 = Integer.parseInt(holder.edt_item_current_qty.getText().toString());

                        if (x1 <= totalqty) {
                            if (x2 > 0) {
                                holder.edt_item_current_qty.setText(String.valueOf(x2));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            } else {
                                holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                                onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                        holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                            }

                        } else {
                            CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                            holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                        }

                        // x1 is zero here, so total minus x1 is simply the total. With no positive
                        // total the button follows whether x2 is positive; otherwise it is shown.
                        if (totalqty - x1 <= 0) {
                            if (x2 > 0) {
                                holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                            } else {
                                holder.btn_item_expirydate.setVisibility(View.GONE);
                            }
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) > 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) > 0) {

                        int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                        if (x1 <= totalqty) {
                            holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                            onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                    holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                        } else {
                            CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                            holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                        }

                        if (totalqty - x1 <= 0) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(holder.edt_item_sold_qty.getText().toString()) == 0 && Integer.parseInt(holder.edt_item_current_qty.getText().toString()) == 0 && data1.getTotalqty() > 0) {

                        int x1 = Integer.parseInt(holder.edt_item_sold_qty.getText().toString());

                        if (x1 <= totalqty) {
                            holder.edt_item_current_qty.setText(String.valueOf(totalqty - x1));
                            onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                    holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                        } else {
                            CustomToast.makeText(context, "Sold quantity can't be larger than total quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                            holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                        }

                        if (totalqty - x1 <= 0) {
                            holder.btn_item_expirydate.setVisibility(View.GONE);
                        } else {
                            holder.btn_item_expirydate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.edt_item_current_qty.setText(String.valueOf(data1.getClosingstockqty()));
                        holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                        // The restored texts are reported only when Smart.isStringNullOrEmpty
                        // returns false for both the sold and the current text.
                        if (!Smart.isStringNullOrEmpty(holder.edt_item_sold_qty.getText().toString()) && !Smart.isStringNullOrEmpty(holder.edt_item_current_qty.getText().toString())) {
                            onItemDataUpdateListener.onItemDataUpdate(holder.edt_item_sold_qty.getText().toString(), holder.edt_item_current_qty.getText().toString(),
                                    holder.edt_item_extra_qty.getText().toString(), data1.getItemid());
                        }

                        holder.btn_item_expirydate.setVisibility(View.GONE);
                    }

                } else {
                    // An empty sold field is filled back from the entry without a listener call.
                    holder.edt_item_sold_qty.setText(String.valueOf(data1.getSoldqty()));
                }


            }
        });


        // Hands the bound entry to the host's info callback; no field values are read or
        // validated.
        holder.btn_ProductLastPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributorWiseStockListEntity.Data data1 = arr.get(position);
                onItemSelectListener.onInfoButtonClick(data1);
            }
        });

        // Places the cursor after the bound number in the current and sold fields so typing
        // appends to it; the extra field keeps its default cursor.
        holder.edt_item_current_qty.setSelection(holder.edt_item_current_qty.getText().toString().trim().length());
        holder.edt_item_sold_qty.setSelection(holder.edt_item_sold_qty.getText().toString().trim().length());

        // Keeps RecyclerView from returning this holder to its pool for reuse at another position,
        // whose listeners would otherwise still hold this bind's position and totalqty.
        holder.setIsRecyclable(false);
    }

    /**
     * Returns the size of the shared list on each call rather than a count taken at construction.
     */
    @Override
    public int getItemCount() {

        return arr.size();
    }

    /**
     * Looks up the card's views once when the card is inflated, so binding only sets values and
     * listeners.
     */
    public class StockListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_img_next;
        private TextView txt_item_name;
        private TextView txt_item_total_qty;
        private Button btn_item_expirydate;
        LinearLayout ll_img_item;
        private EditText edt_item_current_qty;
        private EditText edt_item_sold_qty;
        private EditText edt_item_extra_qty;
        private ImageView card_dist_stock_img_item;
        private Button btn_ProductLastPrice;

        public StockListViewHolder(View itemView) {
            super(itemView);

            txt_item_name = (TextView) itemView.findViewById(R.id.card_dist_stock_txt_item_name);
            txt_item_total_qty = (TextView) itemView.findViewById(R.id.card_dist_stock_txt_item_total_qty);
            btn_item_expirydate = itemView.findViewById(R.id.card_dist_stock_btn_item_expirydate);
            ll_img_item = itemView.findViewById(R.id.card_dist_stock_ll_img_item);
            edt_item_current_qty = itemView.findViewById(R.id.card_dist_stock_edt_item_current_qty);
            edt_item_sold_qty = itemView.findViewById(R.id.card_dist_stock_edt_item_sold_qty);
            edt_item_extra_qty = itemView.findViewById(R.id.card_dist_stock_edt_item_extra_qty);
            card_dist_stock_img_item = itemView.findViewById(R.id.card_dist_stock_img_item);
            btn_ProductLastPrice = itemView.findViewById(R.id.card_dist_stock_btn_ProductLastPrice);

        }
    }

    /**
     * Implemented by the Context passed to the constructor.
     */
    public interface OnItemSelectListener {

        /**
         * qty is the current-quantity field text at click time, which may differ from the entry's
         * stored closing stock.
         */
        void onItemSelect(String qty, DistributorWiseStockListEntity.Data data);

        /**
         * Called from the last-price button with the card's entry.
         */
        void onInfoButtonClick(DistributorWiseStockListEntity.Data data);
    }

    /**
     * Also implemented by the Context passed to the constructor.
     */
    public interface OnItemDataUpdateListener {

        /**
         * All three quantities arrive as raw field texts, not parsed numbers; productId is the
         * entry's getItemid() value.
         */
        void onItemDataUpdate(String soldQty, String currentQty, String extraQty, int productId);
    }
}
