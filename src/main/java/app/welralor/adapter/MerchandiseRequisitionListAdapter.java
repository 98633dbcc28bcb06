/*
 * Shows merchandise requisitions as RecyclerView rows, each with the requisition type, service
 * name, date, the joined names of its items and whether an image has been uploaded.
 * onCreateViewHolder inflates the row layout once per view, and onBindViewHolder rewrites every
 * field for the row's record. The parent layout's click handler finds the record again by the
 * index stored in its tag and hands the whole record to the listener. Because rows are recycled,
 * each bind sets every view property it touches, in every branch.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.MerchandiseRequisitionListEntity;

import java.util.ArrayList;

public class MerchandiseRequisitionListAdapter extends RecyclerView.Adapter<MerchandiseRequisitionListAdapter.MerchandiseRequisitionListViewHolder> {
    private Context context;
    private OnMerchandiseRequisitionClickListener onMerchandiseRequisitionClickListener;
    private ArrayList<MerchandiseRequisitionListEntity.Data> arr_data;

    public MerchandiseRequisitionListAdapter(Context context, ArrayList<MerchandiseRequisitionListEntity.Data> arr_data,
                                             OnMerchandiseRequisitionClickListener onMerchandiseRequisitionClickListener){
        this.context = context;
        this.arr_data = arr_data;
        this.onMerchandiseRequisitionClickListener = onMerchandiseRequisitionClickListener;
    }

    @NonNull
    @Override
    public MerchandiseRequisitionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewMerchandiseRequisitionList = LayoutInflater.from(context).inflate(R.layout.card_merchandise_requisition_list,parent,false);

        return new MerchandiseRequisitionListViewHolder(viewMerchandiseRequisitionList);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandiseRequisitionListViewHolder holder, int position) {
        MerchandiseRequisitionListEntity.Data data = arr_data.get(position);

        holder.card_mrl_req_type_name.setText(data.getRequisitionTypeName());
        holder.card_mrl_req_service_type_name.setText(data.getRequisitionServiceName());

        // The match ignores case, so "Free" or "FREE" also turns the text green, and any other
        // name gets the dark order-management colour. Both branches set a colour because a
        // recycled row may still carry the colour of the record it showed before.
        if(data.getRequisitionServiceName().equalsIgnoreCase("free"))
        {
            holder.card_mrl_req_service_type_name.
                    setTextColor(context.getResources().getColor(R.color.GreenColor));
        }
        else
        {
            holder.card_mrl_req_service_type_name.
                    setTextColor(context.getResources().getColor(R.color.order_management_dark_color));
        }

        // Requisition dates are read with a pattern that has no seconds and shown day first on a
        // 12-hour clock with an AM/PM marker.
        holder.card_mrl_req_date.setText(DateTimeUtils
                .ConvertDateFormat(data.getRequisitionDate(),
                        "yyyy-MM-dd HH:mm",
                        "dd-MM-yyyy hh:mm a"));

        // The text is cleared first because the loop below appends, and a recycled row would
        // otherwise keep the previous record's names. With no items, the field stays empty.
        holder.card_mrl_req_item.setText("");
        // Joins item names with ", " and leaves the separator off after the last one, so items
        // Pen, Cap and Mug give "Pen, Cap, Mug".
        for (int j = 0;j < data.getArr_items().size(); j++)
        {
            if(j == data.getArr_items().size() -1)
            {
                holder.card_mrl_req_item.append(data.getArr_items().get(j).getItemName());
            }
            else
            {
                holder.card_mrl_req_item.append(data.getArr_items().get(j).getItemName()+", ");
            }
        }

        // The label reflects only the record's image flag; no image is loaded in this list.
        holder.card_mrl_is_img_pending.setText(data.getHasimage() ? "Image Uploaded" : "Image Pending");

        // The tag has to be reset on every bind, because the click handler reads it to decide
        // which record to report.
        holder.card_mrl_ll_parent.setTag(R.string.POSITION,position);
        holder.card_mrl_ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int)((LinearLayout)v).getTag(R.string.POSITION);
                MerchandiseRequisitionListEntity.Data data = arr_data.get(position);

                // The listener receives the record object itself, not its index or id.
                onMerchandiseRequisitionClickListener.onMerchandiseRequisitionClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_data.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so every later bind reuses the
     * references.
     */
    class MerchandiseRequisitionListViewHolder extends RecyclerView.ViewHolder{
        CustomTextView card_mrl_req_type_name,card_mrl_req_service_type_name,card_mrl_req_date,card_mrl_req_item,card_mrl_is_img_pending;
        LinearLayout card_mrl_ll_parent;

        MerchandiseRequisitionListViewHolder(View viewMerchandiseRequisitionList){
            super(viewMerchandiseRequisitionList);

            card_mrl_req_type_name         = viewMerchandiseRequisitionList.findViewById(R.id.card_mrl_req_type_name);
            card_mrl_req_service_type_name = viewMerchandiseRequisitionList.findViewById(R.id.card_mrl_req_service_type_name);
            card_mrl_req_date              = viewMerchandiseRequisitionList.findViewById(R.id.card_mrl_req_date);
            card_mrl_req_item              = viewMerchandiseRequisitionList.findViewById(R.id.card_mrl_req_item);
            card_mrl_is_img_pending        = viewMerchandiseRequisitionList.findViewById(R.id.card_mrl_is_img_pending);
            card_mrl_ll_parent             = viewMerchandiseRequisitionList.findViewById(R.id.card_mrl_ll_parent);
        }
    }

    public interface OnMerchandiseRequisitionClickListener{
        void onMerchandiseRequisitionClick(MerchandiseRequisitionListEntity.Data position);
    }
}
