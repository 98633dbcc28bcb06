/*
 * Shows saved addresses as swipeable cards and passes edit, select and delete taps to a listener
 * given by the caller. Each card shows the address type, two address lines, a joined area, city,
 * pincode and state line, and a default marker for the primary address. A select action appears
 * only when the mode string is "select". currentPosition tracks the open card so that at most one
 * stays open: each swipe callback updates it and rebinds every row, and binding opens just the row
 * at that position. Rows pass their bind-time position through view tags so the tap handlers can
 * fetch the item.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.controls.CardSwipeLayout;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddressListEntity;

import java.util.ArrayList;

public class OrderModuleAddressListAdapter extends RecyclerView.Adapter<OrderModuleAddressListAdapter.AddressListViewHolder> {
    /**
     * Index of the swiped-open card, or -1 when none is open; a single int allows only one open
     * card.
     */
    private int currentPosition = -1;
    private onAddressClickListener onaddressClickListener;
    private ArrayList<OrderModuleAddressListEntity.Data> arr;
    /**
     * Mode string from the caller; it is compared with "select" on every bind, so it must not be
     * null.
     */
    private String From;

    private Context context;

    public OrderModuleAddressListAdapter(Context context, ArrayList<OrderModuleAddressListEntity.Data> arr, OrderModuleAddressListAdapter.onAddressClickListener OnAddressClickListener, String from) {
        this.context = context;
        this.arr = arr;
        this.onaddressClickListener = OnAddressClickListener;
        this.From = from;
    }

    @NonNull
    @Override
    public OrderModuleAddressListAdapter.AddressListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_address_list_om, parent, false);
        return new OrderModuleAddressListAdapter.AddressListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressListViewHolder holder, int position) {
        OrderModuleAddressListEntity.Data data = arr.get(position);

        holder.txt_address_type.setText(data.addresstypename);
        holder.txt_address_line1.setText(data.address1);
        holder.txt_address_line2.setText(data.address2);
        // The parts are joined in the order area, city, pincode, state, for example
        // North,Central,12345,West; a null field is written as the text null.
        holder.txt_state_city_pincode.setText(data.areaname + "," + data.cityname + "," + data.pincode + "," + data.statename);

        if (data.isprimary) {
            holder.txt_is_default.setVisibility(View.VISIBLE);
        } else {
            holder.txt_is_default.setVisibility(View.GONE);
        }
        // Select is offered only in select mode and any other mode value hides it; both branches
        // set visibility because holders are recycled.
        if (From.equals("select")) {
            holder.txt_select.setVisibility(View.VISIBLE);
        } else {
            holder.txt_select.setVisibility(View.GONE);
        }

        holder.txt_edit.setTag(R.string.POSITION, position);
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((TextView) v).getTag(R.string.POSITION);
                OrderModuleAddressListEntity.Data data = arr.get(pos);
                onaddressClickListener.OnEdit(data);

            }
        });

        holder.txt_select.setTag(R.string.POSITION, position);
        holder.txt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((TextView) v).getTag(R.string.POSITION);
                OrderModuleAddressListEntity.Data data = arr.get(pos);
                onaddressClickListener.OnSelect(data);
            }
        });

        // The open state is recomputed from currentPosition on every bind, so after a swipe
        // rebinds all rows only that row opens and the others close.
        if (currentPosition == position) {
            holder.card_address_swipe.open(true);
        } else {
            holder.card_address_swipe.close(true);
        }

        holder.card_address_swipe.SetOnSwipeListener(new CardSwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipe(String state) {
                // Any state other than "open" (ignoring case) counts as closed. For example,
                // opening row 2 sets currentPosition to 2 and the rebind closes a previously open
                // row 0; closing row 2 resets it to -1, so all rows close.
                if (state.equalsIgnoreCase("open")) {
                    holder.card_address_img_delete.setVisibility(View.VISIBLE);
                    currentPosition = position;
                } else {
                    holder.card_address_img_delete.setVisibility(View.GONE);
                    currentPosition = -1;
                }
                notifyDataSetChanged();
            }

        });
        // The delete icon passes its row to OnDelete; the icon's visibility is changed only by the
        // swipe callback above.
        holder.card_address_img_delete.setTag(R.string.POSITION, position);
        holder.card_address_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
                OrderModuleAddressListEntity.Data data = arr.get(pos);
                onaddressClickListener.OnDelete(data);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Supplied by the caller; each method receives the data object of the row whose control was
     * tapped.
     */
    public interface onAddressClickListener {
        void OnDelete(OrderModuleAddressListEntity.Data data);

        void OnEdit(OrderModuleAddressListEntity.Data data);

        void OnSelect(OrderModuleAddressListEntity.Data data);
    }

    public static class AddressListViewHolder extends RecyclerView.ViewHolder {
        private CardSwipeLayout card_address_swipe;
        private ImageView card_address_img_delete;
        private TextView txt_address_type, txt_address_line1, txt_address_line2;
        private TextView txt_state_city_pincode;
        private TextView txt_select, txt_edit;
        private TextView txt_is_default;

        public AddressListViewHolder(@NonNull View itemView) {
            super(itemView);
            card_address_swipe = itemView.findViewById(R.id.card_address_swipe_layout);
            card_address_img_delete = itemView.findViewById(R.id.card_address_img_delete);
            txt_address_type = itemView.findViewById(R.id.card_address_txt_address_type);
            txt_address_line1 = itemView.findViewById(R.id.card_address_txt_address_line1);
            txt_address_line2 = itemView.findViewById(R.id.card_address_txt_address_line2);
            txt_state_city_pincode = itemView.findViewById(R.id.card_address_txt_state_city_pincode);
            txt_select = itemView.findViewById(R.id.card_address_txt_select);
            txt_edit = itemView.findViewById(R.id.card_address_txt_edit);
            txt_is_default = itemView.findViewById(R.id.card_address_txt_is_default);

        }
    }
}
