/*
 * Shows stock parameter names and values for a distributor as cards, and sizes each card's width
 * from the screen width so that up to three cards share the width evenly. Because onBindViewHolder
 * casts the context to Activity to read the display metrics, the context must be an Activity. With
 * four or more items the layout params are left as inflated.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetDistributorStockLevelEntity;

import java.util.ArrayList;

public class DistributorSelectStockListAdapter extends RecyclerView.Adapter<DistributorSelectStockListAdapter.StockListHolder>
{
    private final Context context;
    /**
     * The caller's list, held by reference. Its size decides the width of every card, not only the
     * card being bound.
     */
    private final ArrayList<GetDistributorStockLevelEntity.Data.Stockdetail> arr_distributor_stock_list;

    public DistributorSelectStockListAdapter(Context context, ArrayList<GetDistributorStockLevelEntity.Data.Stockdetail> arr_distributor_stock_list)
    {
        this.context = context;
        this.arr_distributor_stock_list = arr_distributor_stock_list;
    }

    @NonNull
    @Override
    public StockListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_distributor_select_stock_list, parent, false);
        return new StockListHolder(view);
    }

    @Override
    public void onBindViewHolder(StockListHolder holder, int position)
    {
        // The screen size is read again on every bind, so the widths follow the current display
        // metrics.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        final int height        = displaymetrics.heightPixels;
        final int width         = displaymetrics.widthPixels;
        // The width depends on the list size, not on the position, so every card gets the same
        // width. For example, on a screen 1080 px wide, 1 item gets match-parent, 2 items get 540
        // px each, and 3 items get 360 px each.
        if(arr_distributor_stock_list.size() == 1)
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.cl_distributor_select_stock_list.setLayoutParams(params);
        }
        else if(arr_distributor_stock_list.size() == 2)
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width/2, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.cl_distributor_select_stock_list.setLayoutParams(params);
        }
        else if(arr_distributor_stock_list.size() == 3)
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.cl_distributor_select_stock_list.setLayoutParams(params);
        }

        // The item text is filled in after sizing, whichever width branch ran.
        GetDistributorStockLevelEntity.Data.Stockdetail stockdetail = arr_distributor_stock_list.get(position);
        holder.txt_distributor_select_stock_list_title.setText(stockdetail.getParamname());
        holder.txt_distributor_select_stock_list_value.setText(stockdetail.getParamvalue());
    }

    @Override
    public int getItemCount() {
        return arr_distributor_stock_list.size();
    }

    public class StockListHolder extends RecyclerView.ViewHolder
    {
        /**
         * This root layout is the view whose layout params are replaced during binding.
         */
        private ConstraintLayout cl_distributor_select_stock_list;
        private TextView txt_distributor_select_stock_list_title, txt_distributor_select_stock_list_value;

        public StockListHolder(View view)
        {
            super(view);

            cl_distributor_select_stock_list = view.findViewById(R.id.cl_distributor_select_stock_list);
            txt_distributor_select_stock_list_title = view.findViewById(R.id.txt_distributor_select_stock_list_title);
            txt_distributor_select_stock_list_value = view.findViewById(R.id.txt_distributor_select_stock_list_value);
        }
    }
}
