/*
 * Lists travellers with name, reformatted start and end dates, country, and state/city, with edit
 * and delete buttons on each card. Edit is handed straight to the caller through
 * onClickTravellerInfo with the row's entity and position. Delete instead asks for confirmation in
 * an AlertDialog. On Yes, it removes the entry from the list the adapter was given and redraws all
 * rows, without a callback to the caller.
 */
package app.welralor.adaptercm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entitiesCRM.TravellerInfoCRMEntity;

import java.util.ArrayList;

public class TravellerInfoAdapter extends RecyclerView.Adapter<TravellerInfoAdapter.TravellerInfoViewHolder> {

    private Context context;
    private ArrayList<TravellerInfoCRMEntity.Data> arr;
    private onClickTravellerInfo onclickTravellerInfo;


    public TravellerInfoAdapter(Context context, ArrayList<TravellerInfoCRMEntity.Data> arr, onClickTravellerInfo onclickTravellerInfo) {
        this.context = context;
        this.arr = arr;
        this.onclickTravellerInfo = onclickTravellerInfo;
    }

    @NonNull
    @Override
    public TravellerInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_traveller_info_crm, parent, false);
        return new TravellerInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TravellerInfoViewHolder holder, int position) {
        final TravellerInfoCRMEntity.Data data = arr.get(position);
        holder.traveller_name.setText(data.personname);
        // The exact suffix "T00:00:00" is dropped, then the date is converted from yyyy-MM-dd to
        // dd-MMM-yyyy, so a value shaped like yyyy-MM-ddT00:00:00 is displayed in the form
        // dd-MMM-yyyy.
        holder.start_date.setText(DateTimeUtils.ConvertDateFormat(data.startdate.replace("T00:00:00", ""), "yyyy-MM-dd", "dd-MMM-yyyy"));
        holder.end_date.setText(DateTimeUtils.ConvertDateFormat(data.enddate.replace("T00:00:00", ""), "yyyy-MM-dd", "dd-MMM-yyyy"));
        holder.country.setText(data.countryname);
        // State and city are joined into one field with a slash between them.
        holder.state_city_area.setText(data.statename + "/" + data.cityname);

        holder.btn_edit.setTag(R.string.POSITION, position);
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the button tag set at bind time, and the caller receives
                // the list entry itself together with that position.
                @SuppressLint("ResourceType") int position = (int) ((Button) v).getTag(R.string.POSITION);
                onclickTravellerInfo.onEdit(arr.get(position), position);
            }
        });

        holder.btn_delete.setTag(R.string.POSITION, position);
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressLint("ResourceType") int position = (int) ((Button) v).getTag(R.string.POSITION);

                TravellerInfoCRMEntity.Data obj = arr.get(position);

                // The dialog needs the name only for its message; removal goes by position.
                ShowDialogForTraveller(position, obj.personname);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Position is fixed when the dialog opens. Yes removes that index from arr and calls
     * notifyDataSetChanged, and the rebind gives every remaining button its new position tag.
     */
    public void ShowDialogForTraveller(final int Position, String personName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you want to remove " + personName + "? ");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing from arr changes the caller's list as well, since the adapter holds the
                // same reference.
                arr.remove(Position);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No only closes the dialog and leaves the list unchanged.
                dialog.dismiss();
            }
        });
        builder.show();
        builder.setCancelable(false);
    }

    /**
     * Only editing is delegated; deletion is confirmed and carried out inside the adapter.
     */
    public interface onClickTravellerInfo {
        void onEdit(TravellerInfoCRMEntity.Data data, int position);
    }

    static class TravellerInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView traveller_name,start_date,end_date,country,state_city_area;
        private Button btn_edit, btn_delete;

        public TravellerInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            traveller_name = itemView.findViewById(R.id.crm_txt_cv_ti_traveller_name);
            start_date = itemView.findViewById(R.id.crm_txt_cv_ti_start_date);
            end_date = itemView.findViewById(R.id.crm_txt_cv_ti_end_date);
            country = itemView.findViewById(R.id.crm_txt_cv_ti_country);
            state_city_area = itemView.findViewById(R.id.txt_cv_ti_state_city_area);
            btn_edit = itemView.findViewById(R.id.crm_btn_cv_ti_edit);
            btn_delete = itemView.findViewById(R.id.crm_btn_cv_ti_delete);
        }
    }
}
