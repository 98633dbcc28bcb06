/*
 * Fills a RecyclerView with one of two lists and reports taps to a listener that the hosting
 * context must implement. When the counter list is non-null, each row is a counter card. Otherwise
 * each row is a sales-person card with customer details plus print and go icons. getItemCount and
 * onBindViewHolder choose the mode with the same null check, so the sales-person list must be
 * non-null whenever the counter list is null. Each bind stores the row position as a view tag
 * under R.string.POSITION, and the click handlers read it back to fetch the item from the list.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.GetDataForCounterBoyEntity;
import app.melvavan.effezzientordermodulelibrary.utilities.CustomColorGenerator;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class CounterBoyWiseCounterListAdapter extends RecyclerView.Adapter<CounterBoyWiseCounterListAdapter.CounterBoyWiseCounterListView>
{
    //region Variable Declaration
    private Context context;
    /**
     * When non-null, this list sets the mode and is the only list displayed; the sales-person list
     * is then ignored for display.
     */
    private ArrayList<GetDataForCounterBoyEntity.Data.CounterList>arr_counterList;
    /**
     * Displayed when the counter list is null, and read by the print and go handlers, which index
     * it by the tagged position.
     */
    private ArrayList<GetDataForCounterBoyEntity.Data.SalesPersonList>arr_salerpersonlist;
    private OnCBWCLClickListener onCBWCLClickListener;
    /**
     * Passed unchanged as the first callback argument for print and go taps; counter-card taps
     * send the tapped counter's own id instead.
     */
    private int counterId;
    /**
     * Only the second constructor sets this, so after the first constructor print and go callbacks
     * receive null as the counter name.
     */
    private String counterName;
    //endregion

    //region Interface
    public interface OnCBWCLClickListener {
        /**
         * One callback serves every tap, and action tells them apart: "counter_list" comes from a
         * counter card, "PRINT" from the print icon and "saler_person_list" from the go icon.
         * Counter-card taps send 0 and empty strings for the sales-person and customer arguments.
         */
        public void OnCBWCLCardClick(int counterId, String counterName, int salerPersonId, String salerpersonName, int distributor_customer_map_id, String customerName, String customerAddress,String CustomerMobile,String action);
    }
    //endregion

    //region 1st Constructor Method
    public CounterBoyWiseCounterListAdapter(Context context, ArrayList<GetDataForCounterBoyEntity.Data.CounterList> arr_counterList, ArrayList<GetDataForCounterBoyEntity.Data.SalesPersonList> arr_salerpersonlist, int counterId)
    {
        this.context=context;
        this.arr_counterList=arr_counterList;
        this.arr_salerpersonlist = arr_salerpersonlist;
        this.counterId = counterId;

        // The listener is always taken from the context; a context that does not implement the
        // interface makes construction fail with a ClassCastException carrying a clearer message.
        if (onCBWCLClickListener == null)
        {
            try {
                onCBWCLClickListener = (OnCBWCLClickListener)context;
            }catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement " +
                        "OnCBWCLClickListener interface");
            }
        }
    }
    //endregion

    //region 2nd Constructor Method
    public CounterBoyWiseCounterListAdapter(Context context, ArrayList<GetDataForCounterBoyEntity.Data.CounterList> arr_counterList, ArrayList<GetDataForCounterBoyEntity.Data.SalesPersonList> arr_salerpersonlist, int counterId,String counterName)
    {
        // Does the same as the first constructor but also keeps counterName for the print and go
        // callbacks.
        this.context=context;
        this.arr_counterList=arr_counterList;
        this.arr_salerpersonlist = arr_salerpersonlist;
        this.counterId = counterId;
        this.counterName = counterName;

        if (onCBWCLClickListener == null)
        {
            try {
                onCBWCLClickListener = (OnCBWCLClickListener)context;
            }catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement " +
                        "OnCBWCLClickListener interface");
            }
        }
    }
    //endregion

    //region onCreateViewHolder Method
    @Override
    public CounterBoyWiseCounterListView onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.card_counter_boy_wise_counter_list,parent,false);

        return new CounterBoyWiseCounterListView(view);
    }
    //endregion

    //region CounterBoyWiseCounterListView Class
    public class CounterBoyWiseCounterListView extends RecyclerView.ViewHolder
    {

        public CounterBoyWiseCounterListView(View itemView)
        {
            super(itemView);

            card_cbwcl_parent =itemView.findViewById(R.id.card_cbwcl_parent);
            card_cbwcl_txt_name =itemView.findViewById(R.id.card_cbwcl_txt_name);
            card_cbwcl_txt_customer_name =itemView.findViewById(R.id.card_cbwcl_txt_customer_name);
            card_cbwcl_txt_customer_city_state =itemView.findViewById(R.id.card_cbwcl_txt_customer_city_state);
            card_cbwcl_img_print =itemView.findViewById(R.id.card_cbwcl_img_print);
            card_cbwcl_img_go =itemView.findViewById(R.id.card_cbwcl_img_go);
            card_cbwcl_view_divider =itemView.findViewById(R.id.card_cbwcl_view_divider);
            SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(context);

            // Sets the initial state of the print icon and its divider from the
            // SP_ENABLE_COUNTER_PRINT setting, hidden by default; onBindViewHolder sets both again
            // on every bind.
            if (sharedPrefManagerSetting.GetSPDataBoolean("SP_ENABLE_COUNTER_PRINT",false))
            {
                card_cbwcl_img_print.setVisibility(View.VISIBLE);
                card_cbwcl_view_divider.setVisibility(View.VISIBLE);
            }
            else
            {
                card_cbwcl_img_print.setVisibility(View.GONE);
                card_cbwcl_view_divider.setVisibility(View.GONE);
            }
        }

        private final MaterialCardView card_cbwcl_parent;
        private final TextView card_cbwcl_txt_name;
        private final TextView card_cbwcl_txt_customer_name;
        private final TextView card_cbwcl_txt_customer_city_state;
        private final ImageView card_cbwcl_img_print;
        private final ImageView card_cbwcl_img_go;
        private final View card_cbwcl_view_divider;
    }
    //endregion

    //region onBindViewHolder Method
    @Override
    public void onBindViewHolder(CounterBoyWiseCounterListView holder, int position)
    {
        // Both branches assign this before it is used to colour the card below.
        int color;
        CustomColorGenerator colorGenerator = CustomColorGenerator.MATERIAL;
        String customerCityState="";

        if (arr_counterList != null)
        {
            GetDataForCounterBoyEntity.Data.CounterList counterList = arr_counterList.get(position);

            holder.card_cbwcl_txt_name.setText(counterList.getCountername());
            holder.card_cbwcl_txt_name.setTextSize(18);
            // Converts 15 dp to whole pixels with rounding: at density 2.0 this is 15 × 2 + 0.5 =
            // 30.5, cast to 30 px on every side.
            int sixDP = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
            holder.card_cbwcl_txt_name.setPadding(sixDP, sixDP, sixDP, sixDP);
            color = colorGenerator.getColor(counterList.getCountername());

            // Counter rows show only the name, so the customer lines, both icons and the divider
            // are hidden on each bind. The holder constructor may have made the print icon
            // visible.
            holder.card_cbwcl_txt_customer_name.setVisibility(View.GONE);
            holder.card_cbwcl_txt_customer_city_state.setVisibility(View.GONE);
            holder.card_cbwcl_img_print.setVisibility(View.GONE);
            holder.card_cbwcl_img_go.setVisibility(View.GONE);
            holder.card_cbwcl_view_divider.setVisibility(View.GONE);
        }
        else
        {
            GetDataForCounterBoyEntity.Data.SalesPersonList salesPersonList =arr_salerpersonlist.get(position);

            holder.card_cbwcl_txt_name.setText(salesPersonList.getSalespersonname());
            color = colorGenerator.getColor(salesPersonList.getSalespersonname());
            holder.card_cbwcl_txt_customer_name.setText(salesPersonList.getDistributorname());

            // Joins city and state with commas, then drops the trailing comma: "CityA" and
            // "StateB" build "CityA,StateB," and end as "CityA,StateB"; a city alone gives
            // "CityA".
            if (!Smart.isStringNullOrEmpty(salesPersonList.getCustomercity()))
            {
                customerCityState += salesPersonList.getCustomercity() + ",";
            }

            if (!Smart.isStringNullOrEmpty(salesPersonList.getCustomerstate()))
            {
                customerCityState += salesPersonList.getCustomerstate() + ",";
            }

            if (!Smart.isStringNullOrEmpty(customerCityState))
            {
                customerCityState = customerCityState.substring(0, customerCityState.length() - 1);
            }

            holder.card_cbwcl_txt_customer_city_state.setText(customerCityState);

            holder.card_cbwcl_txt_customer_name.setVisibility(View.VISIBLE);
            holder.card_cbwcl_txt_customer_city_state.setVisibility(View.VISIBLE);
            // The setting is read again on each bind, so the print icon and divider follow its
            // current value.
            boolean printEnabled = new SharedPrefManagerSetting(context).GetSPDataBoolean("SP_ENABLE_COUNTER_PRINT",false);
            holder.card_cbwcl_img_print.setVisibility(printEnabled ? View.VISIBLE : View.GONE);
            holder.card_cbwcl_img_go.setVisibility(View.VISIBLE);
            holder.card_cbwcl_view_divider.setVisibility(printEnabled ? View.VISIBLE : View.GONE);
        }

        holder.card_cbwcl_parent.setCardBackgroundColor(color);

        // The position is fixed when the row is bound and read back on tap to index the
        // sales-person list.
        holder.card_cbwcl_img_print.setTag(R.string.POSITION, position);

        // Print icons are visible only in sales-person mode, so this handler runs only when that
        // list is displayed.
        holder.card_cbwcl_img_print.setOnClickListener(view ->
        {
            int itemPos = (int) view.getTag(R.string.POSITION);

            GetDataForCounterBoyEntity.Data.SalesPersonList mSalesPersonList =arr_salerpersonlist.get(itemPos);

            String customerCityState2="";

            // This repeats the comma join from the row text, so the callback receives the address
            // as it is shown.
            if (!Smart.isStringNullOrEmpty(mSalesPersonList.getCustomercity()))
            {
                customerCityState2 += mSalesPersonList.getCustomercity() + ",";
            }

            if (!Smart.isStringNullOrEmpty(mSalesPersonList.getCustomerstate()))
            {
                customerCityState2 += mSalesPersonList.getCustomerstate() + ",";
            }

            if (!Smart.isStringNullOrEmpty(customerCityState2))
            {
                customerCityState2 = customerCityState2.substring(0, customerCityState2.length() - 1);
            }

            onCBWCLClickListener.OnCBWCLCardClick(counterId,counterName,mSalesPersonList.getSalerpersonid(),mSalesPersonList.getSalespersonname(),mSalesPersonList.getDistributorcustomermapid(),mSalesPersonList.getCustomername(),customerCityState2, mSalesPersonList.getCustomermobilenumber(),"PRINT");
        });

        holder.card_cbwcl_img_go.setTag(R.string.POSITION, position);

        holder.card_cbwcl_img_go.setOnClickListener(view ->
        {
            int itemPos = (int) view.getTag(R.string.POSITION);

            GetDataForCounterBoyEntity.Data.SalesPersonList mSalesPersonList =arr_salerpersonlist.get(itemPos);

            String customerCityState2="";

            // The go icon joins with "/" instead, so the same city and state arrive as
            // "CityA/StateB".
            if (!Smart.isStringNullOrEmpty(mSalesPersonList.getCustomercity()))
            {
                customerCityState2 += mSalesPersonList.getCustomercity() + "/";
            }

            if (!Smart.isStringNullOrEmpty(mSalesPersonList.getCustomerstate()))
            {
                customerCityState2 += mSalesPersonList.getCustomerstate() + "/";
            }

            if (!Smart.isStringNullOrEmpty(customerCityState2))
            {
                customerCityState2 = customerCityState2.substring(0, customerCityState2.length() - 1);
            }

            onCBWCLClickListener.OnCBWCLCardClick(counterId,counterName,mSalesPersonList.getSalerpersonid(),mSalesPersonList.getSalespersonname(),mSalesPersonList.getDistributorcustomermapid(),mSalesPersonList.getCustomername(),customerCityState2, mSalesPersonList.getCustomermobilenumber(),"saler_person_list");
        });

        holder.card_cbwcl_parent.setTag(R.string.POSITION, position);

        holder.card_cbwcl_parent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int itemPos = (int) view.getTag(R.string.POSITION);

                // In sales-person mode a card tap does nothing; only the icons report to the
                // listener.
                if (arr_counterList != null)
                {
                    GetDataForCounterBoyEntity.Data.CounterList mCounterList = arr_counterList.get(itemPos);

                    onCBWCLClickListener.OnCBWCLCardClick(mCounterList.getCounterid(),mCounterList.getCountername(),0,"",0,"","", "","counter_list");
                }
            }
        });
    }
    //endregion

    //region getItemCount Method
    @Override
    public int getItemCount()
    {
        // The count comes from whichever list the bind uses, so positions always index the
        // displayed list.
        if (arr_counterList != null)
        {
            return arr_counterList.size();
        }
        return arr_salerpersonlist.size();
    }
    //endregion
}
