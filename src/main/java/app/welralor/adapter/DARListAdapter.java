/*
 * Binds a list of check-in records to cards in a RecyclerView, showing check-in and check-out
 * times, visit type, distributor, customer, remarks and a per-visit distance in kilometres. Times
 * are parsed from one of two string formats, chosen by whether the network is available, and are
 * then shown on a 12-hour clock. Tapping a card toggles an action panel, but only for the
 * signed-in user's own non-system visits whose visit type is flagged in the visit type master.
 * Static fields remember which panel is open so that it can be hidden on the next tap. Button taps
 * go to an onDARClick callback with an action name, and saved distances go to an
 * onDARDistanceClickListener.
 */
package app.welralor.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DARListEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class DARListAdapter extends RecyclerView.Adapter<DARListAdapter.DARViewHolder> {
    private static final String TAG = "DARListAdapter";
    private ArrayList<DARListEntity> arr;
    /**
     * Static, so every instance of this adapter shares it: the action panel treated as open. It is
     * set to row 0's panel whenever row 0 is bound and is replaced each time a card opens its own
     * panel.
     */
    private static LinearLayout ll;
    private static int lastPos;
    /**
     * Static, and filled only by the four-argument constructor from the "SP_UserID" preference,
     * with an empty string as the default. Card taps compare it with each record's EmployeeID.
     */
    private static String UserId;
    private static String CompanyId;
    private onDARClick onDARClick;
    private onDARDistanceClickListener onDARDistanceClick;
    private Context context;

    /**
     * Stores only the context and the list reference. Both callbacks stay null, and the static
     * user and company IDs are not read here.
     */
    public DARListAdapter(Context context, ArrayList<DARListEntity> arr) {
        this.context = context;
        this.arr = arr;
    }


    public DARListAdapter(Context context, ArrayList<DARListEntity> arr, onDARClick onDARClick, onDARDistanceClickListener onDARDistanceClick) {
        this.context = context;
        this.arr = arr;
        this.onDARClick = onDARClick;
        this.onDARDistanceClick = onDARDistanceClick;
        // Each run of this constructor overwrites the static IDs for all adapter instances, not
        // just this one.
        SharedPrefManager sp = new SharedPrefManager(context);
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        UserId = sp.GetSPDataString("SP_UserID", "");
    }

    @Override
    public DARViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates card_dar_list without attaching it, so RecyclerView itself adds the row to the
        // parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_dar_list, parent, false);
        return new DARViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DARViewHolder holder, int position) {
        final DARListEntity dle = arr.get(position);
        String hour = "", minute = "", amPm = "";
        // Online records carry a time-only CheckinTime in hh:mm a form, while offline ones carry
        // CheckinDatetime in yyyy-MM-dd HH:mm form. Either way the parsed date is formatted as hh,
        // mm and a, so a stored 14:15 shows as 02:15 with the PM marker, whose text follows the
        // device locale.
        if (Smart.isNetworkAvailable(context)) {
            hour = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(dle.CheckinTime, "hh:mm a")); //12
            minute = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(dle.CheckinTime, "hh:mm a")); //15
            amPm = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(dle.CheckinTime, "hh:mm a")); //pm
        } else {
            hour = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(dle.CheckinDatetime, "yyyy-MM-dd HH:mm")); //12
            minute = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(dle.CheckinDatetime, "yyyy-MM-dd HH:mm")); //15
            amPm = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(dle.CheckinDatetime, "yyyy-MM-dd HH:mm")); //pm
        }
        holder.row_dar_txt_in_time.setText(hour + ":" + minute);
        holder.row_dar_txt_in_ampm.setText(amPm);
        // The out time is written only when CheckoutTime is non-empty. The offline branch parses
        // CheckoutTime itself with the full date-time pattern.
        if(!TextUtils.isEmpty(dle.CheckoutTime)) {
            if (Smart.isNetworkAvailable(context)) {
                hour = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(dle.CheckoutTime, "hh:mm a")); //12
                minute = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(dle.CheckoutTime, "hh:mm a")); //15
                amPm = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(dle.CheckoutTime, "hh:mm a")); //pm
            } else {
                hour = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(dle.CheckoutTime, "yyyy-MM-dd HH:mm")); //12
                minute = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(dle.CheckoutTime, "yyyy-MM-dd HH:mm")); //15
                amPm = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(dle.CheckoutTime, "yyyy-MM-dd HH:mm")); //pm
            }

            holder.row_dar_txt_out_time.setText(hour + ":" + minute);
            holder.row_dar_txt_out_ampm.setText(amPm);
        }
        holder.row_dar_txt_visit_type.setText(dle.VisitTypeName);
        holder.row_dar_txt_distributor.setText(dle.DistributorName);
        holder.row_dar_txt_customer.setText(dle.CustomerName);
        holder.row_dar_txt_remarks.setText(dle.CheckOutRemarks);

        // Binding row 0 resets the open-panel tracker to that row's panel, so the next card tap
        // hides it first.
        if (position == 0) {
            lastPos = 0;
            ll = holder.ll_action_panel;
        }
        // The bound position is stored as a view tag and read back at click time. The listener
        // then looks the record up in arr by that tag instead of using the record captured at bind
        // time.
        holder.ll_card_dar.setTag(R.string.POSITION, position);
        holder.ll_card_dar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                if (ll != null) {
                    ll.setVisibility(View.GONE);
                }
                DARListEntity darle = arr.get(p);

                // sqlEscapeString wraps the value in single quotes and doubles any inner quotes,
                // so a CheckedinPlace of 3 gives the filter VisitTypeId='3'.
                String queryDV = "VisitTypeId=" + DatabaseUtils.sqlEscapeString(String.valueOf(darle.CheckedinPlace));
                ArrayList<?> arrDV = Smart.SelectDistinct(queryDV, "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                // True only when the lookup returns at least one row and the first row's
                // ShowInCheckInMenu equals "true", ignoring case. An empty result makes it false.
                boolean IsRequiredDistributor = (arrDV.size() > 0 && ((TabVisitTypeMaster) arrDV.get(0)).ShowInCheckInMenu.equalsIgnoreCase("true")) ? true : false;

                // A check-in belonging to another user never opens the panel; the tap only shows
                // an error toast.
                if (UserId.equals(darle.EmployeeID)) {
                    // The panel toggles only for records with an empty IsSystem whose visit type
                    // passed the check above. Opening a panel records it as the tracked one, so
                    // the next tap on any card hides it.
                    if (darle.IsSystem.equalsIgnoreCase("") && IsRequiredDistributor) {
                        if (holder.ll_action_panel.getVisibility() == View.VISIBLE) {
                            holder.ll_action_panel.setVisibility(View.GONE);
                        } else {
                            holder.ll_action_panel.setVisibility(View.VISIBLE);
                            ll = holder.ll_action_panel;
                        }
                    }
                } else {
                    CustomToast t = CustomToast.makeText(context, "You can't place order from other user's checkin.", Toast.LENGTH_SHORT, CustomToast.ERROR);
                    t.show();
                }
            }
        });
        // The order button appears if the user may view either order details or marketing
        // material.
        if (Smart.CheckUserPermission("OrderDetails", "IsView") || Smart.CheckUserPermission("MarketingMaterial", "IsView"))
            holder.rl_cv_dar_order.setVisibility(View.VISIBLE);
        else
            holder.rl_cv_dar_order.setVisibility(View.GONE);

        holder.rl_distance.setVisibility(View.VISIBLE);
        holder.rl_cv_dar_order.setTag(R.string.POSITION, position);
        holder.rl_cv_dar_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) ((RelativeLayout) view).getTag(R.string.POSITION);
                DARListEntity darle = arr.get(p);

                LogUtils.printVerbose(TAG, darle.EmployeeCheckinID);
                LogUtils.printVerbose(TAG, darle.CheckedinPlace);
                LogUtils.printVerbose(TAG, darle.CheckedPlaceIDDetail);
                LogUtils.printVerbose(TAG, darle.DistributorName);
                LogUtils.printVerbose(TAG, darle.CustomerName);
                LogUtils.printVerbose(TAG, darle.IsSystem);
                LogUtils.printVerbose(TAG, darle.VisitTypeName);
                // Forwards the tapped record with the literal action name "Order" after logging
                // its identifying fields.
                onDARClick.onClick(darle, "Order");
            }
        });

        // Check-out and asset verification buttons are hidden by the view holder and are not made
        // visible in this method. Their listeners still pass the record with the matching
        // Constants action name.
        holder.rl_cv_dar_check_out.setTag(R.string.POSITION, position);
        holder.rl_cv_dar_check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) ((RelativeLayout) view).getTag(R.string.POSITION);
                DARListEntity darle = arr.get(p);
                onDARClick.onClick(darle, Constants.CHECKOUT);
            }
        });

        holder.rl_cv_dar_asset_verification.setTag(R.string.POSITION, position);
        holder.rl_cv_dar_asset_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) ((RelativeLayout) view).getTag(R.string.POSITION);
                DARListEntity darle = arr.get(p);
                onDARClick.onClick(darle, Constants.ASSET_VERIFICATION);
            }
        });


        // Switches between the kilometre input and the display, using the record captured at bind
        // time. The display comes back only when the stored distance is above zero, so for a zero
        // distance closing the input leaves neither view shown.
        holder.rl_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.ll_km_input.getVisibility() == View.VISIBLE) {
                    holder.ll_km_input.setVisibility(View.GONE);
                    if (Double.parseDouble(dle.getDistanceInKM()) > 0) {
                        holder.rl_km_display.setVisibility(View.VISIBLE); //Display distance
                    }
                } else {
                    holder.ll_km_input.setVisibility(View.VISIBLE); //Edit distance
                    if (Double.parseDouble(dle.getDistanceInKM()) > 0) {
                        holder.rl_km_display.setVisibility(View.GONE);
                    }
                }
            }
        });
        // getDistanceInKM must hold a numeric string, because Double.parseDouble here and in the
        // listeners throws NumberFormatException otherwise. A positive value selects the order
        // icon and shows the display; zero or less selects the distance icon and hides it.
        holder.row_dar_et_distance.setText(dle.getDistanceInKM());
        holder.row_dar_txt_km.setText(dle.getDistanceInKM());
        if (Double.parseDouble(dle.getDistanceInKM()) > 0) {
            holder.img_distance_km.setImageResource(R.drawable.ic_order_black);
            holder.rl_km_display.setVisibility(View.VISIBLE); //Display distance
        } else {
            holder.img_distance_km.setImageResource(R.drawable.ic_distance);
            holder.rl_km_display.setVisibility(View.GONE);
        }
        // Places the cursor after the prefilled distance so that typing appends to it.
        holder.row_dar_et_distance.setSelection(holder.row_dar_et_distance.getText().toString().length());
        holder.img_save_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs both the check-in and check-out times present; otherwise only a
                // toast is shown and nothing is passed on.
                if (!Smart.isStringNullOrEmpty(dle.getCheckinTime()) && !Smart.isStringNullOrEmpty(dle.getCheckoutTime())) {
                    String distanceKM = holder.row_dar_et_distance.getText().toString();
                    // Values up to and including 500 are accepted. For example, 12.5 hides the
                    // input, shows 12.5 in the display and passes the raw text to the listener,
                    // while 500.1 keeps the input open with an error toast. The record's own
                    // distance field is not updated here.
                    if(Double.parseDouble(distanceKM) <= 500){
                        holder.ll_km_input.setVisibility(View.GONE);
                        holder.rl_km_display.setVisibility(View.VISIBLE); //Display distance
                        holder.row_dar_txt_km.setText(distanceKM);
                        onDARDistanceClick.onSaveDistanceClick(dle, distanceKM);
                    } else {
                        holder.ll_km_input.setVisibility(View.VISIBLE); //Edit distance
                        holder.rl_km_display.setVisibility(View.GONE);
                        CustomToast t = CustomToast.makeText(context, "Kilometers must be less than 500.", Toast.LENGTH_SHORT, CustomToast.ERROR);
                        t.show();
                    }
                } else {
                    CustomToast t = CustomToast.makeText(context, "Please Checkout first to enter Kilometers", Toast.LENGTH_SHORT, CustomToast.ERROR);
                    t.show();
                }
            }
        });
    }

    /**
     * Receives the record and the entered kilometre text exactly as typed, only after the 500
     * limit check passes.
     */
    public interface onDARDistanceClickListener {
        void onSaveDistanceClick(DARListEntity dle, String distanceKM);
    }

    @Override
    public int getItemCount() {
        // Counts the list given at construction, so any change to that list appears only after the
        // adapter is notified.
        return arr.size();
    }

    /**
     * Looks up each card view once per inflated row. Check-out, asset verification and kilometre
     * input start hidden, and the bind code changes only some of those states.
     */
    static class DARViewHolder extends RecyclerView.ViewHolder {

        private TextView row_dar_txt_in_time, row_dar_txt_in_ampm, row_dar_txt_out_time, row_dar_txt_out_ampm, row_dar_txt_visit_type,
                row_dar_txt_distributor, row_dar_txt_customer, row_dar_txt_remarks, row_dar_txt_km;
        private EditText row_dar_et_distance;
        private LinearLayout ll_card_dar, ll_action_panel;
        private RelativeLayout rl_cv_dar_order, rl_cv_dar_check_out, rl_cv_dar_asset_verification, rl_distance, rl_km_display, ll_km_input;
        private ImageView img_save_km, img_distance_km;

        public DARViewHolder(View itemView) {
            super(itemView);
            row_dar_txt_in_time = itemView.findViewById(R.id.row_dar_txt_in_time);
            row_dar_txt_in_ampm = itemView.findViewById(R.id.row_dar_txt_in_ampm);
            row_dar_txt_out_time = itemView.findViewById(R.id.row_dar_txt_out_time);
            row_dar_txt_out_ampm = itemView.findViewById(R.id.row_dar_txt_out_ampm);
            row_dar_txt_visit_type = itemView.findViewById(R.id.row_dar_txt_visit_type);
            row_dar_txt_distributor = itemView.findViewById(R.id.row_dar_txt_distributor);
            row_dar_txt_customer = itemView.findViewById(R.id.row_dar_txt_customer);
            row_dar_txt_remarks = itemView.findViewById(R.id.row_dar_txt_remarks);
            row_dar_txt_km = itemView.findViewById(R.id.row_dar_txt_km);
            row_dar_et_distance = itemView.findViewById(R.id.row_dar_et_distance);
            ll_card_dar = itemView.findViewById(R.id.ll_card_dar);
            ll_action_panel = itemView.findViewById(R.id.ll_card_dar_action_panel);
            rl_cv_dar_order = itemView.findViewById(R.id.rl_cv_dar_order);
            rl_cv_dar_check_out = itemView.findViewById(R.id.rl_cv_dar_check_out);
            rl_cv_dar_asset_verification = itemView.findViewById(R.id.rl_cv_dar_asset_verification);
            rl_distance = itemView.findViewById(R.id.row_dar_rl_distance);
            rl_km_display = itemView.findViewById(R.id.row_dar_rl_km_display);
            ll_km_input = itemView.findViewById(R.id.row_dar_ll_km_input);
            img_save_km = itemView.findViewById(R.id.row_dar_img_save_km);
            img_distance_km = itemView.findViewById(R.id.img_distance);
            rl_cv_dar_check_out.setVisibility(View.GONE);
            rl_cv_dar_asset_verification.setVisibility(View.GONE);
            ll_km_input.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the tapped record and an action name, which in this adapter is "Order",
     * Constants.CHECKOUT or Constants.ASSET_VERIFICATION.
     */
    public interface onDARClick {
        void onClick(DARListEntity dle, String methodName);
    }
}
