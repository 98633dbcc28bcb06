/*
 * Binds a list of visit entries to swipeable cards. Each card shows the visit type, distance,
 * distributor and customer, the check-in and check-out times, the duration, and the transit time
 * until the next entry's check-in. Taps on the check-in or check-out block, the kilometer save
 * button and the cart go to three listeners supplied by the caller. Two shared positions,
 * currentPosition and kmInputPosition, record which card is open and whether it shows the
 * kilometer input. The swipe and tap handlers update them and call notifyDataSetChanged, and
 * onBindViewHolder then reapplies the open state and panel visibility from them.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CardSwipeLayout;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DARListNewEntity;

import java.util.ArrayList;

public class DARListNewAdapter extends RecyclerView.Adapter<DARListNewAdapter.DARListNewViewHolder> {

    private Context context;
    /**
     * Backing list, read by index on every bind. Adjacent entries are compared for transit time,
     * so the list order is the display order.
     */
    private ArrayList<DARListNewEntity.Data.DARActivityList> arr_dar_activity_list;
    private OnLocationPinClickListner onLocationPinClickListner;
    private OnDARDistanceClickListener onDARDistanceClickListener;
    private OnCartClickListener onCartClickListener;
    /**
     * Current user's id, read once at construction from shared preferences with "0" as the
     * default. It is compared with each entry's employee id before the cart listener is called.
     */
    private String UserId;
    /**
     * Scratch values overwritten on each bind that shows a transit row. They carry no state from
     * one bind to the next.
     */
    private String CheckOutDateTime;
    private String NextCheckInDateTime;
    private int ct = 0;
    /**
     * Position of the card left open, or -1. onBindViewHolder opens the matching card and closes
     * every other one, so at most one card stays open after a rebind.
     */
    private int currentPosition = -1;
    /** Position of the open card that shows the kilometer input instead of the cart, or -1. */
    private int kmInputPosition = -1;

    /**
     * Keeps a reference to the caller's list, so later changes to it appear once the caller
     * notifies the adapter.
     */
    public DARListNewAdapter(Context context,ArrayList<DARListNewEntity.Data.DARActivityList> arr_dar_activity_list, OnLocationPinClickListner onLocationPinClickListner, OnDARDistanceClickListener onDARDistanceClickListener, OnCartClickListener onCartClickListener)
    {
        this.context = context;
        this.arr_dar_activity_list = arr_dar_activity_list;
        this.onLocationPinClickListner = onLocationPinClickListner;
        this.onDARDistanceClickListener = onDARDistanceClickListener;
        this.onCartClickListener = onCartClickListener;

        UserId = new SharedPrefManager(context).GetSPDataString("SP_UserID", "0");
    }

    /**
     * Receives the latitude, longitude, date-time and place name of a tapped check-in or check-out
     * block. It is called only when both coordinates are non-empty.
     */
    public interface OnLocationPinClickListner
    {
        void OnLocationPinClick(String lat,String lang, String dateTime, String placeName);
    }

    /**
     * Receives the entry, the kilometer text exactly as typed, and the card's bound position, once
     * the value passes the checks in the save handler.
     */
    public interface OnDARDistanceClickListener
    {
        void onSaveDistanceClick(DARListNewEntity.Data.DARActivityList dar_al,String txtDis, int position);
    }

    /**
     * Receives an entry when its cart is tapped by the user whose stored id matches the entry's
     * employee id.
     */
    public interface OnCartClickListener
    {
        void OnCartClick(DARListNewEntity.Data.DARActivityList dar_al);
    }

    @NonNull
    @Override
    public DARListNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_list_new, parent, false);
        return new DARListNewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DARListNewViewHolder holder, final int position) {

        // All listeners below are set again on each bind. Their captured dar_al and position
        // therefore always match the item this recycled holder now shows.
        final DARListNewEntity.Data.DARActivityList dar_al = arr_dar_activity_list.get(position);

        holder.card_dar_txt_visit_type.setText(dar_al.getVisittypename());

        // A null or empty distance shows "0 KM". The edit field below gets the raw value, so it
        // stays empty instead of showing 0.
        if (Smart.isStringNullOrEmpty(dar_al.getDistanceinkm())){
            holder.card_dar_txt_km.setText("0"+" KM");
        }else{
            holder.card_dar_txt_km.setText(dar_al.getDistanceinkm() + " KM");
        }
        holder.card_dar_et_distance.setText(dar_al.getDistanceinkm());

        holder.card_dar_txt_distributor_name.setText(dar_al.getDistributorname());
        holder.card_dar_txt_customer_name.setText(dar_al.getCustomername());

        // getObj_checkout() and getObj_checkin() are used without a null check, so each entry must
        // carry both objects, even before checkout.
        holder.card_dar_txt_remarks.setText(dar_al.getObj_checkout().getRemarks());
        holder.card_dar_txt_checkin_time.setText(dar_al.getObj_checkin().getTimestamp());
        holder.card_dar_txt_checkout_time.setText(dar_al.getObj_checkout().getTimestamp());
        holder.card_dar_txt_duration.setText(dar_al.getDuration());

        // Tags the save button with the bound position; its click handler reads the position back
        // from this tag.
        holder.card_dar_img_save_km.setTag(R.string.POSITION, position);
        // Every entry except the last shows a transit row. For example, with three entries,
        // positions 0 and 1 show the gap to the next entry's check-in, and position 2 hides the
        // row.
        if (position < (arr_dar_activity_list.size()-1)){
            holder.card_dar_rl_transit_time.setVisibility(View.VISIBLE);
            //End Date Logic
            CheckOutDateTime = dar_al.getCheckoutdatetime();
            NextCheckInDateTime = arr_dar_activity_list.get(position+1).getCheckindatetime();

            // If either date-time is missing, for example when the next visit has no check-in yet,
            // the zero-time label is shown and the parser is not called.
            if (Smart.isStringNullOrEmpty(CheckOutDateTime) || Smart.isStringNullOrEmpty(NextCheckInDateTime)){
                holder.card_dar_txt_transit_time.setText(R.string.LBL_ZERO_TIME);
            }else{
                // Passes the next check-in first and this checkout second, both in MM/dd/yyyy
                // hh:mm:ss aa form. The result is shown with an " Hrs" suffix.
                String strTransitTime = DateTimeUtils.GetTimeDifferenceInHrs(NextCheckInDateTime,CheckOutDateTime,"MM/dd/yyyy hh:mm:ss aa");
                holder.card_dar_txt_transit_time.setText(strTransitTime+" Hrs");
            }
        }else{
            holder.card_dar_rl_transit_time.setVisibility(View.GONE);
        }

        holder.card_dar_rl_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap only when both coordinates are non-empty. Otherwise it shows an
                // error toast and the listener is not called.
                if (!Smart.isStringNullOrEmpty(dar_al.getObj_checkin().getLatitude()) &&
                        !Smart.isStringNullOrEmpty(dar_al.getObj_checkin().getLongitude())){
                    onLocationPinClickListner.OnLocationPinClick(dar_al.getObj_checkin().getLatitude(),dar_al.getObj_checkin().getLongitude(),dar_al.getCheckindatetime(),dar_al.getObj_checkin().getPlacename());
                }else{
                    CustomToast.makeText(context,"Location Data Not Available.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                }
            }
        });

        holder.card_dar_rl_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Smart.isStringNullOrEmpty(dar_al.getObj_checkout().getLatitude()) &&
                        !Smart.isStringNullOrEmpty(dar_al.getObj_checkout().getLongitude())){
                    onLocationPinClickListner.OnLocationPinClick(dar_al.getObj_checkout().getLatitude(),dar_al.getObj_checkout().getLongitude(),dar_al.getCheckoutdatetime(),dar_al.getObj_checkout().getPlacename());
                }else{
                    CustomToast.makeText(context,"Location Data Not Available.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                }
            }
        });

        // Reapplies the open or closed state, because before recycling the holder may have been
        // open for another position.
        if (currentPosition == position){
            holder.card_dar_swipe_layout.open(true);
        }else{
            holder.card_dar_swipe_layout.close(true);
        }

        // Swiping is unlocked only for customer entries when the user has view permission on order
        // details. getTypedata() must not return null here.
        if (dar_al.getTypedata().equalsIgnoreCase("customer") && Smart.CheckUserPermission("OrderDetails","IsView")){
            holder.card_dar_swipe_layout.dragLock(false);
        }else{
            holder.card_dar_swipe_layout.dragLock(true);
        }

        holder.card_dar_swipe_layout.SetOnSwipeListener(new CardSwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipe(String status) {
                // Opening by swipe shows the cart, not the kilometer input, and closing hides
                // both. In either case kmInputPosition is cleared and every card is rebound, so a
                // card that was open before closes.
                if (status.equalsIgnoreCase("open")){
                        holder.card_dar_rl_km_input.setVisibility(View.GONE);
                        holder.card_dar_rl_cart.setVisibility(View.VISIBLE);
                        currentPosition = position;
                }else{
                    holder.card_dar_rl_cart.setVisibility(View.GONE);
                    holder.card_dar_rl_km_input.setVisibility(View.GONE);
                    currentPosition = -1;
                }
                kmInputPosition = -1;
                notifyDataSetChanged();
            }

        });

        holder.card_dar_rl_km_display.setVisibility(View.VISIBLE);
        holder.card_dar_rl_km_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the distance opens a closed card in kilometer-input mode, or closes an
                // open card. For example, tapping closed card 2 sets currentPosition and
                // kmInputPosition to 2, and the rebind shows the input and hides the cart there; a
                // second tap resets both to -1.
                if (!holder.card_dar_swipe_layout.isOpen()) {
                    holder.card_dar_swipe_layout.open(true);
                    holder.card_dar_rl_cart.setVisibility(View.GONE);
                    holder.card_dar_rl_km_input.setVisibility(View.VISIBLE);
                    holder.card_dar_et_distance.setSelectAllOnFocus(true);
                    currentPosition = position;
                }else {
                    holder.card_dar_swipe_layout.close(true);
                    holder.card_dar_rl_km_input.setVisibility(View.GONE);
                    currentPosition = -1;
                }
                kmInputPosition = currentPosition;
                notifyDataSetChanged();
            }
        });

        holder.card_dar_img_save_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position stored in the tag at bind time.
                int pos = (int) view.getTag(R.string.POSITION);

                // Kilometers can be saved only after both the check-in and the checkout date-times
                // exist.
                if (Smart.isStringNullOrEmpty(dar_al.getCheckindatetime()) || Smart.isStringNullOrEmpty(dar_al.getCheckoutdatetime())){
                    CustomToast.makeText(context,"Please Checkout first to enter Kilometers",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                }else{
                    String txtDis = holder.card_dar_et_distance.getText().toString();

                    // Null, empty or zero text is rejected before parsing. Text that does not
                    // parse as a number shows a toast and returns.
                    if (Smart.isStringNullOrEmptyOrZero(txtDis)){
                        CustomToast.makeText(context,"Kilometers must be greater than zero.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                    }else{
                        double km;
                        try {
                            km = Double.parseDouble(txtDis);
                        } catch (NumberFormatException e) {
                            CustomToast.makeText(context,"Please enter a valid number of kilometers.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                            return;
                        }
                        // Values up to and including 500 are accepted. For example, "120.5" hides
                        // the input, shows "120.5 KM", passes the raw text to the listener and
                        // closes the card, while "600" keeps the input visible with an error
                        // toast. Only this holder is updated and the entry is not changed here, so
                        // a later rebind shows whatever getDistanceinkm() returns at that time.
                        if (km <= 500){
                            holder.card_dar_rl_km_input.setVisibility(View.GONE);
                            holder.card_dar_txt_km.setText(txtDis + " KM");
                            onDARDistanceClickListener.onSaveDistanceClick(dar_al,txtDis,pos);
                            holder.card_dar_swipe_layout.close(true);
                            currentPosition = -1;
                            kmInputPosition = -1;
                        }else{
                            holder.card_dar_rl_km_input.setVisibility(View.VISIBLE);
                            CustomToast.makeText(context,"Kilometers must be less than 500.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    }
                }
            }
        });

        // Uses the same rule as the drag lock, so the cart is visible only where swiping is
        // allowed, and not beside the kilometer input.
        if (dar_al.getTypedata().equalsIgnoreCase("customer") && Smart.CheckUserPermission("OrderDetails","IsView") && position != kmInputPosition){
            holder.card_dar_rl_cart.setVisibility(View.VISIBLE);
        }else{
            holder.card_dar_rl_cart.setVisibility(View.GONE);
        }
        // The kilometer input shows only on the card recorded in kmInputPosition. This also hides
        // it on a recycled holder that showed it for another position.
        holder.card_dar_rl_km_input.setVisibility(position == kmInputPosition ? View.VISIBLE : View.GONE);

        holder.card_dar_rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the stored user id with the entry's employee id as text, ignoring case.
                // If no id was stored, "0" is compared.
                if(UserId.equalsIgnoreCase(String.valueOf(dar_al.getEmployeeid()))){
                    onCartClickListener.OnCartClick(dar_al);
                }else{
                    CustomToast.makeText(context,"You can't place order from other user's checkin.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_dar_activity_list.size();
    }

    /**
     * Holds the card's child views, looked up once when the holder is created and reused across
     * binds.
     */
    public class DARListNewViewHolder extends RecyclerView.ViewHolder{

        private CardView card_dar_cv_parent;
        private RelativeLayout card_dar_rl_checkin, card_dar_rl_checkout, card_dar_rl_transit_time, card_dar_rl_km_input, card_dar_rl_km_display;
        private ImageView card_dar_img_save_km, card_dar_img_cart;
        private CustomTextView card_dar_txt_visit_type, card_dar_txt_km, card_dar_txt_distributor_name, card_dar_txt_customer_name, card_dar_txt_remarks, card_dar_txt_checkin_time,
                card_dar_txt_checkout_time, card_dar_txt_duration, card_dar_txt_transit_time;
        private CustomEditText card_dar_et_distance;
        private RelativeLayout card_dar_rl_cart;
        private CardSwipeLayout card_dar_swipe_layout;

        public DARListNewViewHolder(@NonNull View itemView) {
            super(itemView);

            card_dar_txt_visit_type = itemView.findViewById(R.id.card_dar_txt_visit_type);
            card_dar_txt_km = itemView.findViewById(R.id.card_dar_txt_km);
            card_dar_txt_distributor_name = itemView.findViewById(R.id.card_dar_txt_distributor_name);
            card_dar_txt_customer_name = itemView.findViewById(R.id.card_dar_txt_customer_name);
            card_dar_txt_remarks = itemView.findViewById(R.id.card_dar_txt_remarks);
            card_dar_txt_checkin_time = itemView.findViewById(R.id.card_dar_txt_checkin_time);
            card_dar_txt_checkout_time = itemView.findViewById(R.id.card_dar_txt_checkout_time);
            card_dar_txt_duration = itemView.findViewById(R.id.card_dar_txt_duration);
            card_dar_txt_transit_time = itemView.findViewById(R.id.card_dar_txt_transit_time);
            card_dar_et_distance = itemView.findViewById(R.id.card_dar_et_distance);

            card_dar_img_save_km = itemView.findViewById(R.id.card_dar_img_save_km);
            card_dar_rl_transit_time = itemView.findViewById(R.id.card_dar_rl_transit_time);

            card_dar_rl_checkin = itemView.findViewById(R.id.card_dar_rl_checkin);
            card_dar_rl_checkout = itemView.findViewById(R.id.card_dar_rl_checkout);
            card_dar_rl_km_input = itemView.findViewById(R.id.card_dar_rl_km_input);
            card_dar_rl_km_display = itemView.findViewById(R.id.card_dar_rl_km_display);

            card_dar_cv_parent = itemView.findViewById(R.id.card_dar_cv_parent);

            card_dar_img_cart = itemView.findViewById(R.id.card_dar_img_cart);
            card_dar_rl_cart = itemView.findViewById(R.id.card_dar_rl_cart);

            card_dar_swipe_layout = itemView.findViewById(R.id.card_dar_swipe_layout);
        }
    }
}
